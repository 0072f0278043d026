/*
 * Lists ingredient name strings and reports a tapped name to an ItemSelectListener, together with
 * the ViewGroup given at construction. Filtering goes through MealPrepIngredientFilter, which is
 * built from the constructor's list and is given the adapter. Displayed rows always come from
 * mItems, which setItems replaces.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvedex.squad.R;
import com.calvedex.squad.filters.MealPrepIngredientFilter;

import java.util.ArrayList;

public class MealPrepIngredientAdapter extends RecyclerView.Adapter<MealPrepIngredientAdapter.ItemVH> implements Filterable {

    private final Context mContext;
    private final ViewGroup mParentView;
    private final LayoutInflater mInflater;
    /**
     * mItems is what the rows show, while filterList keeps the constructor's list, which is what
     * the filter is built from even after setItems replaces mItems.
     */
    private ArrayList<String> mItems, filterList;
    private MealPrepIngredientFilter mFilter;
    private ItemSelectListener mItemSelectListener;

    public MealPrepIngredientAdapter(Context context, ArrayList<String> items, ViewGroup view) {
        mContext = context;
        mItems = items;
        filterList = items;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Not used to inflate rows; it is handed back to the listener with each selected item.
        mParentView = view;
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_meal_prep_ingredient, parent, false);
        return new ItemVH(view);
    }

    @Override
    public void onBindViewHolder(ItemVH holder, int position) {
        int adapterPosition = holder.getAdapterPosition();
        // The name is stored under the object_reference tag key so onClick can recover it without
        // reading mItems.
        String tempItem = mItems.get(adapterPosition);

        holder.rlRoot.setTag(R.id.object_reference, tempItem);

        holder.tvName.setText(tempItem);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first request and reused afterwards, so later setItems calls do
        // not change the list it was built from.
        if (mFilter == null) {
            mFilter = new MealPrepIngredientFilter(filterList, this);
        }
        return mFilter;
    }

    /**
     * Only swaps the list; the caller has to notify the adapter for the rows to refresh.
     */
    public void setItems(ArrayList<String> items) {
        this.mItems = items;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.mItemSelectListener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelect(ViewGroup viewGroup, String item);
    }

    class ItemVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        ItemVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rl_root)
        public void onClick(View view) {
            // The tag holds the name bound in onBindViewHolder; with no listener set, the tap is
            // ignored.
            String item = (String) view.getTag(R.id.object_reference);
            if (mItemSelectListener != null) {
                mItemSelectListener.onItemSelect(mParentView, item);
            }
        }
    }
}
