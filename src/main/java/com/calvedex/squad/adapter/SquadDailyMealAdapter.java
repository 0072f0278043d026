/*
 * Shows one header-and-rows section of daily meals, each row showing a formatted date and a meal
 * name, and opens a meal detail screen when a row is tapped. The caller's list is read on each
 * bind, so its size and order define the rows. The Context must be a MainActivity, because the
 * click handler casts it to one.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.SquadDailyMealDetailFragment;
import com.calvedex.squad.model.response.SquadDailyMeal;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SquadDailyMealAdapter extends StatelessSection {
    private Context mContext;
    private String header = "";
    private List<SquadDailyMeal> squadDailyMealDetails = null;

    public SquadDailyMealAdapter(Context mContext, String header, List<SquadDailyMeal> squadDailyMealDetails) {
        // Reuses the training list's header layout but has its own row layout.
        super(R.layout.adapter_header_daily_list, R.layout.adapter_daily_goodness_list);
        this.mContext = mContext;
        this.header = header;
        this.squadDailyMealDetails = squadDailyMealDetails;
    }

    @Override
    public int getContentItemsTotal() {
        return squadDailyMealDetails.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new SquadDailyMealItemVH(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new SquadDailyMealHeaderVH(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SquadDailyMealItemVH itemHolder = (SquadDailyMealItemVH) holder;
        final SquadDailyMeal currentItem = squadDailyMealDetails.get(position);
        // The meal is stored as the root view's tag, so a click reads the meal most recently bound
        // to this recycled view.
        itemHolder.llRoot.setTag(currentItem);

        itemHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SquadDailyMeal adapterItem = (SquadDailyMeal) view.getTag();

                Bundle bundle = new Bundle();
                // The meal is passed as a Parcelable, and its date is also passed as a separate
                // plain string.
                bundle.putParcelable("SquadDailyMeal", adapterItem);
                bundle.putString("SquadDailyMealDate", currentItem.getMealDate());
                ((MainActivity) mContext).clearCacheForParticularFragment(new SquadDailyMealDetailFragment());
                // The activity's cache call for the detail fragment type comes before a new detail
                // fragment is built and loaded with the tag SquadDailyMealDetail.
                Fragment fragment = new SquadDailyMealDetailFragment();
                fragment.setArguments(bundle);
                ((MainActivity) mContext).loadFragment(fragment, "SquadDailyMealDetail", null);
            }
        });

        // The meal's date string is shown as a weekday name plus an ordinal day.
        itemHolder.txtDate.setText(changeDateFormat(currentItem.getMealDate()));
        itemHolder.txtMealName.setText(currentItem.getMealName());

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final SquadDailyMealHeaderVH headerHolder = (SquadDailyMealHeaderVH) holder;
        headerHolder.txtHeader.setText(header);
    }

    // for changing date format
    private String changeDateFormat(String getDateStr) {

        Date getDate = null;

        // Both formats use the device locale, so the weekday name is localized. A string that does
        // not match the input pattern is shown unchanged.
        SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("EEEE-dd", Locale.getDefault());

        try {
            getDate = simpleDateFormatGet.parse(getDateStr);

        } catch (ParseException e) {
            e.printStackTrace();
            return getDateStr;
        }

        // A Tuesday on day 03 formats as Tuesday-03, splits into Tuesday and 03, and returns
        // Tuesday 3rd. The split expects a weekday name with no hyphen.
        String[] spDate = simpleDateFormatReq.format(getDate).split("-");

        String dayWk = spDate[0];
        String dayNo = spDate[1];
        String dayNoOrdinal = ordinal(Integer.parseInt(dayNo));
        return dayWk + " " + dayNoOrdinal;
    }

    /**
     * Uses the same suffix rule as the training list: 21 gives 21st and 13 gives 13th. i must not
     * be negative.
     */
    public static String ordinal(int i) {
        String[] sufixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        String s;
        switch (i % 100) {
            case 11:
            case 12:
            case 13:
                s = i + "th";
                break;
            default:
                s = i + sufixes[i % 10];

        }
        return s;
    }

    class SquadDailyMealHeaderVH extends RecyclerView.ViewHolder {

        private final TextView txtHeader;

        public SquadDailyMealHeaderVH(View itemView) {
            super(itemView);
            txtHeader = itemView.findViewById(R.id.txtHeader);

        }
    }

    class SquadDailyMealItemVH extends RecyclerView.ViewHolder {

        private final TextView txtDate;
        private final TextView txtMealName;
        private LinearLayout llRoot;

        /**
         * Looks up the row's views once per holder, from the row layout passed to the super
         * constructor.
         */
        public SquadDailyMealItemVH(View itemView) {
            super(itemView);

            txtDate = itemView.findViewById(R.id.txtDate);
            txtMealName = itemView.findViewById(R.id.txtMealName);
            llRoot = itemView.findViewById(R.id.llRoot);

        }
    }
}
