/*
 * Backs a RecyclerView for editing the rows of one workout session, where each row is an exercise
 * or a circuit, and saves the result through a Retrofit call. Rows live in lstData. Exercises that
 * belong to a superset are taken out of lstData and kept in hmSuperset, under the current row
 * index of their lead, so every insert, removal or swap of rows must move those keys as well.
 * arrEditedModel is a parallel list of edit records that populateEditModel rebuilds after each
 * structural change; row listeners write field edits into it and into lstData, and member views
 * write straight into hmSuperset. makeJson turns these structures and the removed-item lists into
 * one request map, and the justAdded flag blocks saving and further adds while a freshly inserted
 * blank row has no exercise picked.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.calvedex.squad.fragment.AddEditSession;
import com.calvedex.squad.fragment.FragmentDetailsCircuitListFromCircuitList;
import com.calvedex.squad.model.EditedExerciseModel;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.model.response.EditedCircuitModelPersonal;
import com.calvedex.squad.model.response.EditedExerciseModelPersonal;
import com.calvedex.squad.model.response.EditedPersonalModel;
import com.calvedex.squad.model.response.ExerciseRequestModelPersonalise;
import com.calvedex.squad.model.response.GetCircuitsForSquadModel;
import com.calvedex.squad.model.response.PersonalSessionEditModelResponse;
import com.calvedex.squad.model.response.RepsUnitModel;
import com.calvedex.squad.model.response.RestUnitModel;
import com.calvedex.squad.model.response.ShowIndividualVideoModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every listener set in onBindViewHolder captures the position it was bound with. Its handlers are
 * therefore correct only until rows move and the list is bound again. Most handlers that change
 * the row structure end with notifyDataSetChanged.
 */
public class AddEditSessionAdapter extends RecyclerView.Adapter<AddEditSessionAdapter.MyViewHolder>
{
    /**
     * Must be a MainActivity, because it is cast to one to load fragments, inflate superset views
     * and refresh game points. It also serves dialogs, toasts and service calls.
     */
    private Context context=null;
    /**
     * Holds the whole session model passed in. The rows shown are the list returned by its
     * getObj().getExercises().
     */
    SessionOverViewModel mainData;
    /**
     * Rows shown, one per list item. This is the model's own list object, so the adds and removes
     * below change the session model in place. initSuperset takes superset members out of it, so
     * only leads and standalone rows are counted as items.
     */
    private List<SessionOverViewModel.Exercise> lstData = null;
    /**
     * Source of the circuit name spinner. arrCircuitName and arrCircuitId are filled from it in
     * the same order, so a spinner index i maps to an id through arrCircuitId.get(i).
     */
    private List<GetCircuitsForSquadModel.CircuitResponse> lstCircuit = null;
    /**
     * Source of the exercise name spinner. arrExerciseName and arrExerciseId follow its order
     * index for index.
     */
    private List<ExerciseRequestModelPersonalise.ExercisePersonal> lstExercise = null;
    private ArrayList<String> arrCircuitName = null;
    private ArrayList<Integer> arrCircuitId = null;
    private ArrayList<Integer> arrExerciseId = null;
    private ArrayList<String> arrExerciseName = null;
    /**
     * Cached reps-unit response. It is null until the first successful call; after that, binds
     * fill spinners from it without a new request.
     */
    private RepsUnitModel repsUnitModel = null;
    /**
     * Cached rest-unit response, with the same lifecycle as repsUnitModel.
     */
    private RestUnitModel restUnitModel = null;
    /**
     * Unit texts in the order of repsUnitModel.getRepsObj(). They are used to find the spinner
     * index for a row's unit text, and each successful response appends its texts.
     */
    private ArrayList<String> arrReps = new ArrayList<>();
    /**
     * Rest unit texts in the order of restUnitModel.getRestUnitObj(), filled the same way as
     * arrReps.
     */
    private ArrayList<String> arrRest = new ArrayList<>();
    LayoutInflater layoutInflater;
    private RecyclerView mRecyclerView;
    /**
     * Saved circuits the user removed, sent as RemovedCircuits on each makeJson. Entries are added
     * on removal and kept for the life of the adapter.
     */
    private ArrayList<EditedCircuitModelPersonal> arrCircuitRemoved=new ArrayList<>();
    /**
     * Saved exercises the user removed, sent as RemovedExercises on each makeJson in the same way.
     */
    private ArrayList<EditedExerciseModelPersonal> arrExerciseRemoved=new ArrayList<>();
    /**
     * Edit records that run parallel to lstData by index: element p holds either a circuit or an
     * exercise edit model for row p, with sequenceNo p. populateEditModel replaces the whole list
     * from lstData, so anything held only here is lost on a rebuild. That is why the field
     * listeners write to both lists.
     */
    private ArrayList<EditedPersonalModel> arrEditedModel;
    /**
     * Superset members per lead row, keyed by the lead's index in lstData. A key may be missing or
     * map to an empty list, and the bind and save code checks for both. Keys must move whenever
     * rows are inserted, removed or swapped.
     */
    private HashMap<Integer,ArrayList<EditedExerciseModelPersonal>> hmSuperset=new HashMap<>();
    /**
     * Set true when the user touches the matching row spinner. This separates real picks from the
     * onItemSelected calls the Spinner makes when binding sets its adapter or selection. All rows
     * share these flags, and structural changes reset them to false.
     */
    public boolean firstTimeBool = false, firstTimeBoolRest = false, firstTimeBoolRep = false;
    /**
     * The same touch flags for the spinners inside superset member views. Once set, they are never
     * reset by this adapter.
     */
    private boolean firstTimeNameSuperset = false,firstTimeRepsSuperset=false,firstTimeRestSuperset=false;
    /**
     * The hosting fragment. It supplies the session id, title, duration, date and a dummy field
     * for focus, and it receives the session id and status after a save.
     */
    private AddEditSession parentFragment=null;
    /**
     * True while a blank row inserted here has no exercise picked. The add, superset and save
     * actions refuse to run while it is set. It clears on a spinner pick other than index 0, when
     * that blank row is removed, or after a save response that has a body.
     */
    private boolean justAdded=false;
    /**
     * The caller's Bundle, reused as the arguments of fragments opened from rows, so keys put by
     * one click are still present for the next.
     */
    Bundle bundle;
    /**
     * Fills the name and id arrays in the same order as their source lists. It then runs
     * initSuperset before populateEditModel, because initSuperset removes member rows from lstData
     * and the edit records must match the rows that remain. The circuit and exercise lists must
     * not be null, since their sizes are read at once.
     */
    public AddEditSessionAdapter(Context context,SessionOverViewModel lstData, List<GetCircuitsForSquadModel.CircuitResponse> lstCircuit, List<ExerciseRequestModelPersonalise.ExercisePersonal> lstExercises,AddEditSession addEditSession,Bundle globalBundleData)
    {
        this.context=context;
        mainData=lstData;
        this.lstData = lstData.getObj().getExercises();
        this.lstCircuit = lstCircuit;
        this.lstExercise = lstExercises;
        arrExerciseId=new ArrayList<>();
        arrCircuitId=new ArrayList<>();
        arrCircuitName=new ArrayList<>();
        arrExerciseName=new ArrayList<>();
        parentFragment=addEditSession;
        bundle=globalBundleData;
        for(int p=0;p<lstCircuit.size();p++)
        {
            arrCircuitName.add(lstCircuit.get(p).getCircuitName());
            arrCircuitId.add(lstCircuit.get(p).getCircuitId());
        }
        for (int p=0;p<lstExercises.size();p++)
        {
            arrExerciseName.add(lstExercises.get(p).getExerciseName());
            arrExerciseId.add(lstExercises.get(p).getExerciseId());
        }
        initSuperset();
        populateEditModel();

        // The inflater is used later to build equipment rows in the exercise video dialog; with a
        // null context it stays null.
        if (context != null) {
            layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * Replaces the rows and rebuilds the superset lists and edit records from them. Keys 0 to
     * size-1 of hmSuperset get fresh empty lists before members are folded in, while higher keys
     * keep what they held. It does not notify the RecyclerView.
     */
    public void setLstData(List<SessionOverViewModel.Exercise> lstData) {
        this.lstData = lstData;
        firstTimeBool=false;
        initSuperset();
        populateEditModel();
    }

    /**
     * Keeps a reference to the RecyclerView this adapter is attached to.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView=recyclerView;
    }
    /**
     * Rebuilds arrEditedModel from lstData, one record per row, with sequenceNo equal to the row's
     * index. It must run after every insert, removal or swap and before makeJson reads the records
     * by index. Rows with id 0 are blank rows and get defaults; other rows copy their current
     * values.
     */
    private void populateEditModel()
    {
        arrEditedModel=new ArrayList<>();
        for(int p=0;p<lstData.size();p++)
        {
            EditedPersonalModel editedPersonalModel=new EditedPersonalModel();
            ArrayList<EditedExerciseModelPersonal> arrEditedExerciseModelPersonals=new ArrayList<>();
            Log.e("id chk",lstData.get(p).getId()+"?"+p);
            if(lstData.get(p).getIsCircuit())
            {
                EditedCircuitModelPersonal editedCircuitModelPersonal=new EditedCircuitModelPersonal();
                // A blank circuit row starts with empty repeat and rest texts. Its picked circuit
                // arrives later in newCircuitId from the name spinner.
                if(lstData.get(p).getId()==0)
                {
                    editedCircuitModelPersonal.setId(0);
                    editedCircuitModelPersonal.setCircuitRepeat("");
                    editedCircuitModelPersonal.setRestComment("");
                    editedCircuitModelPersonal.setSequenceNo(p);
                }
                else
                {
                    editedCircuitModelPersonal.setId(lstData.get(p).getId());
                    editedCircuitModelPersonal.setCircuitRepeat(lstData.get(p).getCircuitRepeat());
                    editedCircuitModelPersonal.setRestComment(lstData.get(p).getRestComment());
                    editedCircuitModelPersonal.setSequenceNo(p);
                }
                editedPersonalModel.setEditedCircuitModelPersonal(editedCircuitModelPersonal);
            }
            else
            {
                EditedExerciseModel editedExerciseModel=new EditedExerciseModel();
                // Defaults for a blank exercise are set count "1", rep unit 1 and rest unit 2, the
                // same unit ids the add methods put on the row. The exercise id itself arrives
                // later in newExerciseId.
                if(lstData.get(p).getId()==0)
                {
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
                }
                else
                {
                    editedExerciseModel.setId(lstData.get(p).getId());
                    editedExerciseModel.setSequenceNo(p);
                    editedExerciseModel.setRestComment(lstData.get(p).getRestComment());
                    editedExerciseModel.setCircuitExerciseTip(lstData.get(p).getCircuitExerciseTips());
                    editedExerciseModel.setIsSuperSet(lstData.get(p).getIsSuperSet());
                    editedExerciseModel.setOneFromGroup(lstData.get(p).getOneFromGroup());
                    editedExerciseModel.setRepGoal(lstData.get(p).getExerciseRepGoal());
                    // The int set count is stored as text. The edtSet listener compares it with
                    // the field's trimmed text.
                    editedExerciseModel.setSetCount(""+lstData.get(p).getSetCount());
                    editedExerciseModel.setRepUnit(lstData.get(p).getRepsUnit());
                    editedExerciseModel.setRestUnit(lstData.get(p).getRestUnitId());
                }
                editedPersonalModel.setEditedExerciseModel(editedExerciseModel);
            }
            arrEditedModel.add(editedPersonalModel);
        }
    }
    /**
     * Both row kinds use the same layout; onBindViewHolder shows or hides the circuit and exercise
     * sections.
     */
    @Override
    public AddEditSessionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_personalizedsession, parent, false);
        return new AddEditSessionAdapter.MyViewHolder(itemView);
    }

