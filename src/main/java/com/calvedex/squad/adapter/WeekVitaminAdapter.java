/*
 * Shows one row per WeekModel for the current week. Each row has the vitamin name, a smile or sad
 * image based on its task counts, and a nested horizontal list of day cells built by the inner
 * WeekAdapter. Rows come from setModelData, and each bind creates a fresh WeekAdapter for that
 * row's WeekModel. The day adapter maps positions 0 to 6 onto Monday through Sunday from
 * getCurrentWeekArray and dims days already past using getCurrentDayNo. It marks each day by the
 * share of doses done and forwards day taps to OnWeekDaysClickListner. Tapping a row header opens
 * AddVitaminFragment for editing through MainActivity.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.vitamins.AddVitaminFragment;
import com.calvedex.squad.model.response.GetVitaminTask;
import com.calvedex.squad.model.response.VitaminList;
import com.calvedex.squad.model.response.VitaminTaskList;
import com.calvedex.squad.model.vitamin.WeekModel;
import com.calvedex.squad.view.TextViewOswaldRegular;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WeekVitaminAdapter extends RecyclerView.Adapter<WeekVitaminAdapter.WeekViewHolder> {

    private final Context context;
    private ArrayList<VitaminList> taskList;
    private GetVitaminTask vitaminTask;
    /**
     * Drives the row count, one WeekModel per row.
     */
    private ArrayList<WeekModel> weekModelList;
    private OnWeekDaysClickListner clickListner;

    public WeekVitaminAdapter(Context context, OnWeekDaysClickListner clickListner) {
        Log.e("init again--", "123");
        this.context = context;
        this.clickListner = clickListner;
        taskList = new ArrayList<>();
        weekModelList = new ArrayList<>();
    }

    /**
     * Requires a non-null task whose getVitaminLists result is an ArrayList, because it is cast;
     * the number of rows still comes only from weekModelList.
     */
    public void setVitaminTask(GetVitaminTask vitaminTask) {
        this.vitaminTask = vitaminTask;
        taskList = (ArrayList<VitaminList>) vitaminTask.getVitaminLists();
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list by reference and redraws every row.
     */
    public void setModelData(ArrayList<WeekModel> weekModelList) {
        this.weekModelList = weekModelList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_week_vitamin, parent, false);
        return new WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return weekModelList.size() > 0 ? weekModelList.size() : 0;
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerWeekdays;
        LinearLayoutManager layoutManager;
        LinearLayout llHeader;
        ImageView imgEmotion;
        TextViewOswaldRegular tvVitaminName;

        public WeekViewHolder(View itemView) {
            super(itemView);
            llHeader = (LinearLayout) itemView.findViewById(R.id.llHeader);
            imgEmotion = (ImageView) itemView.findViewById(R.id.imgEmotion);
            tvVitaminName = (TextViewOswaldRegular) itemView.findViewById(R.id.tvVitaminName);

            recyclerWeekdays = (RecyclerView) itemView.findViewById(R.id.recyclerWeekDays);
            // Each row gets its own horizontal layout manager, because a RecyclerView layout
            // manager can be attached to only one RecyclerView.
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerWeekdays.setHasFixedSize(true);
            recyclerWeekdays.setLayoutManager(layoutManager);
        }

        public void bind() {
            final WeekModel weekModel = weekModelList.get(getAdapterPosition());

            tvVitaminName.setText(weekModel.getVitaminName());
            int doneCount = 0, totalCount = 0;
            // Each pass overwrites both counts, so only the last task in the list decides the
            // image; with (done 1, total 2) followed by (done 0, total 2) the row shows the sad
            // face, and an empty list leaves both at 0, which also gives the sad face.
            for (VitaminTaskList vitaminTaskList : weekModel.getVitaminTaskLists()) {
                totalCount = vitaminTaskList.getTotalCount() != null ? vitaminTaskList.getTotalCount() : 0;
                doneCount = vitaminTaskList.getDoneCount() != null ? vitaminTaskList.getDoneCount() : 0;
            }

            // With done > 0, the smile shows whatever the total is.
            if (doneCount > 0) {
                if (doneCount == totalCount) {
                    if (Build.VERSION.SDK_INT > 19)
                        imgEmotion.setBackground(ContextCompat.getDrawable(context, R.drawable.smile));
                    else
                        imgEmotion.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.smile));
                } else {
                    if (Build.VERSION.SDK_INT > 19)
                        imgEmotion.setBackground(ContextCompat.getDrawable(context, R.drawable.smile));
                    else
                        imgEmotion.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.smile));
                }
            } else {
                if (Build.VERSION.SDK_INT > 19)
                    imgEmotion.setBackground(ContextCompat.getDrawable(context, R.drawable.sad));
                else
                    imgEmotion.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.sad));
            }

            // The bundle carries the row's user vitamin id and the dialog and key flags, and it is
            // both set as the fragment's arguments and passed to loadFragment; the adapter's
            // context must be a MainActivity, or the cast throws when the header is tapped.
            llHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment fragment = new AddVitaminFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(weekModel.vitaminLists.getUserVitaminId()));
                    bundle.putString("dialog", "open");
                    bundle.putString("key", "edit");

                    fragment.setArguments(bundle);
                    ((MainActivity) context).loadFragment(fragment, fragment.getTag(), bundle);
                }
            });

            // A new day adapter is built on every bind, so a recycled row never keeps the previous
            // vitamin's days.
            WeekAdapter weekAdapter = new WeekAdapter(weekModel.getVitaminTaskLists(), weekModel.getWeekList(), context, clickListner, weekModel);
            recyclerWeekdays.setAdapter(weekAdapter);
        }
    }

    /**
     * Fills one row's day cells from that row's task list and WeekModel; the week's dates are
     * computed once, in the constructor.
     */
    public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.WeekViewHolder> {
        private ArrayList<String> weekDataList, weekArray;
        private Context context;
        private ArrayList<VitaminTaskList> vitaminTaskLists;
        private OnWeekDaysClickListner clickListner;
        private WeekModel weekModel;
        /**
         * Full timestamp pattern for task dates; parsing with it only checks the format, and a
         * mismatch sends bindWeekDays to its catch branch.
         */
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        public WeekAdapter(ArrayList<VitaminTaskList> vitaminTaskLists, ArrayList<String> weekDataList, Context context, OnWeekDaysClickListner clickListner, WeekModel weekModel) {
            this.weekDataList = weekDataList;
            this.context = context;
            this.vitaminTaskLists = vitaminTaskLists;
            this.clickListner = clickListner;
            this.weekModel = weekModel;
            weekArray = getCurrentWeekArray();
        }

        @NonNull
        @Override
        public WeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_weekdays, parent, false);
            return new WeekViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WeekViewHolder holder, int position) {
            Log.e("print -", position + "---" + getCurrentDayNo() + "??");
            // Days of the week before today are shown disabled; Sunday (1) is the week's last day.
            if (position >= (getCurrentDayNo() + 5) % 7) {
                holder.imgDay.setEnabled(true);
                holder.imgDay.setAlpha(1);
                holder.bindWeekDays(position);
            } else {
                holder.imgDay.setEnabled(false);
                holder.imgDay.setAlpha(0.5f);
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the model's week list, but bindWeekDays reads dates by index
            // from weekArray, which holds seven entries, so the two lists are expected to line up.
            return weekDataList.size() > 0 ? weekDataList.size() : 0;
        }

        public class WeekViewHolder extends RecyclerView.ViewHolder {
            ImageView imgDay, imgMonday, imgTuesday, imgWednesDay, imgThursday, imgFriday, imgSaturday, imgSunday;

            public WeekViewHolder(View itemView) {
                super(itemView);
                imgDay = (ImageView) itemView.findViewById(R.id.imgDay);
            }

            public void bindWeekDays(final int position) {
                try {
                    // The cell's date is found by its current adapter position; a parse failure on
                    // this date or on any task timestamp, a null task date, or any other exception
                    // ends in the catch, which draws the dark circle.
                    String stDate = weekArray.get(getAdapterPosition());
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    format.parse(stDate);
                    for (VitaminTaskList vitaminTaskList : vitaminTaskLists) {
                        // Only the yyyy-MM-dd part before the T is compared with the cell's date.
                        String[] spDate = vitaminTaskList.getTaskDate().split("T");
                        df.parse(vitaminTaskList.getTaskDate());

                        if (stDate.equals(spDate[0])) {
                            // A missing total defaults to 1 to avoid dividing by zero; a stored
                            // total of 0 still throws ArithmeticException and ends in the dark
                            // circle.
                            int done = 0, total = 1;
                            if (vitaminTaskList.getDoneCount() != null)
                                done = vitaminTaskList.getDoneCount();
                            if (vitaminTaskList.getTotalCount() != null)
                                total = vitaminTaskList.getTotalCount();

                            // Integer division happens before widening to double: 2 done of 3
                            // gives 200 / 3 = 66 and draws two_third_circular, and 1 of 3 gives 33
                            // and draws one_third_circle. A result of 0 or above 100 matches no
                            // branch and leaves the background as it was.
                            double percent = done * 100 / (total);
                            if (percent == 100) {
                                if (Build.VERSION.SDK_INT < 19)
                                    imgDay.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.tick_vitamin));
                                else
                                    imgDay.setBackground(ContextCompat.getDrawable(context, R.drawable.tick_vitamin));
                            } else if (percent > 50 && percent < 100) {
                                if (Build.VERSION.SDK_INT < 19)
                                    imgDay.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.two_third_circular));
                                else
                                    imgDay.setBackground(ContextCompat.getDrawable(context, R.drawable.two_third_circular));
                            } else if (percent > 0 && percent <= 50) {
                                if (Build.VERSION.SDK_INT < 19)
                                    imgDay.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.one_third_circle));
                                else
                                    imgDay.setBackground(ContextCompat.getDrawable(context, R.drawable.one_third_circle));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (Build.VERSION.SDK_INT < 19)
                        imgDay.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.dark_circle));
                    else
                        imgDay.setBackground(ContextCompat.getDrawable(context, R.drawable.dark_circle));
                }

                // At click time the date is looked up again, and the listener is called once for
                // each task on that date, with an empty day name and the position captured at bind
                // time.
                imgDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListner != null) {
                            String stDate = weekArray.get(getAdapterPosition());
                            for (VitaminTaskList vitaminTaskList : vitaminTaskLists) {
                                String[] spDate = vitaminTaskList.getTaskDate().split("T");
                                if (stDate.equals(spDate[0])) {
                                    clickListner.onWeekDayClick(vitaminTaskList, weekModel, "", position);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns Monday through Sunday of the current week as yyyy-MM-dd strings. Setting DAY_OF_WEEK
     * to 2 moves to Monday within the calendar's week, a week that starts on Monday whatever the
     * locale.
     */
    public ArrayList<String> getCurrentWeekArray() {
        ArrayList<String> dates = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // The first day must be set to Monday before DAY_OF_WEEK is set, so that on a Sunday the
        // calendar moves back six days to that week's Monday rather than forward.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        SimpleDateFormat sDate = new SimpleDateFormat("yyyy-MM-dd");
        sDate.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        for (int i = 0; i < 7; i++) {
            System.out.println(sDate.format(calendar.getTime()));
            // The first pass adds Monday itself, and each later pass first steps one day, giving
            // Monday through Sunday at indexes 0 to 6, which matches the (day + 5) % 7 offset used
            // to dim past days.
            if (i > 0) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            dates.add(sDate.format(calendar.getTime()));
        }
        return dates;
    }

    /**
     * Parses a yyyy-MM-dd string and returns its WEEK_OF_YEAR under the default locale's week
     * rules, unlike getCurrentWeekArray, which forces a Monday start; returns 0 if the string
     * cannot be parsed.
     */
    public int getCurrentWeekNumber(String dt) {
        String pattern = "yyyy-MM-dd";
        int weekNumber = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            Date date = df.parse(dt);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            weekNumber = cal.get(Calendar.WEEK_OF_YEAR);
            System.out.println("Input " + dt + " is in week " + weekNumber);
        } catch (ParseException e) {
            System.out.println("Could not find a week in " + dt);
        }
        return weekNumber;
    }

    /**
     * Receives the task whose date matches the tapped day, the row's WeekModel, a day name that
     * this adapter passes as an empty string, and the cell position.
     */
    public interface OnWeekDaysClickListner {
        void onWeekDayClick(VitaminTaskList vitaminTask, WeekModel weekModel, String dayname, int position);
    }


    /**
     * Uses Calendar's numbering, Sunday 1 through Saturday 7, whatever the first day of the week
     * is.
     */
    public int getCurrentDayNo() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

    }
}
