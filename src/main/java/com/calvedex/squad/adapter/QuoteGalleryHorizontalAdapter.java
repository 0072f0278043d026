/*
 * Shows a list of quotes in a RecyclerView, one row per quote with its text and author. setData
 * swaps in a new list and asks the view to rebind every row. The view holder looks up the two text
 * views once, when a row layout is inflated, and onBindViewHolder fills them from the quote at
 * that position.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.dbpkg.Quote;

import java.util.ArrayList;

/**
 * The quotes of one month of the quote gallery, side by side.
 */
public class QuoteGalleryHorizontalAdapter extends RecyclerView.Adapter<QuoteGalleryHorizontalAdapter.MyViewHolder> {

    Context context;
    private ArrayList<Quote> arrQuote = new ArrayList<>();
    private int rowIndex;

    public QuoteGalleryHorizontalAdapter(Context context) {
        this.context = context;
    }

    /** A month without quotes (null) shows no quotes. */
    public void setData(ArrayList<Quote> arrQuote) {
        // A null list is replaced by an empty one, so getItemCount gives 0 instead of failing.
        this.arrQuote = arrQuote != null ? arrQuote : new ArrayList<Quote>();
        notifyDataSetChanged();
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because the RecyclerView adds the row
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_quotegallery_horizontal, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position is always below getItemCount, which is the size of the current list.
        holder.txtQuote.setText(arrQuote.get(position).getQuoteText());
        holder.txtAuthor.setText(arrQuote.get(position).getAuthor());
    }

    @Override
    public int getItemCount() {
        return arrQuote.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuote, txtAuthor;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtQuote = (TextView) itemView.findViewById(R.id.txtQuote);
            txtAuthor = (TextView) itemView.findViewById(R.id.txtAuthor);
        }
    }
}
