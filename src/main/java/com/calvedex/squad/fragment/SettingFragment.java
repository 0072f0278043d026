/*
 * Builds the music, sound and discoverability settings screen and runs a small player bar that
 * controls either a bound media playback service or a Spotify SDK player. onCreateView reads the
 * fragment arguments to pick the playback source, then initView builds the setting rows and wires
 * the player buttons, and funToolBar wires navigation. The Spotify player and its operation
 * callback are shared through MainActivity, so a player built here can outlive this fragment when
 * the user moves on to the video or timer screens; isDestroy decides in onDestroy whether it is
 * torn down. Setting choices are written to SharedPreference keys such as sound, vo, buzzer_bell,
 * inb and discover, and the rows read them back to show ON or OFF.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.music.IMediaPlaybackService;
import com.calvedex.squad.R;
import com.calvedex.squad.Service.LocationApiService;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.spotify.sdk.android.player.Config;
import com.spotify.sdk.android.player.ConnectionStateCallback;
import com.spotify.sdk.android.player.Connectivity;
import com.spotify.sdk.android.player.Player;
import com.spotify.sdk.android.player.PlayerEvent;
import com.spotify.sdk.android.player.Spotify;
import com.spotify.sdk.android.player.SpotifyPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NumberPicker.OnValueChangeListener so showPicker can register this fragment on each
 * picker; the chosen value is read only when Set is tapped.
 */
public class SettingFragment extends Fragment implements NumberPicker.OnValueChangeListener {
    private static final String CLIENT_ID = "YOUR_SPOTIFY_CLIENT_ID";
    /**
     * Action and extras of the stock music service command broadcast; onResume sends SERVICECMD
     * with CMDNAME set to CMDPAUSE to ask a playing music app to pause.
     */
    public static final String SERVICECMD = "com.android.music.musicservicecommand";
    public static final String CMDNEXT = "next";
    public static final String CMDPREVIOUS = "previous";
    public static final String CMDSTOP = "stop";
    public static final String CMDPAUSE = "pause";
    public static final String CMDTOGGLEPAUSE = "togglepause";
    public static final String CMDNAME = "command";
    static final String SPOTIFY_PACKAGE = "com.spotify.music";
    /**
     * Row labels for the three sections; a label's position becomes its row tag, which the click
     * listeners switch on.
     */
    private ArrayList<String> arrCatsMusic = new ArrayList<>();
    private ArrayList<String> arrCatsSound = new ArrayList<>();
    private ArrayList<String> arrCatsFriend = new ArrayList<>();
    /**
     * Holds the fragment arguments when present (the same Bundle object, so puts made here also
     * change getArguments()), otherwise an empty Bundle; it is handed to the next fragment when
     * navigating away.
     */
    Bundle videoPlayerBundle;
    private LinearLayout llMusic, llSound, llFriend;
    Dialog dialog;
    String[] val = new String[]{"2", "2", "00:05", "DEFAULT", "00:05", "00:05"};
    private boolean onOffChk = false;
    public String accessToken = "";
    public String uri = "";
    private Handler handler = null;
    private TextView txtSongName, txtArtistName;
    private ImageView imgRewind, imgPlayStop, imgFwd, imgIconSpotify;
    private ImageView imgShuffle;
    /**
     * spotifyMode hides shuffle, shows the Spotify icon and, together with isDestroy, lets
     * onDestroy destroy the shared player; spotifyPlayBackOption routes play, forward and rewind
     * to mPlayer instead of mService. Each branch in onCreateView sets the two together.
     */
    private boolean spotifyMode = false;
    private boolean spotifyPlayBackOption = false;
    /**
     * Local record of whether the Spotify player is playing; set by playSpotifyMusic and the play
     * button, not by player events.
     */
    private boolean isSpotifyPlaying = false;
    static final String PLAYBACK_STATE_CHANGED = "com.spotify.music.playbackstatechanged";
    static final String METADATA_CHANGED = "com.spotify.music.metadatachanged";
    static final String QUEUE_CHANGED = "com.spotify.music.queuechanged";
    /**
     * When true and spotifyMode is set, onDestroy destroys the Spotify player and clears
     * MainActivity's references. Set true when leaving for the playlist or Spotify screens and
     * false when leaving for the video or timer screens with a live player, so the player survives
     * that trip.
     */
    private boolean isDestroy = false;
    Runnable updateRunnable = null;
    /**
     * Image argument read on the Spotify URI branch; in this class it is only logged.
     */
    private String spotifyImg = "";
    private Player mPlayer;
    /**
     * Default callback that only logs results; on the reused-player branch of onCreateView it is
     * replaced by the callback stored in MainActivity.
     */
    private Player.OperationCallback mOperationCallback = new Player.OperationCallback() {
        @Override
        public void onSuccess() {
            logStatus("OK!");
        }

        @Override
        public void onError(com.spotify.sdk.android.player.Error error) {
            logStatus("ERROR:" + error);
        }
    };

