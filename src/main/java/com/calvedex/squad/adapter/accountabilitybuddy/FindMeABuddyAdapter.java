/*
 * Shows open find-a-buddy requests as rows with a photo, the requester's full name and their
 * message. Tapping a row sends an add/update buddy-detail request that pairs the logged-in user as
 * sender with that row's user as receiver. The sender's details come from the owning fragment's
 * current-user model, and the user and session ids come from shared preferences. The server's
 * reply is not read: both callbacks only close the progress dialog.
 */
package com.calvedex.squad.adapter.accountabilitybuddy;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.fragment.accountabilitybuddy.FindMeABuddyFragment;
import com.calvedex.squad.model.accountabilitybuddy.AddUpdateFindBuddyDetailRequestModel;
import com.calvedex.squad.model.accountabilitybuddy.GetFindBuddyRequestListModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindMeABuddyAdapter extends RecyclerView.Adapter<FindMeABuddyAdapter.MyViewHolder> {
    Context context;
    List<GetFindBuddyRequestListModel.List> lstRequest;
    /**
     * Used only to read the logged-in user's detail model when a request is built.
     */
    FindMeABuddyFragment findMeABuddyFragment;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtBuddyName, txtBuddyDescription;
        private ImageView imgBuddy;
        private RelativeLayout rlRequest;

        public MyViewHolder(View view) {
            super(view);

            txtBuddyName = view.findViewById(R.id.txtBuddyName);
            txtBuddyDescription = view.findViewById(R.id.txtBuddyDescription);
            imgBuddy = view.findViewById(R.id.imgBuddy);
            rlRequest = view.findViewById(R.id.rlRequest);
        }
    }

    public FindMeABuddyAdapter(Context context, List<GetFindBuddyRequestListModel.List> lstRequest,
                               FindMeABuddyFragment findMeABuddyFragment) {
        this.context = context;
        this.lstRequest = lstRequest;
        this.findMeABuddyFragment = findMeABuddyFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_findmeabuddy, parent, false);
        return new FindMeABuddyAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each field is bound in its own try, so a failure in one, such as a missing user detail,
        // leaves the other fields still bound. In that case the name keeps whatever text the view
        // had before.
        try {
            Glide.with(context).load(lstRequest.get(position).getPhoto()).placeholder(R.color.layoutbackground)
                    .error(R.color.layoutbackground).dontAnimate().into(holder.imgBuddy);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The name is shown as first name, a space, then last name.
            holder.txtBuddyName.setText(lstRequest.get(position).getUserDetail().getFirstName() + " " + lstRequest.get(position).getUserDetail().getLastName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.txtBuddyDescription.setText(lstRequest.get(position).getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.rlRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time to pick the request model sent to the
                // server.
                sendRequestToUserApiCall(lstRequest.get(position));
            }
        });
    }

    private void sendRequestToUserApiCall(GetFindBuddyRequestListModel.List model) {
        // Without the row user's details there is no receiver, so the method returns before any
        // dialog or request.
        if (model.getUserDetail() == null) {
            return;
        }
        if (Connection.checkConnection(context)) {
            // The progress dialog is shown before the request is built, so it stays up until one
            // of the callbacks dismisses it.
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);
            AddUpdateFindBuddyDetailRequestModel requestModel = new AddUpdateFindBuddyDetailRequestModel();
            // The stored "UserID" fills both this top-level user id and the sender id below, and
            // "UserSessionID" fills the session id. Integer.parseInt throws if either stored value
            // is not a number.
            requestModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
            requestModel.setKey(Util.KEY);
            requestModel.setUserSessionID(Integer.parseInt(sharedPreference.read("UserSessionID", "")));

            // Model is a non-static inner class, so a throwaway outer request instance is created
            // only to construct it, and it is then attached to requestModel.
            AddUpdateFindBuddyDetailRequestModel.Model innerModel = new AddUpdateFindBuddyDetailRequestModel().new Model();
            innerModel.setFindBuddyRequestId(model.getFindBuddyRequestId());
            innerModel.setSenderId(Integer.parseInt(sharedPreference.read("UserID", "")));
            // User detail was checked for null at the start of this method.
            innerModel.setReceiverId(model.getUserDetail().getUserID());
            innerModel.setIsActive(true);
            innerModel.setIsDeleted(false);
            // The whole row model travels with the request next to its ids, and it is marked
            // active and not deleted.
            innerModel.setFindBuddyModel(model);
            try {
                // If reading the fragment's current-user model throws, the exception is caught and
                // the request goes out without a sender object.
                innerModel.setSender(findMeABuddyFragment.globalCurrentuserDetailModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            innerModel.setReceiver(model.getUserDetail());
            requestModel.setModel(innerModel);

            FinisherServiceImpl finisherService = new FinisherServiceImpl(context);
            Call<JsonObject> jsonObjectCall = finisherService.addUpdateFindBuddyDetail(requestModel);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                // The response body is not inspected, so success and server errors look the same
                // to the user.
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    @Override
    public int getItemCount() {
        return lstRequest.size();
    }
}
