/*
 * Shows albums to pick a goal song from, each row with name, track count and cover. Tapping a row
 * closes the dialog given to the constructor and asks SpotifySelectSongGoalFragment to load that
 * album's tracks by id. The list is read by position on every bind and click, so the caller must
 * not change it without notifying the adapter.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.dialog.SpotifySelectSongGoalFragment;
import com.calvedex.squad.model.SpotifyAlbumListModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.spotify.sdk.android.player.Player;

import java.util.ArrayList;

public class SpotifyAlbumListGoalAdapter extends RecyclerView.Adapter<SpotifyAlbumListGoalAdapter.MyViewHolder> {

    private static final String CLIENT_ID = "YOUR_SPOTIFY_CLIENT_ID";
    private Player mPlayer;

    private ArrayList<SpotifyAlbumListModel> arrSpotifyalbumList;
    private Context context;
    private String acToken ="";
    /**
     * Dialog closed on every row tap, before the track request is made.
     */
    Dialog selectAlbumDialog;
    /**
     * Receives the chosen album id through getSpotifyTrackListFromAlbum.
     */
    SpotifySelectSongGoalFragment selectSongGoalFragment;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle,txtTrack;
        public LinearLayout llRoot;
        public ImageView imgAlbum;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = (TextView)view.findViewById(R.id.txtTitle);
            llRoot = (LinearLayout)view.findViewById(R.id.llRoot);
            imgAlbum = (ImageView)view.findViewById(R.id.imgAlbum);
            txtTrack = (TextView)view.findViewById(R.id.txtTrack);
        }
    }


    public SpotifyAlbumListGoalAdapter(Context context, ArrayList<SpotifyAlbumListModel> arrSpotifyalbumList,String accessToken,Dialog selectAlbumDialog,SpotifySelectSongGoalFragment selectSongGoalFragment) {
        this.context = context;
        this.arrSpotifyalbumList = arrSpotifyalbumList;
        this.acToken = accessToken;
        this.selectAlbumDialog = selectAlbumDialog;
        this.selectSongGoalFragment = selectSongGoalFragment;
        Log.e("constructor setup","123"+arrSpotifyalbumList.size());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_spotify_album_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.txtTitle.setText(arrSpotifyalbumList.get(position).getName());
        // The track count becomes a label; for example, 8 gives "8 Tracks".
        holder.txtTrack.setText(arrSpotifyalbumList.get(position).getTrackCount()+" Tracks");
        // Half-size thumbnail first, with every form of the image cached on disk so recycled rows
        // can reload quickly.
        Glide.with(context)
                .load(arrSpotifyalbumList.get(position).getImg())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgAlbum);

        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the fragment is asked for tracks. Unlike
                // SpotifyAlbumListAdapter, this passes the album id rather than its URI.
                selectAlbumDialog.dismiss();
                selectSongGoalFragment.getSpotifyTrackListFromAlbum(arrSpotifyalbumList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrSpotifyalbumList.size();
    }

}
