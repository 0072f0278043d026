/*
 * Binds a list of meals to recycler rows and handles what a user can do with each row. Each row
 * shows the meal's photo, name, energy (calories, kJ or "Unmeasured"), preparation time and a
 * favourite heart. FROMPAGE decides whether a row offers browse controls (detail, edit, favourite,
 * avoid settings) or a select button that swaps the meal into the session in MEALSESSIONID on the
 * server. The avoid-settings dialog only queues changes in the shared globalLstAvoidMealData list;
 * avoidMealToggleAll sends that list in one request and clears it when the server reports success.
 * Navigation and the register prompt go through casts of context to MainActivity, so the adapter
 * must be created with a MainActivity.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditCustomNutritionMeal;
import com.calvedex.squad.fragment.CustomNutritionPlanFragmentNew;
import com.calvedex.squad.fragment.NutritionRecipeFragment;
import com.calvedex.squad.fragment.SquadDailyMealDetailFragment;
import com.calvedex.squad.model.request.AvoidMealDataModel;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows are rebuilt from lstRecipe on every bind, so any per-row state a click changes, such as the
 * favourite flag, must be written back into the list item to survive recycling.
 */
public class RecipeListNewAdapter extends RecyclerView.Adapter<RecipeListNewAdapter.ViewHolder> {

    /**
     * Used for Glide, dialogs, toasts and preferences, and cast to MainActivity by every
     * navigation and register-prompt path.
     */
    Context context;
    /**
     * Held by reference: getItemCount reads its size, and the favourite toggle writes the new flag
     * straight into its items.
     */
    List<GetMealsWithUserFlagsModel.Meal> lstRecipe;
    /**
     * Compared with equals in onBindViewHolder, so it must not be null; "", "RECIPE" and
     * "SQUADDAILYMEAL" give browse rows, any other value gives select rows, and
     * "CUSTOMNUTRITIONGRID" also changes the bundle sent after a successful avoid save.
     */
    String FROMPAGE;
    /**
     * MEALSESSIONID is sent as MealSessionId when a meal is selected; SELCTEDPOS goes into every
     * bundle as MEALPOS through putInt, which unboxes it, so it needs a value before any of those
     * taps.
     */
    Integer MEALSESSIONID,SELCTEDPOS;
    NutritionRecipeFragment nutritionRecipeFragment;
    /**
     * Builds the favourite-toggle and avoid-save calls; squadUpdateMealForSession creates its own
     * instance instead.
     */
    SessionServiceImpl sessionService;
    /**
     * Source of the USEREMAIL login check and of the stored user and session ids that every
     * request parses as integers.
     */
    SharedPreference sharedPreference;
    /**
     * Spinner of the most recent favourite or avoid-save request; each of those callbacks
     * dismisses whatever this field holds when it runs.
     */
    ProgressDialog progressDialog;
    /**
     * Pending avoid changes from the settings dialog, one entry per tap, shared by every row; it
     * is emptied on a successful save and on each discard, cancel or close path of the dialog.
     */
    List<AvoidMealDataModel.AvoidMealDatum> globalLstAvoidMealData;
    /**
     * Passed back only in the bundle built after a successful save when FROMPAGE is
     * "CUSTOMNUTRITIONGRID".
     */
    String SWAPDATE;


