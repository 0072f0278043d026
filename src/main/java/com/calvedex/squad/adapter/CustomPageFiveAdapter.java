/*
 * Shows an expandable two-level list built from a flat list of Items. Header rows collapse or
 * restore the child rows beneath them, and each child row hosts a nested RecyclerView fed by
 * CustomPageFiveChildAdapter. Collapse state lives in the header Item itself: a non-null
 * invisibleChildren list holds the rows taken out of data. Each Item parses its JSON plan response
 * once when built, and a child row turns its goals list and that parsed plan into nested items at
 * bind time. The static context must be set by the constructor before any child holder is created,
 * because child holders use it for their layout manager.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.CustomProgramPageTwoModel;
import com.calvedex.squad.model.DemoCustomModel;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.model.response.GetUserExercisePlanModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

// dynamic nested with 2 viewtype
public class CustomPageFiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flat list of header and child rows in display order; header clicks remove and reinsert
     * entries in it, so positions shift while the adapter is live.
     */
    private List<Item> data;
    public static final int HEADER = 0;
    public static final int CHILD = 1;
    List<DemoCustomModel> lstCustomPg;
    /**
     * Static, so it holds the context of the most recently constructed adapter and is shared by
     * every instance and by the static ListItemViewHolder.
     */
    public static Context context;
    Fragment parentFragment;

    public CustomPageFiveAdapter(List<Item> data, Context context, List<DemoCustomModel> lstCustomPg, Fragment parentFragment) {
        this.data = data;
        this.context = context;
        this.lstCustomPg = lstCustomPg;
        this.parentFragment = parentFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        int subItemPadding = (int) (18 * dp);
        int headerPadding = (int) (5 * dp);
        View view;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The switch covers only HEADER and CHILD; any other view type returns a null holder.
        switch (viewType) {
            case HEADER:
                Log.e("head", "123");
                view = inflater.inflate(R.layout.adapter_header_custompagefive, parent, false);
                holder = new ListHeaderViewHolder(view);

                break;
            case CHILD:
                Log.e("tail", "123");
                view = inflater.inflate(R.layout.adapter_child_custompagefive, parent, false);
                holder = new ListItemViewHolder(view);

                break;
        }

        return holder;

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Item item = data.get(position);
        switch (item.type) {
            case HEADER:
                final ListHeaderViewHolder itemController = (ListHeaderViewHolder) holder;
                itemController.refferalItem = item;
                itemController.txtHeader.setText(item.headerName);
                // The up arrow is set on every bind, before any click changes it to the down
                // arrow.
                itemController.imgOpenClose.setBackgroundResource(R.drawable.ic_up_arrow);

                Log.e("parent", "123");
                // collapses the child rows under this header, or puts them back
                itemController.llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Null means the header is expanded. Example: data [H, C, C, H] and a
                        // click on the first header: pos is 0, the two children at index 1 are
                        // removed in turn, count is 2, and notifyItemRangeRemoved(1, 2) is sent.
                        if (item.invisibleChildren == null) {
                            itemController.imgOpenClose.setBackgroundResource(R.drawable.ic_angle_arrow_down);
                            item.invisibleChildren = new ArrayList<>();
                            int count = 0;
                            // Looks the header up by identity rather than using the bound
                            // position, since collapsing other headers can move it after binding.
                            int pos = data.indexOf(itemController.refferalItem);
                            while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD) {
                                item.invisibleChildren.add(data.remove(pos + 1));
                                count++;
                            }
                            notifyItemRangeRemoved(pos + 1, count);
                        } else {
                            itemController.imgOpenClose.setBackgroundResource(R.drawable.ic_up_arrow);
                            // Reinserts the stored children in their old order right after the
                            // header; with two stored children at pos 0, index ends at 3 and
                            // notifyItemRangeInserted(1, 2) is sent, then the header is marked
                            // expanded again.
                            int pos = data.indexOf(itemController.refferalItem);
                            int index = pos + 1;
                            for (Item i : item.invisibleChildren) {
                                data.add(index, i);
                                index++;
                            }
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            item.invisibleChildren = null;
                        }

                    }
                });
                break;
            case CHILD:
                final ListItemViewHolder childController = (ListItemViewHolder) holder;
                childController.refferalItem = item;


                // A fresh nested adapter is built on every bind, so the nested list always
                // reflects this Item's current goals and plan.
                loadAdapter(childController.childRecycler, item.lstInnerCustomPg, item.demoCustomModel, item.getUserExercisePlanModel);

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Makes one nested Item per goal, all of the child adapter's HEADER type, each carrying the
     * goal's name and value, the custom name and the whole goals list.
     */
    private void loadAdapter(RecyclerView rvCircuitList, List<CustomProgramPageTwoModel> lstChildGoals, DemoCustomModel demoCustomModel, GetUserExercisePlanModel getUserExercisePlanModel) {
        List<CustomPageFiveChildAdapter.Item> data = new ArrayList<>();

        for (int p = 0; p < lstChildGoals.size(); p++) {
            // When the parsed plan has no obj, the plan id and FBW count are passed as null
            // instead of being read from it.
            if (getUserExercisePlanModel.getObj()!=null)
            data.add(new CustomPageFiveChildAdapter.Item(CustomPageFiveChildAdapter.HEADER, lstChildGoals.get(p).getName(), demoCustomModel.getCustomName(), getUserExercisePlanModel.getObj().getExercisePlanId(), getUserExercisePlanModel.getObj().getFBWCount(), lstChildGoals.get(p).getValue(), lstChildGoals));
                else
            data.add(new CustomPageFiveChildAdapter.Item(CustomPageFiveChildAdapter.HEADER, lstChildGoals.get(p).getName(), demoCustomModel.getCustomName(), null, null, lstChildGoals.get(p).getValue(), lstChildGoals));
        }

        CustomPageFiveChildAdapter customPageFiveChildAdapter = new CustomPageFiveChildAdapter(data, CustomPageFiveAdapter.this.context, parentFragment);
        rvCircuitList.setAdapter(customPageFiveChildAdapter);
    }

    private static class ListHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView txtHeader;
        public Item refferalItem;
        public LinearLayout llRoot;
        public ImageView imgOpenClose;

        public ListHeaderViewHolder(View itemView) {
            super(itemView);
            txtHeader = (TextView) itemView.findViewById(R.id.txtHeader);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            imgOpenClose = (ImageView) itemView.findViewById(R.id.imgOpenClose);
        }
    }

    private static class ListItemViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView childRecycler;
        public Item refferalItem;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            childRecycler = (RecyclerView) itemView.findViewById(R.id.childRecycler);
            // Reads the static context, so a holder created before any adapter constructor has run
            // gets a null context.
            childRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }


    public static class  Item {
        public String headerName;
        public int type;


        /**
         * Null while the header is expanded; while collapsed it holds the child Items removed from
         * data, in their original order.
         */
        public List<Item> invisibleChildren;
        List<CustomProgramPageTwoModel> lstInnerCustomPg;
        DemoCustomModel demoCustomModel;
        GetUserExercisePlanModel getUserExercisePlanModel;
        String responseJsonString;
        /**
         * The constructor leaves this list null.
         */
        public List<SessionOverViewModel.Exercise> lstExercise;

        /**
         * The index argument is not stored. The header name and child goals come from
         * demoCustomModel, and the JSON string is parsed here once for each item.
         */
        public Item(int type, String index, DemoCustomModel demoCustomModel, String responseJsonString) {

            this.type = type;
            this.headerName = demoCustomModel.getCustomName();
            this.lstInnerCustomPg = demoCustomModel.getArrCustom();
            this.demoCustomModel = demoCustomModel;
            this.responseJsonString = responseJsonString;


            Gson gson=new Gson();
            getUserExercisePlanModel = gson.fromJson(responseJsonString, GetUserExercisePlanModel.class);
        }

    }
}
