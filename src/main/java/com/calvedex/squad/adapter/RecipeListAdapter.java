/*
 * Binds a list of meals to recipe rows in a RecyclerView and turns row taps into navigation, local
 * avoid-flag edits or server calls. onBindViewHolder reads each meal's detail and user-flag
 * objects, uses FROMPAGE to choose between the swap bar and the submit button, and attaches
 * listeners that capture the bound position. Taps on the four meal-type icons and the all-types
 * checkbox change data held in the shared list and append AvoidMealDatum entries to a list owned
 * by the hosting NutritionRecipeFragment. Submit and swap taps post form maps through
 * SessionServiceImpl with the user and session IDs read from SharedPreference. Their callbacks
 * then refresh the rows or reload the custom nutrition plan screen, and the Context must be a
 * MainActivity because every navigation path casts it.
 */
package com.calvedex.squad.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditCustomNutritionMeal;
import com.calvedex.squad.fragment.CustomNutritionPlanFragmentNew;
import com.calvedex.squad.fragment.NutritionRecipeFragment;
import com.calvedex.squad.fragment.SquadDailyMealDetailFragment;
import com.calvedex.squad.model.request.AvoidMealDataModel;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows are inflated from adapter_nutritionrecipe and fully rebound on every bind, so per-row state
 * such as icon states and the checkbox mark is read back from the Meal objects each time rather
 * than kept in the views.
 */
public class RecipeListAdapter extends RecyclerView.Adapter<RecipeListAdapter.ViewHolder> {
    /**
     * Cast to MainActivity for fragment loading and the registration dialog, and also used for
     * Glide, toasts and progress dialogs; any other Context fails with ClassCastException on the
     * first navigation tap.
     */
    Context context;
    /**
     * This is the caller's list itself, not a copy: the adapter changes avoid flags,
     * ShowAllSelectCheckBox and AllowSubmit on its items in place, and getItemCount reports its
     * size.
     */
    List<GetMealsWithUserFlagsModel.Meal> lstRecipe;
    //This string is for checking where the list is loading from
    String FROMPAGE;
    //Meal session in which a meal gets swapped
    Integer MEALSESSIONID;
    //Selected meal position, passed on as MEALPOS
    Integer SELCTEDPOS;
    /**
     * The host screen owns the filter icon that every flag edit reveals, and the global avoid list
     * that setAllFoodType appends to.
     */
    NutritionRecipeFragment nutritionRecipeFragment;
    /**
     * Shared by the request methods below; each request assigns a new dialog here, and its
     * callback dismisses whichever dialog the field holds when the reply arrives.
     */
    ProgressDialog progressDialog;
    /**
     * Built from the context in the constructor and used for the submit call;
     * squadUpdateMealForSession creates its own instance instead.
     */
    SessionServiceImpl sessionService;
    /**
     * Supplies the stored user ID, session ID and email, which are read at bind time and at tap
     * time.
     */
    SharedPreference sharedPreference;

    /**
     * FROMPAGE must not be null, because onBindViewHolder calls equals on it. SELCTEDPOS must not
     * be null once an edit icon or name is tapped, because putInt unboxes it.
     */
    public RecipeListAdapter(Context context, List<GetMealsWithUserFlagsModel.Meal> lstRecipe, String FROMPAGE, Integer MEALSESSIONID, Integer SELCTEDPOS, NutritionRecipeFragment nutritionRecipeFragment) {
        this.context = context;
        this.lstRecipe = lstRecipe;
        this.FROMPAGE = FROMPAGE;
        this.MEALSESSIONID = MEALSESSIONID;
        this.SELCTEDPOS = SELCTEDPOS;
        this.nutritionRecipeFragment = nutritionRecipeFragment;
        this.sessionService = new SessionServiceImpl(context);
        this.sharedPreference=new SharedPreference(context);
        Log.e("FROMPAGE_RECIPE_ADAPTER", FROMPAGE + ">>>>>>>>");
        //MEALSESSIONID is used for calling the api SquadUpdateMealForSession to swap your meal
    }

