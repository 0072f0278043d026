/*
 * Shows a goal's reminders as a vertical timeline where each row has a date, a check circle for
 * whether the action was done, a bracket image linking runs of consecutive done reminders, and an
 * optional round badge with a total. The bracket shape for a row is chosen from the run of done
 * reminders ending at that row and from whether the next reminder is done, using totalIndex,
 * startIndex and nextIndex as scratch state rewritten on every bind. Tapping a circle flips the
 * model's done flag, has the owning AddEditGoalFragment repopulate the history from the list, and
 * appends the reminder id to the fragment's pending save list. ChangeActionReminderStatusAPI is a
 * server-side variant that flips the flag only after a successful response.
 */
package com.calvedex.squad.adapter;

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
import com.calvedex.squad.fragment.AddEditGoalFragment;
import com.calvedex.squad.model.request.ActionHistorySave;
import com.calvedex.squad.model.response.SetSelectActionVisionModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoalActionHistoryAdapter extends RecyclerView.Adapter<GoalActionHistoryAdapter.ViewHolder> {
    List<SetSelectActionVisionModel.GoalMindsetReminderMasterDetail> goalMindsetReminderMasterDetails;
    Context context;
    /**
     * These counters are worked out again from the data on each bind, so the bracket shapes come
     * out right in any bind order.
     */
    int totalIndex = 0;
    int startIndex = -1;
    int nextIndex = -1;
    SimpleDateFormat format, simpleDateFormat;
    AddEditGoalFragment addEditGoalFragment;

    public GoalActionHistoryAdapter(List<SetSelectActionVisionModel.GoalMindsetReminderMasterDetail> goalMindsetReminderMasterDetails,
                                    Context context, AddEditGoalFragment addEditGoalFragment) {
        this.goalMindsetReminderMasterDetails = goalMindsetReminderMasterDetails;
        this.context = context;
        this.addEditGoalFragment = addEditGoalFragment;
        // format reads reminder timestamps in yyyy-MM-dd'T'HH:mm:ss form; simpleDateFormat renders
        // them as an abbreviated month and a day.
        format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat = new SimpleDateFormat("MMM dd");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goalactionhistory, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // If the timestamp does not parse, the stack trace is printed and txtDate is left with
            // whatever text it already had.
            holder.txtDate.setText(simpleDateFormat.format(format.parse(goalMindsetReminderMasterDetails.get(position).getReminderDatetime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (goalMindsetReminderMasterDetails.get(position).getIsAction()) {
            startIndex = 0;
            totalIndex = 1;
            // Counts backwards over the unbroken run of done reminders that ends here, so
            // totalIndex is the run length including this row; with done flags false, true, true
            // at positions 0 to 2, binding position 2 stops at position 0 and yields 2.
            for (int i = position - 1; i >= 0 && goalMindsetReminderMasterDetails.get(i).getIsAction(); i--) {
                totalIndex = totalIndex + 1;
            }
            holder.imgCheckUncheck.setBackgroundResource(R.drawable.circle_pink_checked);
        } else {
            startIndex = -1;
            totalIndex = 0;
            holder.imgBracket.setBackgroundResource(0);
            holder.imgCheckUncheck.setBackgroundResource(R.drawable.circle_pink_uncheck);
        }

        // Whether the following reminder is also marked as done
        if (position <= goalMindsetReminderMasterDetails.size() - 2) {
            // Reached only when position + 1 is in range; the last row takes the outer else branch
            // and always gets nextIndex -1.
            if (goalMindsetReminderMasterDetails.get(position + 1).getIsAction()) {
                nextIndex = 0;
            } else {
                nextIndex = -1;
            }
        } else {
            nextIndex = -1;
        }

        // For a done row, the run length and the next row pick the bracket: with done flags false,
        // true, true, true, false at positions 0 to 4, position 1 (run 1, next done) gets corner_1
        // to open the bracket, position 2 (run 2, next done) gets line, and position 3 (run 3,
        // next not done) gets corner_2 to close it. A done row with no done reminder on either
        // side gets no bracket.
        if (goalMindsetReminderMasterDetails.get(position).getIsAction()) {
            if (startIndex == 0 && totalIndex == 1 && nextIndex == 0) {
                holder.imgBracket.setBackgroundResource(R.drawable.corner_1);
                holder.rlBracketNumber.setBackgroundResource(0);
                holder.txtBracketNumber.setText("");
            } else if (startIndex == 0 && totalIndex == 1 && nextIndex == -1) {
                holder.imgBracket.setBackgroundResource(0);
                holder.rlBracketNumber.setBackgroundResource(0);
                holder.txtBracketNumber.setText("");
            } else if (startIndex == 0 && totalIndex > 1 && nextIndex == 0) {
                holder.imgBracket.setBackgroundResource(R.drawable.line);
                holder.rlBracketNumber.setBackgroundResource(0);
                holder.txtBracketNumber.setText("");
            } else if (startIndex == 0 && totalIndex > 1 && nextIndex == -1) {
                // Unlike the other branches, the closing corner leaves the badge untouched here;
                // the isCircleShow check below sets or clears it for every row.
                holder.imgBracket.setBackgroundResource(R.drawable.corner_2);
            } else {
                holder.imgBracket.setBackgroundResource(0);
                holder.rlBracketNumber.setBackgroundResource(0);
                holder.txtBracketNumber.setText("");
            }
        } else {
            holder.imgBracket.setBackgroundResource(0);
            holder.rlBracketNumber.setBackgroundResource(0);
            holder.txtBracketNumber.setText("");
        }

        // The badge follows only the model's isCircleShow flag and getTotalvalue, whatever
        // isAction is. It runs after the bracket branches, so it decides the badge's final state.
        if (goalMindsetReminderMasterDetails.get(position).isCircleShow == true) {
            holder.rlBracketNumber.setBackgroundResource(R.drawable.round);
            holder.txtBracketNumber.setText("" + goalMindsetReminderMasterDetails.get(position).getTotalvalue());
        } else {
            holder.rlBracketNumber.setBackgroundResource(0);
            holder.txtBracketNumber.setText("");
        }

        // The click handler uses the position captured at bind time. Each tap appends a new
        // ActionHistorySave, so tapping the same reminder twice leaves two entries with the same
        // reminder id in the fragment's list.
        holder.imgCheckUncheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goalMindsetReminderMasterDetails.get(position).getIsAction()) {
                    goalMindsetReminderMasterDetails.get(position).setIsAction(false);
                } else {
                    goalMindsetReminderMasterDetails.get(position).setIsAction(true);
                }
                addEditGoalFragment.populateActionHistory(goalMindsetReminderMasterDetails);
                ActionHistorySave actionHistorySave = new ActionHistorySave();
                actionHistorySave.setReminderID(goalMindsetReminderMasterDetails.get(position).getGoalMindsetReminderMasterId());
                addEditGoalFragment.getGlobalActionHistorySaveArrayList().add(actionHistorySave);
            }
        });
    }

    /**
     * Sends ReminderID, Key and the stored UserSessionID to changeActionReminderStatusAPI behind a
     * progress dialog, or shows the network toast when Util.checkConnection fails. STATUS is the
     * reminder's done flag before the change: on a response whose body has a true SuccessFlag, the
     * flag at POSITION is set to the opposite of STATUS and the fragment repopulates. Any other
     * response, or a network failure, only dismisses the dialog.
     */
    private void ChangeActionReminderStatusAPI(Integer goalMindsetReminderMasterId, final Integer POSITION, final boolean STATUS) {

        if (Util.checkConnection(context)) {

            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");

            final SharedPreference sharedPreference = new SharedPreference(context);

            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("ReminderID", goalMindsetReminderMasterId);
            reqHash.put("Key", Util.KEY);
            // A numeric UserSessionID must already be stored; with the empty default,
            // Integer.parseInt throws NumberFormatException before any request is made.
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));

            final FinisherServiceImpl finisherService = new FinisherServiceImpl(context);

            Call<JsonObject> jsonObjectCall = finisherService.changeActionReminderStatusAPI(reqHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().has("SuccessFlag") && response.body().get("SuccessFlag").getAsBoolean()) {
                        if (STATUS) {
                            goalMindsetReminderMasterDetails.get(POSITION).setIsAction(false);
                        } else {
                            goalMindsetReminderMasterDetails.get(POSITION).setIsAction(true);
                        }
                        addEditGoalFragment.populateActionHistory(goalMindsetReminderMasterDetails);
                    }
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
        return goalMindsetReminderMasterDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtDate, txtBracketNumber;
        public ImageView imgCheckUncheck, imgBracket;
        public RelativeLayout rlBracketNumber;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtDate = (TextView) itemLayoutView.findViewById(R.id.txtDate);
            txtBracketNumber = (TextView) itemLayoutView.findViewById(R.id.txtBracketNumber);
            imgCheckUncheck = (ImageView) itemLayoutView.findViewById(R.id.imgCheckUncheck);
            imgBracket = (ImageView) itemLayoutView.findViewById(R.id.imgBracket);
            rlBracketNumber = (RelativeLayout) itemLayoutView.findViewById(R.id.rlBracketNumber);
        }
    }
}
