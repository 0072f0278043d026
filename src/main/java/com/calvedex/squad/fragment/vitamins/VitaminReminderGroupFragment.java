/*
 * Shows the user's saved vitamin groups in a list and turns a tapped group into a prefilled add or
 * update request for AddVitaminFragment. Vitamin details arrive either as separate string
 * arguments or, when editing, as a JSON UserVitaminModel that overrides them. onCreateView reads
 * these and then calls getGroupDataApi, whose response fills the VitaminGroupAdapter created in
 * setView. A tap in the adapter reaches onDataClick, which overwrites the request with the stored
 * name, amounts and type and with timestamps from the calendar captured at view creation, then
 * passes it on as JSON. Cancel returns to AddVitaminFragment with either the edited id or the
 * entered values.
 */
package com.calvedex.squad.fragment.vitamins;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.VitaminGroupAdapter;
import com.calvedex.squad.model.request.AddUpdateVitaminRequest;
import com.calvedex.squad.model.response.GetUserVitaminGroupsModel;
import com.calvedex.squad.model.response.UserVitaminModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.ButtonRaleWay;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment to List All Vitamin or Supplements
 */

public class VitaminReminderGroupFragment extends Fragment implements VitaminGroupAdapter.DataPassListner{
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerGroup;
    /**
     * These vitamin details come from the arguments and are copied into every request built by
     * onDataClick. The ints stay 0 and type stays null when their keys are absent.
     */
    private String name;
    private int tablet_per_time, daily_amount;
    private Integer type;
    private VitaminGroupAdapter adapter;
    private ButtonRaleWay btnCancel;
    /**
     * Set only when an update_data argument is present. When it is non-null, Cancel sends back
     * just the id instead of the entered fields.
     */
    private com.calvedex.squad.model.response.UserVitaminModel vitaminModel;
    /**
     * Zero unless an id argument supplies one. onDataClick parses the id from the arguments again
     * before using it.
     */
    private Integer _id = 0;

    /**
     * The two formats give the same instant as a date only and as a date and time with a literal T
     * and no zone. They fill the ...String fields and the plain timestamp fields of the request.
     */
    private SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateFormatwithT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Captured once in onCreateView, so every request built later carries the time the screen was
     * created, not the time of the tap.
     */
    private Calendar calendar;

