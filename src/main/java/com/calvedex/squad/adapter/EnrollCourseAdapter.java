/*
 * Shows available courses as rows with the course name and a reformatted start date. Tapping a
 * course that is not enrolled builds a CourseDetailsFragment with the course's ids and name and
 * has MainActivity load it. Tapping an enrolled course only logs. The list is held by reference,
 * so changes to it show up once the adapter is notified.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.CourseDetailsFragment;
import com.calvedex.squad.model.AvailableCourseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EnrollCourseAdapter extends RecyclerView.Adapter<EnrollCourseAdapter.ViewHolder> {
    List<AvailableCourseModel.Course> lstData;
    Context context;

    public EnrollCourseAdapter(Context context, List<AvailableCourseModel.Course> lstData) {
        this.lstData = lstData;
        this.context = context;
    }

    @Override
    public EnrollCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_enroll_course, null);
        EnrollCourseAdapter.ViewHolder viewHolder = new EnrollCourseAdapter.ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtCourseNmae.setText(lstData.get(position).getCourseName());
        // The date text comes from changeDateFormat, so an unparseable start date leaves an empty
        // field.
        holder.txtCourseDate.setText(changeDateFormat(lstData.get(position).getCourseStartDate()));

        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("CLICKED", ">>>>>>>>>>>");
                // The row's enrolment flag is read at click time from the list, not at bind time.
                if (!lstData.get(position).getIsEnroll()) {
                    Log.e("CLICKED1111111", ">>>>>>>>>>>");
                    CourseDetailsFragment courseDetailsFragment = new CourseDetailsFragment();
                    Bundle bundle = new Bundle();
                    // The details screen receives two ids under separate keys: the user's
                    // enrolment id as "EnrollCourseId" and the plain course id as "plainCourseid".
                    bundle.putInt("EnrollCourseId", lstData.get(position).getUserSquadCourseId());
                    bundle.putInt("plainCourseid", lstData.get(position).getCourseId());
                    bundle.putString("name", lstData.get(position).getCourseName());
                    courseDetailsFragment.setArguments(bundle);
                    ((MainActivity) context).loadFragment(courseDetailsFragment, "detail", null);
                } else {
                    Log.e("CLICKED22222222222", ">>>>>>>>>>>");
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list makes size() throw; the exception is caught, so the list shows zero rows.
        int size = 0;
        try {
            size = lstData.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCourseNmae;
        public TextView txtCourseDate;
        RelativeLayout llRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            txtCourseNmae = (TextView) itemView.findViewById(R.id.txtCourseNmae);
            txtCourseDate = (TextView) itemView.findViewById(R.id.txtCourseDate);
            llRoot = (RelativeLayout) itemView.findViewById(R.id.llRoot);
        }

    }

    /**
     * Turns the leading "yyyy-MM-dd" of a value like "2020-03-05T14:30:00" or "2020-03-05" into
     * "05-Mar-2020", with month names from the default locale. If parsing fails, no date is shown.
     */
    public String changeDateFormat(String getDateStr) {
        Date getDate = null;
        // Both formats are created on each call with the default locale, so month names follow the
        // device language.
        SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        try {
            getDate = simpleDateFormatGet.parse(getDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getDate == null ? "" : simpleDateFormatReq.format(getDate);
    }
}
