package com.calvedex.squad.train;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditSession;
import com.calvedex.squad.fragment.AddSessionFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.calvedex.squad.AppTestSupport.settle;
import static com.calvedex.squad.AppTestSupport.startSignedIn;
import static com.calvedex.squad.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TrainTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static Fragment current(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private static View button(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Job 2: the Train tab leads to the sessions; a session row opens its overview with its exercises. */
    @Test
    public void trainTabLeadsToSessionOverview() {
        MainActivity main = startSignedIn();
        View view = TrainJobsTest.openOverview(main, "burner");
        assertEquals("Booty Burner", ((TextView) view.findViewById(R.id.txtSessionTitle)).getText().toString());
        LinearLayout exercises = (LinearLayout) view.findViewById(R.id.llSessionExercises);
        assertEquals(2, exercises.getChildCount());
        assertEquals("Leg Circuit", ((TextView) exercises.getChildAt(1)).getText().toString());
    }

    /** Job 2: a new session is created on the server under the typed name. */
    @Test
    public void addSessionCreatesIt() {
        MainActivity main = startSignedIn();
        Bundle bundle = new Bundle();
        bundle.putString("Origin", "slist");
        main.loadFragment(new AddSessionFragment(), "AddSession", bundle);
        View view = current(main).getView();
        ((EditText) view.findViewById(R.id.edtNewSessionTitle)).setText("Lunch Express");
        view.findViewById(R.id.btnCreateSession).performClick();
        waitFor(() -> StubServer.start().store.first("train_sessions", "SessionTitle", "Lunch Express") != null);
        JsonObject session = StubServer.start().store.first("train_sessions", "SessionTitle", "Lunch Express");
        assertEquals("7501", session.get("UserId").getAsString());
    }

    /** Job 2: leaving the new-session screen before the server answers keeps the screen left to. */
    @Test
    public void leavingBeforeTheSessionIsCreatedStaysOnTheScreenLeftTo() {
        MainActivity main = startSignedIn();
        Bundle bundle = new Bundle();
        bundle.putString("Origin", "slist");
        main.loadFragment(new AddSessionFragment(), "AddSession", bundle);
        View view = current(main).getView();
        ((EditText) view.findViewById(R.id.edtNewSessionTitle)).setText("Evening Express");
        view.findViewById(R.id.btnCreateSession).performClick();
        main.onBackPressed();
        waitFor(() -> StubServer.start().store.first("train_sessions", "SessionTitle", "Evening Express") != null);
        settle();
        assertFalse(current(main) instanceof AddEditSession);
    }

    /** Job 2: my circuits lists only the member's own circuits; deleting one flags it on the server. */
    @Test
    public void circuitListShowsOwnCircuitsAndDeletes() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "MY CIRCUITS").performClick();
        RecyclerView list = (RecyclerView) current(main).getView().findViewById(R.id.rvCircuitList);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Core Crusher", ((TextView) row.findViewById(R.id.txtExerciseName)).getText().toString());
        row.findViewById(R.id.rlDelete).performClick();
        JsonObject circuit = StubServer.start().store.first("train_circuits", "CircuitId", "401");
        waitFor(() -> circuit.has("IsDeleted"));
        assertTrue(circuit.get("IsDeleted").getAsBoolean());
    }
}
