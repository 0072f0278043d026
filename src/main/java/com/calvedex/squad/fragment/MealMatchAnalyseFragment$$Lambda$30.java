package com.calvedex.squad.fragment;

import com.calvedex.squad.util.DatePickerController;

import java.util.Date;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$30 implements DatePickerController.OnDateSetListener {
    private final MealMatchAnalyseFragment arg$1;

    private MealMatchAnalyseFragment$$Lambda$30(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        this.arg$1 = mealMatchAnalyseFragment;
    }

    public static DatePickerController.OnDateSetListener lambdaFactory$(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        return new MealMatchAnalyseFragment$$Lambda$30(mealMatchAnalyseFragment);
    }

    public void onDateSet(Date date) {
        // The Date is passed through untouched, so any range rules are applied inside
        // setDateRange.
        this.arg$1.setDateRange(date);
    }
}
