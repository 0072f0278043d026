/*
 * Shows one row per month label, each row holding a horizontal list of that month's quotes. A row
 * takes its label from monthArr by position and its quotes from hmquote by that label, so the
 * array order sets the row order.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.dbpkg.Quote;

import java.util.ArrayList;
import java.util.HashMap;

public class QuoteGalleryVerticalAdapter extends RecyclerView.Adapter<QuoteGalleryVerticalAdapter.MyViewHolder> {

    Context context;
    HashMap<String, ArrayList<Quote>> hmquote;
    String[] monthArr;

    private ArrayList<Quote> arrQuote;

    public QuoteGalleryVerticalAdapter(Context context, HashMap<String, ArrayList<Quote>> hmquote, String[] monthGet) {
        this.context = context;
        this.hmquote = hmquote;
        this.monthArr = monthGet;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_quotegallery_vertical, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.txtMonthName.setText(monthArr[position]);
        // The shared inner adapter gets this month's quotes and the row index each time a recycled
        // holder is bound to a new row.
        holder.horizontalAdapter.setData(hmquote.get(monthArr[position]));
        holder.horizontalAdapter.setRowIndex(position);
    }

    @Override
    public int getItemCount() {
        // The count comes from the map while the labels come from the array, so monthArr needs at
        // least hmquote.size() entries. A label that is not in the map passes null to setData,
        // since HashMap.get returns null for a missing key.
        return hmquote.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtMonthName;
        private RecyclerView recyclerVertical;
        private QuoteGalleryHorizontalAdapter horizontalAdapter;

        /**
         * The layout manager and inner adapter are built once per holder, and binding only swaps
         * their data, so recycled rows reuse them. The holder is a non-static inner class, so it
         * uses the outer adapter's context.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            txtMonthName = itemView.findViewById(R.id.txtMonthName);
            recyclerVertical = itemView.findViewById(R.id.recyclerVertical);
            recyclerVertical.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            horizontalAdapter = new QuoteGalleryHorizontalAdapter(context);
            recyclerVertical.setAdapter(horizontalAdapter);
        }
    }
}
