/*
 * Runs a circuit-training interval timer from a JSON list of rounds, where each round has a
 * preparation time and stations that carry work, rest and rep values. onCreateView decodes the
 * list, and initView starts two loops posted once a second: updateTimerThread steps through the
 * prep, reps, on and off phases and moves the station and round cursors through hasNextStation and
 * hasNextRound, while totalTimerThread counts elapsed session time. Each phase tick redraws the
 * display and passes the second just shown to handleCountDownEvent. That method picks voice clips,
 * horns and random motivational clips from raw resources, based on the stored voice-over and bell
 * settings. Toolbar and bottom-bar handlers toggle those settings, pause or resume the timer and
 * outside music, and navigate away; onDestroy removes both loops and restores the host activity's
 * menus.
 */
package com.calvedex.squad.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.music.IMediaPlaybackService;
import com.calvedex.squad.R;
import com.calvedex.squad.Service.AudioService;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.circuittimer.RoundStation;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;

/**
 * The host must be a MainActivity, because the fragment casts getActivity() to reach the music
 * services, navigation, the streaming player and the stored volume.
 */
public class TimerPlayerFragment extends Fragment {

    private TextView txtTimer;
    private TextView txtReset, txtTimerType, txtStationCount, txtRoundCount;
    ImageView imgPlayPause;
    private RelativeLayout rlTimerSection, rlBottom;
    private boolean isShuffleMode = false;
    private IMediaPlaybackService mService;
    private boolean musicChoosestate = false;
    private RelativeLayout rlSettingSound,rlHome,rlSound, rlVo, rlBell;
    private ImageView imgSound = null, imgVO, imgBell, imgSet;
    private boolean boolMotive = false, boolVo = false;
    String  inBetweenRounds = "";
    private AudioManager audioManager;
    private TextView txtTotalTimerCount;
    /**
     * Phase counters in seconds, each decremented once per tick by its createUIFor method.
     * beginTimeOn and beginTimeOff are loaded per station and preparationTime per round. repsTime
     * holds a rep count that halts the loop until the user taps. currentOnTime keeps the station's
     * full on time for the motivation midpoint.
     */
    private int beginTimeOn = 0, currentOnTime = 0, beginTimeOff = 0, preparationTime = 0, repsTime = 0;
    /**
     * Seconds within the current minute of the whole session, shown and then incremented by
     * totalTimerThread. That loop runs on its own handler, so pausing the phase loop does not stop
     * it.
     */
    int totalTimerSeconds = 0;
    boolean startstopBool = false;
    boolean completeChk = false;
    /**
     * Rounds decoded from the roundStation argument. It stays null when that argument is absent,
     * and getOperationalModel then substitutes an empty list.
     */
    List<RoundStation> _round;
    String[] val = new String[5];
    private int typeTimer = 0;
    /**
     * Drives updateTimerThread; pausing removes only this handler's callback.
     */
    private Handler customHandler = new Handler();
    /**
     * Drives totalTimerThread on its own handler, so elapsed time keeps counting while the phase
     * loop is paused.
     */
    private Handler timerHandeler = new Handler();
    private int totalTimerMinutes = 0;
    private boolean musicControlFlag = false, buzzerflag = false;

    private AudioManager mAudioManager;
    /**
     * Assigned only in funToolbarSetUp, which is why removeRepsBlinking checks it for null before
     * changing its icon.
     */
    private ImageView imgNext;


    /**
     * Raw resource names of motivational clips, indexed in parallel with _motivationPlayDuration.
     * getDynamicAudioFile picks among them by the length in seconds stored at the same index.
     */
    private String[] _motivationPlayList = {
            "awesome_job","feel_the_burn","hold","if_everything_you_ever_wanted_was_on_the_other_side_of_this_workout","if_you_are_feeling_tired_or_sore_ask_yourself_why_you_started","i_know_its_tough_but_you_are_tougher","i_know_your_legs_are_burning_right_now_but_dont_you_dare_quit","i_refuse_to_quit","keep_it_up_you_are_killing_it","keep_pushing_babe","killing_it_babe_keep_up_the_good_work","looking_good_babe_keep_smashing_it","love_it","nothing_worth_having_comes_easy_keep_pushing","remember_why_you_came_to_training_today","stay_with_me_keep_pushing_babe","we_are_coming_home_strong_now_its_the_downhill_run_you_have_got_this_","we_are_over_halfway_now_babe_home_stretch_you_have_got_this","we_dont_stop_when_we_are_tired_we_stop_when_we_are_done","we_have_got_this","what_was_i_thinking_putting_this_in_the_program","you_are_doing_so_well_lets_finish_it_off","you_are_one_amazing_lady_keep_that_shit_up","you_are_unstoppable","you_can_do_anything_for_just_30_seconds_stay_strong","you_have_got_this","your_mind_will_quit_before_your_body_gives_up","you_seriously_are_wonderwoman_smash_it_up"
    };

    /**
     * Form-cue clips that replace the motivational clip on the session's middle station; paired by
     * index with _motivationFormDuration.
     */
    private String[] _motivationFormList = {
            "control_your_reps_and_keep_that_range_dont_cheat_yourself","keep_your_form_no_shortcuts","lock_that_core_stop_yourself_from_peeing_bellybutton_to_spine","lock_your_core_and_squeeze_your_gluts","this_is_a_tough_one_keep_your_core_turned_on_and_control"
    };

    /**
     * Clip lengths in seconds for _motivationPlayList, in the same order and with the same 28
     * entries. The shortest is 2, so any window of 3 seconds or more always has a candidate.
     */
    private int[] _motivationPlayDuration = {
            2,3,3,7,7,4,5,3,3,3,3,3,2,5,4,4,4,5,5,2,5,5,4,4,5,2,5,4
    };

    /**
     * Lengths for _motivationFormList. The shortest is 3, which matches the sp >= 3 guard in
     * handleCountDownEvent, so the form pick never faces an empty candidate set.
     */
    private int[] _motivationFormDuration = {
            6, 3, 6, 4, 5
    };


    /**
     * One-shot flags. Each is raised when a round or station loads and lowered after its cue
     * plays, so a prompt sounds once per phase rather than on every tick.
     */
    private boolean preparationAudioPlay = false;
    private boolean onTimeAudioPlay = false;
    private boolean motivationAudioPlay = false;
    private boolean offTimeAudioPlay = false;

