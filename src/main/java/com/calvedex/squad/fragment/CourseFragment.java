/*
 * Shows two lists on one screen: the messages course authors have released and the courses the
 * user can enrol in. onCreateView switches the main tab bar to its course state, shows the program
 * name when one is passed, and when online starts both requests one right after the other. Each
 * request builds its body from userRequest and, when answered, sets only its own list's adapter.
 * The two calls are independent, so either list may fill first, and one can fill while the other
 * fails.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.CourseMessageAdapter;
import com.calvedex.squad.adapter.EnrollCourseAdapter;
import com.calvedex.squad.model.AuthorMessageModel;
import com.calvedex.squad.model.AvailableCourseModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Courses: the messages of the course authors and the courses on offer. FROMSETPROGRAM, when
 * given, names the program the user came from.
 */
public class CourseFragment extends Fragment {

    /**
     * recyclerMessages holds the author messages and recyclerCourses the available courses, each
     * in a vertical list.
     */
    RecyclerView recyclerMessages, recyclerCourses;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        ((MainActivity) getActivity()).funTabBarforCourse();
        TextView txtProgramName = (TextView) view.findViewById(R.id.txtProgramName);
        // Without FROMSETPROGRAM the program name keeps its layout text.
        if (getArguments() != null && getArguments().containsKey("FROMSETPROGRAM")) {
            txtProgramName.setText(getArguments().getString("FROMSETPROGRAM"));
        }
        recyclerMessages = (RecyclerView) view.findViewById(R.id.recyclerMessages);
        recyclerMessages.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerCourses = (RecyclerView) view.findViewById(R.id.recyclerCourses);
        recyclerCourses.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Offline, neither request is sent and both lists stay empty.
        if (Connection.checkConnection(getActivity())) {
            getAuthorMessages();
            getAvailableCourses();
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
        return view;
    }

    /**
     * Builds a fresh map on each call, so the two requests never share one body. The stored UserID
     * and UserSessionID must be numeric, or Integer.parseInt throws.
     */
    private HashMap<String, Object> userRequest() {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashReq.put("Key", Util.KEY);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        return hashReq;
    }

    private void getAuthorMessages() {
        Call<AuthorMessageModel> call = new FinisherServiceImpl(getActivity()).GetUserCourseMessagesByAuthors(userRequest());
        call.enqueue(new Callback<AuthorMessageModel>() {
            @Override
            public void onResponse(Call<AuthorMessageModel> call, Response<AuthorMessageModel> response) {
                // Skips when the fragment is detached, when an error response has no body, or when
                // the message list is null.
                if (getActivity() != null && response.body() != null && response.body().getAuthorMessages() != null) {
                    recyclerMessages.setAdapter(new CourseMessageAdapter(getActivity(), response.body().getAuthorMessages()));
                }
            }

            @Override
            public void onFailure(Call<AuthorMessageModel> call, Throwable t) {
                // Failures are only logged; the message list stays empty.
                t.printStackTrace();
            }
        });
    }

    private void getAvailableCourses() {
        Call<AvailableCourseModel> call = new FinisherServiceImpl(getActivity()).getAvailableCourse(userRequest());
        call.enqueue(new Callback<AvailableCourseModel>() {
            @Override
            public void onResponse(Call<AvailableCourseModel> call, Response<AvailableCourseModel> response) {
                // Skips when the fragment is detached or the response has no body.
                if (getActivity() != null && response.body() != null) {
                    recyclerCourses.setAdapter(new EnrollCourseAdapter(getActivity(), response.body().getCourses()));
                }
            }

            @Override
            public void onFailure(Call<AvailableCourseModel> call, Throwable t) {
                // Failures are only logged; the course list stays empty.
                t.printStackTrace();
            }
        });
    }
}
