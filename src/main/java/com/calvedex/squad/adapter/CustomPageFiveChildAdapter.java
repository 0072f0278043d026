/*
 * Shows a list of selectable option tiles and keeps at most one of them highlighted, either the
 * one matching a stored count or the one last tapped. Each bind first paints a tile in its
 * unselected style. It then highlights the tile if the item's value matches the session or FBW
 * count for its group. A tap highlights the tapped tile and reports the picked value to the parent
 * fragment. Shared adapter fields remember the highlighted tile's views so the next highlight can
 * restore them. Each highlight also writes a "TRUE" flag to shared preferences under a key chosen
 * by the group.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.fragment.CustomProgramPageFiveFragment;
import com.calvedex.squad.model.CustomProgramPageTwoModel;
import com.calvedex.squad.util.SharedPreference;

import java.util.List;

/**
 * Adapter whose rows are Item objects; the row's view type comes from Item.type.
 */
public class CustomPageFiveChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private List<Item> data;
    /**
     * Static, so it holds the context given to the most recently constructed adapter;
     * onBindViewHolder uses it to load the unselected-tile drawable.
     */
    public static Context context;
    LayoutInflater layoutInflater;

    public static final int HEADER = 0;
    public static final int CHILD = 1;
    /**
     * These three fields describe the one tile currently drawn as selected: its root layout, label
     * and inner layout. They are null until something is selected. They are always replaced
     * together, so a non-null previousSelectedView means the other two are set as well.
     */
    View previousSelectedView = null;
    TextView previousTextView = null;
    RelativeLayout previousInnerLayout = null;
    /**
     * Used on click; it must be a CustomProgramPageFiveFragment, or the casts in the click
     * listener throw ClassCastException.
     */
    Fragment parentFragment;

    SharedPreference sharedPreference;




    /**
     * Keeps the list as given, without copying it. It also stores ctx in the static context field
     * and builds the SharedPreference helper from it.
     */
    public CustomPageFiveChildAdapter(List<Item> data, Context ctx, Fragment _parentFragment) {
        this.data = data;
        context=ctx;
        layoutInflater = (LayoutInflater) ctx.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        parentFragment=_parentFragment;

        sharedPreference=new SharedPreference(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        View v;
        int padding;
        int halfPadding;
        Context context = viewGroup.getContext();
        // Converts dp to pixels with the screen density, so on a density of 2.0 the padding is 18
        // * 2.0 = 36 px and the half padding is 5 * 2.0 = 10 px.
        float d = context.getResources().getDisplayMetrics().density;
        padding = (int) (18 * d);
        halfPadding = (int) (5 * d);

        // Only the HEADER type has a layout here; it inflates adapter_child_child_custompagefive
        // without attaching it to the parent.
        switch (viewType) {
            case HEADER:
                Log.e("head","123");
                v = ((LayoutInflater) viewGroup.getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).
                        inflate(R.layout.adapter_child_child_custompagefive, viewGroup, false);

                viewHolder = new ListHeaderViewHolder(v);
                break;
        }

        return viewHolder;
    }

    /**
     * Items are read by adapter position, so data must not change without the adapter being
     * notified.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Item item = data.get(position);

        switch (item.type) {
            case HEADER:
                final ListHeaderViewHolder itemController = (ListHeaderViewHolder) viewHolder;

                itemController.refferalItem = item;
                itemController.txtHeader.setText(item.headerName);
                // Every bind starts from the unselected look: pink outline, white root, pink text.
                // A recycled holder must not keep the highlight from an earlier row.
                itemController.rlInner.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                itemController.llRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
                itemController.txtHeader.setTextColor(Color.parseColor("#e3259f"));

                // parentHeaderName must be non-null, since equals is called on it. "Weekly
                // Sessions" items match on SessionCount, and all other items match on FBWCount.
                if(item.parentHeaderName.equals("Weekly Sessions"))
                {

                    if(item.SessionCount != null) {
                        // The stored session count is compared one higher than the tile value. For
                        // example, SessionCount 2 and VALUE 3 gives 2 + 1 == 3, so that tile is
                        // highlighted. VALUE is unboxed here, so it must be non-null.
                        if (item.SessionCount + 1 == item.VALUE) {
                            sharedPreference.write("CUSTOMFIVECLICK","","TRUE");
                            itemController.rlInner.setBackgroundColor(Color.parseColor("#e3259f"));
                            itemController.txtHeader.setTextColor(Color.parseColor("#FFFFFF"));
                            // Before the new tile is recorded, the tile highlighted earlier goes
                            // back to the unselected look, unless it is the same root view. This
                            // keeps a single highlighted tile.
                            if (previousSelectedView != null && previousSelectedView != itemController.llRoot) {
                            previousInnerLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                            previousSelectedView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            previousTextView.setTextColor(Color.parseColor("#e3259f"));
                            }
                            previousSelectedView = itemController.llRoot;
                            previousTextView = itemController.txtHeader;
                            previousInnerLayout = itemController.rlInner;
                        }
                    }
                }
                else
                {
                    if(item.FBWCount != null) {
                        // Integer.equals compares values, so FBWCount 4 matches VALUE 4 even when
                        // they are different Integer objects. A null VALUE simply does not match.
                        if (item.FBWCount.equals(item.VALUE)) {
                            sharedPreference.write("CUSTOMFIVECLICKFBW","","TRUE");
                            itemController.rlInner.setBackgroundColor(Color.parseColor("#e3259f"));
                            itemController.txtHeader.setTextColor(Color.parseColor("#FFFFFF"));
                            if (previousSelectedView != null && previousSelectedView != itemController.llRoot) {
                                previousInnerLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                previousSelectedView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                previousTextView.setTextColor(Color.parseColor("#e3259f"));
                            }
                            previousSelectedView = itemController.llRoot;
                            previousTextView = itemController.txtHeader;
                            previousInnerLayout = itemController.rlInner;
                        }

                    }
                }
                // The listener captures this bind's holder, item and position. A tap highlights
                // the tile, clears the old highlight the same way as during binding, and then
                // passes the chosen value to the parent fragment.
                itemController.llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        itemController.rlInner.setBackgroundColor(Color.parseColor("#e3259f"));
                        itemController.txtHeader.setTextColor(Color.parseColor("#FFFFFF"));
                        if (previousSelectedView != null && previousSelectedView != itemController.llRoot)
                        {
                            previousInnerLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                            previousSelectedView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            previousTextView.setTextColor(Color.parseColor("#e3259f"));
                        }
                        previousSelectedView = itemController.llRoot;
                        previousTextView = itemController.txtHeader;
                        previousInnerLayout = itemController.rlInner;



                        // The group decides which flag is written and which fragment setter gets
                        // the value. The value is read from item.lstChildGoals at the bound
                        // position, so that list needs an entry at that index.
                        if(item.parentHeaderName.equals("Weekly Sessions"))
                        {
                            sharedPreference.write("CUSTOMFIVECLICK","","TRUE");
                            ((CustomProgramPageFiveFragment)parentFragment).setSessionCount(item.lstChildGoals.get(position).getValue());
                        }
                        else
                        {
                            sharedPreference.write("CUSTOMFIVECLICKFBW","","TRUE");
                            ((CustomProgramPageFiveFragment)parentFragment).setFBWCount(item.lstChildGoals.get(position).getValue());
                        }




                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Returns the stored Item.type as is, so it must be one of the types onCreateViewHolder
     * handles.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A single row: its view type, the label text, the name of the group it belongs to, the counts
     * to match against, and its own value.
     */
    public static class Item {

        public int type;

        public String headerName;
        public String parentHeaderName;

        public Integer SessionCount;

        public Integer FBWCount;

        /**
         * The number this tile stands for; it is matched against SessionCount or FBWCount while
         * binding.
         */
        public Integer VALUE;

        public List<CustomProgramPageTwoModel> lstChildGoals;

        public List<Item> invisibleChildren;

        /**
         * Stores the arguments without copying; lstChildGoals is kept as the same list reference.
         */
        public Item(int type, String headerName,String _parentHeader,Integer SessionCount,Integer FBWCount,Integer _value,List<CustomProgramPageTwoModel> _lstChildGoals) {
            this.type = type;
            this.headerName = headerName;
            this.parentHeaderName = _parentHeader;
            this.SessionCount=SessionCount;
            this.FBWCount=FBWCount;
            this.VALUE=_value;
            this.lstChildGoals=_lstChildGoals;

        }

        }


    /**
     * Looks up the label, root layout and inner layout once per inflated view, so that binding can
     * restyle them without repeated findViewById calls.
     */
    private static class ListHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView txtHeader;
        public Item refferalItem;
        public LinearLayout llRoot;
        public RelativeLayout rlInner;


        public ListHeaderViewHolder(View itemView) {
            super(itemView);
            txtHeader = (TextView) itemView.findViewById(R.id.txtHeader);
            llRoot=(LinearLayout)itemView.findViewById(R.id.llRoot);
            rlInner=(RelativeLayout)itemView.findViewById(R.id.rlInner);

        }
    }

    /**
     * Looks up the image and text views by id when it is created.
     */
    private static class ListItemViewHolder extends RecyclerView.ViewHolder {

        public TextView txtEquipmentAns;
        public ImageView imgExercise;
        public RecyclerView rvCircuitList;
        public Item refferalItem;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            imgExercise = (ImageView) itemView.findViewById(R.id.imgExercise);
            txtEquipmentAns = (TextView) itemView.findViewById(R.id.txtEquipmentAns);

        }
    }

    }
