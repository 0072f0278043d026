/*
 * Shows the Track dashboard. It fetches today's values from the server in one call and fills the
 * step, intake, water, body, distance, questionnaire, photo and vitamin views from the response.
 * onCreateView inflates the layout, wires the tile click handlers in initView, sets up the shared
 * toolbar and starts the request. The response is kept in globalResponse, which setData, funPhoto,
 * funVitamin and the two photo click handlers all read. Tiles open other screens through
 * MainActivity.loadFragment, often after writing navigation keys to shared preferences and
 * refreshing a tab bar. Vitamin progress is produced on a worker thread and drawn on the main
 * thread through handler messages, one per vitamin.
 */
package com.calvedex.squad.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.model.TodayPageModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.ButtonRaleWay;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Many handlers cast the host activity to MainActivity to reach funDrawer, loadFragment,
 * allowAccess and the tab-bar methods, so this fragment must be attached to a MainActivity or
 * those casts throw ClassCastException.
 */
public class TrackAllFragment extends Fragment {

    /**
     * Log tag used by the scroll listener's up, down, top and bottom messages.
     */
    private static final String TAG = "NESTED SCROLL";
    /**
     * Set to the host activity in onCreateView before the request is started. It is the Context
     * for the connection check, the service, Glide and the alerts, and some click handlers cast it
     * to MainActivity in place of calling getActivity().
     */
    private Context mActivity;
    /**
     * Latest body from the home-page call. Each response that arrives while the fragment is
     * attached replaces it, possibly with null, and a failed call leaves it unchanged. setData and
     * its helpers assume it and its model are non-null, which onResponse checks before calling
     * them.
     */
    private TodayPageModel globalResponse;
    /**
     * Loading dialog created by showProgressDialogCustom. Each request replaces it, and both
     * Retrofit callbacks dismiss it if it is still showing.
     */
    private Dialog globalCustomDialog;
    /**
     * Most recent home-page request, assigned in getTodayDataFromApi just before it is enqueued.
     */
    private Call<TodayPageModel> todayPageModelCall;

    private TextView txtHeadCal;
    private RelativeLayout rlCalorie;
    private RelativeLayout rlStep;
    private RelativeLayout rlDistance;
    private LinearLayout llMyProgress;
    private TextView txtProgram;
    private ImageView imgLeft;
    private ImageView imgRight;
    private ImageView imgLeftCheck;
    private ImageView imgRightCheck;
    private ImageView imgLeftAdd;
    private ImageView imgRightAdd;
    private TextView txtDateLeft;
    private TextView txtDateRight;
    private TextView txtCalVal;
    private TextView txtStepVal;
    private TextView txtStepWkavg;
    private TextView txtWeightVal;
    private TextView txtBFVal;
    private TextView txtCMSVal;
    private TextView txtMuscleVal;
    private TextView txtDistanceVal;
    private LinearLayout llQuestion;
    private TextView txtQVal;
    private TextView txtWater;
    private LinearLayout llAddQuestion;
    private RelativeLayout rlWater;
    private RelativeLayout rlStart;
    /**
     * When this field is non-null, onCreateView returns it instead of inflating again and skips
     * the data request.
     */
    View view;
    private Button btnAddQuestion;
    /**
     * Created in onCreateView and replaced in funPhoto. The click handlers, the request builder
     * and the loading dialog read and write preferences through it.
     */
    private SharedPreference sharedPreference;

    private RelativeLayout rl_vitamin;
    private ButtonRaleWay btnAddVitamin;
    private ImageView imgVitaOne, imgVitaTwo, imgVitaThree, imgVitaFour, imgVitaFive;
    private ImageView imgVitaSix, imgVitaSeven, imgVitaEight, imgVitaNine;

    private NestedScrollView nestedScroll;
    private ImageView imgScroll;
    private RelativeLayout rlScroll;
    /**
     * Becomes true on the first upward or downward scroll and is never reset. After that the
     * global-layout listener stops deciding whether the arrow shows, and only the scroll listener
     * and the arrow's click handler change it.
     */
    private boolean allowScroll = false;

