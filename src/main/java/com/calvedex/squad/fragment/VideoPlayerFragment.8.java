package com.calvedex.squad.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.util.SharedPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.leanplum.Leanplum;
import java.util.ArrayList;

public class VideoPlayerFragment extends Fragment {


    private ArrayList<SessionOverViewModel.Exercise> lstData = null;
    private LinearLayout rlNextUpView, llGame, llTopView, llAfterFinishViewNew, llTime,
            llMainView, llNextCircuitList;
    private TextView txtNiceWork, txtStart, txtCountGame, txtTimerInside,
            txtDynamicSubNext, txtDynamicNext, txtTimeLand, txtFinish;
    private ImageView imgBack, imgReps, imgDynamic, imgNext, imgFwd, imgFwdReps, imgBackReps;
    private int roundCounter = 0;

    private int currentTime = 0;
    private int outerIndex = 1;
    private int innerindexTmp = 0;


    private int currentVideoIndex = 0;


    private Handler timerHandeler = new Handler();
    private Handler mHandler = new Handler();

    private int startTimer = 0;
    private int startTimerCircuit = 0;
    private boolean onTimeMode = true;
    private String completeid = "";


    private int orginalIndex = 1;

    private int dayNo = 0;

    String SessionDate = "";
    private String title = "";
    private String fromFragment = "";
    private String workoutType = "";
    private boolean isSessionComplete = false;


    public void progressBarUpdate() {
    }



    private void stopAllMusic() {
        if (!isSpotifyActive()) {
            pauseBackgroundMusic();
        } else {
            if (((MainActivity) getActivity()).getSpotifyPlayer() != null) {
                ((MainActivity) getActivity()).getSpotifyPlayer().pause(((MainActivity) getActivity()).getmOperationCallback());
            }
        }
    }


    private void funCompleteWork() {

        Log.e("LASTROW", ">>>>>>>>>>>>>>");
        // Both repeating timers and any running countdown are stopped first, so no tick can redraw
        // the screen or start another circuit after it shows Completed.
        mHandler.removeCallbacks(mStatusChecker);
        timerHandeler.removeCallbacks(totalTimerThread);
        if (cntr_aCounter != null) {
            cntr_aCounter.cancel();
        }

        // Voice-over takes priority; the bell sound plays only when voice-over is off and the bell
        // is on.
        if (isVoiceOverActive()) {
            playAudioFromSdCard("end_of_circuit");
        } else {
            if (isBellActive()) {
                Log.e("end buzzer", "123");
                playAudioWithoutVO("circuit_end_buzzer");
            }
        }

        llTime.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);
        imgFwd.setVisibility(View.VISIBLE);
        imgReps.setVisibility(View.INVISIBLE);
        imgNext.setVisibility(View.INVISIBLE);
        imgBackReps.setVisibility(View.GONE);
        imgFwdReps.setVisibility(View.GONE);
        llTopView.setVisibility(View.GONE);
        // With a session date the title begins with the formatted date, and dayNo picks the day
        // artwork below; otherwise the workout type is capitalised, e.g. "hiit" becomes "Hiit",
        // which needs a non-empty workoutType.
        if (!SessionDate.equals("")) {
            txtFinish.setText(changeDateFormat(SessionDate) + ", " + title + " " + txtTotalTimerCount.getText().toString());
            dayNo = getDayNo(SessionDate);
        } else {
            String output = workoutType.substring(0, 1).toUpperCase() + workoutType.substring(1);
            txtFinish.setText(output + " " + title + " " + txtTotalTimerCount.getText().toString());
            workoutType = workoutType.toLowerCase();
        }

        stopAllMusic();
        rlNextUpView.setVisibility(View.GONE);
        txtTimerInside.setText("Completed");
        txtTimeLand.setText("Completed");

        // Completion is reported only for a stored user email; a custom exercise id takes
        // precedence over completeid, and both must parse as integers.
        if (!new SharedPreference(getActivity()).read("USEREMAIL", "").equals("")) {
            Log.e("print id to api hit", completeid + "???" + exerciseIdCustom);
            Log.e("print id for custom", exerciseIdCustom + "???");
            if (exerciseIdCustom.equals("")) {
                countDoneApi(Integer.parseInt(completeid));
            } else {
                setSquadUserWorkoutSessionIsDone(Integer.parseInt(exerciseIdCustom));
            }
        }
        isSessionComplete = true;
        llAfterFinishViewNew.setVisibility(View.VISIBLE);
        Leanplum.track("Train_Android_Got to session complete screen on custom session");
        callFireBaseEvent(title);

