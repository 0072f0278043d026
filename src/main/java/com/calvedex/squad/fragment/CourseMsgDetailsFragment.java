/*
 * Shows a list of author messages that arrive already loaded in the arguments, so no network call
 * is made. onCreateView turns the JSON text under "data" back into message objects and hands them
 * to CourseMsgDetailsAdapter.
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

import com.calvedex.squad.R;
import com.calvedex.squad.adapter.CourseMsgDetailsAdapter;
import com.calvedex.squad.model.AuthorMessageModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One author's released messages, passed as a JSON list under "data" (author id under
 * "AUTHORID").
 */
public class CourseMsgDetailsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_msg_details, container, false);
        // The anonymous TypeToken subclass keeps the List element type for Gson. The arguments
        // bundle and its "data" string must be present; AUTHORID is not read here.
        List<AuthorMessageModel.Message> lstMessages = new Gson().fromJson(getArguments().getString("data"),
                new TypeToken<List<AuthorMessageModel.Message>>() {
                }.getType());
        RecyclerView recyclerMessages = (RecyclerView) view.findViewById(R.id.recyclerMessages);
        recyclerMessages.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerMessages.setAdapter(new CourseMsgDetailsAdapter(getActivity(), lstMessages));
        return view;
    }
}
