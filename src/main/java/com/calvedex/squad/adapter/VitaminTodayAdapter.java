/*
 * Draws today's vitamin rows from the AdapterModel list supplied through setDataToUI, which alone
 * sets the row count. Each bind picks a status icon from the done and total counts and an alarm
 * icon from the reminder ids. It then wires taps on the name, row, alarm and status views to the
 * OnClickVitaminListner set through setOnClickVitaminListner. While no listener is set, those taps
 * do nothing. updateReminder clears a row's reminder ids and redraws only that row, so its bell
 * turns inactive.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvedex.squad.R;
import com.calvedex.squad.fragment.vitamins.TodayVitaminFragment;
import com.calvedex.squad.model.response.GetVitaminTask;
import com.calvedex.squad.model.response.IndividualTask;
import com.calvedex.squad.model.response.UserVitaminModel;
import com.calvedex.squad.model.response.VitaminList;
import com.calvedex.squad.model.response.VitaminTaskList;
import com.calvedex.squad.model.vitamin.TodayModel;
import com.calvedex.squad.util.ProportionalImageView;
import com.calvedex.squad.view.TextViewOswaldRegular;
import com.calvedex.squad.view.TextViewRaleWay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VitaminTodayAdapter extends RecyclerView.Adapter<VitaminTodayAdapter.TodayViewHolder> {
    private Context context;
    private ArrayList<VitaminList> lists;
    private VitaminTaskList taskList;
    /**
     * Replaced by setTodayData, and its entries are the ones setAlarmIconAfterUpdate changes. Rows
     * are drawn from adapterModel, not from this list.
     */
    private ArrayList<TodayModel> listToday;
    private ArrayList<IndividualTask> list;
    private GetVitaminTask vitaminTask;
    ArrayList<UserVitaminModel> listModel;
    OnClickVitaminListner onClickVitaminListner;
    /**
     * Starts empty, so the adapter shows no rows until setDataToUI is called.
     */
    List<TodayVitaminFragment.AdapterModel> adapterModel;



    public VitaminTodayAdapter(Context context) {
        this.context = context;
        taskList = new VitaminTaskList();
        listToday = new ArrayList<>();
        adapterModel = new ArrayList<>();

    }

    public void setTodayData(ArrayList<TodayModel> listToday) {
        this.listToday = listToday;
        notifyDataSetChanged();

    }

    public void setOnClickVitaminListner(OnClickVitaminListner onClickVitaminListner) {
        this.onClickVitaminListner = onClickVitaminListner;
    }

    @NonNull
    @Override
    public TodayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vitamin_today, parent, false);
        return new TodayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TodayViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return adapterModel.size() > 0 ? adapterModel.size() : 0;
    }


    public class TodayViewHolder extends RecyclerView.ViewHolder {

        ProportionalImageView imgStatus;
        ImageView imgAlarm;
        TextViewRaleWay tvVitaminName;
        ProportionalImageView imgEdit;
        TextViewOswaldRegular tvDetailAmount;
        RelativeLayout rl_row;

        public TodayViewHolder(View itemView) {
            super(itemView);
            imgStatus = itemView.findViewById(R.id.imgStatus);
            imgAlarm = itemView.findViewById(R.id.imgAlarm);
            tvVitaminName = itemView.findViewById(R.id.tvVitaminName);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            tvDetailAmount = itemView.findViewById(R.id.tvDetailAmount);
            rl_row = itemView.findViewById(R.id.rl_row);
        }

        public void bind() {

            // getAdapterPosition is valid here because bind is only called from onBindViewHolder.
            final TodayVitaminFragment.AdapterModel modelAdapter = adapterModel.get(getAdapterPosition());
            // Missing counts fall back to 0 done of 1, which draws the empty status icon and clears
            // the detail text.
            int selected = 0;
            int total = 1;
            if(modelAdapter.getDoneCount()!= null){
                selected = modelAdapter.getDoneCount();
            }
            if(modelAdapter.getTotalCount() != null){
                total = modelAdapter.getTotalCount();
            }

            // The percentage uses integer division before it becomes a double, and a total count
            // of zero throws an ArithmeticException. Examples: 2 of 3 gives 200 / 3 = 66, 1 of 3
            // gives 33, and 3 of 3 gives 100.
            double percentDone = (selected * 100) / total;
            // Only exactly 100 shows the tick; done counts above the total give more than 100 and
            // are drawn like zero done.
            if (percentDone == 100) {
                // Every icon branch sets the same drawable either way, using setBackground above
                // SDK level 19 and setBackgroundDrawable otherwise.
                if (Build.VERSION.SDK_INT > 19) {
                    imgStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.tick_vitamin));

                }
                else{
                    imgStatus.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.tick_vitamin));
                }
                String details = String.valueOf(selected) + " of " + String.valueOf(total) + " complete";
                tvDetailAmount.setText(details);
            } else if (percentDone > 50 && percentDone < 100) {
                if (Build.VERSION.SDK_INT > 19) {
                    imgStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.two_third_circular));
                }
                else{
                    imgStatus.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.two_third_circular));
                }

                String details = String.valueOf(selected) + " of " + String.valueOf(total) + " complete";
                tvDetailAmount.setText(details);
            } else if (percentDone > 0 && percentDone <= 50) {
                if (Build.VERSION.SDK_INT > 19) {
                    imgStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.one_third_circle));
                }
                else{
                    imgStatus.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.one_third_circle));
                }

                String details = String.valueOf(selected) + " of " + String.valueOf(total) + " complete";
                tvDetailAmount.setText(details);
            } else {
                if (Build.VERSION.SDK_INT > 19) {
                    imgStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.notification_inactive));
                }
                else{
                    imgStatus.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.notification_inactive));
                }
                tvDetailAmount.setText("");
            }

            // The bell is active if either id is positive. The user vitamin model must be non-null
            // whenever the first check fails, because its getter is then dereferenced.
            if ((modelAdapter.get_reminderFrequencyId() != null && modelAdapter.get_reminderFrequencyId() > 0)
                    || (modelAdapter.getUserVitaminModel().getReminderVitaminId() != null && modelAdapter.getUserVitaminModel().getReminderVitaminId() > 0)) {
                if (Build.VERSION.SDK_INT > 19) {
                    // The background is cleared before the new drawable is set, and the same is
                    // done in each branch.
                    imgAlarm.setBackground(null);
                    imgAlarm.setBackground(ContextCompat.getDrawable(context, R.drawable.bell_notification));
                }
                else{
                    imgAlarm.setBackgroundDrawable(null);
                    imgAlarm.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bell_notification));
                }

            } else {
                if (Build.VERSION.SDK_INT > 19) {
                    imgAlarm.setBackground(null);
                    imgAlarm.setBackground(ContextCompat.getDrawable(context, R.drawable.notification_inactive));
                }
                else{
                    imgAlarm.setBackgroundDrawable(null);
                    imgAlarm.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.notification_inactive));
                }
            }


            tvVitaminName.setText(modelAdapter.getName());


            // The edit icon is set invisible further down on every bind, so this listener does not
            // fire while the icon is hidden.
            imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickVitaminListner != null){
                        TodayModel model = new TodayModel();
                        model.setVitaminId(modelAdapter.get_userVitaminId());
                        onClickVitaminListner.onEditClick(model);
                    }
                }
            });

            imgAlarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (onClickVitaminListner != null) {

                            // Passes the vitamin id and the row's current position. The caller can
                            // hand that position back to updateReminder to clear this row.
                            onClickVitaminListner.onSelect(modelAdapter.get_userVitaminId(), getAdapterPosition());

                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
            tvVitaminName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickVitaminListner != null){
                        TodayModel model = new TodayModel();
                        model.setVitaminId(modelAdapter.get_userVitaminId());
                        onClickVitaminListner.onClick(model);
                    }
                }
            });
            imgEdit.setVisibility(View.INVISIBLE);
            imgStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickVitaminListner != null){
                        // Today's date uses the device's default time zone and locale and is
                        // compared with the part before "T" in each task date.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        String stDate = dateFormat.format(calendar.getTime());
                        // The row is read again at click time, and onEditAmount is called once for
                        // each task dated today. If none match, nothing is called, and a null task
                        // date throws.
                        for (VitaminTaskList taskList : adapterModel.get(getAdapterPosition()).getVitaminTaskLists()) {
                            String[] arr = taskList.getTaskDate().split("T");
                            if (stDate.equals(arr[0])) {
                                TodayModel model = new TodayModel();
                                model.setVitaminId(modelAdapter.get_userVitaminId());
                                model.setTodayDate(modelAdapter.getTaskDate());
                                onClickVitaminListner.onEditAmount(taskList);
                                Log.e("Edit","Clicked");
                            }
                        }
                    }
                }
            });

            rl_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row acts like tapping the vitamin name.
                    tvVitaminName.performClick();
                }
            });

        }
    }

    /**
     * Stores the full user vitamin list and redraws every row.
     */
    public void setUserVitaminDetails(ArrayList<UserVitaminModel> listModel) {
        this.listModel = listModel;
        notifyDataSetChanged();
    }

    public interface OnClickVitaminListner {
        void onEditClick(TodayModel model);

        void onSelect(int vitaminId, int pos);

        void onClick(TodayModel model);

        void onClickUpdate(TodayModel calendarVitaminDay,int pos);

        void onEditAmount(VitaminTaskList taskList);
    }

    /**
     * Clears both reminder ids on the listToday entry at pos, then redraws every row. pos must be
     * a valid index into listToday.
     */
    public void setAlarmIconAfterUpdate(int vitaminId, int pos) {
        listToday.get(pos).getUserVitaminModel().setReminderFrequencyId(0);
        listToday.get(pos).getUserVitaminModel().setReminderVitaminId(0);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows as the same list object, not a copy, and redraws everything. A null list
     * throws in getItemCount.
     */
    public void setDataToUI(List<TodayVitaminFragment.AdapterModel> list) {
        this.adapterModel = list;
        notifyDataSetChanged();
    }

    /**
     * The only guard is an empty list, so a pos outside the list throws an
     * IndexOutOfBoundsException.
     */
    public void updateReminder(int vitaminId, int pos) {
        if(adapterModel.size() > 0){
            // Clearing both the frequency id and the reminder vitamin id makes the alarm check in
            // bind fail, so this row redraws with the inactive icon.
            adapterModel.get(pos).set_reminderFrequencyId(0);
            adapterModel.get(pos).getUserVitaminModel().setReminderFrequencyId(0);
            adapterModel.get(pos).getUserVitaminModel().setReminderVitaminId(0);
            adapterModel.get(pos).getUserVitaminModel().setFrequencyId(0);
            // Only this row is rebound, not the whole list.
            notifyItemChanged(pos);
        }
    }
}
