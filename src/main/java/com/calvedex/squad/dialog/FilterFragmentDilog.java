/*
 * Collects advanced search filters in a dialog and returns them as a JSON string to the fragment
 * that opened it. onCreateView reads the "from" argument into origin, parses the embedded
 * equipment and tag lists, and then calls modifyView, which sets up the two multi-select spinners
 * for that origin. Each spinner callback rebuilds a comma-joined selection string, and in exercise
 * mode it also rebuilds the equipChosen list. Apply reads those selections, the name box, the
 * radio group and the checkboxes, and builds a JSONObject whose key names depend on origin. It
 * passes the object under "ADVANCEJSON" to the target fragment's onActivityResult, hides the
 * keyboard and dismisses the dialog.
 */
package com.calvedex.squad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.util.MultiSpinner;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterFragmentDilog extends DialogFragment {

    RelativeLayout rlBack, btnApply;
    EditText edtExerciseName;
    CheckBox chkCore, chkFullBody, chkUpperBody, chkLowerBody;
    MultiSpinner spEquipment, spTags;
    /**
     * In circuit mode arrTagsSelected backs the include spinner and arrExcludeTagSelected backs
     * the exclude spinner. In exercise mode arrEquipSelected and arrTagsSelected back the
     * equipment and tag spinners.
     */
    ArrayList<String> arrEquip, arrTags, arrEquipSelected, arrTagsSelected , arrExcludeTagSelected;
    RadioGroup radiogrpFilter;
    /**
     * Parsed into arrEquip in onCreateView and kept in this order, not sorted.
     */
    String jsonEquip = "[\"ab wheel\",\"ankle strap\",\"attachment\",\"barbell\",\"battle ropes\",\"bench\",\"bench (low height)\",\"bench or step (low height)\",\"bench press\",\"bench x 2 or\",\"bicep curl machine\",\"bike\",\"bosu\",\"bosu or fitball\",\"box\",\"boxing bag\",\"boxing gloves\",\"cable machine\",\"cable machine with attachment\",\"chin bar\",\"chin up bar\",\"core\",\"decline bench\",\"dip bar\",\"dumbbell\",\"dumbbells\",\"fitball\",\"foam roller\",\"ghr\",\"ghr machine, or ladder barrel\",\"gym machines\",\"kettlebell\",\"ladder barrer\",\"lat pull down\",\"leg press\",\"machine\",\"med ball\",\"med ball or weight to hold is optional\",\"medicine ball\",\"plate weights\",\"plates\",\"plyobox\",\"plyobox, or step up\",\"resistance band\",\"rope accessory\",\"rowing machine\",\"seated row\",\"shoulder press\",\"skipping rope\",\"slam ball\",\"slamball\",\"sleds\",\"smith machine\",\"smith machine or hook for band\",\"step\",\"step x 2\",\"strap\",\"suspension training straps\",\"torsonator\",\"towel\",\"treadmill\",\"wall to lean against\",\"weight plates\",\"weights\"]";
    /**
     * Parsed into arrTags and then sorted. The sort is case-sensitive, so lowercase entries such
     * as "rest" end up after "Yoga".
     */
    String jsonTags = "[\"Abductor\",\"Adductor\",\"Advanced\",\"Arm Circles\",\"Back\",\"Back Extension\",\"Balance\",\"Ballistic\",\"Barbell\",\"Battle Ropes\",\"Bear Walks\",\"Bench Press\",\"Bent Over Row\",\"Biceps\",\"Bike\",\"Booty\",\"Box Jumps\",\"Boxing\",\"Burn\",\"Burpee\",\"Butt Extension\",\"Butt Raise\",\"Cables\",\"Calf Raise\",\"Can Cans\",\"Cardio\",\"Chest\",\"Chest Press\",\"Chin Ups\",\"Clams\",\"CleanandJerk\",\"Cool Down\",\"Core\",\"Cross Over\",\"Crossfit\",\"Crunch\",\"Deadlift\",\"Deltoids\",\"Dip\",\"Dumbbell\",\"Dumbbell Press\",\"Dynamic Warm Up\",\"Endurance\",\"Explosive\",\"Farmers Walk\",\"Fitball\",\"Foam Roller\",\"Functional\",\"Functional Fitness\",\"GHR\",\"Glutes\",\"Hamstrings\",\"High Knees\",\"Hold\",\"Hussles\",\"Incline Press\",\"Isometric\",\"Jogging\",\"Kettlebells\",\"Kicksit\",\"Lat Pulldown\",\"Lateral Hops\",\"Lateral Raise\",\"Leg Extension\",\"Leg Press\",\"Leg Raise\",\"Lunge\",\"Lunge: Front Foot Elevated with Dumbbell\",\"Medicine Ball\",\"Mountain Climbers\",\"OlympicLifts\",\"Pec\",\"Pec Fly\",\"Pilates\",\"pilates ring\",\"Plank\",\"Posterior Chain\",\"Posterior Delt\",\"Pulse\",\"Pulsing\",\"Push Up\",\"Quads\",\"Recovery\",\"Rehab\",\"Resistance band\",\"rest\",\"Row\",\"Rower\",\"Seated Row\",\"Shoulders\",\"Shuttles\",\"Single Arm\",\"Sit Up\",\"Skipping\",\"Slam Ball\",\"sleds\",\"Smith Machine\",\"Snatch\",\"Split Squat\",\"Squad Straps\",\"Squat\",\"Squat Jump\",\"Star Jump\",\"Step Up\",\"Stretch\",\"Superman\",\"Swing\",\"Torsonator\",\"Total Hip\",\"Treadmills\",\"Tricep\",\"Tuck Jumps\",\"Turkish Get Up\",\"Upper Body\",\"V-Sit\",\"Walk\",\"Warm Up\",\"Wide Grip\",\"Wide Leg\",\"Yoga\"]";
    /**
     * Comma-joined names of the current spinner selections. An empty string means nothing is
     * selected, and Apply then leaves the matching key out of the JSON.
     */
    String equipText = "", tagsText = "";
    /**
     * Equipment names picked in the exercise search, one entry per selection.
     */
    List<String> equipChosen = new ArrayList<>();
    private TextView txtLabel1;
    private TextView txtLabel2;
    private TextView txtLabel3;
        /**
         * Refreshed from the radio group on each Apply. RadioGroup reports -1 when no button is
         * checked.
         */
        int checkedRadioButtonId = -1;
    /**
     * Read from the "from" argument. An empty value selects exercise search and "circuitlist"
     * selects circuit search. With any other value neither spinner is set up and Apply only closes
     * the dialog.
     */
    String origin = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fargmentdilog_advance_search, null);
        // Without arguments or a "from" key, origin stays empty and the dialog runs in exercise
        // mode.
        if (getArguments() != null && getArguments().containsKey("from")) {
            origin = getArguments().getString("from");
        }
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        btnApply = (RelativeLayout) view.findViewById(R.id.btnApply);
        spEquipment = view.findViewById(R.id.spEquipment);
        spTags = view.findViewById(R.id.spTags);
        edtExerciseName = (EditText) view.findViewById(R.id.edtExerciseName);
        radiogrpFilter = (RadioGroup) view.findViewById(R.id.radiogrpFilter);
        chkCore = (CheckBox) view.findViewById(R.id.chkCore);
        chkFullBody = (CheckBox) view.findViewById(R.id.chkFullBody);
        chkUpperBody = (CheckBox) view.findViewById(R.id.chkUpperBody);
        chkLowerBody = (CheckBox) view.findViewById(R.id.chkLowerBody);
        txtLabel1 = view.findViewById(R.id.txtLabel1);
        txtLabel2 = view.findViewById(R.id.txtLabel2);
        txtLabel3 = view.findViewById(R.id.txtLabel3);

        arrEquip = new ArrayList<>();
        arrTags = new ArrayList<>();
        arrEquipSelected = new ArrayList<>();
        arrTagsSelected = new ArrayList<>();
        arrExcludeTagSelected = new ArrayList<>();

        // If parsing fails, the trace is printed and arrEquip keeps whatever entries were added
        // before the failure, so the spinner shows fewer items.
        try {
            JSONArray jsonArray = new JSONArray(jsonEquip);
            for (int i = 0;i < jsonArray.length(); i++) {
                arrEquip.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jsonArray = new JSONArray(jsonTags);
            for (int i = 0;i < jsonArray.length(); i++) {
                arrTags.add(jsonArray.getString(i));
            }
            // Natural String order puts uppercase before lowercase. For example, "Yoga" sorts
            // ahead of "pilates ring".
            Collections.sort(arrTags);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after both lists are filled so that the spinners are given populated item lists.
        modifyView();

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDilog();
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exercise search branch.
                if (origin.equals("")) {
                    JSONObject json = new JSONObject();

                    try {

                        // The user id comes from shared preferences and defaults to an empty
                        // string when nothing is stored.
                        json.put("UserId", new SharedPreference(getActivity()).read("ABBBCOnlineUserId", ""));

                        // A blank name is left out of the JSON rather than sent as an empty value.
                        if (!edtExerciseName.getText().toString().equals("")) {
                            json.put("ExerciseName", edtExerciseName.getText().toString());
                        }

                        // Any checked button sets EquipmentRequired to true, whichever one it is.
                        // With no button checked, the key is absent.
                        checkedRadioButtonId = radiogrpFilter.getCheckedRadioButtonId();
                        if (checkedRadioButtonId != -1) {
                            json.put("EquipmentRequired", true);

                        }



                JSONArray arrJson = new JSONArray();
                    if (!equipText.equals("")) {
                        // Entries come from the list kept by the spinner callback, so a value that
                        // contains a comma, such as "ghr machine, or ladder barrel", stays one entry.
                        List<String> equipList = equipChosen;
                        for (int i = 0 ; i < equipList.size(); i++) {
                            arrJson.put(equipList.get(i));
                        }
                        json.put("Equipments", arrJson);

                    }

                    // The tag string is split back on commas. No tag in the list contains a comma,
                    // so for example "Back,Core" yields the two entries "Back" and "Core".
                    JSONArray arrJsonTag = new JSONArray();
                    if (!tagsText.equals("")) {
                        String tagsValues = tagsText;
                        List<String> tagList = Arrays.asList(tagsValues.split(","));
                        for (int i = 0 ; i < tagList.size(); i++) {
                            arrJsonTag.put(tagList.get(i));
                        }
                        json.put("Tags", arrJsonTag);
                    }

                        // Each checkbox adds its key only when checked. An unchecked box leaves
                        // the key absent rather than false.
                        if (chkCore.isChecked()) {
                            json.put("Core", true);

                        }


                        if (chkFullBody.isChecked()) {
                            json.put("Fullbody", true);

                        }


                        if (chkUpperBody.isChecked()) {
                            json.put("Upperbody", true);

                        }


                        if (chkLowerBody.isChecked()) {
                            json.put("Lowerbody", true);

                        }

                        // The key constant and the stored session id are added last, after all
                        // filter fields.
                        json.put("Key", Util.KEY_ABBBC);
                        json.put("UserSessionID", new SharedPreference(getActivity()).read("ABBBCOnlineUserSessionId", ""));


                    // The result goes straight to the target fragment with its request code. The
                    // caller must therefore set a target fragment before showing this dialog.
                    if (json != null) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("ADVANCEJSON", json.toString());
                        intent.putExtras(bundle);
                       getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,intent);

                    }
                        // Uses the clicked view's window token to close the soft keyboard opened
                        // by the name field.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (origin.equals("circuitlist")) {
                    JSONObject json = new JSONObject();

                    try {
                        json.put("UserId", new SharedPreference(getActivity()).read("ABBBCOnlineUserId", ""));

                        if (!edtExerciseName.getText().toString().equals("")) {
                            json.put("CircuitName", edtExerciseName.getText().toString());
                        }

                        checkedRadioButtonId = radiogrpFilter.getCheckedRadioButtonId();
                        if (checkedRadioButtonId != -1) {
                            json.put("EquipmentRequired", true);
                        }

                        JSONArray arrJson = new JSONArray();
                        if (!equipText.equals("")) {
                            String equips = equipText;
                            // Splitting on commas rebuilds the chosen tags, because no tag name
                            // contains a comma.
                            List<String> equipList = Arrays.asList(equips.split(","));
                            for (int i = 0 ; i < equipList.size(); i++) {
                                arrJson.put(equipList.get(i));
                            }
                            json.put("IncludeExerciseTags", arrJson);

                        }

                        JSONArray arrJsonTag = new JSONArray();
                        if (!tagsText.equals("")) {
                            String tagsValues = tagsText;
                            List<String> tagList = Arrays.asList(tagsValues.split(","));
                            for (int i = 0 ; i < tagList.size(); i++) {
                                arrJsonTag.put(tagList.get(i));
                            }
                            json.put("ExcludeExerciseTags", arrJsonTag);
                        }

                        // modifyView checks all four boxes in this mode, so every flag is sent
                        // unless the user unchecks it.
                        if (chkCore.isChecked()) {
                            json.put("Core", true);

                        }


                        if (chkFullBody.isChecked()) {
                            json.put("Fullbody", true);

                        }


                        if (chkUpperBody.isChecked()) {
                            json.put("Upperbody", true);

                        }


                        if (chkLowerBody.isChecked()) {
                            json.put("Lowerbody", true);

                        }

                        json.put("Key", Util.KEY_ABBBC);
                        json.put("UserSessionID", new SharedPreference(getActivity()).read("ABBBCOnlineUserSessionId", ""));
                        if (json != null) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("ADVANCEJSON", json.toString());
                            intent.putExtras(bundle);
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,intent);
                        }
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs for every origin, including after a JSON error or when no branch matched.
                closeDilog();
            }
        });
        return view;
    }
    /**
     * Relabels the controls and binds the spinners according to origin. An origin other than the
     * two known values leaves both spinners without items.
     */
    private void modifyView() {
        if (origin.equals("circuitlist")) {
            txtLabel1.setText("Circuit Name");
            txtLabel2.setText("Include Tags");
            txtLabel3.setText("Exclude Tags");
            chkCore.setChecked(true);
            chkFullBody.setChecked(true);
            chkUpperBody.setChecked(true);
            chkLowerBody.setChecked(true);
            // In circuit mode the first spinner lists tags, and its selection is stored in
            // equipText, which Apply sends as IncludeExerciseTags.
            spEquipment.setItems(arrTags, "Search by Tags", new MultiSpinner.MultiSpinnerListener() {
                @Override
                public void onItemsSelected(boolean[] selected) {

                    // The string is rebuilt from scratch on each callback. Each index in selected
                    // matches the same position in the sorted arrTags, so selected = {false, true,
                    // true} yields "Adductor,Advanced".
                    equipText = "";
                    for (int count = 0; count < selected.length; count++) {
                        if (selected[count]) {
                            // Puts a comma only between entries, never before the first one.
                            if (!equipText.equals("")) {
                                equipText += ",";
                                equipText += arrTags.get(count);
                            } else {
                                equipText = arrTags.get(count);
                            }
                        }
                    }
                }
            }, arrTagsSelected);



            // The second spinner shares arrTags but holds the tags to exclude, with its own
            // selection list.
            spTags.setItems(arrTags, "Search by excluding Tags", new MultiSpinner.MultiSpinnerListener() {
                @Override
                public void onItemsSelected(boolean[] selected) {

                    tagsText = "";
                    for (int count = 0; count < selected.length; count++) {
                        if (selected[count]) {
                            if (!tagsText.equals("")) {
                                tagsText += ",";
                                tagsText += arrTags.get(count);
                            } else {
                                tagsText = arrTags.get(count);
                            }
                        }
                    }
                }
            }, arrExcludeTagSelected);

        } else if (origin.equals("")) {
            // Exercise mode: the first spinner lists equipment names in their original order.
            spEquipment.setItems(arrEquip, "Search by equipments", new MultiSpinner.MultiSpinnerListener() {
                @Override
                public void onItemsSelected(boolean[] selected) {

                    equipText = "";
                    // A new list is created on each callback, so deselected items disappear.
                    // equipChosen stays in step with equipText and holds one name per selected
                    // index.
                    equipChosen = new ArrayList<>();
                    for (int count = 0; count < selected.length; count++) {
                        if (selected[count]) {
                            equipChosen.add(arrEquip.get(count));
                            if (!equipText.equals("")) {
                                equipText += ",";
                                equipText += arrEquip.get(count);
                            } else {
                                equipText = arrEquip.get(count);
                            }
                        }
                    }
                }
            }, arrEquipSelected);

            // Tag spinner for exercise mode. Its selections feed the Tags key.
            spTags.setItems(arrTags, "Search By Tags", new MultiSpinner.MultiSpinnerListener() {
                @Override
                public void onItemsSelected(boolean[] selected) {

                    tagsText = "";
                    for (int count = 0; count < selected.length; count++) {
                        if (selected[count]) {
                            if (!tagsText.equals("")) {
                                tagsText += ",";
                                tagsText += arrTags.get(count);
                            } else {
                                tagsText = arrTags.get(count);
                            }
                        }
                    }
                }
            }, arrTagsSelected);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog window is shown without a title bar and animates with the filter dialog
        // style.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.FilterDialogAnimation;
        return dialog;
    }

    /**
     * Dismisses only while the dialog is showing, so repeated calls have no effect.
     */
    public void closeDilog() {
        if (getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }


}
