/*
 * Shows a form for adding a habit, either typed in by the user or prefilled from a squad action
 * fetched from the server, and posts it as one HabitDetail. onCreateView wires every listener,
 * clicks the own-habit radio to reset the form, then starts getMyGoalFromApi, whose callback
 * chains into getCategoryFromApi on both success and failure to fill the category spinner. The
 * seven weekday flags and globalWeeklyFortnightlyCheck are shared by the toggle listeners,
 * populateFields, the save checks and addHabitList. Save, the back key and the toolbar back button
 * all validate the same way before calling addHabitList, which on success returns to
 * HabbitBuilderAddActionFragment with the SELECTEDDAY value this fragment received.
 */
package com.calvedex.squad.fragment;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.GetCategoryModelREsponse;
import com.calvedex.squad.model.response.HabbitBuilderAddActionModel;
import com.calvedex.squad.model.response.MyGoalListResponseModel;
import com.calvedex.squad.model.response.SquadActionAdminAddModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Spinner positions double as codes throughout. In the frequency spinner position 0 is a
 * placeholder, 1 and 2 need no day, 3 and 4 need at least one weekday toggle, and 5 needs a day of
 * month. The position itself is what the request sends as the habit type, and the listeners, save
 * checks and populateFields all compare against these same numbers.
 */
public class HabbitBuilderAddNewFragment extends Fragment{

    EditText edtHabitName;
    Spinner spCategory,spCheckType,spMonthSelect,spChooseSquadAction;
    LinearLayout llWk,llMonthSelect,llChooseSquadAction;
    Button buttonS,buttonM,buttonT,buttonW,buttonTH,buttonF,buttonSa;
    RelativeLayout rlSave;
    /**
     * Each list starts with a placeholder at index 0, so a spinner position p above 0 matches
     * index p-1 in the server detail list it was built from; any code turning a position into a
     * server id must subtract one.
     */
    ArrayList<String>arrSelectMonth,arrSelectGoal,arrSelectCategory,arrCheckType,arrSelectSquadAction;
    MyGoalListResponseModel globalGoalListResponseModel;
    /**
     * Null until getCategoryFromApi gets a response with the success flag; populateFields and
     * addHabitList look up category ids in it by spinner position.
     */
    GetCategoryModelREsponse globalCategoryModelREsponse;
    /**
     * Null until GetSquadActionList receives a non-empty list. The squad radio listener fetches
     * only while it is null, so a failed or empty fetch is retried on the next click, and a loaded
     * list is never fetched again for this view.
     */
    SquadActionAdminAddModel globalSquadActionModel;
    SharedPreference sharedPreference;
    Animation blinkAnimation;
    /**
     * Value of the SELECTEDDAY argument, or empty when there is none; it is handed back unchanged
     * in the bundle every time this fragment returns to HabbitBuilderAddActionFragment, whether
     * after a save, a cancel or an untouched back press.
     */
    String globalSelectedDay = "";
    /**
     * True while at least one weekday flag is set; weekly and fortnightly saves are refused while
     * it is false, and the save checks read this field rather than the seven flags.
     */
    boolean globalWeeklyFortnightlyCheck;

    /**
     * These choose between typing a habit and prefilling it from a squad action; the squad chooser
     * row is shown only while the squad radio was the last one clicked.
     */
    RadioButton radioCreateYourhabit,radioSquadAction;

    /**
     * One flag per weekday button, true while that day is selected. addHabitList sends all seven
     * whatever frequency is chosen, and each button's background colour is kept in step with its
     * flag.
     */
    private boolean boolS=false,boolM=false,boolT=false,boolW=false,boolTH=false,boolF=false,boolSa=false;