    /**
     * Zero-based cursors into _round and into the current round's stations; -1 means nothing is
     * loaded yet. hasNextRound and hasNextStation pre-increment them, so after the first
     * hasNextRound call the round cursor is 0.
     */
    private int currentRoundIndex = -1;
    private int currentStationIndex = -1;
    /**
     * Counts how many times on time reached the ten-second mark across the whole session. Only the
     * first two get the ten-second voice; once the count passes 2, the motivation window gains
     * three seconds.
     */
    private int tenSecondVoiceCounter = 0;

    /**
     * Set by showCompletedView. Once it is true, the home, logo and back actions navigate without
     * asking for confirmation.
     */
    private boolean isSessionComplete = false;
    /**
     * Lets the car horn sound only on the first on-time tick of a station. Every rest tick and the
     * last on-time second raise it again.
     */
    private boolean isOnTimeModeOn = true;
    /**
     * Raised when a prep countdown shows 1, so the next prep tick, which belongs to the following
     * round's prep, sounds the air horn once.
     */
    private boolean isPrepTimeOn = false;



    /**
     * Stops the app's AudioService, if it is running, by calling onDestroy on the activity's music
     * service. When a roundStation argument is present it decodes the rounds and starts the timer;
     * the toolbar, bottom bar and music setup run in either case.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View vi = inflater.inflate(R.layout.fragment_timer_play_new, container, false);

        if (isMyServiceRunning(AudioService.class) && ((MainActivity) getActivity()).getMusicSrv() != null) {
            ((MainActivity) getActivity()).getMusicSrv().onDestroy();
        }

        if (getArguments() != null && getArguments().containsKey("roundStation")) {
            // Gson needs the anonymous TypeToken subclass to keep the generic List<RoundStation>
            // type when it deserializes.
            _round = new Gson().fromJson(getArguments().getString("roundStation"), new TypeToken<List<RoundStation>>() {
            }.getType());

            // initView already posts the first ticks, so it has to run after _round is set.
            initView(vi);
            // At this point the round cursor is 0 and the station cursor is -1. The labels
            // therefore read 0/N for stations and 1/M for rounds until the first station loads.
            updateCurrentStationAndRoundLabel();

        }

        // These methods reach into the host activity's views, so they assume the toolbar and
        // bottom-menu ids exist in its layout.
        funToolBar();
        funBottomMenu();
        funCheckMusicOnOffOption();

        return vi;
    }

    /**
     * Binds the timer views and wires the main play button, then starts the session. hasNextRound
     * loads round 0's prep time, and both loops are posted one tick period later. The button
     * starts in the running state, so its first tap pauses.
     */
    private void initView(View vi) {
        txtTimer = (TextView) vi.findViewById(R.id.txtTimer);
        txtReset = (TextView) vi.findViewById(R.id.txtReset);
        imgPlayPause = (ImageView) vi.findViewById(R.id.imgPlayPause);
        txtTimerType = (TextView) vi.findViewById(R.id.txtTimerType);

        txtStationCount = (TextView) vi.findViewById(R.id.txtStationCount);
        txtRoundCount = (TextView) vi.findViewById(R.id.txtRoundCount);

        rlTimerSection = (RelativeLayout) vi.findViewById(R.id.rlTimerSection);

        txtTotalTimerCount = (TextView) vi.findViewById(R.id.txtTotalTimerCount);

        rlBottom = (RelativeLayout) vi.findViewById(R.id.rlBottom);

        imgPlayPause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // While a reps station is waiting, the button means "reps done":
                // removeRepsBlinking zeroes the reps and restarts the tick at once.
                if (repsTime > 0) {
                    removeRepsBlinking();
                } else {
                    if (!completeChk) {
                        // Resuming posts the tick with no delay, so the display advances
                        // immediately. Pausing removes only updateTimerThread and leaves
                        // totalTimerThread running.
                        if (!startstopBool) {
                            startstopBool = true;

                            imgPlayPause.setImageResource(0);
                            imgPlayPause.setImageResource(R.drawable.pause_button_cir);

                            // When typeTimer is 1 the timer panel blinks: alpha swings between 1
                            // and 0 over 100 ms and reverses without end until
                            // clearBlinkingAnimation runs.
                            if (typeTimer == 1) {
                                Animation anim = new AlphaAnimation(1f, 0.0f);
                                anim.setDuration(100); //You can manage the time of the blink with this parameter
                                anim.setInterpolator(new LinearInterpolator());
                                anim.setRepeatCount(Animation.INFINITE);
                                anim.setRepeatMode(Animation.REVERSE);
                                rlTimerSection.startAnimation(anim);
                            }

                            // The music broadcast toggles rather than plays, so this call is
                            // paired with pauseBackgroundMusic on the pause branch.
                            playBackgroundMusic(false);
                            customHandler.postDelayed(updateTimerThread, 0);

                        } else {
                            clearBlinkingAnimation();
                            startstopBool = false;

                            imgPlayPause.setImageResource(0);
                            imgPlayPause.setImageResource(R.drawable.play_button_cir);

                            pauseBackgroundMusic();
                            customHandler.removeCallbacks(updateTimerThread);
                        }
                    }
                }
            }
        });

        // Marks the timer as running before the first tick is posted, to match the pause icon set
        // below.
        startstopBool = true;
        imgPlayPause.setImageResource(0);
        imgPlayPause.setImageResource(R.drawable.pause_button_cir);

        try {
            // Prints every station's on, off and reps values to standard output; any exception is
            // only printed.
            List<RoundStation> model = getOperationalModel();

            for(RoundStation rs : model){
                for (RoundStation.Station s : rs.getStations()) {
                    System.out.println("on : " + s.getOnTime() + ", off: " + s.getOffTime() + ", reps: " + s.getReps());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Advances the round cursor from -1 to 0. With no rounds, nothing is posted and the screen
        // stays idle.
        if(hasNextRound()){
            //Reset current station
            if(repsTime > 0) {
                // No station has been loaded yet, so repsTime is still 0 here and the station
                // cursor normally stays at -1.
                currentStationIndex = -1;
            }

            playBackgroundMusic(false);
            // Both loops first fire after getDelayMillis(). The first phase tick finds on and off
            // at 0, and if prep is also 0 it loads station 0.
            customHandler.postDelayed(updateTimerThread, getDelayMillis());
            timerHandeler.postDelayed(totalTimerThread, getDelayMillis());
        }

    }

    /**
     * Tick period in milliseconds, used by both loops and by the toolbar resume.
     */
    private int getDelayMillis() {
        return 1000;
    }

    /**
     * Configures the activity's top bar with a back action and an imgNext play/pause toggle. The
     * toggle mirrors the main button, but it also updates txtReset and resumes after one tick
     * period instead of immediately.
     */
    private void funToolbarSetUp() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        LinearLayout llTop = (LinearLayout) getActivity().findViewById(R.id.llTop);
        TextView txtHeader = (TextView) getActivity().findViewById(R.id.txtHeader);
        RelativeLayout rlBack = (RelativeLayout) getActivity().findViewById(R.id.rlBack);
        RelativeLayout rlPlay = (RelativeLayout) getActivity().findViewById(R.id.rlPlay);
        RelativeLayout rlNext = (RelativeLayout) getActivity().findViewById(R.id.rlNext);

        imgNext = (ImageView) getActivity().findViewById(R.id.imgNext);

        rlPlay.setVisibility(View.INVISIBLE);
        rlNext.setVisibility(View.VISIBLE);

        rlBack.setVisibility(View.VISIBLE);

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new TimerModeFragment(), "TimerMode", null);
            }
        });

        txtHeader.setText("Timer");

        imgNext.setImageResource(0);
        imgNext.setImageResource(R.drawable.ic_pause_black_24dp);

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!completeChk) {
                    if (!startstopBool) {

                        clearBlinkingAnimation();
                        startstopBool = true;
                        imgNext.setImageResource(0);
                        txtReset.setText("PAUSE");
                        playBackgroundMusic(false);
                        if (typeTimer == 1) {
                            Animation anim = new AlphaAnimation(1f, 0.0f);
                            anim.setDuration(100); //You can manage the time of the blink with this parameter
                            anim.setInterpolator(new LinearInterpolator());
                            anim.setRepeatCount(Animation.INFINITE);
                            anim.setRepeatMode(Animation.REVERSE);
                            rlTimerSection.startAnimation(anim);
                        }

                        imgNext.setImageResource(R.drawable.ic_pause_black_24dp);
                        customHandler.postDelayed(updateTimerThread, getDelayMillis());

                    } else {

                        clearBlinkingAnimation();
                        startstopBool = false;
                        imgNext.setImageResource(0);
                        txtReset.setText("PLAY");
                        pauseBackgroundMusic();
                        imgNext.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                        customHandler.removeCallbacks(updateTimerThread);
                    }
                }

            }

        });

        llTop.setVisibility(View.VISIBLE);

    }

    /**
     * Elapsed-session clock: the first run shows 00:00 and the 126th shows 02:05. It reposts
     * itself every second until stopCounter or onDestroy removes it.
     */
    private Runnable totalTimerThread = new Runnable() {
        public void run() {

            // The seconds counter is shown before it is incremented. When it would show 60, it
            // becomes 01:00, and so on.
            if (totalTimerSeconds > 59) {
                totalTimerSeconds = 0;
                totalTimerMinutes += 1;
            }
            txtTotalTimerCount.setText(String.format("%02d", totalTimerMinutes) + ":" + String.format("%02d", totalTimerSeconds));
            totalTimerSeconds++;

            timerHandeler.postDelayed(this, getDelayMillis());
        }
    };

    /**
     * One phase tick. It runs the first phase that has time left, in the order prep, reps, on,
     * off. Every phase except reps reposts the tick, so a reps station holds the loop until the
     * user taps.
     */
    private Runnable updateTimerThread = new Runnable() {
        public void run() {

            // The cursors advance only when no timed phase has seconds left. repsTime is not part
            // of this test because a reps phase has already stopped the loop.
            if(preparationTime == 0 && beginTimeOn == 0 && beginTimeOff == 0){
                // hasNextStation increments the station cursor even when it fails, so the cursor
                // is reset to -1 before the code moves to the next round.
                if(!hasNextStation()) {
                    currentStationIndex = -1;
                    if(!hasNextRound()){
                        // The completed screen is drawn first; the closing cue and the removal of
                        // both loops follow 100 ms later on a new Handler.
                        showCompletedView();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stopCounter();
                            }
                        }, 100);
                    } else if(preparationTime == 0) {
                        // A round with zero prep time loads its first station in this same tick,
                        // so its first phase starts without an idle second. For prep 10, on 30 and
                        // off 15, ten prep ticks show 10 down to 1, and the next tick loads the
                        // station and shows 00 : 30.
                        hasNextStation();
                    }
                }
            }

            if(preparationTime > 0){
                createUIForPreparationCounter();
                customHandler.postDelayed(this, getDelayMillis());
            } else if(repsTime > 0){
                // There is no repost here. The rep count stays on screen until removeRepsBlinking
                // sets repsTime to 0 and posts the next tick.
                createUIForReps();
            } else if(beginTimeOn > 0){
                createUIForOnTimeCounter();
                customHandler.postDelayed(this, getDelayMillis());
            } else if(beginTimeOff > 0){
                createUIForOffTimeCounter();
                customHandler.postDelayed(this, getDelayMillis());
            }

        }
    };

    /**
     * Plays the end-of-circuit voice when voice-over is on. Otherwise it plays the circuit-end
     * buzzer when the bell is on and the station cursor is above 0. It then removes both loops so
     * that no further ticks run.
     */
    private void stopCounter() {

        if(isVoiceOverActive()){ //play round sound
            playAudio("end_of_circuit");
        } else if(isBellActive() && currentStationIndex > 0){
            playAudioWithoutVO("circuit_end_buzzer");
        }

        timerHandeler.removeCallbacks(totalTimerThread);
        customHandler.removeCallbacks(updateTimerThread);
    }

    private void clearBlinkingAnimation(){
        rlTimerSection.clearAnimation();
    }

    /**
     * Final screen: stops the blinking, shows 00 : 00 on a red panel and flags the session as
     * complete, so exit actions skip the confirmation.
     */
    private void showCompletedView() {

        clearBlinkingAnimation();

        // A pending reps prompt is cleared through removeRepsBlinking, which also sets repsTime to
        // 0 and posts another tick.
        if (repsTime > 0) clearBottomAnimation();

        txtTimer.setText("00 : 00");
        txtTimerType.setText("COMPLETED");
        isSessionComplete = true;
        rlTimerSection.setBackgroundColor(Color.parseColor("#FF0000"));
    }

    /**
     * Ends a reps phase. Setting repsTime to 0 makes the next tick move on to the station's on or
     * off time, or to the next station when both are 0, and that tick is posted at once.
     */
    private void removeRepsBlinking(){
        repsTime = 0;
        rlBottom.clearAnimation();
        txtReset.setText("PAUSE");
        if (imgNext != null) {
            imgNext.setImageResource(R.drawable.ic_pause_black_24dp);
        }

        customHandler.postDelayed(updateTimerThread, 0);
    }

    /**
     * Used by showCompletedView. It has the same side effects as removeRepsBlinking, including the
     * immediate tick.
     */
    private void clearBottomAnimation() {
        removeRepsBlinking();
    }

    /**
     * The labels show one-based positions. With the station cursor at 2, the round cursor at 0 and
     * 4 stations in each of 3 rounds, they read 3/4 and 1/3.
     */
    private void updateCurrentStationAndRoundLabel(){

        txtStationCount.setText(getCurrentStationIndex()+"/"+getTotalStationCount());
        txtRoundCount.setText(getCurrentRoundIndex()+"/"+getTotalRoundCount());

        if(currentStationIndex > 0 && isBellActive()){
        }

    }

    /**
     * Converts the zero-based cursor to the one-based number used in labels and in cue choices; -1
     * becomes 0.
     */
    private int getCurrentStationIndex(){
        return currentStationIndex+1;
    }

    private int getCurrentRoundIndex(){
        return currentRoundIndex+1;
    }

    /**
     * Station count of the current round. It returns 0 when the round cursor is out of range,
     * because the indexing exception is caught.
     */
    private int getTotalStationCount(){
        int total = 0;

        try {
            List<RoundStation> rounds = getOperationalModel();
            total = rounds.get(currentRoundIndex).getStations().size();
        }catch (Exception e){
            e.printStackTrace();
        }

        return total;
    }

    /**
     * Number of rounds; 0 when no rounds were supplied.
     */
    private int getTotalRoundCount(){
        int total = 0;

        try {
            List<RoundStation> rounds = getOperationalModel();
            total = rounds.size();
        }catch (Exception e){
            e.printStackTrace();
        }

        return total;
    }

    /**
     * Advances to the next station of the current round and parses its string fields into seconds
     * and reps. It returns false when the round has no more stations, but the cursor has still
     * been incremented, so callers reset it. A non-numeric field throws inside the try and also
     * yields false.
     */
    private boolean hasNextStation(){
        boolean hasNext = false;
        try {
            List<RoundStation> rounds = getOperationalModel();
            if (rounds.size() > currentRoundIndex) {
                RoundStation roundStation = rounds.get(currentRoundIndex);
                if(roundStation != null) {
                    if (roundStation.getStations().size() > ++currentStationIndex) {
                        RoundStation.Station station = roundStation.getStations().get(currentStationIndex);

                        // Re-arms the per-station cues: the rest prompt, lets_go, and one
                        // motivational clip.
                        offTimeAudioPlay = true;
                        onTimeAudioPlay = true;
                        motivationAudioPlay = true;

                        beginTimeOn = Integer.parseInt(station.getOnTime());
                        // Stays fixed for the whole station, so the motivation midpoint is
                        // measured from the full on time while beginTimeOn counts down.
                        currentOnTime = Integer.parseInt(station.getOnTime());
                        beginTimeOff = Integer.parseInt(station.getOffTime());
                        repsTime = Integer.parseInt(station.getReps());

                        // The labels refresh only when a station actually loads.
                        updateCurrentStationAndRoundLabel();

                        hasNext = true;
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return hasNext;
    }

    /**
     * Advances the round cursor, loads that round's prep time and plays its round cue through
     * playRoundSound. Past the last round it returns false, yet the cursor has still moved one
     * further.
     */
    private boolean hasNextRound(){
        boolean hasNext = false;
        try {
            List<RoundStation> rounds = getOperationalModel();
            if (rounds.size() > ++currentRoundIndex) {
                RoundStation roundStation = rounds.get(currentRoundIndex);

                // Arms lets_get_started, which handleCountDownEvent plays only in round 1.
                preparationAudioPlay = true;
                preparationTime = Integer.parseInt(roundStation.getPreparationTime());

                playRoundSound();

                hasNext = true;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return hasNext;
    }

    /**
     * Chooses the cue for the round just entered, using the one-based round number. The last-round
     * check comes first, so in a two-round session entering round 2 plays last_round_coming_up
     * rather than round_1_down_great_start. Round 1 gets nothing here because its cue comes from
     * the prep countdown. Each bell branch needs voice-over off and a station cursor above 0.
     */
    private void playRoundSound() {
        if(getTotalRoundCount() > 1 && getCurrentRoundIndex() == getTotalRoundCount()){

            if(isVoiceOverActive()){ //play round sound
                playAudio("last_round_coming_up");
            } else if(isBellActive() && currentStationIndex > 0){
                playAudioWithoutVO("round_end_buzzer");
            }

        } else if(getCurrentRoundIndex() == 2){ //play round 1 sound

            if(isVoiceOverActive()){ //play round sound
                playAudio("round_1_down_great_start");
            } else if(isBellActive() && currentStationIndex > 0){
                playAudioWithoutVO("round_end_buzzer");
            }

        } else if(getCurrentRoundIndex() == 3){ //play round 2 sound

            if(isVoiceOverActive()){ //play round sound
                playAudio("round_complete_youre_going_so_well");
            } else if(isBellActive() && currentStationIndex > 0){
                playAudioWithoutVO("round_end_buzzer");
            }

        } else if(getCurrentRoundIndex() == 1){
            //The first round's sound is played during the preparation countdown

        } else { //play generic round over sound

            if(isVoiceOverActive()){ //play round sound
                playAudio("end_of_round_great_work_ladies");
            } else if(isBellActive() && currentStationIndex > 0){
                playAudioWithoutVO("round_end_buzzer");
            }

        }
    }

    /**
     * Returns _round, replacing null with an empty list so callers can call size() without a null
     * check.
     */
    @NonNull
    private List<RoundStation> getOperationalModel() throws JSONException {
        if(_round == null) {
           _round = new ArrayList<>();
        }

        return _round;
    }


    /**
     * Rest phase tick. It shows the value before decrementing, so 15 seconds of rest display 00 :
     * 15 down to 00 : 01; beginTimeOff then reaches 0 and the next tick advances.
     */
    private void createUIForOffTimeCounter(){
        clearBlinkingAnimation();
        txtTimerType.setText("REST TIME");
        txtTimer.setText(getTimeText(beginTimeOff--));

        rlTimerSection.setBackgroundColor(Color.parseColor("#FF0000")); //RED REST TIME

        // Every rest tick re-arms the car horn, so the next station's first on-time tick can sound
        // it.
        isOnTimeModeOn = true; //re-initialize for next station
        handleCountDownEvent(beginTimeOff, "OffTime");
    }

    /**
     * Work phase tick: green panel, a blink restarted each second, and the car horn once per
     * station when the bell is on.
     */
    private void createUIForOnTimeCounter(){
        clearBlinkingAnimation();
        txtTimerType.setText("WORKOUT TIME");
        txtTimer.setText(getTimeText(beginTimeOn--));

        rlTimerSection.setBackgroundColor(Color.parseColor("#39FF14"));

        Animation anim = new AlphaAnimation(1f, 0.0f);
        anim.setDuration(100); //You can manage the time of the blink with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        rlTimerSection.startAnimation(anim);

        if(isBellActive() && isOnTimeModeOn){
            playAudioWithoutVO("car_horn");
            isOnTimeModeOn = false;
        }

        handleCountDownEvent(beginTimeOn, "OnTime");
    }

    /**
     * Reps phase screen. It shows the rep count on grey, relabels the button as REPS DONE and
     * blinks the bottom bar until the tap. With voice-over on, it plays lets_go each time it is
     * called.
     */
    private void createUIForReps(){

        if(isVoiceOverActive()){
            playAudio("lets_go");
        } else if(isBellActive() && getTotalStationCount() > 0){
        }

        txtTimerType.setText("REPS");
        txtReset.setText("REPS DONE");

        txtTimer.setText(""+repsTime);

        rlTimerSection.setBackgroundColor(Color.parseColor("#776E69"));

        //beams animation on bottom
        Animation anim = new AlphaAnimation(1f, 0.0f);
        anim.setDuration(100); //You can manage the time of the blink with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        rlBottom.startAnimation(anim);

    }

    /**
     * Prep tick for the current round: orange panel and the same show-then-decrement countdown as
     * the other timed phases.
     */
    private void createUIForPreparationCounter(){

        clearBlinkingAnimation();

        txtTimerType.setText("ROUND PREP TIME");
        txtTimer.setText(getTimeText(preparationTime--));

        rlTimerSection.setBackgroundColor(Color.parseColor("#FFA500"));

        // handleCountDownEvent adds the 1 back, so it receives the value just displayed.
        handleCountDownEvent(preparationTime, "preparationTimeCounter");

    }

    /**
     * Formats seconds as "MM : SS" with two-digit padding: 75 becomes 01 : 15 and 600 becomes 10 :
     * 00. The sign is dropped, so -5 shows 00 : 05, and minutes above 99 print with more digits.
     */
    private String getTimeText(int totalSec) {

        int absSecond = Math.abs(totalSec);
        int minute = absSecond / 60;
        int sec = Math.abs(absSecond % 60);

        String minuteString = minute < 10 ? "0" + minute : String.valueOf(minute);
        String secondString = sec < 10 ? "0" + sec : String.valueOf(sec);

        return String.format("%s : %s", minuteString, secondString);
    }

    /**
     * Fires the audio cues for one tick. countDownTime arrives already decremented, and the
     * increment restores the number on screen, so case 10 is the tick showing 00 : 10.
     */
    private void handleCountDownEvent(int countDownTime, String tag) {

        countDownTime++;

        switch (tag) {
            case "preparationTimeCounter":

                // preparationAudioPlay is cleared below after the first prep tick, so
                // lets_get_started plays once, at the start of round 1's prep.
                if(preparationAudioPlay && getCurrentRoundIndex() == 1){ //Play Lets get Started in first round
                    playAudio("lets_get_started");
                }

                // The air horn goes through playAudioWithoutVO, which plays regardless of the
                // voice-over and bell settings.
                if(isPrepTimeOn){
                    playAudioWithoutVO("air_horn"); //horn start
                    isPrepTimeOn = false;
                }

                preparationAudioPlay = false;
                // At the last prep second shown (1) the horn is armed. Prep then hits 0, so the
                // next prep tick, and the horn, belong to the next round's prep.
                switch (countDownTime) {
                    case 1:
                        isPrepTimeOn = true; //Initialize for next audio
                        break;
                    default:
                        break;
                }

                break;
            case "OnTime":
                switch (countDownTime) {
                    case 10:

                        // The ten-second voice plays only on the first two stations that reach
                        // this mark; the counter keeps rising on later stations and widens the
                        // motivation window. Clearing onTimeAudioPlay keeps lets_go from
                        // overlapping it, so a 10-second station opens with this voice instead.
                        if(tenSecondVoiceCounter++ < 2) {
                            onTimeAudioPlay = false; //Skip the "lets go" prompt for this tick
                            playAudio("voice_10_seconds_to_go");
                        }

                        break;
                    // Countdown voice at three seconds left.
                    case 3:
                        playAudio("voice_3_2_1");
                        break;
                    // The last on-time second re-arms the car horn for the next station.
                    case 1:
                        isOnTimeModeOn = true; //Initialize for next audio
                        break;
                    case 2:
                        break;
                    case 0:
                        clearBlinkingAnimation();
                        break;

                    default:

                        // One motivational clip per station, attempted on each default tick from
                        // the halfway point onward. middleTime uses integer division before
                        // rounding, so 45 seconds gives 22.
                        if (motivationAudioPlay) {
                            int middleTime = Math.round(currentOnTime / 2);

                            if (countDownTime <= middleTime) {
                                int extraSeconds = 0;
                                // The three extra seconds apply once more than two stations have
                                // reached the ten-second mark, which is after the ten-second voice
                                // has stopped playing.
                                if(tenSecondVoiceCounter > 2){
                                    extraSeconds = 3;
                                }

                                // sp is the longest clip length that fits before the ten-second
                                // mark. For example, at count 20 with extraSeconds 0, sp is |20 - 10| = 10,
                                // so clips of 10 s or less qualify.
                                int sp = Math.abs(countDownTime - 10) + extraSeconds;
                                // Skips this tick and keeps the flag set when five or fewer
                                // seconds remain or the window is under three seconds. With 20
                                // seconds of on time, counts 9 and 8 give windows of 1 and 2 and
                                // are skipped, while count 7 gives 3.
                                if (!(countDownTime > 5) || !(sp >= 3)) break;

                                // Picks a random clip no longer than sp; the sp >= 3 guard ensures
                                // at least one exists in either list.
                                String musicFile = getDynamicAudioFile(sp, _motivationPlayDuration, _motivationPlayList);

                                // On the station whose overall one-based position equals half the
                                // total station count, a form cue replaces the motivational clip.
                                // The halving is integer division, so 3 rounds of 4 stations give
                                // 6, which is round index 1, station 2.
                                if (getTotalRoundCount() * getTotalStationCount() > 2 &&
                                        (currentRoundIndex * getTotalStationCount() + getCurrentStationIndex()) == Math.ceil((getTotalStationCount() * getTotalRoundCount()) / 2)) {
                                    musicFile = getDynamicAudioFile(sp, _motivationFormDuration, _motivationFormList);
                                }

                                // Lowered before playing, so no further clip is tried for this
                                // station.
                                motivationAudioPlay = false;
                                playAudio(musicFile);
                            }
                        }

                        break;

                }

                // lets_go plays on the first on-time tick of each station, unless the ten-second
                // voice took that tick.
                if (onTimeAudioPlay) {
                    if(isVoiceOverActive()){
                        playAudio("lets_go");
                    } else if(isBellActive()){
                    }
                    onTimeAudioPlay = false;
                }

                break;

            case "OffTime":

                // The rest cue plays once per station, on its first rest tick. With voice-over on,
                // the rest voice plays if at least 5 seconds are shown; with voice-over off and
                // the bell on, the buzzer plays.
                if (offTimeAudioPlay) {
                    String musicFile = "rest";
                    if(countDownTime > 15) {
                        musicFile = "rest";
                    }

                    if(countDownTime >= 5 && isVoiceOverActive()){
                        playAudio(musicFile);
                    } else if(!isVoiceOverActive() && isBellActive()){
                        playAudioWithoutVO("buzzer");
                    }

                    offTimeAudioPlay = false;
                }

                switch (countDownTime) {
                }

                break;

            default:
                break;

        }
    }

    /**
     * Returns a random clip no longer than time. It collects qualifying lengths in tempArray's
     * first i slots, picks one of them uniformly, then lets getIndex pick uniformly among clips of
     * that length. With time 3 the play list has four 2s and seven 3s, so each of the 11
     * qualifying clips has a 1/11 chance.
     */
    private String getDynamicAudioFile(int time, int[] durationList, String[] rawPlaylist) {

        int[] tempArray = new int[durationList.length];
        int i = 0;

        for(int duration : durationList){
            if(duration <= time){
                tempArray[i++] = duration;
            }
        }

        // nextInt(i) draws only from the filled slots; the zeros after them are ignored. With i at
        // 0 it would throw, so callers keep time at 3 or more.
        int randIndex = new Random().nextInt(i);
        int selectedDuration = tempArray[randIndex];

        //Get all indexes with the same time.
        int ix = getIndex(durationList, tempArray, selectedDuration);

        return rawPlaylist[ix];
    }

    /**
     * Returns the durationList index of a randomly chosen entry equal to selectedDuration. It
     * counts the matches in tempArray, which holds every match because they all pass the length
     * limit, then walks durationList and stops at the rand-th match.
     */
    private int getIndex(int[] durationList, int[] tempArray, int selectedDuration) {

        int counter = 0;
        int ix = 0;

        //count of equals.
        for(int d : tempArray){
            if(d == selectedDuration){
                counter++;
            }
        }

        // counter is at least 1, because selectedDuration was taken from tempArray.
        int rand = new Random().nextInt(counter);
        counter = 0;

        int j = 0;
        for(int q : durationList) {
            if(q == selectedDuration) {
                if (counter == rand) {
                    ix = j;
                    break;
                }
                counter++;
            }

            j++;
        }

        return ix;

    }

    /**
     * Toggles the music player's pause state if music is enabled.
     * @param ignoreMusicOnOffChk
     */
    private void playBackgroundMusic(boolean ignoreMusicOnOffChk) {

        // Sends the togglepause command broadcast whenever the stored music setting is not "0".
        // The command flips between play and pause, so two calls in a row leave playback as it
        // was.
        try {
            if (isMusicActive()) {
                String PLAYLIST = "com.android.music.musicservicecommand";
                String TOGGLEPAUSE = "togglepause";
                Intent i = new Intent(PLAYLIST);
                i.putExtra("command", TOGGLEPAUSE);
                getActivity().sendBroadcast(i);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Pause variant of the same broadcast. It checks AudioManager.isMusicActive first, so the
     * toggle is sent only while something is playing and therefore pauses rather than resumes.
     */
    private void pauseBackgroundMusic(){
        try{
            String PLAYLIST = "com.android.music.musicservicecommand";
            String TOGGLEPAUSE = "togglepause";

            AudioManager audioManager =
                    (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.isMusicActive()) {
                Intent i = new Intent(PLAYLIST);
                i.putExtra("command", TOGGLEPAUSE);
                getActivity().sendBroadcast(i);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Action, extra key and command values of the music service broadcast; playBackgroundMusic and
     * pauseBackgroundMusic send the same action, key and togglepause value.
     */
    public static final String SERVICECMD = "com.android.music.musicservicecommand";
    public static final String CMDNAME = "command";
    public static final String CMDTOGGLEPAUSE = "togglepause";
    public static final String CMDSTOP = "stop";
    public static final String CMDPAUSE = "pause";
    public static final String CMDPLAY = "play";
    public static final String CMDPREVIOUS = "previous";
    public static final String CMDNEXT = "next";


    /**
     * Restores the music stream volume to MainActivity.currentVolume. A flags value of 0 means no
     * volume UI is shown, and failures are only printed.
     */
    private void resetToPreviousVolume(){
        try {
                AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, MainActivity.currentVolume, 0);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * Plays the raw resource named fileName, but only when voice-over is on. The name is resolved
     * at runtime with getIdentifier, so an unknown name gives id 0 and MediaPlayer.create returns
     * null, which fails inside the try. Each cue gets its own player, released when playback
     * completes, so cues can overlap.
     */
    private void playAudio(String fileName) {
        try{
            if (isVoiceOverActive()) {
                try {
                    int resId = getResources().getIdentifier(fileName, "raw", getActivity().getPackageName());
                    MediaPlayer mediaPlayer= MediaPlayer.create(getActivity(),resId);
                    mediaPlayer.start(); // no need to call prepare(); create() does that for you
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            try {
                                mediaPlayer.release();
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Same raw-resource lookup and playback without the voice-over check, used for horns and
     * buzzers whose conditions the callers test themselves.
     */
    private void playAudioWithoutVO(String fileName) {
        try{
            int resId = getResources().getIdentifier(fileName, "raw", getActivity().getPackageName());
            MediaPlayer mediaPlayer= MediaPlayer.create(getActivity(),resId);
            mediaPlayer.start(); // no need to call prepare(); create() does that for you

        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Music counts as on unless the stored mo value is exactly "0".
     */
    private boolean isMusicActive(){
        return !(new SharedPreference(getActivity()).read("mo","strmo").equals("0"));
    }

    /**
     * Voice-over counts as on only for the stored value "1". The value is read on every call, so
     * the bottom-bar toggle affects the very next cue.
     */
    private boolean isVoiceOverActive() {
        return new SharedPreference(getActivity()).read("vo", "strvo").equals("1") ? true : false;
    }

    /**
     * The bell counts as on only for "on", compared case-sensitively here, while the bell toggle
     * compares ignoring case.
     */
    private boolean isBellActive() {
        return new SharedPreference(getActivity()).read("buzzer_bell", "bell").equals("on") ? true : false;
    }

    /**
     * Prepares the shared toolbar for this screen. It hides unrelated icons, shows the right-back
     * and circle-back icons in every subscription branch, and attaches the exit actions.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);

        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);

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
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
            imgCircleBack.setVisibility(View.VISIBLE);
        } else {
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);

        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The logo first shows the activity's promotional dialogs, then leaves directly once the
        // session is complete, or after confirmation while it is running. The target is the
        // checklist screen when compChk is "false" and home otherwise.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).showPromotionalDialogs();

                if(!isSessionComplete){
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Stop Circuit Timer ?", "This will restart the circuit timer.Are you sure you want to quit?", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String str) {
                            if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                            }
                        }

                        @Override
                        public void onCancel(String str) {

                        }
                    });

                }else {
                    if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                }
            }
        });

        // Right back returns to TimerModeFragment, with the same confirmation while the session is
        // still running.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!isSessionComplete){
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Stop Circuit Timer ?", "This will restart the circuit timer.Are you sure you want to quit?", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String str) {
                            ((MainActivity) getActivity()).loadFragment(new TimerModeFragment(), "TimerModeFragment", null);
                        }

                        @Override
                        public void onCancel(String str) {

                        }
                    });

                }else {
                    ((MainActivity) getActivity()).loadFragment(new TimerModeFragment(), "TimerModeFragment", null);
                }

            }
        });
    }

    /**
     * Swaps the activity's bottom bar to the player variant, normalises the stored voice-over and
     * bell values, and attaches the bell, home, sound and voice-over toggles.
     */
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

        // Any stored vo value other than "1" or "" shows mute. An empty value is treated as on and
        // written back as "1", so voice-over defaults to enabled.
        if (!new SharedPreference(getActivity()).read("vo", "strvo").equals("1") && !new SharedPreference(getActivity()).read("vo", "strvo").equals("")) {
            imgVO.setImageResource(0);
            imgVO.setImageResource(R.drawable.mute);

        } else {
            if (new SharedPreference(getActivity()).read("vo", "strvo").equals("")) {
                imgVO.setImageResource(0);
                imgVO.setImageResource(R.drawable.sound);
            } else {
                imgVO.setImageResource(0);
                imgVO.setImageResource(R.drawable.sound);
            }
            new SharedPreference(getActivity()).write("vo", "strvo", "1");
        }
        boolVo = isVoiceOverActive();

        // Any value other than "on" is stored back as "off", so the bell defaults to disabled.
        if (new SharedPreference(getActivity()).read("buzzer_bell", "bell").equals("on")) {
            imgBell.setImageResource(0);
            imgBell.setImageResource(R.drawable.bell);
        } else {
            imgBell.setImageResource(0);
            imgBell.setImageResource(R.drawable.no_bell);
            new SharedPreference(getActivity()).write("buzzer_bell", "bell", "off");
        }

        // The toggle reads the stored value on each tap rather than a field, then redraws both
        // icons from storage.
        rlBell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!new SharedPreference(getActivity()).read("buzzer_bell", "bell").equalsIgnoreCase("on")) {
                    new SharedPreference(getActivity()).write("buzzer_bell", "bell", "on");
                } else {
                    new SharedPreference(getActivity()).write("buzzer_bell", "bell", "off");
                }

                updateBottomBarIcon();
            }
        });

        // Home uses the same confirm-then-navigate rule as the logo, without the promotional
        // dialogs.
        rlHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!isSessionComplete){
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Stop Circuit Timer ?", "This will restart the circuit timer.Are you sure you want to quit?", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String str) {
                            if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                            }
                        }

                        @Override
                        public void onCancel(String str) {

                        }
                    });

                }else {
                    if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                }
            }
        });


        // Sound toggle. When sound is off, it resumes the streaming player or, for local music
        // with a selected playlist, toggles the music broadcast; when sound is on, it pauses the
        // same source. The choice is stored under sound as yes or no, and funCheckMusicOnOffOption
        // reads it on the next entry.
        rlSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSoundOn()) {
                    if (isSpotifyActive()) {
                        if (((MainActivity) getActivity()).getSpotifyPlayer() != null) {
                            ((MainActivity) getActivity()).getSpotifyPlayer().resume(((MainActivity) getActivity()).getmOperationCallback());
                        }
                    } else {
                        if(isPLayListSelected()){
                            playBackgroundMusic(false);
                        }
                    }
                    new SharedPreference(getActivity()).write("sound", "", "yes");
                    imgSound.setImageResource(0);
                    imgSound.setImageResource(R.drawable.sound);
                    boolMotive = true;
                } else {
                    if (isSpotifyActive()) {
                        if (((MainActivity) getActivity()).getSpotifyPlayer() != null) {
                            ((MainActivity) getActivity()).getSpotifyPlayer().pause(((MainActivity) getActivity()).getmOperationCallback());
                        }
                    } else {
                        if(isPLayListSelected()){
                            pauseBackgroundMusic();
                        }
                    }

                    new SharedPreference(getActivity()).write("sound", "", "no");
                    imgSound.setImageResource(0);
                    imgSound.setImageResource(R.drawable.mute);
                    boolMotive = false;
                }
            }
        });


        // Voice-over toggle: flips boolVo and the stored vo value. boolVo was seeded from storage
        // earlier in this method, so the first tap inverts the stored state.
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


    /**
     * Applies the stored sound setting on entering the screen: sets the icon, then resumes or
     * pauses whichever music source is chosen.
     */
    private void funCheckMusicOnOffOption() {
        if (isSoundOn()) {
            imgSound.setImageResource(0);
            imgSound.setImageResource(R.drawable.sound);

            if (isSpotifyActive()) {
                // spotify is the music source.
                if (((MainActivity) getActivity()).getSpotifyPlayer() != null) {
                    ((MainActivity) getActivity()).getSpotifyPlayer().resume(((MainActivity) getActivity()).getmOperationCallback());
                }
            } else {
                if (isPLayListSelected()) {
                    Log.e("playing bg muzik", "123");
                    audioSetUp();
                    // initView has already toggled the music on with the first round; a second
                    // toggle here would pause it again.
                } else {
                    Log.e("playlist not selected", "456");
                }
            }
        } else {
            imgSound.setImageResource(0);
            imgSound.setImageResource(R.drawable.mute);

            if (isSpotifyActive()) {
                // spotify is the music source.
                if (((MainActivity) getActivity()).getSpotifyPlayer() != null) {
                    ((MainActivity) getActivity()).getSpotifyPlayer().pause(((MainActivity) getActivity()).getmOperationCallback());
                }
            } else {
                // Local music is paused only if something is playing, because pauseBackgroundMusic
                // checks that first.
                pauseBackgroundMusic();
            }
        }
    }

    /**
     * Stores the shuffle flag and the inb value in fields. For local music it also stores the
     * activity's media playback service.
     */
    private void audioSetUp() {
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        if (new SharedPreference(getActivity()).read("shuffle", "strshuffle").equals("on")) {
            isShuffleMode = true;
        } else {
            isShuffleMode = false;
        }

        inBetweenRounds = new SharedPreference(getActivity()).read("inb", "stinb");

        if (isSpotifyActive()) {
            // spotify is the music source.
            musicChoosestate = false;
        } else {
            mService = ((MainActivity) getActivity()).getMediaServiceInstance();
            musicChoosestate = true;
        }
    }

    /**
     * Sound counts as on only for a stored "yes"; the result is false when the fragment has no
     * activity.
     */
    private boolean isSoundOn() {
        // false if sound off else true.
        boolean isSoundOn = false;
        if (getActivity() != null) {
            isSoundOn = new SharedPreference(getActivity()).read("sound", "").equals("yes") ? true : false;
        }

        return isSoundOn;
    }

    /**
     * Redraws the bell and voice-over icons from storage, comparing values case-insensitively.
     */
    private void updateBottomBarIcon() {

        if (new SharedPreference(getActivity()).read("buzzer_bell", "bell").equalsIgnoreCase("on")) {
            imgBell.setImageResource(R.drawable.bell);
        } else {
            imgBell.setImageResource(R.drawable.no_bell);
        }

        if (new SharedPreference(getActivity()).read("vo", "strvo").equalsIgnoreCase("1")) {
            imgVO.setImageResource(R.drawable.sound);
        } else {
            imgVO.setImageResource(R.drawable.mute);
        }
    }

    /**
     * True when the stored spotifyM flag equals "true", which makes the streaming player the music
     * source; false when the fragment has no activity.
     */
    private boolean isSpotifyActive() {
        // true if spotify is active else false.
        boolean isSpotifyActive = false;
        if (getActivity() != null) {
            isSpotifyActive = new SharedPreference(getActivity()).read("spotifyM", "").equals("true") ? true : false;
        }

        return isSpotifyActive;
    }

    /**
     * A playlist counts as selected when the stored playposStr value is non-empty.
     */
    private boolean isPLayListSelected(){
        return new SharedPreference(getActivity()).read("playposStr", "playpos").equals("") ?  false : true;
    }

    /**
     * Matches running services against the given class by fully qualified class name.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Teardown: pauses music, restores the volume and removes both loops so no tick touches views
     * after destruction. It then returns the activity to portrait orientation and shows its normal
     * bottom menu again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAllMusic();
        resetToPreviousVolume();
        pauseBackgroundMusic();

        customHandler.removeCallbacks(updateTimerThread);
        timerHandeler.removeCallbacks(totalTimerThread);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().findViewById(R.id.llContainerBottom).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.llBottomMenu).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.llVideoBottomMenu).setVisibility(View.GONE);
    }

    /**
     * Pauses whichever source is active: the streaming player when the spotifyM flag is set,
     * otherwise the local music broadcast.
     */
    private void stopAllMusic() {
        if (!isSpotifyActive()) {
            pauseBackgroundMusic();
        } else {
            if (((MainActivity) getActivity()).getSpotifyPlayer() != null) {
                ((MainActivity) getActivity()).getSpotifyPlayer().pause(((MainActivity) getActivity()).getmOperationCallback());
            }
        }
    }
}
