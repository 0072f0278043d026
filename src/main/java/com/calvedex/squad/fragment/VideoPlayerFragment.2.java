package com.calvedex.squad.fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calvedex.squad.adapter.ExerciseListAdapter;
import com.calvedex.squad.model.SessionOverViewModel.Exercise;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leanplum.Leanplum;
import java.util.ArrayList;

public class VideoPlayerFragment extends Fragment {


    private TextView txtNiceWork = null, txtStart = null, txtCountGame = null;
    private LinearLayout llGame = null, llMainView = null, llTopView = null;
    private LinearLayout rlNextUpView;


    private RecyclerView rvSquadDaily;
    ArrayList<String> allTagSection = new ArrayList<>();
    ArrayList<ExerciseListAdapter> allSectionObj = new ArrayList<>();
    int counterVar = 10;
    String SessionDate  = "";
    private ArrayList<Exercise> lstData = null;
    private String dataString = "";
    private int roundCounter = 0;
    private int currentTime = 0;
    private int currentOffTime = 0;
    private int outerIndex = 1;
    private int innerIndex = 0;
    private int outerIndexTmp = 1;
    private int innerindexTmp = 0;
    private int currentVideoIndex = 0;
    private boolean circuitMode = false;
    private boolean circuitPlay = false;
    private boolean nextCircuit = false;
    private Handler timerHandeler = new Handler();
    private Bundle trainOptionBundle;
    private int startTimer = 0;
    private int startTimerCircuit = 0;
    private int prefix = 0;
    private String exerciseId = "";
    private int tenSecondVoiceCounter = 0;
    private String completeid = "";
    private int dayNo = 0;
    private String title = "";
    private String duration = "";
    private String fromFragment = "";
    private String workoutType = "";
    private boolean isSessionComplete = false;
    private CountDownTimer cntr_aCounter = null;
    private String exerciseIdCustom = "";
    private String ExId = "";
    private String CalDate = "";
    private boolean isback = false;
    private int savecurrenttime = 0;
    private int previousHeaderIndex = -1;
    private int flowId = 0;
    private int totalTime = 0;
    private String videoLInk = "";
    private String publicVideoUrl = "";
    private String downloadVideoLink = "";
    private int timerMin = 0;
    private int timerSec = 0;
    private boolean isRoundScreenAppear = false;

