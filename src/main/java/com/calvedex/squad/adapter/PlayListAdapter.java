/*
 * Lists track names and lets the user pick one. A tap tells the IMediaPlaybackService to move to
 * that queue index, saves the index in SharedPreference and rebinds every row. Each bind compares
 * the row's position with the saved index to highlight the current track and save its name.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.music.IMediaPlaybackService;
import com.calvedex.squad.R;
import com.calvedex.squad.util.SharedPreference;

import java.util.ArrayList;
import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.PlayListViewHolder> {

    Context context = null;
    List<String> playList = new ArrayList<>();
    IMediaPlaybackService mService = null;
    String playPos;

    public PlayListAdapter(Context context, List<String> playList, IMediaPlaybackService mService) {
        this.context = context;
        this.playList = playList;
        this.mService = mService;
        playPos = new SharedPreference(this.context).read("playposStr", "playpos");
    }

    @Override
    public PlayListAdapter.PlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_playlist, parent, false);
        PlayListViewHolder vh = new PlayListViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(PlayListViewHolder holder, final int position) {

        holder.tvPlayListName.setText(playList.get(position));

        // The row's id holds its position, so the click listener can read the index from v.
        holder.llPlayList.setId(position);

        holder.llPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // If the service call throws, the write and the refresh are skipped, so the
                    // saved position and the highlight stay as they were.
                    mService.setQueuePosition(v.getId());
                    new SharedPreference(context).write("playposStr", "playpos", "" + v.getId());
                    // Rebinds all rows, so the old highlight clears and the new row is tinted.
                    notifyDataSetChanged();

                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        });

        // The saved value and the position are compared as strings: with "3" saved, only row 3 is
        // tinted and has its name written under playnameStr, and every other row is white.
        if (new SharedPreference(context).read("playposStr", "playpos").equals("" + position)) {
            new SharedPreference(context).write("playnameStr", "playname", "" + playList.get(position));
            holder.llPlayList.setBackgroundColor(Color.parseColor("#faccea"));
        } else {
            holder.llPlayList.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public int getItemCount() {
        return playList.size();
    }

    public static class PlayListViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llPlayList;
        public TextView tvPlayListName;

        public PlayListViewHolder(View itemView) {
            super(itemView);
            llPlayList = itemView.findViewById(R.id.llPlayList);

            tvPlayListName = itemView.findViewById(R.id.tvPlayListName);

        }
    }
}
