package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditCircuitFragment;
import com.calvedex.squad.fragment.CircuitListFragmentMain;
import com.calvedex.squad.model.EditedExerciseModel;
import com.calvedex.squad.model.response.CircuitDetailsModel;
import com.calvedex.squad.model.response.EditedCircuitModelPersonal;
import com.calvedex.squad.model.response.EditedExerciseModelPersonal;
import com.calvedex.squad.model.response.EditedPersonalModel;
import com.calvedex.squad.model.response.ExerciseRequestModelPersonalise;
import com.calvedex.squad.model.response.PersonaliseCircuitEDitModelResponse;
import com.calvedex.squad.model.response.ReplaceCircuitInExerciseSessionModel;
import com.calvedex.squad.model.response.RepsUnitModel;
import com.calvedex.squad.model.response.RestUnitModel;
import com.calvedex.squad.model.response.ShowIndividualVideoModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RecyclerView adapter whose item count is the size of the circuit's exercise list. The context is
 * cast to MainActivity in several places, so it must be that activity. The parent fragment
 * supplies the header editors, body type, circuit and session ids and the reload callbacks used
 * around every save.
 */
public class AddEditCircuitAdapter extends RecyclerView.Adapter<AddEditCircuitAdapter.MyViewHolder> {
    private LayoutInflater layoutInflater;
    /**
     * Labels for the body-type spinner. Their order matches the flag order checked in
     * onBindViewHolder, and the listener sends position plus one, so choosing Core at index 3
     * stores body type 4.
     */
    private String[] strBodyType = {"FullBody", "LowerBody", "UpperBody", "Core"};
    /**
     * Labels for the session-type spinner, which is shown on the first row only while addMode is
     * set; no selection listener is attached to it here.
     */
    private String[] strSessionType = {"Hiit", "Pilates", "Yoga", "Cardio", "Weights"};
    ArrayAdapter<ExerciseRequestModelPersonalise.ExercisePersonal> dataAdapterSpinner;
    private Context context;
    private boolean boolBodyType = false;
    /**
     * Circuit being edited. Its exercise list sets row order and count; initSuperset removes
     * folded superset rows from it, and the row actions insert, swap, replace and remove entries
     * in place.
     */
    private CircuitDetailsModel lstData;
    /**
     * Exercise ids in the same order as lstExercise, so the position i picked on a name spinner
     * maps to arrExerciseId.get(i).
     */
    private ArrayList<Integer> arrExerciseId = null;
    private List<ExerciseRequestModelPersonalise.ExercisePersonal> lstExercise;
    /**
     * Exercise names in lstExercise order, used to find the spinner position of a row's saved
     * exercise by name; with duplicate names indexOf picks the first.
     */
    private ArrayList<String> arrExerciseName;
    /**
     * Reps unit list cached from a successful fetch; while it is null, every spinner that gets
     * bound starts its own request. restUnitModel below works the same way for rest units.
     */
    private RepsUnitModel repsUnitModel = null;
    private RestUnitModel restUnitModel = null;
    /**
     * Unit type texts in the order of the cached unit objects, so the index of a row's unit text
     * is also its spinner position. arrRest mirrors this for rest units.
     */
    private ArrayList<String> arrReps = new ArrayList<>();
    private ArrayList<String> arrRest = new ArrayList<>();
    AddEditCircuitFragment parentFragment;
    /**
     * One entry per exercise row at the same index, rebuilt from lstData by populateEditModel
     * after each structural change. Spinner and focus listeners write into it and makeJson reads
     * it.
     */
    private ArrayList<EditedPersonalModel> arrEditedModel;
    private ArrayList<EditedCircuitModelPersonal> arrCircuitRemoved = new ArrayList<>();
    /**
     * Exercises taken out with a row's remove button. makeJson sends them as RemovedExercises and
     * clears the list only after a successful save, so after a failed save they go out again with
     * the next request.
     */
    private ArrayList<EditedExerciseModelPersonal> arrExerciseRemoved = new ArrayList<>();
    /**
     * Member exercises of each superset, keyed by the row index of the head they are drawn under.
     * Keys must follow row indices, so every insert or removal in lstData is paired with
     * insertSupersetKey or removeSupersetKey, and row swaps also swap the two lists.
     */
    private HashMap<Integer, ArrayList<EditedExerciseModelPersonal>> hmSuperset = new HashMap<>();
    public boolean firstTimeBool = false;
    /**
     * These two are set true by a touch on a row's rest or reps unit spinner, so only user-driven
     * selections mark the circuit changed; selections made by setSelection during binding arrive
     * while they are false. Structural actions reset them to false.
     */
    public boolean firstTimeBoolRest = false;
    public boolean firstTimeBoolRep = false;
    private boolean firstTimeNameSuperset = false;
    private boolean firstTimeRepsSuperset = false;
    private boolean firstTimeRestSuperset = false;
    /**
     * Set while a blank row added by openAddDialog or addExerciseIfListEmpty has no exercise
     * chosen. While set, makeJson sends nothing and shows a message, and further adds and superset
     * merges are refused. A pick at a non-zero spinner position, a row removal or any save
     * response clears it.
     */
    private boolean justAdded = false;
    CircuitDetailsModel.CircuitDetails.CircuitExercise item;
    /**
     * Circuit id returned by the last successful save; it is also handed to the fragment through
     * setNewcircuitId, and makeJson reads CircuitId back from getNewCircuitId.
     */
    public Integer newCircuitId = 0;
    private MyViewHolder firstRowHolder;
    private boolean mFullyLoaded = false;
    /**
     * Editors of the first row's header, captured when row 0 is bound. makeJson prefers their text
     * and falls back to the fragment's own editors while they are still null.
     */
    private EditText globalEditTextTitle = null;
    private EditText globalEditextInstruction = null;
    private EditText globalEditextTip = null;
    private Spinner globalSpinnerBody = null;
    private Spinner globalSpinnerSession = null;
    /**
     * Set by addExerciseIfListEmpty; while set, row 0 shows the session-type spinner and its
     * label.
     */
    private boolean addMode = false;
    /**
     * When true at a successful save, the response reloads circuit details instead of replacing
     * the circuit in a session. A row's add button sets it together with currentPosition;
     * openAddDialog clears it.
     */
    private boolean addSave = false;
    private int checkSpinner = 0;
    private AdapterView.OnItemSelectedListener spinnerListener = null;
    private boolean boolSp = false;
    /**
     * When true at a successful save and addSave is false, the response calls replaceCircuitApi.
     * The first row's save image sets it; inside this class only the setter clears it.
     */
    private boolean isRightClicked = false;
    /**
     * Row index whose add button was pressed, recorded before that save starts.
     */
    private int currentPosition = 0;
    /**
     * Kept from onAttachedToRecyclerView so the add-below action can scroll to the inserted row.
     */
    private RecyclerView recyclerView = null;
    /**
     * When true, a failed save response opens the circuit list instead of reloading, and so does a
     * successful one while the fragment is attached.
     */
    private boolean listMode = false;

    public boolean isRightClicked() {
        return isRightClicked;
    }

    /**
     * Read by makeJson's success path, where it selects replaceCircuitApi unless addSave is set.
     */
    public void setRightClicked(boolean rightClicked) {
        isRightClicked = rightClicked;
    }

    public boolean isAddSave() {
        return addSave;
    }

