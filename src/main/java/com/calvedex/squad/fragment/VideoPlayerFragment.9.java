package com.calvedex.squad.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import java.util.ArrayList;

/**
 * Drives a workout session screen by screen. outerIndex selects the current entry in lstData and
 * innerIndex the exercise inside its circuit. Two handlers drive the running timer (timerHandeler)
 * and the status check (mHandler).
 */
public class VideoPlayerFragment extends Fragment {

    private View vi;
    int counterVar = 10;


    private LinearLayout llTopView;
    private LinearLayout llMainView, llGame;
    private LinearLayout llNextCircuitList;

    private Bundle trainOptionBundle;
    private RecyclerView rvSquadDaily;
    private ImageView imgBack, imgReps, imgFwd, imgBackReps, imgFwdReps, imgNext;
    private TextView txtTimerInside, txtTimeLand;
    private TextView txtNiceWork;

    private LinearLayout llNextTitle, rlNextUpView, llRV;
    private TextView txtSetCount, txtDynamicNext;
    private TextView txtCountGame;
    private TextView txtStart;
    private RelativeLayout rlContinue;
    private ArrayList<SessionOverViewModel.Exercise> lstData = null;

    private int roundCounter = 0;

    private int currentTime = 0;


    private int outerIndex = 1;
    private int innerIndex = 0;
    private boolean circuitPlay = false;
    private Handler timerHandeler = new Handler();
    private Handler mHandler = new Handler();


    private int startTimerCircuit = 0;

    private String exerciseId = "";
    private String workoutType = "";

    private String nextVideoCaption = "";

    private boolean isSessionComplete = false;

    private TextView txtExerciseName;

    private CountDownTimer cntr_aCounter = null;
    private int flowId = 0;


