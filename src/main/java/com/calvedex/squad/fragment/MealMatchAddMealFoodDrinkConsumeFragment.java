/*
 * Lets the user log one food or drink to a diary meal slot. onCreateView reads the arguments,
 * fills the name and quantity fields, and takes calories and macros from the first source present:
 * a scanned code looked up through getEdamamSearch, explicit CALORIE and macro doubles, or a JSON
 * item found by passedItem. showValues keeps the per-unit macros in fields, because the macros are
 * only displayed and saveMeal reads them back from there. saveMeal parses the edited calories and
 * quantity, picks the ids by SELECTEDTYPE, scales every nutrient by quantity and posts the record
 * with addSquadUserActualMeal; on success it loads the diary list for the same date.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.SearchEdamamModel;
import com.calvedex.squad.model.response.GetSquadUserActualMealListModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs one food or drink to a meal slot of the diary. It shows what the caller passed (the name
 * and the calories of the chosen plan meal, recipe, recent meal, search result or logged item),
 * lets the name, calories and quantity be changed, and saves the item for SELECTDATE and MEALTYPE;
 * EDITID marks an item that is already logged. A scanned code (DATASCAN) is first looked up in the
 * food search. After saving it goes back to the diary of that day.
 */
public class MealMatchAddMealFoodDrinkConsumeFragment extends Fragment {

