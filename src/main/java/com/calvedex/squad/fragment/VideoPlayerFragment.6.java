package com.calvedex.squad.fragment;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.ExerciseListAdapter;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.SharedPreference;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Workout playback screen. Fields carry the playback position (outer section, inner video index,
 * timer values) so it can be handed to the settings screen and resumed from there.
 */
public class VideoPlayerFragment extends Fragment {
    private TextView txtExerciseName, txtExerciseNameLand;
    private RelativeLayout rlSound, rlVo, rlBell;
    private RelativeLayout rlHome;
    private ImageView imgSound, imgVO, imgBell;
    private RelativeLayout rlVideo;
    private ImageView imgPreview, imgBack, imgFwd;
    private LinearLayout llMainView;
    private TextView txtSetCount;
    private TextView txtTimerInside;
    private LinearLayout llTime;
    private VideoView vidExercise;
    private ImageView imgReps, imgNext;
    private RelativeLayout rlSettingSound;
    private HashMap<Integer, ArrayList<Integer>> hmRank = new HashMap<Integer, ArrayList<Integer>>();
    private RecyclerView rvSquadDaily;
    private SectionedRecyclerViewAdapter sectionAdapter;
    private LinearLayout llRV;
    ArrayList<String> allTagSection = new ArrayList<>();
    private ImageView imgBackReps, imgFwdReps;
    private LinearLayout llNextTitle;
    ArrayList<ExerciseListAdapter> allSectionObj = new ArrayList<>();
    private ArrayList<SessionOverViewModel.Exercise> lstData = null;
    private String dataString = "";
    private int currentTime = 0;
    private int outerIndex = 1;
    private ScrollView scrollView;
    private int currentVideoIndex = 0;
    private int startTimer = 0;
    private int prefix = 0;
    private String exerciseId = "";
    private boolean boolMotive = false;
    private boolean boolVo = false;
    private Bundle trainOptionBundle;
    private String workoutType = "";
    private String nextVideoName = "";
    private String nextVideoCaption = "";
    private boolean isSessionComplete = false;
    private MediaPlayer mpObject = null;
    private boolean boolnextUp = false;
    private boolean offTimeMode = false;
    private int flowId = 0;
    private int timerMin = 0;
    private int timerSec = 0;


