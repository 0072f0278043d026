/*
 * A RecyclerView adapter that lists battle challenges. It reads only the first inner list of its
 * nested list. Each row shows the finisher name, the squad city names joined with " Vs ", and
 * start and end timestamps reformatted for display. Tapping a row puts that item in a Bundle and
 * asks the hosting MainActivity to load a WorkoutFragment with it.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.WorkoutFragment;
import com.calvedex.squad.model.FinisherSingle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BattleChallengeAdapter extends RecyclerView.Adapter<BattleChallengeAdapter.MyViewHolder> {
    /**
     * Only index 0 of the outer list is read, both for the count and for binding. The outer list
     * must therefore hold at least one inner list before the adapter is attached.
     */
    List<List<FinisherSingle>> lstBattle;
    Context context;
    /**
     * This is the display format: two-digit day, two-digit month and four-digit year, separated by
     * slashes.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * This parses the incoming start and end timestamps, a date and a time joined by a literal
     * 'T'. The parsed Date is then formatted with simpleDateFormat.
     */
    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


    public BattleChallengeAdapter(Context context, List<List<FinisherSingle>> lstBattle) {

        this.context = context;
        this.lstBattle = lstBattle;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_battlechallenge, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        try{
            // Any exception is caught and printed, so a failed lookup leaves the header with
            // whatever text the recycled holder already had.
            holder.txtHeader.setText(lstBattle.get(0).get(position).getFinisherName());
        }catch (Exception e){
            e.printStackTrace();
        }

        // The names are joined with " Vs " between them and no separator after the last one.
        // Cities A, B and C give "A Vs B Vs C", one city gives just its name, and no cities give
        // an empty string. An exception partway through keeps the names appended so far.
        String strDescription="";
        try{
            for(int i=0;i<lstBattle.get(0).get(position).getSquadCitys().size();i++){
                if(i!=lstBattle.get(0).get(position).getSquadCitys().size()-1){
                    strDescription=strDescription+lstBattle.get(0).get(position).getSquadCitys().get(i).getSquadCityName()+" Vs ";
                }else{
                    strDescription=strDescription+lstBattle.get(0).get(position).getSquadCitys().get(i).getSquadCityName();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.txtDescription.setText(strDescription);

        try {
            // Only ParseException is caught here. On a parse failure the start date view keeps its
            // previous text.
            Date date = simpleDateFormat1.parse(lstBattle.get(0).get(position).getStartDate());
            holder.txtStartDate.setText(simpleDateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Date date = simpleDateFormat1.parse(lstBattle.get(0).get(position).getStartDate());
            holder.txtStartDate.setText(simpleDateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        try {
            Date date = simpleDateFormat1.parse(lstBattle.get(0).get(position).getEndDate());
            holder.txtEndDate.setText(simpleDateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The listener is set again on every bind, so it always captures the position bound last.
        // The cast requires the adapter's context to be a MainActivity, otherwise the tap throws
        // ClassCastException.
        holder.llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bun=new Bundle();
                bun.putParcelable("work",lstBattle.get(0).get(position));
                bun.putString("FROMPAGENAME","BATTLE_LIST");
                ((MainActivity)context).loadFragment(new WorkoutFragment(),"Work",bun);
            }
        });

    }


    @Override
    public int getItemCount() {

        // The row count is the size of the first inner list; the other inner lists never affect
        // it.
        return lstBattle.get(0).size();
    }

    /**
     * Looks up the four text views and the clickable root once per inflated row, so binding only
     * sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtHeader,txtDescription,txtStartDate,txtEndDate;
        LinearLayout llTop;

        public MyViewHolder(View view) {
            super(view);
            txtHeader = view.findViewById(R.id.txtHeader);
            txtDescription = view.findViewById(R.id.txtDescription);
            txtStartDate = view.findViewById(R.id.txtStartDate);
            txtEndDate = view.findViewById(R.id.txtEndDate);
            llTop = view.findViewById(R.id.llTop);
        }
    }

}