    /**
     * Fills one row and attaches all of its listeners, then rebuilds the views for the row's
     * superset members from hmSuperset. The row's kind, circuit or exercise, decides which
     * sections are visible and which spinner source is used.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The shown index is 1-based: row 0 reads "1".
        holder.txtIndex.setText((position+1)+"");
        // The per-row save button is hidden on every bind, although its click listener below is
        // still attached.
        holder.rlSaveItem.setVisibility(View.GONE);
        if (lstData.get(position).getIsCircuit())
        {
            //populate circuit spinner
            ArrayAdapter<GetCircuitsForSquadModel.CircuitResponse> dataAdapter = new ArrayAdapter<GetCircuitsForSquadModel.CircuitResponse>(context, R.layout.spinner_item, lstCircuit);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.spName.setAdapter(dataAdapter);
            holder.txtType.setText("Circuit");
            //hide superset and show edit
            holder.rlSuperset.setVisibility(View.GONE);
            holder.rlEdit.setVisibility(View.VISIBLE);
            // A circuit with a non-zero id already exists in the session; id 0 marks a blank
            // circuit row that was just inserted.
            if (lstData.get(position).getId() != 0)
            {
                holder.llExerciseInfo.setVisibility(View.GONE);
                //preselect the row's own circuit by id; a member's copy can share the Squad circuit's name
                if (arrCircuitId.contains(lstData.get(position).getId()))
                {
                    int index = arrCircuitId.indexOf(lstData.get(position).getId());
                    holder.spName.setSelection(index);
                }
                //set circuit tips
                if (lstData.get(position).getTips() != null && lstData.get(position).getTips().size() > 0) {
                    String tips = "";
                    for (int x = 0; x < lstData.get(position).getTips().size(); x++) {
                        tips += lstData.get(position).getTips().get(x);
                        tips += "\n";
                    }
                    holder.txtCircuitTipsVal.setText(tips);
                }
            }
            //if circuit just added
            else
            {
                // A blank circuit row shows the exercise section only briefly. edtSet takes focus
                // now and again after 500 ms, when the section is hidden. Exceptions from this
                // focus handling are only printed.
                holder.txtCircuitTipsVal.setText("");
                holder.rlEdit.setVisibility(View.GONE);
                holder.llExerciseInfo.setVisibility(View.VISIBLE);
                try
                {
                    holder.edtSet.setFocusable(true);
                    holder.edtSet.requestFocus();
                    holder.edtSet.postDelayed(new Runnable() {
                        public void run() {
                            holder.edtSet.requestFocus();
                            holder.llExerciseInfo.setVisibility(View.GONE);
                        }
                    }, 500);

                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            }
        }
        else
        {
            // Exercise rows hide the circuit edit button and circuit tips, and they offer the
            // superset action instead.
            holder.rlEdit.setVisibility(View.GONE);
            holder.llCircuitTips.setVisibility(View.GONE);
            holder.rlSuperset.setVisibility(View.VISIBLE);


            //populate exercise spinner
            ArrayAdapter<ExerciseRequestModelPersonalise.ExercisePersonal> dataAdapter = new ArrayAdapter<ExerciseRequestModelPersonalise.ExercisePersonal>(context, R.layout.spinner_item, lstExercise);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.spName.setAdapter(dataAdapter);

            holder.txtType.setText("Exercise");
            holder.llExerciseInfo.setVisibility(View.VISIBLE);

            // The member action bar is visible only for a superset lead (isSuperSet at least 1)
            // that has at least one member in hmSuperset; a lead whose key is missing hides it.
            if(lstData.get(position).getIsSuperSet()>=1)
            {
                if(hmSuperset.get(position)!=null)
                {
                    if(hmSuperset.get(position).size()>0)
                    {
                        holder.llActionExercise.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    holder.llActionExercise.setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                holder.llActionExercise.setVisibility(View.INVISIBLE);
            }
            // Existing exercises are preselected by name, not id. arrExerciseName.indexOf returns
            // the first match, so if two exercises share a name the first one is selected.
            if (lstData.get(position).getId() != 0)
            {
                //preselect exercise
                if (arrExerciseName.contains(lstData.get(position).getName()))
                {
                    int index = arrExerciseName.indexOf(lstData.get(position).getName());
                    holder.spName.setSelection(index);
                }
                // Joining with "" shows a null rep goal or rest comment as the text "null".
                holder.edtRepsGoal.setText(lstData.get(position).getExerciseRepGoal() + "");
                holder.edtReSet.setText(lstData.get(position).getRestComment() + "");
                holder.edtSet.setText(lstData.get(position).getSetCount() + "");
                if (lstData.get(position).getTips() != null && lstData.get(position).getTips().size() > 0)
                {
                    holder.edtTipsExercise.setText(lstData.get(position).getTips().get(0));
                }
            }
            else
            {
                // A blank row starts with empty goal and rest fields and a set count of 1,
                // matching the defaults in populateEditModel. The tip field is cleared only when
                // the row has a tips list.
                holder.edtRepsGoal.setText("");
                holder.edtReSet.setText("");
                holder.edtSet.setText("1");
                if (lstData.get(position).getTips() != null && lstData.get(position).getTips().size() > 0)
                {
                    holder.edtTipsExercise.setText("");
                }
            }
        }

        // Opens the circuit editor for circuit rows only. The whole exercise list goes in as a
        // Gson JSON string under "data", the row index as the sequence number, and the parent's
        // session id as exerciseSessionId.
        holder.rlEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(lstData.get(position).getIsCircuit())
                {
                    Gson gson = new Gson();
                    String jsonString=gson.toJson(lstExercise);
                    bundle.putInt("cId",lstData.get(position).getId());
                    bundle.putString("data",jsonString);
                    bundle.putInt("sequenceno",position);
                    bundle.putString("mode","edit");
                    bundle.putInt("exerciseSessionId",parentFragment.getGetSessionId());
                    Log.e("print sequence no-->",position+"?");

                    AddEditCircuitFragment addEditCircuit=new AddEditCircuitFragment();
                    addEditCircuit.setArguments(bundle);
                    ((MainActivity)(context)).loadFragment(addEditCircuit, "AddEditCircuit", null);
                }
            }
        });




        // Until a unit list is cached, each bound row starts its own request with its own progress
        // dialog; once a response is cached, later binds fill their spinners directly.
        if(repsUnitModel!=null && repsUnitModel.getRepsObj()!=null)
        {
            populateRepsUnitSpinner(holder.spRepUnit,lstData.get(position).getRepsUnitText());
        }
        else
        {
            getRepsUnitFromApi(holder.spRepUnit,lstData.get(position).getRepsUnitText());
        }
        if(restUnitModel!=null && restUnitModel.getRestUnitObj()!=null)
        {
            populateRestUnitSpinner(holder.spRestUnit,lstData.get(position).getRestUnitText());
        }
        else
        {
            getRestUnitFromApi(holder.spRestUnit,lstData.get(position).getRestUnitText());
        }

        // Tapping the row opens circuit details for a saved circuit, or the exercise's video
        // dialog for a saved exercise. Blank rows with id 0 do nothing.
        holder.llView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if (lstData.get(position).getIsCircuit())
                {
                    // The details fragment receives the ids as strings and mode "personal" through
                    // the shared bundle.
                    if(lstData.get(position).getId()>0)
                    {
                        FragmentDetailsCircuitListFromCircuitList fragmentDetailsCircuitListFromCircuitList = new FragmentDetailsCircuitListFromCircuitList();
                        bundle.putString("CircuitId", lstData.get(position).getId()+"");
                        bundle.putString("ExerciseSessionId", parentFragment.getGetSessionId()+"");
                        bundle.putString("name", lstData.get(position).getName()+"");
                        bundle.putString("mode", "personal");
                        fragmentDetailsCircuitListFromCircuitList.setArguments(bundle);
                        ((MainActivity) context).loadFragment(fragmentDetailsCircuitListFromCircuitList, "CircuitDetails", null);
                    }
                }
                else
                {
                    if(lstData.get(position).getId()>0)
                    {
                        showIndividualVideo(lstData.get(position).getId());
                    }
                }
            }
        });
        // Commits a tip from the keyboard's Done action or from an Enter key event. Because &&
        // binds tighter than ||, a Done action passes even when event is null. Returning false
        // lets the default editor handling continue.
        holder.edtTipsExercise.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE))
                {
                    Log.e("mmm", "Enter pressed");
                    // Only non-empty text on exercise rows is stored, so clearing the field is not
                    // written back.
                    if (!holder.edtTipsExercise.getText().toString().equals("") && !lstData.get(position).getIsCircuit())
                    {


                            // The tip is stored only when the trimmed text differs from the
                            // current tip, but the untrimmed text is what gets saved. For example,
                            // a current tip "x" and field text "x " compare equal, so nothing
                            // changes. A changed tip is put at the front of the row's tips list,
                            // which bind reads from index 0.
                            if (arrEditedModel.get(position).getEditedExerciseModel().getCircuitExerciseTip() != null)
                            {
                                if (!arrEditedModel.get(position).getEditedExerciseModel().getCircuitExerciseTip().equals(holder.edtTipsExercise.getText().toString().trim())) {
                                    arrEditedModel.get(position).getEditedExerciseModel().setCircuitExerciseTip(holder.edtTipsExercise.getText().toString());

                                    if (lstData.get(position).getTips() != null) {
                                        lstData.get(position).getTips().add(0, holder.edtTipsExercise.getText().toString());
                                    } else {
                                        List<String> lstTips = new ArrayList<>();
                                        lstTips.add(holder.edtTipsExercise.getText().toString());
                                        lstData.get(position).setTips(lstTips);
                                    }
                                    Log.e("js", "4");
                                    // An id and newExerciseId that are both 0 mean no exercise is
                                    // picked on this blank row yet. The toast asks for one and the
                                    // keyboard stays open.
                                    if (arrEditedModel.get(position).getEditedExerciseModel().getId() == 0 && arrEditedModel.get(position).getEditedExerciseModel().getNewExerciseId() == 0) {
                                        Util.showToast(context, "Please Add");
                                    } else {
                                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(holder.edtTipsExercise.getWindowToken(), 0);
                                    }
                                }
                            }
                            else
                            {
                                // With no tip recorded yet, the row's tips list is replaced by a
                                // one-element list instead of being prepended to.
                                arrEditedModel.get(position).getEditedExerciseModel().setCircuitExerciseTip(holder.edtTipsExercise.getText().toString());
                                List<String> lstTips = new ArrayList<>();
                                lstTips.add(holder.edtTipsExercise.getText().toString());
                                lstData.get(position).setTips(lstTips);
                                if (arrEditedModel.get(position).getEditedExerciseModel().getId() == 0 && arrEditedModel.get(position).getEditedExerciseModel().getNewExerciseId() == 0) {
                                    Util.showToast(context, "Please Add");
                                } else {
                                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(holder.edtTipsExercise.getWindowToken(), 0);
                                }
                            }
                    }
                }
                return false;
            }
        });
        // Commits the rest text when the field loses focus; makeJson moves focus away on purpose
        // so that this runs for the field being edited. getRestComment() is dereferenced, so the
        // record's rest comment must not be null, and populateEditModel sets "" for blank rows.
        holder.edtReSet.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    Log.e("print me","123");
                    if (!holder.edtReSet.getText().toString().equals("") && !lstData.get(position).getIsCircuit())
                    {
                        // The comparison uses the trimmed text, but the untrimmed text is stored,
                        // in the record and in the row alike.
                        if(!arrEditedModel.get(position).getEditedExerciseModel().getRestComment().equals(holder.edtReSet.getText().toString().trim()))
                        {
                            arrEditedModel.get(position).getEditedExerciseModel().setRestComment(holder.edtReSet.getText().toString());
                            lstData.get(position).setRestComment(holder.edtReSet.getText().toString());
                            Log.e("js", "1");
                            if (arrEditedModel.get(position).getEditedExerciseModel().getId() == 0 && arrEditedModel.get(position).getEditedExerciseModel().getNewExerciseId() == 0) {
                                Util.showToast(context, "Please Add");
                            } else {
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(holder.edtReSet.getWindowToken(), 0);
                            }
                        }

                    }
                }
            }
        });
        // Follows the same commit-on-blur rule as the rest field, but for the rep goal, and it
        // leaves the keyboard as it is. getRepGoal() must not be null here.
        holder.edtRepsGoal.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    Log.e("print me","123");
                    if (!holder.edtRepsGoal.getText().toString().equals("") && !lstData.get(position).getIsCircuit())
                    {


                        if(!arrEditedModel.get(position).getEditedExerciseModel().getRepGoal().equals(holder.edtRepsGoal.getText().toString().trim()))
                        {
                            arrEditedModel.get(position).getEditedExerciseModel().setRepGoal(holder.edtRepsGoal.getText().toString());
                            lstData.get(position).setExerciseRepGoal(holder.edtRepsGoal.getText().toString());
                            Log.e("js", "2");
                            if (arrEditedModel.get(position).getEditedExerciseModel().getId() == 0 && arrEditedModel.get(position).getEditedExerciseModel().getNewExerciseId() == 0) {
                                Util.showToast(context, "Please Add");
                            }
                        }
                    }
                }
            }
        });
        // Commits the set count on blur, as text in the record and as an int in the row.
        holder.edtSet.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    Log.e("print me","123");
                    if (!holder.edtSet.getText().toString().equals("") && !lstData.get(position).getIsCircuit())
                    {

                        if(!arrEditedModel.get(position).getEditedExerciseModel().getSetCount().equals(holder.edtSet.getText().toString().trim()))
                        {
                            arrEditedModel.get(position).getEditedExerciseModel().setSetCount(holder.edtSet.getText().toString());
                            // Integer.parseInt throws NumberFormatException for text that is not a
                            // whole number, such as "3a", or that lies outside the int range.
                            lstData.get(position).setSetCount(Integer.parseInt(holder.edtSet.getText().toString()));
                            Log.e("js", "3");
                            if (arrEditedModel.get(position).getEditedExerciseModel().getId() == 0 && arrEditedModel.get(position).getEditedExerciseModel().getNewExerciseId() == 0) {
                                Util.showToast(context, "Please Add");
                            }
                        }
                    }
                }
            }
        });
        // The same tip commit as the Done action above, run when the tip field loses focus.
        holder.edtTipsExercise.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    Log.e("print me","123");
                    if (!holder.edtTipsExercise.getText().toString().equals("") && !lstData.get(position).getIsCircuit())
                    {
                        if (arrEditedModel.get(position).getEditedExerciseModel().getCircuitExerciseTip() != null)
                        {
                            if (!arrEditedModel.get(position).getEditedExerciseModel().getCircuitExerciseTip().equals(holder.edtTipsExercise.getText().toString().trim()))
                            {
                                arrEditedModel.get(position).getEditedExerciseModel().setCircuitExerciseTip(holder.edtTipsExercise.getText().toString());
                                if (lstData.get(position).getTips() != null) {
                                    lstData.get(position).getTips().add(0, holder.edtTipsExercise.getText().toString());
                                } else {
                                    List<String> lstTips = new ArrayList<>();
                                    lstTips.add(holder.edtTipsExercise.getText().toString());
                                    lstData.get(position).setTips(lstTips);
                                }
                                Log.e("js", "4");
                                if (arrEditedModel.get(position).getEditedExerciseModel().getId() == 0 && arrEditedModel.get(position).getEditedExerciseModel().getNewExerciseId() == 0) {
                                    Util.showToast(context, "Please Add");
                                }
                                else {
                                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(holder.edtTipsExercise.getWindowToken(), 0);
                                }
                            }
                        } else {
                            arrEditedModel.get(position).getEditedExerciseModel().setCircuitExerciseTip(holder.edtTipsExercise.getText().toString());
                            List<String> lstTips = new ArrayList<>();
                            lstTips.add(holder.edtTipsExercise.getText().toString());
                            lstData.get(position).setTips(lstTips);
                            if (arrEditedModel.get(position).getEditedExerciseModel().getId() == 0 && arrEditedModel.get(position).getEditedExerciseModel().getNewExerciseId() == 0) {
                                Util.showToast(context, "Please Add");
                            }
                            else {
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(holder.edtTipsExercise.getWindowToken(), 0);
                            }
                        }
                    }
                }
            }
        });
        // The Spinner also calls onItemSelected when binding sets its adapter or selection. The
        // picked id is therefore recorded on every call, but a save runs only after the user has
        // touched a name spinner (firstTimeBool). Index i maps to an id through arrCircuitId or
        // arrExerciseId, which follow the spinner's source list order.
        holder.spName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                if (lstData.get(position).getIsCircuit())
                {
                    // A blank row keeps id 0 and records the pick in newCircuitId or
                    // newExerciseId; makeJson later moves it into id and files the row as added.
                    // An existing row's id is overwritten with the new pick.
                    if (lstData.get(position).getId() == 0) {
                        Log.e("new circuit", "123");
                        arrEditedModel.get(position).getEditedCircuitModelPersonal().setNewCircuitId(arrCircuitId.get(i));
                    } else {
                        arrEditedModel.get(position).getEditedCircuitModelPersonal().setId(arrCircuitId.get(i));
                    }
                }
                else
                {
                    if (lstData.get(position).getId() == 0) {
                        Log.e("new exercise","123");
                        arrEditedModel.get(position).getEditedExerciseModel().setNewExerciseId(arrExerciseId.get(i));
                    } else {
                        arrEditedModel.get(position).getEditedExerciseModel().setId(arrExerciseId.get(i));
                    }
                }
                // Because firstTimeBool is shared, one touch on any row's name spinner also lets
                // programmatic selections on other rows reach this branch until the flag is reset.
                if (firstTimeBool)
                {
                    Log.e("js", "5?"+position);
                    // Index 0 counts as no pick: it sets justAdded, which blocks saving and
                    // adding. Any other index clears the flag, takes focus off the title and
                    // duration, asks the parent to scroll back to this row, and saves at once.
                    if(i!=0)
                    {
                        justAdded=false;
                        parentFragment.getEdtSessionTitle().clearFocus();
                        parentFragment.getEdtDuration().clearFocus();
                        parentFragment.setScrollToPostion(position);
                        makeJson();
                    }
                    else
                    {
                        justAdded=true;
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Returning false leaves the touch to the Spinner so its dropdown still opens; the handler
        // only records that the user interacted.
        holder.spName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                firstTimeBool=true;
                Log.e("cxxx","xxx");
                return false;
            }
        });

        // Units are recorded only for rows with a non-zero id, so a blank row keeps the defaults
        // from populateEditModel. The selected item is a RepsObj because the adapter is built from
        // repsUnitModel.getRepsObj().
        holder.spRepUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                if(lstData.get(position).getId()!=0)
                {
                    RepsUnitModel.RepsObj repsObj=(RepsUnitModel.RepsObj)adapterView.getSelectedItem();
                    arrEditedModel.get(position).getEditedExerciseModel().setRepUnit(repsObj.getId());
                    lstData.get(position).setRepsUnit(repsObj.getId());
                    lstData.get(position).setRepsUnitText(repsObj.getRepsUnitType());
                    if(firstTimeBoolRep)
                    {
                        Log.e("js", "6");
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
                firstTimeBoolRep=true;
                return false;
            }
        });
        // The rest unit counterpart: the selected RestUnitObj's id and text are written to the
        // record and the row for saved rows only.
        holder.spRestUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                if(lstData.get(position).getId()!=0)
                {
                    RestUnitModel.RestUnitObj restObj=(RestUnitModel.RestUnitObj)adapterView.getSelectedItem();
                    arrEditedModel.get(position).getEditedExerciseModel().setRestUnit(restObj.getId());
                    lstData.get(position).setRestUnitId(restObj.getId());
                    lstData.get(position).setRestUnitText(restObj.getRestUnitType());
                    if(firstTimeBoolRest)
                    {
                        Log.e("js", "7");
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
                firstTimeBoolRest=true;
                return false;
            }
        });

        // Opens the insert dialog for this row.
        holder.rlAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                openAddDialogNew(position);
            }
        });

        // Swaps the row with the one above and swaps their member lists in hmSuperset; a missing
        // key counts as an empty list, and both keys hold a list afterwards. It then rebuilds the
        // records so the sequence numbers follow the new order, and saves. For example, at
        // position 2 with rows [A, B, C] and members {1: [x], 2: []}, the rows become [A, C, B]
        // and the members {1: [], 2: [x]}, so x stays with B.
        holder.imgUp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {   if(position<lstData.size())
                {
                    if(position!=0)
                    {

                        Collections.swap(lstData,position,position-1);
                        ArrayList<EditedExerciseModelPersonal> arrCurrent=new ArrayList<>();
                        ArrayList<EditedExerciseModelPersonal> arrPre=new ArrayList<>();
                        if(hmSuperset.get(position)!=null)
                        {
                            arrCurrent=hmSuperset.get(position);
                        }
                        if(hmSuperset.get(position-1)!=null)
                        {
                            arrPre= hmSuperset.get(position-1);
                        }
                        hmSuperset.put(position,arrPre);
                        hmSuperset.put(position-1,arrCurrent);

                        // The touch flags are reset so that selections fired while the rows are
                        // rebound do not count as user picks.
                        firstTimeBool=false;
                        firstTimeBoolRep=false;
                        firstTimeBoolRest=false;

                        populateEditModel();
                        makeJson();
                    }
                    else
                    {
                        Util.showToast(context,"Already at top positions");
                    }
                }
            }
        });
        // Mirrors the move up, swapping with the row below. The last row shows a toast instead.
        holder.imgDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(position<lstData.size())
                {
                    if(position!=lstData.size()-1)
                    {


                        Collections.swap(lstData,position,position+1);
                        ArrayList<EditedExerciseModelPersonal> arrCurrent=new ArrayList<>();
                        ArrayList<EditedExerciseModelPersonal> arrNext=new ArrayList<>();
                        if(hmSuperset.get(position)!=null)
                        {
                            arrCurrent=hmSuperset.get(position);
                        }
                        if(hmSuperset.get(position+1)!=null)
                        {
                            arrNext= hmSuperset.get(position+1);
                        }
                        hmSuperset.put(position,arrNext);
                        hmSuperset.put(position+1,arrCurrent);

                        firstTimeBool=false;
                        firstTimeBoolRep=false;
                        firstTimeBoolRest=false;

                        populateEditModel();
                        makeJson();
                    }
                    else
                    {
                        Util.showToast(context,"Already at bottom positions");
                    }
                }
            }
        });

        // A saved row (id not 0) is recorded in the removed lists and the change is saved at once.
        // A blank row is dropped without a save and clears justAdded. In both cases the row's
        // member list is discarded and later keys move down by one: removing row 1 from keys {0,
        // 1, 2, 3} leaves {0, 1, 2}, holding the old lists of 0, 2 and 3.
        holder.rlRemoveBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(position<lstData.size())
                {
                    Log.e("del btn","123"+position);
                    firstTimeBool=false;
                    firstTimeBoolRep=false;
                    firstTimeBoolRest=false;
                    if(lstData.get(position).getId()!=0)
                    {


                        // Each removal record carries the row id and the row's index at removal
                        // time as its sequence number, with the text fields emptied.
                        if(lstData.get(position).getIsCircuit())
                        {
                            EditedCircuitModelPersonal circuitObj=new EditedCircuitModelPersonal();
                            circuitObj.setId(lstData.get(position).getId());
                            circuitObj.setRestComment("");
                            circuitObj.setCircuitRepeat("");
                            circuitObj.setSequenceNo(position);
                            List<String> lstTip=new ArrayList<>();
                            lstTip.add("");
                            circuitObj.setCircuitRepeat(lstTip.get(0));
                            arrCircuitRemoved.add(circuitObj);
                        }
                        else
                        {
                            // The exercise removal record keeps the row's set count, superset flag
                            // and group flag, so the server receives the values the row had.
                            EditedExerciseModelPersonal exerciseObj=new EditedExerciseModelPersonal();

                            exerciseObj.setId(lstData.get(position).getId());
                            exerciseObj.setRestComment("");
                            exerciseObj.setSetCount(lstData.get(position).getSetCount());
                            exerciseObj.setRepGoal(lstData.get(position).getExerciseRepGoal());
                            exerciseObj.setSequenceNo(position);
                            exerciseObj.setOneFromGroup(lstData.get(position).getOneFromGroup());
                            exerciseObj.setIsSuperSet(lstData.get(position).getIsSuperSet());
                            exerciseObj.setRepGoal(lstData.get(position).getRepsUnit()+"");
                            exerciseObj.setRestUnit(lstData.get(position).getRestUnit());
                            List<String> lstTip=new ArrayList<>();
                            lstTip.add("");
                            exerciseObj.setCircuitExerciseTip(lstTip.get(0));
                            arrExerciseRemoved.add(exerciseObj);
                        }
                        lstData.remove(position);
                        hmSuperset.remove(position);
                        shiftSupersetKeys(position+1,-1);
                        populateEditModel();
                        makeJson();
                    }
                    else
                    {
                        lstData.remove(position);
                        hmSuperset.remove(position);
                        shiftSupersetKeys(position+1,-1);
                        justAdded=false;
                        populateEditModel();
                        notifyDataSetChanged();

                    }
                }
            }
        });

        holder.rlSuperset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("super set","123");
                openSuperSetDialog(position);
            }
        });


        // Turns the lead's first member back into a standalone row placed right after the lead;
        // the other members move with that new row.
        holder.rlUndoE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For example, at position 0 with {0: [m1, m2], 1: []}: m1 is taken out, leaving
                // [m2]; key 1 moves to 2; [m2] goes to key 1; key 0 is dropped; and the row for m1
                // is inserted at index 1 leading m2. This handler needs a list under key position,
                // and the bar holding the button is shown only when that list has members.
                if(hmSuperset.get(position).size()>0)
                {
                    EditedExerciseModelPersonal tmp=hmSuperset.get(position).get(0);
                    // The new row copies the member's fields. Its tip becomes both circuitRepeat
                    // and the only tips entry, and the row starts with isSuperSet 0.
                    SessionOverViewModel.Exercise tmpMain=new SessionOverViewModel().new Exercise();

                    tmpMain.setCircuitRepeat(tmp.getCircuitExerciseTip());
                    tmpMain.setRestComment(tmp.getRestComment());
                    tmpMain.setRestUnit(tmp.getRestUnit());
                    tmpMain.setIsSuperSet(0);
                    tmpMain.setSequenceNo(position);
                    tmpMain.setExerciseRepGoal(tmp.getRepGoal());
                    tmpMain.setId(tmp.getId());
                    tmpMain.setIsCircuit(false);
                    tmpMain.setName(tmp.getName());
                    tmpMain.setOneFromGroup(tmp.getOneFromGroup());
                    tmpMain.setRepsUnit(tmp.getRepsUnitId());
                    tmpMain.setRestUnitId(tmp.getRestUnitId());
                    tmpMain.setRestUnitText(tmp.getRestUnitText());
                    tmpMain.setRepsUnitText(tmp.getRepsUnitText());
                    tmpMain.setSetCount(tmp.getSetCount());
                    List<String> lstTips = new ArrayList<>();
                    lstTips.add(tmp.getCircuitExerciseTip());
                    tmpMain.setTips(lstTips);
                    tmpMain.setSuperSetPosition(1);



                    firstTimeBool=false;
                    firstTimeBoolRep=false;
                    firstTimeBoolRest=false;

                    // The member is removed before the rest are checked. If members remain, they
                    // move to key position+1, where the new row will land, and that row is marked
                    // as a superset lead. Keys of later rows first shift down with their rows.
                    hmSuperset.get(position).remove(0);
                    shiftSupersetKeys(position+1,1);
                    if(hmSuperset.get(position)!=null)
                    {
                        Log.e("size before", hmSuperset.get(position).size() + "?");
                        if(hmSuperset.get(position).size()>0)
                        {
                            hmSuperset.put(position+1,hmSuperset.get(position));
                            tmpMain.setIsSuperSet(1);
                        }
                    }
                    hmSuperset.remove(position);
                    lstData.add(position+ 1, tmpMain);

                    populateEditModel();
                    notifyDataSetChanged();
                }

            }
        });

        // The lead is the first exercise of its superset, so moving it up inside the superset only
        // shows a toast.
        holder.rlUpE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                Util.showToast(context,"Already at top position");
            }
        });
        // Moves the lead one place down inside its superset by swapping it with member 0. The row
        // at position is replaced by a new row built from that member and marked isSuperSet 1. The
        // old lead, turned into a member record with its first tip, takes index 0 of the member
        // list, and the other members keep their order.
        holder.rlDownE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(hmSuperset.get(position)!=null)
                {
                    if(hmSuperset.get(position).size()>0)
                    {
                        EditedExerciseModelPersonal tmp=hmSuperset.get(position).get(0);
                        SessionOverViewModel.Exercise oldLead=lstData.get(position);
                        SessionOverViewModel.Exercise tmpMain=new SessionOverViewModel().new Exercise();

                        tmpMain.setCircuitRepeat(tmp.getCircuitExerciseTip());
                        tmpMain.setRestComment(tmp.getRestComment());
                        tmpMain.setRestUnit(tmp.getRestUnit());
                        tmpMain.setIsSuperSet(1);
                        tmpMain.setSequenceNo(position);
                        tmpMain.setExerciseRepGoal(tmp.getRepGoal());
                        tmpMain.setId(tmp.getId());
                        tmpMain.setIsCircuit(false);
                        tmpMain.setName(tmp.getName());
                        tmpMain.setOneFromGroup(tmp.getOneFromGroup());

                        tmpMain.setRepsUnit(tmp.getRepsUnitId());
                        tmpMain.setRestUnitId(tmp.getRestUnitId());
                        tmpMain.setRestUnitText(tmp.getRestUnitText());
                        tmpMain.setRepsUnitText(tmp.getRepsUnitText());

                        tmpMain.setSetCount(tmp.getSetCount());





                        List<String> lstTips = new ArrayList<>();
                        lstTips.add(tmp.getCircuitExerciseTip());
                        tmpMain.setTips(lstTips);
                        tmpMain.setSuperSetPosition(1);
                        lstData.set(position, tmpMain);

                        EditedExerciseModelPersonal exerciseObj=new EditedExerciseModelPersonal();

                        exerciseObj.setId(oldLead.getId());
                        exerciseObj.setName(oldLead.getName());
                        exerciseObj.setRepsUnitText(oldLead.getRepsUnitText());
                        exerciseObj.setRestUnitText(oldLead.getRestUnitText());
                        exerciseObj.setSetCount(oldLead.getSetCount());
                        exerciseObj.setRepGoal(oldLead.getExerciseRepGoal());
                        exerciseObj.setSequenceNo(position);
                        exerciseObj.setOneFromGroup(oldLead.getOneFromGroup());
                        exerciseObj.setIsSuperSet(1);
                        exerciseObj.setRestComment(oldLead.getRestComment());
                        exerciseObj.setRepsUnitId(oldLead.getRepsUnit());
                        exerciseObj.setRestUnitId(oldLead.getRestUnitId());
                        if(oldLead.getTips()!=null && oldLead.getTips().size()>0)
                        {
                            exerciseObj.setCircuitExerciseTip(oldLead.getTips().get(0));
                        }
                        else
                        {
                            exerciseObj.setCircuitExerciseTip("");
                        }


                        // The member list keeps its length, because the old lead replaces the
                        // promoted member in the same slot.
                        hmSuperset.get(position).set(0,exerciseObj);

                        firstTimeBool=false;
                        firstTimeBoolRest=false;
                        firstTimeBoolRep=false;

                        populateEditModel();
                        notifyDataSetChanged();

                    }
                }
            }
        });
        // Takes the lead out of its superset. Member 0 is promoted into the row at position and
        // then removed from the member list, so the old lead's row object is dropped and the
        // remaining members stay under the same key.
        holder.rlRemoveE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(hmSuperset.get(position)!=null)
                {
                    if(hmSuperset.get(position).size()>0)
                    {
                        EditedExerciseModelPersonal tmp=hmSuperset.get(position).get(0);
                        SessionOverViewModel.Exercise tmpMain=new SessionOverViewModel().new Exercise();

                        tmpMain.setCircuitRepeat(tmp.getCircuitExerciseTip());
                        tmpMain.setRestComment(tmp.getRestComment());
                        tmpMain.setRestUnit(tmp.getRestUnit());
                        tmpMain.setIsSuperSet(1);
                        tmpMain.setSequenceNo(position);
                        tmpMain.setExerciseRepGoal(tmp.getRepGoal());
                        tmpMain.setId(tmp.getId());
                        tmpMain.setIsCircuit(false);
                        tmpMain.setName(tmp.getName());
                        tmpMain.setOneFromGroup(tmp.getOneFromGroup());

                        tmpMain.setRepsUnit(tmp.getRepsUnitId());
                        tmpMain.setRestUnitId(tmp.getRestUnitId());
                        tmpMain.setRestUnitText(tmp.getRestUnitText());
                        tmpMain.setRepsUnitText(tmp.getRepsUnitText());
                        tmpMain.setSetCount(tmp.getSetCount());





                        List<String> lstTips = new ArrayList<>();
                        lstTips.add(tmp.getCircuitExerciseTip());
                        tmpMain.setTips(lstTips);
                        tmpMain.setSuperSetPosition(1);
                        lstData.set(position, tmpMain);


                        if(hmSuperset.get(position).size()>0)
                        {
                            hmSuperset.get(position).remove(0);

                        }

                        firstTimeBool=false;
                        firstTimeBoolRest=false;
                        firstTimeBoolRep=false;

                        populateEditModel();
                        notifyDataSetChanged();

                    }
                }

            }
        });
        // Takes focus off the parent's title and duration before saving, so their pending edits
        // are settled first.
        holder.rlSaveItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
               parentFragment.getEdtSessionTitle().clearFocus();
                parentFragment.getEdtDuration().clearFocus();
                makeJson();
            }
        });
        // Member views are added again on every bind, so the existing children are cleared first;
        // otherwise a recycled holder would also show the previous row's members.
        holder.llSuperset.removeAllViews();

        // One adapter_superset view is added per member and filled from its member record. The
        // loop index k changes each pass, so a final copy (t, u, v and so on) is taken for every
        // anonymous listener that needs it.
        if(hmSuperset.get(position)!=null)
        {
            for (int k = 0; k < hmSuperset.get(position).size(); k++) {

                Log.e("print tag--", position + "?");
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
                edtSet.setText(hmSuperset.get(position).get(k).getSetCount() + "");
                edtReSet.setText(hmSuperset.get(position).get(k).getRestComment());
                edtTipsExercise.setText(hmSuperset.get(position).get(k).getCircuitExerciseTip());

                //populate exercise spinner

                ArrayAdapter<ExerciseRequestModelPersonalise.ExercisePersonal> dataAdapterNew = new ArrayAdapter<ExerciseRequestModelPersonalise.ExercisePersonal>(context, R.layout.spinner_item, lstExercise);
                dataAdapterNew.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spName.setAdapter(dataAdapterNew);

                // Member names are preselected by name as well, and the first match wins.
                if (arrExerciseName.contains(hmSuperset.get(position).get(k).getName())) {
                    int index = arrExerciseName.indexOf(hmSuperset.get(position).get(k).getName());
                    spName.setSelection(index);
                }

               final int t=k;
                // Member unit spinners use the same cache-or-fetch rule as the row's own unit
                // spinners.
                if(repsUnitModel!=null && repsUnitModel.getRepsObj()!=null)
                {
                    populateRepsUnitSpinner(spRepUnit,hmSuperset.get(position).get(t).getRepsUnitText());
                }
                else
                {
                    getRepsUnitFromApi(spRepUnit,hmSuperset.get(position).get(t).getRepsUnitText());
                }
                final int u=k;
                if(restUnitModel!=null && restUnitModel.getRestUnitObj()!=null)
                {
                    populateRestUnitSpinner(spRestUnit,hmSuperset.get(position).get(u).getRestUnitText());
                }
                else
                {
                    getRestUnitFromApi(spRestUnit,hmSuperset.get(position).get(u).getRestUnitText());
                }
                final int v=k;
                // Tapping a member opens the video dialog for the member's current id.
                llView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showIndividualVideo(hmSuperset.get(position).get(v).getId());
                    }
                });
                final int x=k;
                // Index 0 leaves the member id as it is, and any other pick writes the exercise id
                // into the member record. justAdded changes only after a member name spinner was
                // touched: index 0 sets it and other picks clear it. Nothing is saved here; the
                // member record is read when makeJson runs.
                spName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        if(i!=0)
                        {
                            hmSuperset.get(position).get(x).setId(arrExerciseId.get(i));
                            if(firstTimeNameSuperset)
                            {
                                justAdded=false;
                            }
                        }
                        else if(firstTimeNameSuperset)
                        {
                            justAdded=true;
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                spName.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        firstTimeNameSuperset=true;
                        return false;
                    }
                });

                final int y=k;
                // The selected item is a RepsObj from the cached list. Its id goes only into the
                // member record, which makeJson sends as the member's rep unit.
                spRepUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        RepsUnitModel.RepsObj repsObj=(RepsUnitModel.RepsObj)adapterView.getSelectedItem();
                        hmSuperset.get(position).get(y).setRepsUnitId(repsObj.getId());

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                spRepUnit.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent)
                    {
                        firstTimeRepsSuperset=true;
                        return false;
                    }
                });
                final int z=k;
                // The selected RestUnitObj's id goes into the member record, which makeJson sends
                // as the member's rest unit.
                spRestUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        RestUnitModel.RestUnitObj restObj=(RestUnitModel.RestUnitObj)adapterView.getSelectedItem();
                        hmSuperset.get(position).get(z).setRestUnitId(restObj.getId());

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                spRestUnit.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        firstTimeRestSuperset=true;
                        return false;
                    }
                });
                final int a=k;
                // Member fields store the trimmed text, unlike the row fields, and write only when
                // it differs from the stored value. A null stored goal never equals the text, so
                // the text is then stored.
                edtRepsGoal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus)
                    {

                        if(!hasFocus)
                        {
                            if(!edtRepsGoal.getText().toString().trim().equals(hmSuperset.get(position).get(a).getRepGoal()))
                            {
                                hmSuperset.get(position).get(a).setRepGoal(edtRepsGoal.getText().toString().trim());

                                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edtRepsGoal.getWindowToken(), 0);
                            }
                        }
                    }
                });
                final int b=k;
                // The rest comment of a member is committed on blur by the same compare-then-store
                // rule.
                edtReSet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {

                        if(!hasFocus)
                        {
                            if(!edtReSet.getText().toString().trim().equals(hmSuperset.get(position).get(b).getRestComment()))
                            {
                                hmSuperset.get(position).get(b).setRestComment(edtReSet.getText().toString().trim());

                                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edtReSet.getWindowToken(), 0);
                            }
                        }
                    }
                });

                final int m=k;
                // The tip of a member is committed on blur by the same compare-then-store rule;
                // makeJson sends it as the member's tip.
                edtTipsExercise.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {

                        if(!hasFocus)
                        {
                            if(!edtTipsExercise.getText().toString().trim().equals(hmSuperset.get(position).get(m).getCircuitExerciseTip()))
                            {
                                hmSuperset.get(position).get(m).setCircuitExerciseTip(edtTipsExercise.getText().toString().trim());

                                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edtTipsExercise.getWindowToken(), 0);


                            }
                        }
                    }
                });
                final int n=k;
                edtSet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {

                        if(!hasFocus)
                        {
                            // The text is compared with the int set count, so the two never
                            // compare equal and any non-empty text that leaves focus is parsed and
                            // stored.
                            if(!edtSet.getText().toString().trim().equals("") && !edtSet.getText().toString().trim().equals(hmSuperset.get(position).get(n).getSetCount()))
                            {
                                // Integer.parseInt throws NumberFormatException for text such as
                                // "3a".
                                hmSuperset.get(position).get(n).setSetCount(Integer.parseInt(edtSet.getText().toString().trim()));
                                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edtSet.getWindowToken(), 0);

                            }
                        }
                    }
                });

                final int d=k;
                // Takes member d out of the superset and inserts it as a standalone row right
                // after the lead. Keys from position+1 first move up by one so later rows keep
                // their members. For example, with a lead at 1 holding [a, b, c], undoing b leaves
                // [a, c], moves key 2 to 3, and inserts b as row 2 with no key, which bind and
                // save treat as having no members.
                rlUndo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        EditedExerciseModelPersonal tmp=hmSuperset.get(position).get(d);
                        SessionOverViewModel.Exercise tmpMain=new SessionOverViewModel().new Exercise();

                        tmpMain.setCircuitRepeat(tmp.getCircuitExerciseTip());
                        tmpMain.setRestComment(tmp.getRestComment());
                        tmpMain.setRestUnit(tmp.getRestUnit());
                        tmpMain.setIsSuperSet(0);
                        tmpMain.setSequenceNo(position+1);
                        tmpMain.setExerciseRepGoal(tmp.getRepGoal());
                        tmpMain.setId(tmp.getId());
                        tmpMain.setIsCircuit(false);
                        tmpMain.setName(tmp.getName());
                        tmpMain.setOneFromGroup(tmp.getOneFromGroup());
                        tmpMain.setRepsUnit(tmp.getRepsUnitId());
                        tmpMain.setRestUnitId(tmp.getRestUnitId());
                        tmpMain.setRestUnitText(tmp.getRestUnitText());
                        tmpMain.setRepsUnitText(tmp.getRepsUnitText());
                        tmpMain.setSetCount(tmp.getSetCount());
                        List<String> lstTips = new ArrayList<>();
                        lstTips.add(tmp.getCircuitExerciseTip());
                        tmpMain.setTips(lstTips);
                        tmpMain.setSuperSetPosition(1);

                        firstTimeBool=false;
                        firstTimeBoolRep=false;
                        firstTimeBoolRest=false;

                        // The member is removed before the keys shift, and the keys shift before
                        // the row is inserted; each step relies on the index values from the step
                        // before it.
                        hmSuperset.get(position).remove(d);
                        shiftSupersetKeys(position+1,1);
                        lstData.add(position+ 1, tmpMain);

                        populateEditModel();

                        notifyDataSetChanged();

                    }
                });

                final int e=k;
                // A member other than the first swaps with the one before it.
                rlUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(e!=0)
                        {
                            Collections.swap(hmSuperset.get(position),e,e-1);
                            firstTimeBool=false;
                            firstTimeBoolRep=false;
                            firstTimeBoolRest=false;

                            populateEditModel();

                            notifyDataSetChanged();
                        }
                        else
                        {
                            //above exercise
                            EditedExerciseModelPersonal tmp=hmSuperset.get(position).get(0);
                            // The first member instead trades places with the lead, in the same
                            // way as the lead's down button.
                            SessionOverViewModel.Exercise oldLead=lstData.get(position);
                            SessionOverViewModel.Exercise tmpMain=new SessionOverViewModel().new Exercise();

                            tmpMain.setCircuitRepeat(tmp.getCircuitExerciseTip());
                            tmpMain.setRestComment(tmp.getRestComment());
                            tmpMain.setRestUnit(tmp.getRestUnit());
                            tmpMain.setIsSuperSet(1);
                            tmpMain.setSequenceNo(position);
                            tmpMain.setExerciseRepGoal(tmp.getRepGoal());
                            tmpMain.setId(tmp.getId());
                            tmpMain.setIsCircuit(false);
                            tmpMain.setName(tmp.getName());
                            tmpMain.setOneFromGroup(tmp.getOneFromGroup());

                            tmpMain.setRepsUnit(tmp.getRepsUnitId());
                            tmpMain.setRestUnitId(tmp.getRestUnitId());
                            tmpMain.setRestUnitText(tmp.getRestUnitText());
                            tmpMain.setRepsUnitText(tmp.getRepsUnitText());
                            tmpMain.setSetCount(tmp.getSetCount());



                            List<String> lstTips = new ArrayList<>();
                            lstTips.add(tmp.getCircuitExerciseTip());
                            tmpMain.setTips(lstTips);
                            tmpMain.setSuperSetPosition(1);
                            lstData.set(position, tmpMain);

                            EditedExerciseModelPersonal exerciseObj=new EditedExerciseModelPersonal();

                            exerciseObj.setId(oldLead.getId());
                            exerciseObj.setName(oldLead.getName());
                            exerciseObj.setRepsUnitText(oldLead.getRepsUnitText());
                            exerciseObj.setRestUnitText(oldLead.getRestUnitText());
                            exerciseObj.setSetCount(oldLead.getSetCount());
                            exerciseObj.setRepGoal(oldLead.getExerciseRepGoal());
                            exerciseObj.setSequenceNo(position);
                            exerciseObj.setOneFromGroup(oldLead.getOneFromGroup());
                            exerciseObj.setIsSuperSet(1);
                            exerciseObj.setRestComment(oldLead.getRestComment());
                            exerciseObj.setRepsUnitId(oldLead.getRepsUnit());
                            exerciseObj.setRestUnitId(oldLead.getRestUnitId());
                            if(oldLead.getTips()!=null && oldLead.getTips().size()>0)
                            {
                                exerciseObj.setCircuitExerciseTip(oldLead.getTips().get(0));
                            }
                            else
                            {
                                exerciseObj.setCircuitExerciseTip("");
                            }


                            hmSuperset.get(position).set(0,exerciseObj);

                            firstTimeBool=false;
                            firstTimeBoolRest=false;
                            firstTimeBoolRep=false;

                            populateEditModel();

                            notifyDataSetChanged();
                        }
                    }
                });
                final int f=k;
                // The first member only shows a toast, and the last one does nothing; any other
                // member swaps with the next one.
                rlDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(f==0)
                        {
                            Util.showToast(context,"Already at bottom");

                        }
                        else
                        {
                            if(f!=hmSuperset.get(position).size()-1)
                            {
                                Collections.swap(hmSuperset.get(position),f,f+1);
                                firstTimeBool=false;
                                firstTimeBoolRep=false;
                                firstTimeBoolRest=false;

                                populateEditModel();

                                notifyDataSetChanged();
                            }
                        }
                    }
                });
                final int j=k;
                // Drops the member from its superset without inserting a row or adding it to
                // arrExerciseRemoved; the next makeJson sends one member record fewer.
                rlRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        hmSuperset.get(position).remove(j);
                        firstTimeBool=false;
                        firstTimeBoolRep=false;
                        firstTimeBoolRest=false;

                        populateEditModel();

                        notifyDataSetChanged();

                    }
                });
                // Saves the whole session, not only this member.
                rlSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        makeJson();
                    }
                });

                // The member view is added under the lead's row, in list order.
                holder.llSuperset.addView(vi);
            }
        }
    }
    /**
     * Inserts a blank exercise row at index 0 with defaults: set count 1, rep unit 1 with text
     * "Reps", and rest unit 2 with text "Seconds". It sets justAdded until an exercise is picked.
     * hmSuperset keys are not shifted, so member lists stay aligned only when no row has members,
     * as in an empty list.
     */
    public void addExerciseIfEmpty()
    {
        SessionOverViewModel.Exercise exerciseObj=new SessionOverViewModel().new Exercise();
        exerciseObj.setIsCircuit(false);
        exerciseObj.setIsSuperSet(0);
        exerciseObj.setId(0);
        exerciseObj.setName("");
        exerciseObj.setExerciseRepGoal("");
        exerciseObj.setSetCount(1);
        exerciseObj.setRestComment("");
        List<String> lstTip=new ArrayList<>();
        lstTip.add("");
        exerciseObj.setTips(lstTip);
        exerciseObj.setRepsUnitText("Reps");
        exerciseObj.setRestUnitText("Seconds");
        exerciseObj.setRepsUnit(1);
        exerciseObj.setRestUnit(2);


        // The tips list holds one empty string so that bind's tips checks find an entry.
        lstData.add(0,exerciseObj);
        firstTimeBool=false;
        populateEditModel();
        firstTimeBool=false;
        firstTimeBoolRep=false;
        firstTimeBoolRest=false;
        justAdded=true;
        notifyDataSetChanged();
    }
    /**
     * Inserts a blank circuit row at index 0 and sets justAdded. Like the exercise variant, it
     * leaves hmSuperset keys where they are.
     */
    public void addCircuitIfEmpty()
    {
        SessionOverViewModel.Exercise exerciseObj=new SessionOverViewModel().new Exercise();
        exerciseObj.setIsCircuit(true);
        exerciseObj.setName("");
        exerciseObj.setId(0);
        List<String> lstTip=new ArrayList<>();
        lstTip.add("");
        exerciseObj.setTips(lstTip);
        lstData.add(0,exerciseObj);
        populateEditModel();
        firstTimeBool=false;
        firstTimeBoolRep=false;
        firstTimeBoolRest=false;
        justAdded=true;
        notifyDataSetChanged();
    }
    /**
     * Offers inserting a blank exercise or circuit above the row; the two below options are
     * hidden, though their listeners are attached. Each insert is refused with a message while
     * justAdded is set.
     */
    private void openAddDialog(final int position)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_circuit_exercise_session_personal);


        TextView txtExerciseUp = (TextView) dialog.findViewById(R.id.txtExerciseUp);
        TextView txtCircuitUp = (TextView) dialog.findViewById(R.id.txtCircuitUp);
        TextView txtExercisebelow = (TextView) dialog.findViewById(R.id.txtExercisebelow);
        TextView txtCircuitlow = (TextView) dialog.findViewById(R.id.txtCircuitlow);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        txtExercisebelow.setVisibility(View.GONE);
        txtCircuitlow.setVisibility(View.GONE);

        txtExerciseUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                if(!justAdded)
                {
                    SessionOverViewModel.Exercise exerciseObj=new SessionOverViewModel().new Exercise();
                    exerciseObj.setIsCircuit(false);
                    exerciseObj.setIsSuperSet(0);
                    exerciseObj.setId(0);
                    exerciseObj.setName("");
                    exerciseObj.setExerciseRepGoal("");
                    exerciseObj.setSetCount(1);
                    exerciseObj.setRestComment("");
                    List<String> lstTip=new ArrayList<>();
                    lstTip.add("");
                    exerciseObj.setTips(lstTip);
                    exerciseObj.setRepsUnitText("Reps");
                    exerciseObj.setRestUnitText("Seconds");
                    exerciseObj.setRepsUnit(1);
                    exerciseObj.setRestUnit(2);

                    Log.e("print before",lstData.size()+"?"+lstData.get(position).getId()+"?"+position);
                    lstData.add(position,exerciseObj);


                    // Only the member list of the current row moves, from key position to
                    // position+1, following that row down; keys of rows further down are not
                    // shifted here. For example, with {2: [x]} and an insert at 2, the list moves
                    // to key 3 and key 2 is removed.
                    hmSuperset.put(position+1,hmSuperset.get(position));
                    hmSuperset.remove(position);

                    Log.e("print after",lstData.size()+"?"+lstData.get(position).getId()+"?"+position);



                    firstTimeBool=false;
                    populateEditModel();
                    firstTimeBool=false;
                    firstTimeBoolRep=false;
                    firstTimeBoolRest=false;
                    justAdded=true;
                    notifyDataSetChanged();
                }
                else
                {
                    Util u=new Util();
                    u.showDialog(context,"Oops","Hey an exercise box just added for you.You seem to have missed to select exercise there.Once you select an exercise there,you can can add another one to session",false);
                }
            }
        });
        txtCircuitUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                if(!justAdded)
                {
                    SessionOverViewModel.Exercise exerciseObj=new SessionOverViewModel().new Exercise();
                    exerciseObj.setIsCircuit(true);
                    exerciseObj.setName("");
                    exerciseObj.setId(0);
                    List<String> lstTip=new ArrayList<>();
                    lstTip.add("");
                    exerciseObj.setTips(lstTip);
                    lstData.add(position,exerciseObj);


                    // The circuit insert moves the current row's member list one key down in the
                    // same way.
                    hmSuperset.put(position+1,hmSuperset.get(position));
                    hmSuperset.remove(position);
                    populateEditModel();
                    firstTimeBool=false;
                    firstTimeBoolRep=false;
                    firstTimeBoolRest=false;
                    justAdded=true;

                    notifyDataSetChanged();
                }
                else
                {
                    Util u=new Util();
                    u.showDialog(context,"Oops","Hey an exercise box just added for you.You seem to have missed to select exercise there.Once you select an exercise there,you can can add another one to session",false);
                }
            }
        });
        // Inserts a blank exercise below the row.
        txtExercisebelow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                if(!justAdded)
                {
                    SessionOverViewModel.Exercise exerciseObj=new SessionOverViewModel().new Exercise();
                    exerciseObj.setIsCircuit(false);
                    exerciseObj.setIsSuperSet(0);
                    exerciseObj.setId(0);
                    exerciseObj.setName("");
                    exerciseObj.setExerciseRepGoal("");
                    exerciseObj.setSetCount(1);
                    exerciseObj.setRestComment("");
                    List<String> lstTip=new ArrayList<>();
                    lstTip.add("");
                    exerciseObj.setTips(lstTip);
                    exerciseObj.setRepsUnitText("Reps");
                    exerciseObj.setRestUnitText("Seconds");
                    exerciseObj.setRepsUnit(1);
                    exerciseObj.setRestUnit(2);

                    Log.e("print before",lstData.size()+"?"+lstData.get(position).getId()+"?"+position);
                    // If the next row has members, its list moves from position+1 to position+2
                    // before the blank row goes in at position+1.
                    if(hmSuperset.containsKey(position+1))
                    {
                        hmSuperset.put(position+2,hmSuperset.get(position+1));
                        hmSuperset.remove(position+1);
                    }


                    lstData.add(position+1,exerciseObj);
                    Log.e("print after",lstData.size()+"?"+lstData.get(position).getId()+"?"+position);
                    populateEditModel();
                    firstTimeBool=false;
                    firstTimeBoolRep=false;
                    firstTimeBoolRest=false;
                    justAdded=true;

                    notifyDataSetChanged();
                }
                else
                {
                    Util u=new Util();
                    u.showDialog(context,"Oops","Hey an exercise box just added for you.You seem to have missed to select exercise there.Once you select an exercise there,you can can add another one to session",false);
                }
            }
        });
        // Inserts a blank circuit below the row, with the same key move as the exercise variant.
        txtCircuitlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                if(!justAdded)
                {
                    SessionOverViewModel.Exercise exerciseObj=new SessionOverViewModel().new Exercise();
                    exerciseObj.setIsCircuit(true);
                    exerciseObj.setName("");
                    exerciseObj.setId(0);
                    List<String> lstTip=new ArrayList<>();
                    lstTip.add("");
                    exerciseObj.setTips(lstTip);

                    if(hmSuperset.containsKey(position+1))
                    {
                        hmSuperset.put(position+2,hmSuperset.get(position+1));
                        hmSuperset.remove(position+1);
                    }
                    lstData.add(position+1,exerciseObj);

                    populateEditModel();
                    firstTimeBool=false;
                    firstTimeBoolRep=false;
                    firstTimeBoolRest=false;
                    justAdded=true;

                    notifyDataSetChanged();
                }
                else
                {
                    Util u=new Util();
                    u.showDialog(context,"Oops","Hey an exercise box just added for you.You seem to have missed to select exercise there.Once you select an exercise there,you can can add another one to session",false);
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
     * The add dialog used by the add button. Inserting an exercise above shifts every key from
     * position upward, while choosing a circuit hands over to the parent fragment's
     * createCircuitFunction instead of inserting a row. The hidden below options have no listeners
     * here.
     */
    private void openAddDialogNew(final int position)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_circuit_exercise_session_personal);


        TextView txtExerciseUp = (TextView) dialog.findViewById(R.id.txtExerciseUp);
        TextView txtCircuitUp = (TextView) dialog.findViewById(R.id.txtCircuitUp);
        TextView txtExercisebelow = (TextView) dialog.findViewById(R.id.txtExercisebelow);
        TextView txtCircuitlow = (TextView) dialog.findViewById(R.id.txtCircuitlow);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        txtExercisebelow.setVisibility(View.GONE);
        txtCircuitlow.setVisibility(View.GONE);

        txtExerciseUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                if(!justAdded)
                {
                    // The "exercise up" choice in this dialog inserts a new exercise row above the
                    // current one, after moving the superset lists of it and all later rows one key down.
                    SessionOverViewModel.Exercise exerciseObj=new SessionOverViewModel().new Exercise();
                    exerciseObj.setIsCircuit(false);
                    exerciseObj.setIsSuperSet(0);
                    exerciseObj.setId(0);
                    exerciseObj.setName("");
                    exerciseObj.setExerciseRepGoal("");
                    exerciseObj.setSetCount(1);
                    exerciseObj.setRestComment("");
                    List<String> lstTip=new ArrayList<>();
                    lstTip.add("");
                    exerciseObj.setTips(lstTip);
                    exerciseObj.setRepsUnitText("Reps");
                    exerciseObj.setRestUnitText("Seconds");
                    exerciseObj.setRepsUnit(1);
                    exerciseObj.setRestUnit(2);


                    // For example, keys {0, 1, 2} with an insert at 1 become {0, 2, 3}, so the old
                    // row 1 keeps its members at its new index 2.
                    shiftSupersetKeys(position,1);
                    lstData.add(position,exerciseObj);

                    populateEditModel();
                    firstTimeBool=false;
                    firstTimeBoolRep=false;
                    firstTimeBoolRest=false;

                    justAdded=true;

                    notifyDataSetChanged();
                }
                else
                {
                    Util u=new Util();
                    u.showDialog(context,"Oops","Hey an exercise box just added for you.You seem to have missed to select exercise there.Once you select an exercise there,you can can add another one to session",false);
                }
            }
        });
        txtCircuitUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                // No row is inserted here, and justAdded is left unchanged.
                parentFragment.createCircuitFunction();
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
     * Moves every hmSuperset entry whose key is from or higher by delta, so member lists stay with
     * their rows after rows are inserted into or removed from lstData.
     */
    private void shiftSupersetKeys(int from, int delta)
    {
        // A new map is built instead of rekeying in place, so a shifted entry cannot overwrite one
        // that has not been visited yet. For example, {0, 1, 2} with from 1 and delta 1 becomes
        // {0, 2, 3}.
        HashMap<Integer,ArrayList<EditedExerciseModelPersonal>> hmShifted=new HashMap<>();
        for (Integer key : hmSuperset.keySet())
        {
            // With delta -1, the key from-1 must already be gone; otherwise the old from-1 and the
            // shifted from would land on one key and one list would be lost. Every caller in this
            // adapter removes that key first.
            hmShifted.put(key>=from ? key+delta : key, hmSuperset.get(key));
        }
        hmSuperset=hmShifted;
    }
    /**
     * Gives every row index an empty member list. It then folds each qualifying row (isSuperSet at
     * least 1 and superSetPosition not negative) into the list of the row before it and removes
     * that row from lstData. For example, [A, B*, C*, D] with B and C qualifying gives rows [A, D]
     * and key 0 holding [B, C]. The first row must not qualify, as no list exists under key -1.
     */
    private void initSuperset()
    {
        for (int p=0;p<lstData.size();p++)
        {
            hmSuperset.put(p,new ArrayList<EditedExerciseModelPersonal>());
        }
        for (int p=0;p<lstData.size();p++)
        {
            if(lstData.get(p).getIsSuperSet()>=1 && lstData.get(p).getSuperSetPosition()>=0)
            {

                EditedExerciseModelPersonal exerciseObj=new EditedExerciseModelPersonal();
                exerciseObj.setId(lstData.get(p).getId());
                exerciseObj.setName(lstData.get(p).getName());
                exerciseObj.setRepsUnitText(lstData.get(p).getRepsUnitText());
                exerciseObj.setRestUnitText(lstData.get(p).getRestUnitText());
                exerciseObj.setSetCount(lstData.get(p).getSetCount());
                exerciseObj.setRepGoal(lstData.get(p).getExerciseRepGoal());
                exerciseObj.setSequenceNo(p);
                exerciseObj.setOneFromGroup(lstData.get(p).getOneFromGroup());
                exerciseObj.setIsSuperSet(1);
                exerciseObj.setRestComment(lstData.get(p).getRestComment());
                exerciseObj.setRepsUnitId(lstData.get(p).getRepsUnit());
                exerciseObj.setRestUnitId(lstData.get(p).getRestUnitId());
                if(lstData.get(p).getTips()!=null && lstData.get(p).getTips().size()>0)
                {
                    exerciseObj.setCircuitExerciseTip(lstData.get(p).getTips().get(0));
                }
                else
                {
                    exerciseObj.setCircuitExerciseTip("");
                }
                Log.e("size before",lstData.size()+"?");
                // After the removal, index p holds the next row, and p-1 is the lead's current
                // index, which is the key the member joins.
                lstData.remove(p);
                Log.e("size after",lstData.size()+"?");
                hmSuperset.get(p-1).add(exerciseObj);

                // Stepping back makes the loop check the row that slid into index p.
                p=p-1;
            }
        }
    }
    /**
     * Joins the row to a neighbouring exercise as a superset member. Each option appears only when
     * that neighbour exists and is not a circuit.
     */
    private void openSuperSetDialog(final int position)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_superset_add);


        TextView txtSuperUp = (TextView) dialog.findViewById(R.id.txtSuperUp);
        TextView txtSuperbelow = (TextView) dialog.findViewById(R.id.txtSuperbelow);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);

        if(position!=0)
        {
            if(lstData.get(position-1).getIsCircuit())
            {
                txtSuperUp.setVisibility(View.GONE);
            }
            else
            {
                txtSuperUp.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            txtSuperUp.setVisibility(View.GONE);
        }
        if(position<lstData.size()-1)
        {
            if(lstData.get(position+1).getIsCircuit())
            {
                txtSuperbelow.setVisibility(View.GONE);
            }
            else
            {
                txtSuperbelow.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            txtSuperbelow.setVisibility(View.GONE);
        }

        // The row, followed by its own members, is appended to the previous row's list; the
        // previous row is marked as a lead; and the row is removed with its key, while later keys
        // move down. For example, rows [A, B, C] with {0: [], 1: [x], 2: []} at position 1 end as
        // rows [A, C] with {0: [B, x], 1: []}.
        txtSuperUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                if(!justAdded)
                {
                    EditedExerciseModelPersonal exerciseObj=new EditedExerciseModelPersonal();
                    exerciseObj.setId(lstData.get(position).getId());
                    exerciseObj.setName(lstData.get(position).getName());
                    exerciseObj.setRepsUnitText(lstData.get(position).getRepsUnitText());
                    exerciseObj.setRestUnitText(lstData.get(position).getRestUnitText());
                    exerciseObj.setSetCount(lstData.get(position).getSetCount());
                    exerciseObj.setRepGoal(lstData.get(position).getExerciseRepGoal());
                    exerciseObj.setSequenceNo(position);
                    exerciseObj.setOneFromGroup(lstData.get(position).getOneFromGroup());
                    exerciseObj.setIsSuperSet(1);
                    exerciseObj.setRestComment(lstData.get(position).getRestComment());
                    exerciseObj.setRepsUnitId(lstData.get(position).getRepsUnit());
                    exerciseObj.setRestUnitId(lstData.get(position).getRestUnitId());
                    if(lstData.get(position).getTips()!=null && lstData.get(position).getTips().size()>0)
                    {
                        exerciseObj.setCircuitExerciseTip(lstData.get(position).getTips().get(0));
                    }
                    else
                    {
                        exerciseObj.setCircuitExerciseTip("");
                    }

                    if(hmSuperset.containsKey(position-1))
                    {
                        hmSuperset.get(position-1).add(exerciseObj);
                    }
                    else
                    {
                        hmSuperset.put(position-1,new ArrayList<EditedExerciseModelPersonal>());
                        hmSuperset.get(position-1).add(exerciseObj);
                    }
                    if(hmSuperset.get(position)!=null)
                    {
                        for (int in=0;in<hmSuperset.get(position).size();in++)
                        {
                            hmSuperset.get(position-1).add(hmSuperset.get(position).get(in));
                        }
                    }
                    lstData.get(position-1).setIsSuperSet(1);


                    firstTimeBool=false;
                    firstTimeBoolRest=false;
                    firstTimeBoolRep=false;
                    lstData.remove(position);
                    hmSuperset.remove(position);
                    shiftSupersetKeys(position+1,-1);

                    populateEditModel();
                    notifyDataSetChanged();
                }
                else
                {
                    Util u=new Util();
                    u.showDialog(context,"Oops","Hey an exercise box just added for you.You seem to have missed to select exercise there.Once you select an exercise there,you can can add another one to session",false);
                }
            }
        });
        // The next row becomes the lead. Its list is rebuilt as its own members, then this row,
        // then this row's members, and stored at key position, which is where the next row lands
        // once this row is removed. For example, rows [A, B, C] with {0: [y], 1: [z], 2: []} at
        // position 0 end as rows [B, C] with {0: [z, A, y], 1: []}.
        txtSuperbelow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                if(!justAdded)
                {
                    EditedExerciseModelPersonal exerciseObj=new EditedExerciseModelPersonal();
                    exerciseObj.setId(lstData.get(position).getId());
                    exerciseObj.setName(lstData.get(position).getName());
                    exerciseObj.setRepsUnitText(lstData.get(position).getRepsUnitText());
                    exerciseObj.setRestUnitText(lstData.get(position).getRestUnitText());
                    exerciseObj.setSetCount(lstData.get(position).getSetCount());
                    exerciseObj.setRepGoal(lstData.get(position).getExerciseRepGoal());
                    exerciseObj.setSequenceNo(position);
                    exerciseObj.setOneFromGroup(lstData.get(position).getOneFromGroup());
                    exerciseObj.setIsSuperSet(1);
                    exerciseObj.setRestComment(lstData.get(position).getRestComment());
                    exerciseObj.setRepsUnitId(lstData.get(position).getRepsUnit());
                    exerciseObj.setRestUnitId(lstData.get(position).getRestUnitId());
                    if(lstData.get(position).getTips()!=null && lstData.get(position).getTips().size()>0)
                    {
                        exerciseObj.setCircuitExerciseTip(lstData.get(position).getTips().get(0));
                    }
                    else
                    {
                        exerciseObj.setCircuitExerciseTip("");
                    }

                    ArrayList<EditedExerciseModelPersonal> arrHm=new ArrayList<>();
                    ArrayList<EditedExerciseModelPersonal> arrHmPre=new ArrayList<>();

                    if(hmSuperset.containsKey(position))
                    {
                        arrHmPre = hmSuperset.get(position);
                    }
                    if(hmSuperset.get(position+1)!=null)
                    {
                        arrHm.addAll(hmSuperset.get(position+1));
                    }
                    arrHm.add(exerciseObj);

                    arrHm.addAll(arrHmPre);
                    hmSuperset.put(position,arrHm);
                    lstData.get(position+1).setIsSuperSet(1);

                    firstTimeBool=false;
                    firstTimeBoolRest=false;
                    firstTimeBoolRep=false;
                    lstData.remove(position);
                    // Key position+1 belonged to the next row, whose list now lives under
                    // position, and keys above it move down by one.
                    hmSuperset.remove(position+1);
                    shiftSupersetKeys(position+2,-1);
                    populateEditModel();
                    notifyDataSetChanged();
                }
                else
                {
                    Util u=new Util();
                    u.showDialog(context,"Oops","Hey an exercise box just added for you.You seem to have missed to select exercise there.Once you select an exercise there,you can can add another one to session",false);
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
     * Sends the current rows as one save request. While justAdded is set, it shows a message and
     * clears the parent's right-click flag instead.
     */
    public void makeJson()
    {
        // Moving focus to the parent's dummy field makes a focused field's focus-loss listener
        // commit its text before anything is read.
        parentFragment.getEdtDummy().requestFocus();
        if(!justAdded)
        {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            ArrayList<EditedExerciseModel> arrExercise = new ArrayList<>();
            ArrayList<EditedExerciseModel> arrExerciseAdded = new ArrayList<>();
            ArrayList<EditedCircuitModelPersonal> arrCircuit = new ArrayList<>();
            ArrayList<EditedCircuitModelPersonal> arrCircuitAdded = new ArrayList<>();
            // The records are read by index in step with lstData, so arrEditedModel must have been
            // rebuilt after the last change to the rows.
            for (int p = 0; p < arrEditedModel.size(); p++) {
                Log.e("index-->", p + "?");
                if (lstData.get(p).getIsCircuit()) {
                    // A blank row (id 0) takes its picked id from newCircuitId or newExerciseId,
                    // which is then reset to 0, and goes into the added lists; other rows go into
                    // the edited lists. The id is written into the record, so a second call
                    // without a rebuild files that row as edited.
                    if (arrEditedModel.get(p).getEditedCircuitModelPersonal().getId() == 0) {

                        arrEditedModel.get(p).getEditedCircuitModelPersonal().setId(arrEditedModel.get(p).getEditedCircuitModelPersonal().getNewCircuitId());
                        arrEditedModel.get(p).getEditedCircuitModelPersonal().setNewCircuitId(0);
                        arrCircuitAdded.add(arrEditedModel.get(p).getEditedCircuitModelPersonal());
                    } else {
                        arrCircuit.add(arrEditedModel.get(p).getEditedCircuitModelPersonal());
                    }
                }
                else {
                    if (arrEditedModel.get(p).getEditedExerciseModel().getId() == 0) {
                        arrEditedModel.get(p).getEditedExerciseModel().setId(arrEditedModel.get(p).getEditedExerciseModel().getNewExerciseId());
                        arrEditedModel.get(p).getEditedExerciseModel().setNewExerciseId(0);
                        arrExerciseAdded.add(arrEditedModel.get(p).getEditedExerciseModel());
                    } else {
                        arrExercise.add(arrEditedModel.get(p).getEditedExerciseModel());
                        int sequenceNo = arrEditedModel.get(p).getEditedExerciseModel().getSequenceNo();
                        String setCount = arrEditedModel.get(p).getEditedExerciseModel().getSetCount();

                        // Each member of a saved exercise row is sent as its own edited exercise
                        // right after the lead. It carries isSuperSet 2 for the first member, 3
                        // for the next and so on, along with the lead's sequence number and the
                        // lead's set count. Members under a blank row are not sent in this pass.
                        if (hmSuperset.containsKey(p)) {
                            Log.e("ss", "123" + p);
                            ArrayList<EditedExerciseModelPersonal> arrSuperSetObj = hmSuperset.get(p);
                            if (arrSuperSetObj != null) {
                                for (int k = 0; k < arrSuperSetObj.size(); k++) {
                                    Log.e("ss", "456");
                                    EditedExerciseModel editedExerciseModelForSuperset = new EditedExerciseModel();
                                    editedExerciseModelForSuperset.setIsSuperSet(k + 2);
                                    editedExerciseModelForSuperset.setSetCount(setCount);
                                    editedExerciseModelForSuperset.setCircuitExerciseTip(arrSuperSetObj.get(k).getCircuitExerciseTip());
                                    editedExerciseModelForSuperset.setRepGoal(arrSuperSetObj.get(k).getRepGoal());
                                    editedExerciseModelForSuperset.setOneFromGroup(arrSuperSetObj.get(k).getOneFromGroup());
                                    editedExerciseModelForSuperset.setRestUnit(arrSuperSetObj.get(k).getRestUnit());
                                    editedExerciseModelForSuperset.setId(arrSuperSetObj.get(k).getId());
                                    editedExerciseModelForSuperset.setRepUnit(arrSuperSetObj.get(k).getRepsUnitId());
                                    editedExerciseModelForSuperset.setRestUnit(arrSuperSetObj.get(k).getRestUnitId());
                                    editedExerciseModelForSuperset.setSequenceNo(sequenceNo);
                                    editedExerciseModelForSuperset.setRestComment(arrSuperSetObj.get(k).getRestComment());

                                    arrExercise.add(editedExerciseModelForSuperset);
                                }
                            }
                        }
                    }
                }
            }
            SharedPreference sp = new SharedPreference(context);
            HashMap<String, Object> hmModel = new HashMap<>();
            // The user id is read from shared preferences, or "" when absent.
            hmModel.put("userId", sp.read("ABBBCOnlineUserId", ""));
            hmModel.put("SessionId", 0);
            hmModel.put("ExerciseSessionId", parentFragment.getGetSessionId());
            hmModel.put("SessionTitle", parentFragment.getEdtSessionTitle().getText().toString());
            hmModel.put("Duration", parentFragment.getEdtDuration().getText().toString());
            hmModel.put("SquadSessionDate", "");
            // SessionDate is added only when the parent's date parses as yyyy-MM-dd, and it is
            // sent as the same day at midnight in yyyy-MM-dd'T'HH:mm:ss form. A parse failure is
            // printed and the key is left out.
            if(!parentFragment.getSelectdate().equals("")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date dateObj = null;
                try {
                    dateObj = sdf.parse(parentFragment.getSelectdate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat reqDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                if (dateObj != null) {
                    hmModel.put("SessionDate", reqDateFormat.format(dateObj));
                }
            }
            hmModel.put("CourseWeekId", 0);
            hmModel.put("RepeatNextWeek", false);
            hmModel.put("ExerciseLocationId", 0);
            hmModel.put("EditedExercises", arrExercise);
            hmModel.put("EditedCircuits", arrCircuit);
            // The removed lists are sent as they stand on every save.
            hmModel.put("RemovedCircuits", arrCircuitRemoved);
            hmModel.put("AddedCircuits", arrCircuitAdded);
            hmModel.put("RemovedExercises", arrExerciseRemoved);
            hmModel.put("AddedExercises", arrExerciseAdded);

            //call api here for edit for personal session
            SessionServiceImpl serviceSessionMain = new SessionServiceImpl(context);
            Call<PersonalSessionEditModelResponse> sessionCall = serviceSessionMain.saveSquadEditUserExerciseSession(hmModel);
            sessionCall.enqueue(new Callback<PersonalSessionEditModelResponse>() {
                @Override
                public void onResponse(Call<PersonalSessionEditModelResponse> call, Response<PersonalSessionEditModelResponse> response)
                {
                    Log.e(" sessionlist r -->", response.toString()+"?");
                    // A response without a body only closes the progress dialog and leaves
                    // justAdded as it was.
                    if(response.body()==null)
                    {
                        progressDialog.dismiss();
                        return;
                    }
                    // The returned session id is stored in the parent, so later saves and rows
                    // opened from here address that session.
                    parentFragment.setGetSessionId(response.body().getSessionId());
                    progressDialog.dismiss();
                    justAdded=false;
                    if(response.body().getSuccess())
                    {
                        Util.showToast(context, "Successfully saved");
                        ((MainActivity)(context)).refershGamePoint(context);
                        // Parent updates run only while the fragment is attached to an activity. A
                        // pending right-click is cleared, and the parent navigates back, only
                        // after a successful save.
                        if(parentFragment.getActivity()!=null)
                        {
                            parentFragment.getSessionListFromApi();
                            parentFragment.setPersonalised(true);
                            parentFragment.setSaved(true);
                            if(parentFragment.isRightClicked())
                            {
                                parentFragment.setRightClicked(false);
                                parentFragment.goToPreviousController();
                            }
                        }

                    }
                    else
                    {
                        // On a failed save the pending right-click is dropped, so no navigation
                        // follows, and the server's error text is shown.
                        if(parentFragment.getActivity()!=null)
                        {
                            parentFragment.setRightClicked(false);
                        }

                        Util.showToast(context, response.body().getErrorMessage());
                    }
                }

                // A transport failure only closes the progress dialog; no message is shown.
                @Override
                public void onFailure(Call<PersonalSessionEditModelResponse> call, Throwable t) {
                    t.printStackTrace();
                    Log.e("sessionlist fail-->", "14?");
                    progressDialog.dismiss();
                }
            });


        }
        else
        {
            Util u=new Util();
            u.showDialog(context,"Oops","Hey an exercise box just added for you.You seem to have missed to select exercise there.Once you select an exercise there,you can can add another one to session",false);
            if(parentFragment.getActivity()!=null)
            {
                parentFragment.setRightClicked(false);
            }
        }

    }
    /**
     * Sets the cached reps units on the spinner and selects the entry whose text equals
     * repsUnitText. arrReps holds the texts in the same order as the adapter's list. With no
     * match, the spinner stays on its first entry.
     */
    private void populateRepsUnitSpinner(Spinner spRepUnit, String repsUnitText)
    {
        if(repsUnitModel!=null && repsUnitModel.getRepsObj()!=null)
        {
            //populate reps unit spinner
            ArrayAdapter<RepsUnitModel.RepsObj> dataAdapter = new ArrayAdapter<RepsUnitModel.RepsObj>(context,
                    android.R.layout.simple_spinner_item, repsUnitModel.getRepsObj());
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spRepUnit.setAdapter(dataAdapter);

            if(arrReps.contains(repsUnitText))
            {
                int index = arrReps.indexOf(repsUnitText);
                Log.e("print index --", index+"?");
                spRepUnit.setSelection(index);
            }
        }
    }
    /**
     * Does the same for rest units, using restUnitModel and arrRest.
     */
    private void populateRestUnitSpinner(Spinner spRestUnit, String restUnitText)
    {
        Log.e("con1","11");
        if(restUnitModel!=null && restUnitModel.getRestUnitObj()!=null)
        {
            Log.e("con2","12");
            //populate rest unit spinner
            ArrayAdapter<RestUnitModel.RestUnitObj> dataAdapter = new ArrayAdapter<RestUnitModel.RestUnitObj>(context,
                    android.R.layout.simple_spinner_item, restUnitModel.getRestUnitObj());
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spRestUnit.setAdapter(dataAdapter);

            if(arrRest.contains(restUnitText))
            {
                int index = arrRest.indexOf(restUnitText);
                Log.e("print index --", index+"?");
                spRestUnit.setSelection(index);
            }
        }
    }

    /**
     * Counts lstData rows only, because superset members are drawn inside their lead's row.
     */
    @Override
    public int getItemCount() {
        return lstData.size();
    }

    /**
     * Holds the row's views, looked up once per inflated item, so that binds only set values and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        Spinner spName;
        TextView txtIndex;
        TextView txtCircuitTipsVal;
        TextView txtType;
        private LinearLayout llExerciseInfo;
        private LinearLayout llActionExercise;
        private EditText edtSet;
        private EditText edtReSet;
        private EditText edtRepsGoal;
        private Spinner spRepUnit;
        private Spinner spRestUnit;
        private EditText edtTipsExercise;
        private LinearLayout llCircuitTips;
        private LinearLayout llView;
        private RelativeLayout rlAddBtn;
        private RelativeLayout rlRemoveBtn;
        private RelativeLayout rlSuperset;
        private LinearLayout llSuperset;
        private RelativeLayout rlUndoE;
        private RelativeLayout rlUpE;
        private RelativeLayout rlDownE;
        private RelativeLayout rlRemoveE;
        private RelativeLayout rlSave;
        private RelativeLayout rlSaveItem;
        private ImageView imgSaveItem;
        private ImageButton imgUp;
        private ImageButton imgDown;
        private RelativeLayout rlEdit;

    public MyViewHolder(View itemView)
    {
        super(itemView);
        spName=(Spinner)itemView.findViewById(R.id.spName);
        txtIndex=(TextView)itemView.findViewById(R.id.txtIndex);
        txtCircuitTipsVal=(TextView)itemView.findViewById(R.id.txtCircuitTipsVal);
        txtType=(TextView)itemView.findViewById(R.id.txtType);
        llExerciseInfo=(LinearLayout)itemView.findViewById(R.id.llExerciseInfo);
        llActionExercise=(LinearLayout)itemView.findViewById(R.id.llActionExercise);
        edtSet=(EditText)itemView.findViewById(R.id.edtSet);
        edtReSet=(EditText)itemView.findViewById(R.id.edtReSet);
        edtRepsGoal=(EditText)itemView.findViewById(R.id.edtRepsGoal);
        spRepUnit=(Spinner)itemView.findViewById(R.id.spRepUnit);
        spRestUnit=(Spinner)itemView.findViewById(R.id.spRestUnit);
        edtTipsExercise=(EditText)itemView.findViewById(R.id.edtTipsExercise);
        llCircuitTips=(LinearLayout)itemView.findViewById(R.id.llCircuitTips);
        llView=(LinearLayout)itemView.findViewById(R.id.llView);
        rlAddBtn=(RelativeLayout)itemView.findViewById(R.id.rlAddBtn);
        rlRemoveBtn=(RelativeLayout)itemView.findViewById(R.id.rlRemoveBtn);
        rlSuperset=(RelativeLayout)itemView.findViewById(R.id.rlSuperset);
        llSuperset=(LinearLayout)itemView.findViewById(R.id.llSuperset);
        rlUndoE=(RelativeLayout)itemView.findViewById(R.id.rlUndoE);
        rlUpE=(RelativeLayout)itemView.findViewById(R.id.rlUpE);
        rlDownE=(RelativeLayout)itemView.findViewById(R.id.rlDownE);
        rlRemoveE=(RelativeLayout)itemView.findViewById(R.id.rlRemoveE);
        rlSave=(RelativeLayout)itemView.findViewById(R.id.rlSave);
        rlSaveItem=(RelativeLayout)itemView.findViewById(R.id.rlSaveItem);
        imgSaveItem=(ImageView)itemView.findViewById(R.id.imgSaveItem);
        imgUp=(ImageButton) itemView.findViewById(R.id.imgUp);
        imgDown=(ImageButton) itemView.findViewById(R.id.imgDown);
        rlEdit = (RelativeLayout) itemView.findViewById(R.id.rlEdit);
    }
}

    /**
     * Fetches the reps unit list when a connection is available, caches it for later binds and
     * fills the spinner that asked. Each successful response appends its texts to arrReps. Without
     * a connection, only a toast is shown and the spinner is left as it is.
     */
    private void getRepsUnitFromApi(final Spinner spRepUnit, final String repsUnitText)
    {
        if (Connection.checkConnection(context))
        {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sp = new SharedPreference(context);
            String url="api/values/GetRepsUnits";
            SessionServiceImpl session = new SessionServiceImpl(context);
            Call<RepsUnitModel> serverCall = session.getRepsUnit(url);

            serverCall.enqueue(new Callback<RepsUnitModel>() {
                @Override
                public void onResponse(Call<RepsUnitModel> call, Response<RepsUnitModel> r) {
                    progressDialog.dismiss();
                    Log.e("success","su");
                    if(r.body()!=null)
                    {
                        // Once cached, later binds skip the request, but requests already started
                        // by earlier binds still complete and append their texts again.
                        repsUnitModel =r.body();
                        if(repsUnitModel.getRepsObj()!=null)
                        {
                            for (int p=0;p<repsUnitModel.getRepsObj().size();p++)
                            {
                                arrReps.add(repsUnitModel.getRepsObj().get(p).getRepsUnitType());
                            }
                            //populate reps unit spinner
                            populateRepsUnitSpinner(spRepUnit,repsUnitText);
                        }

                    }
                }
                @Override
                public void onFailure(Call<RepsUnitModel> call, Throwable t) {

                    Log.e("error","er");
                    progressDialog.dismiss();
                }
            });
        }
        else
        {
            Util.showToast(context, Util.networkMsg);
        }
    }
    /**
     * Fetches the rest unit list the same way, filling restUnitModel and arrRest.
     */
    private void getRestUnitFromApi(final Spinner spRestUnit, final String restUnitText)
    {
        if (Connection.checkConnection(context))
        {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sp = new SharedPreference(context);
            String url="api/values/GetRestUnits";
            SessionServiceImpl session = new SessionServiceImpl(context);
            Call<RestUnitModel> serverCall = session.getRestUnit(url);

            serverCall.enqueue(new Callback<RestUnitModel>() {
                @Override
                public void onResponse(Call<RestUnitModel> call, Response<RestUnitModel> r) {
                    progressDialog.dismiss();
                    Log.e("success","su");
                    if(r.body()!=null)
                    {
                        restUnitModel =r.body();
                        if(restUnitModel.getRestUnitObj()!=null)
                        {
                            for (int p=0;p<restUnitModel.getRestUnitObj().size();p++)
                            {
                                arrRest.add(restUnitModel.getRestUnitObj().get(p).getRestUnitType());
                            }
                            //populate rest unit spinner
                            populateRestUnitSpinner(spRestUnit,restUnitText);
                        }

                    }
                }
                @Override
                public void onFailure(Call<RestUnitModel> call, Throwable t) {

                    Log.e("error","er");
                    progressDialog.dismiss();
                }
            });
        }
        else
        {
            Util.showToast(context, Util.networkMsg);
        }
    }
    /**
     * Loads one exercise's detail and shows it in a dialog with its video, first photo and
     * equipment lists. The request carries the exercise id, the key constant from Util and the
     * stored user session id. A response without a body only closes the progress dialog.
     */
    private void showIndividualVideo(Integer exerciseId)
    {
        final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
        SharedPreference sp=new SharedPreference(context);

        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("ExerciseId", exerciseId);
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", sp.read("ABBBCOnlineUserSessionId", ""));

        SessionServiceImpl sessionService = new SessionServiceImpl(context);
        Call<ShowIndividualVideoModel> serverCall = sessionService.getIndividualVideo(hashReq);
        serverCall.enqueue(new Callback<ShowIndividualVideoModel>()
        {
            @Override
            public void onResponse(Call<ShowIndividualVideoModel> call, final Response<ShowIndividualVideoModel> response)
            {
                progressDialog.dismiss();
                if(response.body()!=null )
                {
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
                    LinearLayout llEquipment = (LinearLayout) individualVideoDialog.findViewById(R.id.llEquipment);
                    LinearLayout llDynamicEquipment = (LinearLayout) individualVideoDialog.findViewById(R.id.llDynamicEquipment);
                    LinearLayout llEquipmentAlt = (LinearLayout) individualVideoDialog.findViewById(R.id.llEquipmentAlt);
                    LinearLayout llDynamicEquipmentAlt = (LinearLayout) individualVideoDialog.findViewById(R.id.llDynamicEquipmentAlt);
                    imgCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            individualVideoDialog.dismiss();
                        }
                    });
                    txtExerciseName.setText(response.body().getExerciseDetail().getExerciseName());
                    playVideoForDialog(response.body().getExerciseDetail().getPublicUrl(), vidExercise,imgDemo);
                    // getPhotos() is read outside the try block below, so it must not be null. The
                    // first photo loads through Glide with a half-size thumbnail first, is cached
                    // on disk, and falls back to the placeholder drawable while loading or on
                    // error.
                    if(response.body().getExerciseDetail().getPhotos().size()>0)
                    {
                        Glide.with(context)
                                .load(response.body().getExerciseDetail().getPhotos().get(0))
                                .thumbnail(0.5f)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ic_picture)
                                .error(R.drawable.ic_picture)
                                .into(imgExercise);
                    }

                    // The two side buttons switch between video and photo: the right one pauses
                    // the video and shows the photo.
                    rlRightBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rlRightBack.setVisibility(View.INVISIBLE);
                            rlLeftBack.setVisibility(View.VISIBLE);
                            vidExercise.pause();
                            rlVideo.setVisibility(View.GONE);
                            imgExercise.setVisibility(View.VISIBLE);
                        }
                    });
                    // The left one shows the video again and restarts it through
                    // playVideoForDialog.
                    rlLeftBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rlLeftBack.setVisibility(View.INVISIBLE);
                            rlRightBack.setVisibility(View.VISIBLE);
                            rlVideo.setVisibility(View.VISIBLE);
                            imgExercise.setVisibility(View.GONE);
                            playVideoForDialog(response.body().getExerciseDetail().getPublicUrl(), vidExercise,imgDemo);
                        }
                    });

                    //If equipment available show it or hide the same
                    try
                    {
                        // The equipment lists are built inside a try, so a failure here is printed
                        // and the dialog is still shown.
                        if ((response.body().getExerciseDetail().getEquipments() != null ) && (response.body().getExerciseDetail().getEquipments().size() > 0))
                        {
                            llEquipment.setVisibility(View.VISIBLE);
                            // remove all views
                            llDynamicEquipment.removeAllViews();
                            for (int i = 0; i < response.body().getExerciseDetail().getEquipments().size(); i++)
                            {
                                // Each equipment or substitute entry gets its own inflated text
                                // row, which needs the inflater set in the constructor.
                                View dynamicEqpView =layoutInflater.inflate(R.layout.dynamic_tips_instruction_session,null);
                                TextView txtTipsInstructions= (TextView) dynamicEqpView.findViewById(R.id.txtTipsInstructions);
                                txtTipsInstructions.setText(response.body().getExerciseDetail().getEquipments().get(i));
                                llDynamicEquipment.addView(dynamicEqpView);
                            }
                        }
                        else
                        {
                            llEquipment.setVisibility(View.GONE);
                        }

                        //If substitute equipment available then show it or remove it
                        if ((response.body().getExerciseDetail().getSubstituteEquipments() != null) && (response.body().getExerciseDetail().getSubstituteEquipments().size() > 0))
                        {
                            llEquipmentAlt.setVisibility(View.VISIBLE);

                            llDynamicEquipmentAlt.removeAllViews();
                            for (int i = 0; i < response.body().getExerciseDetail().getSubstituteEquipments().size(); i++)
                            {
                                View dynamicEqpView =layoutInflater.inflate(R.layout.dynamic_tips_instruction_session,null);
                                TextView txtTipsInstructions= (TextView) dynamicEqpView.findViewById(R.id.txtTipsInstructions);
                                txtTipsInstructions.setText(response.body().getExerciseDetail().getSubstituteEquipments().get(i));
                                llDynamicEquipmentAlt.addView(dynamicEqpView);
                            }
                        }
                        else
                        {
                            llEquipmentAlt.setVisibility(View.GONE);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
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
     * Plays the URL in the dialog's VideoView and swaps the demo image for the video once it is
     * prepared. A null URL only shows a toast.
     */
    private void playVideoForDialog(String fileName, final VideoView vidExercise,final ImageView imgDemo)
    {
        if (fileName!=null)
        {
            vidExercise.setVideoURI(Uri.parse(fileName));
            vidExercise.setMediaController(new MediaController(context));
            vidExercise.requestFocus();
            vidExercise.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mMediaPlayer) {
                    imgDemo.setVisibility(View.GONE);
                    vidExercise.setVisibility(View.VISIBLE);
                    vidExercise.start();
                }
            });
            // resume() reopens the video after it ends, so the prepared listener runs again and
            // playback loops.
            vidExercise.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {
                    vidExercise.resume();
                }
            });
            // Returning true marks the error as handled, so the completion listener is not called
            // after an error.
            vidExercise.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(context, "Video cannot be played", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
        }
        else
        {
            Toast.makeText(context, "Video cannot be played", Toast.LENGTH_SHORT).show();


        }
    }


}
