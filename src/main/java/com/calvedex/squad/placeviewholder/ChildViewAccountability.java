/*
 * Binds one goal action as an expandable child row in a placeholder list: the action's name, seven
 * weekday cells with tick images, and a hidden panel that a click opens or closes. The library
 * injects the views and the child position, then calls onResolve. onResolve picks a painting
 * routine from the action's frequency id, highlights today's cell, and makes the name open
 * AddEditGoalFragment in view mode, with buddy details read from the owning list fragment. Tick
 * images follow the action's reminder-detail list by index, while the weekday flags or the monthly
 * reminder day decide which tick cells are visible. getMyGoalFromApi fetches the goal list,
 * schedules a local notification for each goal and opens the same fragment with the list attached
 * as JSON.
 */
package com.calvedex.squad.placeviewholder;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditGoalFragment;
import com.calvedex.squad.fragment.accountabilitybuddy.MyBuddiesShowGoalListFragment;
import com.calvedex.squad.model.response.MyGoalListResponseModel;
import com.calvedex.squad.util.CaseConverter;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SetLocalNotificationForGoal;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Layout(R.layout.child_layout_accountability)
public class ChildViewAccountability {

    /**
     * Shows the action name and also takes the click that opens the action in AddEditGoalFragment.
     */
    @View(R.id.txtChildName)
    TextView txtChildName;

    /**
     * Day cell containers, Monday first; funAlpha raises only today's cell to full opacity and
     * leaves the others as the layout set them.
     */
    @View(R.id.rlMon)
    RelativeLayout rlMon;
    @View(R.id.rlTue)
    RelativeLayout rlTue;
    @View(R.id.rlWed)
    RelativeLayout rlWed;
    @View(R.id.rlThu)
    RelativeLayout rlThu;
    @View(R.id.rlFri)
    RelativeLayout rlFri;
    @View(R.id.rlSat)
    RelativeLayout rlSat;
    @View(R.id.rlSun)
    RelativeLayout rlSun;

    /**
     * Tick containers, one per day. funForDay and funForMonthYear switch them between VISIBLE and
     * INVISIBLE, so a hidden tick still keeps its slot and the seven columns stay aligned.
     */
    @View(R.id.rlMonTick)
    RelativeLayout rlMonTick;
    @View(R.id.rlTueTick)
    RelativeLayout rlTueTick;
    @View(R.id.rlWedTick)
    RelativeLayout rlWedTIck;
    @View(R.id.rlThuTick)
    RelativeLayout rlThuTick;
    @View(R.id.rlFriTick)
    RelativeLayout rlFriTick;
    @View(R.id.rlSatTick)
    RelativeLayout rlSatTick;
    @View(R.id.rlSunTick)
    RelativeLayout rlSunTick;

    /**
     * Tick images whose background is swapped between checked_blue and unchecked_blue. In the
     * weekly routines, index 0 of the reminder-detail list drives imgMon and index 6 drives
     * imgSun.
     */
    @View(R.id.imgMon)
    ImageView imgMon;
    @View(R.id.imgTue)
    ImageView imgTue;
    @View(R.id.imgWed)
    ImageView imgWed;
    @View(R.id.imgThu)
    ImageView imgThu;
    @View(R.id.imgFri)
    ImageView imgFri;
    @View(R.id.imgSat)
    ImageView imgSat;
    @View(R.id.imgSun)
    ImageView imgSun;
    @View(R.id.expand_field_child)
    LinearLayout expand_field_child;

    /**
     * Arrow image that onClick swaps between down_blue and up_blue to match the panel state.
     */
    @View(R.id.image_view_child_expand)
    ImageView image_view_child_expand;

    /**
     * Collapsible panel that onClick shows or hides.
     */
    @View(R.id.llChildHidden)
    LinearLayout llChildHidden;

    /**
     * Add-action row and its separator, both set to GONE in onResolve.
     */
    @View(R.id.llAddAction)
    LinearLayout llAddAction;

    @View(R.id.vwSepAdd)
    android.view.View vwSepAdd;

    /**
     * Injected by the library with this row's position inside its parent group before onResolve
     * runs.
     */
    @ChildPosition
    private int mChildPosition;

