/*
 * Loads a meal's details by mealId when the view is created, fills the form from them and keeps
 * the loaded object in meal. Save writes the form back into that same object and posts it whole.
 * The load and the save each show a progress dialog, which both the success and the failure
 * callbacks dismiss. Until a load succeeds, meal stays null and Save does nothing. After a
 * successful save, it opens the meal detail screen for the MealId the server returns.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.MealDetailsModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits a meal's recipe: its name, preparation time, serves and method (one step a line); the ingredients are
 * listed. Save sends the whole recipe back (with the planned meal's session when one is given, whose meal the member's
 * copy of a Squad meal then becomes) and shows the saved meal.
 * Arguments: mealId (String); the callers also hand on mealSessionId, FROMPAGE, MEALMATCHDATE, MEALTYPE,
 * CALENDERDATE, CLICKDATETYPE and Custom, which the meal's screens read.
 */
public class AddEditCustomNutritionMeal extends Fragment {

    private EditText edtMealName, edtPreparationTime, edtServes, edtMethod;
    private LinearLayout llIngredients;
    /**
     * The meal as loaded from the server. saveMeal edits it in place, so fields the form does not
     * edit, such as the ingredients, are sent back as they were loaded.
     */
    private MealDetailsModel.Ingredient.MealCustom meal;
    private SharedPreference sharedPreference;
    private ProgressDialog progressDialog;
    /**
     * Empty when no mealId argument is given; it is then sent as MealId as it stands.
     */
    private String mealId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_edit_custom_nutrition_meal, container, false);
        sharedPreference = new SharedPreference(getActivity());
        edtMealName = (EditText) view.findViewById(R.id.edtMealName);
        edtPreparationTime = (EditText) view.findViewById(R.id.edtPreparationTime);
        edtServes = (EditText) view.findViewById(R.id.edtServes);
        edtMethod = (EditText) view.findViewById(R.id.edtMethod);
        llIngredients = (LinearLayout) view.findViewById(R.id.llIngredients);
        RelativeLayout rlSave = (RelativeLayout) view.findViewById(R.id.rlSave);
        if (getArguments() != null && getArguments().getString("mealId") != null) {
            mealId = getArguments().getString("mealId");
        }
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMeal();
            }
        });
        getMealDetails();
        return view;
    }

    private void getMealDetails() {
        // With no connection the form stays empty and meal stays null, so Save does nothing.
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        HashMap<String, Object> hashReq = new HashMap<>();
        // User and session ids are stored as strings and sent as integers.
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        hashReq.put("MealId", mealId);
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        new SessionServiceImpl(getActivity()).getMealDetails(hashReq).enqueue(new Callback<MealDetailsModel>() {
            @Override
            public void onResponse(Call<MealDetailsModel> call, Response<MealDetailsModel> response) {
                progressDialog.dismiss();
                // The form is filled only when the fragment is still attached and the server
                // reports success with a meal; otherwise it stays empty.
                if (getActivity() != null && response.body() != null && response.body().getSuccess() && response.body().getMeal() != null) {
                    showMeal(response.body().getMeal());
                }
            }

            @Override
            public void onFailure(Call<MealDetailsModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    private void showMeal(MealDetailsModel.Ingredient.MealCustom meal) {
        this.meal = meal;
        MealDetailsModel.Ingredient.MealData mealData = meal.getMealData();
        edtMealName.setText(mealData.getMealName());
        edtPreparationTime.setText(mealData.getPreparationMinutes() == null ? "" : mealData.getPreparationMinutes().toString());
        // Serves is held as a number and shown without decimals through intValue, so 2.0 shows "2"
        // and 2.5 also shows "2".
        edtServes.setText(mealData.getServes() == null ? "" : String.valueOf(mealData.getServes().intValue()));
        StringBuilder method = new StringBuilder();
        if (meal.getInstructions() != null) {
            for (MealDetailsModel.Ingredient.Instruction instruction : meal.getInstructions()) {
                // Steps are joined with newlines, one per line, in list order; saveMeal splits on
                // the same newline to rebuild them.
                if (method.length() > 0) {
                    method.append("\n");
                }
                method.append(instruction.getInstructionText());
            }
        }
        edtMethod.setText(method.toString());
        // Cleared first so a repeated load does not duplicate ingredient rows.
        llIngredients.removeAllViews();
        if (meal.getIngredients() != null) {
            for (MealDetailsModel.Ingredient ingredient : meal.getIngredients()) {
                TextView txtIngredient = new TextView(getActivity());
                // An ingredient line is the quantity, unit and name joined by spaces, so 200, "g"
                // and "Rice" give "200 g Rice". With no quantity only the name shows, and a
                // quantity without a unit keeps both spaces.
                String quantity = ingredient.getQuantityMetric() == null ? "" : ingredient.getQuantityMetric() + " "
                        + (ingredient.getUnitMetric() == null ? "" : ingredient.getUnitMetric()) + " ";
                txtIngredient.setText(quantity + ingredient.getIngredientName());
                llIngredients.addView(txtIngredient);
            }
        }
    }

    private void saveMeal() {
        // meal is null until getMealDetails has shown a meal, so a tap before that is ignored.
        if (meal == null) {
            return;
        }
        if (edtMealName.getText().toString().trim().equals("")) {
            Util.showToast(getActivity(), "Please Enter Name");
            return;
        }
        // A time of exactly "0" is rejected along with an empty one.
        if (edtPreparationTime.getText().toString().trim().equals("") || edtPreparationTime.getText().toString().trim().equals("0")) {
            Util.showToast(getActivity(), "Please Enter Preparation Time");
            return;
        }
        MealDetailsModel.Ingredient.MealData mealData = meal.getMealData();
        mealData.setMealName(edtMealName.getText().toString().trim());
        mealData.setPreparationMinutes(Integer.parseInt(edtPreparationTime.getText().toString().trim()));
        // An empty Serves field leaves the loaded value in place.
        if (!edtServes.getText().toString().trim().equals("")) {
            mealData.setServes(Double.parseDouble(edtServes.getText().toString().trim()));
        }
        List<MealDetailsModel.Ingredient.Instruction> instructions = new ArrayList<>();
        // The method text is rebuilt into instructions, one per non-blank line, numbered from 1 by
        // position among the kept lines. For example, "Boil", an empty line and "Serve" give 1
        // Boil and 2 Serve.
        for (String line : edtMethod.getText().toString().split("\n")) {
            if (!line.trim().equals("")) {
                // Instruction is an inner class of Ingredient, which is inner to MealDetailsModel,
                // so outer instances are created just to construct it.
                MealDetailsModel.Ingredient.Instruction instruction = new MealDetailsModel().new Ingredient().new Instruction();
                instruction.setInstructionNo(instructions.size() + 1);
                instruction.setInstructionText(line.trim());
                instructions.add(instruction);
            }
        }
        meal.setInstructions(instructions);
        // The connection is checked after the form is copied into meal, so the edits stay there
        // even when the send is refused.
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("MealDetails", meal);
        // MealSessionId is sent only when the caller passed mealSessionId; containsKey is needed
        // because getInt would otherwise give 0.
        if (getArguments() != null && getArguments().containsKey("mealSessionId")) {
            hashReq.put("MealSessionId", getArguments().getInt("mealSessionId"));
        }
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        new SessionServiceImpl(getActivity()).addUpdateMealRecipe(hashReq).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                // The Success field decides the outcome; on success, the saved meal's id comes
                // from MealId in the same response.
                if (getActivity() != null && response.body() != null && response.body().get("Success").getAsBoolean()) {
                    Util.showToast(getActivity(), "Successfully saved");
                    // The detail screen opens with the returned id and FROMPAGE set to
                    // EDITRECIPEPAGE. Its cached instance is cleared first, then a new one is
                    // loaded.
                    Bundle bundle = new Bundle();
                    bundle.putString("mealId", response.body().get("MealId").getAsString());
                    bundle.putString("squadDailyMealDate", "");
                    bundle.putString("Custom", "false");
                    bundle.putString("FROMPAGE", "EDITRECIPEPAGE");
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new SquadDailyMealDetailFragment());
                    ((MainActivity) getActivity()).loadFragment(new SquadDailyMealDetailFragment(), "SquadDailyMealDetail", bundle);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed call only closes the progress dialog; the form and meal keep the
                // member's edits.
                progressDialog.dismiss();
            }
        });
    }
}
