/*
 * Lets the user sign in to Spotify, checks the account's product type, and lets a premium user
 * pick a track from one of their playlists, then reports the chosen name and URI when the fragment
 * is dismissed. Opening the view starts the login at once. A token result then drives a chain of
 * web requests: profile, then playlists, then the tracks of the chosen playlist. Each step opens
 * its own dialog. The access token and the chosen track are kept in fields shared by these steps.
 * The track list adapter is handed this fragment, so selection can flow back into the TRACK_*
 * fields before the select button dismisses everything.
 */
package com.calvedex.squad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.adapter.SpotifyAlbumListGoalAdapter;
import com.calvedex.squad.adapter.SpotifyTrackListAdapter;
import com.calvedex.squad.helper.ApiVolley;
import com.calvedex.squad.model.SpotifyAlbumListModel;
import com.calvedex.squad.model.SpotifyTrackModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.UrlLists;
import com.calvedex.squad.util.Util;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;
import com.spotify.sdk.android.player.ConnectionStateCallback;
import com.spotify.sdk.android.player.Player;
import com.spotify.sdk.android.player.PlayerEvent;
import com.spotify.sdk.android.player.Spotify;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player and connection callbacks are implemented with empty bodies, so no player or
 * connection event changes this fragment's state.
 */
public class SpotifySelectSongGoalFragment extends DialogFragment implements Player.NotificationCallback, ConnectionStateCallback{
    private static final String CLIENT_ID = "YOUR_SPOTIFY_CLIENT_ID";
    private static final String REDIRECT_URI = "squad-app-login://callback";
    /**
     * Passed to the login activity and compared in onActivityResult, so that only the result of
     * this login request is handled there.
     */
    private static final int REQUEST_CODE = 1887;
    private static final String TEST_SONG_URI = "spotify:track:6KywfgRqvgvfJc3JRwaZdZ";
    private ConnectionStateCallback ctxCallBack;
    RelativeLayout rlRoot;
    ImageView imgBack;
    /**
     * Receives the final selection from onDismiss; it may stay null, in which case nothing is
     * reported.
     */
    OnSpotifyTrackSelectedListener onSpotifyTrackSelectedListener;
    private Player.NotificationCallback ctxNotificationCallBack;
    private Bundle globalBundle;
    private Player mPlayer;
    SharedPreference sharedPreference = new SharedPreference(getActivity());
    private ArrayList<SpotifyAlbumListModel> arrSpotifyAlbumListModels = null;
    private ArrayList<SpotifyTrackModel> arrSpotifyTrackModels = null;
    /**
     * Stays empty until a token result arrives in onActivityResult; getSpotifyTrackListFromAlbum
     * builds its request URL from this field rather than from a parameter.
     */
    String globalAccessToken = "";
    String globalSpotifyUserId = "";
    private TextView txtLogIn;
    /**
     * The selection fields start empty; imgSelect treats an empty TRACK_NAME as nothing chosen,
     * and onDismiss reports whatever these fields hold, empty strings included.
     */
    public String TRACK_NAME = "";
    public String TRACK_URI = "";
    public String TRACK_ID = "";

    /**
     * Each setter returns this, so a caller can chain them with the listener setter before showing
     * the dialog.
     */
    public SpotifySelectSongGoalFragment setTRACK_NAME(String TRACK_NAME) {
        this.TRACK_NAME = TRACK_NAME;
        return this;
    }

    public SpotifySelectSongGoalFragment setTRACK_URI(String TRACK_URI) {
        this.TRACK_URI = TRACK_URI;
        return this;
    }

    public SpotifySelectSongGoalFragment setTRACK_ID(String TRACK_ID) {
        this.TRACK_ID = TRACK_ID;
        return this;
    }

