/*
 * Lists music albums, one row per album, and opens that album's song list when a row is tapped.
 * arrAlbumId fixes the row order, and hmAlbum supplies each album's songs, whose first entry gives
 * the row label. A tap fetches the album's song info through MusicUtils, writes it as JSON into
 * the caller's bundle under "data", and hands that bundle to a new SongListFragment shown by
 * MainActivity.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.SongListFragment;
import com.calvedex.squad.model.AudioListModel;
import com.calvedex.squad.model.SongInfoModel;
import com.calvedex.squad.musicx.MusicUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.AlbumListHolder> {
    private Context context;
    /**
     * Each list is read at index 0 during bind, so every album must have at least one song.
     */
    HashMap<Long, ArrayList<AudioListModel>> hmAlbum;
    /**
     * Row i shows the album whose id is at index i of this list.
     */
    ArrayList<Long> arrAlbumId;

    /**
     * The same caller-owned bundle is changed on every tap. Its "data" value is overwritten with
     * the latest album's songs before it becomes the new fragment's arguments.
     */
    Bundle globalBUndel;

    public AlbumListAdapter(Context context,
                            HashMap<Long, ArrayList<AudioListModel>> hmAlbum,
                            ArrayList<Long> arrAlbumId, Bundle globalBUndel) {

        this.context = context;
        this.hmAlbum = hmAlbum;
        this.arrAlbumId = arrAlbumId;
        this.globalBUndel = globalBUndel;
        Log.e("print size--", hmAlbum.size() + "?" + arrAlbumId.size());
    }

    @Override
    public AlbumListAdapter.AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_playlist, parent, false);
        return new AlbumListAdapter.AlbumListHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumListAdapter.AlbumListHolder holder, final int position) {
        // fetch album id and its songs from lists
        Long albumId = arrAlbumId.get(position);
        // Every id in arrAlbumId must be a key of hmAlbum. A missing key yields null, and calling
        // size on it fails.
        final ArrayList<AudioListModel> audioListModel =  hmAlbum.get(albumId);
        Log.e("print album list size",audioListModel.size()+"?");
        holder.tvPlayListName.setText(audioListModel.get(0).getAlbum());
        holder.llPlayList.setId(position);
        holder.llPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The song list is queried again by album id rather than reusing audioListModel.
                // The Long id is narrowed to int for the call.
                ArrayList<SongInfoModel>  arrSongList= MusicUtils.funAlbmumInfo(context,audioListModel.get(0).getAlbumId().intValue());
                SongListFragment songListFragment = new SongListFragment();
                Gson gson = new Gson();
                String jsonString = gson.toJson(arrSongList);
                globalBUndel.putString("data",jsonString);
                songListFragment.setArguments(globalBUndel);
                ((MainActivity) context).loadFragment(songListFragment,"SongList",null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the map, while rows index into arrAlbumId, so the two must stay the
        // same size. For example, three map keys need three ids in the list.
        return hmAlbum.size();
    }

    public static class AlbumListHolder extends RecyclerView.ViewHolder {
        public LinearLayout llPlayList;
        public TextView tvPlayListName;
        public AlbumListHolder(View itemView) {
            super(itemView);
            llPlayList = (LinearLayout) itemView.findViewById(R.id.llPlayList);
            tvPlayListName = (TextView) itemView.findViewById(R.id.tvPlayListName);

        }
    }
}