    /**
     * Starts with no weekday selected, so a weekly or fortnightly habit needs a toggle or a
     * prefilled squad action before it can be saved.
     */
    public HabbitBuilderAddNewFragment() {
        globalWeeklyFortnightlyCheck = false;
        sharedPreference = new SharedPreference(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_habbitbuilder_addnew, null);
        // Sets up the activity's shared toolbar, which lives outside this layout, so it does not
        // depend on the views looked up below.
        funToolBar();

        edtHabitName = (EditText)view.findViewById(R.id.edtHabitName);
        spCategory = (Spinner)view.findViewById(R.id.spCategory);
        spCheckType = (Spinner)view.findViewById(R.id.spCheckType);
        spMonthSelect = (Spinner)view.findViewById(R.id.spMonthSelect);
        llWk = (LinearLayout) view.findViewById(R.id.llWk);
        llMonthSelect = (LinearLayout) view.findViewById(R.id.llMonthSelect);
        buttonS = (Button) view.findViewById(R.id.buttonS);
        buttonM = (Button) view.findViewById(R.id.buttonM);
        buttonT = (Button) view.findViewById(R.id.buttonT);
        buttonW = (Button) view.findViewById(R.id.buttonW);
        buttonTH = (Button) view.findViewById(R.id.buttonTH);
        buttonF = (Button) view.findViewById(R.id.buttonF);
        buttonSa = (Button) view.findViewById(R.id.buttonSa);
        rlSave = (RelativeLayout) view.findViewById(R.id.rlSave);

        radioCreateYourhabit = (RadioButton) view.findViewById(R.id.radioCreateYourhabit);
        radioSquadAction = (RadioButton) view.findViewById(R.id.radioSquadAction);

        spChooseSquadAction = (Spinner) view.findViewById(R.id.spChooseSquadAction);
        llChooseSquadAction = (LinearLayout) view.findViewById(R.id.llChooseSquadAction);

        // Played on the save area once a real category or frequency is picked, and cleared
        // whenever either spinner goes back to its placeholder.
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        arrSelectMonth = new ArrayList<>();
        arrSelectGoal = new ArrayList<>();
        arrSelectCategory = new ArrayList<>();
        arrCheckType = new ArrayList<>();
        arrSelectSquadAction = new ArrayList<>();

        // Placeholders go in first so they sit at position 0, which every check treats as nothing
        // chosen.
        arrSelectMonth.add("Select Day");
        arrSelectGoal.add("Select Associated Goal");
        arrSelectCategory.add("Select Category");

        // The order is fixed: the selected position is sent as HabitTypeId and compared against in
        // the listeners and save checks, so Daily must stay at 1, Weekly at 3 and Monthly at 5.
        arrCheckType.add("Select Frequency");
        arrCheckType.add("Daily");
        arrCheckType.add("Twice Daily");
        arrCheckType.add("Weekly");
        arrCheckType.add("Fortnightly");
        arrCheckType.add("Monthly");

        // Adds positions 1 to 30, so position n reads "n Day of Month" and is sent unchanged as
        // DayNumber; for example choosing "12 Day of Month" selects position 12 and sends 12.
        for(int i =1;i<=30;i++)
            arrSelectMonth.add(i+" Day of Month");

        // The argument is read only here; without it globalSelectedDay stays empty and an empty
        // string is passed back.
        if(getArguments()!=null && getArguments().containsKey("SELECTEDDAY"))
            globalSelectedDay = getArguments().getString("SELECTEDDAY");


        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item , arrSelectMonth);
        spMonthSelect.setAdapter(monthAdapter);

