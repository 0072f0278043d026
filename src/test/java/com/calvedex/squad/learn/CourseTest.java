/*
 * Checks the course screens reached from the Learn hub and from Today, for a signed-in member,
 * against the stub server. Each test drives the real views and polls until the expected fragment
 * or row appears. The tests cover an active course's articles, an author's released messages and
 * their read state, and which listed courses open. The class runs on a tall screen so that the
 * lists have room to lay out their rows.
 */
package com.calvedex.squad.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.CourseFragment;
import com.calvedex.squad.fragment.CourseMsgDetailsFragment;
import com.calvedex.squad.fragment.UpcomingWebinarsFragment;
import com.calvedex.squad.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.calvedex.squad.learn.LearnScreens.openLearn;
import static com.calvedex.squad.learn.LearnScreens.row;
import static com.calvedex.squad.learn.LearnScreens.waitForRow;
import static com.calvedex.squad.learn.LearnScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Courses: an author's messages and their links, the courses on offer, and an active course opened from Today. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CourseTest {

    /**
     * Starts the stub server once for the class, and the tests share its store.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Returns false while the view is missing or is not a TextView, so it can be polled before the
     * screen shows it. It matches part of the text, not the whole.
     */
    private static boolean shows(MainActivity main, int id, String text) {
        View v = main.findViewById(id);
        return v instanceof TextView && ((TextView) v).getText().toString().contains(text);
    }

    @Test
    public void activeCourseFromTodayOpensItsArticles() {
        MainActivity main = AppTestSupport.startSignedIn();
        main.rlToday.performClick();
        // Waits for both the list and a bound first row. findViewHolderForAdapterPosition gives
        // null until that row is laid out.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rvActiveCourse) != null
                && ((RecyclerView) main.findViewById(R.id.rvActiveCourse)).findViewHolderForAdapterPosition(0) != null);
        View course = ((RecyclerView) main.findViewById(R.id.rvActiveCourse)).findViewHolderForAdapterPosition(0).itemView;
        // Before any article is opened, the first active course shows a count of 0/1.
        assertEquals("0/1", ((TextView) course.findViewById(R.id.txtCount)).getText().toString());

        course.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llArticles) != null
                && withText(main.findViewById(R.id.llArticles), "Breathing") != null);
        assertEquals("Stress less", ((TextView) main.findViewById(R.id.txtCourseName)).getText().toString());

        // Opening the article shows its title and its body, and the body is matched only in part.
        withText(main.findViewById(R.id.llArticles), "Breathing").performClick();
        AppTestSupport.waitFor(() -> shows(main, R.id.txtArticleContent, "In for four"));
        assertEquals("Breathing", ((TextView) main.findViewById(R.id.txtArticleTitle)).getText().toString());
    }

    @Test
    public void authorsReleasedMessagesShowAndTheirLinkIsFollowed() {
        MainActivity main = AppTestSupport.startSignedIn();
        openLearn(main, R.id.txtCourses);
        // The author's row is opened through its llroot view.
        waitForRow(main, R.id.recyclerMessages, "Coach Lee").findViewById(R.id.llroot).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof CourseMsgDetailsFragment);

        // "[name]" is the member's first name; a message released in the future is not shown.
        View calendar = waitForRow(main, R.id.recyclerMessages, "Welcome Jane, this week starts with the calendar.");
        assertNotNull(row(main, R.id.recyclerMessages, "Watch the welcome video."));
        assertNull(row(main, R.id.recyclerMessages, "Not released yet."));

        // A message's txtClickHere link leads to the upcoming webinars screen.
        calendar.findViewById(R.id.txtClickHere).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof UpcomingWebinarsFragment);
    }

    @Test
    public void readingAnAuthorsMessagesClearsTheUnreadDot() {
        MainActivity main = AppTestSupport.startSignedIn();
        openLearn(main, R.id.txtCourses);
        View author = waitForRow(main, R.id.recyclerMessages, "Coach Lee");
        // The unread dot, imgStat, shows before the author's messages are read.
        assertEquals(View.VISIBLE, author.findViewById(R.id.imgStat).getVisibility());

        author.findViewById(R.id.llroot).performClick();
        // Waits both for the details screen and for a stored read record for author 31.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof CourseMsgDetailsFragment
                && !StubServer.start().store.find("course_message_reads", "AuthorId", "31").isEmpty());
        // Back returns to the course list, which must draw the author's row again with the dot
        // gone.
        main.onBackPressed();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof CourseFragment);
        assertEquals(View.GONE, waitForRow(main, R.id.recyclerMessages, "Coach Lee").findViewById(R.id.imgStat).getVisibility());
    }

    @Test
    public void aCourseOnOfferOpensButAnEnrolledOneStays() {
        MainActivity main = AppTestSupport.startSignedIn();
        openLearn(main, R.id.txtCourses);
        View enrolled = waitForRow(main, R.id.recyclerCourses, "Stress less");
        // Tapping an enrolled course in this list does not open its articles.
        enrolled.findViewById(R.id.llRoot).performClick();
        AppTestSupport.waitFor(() -> true);
        assertNull(main.findViewById(R.id.llArticles));

        View offered = row(main, R.id.recyclerCourses, "Mindset basics");
        // An offered course shows its start date as day, short month and year.
        assertTrue(withText(offered, "01-Feb-2023") != null);
        offered.findViewById(R.id.llRoot).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llArticles) != null
                && withText(main.findViewById(R.id.llArticles), "Why habits stick") != null);
        assertEquals("Mindset basics", ((TextView) main.findViewById(R.id.txtCourseName)).getText().toString());
    }

    @Test
    public void aCourseStartingOnADateWithoutATimeIsListed() {
        // The start date is stored with no time part, and the list must still read it and show it
        // in the same form.
        StubServer.start().store.first("courses", "CourseId", "11").addProperty("CourseStartDate", "2023-02-01");
        MainActivity main = AppTestSupport.startSignedIn();
        openLearn(main, R.id.txtCourses);
        assertTrue(withText(waitForRow(main, R.id.recyclerCourses, "Mindset basics"), "01-Feb-2023") != null);
    }
}
