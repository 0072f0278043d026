/*
 * Lists an album's tracks for choosing a goal song and previews the tapped track through a Spotify
 * player. The constructor starts building the player. When it is ready, the player and this
 * adapter's callback are stored in MainActivity, and taps read the player back from there. A tap
 * before initialization therefore selects the track without playing it. A tap also writes the
 * track's id, name and URI into the goal fragment and moves the selected flag to that track, which
 * onBindViewHolder shows as the primary text colour.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.dialog.SpotifySelectSongGoalFragment;
import com.calvedex.squad.model.SpotifyTrackModel;
import com.spotify.sdk.android.player.Config;
import com.spotify.sdk.android.player.Connectivity;
import com.spotify.sdk.android.player.Error;
import com.spotify.sdk.android.player.Player;
import com.spotify.sdk.android.player.Spotify;
import com.spotify.sdk.android.player.SpotifyPlayer;

import java.util.ArrayList;

public class SpotifyTrackListAdapter extends RecyclerView.Adapter<SpotifyTrackListAdapter.MyViewHolder> {

    private static final String CLIENT_ID = "YOUR_SPOTIFY_CLIENT_ID";
    private Player mPlayer;

    private ArrayList<SpotifyTrackModel> arrSpotifyTrackist;
    private Context context;
    private String acToken ="";
    SpotifySelectSongGoalFragment selectSongGoalFragment;

    /**
     * Both callbacks are empty, so play results are discarded. MainActivity holds this object and
     * supplies it on each playUri.
     */
    private Player.OperationCallback mOperationCallback = new Player.OperationCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Error error) {
        }
    };


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTrackName;
        public LinearLayout llMain;

        public MyViewHolder(View view) {
            super(view);
            txtTrackName = (TextView)view.findViewById(R.id.txtTrackName);
            llMain = (LinearLayout)view.findViewById(R.id.llMain);
        }
    }


    public SpotifyTrackListAdapter(Context context, ArrayList<SpotifyTrackModel> arrSpotifyTrackist,String accessToken,SpotifySelectSongGoalFragment selectSongGoalFragment) {
        this.context = context;
        this.arrSpotifyTrackist = arrSpotifyTrackist;
        this.acToken = accessToken;
        this.selectSongGoalFragment = selectSongGoalFragment;
        // The context must be a MainActivity, because the init callback casts it. Exceptions
        // thrown during setup are printed, and the adapter still works as a plain list.
        try {
            Config playerConfig = new Config(context, acToken, CLIENT_ID);
            mPlayer = Spotify.getPlayer(playerConfig, context, new SpotifyPlayer.InitializationObserver() {
                @Override
                public void onInitialized(SpotifyPlayer spotifyPlayer) {
                    // Replaces mPlayer with the initialized instance, then publishes it and the
                    // callback to the activity, which is where clicks look them up.
                    mPlayer = spotifyPlayer;
                    ((MainActivity)context).setSpotifyGOALPlayer(mPlayer);
                    ((MainActivity)context).setmOperationCallbackGOAL(mOperationCallback);
                }
                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_spotify_track_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.txtTrackName.setText(arrSpotifyTrackist.get(position).getName());

        // Colour is set in both branches because views are recycled; without the else, a reused
        // row would keep the highlight of an earlier track.
        if(arrSpotifyTrackist.get(position).isSelected())
        {
            holder.txtTrackName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        else
        {
            holder.txtTrackName.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment receives id, name and URI before playback, so the choice is
                // recorded even if the player is not ready.
                selectSongGoalFragment.setTRACK_ID(arrSpotifyTrackist.get(position).getId());
                selectSongGoalFragment.setTRACK_NAME(arrSpotifyTrackist.get(position).getName());
                selectSongGoalFragment.setTRACK_URI(arrSpotifyTrackist.get(position).getUri());
                // Null until initialization finishes, in which case the tap skips playback.
                Player goalPlayer = ((MainActivity)context).getSpotifyGOALPlayer();
                if (goalPlayer != null) {
                    goalPlayer.playUri(((MainActivity)context).getmOperationCallbackGOAL(),arrSpotifyTrackist.get(position).getUri(), 0, 0);
                }

                // Every flag is cleared before the tapped one is set, so only one track is
                // highlighted. For example, tapping row 2 after row 5 clears row 5 and marks row
                // 2. notifyDataSetChanged then rebinds all rows to repaint their colours.
                for(int j=0;j<arrSpotifyTrackist.size();j++)
                {
                    arrSpotifyTrackist.get(j).setSelected(false);
                }
                arrSpotifyTrackist.get(position).setSelected(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrSpotifyTrackist.size();
    }

    /**
     * Returns the active network's type mapped through Connectivity.fromNetworkType, or OFFLINE
     * when there is no connected network.
     */
    private Connectivity getNetworkConnectivity(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected()
                ? Connectivity.fromNetworkType(activeNetwork.getType())
                : Connectivity.OFFLINE;
    }

}
