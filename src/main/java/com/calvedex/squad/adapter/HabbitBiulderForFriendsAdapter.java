/*
 * Shows a list of habit checklists as read-only rows, one per entry of a weekly checklist list,
 * using a different set of day checkboxes for each habit type. The constructor parses a start date
 * and derives seven consecutive dates from it. Each bind hides the row or fills its title, type
 * and "checked of total" count, then chooses which Monday-to-Sunday checkboxes to show and ticks
 * them from the entry's weekly check list. Binding the last position closes the owning fragment's
 * progress dialog. Every checkbox is disabled, so the rows cannot change the data they show.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.fragment.HabbitBuilderForFriendsFragment;
import com.calvedex.squad.model.HabbitBuilderChecklistModel;
import com.calvedex.squad.util.SharedPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * RecyclerView adapter over a shared list of WeekllCheckList entries. Each view holder is reused
 * across positions, so every bind must reset each visibility and checked state it depends on.
 */
public class HabbitBiulderForFriendsAdapter extends RecyclerView.Adapter<HabbitBiulderForFriendsAdapter.MyViewHolder>  {


    private Context context;

    SharedPreference sharedPreference;

    /**
     * Start date string in the yyyy-MM-dd'T'HH:mm:ss form that sessionDateFormat expects. It is
     * parsed only once, in the constructor.
     */
    String selectedDate;
    /**
     * Cursor calendar. The constructor moves it forward one day at a time to produce tueDate
     * through sunDate.
     */
    Calendar globalCalendar;

    /**
     * Seven consecutive dates starting at the parsed selectedDate. They all stay null if parsing
     * fails.
     */
    Date monDate,tueDate,wedDate,thuDate,friDate,satDate,sunDate;
    Calendar calendar;

    /**
     * Owning fragment. Its progressDialog is read and dismissed when the last row is bound, so
     * that field must be non-null by the first bind.
     */
    HabbitBuilderForFriendsFragment habbitBuilderFragment;


    /**
     * The 'T' is a literal separator. The pattern has no zone field, so parse reads the text in
     * the device's default time zone.
     */
    SimpleDateFormat sessionDateFormat=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


    /**
     * One entry per adapter position, hidden entries included. The adapter reads this list but
     * never copies or changes it.
     */
    List<HabbitBuilderChecklistModel.WeekllCheckList> lstCheckList;


    /**
     * Stores the list and fragment, then derives the week dates from selectedString.
     */
    public HabbitBiulderForFriendsAdapter(Context context, List<HabbitBuilderChecklistModel.WeekllCheckList> lstHabbitBuilder,String selectedString, HabbitBuilderForFriendsFragment habbitBuilderFragment) {
        this.context = context;
        this.lstCheckList = lstHabbitBuilder;
        globalCalendar=Calendar.getInstance();
        calendar=Calendar.getInstance();
        this.selectedDate=selectedString;
        this.habbitBuilderFragment=habbitBuilderFragment;

        sharedPreference=new SharedPreference(context);

        // monDate is the parsed date, and each later day is the previous one plus one day, so all
        // seven keep the same time of day. Calendar.add carries into the month and year, so a week
        // that crosses a month end still gives seven consecutive days.
        try {
            monDate=sessionDateFormat.parse(selectedDate);
            globalCalendar.setTime(monDate);
            globalCalendar.add(Calendar.DAY_OF_YEAR,1);
            tueDate=globalCalendar.getTime();
            globalCalendar.add(Calendar.DAY_OF_YEAR,1);
            wedDate=globalCalendar.getTime();
            globalCalendar.add(Calendar.DAY_OF_YEAR,1);
            thuDate=globalCalendar.getTime();
            globalCalendar.add(Calendar.DAY_OF_YEAR,1);
            friDate=globalCalendar.getTime();
            globalCalendar.add(Calendar.DAY_OF_YEAR,1);
            satDate=globalCalendar.getTime();
            globalCalendar.add(Calendar.DAY_OF_YEAR,1);
            sunDate=globalCalendar.getTime();
        } catch (ParseException e) {
            // On a bad or null date string the exception is only printed. The constructor still
            // returns, leaving monDate and any later dates unset.
            e.printStackTrace();
        }

    }


