/*
 * Walks the user through a plan setup screen for choosing weekly workout sessions and fat burning
 * walks, then saves the choice to the server and moves on. onCreateView builds the two option
 * groups and starts a chain of calls: checkStepUpNumber stores the server's setup step, then
 * getCurrentProgram fetches the current plan and fills the list. Next, the toolbar buttons and the
 * back key lead to page four, page six, settings or home. Saving runs createUserExercisePlan and
 * then, for early setup steps, updateProgramSetupStep. All of these share progressDialog, the
 * stored counts and SharedPreference flags.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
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
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.CustomPageFiveAdapter;
import com.calvedex.squad.model.CustomProgramPageTwoModel;
import com.calvedex.squad.model.DemoCustomModel;
import com.calvedex.squad.model.response.GetSquadExercisePlanModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomProgramPageFiveFragment extends Fragment{


    /**
     * Root view inflated in onCreateView; it also serves as the target of the back-key listener
     * set in onResume.
     */
    private View view;

    ImageView imgPrevious,imgNext;

    private RelativeLayout rlRoot;

    /**
     * Arguments given to this fragment, kept so they can be passed on to the previous and next
     * setup pages.
     */
    Bundle globalBundle;

    /**
     * Blocking dialog shown while requests run; each network callback dismisses it when it is
     * non-null. It stays null when the global dialog from MainActivity is used instead.
     */
    private Dialog progressDialog;

    /**
     * The two option groups, weekly sessions and fat burning walks, in that order, as shown by the
     * list.
     */
    ArrayList<DemoCustomModel> arrCustomFive;

    RecyclerView recyclerWeeklySessions;

    RelativeLayout rlBackToExercise;

    SessionServiceImpl sessionService;

    SharedPreference sharedPreference;

    /**
     * Plan returned by getCurrentProgram; it stays null until that request succeeds, and
     * createUserExercisePlan then falls back to the page-three rating.
     */
    GetSquadExercisePlanModel getSquadExercisePlanModel;

    /**
     * Counts sent by createUserExercisePlan. They are public through the setters below, and this
     * fragment is passed to CustomPageFiveAdapter.
     */
    Integer SessionCount,FBWCount;

    private FinisherServiceImpl finisherService;

    /**
     * Setup step reported by the server, or -1 until checkStepUpNumber succeeds. Only the value 0
     * makes createUserExercisePlan skip the step update.
     */
    Integer EXERCISE_STEP_NUMBER= -1;

    public Integer getSessionCount() {
        return SessionCount;
    }

    public void setSessionCount(Integer sessionCount) {
        SessionCount = sessionCount;
    }

    public Integer getFBWCount() {
        return FBWCount;
    }

    public void setFBWCount(Integer FBWCount) {
        this.FBWCount = FBWCount;
    }

    @Override
    public void onPause() {
        // Hides the activity's horizontal tab strip whenever this page pauses, matching what
        // onCreateView does on entry.
        super.onPause();
        HorizontalScrollView horTab;
        Log.e("on pause hit","123");
        horTab= getActivity().findViewById(R.id.horTab);
        horTab.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is given, so the caller returns the view itself and the fragment system
        // attaches it.
        view= inflater.inflate(R.layout.fragment_customprogrampagefive,null);
        HorizontalScrollView horTab;

        // The tab strip belongs to the activity, not to this layout, so it is looked up through
        // getActivity().
        horTab= getActivity().findViewById(R.id.horTab);
        horTab.setVisibility(View.GONE);

        //SET TOOLBAR
        funToolBar();

         //CLEAR PREVIOUS CACHE
        clearPreviousCacheFragment();

        rlRoot = view.findViewById(R.id.rlRoot);
        rlBackToExercise = view.findViewById(R.id.rlBackToExercise);

        sharedPreference = new SharedPreference(getActivity());
        // An empty skipE hides the whole page. In that case getCurrentProgram later saves default
        // counts and moves on without user input.
        if(sharedPreference.read("skipE","").equals("")){
            rlRoot.setVisibility(View.GONE);
            rlBackToExercise.setVisibility(View.GONE);
        }
        arrCustomFive = new ArrayList<>();

        //initialize
        recyclerWeeklySessions = view.findViewById(R.id.recyclerWeeklySessions);
        recyclerWeeklySessions.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        sessionService= new SessionServiceImpl(getActivity());
        finisherService= new FinisherServiceImpl(getActivity());

        sharedPreference= new SharedPreference(getActivity());

        // bind ids
        imgPrevious= view.findViewById(R.id.imgPrevious);
        imgNext = view.findViewById(R.id.imgNext);

        // Both selection flags are cleared on every entry, so Next needs a fresh choice of a
        // session count and a walk count each time the page opens.
        sharedPreference.clear("CUSTOMFIVECLICK");
        sharedPreference.clear("CUSTOMFIVECLICKFBW");

        //VALUES FOR WEEKLY SESSIONS
        //fill data
        DemoCustomModel demoCustomFive=new DemoCustomModel();
        // First group: weekly sessions, with values 2 to 6 and labels that match.
        demoCustomFive.setCustomName("Weekly Sessions");
        ArrayList<CustomProgramPageTwoModel> arrCustomStr=new ArrayList<>();

        CustomProgramPageTwoModel customModelFive=new CustomProgramPageTwoModel();
        customModelFive.setName("2 Session/Week");
        customModelFive.setValue(2);
        arrCustomStr.add(customModelFive);

        CustomProgramPageTwoModel customModelFive1=new CustomProgramPageTwoModel();
        customModelFive1.setName("3 Session/Week");
        customModelFive1.setValue(3);
        arrCustomStr.add(customModelFive1);

        CustomProgramPageTwoModel customModelFive2=new CustomProgramPageTwoModel();
        customModelFive2.setName("4 Session/Week");
        customModelFive2.setValue(4);
        arrCustomStr.add(customModelFive2);

        CustomProgramPageTwoModel customModelFive3=new CustomProgramPageTwoModel();
        customModelFive3.setName("5 Session/Week");
        customModelFive3.setValue(5);
        arrCustomStr.add(customModelFive3);

        CustomProgramPageTwoModel customModelFive4=new CustomProgramPageTwoModel();
        customModelFive4.setName("6 Session/Week");
        customModelFive4.setValue(6);
        arrCustomStr.add(customModelFive4);

        demoCustomFive.setArrCustom(arrCustomStr);
        //VALUES FOR WEEKLY SESSIONS

        //VALUES FOR FAT BURNING WALKS
        DemoCustomModel demoCustomFBW= new DemoCustomModel();
        // Second group: fat burning walks per week, with values 1 to 6.
        demoCustomFBW.setCustomName("Fat Burning Walks");

        ArrayList<CustomProgramPageTwoModel> arrCustomFBW=new ArrayList<>();
        //FAT BURNING WALKS
        CustomProgramPageTwoModel customModelFBW=new CustomProgramPageTwoModel();
        customModelFBW.setName("1 FBW/Week");
        customModelFBW.setValue(1);
        arrCustomFBW.add(customModelFBW);
        //FAT BURNING WALKS

        //FAT BURNING WALKS
        CustomProgramPageTwoModel customModelFBW1=new CustomProgramPageTwoModel();
        customModelFBW1.setName("2 FBW/Week");
        customModelFBW1.setValue(2);
        arrCustomFBW.add(customModelFBW1);
        //FAT BURNING WALKS

        //FAT BURNING WALKS
        CustomProgramPageTwoModel customModelFBW2=new CustomProgramPageTwoModel();
        customModelFBW2.setName("3 FBW/Week");
        customModelFBW2.setValue(3);
        arrCustomFBW.add(customModelFBW2);
        //FAT BURNING WALKS

        // FAT BURNING WALKS
        CustomProgramPageTwoModel customModelFBW3=new CustomProgramPageTwoModel();
        customModelFBW3.setName("4 FBW/Week");
        customModelFBW3.setValue(4);
        arrCustomFBW.add(customModelFBW3);
        //FAT BURNING WALKS

        // FAT BURNING WALKS
        CustomProgramPageTwoModel customModelFBW4=new CustomProgramPageTwoModel();
        customModelFBW4.setName("5 FBW/Week");
        customModelFBW4.setValue(5);
        arrCustomFBW.add(customModelFBW4);
        //FAT BURNING WALKS

        // FAT BURNING WALKS
        CustomProgramPageTwoModel customModelFBW5=new CustomProgramPageTwoModel();
        customModelFBW5.setName("6 FBW/Week");
        customModelFBW5.setValue(6);
        arrCustomFBW.add(customModelFBW5);
        //FAT BURNING WALKS

        demoCustomFBW.setArrCustom(arrCustomFBW);
        //VALUES FOR FAT BURNING WALKS

        //add to final array
        arrCustomFive.add(demoCustomFive);
        // Order matters: the sessions group comes first and becomes item index 0 in loadAdapter.
        arrCustomFive.add(demoCustomFBW);

        ((MainActivity)getActivity()).setBoolExerciseNutritionSettings(true);

        // A local SharedPreference hides the field from here to the end of the method. Both read
        // the same stored keys.
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        // With skipE set, this fragment owns a visible progress dialog until the chained requests
        // finish. Otherwise MainActivity shows its own global dialog.
        if(!sharedPreference.read("skipE","").equals("")){
            progressDialog= ProgressDialog.show(getActivity(),"","Please wait...");
        }else{
          ((MainActivity)getActivity()).setProgressDialogGlobal();
       }
        // Starts the request chain. Success leads to getCurrentProgram, which loads the list, so
        // the list stays empty if this step fails.
        checkStepUpNumber();

        if(getArguments() != null) {

            globalBundle=getArguments();

            if(getArguments().containsKey("stepNo")){
                if(sharedPreference.read("IsNonSubscribeUser","").equals("true")){
                    rlBackToExercise.setVisibility(View.VISIBLE);
                }else{
                    rlBackToExercise.setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs after the stepNo check, so this stored flag alone decides whether the
        // back-to-settings row ends up visible.
        if(sharedPreference.read("EXERCISE_SETTINGS_FINISH","").equals("TRUE")){
            rlBackToExercise.setVisibility(View.VISIBLE);
        }else{
            rlBackToExercise.setVisibility(View.GONE);
        }

        //CLICK LISTENER
        rlBackToExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).loadFragment(new ExerciseSettingFragmentMain(),"ExerciseSettingFragmentMain",null);
            }
        });

        //CLICK LISTENER
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MainActivity)getActivity()).loadFragment(new CustomProgramPageFourFragment(),"CustomProgramPageFour",globalBundle);
            }
        });

        //CLICK LISTENER
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sharedPreference.read("CUSTOMFIVECLICK","").equals("TRUE") && sharedPreference.read("CUSTOMFIVECLICKFBW","").equals("TRUE") ){

                    //ENABLE PROGRESS DIALOG
                    progressDialog = ProgressDialog.show(getActivity(),"","Please wait...");
                    // A selectedValue of 0 is passed but not read by createUserExercisePlan; the
                    // counts come from the fields and the plan model.
                    createUserExercisePlan(getSquadExercisePlanModel,0);

                } else{
                    Toast.makeText(getActivity(),"Please select an option",Toast.LENGTH_SHORT).show();
                 }
            }
        });

        return view;
    }

    /**
     * Asks the server which setup step the user has reached. Its success is the only path to
     * getCurrentProgram.
     */
    private void checkStepUpNumber() {

        HashMap<String,Object> reqHash = new HashMap<>();
        // UserID and UserSessionID must be stored as integer strings; an empty value makes
        // Integer.parseInt throw NumberFormatException before any request is sent.
        reqHash.put("UserID",Integer.parseInt(sharedPreference.read("UserID","")));
        reqHash.put("Key", Util.KEY);
        reqHash.put("UserSessionID",Integer.parseInt(sharedPreference.read("UserSessionID","")));
        Call<JsonObject> jsonObjectCall = finisherService.checkStepNumberForSetup(reqHash);
        jsonObjectCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The body must hold a boolean SuccessFlag; a missing flag or a null body means
                // the chain stops here with the dialog dismissed.
                if(response.body() != null && response.body().get("SuccessFlag").getAsBoolean()){
                    EXERCISE_STEP_NUMBER = response.body().get("StepNumber").getAsInt();
                    getCurrentProgram();
                }else{
                    if(progressDialog != null)
                        progressDialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(progressDialog != null)
                    progressDialog.dismiss();
            }
        });
    }

    //LOAD ADAPTER
    private void loadAdapter(List<DemoCustomModel> lstCustoms, String responseJsonString) {

        // Builds a flat list for the recycler. Each option group gives one HEADER item followed by
        // one CHILD item, both tagged with the group index as a string.
        List<CustomPageFiveAdapter.Item> data = new ArrayList();
        for(int index = 0; index < 1; index++) {
            Log.e("print szz",lstCustoms.size()+"?");
        }
        for(int index = 0; index< lstCustoms.size(); index++) {
            // With the two groups from onCreateView this yields four items: HEADER "0", CHILD "0",
            // HEADER "1", CHILD "1". Every item carries the same plan JSON.
            data.add(new CustomPageFiveAdapter.Item(CustomPageFiveAdapter.HEADER, ""+index,lstCustoms.get(index),responseJsonString));
            data.add(new CustomPageFiveAdapter.Item(CustomPageFiveAdapter.CHILD, ""+index,lstCustoms.get(index),responseJsonString));
            Log.e("print index",index+"?");
        }

        Log.e("adapter size",data.size()+"?");

        // The adapter also receives the raw group list and this fragment.
        if(data != null)
            recyclerWeeklySessions.setAdapter(new CustomPageFiveAdapter(data,getActivity(),lstCustoms,this));

    }

    /**
     * Loads the user's current exercise plan, records its counts and fills the list. When skipE is
     * empty it saves default counts straight away.
     */
    private void getCurrentProgram() {

        // With no connection, the dialog is dismissed and a network message is shown instead of
        // making the request.
        if(Connection.checkConnection(getActivity())){

            // The plan is looked up by the stored online user id appended to the path. An empty id
            // leaves the path ending at the slash.
            String url = Util.ABBBC_BASE_URL+"api/values/GetSquadExercisePlan/"+sharedPreference.read("ABBBCOnlineUserId","");
            Call<GetSquadExercisePlanModel> planModelCall = sessionService.getSquadExercisePlan(url);
            planModelCall.enqueue(new Callback<GetSquadExercisePlanModel>() {
                @Override
                public void onResponse(Call<GetSquadExercisePlanModel> call, Response<GetSquadExercisePlanModel> response) {
                    // Dismissed first, so the dialog closes whether or not the body reports
                    // success.
                    if(progressDialog != null)
                        progressDialog.dismiss();
                    if(response.body() != null && response.body().getSuccess()){
                        if(response.body() != null && response.body().getSuccess()){
                            getSquadExercisePlanModel=response.body();
                            // Each count is copied only when the server sent it. Otherwise the
                            // field keeps any earlier value, which may still be null.
                            if(response.body().getObj() != null && response.body().getObj().getFBWCount() != null){
                                setFBWCount(response.body().getObj().getFBWCount());
                            }
                            if(response.body().getObj() != null && response.body().getObj().getSessionCount() != null){
                                setSessionCount(response.body().getObj().getSessionCount());
                            }
                        }

                        Gson gson= new Gson();
                        // The whole response is turned into a JSON string so every adapter item
                        // can read the plan.
                        String responseJson = gson.toJson(response.body());
                        loadAdapter(arrCustomFive,responseJson);

                        SharedPreference sharedPreference = new SharedPreference(getActivity());
                        // A non-empty skipE means the user is on the visible page, and saving
                        // waits for the Next button.
                        if (!sharedPreference.read("skipE", "").equals("")) {
                          //DO NOTHING
                        } else {
                            //DEFAULT SESSION AND FBW COUNT WHEN skipE IS NOT SET
                            setFBWCount(5);
                            setSessionCount(4);
                            createUserExercisePlan(getSquadExercisePlanModel,0);

                        }
                    }
                }
                @Override
                public void onFailure(Call<GetSquadExercisePlanModel> call, Throwable t) {
                    if(progressDialog != null)
                        progressDialog.dismiss();

                }
            });
        }else{
            if(progressDialog != null)
                progressDialog.dismiss();
            Util.showToast(getActivity(),Util.networkMsg);
        }

    }

    /**
     * Saves the chosen plan, then goes to page six, either directly or after recording setup step
     * 6. If no page-three rating is stored, it returns the user to page three instead.
     */
    private void createUserExercisePlan(GetSquadExercisePlanModel getSquadExercisePlanModel, int selectedValue) {

        // The page-three rating is needed because it becomes FitnessRatingId when no plan exists
        // yet.
        if(!sharedPreference.read("CUSTOMPAGETHREESELECTEDVALUE","").equals("")){

            if(Connection.checkConnection(getActivity())){

                HashMap<String,Object> hashMap = new HashMap<>();
                // ABBBCOnlineUserId must be an integer string, or Integer.parseInt throws before
                // the request is built.
                hashMap.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId","")));

                // With an existing plan, its id, session count and rating are sent. Otherwise
                // those ids are null and the rating comes from page three.
                if(getSquadExercisePlanModel != null && getSquadExercisePlanModel.getObj() != null){
                    hashMap.put("SquadExercisePlanId",getSquadExercisePlanModel.getObj().getSquadExercisePlanId());
                    hashMap.put("SessionCount",getSquadExercisePlanModel.getObj().getSessionCount());
                    hashMap.put("FitnessRatingId",getSquadExercisePlanModel.getObj().getFitnessRatingId());
                }else{
                    hashMap.put("SquadExercisePlanId", null);
                    hashMap.put("SessionCount", null);
                    hashMap.put("FitnessRatingId", Integer.parseInt(sharedPreference.read("CUSTOMPAGETHREESELECTEDVALUE","")));
                }
                // getSessionCount() must be non-null here, since subtracting unboxes it. A count
                // of 2 gives ExercisePlanId 1, and a count of 6 gives 5.
                hashMap.put("ExercisePlanId", getSessionCount()-1);
                hashMap.put("FBWCount",getFBWCount());

                Call<JsonObject> squadProgramCall = sessionService.createSquadExercisePlan(hashMap);
                squadProgramCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // A null body or a false Success flag falls to the retry toast below.
                        if(response.body() != null && response.body().get("Success").getAsBoolean()){

                            // CUSTOMSETTINGSSTEPNUMBER must parse as an integer. A stored 3 enters
                            // this branch; a stored 6 goes straight to page six.
                            if (Integer.parseInt(sharedPreference.read("CUSTOMSETTINGSSTEPNUMBER","")) <= 5){
                                // EXERCISE_STEP_NUMBER is -1 if the step check never succeeded,
                                // which also takes the update path. Only 0 skips it.
                                if(EXERCISE_STEP_NUMBER != 0)
                                    updateProgramSetupStep(6,"NEXT");
                                else{
                                    if(progressDialog != null)
                                        progressDialog.dismiss();

                                    ((MainActivity)getActivity()).loadFragment(new CustomProgramPageSixFragment(),"CustomProgramPageSix",globalBundle);

                                }

                            }else {
                                if(progressDialog != null)
                                    progressDialog.dismiss();
                                ((MainActivity)getActivity()).loadFragment(new CustomProgramPageSixFragment(),"CustomProgramPageSix",globalBundle);

                            }
                        }else {
                            if(progressDialog != null)
                                progressDialog.dismiss();

                            // On an unsuccessful create response a message is shown, and the user
                            // can tap Next again to submit.
                            Toast.makeText(getActivity(),"Please try again",Toast.LENGTH_SHORT).show();

                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // On a network failure only the dialog closes; no message is shown and the
                        // page stays put.
                        if(progressDialog != null)
                            progressDialog.dismiss();
                    }
                });

            }else{
                if(progressDialog != null)
                    progressDialog.dismiss();
                Util.showToast(getActivity(),Util.networkMsg);
            }
        }else{
            if(progressDialog != null)
                progressDialog.dismiss();
            ((MainActivity)getActivity()).loadFragment(new CustomProgramPageThreeFragment(),"CustomProgramPageThree",globalBundle);
        }

    }

    /**
     * Records the given setup step on the server. On success, state "NEXT" opens page six and any
     * other state opens page four.
     */
    private void updateProgramSetupStep(final int stepNumber, final String state) {

        if(Connection.checkConnection(getActivity())){

            HashMap<String,Object> requestHash = new HashMap<>();
            // These ids are sent as the stored strings, unlike checkStepUpNumber, which converts
            // them to integers.
            requestHash.put("UserId",sharedPreference.read("UserID",""));
            requestHash.put("Key", Util.KEY);
            requestHash.put("UserSessionID",sharedPreference.read("UserSessionID",""));
            requestHash.put("StepNumber",stepNumber);

            Call<JsonObject> jsonObjectCall = finisherService.updatedUserProgramSetupStep(requestHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if(progressDialog != null)
                        progressDialog.dismiss();
                    // No navigation happens on an unsuccessful body, so the user stays on this
                    // page with the dialog closed.
                    if(response.body() != null && response.body().get("Success").getAsBoolean()){
                        if(state.equals("NEXT")){
                          ((MainActivity)getActivity()).loadFragment(new CustomProgramPageSixFragment(),"CustomProgramPageSix",globalBundle);
                        }else{
                          ((MainActivity)getActivity()).loadFragment(new CustomProgramPageFourFragment(),"CustomProgramPageFour",globalBundle);
                        }
                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if(progressDialog != null)
                        progressDialog.dismiss();
                }
            });
        }else{
            if(progressDialog != null)
                progressDialog.dismiss();
            Util.showToast(getActivity(),Util.networkMsg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and hold focus, or the key listener below never receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one press triggers one navigation. Returning
                // true consumes the event so the activity's own back handling does not also run.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {

                    // The flag set in onCreateView makes back open the settings dialog instead of
                    // navigating, for as long as MainActivity keeps it true.
                    if(((MainActivity)getActivity()).isBoolExerciseNutritionSettings()){
                        ((MainActivity)getActivity()).showDialogForNutritionExerciseSetting();
                    }else{
                        if(sharedPreference.read("IsNonSubscribeUser","").equals("true")){
                            ((MainActivity)getActivity()).loadFragment(new CustomProgramPageFourFragment(),"CustomProgramPageFour",globalBundle);

                        }else{

                            // With arguments present but no stepNo key, nothing happens, although
                            // the key is still consumed.
                            if(getArguments() != null) {
                                if(getArguments().containsKey("stepNo")){
                                    ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSetting", null);
                                }
                            }else{

                                // A stored "false" sends the user to the welcome checklist; any
                                // other value, including empty, goes home.
                                if( new SharedPreference(getActivity()).read("compChk","").equals("false")){
                                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                                }else{

                                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                                }
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    //TOLBAR
    private void funToolBar() {

        // Sets up the activity's shared toolbar for this page: the right back button and circle
        // back stay visible, other icons and the title are hidden, and the background is white.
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
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        //CLICK LISTENER
         imgLogo.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                if(((MainActivity)getActivity()).isBoolExerciseNutritionSettings()){
                    ((MainActivity)getActivity()).showDialogForNutritionExerciseSetting();
                }else{
                    // Errors from the promotional dialogs are printed and ignored so the
                    // navigation below still runs.
                    try {
                        ((MainActivity)getActivity()).showPromotionalDialogs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                // Same rule as the back key: compChk "false" opens the welcome checklist, anything
                // else opens home.
                if( new SharedPreference(getActivity()).read("compChk","").equals("false")){
                    ((MainActivity)getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(),"WelcomeScrenCheckLIstFragment",null);
                }else{

                    ((MainActivity)getActivity()).loadFragment(new HomeFragment(),"home",null);
                }
               }
             }
         });
         //CLICK LISTENER
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the back-key handler in onResume, so the toolbar back button and the
                // device back key lead to the same places.
                if(((MainActivity)getActivity()).isBoolExerciseNutritionSettings()){
                    ((MainActivity)getActivity()).showDialogForNutritionExerciseSetting();
                }else{
                    if(sharedPreference.read("IsNonSubscribeUser","").equals("true")){
                        ((MainActivity)getActivity()).loadFragment(new CustomProgramPageFourFragment(),"CustomProgramPageFour",globalBundle);

                    }else{
                        if(getArguments() != null) {
                            if(getArguments().containsKey("stepNo")){
                                ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSetting", null);
                            }
                        }else{

                            if( new SharedPreference(getActivity()).read("compChk","").equals("false")){
                                ((MainActivity)getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(),"WelcomeScrenCheckLIstFragment",null);
                            }else{

                                ((MainActivity)getActivity()).loadFragment(new HomeFragment(),"Home",null);
                            }
                        }
                    }
                }
            }
        });
    }
    //TOLBAR

    private void clearPreviousCacheFragment() {
        // Removes from the front until MainActivity's fragment list is empty, so earlier entries
        // do not carry over past this page.
        while(((MainActivity)getActivity()).arrFragment.size() > 0){
            ((MainActivity)getActivity()).arrFragment.remove(0);
        }
    }
}