    public SpotifySelectSongGoalFragment setOnSpotifyTrackSelectedListener(
            OnSpotifyTrackSelectedListener onSpotifyTrackSelectedListener) {
        this.onSpotifyTrackSelectedListener = onSpotifyTrackSelectedListener;
        return this;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because the dialog is built afterwards in onCreateDialog,
        // and it takes the style from there.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, so layout params from the root of the XML are not
        // applied against a container.
        View view = inflater.inflate(R.layout.dialog_fragment_spotifyselectsonggoal,null);
        txtLogIn = (TextView)view.findViewById(R.id.txtLogIn);
        rlRoot = (RelativeLayout)view.findViewById(R.id.rlRoot);
        imgBack = (ImageView)view.findViewById(R.id.imgBack);
        // Tapping the root area starts the login again, which lets the user retry after
        // cancelling.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSpotifyLogIn();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The simulated click opens the login activity as soon as the view is created, without
        // waiting for a tap.
        rlRoot.performClick();
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the DialogFragment sets the content view,
        // which happens after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog){
        super.onDismiss(dialog);
        // This runs on every dismiss, whether from the back arrow, closeDilog or the select
        // button. With no track chosen, the listener gets the empty default strings.
        if (onSpotifyTrackSelectedListener != null) {
            onSpotifyTrackSelectedListener.onTrackSelected(TRACK_NAME, TRACK_URI);
        }
    }


