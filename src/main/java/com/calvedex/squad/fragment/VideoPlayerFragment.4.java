package com.calvedex.squad.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

/**
 * Workout player screen: plays exercise videos, drives the session and total timers, and rebuilds
 * itself with a fresh argument bundle to step backwards through exercises.
 */
public class VideoPlayerFragment extends Fragment {

    private ImageView imgPreview, imgNext, imgPause, imgMyMusic, imgBack, imgShare, imgWeight, imgReps, imgDynamic, imgFwd, imgBackReps, imgFwdReps, imgRotate;
    private RelativeLayout rlContinue;
    private LinearLayout rlNextUpView, llTime, llRV, llMainView;
    private RelativeLayout llRoot, rlTimeLand, rlLandUpTool, rlLandBelowTool, rlVideo;
    private RelativeLayout rlBackTop;
    private TextView txtSetCount;
    private TextView txtNiceWork;
    private TextView txtProgress, txtCircuitName, txtStart, nextUp, txtTotalTimerCount;
    private LinearLayout llTopView, llNextCircuitList, llNextTitle, llTimer, llTopMenu;
    private TextView txtTimerInside;
    private TextView txtExerciseNameLand, txtTimeLand, txtDynamicNext, txtDynamicSubNext, txtTotalTimeLand;
    private TextView txtExerciseName, txtFinish, txtNextVidName;

    private ProgressBar progressBar;
    private LinearLayout llAfterFinishViewNew;
    private TextView txtCountGame;
    private VideoView vidExercise;
    private LinearLayout llGame;
    private RecyclerView rvSquadDaily;

    private LinearLayout llLeftBlock, llRightBlock, rlWeight;

    private FrameLayout llProgress;
    private ImageView imgDownload, imgFwdLand, imgPauseLand, imgTickLand, imgBackLand;


    private Bundle trainOptionBundle;
    String SessionDate = "";
    private String dataString = "";

    private int currentTime = 0;
    private int outerIndex = 1, outerIndexTmp = 1, currentVideoIndex = 0;
    private ScrollView scrollView;

    private Handler timerHandeler = new Handler();
    private Handler mHandler = new Handler();
    private int startTimer = 0;
    private int prefix = 0;
    private boolean pauseChk = false;
    private String exerciseId = "";
    private int dayNo = 0;
    private String fromFragment = "";
    private String workoutType = "";
    private boolean isSessionComplete = false;
    private Integer globalCircuitId = 0, globalExerciseId = 0;
    private static int REQUEST_CODE_WEIGHT = 787;
    private String exerciseIdCustom = "";
    private String CalDate = "";
    private boolean isback = false;
    private SectionedRecyclerViewAdapter sectionAdapter;
    private boolean offTimeMode = false;
    private int flowId = 0;
    private String videoLInk = "", downloadVideoLink = "";
    private int timerMin = 0, timerSec = 0;
    private boolean booRotate = false;

