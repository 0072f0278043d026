/*
 * Lists personal challenge reminders as rows with a formatted date and a check icon, and lets the
 * user toggle each one. Binding reads each reminder's date and action flag from the adapter's
 * list. A tap records the reminder's master id in the fragment's globalLstTotalTaskvalue and flips
 * the action flag on an entry of the fragment's globalPersonalChallangeList at the mirrored index.
 * The adapter therefore writes into state owned by the fragment, and both of those lists must
 * exist before any tap.
 */
package com.calvedex.squad.adapter.personalchallenge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.fragment.PersonalChallengeCalenderViewFragment;
import com.calvedex.squad.model.response.PersonalChallengeCalenderGetModel;
import com.calvedex.squad.util.SharedPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PersonalChallengeCalenderViewAdapter extends RecyclerView.Adapter<PersonalChallengeCalenderViewAdapter.MyViewHolder> {

    /**
     * Display pattern for the row date: full weekday name, full month name and two-digit day, in
     * the default locale.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE MMMM dd");
    /**
     * Pattern the reminder datetime strings arrive in. SimpleDateFormat instances are not
     * thread-safe, and here both are used only from onBindViewHolder.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    Context context;
    List<PersonalChallengeCalenderGetModel.GoalMindsetReminderMasterDetail> lstChallenge;
    PersonalChallengeCalenderViewFragment personalChallengeCalenderViewFragment;
    SharedPreference sharedPreference;
    FinisherServiceImpl finisherService;

    public PersonalChallengeCalenderViewAdapter(Context context, List<PersonalChallengeCalenderGetModel.GoalMindsetReminderMasterDetail> lstChallenge, PersonalChallengeCalenderViewFragment personalChallengeCalenderViewFragment) {
        this.context = context;
        this.lstChallenge = lstChallenge;
        this.personalChallengeCalenderViewFragment = personalChallengeCalenderViewFragment;
        sharedPreference = new SharedPreference(context);
        finisherService = new FinisherServiceImpl(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_personalchallengecalenderview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        try {
            // A string that does not match the input pattern throws ParseException, which is
            // logged, and the date text keeps its previous value.
            holder.txtChallengeDate.setText(simpleDateFormat.format(format.parse(lstChallenge.get(position).getReminderDatetime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The icon shows the flag as it is at bind time: ps_checked when true, ps_unchecked when
        // false.
        if (lstChallenge.get(position).getIsAction()) {
            holder.imgCheckUncheck.setBackgroundResource(R.drawable.ps_checked);
        } else {
            holder.imgCheckUncheck.setBackgroundResource(R.drawable.ps_unchecked);
        }

        holder.imgCheckUncheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is added on every tap, whether the tap checks or unchecks, so the
                // fragment sees each toggle as a change to this reminder.
                personalChallengeCalenderViewFragment.globalLstTotalTaskvalue.add(lstChallenge.get(position).getGoalMindsetReminderMasterId());
                if (lstChallenge.get(position).getIsAction()) {
                    // The flag is read from this adapter's row but written to the fragment's list
                    // at size - position - 1. With 5 rows, tapping position 0 updates element 4
                    // and tapping position 4 updates element 0. The icon is swapped directly
                    // rather than by rebinding the row.
                    personalChallengeCalenderViewFragment.globalPersonalChallangeList.get(lstChallenge.size() - position - 1).setIsAction(false);
                    holder.imgCheckUncheck.setBackgroundResource(R.drawable.ps_unchecked);

                } else {
                    personalChallengeCalenderViewFragment.globalPersonalChallangeList.get(lstChallenge.size() - position - 1).setIsAction(true);
                    holder.imgCheckUncheck.setBackgroundResource(R.drawable.ps_checked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstChallenge.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtChallengeDate;
        private ImageView imgCheckUncheck;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtChallengeDate = (TextView) itemView.findViewById(R.id.txtChallengeDate);
            imgCheckUncheck = (ImageView) itemView.findViewById(R.id.imgCheckUncheck);
        }
    }
}
