package com.calvedex.squad.fragment;

import android.support.v4.app.Fragment;
import com.calvedex.squad.model.SessionOverViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoPlayerFragment extends Fragment {

    private ArrayList<SessionOverViewModel.Exercise> lstData = null;
    private HashMap<Integer, ArrayList<Integer>> hmRank = new HashMap<>();

    /**
     * Expands each exercise's circuits into one entry per set (and per side for each-side
     * units), groups supersets, and stores the resulting ranks per exercise in hmRank.
     */
    private void modifyJsonData(ArrayList<SessionOverViewModel.Exercise> lstData) {


        for (int indexExe = 0; indexExe < lstData.size(); indexExe++) {
            List<SessionOverViewModel.Circuit> ops = new ArrayList<>();
            List<SessionOverViewModel.Circuit> circutAdd = new ArrayList<>();
            // 97 is 'a'. Each circuit, superset member or not, advances the letter once, so labels
            // run "a. ", "b. ", ... in source order, and `alphabet + ". "` concatenates the char
            // itself.
            char alphabet = 97;
            int indexSB = 0;
            ArrayList<Integer> arrRank = new ArrayList<>();
            if (lstData.get(indexExe).getCircuitExercises() != null) {
                for (SessionOverViewModel.Circuit eachCircuit : lstData.get(indexExe).getCircuitExercises()) {
                    if (eachCircuit.getIsSuperSet() >= 1) {
                        if (eachCircuit.getSuperSetPosition() == -1) {
                            if (eachCircuit.getRepsUnitText().equals("Reps Each Side") || eachCircuit.getRepsUnitText().equals("Seconds Each Side") || eachCircuit.getRepsUnitText().equals("Sec Each Side")) {
                                modifyRepsEachSide(eachCircuit, circutAdd, alphabet + ". ");
                            } else {
                                eachCircuit.setIndex(alphabet + ". ");
                                checkMinute(eachCircuit);
                                circutAdd.add(eachCircuit);
                            }
                        } else if (eachCircuit.getSuperSetPosition() == 0) {
                            if (eachCircuit.getRepsUnitText().equals("Reps Each Side") || eachCircuit.getRepsUnitText().equals("Seconds Each Side") || eachCircuit.getRepsUnitText().equals("Sec Each Side")) {
                                modifyRepsEachSide(eachCircuit, circutAdd, alphabet + ". ");
                            } else {
                                eachCircuit.setIndex(alphabet + ". ");
                                checkMinute(eachCircuit);
                                circutAdd.add(eachCircuit);
                            }
                        } else if (eachCircuit.getSuperSetPosition() == 1) {
                            if (eachCircuit.getRepsUnitText().equals("Reps Each Side") || eachCircuit.getRepsUnitText().equals("Seconds Each Side") || eachCircuit.getRepsUnitText().equals("Sec Each Side")) {
                                modifyRepsEachSide(eachCircuit, circutAdd, alphabet + ". ");
                            } else {
                                eachCircuit.setIndex(alphabet + ". ");
                                checkMinute(eachCircuit);
                                circutAdd.add(eachCircuit);
                            }

                            // last superset entry: emit the collected group once per set
                            for (int i = 1; i <= eachCircuit.getSetCount(); i++) {
                                indexSB++;
                                for (int j = 0; j < circutAdd.size(); j++) {
                                    // On the final set's last member the clone gets group "e"; on
                                    // the first set's first member a clone gets "f". Every other
                                    // slot adds the shared circuit object itself tagged "m", so
                                    // the same instance appears once per set and its group is
                                    // whatever was written last.
                                    if (i == eachCircuit.getSetCount() && j == circutAdd.size() - 1) {

                                        SessionOverViewModel.Circuit cir1 = null;
                                        try {
                                            // The clone is taken so that setting "e" or "f" does
                                            // not change the "m" tag that repeated references to
                                            // the same object carry. If cloning throws, cir1 stays
                                            // null and the next line throws a
                                            // NullPointerException.
                                            cir1 = (SessionOverViewModel.Circuit) circutAdd.get(j).clone();
                                        } catch (CloneNotSupportedException e) {
                                            e.printStackTrace();
                                        }
                                        cir1.setGroup("e");
                                        ops.add(cir1);
                                        arrRank.add(indexSB);

                                    } else {
                                        if (i == 1 && j == 0) {

                                            SessionOverViewModel.Circuit cir1 = null;
                                            try {
                                                cir1 = (SessionOverViewModel.Circuit) circutAdd.get(j).clone();
                                            } catch (CloneNotSupportedException e) {
                                                e.printStackTrace();
                                            }

                                            cir1.setGroup("f");
                                            ops.add(cir1);
                                            arrRank.add(indexSB);

                                        } else {
                                            circutAdd.get(j).setGroup("m");
                                            ops.add(circutAdd.get(j));
                                            arrRank.add(indexSB);

                                        }

                                    }
                                }
                            }
                            // Clearing here starts the next superset group empty; members at
                            // position -1 or 0 only accumulate and produce no entries until a
                            // position-1 circuit arrives.
                            circutAdd.clear();

                        }
                    } else {
                        if (eachCircuit.getRepsUnitText().equals("Reps Each Side")) {


                            ArrayList<SessionOverViewModel.Circuit> arrDup = new ArrayList<>();


                            // This is the same object, not a copy, so renaming it to "Reps side 1"
                            // also changes the original circuit. The clone below therefore starts
                            // from the renamed text and is immediately overwritten.
                            SessionOverViewModel.Circuit cir = eachCircuit;


                            cir.setRepsUnitText("Reps side 1");
                            cir.setIndex(alphabet + ". ");
                            ops.add(cir);
                            arrDup.add(cir);
                            if (eachCircuit.getSetCount() == 1) {
                                arrRank.add(indexSB);

                            }

                            SessionOverViewModel.Circuit cir1 = null;
                            try {
                                cir1 = (SessionOverViewModel.Circuit) eachCircuit.clone();
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }


                            cir1.setRepsUnitText("Reps side 2");
                            cir1.setIndex(alphabet + ". ");
                            ops.add(cir1);
                            if (eachCircuit.getSetCount() == 1) {
                                arrRank.add(indexSB);

                            }
                            arrDup.add(cir1);
                            // The sides are added once above and set count minus one more times
                            // here, both sides per set. For 3 sets ops gets 6 entries and arrRank
                            // gets 0 and 1. Those are loop indices, not indexSB. With a single set
                            // arrRank instead gets indexSB twice.
                            for (int i = 0; i < eachCircuit.getSetCount() - 1; i++) {


                                arrRank.add(i);
                                for (int j = 0; j < arrDup.size(); j++) {
                                    ops.add(arrDup.get(j));
                                }
                            }
                        } else if (!eachCircuit.getRepsUnitText().equals("Seconds Each Side") && !eachCircuit.getRepsUnitText().equals("Sec Each Side")) {
                            checkMinute(eachCircuit);
                            // Non-superset circuits that are not each-side add the same object
                            // once per set, ranked 0, 1, 2, ... per set.
                            for (int i = 0; i < eachCircuit.getSetCount(); i++) {

                                arrRank.add(i);
                                eachCircuit.setIndex(alphabet + ". ");
                                ops.add(eachCircuit);
                            }
                        } else {

                            ArrayList<SessionOverViewModel.Circuit> arrDup = new ArrayList<>();


                            SessionOverViewModel.Circuit cir = eachCircuit;


                            cir.setRepsUnitText("Secs side 1");
                            cir.setIndex(alphabet + ". ");
                            if (eachCircuit.getSetCount() == 1) {
                                arrRank.add(indexSB);

                            }
                            ops.add(cir);
                            arrDup.add(cir);

                            SessionOverViewModel.Circuit cir1 = null;
                            try {
                                cir1 = (SessionOverViewModel.Circuit) eachCircuit.clone();
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }


                            cir1.setRepsUnitText("Secs side 2");
                            cir1.setIndex(alphabet + ". ");
                            ops.add(cir1);

                            if (eachCircuit.getSetCount() == 1) {
                                arrRank.add(indexSB);

                            }
                            arrDup.add(cir1);
                            for (int i = 0; i < eachCircuit.getSetCount() - 1; i++) {


                                arrRank.add(i);

                                for (int j = 0; j < arrDup.size(); j++) {
                                    ops.add(arrDup.get(j));
                                }
                            }
                        }
                    }
                    alphabet++;
                }
            }
            // A single rank entry is replaced with 1, so a lone-rank exercise always ends up
            // ranked 1 whatever value was stored.
            if (arrRank.size() == 1) {

                arrRank.remove(0);
                arrRank.add(1);
            }

            // Ranks are keyed by position in lstData. Calling this again on a different list
            // overwrites keys by index.
            hmRank.put(indexExe, arrRank);
            // The expanded list replaces the original circuits. Running this twice on the same
            // data would expand an already expanded list.
            lstData.get(indexExe).setCircuitExercises(ops);
            for (int i = 0; i < ops.size(); i++) {
            }
        }

    }

    /**
     * This converts a minute goal to seconds in place, for example "2" becomes "120". The unit
     * text is left unchanged, so calling it twice on the same circuit multiplies by 60 again. A
     * goal that is not an integer is left as is, and the exception is only printed.
     */
    private void checkMinute(SessionOverViewModel.Circuit eachCircuit) {
        if (eachCircuit.getRepsUnitText().equalsIgnoreCase("Minutes") || eachCircuit.getRepsUnitText().equalsIgnoreCase("Min")) {
            try {
                eachCircuit.setRepGoal(Integer.parseInt(eachCircuit.getRepGoal()) * 60 + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


}
