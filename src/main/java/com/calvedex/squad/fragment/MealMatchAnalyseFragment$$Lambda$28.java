package com.calvedex.squad.fragment;

import android.widget.TableLayout;

import com.calvedex.squad.model.mealanalyse.SavedAnalysingSearchList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$28 implements ObservableTransformer {
    /**
     * Fragment, table and list are captured together so the helper sees one consistent set for the
     * whole chain it builds.
     */
    private final MealMatchAnalyseFragment arg$1;
    private final TableLayout arg$2;
    private final SavedAnalysingSearchList arg$3;

    private MealMatchAnalyseFragment$$Lambda$28(MealMatchAnalyseFragment mealMatchAnalyseFragment, TableLayout tableLayout, SavedAnalysingSearchList savedAnalysingSearchList) {
        this.arg$1 = mealMatchAnalyseFragment;
        this.arg$2 = tableLayout;
        this.arg$3 = savedAnalysingSearchList;
    }

    public static ObservableTransformer lambdaFactory$(MealMatchAnalyseFragment mealMatchAnalyseFragment, TableLayout tableLayout, SavedAnalysingSearchList savedAnalysingSearchList) {
        return new MealMatchAnalyseFragment$$Lambda$28(mealMatchAnalyseFragment, tableLayout, savedAnalysingSearchList);
    }

    /**
     * The captured values are passed ahead of the upstream observable; this order must match the
     * helper's parameters.
     */
    public ObservableSource apply(Observable observable) {
        return MealMatchAnalyseFragment._lambda$attachRow$33(this.arg$1, this.arg$2, this.arg$3, observable);
    }
}
