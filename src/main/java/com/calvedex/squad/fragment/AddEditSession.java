/*
 * Loads one training session for editing and lets the user save it or go on to build a new
 * circuit. On view creation it reads the launch arguments and then runs three network loads in a
 * chain: circuits, then exercises, then the session overview. Each load starts the next from its
 * callback, and the last passes all three results to an AddEditSessionAdapter that builds the
 * rows. One progress dialog covers the whole chain and is dismissed either on the paths that end
 * it early or once the list shows its first row. Every save action delegates to the adapter's
 * makeJson, and the origin argument decides which screen navigation returns to.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.AddEditSessionAdapter;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.model.response.ExerciseRequestModelPersonalise;
import com.calvedex.squad.model.response.GetCircuitsForSquadModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEditSession extends Fragment{

    private RecyclerView recyclerPersonalize;
    private EditText edtSessionTitle;
    private EditText edtDuration;
    private TextView txtDate;
    /**
     * Starts as the id from the arguments and is sent in the circuit and exercise requests. It is
     * overwritten by the id in the overview response, and that id is the one later written into
     * the circuit bundle.
     */
    private int exerciseSessionId = 0;
    /**
     * Exercises of the loaded overview. It stays null until the overview callback runs, so
     * createCircuitFunction needs the overview to have loaded.
     */
    private List<SessionOverViewModel.Exercise> lstExercise = null;
   /**
    * Circuit lookup list, sorted by name with a "Please Select" placeholder (id -1) at index 0.
    * Null means the circuit load failed, and then loadAdapter will not build the adapter.
    */
   private GetCircuitsForSquadModel lstCircuit = null;
   /**
    * Exercise lookup list in the same shape as lstCircuit: sorted, with a placeholder of id -1
    * first.
    */
   private ExerciseRequestModelPersonalise exercisePersonal = null;
    /**
     * Full overview model given to the adapter. The title and duration focus listeners write user
     * edits back into it.
     */
    private SessionOverViewModel lstData = null;

   /**
    * Expected in yyyy-MM-dd form. When empty, the header shows today's date instead.
    */
   private String selectdate = "";
   /**
    * "addsession" and "slist" send back and close actions to the session list. Any other value,
    * including the empty default, goes to the custom program screen or saves first.
    */
   private String origin = "";
    AddEditSessionAdapter addEditSessionAdapter;
    String userName = "";
    /**
     * Set to true before makeJson by imgSave, the toolbar done button and the back key, but not by
     * imgSaveNew. That lets a reader of isRightClicked() tell the two save routes apart.
     */
    private boolean isRightClicked = false;
    private String uTitle = "";
    /**
     * Shared by all three load callbacks and the layout manager. getSessionListFromApi only
     * creates one when none exists, so the chain reuses the dialog opened by the circuit load.
     */
    private ProgressDialog progressDialog = null;
    /**
     * The Bundle returned by getArguments. It is reused, with extra keys added, as the arguments
     * for the circuit and custom program fragments. It stays null when the fragment was opened
     * without arguments.
     */
    private Bundle globalBundleData;
    private ImageView imgSave;
    private ImageView imgSaveNew;
   private LinearLayout llCreateCircuit;
    private LinearLayout llAddCircuit;
    private LinearLayout llAddExercise;
    private LinearLayout llAddCircuitExercise;
    private EditText edtDummy;
    private boolean isPersonalised=false;
    /**
     * Row to scroll to after the adapter is (re)attached. It is set from outside through the
     * setter and only used when it falls inside the exercise list.
     */
    private int scrollToPostion = 0;
    /**
     * Copied from exerciseSessionId when the arguments are read. It is the id sent to the overview
     * request and passed back as "sid" for personalised sessions.
     */
    private int sessionId=0;
    private SharedPreference sharedPreference;
    private boolean isSaved= false;


    public boolean isPersonalised() {
        return isPersonalised;
    }

    public void setPersonalised(boolean personalised) {
        isPersonalised = personalised;
    }

    public String getSelectdate() {
        return selectdate;
    }

    public void setSelectdate(String selectdate) {
        this.selectdate = selectdate;
    }

    /**
     * Returns sessionId, not exerciseSessionId. The two can differ after the overview response
     * replaces exerciseSessionId.
     */
    public int getGetSessionId() {
        return sessionId;
    }

    public void setGetSessionId(int getSessionId) {
        this.sessionId = getSessionId;
    }

    public EditText getEdtSessionTitle() {
        return edtSessionTitle;
    }

    public void setEdtSessionTitle(EditText edtSessionTitle) {
        this.edtSessionTitle = edtSessionTitle;
    }

    public EditText getEdtDuration() {
        return edtDuration;
    }

    public void setEdtDuration(EditText edtDuration) {
        this.edtDuration = edtDuration;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public EditText getEdtDummy() {
        return edtDummy;
    }

    public void setEdtDummy(EditText edtDummy) {
        this.edtDummy = edtDummy;
    }

    public boolean isRightClicked() {
        return isRightClicked;
    }

    public void setRightClicked(boolean rightClicked) {
        isRightClicked = rightClicked;
    }

    public int getScrollToPostion() {
        return scrollToPostion;
    }

    public void setScrollToPostion(int scrollToPostion) {
        this.scrollToPostion = scrollToPostion;
    }

    /**
     * Order matters: initView must run before getDataFromPrevious, which writes to txtDate.
     * getDataFromPrevious must run before the circuit load, because the requests send
     * exerciseSessionId. The sharedPreference field must exist before the overview request reads
     * it.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vi = inflater.inflate(R.layout.fragment_personalizedsession,container,false);
        sharedPreference = new SharedPreference(getActivity());

        initView(vi);
        funToolBar();
       setEdtSessionTitle(edtSessionTitle);
        setEdtDuration(edtDuration);


        getDataFromPrevious();

        getCircuitListFromApi();

        return vi;
    }

    /**
     * Leaves the screen without saving. For list origins a fresh SessionListFragment is loaded.
     * Otherwise the custom program screen receives the incoming argument bundle, so
     * globalBundleData must be non-null here.
     */
    public   void goToPreviousController()
    {
        if(origin.equals("addsession")||origin.equals("slist")) {

            ((MainActivity) getActivity()).loadFragment(new SessionListFragment(), "SessionList", null);



        }
        else {
          AddUpdateCustomProgramFragment  addUpdateCustomProgramFragment=new AddUpdateCustomProgramFragment();
            if(isPersonalised())
            {
                // Only personalised sessions send back their id and the current title text. For
                // the others the bundle is forwarded unchanged.
                globalBundleData.putInt("sid",getGetSessionId());
                globalBundleData.putString("name",getEdtSessionTitle().getText().toString());
            }
          addUpdateCustomProgramFragment.setArguments(globalBundleData);
            ((MainActivity) getActivity()).loadFragment(addUpdateCustomProgramFragment, "AddUpdateCustomProgram", null);

        }
    }

    /**
     * Does nothing when there are no arguments, which leaves globalBundleData null and the date
     * text untouched. Missing keys keep the field defaults: id 0 and empty strings.
     */
    private void getDataFromPrevious() {

        if(getArguments()!=null) {
           globalBundleData =getArguments();
            if(getArguments().containsKey("exerciseSessionId")){
                exerciseSessionId = getArguments().getInt("exerciseSessionId");
            }
            if(getArguments().containsKey("selectdate")) {
                selectdate = getArguments().getString("selectdate");
            }
            if(getArguments().containsKey("origin")) {
                origin = getArguments().getString("origin");
            }
            Log.e("rcvd id",exerciseSessionId+"?");
            // Copies the argument id into sessionId here because the overview request reads
            // sessionId, while exerciseSessionId may be replaced later.
            setGetSessionId(exerciseSessionId);

            // Display pattern for the header date: short weekday, comma, day, short month name,
            // full year, for example "Mon,05 Mar …".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE,dd MMM yyyy");
            if(!selectdate.equals("")) {

                SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd");
                Date dateObjGet = null;
                try {
                    dateObjGet = simpleDateFormatGet.parse(selectdate);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                txtDate.setText(simpleDateFormat.format(dateObjGet));
            }
            else{

                txtDate.setText(simpleDateFormat.format(new Date()));
            }
        }
    }


    private  void initView(View vi)
    {
        recyclerPersonalize = (RecyclerView) vi.findViewById(R.id.recyclerPersonalize);
        edtDummy  = (EditText)vi.findViewById(R.id.edtDummy);
        edtSessionTitle = (EditText) vi.findViewById(R.id.edtSessionTitle);
        txtDate = (TextView) vi.findViewById(R.id.txtDate);
        edtDuration = (EditText) vi.findViewById(R.id.edtDuration);

        llCreateCircuit = (LinearLayout) vi.findViewById(R.id.llCreateCircuit);
        llAddCircuit = (LinearLayout) vi.findViewById(R.id.llAddCircuit);
        llAddExercise = (LinearLayout) vi.findViewById(R.id.llAddExercise);
        imgSave = (ImageView) vi.findViewById(R.id.imgSave);
        imgSaveNew = (ImageView) vi.findViewById(R.id.imgSaveNew);
        llAddCircuitExercise = (LinearLayout)vi.findViewById(R.id.llAddCircuitExercise);




      // Anonymous LinearLayoutManager whose onLayoutChildren also ends the loading dialog. On the
      // success path, this is the place where the dialog is dismissed.
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                // The condition below holds whenever any row is visible. An empty layout reports
                // NO_POSITION, so the dialog stays until some other path dismisses it.
                int firstVisibleItemPosition = findFirstVisibleItemPosition();

                // the list has been laid out, so the loading dialog can go
                if(firstVisibleItemPosition==0||firstVisibleItemPosition!=RecyclerView.NO_POSITION) {

                    Log.e("done test","123");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

            }

        };

        imgSaveNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // The adapter only exists after all three loads succeed, so a tap before then does
                // nothing.
                if(addEditSessionAdapter != null){

                    addEditSessionAdapter.makeJson();

                }
            }
        });

        recyclerPersonalize.setLayoutManager(layoutManager);

        recyclerPersonalize.setNestedScrollingEnabled(false);

        imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Like imgSaveNew, this does nothing until the adapter has been built.
                if(addEditSessionAdapter != null) {
                    setRightClicked(true);
                    addEditSessionAdapter.makeJson();
                }


            }
        });


        // Both add buttons call the adapter directly to create the first row, then hide the
        // empty-state panel that holds them.
        llAddCircuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addEditSessionAdapter.addCircuitIfEmpty();
                llAddCircuitExercise.setVisibility(View.GONE);
            }
        });

        llAddExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addEditSessionAdapter.addExerciseIfEmpty();
                llAddCircuitExercise.setVisibility(View.GONE);
            }
        });

        llCreateCircuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                createCircuitFunction();
            }
        });



       // Copies the title into the model only when the field loses focus and after the overview
       // has loaded. Text typed before the load is not copied.
       edtSessionTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
           @Override
           public void onFocusChange(View v, boolean hasFocus) {
              if(!hasFocus && lstData != null){

                  lstData.getObj().setSessionTitle(edtSessionTitle.getText().toString());
              }
           }
       });

        // On focus loss the typed text is parsed as the new duration. Any exception, such as a
        // non-numeric or empty entry or a model that is not loaded yet, is swallowed, so the model
        // keeps its previous duration.
        edtDuration.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){

                    try{
                        lstData.getObj().setDuration(Integer.parseInt(edtDuration.getText().toString()));
                    }
                    catch (Exception e) {

                    }
                }
            }
        });

    }

    /**
     * Opens the circuit editor in add mode. Using -1 for both the sequence number and the circuit
     * id marks a new circuit. It needs both the loaded overview and a non-null argument bundle.
     */
    public void createCircuitFunction() {


        globalBundleData.putString("mode", "add");
        globalBundleData.putInt("sequenceno", -1);
        // Uses the session id from the loaded overview rather than the one from the arguments.
        globalBundleData.putInt("exerciseSessionId", lstData.getObj().getExerciseSessionId());
        globalBundleData.putInt("cId", -1);

        Log.e("sent", lstExercise.size() + "?");

        AddEditCircuitFragment addEditCircuitFragment = new AddEditCircuitFragment();
        addEditCircuitFragment.setArguments(globalBundleData);
        ((MainActivity) getActivity()).loadFragment(addEditCircuitFragment, "AddEditCircuit", null);
    }

    /**
     * Last load in the chain, called from both outcomes of the exercise load. It fills the title,
     * duration and empty-state panel and then calls loadAdapter.
     */
    public void getSessionListFromApi()
    {

         if (progressDialog == null)
             progressDialog =  ProgressDialog.show(getActivity(), "", "Please wait...");

        HashMap<String, Object> queryHm = new HashMap<>();
        queryHm.put("userId", sharedPreference.read("ABBBCOnlineUserId", ""));
        queryHm.put("ExerciseSessionId", getGetSessionId());
        // Always asks for the non-personalised form of the overview.
        queryHm.put("personalisedOne", false);

        SessionServiceImpl serviceSessionMain = new SessionServiceImpl(getActivity());
        Call<SessionOverViewModel> sessionCall = serviceSessionMain.getSessionOverView(queryHm);
        sessionCall.enqueue(new Callback<SessionOverViewModel>() {
            @Override
            public void onResponse(Call<SessionOverViewModel> call, Response<SessionOverViewModel> response) {

                // Reset before the body checks, so a response with no body leaves an empty list
                // rather than the previous one.
                lstExercise = new ArrayList<>();

                if(response.body() != null) {
                    if (response.body().getObj() != null) {


                        userName = new SharedPreference(getActivity()).<String>read("FIRST_NAME", "");

                        // Non-personalised sessions get the stored first name as a prefix. For
                        // example, name "A" and title "Legs" show "A - Legs". Personalised
                        // sessions show the title as returned.
                        if(!response.body().getObj().getIsPersonalised()) {
                            uTitle = userName + " - " + response.body().getObj().getSessionTitle();
                            edtSessionTitle.setText(uTitle);
                        }
                        else {

                            uTitle = response.body().getObj().getSessionTitle();

                            edtSessionTitle.setText(response.body().getObj().getSessionTitle());
                        }
                            edtDuration.setText(""+response.body().getObj().getDuration());

                        lstData = response.body();

                        lstExercise = response.body().getObj().getExercises();
                       // Replaces the argument id, so later circuit creation uses the server's id
                       // for this session.
                       exerciseSessionId = response.body().getObj().getExerciseSessionId();

                        Log.e("print ex size-->",lstExercise.size()+"?");




                        Log.e("print success-->","45?");

                        // With no exercises the add circuit/exercise panel is shown so the user
                        // can create the first row.
                        if (lstExercise.size() == 0) {
                            llAddCircuitExercise.setVisibility(View.VISIBLE);
                        } else {
                            llAddCircuitExercise.setVisibility(View.GONE);
                        }


                        loadAdapter(lstExercise);




                    }
                    else
                    {
                        // The progress dialog is dismissed directly on this path. On success it is
                        // dismissed by the layout manager once the list is laid out.
                        progressDialog.dismiss();
                        new Util().showDialog(getActivity(),"Alert","An error occured",false);


                    }
                }
                else
                {
                    // A response with no body shows no message. The dialog is simply closed.
                    progressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<SessionOverViewModel> call, Throwable t) {
                t.printStackTrace();
                Log.e("print fail-->","12?");

              // A network failure only logs and closes the dialog. The adapter is not built, so
              // the save buttons stay inert.
              progressDialog.dismiss();


            }
        });
    }


    /**
     * Entry point of the load chain. Without a connection only a toast is shown: no dialog is
     * opened and no later load runs.
     */
    public void getCircuitListFromApi(){

        if(Connection.checkConnection(getActivity())) {
            // Opens the dialog that the rest of the chain shares. getSessionListFromApi later sees
            // it as non-null and does not open a second one.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<String, Object>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("ExerciseSessionId", exerciseSessionId);


            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<GetCircuitsForSquadModel> serverCall = sessionService.getCircuitsForSquadModel(hashReq);
            serverCall.enqueue(new Callback<GetCircuitsForSquadModel>() {
                @Override
                public void onResponse(Call<GetCircuitsForSquadModel> call, Response<GetCircuitsForSquadModel> response) {

                    Log.e("success", "su");
                    if (response.body() != null) {

                        // lstCircuit and response.body() are the same object, so the sort below
                        // reorders lstCircuit's list in place.
                        lstCircuit = response.body();

                        // Sorts by the upper-cased names, so case does not affect the order. For
                        // example, "b" and "A" become "A", "b".
                        Collections.sort(response.body().getCircuitResponses(), new Comparator<GetCircuitsForSquadModel.CircuitResponse>() {
                            public int compare(GetCircuitsForSquadModel.CircuitResponse obj1, GetCircuitsForSquadModel.CircuitResponse obj2) {
                                // ## Ascending order
                                return obj1.getCircuitName().toUpperCase().compareTo(obj2.getCircuitName().toUpperCase()); // To compare string values
                            }
                        });

                        GetCircuitsForSquadModel cobj = new GetCircuitsForSquadModel();
                        GetCircuitsForSquadModel.CircuitResponse dummyModel = cobj.new CircuitResponse();
                        dummyModel.setCircuitId(-1);

                        dummyModel.setCircuitName("Please Select");
                        // The placeholder is inserted after sorting so it stays at index 0
                        // regardless of its name.
                        lstCircuit.getCircuitResponses().add(0, dummyModel);

                        // Starts the next load only after the circuit list is ready, so both
                        // lookup lists exist before the adapter is built.
                        getExerciseListFromApi();


                    }
                    else if (progressDialog != null) {
                        // A response with no body ends the chain here, so the exercise and
                        // overview loads never run.
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetCircuitsForSquadModel> call, Throwable t) {
                    Log.e("error", "er");
                    // On failure the chain still goes on to the exercise load, but lstCircuit
                    // stays null. loadAdapter then skips building the adapter and dismisses the
                    // dialog.
                    getExerciseListFromApi();
                }
            });
        }
        else
        {
            Util.showToast(getActivity(),Util.networkMsg);
        }
    }

    /**
     * Second load in the chain. A response with no body ends the chain here, so the overview is
     * never fetched and the progress dialog is dismissed.
     */
    private void getExerciseListFromApi() {

        // Without a connection the chain stops here: the dialog opened by the circuit load is
        // closed and a toast is shown.
        if(Connection.checkConnection(getActivity())) {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<String, Object>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("ExerciseSessionId", exerciseSessionId);


            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<ExerciseRequestModelPersonalise> serverCall = sessionService.getExerciseFromList(hashReq);
            serverCall.enqueue(new Callback<ExerciseRequestModelPersonalise>() {
                @Override
                public void onResponse(Call<ExerciseRequestModelPersonalise> call, Response<ExerciseRequestModelPersonalise> response) {

                    Log.e("success", "su");
                    if (response.body() != null) {



                        // The placeholder is built before the sort but only added after it, so it
                        // ends up first and outside the sort.
                        ExerciseRequestModelPersonalise eObj = new ExerciseRequestModelPersonalise();
                        ExerciseRequestModelPersonalise.ExercisePersonal dummyModel = eObj.new ExercisePersonal();


                        dummyModel.setExerciseName("Please Select");
                        dummyModel.setExerciseId(-1);

                        exercisePersonal = response.body();

                        // Same ordering rule as the circuit list: ascending by upper-cased
                        // exercise name.
                        Collections.sort(response.body().getExercises(), new Comparator<ExerciseRequestModelPersonalise.ExercisePersonal>() {
                            public int compare(ExerciseRequestModelPersonalise.ExercisePersonal obj1, ExerciseRequestModelPersonalise.ExercisePersonal obj2) {
                                // ## Ascending order
                                return obj1.getExerciseName().toUpperCase().compareTo(obj2.getExerciseName().toUpperCase()); // To compare string values
                            }
                        });

                        exercisePersonal.getExercises().add(0,dummyModel);


                        // Starts the overview load only after both lookup lists have been stored,
                        // so loadAdapter can check both.
                        getSessionListFromApi();

                    }
                    else if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ExerciseRequestModelPersonalise> call, Throwable t) {
                    Log.e("error", "er");
                    // On failure the chain still goes on to the overview, but exercisePersonal
                    // stays null, and loadAdapter then does not build the adapter.
                    getSessionListFromApi();
                }
            });
        }
        else
        {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Util.showToast(getActivity(),Util.networkMsg);
        }
    }


    /**
     * The rows come from lstData rather than from the parameter. Call this only after lstData has
     * been set by the overview callback.
     */
    private  void loadAdapter(List<SessionOverViewModel.Exercise> lstExercise)
    {

        if(addEditSessionAdapter ==null) {
            // On the first call both lookup lists must be present. If either load failed, the
            // dialog is closed and the list is left without an adapter.
            if (lstCircuit == null || exercisePersonal == null) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                return;
            }
            addEditSessionAdapter = new AddEditSessionAdapter(getActivity(), lstData, lstCircuit.getCircuitResponses(), exercisePersonal.getExercises(), this,globalBundleData);
        }
        else
        {
            // When called again after the adapter exists, the existing adapter gets the overview's
            // current exercises and is redrawn, and the lookup lists are kept as they are.
            addEditSessionAdapter.setLstData(lstData.getObj().getExercises());
            addEditSessionAdapter.notifyDataSetChanged();
        }

        recyclerPersonalize.setAdapter(addEditSessionAdapter);

        // Scrolls only when the stored position is a valid row. For example, with 3 exercises
        // position 2 scrolls, while 3 or -1 are ignored.
        if(getScrollToPostion()>=0&&getScrollToPostion()<lstData.getObj().getExercises().size())
        {

            recyclerPersonalize.scrollToPosition(getScrollToPostion());

           }

    }

    /**
     * The key listener is set again on each resume and replaces the previous one. The view must be
     * focusable and focused to receive key events.
     */
    @Override
    public void onResume() {
        super.onResume();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {

                    // For list origins, back leaves at once without saving, the same as
                    // goToPreviousController.
                    if (origin.equals("addsession") || origin.equals("slist")) {
                        ((MainActivity) getActivity()).loadFragment(new SessionListFragment(), "SessionList", null);

                    } else {

                        // For other origins, back triggers a save through the adapter instead of
                        // navigating. Before the adapter is built, back does nothing.
                        if (addEditSessionAdapter != null) {
                            setRightClicked(true);
                            addEditSessionAdapter.makeJson();
                        }

                    }
                    // Only the release of the back key is consumed. Every other key event,
                    // including the back key press, returns false and passes on.
                    return true;
                }
                else
                {
                    return false;
                }
            }
        } );
    }


    /**
     * Sets up the activity's shared toolbar for this screen. Views from earlier screens are hidden
     * and imgFilter is restyled as the done button.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);


        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);

        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.VISIBLE);
        // imgFilter acts as the done button here. Its click handler below saves through the
        // adapter.
        imgFilter.setBackgroundResource(R.drawable.ic_round_done_button);
        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        // imgCircleBack ends up visible whichever subscription flags are stored.
        if(new SharedPreference(getActivity()).<String>read("IsNonSubscribeUser","").equals("true"))
        {
            if(new SharedPreference(getActivity()).<String>read("SEVENDAY_TRIAL_START","").equals("TRUE") && Util.isSevenDayOver(getActivity())){
                imgCircleBack.setVisibility(View.VISIBLE);
            }
            else if(new SharedPreference(getActivity()).<String>read("SEVENDAY_TRIAL_START","").equals("TRUE") && !Util.isSevenDayOver(getActivity())){
                imgCircleBack.setVisibility(View.VISIBLE);
            }
            else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }else if( new SharedPreference(getActivity()).<String>read("SQUADLITE", "").equals("TRUE")){
            imgCircleBack.setVisibility(View.VISIBLE);
        }else {
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        // Sets a white toolbar background for this screen.
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (addEditSessionAdapter != null) {
                    setRightClicked(true);
                    addEditSessionAdapter.makeJson();
                }




            }
        });
        // The logo shows the promotional dialogs first and then navigates home. It opens the
        // checklist screen instead when compChk is stored as "false".
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ((MainActivity) getActivity()).showPromotionalDialogs();


                if (new SharedPreference(getActivity()).<String>read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });

        // imgRightBack is hidden above, but this handler still follows the same origin rule as the
        // back key: list origins return to the session list, others save.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(origin.equals("addsession")||origin.equals("slist")){

                    ((MainActivity) getActivity()).loadFragment(new SessionListFragment(), "SessionList", null);

                }
                else {

                    setRightClicked(true);
                    addEditSessionAdapter.makeJson();
                }

            }
        });






    }



}
