/*
 * Lists ingredients with their calories, protein, carbs and fat per 100, in a mode fixed by
 * FROMPAGE for the whole adapter. SQUADEDIT and ALLEDIT hide the edit and submit controls. MYEDIT
 * labels the submit control Submit or Re Submit. Tapping edit opens
 * NourishMyIngredientAddEditFragment with the ingredient id and mode. Tapping submit sends the
 * ingredient id with the stored session and user ids through SessionServiceImpl, behind a progress
 * dialog held in a field. On a successful reply it loads NourishSquadIngredientFragment.
 */
package com.calvedex.squad.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.NourishMyIngredientAddEditFragment;
import com.calvedex.squad.fragment.NourishSquadIngredientFragment;
import com.calvedex.squad.model.response.GetMyIngredientsModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NourishMyIngredientAdapter extends RecyclerView.Adapter<NourishMyIngredientAdapter.ViewHolder> {
    Context context;
    List<GetMyIngredientsModel.Ingredient> lstIngredient;
    /**
     * Mode string compared in onBindViewHolder; it never changes after construction, so every row
     * gets the same visibility rules.
     */
    String FROMPAGE ;
    /**
     * Set on each submit and dismissed by that call's callback.
     */
    ProgressDialog progressDialog;
    SessionServiceImpl sessionService ;
    SharedPreference sharedPreference;
    public NourishMyIngredientAdapter(Context context, List<GetMyIngredientsModel.Ingredient> lstIngredient,String FROMPAGE) {

        this.context = context;
        this.lstIngredient = lstIngredient;
        this.FROMPAGE = FROMPAGE;
        sessionService = new SessionServiceImpl(context);
        sharedPreference = new SharedPreference(context);

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout_* attributes from XML are not
        // applied.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_myingredients, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtIngredientName.setText(lstIngredient.get(position).getIngredientName());
        // Values are shown with a unit appended, e.g. a calorie value of 52 becomes "52 cal".
        holder.txtCalVal.setText(lstIngredient.get(position).getCalsPer100() +" cal");
        holder.txtProtienGram.setText(lstIngredient.get(position).getProteinPer100() +" gram");
        holder.txtCarbVal.setText(lstIngredient.get(position).getCarbsPer100() +" gram");
        holder.txtFatVal.setText(lstIngredient.get(position).getFatPer100() +" gram");

        // Only hides controls and never shows them again; this holds for recycled rows because the
        // mode is the same for all rows.
        if(FROMPAGE.equals("SQUADEDIT") || FROMPAGE.equals("ALLEDIT")) {
            holder.rlEdit.setVisibility(View.GONE);
            holder.rlSubmitStatus.setVisibility(View.GONE);
        }
        if(FROMPAGE.equals("MYEDIT")) {

            // getAllowSubmit true shows "Submit", false shows "Re Submit".
            if(lstIngredient.get(position).getAllowSubmit())
                holder.txtSubmitStatus.setText("Submit");
            else
                holder.txtSubmitStatus.setText("Re Submit");

        }

        // The lambda captures position and reads the list when tapped.
        holder.imgEdit.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("INGREDIENTID",lstIngredient.get(position).getIngredientId());
            bundle.putString("ADDEDITSTATUS",FROMPAGE);
            ((MainActivity) context).loadFragment(new NourishMyIngredientAddEditFragment(), "NourishMyIngredientAddEdit", bundle);

        });

        holder.rlSubmitStatus.setOnClickListener(view -> {
            submitIngredient(lstIngredient.get(position).getIngredientId());
        });

    }

    /**
     * Does nothing but show Util.networkMsg when there is no connection.
     */
    private void submitIngredient(int IngredientId){

        if(Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String,Object> reqHash = new HashMap<>();
            reqHash.put("Key", Util.KEY_ABBBC);
            // Requires the session and user ids to be stored as integer strings in
            // SharedPreference.
            reqHash.put("UserSessionID",Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId","")));
            reqHash.put("UserId",Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId","")));
            reqHash.put("IngredientId",IngredientId);
            Call<JsonObject> jsonObjectCall = sessionService.submitIngredient(reqHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();

                    // A null body or a false Success flag only dismisses the dialog, with no
                    // message to the user.
                    if(response.body()!=null && response.body().get("Success").getAsBoolean()){
                        Toast.makeText(context, "Successfully Submitted",Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isForEdit",true);
                        ((MainActivity) context).loadFragment(new NourishSquadIngredientFragment(), "NourishMyIngredient", null);

                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();

                }
            });
        }else {
            Util.showToast(context,Util.networkMsg);
        }
    }
    @Override
    public int getItemCount() {
        // One row per ingredient; an empty list shows nothing.
        return lstIngredient.size();
    }

    /**
     * Looks up every field's view once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txtIngredientName;
        public TextView txtCalVal;
        public TextView txtProtienGram;
        public TextView txtCarbVal;
        public TextView txtFatVal;
        public RelativeLayout rlEdit;
        public RelativeLayout rlSubmitStatus;
        public TextView txtSubmitStatus;
        public ImageView imgEdit;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtIngredientName = (TextView) itemLayoutView.findViewById(R.id.txtIngredientName);
            txtCalVal = (TextView) itemLayoutView.findViewById(R.id.txtCalVal);
            txtProtienGram = (TextView) itemLayoutView.findViewById(R.id.txtProtienGram);
            txtCarbVal = (TextView) itemLayoutView.findViewById(R.id.txtCarbVal);
            txtFatVal = (TextView) itemLayoutView.findViewById(R.id.txtFatVal);
            rlEdit = (RelativeLayout) itemLayoutView.findViewById(R.id.rlEdit);
            rlSubmitStatus = (RelativeLayout) itemLayoutView.findViewById(R.id.rlSubmitStatus);
            txtSubmitStatus = (TextView) itemLayoutView.findViewById(R.id.txtSubmitStatus);
            imgEdit = (ImageView) itemLayoutView.findViewById(R.id.imgEdit);




        }
    }
}
