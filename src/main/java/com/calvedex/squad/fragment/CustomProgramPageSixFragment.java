/*
 * Shows a week of personal sessions, Monday as day 0 to Sunday as day 6, for adding, deleting or
 * swapping. onCreateView binds the day views and calls checkStepUpNumber, whose success reply runs
 * getUserPersonalSessions to mark filled days. Each add, delete or swap sends one
 * SessionServiceImpl request and, on success, reloads a new instance of this fragment with
 * globalBundle to redraw the week. The shared progressDialog field is set before each request and
 * dismissed by its callback, and a swap needs fromDay set before an overlay is tapped. Going
 * forward records step 7 via updateProgramSetupStep, then loads page seven.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.GetUserPersonalSessionModel;
import com.calvedex.squad.model.response.SaveSquadProgram;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every view and list lives in a field so the Retrofit and task callbacks can update them after
 * their replies arrive. Each navigation and settings call casts getActivity() to MainActivity, so
 * the fragment must be hosted by that activity.
 */
public class CustomProgramPageSixFragment extends Fragment {

    private View view;
    private LinearLayout llMain;
    /**
     * Whole-row containers for each day. Their click handlers forward to that day's add icon when
     * it is visible and to its delete icon otherwise, so a tap anywhere on a row acts like the
     * icon currently shown.
     */
    private RelativeLayout rlMon, rlTue, rlWed, rlThu, rlFri, rlSat, rlSun;
    private FinisherServiceImpl finisherService;
    SessionServiceImpl sessionService;
    /**
     * Add and delete icons per day. getUserPersonalSessions hides the add icon and shows the
     * delete icon for each day found in the reply, and the row handlers read this visibility to
     * choose between opening the add dialog and deleting.
     */
    ImageView imgMonDel, imgMonAdd, imgTueDel, imgTueAdd, imgWedDel, imgWedAdd, imgThursDel, imgThursAdd, imgFriDel, imgFriAdd, imgSaturDel, imgSaturAdd;
    ImageView imgSunDel, imgSunAdd;
    /**
     * lstTime holds "Select Time" followed by 48 clock entries from "1:00" to "12:45"; lstTimeType
     * holds "Select", "AM" and "PM", and the save handler treats position 2 as PM; lstDuration
     * holds "Select Duration" followed by eight labels from "15 minutes" to "120 minutes".
     */
    ArrayList<String> lstTime, lstTimeType, lstDuration;
    /**
     * Session type names from the last successful fetch, with "Select" at index 0. Spinner
     * positions index straight into this list when a session is saved, so it has to match the
     * adapter the spinner was given.
     */
    ArrayList<String> lstSessionType;
    /**
     * Minute values that sit one place behind lstDuration, because lstDuration starts with a
     * placeholder: spinner position 1 ("15 minutes") maps to index 0, value 15, and position 8
     * maps to 120.
     */
    ArrayList<Integer> lstDurationDup;
    /**
     * The time, AM/PM and duration adapters are built once in onCreateView and handed to the
     * spinners of each dialog opened; sessionTypeAdapter is replaced on every non-empty session
     * type fetch.
     */
    ArrayAdapter<String> timeAdapter, durationAdapter, sessionTypeAdapter, timeTypeAdapter;
    /**
     * Set true when the sports row is tapped and false when the gym class row is tapped, then read
     * at save to choose the SessionType value. As a field it keeps the last choice across dialogs,
     * starting at false.
     */
    boolean spoortsSession = false;
    RelativeLayout rlMonday, rlTuesday, rlWednesday, rlThursday, rlFriday, rlSaturday, rlSunday;
    /**
     * One overlay per day, shown by showOverlay over every day except the swap source. Tapping one
     * calls squadSwapPersonalSession with that overlay's day index as the target.
     */
    RelativeLayout rlOverlayMonDay, rlOverlayTuesDay, rlOverlayWednesDay, rlOverlayThursDay, rlOverlayFriDay, rlOverlaySaturDay, rlOverlaySunDay;
    /**
     * Shown together with the overlays; tapping it hides itself and all seven overlays, which ends
     * a swap without sending anything.
     */
    RelativeLayout rlMoveSwap;
    /**
     * A day's text block is made visible only by getUserPersonalSessions when that day has a
     * session, and showOverlay reads that visibility to decide which overlays get the "Click to
     * swap" label.
     */
    LinearLayout llMondayText, llTuesdayText, llWednesdayText, llThursdayText, llFridayText, llSaturdayText, llSundayText;
    TextView txtMonday, txtTuesday, txtWednesday, txtThursday, txtFriday, txtSaturday, txtSunday;
    TextView txtOverlayMonDay, txtOverlayTuesDay, txtOverlayWednesDay, txtOverlayThursDay, txtOverlayFriDay, txtOverlaySaturDay, txtOverlaySunDay;
    ImageView imgMonSwap, imgTueSwap, imgWedSwap, imgThursSwap, imgFriSwap, imgSaturSwap, imgSunSwap;
    /**
     * Source day, 0 to 6, of a swap. The swap icons set it before calling showOverlay, and
     * squadSwapPersonalSession reads it when it builds the request, not when the overlay is
     * tapped; as an int field it starts at 0.
     */
    int fromDay;
    TextView txtMondayBelow, txtTuesdayBelow, txtWednesdayBelow, txtThursdayBelow, txtFridayBelow, txtSaturdayBelow, txtSundayBelow;
    ImageView imgPrevious, imgNext;
    SharedPreference sharedPreference;
    /**
     * One dialog reference shared by every request in the fragment. Each request assigns it before
     * enqueueing and each callback dismisses whatever it points to when the reply arrives; the
     * null checks cover start-up, where a dialog is shown only when skipE is not empty.
     */
    Dialog progressDialog;
    /**
     * Copy of the fragment arguments, passed to every page this fragment loads, including its own
     * reloads, so the arguments carry through add, delete and swap. It stays null when the
     * fragment was created without arguments.
     */
    Bundle globalBundle;
    /**
     * Stays -1 until checkStepUpNumber stores the server's StepNumber. imgNext treats any value
     * other than 0, the initial -1 included, as needing updateProgramSetupStep before page seven
     * opens.
     */
    Integer EXERCISE_STEP_NUMBER = -1;
    RelativeLayout rlBackToExercise;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the activity's horTab on pause as well as in onCreateView, so the tab strip is hidden
     * both while this page is shown and as it is left.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("on pause hit", "123");
        HorizontalScrollView horTab = (HorizontalScrollView) getActivity().findViewById(R.id.horTab);
        horTab.setVisibility(View.GONE);
    }

    /**
     * Order matters here: sharedPreference and the view bindings come before the services and
     * checkStepUpNumber, because the request reads preferences and its callbacks write into the
     * bound views, and the three spinner lists are filled before their adapters are built around
     * them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout's own layout parameters are not resolved
        // against the container.
        view = inflater.inflate(R.layout.fragment_customprogrampagesix, null);
        // Assigned first because the skipE check, checkStepUpNumber and several handlers read this
        // field.
        sharedPreference = new SharedPreference(getActivity());
        HorizontalScrollView horTab = (HorizontalScrollView) getActivity().findViewById(R.id.horTab);
        horTab.setVisibility(View.GONE);
        funToolBar();
        clearPreviousCacheFragment();
        llMain = (LinearLayout) view.findViewById(R.id.llMain);
        rlMon = (RelativeLayout) view.findViewById(R.id.rlMon);
        rlTue = (RelativeLayout) view.findViewById(R.id.rlTue);
        rlWed = (RelativeLayout) view.findViewById(R.id.rlWed);
        rlThu = (RelativeLayout) view.findViewById(R.id.rlThu);
        rlFri = (RelativeLayout) view.findViewById(R.id.rlFri);
        rlSat = (RelativeLayout) view.findViewById(R.id.rlSat);
        rlSun = (RelativeLayout) view.findViewById(R.id.rlSun);
        imgMonDel = (ImageView) view.findViewById(R.id.imgMonDel);
        imgMonAdd = (ImageView) view.findViewById(R.id.imgMonAdd);
        imgTueDel = (ImageView) view.findViewById(R.id.imgTueDel);
        imgTueAdd = (ImageView) view.findViewById(R.id.imgTueAdd);
        imgWedDel = (ImageView) view.findViewById(R.id.imgWedDel);
        imgWedAdd = (ImageView) view.findViewById(R.id.imgWedAdd);
        imgThursDel = (ImageView) view.findViewById(R.id.imgThursDel);
        imgThursAdd = (ImageView) view.findViewById(R.id.imgThursAdd);
        imgFriDel = (ImageView) view.findViewById(R.id.imgFriDel);
        imgFriAdd = (ImageView) view.findViewById(R.id.imgFriAdd);
        imgSaturDel = (ImageView) view.findViewById(R.id.imgSaturDel);
        imgSaturAdd = (ImageView) view.findViewById(R.id.imgSaturAdd);
        imgSunDel = (ImageView) view.findViewById(R.id.imgSunDel);
        imgSunAdd = (ImageView) view.findViewById(R.id.imgSunAdd);
        rlMonday = (RelativeLayout) view.findViewById(R.id.rlMonday);
        rlTuesday = (RelativeLayout) view.findViewById(R.id.rlTuesday);
        rlWednesday = (RelativeLayout) view.findViewById(R.id.rlWednesday);
        rlThursday = (RelativeLayout) view.findViewById(R.id.rlThursday);
        rlFriday = (RelativeLayout) view.findViewById(R.id.rlMonday);
        rlSaturday = (RelativeLayout) view.findViewById(R.id.rlSaturday);
        rlSunday = (RelativeLayout) view.findViewById(R.id.rlSunday);
        rlBackToExercise = (RelativeLayout) view.findViewById(R.id.rlBackToExercise);

        rlOverlayMonDay = (RelativeLayout) view.findViewById(R.id.rlOverlayMonDay);
        rlOverlayTuesDay = (RelativeLayout) view.findViewById(R.id.rlOverlayTuesDay);
        rlOverlayWednesDay = (RelativeLayout) view.findViewById(R.id.rlOverlayWednesDay);
        rlOverlayThursDay = (RelativeLayout) view.findViewById(R.id.rlOverlayThursDay);
        rlOverlayFriDay = (RelativeLayout) view.findViewById(R.id.rlOverlayFriDay);
        rlOverlaySaturDay = (RelativeLayout) view.findViewById(R.id.rlOverlaySaturDay);
        rlOverlaySunDay = (RelativeLayout) view.findViewById(R.id.rlOverlaySunDay);
        rlMoveSwap = (RelativeLayout) view.findViewById(R.id.rlMoveSwap);

        txtMonday = (TextView) view.findViewById(R.id.txtMonday);
        txtTuesday = (TextView) view.findViewById(R.id.txtTuesday);
        txtWednesday = (TextView) view.findViewById(R.id.txtWednesday);
        txtThursday = (TextView) view.findViewById(R.id.txtThursday);
        txtFriday = (TextView) view.findViewById(R.id.txtFriday);
        txtSaturday = (TextView) view.findViewById(R.id.txtSaturday);
        txtSunday = (TextView) view.findViewById(R.id.txtSunday);

        txtOverlayMonDay = (TextView) view.findViewById(R.id.txtOverlayMonDay);
        txtOverlayTuesDay = (TextView) view.findViewById(R.id.txtOverlayTuesDay);
        txtOverlayWednesDay = (TextView) view.findViewById(R.id.txtOverlayWednesDay);
        txtOverlayThursDay = (TextView) view.findViewById(R.id.txtOverlayThursDay);
        txtOverlayFriDay = (TextView) view.findViewById(R.id.txtOverlayFriDay);
        txtOverlaySaturDay = (TextView) view.findViewById(R.id.txtOverlaySaturDay);
        txtOverlaySunDay = (TextView) view.findViewById(R.id.txtOverlaySunDay);

        txtMondayBelow = (TextView) view.findViewById(R.id.txtMondayBelow);
        txtTuesdayBelow = (TextView) view.findViewById(R.id.txtTuesdayBelow);
        txtWednesdayBelow = (TextView) view.findViewById(R.id.txtWednesdayBelow);
        txtThursdayBelow = (TextView) view.findViewById(R.id.txtThursdayBelow);
        txtFridayBelow = (TextView) view.findViewById(R.id.txtFridayBelow);
        txtSaturdayBelow = (TextView) view.findViewById(R.id.txtSaturdayBelow);
        txtSundayBelow = (TextView) view.findViewById(R.id.txtSundayBelow);
        llMondayText = (LinearLayout) view.findViewById(R.id.llMondayText);
        llTuesdayText = (LinearLayout) view.findViewById(R.id.llTuesdayText);
        llWednesdayText = (LinearLayout) view.findViewById(R.id.llWednesdayText);
        llThursdayText = (LinearLayout) view.findViewById(R.id.llThursdayText);
        llFridayText = (LinearLayout) view.findViewById(R.id.llFridayText);
        llSaturdayText = (LinearLayout) view.findViewById(R.id.llSaturdayText);
        llSundayText = (LinearLayout) view.findViewById(R.id.llSundayText);
        imgPrevious = (ImageView) view.findViewById(R.id.imgPrevious);
        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        imgMonSwap = (ImageView) view.findViewById(R.id.imgMonSwap);
        imgTueSwap = (ImageView) view.findViewById(R.id.imgTueSwap);
        imgWedSwap = (ImageView) view.findViewById(R.id.imgWedSwap);
        imgThursSwap = (ImageView) view.findViewById(R.id.imgThursSwap);
        imgFriSwap = (ImageView) view.findViewById(R.id.imgFriSwap);
        imgSaturSwap = (ImageView) view.findViewById(R.id.imgSaturSwap);
        imgSunSwap = (ImageView) view.findViewById(R.id.imgSunSwap);

        // With skipE empty the main content and the back-to-exercise row start hidden;
        // getUserPersonalSessions later keeps llMain hidden and advances to page seven by itself.
        if (sharedPreference.read("skipE", "").equals("")) {
            llMain.setVisibility(View.GONE);
            rlBackToExercise.setVisibility(View.GONE);
        }

        // Created here because checkStepUpNumber, called below, uses finisherService at once, and
        // the add, delete and swap handlers use sessionService.
        sessionService = new SessionServiceImpl(getActivity());
        finisherService = new FinisherServiceImpl(getActivity());

        lstTime = new ArrayList<>();
        lstTime.add("Select Time");
        lstTimeType = new ArrayList<>();
        lstTimeType.add("Select");
        lstTimeType.add("AM");
        lstTimeType.add("PM");
        lstSessionType = new ArrayList<>();
        lstDuration = new ArrayList<>();
        lstDurationDup = new ArrayList<>();
        lstDuration.add("Select Duration");

        ((MainActivity) getActivity()).setBoolExerciseNutritionSettings(true);

        // Four entries per hour: i = 1 gives "1:00", "1:15", "1:30", "1:45", with %02d padding the
        // zero minute to two digits. After the placeholder, spinner position 5 is "2:00" and
        // position 48 is "12:45".
        for (int i = 1; i <= 12; i++) {
            for (int j = 0; j <= 45; j += 15) {
                lstTime.add(i + ":" + String.format("%02d", j));
            }
        }

        // Eight steps of 15 minutes, 15 to 120; each label goes to lstDuration and the bare number
        // to lstDurationDup in the same pass, which keeps the two lists exactly one place apart.
        for (int i = 15; i <= 120; i += 15) {
            lstDuration.add(i + " minutes");
            lstDurationDup.add(i);
        }


        // The lists are filled before these adapters are built, so the spinners show every entry
        // when a dialog first opens.
        timeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, lstTime);
        timeTypeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, lstTimeType);
        durationAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, lstDuration);

        // A local with the field's name shadows the field for the rest of onCreateView, so the
        // reads below in this method use this new instance.
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        // The wait dialog is shown only when skipE is set, the case in which llMain is not hidden
        // above; with skipE empty progressDialog stays null and the callbacks' null checks skip
        // dismissing.
        if (!sharedPreference.read("skipE", "").equals(""))
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        // Starts the loading chain: getUserPersonalSessions runs only after this call's reply
        // reports SuccessFlag true.
        checkStepUpNumber();

        // The arguments are kept in globalBundle so every later page load, including reloads of
        // this page, passes them on; a stepNo key makes rlBackToExercise visible here.
        if (getArguments() != null) {
            globalBundle = getArguments();
            if (getArguments().containsKey("stepNo")) {
                if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                    rlBackToExercise.setVisibility(View.VISIBLE);
                } else {
                    rlBackToExercise.setVisibility(View.VISIBLE);
                }

            }
        }


        // This check runs after the stepNo one, so EXERCISE_SETTINGS_FINISH sets the final
        // visibility: "TRUE" shows rlBackToExercise, and any other value, the empty default
        // included, hides it.
        if (sharedPreference.read("EXERCISE_SETTINGS_FINISH", "").equals("TRUE")) {
            rlBackToExercise.setVisibility(View.VISIBLE);
        } else {
            rlBackToExercise.setVisibility(View.GONE);
        }

        // Returns to ExerciseSettingFragmentMain, loaded with no arguments.
        rlBackToExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSettingFragmentMain", null);
            }
        });



        // Cancels a pending swap by hiding rlMoveSwap and every overlay; fromDay keeps its value
        // until the next swap icon sets it.
        rlMoveSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlMoveSwap.setVisibility(View.GONE);
                rlOverlayMonDay.setVisibility(View.GONE);
                rlOverlayTuesDay.setVisibility(View.GONE);
                rlOverlayWednesDay.setVisibility(View.GONE);
                rlOverlayThursDay.setVisibility(View.GONE);
                rlOverlayFriDay.setVisibility(View.GONE);
                rlOverlaySaturDay.setVisibility(View.GONE);
                rlOverlaySunDay.setVisibility(View.GONE);

            }
        });

        // Each add icon opens the session dialog with the day's name as title and its index,
        // Monday 0 to Sunday 6, which the save request sends as SessionDay.
        imgMonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForSession("Monday", 0);
            }
        });
        imgTueAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForSession("Tuesday", 1);
            }
        });
        imgWedAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForSession("Wednesday", 2);
            }
        });
        imgThursAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForSession("Thursday", 3);
            }
        });
        imgFriAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForSession("Friday", 4);
            }
        });
        imgSaturAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForSession("Saturday", 5);
            }
        });
        imgSunAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForSession("Sunday", 6);
            }
        });

        // Each delete icon passes the same day index, which the request sends as WeekDay.
        imgMonDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSessionSquad(0);
            }
        });
        imgTueDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSessionSquad(1);
            }
        });
        imgWedDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSessionSquad(2);
            }
        });
        imgThursDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSessionSquad(3);
            }
        });
        imgFriDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSessionSquad(4);
            }
        });
        imgSaturDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSessionSquad(5);
            }
        });
        imgSunDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSessionSquad(6);
            }
        });

        // Each swap icon stores its day as fromDay before showing the overlays, so the overlay
        // tapped next is paired with the right source day.
        imgMonSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDay = 0;
                showOverlay(0);
            }
        });
        imgTueSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDay = 1;
                showOverlay(1);
            }
        });
        imgWedSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDay = 2;
                showOverlay(2);
            }
        });
        imgThursSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDay = 3;
                showOverlay(3);
            }
        });
        imgFriSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDay = 4;
                showOverlay(4);
            }
        });
        imgSaturSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDay = 5;
                showOverlay(5);
            }
        });
        imgSunSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDay = 6;
                showOverlay(6);
            }
        });

        // The overlay's own day becomes DayTo, paired with the stored fromDay; for example,
        // Wednesday's swap icon followed by Friday's overlay sends DayFrom 2 and DayTo 4.
        rlOverlayMonDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                squadSwapPersonalSession(0);
            }
        });
        rlOverlayTuesDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                squadSwapPersonalSession(1);
            }
        });
        rlOverlayWednesDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                squadSwapPersonalSession(2);
            }
        });
        rlOverlayThursDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                squadSwapPersonalSession(3);
            }
        });
        rlOverlayFriDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                squadSwapPersonalSession(4);
            }
        });
        rlOverlaySaturDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                squadSwapPersonalSession(5);
            }
        });
        rlOverlaySunDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                squadSwapPersonalSession(6);
            }
        });

        // Goes back to page five with the same arguments, without recording a setup step.
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFiveFragment(), "CustomProgramPageFive", globalBundle);
            }
        });

        // When the add icon is visible the day is empty and the add dialog opens; otherwise the
        // tap goes to delete, which asks for confirmation only when prun is "true".
        rlMon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgMonAdd.getVisibility() == View.VISIBLE) {
                    imgMonAdd.performClick();
                } else imgMonDel.performClick();
            }
        });
        rlTue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgTueAdd.getVisibility() == View.VISIBLE) {
                    imgTueAdd.performClick();
                } else imgTueDel.performClick();
            }
        });
        rlWed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgWedAdd.getVisibility() == View.VISIBLE) {
                    imgWedAdd.performClick();
                } else imgWedDel.performClick();
            }
        });
        rlThu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgThursAdd.getVisibility() == View.VISIBLE) {
                    imgThursAdd.performClick();
                } else imgThursDel.performClick();
            }
        });
        rlFri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgFriAdd.getVisibility() == View.VISIBLE) {
                    imgFriAdd.performClick();
                } else imgFriDel.performClick();
            }
        });
        rlSat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgSaturAdd.getVisibility() == View.VISIBLE) {
                    imgSaturAdd.performClick();
                } else imgSaturDel.performClick();
            }
        });
        rlSun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgSunAdd.getVisibility() == View.VISIBLE) {
                    imgSunAdd.performClick();
                } else imgSunDel.performClick();
            }
        });

        // Example: with CUSTOMSETTINGSSTEPNUMBER stored as "5" and EXERCISE_STEP_NUMBER 3, step 7
        // is recorded first and page seven opens after a success reply; with EXERCISE_STEP_NUMBER
        // 0 page seven opens at once; with "9" stored the step check is skipped and page seven
        // opens at once.
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric stored
                // value.
                if (Integer.parseInt(new SharedPreference(getActivity()).read("CUSTOMSETTINGSSTEPNUMBER", "")) <= 6) {
                    if (EXERCISE_STEP_NUMBER != 0) {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                        updateProgramSetupStep(7, "NEXT");
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSevenFragment(), "CustomProgramPageSeven", globalBundle);
                    }
                } else {
                    ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSevenFragment(), "CustomProgramPageSeven", globalBundle);
                }

            }
        });

        return view;
    }

    /**
     * Asks the finisher service for the user's setup step number. A reply with SuccessFlag true
     * stores StepNumber and then loads the week; a null body, a false flag or a failure only
     * dismisses the wait dialog, so the day rows keep their layout state.
     */
    private void checkStepUpNumber() {

        HashMap<String, Object> reqHash = new HashMap<>();
        // UserID and UserSessionID are parsed to integers here, so an empty or non-numeric stored
        // value throws NumberFormatException while onCreateView is still running.
        reqHash.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        reqHash.put("Key", Util.KEY);
        reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        final Call<JsonObject> jsonObjectCall = finisherService.checkStepNumberForSetup(reqHash);
        jsonObjectCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // StepNumber is stored before getUserPersonalSessions is called, so a tap on
                // imgNext after the week has loaded sees the server's value rather than -1.
                if (response.body() != null && response.body().get("SuccessFlag").getAsBoolean()) {
                    EXERCISE_STEP_NUMBER = response.body().get("StepNumber").getAsInt();
                    getUserPersonalSessions();
                } else {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Deletes the session on weekDay. When prun is "true" the request is sent only from the
     * confirmation dialog's onDone, and onCancel does nothing; otherwise it is sent straight away.
     * Both paths build the same request from the ABBBCOnline user and session ids, which are
     * different keys from the UserID and UserSessionID used by the step calls.
     */
    private void deleteSessionSquad(final int weekDay) {

        // final so the confirmation listener and callbacks can capture it; it shadows the field of
        // the same name.
        final SharedPreference sharedPreference = new SharedPreference(getActivity());

        if (sharedPreference.read("prun", "").equals("true")) {

            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
            alertDialogCustom.ShowDialog("Alert", "Are you sure you would like to customize your program?", true);

            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                @Override
                public void onDone(String title) {

                    // Connectivity is checked only after the user confirms; when offline, a
                    // network toast is shown and nothing is sent.
                    if (Connection.checkConnection(getActivity())) {

                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

                        final HashMap<String, Object> reqHash = new HashMap<>();
                        // Both ids are parsed to integers, so an empty or non-numeric stored value
                        // throws NumberFormatException before the request is built.
                        reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                        reqHash.put("WeekDay", weekDay);
                        reqHash.put("Key", Util.KEY_ABBBC);
                        reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

                        final Call<JsonObject> jsonObjectCall = sessionService.deleteSquadPersonalSessionOfUser(reqHash);
                        jsonObjectCall.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // The wait dialog is dismissed before the body is checked, so it
                                // closes on any reply. Only a body whose Success is true reloads
                                // the page, which fetches the week again; this reply is read from
                                // Success, not from the SuccessFlag that checkStepUpNumber checks.
                                progressDialog.dismiss();
                                if (response.body() != null) {
                                    if (response.body().get("Success").getAsBoolean()) {
                                        ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSixFragment(), "CustomProgramPageSix", globalBundle);
                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                // On a transport failure the dialog closes and the week stays as
                                // drawn.
                                progressDialog.dismiss();
                            }
                        });

                    } else {
                        Util.showToast(getActivity(), Util.networkMsg);
                    }

                }

                @Override
                public void onCancel(String title) {

                }
            });


        } else {

            // Same request as the confirmed path, sent without asking when prun is anything but
            // "true".
            if (Connection.checkConnection(getActivity())) {

                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

                final HashMap<String, Object> reqHash = new HashMap<>();
                reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                reqHash.put("WeekDay", weekDay);
                reqHash.put("Key", Util.KEY_ABBBC);
                reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

                final Call<JsonObject> jsonObjectCall = sessionService.deleteSquadPersonalSessionOfUser(reqHash);
                jsonObjectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Same reply handling as the confirmed path: dismiss first, then reload
                        // only when Success is true.
                        progressDialog.dismiss();
                        if (response.body() != null) {
                            if (response.body().get("Success").getAsBoolean()) {
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSixFragment(), "CustomProgramPageSix", globalBundle);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });

            } else {
                Util.showToast(getActivity(), Util.networkMsg);
            }

        }

    }

    /**
     * Moves the session from fromDay to dayTo. As with deletion, prun "true" routes the request
     * through the confirmation dialog, and fromDay is read only when the request is built, so in
     * that path it is the value current at confirmation.
     */
    private void squadSwapPersonalSession(final int dayTo) {

        final SharedPreference sharedPreference = new SharedPreference(getActivity());

        if (sharedPreference.read("prun", "").equals("true")) {

            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
            alertDialogCustom.ShowDialog("Alert", "Are you sure you would like to customize your program?", true);

            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                @Override
                public void onDone(String title) {
                    // When offline after confirming, only the network toast is shown and the
                    // overlays stay up.
                    if (Connection.checkConnection(getActivity())) {

                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

                        final HashMap<String, Object> reqHash = new HashMap<>();
                        reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                        reqHash.put("DayFrom", fromDay);
                        reqHash.put("DayTo", dayTo);
                        reqHash.put("Key", Util.KEY_ABBBC);
                        reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

                        final Call<JsonObject> jsonObjectCall = sessionService.squadSwapPersonalExerciseSession(reqHash);
                        jsonObjectCall.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Nothing here hides the overlays: on a false Success or a failure
                                // they and rlMoveSwap stay visible until rlMoveSwap is tapped,
                                // while a success replaces this view with a reloaded instance.
                                progressDialog.dismiss();

                                if (response.body() != null) {
                                    if (response.body().get("Success").getAsBoolean()) {
                                        ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSixFragment(), "CustomProgramPageSix", globalBundle);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                progressDialog.dismiss();
                            }
                        });

                    } else

                    {
                        Util.showToast(getActivity(), Util.networkMsg);
                    }


                }

                @Override
                public void onCancel(String title) {

                }
            });


        } else

        {
            // The unconfirmed path sends the same DayFrom, DayTo, key and ids as the confirmed
            // one.
            if (Connection.checkConnection(getActivity())) {

                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

                final HashMap<String, Object> reqHash = new HashMap<>();
                reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                reqHash.put("DayFrom", fromDay);
                reqHash.put("DayTo", dayTo);
                reqHash.put("Key", Util.KEY_ABBBC);
                reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

                final Call<JsonObject> jsonObjectCall = sessionService.squadSwapPersonalExerciseSession(reqHash);
                jsonObjectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Same handling as the confirmed path: dismiss, then reload only when
                        // Success is true.
                        progressDialog.dismiss();

                        if (response.body() != null) {
                            if (response.body().get("Success").getAsBoolean()) {
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSixFragment(), "CustomProgramPageSix", globalBundle);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });

            } else

            {
                Util.showToast(getActivity(), Util.networkMsg);
            }
        }


    }

    /**
     * Shows rlMoveSwap and the overlays of the six days other than day, so the source cannot be
     * picked as its own target. A day value outside 0 to 6 matches no branch and shows only
     * rlMoveSwap. Example: day 3, Thursday, shows the Monday, Tuesday, Wednesday, Friday, Saturday
     * and Sunday overlays.
     */
    private void showOverlay(int day) {
        rlMoveSwap.setVisibility(View.VISIBLE);
        if (day == 0) {
            rlOverlayTuesDay.setVisibility(View.VISIBLE);
            // "Click to swap" is written only over days whose text block getUserPersonalSessions
            // made visible, that is days holding a session; empty days keep the overlay text they
            // already have.
            if (llTuesdayText.getVisibility() == View.VISIBLE) {
                txtOverlayTuesDay.setText("Click to swap");
            }
            rlOverlayWednesDay.setVisibility(View.VISIBLE);
            if (llWednesdayText.getVisibility() == View.VISIBLE) {
                txtOverlayWednesDay.setText("Click to swap");
            }
            rlOverlayThursDay.setVisibility(View.VISIBLE);
            if (llThursdayText.getVisibility() == View.VISIBLE) {
                txtOverlayThursDay.setText("Click to swap");
            }
            rlOverlayFriDay.setVisibility(View.VISIBLE);
            if (llFridayText.getVisibility() == View.VISIBLE) {
                txtOverlayFriDay.setText("Click to swap");
            }
            rlOverlaySaturDay.setVisibility(View.VISIBLE);
            if (llSaturdayText.getVisibility() == View.VISIBLE) {
                txtOverlaySaturDay.setText("Click to swap");
            }
            rlOverlaySunDay.setVisibility(View.VISIBLE);
            if (llSundayText.getVisibility() == View.VISIBLE) {
                txtOverlaySunDay.setText("Click to swap");
            }

        } else if (day == 1) {
            // Each remaining branch follows the same pattern, leaving out only the overlay of its
            // own day.
            rlOverlayMonDay.setVisibility(View.VISIBLE);
            if (llMondayText.getVisibility() == View.VISIBLE) {
                txtOverlayMonDay.setText("Click to swap");
            }
            rlOverlayWednesDay.setVisibility(View.VISIBLE);
            if (llWednesdayText.getVisibility() == View.VISIBLE) {
                txtOverlayWednesDay.setText("Click to swap");
            }
            rlOverlayThursDay.setVisibility(View.VISIBLE);
            if (llThursdayText.getVisibility() == View.VISIBLE) {
                txtOverlayThursDay.setText("Click to swap");
            }
            rlOverlayFriDay.setVisibility(View.VISIBLE);
            if (llFridayText.getVisibility() == View.VISIBLE) {
                txtOverlayFriDay.setText("Click to swap");
            }
            rlOverlaySaturDay.setVisibility(View.VISIBLE);
            if (llSaturdayText.getVisibility() == View.VISIBLE) {
                txtOverlaySaturDay.setText("Click to swap");
            }
            rlOverlaySunDay.setVisibility(View.VISIBLE);
            if (llSundayText.getVisibility() == View.VISIBLE) {
                txtOverlaySunDay.setText("Click to swap");
            }

        } else if (day == 2) {
            rlOverlayMonDay.setVisibility(View.VISIBLE);
            if (llMondayText.getVisibility() == View.VISIBLE) {
                txtOverlayMonDay.setText("Click to swap");
            }
            rlOverlayTuesDay.setVisibility(View.VISIBLE);
            if (llTuesdayText.getVisibility() == View.VISIBLE) {
                txtOverlayTuesDay.setText("Click to swap");
            }
            rlOverlayThursDay.setVisibility(View.VISIBLE);
            if (llThursdayText.getVisibility() == View.VISIBLE) {
                txtOverlayThursDay.setText("Click to swap");
            }
            rlOverlayFriDay.setVisibility(View.VISIBLE);
            if (llFridayText.getVisibility() == View.VISIBLE) {
                txtOverlayFriDay.setText("Click to swap");
            }
            rlOverlaySaturDay.setVisibility(View.VISIBLE);
            if (llSaturdayText.getVisibility() == View.VISIBLE) {
                txtOverlaySaturDay.setText("Click to swap");
            }
            rlOverlaySunDay.setVisibility(View.VISIBLE);
            if (llSundayText.getVisibility() == View.VISIBLE) {
                txtOverlaySunDay.setText("Click to swap");
            }
        } else if (day == 3) {
            rlOverlayMonDay.setVisibility(View.VISIBLE);
            if (llMondayText.getVisibility() == View.VISIBLE) {
                txtOverlayMonDay.setText("Click to swap");
            }
            rlOverlayTuesDay.setVisibility(View.VISIBLE);
            if (llTuesdayText.getVisibility() == View.VISIBLE) {
                txtOverlayTuesDay.setText("Click to swap");
            }
            rlOverlayWednesDay.setVisibility(View.VISIBLE);
            if (llWednesdayText.getVisibility() == View.VISIBLE) {
                txtOverlayWednesDay.setText("Click to swap");
            }
            rlOverlayFriDay.setVisibility(View.VISIBLE);
            if (llFridayText.getVisibility() == View.VISIBLE) {
                txtOverlayFriDay.setText("Click to swap");
            }
            rlOverlaySaturDay.setVisibility(View.VISIBLE);
            if (llSaturdayText.getVisibility() == View.VISIBLE) {
                txtOverlaySaturDay.setText("Click to swap");
            }
            rlOverlaySunDay.setVisibility(View.VISIBLE);
            if (llSundayText.getVisibility() == View.VISIBLE) {
                txtOverlaySunDay.setText("Click to swap");
            }
        } else if (day == 4) {
            rlOverlayMonDay.setVisibility(View.VISIBLE);
            if (llMondayText.getVisibility() == View.VISIBLE) {
                txtOverlayMonDay.setText("Click to swap");
            }
            rlOverlayTuesDay.setVisibility(View.VISIBLE);
            if (llTuesdayText.getVisibility() == View.VISIBLE) {
                txtOverlayTuesDay.setText("Click to swap");
            }
            rlOverlayWednesDay.setVisibility(View.VISIBLE);
            if (llWednesdayText.getVisibility() == View.VISIBLE) {
                txtOverlayWednesDay.setText("Click to swap");
            }
            rlOverlayThursDay.setVisibility(View.VISIBLE);
            if (llThursdayText.getVisibility() == View.VISIBLE) {
                txtOverlayThursDay.setText("Click to swap");
            }
            rlOverlaySaturDay.setVisibility(View.VISIBLE);
            if (llSaturdayText.getVisibility() == View.VISIBLE) {
                txtOverlaySaturDay.setText("Click to swap");
            }
            rlOverlaySunDay.setVisibility(View.VISIBLE);
            if (llSundayText.getVisibility() == View.VISIBLE) {
                txtOverlaySunDay.setText("Click to swap");
            }
        } else if (day == 5) {
            rlOverlayMonDay.setVisibility(View.VISIBLE);
            if (llMondayText.getVisibility() == View.VISIBLE) {
                txtOverlayMonDay.setText("Click to swap");
            }
            rlOverlayTuesDay.setVisibility(View.VISIBLE);
            if (llTuesdayText.getVisibility() == View.VISIBLE) {
                txtOverlayTuesDay.setText("Click to swap");
            }
            rlOverlayWednesDay.setVisibility(View.VISIBLE);
            if (llWednesdayText.getVisibility() == View.VISIBLE) {
                txtOverlayWednesDay.setText("Click to swap");
            }
            rlOverlayThursDay.setVisibility(View.VISIBLE);
            if (llThursdayText.getVisibility() == View.VISIBLE) {
                txtOverlayThursDay.setText("Click to swap");
            }
            rlOverlayFriDay.setVisibility(View.VISIBLE);
            if (llFridayText.getVisibility() == View.VISIBLE) {
                txtOverlayFriDay.setText("Click to swap");
            }
            rlOverlaySunDay.setVisibility(View.VISIBLE);
            if (llSundayText.getVisibility() == View.VISIBLE) {
                txtOverlaySunDay.setText("Click to swap");
            }
        } else if (day == 6) {
            rlOverlayMonDay.setVisibility(View.VISIBLE);
            if (llMondayText.getVisibility() == View.VISIBLE) {
                txtOverlayMonDay.setText("Click to swap");
            }
            rlOverlayTuesDay.setVisibility(View.VISIBLE);
            if (llTuesdayText.getVisibility() == View.VISIBLE) {
                txtOverlayTuesDay.setText("Click to swap");
            }
            rlOverlayWednesDay.setVisibility(View.VISIBLE);
            if (llWednesdayText.getVisibility() == View.VISIBLE) {
                txtOverlayWednesDay.setText("Click to swap");
            }
            rlOverlayThursDay.setVisibility(View.VISIBLE);
            if (llThursdayText.getVisibility() == View.VISIBLE) {
                txtOverlayThursDay.setText("Click to swap");
            }
            rlOverlayFriDay.setVisibility(View.VISIBLE);
            if (llFridayText.getVisibility() == View.VISIBLE) {
                txtOverlayFriDay.setText("Click to swap");
            }
            rlOverlaySaturDay.setVisibility(View.VISIBLE);
            if (llSaturdayText.getVisibility() == View.VISIBLE) {
                txtOverlaySaturDay.setText("Click to swap");
            }
        }
    }

    /**
     * Builds a new dialog on each add tap. sessionDay is captured for the save request and dayName
     * becomes the title; the time, AM/PM and duration spinners reuse the fragment's adapters,
     * while the session type spinner gets an adapter only after a sports or gym class row is
     * tapped.
     */
    private void showDialogForSession(String dayName, final int sessionDay) {
        final Dialog dialog;
        dialog = new Dialog(getActivity(), R.style.DialogThemeAnother);
        dialog.setContentView(R.layout.dialog_customprogramsix);

        // One-element arrays because a local captured by an anonymous listener must be effectively
        // final; the arrays let the listeners replace the last highlighted row and its label so
        // the next choice can restore them.
        final View[] previousView = {null};
        final TextView[] previousTextView = {null};

        final RelativeLayout rlSportSession = (RelativeLayout) dialog.findViewById(R.id.rlSportSession);
        final RelativeLayout rlGymClassSession = (RelativeLayout) dialog.findViewById(R.id.rlGymClassSession);
        final RelativeLayout rlSave = (RelativeLayout) dialog.findViewById(R.id.rlSave);

        final TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        final TextView txtSportSession = (TextView) dialog.findViewById(R.id.txtSportSession);
        final TextView txtGymClassSession = (TextView) dialog.findViewById(R.id.txtGymClassSession);
        final TextView txtPleaseSelect = (TextView) dialog.findViewById(R.id.txtPleaseSelect);

        // A local with the same name as the field; this one is the dialog's own back icon and
        // closes the dialog without saving.
        ImageView imgPrevious = (ImageView) dialog.findViewById(R.id.imgPrevious);

        final LinearLayout llTotalView = (LinearLayout) dialog.findViewById(R.id.llTotalView);

        final EditText edtSessionTitle = (EditText) dialog.findViewById(R.id.edtSessionTitle);

        final Spinner spTime = (Spinner) dialog.findViewById(R.id.spTime);
        final Spinner spAmPm = (Spinner) dialog.findViewById(R.id.spAmPm);
        final Spinner spSessionType = (Spinner) dialog.findViewById(R.id.spSessionType);
        final Spinner spDuration = (Spinner) dialog.findViewById(R.id.spDuration);


        txtTitle.setText(dayName);

        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        spTime.setAdapter(timeAdapter);
        spAmPm.setAdapter(timeTypeAdapter);
        spDuration.setAdapter(durationAdapter);

        // Sports choice: restores the previously highlighted row to the pink outline and text,
        // shows the form, highlights this row, sets spoortsSession and fetches sports types into
        // spSessionType. Tapping the same row twice restores it, highlights it again and fetches
        // again.
        rlSportSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (previousView[0] != null) {
                    previousView[0].setBackground(getActivity().getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                    previousTextView[0].setTextColor(Color.parseColor("#FF00A5"));
                }

                llTotalView.setVisibility(View.VISIBLE);
                txtPleaseSelect.setVisibility(View.GONE);
                rlSportSession.setBackgroundColor(Color.parseColor("#FF00A5"));
                txtSportSession.setTextColor(Color.WHITE);

                previousView[0] = rlSportSession;
                previousTextView[0] = txtSportSession;
                spoortsSession = true;
                getSessionTypes(Util.GetSports, spSessionType);

            }
        });

        // Gym class choice, mirroring the sports one: same highlight swap, spoortsSession set
        // false and gym class types fetched into the same spinner.
        rlGymClassSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (previousView[0] != null) {
                    previousView[0].setBackground(getActivity().getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                    previousTextView[0].setTextColor(Color.parseColor("#FF00A5"));
                }
                llTotalView.setVisibility(View.VISIBLE);
                txtPleaseSelect.setVisibility(View.GONE);
                rlGymClassSession.setBackgroundColor(Color.parseColor("#FF00A5"));
                txtGymClassSession.setTextColor(Color.WHITE);
                previousView[0] = rlGymClassSession;
                previousTextView[0] = txtGymClassSession;
                spoortsSession = false;
                getSessionTypes(Util.GetGymClases, spSessionType);
            }
        });

        // Checks run in order and the first failure shows its toast and stops: title, then time,
        // AM/PM, session type and duration, where position 0 of each spinner is its placeholder.
        // The title check rejects only an exactly empty string, so a title of spaces passes.
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSessionTitle.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please enter title", Toast.LENGTH_SHORT).show();
                } else if (spTime.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Please select time", Toast.LENGTH_SHORT).show();
                } else if (spAmPm.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Please select AM/PM", Toast.LENGTH_SHORT).show();
                } else if (spSessionType.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Please select session type", Toast.LENGTH_SHORT).show();
                } else if (spDuration.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Please select duration", Toast.LENGTH_SHORT).show();
                } else {
                    // Sets the save row to full opacity before the request goes out.
                    rlSave.setAlpha(1);
                    if (Connection.checkConnection(getActivity())) {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

                        // The body is an object whose UserPersonalSession member holds the session
                        // fields, with ResetThisWeek set to true on every save.
                        JsonObject requestJson = new JsonObject();
                        JsonObject innerJson = new JsonObject();
                        // SessionType follows spoortsSession, which holds whichever of the two
                        // choice rows was tapped last.
                        if (spoortsSession)
                            innerJson.addProperty("SessionType", 8);
                        else
                            innerJson.addProperty("SessionType", 11);

                        // UserId is sent as the stored string here, while deletion and swap parse
                        // the same key to an integer.
                        innerJson.addProperty("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
                        innerJson.addProperty("SessionDay", sessionDay);
                        // The chosen entry looks like "9:45", so index 0 of the split is the hour
                        // and index 1 the minute. Position 0 ("Select Time") never gets here
                        // because the checks above reject it. The hour is sent on the 24-hour
                        // clock from the AM/PM choice (position 2 is PM): 6 PM is 18, 12 AM is 0.
                        String arrTime[] = lstTime.get(spTime.getSelectedItemPosition()).split(":");
                        // Minute is sent as the two-digit text from the list, such as "00" or
                        // "45", not as a number.
                        innerJson.addProperty("Minute", arrTime[1]);
                        // The chosen position minus one indexes lstDurationDup: position 3, "45
                        // minutes", gives index 2 and sends 45.
                        innerJson.addProperty("Duration", lstDurationDup.get(spDuration.getSelectedItemPosition() - 1));

                        // NewSessionType sends the chosen type's text; the spinner position
                        // indexes lstSessionType because the adapter was built on it with "Select"
                        // at 0.
                        innerJson.addProperty("NewSessionType", lstSessionType.get(spSessionType.getSelectedItemPosition()));
                        innerJson.addProperty("SessionTitle", edtSessionTitle.getText().toString());
                        innerJson.addProperty("Hour", Integer.parseInt(arrTime[0]) % 12 + (spAmPm.getSelectedItemPosition() == 2 ? 12 : 0));

                        requestJson.add("UserPersonalSession", innerJson);
                        requestJson.addProperty("ResetThisWeek", true);

                        Call<SaveSquadProgram> saveSessionCall = sessionService.squadCreateUserPersonalSession(requestJson);
                        saveSessionCall.enqueue(new Callback<SaveSquadProgram>() {
                            @Override
                            public void onResponse(Call<SaveSquadProgram> call, Response<SaveSquadProgram> response) {
                                // On success the form closes and the page reloads showing the new
                                // session; a false Success or a failure leaves the form open with
                                // its entries so the user can save again.
                                progressDialog.dismiss();
                                if (response.body() != null) {
                                    if (response.body().getSuccess()) {
                                        dialog.dismiss();
                                        ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSixFragment(), "CustomProgramPageSix", globalBundle);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<SaveSquadProgram> call, Throwable t) {
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        Util.showToast(getActivity(), Util.networkMsg);
                    }
                }

            }
        });
        dialog.show();
    }

    /**
     * Loads session type names from url into the given spinner. An empty JSON object is posted,
     * and the success text is parsed as a JSON array whose items are read as strings.
     */
    private void getSessionTypes(String url, final Spinner spinner) {
        if (Connection.checkConnection(getActivity())) {

            JSONObject jsonObj = new JSONObject();

            GenericAsynTask genericAsynTask = new GenericAsynTask("Please wait...", getActivity(), url, "POST", jsonObj, "", "");
            genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    try {
                        // Cleared before parsing so types from the other choice do not mix in; if
                        // parsing throws, the list is left empty and the exception is only
                        // printed.
                        lstSessionType.clear();
                        JSONArray responseJsonArray = new JSONArray(success);
                        // An empty array leaves lstSessionType empty and does not replace the
                        // spinner's adapter.
                        if (responseJsonArray.length() > 0) {
                            // This placeholder at index 0 is what the save check rejects as
                            // position 0.
                            lstSessionType.add("Select");
                            for (int i = 0; i < responseJsonArray.length(); i++) {
                                lstSessionType.add(responseJsonArray.getString(i));
                            }
                            sessionTypeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, lstSessionType);
                            spinner.setAdapter(sessionTypeAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failed fetch does nothing, so the spinner keeps whatever adapter it had.
                @Override
                public void onFailure(String error) {
                }
            });

        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Fetches the user's sessions from a URL built on ABBBC_BASE_URL and ABBBCOnlineUserId, draws
     * each into its day row and, when skipE is empty, records step 7 to move on. It runs from
     * checkStepUpNumber's success reply.
     */
    private void getUserPersonalSessions() {
        if (Connection.checkConnection(getActivity())) {

            // The stored id is appended as it is, so an empty value gives a URL that ends at the
            // trailing slash.
            String url = Util.ABBBC_BASE_URL + "api/values/GetUserPersonalSessions/" + sharedPreference.read("ABBBCOnlineUserId", "");
            Call<GetUserPersonalSessionModel> sessionModelCall = sessionService.getUserPersonalSession(url);
            sessionModelCall.enqueue(new Callback<GetUserPersonalSessionModel>() {
                @Override
                public void onResponse(Call<GetUserPersonalSessionModel> call, Response<GetUserPersonalSessionModel> response) {

                    // The start-up wait dialog closes before the rows are drawn, whatever the body
                    // holds.
                    if (progressDialog != null)
                        progressDialog.dismiss();

                    if (response.body() != null) {
                        // Each session's SessionDay picks its row: the title and the duration with
                        // " min" are shown, the add icon hidden and the delete icon shown. Days
                        // with no entry keep their add icon, a SessionDay outside 0 to 6 matches
                        // no branch, and two entries on one day leave the later one's text.
                        for (int i = 0; i < response.body().getObj().size(); i++) {
                            if (response.body().getObj().get(i).getSessionDay() == 0) {
                                llMondayText.setVisibility(View.VISIBLE);
                                txtMonday.setText(response.body().getObj().get(i).getSessionTitle());
                                // A Duration of 45 shows as "45 min".
                                txtMondayBelow.setText(response.body().getObj().get(i).getDuration() + " min");
                                imgMonAdd.setVisibility(View.GONE);
                                imgMonDel.setVisibility(View.VISIBLE);
                            } else if (response.body().getObj().get(i).getSessionDay() == 1) {
                                llTuesdayText.setVisibility(View.VISIBLE);
                                txtTuesday.setText(response.body().getObj().get(i).getSessionTitle());
                                txtTuesdayBelow.setText(response.body().getObj().get(i).getDuration() + " min");
                                imgTueAdd.setVisibility(View.GONE);
                                imgTueDel.setVisibility(View.VISIBLE);
                            } else if (response.body().getObj().get(i).getSessionDay() == 2) {
                                llWednesdayText.setVisibility(View.VISIBLE);
                                txtWednesday.setText(response.body().getObj().get(i).getSessionTitle());
                                txtWednesdayBelow.setText(response.body().getObj().get(i).getDuration() + " min");
                                imgWedAdd.setVisibility(View.GONE);
                                imgWedDel.setVisibility(View.VISIBLE);
                            } else if (response.body().getObj().get(i).getSessionDay() == 3) {
                                llThursdayText.setVisibility(View.VISIBLE);
                                txtThursday.setText(response.body().getObj().get(i).getSessionTitle());
                                txtThursdayBelow.setText(response.body().getObj().get(i).getDuration() + " min");
                                imgThursAdd.setVisibility(View.GONE);
                                imgThursDel.setVisibility(View.VISIBLE);
                            } else if (response.body().getObj().get(i).getSessionDay() == 4) {
                                llFridayText.setVisibility(View.VISIBLE);
                                txtFridayBelow.setText(response.body().getObj().get(i).getDuration() + " min");
                                txtFriday.setText(response.body().getObj().get(i).getSessionTitle());
                                imgFriAdd.setVisibility(View.GONE);
                                imgFriDel.setVisibility(View.VISIBLE);
                            } else if (response.body().getObj().get(i).getSessionDay() == 5) {
                                llSaturdayText.setVisibility(View.VISIBLE);
                                txtSaturdayBelow.setText(response.body().getObj().get(i).getDuration() + " min");
                                txtSaturday.setText(response.body().getObj().get(i).getSessionTitle());
                                imgSaturAdd.setVisibility(View.GONE);
                                imgSaturDel.setVisibility(View.VISIBLE);
                            } else if (response.body().getObj().get(i).getSessionDay() == 6) {
                                llSundayText.setVisibility(View.VISIBLE);
                                txtSundayBelow.setText(response.body().getObj().get(i).getDuration() + " min");
                                txtSunday.setText(response.body().getObj().get(i).getSessionTitle());
                                imgSunAdd.setVisibility(View.GONE);
                                imgSunDel.setVisibility(View.VISIBLE);
                            }
                        }

                        // With skipE empty, llMain stays hidden and the page moves on: step 7 is
                        // recorded, and updateProgramSetupStep's reply opens page seven.
                        if (new SharedPreference(getActivity()).read("skipE", "").equals("")) {
                            Log.e("you can skip it", "123");
                            llMain.setVisibility(View.GONE);
                            updateProgramSetupStep(7, "NEXT");

                        }

                    }
                }

                // A failure closes the dialog and leaves every row in its layout state.
                @Override
                public void onFailure(Call<GetUserPersonalSessionModel> call, Throwable t) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }


    /**
     * Records stepNumber with the finisher service and, on a reply whose Success is true,
     * navigates: with skipE empty it hides llMain and opens page seven; otherwise "NEXT" opens
     * page seven and any other state opens page five. A null body, a false flag or a failure only
     * dismisses the wait dialog.
     */
    private void updateProgramSetupStep(int stepNumber, final String state) {
        if (Connection.checkConnection(getActivity())) {

            HashMap<String, Object> requestHash = new HashMap<>();
            // UserID and UserSessionID go out as the stored strings, whereas checkStepUpNumber
            // parses the same keys to integers.
            requestHash.put("UserId", sharedPreference.read("UserID", ""));
            requestHash.put("Key", Util.KEY);
            requestHash.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            requestHash.put("StepNumber", stepNumber);

            Call<JsonObject> jsonObjectCall = finisherService.updatedUserProgramSetupStep(requestHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    // Dismissed first so the dialog closes whatever the reply holds.
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().get("Success").getAsBoolean()) {
                            if (new SharedPreference(getActivity()).read("skipE", "").equals("")) {
                                llMain.setVisibility(View.GONE);
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSevenFragment(), "CustomProgramPageSeven", globalBundle);
                            } else if (state.equals("NEXT")) {
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSevenFragment(), "CustomProgramPageSeven", globalBundle);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFiveFragment(), "CustomProgramPageFive", globalBundle);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Installs the back key handler each time the page resumes; getView() is available here
     * because onCreateView has already run.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and hold focus to receive key events
        // through its OnKeyListener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is handled; the press and every other key
                // return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {


                    // Branches are tried in order and the first match wins: the activity's
                    // settings flag, which onCreateView sets true, opens its settings dialog; then
                    // a non-subscribed user goes to page five; then present arguments go to
                    // exercise settings when they hold stepNo; then compChk "false" opens the
                    // checklist; otherwise Home opens.
                    if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                        ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                    } else if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                        ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFiveFragment(), "CustomProgramPageFive", globalBundle);
                    } else if (getArguments() != null) {
                        if (getArguments().containsKey("stepNo")) {
                            ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSetting", null);
                        }
                    } else if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                    }
                    // Returning true consumes the back event for every branch above, so the
                    // activity does not also handle it.
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Sets up the activity's shared toolbar for this page: the right back icon visible and
     * enabled, the circle back icon visible, the notification, filter, header, left back, help and
     * calendar views hidden, and a white background. It runs from onCreateView, so its click
     * handlers are set again on each creation.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Logo tap: when the activity's settings flag is set, only its settings dialog opens;
        // otherwise the promotional dialogs are tried, then the checklist or Home opens depending
        // on compChk.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                } else {
                    // Any exception from the promotional dialogs is printed and swallowed so the
                    // navigation below still runs.
                    try {
                        ((MainActivity) getActivity()).showPromotionalDialogs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                }
            }
        });

        // Same order of branches as the back key handler in onResume, so both back controls lead
        // to the same page.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                } else if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                    ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFiveFragment(), "CustomProgramPageFive", globalBundle);
                } else if (getArguments() != null) {
                    if (getArguments().containsKey("stepNo")) {
                        ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSetting", null);
                    }
                } else if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                }
            }
        });
    }

    /**
     * Empties MainActivity's arrFragment list each time this page's view is created, leaving it at
     * size 0 before any day view is bound.
     */
    private void clearPreviousCacheFragment() {
        // Remove from the end so no entry is skipped when indices shift.
        for (int p = ((MainActivity) getActivity()).arrFragment.size() - 1; p >= 0; p--) {
            ((MainActivity) getActivity()).arrFragment.remove(p);
        }
    }

}
