/*
 * Lists saved meal plans in a RecyclerView, one row each with the plan name and the week it
 * starts. The list given to the constructor is kept by reference, so the caller must notify the
 * adapter after changing it. onBindViewHolder reads the plan at the row's position and reformats
 * its week start date for display.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.response.SquadUserSavedMealPlanListModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * One row per saved meal plan: its name and the week it was saved from.
 */
public class SavedNutritionPlanAdapter extends RecyclerView.Adapter<SavedNutritionPlanAdapter.MyViewHolder> {

    Context context;
    List<SquadUserSavedMealPlanListModel.SquadUserSavedMealPlanList> squadUserSavedMealPlanList;

    public SavedNutritionPlanAdapter(Context context, List<SquadUserSavedMealPlanListModel.SquadUserSavedMealPlanList> squadUserSavedMealPlanList) {
        this.context = context;
        this.squadUserSavedMealPlanList = squadUserSavedMealPlanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_saved_nutrition_plan, parent, false);
        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SquadUserSavedMealPlanListModel.SquadUserSavedMealPlanList plan = squadUserSavedMealPlanList.get(position);
        holder.txtPlanName.setText(plan.getPlanName());
        // A null date becomes "", so neither the parse nor the label ever sees null.
        String week = plan.getWeekStartDate() == null ? "" : plan.getWeekStartDate();
        try {
            // A value in year-month-day form (yyyy-MM-dd) is rewritten as day/month/year. An empty
            // or unparseable value throws ParseException, which is logged, and the original text
            // is kept, so a missing date shows only "Week - ".
            week = new SimpleDateFormat("dd/MM/yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(week));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.txtWeek.setText("Week - " + week);
    }

    @Override
    public int getItemCount() {
        return squadUserSavedMealPlanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPlanName, txtWeek;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtPlanName = (TextView) itemView.findViewById(R.id.txtPlanName);
            txtWeek = (TextView) itemView.findViewById(R.id.txtWeek);
        }
    }
}
