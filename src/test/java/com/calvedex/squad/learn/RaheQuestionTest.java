/*
 * Walks the signed-in app to the Holmes-Rahe questionnaire and checks its live score, what is
 * saved to the stub server's rahe_answers collection, and what a freshly opened screen shows
 * afterwards. Each answer is a count typed into a row's edtVal field and sent with the Done
 * action; the score sums count times weight, and each saved record carries that weighted value. A
 * row is answered only after waitForRow has found it laid out in recyclerRahe.
 */
package com.calvedex.squad.learn;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.calvedex.squad.learn.LearnScreens.clickEntry;
import static com.calvedex.squad.learn.LearnScreens.waitForRow;
import static org.junit.Assert.assertEquals;

/** The Holmes-Rahe stress questionnaire: its weighted score, saving it and seeing it again. */
@RunWith(RobolectricTestRunner.class)
public class RaheQuestionTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Sends the Done editor action after setting the text, as the keyboard would, so the row's
     * editor listener gets the new count.
     */
    private static void answer(View row, String count) {
        EditText edtVal = (EditText) row.findViewById(R.id.edtVal);
        edtVal.setText(count);
        edtVal.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static MainActivity openQuestionnaire() {
        MainActivity main = AppTestSupport.startSignedIn();
        // TRACK, all tracking, then the questionnaires.
        clickEntry(main, R.id.llSections, "TRACK");
        main.findViewById(R.id.btnTrackAll).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llQuestion) != null);
        // Lets pending work finish before the tap, so llQuestion is clicked on the fully set up
        // tracking screen.
        AppTestSupport.settle();
        main.findViewById(R.id.llQuestion).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.txtRahe) != null);
        main.findViewById(R.id.txtRahe).performClick();
        return main;
    }

    @Test
    public void scoreIsSavedPerQuestionAndShownAgain() {
        MainActivity main = openQuestionnaire();
        answer(waitForRow(main, R.id.recyclerRahe, "1 . Death of a spouse"), "1");
        answer(waitForRow(main, R.id.recyclerRahe, "2 . Divorce"), "2");
        // 1 x 100 + 2 x 73
        assertEquals("Score: 246", ((TextView) main.findViewById(R.id.txtScore)).getText().toString());

        main.findViewById(R.id.txtSave).performClick();
        // Waits for both records, one per answered question; StubServer.start() is called here
        // only to reach the running server's store.
        AppTestSupport.waitFor(() -> StubServer.start().store.list("rahe_answers").size() == 2);
        List<JsonObject> saved = StubServer.start().store.find("rahe_answers", "QuestionnaireRahePerceivedStressMasterId", "1");
        assertEquals(100, saved.get(0).get("Value").getAsInt());
        saved = StubServer.start().store.find("rahe_answers", "QuestionnaireRahePerceivedStressMasterId", "2");
        // Divorce is saved as its weighted value, 2 x 73 = 146, not as the typed count 2.
        assertEquals(146, saved.get(0).get("Value").getAsInt());

        // A second activity started from scratch must rebuild the answers from what was saved.
        MainActivity again = openQuestionnaire();
        View divorce = waitForRow(again, R.id.recyclerRahe, "2 . Divorce");
        // The field shows the count 2 again, although the store holds 146.
        assertEquals("2", ((EditText) divorce.findViewById(R.id.edtVal)).getText().toString());
        AppTestSupport.waitFor(() -> ((TextView) again.findViewById(R.id.txtScore)).getText().toString().equals("Score: 246"));
    }

    @Test
    public void aClearedAnswerIsLeftOutOfTheScoreAndTheSave() {
        MainActivity main = openQuestionnaire();
        answer(waitForRow(main, R.id.recyclerRahe, "1 . Death of a spouse"), "1");
        answer(waitForRow(main, R.id.recyclerRahe, "2 . Divorce"), "2");
        // Clearing the Divorce field drops its 146 from the score, leaving 1 x 100 = 100.
        answer(waitForRow(main, R.id.recyclerRahe, "2 . Divorce"), "");
        assertEquals("Score: 100", ((TextView) main.findViewById(R.id.txtScore)).getText().toString());

        main.findViewById(R.id.txtSave).performClick();
        AppTestSupport.waitFor(() -> "Your answers are saved.".equals(ShadowToast.getTextOfLatestToast()));
        // Only question 1 is saved; the cleared answer sends no record.
        assertEquals(1, StubServer.start().store.list("rahe_answers").size());
        assertEquals(1, StubServer.start().store.list("rahe_answers").get(0).get("QuestionnaireRahePerceivedStressMasterId").getAsInt());
    }
}
