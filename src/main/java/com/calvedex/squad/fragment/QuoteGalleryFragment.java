/*
 * Reads all locally stored quotes, grouped by month, from QuoteDbHelper in one direct call while
 * the view is being created. It hands both the map and an array of its month keys to
 * QuoteGalleryVerticalAdapter.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvedex.squad.R;
import com.calvedex.squad.adapter.QuoteGalleryVerticalAdapter;
import com.calvedex.squad.dbpkg.Quote;
import com.calvedex.squad.dbpkg.QuoteDbHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The quote gallery: the quotes kept on the device (QuoteDbHelper), one row per month.
 */
public class QuoteGalleryFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quote_gallery, container, false);
        HashMap<String, ArrayList<Quote>> hmQuote = new QuoteDbHelper(getActivity()).getQuotesByMonth();
        // The declared HashMap promises no key order, so the rows come in whatever order keySet
        // gives, not necessarily calendar order.
        ArrayList<String> months = new ArrayList<>(hmQuote.keySet());
        RecyclerView recyclerQuote = (RecyclerView) view.findViewById(R.id.recyclerQuote);
        recyclerQuote.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each month in the array is a key of the same map, so every row can look up its own quote
        // list.
        recyclerQuote.setAdapter(new QuoteGalleryVerticalAdapter(getActivity(), hmQuote, months.toArray(new String[0])));
        return view;
    }
}
