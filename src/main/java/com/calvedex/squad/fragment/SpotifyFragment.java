/*
 * Starts Spotify's login as soon as its view is built. When a token comes back, it stores the
 * token and opens SpotifyAlbumListFragment. The bundle received from the settings screen travels
 * along with the token added as "actoken", and both back controls return that bundle to
 * SettingFragment unchanged. The login result arrives through onActivityResult, matched by
 * REQUEST_CODE.
 */
package com.calvedex.squad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.util.SharedPreference;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;

/**
 * Signs in to Spotify for the workout music (opened from the settings screen with its bundle) and
 * goes on to the user's playlists with the token as "actoken".
 */
public class SpotifyFragment extends Fragment {
    private static final String CLIENT_ID = "YOUR_SPOTIFY_CLIENT_ID";
    private static final String REDIRECT_URI = "squad-app-login://callback";
    /**
     * Tags the login request so that onActivityResult can ignore results belonging to other
     * requests.
     */
    private static final int REQUEST_CODE = 1887;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_spotifyselectsonggoal, container, false);
        View rlRoot = view.findViewById(R.id.rlRoot);
        // Tapping the root starts the login again, which gives a way to retry after a sign-in that
        // produced no token.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSpotifyLogIn();
            }
        });
        view.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToSettings();
            }
        });
        funToolBar();
        // The programmatic click opens the login at once, without waiting for a tap.
        rlRoot.performClick();
        return view;
    }

    private void initSpotifyLogIn() {
        AuthenticationRequest.Builder builder = new AuthenticationRequest.Builder(CLIENT_ID,
                AuthenticationResponse.Type.TOKEN, REDIRECT_URI);
        // Asks for a token carrying these three scopes; the playlist screen uses the token for
        // both the profile and the playlist requests.
        builder.setScopes(new String[]{"user-read-private", "playlist-read-private", "streaming"});
        AuthenticationClient.openLoginActivity(getActivity(), REQUEST_CODE, builder.build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for any other request code are left alone.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        AuthenticationResponse response = AuthenticationClient.getResponse(resultCode, intent);
        // Only a TOKEN response moves on. An error, empty or cancelled response leaves this screen
        // showing, with its tap to retry.
        if (response.getType() == AuthenticationResponse.Type.TOKEN) {
            // The token is kept in shared preferences under SPOTIFY_ACCESS_TOKEN as well as being
            // passed in the bundle.
            new SharedPreference(getActivity()).write("SPOTIFY_ACCESS_TOKEN", "", response.getAccessToken());
            // Falls back to a new Bundle when the fragment was opened without arguments, so
            // putString never meets null. Otherwise the settings bundle is extended in place.
            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
            bundle.putString("actoken", response.getAccessToken());
            SpotifyAlbumListFragment spotifyAlbumListFragment = new SpotifyAlbumListFragment();
            spotifyAlbumListFragment.setArguments(bundle);
            ((MainActivity) getActivity()).loadFragment(spotifyAlbumListFragment, "SpotifyAlbumList", null);
        }
    }

    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        imgRightBack.setVisibility(View.VISIBLE);
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToSettings();
            }
        });
    }

    /**
     * Hands the original arguments back to SettingFragment. loadFragment gets null because the
     * arguments are set directly.
     */
    private void backToSettings() {
        SettingFragment settingFragment = new SettingFragment();
        settingFragment.setArguments(getArguments());
        ((MainActivity) getActivity()).loadFragment(settingFragment, "Settings", null);
    }
}
