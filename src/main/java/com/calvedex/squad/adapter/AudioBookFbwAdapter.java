/*
 * Lists audiobook tracks, each row with a play/pause button, and drives playback through the
 * owning FbwAudioBookFragment. Each SongInfoModel's playing flag decides which icon a row shows.
 * positionPre remembers the last started row so its flag is cleared when another row starts. The
 * started index is saved under "audiobook" in SharedPreference, and when a rebind finds that index
 * while AudioService is running, it clicks that row's button itself. songClick tells such a
 * restore apart from a user tap, so the restore updates the icons without asking the fragment to
 * start playback again.
 */
package com.calvedex.squad.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.AudioService;
import com.calvedex.squad.fragment.FbwAudioBookFragment;
import com.calvedex.squad.model.SongInfoModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.ArrayList;

public class AudioBookFbwAdapter extends RecyclerView.Adapter<AudioBookFbwAdapter.MviewHolder> {
    private Context context;

    private ArrayList<SongInfoModel> arrSongInfo;
    private ImageButton imgPre = null;

    /**
     * Index of the row last started, set from the constructor's current position. When another row
     * starts, its playing flag is cleared. A value of -1 means no row.
     */
    private int positionPre = -1;
    private FbwAudioBookFragment parentFragment = null;
    /**
     * Stays false until the first delayed play step runs. While false, binding the saved row
     * triggers an automatic click, and that click skips nextSongPlay.
     */
    private boolean songClick = false;

    private int curentPosition = 0;

    public AudioBookFbwAdapter(Context context, ArrayList<SongInfoModel> arrSongInfo, FbwAudioBookFragment fbwAudioBookFragment,
                               int curentPosition) {
        this.arrSongInfo = arrSongInfo;
        this.context = context;
        parentFragment = fbwAudioBookFragment;
        this.positionPre = curentPosition;
        this.curentPosition = curentPosition;

    }

    public ArrayList<SongInfoModel> getArrSongInfo() {
        return arrSongInfo;
    }

    /**
     * Replaces the list without notifying, so the caller must trigger a rebind for the rows to
     * reflect it.
     */
    public void setArrSongInfo(ArrayList<SongInfoModel> arrSongInfo) {
        this.arrSongInfo = arrSongInfo;
    }

    /**
     * Clears the playing flag on every track. positionPre and the view are left unchanged.
     */
    public void resetModel() {

        for (int k = 0; k < arrSongInfo.size(); k++) {
            arrSongInfo.get(k).setPlaying(false);

        }

    }

