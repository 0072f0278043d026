/*
 * Builds the album list from MusicUtils.funAlbumList, which returns a map from album id to that
 * album's tracks. The map goes to AlbumListAdapter together with a list of its keys. Any arguments
 * this fragment received are passed on to the adapter unchanged. It also shows the shared
 * toolbar's back arrow, which returns to HomeFragment.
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
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.AlbumListAdapter;
import com.calvedex.squad.model.AudioListModel;
import com.calvedex.squad.musicx.MusicUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The device's albums; a tap opens the album's songs (SongListFragment).
 */
public class AlbumListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_list, container, false);
        RecyclerView rvAlbumList = (RecyclerView) view.findViewById(R.id.rvAlbumList);
        TextView txtEmpty = (TextView) view.findViewById(R.id.txtEmpty);
        HashMap<Long, ArrayList<AudioListModel>> hmAlbum = MusicUtils.funAlbumList(getActivity());
        // The key list is copied once, in the map's iteration order, which a HashMap does not
        // sort; this is the order the album ids are handed to the adapter.
        ArrayList<Long> arrAlbumId = new ArrayList<>(hmAlbum.keySet());
        // The empty message shows only when no album was found; the RecyclerView still gets an
        // adapter, which is empty.
        txtEmpty.setVisibility(hmAlbum.isEmpty() ? View.VISIBLE : View.GONE);
        // A missing arguments bundle is replaced by an empty one, so the adapter is never handed
        // null.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        rvAlbumList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAlbumList.setAdapter(new AlbumListAdapter(getActivity(), hmAlbum, arrAlbumId, bundle));
        funToolBar();
        return view;
    }

    /**
     * Reaches into the activity's view, so it needs MainActivity's layout to hold R.id.toolbar
     * with an imgRightBack inside it. Nothing here hides the arrow again.
     */
    private void funToolBar() {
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