    public VitaminReminderGroupFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vitamin_reminder_group, container, false);
        setView(view);

        //Current Date
        calendar =  Calendar.getInstance();

        if(getArguments() != null) {
            Bundle bundle = getArguments();
            if(bundle.containsKey("name"))
                name = bundle.getString("name");
            if(bundle.containsKey("tablet_per_time"))
                tablet_per_time = Integer.parseInt(bundle.getString("tablet_per_time"));
            if(bundle.containsKey("daily_amount"))
                daily_amount = Integer.parseInt(bundle.getString("daily_amount"));
            if(bundle.containsKey("amount_type"))
                type = Integer.parseInt(bundle.getString("amount_type"));
            if(bundle.containsKey("id"))
                _id = Integer.parseInt(bundle.getString("id"));
            // Editing case: these assignments run after the separate keys are read, so the JSON
            // model's name, amounts and type replace whatever those keys supplied.
            if(bundle.containsKey("update_data")) {
                vitaminModel = new Gson().fromJson(bundle.getString("update_data"), com.calvedex.squad.model.response.UserVitaminModel.class);
                name = vitaminModel.getVitaminName();
                daily_amount = vitaminModel.getDailyAmount();
                tablet_per_time = vitaminModel.getTabletPerTime();
                type = vitaminModel.getVitaminAmountTypeId();
            }
        }
        // The load starts only after the arguments are read. Its response fills the adapter that
        // setView created.
        getGroupDataApi();
        return view;
    }

    private void setView(View view) {
        recyclerGroup = (RecyclerView) view.findViewById(R.id.recyclerGroup);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerGroup.setLayoutManager(layoutManager);
        recyclerGroup.setHasFixedSize(true);
        recyclerGroup.setItemAnimator(new DefaultItemAnimator());

        btnCancel = (ButtonRaleWay) view.findViewById(R.id.btnCancel);

        // The adapter's listener only forwards to this fragment's onDataClick, so every tap is
        // handled there.
        adapter = new VitaminGroupAdapter(getActivity(), new VitaminGroupAdapter.DataPassListner() {
            @Override
            public void onDataClick(AddUpdateVitaminRequest request) {
                VitaminReminderGroupFragment.this.onDataClick(request);
            }
        });
        recyclerGroup.setAdapter(adapter);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds arguments that let AddVitaminFragment show the same vitamin again. When
                // editing, only the id is sent; otherwise the four entered values are sent as
                // strings.
                Bundle bundle = new Bundle();
                if(vitaminModel != null)
                bundle.putString("id", String.valueOf(vitaminModel.getUserVitaminId()));
                else {
                    bundle.putString("name", name);
                    bundle.putString("tablet_per_time", String.valueOf(tablet_per_time));
                    bundle.putString("daily_amount", String.valueOf(daily_amount));
                    bundle.putString("amount_type", String.valueOf(type));
                }
                ((MainActivity)getActivity()).loadFragment(new AddVitaminFragment(), AddVitaminFragment.class.getSimpleName(), bundle);
            }
        });
    }

    /**
     * API Call to get Group Data
     */
    private void getGroupDataApi() {
        // Without a connection, only a toast is shown and the list stays empty.
        if (Connection.checkConnection(getActivity())) {

            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            // The request map uses the server's field names. User and session ids come from
            // SharedPreference, with an empty string as the fallback.
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));

            Log.e("RequestSent", hashReq.toString());
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<GetUserVitaminGroupsModel> serverCall = finisherService.getUserVitaminGroups(hashReq);

            serverCall.enqueue(new Callback<GetUserVitaminGroupsModel>() {
                @Override
                public void onResponse(Call<GetUserVitaminGroupsModel> call, Response<GetUserVitaminGroupsModel> response) {
                    progressDialog.dismiss();
                    // The adapter is filled only when the HTTP call succeeds, a body is parsed and
                    // its success flag is true. Every other outcome, including onFailure, just
                    // closes the dialog.
                    if (response.isSuccessful()) {
                        GetUserVitaminGroupsModel groupsModel = response.body();
                        if (groupsModel != null) {
                            if (groupsModel.getSuccessFlag()) {
                                adapter.setReminderData(groupsModel.getAddUpdateUserVitaminList());
                                // This loop only logs each attached vitamin name and changes no
                                // state.
                                for (UserVitaminModel vitaminModel : groupsModel.getAddUpdateUserVitaminList()) {
                                    if (vitaminModel.getAttachedVitamins() != null) {
                                        for (String s : vitaminModel.getAttachedVitamins()) {
                                            Log.e("Name", s);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetUserVitaminGroupsModel> call, Throwable t) {
                    progressDialog.dismiss();

                }
            });
        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataClick(AddUpdateVitaminRequest request) {

        // A request without an id gets 0. One that already has an id keeps it unless the id
        // argument below replaces it.
        if(request.getUserVitaminId() != null) {
            if (request.getUserVitaminId() == 0){

            }
        } else {
            request.setUserVitaminId(0);
        }

        //For UPDATE
        if(getArguments().containsKey("id")) {
            // The id argument takes priority over any id that came from the tapped group.
            _id = Integer.parseInt(getArguments().getString("id"));
            request.setUserVitaminId(_id);
        }
        if(getArguments() != null)
            if(!getArguments().containsKey("update_data"))
                request.setVitaminAmountTypeId(type);

        // The tapped request is overwritten with this fragment's vitamin details, so the group
        // contributes only the fields not set here.
        request.setVitaminName(name);
        request.setDailyAmount(daily_amount);
        request.setTabletPerTime(tablet_per_time);

        request.setVitaminAmountTypeId(type);
        // Created and updated times are set to the same captured instant, each as a date string
        // and as a date-time string.
        request.setCreatedAtString(dateFormat.format(calendar.getTime()));
        request.setCreatedAt(dateFormatwithT.format(calendar.getTime()));
        request.setUpdatedAtString(dateFormat.format(calendar.getTime()));
        request.setUpdatedAt(dateFormatwithT.format(calendar.getTime()));
        // Attached vitamins are replaced by an empty array rather than kept from the group.
        request.setAttachedVitamins(new String[0]);

        Gson gson = new Gson();
        // The request is serialized with Gson and passed under GROUP_SET, so the next fragment
        // receives it only as this JSON string.
        String requestData = gson.toJson(request, AddUpdateVitaminRequest.class);

        Log.e("GroupData", requestData);

        Bundle bundle = new Bundle();
        bundle.putString("GROUP_SET", requestData);
        ((MainActivity)getActivity()).loadFragment(new AddVitaminFragment(), AddVitaminFragment.class.getSimpleName(), bundle);

    }
}
