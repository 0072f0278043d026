/*
 * Supplies one dated section to a sectioned RecyclerView adapter, built from a list of recorded
 * sets and one date string. The header shows that date rewritten into a long readable form, and
 * each row shows the set number, the weight in kilograms or pounds, and two rep counts. The unit
 * is chosen at bind time from a stored preference, so a changed setting shows up the next time
 * rows are bound.
 */
package com.calvedex.squad.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.ExerciseHistoryModel;
import com.calvedex.squad.util.SharedPreference;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

class HistorySection extends StatelessSection {
    final WeightSheetAddEditFragment fragment;
    List<String> itemList = Arrays.asList("Item1", "Item2", "Item3");
    List<ExerciseHistoryModel.SessionHistoryModel.Set> lstSet;
    /**
     * Parses the incoming timestamp, which must have a literal T between date and time and no zone
     * or fraction.
     */
    SimpleDateFormat getDtFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Output form for the header: full weekday, full month name, two-digit day, and the year,
     * which a three-letter pattern still prints in full.
     */
    SimpleDateFormat reqDtFormat = new SimpleDateFormat("EEEE MMMM dd yyy");
    String date , dateNew;

    public HistorySection(WeightSheetAddEditFragment fragment, List<ExerciseHistoryModel.SessionHistoryModel.Set> lstSet, String
            date) {
        super(new SectionParameters.Builder(R.layout.adapter_exercise_history)
                .headerResourceId(R.layout.header_exercise_history)
                .build());
        this.fragment = fragment;
        this.lstSet = lstSet;
        this.date = date;
        // On a parse failure the error is only printed, and dateNew stays null for the header.
        try {
            dateNew = reqDtFormat.format(getDtFormat.parse(this.date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentItemsTotal() {
        // One row per recorded set, so an empty list gives a section with only its header.
        return lstSet.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new MyItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyItemViewHolder itemHolder = (MyItemViewHolder) holder;
        // Set numbers are shown counting from 1, so position 0 reads "1".
        itemHolder.txtSetVal.setText("" + (position+1));
        SharedPreference sharedPreference = new SharedPreference(fragment.getActivity());
        // Preference "0" or "1" shows the stored weight as kilograms; any other value, including
        // the empty default, converts to pounds.
        if (sharedPreference.read("unitp", "").equals("0") || sharedPreference.read("unitp", "").equals("1")) {
            String doubleStr = lstSet.get(position).getWeight();

            // A weight string that is not a number makes parseDouble throw, and a null one throws
            // as well.
            double doubleVal = Double.parseDouble(doubleStr);
            if (doubleVal == 0) {
                itemHolder.txtWeightVal.setText("N/A");
            } else {
                // Two decimals in the default locale, so "72.5" is shown as "72.50 kg".
                itemHolder.txtWeightVal.setText(String.format("%.2f", doubleVal) + " kg");
            }
        } else {
            // kilograms to pounds
            double pound = Double.parseDouble(lstSet.get(position).getWeight())* 2.2046226218;
            // For example 50 kg times 2.2046226218 is about 110.2311, shown as "110.23 lb"; a
            // stored zero still shows N/A.
            if (pound == 0) {
                itemHolder.txtWeightVal.setText("N/A");
            } else {
                itemHolder.txtWeightVal.setText(String.format("%.2f", pound) + " lb");
            }
        }
        itemHolder.txtRepGoalVal.setText(lstSet.get(position).getRep());
        itemHolder.txtRepVal.setText(lstSet.get(position).getRepGoal());
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(fragment, view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.txtHeader.setText(dateNew);
    }

    class MyItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtSetVal, txtWeightVal, txtRepGoalVal, txtRepVal;

        public MyItemViewHolder(View itemView) {
            super(itemView);
            txtSetVal = (TextView) itemView.findViewById(R.id.txtSetVal);
            txtWeightVal = (TextView) itemView.findViewById(R.id.txtWeightVal);
            txtRepGoalVal = (TextView) itemView.findViewById(R.id.txtRepGoalVal);
            txtRepVal = (TextView) itemView.findViewById(R.id.txtRepVal);

        }
    }

}
