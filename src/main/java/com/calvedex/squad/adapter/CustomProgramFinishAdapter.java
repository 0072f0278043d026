/*
 * Renders one week of workout sessions as RecyclerView rows, one row per entry of a map whose keys
 * are day indexes (0 for Monday through 6 for Sunday), and inflates one child view per session
 * into each row. Two mode strings from the caller decide which controls appear: status "EDIT"
 * shows edit, delete and move/swap tools, and fav "FAV" remaps positions and hides the add
 * buttons. Move and swap take two taps: the swap icon records a source session in
 * globalMoveSwapId, flags every other session and sets addBool, then a tap on another session's
 * overlay swaps the two, or a tap on a day's add overlay moves the source to that day. Each server
 * action reads the user ids from SharedPreference, sends a Retrofit request through
 * SessionServiceImpl behind a progress dialog, and on success reloads CustomProgramFinishFragment
 * through MainActivity. globalCalender is shared mutable state: funEdit and the move overlay
 * change its weekday in place, and later clicks read whatever day it was last set to.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddUpdateCustomProgramFragment;
import com.calvedex.squad.fragment.CustomProgramFinishFragment;
import com.calvedex.squad.fragment.FitBitMyDataFragment;
import com.calvedex.squad.fragment.SessionOverviewFragment;
import com.calvedex.squad.model.response.GetSquadWorkoutSessionModel;
import com.calvedex.squad.model.response.SquadUserWorkoutSessionList_;
import com.calvedex.squad.model.response.ToggleModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getItemCount is the map's size, so there is one row per day present. Positions and map keys are
 * taken to match, except in "FAV" mode, where onBindViewHolder maps each position to a present
 * key.
 */
public class CustomProgramFinishAdapter extends RecyclerView.Adapter<CustomProgramFinishAdapter.ViewHolder> {
    /**
     * Starts at fromDate, and its weekday is later changed in place by funEdit and the move
     * overlay. The session overview link therefore sends the last weekday picked, not necessarily
     * fromDate.
     */
    Calendar globalCalender;
    LayoutInflater inflater;
    Context context;
    /**
     * The adapter holds the caller's map object itself, not a copy. showAccordian and
     * showOverlayMoveSwap change the session objects inside it, so those flags are seen by anyone
     * else holding the same map.
     */
    LinkedHashMap<Integer, ArrayList<SquadUserWorkoutSessionList_>> globalWeekDataHash;
    /**
     * Expected as "yyyy-MM-dd". It is parsed once in the constructor and sent back unchanged as
     * CALENDERDATE or CalDate whenever a fragment is reloaded or opened.
     */
    String fromDate;
    /**
     * Only the exact value "EDIT" turns on the editing controls. Any other non-null value gives
     * the tracking view with checkbox, favourite icon and session links.
     */
    String status;
    private RelativeLayout rlEdit;
    private String dateName="";
    private CustomProgramFinishFragment parentFragment;
    /**
     * All request methods share this one field. Each assigns a new dialog just before enqueuing,
     * and its callback dismisses whichever dialog the field holds when the response arrives.
     */
    Dialog progressDialog;
    /**
     * When "FAV", rows are mapped to present day keys, the add controls are hidden, and turning a
     * favourite off asks parentFragment to rebuild its favourites view.
     */
    private String fav="";
    /**
     * Day keys treated as used while remapping a row in "FAV" mode. It is rebuilt on each bind
     * from the present keys that come before the adapter position.
     */
    private ArrayList<Integer> arrIndex = new ArrayList<>();
    /**
     * Built once from the constructor's context and used by every request method except
     * toggleFavApi, which creates its own instance.
     */
    SessionServiceImpl sessionService;
    SharedPreference sharedPreference;
    /**
     * Set to true only by showOverlayMoveSwap. While true, every row with fewer than two sessions
     * shows rlOverlayAdd so the picked session can be dropped onto that day.
     */
    boolean addBool=false;
    /**
     * Id of the session picked with the swap icon. It is sent as "fromid" by the swap call and as
     * "Moveid" by the move call, and stays 0 until a session is picked.
     */
    int globalMoveSwapId;
    /**
     * Session type code to label, used only for sessions of category 1 or 4. A code with no entry,
     * such as 10, makes get return null, which string concatenation writes as the word null.
     */
    HashMap<Integer, String> hashSessionType;
    HashMap<Integer, String> hashBodyType;
    /**
     * simpleDateFormatGet includes the time of day and formats the "dt" value for a move. format
     * is date-only and is used to parse fromDate and to build dates for the edit screen and
     * session overview. Both use the default locale and time zone.
     */
    SimpleDateFormat simpleDateFormatGet, format;
    /**
     * Incremented once per bind of a day row whenever emptyDate is true.
     */
    int dif=0;
    /**
     * Holds the last Calendar built by getTodayDate or getTodayDateObj, overwritten on every call.
     */
    private Calendar globalCorrectDate;

    boolean emptyDate=false;

