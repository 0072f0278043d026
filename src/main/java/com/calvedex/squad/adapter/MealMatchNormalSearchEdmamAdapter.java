/*
 * Binds a list of meal search results into rows showing the name, energy, protein/carb/fat line
 * and an icon for the item's kind. Tapping a row fills the caller's argument bundle with that
 * item's nutrition and screen context, then asks MainActivity to load the add/consume fragment
 * with it. The date, meal type, DATA, ACTUALMEALMODEL and bundle passed to the constructor are
 * shared by every row's click. The context must be a MainActivity and the parent fragment one of
 * the two search screens, since a click casts both.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.MealMatchAddMealFoodDrinkConsumeFragment;
import com.calvedex.squad.fragment.MealMatchNormalSearchEdamam;
import com.calvedex.squad.fragment.MealMatchTabAddFragment;
import com.calvedex.squad.model.SearchEdamamModel;
import com.calvedex.squad.util.SharedPreference;

import java.text.DecimalFormat;
import java.util.List;

public class MealMatchNormalSearchEdmamAdapter extends RecyclerView.Adapter<MealMatchNormalSearchEdmamAdapter.MyViewHolder> {
    /**
     * Read only by searchText, which casts it to one of two search fragment types.
     */
    Fragment parentFragment;
    private Context context;
    private List<SearchEdamamModel.MealList> lstData;
    String weekDate = "";
    int MEALTYPE = 0;
    String DATA = "";
    String ACTUALMEALMODEL = "";
    /**
     * The caller's own bundle object, changed in place on every click and handed on as is, not a
     * fresh copy per click.
     */
    Bundle globalBundle;

    /**
     * Looks each row view up by id once per inflated row, so rebinding a recycled row reuses the
     * same references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txtmealName,txtBrand,txtCal,txtPer,txtPCF;
        ImageView imgFoodIcon;
        LinearLayout llTop;

        public MyViewHolder(View view) {
            super(view);
            imgFoodIcon=(ImageView) view.findViewById(R.id.imgFoodIcon);
            txtCal=(TextView)view.findViewById(R.id.txtCal);
            txtPCF=(TextView)view.findViewById(R.id.txtPCF);
            txtmealName=(TextView)view.findViewById(R.id.txtmealName);
            llTop=(LinearLayout)view.findViewById(R.id.llTop);
            txtPer=(TextView)view.findViewById(R.id.txtPer);
            txtBrand=(TextView)view.findViewById(R.id.txtBrand);
        }
    }

    /**
     * Stores references only; the list is not copied, so changes the caller makes to it show up
     * through getItemCount and onBindViewHolder.
     */
    public MealMatchNormalSearchEdmamAdapter(Fragment parentFragment, Context context, List<SearchEdamamModel.MealList> lstData, String weekDate, int MEALTYPE,String DATA,String ACTUALMEALMODEL,Bundle arguments) {
        this.parentFragment = parentFragment;
        this.context = context;
        this.lstData = lstData;
        this.weekDate=weekDate;
        this.MEALTYPE=MEALTYPE;
        this.DATA=DATA;
        this.ACTUALMEALMODEL=ACTUALMEALMODEL;
        this.globalBundle=arguments;
    }

    @Override
    public MealMatchNormalSearchEdmamAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row the parent's layout params while
        // leaving attachment to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_edamam_search_result, parent, false);

        return new MealMatchNormalSearchEdmamAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtmealName.setText(lstData.get(position).getMealName());
        String strProteinFatCarbMyDay = "";
        // "#.##" keeps at most two decimals and drops trailing zeros, so 100 kcal in kJ mode,
        // 418.4, shows as "418.4".
        DecimalFormat df2 = new DecimalFormat("#.##");
        try {
            // "caltokg" selects whether energy is shown in kilojoules (1 kcal = 4.184 kJ)
            SharedPreference sharedPreference = new SharedPreference(context);
            // Only the exact strings "true" and "false" are recognised; any other stored value,
            // including the empty default when the key is unset, falls through to the plain
            // calorie display. The list item keeps its calories, which the click hands on as CALORIE.
            if (sharedPreference.read("caltokg", "").equals("true")) {
                // For example, 250 kcal gives 1046.0, shown as "1046kJ", with no space before the
                // unit, unlike the CAL forms.
                double getCal = lstData.get(position).getTotalCalories() * 4.184;
                holder.txtCal.setText(df2.format(getCal) + "kJ");
            } else if (sharedPreference.read("caltokg", "").equals("false")) {
                // Multiplying by 4.184 and dividing again yields the stored value itself, shown
                // with a CAL suffix.
                double getCal = lstData.get(position).getTotalCalories() * 4.184 / 4.184;
                holder.txtCal.setText(df2.format(getCal) + " CAL");
            } else {
                double getCal = (double) (lstData.get(position).getTotalCalories());
                holder.txtCal.setText(df2.format(getCal) + " CAL");
            }

        } catch (Exception e) {
            e.printStackTrace();
            holder.txtCal.setText("0 CAL");
        }
        // Each macro has its own try so a failure blanks only that figure to 0G; protein 20, carbs
        // 35.5 and fat 10 give "P: 20G    C: 35.5G     F: 10G".
        try {
            strProteinFatCarbMyDay = "P: " + df2.format(lstData.get(position).getProtein()) + "G ";
        } catch (Exception e) {
            e.printStackTrace();
            strProteinFatCarbMyDay = "P: 0G ";
        }
        try {
            strProteinFatCarbMyDay = strProteinFatCarbMyDay + "   C: " + df2.format(lstData.get(position).getCarbohydrates()) + "G ";
        } catch (Exception e) {
            e.printStackTrace();
            strProteinFatCarbMyDay = strProteinFatCarbMyDay+"    C: 0G ";
        }
        try {
            strProteinFatCarbMyDay = strProteinFatCarbMyDay + "    F: " + df2.format(lstData.get(position).getFat()) + "G";
        } catch (Exception e) {
            e.printStackTrace();
            strProteinFatCarbMyDay = strProteinFatCarbMyDay+"    F: 0G";
        }
        holder.txtPCF.setText(strProteinFatCarbMyDay);
        // Cleared first because rows are recycled and only the unflagged branch below may write
        // brand text.
        holder.txtBrand.setText("");
        // The flags are tested in this order and the first true one wins, so an item marked both
        // squad meal and ingredient shows the squad meal icon; only ingredient rows show txtPer.
        if(lstData.get(position).getIsSquadMeal()==true){
            holder.imgFoodIcon.setImageResource(R.drawable.squad_meal_e);
            holder.imgFoodIcon.setVisibility(View.VISIBLE);
            holder.txtPer.setVisibility(View.GONE);
        }else if(lstData.get(position).getIsSquadIngredient()==true){
            holder.imgFoodIcon.setImageResource(R.drawable.ingredient_e);
            holder.imgFoodIcon.setVisibility(View.VISIBLE);
            holder.txtPer.setVisibility(View.VISIBLE);

        }else if(lstData.get(position).getUserPersonalFood()==true){
            holder.imgFoodIcon.setImageResource(R.drawable.quick_add);
            holder.imgFoodIcon.setVisibility(View.VISIBLE);
            holder.txtPer.setVisibility(View.GONE);

        }else if(lstData.get(position).getMyMeal()==true){
            holder.imgFoodIcon.setImageResource(R.drawable.my_meal);
            holder.imgFoodIcon.setVisibility(View.VISIBLE);
            holder.txtPer.setVisibility(View.GONE);
        }else{
            holder.imgFoodIcon.setVisibility(View.GONE);
            // Brand and serving text are filled only for items with none of the four flags set, so
            // txtBrand stays empty for flagged rows.
            holder.txtmealName.setText(lstData.get(position).getMealName());
            holder.txtPer.setVisibility(View.GONE);

            if(lstData.get(position).getUserPersonalFood() && lstData.get(position).getBrand()!=null) {
                holder.txtBrand.setText(lstData.get(position).getBrand());
            }else{
                // For an Edamam item with brand "B" and 40 serve grams this yields "B 40 G"; with
                // no brand it yields " 40 G" with a leading space.
                if(lstData.get(position).getIsEdamam() && lstData.get(position).getBrand()!=null){
                    holder.txtBrand.setText(lstData.get(position).getBrand());
                }
                if(lstData.get(position).getIsEdamam() && lstData.get(position).getEdamamServeGrams()!=null){
                    holder.txtBrand.setText(holder.txtBrand.getText().toString()+" "+lstData.get(position).getEdamamServeGrams()+" G");
                }
            }
        }
        // The listener captures the bound position, and the same shared bundle is filled on every
        // click, so keys put by an earlier click stay in it unless overwritten or removed.
        holder.llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These four keys are put only when the tapped item has a value for them, so they
                // are removed first to stop a previous item's values reaching this one.
                globalBundle.remove("BRAND");
                globalBundle.remove("QtyMetric");
                globalBundle.remove("MetricUnit");
                globalBundle.remove("EdamamServeGrams");
                // Ingredient rows go on as INGREDIENTADD and carry no quantity, Edamam flag or
                // serve grams.
                if(lstData.get(position).getIsSquadIngredient()==true) {
                    Log.e("ingridient add", "true");

                    globalBundle.putString("MEALNAME", lstData.get(position).getMealName());
                    globalBundle.putDouble("CALORIE", lstData.get(position).getTotalCalories());
                    globalBundle.putDouble("PROTEIN", lstData.get(position).getProtein());
                    globalBundle.putDouble("CARBOHYDRATE", lstData.get(position).getCarbohydrates());
                    globalBundle.putDouble("FAT", lstData.get(position).getFat());
                    globalBundle.putString("PIC", lstData.get(position).getPhotoPath());
                    globalBundle.putString("SELECTEDTYPE", "INGREDIENTADD");
                    globalBundle.putString("SELECTDATE", weekDate);
                    globalBundle.putString("MEALID", lstData.get(position).getMealId());
                    globalBundle.putString("SEARCHTEXT",searchText());
                    globalBundle.putString("DATA", DATA);
                    globalBundle.putInt("SELECTEDPOSITION", position);
                    // ACTUALMEALMODEL is written only when non-empty; otherwise whatever the
                    // bundle already holds for that key is left as it is.
                    if (ACTUALMEALMODEL != null && !ACTUALMEALMODEL.equals("")) {
                        globalBundle.putString("ACTUALMEALMODEL", ACTUALMEALMODEL);
                    }

                    // The same bundle instance is given to loadFragment, so the new fragment and
                    // any later click work on one object.
                    globalBundle.putInt("MEALTYPE", MEALTYPE);
                    ((MainActivity) context).loadFragment(new MealMatchAddMealFoodDrinkConsumeFragment(), "MealMatchAddMealFoodDrinkConsumeFragment", globalBundle);

                }else{
                    globalBundle.putString("MEALNAME", lstData.get(position).getMealName());
                    globalBundle.putDouble("CALORIE", lstData.get(position).getTotalCalories());
                    globalBundle.putDouble("PROTEIN", lstData.get(position).getProtein());
                    globalBundle.putDouble("CARBOHYDRATE", lstData.get(position).getCarbohydrates());
                    globalBundle.putDouble("FAT", lstData.get(position).getFat());
                    globalBundle.putString("PIC", lstData.get(position).getPhotoPath());

                    // Personal foods travel as QUICK_SEARCH together with their brand and metric
                    // quantity and unit when present; every other item is SEARCHMEAL.
                    if(lstData.get(position).getUserPersonalFood()){
                        globalBundle.putString("SELECTEDTYPE", "QUICK_SEARCH");
                        if(lstData.get(position).getBrand()!=null){
                            globalBundle.putString("BRAND", lstData.get(position).getBrand());
                        }
                        if(lstData.get(position).getQtyMetric()!=null){
                            globalBundle.putDouble("QtyMetric", lstData.get(position).getQtyMetric());
                        }
                        if(lstData.get(position).getMetricUnit()!=null){
                            globalBundle.putString("MetricUnit", lstData.get(position).getMetricUnit());
                        }
                    }else {
                        globalBundle.putString("SELECTEDTYPE", "SEARCHMEAL");
                    }
                    globalBundle.putString("SELECTDATE", weekDate);
                    globalBundle.putString("MEALID", lstData.get(position).getMealId());
                    // Edamam items also carry serve grams below when set; those grams were removed
                    // above, so their absence reaches the next screen.
                    globalBundle.putBoolean("ISEDMAMADD",lstData.get(position).getIsEdamam());
                    if(lstData.get(position).getEdamamServeGrams()!=null) {
                        globalBundle.putDouble("EdamamServeGrams", lstData.get(position).getEdamamServeGrams());
                    }
                    // Items without a quantity default to 1.
                    if(lstData.get(position).getQuantity()!=null) {
                        globalBundle.putDouble("QUANTITY", lstData.get(position).getQuantity());
                    }else{
                        globalBundle.putDouble("QUANTITY", 1);
                    }
                    globalBundle.putString("DATA", DATA);
                    globalBundle.putInt("SELECTEDPOSITION", position);
                    globalBundle.putString("SEARCHTEXT",searchText());


                    if (ACTUALMEALMODEL != null && !ACTUALMEALMODEL.equals("")) {
                        globalBundle.putString("ACTUALMEALMODEL", ACTUALMEALMODEL);
                    }


                    globalBundle.putInt("MEALTYPE", MEALTYPE);
                    ((MainActivity) context).loadFragment(new MealMatchAddMealFoodDrinkConsumeFragment(), "MealMatchAddMealFoodDrinkConsumeFragment", globalBundle);
                }

            }
        });
    }

    /** The text last searched on the screen that lists the results: the add tab or the full-screen search. */
    private String searchText() {
        // A parent of any other type makes the second cast throw, so a click needs one of these
        // two screens as parent.
        return parentFragment instanceof MealMatchTabAddFragment ? ((MealMatchTabAddFragment) parentFragment).getGlobalSearchText()
                : ((MealMatchNormalSearchEdamam) parentFragment).getGlobalSearchText();
    }

    @Override
    public int getItemCount() {
        // Read from the held list on every call, so the caller must notify the adapter after
        // changing that list.
        return lstData.size();
    }
}