    @Override
    public AudioBookFbwAdapter.MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_audiobook_fbw, parent, false);
        return new AudioBookFbwAdapter.MviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AudioBookFbwAdapter.MviewHolder holder, final int position) {


        holder.txtSongName.setText(arrSongInfo.get(position).getTitle());
        holder.txtArtistName.setText(arrSongInfo.get(position).getArtist());

        // resume the saved item while the audio service is running
        if (!new SharedPreference(context).read("audiobook", "").equals("") && !songClick
                && isMyServiceRunning(AudioService.class)
                ) {
            // The saved value is the position string written by the play step below. Every bound
            // row compares it, so only the matching row schedules a click.
            int selectedPosition = Integer.parseInt(new SharedPreference(context).read("audiobook", ""));
            if (selectedPosition == position) {
                // The click is posted 300 ms later because this row's click listener is only
                // attached further down in this bind. An immediate click would run no listener or
                // an old one.
                Handler adapterHandler = new Handler();
                adapterHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.imgPlay.performClick();
                    }

                }, 300);

            }

        }
        // Both branches hide the spinner. A play tap shows it until the delayed step's
        // notifyDataSetChanged rebinds the row here.
        if (arrSongInfo.get(position).isPlaying()) {
            Log.e("pause view", "squad");
            holder.progSong.setVisibility(View.GONE);
            holder.imgPlay.setVisibility(View.VISIBLE);
            holder.imgPlay.setBackground(null);
            holder.imgPlay.setBackgroundResource(R.drawable.ic_pause_black_24dp_audiobook);

        } else {
            Log.e("play view", "squad");
            holder.progSong.setVisibility(View.GONE);
            holder.imgPlay.setVisibility(View.VISIBLE);
            holder.imgPlay.setBackground(null);
            holder.imgPlay.setBackgroundResource(R.drawable.ic_play_sound_black_24dp_audiobook);
        }

        holder.imgPlay.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (arrSongInfo.get(position).isPlaying()) {
                    Log.e("pause", "squad");

                    holder.imgPlay.setBackground(null);
                    holder.imgPlay.setBackgroundResource(R.drawable.ic_play_sound_black_24dp_audiobook);

                    // The fragment stops playback, and the saved index is then cleared so a later
                    // rebind will not restore this row.
                    parentFragment.stopSongPlay();
                    arrSongInfo.get(position).setPlaying(false);

                    new SharedPreference(context).clear("audiobook");

                    notifyDataSetChanged();

                } else {
                    Log.e("play", "squad");

                    // When offline the row keeps its play icon and nothing is saved.
                    if (!Util.checkConnection(context)) {
                        Util.showToast(context, "Please check your network connection");
                    } else {
                        holder.progSong.setVisibility(View.VISIBLE);
                        holder.imgPlay.setVisibility(View.GONE);

                        // Unless the saved index is this row and the service is running, this is a
                        // fresh tap, so playback must start; otherwise it came from the restore
                        // above, where the service is already playing.
                        String savedIndex = new SharedPreference(context).read("audiobook", "");
                        if (!savedIndex.equals(position + "") || !isMyServiceRunning(AudioService.class)) {
                            songClick = true;
                        }

                        Handler adapterHandler = new Handler();
                        adapterHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.imgPlay.setBackground(null);
                                holder.imgPlay.setBackgroundResource(R.drawable.ic_pause_black_24dp_audiobook);
                                // nextSongPlay runs only for a real tap. Setting songClick true
                                // right after means later rebinds no longer auto-click the saved
                                // row.
                                if (songClick) {
                                    parentFragment.nextSongPlay(position);
                                }
                                songClick = true;
                                // Written as a string under the same key that binding reads back
                                // and parses.
                                new SharedPreference(context).write("audiobook", "", position + "");
                                // For example, tapping row 2 while row 0 was last started clears
                                // row 0's flag, sets positionPre to 2 and flags row 2 as playing.
                                // The following notifyDataSetChanged redraws both icons.
                                if (positionPre != -1) {
                                    arrSongInfo.get(positionPre).setPlaying(false);
                                }
                                positionPre = position;
                                arrSongInfo.get(position).setPlaying(true);

                                notifyDataSetChanged();
                            }
                        }, 300);

                    }
                }
            }
        });

    }

    private void funSong(final int position) {

        class SongPlayer extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... strings) {
                parentFragment.nextSongPlay(position);
                return null;
            }

            @Override
            protected void onPostExecute(String stringsArray) {

                notifyDataSetChanged();
            }
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, and RecyclerView reuses a holder only for the same
     * type. A holder therefore only ever shows the one position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return arrSongInfo.size();
    }

    public class MviewHolder extends RecyclerView.ViewHolder {
        private TextView txtSongName, txtArtistName;
        private ImageButton imgPlay;
        private LinearLayout llRootMusic;
        private ProgressBar progSong;

        public MviewHolder(View itemView) {
            super(itemView);

            txtSongName = itemView.findViewById(R.id.txtSongName);
            txtArtistName = itemView.findViewById(R.id.txtArtistName);
            imgPlay = itemView.findViewById(R.id.imgPlay);
            llRootMusic = itemView.findViewById(R.id.llRootMusic);
            progSong = itemView.findViewById(R.id.progSong);

        }
    }

    /**
     * Matches running services by fully qualified class name. Recent Android versions report only
     * the app's own services from getRunningServices, which covers AudioService.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
