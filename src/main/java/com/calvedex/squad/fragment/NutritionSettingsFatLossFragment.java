/*
 * Offers five weight-loss ranges for a fat-loss goal and saves the goal and the chosen range
 * together with a single tap. onCreateView reads the goal name, its program id, the earlier range
 * and the current program from the arguments. It then builds one row per range, and tapping a row
 * calls saveSquadProgram with that row's 1-based value. A successful save goes on to the dietary
 * preferences. Previous returns to the goal page with no arguments.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.GetSquadCurrentProgram;
import com.calvedex.squad.model.response.SaveSquadProgram;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fat-loss goals' own page of the nutrition setup: how much weight to lose. Picking a range saves the goal
 * (SELECTEDVALUE) with it and goes on to the dietary preferences.
 * Arguments: SELECTEDOPTION (the goal's name), SELECTEDVALUE (its program id), CURRENTPROGRAMMODEL (the user's
 * current program as JSON), WEIGHTLOSS (the range saved before, when any).
 */
public class NutritionSettingsFatLossFragment extends Fragment {

    /**
     * Row order fixes the saved value: index i is sent as i + 1, so "0-2kg" is 1 and "20+kg" is 5.
     */
    private static final String[] RANGES = {"0-2kg", "3-5kg", "5-10kg", "10-15kg", "20+kg"};

    /**
     * The program id from SELECTEDVALUE, or 0 when that argument is missing, since getInt defaults
     * to 0.
     */
    private int selectedValue;
    /**
     * Null when no CURRENTPROGRAMMODEL was passed, and then the two program flags are not sent.
     */
    private GetSquadCurrentProgram currentProgram;
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nutrition_settings_fat_loss, container, false);
        TextView txtSelectedOption = (TextView) view.findViewById(R.id.txtSelectedOption);
        LinearLayout llWeightLoss = (LinearLayout) view.findViewById(R.id.llWeightLoss);
        ImageView imgPrevious = (ImageView) view.findViewById(R.id.imgPrevious);
        // -1 ticks no row, and it is also the value used when WEIGHTLOSS is missing.
        int weightLoss = -1;
        Bundle args = getArguments();
        if (args != null) {
            txtSelectedOption.setText(args.getString("SELECTEDOPTION", ""));
            selectedValue = args.getInt("SELECTEDVALUE");
            weightLoss = args.getInt("WEIGHTLOSS", -1);
            if (args.getString("CURRENTPROGRAMMODEL") != null) {
                // Parsed with Gson from the JSON string argument into the current program.
                currentProgram = new Gson().fromJson(args.getString("CURRENTPROGRAMMODEL"), GetSquadCurrentProgram.class);
            }
        }
        for (int i = 0; i < RANGES.length; i++) {
            // Captured per row so that each listener sends its own value.
            final int value = i + 1;
            TextView txtRange = (TextView) inflater.inflate(R.layout.row_nutrition_option, llWeightLoss, false);
            txtRange.setText(RANGES[i]);
            // The earlier range is shown ticked, so WEIGHTLOSS 3 ticks "5-10kg".
            txtRange.setSelected(value == weightLoss);
            txtRange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap saves at once, because this page has no separate Next button.
                    saveSquadProgram(value);
                }
            });
            llWeightLoss.addView(txtRange);
        }
        // Goes back to a new goal page with null arguments.
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new NutritionSettingsPageOneGoalFragment(), "NutritionSettingsPageOneGoal", null);
            }
        });
        return view;
    }

    private void saveSquadProgram(int weightLossRange) {
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        // The user id is sent as the stored string.
        hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
        hashMap.put("ProgramId", selectedValue);
        // Carries over IsPersonalised and the muscle-holding flag from the current program. Both
        // are left out when the program or its SquadProgram is missing.
        if (currentProgram != null && currentProgram.getSquadProgram() != null) {
            hashMap.put("IsPersonalised", currentProgram.getSquadProgram().getIsPersonalised());
            hashMap.put("DifficultyHoldingMuscle", currentProgram.getSquadProgram().getIsDiffToHoldMuscle());
        }
        hashMap.put("WeightLossRange", weightLossRange);
        // NeedToUpdate is always true from this page.
        hashMap.put("NeedToUpdate", true);
        // Closed by whichever callback runs.
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        new SessionServiceImpl(getActivity()).saveSquadProgram(hashMap).enqueue(new Callback<SaveSquadProgram>() {
            @Override
            public void onResponse(Call<SaveSquadProgram> call, Response<SaveSquadProgram> response) {
                progressDialog.dismiss();
                // An unsuccessful save stays on this page with no message, and the rows are left
                // unchanged.
                if (getActivity() != null && response.body() != null && response.body().getSuccess()) {
                    ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment(), "NutritionDieteryPref", null);
                }
            }

            @Override
            public void onFailure(Call<SaveSquadProgram> call, Throwable t) {
                // A failure only closes the dialog, so another row can be tapped to try again.
                progressDialog.dismiss();
            }
        });
    }
}