    private void getDatafRomPrevious() {
        if (getArguments() != null) {
            trainOptionBundle = getArguments();
            if (getArguments().containsKey("data")) {
                this.dataString = getArguments().getString("data");
            }
            if (getArguments().containsKey("exerciseId")) {
                exerciseId = getArguments().getString("exerciseId");
            }
            if (getArguments().containsKey("SessionDate")) {
                SessionDate = getArguments().getString("SessionDate");
            }
            if (getArguments().containsKey("title")) {
                title = getArguments().getString("title");
            }
            if (getArguments().containsKey("duration")) {
                int durationValue = getArguments().getInt("duration");
                duration = "" + durationValue;
            }
            if (getArguments().containsKey("FROMFRAGMENT")) {
                fromFragment = getArguments().getString("FROMFRAGMENT");
            }
            if (getArguments().containsKey("workouttype")) {
                this.workoutType = getArguments().getString("workouttype");
            }
            if (getArguments().containsKey("ExId")) {
                this.ExId = getArguments().getString("ExId");
            }
            if (getArguments().containsKey("SessionDate")) {
                this.SessionDate = getArguments().getString("SessionDate");
            }
            if (getArguments().containsKey("CalDate")) {
                this.CalDate = getArguments().getString("CalDate");
            }
            if (getArguments().containsKey("exerciseIdCustom")) {
                this.exerciseIdCustom = getArguments().getString("exerciseIdCustom");
            }
            if (getArguments().containsKey("isback")) {
                this.isback = getArguments().getBoolean("isback");
            }
            if (getArguments().containsKey("TIMERMINUTE")) {
                prefix = getArguments().getInt("TIMERMINUTE");
            }
            if (getArguments().containsKey("TIMERSECOND")) {
                startTimer = getArguments().getInt("TIMERSECOND");
            }
            if (getArguments().containsKey("completeid")) {
                completeid = getArguments().getString("completeid");
            }
            // "SessionDate" is read twice; the later read at 105 wins, with the same value.
            if (getArguments().containsKey("CURRENTTIME")) {
                // currentTime takes the value savecurrenttime held before this call, and only then
                // is savecurrenttime overwritten, so the two fields lag by one load. Swapping
                // these lines makes them equal.
                currentTime = savecurrenttime;
                savecurrenttime = getArguments().getInt("CURRENTTIME");
            }
            if (getArguments().containsKey("flowId")) {
                flowId = getArguments().getInt("flowId");
            }
            if (getArguments().containsKey("timerepeat")) {
                totalTime = getArguments().getInt("timerepeat");
                Log.e("get total time",""+totalTime+"?");
                // timerepeat arrives in minutes and is kept in seconds, e.g. 3 becomes 180.
                totalTime = (totalTime * 60);
                Log.e("get total seconds",""+totalTime+"?");
                if (getArguments().containsKey("out")) {
                    // The minute and second values come from TIMERMINUTE and TIMERSECOND only for
                    // flowId 5 or 6 with a positive "out". Otherwise timerMin is the raw
                    // timerepeat minutes. Nothing here is set unless both "timerepeat" and "out"
                    // are present.
                    if((flowId == 5 || flowId == 6) && getArguments().getInt("out")>0) {
                        timerMin = trainOptionBundle.getInt("TIMERMINUTE");
                        timerSec = trainOptionBundle.getInt("TIMERSECOND");
                    }
                    else
                        timerMin = getArguments().getInt("timerepeat");
                }
            }
            if (getArguments().containsKey("videolink")) {
                this.videoLInk = getArguments().getString("videolink");
            }
            if (getArguments().containsKey("downloadvideolink")) {
                this.downloadVideoLink = getArguments().getString("downloadvideolink");
            }
            if (getArguments().containsKey("publicvideourl")) {
                this.publicVideoUrl = getArguments().getString("publicvideourl");
            }
            Gson gson = new Gson();
            // lstData is rebuilt from the JSON string, so every call gives fresh Exercise objects
            // that no earlier expansion has changed.
            lstData = gson.fromJson(dataString, new TypeToken<ArrayList<Exercise>>() {
            }.getType());
            Log.e("size rcvd", "" + lstData.size() + "?");
            // A non-empty SessionDate marks a daily session; an empty one marks a custom session.
            // Each sends its own tracking event.
            if (!SessionDate.equals("")) {
                Leanplum.track("Train_Android_Pressed play on squad daily session");
            } else {
                Leanplum.track("Train_Android_Pressed play on custom session");
            }
        }
    }
    /**
     * Shows a round screen, then restarts the session from freshly parsed data. roundCounter is
     * set to 0 and then incremented, so the label always reads "ROUND :1".
     */
    private void funResetSession() {
        timerHandeler.removeCallbacks(totalTimerThread);
        txtCountGame.setText("");
        roundCounter = 0;
        // Each tick decrements before it displays, so starting at 6 shows 5, 4, 3, 2, 1 over the
        // 5000 ms timer with 1000 ms ticks.
        counterVar = 6;
        startTimerCircuit = 0;
        txtCountGame.setTextSize(80);
        llGame.setVisibility(View.VISIBLE);
        txtCountGame.setVisibility(View.VISIBLE);
        roundCounter++;
        txtStart.setVisibility(View.GONE);
        txtNiceWork.setText("ROUND :" + roundCounter);
        // This overrides the size of 80 set above; the countdown shows at 200.
        txtCountGame.setTextSize(200);
        txtNiceWork.setTextSize(40);
        txtNiceWork.setTextColor(Color.parseColor("#87d2e4"));
        txtCountGame.setTextColor(Color.parseColor("#87d2e4"));
        txtStart.setTextColor(Color.parseColor("#87d2e4"));
        txtNiceWork.setVisibility(View.VISIBLE);
        llTopView.setVisibility(View.GONE);
        rlNextUpView.setVisibility(View.GONE);
        llMainView.setVisibility(View.GONE);
        cntr_aCounter = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                txtCountGame.setText("" + --counterVar);
            }

