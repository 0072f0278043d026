/*
 * Shows a form for creating a custom recipe and sends it to the server, then hands the new meal's
 * id to the custom meal editor. The name field is prefilled from a stored first name and the
 * preparation time starts at "0". Save validates the form and builds a meal record with every
 * nutrient zeroed, empty ingredient and instruction lists and the four meal-type flags from the
 * checkboxes, then posts it through the session service. The launch arguments FROMPAGE,
 * MEALMATCHDATE, DATA and MEALTYPE decide which screen the back key and the toolbar back button
 * open, and what the success path forwards. The view is inflated and wired once and cached, while
 * onResume and onPause switch the activity's tab bar and back-key handling on and off.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.MyPlanDataModel;
import com.calvedex.squad.model.response.MealDetailsModel;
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

public class RecipeAddFragment extends Fragment {

    RelativeLayout rlSave;
    EditText edtRecipeName,edtPreparationTime;
    RelativeLayout rlBreakFast,rlLunch,rlDinner,rlSnack;
    TextView txtBreakFast,txtLunch,txtDinner,txtSnack;
    CheckBox chkBreakfast,chkLunch,chkDinner,chkSnack,chkDrink;

    /**
     * Created on the first view creation. Read for the name prefill, the name check on save and
     * the numeric user id.
     */
    SharedPreference sharedPreference;

    /**
     * One MealCustom is created per cached view and reused for every save attempt, so each save
     * overwrites its meal data and both lists before sending.
     */
    MealDetailsModel.Ingredient.MealCustom mealDetails;

    /**
     * Empty unless the launch arguments give it. "" and "NOURISH" each pick their own back
     * destination, "MEALMATCH" also changes what the success path forwards, and any other value
     * uses the meal-match back paths.
     */
    String FROMPAGE = "";
    /**
     * Sent on as "MEALMATCHDATE" after a successful save, and as "WEEKDATE" when going back to the
     * meal-match tab screen.
     */
    String MEALMATCHDATE = "";
    /**
     * Parsed from the JSON string argument "DATA". When it is non-null, back navigation
     * re-serializes it and opens MealMatchTabAddFragment with it.
     */
    MyPlanDataModel globalMyPlanDataModel;
    /**
     * Boxed, so it stays null when no "MEALTYPE" argument was passed. It is passed on with putInt
     * in the MEALMATCH success path and in the plan-data back paths.
     */
    Integer MEALTYPE;

    /**
     * Highlight state of the four meal tiles, flipped by their click listeners. The save handler
     * reads the checkboxes, not these flags.
     */
    boolean boolBreakFastVal=false;
    boolean boolLunchVal=false;
    boolean boolDinnerVal=false;
    boolean boolSnackVal=false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Holds the inflated layout across calls to onCreateView, so a fragment coming back from the
     * back stack gets the same widgets and their current text.
     */
    View view=null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, reads the arguments and installs the listeners. Later
        // calls return the cached view unchanged, so arguments are not read again.
        if(view==null) {
            view = inflater.inflate(R.layout.fragment_recipeadd, null);
            // Also adds the view to the shared static list Util.arrViewNu.
            Util.arrViewNu.add(view);
            ((LinearLayout) getActivity().findViewById(R.id.llTabView)).setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).funTabBarforNutrition();

            // The toolbar back listener reads FROMPAGE and globalMyPlanDataModel only when it is
            // clicked, so it can be installed before the arguments below are parsed.
            funToolBar();

            edtRecipeName = (EditText) view.findViewById(R.id.edtRecipeName);
            edtPreparationTime = (EditText) view.findViewById(R.id.edtPreparationTime);
            chkBreakfast = (CheckBox) view.findViewById(R.id.chkBreakfast);
            chkLunch = (CheckBox) view.findViewById(R.id.chkLunch);
            chkDinner = (CheckBox) view.findViewById(R.id.chkDinner);
            chkSnack = (CheckBox) view.findViewById(R.id.chkSnack);
            chkDrink = (CheckBox) view.findViewById(R.id.chkDrink);
            rlSave = (RelativeLayout) view.findViewById(R.id.rlSave);
            rlBreakFast = (RelativeLayout) view.findViewById(R.id.rlBreakFast);
            rlLunch = (RelativeLayout) view.findViewById(R.id.rlLunch);
            rlDinner = (RelativeLayout) view.findViewById(R.id.rlDinner);
            rlSnack = (RelativeLayout) view.findViewById(R.id.rlSnack);

            txtBreakFast = (TextView) view.findViewById(R.id.txtBreakFast);
            txtLunch = (TextView) view.findViewById(R.id.txtLunch);
            txtDinner = (TextView) view.findViewById(R.id.txtDinner);
            txtSnack = (TextView) view.findViewById(R.id.txtSnack);

            sharedPreference = new SharedPreference(getActivity());


            // Each key is optional. A missing key leaves its field at the default declared above.
            if (getArguments() != null) {
                if (getArguments().containsKey("FROMPAGE")) {
                    FROMPAGE = getArguments().getString("FROMPAGE");
                }
                if (getArguments().containsKey("MEALMATCHDATE")) {
                    MEALMATCHDATE = getArguments().getString("MEALMATCHDATE");
                }

                if (getArguments().containsKey("DATA")) {
                    // A DATA value such as a serialized plan object becomes a MyPlanDataModel
                    // here, and the same object is serialized back to JSON on back navigation.
                    Gson gson = new Gson();
                    globalMyPlanDataModel = gson.fromJson(getArguments().getString("DATA"), MyPlanDataModel.class);
                }

                if (getArguments().containsKey("MEALTYPE")) {
                    MEALTYPE = getArguments().getInt("MEALTYPE");
                }
            }

            // MealCustom is an inner class of Ingredient, which is an inner class of
            // MealDetailsModel, so an outer instance is created for each level.
            mealDetails = new MealDetailsModel().new Ingredient().new MealCustom();

            // Prefers the "firstName" entry, then "FIRST_NAME". For example "Ann" gives "Ann's-".
            // When both are empty the field starts blank.
            if(!sharedPreference.read("firstName","").equals(""))
            {
                edtRecipeName.setText(sharedPreference.read("firstName","")+"'s-");
            }
            else if(!sharedPreference.read("FIRST_NAME","").equals(""))
            {
                edtRecipeName.setText(sharedPreference.read("FIRST_NAME","")+"'s-");
            }


            // Save rejects the exact text "0", so the user has to replace this default before
            // saving.
            edtPreparationTime.setText("0");


            // First tap fills the tile with the primary colour and turns its text white. The next
            // tap restores a white tile with primary-coloured text, and so on.
            rlBreakFast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(boolBreakFastVal==false)
                    {
                        boolBreakFastVal=true;

                        rlBreakFast.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimary));
                        txtBreakFast.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }
                    else if(boolBreakFastVal==true)
                    {
                        boolBreakFastVal=false;

                        rlBreakFast.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                        txtBreakFast.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                    }
                }
            });


            rlLunch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(boolLunchVal==false)
                    {
                        boolLunchVal=true;

                        rlLunch.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimary));
                        txtLunch.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }
                    else if(boolLunchVal==true)
                    {
                        boolLunchVal=false;

                        rlLunch.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                        txtLunch.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                    }
                }
            });


            rlDinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(boolDinnerVal==false)
                    {
                        boolDinnerVal=true;

                        rlDinner.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimary));
                        txtDinner.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }
                    else if(boolDinnerVal==true)
                    {
                        boolDinnerVal=false;

                        rlDinner.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                        txtDinner.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                    }

                }
            });

            rlSnack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(boolSnackVal==false)
                    {
                        boolSnackVal=true;

                        rlSnack.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimary));
                        txtSnack.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }
                    else if(boolSnackVal==true)
                    {
                        boolSnackVal=false;

                        rlSnack.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                        txtSnack.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                    }
                }
            });

            // Checks run in order and the first failure shows a toast and stops the save. The name
            // must be non-empty and must differ from FIRST_NAME plus "'s-". For example, with
            // FIRST_NAME "Ann", the text "Ann's-" is rejected and "Ann's-Soup" passes. The time
            // must then be non-empty and not exactly "0".
            rlSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if(edtRecipeName.getText().toString().equals(""))
                    {
                        Toast.makeText(getActivity(), "Please Enter Name", Toast.LENGTH_SHORT).show();
                    }
                    else if(edtRecipeName.getText().toString().equals(sharedPreference.read("FIRST_NAME", "") + "'s-"))
                    {
                        Toast.makeText(getActivity(), "Please Enter Name", Toast.LENGTH_SHORT).show();
                    }
                    else if(edtPreparationTime.getText().toString().equals(""))
                    {
                        Toast.makeText(getActivity(), "Please Enter Preparation Time", Toast.LENGTH_SHORT).show();
                    }
                    else if(edtPreparationTime.getText().toString().equals("0"))
                    {
                        Toast.makeText(getActivity(), "Please Enter Preparation Time", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // A new MealData is built on every accepted save, so values from an
                        // earlier attempt never carry over.
                        MealDetailsModel.Ingredient.MealData mealData = new MealDetailsModel().new Ingredient().new MealData();

                        mealData.setMealName(edtRecipeName.getText().toString());
                        // The time text becomes an int, e.g. "15" gives 15. Only the literal "0"
                        // is rejected above, so "00" passes and parses to 0.
                        mealData.setPreparationMinutes(Integer.parseInt(edtPreparationTime.getText().toString()));

                        // Each of the breakfast, lunch, dinner and snack checkboxes sets the
                        // matching boolean flag, true when checked and false otherwise.
                        if(chkBreakfast.isChecked())
                        {
                            mealData.setIsBreakfast(true);
                        }
                        else
                        {
                            mealData.setIsBreakfast(false);
                        }

                        if(chkLunch.isChecked())
                        {
                            mealData.setIsLunch(true);
                        }
                        else
                        {
                            mealData.setIsLunch(false);
                        }

                        if(chkDinner.isChecked())
                        {
                            mealData.setIsDinner(true);
                        }
                        else
                        {
                            mealData.setIsDinner(false);
                        }

                        if(chkSnack.isChecked())
                        {
                            mealData.setIsSnack(true);
                        }
                        else
                        {
                            mealData.setIsSnack(false);
                        }


                        // Everything the form does not collect gets a fixed value. Nutrients and
                        // amounts are 0.0, feature and diet flags are false, text fields are
                        // empty, IsVegetarian is 0, Id is -1 and IsSquad is true.
                        mealData.setAllowSubmit(false);
                        mealData.setBBPA(false);
                        mealData.setBBPC(false);
                        mealData.setBBPB(false);
                        mealData.setCa(0.0);
                        mealData.setCalories(0.0);
                        mealData.setCals(0.0);
                        mealData.setCalsTotal(0.0);
                        mealData.setCanBePersonalised(false);
                        mealData.setCarbCals(0.0);
                        mealData.setCarbPercentage( 0.0);
                        mealData.setCarbohydrates(0.0);
                        mealData.setCarbohydratesOz(0.0);
                        mealData.setFat(0.0);
                        mealData.setFatCals(0.0);
                        mealData.setFatOz(0.0);
                        mealData.setFatPercentage(0.0);
                        mealData.setFatSaturated(0.0);
                        mealData.setFe(0.0);
                        mealData.setFibre(0.0);
                        mealData.setHasWhiteMeat(false);
                        mealData.setId(-1);
                        mealData.setIsAbbbc(false);
                        mealData.setIsAntiInflam(false);
                        mealData.setIsAntiOx(false);
                        mealData.setIsDairyFree(false);
                        mealData.setIsFodmapFriendly(false);
                        mealData.setIsGlutenFree(false);
                        mealData.setIsKETO(false);
                        mealData.setIsPaleo(false);
                        mealData.setIsSquad(true);
                        mealData.setIsVegetarian( 0);
                        mealData.setK(0.0);
                        mealData.setMg(0.0);
                        mealData.setMonoSaturated(0.0);
                        mealData.setNa(0.0);
                        mealData.setNoEggs(false);
                        mealData.setNoLegumes(false);
                        mealData.setNoNuts(false);
                        mealData.setNoSeaFood(false);
                        mealData.setOmega3(0.0);
                        mealData.setOmega6(0.0);
                        mealData.setPhotoPath("");
                        mealData.setPhotoSmallPath("");
                        mealData.setProtCals(0.0);
                        mealData.setProtein(0.0);
                        mealData.setProteinOz(0.0);
                        mealData.setProteinPercentage(0.0);
                        mealData.setProteinSource("");
                        mealData.setRegion("");
                        mealData.setSe(0.0);
                        mealData.setServeSize(0.0);
                        mealData.setServes(0.0);
                        mealData.setSugar(0.0);
                        mealData.setTotalCalories(0.0);
                        mealData.setTotalPercentage(0.0);
                        mealData.setTrans(0.0);
                        // The stored user id string is parsed to an int. The request map built in
                        // addUpdateMealReceipie parses the same entry again.
                        mealData.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId","")));
                        mealData.setZn(0.0);


                        mealDetails.setMealData(mealData);


                        // The ingredient and instruction lists are replaced with new empty lists
                        // on every save, so the posted recipe has neither.
                        ArrayList<MealDetailsModel.Ingredient> ingredientArrayList = new ArrayList<>();
                        mealDetails.setIngredients(ingredientArrayList);


                        ArrayList<MealDetailsModel.Ingredient.Instruction> instructionArrayList = new ArrayList<>();
                        mealDetails.setInstructions(instructionArrayList);

                        // Sends the record and navigates away only if the server reports success.
                        // On failure the form stays as filled in.
                        addUpdateMealReceipie(mealDetails,"");


                    }
                }
            });

        }
        return view;
    }


    /**
     * Checks connectivity, shows a modal progress dialog and posts the meal asynchronously through
     * SessionServiceImpl using Retrofit's enqueue. The dialog is dismissed in both callbacks, and
     * only a successful response leads to another screen.
     */
    private void addUpdateMealReceipie(MealDetailsModel.Ingredient.MealCustom mealDetails, final String saveDelete)
    {

        if (Connection.checkConnection(getActivity())) {

            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

            // Local instance that shadows the field of the same name.
            SharedPreference sharedPreference = new SharedPreference(getActivity());

            // The request carries the user id, the whole MealCustom object, the Util.KEY_ABBBC key
            // and the user session id. Both ids are parsed from stored strings.
            HashMap<String, Object> hashReq = new HashMap<>();

            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("MealDetails", mealDetails);
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<JsonObject> jsonObjectCall = sessionService.addUpdateMealRecipe(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();

                    // When the body is null or Success is false, the dialog simply closes and the
                    // user stays on the form.
                    if (response.body() != null) {
                        if (response.body().get("Success").getAsBoolean()) {

                            Bundle bundle = new Bundle();
                            // JsonElement.toString gives the JSON text, e.g. a numeric MealId of
                            // 123 becomes "123". A JSON string value would keep its quotes.
                            bundle.putString("mealId",response.body().get("MealId").toString());
                            // Only "MEALMATCH" forwards the date and meal type. Every other
                            // FROMPAGE value, "NOURISH" included, is sent on as "RECIPE".
                            if(FROMPAGE.equals("MEALMATCH"))
                            {
                                bundle.putString("FROMPAGE","MEALMATCH");
                                bundle.putString("MEALMATCHDATE",MEALMATCHDATE);
                                bundle.putInt("MEALTYPE",MEALTYPE);
                            }
                            else
                            {
                                bundle.putString("FROMPAGE","RECIPE");
                            }


                            ((MainActivity) getActivity()).loadFragment(new AddEditCustomNutritionMeal(), "AddEditCustomNutritionMeal", bundle);

                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Errors are not shown. The dialog closes and the form stays as it was.
                    progressDialog.dismiss();

                }
            });
        } else {
            // With no connection nothing is sent and the user sees the shared network message.
            Util.showToast(getActivity(), Util.networkMsg);
        }

    }

    /**
     * Shows the tab bar again after onPause hid it, refreshes the drawer and tab bar, and takes
     * over the hardware back key for this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LinearLayout)getActivity().findViewById(R.id.llTabView)).setVisibility(View.VISIBLE);
        ((MainActivity)getActivity()).funDrawer();
        ((MainActivity)getActivity()).funTabBarforNutrition();
        // The root view has to be focusable and focused, or it does not receive key events and the
        // listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to ACTION_UP, so one press of back navigates once. Returning true
                // consumes the event, so the activity's default back handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {


                    // The destination is chosen in order: "" opens the recipe list, "NOURISH"
                    // opens the nourish home, plan data opens the meal-match tab screen with DATA,
                    // WEEKDATE and MEALTYPE, and anything else opens the meal-match list.
                    if(FROMPAGE.equals(""))
                    {
                        ((MainActivity) getActivity()).loadFragment(new NutritionRecipeFragment(), "NutritionRecipe", null);
                    }
                    else if(FROMPAGE.equals("NOURISH"))
                    {
                        ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                    }
                    else if(globalMyPlanDataModel!=null)
                    {
                        Bundle bundle = new Bundle();
                        Gson gson = new Gson();
                        bundle.putString("DATA",gson.toJson(globalMyPlanDataModel));
                        bundle.putString("WEEKDATE",MEALMATCHDATE);
                        bundle.putInt("MEALTYPE",MEALTYPE);
                        ((MainActivity) getActivity()).loadFragment(new MealMatchTabAddFragment(), "MealMatchTabAdd", bundle);
                    }
                    else
                    {
                        ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList", null);
                    }

                    return true;
                } else {
                    return false;
                }
            }
        });



    }

    /**
     * Hides the shared tab bar and clears the toolbar navigation icon so the next screen starts
     * without them. onResume shows the tab bar again.
     */
    @Override
    public void onPause() {
        super.onPause();
         ((LinearLayout) getActivity().findViewById(R.id.llTabView)).setVisibility(View.GONE);
        ((Toolbar) getActivity().findViewById(R.id.toolbar)).setNavigationIcon(null);

    }


    /**
     * Configures the activity's shared toolbar for this screen and attaches click handlers to its
     * logo and right-hand back icon.
     */
    private void funToolBar(){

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

        // Clickable, enabled and visible here, but the visibility set near the end of this method
        // is GONE, and that later call is the one that stays in effect.
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);

        // The subscription checks still run, including Util.isSevenDayOver, and in each branch
        // imgCircleBack is made visible.
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else {
            if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }

        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        imgRightBack.setVisibility(View.GONE);


        // The logo shows the promotional dialogs and then opens the checklist screen when
        // "compChk" is stored as "false", or the home screen otherwise.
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

        // A "NEWHOME" argument takes precedence and sends this fragment's own arguments on to
        // HomeFragment. Without it, the same destination order as the hardware back key applies.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if((getArguments()!=null) && (getArguments().containsKey("NEWHOME")))
                {

                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "HomeFragment", getArguments());
                }
                else if(FROMPAGE.equals(""))
                {

                    ((MainActivity) getActivity()).loadFragment(new NutritionRecipeFragment(), "NutritionRecipe", null);
                }
                else if(FROMPAGE.equals("NOURISH"))
                {
                    ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                }
                else if(globalMyPlanDataModel!=null)
                {
                    Bundle bundle = new Bundle();
                    Gson gson = new Gson();
                    bundle.putString("DATA",gson.toJson(globalMyPlanDataModel));
                    bundle.putString("WEEKDATE",MEALMATCHDATE);
                    bundle.putInt("MEALTYPE",MEALTYPE);
                    ((MainActivity) getActivity()).loadFragment(new MealMatchTabAddFragment(), "MealMatchTabAdd", bundle);
                }
                else
                {
                    ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList", null);
                }
            }
        });
    }
}
