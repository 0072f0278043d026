/*
 * Loads one course article from the server and shows its title and its HTML body. onCreateView
 * binds the two text views and, when online, calls getArticleDetail, which builds the request from
 * the stored user id and session plus the course and article ids in the arguments, and fills the
 * views when the answer arrives.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.model.response.GetArticleDetail;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One course article (arguments COURSEID and ARTICLEID): its title and text.
 */
public class CourseArticleDetailsFragment extends Fragment {

    TextView txtArticleTitle, txtArticleContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_article_details, container, false);
        txtArticleTitle = (TextView) view.findViewById(R.id.txtArticleTitle);
        txtArticleContent = (TextView) view.findViewById(R.id.txtArticleContent);
        // Offline, only a toast appears and both text views keep their layout text.
        if (Connection.checkConnection(getActivity())) {
            getArticleDetail();
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
        return view;
    }

    private void getArticleDetail() {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        // UserID and UserSessionID are both stored as strings and must be numeric, or
        // Integer.parseInt throws before the call is made.
        hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashReq.put("Key", Util.KEY);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        // Needs the arguments bundle; a missing COURSEID or ARTICLEID reads as 0.
        hashReq.put("CourseId", getArguments().getInt("COURSEID"));
        hashReq.put("ArticleId", getArguments().getInt("ARTICLEID"));
        Call<GetArticleDetail> call = new FinisherServiceImpl(getActivity()).getArticleDetail(hashReq);
        call.enqueue(new Callback<GetArticleDetail>() {
            @Override
            public void onResponse(Call<GetArticleDetail> call, Response<GetArticleDetail> response) {
                // getActivity() is null once the fragment is detached, and body() is null for an
                // error response; either way the views are left as they are.
                if (getActivity() != null && response.body() != null) {
                    txtArticleTitle.setText(response.body().getArticleTitle());
                    // Html.fromHtml turns the article's markup into styled text.
                    txtArticleContent.setText(Html.fromHtml(response.body().getArticleContent()));
                }
            }

            @Override
            public void onFailure(Call<GetArticleDetail> call, Throwable t) {
                // Failures are only logged; the user sees nothing.
                t.printStackTrace();
            }
        });
    }
}
