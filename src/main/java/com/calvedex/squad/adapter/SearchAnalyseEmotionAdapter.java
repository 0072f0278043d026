/*
 * Shows one row per emotion rating with its name, average rating and frequency, plus a button that
 * expands or collapses the meals recorded with that emotion. Expanding builds one table row and
 * one bold label per same meal, giving the formatted date, the associated value and the meal name.
 * The expanded state lives in a tag on the button: changeView writes it, the click handler reads
 * it, and clearMeals uses child counts taken at holder creation to remove only the views added
 * here. Click subscriptions are added to the CompositeDisposable passed in, so disposing of it
 * stops them.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.MealAnalyseServiceImpl;
import com.calvedex.squad.model.mealanalyse.EmotionRating;
import com.calvedex.squad.model.mealanalyse.SameMeal;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.TextViewOswaldMedium;
import com.calvedex.squad.view.TextViewOswaldRegular;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SearchAnalyseEmotionAdapter extends RecyclerView.Adapter<SearchAnalyseEmotionAdapter.MyViewHolder> {

    protected Gson gson = new Gson();
    private final Context context;
    private final LayoutInflater inflater;
    private final List<EmotionRating> data;
    private final Integer anInteger;
    private final JsonObject reqJsonObject;
    private CompositeDisposable disposable;
    private MealAnalyseServiceImpl mMealAnalyseService;


    public SearchAnalyseEmotionAdapter(final Context context, final List<EmotionRating> emotionRatings, Integer anInteger,
                                       final JsonObject reqJsonObject, CompositeDisposable disposable) {
        this.context = context;
        this.data = emotionRatings;
        this.anInteger = anInteger;
        this.inflater = LayoutInflater.from(context);
        this.reqJsonObject = reqJsonObject;
        this.disposable = disposable;
        this.mMealAnalyseService = new MealAnalyseServiceImpl();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_analyse_emotion, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        holder.tv_for_name.setText(data.get(position).getEmotionName());
        holder.tv_av_rating.setText(String.valueOf(data.get(position).getAverageRating()));
        holder.tv_frequency.setText(String.valueOf(data.get(position).getFrequency()));
        // A reused holder may still hold another row's meals, so binding starts again from the
        // layout's own children, collapsed.
        clearMeals(holder);
        holder.llMeal.setVisibility(View.GONE);
        holder.tableRating.setVisibility(View.GONE);
        // With status true the tag is written as false, so the first click expands.
        changeView(holder.expMeal, "Exp Av.Rating", true, false);
        // Each click toggles the rows of the same meals under this emotion.
        disposable.add(RxView.clicks(holder.expMeal).map(o -> holder).compose(upstream ->
                upstream.map(holder1 -> {
                    // A missing tag counts as collapsed.
                    boolean status = holder1.expMeal.getTag(R.id.meal_prep_button_status) != null
                            && (Boolean) holder1.expMeal.getTag(R.id.meal_prep_button_status);
                    if (!status) {
                        // Expanding clears earlier rows and labels, then inflates fresh ones.
                        clearMeals(holder1);
                        for (int i = 0; i < data.get(position).getSameMeals().size(); i++) {
                            SameMeal data_sameMeal = data.get(position).getSameMeals().get(i);
                            // The row is inflated against the table so it gets the table's layout
                            // params, but it is added by hand below.
                            View view = inflater.inflate(R.layout.item_search_analysis_table_row, holder.tableRating, false);
                            TextView tv_for_name = view.findViewById(R.id.tv_for_name);
                            TextView tv_av_rating = view.findViewById(R.id.tv_av_rating);
                            TextView tv_frequency = view.findViewById(R.id.tv_frequency);
                            tv_for_name.setText(getFormattedDate(data_sameMeal.getDateAddedString()));
                            tv_av_rating.setText(String.valueOf(data_sameMeal.getAssociatedMealValue()));
                            TextViewOswaldMedium tv_label = new TextViewOswaldMedium(context);
                            Util.setTextAppearance(tv_label, context, android.R.style.TextAppearance_Small);
                            // The label prefers the meal name on the record, falls back to the
                            // nested meal's name and stays empty when neither exists; a name Pasta
                            // shows as "-Pasta".
                            String mealName = "";
                            if (data_sameMeal.getMealName() != null) {
                                mealName = String.format(Locale.getDefault(), "-%s", data_sameMeal.getMealName());
                            } else if (data_sameMeal.getMeal() != null) {
                                mealName = String.format(Locale.getDefault(), "-%s", data_sameMeal.getMeal().getMealName());
                            }
                            tv_label.setText(mealName);
                            tv_label.setTextColor(ContextCompat.getColor(context, R.color.background));
                            tv_label.setTypeface(tv_label.getTypeface(), Typeface.BOLD);
                            // Labels and table rows are added in pairs, one of each per same meal.
                            holder.llMeal.addView(tv_label);
                            holder.tableRating.addView(view);
                        }
                        holder1.llMeal.setVisibility(View.VISIBLE);
                        holder1.tableRating.setVisibility(View.VISIBLE);
                    } else {
                        holder1.llMeal.setVisibility(View.GONE);
                        holder1.tableRating.setVisibility(View.GONE);
                    }

                    // Passing the old status flips the tag: after expanding (status false) it
                    // becomes true and the button turns white on pink, after collapsing it becomes
                    // false and pink on the outlined drawable.
                    changeView(holder1.expMeal, !status ? "Hide Av.Rating" : "Exp Av.Rating",
                            status, false);
                    return true;
                })).subscribe());
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Removes every child past the count each view had when the holder was created; when nothing
     * was added the count removed is zero.
     */
    private void clearMeals(MyViewHolder h) {
        h.llMeal.removeViews(h.llMealBase, h.llMeal.getChildCount() - h.llMealBase);
        h.tableRating.removeViews(h.tableRatingBase, h.tableRating.getChildCount() - h.tableRatingBase);
    }

    /**
     * The status tag is always written as the opposite of the status passed in; excludeTextChange true
     * keeps the current text and only restyles.
     */
    private void changeView(TextView tvPrep, String text, boolean status, boolean excludeTextChange) {
        if (!excludeTextChange) {
            tvPrep.setText(text);
        }
        // True selects the collapsed look: pink text on the rectangle_pink drawable.
        if (status) {
            tvPrep.setTextColor(ContextCompat.getColor(context, R.color.pink));
            tvPrep.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_pink));
            tvPrep.setTag(R.id.meal_prep_button_status, false);
        } else {
            tvPrep.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvPrep.setBackgroundColor(ContextCompat.getColor(context, R.color.pink));
            tvPrep.setTag(R.id.meal_prep_button_status, true);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.exp_meal)
        TextViewOswaldRegular expMeal;
        @BindView(R.id.tv_for_name)
        TextViewOswaldRegular tv_for_name;
        @BindView(R.id.tv_av_rating)
        TextViewOswaldRegular tv_av_rating;
        @BindView(R.id.tv_frequency)
        TextViewOswaldRegular tv_frequency;
        @BindView(R.id.ll_meal)
        LinearLayout llMeal;
        @BindView(R.id.table_rating)
        TableLayout tableRating;

        /**
         * Child counts of the inflated layout before any meal views are added, read right after
         * binding.
         */
        final int llMealBase;
        final int tableRatingBase;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            llMealBase = llMeal.getChildCount();
            tableRatingBase = tableRating.getChildCount();
        }

    }

    /**
     * Reads the date with the first pattern and writes it with the second; text that fails to
     * parse yields an empty string.
     */
    private String getFormattedDate(String dateAddedString) {
        SimpleDateFormat serverSimpleDateFormat = new SimpleDateFormat("yyyy-mm-dd", Locale.getDefault());
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("dd-mm-yyyy", Locale.getDefault());
        String formattedDate = "";
        try {
            formattedDate = localSimpleDateFormat.format(serverSimpleDateFormat.parse(dateAddedString));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return formattedDate;
    }
}
