/*
 * Fills a RecyclerView of analysis rows, each holding either a meal rating or, when that is null,
 * an ingredient rating, and wires toggle buttons that expand details under the row. Binding first
 * resets the holder to a collapsed state, writes the name, average and frequency, then subscribes
 * to clicks. Expanding averages inflates one table row per earlier same meal or ingredient.
 * Expanding ingredients sends a copy of the request JSON with the meal id to
 * MealAnalyseServiceImpl and lists the ingredients it returns. Each toggle's open or closed state
 * lives in a view tag written by changeView, and every click subscription goes into the
 * CompositeDisposable passed in by the caller.
 */
package com.calvedex.squad.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.MealAnalyseServiceImpl;
import com.calvedex.squad.model.mealanalyse.IngredientsRating;
import com.calvedex.squad.model.mealanalyse.MealIngredientCombinedModel;
import com.calvedex.squad.model.mealanalyse.MealsRating;
import com.calvedex.squad.model.mealanalyse.SameIngredient;
import com.calvedex.squad.model.mealanalyse.SameMeal;
import com.calvedex.squad.model.mealanalyse.SavedAnalysingNutritionSearchList;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.TextViewOswaldMedium;
import com.calvedex.squad.view.TextViewOswaldRegular;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class SearchAnalyseCombineAdapter extends RecyclerView.Adapter<SearchAnalyseCombineAdapter.MyViewHolder> {

    private final Context context;
    private final List<MealIngredientCombinedModel> data;
    private final Integer anInteger;
    private final LayoutInflater inflater;
    /**
     * Base request body; every ingredient lookup works on a fresh copy, and this object is only
     * read through toString.
     */
    private final JsonObject reqJsonObject;
    /**
     * Supplied and owned by the caller; each bind adds that holder's click subscriptions to it,
     * and disposing it stops every row button from responding.
     */
    private CompositeDisposable disposable;
    private MealAnalyseServiceImpl mMealAnalyseService;
    /**
     * Used only to copy reqJsonObject by serialising it to a string and parsing it back.
     */
    protected Gson gson = new Gson();

    public SearchAnalyseCombineAdapter(Context context, List<MealIngredientCombinedModel> data, Integer anInteger, JsonObject reqJsonObject, CompositeDisposable disposable) {
        this.context = context;
        this.data = data;
        this.anInteger = anInteger;
        this.inflater = LayoutInflater.from(context);
        this.reqJsonObject = reqJsonObject;
        this.disposable = disposable;
        // Each adapter has its own service instance, reached only through getIngredientListSingle.
        this.mMealAnalyseService = new MealAnalyseServiceImpl();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflated against the parent but not attached, because RecyclerView attaches the row
        // itself; ButterKnife fills the holder fields in the MyViewHolder constructor.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_analyse_combine, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // A recycled holder starts collapsed, with no table rows or ingredient lines.
        holder.tableRating.removeAllViews();
        holder.tableRating.setVisibility(View.GONE);
        holder.ll_ingredient.removeAllViews();
        holder.ll_ingredient.setVisibility(View.GONE);
        // changeView with status true draws the collapsed look and stores false in the button's
        // status tag, so the next click is read as an expand.
        changeView(holder.exp_av, "Exp Av", true, false);
        changeView(holder.exp_ingredient, "Exp Ingr", true, false);
        changeView(holder.expMeal, "Exp Av", true, false);

        // A non-null meal rating selects the meal layout with Exp Av and Exp Ingr; otherwise the
        // row is treated as an ingredient rating with the single expMeal button.
        if (data.get(position).getMealsRating() != null) {

            holder.tr_row.setVisibility(View.VISIBLE);
            holder.expMeal.setVisibility(View.GONE);
            holder.llExpAvIngr.setVisibility(View.VISIBLE);

            MealsRating mealsRating = data.get(position).getMealsRating();

            holder.tv_for_name.setText(mealsRating.getMealName());
            // Two decimals in the default locale, e.g. an average of 3.456 shows as 3.46.
            holder.tv_av_rating.setText(String.format("%.2f", (mealsRating.getAverageRating())));
            holder.tv_frequency.setText(String.valueOf(mealsRating.getFrequency()));
            holder.pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.background), PorterDuff.Mode.MULTIPLY);
            // The meal id rides on the button as a tag so the click handler can read it back when
            // building the request.
            holder.exp_ingredient.setTag(R.id.object_reference, mealsRating.getId());

            try {
                // A null same-meal list throws on size() and is handled like an empty one by
                // hiding the button.
                if (data.get(position).getMealsRating().getSameMeals().size() > 0) {
                    holder.exp_av.setVisibility(View.VISIBLE);
                } else {
                    holder.exp_av.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.exp_av.setVisibility(View.GONE);
            }

            // On each tap the status tag decides the direction: absent or false means collapsed,
            // so the table is rebuilt and shown; true means expanded, so it is hidden.
            disposable.add(RxView.clicks(holder.exp_av)
                    .map(o -> holder.exp_av)
                    .subscribe(textView -> {
                        boolean status = false;
                        if (textView.getTag(R.id.meal_prep_button_status) != null
                                && (boolean) textView.getTag(R.id.meal_prep_button_status)) {
                            status = true;
                        }
                        if (!status) {
                            holder.tableRating.removeAllViews();

                            // The table is cleared just above and rebuilt from the current list on
                            // every expand, so rows do not pile up across repeated taps.
                            for (int i = 0; i < data.get(position).getMealsRating().getSameMeals().size(); i++) {

                                SameMeal sameMeal = data.get(position).getMealsRating().getSameMeals().get(i);
                                final View rating = inflater.inflate(R.layout.item_search_analysis_table_row, holder.tableRating, false);
                                TextView tvForName = rating.findViewById(R.id.tv_for_name);
                                TextView tvAvRating = rating.findViewById(R.id.tv_av_rating);

                                tvForName.setText(getFormattedDate(sameMeal.getDateAddedString()));
                                tvAvRating.setText(String.valueOf(sameMeal.getAssociatedMealValue()));

                                holder.tableRating.addView(rating);
                            }
                            holder.tableRating.setVisibility(View.VISIBLE);
                        } else {
                            holder.tableRating.setVisibility(View.GONE);
                        }
                        // Passing the old status flips the tag: after an expand, status is false,
                        // so changeView stores true and shows Hide Av; the next tap then reads
                        // true and collapses.
                        changeView(textView, !status ? "Hide Av" : "Exp Av", status, false);
                    }));
            try {
                if (data.get(position).getMealsRating().getId() != null) {
                    holder.exp_ingredient.setVisibility(View.VISIBLE);
                } else {
                    holder.exp_ingredient.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.exp_ingredient.setVisibility(View.GONE);
            }

            // Each tap maps to a request JsonObject; a collapse returns an empty object that the
            // filter drops, so only expands reach the service.
            disposable.add(RxView.clicks(holder.exp_ingredient)
                    .map(o -> holder)
                    .compose(upstream -> upstream.map(vwholder -> {
                        // Ingredient lines are cleared on both expand and collapse, so an expanded
                        // list stays empty until the reply arrives.
                        if (holder.ll_ingredient.getChildCount() > 0) holder.ll_ingredient.removeAllViewsInLayout();
                        boolean status = false;
                        if (holder.exp_ingredient.getTag(R.id.meal_prep_button_status) != null
                                && (boolean) holder.exp_ingredient.getTag(R.id.meal_prep_button_status)) {
                            status = true;
                        }
                        if (!status) {
                            holder.ll_ingredient.setVisibility(View.VISIBLE);
                        } else {
                            holder.ll_ingredient.setVisibility(View.GONE);
                        }

                        JsonObject jsonObject = new JsonObject();
                        if (!status) {
                            holder.rlLoading.setVisibility(View.VISIBLE);
                            // Working on a copy keeps MealId from being written onto reqJsonObject
                            // across taps and rows.
                            jsonObject = gson.fromJson(reqJsonObject.toString(), JsonObject.class);
                            // The tag holds the meal id; it is turned into text and parsed back to
                            // an int, and a non-numeric value would throw inside map and reach
                            // onError below.
                            jsonObject.addProperty("MealId", Integer.parseInt(String.valueOf(holder.exp_ingredient.getTag(R.id.object_reference))));
                        }
                        Log.e("MEALIDDDDDD", Integer.parseInt(String.valueOf(holder.exp_ingredient.getTag(R.id.object_reference))) + ">>>>>>>>>>>>");
                        changeView(holder.exp_ingredient, !status ? "Hide Ingr" : "Exp Ingr", status, false);
                        return jsonObject;
                    }))
                    .filter(jsonObject -> jsonObject.size() > 0)
                    .compose(upstream -> upstream
                            .map(o -> getIngredientListSingle(o)))
                    .subscribeWith(new DisposableObserver<Single<SavedAnalysingNutritionSearchList>>() {

                        @SuppressLint("CheckResult")
                        @Override
                        public void onNext(Single<SavedAnalysingNutritionSearchList> savedAnalysingNutritionSearchListSingle) {
                            savedAnalysingNutritionSearchListSingle
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new DisposableSingleObserver<SavedAnalysingNutritionSearchList>() {
                                        @Override
                                        public void onSuccess(SavedAnalysingNutritionSearchList result) {
                                            holder.rlLoading.setVisibility(View.GONE);

                                            // A null result, a false success flag or any error
                                            // message only hides the loader, leaving the expanded
                                            // list empty.
                                            if (result != null && result.getSuccess() && StringUtils.isEmpty(result.getErrorMessage())) {
                                                if (!result.getIngredientsRating().isEmpty()) {
                                                    holder.ll_ingredient.removeAllViews();
                                                    for (IngredientsRating ir : result.getIngredientsRating()) {
                                                        TextViewOswaldMedium textView = new TextViewOswaldMedium(context);
                                                        Util.setTextAppearance(textView, context, android.R.style.TextAppearance_Small);
                                                        // Builds a dash line of name, whole quantity and
                                                        // truncated rating in brackets, e.g. Rice with
                                                        // quantity 2.0 and rating 4.7 gives -Rice 2 (4); a
                                                        // zero quantity or a zero or null rating leaves its
                                                        // slot empty.
                                                        String name = String.format(Locale.getDefault(),
                                                                "-%s %s %s",
                                                                ir.getIngredientName(),
                                                                (ir.getQuantity().toString() != null && ir.getQuantity().intValue() != 0) ? String.format(Locale.getDefault(), "%d", ir.getQuantity().intValue()) : "",
                                                                (ir.getAverageRating() != null && ir.getAverageRating() != 0) ? String.format(Locale.getDefault(), "(%d)", ir.getAverageRating().intValue()) : ""
                                                        );
                                                        textView.setText(name);
                                                        textView.setTextColor(ContextCompat.getColor(context, R.color.background));
                                                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                                                        holder.ll_ingredient.addView(textView);
                                                    }
                                                } else {
                                                    holder.ll_ingredient.removeAllViews();
                                                    TextViewOswaldMedium textView = new TextViewOswaldMedium(context);
                                                    Util.setTextAppearance(textView, context, android.R.style.TextAppearance_Small);
                                                    // An empty ingredient list still shows one line so
                                                    // the expanded area is not blank.
                                                    textView.setText("-No items found.");
                                                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                                                    holder.ll_ingredient.addView(textView);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            holder.rlLoading.setVisibility(View.GONE);
                                            e.printStackTrace();
                                        }
                                    });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error ends this click stream, so later taps on the button do
                            // nothing until the row is bound again and subscribes anew.
                            holder.rlLoading.setVisibility(View.GONE);
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            holder.rlLoading.setVisibility(View.GONE);
                        }
                    }));

            // Meal types 2, 3 and 4 keep Exp Av but hide Exp Ingr; a null type hides both. This
            // overrides the visibility set earlier from list contents and id, though Exp Av still
            // needs a same-meal list.
            if (data.get(position).getMealsRating().getMealType() != null) {
                if (data.get(position).getMealsRating().getMealType() != 4 && data.get(position).getMealsRating().getMealType() != 2 && data.get(position).getMealsRating().getMealType() != 3) {
                    holder.exp_av.setVisibility(data.get(position).getMealsRating().getSameMeals() != null ? View.VISIBLE : View.GONE);
                    holder.exp_ingredient.setVisibility(View.VISIBLE);
                } else {
                    holder.exp_av.setVisibility(data.get(position).getMealsRating().getSameMeals() != null ? View.VISIBLE : View.GONE);
                    holder.exp_ingredient.setVisibility(View.GONE);
                }
            } else {
                holder.exp_av.setVisibility(View.GONE);
                holder.exp_ingredient.setVisibility(View.GONE);
            }

        } else {
            // Ingredient rows hide the meal buttons and use expMeal alone, which here toggles the
            // same-ingredient table.
            holder.tr_row.setVisibility(View.VISIBLE);
            holder.expMeal.setVisibility(View.VISIBLE);
            holder.llExpAvIngr.setVisibility(View.GONE);

            IngredientsRating ingredientsRating = data.get(position).getIngredientsRating();

            holder.tv_for_name.setText(ingredientsRating.getIngredientName());
            holder.tv_av_rating.setText(String.format("%.2f", (ingredientsRating.getAverageRating())));
            holder.tv_frequency.setText(String.valueOf(ingredientsRating.getFrequency()));

            try {
                if (data.get(position).getIngredientsRating().getSameIngredient().size() > 0) {
                    holder.expMeal.setVisibility(View.VISIBLE);
                } else {
                    holder.expMeal.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.expMeal.setVisibility(View.GONE);
            }

            // Same tag-based toggle as Exp Av, except that ll_ingredient is also hidden in both
            // directions.
            disposable.add(RxView.clicks(holder.expMeal)
                    .map(o -> holder)
                    .compose(upstream -> upstream.map(vh -> {
                        boolean status = false;
                        if (vh.expMeal.getTag(R.id.meal_prep_button_status) != null
                                && (boolean) vh.expMeal.getTag(R.id.meal_prep_button_status)) {
                            status = true;
                        }

                        if (!status) {
                            holder.tableRating.removeAllViews();

                            // Each earlier same ingredient becomes one table row holding its
                            // formatted date and associated value.
                            for (int i = 0; i < data.get(position).getIngredientsRating().getSameIngredient().size(); i++) {

                                SameIngredient sameIngredient = data.get(position).getIngredientsRating().getSameIngredient().get(i);
                                final View rating = inflater.inflate(R.layout.item_search_analysis_table_row, holder.tableRating, false);
                                TextView tvForName = rating.findViewById(R.id.tv_for_name);
                                TextView tvAvRating = rating.findViewById(R.id.tv_av_rating);

                                tvForName.setText(getFormattedDate(sameIngredient.getDateAddedString()));
                                tvAvRating.setText(String.valueOf(sameIngredient.getAssociatedIngredientValue()));

                                holder.tableRating.addView(rating);
                            }
                            vh.ll_ingredient.setVisibility(View.GONE);
                            vh.tableRating.setVisibility(View.VISIBLE);
                        } else {
                            vh.ll_ingredient.setVisibility(View.GONE);
                            vh.tableRating.setVisibility(View.GONE);
                        }

                        changeView(vh.expMeal, !status ? "Hide Av" : "Exp Av", status, false);
                        // The returned value is not used; the map runs only for its view changes.
                        return true;
                    }))
                    .subscribe());

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Reads the date with the first pattern and writes it with the second; if parsing fails the
     * ParseException is printed and an empty string is returned, so the row shows a blank date.
     */
    private String getFormattedDate(String dateAddedString) {
        SimpleDateFormat formatReceived = new SimpleDateFormat("yyyy-mm-dd", Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat("dd-mm-yyyy", Locale.getDefault());
        String str = "";

        try {
            str = format.format(formatReceived.parse(dateAddedString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * status is the state before the tap: true draws the collapsed look (pink text on the pink
     * outline drawable) and stores false; false draws the expanded look (white text on solid pink)
     * and stores true. excludeTextChange keeps the current label, though every call in this class
     * passes false.
     */
    private void changeView(TextView view, String defaultValue, boolean status, boolean excludeTextChange) {
        if (!excludeTextChange)
            view.setText(defaultValue);

        if (status) {
            view.setTextColor(ContextCompat.getColor(context, R.color.pink));
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_pink));
            view.setTag(R.id.meal_prep_button_status, false);
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.white));
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.pink));
            view.setTag(R.id.meal_prep_button_status, true);
        }
    }

    /**
     * Wraps the service call; the Single it returns is subscribed in the click observer's onNext.
     */
    final Single<SavedAnalysingNutritionSearchList> getIngredientListSingle(JsonObject jsonObject) {
        return mMealAnalyseService.getIngredientSearch(jsonObject);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; the fields are
     * package-private so the generated ViewBinding can assign them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.table_rating)
        TableLayout tableRating;
        @BindView(R.id.exp_meal)
        TextViewOswaldRegular expMeal;
        @BindView(R.id.tv_for_name)
        TextViewOswaldRegular tv_for_name;
        @BindView(R.id.tv_av_rating)
        TextViewOswaldRegular tv_av_rating;
        @BindView(R.id.tv_frequency)
        TextViewOswaldRegular tv_frequency;
        @BindView(R.id.exp_av)
        TextViewOswaldRegular exp_av;
        @BindView(R.id.exp_ingredient)
        TextViewOswaldRegular exp_ingredient;
        @BindView(R.id.ll_ingredient)
        LinearLayout ll_ingredient;
        @BindView(R.id.tr_row)
        LinearLayout tr_row;
        @BindView(R.id.llExpAvIngr)
        LinearLayout llExpAvIngr;
        @BindView(R.id.rl_loading)
        RelativeLayout rlLoading;
        @BindView(R.id.pb)
        ProgressBar pb;

        MyViewHolder(View view) {
            super(view);
            // Creates the matching _ViewBinding, which looks up every annotated view; a layout
            // missing any of them fails here.
            ButterKnife.bind(this, view);
        }
    }
}
