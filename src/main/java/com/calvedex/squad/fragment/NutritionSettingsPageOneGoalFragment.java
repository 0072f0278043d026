/*
 * Shows the first page of the nutrition settings, where the user picks one of five goals, and
 * sends the user on to the next screen from that choice. On creation a progress dialog opens and
 * two requests run in a chain. The first fetches the nutrition step number, then the second
 * fetches the current program, and that answer builds one row per goal and highlights the row
 * whose value matches the stored program id. Tapping a row (after a confirm dialog when "prun" is
 * "true") moves the highlight. Goals 1 and 3 open the fat loss screen, while the others save the
 * program and, when the step number is not 0, record step 2. The Next button repeats that routing
 * from the selection flags, and the back key, the toolbar back button and the logo leave through
 * the activity's navigation.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.CustomProgramPageTwoModel;
import com.calvedex.squad.model.response.GetSquadCurrentProgram;
import com.calvedex.squad.model.response.SaveSquadProgram;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each Retrofit callback here runs on the main thread and reads or writes the fields below, so
 * field values at the time of a tap depend on which requests have already answered.
 */
public class NutritionSettingsPageOneGoalFragment extends Fragment {
    /**
     * Root view inflated in onCreateView and returned from it; onResume works on getView()
     * instead.
     */
    private View view;
    /**
     * Together with previousTextView and previousArrow, holds the background, label and arrow of
     * the highlighted goal row. A new selection uses them to restore the old row's pink-outline
     * drawable, pink text and dark arrow. Null until a row is first highlighted.
     */
    View previousSelectedView=null;
    TextView previousTextView=null;
    /**
     * selectAny means some row is selected. selectFat and selectFatAndTone are set only for rows 0
     * and 2, and the Next button reads them. Tapping another row clears both, so Next follows the
     * goal chosen last.
     */
    boolean selectAny =false,selectFat =false,selectFatAndTone=false;
    ImageView imgPrevious,imgNext;
    /**
     * Container the goal rows are appended to; it stays empty until the program request returns a
     * body.
     */
    LinearLayout llDynamic;
    LayoutInflater layoutInflater;
    ImageView previousArrow=null;
    /**
     * The five goals in fixed order. Rows 0 and 2 get the arrow and the selection flags. Each
     * value is what the code sends as ProgramId and compares with the stored program id.
     */
    ArrayList<CustomProgramPageTwoModel> arrCustom;
    /**
     * Shared by every request. It is replaced each time a new request shows a dialog, and the
     * callback that ends that request dismisses whichever dialog is current.
     */
    private Dialog progressDialog;
    /**
     * currentModelJsonString is the program response as JSON, passed on to the fat loss screen; it
     * is null until the program request answers. FROMPAGE and TYPE stay "" unless the arguments
     * carry them.
     */
    String currentModelJsonString,FROMPAGE="",TYPE="";   SharedPreference sharedPreference;
    /**
     * Row that leads back to the main nutrition settings; onCreateView decides whether it is
     * shown.
     */
    RelativeLayout rlBackToNutrition;
    /**
     * sessionService carries the program get and save calls, and finisherService carries the step
     * update. squadNutritionSettingStep builds its own FinisherServiceImpl instead of this one.
     */
    SessionServiceImpl sessionService;
    private FinisherServiceImpl finisherService;
    /**
     * -1 until the step request succeeds. Every check compares it with 0, so -1 counts the same as
     * any non-zero step and makes Next and saves send a step update.
     */
    Integer NUTRITION_STEP_NUMBER=-1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_nutritionsettingspageonegoal, null);
        // Configures the activity's shared toolbar, not this fragment's layout, so it can run
        // before any view of this fragment is looked up.
        funToolBar();

        imgPrevious=(ImageView)view.findViewById(R.id.imgPrevious);
        imgNext=(ImageView)view.findViewById(R.id.imgNext);
        llDynamic=(LinearLayout)view.findViewById(R.id.llDynamic);
        layoutInflater=(LayoutInflater)getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // A new list is built on each view creation, so it holds exactly the five goals added
        // below even when the view is recreated.
        arrCustom=new ArrayList<>();
        sharedPreference=new SharedPreference(getActivity());
        rlBackToNutrition =(RelativeLayout)view.findViewById(R.id.rlBackToNutrition);
        sessionService=new SessionServiceImpl(getActivity());
        finisherService=new FinisherServiceImpl(getActivity());

        // Index order matters: index 0 (value 1) and index 2 (value 3) are the goals that lead to
        // the fat loss screen.
        CustomProgramPageTwoModel fatLoss=new CustomProgramPageTwoModel();
        fatLoss.setName("Fat Loss");
        fatLoss.setValue(1);
        arrCustom.add(fatLoss);

        CustomProgramPageTwoModel muscleGain=new CustomProgramPageTwoModel();
        muscleGain.setName("Muscle Gain");
        muscleGain.setValue(2);
        arrCustom.add(muscleGain);

        CustomProgramPageTwoModel fatLossAndToning=new CustomProgramPageTwoModel();
        fatLossAndToning.setName("Fat Loss and Toning");
        fatLossAndToning.setValue(3);
        arrCustom.add(fatLossAndToning);

        CustomProgramPageTwoModel healthAndFitness=new CustomProgramPageTwoModel();
        healthAndFitness.setName("Improve Health and Fitness");
        healthAndFitness.setValue(4);
        arrCustom.add(healthAndFitness);

        CustomProgramPageTwoModel postPregnancy=new CustomProgramPageTwoModel();
        postPregnancy.setName("Post Pregnancy");
        postPregnancy.setValue(5);
        arrCustom.add(postPregnancy);

        // Both arguments are optional; a missing key leaves the field at "".
        if (getArguments() != null) {
            if(getArguments().containsKey("FROMPAGE")){
                FROMPAGE=getArguments().getString("FROMPAGE");
            }
            if(getArguments().containsKey("TYPE")){
                TYPE=getArguments().getString("TYPE");
            }
        }

        // A non-subscribed user always sees the back row. Otherwise it is shown when
        // NUTRITION_SETTINGS_FINISH is "TRUE" or FROMPAGE is "SETTINGS". For example, with a
        // finish value of "" and FROMPAGE "SETTINGS", the row is first set GONE and then made
        // VISIBLE.
        if(sharedPreference.read("IsNonSubscribeUser","").equals("true")){
            rlBackToNutrition.setVisibility(View.VISIBLE);
        }else {
            if (sharedPreference.read("NUTRITION_SETTINGS_FINISH", "").equals("TRUE")) {
                rlBackToNutrition.setVisibility(View.VISIBLE);
            } else {
                rlBackToNutrition.setVisibility(View.GONE);
            }


            if (FROMPAGE.equals("SETTINGS")) {
                rlBackToNutrition.setVisibility(View.VISIBLE);
            }
        }
        ((MainActivity)getActivity()).setBoolExerciseNutritionSettings(true);


        // This dialog is dismissed by whichever later request ends the chain: a failed step call,
        // or the program call. Every exit path in squadNutritionSettingStep and
        // getSquadCurrentProgram dismisses it, unless the screen has been left by then.
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        // Starts the request chain; the goal rows are built only at its end.
        squadNutritionSettingStep();



        // Opens the main nutrition settings with no arguments.
        rlBackToNutrition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectAny stays false until a row is highlighted, so pressing Next before the
                // rows load, or with nothing chosen, only shows the toast.
                if(selectAny){
                    Bundle bundle = new Bundle();

                    // Same target as tapping the Fat Loss row, except that no WEIGHTLOSS value is
                    // added here.
                    if(selectFat){
                        bundle.putString("SELECTEDOPTION", "Fat Loss");
                        bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                        bundle.putInt("SELECTEDVALUE", 1);
                        ((MainActivity) getActivity()).loadFragment(new NutritionSettingsFatLossFragment(), "NutritionSettingsFatLoss", bundle);
                    }else if(selectFatAndTone){
                        bundle.putString("SELECTEDOPTION", "Fat Loss and Toning");
                        bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                        bundle.putInt("SELECTEDVALUE", 3);
                        ((MainActivity) getActivity()).loadFragment(new NutritionSettingsFatLossFragment(), "NutritionSettingsFatLoss", bundle);
                    }else if(NUTRITION_STEP_NUMBER!=0){
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                        updateNutrationStep(2,"NEXT");
                    }else{
                        Bundle bundle1=new Bundle();
                        if(!TYPE.equals("")){
                            bundle1.putString("TYPE",TYPE );
                        }
                        ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment(), "NutritionDieteryPref",bundle1);
                    }
                }else{
                    Toast.makeText(getActivity(),"Please select an option",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;

    }
    /**
     * First request of the chain. On SuccessFlag true it stores StepNumber and starts
     * getSquadCurrentProgram. On a false flag, a null body, a failure or no connection, it
     * dismisses the dialog and the chain stops, leaving the goal list empty.
     */
    private void squadNutritionSettingStep(){

        if (Connection.checkConnection(getActivity())) {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            // The stored user and session ids are parsed to ints for this request, whereas
            // updateNutrationStep sends the same stored values as strings.
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            Call<JsonObject> jsonObjectCall = finisherService.squadNutritionSettingStep(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // A screen left before the answer (the phone turned) has no activity, and its
                    // dialog's window went with the old one.
                    if (!isAdded()) {
                        return;
                    }
                    if (response.body() != null) {
                        if (response.body().get("SuccessFlag").getAsBoolean() == true) {
                            NUTRITION_STEP_NUMBER = response.body().get("StepNumber").getAsInt();
                            // Because the program request starts only here, the step number is
                            // already set by the time any row exists or can be tapped.
                            getSquadCurrentProgram();
                        } else {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (isAdded()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }else {
            // Offline: the dialog is closed and the network message is shown; no rows are built.
            progressDialog.dismiss();
            Util.showToast(getActivity(), Util.networkMsg);
        }

    }
    /**
     * Second request of the chain. A non-null body builds every goal row, highlights the row
     * matching the stored program and attaches each row's tap handler, which keeps this response
     * for later routing and saving.
     */
    private void getSquadCurrentProgram(){
        if(Connection.checkConnection(getActivity())){

            HashMap<String ,Object> requestHash=new HashMap<>();

            // This request uses a separate set of stored ids and Util.KEY_ABBBC, sent as strings,
            // rather than the UserID and UserSessionID used by the step calls.
            requestHash.put("UserId",sharedPreference.read("ABBBCOnlineUserId",""));
            requestHash.put("Key",Util.KEY_ABBBC);
            requestHash.put("UserSessionID",sharedPreference.read("ABBBCOnlineUserSessionId",""));
            Call<GetSquadCurrentProgram> currentProgramCall=sessionService.getSquadCurrentProgram(requestHash);
            currentProgramCall.enqueue(new Callback<GetSquadCurrentProgram>() {
                @Override
                public void onResponse(Call<GetSquadCurrentProgram> call, Response<GetSquadCurrentProgram> response) {
                    if (!isAdded()) {
                        return;
                    }
                    if(response.body()!=null){
                        // The dialog closes before the rows are built, whether or not the response
                        // reports success.
                        progressDialog.dismiss();

                        Gson gson = new Gson();
                         // Kept so the fat loss screen receives the whole current program.
                         currentModelJsonString = gson.toJson(response.body());


                        for(int i=0;i<arrCustom.size();i++){
                            View dynamicView = layoutInflater.inflate(R.layout.dynamic_customprogrampagetwo, null);
                            RelativeLayout rlDynamicMain=(RelativeLayout)dynamicView.findViewById(R.id.rlDynamicMain);
                            TextView txtDynamic=(TextView) dynamicView.findViewById(R.id.txtDynamic);
                            ImageView imgRightArrow=(ImageView) dynamicView.findViewById(R.id.imgRightArrow);
                            // The arrow is set visible only on rows 0 and 2; the other rows keep
                            // the layout's own visibility.
                            if(i==0){
                                imgRightArrow.setVisibility(View.VISIBLE);
                            }else if(i==2) {
                                imgRightArrow.setVisibility(View.VISIBLE);
                            }
                            txtDynamic.setText(arrCustom.get(i).getName());
                            // When getSuccess() is false, the rows are still built but none is
                            // highlighted, so selectAny stays false until the user taps a row.
                            if(response.body().getSuccess()){
                                // For example, a stored program id of 3 matches "Fat Loss and
                                // Toning" at index 2. That row turns pink with white text,
                                // selectFatAndTone becomes true, and Next then opens the fat loss
                                // screen with value 3.
                                if(arrCustom.get(i).getValue()==response.body().getSquadProgram().getProgramId()){
                                    rlDynamicMain.setBackgroundColor(Color.parseColor("#e3259f"));
                                    txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                                    imgRightArrow.setBackground(getResources().getDrawable(R.drawable.right_arr_white));
                                    selectAny=true;
                                    if(i==0){
                                        selectFat=true;
                                        selectFatAndTone=false;
                                    }else if(i==2) {
                                        selectFat=false;
                                        selectFatAndTone=true;
                                    }
                                    // The check against the same row avoids undoing the highlight
                                    // just applied; on a fresh build previousSelectedView is
                                    // normally null, so nothing is restored.
                                    if(previousSelectedView != null) {
                                        if(previousSelectedView!=rlDynamicMain) {
                                            previousArrow.setBackground(getResources().getDrawable(R.drawable.right_arrow_train));
                                            previousSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                            previousTextView.setTextColor(Color.parseColor("#e3259f"));
                                        }
                                    }
                                    previousSelectedView=rlDynamicMain;
                                    previousTextView = txtDynamic;
                                    previousArrow = imgRightArrow;


                                }
                            }
                            // Copied to a final local so the click listener reads this row's index
                            // rather than the loop counter.
                            final int index=i;
                            rlDynamicMain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // When "prun" is "true", the change waits for confirmation.
                                    // onCancel does nothing, so the highlight, the flags and the
                                    // screen stay as they were.
                                    if(sharedPreference.read("prun","").equals("true")) {
                                        AlertDialogCustom alertDialogCustom=new AlertDialogCustom(getActivity());
                                        alertDialogCustom.ShowDialog("Alert","Are you sure you would like to customize your program?",true);
                                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                            @Override
                                            public void onDone(String title) {
                                                // Confirmed: the same highlight, flag and routing
                                                // steps as the unconfirmed branch further down.
                                                rlDynamicMain.setBackgroundColor(Color.parseColor("#e3259f"));
                                                txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                                                imgRightArrow.setBackground(getResources().getDrawable(R.drawable.right_arr_white));
                                                selectAny=true;
                                                // Unlike the initial highlight, a tap clears both
                                                // flags for rows other than 0 and 2.
                                                if(index==0){
                                                    selectFat=true;
                                                    selectFatAndTone=false;
                                                }else if(index==2) {
                                                    selectFat=false;
                                                    selectFatAndTone=true;
                                                }else{
                                                    selectFat=false;
                                                    selectFatAndTone=false;
                                                }
                                                if(previousSelectedView != null) {
                                                    if(previousSelectedView!=rlDynamicMain) {
                                                        previousSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                                        previousTextView.setTextColor(Color.parseColor("#e3259f"));
                                                        previousArrow.setBackground(getResources().getDrawable(R.drawable.right_arrow_train));
                                                    }
                                                }
                                                previousSelectedView=rlDynamicMain;
                                                previousTextView = txtDynamic;
                                                previousArrow = imgRightArrow;

                                                // Value 1 goes to the fat loss screen. WEIGHTLOSS is
                                                // added only when the program response reported
                                                // success, which is when the handler reads the
                                                // stored program.
                                                if(arrCustom.get(index).getValue()==1){
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("SELECTEDOPTION", "Fat Loss");
                                                    bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                                                    bundle.putInt("SELECTEDVALUE", arrCustom.get(index).getValue());
                                                    if(response.body().getSuccess()){
                                                        bundle.putInt("WEIGHTLOSS", response.body().getSquadProgram().getWeightLossRange());
                                                    }
                                                    ((MainActivity) getActivity()).loadFragment(new NutritionSettingsFatLossFragment(), "NutritionSettingsFatLoss", bundle);
                                                }else if(arrCustom.get(index).getValue()==3){
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("SELECTEDOPTION", "Fat Loss and Toning");
                                                    bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                                                    bundle.putInt("SELECTEDVALUE", arrCustom.get(index).getValue());
                                                    if(response.body().getSuccess()){
                                                        bundle.putInt("WEIGHTLOSS", response.body().getSquadProgram().getWeightLossRange());
                                                    }
                                                    ((MainActivity) getActivity()).loadFragment(new NutritionSettingsFatLossFragment(), "NutritionSettingsFatLoss", bundle);
                                                }else{
                                                    // Goals 2, 4 and 5 are saved right away; the screen
                                                    // stays open, and leaving it requires Next.
                                                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                                    saveSquadProgram(response.body(),arrCustom.get(index).getValue());
                                                }
                                            }

                                            @Override
                                            public void onCancel(String title) {

                                            }
                                        });

                                    }else{
                                        // No confirmation needed: the same steps as the confirmed
                                        // branch above.
                                        rlDynamicMain.setBackgroundColor(Color.parseColor("#e3259f"));
                                        txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                                        imgRightArrow.setBackground(getResources().getDrawable(R.drawable.right_arr_white));
                                        selectAny=true;
                                        if(index==0){
                                            selectFat=true;
                                            selectFatAndTone=false;
                                        }else if(index==2) {
                                            selectFat=false;
                                            selectFatAndTone=true;
                                        }else{
                                            selectFat=false;
                                            selectFatAndTone=false;
                                        }
                                        if(previousSelectedView != null) {
                                            if(previousSelectedView!=rlDynamicMain) {
                                                previousSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                                previousTextView.setTextColor(Color.parseColor("#e3259f"));
                                                previousArrow.setBackground(getResources().getDrawable(R.drawable.right_arrow_train));
                                            }
                                        }
                                        previousSelectedView=rlDynamicMain;
                                        previousTextView = txtDynamic;
                                        previousArrow = imgRightArrow;

                                        // The same routing as in the confirmed branch: values 1
                                        // and 3 navigate, and the other values save.
                                        if(arrCustom.get(index).getValue()==1){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("SELECTEDOPTION", "Fat Loss");
                                            bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                                            bundle.putInt("SELECTEDVALUE", arrCustom.get(index).getValue());
                                            if(response.body().getSuccess()){
                                                bundle.putInt("WEIGHTLOSS", response.body().getSquadProgram().getWeightLossRange());
                                            }
                                            ((MainActivity) getActivity()).loadFragment(new NutritionSettingsFatLossFragment(), "NutritionSettingsFatLoss", bundle);
                                        }else if(arrCustom.get(index).getValue()==3){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("SELECTEDOPTION", "Fat Loss and Toning");
                                            bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                                            bundle.putInt("SELECTEDVALUE", arrCustom.get(index).getValue());
                                            if(response.body().getSuccess()){
                                                bundle.putInt("WEIGHTLOSS", response.body().getSquadProgram().getWeightLossRange());
                                            }
                                            ((MainActivity) getActivity()).loadFragment(new NutritionSettingsFatLossFragment(), "NutritionSettingsFatLoss", bundle);
                                        }else{
                                            // A new dialog is shown for the save; saveSquadProgram
                                            // or the step update it triggers dismisses it.
                                            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                            saveSquadProgram(response.body(),arrCustom.get(index).getValue());
                                        }
                                    }

                                }
                            });

                            // Rows are added in list order, so row position matches the arrCustom
                            // index used by the flags and the handlers.
                            llDynamic.addView(dynamicView);
                        }

                    }else{
                        // A null body closes the dialog and leaves the list empty.
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetSquadCurrentProgram> call, Throwable t) {
                    if (isAdded()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }else {
            progressDialog.dismiss();
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Saves the chosen goal as the program, reusing the other settings of the current program. On
     * success it shows a toast and, when the step number is not 0, records step 2 with an empty
     * state, which closes the dialog without navigating. Every other outcome closes the dialog
     * directly.
     */
    private void saveSquadProgram(GetSquadCurrentProgram getSquadCurrentProgram, int selectedValue){

        if(Connection.checkConnection(getActivity())){

            HashMap<String,Object> hashMap=new HashMap<>();

            hashMap.put("UserId",sharedPreference.read("ABBBCOnlineUserId",""));
            hashMap.put("ProgramId",selectedValue);
            // When no stored program exists, these three fields are left out and only the user,
            // ProgramId and NeedToUpdate are sent.
            if(getSquadCurrentProgram.getSquadProgram()!=null){
                hashMap.put("IsPersonalised",getSquadCurrentProgram.getSquadProgram().getIsPersonalised());
                hashMap.put("WeightLossRange",getSquadCurrentProgram.getSquadProgram().getWeightLossRange());
                hashMap.put("DifficultyHoldingMuscle",getSquadCurrentProgram.getSquadProgram().getIsDiffToHoldMuscle());
            }
            // Sent as true on every save from this screen.
            hashMap.put("NeedToUpdate",true);

            Call<SaveSquadProgram> squadProgramCall=sessionService.saveSquadProgram(hashMap);
            squadProgramCall.enqueue(new Callback<SaveSquadProgram>() {
                @Override
                public void onResponse(Call<SaveSquadProgram> call, Response<SaveSquadProgram> response) {
                    if (!isAdded()) {
                        return;
                    }
                    if(response.body()!=null){
                        if(response.body().getSuccess()){
                            Toast.makeText(getActivity(),"Successfully saved",Toast.LENGTH_SHORT).show();
                            // For example, saving Muscle Gain with step number 3 sends step 2 and
                            // stays on this screen, while with step number 0 only the dialog
                            // closes.
                            if(NUTRITION_STEP_NUMBER!=0){
                                updateNutrationStep(2,"");
                            }else{
                                progressDialog.dismiss();
                            }
                        }else{
                            // A response with getSuccess() false closes the dialog without a
                            // message.
                            progressDialog.dismiss();
                        }
                    }else{
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<SaveSquadProgram> call, Throwable t) {
                    if (isAdded()) {
                        progressDialog.dismiss();
                    }
                }
            });


        }else {
            progressDialog.dismiss();
            Util.showToast(getActivity(), Util.networkMsg);
        }


    }
    /**
     * Records the step on the server. The state "NEXT" also opens the dietary preference screen,
     * but only after the server reports Success. Any other state just records the step. The
     * progress dialog is dismissed on every path while the screen is shown.
     */
    private void updateNutrationStep(int stepNumber,String state){

        // This request sends the stored ids as strings, together with Util.KEY and the requested
        // step.
        if (Connection.checkConnection(getActivity())) {
            HashMap<String, Object> requestHash = new HashMap<>();
            requestHash.put("UserId", sharedPreference.read("UserID", ""));
            requestHash.put("Key", Util.KEY);
            requestHash.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            requestHash.put("StepNumber", stepNumber);
            Call<JsonObject> jsonObjectCall = finisherService.updateNutrationStep(requestHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (!isAdded()) {
                        return;
                    }
                    // The dialog closes before the body is checked, so it closes on a null body as
                    // well.
                    progressDialog.dismiss();
                    // This response is read from its "Success" field, while the step request is
                    // read from "SuccessFlag". With an empty state string the step is only
                    // recorded and no navigation follows.
                    if (response.body() != null && response.body().get("Success").getAsBoolean() == true) {
                        if(state.equals("NEXT")){
                            Bundle bundle1=new Bundle();
                            if(!TYPE.equals("")){
                                bundle1.putString("TYPE",TYPE );
                            }
                            ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment(), "NutritionDieteryPref",bundle1);
                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (isAdded()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }else {
            progressDialog.dismiss();
            Util.showToast(getActivity(), Util.networkMsg);
        }

    }

    /**
     * The back key handler is installed on each resume, once the view exists.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused to receive key events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener(){
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Only the key release is handled, so a single press does not navigate twice.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    if(((MainActivity)getActivity()).isBoolExerciseNutritionSettings()) {
                        ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                    }else{
                        // When the fragment has arguments but no FROMPAGE, nothing is loaded, yet
                        // the key is still consumed below.
                        if (getArguments() != null) {
                            if (getArguments().containsKey("FROMPAGE")) {
                                ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
                            }
                        } else {
                            // With no arguments, a "compChk" value of "false" opens the welcome
                            // checklist, and any other value opens home.
                            SharedPreference sharedPreference1 = new SharedPreference(getActivity());
                            if (sharedPreference1.read("compChk", "").equals("false")) {
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                            }
                        }
                    }
                    // Returning true consumes the back press, so the activity's default back
                    // handling does not run.
                    return true;
                }
                return false;
            }
        } );
    }

    /**
     * Sets the shared toolbar for this screen: a white background, the right back and circle back
     * buttons shown, and the notification, filter, header, left back, help and calendar items
     * hidden. It also attaches the logo and right back handlers.
     */
    private void funToolBar(){
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        final ImageView imgLogo=(ImageView)toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack=(ImageView)toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack=(ImageView) toolbar.findViewById(R.id.imgRightBack);

        ImageView imgFilter=(ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack=(ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp=(ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender=(ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification=(FrameLayout)toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView)toolbar.findViewById(R.id.txtPageHeader);
        //Set Values
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        // The filter drawable is set even though the filter is hidden on this screen.
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // While the settings flag is false, the logo shows the promotional dialogs and then opens
        // the checklist or home from "compChk". Unlike back, it ignores the arguments.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(((MainActivity)getActivity()).isBoolExerciseNutritionSettings()) {
                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                }else{
                    // Exceptions from the promotional dialogs are printed and swallowed, so the
                    // navigation below still runs.
                    try {
                        ((MainActivity) getActivity()).showPromotionalDialogs();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    SharedPreference sharedPreference1 = new SharedPreference(getActivity());
                    if (sharedPreference1.read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);

                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                }
            }
        });
        // Follows the same rules as the back key in onResume, including loading nothing when there
        // are arguments without FROMPAGE.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(((MainActivity)getActivity()).isBoolExerciseNutritionSettings()) {
                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                }else{
                    if (getArguments() != null) {
                        if (getArguments().containsKey("FROMPAGE")) {
                            ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
                        }
                    } else {
                        SharedPreference sharedPreference1 = new SharedPreference(getActivity());
                        if (sharedPreference1.read("compChk", "").equals("false")) {
                            ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                        } else {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                        }
                    }
                }
            }
        });

    }




}
