/*
 * Fetches the open buddy requests once, from onCreateView, and shows them in a RecyclerView. A
 * no-request message appears instead when the list is empty or missing. The reply also carries the
 * current user's detail, which is stored in the public field before the adapter is built, since
 * the adapter is given this fragment. A progress dialog covers the request and is dismissed on
 * both reply and failure.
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
import com.calvedex.squad.adapter.accountabilitybuddy.FindMeABuddyAdapter;
import com.calvedex.squad.model.accountabilitybuddy.GetFindBuddyRequestListModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "Find me a buddy": the open buddy requests of other members (FindMeABuddyAdapter); tapping one
 * sends the user's buddy request, with the user's own detail (globalCurrentuserDetailModel) as
 * sender.
 */
public class FindMeABuddyFragment extends Fragment {

    /**
     * Set only when the request list is non-empty. It stays null after an empty reply or a failed
     * call.
     */
    public GetFindBuddyRequestListModel.UserDetail globalCurrentuserDetailModel;

    private RecyclerView rvFindBuddy;
    private TextView txtNoRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_me_a_buddy, container, false);
        rvFindBuddy = (RecyclerView) view.findViewById(R.id.rvFindBuddy);
        txtNoRequest = (TextView) view.findViewById(R.id.txtNoRequest);
        rvFindBuddy.setLayoutManager(new LinearLayoutManager(getActivity()));
        getRequestListFromApi();
        return view;
    }

    private void getRequestListFromApi() {
        // Without a connection, no request is made and only a toast is shown.
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        // Both ids must be stored as numeric strings. Integer.parseInt throws
        // NumberFormatException on anything else, including the empty default.
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashReq.put("Key", Util.KEY);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        new FinisherServiceImpl(getActivity()).getFindBuddyRequestList(hashReq).enqueue(new Callback<GetFindBuddyRequestListModel>() {
            @Override
            public void onResponse(Call<GetFindBuddyRequestListModel> call, Response<GetFindBuddyRequestListModel> response) {
                // Dismissed before the isAdded check, so the dialog closes even if the fragment
                // was detached in the meantime.
                progressDialog.dismiss();
                if (!isAdded()) {
                    return;
                }
                // A null body, a null list and an empty list are all treated alike and show the
                // message.
                if (response.body() != null && response.body().getFindBuddyRequestList() != null && !response.body().getFindBuddyRequestList().isEmpty()) {
                    globalCurrentuserDetailModel = response.body().getCurrentUserDetail();
                    txtNoRequest.setVisibility(View.GONE);
                    rvFindBuddy.setAdapter(new FindMeABuddyAdapter(getActivity(), response.body().getFindBuddyRequestList(), FindMeABuddyFragment.this));
                } else {
                    txtNoRequest.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetFindBuddyRequestListModel> call, Throwable t) {
                // A failure only closes the dialog; the list and the message keep their current
                // state.
                progressDialog.dismiss();
            }
        });
    }
}
