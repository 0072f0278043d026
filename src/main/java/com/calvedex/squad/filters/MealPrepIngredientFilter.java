/*
 * Matches the typed text as a case-insensitive substring against the source list in
 * performFiltering. In publishResults it hands the matching list to the adapter and refreshes it.
 * The source list passed in is only read, and each pass builds a new result list.
 */
package com.calvedex.squad.filters;

import android.widget.Filter;

import com.calvedex.squad.adapter.MealPrepIngredientAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters the ingredient names of a MealPrepIngredientAdapter by the typed text (case-insensitive
 * "contains"); an empty text gives back the whole list.
 */
public class MealPrepIngredientFilter extends Filter {

    private final ArrayList<String> mSource;
    private final MealPrepIngredientAdapter mAdapter;

    public MealPrepIngredientFilter(ArrayList<String> source, MealPrepIngredientAdapter adapter) {
        mSource = source;
        mAdapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<String> filtered = new ArrayList<>();
        // A null constraint, or one made only of spaces, becomes empty text, which keeps every
        // item. Lowercasing with Locale.ROOT keeps the match the same whatever the device
        // language, so " Egg" matches "Eggplant".
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        for (String item : mSource) {
            // Null entries pass only when the text is empty; otherwise they are skipped before
            // lowercasing.
            if (text.isEmpty() || (item != null && item.toLowerCase(Locale.ROOT).contains(text))) {
                filtered.add(item);
            }
        }
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Android's Filter calls publishResults on the UI thread after filtering, so the adapter's
        // list is swapped and redrawn there.
        mAdapter.setItems((ArrayList<String>) results.values);
        mAdapter.notifyDataSetChanged();
    }
}
