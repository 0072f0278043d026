/*
 * Nothing loads when the screen opens. Each tap on the search control trims the typed text and
 * posts it as SearchText, with the user and session ids, to the same request-list call that
 * FindMeABuddyFragment uses. A non-empty result replaces the adapter. An empty one shows the
 * no-result message and removes the adapter, so the results of an earlier search disappear.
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
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.adapter.accountabilitybuddy.SearchBuddyListAdapter;
import com.calvedex.squad.model.accountabilitybuddy.GetFindBuddyRequestListModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buddy search: the buddy requests whose member matches the searched text, shown by
 * SearchBuddyListAdapter.
 */
public class SearchBuddyListFragment extends Fragment {

    private RecyclerView rvSearchBuddy;
    private EditText edtSearch;
    private TextView txtNoResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_buddy_list, container, false);
        rvSearchBuddy = (RecyclerView) view.findViewById(R.id.rvSearchBuddy);
        edtSearch = (EditText) view.findViewById(R.id.edtSearch);
        txtNoResult = (TextView) view.findViewById(R.id.txtNoResult);
        rvSearchBuddy.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.rlSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so " run " and "run" search alike. Empty text is still sent
                // as a search.
                searchFromApi(edtSearch.getText().toString().trim());
            }
        });
        return view;
    }

    private void searchFromApi(String searchText) {
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        // Each tap opens its own dialog, and each dialog is dismissed by its own callback.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        // Both ids must be stored as numeric strings. Integer.parseInt throws
        // NumberFormatException otherwise, including for the empty default.
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashReq.put("Key", Util.KEY);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        // Only this key differs from the request that FindMeABuddyFragment sends.
        hashReq.put("SearchText", searchText);
        new FinisherServiceImpl(getActivity()).getFindBuddyRequestList(hashReq).enqueue(new Callback<GetFindBuddyRequestListModel>() {
            @Override
            public void onResponse(Call<GetFindBuddyRequestListModel> call, Response<GetFindBuddyRequestListModel> response) {
                // Dismissed before the isAdded check, so a late reply still closes the dialog.
                progressDialog.dismiss();
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null && response.body().getFindBuddyRequestList() != null && !response.body().getFindBuddyRequestList().isEmpty()) {
                    txtNoResult.setVisibility(View.GONE);
                    rvSearchBuddy.setAdapter(new SearchBuddyListAdapter(getActivity(), response.body().getFindBuddyRequestList(), SearchBuddyListFragment.this));
                } else {
                    txtNoResult.setVisibility(View.VISIBLE);
                    // Clearing the adapter drops the earlier results. FindMeABuddyFragment needs
                    // no such step because it loads only once.
                    rvSearchBuddy.setAdapter(null);
                }
            }

            @Override
            public void onFailure(Call<GetFindBuddyRequestListModel> call, Throwable t) {
                // A failure only closes the dialog; the previous results and the message stay as
                // they were.
                progressDialog.dismiss();
            }
        });
    }
}
