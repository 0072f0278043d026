/*
 * Fills each row of a meal search list and routes taps on a row to selection, editing or a detail
 * screen. One caller-supplied Bundle is shared by all rows. Its FROMPAGE value decides whether the
 * select button shows and how it acts, and the click handlers write mealId, FROMPAGE and Custom
 * into it before MainActivity loads the next fragment with it. In CUSTOMPLAN mode, selection is a
 * flag kept on the meal models themselves, and the chosen meal is also handed to the advanced
 * search dialog. In other modes the choice goes to an optional listener.
 */
package com.calvedex.squad.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditCustomNutritionMeal;
import com.calvedex.squad.fragment.MealFoodPrepUpdateFragment;
import com.calvedex.squad.fragment.MealPrepAdvancedSearchDialog;
import com.calvedex.squad.fragment.SquadDailyMealDetailFragment;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.view.TextViewOswaldRegular;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

public class MealPrepSearchMealAdapter extends RecyclerView.Adapter<MealPrepSearchMealAdapter.ViewHolder> {

    /**
     * Backing rows, one per meal. handleSelectedMeal changes the selection flags on these models
     * in place, so whoever holds the same list sees the change.
     */
    private List<GetMealsWithUserFlagsModel.Meal> lstRecipe;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Optional listener. When it is null, select taps outside CUSTOMPLAN do nothing.
     */
    private SearchMealItemSelectListener selectListener;
    private SharedPreference sharedPreference;
    /**
     * Navigation arguments shared by every row and passed to the loaded fragment. Click handlers
     * overwrite keys in it, so one tap changes what later binds and taps of every row see.
     */
    private Bundle mBundle;
    /**
     * Receives the chosen meal in CUSTOMPLAN mode. The navigation handlers dismiss its dialog only
     * when it is non-null.
     */
    private final MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog;
    private Integer SELCTEDPOS;
    private String FROMPAGE;
    private Integer MEALSESSIONID;

    public MealPrepSearchMealAdapter(Context context, List<GetMealsWithUserFlagsModel.Meal> lstRecipe, Bundle mBundle, MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog) {
        this.context = context;
        this.lstRecipe = lstRecipe;
        // Read on each edit tap: an empty USEREMAIL sends the user to the register dialog instead
        // of the editor.
        this.sharedPreference = new SharedPreference(context);
        this.mBundle = mBundle;
        this.mealPrepAdvancedSearchDialog = mealPrepAdvancedSearchDialog;
    }


