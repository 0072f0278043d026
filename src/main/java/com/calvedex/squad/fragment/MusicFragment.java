/*
 * Builds the music browsing screen: when its view is created it reconfigures the activity's shared
 * toolbar, fetches album, artist, genre and playlist lists from the media playback service exposed
 * by MainActivity, and, if nothing is playing, primes the service's shuffle or queue position from
 * saved preferences. The four lists are then wrapped as category entries in a fixed order and
 * shown through MusicAdapter in a vertical RecyclerView. musicPlaySetup must run before
 * setUpAdapter so the adapter receives the fetched lists and the service reference. Toolbar
 * buttons navigate through MainActivity.loadFragment, and destroying the fragment pauses playback.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.music.IMediaPlaybackService;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.MusicAdapter;
import com.calvedex.squad.model.SubTitle;
import com.calvedex.squad.model.Title;
import com.calvedex.squad.musicx.MusicUtils;
import com.calvedex.squad.util.SharedPreference;

import java.util.ArrayList;
import java.util.List;

public class MusicFragment extends Fragment {
    private RecyclerView rvMusic;
    private ImageView imgNext;
    private IMediaPlaybackService mService;
    /**
     * Index order here must match getList, which maps 0 to albums, 1 to artists, 2 to genres and 3
     * to playlists; the array length also sets how many category rows are built.
     */
    private String[] strCategory = {"Albums", "Artist", "Genres", "PlayList"};
    private String[] strAlbum = {"Album1", "Album2", "Album3", "Album4"};
    private String[] strArtist = {"Artist1", "Artist2", "Artist3", "Artist4"};
    private String[] strPlayList = {"Playlist1", "Playlist2", "Playlist3", "Playlist4"};
    private String[] strGenres = {"Genre1", "Genre2", "Genres3", "Genre4"};
    /**
     * Starting as empty lists means getList still has a non-null list per category when the
     * service is unavailable and these are never replaced.
     */
    List<SubTitle> _album = new ArrayList<>();
    List<SubTitle> _artist = new ArrayList<>();
    List<SubTitle> _playlist = new ArrayList<>();
    List<SubTitle> _genres = new ArrayList<>();
    private RelativeLayout rlNext = null;
    /**
     * Filled from getArguments in musicPlaySetup and passed on unchanged as the arguments of
     * SettingFragment.
     */
    private Bundle globaBundle = null;

    public Bundle getGlobaBundle() {
        return globaBundle;
    }

    public void setGlobaBundle(Bundle globaBundle) {
        this.globaBundle = globaBundle;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);
        rvMusic = (RecyclerView) view.findViewById(R.id.rvMusic);
        // Must precede setUpAdapter, because it assigns mService and the four lists that the
        // adapter is built from.
        musicPlaySetup(view);
        setUpAdapter();
        return view;
    }

    private void musicPlaySetup(View view) {
        globaBundle = getArguments();

        funToolBar();

        // Assumes the host activity is MainActivity; if the service is null, the lists stay empty
        // and no playback setup happens.
        mService = ((MainActivity) getActivity()).getMediaServiceInstance();
        //play music
        if (mService != null) {
            try {
                _album = MusicUtils.getAlbum(getActivity(), mService);
                _artist = MusicUtils.getArtist(getActivity(), mService);
                _genres = MusicUtils.getGenres(getActivity(), mService);
                _playlist = MusicUtils.getPlayList(getActivity(), mService);
                // The first non-empty category in the order albums, artists, genres, playlists
                // picks the branch, and every branch does the same work; for example, with no
                // albums but three artists, the artist branch runs.
                if ((_album != null && _album.size() > 0)) {
                    if (new SharedPreference(getActivity()).read("shuffle", "strshuffle").equals("on")) {
                        // Only touched when idle, so opening this screen never alters a track that
                        // is already playing.
                        if (!mService.isPlaying()) {
                            mService.setShuffleMode(2);
                        }
                    } else {
                        // Without shuffle "on", the queue resumes at the position saved in
                        // preferences, read through getPlayingPos.
                        if (!mService.isPlaying())
                            mService.setQueuePosition(getPlayingPos());
                    }
                } else if (_artist != null && _artist.size() > 0) {
                    if (new SharedPreference(getActivity()).read("shuffle", "strshuffle").equals("on")) {
                        if (!mService.isPlaying()) {
                            mService.setShuffleMode(2);
                        }
                    } else {
                        if (!mService.isPlaying())
                            mService.setQueuePosition(getPlayingPos());
                    }
                } else if (_genres != null && _genres.size() > 0) {
                    if (new SharedPreference(getActivity()).read("shuffle", "strshuffle").equals("on")) {
                        if (!mService.isPlaying()) {
                            mService.setShuffleMode(2);
                        }
                    } else {
                        if (!mService.isPlaying())
                            mService.setQueuePosition(getPlayingPos());
                    }
                } else if (_playlist != null && _playlist.size() > 0) {
                    if (new SharedPreference(getActivity()).read("shuffle", "strshuffle").equals("on")) {
                        if (!mService.isPlaying()) {
                            mService.setShuffleMode(2);
                        }
                    } else {
                        if (mService != null && !mService.isPlaying())
                            mService.setQueuePosition(getPlayingPos());
                    }
                } else {
                    // Reached only when all four lists are null or empty.
                    Toast.makeText(getActivity(), "Playlist is empty.Please create new playlist.",
                            Toast.LENGTH_LONG).show();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Sets up the category list adapter
     */
    private void setUpAdapter() {
        List musics = getList();
        // The adapter also receives the service and this fragment, so rows can act on playback.
        MusicAdapter adapter = new MusicAdapter(musics, getActivity(), mService, this);
        rvMusic.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMusic.setAdapter(adapter);
        rvMusic.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rvMusic.setAdapter(adapter);
    }

    /**
     * Prepare category list
     */
    private List getList() {
        List<Title> musiclist = new ArrayList<>();
        // Builds one Title per category name, each holding the matching list of SubTitle items.
        for (int i = 0; i < strCategory.length; i++) {
            List<SubTitle> subTitles1 = new ArrayList<>();
            if (i == 0)
                subTitles1 = _album;
            else if (i == 1)
                subTitles1 = _artist;
            else if (i == 2)
                subTitles1 = _genres;
            else if (i == 3)
                subTitles1 = _playlist;
            Title model = new Title(strCategory[i], subTitles1);
            musiclist.add(model);
        }

        return musiclist;
    }


    /**
     * Action bar settings
     */
    private void funToolBar() {
        // The toolbar lives in the activity layout, so these visibility and listener changes
        // affect shared chrome and persist until another screen resets them.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog failures are only logged so that the navigation below still runs.
                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the stored value "false" leads to the checklist screen; any other value,
                // including the default, goes to the home fragment.
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingFragment settingFragment = new SettingFragment();
                settingFragment.setArguments(globaBundle);
                ((MainActivity) getActivity()).loadFragment(settingFragment, "Settings", null);
            }
        });
    }

    /**
     * Returns the saved queue position, repairing bad data: a stored "5" yields 5; an empty value
     * or a non-numeric one such as "abc" yields 0 and writes "0" back so later reads parse
     * cleanly.
     */
    private int getPlayingPos() {
        int playpos = 0;
        String playposStr = new SharedPreference(getActivity()).read("playposStr", "playpos");
        if (!playposStr.equals(""))
            try {
                // NumberFormatException for non-digits or values outside int range lands in the
                // catch below.
                playpos = Integer.parseInt(playposStr);
            } catch (Exception exp) {
                playpos = 0;
                new SharedPreference(getActivity()).write("playposStr", "playpos", playpos + "");
                exp.printStackTrace();
            }
        else {
            new SharedPreference(getActivity()).write("playposStr", "playpos", playpos + "");
        }
        return playpos;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pausing only when playing avoids a needless remote call; leaving this screen
            // therefore stops the music started or resumed here.
            if (mService != null && mService.isPlaying()) {
                mService.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
