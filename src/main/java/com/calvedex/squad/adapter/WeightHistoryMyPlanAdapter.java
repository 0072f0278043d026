/*
 * Lists exercises by name, and each row's progress button loads that exercise's session history
 * into a pop-up dialog. A click builds a JSON request from the exercise id, a fixed key, and the
 * user and session ids kept in shared preferences. historyApi turns that request into a map and
 * sends it through SessionServiceImpl, showing a progress dialog until either callback fires. A
 * successful reply with at least one history entry goes to openHistoryDialog, which builds a
 * sectioned list with one HistorySection per entry. Each section has a date header, and its rows
 * show the set number, the weight in kilograms or pounds, and the reps.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.model.ExerciseHistoryModel;
import com.calvedex.squad.model.WeightHistoryPlanModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeightHistoryMyPlanAdapter extends RecyclerView.Adapter<WeightHistoryMyPlanAdapter.MyViewHolder> {
    Context context;
    /**
     * Kept as the caller passed it, so getItemCount and the click handler both read the caller's
     * current list.
     */
    List<WeightHistoryPlanModel.ExerciseList> lstExercise;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        TextView txtExerciseName;
        Button btnProgres;

        public MyViewHolder(View view) {
            super(view);
            txtExerciseName = view.findViewById(R.id.txtExerciseName);
            // The button's listener is set again on each bind, so a recycled row always requests
            // history for the exercise it now shows.
            btnProgres = view.findViewById(R.id.btnProgres);
        }
    }

    public WeightHistoryMyPlanAdapter(Context context, List<WeightHistoryPlanModel.ExerciseList> lstExercise) {
        this.context = context;
        this.lstExercise = lstExercise;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_weight_list_myplan, parent, false);
        return new WeightHistoryMyPlanAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The position is captured at bind time, and the click later reads the exercise at that
        // index in lstExercise.
        holder.txtExerciseName.setText(lstExercise.get(position).getExerciseName());
        holder.btnProgres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObject = new JSONObject();
                // Each put runs in order inside one try, so the first failure stops the rest. For
                // example, if the stored user id is empty, the request still carries ExerciseId,
                // Key and UserSessionID but no UserId, and historyApi is still called with it.
                try {
                    SharedPreference sharedPreference = new SharedPreference(context);
                    jsonObject.put("ExerciseId", lstExercise.get(position).getExerciseId());
                    jsonObject.put("Key", Util.KEY_ABBBC);
                    // Integer.parseInt throws NumberFormatException when the stored id is missing
                    // (default ""), and that is caught alongside JSONException below.
                    jsonObject.put("UserSessionID",
                            Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                    jsonObject.put("UserId",
                            Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                historyApi(jsonObject);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstExercise.size();
    }

    private void historyApi(JSONObject jsonObject) {
        try {
            // The JSON is converted into a map before the connection check, so a conversion
            // failure skips both the request and the offline toast.
            HashMap<String, Object> hmData = (HashMap) Util.jsonToMap(jsonObject);

            if (Util.checkConnection(context)) {
                SessionServiceImpl serviceSessionMain = new SessionServiceImpl(context);
                // The progress dialog is shown before the call is queued and dismissed first in
                // both onResponse and onFailure, so every finished call closes it.
                final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
                Call<ExerciseHistoryModel> jsonObjectCall = serviceSessionMain.squadSessionHistory(hmData);
                jsonObjectCall.enqueue(new Callback<ExerciseHistoryModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ExerciseHistoryModel> call,
                                           @NonNull Response<ExerciseHistoryModel> response) {
                        progressDialog.dismiss();
                        // Retrofit gives a null body for unsuccessful HTTP responses, and in that
                        // case nothing is shown beyond closing the progress dialog.
                        if (response.body() != null) {
                            Log.e("print history  success--", "fail");
                            if (response.body().getSuccess()) {
                                // Only a non-empty history list opens the dialog, and an empty
                                // list gives a "No history found" alert instead.
                                if (response.body().getSessionHistory().getSessionHistoryModels().size() > 0) {
                                    openHistoryDialog(response.body().getSessionHistory());
                                } else {
                                    Util.showDialog(context, "Alert", "No history found",
                                            false);
                                }
                            } else {
                                // When the success flag is false, the server's error message is
                                // shown as it stands.
                                Util.showDialog(context, "Alert", response.body().getErrorMessage(),
                                        false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ExerciseHistoryModel> call, @NonNull Throwable t) {
                        progressDialog.dismiss();
                        Log.e("print history fail json--", "fail");
                    }
                });
            } else
                Util.showToast(context, Util.networkMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the request is queued or skipped, so it logs the request body whether or not
        // a call was made.
        Log.e("print root json--->", jsonObject.toString() + "?");
    }

    /**
     * Builds the history dialog without a title bar, using the session name as its heading and the
     * close icon as its only dismiss control.
     */
    private void openHistoryDialog(ExerciseHistoryModel.SessionHistory sessionHistory) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_weight_history_dialog);

        RecyclerView rv_weight = dialog.findViewById(R.id.rv_weight);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        TextView txtName = dialog.findViewById(R.id.txtName);

        txtName.setText(sessionHistory.getSessionName());

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The dialog is shown before the adapter is attached, so the list fills in on the next
        // layout pass of the dialog's RecyclerView.
        dialog.show();

        SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();
        // Sections are added in response order, so the first history entry appears at the top,
        // each with its own header and set rows.
        for (int i = 0; i < sessionHistory.getSessionHistoryModels().size(); i++) {
            sectionAdapter.addSection(
                    new HistorySection(sessionHistory.getSessionHistoryModels().get(i).getSets(),
                            sessionHistory.getSessionHistoryModels().get(i).getDate()));
        }
        rv_weight.setLayoutManager(new LinearLayoutManager(context));
        rv_weight.setAdapter(sectionAdapter);
    }

    /**
     * One history entry drawn as one section: the header holds the reformatted date, and there is
     * one row per set in lstSet.
     */
    class HistorySection extends StatelessSection {

        List<String> itemList = Arrays.asList("Item1", "Item2", "Item3");
        List<ExerciseHistoryModel.SessionHistoryModel.Set> lstSet;
        /**
         * This parses the server timestamp, such as a date followed by 'T' and the time to the
         * second, and the next format prints it as weekday name, month name, two-digit day and
         * year. With SimpleDateFormat, "yyy" prints the full year.
         */
        SimpleDateFormat getDtFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat reqDtFormat = new SimpleDateFormat("EEEE MMMM dd yyy");
        String date, dateNew;

        public HistorySection(List<ExerciseHistoryModel.SessionHistoryModel.Set> lstSet, String date) {
            super(new SectionParameters.Builder(R.layout.adapter_exercise_history)
                    .headerResourceId(R.layout.header_exercise_history)
                    .build());

            this.lstSet = lstSet;
            this.date = date;
            try {
                // The date is formatted once here and not at each bind. If parsing fails, dateNew
                // stays null and the header is bound with null.
                dateNew = reqDtFormat.format(getDtFormat.parse(this.date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getContentItemsTotal() {
            return lstSet.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new MyItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyItemViewHolder itemHolder = (MyItemViewHolder) holder;

            // Positions here count from the start of this section, so the first set of every
            // section shows "1".
            itemHolder.txtSetVal.setText(position + 1 + "");

            SharedPreference sharedPreference = new SharedPreference(context);
            // Unit preference "0" or "1" shows kilograms, anything else converts to pounds
            if (sharedPreference.read("unitp", "").equals("0") || sharedPreference.read("unitp", "")
                    .equals("1")) {
                // In kilograms, the stored weight is shown as it is. For example, "62.5" becomes
                // "62.50 kg", and a value of exactly zero shows "N/A" instead of "0.00 kg".
                String doubleStr = lstSet.get(position).getWeight();
                double doubleVal = Double.parseDouble(doubleStr);
                if (doubleVal == 0.0) {
                    itemHolder.txtWeightVal.setText("N/A");
                } else {
                    // String.format uses the default locale, so the decimal separator follows the
                    // device settings.
                    itemHolder.txtWeightVal.setText(String.format("%.2f", doubleVal) + " kg");
                }
            } else {
                double poundVal = 2.2046226218;
                // Converts using 2.2046226218 lb per kg. For example, 50 becomes 110.2311… and
                // shows as "110.23 lb". The product is zero only when the stored weight is zero,
                // which again shows "N/A".
                double pound = Double.parseDouble(lstSet.get(position).getWeight()) * poundVal;
                if (pound == 0.0) {
                    itemHolder.txtWeightVal.setText("N/A");
                } else {
                    itemHolder.txtWeightVal.setText(String.format("%.2f", pound) + " lb");
                }
            }

            // As the weight sheet saves a set, Rep holds the goal and RepGoal the reps done, so Rep
            // goes into the rep-goal view and RepGoal into the rep view.
            itemHolder.txtRepGoalVal.setText(lstSet.get(position).getRep());
            itemHolder.txtRepVal.setText(lstSet.get(position).getRepGoal());
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // The header text comes from the date computed in the constructor, so it does not
            // change across rebinds.
            headerViewHolder.txtHeader.setText(dateNew);
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {

            private final TextView txtHeader;
            private RelativeLayout rlAdd;

            HeaderViewHolder(View view) {
                super(view);

                txtHeader = view.findViewById(R.id.txtHeader);
            }
        }

        class MyItemViewHolder extends RecyclerView.ViewHolder {

            private final TextView txtSetVal, txtWeightVal, txtRepGoalVal, txtRepVal;

            public MyItemViewHolder(View view) {
                super(view);

                txtSetVal = view.findViewById(R.id.txtSetVal);
                txtWeightVal = view.findViewById(R.id.txtWeightVal);
                txtRepGoalVal = view.findViewById(R.id.txtRepGoalVal);
                // The item holder looks up these four text views once, so each bind only sets
                // their text.
                txtRepVal = view.findViewById(R.id.txtRepVal);
            }
        }
    }
}
