/*
 * Shows one numbered question per row, each with a field for a count, and keeps the entered counts
 * by row position in hmArr. When an answer is committed, by the Done action or by the field losing
 * focus, the counts are turned into a weighted score. The fragment passed in then gets one save
 * record per answered row through setArrRaheModel and the total through funCalculteScore. Saved
 * answers given to the constructor are turned back into counts when their rows are first bound, by
 * dividing each stored value by its question's weight.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.fragment.RaheQuestionFragment;
import com.calvedex.squad.model.GetCohenModel;
import com.calvedex.squad.model.TempModelRaheSave;
import com.calvedex.squad.util.SharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RaheQuestionAdapter extends RecyclerView.Adapter<RaheQuestionAdapter.MyViewHolder> {
    /**
     * Saved answers; may be null, in which case no row is restored.
     */
    List<GetCohenModel.RahePerceivedStressAnswerList> lstResponseData;
    // Weight of each question; a stored answer value is the entered count times this weight.
    private int[] valArr = {100, 73, 65, 63, 63, 53, 50, 47, 45, 45, 44, 40, 39, 39, 39, 38, 37, 36, 35, 31, 30, 29, 29, 29, 29, 28, 26, 26, 25, 24, 23, 20, 20, 20, 19, 19, 18, 17, 16, 15, 13, 12, 11};
    private Context context;
    private String[] arrQuestion;
    RaheQuestionFragment parentFragment;
    /**
     * Positions already restored from the saved answers, so a row whose answer the user later
     * cleared is not filled again when it is rebound.
     */
    private ArrayList<Integer> arrTrack = new ArrayList<>();
    /**
     * Current count per zero-based row position; the score and the save records are built from
     * this map alone.
     */
    private HashMap<Integer, Integer> hmArr = new HashMap<>();
    /**
     * Master ids of the saved answers, in the same order as lstResponseData, so an index found
     * here reads the matching answer.
     */
    private ArrayList<Integer> arrSelectedId = new ArrayList<>();

    public RaheQuestionAdapter(String[] arrQuestion, Context context, List<GetCohenModel.RahePerceivedStressAnswerList> lstResponseData, RaheQuestionFragment parentFragment) {
        this.arrQuestion = arrQuestion;
        this.context = context;
        this.parentFragment = parentFragment;
        this.lstResponseData = lstResponseData;
        if (lstResponseData != null) {
            for (int x = 0; x < lstResponseData.size(); x++) {
                arrSelectedId.add(lstResponseData.get(x).getQuestionnaireRahePerceivedStressMasterId());
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_rahe, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.txtQuestion.setText(position + 1 + " . " + arrQuestion[position]);
        // Restores a saved answer once, only for rows whose one-based number appears among the saved
        // master ids.
        if (hmArr.containsKey(position)) {
            holder.edtVal.setText("" + hmArr.get(position));
        } else if (lstResponseData != null && arrSelectedId.contains(position + 1) && !arrTrack.contains(position)) {
            arrTrack.add(position);
            int index = arrSelectedId.indexOf(position + 1);
            // The master id found here equals position + 1, so the weight is valArr[position]; row
            // 0 with a stored value of 200 gives 200 / 100 = 2, and integer division drops any
            // remainder.
            int weightAge = valArr[lstResponseData.get(index).getQuestionnaireRahePerceivedStressMasterId() - 1];
            int value = lstResponseData.get(index).getValue();
            int unit = value / weightAge;

            holder.edtVal.setText("" + unit);
            hmArr.put(position, unit);

            // Pushes the restored count into the score and the save records at once, without
            // waiting for the user to commit the field.
            funCalculate(position, Integer.parseInt(holder.edtVal.getText().toString()));
        } else {
            // Holders are reused, so without clearing, a recycled field would show another row's
            // count.
            holder.edtVal.setText("");
        }
        holder.edtVal.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // An empty field withdraws the answer, removing its count from hmArr, the
                    // score and the records to save.
                    if (!holder.edtVal.getText().toString().equals("")) {
                        hmArr.put(position, Integer.parseInt(holder.edtVal.getText().toString()));
                        funCalculate(position, Integer.parseInt(holder.edtVal.getText().toString()));
                        parentFragment.nestedScroll.setNestedScrollingEnabled(false);
                    } else {
                        hmArr.remove(position);
                        parentFragment.removeArrRaheModel(position + 1);
                        funCalculate(position, 0);
                    }
                    // Returning false leaves the Done action to the default handling as well.
                    return false;
                }
                return false;
            }
        });

        // Losing focus commits the field the same way as the Done action, so an answer counts even
        // when the user just moves elsewhere.
        holder.edtVal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (!holder.edtVal.getText().toString().equals("")) {
                        hmArr.put(position, Integer.parseInt(holder.edtVal.getText().toString()));
                        funCalculate(position, Integer.parseInt(holder.edtVal.getText().toString()));
                        parentFragment.nestedScroll.setNestedScrollingEnabled(false);
                    } else {
                        hmArr.remove(position);
                        parentFragment.removeArrRaheModel(position + 1);
                        funCalculate(position, 0);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Each row position also indexes valArr, which holds 43 weights, so at most 43 questions
        // can be shown.
        return arrQuestion.length;
    }

    /**
     * The sum and the records come only from hmArr, so callers update the map first; e.g. {0: 2,
     * 5: 1} gives 100*2 + 53*1 = 253, with records for ids 1 and 6 valued 200 and 53.
     */
    private void funCalculate(int pos, int val) {
        int sum = 0;
        Log.e("print hm size", hmArr.size() + "?");
        for (int key : hmArr.keySet()) {
            int arrVal = valArr[key];
            int cal = arrVal * hmArr.get(key);
            sum = sum + cal;
            TempModelRaheSave tempModelRaheSave = new TempModelRaheSave();
            tempModelRaheSave.setQuestionnaireAttemptId(parentFragment.attemptId);
            // Master ids are one-based, so the record of row position key gets id key + 1.
            tempModelRaheSave.setQuestionnaireRahePerceivedStressMasterId(key + 1);
            tempModelRaheSave.setValue(cal);
            // The user id is read from shared preferences under "UserID" and must be numeric text
            // for parseInt to succeed.
            tempModelRaheSave.setUserId(Integer.parseInt(new SharedPreference(context).read("UserID", "")));
            parentFragment.setArrRaheModel(tempModelRaheSave);
            Log.e("Key Value", key + "---" + hmArr.get(key) + "***" + cal);
        }
        // An empty map reports a score of 0.
        parentFragment.funCalculteScore(sum);
    }


    /**
     * Holds the question label and the count field of one row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestion;
        EditText edtVal;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtQuestion = (TextView) itemView.findViewById(R.id.txtQuestion);
            edtVal = (EditText) itemView.findViewById(R.id.edtVal);
        }
    }

}