    /**
     * Creates the service and preference helpers once per adapter and starts with no pending avoid
     * changes.
     */
    public RecipeListNewAdapter(Context context,List<GetMealsWithUserFlagsModel.Meal> lstRecipe,String FROMPAGE,Integer MEALSESSIONID,Integer SELCTEDPOS,
                                NutritionRecipeFragment nutritionRecipeFragment,String SWAPDATE)
    {
        this.context = context;
        this.lstRecipe = lstRecipe;
        this.FROMPAGE = FROMPAGE;
        this.MEALSESSIONID = MEALSESSIONID;
        this.SELCTEDPOS = SELCTEDPOS;
        this.nutritionRecipeFragment = nutritionRecipeFragment;
        this.SWAPDATE = SWAPDATE;
        sessionService = new SessionServiceImpl(context);
        sharedPreference = new SharedPreference(context);
        globalLstAvoidMealData = new ArrayList<>();
        Log.e("FROMPAGE_RECIPE_ADAPTER",FROMPAGE+">>>>>>>>");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Every row uses the same layout whatever the view type i is; it is inflated without a
        // parent and the RecyclerView attaches it itself.
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_nutritionrecipe_new,null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    /**
     * Each branch below sets visibility, text and drawables explicitly because a recycled holder
     * still carries the previous row's state, and the listeners are replaced on each bind so they
     * act on this position's meal.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Example: FROMPAGE "CUSTOMNUTRITIONGRID" falls to the else branch, showing the
        // select/edit strip and hiding the edit icon, arrow and heart.
        if(FROMPAGE.equals("") || FROMPAGE.equals("RECIPE") || FROMPAGE.equals("SQUADDAILYMEAL"))
        {
            holder.llSelectEditMeal.setVisibility(View.GONE);
            holder.imgEdit.setVisibility(View.VISIBLE);
            holder.rlArrow.setVisibility(View.VISIBLE);
            holder.rlFavourite.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.llSelectEditMeal.setVisibility(View.VISIBLE);
            holder.imgEdit.setVisibility(View.GONE);
            holder.rlArrow.setVisibility(View.GONE);
            holder.rlFavourite.setVisibility(View.GONE);
        }

        // set image
        if(lstRecipe.get(position).getMealdetail().getPhotoPath()!=null)
        {
            // The loading drawable shows both while the photo downloads and when it fails;
            // dontAnimate skips the fade so a recycled row swaps its picture at once.
            Glide.with(context).load(lstRecipe.get(position).getMealdetail().getPhotoPath())
                    .placeholder(R.drawable.image_loading)
                    .error(R.drawable.image_loading)
                    .dontAnimate()
                    .into(holder.imgMealPic);
        }
        else
        {
            // A null load shows the placeholder instead of a recycled row's earlier picture.
            Glide.with(context).load((String) null)
                    .placeholder(R.drawable.image_loading)
                    .error(R.drawable.image_loading)
                    .dontAnimate()
                    .into(holder.imgMealPic);
        }

        // The name is set on every bind, so a recycled row never keeps the previous meal's title.
        holder.txtRecipeName.setText(lstRecipe.get(position).getMealdetail().getMealName());

        // The panel's open state lives only in its visibility; the icon drawable is switched with
        // it so both stay in step.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.llEditUpdateSettings.getVisibility()==View.VISIBLE)
                {
                    holder.llEditUpdateSettings.setVisibility(View.GONE);
                    holder.imgEdit.setBackgroundResource(R.drawable.edit_inactive);
                }
                else
                {
                    holder.llEditUpdateSettings.setVisibility(View.VISIBLE);
                    holder.imgEdit.setBackgroundResource(R.drawable.edit_active);
                }
            }
        });

        // Selecting asks the server to put this row's meal into the session in MEALSESSIONID; the
        // row itself is not changed here.
        holder.rlSelectMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                squadUpdateMealForSession(lstRecipe.get(position).getMealdetail().getId());
            }
        });

        // Classification 2 shows "Unmeasured" with the calorie icon; anything else shows the
        // total, or "0 Calories" when it is null, and hides the icon. For those rows the block
        // below then overwrites this text, for example 350 becoming "350 CAL" when no unit
        // preference is stored.
        if(lstRecipe.get(position).getMealdetail().getMealClassifiedID()==2)
        {
            holder.txtCalories.setText("Unmeasured");
            holder.imgCalorie.setAlpha(1f);
            holder.imgCalorie.setVisibility(View.VISIBLE);
        }else{
            if(lstRecipe.get(position).getMealdetail().getCalsTotal()!=null)
            {

                holder.txtCalories.setText(lstRecipe.get(position).getMealdetail().getCalsTotal()+" Calories");
            }
            else
            {
                holder.txtCalories.setText("0 Calories");
            }
            holder.imgCalorie.setAlpha(1f);
            holder.imgCalorie.setVisibility(View.GONE);

        }

        // "#.##" prints at most two decimals and drops trailing zeros, so 123 calories times 4.184
        // gives 514.632 and shows "514.63", while 500 gives "2092".
        DecimalFormat df2 = new DecimalFormat("#.##");
        try {
            // A local helper that shadows the field; it only reads the "caltokg" preference for
            // this row.
            SharedPreference sharedPreference = new SharedPreference(context);
            if (lstRecipe.get(position).getMealdetail().getMealClassifiedID() == 2) {
                // An unmeasured meal keeps its "Unmeasured" text.
            } else if (sharedPreference.read("caltokg", "").equals("true")) {
                // Runs after the text set just above and replaces the "N Calories" text with the
                // unit chosen. A null CalsTotal throws on unboxing and is caught below, giving
                // "0 CAL".
                double getCal = lstRecipe.get(position).getMealdetail().getCalsTotal() * 4.184;
                // Only shown: the list keeps calories, so 500 shows 2092 kJ on every bind.
                holder.txtCalories.setText(df2.format(getCal) + "kJ");
            } else if (sharedPreference.read("caltokg", "").equals("false")) {
                // Multiplying by 4.184 and dividing by it again leaves the value as it is, so 500
                // stays 500 CAL.
                double getCal = lstRecipe.get(position).getMealdetail().getCalsTotal() * 4.184 / 4.184;
                holder.txtCalories.setText(df2.format(getCal) + " CAL");
            } else {
                // Reached for any other stored value, including the empty default when the key was
                // never written, and shows the total unchanged, so 500 shows "500 CAL".
                double getCal = lstRecipe.get(position).getMealdetail().getCalsTotal();
                holder.txtCalories.setText(df2.format(getCal) + " CAL");
            }
        } catch (Exception e) {
            // Any exception in the block, such as unboxing a null total, ends with "0 CAL" instead
            // of stopping the bind.
            e.printStackTrace();
            holder.txtCalories.setText("0 CAL");
        }

        // Null or non-positive minutes show "0 MIN"; under 60 show as is, so 45 gives "45 MIN"; 60
        // or more split into hours and minutes, so 135 gives prepMin 15 and prepHr (135 - 15) / 60
        // = 2, shown as "2H:15MIN", and 60 shows "1H:0MIN" with no padding.
        if((lstRecipe.get(position).getMealdetail().getPreparationMinutes()!=null) && (lstRecipe.get(position).getMealdetail().getPreparationMinutes()>0))
        {
            if(lstRecipe.get(position).getMealdetail().getPreparationMinutes()>=60)
            {
                Integer prepMinTotal = lstRecipe.get(position).getMealdetail().getPreparationMinutes();
                Integer prepMin = prepMinTotal % 60;
                Integer prepHr = (prepMinTotal-prepMin) / 60;
                holder.txtTimeTaken.setText(prepHr+"H:"+prepMin+"MIN");
            }
            else
            {
                holder.txtTimeTaken.setText(lstRecipe.get(position).getMealdetail().getPreparationMinutes()+" MIN");
            }
        }
        else
        {
            holder.txtTimeTaken.setText("0 MIN");
        }

        // The heart follows the flag stored in the list item, which callFavoriteMealToggle
        // overwrites with the server's answer before rebinding.
        if(lstRecipe.get(position).getUserFavoriteMealdetail().getIsFavorite())
        {
            holder.imgHeart.setBackgroundResource(R.drawable.active_heart);
        }
        else
        {
            holder.imgHeart.setBackgroundResource(R.drawable.favourite_inactive);
        }

        // Without a stored USEREMAIL the user is sent to registration; otherwise the meal editor
        // opens for this meal id with FROMPAGE "RECIPE" and the current MEALPOS.
        holder.rlEditMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPreference.read("USEREMAIL","").equals(""))
                {
                    ((MainActivity) context).openDialogForRegisterUser(null,"");
                }
                else
                {
                    Bundle bundle = new Bundle();
                    // The id travels as a string in the bundle, produced by toString on the boxed
                    // id.
                    bundle.putString("mealId",lstRecipe.get(position).getMealdetail().getId().toString());
                    bundle.putString("FROMPAGE","RECIPE");
                    bundle.putInt("MEALPOS",SELCTEDPOS);
                    ((MainActivity)context).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                    ((MainActivity)context).loadFragment(new AddEditCustomNutritionMeal(),"AddEditCustomNutritionMeal",bundle);
                }
            }
        });

        // Does exactly what the rlEditMeal listener does, so both entry points open the same
        // editor with the same arguments.
        holder.rlEditRecipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPreference.read("USEREMAIL","").equals(""))
                {
                    ((MainActivity) context).openDialogForRegisterUser(null,"");
                }
                else
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("mealId",lstRecipe.get(position).getMealdetail().getId().toString());
                    bundle.putString("FROMPAGE","RECIPE");
                    bundle.putInt("MEALPOS",SELCTEDPOS);
                    ((MainActivity)context).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                    ((MainActivity)context).loadFragment(new AddEditCustomNutritionMeal(),"AddEditCustomNutritionMeal",bundle);
                }
            }
        });


        // Opening the meal detail needs no login, unlike the edit, settings and favourite taps; it
        // always passes Custom "false", an empty date and FROMPAGE "RECIPE".
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Custom","false");
                Log.e("MEALID",lstRecipe.get(position).getMealdetail().getId()+">>>>>>>>>>");
                bundle.putString("mealId",String.valueOf(lstRecipe.get(position).getMealdetail().getId()));
                bundle.putString("squadDailyMealDate","");
                bundle.putString("FROMPAGE","RECIPE");
                bundle.putInt("MEALPOS",SELCTEDPOS);
                ((MainActivity) context).clearCacheForParticularFragment(new SquadDailyMealDetailFragment());
                ((MainActivity) context).loadFragment(new SquadDailyMealDetailFragment(),"SquadDailyMealDetail",bundle);
            }
        });

        // The settings dialog receives the whole list item so it can read the current avoid flags
        // and the meal id.
        holder.rlUpdateMealSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPreference.read("USEREMAIL","").equals(""))
                {
                    ((MainActivity) context).openDialogForRegisterUser(null,"");
                }
                else
                {
                    openDialogForMealSettings(lstRecipe.get(position));
                }
            }
        });

        // The position is passed along so the response can update the matching list item.
        holder.rlFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPreference.read("USEREMAIL","").equals(""))
                {
                    ((MainActivity) context).openDialogForRegisterUser(null,"");
                }
                else
                {
                    callFavoriteMealToggle(lstRecipe.get(position).getMealdetail().getId(),position);
                }
            }
        });
    }

    /**
     * Sends UserId, Key, UserSessionID and MealId with a spinner showing; with no connection it
     * only shows the network toast and sends nothing.
     */
    private void callFavoriteMealToggle(Integer MEALID, final int position)
    {
        if(Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String, Object> objectHashMap = new HashMap<>();
            // Both stored ids must be numeric strings; Integer.parseInt throws
            // NumberFormatException on anything else, including the empty default.
            objectHashMap.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            objectHashMap.put("Key", Util.KEY_ABBBC);
            objectHashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            objectHashMap.put("MealId", MEALID);
            Call<JsonObject> jsonObjectCall = sessionService.getFavoutiteMealToggle(objectHashMap);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Dismissed before the body check so the spinner also closes on responses
                    // without a body, such as error statuses.
                    progressDialog.dismiss();
                    if(response.body()!=null)
                    {
                        // Only a Success of true changes anything; the new flag comes from the
                        // server's Status field instead of being flipped locally, so the heart
                        // shows what the server stored.
                        if(response.body().get("Success").getAsBoolean())
                        {
                            lstRecipe.get(position).getUserFavoriteMealdetail().setIsFavorite(response.body().get("Status").getAsBoolean());
                            // Rebinds every visible row, which redraws this row's heart from the
                            // updated flag.
                            notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // On a network failure the spinner closes and the list stays as it was, with
                    // no message.
                    progressDialog.dismiss();
                }
            });
        }else{
            Util.showToast(context,Util.networkMsg);
        }
    }