    @Override
    public RecipeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the ViewHolder constructor looks up each child view once, and
        // that holder is reused across binds.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_nutritionrecipe, null);
        RecipeListAdapter.ViewHolder viewHolder = new RecipeListAdapter.ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecipeListAdapter.ViewHolder holder, final int position) {
        // The pages "", "RECIPE" and "SQUADDAILYMEAL" show the submit area only for a
        // personalisable meal owned by the signed-in user. Any other FROMPAGE shows the swap bar
        // and always hides submit.
        if (FROMPAGE.equals("") || FROMPAGE.equals("RECIPE") || FROMPAGE.equals("SQUADDAILYMEAL")) {
            //These pages hide the swap options and may show the submit button
            holder.llSwap.setVisibility(View.GONE);
            holder.rlSubmitStatus.setVisibility(View.VISIBLE);
            // When CanBePersonalised is false, the submit area is hidden whoever owns the meal.
            if (lstRecipe.get(position).getMealdetail().getCanBePersonalised()) {
                // The null check comes first because == unboxes the meal's user ID against the
                // parsed int. For example, a stored ID of "42" with meal user 42 shows the button,
                // while meal user 7 hides it.
                if (lstRecipe.get(position).getMealdetail().getUserId() != null &&
                        Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")) == lstRecipe.get(position).getMealdetail().getUserId()) {
                    //This will identify the user who has created the meal and will show the submit button for that
                    holder.rlSubmitStatus.setVisibility(View.VISIBLE);
                    // A true AllowSubmit labels the button Submit Recipe. After a first successful
                    // submit, submitMeal sets it to false and the rebind relabels the button
                    // Submit Again.
                    if (lstRecipe.get(position).getMealdetail().getAllowSubmit()) {
                        holder.txtSubmitStatus.setText("Submit Recipe");
                    } else {
                        holder.txtSubmitStatus.setText("Submit Again");
                    }
                } else {
                    holder.rlSubmitStatus.setVisibility(View.GONE);
                }
            } else {
                holder.rlSubmitStatus.setVisibility(View.GONE);
            }
        } else {
            holder.llSwap.setVisibility(View.VISIBLE);
            holder.rlSubmitStatus.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind and capture this bind's position, so each click
        // reads the meal at that index of lstRecipe when it fires.
        holder.rlSwapWithMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps this row's meal into the session passed to the constructor as
                // MEALSESSIONID.
                squadUpdateMealForSession(lstRecipe.get(position).getMealdetail().getId());
            }
        });
        // Leaves without any server call and loads the same plan screen that a successful swap
        // loads.
        holder.rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", null);
            }
        });
        holder.txtRecipeName.setText(lstRecipe.get(position).getMealdetail().getMealName());
        // Each icon shows as active when its avoid flag is true. The setAllFoodType calls below
        // number the types 1 breakfast, 2 lunch, 3 dinner and 4 snack.
        if (!(lstRecipe.get(position).getUserMealFlagdetail().getAvoidBreakfast())) {
            holder.imgBreakfast.setBackgroundResource(R.drawable.rec_brkfast_inactive);
        } else {
            holder.imgBreakfast.setBackgroundResource(R.drawable.rec_brkfast_active);
        }
        if (!(lstRecipe.get(position).getUserMealFlagdetail().getAvoidLunch())) {
            holder.imgLunch.setBackgroundResource(R.drawable.rec_lunch_inactive);
        } else {
            holder.imgLunch.setBackgroundResource(R.drawable.rec_lunch_active);
        }
        if (!(lstRecipe.get(position).getUserMealFlagdetail().getAvoidDinner())) {
            holder.imgDinner.setBackgroundResource(R.drawable.re_dinner_inactive);
        } else {
            holder.imgDinner.setBackgroundResource(R.drawable.re_dinner_active);
        }
        if (!(lstRecipe.get(position).getUserMealFlagdetail().getAvoidSnack())) {
            holder.imgSnack.setBackgroundResource(R.drawable.rec_snack_inactive);
        } else {
            holder.imgSnack.setBackgroundResource(R.drawable.rec_snack_active);
        }
        // The previous bind's listener is detached and the checked state applied before the new
        // listener is attached below, so this bind passes through no listener.
        holder.chkSetNegetiveAll.setOnCheckedChangeListener(null);
        if (lstRecipe.get(position).getMealdetail().isShowAllSelectCheckBox()) {
            holder.chkSetNegetiveAll.setChecked(true);
        } else {
            holder.chkSetNegetiveAll.setChecked(false);
        }
        // This listener fires on user taps and also when an icon click below unchecks the box,
        // since by then it is attached.
        holder.chkSetNegetiveAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                nutritionRecipeFragment.getImgFilter().setVisibility(View.VISIBLE);
                // Checking sets the ShowAllSelectCheckBox mark, lights all four icons and appends
                // four avoid=true entries for types 1 to 4, but leaves the four stored avoid flags
                // untouched.
                if (holder.chkSetNegetiveAll.isChecked()) {
                    lstRecipe.get(position).getMealdetail().setShowAllSelectCheckBox(true);
                    holder.imgBreakfast.setBackgroundResource(R.drawable.rec_brkfast_active);
                    holder.imgLunch.setBackgroundResource(R.drawable.rec_lunch_active);
                    holder.imgDinner.setBackgroundResource(R.drawable.re_dinner_active);
                    holder.imgSnack.setBackgroundResource(R.drawable.rec_snack_active);
                    for (int i = 1; i <= 4; i++) {
                        setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), true, i);
                    }
                } else {
                    // Unchecking clears the mark and redraws each icon from the stored flags,
                    // appending one entry per type that repeats its flag. For example, with only
                    // breakfast avoided it appends (id,true,1), (id,false,2), (id,false,3) and
                    // (id,false,4).
                    lstRecipe.get(position).getMealdetail().setShowAllSelectCheckBox(false);
                    if (!(lstRecipe.get(position).getUserMealFlagdetail().getAvoidBreakfast())) {
                        holder.imgBreakfast.setBackgroundResource(R.drawable.rec_brkfast_inactive);
                        setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), false, 1);
                    } else {
                        holder.imgBreakfast.setBackgroundResource(R.drawable.rec_brkfast_active);
                        setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), true, 1);
                    }
                    if (!(lstRecipe.get(position).getUserMealFlagdetail().getAvoidLunch())) {
                        holder.imgLunch.setBackgroundResource(R.drawable.rec_lunch_inactive);
                        setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), false, 2);
                    } else {
                        holder.imgLunch.setBackgroundResource(R.drawable.rec_lunch_active);
                        setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), true, 2);
                    }
                    if (!(lstRecipe.get(position).getUserMealFlagdetail().getAvoidDinner())) {
                        holder.imgDinner.setBackgroundResource(R.drawable.re_dinner_inactive);
                        setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), false, 3);
                    } else {
                        holder.imgDinner.setBackgroundResource(R.drawable.re_dinner_active);
                        setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), true, 3);
                    }
                    if (!(lstRecipe.get(position).getUserMealFlagdetail().getAvoidSnack())) {
                        holder.imgSnack.setBackgroundResource(R.drawable.rec_snack_inactive);
                        setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), false, 4);
                    } else {
                        holder.imgSnack.setBackgroundResource(R.drawable.rec_snack_active);
                        setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), true, 4);
                    }
                }
            }
        });
        // Each icon click toggles one flag. A checked box is first unchecked, which runs the
        // checkbox listener and appends four entries from the flags as they stood before the
        // toggle. For example, all flags false with the box checked, then a breakfast tap, gives
        // (id,false,1..4) followed by (id,true,1): five entries.
        holder.imgBreakfast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nutritionRecipeFragment.getImgFilter().setVisibility(View.VISIBLE);
                if (holder.chkSetNegetiveAll.isChecked()) {
                    holder.chkSetNegetiveAll.setChecked(false);
                }
                // The icon and the appended entry take the new value before the flag is stored.
                // notifyDataSetChanged then rebinds the rows and redraws icons from the flags with
                // the checkbox listener detached, so the rebind appends nothing.
                if (!(lstRecipe.get(position).getUserMealFlagdetail().getAvoidBreakfast())) {
                    holder.imgBreakfast.setBackgroundResource(R.drawable.rec_brkfast_active);
                    setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), true, 1);
                    lstRecipe.get(position).getUserMealFlagdetail().setAvoidBreakfast(true);
                    notifyDataSetChanged();
                } else {
                    holder.imgBreakfast.setBackgroundResource(R.drawable.rec_brkfast_inactive);
                    setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), false, 1);
                    lstRecipe.get(position).getUserMealFlagdetail().setAvoidBreakfast(false);
                    notifyDataSetChanged();
                }
            }
        });
        // Works the same as the breakfast toggle, but for type 2 and the lunch flag.
        holder.imgLunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nutritionRecipeFragment.getImgFilter().setVisibility(View.VISIBLE);
                if (holder.chkSetNegetiveAll.isChecked()) {
                    holder.chkSetNegetiveAll.setChecked(false);
                }
                if (!(lstRecipe.get(position).getUserMealFlagdetail().getAvoidLunch())) {
                    holder.imgLunch.setBackgroundResource(R.drawable.rec_lunch_active);
                    setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), true, 2);
                    lstRecipe.get(position).getUserMealFlagdetail().setAvoidLunch(true);
                    notifyDataSetChanged();
                } else {
                    holder.imgLunch.setBackgroundResource(R.drawable.rec_lunch_inactive);
                    setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), false, 2);
                    lstRecipe.get(position).getUserMealFlagdetail().setAvoidLunch(false);
                    notifyDataSetChanged();
                }
            }
        });
        // Works the same as the breakfast toggle, but for type 3 and the dinner flag.
        holder.imgDinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nutritionRecipeFragment.getImgFilter().setVisibility(View.VISIBLE);
                if (holder.chkSetNegetiveAll.isChecked()) {
                    holder.chkSetNegetiveAll.setChecked(false);
                }
                if (!(lstRecipe.get(position).getUserMealFlagdetail().getAvoidDinner())) {
                    holder.imgDinner.setBackgroundResource(R.drawable.re_dinner_active);
                    setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), true, 3);
                    lstRecipe.get(position).getUserMealFlagdetail().setAvoidDinner(true);
                    notifyDataSetChanged();
                } else {
                    holder.imgDinner.setBackgroundResource(R.drawable.re_dinner_inactive);
                    setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), false, 3);
                    lstRecipe.get(position).getUserMealFlagdetail().setAvoidDinner(false);
                    notifyDataSetChanged();
                }
            }
        });
        // Works the same as the breakfast toggle, but for type 4 and the snack flag.
        holder.imgSnack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nutritionRecipeFragment.getImgFilter().setVisibility(View.VISIBLE);
                if (holder.chkSetNegetiveAll.isChecked()) {
                    holder.chkSetNegetiveAll.setChecked(false);
                }
                if (!(lstRecipe.get(position).getUserMealFlagdetail().getAvoidSnack())) {
                    holder.imgSnack.setBackgroundResource(R.drawable.rec_snack_active);
                    setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), true, 4);
                    lstRecipe.get(position).getUserMealFlagdetail().setAvoidSnack(true);
                    notifyDataSetChanged();
                } else {
                    holder.imgSnack.setBackgroundResource(R.drawable.rec_snack_inactive);
                    setAllFoodType(lstRecipe.get(position).getMealdetail().getId(), false, 4);
                    lstRecipe.get(position).getUserMealFlagdetail().setAvoidSnack(false);
                    notifyDataSetChanged();
                }
            }
        });
        // A MealClassifiedID of 2 shows the no-measure icon in place of the calorie text; every
        // other value shows calories.
        if (lstRecipe.get(position).getMealdetail().getMealClassifiedID() == 2) {
            holder.imgNoMeasure.setVisibility(View.VISIBLE);
            holder.txtCalories.setVisibility(View.GONE);
        } else {
            holder.imgNoMeasure.setVisibility(View.GONE);
            holder.txtCalories.setVisibility(View.VISIBLE);
        }
        // ShowImageStatus only controls visibility; the load below runs whenever a photo path
        // exists, even for a hidden view.
        if (lstRecipe.get(position).getMealdetail().getShowImageStatus()) {
            holder.imgRecipePhoto.setVisibility(View.VISIBLE);
        } else {
            holder.imgRecipePhoto.setVisibility(View.GONE);
        }
        // Glide shows image_loading while loading and on error; with a null path no request is
        // made at all.
        if (lstRecipe.get(position).getMealdetail().getPhotoPath() != null) {
            Glide.with(context)
                    .load(lstRecipe.get(position).getMealdetail().getPhotoPath())
                    .placeholder(R.drawable.image_loading)
                    .error(R.drawable.image_loading)
                    .dontAnimate()
                    .into(holder.imgRecipePhoto);
        }
        // Null and non-positive times both print zero. For example, 25 prints "25 mins to make",
        // while null or -3 prints "0 mins to make".
        if (lstRecipe.get(position).getMealdetail().getPreparationMinutes() != null) {
            if (lstRecipe.get(position).getMealdetail().getPreparationMinutes() > 0) {
                holder.txtTimeTaken.setText(lstRecipe.get(position).getMealdetail().getPreparationMinutes() + " mins to make");
            } else {
                holder.txtTimeTaken.setText("0 mins to make");
            }
        } else {
            holder.txtTimeTaken.setText("0 mins to make");
        }
        // With a null total the calorie text is not set on this bind.
        if (lstRecipe.get(position).getMealdetail().getCalsTotal() != null) {
            holder.txtCalories.setText((lstRecipe.get(position).getMealdetail().getCalsTotal()) + " Calories");
        }
        // AllowSubmit is read at tap time and passed on, so submitMeal can tell a first submit
        // from a repeat.
        holder.rlSubmitStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMeal(position, lstRecipe.get(position).getMealdetail().getAllowSubmit());
            }
        });
        holder.imgRecipeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the stored email reads as empty, the activity's registration dialog opens
                // instead of the editor.
                if(sharedPreference.read("USEREMAIL","").equals("")){
                    ((MainActivity) context).openDialogForRegisterUser(null,"");
                }else{
                    // The editor always receives FROMPAGE "RECIPE", whatever page this adapter
                    // serves, along with the meal ID as a string and SELCTEDPOS as MEALPOS.
                    Bundle bundle=new Bundle();
                    bundle.putString("mealId",lstRecipe.get(position).getMealdetail().getId().toString());
                    bundle.putString("FROMPAGE","RECIPE");
                    bundle.putInt("MEALPOS",SELCTEDPOS);
                    ((MainActivity) context).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                    ((MainActivity) context).loadFragment(new AddEditCustomNutritionMeal(), "AddEditCustomNutritionMeal", bundle);
                }
            }
        });
        holder.txtRecipeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens with Custom "false", an empty daily meal date, FROMPAGE
                // "RECIPE" and the same MEALPOS that the editor gets.
                Bundle bundleToSend = new Bundle();
                bundleToSend.putString("Custom", "false");
                Log.e("MEALID", lstRecipe.get(position).getMealdetail().getId() + ">>>>>>>>>>");
                bundleToSend.putString("mealId", String.valueOf(lstRecipe.get(position).getMealdetail().getId()));
                bundleToSend.putString("squadDailyMealDate", "");
                bundleToSend.putString("FROMPAGE", "RECIPE");
                bundleToSend.putInt("MEALPOS", SELCTEDPOS);
                //This will clear the cache of the detail fragment before opening it
                 ((MainActivity) context).clearCacheForParticularFragment(new SquadDailyMealDetailFragment());
                ((MainActivity) context).loadFragment(new SquadDailyMealDetailFragment(), "SquadDailyMealDetail", bundleToSend);
            }
        });
    }

    /**
     * Records one avoid choice by appending a new AvoidMealDatum to the fragment's shared list;
     * nothing is sent or replaced here, so repeated taps on one meal add repeated entries, newest
     * last. Because AvoidMealDatum is an inner class, a throwaway AvoidMealDataModel serves as its
     * enclosing instance.
     */
    private void setAllFoodType(Integer mealId, boolean avoidNutrition, Integer mealClassiFiedID) {
        AvoidMealDataModel.AvoidMealDatum avoidMealDatum =(new AvoidMealDataModel()).new AvoidMealDatum();
        avoidMealDatum.setMealId(mealId);
        avoidMealDatum.setAvoid(avoidNutrition);
        avoidMealDatum.setMealType(mealClassiFiedID);
        nutritionRecipeFragment.getGlobalLstAvoidMealData().add(avoidMealDatum);
    }

    /**
     * allowSubmit is the allow-submit flag as it was when the button was tapped. Only a successful
     * first submit (true) clears the flag and rebinds. A resubmit leaves the model as it was.
     */
    private void submitMeal(final int position, final boolean allowSubmit) {
        // When offline, no request is made and only the network toast appears.
        if (Connection.checkConnection(context)) {
            // The dialog is shown before enqueuing and dismissed in both callbacks, so it closes
            // on either a reply or a failure.
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String, Object> reqHash = new HashMap<>();
            // The form carries the stored user and session IDs parsed to ints, the meal ID at the
            // tapped position and the app key.
            reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("MealId", lstRecipe.get(position).getMealdetail().getId());
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            Call<JsonObject> jsonObjectCall = sessionService.submitMeal(reqHash);
            // Retrofit on Android delivers these callbacks on the main thread, which the dialog
            // dismissal, toast and notifyDataSetChanged require.
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // Retrofit leaves body() null for non-2xx replies, so those end silently once
                    // the dialog closes; only a true Success field leads to the toast.
                    if (response.body() != null) {
                        JsonObject jsonObject = response.body();
                        Boolean success = (jsonObject.get("Success").getAsBoolean());
                        if (success) {
                            Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                            // Only a first submit flips AllowSubmit to false; the rebind that
                            // follows relabels the button.
                            if (allowSubmit) {
                                lstRecipe.get(position).getMealdetail().setAllowSubmit(false);
                                notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network or conversion failure only closes the dialog, and the row stays as
                    // it was.
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    private void avoidMealToggle(final int position, final boolean toggleValue, final int mealType) {
        if (Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("MealId", lstRecipe.get(position).getMealdetail().getId());
            reqHash.put("Avoid", toggleValue);
            reqHash.put("MealType", mealType);
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            Call<JsonObject> jsonObjectCall = sessionService.avoidMealToggle(reqHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        JsonObject jsonObject = response.body();
                        Boolean success = (jsonObject.get("Success").getAsBoolean());
                        if (success) {
                            if (mealType == 1) {
                                lstRecipe.get(position).getUserMealFlagdetail().setAvoidBreakfast(toggleValue);
                            } else if (mealType == 2) {
                                lstRecipe.get(position).getUserMealFlagdetail().setAvoidLunch(toggleValue);
                            } else if (mealType == 3) {
                                lstRecipe.get(position).getUserMealFlagdetail().setAvoidDinner(toggleValue);
                            } else if (mealType == 4) {
                                lstRecipe.get(position).getUserMealFlagdetail().setAvoidSnack(toggleValue);
                            }
                            notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    @Override
    public int getItemCount() {
        return lstRecipe.size();
    }

    /**
     * Asks the server to put newMealId into the meal session MEALSESSIONID and, on success,
     * reloads the custom nutrition plan screen.
     */
    private void squadUpdateMealForSession(final int newMealId) {
        if (Connection.checkConnection(context)) {
            // This dialog is local and captured by the callback, so this request never touches the
            // shared progressDialog field. The SharedPreference and SessionServiceImpl below are
            // likewise locals that shadow the fields.
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("MealSessionId", MEALSESSIONID);
            hashReq.put("NewMealId", newMealId);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<JsonObject> jsonObjectCall = sessionService.squadUpdateMealForSession(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        JsonObject jsonObject = response.body();
                        Boolean success = jsonObject.get("Success").getAsBoolean();
                        // On success the current screen is replaced with the plan screen. A false
                        // Success or an empty body leaves the user on this list with no message.
                        if (success) {
                            ((MainActivity) context).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * Holds each row's views, found once by ID. Every bind toggles llSwap and rlSubmitStatus
     * according to FROMPAGE, and chkSetNegetiveAll is the all-types checkbox.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtRecipeName, txtTimeTaken, txtCalories, txtSubmitStatus;
        public ImageView imgRecipeEdit, imgBreakfast, imgLunch, imgDinner, imgSnack, imgRecipePhoto, imgNoMeasure;
        public RelativeLayout rlSubmitStatus, rlSwapWithMeal, rlCancel;
        public LinearLayout llSwap;
        public CheckBox chkSetNegetiveAll;

        public ViewHolder(View v) {
            super(v);
            txtRecipeName = (TextView) v.findViewById(R.id.txtRecipeName);
            txtTimeTaken = (TextView) v.findViewById(R.id.txtTimeTaken);
            txtCalories = (TextView) v.findViewById(R.id.txtCalories);
            txtSubmitStatus = (TextView) v.findViewById(R.id.txtSubmitStatus);
            imgRecipeEdit = (ImageView) v.findViewById(R.id.imgRecipeEdit);
            imgBreakfast = (ImageView) v.findViewById(R.id.imgBreakfast);
            imgLunch = (ImageView) v.findViewById(R.id.imgLunch);
            imgDinner = (ImageView) v.findViewById(R.id.imgDinner);
            imgSnack = (ImageView) v.findViewById(R.id.imgSnack);
            imgRecipePhoto = (ImageView) v.findViewById(R.id.imgRecipePhoto);
            imgNoMeasure = (ImageView) v.findViewById(R.id.imgNoMeasure);
            rlSubmitStatus = (RelativeLayout) v.findViewById(R.id.rlSubmitStatus);
            rlSwapWithMeal = (RelativeLayout) v.findViewById(R.id.rlSwapWithMeal);
            rlCancel = (RelativeLayout) v.findViewById(R.id.rlCancel);
            llSwap = (LinearLayout) v.findViewById(R.id.llSwap);
            chkSetNegetiveAll = (CheckBox) v.findViewById(R.id.chkSetNegetiveAll);
        }
    }
}