    /**
     * Picks the playback source from the arguments before initView runs, because initView reads
     * spotifyMode and mService. With no arguments the media service is used. With uri "song" the
     * media service is used unless spotifyactive is "true" and the spotifyM preference is "true";
     * then MainActivity's existing Spotify player is resumed and mService is cleared. Any other
     * uri is played as a Spotify URI. Arguments without a uri key skip all of this, leaving
     * mService null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vi = inflater.inflate(R.layout.fragment_music_setting, container, false);
        // Entries are appended on each call, and each entry becomes one row when the sections are
        // built.
        arrCatsMusic.add("Playlist");
        arrCatsMusic.add("Spotify");

        arrCatsSound.add("Music Sound");
        arrCatsSound.add("Voice Over");
        arrCatsSound.add("Bell");
        arrCatsSound.add("FAQ");

        arrCatsFriend.add("Discoverable");


        if (getArguments() != null) {
            videoPlayerBundle = getArguments();
        } else {
            videoPlayerBundle = new Bundle();
        }
        // originChk runs only here, so fromSession can become true only when arguments are absent
        // or carry a uri.
        if (getArguments() == null || getArguments().containsKey("uri")) {
            originChk();
            if (getArguments() == null) {
                mService = ((MainActivity) getActivity()).getMediaServiceInstance();
            } else if (getArguments().getString("uri").equals("song")) {
                mService = ((MainActivity) getActivity()).getMediaServiceInstance();
                if (getArguments().containsKey("spotifyactive")) {
                    if (getArguments().getString("spotifyactive").equals("true") && isSpotifyActive()) {
                        spotifyMode = true;
                        // Marks the reused player for release in this fragment's onDestroy unless
                        // a later navigation to the video or timer screen clears the flag.
                        isDestroy = true;
                        spotifyPlayBackOption = true;
                        mPlayer = ((MainActivity) getActivity()).getSpotifyPlayer();
                        mOperationCallback = ((MainActivity) getActivity()).getmOperationCallback();
                        mService = null;
                        if (mPlayer != null) {
                            mPlayer.resume(mOperationCallback);
                        }

                        // Starts the delayed title refresh so the bar follows the track of the
                        // resumed player.
                        setUpMusicHandeler();
                        Log.e("spotify back bun", "123");
                    }
                }
            } else {
                // The token must be read before buildSpotifyPlayer, which puts accessToken into
                // the player Config.
                if (getArguments().containsKey("actoken")) accessToken = getArguments().getString("actoken");
                if (getArguments().containsKey("uri")) {
                    uri = getArguments().getString("uri");
                    spotifyMode = true;
                    spotifyPlayBackOption = true;
                    logStatus("Spotify init");


                    // The receiver is registered only on this branch, and onDestroy
                    // unregisters it.
                    spotifyFilter = new IntentFilter();
                    spotifyFilter.addAction(METADATA_CHANGED);
                    spotifyFilter.addAction(PLAYBACK_STATE_CHANGED);
                    spotifyFilter.addAction(QUEUE_CHANGED);
                    getActivity().registerReceiver(myReceiver, spotifyFilter);
                    // Building the player defers playback to onLoggedIn, which calls
                    // playSpotifyMusic with the same uri.
                    if (mPlayer == null) {
                        buildSpotifyPlayer(uri);
                    } else {
                        playSpotifyMusic(uri);
                    }
                    if (getArguments().containsKey("img")) {
                        spotifyImg = getArguments().getString("img");
                    }
                    Log.e("print spotify img", spotifyImg + "???");

                }
            }
        }
        initView(vi);
        funToolBar();
        return vi;
    }

    /**
     * Sets fromSession when the src argument is "session", which sends the toolbar back button to
     * SessionOverviewFragment. Without arguments, or without src, it changes nothing.
     */
    private void originChk() {
        if (getArguments() != null) {
            if (getArguments() != null) {
                if (getArguments().containsKey("src")) {
                    if (getArguments().getString("src").equals("session")) {
                        fromSession = true;
                    }
                }
            }

        }
    }