    /**
     * status and fav must be non-null, because onBindViewHolder calls equals on them.
     * customProgramFinishFragment is kept to read its arrDate and calendarGlobal and to call
     * favFun.
     */
    public CustomProgramFinishAdapter(Context context, LinkedHashMap<Integer, ArrayList<SquadUserWorkoutSessionList_>> weekDataHash, String fromDate, String status, String fav, CustomProgramFinishFragment customProgramFinishFragment) {
        this.context = context;
        globalWeekDataHash = weekDataHash;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fromDate = fromDate;
        this.status = status;
        this.fav = fav;
        this.parentFragment = customProgramFinishFragment;
        // The two helpers are created once here and reused across binds and clicks.
        sessionService = new SessionServiceImpl(context);
        sharedPreference = new SharedPreference(context);
        simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format = new SimpleDateFormat("yyyy-MM-dd");
        globalCalender = Calendar.getInstance();
        // A Monday week start makes later set(DAY_OF_WEEK) calls land between Monday and Sunday of
        // fromDate's week. For example, if fromDate is a Sunday, setting MONDAY moves back six
        // days rather than forward one.
        globalCalender.setFirstDayOfWeek(Calendar.MONDAY);
        try {
            // If fromDate cannot be parsed, the exception is only printed, and the calendar keeps
            // the current date and time, so later weekday picks fall in the current week.
            globalCalender.setTime(format.parse(fromDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both lookup tables are filled once per adapter and only read while binding.
        hashSessionType = new HashMap<>();
        hashBodyType = new HashMap<>();

        //session types definition
        hashSessionType.put(1, "Weights");
        hashSessionType.put(2, "HIIT");
        hashSessionType.put(3, "Pilates");
        hashSessionType.put(4, "Yoga");
        hashSessionType.put(5, "Cardio");
        hashSessionType.put(6, "CardioBasedClass");
        hashSessionType.put(7, "ResistanceBasedClass");
        hashSessionType.put(8, "Sport");
        hashSessionType.put(9, "FBW");
        hashSessionType.put(11, "Other");


        //session body types definition
        hashBodyType.put(0, "Other");
        hashBodyType.put(1, "FullBody");
        hashBodyType.put(2, "LowerBody");
        hashBodyType.put(3, "UpperBody");
        hashBodyType.put(4, "Core");

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView can attach the row itself while the
        // parent's layout params are still applied.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_custompagefinish_new, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // rlStepAdd is hidden in "EDIT" mode and shown otherwise. Its click listener is still
        // attached later on every bind.
        if(status.equals("EDIT"))
        {
            holder.rlStepAdd.setVisibility(View.GONE);
        }
        else
        {
            holder.rlStepAdd.setVisibility(View.VISIBLE);
        }

            // After the session loop, this holds the last positive step count found in the row, or
            // 0. It is shown on rlStepAdd only when the row has fewer than two sessions.
            int stepsVal = 0;
            // Picks the first of keys 0..6 present in the map after the ones that belong to earlier
            // adapter positions. Example: keys {1, 4} give 1 for position 0 and 4 for position 1.
            if(fav.equals("FAV")) {
                arrIndex.clear();
                for (int k = 0; k < 7 && arrIndex.size() < position; k++) {
                    if (globalWeekDataHash.containsKey(k)) {
                        arrIndex.add(k);
                    }
                }
                // The loop above stops once it has collected as many present keys as the adapter
                // position, and this chain then takes the lowest present key not yet collected.
                // Example: keys {2, 5, 6} at position 2 collect 2 and 5, then select 6. If no key
                // is left, position keeps its adapter value.
                if (globalWeekDataHash.containsKey(0) && arrIndex.contains(0)==false) {
                    position = 0;
                    arrIndex.add(0);
                } else if (globalWeekDataHash.containsKey(1) && arrIndex.contains(1)==false) {
                    position = 1;
                    arrIndex.add(1);
                } else if (globalWeekDataHash.containsKey(2) && arrIndex.contains(2)==false) {
                    position = 2;
                    arrIndex.add(2);
                } else if (globalWeekDataHash.containsKey(3) && arrIndex.contains(3)==false) {
                    position = 3;
                    arrIndex.add(3);
                } else if (globalWeekDataHash.containsKey(4) && arrIndex.contains(4)==false) {
                    position = 4;
                    arrIndex.add(4);
                } else if (globalWeekDataHash.containsKey(5) && arrIndex.contains(5)==false) {
                    position = 5;
                    arrIndex.add(5);
                } else if (globalWeekDataHash.containsKey(6) && arrIndex.contains(6)==false) {
                    position = 6;
                    arrIndex.add(6);
                }
            }

        // Captured after any "FAV" remapping, so every click handler below uses the map key, not
        // the raw adapter position.
        final int finalPosition = position;
            // The label is set only when the map has a list for this key. With a null list, a
            // recycled holder keeps the text and children from the row it showed before.
            if (position == 0) {
                if (emptyDate){
                    dif++;
                }
                Log.e("ADAPTERMON",">>>>>");
                dateName= "Monday";
                // The label gets a trailing space when the day has sessions and none when empty.
                // The empty matchCurrentDate branches have no effect on the view.
                if (globalWeekDataHash.get(position)!=null) {
                    if (globalWeekDataHash.get(position).size() > 0 && matchCurrentDate(globalWeekDataHash.get(position).get(0).getStartDateTimeStr())) {

                    }
                    if (globalWeekDataHash.get(position).size() > 0) {
                        holder.txtDay.setText("MON ");
                    }
                    else {
                        // Besides returning a day of month, getTodayDate stores its Calendar in
                        // globalCorrectDate. Here it is called only for days with an empty list.
                        int tmpTxt = getTodayDate(0);
                        holder.txtDay.setText("MON");
                        if (getCurrentDate() == tmpTxt) {
                        }
                    }
                }
            } else if (position == 1) {
                if (emptyDate){
                    dif++;
                }
                Log.e("ADAPTERTUE",">>>>>");
                dateName= "Tuesday";
                if (globalWeekDataHash.get(position)!=null) {
                    if (globalWeekDataHash.get(position).size() > 0 && matchCurrentDate(globalWeekDataHash.get(position).get(0).getStartDateTimeStr())) {
                    }
                    if (globalWeekDataHash.get(position).size() > 0) {
                        holder.txtDay.setText("TUE ");
                    } else {
                        int tmpTxt = getTodayDate(1);
                        holder.txtDay.setText("TUE");
                        if (getCurrentDate() == tmpTxt) {
                        }
                    }
                }
            } else if (position == 2) {
                if (emptyDate){
                    dif++;
                }
                Log.e("ADAPTERWED",">>>>>");
                dateName= "Wednesday";
                if (globalWeekDataHash.get(position)!=null) {
                    if (globalWeekDataHash.get(position).size() > 0 && matchCurrentDate(globalWeekDataHash.get(position).get(0).getStartDateTimeStr())) {
                    }
                    if (globalWeekDataHash.get(position).size() > 0) {
                        holder.txtDay.setText("WED ");
                    } else {
                        int tmpTxt = getTodayDate(2);

                        holder.txtDay.setText("WED");
                        if (getCurrentDate() == tmpTxt) {
                        }
                    }
                }
            } else if (position == 3) {
                if (emptyDate){
                    dif++;
                }
                Log.e("ADAPTERTHURS",">>>>>");
                dateName= "Thrusday";
                if (globalWeekDataHash.get(position)!=null) {
                    if (globalWeekDataHash.get(position).size() > 0 && matchCurrentDate(globalWeekDataHash.get(position).get(0).getStartDateTimeStr())) {
                    }
                    if (globalWeekDataHash.get(position).size() > 0) {
                        holder.txtDay.setText("THU ");
                    } else {
                        int tmpTxt = getTodayDate(3);
                        holder.txtDay.setText("THU");
                        if (getCurrentDate() == tmpTxt) {
                        }
                    }
                }
            } else if (position == 4) {
                if (emptyDate){
                    dif++;
                }
                Log.e("ADAPTERFRI",">>>>>");
                dateName= "Friday";
                if (globalWeekDataHash.get(position)!=null) {
                    if (globalWeekDataHash.get(position).size() > 0) {
                        if (matchCurrentDate(globalWeekDataHash.get(position).get(0).getStartDateTimeStr())) {
                            Log.e("print pink", "123");
                        } else {
                            Log.e("print black", "123");
                        }
                    }
                    if (globalWeekDataHash.get(position).size() > 0) {
                        holder.txtDay.setText("FRI ");
                    } else {
                        int tmpTxt = getTodayDate(4);
                        holder.txtDay.setText("FRI");
                        if (getCurrentDate() == tmpTxt) {
                        }
                    }
                }
            } else if (position == 5) {
                if (emptyDate){
                    dif++;
                }
                Log.e("ADAPTERSATUR",">>>>>");
                dateName= "Satarday";
                if (globalWeekDataHash.get(position)!=null) {
                    if (globalWeekDataHash.get(position).size() > 0 && matchCurrentDate(globalWeekDataHash.get(position).get(0).getStartDateTimeStr())) {
                    }
                    if (globalWeekDataHash.get(position).size() > 0) {
                        holder.txtDay.setText("SAT ");
                    } else {
                        int tmpTxt = getTodayDate(5);
                        holder.txtDay.setText("SAT");
                        if (getCurrentDate() == tmpTxt) {
                        }
                    }
                }
            } else if (position == 6) {
                if (emptyDate){
                    dif++;
                }
                dateName= "Sunday";
                if (globalWeekDataHash.get(position)!=null) {
                    if (globalWeekDataHash.get(position).size() > 0 && matchCurrentDate(globalWeekDataHash.get(position).get(0).getStartDateTimeStr())) {
                    }
                    if (globalWeekDataHash.get(position).size() > 0) {
                        Log.e("sun top", "123");
                        holder.txtDay.setText("SUN ");
                    } else {
                        int tmpTxt = getTodayDate(6);
                        Log.e("print tmp txt", tmpTxt + "?");
                        holder.txtDay.setText("SUN");
                        if (getCurrentDate() == tmpTxt) {
                            Log.e("sun top", "456");
                        } else {
                            Log.e("sun top", "789");
                        }
                    }
                }
            }

            // This block fills the row's session area and add controls. A key with no list skips
            // it, leaving the holder's previous views in place.
            if (globalWeekDataHash.get(position) != null) {
                if (globalWeekDataHash.get(position).size() > 0) {

                    // Holders are recycled, so old children are removed before re-adding;
                    // otherwise sessions from an earlier bind would pile up.
                    holder.llDynamic.removeAllViews();
                    for (int i = 0; i < globalWeekDataHash.get(position).size(); i++) {
                        // Inflating with a null root drops the layout params declared on the child
                        // layout's root, so addView later gives the child LinearLayout's default
                        // params.
                        View view = inflater.inflate(R.layout.dynamic_customfinish, null);

                        RelativeLayout rlMain = view.findViewById(R.id.rlMain);
                        RelativeLayout rlSteps = view.findViewById(R.id.rlSteps);
                        final TextView txtSession = view.findViewById(R.id.txtSession);
                        final TextView txtSessionUnder = view.findViewById(R.id.txtSessionUnder);
                        final ImageView imgRepeat = view.findViewById(R.id.imgRepeat);
                        RelativeLayout rlFavArea = view.findViewById(R.id.rlFavArea);
                        ImageView imgEdit = view.findViewById(R.id.imgEdit);
                        LinearLayout llHideView = view.findViewById(R.id.llHideView);
                        RelativeLayout imgSwapIcon = view.findViewById(R.id.imgSwapIcon);
                        final TextView txtSteps = view.findViewById(R.id.txtSteps);
                        CheckBox chkSession = view.findViewById(R.id.chkSession);
                        LinearLayout llRepeatProgress = view.findViewById(R.id.llRepeatProgress);
                        LinearLayout llEditDelete = view.findViewById(R.id.llEditDelete);
                        RelativeLayout rlOverlay = view.findViewById(R.id.rlOverlay);
                        LinearLayout rlTextPart = view.findViewById(R.id.rlTextPart);
                        RelativeLayout rlEditHide = view.findViewById(R.id.rlEditHide);
                        RelativeLayout rlHideDelete = view.findViewById(R.id.rlHideDelete);

                        // isAccordian is set by showAccordian. At most one session across the week
                        // has it true after that call, so at most one edit/delete panel is open.
                        if (globalWeekDataHash.get(position).get(i).isAccordian()) {
                            llHideView.setVisibility(View.VISIBLE);
                        } else {
                            llHideView.setVisibility(View.GONE);
                        }

                        // The highlight test looks at the first session of the day for every
                        // child, so all children in a row share one colour scheme.
                        // matchCurrentDate needs the start string to equal today's "yyyy-MM-dd"
                        // exactly, so a value that includes a time part never matches.
                        if (!status.equals("EDIT") && matchCurrentDate(globalWeekDataHash.get(position).get(0).getStartDateTimeStr())) {
                            txtSession.setTextColor(Color.parseColor("#FFFFFF"));
                            txtSessionUnder.setTextColor(Color.parseColor("#656567"));
                            rlMain.setBackgroundColor(Color.parseColor("#6fcdcd"));
                            rlSteps.setBackground(context.getResources().getDrawable(R.drawable.capsule_pink));
                            holder.rlDayPart.setBackgroundColor(Color.parseColor("#6fcdcd"));
                            if (globalWeekDataHash.get(position).get(i).getIsFavourite()) {
                                // Clearing the image with resource 0 first makes sure the
                                // favourite icon is redrawn even if the recycled view held the
                                // same drawable.
                                imgRepeat.setImageResource(0);
                                imgRepeat.setImageResource(R.drawable.favourite_active);
                            } else {
                                imgRepeat.setImageResource(0);
                                imgRepeat.setImageResource(R.drawable.favourite_inactive_tr);
                            }
                            // Only the second session of a day (i == 1) shows its steps pill, and
                            // it hides the favourite area. Other sessions make the pill INVISIBLE,
                            // which keeps its space, unlike GONE.
                            if (i == 1) {
                                rlSteps.setVisibility(View.VISIBLE);
                                rlFavArea.setVisibility(View.GONE);
                            } else {
                                rlSteps.setVisibility(View.INVISIBLE);
                                rlFavArea.setVisibility(View.VISIBLE);
                            }
                            // The add area and rlStepAdd get the highlight colours only in this
                            // branch. The other branch leaves their backgrounds as they were.
                            holder.rlAdd.setBackgroundColor(Color.parseColor("#6fcdcd"));
                            holder.rlStepAdd.setBackground(context.getResources().getDrawable(R.drawable.capsule_pink));
                        } else {
                            txtSession.setTextColor(Color.parseColor("#414042"));
                            txtSessionUnder.setTextColor(Color.parseColor("#414042"));
                            rlMain.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            rlSteps.setBackground(context.getResources().getDrawable(R.drawable.capsule_green));
                            holder.rlDayPart.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            if (globalWeekDataHash.get(position).get(i).getIsFavourite()) {
                                imgRepeat.setImageResource(0);
                                imgRepeat.setImageResource(R.drawable.favourite_active);
                            } else {
                                imgRepeat.setImageResource(0);
                                imgRepeat.setImageResource(R.drawable.favourite_inactive_tr);
                            }
                            if (i == 1) {
                                rlSteps.setVisibility(View.VISIBLE);
                                rlFavArea.setVisibility(View.GONE);
                            } else {
                                rlSteps.setVisibility(View.INVISIBLE);
                                rlFavArea.setVisibility(View.VISIBLE);
                            }
                        }
                        // EDIT mode replaces the step-pill visibility chosen above. isOuterEdit is
                        // true on every session except the one picked by showOverlayMoveSwap, and
                        // those sessions show rlOverlay as swap targets instead of their pill and
                        // swap icon.
                        if (status.equals("EDIT")) {
                            llRepeatProgress.setVisibility(View.GONE);
                            llEditDelete.setVisibility(View.VISIBLE);
                            imgSwapIcon.setVisibility(View.VISIBLE);
                            chkSession.setVisibility(View.GONE);
                            if (globalWeekDataHash.get(position).get(i).isOuterEdit()) {
                                rlOverlay.setVisibility(View.VISIBLE);
                                rlSteps.setVisibility(View.GONE);
                                imgSwapIcon.setVisibility(View.GONE);
                            } else {
                                rlOverlay.setVisibility(View.GONE);
                                rlSteps.setVisibility(View.VISIBLE);
                                imgSwapIcon.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llRepeatProgress.setVisibility(View.VISIBLE);
                            llEditDelete.setVisibility(View.GONE);
                            chkSession.setVisibility(View.VISIBLE);
                            imgSwapIcon.setVisibility(View.GONE);
                        }

                        // Categories 1 and 4 get a type label with the body area in smaller text
                        // and a second text line. Every other category shows its title in upper
                        // case with no second line.
                        if (globalWeekDataHash.get(position).get(i).getExerciseSessionDetails().getSessionCategory() == 1 || globalWeekDataHash.get(position).get(i).getExerciseSessionDetails().getSessionCategory() == 4) {

                            txtSessionUnder.setVisibility(View.VISIBLE);

                            //show the step count when there is one
                            if (globalWeekDataHash.get(position).get(i).getSteps() > 0) {
                                stepsVal = globalWeekDataHash.get(position).get(i).getSteps();
                                txtSteps.setText(globalWeekDataHash.get(position).get(i).getSteps() + " STEPS");
                            } else {
                                txtSteps.setText("STEPS");
                            }

                            // Looked up by type code. Example: type 2 with body area 3 renders as
                            // "HIIT" followed by a smaller " (UpperBody )".
                            String bigText = hashSessionType.get(globalWeekDataHash.get(position).get(i).getExerciseSessionDetails().getSessionType());

                            String smallText = " (" + hashBodyType.get(globalWeekDataHash.get(position).get(i).getExerciseSessionDetails().getBodyArea()) + " )";

                            txtSession.setText(Html.fromHtml(
                                    bigText +
                                            "<small>" + smallText + "</small>"
                            ));
                        } else {

                            txtSessionUnder.setVisibility(View.GONE);
                            // getSessionTitle must be non-null for these categories, since
                            // toUpperCase is called on it. The upper-casing uses the default
                            // locale.
                            String sText = globalWeekDataHash.get(position).get(i).getExerciseSessionDetails().getSessionTitle().toUpperCase();
                            txtSession.setText(sText);


                            //show the step count when there is one
                            if (globalWeekDataHash.get(position).get(i).getSteps() > 0) {
                                stepsVal = globalWeekDataHash.get(position).get(i).getSteps();
                                txtSteps.setText(globalWeekDataHash.get(position).get(i).getSteps() + " STEPS");
                            } else {
                                txtSteps.setText("STEPS");
                            }
                        }

                        //no favourite area for category 5 sessions
                        if (globalWeekDataHash.get(position).get(i).getExerciseSessionDetails().getSessionCategory() == 5) {
                            rlFavArea.setVisibility(View.GONE);
                        }

                        //checkbox state
                        if (globalWeekDataHash.get(position).get(i).getIsDone()) {
                            chkSession.setChecked(true);
                        } else chkSession.setChecked(false);

                        // Listeners read globalWeekDataHash again at click time using
                        // finalPosition and finalI, so they see the map as it is when the click
                        // happens, not as it was at bind.
                        final int finalI = i;

                        //checkbox click listener
                        chkSession.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setSquadUserWorkoutSessionIsDone(globalWeekDataHash.get(finalPosition).get(finalI).getId());
                            }
                        });


                        //Favourite click listener
                        imgRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The icon view is passed along so the response can change its
                                // drawable directly, without rebinding the row.
                                toggleFavApi(globalWeekDataHash.get(finalPosition).get(finalI).getExerciseSessionId(), imgRepeat, finalPosition, finalI);
                            }
                        });

                        //Edit from accordian
                        rlEditHide.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes every panel and rebinds before funEdit starts the request
                                // that opens the edit screen.
                                showAccordian(finalPosition, finalI, false);
                                funEdit(finalPosition, finalI);
                            }
                        });

                        //Delete from accordian
                        rlHideDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The delete request is sent only from onDone; cancelling just
                                // closes the dialog and leaves the panel open.
                                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                                alertDialogCustom.ShowDialog("FBW", "Are you share to delete?", true);
                                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                    @Override
                                    public void onDone(String action) {
                                        showAccordian(finalPosition, finalI, false);
                                        deleteSquadUserWorkoutSession(globalWeekDataHash.get(finalPosition).get(finalI).getId());
                                    }

                                    @Override
                                    public void onCancel(String action) {

                                    }
                                });
                            }
                        });


                        //Open accordian
                        imgEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Showing the panel directly gives immediate feedback. Setting the
                                // flag keeps the panel open after the notifyDataSetChanged rebind
                                // that showAccordian triggers.
                                llHideView.setVisibility(View.VISIBLE);
                                showAccordian(finalPosition, finalI, true);
                            }
                        });

                        //Swap , move
                        imgSwapIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes any open panel, then marks this session as the move/swap
                                // source, which flags every other session and turns on the add
                                // overlays.
                                showAccordian(finalPosition, finalI, false);
                                showOverlayMoveSwap(finalPosition, finalI);
                            }
                        });
                        // This overlay is visible only on sessions other than the picked source,
                        // and only after a pick. A tap swaps the source (globalMoveSwapId) with
                        // this session.
                        rlOverlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showAccordian(finalPosition, finalI, false);
                                swapSquadUserWorkoutSession(globalWeekDataHash.get(finalPosition).get(finalI).getId());
                            }
                        });

                        //Go to session overview
                        rlTextPart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Navigation works only outside EDIT mode. Categories 1 and 4 open
                                // the session overview, category 5 shows an information dialog,
                                // and other categories do nothing.
                                if (!status.equals("EDIT")) {
                                    if (globalWeekDataHash.get(finalPosition).get(finalI).getExerciseSessionDetails().getSessionCategory() == 1 || globalWeekDataHash.get(finalPosition).get(finalI).getExerciseSessionDetails().getSessionCategory() == 4) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("exerciseId", globalWeekDataHash.get(finalPosition).get(finalI).getExerciseSessionDetails().getId().toString());
                                        bundle.putString("titleTop", globalWeekDataHash.get(finalPosition).get(finalI).getExerciseSessionDetails().getSessionTitle());
                                        bundle.putString("FROMFRAGMENT", "CUSTOMPROGRAMFINISH");
                                        bundle.putString("CalDate", fromDate);
                                        // Formatted from globalCalender, whose weekday may already
                                        // have been changed by an earlier edit or move tap in this
                                        // adapter.
                                        bundle.putString("SelectedDate", format.format(globalCalender.getTime()));
                                        bundle.putString("exerciseIdCustom", "" + globalWeekDataHash.get(finalPosition).get(finalI).getId());
                                        // dayToday receives the map key 0 to 6 (Monday first), not
                                        // the adapter position.
                                        bundle.putInt("dayToday", finalPosition);
                                        ((MainActivity) context).loadFragment(new SessionOverviewFragment(), "SessionOverview", bundle);

                                    } else if (globalWeekDataHash.get(finalPosition).get(finalI).getExerciseSessionDetails().getSessionCategory() == 5) {
                                        // The message text is fixed and is shown only for category
                                        // 5 sessions.
                                        String msg = "FBW stands for 'Fat Burning Walk\n" + "\n" +  "\n" + "It works best as a fasted cardio walk for 30 to 60 min first thing in the morning.\n" + "\n" +  "\n" + "But whenever you can do it is great for your body and mindset (even if not fasted)";
                                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                                        alertDialogCustom.ShowDialog("FBW", msg, false);
                                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                            @Override
                                            public void onDone(String action) {

                                            }

                                            @Override
                                            public void onCancel(String action) {

                                            }
                                        });

                                    }
                                }
                            }
                        });
                        // The step pill opens FitBitMyDataFragment for the current moment; the
                        // row's day is not passed.
                        rlSteps.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                // The current time is formatted with its time-of-day part, so the
                                // target screen gets "now", not midnight.
                                bundle.putString("FITBITCALENDARDATE", simpleDateFormatReq.format(new Date()));
                                bundle.putInt("DEVICETYPE", 1);
                                bundle.putString("origin", "wear");
                                bundle.putString("TODAY", "true");
                                ((MainActivity) context).loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);
                            }
                        });
                        holder.llDynamic.addView(view);
                    }
                } else {
                    // An empty list removes children left by a recycled holder, so the row shows
                    // only its day label and add area.
                    holder.llDynamic.removeAllViews();
                }
                // The add area appears only while a day has fewer than two sessions, so a day with
                // two sessions hides rlAdd. In that case imgAdd and rlOverlayAdd are left as they
                // were.
                if (globalWeekDataHash.get(position).size() < 2) {
                    holder.rlAdd.setVisibility(View.VISIBLE);
                    holder.imgAdd.setVisibility(View.VISIBLE);
                    // stepsVal holds the last positive step count from the loop above. For
                    // example, sessions with 0 and 4000 steps show "4000 STEPS".
                    if (stepsVal > 0) {
                        holder.txtStepAdd.setText(stepsVal + " STEPS");
                    } else {
                        holder.txtStepAdd.setText("STEPS");
                    }
                    if(fav.equals("FAV")){
                        holder.rlAdd.setVisibility(View.GONE);
                        holder.imgAdd.setVisibility(View.GONE);
                    }
                    // addBool turns on after a move/swap pick and is never reset here, so later
                    // binds keep showing the move overlay until the adapter is recreated.
                    if (addBool) {
                        holder.rlOverlayAdd.setVisibility(View.VISIBLE);
                    } else holder.rlOverlayAdd.setVisibility(View.GONE);
                } else holder.rlAdd.setVisibility(View.GONE);
            }

        // Attached on every bind, even when the key has no list, so the pill always opens the same
        // data screen.
        holder.rlStepAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                bundle.putString("FITBITCALENDARDATE", simpleDateFormatReq.format(new Date()));
                bundle.putInt("DEVICETYPE", 1);
                bundle.putString("origin", "wear");
                bundle.putString("TODAY", "true");
                ((MainActivity) context).loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);
            }
        });

        // Moves the picked session to this row's weekday. Calendar.set(DAY_OF_WEEK) stays within
        // globalCalender's current week, which starts on Monday, so "Sunday" is the last day of
        // that week.
        holder.rlOverlayAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalPosition == 0) {
                    globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                } else if (finalPosition == 1) {
                    globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                } else if (finalPosition == 2) {
                    globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                } else if (finalPosition == 3) {
                    globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                } else if (finalPosition == 4) {
                    globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                } else if (finalPosition == 5) {
                    globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                } else if (finalPosition == 6) {
                    globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                }
                // Moves the picked session to the weekday set above. The "dt" value keeps
                // globalCalender's time of day: midnight when fromDate parsed, otherwise the time
                // the adapter was built. The overlay shows only after showOverlayMoveSwap has set
                // globalMoveSwapId.
                moveSquadUserWorkoutSession(globalMoveSwapId, simpleDateFormatGet.format(globalCalender.getTime()) + "", fromDate);

            }
        });

        // The day's date comes from parentFragment.arrDate by day key, which requires arrDate to
        // hold at least seven entries for a Sunday row.
        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (finalPosition == 0) {
                    bundle.putString("SELECTEDDATE", parentFragment.arrDate.get(0));

                } else if (finalPosition == 1) {
                    bundle.putString("SELECTEDDATE", parentFragment.arrDate.get(1));
                } else if (finalPosition == 2) {
                    // For days 2, 5 and 6 this listener also moves parentFragment.calendarGlobal
                    // to that weekday. getTodayDate reads that calendar on later binds.
                    parentFragment.calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                    bundle.putString("SELECTEDDATE", parentFragment.arrDate.get(2));
                } else if (finalPosition == 3) {
                    bundle.putString("SELECTEDDATE", parentFragment.arrDate.get(3));
                } else if (finalPosition == 4) {
                    bundle.putString("SELECTEDDATE", parentFragment.arrDate.get(4));
                } else if (finalPosition == 5) {
                    parentFragment.calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                    bundle.putString("SELECTEDDATE", parentFragment.arrDate.get(5));
                } else if (finalPosition == 6) {
                    parentFragment.calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    bundle.putString("SELECTEDDATE", parentFragment.arrDate.get(6));
                }
                Log.e("print date sent---",bundle.getString("SELECTEDDATE"));
                // CALENDERDATE keeps the week anchor, so the add screen can return to this same
                // week.
                bundle.putString("CALENDERDATE", fromDate);
                bundle.putString("ADDUPDATE", "ADD");

                bundle.putString("ADDUPDATE", "ADD");
                ((MainActivity) context).loadFragment(new AddUpdateCustomProgramFragment(), "AddUpdateCustomProgram", bundle);
            }
        });
    }

    /**
     * i is the day key and finalI the index within that day. The method moves globalCalender to
     * that weekday of its current week, then fetches the session so the edit screen opens with
     * that date. For example, if fromDate is a Wednesday, i = 0 moves the calendar back two days.
     */
    private void funEdit(int i, int finalI) {
        if (i == 0) {
            globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if (i == 1) {
            globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        } else if (i == 2) {
            globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        } else if (i == 3) {
            globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        } else if (i == 4) {
            globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        } else if (i == 5) {
            globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        } else if (i == 6) {
            globalCalender.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        }
        // The weekday is sent date-only as SELECTEDDATE, and fromDate is sent as the calendar
        // anchor.
        getSquadWorkoutSession(globalWeekDataHash.get(i).get(finalI).getId(), format.format(globalCalender.getTime()), fromDate);

    }
    /**
     * Deletes one session by id and, on success, reloads this fragment with cleared caches. On
     * failure, or when Success is false, the dialog is closed and nothing else is shown.
     */
    private void deleteSquadUserWorkoutSession(Integer deleteId)
    {
        if (Util.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");

            HashMap<String, Object> reqHash = new HashMap<>();
            // The stored user and session ids must be numeric text. With an empty default,
            // parseInt throws NumberFormatException before any request or dialog is created.
            reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("Id", deleteId);
            reqHash.put("StepNo", 0);
            Call<JsonObject> jsonObjectCall = sessionService.deleteSquadUserWorkoutSession(reqHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // The body must include a "Success" member. Gson's JsonObject.get returns null
                    // for a missing member, and getAsBoolean on that null would throw inside the
                    // callback.
                    if(response.body()!=null && response.body().get("Success").getAsBoolean())
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("CALENDERDATE",fromDate);
                        ((MainActivity)context).clearCacheForParticularFragment(new CustomProgramFinishFragment());
                        clearPreviousCacheFragment();
                        ((MainActivity)context).loadFragment(new CustomProgramFinishFragment(),"CustomProgramFinish",bundle);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * Swaps the session stored in globalMoveSwapId with toId. The key names here are "userID",
     * "toid" and "fromid", in that exact casing, and success reloads with the same cache clearing
     * as delete.
     */
    private void swapSquadUserWorkoutSession(Integer toId)
    {
        if (Util.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");

            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("userID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("toid", toId);
            reqHash.put("fromid", (globalMoveSwapId));
            Call<JsonObject> jsonObjectCall = sessionService.swapSquadUserWorkoutSession(reqHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if(response.body()!=null && response.body().get("Success").getAsBoolean())
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("CALENDERDATE",fromDate);
                        ((MainActivity)context).clearCacheForParticularFragment(new CustomProgramFinishFragment());
                        clearPreviousCacheFragment();
                        ((MainActivity)context).loadFragment(new CustomProgramFinishFragment(),"CustomProgramFinish",bundle);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * Sends the move with the target date in "dt". On success it clears this fragment's cache and
     * reloads, but unlike delete and swap it leaves MainActivity.arrFragment as it is.
     */
    private void moveSquadUserWorkoutSession(Integer moveId,String selectedDate,String currentDate)
    {
        if (Util.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");

            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("dt", selectedDate);
            reqHash.put("StepNo", 1);
            reqHash.put("Moveid", moveId);
            Call<JsonObject> jsonObjectCall = sessionService.moveSquadUserWorkoutSession(reqHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // Same Success check as the other JSON calls; a false value or a null body
                    // closes the dialog without a message.
                    if(response.body()!=null && response.body().get("Success").getAsBoolean())
                    {
                        ((MainActivity)context).clearCacheForParticularFragment(new CustomProgramFinishFragment());
                        Bundle bundle = new Bundle();
                        bundle.putString("CALENDERDATE",fromDate);
                        ((MainActivity)context).loadFragment(new CustomProgramFinishFragment(),"CustomProgramFinish",bundle);

                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * Walks keys 0 to size minus 1 with get(i), so it relies on the map's keys running from 0
     * without gaps; a missing key would make get return null. Exactly one session (the picked one)
     * ends with outerEdit false.
     */
    private void showOverlayMoveSwap(int finalPosition, int finalI) {

        addBool = true;
        // After this loop, notifyDataSetChanged rebinds every row so the target overlays and add
        // overlays appear at once.
        for (int i = 0; i < globalWeekDataHash.size(); i++) {
            for (int j = 0; j < globalWeekDataHash.get(i).size(); j++) {
                if (i == finalPosition && j == finalI) {
                    globalWeekDataHash.get(i).get(j).setOuterEdit(false);
                    globalMoveSwapId = globalWeekDataHash.get(i).get(j).getId();
                } else globalWeekDataHash.get(i).get(j).setOuterEdit(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * With def true, only the session at (pos, posInner) is opened; with def false, every panel is
     * closed. It walks keys from 0 to size minus 1, like showOverlayMoveSwap.
     */
    private void showAccordian(int pos,int posInner,boolean def)
    {
        for (int i = 0; i < globalWeekDataHash.size(); i++) {
            for (int j = 0; j < globalWeekDataHash.get(i).size(); j++) {
                if(i==pos && j==posInner)
                {
                    if(def){
                        globalWeekDataHash.get(i).get(j).setAccordian(true);
                    }
                    else globalWeekDataHash.get(i).get(j).setAccordian(false);
                }
                else
                {
                    globalWeekDataHash.get(i).get(j).setAccordian(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Loads one session, then opens the add/update fragment in EDIT mode. The fetched model is
     * turned into JSON with Gson and passed as EDITMODEL, and the id is passed as text.
     */
    private void getSquadWorkoutSession(final Integer ID,final String selectedDate,final String currentDate)
    {
        if (Util.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");

            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("Id", ID);
            Call<GetSquadWorkoutSessionModel> sessionModelCall = sessionService.getSquadWorkoutSession(reqHash);
            sessionModelCall.enqueue(new Callback<GetSquadWorkoutSessionModel>() {
                @Override
                public void onResponse(Call<GetSquadWorkoutSessionModel> call, Response<GetSquadWorkoutSessionModel> response) {
                    progressDialog.dismiss();
                    if(response.body()!=null && response.body().getSuccess())
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("SELECTEDDATE",selectedDate);
                        bundle.putString("CALENDERDATE",currentDate);
                        Gson gson = new Gson();
                        // The whole response body, including its success flag, is serialized, not
                        // only the session fields.
                        bundle.putString("EDITMODEL",gson.toJson(response.body()));
                        bundle.putString("ADDUPDATE","EDIT");
                        bundle.putString("exerciseIdForCustom",""+String.valueOf(ID));
                        ((MainActivity)context).loadFragment(new AddUpdateCustomProgramFragment(),"AddUpdateCustomProgram",bundle);
                    }
                }

                @Override
                public void onFailure(Call<GetSquadWorkoutSessionModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * Asks the server to repeat one session in the following week, then reloads this fragment
     * without clearing its cache.
     */
    private void setSquadUserWorkoutSessionRepeatNextWeek(final Integer id)
    {
        if (Util.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");

            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("Id", id);
            Call<JsonObject> jsonObjectCall = sessionService.setSquadUserWorkoutSessionRepeatNextWeek(reqHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if(response.body()!=null && response.body().get("Success").getAsBoolean())
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("CALENDERDATE",fromDate);
                        ((MainActivity)context).loadFragment(new CustomProgramFinishFragment(),"CustomProgramFinish",bundle);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * Sends the checkbox tap for one session. On success it refreshes the game points, clears this
     * fragment's cache, then reloads it.
     */
    private void setSquadUserWorkoutSessionIsDone(final int id)
    {
        if (Util.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");

            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("Id", id);
            Call<JsonObject> jsonObjectCall = sessionService.setSquadUserWorkoutSessionIsDone(reqHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if(response.body()!=null && response.body().get("Success").getAsBoolean())
                    {
                        ((MainActivity)context).refershGamePoint(context);
                        Bundle bundle = new Bundle();
                        bundle.putString("CALENDERDATE",fromDate);
                        ((MainActivity)context).clearCacheForParticularFragment(new CustomProgramFinishFragment());
                        ((MainActivity)context).loadFragment(new CustomProgramFinishFragment(),"CustomProgramFinish",bundle);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * One row per map entry, so a week with three day keys shows three rows.
     */
    @Override
    public int getItemCount() {
        return globalWeekDataHash.size();
    }

    /**
     * Caches the row-level views once per inflated row. Bind code reads txtDay, llDynamic, the add
     * controls and rlDayPart from here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtDay,txtDiaryDate,txtAddText;
        public LinearLayout llDynamic;
        public ImageView imgAdd;
        public RelativeLayout rlDayPart;
        public RelativeLayout rlOverlayAdd,rlAdd,rlStepAdd;
        public TextView txtStepAdd;
        public View vwSepAdd;

        public ViewHolder(View itemLayoutView) {

            super(itemLayoutView);
            txtDay = itemLayoutView.findViewById(R.id.txtDay);
            txtDiaryDate = itemLayoutView.findViewById(R.id.txtDiaryDate);
            llDynamic = itemLayoutView.findViewById(R.id.llDynamic);
            imgAdd = itemLayoutView.findViewById(R.id.imgAdd);
            rlOverlayAdd = itemLayoutView.findViewById(R.id.rlOverlayAdd);
            rlAdd = itemLayoutView.findViewById(R.id.rlAdd);
            txtAddText = itemLayoutView.findViewById(R.id.txtAddText);
            rlStepAdd = itemLayoutView.findViewById(R.id.rlStepAdd);
            txtStepAdd = itemLayoutView.findViewById(R.id.txtStepAdd);
            rlDayPart = itemLayoutView.findViewById(R.id.rlDayPart);
        }
    }

    /**
     * The parameter hides the fromDate field. It compares the given string with today's date as
     * "yyyy-MM-dd" in the default time zone, and returns false for null because
     * String.equals(null) is false.
     */
    private boolean matchCurrentDate(String fromDate) {
        SimpleDateFormat sdfGet = new SimpleDateFormat("yyyy-MM-dd");
        Date todayDate = new Date();
        String df = sdfGet.format(todayDate);

        return df.equals(fromDate);
    }
    /**
     * Returns today's day of month, 1 to 31, so it is compared only with day-of-month values from
     * getTodayDate.
     */
    private int getCurrentDate(){
        int date = Calendar.getInstance().get(Calendar.DATE);
        Log.e("print date empty",date+"?");
        return date;
    }



    /**
     * Flips the favourite state of an exercise session on the server. The response status decides
     * the icon, and in "FAV" mode turning a favourite off hands control to parentFragment.favFun.
     */
    private void toggleFavApi(Integer sessionId, final ImageView imgFav, final int outerIndex, final int innerIndex){
        if (Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");

            HashMap<String, Object> hashMap = new HashMap<>();
            // Unlike the other requests, the ids are sent as the stored strings without parsing,
            // so an empty value reaches the server instead of throwing here.
            hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashMap.put("Key", Util.KEY_ABBBC);
            hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashMap.put("SessionId", sessionId);

            // A separate service instance is created for this call; the adapter's sessionService
            // field is not used here.
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<ToggleModel> favoriteToggleCall = sessionService.favoriteSessionToggle(hashMap);

            favoriteToggleCall.enqueue(new Callback<ToggleModel>() {

                @Override
                @RequiresApi(api = Build.VERSION_CODES.N)
                public void onResponse(Call<ToggleModel> call, Response<ToggleModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            // getStatus gives the state after the toggle: true shows the active
                            // icon, and false shows the inactive one.
                            if (response.body().getStatus()) {
                                Log.e("condition", "first");
                                imgFav.setImageResource(R.drawable.favourite_active);
                            } else {
                                Log.e("condition", "second");
                                imgFav.setImageResource(R.drawable.favourite_inactive_tr);
                                // Clearing favMode before calling favFun lets the parent rebuild
                                // its view without this now unfavourited session.
                                if(fav.equals("FAV")) {
                                    Log.e("Size before",globalWeekDataHash.get(outerIndex).size() +"");
                                    parentFragment.favMode = false;
                                    parentFragment.favFun();
                                }
                            }
                        } else {
                            Util.showToast(context, "An error occurred");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ToggleModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * Returns the day of month of the Monday in parentFragment.calendarGlobal's week plus dayNo.
     * Example: if that week's Monday is the 30th of a 31-day month, dayNo 3 gives 2. The week
     * starts on Monday whatever the locale.
     */
    private int getTodayDate(int dayNo){
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(parentFragment.calendarGlobal.getTime());
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.add(Calendar.DATE, dayNo);
        int date = c.get(Calendar.DATE);
        globalCorrectDate = c;
        return date;

    }
    /**
     * Same calculation as getTodayDate but returns the Date itself. For example, dayNo 6 gives
     * that week's Sunday at 00:00:00, with milliseconds left as they were, and the Calendar is
     * also stored in globalCorrectDate.
     */
    private Date getTodayDateObj(int dayNo){
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(parentFragment.calendarGlobal.getTime());
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.add(Calendar.DATE, dayNo);
        int date = c.get(Calendar.DATE);
        globalCorrectDate = c;
        return c.getTime();

    }

    /**
     * Empties MainActivity.arrFragment when it exists. Delete and swap call this before reloading,
     * so earlier cached fragments are not reused.
     */
    private void clearPreviousCacheFragment(){
        if(((MainActivity)context).arrFragment!=null) {
            ((MainActivity) context).arrFragment.clear();
        }
    }
}