    /**
     * Inflates and initialises only when the field view is null. That path makes the tab bar
     * visible, stores the context and preferences, binds views and listeners, configures the
     * toolbar and requests data for the current date. The order matters: initView's handlers use
     * sharedPreference, and getTodayDataFromApi needs mActivity, sharedPreference and the bound
     * views. The other path only refreshes the toolbar and returns the kept view, with no new
     * request.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (this.view == null) {
            view = inflater.inflate(R.layout.layout_all_track, container, false);
            // llTabView belongs to the activity's layout, not this fragment's, so it is looked up
            // through getActivity().
            LinearLayout llTabView = getActivity().findViewById(R.id.llTabView);
            llTabView.setVisibility(View.VISIBLE);
            mActivity = getActivity();
            sharedPreference = new SharedPreference(getActivity());


            initView(view);
            funToolBar();
            getTodayDataFromApi(new Date());
        } else {
            funToolBar();
            view = this.view;
        }

        return view;
    }

    /**
     * Shows the activity's tab bar each time the fragment resumes, then has MainActivity refresh
     * its drawer and the Track tab bar. onPause hides the same bar, so the two calls work as a
     * pair.
     */
    @Override
    public void onResume() {
        super.onResume();
        LinearLayout llTabView = getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).funDrawer();
        ((MainActivity) getActivity()).funTabBarforTrack();
    }


    /**
     * Hides the tab bar that onResume shows and removes the toolbar's navigation icon, so the
     * screen that takes over starts without them.
     */
    @Override
    public void onPause() {
        super.onPause();
        LinearLayout llTabView = getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.GONE);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
    }

    /**
     * Binds the view fields from the inflated layout, then attaches behaviour: a blinking scroll
     * arrow, the listeners that show or hide it, and the click handlers that open detail screens.
     * It must run before any response arrives, because setData, funPhoto and the handler write to
     * these fields.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initView(View view) {
        txtHeadCal = view.findViewById(R.id.txtHeadCal);
        txtHeadCal = view.findViewById(R.id.txtHeadCal);
        llAddQuestion = view.findViewById(R.id.llAddQuestion);
        btnAddQuestion = view.findViewById(R.id.btnAddQuestion);

        rl_vitamin = view.findViewById(R.id.rl_vitamin);
        btnAddVitamin = view.findViewById(R.id.btnAddVitamin);
        imgVitaOne = view.findViewById(R.id.imgVitaOne);
        imgVitaTwo = view.findViewById(R.id.imgVitaTwo);
        imgVitaThree = view.findViewById(R.id.imgVitaThree);
        imgVitaFour = view.findViewById(R.id.imgVitaFour);
        imgVitaFive = view.findViewById(R.id.imgVitaFive);
        imgVitaSix = view.findViewById(R.id.imgVitaSix);
        imgVitaSeven = view.findViewById(R.id.imgVitaSeven);
        imgVitaEight = view.findViewById(R.id.imgVitaEight);
        imgVitaNine = view.findViewById(R.id.imgVitaNine);

        nestedScroll = view.findViewById(R.id.nestedScroll);
        imgScroll = view.findViewById(R.id.imgScroll);
        rlScroll = view.findViewById(R.id.rlScroll);
        rlCalorie = view.findViewById(R.id.rlCalorie);
        rlStep = view.findViewById(R.id.rlStep);
        rlDistance = view.findViewById(R.id.rlDistance);
        llMyProgress = view.findViewById(R.id.llMyProgress);
        llQuestion = view.findViewById(R.id.llQuestion);
        txtQVal = view.findViewById(R.id.txtQVal);
        txtWater = view.findViewById(R.id.txtWater);
        rlWater = view.findViewById(R.id.rlWater);
        rlStart = view.findViewById(R.id.rlStart);
        txtProgram = view.findViewById(R.id.txtProgram);

        txtDateLeft = view.findViewById(R.id.txtDateLeft);
        txtDateRight = view.findViewById(R.id.txtDateRight);
        imgLeft = view.findViewById(R.id.imgLeft);
        imgRight = view.findViewById(R.id.imgRight);
        imgLeftAdd = view.findViewById(R.id.imgLeftAdd);
        imgLeftCheck = view.findViewById(R.id.imgLeftCheck);
        imgRightAdd = view.findViewById(R.id.imgRightAdd);
        imgRightCheck = view.findViewById(R.id.imgRightCheck);


        txtCalVal = view.findViewById(R.id.txtCalVal);
        txtStepVal = view.findViewById(R.id.txtStepVal);
        txtWater = view.findViewById(R.id.txtWater);
        txtStepWkavg = view.findViewById(R.id.txtStepWkavg);
        txtDistanceVal = view.findViewById(R.id.txtDistanceVal);

        txtWeightVal = view.findViewById(R.id.txtWeightVal);
        txtBFVal = view.findViewById(R.id.txtBFVal);
        txtCMSVal = view.findViewById(R.id.txtCMSVal);
        txtMuscleVal = view.findViewById(R.id.txtMuscleVal);

        // Fades the arrow from transparent to opaque over 500 ms and then back, with no end, after
        // a 20 ms start offset, so it keeps blinking while visible.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        imgScroll.startAnimation(anim);

        // The null check guards only this listener. The click handler, the layout observer and
        // setNestedScrollingEnabled below use nestedScroll without a check, so the layout must
        // contain it.
        if (nestedScroll != null) {
            // Arrow rules: any downward move hides the arrow and any upward move shows it.
            // Reaching offset 0 shows it again, and the bottom test hides it. Every up or down
            // move also sets allowScroll, which takes control of the arrow away from the layout
            // listener.
            nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // on scroll change we are checking when users scroll as bottom.
                    if (scrollY > oldScrollY) {
                        Log.i(TAG, "Scroll DOWN");
                        allowScroll = true;
                        rlScroll.setVisibility(View.GONE);
                    }
                    if (scrollY < oldScrollY) {
                        Log.i(TAG, "Scroll UP");
                        allowScroll = true;
                        rlScroll.setVisibility(View.VISIBLE);
                    }

                    if (scrollY == 0) {
                        Log.i(TAG, "TOP SCROLL");
                        rlScroll.setVisibility(View.VISIBLE);

                    }

                    if (scrollY == (v.getMeasuredHeight() - v.getChildAt(0).getMeasuredHeight())) {
                        Log.i(TAG, "BOTTOM SCROLL");
                        rlScroll.setVisibility(View.GONE);

                    }
                }
            });
        }

        imgScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // post queues the scroll on the view's message queue, so fullScroll runs after the
                // click returns instead of inside it. FOCUS_DOWN scrolls to the end of the
                // content, and the arrow is then hidden because nothing is left below.
                nestedScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        nestedScroll.fullScroll(View.FOCUS_DOWN);
                        // After scroll, hiding arrow
                        rlScroll.setVisibility(View.GONE);

                    }
                });

            }
        });

        // Runs on every layout pass of the view tree until the user scrolls, showing the arrow
        // only when the content is taller than the viewport. For example, a viewport of 1200 px
        // with 2000 px of content gives -800, so the arrow shows; 900 px of content gives 300 and
        // hides it. The listener is never removed, so once allowScroll is true it still fires but
        // changes nothing.
        ViewTreeObserver observer = nestedScroll.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (!allowScroll) {
                    // fetching height of scrollview and content(child) layout
                    int viewHeight = nestedScroll.getMeasuredHeight();
                    int contentHeight = nestedScroll.getChildAt(0).getHeight();
                    if ((viewHeight - contentHeight) < 0) {
                        rlScroll.setVisibility(View.VISIBLE);
                    } else {
                        rlScroll.setVisibility(View.GONE);
                    }

                }

            }
        });

        // The add button reuses the question tile's handler through performClick, so both navigate
        // the same way.
        btnAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llQuestion.performClick();
            }
        });

        // The add-vitamin button opens the vitamin screen through the tile's handler, but only
        // when MainActivity.allowAccess() returns true; otherwise the tap does nothing.
        btnAddVitamin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MainActivity) getActivity()).allowAccess()) {
                    rl_vitamin.performClick();
                }
            }
        });

        // Writes vitamin and position 3 to the track_nav preference keys before refreshing the
        // Track tab bar, then opens VitaminsFragment with key set to today.
        rl_vitamin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreference.write("track_nav", "", "vitamin");
                sharedPreference.write("track_nav_pos", "", "3");
                ((MainActivity) getActivity()).funTabBarforTrack();

                Bundle bundle = new Bundle();
                bundle.putString("key", "today");
                ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), "VitaminsFragment", bundle);

            }
        });

        // Stops the scroll view from taking part in nested scrolling with its parents, so it
        // scrolls on its own.
        nestedScroll.setNestedScrollingEnabled(false);

        // The calorie tile moves to the nutrition section. It writes calorie and position 1 to the
        // nutri_nav keys, refreshes the nutrition tab bar and opens the meal list with TODAY set
        // to true.
        rlCalorie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharedPreference.write("nutri_nav", "", "calorie");
                sharedPreference.write("nutri_nav_pos", "", "1");
                ((MainActivity) getActivity()).funTabBarforNutrition();

                Bundle bundle = new Bundle();
                bundle.putString("TODAY", "true");
                ((MainActivity) mActivity).loadFragment(new MealMatchListFragment(), "MealMatchListFragment", bundle);

            }
        });


        // Sends the current moment as a yyyy-MM-dd'T'HH:mm:ss string, along with device type 1,
        // origin wear and TODAY true. A new SimpleDateFormat is built on each tap, in the device's
        // default time zone.
        rlDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                bundle.putString("FITBITCALENDARDATE", simpleDateFormatReq.format(new Date()));
                bundle.putInt("DEVICETYPE", 1);
                bundle.putString("origin", "wear");
                bundle.putString("TODAY", "true");

                ((MainActivity) mActivity).loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);

            }
        });
        // The steps tile forwards to the distance tile, so both open the same screen with the same
        // arguments.
        rlStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlDistance.performClick();

            }
        });

        // Opens the latest-results screen with TODAY set to true and SRC set to ALLTRACK, which
        // marks this screen as the place it was opened from.
        llMyProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TODAY", "true");
                bundle.putString("SRC", "ALLTRACK");

                ((MainActivity) mActivity).loadFragment(new LatestResultTrack(), "LatestResultTrack", bundle);
            }
        });


        // Writes question and position 4 to the track_nav keys, refreshes the Track tab bar and
        // opens the questionnaire list with no arguments. btnAddQuestion also lands here.
        llQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreference.write("track_nav", "", "question");
                sharedPreference.write("track_nav_pos", "", "4");
                ((MainActivity) getActivity()).funTabBarforTrack();
                ((MainActivity) getActivity()).loadFragment(new QuestionariesFragment(), "QuestionariesFragment", null);
            }
        });

        // Opens the water tracker with key set to today. Unlike the vitamin and question tiles, it
        // writes no navigation preferences and does not refresh the tab bar first.
        rlWater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key", "today");
                ((MainActivity) getActivity()).loadFragment(new WaterTrackerModifiedFragment(), "Track", bundle);
            }
        });

        // The left photo opens the photo list when at least one photo is stored. Otherwise it
        // opens the same fragment in compare mode, with COMPARE set and no preference writes or
        // tab-bar refresh.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // globalResponse is null before a response arrives or after a failed call; a tap
                // then opens the compare view.
                if (globalResponse != null && globalResponse.getModel() != null && globalResponse.getModel().getUserBodyPhotosModel() != null && globalResponse.getModel().getUserBodyPhotosModel().size() > 0) {
                    sharedPreference.write("track_nav", "", "photo");
                    sharedPreference.write("track_nav_pos", "", "1");
                    ((MainActivity) getActivity()).funTabBarforTrack();
                    Bundle bundle = new Bundle();
                    bundle.putString("TODAY", "true");
                    ((MainActivity) mActivity).loadFragment(new TrackMyPhotoFragment(), "TrackMyPhoto", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("TODAY", "true");
                    bundle.putString("COMPARE", "true");
                    ((MainActivity) mActivity).loadFragment(new TrackMyPhotoFragment(), "TrackMyPhoto", bundle);
                }


            }
        });


        // The right photo needs at least two photos, matching funPhoto, which fills imgRight only
        // when the list holds two or more. With fewer, or before any response, it opens compare
        // mode.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (globalResponse != null && globalResponse.getModel() != null && globalResponse.getModel().getUserBodyPhotosModel() != null && globalResponse.getModel().getUserBodyPhotosModel().size() > 1) {
                    sharedPreference.write("track_nav", "", "photo");
                    sharedPreference.write("track_nav_pos", "", "1");
                    ((MainActivity) getActivity()).funTabBarforTrack();
                    Bundle bundle = new Bundle();
                    bundle.putString("TODAY", "true");
                    ((MainActivity) mActivity).loadFragment(new TrackMyPhotoFragment(), "TrackMyPhoto", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("TODAY", "true");
                    bundle.putString("COMPARE", "true");
                    ((MainActivity) mActivity).loadFragment(new TrackMyPhotoFragment(), "TrackMyPhoto", bundle);
                }

            }
        });
    }

    private boolean leftPicFound=false;
    private boolean rightPicFound=true;
    /**
     * Requests the home-page values for one date, sent as yyyy-MM-dd. With no connection it shows
     * a toast and makes no request. Otherwise it shows the loading dialog, builds the request map
     * from stored IDs and the session, and enqueues the call. Retrofit delivers the callbacks
     * later on Android's main thread, so this method returns before any data arrives.
     */
    private void getTodayDataFromApi(Date dateToCallApi) {
        if (Connection.checkConnection(mActivity)) {
            SimpleDateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatterActual = new SimpleDateFormat("dd MMMM yyyy");
            SimpleDateFormat formatterforDay = new SimpleDateFormat("EEEE");
            String todayDate = todayFormat.format(dateToCallApi);

            // The dialog is shown before the call is enqueued, so it exists by the time either
            // callback tries to dismiss it.
            showProgressDialogCustom("When was your last drink of water?", "Hold tight we're just updating your 'Track' screen.");

            // The request map carries the stored online user ID and session ID, the numeric user
            // ID, the shared Util.KEY and the formatted date.
            HashMap<String, Object> hashReq = new HashMap<String, Object>();
            hashReq.put("AbbbcUserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            // UserID must hold an integer string. Integer.parseInt throws NumberFormatException on
            // an empty or non-numeric value, and nothing in this method catches it.
            hashReq.put("SquadUserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("DateFor", todayDate);


            FinisherServiceImpl finisherService = new FinisherServiceImpl(mActivity);
            // A fresh FinisherServiceImpl is built for each request; its getAppHomePageValues
            // returns the call, which is kept in todayPageModelCall before being enqueued.
            todayPageModelCall = finisherService.getAppHomePageValues(hashReq);
            todayPageModelCall.enqueue(new retrofit2.Callback<TodayPageModel>() {
                @Override
                public void onResponse(Call<TodayPageModel> call, Response<TodayPageModel> response) {
                    // The dialog is dismissed before the attachment check, so it closes even if
                    // the fragment has left its activity in the meantime.
                    if (globalCustomDialog != null && globalCustomDialog.isShowing()) {
                        globalCustomDialog.dismiss();
                    }
                    // Views are touched only while the fragment is attached. A response that
                    // arrives after detaching is dropped without being stored.
                    if (getActivity() != null && isAdded()) {
                        globalResponse = response.body();
                        if (globalResponse != null) {
                            if (globalResponse.getModel() != null) {
                                // setData runs only when both settings-step fields are present. If
                                // either is null, nothing is drawn and no alert is shown, but
                                // globalResponse still holds the new body for the photo click
                                // handlers.
                                if (globalResponse.getModel().getNourishSettingsStep() != null && globalResponse.getModel().getExerciseSettingsStep() != null) {
                                    funWorkForToday();
                                }
                            } else {
                                Util.showDialog(mActivity, "Alert", "An error occurred", false);
                            }
                        } else {
                            Util.showDialog(mActivity, "Alert", "An error occurred", false);
                        }
                    }
                }

                // A failure only logs and closes the dialog. globalResponse keeps its previous
                // value and the user sees no message.
                @Override
                public void onFailure(Call<TodayPageModel> call, Throwable t) {
                    t.printStackTrace();
                    if (globalCustomDialog != null && globalCustomDialog.isShowing()) {
                        globalCustomDialog.dismiss();
                    }
                }
            });
        } else {
            Util.showToast(mActivity, Util.networkMsg);
        }

    }

    /**
     * The response callback's only route into drawing; it just forwards to setData.
     */
    private void funWorkForToday() {
        setData();
    }


    /**
     * Writes the dashboard values from globalResponse's model into the bound views, then fills
     * photos and vitamins. Most values are written only when present, so a missing one leaves the
     * view's earlier text. Water falls back to 0L, and distance is written unconditionally as
     * text. The caller must ensure globalResponse and its model are non-null.
     */
    private void setData() {
        //Step
        if (globalResponse.getModel().getSteps() != null) {
            txtStepVal.setText("" + globalResponse.getModel().getSteps());
        }

        //Intake
        if (globalResponse.getModel().getIntakeTotal() != null) {
            // caltokg chooses the energy unit. With true, intake is multiplied by 4.184 and shown
            // in kJ, so 500 becomes 2092. With false, the factor is applied and removed again, so
            // 500 shows as 500CAL. Any other value shows the raw number. The #.## pattern keeps at
            // most two decimals and drops trailing zeros, so 123.456 becomes 123.46.
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            DecimalFormat df2 = new DecimalFormat("#.##");
            if (sharedPreference.read("caltokg", "").equals("true")) {
                double getCal = globalResponse.getModel().getIntakeTotal() * 4.184;
                txtCalVal.setText(df2.format(getCal));
                txtHeadCal.setText(" kJ");

            } else if (sharedPreference.read("caltokg", "").equals("false")) {
                double getCal = (globalResponse.getModel().getIntakeTotal() * 4.184) / 4.184;
                txtCalVal.setText(df2.format(getCal) + "CAL");
                txtHeadCal.setText(" Calories");

            } else {
                double getCal = (globalResponse.getModel().getIntakeTotal());
                txtCalVal.setText(df2.format(getCal));
                txtHeadCal.setText(" Calories");

            }
        }

        //Water
        if (globalResponse.getModel().getUserWaterIntakeDataModel() != null) {
            if (globalResponse.getModel().getUserWaterIntakeDataModel().getAmount() != null) {
                // Divides by 1000 to give litres: 1500 becomes 1.5 and is shown as 1.5L. The
                // double's default string form is used rather than a fixed number of decimals.
                double amountInLitr = globalResponse.getModel().getUserWaterIntakeDataModel().getAmount() / (double) 1000;
                txtWater.setText(amountInLitr + "L");
            } else {
                txtWater.setText("0L");
            }
        } else {
            txtWater.setText("0L");
        }

        //Weight
        String unitWeight = " kg";
        String unitMeasure = " cm";
        Double weightVal = 0.0, muscleVal = 0.0, cmsVal = 0.0;
        // unitp 0 or 1 keeps the metric values as given. 2 converts weight and muscle from kg to
        // lb (×2.20462) and CMS from cm to inches (×0.393701), so 70 kg and 80 cm show as 154.32
        // lb and 31.50 inches. Any other number, or text that fails to parse, leaves the 0.0
        // defaults with kg and cm labels, because the exception is only logged.
        try {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            if ((Integer.parseInt(sharedPreference.read("unitp", "")) == 1) || (Integer.parseInt(sharedPreference.read("unitp", "")) == 0)) {
                unitWeight = " kg";
                unitMeasure = " cm";
                weightVal = globalResponse.getModel().getBodyWeight();
                muscleVal = globalResponse.getModel().getMuscle();
                cmsVal = globalResponse.getModel().getCMS();
            } else if ((Integer.parseInt(sharedPreference.read("unitp", "")) == 2)) {
                unitWeight = " lb";
                unitMeasure = " inches";

                weightVal = globalResponse.getModel().getBodyWeight();
                // Only the values that are there are converted; a missing body weight, muscle or
                // CMS stays null and is not shown below.
                if (weightVal != null) weightVal = weightVal * 2.20462;

                muscleVal = globalResponse.getModel().getMuscle();
                if (muscleVal != null) muscleVal = muscleVal * 2.20462;

                cmsVal = globalResponse.getModel().getCMS();
                if (cmsVal != null) cmsVal = cmsVal * 0.393701;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Each line is guarded by the model field, not by the converted local, so the value passed
        // to %.2f is the model value or a 0.0 default and is never null. Body fat is shown as
        // given, followed by a percent sign.
        if (globalResponse.getModel().getBodyFat() != null) {
            txtBFVal.setText(globalResponse.getModel().getBodyFat() + "%");
        }

        if (globalResponse.getModel().getBodyWeight() != null) {
            txtWeightVal.setText(String.format("%.2f", weightVal) + unitWeight);
        }

        if (globalResponse.getModel().getCMS() != null) {
            txtCMSVal.setText(String.format("%.2f", cmsVal) + unitMeasure);
        }

        if (globalResponse.getModel().getMuscle() != null) {
            txtMuscleVal.setText(String.format("%.2f", muscleVal) + unitWeight);
        }

        //Distance
        txtDistanceVal.setText("" + globalResponse.getModel().getTotalDistance());

        // A recent questionnaire hides the add prompt and shows its score. Type 3 is shown as a
        // percentage of 120, so a total of 90 gives HAPPINESS :75.00 %. Type 1 shows the raw total
        // labelled COHEN, and every other type shows the raw total labelled RAHE. With no
        // questionnaire, the add prompt is shown.
        if (globalResponse.getModel().getRecentQuestionnnaire() != null) {
            llAddQuestion.setVisibility(View.GONE);
            if (globalResponse.getModel().getRecentQuestionnnaire().getQuestionnaireTypeId() == 3){
                // Happiness
                int total = globalResponse.getModel().getRecentQuestionnnaire().getTotal();
                double totalD = total;
                double percentD = (totalD / 120) * 100;

                String formato = String.format("%.2f", percentD);

                txtQVal.setText("HAPPINESS :" + formato + " %");

            }else{

                String qType;
                if (globalResponse.getModel().getRecentQuestionnnaire().getQuestionnaireTypeId() == 1){
                    qType = "COHEN :";
                }
                else{
                    qType = "RAHE :";
                }

                txtQVal.setText(qType + globalResponse.getModel().getRecentQuestionnnaire().getTotal() + "");
            }
        } else {
            llAddQuestion.setVisibility(View.VISIBLE);
        }

        //Photo
        funPhoto();

        //Vitamin
        funVitamin();
    }

    /**
     * Fills the before and after photo slots from the model's photo list. With one photo, only the
     * left slot and its date label are set. With two or more, both slots are set and labelled
     * BEFORE and AFTER. A null or empty list leaves the slots as they were.
     */
    private void funPhoto() {
        if (globalResponse.getModel().getUserBodyPhotosModel() != null) {
            // Reverses the list in place inside globalResponse. The click handlers therefore see
            // the reversed order, though they only check its size. Each response brings a new
            // list, so every list is reversed once.
            Collections.reverse(globalResponse.getModel().getUserBodyPhotosModel());

            if(globalResponse.getModel().getUserBodyPhotosModel().size() == 1){
                Log.e("pic size--", "1");
                rightPicFound=true;
                sharedPreference = new SharedPreference(mActivity);
                // A stored left photo ID is matched against getUserBodyPhotoID. If no photo
                // matches, indexLeft stays 0 and the first photo in the reversed list is used. The
                // stored value must be an integer string, or parseInt throws.
                if (!sharedPreference.read("LEFT_PIC_PHOTO_COMPARE_ID", "").equals("")) {
                    int indexLeft = 0;
                    String picIdGet = sharedPreference.read("LEFT_PIC_PHOTO_COMPARE_ID", "");
                    for (int x = 0; x < globalResponse.getModel().getUserBodyPhotosModel().size(); x++) {
                        if (globalResponse.getModel().getUserBodyPhotosModel().get(x).getUserBodyPhotoID() == Integer.parseInt(picIdGet)) {
                            indexLeft = x;
                            break;
                        }
                    }

                    // Glide loads a half-size thumbnail first, shows the loading drawable while
                    // fetching and on error, caches on disk with DiskCacheStrategy.ALL, and skips
                    // transforms and the crossfade.
                    Glide.with(mActivity).load(globalResponse.getModel().getUserBodyPhotosModel().get(indexLeft).getPhoto()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loading).error(R.drawable.loading).dontTransform().dontAnimate().into(imgLeft);
                    String strDate = globalResponse.getModel().getUserBodyPhotosModel().get(indexLeft).getDateTaken();
                    SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyy-MM-dd");
                    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy");
                    Date dateObj = null;
                    try {
                        dateObj = simpleDateFormatGet.parse(strDate);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                    // On this one-photo path, the date taken is parsed as year-month-day and shown
                    // as day, short month name and year. Only this path writes a date into
                    // txtDateLeft.
                    txtDateLeft.setText(simpleDateFormatReq.format(dateObj));
                } else {
                    Glide.with(mActivity).load(globalResponse.getModel().getUserBodyPhotosModel().get(0).getPhoto()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loading).error(R.drawable.loading).dontTransform().dontAnimate().into(imgLeft);

                    String strDate = globalResponse.getModel().getUserBodyPhotosModel().get(0).getDateTaken();
                    SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyy-MM-dd");
                    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy");
                    Date dateObj = null;
                    try {
                        dateObj = simpleDateFormatGet.parse(strDate);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                    txtDateLeft.setText(simpleDateFormatReq.format(dateObj));
                }

            } else if (globalResponse.getModel().getUserBodyPhotosModel().size() >= 2) {
                // Two or more photos: the left slot takes the photo with the stored left ID, or
                // photo 0 if none is stored. The right slot takes the photo with the stored right
                // ID, or photo 1 if none is stored. The parsed dates are not shown on this path;
                // the labels are fixed text.
                Log.e("pic size--", "2");
                leftPicFound=true;
                sharedPreference = new SharedPreference(mActivity);

                rightPicFound=true;
                sharedPreference = new SharedPreference(mActivity);
                if (!sharedPreference.read("LEFT_PIC_PHOTO_COMPARE_ID", "").equals("")) {
                    int indexLeft = 0;
                    String picIdGet = sharedPreference.read("LEFT_PIC_PHOTO_COMPARE_ID", "");
                    for (int x = 0; x < globalResponse.getModel().getUserBodyPhotosModel().size(); x++) {
                        if (globalResponse.getModel().getUserBodyPhotosModel().get(x).getUserBodyPhotoID() == Integer.parseInt(picIdGet)) {
                            indexLeft = x;
                            break;
                        }
                    }

                    Glide.with(mActivity).load(globalResponse.getModel().getUserBodyPhotosModel().get(indexLeft).getPhoto()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loading).error(R.drawable.loading).dontTransform().dontAnimate().into(imgLeft);
                    String strDate = globalResponse.getModel().getUserBodyPhotosModel().get(indexLeft).getDateTaken();
                    SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyy-MM-dd");
                    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy");
                    Date dateObj = null;
                    try {
                        dateObj = simpleDateFormatGet.parse(strDate);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }

                    txtDateLeft.setText("BEFORE");
                } else {
                    // With no stored left ID this branch loads photo 0 into imgLeft, and the
                    // right-ID else branch later loads photo 1 into imgRight.
                    Glide.with(mActivity).load(globalResponse.getModel().getUserBodyPhotosModel().get(0).getPhoto()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loading).error(R.drawable.loading).dontTransform().dontAnimate().into(imgLeft);

                    String strDate = globalResponse.getModel().getUserBodyPhotosModel().get(0).getDateTaken();
                    SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyy-MM-dd");
                    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy");
                    Date dateObj = null;
                    try {
                        dateObj = simpleDateFormatGet.parse(strDate);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                    txtDateLeft.setText("BEFORE");
                }

                // The right slot uses the same lookup rules as the left. A stored right ID that
                // matches no photo falls back to index 0, not to index 1.
                if (!sharedPreference.read("RIGHT_PIC_PHOTO_COMPARE_ID", "").equals("")) {
                    int indexRight = 0;
                    String picIdGet = sharedPreference.read("RIGHT_PIC_PHOTO_COMPARE_ID", "");
                    for (int x = 0; x < globalResponse.getModel().getUserBodyPhotosModel().size(); x++) {
                        if (globalResponse.getModel().getUserBodyPhotosModel().get(x).getUserBodyPhotoID() == Integer.parseInt(picIdGet)) {
                            indexRight = x;
                            break;
                        }
                    }

                    Glide.with(mActivity).load(globalResponse.getModel().getUserBodyPhotosModel().get(indexRight).getPhoto()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loading).error(R.drawable.loading).dontTransform().dontAnimate().into(imgRight);

                    String strDate = globalResponse.getModel().getUserBodyPhotosModel().get(indexRight).getDateTaken();
                    SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyy-MM-dd");
                    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy");
                    Date dateObj = null;
                    try {
                        dateObj = simpleDateFormatGet.parse(strDate);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                    txtDateRight.setText("AFTER");
                } else {
                    Glide.with(mActivity).load(globalResponse.getModel().getUserBodyPhotosModel().get(1).getPhoto()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loading).error(R.drawable.loading).dontTransform().dontAnimate().into(imgRight);

                    String strDate = globalResponse.getModel().getUserBodyPhotosModel().get(1).getDateTaken();
                    SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyy-MM-dd");
                    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy");
                    Date dateObj = null;
                    try {
                        dateObj = simpleDateFormatGet.parse(strDate);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                    txtDateRight.setText("AFTER");
                }
            }
        }
    }

    /**
     * Builds and shows a new untitled dialog with a greeting using the stored first name, the
     * given message and hold-tight text, and a loading image loaded by Glide. The dialog is stored
     * in globalCustomDialog so the request callbacks can dismiss it. It needs an attached activity
     * and sharedPreference, both set up by onCreateView before the first request.
     */
    private void showProgressDialogCustom(String message, String holdTight) {
        globalCustomDialog = new Dialog(getActivity(), R.style.DialogThemeAnother);
        globalCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        globalCustomDialog.setContentView(R.layout.dialog_custom_search_session_recipe);

        TextView txtUsername = (TextView) globalCustomDialog.findViewById(R.id.txtUsername);
        TextView txtMessage = (TextView) globalCustomDialog.findViewById(R.id.txtMessage);
        TextView txtHoldTight = (TextView) globalCustomDialog.findViewById(R.id.txtHoldTight);
        ImageView imgLoading = (ImageView) globalCustomDialog.findViewById(R.id.imgLoading);

        txtUsername.setText("Hi " + sharedPreference.read("firstName", "") + ",");
        txtMessage.setText(message);
        txtHoldTight.setText(holdTight);
        Glide.with(getActivity()).load(R.drawable.loading_search).into(imgLoading);

        globalCustomDialog.show();

    }

    /**
     * Sets up the shared activity toolbar for this screen. It hides the notification, filter,
     * right-back, title, left-back, help and calendar items, shows the circle item and paints a
     * white background. It then sets click handlers on the logo, right-back and help views, which
     * replace any listeners set on those same views earlier. Both paths through onCreateView call
     * it, so it runs on every view creation.
     */
    private void funToolBar() {
        ((MainActivity) getActivity()).funDrawer();
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

        ImageView imgLogo = toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = toolbar.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        // All three branches make imgCircleBack visible, so the IsNonSubscribeUser, isSevenDayOver
        // and SQUADLITE checks do not change what is shown.
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);

            }


        } else if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
            imgCircleBack.setVisibility(View.VISIBLE);


        } else {
            imgCircleBack.setVisibility(View.VISIBLE);

        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));


        // The logo first tries MainActivity.showPromotionalDialogs and only logs an exception, so
        // navigation still happens. It then opens the checklist screen when compChk is the string
        // false, and the home screen for any other value.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        });

        // Passes this fragment's own arguments on to the home screen.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());
            }
        });
        // Starts ShowVideoActivity with one of two fixed video addresses, chosen by whether the
        // drawer is open at the end edge.
        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(Gravity.END)) {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=eb4b9b3ed9aff17c0a6b8297ad209d7c8d6ed8d6");
                    getActivity().startActivity(intent);

                } else {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/220933540.m3u8?s=ea345fe4a29d1c3409a4b3b8f381ced8f99f2870");
                    getActivity().startActivity(intent);
                }
            }
        });

    }

    /**
     * With vitamin data, hides the add button, shows the vitamin row and starts a worker thread
     * that posts one message per vitamin to handler, carrying the item and its index. Without
     * data, the add button shows and the row is hidden. The cast requires the model's list to be
     * an ArrayList at runtime.
     */
    private void funVitamin() {
        if (globalResponse.getModel().getVitaminData() != null && globalResponse.getModel().getVitaminData().size() > 0) {
            btnAddVitamin.setVisibility(View.GONE);
            rl_vitamin.setVisibility(View.VISIBLE);


            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Lowers the worker thread to background priority so it competes less with the
                    // UI thread.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                    ArrayList<TodayPageModel.VitaminDatum> list = (ArrayList<TodayPageModel.VitaminDatum>) globalResponse.getModel().getVitaminData();
                    for (int i = 0; i < list.size(); i++) {
                        TodayPageModel.VitaminDatum vitaminDatum = list.get(i);
                        Message message = Message.obtain();
                        message.obj = vitaminDatum;
                        // sendingUid is used to carry the list index, and handler reads it back as
                        // the slot number. All messages come from one thread in order, so the main
                        // thread handles them in list order.
                        message.sendingUid = i;
                        handler.sendMessage(message);
                    }
                }
            }).start();
        } else {

            btnAddVitamin.setVisibility(View.VISIBLE);
            rl_vitamin.setVisibility(View.GONE);

        }
    }

    /**
     * Bound to the main looper, so handleMessage may change views. For each message it takes the
     * vitamin's first task, turns done over total into a percentage and sets the background for
     * the matching slot. Above 0 and below 50 shows one third, 50 up to below 100 shows two
     * thirds, exactly 100 shows a tick and exactly 0 shows a dark circle. A percentage that fits
     * none of these, such as one above 100, leaves the slot unchanged.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TodayPageModel.VitaminDatum vitaminDatum = (TodayPageModel.VitaminDatum) msg.obj;
            int pos = msg.sendingUid;

            // Only the first entry of getVitaminTaskList counts, so every vitamin must carry at
            // least one task.
            double doneCount = vitaminDatum.getVitaminTaskList().get(0).getDoneCount();
            double total = vitaminDatum.getVitaminTaskList().get(0).getTotalCount();

            Log.e("Test", pos + "  done: " + doneCount + "  Total: " + total);

            // Example: 2 done of 3 gives 66.67, which falls in the band from 50 up to below 100;
            // 3 of 4 gives exactly 75, which is also in that band.
            double percentage = (doneCount * 100) / total;
            // Each position from 0 to 8 is mapped to one of the nine vitamin images; positions
            // from 9 upward match no branch and are dropped.
            if (pos == 0) {
                // Each drawable is loaded through getActivity(), so the fragment must still be
                // attached when the message is handled on the main thread.
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");

                    imgVitaOne.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");

                    imgVitaOne.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");

                    imgVitaOne.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {

                    imgVitaOne.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 1) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");
                    imgVitaTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");
                    imgVitaTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {
                    imgVitaTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 2) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");

                    imgVitaThree.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");

                    imgVitaThree.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");

                    imgVitaThree.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {

                    imgVitaThree.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 3) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaFour.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");

                    imgVitaFour.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");

                    imgVitaFour.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {

                    imgVitaFour.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 4) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaFive.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");

                    imgVitaFive.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");

                    imgVitaFive.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {

                    imgVitaFive.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 5) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaSix.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");

                    imgVitaSix.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");

                    imgVitaSix.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {

                    imgVitaSix.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 6) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaSeven.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");

                    imgVitaSeven.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");

                    imgVitaSeven.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {

                    imgVitaSeven.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 7) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaEight.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");

                    imgVitaEight.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");

                    imgVitaEight.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {

                    imgVitaEight.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 8) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaNine.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");

                    imgVitaNine.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");

                    imgVitaNine.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {

                    imgVitaNine.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            }

        }
    };

}