    /**
     * makeJson's success path checks this before isRightClicked, so a pending add wins over a
     * replace.
     */
    public void setAddSave(boolean addSave) {
        this.addSave = addSave;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean isListMode() {
        return listMode;
    }

    /**
     * Checked first in the save response, ahead of addSave and isRightClicked.
     */
    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    /**
     * Swaps in new circuit data and re-derives state from it: clears the touch flags so the next
     * programmatic spinner selections do not count as user changes, folds superset rows into
     * hmSuperset and rebuilds arrEditedModel. The adapter is not notified here, so the caller
     * refreshes the list. hmSuperset is not emptied first; initSuperset overwrites keys 0 through
     * n-1 of the new list.
     */
    public void setLstData(CircuitDetailsModel lstData) {
        this.lstData = lstData;
        firstTimeBool = false;
        firstTimeBoolRest = false;
        firstTimeBoolRep = false;
        firstTimeNameSuperset = false;
        firstTimeRepsSuperset = false;
        firstTimeRestSuperset = false;
        boolBodyType = false;
        checkSpinner = 0;
        initSuperset();
        populateEditModel();
    }

    /**
     * Holds one row's views. The header views (title, instructions, tip, body and session
     * spinners) exist in every row but are shown only in row 0, and llSuperset is refilled with
     * member views on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        Spinner spName;
        TextView txtIndex, txtCircuitTipsVal, txtType, txtSessionType;
        private LinearLayout llExerciseInfo, llActionExercise;
        public EditText edtSet, edtReSet, edtRepsGoal, edtDummy;
        private Spinner spRepUnit, spRestUnit;
        public EditText edtTipsExercise;
        private LinearLayout llCircuitTips, llView;
        private RelativeLayout rlAddBtn, rlRemoveBtn, rlSuperset;
        private LinearLayout llSuperset;
        private RelativeLayout rlUndoE, rlUpE, rlDownE, rlRemoveE;
        private ImageButton imgUp, imgDown;
        private RelativeLayout rlEdit, rlSave, rlSaveItem;
        private LinearLayout rlDummy;
        public EditText edtTitle;
        public EditText edtInstructions;
        public EditText edtTip;
        Spinner spSessionType, spBodyType;
        ImageView imgSaveNew, imgSave, imgSaveItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            spName = (Spinner) itemView.findViewById(R.id.spName);
            txtIndex = (TextView) itemView.findViewById(R.id.txtIndex);
            txtCircuitTipsVal = (TextView) itemView.findViewById(R.id.txtCircuitTipsVal);
            txtType = (TextView) itemView.findViewById(R.id.txtType);
            txtSessionType = (TextView) itemView.findViewById(R.id.txtSessionType);
            llExerciseInfo = (LinearLayout) itemView.findViewById(R.id.llExerciseInfo);
            llActionExercise = (LinearLayout) itemView.findViewById(R.id.llActionExercise);
            edtSet = (EditText) itemView.findViewById(R.id.edtSet);
            edtReSet = (EditText) itemView.findViewById(R.id.edtReSet);
            edtRepsGoal = (EditText) itemView.findViewById(R.id.edtRepsGoal);
            edtDummy = (EditText) itemView.findViewById(R.id.edtdummy);
            spRepUnit = (Spinner) itemView.findViewById(R.id.spRepUnit);
            spRestUnit = (Spinner) itemView.findViewById(R.id.spRestUnit);
            edtTipsExercise = (EditText) itemView.findViewById(R.id.edtTipsExercise);
            llCircuitTips = (LinearLayout) itemView.findViewById(R.id.llCircuitTips);
            llView = (LinearLayout) itemView.findViewById(R.id.llView);
            rlAddBtn = (RelativeLayout) itemView.findViewById(R.id.rlAddBtn);
            rlRemoveBtn = (RelativeLayout) itemView.findViewById(R.id.rlRemoveBtn);
            rlSuperset = (RelativeLayout) itemView.findViewById(R.id.rlSuperset);
            llSuperset = (LinearLayout) itemView.findViewById(R.id.llSuperset);
            rlUndoE = (RelativeLayout) itemView.findViewById(R.id.rlUndoE);
            rlUpE = (RelativeLayout) itemView.findViewById(R.id.rlUpE);
            rlDownE = (RelativeLayout) itemView.findViewById(R.id.rlDownE);
            rlRemoveE = (RelativeLayout) itemView.findViewById(R.id.rlRemoveE);
            imgUp = (ImageButton) itemView.findViewById(R.id.imgUp);
            imgDown = (ImageButton) itemView.findViewById(R.id.imgDown);
            rlEdit = (RelativeLayout) itemView.findViewById(R.id.rlEdit);
            rlSave = (RelativeLayout) itemView.findViewById(R.id.rlSave);
            rlSaveItem = (RelativeLayout) itemView.findViewById(R.id.rlSaveItem);
            rlDummy = (LinearLayout) itemView.findViewById(R.id.rlDummy);
            edtTitle = (EditText) itemView.findViewById(R.id.edtTitle);
            edtInstructions = (EditText) itemView.findViewById(R.id.edtInstructions);
            edtTip = (EditText) itemView.findViewById(R.id.edtTip);
            spSessionType = (Spinner) itemView.findViewById(R.id.spSessionType);
            spBodyType = (Spinner) itemView.findViewById(R.id.spBodyType);
            imgSaveNew = (ImageView) itemView.findViewById(R.id.imgSaveNew);
            imgSave = (ImageView) itemView.findViewById(R.id.imgSave);
            imgSaveItem = (ImageView) itemView.findViewById(R.id.imgSaveItem);
            // Body-type choices come from strBodyType, so the spinner position equals the index
            // checked when row 0 is bound.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, strBodyType);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spBodyType.setAdapter(dataAdapter);
            ArrayAdapter<String> dataAdapterSession = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, strSessionType);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSessionType.setAdapter(dataAdapterSession);
        }
    }

    //Constructor
    public AddEditCircuitAdapter(Context context, CircuitDetailsModel lstData, List<ExerciseRequestModelPersonalise.ExercisePersonal> lstExercise, AddEditCircuitFragment addEditCircuitFragment) {
        this.context = context;
        this.lstData = lstData;
        this.parentFragment = addEditCircuitFragment;
        this.lstExercise = lstExercise;
        arrExerciseName = new ArrayList<>();
        arrExerciseId = new ArrayList<>();
        // Builds name and id lists in lstExercise order, the same order the name spinners display,
        // so positions line up across all three.
        for (int p = 0; p < lstExercise.size(); p++) {
            arrExerciseName.add(lstExercise.get(p).getExerciseName());
            arrExerciseId.add(lstExercise.get(p).getExerciseId());
        }
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The fragment's placeholder view is shown only when the fragment reports the add API.
        if (this.parentFragment.isAddApi()) {
            parentFragment.getRlDummy().setVisibility(View.VISIBLE);

        } else {
            parentFragment.getRlDummy().setVisibility(View.GONE);

        }
        // initSuperset has to run before populateEditModel: it removes folded member rows from
        // lstData, and the edit model needs one entry per remaining row.
        initSuperset();
        populateEditModel();
        // The window's soft input mode is then set to keep the keyboard hidden, which requires the
        // context to be MainActivity.
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ((MainActivity) context).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; there is a single view type.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_personalizedsession,
                parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Remembers the holder most recently bound at position 0, returned by getFirstRowHolder.
     */
    private void setFirstRowHolder(MyViewHolder holder) {
        firstRowHolder = holder;
    }

    public MyViewHolder getFirstRowHolder() {
        return firstRowHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rows are filled only while arrEditedModel has entries; when it is empty the holder keeps
        // whatever it showed before.
        if (position < getItemCount() && arrEditedModel.size() > 0) {
            // Row 0 doubles as the circuit header. When the fragment's origin is list, its save
            // image is hidden. Title and instructions are copied from the fragment's editors each
            // time row 0 is bound.
            if (position == 0) {
                setFirstRowHolder(holder);
                if (parentFragment.getOrigin().equals("list")) {
                    holder.imgSave.setVisibility(View.GONE);
                }
                holder.rlDummy.setVisibility(View.VISIBLE);
                holder.edtTitle.setText(parentFragment.getEdtTitle().getText().toString());
                holder.edtInstructions.setText(parentFragment.getEdtInstructions().getText().toString());
                holder.edtTip.setText(parentFragment.getEdtTip().getText().toString());
                // A non-null circuit tip from lstData takes precedence over the fragment's tip
                // text.
                if (lstData.getCircuitDetails().getTip() != null) {
                    holder.edtTip.setText(lstData.getCircuitDetails().getTip());
                }
                // Checks the body flags in strBodyType order; the first true flag wins, and with
                // none true the spinner keeps its current position.
                if (lstData.getCircuitDetails().getFullBody()) {
                    holder.spBodyType.setSelection(0);
                } else if (lstData.getCircuitDetails().getLowerBody()) {
                    holder.spBodyType.setSelection(1);
                } else if (lstData.getCircuitDetails().getUpperBody()) {
                    holder.spBodyType.setSelection(2);
                } else if (lstData.getCircuitDetails().getCore()) {
                    holder.spBodyType.setSelection(3);
                }

                // These references let makeJson read the header text after the row scrolls away;
                // they follow whichever holder was last bound at position 0.
                globalEditTextTitle = holder.edtTitle;
                globalEditextInstruction = holder.edtInstructions;
                globalEditextTip = holder.edtTip;
                globalSpinnerSession = holder.spSessionType;
                globalSpinnerBody = holder.spBodyType;
                // Session type is offered only after addExerciseIfListEmpty switched on addMode.
                if (addMode) {
                    holder.spSessionType.setVisibility(View.VISIBLE);
                    holder.txtSessionType.setVisibility(View.VISIBLE);
                } else {
                    holder.spSessionType.setVisibility(View.GONE);
                    holder.txtSessionType.setVisibility(View.GONE);
                }
            } else {
                // Only row 0 shows the header block.
                holder.rlDummy.setVisibility(View.GONE);
            }

            //spinner body type
            holder.spBodyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Every selection, including the one made by setSelection during binding,
                    // updates the fragment's body type as position plus one; only after a touch
                    // has set boolBodyType does it also mark the circuit changed with
                    // setSaved(true), which a successful save later resets to false.
                    parentFragment.setBodyType(i + 1);
                    if (boolBodyType) {
                        parentFragment.setSaved(true);
                        Log.e("m", "1");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            holder.spBodyType.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returns false so the touch still reaches the spinner and opens it; the flag
                    // only tells the selection listener that a person is choosing.
                    boolBodyType = true;
                    return false;
                }
            });
            holder.imgSaveNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("m", "1");
                    // Moving focus to the hidden dummy field first makes any focused editor lose
                    // focus, so its focus listener stores its text before makeJson reads the
                    // models.
                    holder.edtDummy.requestFocus();
                    makeJson();
                }
            });
            holder.imgSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.edtDummy.requestFocus();
                    // Flags this save so a successful response continues with replaceCircuitApi,
                    // unless list mode or addSave take precedence.
                    isRightClicked = true;
                    makeJson();
                }
            });
            holder.edtInstructions.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Losing focus on a header editor marks the circuit changed; the text itself
                    // is read later by makeJson through the global editor references.
                    if (!b) {
                        parentFragment.setSaved(true);
                    }
                }
            });

            holder.edtTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        parentFragment.setSaved(true);
                    }
                }
            });
            holder.edtTip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        Log.e("foc change", "123");
                        parentFragment.setSaved(true);
                    }
                }
            });


            //individual
            Log.e("item index-", position + "?");
            // A local, so each row's listeners act on the row they were bound with.
            final CircuitDetailsModel.CircuitDetails.CircuitExercise item = lstData.getCircuitDetails().getCircuitExercises().get(position);
            // The row's edit control is always hidden in this adapter.
            holder.rlEdit.setVisibility(View.GONE);
            // Shown index is 1-based: position 2 displays 3.
            holder.txtIndex.setText("" + (position + 1));

            {
                holder.llCircuitTips.setVisibility(View.GONE);
                holder.rlSuperset.setVisibility(View.VISIBLE);
                holder.txtType.setText("Exercise");
                holder.llExerciseInfo.setVisibility(View.VISIBLE);
                holder.edtRepsGoal.setText(item.getRepGoal());
                holder.edtReSet.setText("" + item.getRestComment());
                holder.edtSet.setText("" + item.getSetCount());
                // The member action bar shows only for a superset row whose hmSuperset list has
                // entries; a row with no map entry keeps the visibility from its last bind.
                if (item.getIsSuperSet() >= 1) {
                    if (hmSuperset != null) {
                        if (hmSuperset.get(position) != null) {
                            if (hmSuperset.get(position).size() > 0) {
                                holder.llActionExercise.setVisibility(View.VISIBLE);
                            } else {
                                holder.llActionExercise.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        holder.llActionExercise.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.llActionExercise.setVisibility(View.INVISIBLE);
                }
                // Only saved exercises show their tip here; a blank row's tip is cleared further
                // down.
                if (item.getExerciseId() != 0) {
                    if (item.getCircuitExerciseTips() != null) {
                        holder.edtTipsExercise.setText(item.getCircuitExerciseTips());
                    } else {
                        holder.edtTipsExercise.setText("");
                        Log.e("blank tips", "123");
                    }
                }
                //spinner with name of exercise
                ArrayAdapter<ExerciseRequestModelPersonalise.ExercisePersonal> dataAdapterSpinner = new ArrayAdapter<ExerciseRequestModelPersonalise.ExercisePersonal>(context, R.layout.spinner_item, lstExercise);

                // A fresh adapter over lstExercise is set on each bind, which puts the spinner at
                // position 0 until setSelection runs.
                dataAdapterSpinner.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
                holder.spName.setAdapter(dataAdapterSpinner);
                if (item.getExerciseId() != 0) {
                    Log.e("old exercise->", "111");
                    // For a saved exercise the position is looked up by name.
                    // setSetSelection(false) marks the next selection callback as the programmatic
                    // one from setSelection, so the listener only arms the flag instead of saving.
                    // If the name is not found, no selection is made.
                    if (arrExerciseName.contains(item.getExerciseName())) {
                        int index = arrExerciseName.indexOf(item.getExerciseName());
                        arrEditedModel.get(position).getEditedExerciseModel().setSetSelection(false);
                        holder.spName.setSelection(index);
                    }
                } else {
                    Log.e("new exercise->", "000");
                    // A blank row arms its flag at once, so its first callback, at position 0 from
                    // the fresh adapter, reaches the i == 0 branch and keeps justAdded set until a
                    // real exercise is picked.
                    arrEditedModel.get(position).getEditedExerciseModel().setSetSelection(true);
                    holder.edtTipsExercise.setText("");
                    try {
                        holder.edtTipsExercise.setFocusable(true);
                        // The focus request is posted with a 500 ms delay rather than made at
                        // once, so it runs after the current bind has finished.
                        holder.edtTipsExercise.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.edtTipsExercise.requestFocus();
                                Log.e("focus", "found");
                            }
                        },500);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                holder.spName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                        // A blank row keeps its choice in newExerciseId, which makeJson later
                        // moves into id and sends as an added exercise; a saved row's choice
                        // replaces id directly, and this happens even on the programmatic callback
                        // that is otherwise ignored.
                        if (item.getExerciseId() == 0) {
                            Log.e("new exercise", "123");
                            arrEditedModel.get(position).getEditedExerciseModel().setNewExerciseId(arrExerciseId.get(i));
                        } else {
                            arrEditedModel.get(position).getEditedExerciseModel().setId(arrExerciseId.get(i));
                        }
                        Log.e("spinner", "?" + position + "?" + arrEditedModel.get(position).getEditedExerciseModel().getSetSelection());
                        // Only an armed flag lets a selection count. Example: a saved row bound
                        // with setSelection(12) first gets a callback with the flag false, which
                        // only arms it; a later user pick at position 5 then saves at once.
                        if (arrEditedModel.get(position).getEditedExerciseModel().getSetSelection()) {
                            if (i != 0) {
                                parentFragment.setSaved(true);
                                parentFragment.setScrollToPostion(position);
                                justAdded = false;

                                Log.e("m", "88");
                                // The row's text fields are copied into the edit model before the
                                // save, because focus may still sit in one of them and its focus
                                // listener would not have run yet.
                                arrEditedModel.get(position).getEditedExerciseModel().setRestComment(holder.edtReSet.getText().toString());
                                arrEditedModel.get(position).getEditedExerciseModel().setSetCount(holder.edtSet.getText().toString());
                                arrEditedModel.get(position).getEditedExerciseModel().setRepGoal(holder.edtRepsGoal.getText().toString());
                                arrEditedModel.get(position).getEditedExerciseModel().setCircuitExerciseTip(holder.edtTipsExercise.getText().toString());
                                makeJson();
                            } else {
                                // Position 0 counts as no exercise chosen, so saving stays
                                // blocked.
                                justAdded = true;
                            }

                        } else {
                            // First callback after a programmatic setSelection: only arm the flag.
                            arrEditedModel.get(position).getEditedExerciseModel().setSetSelection(true);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                holder.llView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Blank rows have no exercise to show, so the tap is ignored.
                        if (item.getExerciseId() != 0) {
                            showIndividualVideo(item.getExerciseId());
                        }
                    }
                });
                //set spinner reps unit
                if (repsUnitModel == null || repsUnitModel.getRepsObj() == null) {
                    // Unit spinners fetch the unit list when it is not cached yet; otherwise they
                    // are filled from the cache and set to the row's unit text.
                    getRepsUnitFromApi(holder.spRepUnit, item.getRepsUnitText());
                } else {
                    populateRepsUnitSpinner(holder.spRepUnit, item.getRepsUnitText());
                }
                if (restUnitModel == null || restUnitModel.getRestUnitObj() == null) {
                    getRestUnitFromApi(holder.spRestUnit, item.getRestUnitText());
                } else {
                    populateRestUnitSpinner(holder.spRestUnit, item.getRestUnitText());
                }
                holder.rlAddBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Marks the change, records this row in currentPosition and sets addSave
                        // so the successful save response reloads the circuit details.
                        parentFragment.setSaved(true);
                        addSave = true;
                        currentPosition = position;
                        holder.edtDummy.requestFocus();
                        makeJson();
                    }
                });
                holder.rlRemoveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        parentFragment.setSaved(true);

                        Log.e("del btn", "123");
                        // Clears the touch flags so selections made while the list is rebuilt do
                        // not count as user changes.
                        firstTimeBool = false;
                        firstTimeBoolRep = false;
                        firstTimeBoolRest = false;
                        justAdded = false;
                        // A saved exercise is recorded as removed and saved at once; this branch
                        // does not notify the adapter, and the list is refreshed by what the save
                        // response triggers. The row's superset members are dropped together with
                        // its hmSuperset key.
                        if (item.getExerciseId() != 0) {
                            EditedExerciseModelPersonal exerciseObj = new EditedExerciseModelPersonal();
                            exerciseObj.setId(item.getExerciseId());
                            exerciseObj.setRestComment("");
                            exerciseObj.setSetCount(item.getSetCount());
                            exerciseObj.setRepGoal(item.getRepGoal());
                            exerciseObj.setSequenceNo(position);
                            exerciseObj.setIsSuperSet(item.getIsSuperSet());
                            exerciseObj.setRepGoal("" + item.getRepsUnit());
                            exerciseObj.setRestUnit(item.getRestUnit());
                            List<String> lstTip = new ArrayList<>();
                            lstTip.add("");
                            exerciseObj.setCircuitExerciseTip(lstTip.get(0));
                            // Queued for RemovedExercises in the next makeJson request.
                            arrExerciseRemoved.add(exerciseObj);
                            // Row removal and removeSupersetKey go together so the keys of later
                            // rows shift down with them; populateEditModel then rebuilds the
                            // parallel list.
                            lstData.getCircuitDetails().getCircuitExercises().remove(position);
                            removeSupersetKey(position);
                            populateEditModel();
                            Log.e("m", "3");
                            makeJson();
                        } else {
                            // A blank, never-saved row is just dropped locally. If that empties
                            // the circuit, saveUnsaveAPi saves it and, in edit mode with a known
                            // circuit id, also replaces the circuit in its session.
                            lstData.getCircuitDetails().getCircuitExercises().remove(position);
                            removeSupersetKey(position);
                            Log.e("main list size-->", lstData.getCircuitDetails().getCircuitExercises().size() + "?" + arrEditedModel.size());
                            justAdded = false;
                            populateEditModel();
                            Log.e("main list size-->", lstData.getCircuitDetails().getCircuitExercises().size() + "?");
                            if (lstData.getCircuitDetails().getCircuitExercises().size() == 0) {
                                saveUnsaveAPi();
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
                holder.imgUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        holder.edtDummy.requestFocus();
                        // Moving up from row 0 does nothing apart from the focus change.
                        if (position != 0) {
                            // The superset lists swap with the rows, so each group stays under its
                            // head. Example: moving row 2 up turns A, B, C into A, C, B and
                            // exchanges hmSuperset entries 1 and 2; a missing entry is treated as
                            // an empty list.
                            Collections.swap(lstData.getCircuitDetails().getCircuitExercises(), position, position - 1);
                            ArrayList<EditedExerciseModelPersonal> arrCurrent = new ArrayList<>();
                            ArrayList<EditedExerciseModelPersonal> arrPre = new ArrayList<>();
                            if (hmSuperset.get(position) != null) {
                                arrCurrent = hmSuperset.get(position);
                            }
                            if (hmSuperset.get(position - 1) != null) {
                                arrPre = hmSuperset.get(position - 1);
                            }
                            hmSuperset.put(position, arrPre);
                            hmSuperset.put(position - 1, arrCurrent);
                            firstTimeBool = false;
                            firstTimeBoolRep = false;
                            firstTimeBoolRest = false;
                            parentFragment.setSaved(true);
                            populateEditModel();
                            Log.e("m", "4");
                            makeJson();
                        }
                    }
                });
                holder.imgDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        holder.edtDummy.requestFocus();
                        // The last row cannot move down and shows a toast; any other row swaps row
                        // and superset list with the next one, as in the up case.
                        if (position != lstData.getCircuitDetails().getCircuitExercises().size() - 1) {
                            Collections.swap(lstData.getCircuitDetails().getCircuitExercises(), position, position + 1);
                            ArrayList<EditedExerciseModelPersonal> arrCurrent = new ArrayList<>();
                            ArrayList<EditedExerciseModelPersonal> arrNext = new ArrayList<>();
                            if (hmSuperset.get(position) != null) {
                                arrCurrent = hmSuperset.get(position);
                            }
                            if (hmSuperset.get(position + 1) != null) {
                                arrNext = hmSuperset.get(position + 1);
                            }
                            hmSuperset.put(position, arrNext);
                            hmSuperset.put(position + 1, arrCurrent);
                            firstTimeBool = false;
                            firstTimeBoolRep = false;
                            firstTimeBoolRest = false;
                            populateEditModel();
                            parentFragment.setSaved(true);
                            Log.e("m", "5");
                            makeJson();
                        } else {
                            Util.showToast(context, "Already at bottom positions");
                        }
                    }
                });
                // Offers to merge this row into the superset above or below through
                // openSuperSetDialog.
                holder.rlSuperset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("super set", "123");
                        parentFragment.setSaved(true);
                        holder.edtDummy.requestFocus();
                        openSuperSetDialog(position);
                    }
                });


                //spinner rep unit
                holder.spRepUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Reps unit changes are stored only for saved exercises; a blank row keeps
                        // the default set by populateEditModel. The selected item is a RepsObj
                        // because populateRepsUnitSpinner builds the adapter from the cached unit
                        // objects.
                        if (item.getExerciseId() != 0) {
                            RepsUnitModel.RepsObj repsObj = (RepsUnitModel.RepsObj) adapterView.getSelectedItem();
                            arrEditedModel.get(position).getEditedExerciseModel().setRepUnit(repsObj.getId());
                            // Only a selection after a touch marks the circuit changed; the
                            // programmatic setSelection from populateRepsUnitSpinner updates the
                            // id silently.
                            if (firstTimeBoolRep) {
                                parentFragment.setSaved(true);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                holder.spRepUnit.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        firstTimeBoolRep = true;
                        return false;
                    }
                });

                //spinner rest unit
                holder.spRestUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Same handling as the reps unit spinner, writing the rest unit id
                        // instead.
                        if (item.getExerciseId() != 0) {
                            RestUnitModel.RestUnitObj restObj = (RestUnitModel.RestUnitObj) adapterView.getSelectedItem();
                            arrEditedModel.get(position).getEditedExerciseModel().setRestUnit(restObj.getId());
                            if (firstTimeBoolRest) {
                                parentFragment.setSaved(true);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                holder.spRestUnit.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        firstTimeBoolRest = true;
                        return false;
                    }
                });

                holder.rlUndoE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Undo on the head pulls its first member out as a standalone row directly
                        // below, and any remaining members move with it to become that row's
                        // group. Example: head A at 1 with members X, Y gives A at 1 with no group
                        // and X at 2 as a superset head with member Y.
                        if (hmSuperset.get(position) != null && hmSuperset.get(position).size() > 0) {
                            holder.edtDummy.requestFocus();
                            EditedExerciseModelPersonal tmp = hmSuperset.get(position).get(0);
                            CircuitDetailsModel.CircuitDetails.CircuitExercise tmpMain = new CircuitDetailsModel().new CircuitDetails().new CircuitExercise();
                            tmpMain.setRestComment(tmp.getRestComment());
                            tmpMain.setRestUnit(tmp.getRestUnit());
                            // Starts as a plain row; it becomes a head only if members remain.
                            tmpMain.setIsSuperSet(0);
                            tmpMain.setSequenceNo(position);
                            tmpMain.setRepGoal(tmp.getRepGoal());
                            tmpMain.setExerciseId(tmp.getId());
                            tmpMain.setExerciseName(tmp.getName());
                            tmpMain.setRepsUnit(tmp.getRepsUnitId());
                            tmpMain.setRestUnitId(tmp.getRestUnitId());
                            tmpMain.setRestUnitText(tmp.getRestUnitText());
                            tmpMain.setRepsUnitText(tmp.getRepsUnitText());
                            tmpMain.setSetCount(tmp.getSetCount());
                            List<String> lstTips = new ArrayList<>();
                            Log.e("super tips", tmp.getCircuitExerciseTip() + "?");
                            lstTips.add(tmp.getCircuitExerciseTip());
                            tmpMain.setCircuitExerciseTips(tmp.getCircuitExerciseTip());
                            tmpMain.setTips(lstTips);
                            tmpMain.setSuperSetPosition(1);
                            firstTimeBool = false;
                            firstTimeBoolRep = false;
                            firstTimeBoolRest = false;
                            hmSuperset.get(position).remove(0);
                            // Opens an empty key at position + 1 for the row inserted there,
                            // shifting the groups of later rows up by one.
                            insertSupersetKey(position + 1);

                            // Remaining members are handed to the new row and the old head's key
                            // is then removed. If X was the only member, X lands as a plain row
                            // with the empty list inserted above at its key.
                            if (hmSuperset.get(position) != null) {
                                Log.e("size before", hmSuperset.get(position).size() + "?");
                                if (hmSuperset.get(position).size() > 0) {
                                    hmSuperset.put(position + 1, hmSuperset.get(position));
                                    tmpMain.setIsSuperSet(1);
                                }
                                Log.e("size after", hmSuperset.get(position + 1).size() + "?");
                            }
                            hmSuperset.remove(position);
                            // Inserted only after the keys are shifted, so the new row and its
                            // group share index position + 1.
                            lstData.getCircuitDetails().getCircuitExercises().add(position + 1, tmpMain);
                            populateEditModel();
                            Log.e("m", "9");
                            makeJson();
                        }
                    }
                });

                holder.rlUpE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The head is already first in its group, so this only shows a toast.
                        Util.showToast(context, "Already at top position");
                    }
                });
                holder.rlDownE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Down on the head swaps it with its first member: the member becomes the
                        // visible row with isSuperSet 1, and the old head's values become member
                        // 0. Example: head A with members X, Y becomes head X with members A, Y.
                        if (hmSuperset.get(position) != null && hmSuperset.get(position).size() > 0) {
                            holder.edtDummy.requestFocus();
                            parentFragment.setSaved(true);
                            EditedExerciseModelPersonal tmp = hmSuperset.get(position).get(0);
                            CircuitDetailsModel.CircuitDetails.CircuitExercise oldHead = lstData.getCircuitDetails().getCircuitExercises().get(position);
                            CircuitDetailsModel.CircuitDetails.CircuitExercise tmpMain = new CircuitDetailsModel().new CircuitDetails().new CircuitExercise();
                            tmpMain.setRestComment(tmp.getRestComment());
                            tmpMain.setRestUnit(tmp.getRestUnit());
                            tmpMain.setIsSuperSet(1);
                            tmpMain.setSequenceNo(position);
                            tmpMain.setRepGoal(tmp.getRepGoal());
                            tmpMain.setExerciseId(tmp.getId());
                            tmpMain.setExerciseName(tmp.getName());
                            tmpMain.setRepsUnit(tmp.getRepsUnitId());
                            tmpMain.setRestUnitId(tmp.getRestUnitId());
                            tmpMain.setRestUnitText(tmp.getRestUnitText());
                            tmpMain.setRepsUnitText(tmp.getRepsUnitText());
                            tmpMain.setSetCount(tmp.getSetCount());
                            List<String> lstTips = new ArrayList<>();
                            lstTips.add(tmp.getCircuitExerciseTip());
                            tmpMain.setTips(lstTips);
                            tmpMain.setCircuitExerciseTips(tmp.getCircuitExerciseTip());
                            tmpMain.setSuperSetPosition(1);
                            // The row object is replaced rather than edited, so fields not copied
                            // here are those of a freshly constructed CircuitExercise.
                            lstData.getCircuitDetails().getCircuitExercises().set(position, tmpMain);
                            EditedExerciseModelPersonal exerciseObj = new EditedExerciseModelPersonal();
                            exerciseObj.setId(oldHead.getExerciseId());
                            exerciseObj.setName(oldHead.getExerciseName());
                            exerciseObj.setRepsUnitText(oldHead.getRepsUnitText());
                            exerciseObj.setRestUnitText(oldHead.getRestUnitText());
                            exerciseObj.setSetCount(oldHead.getSetCount());
                            exerciseObj.setRepGoal(oldHead.getRepGoal());
                            exerciseObj.setSequenceNo(position);
                            exerciseObj.setIsSuperSet(1);
                            exerciseObj.setRestComment(oldHead.getRestComment());
                            exerciseObj.setRepsUnitId(oldHead.getRepsUnit());
                            exerciseObj.setRestUnitId(oldHead.getRestUnitId());
                            if (oldHead.getCircuitExerciseTips() != null) {
                                exerciseObj.setCircuitExerciseTip(oldHead.getCircuitExerciseTips());
                            }
                            // The old head's values take member 0's place; its tip is copied only
                            // when not null.
                            hmSuperset.get(position).set(0, exerciseObj);
                            firstTimeBool = false;
                            firstTimeBoolRest = false;
                            firstTimeBoolRep = false;
                            populateEditModel();
                            makeJson();
                        }
                    }
                });
                holder.rlRemoveE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Remove on the head replaces the row with its first member, which leaves
                        // the group. The old head disappears from lstData without an entry in
                        // arrExerciseRemoved, and the next request simply no longer lists it.
                        // Example: head A with members X, Y becomes head X with member Y.
                        if (hmSuperset.get(position) != null && hmSuperset.get(position).size() > 0) {
                            parentFragment.setSaved(true);
                            EditedExerciseModelPersonal tmp = hmSuperset.get(position).get(0);
                            CircuitDetailsModel.CircuitDetails.CircuitExercise tmpMain = new CircuitDetailsModel().new CircuitDetails().new CircuitExercise();
                            tmpMain.setRestComment(tmp.getRestComment());
                            tmpMain.setRestUnit(tmp.getRestUnit());
                            tmpMain.setIsSuperSet(1);
                            tmpMain.setSequenceNo(position);
                            tmpMain.setRepGoal(tmp.getRepGoal());
                            tmpMain.setExerciseId(tmp.getId());
                            tmpMain.setExerciseName(tmp.getName());
                            tmpMain.setRepsUnit(tmp.getRepsUnitId());
                            tmpMain.setRestUnitId(tmp.getRestUnitId());
                            tmpMain.setRestUnitText(tmp.getRestUnitText());
                            tmpMain.setRepsUnitText(tmp.getRepsUnitText());
                            tmpMain.setSetCount(tmp.getSetCount());
                            List<String> lstTips = new ArrayList<>();
                            lstTips.add(tmp.getCircuitExerciseTip());
                            tmpMain.setTips(lstTips);
                            tmpMain.setCircuitExerciseTips(tmp.getCircuitExerciseTip());
                            tmpMain.setSuperSetPosition(1);
                            lstData.getCircuitDetails().getCircuitExercises().set(position, tmpMain);
                            if (hmSuperset.get(position).size() > 0) {
                                hmSuperset.get(position).remove(0);
                            }
                            firstTimeBool = false;
                            firstTimeBoolRest = false;
                            firstTimeBoolRep = false;
                            populateEditModel();
                            Log.e("m", "9");
                            makeJson();
                        }
                    }
                });

                holder.rlSaveItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies the row's four text fields into the edit model that makeJson
                        // sends, clears focus from the header editors and asks the fragment to
                        // scroll back to this row before saving.
                        holder.edtDummy.requestFocus();
                        arrEditedModel.get(position).getEditedExerciseModel().setRestComment(holder.edtReSet.getText().toString());
                        arrEditedModel.get(position).getEditedExerciseModel().setSetCount(holder.edtSet.getText().toString());
                        arrEditedModel.get(position).getEditedExerciseModel().setRepGoal(holder.edtRepsGoal.getText().toString());
                        arrEditedModel.get(position).getEditedExerciseModel().setCircuitExerciseTip(holder.edtTipsExercise.getText().toString());
                        globalEditextInstruction.clearFocus();
                        globalEditTextTitle.clearFocus();
                        globalEditextTip.clearFocus();
                        parentFragment.setScrollToPostion(position);

                        Log.e("click", "api");
                        Log.e("m", "10");

                        makeJson();
                    }
                });
                holder.edtReSet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        // Runs on focus gain and loss alike. The bounds checks guard against a
                        // position captured before rows were removed. The text goes into both the
                        // edit model and lstData, so it survives the next populateEditModel
                        // rebuild.
                        if (position < arrEditedModel.size()) {
                            parentFragment.setSaved(true);
                            arrEditedModel.get(position).getEditedExerciseModel().setRestComment(holder.edtReSet.getText().toString());
                            if (position < lstData.getCircuitDetails().getCircuitExercises().size()) {
                                lstData.getCircuitDetails().getCircuitExercises().get(position).setRestComment(holder.edtReSet.getText().toString());
                            }
                        }
                    }
                });
                holder.edtRepsGoal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (position < arrEditedModel.size()) {
                            parentFragment.setSaved(true);
                            arrEditedModel.get(position).getEditedExerciseModel().setRepGoal(holder.edtRepsGoal.getText().toString());
                            if (position < lstData.getCircuitDetails().getCircuitExercises().size()) {
                                lstData.getCircuitDetails().getCircuitExercises().get(position).setRepGoal(holder.edtRepsGoal.getText().toString());
                            }
                        }
                    }
                });
                holder.edtSet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (position < arrEditedModel.size()) {
                            parentFragment.setSaved(true);
                            arrEditedModel.get(position).getEditedExerciseModel().setSetCount(holder.edtSet.getText().toString());
                            // Set count is parsed only when the field is not empty; an empty field
                            // leaves the count in lstData as it was, while the edit model still
                            // receives the empty text.
                            if (position < lstData.getCircuitDetails().getCircuitExercises().size() && !holder.edtSet.getText().toString().isEmpty()) {
                                lstData.getCircuitDetails().getCircuitExercises().get(position).setSetCount(Integer.parseInt(holder.edtSet.getText().toString()));
                            }
                        }
                    }
                });
                holder.edtTipsExercise.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (position < arrEditedModel.size()) {
                            parentFragment.setSaved(true);
                            arrEditedModel.get(position).getEditedExerciseModel().setCircuitExerciseTip(holder.edtTipsExercise.getText().toString());
                            if (position < lstData.getCircuitDetails().getCircuitExercises().size()) {
                                lstData.getCircuitDetails().getCircuitExercises().get(position).setCircuitExerciseTips(holder.edtTipsExercise.getText().toString());
                            }
                        }
                    }
                });

                // Member views are rebuilt from hmSuperset on every bind, so nothing from a
                // recycled holder's previous group remains.
                holder.llSuperset.removeAllViews();
                if (hmSuperset.get(position) != null) {
                    // Each member gets its own inflated view; k is its index in the head's list
                    // and is what every listener below acts on.
                    for (int k = 0; k < hmSuperset.get(position).size(); k++) {
                        Log.e("print tag--", position + "?");
                        // Inflated without a parent and added to llSuperset at the end of the
                        // loop.
                        View vi = ((MainActivity) context).getLayoutInflater().inflate(R.layout.adapter_superset, null);
                        final Spinner spName = (Spinner) vi.findViewById(R.id.spName);
                        final Spinner spRestUnit = (Spinner) vi.findViewById(R.id.spRestUnit);
                        final Spinner spRepUnit = (Spinner) vi.findViewById(R.id.spRepUnit);
                        final EditText edtRepsGoal = (EditText) vi.findViewById(R.id.edtRepsGoal);
                        final EditText edtSet = (EditText) vi.findViewById(R.id.edtSet);
                        final RelativeLayout rlUndo = (RelativeLayout) vi.findViewById(R.id.rlUndo);
                        final RelativeLayout rlUp = (RelativeLayout) vi.findViewById(R.id.rlUp);
                        final RelativeLayout rlDown = (RelativeLayout) vi.findViewById(R.id.rlDown);
                        final RelativeLayout rlRemove = (RelativeLayout) vi.findViewById(R.id.rlRemove);
                        final RelativeLayout rlSave = (RelativeLayout) vi.findViewById(R.id.rlSave);
                        final EditText edtReSet = (EditText) vi.findViewById(R.id.edtReSet);
                        final EditText edtTipsExercise = (EditText) vi.findViewById(R.id.edtTipsExercise);
                        LinearLayout llView = (LinearLayout) vi.findViewById(R.id.llView);


                        edtRepsGoal.setText(hmSuperset.get(position).get(k).getRepGoal());
                        edtSet.setText("" + hmSuperset.get(position).get(k).getSetCount());
                        edtReSet.setText(hmSuperset.get(position).get(k).getRestComment());
                        if (hmSuperset.get(position).get(k).getCircuitExerciseTip() != null && !hmSuperset.get(position).get(k).getCircuitExerciseTip().equals("")) {
                            edtTipsExercise.setText(hmSuperset.get(position).get(k).getCircuitExerciseTip());
                        } else {
                            edtTipsExercise.setText("");
                        }
                        ArrayAdapter<ExerciseRequestModelPersonalise.ExercisePersonal> dataAdapterNew = new ArrayAdapter<ExerciseRequestModelPersonalise.ExercisePersonal>(context, R.layout.spinner_item, lstExercise);
                        dataAdapterNew.setDropDownViewResource(
                                android.R.layout.simple_spinner_dropdown_item);
                        spName.setAdapter(dataAdapterNew);
                        // Same select-then-ignore pattern as the head's name spinner, using the
                        // member's own selection flag.
                        if (arrExerciseName.contains(hmSuperset.get(position).get(k).getName())) {
                            int index = arrExerciseName.indexOf(hmSuperset.get(position).get(k).getName());
                            hmSuperset.get(position).get(k).setSetSelection(false);
                            spName.setSelection(index);
                        }
                        if (repsUnitModel == null || repsUnitModel.getRepsObj() == null) {
                            getRepsUnitFromApi(spRepUnit, hmSuperset.get(position).get(k).getRepsUnitText());
                        } else {
                            populateRepsUnitSpinner(spRepUnit, hmSuperset.get(position).get(k).getRepsUnitText());
                        }
                        if (restUnitModel == null || restUnitModel.getRestUnitObj() == null) {
                            getRestUnitFromApi(spRestUnit, hmSuperset.get(position).get(k).getRestUnitText());
                        } else {
                            populateRestUnitSpinner(spRestUnit, hmSuperset.get(position).get(k).getRestUnitText());
                        }
                        // Each of these finals is a copy of k for use inside one listener; all of
                        // them hold the same member index.
                        final int l = k;
                        llView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showIndividualVideo(hmSuperset.get(position).get(l).getId());
                            }
                        });
                        final int l2 = k;
                        spName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The member's id is replaced on every callback, including the
                                // programmatic one that is otherwise ignored.
                                hmSuperset.get(position).get(l2).setId(arrExerciseId.get(i));
                                // A user pick at a non-zero position saves at once; position 0
                                // sets justAdded, blocking saves until another pick.
                                if (hmSuperset.get(position).get(l2).getSetSelection()) {
                                    if (i != 0) {
                                        parentFragment.setSaved(true);
                                        justAdded = false;
                                        Log.e("m", "11");
                                        makeJson();


                                    } else {
                                        justAdded = true;
                                    }
                                } else {
                                    hmSuperset.get(position).get(l2).setSetSelection(true);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                        spName.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                firstTimeNameSuperset = true;
                                return false;
                            }
                        });


                        final int m = k;
                        spRepUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                RepsUnitModel.RepsObj repsObj = (RepsUnitModel.RepsObj) adapterView.getSelectedItem();
                                // This reps unit id is what makeJson sends as the member's rep
                                // unit.
                                hmSuperset.get(position).get(m).setRepsUnitId(repsObj.getId());
                                if (firstTimeRepsSuperset) {
                                    parentFragment.setSaved(true);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        spRepUnit.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                firstTimeRepsSuperset = true;
                                return false;
                            }
                        });
                        final int n = k;
                        spRestUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                RestUnitModel.RestUnitObj restObj = (RestUnitModel.RestUnitObj) adapterView.getSelectedItem();
                                // This rest unit id is what makeJson sends as the member's rest
                                // unit.
                                hmSuperset.get(position).get(n).setRestUnitId(restObj.getId());
                                if (firstTimeRestSuperset) {
                                    parentFragment.setSaved(true);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        spRestUnit.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                firstTimeRestSuperset = true;
                                return false;
                            }
                        });
                        final int n2 = k;
                        rlUndo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                parentFragment.setSaved(true);
                                holder.edtDummy.requestFocus();

                                // Undo on a member turns it into a plain row inserted right below
                                // the head, leaving the other members in the group. Example: head
                                // at 1 with X, Y, Z; undo on Y gives the head with X, Z, then Y as
                                // row 2, with later rows and their groups shifted down by one.
                                EditedExerciseModelPersonal tmp = hmSuperset.get(position).get(n2);
                                CircuitDetailsModel.CircuitDetails.CircuitExercise tmpMain = new CircuitDetailsModel().new CircuitDetails().new CircuitExercise();
                                tmpMain.setRestComment(tmp.getRestComment());
                                tmpMain.setRestUnit(tmp.getRestUnit());
                                tmpMain.setIsSuperSet(0);
                                // This sequence number is not what gets sent; populateEditModel
                                // assigns each row its index.
                                tmpMain.setSequenceNo(position + 1);
                                tmpMain.setRepGoal(tmp.getRepGoal());
                                tmpMain.setExerciseId(tmp.getId());
                                tmpMain.setExerciseName(tmp.getName());
                                tmpMain.setRepsUnit(tmp.getRepsUnitId());
                                tmpMain.setRestUnitId(tmp.getRestUnitId());
                                tmpMain.setRestUnitText(tmp.getRestUnitText());
                                tmpMain.setRepsUnitText(tmp.getRepsUnitText());
                                tmpMain.setSetCount(tmp.getSetCount());
                                List<String> lstTips = new ArrayList<>();
                                lstTips.add(tmp.getCircuitExerciseTip());
                                tmpMain.setTips(lstTips);
                                tmpMain.setCircuitExerciseTips(tmp.getCircuitExerciseTip());
                                tmpMain.setSuperSetPosition(1);
                                firstTimeBool = false;
                                firstTimeBoolRep = false;
                                firstTimeBoolRest = false;
                                hmSuperset.get(position).remove(n2);
                                // Key shift comes before the list insert, so the new row gets an
                                // empty group at position + 1.
                                insertSupersetKey(position + 1);
                                lstData.getCircuitDetails().getCircuitExercises().add(position + 1, tmpMain);
                                populateEditModel();
                                makeJson();
                            }
                        });
                        final int o = k;
                        rlUp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.edtDummy.requestFocus();
                                // A member other than the first swaps with the one before it; the
                                // first member swaps with the head instead, as the head's down
                                // action does.
                                if (o != 0) {
                                    parentFragment.setSaved(true);
                                    Collections.swap(hmSuperset.get(position), o, o - 1);

                                    firstTimeBool = false;
                                    firstTimeBoolRep = false;
                                    firstTimeBoolRest = false;
                                    populateEditModel();
                                    makeJson();
                                } else {
                                    // Swap with the head: member 0 becomes the row and the old
                                    // head becomes member 0.
                                    parentFragment.setSaved(true);
                                    EditedExerciseModelPersonal tmp = hmSuperset.get(position).get(0);
                                    CircuitDetailsModel.CircuitDetails.CircuitExercise oldHead = lstData.getCircuitDetails().getCircuitExercises().get(position);
                                    CircuitDetailsModel.CircuitDetails.CircuitExercise tmpMain = new CircuitDetailsModel().new CircuitDetails().new CircuitExercise();
                                    tmpMain.setRestComment(tmp.getRestComment());
                                    tmpMain.setRestUnit(tmp.getRestUnit());
                                    tmpMain.setIsSuperSet(1);
                                    tmpMain.setSequenceNo(position);
                                    tmpMain.setRepGoal(tmp.getRepGoal());
                                    tmpMain.setExerciseId(tmp.getId());
                                    tmpMain.setExerciseName(tmp.getName());
                                    tmpMain.setRepsUnit(tmp.getRepsUnitId());
                                    tmpMain.setRestUnitId(tmp.getRestUnitId());
                                    tmpMain.setRestUnitText(tmp.getRestUnitText());
                                    tmpMain.setRepsUnitText(tmp.getRepsUnitText());
                                    tmpMain.setSetCount(tmp.getSetCount());
                                    List<String> lstTips = new ArrayList<>();
                                    lstTips.add(tmp.getCircuitExerciseTip());
                                    tmpMain.setTips(lstTips);
                                    tmpMain.setCircuitExerciseTips(tmp.getCircuitExerciseTip());
                                    tmpMain.setSuperSetPosition(1);
                                    lstData.getCircuitDetails().getCircuitExercises().set(position, tmpMain);
                                    EditedExerciseModelPersonal exerciseObj = new EditedExerciseModelPersonal();
                                    exerciseObj.setId(oldHead.getExerciseId());
                                    exerciseObj.setName(oldHead.getExerciseName());
                                    exerciseObj.setRepsUnitText(oldHead.getRepsUnitText());
                                    exerciseObj.setRestUnitText(oldHead.getRestUnitText());
                                    exerciseObj.setSetCount(oldHead.getSetCount());
                                    exerciseObj.setRepGoal(oldHead.getRepGoal());
                                    exerciseObj.setSequenceNo(position);
                                    exerciseObj.setIsSuperSet(1);
                                    exerciseObj.setRestComment(oldHead.getRestComment());
                                    exerciseObj.setRepsUnitId(oldHead.getRepsUnit());
                                    exerciseObj.setRestUnitId(oldHead.getRestUnitId());
                                    if (oldHead.getCircuitExerciseTips() != null) {
                                        exerciseObj.setCircuitExerciseTip(oldHead.getCircuitExerciseTips());
                                    }
                                    hmSuperset.get(position).set(0, exerciseObj);
                                    firstTimeBool = false;
                                    firstTimeBoolRest = false;
                                    firstTimeBoolRep = false;
                                    populateEditModel();
                                    makeJson();
                                }
                            }
                        });
                        final int o2 = k;
                        rlDown.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.edtDummy.requestFocus();
                                // The last member cannot move further; any other member swaps with
                                // the next one.
                                if (o2 == hmSuperset.get(position).size() - 1) {
                                    Util.showToast(context, "Already at bottom");
                                } else {
                                    if (o2 != hmSuperset.get(position).size() - 1) {
                                        parentFragment.setSaved(true);
                                        Collections.swap(hmSuperset.get(position), o2, o2 + 1);

                                        firstTimeBool = false;
                                        firstTimeBoolRep = false;
                                        firstTimeBoolRest = false;
                                        populateEditModel();

                                        makeJson();
                                    }
                                }
                            }
                        });
                        final int o3 = k;
                        rlRemove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.edtDummy.requestFocus();
                                parentFragment.setSaved(true);

                                // The member leaves the group without an entry in
                                // arrExerciseRemoved; the next request simply no longer lists it.
                                hmSuperset.get(position).remove(o3);
                                firstTimeBool = false;
                                firstTimeBoolRep = false;
                                firstTimeBoolRest = false;
                                populateEditModel();
                                makeJson();
                            }
                        });
                        final int o4 = k;
                        rlSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.edtDummy.requestFocus();
                                // Text is trimmed before it is stored. An empty set field keeps
                                // the stored set count.
                                hmSuperset.get(position).get(o4).setRepGoal(edtRepsGoal.getText().toString().trim());
                                hmSuperset.get(position).get(o4).setRestComment(edtReSet.getText().toString().trim());
                                hmSuperset.get(position).get(o4).setCircuitExerciseTip(edtTipsExercise.getText().toString().trim());
                                if (!edtSet.getText().toString().trim().isEmpty()) {
                                    hmSuperset.get(position).get(o4).setSetCount(Integer.parseInt(edtSet.getText().toString().trim()));
                                }
                                // Header editors lose focus before the save, and the fragment is
                                // asked to scroll back to this row.
                                parentFragment.setSaved(true);
                                parentFragment.getEdtInstructions().clearFocus();
                                parentFragment.getEdtTip().clearFocus();
                                parentFragment.getEdtTitle().clearFocus();
                                parentFragment.setScrollToPostion(position);

                                makeJson();
                            }
                        });
                        edtRepsGoal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                // On losing focus the trimmed text is stored on the member; the
                                // member objects are what makeJson reads.
                                if (!b) {

                                    parentFragment.setSaved(true);
                                    hmSuperset.get(position).get(o4).setRepGoal(edtRepsGoal.getText().toString().trim());
                                }
                            }
                        });
                        edtReSet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (!b) {
                                    parentFragment.setSaved(true);
                                    hmSuperset.get(position).get(o4).setRestComment(edtReSet.getText().toString().trim());
                                }
                            }
                        });
                        edtSet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                // Set count is stored only when not blank and, unlike the other
                                // member fields, does not mark the circuit changed. makeJson sends
                                // the head's set count for every member, not this value.
                                if (!b && !edtSet.getText().toString().trim().isEmpty()) {
                                    hmSuperset.get(position).get(o4).setSetCount(Integer.parseInt(edtSet.getText().toString().trim()));
                                }
                            }
                        });
                        edtTipsExercise.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (!b) {
                                    parentFragment.setSaved(true);
                                    hmSuperset.get(position).get(o4).setCircuitExerciseTip(edtTipsExercise.getText().toString().trim());
                                }
                            }
                        });

                        holder.llSuperset.addView(vi);
                    }
                }

            }


        }
    }

    /**
     * Used when the last blank row is removed: saves the circuit and, in edit mode with a known
     * circuit id, also asks the server to place it in the session. The replace request is enqueued
     * right after the save request, without waiting for its response.
     */
    private void saveUnsaveAPi() {
        makeJson();
        if (parentFragment.getMode().equals("edit") && parentFragment.getNewCircuitId() != 0) {
            replaceCircuitApi();
        }

    }

    @Override
    public int getItemCount() {
        // One row per exercise remaining in lstData; superset members are not counted because
        // initSuperset moved them into hmSuperset.
        return lstData.getCircuitDetails().getCircuitExercises().size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for the scroll after an add-below.
        this.recyclerView = recyclerView;
    }

    /**
     * Fetches one exercise's details and shows them in a dialog with its video, first photo and
     * equipment lists. A progress dialog covers the request; on failure or an empty body it is
     * only dismissed and nothing else appears.
     */
    private void showIndividualVideo(Integer exerciseId) {
        final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
        SharedPreference sharedPreference = new SharedPreference(context);
        HashMap<String, Object> hashReq = new HashMap<String, Object>();
        hashReq.put("ExerciseId", exerciseId);
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
        SessionServiceImpl sessionService = new SessionServiceImpl(context);
        Call<ShowIndividualVideoModel> serverCall = sessionService.getIndividualVideo(hashReq);
        serverCall.enqueue(new Callback<ShowIndividualVideoModel>() {
            @Override
            public void onResponse(Call<ShowIndividualVideoModel> call, final Response<ShowIndividualVideoModel> response) {
                progressDialog.dismiss();
                // The dialog is built only when the response has a body.
                if (response.body() != null) {
                    final Dialog individualVideoDialog = new Dialog(context, R.style.DialogTheme);
                    individualVideoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    individualVideoDialog.setContentView(R.layout.dialog_showindividualvideo);
                    ImageView imgCancel = (ImageView) individualVideoDialog.findViewById(R.id.imgCancel);
                    final ImageView imgDemo = (ImageView) individualVideoDialog.findViewById(R.id.imgDemo);
                    final ImageView imgExercise = (ImageView) individualVideoDialog.findViewById(R.id.imgExercise);
                    TextView txtExerciseName = (TextView) individualVideoDialog.findViewById(R.id.txtExerciseName);
                    final RelativeLayout rlLeftBack = (RelativeLayout) individualVideoDialog.findViewById(R.id.rlLeftBack);
                    final RelativeLayout rlVideo = (RelativeLayout) individualVideoDialog.findViewById(R.id.rlVideo);
                    final RelativeLayout rlRightBack = (RelativeLayout) individualVideoDialog.findViewById(R.id.rlRightBack);
                    final VideoView vidExercise = (VideoView) individualVideoDialog.findViewById(R.id.vidExercise);
                    final LinearLayout llEquipment = (LinearLayout) individualVideoDialog.findViewById(R.id.llEquipment);
                    final LinearLayout llDynamicEquipment = (LinearLayout) individualVideoDialog.findViewById(R.id.llDynamicEquipment);
                    final LinearLayout llEquipmentAlt = (LinearLayout) individualVideoDialog.findViewById(R.id.llEquipmentAlt);
                    final LinearLayout llDynamicEquipmentAlt = (LinearLayout) individualVideoDialog.findViewById(R.id.llDynamicEquipmentAlt);
                    imgCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            individualVideoDialog.dismiss();
                        }
                    });

                    txtExerciseName.setText(response.body().getExerciseDetail().getExerciseName());
                    // Playback starts as soon as the dialog is built; the photo view is used only
                    // after the right-side button is pressed.
                    playVideoForDialog(response.body().getExerciseDetail().getPublicUrl(), vidExercise, imgDemo);

                    // Only the first photo is loaded; Glide shows the placeholder while loading
                    // and the same image on error.
                    if (response.body().getExerciseDetail().getPhotos().size() > 0) {
                        Glide.with(context).load(response.body().getExerciseDetail().getPhotos().get(0)).thumbnail(0.5f).
                                diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_picture).error(R.drawable.ic_picture).into(imgExercise);
                    }


                    // The two side buttons toggle between photo and video: right pauses the video
                    // and shows the photo, left hides the photo and loads the video again from its
                    // URL.
                    rlRightBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rlRightBack.setVisibility(View.INVISIBLE);
                            rlLeftBack.setVisibility(View.VISIBLE);
                            vidExercise.pause();
                            rlVideo.setVisibility(View.GONE);
                            imgExercise.setVisibility(View.VISIBLE);
                        }
                    });
                    rlLeftBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rlLeftBack.setVisibility(View.INVISIBLE);
                            rlRightBack.setVisibility(View.VISIBLE);
                            rlVideo.setVisibility(View.VISIBLE);
                            imgExercise.setVisibility(View.GONE);
                            playVideoForDialog(response.body().getExerciseDetail().getPublicUrl(), vidExercise, imgDemo);
                        }
                    });
                    // Equipment and substitute equipment each get one inflated text row per entry,
                    // and a section is hidden when its list is null or empty. Any exception here
                    // is logged and the dialog still opens.
                    try {
                        if (response.body().getExerciseDetail().getEquipments() != null && response.body().getExerciseDetail().getEquipments().size() > 0) {
                            llEquipment.setVisibility(View.VISIBLE);
                            llDynamicEquipment.removeAllViews();
                            for (int i = 0; i < response.body().getExerciseDetail().getEquipments().size(); i++) {
                                View dynamicEqpView = layoutInflater.inflate(R.layout.dynamic_tips_instruction_session, null);
                                TextView txtTipsInstructions = (TextView) dynamicEqpView.findViewById(R.id.txtTipsInstructions);
                                txtTipsInstructions.setText(response.body().getExerciseDetail().getEquipments().get(i));
                                llDynamicEquipment.addView(dynamicEqpView);
                            }
                        } else {
                            llEquipment.setVisibility(View.GONE);
                        }
                        if (response.body().getExerciseDetail().getSubstituteEquipments() != null && response.body().getExerciseDetail().getSubstituteEquipments().size() > 0) {
                            llEquipmentAlt.setVisibility(View.VISIBLE);
                            llDynamicEquipmentAlt.removeAllViews();
                            for (int i = 0; i < response.body().getExerciseDetail().getSubstituteEquipments().size(); i++) {
                                View dynamicEqpView = layoutInflater.inflate(R.layout.dynamic_tips_instruction_session, null);
                                TextView txtTipsInstructions = (TextView) dynamicEqpView.findViewById(R.id.txtTipsInstructions);
                                txtTipsInstructions.setText(response.body().getExerciseDetail().getSubstituteEquipments().get(i));
                                llDynamicEquipmentAlt.addView(dynamicEqpView);
                            }
                        } else {
                            llEquipmentAlt.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    individualVideoDialog.show();
                }
            }

            @Override
            public void onFailure(Call<ShowIndividualVideoModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the URL into the VideoView and starts playback once prepared, hiding the demo image at
     * that point. A null URL only shows a toast.
     */
    private void playVideoForDialog(String fileName, final VideoView vidExercise, final ImageView imgDemo) {
        if (fileName != null) {
            vidExercise.setVideoURI(Uri.parse(fileName));
            vidExercise.setMediaController(new MediaController(context));
            vidExercise.requestFocus();
            vidExercise.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    imgDemo.setVisibility(View.GONE);
                    vidExercise.setVisibility(View.VISIBLE);
                    vidExercise.start();
                }
            });
            vidExercise.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // VideoView.resume reopens the video, so the prepared listener runs again and
                    // playback restarts, looping the clip.
                    vidExercise.resume();
                }
            });
            vidExercise.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Toast.makeText(context, "Video cannot be played", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error handled, so VideoView shows no dialog of its
                    // own and the completion listener is not called.
                    return true;
                }
            });
        } else {
            Toast.makeText(context, "Video cannot be played", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills a reps unit spinner from the cached model and selects the entry whose type text
     * matches. Example: with arrReps holding texts T0, T1, T2, a row text equal to T2 selects
     * position 2; an unknown or null text leaves position 0. Does nothing while the cache is
     * empty.
     */
    private void populateRepsUnitSpinner(Spinner spRepUnit, String repsUnitText) {
        if (repsUnitModel != null && repsUnitModel.getRepsObj() != null) {
            ArrayAdapter<RepsUnitModel.RepsObj> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, repsUnitModel.getRepsObj());
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spRepUnit.setAdapter(dataAdapter);
            if (arrReps.contains(repsUnitText)) {
                int index = arrReps.indexOf(repsUnitText);
                Log.e("print index --", index + "?");
                spRepUnit.setSelection(index);
            }
        }
    }

    /**
     * Rest unit counterpart of populateRepsUnitSpinner, matching against arrRest.
     */
    private void populateRestUnitSpinner(Spinner spRestUnit, String restUnitText) {
        Log.e("con1", "11");

        if (restUnitModel != null && restUnitModel.getRestUnitObj() != null) {
            Log.e("con2", "12");
            ArrayAdapter<RestUnitModel.RestUnitObj> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, restUnitModel.getRestUnitObj());
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spRestUnit.setAdapter(dataAdapter);
            if (arrRest.contains(restUnitText)) {
                int index = arrRest.indexOf(restUnitText);
                Log.e("print index --", index + "?");
                spRestUnit.setSelection(index);
            }
        }
    }

    /**
     * Fetches the reps unit list, caches it, appends its texts to arrReps and populates only the
     * spinner that asked. Spinners bound before the answer arrives start their own requests, and
     * each response appends again; indexOf still finds the first copy, which matches the spinner
     * positions. Without a connection only a toast appears and the spinner stays empty.
     */
    private void getRepsUnitFromApi(final Spinner spRepUnit, final String repsUnitText) {
        if (Connection.checkConnection(context)) {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);
            String url = "api/values/GetRepsUnits";
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<RepsUnitModel> serverCall = sessionService.getRepsUnit(url);
            serverCall.enqueue(new Callback<RepsUnitModel>() {
                @Override
                public void onResponse(Call<RepsUnitModel> call, Response<RepsUnitModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        repsUnitModel = response.body();
                        if (repsUnitModel.getRepsObj() != null) {
                            for (int p = 0; p < repsUnitModel.getRepsObj().size(); p++) {
                                arrReps.add(repsUnitModel.getRepsObj().get(p).getRepsUnitType());
                            }
                            populateRepsUnitSpinner(spRepUnit, repsUnitText);
                        }

                    }
                }

                @Override
                public void onFailure(Call<RepsUnitModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();

                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * Rest unit counterpart of getRepsUnitFromApi, caching restUnitModel and filling arrRest.
     */
    private void getRestUnitFromApi(final Spinner spRestUnit, final String restUnitText) {
        if (Connection.checkConnection(context)) {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);
            String url = "api/values/GetRestUnits";
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<RestUnitModel> serverCall = sessionService.getRestUnit(url);
            serverCall.enqueue(new Callback<RestUnitModel>() {
                @Override
                public void onResponse(Call<RestUnitModel> call, Response<RestUnitModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        restUnitModel = response.body();
                        if (restUnitModel.getRestUnitObj() != null) {
                            for (int p = 0; p < restUnitModel.getRestUnitObj().size(); p++) {
                                arrRest.add(restUnitModel.getRestUnitObj().get(p).getRestUnitType());
                            }
                            populateRestUnitSpinner(spRestUnit, restUnitText);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RestUnitModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();

                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * Builds the full circuit edit request from the current models and posts it. Rows whose id is
     * 0 go to AddedExercises with the exercise picked on their spinner; every other row goes to
     * EditedExercises followed by its superset members. While a blank row waits for an exercise,
     * nothing is sent and a message is shown instead.
     */
    public void makeJson() {
        if (!justAdded) {
            ((MainActivity) context).getCurrentFocus();
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            ArrayList<EditedExerciseModel> arrExercise = new ArrayList<>();
            ArrayList<EditedExerciseModel> arrExerciseAdded = new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            // Reads arrEditedModel, so callers rebuild it with populateEditModel after structural
            // changes and copy pending text into it before calling.
            for (int p = 0; p < arrEditedModel.size(); p++) {
                Log.e("index-->", p + "?");
                // A blank row's chosen exercise moves from newExerciseId into id here, and
                // newExerciseId is reset to 0.
                if (arrEditedModel.get(p).getEditedExerciseModel().getId() == 0) {
                    arrEditedModel.get(p).getEditedExerciseModel().setId(arrEditedModel.get(p).getEditedExerciseModel().getNewExerciseId());
                    arrEditedModel.get(p).getEditedExerciseModel().setNewExerciseId(0);
                    arrExerciseAdded.add(arrEditedModel.get(p).getEditedExerciseModel());
                } else {
                    arrExercise.add(arrEditedModel.get(p).getEditedExerciseModel());
                    int sequenceNo = arrEditedModel.get(p).getEditedExerciseModel().getSequenceNo();
                    String setCount = arrEditedModel.get(p).getEditedExerciseModel().getSetCount();
                    // Members follow their head in EditedExercises, numbered by isSuperSet from 2
                    // upward and sharing the head's sequence number and set count. Example: a head
                    // at sequence 2 with set count 3 and members X, Y adds X with isSuperSet 2 and
                    // Y with 3, both at sequence 2 with set count 3.
                    if (hmSuperset.containsKey(p)) {
                        Log.e("ss", "123" + p);
                        ArrayList<EditedExerciseModelPersonal> arrSuperSetObj = hmSuperset.get(p);
                        if (arrSuperSetObj != null) {
                            for (int k = 0; k < arrSuperSetObj.size(); k++) {
                                Log.e("ss", "456");
                                EditedExerciseModel editedExerciseModel = new EditedExerciseModel();
                                editedExerciseModel.setIsSuperSet(k + 2);
                                editedExerciseModel.setSetCount(setCount);
                                editedExerciseModel.setCircuitExerciseTip(arrSuperSetObj.get(k).getCircuitExerciseTip());
                                editedExerciseModel.setRepGoal(arrSuperSetObj.get(k).getRepGoal());
                                editedExerciseModel.setOneFromGroup(arrSuperSetObj.get(k).getOneFromGroup());
                                editedExerciseModel.setRestUnit(arrSuperSetObj.get(k).getRestUnit());
                                editedExerciseModel.setId(arrSuperSetObj.get(k).getId());
                                editedExerciseModel.setRepUnit(arrSuperSetObj.get(k).getRepsUnitId());
                                // This second setRestUnit call replaces the one above, so the
                                // member's rest unit id is what is sent.
                                editedExerciseModel.setRestUnit(arrSuperSetObj.get(k).getRestUnitId());
                                editedExerciseModel.setSequenceNo(sequenceNo);
                                editedExerciseModel.setRestComment(arrSuperSetObj.get(k).getRestComment());
                                arrExercise.add(editedExerciseModel);

                            }

                        }
                    }
                }
            }


            SharedPreference sharedPreference = new SharedPreference(context);
            HashMap<String, Object> hmModel = new HashMap<>();
            // User id and session id are read from shared preferences; CircuitId is the fragment's
            // current id.
            hmModel.put("userId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hmModel.put("CircuitId", parentFragment.getNewCircuitId());
            // Header text comes from row 0's editors once that row has been bound, and from the
            // fragment's editors before that.
            if (globalEditTextTitle != null) {
                hmModel.put("CircuitTitle", globalEditTextTitle.getText().toString());
            } else {
                hmModel.put("CircuitTitle", parentFragment.getEdtTitle().getText().toString());
            }
            // A null overview is sent as an empty string.
            if (lstData.getCircuitDetails().getOverView() == null) {
                hmModel.put("OverView", "");
            } else {
                hmModel.put("OverView", lstData.getCircuitDetails().getOverView());
            }

            hmModel.put("BodyType", parentFragment.getBodyType());
            hmModel.put("SequenceNo", parentFragment.getSequenceNo());
            if (globalEditextInstruction != null) {
                hmModel.put("Instruction", globalEditextInstruction.getText().toString());
            } else {
                hmModel.put("Instruction", parentFragment.getEdtInstructions().getText().toString());
            }

            if (globalEditextTip != null) {
                hmModel.put("Tip", globalEditextTip.getText().toString());
            } else {
                hmModel.put("Tip", parentFragment.getEdtTip().getText().toString());
            }
            hmModel.put("Key", Util.KEY_ABBBC);
            hmModel.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hmModel.put("EditedExercises", arrExercise);
            // Circuit instructions and tips lists are always sent empty.
            hmModel.put("RemovedExercises", arrExerciseRemoved);
            hmModel.put("AddedExercises", arrExerciseAdded);
            hmModel.put("CircuitInstructions", new ArrayList<>());
            hmModel.put("CircuitTips", new ArrayList<>());
            Call<PersonaliseCircuitEDitModelResponse> sessionCall = new SessionServiceImpl(context).editCircuitExercise(hmModel);
            sessionCall.enqueue(new Callback<PersonaliseCircuitEDitModelResponse>() {
                @Override
                public void onResponse(Call<PersonaliseCircuitEDitModelResponse> call, Response<PersonaliseCircuitEDitModelResponse> response) {
                    Log.e(" sessionlist r -->", response.toString() + "?");
                    progressDialog.dismiss();
                    // Success clears the change flag and pending removals and stores the returned
                    // circuit id. The follow-up runs only while the fragment is attached, checked
                    // in this order: list mode opens the list, addSave reloads, a right-click save
                    // calls replaceCircuitApi, anything else reloads.
                    if (response.body() != null && response.body().getSuccess()) {
                        parentFragment.setSaved(false);
                        Util.showToast(context, "Successfully saved");
                        arrExerciseRemoved.clear();
                        arrCircuitRemoved.clear();
                        newCircuitId = response.body().getCircuitId();
                        Log.e("new circuit id", newCircuitId + "?");
                        if (parentFragment.getActivity() != null) {
                            parentFragment.setNewcircuitId(newCircuitId);
                            Log.e("case-100", "123");
                            if (isListMode()) {
                                ((MainActivity) context).loadFragment(new CircuitListFragmentMain(), "CircuitList", null);
                            } else {
                                if (addSave) {
                                    parentFragment.getCircuitDetailsFromAPi();
                                } else if (isRightClicked) {

                                    replaceCircuitApi();

                                } else {
                                    parentFragment.getCircuitDetailsFromAPi();
                                }

                            }
                        }
                    } else {
                        // A failed save or empty body shows the server message when there is one,
                        // then asks the fragment to reload the circuit, or opens the list in list
                        // mode.
                        if (response.body() != null) {
                            Util.showToast(context, response.body().getErrorMessage());
                        }
                        Log.e("case-200", "123");
                        if (isListMode()) {
                            ((MainActivity) context).loadFragment(new CircuitListFragmentMain(), "CircuitList", null);
                        } else {
                            parentFragment.getCircuitDetailsFromAPi();
                        }
                    }
                    // Any response, success or not, unblocks saving; a network failure leaves
                    // justAdded and the pending removals as they were.
                    justAdded = false;
                }

                @Override
                public void onFailure(Call<PersonaliseCircuitEDitModelResponse> call, Throwable t) {
                    t.printStackTrace();
                    Log.e("sessionlist fail-->", "14?");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util util = new Util();
            // Shown instead of saving while a blank row has no exercise chosen.
            util.showDialog(context, "Oops", "Hey an exercise box just added for you.You seem to have missed to select exercise there.Once you select an exercise there,you can  add another one to session", false);
        }
    }

    /**
     * Asks the server to place the circuit with the fragment's current id into the exercise
     * session. On success it stores a returned non-zero session id on the fragment and refreshes
     * it; a failure body shows the server message. Without a connection only a toast appears.
     */
    public void replaceCircuitApi() {
        if (Connection.checkConnection(context)) {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);

            HashMap<String, Object> hashReq = new HashMap<String, Object>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("CircuitId", parentFragment.getNewCircuitId());
            hashReq.put("ExerciseSessionId", parentFragment.getExerciseSessionId());
            // A non-positive old circuit id is sent as -1.
            if (parentFragment.getOldCircuitId() > 0) {
                hashReq.put("OldCircuitId", parentFragment.getOldCircuitId());
            } else {
                hashReq.put("OldCircuitId", -1);
            }
            if (parentFragment.getSequenceNo() >= 0) {
                hashReq.put("SequenceNumber", parentFragment.getSequenceNo());
            } else {
                hashReq.put("SequenceNumber", -1);
            }
            hashReq.put("SequenceNumber", parentFragment.getSequenceNo());
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<ReplaceCircuitInExerciseSessionModel> serverCall = sessionService.replaceCircuit(hashReq);
            serverCall.enqueue(new Callback<ReplaceCircuitInExerciseSessionModel>() {
                @Override
                public void onResponse(Call<ReplaceCircuitInExerciseSessionModel> call, Response<ReplaceCircuitInExerciseSessionModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "cir");
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            Util.showToast(context, "Successfully saved");
                            if (response.body().getExerciseSessionId() != 0) {
                                parentFragment.setExerciseSessionId(response.body().getExerciseSessionId());
                            }
                            parentFragment.refreshData();
                        } else {
                            Util.showToast(context, response.body().getErrorMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ReplaceCircuitInExerciseSessionModel> call, Throwable t) {
                    Log.e("error", "fa");
                    progressDialog.dismiss();

                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * Rebuilds arrEditedModel from lstData, one entry per row with sequence number equal to its
     * index. Values written only into the edit model, such as unit ids picked on spinners or a
     * blank row's chosen exercise, do not survive the rebuild; the text focus listeners write into
     * lstData as well, so typed text does.
     */
    private void populateEditModel() {
        arrEditedModel = new ArrayList<>();
        for (int p = 0; p < lstData.getCircuitDetails().getCircuitExercises().size(); p++) {
            CircuitDetailsModel.CircuitDetails.CircuitExercise item = lstData.getCircuitDetails().getCircuitExercises().get(p);
            EditedPersonalModel editedPersonalModel = new EditedPersonalModel();
            EditedExerciseModel editedExerciseModel = new EditedExerciseModel();
            // A blank row gets defaults: set count 1, reps unit 1, rest unit 2 and empty texts,
            // matching the blank rows created by the add actions.
            if (item.getExerciseId() == 0) {
                editedExerciseModel.setId(0);
                editedExerciseModel.setSequenceNo(p);
                editedExerciseModel.setRestComment("");
                editedExerciseModel.setCircuitExerciseTip("");
                editedExerciseModel.setIsSuperSet(0);
                editedExerciseModel.setOneFromGroup(false);
                editedExerciseModel.setRepGoal("");
                editedExerciseModel.setSetCount("1");
                editedExerciseModel.setRepUnit(1);
                editedExerciseModel.setRestUnit(2);
            } else {
                // A saved row copies its current values; the rest unit comes from its rest unit id
                // field.
                editedExerciseModel.setId(item.getExerciseId());
                editedExerciseModel.setSequenceNo(p);
                editedExerciseModel.setRestComment(item.getRestComment());
                editedExerciseModel.setCircuitExerciseTip(item.getCircuitExerciseTips());
                editedExerciseModel.setIsSuperSet(item.getIsSuperSet());
                editedExerciseModel.setRepGoal(item.getRepGoal());
                editedExerciseModel.setSetCount("" + item.getSetCount());
                editedExerciseModel.setRepUnit(item.getRepsUnit());
                editedExerciseModel.setRestUnit(item.getRestUnitId());
            }
            editedPersonalModel.setEditedExerciseModel(editedExerciseModel);
            arrEditedModel.add(editedPersonalModel);
        }
    }

    /*
      Open dialog for adding exercise at upper or lower position
     */
    public void openAddDialog(final int position) {
        // Clears addSave, then offers to insert a blank exercise above or below the row; the
        // circuit choices in the shared dialog layout are hidden.
        setAddSave(false);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_circuit);
        TextView txtExerciseUp = (TextView) dialog.findViewById(R.id.txtExerciseUp);
        TextView txtCircuitUp = (TextView) dialog.findViewById(R.id.txtCircuitUp);
        TextView txtExercisebelow = (TextView) dialog.findViewById(R.id.txtExercisebelow);
        TextView txtCircuitlow = (TextView) dialog.findViewById(R.id.txtCircuitlow);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        txtCircuitUp.setVisibility(View.GONE);
        txtCircuitlow.setVisibility(View.GONE);
        txtExerciseUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Refused while another blank row still has no exercise.
                if (!justAdded) {
                    // Blank row defaults: exercise id 0, set count 1, reps unit 1 shown as Reps,
                    // rest unit 2 shown as Seconds, and one empty tip.
                    CircuitDetailsModel.CircuitDetails.CircuitExercise model = new CircuitDetailsModel().new CircuitDetails().new CircuitExercise();
                    model.setIsSuperSet(0);
                    model.setExerciseId(0);
                    model.setExerciseName("");
                    model.setRepGoal("");
                    model.setSetCount(1);
                    model.setRestComment("");
                    List<String> lstTip = new ArrayList<>();
                    lstTip.add("");
                    model.setTips(lstTip);
                    model.setRepsUnitText("Reps");
                    model.setRestUnitText("Seconds");
                    model.setRepsUnit(1);
                    model.setRestUnit(2);
                    Log.e("print before", lstData.getCircuitDetails().getCircuitExercises().size() + "?" + model.getExerciseId() + "?" + position);
                    // Inserting at position pushes that row to position + 1, so its superset list
                    // is moved to the same key. Lists at later keys shift by one as well.
                    lstData.getCircuitDetails().getCircuitExercises().add(position, model);
                    insertSupersetKey(position);
                    Log.e("print after", lstData.getCircuitDetails().getCircuitExercises().size() + "?" + model.getExerciseId() + "?" + position);
                    firstTimeBool = false;
                    populateEditModel();
                    firstTimeBool = false;
                    firstTimeBoolRep = false;
                    firstTimeBoolRest = false;
                    // Blocks saving and further adds until this row gets an exercise; nothing is
                    // sent to the server yet.
                    justAdded = true;

                    notifyDataSetChanged();
                } else {
                    Util util = new Util();
                    util.showDialog(context, "Oops", "Hey an exercise box just added for you.You seem to have missed to select exercise there.Once you select an exercise there,you  can add another one to session", false);
                }

            }
        });

        txtExercisebelow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (!justAdded) {

                    CircuitDetailsModel.CircuitDetails.CircuitExercise model = new CircuitDetailsModel().new CircuitDetails().new CircuitExercise();
                    model.setIsSuperSet(0);
                    model.setExerciseId(0);
                    model.setExerciseName("");
                    model.setRepGoal("");
                    model.setSetCount(1);
                    model.setRestComment("");
                    List<String> lstTip = new ArrayList<>();
                    lstTip.add("");
                    model.setTips(lstTip);
                    model.setRepsUnitText("Reps");
                    model.setRestUnitText("Seconds");
                    model.setRepsUnit(1);
                    model.setRestUnit(2);
                    Log.e("print before", lstData.getCircuitDetails().getCircuitExercises().size() + "?" + model.getExerciseId() + "?" + position);
                    // Below inserts at position + 1 and shifts keys from there, so the current row
                    // keeps its group; the list then scrolls to the new row.
                    lstData.getCircuitDetails().getCircuitExercises().add(position + 1, model);
                    insertSupersetKey(position + 1);
                    Log.e("print after", lstData.getCircuitDetails().getCircuitExercises().size() + "?" + model.getExerciseId() + "?" + position);
                    populateEditModel();
                    firstTimeBool = false;
                    firstTimeBoolRep = false;
                    firstTimeBoolRest = false;
                    justAdded = true;

                    notifyDataSetChanged();
                    recyclerView.scrollToPosition(position + 1);
                } else {
                    Util util = new Util();
                    util.showDialog(context, "Oops", "Hey an exercise box just added for you.You seem to have missed to select exercise there.Once you select an exercise there,you can  add another one to session", false);
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Puts one blank row at the top of the circuit, hides the fragment's placeholder and turns on
     * addMode so row 0 also shows the session type. Like the add actions, it sets justAdded and
     * sends nothing.
     */
    public void addExerciseIfListEmpty() {
        parentFragment.getRlDummy().setVisibility(View.GONE);
        CircuitDetailsModel.CircuitDetails.CircuitExercise model = new CircuitDetailsModel().new CircuitDetails().new CircuitExercise();
        model.setIsSuperSet(0);
        model.setExerciseId(0);
        model.setExerciseName("");
        model.setRepGoal("");
        model.setSetCount(1);
        model.setRestComment("");
        List<String> lstTip = new ArrayList<>();
        lstTip.add("");
        model.setTips(lstTip);
        model.setRepsUnitText("Reps");
        model.setRestUnitText("Seconds");
        model.setRepsUnit(1);
        model.setRestUnit(2);
        lstData.getCircuitDetails().getCircuitExercises().add(0, model);
        firstTimeBool = false;
        populateEditModel();
        firstTimeBool = false;
        firstTimeBoolRep = false;
        firstTimeBoolRest = false;
        justAdded = true;
        addMode = true;
        notifyDataSetChanged();
    }

    /*
     Open dialog for adding exercise at current list as superset
    */
    private void openSuperSetDialog(final int position) {
        // Merges this row into a neighbouring superset. Up makes it, and its own members, members
        // of the previous row; below makes it a member of the next row, which becomes the head.
        // The up option is hidden on row 0 and the below option on the last row, which keeps
        // position - 1 and position + 1 in range.
        final CircuitDetailsModel.CircuitDetails.CircuitExercise rowItem = lstData.getCircuitDetails().getCircuitExercises().get(position);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_superset_add);
        TextView txtSuperUp = (TextView) dialog.findViewById(R.id.txtSuperUp);
        TextView txtSuperbelow = (TextView) dialog.findViewById(R.id.txtSuperbelow);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        if (position != 0) {
            txtSuperUp.setVisibility(View.VISIBLE);
        } else {
            txtSuperUp.setVisibility(View.GONE);
        }
        Log.e("current", position + "?" + lstData.getCircuitDetails().getCircuitExercises().size());
        if (position == lstData.getCircuitDetails().getCircuitExercises().size() - 1) {
            txtSuperbelow.setVisibility(View.GONE);
        } else {
            txtSuperbelow.setVisibility(View.VISIBLE);
        }
        txtSuperUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The row's values are copied into a member object; a null tip becomes empty text.
                if (!justAdded) {
                    EditedExerciseModelPersonal exerciseObj = new EditedExerciseModelPersonal();
                    exerciseObj.setId(rowItem.getExerciseId());
                    exerciseObj.setName(rowItem.getExerciseName());
                    exerciseObj.setRepsUnitText(rowItem.getRepsUnitText());
                    exerciseObj.setRestUnitText(rowItem.getRestUnitText());
                    exerciseObj.setSetCount(rowItem.getSetCount());
                    exerciseObj.setRepGoal(rowItem.getRepGoal());
                    exerciseObj.setSequenceNo(position);
                    exerciseObj.setIsSuperSet(1);
                    exerciseObj.setRestComment(rowItem.getRestComment());
                    exerciseObj.setRepsUnitId(rowItem.getRepsUnit());
                    exerciseObj.setRestUnitId(rowItem.getRestUnitId());
                    Log.e("tip----", rowItem.getCircuitExerciseTips() + "?");
                    if (rowItem.getCircuitExerciseTips() != null) {
                        exerciseObj.setCircuitExerciseTip(rowItem.getCircuitExerciseTips());
                    } else {

                        exerciseObj.setCircuitExerciseTip("");
                    }
                    // Appended after the previous row's existing members, followed by this row's
                    // own members. Example: rows A, B where B has member Y; up on B gives A with
                    // members ending in B, Y, and marks A as a superset head.
                    if (hmSuperset.containsKey(position - 1)) {
                        hmSuperset.get(position - 1).add(exerciseObj);
                    } else {
                        hmSuperset.put(position - 1, new ArrayList<EditedExerciseModelPersonal>());
                        hmSuperset.get(position - 1).add(exerciseObj);
                    }
                    if (hmSuperset.get(position) != null) {
                        for (int in = 0; in < hmSuperset.get(position).size(); in++) {
                            hmSuperset.get(position - 1).add(hmSuperset.get(position).get(in));
                        }
                    }


                    lstData.getCircuitDetails().getCircuitExercises().get(position - 1).setIsSuperSet(1);
                    firstTimeBool = false;
                    firstTimeBoolRest = false;
                    firstTimeBoolRep = false;
                    // Row removal and key removal together shift later rows and groups down by
                    // one.
                    lstData.getCircuitDetails().getCircuitExercises().remove(position);
                    removeSupersetKey(position);
                    populateEditModel();
                    parentFragment.setScrollToPostion(position);
                    notifyDataSetChanged();

                    makeJson();
                } else {
                    Util util = new Util();
                    util.showDialog(context, "Oops", "Hey an exercise box just added for you.You seem to have missed to select exercise there.Once you select an exercise there,you can can add another one to session", false);
                }
            }
        });
        txtSuperbelow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (!justAdded) {
                    EditedExerciseModelPersonal exerciseObj = new EditedExerciseModelPersonal();
                    exerciseObj.setId(rowItem.getExerciseId());
                    exerciseObj.setName(rowItem.getExerciseName());
                    exerciseObj.setRepsUnitText(rowItem.getRepsUnitText());
                    exerciseObj.setRestUnitText(rowItem.getRestUnitText());
                    exerciseObj.setSetCount(rowItem.getSetCount());
                    exerciseObj.setRepGoal(rowItem.getRepGoal());
                    exerciseObj.setSequenceNo(position);
                    exerciseObj.setIsSuperSet(1);
                    exerciseObj.setRestComment(rowItem.getRestComment());
                    exerciseObj.setRepsUnitId(rowItem.getRepsUnit());
                    exerciseObj.setRestUnitId(rowItem.getRestUnitId());
                    if (rowItem.getCircuitExerciseTips() != null) {
                        exerciseObj.setCircuitExerciseTip(rowItem.getCircuitExerciseTips());
                    } else {

                        exerciseObj.setCircuitExerciseTip("");
                    }
                    // New group for the next row: its members, then this row, then this row's
                    // members. Example: rows A, B, C with A holding X and B holding Y; below on A
                    // gives hmSuperset 0 = Y, A, X, and once A is removed B sits at 0 heading that
                    // group.
                    ArrayList<EditedExerciseModelPersonal> arrHm = new ArrayList<>();
                    ArrayList<EditedExerciseModelPersonal> arrHmPre = new ArrayList<>();
                    if (hmSuperset.containsKey(position)) {
                        arrHmPre = hmSuperset.get(position);
                    }
                    if (hmSuperset.get(position + 1) != null) {
                        arrHm.addAll(hmSuperset.get(position + 1));
                    }

                    arrHm.add(exerciseObj);
                    arrHm.addAll(arrHmPre);
                    hmSuperset.put(position, arrHm);
                    // Drops the next row's old key and shifts later keys down, so after this row
                    // is removed the next row, now at index position, lines up with the new list
                    // at key position.
                    removeSupersetKey(position + 1);
                    lstData.getCircuitDetails().getCircuitExercises().get(position + 1).setIsSuperSet(1);
                    firstTimeBool = false;
                    firstTimeBoolRest = false;
                    firstTimeBoolRep = false;
                    lstData.getCircuitDetails().getCircuitExercises().remove(position);
                    populateEditModel();
                    parentFragment.setScrollToPostion(position);
                    notifyDataSetChanged();


                    makeJson();
                } else {
                    Util util = new Util();
                    util.showDialog(context, "Oops", "Hey an exercise box just added for you.You seem to have missed to select exercise there.Once you select an exercise there,you can  add another one to session", false);
                }
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Turns runs of consecutive superset rows from the server into one head row plus members. The
     * first row of each run stays as the head; each later row in the run whose superSetPosition is
     * not -1 is removed from lstData and appended to the head's list. Example: A(0), B(1), C(1),
     * D(0) becomes A, B with member C, D. Keys 0 through n-1 of the unfolded list get empty lists
     * first, so keys above the new last row stay empty.
     */
    private void initSuperset() {
        for (int p = 0; p < lstData.getCircuitDetails().getCircuitExercises().size(); p++) {
            hmSuperset.put(p, new ArrayList<EditedExerciseModelPersonal>());
        }
        int start = 0;
        for (int position = 0; position < lstData.getCircuitDetails().getCircuitExercises().size(); position++) {
            CircuitDetailsModel.CircuitDetails.CircuitExercise itemRow = lstData.getCircuitDetails().getCircuitExercises().get(position);
            if (itemRow.getIsSuperSet() >= 1) {
                // start counts the superset rows seen in the current run, so the head is the one
                // met with start 0. Decrementing position after the removal makes the loop look at
                // the row that moved into this index, and later run rows keep joining the same
                // head at position - 1.
                if (start != 0 && itemRow.getSuperSetPosition() != -1) {
                    EditedExerciseModelPersonal exerciseObj = new EditedExerciseModelPersonal();
                    exerciseObj.setId(itemRow.getExerciseId());
                    exerciseObj.setName(itemRow.getExerciseName());
                    exerciseObj.setRepsUnitText(itemRow.getRepsUnitText());
                    exerciseObj.setRestUnitText(itemRow.getRestUnitText());
                    exerciseObj.setSetCount(itemRow.getSetCount());
                    exerciseObj.setRepGoal(itemRow.getRepGoal());
                    exerciseObj.setSequenceNo(position);
                    exerciseObj.setIsSuperSet(1);
                    exerciseObj.setRestComment(itemRow.getRestComment());
                    exerciseObj.setRepsUnitId(itemRow.getRepsUnit());
                    exerciseObj.setRestUnitId(itemRow.getRestUnitId());
                    if (itemRow.getCircuitExerciseTips() != null) {
                        exerciseObj.setCircuitExerciseTip(itemRow.getCircuitExerciseTips());
                    } else {
                        exerciseObj.setCircuitExerciseTip("");
                    }
                    Log.e("size before", lstData.getCircuitDetails().getCircuitExercises().size() + "?");
                    lstData.getCircuitDetails().getCircuitExercises().remove(position);
                    Log.e("size after", lstData.getCircuitDetails().getCircuitExercises().size() + "?");
                    hmSuperset.get(position - 1).add(exerciseObj);
                    position -= 1;

                }
                start++;
            } else {
                start = 0;
            }
        }
    }

    /**
     * Opens an empty group at position and moves every key at or above it up by one, matching an
     * insert into the exercise list at that index. Example: keys 0:[X], 1:[], 2:[Y] with an insert
     * at 1 become 0:[X], 1:[], 2:[], 3:[Y]. A new map is built so keys are not changed while
     * iterating.
     */
    private void insertSupersetKey(int position) {
        HashMap<Integer, ArrayList<EditedExerciseModelPersonal>> shifted = new HashMap<>();
        for (Integer key : hmSuperset.keySet()) {
            shifted.put(key >= position ? key + 1 : key, hmSuperset.get(key));
        }
        shifted.put(position, new ArrayList<EditedExerciseModelPersonal>());
        hmSuperset = shifted;
    }

    /**
     * Drops the group at position and moves every higher key down by one, matching a row removal
     * at that index. Example: keys 0:[X], 1:[Z], 2:[Y] with a removal at 1 become 0:[X], 1:[Y].
     */
    private void removeSupersetKey(int position) {
        HashMap<Integer, ArrayList<EditedExerciseModelPersonal>> shifted = new HashMap<>();
        for (Integer key : hmSuperset.keySet()) {
            if (key != position) {
                shifted.put(key > position ? key - 1 : key, hmSuperset.get(key));
            }
        }
        hmSuperset = shifted;
    }
}
