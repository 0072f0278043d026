/*
 * Runs the screen for creating a new workout circuit or editing an existing one, with its
 * behaviour chosen by the fragment arguments read in getDataFromPrevious. In edit mode the
 * exercise choices (lstExercise) come either from a JSON "data" argument or from
 * getExerciseListFromApi, and then getCircuitDetailsFromAPi fills the form and calls loadAdapter,
 * which passes both lists and the fragment itself to AddEditCircuitAdapter. In add mode only a
 * title and session type are shown, and rlSave calls createCircuitAPi. On success that call
 * switches mode to "edit" and loads the details just as an edit would. Toolbar buttons and the
 * back key either save through the adapter (makeJson or replaceCircuitApi) or navigate away
 * through MainActivity.loadFragment. The isSaved flag, set whenever a text field loses focus,
 * decides whether leaving first asks to save.
 */
package com.calvedex.squad.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.AddEditCircuitAdapter;
import com.calvedex.squad.model.response.CircuitDetailsModel;
import com.calvedex.squad.model.response.ExerciseRequestModelPersonalise;
import com.calvedex.squad.model.response.PersonaliseCircuitEDitModelResponse;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the form state in fields and exposes much of it through public getters and setters,
 * because the fragment hands itself to AddEditCircuitAdapter in loadAdapter.
 */
public class AddEditCircuitFragment extends Fragment {

    private Spinner spBodyType, spSessionType;
    /**
     * Spinner position 0..3 follows this order. The body-type listener stores position + 1, so
     * FullBody becomes 1 and Core becomes 4, and getCircuitDetailsFromAPi selects positions in the
     * same order.
     */
    private String[] strBodyType = {"FullBody", "LowerBody", "UpperBody", "Core"};
    private String[] strSessionType = {"Hiit", "Pilates", "Yoga", "Cardio", "Weights"};
    /**
     * Parallel to strSessionType: the spinner position indexes this array to get the value sent as
     * CircuitType. For example, Hiit at position 0 gives 2 and Weights at position 4 gives 1.
     */
    private int[] intSessionType = {2, 3, 4, 5, 1};
    private TextView txtBodyType, txtSessionType, txtInstruction, txtTip, txtEditSession;
    private ImageView imgLeftBack, imgSave, imgSaveNew;
    private RecyclerView rvCircuit;
    private RelativeLayout rlSave, scrlNest;
    private EditText edtTitle, edtInstructions, edtTip, edtTipDummy;
    private LinearLayout llAddExercise,rlDummy;
    /**
     * sessionType starts at 2, which matches Hiit at spinner position 0, so createCircuitAPi sends
     * a value consistent with the spinner even before any selection event. sequenceNo stays -1
     * when the arguments carry no "sequenceno".
     */
    private int newcircuitId = 0, oldCircuitId = 0, bodyType = 0, sessionType = 2, sequenceNo = -1, exerciseSessionId = 0;
    /**
     * Server response for the circuit being edited; null until getCircuitDetailsFromAPi succeeds,
     * and handed to the adapter by loadAdapter.
     */
    private CircuitDetailsModel lstData;
    private AddEditCircuitAdapter addEditCircuitAdapter = null;
    /**
     * mode is "add" or "edit", and updateView, the save buttons and the back key all compare
     * against these literals. origin equal to "list" sends navigation back to
     * CircuitListFragmentMain instead of AddEditSession.
     */
    private String mode = "", dataString = "", origin = "";
    /**
     * bodyTypeTouched becomes true only after the user touches the body-type spinner, so a selection
     * made in code does not trigger makeJson.
     */
    private boolean bodyTypeTouched = false,isCreated=false,isSaved=false,addApi=false,isKeyboardOpen=false;
    private ExerciseRequestModelPersonalise exercisePersonal = null;
    /**
     * Filled either from the "data" argument JSON or from the exercise-list response; in the
     * second case index 0 is a "Please Select" placeholder with id -1.
     */
    private List<ExerciseRequestModelPersonalise.ExercisePersonal> lstExercise;
    /**
     * Only stored and logged by this class.
     */
    private int scrollToPostion = 0;
    private LinearLayoutManager layoutManager;
    /**
     * The arguments bundle kept so it can be handed back to AddEditSession when leaving;
     * refreshData adds exerciseSessionId to it first.
     */
    private Bundle globalBundleData;
    /**
     * strPrefix is built in initView from the stored first name and pre-filled into the title.
     * menuOption records which bottom menu the keyboard listener hid ("Set" or "Nut") so the same
     * one is shown again when the keyboard closes.
     */
    private String strPrefix = "",menuOption="Set";
    public boolean isAddApi() {
        return addApi;
    }

