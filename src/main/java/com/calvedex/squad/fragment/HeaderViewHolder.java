/*
 * Row holder for a section header in a RecyclerView; it looks up the header text view once when
 * built, so binding code can set the header text straight away.
 */
package com.calvedex.squad.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    final WeightSheetAddEditFragment fragment;
    final TextView txtHeader;
    private RelativeLayout rlAdd;

    HeaderViewHolder(WeightSheetAddEditFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        txtHeader = (TextView) view.findViewById(R.id.txtHeader);

    }
}
