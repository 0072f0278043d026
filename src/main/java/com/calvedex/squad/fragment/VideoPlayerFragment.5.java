package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.SharedPreference;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoPlayerFragment extends Fragment {
    private ImageView imgReps, imgNext, imgSound,imgDownload;

    private LinearLayout llMainView, rlNextUpView, llNextTitle,llRightBlock,llLeftBlock,llGame,llTopView;
    private TextView txtExerciseName, txtProgress, txtTimerInside, txtCountGame,txtExerciseNameLand, txtTimeLand;
    private ProgressBar progressBar;
    private VideoView vidExercise;
    private Bundle trainOptionBundle;
    private HashMap<Integer, ArrayList<Integer>> hmRank = new HashMap<>();
    ArrayList<String> allTagSection = new ArrayList<>();
    private SectionedRecyclerViewAdapter sectionAdapter;
    int counterVar = 10;
    private String title="";
    String inBetweenRounds = "";
    int file_size = 0;
    OrientationEventListener myOrientationEventListener;

    private ArrayList<SessionOverViewModel.Exercise> lstData = null;
    private int outerIndex = 1;
    private boolean circuitPlay = false;
    private Handler timerHandeler = new Handler();
    private Handler mHandler = new Handler();
    private String exerciseId = "";
    private boolean boolMotive = false;
    private boolean isSessionComplete = false;
    private CountDownTimer cntr_aCounter=null;
    private int flowId = 0;
    private String videoLInk = "", publicVideoUrl = "", downloadVideoLink = "";
    private int timerMin = 0;
    private void playAllMusic() {
        // The in-app background music is used unless a Spotify session is active. In that case the
        // Spotify player is resumed, but only if one exists.
        if(!isSpotifyActive()) {
            playBackgroundMusic(false);
        }else if (((MainActivity) getActivity()).getSpotifyPlayer() != null) {
            ((MainActivity) getActivity()).getSpotifyPlayer().resume(((MainActivity) getActivity()).getmOperationCallback());
        }
       // Records that sound is on, so the choice persists across screens.
       new SharedPreference(getActivity()).write("sound", "", "yes");
        // The resource is cleared before setting the sound icon, so the new drawable is always
        // applied.
        imgSound.setImageResource(0);
        imgSound.setImageResource(R.drawable.sound);
        boolMotive = true;
    }

    private void initGameView() {
        // Ten-second countdown with a one-second tick. Each tick shows counterVar after
        // decrementing it from its starting value of 10. counterVar is not reset here, so a second
        // run continues from where the last one stopped.
        cntr_aCounter = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                txtCountGame.setText("" + --counterVar);
            }
            public void onFinish() {
                llGame.setVisibility(View.GONE);
                llTopView.setVisibility(View.VISIBLE);
                rlNextUpView.setVisibility(View.VISIBLE);
                llMainView.setVisibility(View.VISIBLE);
                // flowId 1 is the follow-along path. All other flows carry on with the next list
                // item, or with the next station once outerIndex has reached the end of lstData.
                if (flowId == 1) {
                    funFollowAlong();
                } else {
                    if (outerIndex < lstData.size()) {
                        initPlaySetUp();
                    } else {
                        checkForNextStation();
                    }
                }

            }
        }.start();
    }

    private void funFollowAlong() {
        MediaController mediaC = new MediaController(getActivity());
        mediaC.setAnchorView(vidExercise);
        vidExercise.setMediaController(mediaC);
        Log.e("ctr", "5");
        // A zero delay still posts the runnable to the handler's queue, so the timer starts after
        // the current call returns and not inside it.
        timerHandeler.postDelayed(totalTimerThread, 0);
        imgDownload.setVisibility(View.VISIBLE);
        llRightBlock.setVisibility(View.INVISIBLE);
        llLeftBlock.setVisibility(View.INVISIBLE);
        llNextTitle.setVisibility(View.INVISIBLE);
        imgNext.setVisibility(View.GONE);

        imgReps.setVisibility(View.VISIBLE);

        // txtTimeLand is set twice, and the empty string written below is the value that stays.
        txtTimerInside.setText("FOLLOW ALONG SESSION");
        ///workout title
        txtTimeLand.setText("FOLLOW ALONG SESSION");
        txtExerciseNameLand.setText(title);
        ///time
        txtTimeLand.setText("");
        txtExerciseName.setText(title);

        if(!videoLInk.equals("")) {

            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + videoLInk+".mp4");
            URL url = null;
            // This local file_size hides the int field of the same name. The field is never
            // updated here, and the long avoids overflow for files over 2 GB.
            long file_size = 0;
            // read the remote size to check whether the cached copy is complete
            try {
                url = new URL(downloadVideoLink);
                try {
                    // Lifts StrictMode for the calling thread so the size request below can run
                    // here. The connection is blocking, so playback waits until the header arrives
                    // or the request fails.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);

                    URLConnection ucon = url.openConnection();
                    ucon.connect();
                    String contentLengthStr = ucon.getHeaderField("content-length");
                    // Long.parseLong throws NumberFormatException when the header is missing or
                    // not a number. The outer catch handles it, and the size stays 0.
                    file_size = Long.parseLong(contentLengthStr);
                    Log.e("Original length 1", file.length() + ">>>" + file_size + "??" + contentLengthStr);

                } catch (IOException e) {
                    // size stays 0 when the connection fails
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.e("raw absent file -->",file.getAbsolutePath() + "?" + file.length()+"----"+file_size+"??"+downloadVideoLink);
            Log.e("Original length 2",file.length() + ">>>" + file_size);
            // The cached file counts as complete when it is at least as long as the remote
            // content-length. If the size request failed, file_size stays 0, so any existing file
            // passes this check, even an empty one.
            if(file.exists() && file.length() >= file_size){
                Log.e("FA VIDEO EXIST", file.getAbsolutePath() + "?");
                vidExercise.setVideoPath(file.getAbsolutePath());
                vidExercise.start();
                imgDownload.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                txtProgress.setVisibility(View.GONE);
            }else{
                File fileD = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + videoLInk+".mp4");
                // Clears an incomplete cached copy before falling back to streaming, so the next
                // check doesn't find a short file.
                fileD.delete();
                imgDownload.setVisibility(View.VISIBLE);
               final ProgressDialog pd = new ProgressDialog(getActivity());
                pd.setMessage("Buffering video please wait...");
                pd.show();

                Uri uriN = Uri.parse(publicVideoUrl);
                vidExercise.setVideoURI(uriN);
                vidExercise.start();

                // The progress dialog is dismissed only once the stream is prepared. If
                // preparation never finishes, the dialog stays on screen.
                vidExercise.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        pd.dismiss();
                    }
                });

            }

        }else{
            imgDownload.setVisibility(View.VISIBLE);
            final ProgressDialog pd = new ProgressDialog(getActivity());
            pd.setMessage("Buffering video please wait...");
            pd.show();

            Uri uriN = Uri.parse(publicVideoUrl);
            vidExercise.setVideoURI(uriN);
            vidExercise.start();

            vidExercise.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    pd.dismiss();
                }
            });
        }

    }

    private void initPlaySetUp() {
        loadAdapterTimeMode();
        try {
            // HashMap.remove with a boxed 0 removes the entry keyed 0, if there is one, and
            // returns null when there isn't. It does not shift the remaining keys.
            hmRank.remove(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first section tag is dropped from both the adapter and allTagSection, which keeps
        // the two in step. get(0) throws if allTagSection is empty.
        sectionAdapter.removeSection(allTagSection.get(0));
        allTagSection.remove(0);
        sectionAdapter.notifyDataSetChanged();
        // circuitPlay is only ever set to true here, when the current item is not a circuit. It is
        // never cleared back to false.
        if (lstData.get(outerIndex).getIsCircuit() == false) {
            circuitPlay = true;
        }
        // A non-negative "out" value resumes the saved state instead of starting fresh. A negative
        // value starts a new run, and with flowId 6 the timer length comes from the current item's
        // circuit minutes.
        if(trainOptionBundle.containsKey("out")){
            if(trainOptionBundle.getInt("out") >=0){
                funPreviousstate();

            }else{
                playAudio("lets_get_started",inBetweenRounds);
                if(flowId == 6){
                    timerMin = lstData.get(outerIndex).getCircuitMinutes();
                    Log.e("time","1");
                }
                Log.e("ctr", "6");
                timerHandeler.postDelayed(totalTimerThread, 0);
                startRepeatingTask();
            }

        }else{
            playAudio("lets_get_started",inBetweenRounds);
            Log.e("ctr", "7");
            if(flowId == 5 || flowId == 6){
                // For flows 5 and 6 the timer comes from the bundle. Without a TIMERMINUTE entry,
                // the current timerMin is kept.
                timerMin = trainOptionBundle.getInt("TIMERMINUTE", timerMin);
            }

            timerHandeler.postDelayed(totalTimerThread, 0);
            startRepeatingTask();
        }
    }

    public void shareDrawable(Context context, final int resource, String fileName) {

        try {

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource);

            //Save bitmap to external cache directory as png and get uri
            File file = new File(context.getExternalCacheDir(), fileName + ".png");
            // If compress or flush throws, the stream is left open and the catch shows a generic
            // toast.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();


            // Sets the cache file readable by all, in addition to the URI grant on the intent.
            file.setReadable(true, false);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws and the error toast is shown.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.calvedex.squad.fileprovider", file));
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getActivity().startActivity(Intent.createChooser(shareIntent, "Share Image"));

        } catch (Exception e) {
            Toast.makeText(context, "error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers and handler callbacks are cancelled first, so no pending tick or runnable touches
        // this fragment's views after it is destroyed.
        if(cntr_aCounter != null){
            cntr_aCounter.cancel();
        }
        mHandler.removeCallbacks(mStatusChecker);
        timerHandeler.removeCallbacks(totalTimerThread);
        stopAllMusic();
        myOrientationEventListener.disable();
        // Restores portrait orientation and the main bottom menus that this screen hid, and hides
        // the video menu.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().findViewById(R.id.llContainerBottom).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.llBottomMenu).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.llVideoBottomMenu).setVisibility(View.GONE);
    }

    private void funToolBar(){
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);

        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        // The filter icon is hidden, and its background is still set for any later screen that
        // shows it.
        imgFilter.setBackgroundResource(R.drawable.filter);

        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        toolbar.setNavigationIcon(null);
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Leaving an unfinished session asks for confirmation first. A completed session
                // navigates straight away.
                if(!isSessionComplete) {

                    if(isAdded()) {
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                        alertDialogCustom.ShowDialog("Stop Session ?", "Are you sure you want to stop your session?Don't take the easy road,you got this", true);
                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                            @Override
                            public void onDone(String title) {
                                // A stored compChk of exactly "false" sends the user to the
                                // checklist screen. Any other value, including a missing one that
                                // reads as "", goes home.
                                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                                } else {
                                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                                }
                            }

                            @Override
                            public void onCancel(String title) {

                            }
                        });
                    }
                }else {
                    if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                }

            }
        });

        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isSessionComplete && isAdded()) {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Stop Session ?", "Are you sure you want to stop your session?Don't take the easy road,you got this", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {
                            // bun is built but never passed on; the overview receives
                            // trainOptionBundle.
                            Bundle bun = new Bundle();
                            bun.putString("exerciseId", exerciseId);
                            // The timer fields are zeroed before the bundle is handed to the
                            // overview, so a later start does not reuse the stopped session's
                            // time.
                            trainOptionBundle.putInt("TIMERMINUTE", 0);
                            trainOptionBundle.putInt("TIMERSECOND", 0);
                            trainOptionBundle.putInt("CURRENTTIME", 0);
                            SessionOverviewFragment sessionOverviewFragment = new SessionOverviewFragment();
                            sessionOverviewFragment.setArguments(trainOptionBundle);
                            ((MainActivity) getActivity()).loadFragment(sessionOverviewFragment, "sov", null);

                        }

                        @Override
                        public void onCancel(String title) {

                        }
                    });
                }else{
                    Bundle bun = new Bundle();
                    bun.putString("exerciseId", exerciseId);
                    SessionOverviewFragment sessionOverviewFragment = new SessionOverviewFragment();
                    // On this path "out" is removed, so the overview's next start doesn't take the
                    // resume branch. The confirmation path above keeps "out".
                    trainOptionBundle.remove("out");
                    trainOptionBundle.putInt("TIMERMINUTE", 0);
                    trainOptionBundle.putInt("TIMERSECOND", 0);
                    trainOptionBundle.putInt("CURRENTTIME", 0);
                    sessionOverviewFragment.setArguments(trainOptionBundle);
                    ((MainActivity) getActivity()).loadFragment(sessionOverviewFragment, "sov", null);
                }

            }
        });
    }

}
