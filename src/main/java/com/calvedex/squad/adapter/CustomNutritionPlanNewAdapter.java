/*
 * Binds a list of meal sessions to rows that show photo, name, a slot label, calories or
 * kilojoules and a set of action icons. Each icon's handler either opens a dialog built here or
 * calls the server through SessionServiceImpl with Retrofit's enqueue. The dialogs are a grouped
 * swap list, a repeat/avoid choice and a per-slot meal settings screen. Swap picks are kept in the
 * swapMealId/swapType/swapPosition fields until Save or Apply to multiple reads them. Meal
 * settings taps pile up in globalLstAvoidMealData until they are saved or discarded. A successful
 * swap or settings save reloads CustomNutritionPlanFragmentNew through MainActivity, while repeat,
 * avoid and favourite changes patch the row models in place and rebind.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditCustomNutritionMeal;
import com.calvedex.squad.fragment.CustomNutritionPlanFragmentNew;
import com.calvedex.squad.fragment.MealPrepAdvancedSearchDialog;
import com.calvedex.squad.fragment.SquadDailyMealDetailFragment;
import com.calvedex.squad.model.request.AvoidMealDataModel;
import com.calvedex.squad.model.response.CustomNutritionPlanModel;
import com.calvedex.squad.model.response.DeleteTrackCompareModel;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;
import com.calvedex.squad.model.response.UserFlagResponse;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.AlertDialogWithCustomButton;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomNutritionPlanNewAdapter extends RecyclerView.Adapter<CustomNutritionPlanNewAdapter.MyViewHolder> implements MealPrepAdvancedSearchDialog.MealItemSelectListener {

    /**
     * Several handlers cast this to MainActivity to reach its fragment manager, loadFragment and
     * register dialog, so it must be that activity or those taps throw ClassCastException.
     */
    Context context;

    /**
     * Backing rows, stored by reference rather than copied. Repeat, avoid, favourite and serving
     * changes write straight into these objects, and in favourite mode an un-favourited row is
     * removed from this same list.
     */
    ArrayList<CustomNutritionPlanModel.SquadMealSession> lstSquadmealSession;
    /**
     * globalDate is forwarded as CALENDERDATE to the screens opened from a row. TYPE "FAV"
     * switches the row to favourites mode, which hides the slot label and action bar and removes a
     * row once it is un-favourited.
     */
    String globalDate, TYPE;
    CustomNutritionPlanFragmentNew customNutritionPlanFragmentNew;
    /**
     * Passed through unchanged to the search dialog, the detail screen, the fragment's serving
     * dialog and the plan reload, so those screens see the same date context as this list.
     */
    String CLICKDATETYPE;
    SharedPreference sharedPreference;
    SessionServiceImpl sessionService;
    /**
     * simpleDateFormat parses the full stored meal timestamp. format reduces a date to day
     * precision so a meal can be matched against today by string equality.
     */
    private SimpleDateFormat simpleDateFormat, format;
    /**
     * Captured once in the constructor and never advanced, so every "now" used during binding is
     * the moment the adapter was built, not the moment a row is drawn.
     */
    private Calendar calendar;
    /**
     * Pending per-slot avoid entries from the meal settings dialog. Each tap appends an entry
     * instead of replacing one, so the list can hold several entries for one slot. It is emptied
     * after a successful save and whenever the dialog is cancelled or closed without saving.
     */
    List<AvoidMealDataModel.AvoidMealDatum> globalLstAvoidMealData;
    /**
     * Request map for the meals-with-flags lookup, kept between calls. getUserFlags(Integer) only
     * ever adds diet keys, and getMealsWithUserFlags clears it only for an unrecognised
     * fromMethod, so flags from an earlier fetch are carried into later requests.
     */
    private HashMap<String, Object> globalHashRequest;
    /**
     * Candidate meals for the grouped swap dialog, rebuilt and re-sorted each time it opens.
     * swapPosition is an index into whichever of these lists swapType names.
     */
    List<GetMealsWithUserFlagsModel.Meal> lstBreakFast, lstLunch, lstDinner, lstSnack;
    /**
     * One adapter per swap category, assigned by loadAdapterSwap only for categories that had at
     * least one meal when the dialog was built.
     */
    SwapMealDialogAdapter swapMealDialogBreakfastAdapter, swapMealDialogLunchAdapter, swapMealDialogDinnerAdapter,
            swapMealDialogSnackAdapter;
    /**
     * Current swap choice, null until a row in the swap dialog is picked. These fields are not
     * reset when a new swap dialog opens, so a choice persists until the next pick.
     */
    Integer swapMealId = null;
    String swapMealName = "";
    Integer swapPosition = null;
    String swapType = null;
    /**
     * Set when a row's swap icon is tapped, so that onItemSelect knows which meal session a pick
     * from the advanced search applies to.
     */
    Integer globalMealSessionId = null;
    /**
     * Shared spinner reference used by the flag, avoid, favourite and settings calls. Several
     * methods declare a local of the same name that hides this field.
     */
    ProgressDialog progressDialog;

    /**
     * Keeps the caller's list and context by reference and builds its own preference reader,
     * session service, date formats and calendar.
     */
    public CustomNutritionPlanNewAdapter(Context context, ArrayList<CustomNutritionPlanModel.SquadMealSession> lstSquadmealSession,
                                         String globalDate, String TYPE, CustomNutritionPlanFragmentNew customNutritionPlanFragmentNew,
                                         String CLICKDATETYPE) {

        this.context = context;
        this.lstSquadmealSession = lstSquadmealSession;
        this.globalDate = globalDate;
        this.TYPE = TYPE;
        this.customNutritionPlanFragmentNew = customNutritionPlanFragmentNew;
        this.CLICKDATETYPE = CLICKDATETYPE;
        // Preference values read from here are the user and session ids, the email check and the
        // caltokg and SNACKOREVEN display switches.
        sharedPreference = new SharedPreference(context);
        sessionService = new SessionServiceImpl(context);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        format = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        globalLstAvoidMealData = new ArrayList<>();
        globalHashRequest = new HashMap<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the layout_* attributes on the row layout's root are
        // not applied by the inflater.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_custom_nutritionplan_listview, null);
        MyViewHolder viewHolder = new MyViewHolder(itemLayoutView);
        return viewHolder;
    }

    /**
     * Redraws every part of a row from lstSquadmealSession at this position and installs fresh
     * click listeners. Each listener captures this position, and notifyDataSetChanged after a
     * server update rebinds all rows, which refreshes those captured positions after a removal.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Favourites mode drops the slot label and the swap/repeat/edit bar, because those actions
        // only make sense inside a dated plan.
        if (TYPE.equals("FAV")) {
            holder.txtMealType.setVisibility(View.GONE);
            holder.llSwapRepeatEdit.setVisibility(View.GONE);
            holder.imgNomeasure.setVisibility(View.VISIBLE);
            holder.txtMin.setVisibility(View.GONE);
            // A classified id of 2 shows the no-measure icon in place of the calorie text. Any
            // other id shows calories. The two modes apply the same rule, and in both txtMin stays
            // hidden, so the prep time text set below is filled in but not shown by this method.
            if (lstSquadmealSession.get(position).getMealDetails().getMealClassifiedID() == 2) {
                holder.imgNomeasure.setVisibility(View.VISIBLE);
                holder.txtCalories.setVisibility(View.GONE);
            } else {
                holder.imgNomeasure.setVisibility(View.GONE);
                holder.txtCalories.setVisibility(View.VISIBLE);
            }

        } else {
            holder.txtMealType.setVisibility(View.VISIBLE);
            holder.llSwapRepeatEdit.setVisibility(View.VISIBLE);
            holder.imgNomeasure.setVisibility(View.VISIBLE);
            holder.txtMin.setVisibility(View.GONE);
            if (lstSquadmealSession.get(position).getMealDetails().getMealClassifiedID() == 2) {
                holder.imgNomeasure.setVisibility(View.VISIBLE);
                holder.txtCalories.setVisibility(View.GONE);
            } else {
                holder.imgNomeasure.setVisibility(View.GONE);
                holder.txtCalories.setVisibility(View.VISIBLE);
            }
        }

        // Prep minutes of 60 or more are split into hours and remainder minutes. The values are
        // Doubles, so they print with a decimal: 95.0 gives prepMin 35.0 and prepHr 1.0, so the
        // text is "1.0H:35.0MIN". 45.0 gives "45.0 MIN", and a null time leaves the text empty.
        if (lstSquadmealSession.get(position).getMealDetails().getPreparationMinutes() != null) {
            if (lstSquadmealSession.get(position).getMealDetails().getPreparationMinutes() >= 60) {
                Double prepMinTotal = lstSquadmealSession.get(position).getMealDetails().getPreparationMinutes();
                Double prepMin = prepMinTotal % 60;
                Double prepHr = (prepMinTotal - prepMin) / 60;
                holder.txtMin.setText(prepHr + "H:" + prepMin + "MIN");
            } else {
                holder.txtMin.setText(lstSquadmealSession.get(position).getMealDetails().getPreparationMinutes().toString() + " MIN");
            }
        } else {
            holder.txtMin.setText("");
        }

        // Serving count picks the custom icon. Null, zero or a negative count shows an empty
        // circle. Exactly 1 shows a tick, and 2 or more shows the cart icon. The count badge is
        // hidden in every branch, though its text is still kept current.
        if (lstSquadmealSession.get(position).getNoofServe() != null && lstSquadmealSession.get(position).getNoofServe() > 0) {
            if (lstSquadmealSession.get(position).getNoofServe() == 1) {
                holder.imgCustom.setBackgroundResource(R.drawable.circle_tick);
                holder.rlCount.setVisibility(View.GONE);
            } else {
                holder.imgCustom.setBackgroundResource(R.drawable.cart_active);
                holder.rlCount.setVisibility(View.GONE);
            }
            holder.txtCount.setText(lstSquadmealSession.get(position).getNoofServe().toString());
        } else {
            holder.imgCustom.setBackgroundResource(R.drawable.blank_circle);
            holder.rlCount.setVisibility(View.GONE);
            holder.txtCount.setText("");
        }

        // Calories are meal total times quantity, rounded up with Math.ceil and printed with no
        // decimals. Example: total 250 with quantity 2 gives 500. With caltokg "true" that becomes
        // 500 × 4.184 = 2092 kJ; with "false" or the preference unset it shows "500 Cals". The
        // "false" branch multiplies and divides by the same factor, so it ends at the same value
        // as the unset branch, apart from floating-point rounding.
        if (lstSquadmealSession.get(position).getMealDetails().getCalsTotal() != null &&
                lstSquadmealSession.get(position).getQuantity() != null) {
            Double calValue = lstSquadmealSession.get(position).getMealDetails().getCalsTotal() *
                    lstSquadmealSession.get(position).getQuantity();
            double getCal;
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            if (sharedPreference.read("caltokg", "").equals("true")) {
                getCal = calValue * 4.184;
                holder.txtCalories.setText(String.format("%.0f", Math.ceil(getCal)) + " kJ");
            } else if (sharedPreference.read("caltokg", "").equals("false")) {
                getCal = (calValue * 4.184) / 4.184;
                holder.txtCalories.setText(String.format("%.0f", Math.ceil(getCal)) + " Cals");
            } else {
                getCal = calValue;
                holder.txtCalories.setText(String.format("%.0f", Math.ceil(getCal)) + " Cals");
            }
        } else if (lstSquadmealSession.get(position).getMealDetails().getCalsTotal() != null) {
            holder.txtCalories.setText(lstSquadmealSession.get(position).getMealDetails().getCalsTotal().toString() + " Cals");
        } else {
            holder.txtCalories.setText("0 Cals");
        }

        // Glide shows the same loading drawable while fetching and on error. dontAnimate stops a
        // fade when a recycled row gets a new image.
        Glide.with(context)
                .load(lstSquadmealSession.get(position).getMealDetails().getPhotoPath())
                .placeholder(R.drawable.image_loading).error(R.drawable.image_loading)
                .dontAnimate()
                .into(holder.imgMealPic);
        // With SNACKOREVEN set to "SNACK" the first three rows are named by slot and later rows
        // are numbered from 1 with no space. Position 3 reads "Snack1" and position 4 reads
        // "Snack2". Any other setting numbers every row as "Meal 1", "Meal 2" and so on.
        if (sharedPreference.read("SNACKOREVEN", "").equals("SNACK")) {
            if (position == 0) {
                holder.txtMealType.setText("Breakfast");
            } else if (position == 1) {
                holder.txtMealType.setText("Lunch");
            } else if (position == 2) {
                holder.txtMealType.setText("Dinner");
            } else {
                Integer numPos = position - 2;
                holder.txtMealType.setText("Snack" + numPos);
            }
        } else {
            holder.txtMealType.setText("Meal " + (position + 1));
        }

        holder.txtMealName.setText(lstSquadmealSession.get(position).getMealDetails().getMealName());

        /*Swap image click*/
        holder.imgSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before the dialog opens, because the search dialog reports its pick
                // through onItemSelect, which carries only the chosen meal, not the session it
                // replaces.
                globalMealSessionId = lstSquadmealSession.get(position).getMealSessionId();

                Bundle args = new Bundle();
                args.putString("mealId", lstSquadmealSession.get(position).getMealId().toString());
                args.putString("FROMPAGE", "CUSTOMPLAN");
                args.putInt("mealSessionId", lstSquadmealSession.get(position).getMealSessionId());
                args.putString("CALENDERDATE", globalDate);
                args.putString("CLICKDATETYPE", CLICKDATETYPE);
                MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog = new MealPrepAdvancedSearchDialog();
                // This adapter is the listener, so the user's pick from the search comes back
                // through onItemSelect and becomes a squadUpdateMealForSession call.
                mealPrepAdvancedSearchDialog.setItemSelectListener(CustomNutritionPlanNewAdapter.this);
                mealPrepAdvancedSearchDialog.setArguments(args);
                mealPrepAdvancedSearchDialog.show(((MainActivity) context).getSupportFragmentManager(),
                        MealPrepAdvancedSearchDialog.class.getSimpleName());
            }
        });

        /*Repeat image click*/
        holder.imgRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's current repeat and avoid flags are read at tap time so the dialog
                // labels match the latest state, including changes made by earlier server replies.
                openDialogForReapeat(position, holder.imgRepeat, lstSquadmealSession.get(position).getRepeatNextWeek(),
                        lstSquadmealSession.get(position).getAvoidMeal());
            }
        });

        Date currentDate = calendar.getTime();

        Date mealDate = null;
        String strMealDate = "";

        // On a parse failure mealDate stays null and strMealDate stays empty. Neither date branch
        // below matches, so the final branch leaves the swap icon visible.
        try {
            mealDate = simpleDateFormat.parse(lstSquadmealSession.get(position).getMealDate());
            strMealDate = format.format(mealDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Past meals cannot be swapped
        if (strMealDate.equals(format.format(calendar.getTime()))) {
            holder.imgSwap.setVisibility(View.VISIBLE);
        } else if (mealDate != null && mealDate.before(currentDate)) {
            holder.imgSwap.setVisibility(View.GONE);
        } else if (mealDate != null && mealDate.after(currentDate)) {
            holder.imgSwap.setVisibility(View.VISIBLE);
        } else {
            holder.imgSwap.setVisibility(View.VISIBLE);
        }

        if (lstSquadmealSession.get(position).getFavorite()) {
            holder.imgHeart.setBackgroundResource(R.drawable.favourite_active);
        } else {
            holder.imgHeart.setBackgroundResource(R.drawable.heart_today);
        }

        // When repeat and avoid are both true the repeat icon wins, because it is checked first.
        // The server handlers below always clear the other flag, which keeps that overlap from
        // arising through this adapter.
        if (lstSquadmealSession.get(position).getRepeatNextWeek()) {
            holder.imgRepeat.setBackgroundResource(R.drawable.r_active);
        } else if (lstSquadmealSession.get(position).getAvoidMeal()) {
            holder.imgRepeat.setBackgroundResource(R.drawable.a_inactive);
        } else {
            holder.imgRepeat.setBackgroundResource(R.drawable.repeat_today);
        }

        /*Custom Btn Click*/
        holder.imgCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows with no serving count ignore the tap. Otherwise the fragment's save/cart
                // icon is switched and animated before the branch, so that happens whether a
                // serving is added or the adjust dialog opens.
                if (lstSquadmealSession.get(position) != null && lstSquadmealSession.get(position).getNoofServe() != null) {
                    customNutritionPlanFragmentNew.imgSaveOrCart.setBackgroundResource(R.drawable.checked_blue);
                    customNutritionPlanFragmentNew.startAnimationForSave(customNutritionPlanFragmentNew.imgSaveOrCart);
                    // First tap on an unselected meal adds one serving locally and queues it in
                    // the fragment's list as "sessionId-count". Session 57, for example, becomes
                    // "57-1". Any existing count hands the row's views and list to the fragment's
                    // remove/adjust dialog so it can update them itself.
                    if (lstSquadmealSession.get(position).getNoofServe() == 0) {
                        holder.imgCustom.setBackgroundResource(R.drawable.circle_tick);
                        customNutritionPlanFragmentNew.lstSaveShopList.add(lstSquadmealSession.get(position).getMealSessionId().toString() + "-" + "1");
                        lstSquadmealSession.get(position).setNoofServe(1);
                    } else {
                        customNutritionPlanFragmentNew.openDialogForRemoveAdjustItemAdapter(lstSquadmealSession.get(position).getNoofServe()
                                , lstSquadmealSession.get(position).getMealSessionId(), holder.imgCustom, CLICKDATETYPE,
                                holder.txtCount, holder.rlCount, lstSquadmealSession, position);
                    }
                }
            }
        });

        /*Main Layout Click*/
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the meal detail screen marked as coming from the custom plan. The cached
                // detail fragment is cleared first so the new arguments are used instead of a
                // stale instance.
                Bundle bundle = new Bundle();
                bundle.putString("Custom", "true");
                bundle.putString("mealId", "" + lstSquadmealSession.get(position).getMealId());
                bundle.putInt("MEALSESSIONID", lstSquadmealSession.get(position).getMealSessionId());
                bundle.putString("squadDailyMealDate", lstSquadmealSession.get(position).getMealDate());
                bundle.putString("CALENDERDATE", globalDate);
                bundle.putString("CLICKDATETYPE", CLICKDATETYPE);
                ((MainActivity) context).clearCacheForParticularFragment(new SquadDailyMealDetailFragment());
                Fragment fragment = new SquadDailyMealDetailFragment();
                fragment.setArguments(bundle);
                ((MainActivity) context).loadFragment(fragment, "SquadDailyMealDetail", null);
            }
        });

        /*EditNew Click*/
        holder.rlEditNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the edit panel. An open panel gets the outlined capsule with
                // primary-coloured text, and a closed panel gets the filled capsule with white
                // text, so the button shows whether the panel is expanded.
                if (holder.llEditUpdateSettings.getVisibility() == View.VISIBLE) {
                    holder.rlEditNew.setBackgroundResource(R.drawable.capsule_pink);
                    holder.txtEditNew.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.llEditUpdateSettings.setVisibility(View.GONE);
                } else {
                    holder.rlEditNew.setBackgroundResource(R.drawable.capsule_pink_whole);
                    holder.txtEditNew.setTextColor(context.getResources().getColor(R.color.white));
                    holder.llEditUpdateSettings.setVisibility(View.VISIBLE);
                }
            }
        });

        /*UpdateMealSettings Click*/
        holder.rlUpdateMealSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored email is treated as not registered. The register prompt replaces
                // the action, and no server call is made.
                if (sharedPreference.read("USEREMAIL", "").equals("")) {
                    ((MainActivity) context).openDialogForRegisterUser(null, "");
                } else {
                    // Goes straight to the meal lookup and skips getUserFlags, so the request
                    // carries only the diet flags already left in globalHashRequest from earlier
                    // fetches. It passes the meal details id, which the lookup matches against
                    // each returned meal's detail id.
                    getMealsWithUserFlags("USERFLAG", lstSquadmealSession.get(position).getMealDetails().getId());
                }
            }
        });

        /*EditRecipe Click*/
        holder.rlEditRecipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Edit uses the session's meal id and session id, and the cached editor fragment
                // is cleared first so it reloads with these arguments.
                bundle.putString("mealId", lstSquadmealSession.get(position).getMealId().toString());
                bundle.putInt("mealSessionId", lstSquadmealSession.get(position).getMealSessionId());
                ((MainActivity) context).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                Fragment fragment = new AddEditCustomNutritionMeal();
                fragment.setArguments(bundle);
                ((MainActivity) context).loadFragment(fragment, "AddEditCustomNutritionMeal", null);
            }
        });

        /*Heart Click*/
        holder.imgHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreference.read("USEREMAIL", "").equals("")) {
                    ((MainActivity) context).openDialogForRegisterUser(null, "");
                } else {
                    // Favourite uses the meal details id for the server call and the row position
                    // to patch both this list and the fragment's copy when the reply arrives.
                    callFavoriteMealToggle(lstSquadmealSession.get(position).getMealDetails().getId(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list directly, so a removal in callFavoriteMealToggle
        // shrinks the list as soon as notifyDataSetChanged runs.
        return lstSquadmealSession.size();
    }

    /**
     * Holds the row's view references so each bind reuses them instead of looking them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtMealType, txtMealName, txtCount, txtMin, txtCalories, txtEditNew;
        ImageView imgMealPic, imgSwap, imgRepeat, imgCustom, imgHeart, imgEdit, imgNomeasure;
        LinearLayout llMain, llSwapRepeatEdit, llEditUpdateSettings;
        RelativeLayout rlUpdateMealSettings, rlEditRecipe, rlCount, rlEditNew;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtMealType = (TextView) itemView.findViewById(R.id.txtMealType);
            txtMealName = (TextView) itemView.findViewById(R.id.txtMealName);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);
            txtMin = (TextView) itemView.findViewById(R.id.txtMin);
            txtCalories = (TextView) itemView.findViewById(R.id.txtCalories);
            txtEditNew = (TextView) itemView.findViewById(R.id.txtEditNew);
            imgMealPic = (ImageView) itemView.findViewById(R.id.imgMealPic);
            imgSwap = (ImageView) itemView.findViewById(R.id.imgSwap);
            imgRepeat = (ImageView) itemView.findViewById(R.id.imgRepeat);
            imgCustom = (ImageView) itemView.findViewById(R.id.imgCustom);
            imgHeart = (ImageView) itemView.findViewById(R.id.imgHeart);
            imgEdit = (ImageView) itemView.findViewById(R.id.imgEdit);
            imgNomeasure = (ImageView) itemView.findViewById(R.id.imgNomeasure);
            llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
            llSwapRepeatEdit = (LinearLayout) itemView.findViewById(R.id.llSwapRepeatEdit);
            llEditUpdateSettings = (LinearLayout) itemView.findViewById(R.id.llEditUpdateSettings);
            rlUpdateMealSettings = (RelativeLayout) itemView.findViewById(R.id.rlUpdateMealSettings);
            rlEditRecipe = (RelativeLayout) itemView.findViewById(R.id.rlEditRecipe);
            rlCount = (RelativeLayout) itemView.findViewById(R.id.rlCount);
            rlEditNew = (RelativeLayout) itemView.findViewById(R.id.rlEditNew);
        }
    }

    /**
     * Callback from the advanced search dialog. Only a call with exactly one argument, the chosen
     * Meal, is acted on. The swap is applied to the session saved in globalMealSessionId, with no
     * dialog, meal or position, so on success it only reloads the plan fragment.
     */
    @Override
    public void onItemSelect(Object... objects) {
        if (objects.length > 0 && objects.length == 1) {
            GetMealsWithUserFlagsModel.Meal meal = (GetMealsWithUserFlagsModel.Meal) objects[0];
            if (globalMealSessionId != null) {
                squadUpdateMealForSession(meal.getMealdetail().getId(), globalMealSessionId, null, null,
                        null);
            }

        }

    }

    /**
     * Fetches the user's diet flags, turns each one with a positive value into a request key, then
     * calls getMeals with that map for the given row and session. Titles must match exactly, case
     * included. Vegetarian and NoSeaFood carry the numeric flag value while the rest carry true. A
     * null body stops the chain after the spinner closes.
     */
    private void getUserFlags(final int position, final int mealSessionId) {
        if (Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            Call<UserFlagResponse> getUserFlagsCall = sessionService.getUserFlags(sharedPreference.read("ABBBCOnlineUserId",
                    ""));
            getUserFlagsCall.enqueue(new Callback<UserFlagResponse>() {
                @Override
                public void onResponse(Call<UserFlagResponse> call, Response<UserFlagResponse> response) {
                    // Spinner is dismissed before the body is checked, so a null body or a failure
                    // never leaves it on screen.
                    progressDialog.dismiss();
                    HashMap<String, Object> hashReq = new HashMap<>();
                    if (response.body() != null) {
                        for (int i = 0; i < response.body().getUserFlags().size(); i++) {
                            // Example: flags [Gluten Free=1, Dairy Free=0, Vegetarian=2] produce
                            // {GlutenFree=true, Vegetarian=2}. Dairy Free is skipped because its
                            // value is not above zero.
                            if (response.body().getUserFlags().get(i).getFlagTitle().equals("Gluten Free") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("GlutenFree", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("Dairy Free") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("DairyFree", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No Red Meat") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("NoRedMeat", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("Vegetarian") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("Vegetarian", response.body().getUserFlags().get(i).getValue());
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No SeaFood") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("NoSeaFood", response.body().getUserFlags().get(i).getValue());
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("FODMAP Friendly") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("FODMAPFriendly", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("Paleo Friendly") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("PaleoFriendly", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No Eggs") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("NoEggs", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No Nuts") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("NoNuts", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No Legumes") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("NoLegumes", true);
                            }
                        }
                        getMeals(position, mealSessionId, hashReq);
                    }
                }

                @Override
                public void onFailure(Call<UserFlagResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * Adds the user id, key and scope switches to the caller's flag map, then fetches candidate
     * meals and opens the grouped swap dialog for this row. The stored user id and session id must
     * be numeric strings, because Integer.parseInt throws NumberFormatException on anything else,
     * including the empty default.
     */
    private void getMeals(final int position, final int mealSessionId, HashMap<String, Object> hashReq) {
        if (Connection.checkConnection(context)) {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            // OnlyAbbbcOnline false with OnlySquad true selects which meal catalogue the server
            // returns. getMealsQuick sends only OnlySquad.
            hashReq.put("OnlyAbbbcOnline", false);
            hashReq.put("OnlySquad", true);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<GetMealsWithUserFlagsModel> getMealsModelCall = sessionService.getMealsWithUserFlags(hashReq);
            getMealsModelCall.enqueue(new Callback<GetMealsWithUserFlagsModel>() {
                @Override
                public void onResponse(Call<GetMealsWithUserFlagsModel> call, Response<GetMealsWithUserFlagsModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // The spinner is already dismissed above and is still passed on, so the
                        // dialog builder's own dismiss calls run on a dialog that is already
                        // closed.
                        openDialogForDropDownSwap(response.body(), position, mealSessionId, progressDialog);

                    }
                }

                @Override
                public void onFailure(Call<GetMealsWithUserFlagsModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * Same lookup as getMeals but with no diet flags and no OnlyAbbbcOnline key. It also requires
     * getSuccess() before building the dialog.
     */
    private void getMealsQuick(final int position, final int mealSessionId) {
        if (Connection.checkConnection(context)) {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("OnlySquad", true);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<GetMealsWithUserFlagsModel> getMealsModelCall = sessionService.getMealsWithUserFlags(hashReq);
            getMealsModelCall.enqueue(new Callback<GetMealsWithUserFlagsModel>() {
                @Override
                public void onResponse(Call<GetMealsWithUserFlagsModel> call, Response<GetMealsWithUserFlagsModel> response) {
                    // On a successful response the spinner is handed to openDialogForDropDownSwap,
                    // which closes it once the dialog is built, instead of being dismissed here.
                    if (response.body() != null && response.body().getSuccess()) {
                        openDialogForDropDownSwap(response.body(), position, mealSessionId, progressDialog);
                    }
                }

                @Override
                public void onFailure(Call<GetMealsWithUserFlagsModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /*Swap*/
    private void openDialogForDropDownSwap(final GetMealsWithUserFlagsModel getMealsWithUserFlagsModel,
                                           final int position, final int mealSessionId, final ProgressDialog progressDialog) {
        // Builds the grouped swap dialog. Each returned meal goes into the first category whose
        // flag is true, checked in the order breakfast, lunch, dinner, snack, so a meal flagged as
        // both lunch and snack appears only under lunch. Meals with no true flag are dropped.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeAnother);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sessionswapreplacemel_new);

        Spinner spinner = (Spinner) dialog.findViewById(R.id.spSwapReplaceMeal);
        RelativeLayout rlSave = (RelativeLayout) dialog.findViewById(R.id.rlSave);
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rlCancel);
        RelativeLayout rlAdvanceSearch = (RelativeLayout) dialog.findViewById(R.id.rlAdvanceSearch);
        ImageView imgCancel = (ImageView) dialog.findViewById(R.id.imgCancel);
        RelativeLayout rlBreakFast = (RelativeLayout) dialog.findViewById(R.id.rlBreakFast);
        RelativeLayout rlLunch = (RelativeLayout) dialog.findViewById(R.id.rlLunch);
        RelativeLayout rlDinner = (RelativeLayout) dialog.findViewById(R.id.rlDinner);
        RelativeLayout rlSnack = (RelativeLayout) dialog.findViewById(R.id.rlSnack);
        RelativeLayout rlApplyToMultiple = (RelativeLayout) dialog.findViewById(R.id.rlApplyToMultiple);
        final RecyclerView recyclerBreakFast = (RecyclerView) dialog.findViewById(R.id.recyclerBreakFast);
        final RecyclerView recyclerLunch = (RecyclerView) dialog.findViewById(R.id.recyclerLunch);
        final RecyclerView recyclerDinner = (RecyclerView) dialog.findViewById(R.id.recyclerDinner);
        final RecyclerView recyclerSnack = (RecyclerView) dialog.findViewById(R.id.recyclerSnack);
        final ImageView imgBreakFastOpenClose = (ImageView) dialog.findViewById(R.id.imgBreakFastOpenClose);
        final ImageView imgLunchOpenClose = (ImageView) dialog.findViewById(R.id.imgLunchOpenClose);
        final ImageView imgDinnerOpenClose = (ImageView) dialog.findViewById(R.id.imgDinnerOpenClose);
        final ImageView imgSnackOpenClose = (ImageView) dialog.findViewById(R.id.imgSnackOpenClose);
        // One-element arrays let the anonymous header listeners change open/closed state.
        // Breakfast starts marked open and the other three closed.
        final boolean[] isBreakFastOpen = {true};
        final boolean[] isLunchOpen = {false};
        final boolean[] isDinnerOpen = {false};
        final boolean[] isSnackOpen = {false};

        // Each category gets its own vertical layout manager, with nested scrolling turned off.
        recyclerBreakFast.setLayoutManager(new LinearLayoutManager(context));
        recyclerBreakFast.setNestedScrollingEnabled(false);
        recyclerLunch.setLayoutManager(new LinearLayoutManager(context));
        recyclerLunch.setNestedScrollingEnabled(false);
        recyclerDinner.setLayoutManager(new LinearLayoutManager(context));
        recyclerDinner.setNestedScrollingEnabled(false);
        recyclerSnack.setLayoutManager(new LinearLayoutManager(context));
        recyclerSnack.setNestedScrollingEnabled(false);
        // The four lists are replaced, not cleared, so adapters from an earlier dialog keep their
        // old lists while the new adapters get these.
        lstBreakFast = new ArrayList<>();
        lstLunch = new ArrayList<>();
        lstDinner = new ArrayList<>();
        lstSnack = new ArrayList<>();

        for (int i = 0; i < getMealsWithUserFlagsModel.getMeals().size(); i++) {
            if (getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsBreakfast() != null &&
                    getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsBreakfast()) {
                lstBreakFast.add(getMealsWithUserFlagsModel.getMeals().get(i));
            } else if (getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsLunch() != null &&
                    getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsLunch()) {
                lstLunch.add(getMealsWithUserFlagsModel.getMeals().get(i));
            } else if (getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsDinner() != null &&
                    getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsDinner()) {
                lstDinner.add(getMealsWithUserFlagsModel.getMeals().get(i));
            } else if (getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsSnack() != null &&
                    getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsSnack()) {
                lstSnack.add(getMealsWithUserFlagsModel.getMeals().get(i));
            }
        }

        // Each category is sorted by name ignoring case before it reaches its adapter, so a
        // position reported back through selectMealFromDropDown refers to this sorted order.
        Collections.sort(lstBreakFast, new Comparator<GetMealsWithUserFlagsModel.Meal>() {
            @Override
            public int compare(GetMealsWithUserFlagsModel.Meal getMealsModel, GetMealsWithUserFlagsModel.Meal t1) {
                return getMealsModel.getMealdetail().getMealName().compareToIgnoreCase(t1.getMealdetail().getMealName());
            }
        });

        Collections.sort(lstLunch, new Comparator<GetMealsWithUserFlagsModel.Meal>() {
            @Override
            public int compare(GetMealsWithUserFlagsModel.Meal getMealsModel, GetMealsWithUserFlagsModel.Meal t1) {
                return getMealsModel.getMealdetail().getMealName().compareToIgnoreCase(t1.getMealdetail().getMealName());
            }
        });

        Collections.sort(lstDinner, new Comparator<GetMealsWithUserFlagsModel.Meal>() {
            @Override
            public int compare(GetMealsWithUserFlagsModel.Meal getMealsModel, GetMealsWithUserFlagsModel.Meal t1) {
                return getMealsModel.getMealdetail().getMealName().compareToIgnoreCase(t1.getMealdetail().getMealName());
            }
        });

        Collections.sort(lstSnack, new Comparator<GetMealsWithUserFlagsModel.Meal>() {
            @Override
            public int compare(GetMealsWithUserFlagsModel.Meal getMealsModel, GetMealsWithUserFlagsModel.Meal t1) {
                return getMealsModel.getMealdetail().getMealName().compareToIgnoreCase(t1.getMealdetail().getMealName());
            }
        });

        // An empty category hides both its header and its list and gets no new adapter, so that
        // adapter field keeps whatever it held before.
        if (lstBreakFast.size() > 0) {
            loadAdapterSwap(recyclerBreakFast, lstBreakFast, "BREAKFAST", null);
        } else {
            rlBreakFast.setVisibility(View.GONE);
            recyclerBreakFast.setVisibility(View.GONE);
        }

        if (lstLunch.size() > 0) {
            loadAdapterSwap(recyclerLunch, lstLunch, "LUNCH", null);
        } else {
            rlLunch.setVisibility(View.GONE);
            recyclerLunch.setVisibility(View.GONE);
        }

        if (lstDinner.size() > 0) {
            loadAdapterSwap(recyclerDinner, lstDinner, "DINNER", null);
        } else {
            rlDinner.setVisibility(View.GONE);
            recyclerDinner.setVisibility(View.GONE);
        }

        if (lstSnack.size() > 0) {
            // Only the snack list's adapter receives the progress dialog. With no snacks it is
            // dismissed here instead, and it is dismissed again just before the dialog shows.
            loadAdapterSwap(recyclerSnack, lstSnack, "SNACK", progressDialog);
        } else {
            rlSnack.setVisibility(View.GONE);
            recyclerSnack.setVisibility(View.GONE);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        // Opening one section collapses the others by marking them open and clicking them
        rlBreakFast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening a section marks the other three open and calls performClick on them,
                // which runs their closing branch and hides them. The closing branch never clicks
                // another header, so the chain stops after one level. Example: tapping Lunch while
                // Breakfast is open shows Lunch and closes Breakfast, Dinner and Snack.
                if (isBreakFastOpen[0]) {
                    recyclerBreakFast.setVisibility(View.GONE);
                    isBreakFastOpen[0] = false;
                    imgBreakFastOpenClose.setBackgroundResource(R.drawable.ic_add_white);
                } else {
                    recyclerBreakFast.setVisibility(View.VISIBLE);
                    isBreakFastOpen[0] = true;
                    imgBreakFastOpenClose.setBackgroundResource(R.drawable.ic_remove_white);
                    isLunchOpen[0] = true;
                    rlLunch.performClick();
                    isDinnerOpen[0] = true;
                    rlDinner.performClick();
                    isSnackOpen[0] = true;
                    rlSnack.performClick();
                }
            }
        });

        rlLunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLunchOpen[0]) {
                    recyclerLunch.setVisibility(View.GONE);
                    isLunchOpen[0] = false;
                    imgLunchOpenClose.setBackgroundResource(R.drawable.ic_add_white);
                } else {
                    recyclerLunch.setVisibility(View.VISIBLE);
                    isLunchOpen[0] = true;
                    imgLunchOpenClose.setBackgroundResource(R.drawable.ic_remove_white);
                    isBreakFastOpen[0] = true;
                    rlBreakFast.performClick();
                    isDinnerOpen[0] = true;
                    rlDinner.performClick();
                    isSnackOpen[0] = true;
                    rlSnack.performClick();
                }
            }
        });

        rlDinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDinnerOpen[0]) {
                    recyclerDinner.setVisibility(View.GONE);
                    isDinnerOpen[0] = false;
                    imgDinnerOpenClose.setBackgroundResource(R.drawable.ic_add_white);
                } else {
                    recyclerDinner.setVisibility(View.VISIBLE);
                    isDinnerOpen[0] = true;
                    imgDinnerOpenClose.setBackgroundResource(R.drawable.ic_remove_white);
                    isLunchOpen[0] = true;
                    rlLunch.performClick();
                    isBreakFastOpen[0] = true;
                    rlBreakFast.performClick();
                    isSnackOpen[0] = true;
                    rlSnack.performClick();
                }
            }
        });

        rlSnack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSnackOpen[0]) {
                    recyclerSnack.setVisibility(View.GONE);
                    isSnackOpen[0] = false;
                    imgSnackOpenClose.setBackgroundResource(R.drawable.ic_add_white);
                } else {
                    recyclerSnack.setVisibility(View.VISIBLE);
                    isSnackOpen[0] = true;
                    imgSnackOpenClose.setBackgroundResource(R.drawable.ic_remove_white);
                    isLunchOpen[0] = true;
                    rlLunch.performClick();
                    isDinnerOpen[0] = true;
                    rlDinner.performClick();
                    isBreakFastOpen[0] = true;
                    rlBreakFast.performClick();
                }
            }
        });

        /*ApplyToMultiple Click*/
        rlApplyToMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bulk swap needs a picked meal. It closes this dialog and hands only the picked
                // name and id to the fragment's applyBulkSwap, which decides what other sessions
                // to change.
                if (swapMealId != null) {
                    dialog.dismiss();
                    customNutritionPlanFragmentNew.applyBulkSwap(swapMealName, swapMealId);
                } else {
                    Toast.makeText(context, "Please select a meal", Toast.LENGTH_SHORT).show();
                }
            }
        });

        /*Save Click*/
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // swapType and swapPosition are set together with swapMealId in
                // selectMealFromDropDown, so a non-null id means the picked Meal can be looked up
                // in the list swapType names.
                if (swapMealId != null) {
                    GetMealsWithUserFlagsModel.Meal mealsWithUserFlagsModel = null;
                    if (swapType != null) {
                        if (swapType.equals("BREAKFAST")) {
                            mealsWithUserFlagsModel = lstBreakFast.get(swapPosition);
                        } else if (swapType.equals("LUNCH")) {
                            mealsWithUserFlagsModel = lstLunch.get(swapPosition);
                        } else if (swapType.equals("DINNER")) {
                            mealsWithUserFlagsModel = lstDinner.get(swapPosition);
                        } else if (swapType.equals("SNACK")) {
                            mealsWithUserFlagsModel = lstSnack.get(swapPosition);
                        }
                        // The swap dialog is passed in so it closes only after the server reports
                        // success. On failure it stays open for another try.
                        squadUpdateMealForSession(swapMealId, mealSessionId, dialog, mealsWithUserFlagsModel, position);
                    }
                } else {
                    Toast.makeText(context, "Please select a meal", Toast.LENGTH_SHORT).show();
                }
            }
        });

        /*Cancel Click*/
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        /*Cancel Click*/
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        /*AdvanceSearch Click*/
        rlAdvanceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the grouped dialog and opens the advanced search with the same arguments
                // as the row's swap icon, with this adapter as the listener for the result.
                dialog.dismiss();

                Bundle args = new Bundle();
                args.putString("mealId", lstSquadmealSession.get(position).getMealId().toString());
                args.putString("FROMPAGE", "CUSTOMPLAN");
                args.putInt("mealSessionId", lstSquadmealSession.get(position).getMealSessionId());
                args.putString("CALENDERDATE", globalDate);
                args.putString("CLICKDATETYPE", CLICKDATETYPE);
                MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog = new MealPrepAdvancedSearchDialog();
                mealPrepAdvancedSearchDialog.setItemSelectListener(CustomNutritionPlanNewAdapter.this);
                mealPrepAdvancedSearchDialog.setArguments(args);
                mealPrepAdvancedSearchDialog.show(((MainActivity) context).getSupportFragmentManager(),
                        MealPrepAdvancedSearchDialog.class.getSimpleName());
            }
        });

        // Second dismiss point for the spinner, covering the path where the snack list was not
        // empty and the spinner was given to its adapter.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        dialog.show();
    }

    /**
     * Records one pick across all four categories. Every selected mark is cleared first, so at
     * most one meal in the dialog is marked. Example: TYPE "LUNCH" with position 2 marks
     * lstLunch[2], copies its id and name into swapMealId and swapMealName, and sets swapPosition
     * 2 and swapType "LUNCH". The TYPE parameter hides the adapter's TYPE field.
     */
    public void selectMealFromDropDown(String TYPE, int position) {

        for (int i = 0; i < lstBreakFast.size(); i++) {
            lstBreakFast.get(i).getMealdetail().setShowSelectedStatus(false);
        }
        for (int i = 0; i < lstLunch.size(); i++) {
            lstLunch.get(i).getMealdetail().setShowSelectedStatus(false);
        }
        for (int i = 0; i < lstDinner.size(); i++) {
            lstDinner.get(i).getMealdetail().setShowSelectedStatus(false);
        }
        for (int i = 0; i < lstSnack.size(); i++) {
            lstSnack.get(i).getMealdetail().setShowSelectedStatus(false);
        }

        if (TYPE.equals("BREAKFAST")) {
            lstBreakFast.get(position).getMealdetail().setShowSelectedStatus(true);
            swapMealId = lstBreakFast.get(position).getMealdetail().getId().intValue();
            swapMealName = lstBreakFast.get(position).getMealdetail().getMealName().toString();
            swapPosition = position;
            swapType = TYPE;
        } else if (TYPE.equals("LUNCH")) {
            lstLunch.get(position).getMealdetail().setShowSelectedStatus(true);
            swapMealId = lstLunch.get(position).getMealdetail().getId().intValue();
            swapMealName = lstLunch.get(position).getMealdetail().getMealName().toString();
            swapPosition = position;
            swapType = TYPE;
        } else if (TYPE.equals("DINNER")) {
            lstDinner.get(position).getMealdetail().setShowSelectedStatus(true);
            swapMealId = lstDinner.get(position).getMealdetail().getId().intValue();
            swapMealName = lstDinner.get(position).getMealdetail().getMealName().toString();
            swapPosition = position;
            swapType = TYPE;
        } else if (TYPE.equals("SNACK")) {
            lstSnack.get(position).getMealdetail().setShowSelectedStatus(true);
            swapMealId = lstSnack.get(position).getMealdetail().getId().intValue();
            swapMealName = lstSnack.get(position).getMealdetail().getMealName().toString();
            swapPosition = position;
            swapType = TYPE;
        }

        // Redraws all four lists so the old mark disappears from its category. All four adapter
        // fields must be non-null here.
        swapMealDialogBreakfastAdapter.notifyDataSetChanged();
        swapMealDialogLunchAdapter.notifyDataSetChanged();
        swapMealDialogDinnerAdapter.notifyDataSetChanged();
        swapMealDialogSnackAdapter.notifyDataSetChanged();
    }

    /**
     * Detaches any previous adapter, then builds one for this category, keeps it in the matching
     * field for selectMealFromDropDown to refresh, and attaches it. This adapter is passed in as
     * the owner. A TYPE other than the four names leaves the list empty.
     */
    private void loadAdapterSwap(RecyclerView recyclerView, final List<GetMealsWithUserFlagsModel.Meal> mealList,
                                 final String TYPE, ProgressDialog progressDialog) {
        recyclerView.setAdapter(null);
        if (TYPE.equals("BREAKFAST")) {
            swapMealDialogBreakfastAdapter = new SwapMealDialogAdapter(context, mealList, TYPE,
                    this, progressDialog, null, null);
            recyclerView.setAdapter(swapMealDialogBreakfastAdapter);
        } else if (TYPE.equals("LUNCH")) {
            swapMealDialogLunchAdapter = new SwapMealDialogAdapter(context, mealList, TYPE, this,
                    progressDialog, null, null);
            recyclerView.setAdapter(swapMealDialogLunchAdapter);
        } else if (TYPE.equals("DINNER")) {
            swapMealDialogDinnerAdapter = new SwapMealDialogAdapter(context, mealList, TYPE, this,
                    progressDialog, null, null);
            recyclerView.setAdapter(swapMealDialogDinnerAdapter);
        } else if (TYPE.equals("SNACK")) {
            swapMealDialogSnackAdapter = new SwapMealDialogAdapter(context, mealList, TYPE, this,
                    progressDialog, null, null);
            recyclerView.setAdapter(swapMealDialogSnackAdapter);
        }
    }

    /**
     * Asks the server to put newMealId into the given meal session. Only the first two arguments
     * go into the request. On a success flag it closes the swap dialog if one was given and
     * reloads the plan fragment with the current date arguments. A failure or a false flag only
     * closes the spinner.
     */
    private void squadUpdateMealForSession(int newMealId, int mealSessionId, final Dialog swapDialog,
                                           GetMealsWithUserFlagsModel.Meal meal, Integer position) {
        if (Connection.checkConnection(context)) {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("MealSessionId", mealSessionId);
            hashReq.put("NewMealId", newMealId);
            // UserSessionID is sent here as the raw stored string, while UserId is parsed to an
            // int. getMeals sends both as ints.
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<JsonObject> jsonObjectCall = sessionService.squadUpdateMealForSession(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        if (swapDialog != null) {
                            swapDialog.dismiss();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("CALENDERDATE", globalDate);
                        bundle.putString("CLICKDATETYPE", CLICKDATETYPE);
                        ((MainActivity) context).loadFragment(new CustomNutritionPlanFragmentNew(),
                                "CustomNutritionPlan", bundle);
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

    /*Repeat*/
    private void openDialogForReapeat(final Integer position, final ImageView imgRepeat, boolean boolRepeatNext, boolean boolAvoid) {
        // Builds the repeat/avoid dialog. Labels follow the flags passed in: repeat on offers to
        // turn it off, avoid on offers to want the meal again, and when both are set the repeat
        // branch decides the labels. Each option closes this dialog and asks for confirmation
        // before any server call.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeAnother);
        dialog.setContentView(R.layout.dialog_reapeat_nutrition_meal);

        ImageView imgCross = (ImageView) dialog.findViewById(R.id.imgCross);
        RelativeLayout rlRepeat = (RelativeLayout) dialog.findViewById(R.id.rlRepeat);
        RelativeLayout rlNeverShow = (RelativeLayout) dialog.findViewById(R.id.rlNeverShow);
        TextView txtRepeat = (TextView) dialog.findViewById(R.id.txtRepeat);
        TextView txtAvoid = (TextView) dialog.findViewById(R.id.txtAvoid);

        if (!boolRepeatNext && !boolAvoid) {
            txtRepeat.setText("Repeat");
            txtAvoid.setText("Avoid this meal in future");
        } else if (boolRepeatNext) {
            txtRepeat.setText("Turn off Repeat");
            txtAvoid.setText("Avoid this meal in future");
        } else if (boolAvoid) {
            txtRepeat.setText("Repeat");
            txtAvoid.setText("Want this meal in future");
        }

        rlRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String strMessage;
                // Confirmation text follows the flag captured when the dialog opened, while the
                // request sends the row's flag read again at confirm time.
                if (boolRepeatNext) {
                    strMessage = "This meal will not get repeated in your next week's plan, continue?";
                } else {
                    strMessage = "This meal will get repeated in your next week's plan, continue?";
                }
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                alertDialogCustom.ShowDialog("Alert!", strMessage, true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String title) {
                        if (lstSquadmealSession.get(position) != null) {
                            // The current repeat flag is sent as is, and the reply's checked
                            // value, not this value, decides the row's new state.
                            repeatSquadMealApi(lstSquadmealSession.get(position).getMealSessionId(),
                                    position, lstSquadmealSession.get(position).getRepeatNextWeek(), imgRepeat);
                        }
                    }

                    @Override
                    public void onCancel(String title) {

                    }
                });
            }
        });
        rlNeverShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AlertDialogWithCustomButton alertDialogCustom = new AlertDialogWithCustomButton(context);
                alertDialogCustom.ShowDialog("Alert !", "Are you sure you never want to be given this meal again?",
                        true, "YES", "NO");
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String title) {
                        // Confirming sends the row's current avoid flag so avoidMealToggleAll can
                        // invert it for all four slots.
                        avoidMealToggleAll(position, imgRepeat, lstSquadmealSession.get(position).getAvoidMeal());
                    }

                    @Override
                    public void onCancel(String title) {

                    }
                });
            }
        });
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the session id and the current repeat flag, then mirrors the server's checked answer
     * into the row. Either way the avoid flag is cleared locally, and the whole list is rebound.
     */
    private void repeatSquadMealApi(Integer mealSessionId, final int position, boolean repeat, final ImageView imgRepeat) {

        if (Connection.checkConnection(context)) {

            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);

            HashMap<String, Object> hashReq = new HashMap<>();
            // UserId is sent here as the stored string rather than parsed to an int as in the
            // other requests.
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("MealSessionId", mealSessionId);
            hashReq.put("Repeat", repeat);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<DeleteTrackCompareModel> serverCall = sessionService.squadRepeatMealNextWeek(hashReq);
            serverCall.enqueue(new Callback<DeleteTrackCompareModel>() {
                @Override
                public void onResponse(Call<DeleteTrackCompareModel> call, Response<DeleteTrackCompareModel> response) {
                    progressDialog.dismiss();

                    if (response.body() != null) {
                        DeleteTrackCompareModel repeatResponse = response.body();
                        if (repeatResponse.getChecked()) {
                            // Background is reset to 0 before the new drawable is set.
                            // notifyDataSetChanged then redraws the icon from the updated flags
                            // anyway.
                            imgRepeat.setBackgroundResource(0);
                            imgRepeat.setBackgroundResource(R.drawable.r_active);
                            lstSquadmealSession.get(position).setRepeatNextWeek(true);
                            lstSquadmealSession.get(position).setAvoidMeal(false);
                        } else {
                            imgRepeat.setBackgroundResource(0);
                            imgRepeat.setBackgroundResource(R.drawable.repeat_today);
                            lstSquadmealSession.get(position).setRepeatNextWeek(false);
                            lstSquadmealSession.get(position).setAvoidMeal(false);
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<DeleteTrackCompareModel> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * Row-level avoid toggle. It builds one entry for each of the four meal types, 1 to 4, all
     * with the same inverted flag and the session's meal id. Example: boolAvoid false sends four
     * entries with avoid true, and on success the row shows the avoid icon with repeat off.
     * Without a connection it returns silently, with no toast.
     */
    private void avoidMealToggleAll(Integer pos, ImageView imgAvoid, boolean boolAvoid) {
        if (Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            AvoidMealDataModel avoidMealDataModel = new AvoidMealDataModel();
            avoidMealDataModel.setKey(Util.KEY_ABBBC);
            avoidMealDataModel.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            avoidMealDataModel.setUserSessionID(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            List<AvoidMealDataModel.AvoidMealDatum> lstAvoidMeal = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                // Each datum is an inner-class instance, so it needs a fresh outer
                // AvoidMealDataModel to be created.
                AvoidMealDataModel.AvoidMealDatum avoidMealDatum = new AvoidMealDataModel().new AvoidMealDatum();
                avoidMealDatum.setMealType(i);
                // Avoid is sent as the opposite of boolAvoid, so an avoided meal is un-avoided.
                // The local row state flips to match on success.
                avoidMealDatum.setAvoid(!boolAvoid);
                avoidMealDatum.setMealId(lstSquadmealSession.get(pos).getMealId());
                avoidMealDatum.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                avoidMealDatum.setUserSessionID(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                lstAvoidMeal.add(avoidMealDatum);
            }
            avoidMealDataModel.setAvoidMealData(lstAvoidMeal);

            Call<JsonObject> jsonObjectCall = sessionService.avoidMealToggleAll(avoidMealDataModel);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        Util.showToast(context, "Successfully Saved");
                        // Local state is set from the flag that was sent, not from the response,
                        // and repeat is cleared in both branches, so a row never ends up both
                        // repeated and avoided through this path.
                        if (boolAvoid) {
                            imgAvoid.setBackgroundResource(R.drawable.repeat_today);
                            lstSquadmealSession.get(pos).setAvoidMeal(false);
                            lstSquadmealSession.get(pos).setRepeatNextWeek(false);
                        } else {
                            imgAvoid.setBackgroundResource(R.drawable.a_inactive);
                            lstSquadmealSession.get(pos).setAvoidMeal(true);
                            lstSquadmealSession.get(pos).setRepeatNextWeek(false);
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }
    }

    /*Dialog For meal settings*/
    private void openDialogForMealSettings(String MEALNAME, final int MEALID, GetMealsWithUserFlagsModel.Meal meal) {
        // Builds the per-slot avoid settings dialog for one meal. It starts from the server's
        // avoid flags, records each tap as a pending entry and sends them all on save. Cancelling
        // the dialog through back or an outside tap throws the pending entries away.
        final Dialog mealSettngDialog = new Dialog(context, R.style.DialogTheme);
        mealSettngDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mealSettngDialog.setContentView(R.layout.dialog_mealsettings);
        mealSettngDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                globalLstAvoidMealData.clear();
            }
        });

        ImageView imgBack = (ImageView) mealSettngDialog.findViewById(R.id.imgBack);
        ImageView imgInfo = (ImageView) mealSettngDialog.findViewById(R.id.imgInfo);
        TextView txtMealName = (TextView) mealSettngDialog.findViewById(R.id.txtMealName);
        TextView txtBreakFast = (TextView) mealSettngDialog.findViewById(R.id.txtBreakFast);
        TextView txtLunch = (TextView) mealSettngDialog.findViewById(R.id.txtLunch);
        TextView txtDinner = (TextView) mealSettngDialog.findViewById(R.id.txtDinner);
        TextView txtSnack = (TextView) mealSettngDialog.findViewById(R.id.txtSnack);
        TextView txtAll = (TextView) mealSettngDialog.findViewById(R.id.txtAll);
        final LinearLayout rlBreakfastMain = (LinearLayout) mealSettngDialog.findViewById(R.id.rlBreakfastMain);
        RelativeLayout rlBreakfastTitle = (RelativeLayout) mealSettngDialog.findViewById(R.id.rlBreakfastTitle);
        RelativeLayout rlBreakfastCross = (RelativeLayout) mealSettngDialog.findViewById(R.id.rlBreakfastCross);
        final LinearLayout rlLunchMain = (LinearLayout) mealSettngDialog.findViewById(R.id.rlLunchMain);
        RelativeLayout rlLunchTitle = (RelativeLayout) mealSettngDialog.findViewById(R.id.rlLunchTitle);
        RelativeLayout rlLunchCross = (RelativeLayout) mealSettngDialog.findViewById(R.id.rlLunchCross);
        final LinearLayout rlDinnerMain = (LinearLayout) mealSettngDialog.findViewById(R.id.rlDinnerMain);
        RelativeLayout rlDinnerTitle = (RelativeLayout) mealSettngDialog.findViewById(R.id.rlDinnerTitle);
        RelativeLayout rlDinnerCross = (RelativeLayout) mealSettngDialog.findViewById(R.id.rlDinnerCross);
        final LinearLayout rlSnackMain = (LinearLayout) mealSettngDialog.findViewById(R.id.rlSnackMain);
        RelativeLayout rlSnackTitle = (RelativeLayout) mealSettngDialog.findViewById(R.id.rlSnackTitle);
        RelativeLayout rlSnackCross = (RelativeLayout) mealSettngDialog.findViewById(R.id.rlSnackCross);
        final LinearLayout rlAllMain = (LinearLayout) mealSettngDialog.findViewById(R.id.rlAllMain);
        RelativeLayout rlAllTitle = (RelativeLayout) mealSettngDialog.findViewById(R.id.rlAllTitle);
        RelativeLayout rlAllCross = (RelativeLayout) mealSettngDialog.findViewById(R.id.rlAllCross);
        RelativeLayout rlSaveSettings = (RelativeLayout) mealSettngDialog.findViewById(R.id.rlSaveSettings);
        RelativeLayout rlCancel = (RelativeLayout) mealSettngDialog.findViewById(R.id.rlCancel);

        // Dialog-local on/off state for each slot and for All. These drive the styling and decide
        // which way the next tap goes.
        final boolean[] boolBreakFast = {false};
        final boolean[] boolLunch = {false};
        final boolean[] boolDinner = {false};
        final boolean[] boolSnack = {false};
        final boolean[] boolAll = {false};

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unsaved entries trigger a save prompt. Confirming saves through
                // avoidMealToggleAll(Dialog), which closes the dialog only on success. Declining
                // discards the entries and closes.
                if (globalLstAvoidMealData.size() > 0) {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                    alertDialogCustom.ShowDialog("Alert?", "You may have some unsaved data.Do you want to save?", true);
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
                } else {
                    globalLstAvoidMealData.clear();
                    mealSettngDialog.dismiss();
                }
            }
        });

        // Cancel uses the same prompt and save/discard rules as the back arrow.
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalLstAvoidMealData.size() > 0) {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                    alertDialogCustom.ShowDialog("Alert?", "You may have some unsaved data.Do you want to save?", true);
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
                } else {
                    globalLstAvoidMealData.clear();
                    mealSettngDialog.dismiss();
                }
            }
        });
        txtMealName.setText(MEALNAME);

        // Initial styling comes from the server's per-slot avoid flags. Loading them does not add
        // pending entries, so opening and closing with no taps sends nothing.
        if (meal.getUserMealFlagdetail().getAvoidBreakfast()) {
            boolBreakFast[0] = true;
            rlBreakfastMain.setBackgroundResource(R.color.colorPrimary);
            txtBreakFast.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            boolBreakFast[0] = false;
            rlBreakfastMain.setBackgroundResource(R.drawable.rectangle_pink);
            txtBreakFast.setTextColor(Color.parseColor("#FF00A5"));
        }

        if (meal.getUserMealFlagdetail().getAvoidLunch()) {
            boolLunch[0] = true;
            rlLunchMain.setBackgroundResource(R.color.colorPrimary);
            txtLunch.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            boolLunch[0] = false;
            rlLunchMain.setBackgroundResource(R.drawable.rectangle_pink);
            txtLunch.setTextColor(Color.parseColor("#FF00A5"));
        }

        if (meal.getUserMealFlagdetail().getAvoidDinner()) {
            boolDinner[0] = true;
            rlDinnerMain.setBackgroundResource(R.color.colorPrimary);
            txtDinner.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            boolDinner[0] = false;
            rlDinnerMain.setBackgroundResource(R.drawable.rectangle_pink);
            txtDinner.setTextColor(Color.parseColor("#FF00A5"));
        }

        if (meal.getUserMealFlagdetail().getAvoidSnack()) {
            boolSnack[0] = true;
            rlSnackMain.setBackgroundResource(R.color.colorPrimary);
            txtSnack.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            boolSnack[0] = false;
            rlSnackMain.setBackgroundResource(R.drawable.rectangle_pink);
            txtSnack.setTextColor(Color.parseColor("#FF00A5"));
        }

        // All starts selected only when all four slots are already avoided. Otherwise it keeps the
        // unselected look from the layout.
        if (boolBreakFast[0] && boolLunch[0] && boolDinner[0] && boolSnack[0]) {
            boolAll[0] = true;
            rlAllMain.setBackgroundResource(R.color.colorPrimary);
            txtAll.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Slot taps append an entry with the slot number: breakfast 1, lunch 2, dinner 3, snack 4.
        // Turning a slot off also drops the All highlight, but turning all four on one by one does
        // not highlight All.
        rlBreakfastMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!boolBreakFast[0]) {
                    boolBreakFast[0] = true;
                    rlBreakfastMain.setBackgroundResource(R.color.colorPrimary);
                    txtBreakFast.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(MEALID, true, 1);
                } else {
                    boolBreakFast[0] = false;
                    rlBreakfastMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtBreakFast.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(MEALID, false, 1);
                    if (boolAll[0]) {
                        boolAll[0] = false;
                        rlAllMain.setBackgroundResource(R.drawable.rectangle_pink);
                        txtAll.setTextColor(Color.parseColor("#FF00A5"));
                    }
                }
            }
        });

        rlLunchMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!boolLunch[0]) {
                    boolLunch[0] = true;
                    rlLunchMain.setBackgroundResource(R.color.colorPrimary);
                    txtLunch.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(MEALID, true, 2);
                } else {
                    boolLunch[0] = false;
                    rlLunchMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtLunch.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(MEALID, false, 2);
                    if (boolAll[0]) {
                        boolAll[0] = false;
                        rlAllMain.setBackgroundResource(R.drawable.rectangle_pink);
                        txtAll.setTextColor(Color.parseColor("#FF00A5"));
                    }
                }
            }
        });

        rlDinnerMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!boolDinner[0]) {
                    boolDinner[0] = true;
                    rlDinnerMain.setBackgroundResource(R.color.colorPrimary);
                    txtDinner.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(MEALID, true, 3);
                } else {
                    boolDinner[0] = false;
                    rlDinnerMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtDinner.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(MEALID, false, 3);
                    if (boolAll[0]) {
                        boolAll[0] = false;
                        rlAllMain.setBackgroundResource(R.drawable.rectangle_pink);
                        txtAll.setTextColor(Color.parseColor("#FF00A5"));
                    }
                }
            }
        });

        rlSnackMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!boolSnack[0]) {
                    boolSnack[0] = true;
                    rlSnackMain.setBackgroundResource(R.color.colorPrimary);
                    txtSnack.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(MEALID, true, 4);
                } else {
                    boolSnack[0] = false;
                    rlSnackMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtSnack.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(MEALID, false, 4);
                    if (boolAll[0]) {
                        boolAll[0] = false;
                        rlAllMain.setBackgroundResource(R.drawable.rectangle_pink);
                        txtAll.setTextColor(Color.parseColor("#FF00A5"));
                    }
                }
            }
        });

        // Example: with breakfast already on, tapping All appends (1,true), (2,true), (3,true) and
        // (4,true), so breakfast gets a second identical entry.
        rlAllMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "All" sets all four slots, their colours and their per-slot flags, so a later
                // tap on one slot turns it back.
                if (!boolAll[0]) {
                    boolAll[0] = true;
                    boolBreakFast[0] = true;
                    boolLunch[0] = true;
                    boolDinner[0] = true;
                    boolSnack[0] = true;
                    rlAllMain.setBackgroundResource(R.color.colorPrimary);
                    txtAll.setTextColor(Color.parseColor("#FFFFFF"));

                    rlBreakfastMain.setBackgroundResource(R.color.colorPrimary);
                    txtBreakFast.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(MEALID, true, 1);

                    rlLunchMain.setBackgroundResource(R.color.colorPrimary);
                    txtLunch.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(MEALID, true, 2);

                    rlDinnerMain.setBackgroundResource(R.color.colorPrimary);
                    txtDinner.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(MEALID, true, 3);

                    rlSnackMain.setBackgroundResource(R.color.colorPrimary);
                    txtSnack.setTextColor(Color.parseColor("#FFFFFF"));
                    setAllFoodType(MEALID, true, 4);
                } else {
                    boolAll[0] = false;
                    boolBreakFast[0] = false;
                    boolLunch[0] = false;
                    boolDinner[0] = false;
                    boolSnack[0] = false;
                    rlAllMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtAll.setTextColor(Color.parseColor("#FF00A5"));

                    rlBreakfastMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtBreakFast.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(MEALID, false, 1);

                    rlLunchMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtLunch.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(MEALID, false, 2);

                    rlDinnerMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtDinner.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(MEALID, false, 3);

                    rlSnackMain.setBackgroundResource(R.drawable.rectangle_pink);
                    txtSnack.setTextColor(Color.parseColor("#FF00A5"));
                    setAllFoodType(MEALID, false, 4);
                }
            }
        });

        // Save sends whatever has built up, even an empty list when nothing was tapped.
        rlSaveSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avoidMealToggleAll(mealSettngDialog);
            }
        });

        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo();
            }
        });

        mealSettngDialog.show();
    }

    /**
     * Static info dialog whose only control is its close icon.
     */
    private void openDialogForInfo() {
        Dialog infoDialog = new Dialog(context, R.style.DialogTheme);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.dialog_mealinfo);

        ImageView imgCancel = (ImageView) infoDialog.findViewById(R.id.imgCancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoDialog.dismiss();
            }
        });
        infoDialog.show();
    }

    /**
     * Appends one pending entry for the meal and slot. Entries are never merged, so turning
     * breakfast on then off leaves (1,true) followed by (1,false), sent in that order. Unlike the
     * row-level toggle, these entries carry no user or session id; only the outer model does.
     */
    private void setAllFoodType(Integer id, boolean avoidType, Integer mealType) {
        AvoidMealDataModel.AvoidMealDatum avoidMealDatum = new AvoidMealDataModel().new AvoidMealDatum();
        avoidMealDatum.setMealId(id);
        avoidMealDatum.setAvoid(avoidType);
        avoidMealDatum.setMealType(mealType);
        globalLstAvoidMealData.add(avoidMealDatum);
    }

    /**
     * Sends the pending list as one batch. On success it closes the given dialog, empties the list
     * and reloads the plan fragment from a cleared cache with no arguments. On failure or a false
     * flag the dialog and the pending entries stay for another try. Without a connection nothing
     * happens.
     */
    public void avoidMealToggleAll(final Dialog dialog) {
        if (Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            AvoidMealDataModel avoidMealDataModel = new AvoidMealDataModel();
            avoidMealDataModel.setKey(Util.KEY_ABBBC);
            avoidMealDataModel.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            avoidMealDataModel.setUserSessionID(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            // The model holds the shared list itself, so the clear after success acts on that same
            // object.
            avoidMealDataModel.setAvoidMealData(globalLstAvoidMealData);
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<JsonObject> jsonObjectCall = sessionService.avoidMealToggleAll(avoidMealDataModel);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        dialog.dismiss();
                        globalLstAvoidMealData.clear();
                        Util.showToast(context, "Successfully Saved");
                        ((MainActivity) context).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                        ((MainActivity) context).loadFragment(new CustomNutritionPlanFragmentNew(),
                                "CustomNutritionPlan", null);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Toggles the meal's favourite state on the server and uses the returned Status as the new
     * value. The same index is updated in both this list and the fragment's
     * globalSquadMealSessions, so the two lists must stay aligned by position.
     */
    private void callFavoriteMealToggle(Integer MEALID, final int position) {
        if (Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String, Object> objectHashMap = new HashMap<>();
            objectHashMap.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            objectHashMap.put("Key", Util.KEY_ABBBC);
            objectHashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            objectHashMap.put("MealId", MEALID);
            Call<JsonObject> jsonObjectCall = sessionService.getFavoutiteMealToggle(objectHashMap);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        lstSquadmealSession.get(position).setFavorite(response.body().get("Status").getAsBoolean());
                        customNutritionPlanFragmentNew.globalSquadMealSessions.get(position).setFavorite(response.body().get("Status").getAsBoolean());
                        // In favourites mode a reply that un-favourites the meal removes its row,
                        // and the rebind below gives every remaining row's listeners its new
                        // position.
                        if (TYPE.equals("FAV") && !response.body().get("Status").getAsBoolean()) {
                            lstSquadmealSession.remove(position);
                        }
                        notifyDataSetChanged();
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
     * Same flag-to-key mapping as getUserFlags(int, int), but written into globalHashRequest and
     * followed by the meal settings lookup for MEALID. A null flag list skips the lookup. Keys are
     * only ever added, so a flag cleared on the server stays in the map from an earlier fetch.
     */
    public void getUserFlags(final Integer MEALID) {
        if (Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            Call<UserFlagResponse> getUserFlagsCall = sessionService.getUserFlags(sharedPreference.read("ABBBCOnlineUserId",
                    ""));
            getUserFlagsCall.enqueue(new Callback<UserFlagResponse>() {
                @Override
                public void onResponse(Call<UserFlagResponse> call, Response<UserFlagResponse> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().getUserFlags() != null) {
                        for (int i = 0; i < response.body().getUserFlags().size(); i++) {
                            if (response.body().getUserFlags().get(i).getFlagTitle().equals("Gluten Free") &&
                                    response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("GlutenFree", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("Dairy Free") &&
                                    response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("DairyFree", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No Red Meat") &&
                                    response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("NoRedMeat", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("Vegetarian") &&
                                    response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("Vegetarian", response.body().getUserFlags().get(i).getValue());
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No SeaFood") &&
                                    response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("NoSeaFood", response.body().getUserFlags().get(i).getValue());
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("FODMAP Friendly") &&
                                    response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("FODMAPFriendly", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("Paleo Friendly") &&
                                    response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("PaleoFriendly", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No Eggs") &&
                                    response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("NoEggs", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No Nuts") &&
                                    response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("NoNuts", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No Legumes") &&
                                    response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("NoLegumes", true);
                            }
                        }
                        getMealsWithUserFlags("USERFLAG", MEALID);

                    }
                }

                @Override
                public void onFailure(Call<UserFlagResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    /**
     * ADVANCESEARCH and USERFLAG keep any diet flags already in globalHashRequest and overwrite
     * only the identity and scope keys. Any other fromMethod clears the map first, so the request
     * then carries no diet flags.
     */
    private void getMealsWithUserFlags(String fromMethod, final Integer MEALID) {
        if (Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            if (fromMethod.equals("ADVANCESEARCH")) {
                globalHashRequest.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                globalHashRequest.put("Key", Util.KEY_ABBBC);
                globalHashRequest.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                globalHashRequest.put("OnlyAbbbcOnline", false);
                globalHashRequest.put("OnlySquad", true);
            } else if (fromMethod.equals("USERFLAG")) {
                globalHashRequest.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                globalHashRequest.put("Key", Util.KEY_ABBBC);
                globalHashRequest.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                globalHashRequest.put("OnlyAbbbcOnline", false);
                globalHashRequest.put("OnlySquad", true);
            } else {
                globalHashRequest.clear();
                globalHashRequest.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                globalHashRequest.put("Key", Util.KEY_ABBBC);
                globalHashRequest.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                globalHashRequest.put("OnlyAbbbcOnline", false);
                globalHashRequest.put("OnlySquad", true);
            }
            Call<GetMealsWithUserFlagsModel> flagsModelCall = sessionService.getMealsWithUserFlags(globalHashRequest);
            flagsModelCall.enqueue(new Callback<GetMealsWithUserFlagsModel>() {
                @Override
                public void onResponse(Call<GetMealsWithUserFlagsModel> call, Response<GetMealsWithUserFlagsModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().getSuccess()) {
                        // Every returned meal whose detail id matches MEALID opens a settings
                        // dialog, so a reply that lists the same meal twice opens two dialogs, and
                        // no match opens none.
                        for (int i = 0; i < response.body().getMeals().size(); i++) {
                            // Both ids are compared as ints via intValue, so a fractional or
                            // out-of-range id is truncated before the comparison.
                            if (response.body().getMeals().get(i).getMealdetail().getId().intValue() ==
                                    MEALID.intValue()) {
                                openDialogForMealSettings(response.body().getMeals().get(i).getMealdetail().getMealName(),
                                        MEALID, response.body().getMeals().get(i));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetMealsWithUserFlagsModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }
}