    private EditText edtConsumeName, edtConsumeCalories, edtConsumeQuantity;
    private TextView txtConsumeMacros;
    /**
     * Taken from SELECTDATE and sent unchanged as DateAdded, DateTime and the request's Datetime;
     * it stays empty if the argument is missing.
     */
    private String selectDate = "";
    /**
     * Meal slot number from MEALTYPE, with 1 when the argument is absent.
     */
    private int mealType = 1;
    /**
     * Per-unit macros from the last showValues call. They stay 0 until a source supplies them, and
     * saveMeal multiplies them by quantity.
     */
    private double protein = 0, carb = 0, fat = 0;
    /**
     * Shows at most two decimals and no trailing zeros, so 2.0 shows as "2" and 1.256 as "1.26".
     */
    private final DecimalFormat df2 = new DecimalFormat("#.##");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mealmatch_consume, container, false);
        edtConsumeName = view.findViewById(R.id.edtConsumeName);
        edtConsumeCalories = view.findViewById(R.id.edtConsumeCalories);
        edtConsumeQuantity = view.findViewById(R.id.edtConsumeQuantity);
        txtConsumeMacros = view.findViewById(R.id.txtConsumeMacros);
        Button btnConsumeSave = view.findViewById(R.id.btnConsumeSave);
        btnConsumeSave.setOnClickListener(v -> saveMeal());

        // An empty fallback bundle makes every read below return its default instead of failing on
        // null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        selectDate = args.getString("SELECTDATE", "");
        mealType = args.getInt("MEALTYPE", 1);
        // MEALNAME wins over MEAL_NAME. If neither is present the name is empty, which lets the
        // JSON branch below fill it from MealName.
        String name = args.getString("MEALNAME", args.getString("MEAL_NAME", ""));
        edtConsumeName.setText(name);
        // QUANTITY defaults to 1, shown as "1".
        edtConsumeQuantity.setText(df2.format(args.getDouble("QUANTITY", 1)));
        // A scanned code takes priority over the other sources; the values then arrive later, from
        // the network callback.
        if (args.getString("DATASCAN") != null) {
            searchScannedFood(args.getString("DATASCAN"));
        } else if (args.get("CALORIE") instanceof Double) {
            // instanceof checks the stored type, so a CALORIE stored as an int falls through to
            // the JSON branch. Missing macro keys read as 0.0.
            showValues(args.getDouble("CALORIE"), args.getDouble("PROTEIN"), args.getDouble("CARBOHYDRATE"), args.getDouble("FAT"));
        } else {
            JsonObject data = passedItem(args);
            if (data != null) {
                // number tries the names in order, so TotalEnergy is preferred to Calories and
                // Calories to TotalCalories; any absent value becomes 0.
                showValues(number(data, "TotalEnergy", "Calories", "TotalCalories"), number(data, "Protein"),
                        number(data, "Carb", "Carbohydrates"), number(data, "Fat"));
                // The JSON MealName is used only when the arguments gave no name, and a JSON null
                // is skipped.
                if (name.equals("") && data.has("MealName") && !data.get("MealName").isJsonNull()) {
                    edtConsumeName.setText(data.get("MealName").getAsString());
                }
            }
        }
        return view;
    }

    /** The logged or chosen item the caller passed as JSON; for a plan, the session at SELECTEDPOSITION. */
    private JsonObject passedItem(Bundle args) {
        // Tries DATAINNER, then RECIPEADVANCEDATA, then DATA, and returns the item from the first
        // key that parses to a JSON object and yields one. A key that is missing, holds no object,
        // or has too short a session array is skipped.
        Gson gson = new Gson();
        for (String key : new String[]{"DATAINNER", "RECIPEADVANCEDATA", "DATA"}) {
            if (args.getString(key) == null) continue;
            JsonElement element = gson.fromJson(args.getString(key), JsonElement.class);
            if (element == null || !element.isJsonObject()) continue;
            JsonObject o = element.getAsJsonObject();
            if (o.has("SquadMealSessions") && o.get("SquadMealSessions").isJsonArray()) {
                // With three sessions, SELECTEDPOSITION 3 fails the size check (3 <= 3) and the
                // key is skipped, while position 2 picks the third session. A missing position
                // means the first session.
                int position = args.getInt("SELECTEDPOSITION", 0);
                if (o.getAsJsonArray("SquadMealSessions").size() <= position) continue;
                o = o.getAsJsonArray("SquadMealSessions").get(position).getAsJsonObject();
            }
            // A wrapper holding mealdetail is unwrapped, so the number lookups see the meal
            // record's own fields.
            if (o.has("mealdetail") && o.get("mealdetail").isJsonObject()) {
                o = o.getAsJsonObject("mealdetail");
            }
            // The fetched record of a logged item (DATAINNER) has no macros: its diary row (DATA) carries them.
            if (key.equals("DATAINNER") && args.getString("DATA") != null) {
                // Copies only the Protein, Carb and Fat values the row has, replacing any values
                // of the same name on the item.
                JsonObject row = gson.fromJson(args.getString("DATA"), JsonObject.class);
                for (String macro : new String[]{"Protein", "Carb", "Fat"}) {
                    if (row.has(macro)) o.add(macro, row.get(macro));
                }
            }
            return o;
        }
        // Null when no key yields an item; the caller then leaves calories and macros at their
        // defaults.
        return null;
    }

    /**
     * Returns the first named value that is a JSON number, or 0 if none is. With names TotalEnergy
     * and Calories and the object {"TotalEnergy": "x", "Calories": 250}, the string is skipped and
     * 250.0 is returned. A numeric string such as "250" is not counted.
     */
    private static double number(JsonObject o, String... names) {
        for (String name : names) {
            if (o.has(name) && o.get(name).isJsonPrimitive() && o.get(name).getAsJsonPrimitive().isNumber()) {
                return o.get(name).getAsDouble();
            }
        }
        return 0;
    }

    /**
     * Stores the per-unit macros for saveMeal. Calories go into the editable field and the macros
     * into read-only text, so protein 20, carb 0.25 and fat 1.5 show as "P: 20G   C: 0.25G   F:
     * 1.5G".
     */
    private void showValues(double calories, double protein, double carb, double fat) {
        this.protein = protein;
        this.carb = carb;
        this.fat = fat;
        edtConsumeCalories.setText(df2.format(calories));
        txtConsumeMacros.setText("P: " + df2.format(protein) + "G   C: " + df2.format(carb) + "G   F: " + df2.format(fat) + "G");
    }

    /** Looks the scanned code up in the food search and shows the first food found. */
    private void searchScannedFood(String code) {
        // Without a connection there is no lookup and only a toast is shown, so the fields keep
        // their defaults.
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            // The ids go out as the stored strings here, while saveMeal parses them to ints.
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            // The code is sent as plain search text, asking only for the first page of results.
            hashReq.put("SearchText", code);
            hashReq.put("PageNo", 1);
            hashReq.put("GetMeals", false);
            hashReq.put("GetIngredients", false);
            hashReq.put("EdamamNextPageUrl", "");
            new SessionServiceImpl(getActivity()).getEdamamSearch(hashReq).enqueue(new Callback<SearchEdamamModel>() {
                @Override
                public void onResponse(Call<SearchEdamamModel> call, Response<SearchEdamamModel> response) {
                    // The dialog is closed before the body is checked, so it closes on every
                    // reply.
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().getSuccess() && response.body().getMealList() != null
                            && response.body().getMealList().size() > 0) {
                        // Only the first result is used, even when the search returns several.
                        SearchEdamamModel.MealList food = response.body().getMealList().get(0);
                        edtConsumeName.setText(food.getMealName());
                        showValues(food.getTotalCalories(), food.getProtein(), food.getCarbohydrates(), food.getFat());
                    } else {
                        // The same alert covers a null body, an unsuccessful reply and an empty
                        // list.
                        Util.showDialog(getActivity(), "Alert", "No food found for this code.", false);
                    }
                }

                @Override
                public void onFailure(Call<SearchEdamamModel> call, Throwable t) {
                    // A network failure only closes the dialog; no message is shown and the fields
                    // stay as they were.
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Nothing is sent when either number fails to parse or there is no connection; the progress
     * dialog appears only once the record is built.
     */
    private void saveMeal() {
        double calories, quantity;
        try {
            // Both fields must parse as doubles; an empty field or text such as "1,5" throws
            // NumberFormatException and ends the save with a toast.
            calories = Double.parseDouble(edtConsumeCalories.getText().toString());
            quantity = Double.parseDouble(edtConsumeQuantity.getText().toString());
        } catch (NumberFormatException e) {
            Util.showToast(getActivity(), "Please Enter Values");
            return;
        }
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // The record type is an inner class, so it needs an outer model object to be created from.
        GetSquadUserActualMealListModel.SquadUserActualMealList meal = new GetSquadUserActualMealListModel().new SquadUserActualMealList();
        // An item already logged comes with its id as EDITID, or, for a quick edit, as MEALID.
        String selectedType = args.getString("SELECTEDTYPE", "");
        // Any SELECTEDTYPE ending in EDIT counts as an edit. The id comes from EDITID when that
        // key is present, otherwise from MEALID, which getInt reads as 0 if it too is missing.
        if (selectedType.endsWith("EDIT")) {
            meal.setId(args.containsKey("EDITID") ? args.getInt("EDITID") : args.getInt("MEALID"));
            JsonObject item = passedItem(args);
            if (item != null && item.has("MealId") && !item.get("MealId").isJsonNull()) {
                meal.setMealId(item.get("MealId").getAsInt());
            }
        } else if (selectedType.equals("RECENT_FREQUENT")) {
            // A recent or frequent item is an earlier diary entry: MEALID is that entry's own id, its MealId the recipe's.
            JsonObject item = passedItem(args);
            if (item != null && item.has("MealId") && !item.get("MealId").isJsonNull()) {
                meal.setMealId(item.get("MealId").getAsInt());
            }
        } else if (args.get("MEALID") instanceof Integer && !args.getBoolean("ISINGREDIENT")) {
            // For a new entry MEALID is taken as the meal id only when it is stored as an Integer
            // and ISINGREDIENT is false or absent.
            meal.setMealId(args.getInt("MEALID"));
        }
        // containsKey is used instead of a default, so a record with no INGREDIENTID leaves that
        // field unset.
        if (args.containsKey("INGREDIENTID")) {
            meal.setIngredientId(args.getInt("INGREDIENTID"));
        }
        meal.setMealName(edtConsumeName.getText().toString());
        // When ISEDMAMADD is true, the edited name is also stored as EdamamFoodName.
        if (args.getBoolean("ISEDMAMADD")) {
            meal.setEdamamFoodName(edtConsumeName.getText().toString());
        }
        if (args.getString("BRAND") != null) {
            meal.setBrand(args.getString("BRAND"));
        }
        // Calories and macros are per unit, so every total scales with quantity: 120 calories and
        // 4 g of protein at quantity 2.5 save 300 calories and 10 g.
        meal.setQuantity(quantity);
        meal.setCalories(calories * quantity);
        meal.setProtein(protein * quantity);
        meal.setCarb(carb * quantity);
        meal.setFat(fat * quantity);
        meal.setMealType(mealType);
        // Both date fields and the request's Datetime carry the same SELECTDATE string.
        meal.setDateAdded(selectDate);
        meal.setDateTime(selectDate);

        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        // The stored ids must be numeric strings; parseInt throws NumberFormatException on the
        // empty default.
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        hashReq.put("SquadUserActualMealModel", meal);
        hashReq.put("Datetime", selectDate);
        hashReq.put("MealOrder", 0);
        // The dialog is shown only after every check above has passed, so an early return never
        // leaves it open.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        new SessionServiceImpl(getActivity()).addSquadUserActualMeal(hashReq).enqueue(new Callback<GetSquadUserActualMealListModel>() {
            @Override
            public void onResponse(Call<GetSquadUserActualMealListModel> call, Response<GetSquadUserActualMealListModel> response) {
                progressDialog.dismiss();
                // On success the activity's cache for the diary list is cleared, then the list is
                // loaded for SELECTEDDATE with the same date that was saved.
                if (response.body() != null && response.body().getSuccess()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SELECTEDDATE", selectDate);
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new MealMatchListFragment());
                    ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList", bundle);
                } else if (response.body() != null) {
                    // An unsuccessful reply shows its error message; a null body shows nothing.
                    Util.showToast(getActivity(), String.valueOf(response.body().getErrorMessage()));
                }
            }

            @Override
            public void onFailure(Call<GetSquadUserActualMealListModel> call, Throwable t) {
                // A network failure only closes the dialog, leaving the entered values on screen
                // so the save can be tried again.
                progressDialog.dismiss();
            }
        });
    }
}
