/*
 * Renders one section of a sectioned RecyclerView for a session overview: the header stands for
 * exercise number headerIndex, 1-based into lstData, and the items are that exercise's circuit
 * exercises. The header shows the name and the rep goal, with no rep goal for circuits. Each item
 * shows a rank plus index, the exercise name and its rep goal. Both draw a bracket image marking
 * the first, middle or last part of a superset. Tapping the header or an item asks for
 * confirmation and then tells VideoPlayerFragment to skip to that circuit or to that exercise
 * within it.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.fragment.VideoPlayerFragment;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.SharedPreference;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;

public class ExerciseListAdapter extends StatelessSection {

    private String header = "";
    private int size = 0;
    /**
     * 1-based: header data comes from lstData.get(headerIndex - 1), and the raw value is passed to
     * the skip calls.
     */
    public int headerIndex;
    private Context context;
    boolean start = false,end = false;
    /**
     * A null list is replaced with an empty one in the constructor, so the section then has zero
     * items.
     */
    private List<SessionOverViewModel.Circuit> circuitExercises;
    private String[] arrDate = {"Friday 5th", "Satuday 6th", "Sunday 7th", "Monday 8th", "November 9th"};
    ArrayList<SessionOverViewModel.Exercise> lstData;
    private VideoPlayerFragment videoPlayerFragment;
    ArrayList<String> arrIndexAlpha;
    /**
     * Rank per item position; a null list or missing entry leaves the rank at 0 when binding.
     */
    ArrayList<Integer> lstRank = null;
    SharedPreference sharedPreference;

    public ExerciseListAdapter(Context context, String header, List<SessionOverViewModel.Circuit> lst, int headerIndex, ArrayList<SessionOverViewModel.Exercise> lstData, ArrayList<Integer> lstRank, VideoPlayerFragment videoPlayerFragment) {
        // The two layouts are the header and item layouts the section library inflates.
        super(R.layout.adapter_header_exercise_list, R.layout.adapter_row_exercise_list);
        this.header = header;
        this.context = context;
        this.headerIndex = headerIndex;
        this.circuitExercises = lst;
        this.lstData = lstData;
        this.videoPlayerFragment = videoPlayerFragment;
        this.lstRank = lstRank;
        if (circuitExercises == null)
            circuitExercises = new ArrayList<>();
        // letter prefixes "a. ", "b. ", ... one per circuit exercise
        arrIndexAlpha = new ArrayList<>();
        char alphabet = 'a';
        for (int p = 0; p < circuitExercises.size(); p++) {
            arrIndexAlpha.add(alphabet + ". ");
            alphabet++;
        }
        sharedPreference = new SharedPreference(context);
    }

    /**
     * Removes the item from the list backing getContentItemsTotal; no adapter notify call is made
     * here.
     */
    public void claerItem(int pos) {
        circuitExercises.remove(pos);
    }

    @Override
    public int getContentItemsTotal() {
        return circuitExercises.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new MyItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyItemViewHolder itemHolder = (MyItemViewHolder) holder;
        // The row's view id is set to its position within this section.
        itemHolder.llRoot.setId(position);
        // The first item of the section with headerIndex 2 is hidden and its texts are cleared, so
        // a recycled row shows nothing, though it still counts as an item.
        if (headerIndex == 2 && position == 0) {
            itemHolder.llRoot.setVisibility(View.GONE);
            itemHolder.txtIndexCircuit.setText("");
            itemHolder.txtDate.setText("");
            itemHolder.txtLeft.setText("");
        } else {
            circuitExercises.get(position).getExerciseName();
            itemHolder.llRoot.setVisibility(View.VISIBLE);
            int rank = 0;
            try {
                // An exception from lstRank (null or too short) is caught, and the rank stays 0.
                rank = lstRank.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The leading text joins the rank with the item's own index value.
            itemHolder.txtIndexCircuit.setText((rank) + circuitExercises.get(position).getIndex());
            itemHolder.txtDate.setText(circuitExercises.get(position).getExerciseName());
            // For minute units the rep goal is divided by 60 with integer division, e.g. "150"
            // with "Minutes" shows "2 Minutes".
            if (circuitExercises.get(position).getRepsUnitText().equalsIgnoreCase("Minutes") || circuitExercises.get(position).getRepsUnitText().equalsIgnoreCase("Min")) {
                try {
                    int m = Integer.parseInt(circuitExercises.get(position).getRepGoal()) / 60;
                    itemHolder.txtLeft.setText(m + " " + circuitExercises.get(position).getRepsUnitText());
                } catch (Exception eff) {
                    eff.printStackTrace();
                    itemHolder.txtLeft.setText(circuitExercises.get(position).getRepGoal() + " " + circuitExercises.get(position).getRepsUnitText());
                }
            } else
                itemHolder.txtLeft.setText(circuitExercises.get(position).getRepGoal() + " " + circuitExercises.get(position).getRepsUnitText());
        }


        // The bracket image is cleared first, then set only for superset rows. start is written
        // but never read here.
        itemHolder.imgBr.setImageResource(0);
        // Group "f", "m" and "e" pick the first, middle and last bracket images; any other group
        // leaves the image cleared.
        if (circuitExercises.get(position).getIsSuperSet() >= 1) {
            if (circuitExercises.get(position).getGroup().equals("f")) {
                itemHolder.imgBr.setImageResource(0);
                itemHolder.imgBr.setImageResource(R.drawable.thired_first_half);
                start = true;
            } else if (circuitExercises.get(position).getGroup().equals("m")) {
                itemHolder.imgBr.setImageResource(0);
                itemHolder.imgBr.setImageResource(R.drawable.thired_mid_half);
            } else if (circuitExercises.get(position).getGroup().equals("e")) {
                itemHolder.imgBr.setImageResource(0);
                itemHolder.imgBr.setImageResource(R.drawable.thired_last_half);
            }
        }
        // The click uses the position from bind time, and it skips only after the user confirms;
        // cancel does nothing.
        itemHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                alertDialogCustom.ShowDialog("Alert!", "Would you like to jump to this section?", true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String title) {
                        videoPlayerFragment.skipVideo(headerIndex, position);
                    }

                    @Override
                    public void onCancel(String title) {
                    }
                });
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new MyHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        MyHeaderViewHolder headerHolder = (MyHeaderViewHolder) holder;
        // The header's name view id is the zero-based exercise index.
        headerHolder.txtName.setId(headerIndex - 1);
        headerHolder.imgBr.setImageResource(0);
        // The guard keeps headerIndex - 1 inside lstData; a larger index leaves the texts
        // untouched and the image cleared.
        if (headerIndex <= lstData.size()) {
            // A circuit header shows no rep goal, since its items carry their own.
            if (lstData.get(headerIndex - 1).getIsCircuit()) {
                headerHolder.txtName.setText(header);
                headerHolder.txtLeft.setText("");
            } else {
                headerHolder.txtName.setText(header);
                headerHolder.txtLeft.setText(lstData.get(headerIndex - 1).getExerciseRepGoal() + " " + lstData.get(headerIndex - 1).getRepsUnitText());
            }
            // A bracket is drawn only for supersets that are not circuits: position -1 means
            // first, 1 means last, and any other value such as 0 means middle.
            if (lstData.get(headerIndex - 1).getIsSuperSet() >= 1 && !lstData.get(headerIndex - 1).getIsCircuit()) {
                if (lstData.get(headerIndex - 1).getSuperSetPosition() == -1) {
                    Log.e("x", "1");
                    headerHolder.imgBr.setImageResource(0);
                    headerHolder.imgBr.setImageResource(R.drawable.thired_first_half);
                } else if (lstData.get(headerIndex - 1).getSuperSetPosition() == 1) {
                    Log.e("x", "3");
                    headerHolder.imgBr.setImageResource(0);
                    headerHolder.imgBr.setImageResource(R.drawable.thired_last_half);
                } else {
                    Log.e("x", "2");
                    headerHolder.imgBr.setImageResource(0);
                    headerHolder.imgBr.setImageResource(R.drawable.thired_mid_half);
                }
            }
        }

        // Only the name text is clickable; on confirm the whole exercise at headerIndex is skipped
        // to.
        headerHolder.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                alertDialogCustom.ShowDialog("Alert!", "Would you like to jump to this section?", true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String title) {
                        videoPlayerFragment.skipCircuit(headerIndex);
                    }

                    @Override
                    public void onCancel(String title) {
                    }
                });
            }
        });
    }

    class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtName,txtLeft, txtRight;
        private LinearLayout llRoot;
        private ImageView imgBr;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtLeft = (TextView) itemView.findViewById(R.id.txtLeft);
            txtRight = (TextView) itemView.findViewById(R.id.txtRight);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            imgBr = (ImageView) itemView.findViewById(R.id.imgBr);
        }

    }

    class MyItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtDate, txtLeft, txtRight, txtIndexCircuit;
        private LinearLayout llRoot;
        private ImageView imgBr;

        public MyItemViewHolder(View itemView) {
            super(itemView);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtLeft = (TextView) itemView.findViewById(R.id.txtLeft);
            txtRight = (TextView) itemView.findViewById(R.id.txtRight);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            imgBr = (ImageView) itemView.findViewById(R.id.imgBr);
            txtIndexCircuit = (TextView) itemView.findViewById(R.id.txtIndexCircuit);
        }

    }
}
