/*
 * Binds one action row of an expandable goal list. The constructor records this week's
 * Monday-to-Sunday dates, today's weekday and today's reminder entry. When the row is bound,
 * onResolve fills it in, picks one of three tick layouts by frequency id and wires the listeners.
 * Only today's circle reacts to taps: a tap flips that entry's done flag in the action's reminder
 * list and hands its master id to the parent fragment. Reminder edits and turn-off both post a
 * model through saveDataToApiForAction, and row taps fetch the goal list before opening the goal
 * editor.
 */
package com.calvedex.squad.placeviewholder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.dialog.CustomReminderDialogAri;
import com.calvedex.squad.fragment.AddEditGoalFragment;
import com.calvedex.squad.fragment.VisionGoalActionFragment;
import com.calvedex.squad.model.response.AddUpdateActionResponse;
import com.calvedex.squad.model.response.MyGoalListResponseModel;
import com.calvedex.squad.model.response.MyGoalListResponseModel.GoalActionDetail;
import com.calvedex.squad.model.response.MyGoalListResponseModel.GoalMindsetReminderMasterDetail;
import com.calvedex.squad.util.CaseConverter;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SetLocalNotificationForAction;
import com.calvedex.squad.util.SetLocalNotificationForGoal;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Layout(R.layout.child_layout)
public class ChildView {

    private static String TAG = "ChildView";
    @View(R.id.txtChildName)
    TextView txtChildName;

    @View(R.id.txtCount)
    TextView txtCount;

    /**
     * llChildBlock holds the whole row, while llChildHidden is the part that onClick folds away or
     * shows again under the always visible llChildVisible header.
     */
    @View(R.id.llChildBlock)
    LinearLayout llChildBlock;

    @View(R.id.llChildHidden)
    LinearLayout llChildHidden;

    @View(R.id.llChildVisible)
    LinearLayout llChildVisible;

    @View(R.id.image_view_child_expand)
    ImageView image_view_child_expand;

    @View(R.id.vwSep)
    android.view.View vwSep;

    @View(R.id.llAddAction)
    LinearLayout llAddAction;

    @View(R.id.vwSepAdd)
    android.view.View vwSepAdd;

    @View(R.id.rlHistory)
    RelativeLayout rlHistory;

    /**
     * Tick rows, one per weekday, each holding that day's circle; the frequency methods decide
     * which of them are visible, and funAlpha raises today's row to full opacity and makes it
     * clickable.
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
     * Label rows, one per weekday; funforweeklyfortnight shows the ones for the action's chosen
     * weekdays and funAlpha raises today's to full opacity, while the other layout methods leave
     * them as inflated.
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
     * Circles inside the tick rows: the checked or unchecked drawable shows whether that day's
     * entry is done, and funAlpha sets the id of each circle but today's to 0 so the click guards
     * in onResolve ignore them.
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

    /**
     * Bell icon and the tVOn label show whether email or push reminders are on for this action;
     * onResolve sets both from the same test that chooses what a tap on llBell opens.
     */
    @View(R.id.imgBell)
    ImageView imgBell;

    /**
     * Filled by the library with this child's position under its parent; onResolve shows the
     * add-action row and its separators only for position 0, so each goal gets at most one add
     * row.
     */
    @ChildPosition
    private int mChildPosition;

    /**
     * Must be the hosting MainActivity: funReminder and both goal-list callbacks cast it to
     * MainActivity to reach the fragment manager and loadFragment, so any other Context throws
     * ClassCastException there.
     */
    private Context mContext;
    /**
     * Receives the reminder id of a tapped circle through setArrReminderId, has its imgSave button
     * made visible on that tap, and is asked to syncView after a successful save.
     */
    private VisionGoalActionFragment parentFragment;
    /**
     * The action this row draws; its reminder list is changed in place when today's circle is
     * tapped, and its fields are copied into the JSON models sent by funReminder and the turn-off
     * dialog.
     */
    private GoalActionDetail action;

    @View(R.id.llBell)
    LinearLayout llBell;

    @View(R.id.expand_field_child)
    LinearLayout expand_field_child;

    /**
     * When true the row is read-only in part: the expand field turns INVISIBLE and the add-action
     * row and separators are GONE whatever the position.
     */
    private boolean expire;
    /**
     * Filled from an Integer parameter, so the constructor unboxes it and a null goalId throws
     * NullPointerException; it is sent as GoalId in saved models and as goalsrc when adding an
     * action.
     */
    private int goalId = 0;
    /**
     * Both go into the saved models; categoryId is used only by the turn-off request, while
     * funReminder takes CategoryId from the action itself.
     */
    private Integer createdBy, categoryId;
    /**
     * Written only by funForMonthYear: true when today's day of month equals the action's
     * MonthReminder, false otherwise.
     */
    private boolean date_matched = false;

    //Find day of the week
    private String mondayDate = "";
    /**
     * These and mondayDate hold the yyyy-MM-dd strings that funDayCalculation computes; the empty
     * initial values are replaced before anything compares against them, because the constructor
     * calls funDayCalculation first.
     */
    private String tuesday = "";
    private String wedday = "";
    private String thrusday = "";
    private String friday = "";
    private String saturday = "";
    private String sunday = "";

    /**
     * Shows ON or OFF next to the bell; onResolve sets it together with the bell drawable.
     */
    @View(R.id.tVOn)
    TextView tVOn;

    /**
     * Its pattern matches the date part before "T" in reminder datetimes, and the same format
     * builds both the week strings and today's string, so the equals checks compare like with
     * like.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Today's reminder entry, chosen by getCurrentDayModel; it stays null when no entry carries
     * today's date, and every circle listener reads it.
     */
    private GoalMindsetReminderMasterDetail currentDayObj;
    /**
     * Position of currentDayObj in the action's reminder list; the listeners write isAction
     * through this index, so it must point at the same element as currentDayObj, and it stays 0
     * when no entry matched.
     */
    private int currentObjIndex = 0;

    /**
     * Order matters here: the week dates need only simpleDateFormat, so they come first, but
     * getCurrentDayModel reads action and must run after it is assigned. No view is touched,
     * because the library has not injected the views yet; all drawing waits for onResolve.
     */
    public ChildView(VisionGoalActionFragment parentFragment, Context mContext, GoalActionDetail action, boolean expire,
                     Integer goalId, Integer createdBy, Integer categoryId) {
        funDayCalculation();
        this.mContext = mContext;
        this.parentFragment = parentFragment;
        this.action = action;
        // Calendar numbers days from SUNDAY as 1 to SATURDAY as 7; funAlpha compares this value
        // against those constants to pick which column stays active.
        dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        this.expire = expire;
        this.goalId = goalId;
        this.createdBy = createdBy;
        this.categoryId = categoryId;
        // Must come after action is set, or reading its reminder list would throw
        // NullPointerException.
        getCurrentDayModel();
    }




    /**
     * Fills the seven yyyy-MM-dd strings for the days of the current week, which the reminder
     * entries are matched against. Calendar.set(DAY_OF_WEEK) stays inside the week that holds
     * today, and that week starts on Monday, so "sunday" is the Sunday that ends today's week.
     * The field initializer for simpleDateFormat has already run when the constructor calls this,
     * so the format is ready.
     */
    private void funDayCalculation() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        System.out.println("Date " + c.getTime());
        mondayDate = simpleDateFormat.format(c.getTime());

        c.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        tuesday = simpleDateFormat.format(c.getTime());

        c.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        wedday = simpleDateFormat.format(c.getTime());

        c.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        thrusday = simpleDateFormat.format(c.getTime());

        c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        friday = simpleDateFormat.format(c.getTime());

