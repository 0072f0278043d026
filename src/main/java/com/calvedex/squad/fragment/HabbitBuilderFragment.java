/*
 * Shows a habit checklist for one week, next to a strip of that week and the three weeks before
 * it. It works out the Monday of the chosen or current week, labels the strip and a month/year
 * header from those Mondays, and fetches that week's checklist through FinisherServiceImpl. It
 * then tallies the checklist and hands it to HabbitBuilderAdapter. The public list
 * arrToggleCheckSave holds ToggleDailyCheckModel entries; this class never adds to it, but only
 * reads it, sends it and clears it. While that list is non-empty, most ways off the screen first
 * show a dialog offering to save. Switching weeks loads a new instance of this fragment with a
 * SELECTEDDATE argument rather than refreshing in place.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.HabbitBuilderAdapter;
import com.calvedex.squad.model.HabbitBuilderChecklistModel;
import com.calvedex.squad.model.request.ToggleDailyCheckModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.DatePickerControllerForHabitBuilder;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Fragment whose state lives in fields set up by initview and getfirstdateOfWeek; the click
 * handlers read those fields later, when the user taps.
 */
public class HabbitBuilderFragment extends Fragment {
    private RecyclerView rvList;
    /**
     * Week strip cells, the buddy-list entry and the options entry; each gets a click listener in
     * initview.
     */
    RelativeLayout rlThisWeek,rl1stPreviousWeek,rl2ndPreviousWeek,rl3rdPreviousWeek,rlMan,rlOptions;
    TextView txtThisWeek,txt1stPreviousWeek,txt2ndPreviousWeek,txt3rdPreviousWeek;
    /**
     * True when the fragment was opened with a SELECTEDDATE argument. It decides which date goes
     * to the add-action screen and whether an empty checklist redirects there.
     */
    boolean fromArgument=false;
    /**
     * Created on the first load into a list view, then reused; see loadAdapter.
     */
    HabbitBuilderAdapter habbitBuilderAdapter;
    SharedPreference sharedPreference;
    /**
     * cal is the Monday at midnight of the shown week, and calPrev1 to calPrev3 are one, two and
     * three weeks before it. currentCal starts at the current moment in initview; only the
     * argument path moves it to this week's Monday.
     */
    Calendar cal,calPrev1,calPrev2,calPrev3,currentCal;
    /**
     * sessionDateFormat is the string form used for SELECTEDDATE, SELECTEDDAY and WeekDate. Both
     * formats are created in getfirstdateOfWeek, so handlers that use them rely on that method
     * having run.
     */
    SimpleDateFormat sessionDateFormat,dateFormat;
    /**
     * Kept in a field so the asynchronous checklist callback can dismiss the dialog that
     * getWeeklyCheckView opened.
     */
    public ProgressDialog progressDialog;
    public ImageView imgSave,imgMan;
    /**
     * A non-empty list is treated as unsaved changes by the navigation guards. It is cleared only
     * after a save that the server reports as successful.
     */
    public ArrayList<ToggleDailyCheckModel> arrToggleCheckSave;
    /**
     * Indexed by the zero-based month from Date.getMonth to build the header text.
     */
    ArrayList<String> lstMonthNames;
    SimpleDateFormat headerFormat=new SimpleDateFormat("MMMM yyyy");
    /**
     * Formats currentCal as the starting date handed to the date picker opened from the header.
     */
    SimpleDateFormat myDateFormat=new SimpleDateFormat("MM/dd/yyyy");
    TextView txtHeaderMonthName;
    NestedScrollView nsv;
    /**
     * Loaded in initview and started on imgSave by blinkStart.
     */
    public Animation blinkAnimation;
    /**
     * Set to true by blink and blinkStart, and back to false after a successful save.
     */
    public boolean boolBlink=false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds this screen from layout_habbit_builder without attaching it, since the container
        // attaches the returned view.
        View view=inflater.inflate(R.layout.layout_habbit_builder,container,false);
        // Configures the activity's shared toolbar. Its listeners read arrToggleCheckSave only
        // when tapped, so they may be installed before initview creates that list.
        funToolBar();
        // Must run before the preference check below, because it creates sharedPreference.
        initview(view);
        lstMonthNames=new ArrayList<>();
        lstMonthNames.add("January");
        lstMonthNames.add("February");
        lstMonthNames.add("March");
        lstMonthNames.add("April");
        lstMonthNames.add("May");
        lstMonthNames.add("June");
        lstMonthNames.add("July");
        lstMonthNames.add("August");
        lstMonthNames.add("September");
        lstMonthNames.add("October");
        lstMonthNames.add("November");
        lstMonthNames.add("December");
        // Checks a one-time flag. On the first visit the flag is stored as "TRUE" and the
        // how-to-use screen opens instead, with this fragment's own arguments passed on. Because
        // of that, getfirstdateOfWeek and the checklist request are skipped on that visit.
        if(!sharedPreference.read("ACCOUNTABILITY_HOWTOUSE","").equals("TRUE")){
            sharedPreference.write("ACCOUNTABILITY_HOWTOUSE","","TRUE");
            ((MainActivity)getActivity()).loadFragment(new HabbitBuilderHowtoUseFragment(),"HabbitBuilderHowtoUse",getArguments());
        }else {
            // Later visits compute the week strip and request the checklist.
            getfirstdateOfWeek();
        }
        return view;
    }
    /**
     * Looks up the views, creates the shared list, calendar, animation and preferences, and wires
     * every click handler. The handlers run later and depend on getfirstdateOfWeek having filled
     * cal, calPrev1 to calPrev3 and sessionDateFormat.
     */
    private void initview(View view) {
        rvList=(RecyclerView)view.findViewById(R.id.rvList);
        // Stacks the checklist rows vertically.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        rlThisWeek=(RelativeLayout)view.findViewById(R.id.rlThisWeek);
        rl1stPreviousWeek=(RelativeLayout)view.findViewById(R.id.rl1stPreviousWeek);
        rl2ndPreviousWeek=(RelativeLayout)view.findViewById(R.id.rl2ndPreviousWeek);
        rl3rdPreviousWeek=(RelativeLayout)view.findViewById(R.id.rl3rdPreviousWeek);
        rlMan=(RelativeLayout)view.findViewById(R.id.rlMan);
        rlOptions=(RelativeLayout)view.findViewById(R.id.rlOptions);

        txtThisWeek=(TextView)view.findViewById(R.id.txtThisWeek);
        txt1stPreviousWeek=(TextView)view.findViewById(R.id.txt1stPreviousWeek);
        txt2ndPreviousWeek=(TextView)view.findViewById(R.id.txt2ndPreviousWeek);
        txt3rdPreviousWeek=(TextView)view.findViewById(R.id.txt3rdPreviousWeek);

        imgSave=(ImageView)view.findViewById(R.id.imgSave);
        imgMan=(ImageView)view.findViewById(R.id.imgMan);

        txtHeaderMonthName=(TextView)view.findViewById(R.id.txtHeaderMonthName);
        nsv=(NestedScrollView)view.findViewById(R.id.nsv);

        // Starts empty, so every navigation guard goes straight through until entries are added.
        arrToggleCheckSave=new ArrayList<>();
        currentCal = Calendar.getInstance();
        // With Monday as first day, setting DAY_OF_WEEK to MONDAY later stays inside a
        // Monday-to-Sunday week. A Sunday therefore moves back six days rather than forward one.
        currentCal.setFirstDayOfWeek(Calendar.MONDAY);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        sharedPreference=new SharedPreference(getActivity());

        // Turns off nested scrolling on the outer NestedScrollView.
        nsv.setNestedScrollingEnabled(false);

        // Reloads this screen for the displayed week, cal, by passing its Monday as SELECTEDDATE
        // to a new instance.
        rlThisWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pending entries trigger a confirm dialog; with none, the handler navigates at
                // once.
                if(arrToggleCheckSave.size()>0){
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert!", "Do you want to change this week? Changes you made may not be saved", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String msg) {
                            // Confirming saves and stays on this screen. Only the cancel path
                            // leaves, and it leaves without saving.
                            saveToggleDailyCheck(arrToggleCheckSave);
                        }

                        @Override
                        public void onCancel(String msg) {
                            Bundle bundle=new Bundle();
                            // SELECTEDDATE is cal's Monday at midnight in sessionDateFormat. When
                            // that is the current week, the new instance labels the first cell
                            // "This Week".
                            bundle.putString("SELECTEDDATE",sessionDateFormat.format(cal.getTime()));
                            ((MainActivity)getActivity()).loadFragment(new HabbitBuilderFragment(),"HabbitBuilder",bundle);
                        }
                    });
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putString("SELECTEDDATE",sessionDateFormat.format(cal.getTime()));
                    ((MainActivity)getActivity()).loadFragment(new HabbitBuilderFragment(),"HabbitBuilder",bundle);
                }
            }
        });
        // Same guard and reload as the first cell, but for calPrev1, one week earlier.
        rl1stPreviousWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(arrToggleCheckSave.size()>0){
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert!", "Do you want to change this week? Changes you made may not be saved", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String msg) {
                            saveToggleDailyCheck(arrToggleCheckSave);
                        }

                        @Override
                        public void onCancel(String msg) {
                            Bundle bundle=new Bundle();
                            bundle.putString("SELECTEDDATE",sessionDateFormat.format(calPrev1.getTime()));
                            ((MainActivity)getActivity()).loadFragment(new HabbitBuilderFragment(),"HabbitBuilder",bundle);
                        }
                    });
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putString("SELECTEDDATE",sessionDateFormat.format(calPrev1.getTime()));
                    ((MainActivity)getActivity()).loadFragment(new HabbitBuilderFragment(),"HabbitBuilder",bundle);
                }

            }
        });
        // Same guard and reload, for calPrev2, two weeks earlier.
        rl2ndPreviousWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(arrToggleCheckSave.size()>0){
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert!", "Do you want to change this week? Changes you made may not be saved", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String msg) {
                            saveToggleDailyCheck(arrToggleCheckSave);
                        }

                        @Override
                        public void onCancel(String msg) {
                            Bundle bundle=new Bundle();
                            bundle.putString("SELECTEDDATE",sessionDateFormat.format(calPrev2.getTime()));
                            ((MainActivity)getActivity()).loadFragment(new HabbitBuilderFragment(),"HabbitBuilder",bundle);
                        }
                    });
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putString("SELECTEDDATE",sessionDateFormat.format(calPrev2.getTime()));
                    ((MainActivity)getActivity()).loadFragment(new HabbitBuilderFragment(),"HabbitBuilder",bundle);
                }

            }
        });
        // Same guard and reload, for calPrev3, three weeks earlier.
        rl3rdPreviousWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(arrToggleCheckSave.size()>0){
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert!", "Do you want to change this week? Changes you made may not be saved", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String msg) {
                            saveToggleDailyCheck(arrToggleCheckSave);
                        }

                        @Override
                        public void onCancel(String msg) {
                            Bundle bundle=new Bundle();
                            bundle.putString("SELECTEDDATE",sessionDateFormat.format(calPrev3.getTime()));
                            ((MainActivity)getActivity()).loadFragment(new HabbitBuilderFragment(),"HabbitBuilder",bundle);
                        }
                    });
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putString("SELECTEDDATE",sessionDateFormat.format(calPrev3.getTime()));
                    ((MainActivity)getActivity()).loadFragment(new HabbitBuilderFragment(),"HabbitBuilder",bundle);
                }

            }
        });
        // Sends the pending entries. On success the list is emptied and the blinking save icon is
        // hidden.
        imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveToggleDailyCheck(arrToggleCheckSave);
            }
        });
        // Opens the accountability buddy list with no arguments, after the usual unsaved-changes
        // prompt.
        rlMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(arrToggleCheckSave.size()>0){
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert!", "Do you want to change this week? Changes you made may not be saved", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String msg) {
                            saveToggleDailyCheck(arrToggleCheckSave);
                        }

                        @Override
                        public void onCancel(String msg) {
                            ((MainActivity)getActivity()).loadFragment(new AccountabilityBuddyListFragment(),"AccountabilityBuddyList",null);
                        }
                    });
                }else {
                    ((MainActivity)getActivity()).loadFragment(new AccountabilityBuddyListFragment(),"AccountabilityBuddyList",null);
                }

            }
        });
        // Builds a new options dialog on each tap. Each of its three entries first dismisses the
        // dialog and then applies the same unsaved-changes guard as the week cells.
        rlOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the DialogThemeAnother style with the title bar removed, so only
                // dialog_habbitbuilder_options is shown.
                final Dialog dialog = new Dialog(getActivity(),R.style.DialogThemeAnother);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_habbitbuilder_options);

                ImageView imgCross=(ImageView)dialog.findViewById(R.id.imgCross);
                RelativeLayout rlAddAnAction=(RelativeLayout) dialog.findViewById(R.id.rlAddAnAction);
                RelativeLayout rlVisionGoal=(RelativeLayout) dialog.findViewById(R.id.rlVisionGoal);
                RelativeLayout rlHowToUse=(RelativeLayout) dialog.findViewById(R.id.rlHowToUse);

                // The cross icon only closes the dialog, with no other effect.
                imgCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // Opens the add-action screen for the week in view.
                rlAddAnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        if(arrToggleCheckSave.size()>0){
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Alert!", "Do you want to change this week? Changes you made may not be saved", true);
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String msg) {
                                    saveToggleDailyCheck(arrToggleCheckSave);
                                }

                                @Override
                                public void onCancel(String msg) {
                                    Bundle bundle=new Bundle();
                                    // The add-action screen reads the key SELECTEDDAY, not
                                    // SELECTEDDATE. When this screen was opened for a chosen week,
                                    // the argument string is forwarded unchanged; otherwise cal's
                                    // Monday is formatted.
                                    if(fromArgument){
                                        bundle.putString("SELECTEDDAY",getArguments().getString("SELECTEDDATE"));
                                    }else {
                                        bundle.putString("SELECTEDDAY",sessionDateFormat.format(cal.getTime()));
                                    }
                                    ((MainActivity)getActivity()).loadFragment(new HabbitBuilderAddActionFragment(),"HabbitBuilderAddAction",bundle);
                                }
                            });
                        }else {
                            Bundle bundle=new Bundle();
                            if(fromArgument){
                                bundle.putString("SELECTEDDAY",getArguments().getString("SELECTEDDATE"));
                            }else {
                                bundle.putString("SELECTEDDAY",sessionDateFormat.format(cal.getTime()));
                            }
                            ((MainActivity)getActivity()).loadFragment(new HabbitBuilderAddActionFragment(),"HabbitBuilderAddAction",bundle);
                        }
                    }
                });

                // Opens the vision and goal screen, tagged with FROMPAGE so that screen can tell
                // where it was opened from.
                rlVisionGoal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if(arrToggleCheckSave.size()>0){
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Alert!", "Do you want to change this week? Changes you made may not be saved", true);
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String msg) {
                                    saveToggleDailyCheck(arrToggleCheckSave);
                                }

                                @Override
                                public void onCancel(String msg) {
                                    Bundle bundle=new Bundle();
                                    bundle.putString("FROMPAGE","HABBITBUILDER");
                                    ((MainActivity)getActivity()).loadFragment(new  VisionGoalActionFragment(),"VisionGoalAction",bundle);
                                }
                            });
                        }else {
                            Bundle bundle=new Bundle();
                            bundle.putString("FROMPAGE","HABBITBUILDER");
                            ((MainActivity)getActivity()).loadFragment(new  VisionGoalActionFragment(),"VisionGoalAction",bundle);
                        }

                    }
                });

                // Reopens the how-to-use screen with null arguments. The first-visit redirect in
                // onCreateView instead passes this fragment's arguments.
                rlHowToUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if(arrToggleCheckSave.size()>0){
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Alert!", "Do you want to change this week? Changes you made may not be saved", true);
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String msg) {
                                    saveToggleDailyCheck(arrToggleCheckSave);
                                }

                                @Override
                                public void onCancel(String msg) {
                                    ((MainActivity)getActivity()).loadFragment(new  HabbitBuilderHowtoUseFragment(),"HabbitBuilderHowtoUse",null);
                                }
                            });
                        }else {
                            ((MainActivity)getActivity()).loadFragment(new  HabbitBuilderHowtoUseFragment(),"HabbitBuilderHowtoUse",null);
                        }

                    }
                });

                // The dialog is shown only after all its listeners are set.
                dialog.show();

            }
        });

        // The header text opens a date picker seeded with currentCal, so a different week can be
        // chosen.
        txtHeaderMonthName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(arrToggleCheckSave.size()>0){
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert!", "Do you want to change this week? Changes you made may not be saved", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String msg) {
                            saveToggleDailyCheck(arrToggleCheckSave);
                        }

                        @Override
                        public void onCancel(String msg) {
                                // Only the constructor is called and no reference is kept; the
                                // header TextView is handed to it.
                                new DatePickerControllerForHabitBuilder(getActivity(), txtHeaderMonthName, myDateFormat.format(currentCal.getTime()), false, "", null);
                        }
                    });
                }else {
                    new DatePickerControllerForHabitBuilder(getActivity(), txtHeaderMonthName, myDateFormat.format(currentCal.getTime()), false, "", null);
                }
            }
        });


    }

    /**
     * The adapter is created for each new list view (the first load, or on coming back to this
     * screen) and then reused. Later loads into the same view only swap its data and refresh the
     * list.
     */
    private void loadAdapter(HabbitBuilderChecklistModel lstwklyData,String startDay) {
        // A new view after returning to this screen has no adapter even though the field may still
        // hold the old one, so both checks are needed.
        if(habbitBuilderAdapter==null || rvList.getAdapter()==null){
            habbitBuilderAdapter=new HabbitBuilderAdapter(getActivity(),lstwklyData,startDay,HabbitBuilderFragment.this);
            rvList.setAdapter(habbitBuilderAdapter);
        }else {
            // The update path takes only new data; the adapter keeps the startDay it was built
            // with.
            habbitBuilderAdapter.setLstData(lstwklyData);
            habbitBuilderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills cal, calPrev1 to calPrev3, the strip labels and the header, and triggers the checklist
     * request. It takes one of two branches, depending on whether a SELECTEDDATE argument is
     * present.
     */
    private void getfirstdateOfWeek() {
        // The same pattern is written into bundles and sent as WeekDate, so dates pass between
        // screens as exact strings.
        sessionDateFormat=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        dateFormat=new SimpleDateFormat("dd/MM");
        if(getArguments()!=null && getArguments().containsKey("SELECTEDDATE")){
            fromArgument=true;
            // The request uses the argument string as given, not the Monday computed below. The
            // WeekStartDate matching in the response is compared against this same string.
            getWeeklyCheckView(getArguments().getString("SELECTEDDATE"));
            cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);

            try {
                // If parsing fails, cal keeps the current moment, and the steps below still turn
                // it into this week's Monday.
                cal.setTime(sessionDateFormat.parse(getArguments().getString("SELECTEDDATE")));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Zeroing the time makes the formatted Monday end in midnight, so it can equal strings
            // produced the same way elsewhere.
            cal.set(Calendar.HOUR_OF_DAY,0);
            cal.clear(Calendar.MINUTE);
            cal.clear(Calendar.SECOND);
            cal.clear(Calendar.MILLISECOND);

            // Move to the Monday of the week
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            // Date.getMonth is zero-based, matching lstMonthNames: 0 is January and 11 is December.
            String strHeader=lstMonthNames.get(cal.getTime().getMonth());

            // Normalises currentCal the same way, so it formats identically to a Monday sent by
            // the week cells.
            currentCal.set(Calendar.HOUR_OF_DAY,0);
            currentCal.clear(Calendar.MINUTE);
            currentCal.clear(Calendar.SECOND);
            currentCal.clear(Calendar.MILLISECOND);
            // Move to the Monday of the current week
            currentCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

            // This is a plain string comparison. "This Week" appears only when the argument is
            // exactly the current Monday at 00:00:00 in sessionDateFormat; any other value shows
            // cal's day and month as dd/MM.
            if(getArguments().getString("SELECTEDDATE").equals(sessionDateFormat.format(currentCal.getTime()))){
                txtThisWeek.setText("This Week");
            }else {
                txtThisWeek.setText(dateFormat.format(cal.getTime()));
            }

            // Writes to standard output as a debug trace only; it does not affect the screen.
            System.out.println("Start of this week:       " + cal.getTime());
            cal.getTime();
            System.out.println("... in milliseconds:      " + cal.getTimeInMillis());

            // Start of the previous week
            calPrev1 = Calendar.getInstance();
            calPrev1.set(Calendar.HOUR_OF_DAY,0);
            calPrev1.clear(Calendar.MINUTE);
            calPrev1.clear(Calendar.SECOND);
            calPrev1.clear(Calendar.MILLISECOND);
            // Copies cal's instant, then steps back seven days to the previous Monday. Each
            // calPrev is built from the one before it, so the three cells run backwards week by
            // week.
            calPrev1.setTime(cal.getTime());
            calPrev1.add(Calendar.DAY_OF_YEAR, -7);
            // Adds a month to the header only if it is not already there. If cal falls in March
            // and the three earlier Mondays fall in March, February and February, the header
            // becomes "March/February".
            if(!strHeader.contains(lstMonthNames.get(calPrev1.getTime().getMonth()))){
                strHeader=strHeader+"/"+lstMonthNames.get(calPrev1.getTime().getMonth());
            }
            // Strip cells show two-digit day, a slash, then two-digit month.
            txt1stPreviousWeek.setText(dateFormat.format(calPrev1.getTime()));

            calPrev2 = Calendar.getInstance();
            calPrev2.set(Calendar.HOUR_OF_DAY,0);
            calPrev2.clear(Calendar.MINUTE);
            calPrev2.clear(Calendar.SECOND);
            calPrev2.clear(Calendar.MILLISECOND);
            calPrev2.setTime(calPrev1.getTime());
            calPrev2.add(Calendar.DAY_OF_YEAR, -7);

            if(!strHeader.contains(lstMonthNames.get(calPrev2.getTime().getMonth()))){
                strHeader=strHeader+"/"+lstMonthNames.get(calPrev2.getTime().getMonth());
            }
            txt2ndPreviousWeek.setText(dateFormat.format(calPrev2.getTime()));

            calPrev3 = Calendar.getInstance();
            calPrev3.set(Calendar.HOUR_OF_DAY,0);
            calPrev3.clear(Calendar.MINUTE);
            calPrev3.clear(Calendar.SECOND);
            calPrev3.clear(Calendar.MILLISECOND);
            calPrev3.setTime(calPrev2.getTime());
            calPrev3.add(Calendar.DAY_OF_YEAR, -7);
            if(!strHeader.contains(lstMonthNames.get(calPrev3.getTime().getMonth()))){
                strHeader=strHeader+"/"+lstMonthNames.get(calPrev3.getTime().getMonth());
            }
            txt3rdPreviousWeek.setText(dateFormat.format(calPrev3.getTime()));
            // Only cal's year is appended. A Monday in January whose earlier weeks reach December
            // gives "January/December" followed by the January year.
            strHeader=strHeader+" "+cal.get(Calendar.YEAR);
            txtHeaderMonthName.setText(strHeader);
        }else {
            // No argument: the shown week is the current one. Here currentCal keeps the current
            // moment, and txtThisWeek keeps its layout text.
            fromArgument=false;
            //Get current date
            cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.set(Calendar.HOUR_OF_DAY,0);
            cal.clear(Calendar.MINUTE);
            cal.clear(Calendar.SECOND);
            cal.clear(Calendar.MILLISECOND);

            // Move to the Monday of the current week
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            String strHeader=lstMonthNames.get(cal.getTime().getMonth());

            System.out.println("Start of this week:       " + cal.getTime());
            // Keeps this Monday so the request below is made after the labels and header are set.
            Date currentDate=cal.getTime();
            System.out.println("... in milliseconds:      " + cal.getTimeInMillis());

            // Start of the previous week
            calPrev1 = Calendar.getInstance();
            calPrev1.set(Calendar.HOUR_OF_DAY,0);
            calPrev1.clear(Calendar.MINUTE);
            calPrev1.clear(Calendar.SECOND);
            calPrev1.clear(Calendar.MILLISECOND);
            calPrev1.setTime(cal.getTime());
            calPrev1.add(Calendar.DAY_OF_YEAR, -7);
            if(!strHeader.contains(lstMonthNames.get(calPrev1.getTime().getMonth()))){
                strHeader=strHeader+"/"+lstMonthNames.get(calPrev1.getTime().getMonth());
            }
            txt1stPreviousWeek.setText(dateFormat.format(calPrev1.getTime()));
            calPrev2 = Calendar.getInstance();
            calPrev2.set(Calendar.HOUR_OF_DAY,0);
            calPrev2.clear(Calendar.MINUTE);
            calPrev2.clear(Calendar.SECOND);
            calPrev2.clear(Calendar.MILLISECOND);
            calPrev2.setTime(calPrev1.getTime());
            calPrev2.add(Calendar.DAY_OF_YEAR, -7);

            if(!strHeader.contains(lstMonthNames.get(calPrev2.getTime().getMonth()))){
                strHeader=strHeader+"/"+lstMonthNames.get(calPrev2.getTime().getMonth());
            }
            txt2ndPreviousWeek.setText(dateFormat.format(calPrev2.getTime()));

            calPrev3 = Calendar.getInstance();
            calPrev3.set(Calendar.HOUR_OF_DAY,0);
            calPrev3.clear(Calendar.MINUTE);
            calPrev3.clear(Calendar.SECOND);
            calPrev3.clear(Calendar.MILLISECOND);
            calPrev3.setTime(calPrev2.getTime());
            calPrev3.add(Calendar.DAY_OF_YEAR, -7);
            if(!strHeader.contains(lstMonthNames.get(calPrev3.getTime().getMonth()))){
                strHeader=strHeader+"/"+lstMonthNames.get(calPrev3.getTime().getMonth());
            }
            txt3rdPreviousWeek.setText(dateFormat.format(calPrev3.getTime()));
            strHeader=strHeader+" "+cal.get(Calendar.YEAR);
            txtHeaderMonthName.setText(strHeader);
            // Sends the Monday at midnight, the same string the This Week cell would pass as
            // SELECTEDDATE.
            getWeeklyCheckView(sessionDateFormat.format(currentDate));
        }
    }

    /**
     * Requests the checklist of the week starting at startDay. It adds per-item tallies to the
     * reply and loads it into the list, or redirects to the add-action screen when there is
     * nothing to show.
     */
    private void getWeeklyCheckView(final String startDay) {
        // When offline it only shows a toast; no dialog opens and no request is sent.
        if(Connection.checkConnection(getActivity())){
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

            final SharedPreference sharedPreference=new SharedPreference(getActivity());
            HashMap<String,Object> hashReq=new HashMap<>();

            // Both stored values must be integer text, or Integer.parseInt throws
            // NumberFormatException before any request is made.
            hashReq.put("UserId",Integer.parseInt(sharedPreference.read("UserID","")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID",Integer.parseInt(sharedPreference.read("UserSessionID","")));
            hashReq.put("WeekDate",startDay);

            FinisherServiceImpl finisherService=new FinisherServiceImpl(getActivity());
            Call<HabbitBuilderChecklistModel> serverCall=finisherService.getWeeklyCheckView(hashReq);
            // enqueue runs the call asynchronously, and Retrofit on Android delivers onResponse
            // and onFailure on the main thread.
            serverCall.enqueue(new Callback<HabbitBuilderChecklistModel>() {
                @Override
                public void onResponse(Call<HabbitBuilderChecklistModel> call, Response<HabbitBuilderChecklistModel> response) {
                    Log.e("success","su");
                    // A missing body or a false success flag only closes the progress dialog,
                    // leaving the list as it was.
                    if(response.body()!=null && response.body().getSuccessFlag()){
                        // A first load with no checklist rows sends the user to add an action for
                        // cal's Monday. When a week was passed in, an empty reply just closes the
                        // dialog.
                        if (response.body().getWeekllCheckList().size()==0 && !fromArgument) {
                            progressDialog.dismiss();
                            Bundle bundle=new Bundle();
                            if(fromArgument){
                                bundle.putString("SELECTEDDAY",getArguments().getString("SELECTEDDATE"));
                            }else {
                                bundle.putString("SELECTEDDAY",sessionDateFormat.format(cal.getTime()));
                            }
                            ((MainActivity)getActivity()).loadFragment(new HabbitBuilderAddActionFragment(),"HabbitBuilderAddAction",bundle);
                        }else if(response.body().getWeekllCheckList().size()==0){
                            progressDialog.dismiss();
                        } else {

                            HabbitBuilderChecklistModel lstwklyData=response.body();
                            // For each checklist item, counts its checks and picks out the total
                            // for this week, before the data reaches the adapter.
                            for(int i=0;i<lstwklyData.getWeekllCheckList().size();i++){
                                int weekChechkCount=0;
                                // Each daily entry can add up to two, one per status flag. For
                                // example, three entries with the first flag set on all and the
                                // second set on one give a count of 4.
                                for(int j=0;j<lstwklyData.getWeekllCheckList().get(i).getWeeklyCheck().size();j++){
                                    if(lstwklyData.getWeekllCheckList().get(i).getWeeklyCheck().get(j).getCheckStatus()){
                                        weekChechkCount=weekChechkCount+1;
                                    }
                                    if(lstwklyData.getWeekllCheckList().get(i).getWeeklyCheck().get(j).getCheckStatus2nd()){
                                        weekChechkCount=weekChechkCount+1;
                                    }
                                }
                                lstwklyData.getWeekllCheckList().get(i).setShowCheckedNumber(weekChechkCount);

                                // Matches week summaries by exact string equality with startDay.
                                // If none matches, no total is set; if several match, the last one
                                // wins.
                                for(int x=0;x<lstwklyData.getWeekllCheckList().get(i).getWeeklyCheckView().size();x++){
                                    if(lstwklyData.getWeekllCheckList().get(i).getWeeklyCheckView().get(x).getWeekStartDate().equals(startDay)){
                                        lstwklyData.getWeekllCheckList().get(i).setShowTotalCheckedNumber(lstwklyData.getWeekllCheckList().get(i).getWeeklyCheckView().get(x).getTotal());
                                    }
                                }
                            }

                            // The adapter receives the tallied model and the same startDay string.
                            loadAdapter(lstwklyData, startDay);
                        }
                    }else {
                        progressDialog.dismiss();
                    }

                }

                @Override
                public void onFailure(Call<HabbitBuilderChecklistModel> call, Throwable t) {
                    // On a network or conversion failure the dialog closes and the screen stays as
                    // it was.
                    Log.e("error","er");
                    progressDialog.dismiss();
                }
            });
        }else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Posts the pending toggle entries with the session id and, on reported success, resets the
     * unsaved state. Every caller in this class passes arrToggleCheckSave.
     */
    public void saveToggleDailyCheck(ArrayList<ToggleDailyCheckModel> lstToggleCheckSave) {
        if(Connection.checkConnection(getActivity())){

            // A local dialog, separate from the progressDialog field, so a save does not replace
            // the load dialog.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            final SharedPreference sharedPreference=new SharedPreference(getActivity());
            HashMap<String,Object> hashReq=new HashMap<>();

            // ToggleCheckData carries the entries held in arrToggleCheckSave at the moment the
            // request is built.
            hashReq.put("ToggleCheckData",arrToggleCheckSave);
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID",Integer.parseInt(sharedPreference.read("UserSessionID","")));
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> jsonObjectCall = finisherService.saveToggleDailyCheck(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // Only a body whose Success member is true clears the list. Any other reply,
                    // or a failure, keeps the entries so a later save can resend them.
                    if(response.body()!=null && response.body().get("Success").getAsBoolean()){
                        // Emptying the list turns off every unsaved-changes prompt on this screen.
                        arrToggleCheckSave.clear();
                        boolBlink=false;
                        blinkRemove();
                        Toast.makeText(getActivity(),"Successfully Saved",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });


        }else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Overrides the back key while this screen is shown.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The view must be focusable and focused to receive key events through its OnKeyListener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key release and returns true to consume it. This path goes to
                // AchieveHome without checking arrToggleCheckSave or the NEWHOME argument.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    ((MainActivity)getActivity()).loadFragment(new AchieveHomeFragment(),"AchieveHome",null);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Adjusts the activity-wide toolbar for this screen: it hides filter, help, calendar,
     * notifications, page title and the left back icon, and shows the right back icon. The new
     * listeners replace whatever an earlier screen set on the logo and the right back icon.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView)toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView)toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView)toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView)toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView)toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView)toolbar.findViewById(R.id.imgHelp);

        ImageView imgCalender = (ImageView)toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView)toolbar.findViewById(R.id.txtPageHeader);

        imgRightBack.setClickable(true);

        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility (View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility (View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility (View.GONE);
        // Each of the three branches makes imgCircleBack visible.
        if(new SharedPreference(getActivity()).read("IsNonSubscribeUser","").equals("true")){

            if(Util.isSevenDayOver(getActivity())){
                imgCircleBack.setVisibility (View.VISIBLE);
            }else {
                imgCircleBack.setVisibility (View.VISIBLE);
            }
        }else if(new SharedPreference(getActivity()).read("SQUADLITE","").equals("TRUE")){
                imgCircleBack.setVisibility(View.VISIBLE);
        }else {
            imgCircleBack.setVisibility(View.VISIBLE);
        }

        imgHelp.setVisibility (View.GONE);

        imgCalender.setVisibility (View.GONE);
        // Sets a white toolbar background.
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Shows promotional dialogs first, then leaves for the welcome checklist if the compChk
        // preference is "false". That path skips the unsaved-changes prompt.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).showPromotionalDialogs();
                if(new SharedPreference(getActivity()).read("compChk","").equals("false")){
                    ((MainActivity)getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(),"WelcomeScrenCheckLIstFragment",null);
                }else {
                    if(arrToggleCheckSave.size()>0){
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                        alertDialogCustom.ShowDialog("Alert!", "You may have some unsaved data.Do you want to save?", true);
                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                            @Override
                            public void onDone(String msg) {
                                // Reuses the save icon's handler, so confirming saves and stays on
                                // this screen.
                                imgSave.performClick();
                            }

                            @Override
                            public void onCancel(String msg) {
                                ((MainActivity)getActivity()).loadFragment(new HomeFragment(),"home",null);
                            }
                        });
                    }else {
                        ((MainActivity)getActivity()).loadFragment(new HomeFragment(),"home",null);
                    }
                }
            }
        });
        // Returns to HomeFragment when this screen was opened with a NEWHOME argument, forwarding
        // those arguments; otherwise it goes to AchieveHome with none.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(arrToggleCheckSave.size()>0){
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert!", "You may have some unsaved data.Do you want to save?", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String msg) {
                            imgSave.performClick();
                        }

                        @Override
                        public void onCancel(String msg) {
                            if(getArguments()!=null && getArguments().containsKey("NEWHOME")){
                                ((MainActivity)getActivity()).loadFragment(new HomeFragment(),"Home",getArguments());
                            }else {
                                ((MainActivity) getActivity()).loadFragment(new AchieveHomeFragment(), "AchieveHome", null);
                            }
                        }
                    });
                }else {
                    if(getArguments()!=null && getArguments().containsKey("NEWHOME")){
                        ((MainActivity)getActivity()).loadFragment(new HomeFragment(),"Home",getArguments());
                    }else {
                        ((MainActivity) getActivity()).loadFragment(new AchieveHomeFragment(), "AchieveHome", null);
                    }
                }

            }
        });
    }

  /**
   * Sleeps 500 ms on a new thread, then on the Handler's thread flips imgSave between visible and
   * invisible and calls itself again. The cycle of thread, sleep and flip repeats, and the flips
   * land on the thread that first called this method.
   */
  public void blink() {
        boolBlink=true;
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                int timeToBlink=500;
                try{
                    Thread.sleep(timeToBlink);
                }catch (Exception e){}
                handler.post(new Runnable() {
                    public void run() {
                        if(imgSave.getVisibility()==View.VISIBLE){
                            imgSave.setVisibility(View.INVISIBLE);
                        }else{
                            imgSave.setVisibility(View.VISIBLE);
                        }
                        blink();
                    }
                });
            }
        }).start();
    }
    /**
     * Runs the loaded blink animation on the save icon and marks boolBlink.
     */
    public void blinkStart(){
        boolBlink=true;
        imgSave.startAnimation(blinkAnimation);
    }
    /**
     * Stops any running animation and removes the save icon from the layout entirely, since GONE
     * takes no space, unlike INVISIBLE.
     */
    public void blinkRemove(){
        imgSave.clearAnimation();
        imgSave.setVisibility(View.GONE);
    }
}