    /**
     * Hides the bottom menu (onDestroy shows it again), pauses any playing music through the stock
     * music service broadcast, and takes focus so the back key reaches this view's key listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().findViewById(R.id.llBottomMenu).setVisibility(View.GONE);
        AudioManager mAudioManager = (AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager.isMusicActive()){
            Intent i = new Intent(SERVICECMD);
            i.putExtra(CMDNAME, CMDPAUSE);
            getActivity().sendBroadcast(i);
        }
        // The view must be focusable and focused, otherwise the OnKeyListener below never receives
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled so one press navigates once. The route follows the
                // toolbar back button's FROMPAGE and video-player branches but not its session and
                // timer branches.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (videoPlayerBundle.containsKey("FROMPAGE")) {
                        ((MainActivity) getActivity()).loadFragment(new SettingsMainFragment(),"SettingsMain",null);
                    } else {
                        String dataString = "";
                        String exerciseId = "";
                        if (getArguments() != null) {
                            if (getArguments().containsKey("data")) {
                                dataString = getArguments().getString("data");
                            }
                            if (getArguments().containsKey("exerciseId")) {
                                exerciseId = getArguments().getString("exerciseId");
                            }
                        }
                        videoPlayerBundle.putString("data", dataString);
                        videoPlayerBundle.putString("exerciseId", exerciseId);
                        // A live player tells the video screen spotifyactive "true" and clears
                        // isDestroy, so onDestroy only pauses the player instead of destroying it.
                        if (mPlayer != null) {
                            isDestroy = false;
                            videoPlayerBundle.putString("spotifyactive", "true");
                        } else {
                            videoPlayerBundle.putString("spotifyactive", "false");
                        }
                        VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
                        videoPlayerFragment.setArguments(videoPlayerBundle);
                        ((MainActivity) getActivity()).loadFragment(videoPlayerFragment, "videx", null);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Binds the views, builds the three setting sections, wires the player buttons and, when the
     * sound preference is "yes", starts a saved playlist on the media service. It relies on
     * spotifyMode and mService having been set by onCreateView.
     */
    private void initView(View vi) {
        llMusic = vi.findViewById(R.id.llMusic);
        llSound = vi.findViewById(R.id.llSound);
        llFriend = vi.findViewById(R.id.llFriend);
        txtSongName = vi.findViewById(R.id.txtSongName);
        txtArtistName = vi.findViewById(R.id.txtArtistName);
        imgRewind = vi.findViewById(R.id.imgRewind);
        imgPlayStop = vi.findViewById(R.id.imgPlayStop);
        imgFwd = vi.findViewById(R.id.imgFwd);
        imgShuffle = vi.findViewById(R.id.imgShuffle);
        imgIconSpotify = vi.findViewById(R.id.imgIconSpotify);
        // In Spotify mode shuffle is hidden, since the shuffle handler only works through the
        // media service.
        if (spotifyMode) {
            imgShuffle.setVisibility(View.GONE);
            imgIconSpotify.setVisibility(View.VISIBLE);
        }


        // populateSound sets imgPlayStop's background, so the player buttons must be bound before
        // these calls.
        populateMusic();
        populateSound();
        populateDiscoverable();

        imgShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With mService null, as on the Spotify branches or when arguments lack uri,
                // shuffle taps are ignored.
                if (mService == null) {
                    return;
                }
                try {
                    // 2 = auto shuffle, 0 = no shuffle
                    if (mService.getShuffleMode() == 2) {
                        mService.setShuffleMode(0);
                        imgShuffle.setImageResource(0);
                        imgShuffle.setImageResource(R.drawable.shuffle_disable);
                    } else {
                        mService.setShuffleMode(2);
                        imgShuffle.setImageResource(0);
                        imgShuffle.setImageResource(R.drawable.shuffle_icon_music);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
        });
        imgPlayStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Media-service branch: toggles on the service's isPlaying, records the choice in
                // the sound preference and refreshes the labels. Any value other than "yes" counts
                // as off to populateSound and initView, so "no" written here and "off" written by
                // the picker behave alike.
                if (!spotifyPlayBackOption) {
                    try {
                        if (mService != null) {
                            if (mService.isPlaying()) {
                                new SharedPreference(getActivity()).write("sound", "", "no");
                                mService.pause();
                                imgPlayStop.setBackgroundResource(R.drawable.playbutton);
                                txtSongName.setText(mService.getTrackName());
                                txtArtistName.setText(mService.getArtistName());
                            } else {
                                new SharedPreference(getActivity()).write("sound", "", "yes");
                                mService.play();
                                imgPlayStop.setBackgroundResource(R.drawable.button_music);
                                txtSongName.setText(mService.getTrackName());
                                txtArtistName.setText(mService.getArtistName());
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Spotify branch toggles on the local isSpotifyPlaying flag rather than
                        // asking the player; an exception from the player or its metadata is
                        // printed and ends the handler.
                        if (isSpotifyPlaying) {
                            new SharedPreference(getActivity()).write("sound", "", "no");
                            mPlayer.pause(mOperationCallback);
                            imgPlayStop.setBackgroundResource(R.drawable.playbutton);
                            txtSongName.setText(mPlayer.getMetadata().currentTrack.name);
                            txtArtistName.setText(mPlayer.getMetadata().currentTrack.artistName);
                            isSpotifyPlaying = false;
                        } else {
                            new SharedPreference(getActivity()).write("sound", "", "yes");
                            mPlayer.resume(mOperationCallback);
                            imgPlayStop.setBackgroundResource(R.drawable.button_music);
                            txtSongName.setText(mPlayer.getMetadata().currentTrack.name);
                            txtArtistName.setText(mPlayer.getMetadata().currentTrack.artistName);
                            isSpotifyPlaying = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        imgFwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the media service the labels are re-read right after next(); for Spotify
                // they update through the notification callback or the refresh runnable.
                if (!spotifyPlayBackOption) {
                    try {
                        if (mService != null) {
                            mService.next();
                            txtSongName.setText(mService.getTrackName());
                            txtArtistName.setText(mService.getArtistName());
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Pressing forward before the Spotify player is built does nothing.
                    if (mPlayer != null) {
                        mPlayer.skipToNext(mOperationCallback);
                    }
                }
            }
        });
        imgRewind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!spotifyPlayBackOption) {
                    try {
                        if (mService != null) {
                            mService.prev();
                            txtSongName.setText(mService.getTrackName());
                            txtArtistName.setText(mService.getArtistName());
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (mPlayer != null) {
                        mPlayer.skipToPrevious(mOperationCallback);
                    }
                }
            }
        });

        // Auto-start applies only to the media service with a saved playlist position; a Spotify
        // source starts through playSpotifyMusic instead.
        if (new SharedPreference(getActivity()).read("sound", "").equals("yes")) {
            if (!spotifyMode) {
                if (mService != null) {
                    Log.e("yes playlist open", "123");
                    if (isPLayListSelected()) {
                        // false means call play() and start the title refresh, rather than only
                        // switching shuffle mode.
                        playBackgroundMusic(false);
                        try {
                            Log.e("total duration--", mService.duration() + "?");
                            txtSongName.setText(mService.getTrackName());
                            txtArtistName.setText(mService.getArtistName());
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            Log.e("Muzik is off", "123" + new SharedPreference(getActivity()).read("muzik", ""));
        }
    }

    /**
     * Copies the current title and artist into the bar on every run: the first run comes after
     * 1000 ms, then the runnable reposts itself with a 1 ms delay until onDestroy removes it.
     */
    private void setUpMusicHandeler() {
        handler = new Handler();
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Both flags false means the media service is the source; the repost below
                    // happens even after a caught RemoteException.
                    if (!spotifyMode && !spotifyPlayBackOption) {
                        txtSongName.setText(mService.getTrackName());
                        txtArtistName.setText(mService.getArtistName());
                    } else {
                        if (mPlayer != null) {
                            if (mPlayer.getMetadata() != null && mPlayer.getMetadata().currentTrack != null) {
                                txtSongName.setText(mPlayer.getMetadata().currentTrack.name);
                                txtArtistName.setText(mPlayer.getMetadata().currentTrack.artistName);
                            }
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                handler.postDelayed(this, 1);
            }
        };
        handler.postDelayed(updateRunnable, 1000);
    }

    /**
     * One row per arrCatsFriend entry. A tap asks the server for the opposite of the stored
     * discover preference, and discoverApi changes the icon only when the server accepts.
     */
    private void populateDiscoverable() {
        for (int i = 0; i < arrCatsFriend.size(); i++) {
            View vi = getActivity().getLayoutInflater().inflate(R.layout.layout_settings, null);
            TextView txtTitle = (TextView) vi.findViewById(R.id.txtTitle);
            ImageView imgIcon = (ImageView) vi.findViewById(R.id.imgIcon);
            View viewSep = vi.findViewById(R.id.viewSep);
            final TextView txtSubTitle = (TextView) vi.findViewById(R.id.txtSubTitle);
            final ImageView imgNavigate = (ImageView) vi.findViewById(R.id.imgNavigate);
            LinearLayout llRoot = (LinearLayout) vi.findViewById(R.id.llRoot);
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (new SharedPreference(getActivity()).read("discover", "strdiscover").equals("true")) {
                        discoverApi(imgNavigate, false);
                    } else {
                        discoverApi(imgNavigate, true);
                    }
                }
            });
            if (i == 0) {
                imgIcon.setImageResource(R.drawable.ic_place_black_24dp);
                viewSep.setVisibility(View.INVISIBLE);
                txtSubTitle.setVisibility(View.GONE);
                imgNavigate.setImageResource(0);
                // Stored "false" shows the cancel icon and any other value shows the check.
                // Example: an empty stored value shows the check, and a tap sends
                // Discoverable=true because the value is not exactly "true".
                if (new SharedPreference(getActivity()).read("discover", "strdiscover").equals("false")) {
                    Log.e("put", "111");
                    imgNavigate.setImageResource(R.drawable.ic_cancel_black_24dp);
                } else {
                    Log.e("put", "000");
                    imgNavigate.setImageResource(R.drawable.ic_check_black_new);
                }
            }
            txtTitle.setText(arrCatsFriend.get(i));
            llFriend.addView(vi);
        }
    }

    /**
     * Builds rows for all but the last arrCatsSound entry, so with the four labels added in
     * onCreateView the FAQ row is not built. Row tags map to picker origins: 0 to 4 (sound), 1 to
     * 3 (vo), 2 to 5 (bell).
     */
    private void populateSound() {
        for (int i = 0; i < arrCatsSound.size() - 1; i++) {
            View vi = getActivity().getLayoutInflater().inflate(R.layout.layout_settings, null);
            final TextView txtTitle = (TextView) vi.findViewById(R.id.txtTitle);
            final ImageView imgIcon = (ImageView) vi.findViewById(R.id.imgIcon);
            View viewSep = vi.findViewById(R.id.viewSep);
            final TextView txtSubTitle = (TextView) vi.findViewById(R.id.txtSubTitle);
            LinearLayout llRoot = (LinearLayout) vi.findViewById(R.id.llRoot);
            llRoot.setTag(i);
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set when the row was built tells which setting the row edits, since
                    // every row shares the same layout.
                    int id = (int) v.getTag();
                    if (id == 0) {
                        String[] val = new String[]{"ON", "OFF"};
                        showPicker("Music Sound", txtSubTitle, val, 4);
                    }
                    if (id == 1) {
                        String[] val = new String[]{"ON", "OFF"};
                        showPicker("VOICE OVER", txtSubTitle, val, 3);
                    }
                    if (id == 2) {
                        String[] val = new String[]{"ON", "OFF"};
                        showPicker("Bell", txtSubTitle, val, 5);
                    }

                }
            });
            if (i == 0 || i == 1 || i == 2) {
                if (i == 0) {
                    imgIcon.setBackgroundResource(R.drawable.apple_icon);
                    txtSubTitle.setVisibility(View.VISIBLE);
                    if (!new SharedPreference(getActivity()).read("sound", "").equals("yes")) {
                        txtSubTitle.setText("OFF");
                        // The play button's look follows the sound preference here, before any
                        // playback state is known.
                        imgPlayStop.setBackgroundResource(R.drawable.playbutton);
                    } else {
                        txtSubTitle.setText("ON");
                        imgPlayStop.setBackgroundResource(R.drawable.button_music);
                    }
                    viewSep.setVisibility(View.VISIBLE);
                }
                if (i == 1) {
                    imgIcon.setBackgroundResource(R.drawable.voice_icon);
                    txtSubTitle.setVisibility(View.VISIBLE);
                    // vo "0" or empty shows OFF; showPicker's origin 3 writes "1" for ON and "0"
                    // for OFF, so the two stay in step.
                    if (new SharedPreference(getActivity()).read("vo", "strvo").equals("0") || new SharedPreference(getActivity()).read("vo", "strvo").equals("")) {
                        txtSubTitle.setText("OFF");
                    } else {
                        txtSubTitle.setText("ON");
                    }
                    viewSep.setVisibility(View.VISIBLE);
                }
                if (i == 2) {
                    imgIcon.setBackgroundResource(R.drawable.bell_icon);
                    txtSubTitle.setVisibility(View.VISIBLE);
                    // Any bell value other than "off" shows ON.
                    if (new SharedPreference(getActivity()).read("buzzer_bell", "bell").equals("off")) {
                        txtSubTitle.setText("OFF");
                    } else {
                        txtSubTitle.setText("ON");
                    }
                    viewSep.setVisibility(View.VISIBLE);
                }
            }
            txtTitle.setText(arrCatsSound.get(i));
            llSound.addView(vi);
        }
    }


