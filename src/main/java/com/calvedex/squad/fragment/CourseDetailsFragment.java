/*
 * Loads one course's article list and adds a tappable row for each article. onCreateView shows the
 * course name from the arguments and, when online, calls getCourseDetails with the plain course id
 * and the enrolled course id. Each row opens CourseArticleDetailsFragment through MainActivity
 * with the course and article ids that page reads.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.CourseDetailModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One course: its name and its articles; an article opens its page. Arguments: EnrollCourseId,
 * plainCourseid and name (plus type, isfirstTime and TODAY from the Today page).
 */
public class CourseDetailsFragment extends Fragment {

    /**
     * Filled only by getCourseDetails, one row per article in the order the server sends them.
     */
    LinearLayout llArticles;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_details, container, false);
        ((TextView) view.findViewById(R.id.txtCourseName)).setText(getArguments().getString("name"));
        llArticles = (LinearLayout) view.findViewById(R.id.llArticles);
        if (Connection.checkConnection(getActivity())) {
            // plainCourseid becomes the request's CourseId and EnrollCourseId its
            // UserSquadCourseId; either one missing reads as 0.
            getCourseDetails(getArguments().getInt("plainCourseid"), getArguments().getInt("EnrollCourseId"));
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
        return view;
    }

    /**
     * courseId is final because the row click listeners still need it after this method returns.
     */
    private void getCourseDetails(final int courseId, int userSquadCourseId) {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        // The stored ids must be numeric, or Integer.parseInt throws before the call is made.
        hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashReq.put("Key", Util.KEY);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        hashReq.put("CourseId", courseId);
        hashReq.put("UserSquadCourseId", userSquadCourseId);
        Call<CourseDetailModel> call = new FinisherServiceImpl(getActivity()).getCourseDetail(hashReq);
        call.enqueue(new Callback<CourseDetailModel>() {
            @Override
            public void onResponse(Call<CourseDetailModel> call, Response<CourseDetailModel> response) {
                // Stops when the fragment is detached, the response has no body, or the course has
                // no article list; the section then stays empty.
                if (getActivity() == null || response.body() == null || response.body().getArticles() == null) {
                    return;
                }
                for (final CourseDetailModel.Article article : response.body().getArticles()) {
                    // The row layout's root must be a TextView for this cast. Inflating with
                    // llArticles as parent but without attaching gives the row that parent's
                    // layout params; addView below attaches it.
                    TextView txtArticle = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.row_course_article, llArticles, false);
                    txtArticle.setText(article.getArticleTitle());
                    txtArticle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The article page gets the plain course id, not the enrolled course
                            // id, together with this row's article id.
                            bundle.putInt("COURSEID", courseId);
                            bundle.putInt("ARTICLEID", article.getArticleId());
                            ((MainActivity) getActivity()).loadFragment(new CourseArticleDetailsFragment(), "CRC", bundle);
                        }
                    });
                    llArticles.addView(txtArticle);
                }
            }

            @Override
            public void onFailure(Call<CourseDetailModel> call, Throwable t) {
                // Failures are only logged; no rows are added.
                t.printStackTrace();
            }
        });
    }
}