        c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        saturday = simpleDateFormat.format(c.getTime());

        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        sunday = simpleDateFormat.format(c.getTime());

    }

    /**
     * Although declared after the constructor, this initializer runs before the constructor body,
     * so the weekday the constructor assigns is the value funAlpha later sees.
     */
    private int dayOfWeek = 0;

    /**
     * Runs each time the library binds this item, so every listener below is created again on each
     * bind and replaces the previous one on the same view.
     */
    @Resolve
    private void onResolve() {
        Log.e(TAG, "onResolve" + mChildPosition + "??");
        // INVISIBLE rather than GONE keeps the expand field's space in the row, so expired and
        // reminder-less rows keep the same height as rows with reminders.
        if (expire) {
            expand_field_child.setVisibility(android.view.View.INVISIBLE);
        } else {
            if (action.getEmail() || action.getPushNotification()) {
                expand_field_child.setVisibility(android.view.View.VISIBLE);
            } else {
                expand_field_child.setVisibility(android.view.View.INVISIBLE);
            }
        }

        CaseConverter caseConverter = new CaseConverter();
        // The name is lowercased before CaseConverter runs, so its output depends only on the
        // letters and not on their original case; a null name would throw here.
        txtChildName.setText(caseConverter.camelCase(action.getName().toLowerCase()));

        if (mChildPosition == 0 && !expire) {
            llAddAction.setVisibility(android.view.View.VISIBLE);
            vwSepAdd.setVisibility(android.view.View.VISIBLE);
            vwSep.setVisibility(android.view.View.VISIBLE);
        } else {
            llAddAction.setVisibility(android.view.View.GONE);
            vwSepAdd.setVisibility(android.view.View.GONE);
            vwSep.setVisibility(android.view.View.GONE);
        }

        // Tapping the header or the history row both fetch the goal list and then open the goal
        // editor in view mode for this action.
        llChildVisible.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                getMyGoalFromApi();
            }
        });

        rlHistory.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                getMyGoalFromApi();
            }
        });

        // The add row fetches the same goal list but opens the editor to add an action under
        // goalId instead of showing this one.
        llAddAction.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                getMyGoalFromApiForAdd();



            }
        });

        //For Goal Calculation
        if (action.getFrequencyId() == 1 || action.getFrequencyId() == 2)
        {
            // Frequency ids 1 and 2 show all seven ticks, ids 3 and 4 show only the action's
            // chosen weekdays, and ids 5 and 6 show only days with a reminder entry this week. Any
            // other id leaves the tick rows and txtCount as inflated.
            funForDailyTwiceDaily();

        } else if (action.getFrequencyId() == 3 || action.getFrequencyId() == 4)
        {
            funforweeklyfortnight();
        } else if (action.getFrequencyId() == 5 || action.getFrequencyId() == 6)
        {
            funForMonthAri();

        }

        // Runs after the layout method so that, whatever was shown, only today's circle keeps a
        // nonzero id; ids set to 0 are never restored, so those circles stay inert for the life of
        // this view.
        funAlpha();

        // Either channel being on counts as reminder on: bell on, label ON and expand arrow shown;
        // with both off the arrow is GONE.
        if ((action.getEmail() || action.getPushNotification())) {
            imgBell.setBackgroundResource(R.drawable.bell_on_n);
            tVOn.setText("ON");
            image_view_child_expand.setVisibility(android.view.View.VISIBLE);
        } else {
            imgBell.setBackgroundResource(R.drawable.bell_off_n);
            tVOn.setText("OFF");
            image_view_child_expand.setVisibility(android.view.View.GONE);
        }



        // With a reminder on, the tap offers edit or turn off; with none it goes straight to the
        // reminder editor, which then gets an empty bundle and starts blank.
        llBell.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                if ((action.getEmail() || action.getPushNotification())) {
                    openEditTurnOffReminderDialog();
                } else {
                    funReminder();
                }

            }
        });

        // Every circle listener below works the same way: because funAlpha zeroed the other
        // circles' ids, only today's circle passes the id guard, and it toggles today's entry, not
        // one tied to the weekday printed on the circle.
        imgMon.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                try {
                    if (v.getId() != 0) {
                        // If no entry is dated today, currentDayObj is null and this call throws
                        // before setArrReminderId runs, so the catch below prints the trace and
                        // nothing changes.
                        parentFragment.setArrReminderId(currentDayObj.getGoalMindsetReminderMasterId());
                        parentFragment.imgSave.setVisibility(android.view.View.VISIBLE);
                        // The value is read from currentDayObj but written through the list at
                        // currentObjIndex; both refer to the same entry, so the next tap sees the
                        // flipped value. For example, false shows the checked circle and stores
                        // true, and a second tap shows unchecked and stores false.
                        if (currentDayObj.getIsAction()) {
                            imgMon.setBackgroundResource(R.drawable.circle_pink_uncheck);
                            action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(false);
                        } else {
                            imgMon.setBackgroundResource(R.drawable.circle_pink_checked);
                            action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(true);
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        // Same toggle for the Tuesday circle, guarded and wrapped in try exactly as Monday's.
        imgTue.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                try {
                    if (v.getId() != 0) {
                        GoalMindsetReminderMasterDetail eachObj = (GoalMindsetReminderMasterDetail) v.getTag(1);
                        parentFragment.setArrReminderId(currentDayObj.getGoalMindsetReminderMasterId());
                        parentFragment.imgSave.setVisibility(android.view.View.VISIBLE);
                        if (currentDayObj.getIsAction()) {
                            imgTue.setBackgroundResource(R.drawable.circle_pink_uncheck);
                            action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(false);
                        } else {
                            imgTue.setBackgroundResource(R.drawable.circle_pink_checked);
                            action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(true);
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        // Same toggle for the Wednesday circle.
        imgWed.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                try {
                    if (v.getId() != 0) {
                        GoalMindsetReminderMasterDetail eachObj = (GoalMindsetReminderMasterDetail) v.getTag(1);


                        parentFragment.setArrReminderId(currentDayObj.getGoalMindsetReminderMasterId());
                        parentFragment.imgSave.setVisibility(android.view.View.VISIBLE);
                        if (currentDayObj.getIsAction()) {
                            imgWed.setBackgroundResource(R.drawable.circle_pink_uncheck);
                            action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(false);
                        } else {
                            imgWed.setBackgroundResource(R.drawable.circle_pink_checked);
                            action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(true);
                        }

                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        // Same toggle for the Thursday circle.
        imgThu.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                try {
                    if (v.getId() != 0) {
                        parentFragment.setArrReminderId(currentDayObj.getGoalMindsetReminderMasterId());
                        parentFragment.imgSave.setVisibility(android.view.View.VISIBLE);
                        if (currentDayObj.getIsAction()) {
                            imgThu.setBackgroundResource(R.drawable.circle_pink_uncheck);
                            action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(false);
                        } else {
                            imgThu.setBackgroundResource(R.drawable.circle_pink_checked);
                            action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(true);
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        // Same toggle for the Friday circle.
        imgFri.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                try {
                    if (v.getId() != 0) {

                        parentFragment.setArrReminderId(currentDayObj.getGoalMindsetReminderMasterId());
                        parentFragment.imgSave.setVisibility(android.view.View.VISIBLE);

                        if (currentDayObj.getIsAction()) {
                            imgFri.setBackgroundResource(R.drawable.circle_pink_uncheck);
                            action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(false);
                        } else {
                            imgFri.setBackgroundResource(R.drawable.circle_pink_checked);
                            action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(true);
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        // Same toggle for the Saturday circle, but with an explicit null check in place of the try
        // block, so a day with no entry dated today simply does nothing.
        imgSat.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (v.getId() != 0 && currentDayObj != null) {
                    parentFragment.setArrReminderId(currentDayObj.getGoalMindsetReminderMasterId());
                    parentFragment.imgSave.setVisibility(android.view.View.VISIBLE);
                    if (currentDayObj.getIsAction()) {
                        imgSat.setBackgroundResource(R.drawable.circle_pink_uncheck);
                        action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(false);
                    } else {
                        imgSat.setBackgroundResource(R.drawable.circle_pink_checked);
                        action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(true);
                    }


                }
            }
        });
        // Same toggle for the Sunday circle.
        imgSun.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                try {
                    if (v.getId() != 0) {
                        parentFragment.setArrReminderId(currentDayObj.getGoalMindsetReminderMasterId());
                        parentFragment.imgSave.setVisibility(android.view.View.VISIBLE);
                        if (currentDayObj.getIsAction()) {
                            imgSun.setBackgroundResource(R.drawable.circle_pink_uncheck);
                            action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(false);
                        } else {
                            imgSun.setBackgroundResource(R.drawable.circle_pink_checked);
                            action.getGoalMindsetReminderMasterDetails().get(currentObjIndex).setIsAction(true);
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Matches each reminder entry's date against the seven week dates. A match shows that day's
     * tick and colours it from isAction; days no entry matches stay hidden. The label counts the
     * done entries of this week, for example "2 of 7" for two done entries.
     */
    private void funForMonthAri() {
        int schedule_day = action.getMonthReminder();
        List<GoalMindsetReminderMasterDetail> lstMD = action.getGoalMindsetReminderMasterDetails();
        if (lstMD != null) {
            // Every day starts hidden; each entry in this week shows its own day.
            rlMonTick.setVisibility(android.view.View.INVISIBLE);
            rlTueTick.setVisibility(android.view.View.INVISIBLE);
            rlWedTIck.setVisibility(android.view.View.INVISIBLE);
            rlThuTick.setVisibility(android.view.View.INVISIBLE);
            rlFriTick.setVisibility(android.view.View.INVISIBLE);
            rlSatTick.setVisibility(android.view.View.INVISIBLE);
            rlSunTick.setVisibility(android.view.View.INVISIBLE);
            int count = 0;
            for (int x = 0; x < lstMD.size(); x++) {
                String totalDateTimeWithT = lstMD.get(x).getReminderDatetime();
                // The part before the first "T" is the date, for example the yyyy-MM-dd prefix of
                // a yyyy-MM-ddTHH:mm:ss value; a string without "T" is compared whole, and a null
                // datetime throws here.
                String[] spDate = totalDateTimeWithT.split("T");

                // The seven checks are independent ifs, so an entry lands only on the day whose
                // date it equals. If two entries share a day, both count and the later one's state
                // sets that circle's colour.
                if (spDate[0].equals(mondayDate)) {
                    rlMonTick.setVisibility(android.view.View.VISIBLE);
                    imgMon.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    if (lstMD.get(x).getIsAction())
                    {
                        imgMon.setBackgroundResource(R.drawable.circle_pink_checked);
                        count++;
                    } else {
                        imgMon.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }

                }
                if (spDate[0].equals(tuesday)) {
                    rlTueTick.setVisibility(android.view.View.VISIBLE);
                    imgTue.setBackgroundResource(R.drawable.circle_pink_uncheck);

                    if (lstMD.get(x).getIsAction()) {
                        imgTue.setBackgroundResource(R.drawable.circle_pink_checked);
                        count++;
                    } else {
                        imgTue.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }

                }
                if (spDate[0].equals(wedday)) {
                    rlWedTIck.setVisibility(android.view.View.VISIBLE);
                    imgWed.setBackgroundResource(R.drawable.circle_pink_uncheck);

                    if (lstMD.get(x).getIsAction()) {
                        imgWed.setBackgroundResource(R.drawable.circle_pink_checked);
                        count++;
                    } else {
                        imgWed.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }


                }
                if (spDate[0].equals(thrusday)) {
                    rlThuTick.setVisibility(android.view.View.VISIBLE);
                    imgThu.setBackgroundResource(R.drawable.circle_pink_uncheck);

                    if (lstMD.get(x).getIsAction()) {
                        imgThu.setBackgroundResource(R.drawable.circle_pink_checked);
                        count++;
                    } else {
                        imgThu.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }
                }
                if (spDate[0].equals(friday)) {
                    rlFriTick.setVisibility(android.view.View.VISIBLE);
                    imgFri.setBackgroundResource(R.drawable.circle_pink_uncheck);

                    if (lstMD.get(x).getIsAction()) {
                        imgFri.setBackgroundResource(R.drawable.circle_pink_checked);
                        count++;
                    } else {
                        imgFri.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }

                }
                if (spDate[0].equals(saturday)) {
                    rlSatTick.setVisibility(android.view.View.VISIBLE);
                    imgSat.setBackgroundResource(R.drawable.circle_pink_uncheck);

                    if (lstMD.get(x).getIsAction()) {
                        imgSat.setBackgroundResource(R.drawable.circle_pink_checked);
                        count++;
                    } else {
                        imgSat.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }
                }
                if (spDate[0].equals(sunday)) {
                    rlSunTick.setVisibility(android.view.View.VISIBLE);
                    imgSun.setBackgroundResource(R.drawable.circle_pink_uncheck);

                    if (lstMD.get(x).getIsAction()) {
                        imgSun.setBackgroundResource(R.drawable.circle_pink_checked);
                        count++;
                    } else {
                        imgSun.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }


                }
            }
            txtCount.setText(count + " of " + 7);
        }

    }

    /**
     * Shows only the tick named by finalDay and hides the other six, taking the done state from
     * the first reminder entry. The label reads "1 of 1" when that entry is done and "0 of 1"
     * otherwise.
     */
    private void funForMonthYear(String finalDay) {

        int actionCount = 0;
        int dayCount = 0;
        int schedule_day = action.getMonthReminder();
        Date date = new Date();
        Log.e("CurrentDate", String.valueOf(new SimpleDateFormat("dd").format(date)));
        // Formatting with "dd" yields the day of month as two digits, and parseInt turns it into 1
        // to 31 for comparison with MonthReminder.
        int current_day = Integer.parseInt(new SimpleDateFormat("dd").format(date));
        if (schedule_day == current_day) {
            date_matched = true;
        } else {
            date_matched = false;
        }



        // A string switch, so the day name must match exactly, such as "Sunday" and not "sunday";
        // a name with no case leaves every tick alone and writes "0 of 0", and a null finalDay
        // throws NullPointerException.
        switch (finalDay) {

            case "Sunday":
                dayCount = dayCount + 1;
                rlSunTick.setVisibility(android.view.View.VISIBLE);
                // The size guard avoids an IndexOutOfBoundsException on an empty list; an empty
                // list simply leaves the circle unchecked.
                if (action.getGoalMindsetReminderMasterDetails().size() > 0
                        && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                    imgSun.setBackgroundResource(R.drawable.circle_pink_checked);
                    actionCount = actionCount + 1;
                } else {
                    imgSun.setBackgroundResource(R.drawable.circle_pink_uncheck);
                }
                rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                rlMonTick.setVisibility(android.view.View.INVISIBLE);
                rlThuTick.setVisibility(android.view.View.INVISIBLE);
                rlFriTick.setVisibility(android.view.View.INVISIBLE);
                rlSatTick.setVisibility(android.view.View.INVISIBLE);
                rlTueTick.setVisibility(android.view.View.INVISIBLE);
                break;
            case "Monday":
                rlMonTick.setVisibility(android.view.View.VISIBLE);
                dayCount = dayCount + 1;
                if (action.getGoalMindsetReminderMasterDetails().size() > 0
                        && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                    imgMon.setBackgroundResource(R.drawable.circle_pink_checked);
                    actionCount = actionCount + 1;
                } else {
                    imgMon.setBackgroundResource(R.drawable.circle_pink_uncheck);
                }
                rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                rlTueTick.setVisibility(android.view.View.INVISIBLE);
                rlThuTick.setVisibility(android.view.View.INVISIBLE);
                rlFriTick.setVisibility(android.view.View.INVISIBLE);
                rlSatTick.setVisibility(android.view.View.INVISIBLE);
                rlSunTick.setVisibility(android.view.View.INVISIBLE);
                break;
            case "Tuesday":

                dayCount = dayCount + 1;
                rlTueTick.setVisibility(android.view.View.VISIBLE);
                if (action.getGoalMindsetReminderMasterDetails().size() > 0
                        && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                    imgTue.setBackgroundResource(R.drawable.circle_pink_checked);
                    actionCount = actionCount + 1;
                } else {
                    imgTue.setBackgroundResource(R.drawable.circle_pink_uncheck);
                }
                rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                rlMonTick.setVisibility(android.view.View.INVISIBLE);
                rlThuTick.setVisibility(android.view.View.INVISIBLE);
                rlFriTick.setVisibility(android.view.View.INVISIBLE);
                rlSatTick.setVisibility(android.view.View.INVISIBLE);
                rlSunTick.setVisibility(android.view.View.INVISIBLE);
                break;
            case "Wednesday":

                dayCount = dayCount + 1;
                rlWedTIck.setVisibility(android.view.View.VISIBLE);
                if (action.getGoalMindsetReminderMasterDetails().size() > 0
                        && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                    imgWed.setBackgroundResource(R.drawable.circle_pink_checked);
                    actionCount = actionCount + 1;
                } else {
                    imgWed.setBackgroundResource(R.drawable.circle_pink_uncheck);
                }
                rlTueTick.setVisibility(android.view.View.INVISIBLE);
                rlMonTick.setVisibility(android.view.View.INVISIBLE);
                rlThuTick.setVisibility(android.view.View.INVISIBLE);
                rlFriTick.setVisibility(android.view.View.INVISIBLE);
                rlSatTick.setVisibility(android.view.View.INVISIBLE);
                rlSunTick.setVisibility(android.view.View.INVISIBLE);
                break;
            case "Thursday":

                dayCount = dayCount + 1;
                rlThuTick.setVisibility(android.view.View.VISIBLE);
                if (action.getGoalMindsetReminderMasterDetails().size() > 0
                        && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                    imgThu.setBackgroundResource(R.drawable.circle_pink_checked);
                    actionCount = actionCount + 1;
                } else {
                    imgThu.setBackgroundResource(R.drawable.circle_pink_uncheck);
                }
                rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                rlMonTick.setVisibility(android.view.View.INVISIBLE);
                rlTueTick.setVisibility(android.view.View.INVISIBLE);
                rlFriTick.setVisibility(android.view.View.INVISIBLE);
                rlSatTick.setVisibility(android.view.View.INVISIBLE);
                rlSunTick.setVisibility(android.view.View.INVISIBLE);
                break;
            case "Friday":

                dayCount = dayCount + 1;
                rlFriTick.setVisibility(android.view.View.VISIBLE);
                if (action.getGoalMindsetReminderMasterDetails().size() > 0
                        && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                    imgFri.setBackgroundResource(R.drawable.circle_pink_checked);
                    actionCount = actionCount + 1;
                } else {
                    imgFri.setBackgroundResource(R.drawable.circle_pink_uncheck);
                }
                rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                rlMonTick.setVisibility(android.view.View.INVISIBLE);
                rlThuTick.setVisibility(android.view.View.INVISIBLE);
                rlSunTick.setVisibility(android.view.View.INVISIBLE);
                rlSatTick.setVisibility(android.view.View.INVISIBLE);
                rlTueTick.setVisibility(android.view.View.INVISIBLE);
                break;
            case "Saturday":

                dayCount = dayCount + 1;
                rlSatTick.setVisibility(android.view.View.VISIBLE);
                if (action.getGoalMindsetReminderMasterDetails().size() > 0
                        && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                    imgSat.setBackgroundResource(R.drawable.circle_pink_checked);
                    actionCount = actionCount + 1;
                } else {
                    imgSat.setBackgroundResource(R.drawable.circle_pink_uncheck);
                }
                rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                rlMonTick.setVisibility(android.view.View.INVISIBLE);
                rlThuTick.setVisibility(android.view.View.INVISIBLE);
                rlFriTick.setVisibility(android.view.View.INVISIBLE);
                rlSunTick.setVisibility(android.view.View.INVISIBLE);
                rlTueTick.setVisibility(android.view.View.INVISIBLE);
                break;


        }


        txtCount.setText(actionCount + " of " + dayCount);

    }

    /**
     * Shows a single tick only when today's weekday fits MonthReminder, and maps list positions to
     * days as Monday 0 through Saturday 5 and Sunday 6. With no fit, the ticks are untouched and
     * the label reads "0 of 0".
     */
    private void funForMonth() {

        int actionCount = 0;
        int dayCount = 0;
        int schedule_day = action.getMonthReminder();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        Log.e("CalendarDay", String.valueOf(day));
        Log.e("CurrentDay", String.valueOf(schedule_day));
        switch (day) {
            case Calendar.SUNDAY:
                // Calendar numbers SUNDAY as 1 up to SATURDAY as 7, so a tick appears when
                // MonthReminder is one more than today's number. For example, on Thursday, which
                // is 5, MonthReminder must be 6.
                if (day == schedule_day - 1) {
                    dayCount = dayCount + 1;
                    rlSunTick.setVisibility(android.view.View.VISIBLE);
                    // Sunday reads position 6 and needs at least seven entries; each other case
                    // checks the size it needs before its get call.
                    if (action.getGoalMindsetReminderMasterDetails().size() > 6
                            && action.getGoalMindsetReminderMasterDetails().get(6).getIsAction()) {
                        imgSun.setBackgroundResource(R.drawable.circle_pink_checked);
                        actionCount = actionCount + 1;
                    } else {
                        imgSun.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }
                    rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                    rlMonTick.setVisibility(android.view.View.INVISIBLE);
                    rlThuTick.setVisibility(android.view.View.INVISIBLE);
                    rlFriTick.setVisibility(android.view.View.INVISIBLE);
                    rlSatTick.setVisibility(android.view.View.INVISIBLE);
                    rlTueTick.setVisibility(android.view.View.INVISIBLE);

                }
                break;
            case Calendar.MONDAY:

                if (day == schedule_day - 1) {
                    rlMonTick.setVisibility(android.view.View.VISIBLE);
                    dayCount = dayCount + 1;

                    if (action.getGoalMindsetReminderMasterDetails().size() > 0
                            && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                        imgMon.setBackgroundResource(R.drawable.circle_pink_checked);
                        actionCount = actionCount + 1;
                    } else {
                        imgMon.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }
                    rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                    rlTueTick.setVisibility(android.view.View.INVISIBLE);
                    rlThuTick.setVisibility(android.view.View.INVISIBLE);
                    rlFriTick.setVisibility(android.view.View.INVISIBLE);
                    rlSatTick.setVisibility(android.view.View.INVISIBLE);
                    rlSunTick.setVisibility(android.view.View.INVISIBLE);
                }
                break;
            case Calendar.TUESDAY:

                if (day == schedule_day - 1) {
                    dayCount = dayCount + 1;
                    rlTueTick.setVisibility(android.view.View.VISIBLE);
                    if (action.getGoalMindsetReminderMasterDetails().size() > 1
                            && action.getGoalMindsetReminderMasterDetails().get(1).getIsAction()) {
                        imgTue.setBackgroundResource(R.drawable.circle_pink_checked);
                        actionCount = actionCount + 1;
                    } else {
                        imgTue.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }
                    rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                    rlMonTick.setVisibility(android.view.View.INVISIBLE);
                    rlThuTick.setVisibility(android.view.View.INVISIBLE);
                    rlFriTick.setVisibility(android.view.View.INVISIBLE);
                    rlSatTick.setVisibility(android.view.View.INVISIBLE);
                    rlSunTick.setVisibility(android.view.View.INVISIBLE);
                }
                break;
            case Calendar.WEDNESDAY:

                if (day == schedule_day - 1) {
                    dayCount = dayCount + 1;
                    rlWedTIck.setVisibility(android.view.View.VISIBLE);
                    if (action.getGoalMindsetReminderMasterDetails().size() > 2
                            && action.getGoalMindsetReminderMasterDetails().get(2).getIsAction()) {
                        imgWed.setBackgroundResource(R.drawable.circle_pink_checked);
                        actionCount = actionCount + 1;
                    } else {
                        imgWed.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }
                    rlTueTick.setVisibility(android.view.View.INVISIBLE);
                    rlMonTick.setVisibility(android.view.View.INVISIBLE);
                    rlThuTick.setVisibility(android.view.View.INVISIBLE);
                    rlFriTick.setVisibility(android.view.View.INVISIBLE);
                    rlSatTick.setVisibility(android.view.View.INVISIBLE);
                    rlSunTick.setVisibility(android.view.View.INVISIBLE);
                }
                break;
            case Calendar.THURSDAY:

                if (day == schedule_day - 1) {
                    dayCount = dayCount + 1;
                    rlThuTick.setVisibility(android.view.View.VISIBLE);
                    if (action.getGoalMindsetReminderMasterDetails().size() > 3
                            && action.getGoalMindsetReminderMasterDetails().get(3).getIsAction()) {
                        imgThu.setBackgroundResource(R.drawable.circle_pink_checked);
                        actionCount = actionCount + 1;
                    } else {
                        imgThu.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }
                    rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                    rlMonTick.setVisibility(android.view.View.INVISIBLE);
                    rlTueTick.setVisibility(android.view.View.INVISIBLE);
                    rlFriTick.setVisibility(android.view.View.INVISIBLE);
                    rlSatTick.setVisibility(android.view.View.INVISIBLE);
                    rlSunTick.setVisibility(android.view.View.INVISIBLE);
                }
                break;
            case Calendar.FRIDAY:

                if (day == schedule_day - 1) {
                    dayCount = dayCount + 1;
                    rlFriTick.setVisibility(android.view.View.VISIBLE);
                    if (action.getGoalMindsetReminderMasterDetails().size() > 4
                            && action.getGoalMindsetReminderMasterDetails().get(4).getIsAction()) {
                        imgFri.setBackgroundResource(R.drawable.circle_pink_checked);
                        actionCount = actionCount + 1;
                    } else {
                        imgFri.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }
                    rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                    rlMonTick.setVisibility(android.view.View.INVISIBLE);
                    rlThuTick.setVisibility(android.view.View.INVISIBLE);
                    rlSunTick.setVisibility(android.view.View.INVISIBLE);
                    rlSatTick.setVisibility(android.view.View.INVISIBLE);
                    rlTueTick.setVisibility(android.view.View.INVISIBLE);
                }
                break;
            case Calendar.SATURDAY:

                if (day == schedule_day - 1) {
                    dayCount = dayCount + 1;

                    rlSatTick.setVisibility(android.view.View.VISIBLE);
                    if (action.getGoalMindsetReminderMasterDetails().size() > 5
                            && action.getGoalMindsetReminderMasterDetails().get(5).getIsAction()) {
                        imgSat.setBackgroundResource(R.drawable.circle_pink_checked);
                        actionCount = actionCount + 1;
                    } else {
                        imgSat.setBackgroundResource(R.drawable.circle_pink_uncheck);
                    }
                    rlWedTIck.setVisibility(android.view.View.INVISIBLE);
                    rlMonTick.setVisibility(android.view.View.INVISIBLE);
                    rlThuTick.setVisibility(android.view.View.INVISIBLE);
                    rlFriTick.setVisibility(android.view.View.INVISIBLE);
                    rlSunTick.setVisibility(android.view.View.INVISIBLE);
                    rlTueTick.setVisibility(android.view.View.INVISIBLE);
                }
                break;
        }


        txtCount.setText(actionCount + " of " + dayCount);
    }

    /**
     * Makes all seven tick rows visible, then leaves the colouring and the "x of 7" label to
     * funDayMatch.
     */
    private void funForDailyTwiceDaily() {
        rlMonTick.setVisibility(android.view.View.VISIBLE);
        rlTueTick.setVisibility(android.view.View.VISIBLE);
        rlWedTIck.setVisibility(android.view.View.VISIBLE);
        rlThuTick.setVisibility(android.view.View.VISIBLE);
        rlFriTick.setVisibility(android.view.View.VISIBLE);
        rlSatTick.setVisibility(android.view.View.VISIBLE);
        rlSunTick.setVisibility(android.view.View.VISIBLE);
        funDayMatch(action.getGoalMindsetReminderMasterDetails());

    }

    /**
     * Only shows the label and tick rows of the weekdays the action selects and never hides the
     * rest, so unselected days keep their inflated visibility; funDayMatch then colours all seven
     * circles by date.
     */
    private void funforweeklyfortnight() {

        if (action.getMonday()) {
            rlMon.setVisibility(android.view.View.VISIBLE);
            rlMonTick.setVisibility(android.view.View.VISIBLE);
        }
        if (action.getTuesday()) {
            rlTue.setVisibility(android.view.View.VISIBLE);
            rlTueTick.setVisibility(android.view.View.VISIBLE);
        }
        if (action.getWednesday()) {
            rlWed.setVisibility(android.view.View.VISIBLE);
            rlWedTIck.setVisibility(android.view.View.VISIBLE);
        }
        if (action.getThursday()) {
            rlThu.setVisibility(android.view.View.VISIBLE);
            rlThuTick.setVisibility(android.view.View.VISIBLE);
        }
        if (action.getFriday()) {
            rlFri.setVisibility(android.view.View.VISIBLE);
            rlFriTick.setVisibility(android.view.View.VISIBLE);
        }
        if (action.getSaturday()) {
            rlSat.setVisibility(android.view.View.VISIBLE);
            rlSatTick.setVisibility(android.view.View.VISIBLE);
        }
        if (action.getSunday()) {
            rlSun.setVisibility(android.view.View.VISIBLE);
            rlSunTick.setVisibility(android.view.View.VISIBLE);
        }
        funDayMatch(action.getGoalMindsetReminderMasterDetails());

    }

    /**
     * Shows the ticks of the selected weekdays and hides the rest, reading done state by fixed
     * position from Monday 0 to Sunday 6 and counting only selected days. For example, with Monday
     * and Wednesday selected, entry 0 done and entry 2 not, the label reads "1 of 2".
     */
    private void funForDay() {

        int actionCount = 0;
        int dayCount = 0;
        if (action.getMonday()) {
            rlMonTick.setVisibility(android.view.View.VISIBLE);
            dayCount = dayCount + 1;
            if (action.getGoalMindsetReminderMasterDetails().size() > 0
                    && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
                imgMon.setBackgroundResource(R.drawable.circle_pink_checked);
                actionCount = actionCount + 1;
            } else {
                imgMon.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }
        } else {
            rlMonTick.setVisibility(android.view.View.INVISIBLE);
        }
        if (action.getTuesday()) {

            dayCount = dayCount + 1;
            rlTueTick.setVisibility(android.view.View.VISIBLE);
            if (action.getGoalMindsetReminderMasterDetails().size() > 1
                    && action.getGoalMindsetReminderMasterDetails().get(1).getIsAction()) {
                imgTue.setBackgroundResource(R.drawable.circle_pink_checked);
                actionCount = actionCount + 1;
            } else {
                imgTue.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }
        } else {
            rlTueTick.setVisibility(android.view.View.INVISIBLE);
        }
        if (action.getWednesday()) {
            dayCount = dayCount + 1;
            rlWedTIck.setVisibility(android.view.View.VISIBLE);
            if (action.getGoalMindsetReminderMasterDetails().size() > 2
                    && action.getGoalMindsetReminderMasterDetails().get(2).getIsAction()) {
                imgWed.setBackgroundResource(R.drawable.circle_pink_checked);
                actionCount = actionCount + 1;
            } else {
                imgWed.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }

        } else {
            rlWedTIck.setVisibility(android.view.View.INVISIBLE);
        }
        if (action.getThursday()) {
            dayCount = dayCount + 1;
            rlThuTick.setVisibility(android.view.View.VISIBLE);
            if (action.getGoalMindsetReminderMasterDetails().size() > 3
                    && action.getGoalMindsetReminderMasterDetails().get(3).getIsAction()) {
                imgThu.setBackgroundResource(R.drawable.circle_pink_checked);
                actionCount = actionCount + 1;
            } else {
                imgThu.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }
        } else {
            rlThuTick.setVisibility(android.view.View.INVISIBLE);
        }
        if (action.getFriday()) {
            dayCount = dayCount + 1;
            rlFriTick.setVisibility(android.view.View.VISIBLE);

            if (action.getGoalMindsetReminderMasterDetails().size() > 4
                    && action.getGoalMindsetReminderMasterDetails().get(4).getIsAction()) {
                imgFri.setBackgroundResource(R.drawable.circle_pink_checked);
                actionCount = actionCount + 1;
            } else {
                imgFri.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }
        } else {
            rlFriTick.setVisibility(android.view.View.INVISIBLE);
        }
        if (action.getSaturday()) {
            dayCount = dayCount + 1;
            rlSatTick.setVisibility(android.view.View.VISIBLE);
            if (action.getGoalMindsetReminderMasterDetails().size() > 5
                    && action.getGoalMindsetReminderMasterDetails().get(5).getIsAction()) {
                imgSat.setBackgroundResource(R.drawable.circle_pink_checked);
                actionCount = actionCount + 1;
            } else {
                imgSat.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }
        } else {
            rlSatTick.setVisibility(android.view.View.INVISIBLE);
        }
        if (action.getSunday()) {
            dayCount = dayCount + 1;
            rlSunTick.setVisibility(android.view.View.VISIBLE);
            if (action.getGoalMindsetReminderMasterDetails().size() > 6
                    && action.getGoalMindsetReminderMasterDetails().get(6).getIsAction()) {
                imgSun.setBackgroundResource(R.drawable.circle_pink_checked);
                actionCount = actionCount + 1;
            } else {
                imgSun.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }
        } else {
            rlSunTick.setVisibility(android.view.View.INVISIBLE);
        }

        txtCount.setText(actionCount + " of " + dayCount);


    }

    /**
     * Opens the reminder editor dialog. When it submits, its JSON gets this action's identity
     * fields added, is wrapped with Key and UserSessionID, and is posted through
     * saveDataToApiForAction.
     */
    private void funReminder() {
        CustomReminderDialogAri customReminderDialog = new CustomReminderDialogAri();
        customReminderDialog.hourBase = 1;
        Bundle bundle = new Bundle();
        // serializeNulls keeps null fields as explicit JSON nulls, so the dialog receives every
        // key of the action, not only the ones that are set.
        Gson gson = new GsonBuilder().serializeNulls().create();
        Log.e("send json", gson.toJson(action));
        // Current settings are passed only when a reminder is on, so the dialog opens prefilled
        // for editing; otherwise it gets an empty bundle.
        if (action.getEmail() || action.getPushNotification()) {
            bundle.putString("action_edit", gson.toJson(action));
        }
        customReminderDialog.mListener = new CustomReminderDialogAri.onSubmitListener() {
            @Override
            public void setOnSubmitListener(JSONObject arg) {
                Log.e("rvcd json", arg.toString() + "????");
                JSONObject rootJson = null;
                try {
                    arg.put("Id", action.getId());
                    arg.put("GoalId", goalId);
                    arg.put("CreatedBy", createdBy);
                    arg.put("name", action.getName());
                    arg.put("CreatedAt", action.getCreatedAt());
                    arg.put("CategoryId", action.getCategoryId());
                    // An empty list is sent in place of the reminder entries, so the saved model
                    // carries no per-day details from this row.
                    arg.put("goal_mindset_reminder_master_Details", new ArrayList<>());
                    rootJson = new JSONObject();
                    // The request has a fixed envelope: Key and the stored UserSessionID at the
                    // top, with the action fields nested under "model"; saveDataToApiForAction
                    // turns this into the request map.
                    rootJson.put("Key", Util.KEY);
                    rootJson.put("UserSessionID", new SharedPreference(mContext).read("UserSessionID", ""));
                    rootJson.put("model", arg);
                    Log.e("total json", rootJson + "?");
                    saveDataToApiForAction(rootJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        customReminderDialog.setArguments(bundle);
        customReminderDialog.show(((MainActivity) mContext).getSupportFragmentManager(), "");
    }

    /**
     * Colours all seven circles by fixed list position, Monday 0 through Sunday 6, without
     * changing visibility or looking at dates; missing positions stay unchecked, so a list of
     * three entries can check at most Monday to Wednesday.
     */
    private void funTick() {
        int count = 0;

        if (action.getGoalMindsetReminderMasterDetails().size() > 0
                && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
            imgMon.setBackgroundResource(R.drawable.circle_pink_checked);
            count = count + 1;
        } else {
            imgMon.setBackgroundResource(R.drawable.circle_pink_uncheck);
        }
        if (action.getGoalMindsetReminderMasterDetails().size() > 1
                && action.getGoalMindsetReminderMasterDetails().get(1).getIsAction()) {
            imgTue.setBackgroundResource(R.drawable.circle_pink_checked);
            count = count + 1;
        } else {
            imgTue.setBackgroundResource(R.drawable.circle_pink_uncheck);
        }
        if (action.getGoalMindsetReminderMasterDetails().size() > 2
                && action.getGoalMindsetReminderMasterDetails().get(2).getIsAction()) {
            imgWed.setBackgroundResource(R.drawable.circle_pink_checked);
            count = count + 1;
        } else {
            imgWed.setBackgroundResource(R.drawable.circle_pink_uncheck);

        }
        if (action.getGoalMindsetReminderMasterDetails().size() > 3
                && action.getGoalMindsetReminderMasterDetails().get(3).getIsAction()) {
            imgThu.setBackgroundResource(R.drawable.circle_pink_checked);
            count = count + 1;
        } else {
            imgThu.setBackgroundResource(R.drawable.circle_pink_uncheck);

        }
        if (action.getGoalMindsetReminderMasterDetails().size() > 4
                && action.getGoalMindsetReminderMasterDetails().get(4).getIsAction()) {
            imgFri.setBackgroundResource(R.drawable.circle_pink_checked);
            count = count + 1;
        } else {
            imgFri.setBackgroundResource(R.drawable.circle_pink_uncheck);

        }
        if (action.getGoalMindsetReminderMasterDetails().size() > 5
                && action.getGoalMindsetReminderMasterDetails().get(5).getIsAction()) {
            imgSat.setBackgroundResource(R.drawable.circle_pink_checked);
            count = count + 1;
        } else {
            imgSat.setBackgroundResource(R.drawable.circle_pink_uncheck);

        }
        if (action.getGoalMindsetReminderMasterDetails().size() > 6
                && action.getGoalMindsetReminderMasterDetails().get(6).getIsAction()) {
            imgSun.setBackgroundResource(R.drawable.circle_pink_checked);
            count = count + 1;
        } else {
            imgSun.setBackgroundResource(R.drawable.circle_pink_uncheck);

        }
        txtCount.setText(count + " of " + 7);

    }

    /**
     * Used for the daily and weekly layouts. A circle is checked where an entry's date equals that
     * weekday's date and it is done, unchecked everywhere else. The label counts the done entries
     * of this week out of 7.
     */
    private void funDayMatch(List<GoalMindsetReminderMasterDetail> lstMD) {

        if (lstMD != null) {
            // Every circle starts unchecked; each entry done this week checks its own day.
            imgMon.setBackgroundResource(R.drawable.circle_pink_uncheck);
            imgTue.setBackgroundResource(R.drawable.circle_pink_uncheck);
            imgWed.setBackgroundResource(R.drawable.circle_pink_uncheck);
            imgThu.setBackgroundResource(R.drawable.circle_pink_uncheck);
            imgFri.setBackgroundResource(R.drawable.circle_pink_uncheck);
            imgSat.setBackgroundResource(R.drawable.circle_pink_uncheck);
            imgSun.setBackgroundResource(R.drawable.circle_pink_uncheck);
            int count = 0;
            for (int x = 0; x < lstMD.size(); x++) {
                String totalDateTimeWithT = lstMD.get(x).getReminderDatetime();
                // Unlike funForMonthAri, visibility is left alone here: only the colours are reset
                // and then set from entries of this week.
                String[] spDate = totalDateTimeWithT.split("T");

                // The date must match and the entry must be done; an entry dated this week but not
                // done leaves its circle unchecked, and two done entries on the same day add 2 to
                // the count.
                if (spDate[0].equals(mondayDate) && lstMD.get(x).getIsAction()) {
                    imgMon.setBackgroundResource(R.drawable.circle_pink_checked);
                    count++;
                }
                if (spDate[0].equals(tuesday) && lstMD.get(x).getIsAction()) {
                    imgTue.setBackgroundResource(R.drawable.circle_pink_checked);
                    count++;
                }
                if (spDate[0].equals(wedday) && lstMD.get(x).getIsAction()) {
                    imgWed.setBackgroundResource(R.drawable.circle_pink_checked);
                    count++;
                }
                if (spDate[0].equals(thrusday) && lstMD.get(x).getIsAction()) {
                    imgThu.setBackgroundResource(R.drawable.circle_pink_checked);
                    count++;
                }
                if (spDate[0].equals(friday) && lstMD.get(x).getIsAction()) {
                    imgFri.setBackgroundResource(R.drawable.circle_pink_checked);
                    count++;
                }
                if (spDate[0].equals(saturday) && lstMD.get(x).getIsAction()) {
                    imgSat.setBackgroundResource(R.drawable.circle_pink_checked);
                    count++;
                }
                if (spDate[0].equals(sunday) && lstMD.get(x).getIsAction()) {
                    imgSun.setBackgroundResource(R.drawable.circle_pink_checked);
                    count++;
                }
            }
            txtCount.setText(count + " of " + 7);
        }

    }

    private void funYearCheck() {
        List<GoalMindsetReminderMasterDetail> lstMD = action.getGoalMindsetReminderMasterDetails();
        for (int x = 0; x < lstMD.size(); x++) {
            String totalDateTimeWithT = lstMD.get(x).getReminderDatetime();
            String[] spDate = totalDateTimeWithT.split("T");
            int count = 0;
            if (spDate[0].equals(mondayDate) && lstMD.get(x).getIsAction()) {
                imgMon.setBackgroundResource(R.drawable.circle_pink_checked);
                count++;
            } else {
                imgMon.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }
            if (spDate[0].equals(tuesday) && lstMD.get(x).getIsAction()) {
                imgTue.setBackgroundResource(R.drawable.circle_pink_checked);
                count++;
            } else {
                imgTue.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }
            if (spDate[0].equals(wedday) && lstMD.get(x).getIsAction()) {
                imgWed.setBackgroundResource(R.drawable.circle_pink_checked);
                count++;
            } else {
                imgWed.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }
            if (spDate[0].equals(thrusday) && lstMD.get(x).getIsAction()) {
                imgThu.setBackgroundResource(R.drawable.circle_pink_checked);
                count++;
            } else {
                imgThu.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }
            if (spDate[0].equals(friday) && lstMD.get(x).getIsAction()) {
                imgFri.setBackgroundResource(R.drawable.circle_pink_checked);
                count++;
            } else {
                imgFri.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }
            if (spDate[0].equals(saturday) && lstMD.get(x).getIsAction()) {
                imgSat.setBackgroundResource(R.drawable.circle_pink_checked);
                count++;
            } else {
                imgSat.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }
            if (spDate[0].equals(sunday) && lstMD.get(x).getIsAction()) {
                imgSun.setBackgroundResource(R.drawable.circle_pink_checked);
                count++;
            } else {
                imgSun.setBackgroundResource(R.drawable.circle_pink_uncheck);
            }
            txtCount.setText(count + " of " + 7);

        }


    }

    //Get the current day object and index
    private void getCurrentDayModel() {
        // Finds the entry dated today and keeps its object and index for the circle listeners; a
        // null list leaves currentDayObj null and the index at 0.
        List<GoalMindsetReminderMasterDetail> lstMD = action.getGoalMindsetReminderMasterDetails();
        if (lstMD != null) {
            for (int x = 0; x < lstMD.size(); x++) {
                String totalDateTimeWithT = lstMD.get(x).getReminderDatetime();
                String[] spDate = totalDateTimeWithT.split("T");
                Date currentDate = new Date();
                String cuurentDayString = simpleDateFormat.format(currentDate);
                if (spDate[0].equals(cuurentDayString))
                {
                    currentDayObj = action.getGoalMindsetReminderMasterDetails().get(x);
                    currentObjIndex = x;
                    // The break keeps the first entry with today's date, so later duplicates for
                    // the same day are never chosen.
                    break;
                }
            }
        }
    }

    /**
     * Walks the entries in order and, for each, tries the days from Monday to Sunday in a chain.
     * The first entry that is done and dated this week stops the loop, checks its circle and
     * supplies the returned master id. If none qualifies, 0 is returned.
     */
    private Integer getIdOftheday(List<GoalMindsetReminderMasterDetail> lstMD) {
        int schedule_id = 0;
        for (int x = 0; x < action.getGoalMindsetReminderMasterDetails().size(); x++) {
            String totalDateTimeWithT = lstMD.get(x).getReminderDatetime();
            String[] spDate = totalDateTimeWithT.split("T");

            if (spDate[0].equals(mondayDate) && lstMD.get(x).getIsAction())
            {
                imgMon.setBackgroundResource(R.drawable.circle_pink_checked);
                schedule_id = lstMD.get(x).getGoalMindsetReminderMasterId();
                break;
            } else {
                imgMon.setBackgroundResource(R.drawable.circle_pink_uncheck);

                if (spDate[0].equals(tuesday) && lstMD.get(x).getIsAction()) {
                    imgTue.setBackgroundResource(R.drawable.circle_pink_checked);
                    schedule_id = lstMD.get(x).getGoalMindsetReminderMasterId();
                    break;
                } else {
                    imgTue.setBackgroundResource(R.drawable.circle_pink_uncheck);

                    if (spDate[0].equals(wedday) && lstMD.get(x).getIsAction()) {
                        imgWed.setBackgroundResource(R.drawable.circle_pink_checked);
                        schedule_id = lstMD.get(x).getGoalMindsetReminderMasterId();

                        break;
                    } else {
                        imgWed.setBackgroundResource(R.drawable.circle_pink_uncheck);

                        if (spDate[0].equals(thrusday) && lstMD.get(x).getIsAction()) {
                            imgThu.setBackgroundResource(R.drawable.circle_pink_checked);
                            schedule_id = lstMD.get(x).getGoalMindsetReminderMasterId();
                            break;
                        } else {
                            imgThu.setBackgroundResource(R.drawable.circle_pink_uncheck);

                            if (spDate[0].equals(friday) && lstMD.get(x).getIsAction()) {
                                imgFri.setBackgroundResource(R.drawable.circle_pink_checked);
                                schedule_id = lstMD.get(x).getGoalMindsetReminderMasterId();
                                break;
                            } else {
                                imgFri.setBackgroundResource(R.drawable.circle_pink_uncheck);

                                if (spDate[0].equals(saturday) && lstMD.get(x).getIsAction()) {
                                    imgSat.setBackgroundResource(R.drawable.circle_pink_checked);
                                    schedule_id = lstMD.get(x).getGoalMindsetReminderMasterId();
                                    break;
                                } else {
                                    imgSat.setBackgroundResource(R.drawable.circle_pink_uncheck);

                                    if (spDate[0].equals(sunday) && lstMD.get(x).getIsAction()) {
                                        imgSun.setBackgroundResource(R.drawable.circle_pink_checked);
                                        schedule_id = lstMD.get(x).getGoalMindsetReminderMasterId();
                                        break;
                                    } else {
                                        imgSun.setBackgroundResource(R.drawable.circle_pink_uncheck);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return schedule_id;

    }

    /**
     * Colours the seven circles from a single entry: at most one circle ends checked, and the
     * label reads "1 of 7" when that entry is done and dated this week, or "0 of 7" otherwise.
     */
    private void funDayMatchSingle(GoalMindsetReminderMasterDetail reminderDetail) {
        String totalDateTimeWithT = reminderDetail.getReminderDatetime();
        String[] spDate = totalDateTimeWithT.split("T");
        int count = 0;
        if (spDate[0].equals(mondayDate) && reminderDetail.getIsAction()) {
            imgMon.setBackgroundResource(R.drawable.circle_pink_checked);
            count++;
        } else {
            imgMon.setBackgroundResource(R.drawable.circle_pink_uncheck);
        }
        if (spDate[0].equals(tuesday) && reminderDetail.getIsAction()) {
            imgTue.setBackgroundResource(R.drawable.circle_pink_checked);
            count++;
        } else {
            imgTue.setBackgroundResource(R.drawable.circle_pink_uncheck);
        }
        if (spDate[0].equals(wedday) && reminderDetail.getIsAction()) {
            imgWed.setBackgroundResource(R.drawable.circle_pink_checked);
            count++;
        } else {
            imgWed.setBackgroundResource(R.drawable.circle_pink_uncheck);
        }
        if (spDate[0].equals(thrusday) && reminderDetail.getIsAction()) {
            imgThu.setBackgroundResource(R.drawable.circle_pink_checked);
            count++;
        } else {
            imgThu.setBackgroundResource(R.drawable.circle_pink_uncheck);
        }
        if (spDate[0].equals(friday) && reminderDetail.getIsAction()) {
            imgFri.setBackgroundResource(R.drawable.circle_pink_checked);
            count++;
        } else {
            imgFri.setBackgroundResource(R.drawable.circle_pink_uncheck);
        }
        if (spDate[0].equals(saturday) && reminderDetail.getIsAction()) {
            imgSat.setBackgroundResource(R.drawable.circle_pink_checked);
            count++;
        } else {
            imgSat.setBackgroundResource(R.drawable.circle_pink_uncheck);
        }
        if (spDate[0].equals(sunday) && reminderDetail.getIsAction()) {
            imgSun.setBackgroundResource(R.drawable.circle_pink_checked);
            count++;
        } else {
            imgSun.setBackgroundResource(R.drawable.circle_pink_uncheck);
        }
        txtCount.setText(count + " of " + 7);
    }

    private void funTickForSave() {
        int count = 0;

        if (action.getGoalMindsetReminderMasterDetails().size() > 0
                && action.getGoalMindsetReminderMasterDetails().get(0).getIsAction()) {
            imgMon.setBackgroundResource(R.drawable.circle_pink_uncheck);
            count = count + 1;
        } else {
            imgMon.setBackgroundResource(R.drawable.circle_pink_checked);
        }
        if (action.getGoalMindsetReminderMasterDetails().size() > 1
                && action.getGoalMindsetReminderMasterDetails().get(1).getIsAction()) {
            imgTue.setBackgroundResource(R.drawable.circle_pink_uncheck);
            count = count + 1;
        } else {
            imgTue.setBackgroundResource(R.drawable.circle_pink_checked);
        }
        if (action.getGoalMindsetReminderMasterDetails().size() > 2
                && action.getGoalMindsetReminderMasterDetails().get(2).getIsAction()) {
            imgWed.setBackgroundResource(R.drawable.circle_pink_uncheck);
            count = count + 1;
        } else {
            imgWed.setBackgroundResource(R.drawable.circle_pink_checked);

        }
        if (action.getGoalMindsetReminderMasterDetails().size() > 3
                && action.getGoalMindsetReminderMasterDetails().get(3).getIsAction()) {
            imgThu.setBackgroundResource(R.drawable.circle_pink_uncheck);
            count = count + 1;
        } else {
            imgThu.setBackgroundResource(R.drawable.circle_pink_checked);

        }
        if (action.getGoalMindsetReminderMasterDetails().size() > 4
                && action.getGoalMindsetReminderMasterDetails().get(4).getIsAction()) {
            imgFri.setBackgroundResource(R.drawable.circle_pink_uncheck);
            count = count + 1;
        } else {
            imgFri.setBackgroundResource(R.drawable.circle_pink_checked);

        }
        if (action.getGoalMindsetReminderMasterDetails().size() > 5
                && action.getGoalMindsetReminderMasterDetails().get(5).getIsAction()) {
            imgSat.setBackgroundResource(R.drawable.circle_pink_uncheck);
            count = count + 1;
        } else {
            imgSat.setBackgroundResource(R.drawable.circle_pink_checked);

        }
        if (action.getGoalMindsetReminderMasterDetails().size() > 6
                && action.getGoalMindsetReminderMasterDetails().get(6).getIsAction()) {
            imgSun.setBackgroundResource(R.drawable.circle_pink_uncheck);
            count = count + 1;
        } else {
            imgSun.setBackgroundResource(R.drawable.circle_pink_checked);

        }
        txtCount.setText(count + " of " + 7);
    }

    //For current day
    private void funAlpha() {
        // Exactly one branch runs, since DAY_OF_WEEK is always one of the seven constants; it
        // raises today's label and tick rows to full opacity and zeroes the other six circle ids.
        // It never lowers any alpha, so the dimmed look of the other days comes from the layout.
        if (dayOfWeek == Calendar.MONDAY) {
            rlMon.setAlpha(1.0f);
            rlMonTick.setAlpha(1.0f);
            rlMonTick.setClickable(true);
            // An id of 0 is the marker the circle listeners test with getId() != 0, so these
            // circles keep their listeners but ignore taps.
            imgTue.setId(0);
            imgWed.setId(0);
            imgThu.setId(0);
            imgFri.setId(0);
            imgSat.setId(0);
            imgSun.setId(0);
        } else if (dayOfWeek == Calendar.TUESDAY) {

            rlTue.setAlpha(1.0f);
            rlTueTick.setAlpha(1.0f);
            rlTueTick.setClickable(true);
            imgMon.setId(0);
            imgWed.setId(0);
            imgThu.setId(0);
            imgFri.setId(0);
            imgSat.setId(0);
            imgSun.setId(0);
        } else if (dayOfWeek == Calendar.WEDNESDAY) {

            rlWed.setAlpha(1.0f);
            rlWedTIck.setAlpha(1.0f);
            rlWedTIck.setClickable(true);
            imgMon.setId(0);
            imgTue.setId(0);
            imgThu.setId(0);
            imgFri.setId(0);
            imgSat.setId(0);
            imgSun.setId(0);
        } else if (dayOfWeek == Calendar.THURSDAY) {

            rlThu.setAlpha(1.0f);
            rlThuTick.setAlpha(1.0f);
            rlThuTick.setClickable(true);
            imgMon.setId(0);
            imgTue.setId(0);
            imgWed.setId(0);
            imgFri.setId(0);
            imgSat.setId(0);
            imgSun.setId(0);
        } else if (dayOfWeek == Calendar.FRIDAY) {

            rlFri.setAlpha(1.0f);
            rlFriTick.setAlpha(1.0f);
            rlFriTick.setClickable(true);
            imgMon.setId(0);
            imgTue.setId(0);
            imgWed.setId(0);
            imgThu.setId(0);
            imgSat.setId(0);
            imgSun.setId(0);
        } else if (dayOfWeek == Calendar.SATURDAY) {

            rlSat.setAlpha(1.0f);
            rlSatTick.setAlpha(1.0f);
            rlSatTick.setClickable(true);
            imgMon.setId(0);
            imgTue.setId(0);
            imgWed.setId(0);
            imgThu.setId(0);
            imgFri.setId(0);
            imgSun.setId(0);
        } else if (dayOfWeek == Calendar.SUNDAY) {
            rlSun.setAlpha(1.0f);
            rlSunTick.setAlpha(1.0f);
            rlSunTick.setClickable(true);
            imgMon.setId(0);
            imgTue.setId(0);
            imgWed.setId(0);
            imgThu.setId(0);
            imgFri.setId(0);
            imgSat.setId(0);
        }
    }


    /**
     * Toggles the hidden panel and swaps the arrow drawable to match; the test is on the panel's
     * current visibility, so the first tap's effect depends on how the layout inflates
     * llChildHidden.
     */
    @Click(R.id.llChildVisible)
    private void onClick() {
        if (llChildHidden.getVisibility() == android.view.View.VISIBLE) {
            llChildHidden.setVisibility(android.view.View.GONE);
            image_view_child_expand.setBackgroundResource(R.drawable.collaspe_small);
        } else {
            llChildHidden.setVisibility(android.view.View.VISIBLE);
            image_view_child_expand.setBackgroundResource(R.drawable.expand_small);
        }

    }


    /**
     * Fetches the whole goal list, reschedules local notifications for each goal, then opens
     * AddEditGoalFragment in action mode with this action's id and view set to "true". Offline,
     * only a toast is shown.
     */
    private void getMyGoalFromApi() {

        if (Connection.checkConnection(mContext)) {

            // The progress dialog is dismissed in both callbacks, so it closes on any server reply
            // or network failure.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
            SharedPreference sh = new SharedPreference(mContext);
            HashMap<String, Object> hashReq = new HashMap<>();
            // The user id and session id come from SharedPreference with "" as fallback, so a
            // missing login still sends the request with empty values.
            hashReq.put("UserId", sh.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sh.read("UserSessionID", ""));

            FinisherServiceImpl finisherService = new FinisherServiceImpl(mContext);
            Call<MyGoalListResponseModel> serverCall = finisherService.getGoalList(hashReq);
            serverCall.enqueue(new Callback<MyGoalListResponseModel>() {
                @Override
                public void onResponse(Call<MyGoalListResponseModel> call, Response<MyGoalListResponseModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        MyGoalListResponseModel lstGoalData = response.body();
                        // Notifications are set for every goal in the reply, not only this
                        // action's, before the editor opens.
                        for (int i = 0; i < lstGoalData.getDetails().size(); i++) {
                            SetLocalNotificationForGoal.setNotificationForGoal(lstGoalData.getDetails().get(i), mContext);
                        }
                        // The whole goal list travels as JSON under "goal", and "action_edit"
                        // holds this action's id so the editor can find the action inside that
                        // list.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("mode", "action");
                        bundle1.putInt("action_edit", action.getId());
                        bundle1.putString("view","true");
                        Gson gson = new Gson();
                        bundle1.putString("associate", "");
                        bundle1.putString("goal", gson.toJson(lstGoalData));
                        ((MainActivity) mContext).loadFragment(new AddEditGoalFragment(), "AddEditGoal", bundle1);

                    }

                }

                @Override
                public void onFailure(Call<MyGoalListResponseModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();

                }
            });
        } else {
            Util.showToast(mContext, Util.networkMsg);
        }

    }

    /**
     * Same request and notification pass as getMyGoalFromApi; only the bundle differs, carrying
     * goalsrc in place of action_edit and view.
     */
    private void getMyGoalFromApiForAdd() {

        if (Connection.checkConnection(mContext)) {

            final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
            SharedPreference sh = new SharedPreference(mContext);
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sh.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sh.read("UserSessionID", ""));

            FinisherServiceImpl finisherService = new FinisherServiceImpl(mContext);
            Call<MyGoalListResponseModel> serverCall = finisherService.getGoalList(hashReq);
            serverCall.enqueue(new Callback<MyGoalListResponseModel>() {
                @Override
                public void onResponse(Call<MyGoalListResponseModel> call, Response<MyGoalListResponseModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        MyGoalListResponseModel lstGoalData = response.body();
                        for (int i = 0; i < lstGoalData.getDetails().size(); i++) {
                            SetLocalNotificationForGoal.setNotificationForGoal(lstGoalData.getDetails().get(i), mContext);
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("mode", "action");
                        Gson gson = new Gson();
                        bundle1.putString("associate", "");
                        bundle1.putInt("goalsrc", goalId);
                        bundle1.putString("goal", gson.toJson(lstGoalData));
                        ((MainActivity) mContext).loadFragment(new AddEditGoalFragment(), "AddEditGoal", bundle1);

                    }

                }

                @Override
                public void onFailure(Call<MyGoalListResponseModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();

                }
            });
        } else {
            Util.showToast(mContext, Util.networkMsg);
        }

    }

    /**
     * Offers edit, turn off or cancel; each button dismisses the dialog first.
     */
    private void openEditTurnOffReminderDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_personal_challenge_reminder_green);
        RelativeLayout rlEditReminder = (RelativeLayout) dialog.findViewById(R.id.rlEditReminder);
        RelativeLayout rlTurnOffReminder = (RelativeLayout) dialog.findViewById(R.id.rlTurnOffReminder);
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rlCancel);

        rlCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });

        rlEditReminder.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                dialog.dismiss();
                // Because a reminder is on whenever this dialog is shown, funReminder passes the
                // current settings, and the editor opens prefilled.
                funReminder();
            }
        });

        rlTurnOffReminder.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                // Turning off sends a full model rather than a partial one: reminder and both
                // channels false, every weekday and month false, and fixed values in the remaining
                // reminder fields, with this action's identity fields added.
                dialog.dismiss();
                JSONObject jsonObjectInput=null;
                JSONObject rootJson=null;
                try {
                    jsonObjectInput=new JSONObject();
                    jsonObjectInput.put("HasReminder",false);
                    jsonObjectInput.put("FrequencyId",1);
                    jsonObjectInput.put("MonthReminder",1);
                    jsonObjectInput.put("ReminderAt1",12);
                    jsonObjectInput.put("ReminderAt2",12);
                    jsonObjectInput.put("ReminderOption",1);
                    jsonObjectInput.put("PushNotification",false);
                    jsonObjectInput.put("Email",false);
                    jsonObjectInput.put("Monday",false);
                    jsonObjectInput.put("Tuesday",false);
                    jsonObjectInput.put("Wednesday",false);
                    jsonObjectInput.put("Thursday",false);
                    jsonObjectInput.put("Friday",false);
                    jsonObjectInput.put("Saturday",false);
                    jsonObjectInput.put("Sunday",false);
                    jsonObjectInput.put("January",false);
                    jsonObjectInput.put("February",false);
                    jsonObjectInput.put("March",false);
                    jsonObjectInput.put("April",false);
                    jsonObjectInput.put("May",false);
                    jsonObjectInput.put("June",false);
                    jsonObjectInput.put("July",false);
                    jsonObjectInput.put("August",false);
                    jsonObjectInput.put("September",false);
                    jsonObjectInput.put("October",false);
                    jsonObjectInput.put("November",false);
                    jsonObjectInput.put("December",false);
                    jsonObjectInput.put("CategoryId",categoryId);
                    jsonObjectInput.put("Id",action.getId());
                    jsonObjectInput.put("GoalId",goalId);
                    jsonObjectInput.put("CreatedBy",createdBy);
                    jsonObjectInput.put("name",action.getName());
                    jsonObjectInput.put("CreatedAt",action.getCreatedAt());
                    // As in funReminder, an empty list replaces the per-day reminder entries in
                    // the saved model.
                    jsonObjectInput.put("goal_mindset_reminder_master_Details",new ArrayList<>());

                    rootJson=new JSONObject();
                    rootJson.put("Key", Util.KEY);
                    rootJson.put("UserSessionID",new SharedPreference(mContext).read("UserSessionID",""));
                    rootJson.put("model",jsonObjectInput);


                }catch (JSONException e)
                {
                    e.printStackTrace();
                }
                Log.e("print req--",jsonObjectInput.toString()+"????");
                saveDataToApiForAction(rootJson);

            }
        });
        dialog.show();


    }





    /**
     * Posts an action model to the add-or-update endpoint. On a reply with the success flag set,
     * it schedules local notifications from the returned details, shows a toast and asks the
     * parent fragment to syncView.
     */
    private void saveDataToApiForAction(JSONObject jsonObject) {
        if (Connection.checkConnection(mContext)) {

            final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
            HashMap<String, Object> queryHm = new HashMap<>();
            try {
                // Util.jsonToMap gives back a Map that is cast to HashMap; if it throws
                // JSONException, the trace is printed and the empty map created above is sent.
                queryHm = (HashMap<String, Object>) Util.jsonToMap(jsonObject);
                // Only a top-level GoalIdTemp key is removed; the action fields here sit under
                // "model", so a key nested there is untouched.
                if (queryHm.containsKey("GoalIdTemp")) {
                    queryHm.remove("GoalIdTemp");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            FinisherServiceImpl finisherService = new FinisherServiceImpl(mContext);
            Call<AddUpdateActionResponse> serverCall = finisherService.addUpdateActionAPI(queryHm);
            serverCall.enqueue(new Callback<AddUpdateActionResponse>() {
                @Override
                public void onResponse(Call<AddUpdateActionResponse> call, Response<AddUpdateActionResponse> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {

                        // A null body or a false success flag does not schedule notifications or
                        // call syncView; a false flag shows a generic error toast, while a null
                        // body shows nothing.
                        if (response.body().getSuccessFlag()) {
                            SetLocalNotificationForAction.setNotificationForAction(response.body().getDetails(), mContext);
                            Util.showToast(mContext, "Save Successfully");
                            parentFragment.syncView();//Goal list Refresh
                        } else {
                            Util.showToast(mContext, "An error occurred");
                        }
                    }

                }

                @Override
                public void onFailure(Call<AddUpdateActionResponse> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            // With no connection the request is never sent, so the dialog's changes are lost apart
            // from this toast.
            Util.showToast(mContext, Util.networkMsg);
        }
    }
}
