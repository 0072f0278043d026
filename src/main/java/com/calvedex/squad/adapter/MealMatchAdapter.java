/*
 * Fills a meal-match list in which each row pairs a planned meal (left, "My Plan") with a meal the
 * user actually logged (right, "My Day"), and some rows also carry a meal section header. The
 * adapter reads its rows from a list of MyDataModel and reads section totals, add buttons, the
 * selected date and the delete, swap and edit actions from the MealMatchListFragment passed to the
 * constructor. onBindViewHolder fills the header, then the plan side, then the day side, then the
 * match tick, and each part sits in its own try so one failing part does not block the rest. The
 * "caltokg" preference chooses between kJ and cal labels throughout, and setToggleMyPlans changes
 * how the two sides share the row's width.
 */
package com.calvedex.squad.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.MealMatchAddMealFoodDrinkConsumeFragment;
import com.calvedex.squad.fragment.MealMatchListFragment;
import com.calvedex.squad.fragment.SquadDailyMealDetailFragment;
import com.calvedex.squad.model.MyDataModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.SharedPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

/**
 * RecyclerView adapter with one view type. Every row inflates the same layout, and a header or
 * either side is shown or hidden per row. Visibility is set again on every bind because holders
 * are reused.
 */
public class MealMatchAdapter extends RecyclerView.Adapter<MealMatchAdapter.MyViewHolder> {
    /**
     * Rows in display order. setLstData swaps the list without notifying, so a caller must trigger
     * the refresh itself. Click handlers index into this field when they are clicked, not when
     * they are bound.
     */
    List<MyDataModel> lstData = null;
    private final Context context;
    private boolean toggleMyPlans = false;
    /**
     * Formats numbers with at most two decimals and no trailing zeros, e.g. 30.0 gives "30" and
     * 12.5 gives "12.5".
     */
    DecimalFormat df2 = new DecimalFormat("#.##");
    /**
     * Week date passed on as "MEALMATCHDATE" when a planned meal is opened. It stays null until
     * setWEEKDATE is called.
     */
    String WEEKDATE;
    SharedPreference sharedPreference;
    /**
     * Source of the per-section macro totals, the section add buttons and the delete, swap and
     * edit actions. The adapter only reads its fields and calls its methods.
     */
    MealMatchListFragment mealMatchListFragment;

    /**
     * Replaces the row list only. Call notifyDataSetChanged or a similar method afterwards so the
     * rows rebind.
     */
    public void setLstData(List<MyDataModel> lstData) {
        this.lstData = lstData;
    }

    /**
     * Must be set before a plan image is clicked, or the detail screen receives a null
     * "MEALMATCHDATE".
     */
    public void setWEEKDATE(String WEEKDATE) {
        this.WEEKDATE = WEEKDATE;
    }

