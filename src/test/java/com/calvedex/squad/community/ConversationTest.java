/*
 * Loads a conversation with a friend straight into MainActivity, without the inbox, and checks
 * which side each message is drawn on and when it was sent. It then sends a message and checks
 * both the new row and the one record the server stored for it.
 */
package com.calvedex.squad.community;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.ConversationFragment;
import com.calvedex.squad.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvedex.squad.community.CommunityScreens.row;
import static com.calvedex.squad.community.CommunityScreens.waitForRow;
import static com.calvedex.squad.community.CommunityScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A conversation thread with a friend: reading it and sending a message. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void readsAndAnswersAConversation() {
        MainActivity main = AppTestSupport.startSignedIn();
        // As an inbox row (MessageListAdapter) opens it.
        Bundle bundle = new Bundle();
        // FRIENDID and FRIENDNAME are the arguments the conversation is opened with, and 601 is
        // the friend's user id in the server data.
        bundle.putInt("FRIENDID", 601);
        bundle.putString("FRIENDNAME", "Sam Runner");
        main.loadFragment(new ConversationFragment(), "Conversation", bundle);

        // The user's own message is on the right (pink) side, the HTML shown as text; the friend's on the left.
        View mine = waitForRow(main, R.id.rvConversation, "Up for a run on Saturday?");
        // The user's own messages use the pink bubble, with the violet one gone.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llPink).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.llViolet).getVisibility());
        View theirs = row(main, R.id.rvConversation, "Yes, see you at the park");
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.llViolet).getVisibility());
        // Times read as day, short month, then hours and minutes, as in "05 Mar 17:10".
        assertNotNull(withText(theirs, "05 Mar 17:10"));

        ((EditText) main.findViewById(R.id.edtMessage)).setText("Bring water");
        main.findViewById(R.id.rlSend).performClick();
        // The sent message must show up as an own, pink row.
        View sent = waitForRow(main, R.id.rvConversation, "Bring water");
        assertEquals(View.VISIBLE, sent.findViewById(R.id.llPink).getVisibility());
        // Exactly one stored record shows the message was sent once.
        assertEquals(1, StubServer.start().store.find("community_messages", "MessageContent", "Bring water").size());
    }
}
