package com.calvedex.squad.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.calvedex.squad.R;
import com.calvedex.squad.adapter.ExerciseListAdapter;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoPlayerFragment extends Fragment {

    private RecyclerView rvSquadDaily;
    private SectionedRecyclerViewAdapter sectionAdapter;
    private HashMap<Integer, ArrayList<Integer>> hmRank = new HashMap<>();
    ArrayList<String> allTagSection = new ArrayList<>();
    ArrayList<ExerciseListAdapter> allSectionObj = new ArrayList<>();
    private LinearLayout llRV, llMainView, llTime, llNextTitle;
    private ArrayList<SessionOverViewModel.Exercise> lstData = null;
    private String dataString = "";
    private int roundCounter = 0;
    private int currentTime = 0;
    private int currentOffTime = 0;
    private int outerIndex = 1;
    private int innerIndex = 0;
    private int outerIndexTmp = 1;
    private int innerindexTmp = 0;
    private ImageView imgFwdReps, imgBackReps;
    private int currentVideoIndex = 0;
    private boolean circuitMode = false;
    private ImageView imgFwd, imgBack, imgReps, imgNext;
    private boolean circuitPlay = false;
    private ScrollView scrollView;
    private Handler mHandler = new Handler();
    private int startTimer = 0;
    private int startTimerCircuit = 0;
    private TextView txtExerciseName;
    private TextView txtExerciseNameLand;
    private TextView txtNextVidName;
    private TextView txtSetCount;
    private int orginalIndex = 1;
    private boolean onTimeAudioPlay = false;
    private boolean motivationAudioPlay = false;
    private boolean ontimeAudioFlag = false;
    private String nextVideoName = "";
    private String nextVideoCaption = "";
    private boolean boolnextUp = false;
    private Integer globalCircuitId = 0;
    private Integer globalExerciseId = 0;
    private boolean offTimeMode = false;
    private int flowId = 0;
    private int totalTime = 0;
    private int timerMin = 0;
    private int timerSec = 0;
    private boolean isRoundScreenAppear = false;
    private String globalFileName = "";

    private void startRepeatingTask() {
        // Both index checks guard the lookups below; if either fails nothing is shown and no timer
        // or video is started.
        if (outerIndex < lstData.size()) {
            if (innerIndex < lstData.get(outerIndex).getCircuitExercises().size()) {
                String fileName = "";
                if (circuitPlay) {
                    txtExerciseName.setText(lstData.get(outerIndex).getName());
                    txtExerciseNameLand.setText(lstData.get(outerIndex).getName());
                    globalCircuitId = lstData.get(outerIndex).getId();
                    fileName = lstData.get(outerIndex).getName();

                    // An empty goal keeps the previous currentTime; a non-numeric value throws
                    // NumberFormatException.
                    if (!lstData.get(outerIndex).getExerciseRepGoal().equals(""))
                        currentTime = Integer.parseInt(lstData.get(outerIndex).getExerciseRepGoal());

                    // An empty rest comment keeps the previous currentOffTime.
                    if (!lstData.get(outerIndex).getRestComment().equals(""))
                        currentOffTime = Integer.parseInt(lstData.get(outerIndex).getRestComment());


                    // Station text matches by suffix with capital "Side", while exercise text
                    // below must equal "Secs side 1" or "Secs side 2" exactly.
                    if (lstData.get(outerIndex).getRepsUnitText().endsWith("Side 1")) {
                        txtSetCount.setText("Side 1");
                    } else if (lstData.get(outerIndex).getRepsUnitText().endsWith("Side 2")) {
                        txtSetCount.setText("Side 2");
                    } else {
                        txtSetCount.setText("");
                    }
                } else {
                    txtExerciseName.setText(lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getExerciseName());
                    txtExerciseNameLand.setText(lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getExerciseName());
                    globalExerciseId = lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getExerciseId();
                    fileName = lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getExerciseName();


                    if (innerIndex + 1 < lstData.get(outerIndex).getCircuitExercises().size()) {
                        nextVideoName = lstData.get(outerIndex).getCircuitExercises().get(innerIndex + 1).getExerciseName();
                    } else {
                        // On the last exercise of the last station nextVideoName keeps its
                        // previous value.
                        if (outerIndex < lstData.size() - 1) {
                            nextVideoName = lstData.get(outerIndex + 1).getName();
                        }
                        Util.currentinDel = 0;
                    }
                    txtNextVidName.setText(nextVideoName);

                    if (!lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepGoal().equals(""))
                        currentTime = Integer.parseInt(lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepGoal());
                    if (!lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRestComment().equals(""))
                        currentOffTime = Integer.parseInt(lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRestComment());

                    if (lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText().equals("Secs side 1")) {

                        txtSetCount.setText("side 1");

                    } else if (lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText().equals("Secs side 2")) {
                        txtSetCount.setText("side 2");
                    } else {
                        txtSetCount.setText("");
                    }

                }
                // Only timed exercises start the one-second status checker and the progress bar;
                // rep exercises wait for user action.
                if (!isItReps()) {
                    Log.e("reps miss", "123");
                    imgReps.setVisibility(View.GONE);
                    imgNext.setVisibility(View.VISIBLE);
                    llTime.setVisibility(View.VISIBLE);
                    imgFwd.setVisibility(View.VISIBLE);
                    imgBack.setVisibility(View.VISIBLE);
                    imgBackReps.setVisibility(View.GONE);
                    imgFwdReps.setVisibility(View.GONE);
                    llRV.setVisibility(View.VISIBLE);
                    llNextTitle.setVisibility(View.VISIBLE);
                    rvSquadDaily.smoothScrollToPosition(0);
                    nextVideoCaption = "";
                    mHandler.postDelayed(mStatusChecker, 1000);
                    progressBarUpdate();
                } else {
                    Log.e("reps found", "123");
                }
                if (circuitPlay) {
                    currentVideoIndex = 0;

                    // A circuit station cannot play as a single video, so it is handed straight
                    // back to the station selection.
                    if (lstData.get(outerIndex).getIsCircuit()) {
                        stopRepeatingTask();
                    } else {
                        stopVideo();
                        boolnextUp = false;
                        playVideo(fileName);
                    }

                } else {
                    Log.e("add call", "123"+lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getIndex());
                    // The first exercise of a superset starts a new round
                    if (lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getIndex().contains("a") &&
                            lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getIsSuperSet() >= 1) {
                        Log.e("new round call", "123");
                        globalFileName = fileName;
                        // The first round of a superset plays directly; later rounds show the
                        // round screen first and leave the counters unchanged here.
                        if(roundCounter != 0){
                            Log.e("flow 7--",flowId+"??");
                            funRoundScreenNew();
                        }else{
                            Log.e("flow 9--",flowId+"??");
                            roundCounter++;
                            currentVideoIndex++;
                            innerindexTmp++;
                            stopVideo();
                            boolnextUp = false;
                            playVideo(globalFileName);
                        }
                    } else {
                        currentVideoIndex++;
                        innerindexTmp++;
                        stopVideo();
                        boolnextUp = false;
                        playVideo(fileName);
                    }
                }
            }
        }
    }

    void stopRepeatingTask() {
        offTimeMode = false;
        llMainView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        imgFwd.setBackgroundResource(R.drawable.right_arrow_train);
        imgFwdReps.setBackgroundResource(R.drawable.right_arrow_train);
        txtExerciseName.setTextColor(Color.parseColor("#FF00A5"));
        txtSetCount.setTextColor(Color.parseColor("#FF00A5"));
        llRV.setVisibility(View.VISIBLE);
        llNextTitle.setVisibility(View.INVISIBLE);
        imgReps.setVisibility(View.INVISIBLE);
        imgNext.setVisibility(View.INVISIBLE);
        rvSquadDaily.smoothScrollToPosition(0);
        // Removing the pending checker keeps the timer from firing again while the next station is
        // chosen.
        mHandler.removeCallbacks(mStatusChecker);
        stopVideo();
        checkForNextStation();
    }

    private void checkForNextStation() {
        Log.e("outer c->",outerIndex+"?"+lstData.size()+"?"+innerIndex);
        if (outerIndex < lstData.size()) {
            if (!lstData.get(outerIndex).getIsCircuit()) {
                circuitPlay = true;
                ontimeAudioFlag = true;
                onTimeAudioPlay = true;
                motivationAudioPlay = true;
                circuitMode = false;
                // Set to -1 so the increment on the next circuit pass lands on exercise 0.
                innerIndex = -1;
                startTimerCircuit = 0;
                Log.e("outer--","1");
                outerIndex++;
                orginalIndex++;
                roundCounter = 0;
                // Timer minutes are loaded only in flow 6 and only when the advanced index still
                // points at a station.
                if (flowId == 6 && outerIndex < lstData.size()) {
                    timerMin = lstData.get(outerIndex).getCircuitMinutes();
                    timerSec = 0;
                    Log.e("time","2");
                }
                Util.currentinDel = 0;
                Util.currentOutDel++;
                outerIndexTmp++;
                funNextUpScreen();

            } else {
                circuitPlay = false;
                if (lstData.get(outerIndex).getIsCircuit() && lstData.get(outerIndex).getCircuitExercises().size() > 0) {
                    if (innerIndex <= lstData.get(outerIndex).getCircuitExercises().size() - 1) {
                        circuitMode = true;
                        innerIndex = innerIndex + 1;
                        innerindexTmp = innerindexTmp + 1;
                        if (innerIndex >= 1) {
                            // The outer check already passed, so this test is always true here;
                            // the head removal below runs only when innerIndex reached 1 or more.
                            if (lstData.get(outerIndex).getCircuitExercises().size() > 0) {
                                // Drop the finished exercise from the head of the circuit
                                try {
                                    // hmRank is kept parallel to the circuit list by position; an
                                    // absent key throws here and is swallowed, so the exercise
                                    // list is still trimmed below.
                                    hmRank.get(outerIndex).remove(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The finished exercise is always taken from position 0, so the
                                // one playing is always the head of the circuit list and
                                // innerIndex settles back to 0.
                                lstData.get(outerIndex).getCircuitExercises().remove(0);
                                sectionAdapter.notifyDataSetChanged();
                                // After removing the head, the next exercise now sits at the
                                // previous position, so both indices step back to point at it.
                                innerIndex--;
                                innerindexTmp--;
                            }

                        }
                        if (lstData.get(outerIndex).getCircuitExercises().size() > 0) {
                            ontimeAudioFlag = true;
                            onTimeAudioPlay = true;
                            motivationAudioPlay = true;
                            Log.e("Step", "2--" + innerIndex + "--" + lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getExerciseName());
                            startRepeatingTask();
                        } else {
                            if (outerIndex <= lstData.size() - 1) {
                                // In flows 5 and 6 a circuit repeats while its elapsed seconds
                                // stay below its minutes times 60, e.g. 3 minutes gives 180
                                // seconds.
                                if ((flowId == 5 || flowId == 6) && startTimerCircuit < (lstData.get(outerIndex).getCircuitMinutes() * 60)) {
                                    Log.e("again start circuit", "123");
                                    isRoundScreenAppear = true;
                                    funResetViewForCircuit();
                                    Log.e("Step", "3");
                                } else {
                                    currentVideoIndex = 0;
                                    innerIndex = -1;

                                    Log.e("outer--","2--"+innerIndex);
                                    outerIndex++;
                                    orginalIndex++;
                                    roundCounter = 0;

                        if (flowId == 6 && outerIndex < lstData.size()) {
                            timerMin = lstData.get(outerIndex).getCircuitMinutes();
                            timerSec = 0;
                            Log.e("time","3");
                        }

                                    startTimerCircuit = 0;
                                    Util.currentOutDel++;
                                    Util.currentinDel = 0;
                                    outerIndexTmp++;
                                    funNextUpScreen();
                                }
                            }

                        }
                    }

                } else {
                    if (outerIndex <= lstData.size() - 1) {
                        if ((flowId == 5 || flowId == 6) && startTimerCircuit < (lstData.get(outerIndex).getCircuitMinutes() * 60)) {
                            Log.e("again start circuit", "456");
                            isRoundScreenAppear = true;
                            funResetViewForCircuit();
                            Log.e("Step", "4");

                        } else {
                            Log.e("outer--","3");
                            outerIndex = outerIndex + 1;
                            orginalIndex++;
                            roundCounter = 0;

                                if (flowId == 6 && outerIndex < lstData.size()) {
                                    timerMin = lstData.get(outerIndex).getCircuitMinutes();
                                    timerSec = 0;
                                    Log.e("time","6");
                                }

                            startTimerCircuit = 0;
                            Util.currentOutDel = Util.currentOutDel + 1;
                            outerIndexTmp++;
                            Util.currentinDel = 0;
                            funNextUpScreen();
                        }
                    }
                }
            }
        } else {
            Log.e("Timer Val last--", startTimer + "???" + totalTime);
            if (flowId == 5 || flowId == 6) {
                // Timed flows restart the whole session until startTimer reaches totalTime; other
                // flows complete as soon as the stations run out.
                if (startTimer < totalTime) {
                    funResetSession();

                } else {
                    Log.e("complete call", "123");
                    funCompleteWork();
                }
            } else {
                Log.e("complete call", "123");
                funCompleteWork();
            }
        }
    }

    private void jumpToNextCircuit() {

        Log.e("jump to next circuit", "123");
        innerindexTmp = 0;
        int delCount = 0;
        // Stations before outerIndex are removed from the head each time, but at least one section
        // object is always kept.
        for (int x = 0; x < outerIndex; x++) {
            boolean check = allSectionObj.size() > 1;
            boolean check1 = allTagSection.size() > 0;
            if (check & check1) {
                sectionAdapter.removeSection(allTagSection.get(0));
                allTagSection.remove(0);
                try {
                    // hmRank keys are 1-based station positions, hence x + 1.
                    hmRank.remove(x + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lstData.remove(0);
                allSectionObj.remove(0);
                sectionAdapter.notifyDataSetChanged();
                delCount++;
            }
        }

        if (allSectionObj.size() > 1) {

            for (int t = 0; t < allSectionObj.size(); t++) {
                // Header indices shift down by the number of removed sections so they still match
                // the adapter.
                int val = allSectionObj.get(t).headerIndex - delCount;
                allSectionObj.get(t).headerIndex = val;
            }
        }
        // The extra 1 counts the station being left besides the deleted ones.
        Util.currentOutDel = Util.currentOutDel + (delCount + 1);
        Util.currentinDel = 0;
        currentVideoIndex = 0;
        // The removed stations put the next station back at position 1, because position 0 is kept
        // as the header entry.
        outerIndex = 1;
        roundCounter = 0;
        innerIndex = -1;
        checkForNextStation();
        // Scrolling is posted so it runs after the list has relaid out.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    // Reloads the session data and restarts the current circuit from its first exercise
    private void funResetViewForCircuit() {

        Log.e("print reduce size",lstData.size()+"??"+allTagSection.size()+"??"+allSectionObj.size());
        startTimerCircuit = 0;
        sectionAdapter.removeAllSections();
        rvSquadDaily.setAdapter(null);
        allTagSection.clear();
        allTagSection = new ArrayList<>();
        allSectionObj.clear();
        allSectionObj = new ArrayList<>();
        Gson gson = new Gson();
        // The list is rebuilt from dataString, undoing all removals made while playing.
        lstData.clear();
        lstData = gson.fromJson(dataString,
                new TypeToken<ArrayList<SessionOverViewModel.Exercise>>() {
                }.getType());
        modifyJsonDataOuter();
        loadAdapterTimeMode();
        Log.e("print reduce after",lstData.size()+"??"+allTagSection.size()+"??"+allSectionObj.size());
        // The first section is dropped after reloading so the view starts at the stations.
        sectionAdapter.removeSection(allTagSection.get(0));
        allTagSection.remove(0);
        sectionAdapter.notifyDataSetChanged();
        // Util.currentOutDel counts stations already passed, so it becomes the station to resume.
        outerIndex = Util.currentOutDel;
        innerIndex = 0;
        Log.e("value rcvd ",outerIndex+"??"+innerIndex+"??"+Util.currentinDel);
        Log.e("value rcvd after",outerIndex+"??"+innerIndex);
        outerIndexTmp = outerIndex;
        innerindexTmp = innerIndex;
        currentVideoIndex = innerIndex;
        // Position 0 is not a playable station, so resuming starts at 1 at least.
        if(outerIndex == 0){
            outerIndex = 1;
        }
        if (outerIndex < lstData.size()) {

            // Clear the stations already done and trim the current one
            for (int p = 1; p <= outerIndex; p++) {
                Log.e("print p-->",p+"?");
                if (p == outerIndex) {
                    int end = currentVideoIndex;
                    // currentVideoIndex is 0 here, so the current station keeps all its exercises
                    // and the circuit restarts from the first one.
                    for (int j = 0; j < end && lstData.get(p).getCircuitExercises().size() > 0; j++) {
                    Log.e("print j-->",j+"?");
                        lstData.get(p).getCircuitExercises().remove(0);
                        sectionAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Earlier stations are emptied so they show no exercises in the rebuilt list.
                    if (lstData.get(p).getCircuitExercises() != null) {
                        lstData.get(p).getCircuitExercises().clear();
                        sectionAdapter.notifyDataSetChanged();
                    }
                }

                innerIndex = 0;
            }
            startRepeatingTask();
        } else {
            // When the resumed position is past the last station, the normal end-of-session check
            // decides what follows.
            checkForNextStation();
        }

    }
}