    public void setAddApi(boolean addApi) {
        this.addApi = addApi;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public LinearLayout getRlDummy() {
        return rlDummy;
    }

    public void setRlDummy(LinearLayout rlDummy) {
        this.rlDummy = rlDummy;
    }

    /**
     * True once the title, instructions or tip field has lost focus. The right toolbar button then
     * asks "Do you want to save?" instead of calling replaceCircuitApi directly.
     */
    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public int getScrollToPostion() {
        return scrollToPostion;
    }

    public void setScrollToPostion(int scrollToPostion) {
        this.scrollToPostion = scrollToPostion;
    }

    public int getOldCircuitId() {
        return oldCircuitId;
    }

    public void setOldCircuitId(int oldCircuitId) {
        this.oldCircuitId = oldCircuitId;
    }

    public int getExerciseSessionId() {
        return exerciseSessionId;
    }

    public void setExerciseSessionId(int exerciseSessionId) {
        this.exerciseSessionId = exerciseSessionId;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public EditText getEdtTitle() {
        return edtTitle;
    }

    public void setEdtTitle(EditText edtTitle) {
        this.edtTitle = edtTitle;
    }

    public EditText getEdtInstructions() {
        return edtInstructions;
    }

    public void setEdtInstructions(EditText edtInstructions) {
        this.edtInstructions = edtInstructions;
    }

    public EditText getEdtTip() {
        return edtTip;
    }

    public void setEdtTip(EditText edtTip) {
        this.edtTip = edtTip;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    /**
     * Holds 0 until a "cId" argument or a successful createCircuitAPi supplies an id; every save
     * path checks for a non-zero value before calling the adapter.
     */
    public int getNewCircuitId() {
        return newcircuitId;
    }

    public void setNewcircuitId(int circuitId) {
        this.newcircuitId = circuitId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public RecyclerView getRvCircuit() {
        return rvCircuit;
    }

    public void setRvCircuit(RecyclerView rvCircuit) {
        this.rvCircuit = rvCircuit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // funToolBar must run before getDataFromPrevious, because getCircuitDetailsFromAPi
        // immediately hides imgLeftBack, which funToolBar assigns. initView and updateView then
        // run before any enqueued callback can touch the views.
        View view = inflater.inflate(R.layout.fragment_add_edit_circuit, container, false);
        funToolBar();

        getDataFromPrevious();
        initView(view);
        resizeKeyboard();
        updateView();
        Log.e("print mode-->",mode+"?");

        return view;
    }

    /**
     * The window token comes from the currently focused view, so nothing is hidden when no view
     * has focus.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * Registers a global-layout listener that treats a visible-frame shortfall above 15% of the
     * root height as an open keyboard. For example, with a root of 1920 and r.bottom at 1100, the
     * 820 gap exceeds 288, so whichever bottom menu is visible is hidden. When the gap falls back,
     * the menu named by menuOption is shown again. isKeyboardOpen makes that restore happen once
     * per close.
     */
    public void resizeKeyboard() {
        scrlNest.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener stays attached to the view tree, so it can fire when the
                        // fragment has no activity; it then does nothing.
                        if (getActivity() != null) {
                            Rect r = new Rect();
                            scrlNest.getWindowVisibleDisplayFrame(r);
                            int screenHeight = scrlNest.getRootView().getHeight();

                            // r.bottom is the position above soft keypad or device button.
                            // if keypad is shown, the r.bottom is smaller than that before.
                            int keypadHeight = screenHeight - r.bottom;

                            if (keypadHeight > screenHeight * 0.15) {
                              isKeyboardOpen=true;
                              // If both menus are visible, both are hidden and menuOption ends as
                              // "Nut", so only the settings menu comes back.
                              if(getActivity().findViewById(R.id.llBottomMenu).getVisibility()== View.VISIBLE)
                              {
                                  getActivity().findViewById(R.id.llBottomMenu).setVisibility(View.GONE);
                                  menuOption="Set";
                              }
                                if(getActivity().findViewById(R.id.llSettingsBottomMenu).getVisibility()== View.VISIBLE)
                                {
                                    menuOption="Nut";
                                    getActivity().findViewById(R.id.llSettingsBottomMenu).setVisibility(View.GONE);
                                }
                            }
                            else
                                if(isKeyboardOpen)
                                {
                                    if(menuOption.equals("Set"))
                                    {
                                    getActivity().findViewById(R.id.llBottomMenu).setVisibility(View.VISIBLE);
                                    }
                                    if(menuOption.equals("Nut"))
                                    {
                                        getActivity().findViewById(R.id.llSettingsBottomMenu).setVisibility(View.VISIBLE);
                                    }
                                    isKeyboardOpen=false;
                                }
                        }
                    }
                });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Add mode shows only the title, the session-type spinner and the create button (rlSave). Edit
     * mode hides those extras and shows instructions, tip, body type and the exercise list. From
     * the list origin, imgSave is hidden in both modes.
     */
    private void updateView() {
        if (mode.equals("add")) {
            rlDummy.setVisibility(View.VISIBLE);
            rlSave.setVisibility(View.VISIBLE);
            txtInstruction.setVisibility(View.GONE);
            edtInstructions.setVisibility(View.GONE);
            txtTip.setVisibility(View.GONE);
            edtTip.setVisibility(View.GONE);
            rvCircuit.setVisibility(View.GONE);
            txtEditSession.setText("Create Circuit");
            txtBodyType.setVisibility(View.GONE);
            spBodyType.setVisibility(View.GONE);
            txtSessionType.setVisibility(View.VISIBLE);
            spSessionType.setVisibility(View.VISIBLE);
        } else {
            rlDummy.setVisibility(View.VISIBLE);
            rlSave.setVisibility(View.GONE);
            txtInstruction.setVisibility(View.VISIBLE);
            edtInstructions.setVisibility(View.VISIBLE);
            txtTip.setVisibility(View.VISIBLE);
            edtTip.setVisibility(View.VISIBLE);
            rvCircuit.setVisibility(View.VISIBLE);
            txtEditSession.setText("Edit Circuit");
            txtSessionType.setVisibility(View.GONE);
            spSessionType.setVisibility(View.GONE);
            txtBodyType.setVisibility(View.VISIBLE);
            spBodyType.setVisibility(View.VISIBLE);
        }
        if(origin.equals("list"))
        {
            imgSave.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes getArguments() is non-null. Missing keys leave the field defaults: id 0, mode "",
     * origin "". Both circuit-id fields start equal; only newcircuitId changes later, when
     * createCircuitAPi returns a server id.
     */
    private void getDataFromPrevious() {
        globalBundleData=getArguments();
        if (getArguments().containsKey("cId")) {
            newcircuitId = getArguments().getInt("cId");
        }
        Log.e("print circuit id-",newcircuitId+"?");
        setNewcircuitId(newcircuitId);
        setOldCircuitId(newcircuitId);
        if (getArguments().containsKey("data")) {
            dataString = getArguments().getString("data");
        }
        if (getArguments().containsKey("sequenceno")) {
            sequenceNo = getArguments().getInt("sequenceno");
            Log.e("print sequence no",getSequenceNo()+"?");
            setSequenceNo(sequenceNo);
        }
        if (getArguments().containsKey("exerciseSessionId")) {
            exerciseSessionId = getArguments().getInt("exerciseSessionId");
        }
        if (getArguments().containsKey("mode")) {
            mode = getArguments().getString("mode");
        }
        setMode(mode);
        if (getArguments().containsKey("origin")) {
            origin = getArguments().getString("origin");
            setOrigin(origin);
        }
        // A non-empty "data" argument supplies lstExercise directly, and edit mode then goes
        // straight to the circuit details. Without it, the exercise list is fetched, and that
        // callback chains to the details in edit mode, so lstExercise is set before loadAdapter
        // first builds the adapter.
        if (!dataString.equals("")) {
            Log.e("exist","1");
            Gson gson = new Gson();
            // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ExercisePersonal objects rather than untyped maps.
            lstExercise = gson.fromJson(dataString, new TypeToken<ArrayList<ExerciseRequestModelPersonalise.ExercisePersonal>>() {
            }.getType());
            Log.e("rcvd", lstExercise.size() + "?");
            if (mode.equals("edit")) {
                Log.e("edit","1");
                getCircuitDetailsFromAPi();
            }
        } else {
            Log.e("exist","0");
            getExerciseListFromApi();
        }
        // In add mode the exercise list is fetched here whether or not a "data" argument was
        // present.
        if (mode.equals("add")) {
            getExerciseListFromApi();
        }
    }

    /**
     * Hides the back button, then posts the user id, user session id and CircuitId read from
     * shared preferences and getNewCircuitId(). Views are filled only when the body is non-null
     * and reports success; an unsuccessful body or a network failure just dismisses the dialog
     * with no message.
     */
    public void getCircuitDetailsFromAPi() {
        imgLeftBack.setVisibility(View.GONE);
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("CircuitId", getNewCircuitId());
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<CircuitDetailsModel> serverCall = sessionService.getCircuitsDetails(hashReq);
            serverCall.enqueue(new Callback<CircuitDetailsModel>() {
                @Override
                public void onResponse(Call<CircuitDetailsModel> call, Response<CircuitDetailsModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "cir");
                    // setSelection below fires the body-type listener, which updates bodyType.
                    // makeJson is not called unless the user has already touched that spinner.
                    if (response.body() != null) {
                        lstData = response.body();
                        if (lstData.getSuccess()) {
                            edtTitle.setText(lstData.getCircuitDetails().getCircuitName());
                            edtInstructions.setText(lstData.getCircuitDetails().getInstruction());
                            if(lstData.getCircuitDetails().getTip()!=null)
                            {
                                edtTip.setText(lstData.getCircuitDetails().getTip());
                            }
                            // The flags are tested in spinner order and the first true one wins.
                            // If none is true, the spinner keeps its current selection.
                            if (lstData.getCircuitDetails().getFullBody()) {
                                spBodyType.setSelection(0);
                            } else if (lstData.getCircuitDetails().getLowerBody()) {
                                spBodyType.setSelection(1);
                            } else if (lstData.getCircuitDetails().getUpperBody()) {
                                spBodyType.setSelection(2);
                            } else if (lstData.getCircuitDetails().getCore()) {
                                spBodyType.setSelection(3);
                            }
                            // An empty circuit shows the add-exercise row and sets addApi.
                            if(lstData.getCircuitDetails().getCircuitExercises().size()==0)
                            {
                                setAddApi(true);
                                llAddExercise.setVisibility(View.VISIBLE);
                                rlDummy.setVisibility(View.VISIBLE);
                            }
                            // Keeps the soft keyboard hidden as the filled form appears.
                            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            loadAdapter();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CircuitDetailsModel> call, Throwable t) {
                    Log.e("error", "fa");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * The first call creates the adapter with lstData, lstExercise and this fragment. Later calls,
     * such as after a save reloads the details, swap in the new lstData, redraw, and register one
     * more keyboard listener. They also reopen the adapter's add dialog at its current position
     * when isAddSave() reports true.
     */
    private void loadAdapter() {
        if (addEditCircuitAdapter == null) {
            Log.e("start","123");
            addEditCircuitAdapter = new AddEditCircuitAdapter(getActivity(), lstData, lstExercise, this);
            rvCircuit.setAdapter(addEditCircuitAdapter);
        } else {
            Log.e("edit","123");
            addEditCircuitAdapter.setLstData(lstData);
            addEditCircuitAdapter.notifyDataSetChanged();
            resizeKeyboard();
            if(addEditCircuitAdapter.isAddSave())
            {
                addEditCircuitAdapter.openAddDialog(addEditCircuitAdapter.getCurrentPosition());
            }
        }
        Log.e("print scroll pos-->",getScrollToPostion()+"?");
    }

    /**
     * Clears focus from the list before jumping, so the target row is placed 1 pixel below the top
     * of the list.
     */
    public void setScroll(int pos)
    {
        rvCircuit.clearFocus();
        rvCircuit.setFocusable(true);
        layoutManager.scrollToPositionWithOffset(pos,1);
    }


    /**
     * Binds the views, gives both spinners their string adapters and the list a vertical
     * LinearLayoutManager, and wires every listener. It finishes by pre-filling the title with the
     * name prefix.
     */
    private void initView(View view) {
        scrlNest = view.findViewById(R.id.scrlNest);
        rlDummy=view.findViewById(R.id.rlDummy);
        spBodyType = view.findViewById(R.id.spBodyType);
        txtBodyType = view.findViewById(R.id.txtBodyType);
        txtSessionType = view.findViewById(R.id.txtSessionType);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, strBodyType);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBodyType.setAdapter(dataAdapter);
        spSessionType = view.findViewById(R.id.spSessionType);
        ArrayAdapter<String> dataAdapterSession = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, strSessionType);
        dataAdapterSession.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSessionType.setAdapter(dataAdapterSession);
        rvCircuit = view.findViewById(R.id.rvCircuit);
        rlSave = view.findViewById(R.id.rlSave);
        imgSave = view.findViewById(R.id.imgSave);
        imgSaveNew=view.findViewById(R.id.imgSaveNew);
        edtTitle = view.findViewById(R.id.edtTitle);
        edtTip = view.findViewById(R.id.edtTip);
        txtInstruction = view.findViewById(R.id.txtInstruction);
        txtTip = view.findViewById(R.id.txtTip);
        txtEditSession = view.findViewById(R.id.txtEditSession);
        edtInstructions = view.findViewById(R.id.edtInstructions);
        edtTipDummy=view.findViewById(R.id.edtTipDummy);
        llAddExercise = view.findViewById(R.id.llAddExercise);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCircuit.setLayoutManager(layoutManager);


        spBodyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Runs for user choices and for setSelection calls from code alike, so bodyType
                // always tracks the spinner.
                setBodyType(position + 1);
                if (bodyTypeTouched && addEditCircuitAdapter != null) {
                    addEditCircuitAdapter.makeJson();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spSessionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position is translated through intSessionType. Choosing "Yoga" (position 2),
                    // for example, sets sessionType to 4.
                    sessionType = intSessionType[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spBodyType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the spinner still handle the touch and open its dropdown;
                // the flag only enables makeJson on later selections.
                bodyTypeTouched = true;
                return false;
            }
        });
        // Each text field marks the form as edited when it loses focus. Moving focus elsewhere in
        // code, as the save handlers do, is enough to set the flag.
        edtTip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               if(!hasFocus)
               {
                   setSaved(true);
               }
            }
        });

        imgSaveNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an adapter, before the details have loaded, this button does nothing.
                if (addEditCircuitAdapter != null)
                {
                    addEditCircuitAdapter.makeJson();
                }
            }
        });

        edtTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)
                {
                    Log.e("title change","123");
                    setSaved(true);
                }
            }
        });
        edtInstructions.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)
                {
                    setSaved(true);
                }
            }
        });

        imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addEditCircuitAdapter != null)
                {
                    // Requesting focus on edtTip makes any title or instructions field being
                    // edited lose focus, so its listener runs before the adapter is told to save.
                    if(mode.equals("edit") && getNewCircuitId()!=0)
                    {
                        edtTip.requestFocus();
                        addEditCircuitAdapter.setRightClicked(true);
                        addEditCircuitAdapter.makeJson();
                    }
                }
                else
                {
                    // In add mode no adapter exists yet, so the click is routed to the same
                    // validation and create path as rlSave.
                    if (mode.equals("add"))
                    {
                        rlSave.performClick();
                    }
                }
            }
        });

        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title must contain text beyond the name prefix. For a prefix "Ann's -", the
                // title "Ann's -Legs" splits into ["", "Legs"] (length 2) and is created. The bare
                // "Ann's -" splits to an empty array, and "Leg Ann's -" splits to ["Leg "], so
                // both show the toast. A title without the prefix is sent as typed.
                String getTitle=getEdtTitle().getText().toString();
                if (getTitle.equals("")) {
                    Util.showToast(getActivity(), "Please enter title");
                }
                else if(getTitle.contains(strPrefix))
                {
                    // split treats strPrefix as a regular expression, built from the stored first
                    // name plus "'s -".
                    String[] sp=getTitle.split(strPrefix);
                    if(sp.length>1)
                    {
                        createCircuitAPi();
                    }
                    else
                    {
                        Util.showToast(getActivity(), "Please enter title");
                    }
                }
                else
                {
                    createCircuitAPi();
                }

            }
        });
        // The row is shown only by getCircuitDetailsFromAPi just before it calls loadAdapter, so
        // the adapter exists by the time it can be clicked. The row hides itself after one use.
        llAddExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addEditCircuitAdapter.addExerciseIfListEmpty();
                llAddExercise.setVisibility(View.GONE);
            }
        });

        // Reads "FIRST_NAME" with an empty default, so with no stored name the prefix is just "'s
        // -".
        String userName="";
        userName = new SharedPreference(getActivity()).read("FIRST_NAME", "");
        strPrefix=userName+"'s -";
        edtTitle.setText(strPrefix);
    }

    /**
     * Reinstalled on each resume. Only the key-up of BACK is handled. Outside the list origin it
     * either saves through the adapter (edit with an id) or returns to AddEditSession with the
     * original arguments, and it consumes the event. From the list origin it loads the circuit
     * list but still returns false.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                {
                    if(!origin.equals("list"))
                    {
                        if (addEditCircuitAdapter != null)
                        {
                            if(mode.equals("edit") && getNewCircuitId()!=0)
                            {
                                // Moves focus onto the tip field so that edits in the title or
                                // instructions field are flagged before makeJson runs, matching
                                // the imgSave handler.
                                edtTip.requestFocus();
                                addEditCircuitAdapter.setRightClicked(true);
                                addEditCircuitAdapter.makeJson();
                            }
                        }
                        else
                        {
                            AddEditSession addEditSession = new AddEditSession();
                            addEditSession.setArguments(globalBundleData);
                            ((MainActivity) getActivity()).loadFragment(addEditSession, "AddEditSession", null);
                        }
                        return true;
                    }
                    else
                    {
                        ((MainActivity) getActivity()).loadFragment(new CircuitListFragmentMain(), "CircuitList", null);
                    }

                }
                return false;
            }
        } );
    }

    /**
     * Reconfigures the activity's shared toolbar for this screen. imgFilter becomes the visible
     * "done" button and imgLeftBack the cancel button. imgRightBack is hidden, yet its click
     * handler still holds the save-or-ask logic, reached through imgFilter.performClick().
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = toolbar.findViewById(R.id.imgLogo);
        imgLeftBack = toolbar.findViewById(R.id.imgLeftBack);
        final ImageView imgRightBack = toolbar.findViewById(R.id.imgRightBack);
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
        imgFilter.setBackgroundResource(R.drawable.ic_round_done_button);
        imgLeftBack.setBackgroundResource(R.drawable.cancel_v);
        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.VISIBLE);
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                // The stored value is compared as the string "false"; any other value, including
                // the empty default, opens HomeFragment.
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false"))
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                else
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
            }
        });
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the list origin, "done" saves in list mode through the adapter, or creates
                // the circuit when no adapter exists yet in add mode. Otherwise it runs the hidden
                // right button's logic.
                if(origin.equals("list"))
                {
                    if (addEditCircuitAdapter != null)
                    {
                        // Focusing the dummy field takes focus away from any edited text field, so
                        // its focus listener runs first.
                        edtTipDummy.requestFocus();
                        addEditCircuitAdapter.setListMode(true);
                        addEditCircuitAdapter.makeJson();
                    }
                    else
                    {
                        if (mode.equals("add"))
                        {
                            rlSave.performClick();
                        }
                    }
                }
                else
                {
                    imgRightBack.performClick();
                }

            }
        });
        imgLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns to the circuit list from the list origin; otherwise refreshData
                // goes back to AddEditSession.
                if(origin.equals("list"))
                {
                    ((MainActivity) getActivity()).loadFragment(new CircuitListFragmentMain(), "CircuitList", null);
                }
                else
                {
                    refreshData();
                }
            }
        });
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (origin.equals("list"))
                {
                    ((MainActivity) getActivity()).loadFragment(new CircuitListFragmentMain(), "CircuitList", null);
                }
                else
                {
                    if (addEditCircuitAdapter != null)
                    {
                        // Focus moves to the dummy field before isSaved() is read, so an edit
                        // still in progress is counted. With no flagged edits, the adapter's
                        // replaceCircuitApi runs at once. Otherwise a dialog offers makeJson
                        // (done) or leaving for AddEditSession without saving (cancel).
                        if(mode.equals("edit") && getNewCircuitId()!=0)
                        {
                            edtTipDummy.requestFocus();
                            addEditCircuitAdapter.setRightClicked(true);
                            if(!isSaved())
                            {
                                addEditCircuitAdapter.replaceCircuitApi();
                            }
                            else
                            {
                                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                                alertDialogCustom.ShowDialog("Alert", "You may have unsave data.Do you want to save?", true);
                                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                    @Override
                                    public void onDone(String title) {
                                        addEditCircuitAdapter.makeJson();
                                    }
                                    @Override
                                    public void onCancel(String title) {
                                        AddEditSession addEditSession = new AddEditSession();
                                        addEditSession.setArguments(globalBundleData);
                                        ((MainActivity) getActivity()).loadFragment(addEditSession, "AddEditSession", null);
                                    }
                                });
                            }
                        }
                    }
                    else
                    {
                        // In add mode before creation there is no adapter, so the right button
                        // also goes through rlSave's title checks.
                        if (mode.equals("add"))
                        {
                            rlSave.performClick();
                        }
                    }
                }
            }
        });
    }

    /**
     * Needs a non-zero exerciseSessionId, which comes only from the "exerciseSessionId" argument
     * or setExerciseSessionId. With 0 it shows a toast and stays on this screen.
     */
    public void refreshData()
    {
        if(getExerciseSessionId()!=0) {
            globalBundleData.putInt("exerciseSessionId", getExerciseSessionId());
            AddEditSession addEditSession = new AddEditSession();
            addEditSession.setArguments(globalBundleData);
            ((MainActivity) getActivity()).loadFragment(addEditSession, "AddEditSession", null);
        }
        else {
            Util.showToast(getActivity(), "An error occurred");
        }
    }

    /**
     * Sends CircuitId 0 together with the full title, name prefix included, and the selected
     * CircuitType. On success it stores the returned id and switches this same fragment into edit
     * mode, then redraws with updateView and loads the new circuit's details. isCreated is set
     * here and is not read anywhere in this class. An unsuccessful body shows the server's error
     * message; a network failure only dismisses the dialog.
     */
    private void createCircuitAPi() {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("CircuitTitle", getEdtTitle().getText().toString());
            hashReq.put("CircuitId", 0);
            hashReq.put("CircuitType", sessionType);
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<PersonaliseCircuitEDitModelResponse> serverCall = sessionService.squadAddCircuit(hashReq);
            serverCall.enqueue(new Callback<PersonaliseCircuitEDitModelResponse>() {
                @Override
                public void onResponse(Call<PersonaliseCircuitEDitModelResponse> call, Response<PersonaliseCircuitEDitModelResponse> response) {
                    progressDialog.dismiss();
                    Log.e("success", "create");
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            Util.showToast(getActivity(), "Successfully created");
                            ((MainActivity) getActivity()).refershGamePoint(getActivity());
                            setNewcircuitId(response.body().getCircuitId());
                            // mode is assigned directly and through setMode; both write the same
                            // field.
                            mode = "edit";
                            setAddApi(true);
                            setMode(mode);
                            isCreated=true;
                            imgLeftBack.setVisibility(View.GONE);
                            updateView();
                            getCircuitDetailsFromAPi();
                        } else {
                            Util.showToast(getActivity(), response.body().getErrorMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<PersonaliseCircuitEDitModelResponse> call, Throwable t) {
                    Log.e("error", "fa");
                    t.printStackTrace();
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }

    }

    /**
     * Posts the user and session ids with exerciseSessionId (0 when no argument supplied it). The
     * response's exercise list is then modified in place, with the placeholder inserted at index
     * 0, so real exercises start at index 1. A null body or a failure leaves lstExercise
     * unchanged.
     */
    private void getExerciseListFromApi() {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("ExerciseSessionId", exerciseSessionId);
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<ExerciseRequestModelPersonalise> serverCall = sessionService.getExerciseFromList(hashReq);
            serverCall.enqueue(new Callback<ExerciseRequestModelPersonalise>() {
                @Override
                public void onResponse(Call<ExerciseRequestModelPersonalise> call, Response<ExerciseRequestModelPersonalise> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        exercisePersonal = response.body();
                        // ExercisePersonal is an inner class, so it is created through an outer
                        // ExerciseRequestModelPersonalise instance.
                        ExerciseRequestModelPersonalise.ExercisePersonal dummyModel = new ExerciseRequestModelPersonalise().new ExercisePersonal();
                        dummyModel.setExerciseName("Please Select");
                        dummyModel.setExerciseId(-1);
                        lstExercise = exercisePersonal.getExercises();
                        lstExercise.add(0, dummyModel);
                        // In edit mode the details request is chained here, so the adapter is
                        // built only after lstExercise holds the fetched list.
                        if (mode.equals("edit")) {
                            getCircuitDetailsFromAPi();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ExerciseRequestModelPersonalise> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }

    }


}