    public void closeDilog() {
        // The dismiss only goes ahead while the dialog is showing, so calling this twice does not
        // dismiss an already hidden dialog.
        if (getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    /*************************** Here Starts Spotify Part ************************************/


    @Override
    public void onLoggedIn() {
        //Called after a user logs in

    }

    @Override
    public void onLoggedOut() {
        //Called when the player has been completely disconnected
    }

    @Override
    public void onLoginFailed(com.spotify.sdk.android.player.Error error) {
        //Called when the login credentials are rejected
    }

    @Override
    public void onTemporaryError() {
        //Called when play has been stopped due to a temporary error
    }

    @Override
    public void onConnectionMessage(String s) {
        //Called with a connection message
    }

    @Override
    public void onPlaybackEvent(PlayerEvent playerEvent) {
        //Called when an event happens in Spotify (ie play starts, pauses, metadata changes, etc
    }

    @Override
    public void onPlaybackError(com.spotify.sdk.android.player.Error error) {
        //Called when a playback error occurs
    }

    private void initSpotifyLogIn() {
        // The request uses the TOKEN response type, so the result carries an access token
        // directly, with no code to exchange.
        final AuthenticationRequest.Builder builder = new AuthenticationRequest.Builder(CLIENT_ID,
                AuthenticationResponse.Type.TOKEN,
                REDIRECT_URI);

        // The streaming scope is for playback and user-read-private is for the account's product
        // field, which is read later.
        builder.setScopes(new String[]{"user-read-private", "streaming"});
        AuthenticationRequest request = builder.build();

        // The login activity is started from the hosting activity with REQUEST_CODE, and its
        // result comes back through onActivityResult.
        AuthenticationClient.openLoginActivity(getActivity(), REQUEST_CODE, request);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled login returns early, so no token is parsed or stored and the user can tap
        // the root again.
        if (resultCode==Activity.RESULT_CANCELED)
            return;

        if (requestCode == REQUEST_CODE) {
            Log.e("res","456");
            AuthenticationResponse response = AuthenticationClient.getResponse(resultCode, intent);
            // Only a TOKEN response moves on. Error or other response types are dropped without a
            // message.
            if (response.getType() == AuthenticationResponse.Type.TOKEN) {
                // The profile request starts before globalAccessToken is assigned. It is given the
                // token as an argument, so it does not depend on that field.
                getSpotifyInfoFromServer(response.getAccessToken());
                globalAccessToken = response.getAccessToken();
                SharedPreference sharedPreference = new SharedPreference(getActivity());
                // The token is written to shared preferences under SPOTIFY_ACCESS_TOKEN using a
                // SharedPreference built here with the live activity.
                sharedPreference.write("SPOTIFY_ACCESS_TOKEN", "",globalAccessToken);
            }
        }
    }


    @Override
    public void onDestroy() {
        Spotify.destroyPlayer(this);
        super.onDestroy();
    }

    private void getSpotifyInfoFromServer(String TOKEN){
        Util util = new Util();
        if(util.checkConnection(getActivity())) {
            HashMap<String,Object>myParam = new HashMap<>();
            String myURl = UrlLists.SPOTIFYUIDAPI;
            // The token is added straight onto the end of the profile base URL. With a token "t",
            // the URL is that base followed by "t".
            myURl = myURl + TOKEN;
            ApiVolley volObj = new ApiVolley(getActivity(),myURl, myParam, "Please Wait...",0);
            volObj.getStringResponseFromApi("");
            volObj.setOnTaskListener(new ApiVolley.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    // A null or empty body is ignored without showing the user anything.
                    if(success!=null && !success.equals("")){
                        try {
                            JSONObject jObj = new JSONObject(success);
                            // The type key only gates the parsing. getString("product") throws if
                            // product is absent, and that exception is caught and printed below.
                            if(jObj.has("type")){
                                String userType = jObj.getString("product");
                                // Only "open" and "premium" are handled. Any other product value
                                // leaves the flow silent.
                                if(userType.equals("open")){
                                    if(jObj.has("external_urls")){
                                        JSONObject exObj = jObj.getJSONObject("external_urls");
                                        if(exObj.has("spotify")){
                                            final String spotifyUrl = exObj.getString("spotify");
                                            final AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                                            // Free accounts cannot stream inside the app, so they
                                            // are sent to their Spotify profile page instead of
                                            // the playlist picker.
                                            alertDialogCustom.ShowDialog("Alert","Hi Spotify only allows premium users to stream playlists " +
                                                    "within other apps. If you use the free Spotify version, simply start your music in the Spotify app " +
                                                    "and then come back to Squad to play your session.",true);

                                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                                @Override
                                                public void onDone(String msg) {
                                                        // The profile link opens as a VIEW intent pinned to
                                                        // a single browser package, so it goes to that app
                                                        // and not to a chooser.
                                                        Intent launcher=new Intent(Intent.ACTION_VIEW,Uri.parse(spotifyUrl));
                                                        launcher.setPackage("com.android.chrome");
                                                    startActivity(launcher);
                                                }

                                                @Override
                                                public void onCancel(String msg) {

                                                }
                                            });

                                        }
                                    }
                                }else if(userType.equals("premium")){
                                    // The user id is needed to build the playlist URL. Without it
                                    // the chain stops with an error dialog.
                                    if(jObj.has("id")){
                                        getSpotifyPlayListFromServer(TOKEN,jObj.getString("id"));
                                        globalSpotifyUserId = jObj.getString("id");
                                    }else{
                                        Util.showDialog(getActivity(),"Alert","An error occurred",false);

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Network and server errors stop the chain here, so no playlist request is
                    // made.
                    Util.showDialog(getActivity(),"Alert","An error Occurred",false);
                }
            });
        }
    }

    // Getting all the playlists of the user from Spotify
    private void getSpotifyPlayListFromServer(String TOKEN,String USER_ID){
        // The request is only made when connectivity is available. Without it, this returns with
        // no message.
        Util util = new Util();
        if(util.checkConnection(getActivity())) {
            HashMap<String,Object>myParam = new HashMap<>();
            String myURl = UrlLists.SPOTIFYPLAYLISTAPI;
            myURl = myURl + USER_ID;
            myURl = myURl + "/playlists/?access_token=";
            myURl = myURl + TOKEN;
            // Only the first 50 playlists are asked for. With user id "abc" and token "t", the URL
            // is the base followed by "abc/playlists/?access_token=t&offset=0&limit=50".
            myURl = myURl + "&offset=0&limit=50";
            ApiVolley volObj = new ApiVolley(getActivity(),myURl, myParam, "Please Wait...",0);
            volObj.getStringResponseFromApi("");
            volObj.setOnTaskListener(new ApiVolley.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    if(success!=null && !success.equals("")){
                        Log.e("Get playlist  ans--->",success + "????");
                        try {
                            JSONObject jsonObject = new JSONObject(success);
                            if(jsonObject.has("items")){
                                // The list is rebuilt on every response, so playlists from an
                                // earlier call are not kept alongside the new ones.
                                arrSpotifyAlbumListModels = new ArrayList<>();
                                JSONArray arrItems = jsonObject.getJSONArray("items");
                                for(int i = 0; i < arrItems.length(); i++){
                                    SpotifyAlbumListModel spotifyAlbumListModel = new SpotifyAlbumListModel();
                                    JSONObject eachJsonObj = arrItems.getJSONObject(i);
                                    if (eachJsonObj.has("id")) {
                                        spotifyAlbumListModel.setId(eachJsonObj.getString("id"));
                                    }
                                    if(eachJsonObj.has("name")) {
                                        spotifyAlbumListModel.setName(eachJsonObj.getString("name"));
                                    }
                                    if(eachJsonObj.has("images")){
                                        JSONArray imgArr = eachJsonObj.getJSONArray("images");
                                        // Only the first image of a playlist is used. An empty
                                        // images array leaves the model's image unset.
                                        if(imgArr.length() > 0){
                                            JSONObject jObj = imgArr.getJSONObject(0);
                                            if(jObj.has("url")){
                                                spotifyAlbumListModel.setImg(jObj.getString("url"));
                                            }
                                        }
                                    }
                                    if(eachJsonObj.has("tracks")){
                                        JSONObject trackObj = eachJsonObj.getJSONObject("tracks");
                                        if(trackObj.has("total")){
                                            // The track total is stored as a string through
                                            // getString, which turns the numeric JSON value into
                                            // text.
                                            spotifyAlbumListModel.setTrackCount(trackObj.getString("total"));
                                        }
                                    }
                                    if(eachJsonObj.has("external_urls")){
                                        JSONObject externalUrlsObj = eachJsonObj.getJSONObject("external_urls");
                                        if(externalUrlsObj.has("spotify")){
                                            spotifyAlbumListModel.setExternalUrl(externalUrlsObj.getString("spotify"));
                                        }
                                    }
                                    if(eachJsonObj.has("uri")){
                                        String uri = eachJsonObj.getString("uri");
                                        spotifyAlbumListModel.setUri(uri);
                                    }
                                    // Each item is added even when some keys are missing, so
                                    // models can have unset fields.
                                    arrSpotifyAlbumListModels.add(spotifyAlbumListModel);
                                }
                            }
                            // The picker dialog opens only if at least one playlist was parsed. A
                            // response without items, or with an empty items array, shows nothing.
                            if(arrSpotifyAlbumListModels != null && arrSpotifyAlbumListModels.size() > 0){
                                openDialogForShowingAlbumList(TOKEN);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    Util.showDialog(getActivity(),"Alert","An error Occurred",false);
                }
            });
        }
    }

    // Opening a Dialog For Showing the PlayList
    private void openDialogForShowingAlbumList(String ACCESS_TOKEN){

        // A plain Dialog is created on top of this fragment and given the same theme. Its back
        // arrow closes only the picker and leaves the fragment open.
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_album_spotify);

        RecyclerView rvAlbumList = (RecyclerView)dialog.findViewById(R.id.rvAlbumList);
        ImageView imgBack = (ImageView)dialog.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rvAlbumList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        rvAlbumList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.GRAY)
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build());

        // The adapter gets the token, this picker dialog and this fragment, so a row can call
        // getSpotifyTrackListFromAlbum and close the picker.
        SpotifyAlbumListGoalAdapter spotifyAlbumListAdapter = new SpotifyAlbumListGoalAdapter(getActivity(),arrSpotifyAlbumListModels,ACCESS_TOKEN,dialog,this);
        rvAlbumList.setAdapter(spotifyAlbumListAdapter);
        dialog.show();
    }


    // Getting the TracksList from The Selected album Of SPotify
    public void getSpotifyTrackListFromAlbum(String albumId){
        // The id is appended as a path segment, so the base URL is expected to end where an id
        // belongs. An id "p1" gives the base followed by "p1/tracks?access_token=" and the stored
        // token.
        Util util = new Util();
        if(util.checkConnection(getActivity())) {
            HashMap<String,Object>myParam = new HashMap<>();
            String myURl = UrlLists.SPOTIFYTRACKLISTAPI;
            myURl = myURl + albumId;
            myURl = myURl + "/tracks?access_token=";
            // globalAccessToken is used here because the adapter calls this method with only the
            // id.
            myURl = myURl + globalAccessToken;
            ApiVolley volObj = new ApiVolley(getActivity(),myURl, myParam, "Please Wait...",0);
            volObj.getStringResponseFromApi("");
            volObj.setOnTaskListener(new ApiVolley.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    if(success!=null && !success.equals("")){
                        try {
                            JSONObject responseJson = new JSONObject(success);
                            if(responseJson.has("items")){
                                // The track list is replaced on each successful response, which
                                // clears any earlier playlist's tracks.
                                arrSpotifyTrackModels = new ArrayList<>();
                                JSONArray arrItems = responseJson.getJSONArray("items");
                                for(int i = 0; i < arrItems.length(); i++){
                                    SpotifyTrackModel spotifyTrackModel = new SpotifyTrackModel();
                                    JSONObject trackObj = arrItems.getJSONObject(i);
                                    // Every item must hold a "track" object. If one does not,
                                    // getJSONObject throws, the loop ends, the exception is caught
                                    // below and no dialog opens.
                                    JSONObject eachJsonObj = trackObj.getJSONObject("track");
                                    if (eachJsonObj.has("id")) {
                                        spotifyTrackModel.setId(eachJsonObj.getString("id"));
                                    }
                                    if(eachJsonObj.has("name")) {
                                        spotifyTrackModel.setName(eachJsonObj.getString("name"));
                                    }

                                    if(eachJsonObj.has("uri")){
                                        String uri = eachJsonObj.getString("uri");
                                        spotifyTrackModel.setUri(uri);
                                    }
                                    arrSpotifyTrackModels.add(spotifyTrackModel);
                                }
                            }
                            // The track dialog opens only when at least one track was parsed. It
                            // shares arrSpotifyTrackModels with the adapter built in
                            // openDialogForShowingTracks.
                            if(arrSpotifyTrackModels != null && arrSpotifyTrackModels.size() > 0){
                                openDialogForShowingTracks(globalAccessToken);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }else{
            // This is the only request method that tells the user when the connection check fails.
            Util.showToast(getActivity(),"Please check your internet connection");
        }
    }

    // Opening a Dialog For Showing the TrackList
    public void openDialogForShowingTracks(String ACCESS_TOKEN){
        // This dialog stacks on top of the playlist picker. Its back arrow closes only the track
        // list, so the user returns to the playlists.
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_track_spotify);

        RecyclerView rvTrackList = (RecyclerView)dialog.findViewById(R.id.rvTrackList);
        ImageView imgBack = (ImageView)dialog.findViewById(R.id.imgBack);
        ImageView imgSelect = (ImageView)dialog.findViewById(R.id.imgSelect);

        rvTrackList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        // The adapter is handed this fragment, which gives it access to the public TRACK_* setters
        // that record a choice.
        SpotifyTrackListAdapter trackListAdapter = new SpotifyTrackListAdapter(getActivity(),arrSpotifyTrackModels,ACCESS_TOKEN,this);
        rvTrackList.setAdapter(trackListAdapter);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty TRACK_NAME means no track has been recorded yet, so the dialogs stay
                // open and a toast asks for a selection.
                if (TRACK_NAME.equals("")){
                    Util.showToast(getActivity(),"Please select a track");
                } else {
                    // The track dialog is dismissed first, and then the fragment itself.
                    // Dismissing the fragment triggers onDismiss, which passes TRACK_NAME and
                    // TRACK_URI to the listener.
                    dialog.dismiss();
                    dismiss();

                }
            }
        });
        dialog.show();
    }

    /**
     * This is the callback given the chosen track's name and URI once the fragment is dismissed.
     * Both are empty strings if nothing was selected.
     */
    public interface OnSpotifyTrackSelectedListener {
        public void onTrackSelected(String trackName, String trackUri);
    }

}
