/*
 * Draws a horizontal step strip of meal labels for the nutrition recipe screen and lets a tap
 * switch to another meal position. Each step hides its outer connector at either end of the strip
 * and styles itself by comparing its position with currentMealPos. A tap first checks the host
 * NutritionRecipeFragment for unsaved avoid-meal data and asks before leaving. Navigation then
 * loads a new NutritionRecipeFragment through MainActivity with the chosen position, so the
 * context must be a MainActivity.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.NutritionRecipeFragment;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.SharedPreference;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

    private List<String> horizontalList;
    /**
     * Index of the meal now shown; the step at this index gets the outlined style.
     */
    int currentMealPos;
    Context context;
    /**
     * Forwarded only when FROMPAGE is CUSTOMNUTRITIONGRID, and then mealSessionId must be non-null
     * because putInt unboxes it.
     */
    Integer mealSessionId;
    String SWAPDATE,FROMPAGE;
    NutritionRecipeFragment nutritionRecipeFragment;
    SharedPreference sharedPreference;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtWeek;
        public View viewLeft, viewRight,rootView;
        public RelativeLayout rlWeek;

        public MyViewHolder(View myview) {
            super(myview);
            txtWeek = (TextView) myview.findViewById(R.id.txtWeek);
            viewLeft = myview.findViewById(R.id.viewLeft);
            viewRight = myview.findViewById(R.id.viewRight);
            rootView = myview;
            rlWeek = (RelativeLayout) myview.findViewById(R.id.rlWeek);
        }
    }


    public HorizontalAdapter(Context context, List<String> horizontalList, int currentMealPos,String FROMPAGE, Integer mealSessionId, String SWAPDATE,NutritionRecipeFragment nutritionRecipeFragment) {
        this.horizontalList = horizontalList;
        this.currentMealPos = currentMealPos;
        this.context = context;
        this.FROMPAGE = FROMPAGE;
        this.mealSessionId = mealSessionId;
        this.SWAPDATE = SWAPDATE;
        this.nutritionRecipeFragment = nutritionRecipeFragment;
        sharedPreference = new SharedPreference(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_horizontalview, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Connectors are hidden at the ends. In a five-item list, position 0 hides viewLeft and
        // position 4 hides viewRight, and a one-item list hides both.
        if (position == 0) {
            holder.viewLeft.setVisibility(View.INVISIBLE);
        } else {
            holder.viewLeft.setVisibility(View.VISIBLE);
        }
        if (position == horizontalList.size() - 1) {
            holder.viewRight.setVisibility(View.INVISIBLE);
        } else {
            holder.viewRight.setVisibility(View.VISIBLE);
        }

        // Only the current position looks different: with currentMealPos 2, steps 0, 1, 3 and 4
        // are filled pink with white text, while step 2 gets the outlined background with pink
        // text.
        if (position <= currentMealPos) {
            if (position == currentMealPos) {
                holder.rlWeek.setBackgroundResource(R.drawable.edittext_background_pink);
                holder.txtWeek.setTextColor(Color.parseColor("#F6039D"));
            } else {
                holder.rlWeek.setBackgroundColor(Color.parseColor("#F6039D"));
                holder.txtWeek.setTextColor(Color.parseColor("#FFFFFF"));
            }

        } else {
            holder.rlWeek.setBackgroundColor(Color.parseColor("#F6039D"));
            holder.txtWeek.setTextColor(Color.parseColor("#FFFFFF"));
        }
        holder.txtWeek.setText(horizontalList.get(position));
        holder.rlWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-empty avoid-meal data counts as unsaved. Done saves it through
                // avoidMealToggleAll and stays on this meal, while Cancel navigates exactly as the
                // no-data branch does.
                if (nutritionRecipeFragment.getGlobalLstAvoidMealData().size()>0){
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                    alertDialogCustom.ShowDialog("Alert?","You may have some unsaved data.Do you want to save?",true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {
                            nutritionRecipeFragment.avoidMealToggleAll();

                        }

                        @Override
                        public void onCancel(String title) {
                            // Position 4 needs a registered user: with no stored email, the
                            // registration dialog opens instead of navigating.
                            if(position==4&&sharedPreference.read("USEREMAIL","").equals("")){
                                ((MainActivity)context).openDialogForRegisterUser(null,"");
                            }else{
                                Bundle bundle = new Bundle();
                                // FROMPAGE must be non-null here since equals is called on it, and
                                // the custom-grid extras are forwarded only for that page.
                                if (FROMPAGE.equals("CUSTOMNUTRITIONGRID")) {
                                    bundle.putString("FROMPAGE","CUSTOMNUTRITIONGRID");
                                    bundle.putInt("MEALSESSIONID",mealSessionId);
                                    bundle.putString("SWAPDATE",SWAPDATE);
                                }
                                // MEALPOS carries the tapped position into the new fragment's
                                // arguments.
                                bundle.putInt("MEALPOS", position);
                                ((MainActivity)context).loadFragment(new NutritionRecipeFragment(),"NutritionRecipe",bundle);
                            }
                        }
                    });
                }else {
                    // Same registration rule and bundle as in the cancel path above.
                    if(position==4&&sharedPreference.read("USEREMAIL","").equals("")){
                        ((MainActivity)context).openDialogForRegisterUser(null,"");
                    }else{
                        Bundle bundle = new Bundle();
                        if (FROMPAGE.equals("CUSTOMNUTRITIONGRID")) {
                            bundle.putString("FROMPAGE","CUSTOMNUTRITIONGRID");
                            bundle.putInt("MEALSESSIONID",mealSessionId);
                            bundle.putString("SWAPDATE",SWAPDATE);
                        }
                        bundle.putInt("MEALPOS", position);
                        ((MainActivity)context).loadFragment(new NutritionRecipeFragment(),"NutritionRecipe",bundle);
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
