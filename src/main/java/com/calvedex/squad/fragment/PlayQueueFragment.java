/*
 * Lists the titles of the tracks in the bound media playback service's queue and gives
 * PlayListAdapter those titles together with the same service. onCreateView gets the service from
 * MainActivity, turns each queued id into a title with one MediaStore query per id, and sets the
 * adapter once; the list is not refreshed afterwards. It also shows the toolbar's right-back icon
 * and makes it return to HomeFragment.
 */
package com.calvedex.squad.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.music.IMediaPlaybackService;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.PlayListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The music service's play queue, by song title; a tap plays that song (PlayListAdapter).
 */
public class PlayQueueFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_queue, container, false);
        RecyclerView rvPlayQueue = (RecyclerView) view.findViewById(R.id.rvPlayQueue);
        // This can be null while the service is not bound. getQueueTitles then returns an empty
        // list, and the null service is still passed to the adapter.
        IMediaPlaybackService mService = ((MainActivity) getActivity()).getMediaServiceInstance();
        rvPlayQueue.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPlayQueue.setAdapter(new PlayListAdapter(getActivity(), getQueueTitles(mService), mService));
        funToolBar();
        return view;
    }

    /** The title of each song in the queue, in queue order; empty while the service is not bound. */
    private List<String> getQueueTitles(IMediaPlaybackService mService) {
        List<String> titles = new ArrayList<>();
        if (mService == null) {
            return titles;
        }
        try {
            // getQueue is a remote call. A RemoteException ends the loop and the method returns
            // the titles gathered up to that point.
            for (long id : mService.getQueue()) {
                // One query per id against the external audio table, matching on _ID. Ids not
                // found there are skipped, so the list can be shorter than the queue and positions
                // can shift: in a queue of 3 whose second id is missing, title 1 belongs to queue
                // item 2.
                Cursor c = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Audio.Media.TITLE}, MediaStore.Audio.Media._ID + " = ?",
                        new String[]{String.valueOf(id)}, null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        titles.add(c.getString(0));
                    }
                    // Closed on every pass, so a long queue does not leave cursors open.
                    c.close();
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return titles;
    }

    private void funToolBar() {
        // The toolbar belongs to the activity, not to this fragment's view. The visibility and
        // listener set here stay on it after this fragment is replaced, and nothing in this class
        // hides the icon again.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        imgRightBack.setVisibility(View.VISIBLE);
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
            }
        });
    }
}
