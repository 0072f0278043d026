package com.calvedex.squad.fragment;

import android.widget.TableLayout;

import com.calvedex.squad.model.mealanalyse.SavedAnalysingSearchList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$27 implements ObservableOnSubscribe {
    /**
     * The table and list are fixed at creation, so every subscription works on the same pair.
     */
    private final TableLayout arg$1;
    private final SavedAnalysingSearchList arg$2;

    private MealMatchAnalyseFragment$$Lambda$27(TableLayout tableLayout, SavedAnalysingSearchList savedAnalysingSearchList) {
        this.arg$1 = tableLayout;
        this.arg$2 = savedAnalysingSearchList;
    }

    public static ObservableOnSubscribe lambdaFactory$(TableLayout tableLayout, SavedAnalysingSearchList savedAnalysingSearchList) {
        return new MealMatchAnalyseFragment$$Lambda$27(tableLayout, savedAnalysingSearchList);
    }

    /**
     * Observable.create runs this once for each new subscriber, so subscribing twice runs the
     * helper twice with separate emitters.
     */
    public void subscribe(ObservableEmitter observableEmitter) throws Exception {
        MealMatchAnalyseFragment._lambda$getRowCheckObservable$30(this.arg$1, this.arg$2, observableEmitter);
    }
}
