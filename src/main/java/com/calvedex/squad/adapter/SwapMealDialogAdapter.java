/*
 * Fills the meal-picker dialog list: each row shows a meal's name, icons for its flags, and either
 * a Select text or a tick. Tapping Select hands the dialog's TYPE string and the row's position to
 * the first non-null of three receivers, checked in the order CustomNutritionPlanNewAdapter,
 * MealFoodPrepUpdateFragment, CustomNutritionPlanFragmentNew. A caller therefore sets the receiver
 * it wants and leaves those checked before it null. The meal list is held by reference and
 * getItemCount reads its size directly.
 */
package com.calvedex.squad.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.fragment.CustomNutritionPlanFragmentNew;
import com.calvedex.squad.fragment.MealFoodPrepUpdateFragment;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;

import java.util.List;

/**
 * File Name : SwapMealDialogAdapter.java <p>
 * File Description : used to set the data to dialog box for select meals.</p>
 */
public class SwapMealDialogAdapter extends RecyclerView.Adapter<SwapMealDialogAdapter.MyViewHolder> {

    Context context;
    List<GetMealsWithUserFlagsModel.Meal> mealList;
    String TYPE;
    CustomNutritionPlanNewAdapter customNutritionPlanNewAdapter;
    ProgressDialog progressDialog;
    MealFoodPrepUpdateFragment mealFoodPrepUpdateFragment;
    CustomNutritionPlanFragmentNew customNutritionPlanFragmentNew;

    /**
     * Any receiver may be null, but at least one must be set, since the last branch of the click
     * handler calls customNutritionPlanFragmentNew without a check.
     */
    public SwapMealDialogAdapter(Context context, List<GetMealsWithUserFlagsModel.Meal> mealList, String TYPE, CustomNutritionPlanNewAdapter customNutritionPlanNewAdapter, ProgressDialog progressDialog, MealFoodPrepUpdateFragment mealFoodPrepUpdateFragment, CustomNutritionPlanFragmentNew customNutritionPlanFragmentNew) {
        this.context = context;
        this.mealList = mealList;
        this.TYPE = TYPE;
        this.customNutritionPlanNewAdapter = customNutritionPlanNewAdapter;
        this.progressDialog = progressDialog;
        this.mealFoodPrepUpdateFragment = mealFoodPrepUpdateFragment;
        this.customNutritionPlanFragmentNew = customNutritionPlanFragmentNew;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_swapmealdialog, null);
        MyViewHolder viewHolder = new MyViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (mealList.get(position).getMealdetail().getMealName() != null) {
            holder.txtMealName.setText(mealList.get(position).getMealdetail().getMealName());
        }
        // showSelectedStatus switches between the Select text and the tick, so exactly one of the
        // two is visible per row.
        if (mealList.get(position).getMealdetail().isShowSelectedStatus()) {
            holder.txtSelect.setVisibility(View.GONE);
            holder.imgTick.setVisibility(View.VISIBLE);
        } else {
            holder.txtSelect.setVisibility(View.VISIBLE);
            holder.imgTick.setVisibility(View.GONE);
        }
        // Only a classified ID of exactly 2 shows imgNoMeasure; every other value hides it.
        if (mealList.get(position).getMealdetail().getMealClassifiedID() == 2) {
            holder.imgNoMeasure.setVisibility(View.VISIBLE);
        } else {
            holder.imgNoMeasure.setVisibility(View.GONE);
        }
        // Each flag sets visibility in both branches, so a recycled row never keeps icons from the
        // meal it showed before.
        if (mealList.get(position).getUserFavoriteMealdetail().getIsFavorite()) {
            holder.imgMyFav.setVisibility(View.VISIBLE);
        } else {
            holder.imgMyFav.setVisibility(View.GONE);
        }
        // A non-null user id on the meal detail shows imgMyMeal.
        if (mealList.get(position).getMealdetail().getUserId() != null) {
            holder.imgMyMeal.setVisibility(View.VISIBLE);
        } else {
            holder.imgMyMeal.setVisibility(View.GONE);
        }

        // position is captured when the row is bound, so the index sent is the one this row had at
        // bind time.
        holder.txtSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When more than one receiver is set, the adapter takes precedence over both
                // fragments, and the food-prep fragment over the nutrition-plan fragment.
                if(customNutritionPlanNewAdapter!=null){
                    customNutritionPlanNewAdapter.selectMealFromDropDown(TYPE, position);
                }else if(mealFoodPrepUpdateFragment!=null){
                    mealFoodPrepUpdateFragment.selectMealFromDropDown(TYPE, position);
                }else{
                    customNutritionPlanFragmentNew.selectMealFromDropDown(TYPE, position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mealList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtMealName, txtSelect;
        ImageView imgMyFav, imgNoMeasure, imgTick, imgMyMeal;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtMealName = (TextView) itemView.findViewById(R.id.txtMealName);
            txtSelect = (TextView) itemView.findViewById(R.id.txtSelect);
            imgMyFav = (ImageView) itemView.findViewById(R.id.imgMyFav);
            imgNoMeasure = (ImageView) itemView.findViewById(R.id.imgNoMeasure);
            imgTick = (ImageView) itemView.findViewById(R.id.imgTick);
            imgMyMeal = (ImageView) itemView.findViewById(R.id.imgMyMeal);
        }
    }
}
