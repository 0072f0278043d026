/*
 * Shows one album's songs: the JSON list in the "data" argument is turned back into SongInfoModel
 * objects and handed to a SongListAdapter in a vertical RecyclerView. The adapter is kept in a
 * field so that onDestroy can stop any music it started. The toolbar back arrow reloads
 * AlbumListFragment with this fragment's own arguments.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.SongListAdapter;
import com.calvedex.squad.model.SongInfoModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The songs of one album (argument "data", a Gson list of SongInfoModel); a tap previews the song.
 * Back returns to the album list with the same arguments.
 */
public class SongListFragment extends Fragment {
    private SongListAdapter songListAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_song_list, container, false);
        RecyclerView rvSongList = (RecyclerView) view.findViewById(R.id.rvSongList);
        // A TypeToken is needed because a plain class literal cannot carry the ArrayList element
        // type through Java's type erasure.
        ArrayList<SongInfoModel> arrSongList = new Gson().fromJson(getArguments().getString("data"),
                new TypeToken<ArrayList<SongInfoModel>>() {
                }.getType());
        songListAdapter = new SongListAdapter(getActivity(), arrSongList);
        rvSongList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSongList.setAdapter(songListAdapter);
        funToolBar();
        return view;
    }

    /**
     * The arrow belongs to the activity's shared toolbar, so this screen re-targets it. Going back
     * passes this fragment's arguments on unchanged, including "data".
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        imgRightBack.setVisibility(View.VISIBLE);
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new AlbumListFragment(), "AlbumList", getArguments());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's playback when the fragment goes away, so a preview does not keep
        // sounding after leaving the list. songListAdapter is only set in onCreateView, which must
        // have run before this.
        songListAdapter.stopMusic();
    }
}