    /**
     * The action this row renders. onResolve dereferences its name and its reminder-detail list,
     * so neither may be null.
     */
    private MyGoalListResponseModel.GoalActionDetail action;
    /**
     * Owning list fragment. Its buddy fields are read when the name is clicked, not at
     * construction, so later changes to them are picked up.
     */
    MyBuddiesShowGoalListFragment listFragment;
    private static String TAG = "ChildViewAccountability";
    /**
     * Must be a MainActivity, because the click handlers cast it to call loadFragment; it also
     * hosts the progress dialog and toasts.
     */
    private Context mContext;
    /**
     * Calendar.DAY_OF_WEEK captured once, with Sunday as 1 and Saturday as 7. A row built before
     * midnight keeps highlighting the earlier day until the row is built again.
     */
    private int dayOfWeek = 0;
    /**
     * Written by funForMonthYear: true only when today's day of the month equals the action's
     * monthly reminder day.
     */
    private boolean date_matched = false;

    /**
     * Only stores its arguments and today's weekday; the views are not bound yet at this point.
     */
    public ChildViewAccountability(Context context, MyGoalListResponseModel.GoalActionDetail action,MyBuddiesShowGoalListFragment listFragment){
        mContext = context;
        this.action=action;
        this.listFragment=listFragment;
        this.dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }
    /**
     * Called by the library once the views are bound. Painting runs in two independent frequency
     * checks, then funAlpha runs, then the click listener is attached.
     */
    @Resolve
    private void onResolve() {
        CaseConverter caseConverter=new CaseConverter();
        // The name is lowercased first, so CaseConverter receives it without the server's
        // capitalisation.
        txtChildName.setText(caseConverter.camelCase(action.getName().toLowerCase()));
        // Either branch hides the add-action row and its separator, so the child position does not
        // change what is shown.
        if(mChildPosition == 0){
            llAddAction.setVisibility(android.view.View.GONE);
            vwSepAdd.setVisibility(android.view.View.GONE);
        }else{
            llAddAction.setVisibility(android.view.View.GONE);
            vwSepAdd.setVisibility(android.view.View.GONE);
        }

        // Logs the frequency id at error level, which makes it easy to see in logcat which branch
        // below will run.
        Log.e("FrequencyId",String.valueOf(action.getFrequencyId()));

        // Frequency ids 3 and 4 use the weekday flags to decide which ticks appear. Every other id
        // paints all seven images from the reminder list and leaves visibility untouched.
        if(action.getFrequencyId()==3 || action.getFrequencyId()==4){
            funForDay();
        } else{
            funTick();
        }

        // This check does not depend on the first one. For ids 3 and 4 its else branch calls
        // funTick after funForDay and repaints all seven images by index, while the visibility set
        // by funForDay stays. For ids outside 3 to 6, funTick runs twice.
        if(action.getFrequencyId()==5  || action.getFrequencyId()==6){
            Date mDate = new Date();
            // Builds a dd/MM/yyyy string from the monthly reminder day and the current month and
            // year. A one-digit reminder day such as 7 still parses, because SimpleDateFormat
            // ignores the pattern's digit count when it parses numbers.
            String s = action.getMonthReminder()+"/" +new SimpleDateFormat("MM").format(mDate)+ "/" +new SimpleDateFormat("yyyy").format(mDate);
            String finalDay = "";

            // SimpleDateFormat is lenient by default, so a reminder day past the month's end rolls
            // forward. For example, day 31 in a 30-day month parses as the 1st of the next month,
            // and that day's weekday is used.
            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
            Date dt1 = null;
            try {
                dt1 = format1.parse(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // "EEEE" is formatted in English, because the switch in funForMonthYear matches
            // English day names only.
            DateFormat format2 = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            // finalDay becomes a full English weekday name such as "Wednesday", ready for the
            // string switch in funForMonthYear.
            finalDay = format2.format(dt1);
            Log.e("TestDay",finalDay);
            funForMonthYear(finalDay);
        }else {
            funTick();
        }

        // funAlpha changes only alpha and clickability, so it does not matter that it runs after
        // the images are painted.
        funAlpha();

        txtChildName.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Opens the action read-only ("view" is "true") in AddEditGoalFragment, tagged as
                // coming from the accountability screen and carrying the buddy's id, name, email
                // and picture.
                Bundle bundle = new Bundle();
                bundle.putString("mode", "action");
                bundle.putInt("action_edit", action.getId());
                bundle.putString("view", "true");
                bundle.putString("associate", "");
                bundle.putString("FROMACCOUNTABILITY", "TRUE");
                bundle.putInt("BUDDYUSERID", listFragment.buudyUserId);
                bundle.putString("BUDDYNAME", listFragment.buddyName);
                bundle.putString("BUDDYEMAIL", listFragment.buddyEmail);
                bundle.putString("BUDDYPROFILEPIC", listFragment.buddyProfilePic);
                ((MainActivity)mContext).loadFragment(new AddEditGoalFragment(), "AddEditGoal", bundle);
            }
        });
    }

    /**
     * Fetches the goal list asynchronously. When a body arrives, it schedules local notifications
     * for the goals and opens the same view-mode fragment as a name click, with the full list
     * added as JSON under "goal".
     */
    private void getMyGoalFromApi() {
        //api call code
        if (Connection.checkConnection(mContext)) {
            // Shown before the request goes out and dismissed first thing in onResponse.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "Please wait...");

            //starting service to get data
            SharedPreference sharedPreference=new SharedPreference(mContext);
            // Request body with the stored user id and session id plus the shared Util.KEY.
            HashMap<String,Object> hashReq=new HashMap<>();
            hashReq.put("UserId",sharedPreference.read("UserID",""));
            hashReq.put("Key",Util.KEY);
            hashReq.put("UserSessionID",sharedPreference.read("UserSessionID",""));

            FinisherServiceImpl finisherService = new FinisherServiceImpl(mContext);
            Call<MyGoalListResponseModel> serverCall = finisherService.getGoalList(hashReq);
            // Retrofit on Android delivers callbacks on the main thread, which lets the callbacks
            // dismiss the dialog and load a fragment directly.
            serverCall.enqueue(new Callback<MyGoalListResponseModel>() {
                @Override
                public void onResponse(Call<MyGoalListResponseModel> call, final Response<MyGoalListResponseModel> response) {
                    progressDialog.dismiss();

                    Log.e("success", "su");
                    // Retrofit gives a null body for non-2xx responses, so in that case only the
                    // dialog is dismissed and no fragment opens.
                    if (response.body() != null) {
                        final MyGoalListResponseModel lstGoalData = response.body();

                        // One SetLocalNotificationForGoal call per goal detail, made before the
                        // fragment is loaded.
                        for (int i = 0; i < lstGoalData.getDetails().size(); i++) {
                            SetLocalNotificationForGoal.setNotificationForGoal(lstGoalData.getDetails().get(i), mContext);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("mode", "action");
                        bundle.putInt("action_edit", action.getId());
                        bundle.putString("view", "true");
                        Gson gson = new Gson();
                        bundle.putString("associate", "");
                        // The whole response is serialised with Gson, so the receiving fragment
                        // must parse it back as MyGoalListResponseModel.
                        bundle.putString("goal",gson.toJson(lstGoalData));
                        bundle.putString("FROMACCOUNTABILITY", "TRUE");
                        bundle.putInt("BUDDYUSERID", listFragment.buudyUserId);
                        bundle.putString("BUDDYNAME", listFragment.buddyName);
                        bundle.putString("BUDDYEMAIL", listFragment.buddyEmail);
                        bundle.putString("BUDDYPROFILEPIC", listFragment.buddyProfilePic);
                        ((MainActivity)mContext).loadFragment(new AddEditGoalFragment(), "AddEditGoal", bundle);
                    }
                }

                @Override
                public void onFailure(Call<MyGoalListResponseModel> call, Throwable t) {
                    // A failed request only logs; the user gets no message.
                    Log.e("error", "er");
                }
            });

        } else {
            // With no connection, no dialog is shown and no request is made; only the network
            // toast appears.
            Util.showToast(mContext, Util.networkMsg);
        }
    }


    /**
     * Marks checked_blue on days whose weekday flag is set and never sets unchecked_blue, so
     * unflagged days keep their previous background.
     */
    private void funTickOld(){

        if(action.getMonday()){
            imgMon.setBackgroundResource(R.drawable.checked_blue);
        }

        if(action.getTuesday()){
            imgTue.setBackgroundResource(R.drawable.checked_blue);
        }

        if(action.getWednesday()){
            imgWed.setBackgroundResource(R.drawable.checked_blue);
        }

        if(action.getThursday()){
            imgThu.setBackgroundResource(R.drawable.checked_blue);
        }

        if(action.getFriday()){
            imgFri.setBackgroundResource(R.drawable.checked_blue);
        }

        if(action.getSaturday()){
            imgSat.setBackgroundResource(R.drawable.checked_blue);
        }

        if(action.getSunday()){
            imgSun.setBackgroundResource(R.drawable.checked_blue);
        }

    }

    /**
     * Paints all seven images from the reminder-detail list by position, Monday at 0 to Sunday at
     * 6, and never changes visibility.
     */
    private void funTick(){
        int actionCount =0;
        // The size guard makes a short list leave the later days unchecked. For example, a list of
        // three entries [true, false, true] gives Monday checked, Tuesday unchecked, Wednesday
        // checked and Thursday to Sunday unchecked.
        if(action.getGoalMindsetReminderMasterDetails().size()>0 && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()){
            imgMon.setBackgroundResource(R.drawable.checked_blue);
            actionCount++;
        }
        else{
            imgMon.setBackgroundResource(R.drawable.unchecked_blue);
        }

        if(action.getGoalMindsetReminderMasterDetails().size()>1 && action.getGoalMindsetReminderMasterDetails().get(1).getIsAction()) {
            imgTue.setBackgroundResource(R.drawable.checked_blue);
            actionCount++;
        }
        else{
            imgTue.setBackgroundResource(R.drawable.unchecked_blue);
        }

        if(action.getGoalMindsetReminderMasterDetails().size()>2 && action.getGoalMindsetReminderMasterDetails().get(2).getIsAction()) {
            imgWed.setBackgroundResource(R.drawable.checked_blue);
            actionCount++;
        }
        else{
            imgWed.setBackgroundResource(R.drawable.unchecked_blue);
        }

        if(action.getGoalMindsetReminderMasterDetails().size()>3 && action.getGoalMindsetReminderMasterDetails().get(3).getIsAction()) {
            imgThu.setBackgroundResource(R.drawable.checked_blue);
            actionCount++;
        }
        else{
            imgThu.setBackgroundResource(R.drawable.unchecked_blue);
        }

        if(action.getGoalMindsetReminderMasterDetails().size()>4 && action.getGoalMindsetReminderMasterDetails().get(4).getIsAction()) {
            imgFri.setBackgroundResource(R.drawable.checked_blue);
            actionCount++;
        }
        else{
            imgFri.setBackgroundResource(R.drawable.unchecked_blue);
        }

        if(action.getGoalMindsetReminderMasterDetails().size()>5 && action.getGoalMindsetReminderMasterDetails().get(5).getIsAction()) {
            imgSat.setBackgroundResource(R.drawable.checked_blue);
            actionCount++;
        }
        else{
            imgSat.setBackgroundResource(R.drawable.unchecked_blue);
        }

        if(action.getGoalMindsetReminderMasterDetails().size()>6 && action.getGoalMindsetReminderMasterDetails().get(6).getIsAction()) {
            imgSun.setBackgroundResource(R.drawable.checked_blue);
            actionCount++;
        }
        else{
            imgSun.setBackgroundResource(R.drawable.unchecked_blue);
        }

    }

    /**
     * Matches the weekday captured at construction and, for that one day, sets both cell and tick
     * to full opacity and makes the tick clickable. Exactly one branch matches, because
     * DAY_OF_WEEK is always 1 to 7.
     */
    private void funAlpha(){

        if(dayOfWeek==Calendar.MONDAY){
            rlMon.setAlpha(1.0f);
            rlMonTick.setAlpha(1.0f);
            rlMonTick.setClickable(true);
        }

        if(dayOfWeek==Calendar.TUESDAY){
            rlTue.setAlpha(1.0f);
            rlTueTick.setAlpha(1.0f);
            rlTueTick.setClickable(true);
        }

        if(dayOfWeek==Calendar.WEDNESDAY){
            rlWed.setAlpha(1.0f);
            rlWedTIck.setAlpha(1.0f);
            rlWedTIck.setClickable(true);
        }

        if(dayOfWeek==Calendar.THURSDAY){
            rlThu.setAlpha(1.0f);
            rlThuTick.setAlpha(1.0f);
            rlThuTick.setClickable(true);
        }

        if(dayOfWeek==Calendar.FRIDAY){
            rlFri.setAlpha(1.0f);
            rlFriTick.setAlpha(1.0f);
            rlFriTick.setClickable(true);
        }

        if(dayOfWeek==Calendar.SATURDAY){
            rlSat.setAlpha(1.0f);
            rlSatTick.setAlpha(1.0f);
            rlSatTick.setClickable(true);
        }

        if(dayOfWeek==Calendar.SUNDAY){
            rlSun.setAlpha(1.0f);
            rlSunTick.setAlpha(1.0f);
            rlSunTick.setClickable(true);
        }

    }
    /**
     * Toggles the hidden panel and keeps the arrow in step: a visible panel collapses and shows
     * down_blue, otherwise the panel opens and shows up_blue.
     */
    @Click(R.id.linear_layout_child_hidden)
    private void onClick() {

        if(llChildHidden.getVisibility() == android.view.View.VISIBLE){
            llChildHidden.setVisibility(android.view.View.GONE);
            image_view_child_expand.setBackgroundResource(R.drawable.down_blue);
        }else{
            llChildHidden.setVisibility(android.view.View.VISIBLE);
            image_view_child_expand.setBackgroundResource(R.drawable.up_blue);
        }

    }

    /**
     * Used for frequency ids 3 and 4. Each weekday flag decides whether that day's tick is shown,
     * and a shown tick is painted from the same list index funTick uses.
     */
    private void funForDay() {

        int actionCount =0;
        int dayCount =0;

        if (action.getMonday()) {
            rlMonTick.setVisibility(android.view.View.VISIBLE);
            dayCount++;
            // The size check keeps a flagged day with no matching reminder entry unchecked instead
            // of failing; for example, a Friday flag with only four entries paints imgFri
            // unchecked.
            if(action.getGoalMindsetReminderMasterDetails().size()>0 && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()){
                imgMon.setBackgroundResource(R.drawable.checked_blue);
                actionCount++;
            }
            else{
                imgMon.setBackgroundResource(R.drawable.unchecked_blue);
            }
        } else {
            // An unflagged day's tick becomes INVISIBLE, not GONE, so the columns do not shift.
            rlMonTick.setVisibility(android.view.View.INVISIBLE);
        }

        if (action.getTuesday()) {
            dayCount++;
            rlTueTick.setVisibility(android.view.View.VISIBLE);
            if(action.getGoalMindsetReminderMasterDetails().size()>1 && action.getGoalMindsetReminderMasterDetails().get(1).getIsAction()) {
                imgTue.setBackgroundResource(R.drawable.checked_blue);
                actionCount++;
            }
            else{
                imgTue.setBackgroundResource(R.drawable.unchecked_blue);
            }
        } else {
            rlTueTick.setVisibility(android.view.View.INVISIBLE);
        }

        if (action.getWednesday()) {
            dayCount++;
            rlWedTIck.setVisibility(android.view.View.VISIBLE);
            if(action.getGoalMindsetReminderMasterDetails().size()>2 && action.getGoalMindsetReminderMasterDetails().get(2).getIsAction()) {
                imgWed.setBackgroundResource(R.drawable.checked_blue);
                actionCount++;
            }
            else{
                imgWed.setBackgroundResource(R.drawable.unchecked_blue);
            }
        } else {
            rlWedTIck.setVisibility(android.view.View.INVISIBLE);
        }

        if (action.getThursday()) {
            dayCount++;
            rlThuTick.setVisibility(android.view.View.VISIBLE);
            if(action.getGoalMindsetReminderMasterDetails().size()>3 && action.getGoalMindsetReminderMasterDetails().get(3).getIsAction()) {
                imgThu.setBackgroundResource(R.drawable.checked_blue);
                actionCount++;
            }
            else{
                imgThu.setBackgroundResource(R.drawable.unchecked_blue);
            }
        } else {
            rlThuTick.setVisibility(android.view.View.INVISIBLE);
        }
        if (action.getFriday()) {
            dayCount++;
            rlFriTick.setVisibility(android.view.View.VISIBLE);
            if(action.getGoalMindsetReminderMasterDetails().size()>4 && action.getGoalMindsetReminderMasterDetails().get(4).getIsAction()) {
                imgFri.setBackgroundResource(R.drawable.checked_blue);
                actionCount++;
            }
            else{
                imgFri.setBackgroundResource(R.drawable.unchecked_blue);
            }
        } else {
            rlFriTick.setVisibility(android.view.View.INVISIBLE);
        }
        if (action.getSaturday()) {
            dayCount++;
            rlSatTick.setVisibility(android.view.View.VISIBLE);
            if(action.getGoalMindsetReminderMasterDetails().size()>5 && action.getGoalMindsetReminderMasterDetails().get(5).getIsAction()) {
                imgSat.setBackgroundResource(R.drawable.checked_blue);
                actionCount++;
            }
            else{
                imgSat.setBackgroundResource(R.drawable.unchecked_blue);
            }
        } else {
            rlSatTick.setVisibility(android.view.View.INVISIBLE);
        }
        if (action.getSunday()) {
            dayCount++;
            rlSunTick.setVisibility(android.view.View.VISIBLE);
            if(action.getGoalMindsetReminderMasterDetails().size()>6 && action.getGoalMindsetReminderMasterDetails().get(6).getIsAction()) {
                imgSun.setBackgroundResource(R.drawable.checked_blue);
                actionCount++;
            }
            else{
                imgSun.setBackgroundResource(R.drawable.unchecked_blue);
            }
        } else {
            rlSunTick.setVisibility(android.view.View.INVISIBLE);
        }
    }

    /**
     * Used for frequency ids 5 and 6. It shows only the tick for the weekday on which this month's
     * reminder day falls, and it always paints that tick from reminder entry 0, because a monthly
     * action has one occurrence.
     */
    private void funForMonthYear(String finalDay) {

        int actionCount =0;
        int dayCount =0;

        int schedule_day=action.getMonthReminder();
        Date date = new Date();
        Log.e("CurrentDate",String.valueOf(new SimpleDateFormat("dd").format(date)));
        // "dd" gives a two-digit day such as "05", which parseInt turns into 5 for comparison with
        // the stored reminder day.
        int current_day= Integer.parseInt(new SimpleDateFormat("dd").format(date));
        if(schedule_day==current_day){
            date_matched = true;
        }else{
            date_matched = false;
        }

        // The case labels are English weekday names, which the Locale.ENGLISH formatting in
        // onResolve supplies. For example, if the reminder day falls on a Wednesday this month,
        // only rlWedTIck stays visible, and imgWed shows entry 0.
        switch (finalDay){
            case "Monday":
                rlMonTick.setVisibility(android.view.View.VISIBLE);
                dayCount++;
                // Index 0 is used in every case, unlike the weekly routines, which map each
                // weekday to its own index.
                if(action.getGoalMindsetReminderMasterDetails().size()>0 && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()){
                    imgMon.setBackgroundResource(R.drawable.checked_blue);
                    actionCount++;
                }
                else{
                    imgMon.setBackgroundResource(R.drawable.unchecked_blue);
                }
                // Every case hides the other six ticks, so exactly one tick cell stays visible
                // whichever weekday matches.
                rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                rlTueTick.setVisibility(android.view.View.INVISIBLE);
                rlThuTick.setVisibility(android.view.View.INVISIBLE);
                rlFriTick.setVisibility(android.view.View.INVISIBLE);
                rlSatTick.setVisibility(android.view.View.INVISIBLE);
                rlSunTick.setVisibility(android.view.View.INVISIBLE);
                break;
            case "Tuesday":
                dayCount++;
                rlTueTick.setVisibility(android.view.View.VISIBLE);
                if(action.getGoalMindsetReminderMasterDetails().size()>0 && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                    imgTue.setBackgroundResource(R.drawable.checked_blue);
                    actionCount++;
                }
                else{
                    imgTue.setBackgroundResource(R.drawable.unchecked_blue);
                }
                rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                rlMonTick.setVisibility(android.view.View.INVISIBLE);
                rlThuTick.setVisibility(android.view.View.INVISIBLE);
                rlFriTick.setVisibility(android.view.View.INVISIBLE);
                rlSatTick.setVisibility(android.view.View.INVISIBLE);
                rlSunTick.setVisibility(android.view.View.INVISIBLE);
                break;
            case "Wednesday":
                dayCount++;
                rlWedTIck.setVisibility(android.view.View.VISIBLE);
                if(action.getGoalMindsetReminderMasterDetails().size()>0 && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                    imgWed.setBackgroundResource(R.drawable.checked_blue);
                    actionCount++;
                }
                else{
                    imgWed.setBackgroundResource(R.drawable.unchecked_blue);
                }
                rlTueTick.setVisibility(android.view.View.INVISIBLE);
                rlMonTick.setVisibility(android.view.View.INVISIBLE);
                rlThuTick.setVisibility(android.view.View.INVISIBLE);
                rlFriTick.setVisibility(android.view.View.INVISIBLE);
                rlSatTick.setVisibility(android.view.View.INVISIBLE);
                rlSunTick.setVisibility(android.view.View.INVISIBLE);
                break;
            case "Thursday":
                dayCount++;
                rlThuTick.setVisibility(android.view.View.VISIBLE);
                if(action.getGoalMindsetReminderMasterDetails().size()>0 && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                    imgThu.setBackgroundResource(R.drawable.checked_blue);
                    actionCount++;
                }
                else{
                    imgThu.setBackgroundResource(R.drawable.unchecked_blue);
                }
                rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                rlMonTick.setVisibility(android.view.View.INVISIBLE);
                rlTueTick.setVisibility(android.view.View.INVISIBLE);
                rlFriTick.setVisibility(android.view.View.INVISIBLE);
                rlSatTick.setVisibility(android.view.View.INVISIBLE);
                rlSunTick.setVisibility(android.view.View.INVISIBLE);
                break;
            case "Friday":
                dayCount++;
                rlFriTick.setVisibility(android.view.View.VISIBLE);
                if(action.getGoalMindsetReminderMasterDetails().size()>0 && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                    imgFri.setBackgroundResource(R.drawable.checked_blue);
                    actionCount++;
                }
                else{
                    imgFri.setBackgroundResource(R.drawable.unchecked_blue);
                }
                rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                rlMonTick.setVisibility(android.view.View.INVISIBLE);
                rlThuTick.setVisibility(android.view.View.INVISIBLE);
                rlSunTick.setVisibility(android.view.View.INVISIBLE);
                rlSatTick.setVisibility(android.view.View.INVISIBLE);
                rlTueTick.setVisibility(android.view.View.INVISIBLE);
                break;
            case "Saturday":
                dayCount++;
                rlSatTick.setVisibility(android.view.View.VISIBLE);
                if(action.getGoalMindsetReminderMasterDetails().size()>0 && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                    imgSat.setBackgroundResource(R.drawable.checked_blue);
                    actionCount++;
                }
                else{
                    imgSat.setBackgroundResource(R.drawable.unchecked_blue);
                }
                rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                rlMonTick.setVisibility(android.view.View.INVISIBLE);
                rlThuTick.setVisibility(android.view.View.INVISIBLE);
                rlFriTick.setVisibility(android.view.View.INVISIBLE);
                rlSunTick.setVisibility(android.view.View.INVISIBLE);
                rlTueTick.setVisibility(android.view.View.INVISIBLE);
                break;
            case "Sunday":
                dayCount++;
                rlSunTick.setVisibility(android.view.View.VISIBLE);
                if(action.getGoalMindsetReminderMasterDetails().size()>0 && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                    imgSun.setBackgroundResource(R.drawable.checked_blue);
                    actionCount++;
                }
                else{
                    imgSun.setBackgroundResource(R.drawable.unchecked_blue);
                }
                rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                rlMonTick.setVisibility(android.view.View.INVISIBLE);
                rlThuTick.setVisibility(android.view.View.INVISIBLE);
                rlFriTick.setVisibility(android.view.View.INVISIBLE);
                rlSatTick.setVisibility(android.view.View.INVISIBLE);
                rlTueTick.setVisibility(android.view.View.INVISIBLE);
                break;
    }
    }
}