            public void onFinish() {
                llGame.setVisibility(View.GONE);
                llTopView.setVisibility(View.VISIBLE);
                rlNextUpView.setVisibility(View.VISIBLE);
                llMainView.setVisibility(View.VISIBLE);
                txtNiceWork.setVisibility(View.INVISIBLE);
                txtCountGame.setTextSize(80);
                txtNiceWork.setTextSize(20);
                txtNiceWork.setTextColor(Color.parseColor("#FF00A5"));
                txtCountGame.setTextColor(Color.parseColor("#FF00A5"));
                txtStart.setTextColor(Color.parseColor("#FF00A5"));
                txtNiceWork.setText("Circuit Complete,Nice Work!\\n Next Circuit");
                // Removed again because the total timer may have been posted during the
                // five-second countdown.
                timerHandeler.removeCallbacks(totalTimerThread);
                Log.e("from begin again 123-", "" + outerIndex);
                isSessionComplete = false;
                txtCountGame.setText("");
                counterVar = 10;
                txtStart.setVisibility(View.VISIBLE);
                // State must be reset before the list is rebuilt and initPlaySetUp runs, or the
                // indices and section lists would carry over from the previous round.
                funResetVariableForTimer();
                Gson gson = new Gson();
                lstData.clear();
                // modifyJsonDataOuter changes exercises in place (unit text, header index) and
                // replaces lstData with the expanded list. Re-parsing is the only way to get the
                // original, unexpanded plan back.
                lstData = gson.fromJson(dataString, new TypeToken<ArrayList<Exercise>>() {
                }.getType());
                modifyJsonDataOuter();
                initPlaySetUp();
                isRoundScreenAppear = false;
            }

        };
        cntr_aCounter.start();
    }
    private void funResetVariableForTimer() {
        timerMin = 0;
        timerSec = 0;
        startTimerCircuit = 0;
        currentTime = 0;
        currentOffTime = 0;
        outerIndex = 1;
        innerIndex = 0;
        outerIndexTmp = 1;
        innerindexTmp = 0;
        currentVideoIndex = 0;
        circuitMode = false;
        circuitPlay = false;
        nextCircuit = false;
        // The adapter is detached before the section lists are replaced. New list instances are
        // created so earlier holders of the old lists are not affected by later additions.
        rvSquadDaily.setAdapter(null);
        allTagSection.clear();
        allTagSection = new ArrayList<>();
        allSectionObj.clear();
        allSectionObj = new ArrayList<>();
        tenSecondVoiceCounter = 0;
        txtCountGame.setText("");
        counterVar = 10;
        dayNo = 0;
        previousHeaderIndex = -1;
    }
    /**
     * Expands the plan so each entry is one step to play. The first entry is copied once, without
     * expansion, so lstData must not be empty. Every other entry's header index is its original
     * position p, as a string. Circuits are added once. A plain exercise is repeated setCount
     * times, and an each-side exercise becomes side 1 and side 2 per set.
     */
    private void modifyJsonDataOuter() {
        ArrayList<Exercise> lstExerciseRepeat = new ArrayList<>();
        ArrayList<Exercise> lstExerciseAdd = new ArrayList<>();

        lstExerciseAdd.add(lstData.get(0));
        for (int p = 1; p < lstData.size(); p++) {
            Exercise exerciseObj = lstData.get(p);

            if (!exerciseObj.getIsCircuit()) {
                // Superset members at positions -1 and 0 are collected in lstExerciseRepeat. The
                // member at position 1 closes the group, and the whole group is then appended
                // setCount times, using the closing member's setCount. Example: A(-1), B(1) with
                // setCount 3 gives A,B,A,B,A,B.
                if (exerciseObj.getIsSuperSet() >= 1) {

                    if (exerciseObj.getSuperSetPosition() == -1) {
                        boolean isReturn = modifyRepsEachSideSupersetRepeat(lstExerciseAdd, lstExerciseRepeat, exerciseObj, p);
                        if (!isReturn) {
                            exerciseObj.setHeaderIndex("" + p);
                            lstExerciseRepeat.add(exerciseObj);
                        }
                    } else if (exerciseObj.getSuperSetPosition() == 0) {
                        boolean isReturn = modifyRepsEachSideSupersetRepeat(lstExerciseAdd, lstExerciseRepeat, exerciseObj, p);
                        if (!isReturn) {
                            exerciseObj.setHeaderIndex("" + p);
                            lstExerciseRepeat.add(exerciseObj);
                        }
                    } else if (exerciseObj.getSuperSetPosition() == 1) {
                        boolean isReturn = modifyRepsEachSideSupersetRepeat(lstExerciseAdd, lstExerciseRepeat, exerciseObj, p);
                        if (!isReturn) {
                            exerciseObj.setHeaderIndex("" + p);
                            lstExerciseRepeat.add(exerciseObj);
                        }
                        // Appending the same references repeatedly means one object appears at
                        // several positions. A change to one occurrence shows at all of them.
                        for (int f = 1; f <= exerciseObj.getSetCount(); f++) {

                            for (int v = 0; v < lstExerciseRepeat.size(); v++) {
                                lstExerciseAdd.add(lstExerciseRepeat.get(v));
                            }
                        }
                        lstExerciseRepeat.clear();
                    }

                } else {
                    // A non-superset entry discards any superset members still collected but not
                    // closed.
                    lstExerciseRepeat.clear();
                    boolean isReturn = modifyRepsEachSideExerciseRepeat(lstExerciseAdd, lstExerciseRepeat, exerciseObj, p);
                    if (!isReturn ) {
                        exerciseObj.setHeaderIndex("" + p);
                        lstExerciseAdd.add(exerciseObj);
                    }
                }
            } else {
                exerciseObj.setHeaderIndex("" + p);
                lstExerciseAdd.add(exerciseObj);
            }
        }
        lstData = lstExerciseAdd;
        modifyJsonData(lstData);
    }
    /**
     * Numbers runs within each circuit. rank rises by one each time an index containing "a."
     * follows one that does not. Every other entry takes the current rank. Example:
     * "1a.","1b.","2a.","2b." gives ranks 1,1,2,2. A circuit that starts without "a." begins at
     * rank 0.
     */
    private void insertIndex() {
        for (int out = 0; out < lstData.size(); out++) {
            int rank = 0;
            for (int p = 0; p < lstData.get(out).getCircuitExercises().size(); p++) {
                if (lstData.get(out).getCircuitExercises().get(p).getIndex().contains("a.")) {
                    if (p == 0) {
                        rank = 0;
                        rank++;
                        lstData.get(out).getCircuitExercises().get(p).setRank(rank);
                    } else if (lstData.get(out).getCircuitExercises().get(p - 1).getIndex().contains("a.") && lstData.get(out).getCircuitExercises().get(p).getIndex().contains("a.")) {
                        lstData.get(out).getCircuitExercises().get(p).setRank(rank);
                    } else if (!lstData.get(out).getCircuitExercises().get(p - 1).getIndex().contains("a.") && lstData.get(out).getCircuitExercises().get(p).getIndex().contains("a.")) {
                        rank++;
                        lstData.get(out).getCircuitExercises().get(p).setRank(rank);
                    } else {
                        lstData.get(out).getCircuitExercises().get(p).setRank(rank);
                    }
                } else {
                    lstData.get(out).getCircuitExercises().get(p).setRank(rank);
                }
            }
        }
    }
    /**
     * Returns true when the exercise has already been placed, and false when the caller must add
     * it to the superset group itself. Matching is on exact unit strings. Each-side units add a
     * side 1 entry and a cloned side 2 entry to the group, with no per-set repeat, since the
     * group's closing member repeats it. Plain "Reps" or "Seconds" entries skip the group and go
     * straight into the output setCount times.
     */
    private boolean modifyRepsEachSideSupersetRepeat(ArrayList<Exercise> lstExerciseAdd, ArrayList<Exercise> lstExerciseRepeat, Exercise exerciseObj, int p) {
        Exercise exerciseDummy;
        boolean isReturn;
        if (exerciseObj.getRepsUnitText().equals("Reps Each Side")) {
            // The unit text is changed on the original object before cloning, so the clone copies
            // the new text and header and then takes the side 2 label.
            exerciseObj.setRepsUnitText("Reps side 1");
            exerciseObj.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseObj);
            exerciseDummy = null;
            try {
                exerciseDummy = (Exercise) exerciseObj.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            exerciseDummy.setRepsUnitText("Reps side 2");
            exerciseObj.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseDummy);
            isReturn = true;
        } else if (exerciseObj.getRepsUnitText().equals("Sec Each Side")) {
            exerciseObj.setRepsUnitText("Secs side 1");
            exerciseObj.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseObj);
            exerciseDummy = null;
            try {
                exerciseDummy = (Exercise) exerciseObj.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            exerciseDummy.setRepsUnitText("Secs side 2");
            exerciseObj.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseDummy);
            isReturn = true;
        } else if (exerciseObj.getRepsUnitText().equals("Reps") || exerciseObj.getRepsUnitText().equals("Seconds")) {
            exerciseObj.setHeaderIndex("" + p);
            for (int j = 1; j <= exerciseObj.getSetCount(); j++) {
                lstExerciseAdd.add(exerciseObj);
            }
            isReturn = true;
        } else {
            isReturn = false;
        }
        return isReturn;
    }
    /**
     * Same contract as the superset version, but each-side pairs are repeated here per set, e.g.
     * setCount 2 gives side 1, side 2, side 1, side 2. Both "Seconds Each Side" and "Sec Each
     * Side" are accepted. The pending group is cleared on entry and on exit.
     */
    private boolean modifyRepsEachSideExerciseRepeat(ArrayList<Exercise> lstExerciseAdd, ArrayList<Exercise> lstExerciseRepeat, Exercise exerciseObj, int p) {
        Exercise exerciseDummy;
        boolean isReturn;
        // Clearing first keeps leftover superset members from being emitted with this exercise's
        // sets.
        lstExerciseRepeat.clear();
        if (exerciseObj.getRepsUnitText().equals("Reps Each Side")) {
            exerciseObj.setRepsUnitText("Reps side 1");
            exerciseObj.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseObj);
            exerciseDummy = null;
            try {
                exerciseDummy = (Exercise) exerciseObj.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            exerciseDummy.setRepsUnitText("Reps side 2");
            exerciseDummy.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseDummy);
            for (int j = 1; j <= exerciseObj.getSetCount(); j++) {
                for (int k = 0; k < lstExerciseRepeat.size(); k++) {
                    lstExerciseAdd.add(lstExerciseRepeat.get(k));
                }
            }
            lstExerciseRepeat.clear();
            isReturn = true;
        } else if (exerciseObj.getRepsUnitText().equals("Seconds Each Side")||exerciseObj.getRepsUnitText().equals("Sec Each Side")) {
            exerciseObj.setRepsUnitText("Secs side 1");
            exerciseObj.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseObj);
            exerciseDummy = null;
            try {
                exerciseDummy = (Exercise) exerciseObj.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            exerciseDummy.setRepsUnitText("Secs side 2");
            exerciseDummy.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseDummy);
            for (int j = 1; j <= exerciseObj.getSetCount(); j++) {
                for (int k = 0; k < lstExerciseRepeat.size(); k++) {
                    lstExerciseAdd.add(lstExerciseRepeat.get(k));
                }
            }
            lstExerciseRepeat.clear();
            isReturn = true;
        } else if (exerciseObj.getRepsUnitText().equals("Reps") || exerciseObj.getRepsUnitText().equals("Seconds")) {
            exerciseObj.setHeaderIndex("" + p);
            for (int j = 1; j <= exerciseObj.getSetCount(); j++) {
                lstExerciseAdd.add(exerciseObj);
            }
            isReturn = true;
        } else {
            // For unknown units, the caller appends the exercise once, with its header index set.
            isReturn = false;
        }
        return isReturn;
    }
}
