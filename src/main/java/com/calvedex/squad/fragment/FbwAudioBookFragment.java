/*
 * Lists the audio books found on the device, read once per view creation by MusicUtils, and lets
 * the adapter drive playback through nextSongPlay and stopSongPlay. Playing starts AudioService
 * with the track path and binds to it, and the connection hands the service to MainActivity.
 * Stopping stops the service and clears the activity's reference. The bound flag keeps the result
 * of the last bind so that onDestroy unbinds only after a bind that succeeded.
 */
package com.calvedex.squad.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.AudioService;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.AudioBookFbwAdapter;
import com.calvedex.squad.model.SongInfoModel;
import com.calvedex.squad.musicx.MusicUtils;

import java.util.ArrayList;

/**
 * Audio books and podcasts on the device to listen to during a walk (opened from the walk screen
 * with "origin"). Playback runs in AudioService so it goes on after this screen closes.
 */
public class FbwAudioBookFragment extends Fragment {
    private ArrayList<SongInfoModel> arrSongInfo;
    /**
     * Set by bindService in nextSongPlay and not cleared by stopSongPlay, so onDestroy still
     * unbinds after a stop.
     */
    private boolean bound = false;

    private final ServiceConnection audioConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Ignores a binder that is not AudioService's, and a connection that arrives after the
            // fragment has lost its activity.
            if (service instanceof AudioService.AudioBinder && getActivity() != null) {
                ((MainActivity) getActivity()).setMusicSrv(((AudioService.AudioBinder) service).getService());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fbw_audio_book, container, false);
        RecyclerView rvAudioBook = (RecyclerView) view.findViewById(R.id.rvAudioBook);
        TextView txtEmpty = (TextView) view.findViewById(R.id.txtEmpty);
        arrSongInfo = MusicUtils.funAudioBookInfo(getActivity());
        // The empty message appears when no audio book was found; the adapter is still set, with
        // the empty list.
        txtEmpty.setVisibility(arrSongInfo.isEmpty() ? View.VISIBLE : View.GONE);
        rvAudioBook.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAudioBook.setAdapter(new AudioBookFbwAdapter(getActivity(), arrSongInfo, this, -1));
        funToolBar();
        return view;
    }

    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        // Only the right back arrow is made visible here; the other toolbar views keep whatever
        // state the previous screen left.
        imgRightBack.setVisibility(View.VISIBLE);
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new FBWWalkTrack(), "FBW", null);
            }
        });
    }

    /** Plays the track at position in AudioService. */
    public void nextSongPlay(int position) {
        Intent intent = new Intent(getActivity(), AudioService.class);
        intent.putExtra(AudioService.EXTRA_PATH, arrSongInfo.get(position).getPath());
        // The service is started before it is bound, so it keeps running after unbind until it is
        // stopped. Bind flags of 0 mean the bind does not create the service itself.
        getActivity().startService(intent);
        bound = getActivity().bindService(intent, audioConnection, 0);
    }

    public void stopSongPlay() {
        // Also clears MainActivity's reference so it no longer points at the stopped service.
        getActivity().stopService(new Intent(getActivity(), AudioService.class));
        ((MainActivity) getActivity()).setMusicSrv(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only if bindService returned true, since unbinding a connection that was never
        // bound throws IllegalArgumentException.
        if (bound) {
            getActivity().unbindService(audioConnection);
        }
    }
}