    /**
     * Shows the "next up" screen for the entry at outerIndex, or ends the session once outerIndex
     * reaches lstData.size(). When the entry has circuit exercises, one row per exercise is
     * inflated into llNextCircuitList.
     */
    private void funNextUpScreen() {
        if (outerIndex < lstData.size()) {
            txtCountGame.setText("");
            txtTimerInside.setVisibility(View.GONE);
            // This starts at 11, not 10, because onTick pre-decrements before displaying. The
            // first tick shows 10 and the count runs down toward 0 over the 10-second timer.
            counterVar = 11;
            startTimerCircuit = 0;
            txtCountGame.setVisibility(View.VISIBLE);
            txtCountGame.setTextSize(80);

            llGame.setVisibility(View.VISIBLE);
            txtNiceWork.setVisibility(View.VISIBLE);
            llTopView.setVisibility(View.GONE);
            rlNextUpView.setVisibility(View.GONE);
            llMainView.setVisibility(View.GONE);

            Log.e("outer--", "4");
            roundCounter = 0;
            // This repeats the outer check and is always true here. The setup below still depends
            // on outerIndex being a valid index.
            if (outerIndex < lstData.size()) {
                Log.e("dynamic text", "settt");
                txtStart.setVisibility(View.GONE);
                txtCountGame.setVisibility(View.GONE);
                // The counter text is shrunk to size 1 and hidden while the next-up list is shown.
                // It is set back to 200 when play resumes.
                txtCountGame.setTextSize(1);
                ArrayList<String> arrayListUrl = new ArrayList<>();
                txtDynamicNext.setText(lstData.get(outerIndex).getName());
                txtDynamicNext.setPaintFlags(txtDynamicNext.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                if (lstData.get(outerIndex).getCircuitExercises() != null) {                     // Circuit workout setup started
                    // Old rows are cleared first, so rows from a previous round never pile up in
                    // the list.
                    llNextCircuitList.removeAllViews();
                    for (int x = 0; x < lstData.get(outerIndex).getCircuitExercises().size(); x++) {
                        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View v = vi.inflate(R.layout.layout_next_circuit_list, null);

                        ImageView imgExercise = (ImageView) v.findViewById(R.id.imgExercise);
                        TextView txtExerciseName = (TextView) v.findViewById(R.id.txtExerciseName);
                        TextView txtReps = (TextView) v.findViewById(R.id.txtReps);
                        ImageView imgBr = (ImageView) v.findViewById(R.id.imgBr);
                        TextView txtSet = (TextView) v.findViewById(R.id.txtSet);
                        ImageView view1 = (ImageView) v.findViewById(R.id.imgArrow);


                        // Only the first photo is used. An exercise with an empty photo list
                        // throws here.
                        Glide.with(getActivity()).load(lstData.get(outerIndex).getCircuitExercises().get(x).getPhotoList().get(0)).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_picture).error(R.drawable.ic_picture).into(imgExercise);
                        txtExerciseName.setText(lstData.get(outerIndex).getCircuitExercises().get(x).getExerciseName());
                        // Flows 5 and 6 show the rep goal without a set count. Other flows append
                        // "X n sets", for example "12 Reps X 3 sets".
                        if (flowId == 5 || flowId == 6) {
                            txtReps.setText(lstData.get(outerIndex).getCircuitExercises().get(x).getRepGoal() + " " + lstData.get(outerIndex).getCircuitExercises().get(x).getRepsUnitText());
                        } else {
                            txtReps.setText(lstData.get(outerIndex).getCircuitExercises().get(x).getRepGoal() + " " + lstData.get(outerIndex).getCircuitExercises().get(x).getRepsUnitText() + " X " + lstData.get(outerIndex).getCircuitExercises().get(x).getSetCount() + " sets");

                        }

                        // A superset bracket is drawn from getSuperSetPosition(): -1 is the first
                        // row, 0 a middle row and 1 the last row. Any other value hides the
                        // bracket and the set label.
                        if (lstData.get(outerIndex).getCircuitExercises().get(x).getIsSuperSet() >= 1) {

                            if (lstData.get(outerIndex).getCircuitExercises().get(x).getSuperSetPosition() == -1) {
                                // The image is cleared to 0 before the new drawable is set. This
                                // resets any image left on the row.
                                imgBr.setImageResource(0);
                                imgBr.setImageResource(R.drawable.thired_first_half_pink);
                                txtSet.setVisibility(View.VISIBLE);



                                    // The set label text is filled only when getMiddle() is "m".
                                    // Otherwise the label is visible but left with its layout
                                    // default text.
                                    if (lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle()!=null&&lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle().equals("m")) {
                                        if (flowId == 5 || flowId == 6) {
                                            Log.e("alpha set", "11");
                                            // Flows 5 and 6 show an infinity sign in place of the
                                            // numeric set count.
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


                                    if (lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle()!=null&&lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle().equals("m")) {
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

                                    if (lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle()!=null&&lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle().equals("m")) {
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


                        /////////////////done superset////////


                        llNextCircuitList.addView(v);

                    }
                }                    // Circuit workout setup completed
            }

            // outerIndex is stepped back by one here, after the next-up screen has been built from
            // lstData.get(outerIndex). Every later use of outerIndex therefore sees the previous
            // value until jumpToNextCircuit runs. Moving this line above the setup code would show
            // the wrong exercise.
            outerIndex--;
            // The running session timer is stopped while the next-up screen is shown. It is posted
            // again only when the countdown finishes or Continue is tapped, so it never runs
            // twice.
            timerHandeler.removeCallbacks(totalTimerThread);

            if (workoutType.equals("yoga")) {
                rlContinue.setVisibility(View.GONE);
                // This is the 10-second automatic countdown, ticking every 1000 ms, used only for
                // yoga. Other workout types wait for a tap on rlContinue instead.
                cntr_aCounter = new CountDownTimer(10
                        * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // The guard stops the display at 0. A countdown tick can arrive after
                        // counterVar has already reached 0, and without the guard the display
                        // would go negative.
                        if (counterVar >= 1) {
                            txtCountGame.setText("" + (--counterVar));

                        }

                    }

                    public void onFinish() {

                        txtTimerInside.setVisibility(View.VISIBLE);
                        // The delay is 0, so the session timer resumes on the next message loop
                        // pass. This happens before the layout switches back to the exercise view.
                        timerHandeler.postDelayed(totalTimerThread, 0);
                        llGame.setVisibility(View.GONE);
                        llTopView.setVisibility(View.VISIBLE);
                        rlNextUpView.setVisibility(View.VISIBLE);
                        llMainView.setVisibility(View.VISIBLE);
                        txtNiceWork.setVisibility(View.INVISIBLE);
                        rlContinue.setVisibility(View.GONE);
                        llNextCircuitList.removeAllViews();


                        rlContinue.setVisibility(View.GONE);
                        txtCountGame.setVisibility(View.GONE);
                        txtStart.setVisibility(View.GONE);
                        txtCountGame.setTextSize(200);
                        jumpToNextCircuit();
                    }
                }.start();

            } else {
                llGame.setVisibility(View.VISIBLE);
                rlContinue.setVisibility(View.VISIBLE);
                txtStart.setVisibility(View.GONE);
                txtCountGame.setVisibility(View.VISIBLE);

            }


            // The listener is set on every pass, including yoga. On that path rlContinue is
            // hidden, so it cannot be tapped. A repeated call replaces the previous listener
            // rather than adding another.
            rlContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txtTimerInside.setVisibility(View.VISIBLE);
                    timerHandeler.postDelayed(totalTimerThread, 0);
                    llGame.setVisibility(View.GONE);
                    llTopView.setVisibility(View.VISIBLE);
                    rlNextUpView.setVisibility(View.VISIBLE);
                    llMainView.setVisibility(View.VISIBLE);
                    txtNiceWork.setVisibility(View.INVISIBLE);
                    rlContinue.setVisibility(View.GONE);
                    llNextCircuitList.removeAllViews();
                    llGame.setVisibility(View.GONE);
                    txtCountGame.setVisibility(View.GONE);
                    txtStart.setVisibility(View.GONE);
                    txtCountGame.setTextSize(200);
                    jumpToNextCircuit();
                }
            });


        } else {
            funCompleteWork();
        }
    }


    /**
     * Returns true only when the current item is rep-based, meaning its unit is "Reps", "Reps side
     * 1" or "Reps side 2". In that case it also stops mStatusChecker and switches the controls to
     * the reps buttons. Any other unit, or an index out of range, returns false and leaves the UI
     * as it was.
     */
    private boolean isItReps() {
        boolean retType = false;
        // innerIndex is checked against the circuit size before either branch runs. An entry whose
        // getCircuitExercises() is null throws here, even though the later checks test for null.
        if (outerIndex < lstData.size() && innerIndex < lstData.get(outerIndex).getCircuitExercises().size()) {
            if (circuitPlay) {
                // In circuit play the unit is read from the outer entry, not from the circuit
                // exercise.
                if (lstData.get(outerIndex).getRepsUnitText().equals("Reps") || lstData.get(outerIndex).getRepsUnitText().equals("Reps side 1") || lstData.get(outerIndex).getRepsUnitText().equals("Reps side 2")) {
                    retType = true;

                    mHandler.removeCallbacks(mStatusChecker);

                    imgBack.setVisibility(View.GONE);
                    imgFwd.setVisibility(View.GONE);
                    imgReps.setVisibility(View.VISIBLE);
                    imgNext.setVisibility(View.GONE);
                    imgBackReps.setVisibility(View.VISIBLE);
                    imgFwdReps.setVisibility(View.VISIBLE);

                    Log.e("zero", "2");
                    txtTimerInside.setText(currentTime + " " + lstData.get(outerIndex).getRepsUnitText());
                    txtTimeLand.setText(currentTime + " " + lstData.get(outerIndex).getRepsUnitText());
                    llRV.setVisibility(View.VISIBLE);
                    llNextTitle.setVisibility(View.VISIBLE);
                    imgReps.setVisibility(View.VISIBLE);
                    imgNext.setVisibility(View.GONE);
                    rvSquadDaily.smoothScrollToPosition(0);
                    txtSetCount.setText(currentTime + " " + lstData.get(outerIndex).getRepsUnitText());

                    if (lstData.get(outerIndex).getCircuitExercises() != null && lstData.get(outerIndex).getCircuitExercises().size() > 0) {
                        if (lstData.get(outerIndex).getCircuitExercises().get(0).getRepsUnitText().equals("Reps") || lstData.get(outerIndex).getCircuitExercises().get(0).getRepsUnitText().equals("Reps side 1") || lstData.get(outerIndex).getCircuitExercises().get(0).getRepsUnitText().equals("Reps side 2")) {
                            // The caption for the next video is taken from the first circuit
                            // exercise. It is set only when that exercise is also rep-based, so
                            // otherwise the previous caption stays.
                            nextVideoCaption = currentTime + " " + lstData.get(outerIndex).getCircuitExercises().get(0).getRepsUnitText();
                        }
                    }
                } else {
                    retType = false;
                }
            } else {
                if (lstData.get(outerIndex).getCircuitExercises() != null && lstData.get(outerIndex).getCircuitExercises().size() > 0) {
                    if (lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText().equals("Reps") || lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText().equals("Reps side 1") || lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText().equals("Reps side 2")) {
                        retType = true;

                        mHandler.removeCallbacks(mStatusChecker);
                        imgBack.setVisibility(View.GONE);
                        imgFwd.setVisibility(View.GONE);
                        imgReps.setVisibility(View.VISIBLE);
                        imgNext.setVisibility(View.GONE);

                        imgFwdReps.setVisibility(View.VISIBLE);
                        imgBackReps.setVisibility(View.VISIBLE);

                        Log.e("zero", "3");
                        // A reps count of 0 is shown as 10 here.
                        if (currentTime == 0) currentTime = 10;

                        txtTimerInside.setText(currentTime + " " + lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText());
                        txtTimeLand.setText(currentTime + " " + lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText());
                        llRV.setVisibility(View.VISIBLE);
                        llNextTitle.setVisibility(View.VISIBLE);
                        imgReps.setVisibility(View.VISIBLE);
                        imgNext.setVisibility(View.GONE);
                        rvSquadDaily.smoothScrollToPosition(0);
                        txtSetCount.setText(currentTime + " " + lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText());

                        // If another exercise follows in this circuit, the caption comes from it.
                        // Otherwise it comes from the next outer entry, if there is one.
                        if (innerIndex + 1 < lstData.get(outerIndex).getCircuitExercises().size()) {
                            if (lstData.get(outerIndex).getCircuitExercises().get(innerIndex + 1).getRepsUnitText().equals("Reps") || lstData.get(outerIndex).getCircuitExercises().get(innerIndex + 1).getRepsUnitText().equals("Reps side 1") || lstData.get(outerIndex).getCircuitExercises().get(innerIndex + 1).getRepsUnitText().equals("Reps side 2")) {
                                nextVideoCaption = currentTime + " " + lstData.get(outerIndex).getCircuitExercises().get(innerIndex + 1).getRepsUnitText();
                            }
                        } else {

                            if (outerIndex + 1 < lstData.size()) {
                                nextVideoCaption = currentTime + " " + lstData.get(outerIndex + 1).getRepsUnitText();


                            }


                            // This shared counter is reset only when the last exercise of a
                            // circuit is reached.
                            Util.currentinDel = 0;
                        }
                        // currentTime is reset after use, so the next rep-based item starts from 0
                        // and then shows 10.
                        currentTime = 0;
                    } else {
                        retType = false;
                    }
                } else {
                    retType = false;
                }
            }
        } else {
            retType = false;
        }

        return retType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or its key listener never receives the
        // Back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled on key up only. The key-down event is passed through, so one
                // press triggers this once.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // While a session is running, leaving needs confirmation. Once the session
                        // is complete, or the fragment is detached, Back goes straight to the
                        // overview.
                        if (!isSessionComplete && isAdded()) {

                            final AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Stop Session ?", "Are you sure you want to stop your session?Don't take the easy road,you got this", true);
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String title) {
                                    Bundle bun = new Bundle();
                                    bun.putString("exerciseId", exerciseId);
                                    SessionOverviewFragment sessionOverviewFragment = new SessionOverviewFragment();
                                    // The timer fields are zeroed and "out" is removed before the
                                    // bundle is reused as arguments for the overview.
                                    // trainOptionBundle must be non-null here.
                                    trainOptionBundle.remove("out");
                                    trainOptionBundle.putInt("TIMERMINUTE", 0);
                                    trainOptionBundle.putInt("TIMERSECOND", 0);
                                    trainOptionBundle.putInt("CURRENTTIME", 0);
                                    sessionOverviewFragment.setArguments(trainOptionBundle);
                                    ((MainActivity) getActivity()).loadFragment(sessionOverviewFragment, "sov", null);
                                }

                                @Override
                                public void onCancel(String title) {

                                }
                            });
                        } else {
                            Bundle bun = new Bundle();
                            bun.putString("exerciseId", exerciseId);
                            SessionOverviewFragment sessionOverviewFragment = new SessionOverviewFragment();
                            trainOptionBundle.remove("out");
                            trainOptionBundle.putInt("TIMERMINUTE", 0);
                            trainOptionBundle.putInt("TIMERSECOND", 0);
                            trainOptionBundle.putInt("CURRENTTIME", 0);
                            sessionOverviewFragment.setArguments(trainOptionBundle);
                            ((MainActivity) getActivity()).loadFragment(sessionOverviewFragment, "sov", null);
                        }

                        // Returning true consumes Back, so the activity's default back handling
                        // does not also run.
                        return true;
                    }
                }
                return false;
            }
        });

    }


}