    /**
     * Swaps the backing list without notifying the RecyclerView. The caller has to trigger a
     * notify call before the new rows are drawn.
     */
    public void setLstData(List<HabbitBuilderChecklistModel.WeekllCheckList> lstHabbitBuilder) {
        this.lstCheckList = lstHabbitBuilder;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself. The layout
        // must contain every id that MyViewHolder looks up.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_habbit_builder, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The last position is taken as the signal that the list has been drawn, so the fragment's
        // progress dialog is closed here. This happens before the visibility check, so it runs
        // even when the last entry is hidden. The isShowing check avoids dismissing a dialog twice
        // when the last row is bound again while scrolling.
        if(position==lstCheckList.size()-1){
            if(habbitBuilderFragment.progressDialog.isShowing())
            habbitBuilderFragment.progressDialog.dismiss();
        }


        // Entries whose visible flag is false still take up a position but collapse their root
        // layout to GONE.
        if(lstCheckList.get(position).getVisible()){


            // Set explicitly because a recycled holder may have been collapsed by an earlier
            // hidden entry.
            holder.rlMain.setVisibility(View.VISIBLE);
            holder.txtTitle.setText(lstCheckList.get(position).getHabitName());
            holder.txtType.setText("(" +lstCheckList.get(position).getHabitTypeName()+ " )");
            // Shows the pair as text, for example 2 checked out of 5 renders "2 of 5".
            holder.txtNumberChecked.setText(lstCheckList.get(position).getShowCheckedNumber()+" of "+lstCheckList.get(position).getShowTotalCheckedNumber());


            // All fourteen boxes are disabled on every bind, so the user cannot toggle them and no
            // change listener is needed.
            holder.chkMon1st.setEnabled(false);
            holder.chkMon2nd.setEnabled(false);

            holder.chkTue1st.setEnabled(false);
            holder.chkTue2nd.setEnabled(false);

            holder.chkWed1st.setEnabled(false);
            holder.chkWed2nd.setEnabled(false);

            holder.chkThu1st.setEnabled(false);
            holder.chkThu2nd.setEnabled(false);

            holder.chkFri1st.setEnabled(false);
            holder.chkFri2nd.setEnabled(false);

            holder.chkSat1st.setEnabled(false);
            holder.chkSat2nd.setEnabled(false);

            holder.chkSun1st.setEnabled(false);
            holder.chkSun2nd.setEnabled(false);


            if(lstCheckList.get(position).getVisible()){
                // The background is cleared before the new drawable is set, so the choice is made
                // fresh for a reused holder.
                holder.imgEye.setBackgroundResource(0);
                holder.imgEye.setBackgroundResource(R.drawable.eye_h);
            }else{
                holder.imgEye.setBackgroundResource(0);
                holder.imgEye.setBackgroundResource(R.drawable.eye_close_h);
            }

            //id==2  show two checkboxes

            if(lstCheckList.get(position).getHabitTypeId()==2){

                // Type 2 uses two rows. Both bottom containers are shown and all seven first-row
                // boxes are made visible, because an earlier bind of a type 3 or type 5 entry may
                // have hidden some of them.
                holder.llWkBottom.setVisibility(View.VISIBLE);
                holder.llWkBottomVal.setVisibility(View.VISIBLE);
                holder.chkMon1st.setVisibility(View.VISIBLE);
                holder.chkTue1st.setVisibility(View.VISIBLE);
                holder.chkWed1st.setVisibility(View.VISIBLE);
                holder.chkThu1st.setVisibility(View.VISIBLE);
                holder.chkFri1st.setVisibility(View.VISIBLE);
                holder.chkSat1st.setVisibility(View.VISIBLE);
                holder.chkSun1st.setVisibility(View.VISIBLE);

                //first row checkbox value
                if(lstCheckList.get(position).getWeeklyCheck().get(0).getCheckStatus()){
                    // Weekly check indexes 0 to 6 map to Monday through Sunday, so this branch
                    // needs at least seven entries in getWeeklyCheck, or get throws
                    // IndexOutOfBoundsException.
                    holder.chkMon1st.setChecked(true);
                }else{
                    holder.chkMon1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(1).getCheckStatus()){
                    holder.chkTue1st.setChecked(true);
                }else{
                    holder.chkTue1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(2).getCheckStatus()){
                    holder.chkWed1st.setChecked(true);
                }else{
                    holder.chkWed1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(3).getCheckStatus()){
                    holder.chkThu1st.setChecked(true);
                }else{
                    holder.chkThu1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(4).getCheckStatus()){
                    holder.chkFri1st.setChecked(true);
                }else{
                    holder.chkFri1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(5).getCheckStatus()){
                    holder.chkSat1st.setChecked(true);
                }else{
                    holder.chkSat1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(6).getCheckStatus()){
                    holder.chkSun1st.setChecked(true);
                }else{
                    holder.chkSun1st.setChecked(false);
                }





                //second row checkbox value

                if(lstCheckList.get(position).getWeeklyCheck().get(0).getCheckStatus2nd()){
                    // The second row reads getCheckStatus2nd from the same seven entries, so each
                    // day keeps two independent ticks.
                    holder.chkMon2nd.setChecked(true);
                }else{
                    holder.chkMon2nd.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(1).getCheckStatus2nd()){
                    holder.chkTue2nd.setChecked(true);
                }else{
                    holder.chkTue2nd.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(2).getCheckStatus2nd()){
                    holder.chkWed2nd.setChecked(true);
                }else{
                    holder.chkWed2nd.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(3).getCheckStatus2nd()){
                    holder.chkThu2nd.setChecked(true);
                }else{
                    holder.chkThu2nd.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(4).getCheckStatus2nd()){
                    holder.chkFri2nd.setChecked(true);
                }else{
                    holder.chkFri2nd.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(5).getCheckStatus2nd()){
                    holder.chkSat2nd.setChecked(true);
                }else{
                    holder.chkSat2nd.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(6).getCheckStatus2nd()){
                    holder.chkSun2nd.setChecked(true);
                }else{
                    holder.chkSun2nd.setChecked(false);
                }



            }
            else if(lstCheckList.get(position).getHabitTypeId()==1){
                // Type 1 is a single row. The second-row containers are hidden and all seven
                // first-row boxes are shown and ticked from getCheckStatus, again needing seven
                // weekly entries.
                holder.llWkBottom.setVisibility(View.GONE);
                holder.llWkBottomVal.setVisibility(View.GONE);
                holder.chkMon1st.setVisibility(View.VISIBLE);
                holder.chkTue1st.setVisibility(View.VISIBLE);
                holder.chkWed1st.setVisibility(View.VISIBLE);
                holder.chkThu1st.setVisibility(View.VISIBLE);
                holder.chkFri1st.setVisibility(View.VISIBLE);
                holder.chkSat1st.setVisibility(View.VISIBLE);
                holder.chkSun1st.setVisibility(View.VISIBLE);

                //first row checkbox value
                if(lstCheckList.get(position).getWeeklyCheck().get(0).getCheckStatus()){
                    holder.chkMon1st.setChecked(true);
                }else{
                    holder.chkMon1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(1).getCheckStatus()){
                    holder.chkTue1st.setChecked(true);
                }else{
                    holder.chkTue1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(2).getCheckStatus()){
                    holder.chkWed1st.setChecked(true);
                }else{
                    holder.chkWed1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(3).getCheckStatus()){
                    holder.chkThu1st.setChecked(true);
                }else {
                    holder.chkThu1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(4).getCheckStatus()){
                    holder.chkFri1st.setChecked(true);
                }else{
                    holder.chkFri1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(5).getCheckStatus()){
                    holder.chkSat1st.setChecked(true);
                }else{
                    holder.chkSat1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(6).getCheckStatus()){
                    holder.chkSun1st.setChecked(true);
                }else{
                    holder.chkSun1st.setChecked(false);
                }

            }
            else if (lstCheckList.get(position).getHabitTypeId()==3){
                // Type 3 shows only the days listed in getTotalCount. Visibility and checked state
                // are set in two separate passes.
                holder.llWkBottom.setVisibility(View.GONE);
                holder.llWkBottomVal.setVisibility(View.GONE);



                //first row checkbox value


                try{
                    // A day's box is shown only if the total-count string contains that day's
                    // digit and the total to check is above zero. For example, "1,3,5" with a
                    // total of 3 shows Monday, Wednesday and Friday and hides the rest. contains
                    // matches substrings, so any digit appearing anywhere in the string counts.
                    if(lstCheckList.get(position).getTotalCount().contains("1") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                        holder.chkMon1st.setVisibility(View.VISIBLE);
                    }else{
                        holder.chkMon1st.setVisibility(View.GONE);
                    }
                    if(lstCheckList.get(position).getTotalCount().contains("2") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                        holder.chkTue1st.setVisibility(View.VISIBLE);
                    }else {
                        holder.chkTue1st.setVisibility(View.GONE);
                    }
                    if(lstCheckList.get(position).getTotalCount().contains("3") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                        holder.chkWed1st.setVisibility(View.VISIBLE);
                    }else{
                        holder.chkWed1st.setVisibility(View.GONE);
                    }
                    if(lstCheckList.get(position).getTotalCount().contains("4") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                        holder.chkThu1st.setVisibility(View.VISIBLE);
                    }else {
                        holder.chkThu1st.setVisibility(View.GONE);
                    }
                    if(lstCheckList.get(position).getTotalCount().contains("5") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                        holder.chkFri1st.setVisibility(View.VISIBLE);
                    }else{
                        holder.chkFri1st.setVisibility(View.GONE);
                    }
                    if(lstCheckList.get(position).getTotalCount().contains("6") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                        holder.chkSat1st.setVisibility(View.VISIBLE);
                    }else{
                        holder.chkSat1st.setVisibility(View.GONE);
                    }
                    if(lstCheckList.get(position).getTotalCount().contains("7") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                        holder.chkSun1st.setVisibility(View.VISIBLE);
                    }else{
                        holder.chkSun1st.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // A null total-count string makes contains throw, and the exception is caught
                    // here. The boxes not yet reached keep whatever visibility the reused holder
                    // had.
                    e.printStackTrace();
                }




                // Checked state is set for all seven boxes, hidden ones included, so seven weekly
                // entries are still required.
                if(lstCheckList.get(position).getWeeklyCheck().get(0).getCheckStatus()){
                    holder.chkMon1st.setChecked(true);
                }else{
                    holder.chkMon1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(1).getCheckStatus()){
                    holder.chkTue1st.setChecked(true);
                }else{
                    holder.chkTue1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(2).getCheckStatus()){
                    holder.chkWed1st.setChecked(true);
                }else{
                    holder.chkWed1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(3).getCheckStatus()){
                    holder.chkThu1st.setChecked(true);
                }else {
                    holder.chkThu1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(4).getCheckStatus()){
                    holder.chkFri1st.setChecked(true);
                }else{
                    holder.chkFri1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(5).getCheckStatus()){
                    holder.chkSat1st.setChecked(true);
                }else{
                    holder.chkSat1st.setChecked(false);
                }
                if(lstCheckList.get(position).getWeeklyCheck().get(6).getCheckStatus()){
                    holder.chkSun1st.setChecked(true);
                }else{
                    holder.chkSun1st.setChecked(false);
                }
            }
            else if(lstCheckList.get(position).getHabitTypeId()==5){
                // Type 5 has a single check. Every day box except Thursday is hidden, and
                // Thursday's box stands in as the one visible checkbox.
                holder.llWkBottom.setVisibility(View.GONE);
                holder.llWkBottomVal.setVisibility(View.GONE);

                holder.chkMon1st.setVisibility(View.GONE);
                holder.chkTue1st.setVisibility(View.GONE);
                holder.chkWed1st.setVisibility(View.GONE);
                holder.chkFri1st.setVisibility(View.GONE);
                holder.chkSat1st.setVisibility(View.GONE);
                holder.chkSun1st.setVisibility(View.GONE);

                // The single box shows weekly entry 0. With an empty weekly list there is nothing
                // to show, so the box is hidden.
                if(lstCheckList.get(position).getWeeklyCheck().size()>0){
                    holder.chkThu1st.setVisibility(View.VISIBLE);
                    if(lstCheckList.get(position).getWeeklyCheck().get(0).getCheckStatus()){
                        holder.chkThu1st.setChecked(true);
                    }else {
                        holder.chkThu1st.setChecked(false);
                    }
                }else{
                    holder.chkThu1st.setVisibility(View.GONE);
                }


            }
            else{
                // Any other type id reuses the type 3 rule, but only when the weekly list is
                // non-empty.
                holder.llWkBottom.setVisibility(View.GONE);
                holder.llWkBottomVal.setVisibility(View.GONE);

                if(lstCheckList.get(position).getWeeklyCheck().size()>0){

                    // Same digit-in-string rule as type 3. A failure is printed and leaves the
                    // later boxes at their previous visibility.
                    try{
                        if(lstCheckList.get(position).getTotalCount().contains("1") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                            holder.chkMon1st.setVisibility(View.VISIBLE);
                        }else{
                            holder.chkMon1st.setVisibility(View.GONE);
                        }
                        if(lstCheckList.get(position).getTotalCount().contains("2") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                            holder.chkTue1st.setVisibility(View.VISIBLE);
                        }else {
                            holder.chkTue1st.setVisibility(View.GONE);
                        }
                        if(lstCheckList.get(position).getTotalCount().contains("3") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                            holder.chkWed1st.setVisibility(View.VISIBLE);
                        }else{
                            holder.chkWed1st.setVisibility(View.GONE);
                        }
                        if(lstCheckList.get(position).getTotalCount().contains("4") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                            holder.chkThu1st.setVisibility(View.VISIBLE);
                        }else {
                            holder.chkThu1st.setVisibility(View.GONE);
                        }
                        if(lstCheckList.get(position).getTotalCount().contains("5") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                            holder.chkFri1st.setVisibility(View.VISIBLE);
                        }else{
                            holder.chkFri1st.setVisibility(View.GONE);
                        }
                        if(lstCheckList.get(position).getTotalCount().contains("6") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                            holder.chkSat1st.setVisibility(View.VISIBLE);
                        }else{
                            holder.chkSat1st.setVisibility(View.GONE);
                        }
                        if(lstCheckList.get(position).getTotalCount().contains("7") && lstCheckList.get(position).getShowTotalCheckedNumber()>0){
                            holder.chkSun1st.setVisibility(View.VISIBLE);
                        }else{
                            holder.chkSun1st.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    // A non-empty weekly list with fewer than seven entries makes one of these get
                    // calls throw.
                    if(lstCheckList.get(position).getWeeklyCheck().get(0).getCheckStatus()){
                        holder.chkMon1st.setChecked(true);
                    }else{
                        holder.chkMon1st.setChecked(false);
                    }
                    if(lstCheckList.get(position).getWeeklyCheck().get(1).getCheckStatus()){
                        holder.chkTue1st.setChecked(true);
                    }else{
                        holder.chkTue1st.setChecked(false);
                    }
                    if(lstCheckList.get(position).getWeeklyCheck().get(2).getCheckStatus()){
                        holder.chkWed1st.setChecked(true);
                    }else{
                        holder.chkWed1st.setChecked(false);
                    }
                    if(lstCheckList.get(position).getWeeklyCheck().get(3).getCheckStatus()){
                        holder.chkThu1st.setChecked(true);
                    }else {
                        holder.chkThu1st.setChecked(false);
                    }
                    if(lstCheckList.get(position).getWeeklyCheck().get(4).getCheckStatus()){
                        holder.chkFri1st.setChecked(true);
                    }else{
                        holder.chkFri1st.setChecked(false);
                    }
                    if(lstCheckList.get(position).getWeeklyCheck().get(5).getCheckStatus()){
                        holder.chkSat1st.setChecked(true);
                    }else{
                        holder.chkSat1st.setChecked(false);
                    }
                    if(lstCheckList.get(position).getWeeklyCheck().get(6).getCheckStatus()){
                        holder.chkSun1st.setChecked(true);
                    }else{
                        holder.chkSun1st.setChecked(false);
                    }


                }else{
                    // With no weekly data, every first-row box is hidden, so no ticks left over
                    // from a reused holder are shown.
                    holder.chkMon1st.setVisibility(View.GONE);
                    holder.chkTue1st.setVisibility(View.GONE);
                    holder.chkWed1st.setVisibility(View.GONE);
                    holder.chkThu1st.setVisibility(View.GONE);
                    holder.chkFri1st.setVisibility(View.GONE);
                    holder.chkSat1st.setVisibility(View.GONE);
                    holder.chkSun1st.setVisibility(View.GONE);
                }


            }



        }else{

            // A hidden entry collapses the whole row, and the rest of the holder's state is left
            // as it was.
            holder.rlMain.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        // Counts hidden entries too, matching the positions used in onBindViewHolder. A null list
        // would throw here.
        return lstCheckList.size();
    }


    /**
     * Holds the row's views, found once per inflated item. The outer adapter reads these private
     * fields directly, which Java allows for a nested class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        private TextView txtTitle,txtType,txtNumberChecked;
        private ImageView imgEye;
        private LinearLayout llWkBottom,llWkBottomVal;
        private CheckBox chkMon1st,chkTue1st,chkWed1st,chkThu1st,chkFri1st,chkSat1st,chkSun1st;
        private CheckBox chkMon2nd,chkTue2nd,chkWed2nd,chkThu2nd,chkFri2nd,chkSat2nd,chkSun2nd;
        private RelativeLayout rlMain;


        /**
         * Every lookup uses an id from adapter_habbit_builder, and a missing id leaves that field
         * null, so the first bind that uses it fails.
         */
        public MyViewHolder(View view) {
            super(view);
            txtTitle=(TextView)view.findViewById(R.id.txtTitle);
            txtType=(TextView)view.findViewById(R.id.txtType);
            txtNumberChecked=(TextView)view.findViewById(R.id.txtNumberChecked);
            imgEye=(ImageView) view.findViewById(R.id.imgEye);
            llWkBottom=(LinearLayout)view.findViewById(R.id.llWkBottom);
            llWkBottomVal=(LinearLayout)view.findViewById(R.id.llWkBottomVal);

            //first row
            chkMon1st=(CheckBox)view.findViewById(R.id.chkMon1st);
            chkTue1st=(CheckBox)view.findViewById(R.id.chkTue1st);
            chkWed1st=(CheckBox)view.findViewById(R.id.chkWed1st);
            chkThu1st=(CheckBox)view.findViewById(R.id.chkThu1st);
            chkFri1st=(CheckBox)view.findViewById(R.id.chkFri1st);
            chkSat1st=(CheckBox)view.findViewById(R.id.chkSat1st);
            chkSun1st=(CheckBox)view.findViewById(R.id.chkSun1st);


            //second row
            chkMon2nd=(CheckBox)view.findViewById(R.id.chkMon2nd);
            chkTue2nd=(CheckBox)view.findViewById(R.id.chkTue2nd);
            chkWed2nd=(CheckBox)view.findViewById(R.id.chkWed2nd);
            chkThu2nd=(CheckBox)view.findViewById(R.id.chkThu2nd);
            chkFri2nd=(CheckBox)view.findViewById(R.id.chkFri2nd);
            chkSat2nd=(CheckBox)view.findViewById(R.id.chkSat2nd);
            chkSun2nd=(CheckBox)view.findViewById(R.id.chkSun2nd);

            // rlMain is the row root that onBindViewHolder toggles to hide or show an entry.
            rlMain=(RelativeLayout)view.findViewById(R.id.rlMain);

        }
    }
}
