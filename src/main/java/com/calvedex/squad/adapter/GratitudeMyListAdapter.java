/*
 * Lists gratitude entries, showing each one's name and picture and loading the full-size image
 * with Glide. When an entry has no picture, a placeholder is shown instead. Tapping a row passes
 * that entry's id to the owning GratitudeMyListFragment through getIndividualGratitude.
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
import com.calvedex.squad.fragment.GratitudeMyListFragment;
import com.calvedex.squad.model.response.GetGratitudeListModelInner;
import com.calvedex.squad.util.SharedPreference;
import com.bumptech.glide.Glide;

import java.util.List;

public class GratitudeMyListAdapter extends RecyclerView.Adapter<GratitudeMyListAdapter.ViewHolder> {
	
	Context context;
	ProgressDialog progressDialog;
	/**
	 * The caller's list is used as given; each position indexes into it for the name, picture and
	 * id.
	 */
	List<GetGratitudeListModelInner> lstGratitudeListModelInners;
	FinisherServiceImpl finisherService;
	SharedPreference sharedPreference;
	GratitudeMyListFragment gratitudeMyListFragment;
	
	public GratitudeMyListAdapter (Context context,List<GetGratitudeListModelInner> lstGratitudeListModelInners,GratitudeMyListFragment gratitudeMyListFragment)
	{
		this.context = context;
		this.lstGratitudeListModelInners = lstGratitudeListModelInners;
		this.gratitudeMyListFragment = gratitudeMyListFragment;
		this.finisherService = new FinisherServiceImpl(context);
		this.sharedPreference = new SharedPreference(context);
	}

	/**
	 * Inflated with a null parent, so the layout's root params from XML are not applied.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// create a new view
		View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_gratitudemylist, null);
		ViewHolder viewHolder = new ViewHolder(itemLayoutView);
		return viewHolder;
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position)
	{
		holder.txtGratitude.setText(lstGratitudeListModelInners.get(position).getName());
		// A null or empty picture string leads to the placeholder branch.
		if(lstGratitudeListModelInners.get(position).getPicture() != null && !lstGratitudeListModelInners.get(position).getPicture().equals(""))
		{
			// Every "thumbnails/" is removed to get the full-size image, e.g.
			// "img/thumbnails/a.jpg" becomes "img/a.jpg".
			String largeImage = lstGratitudeListModelInners.get(position).getPicture().replace("thumbnails/", "");
			// The placeholder is shown while loading and stays if the load fails; dontAnimate
			// skips the fade so recycled rows swap straight away.
			Glide.with(context)
					.load(largeImage)
					.placeholder(R.drawable.ic_picture)
					.error(R.drawable.ic_picture)
					.dontAnimate().into(holder.imgGratitude);
		}
		else
		{
			// Any pending or finished Glide load from an earlier row is cleared before the
			// placeholder is set as the background.
			Glide.clear(holder.imgGratitude);
			// Clearing the drawable leaves the placeholder background visible in the recycled
			// ImageView.
			holder.imgGratitude.setImageDrawable(null);
			holder.imgGratitude.setBackgroundResource(R.drawable.ic_picture);
		}

		// The listener keeps the position from bind time, and the id is read from the list at that
		// position when the row is clicked.
		holder.llRoot.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				gratitudeMyListFragment.getIndividualGratitude(lstGratitudeListModelInners.get(position).getId());
			}
		});
	}

	@Override
	public int getItemCount()
	{
		return lstGratitudeListModelInners.size();
	}
	
	/**
	 * Looks up the three views once per inflated row so each bind can set them directly.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder
	{
		public TextView txtGratitude;
		public ImageView imgGratitude;
		public LinearLayout llRoot;

		public ViewHolder(View itemLayoutView)
		{
			super(itemLayoutView);
			txtGratitude = (TextView) itemLayoutView.findViewById(R.id.txtGratitude);;
			llRoot = (LinearLayout) itemLayoutView.findViewById(R.id.llRoot);;
			imgGratitude = (ImageView) itemLayoutView.findViewById(R.id.imgGratitude);;
		}
	}
}
