/*
 * Lists a user's achievements in a RecyclerView, one row per MyAchievementsListInnerModel, showing
 * the achievement text in upper case and its picture loaded with Glide. Tapping a row passes that
 * achievement's id back to MyAchievementsFragment.getSelectedAchievement, which decides what
 * happens next. The adapter keeps the reference to the list it was given, so later changes to that
 * list appear only after the caller notifies the adapter.
 */
package com.calvedex.squad.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.fragment.MyAchievementsFragment;
import com.calvedex.squad.model.response.MyAchievementsListInnerModel;
import com.calvedex.squad.util.SharedPreference;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyAchievementsListAdapter extends RecyclerView.Adapter<MyAchievementsListAdapter.ViewHolder> {

    Context context;
    /**
     * Both getItemCount and binding index into this list. Rows are shown in list order.
     */
    List<MyAchievementsListInnerModel> lstMyAchievementListModelInners;
    FinisherServiceImpl finisherService;
    SharedPreference sharedPreference;
    ProgressDialog progressDialog;
    MyAchievementsFragment myAchievementsFragment;

    public MyAchievementsListAdapter(Context context, List<MyAchievementsListInnerModel> lstMyAchievementListModelInners,
                                     MyAchievementsFragment myAchievementsFragment) {
        this.context = context;
        this.lstMyAchievementListModelInners = lstMyAchievementListModelInners;
        // The fragment receives the id of a tapped achievement.
        this.myAchievementsFragment = myAchievementsFragment;
        finisherService = new FinisherServiceImpl(context);
        sharedPreference = new SharedPreference(context);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_gratitudemylist, null);

        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Upper-cases the achievement text. A null achievement would throw here, because this
        // binding has no try block.
        holder.txtGratitude.setText(lstMyAchievementListModelInners.get(position).getAchievement().toUpperCase());

        // A null or empty picture path falls through to the placeholder branch below.
        if(lstMyAchievementListModelInners.get(position).getPicture() != null &&
                !lstMyAchievementListModelInners.get(position).getPicture().equals("")) {
            // Removes every "thumbnails/" segment from the stored path before loading. For
            // example, "img/thumbnails/a.jpg" becomes "img/a.jpg". The placeholder is shown while
            // loading and also if the load fails.
            String largeImage = lstMyAchievementListModelInners.get(position).getPicture().replace("thumbnails/","");
            Glide.with(context).load(largeImage)
                    .placeholder(R.drawable.ic_picture).error(R.drawable.ic_picture).dontAnimate().into(holder.imgGratitude);
        }else{
            // Sets the background and replaces any pending or earlier picture on a recycled holder.
            holder.imgGratitude.setBackgroundResource(R.drawable.ic_picture);
            Glide.with(context).load(R.drawable.ic_picture).dontAnimate().into(holder.imgGratitude);
        }

        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, so it reads whatever item sits at that
                // index when the tap happens.
                myAchievementsFragment.getSelectedAchievement(lstMyAchievementListModelInners.get(position).getId());
            }
        });
     }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtGratitude;
        public LinearLayout llRoot;
        public ImageView imgGratitude;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtGratitude = (TextView) itemLayoutView.findViewById(R.id.txtGratitude);
            llRoot = (LinearLayout) itemLayoutView.findViewById(R.id.llRoot);
            imgGratitude = (ImageView) itemLayoutView.findViewById(R.id.imgGratitude);
        }
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // An empty list gives zero rows. A null list would throw here.
        return lstMyAchievementListModelInners.size();
    }
}
