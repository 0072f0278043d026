/*
 * Shows one row per buddy search entry in a RecyclerView: onCreateViewHolder inflates
 * adapter_searchbuddy, MyViewHolder looks up the row's views once, and onBindViewHolder fills them
 * from the entry at that position. Each row gets a photo loaded by Glide, the user's first and
 * last name, the entry's message and a location line built from city, state and country. The
 * adapter reads the list given to its constructor on every bind and count, so changes to that list
 * show only after the caller notifies the adapter.
 */
package com.calvedex.squad.adapter.accountabilitybuddy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.fragment.accountabilitybuddy.SearchBuddyListFragment;
import com.calvedex.squad.model.accountabilitybuddy.GetFindBuddyRequestListModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class SearchBuddyListAdapter extends RecyclerView.Adapter<SearchBuddyListAdapter.MyViewHolder> {
    Context context;
    /**
     * The entries rendered; getItemCount returns its size, so an empty list gives no rows, and the
     * list must not be null.
     */
    List<GetFindBuddyRequestListModel.List> lstRequest;
    SearchBuddyListFragment searchBuddyListFragment;

    public SearchBuddyListAdapter(Context context, List<GetFindBuddyRequestListModel.List> lstRequest, SearchBuddyListFragment searchBuddyListFragment) {
        this.context = context;
        this.lstRequest = lstRequest;
        this.searchBuddyListFragment = searchBuddyListFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_searchbuddy, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Each field is set in its own try block so that a failure in one, such as a null user
        // detail, leaves only that view unchanged while the rest of the row still binds.
        try {

            // The same background color is the placeholder while loading and the fallback when the
            // photo fails; dontAnimate shows the image without a crossfade.
            Glide.with(context)
                    .load(lstRequest.get(position).getPhoto())
                    .placeholder(R.color.layoutbackground)
                    .error(R.color.layoutbackground)
                    .dontAnimate()
                    .into(holder.imgBuddy);

        } catch (Exception exp) {
            exp.printStackTrace();
        }

        try {
            // First and last name are joined with one space, and a null part shows as the text
            // "null". A null user detail throws into the catch, so a recycled row keeps the name
            // it showed before.
            holder.txtBuddyName.setText(lstRequest.get(position).getUserDetail().getFirstName() + " " + lstRequest.get(position).getUserDetail().getLastName());
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        try {
            holder.txtBuddyDescriptionShort.setText(lstRequest.get(position).getMessage());
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        // The location row is hidden only when the user detail is missing or city, state and
        // country are all null; if just one is null, it still shows, with the text "null" in its place.
        if (lstRequest.get(position).getUserDetail() == null || (lstRequest.get(position).getUserDetail().getCity() == null && lstRequest.get(position).getUserDetail().getState() == null && lstRequest.get(position).getUserDetail().getCountry() == null)) {
            holder.llCityCountry.setVisibility(View.GONE);
        } else {
            holder.llCityCountry.setVisibility(View.VISIBLE);

            // A null or empty state drops that part: city "Austin" and country "USA" give "Austin,
            // USA", and with state "TX" the text becomes "Austin, TX, USA".
            if (lstRequest.get(position).getUserDetail().getState() == null || lstRequest.get(position).getUserDetail().getState().equals("")) {
                holder.txtCityStateCountry.setText(lstRequest.get(position).getUserDetail().getCity() + ", " + lstRequest.get(position).getUserDetail().getCountry());
            } else {
                holder.txtCityStateCountry.setText(lstRequest.get(position).getUserDetail().getCity() + ", " + lstRequest.get(position).getUserDetail().getState() + ", " + lstRequest.get(position).getUserDetail().getCountry());
            }
        }

        holder.imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return lstRequest.size();
    }

    /**
     * Holds the row's views, found once per inflated row so binding does not search the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtBuddyName;
        private TextView txtCityStateCountry;
        private TextView txtBuddyDescriptionShort;
        private ImageView imgBuddy;
        private ImageView imgMessage;
        private LinearLayout llCityCountry;
        private RelativeLayout rlRequest;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtBuddyName = (TextView) itemView.findViewById(R.id.txtBuddyName);
            txtCityStateCountry = (TextView) itemView.findViewById(R.id.txtCityStateCountry);
            txtBuddyDescriptionShort = (TextView) itemView.findViewById(R.id.txtBuddyDescriptionShort);
            imgBuddy = (ImageView) itemView.findViewById(R.id.imgBuddy);
            imgMessage = (ImageView) itemView.findViewById(R.id.imgMessage);
            llCityCountry = (LinearLayout) itemView.findViewById(R.id.llCityCountry);
            rlRequest = (RelativeLayout) itemView.findViewById(R.id.rlRequest);
        }
    }
}
