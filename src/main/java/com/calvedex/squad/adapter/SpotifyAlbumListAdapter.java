/*
 * Lists albums with name, track count and cover image. A row tap writes two preference flags and
 * hands the album's URI and image to the parent fragment through backToMusicPage. buildPlayer
 * creates a separate Spotify player from the access token and client id. Only after initialization
 * and a successful login does it call playMusic with the URI given to buildPlayer. mPlayer and
 * mOperationCallback are shared by buildPlayer and playMusic, so playMusic relies on buildPlayer
 * having assigned mPlayer first.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.fragment.SpotifyAlbumListFragment;
import com.calvedex.squad.model.SpotifyAlbumListModel;
import com.calvedex.squad.util.SharedPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.spotify.sdk.android.player.Config;
import com.spotify.sdk.android.player.ConnectionStateCallback;
import com.spotify.sdk.android.player.Connectivity;
import com.spotify.sdk.android.player.Error;
import com.spotify.sdk.android.player.Player;
import com.spotify.sdk.android.player.PlayerEvent;
import com.spotify.sdk.android.player.Spotify;
import com.spotify.sdk.android.player.SpotifyPlayer;

import java.util.ArrayList;

public class SpotifyAlbumListAdapter extends RecyclerView.Adapter<SpotifyAlbumListAdapter.MyViewHolder> {

    private static final String CLIENT_ID = "YOUR_SPOTIFY_CLIENT_ID";
    /**
     * Null until buildPlayer assigns it from Spotify.getPlayer. A playMusic call before then fails
     * inside its own catch block.
     */
    private Player mPlayer;

    private ArrayList<SpotifyAlbumListModel> arrSpotifyalbumList;
    private Context context;
    /**
     * Token passed to the player Config in buildPlayer, together with CLIENT_ID.
     */
    private String acToken ="";
    private SpotifyAlbumListFragment parentFragment;
    /**
     * Shared by the connectivity update and playUri, so each operation result is logged as "OK!"
     * or "ERROR:" followed by the error.
     */
    private final Player.OperationCallback mOperationCallback = new Player.OperationCallback() {
        @Override
        public void onSuccess() {
            logStatus("OK!");
        }

        @Override
        public void onError(Error error) {
            logStatus("ERROR:" + error);
        }
    };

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


    public SpotifyAlbumListAdapter(Context context, ArrayList<SpotifyAlbumListModel> arrSpotifyalbumList,String accessToken,SpotifyAlbumListFragment parentFragment) {
        this.context = context;
        this.arrSpotifyalbumList = arrSpotifyalbumList;
        this.acToken = accessToken;
        this.parentFragment = parentFragment;
        Log.e("constructor setup","123"+arrSpotifyalbumList.size());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_spotify_album_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtTitle.setText(arrSpotifyalbumList.get(position).getName());
        // The count is joined into a label; for example, 12 becomes "12 Tracks".
        holder.txtTrack.setText(arrSpotifyalbumList.get(position).getTrackCount()+" Tracks");
        // Glide shows a half-size thumbnail first and caches every form of the image on disk, so
        // rebinding a scrolled-back row can load from the cache.
        Glide.with(context)
                .load(arrSpotifyalbumList.get(position).getImg())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgAlbum);

        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logStatus("clicked row");
                // Two separate SharedPreference instances write "spotifyM" as "true" and "sound"
                // as "yes". Both writes are issued before backToMusicPage runs.
                SharedPreference ss = new SharedPreference(context);
                ss.write("spotifyM","","true");
                SharedPreference ss5 = new SharedPreference(context);
                ss5.write("sound","","yes");
                // The fragment gets the album's URI and image URL, not its id.
                parentFragment.backToMusicPage(arrSpotifyalbumList.get(position).getUri(),arrSpotifyalbumList.get(position).getImg());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrSpotifyalbumList.size();
    }


    /**
     * The adapter itself is passed to getPlayer as the object holding the player reference. The
     * uri argument is captured and played only once login succeeds.
     */
    public void buildPlayer(final String uri)
    {
        Config playerConfig = new Config(context, acToken, CLIENT_ID);
        // mPlayer comes from getPlayer's return value, and the init callback below uses that field
        // rather than its spotifyPlayer argument.
        mPlayer = Spotify.getPlayer(playerConfig, this, new SpotifyPlayer.InitializationObserver() {
            @Override
            public void onInitialized(SpotifyPlayer spotifyPlayer) {
                logStatus("-- Player initialized --");
                // Connectivity is reported only inside onInitialized, once the player is ready.
                mPlayer.setConnectivityStatus(mOperationCallback, getNetworkConnectivity(context));
                mPlayer.addNotificationCallback(new Player.NotificationCallback() {
                    @Override
                    public void onPlaybackEvent(PlayerEvent playerEvent) {
                        logStatus("playbackevent");
                    }

                    @Override
                    public void onPlaybackError(Error error) {
                        logStatus("playbackerror");
                    }
                });
                mPlayer.addConnectionStateCallback(new ConnectionStateCallback() {
                    @Override
                    public void onLoggedIn() {
                        logStatus("onlogin");
                        // Playback starts only on login. A failed login, a temporary error, a
                        // message or a logout only writes to the log.
                        playMusic(uri);
                    }

                    @Override
                    public void onLoggedOut() {
                        logStatus("onlogout");
                    }

                    @Override
                    public void onLoginFailed(Error error) {
                        logStatus("onloginfail");
                    }

                    @Override
                    public void onTemporaryError() {
                        logStatus("onloginerror");
                    }

                    @Override
                    public void onConnectionMessage(String s) {
                        logStatus("onloginmsg");
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                // An initialization failure is only logged, and no playback is attempted.
                logStatus("onloginerrore");
            }
        });
    }


    private void logStatus(String status) {
        Log.e("log-",status);
    }

    public  void playMusic(String uri)
    {
        try{
            // Plays from track index 0 at position 0 ms. Any exception, including one from a null
            // mPlayer, is caught and printed.
            mPlayer.playUri(mOperationCallback,uri, 0, 0);
        }
        catch (Exception e)
        {
            System.out.println("player failed to play");
            e.printStackTrace();
        }

    }

    /**
     * Returns the active network's type mapped by Connectivity.fromNetworkType, or OFFLINE when
     * there is no active network or it is not connected.
     */
    private Connectivity getNetworkConnectivity(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected()
                ? Connectivity.fromNetworkType(activeNetwork.getType())
                : Connectivity.OFFLINE;
    }
}
