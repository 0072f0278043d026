/*
 * Lets the user create or edit one ingredient's nutrition values per 100 g/ml, its unit, its
 * category and its dietary flags, then sends the record to the server. onCreateView reads the
 * arguments that choose the mode and the return page, wires the fields, step buttons and
 * navigation, and starts a chain of loads. Edit modes fetch the stored ingredient first. Every
 * mode then fetches units and then categories, and only the category response fills the spinners
 * and, in edit mode, the form. Saving validates the form, asks for confirmation, builds an
 * IngredientDetail that keeps the loaded record's extra fields, and posts it. After saving,
 * cancelling or going back, MainActivity.loadFragment swaps in the page chosen by FROMPAGE or
 * addEditStatus.
 */
package com.calvedex.squad.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.MyPlanDataModel;
import com.calvedex.squad.model.response.GetIngredientCategoryListModel;
import com.calvedex.squad.model.response.GetIngredientDetailsModel;
import com.calvedex.squad.model.response.GetIngredientUnitModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form views and the data loaded from the server. The three global* fields are written
 * by the load callbacks and read again when Save is confirmed, so they must survive from one
 * request to the next.
 */
public class NourishMyIngredientAddEditFragment extends Fragment {

    /**
     * The four gram fields hold per-100 amounts as text. Every reader parses them with
     * Double.parseDouble and treats text that will not parse as 0.
     */
    EditText edtIngredientName, edtProteinGrams, edtFatGrams, edtCarbsGrams, edtAlcoholGrams;
    /**
     * Each checkbox maps to one boolean on IngredientDetail, both when loading and when saving.
     * Some names differ from their setters: chkDiaryFree goes with DairyFree, chkPescatarin with
     * Pescatarian, chkVageterian with Vegetarian and chkVageterianVegan with Vegan.
     */
    CheckBox chkGlutenFree, chkDiaryFree, chkNoRedMeat, chkPescatarin, chkVageterian, chkNoSeaFood, chkFodmap,
            chkPaleo, chkNoEggs, chkNoNuts, chkNoLegumes, chkVageterianVegan, chkNoChicken;
    /**
     * Each decrease or increase button changes its gram field by 0.01 per tap. rlSave starts the
     * save checks and rlCancel runs the return navigation.
     */
    RelativeLayout rlProteinDecrease, rlProteinIncrease, rlFatDecrease, rlFatIncrease, rlCarbsDecrease,
            rlCarbsIncrease, rlAlcoholDecrease, rlAlcoholIncrease, rlSave, rlCancel;
    /**
     * Both spinners show a placeholder at position 0, so spinner position p stands for entry p - 1
     * in the loaded unit or category list.
     */
    Spinner spCategory, spUnit;
    SharedPreference sharedPreference;
    SessionServiceImpl sessionService;
    /**
     * Shared by the three loads and the save. Each request stores a new dialog here, and its
     * callback dismisses whichever dialog the field holds at that moment.
     */
    ProgressDialog progressDialog;
    /**
     * Set only by a successful unit response. Save needs it to turn the unit spinner position back
     * into unit names.
     */
    GetIngredientUnitModel globalIngredientUnitList;
    /**
     * Stays null in the add modes. In edit modes it is the record from the server, used to prefill
     * the form and to carry its hidden fields into the saved copy.
     */
    GetIngredientDetailsModel.IngredientDetail globalIngredientDetail;
    /**
     * The same response object whose names fill spCategory, so spinner positions map straight onto
     * its list.
     */
    GetIngredientCategoryListModel globalGetIngredientCategoryListModel;
    /**
     * Sent only by getIngredientDetails. It comes from INGREDIENTID and stays 0 when that argument
     * is absent.
     */
    int ingredientId = 0;
    /**
     * Expected to be SQUADADD, SQUADEDIT, MYADD or MYEDIT, which decides whether the ingredient is
     * loaded first. Any other value, including the empty default, starts no load and gives Cancel
     * and a successful save no page to move to.
     */
    String addEditStatus = "";
    /**
     * MEALMATCH here takes priority over addEditStatus for the cancel, back-key and after-save
     * routes. In the toolbar back handler, AECNM is checked before it.
     */
    String FROMPAGE = "";
    /**
     * Date text handed back to the meal match screens, as WEEKDATE or as SELECTDATE.
     */
    String MEALMATCHDATE = "";
    /**
     * Decoded from the DATA argument JSON. The back key and the toolbar back button encode it
     * again, so the meal match screen receives it back.
     */
    MyPlanDataModel globalMyPlanDataModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Finds the views, reads the arguments, attaches every listener and then starts the server
     * loads. The listeners read FROMPAGE, addEditStatus and the loaded data only when they fire,
     * so attaching them before those values exist has no effect on what they later do.
     */
    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myingredientaddedit, null);
        // Runs before the arguments are read. The toolbar click handlers look at FROMPAGE and
        // addEditStatus only when tapped, and by then both are set.
        funToolBar();
        chkGlutenFree = view.findViewById(R.id.chkGlutenFree);
        chkDiaryFree = view.findViewById(R.id.chkDiaryFree);
        chkNoRedMeat = view.findViewById(R.id.chkNoRedMeat);
        chkPescatarin = view.findViewById(R.id.chkPescatarin);
        chkVageterian = view.findViewById(R.id.chkVageterian);
        chkNoSeaFood = view.findViewById(R.id.chkNoSeaFood);
        chkFodmap = view.findViewById(R.id.chkFodmap);
        chkPaleo = view.findViewById(R.id.chkPaleo);
        chkNoEggs = view.findViewById(R.id.chkNoEggs);
        chkNoNuts = view.findViewById(R.id.chkNoNuts);
        chkNoLegumes = view.findViewById(R.id.chkNoLegumes);
        chkVageterianVegan = view.findViewById(R.id.chkVageterianVegan);
        chkNoChicken = view.findViewById(R.id.chkNoChicken);
        edtIngredientName = view.findViewById(R.id.edtIngredientName);
        edtProteinGrams = view.findViewById(R.id.edtProteinGrams);
        edtFatGrams = view.findViewById(R.id.edtFatGrams);
        edtCarbsGrams = view.findViewById(R.id.edtCarbsGrams);
        edtAlcoholGrams = view.findViewById(R.id.edtAlcoholGrams);
        spUnit = view.findViewById(R.id.spUnit);
        spCategory = view.findViewById(R.id.spCategory);
        rlProteinDecrease = view.findViewById(R.id.rlProteinDecrease);
        rlProteinIncrease = view.findViewById(R.id.rlProteinIncrease);
        rlFatDecrease = view.findViewById(R.id.rlFatDecrease);
        rlFatIncrease = view.findViewById(R.id.rlFatIncrease);
        rlCarbsDecrease = view.findViewById(R.id.rlCarbsDecrease);
        rlCarbsIncrease = view.findViewById(R.id.rlCarbsIncrease);
        rlAlcoholDecrease = view.findViewById(R.id.rlAlcoholDecrease);
        rlAlcoholIncrease = view.findViewById(R.id.rlAlcoholIncrease);
        rlSave = view.findViewById(R.id.rlSave);
        rlCancel = view.findViewById(R.id.rlCancel);
        sessionService = new SessionServiceImpl(getActivity());
        // Supplies the user id and session id for every request, and the unitp value that picks
        // the metric or imperial unit names.
        sharedPreference = new SharedPreference(getActivity());

        // Each key is optional. A missing key leaves the field's default: 0 for the id, empty text
        // for the strings, null for the plan data.
        if (getArguments() != null) {
            if (getArguments().containsKey("INGREDIENTID")) {
                ingredientId = getArguments().getInt("INGREDIENTID");
            }
            if (getArguments().containsKey("ADDEDITSTATUS")) {
                addEditStatus = getArguments().getString("ADDEDITSTATUS");
            }
            if (getArguments().containsKey("FROMPAGE")) {
                FROMPAGE = getArguments().getString("FROMPAGE");
            }
            if (getArguments().containsKey("MEALMATCHDATE")) {
                MEALMATCHDATE = getArguments().getString("MEALMATCHDATE");
            }

            // DATA is JSON text for a MyPlanDataModel. It is kept only so it can be handed back
            // when leaving for the meal match screen.
            if (getArguments().containsKey("DATA")) {
                Gson gson = new Gson();
                globalMyPlanDataModel = gson.fromJson(getArguments().getString("DATA"), MyPlanDataModel.class);
            }
        }

        // Starting values for the add modes; in edit modes the category response overwrites them.
        // Because the fields start filled, Save's empty-field checks only trigger if the user
        // clears a field.
        edtProteinGrams.setText("0.00");
        edtFatGrams.setText("0.00");
        edtCarbsGrams.setText("0.00");
        edtAlcoholGrams.setText("0.00");

        // The listener runs when the field gains focus and when it loses it, because hasFocus is
        // not checked, so either move can raise the warning. All four values are re-read and any
        // that will not parse count as 0 in the sum. Example: 40 + 30 + 25 + 10 = 105 warns, even
        // though each value is under 100.
        edtProteinGrams.setOnFocusChangeListener((v, hasFocus) -> {

            double proteinval = 0, fatval = 0, carbsval = 0, alchoholval = 0;
            try {
                proteinval = Double.parseDouble(edtProteinGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                fatval = Double.parseDouble(edtFatGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                carbsval = Double.parseDouble(edtCarbsGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                alchoholval = Double.parseDouble(edtAlcoholGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                // This field and the sum are both checked against a strict limit of > 100, so a
                // total of exactly 100 does not warn. The first parse is repeated here, so an
                // unparsable value in this field skips the warning entirely.
                if (Double.parseDouble(edtProteinGrams.getText().toString()) > 100 || ((proteinval + fatval + carbsval + alchoholval) > 100)) {
                    Util.showDialog(getActivity(), "Warning!", "Please check your ingredient totals per 100g/ml. They should always less or equal 100", false);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        });

        // The same check as for protein, but the single-field test is on fat. As there, text in
        // this field that will not parse throws in the final test and skips the warning, even if
        // the other three already sum above 100.
        edtFatGrams.setOnFocusChangeListener((v, hasFocus) -> {

            double proteinval = 0, fatval = 0, carbsval = 0, alchoholval = 0;
            try {
                proteinval = Double.parseDouble(edtProteinGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                fatval = Double.parseDouble(edtFatGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                carbsval = Double.parseDouble(edtCarbsGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                alchoholval = Double.parseDouble(edtAlcoholGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                // Fat above 100, or a four-field total above 100, shows the warning. The save
                // itself is not blocked here.
                if (Double.parseDouble(edtFatGrams.getText().toString()) > 100 || ((proteinval + fatval + carbsval + alchoholval) > 100)) {
                    Util.showDialog(getActivity(), "Warning!", "Please check your ingredient totals per 100g/ml. They should always less or equal 100", false);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });

        // The same check again, with carbs as the single field compared against 100.
        edtCarbsGrams.setOnFocusChangeListener((v, hasFocus) -> {

            double proteinval = 0, fatval = 0, carbsval = 0, alchoholval = 0;
            try {
                proteinval = Double.parseDouble(edtProteinGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                fatval = Double.parseDouble(edtFatGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                carbsval = Double.parseDouble(edtCarbsGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                alchoholval = Double.parseDouble(edtAlcoholGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                if (Double.parseDouble(edtCarbsGrams.getText().toString()) > 100 || ((proteinval + fatval + carbsval + alchoholval) > 100)) {
                    Util.showDialog(getActivity(), "Warning!", "Please check your ingredient totals per 100g/ml. They should always less or equal 100", false);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });

        // The same check, with alcohol as the single field. Example: alcohol at 100.5 warns on its
        // own, whatever the other fields hold.
        edtAlcoholGrams.setOnFocusChangeListener((v, hasFocus) -> {

            double proteinval = 0, fatval = 0, carbsval = 0, alchoholval = 0;
            try {
                proteinval = Double.parseDouble(edtProteinGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                fatval = Double.parseDouble(edtFatGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                carbsval = Double.parseDouble(edtCarbsGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                alchoholval = Double.parseDouble(edtAlcoholGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                if (Double.parseDouble(edtAlcoholGrams.getText().toString()) > 100 || ((proteinval + fatval + carbsval + alchoholval) > 100)) {
                    Util.showDialog(getActivity(), "Warning!", "Please check your ingredient totals per 100g/ml. They should always less or equal 100", false);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });

        //Protein Plus and Minus
        rlProteinDecrease.setOnClickListener(v -> {
            // Text that will not parse leaves value at 0, so a decrease tap then does nothing and
            // the bad text stays in the field.
            double value = 0;
            try {
                value = Double.parseDouble(edtProteinGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Stepping stops at zero. Example: 0.01 steps to 0.00, and a second tap is ignored
            // because 0.0 is not greater than 0.
            if (value > 0) {
                try {
                    // Binary doubles make 12.35 - 0.01 come out slightly below 12.34; the
                    // two-decimal format rounds that away before it is shown.
                    double proteinValue = value - 0.01;
                    // Formatted with a '.' separator whatever the device locale, so
                    // Double.parseDouble can read it back on the next press and on Save.
                    edtProteinGrams.setText(String.format(Locale.US, "%.2f", proteinValue));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rlProteinIncrease.setOnClickListener(v -> {
            // Text that will not parse counts as 0 here, so an increase tap replaces it with 0.01.
            double value = 0;
            try {
                value = Double.parseDouble(edtProteinGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The bound is inclusive, so 100.00 can still step to 100.01. Save rejects any single
            // value above 100.
            if (value <= 100) {
                try {
                    // Example: 99.99 steps to 100.00 and then to 100.01. After that the parsed
                    // value is above 100, so further taps leave the field unchanged.
                    double proteinValue = 0.01 + value;
                    edtProteinGrams.setText(String.format(Locale.US, "%.2f", proteinValue));

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        // Fat Decrease and Increase
        rlFatDecrease.setOnClickListener(v -> {
            // Mirrors the protein decrease: text that will not parse counts as 0, and the field
            // stops at 0.00.
            double value = 0;
            try {
                value = Double.parseDouble(edtFatGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (value > 0) {
                try {
                    double fatValue = value - 0.01;
                    edtFatGrams.setText(String.format(Locale.US, "%.2f", fatValue));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rlFatIncrease.setOnClickListener(v -> {
            // Mirrors the protein increase: the inclusive 100 bound lets the value reach 100.01
            // before taps stop.
            double value = 0;
            try {
                value = Double.parseDouble(edtFatGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (value <= 100) {
                try {
                    double fatValue = 0.01 + value;
                    edtFatGrams.setText(String.format(Locale.US, "%.2f", fatValue));

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        // Carbs Decrease and Increase
        rlCarbsDecrease.setOnClickListener(v -> {
            // Mirrors the protein decrease for carbs. A parsed value of 0 or less is left as it
            // is.
            double value = 0;
            try {
                value = Double.parseDouble(edtCarbsGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (value > 0) {
                try {
                    double carbsValue = value - 0.01;
                    edtCarbsGrams.setText(String.format(Locale.US, "%.2f", carbsValue));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rlCarbsIncrease.setOnClickListener(v -> {
            // Mirrors the protein increase for carbs. Example: 45.50 steps to 45.51.
            double value = 0;
            try {
                value = Double.parseDouble(edtCarbsGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (value <= 100) {
                try {
                    double carbsValue = 0.01 + value;
                    edtCarbsGrams.setText(String.format(Locale.US, "%.2f", carbsValue));

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        // Alcohol Decrease and Increase
        rlAlcoholDecrease.setOnClickListener(v -> {
            // Mirrors the protein decrease for alcohol. A field that will not parse stays
            // unchanged.
            double value = 0;
            try {
                value = Double.parseDouble(edtAlcoholGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (value > 0) {
                try {
                    double alcoholValue = value - 0.01;
                    edtAlcoholGrams.setText(String.format(Locale.US, "%.2f", alcoholValue));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rlAlcoholIncrease.setOnClickListener(v -> {
            double value = 0;
            try {
                value = Double.parseDouble(edtAlcoholGrams.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Unlike the other increase buttons, this one has no upper bound. The Save checks
            // still reject anything above 100.
            try {
                // Example: text that will not parse becomes 0.01, and 100.00 keeps rising to
                // 100.01, 100.02 and so on.
                double alcoholValue = 0.01 + value;
                edtAlcoholGrams.setText(String.format(Locale.US, "%.2f", alcoholValue));

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        });

        // Save Button Click
        rlSave.setOnClickListener(v -> {
            // Only starts the checks. Nothing is sent until the user confirms the dialog that
            // addIngredient opens.
            addIngredient();
        });

        // Cancel Button Click
        rlCancel.setOnClickListener(v -> {
            // MEALMATCH takes priority over addEditStatus. This route passes only WEEKDATE,
            // without the DATA plan JSON that the back key sends.
            if (FROMPAGE.equals("MEALMATCH")) {
                Bundle bundle = new Bundle();
                bundle.putString("WEEKDATE", MEALMATCHDATE);
                ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodFragment(), "MealMatchAddMealFood", bundle);
            } else {
                // The squad and my statuses both lead to NourishSquadIngredientFragment. An
                // unrecognised status leaves the user on this screen.
                if (addEditStatus.equals("SQUADADD") || addEditStatus.equals("SQUADEDIT")) {
                    ((MainActivity) getActivity()).loadFragment(new NourishSquadIngredientFragment(), "NourishSquadIngredient", null);
                } else if (addEditStatus.equals("MYADD") || addEditStatus.equals("MYEDIT")) {
                    ((MainActivity) getActivity()).loadFragment(new NourishSquadIngredientFragment(), "NourishSquadIngredient", null);
                }
            }

        });

        // Edit modes fetch the stored ingredient first, and that callback moves on to the unit
        // load; add modes go straight to the unit load. In both cases the category load comes last
        // and is the only step that fills the spinners.
        if (addEditStatus.equals("SQUADEDIT") || addEditStatus.equals("MYEDIT")) {
            getIngredientDetails();
        } else if (addEditStatus.equals("SQUADADD") || addEditStatus.equals("MYADD")) {
            getIngredientUnit();
        }


        return view;
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure: connection, each gram field
     * not empty (protein, fat, carbs, alcohol), name, the per-field and total limits, unit, then
     * category. Only then does the confirmation dialog appear, and its onDone builds and sends the
     * record.
     */
    private void addIngredient() {

        if (Connection.checkConnection(getActivity())) {

            // Created before the checks and declared final so the anonymous dialog callback can
            // fill it. The outer-instance new syntax is needed because IngredientDetail is a
            // non-static inner class of GetIngredientDetailsModel.
            final GetIngredientDetailsModel.IngredientDetail ingredientDetail = new GetIngredientDetailsModel().new IngredientDetail();

            // Only an empty string fails here. Text such as a lone '-' passes this check and is
            // later read as 0.
            if (edtProteinGrams.getText().toString().equals("")) {
                Toast.makeText(getActivity(), "Please Enter Protein value", Toast.LENGTH_LONG).show();
            } else if (edtFatGrams.getText().toString().equals("")) {
                Toast.makeText(getActivity(), "Please Enter Fat value", Toast.LENGTH_LONG).show();
            } else if (edtCarbsGrams.getText().toString().equals("")) {
                Toast.makeText(getActivity(), "Please Enter Carbs value", Toast.LENGTH_LONG).show();
            } else if (edtAlcoholGrams.getText().toString().equals("")) {
                Toast.makeText(getActivity(), "Please Enter Alcohol value", Toast.LENGTH_LONG).show();
            } else {
                // Values that will not parse become 0 for the limit checks below.
                double proteinval = 0, fatval = 0, carbsval = 0, alchoholval = 0;
                try {
                    proteinval = Double.parseDouble(edtProteinGrams.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    fatval = Double.parseDouble(edtFatGrams.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    carbsval = Double.parseDouble(edtCarbsGrams.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    alchoholval = Double.parseDouble(edtAlcoholGrams.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // The name is checked after the gram fields, so an empty name is reported only
                // once all four fields hold text.
                if (edtIngredientName.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please Enter Name", Toast.LENGTH_LONG).show();
                } else if (proteinval > 100 || fatval > 100 || carbsval > 100 || alchoholval > 100 || ((proteinval + fatval + carbsval + alchoholval) > 100)) {
                    // Example: 100 + 0 + 0 + 0 passes because the limit is strict, while 60 + 30 +
                    // 15 + 0 = 105 stops here. Unlike the focus warnings, this check does block
                    // the save.
                    Util.showDialog(getActivity(), "Warning!", "Please check your ingredient totals per 100g/ml. They should always less or equal 100", false);
                } else {
                    // Position 0 is the placeholder. Before the lists arrive the spinner has no
                    // adapter and reports -1, which is no selection either.
                    if (spUnit.getSelectedItemPosition() <= 0) {
                        Toast.makeText(getActivity(), "Please Select Unit", Toast.LENGTH_LONG).show();
                    } else if (spCategory.getSelectedItemPosition() <= 0) {
                        Toast.makeText(getActivity(), "Please Select Category", Toast.LENGTH_LONG).show();
                    } else {
                        // The record is built only in onDone. onCancel is empty, so dismissing the
                        // dialog leaves the form as it was.
                        AlertDialogCustom dialogCustom = new AlertDialogCustom(getActivity());
                        dialogCustom.ShowDialog("Add Ingredient confirmation", "Please check your ingredient totals thoroughly. To double check please use www.calorieking.com.au", true);
                        dialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                            @Override
                            public void onDone(String title) {


                                // In edit mode, copies the loaded record's id and the fields this
                                // form never shows, so they go back to the server unchanged.
                                if (globalIngredientDetail != null) {
                                    ingredientDetail.setAllowSubmit(globalIngredientDetail.getAllowSubmit());
                                    ingredientDetail.setIngredientId(globalIngredientDetail.getIngredientId());
                                    ingredientDetail.setConversionUnit(globalIngredientDetail.getConversionUnit());
                                    ingredientDetail.setConversionNum(globalIngredientDetail.getConversionNum());
                                    ingredientDetail.setConversionHint(globalIngredientDetail.getConversionHint());
                                    ingredientDetail.setSourceOrDressing(globalIngredientDetail.getSourceOrDressing());
                                    ingredientDetail.setConU1(globalIngredientDetail.getConU1());
                                    ingredientDetail.setConO1(globalIngredientDetail.getConO1());
                                    ingredientDetail.setUnitU1(globalIngredientDetail.getUnitU1());
                                    ingredientDetail.setUnitO1(globalIngredientDetail.getUnitO1());
                                    ingredientDetail.setOriginalQuantityMetric(globalIngredientDetail.getOriginalQuantityMetric());
                                    ingredientDetail.setConvertedQuantity(globalIngredientDetail.getConvertedQuantity());
                                    ingredientDetail.setIngredientSubCategoryId(globalIngredientDetail.getIngredientSubCategoryId());
                                    ingredientDetail.setPrimaryNutrition(globalIngredientDetail.getPrimaryNutrition());
                                } else {
                                    // Add-mode defaults: no conversion data, IngredientId 0,
                                    // sub-category id -1, PrimaryNutrition 0 and AllowSubmit
                                    // false.
                                    ingredientDetail.setAllowSubmit(false);
                                    ingredientDetail.setIngredientId(0);
                                    ingredientDetail.setConversionUnit("");
                                    ingredientDetail.setConversionNum(0.0);
                                    ingredientDetail.setConversionHint("");
                                    ingredientDetail.setSourceOrDressing(false);
                                    ingredientDetail.setConU1(null);
                                    ingredientDetail.setConO1(null);
                                    ingredientDetail.setUnitU1(null);
                                    ingredientDetail.setUnitO1(null);
                                    ingredientDetail.setOriginalQuantityMetric(0.0);
                                    ingredientDetail.setConvertedQuantity(0.0);
                                    ingredientDetail.setIngredientSubCategoryId(-1);
                                    ingredientDetail.setPrimaryNutrition(0);
                                }

                                ingredientDetail.setIngredientName(edtIngredientName.getText().toString());
                                // Reads the unit list entry at spinner position minus one. Both
                                // the metric and the imperial name are stored, whichever list the
                                // spinner shows, because both label lists were built in the unit
                                // list's order. Example: position 2 reads entry 1.
                                ingredientDetail.setUnitMetric(globalIngredientUnitList.getIngredientUnitList().get(spUnit.getSelectedItemPosition() - 1).getMetricUnitName());
                                ingredientDetail.setUnitImperial(globalIngredientUnitList.getIngredientUnitList().get(spUnit.getSelectedItemPosition() - 1).getImperialUnitName());
                                try {
                                    // The value is read again from the field at confirmation time,
                                    // and text that will not parse is sent as 0.0.
                                    ingredientDetail.setProteinPer100(Double.parseDouble(edtProteinGrams.getText().toString()));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    ingredientDetail.setProteinPer100(0.0);
                                }

                                try {
                                    ingredientDetail.setFatPer100(Double.parseDouble(edtFatGrams.getText().toString()));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    ingredientDetail.setFatPer100(0.0);
                                }
                                try {
                                    ingredientDetail.setCarbsPer100(Double.parseDouble(edtCarbsGrams.getText().toString()));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    ingredientDetail.setCarbsPer100(0.0);
                                }
                                try {
                                    ingredientDetail.setAlcoholPer100(Double.parseDouble(edtAlcoholGrams.getText().toString()));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    ingredientDetail.setAlcoholPer100(0.0);
                                }
                                // Each flag is set to true or false from its checkbox, so no flag
                                // on the new record is left unassigned.
                                if (chkNoLegumes.isChecked()) {
                                    ingredientDetail.setNoLegumes(true);
                                } else {
                                    ingredientDetail.setNoLegumes(false);
                                }
                                if (chkGlutenFree.isChecked()) {
                                    ingredientDetail.setGlutenFree(true);
                                } else {
                                    ingredientDetail.setGlutenFree(false);
                                }
                                if (chkVageterian.isChecked()) {
                                    ingredientDetail.setVegetarian(true);
                                } else {
                                    ingredientDetail.setVegetarian(false);
                                }
                                if (chkVageterianVegan.isChecked()) {
                                    ingredientDetail.setVegan(true);
                                } else {
                                    ingredientDetail.setVegan(false);
                                }
                                if (chkPescatarin.isChecked()) {
                                    ingredientDetail.setPescatarian(true);
                                } else {
                                    ingredientDetail.setPescatarian(false);
                                }
                                if (chkDiaryFree.isChecked()) {
                                    ingredientDetail.setDairyFree(true);
                                } else {
                                    ingredientDetail.setDairyFree(false);
                                }
                                if (chkFodmap.isChecked()) {
                                    ingredientDetail.setFodmap(true);
                                } else {
                                    ingredientDetail.setFodmap(false);
                                }
                                if (chkNoEggs.isChecked()) {
                                    ingredientDetail.setNoEggs(true);
                                } else {
                                    ingredientDetail.setNoEggs(false);
                                }
                                if (chkPaleo.isChecked()) {
                                    ingredientDetail.setPaleoFriendly(true);
                                } else {
                                    ingredientDetail.setPaleoFriendly(false);
                                }
                                if (chkNoChicken.isChecked()) {
                                    ingredientDetail.setNoChicken(true);
                                } else {
                                    ingredientDetail.setNoChicken(false);
                                }
                                if (chkNoNuts.isChecked()) {
                                    ingredientDetail.setNoNuts(true);
                                } else {
                                    ingredientDetail.setNoNuts(false);
                                }
                                if (chkNoRedMeat.isChecked()) {
                                    ingredientDetail.setNoRedMeat(true);
                                } else {
                                    ingredientDetail.setNoRedMeat(false);
                                }
                                if (chkNoSeaFood.isChecked()) {
                                    ingredientDetail.setNoSeaFood(true);
                                } else {
                                    ingredientDetail.setNoSeaFood(false);
                                }

                                // The category id and name come from the same list entry, and the
                                // name is stored as SubCategory.
                                ingredientDetail.setIngredientCategoryId(globalGetIngredientCategoryListModel.getIngredientCategoryList().get(spCategory.getSelectedItemPosition() - 1).getId());
                                ingredientDetail.setSubCategory(globalGetIngredientCategoryListModel.getIngredientCategoryList().get(spCategory.getSelectedItemPosition() - 1).getName());

                                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                HashMap<String, Object> reqHash = new HashMap<>();
                                // The stored user id and session id must be numeric text;
                                // Integer.parseInt throws NumberFormatException if either is
                                // missing or not a number.
                                reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                                reqHash.put("IngredientDetails", ingredientDetail);
                                reqHash.put("Key", Util.KEY_ABBBC);
                                reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

                                // The same addIngredient call serves both the add and the edit
                                // modes; what differs is the IngredientId inside
                                // IngredientDetails.
                                Call<JsonObject> jsonObjectCall = sessionService.addIngredient(reqHash);
                                jsonObjectCall.enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                        // Dismissed first, whatever the outcome. A missing body or
                                        // Success false then shows nothing and keeps the form
                                        // open.
                                        progressDialog.dismiss();
                                        if (response.body() != null) {
                                            if (response.body().get("Success").getAsBoolean()) {
                                                Toast.makeText(getActivity(), "Successfully Saved", Toast.LENGTH_SHORT).show();

                                                if (FROMPAGE.equals("MEALMATCH")) {
                                                    Bundle bundle = new Bundle();
                                                    // After a successful save from meal match, the next
                                                    // screen receives the new name, the type
                                                    // INGREDIENTMYADD and the date as SELECTDATE.
                                                    bundle.putString("MEALNAME", edtIngredientName.getText().toString());
                                                    bundle.putString("SELECTEDTYPE", "INGREDIENTMYADD");
                                                    bundle.putString("SELECTDATE", MEALMATCHDATE);
                                                    ((MainActivity) getActivity()).loadFragment(new MealMatchAfterSelectMealFoodFragment(), "MealMatchAfterSelectMealFood", bundle);
                                                } else {
                                                    // Leads to the same page as Cancel for the add and
                                                    // edit statuses.
                                                    if (addEditStatus.equals("SQUADADD") || addEditStatus.equals("SQUADEDIT")) {
                                                        ((MainActivity) getActivity()).loadFragment(new NourishSquadIngredientFragment(), "NourishSquadIngredient", null);
                                                    } else if (addEditStatus.equals("MYADD") || addEditStatus.equals("MYEDIT")) {
                                                        ((MainActivity) getActivity()).loadFragment(new NourishSquadIngredientFragment(), "NourishSquadIngredient", null);
                                                    }
                                                }


                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                        // A network failure only closes the dialog, so the user
                                        // stays on the form and can press Save again.
                                        progressDialog.dismiss();
                                    }
                                });


                            }

                            @Override
                            public void onCancel(String title) {

                            }
                        });


                    }
                }


            }
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }

    }

    /**
     * First step of the edit load: fetches the record for ingredientId, stores it in
     * globalIngredientDetail, then calls getIngredientUnit. The form is not filled here; that
     * waits for the category response, when all three data sets are present.
     */
    private void getIngredientDetails() {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("IngredientId", ingredientId);
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

            Call<GetIngredientDetailsModel> detailsModelCall = sessionService.getIngredientDetailsModel(reqHash);
            detailsModelCall.enqueue(new Callback<GetIngredientDetailsModel>() {
                @Override
                public void onResponse(Call<GetIngredientDetailsModel> call, Response<GetIngredientDetailsModel> response) {
                    // Dismissed before the next step shows its own dialog, so at most one progress
                    // dialog is on screen at a time.
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // A failed or empty response ends the chain here. No units or categories
                        // load, the spinners stay without adapters, and Save stops at the unit
                        // check because the position is -1.
                        if (response.body().getSuccess()) {
                            globalIngredientDetail = response.body().getIngredientDetail();
                            getIngredientUnit();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetIngredientDetailsModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Second step for edits and first step for adds. It stores the unit list and then starts the
     * category load, which needs that list to build the unit spinner.
     */
    private void getIngredientUnit() {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            Call<GetIngredientUnitModel> unitModelCall = sessionService.getIngredientUnit(reqHash);
            unitModelCall.enqueue(new Callback<GetIngredientUnitModel>() {
                @Override
                public void onResponse(Call<GetIngredientUnitModel> call, Response<GetIngredientUnitModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            // Kept as the whole response. Save and the category callback both
                            // index into its getIngredientUnitList().
                            globalIngredientUnitList = response.body();
                            getIngredientCategoryList();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetIngredientUnitModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Last step. Once the categories arrive it builds both spinners and, in edit mode, fills every
     * field from globalIngredientDetail. It reads globalIngredientUnitList without a null check;
     * that list is set because this method's only caller is the unit success callback.
     */
    private void getIngredientCategoryList() {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

            Call<GetIngredientCategoryListModel> listModelCall = sessionService.getIngredientCategoryList(reqHash);
            listModelCall.enqueue(new Callback<GetIngredientCategoryListModel>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(Call<GetIngredientCategoryListModel> call, Response<GetIngredientCategoryListModel> response) {

                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            globalGetIngredientCategoryListModel = response.body();
                            if (globalIngredientDetail != null) {
                                edtIngredientName.setText(globalIngredientDetail.getIngredientName());
                            }

                            // Each label list starts with the placeholder, so unit list entry i
                            // appears at spinner position i + 1.
                            ArrayList<String> arrUnitMetric = new ArrayList<>();
                            ArrayList<String> arrUnitImperial = new ArrayList<>();
                            arrUnitMetric.add("Select Unit");
                            arrUnitImperial.add("Select Unit");
                            // The positions start at 0, so when no name or id matches, the first
                            // real entry is the one selected later. If several entries match, the
                            // last one wins, because each match overwrites the position.
                            int metricPos = 0, imperialPos = 0, categoryPos = 0;
                            for (int i = 0; i < globalIngredientUnitList.getIngredientUnitList().size(); i++) {
                                arrUnitMetric.add(globalIngredientUnitList.getIngredientUnitList().get(i).getMetricUnitName());
                                arrUnitImperial.add(globalIngredientUnitList.getIngredientUnitList().get(i).getImperialUnitName());

                                if (globalIngredientDetail != null) {

                                    if (globalIngredientUnitList.getIngredientUnitList().get(i).getMetricUnitName().equals(globalIngredientDetail.getUnitMetric())) {
                                        metricPos = i;
                                    }

                                    if (globalIngredientUnitList.getIngredientUnitList().get(i).getImperialUnitName().equals(globalIngredientDetail.getUnitImperial())) {
                                        imperialPos = i;
                                    }
                                }

                            }
                            // Binding Unit Spinner
                            if (sharedPreference.read("unitp", "").equals("1") || sharedPreference.read("unitp", "").equals("0")) {
                                // A unitp value of "1" or "0" shows metric names; any other value,
                                // including none stored, shows imperial names. Save reads both
                                // names from the same index, so only the shown labels change.
                                ArrayAdapter<String> adapterUnit = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, arrUnitMetric);
                                adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spUnit.setAdapter(adapterUnit);
                            } else {
                                ArrayAdapter<String> adapterUnit = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, arrUnitImperial);
                                adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spUnit.setAdapter(adapterUnit);
                            }

                            // Category names are read from response.body(), the same object stored
                            // in globalGetIngredientCategoryListModel, so these positions match
                            // the list that Save indexes.
                            ArrayList<String> arrCategoryList = new ArrayList<>();
                            arrCategoryList.add("Select Category");
                            for (int i = 0; i < response.body().getIngredientCategoryList().size(); i++) {

                                arrCategoryList.add(response.body().getIngredientCategoryList().get(i).getName());
                                if (globalIngredientDetail != null) {
                                    // Matched by id against the loaded record's category id.
                                    if (response.body().getIngredientCategoryList().get(i).getId() == globalIngredientDetail.getIngredientCategoryId()) {
                                        categoryPos = i;
                                    }
                                }
                            }
                            // Binding Category Spinner
                            ArrayAdapter<String> adaptercategory = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, arrCategoryList);
                            adaptercategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spCategory.setAdapter(adaptercategory);

                            if (globalIngredientDetail != null) {
                                // Shows Double.toString output, so 12.5 appears as 12.5 rather
                                // than 12.50. The step buttons switch the field to two decimals on
                                // the next tap.
                                edtProteinGrams.setText(globalIngredientDetail.getProteinPer100().toString());
                                edtFatGrams.setText(globalIngredientDetail.getFatPer100().toString());
                                edtCarbsGrams.setText(globalIngredientDetail.getCarbsPer100().toString());
                                edtAlcoholGrams.setText(globalIngredientDetail.getAlcoholPer100().toString());

                                if (sharedPreference.read("unitp", "").equals("1") || sharedPreference.read("unitp", "").equals("0")) {
                                    // The spinner's current list decides which saved position
                                    // applies. Example: a metric match at unit index 1 selects
                                    // spinner position 2.
                                    spUnit.setSelection(metricPos + 1);
                                } else {
                                    spUnit.setSelection(imperialPos + 1);
                                }
                                // Set after the adapter is attached, so the position refers to the
                                // new entries.
                                spCategory.setSelection(categoryPos + 1);


                                // Checkbox
                                if (globalIngredientDetail.getGlutenFree()) {
                                    chkGlutenFree.setChecked(true);
                                } else {
                                    chkGlutenFree.setChecked(false);
                                }
                                if (globalIngredientDetail.getDairyFree()) {
                                    chkDiaryFree.setChecked(true);
                                } else {
                                    chkDiaryFree.setChecked(false);
                                }
                                if (globalIngredientDetail.getNoRedMeat()) {
                                    chkNoRedMeat.setChecked(true);
                                } else {
                                    chkNoRedMeat.setChecked(false);
                                }
                                if (globalIngredientDetail.getPescatarian()) {
                                    chkPescatarin.setChecked(true);
                                } else {
                                    chkPescatarin.setChecked(false);
                                }
                                if (globalIngredientDetail.getVegan()) {
                                    chkVageterianVegan.setChecked(true);
                                } else {
                                    chkVageterianVegan.setChecked(false);
                                }
                                if (globalIngredientDetail.getVegetarian()) {
                                    chkVageterian.setChecked(true);
                                } else {
                                    chkVageterian.setChecked(false);
                                }
                                if (globalIngredientDetail.getNoSeaFood()) {
                                    chkNoSeaFood.setChecked(true);
                                } else {
                                    chkNoSeaFood.setChecked(false);
                                }
                                if (globalIngredientDetail.getFodmap()) {
                                    chkFodmap.setChecked(true);
                                } else {
                                    chkFodmap.setChecked(false);
                                }
                                if (globalIngredientDetail.getPaleoFriendly()) {
                                    chkPaleo.setChecked(true);
                                } else {
                                    chkPaleo.setChecked(false);
                                }
                                if (globalIngredientDetail.getNoEggs()) {
                                    chkNoEggs.setChecked(true);
                                } else {
                                    chkNoEggs.setChecked(false);
                                }
                                if (globalIngredientDetail.getNoNuts()) {
                                    chkNoNuts.setChecked(true);
                                } else {
                                    chkNoNuts.setChecked(false);
                                }
                                if (globalIngredientDetail.getNoLegumes()) {
                                    chkNoLegumes.setChecked(true);
                                } else {
                                    chkNoLegumes.setChecked(false);
                                }
                                if (globalIngredientDetail.getNoChicken()) {
                                    chkNoChicken.setChecked(true);
                                } else {
                                    chkNoChicken.setChecked(false);
                                }

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetIngredientCategoryListModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus, or its key listener
        // receives no key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Acts only when the back key is released and consumes that release by returning true.
            // Every other key or action returns false and is passed on.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (FROMPAGE.equals("MEALMATCH")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("WEEKDATE", MEALMATCHDATE);
                        // Unlike Cancel, this route sends the plan data back as DATA JSON when it
                        // was supplied.
                        if (globalMyPlanDataModel != null) {
                            Gson gson = new Gson();
                            bundle.putString("DATA", gson.toJson(globalMyPlanDataModel));
                        }
                        ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodFragment(), "MealMatchAddMealFood", bundle);
                    } else {
                        if (addEditStatus.equals("SQUADADD") || addEditStatus.equals("SQUADEDIT")) {
                            ((MainActivity) getActivity()).loadFragment(new NourishSquadIngredientFragment(), "NourishSquadIngredient", null);
                        } else if (addEditStatus.equals("MYADD") || addEditStatus.equals("MYEDIT")) {
                            ((MainActivity) getActivity()).loadFragment(new NourishSquadIngredientFragment(), "NourishSquadIngredient", null);
                        }
                    }

                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Sets up the activity's shared toolbar for this screen. It hides the header, left back, help,
     * calendar and notification views, shows the legend and right back buttons, and paints the bar
     * white. The toolbar belongs to the activity, so its views are found through getActivity()
     * rather than this fragment's layout.
     */
    private void funToolBar() {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = toolbar.findViewById(R.id.txtPageHeader);

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.VISIBLE);
        imgFilter.setBackgroundResource(R.drawable.legend);
        imgRightBack.setVisibility(View.VISIBLE);

        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
            imgCircleBack.setVisibility(View.VISIBLE);
        } else {
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // A compChk value of "false" opens the welcome checklist; any other value, including none
        // stored, goes to HomeFragment.
        imgLogo.setOnClickListener(view -> {
            if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
            } else {
                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
            }
        });

        imgRightBack.setOnClickListener(v -> {

            // AECNM in the arguments takes priority over every other route. This fragment's own
            // arguments are passed on after clearCacheForParticularFragment is called for
            // AddEditCustomNutritionMeal.
            if (getArguments() != null && getArguments().containsKey("AECNM")) {
                ((MainActivity) getActivity()).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                ((MainActivity) getActivity()).loadFragment(new AddEditCustomNutritionMeal(), "AddEditCustomNutritionMeal", getArguments());
            } else if (FROMPAGE.equals("MEALMATCH")) {
                Bundle bundle = new Bundle();
                bundle.putString("WEEKDATE", MEALMATCHDATE);
                if (globalMyPlanDataModel != null) {
                    Gson gson = new Gson();
                    bundle.putString("DATA", gson.toJson(globalMyPlanDataModel));
                }
                ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodFragment(), "MealMatchAddMealFood", bundle);
            } else if (addEditStatus.equals("SQUADADD") || addEditStatus.equals("SQUADEDIT")) {
                ((MainActivity) getActivity()).loadFragment(new NourishSquadIngredientFragment(), "NourishSquadIngredient", null);
            } else if (addEditStatus.equals("MYADD") || addEditStatus.equals("MYEDIT")) {
                ((MainActivity) getActivity()).loadFragment(new NourishSquadIngredientFragment(), "NourishSquadIngredient", null);
            }


        });

        // Opens a dialog with the dialog_showlegendingredient layout, and its cross icon dismisses
        // it.
        imgFilter.setOnClickListener(view -> {
            final Dialog dialog = new Dialog(getActivity(), R.style.DialogThemeAnother);
            dialog.setContentView(com.calvedex.squad.R.layout.dialog_showlegendingredient);
            ImageView imgCross = dialog.findViewById(com.calvedex.squad.R.id.imgCross);
            imgCross.setOnClickListener(v -> dialog.dismiss());

            dialog.show();
        });
    }
}
