/*
 * Shows logged ingredient entries as rows with a name, photo and calorie figure, and sends delete,
 * reorder and edit taps to the owning list fragment or main activity. For each row it computes
 * calories in two steps. getIngredientCalorieCalculation scales the per-100 macro values to the
 * logged quantity, and getTotalCalories sums and rounds them. The result is displayed and added to
 * the fragment's running intake. The countedPositions set links setLstData and onBindViewHolder,
 * so replacing the list through setLstData lets every row be reported again.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.MealMatchAfterSelectMealFoodFragment;
import com.calvedex.squad.fragment.MealMatchListFragment;
import com.calvedex.squad.model.MyDayDataModel;
import com.calvedex.squad.model.response.CaloriModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.SharedPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter for the "other food" rows of the meal match list. Each row reports its calories to the
 * fragment through calculateMyIntake once per list, so rebinding a row does not add it again.
 */
public class MealMatchOtherFoodAdapter extends RecyclerView.Adapter<MealMatchOtherFoodAdapter.MyViewHolder> {
    /**
     * Energy per gram of each macronutrient, applied to grams that have already been rounded to
     * two places.
     */
    public static final double CaloriePerCarbGram = 4.0, CaloriePerProteinGram = 4.0, CaloriePerFatGram = 9.0, CaloriePerAlcoholGram = 7.0;
    /**
     * Entries may be null or have a blank ingredient name; such rows still count in getItemCount
     * but are hidden when bound.
     */
    List<MyDayDataModel.SquadUserActualMealList> lstData;
    Context context;
    SharedPreference sharedPreference;
    MealMatchListFragment mealMatchListFragment;
    /**
     * Date string sent as SELECTDATE when a photo is tapped; it stays null until setWEEKDATE is
     * called.
     */
    String WEEKDATE;
    // Positions whose calories have already been reported for the current list.
    Set<Integer> countedPositions = new HashSet<>();
    /**
     * Replaces the backing list and forgets which positions were reported, so later binds report
     * each row again; notifying the adapter is left to the caller.
     */
    public void setLstData(List<MyDayDataModel.SquadUserActualMealList> lstData) {
        this.lstData = lstData;
        countedPositions.clear();
    }
    public void setWEEKDATE(String WEEKDATE) {
        this.WEEKDATE = WEEKDATE;
    }

