package com.calvedex.squad.learn;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.TodayCourseListAdapter;
import com.calvedex.squad.model.TodayPageModel;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.calvedex.squad.learn.LearnScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Courses: opening an active course from the Today page's list, then one of its articles. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void activeCourseFromTodayOpensItsArticles() {
        MainActivity main = AppTestSupport.startSignedIn();
        // The Today page lists the user's active courses as the server sends them.
        List<TodayPageModel.CourseListModel> courses = new Gson().fromJson(
                "[{\"CourseId\":12,\"CourseName\":\"STRESS LESS\",\"CourseType\":\"Course\",\"UserSquadCourseId\":901,"
                        + "\"UserCourseArticleRead\":0,\"TotalCourseArticle\":1}]",
                new TypeToken<List<TodayPageModel.CourseListModel>>() {
                }.getType());
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(new TodayCourseListAdapter(main, courses));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("0/1", ((TextView) row.findViewById(R.id.txtCount)).getText().toString());

        row.findViewById(R.id.llRoot).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llArticles) != null
                && withText(main.findViewById(R.id.llArticles), "Breathing") != null);
        assertEquals("STRESS LESS", ((TextView) main.findViewById(R.id.txtCourseName)).getText().toString());

        withText(main.findViewById(R.id.llArticles), "Breathing").performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.txtArticleContent) != null
                && ((TextView) main.findViewById(R.id.txtArticleContent)).getText().toString().contains("In for four"));
        assertEquals("Breathing", ((TextView) main.findViewById(R.id.txtArticleTitle)).getText().toString());
    }
}
