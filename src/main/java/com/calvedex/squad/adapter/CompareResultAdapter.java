/*
 * Lists a user's tracked body records as rows of a date and labelled value pairs, with edit and
 * delete buttons on each row. The `origin` string is fixed when the adapter is built and chooses
 * which list is read and which labels and values are shown. "Weight" and "Measurement" use the
 * body-composition list; any other origin uses the reference-clothing list, with "RefTop" and
 * "RefPant" filled in. Edit serialises the row's model to JSON and opens `AddEditBodyComposition`
 * through `MainActivity`. Delete calls the finisher service, shows a success dialog, and on
 * confirmation asks the parent `CompareResultHomeFragment` to reload the list that matches the
 * origin.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditBodyComposition;
import com.calvedex.squad.fragment.CompareResultHomeFragment;
import com.calvedex.squad.model.response.BodyWeightTrackModel;
import com.calvedex.squad.model.response.DeleteTrackCompareModel;
import com.calvedex.squad.model.response.ReferencePantModelTrack;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompareResultAdapter extends RecyclerView.Adapter<CompareResultAdapter.MyViewHolder> {
    /**
     * Rows for the "Weight" and "Measurement" origins; only the first constructor sets it.
     */
    List<BodyWeightTrackModel.BodyCompositionWeight> lstData;
    /**
     * Read on every bind, count and click, so it must match the constructor that was used;
     * otherwise the list being read is null.
     */
    String origin;
    Context context;
    /**
     * Rows for the reference-clothing origins; only the second constructor sets it.
     */
    List<ReferencePantModelTrack.BodyClothModel> lstDataRefTop;
    /**
     * Receives the reload request after a confirmed delete.
     */
    private CompareResultHomeFragment parentFragment;

    public CompareResultAdapter(Context activity, List<BodyWeightTrackModel.BodyCompositionWeight> body_weight_details, String origin, CompareResultHomeFragment parentFragment) {
        context = activity;
        lstData = body_weight_details;
        this.origin = origin;
        this.parentFragment = parentFragment;
    }

    /**
     * Fills the clothing list and stores `referenceTop` as the origin, leaving `lstData` null.
     */
    public CompareResultAdapter(Context activity, List<ReferencePantModelTrack.BodyClothModel> bodyClothList, String referenceTop, String s, CompareResultHomeFragment parentFragment) {
        context = activity;
        lstDataRefTop = bodyClothList;
        origin = referenceTop;
        this.parentFragment = parentFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_measurement_track, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The origin does not change between rows, so every row of one adapter takes the same
        // branch, and a recycled view never mixes layouts.
        if (origin.equals("Measurement") || origin.equals("Weight")) {
            // The date value is made a string, so a null date becomes "null", which does not parse
            // and shows as an empty date.
            holder.txtDate.setText(changeDateFormat("" + lstData.get(position).getDateAdded()));
            if (origin.equals("Weight")) {
                holder.txtL1.setText("Weight");
                holder.txtL2.setText("Body Fat%");
                holder.txtL3.setText("Body Fat");
                holder.txtL4.setText("Lean Muscle");
                holder.txtAns1.setText("" + lstData.get(position).getBodyWeight());
                holder.txtAns2.setText("" + lstData.get(position).getBodyFatPercentage());
                holder.txtAns3.setText("" + lstData.get(position).getBodyFatKgs());
                holder.txtAns4.setText("" + lstData.get(position).getMuscleKg());
                // `INVISIBLE` rather than `GONE` keeps the space of the fifth and sixth pairs, so
                // the four weight values line up as measurement rows do.
                holder.txtL5.setVisibility(View.INVISIBLE);
                holder.txtL6.setVisibility(View.INVISIBLE);
                holder.txtAns5.setVisibility(View.INVISIBLE);
                holder.txtAns6.setVisibility(View.INVISIBLE);
            } else if (origin.equals("Measurement")) {
                // Measurement uses all six label and value pairs, the last one being the total.
                holder.txtL1.setText("Chest");
                holder.txtL2.setText("Stomach");
                holder.txtL3.setText("Hips");
                holder.txtL4.setText("Leg");
                holder.txtL5.setText("Arm");
                holder.txtL6.setText("Total");
                holder.txtAns1.setText("" + lstData.get(position).getChest());
                holder.txtAns2.setText("" + lstData.get(position).getStomach());
                holder.txtAns3.setText("" + lstData.get(position).getHips());
                holder.txtAns4.setText("" + lstData.get(position).getLeg());
                holder.txtAns5.setText("" + lstData.get(position).getArm());
                holder.txtAns6.setText("" + lstData.get(position).getTotal());
            }
        } else {
            // Any origin other than "Measurement" or "Weight" reads the clothing list, but only
            // "RefTop" and "RefPant" fill in the labels below.
            holder.txtDate.setText(changeDateFormat("" + lstDataRefTop.get(position).getDateAdded()));
            if (origin.equals("RefTop") || origin.equals("RefPant")) {
                holder.txtL1.setText("Brand");
                holder.txtL2.setText("Size");
                holder.txtL3.setText("How do they feel?");
                // Brand and size are set directly without `"" +`, so a null leaves the text view
                // empty instead of showing "null".
                holder.txtAns1.setText(lstDataRefTop.get(position).getBrand());
                holder.txtAns2.setText(lstDataRefTop.get(position).getPantSize());
                // The feel code 1 to 4 becomes a label, so 2 shows "Looser"; any other code sets
                // no text.
                if (lstDataRefTop.get(position).getFeel() == 1) {
                    holder.txtAns3.setText("Tighter");
                } else if (lstDataRefTop.get(position).getFeel() == 2) {
                    holder.txtAns3.setText("Looser");
                } else if (lstDataRefTop.get(position).getFeel() == 3) {
                    holder.txtAns3.setText("The Same");
                } else if (lstDataRefTop.get(position).getFeel() == 4) {
                    holder.txtAns3.setText("Start Reference");
                }
                // Clothing records use three pairs only, so the lower header and answer rows are
                // removed from the layout.
                holder.llHeaderAnsBelow.setVisibility(View.GONE);
                holder.llHeaderBelow.setVisibility(View.GONE);

            }
        }
        // Delete sends the id that matches the row's list: the body composition id for weight and
        // measurement, otherwise the reference cloth data id.
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (origin.equals("Measurement") || origin.equals("Weight")) {
                    deleteBodyCompositionApi(lstData.get(position).getBodyCompositionId());
                } else {
                    deleteReferencApi(lstDataRefTop.get(position).getReferenceClothDataId());
                }

            }
        });
        // Each of the four origins has its own mode string, so the editor knows which kind of
        // record it received as JSON in "data". Other origins do nothing.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (origin.equals("Weight")) {
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("mode", "weight_edit_compare");
                    // Gson serialises the whole row model, so the editor gets every field without
                    // its own server call.
                    bundle.putString("data", gson.toJson(lstData.get(position)));
                    ((MainActivity) context).loadFragment(new AddEditBodyComposition(), "AddEditBodyComposition", bundle);
                } else if (origin.equals("Measurement")) {
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("mode", "measure_edit_compare");
                    bundle.putString("data", gson.toJson(lstData.get(position)));
                    ((MainActivity) context).loadFragment(new AddEditBodyComposition(), "AddEditBodyComposition", bundle);
                } else if (origin.equals("RefTop")) {
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("mode", "ref_top_edit_compare");
                    bundle.putString("data", gson.toJson(lstDataRefTop.get(position)));
                    ((MainActivity) context).loadFragment(new AddEditBodyComposition(), "AddEditBodyComposition", bundle);
                } else if (origin.equals("RefPant")) {
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("mode", "ref_pant_edit_compare");
                    bundle.putString("data", gson.toJson(lstDataRefTop.get(position)));
                    ((MainActivity) context).loadFragment(new AddEditBodyComposition(), "AddEditBodyComposition", bundle);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the same origin rule as binding, so the two always read the same list.
        if (origin.equals("Measurement") || origin.equals("Weight")) {
            return lstData.size();
        }
        return lstDataRefTop.size();

    }

    /**
     * Turns a server timestamp of the form "yyyy-MM-dd HH:mm:ss" into "dd/MM/yyyy". The time of
     * day is dropped, and text that does not parse gives an empty string.
     */
    private String changeDateFormat(String oldDate) {
        String newDate = "";
        SimpleDateFormat sdfreq = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfGet = new SimpleDateFormat("dd/MM/yyyy");
        Date mDate = null;
        try {
            // A `ParseException` is only printed, which leaves `mDate` null and the result empty.
            mDate = sdfreq.parse(oldDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (mDate != null) {
            newDate = sdfGet.format(mDate);
        }
        return newDate;
    }

    //delete reference
    private void deleteReferencApi(final int dataId) {
        if (Connection.checkConnection(context)) {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedObj = new SharedPreference(context);
            HashMap<String, Object> hashReq = new HashMap<>();
            // The request carries the app key, the stored session id ("" if none) and the record
            // id.
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID",sharedObj.read("UserSessionID",""));
            hashReq.put("DataId", dataId);
            FinisherServiceImpl hubService = new FinisherServiceImpl(context);
            Call<DeleteTrackCompareModel> serverCall = hubService.deleteRefrence(hashReq);
            // The request runs asynchronously; both callbacks arrive on the main thread, where
            // dismissing the dialog and showing alerts is allowed.
            serverCall.enqueue(new Callback<DeleteTrackCompareModel>() {
                @Override
                public void onResponse(Call<DeleteTrackCompareModel> call, Response<DeleteTrackCompareModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");

                    // Only a present body with a true success flag shows the confirmation dialog;
                    // other replies close the progress dialog and nothing more.
                    if (response.body() != null && response.body().getSuccess()) {
                        final AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                        alertDialogCustom.ShowDialog("Alert", "Success", true);
                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                            @Override
                            public void onDone(String taskName) {
                                // The parent fragment reloads the list for this origin, so the
                                // deleted record drops out once the refreshed data arrives.
                                if (origin.equals("RefTop")) {
                                    parentFragment.getBodyRefrencesTopDetail();
                                }else if(origin.equals("RefPant")){
                                    parentFragment.getBodyRefrencesPantDetail();
                                }
                            }

                            @Override
                            public void onCancel(String taskName) {

                            }
                        });

                    }

                }

                @Override
                public void onFailure(Call<DeleteTrackCompareModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();

                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }

    }

    /**
     * Works like the reference delete but calls the body-composition endpoint and, after
     * confirmation, reloads weight or measurement data by origin.
     */
    private void deleteBodyCompositionApi(final int dataId) {
        if (Connection.checkConnection(context)) {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedObj = new SharedPreference(context);
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedObj.read("UserSessionID",""));
            // The same key, session and `DataId` fields as the reference delete; only the service
            // method differs.
            hashReq.put("DataId", dataId);
            FinisherServiceImpl hubService = new FinisherServiceImpl(context);
            Call<DeleteTrackCompareModel> serverCall = hubService.deleteBodyComposition(hashReq);
            serverCall.enqueue(new Callback<DeleteTrackCompareModel>() {
                @Override
                public void onResponse(Call<DeleteTrackCompareModel> call, Response<DeleteTrackCompareModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");

                    if (response.body() != null && response.body().getSuccess()) {
                        final AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                        alertDialogCustom.ShowDialog("Alert", "Success", true);
                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                            @Override
                            public void onDone(String taskName) {
                                // "Weight" reloads weight data and "Measurement" reloads
                                // measurements; no other origin reaches this method.
                                if (origin.equals("Weight")) {
                                    parentFragment.getBodyWeightApi();
                                }else if(origin.equals("Measurement")){
                                    parentFragment.getBodyMeasureMentApi();
                                }
                            }

                            @Override
                            public void onCancel(String taskName) {

                            }
                        });

                    }

                }

                @Override
                public void onFailure(Call<DeleteTrackCompareModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();

                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }

    }

    /**
     * Caches the row's views once at creation. Labels `txtL1` to `txtL6` pair with values
     * `txtAns1` to `txtAns6`.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate;
        TextView txtL1;
        TextView txtL2;
        TextView txtL3;
        TextView txtL4;
        TextView txtL5;
        TextView txtL6;
        TextView txtAns1;
        TextView txtAns2;
        TextView txtAns3;
        TextView txtAns4;
        TextView txtAns5;
        TextView txtAns6;
        RelativeLayout rl5;
        RelativeLayout rl6;
        private ImageButton imgDel;
        private LinearLayout llHeaderBelow;
        /**
         * Removed from layout for clothing rows, together with `llHeaderBelow`.
         */
        private LinearLayout llHeaderAnsBelow;
        private ImageButton imgEdit;

        public MyViewHolder(View view) {
            super(view);

            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtL1 = (TextView) view.findViewById(R.id.txtL1);
            txtL2 = (TextView) view.findViewById(R.id.txtL2);
            txtL3 = (TextView) view.findViewById(R.id.txtL3);
            txtL4 = (TextView) view.findViewById(R.id.txtL4);
            txtL5 = (TextView) view.findViewById(R.id.txtL5);
            txtL6 = (TextView) view.findViewById(R.id.txtL6);
            txtAns1 = (TextView) view.findViewById(R.id.txtAns1);
            txtAns2 = (TextView) view.findViewById(R.id.txtAns2);
            txtAns3 = (TextView) view.findViewById(R.id.txtAns3);
            txtAns4 = (TextView) view.findViewById(R.id.txtAns4);
            txtAns5 = (TextView) view.findViewById(R.id.txtAns5);
            txtAns6 = (TextView) view.findViewById(R.id.txtAns6);
            rl5 = (RelativeLayout) view.findViewById(R.id.rl5);
            rl6 = (RelativeLayout) view.findViewById(R.id.rl6);
            imgDel = (ImageButton) view.findViewById(R.id.imgDel);
            llHeaderBelow = (LinearLayout) view.findViewById(R.id.llHeaderBelow);
            llHeaderAnsBelow = (LinearLayout) view.findViewById(R.id.llHeaderAnsBelow);
            imgEdit = (ImageButton) view.findViewById(R.id.imgEdit);

        }
    }
}
