/*
 * Shows one diary entry read from its arguments, with the date as the title and the HTML text
 * rendered through Html.fromHtml into the detail view.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;

/**
 * A diary entry: its date (DIARYDATE) and its text (DIARYDETAIL, HTML).
 */
public class MydiaryCkEditorFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        // With no arguments the layout's own texts stay. A missing key gives "" rather than null,
        // so fromHtml still gets a string.
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText(getArguments().getString("DIARYDATE", ""));
            ((TextView) view.findViewById(R.id.txtAchieveDetail)).setText(Html.fromHtml(getArguments().getString("DIARYDETAIL", "")));
        }
        return view;
    }
}
