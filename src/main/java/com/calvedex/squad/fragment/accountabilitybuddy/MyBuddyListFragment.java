/*
 * Requests the user's buddy list once, when the view is created, and binds the friend details to
 * MyBuddyListAdapter. When there are no details, it shows the no-buddy message instead. The
 * request needs a connection and sends the stored user and session ids as integers along with the
 * key. A progress dialog stays up until the reply or the failure arrives.
 */
package com.calvedex.squad.fragment.accountabilitybuddy;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.adapter.accountabilitybuddy.MyBuddyListAdapter;
import com.calvedex.squad.model.response.AccountabilityBuddyListModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's accountability buddies (MyBuddyListAdapter); a tap opens the buddy's goals.
 */
public class MyBuddyListFragment extends Fragment {

    private RecyclerView rvBuddyList;
    private TextView txtNoBuddy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_buddy_list, container, false);
        rvBuddyList = (RecyclerView) view.findViewById(R.id.rvBuddyList);
        txtNoBuddy = (TextView) view.findViewById(R.id.txtNoBuddy);
        rvBuddyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBuddyListFromApi();
        return view;
    }

    private void getBuddyListFromApi() {
        // Without a connection, the request is skipped and the view is left as inflated.
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        // UserID and UserSessionID must parse as integers. The empty default, or any non-numeric
        // value, makes parseInt throw before the call is made.
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashReq.put("Key", Util.KEY);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        new FinisherServiceImpl(getActivity()).getBuddyList(hashReq).enqueue(new Callback<AccountabilityBuddyListModel>() {
            @Override
            public void onResponse(Call<AccountabilityBuddyListModel> call, Response<AccountabilityBuddyListModel> response) {
                // Closed first, so a reply that arrives after the fragment was detached still
                // clears the dialog before the early return.
                progressDialog.dismiss();
                if (!isAdded()) {
                    return;
                }
                // The adapter is set only for a non-empty list. A null body, a null list or an
                // empty list shows the message, and any earlier adapter stays attached.
                if (response.body() != null && response.body().getFriendListDetails() != null && !response.body().getFriendListDetails().isEmpty()) {
                    txtNoBuddy.setVisibility(View.GONE);
                    rvBuddyList.setAdapter(new MyBuddyListAdapter(getActivity(), response.body().getFriendListDetails()));
                } else {
                    txtNoBuddy.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AccountabilityBuddyListModel> call, Throwable t) {
                // A failure only dismisses the dialog and shows no message.
                progressDialog.dismiss();
            }
        });
    }
}
