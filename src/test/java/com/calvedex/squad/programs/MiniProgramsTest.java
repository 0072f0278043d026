/*
 * Opens the mini programs list the way Today's enrol link does, with the TODAY argument set. It
 * checks the status label on two program cards, then opens one program's details. The card helper
 * climbs from a label to its card, so each status check is scoped to a single program.
 */
package com.calvedex.squad.programs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.setprograms.SetProgramsDetailsFragment;
import com.calvedex.squad.fragment.setprograms.SetProgramsFragmentNew;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.calvedex.squad.programs.ProgramScreens.server;
import static com.calvedex.squad.programs.ProgramScreens.shown;
import static com.calvedex.squad.programs.ProgramScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The mini programs, as Today's "enrol" link opens them, and one program's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class MiniProgramsTest {

    @BeforeClass
    public static void start() {
        server();
    }

    @Test
    public void theProgramsShowTheirStatusAndOneOpensWithTheRunningProgram() {
        MainActivity main = AppTestSupport.startSignedIn();
        Bundle bundle = new Bundle();
        bundle.putString("TODAY", "true");
        // "TODAY" is passed as the string "true", matching how the Today screen opens this list.
        main.loadFragment(new SetProgramsFragmentNew(), "SetP", bundle);
        // Waits for a known program title, not just the list view, because the items arrive after
        // the list appears.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.recyclerPrograms) != null
                && text(main.findViewById(R.id.recyclerPrograms), "SUMMER SHRED") != null);
        View list = main.findViewById(R.id.recyclerPrograms);

        View running = card(text(list, "START UP CLEAN UP"));
        // The program already running is labelled IN PROGRESS. A program not yet joined is
        // labelled START.
        assertNotNull(text(running, "IN PROGRESS"));
        View summer = card(text(list, "SUMMER SHRED"));
        assertNotNull(text(summer, "START"));

        // The action on the card of a program not yet joined opens its details. The details page
        // names the program and the member's running program.
        summer.findViewById(R.id.rlProgramAction).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof SetProgramsDetailsFragment && main.findViewById(R.id.txtProgramName) != null);
        assertEquals("SUMMER SHRED", ((TextView) main.findViewById(R.id.txtProgramName)).getText().toString());
        assertEquals("Your current program: START UP CLEAN UP", ((TextView) main.findViewById(R.id.txtActiveProgram)).getText().toString());
    }

    /**
     * Climbs parent by parent from the view until it reaches the one whose id is cardView. It
     * never returns null: if no ancestor has that id, the climb runs past the top of the tree and
     * throws.
     */
    private static View card(View view) {
        View v = view;
        while (v.getId() != R.id.cardView) {
            v = (View) v.getParent();
        }
        return v;
    }
}
