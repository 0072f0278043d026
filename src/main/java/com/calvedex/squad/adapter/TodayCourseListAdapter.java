/*
 * Lists courses from TodayPageModel, each row showing a reformatted course name and a read/total
 * article count. Tapping a row copies that course's ids, name and type into a Bundle and asks the
 * hosting MainActivity to show a CourseDetailsFragment under the tag "detail". The list is held by
 * reference and getItemCount reads its size directly.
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
import com.calvedex.squad.model.TodayPageModel;
import com.calvedex.squad.util.CaseConverter;

import java.util.List;

public class TodayCourseListAdapter extends RecyclerView.Adapter<TodayCourseListAdapter.MyViewHolder> {
    List<TodayPageModel.CourseListModel> lstData;
    Context context;

    /**
     * The Context must be a MainActivity, because the row click casts it to one to load the
     * fragment.
     */
    public TodayCourseListAdapter(Context context, List<TodayPageModel.CourseListModel> courseListModel) {
        lstData = courseListModel;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_today_active_course, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The name is lowercased before camelCase, so a course with a null name throws here.
        CaseConverter caseConverter = new CaseConverter();
        String result = caseConverter.camelCase(lstData.get(position).getCourseName().toLowerCase());
        holder.txtName.setText(result);
        // For example, 3 articles read out of 10 shows as 3/10.
        holder.txtCount.setText(lstData.get(position).getUserCourseArticleRead() + "/" + lstData.get(position).getTotalCourseArticle());
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the enrolment id, course id and type at error level, separated by ??, each
                // time a row is tapped.
                Log.e("val--", lstData.get(position).getUserSquadCourseId()
                        + "??" + lstData.get(position).getCourseId()
                        + "??" + lstData.get(position).getCourseType());
                CourseDetailsFragment courseDetailsFragment = new CourseDetailsFragment();
                Bundle bundle = new Bundle();
                // Both the enrolment id (EnrollCourseId) and the plain course id (plainCourseid)
                // go to the detail fragment.
                bundle.putInt("EnrollCourseId", lstData.get(position).getUserSquadCourseId());
                bundle.putInt("plainCourseid", lstData.get(position).getCourseId());
                bundle.putString("name", lstData.get(position).getCourseName());
                bundle.putString("type", lstData.get(position).getCourseType());
                // isfirstTime is always false when the details are opened from this list.
                bundle.putBoolean("isfirstTime", false);
                // TODAY is stored as the String "true", not a boolean, so it has to be read back
                // with getString.
                bundle.putString("TODAY","true");
                courseDetailsFragment.setArguments(bundle);
                ((MainActivity) context).loadFragment(courseDetailsFragment, "detail", null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName;
        private TextView txtCount;
        private RelativeLayout llRoot;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);
            llRoot = (RelativeLayout) itemView.findViewById(R.id.llRoot);
        }
    }
}