    /**
     * Binds every view, sizes the list and video area, picks the starting mode from the "out"
     * argument and wires all click handlers. Reads trainOptionBundle unguarded, so the arguments
     * must already be assigned before this runs.
     */
    private void initView(View view) {
        rlContinue = view.findViewById(R.id.rlContinue);
        llNextCircuitList = view.findViewById(R.id.llNextCircuitList);
        txtStart = view.findViewById(R.id.txtStart);
        rlTimeLand = view.findViewById(R.id.rlTimeLand);
        txtExerciseNameLand = view.findViewById(R.id.txtExerciseNameLand);
        imgBackLand = view.findViewById(R.id.imgBackLand);
        imgFwdLand = view.findViewById(R.id.imgFwdLand);
        imgPauseLand = view.findViewById(R.id.imgPauseLand);
        imgTickLand = view.findViewById(R.id.imgTickLand);

        txtTimeLand = view.findViewById(R.id.txtTimeLand);
        txtTotalTimeLand = view.findViewById(R.id.txtTotalTimeLand);

        llTopMenu = view.findViewById(R.id.llTopMenu);
        llTimer = view.findViewById(R.id.llTimer);
        rlLandUpTool = view.findViewById(R.id.rlLandUpTool);
        rlLandBelowTool = view.findViewById(R.id.rlLandBelowTool);
        scrollView = view.findViewById(R.id.scrollView);
        imgRotate = view.findViewById(R.id.imgRotate);
        txtProgress = view.findViewById(R.id.txtProgress);
        progressBar = view.findViewById(R.id.progressBar);
        imgDownload = view.findViewById(R.id.imgDownload);
        txtNiceWork = view.findViewById(R.id.txtNiceWork);
        llLeftBlock = view.findViewById(R.id.llLeftBlock);
        llRightBlock = view.findViewById(R.id.llRightBlock);
        txtDynamicNext = view.findViewById(R.id.txtDynamicNext);
        txtDynamicSubNext = view.findViewById(R.id.txtDynamicSubNext);
        imgFwd = view.findViewById(R.id.imgFwd);
        imgWeight = view.findViewById(R.id.imgWeight);
        imgMyMusic = (ImageView) view.findViewById(R.id.imgMyMusic);
        imgFwdReps = (ImageView) view.findViewById(R.id.imgFwdReps);
        txtCountGame = (TextView) view.findViewById(R.id.txtCountGame);
        llGame = view.findViewById(R.id.llGame);
        rlVideo = view.findViewById(R.id.rlVideo);
        imgBack = (ImageView) view.findViewById(R.id.imgBack);
        imgBackReps = (ImageView) view.findViewById(R.id.imgBackReps);
        llTime = view.findViewById(R.id.llTime);
        rlBackTop = view.findViewById(R.id.rlBackTop);
        llTopView = view.findViewById(R.id.llTopView);
        rvSquadDaily = (RecyclerView) view.findViewById(R.id.rvSquadDaily);
        txtTimerInside = view.findViewById(R.id.txtTimerInside);
        txtExerciseName = view.findViewById(R.id.txtExerciseName);
        txtFinish = view.findViewById(R.id.txtFinish);
        txtTotalTimerCount = view.findViewById(R.id.txtTotalTimerCount);
        llRoot = view.findViewById(R.id.llRoot);
        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        imgPause = (ImageView) view.findViewById(R.id.imgPause);
        imgReps = (ImageView) view.findViewById(R.id.imgReps);
        llProgress = view.findViewById(R.id.llProgress);
        txtSetCount = view.findViewById(R.id.txtSetCount);
        txtCircuitName = view.findViewById(R.id.txtCircuitName);
        llAfterFinishViewNew = view.findViewById(R.id.llAfterFinishViewNew);
        imgDynamic = (ImageView) view.findViewById(R.id.imgDynamic);
        imgShare = (ImageView) view.findViewById(R.id.imgShare);
        rlNextUpView = view.findViewById(R.id.rlNextUpView);
        llNextTitle = view.findViewById(R.id.llNextTitle);
        txtNextVidName = view.findViewById(R.id.txtNextVidName);
        llMainView = view.findViewById(R.id.llMainView);


        // These values are cast and halved to size the list and the video area, so their units
        // carry straight into the layout heights.
        float dpHeight = getScreenHeight();
        float dpWidth = getScreenWidth();

        // The list gets half the screen height and the video area half the screen width; for
        // example, a width of 720 gives a video area of 360.
        rvSquadDaily.getLayoutParams().height = (int) dpHeight / 2;
        rlVideo.getLayoutParams().height = (int) dpWidth / 2;
        vidExercise = (VideoView) view.findViewById(R.id.vidExercise);

        rvSquadDaily.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        ViewCompat.setNestedScrollingEnabled(rvSquadDaily, false);

        // Keeps the enclosing scroll container from taking over drags that start on the list
        rvSquadDaily.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        // Walks exactly four parents up from the list. This depends on the layout
                        // nesting, so adding or removing a wrapper around the list makes it stop
                        // blocking the intended container, or throw if a parent is missing.
                        rv.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                // Returning false leaves every event to the list; this listener only stops the
                // outer container from taking over move gestures.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // Sets a second vertical layout manager, replacing the one set above; the list behaves the
        // same either way.
        rvSquadDaily.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        imgPreview = (ImageView) view.findViewById(R.id.imgPreview);
        nextUp = view.findViewById(R.id.nextUp);
        llRV = view.findViewById(R.id.llRV);
        rlWeight = view.findViewById(R.id.rlWeight);
        rvSquadDaily.setNestedScrollingEnabled(false);

        sectionAdapter = new SectionedRecyclerViewAdapter();

        // A non-negative "out" value opens the player; a negative or missing one shows the game
        // view instead.
        if (trainOptionBundle.containsKey("out")) {
            // When reopened by a back step, the total timer count is hidden.
            if (isback) {
                txtTotalTimerCount.setVisibility(View.GONE);
            }
            if (trainOptionBundle.getInt("out") >= 0) {
                llGame.setVisibility(View.GONE);
                llMainView.setVisibility(View.VISIBLE);
                llTopView.setVisibility(View.VISIBLE);
                rlNextUpView.setVisibility(View.VISIBLE);
                // Flow 1 is the single-video follow-along session; every other flow goes through
                // the per-exercise setup.
                if (flowId == 1) {
                    funFollowAlong();
                } else {
                    initPlaySetUp();
                }
            } else {
                initGameView();
            }
        } else {
            initGameView();
        }


        imgRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("land-prt", "?jj?");
                // booRotate tracks which orientation this screen last requested. It does not read
                // the device's actual orientation, so one extra tap may be needed if the two get
                // out of step.
                if (!booRotate) {
                    booRotate = true;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    booRotate = false;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                alertDialogCustom.ShowDialog("Alert", "Hey!This is a 'follow along' session and consists of one video that plays the entire session (instead of our normal circuits). The file will take longer to download than normal. Would you like to continue?", true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String value) {
                        // The button is hidden as soon as the download starts, so the same
                        // download cannot be started twice from here; the progress text starts at
                        // "0".
                        imgDownload.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        txtProgress.setVisibility(View.VISIBLE);
                        txtProgress.setText("0");
                        funDownloadVideoFollowAlong(downloadVideoLink, videoLInk);
                    }

                    @Override
                    public void onCancel(String value) {

                    }
                });
            }
        });

        imgMyMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the video index back and the temporary outer index forward before saving,
                // so the position matches what the player expects to resume from when it returns
                // from the settings screen.
                currentVideoIndex--;
                outerIndexTmp++;
                Log.e("value send", Util.currentOutDel + "??" + currentVideoIndex);
                trainOptionBundle.putString("data", dataString);
                trainOptionBundle.putString("exerciseId", exerciseId);
                // Saves Util.currentOutDel as the position, not this fragment's outerIndex; the
                // settings screen receives this same bundle object.
                trainOptionBundle.putInt("out", Util.currentOutDel);
                trainOptionBundle.putInt("in", currentVideoIndex);
                // Flows 5 and 6 keep their countdown in timerMin/timerSec; the other flows keep it
                // in prefix/startTimer. Both are stored under the same keys.
                if (flowId == 5 || flowId == 6) {
                    Log.e("send--time", timerMin + "???" + timerSec);
                    trainOptionBundle.putInt("TIMERMINUTE", timerMin);
                    trainOptionBundle.putInt("TIMERSECOND", timerSec);
                } else {
                    trainOptionBundle.putInt("TIMERMINUTE", prefix);
                    trainOptionBundle.putInt("TIMERSECOND", startTimer);
                }
                trainOptionBundle.putInt("CURRENTTIME", currentTime);
                trainOptionBundle.putString("src", "video");
                trainOptionBundle.putString("uri", "song");
                Fragment fragment = new SettingFragment();
                fragment.setArguments(trainOptionBundle);
                ((MainActivity) getActivity()).loadFragment(fragment, "setting", null);
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // For a custom program the share image is chosen from the workout type, whatever
                // dayNo holds. Matching is by substring, checked in this order, so the first match
                // wins.
                if (fromFragment.equals("ADDUPDATECUSTOMPROGRAM")) {
                    String cName = "";
                    int resID = 0;
                    if (workoutType.contains("cardio")) {
                        cName = "cardio";
                    } else if (workoutType.contains("hiit")) {
                        cName = "hiit";
                    } else if (workoutType.contains("pilates")) {
                        cName = "pilates";
                    } else if (workoutType.contains("weight")) {
                        cName = "weight";
                    } else if (workoutType.contains("yoga")) {
                        cName = "yoga";
                    }
                    // If no type matches, cName stays empty and getIdentifier returns 0 for the
                    // lookup.
                    resID = getActivity().getResources().getIdentifier(cName, "drawable", getActivity().getPackageName());
                    imgDynamic.setImageResource(resID);
                    shareDrawable(getActivity(), resID, cName);
                } else if (dayNo == 2) {
                    shareDrawable(getActivity(), R.drawable.booty_monday_type_two, "booty_monday_type_two");
                } else if (dayNo == 3) {
                    shareDrawable(getActivity(), R.drawable.upper_body_tuesday_type_two, "upper_body_tuesday_type_two");
                } else if (dayNo == 4) {
                    shareDrawable(getActivity(), R.drawable.wednesday_wow_type_two, "wednesday_wow_type_two");
                } else if (dayNo == 5) {
                    shareDrawable(getActivity(), R.drawable.thursday_mystery_type_two, "thursday_mystery_type_two");
                } else if (dayNo == 6) {
                    shareDrawable(getActivity(), R.drawable.full_body_friday_type_two, "full_body_friday_type_two");
                } else if (dayNo == 7) {
                    shareDrawable(getActivity(), R.drawable.saturday_member_type_two, "saturday_member_type_two");
                } else {
                    String cName = "";
                    int resID = 0;
                    if (workoutType.contains("cardio")) {
                        cName = "cardio";
                    } else if (workoutType.contains("hiit")) {
                        cName = "hiit";
                    } else if (workoutType.contains("pilates")) {
                        cName = "pilates";
                    } else if (workoutType.contains("weight")) {
                        cName = "weight";
                    } else if (workoutType.contains("yoga")) {
                        cName = "yoga";
                    }
                    resID = getActivity().getResources().getIdentifier(cName, "drawable", getActivity().getPackageName());
                    imgDynamic.setImageResource(resID);
                    shareDrawable(getActivity(), resID, cName);
                }

            }
        });

        imgFwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting currentTime to 0 and running the checker immediately makes it treat the
                // current exercise as finished and move on.
                currentTime = 0;
                mHandler.postDelayed(mStatusChecker, 0);
                progressBarUpdate();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracting 2 suggests the index already points past the current video, so this
                // lands on the previous exercise. The screen is then rebuilt from the updated
                // bundle rather than rewinding in place.
                currentVideoIndex = currentVideoIndex - 2;
                trainOptionBundle.putString("data", dataString);
                trainOptionBundle.putString("exerciseId", exerciseId);
                trainOptionBundle.putInt("out", outerIndex);
                trainOptionBundle.putInt("in", currentVideoIndex);
                // Tells the rebuilt fragment it came from a back step; initView hides the total
                // timer in that case.
                trainOptionBundle.putBoolean("isback", true);
                if (flowId == 5 || flowId == 6) {
                    trainOptionBundle.putInt("TIMERMINUTE", timerMin);
                    trainOptionBundle.putInt("TIMERSECOND", timerSec);
                } else {
                    trainOptionBundle.putInt("TIMERMINUTE", prefix);
                    trainOptionBundle.putInt("TIMERSECOND", startTimer);
                }
                Fragment fragment = new VideoPlayerFragment();
                fragment.setArguments(trainOptionBundle);
                ((MainActivity) getActivity()).loadFragment(fragment, "VideoPlayerFragment", null);
            }
        });

        imgFwdReps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTime = 0;
                mHandler.postDelayed(mStatusChecker, 0);
                progressBarUpdate();
            }
        });

        imgBackReps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same back step as imgBack, for the reps layout; keep the two handlers in step.
                currentVideoIndex = currentVideoIndex - 2;
                trainOptionBundle.putString("data", dataString);
                trainOptionBundle.putString("exerciseId", exerciseId);
                trainOptionBundle.putInt("out", outerIndex);
                trainOptionBundle.putInt("in", currentVideoIndex);
                trainOptionBundle.putBoolean("isback", true);
                if (flowId == 5 || flowId == 6) {
                    trainOptionBundle.putInt("TIMERMINUTE", timerMin);
                    trainOptionBundle.putInt("TIMERSECOND", timerSec);
                } else {
                    trainOptionBundle.putInt("TIMERMINUTE", prefix);
                    trainOptionBundle.putInt("TIMERSECOND", startTimer);
                }
                Fragment fragment = new VideoPlayerFragment();
                fragment.setArguments(trainOptionBundle);
                ((MainActivity) getActivity()).loadFragment(fragment, "VideoPlayerFragment", null);
            }
        });

        rlWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users without a stored email are sent to registration before they can log
                // weights.
                if (new SharedPreference(getActivity()).read("USEREMAIL", "").equals("")) {
                    ((MainActivity) getActivity()).openDialogForRegisterUser(null, "");
                } else {
                    {
                        // Only an exact "Weights" match opens the sheet, unlike the substring
                        // checks used for the share image. Tapping with any other workout type
                        // does nothing.
                        if (workoutType.equals("Weights")) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("ExId", exerciseId);
                            mBundle.putString("SessionDate", SessionDate);
                            mBundle.putString("CalDate", CalDate);
                            mBundle.putString("exerciseIdCustom", exerciseIdCustom);
                            mBundle.putString("filtervideo", "true");
                            mBundle.putInt("vcid", globalCircuitId);
                            mBundle.putInt("veid", globalExerciseId);
                            mBundle.putString("name", txtExerciseName.getText().toString());

                            FragmentManager fm = getFragmentManager();
                            WeightSheetAddEditFragment mydialog = new WeightSheetAddEditFragment();
                            mydialog.setArguments(mBundle);
                            // The sheet reports back to this fragment under REQUEST_CODE_WEIGHT.
                            mydialog.setTargetFragment(VideoPlayerFragment.this, REQUEST_CODE_WEIGHT);
                            mydialog.show(fm, "WeightSheetAddEditFragment");

                            // The circuit and exercise IDs are cleared right after opening the
                            // sheet, so they are consumed once per tap.
                            globalCircuitId = 0;
                            globalExerciseId = 0;
                        }
                    }
                }
            }
        });

        llNextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rvSquadDaily.getVisibility() == View.GONE) {
                    rvSquadDaily.setVisibility(View.VISIBLE);
                    // The scroll waits for the next layout pass so the list, which has just become
                    // visible, has a height to scroll to.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    rvSquadDaily.setVisibility(View.GONE);
                }
            }
        });

        imgReps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In follow-along mode this button completes the whole session after confirmation;
                // in other flows it behaves like skipping ahead.
                if (flowId == 1) {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert", "Complete Session? ", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String value) {
                            vidExercise.stopPlayback();
                            Log.e("complete call", "00");
                            funCompleteWork();
                        }

                        @Override
                        public void onCancel(String value) {

                        }
                    });
                } else {
                    currentTime = 0;
                    mHandler.postDelayed(mStatusChecker, 0);
                }
            }
        });

        imgPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flowId == 1) {
                    if (!pauseChk) {
                        pauseVideo();
                        imgPause.setImageResource(R.drawable.play_vt);
                        imgPauseLand.setImageResource(R.drawable.play_vid);
                        pauseChk = true;
                        // The total timer is paused together with the video; resuming re-posts it
                        // straight away.
                        timerHandeler.removeCallbacks(totalTimerThread);
                    } else {
                        resumeVideo();
                        imgPause.setImageResource(R.drawable.pause_vt);
                        imgPauseLand.setImageResource(R.drawable.pause_vid);
                        pauseChk = false;
                        Log.e("ctr", "3");
                        timerHandeler.postDelayed(totalTimerThread, 0);
                    }
                } else {
                    // Pausing is ignored once the session is complete.
                    if (!isSessionComplete) {
                        if (!pauseChk) {
                            timerHandeler.removeCallbacks(totalTimerThread);
                            // The displayed timer text is saved first so that, for reps exercises,
                            // it can be copied into the set count while the step checker keeps
                            // running.
                            String bkpText=txtTimerInside.getText().toString();
                            // Only timed exercises stop the step checker; reps exercises are not
                            // driven by the clock.
                            if (!isItReps()) {
                                mHandler.removeCallbacks(mStatusChecker);
                            }else {
                                txtSetCount.setText(bkpText);
                            }

                            imgPause.setImageResource(R.drawable.play_vt);
                            imgPauseLand.setImageResource(R.drawable.play_vid);
                            pauseChk = true;
                            pauseVideo();
                            stopAllMusic();
                            // In off-time mode, pausing also opens the play/pause dialog.
                            if (offTimeMode) {
                                openPlayPauseDialog();
                            }
                        } else {
                            Log.e("ctr", "4");
                            timerHandeler.postDelayed(totalTimerThread, 0);
                            String bkpText=txtTimerInside.getText().toString();
                            if (!isItReps()) {
                                // On resume, the timed checker restarts one second later rather
                                // than immediately, so the resumed second is not counted twice.
                                mHandler.postDelayed(mStatusChecker, 1000);
                            }
                            else {
                                txtSetCount.setText(bkpText);
                            }
                            imgPause.setImageResource(R.drawable.pause_vt);
                            imgPauseLand.setImageResource(R.drawable.pause_vid);
                            pauseChk = false;
                            resumeVideo();
                            playAllMusic();
                        }
                    }
                }
            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The landscape controls and the Next button forward to the portrait buttons so
                // each action is defined in one place.
                imgFwd.performClick();
            }
        });

        imgTickLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgReps.performClick();
            }
        });
        imgFwdLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgFwd.performClick();
            }
        });
        imgPauseLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPause.performClick();
            }
        });
        imgBackLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgBack.performClick();
            }
        });

        // Flows 5 and 6 colour the total timer differently in both orientations.
        if (flowId == 5 || flowId == 6) {
            txtTotalTimerCount.setTextColor(Color.parseColor("#87d2e4"));
            txtTotalTimeLand.setTextColor(Color.parseColor("#87d2e4"));
        }
    }
}
