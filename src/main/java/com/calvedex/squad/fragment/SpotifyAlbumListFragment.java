/*
 * Lists the signed-in Spotify user's playlists using two chained requests. The token from the
 * "actoken" argument first fetches the user's profile, and only a premium account goes on to fetch
 * its playlists by user id. Each playlist becomes a SpotifyAlbumListModel shown through
 * SpotifyAlbumListAdapter, which is also handed this fragment and so can reach its public
 * backToMusicPage. The layout's back image and the toolbar arrow both end in backToMusicPage with
 * no playlist, which opens SettingFragment with this fragment's arguments.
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
import com.calvedex.squad.adapter.SpotifyAlbumListAdapter;
import com.calvedex.squad.helper.ApiVolley;
import com.calvedex.squad.model.SpotifyAlbumListModel;
import com.calvedex.squad.util.UrlLists;
import com.calvedex.squad.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The signed-in Spotify user's playlists (token in "actoken"). A tap goes back to the settings
 * screen, which plays the chosen playlist.
 */
public class SpotifyAlbumListFragment extends Fragment {
    /**
     * Gets an adapter only once the playlist request succeeds; until then the list shows nothing.
     */
    private RecyclerView rvAlbumList;
    /**
     * Read from the arguments in onCreateView before either request is made. It is reused by both
     * request URLs, passed to the adapter, and sent back to settings.
     */
    private String accessToken = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_show_album_spotify, container, false);
        rvAlbumList = (RecyclerView) view.findViewById(R.id.rvAlbumList);
        rvAlbumList.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null uri and img mean nothing was chosen, so the settings bundle goes back
                // unchanged.
                backToMusicPage(null, null);
            }
        });
        // Must be set before getSpotifyUser runs, because the profile URL ends with the token.
        accessToken = getArguments().getString("actoken");
        funToolBar();
        getSpotifyUser();
        return view;
    }

    private void getSpotifyUser() {
        // The token is appended straight onto the profile URL, and no parameters go in the map.
        ApiVolley volObj = new ApiVolley(getActivity(), UrlLists.SPOTIFYUIDAPI + accessToken, new HashMap<String, Object>(), "Please Wait...", 0);
        volObj.setOnTaskListener(new ApiVolley.TaskListener() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jObj = new JSONObject(success);
                    // There are three outcomes. A product equal to premium fetches the playlists,
                    // any other product value shows the premium-only alert, and a reply without
                    // product does nothing. For example, product free takes the second branch.
                    if (jObj.optString("product").equals("premium")) {
                        getSpotifyPlayList(jObj.getString("id"));
                    } else if (jObj.has("product")) {
                        Util.showDialog(getActivity(), "Alert", "Spotify only allows premium users to stream playlists within other apps.", false);
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing id is only logged, and the list stays empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                Util.showDialog(getActivity(), "Alert", "An error occurred", false);
            }
        });
        volObj.getStringResponseFromApi("");
    }

    private void getSpotifyPlayList(String userId) {
        // The query fixes offset 0 and limit 50, so only the first page of at most 50 playlists is
        // requested and no further pages are fetched.
        String url = UrlLists.SPOTIFYPLAYLISTAPI + userId + "/playlists/?access_token=" + accessToken + "&offset=0&limit=50";
        ApiVolley volObj = new ApiVolley(getActivity(), url, new HashMap<String, Object>(), "Please Wait...", 0);
        volObj.setOnTaskListener(new ApiVolley.TaskListener() {
            @Override
            public void onSuccess(String success) {
                try {
                    ArrayList<SpotifyAlbumListModel> arrAlbum = new ArrayList<>();
                    // The required fields (id, name, uri, tracks.total) are read with getString.
                    // If one item lacks any of them, the exception is caught below and the whole
                    // list is dropped, not just that item.
                    JSONArray arrItems = new JSONObject(success).getJSONArray("items");
                    for (int i = 0; i < arrItems.length(); i++) {
                        JSONObject item = arrItems.getJSONObject(i);
                        SpotifyAlbumListModel album = new SpotifyAlbumListModel();
                        album.setId(item.getString("id"));
                        album.setName(item.getString("name"));
                        album.setUri(item.getString("uri"));
                        // The track total is read and stored as a string.
                        album.setTrackCount(item.getJSONObject("tracks").getString("total"));
                        JSONArray images = item.optJSONArray("images");
                        // Only the first image is used; a playlist with no images leaves img
                        // unset.
                        if (images != null && images.length() > 0) {
                            album.setImg(images.getJSONObject(0).getString("url"));
                        }
                        arrAlbum.add(album);
                    }
                    // The adapter is built only after every item has parsed. It receives the token
                    // and this fragment along with the list.
                    rvAlbumList.setAdapter(new SpotifyAlbumListAdapter(getActivity(), arrAlbum, accessToken, SpotifyAlbumListFragment.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                Util.showDialog(getActivity(), "Alert", "An error occurred", false);
            }
        });
        volObj.getStringResponseFromApi("");
    }

    /**
     * The toolbar arrow is shared by the activity's screens, so this one re-targets it to go back
     * to settings, like the layout's own back image does.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        imgRightBack.setVisibility(View.VISIBLE);
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMusicPage(null, null);
            }
        });
    }

    /**
     * Back to the settings screen with this screen's bundle; with a playlist uri it also passes
     * uri, actoken and img so the settings screen plays it.
     */
    public void backToMusicPage(String uri, String img) {
        // The arguments bundle itself is changed and reused, so the uri, actoken and img written
        // here stay in it and are what SettingFragment receives through setArguments. loadFragment
        // gets null because the arguments are already set.
        Bundle bundle = getArguments();
        if (uri != null) {
            bundle.putString("uri", uri);
            bundle.putString("actoken", accessToken);
            bundle.putString("img", img);
        }
        SettingFragment settingFragment = new SettingFragment();
        settingFragment.setArguments(bundle);
        ((MainActivity) getActivity()).loadFragment(settingFragment, "Settings", null);
    }
}