        // Custom-program sessions always use the type artwork, even when a date gave a dayNo;
        // otherwise days 2 to 7 each have their own image.
        if (fromFragment.equals("ADDUPDATECUSTOMPROGRAM")) {
            workoutType = workoutType.toLowerCase();
            String drawableName = "";
            // Matching is by substring in this order, so a type containing both "cardio" and
            // "hiit" shows cardio; with no match the name stays empty and getIdentifier returns 0.
            if (workoutType.contains("cardio")) {
                drawableName = "cardio";
            } else if (workoutType.contains("hiit")) {
                drawableName = "hiit";
            } else if (workoutType.contains("pilates")) {
                drawableName = "pilates";
            } else if (workoutType.contains("weight")) {
                drawableName = "weight";
            } else if (workoutType.contains("yoga")) {
                drawableName = "yoga";
            }
            int resID = getActivity().getResources().getIdentifier(drawableName, "drawable", getActivity().getPackageName());
            imgDynamic.setImageResource(resID);
        } else if (dayNo == 2) {
            imgDynamic.setImageResource(R.drawable.booty_monday_type_two);
        } else if (dayNo == 3) {
            imgDynamic.setImageResource(R.drawable.upper_body_tuesday_type_two);
        } else if (dayNo == 4) {
            imgDynamic.setImageResource(R.drawable.wednesday_wow_type_two);
        } else if (dayNo == 5) {
            imgDynamic.setImageResource(R.drawable.thursday_mystery_type_two);
        } else if (dayNo == 6) {
            imgDynamic.setImageResource(R.drawable.full_body_friday_type_two);
        } else if (dayNo == 7) {
            imgDynamic.setImageResource(R.drawable.saturday_member_type_two);
        } else {
            workoutType = workoutType.toLowerCase();
            String drawableName = "";
            if (workoutType.contains("cardio")) {
                drawableName = "cardio";
            } else if (workoutType.contains("hiit")) {
                drawableName = "hiit";
            } else if (workoutType.contains("pilates")) {
                drawableName = "pilates";
            } else if (workoutType.contains("weight")) {
                drawableName = "weight";
            } else if (workoutType.contains("yoga")) {
                drawableName = "yoga";
            }
            int resID = getActivity().getResources().getIdentifier(drawableName, "drawable", getActivity().getPackageName());
            imgDynamic.setImageResource(resID);
        }


    }

    /**
     * Formats currentTime as mm:ss, e.g. 125 gives "02:05"; minutes are not capped, so 3600 gives
     * "60:00", and 0 or less gives ":" alone.
     */
    private String convertToMinuteSecond() {
        String m = "";
        String s = "";
        try {
            if (currentTime > 0) {
                if (currentTime % 60 < 10) {
                    s = "0" + currentTime % 60;
                } else {
                    s = "" + currentTime % 60;
                }
                if (currentTime / 60 < 10) {
                    m = "0" + currentTime / 60;
                } else {
                    m = "" + currentTime / 60;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m + ":" + s;
    }

    /**
     * A saved time, if any, replaces currentTime once and is then cleared; only this call consumes
     * it, and only while attached to an activity.
     */
    private void updateUi() {

        if (getActivity() != null) {
            if (savecurrenttime > 0) {
                currentTime = savecurrenttime;
                savecurrenttime = 0;
            }
        }

        if (currentTime > 0) {
            Log.e("zero", "1");
            txtTimerInside.setText(convertToMinuteSecond());
            txtTimeLand.setText(convertToMinuteSecond());
            int killerTime = ((currentTime * 1000) / 1000);
            if (onTimeMode) {
            }
            // Counts down one step per call and stops at 0, so the display is not updated again
            // once it reaches zero.
            currentTime--;
        }
    }


    // In timed flows, shows a countdown with the next circuit's exercises once a circuit's time is up,
    // and completes the session when the total time has run out.
    private void funHaultScreen() {
        if (flowId == 5 || flowId == 6) {
            // Once startTimer reaches totalTime the session is complete whatever circuit is
            // running, so that check comes before any per-circuit handling.
            if (startTimer < totalTime) {
                int timeToChk = 0;
                int whichStartTime = 0;
                if (flowId == 5) {
                    timeToChk = totalTime;
                    whichStartTime = startTimer;
                } else if (flowId == 6) {
                    // Flow 6 measures each circuit against its own length, e.g. a circuit of 4
                    // minutes gives 240 seconds, checked against startTimerCircuit rather than the
                    // whole-session timer.
                    timeToChk = (lstData.get(outerIndex).getCircuitMinutes() * 60);
                    whichStartTime = startTimerCircuit;
                }

                if (flowId == 6) {
                    // A circuit ends when its elapsed seconds pass its length or the minute
                    // countdown has gone below zero; a circuit of 0 minutes never triggers this
                    // switch.
                    if (timeToChk != 0 && (whichStartTime > timeToChk || timerMin < 0)) {
                        counterVar = 10;
                        txtCountGame.setText("");
                        startTimerCircuit = 0;
                        txtCountGame.setVisibility(View.VISIBLE);
                        txtCountGame.setTextSize(80);
                        llGame.setVisibility(View.VISIBLE);
                        txtNiceWork.setVisibility(View.VISIBLE);
                        llTopView.setVisibility(View.GONE);
                        rlNextUpView.setVisibility(View.GONE);
                        llMainView.setVisibility(View.GONE);
                        Log.e("outer--", "4");
                        outerIndex++;
                        orginalIndex++;
                        roundCounter = 0;
                        if (flowId == 6) {
                            // The next circuit's minutes are loaded only when one exists; on the
                            // last circuit timerMin keeps its old value.
                            if (outerIndex < lstData.size()) {
                                timerMin = lstData.get(outerIndex).getCircuitMinutes();
                                timerSec = 0;
                                Log.e("time", "23");
                            }
                        }

                        if (outerIndex < lstData.size()) {
                            Log.e("dynamic text", "settt");
                            llNextCircuitList.setVisibility(View.VISIBLE);
                            ArrayList<String> arrayList = new ArrayList<>();
                            txtDynamicNext.setText(lstData.get(outerIndex).getName());
                            txtDynamicNext.setPaintFlags(txtDynamicNext.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            // A circuit with no exercise list leaves the previous preview rows in
                            // place, because removeAllViews is only called inside this check.
                            if (lstData.get(outerIndex).getCircuitExercises() != null) {
                                llNextCircuitList.removeAllViews();
                                for (int x = 0; x < lstData.get(outerIndex).getCircuitExercises().size(); x++) {
                                    LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View v = vi.inflate(R.layout.layout_next_circuit_list, null);
                                    ImageView imgExercise = (ImageView) v.findViewById(R.id.imgExercise);
                                    TextView txtExerciseName = (TextView) v.findViewById(R.id.txtExerciseName);
                                    TextView txtReps = (TextView) v.findViewById(R.id.txtReps);
                                    ImageView imgBr = (ImageView) v.findViewById(R.id.imgBr);
                                    TextView txtSet = (TextView) v.findViewById(R.id.txtSet);
                                    ImageView imgArrow = (ImageView) v.findViewById(R.id.imgArrow);
                                    // The first photo of each exercise is used, so every exercise
                                    // in the preview must have at least one entry in its photo
                                    // list.
                                    Glide.with(getActivity())
                                            .load(lstData.get(outerIndex).getCircuitExercises().get(x).getPhotoList().get(0))
                                            .thumbnail(0.5f)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.ic_picture)
                                            .error(R.drawable.ic_picture)
                                            .into(imgExercise);
                                    txtExerciseName.setText(lstData.get(outerIndex).getCircuitExercises().get(x).getExerciseName());

                                    // This branch sits inside the flow 5/6 block, so the reps-only
                                    // text is always the one used here.
                                    if (flowId == 5 || flowId == 6) {
                                        txtReps.setText(lstData.get(outerIndex).getCircuitExercises().get(x).getRepGoal() + " " + lstData.get(outerIndex).getCircuitExercises().get(x).getRepsUnitText());
                                    } else {
                                        txtReps.setText(lstData.get(outerIndex).getCircuitExercises().get(x).getRepGoal() + " " + lstData.get(outerIndex).getCircuitExercises().get(x).getRepsUnitText() +
                                                " X " + lstData.get(outerIndex).getCircuitExercises().get(x).getSetCount() + " sets");
                                    }

                                    // Supersets show a bracket image by position: -1 first, 0
                                    // middle, 1 last; any other position hides both the bracket
                                    // and the set count.
                                    if (lstData.get(outerIndex).getCircuitExercises().get(x).getIsSuperSet() >= 1) {
                                        if (lstData.get(outerIndex).getCircuitExercises().get(x).getSuperSetPosition() == -1) {
                                            imgBr.setImageResource(0);
                                            imgBr.setImageResource(R.drawable.thired_first_half_pink);
                                            txtSet.setVisibility(View.VISIBLE);
                                            // The set count text is only written for the exercise
                                            // marked "m"; in timed flows 5 and 6 sets are
                                            // open-ended, so the infinity string is used instead
                                            // of the count.
                                            if (lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle() != null && lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle().equals("m")) {
                                                if (flowId == 5 || flowId == 6) {
                                                    Log.e("alpha set", "11");
                                                    txtSet.setText("x " + getActivity().getString(R.string.infinity) + " Sets");
                                                } else {
                                                    Log.e("alpha not found", "90");
                                                    txtSet.setText("x " + lstData.get(outerIndex).getCircuitExercises().get(x).getSetCount() + " Sets");
                                                }
                                            }
                                        } else if (lstData.get(outerIndex).getCircuitExercises().get(x).getSuperSetPosition() == 0) {
                                            imgBr.setImageResource(0);
                                            imgBr.setImageResource(R.drawable.thired_middle_half_pink);
                                            txtSet.setVisibility(View.VISIBLE);
                                            if (lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle() != null && lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle().equals("m")) {
                                                if (flowId == 5 || flowId == 6) {
                                                    Log.e("alpha set", "11");
                                                    txtSet.setText("x " + getActivity().getString(R.string.infinity) + " Sets");
                                                } else {
                                                    Log.e("alpha not found", "00");
                                                    txtSet.setText("x " + lstData.get(outerIndex).getCircuitExercises().get(x).getSetCount() + " Sets");
                                                }
                                            }
                                        } else if (lstData.get(outerIndex).getCircuitExercises().get(x).getSuperSetPosition() == 1) {
                                            imgBr.setImageResource(0);
                                            imgBr.setImageResource(R.drawable.thired_last_half_pink);
                                            txtSet.setVisibility(View.VISIBLE);
                                            if (lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle() != null && lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle().equals("m")) {
                                                if (flowId == 5 || flowId == 6) {
                                                    Log.e("alpha set", "11");
                                                    txtSet.setText("x " + getActivity().getString(R.string.infinity) + " Sets");
                                                } else {
                                                    Log.e("alpha not found", "50");
                                                    txtSet.setText("x " + lstData.get(outerIndex).getCircuitExercises().get(x).getSetCount() + " Sets");
                                                }
                                            }
                                        } else {
                                            imgBr.setVisibility(View.INVISIBLE);
                                            txtSet.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        imgBr.setVisibility(View.INVISIBLE);
                                    }
                                    llNextCircuitList.addView(v);
                                }

                            }
                        }

                        // outerIndex was bumped to build the next-circuit preview; it is stepped
                        // back here so the index only moves for good when jumpToNextCircuit runs
                        // from onFinish.
                        outerIndex--;
                        // The total timer is paused for the whole countdown and only reposted in
                        // onFinish, so the interstitial seconds never count toward the session
                        // time.
                        timerHandeler.removeCallbacks(totalTimerThread);
                        // Ten-second interstitial between circuits, ticking once per second;
                        // counterVar was set to 10 above, so the label counts down from 9 to 0 and
                        // the decrement stops once it reaches 0.
                        cntr_aCounter = new CountDownTimer(10000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                if (counterVar >= 1) {
                                    txtCountGame.setText("" + (--counterVar));
                                }
                            }

                            public void onFinish() {
                                llNextCircuitList.setVisibility(View.GONE);
                                timerHandeler.postDelayed(totalTimerThread, 0);
                                llGame.setVisibility(View.GONE);
                                llTopView.setVisibility(View.VISIBLE);
                                rlNextUpView.setVisibility(View.VISIBLE);
                                llMainView.setVisibility(View.VISIBLE);
                                txtNiceWork.setVisibility(View.INVISIBLE);
                                llNextCircuitList.removeAllViews();
                                txtCountGame.setVisibility(View.VISIBLE);
                                txtCountGame.setTextSize(200);
                                jumpToNextCircuit();
                            }
                        };
                        cntr_aCounter.start();
                    }
                }
            } else {
                Log.e("complete work", "999");
                funCompleteWork();
            }
        }
    }


    private boolean boolnextUp = false;
    private CountDownTimer cntr_aCounter = null;

    private String globalFileName = "";

    /**
     * Timed flows show a six-second round screen before the next exercise plays; other flows move
     * straight to the next video.
     */
    private void funRoundScreenNew() {
        Log.e("flow id--", flowId + "??");
        if (flowId == 5 || flowId == 6) {
            Log.e("flow 1--", flowId + "??");
            timerHandeler.removeCallbacks(totalTimerThread);
            txtCountGame.setText("");
            // counterVar starts at 6 for the six ticks of this countdown, so the label runs from 5
            // down to 0.
            counterVar = 6;
            txtCountGame.setVisibility(View.VISIBLE);
            txtCountGame.setTextSize(80);
            llGame.setVisibility(View.VISIBLE);
            roundCounter = roundCounter + 1;
            txtStart.setVisibility(View.GONE);
            txtNiceWork.setText("ROUND :" + roundCounter);
            txtCountGame.setTextSize(200);
            txtNiceWork.setTextSize(40);
            txtNiceWork.setTextColor(Color.parseColor("#87d2e4"));
            txtCountGame.setTextColor(Color.parseColor("#87d2e4"));
            txtStart.setTextColor(Color.parseColor("#87d2e4"));
            txtNiceWork.setVisibility(View.VISIBLE);
            txtTimerInside.setVisibility(View.GONE);
            llTopView.setVisibility(View.GONE);
            rlNextUpView.setVisibility(View.GONE);
            llMainView.setVisibility(View.GONE);
            txtDynamicSubNext.setText("");
            txtDynamicNext.setText("");
            cntr_aCounter = new CountDownTimer(6000, 1000) {
                public void onTick(long millisUntilFinished) {
                    if (counterVar >= 1) {
                        txtCountGame.setText("" + (--counterVar));
                    }
                }
                public void onFinish() {

                    llGame.setVisibility(View.GONE);
                    llTopView.setVisibility(View.VISIBLE);
                    rlNextUpView.setVisibility(View.VISIBLE);
                    llMainView.setVisibility(View.VISIBLE);
                    txtNiceWork.setVisibility(View.INVISIBLE);
                    txtNiceWork.setText("ROUND :" + roundCounter);
                    txtNiceWork.setTextColor(Color.parseColor("#FF00A5"));
                    txtCountGame.setTextColor(Color.parseColor("#FF00A5"));
                    txtStart.setTextColor(Color.parseColor("#FF00A5"));
                    txtNiceWork.setText("Circuit Complete,Nice Work!\\n Next Circuit");
                    txtCountGame.setTextSize(80);
                    txtNiceWork.setTextSize(20);
                    txtStart.setVisibility(View.VISIBLE);
                    txtTimerInside.setVisibility(View.VISIBLE);
                    // The round screen is marked closed and the total timer restarted before the
                    // next video starts, so timing resumes with playback.
                    isRoundScreenAppear = false;
                    timerHandeler.postDelayed(totalTimerThread, 0);

                    // currentVideoIndex and innerindexTmp move together, one step per round, in
                    // both the timed and the untimed branch.
                    currentVideoIndex = currentVideoIndex + 1;
                    innerindexTmp = innerindexTmp + 1;
                    stopVideo();
                    boolnextUp = false;
                    playVideo(globalFileName);
                }
            };
            cntr_aCounter.start();
        } else {
            Log.e("flow 2--", flowId + "??");
            currentVideoIndex = currentVideoIndex + 1;
            innerindexTmp = innerindexTmp + 1;
            stopVideo();
            boolnextUp = false;
            playVideo(globalFileName);
        }
    }

    private TextView txtExerciseName, txtTotalTimerCount;


    int counterVar = 10;
    private String exerciseIdCustom = "";
    private int savecurrenttime = 0;
    private int flowId = 0;

    private View vi;
    private int totalTime = 0;
    private int timerMin = 0;
    private int timerSec = 0;
    private boolean isRoundScreenAppear = false;


}
