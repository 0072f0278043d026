/*
 * Lists squad forums in one RecyclerView and switches between all forums and the user's own when
 * either header row is tapped. On creation, getTags first fetches the event tag list through
 * GenericAsynTask and fills the parallel arrIdTag and arrDescription lists; whether that call
 * succeeds or fails, it then loads all forums. getForums chooses the Retrofit call by its mySquad
 * flag and builds a ForumAdapter from the reply, the two tag lists and this fragment, marking
 * my-squad mode with "myforum".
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
import android.widget.RelativeLayout;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.adapter.ForumAdapter;
import com.calvedex.squad.model.ForumModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The squad forums: all forums (to join) and the user's own ("My squad", to chat in or leave).
 */
public class ForumHomeFragment extends Fragment {

    RecyclerView recyclerForum;
    RelativeLayout rlAllForums, rlMySquad;
    /**
     * Parallel lists: index i of arrIdTag and of arrDescription describe the same tag, because
     * both are appended in one loop; the same list objects are handed to every ForumAdapter built
     * later.
     */
    ArrayList<Integer> arrIdTag = new ArrayList<>();
    ArrayList<String> arrDescription = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum_home, container, false);
        recyclerForum = (RecyclerView) view.findViewById(R.id.recyclerForum);
        recyclerForum.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlAllForums = (RelativeLayout) view.findViewById(R.id.rlAllForums);
        rlMySquad = (RelativeLayout) view.findViewById(R.id.rlMySquad);
        rlAllForums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getForums(false);
            }
        });
        rlMySquad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getForums(true);
            }
        });
        getTags();
        return view;
    }

    /**
     * Public accessor for the "My squad" row; it is null until onCreateView has run.
     */
    public View getRlMySquad() {
        return rlMySquad;
    }

    /** The tag names shown on the forum rows, then all forums. */
    private void getTags() {
        // Built with org.json, unlike the HashMap requests in getForums; UserSessionID is sent as
        // the stored string.
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("Key", Util.KEY);
            requestJson.put("UserSessionID", new SharedPreference(getActivity()).read("UserSessionID", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts to Util.GETEVENTTAGSLIST with a "Please wait..." message; the outcome comes back
        // through the TaskListener set on the next line.
        GenericAsynTask genericAsynTask = new GenericAsynTask("Please wait...", getActivity(), Util.GETEVENTTAGSLIST, "POST", requestJson, "", "");
        genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Each element of "Tags" must have an int EventTagID and a Description; a
                    // JSONException ends the loop, but the entries already added are kept.
                    JSONArray arrTags = new JSONObject(result).getJSONArray("Tags");
                    for (int i = 0; i < arrTags.length(); i++) {
                        arrIdTag.add(arrTags.getJSONObject(i).getInt("EventTagID"));
                        arrDescription.add(arrTags.getJSONObject(i).getString("Description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Forums load only after the tag call has finished, so the adapter receives the
                // filled tag lists; on failure the forums still load, with both lists empty.
                getForums(false);
            }

            @Override
            public void onFailure(String result) {
                getForums(false);
            }
        });
    }

    private void getForums(final boolean mySquad) {
        // With no connection only a toast is shown, so any list already on screen stays as it was.
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        // The IDs are sent as the stored strings, under the key "UserId".
        hashReq.put("UserId", sharedPreference.read("UserID", ""));
        hashReq.put("Key", Util.KEY);
        hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
        // true requests getMyForumList and false requests getForumList; the same flag later sets
        // the adapter mode to "myforum" or "".
        Call<ForumModel> call = mySquad ? finisherService.getMyForumList(hashReq) : finisherService.getForumList(hashReq);
        call.enqueue(new Callback<ForumModel>() {
            @Override
            public void onResponse(Call<ForumModel> call, Response<ForumModel> response) {
                // A null getActivity means the fragment was detached before the reply arrived; a
                // missing body or forum list keeps the current adapter.
                if (getActivity() != null && response.body() != null && response.body().getForumLIst() != null) {
                    recyclerForum.setAdapter(new ForumAdapter(getActivity(), response.body(), arrIdTag, arrDescription,
                            mySquad ? "myforum" : "", ForumHomeFragment.this));
                }
            }

            @Override
            public void onFailure(Call<ForumModel> call, Throwable t) {
                // Only logged; the list is left as it was.
                t.printStackTrace();
            }
        });
    }
}