    /**
     * The preference store made here is used for the header unit label. The plan and day calorie
     * blocks build their own store when they bind.
     */
    public MealMatchAdapter(List<MyDataModel> lstData, Context context, MealMatchListFragment mealMatchListFragment) {
        this.lstData = lstData;
        this.context = context;
        this.mealMatchListFragment = mealMatchListFragment;
        sharedPreference = new SharedPreference(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself, while
        // the parent still supplies layout params.
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.adapter_mealmatch, parent, false);
        MyViewHolder holder = new MyViewHolder(rootView);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The row is taken from the holder's adapter position, but the neighbour checks and view
        // ids below use the bind-time position argument.
        final MyDataModel currentDataModel = lstData.get(holder.getAdapterPosition());
        // Hiding uses INVISIBLE rather than GONE, so a row without a header keeps the header's
        // space and all rows stay the same height.
        if (!currentDataModel.isHeaderDisabled()) {
            ((ViewGroup) holder.tvHeader.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) holder.txtMealHeaderCal.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) holder.txtHeaderCal.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) holder.llHeaderAdd.getParent()).setVisibility(View.VISIBLE);
            String header;
            // Positions 1, 2 and 3 choose breakfast, lunch and dinner, and any other value falls
            // to Snack. Each branch shows that section's protein, carb and fat totals and
            // calories, read from the fragment, e.g. totals 20, 45.5 and 10 give "P:20G   C:45.5G
            // F:10G".
            if (currentDataModel.getMealPosition() == 1) {
                header = "BreakFast";
                try {
                    holder.txtMealHeaderCal.setText("P:" + df2.format(mealMatchListFragment.globalTotalProteinBreakFast) + "G   C:" +
                            df2.format(mealMatchListFragment.globalTotalCarbBreakFast) + "G   F:" + df2.format(mealMatchListFragment.globalTotalFatBreakFast) + "G");
                    // The number is shown as stored in the fragment and only the unit label
                    // changes, "kJ" when "caltokg" is "true" and "cal" otherwise. If reading or
                    // formatting throws, the trace is printed and the header texts keep what they
                    // showed before.
                    holder.txtHeaderCal.setText(df2.format((mealMatchListFragment.globalTotalCalBreakFast)) + (sharedPreference.read("caltokg", "").equals("true") ? " kJ" : " cal"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (currentDataModel.getMealPosition() == 2) {
                header = "Lunch";
                try {
                    holder.txtMealHeaderCal.setText("P:" + df2.format(mealMatchListFragment.globalTotalProteinLunch) + "G   C:" +
                            df2.format(mealMatchListFragment.globalTotalCarbLunch) + "G   F:" + df2.format(mealMatchListFragment.globalTotalFatLunch) + "G");
                    holder.txtHeaderCal.setText(df2.format((mealMatchListFragment.globalTotalCalLunch)) + (sharedPreference.read("caltokg", "").equals("true") ? " kJ" : " cal"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (currentDataModel.getMealPosition() == 3) {
                header = "Dinner";
                try {
                    holder.txtMealHeaderCal.setText("P:" + df2.format(mealMatchListFragment.globalTotalProteinDinner) + "G   C:" +
                            df2.format(mealMatchListFragment.globalTotalCarbDinner) + "G   F:" + df2.format(mealMatchListFragment.globalTotalFatDinner) + "G");
                    holder.txtHeaderCal.setText(df2.format((mealMatchListFragment.globalTotalCalDinner)) + (sharedPreference.read("caltokg", "").equals("true") ? " kJ" : " cal"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                header = "Snack";
                try {
                    holder.txtMealHeaderCal.setText("P:" + df2.format(mealMatchListFragment.globalTotalProteinSnack) + "G   C:" +
                            df2.format(mealMatchListFragment.globalTotalCarbSnack) + "G   F:" + df2.format(mealMatchListFragment.globalTotalFatSnack) + "G");
                    holder.txtHeaderCal.setText(df2.format((mealMatchListFragment.globalTotalCalSnack)) + (sharedPreference.read("caltokg", "").equals("true") ? " kJ" : " cal"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs after every branch, so the section title is set even when the totals in that
            // branch failed.
            holder.tvHeader.setText(header);
        } else {
            ((ViewGroup) holder.tvHeader.getParent()).setVisibility(View.INVISIBLE);
            ((ViewGroup) holder.txtMealHeaderCal.getParent()).setVisibility(View.INVISIBLE);
            ((ViewGroup) holder.txtHeaderCal.getParent()).setVisibility(View.INVISIBLE);
            ((ViewGroup) holder.llHeaderAdd.getParent()).setVisibility(View.INVISIBLE);
        }
        // Covers the whole plan side and the add and plan-image listeners. If anything here
        // throws, for example when the row has no meal session, the plan block is set to GONE.
        try {
            // The plan side is shown only when the session has meal details with a non-empty meal
            // name.
            if (currentDataModel.getSquadMealSession().getMealDetails() != null && currentDataModel.getSquadMealSession().getMealDetails().getMealName() != null &&
                    !currentDataModel.getSquadMealSession().getMealDetails().getMealName().equals("")) {
                holder.tvMyplanName.setText(String.format("%s", currentDataModel.getSquadMealSession().getMealDetails().getMealName()));
                // Loads the small photo with an empty-image placeholder and error image and caches
                // it on disk. centerCrop is called after fitCenter, so the crop is the scaling
                // that takes effect.
                Glide.with(context)
                        .load(currentDataModel.getSquadMealSession().getMealDetails().getPhotoSmallPath())
                        .fitCenter()
                        .placeholder(R.drawable.empty_image)
                        .error(R.drawable.empty_image)
                        .dontAnimate()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivMyplan);
                // Both containers are set to VISIBLE here because a reused holder may have hidden
                // them for an earlier row.
                holder.flMyplan.setVisibility(View.VISIBLE);
                holder.llMyPlan.setVisibility(View.VISIBLE);
                try {
                    // Calories of zero or below show "0 cal" without reading the preference. A
                    // throw inside also ends at "0 cal".
                    if (currentDataModel.getSquadMealSession().getCalories() > 0) {
                        holder.tvMyplanCal.setText(currentDataModel.getSquadMealSession().getCalories() + " cal");
                        double calVal = currentDataModel.getSquadMealSession().getCalories();
                        SharedPreference sharedPreference = new SharedPreference(context);
                        // "caltokg" is read as a string. "true" shows kilojoules, "false" shows
                        // the plain value, and any other value, including unset, shows the raw
                        // number labelled cal.
                        if (sharedPreference.read("caltokg", "").equals("true")) {
                            double getCal = calVal;
                            // Multiplies by 4.184 to give kilojoules, e.g. 250 becomes 1046 and
                            // shows as "1046 kJ".
                            getCal = getCal * 4.184;
                            holder.tvMyplanCal.setText(df2.format(getCal) + " kJ");
                        } else if (sharedPreference.read("caltokg", "").equals("false")) {
                            // Multiplying and then dividing by the same factor leaves the value as
                            // it was, so 250 shows as "250 Cal" with a capital C.
                            double getCal = calVal;
                            getCal = getCal * 4.184;
                            getCal = getCal / 4.184;
                            holder.tvMyplanCal.setText(df2.format(getCal) + " Cal");
                        } else {
                            // Shown when "caltokg" is neither "true" nor "false", as the raw value
                            // with a lowercase label.
                            double getCal = calVal;
                            holder.tvMyplanCal.setText(df2.format(getCal) + " cal");
                        }
                    } else
                        holder.tvMyplanCal.setText("0 cal");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Makes sure a failure here still overwrites any text left from the holder's
                    // previous row.
                    holder.tvMyplanCal.setText("0 cal");
                }
                String strProteinFatCarbMyPlan;
                // Protein, carbs and fat are added in three separate tries, so a throw in one
                // leaves "0" for that part and the other parts still show their own values, e.g.
                // "P: 12G C: 0G F: 4G".
                try {
                    strProteinFatCarbMyPlan = "P: " + currentDataModel.getSquadMealSession().getProtein() + "G ";
                } catch (Exception e) {
                    e.printStackTrace();
                    strProteinFatCarbMyPlan = "P: " + 0 + "G ";
                }
                try {
                    strProteinFatCarbMyPlan = strProteinFatCarbMyPlan + "C: " + currentDataModel.getSquadMealSession().getCarbohydrates() + "G ";
                } catch (Exception e) {
                    e.printStackTrace();
                    strProteinFatCarbMyPlan = strProteinFatCarbMyPlan + "C: " + 0 + "G ";
                }
                try {
                    strProteinFatCarbMyPlan = strProteinFatCarbMyPlan + "F: " + currentDataModel.getSquadMealSession().getFat() + "G";
                } catch (Exception e) {
                    e.printStackTrace();
                    strProteinFatCarbMyPlan = strProteinFatCarbMyPlan + "F: " + 0 + "G";
                }
                holder.tvMyplanCalProteinFat.setText(strProteinFatCarbMyPlan);
                float weight;
                int width;
                // When the toggle is on, the plan column is removed and the day column takes the
                // whole width with weight 1. When it is off, both share the row, the day column
                // getting weight 0.5 with width 0.
                if (toggleMyPlans) {
                    holder.rlLeft.setVisibility(View.GONE);
                    width = LinearLayout.LayoutParams.MATCH_PARENT;
                    weight = 1f;
                } else {
                    holder.rlLeft.setVisibility(View.VISIBLE);
                    width = 0;
                    weight = 0.5f;
                }
                // New layout params are built on each bind so the width and weight always match
                // the current toggle. This runs only when the row has a plan.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        width, LinearLayout.LayoutParams.MATCH_PARENT, weight);
                holder.rlRight.setLayoutParams(layoutParams);
            } else {
                // A holder that is reused may still show this block from a previous row. The
                // branch above sets it back to VISIBLE when a later row has a plan.
                holder.llMyPlan.setVisibility(View.INVISIBLE);
            }
            // Delegates to the fragment's own section add button for positions 1 to 4 by
            // simulating a click on it. Any other position does nothing here, even though its
            // header says Snack.
            holder.imgHeaderAdd.setOnClickListener(view -> {
                if (currentDataModel.getMealPosition() == 1) {
                    mealMatchListFragment.llBreakFastAddMeal.performClick();
                } else if (currentDataModel.getMealPosition() == 2) {
                    mealMatchListFragment.llLunchAddMeal.performClick();
                } else if (currentDataModel.getMealPosition() == 3) {
                    mealMatchListFragment.llDinnerAddMeal.performClick();
                } else if (currentDataModel.getMealPosition() == 4) {
                    mealMatchListFragment.llSnackAddMeal.performClick();
                }
            });
            // The whole header add area behaves the same as the add icon above, using the same
            // mapping from position to section.
            holder.llHeaderAdd.setOnClickListener(view -> {
                if (currentDataModel.getMealPosition() == 1) {
                    mealMatchListFragment.llBreakFastAddMeal.performClick();
                } else if (currentDataModel.getMealPosition() == 2) {
                    mealMatchListFragment.llLunchAddMeal.performClick();
                } else if (currentDataModel.getMealPosition() == 3) {
                    mealMatchListFragment.llDinnerAddMeal.performClick();
                } else if (currentDataModel.getMealPosition() == 4) {
                    mealMatchListFragment.llSnackAddMeal.performClick();
                }
            });
            // Opens the planned meal's detail screen with the meal id, session id, date, type and
            // the week date from WEEKDATE. The cast requires the context to be a MainActivity.
            holder.ivMyplan.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("Custom", "true");
                bundle.putString("mealId", currentDataModel.getSquadMealSession().getMealId() + "");
                bundle.putInt("MEALSESSIONID", currentDataModel.getSquadMealSession().getMealSessionId());
                bundle.putString("squadDailyMealDate", currentDataModel.getSquadMealSession().getMealDate());
                bundle.putString("FROMPAGE", "MEALMATCH");
                bundle.putString("MEALMATCHDATE", WEEKDATE);
                // Clears any cached detail fragment through MainActivity before a new instance
                // with these arguments is loaded.
                bundle.putInt("MEALTYPE", currentDataModel.getSquadMealSession().getMealType());
                ((MainActivity) context).clearCacheForParticularFragment(new SquadDailyMealDetailFragment());
                Fragment fragment = new SquadDailyMealDetailFragment();
                fragment.setArguments(bundle);
                ((MainActivity) context).loadFragment(fragment, "SquadDailyMealDetail", null);
            });
        } catch (Exception e) {
            // Uses GONE, unlike the INVISIBLE used when there is no plan name, so a session that
            // throws gives up its space in the row.
            e.printStackTrace();
            holder.llMyPlan.setVisibility(View.GONE);
        }
        try {
            // The day side needs a logged meal with a non-null meal name. Otherwise it and the
            // delete icon are set to INVISIBLE.
            if (currentDataModel.getSquadUserActualMealList() != null && currentDataModel.getSquadUserActualMealList().getMealName() != null) {
                // Weight given to the calorie text, which drops by 0.12 for each swap arrow shown:
                // 0.88 with none, 0.76 with one and 0.64 with both.
                float caloryTextWeight = 0.88f;
                // The displayed name is chosen in this order: the meal name when a meal id exists,
                // then a non-empty Edamam food name, then a personal food name when calorieOnly is
                // true, and otherwise the meal name. The click handler below uses the same order.
                if (currentDataModel.getSquadUserActualMealList().getMealId() != null) {
                    holder.tvMydayName.setText(currentDataModel.getSquadUserActualMealList().getMealName());
                } else if (currentDataModel.getSquadUserActualMealList().getEdamamFoodName() != null && !currentDataModel.getSquadUserActualMealList().getEdamamFoodName().equals(""))
                    holder.tvMydayName.setText(currentDataModel.getSquadUserActualMealList().getEdamamFoodName());
                else if (currentDataModel.getSquadUserActualMealList().getPersonalFoodName() != null && !currentDataModel.getSquadUserActualMealList().getPersonalFoodName().equals("")
                        && currentDataModel.getSquadUserActualMealList().getCalorieOnly() != null && currentDataModel.getSquadUserActualMealList().getCalorieOnly()) {
                    holder.tvMydayName.setText(currentDataModel.getSquadUserActualMealList().getPersonalFoodName());
                } else
                    holder.tvMydayName.setText(currentDataModel.getSquadUserActualMealList().getMealName());
                // Same Glide settings as the plan image, but loads the logged meal's photo.
                Glide.with(context)
                        .load(currentDataModel.getSquadUserActualMealList().getPhoto())
                        .fitCenter()
                        .placeholder(R.drawable.empty_image)
                        .error(R.drawable.empty_image)
                        .dontAnimate()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivMyDay);
                holder.llMyDay.setVisibility(View.VISIBLE);
                holder.ivDelete.setVisibility(View.VISIBLE);
                // The bind-time position is stored as each icon's view id, and the listeners read
                // it back with view.getId() to find their row in lstData when clicked.
                holder.ivSwapDown.setId(position);
                holder.ivSwapUp.setId(position);
                holder.ivDelete.setId(position);
                // Asks for confirmation first. Only onDone deletes, by the logged meal's id, and
                // cancelling does nothing.
                holder.ivDelete.setOnClickListener(view -> {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                    alertDialogCustom.ShowDialog("Alert", "Are you sure to want to delete My Day Meal?", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {
                            mealMatchListFragment.deleteMyDayData(lstData.get(view.getId()).getSquadUserActualMealList().getId());
                        }

                        @Override
                        public void onCancel(String title) {

                        }
                    });
                });
                // Swapping is handled by the fragment using the logged meal's id and a direction
                // of "down" or "up".
                holder.ivSwapDown.setOnClickListener(view -> mealMatchListFragment.swapMyDayData(lstData.get(view.getId()).getSquadUserActualMealList().getId(), "down"));
                holder.ivSwapUp.setOnClickListener(view -> mealMatchListFragment.swapMyDayData(lstData.get(view.getId()).getSquadUserActualMealList().getId(), "up"));
                try {
                    // The down arrow shows only when this is not the last row and the next row has
                    // a logged meal with a non-empty name. On the last row the first check fails,
                    // so the neighbour is never read.
                    if (((position < lstData.size() - 1) && (lstData.get(position + 1).getSquadUserActualMealList() != null)) && (lstData.get(position + 1).getSquadUserActualMealList().getMealName() != null) && !lstData.get(position + 1).getSquadUserActualMealList().getMealName().equals("")) {
                        holder.ivSwapDown.setVisibility(View.VISIBLE);
                        caloryTextWeight = caloryTextWeight - 0.12f;
                    } else {
                        holder.ivSwapDown.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception exp) {
                    holder.ivSwapDown.setVisibility(View.INVISIBLE);
                    exp.printStackTrace();
                }
                try {
                    // The up arrow is the mirror case. It needs a row above with a non-empty
                    // logged meal name, so the first row never shows it.
                    if ((position > 0) && ((lstData.get(position - 1).getSquadUserActualMealList() != null) && (lstData.get(position - 1).getSquadUserActualMealList().getMealName() != null) && !lstData.get(position - 1).getSquadUserActualMealList().getMealName().equals(""))) {
                        holder.ivSwapUp.setVisibility(View.VISIBLE);
                        caloryTextWeight = caloryTextWeight - 0.12f;
                    } else {
                        holder.ivSwapUp.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception exp) {
                    holder.ivSwapUp.setVisibility(View.INVISIBLE);
                    exp.printStackTrace();
                }
                // Changes the existing params' weight rather than building new params, so the
                // calorie text keeps its other layout values.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tvMydayCal.getLayoutParams();
                params.weight = caloryTextWeight;
                holder.tvMydayCal.setLayoutParams(params);

                try {
                    // Same unit rules as the plan calories, applied to the logged total energy.
                    // For example, 500 becomes 2092 kJ when "caltokg" is "true".
                    if (currentDataModel.getSquadUserActualMealList().getTotalEnergy() > 0) {
                        holder.tvMydayCal.setText(currentDataModel.getSquadUserActualMealList().getTotalEnergy() + " cal");
                        double calVal = currentDataModel.getSquadUserActualMealList().getTotalEnergy();
                        SharedPreference sharedPreference = new SharedPreference(context);
                        if (sharedPreference.read("caltokg", "").equals("true")) {
                            double getCal = calVal;
                            getCal = getCal * 4.184;
                            holder.tvMydayCal.setText(df2.format(getCal) + " kJ");
                        } else if (sharedPreference.read("caltokg", "").equals("false")) {
                            double getCal = calVal;
                            getCal = getCal * 4.184;
                            getCal = getCal / 4.184;
                            holder.tvMydayCal.setText(df2.format(getCal) + " Cal");
                        } else {
                            double getCal = calVal;
                            holder.tvMydayCal.setText(df2.format(getCal) + " cal");
                        }
                    } else
                        holder.tvMydayCal.setText("0 cal");
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tvMydayCal.setText("0 cal");
                }
                // Built like the plan's macro line, but from the logged meal's protein, carb and
                // fat, each falling back to 0 on its own if reading it throws.
                String strProteinFatCarbMyDay;
                try {
                    strProteinFatCarbMyDay = "P: " + currentDataModel.getSquadUserActualMealList().getProtein() + "G ";
                } catch (Exception e) {
                    e.printStackTrace();
                    strProteinFatCarbMyDay = "P: " + 0 + "G ";
                }
                try {
                    strProteinFatCarbMyDay = strProteinFatCarbMyDay + "C: " + currentDataModel.getSquadUserActualMealList().getCarb() + "G ";
                } catch (Exception e) {
                    e.printStackTrace();
                    strProteinFatCarbMyDay = strProteinFatCarbMyDay + "C: " + 0 + "G ";
                }
                try {
                    strProteinFatCarbMyDay = strProteinFatCarbMyDay + "F: " + currentDataModel.getSquadUserActualMealList().getFat() + "G";
                } catch (Exception e) {
                    e.printStackTrace();
                    strProteinFatCarbMyDay = strProteinFatCarbMyDay + "F: " + 0 + "G";
                }
                holder.tvMydayCalProteinFat.setText(strProteinFatCarbMyDay);
                // Opens the logged meal for editing. Every route sends the name, the edit type,
                // the fragment's selected date, the logged id, the meal type and the logged meal
                // serialised to JSON with Gson as "DATA".
                holder.ivMyDay.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("MEALNAME", currentDataModel.getSquadUserActualMealList().getMealName());
                    bundle.putString("SELECTEDTYPE", "RECIPEEDIT");
                    bundle.putString("SELECTDATE", mealMatchListFragment.globalSelecteddate);
                    bundle.putInt("MEALID", currentDataModel.getSquadUserActualMealList().getId());
                    bundle.putInt("MEALTYPE", currentDataModel.getSquadUserActualMealList().getMealType());
                    Log.e("print in id 1--", currentDataModel.getSquadUserActualMealList().getIngredientId() + "?????");
                    // A meal with a meal id is a recipe. The fragment fetches the logged meal by
                    // id with this bundle and takes it from there.
                    if (currentDataModel.getSquadUserActualMealList().getMealId() != null) {
                        bundle.putBoolean("ISINGREDIENT", false);
                        final Gson gson = new Gson();
                        bundle.putString("DATA", gson.toJson(currentDataModel.getSquadUserActualMealList()));
                        mealMatchListFragment.getSquadUserActualMeal(currentDataModel.getSquadUserActualMealList().getId(), bundle);
                    } else if (currentDataModel.getSquadUserActualMealList().getEdamamFoodName() != null && !currentDataModel.getSquadUserActualMealList().getEdamamFoodName().equals("")) {
                        bundle.putBoolean("ISINGREDIENT", false);
                        bundle.putString("SELECTEDTYPE", "RECIPEEDIT");
                        final Gson gson = new Gson();
                        bundle.putString("DATA", gson.toJson(currentDataModel.getSquadUserActualMealList()));
                        bundle.putBoolean("ISEDMAM", true);
                        // An Edamam food follows the same fetch path as a recipe, with "ISEDMAM"
                        // added so the receiving screen can tell the two apart.
                        mealMatchListFragment.getSquadUserActualMeal(currentDataModel.getSquadUserActualMealList().getId(), bundle);
                    } else if (currentDataModel.getSquadUserActualMealList().getPersonalFoodName() != null && !currentDataModel.getSquadUserActualMealList().getPersonalFoodName().equals("")
                            && currentDataModel.getSquadUserActualMealList().getCalorieOnly() != null && currentDataModel.getSquadUserActualMealList().getCalorieOnly()) {
                        // A calorie-only personal food skips the fetch. It opens the quick-add
                        // screen directly with "QUICKEDIT" and "QUICKADD".
                        bundle.putBoolean("ISINGREDIENT", false);
                        final Gson gson = new Gson();
                        bundle.putString("SELECTEDTYPE", "QUICKEDIT");
                        bundle.putString("DATA", gson.toJson(currentDataModel.getSquadUserActualMealList()));
                        bundle.putString("QUICKADD", "TRUE");
                        ((MainActivity) context).loadFragment(new MealMatchAddMealFoodDrinkConsumeFragment(), "MealMatchAddMealFoodDrinkConsumeFragment", bundle);
                    } else {
                        // Every other logged entry is sent as an ingredient, with "ISINGREDIENT"
                        // true.
                        bundle.putBoolean("ISINGREDIENT", true);
                        final Gson gsonN = new Gson();
                        bundle.putString("DATA", gsonN.toJson(currentDataModel.getSquadUserActualMealList()));
                        mealMatchListFragment.getSquadUserActualMeal(currentDataModel.getSquadUserActualMealList().getId(), bundle);
                    }
                });
            } else {
                // Clears the day side for rows with no logged meal, so a reused holder does not
                // keep showing an earlier row's meal.
                holder.llMyDay.setVisibility(View.INVISIBLE);
                holder.ivDelete.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.llMyDay.setVisibility(View.INVISIBLE);
            holder.ivDelete.setVisibility(View.INVISIBLE);
        }
        // Compares the stored values directly, not the converted text, so the kJ setting does not
        // affect the match.
        try {
            // The tick shows only when the planned calories and the eaten energy are exactly equal
            // as doubles. If either side is null, the catch hides the tick.
            if (currentDataModel.getSquadMealSession().getCalories().doubleValue() == currentDataModel.getSquadUserActualMealList().getTotalEnergy().doubleValue()) {
                holder.ivTick.setVisibility(View.VISIBLE);
            } else {
                holder.ivTick.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.ivTick.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the layout mode and rebinds every row, because the column widths are only applied
     * while a row binds.
     */
    public void setToggleMyPlans() {
        toggleMyPlans = !toggleMyPlans;
        notifyDataSetChanged();
    }

    public boolean isToggleMyPlans() {
        return toggleMyPlans;
    }

    /**
     * Counts the current list, including header-only and plan-only rows.
     */
    @Override
    public int getItemCount() {
        return lstData.size();
    }

    /**
     * Holds the views of one row, looked up once when the holder is created and reused on every
     * bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlLeft;
        RelativeLayout rlRight;
        ImageView ivMyplan;
        ImageView ivMyDay;
        ImageView ivDelete;
        TextView tvMyplanName;
        TextView tvMydayName;
        TextView tvMyplanCal;
        TextView tvMydayCal;
        TextView tvMyplanCalProteinFat;
        TextView tvMydayCalProteinFat;
        ImageView ivTick;
        ImageView ivSwapDown;
        ImageView ivSwapUp;
        LinearLayout llMyDay;
        LinearLayout llMyPlan;
        FrameLayout flMyplan;
        FrameLayout flMyDay;
        TextView tvHeader;
        TextView txtMealHeaderCal;
        TextView txtHeaderCal;
        ImageView imgHeaderAdd;
        LinearLayout llHeaderAdd;
        RelativeLayout rlHeader;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMyplanName = itemView.findViewById(R.id.tvMyplanName);
            tvMydayName = itemView.findViewById(R.id.tvMydayName);
            tvMyplanCal = itemView.findViewById(R.id.tvMyplanCal);
            tvMydayCal = itemView.findViewById(R.id.tvMydayCal);
            tvMyplanCalProteinFat = itemView.findViewById(R.id.tvMyplanCalProteinFat);
            tvMydayCalProteinFat = itemView.findViewById(R.id.tvMydayCalProteinFat);
            txtMealHeaderCal = itemView.findViewById(R.id.txtMealHeaderCal);
            txtHeaderCal = itemView.findViewById(R.id.txtHeaderCal);
            ivTick = itemView.findViewById(R.id.ivTick);
            ivMyplan = itemView.findViewById(R.id.ivMyplan);
            ivMyDay = itemView.findViewById(R.id.ivMyDay);
            ivSwapDown = itemView.findViewById(R.id.ivSwapDown);
            ivSwapUp = itemView.findViewById(R.id.ivSwapUp);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            imgHeaderAdd = itemView.findViewById(R.id.imgHeaderAdd);
            flMyplan = itemView.findViewById(R.id.flMyplan);
            flMyDay = itemView.findViewById(R.id.flMyDay);
            rlLeft = itemView.findViewById(R.id.rlLeft);
            rlRight = itemView.findViewById(R.id.rlRight);
            llMyPlan = itemView.findViewById(R.id.llMyPlan);
            // The day container uses the layout's llConsumption id, not an id matching the field
            // name.
            llMyDay = itemView.findViewById(R.id.llConsumption);
            tvHeader = itemView.findViewById(R.id.tvHeader);
            llHeaderAdd = itemView.findViewById(R.id.llHeaderAdd);
            rlHeader = itemView.findViewById(R.id.rlHeader);
        }
    }
}