    private void funBottomMenu() {
        getActivity().findViewById(R.id.llBottomMenu).setVisibility(View.GONE);
        getActivity().findViewById(R.id.llSettingsBottomMenu).setVisibility(View.GONE);
        getActivity().findViewById(R.id.llVideoBottomMenu).setVisibility(View.VISIBLE);
        imgVO = (ImageView) getActivity().findViewById(R.id.imgVO);
        imgBell = (ImageView) getActivity().findViewById(R.id.imgBell);
        imgSound = (ImageView) getActivity().findViewById(R.id.imgSound);
        rlSound = (RelativeLayout) getActivity().findViewById(R.id.rlSoundNo);
        rlVo = (RelativeLayout) getActivity().findViewById(R.id.rlVo);
        rlBell = (RelativeLayout) getActivity().findViewById(R.id.rlBell);
        rlSettingSound = (RelativeLayout) getActivity().findViewById(R.id.rlSettingSound);
        rlHome = (RelativeLayout) getActivity().findViewById(R.id.rlHome);
        rlSettingSound.setVisibility(View.GONE);
        updateBottomBarIcon();

        /*Voice over*/
        if (!new SharedPreference(getActivity()).read("vo", "strvo").equals("1") && !new SharedPreference(getActivity()).read("vo", "strvo").equals("")) {
            imgVO.setImageResource(0);
            imgVO.setImageResource(R.drawable.mute);
        } else if (new SharedPreference(getActivity()).read("vo", "strvo").equals("")) {
            // A yoga workout with no saved choice writes "0", so the muted default persists and
            // the first branch handles later visits. Other workouts show the sound icon without
            // writing anything.
            if (workoutType.toLowerCase().contains("yoga")) {
                // Only the yoga default touches boolVo here. In the other branches the icon may
                // show sound while boolVo is still false, so the first tap on rlVo writes "1"
                // again instead of muting.
                boolVo = false;
                new SharedPreference(getActivity()).write("vo", "strvo", "0");
                imgVO.setImageResource(0);
                imgVO.setImageResource(R.drawable.mute);
            } else {
                imgVO.setImageResource(0);
                imgVO.setImageResource(R.drawable.sound);
            }
        } else {
            imgVO.setImageResource(0);
            imgVO.setImageResource(R.drawable.sound);
        }
        /*Buzzer bell*/
        if (new SharedPreference(getActivity()).read("buzzer_bell", "bell").equals("on")) {
            imgBell.setImageResource(0);
            imgBell.setImageResource(R.drawable.bell);
        } else {
            imgBell.setImageResource(0);
            imgBell.setImageResource(R.drawable.no_bell);
        }
        rlBell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any stored value other than "on" (including unset) is treated as off, so the
                // first tap always turns the bell on.
                if (!new SharedPreference(getActivity()).read("buzzer_bell", "bell").equalsIgnoreCase("on")) {
                    new SharedPreference(getActivity()).write("buzzer_bell", "bell", "on");
                } else {
                    new SharedPreference(getActivity()).write("buzzer_bell", "bell", "off");
                }
                updateBottomBarIcon();
            }
        });

        rlSettingSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (!isSessionComplete && isAdded()) {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Stop Session ?", "Are you sure you want to stop your session?Don't take the easy road,you got this", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {
                            // The index is stepped back one before saving, so "in" names the
                            // exercise that was playing when the dialog was confirmed, not the
                            // next one already queued.
                            currentVideoIndex--;
                            trainOptionBundle.putString("data", dataString);
                            trainOptionBundle.putString("exerciseId", exerciseId);
                            trainOptionBundle.putInt("out", outerIndex);
                            trainOptionBundle.putInt("in", currentVideoIndex);
                            // Flows 5 and 6 save timerMin/timerSec under the timer keys; every
                            // other flow stores prefix and startTimer under the same keys, so the
                            // reader of "TIMERMINUTE"/"TIMERSECOND" must know which flow wrote
                            // them.
                            if (flowId == 5 || flowId == 6) {
                                trainOptionBundle.putInt("TIMERMINUTE", timerMin);
                                trainOptionBundle.putInt("TIMERSECOND", timerSec);
                            } else {
                                trainOptionBundle.putInt("TIMERMINUTE", prefix);
                                trainOptionBundle.putInt("TIMERSECOND", startTimer);
                            }
                            trainOptionBundle.putInt("CURRENTTIME", currentTime);
                            trainOptionBundle.putString("uri", "song");
                            Fragment settingFragment = new SettingFragment();
                            settingFragment.setArguments(trainOptionBundle);

                            ((MainActivity) getActivity()).loadFragment(settingFragment, "setting", null);
                        }

                        @Override
                        public void onCancel(String title) {
                        }
                    });


                } else {
                   // Same state hand-off as the confirmed-dialog path, taken without asking when
                   // the session is complete or the fragment is detached. Keep both branches in
                   // step when adding keys.
                   currentVideoIndex--;
                    trainOptionBundle.putString("data", dataString);
                    trainOptionBundle.putString("exerciseId", exerciseId);
                    trainOptionBundle.putInt("out", outerIndex);
                    trainOptionBundle.putInt("in", currentVideoIndex);
                    if (flowId == 5 || flowId == 6) {
                        trainOptionBundle.putInt("TIMERMINUTE", timerMin);
                        trainOptionBundle.putInt("TIMERSECOND", timerSec);
                    } else {
                        trainOptionBundle.putInt("TIMERMINUTE", prefix);
                        trainOptionBundle.putInt("TIMERSECOND", startTimer);
                    }
                    trainOptionBundle.putInt("CURRENTTIME", currentTime);
                    trainOptionBundle.putString("uri", "song");
                    Fragment settingFragment = new SettingFragment();
                    settingFragment.setArguments(trainOptionBundle);

                    ((MainActivity) getActivity()).loadFragment(settingFragment, "setting", null);
                }
            }
        });

        rlHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSessionComplete && isAdded()) {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Stop Session ?", "Are you sure you want to stop your session?Don't take the easy road,you got this", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {

                            // Only the exact string "false" sends the user to the checklist
                            // screen. An unset or any other value goes home.
                            if(new SharedPreference(getActivity()).read("compChk","").equals("false")){
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            }else {
                                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                            }

                        }

                        @Override
                        public void onCancel(String title) {
                        }
                    });
                } else {
                    if(new SharedPreference(getActivity()).read("compChk","").equals("false")){
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    }else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                }

            }
        });
        rlSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With Spotify active, only the Spotify player is resumed or paused. The local
                // playlist is touched only when a playlist position has been saved.
                if (!isSoundOn()) {
                    if (!isSpotifyActive()) {
                        if (isPLayListSelected()) {
                            playBackgroundMusic(false);
                        }
                    } else {
                        if (((MainActivity) getActivity()).getSpotifyPlayer() != null) {
                            ((MainActivity) getActivity()).getSpotifyPlayer().resume(((MainActivity) getActivity()).getmOperationCallback());
                        }
                    }
                    // The preference is written even when no player was found to resume, so the
                    // stored sound state and the icon can differ from what is actually playing.
                    new SharedPreference(getActivity()).write("sound", "", "yes");
                    imgSound.setImageResource(0);
                    imgSound.setImageResource(R.drawable.sound);
                    boolMotive = true;
                } else {
                    if (!isSpotifyActive()) {
                        if (isPLayListSelected()) {
                            pauseBackgroundMusic();
                        }
                    } else {
                        if (((MainActivity) getActivity()).getSpotifyPlayer() != null) {
                            ((MainActivity) getActivity()).getSpotifyPlayer().pause(((MainActivity) getActivity()).getmOperationCallback());
                        }
                    }
                    new SharedPreference(getActivity()).write("sound", "", "no");
                    imgSound.setImageResource(0);
                    imgSound.setImageResource(R.drawable.mute);
                    boolMotive = false;

                }
            }
        });

        rlVo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!boolVo) {
                    new SharedPreference(getActivity()).write("vo", "strvo", "1");
                    imgVO.setImageResource(0);
                    imgVO.setImageResource(R.drawable.sound);
                    boolVo = true;
                } else {
                    new SharedPreference(getActivity()).write("vo", "strvo", "0");
                    imgVO.setImageResource(0);
                    imgVO.setImageResource(R.drawable.mute);
                    boolVo = false;
                }
            }
        });
    }

    private boolean isPLayListSelected() {
        // A playlist counts as selected whenever any non-empty position string is stored. The
        // value itself is not checked.
        if (new SharedPreference(getActivity()).read("playposStr", "playpos").equals("")) {
            return false;
        } else {
            return true;
        }

    }

    private void loadAdapterTimeMode() {
        // Assumes hmRank holds a list for every index 0..lstData.size()-1. A missing key makes the
        // log line throw before the section is built.
        for (int p = 0; p < lstData.size(); p++) {
            Log.e("print header index-->", (p + 1) + "?" + hmRank.get(p).size());


            // Sections are numbered from 1 while hmRank and lstData are indexed from 0. Section
            // p+1 takes its ranks from hmRank.get(p).
            ExerciseListAdapter mySection = new ExerciseListAdapter(getActivity(), lstData.get(p).getName(), lstData.get(p).getCircuitExercises(), p + 1, lstData, hmRank.get(p), this);
            // allTagSection and allSectionObj are appended in step, so index i of each refers to
            // the same section.
            allTagSection.add(sectionAdapter.addSection(mySection));
            allSectionObj.add(mySection);

        }
        rvSquadDaily.setAdapter(sectionAdapter);
    }
    private void playVideo(String fileName) {
        // In next-up mode the inner timer stays as it was set by the caller, so the off-time
        // screen is not covered.
        if (!boolnextUp) {
            txtTimerInside.setVisibility(View.VISIBLE);
        }
        // Media lives in a hidden ".Squad" folder under the public Pictures directory and is named
        // by the exercise name plus extension, e.g. "Squat" resolves to .Squad/Squat.mp4.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), ".Squad" + File.separator +fileName+".mp4");
        // getUriForFile is called before the existence check. The path must fall under a root
        // declared for this provider authority even when the file is absent.
        Uri uriOBj = FileProvider.getUriForFile(getActivity(),
                "com.calvedex.squad.fileprovider",file);
        if (file.exists()) {

            rlVideo.setVisibility(View.VISIBLE);
            vidExercise.setVisibility(View.VISIBLE);
            imgPreview.setVisibility(View.GONE);
            // The listener is set before setVideoURI so the prepare callback cannot be missed.
            // Looping is enabled after start, so each exercise clip repeats until replaced.
            vidExercise.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    vidExercise.start();
                    mediaPlayer.setLooping(true);
                }
            });
            vidExercise.setVideoURI(uriOBj);

        } else {
            // A missing clip triggers a re-download instead of playback. The video view is left in
            // its previous state.
            funDownloadAgain(fileName);
        }
    }


    private void playAudioFromSdCard(String fileName) {
        try {
            // Any previous clip is released first so only one MediaPlayer exists at a time. The
            // field is nulled so a failure below does not leave a released player referenced.
            if (mpObject != null) {
                mpObject.release();
                mpObject = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "buzzer" is a reserved name routed to playAudio rather than looked up on storage.
        if (fileName.equals("buzzer")) {
            playAudio("buzzer", "");
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), ".Squad" + File.separator +fileName+".mp3");
            // The returned Uri is unused here. Playback uses the absolute path directly.
            FileProvider.getUriForFile(getActivity(),
                    "com.calvedex.squad.fileprovider",file);
            if (file.exists()) {
                mpObject = new MediaPlayer();
                try {
                    mpObject.setDataSource(file.getAbsolutePath());
                    // prepare() is synchronous, so the prepared listener is registered only after
                    // preparation has finished.
                    mpObject.prepare();
                    mpObject.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mpObject.start();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // If no .mp3 exists, a .wav with the same base name is tried. If neither exists,
                // nothing plays and mpObject stays null.
                file = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), ".Squad" + File.separator +fileName+".wav");
                FileProvider.getUriForFile(getActivity(),
                        "com.calvedex.squad.fileprovider",file);
                if (file.exists()) {
                    mpObject = new MediaPlayer();
                    try {
                        mpObject.setDataSource(file.getAbsolutePath());
                        mpObject.prepare();
                        mpObject.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mpObject.start();
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }


    public void stopMusic() {
        // The player is released but the field is not cleared. A second call would stop a released
        // player, and playAudioFromSdCard's guarded release handles the same stale reference.
        if (mpObject != null) {
            mpObject.stop();
            mpObject.release();
        }
    }

    private void pauseVideo() {

        vidExercise.pause();

    }

    private void resumeVideo() {
        vidExercise.start();
    }

    private void stopVideo() {
        vidExercise.stopPlayback();
    }


    private void playVideoOffTime(String fileName) {
        // Scrolling is posted so it runs after the layout pass that the visibility changes below
        // trigger.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // Switches the screen into the rest-period "next up" state. It recolors the layout, hides
        // rep controls and the list, and previews the upcoming exercise.
        offTimeMode = true;
        llMainView.setBackgroundColor(Color.parseColor("#FF00A5"));
        imgFwd.setBackgroundResource(R.drawable.side_arrow_vid);
        imgFwdReps.setBackgroundResource(R.drawable.side_arrow_vid);
        txtExerciseName.setTextColor(Color.WHITE);
        txtSetCount.setTextColor(Color.WHITE);
        imgPreview.setVisibility(View.GONE);
        vidExercise.setVisibility(View.VISIBLE);
        txtExerciseName.setText("NEXT UP:\n" + nextVideoName);
        txtExerciseNameLand.setText("NEXT UP:\n" + nextVideoName);
        txtSetCount.setVisibility(View.VISIBLE);

        txtSetCount.setText(nextVideoCaption);

        llTime.setVisibility(View.VISIBLE);
        imgFwd.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the back arrow's space, so the forward arrow does not
        // shift.
        imgBack.setVisibility(View.INVISIBLE);
        imgBackReps.setVisibility(View.GONE);
        imgFwdReps.setVisibility(View.GONE);
        llRV.setVisibility(View.INVISIBLE);
        imgReps.setVisibility(View.GONE);
        imgNext.setVisibility(View.GONE);
        llNextTitle.setVisibility(View.INVISIBLE);
        imgReps.setVisibility(View.INVISIBLE);

        // Must be set before playVideo, which reads it to keep the inner timer hidden during the
        // preview.
        boolnextUp = true;
        playVideo(nextVideoName);
        if (isVoiceOverActive()) {
            // The voice-over clip shares the video's base name, so the announcement for the next
            // exercise comes from the same file name as its clip.
            playAudioFromSdCard(nextVideoName);
        }
    }

}
