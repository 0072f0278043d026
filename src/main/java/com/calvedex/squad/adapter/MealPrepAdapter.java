/*
 * Shows weekly food prep entries as rows with a name, a delete area and an edit area. Binding
 * stores each row's entry in the tags of its clickable views, and the click handlers read it back
 * from there. Delete taps go to an optional OnFoodDeleteListener. Edit and name taps open
 * MealPrepHelperDetailFragment through MainActivity with the entry as a parcelable, and the edit
 * path also adds a FROMHELPERADAPTER flag to the bundle.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.MealPrepHelperDetailFragment;
import com.calvedex.squad.model.mealprep.SquadUserWeeklyFoodPrep;

import java.util.List;

public class MealPrepAdapter extends RecyclerView.Adapter<MealPrepAdapter.ItemVH> {

    private final Context mContext;
    private final List<SquadUserWeeklyFoodPrep> mData;
    private final LayoutInflater inflater;
    /**
     * Null until setFoodDeleteListener is called, and while null, delete taps do nothing.
     */
    protected OnFoodDeleteListener mFoodDeleteListener;

    public MealPrepAdapter(Context context, List<SquadUserWeeklyFoodPrep> items) {
        this.mContext = context;
        this.mData = items;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_meal_prep, parent, false);
        return new ItemVH(view);
    }

    @Override
    public void onBindViewHolder(ItemVH holder, int position) {
        int pos = holder.getAdapterPosition();
        SquadUserWeeklyFoodPrep tempModel = mData.get(pos);
        // Only the last row shows its bottom border, e.g. with three entries only position 2;
        // every other row hides it.
        if (position == mData.size() - 1) {
            holder.bottomBorder.setVisibility(View.VISIBLE);
        } else {
            holder.bottomBorder.setVisibility(View.GONE);
        }

        holder.tvFoodName.setText(tempModel.getFoodPrepName());
        // The same entry becomes the tag of all three clickable views; each ItemVH click method
        // reads it back and does nothing when it is null.
        holder.llAction.setTag(tempModel);
        holder.tvFoodName.setTag(tempModel);
        holder.llEdit.setTag(tempModel);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces any earlier listener; passing null turns delete handling off.
     */
    public void setFoodDeleteListener(OnFoodDeleteListener listener) {
        this.mFoodDeleteListener = listener;
    }

    public interface OnFoodDeleteListener {
        void onFoodDelete(SquadUserWeeklyFoodPrep model);
    }

    /**
     * ButterKnife.bind fills these fields through the generated ViewBinding class, which assigns
     * them by name, so they must stay visible to that class under these names.
     */
    class ItemVH extends RecyclerView.ViewHolder {
        @BindView(R.id.top_border)
        View topBorder;
        @BindView(R.id.llAction)
        LinearLayout llAction;
        @BindView(R.id.llEdit)
        RelativeLayout llEdit;
        @BindView(R.id.vertical_border)
        View verticalBorder;
        @BindView(R.id.tvFoodName)
        TextView tvFoodName;
        @BindView(R.id.bottom_border)
        View bottomBorder;

        private View rootview;

        ItemVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootview = itemView;
        }


        @OnClick(R.id.llAction)
        public void onDelete(View view) {
            // The tag was set in onBindViewHolder, so the listener receives the entry currently
            // bound to this row.
            if (view.getTag() != null) {
                SquadUserWeeklyFoodPrep modal = (SquadUserWeeklyFoodPrep) view.getTag();
                if (mFoodDeleteListener != null) {
                    mFoodDeleteListener.onFoodDelete(modal);
                }
            }
        }

        @OnClick(R.id.llEdit)
        public void onEdit(View view) {
            if (view.getTag() != null) {
                SquadUserWeeklyFoodPrep modal = (SquadUserWeeklyFoodPrep) view.getTag();
                Bundle bundle = new Bundle();
                // The detail fragment receives the entry under meal_prep_object, and the
                // FROMHELPERADAPTER flag is the only difference from onDetails; mContext must be a
                // MainActivity or the cast throws.
                bundle.putParcelable("meal_prep_object", modal);
                bundle.putString("FROMHELPERADAPTER", "TRUE");
                ((MainActivity)mContext).loadFragment(new MealPrepHelperDetailFragment(), MealPrepHelperDetailFragment.class.getSimpleName(), bundle);
            }
        }

        @OnClick(R.id.tvFoodName)
        public void onDetails(View view) {
            // Same navigation as onEdit but without the FROMHELPERADAPTER flag.
            if (view.getTag() != null) {
                SquadUserWeeklyFoodPrep modal = (SquadUserWeeklyFoodPrep) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putParcelable("meal_prep_object", modal);
                ((MainActivity)mContext).loadFragment(new MealPrepHelperDetailFragment(), MealPrepHelperDetailFragment.class.getSimpleName(), bundle);
            }
        }
    }
}
