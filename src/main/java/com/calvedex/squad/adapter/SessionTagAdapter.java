/*
 * Displays string tags, one per row, and reports a tapped tag with the parent ViewGroup given at
 * construction to an optional ItemSelectListener. Each bound row stores its string as a view tag,
 * so clicks read the text from the view instead of looking up a position. Filtering is delegated
 * to a SessionTagFilter built once over the original list, and the shown list is swapped through
 * setItems.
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
import com.calvedex.squad.filters.SessionTagFilter;

import java.util.ArrayList;

public class SessionTagAdapter extends RecyclerView.Adapter<SessionTagAdapter.ItemVH> implements Filterable {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * What rows show and count. It starts as the same list object as filterList, and setItems
     * replaces only this field.
     */
    private ArrayList<String> mItems;
    private final ViewGroup mParentView;
    private ItemSelectListener mItemSelectListener;
    private SessionTagFilter mFilter;

    private ArrayList<String> filterList;

    public SessionTagAdapter(Context context, ArrayList<String> items, ViewGroup parentView) {
        this.mContext = context;
        this.mItems = items;
        this.filterList=items;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mParentView = parentView;
    }


    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemVH(mInflater.inflate(R.layout.item_session_list_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemVH holder, int position) {
        // Uses position rather than getAdapterPosition. The latter is -1 while a change is
        // pending, and get(-1) would throw.
        String item = mItems.get(position);
        // Kept on rlRoot under object_reference so onClick can read the string back without a
        // position.
        holder.rlRoot.setTag(R.id.object_reference, item);
        holder.tvName.setText(item);
    }



    class ItemVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        ItemVH(View itemView) {
            super(itemView);
            // Assigns tvName and rlRoot and wires rlRoot clicks to onClick, so it must run before
            // the holder is bound.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rl_root)
        public void onClick(View view) {
            String ingredient = (String) view.getTag(R.id.object_reference);
            // With no listener set, a tap is ignored.
            if (mItemSelectListener != null)
                mItemSelectListener.onItemSelect(mParentView, ingredient);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public Filter getFilter() {
        // Created on the first request and reused afterwards. It keeps the list held in
        // filterList, so later setItems calls do not change what it filters from.
        if (mFilter == null) {
            mFilter = new SessionTagFilter(filterList, this);
        }
        return mFilter;
    }

    /**
     * Does not notify observers, so the rows on screen change only after the caller triggers a
     * notify.
     */
    public void setItems(ArrayList<String> items) {
        this.mItems = items;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.mItemSelectListener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelect(ViewGroup container, String item);
    }
}
