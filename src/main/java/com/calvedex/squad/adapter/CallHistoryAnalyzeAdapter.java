/*
 * A RecyclerView adapter that lists daily nutrition history entries, one row each. The top line
 * shows the reformatted date and total calories. The bottom line shows protein, carbs and fat in
 * grams.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.HistoryListAnalyzeModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class CallHistoryAnalyzeAdapter extends RecyclerView.Adapter<CallHistoryAnalyzeAdapter.MyViewHolder> {
    List<HistoryListAnalyzeModel.HistoryList> lstHistoryList;
    Context context;

    /**
     * This parses the entry's history date as year, month and day separated by hyphens.
     */
    SimpleDateFormat dateFromModel = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * This is the display format: full weekday name, a comma with no following space, full month
     * name and two-digit day, in the default locale.
     */
    SimpleDateFormat setFromModel = new SimpleDateFormat("EEEE,MMMM dd");

    public CallHistoryAnalyzeAdapter(Context context, List<HistoryListAnalyzeModel.HistoryList> lstHistoryList) {

        this.context = context;
        this.lstHistoryList = lstHistoryList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_cal_history_analyze, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String strDate="";

        // If parsing fails, strDate stays empty and the top line starts with " - ".
        try{
            strDate=setFromModel.format(dateFromModel.parse(lstHistoryList.get(position).getHistoryDate()));
        }catch (Exception e){
            e.printStackTrace();
        }
        // A total of 1850 gives a top line ending in " - 1850Cal".
        holder.txtTop.setText(strDate+" - "+lstHistoryList.get(position).getTotalCalories()+"Cal");
        // Protein 120, carbs 200 and fat 60 give "P: 120G  C: 200G  F: 60G", with two spaces
        // between the groups.
        holder.txtBelow.setText("P: "+lstHistoryList.get(position).getProtein()+"G  C: "+lstHistoryList.get(position).getCarbs()+"G  F: "+lstHistoryList.get(position).getFat()+"G");
    }


    @Override
    public int getItemCount() {

        return lstHistoryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTop,txtBelow;

        public MyViewHolder(View view) {
            super(view);
            txtTop = view.findViewById(R.id.txtTop);
            txtBelow = view.findViewById(R.id.txtBelow);
        }
    }

}
