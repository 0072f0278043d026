/*
 * Shows local songs by title in a list and plays the tapped one through a single MediaPlayer kept
 * in mpObject. A tap highlights the row, stops the current player, records the song in
 * songPathSelect and then starts a new player on the song's path. stopMusic has to run before
 * PlayMusic replaces mpObject, or the earlier player keeps playing with no reference left to it.
 * Callers read the choice back through getSongPathSelect.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.SongInfoModel;

import java.util.ArrayList;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.PlayListViewHolder> {
    private ArrayList<SongInfoModel> arrSongList;
    private Context context;
    /**
     * Stays the empty string until a row is tapped or a caller sets it, so readers must handle the
     * case where nothing is selected.
     */
    private String songPathSelect = "";
    /**
     * The one player this adapter plays through. Each tap creates a new one, after stopMusic has
     * stopped and released the previous one.
     */
    MediaPlayer mpObject=null;

    public String getSongPathSelect() {
        return songPathSelect;
    }

    public void setSongPathSelect(String songPathSelect) {
        this.songPathSelect = songPathSelect;
    }

    public SongListAdapter(Context context, ArrayList<SongInfoModel> arrSongList) {
        this.context = context;
        this.arrSongList = arrSongList;
    }

    @Override
    public PlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_playlist, parent, false);

        return new PlayListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PlayListViewHolder holder, final int position) {
        holder.tvPlayListName.setText(arrSongList.get(position).getTitle());
        // The row view's id becomes its adapter position, so a recycled row takes the id of the
        // item it now shows.
        holder.llPlayList.setId(position);
        holder.llPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.llPlayList.setBackgroundColor(context.getResources().getColor(R.color.pink));
                // Stopping before the new player is built keeps two songs from playing at once.
                stopMusic();
                // selection is stored as "<path>*##*<title>"
                setSongPathSelect(arrSongList.get(position).getPath()+"*##*"+arrSongList.get(position).getTitle());
                PlayMusic(arrSongList.get(position).getPath());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrSongList.size();
    }

    public static class PlayListViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llPlayList;
        public TextView tvPlayListName;

        public PlayListViewHolder(View itemView) {
            super(itemView);
            llPlayList = (LinearLayout) itemView.findViewById(R.id.llPlayList);
            tvPlayListName = (TextView) itemView.findViewById(R.id.tvPlayListName);
        }
    }
    /**
     * Stops and releases mpObject when one exists. An IllegalStateException from a player that
     * cannot be stopped in its current state is printed rather than thrown, so a tap never crashes
     * here.
     */
    public void stopMusic()
    {
        try {
            if(mpObject!=null) {
                Log.e("stop", "123");
                mpObject.stop();
                mpObject.release();
            }
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    private void PlayMusic(String DataStream)
    {
        Log.e("print path",DataStream+"?");
        // The new player is created even for a null path; in that case it stays idle with no data
        // source.
        mpObject =new MediaPlayer();
        if(DataStream != null )
        {
            try
            {
                mpObject.setDataSource(DataStream);
                // prepare is synchronous and blocks the calling thread until the file is ready.
                // Any failure in setDataSource, prepare or start is printed, and the player is
                // left unstarted.
                mpObject.prepare();
                mpObject.start();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
