/*
 * Uses nested adapters: the outer adapter holds one row per MonthDataModel, and each row builds a
 * fresh DayAdapter over that model's dates in a seven-column grid. A day's drawable comes from its
 * done count over its total. A tap on a day hands that day's task list and the row's vitamin id to
 * the listener given at construction.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.response.GetVitaminTask;
import com.calvedex.squad.model.response.IndividualTask;
import com.calvedex.squad.model.vitamin.MonthData;
import com.calvedex.squad.model.vitamin.MonthDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The month tab: one row per vitamin with its month total and a grid of its dates this month, each
 * date marked by its progress like the week's days. Tapping a date reports its tasks and the vitamin.
 */
public class MonthVitaminAdapter extends RecyclerView.Adapter<MonthVitaminAdapter.MonthViewHolder> {

    private Context context;
    private GetVitaminTask vitaminTask;
    private OnMonthDateClickListner clickListner;
    /**
     * Starts empty, so getItemCount is 0 until setMonthModelData supplies rows; that call swaps in
     * the caller's list itself rather than copying it.
     */
    private ArrayList<MonthDataModel> monthModelList = new ArrayList<>();

    public MonthVitaminAdapter(Context context, GetVitaminTask vitaminTask, OnMonthDateClickListner clickListner) {
        this.context = context;
        this.vitaminTask = vitaminTask;
        this.clickListner = clickListner;
    }

    public void setMonthModelData(ArrayList<MonthDataModel> monthModelList) {
        this.monthModelList = monthModelList;
        notifyDataSetChanged();
    }

    public interface OnMonthDateClickListner {
        /**
         * Receives the tapped date's tasks and the vitamin id of the row that date belongs to.
         */
        void onDateClick(List<IndividualTask> list, int id);
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_month_vitamin, parent, false);
        return new MonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
        holder.bind(monthModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return monthModelList.size();
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {
        TextView tvVitaminName, tvMonthCount;
        RecyclerView recyclerMonthDays;

        public MonthViewHolder(View itemView) {
            super(itemView);
            tvVitaminName = (TextView) itemView.findViewById(R.id.tvVitaminName);
            tvMonthCount = (TextView) itemView.findViewById(R.id.tvMonthCount);
            recyclerMonthDays = (RecyclerView) itemView.findViewById(R.id.recyclerMonthDays);
            // Seven columns per grid row, set once per holder, while the adapter is replaced on
            // every bind.
            recyclerMonthDays.setLayoutManager(new GridLayoutManager(context, 7));
        }

        void bind(MonthDataModel model) {
            tvVitaminName.setText(model.getVitaminName());
            // Example: 4 done out of 10 shows "4 of 10 complete this month".
            tvMonthCount.setText(model.getCoutDone() + " of " + model.getCountTotal() + " complete this month");
            // A new DayAdapter on each bind makes the inner grid show the bound model even when
            // the holder is recycled.
            recyclerMonthDays.setAdapter(new DayAdapter(model));
        }
    }

    public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {
        private MonthDataModel model;

        DayAdapter(MonthDataModel model) {
            this.model = model;
        }

        @NonNull
        @Override
        public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_month_day, parent, false);
            return new DayViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
            holder.bind(model.getDataList().get(position));
        }

        @Override
        public int getItemCount() {
            // A null date list gives an empty grid instead of failing.
            return model.getDataList() != null ? model.getDataList().size() : 0;
        }

        public class DayViewHolder extends RecyclerView.ViewHolder {
            TextView tvDay;

            DayViewHolder(View itemView) {
                super(itemView);
                tvDay = (TextView) itemView.findViewById(R.id.tvDay);
            }

            void bind(final MonthData data) {
                // The date comes as "yyyy-MMMM-dd"; the cell shows the day of the month.
                String[] parts = data.getDate().split("-");
                tvDay.setText(parts[parts.length - 1]);
                // A total of zero or less is treated as 1 so the division below cannot be by zero;
                // a day with no tasks and nothing done then shows 0 percent.
                int total = data.getSingleTotalCount() > 0 ? data.getSingleTotalCount() : 1;
                // Integer percent, rounded down; for example, 2 done of 3 gives 66.
                int percent = data.getSingleDoneCount() * 100 / total;
                int background = R.drawable.bg_circular_holo_pink;
                // Thresholds: 100 or more gives the tick, 51 to 99 gives two thirds, 1 to 50 gives
                // one third, and 0 gives the plain pink ring; for example, 1 of 2 is 50 and shows
                // one third.
                if (percent >= 100) {
                    background = R.drawable.tick_vitamin;
                } else if (percent > 50) {
                    background = R.drawable.two_third_circular;
                } else if (percent > 0) {
                    background = R.drawable.one_third_circle;
                }
                tvDay.setBackground(ContextCompat.getDrawable(context, background));
                tvDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListner != null) {
                            // model is the DayAdapter's field, so the reported id is that of the
                            // row this grid belongs to.
                            clickListner.onDateClick(data.getIndividualTasks(), model.getVitaminId());
                        }
                    }
                });
            }
        }
    }
}