        ArrayAdapter<String> checkTypeAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item , arrCheckType);
        spCheckType.setAdapter(checkTypeAdapter);

        // Shows only the input the chosen frequency needs: position 0 hides both rows and stops
        // the blink, 1 and 2 hide both, 3 and 4 show the weekday row, and 5 shows the day-of-month
        // row. Hiding the weekday row does not reset the toggles, so flags set earlier are still
        // sent with the habit.
        spCheckType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i==0){
                    rlSave.clearAnimation();
                    llWk.setVisibility(View.GONE);
                    llMonthSelect.setVisibility(View.GONE);
                }
                else if(i==1 || i==2){
                    rlSave.startAnimation(blinkAnimation);
                    llWk.setVisibility(View.GONE);
                    llMonthSelect.setVisibility(View.GONE);
                }else if(i==3 || i==4){
                    rlSave.startAnimation(blinkAnimation);
                    llWk.setVisibility(View.VISIBLE);
                    llMonthSelect.setVisibility(View.GONE);
                }else if(i==5){
                    rlSave.startAnimation(blinkAnimation);
                    llWk.setVisibility(View.GONE);
                    llMonthSelect.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        buttonS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each weekday button toggles its own flag and colour, and also sets
                // globalWeeklyFortnightlyCheck to whether any weekday is still selected.
                if(boolS==false){
                    // Selecting a day can set the check directly, since this one day alone is
                    // enough to make it true.
                    boolS = true;
                    globalWeeklyFortnightlyCheck = true;
                    buttonS.setBackgroundResource(R.drawable.circle_blue_month);
                }
                else{
                    boolS = false;
                    // Turning a day off recomputes the check from all seven flags: with Sunday and
                    // Wednesday on, turning Sunday off leaves Wednesday, so the check stays true;
                    // turning off the last selected day makes it false.
                    globalWeeklyFortnightlyCheck = boolS || boolM || boolT || boolW || boolTH || boolF || boolSa;
                    buttonS.setBackgroundResource(R.drawable.circle_gray_month);
                }
            }
        });
        // Monday through Saturday below repeat the Sunday pattern exactly, each with its own flag
        // and button, and each recomputing the shared check when turned off.
        buttonM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(boolM==false){
                    boolM = true;
                    globalWeeklyFortnightlyCheck = true;
                    buttonM.setBackgroundResource(R.drawable.circle_blue_month);
                }
                else{
                    boolM = false;
                    globalWeeklyFortnightlyCheck = boolS || boolM || boolT || boolW || boolTH || boolF || boolSa;
                    buttonM.setBackgroundResource(R.drawable.circle_gray_month);
                }
            }
        });
        buttonT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(boolT==false){
                    boolT = true;
                    globalWeeklyFortnightlyCheck = true;
                    buttonT.setBackgroundResource(R.drawable.circle_blue_month);
                }
                else{
                    boolT = false;
                    globalWeeklyFortnightlyCheck = boolS || boolM || boolT || boolW || boolTH || boolF || boolSa;
                    buttonT.setBackgroundResource(R.drawable.circle_gray_month);
                }
            }
        });
        buttonW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(boolW==false){
                    boolW = true;
                    globalWeeklyFortnightlyCheck = true;
                    buttonW.setBackgroundResource(R.drawable.circle_blue_month);
                }
                else{
                    boolW = false;
                    globalWeeklyFortnightlyCheck = boolS || boolM || boolT || boolW || boolTH || boolF || boolSa;
                    buttonW.setBackgroundResource(R.drawable.circle_gray_month);
                }
            }
        });
        buttonTH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(boolTH==false){
                    boolTH = true;
                    globalWeeklyFortnightlyCheck = true;
                    buttonTH.setBackgroundResource(R.drawable.circle_blue_month);
                }
                else{
                    boolTH = false;
                    globalWeeklyFortnightlyCheck = boolS || boolM || boolT || boolW || boolTH || boolF || boolSa;
                    buttonTH.setBackgroundResource(R.drawable.circle_gray_month);
                }
            }
        });
        buttonF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(boolF==false){
                    boolF = true;
                    globalWeeklyFortnightlyCheck = true;
                    buttonF.setBackgroundResource(R.drawable.circle_blue_month);
                }
                else{
                    boolF = false;
                    globalWeeklyFortnightlyCheck = boolS || boolM || boolT || boolW || boolTH || boolF || boolSa;
                    buttonF.setBackgroundResource(R.drawable.circle_gray_month);
                }
            }
        });
        buttonSa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(boolSa==false){
                    boolSa = true;
                    globalWeeklyFortnightlyCheck = true;
                    buttonSa.setBackgroundResource(R.drawable.circle_blue_month);
                }
                else{
                    boolSa = false;
                    globalWeeklyFortnightlyCheck = boolS || boolM || boolT || boolW || boolTH || boolF || boolSa;
                    buttonSa.setBackgroundResource(R.drawable.circle_gray_month);
                }
            }
        });

        // Only drives the blink; the category id itself is read from the spinner position at save
        // time in addHabitList.
        spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i==0)
                    rlSave.clearAnimation();
                else
                    rlSave.startAnimation(blinkAnimation);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Checks run in a fixed order and the first failure shows its toast and stops: empty name,
        // no category, no frequency, Monthly with no day, then Weekly or Fortnightly with no
        // weekday. Only a form passing every check reaches addHabitList, which depends on the
        // category check to index the category list.
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the raw text, so a name made only of spaces passes this check and is
                // sent as typed.
                if(edtHabitName.getText().toString().equals("")){
                    Toast.makeText(getActivity(),"Please enter Habit Name",Toast.LENGTH_SHORT).show();
                }else if(spCategory.getSelectedItemPosition()==0){
                    Toast.makeText(getActivity(),"Please select category",Toast.LENGTH_SHORT).show();
                }else if(spCheckType.getSelectedItemPosition()==0){
                    Toast.makeText(getActivity(),"Please select frequency",Toast.LENGTH_SHORT).show();
                }else if(spCheckType.getSelectedItemPosition() == 5 && spMonthSelect.getSelectedItemPosition()==0){
                    Toast.makeText(getActivity(),"Please select a day",Toast.LENGTH_SHORT).show();
                }else{
                    if(spCheckType.getSelectedItemPosition()==3 || spCheckType.getSelectedItemPosition()==4){
                        // The check field is read instead of the seven flags, so every path that
                        // changes a flag must also keep this field right.
                        if(globalWeeklyFortnightlyCheck)
                            addHabitList();
                        else
                            Toast.makeText(getActivity(),"Please select specific day",Toast.LENGTH_SHORT).show();
                    }else
                        addHabitList();
                }
            }
        });

        // Puts the form back into own-habit mode: hides the squad chooser, enables every input,
        // clears the name and all three spinners, and turns every weekday flag and button off, so
        // nothing from an earlier squad action prefill carries over.
        radioCreateYourhabit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llChooseSquadAction.setVisibility(View.GONE);
                edtHabitName.setEnabled(true);
                spCategory.setEnabled(true);
                spCheckType.setEnabled(true);
                spMonthSelect.setEnabled(true);
                buttonS.setEnabled(true);
                buttonM.setEnabled(true);
                buttonT.setEnabled(true);
                buttonW.setEnabled(true);
                buttonTH.setEnabled(true);
                buttonF.setEnabled(true);
                buttonSa.setEnabled(true);

                edtHabitName.setText("");
                spCategory.setSelection(0);
                // Resetting the frequency to its placeholder lets its listener hide the weekday
                // and month rows and stop the blink once the selection changes.
                spCheckType.setSelection(0);
                spMonthSelect.setSelection(0);

                boolS=false;
                boolM=false;
                boolT=false;
                boolW=false;
                boolTH=false;
                boolF=false;
                boolSa=false;
                globalWeeklyFortnightlyCheck=false;

                buttonS.setBackgroundResource(R.drawable.circle_gray_month);
                buttonM.setBackgroundResource(R.drawable.circle_gray_month);
                buttonT.setBackgroundResource(R.drawable.circle_gray_month);
                buttonW.setBackgroundResource(R.drawable.circle_gray_month);
                buttonTH.setBackgroundResource(R.drawable.circle_gray_month);
                buttonF.setBackgroundResource(R.drawable.circle_gray_month);
                buttonSa.setBackgroundResource(R.drawable.circle_gray_month);
            }
        });

        // Shows the chooser and fetches the squad action list only while none has been loaded;
        // after one successful load the same spinner and model are reused and the form is not
        // reset.
        radioSquadAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llChooseSquadAction.setVisibility(View.VISIBLE);
                if(globalSquadActionModel==null)
                    GetSquadActionList();
            }
        });

        // A real entry copies that action into the form through populateFields; the placeholder
        // clears the name, category and frequency but leaves the weekday flags and month selection
        // as they were.
        spChooseSquadAction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i!=0){
                    populateFields(i);

                }else{
                    edtHabitName.setText("");
                    spCategory.setSelection(0);
                    spCheckType.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // performClick both checks the radio and runs its listener, so the form opens in own-habit
        // mode with every field reset.
        radioCreateYourhabit.performClick();

        // Starts the goal request; categories load only in its callback, so the category spinner
        // holds just its placeholder until both calls have returned.
        getMyGoalFromApi();

        return view;
    }

    /**
     * Copies the chosen squad action into the form. It reads globalCategoryModelREsponse when the
     * category list has loaded; only pos of 1 or more reaches here.
     */
    private void populateFields(Integer pos) {
        // pos counts the chooser's placeholder, so pos 1 reads details index 0 and pos 3 reads
        // index 2.
        edtHabitName.setText(globalSquadActionModel.getDetails().get(pos-1).getActionName());

        // The day number doubles as the month spinner position, since position n is "n Day of
        // Month"; a day number of 0 selects the placeholder.
        spMonthSelect.setSelection(globalSquadActionModel.getDetails().get(pos-1).getDayNumber());

        int categoryPos = 0;
        // Finds the list index of the category whose id matches the action's; if several match the
        // last wins, and if none matches or the list has not loaded, categoryPos stays 0 so the
        // step below selects the first real category.
        for(int i = 0 ; globalCategoryModelREsponse != null && globalCategoryModelREsponse.getDetails() != null && i< globalCategoryModelREsponse.getDetails().size() ; i++){
            if(globalSquadActionModel.getDetails().get(pos-1).getCategoryId().intValue()== globalCategoryModelREsponse.getDetails().get(i).getId().intValue())
                categoryPos = i;
        }
        // the category spinner starts with a placeholder entry
        categoryPos = categoryPos+1;
        spCategory.setSelection(categoryPos);

        // The frequency id is used directly as a spinner position, so it must follow the
        // arrCheckType order; for example 3 selects Weekly and its listener shows the weekday row.
        spCheckType.setSelection(globalSquadActionModel.getDetails().get(pos-1).getFrequencyId());

        // Each day sits in its own try, so an exception while reading one day only skips that day,
        // leaving its flag and button as they were, and the remaining days are still read.
        try {
            if (globalSquadActionModel.getDetails().get(pos - 1).getSunday()) {
                boolS = true;
                globalWeeklyFortnightlyCheck = true;
                buttonS.setBackgroundResource(R.drawable.circle_blue_month);
            } else {
                boolS = false;
                buttonS.setBackgroundResource(R.drawable.circle_gray_month);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            if (globalSquadActionModel.getDetails().get(pos - 1).getMonday()) {
                boolM = true;
                globalWeeklyFortnightlyCheck = true;
                buttonM.setBackgroundResource(R.drawable.circle_blue_month);
            } else {
                boolM = false;
                buttonM.setBackgroundResource(R.drawable.circle_gray_month);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            if (globalSquadActionModel.getDetails().get(pos - 1).getTuesday()) {
                boolT = true;
                globalWeeklyFortnightlyCheck = true;
                buttonT.setBackgroundResource(R.drawable.circle_blue_month);
            } else {
                boolT = false;
                buttonT.setBackgroundResource(R.drawable.circle_gray_month);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            if (globalSquadActionModel.getDetails().get(pos - 1).getWednesday()) {
                boolW = true;
                globalWeeklyFortnightlyCheck = true;
                buttonW.setBackgroundResource(R.drawable.circle_blue_month);
            } else {
                boolW = false;
                buttonW.setBackgroundResource(R.drawable.circle_gray_month);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            if (globalSquadActionModel.getDetails().get(pos - 1).getThursday()) {
                boolTH = true;
                globalWeeklyFortnightlyCheck = true;
                buttonTH.setBackgroundResource(R.drawable.circle_blue_month);
            } else {
                boolTH = false;
                buttonTH.setBackgroundResource(R.drawable.circle_gray_month);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            if (globalSquadActionModel.getDetails().get(pos - 1).getFriday()) {
                boolF = true;
                globalWeeklyFortnightlyCheck = true;
                buttonF.setBackgroundResource(R.drawable.circle_blue_month);
            } else {
                boolF = false;
                buttonF.setBackgroundResource(R.drawable.circle_gray_month);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            if (globalSquadActionModel.getDetails().get(pos - 1).getSaturday()) {
                boolSa = true;
                globalWeeklyFortnightlyCheck = true;
                buttonSa.setBackgroundResource(R.drawable.circle_blue_month);
            } else {
                boolSa = false;
                buttonSa.setBackgroundResource(R.drawable.circle_gray_month);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Fetches squad actions for the session and, on success with at least one action, stores the
     * model and rebuilds the chooser list as the placeholder plus one name per action. Offline it
     * only shows the network toast, leaving the model null so a later click retries.
     */
    private void GetSquadActionList() {
        if(Connection.checkConnection(getActivity())) {
            // The dialog stays up until the callback dismisses it, on response or on failure.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("Key", Util.KEY);
            // The stored UserSessionID must be a decimal integer string; parseInt throws on
            // anything else, including the empty default, before any request is made.
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<SquadActionAdminAddModel> squadActionAdminAddModelCall = finisherService.getSquadActionList(hashReq);

            squadActionAdminAddModelCall.enqueue(new Callback<SquadActionAdminAddModel>() {
                @Override
                public void onResponse(Call<SquadActionAdminAddModel> call, Response<SquadActionAdminAddModel> response) {
                    progressDialog.dismiss();
                    if ((response.body() != null) && response.body().getSuccessFlag()) {
                        // An unsuccessful or empty response leaves the previous model and chooser
                        // as they were.
                        if (response.body().getDetails() != null && response.body().getDetails().size() > 0) {
                            globalSquadActionModel = response.body();
                            // Clearing first keeps chooser position p matched to details index p-1
                            // when the list is rebuilt.
                            arrSelectSquadAction.clear();
                            arrSelectSquadAction.add("Choose Squad Action");

                            for (int i = 0; i < response.body().getDetails().size(); i++) {
                                try {
                                        arrSelectSquadAction.add(response.body().getDetails().get(i).getActionName());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            ArrayAdapter<String> selectSquadActionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arrSelectSquadAction);
                            spChooseSquadAction.setAdapter(selectSquadActionAdapter);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SquadActionAdminAddModel> call, Throwable t) {
                    // On failure the model stays null, so the next tap on the squad radio tries
                    // again.
                    progressDialog.dismiss();
                }
            });
        }else{
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Sends the form as one HabitDetail along with user, session and ABBBC ids read from shared
     * preferences. Every id is parsed with parseInt, so a missing or non-numeric stored value
     * throws before any request is made. Callers run the save checks first, and this method relies
     * on them for the category position.
     */
    private void addHabitList() {
        if(Connection.checkConnection(getActivity())) {
            final   ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            hashReq.put("AbbbcUserID",Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId","")));
            hashReq.put("AbbbcSessionId",Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId","")));

            if(radioCreateYourhabit.isChecked())
                hashReq.put("Type",1);
            else if(radioSquadAction.isChecked())
                hashReq.put("Type",1);

            // HabitList is an inner class, so an outer HabbitBuilderAddActionModel instance is
            // created just to construct it.
            HabbitBuilderAddActionModel.HabitList habitList = new HabbitBuilderAddActionModel().new HabitList();
            habitList.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
            // The frequency position is the type id, for example Fortnightly at position 4 sends
            // 4.
            habitList.setHabitTypeId(spCheckType.getSelectedItemPosition());
            habitList.setHabitName(edtHabitName.getText().toString());
            // Category position minus one indexes the loaded detail list, so position 2 sends the
            // id at details index 1. A position above 0 exists only after getCategoryFromApi
            // stored this model and set the adapter, so the category save check keeps this lookup
            // in range.
            habitList.setCategoryId(globalCategoryModelREsponse.getDetails().get(spCategory.getSelectedItemPosition()-1).getId());
            habitList.setSunday(boolS);
            habitList.setMonday(boolM);
            habitList.setTuesday(boolT);
            habitList.setWednesday(boolW);
            habitList.setThursday(boolTH);
            habitList.setThursday(boolTH);
            habitList.setFriday(boolF);
            habitList.setSaturday(boolSa);

            // DayNumber is set only for Monthly; for other frequencies whatever default the model
            // holds is sent.
            if(spCheckType.getSelectedItemPosition() == 5)
                habitList.setDayNumber(spMonthSelect.getSelectedItemPosition());

            if(radioSquadAction.isChecked() && globalSquadActionModel != null && spChooseSquadAction.getSelectedItemPosition() > 0){
                // The -1 offset skips the "Choose Squad Action" placeholder. The action id is
                // only set when globalSquadActionModel is loaded and a real action is chosen.
                habitList.setActionId(globalSquadActionModel.getDetails().get(spChooseSquadAction.getSelectedItemPosition()-1).getId());
            }

            // The whole HabitList goes into the request map under HabitDetail, beside the ids and
            // key.
            hashReq.put("HabitDetail",habitList);

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> jsonObjectCall = finisherService.addHabitList(hashReq);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();

                    // Only a response whose Success field is true shows the toast and leaves for
                    // HabbitBuilderAddActionFragment; any other body just closes the dialog and
                    // keeps the form filled so the user can save again.
                    if( (response.body()!=null) && response.body().get("Success").getAsBoolean()){
                        Toast.makeText(getActivity(),"Successfully Saved",Toast.LENGTH_SHORT).show();

                        Bundle bundle = new Bundle();
                        bundle.putString("SELECTEDDAY",globalSelectedDay);
                        ((MainActivity) getActivity()).loadFragment(new HabbitBuilderAddActionFragment(), "HabbitBuilderAddAction", bundle);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    // A network failure only dismisses the dialog; no message is shown and the
                    // form stays as filled.
                    progressDialog.dismiss();
                }
            });
        }else{
            Util.showToast(getActivity(), Util.networkMsg);
        }

    }

    /**
     * Loads the user's goals into arrSelectGoal after its placeholder and stores the response.
     * Unlike addHabitList it sends UserId and UserSessionID as the stored strings rather than
     * parsed integers, so an empty stored value does not throw here.
     */
    private void getMyGoalFromApi() {

        if(Connection.checkConnection(getActivity())){
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String,Object>hashReq = new HashMap<>();
            hashReq.put("UserId",sharedPreference.read("UserID",""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID",sharedPreference.read("UserSessionID",""));

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<MyGoalListResponseModel>serverCall= finisherService.getGoalList(hashReq);
            serverCall.enqueue(new Callback<MyGoalListResponseModel>() {
                @Override
                public void onResponse(Call<MyGoalListResponseModel> call, Response<MyGoalListResponseModel> response) {
                    progressDialog.dismiss();
                    // Called before the body is checked, and again from onFailure, so categories
                    // load whether or not the goal call succeeds; this dialog is dismissed just
                    // before the category call shows its own.
                    getCategoryFromApi();
                    if((response.body()!=null) && response.body().getSuccessFlag()){
                        globalGoalListResponseModel =response.body();

                        if(response.body().getDetails()!=null && response.body().getDetails().size()>0){
                            for(int i = 0 ; i< response.body().getDetails().size();i++){
                                arrSelectGoal.add(response.body().getDetails().get(i).getName());
                            }
                            ArrayAdapter<String> myGoalAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item,arrSelectGoal);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MyGoalListResponseModel> call, Throwable t) {
                    progressDialog.dismiss();
                    getCategoryFromApi();
                }
            });
        }else{
            // Offline, the category request is never started, so the category spinner keeps only
            // its placeholder and saving stops at "Please select category".
            Util.showToast(getActivity(), Util.networkMsg);
        }


    }

    /**
     * Appends each category name after the placeholder and only then sets the adapter, so position
     * i+1 names details index i; for details [A, B] the list becomes [Select Category, A, B] and
     * picking B later sends details.get(1).getId().
     */
    private void getCategoryFromApi() {
        if(Connection.checkConnection(getActivity())){
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String,Object>hashReq = new HashMap<>();
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID",sharedPreference.read("UserSessionID",""));

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<GetCategoryModelREsponse>serverCall= finisherService.getCategory(hashReq);
            serverCall.enqueue(new Callback<GetCategoryModelREsponse>() {
                @Override
                public void onResponse(Call<GetCategoryModelREsponse> call, Response<GetCategoryModelREsponse> response) {
                    progressDialog.dismiss();

                    // A response with the success flag stores the model even when its details are
                    // empty, but the adapter is set only when there is at least one category.
                    if((response.body()!=null) && response.body().getSuccessFlag()){
                        globalCategoryModelREsponse =response.body();

                        if(response.body().getDetails()!=null && response.body().getDetails().size()>0){
                            for(int i = 0 ; i< response.body().getDetails().size();i++){
                                arrSelectCategory.add(response.body().getDetails().get(i).getCategoryName());
                            }

                            ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>( getActivity(), android.R.layout.simple_spinner_dropdown_item, arrSelectCategory);
                            spCategory.setAdapter(categoryAdapter);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetCategoryModelREsponse> call, Throwable t) {
                    // On failure no categories appear, so saving is blocked at the category check
                    // until the view is created again.
                    progressDialog.dismiss();
                }
            });
        }else
            Util.showToast(getActivity(), Util.networkMsg);

    }

    /**
     * Each resume makes the root view focusable and gives it focus so its key listener receives
     * the back key; setOnKeyListener replaces any earlier listener, so resuming again does not
     * stack handlers.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is handled here; every other key, and the key-down of
                // back, returns false and goes on to normal handling.
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode==event.KEYCODE_BACK){
                    // The form counts as untouched when the name is empty and both category and
                    // frequency are on their placeholders; weekday toggles, the month choice and
                    // the squad chooser are not considered. An untouched form leaves at once
                    // without a prompt.
                    if(edtHabitName.getText().toString().equals("") && spCategory.getSelectedItemPosition() == 0 && spCheckType.getSelectedItemPosition()==0){
                        Bundle bundle = new Bundle();
                        bundle.putString("SELECTEDDAY",globalSelectedDay);
                        ((MainActivity) getActivity()).loadFragment(new HabbitBuilderAddActionFragment(), "HabbitBuilderAddAction", bundle);
                    }else{
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                        // Choosing save runs the checks below and saves only if they pass, staying
                        // on this screen with a toast otherwise; choosing cancel leaves without
                        // saving.
                        alertDialogCustom.ShowDialog("Alert", "You may have things that are not saved yet. Do you want to save?", true);
                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                            @Override
                            public void onDone(String txt) {
                                // This repeats the main save checks.
                                if(edtHabitName.getText().toString().equals("")){
                                    Toast.makeText(getActivity(),"Please enter Habit Name",Toast.LENGTH_SHORT).show();
                                }else if(spCategory.getSelectedItemPosition()==0){
                                    Toast.makeText(getActivity(),"Please select category",Toast.LENGTH_SHORT).show();
                                }else if(spCheckType.getSelectedItemPosition()==0){
                                    Toast.makeText(getActivity(),"Please select checktype",Toast.LENGTH_SHORT).show();
                                }else if(spCheckType.getSelectedItemPosition() == 5 && spMonthSelect.getSelectedItemPosition()==0){
                                    Toast.makeText(getActivity(),"Please select a day",Toast.LENGTH_SHORT).show();
                                }else if((spCheckType.getSelectedItemPosition()==3 || spCheckType.getSelectedItemPosition()==4) && !globalWeeklyFortnightlyCheck){
                                    Toast.makeText(getActivity(),"Please select specific day",Toast.LENGTH_SHORT).show();
                                }else{
                                    addHabitList();
                                }
                            }

                            @Override
                            public void onCancel(String txt) {
                                Bundle bundle = new Bundle();
                                bundle.putString("SELECTEDDAY",globalSelectedDay);
                                ((MainActivity) getActivity()).loadFragment(new HabbitBuilderAddActionFragment(), "HabbitBuilderAddAction", bundle);
                            }
                        });
                    }
                    // Returned in both branches, so this key-up is consumed here and not passed
                    // on.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Adapts the activity's shared toolbar for this screen: shows the right back and circle back
     * icons, hides the notification, filter, header, left back, help and calendar, and makes the
     * background white. It also attaches the logo and right back handlers, which read this
     * fragment's form views.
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
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);

        imgLeftBack.setVisibility(View.GONE);
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        if(sharedPreference.read("IsNonSubscribeUser", "").equals("true")){
            if(Util.isSevenDayOver(getActivity())){
                imgCircleBack.setVisibility(View.VISIBLE);
            }else{
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }
        else if(new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")){
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        else{
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        imgHelp.setVisibility(View.GONE);

        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // The logo shows the activity's promotional dialogs and then opens
        // WelcomeScrenCheckLIstFragment only when compChk reads exactly "false"; any other value,
        // including the empty default, opens HomeFragment. Unsaved form input is dropped without a
        // prompt on this path.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).showPromotionalDialogs();

                SharedPreference sharedPreference = new SharedPreference(getActivity());
                if (sharedPreference.read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
            }
        });

        // Behaves like the back key in onResume: leave at once when the form is untouched,
        // otherwise ask whether to save, with the same checks before addHabitList.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(edtHabitName.getText().toString().equals("") && spCategory.getSelectedItemPosition() == 0 && spCheckType.getSelectedItemPosition()==0){
                    Bundle bundle = new Bundle();
                    bundle.putString("SELECTEDDAY",globalSelectedDay);
                    ((MainActivity) getActivity()).loadFragment(new HabbitBuilderAddActionFragment(), "HabbitBuilderAddAction", bundle);
                }else{
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert", "You may have things that are not saved yet. Do you want to save?", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String txt) {
                            // This repeats the main save checks.
                            if(edtHabitName.getText().toString().equals("")){
                                Toast.makeText(getActivity(),"Please enter Habit Name",Toast.LENGTH_SHORT).show();
                            }else if(spCategory.getSelectedItemPosition()==0){
                                Toast.makeText(getActivity(),"Please select category",Toast.LENGTH_SHORT).show();
                            }else if(spCheckType.getSelectedItemPosition()==0){
                                Toast.makeText(getActivity(),"Please select checktype",Toast.LENGTH_SHORT).show();
                            }else if(spCheckType.getSelectedItemPosition() == 5 && spMonthSelect.getSelectedItemPosition()==0){
                                Toast.makeText(getActivity(),"Please select a day",Toast.LENGTH_SHORT).show();
                            }else if((spCheckType.getSelectedItemPosition()==3 || spCheckType.getSelectedItemPosition()==4) && !globalWeeklyFortnightlyCheck){
                                Toast.makeText(getActivity(),"Please select specific day",Toast.LENGTH_SHORT).show();
                            }else{
                                addHabitList();
                            }
                        }

                        @Override
                        public void onCancel(String txt) {
                            Bundle bundle = new Bundle();
                            bundle.putString("SELECTEDDAY",globalSelectedDay);
                            ((MainActivity) getActivity()).loadFragment(new HabbitBuilderAddActionFragment(), "HabbitBuilderAddAction", bundle);
                        }
                    });
                }
            }
        });
    }

}
