/*
 * Shows a list of circuits as rows and lets the user open, edit or delete each one. Each row binds
 * one `CircuitListFromListModel.Circuit` from the shared `lstData` list and sets three click
 * handlers. Open and edit build a `Bundle` and hand a new fragment to the hosting `MainActivity`.
 * Delete calls the session service asynchronously, and on a successful reply removes the entry
 * from `lstData` and redraws the list. The given `Context` must be a `MainActivity`, because the
 * click handlers cast it to one.
 */
package com.calvedex.squad.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditCircuitFragment;
import com.calvedex.squad.fragment.FragmentDetailsCircuitListFromCircuitList;
import com.calvedex.squad.model.response.CircuitListFromListModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CircuitListFromListAdapter extends RecyclerView.Adapter<CircuitListFromListAdapter.ViewHolder> {
    /**
     * The caller's list, held by reference rather than copied, so a successful delete also removes
     * the entry from the caller's list.
     */
    List<CircuitListFromListModel.Circuit> lstData;
    private Context context;
    /**
     * Read on each edit click to decide whether the user has registered an email.
     */
    SharedPreference sharedPreference;

    public CircuitListFromListAdapter(Context context, List<CircuitListFromListModel.Circuit> lstData) {
        this.context = context;
        this.lstData = lstData;
        // Created once per adapter; the delete call builds its own `SharedPreference` instead.
        sharedPreference = new SharedPreference(this.context);
    }


    /**
     * Inflates the row layout with no parent. The row starts detached, and `RecyclerView` attaches
     * it when it is shown.
     */
    @Override
    public CircuitListFromListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_circuit_list_from_list, null);
        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CircuitListFromListAdapter.ViewHolder holder, final int position) {
        // `position` is the adapter index of this row; every handler below captures it when the
        // row is bound.
        holder.txtExerciseName.setText(lstData.get(position).getCircuitName());
        // Tapping anywhere on the row opens the circuit's details screen.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentDetailsCircuitListFromCircuitList fragmentDetailsCircuitListFromCircuitList = new FragmentDetailsCircuitListFromCircuitList();
                Bundle b = new Bundle();
                // The `"" +` concatenation turns the numeric values into strings; a null value
                // becomes the text "null".
                b.putString("CircuitId", "" + lstData.get(position).getCircuitId());
                b.putString("ExerciseSessionId", "" + lstData.get(position).getExerciseSessionId());
                b.putString("name", "" + lstData.get(position).getCircuitName());
                // The "list" mode is passed so the details screen knows it was opened from this
                // list.
                b.putString("mode", "list");
                fragmentDetailsCircuitListFromCircuitList.setArguments(b);
                ((MainActivity) context).loadFragment(fragmentDetailsCircuitListFromCircuitList, "CircuitDetails", null);
            }
        });
        // Both branches set visibility because row views are reused: a row without a `userId` must
        // hide a delete button that an earlier row may have shown.
        if(lstData.get(position).getUserId()!=null){
            holder.rlDelete.setVisibility(View.VISIBLE);
        }else {
            holder.rlDelete.setVisibility(View.GONE);
        }
        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the circuit id together with the row position; the position is what the
                // success callback removes from `lstData`.
                deleteCircuitApi(lstData.get(position).getCircuitId(), position);
            }
        });
        holder.rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored email, or a missing one (which defaults to ""), means the user
                // has not registered, so a registration dialog appears instead of the editor.
                if (sharedPreference.read("USEREMAIL", "").equals("")) {
                    ((MainActivity)context).openDialogForRegisterUser(null,"");
                } else {
                    AddEditCircuitFragment addEditCircuitFragment = new AddEditCircuitFragment();
                    Bundle b = new Bundle();
                    // Edit passes the ids as ints, where the details screen gets strings; `putInt`
                    // unboxes the `Integer` getters.
                    b.putInt("cId", lstData.get(position).getCircuitId());
                    b.putInt("exerciseSessionId", lstData.get(position).getExerciseSessionId());
                    b.putString("name", "" + lstData.get(position).getCircuitName());
                    // The zero-based row index is sent as the sequence number, so the first row
                    // sends 0.
                    b.putInt("sequenceNo", position);
                    b.putString("mode", "edit");
                    b.putString("origin", "list");
                    addEditCircuitFragment.setArguments(b);
                    ((MainActivity) context).loadFragment(addEditCircuitFragment, "AddEditCircuitFragment", null);
                }
            }
        });
    }

    /**
     * Deletes a circuit on the server. Offline it only shows a toast; online it blocks the UI with
     * a progress dialog until the reply or a failure arrives.
     */
    private void deleteCircuitApi(Integer circuitId, final int position) {
        if (Connection.checkConnection(context)) {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedObj = new SharedPreference(context);
            HashMap<String, Object> hashReq = new HashMap<>();
            // The user id and session id come from stored preferences and default to "" when
            // nothing is saved.
            hashReq.put("UserId", sharedObj.read("ABBBCOnlineUserId",""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID",sharedObj.read("ABBBCOnlineUserSessionId",""));
            // The request marks the circuit as deleted through this flag, together with the
            // circuit id below.
            hashReq.put("IsDeleted",true);
            hashReq.put("CircuitId", circuitId);
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<JsonObject> serverCall = sessionService.deletecircuit(hashReq);
            // Runs the request in the background; Retrofit on Android delivers both callbacks on
            // the main thread, so they may touch views.
            serverCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    Log.e("del res", "su" + call.toString());

                    // The row is removed only when the body exists and its "Success" field is
                    // true; any other reply just closes the dialog.
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        Util.showToast(context, "Successfully deleted");
                        lstData.remove(position);
                        // Redraws the whole list, so rows after the removed one are bound again
                        // with their new positions.
                        notifyDataSetChanged();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("error", "er" + call.toString());
                    // On a network failure the dialog is closed, and the user sees no message.
                    progressDialog.dismiss();

                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }

    }

    @Override
    public int getItemCount() {
        return lstData.size();
    }

    /**
     * Holds the views of one row so they are looked up once, when the row is created, not on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtExerciseName;
        public ImageView imgSearch, imgEdit;
        public LinearLayout rlRoot;
        private RelativeLayout rlEdit;
        private RelativeLayout rlDelete;
        private RelativeLayout rlSearch;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            txtExerciseName = (TextView) itemLayoutView.findViewById(R.id.txtExerciseName);
            imgEdit = (ImageView) itemLayoutView.findViewById(R.id.imgEdit);
            imgSearch = (ImageView) itemLayoutView.findViewById(R.id.imgSearch);
            rlRoot = (LinearLayout) itemLayoutView.findViewById(R.id.rlRoot);
            rlEdit = (RelativeLayout) itemLayoutView.findViewById(R.id.rlEdit);
            rlDelete = (RelativeLayout) itemLayoutView.findViewById(R.id.rlDelete);
        }

    }
}
