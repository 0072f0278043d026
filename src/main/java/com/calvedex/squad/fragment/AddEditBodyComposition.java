/*
 * Lets the user add or edit one body-tracking entry (weight, body measurements, or a reference top
 * or pant) and send it to the server. A mode string read from the fragment arguments decides which
 * form is shown, which labels and rows appear, which saved model fills the fields and which
 * request is sent. onCreateView runs a fixed chain: bind views, set up the toolbar, read the
 * arguments, relabel the form, then prefill it. On Save the fields become a JSON body, which is
 * flattened to a map and posted through FinisherServiceImpl. Success returns to the compare screen
 * or the latest-results screen, depending on whether the mode contains "compare".
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.BodyCompositionTrackSingle;
import com.calvedex.squad.model.response.BodyWeightTrackModel;
import com.calvedex.squad.model.response.DeleteTrackCompareModel;
import com.calvedex.squad.model.response.RefTopPantTrack;
import com.calvedex.squad.model.response.ReferencePantModelTrack;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.DatePickerBodyCompositionAddEdit;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.leanplum.Leanplum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The same six label/field rows serve every mode, and each row holds a different quantity per
 * mode: edtL1 is body weight, chest or brand, for example. Any change to one mode's field mapping
 * must be made in modifyView, populateViewInEditMode and makeJson together, or the loaded, shown
 * and sent values drift apart.
 */
public class AddEditBodyComposition extends Fragment {

    private EditText edtDate, edtL1, edtL2, edtL3, edtL4, edtL5, edtL6;
    private RelativeLayout rlDate, rlSave, rlCancel;
    private LinearLayout llRowDate, llRow1, llRow2, llRow3, llRow4, llRow5, llRow6;
    private TextView txtDate, txtL1, txtLU1, txtL2, txtLU2, txtL3, txtLU3, txtL4, txtLU4, txtL5, txtLU5, txtL6, txtLU6, txtHeader;
    /**
     * Empty until getDataFromPrevious reads it. The recognised values are weight_add, weight_edit,
     * weight_edit_compare, the same three for measure, and ref_top_ and ref_pant_ with add, edit
     * and edit_compare. An empty or unknown mode matches none of the branches, so the form keeps
     * its layout defaults and Save builds and sends nothing.
     */
    private String mode = "";
    private Spinner spFeel;
    /**
     * The order fixes the feel codes. Spinner position + 1 is stored, so Tighter=1, Looser=2, The
     * Same=3 and Start Reference=4, and edit modes select position feel - 1. Reordering this array
     * changes the meaning of codes already saved.
     */
    private String[] arrSpinner = new String[]{"Tighter", "Looser", "The Same", "Start Reference"};
    /**
     * Feel code sent for reference entries. It is 0 until the spinner reports a selection or edit
     * data supplies one, and weight and measurement requests never read it.
     */
    private int feelId = 0;
    /**
     * Filled from the "data" argument in weight_edit, and dataModelMeasure likewise in
     * measure_edit. The values and the id sent back on save sit inside getBodyCompositionWeight(),
     * not on the wrapper itself.
     */
    private BodyCompositionTrackSingle dataModelWeight = null;
    private BodyCompositionTrackSingle dataModelMeasure = null;
    /**
     * Shared by weight_edit_compare and measure_edit_compare. It is the bare inner model, so its
     * getters are called directly with no wrapper step, unlike dataModelWeight.
     */
    private BodyWeightTrackModel.BodyCompositionWeight modelBodyCompare = null;

    /**
     * Shared by ref_top_edit_compare and ref_pant_edit_compare, and like modelBodyCompare it is
     * the inner model read without a wrapper.
     */
    private ReferencePantModelTrack.BodyClothModel modelRefCompare = null;
    /**
     * Wrappers for ref_top_edit and ref_pant_edit. The cloth values and ReferenceClothDataId come
     * from getBodyClothModel().
     */
    private RefTopPantTrack dataRefTop = null;
    private RefTopPantTrack dataRefPant = null;
    private SharedPreference sharedPreference;
    /**
     * Unit preference copied into every request as UnitPreference. It is parsed from the "unitp"
     * preference in onCreateView and set to 1 when that value is missing or not an integer.
     */
    int unitPrepref = 0;
    /**
     * Baseline weight from the "wepre" argument, read only in weight_add mode. A saved weight
     * below it sends an analytics event. It stays 0.0 otherwise, so no positive weight ever counts
     * as lower.
     */
    private double weightPre = 0.0;