    /**
     * The SharedPreference created here is read on every bind for the unit setting.
     */
    public MealMatchOtherFoodAdapter(List<MyDayDataModel.SquadUserActualMealList> lstData, Context context, MealMatchListFragment mealMatchListFragment) {
        this.lstData = lstData;
        this.context = context;
        this.mealMatchListFragment = mealMatchListFragment;
        sharedPreference = new SharedPreference(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.adapter_mealmatch_otherfood, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // A row is shown only when its entry exists and has a non-empty ingredient name;
            // otherwise, or when any step below throws, flMyDay is hidden.
            if (lstData.get(position) != null && lstData.get(position).getIngredientDetail().getIngredientName() != null && !lstData.get(position).getIngredientDetail().getIngredientName().equals("")) {
                // Starting layout weight of the calorie text, reduced by 0.12 for each
                // neighbouring row that would itself be shown: a middle row with shown rows on
                // both sides ends at 0.88 - 0.24 = 0.64, and a lone row keeps 0.88.
                float caloryTextWeight = 0.88f;
                holder.tvMydayName.setText("" + lstData.get(position).getIngredientDetail().getIngredientName());
                Glide.with(context)
                        .load(lstData.get(position).getPhoto())
                        .fitCenter()
                        .placeholder(R.drawable.empty_image)
                        .error(R.drawable.empty_image)
                        .dontAnimate()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivMyDay);
                holder.flMyDay.setVisibility(View.VISIBLE);
                // The position is stored as each button's view id, so the click handlers look the
                // entry up in lstData when tapped.
                holder.ivSwapDown.setId(position);
                holder.ivSwapUp.setId(position);
                holder.ivDelete.setId(position);
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                        alertDialogCustom.ShowDialog("Alert", "Are you sure to want to delete My Day Meal?", true);
                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                            @Override
                            public void onDone(String name) {
                                // Runs only after the user confirms the dialog, and passes the
                                // entry's own id rather than its position.
                                mealMatchListFragment.deleteMyDayData(lstData.get(v.getId()).getId());
                            }

                            @Override
                            public void onCancel(String name) {
                            }
                        });
                    }
                });
                holder.ivSwapDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The direction string tells the fragment which way to move the entry.
                        mealMatchListFragment.swapMyDayData(lstData.get(v.getId()).getId(), "down");
                    }
                });
                holder.ivSwapUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mealMatchListFragment.swapMyDayData(lstData.get(v.getId()).getId(), "up");
                    }
                });
                try {
                    // position < size - 1 keeps get(position + 1) in range; a null ingredient
                    // detail on the next entry throws into the catch and leaves the weight
                    // unchanged.
                    if (position < lstData.size() - 1 && lstData.get(position + 1) != null && lstData.get(position + 1).getIngredientDetail().getIngredientName() != null && !lstData.get(position + 1).getIngredientDetail().getIngredientName().equals("")) {
                        holder.ivSwapDown.setVisibility(View.GONE);
                        caloryTextWeight = caloryTextWeight - 0.12f;
                    } else {
                        holder.ivSwapDown.setVisibility(View.GONE);
                    }
                } catch (Exception exp) {
                    holder.ivSwapDown.setVisibility(View.GONE);
                    exp.printStackTrace();
                }
                try {
                    // Mirror check for the previous row; position > 0 keeps get(position - 1) in
                    // range.
                    if (position > 0 && lstData.get(position - 1) != null && lstData.get(position - 1).getIngredientDetail().getIngredientName() != null && !lstData.get(position - 1).getIngredientDetail().getIngredientName().equals("")) {
                        holder.ivSwapUp.setVisibility(View.GONE);
                        caloryTextWeight = caloryTextWeight - 0.12f;
                    } else {
                        holder.ivSwapUp.setVisibility(View.GONE);
                    }
                } catch (Exception exp) {
                    holder.ivSwapUp.setVisibility(View.GONE);
                    exp.printStackTrace();
                }
                // The cast requires tvMydayCal to sit directly in a LinearLayout; the weight
                // computed above sets its share of the row width.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tvMydayCal.getLayoutParams();
                params.weight = caloryTextWeight;
                holder.tvMydayCal.setLayoutParams(params);
                try {
                    String strUnit = "";
                    // The unit preference is parsed as an integer, so a missing or non-numeric
                    // value throws here, and the catch below shows 0 cals and reports 0.0.
                    if (Integer.parseInt(sharedPreference.read("unitp", "")) == 1) {
                        strUnit = lstData.get(position).getMetricUnit();
                    } else if (Integer.parseInt(sharedPreference.read("unitp", "")) == 2) {
                        strUnit = lstData.get(position).getMetricUnit();
                    }
                    // A null quantity or macro value throws on unboxing, and a zero conversionNum
                    // on the converted path gives an infinite value that BigDecimal rejects; both
                    // end in the catch below.
                    CaloriModel caloriModel = getIngredientCalorieCalculation(lstData.get(position).getQtyMetric(), lstData.get(position).getIngredientDetail().getProteinPer100(), lstData.get(position).getIngredientDetail().getFatPer100(), lstData.get(position).getIngredientDetail().getCarbsPer100(), lstData.get(position).getIngredientDetail().getAlcoholPer100(), strUnit, lstData.get(position).getIngredientDetail().getConversionUnit(), lstData.get(position).getIngredientDetail().getConversionNum());
                    // getTotalCalories returns a double, so the text reads like 255.0 cals.
                    holder.tvMydayCal.setText(getTotalCalories(caloriModel) + " cals");
                    // Only the first bind of a position in this list reports its calories; rebinds
                    // after scrolling are skipped. A failed calculation reports 0.0 instead.
                    if (countedPositions.add(position))
                        mealMatchListFragment.calculateMyIntake(getTotalCalories(caloriModel));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tvMydayCal.setText("0 cals");
                    // Unlike the success path, this report is not checked against
                    // countedPositions, so it happens on every bind that fails.
                    mealMatchListFragment.calculateMyIntake(0.0);
                }
                // Opens the edit screen for the entry at this position, passing its name, id and
                // WEEKDATE; the context must be a MainActivity or the cast throws.
                holder.ivMyDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("MEALNAME", lstData.get(position).getIngredientDetail().getIngredientName());
                        bundle.putString("SELECTEDTYPE", "INGREDIENTEDIT");
                        bundle.putString("SELECTDATE", WEEKDATE);
                        bundle.putInt("INGREDIENTID", lstData.get(position).getId());
                        ((MainActivity) context).loadFragment(new MealMatchAfterSelectMealFoodFragment(), "MealMatchAfterSelectMealFood", bundle);
                    }
                });
            } else {
                holder.flMyDay.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            holder.flMyDay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including null or unnamed ones that bind as hidden rows.
        return lstData.size();
    }

    /**
     * Looks up both the plan and day views of the row layout, but this adapter uses only the day
     * name, calorie text, photo, swap and delete buttons and flMyDay.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvMyplanName, tvMydayName, tvMyplanCal, tvMydayCal;
        ImageView ivTick, ivMyplan, ivMyDay, ivSwapDown, ivSwapUp, ivDelete;
        FrameLayout flMyplan, flMyDay;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvMyplanName = (TextView) itemView.findViewById(R.id.tvMyplanName);
            tvMydayName = (TextView) itemView.findViewById(R.id.tvMydayName);
            tvMyplanCal = (TextView) itemView.findViewById(R.id.tvMyplanCal);
            tvMydayCal = (TextView) itemView.findViewById(R.id.tvMydayCal);
            ivTick = (ImageView) itemView.findViewById(R.id.ivTick);
            ivMyplan = (ImageView) itemView.findViewById(R.id.ivMyplan);
            ivMyDay = (ImageView) itemView.findViewById(R.id.ivMyDay);
            ivSwapDown = (ImageView) itemView.findViewById(R.id.ivSwapDown);
            ivSwapUp = (ImageView) itemView.findViewById(R.id.ivSwapUp);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            flMyplan = (FrameLayout) itemView.findViewById(R.id.flMyplan);
            flMyDay = (FrameLayout) itemView.findViewById(R.id.flMyDay);
        }
    }

    /**
     * Quantity is taken as grams unless the entry's unit equals the ingredient's conversion unit;
     * in that case it becomes 100 * quantity / conversionNum, so quantity 2 with conversionNum 50
     * gives 4. Each macro's grams are per100 * grams / 100 rounded to two places, and its calories
     * are those grams times the per-gram constant, rounded again: 150 g at 20 protein per 100
     * gives 30 g and 120 calories.
     */
    private CaloriModel getIngredientCalorieCalculation(Double quantity, Double proteinPer100, Double fatPer100, Double carbPer100, Double alcoholPer100, String metrixUnitText, String conversionUnitText, Double conversionNum) {
        Log.e("print quantity", quantity + "?");
        CaloriModel caloriModel = new CaloriModel();
        double quantityInGram = quantity;
        if (metrixUnitText.equals(conversionUnitText)) {
            quantityInGram = 100 * quantity / conversionNum;
        }
        caloriModel.setProteinGrams(round(proteinPer100 * quantityInGram / 100, 2));
        caloriModel.setProteinCalories(round(caloriModel.getProteinGrams() * CaloriePerProteinGram, 2));
        caloriModel.setFatGrams(round(fatPer100 * quantityInGram / 100, 2));
        caloriModel.setFatCalories(round(caloriModel.getFatGrams() * CaloriePerFatGram, 2));
        caloriModel.setCarbGrams(round(carbPer100 * quantityInGram / 100, 2));
        caloriModel.setCarbCalories(round(caloriModel.getCarbGrams() * CaloriePerCarbGram, 2));
        caloriModel.setAlcoholGrams(round(alcoholPer100 * quantityInGram / 100, 2));
        caloriModel.setAlcoholCalories(round(caloriModel.getAlcoholGrams() * CaloriePerAlcoholGram, 2));
        return caloriModel;
    }

    /**
     * Rounds half up at par decimal places and rejects a negative par. new BigDecimal(double)
     * keeps the exact binary value, so 2.675, which is stored slightly below that, becomes 2.67.
     */
    public static double round(double value, int par) {
        if (par < 0) throw new IllegalArgumentException();
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(par, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Sums the four macro calorie figures and rounds to a whole number, e.g. 120 from protein plus
     * 135 from fat gives 255.0.
     */
    private double getTotalCalories(CaloriModel caloriModel) {
        return round((caloriModel.getAlcoholCalories() + caloriModel.getProteinCalories() + caloriModel.getFatCalories() + caloriModel.getCarbCalories()), 0);
    }
}
