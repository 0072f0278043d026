/*
 * Lists accountability buddies by name and profile photo. Tapping a row opens
 * MyBuddiesShowGoalListFragment through MainActivity.loadFragment, passing the buddy's user id,
 * name, email and photo in a Bundle. The context given to the constructor must be a MainActivity,
 * because the click handler casts it.
 */
package com.calvedex.squad.adapter.accountabilitybuddy;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.accountabilitybuddy.MyBuddiesShowGoalListFragment;
import com.calvedex.squad.model.response.AccountabilityBuddyListModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyBuddyListAdapter extends RecyclerView.Adapter<MyBuddyListAdapter.MyViewHolder> {
    Context context;
    List<AccountabilityBuddyListModel.FriendListDetail> friendListDetails;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtBuddyName;
        private ImageView imgBuddy;
        private LinearLayout llMain;

        public MyViewHolder(View view) {
            super(view);

            txtBuddyName = view.findViewById(R.id.txtBuddyName);
            imgBuddy = view.findViewById(R.id.imgBuddy);
            llMain = view.findViewById(R.id.llMain);
        }
    }

    public MyBuddyListAdapter(Context context, List<AccountabilityBuddyListModel.FriendListDetail> friendListDetails) {
        this.context = context;
        this.friendListDetails = friendListDetails;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_mybuddylist, parent, false);
        return new MyBuddyListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Binding reads the row by the holder's adapter position, which equals the position
        // parameter at bind time.
        AccountabilityBuddyListModel.FriendListDetail friendListDetail = friendListDetails.get(holder.getAdapterPosition());
        holder.txtBuddyName.setText(friendListDetail.getName());
        try {
            // Glide shows the background colour while loading and also when the load fails, so
            // rows without a photo still get a filled image area.
            Glide.with(context).load(friendListDetail.getProfilePic()).placeholder(R.color.layoutbackground)
                    .error(R.color.layoutbackground).dontAnimate().into(holder.imgBuddy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle values are read from friendListDetails when the row is clicked, at
                // the bind-time position. If the list has changed since binding, they come from
                // whatever entry is now at that index.
                Bundle bundle = new Bundle();
                bundle.putInt("BUDDYUSERID",friendListDetails.get(position).getFriendUserId());
                bundle.putString("BUDDYNAME",friendListDetails.get(position).getName());
                bundle.putString("BUDDYEMAIL",friendListDetails.get(position).getEmail());
                bundle.putString("BUDDYPROFILEPIC",friendListDetails.get(position).getProfilePic());

                ((MainActivity) context).loadFragment(new MyBuddiesShowGoalListFragment(),
                        "", bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return friendListDetails.size();
    }
}