    /**
     * Shows the avoid settings for one meal, starting from its stored flags for breakfast, lunch,
     * dinner and snack. Each tap repaints a tile and queues an entry through setAllFoodType;
     * nothing reaches the server until Save, or until the user confirms saving when closing with
     * changes pending. Paths that discard changes clear the queue.
     */
    private void openDialogForMealSettings(GetMealsWithUserFlagsModel.Meal meal)
    {
        Dialog mealSettngDialog = new Dialog(context,R.style.DialogTheme);
        mealSettngDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mealSettngDialog.setContentView(R.layout.dialog_mealsettings);
        // Cancelling the dialog empties the queue so the next dialog, for this or another meal,
        // starts with no stale entries.
        mealSettngDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                globalLstAvoidMealData.clear();
            }
        });

        ImageView imgBack = (ImageView)mealSettngDialog.findViewById(R.id.imgBack);
        ImageView imgInfo = (ImageView)mealSettngDialog.findViewById(R.id.imgInfo);
        TextView txtMealName = (TextView)mealSettngDialog.findViewById(R.id.txtMealName);
        TextView txtBreakFast = (TextView)mealSettngDialog.findViewById(R.id.txtBreakFast);
        TextView txtLunch = (TextView)mealSettngDialog.findViewById(R.id.txtLunch);
        TextView txtDinner = (TextView)mealSettngDialog.findViewById(R.id.txtDinner);
        TextView txtSnack = (TextView)mealSettngDialog.findViewById(R.id.txtSnack);
        TextView txtAll = (TextView)mealSettngDialog.findViewById(R.id.txtAll);
        LinearLayout rlBreakfastMain = (LinearLayout)mealSettngDialog.findViewById(R.id.rlBreakfastMain);
        RelativeLayout rlBreakfastTitle = (RelativeLayout)mealSettngDialog.findViewById(R.id.rlBreakfastTitle);
        RelativeLayout rlBreakfastCross = (RelativeLayout)mealSettngDialog.findViewById(R.id.rlBreakfastCross);
        LinearLayout rlLunchMain = (LinearLayout)mealSettngDialog.findViewById(R.id.rlLunchMain);
        RelativeLayout rlLunchTitle = (RelativeLayout)mealSettngDialog.findViewById(R.id.rlLunchTitle);
        RelativeLayout rlLunchCross = (RelativeLayout)mealSettngDialog.findViewById(R.id.rlLunchCross);
        LinearLayout rlDinnerMain = (LinearLayout)mealSettngDialog.findViewById(R.id.rlDinnerMain);
        RelativeLayout rlDinnerTitle = (RelativeLayout)mealSettngDialog.findViewById(R.id.rlDinnerTitle);
        RelativeLayout rlDinnerCross = (RelativeLayout)mealSettngDialog.findViewById(R.id.rlDinnerCross);
        LinearLayout rlSnackMain = (LinearLayout)mealSettngDialog.findViewById(R.id.rlSnackMain);
        RelativeLayout rlSnackTitle = (RelativeLayout)mealSettngDialog.findViewById(R.id.rlSnackTitle);
        RelativeLayout rlSnackCross = (RelativeLayout)mealSettngDialog.findViewById(R.id.rlSnackCross);
        LinearLayout rlAllMain = (LinearLayout)mealSettngDialog.findViewById(R.id.rlAllMain);
        RelativeLayout rlAllTitle = (RelativeLayout)mealSettngDialog.findViewById(R.id.rlAllTitle);
        RelativeLayout rlAllCross = (RelativeLayout)mealSettngDialog.findViewById(R.id.rlAllCross);
        RelativeLayout rlSaveSettings = (RelativeLayout)mealSettngDialog.findViewById(R.id.rlSaveSettings);
        RelativeLayout rlCancel = (RelativeLayout)mealSettngDialog.findViewById(R.id.rlCancel);

        // One-element arrays let the anonymous listeners below change these flags, as captured
        // locals cannot be reassigned.
        final boolean[] boolBreakFast = {false};
        final boolean[] boolLunch = {false};
        final boolean[] boolDinner = {false};
        final boolean[] boolSnack = {false};
        final boolean[] boolAll = {false};

        // With queued changes the user is asked to save: Done calls avoidMealToggleAll, which
        // closes this dialog only after a successful save, and Cancel discards the queue and
        // closes. With nothing queued it just clears and closes.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(globalLstAvoidMealData.size()>0)
                {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                    alertDialogCustom.ShowDialog("Alert?","You may have some unsaved data.Do you want to save?",true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {
                            avoidMealToggleAll(mealSettngDialog);
                        }

                        @Override
                        public void onCancel(String title) {
                            globalLstAvoidMealData.clear();
                            mealSettngDialog.dismiss();
                        }
                    });

                }
                else
                {
                    globalLstAvoidMealData.clear();
                    mealSettngDialog.dismiss();
                }
            }
        });

        // Follows the same save-or-discard flow as the back icon.
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(globalLstAvoidMealData.size()>0)
                {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                    alertDialogCustom.ShowDialog("Alert?","You may have some unsaved data.Do you want to save?",true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {
                            avoidMealToggleAll(mealSettngDialog);
                        }

                        @Override
                        public void onCancel(String title) {
                            globalLstAvoidMealData.clear();
                            mealSettngDialog.dismiss();
                        }
                    });

                }
                else
                {
                    globalLstAvoidMealData.clear();
                    mealSettngDialog.dismiss();
                }
            }
        });

        txtMealName.setText(meal.getMealdetail().getMealName());

        // The initial paint comes from the stored flags: an avoided type gets the colorPrimary
        // background and white text, a free type gets rectangle_pink and the other text colour.
        // Painting here queues nothing.
        if(meal.getUserMealFlagdetail().getAvoidBreakfast())
        {
            boolBreakFast[0] = true;
            rlBreakfastMain.setBackgroundResource(R.color.colorPrimary);
            txtBreakFast.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else
        {
            boolBreakFast[0] = false;
            rlBreakfastMain.setBackgroundResource(R.drawable.rectangle_pink);
            txtBreakFast.setTextColor(Color.parseColor("#FF00A5"));
        }

        if(meal.getUserMealFlagdetail().getAvoidLunch())
        {
            boolLunch[0] = true;
            rlLunchMain.setBackgroundResource(R.color.colorPrimary);
            txtLunch.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else
        {
            boolLunch[0] = false;
            rlLunchMain.setBackgroundResource(R.drawable.rectangle_pink);
            txtLunch.setTextColor(Color.parseColor("#FF00A5"));
        }

        if(meal.getUserMealFlagdetail().getAvoidDinner())
        {
            boolDinner[0] = true;
            rlDinnerMain.setBackgroundResource(R.color.colorPrimary);
            txtDinner.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else
        {
            boolDinner[0] = false;
            rlDinnerMain.setBackgroundResource(R.drawable.rectangle_pink);
            txtDinner.setTextColor(Color.parseColor("#FF00A5"));
        }

        if(meal.getUserMealFlagdetail().getAvoidSnack())
        {
            boolSnack[0] = true;
            rlSnackMain.setBackgroundResource(R.color.colorPrimary);
            txtSnack.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else
        {
            boolSnack[0] = false;
            rlSnackMain.setBackgroundResource(R.drawable.rectangle_pink);
            txtSnack.setTextColor(Color.parseColor("#FF00A5"));
        }

        // All starts lit only when all four types are avoided; otherwise it keeps the layout's own
        // look and boolAll stays false.
        if(boolBreakFast[0] && boolLunch[0] && boolDinner[0] && boolSnack[0])
        {
            boolAll[0] = true;
            rlAllMain.setBackgroundResource(R.color.colorPrimary);
            txtAll.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Each tap flips the flag, repaints the tile and queues the new value with meal type 1.
        // Turning it off also unlights All; turning it on does not light All, so with the other
        // three already on, All still reads off.
        rlBreakfastMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!boolBreakFast[0])
                {
                    boolBreakFast[0] = true;
                    rlBreakfastMain.setBackgroundResource(R.color.colorPrimary);
                    txtBreakFast.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(meal.getMealdetail().getId(),true,1);
                }
                else
                {
                    boolBreakFast[0] = false;
                    rlBreakfastMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtBreakFast.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(meal.getMealdetail().getId(),false,1);
                    if(boolAll[0])
                    {
                        boolAll[0] = false;
                        rlAllMain.setBackgroundResource(R.drawable.rectangle_pink);
                        txtAll.setTextColor(Color.parseColor("#FF00A5"));
                    }
                }
            }
        });

        // Same flow as breakfast, queued with meal type 2.
        rlLunchMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!boolLunch[0])
                {
                    boolLunch[0] = true;
                    rlLunchMain.setBackgroundResource(R.color.colorPrimary);
                    txtLunch.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(meal.getMealdetail().getId(),true,2);
                }
                else
                {
                    boolLunch[0] = false;
                    rlLunchMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtLunch.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(meal.getMealdetail().getId(),false,2);
                    if(boolAll[0])
                    {
                        boolAll[0] = false;
                        rlAllMain.setBackgroundResource(R.drawable.rectangle_pink);
                        txtAll.setTextColor(Color.parseColor("#FF00A5"));
                    }
                }
            }
        });

        // Same flow as breakfast, queued with meal type 3.
        rlDinnerMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!boolDinner[0])
                {
                    boolDinner[0] = true;
                    rlDinnerMain.setBackgroundResource(R.color.colorPrimary);
                    txtDinner.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(meal.getMealdetail().getId(),true,3);
                }
                else
                {
                    boolDinner[0] = false;
                    rlDinnerMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtDinner.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(meal.getMealdetail().getId(),false,3);
                    if(boolAll[0])
                    {
                        boolAll[0] = false;
                        rlAllMain.setBackgroundResource(R.drawable.rectangle_pink);
                        txtAll.setTextColor(Color.parseColor("#FF00A5"));
                    }
                }
            }
        });

        // Same flow as breakfast, queued with meal type 4.
        rlSnackMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!boolSnack[0])
                {
                    boolSnack[0] = true;
                    rlSnackMain.setBackgroundResource(R.color.colorPrimary);
                    txtSnack.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(meal.getMealdetail().getId(),true,4);
                }
                else
                {
                    boolSnack[0] = false;
                    rlSnackMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtSnack.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(meal.getMealdetail().getId(),false,4);
                    if(boolAll[0])
                    {
                        boolAll[0] = false;
                        rlAllMain.setBackgroundResource(R.drawable.rectangle_pink);
                        txtAll.setTextColor(Color.parseColor("#FF00A5"));
                    }
                }
            }
        });

        rlAllMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queues four entries at once, one per type, and sets the four individual flags to
                // match, so a later tap on a single type turns it back.
                if(!boolAll[0])
                {
                    boolAll[0] = true;
                    boolBreakFast[0] = true;
                    boolLunch[0] = true;
                    boolDinner[0] = true;
                    boolSnack[0] = true;
                    rlAllMain.setBackgroundResource(R.color.colorPrimary);
                    txtAll.setTextColor(Color.parseColor("#FFFFFF"));

                    rlBreakfastMain.setBackgroundResource(R.color.colorPrimary);
                    txtBreakFast.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(meal.getMealdetail().getId(),true,1);

                    rlLunchMain.setBackgroundResource(R.color.colorPrimary);
                    txtLunch.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(meal.getMealdetail().getId(),true,2);

                    rlDinnerMain.setBackgroundResource(R.color.colorPrimary);
                    txtDinner.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(meal.getMealdetail().getId(),true,3);

                    rlSnackMain.setBackgroundResource(R.color.colorPrimary);
                    txtSnack.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(meal.getMealdetail().getId(),true,4);
                }
                else
                {
                    // Turning All off queues four false entries, including ones for types that
                    // were already off.
                    boolAll[0] = false;
                    boolBreakFast[0] = false;
                    boolLunch[0] = false;
                    boolDinner[0] = false;
                    boolSnack[0] = false;
                    rlAllMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtAll.setTextColor(Color.parseColor("#FF00A5"));

                    rlBreakfastMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtBreakFast.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(meal.getMealdetail().getId(),false,1);

                    rlLunchMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtLunch.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(meal.getMealdetail().getId(),false,2);

                    rlDinnerMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtDinner.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(meal.getMealdetail().getId(),false,3);

                    rlSnackMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtSnack.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(meal.getMealdetail().getId(),false,4);
                }
            }
        });

        // Sends the whole queue as it stands; with no taps the request carries an empty list.
        rlSaveSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avoidMealToggleAll(mealSettngDialog);
            }
        });

        // The info dialog opens on top and leaves the settings and the queue as they are.
        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogForInfo();
            }
        });

        // Shown only after every listener and initial colour is in place.
        mealSettngDialog.show();
    }

    /**
     * A static information dialog; its close icon is the only control wired here and it touches no
     * adapter state.
     */
    private void openDialogForInfo()
    {
        Dialog infoDialog = new Dialog(context,R.style.DialogTheme);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.dialog_mealinfo);
        ImageView imgCancel = (ImageView)infoDialog.findViewById(R.id.imgCancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
            }
        });
        infoDialog.show();
    }

    /**
     * Appends one entry per call and never merges, so tapping breakfast on and then off queues two
     * type-1 entries, true then false, sent in that order.
     */
    private void setAllFoodType(Integer id,boolean avoidType,Integer mealType)
    {
        // AvoidMealDatum is an inner class, so it needs an enclosing AvoidMealDataModel instance
        // to be created.
        AvoidMealDataModel.AvoidMealDatum avoidMealDatum =  new AvoidMealDataModel().new AvoidMealDatum();
        avoidMealDatum.setMealId(id);
        avoidMealDatum.setAvoid(avoidType);
        avoidMealDatum.setMealType(mealType);
        globalLstAvoidMealData.add(avoidMealDatum);
    }

    /**
     * Reads the live list size, so changes made to the list from outside need a notify call before
     * the count and rows agree.
     */
    @Override
    public int getItemCount() {
        return lstRecipe.size();
    }

    /**
     * Looks up each row's views once when the holder is created, so binds only set values and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgMealPic,imgEdit,imgHeart,imgCalorie;
        TextView txtRecipeName,txtTimeTaken,txtCalories;
        LinearLayout llSelectEditMeal,llEditUpdateSettings,llMain,llHeart;
        RelativeLayout rlSelectMeal,rlEditMeal,rlArrow,rlFavourite,rlUpdateMealSettings,rlEditRecipe;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            imgMealPic = (ImageView) itemLayoutView.findViewById(R.id.imgMealPic);
            imgEdit = (ImageView) itemLayoutView.findViewById(R.id.imgEdit);
            imgHeart = (ImageView) itemLayoutView.findViewById(R.id.imgHeart);
            imgCalorie = (ImageView) itemLayoutView.findViewById(R.id.imgCalorie);
            txtRecipeName = (TextView) itemLayoutView.findViewById(R.id.txtRecipeName);
            txtTimeTaken = (TextView) itemLayoutView.findViewById(R.id.txtTimeTaken);
            txtCalories = (TextView) itemLayoutView.findViewById(R.id.txtCalories);
            llSelectEditMeal = (LinearLayout) itemLayoutView.findViewById(R.id.llSelectEditMeal);
            llEditUpdateSettings = (LinearLayout) itemLayoutView.findViewById(R.id.llEditUpdateSettings);
            llMain = (LinearLayout) itemLayoutView.findViewById(R.id.llMain);
            llHeart = (LinearLayout) itemLayoutView.findViewById(R.id.llHeart);
            rlSelectMeal = (RelativeLayout) itemLayoutView.findViewById(R.id.rlSelectMeal);
            rlEditMeal = (RelativeLayout) itemLayoutView.findViewById(R.id.rlEditMeal);
            rlArrow = (RelativeLayout) itemLayoutView.findViewById(R.id.rlArrow);
            rlFavourite = (RelativeLayout) itemLayoutView.findViewById(R.id.rlFavourite);
            rlUpdateMealSettings = (RelativeLayout) itemLayoutView.findViewById(R.id.rlUpdateMealSettings);
            rlEditRecipe = (RelativeLayout) itemLayoutView.findViewById(R.id.rlEditRecipe);
        }
    }

    /**
     * Asks the server to put newMealId into the session in MEALSESSIONID; on Success it reloads
     * the nutrition plan screen with no arguments, and on Success false, no body or failure it
     * only closes the spinner.
     */
    private void squadUpdateMealForSession(int newMealId)
    {
        if(Connection.checkConnection(context)) {
            // A local spinner, separate from the shared field, so this callback closes exactly the
            // dialog it opened.
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);
            HashMap<String, Object> hashReq = new HashMap<>();
            // Like the favourite call, both stored ids must parse as integers before the request
            // is built.
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("MealSessionId",MEALSESSIONID);
            hashReq.put("NewMealId",newMealId);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<JsonObject> jsonObjectCall = sessionService.squadUpdateMealForSession(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if(response.body()!=null)
                    {
                        if(response.body().get("Success").getAsBoolean())
                        {
                            ((MainActivity) context).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                            ((MainActivity) context).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }
        else
        {
            Util.showToast(context,Util.networkMsg);
        }
    }

    /**
     * Sends every queued avoid entry with Key and the stored ids. On Success it closes the given
     * dialog, empties the queue, shows a toast and reloads the recipe screen; on Success false or
     * failure the dialog and queue stay, so Save can be pressed again.
     */
    public void avoidMealToggleAll(final Dialog dialog)
    {
        if(Connection.checkConnection(context))
        {
            progressDialog = ProgressDialog.show(context,"","Please wait...");
            AvoidMealDataModel avoidMealDataModel = new AvoidMealDataModel();
            avoidMealDataModel.setKey(Util.KEY_ABBBC);
            avoidMealDataModel.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            avoidMealDataModel.setUserSessionID(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId","")));
            // The queue itself is attached, not a snapshot, so it must stay unchanged until the
            // response arrives.
            avoidMealDataModel.setAvoidMealData(globalLstAvoidMealData);
            Call<JsonObject> jsonObjectCall = sessionService.avoidMealToggleAll(avoidMealDataModel);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if(response.body()!=null)
                    {
                        if(response.body().get("Success").getAsBoolean())
                        {
                            dialog.dismiss();
                            // Cleared only after the server reports success, so failed saves keep
                            // the user's choices.
                            globalLstAvoidMealData.clear();
                            Util.showToast(context,"Successfully Saved");
                            Bundle bundle = new Bundle();
                            // For "CUSTOMNUTRITIONGRID" the session id and date go back too, so
                            // the reloaded recipe screen opens in the same select mode.
                            if(FROMPAGE.equals("CUSTOMNUTRITIONGRID"))
                            {
                                bundle.putString("FROMPAGE","CUSTOMNUTRITIONGRID");
                                bundle.putInt("MEALSESSIONID",MEALSESSIONID);
                                bundle.putString("SWAPDATE",SWAPDATE);
                            }
                            // The selected position is returned in every case, with or without the
                            // grid arguments.
                            bundle.putInt("MEALPOS",SELCTEDPOS);
                            ((MainActivity) context).loadFragment(new NutritionRecipeFragment(), "NutritionRecipe", bundle);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }
    }
}
