package com.calvedex.squad.learn;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvedex.squad.learn.LearnScreens.openLearn;
import static com.calvedex.squad.learn.LearnScreens.row;
import static com.calvedex.squad.learn.LearnScreens.waitForRow;
import static com.calvedex.squad.learn.LearnScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Joining a squad forum, chatting in it and leaving it again. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void joinChatAndLeaveAForum() {
        MainActivity main = AppTestSupport.startSignedIn();
        openLearn(main, R.id.txtForums);
        View runners = waitForRow(main, R.id.recyclerForum, "Morning runners");
        // Tag names come from the event tag list.
        assertNotNull(withText(runners, "Mindfulness"));

        runners.findViewById(R.id.rljoin).performClick();
        // Joining moves on to My squad, where the forum now is.
        AppTestSupport.waitFor(() -> !StubServer.start().store.find("forum_members", "ForumId", "41").isEmpty());
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerForum, "Plant based") == null && row(main, R.id.recyclerForum, "Morning runners") != null);
        View mine = row(main, R.id.recyclerForum, "Morning runners");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rlChatNow).getVisibility());

        mine.findViewById(R.id.rlChatNow).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://www.facebook.com/groups/000000000000041/", chat.getDataString());

        mine.findViewById(R.id.rlRemove).performClick();
        AppTestSupport.waitFor(() -> StubServer.start().store.find("forum_members", "ForumId", "41").isEmpty());
        // The row goes once the app has the answer, which can come after the server has stored the change.
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerForum, "Morning runners") == null);
    }

    @Test
    public void leavingOneOfMyForumsKeepsTheOtherRowsTags() {
        MainActivity main = AppTestSupport.startSignedIn();
        openLearn(main, R.id.txtForums);
        waitForRow(main, R.id.recyclerForum, "Morning runners").findViewById(R.id.rljoin).performClick();
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerForum, "Plant based") == null);
        main.findViewById(R.id.rlAllForums).performClick();
        waitForRow(main, R.id.recyclerForum, "Plant based").findViewById(R.id.rljoin).performClick();
        // Joining moves on to My squad, which now lists both forums.
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerForum, "Morning runners") != null && row(main, R.id.recyclerForum, "Plant based") != null);

        row(main, R.id.recyclerForum, "Plant based").findViewById(R.id.rlRemove).performClick();
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerForum, "Plant based") == null);
        // The row that stays is drawn again and shows its one tag once.
        View runners = row(main, R.id.recyclerForum, "Morning runners");
        assertEquals(1, ((ViewGroup) runners.findViewById(R.id.llTag)).getChildCount());
        assertNotNull(withText(runners, "Mindfulness"));
    }
}