    public AddEditBodyComposition() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vi = inflater.inflate(R.layout.layout_add_edit_body_composition, container, false);
        // ADJUST_RESIZE resizes the window to make room for the soft keyboard instead of letting
        // the keyboard lie over the form.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharedPreference = new SharedPreference(getActivity());
        // An empty or non-numeric "unitp" makes parseInt throw, and the catch falls back to 1.
        // funIfMetric reads the raw string separately, so the two can disagree on an empty
        // preference.
        try {
            unitPrepref = Integer.parseInt(sharedPreference.read("unitp", ""));
        } catch (Exception e) {
            e.printStackTrace();
            unitPrepref = 1;
        }
        // Order matters. initView must bind views before anything uses them. getDataFromPrevious
        // sets mode before modifyView relabels by it. modifyView installs the spinner adapter
        // before populateViewInEditMode calls setSelection. sharedPreference is created above
        // because modifyView's funIfMetric reads it.
        initView(vi);
        funToolBar();
        getDataFromPrevious();
        modifyView();
        populateViewInEditMode();
        return vi;
    }

    /**
     * Copies a saved entry into the form for the edit and compare modes; add modes leave every
     * field blank. Each value is written only when non-null, so a missing value leaves its field
     * empty instead of showing "null". Numbers go through "" + value, so a Double 72.5 shows as
     * 72.5. The second if-chain is separate from the first, but the mode strings are distinct, so
     * at most one branch runs.
     */
    private void populateViewInEditMode() {
        if (mode.equals("weight_edit")) {
            if (dataModelWeight != null) {
                if (dataModelWeight.getBodyCompositionWeight().getBodyWeight() != null)
                    edtL1.setText("" + dataModelWeight.getBodyCompositionWeight().getBodyWeight());
                if (dataModelWeight.getBodyCompositionWeight().getBodyFatPercentage() != null)
                    edtL2.setText("" + dataModelWeight.getBodyCompositionWeight().getBodyFatPercentage());
                if (dataModelWeight.getBodyCompositionWeight().getBodyFatKgs() != null)
                    edtL3.setText("" + dataModelWeight.getBodyCompositionWeight().getBodyFatKgs());
                if (dataModelWeight.getBodyCompositionWeight().getMuscleKg() != null)
                    edtL4.setText("" + dataModelWeight.getBodyCompositionWeight().getMuscleKg());
                // The server date arrives as yyyy-MM-dd HH:mm:ss and is shown as dd-MMMM-yyyy.
                // That is the pattern changeDateFormatToSend parses back on save, so an edited
                // entry round-trips without retyping the date.
                if (dataModelWeight.getBodyCompositionWeight().getDateAdded() != null)
                    edtDate.setText(changeDateFormat(dataModelWeight.getBodyCompositionWeight().getDateAdded()));
            }
        } else if (mode.equals("measure_edit")) {
            if (dataModelMeasure != null) {
                if (dataModelMeasure.getBodyCompositionWeight().getChest() != null)
                    edtL1.setText("" + dataModelMeasure.getBodyCompositionWeight().getChest());
                if (dataModelMeasure.getBodyCompositionWeight().getStomach() != null)
                    edtL2.setText("" + dataModelMeasure.getBodyCompositionWeight().getStomach());
                if (dataModelMeasure.getBodyCompositionWeight().getHips() != null)
                    edtL3.setText("" + dataModelMeasure.getBodyCompositionWeight().getHips());
                if (dataModelMeasure.getBodyCompositionWeight().getLeg() != null)
                    edtL4.setText("" + dataModelMeasure.getBodyCompositionWeight().getLeg());
                if (dataModelMeasure.getBodyCompositionWeight().getArm() != null)
                    edtL5.setText("" + dataModelMeasure.getBodyCompositionWeight().getArm());
                if (dataModelMeasure.getBodyCompositionWeight().getTotal() != null)
                    edtL6.setText("" + dataModelMeasure.getBodyCompositionWeight().getTotal());
                if (dataModelMeasure.getBodyCompositionWeight().getDateAdded() != null)
                    edtDate.setText(changeDateFormat(dataModelMeasure.getBodyCompositionWeight().getDateAdded()));
            }

        } else if (mode.equals("ref_top_edit")) {

            if (dataRefTop != null) {
                if (dataRefTop.getBodyClothModel().getBrand() != null)
                    edtL1.setText("" + dataRefTop.getBodyClothModel().getBrand());
                // For reference entries edtL2 holds the size, which the model exposes as
                // getPantSize() for tops as well as pants.
                if (dataRefTop.getBodyClothModel().getPantSize() != null)
                    edtL2.setText("" + dataRefTop.getBodyClothModel().getPantSize());
                if (dataRefTop.getBodyClothModel().getFeel() != null) {
                    // Feel codes start at 1 while spinner positions start at 0, so feel 3 selects
                    // position 2, The Same. feelId is also set directly so the stored code is
                    // correct even before the spinner's selection listener fires.
                    spFeel.setSelection(dataRefTop.getBodyClothModel().getFeel() - 1);
                    feelId = dataRefTop.getBodyClothModel().getFeel();
                }
                if (dataRefTop.getBodyClothModel().getDateAdded() != null)
                    edtDate.setText(changeDateFormat(dataRefTop.getBodyClothModel().getDateAdded()));
            }

        } else if (mode.equals("ref_pant_edit")) {
            if (dataRefPant != null) {
                if (dataRefPant.getBodyClothModel().getBrand() != null)
                    edtL1.setText("" + dataRefPant.getBodyClothModel().getBrand());
                if (dataRefPant.getBodyClothModel().getPantSize() != null)
                    edtL2.setText("" + dataRefPant.getBodyClothModel().getPantSize());
                if (dataRefPant.getBodyClothModel().getFeel() != null) {
                    spFeel.setSelection(dataRefPant.getBodyClothModel().getFeel() - 1);
                    feelId = dataRefPant.getBodyClothModel().getFeel();
                }
                if (dataRefPant.getBodyClothModel().getDateAdded() != null)
                    edtDate.setText(changeDateFormat(dataRefPant.getBodyClothModel().getDateAdded()));
            }
        }
        // Compare modes carry the inner model rather than the wrapper, so these branches read
        // modelBodyCompare or modelRefCompare directly.
        if (mode.equals("weight_edit_compare")) {
            if (modelBodyCompare != null) {
                if (modelBodyCompare.getBodyWeight() != null)
                    edtL1.setText("" + modelBodyCompare.getBodyWeight());
                if (modelBodyCompare.getBodyFatPercentage() != null)
                    edtL2.setText("" + modelBodyCompare.getBodyFatPercentage());
                if (modelBodyCompare.getBodyFatKgs() != null)
                    edtL3.setText("" + modelBodyCompare.getBodyFatKgs());
                if (modelBodyCompare.getMuscleKg() != null)
                    edtL4.setText("" + modelBodyCompare.getMuscleKg());
                if (modelBodyCompare.getDateAdded() != null)
                    edtDate.setText(changeDateFormat(modelBodyCompare.getDateAdded()));
            }
        } else
        if (mode.equals("measure_edit_compare")) {
            if (modelBodyCompare != null) {
                if (modelBodyCompare.getChest() != null)
                    edtL1.setText("" + modelBodyCompare.getChest());
                if (modelBodyCompare.getStomach() != null)
                    edtL2.setText("" + modelBodyCompare.getStomach());
                if (modelBodyCompare.getHips() != null)
                    edtL3.setText("" + modelBodyCompare.getHips());
                if (modelBodyCompare.getLeg() != null)
                    edtL4.setText("" + modelBodyCompare.getLeg());
                if (modelBodyCompare.getArm() != null)
                    edtL5.setText("" + modelBodyCompare.getArm());
                // The loaded Total is shown as received, but funUpdateCalculate overwrites edtL6
                // with the sum of the five fields on the next focus loss or on Save. A stored
                // total that differs from that sum is therefore replaced before sending.
                if (modelBodyCompare.getTotal() != null)
                    edtL6.setText("" + modelBodyCompare.getTotal());
                if (modelBodyCompare.getDateAdded() != null)
                    edtDate.setText(changeDateFormat(modelBodyCompare.getDateAdded()));
            }

        } else if (mode.equals("ref_top_edit_compare")) {

            if (modelRefCompare != null) {
                if (modelRefCompare.getBrand() != null)
                    edtL1.setText("" + modelRefCompare.getBrand());
                if (modelRefCompare.getPantSize() != null)
                    edtL2.setText("" + modelRefCompare.getPantSize());
                if (modelRefCompare.getFeel() != null) {
                    spFeel.setSelection(modelRefCompare.getFeel() - 1);
                    feelId = modelRefCompare.getFeel();
                }
                if (modelRefCompare.getDateAdded() != null)
                    edtDate.setText(changeDateFormat(modelRefCompare.getDateAdded()));
            }

        } else if (mode.equals("ref_pant_edit_compare")) {
            if (modelRefCompare != null) {
                if (modelRefCompare.getBrand() != null)
                    edtL1.setText("" + modelRefCompare.getBrand());
                if (modelRefCompare.getPantSize() != null)
                    edtL2.setText("" + modelRefCompare.getPantSize());
                if (modelRefCompare.getFeel() != null) {
                    spFeel.setSelection(modelRefCompare.getFeel() - 1);
                    feelId = modelRefCompare.getFeel();
                }
                if (modelRefCompare.getDateAdded() != null)
                    edtDate.setText(changeDateFormat(modelRefCompare.getDateAdded()));
            }
        }
    }

    /**
     * Relabels the generic rows for the current mode and sets which rows, unit labels and input
     * controls are visible. Weight uses four rows. Measurements use six, the sixth a computed,
     * disabled total. References use two text rows plus the feel spinner in row 3.
     */
    private void modifyView() {
        // Weight rows are edtL1 body weight, edtL2 body fat percent, edtL3 body fat mass and edtL4
        // lean muscle. The two body fat rows share one label text and differ only by their unit, %
        // or kg/lb.
        if (mode.equals("weight_add") | mode.equals("weight_edit") || mode.equals("weight_edit_compare")) {
            txtL1.setText("Enter Body Weight:");
            txtL2.setText("Enter Body Fat :");
            txtL3.setText("Enter Body Fat :");
            txtL4.setText("Enter Lean Muscle  :");
            // funIfMetric picks kg or lb for the three mass rows. The percentage row shows % in
            // both systems.
            if (funIfMetric()) {
                txtLU1.setText(" kg ");
                txtLU3.setText(" kg ");
                txtLU4.setText(" kg ");
            } else {
                txtLU1.setText(" lb ");
                txtLU3.setText(" lb ");
                txtLU4.setText(" lb ");
            }
            txtLU2.setText(" % ");
            txtHeader.setText("Weight");
            llRow5.setVisibility(View.GONE);
            llRow6.setVisibility(View.GONE);
            // The class-number input type with the decimal flag allows values such as 72.5. The
            // signed flag is not set, so the keyboard offers no minus sign.
            edtL1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtL2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtL3.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtL4.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (mode.equals("measure_add") || mode.equals("measure_edit") || mode.equals("measure_edit_compare")) {
            // Measurement rows map edtL1..edtL5 to chest, stomach, hips, leg and arm, with edtL6
            // as their total. makeJson sends them under the same names.
            txtL1.setText("Enter Chest  :");
            txtL2.setText("Enter Stomach  :");
            txtL3.setText("Enter Hips  :");
            txtL4.setText("Enter Leg :");
            txtL5.setText("Enter Arm :");
            txtL6.setText("Enter Total : ");
            // All six measurement rows share one unit, cm when metric and inches otherwise. Only
            // the label changes; typed numbers are never converted.
            if (funIfMetric()) {
                txtLU1.setText(" cm ");
                txtLU2.setText(" cm ");
                txtLU3.setText(" cm ");
                txtLU4.setText(" cm ");
                txtLU5.setText(" cm ");
                txtLU6.setText(" cm ");
            } else {
                txtLU1.setText(" inches ");
                txtLU2.setText(" inches ");
                txtLU3.setText(" inches ");
                txtLU4.setText(" inches ");
                txtLU5.setText(" inches ");
                txtLU6.setText(" inches ");
            }
            txtHeader.setText("Measurement");
            edtL1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtL2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtL3.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtL4.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtL5.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtL6.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The total is disabled so the user cannot type it. It is filled only by
            // funUpdateCalculate, which sums rows 1 to 5.
            edtL6.setEnabled(false);
        } else if (mode.equals("ref_top_add") || mode.equals("ref_pant_add") || mode.equals("ref_top_edit") || mode.equals("ref_pant_edit") || mode.equals("ref_top_edit_compare") || mode.equals("ref_pant_edit_compare")) {
            // Brand and size get no numeric input type here. Row 3 hides its EditText and shows
            // the feel spinner instead, and rows 4 to 6 are removed.
            txtL1.setText("Enter Brand  :");
            txtL2.setText("Enter Size  :");
            txtL3.setText("Enter How do they feel? :");
            llRow4.setVisibility(View.GONE);
            llRow5.setVisibility(View.GONE);
            llRow6.setVisibility(View.GONE);
            // Reference entries have no units, so the unit labels are set INVISIBLE, which hides
            // them but keeps the space they occupy.
            txtLU1.setVisibility(View.INVISIBLE);
            txtLU2.setVisibility(View.INVISIBLE);
            txtLU3.setVisibility(View.INVISIBLE);
            if (mode.equals("ref_top_add")) {
                txtHeader.setText("Reference Top");
            } else {
                txtHeader.setText("Reference Pant");
            }
            edtL3.setVisibility(View.GONE);
            spFeel.setVisibility(View.VISIBLE);
            // The adapter is built from arrSpinner, so spinner position i corresponds to feel code
            // i + 1 both when reading a selection and when prefilling one.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, arrSpinner);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFeel.setAdapter(dataAdapter);
        }
    }

    /**
     * Reads mode and then, per mode, either the previous weight or the saved entry passed as JSON
     * under "data". Without arguments mode stays empty, and the form is left blank with no save
     * target.
     */
    private void getDataFromPrevious() {
        if (getArguments() != null) {
            if (getArguments().containsKey("mode")) {
                mode = getArguments().getString("mode");
            }
            if (mode.equals("weight_add")) {
                // weight_add expects a "wepre" string argument. An empty string leaves weightPre
                // at 0.0, and unparsable text is logged and ignored with the same result.
                String wPre = getArguments().getString("wepre");
                if (!wPre.equals("")) {
                    try {
                        weightPre = Double.parseDouble(wPre);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Gson turns the "data" JSON back into the model type that matches the mode: the
            // wrapper types for plain edits and the inner types for compare edits. The two
            // weight/measure compare modes share modelBodyCompare, and the two reference compare
            // modes share modelRefCompare.
            if (mode.equals("weight_edit")) {
                Gson gson = new Gson();
                dataModelWeight = gson.fromJson(getArguments().getString("data"), BodyCompositionTrackSingle.class);
            } else if (mode.equals("measure_edit")) {
                Gson gson = new Gson();
                dataModelMeasure = gson.fromJson(getArguments().getString("data"), BodyCompositionTrackSingle.class);
            } else if (mode.equals("ref_top_edit")) {
                Gson gson = new Gson();
                dataRefTop = gson.fromJson(getArguments().getString("data"), RefTopPantTrack.class);
            } else if (mode.equals("ref_pant_edit")) {
                Gson gson = new Gson();
                dataRefPant = gson.fromJson(getArguments().getString("data"), RefTopPantTrack.class);
            } else if (mode.equals("weight_edit_compare")) {
                Gson gson = new Gson();
                modelBodyCompare = gson.fromJson(getArguments().getString("data"), BodyWeightTrackModel.BodyCompositionWeight.class);
            } else if (mode.equals("measure_edit_compare")) {
                Gson gson = new Gson();
                modelBodyCompare = gson.fromJson(getArguments().getString("data"), BodyWeightTrackModel.BodyCompositionWeight.class);
            } else if (mode.equals("ref_top_edit_compare")) {
                Gson gson = new Gson();
                modelRefCompare = gson.fromJson(getArguments().getString("data"), ReferencePantModelTrack.BodyClothModel.class);
            } else if (mode.equals("ref_pant_edit_compare")) {
                Gson gson = new Gson();
                modelRefCompare = gson.fromJson(getArguments().getString("data"), ReferencePantModelTrack.BodyClothModel.class);
            }
        }
    }

    /**
     * Binds every view and attaches the date, save, cancel, spinner and focus handlers. The
     * listeners read mode when they fire, not when they are attached, so it is fine that mode is
     * filled later by getDataFromPrevious.
     */
    private void initView(View vi) {
        llRowDate = vi.findViewById(R.id.llRowDate);
        llRow1 = vi.findViewById(R.id.llRow1);
        llRow2 = vi.findViewById(R.id.llRow2);
        llRow3 = vi.findViewById(R.id.llRow3);
        llRow4 = vi.findViewById(R.id.llRow4);
        llRow5 = vi.findViewById(R.id.llRow5);
        llRow6 = vi.findViewById(R.id.llRow6);
        txtDate = vi.findViewById(R.id.txtDate);
        txtL1 = vi.findViewById(R.id.txtL1);
        txtLU1 = vi.findViewById(R.id.txtLU1);
        txtL2 = vi.findViewById(R.id.txtL2);
        txtLU2 = vi.findViewById(R.id.txtLU2);
        txtL3 = vi.findViewById(R.id.txtL3);
        txtLU3 = vi.findViewById(R.id.txtLU3);
        txtL4 = vi.findViewById(R.id.txtL4);
        txtLU4 = vi.findViewById(R.id.txtLU4);
        txtL5 = vi.findViewById(R.id.txtL5);
        txtLU5 = vi.findViewById(R.id.txtLU5);
        txtL6 = vi.findViewById(R.id.txtL6);
        txtLU6 = vi.findViewById(R.id.txtLU6);
        txtHeader = vi.findViewById(R.id.txtHeader);
        edtDate = vi.findViewById(R.id.edtDate);
        edtL1 = vi.findViewById(R.id.edtL1);
        edtL2 = vi.findViewById(R.id.edtL2);
        edtL3 = vi.findViewById(R.id.edtL3);
        edtL4 = vi.findViewById(R.id.edtL4);
        edtL5 = vi.findViewById(R.id.edtL5);
        edtL6 = vi.findViewById(R.id.edtL6);
        rlDate = vi.findViewById(R.id.rlDate);
        rlSave = vi.findViewById(R.id.rlSave);
        rlCancel = vi.findViewById(R.id.rlCancel);
        rlDate = vi.findViewById(R.id.rlDate);
        spFeel = vi.findViewById(R.id.spFeel);

        rlDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is constructed with edtDate and the object is not kept. The date that
                // Save checks and sends is whatever text ends up in edtDate.
                DatePickerBodyCompositionAddEdit df = new DatePickerBodyCompositionAddEdit(getActivity(), edtDate, "", false);
            }
        });

        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty date blocks saving. Numeric fields are not checked here because
                // makeJson sends 0 for blank or unparsable values. funUpdateCalculate runs before
                // makeJson so a total still waiting on a focus change is current when it is read.
                if (!edtDate.getText().toString().equals("")) {
                    funUpdateCalculate();
                    makeJson();
                } else {
                    Util.showToast(getActivity(), "Please enter date");
                }
            }
        });

        spFeel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0..3 become feel codes 1..4; choosing Looser at position 1 stores 2.
                feelId = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any mode containing "compare" returns to the compare screen. Every other mode,
                // including an empty one, goes to the latest-results screen. The toolbar back
                // arrow and the hardware back key follow the same rule.
                if (mode.contains("compare")) {
                    ((MainActivity) getActivity()).loadFragment(new CompareResultHomeFragment(), "CompareResultHome", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new LatestResultTrack(), "LatestResultTrack", null);
                }
            }
        });

        // Recomputing on focus loss keeps the measurement total current as the user moves between
        // fields. In non-measurement modes funUpdateCalculate does nothing, so these listeners are
        // harmless there.
        edtL1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    funUpdateCalculate();
                }
            }
        });
        edtL2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    funUpdateCalculate();
                }
            }
        });
        edtL3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    funUpdateCalculate();
                }
            }
        });
        edtL4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    funUpdateCalculate();
                }
            }
        });
        edtL5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    funUpdateCalculate();
                }
            }
        });
        edtL6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    funUpdateCalculate();
                }
            }
        });
    }

    /**
     * In measurement modes, sums the five measurement fields into edtL6, counting blank or
     * non-numeric fields as 0. For example 100, 80, 95, 55 and 30 give 360. The result is written
     * with Java's double-to-string conversion, so a whole sum still shows as 360.0.
     */
    private void funUpdateCalculate() {

        if (mode.equals("measure_add") || mode.equals("measure_edit") || mode.equals("measure_edit_compare")) {
            double total = 0;
            if (!edtL1.getText().toString().equals("")) {
                try {
                    total = total + Double.parseDouble(edtL1.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!edtL2.getText().toString().equals("")) {
                try {
                    total = total + Double.parseDouble(edtL2.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!edtL3.getText().toString().equals("")) {
                try {
                    total = total + Double.parseDouble(edtL3.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!edtL4.getText().toString().equals("")) {
                try {
                    total = total + Double.parseDouble(edtL4.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!edtL5.getText().toString().equals("")) {
                try {
                    total = total + Double.parseDouble(edtL5.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // The total is written even when every field is blank, giving 0.0, so edtL6 is never
            // left with a stale value after this runs.
            edtL6.setText("" + total);
        }
    }

    /**
     * Builds the request body for the current mode and hands it to the matching save method. Every
     * body has UserId, Key from Util.KEY, UnitPreference, UserSessionID and one nested data
     * object. Add modes send -1 as the record id; edit and compare modes send the id of the loaded
     * entry.
     */
    private void makeJson() {
        if (mode.equals("weight_add") | mode.equals("weight_edit") || mode.equals("weight_edit_compare")) {
            JSONObject rootJson = new JSONObject();
            JSONObject bodycompositionJson = new JSONObject();
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            try {
                // Weight and measurement edits also set IsAddEditMeasurement to true; the add path
                // leaves the key out entirely.
                if (mode.equals("weight_edit")) {
                    bodycompositionJson.put("BodyCompositionId", dataModelWeight.getBodyCompositionWeight().getBodyCompositionId());
                    bodycompositionJson.put("IsAddEditMeasurement", true);
                } else if (mode.equals("weight_edit_compare")) {
                    bodycompositionJson.put("BodyCompositionId", modelBodyCompare.getBodyCompositionId());
                    bodycompositionJson.put("IsAddEditMeasurement", true);
                } else {
                    bodycompositionJson.put("BodyCompositionId", -1);
                }

                // Weight sends its date as DateAdded. The other branches use DateAddedMeasurement,
                // DateAddedTop and DateAddedPant, so each save path expects its own key.
                bodycompositionJson.put("DateAdded", changeDateFormatToSend(edtDate.getText().toString().trim()));

                if (!edtL1.getText().toString().equals("")) {
                    try {
                        // The analytics event fires only when the new weight is below weightPre,
                        // e.g. 79 after a previous 80.5. It fires while the body is being built,
                        // before the server has answered. With weightPre left at 0.0, as in the
                        // edit modes, no positive weight triggers it.
                        if (Double.parseDouble(edtL1.getText().toString()) < weightPre) {
                            Leanplum.track("Achieved a lower weight");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Blank or unparsable fields become 0 instead of being left out, so the weight
                    // body always carries all four value keys.
                    try {
                        bodycompositionJson.put("BodyWeight", Double.parseDouble(edtL1.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bodycompositionJson.put("BodyWeight", 0);
                    }
                } else {
                    bodycompositionJson.put("BodyWeight", 0);
                }
                if (!edtL2.getText().toString().equals("")) {
                    try {
                        bodycompositionJson.put("BodyFatPercentage", Double.parseDouble(edtL2.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bodycompositionJson.put("BodyFatPercentage", 0);
                    }
                } else {
                    bodycompositionJson.put("BodyFatPercentage", 0);
                }
                if (!edtL3.getText().toString().equals("")) {
                    try {
                        bodycompositionJson.put("BodyFatKgs", Double.parseDouble(edtL3.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bodycompositionJson.put("BodyFatKgs", 0);
                    }
                } else {
                    bodycompositionJson.put("BodyFatKgs", 0);
                }
                if (!edtL4.getText().toString().equals("")) {
                    try {
                        bodycompositionJson.put("MuscleKg", Double.parseDouble(edtL4.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bodycompositionJson.put("MuscleKg", 0);
                    }
                } else {
                    bodycompositionJson.put("MuscleKg", 0);
                }
                // The session values come from preferences. A missing preference gives an empty
                // string rather than an absent key.
                rootJson.put("UserId", sharedPreference.read("UserID", ""));
                rootJson.put("Key", Util.KEY);
                rootJson.put("UnitPreference", unitPrepref);
                rootJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                rootJson.put("BodyCompostionData", bodycompositionJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The save call sits after the try block, so it runs even if building the JSON threw
            // part way and left some keys out.
            saveBodyWeightDataToAPi(rootJson);
            Log.e("print json-->", bodycompositionJson.toString() + "?");

        } else if (mode.equals("measure_add") || mode.equals("measure_edit") || mode.equals("measure_edit_compare")) {
            JSONObject rootJson = new JSONObject();
            JSONObject bodycompositionJson = new JSONObject();
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            try {
                if (mode.equals("measure_edit")) {
                    bodycompositionJson.put("BodyCompositionId", dataModelMeasure.getBodyCompositionWeight().getBodyCompositionId());
                    bodycompositionJson.put("IsAddEditMeasurement", true);
                } else if (mode.equals("measure_edit_compare")) {
                    bodycompositionJson.put("BodyCompositionId", modelBodyCompare.getBodyCompositionId());
                    bodycompositionJson.put("IsAddEditMeasurement", true);
                } else {
                    bodycompositionJson.put("BodyCompositionId", -1);
                }
                // Measurement edits and adds send their date under DateAddedMeasurement. The six
                // values below follow the same blank-or-bad-becomes-0 rule as the weight fields.
                bodycompositionJson.put("DateAddedMeasurement", changeDateFormatToSend(edtDate.getText().toString().trim()));
                if (!edtL1.getText().toString().equals("")) {
                    try {
                        bodycompositionJson.put("Chest", Double.parseDouble(edtL1.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bodycompositionJson.put("Chest", 0);
                    }
                } else {
                    bodycompositionJson.put("Chest", 0);
                }
                if (!edtL2.getText().toString().equals("")) {
                    try {
                        bodycompositionJson.put("Stomach", Double.parseDouble(edtL2.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bodycompositionJson.put("Stomach", 0);
                    }
                } else {
                    bodycompositionJson.put("Stomach", 0);
                }
                if (!edtL3.getText().toString().equals("")) {
                    try {
                        bodycompositionJson.put("Hips", Double.parseDouble(edtL3.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bodycompositionJson.put("Hips", 0);
                    }
                } else {
                    bodycompositionJson.put("Hips", 0);
                }
                if (!edtL4.getText().toString().equals("")) {
                    try {
                        bodycompositionJson.put("Leg", Double.parseDouble(edtL4.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bodycompositionJson.put("Leg", 0);
                    }
                } else {
                    bodycompositionJson.put("Leg", 0);
                }
                if (!edtL5.getText().toString().equals("")) {
                    try {
                        bodycompositionJson.put("Arm", Double.parseDouble(edtL5.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bodycompositionJson.put("Arm", 0);
                    }
                } else {
                    bodycompositionJson.put("Arm", 0);
                }
                // Total is read from edtL6, which funUpdateCalculate refilled just before makeJson
                // when Save was pressed.
                if (!edtL6.getText().toString().equals("")) {
                    try {
                        bodycompositionJson.put("Total", Double.parseDouble(edtL6.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bodycompositionJson.put("Total", 0);
                    }
                } else {
                    bodycompositionJson.put("Total", 0);
                }
                rootJson.put("UserId", sharedPreference.read("UserID", ""));
                rootJson.put("Key", Util.KEY);
                rootJson.put("UnitPreference", unitPrepref);
                rootJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                rootJson.put("BodyCompostionData", bodycompositionJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            saveBodyMeasurementsDataToAPi(rootJson);
            Log.e("print json-->", bodycompositionJson.toString() + "?");

        } else if (mode.equals("ref_top_add") || mode.equals("ref_top_edit") || mode.equals("ref_top_edit_compare")) {
            JSONObject rootJson = new JSONObject();
            JSONObject bodyRefrenceData = new JSONObject();
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            try {
                // Reference bodies send Brand and size as raw text, even when blank, and feelId as
                // picked. Their date key is DateAddedTop here and DateAddedPant in the pant
                // branch.
                bodyRefrenceData.put("DateAddedTop", changeDateFormatToSend(edtDate.getText().toString().trim()));
                if (mode.equals("ref_top_edit")) {
                    bodyRefrenceData.put("ReferenceClothDataId", dataRefTop.getBodyClothModel().getReferenceClothDataId());
                } else if (mode.equals("ref_top_edit_compare")) {
                    bodyRefrenceData.put("ReferenceClothDataId", modelRefCompare.getReferenceClothDataId());
                } else {
                    bodyRefrenceData.put("ReferenceClothDataId", -1);
                }
                // ReferenceClothTypeId 1 marks a top; the pant branch sends 2 with otherwise the
                // same fields.
                bodyRefrenceData.put("ReferenceClothTypeId", 1);
                bodyRefrenceData.put("Brand", edtL1.getText().toString());
                bodyRefrenceData.put("PantSize", edtL2.getText().toString());
                bodyRefrenceData.put("Feel", feelId);
                rootJson.put("UserId", sharedPreference.read("UserID", ""));
                rootJson.put("Key", Util.KEY);
                rootJson.put("UnitPreference", unitPrepref);
                rootJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                // Reference data is nested under BodyRefrenceData rather than the key used by the
                // weight and measurement branches.
                rootJson.put("BodyRefrenceData", bodyRefrenceData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            saveBodyRefrenceTopDataToAPi(rootJson);
            Log.e("print json-->", bodyRefrenceData.toString() + "?");
        } else if (mode.equals("ref_pant_add") || mode.equals("ref_pant_edit") || mode.equals("ref_pant_edit_compare")) {
            JSONObject rootJson = new JSONObject();
            JSONObject bodyRefrenceData = new JSONObject();
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            try {
                bodyRefrenceData.put("DateAddedPant", changeDateFormatToSend(edtDate.getText().toString().trim()));
                if (mode.equals("ref_pant_edit")) {
                    bodyRefrenceData.put("ReferenceClothDataId", dataRefPant.getBodyClothModel().getReferenceClothDataId());
                } else if (mode.equals("ref_pant_edit_compare")) {
                    bodyRefrenceData.put("ReferenceClothDataId", modelRefCompare.getReferenceClothDataId());
                } else {
                    bodyRefrenceData.put("ReferenceClothDataId", -1);
                }
                bodyRefrenceData.put("ReferenceClothTypeId", 2);
                bodyRefrenceData.put("Brand", edtL1.getText().toString());
                bodyRefrenceData.put("PantSize", edtL2.getText().toString());
                bodyRefrenceData.put("Feel", feelId);
                rootJson.put("UserId", sharedPreference.read("UserID", ""));
                rootJson.put("Key", Util.KEY);
                rootJson.put("UnitPreference", unitPrepref);
                rootJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                rootJson.put("BodyRefrenceData", bodyRefrenceData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            saveBodyRefrencePantaToAPi(rootJson);
            Log.e("print json-->", bodyRefrenceData.toString() + "?");
        }
    }

    /**
     * Posts a weight body while a progress dialog is shown. Util.jsonToMap turns the JSON into a
     * map; if it throws, the empty map created above is sent. With no connection, Util.networkMsg
     * is shown and the server is not called.
     */
    private void saveBodyWeightDataToAPi(JSONObject jsonObject) {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> queryHm = new HashMap<>();
            try {
                queryHm = (HashMap<String, Object>) Util.jsonToMap(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<DeleteTrackCompareModel> serverCall = finisherService.saveBodyWeight(queryHm);
            serverCall.enqueue(new Callback<DeleteTrackCompareModel>() {
                @Override
                public void onResponse(Call<DeleteTrackCompareModel> call, Response<DeleteTrackCompareModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    // A null body only dismisses the dialog with no message. A body whose success
                    // flag is false shows a toast and keeps the user on the form so they can
                    // retry.
                    if (response.body() != null) {
                        // On success the user must confirm the alert. onDone refreshes the
                        // activity's game points and then leaves this screen, going to the compare
                        // screen only in weight_edit_compare.
                        if (response.body().getSuccess()) {
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Alert", "Success", true);
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String title) {
                                    ((MainActivity) getActivity()).refershGamePoint(getActivity());
                                    if (mode.equals("weight_edit_compare"))
                                        ((MainActivity) getActivity()).loadFragment(new CompareResultHomeFragment(), "CompareResultHome", null);
                                    else
                                        ((MainActivity) getActivity()).loadFragment(new LatestResultTrack(), "LatestResultTrack", null);

                                }

                                // The cancel callback does nothing, so dismissing the alert that
                                // way leaves the user on this form.
                                @Override
                                public void onCancel(String title) {

                                }
                            });
                        } else {
                            Util.showToast(getActivity(), "An error occurred");
                        }

                    }
                }

                @Override
                public void onFailure(Call<DeleteTrackCompareModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Same flow as saveBodyWeightDataToAPi, but through saveBodyMeasurements. Success leads to the
     * compare screen only in measure_edit_compare.
     */
    private void saveBodyMeasurementsDataToAPi(JSONObject jsonObject) {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> queryHm = new HashMap<>();
            try {
                queryHm = (HashMap<String, Object>) Util.jsonToMap(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<DeleteTrackCompareModel> serverCall = finisherService.saveBodyMeasurements(queryHm);
            serverCall.enqueue(new Callback<DeleteTrackCompareModel>() {
                @Override
                public void onResponse(Call<DeleteTrackCompareModel> call, Response<DeleteTrackCompareModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Alert", "Success", true);
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String title) {
                                    ((MainActivity) getActivity()).refershGamePoint(getActivity());
                                    if (mode.equals("measure_edit_compare"))
                                        ((MainActivity) getActivity()).loadFragment(new CompareResultHomeFragment(), "CompareResultHome", null);
                                    else
                                        ((MainActivity) getActivity()).loadFragment(new LatestResultTrack(), "LatestResultTrack", null);
                                }

                                @Override
                                public void onCancel(String title) {

                                }
                            });
                        } else {
                            Util.showToast(getActivity(), "An error occurred");
                        }

                    }
                }

                @Override
                public void onFailure(Call<DeleteTrackCompareModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Same flow for reference tops through saveBodyRefrenceTop. Success leads to the compare
     * screen only in ref_top_edit_compare.
     */
    private void saveBodyRefrenceTopDataToAPi(JSONObject jsonObject) {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> queryHm = new HashMap<>();
            try {
                queryHm = (HashMap<String, Object>) Util.jsonToMap(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<DeleteTrackCompareModel> serverCall = finisherService.saveBodyRefrenceTop(queryHm);
            serverCall.enqueue(new Callback<DeleteTrackCompareModel>() {
                @Override
                public void onResponse(Call<DeleteTrackCompareModel> call, Response<DeleteTrackCompareModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Alert", "Success", true);
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String title) {
                                    ((MainActivity) getActivity()).refershGamePoint(getActivity());
                                    if (mode.equals("ref_top_edit_compare"))
                                        ((MainActivity) getActivity()).loadFragment(new CompareResultHomeFragment(), "CompareResultHome", null);
                                    else
                                        ((MainActivity) getActivity()).loadFragment(new LatestResultTrack(), "LatestResultTrack", null);
                                }

                                @Override
                                public void onCancel(String title) {

                                }
                            });
                        } else {
                            Util.showToast(getActivity(), "An error occurred");
                        }

                    }
                }

                @Override
                public void onFailure(Call<DeleteTrackCompareModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Same flow for reference pants through saveBodyRefrencePant. Success leads to the compare
     * screen only in ref_pant_edit_compare.
     */
    private void saveBodyRefrencePantaToAPi(JSONObject jsonObject) {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> queryHm = new HashMap<>();
            try {
                queryHm = (HashMap<String, Object>) Util.jsonToMap(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<DeleteTrackCompareModel> serverCall = finisherService.saveBodyRefrencePant(queryHm);
            serverCall.enqueue(new Callback<DeleteTrackCompareModel>() {
                @Override
                public void onResponse(Call<DeleteTrackCompareModel> call, Response<DeleteTrackCompareModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Alert", "Success", true);
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String title) {
                                    ((MainActivity) getActivity()).refershGamePoint(getActivity());
                                    if (mode.equals("ref_pant_edit_compare"))
                                        ((MainActivity) getActivity()).loadFragment(new CompareResultHomeFragment(), "CompareResultHome", null);
                                    else
                                        ((MainActivity) getActivity()).loadFragment(new LatestResultTrack(), "LatestResultTrack", null);
                                }

                                @Override
                                public void onCancel(String title) {

                                }
                            });
                        } else {
                            Util.showToast(getActivity(), "An error occurred");
                        }

                    }
                }

                @Override
                public void onFailure(Call<DeleteTrackCompareModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Turns a server timestamp in yyyy-MM-dd HH:mm:ss into the dd-MMMM-yyyy display form with the
     * full month name, dropping the time. A null input returns an empty string. No Locale is
     * passed, so month names follow the device's default locale.
     */
    private String changeDateFormat(String dateString) {
        String s = "";
        if (dateString != null) {
            SimpleDateFormat sdfReq = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdfGet = new SimpleDateFormat("dd-MMMM-yyyy");
            Date reqDate = null;
            try {
                reqDate = sdfReq.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            s = sdfGet.format(reqDate);
        }
        return s;
    }

    /**
     * Turns the dd-MMMM-yyyy text from edtDate into the yyyy-MM-dd form sent in the date keys.
     * Both date formatters use the default locale, so a month name written by changeDateFormat
     * parses back on the same device.
     */
    private String changeDateFormatToSend(String dateString) {
        String s = "";
        if (dateString != null) {
            SimpleDateFormat sdfReq = new SimpleDateFormat("dd-MMMM-yyyy");
            SimpleDateFormat sdfGet = new SimpleDateFormat("yyyy-MM-dd");
            Date reqDate = null;
            try {
                reqDate = sdfReq.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            s = sdfGet.format(reqDate);
        }
        return s;
    }

    /**
     * Takes hardware back presses for this screen. The root view is made focusable in touch mode
     * and given focus so its key listener receives them.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is acted on, so one press navigates once rather than on both down
                // and up. Returning true consumes the event, while other keys return false and
                // pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (mode.contains("compare")) {
                        ((MainActivity) getActivity()).loadFragment(new CompareResultHomeFragment(), "CompareResultHome", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new LatestResultTrack(), "LatestResultTrack", null);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sets up the activity's shared toolbar for this screen. It hides the notification, filter,
     * page title, left back, help and calendar views, shows the right back arrow and the circle
     * image, and paints the bar white.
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

        // The back arrow is made clickable and enabled before its listener is attached below.
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {

            if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") && Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") && !Util.isSevenDayOver(getActivity())) {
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


        // The logo opens the activity's promotional dialogs and then goes home. It goes to the
        // welcome checklist instead when the compChk preference is exactly "false"; any other
        // value, including empty, goes home.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }

            }
        });

        // Uses the same compare-or-latest rule as the Cancel button and the hardware back key.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode.contains("compare")) {
                    ((MainActivity) getActivity()).loadFragment(new CompareResultHomeFragment(), "CompareResultHome", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new LatestResultTrack(), "LatestResultTrack", null);
                }
            }
        });
    }

    /**
     * Metric when the "unitp" preference is "0" or "1". Any other value, including empty, selects
     * imperial labels, lb and inches. Only the labels depend on this; typed values are sent
     * unconverted alongside UnitPreference.
     */
    private boolean funIfMetric() {
        if (sharedPreference.read("unitp", "").equals("0") || sharedPreference.read("unitp", "").equals("1")) {
            return true;
        } else {
            return false;
        }
    }
}
