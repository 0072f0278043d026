/*
 * Lists vision statements, each with its answer in an edit field that stays read-only until the
 * row's edit control is tapped. That control does anything only while the model reports edit mode.
 * When a field loses focus, its text is written to the parent fragment's data at that row and the
 * fragment's save bar is shown. Rows are read from lstData, but answers are written through
 * parentFragment.getLstData().
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.VisionStatementHome;
import com.calvedex.squad.model.VisionStatementGetModel;
import com.calvedex.squad.util.Util;

public class VisionStatementAdapter extends RecyclerView.Adapter<VisionStatementAdapter.Holder> {
    private Context context;
    VisionStatementGetModel lstData;
    VisionStatementHome parentFragment;

    public VisionStatementAdapter(Context mContext, VisionStatementGetModel lstData, VisionStatementHome visionStatementHome) {
        context = mContext;
        this.lstData = lstData;
        parentFragment = visionStatementHome;

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_statement_vision, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.txtQuestion.setText(lstData.getList().get(position).getStatement());
        holder.edtAns.setText(lstData.getList().get(position).getAnswer());
        // Focus is turned off on every bind, so a recycled holder starts read-only even if its
        // field was being edited before.
        holder.edtAns.setFocusableInTouchMode(false);
        holder.edtAns.setFocusable(false);
        // Gives the item the EditText that is now showing its answer, so code holding the item can
        // reach that field.
        lstData.getList().get(position).setEditText(holder.edtAns);
        if (lstData.isEditMode()) {
            holder.llEdit.setVisibility(View.VISIBLE);
        } else {
            holder.llEdit.setVisibility(View.GONE);
        }

        // Edit mode is checked again at tap time, so a tap does nothing if the mode was turned off
        // before the row was rebound.
        holder.llEdit.setOnClickListener(v -> {
            if (lstData.isEditMode()) {
                holder.edtAns.setFocusableInTouchMode(true);
                holder.edtAns.setFocusable(true);
                holder.edtAns.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // requestFocus has to come first so the field is the keyboard's target.
                // SHOW_IMPLICIT is only a hint, and the keyboard may not appear.
                imm.showSoftInput(holder.edtAns, InputMethodManager.SHOW_IMPLICIT);
            }


        });

        holder.edtAns.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                // The adapter must be built with a MainActivity as its context. Any other Context
                // throws a ClassCastException the first time a field loses focus.
                Util.hideKeyboard((MainActivity) context);
                // position is captured at bind time, so the answer goes to the row index the
                // holder had when it was last bound.
                parentFragment.getLstData().getList().get(position).setAnswer(holder.edtAns.getText().toString());
                parentFragment.getRlSaveChange().setVisibility(View.VISIBLE);
            }
        });


    }

    @Override
    public int getItemCount() {
        return lstData.getList().size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView txtQuestion;

        public TextView getTxtQuestion() {
            return txtQuestion;
        }

        public void setTxtQuestion(TextView txtQuestion) {
            this.txtQuestion = txtQuestion;
        }

        public EditText edtAns;

        public LinearLayout llEdit;
        public LinearLayout llTextPart;

        public Holder(View v) {
            super(v);
            txtQuestion = v.findViewById(R.id.txtQuestion);
            edtAns = v.findViewById(R.id.edtAns);
            llEdit = v.findViewById(R.id.llEdit);
            llTextPart = v.findViewById(R.id.llTextPart);
        }
    }
}
