/*
 * Shows rating results as RecyclerView cards, one per item in data, each a header row plus a table
 * of past entries and a list of related meals or ingredients. onBindViewHolder clears a holder and
 * picks a fill method by its type. The fill methods build table rows through InnerViewHolder and
 * wire click toggles that show or hide details, with changeView flipping a boolean tag on the
 * clicked label. Opening a meal card's ingredients copies the shared request JSON, adds the meal
 * id and fetches the list on an IO thread. Click subscriptions are kept both per holder and in the
 * caller's CompositeDisposable.
 */
package com.calvedex.squad.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.MealAnalyseServiceImpl;
import com.calvedex.squad.fragment.SearchAnalysisFragment;
import com.calvedex.squad.model.mealanalyse.EmotionRating;
import com.calvedex.squad.model.mealanalyse.IngredientsRating;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class SearchAnalyseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<Object> data;
    private final LayoutInflater inflater;
    /**
     * Selects the holder type for every item: 1 gives meal cards, and any other value gives
     * emotion cards.
     */
    private final Integer anInteger;
    /**
     * One item layout is used for every holder, so it must contain every id the chosen holder
     * binds.
     */
    private final int layout;
    /**
     * Request body shared by all meal cards; this adapter only reads it, and each ingredient fetch
     * works on a copy.
     */
    private final JsonObject reqJsonObject;
    SearchAnalysisFragment searchAnalysisFragment;
    /**
     * Used here only to parse the request JSON string back into a new JsonObject, which yields an
     * independent copy.
     */
    protected Gson gson = new Gson();
    private CompositeDisposable disposable;
    /**
     * The ingredient request in populateMeals goes through this service.
     */
    private MealAnalyseServiceImpl mMealAnalyseService;

    /**
     * The disposable is owned by the caller; every click subscription made while binding is added
     * to it, and is removed from it again when its holder is bound to another item.
     */
    public SearchAnalyseAdapter(Context context, List<Object> data, int layout, Integer anInteger, JsonObject reqJsonObject, CompositeDisposable disposable, SearchAnalysisFragment
            searchAnalysisFragment) {
        this.context = context;
        this.data = data;
        this.layout = layout;
        this.anInteger = anInteger;
        this.inflater = LayoutInflater.from(context);
        this.searchAnalysisFragment = searchAnalysisFragment;
        this.reqJsonObject = reqJsonObject;
        this.disposable = disposable;
        this.mMealAnalyseService = new MealAnalyseServiceImpl();
    }


    /**
     * viewType is ignored and the choice depends on anInteger alone, so every item in data must be
     * of the model type that matches it. Example: with anInteger 1 every row gets a MealVH; with 2
     * or 3 every row gets an EmotionVH.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder rv;
        // The comparison unboxes anInteger, so a null value throws here.
        if (this.anInteger == 1) {
            rv = new MealVH(inflater.inflate(layout, parent, false));
        } else if (this.anInteger == 2) {
            rv = new EmotionVH(inflater.inflate(layout, parent, false));
        } else {
            rv = new EmotionVH(inflater.inflate(layout, parent, false));
        }
        return rv;
    }

    /**
     * Each bind clears the holder's rows and its earlier click subscriptions, then fills it for the
     * item at the new position.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A recycled holder still holds the rows and labels of the item it showed before, so they
        // are removed before refilling.
        if (holder instanceof MealVH) {
            MealVH vh = (MealVH) holder;
            // Disposing the old click streams first keeps a click from also running the handlers
            // wired for the previous item.
            release(vh.clicks);
            vh.tableMeals.removeAllViews();
            vh.tableRating.removeAllViews();
            vh.llIngredient.removeAllViews();
            populateMeals(vh);
        } else if (holder instanceof IngredientVH) {
            IngredientVH vh = (IngredientVH) holder;
            release(vh.clicks);
            vh.tableIngredients.removeAllViews();
            vh.tableRating.removeAllViews();
            vh.llMeal.removeAllViews();
            populateIngredients(vh);
        } else if (holder instanceof EmotionVH) {
            EmotionVH vh = (EmotionVH) holder;
            release(vh.clicks);
            vh.tableEmotions.removeAllViews();
            vh.tableRating.removeAllViews();
            vh.llMeal.removeAllViews();
            populateEmotions(vh);
        }
    }

    /**
     * Reads the item at the holder's current adapter position rather than the bind argument; that
     * item must be an EmotionRating or the cast throws.
     */
    private void populateEmotions(EmotionVH holder) {
        EmotionRating emotionRating = (EmotionRating) data.get(holder.getAdapterPosition());
        List<SameMeal> sameMeals = emotionRating.getSameMeals();
        // The header row goes into tableEmotions. It is inflated without a parent, while the
        // detail rows below use tableRating as parent for their layout params.
        View parentRow = inflater.inflate(R.layout.item_search_analysis_table_row, null);

        InnerViewHolder p_holder = new InnerViewHolder(parentRow);
        p_holder.tvForName.setText(emotionRating.getEmotionName());
        p_holder.tvAvRating.setText(String.valueOf(emotionRating.getAverageRating()));
        p_holder.tvFrequency.setText(String.valueOf(emotionRating.getFrequency()));
        holder.tableEmotions.addView(parentRow);

        // Each SameMeal adds two things in step: a row with its date and associated value to
        // tableRating, and a meal label to llMeal, so both hold one entry per SameMeal.
        for (int i = 0; i < sameMeals.size(); i++) {
            SameMeal sameMeal = sameMeals.get(i);
            View child_row = inflater.inflate(R.layout.item_search_analysis_table_row, holder.tableRating, false);
            InnerViewHolder vg_holder = new InnerViewHolder(child_row);
            vg_holder.tvForName.setText(getFormattedDate(sameMeal.getDateAddedString()));
            vg_holder.tvAvRating.setText(String.valueOf(sameMeal.getAssociatedMealValue()));

            TextViewOswaldMedium mealLabel = new TextViewOswaldMedium(context);
            Util.setTextAppearance(mealLabel, context, android.R.style.TextAppearance_Small);
            // The label prefers the entry's own meal name, falls back to the nested meal's name,
            // and stays empty when both are null; a name Oats gives -Oats.
            String s1 = "";
            if (sameMeal.getMealName() != null) {
                s1 = String.format(Locale.getDefault(), "-%s", sameMeal.getMealName());
            } else if (sameMeal.getMeal() != null) {
                s1 = String.format(Locale.getDefault(), "-%s", sameMeal.getMeal().getMealName());
            }
            mealLabel.setText(s1);
            mealLabel.setTextColor(ContextCompat.getColor(context, R.color.background));
            mealLabel.setTypeface(mealLabel.getTypeface(), Typeface.BOLD);
            holder.llMeal.addView(mealLabel);
            holder.tableRating.addView(child_row);

        }

        // All the work happens inside map, and the argument-less subscribe only starts the stream.
        // The tag starts absent, which is read as false, so the first click shows the rows and
        // labels and relabels the button Hide Av.Rating; the second click hides them and sets Exp
        // Av.Rating.
        track(holder.clicks,
                RxView.clicks(holder.expMeal)
                        .map(aVoid -> holder)
                        .compose(upstream -> upstream.map((EmotionVH veh) -> {
                            boolean isEnable;
                            if (veh.expMeal.getTag(R.id.meal_prep_button_status) != null) {
                                isEnable = (boolean) veh.expMeal.getTag(R.id.meal_prep_button_status);
                            } else {
                                isEnable = false;
                            }

                            if (!isEnable) {
                                veh.llMeal.setVisibility(View.VISIBLE);
                                veh.tableRating.setVisibility(View.VISIBLE);
                            } else {
                                veh.llMeal.setVisibility(View.GONE);
                                veh.tableRating.setVisibility(View.GONE);
                            }
                            changeView(veh.expMeal, isEnable ? "Exp Av.Rating" : "Hide Av.Rating", isEnable, false);
                            return true;
                        })).subscribe()
        );
        // Asks the fragment's list for a new layout pass once this card's rows have been added.
        searchAnalysisFragment.rvList.requestLayout();
    }

    /**
     * Same structure as populateEmotions but for an IngredientsRating. The detail rows show each
     * SameIngredient's date and average rating, and llMeal lists their names.
     */
    private void populateIngredients(IngredientVH holder) {
        IngredientsRating ingredientsRating = (IngredientsRating) data.get(holder.getAdapterPosition());
        List<SameIngredient> sameIngredients = ingredientsRating.getSameIngredient();


        View parentRow = inflater.inflate(R.layout.item_search_analysis_table_row, holder.tableIngredients, false);
        InnerViewHolder p_holder = new InnerViewHolder(parentRow);
        p_holder.tvForName.setText(ingredientsRating.getIngredientName());
        p_holder.tvAvRating.setText(String.valueOf(ingredientsRating.getAverageRating()));
        p_holder.tvFrequency.setText(String.valueOf(ingredientsRating.getFrequency()));
        holder.tableIngredients.addView(parentRow);

        for (int i = 0; i < sameIngredients.size(); i++) {
            SameIngredient sameIngredient = sameIngredients.get(i);

            // Inflate your row "template" and fill out the fields.
            View child_row = inflater.inflate(R.layout.item_search_analysis_table_row, holder.tableRating, false);
            InnerViewHolder vg_holder = new InnerViewHolder(child_row);
            vg_holder.tvForName.setText(getFormattedDate(sameIngredient.getDateAddedString()));
            vg_holder.tvAvRating.setText(String.valueOf(sameIngredient.getAverageRating()));

            //For ingredient
            TextViewOswaldMedium ingredient = new TextViewOswaldMedium(context);
            Util.setTextAppearance(ingredient, context, android.R.style.TextAppearance_Small);
            // Example: an ingredient named Rice gives -Rice, and a null name prints as -null.
            String s2 = String.format(Locale.getDefault(), "-%s", sameIngredient.getIngredientName());
            ingredient.setText(s2);
            ingredient.setTextColor(ContextCompat.getColor(context, R.color.background));
            ingredient.setTypeface(ingredient.getTypeface(), Typeface.BOLD);
            holder.llMeal.addView(ingredient);
            holder.tableRating.addView(child_row);
        }

        // Same open and close toggle as for emotions, with the label Hide Meal while open and Exp
        // Meal while closed.
        track(holder.clicks,
                RxView.clicks(holder.expMeal)
                        .map(aVoid -> holder)
                        .compose(upstream -> upstream.map((IngredientVH veh) -> {
                            boolean isEnable;
                            if (veh.expMeal.getTag(R.id.meal_prep_button_status) != null) {
                                isEnable = (boolean) veh.expMeal.getTag(R.id.meal_prep_button_status);
                            } else {
                                isEnable = false;
                            }

                            if (!isEnable) {
                                veh.llMeal.setVisibility(View.VISIBLE);
                                veh.tableRating.setVisibility(View.VISIBLE);
                            } else {
                                veh.llMeal.setVisibility(View.GONE);
                                veh.tableRating.setVisibility(View.GONE);
                            }
                            changeView(veh.expMeal, isEnable ? "Exp Meal" : "Hide Meal", isEnable, false);
                            return true;
                        })).subscribe()
        );
    }

    /**
     * Fills a meal card with a header row (name, average, frequency) and a row per SameMeal with
     * its date and average. It then wires two toggles: one for the rating table, and one that
     * loads the meal's ingredients on demand.
     */
    private void populateMeals(MealVH holder) {
        MealsRating mealsRating = (MealsRating) data.get(holder.getAdapterPosition());
        List<SameMeal> sameMeals = mealsRating.getSameMeals();

        View parentRow = inflater.inflate(R.layout.item_search_analysis_table_row, holder.tableMeals, false);
        InnerViewHolder p_holder = new InnerViewHolder(parentRow);
        p_holder.tvForName.setText(mealsRating.getMealName());
        p_holder.tvAvRating.setText(String.valueOf(mealsRating.getAverageRating()));
        p_holder.tvFrequency.setText(String.valueOf(mealsRating.getFrequency()));
        // Tints the progress spinner with the background colour; MULTIPLY combines that colour
        // with the drawable's own pixels.
        holder.pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.background), PorterDuff.Mode.MULTIPLY);
        holder.tableMeals.addView(parentRow);

        for (int i = 0; i < sameMeals.size(); i++) {
            SameMeal sameMeal = sameMeals.get(i);

            // Inflate your row "template" and fill out the fields.
            View child_row = inflater.inflate(R.layout.item_search_analysis_table_row, holder.tableRating, false);
            InnerViewHolder vg_holder = new InnerViewHolder(child_row);
            vg_holder.tvForName.setText(getFormattedDate(sameMeal.getDateAddedString()));
            vg_holder.tvAvRating.setText(String.valueOf(sameMeal.getAverageRating()));
            holder.tableRating.addView(child_row);
        }
        // The meal id is stored on the ingredient label so the click handler can read it later. It
        // is cast back to Integer there, so getId must yield an Integer.
        holder.expIngredient.setTag(R.id.object_reference, mealsRating.getId());
        // This toggle only shows or hides tableRating and leaves the ingredient list alone.
        track(holder.clicks,
                RxView.clicks(holder.expAv)
                        .map(aVoid -> holder.expAv)
                        .subscribe((TextView textView) -> {
                            boolean isEnable;
                            if (textView.getTag(R.id.meal_prep_button_status) != null) {
                                isEnable = (boolean) textView.getTag(R.id.meal_prep_button_status);
                            } else {
                                isEnable = false;
                            }

                            if (!isEnable) {
                                holder.tableRating.setVisibility(View.VISIBLE);
                            } else {
                                holder.tableRating.setVisibility(View.GONE);
                            }
                            changeView(textView, isEnable ? "Exp Av" : "Hide Av", isEnable, false);
                        })
        );
        // Each click maps to a request object, which is empty when the list is being closed. The
        // filter drops the empty ones, so only opening clicks reach the service, and each
        // remaining object becomes a Single that onNext subscribes to.
        track(holder.clicks, (Disposable)
                RxView.clicks(holder.expIngredient)
                        .map(aVoid -> holder)
                        .compose(upstream -> upstream.map((MealVH mealVH) -> {
                            // Old ingredient labels are removed on every click, so opening again
                            // after closing fetches afresh rather than appending to the earlier
                            // list.
                            if (holder.llIngredient.getChildCount() > 0) {
                                holder.llIngredient.removeAllViewsInLayout();
                            }

                            boolean isEnable;
                            if (mealVH.expIngredient.getTag(R.id.meal_prep_button_status) != null) {
                                isEnable = (boolean) mealVH.expIngredient.getTag(R.id.meal_prep_button_status);
                            } else {
                                isEnable = false;
                            }
                            if (!isEnable) {
                                holder.llIngredient.setVisibility(View.VISIBLE);
                            } else {
                                holder.llIngredient.setVisibility(View.GONE);
                            }
                            JsonObject object = new JsonObject();
                            if (!isEnable) {
                                holder.rlLoading.setVisibility(View.VISIBLE);
                                // The shared request is copied by serialising and reparsing it, so
                                // adding MealId never changes reqJsonObject for other cards or for
                                // later clicks.
                                String s = reqJsonObject.toString();
                                JsonObject reqObj = gson.fromJson(s, JsonObject.class);
                                reqObj.addProperty("MealId", (Integer) holder.expIngredient.getTag(R.id.object_reference));
                                object = reqObj;
                            }
                            changeView(holder.expIngredient, isEnable ? "Exp Ingr" : "Hide Ingr", isEnable, false);
                            return object;

                        }))
                        .filter(obj -> obj.size() > 0)
                        .compose(upstream -> upstream.map(this::getIngredientListSingle))
                        .subscribeWith(new DisposableObserver<Single<SavedAnalysingNutritionSearchList>>() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onNext(Single<SavedAnalysingNutritionSearchList> savedAnalysingNutritionSearchListSingle) {
                                // The request runs on an IO thread and its result is handled on
                                // the main thread, where the views may be changed.
                                savedAnalysingNutritionSearchListSingle
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(new DisposableSingleObserver<SavedAnalysingNutritionSearchList>() {
                                            @Override
                                            public void onSuccess(SavedAnalysingNutritionSearchList savedAnalysingNutritionSearchList) {
                                                holder.rlLoading.setVisibility(View.GONE);
                                                // Labels are added only when the response is
                                                // non-null, marked successful and has an empty error
                                                // message. Otherwise the loading view is hidden and
                                                // the list stays empty.
                                                if (savedAnalysingNutritionSearchList != null &&
                                                        savedAnalysingNutritionSearchList.getSuccess() && StringUtils.isEmpty(savedAnalysingNutritionSearchList.getErrorMessage())) {
                                                    if (!savedAnalysingNutritionSearchList.getIngredientsRating().isEmpty()) {
                                                        for (IngredientsRating ingredient : savedAnalysingNutritionSearchList.getIngredientsRating()) {
                                                            TextViewOswaldMedium ingrdnt = new TextViewOswaldMedium(context);
                                                            Util.setTextAppearance(ingrdnt, context, android.R.style.TextAppearance_Small);
                                                            // Quantity and rating are left out when null or
                                                            // zero. Example: Rice with quantity 2 and rating 4
                                                            // gives -Rice 2 (4); with both zero it gives -Rice
                                                            // followed by two spaces.
                                                            String s = String.format(Locale.getDefault(), "-%s %s %s", ingredient.getIngredientName(),
                                                                    ingredient.getQuantity() == null || ingredient.getQuantity() == 0 ? "" : String.format(Locale.getDefault(),
                                                                            "%d", ingredient.getQuantity()),
                                                                    ingredient.getAverageRating() == null || ingredient.getAverageRating() == 0 ? "" : String.format(Locale
                                                                            .getDefault(), "(%s)", ingredient.getAverageRating()));
                                                            ingrdnt.setText(s);
                                                            ingrdnt.setTextColor(ContextCompat.getColor(context, R.color.background));
                                                            ingrdnt.setTypeface(ingrdnt.getTypeface(), Typeface.BOLD);
                                                            holder.llIngredient.addView(ingrdnt);
                                                        }
                                                    } else {
                                                        // A successful but empty result shows a single
                                                        // placeholder line.
                                                        TextViewOswaldMedium ingredient = new TextViewOswaldMedium(context);
                                                        Util.setTextAppearance(ingredient, context, android.R.style.TextAppearance_Small);
                                                        String s = "-No items found.";
                                                        ingredient.setText(s);
                                                        ingredient.setTypeface(ingredient.getTypeface(), Typeface.BOLD);
                                                        holder.llIngredient.addView(ingredient);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A failed request only hides the loading view and
                                                // prints the error; the label's tag already marks
                                                // the list as open, so the next click closes it.
                                                holder.rlLoading.setVisibility(View.GONE);
                                                e.printStackTrace();
                                            }
                                        });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // If the click stream itself fails or ends, the loading view is
                                // hidden as well.
                                holder.rlLoading.setVisibility(View.GONE);
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                                holder.rlLoading.setVisibility(View.GONE);
                            }
                        }));
    }

    /**
     * Returns the service's Single without subscribing to it; the caller chooses the threads.
     */
    final Single<SavedAnalysingNutritionSearchList> getIngredientListSingle(JsonObject object) {
        return mMealAnalyseService.getIngredientSearch(object);
    }

    /**
     * Records a subscription in two places: the holder's list, so release can find it on rebind,
     * and the shared composite, so disposing that composite ends every click stream.
     */
    private void track(List<Disposable> owned, Disposable d) {
        owned.add(d);
        disposable.add(d);
    }

    /**
     * CompositeDisposable.remove disposes each subscription as it removes it, so the old click
     * handlers stop. Clearing the list then leaves it ready for the next item's subscriptions.
     */
    private void release(List<Disposable> owned) {
        for (Disposable d : owned) {
            disposable.remove(d);
        }
        owned.clear();
    }

    /**
     * Parses s with the first pattern and prints the result with the second, which lists the same
     * three fields in reverse order. If s cannot be parsed, the stack trace is printed and the
     * empty string is returned, so the row shows no date.
     */
    private String getFormattedDate(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-mm-dd", Locale.getDefault());
        SimpleDateFormat output = new SimpleDateFormat("dd-mm-yyyy", Locale.getDefault());
        String d = "";
        try {
            d = output.format(format.parse(s));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * isEnable is the state before the click, and true means open: the label then turns pink on
     * the rectangle drawable and its tag becomes false. When isEnable is false, the label turns
     * white on pink and its tag becomes true. The text is replaced unless excludeTextChange is
     * true.
     */
    private void changeView(TextView view, String text, boolean isEnable, boolean excludeTextChange) {
        if (!excludeTextChange)
            view.setText(text);
        if (isEnable) {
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
     * Counts the caller's list directly, because data is kept by reference.
     */
    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Holder for a meal card; ButterKnife.bind fills the annotated fields from the item view, so
     * each id must exist in the layout.
     */
    static class MealVH extends RecyclerView.ViewHolder {
        @BindView(R.id.table_meals)
        TableLayout tableMeals;
        @BindView(R.id.table_rating)
        TableLayout tableRating;
        @BindView(R.id.exp_av)
        TextView expAv;
        @BindView(R.id.exp_ingredient)
        TextView expIngredient;
        @BindView(R.id.ll_ingredient)
        LinearLayout llIngredient;
        @BindView(R.id.rl_loading)
        RelativeLayout rlLoading;
        @BindView(R.id.pb)
        ProgressBar pb;

        /**
         * Subscriptions made for the item now bound; track adds to this list and release empties
         * it.
         */
        final List<Disposable> clicks = new ArrayList<>();

        MealVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for an ingredient card, bound the same way as MealVH; it shares the table_rating,
     * exp_meal and ll_meal ids with EmotionVH.
     */
    static class IngredientVH extends RecyclerView.ViewHolder {
        @BindView(R.id.table_ingredients)
        TableLayout tableIngredients;
        @BindView(R.id.table_rating)
        TableLayout tableRating;
        @BindView(R.id.exp_meal)
        TextViewOswaldRegular expMeal;
        @BindView(R.id.ll_meal)
        LinearLayout llMeal;

        final List<Disposable> clicks = new ArrayList<>();

        IngredientVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for an emotion card; onCreateViewHolder builds it for every anInteger value other
     * than 1.
     */
    static class EmotionVH extends RecyclerView.ViewHolder {
        @BindView(R.id.table_emotions)
        TableLayout tableEmotions;
        @BindView(R.id.table_rating)
        TableLayout tableRating;
        @BindView(R.id.exp_meal)
        TextViewOswaldRegular expMeal;
        @BindView(R.id.ll_meal)
        LinearLayout llMeal;

        final List<Disposable> clicks = new ArrayList<>();

        EmotionVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Plain helper, not a RecyclerView holder. One is made for each inflated table row just to
     * reach its text views while filling it, and is then dropped.
     */
    static class InnerViewHolder {
        @BindView(R.id.tv_for_name)
        TextViewOswaldRegular tvForName;
        @BindView(R.id.tv_av_rating)
        TextViewOswaldRegular tvAvRating;
        @BindView(R.id.tv_frequency)
        TextViewOswaldRegular tvFrequency;
        @BindView(R.id.tr_row)
        TableRow trRow;

        InnerViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
