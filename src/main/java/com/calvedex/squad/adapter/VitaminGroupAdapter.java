/*
 * Shows each of the user's vitamins as a selectable row and opens a group-reminder dialog when a
 * row is tapped. setReminderData replaces the list, resets a parallel list of false flags and
 * redraws. The selected state is stored on the model objects. prev remembers the last tapped
 * position so its flag can be cleared, and every tap redraws all rows, which reapplies the
 * background colours. The dialog gets the tapped vitamin as JSON, and its group result is passed
 * on to the DataPassListner given to the constructor.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvedex.squad.R;
import com.calvedex.squad.dialog.CustomDialogGroupReminder;
import com.calvedex.squad.model.request.AddUpdateVitaminRequest;
import com.calvedex.squad.model.response.UserVitaminModel;
import com.calvedex.squad.view.TextViewRaleWay;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VitaminGroupAdapter extends RecyclerView.Adapter<VitaminGroupAdapter.GroupViewHolder> {

    private Context context;
    List<UserVitaminModel> list;
    private VitaminGroupAdapter.DataPassListner listner;
    ArrayList<Boolean> selected = new ArrayList<>();
    /**
     * As an int field it starts at 0, so the first tap always clears item 0's selected flag,
     * whichever row is tapped.
     */
    private int prev;

    public VitaminGroupAdapter(Context context, VitaminGroupAdapter.DataPassListner listener) {
        this.context = context;
        list = new ArrayList<>();
        this.listner = listener;
    }

    public void setReminderData(List<UserVitaminModel> addUpdateUserVitaminList) {
        // The given list is stored as the same object, not copied, and a null list throws a
        // NullPointerException in the loop below.
        this.list = addUpdateUserVitaminList;
        if (selected.size() > 0) {
            selected.clear();
        }
        for (UserVitaminModel model : addUpdateUserVitaminList) {
            selected.add(false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VitaminGroupAdapter.GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_reminder, parent, false);
        return new VitaminGroupAdapter.GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VitaminGroupAdapter.GroupViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return list.size() > 0 ? list.size() : 0;
    }

    public interface DataPassListner {
        void onDataClick(AddUpdateVitaminRequest request);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextViewRaleWay tvGroupReminderName;
        private LinearLayout ll_group_main;

        public GroupViewHolder(View itemView) {
            super(itemView);
            tvGroupReminderName = itemView.findViewById(R.id.tvGroupReminderName);
            ll_group_main = itemView.findViewById(R.id.ll_group_main);
        }

        public void bind() {
            // getAdapterPosition is valid here because bind is only called from onBindViewHolder.
            int pos = getAdapterPosition();
            UserVitaminModel userVitamin = list.get(pos);

            // The value is read once at bind time and the click listener uses this captured copy.
            // It stays current because every tap calls notifyDataSetChanged, which rebinds all
            // rows.
            boolean selection = userVitamin.isSelected();
            if (userVitamin.getRemindersAttached() > 0) {
                if (userVitamin.getAttachedVitamins() != null && userVitamin.getAttachedVitamins().size() > 0) {
                    String name = userVitamin.getVitaminName();
                    // The " (Grouped)" suffix is added only when exactly one reminder is attached
                    // and the attached vitamins list is non-empty. A count of 2 or more shows the
                    // plain name.
                    if (userVitamin.getRemindersAttached() == 1) {
                        name += " (Grouped)";
                    }
                    tvGroupReminderName.setText(name);
                } else {
                    tvGroupReminderName.setText(userVitamin.getVitaminName());
                }

            } else {
                tvGroupReminderName.setText(userVitamin.getVitaminName());
            }

            // A selected row gets the lb_tv_white colour and an unselected row gets white.
            if (selection) {
                ll_group_main.setBackgroundColor(ContextCompat.getColor(context, R.color.lb_tv_white));
            } else {
                ll_group_main.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            ll_group_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selection) {
                        // Tapping a selected row deselects it, and a different previously tapped
                        // row is cleared as well. Example: prev is 3 and row 2 is tapped while
                        // selected, so rows 3 and 2 are cleared and prev becomes 2.
                        if (prev >= 0 && prev != pos) {
                            list.get(prev).setSelected(false);
                            prev = pos;
                        }
                        list.get(pos).setSelected(false);
                        VitaminGroupAdapter.this.notifyDataSetChanged();
                    } else {
                        // Tapping an unselected row clears the previous row and selects this one.
                        // Example: prev is 0 and row 3 is tapped, so row 0 is cleared, row 3 is
                        // selected and prev becomes 3.
                        if (prev >= 0) {
                            list.get(prev).setSelected(false);
                            prev = pos;
                        }
                        list.get(pos).setSelected(true);
                        VitaminGroupAdapter.this.notifyDataSetChanged();
                    }
                    CustomDialogGroupReminder reminder = new CustomDialogGroupReminder();
                    // The context must be an AppCompatActivity, or the tap throws a
                    // ClassCastException.
                    FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
                    Bundle bundle = new Bundle();
                    Gson gson = new Gson();
                    // userVitamin is the object taken from list at pos during bind, so the JSON
                    // already includes the selected flag changed above.
                    String data = gson.toJson(userVitamin, UserVitaminModel.class);
                    bundle.putString("data", data);
                    reminder.setArguments(bundle);

                    reminder.show(manager, "group");
                    // The listener is attached after show(). A group result is passed on only when
                    // a DataPassListner was given, and single-reminder results are ignored.
                    reminder.setReminderListner(new CustomDialogGroupReminder.OnDialogReminderListner() {
                        @Override
                        public void onGroupReminder(AddUpdateVitaminRequest request) {
                            if (listner != null) {
                                listner.onDataClick(request);
                            }
                        }

                        @Override
                        public void onSingleReminder(JSONObject object) {

                        }
                    });
                }
            });
        }
    }
}