    @Override
    public MealPrepSearchMealAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemLayoutView;

        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        itemLayoutView = LayoutInflater.from(context).inflate(R.layout.item_meal_prep_search_meal, parent, false);
        return new MealPrepSearchMealAdapter.ViewHolder(itemLayoutView);
    }

    /*
           Override the onBindViewHolder in which data from Mealdetail model is mapped to recycler view's item.
        */
    @Override
    public void onBindViewHolder(MealPrepSearchMealAdapter.ViewHolder holder, int position) {
        // The click lambdas below capture this item and the position it was bound at.
        final GetMealsWithUserFlagsModel.Meal item = lstRecipe.get(holder.getAdapterPosition());
        // If the photo path is null, a null load replaces whatever a recycled holder last showed
        // with the placeholder.
        if (item.getMealdetail().getPhotoPath() != null) {
            Glide.with(context)
                    .load(item.getMealdetail().getPhotoPath())
                    .placeholder(R.drawable.image_loading)
                    .error(R.drawable.image_loading)
                    .dontAnimate()
                    .into(holder.imgMealPic);
        } else {
            Glide.with(context)
                    .load((String) null)
                    .placeholder(R.drawable.image_loading)
                    .error(R.drawable.image_loading)
                    .dontAnimate()
                    .into(holder.imgMealPic);
        }

        // The meal is stored on the select button's tag so the non-CUSTOMPLAN click path can read
        // the bound meal from the clicked view.
        holder.rlSelectMeal.setTag(R.id.object_reference, item);

        holder.txtRecipeName.setText(item.getMealdetail().getMealName());
        // Each FROMPAGE branch sets both outcomes on every bind, because a recycled holder keeps
        // the visibility, color and text of its previous row.
        if (mBundle != null && mBundle.containsKey("FROMPAGE") && mBundle.getString("FROMPAGE").equals("RECIPE")) {
            holder.rlSelectMeal.setVisibility(View.GONE);
        } else {
            holder.rlSelectMeal.setVisibility(View.VISIBLE);
        }

        // In CUSTOMPLAN mode the label and background follow the model's showSelectedStatus flag,
        // so after handleSelectedMeal refreshes the list only the flagged row reads SELECTED.
        // Outside CUSTOMPLAN every row reads SELECT MEAL.
        if (mBundle != null && mBundle.containsKey("FROMPAGE") && mBundle.getString("FROMPAGE").equals("CUSTOMPLAN")
                && lstRecipe.get(position).getMealdetail().isShowSelectedStatus()) {
            holder.rlSelectMeal.setBackgroundColor(Color.parseColor("#87d2e4"));
            holder.txtSelectMeal.setText("SELECTED");

        } else {
            holder.rlSelectMeal.setBackgroundColor(Color.parseColor("#FF00A5"));
            holder.txtSelectMeal.setText("SELECT MEAL");
        }

        holder.rlSelectMeal.setOnClickListener(view -> {
            //if selection call from CUSTOM PREP THEN SHOW SELECTED AND DESELCTED STAUS
            if (mBundle != null && mBundle.containsKey("FROMPAGE") && mBundle.getString("FROMPAGE").equals("CUSTOMPLAN")) {
                // The flags are updated before the dialog receives the meal. The full refresh this
                // triggers redraws every row's button.
                handleSelectedMeal(position);
                mealPrepAdvancedSearchDialog.setGlobalMealItem(lstRecipe.get(position));
            } else {
                //if calling from any other page then the selected meal is passed to the listener
                if (selectListener != null)
                    selectListener.onSearchMealSelect((GetMealsWithUserFlagsModel.Meal) view.getTag(R.id.object_reference));
            }
        });
        // A classified ID of 2 shows the text Unmeasured with the calorie icon visible. Any other
        // ID shows the total with the icon hidden, and a null total is shown as 0 Calories.
        if (item.getMealdetail().getMealClassifiedID() == 2) {
            holder.txtCalories.setText("Unmeasured");
            holder.imgCalorie.setAlpha(1f);
            holder.imgCalorie.setVisibility(View.VISIBLE);
        } else {
            if (item.getMealdetail().getCalsTotal() != null) {
                holder.txtCalories.setText(String.format("%s Calories", item.getMealdetail().getCalsTotal()));
            } else {
                holder.txtCalories.setText("0 Calories");
            }
            holder.imgCalorie.setAlpha(1f);
            holder.imgCalorie.setVisibility(View.GONE);
        }

        // Null or non-positive minutes show 0 MIN. From 60 up, the total is split into hours and
        // remainder. For 135, prepMin is 15 and prepHr is (135-15)/60 = 2, shown as 2H:15MIN. For
        // 60 the result is 1H:0MIN, with no zero padding. Below 60, a value of 45 shows 45 MIN.
        if (item.getMealdetail().getPreparationMinutes() != null && item.getMealdetail().getPreparationMinutes() > 0) {
            if (item.getMealdetail().getPreparationMinutes() >= 60) {
                Integer prepMinTotal = item.getMealdetail().getPreparationMinutes();
                Integer prepMin = prepMinTotal % 60;
                Integer prepHr = (prepMinTotal - prepMin) / 60;
                holder.txtTimeTaken.setText(prepHr + "H:" + prepMin + "MIN");
            } else {
                holder.txtTimeTaken.setText(String.format(Locale.getDefault(), "%d MIN", item.getMealdetail().getPreparationMinutes()));
            }
        } else {
            holder.txtTimeTaken.setText("0 MIN");
        }
        holder.rlEditMeal.setOnClickListener(view -> {
            // An empty stored email opens the register dialog and leaves the bundle untouched.
            if (sharedPreference.read("USEREMAIL", "").equals("")) {
                ((MainActivity) context).openDialogForRegisterUser(null, "");
            } else {
                // FROMPAGE must be present and the meal must have an id here. FROMPAGE is then
                // rewritten: CUSTOMPLAN becomes an empty string, RECIPE stays, and anything else
                // becomes the update fragment's simple class name.
                mBundle.putString("mealId", item.getMealdetail().getId().toString());
                if (mBundle.getString("FROMPAGE").equals("CUSTOMPLAN")) {
                    mBundle.putString("FROMPAGE", "");
                } else if (mBundle.getString("FROMPAGE").equals("RECIPE")) {
                    mBundle.putString("FROMPAGE", "RECIPE");
                } else {
                    mBundle.putString("FROMPAGE", MealFoodPrepUpdateFragment.class.getSimpleName());
                }
                ((MainActivity) context).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                ((MainActivity) context).loadFragment(new AddEditCustomNutritionMeal(), "AddEditCustomNutritionMeal", mBundle);
                // The search dialog, when supplied, is closed after the editor load is requested.
                if (mealPrepAdvancedSearchDialog != null)
                    mealPrepAdvancedSearchDialog.getDialog().dismiss();
            }

        });

        holder.rlEditRecipe.setOnClickListener(view -> {
            if (sharedPreference.read("USEREMAIL", "").equals("")) {
                ((MainActivity) context).openDialogForRegisterUser(null, "");
            } else {
                // Unlike the edit-meal button, this keeps CUSTOMPLAN and sets Custom to true. The
                // other two FROMPAGE cases map the same way.
                mBundle.putString("mealId", item.getMealdetail().getId().toString());
                if (mBundle.getString("FROMPAGE").equals("CUSTOMPLAN")) {
                    mBundle.putString("FROMPAGE", "CUSTOMPLAN");
                    mBundle.putString("Custom", "true");
                } else if (mBundle.getString("FROMPAGE").equals("RECIPE")) {
                    mBundle.putString("FROMPAGE", "RECIPE");
                } else {
                    mBundle.putString("FROMPAGE", MealFoodPrepUpdateFragment.class.getSimpleName());
                }
                ((MainActivity) context).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                ((MainActivity) context).loadFragment(new AddEditCustomNutritionMeal(), "AddEditCustomNutritionMeal", mBundle);
                if (mealPrepAdvancedSearchDialog != null)
                    mealPrepAdvancedSearchDialog.getDialog().dismiss();
            }
        });

        holder.llMain.setOnClickListener(view -> {
            // Custom is reset to false and the date is blanked on every tap, since the shared
            // bundle may still hold values from an earlier tap. Only CUSTOMPLAN sets Custom back
            // to true. Row taps need no stored email, unlike the two edit buttons.
            mBundle.putString("Custom", "false");
            mBundle.putString("mealId", String.valueOf(item.getMealdetail().getId()));
            mBundle.putString("squadDailyMealDate", "");
            if (mBundle.getString("FROMPAGE").equals("CUSTOMPLAN")) {
                mBundle.putString("FROMPAGE", "CUSTOMPLAN");
                mBundle.putString("Custom", "true");
            } else if (mBundle.getString("FROMPAGE").equals("RECIPE")) {
                mBundle.putString("FROMPAGE", "RECIPE");

            } else {
                mBundle.putString("FROMPAGE", MealFoodPrepUpdateFragment.class.getSimpleName());
            }
            ((MainActivity) context).clearCacheForParticularFragment(new SquadDailyMealDetailFragment());
            ((MainActivity) context).loadFragment(new SquadDailyMealDetailFragment(), "SquadDailyMealDetail", mBundle);
            // When supplied, the search dialog is closed after the detail fragment is loaded.
            if (mealPrepAdvancedSearchDialog != null)
                mealPrepAdvancedSearchDialog.getDialog().dismiss();
        });
    }

    /**
     * used to set SELECTED status of GLOBAL Model
     *
     * @param position selected position
     */
    private void handleSelectedMeal(int position) {
        // Clearing every flag first leaves only the tapped meal selected. For example, with three
        // meals, tapping index 1 leaves the flags false, true, false.
        for (int i = 0; i < lstRecipe.size(); i++) {
            lstRecipe.get(i).getMealdetail().setShowSelectedStatus(false);
        }

        lstRecipe.get(position).getMealdetail().setShowSelectedStatus(true);
        // A full refresh is needed because the previously selected row, wherever it is in the
        // list, must also redraw its label.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count reads the backing list directly, so the rows shown reflect changes to that
        // list only after the adapter is notified.
        return lstRecipe.size();
    }

    /**
     * Consulted only for select taps outside CUSTOMPLAN mode.
     */
    public void setSelectListener(SearchMealItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Receives the meal stored on the tapped select button's tag.
     */
    public interface SearchMealItemSelectListener {
        void onSearchMealSelect(GetMealsWithUserFlagsModel.Meal mealItem);
    }

    /**
     * Every field is a required binding filled in the constructor, so the row layout must define
     * each of these IDs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgMealPic)
        ImageView imgMealPic;
        @BindView(R.id.txtRecipeName)
        TextViewOswaldRegular txtRecipeName;
        @BindView(R.id.rlSelectMeal)
        RelativeLayout rlSelectMeal;
        @BindView(R.id.rlEditMeal)
        RelativeLayout rlEditMeal;
        @BindView(R.id.llSelectEditMeal)
        LinearLayout llSelectEditMeal;
        @BindView(R.id.imgClick)
        ImageView imgClick;
        @BindView(R.id.txtTimeTaken)
        TextViewOswaldRegular txtTimeTaken;
        @BindView(R.id.imgCalorie)
        ImageView imgCalorie;
        @BindView(R.id.txtCalories)
        TextViewOswaldRegular txtCalories;
        @BindView(R.id.rlUpdateMealSettings)
        RelativeLayout rlUpdateMealSettings;
        @BindView(R.id.rlEditRecipe)
        RelativeLayout rlEditRecipe;
        @BindView(R.id.llEditUpdateSettings)
        LinearLayout llEditUpdateSettings;
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.txtSelectMeal)
        TextView txtSelectMeal;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // Binding runs once per inflated row. onBindViewHolder then reuses these view
            // references for each meal the row later shows.
            ButterKnife.bind(this, itemLayoutView);

        }
    }
}
