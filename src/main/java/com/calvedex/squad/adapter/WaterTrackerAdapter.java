/*
 * Binds a list of daily water intake records to rows, each showing the day, the amount in litres,
 * and a checked or unchecked image depending on whether that amount reaches the daily target.
 * setList replaces the backing list and redraws every row. The view holder reads its record by
 * adapter position when it binds. It then attaches a click handler that passes that record to the
 * listener registered through setClickedListner, if there is one. Exceptions during binding are
 * caught and printed, so a bad record does not stop the rest of the list from binding.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvedex.squad.R;
import com.calvedex.squad.model.response.TrackList;
import com.calvedex.squad.util.ProportionalImageView;
import com.calvedex.squad.view.TextViewOswaldMedium;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WaterTrackerAdapter extends RecyclerView.Adapter<WaterTrackerAdapter.GetWaterModelViewHolder> {

    /**
     * Backing records, indexed by adapter position; starts empty so getItemCount returns 0 before
     * setList is called, and must never be null because getItemCount reads its size.
     */
    private ArrayList<TrackList> list;
    private Context context;
    /**
     * Optional; it is read when a click happens, so a listener set after rows are bound still
     * receives their clicks.
     */
    private OnItemClickedListner clickedListner;

    public WaterTrackerAdapter(Context context) {
        this.context = context;
        list = new ArrayList<TrackList>();
    }

    /**
     * Keeps the caller's list reference rather than building a new one, then redraws all rows;
     * later changes to that list appear only after another notify call.
     */
    public void setList(ArrayList<TrackList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setClickedListner(OnItemClickedListner clickedListner) {
        this.clickedListner = clickedListner;
    }

    @Override
    public GetWaterModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_getwater_tracker, parent, false);
        return new GetWaterModelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GetWaterModelViewHolder holder, int position) {
        // bind looks up its record through getAdapterPosition rather than the position argument.
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return list.size() > 0 ? list.size() : 0;
    }

    public class GetWaterModelViewHolder extends RecyclerView.ViewHolder {

        private TextViewOswaldMedium tvDate;
        private LinearLayout ll_progress;
        private TextViewOswaldMedium tvAmount;
        private LinearLayout ll_row_water_tracker;
        private ProportionalImageView rowChecked, rowUnChecked;


        public GetWaterModelViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextViewOswaldMedium) itemView.findViewById(R.id.tvDate);
            ll_progress = (LinearLayout) itemView.findViewById(R.id.ll_progress);
            tvAmount = (TextViewOswaldMedium) itemView.findViewById(R.id.tvAmount);
            ll_row_water_tracker = (LinearLayout) itemView.findViewById(R.id.ll_row_water_tracker);
            rowChecked = (ProportionalImageView) itemView.findViewById(R.id.imgChecked);
            rowUnChecked = (ProportionalImageView) itemView.findViewById(R.id.imgUnChecked);
        }

        public void bind() {
            try {
                final TrackList model = list.get(getAdapterPosition());
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    // The intake date is expected as yyyy-MM-dd; if parsing fails, date stays
                    // null, formatting it below throws, and the outer catch skips the rest of this
                    // row's binding.
                    date = df.parse(model.getIntakeDateAsString());
                    String newDateString = df.format(date);
                    Log.e("DATE", newDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                tvDate.setText(sdf.format(date));

                // Amount in litres, compared against a 2.2 L daily target
                double amount = model.getAmount() / 1000.0;
                // The ratio is truncated to a whole percentage: 2199 ml gives 2.199 / 2.2 * 100 =
                // 99.95, cut to 99, so the row stays unchecked, while 2200 ml gives exactly 100.
                double percent = (int) (amount / 2.2 * 100);


                // String.valueOf keeps Java's double form, so 1500 ml shows as 1.5L and 2000 ml as
                // 2.0L.
                String strAmount = String.valueOf(amount) + "L";
                tvAmount.setText(strAmount);

                // The checked image shows only when the target is reached.
                if (percent >= 100) {
                    rowChecked.setVisibility(View.VISIBLE);
                    rowUnChecked.setVisibility(View.GONE);
                } else {
                    rowChecked.setVisibility(View.GONE);
                    rowUnChecked.setVisibility(View.VISIBLE);
                }



                // Each bind replaces the previous listener on a recycled row, so a click always
                // reports the record bound most recently.
                ll_row_water_tracker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickedListner != null) {
                            clickedListner.onClick(model);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnItemClickedListner {
        void onClick(TrackList trackList);
    }
}