    /**
     * Queries external MediaStore audio for the one row with this id using mCursorCols and moves
     * to it. A null cursor is returned as is; a non-null one belongs to the caller to close, and
     * with no match it stays empty.
     */
    private Cursor getCursorForId(long lid) {
        String id = String.valueOf(lid);
        Cursor c = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mCursorCols, "_id=" + id, null, null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    /**
     * Row 0 opens MusicFragment with the shared bundle marked uri "song" and spotifyactive
     * "false", and sets spotifyM to "false"; row 1 opens SpotifyFragment. Both set isDestroy
     * first, so in Spotify mode this fragment's player is destroyed in onDestroy.
     */
    private void populateMusic() {
        for (int i = 0; i < arrCatsMusic.size(); i++) {
            View vi = getActivity().getLayoutInflater().inflate(R.layout.layout_settings, null);
            final TextView txtTitle = (TextView) vi.findViewById(R.id.txtTitle);
            final ImageView imgIcon = (ImageView) vi.findViewById(R.id.imgIcon);
            final TextView txtSubTitle = (TextView) vi.findViewById(R.id.txtSubTitle);
            View viewSep = vi.findViewById(R.id.viewSep);

            LinearLayout llRoot = (LinearLayout) vi.findViewById(R.id.llRoot);
            llRoot.setTag(i);
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = (int) v.getTag();
                    if (id == 0) {
                        MusicFragment playListFragmentCircuit = new MusicFragment();
                        // setArguments gets the same bundle object, so the puts on the next lines
                        // still reach MusicFragment.
                        playListFragmentCircuit.setArguments(videoPlayerBundle);
                        videoPlayerBundle.putString("uri", "song");
                        videoPlayerBundle.putString("spotifyactive", "false");
                        isDestroy = true;
                        new SharedPreference(getActivity()).write("spotifyM", "", "false");
                        ((MainActivity) getActivity()).loadFragment(playListFragmentCircuit, "playlistciruit", null);
                    }
                    if (id == 1) {
                        SpotifyFragment spotifyFragment = new SpotifyFragment();

                        isDestroy = true;
                        spotifyFragment.setArguments(videoPlayerBundle);
                        ((MainActivity) getActivity()).loadFragment(spotifyFragment, "spotify", videoPlayerBundle);
                    }
                    if (id == 2) {
                        String[] val = new String[]{"KEEP PLAYING", "PLAY SOFTER", "STOP PLAYING"};
                        showPicker("Inbetween Rounds", txtSubTitle, val, 2);
                    }
                }
            });
            if (i == 0 || i == 1) {
                if (i == 0) {
                    imgIcon.setImageResource(R.drawable.apple_icon);
                    txtSubTitle.setVisibility(View.VISIBLE);
                } else {
                    imgIcon.setImageResource(R.drawable.spotify_icon);
                    txtSubTitle.setVisibility(View.GONE);
                }
            }
            txtTitle.setText(arrCatsMusic.get(i));
            llMusic.addView(vi);

        }
    }

    /**
     * Configures the activity's shared toolbar for this screen: hides the notification, filter,
     * header and left back items, shows the right back button and sets a white background.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);

        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);

        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The logo goes to the welcome checklist while compChk is "false", otherwise home.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: FROMPAGE, then session origin, then timer or ctimer
                // arguments, then the video player. Example: arguments holding uri, src "session"
                // and timer open SessionOverviewFragment, because fromSession is checked before
                // timer.
                if (videoPlayerBundle.containsKey("FROMPAGE")) {
                    ((MainActivity) getActivity()).loadFragment(new SettingsMainFragment(),"SettingsMain",null);
                } else if (fromSession) {
                    SessionOverviewFragment sessionOverviewFragment = new SessionOverviewFragment();
                    sessionOverviewFragment.setArguments(videoPlayerBundle);
                    ((MainActivity) getActivity()).loadFragment(sessionOverviewFragment, "SessionOverviewFragment", null);
                } else if (getArguments() != null && getArguments().containsKey("timer")) {
                    // Clearing isDestroy keeps the shared Spotify player alive for the timer
                    // screen.
                    if (mPlayer != null) {
                        isDestroy = false;
                    }
                    ((MainActivity) getActivity()).loadFragment(new TimerModeFragment(), "Timer", getArguments());
                } else if (getArguments() != null && getArguments().containsKey("ctimer")) {
                    if (mPlayer != null) {
                        isDestroy = false;
                    }
                    ((MainActivity) getActivity()).loadFragment(new TimerModeFragment(), "Timer", getArguments());
                } else {
                    String dataString = "";
                    String exerciseId = "";
                    // getArguments() is null-checked on this fallback branch, like the
                    // branches above.
                    if (getArguments() != null && getArguments().containsKey("data")) {
                        dataString = getArguments().getString("data");
                    }
                    if (getArguments() != null && getArguments().containsKey("exerciseId")) {
                        exerciseId = getArguments().getString("exerciseId");
                    }
                    videoPlayerBundle.putString("data", dataString);
                    videoPlayerBundle.putString("exerciseId", exerciseId);
                    if (mPlayer != null) {
                        isDestroy = false;
                        videoPlayerBundle.putString("spotifyactive", "true");
                    } else {
                        videoPlayerBundle.putString("spotifyactive", "false");
                    }
                    VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
                    videoPlayerFragment.setArguments(videoPlayerBundle);
                    ((MainActivity) getActivity()).loadFragment(videoPlayerFragment, "videx", null);

                }
            }
        });
    }

    /**
     * Set by originChk and read only by the toolbar back button.
     */
    private boolean fromSession = false;

    private void funToolbarSetUp() {

    }

    /**
     * Static, so shared by all instances; showPicker sets it just before setNumberPickerTextColor
     * reads it, so the order of those calls matters.
     */
    private static float pickerTextSize = 50;

    /**
     * Opens a full-screen dialog with a NumberPicker over nums, starting at the entry matching the
     * row's current subtitle. Set copies the chosen label into txtTypeCount and stores the choice
     * under the preference chosen by origin, then dismisses; the close icon only dismisses.
     */
    public void showPicker(String type, final TextView txtTypeCount, final String[] nums, final int origin) {
        dialog = new Dialog(getActivity(), R.style.FullScreen);
        dialog.setTitle("NumberPicker");
        dialog.setContentView(R.layout.dialog_numberpicker);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final NumberPicker np = (NumberPicker) dialog.findViewById(R.id.np);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        TextView tvHeader = (TextView) dialog.findViewById(R.id.tvHeader);
        tvHeader.setText(type);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtSet = (TextView) dialog.findViewById(R.id.txtSet);
        // Looked up before the picker is set up and applied with setValue at the end, once the
        // range and labels are in place.
        final int i = Arrays.asList(nums).indexOf(txtTypeCount.getText());
        txtSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtTypeCount.setText(nums[np.getValue()]);
                // Index 0 is ON and stores "1"; any other index stores "0", matching how
                // populateSound reads vo.
                if (origin == 3) {
                    if (np.getValue() == 0) {
                        new SharedPreference(getActivity()).write("vo", "strvo", "1");
                        Log.e("Music off", "20");
                    } else {
                        new SharedPreference(getActivity()).write("vo", "strvo", "0");
                        Log.e("Music on", "30");
                    }
                }
                // Index 0 writes "yes", otherwise "off". performClick toggles the player only when
                // its play state differs from the new setting.
                if (origin == 4) {
                    boolean playing = false;
                    try {
                        // Play state of whichever source the buttons drive; with no service and no
                        // Spotify playback it is false.
                        playing = spotifyPlayBackOption ? isSpotifyPlaying : mService != null && mService.isPlaying();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    if (np.getValue() == 0) {
                        new SharedPreference(getActivity()).write("sound", "", "yes");
                        if (!playing) imgPlayStop.performClick();
                    } else {
                        new SharedPreference(getActivity()).write("sound", "", "off");
                        if (playing) imgPlayStop.performClick();
                    }
                }

                // Example: choosing "PLAY SOFTER" (index 1) stores inb "2"; index 0 stores "1" and
                // index 2 stores "3".
                if (origin == 2) {
                    if (np.getValue() == 0) {
                        new SharedPreference(getActivity()).write("inb", "stinb", "1");
                    } else if (np.getValue() == 1) {
                        new SharedPreference(getActivity()).write("inb", "stinb", "2");
                    } else {
                        new SharedPreference(getActivity()).write("inb", "stinb", "3");
                    }
                } else if (origin == 1) {
                    if (np.getValue() == 0) {
                        new SharedPreference(getActivity()).write("shuffle", "strshuffle", "on");
                    } else if (np.getValue() == 1) {
                        new SharedPreference(getActivity()).write("shuffle", "strshuffle", "off");
                    }
                } else if (origin == 5) {
                    if (np.getValue() == 0) {
                        new SharedPreference(getActivity()).write("buzzer_bell", "bell", "on");
                    } else if (np.getValue() == 1) {
                        new SharedPreference(getActivity()).write("buzzer_bell", "bell", "off");
                    }
                }
                dialog.dismiss();
            }
        });
        np.setDividerPadding(10);
        setDividerColor(np, Color.WHITE);
        // Every call in this class passes a text title, never "3", so the size is set to 20.
        if (!type.equals("3")) {
            pickerTextSize = 20;
        } else {
            pickerTextSize = 26;
        }
        setNumberPickerTextColor(np, Color.WHITE);
        // setMaxValue comes before setDisplayedValues so the label array covers the whole range;
        // for the two-item lists the range is 0 to 1.
        np.setMaxValue(nums.length - 1);
        np.setMinValue(0);
        np.setWrapSelectorWheel(false);
        np.setDisplayedValues(nums);
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener(this);
        np.setValue(i);
        dialog.show();
    }

    /**
     * Replaces NumberPicker's private mSelectionDivider drawable by reflection with a solid color.
     * If no such field exists the picker keeps its own divider; errors are printed and the loop
     * stops at the first match.
     */
    private void setDividerColor(NumberPicker picker, int color) {
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Colors the wheel Paint through the private mSelectorWheelPaint field, sets its text size
     * from pickerTextSize, and colors the inner EditText. Returns true after the first EditText
     * child succeeds; false when there is no EditText child or every attempt throws.
     */
    public static boolean setNumberPickerTextColor(NumberPicker numberPicker, int color) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    Field selectorWheelPaintField = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setTextSize(pickerTextSize);
                    ((EditText) child).setTextColor(color);
                    numberPicker.invalidate();
                    return true;
                } catch (NoSuchFieldException e) {
                    Log.w("NumberPickerTextColor", e);
                } catch (IllegalAccessException e) {
                    Log.w("NumberPickerTextColor", e);
                } catch (IllegalArgumentException e) {
                    Log.w("NumberPickerTextColor", e);
                }
            }
        }
        return false;
    }

    /**
     * Scroll changes need no action here; Set reads np.getValue() directly.
     */
    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {

    }

    /**
     * discoverable is the requested state. Local state and LocationApiService change only
     * when the server replies Success=true.
     */
    private void discoverApi(final ImageView imgNavigate, final boolean discoverable) {
        // The POST body to Util.DISCOVERABLEAPI carries the requested flag, the session and user
        // ids stored in SharedPreference, and Util.KEY.
        final JSONObject rootJson = new JSONObject();
        try {
            rootJson.put("Discoverable", discoverable);
            rootJson.put("UserSessionID", new SharedPreference(getActivity()).read("UserSessionID", ""));
            rootJson.put("UserID", new SharedPreference(getActivity()).read("UserID", ""));
            rootJson.put("Key", Util.KEY);
            final GenericAsynTask genTask = new GenericAsynTask("Please wait....", getActivity(), Util.DISCOVERABLEAPI, "POST", rootJson, "", "");
            genTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject responseObj = new JSONObject(success);
                        if (responseObj != null) {
                            // A reply without Success changes nothing and shows no toast;
                            // Success=false shows the error toast.
                            if (responseObj.has("Success")) {
                                boolean successRes = responseObj.getBoolean("Success");
                                if (successRes) {
                                    imgNavigate.setImageResource(0);
                                    // Becoming discoverable starts LocationApiService and the
                                    // opposite stops it, so the service follows the stored flag.
                                    if (discoverable) {
                                        new SharedPreference(getActivity()).write("discover", "strdiscover", "true");
                                        imgNavigate.setImageResource(R.drawable.ic_check_black_new);
                                        getActivity().startService(new Intent(getActivity(), LocationApiService.class));
                                    } else {
                                        new SharedPreference(getActivity()).write("discover", "strdiscover", "false");
                                        imgNavigate.setImageResource(R.drawable.ic_cancel_black_24dp);
                                        getActivity().stopService(new Intent(getActivity(), LocationApiService.class));
                                    }
                                    // Same as onOffChk = !discoverable.
                                    onOffChk = !discoverable ? true : false;
                                } else {
                                    Util.showToast(getActivity(), "An error occurred");
                                }
                            }
                        } else {
                            Util.showToast(getActivity(), "An error occurred");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failed request leaves the preference, icon and service unchanged.
                    Util.showToast(getActivity(), "An error occurred");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Projection for getCursorForId; the first column aliases audio._id as _id.
     */
    String[] mCursorCols = new String[]{
            "audio._id AS _id",
            MediaStore.Audio.Media.ARTIST, //artist name
            MediaStore.Audio.Media.ALBUM, // album name
            MediaStore.Audio.Media.TITLE, // track title
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.ALBUM_ID,  //album ID
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.IS_PODCAST,
            MediaStore.Audio.Media.BOOKMARK
    };

    /**
     * Media playback service taken from MainActivity; null on the reused-Spotify branch and when
     * arguments lack uri, and the button handlers check for that before use.
     */
    private IMediaPlaybackService mService;

    /**
     * Acts only when the service is not already playing: true switches shuffle mode to 2 without
     * starting playback, false calls play() and starts the title refresh. Any exception is
     * printed.
     */
    private void playBackgroundMusic(boolean needToShuffle) {
        Log.e("plying-->", "sat");
        try {
            if (!mService.isPlaying()) {
                if (mService != null) {
                    if (needToShuffle) {
                        mService.setShuffleMode(2);
                    } else {
                        mService.play();
                        setUpMusicHandeler();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True when the mo preference is anything but "0"; false when the fragment is not attached to
     * an activity.
     */
    private boolean isMusicActive() {
        if (getActivity() != null) {
            return !new SharedPreference(getActivity()).read("mo", "strmo").equals("0") ? true : false;
        } else {
            return false;
        }
    }

    /**
     * Registered only on the Spotify URI branch. A metadata broadcast copies the track and artist
     * extras into the bar; playback-state and queue broadcasts are logged and change nothing on
     * screen.
     */
    private final BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long timeSentInMs = intent.getLongExtra("timeSent", 0L);
            Log.e("receiver working", "true");
            String action = intent.getAction();
            if (action.equals(METADATA_CHANGED)) {
                Log.e("state change", "spotify");
                String trackId = intent.getStringExtra("id");
                String artistName = intent.getStringExtra("artist");
                String albumName = intent.getStringExtra("album");
                String trackName = intent.getStringExtra("track");
                int trackLengthInSec = intent.getIntExtra("length", 0);
                txtSongName.setText(trackName);
                txtArtistName.setText(artistName);
            } else if (action.equals(PLAYBACK_STATE_CHANGED)) {
                Log.e("play change", "spotify");
                boolean playing = intent.getBooleanExtra("playing", false);
                int positionInMs = intent.getIntExtra("playbackPosition", 0);
            } else if (action.equals(QUEUE_CHANGED)) {
                Log.e("queue change", "spotify");
            }
        }
    };
    /**
     * Set only right before myReceiver is registered, so onDestroy uses it to decide whether to
     * unregister.
     */
    IntentFilter spotifyFilter;

    /**
     * Creates the SDK player from accessToken and CLIENT_ID with this fragment as its owner. On
     * initialization the player and callback are published to MainActivity, connectivity is set
     * from the current network, and notification and connection callbacks are added; playback of
     * uri starts only when onLoggedIn fires.
     */
    public void buildSpotifyPlayer(final String uri) {
        Config playerConfig = new Config(getActivity(), accessToken, CLIENT_ID);
        // Create a new Player using the Config we just created
        if (((MainActivity) getActivity()).getSpotifyObj() == null) {
            ((MainActivity) getActivity()).setSpotifyObj(this);
        }
        mPlayer = Spotify.getPlayer(playerConfig, this, new SpotifyPlayer.InitializationObserver() {
            @Override
            public void onInitialized(SpotifyPlayer player) {
                logStatus("-- Player initialized --");
                // The initialized player replaces the value that getPlayer returned.
                mPlayer = player;
                ((MainActivity) getActivity()).setSpotifyPlayer(mPlayer);
                ((MainActivity) getActivity()).setmOperationCallback(mOperationCallback);
                Log.e("print img--", spotifyImg + "?");
                try {
                    mPlayer.setConnectivityStatus(mOperationCallback, getNetworkConnectivity(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mPlayer.addNotificationCallback(new Player.NotificationCallback() {
                        @Override
                        public void onPlaybackEvent(PlayerEvent playerEvent) {
                            logStatus("playbackevent");
                            // Metadata and its current track can be null, so the labels change
                            // only when both exist.
                            if (mPlayer.getMetadata() != null && mPlayer.getMetadata().currentTrack != null) {
                                txtSongName.setText(mPlayer.getMetadata().currentTrack.name);
                                txtArtistName.setText(mPlayer.getMetadata().currentTrack.artistName);
                            }


                        }

                        @Override
                        public void onPlaybackError(com.spotify.sdk.android.player.Error error) {
                            logStatus("playbackerror");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mPlayer.addConnectionStateCallback(new ConnectionStateCallback() {
                        @Override
                        public void onLoggedIn() {
                            logStatus("onlogin");
                            playSpotifyMusic(uri);
                        }

                        @Override
                        public void onLoggedOut() {
                            logStatus("onlogout");
                        }

                        @Override
                        public void onLoginFailed(com.spotify.sdk.android.player.Error error) {
                            logStatus("onloginfail");
                        }

                        @Override
                        public void onTemporaryError() {
                            logStatus("onloginerror");
                        }

                        @Override
                        public void onConnectionMessage(String s) {
                            logStatus("onloginmsg");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {

                // On failure the player is only logged and is not published to MainActivity.
                logStatus("onloginerrore");
            }
        });
    }

    /**
     * Every status string goes to Log.e under the tag "log-".
     */
    private void logStatus(String s) {
        Log.e("log-", s);
    }

    /**
     * Starts uri from index 0 at position 0, then resumes or pauses at once according to the sound
     * preference, keeping isSpotifyPlaying in step. Example: sound "no" gives playUri, then pause,
     * and the flag false. Any exception, a null mPlayer included, is printed.
     */
    public void playSpotifyMusic(String uri) {
        try {
            isSpotifyPlaying = true;
            mPlayer.playUri(mOperationCallback, uri, 0, 0);
            if (new SharedPreference(getActivity()).read("sound", "").equals("yes")) {
                isSpotifyPlaying = true;
                mPlayer.resume(mOperationCallback);
            } else {
                isSpotifyPlaying = false;
                mPlayer.pause(mOperationCallback);
            }
        } catch (Exception e) {
            System.out.println("player failed to play");
            e.printStackTrace();
        }
    }

    /**
     * Maps the active network's type through Connectivity.fromNetworkType; no active network, or
     * one not connected, gives OFFLINE.
     */
    private Connectivity getNetworkConnectivity(Context context) {
        ConnectivityManager connectivityManager;
        connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return Connectivity.fromNetworkType(activeNetwork.getType());
        } else {
            return Connectivity.OFFLINE;
        }
    }

    /**
     * Undoes what onCreateView and onResume set up: shows the bottom menu, pauses both sources,
     * stops the refresh runnable and unregisters the receiver. The shared Spotify player is
     * destroyed and MainActivity's references cleared only when spotifyMode and isDestroy are both
     * true; otherwise it stays paused for the next screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().findViewById(R.id.llBottomMenu).setVisibility(View.VISIBLE);

        try {
            if (mService != null) {
                if (mService.isPlaying()) {
                    mService.pause();
                }
            }
            if (mPlayer != null) {
                mPlayer.pause(mOperationCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (handler != null && updateRunnable != null) {
            handler.removeCallbacks(updateRunnable);
        }
        if (spotifyFilter != null) {
            getActivity().unregisterReceiver(myReceiver);
        }
        if (spotifyMode && isDestroy) {
            Log.e("destroy call", "123");
            // The owner stored in MainActivity may be another fragment instance that built the
            // player, so it is used before this one.
            if (((MainActivity) getActivity()).getSpotifyObj() != null) {
                Spotify.destroyPlayer(((MainActivity) getActivity()).getSpotifyObj());
            } else {
                Spotify.destroyPlayer(this);
            }
            ((MainActivity) getActivity()).setSpotifyPlayer(null);
            ((MainActivity) getActivity()).setmOperationCallback(null);
            ((MainActivity) getActivity()).setSpotifyObj(null);

        }
    }

    /**
     * A saved playlist position exists when playposStr is non-empty; initView checks this before
     * starting playback.
     */
    private boolean isPLayListSelected() {
        if (!new SharedPreference(getActivity()).read("playposStr", "playpos").equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Together with the spotifyactive argument, spotifyM "true" lets the song branch reuse
     * MainActivity's player; the playlist row writes "false".
     */
    private boolean isSpotifyActive() {
        if (getActivity() != null) {
            return new SharedPreference(getActivity()).read("spotifyM", "").equals("true") ? true : false;
        } else {
            return false;
        }

    }
}
