package com.calvedex.squad.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.music.IMediaPlaybackService;
import com.calvedex.squad.R;
import com.calvedex.squad.Service.AudioService;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.ExerciseListAdapter;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoPlayerFragment extends Fragment {
   private AudioManager mAudioManager;
   private IMediaPlaybackService mService = null;
   private ScrollView scrollView;
   private LinearLayout llRightBlock;
   private RelativeLayout rlLandUpTool;
   private RelativeLayout rlLandBelowTool;
   private VideoView vidExercise;
  private TextView txtTimerInside, txtProgress, txtSetCount, txtTimeLand;
   private RecyclerView rvSquadDaily;

   private RelativeLayout rlTimeLand;
  private TextView txtStart, txtFinish;
  private RelativeLayout rlVideo;

   private ProgressBar progressBar;
   private RelativeLayout rlVo, rlBell, rlSound;
   private ImageView imgReps, imgWeight, imgNext;
  private LinearLayout llTopMenu, rlNextUpView, llTopView, llRV, llNextCircuitList, llAfterFinishViewNew, llMainView, rlWeight;
  private RelativeLayout rlContinue, rlHome, llRoot;
  private TextView nextUp;
  private ImageView imgRotate, imgShare, imgMyMusic, imgTickLand, imgBackReps, imgFwdReps, imgFwd, imgBack;
  private ImageView imgPreview, imgDownload;
  private ImageView imgPause, imgFwdLand, imgBackLand, imgPauseLand;
  private View vi;
  private ImageView imgSound, imgBell, imgSet, imgDynamic, imgVO;
  private SectionedRecyclerViewAdapter sectionAdapter;
  private AudioManager audioManager;
  OrientationEventListener myOrientationEventListener;
  private LinearLayout llTimer;
  private FrameLayout llProgress;
  private LinearLayout llGame, llQuit, llTime, llLeftBlock, llNextTitle;
  private RelativeLayout rlBackTop;
  private TextView txtCircuitName, txtTotalTimeLand, txtNiceWork, txtTotalTimerCount, txtExerciseName, txtDynamicNext, txtDynamicSubNext, txtNextVidName, txtCountGame, txtExerciseNameLand;
   private RelativeLayout rlSettingSound;
   private LinearLayout llKeepTraining;

   private List<String> permissionsNeeded;
   private Bundle trainOptionBundle;
   private static int REQUEST_CODE_WEIGHT = 787;
   private HashMap<Integer, ArrayList<Integer>> hmRank = new HashMap<>();
   ArrayList<String> allTagSection = new ArrayList<>();
   ArrayList<ExerciseListAdapter> allSectionObj = new ArrayList<>();
   int counterVar = 10;
   boolean isNoMusic = false;
   ArrayList<String> arrLstOnTimeSoundPlayFlag = new ArrayList<>();
   String inBetweenRounds = "";
   String SessionDate = "";
   int file_size = 0;
   private ArrayList<SessionOverViewModel.Exercise> lstData = null;
   private ArrayList<SessionOverViewModel.Exercise> lstDatBakp = null;
   private String dataString = "";
  private int roundCounter = 0;
  private int mInterval = 1000;
  private int currentTime = 0;
  private int currentOffTime = 0;
   private int outerIndex = 1;
  private int innerIndex = 0;
  private int outerIndexTmp = 1, innerindexTmp = 0, currentVideoIndex = 0;
   private boolean circuitMode = false;
   private boolean circuitPlay = false;
   private boolean nextCircuit = false;
   private Handler timerHandeler = new Handler();
  private Handler mHandler = new Handler();
   private int startTimer = 0, startTimerForTimerMode = 0, startTimerCircuit = 0, prefix = 0;
  private boolean pauseChk = false;
   private String exerciseId = "";
   private boolean onTimeMode = true;
   private boolean repsMode = false;
  private int tenSecondVoiceCounter = 0;
   private String completeid = "";
  private int lenghtOfFile = 0;
   private int orginalIndex = 1;
   private String _motivationPlayList[] = {"awesome_job", "feel_the_burn", "hold", "if_everything_you_ever_wanted_was_on_the_other_side_of_this_workout", "if_you_are_feeling_tired_or_sore_ask_yourself_why_you_started", "i_know_its_tough_but_you_are_tougher", "i_know_your_legs_are_burning_right_now_but_dont_you_dare_quit", "i_refuse_to_quit", "keep_it_up_you_are_killing_it", "keep_pushing_babe", "killing_it_babe_keep_up_the_good_work", "looking_good_babe_keep_smashing_it", "love_it", "nothing_worth_having_comes_easy_keep_pushing", "remember_why_you_came_to_training_today", "stay_with_me_keep_pushing_babe", "we_are_coming_home_strong_now_its_the_downhill_run_you_have_got_this_", "we_are_over_halfway_now_babe_home_stretch_you_have_got_this", "we_dont_stop_when_we_are_tired_we_stop_when_we_are_done", "we_have_got_this", "what_was_i_thinking_putting_this_in_the_program", "you_are_doing_so_well_lets_finish_it_off", "you_are_one_amazing_lady_keep_that_shit_up", "you_are_unstoppable", "you_can_do_anything_for_just_30_seconds_stay_strong", "you_have_got_this", "your_mind_will_quit_before_your_body_gives_up", "you_seriously_are_wonderwoman_smash_it_up"};
  private String _motivationFormList[] = {"control_your_reps_and_keep_that_range_dont_cheat_yourself", "keep_your_form_no_shortcuts", "lock_that_core_stop_yourself_from_peeing_bellybutton_to_spine", "lock_your_core_and_squeeze_your_gluts", "this_is_a_tough_one_keep_your_core_turned_on_and_control"};
  private int _motivationPlayDuration[] = {2, 3, 3, 7, 7, 4, 5, 3, 3, 3, 3, 3, 2, 5, 4, 4, 4, 5, 5, 2, 5, 5, 4, 4, 5, 2, 5, 4};
  private int _motivationFormDuration[] = {6, 3, 6, 4, 5};
   private boolean preparationAudioPlay = false, onTimeAudioPlay = false, motivationAudioPlay = false, offTimeAudioPlay = false, buzzerflag = false, ontimeAudioFlag = false;
   private boolean isShuffleMode = false;
   private boolean boolMotive = false, boolVo = false;
  private boolean reatainState = false;
  private boolean musicChoosestate = false;
   private int dayNo = 0;
   private String title = "", duration = "", fromFragment = "", workoutType = "";
   private String nextVideoName = "", nextVideoCaption = "";
   private boolean isSessionComplete = false;
  private MediaPlayer mpObject = null;
  private boolean boolnextUp = false;
  private CountDownTimer cntr_aCounter = null;
  private Integer globalCircuitId = 0, globalExerciseId = 0;
   private String exerciseIdCustom = "";
   private String ExId = "";
   private String CalDate = "";
  private boolean isback = false;
  private int savecurrenttime = 0, saveCurrentPosition = 0;
   private boolean offTimeMode = false;
   private int previousHeaderIndex = -1;
  private int flowId = 0, totalTime = 0;
   private String videoLInk = "";
   private String publicVideoUrl = "";
   private String downloadVideoLink = "";

   private int timerMin = 0, timerSec = 0;
   private boolean booRotate = false;
   private boolean isRoundScreenAppear = false;
   private Runnable totalTimerThread = new Runnable() {
      @Override
      public void run() {
      // If the flow Id is 5 or 6, we need to handle a different timer.
      if (flowId == 5 || flowId == 6) {
        // This timer counts down: when the seconds run out, we take 1 minute off the timer.
        if (timerSec == -1) {
          // As we finish a minute we reset the timer to 59 so as to count down.
          timerSec = 59;
          Log.e("Time before", timerMin + "??");
          timerMin = timerMin - 1;
          Log.e("Time after", timerMin + "??");
         }
         // If the timer text view is hidden, we make is visible
        if (txtTotalTimerCount.getVisibility() == View.GONE) {
          txtTotalTimerCount.setVisibility(View.VISIBLE);
         }
         // We set the text to the timer text views.
        if (timerMin >= 0) {
          txtTotalTimerCount.setText(String.format("%02d", timerMin) + ":" + String.format("%02d", timerSec));
          txtTotalTimeLand.setText(String.format("%02d", timerMin) + ":" + String.format("%02d", timerSec));

          // We remove 1 second from the timer.
          timerSec = timerSec - 1;
         }
         // We increment the start timer circuit counter.
        startTimerCircuit++;
         // We increment the start timer counter.
        startTimer++;
         // We call ourselves again after 1 second.
        timerHandeler.postDelayed(this, 1000);
         // We call the halt screen
        funHaultScreen();
      } else {
        // For the rest of the flow ids the timer counts up, rolling the seconds over into minutes.
        // If we finish a minute, we add 1 minute to the timer and reset the counter.
        if (startTimer > 60) {
          // The count-up branch shows startTimer as seconds before incrementing, so the display
          // runs 01..60 and wraps to 01 with prefix+1; e.g. after 60 the next tick shows 01:01,
          // not 01:00.
          startTimer = 1;
          prefix += 1;
         }
         // If the timer text view is hidden, we make is visible
        if (txtTotalTimerCount.getVisibility() == View.GONE) {
          txtTotalTimerCount.setVisibility(View.VISIBLE);
         }
         // We set the text to the timer text views.
        txtTotalTimerCount.setText(String.format("%02d", prefix) + ":" + String.format("%02d", startTimer));
        txtTotalTimeLand.setText(String.format("%02d", prefix) + ":" + String.format("%02d", startTimer));
         // We increment the start timer counter.
        startTimer++;
         // We increment the start timer circuit counter.
        startTimerCircuit++;
         // We call ourselves again after 1 second.
        timerHandeler.postDelayed(this, 1000);
         // We call the halt screen
        funHaultScreen();
       }
     }
   };
   Runnable mStatusChecker = new Runnable() {
      @Override
      public void run() {
              // currentTime is decremented elsewhere; reaching below 1 ends the current phase, and
              // the on time and off time phases alternate through onTimeMode.
              if (currentTime < 1) {
                   if (onTimeMode) {
                     // The on time is over: stop the exercise video
                     // and play the video of the off time.
                     stopVideo();
                     // The recovery video starts before onTimeMode is cleared so that the
                     // following updateUi already sees the off time state.
                     playVideoOffTime("recovertime");
                     onTimeMode = false;
                     offTimeAudioPlay = true;
                     // recover time
                     currentTime = 5;
                     handleCountDownEvent(currentOffTime, "OffTime");
                     updateUi();
                     // Only the on time branch and the running branch repost the checker; after
                     // off time ends, stopRepeatingTask halts it until something restarts it.
                     mHandler.postDelayed(mStatusChecker, mInterval);
                   } else {
                     // The off time is over: stop the checker and go back to on time mode.
                     onTimeMode = true;
                     // Stopping the checker before updateUi keeps the UI refresh from racing a
                     // pending tick.
                     stopRepeatingTask();
                    txtSetCount.setVisibility(View.GONE);
                    isback = false;
                     if (isBellActive()) {
                       // Buzzer
                       Log.e("bell call", "456");
                       playAudioWithoutVO("buzzer");
                     }
                     updateUi();
                  }
               } else {
                 updateUi();
                 handleCountDownEvent(currentTime, "OnTime");
                 mHandler.postDelayed(mStatusChecker, mInterval);
               }
      }
   };
   private String globalFileName = "";
   private int heightSC = 0;

   /**
    * Uses the system display metrics, so the values are the physical screen size and not the
    * fragment's window.
    */
   public static int getScreenWidth() {
      return Resources.getSystem().getDisplayMetrics().widthPixels;
   }

   //getting Height
   public static int getScreenHeight() {
      return Resources.getSystem().getDisplayMetrics().heightPixels;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Rotation is driven by the device sensor instead of the activity config, and each callback
      // forces the requested orientation itself.
      myOrientationEventListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {
         @TargetApi(19)
         @RequiresApi(api = Build.VERSION_CODES.KITKAT)
         @Override
         public void onOrientationChanged(int orientation) {
            // Quarter turn index: 0 = 0 degrees, 1 = 90, 2 = 180, 3 = 270
            int rotation = ((orientation + 45) / 90) % 4;
           if (rotation == 0) {
            funPotrait();
           } else if (rotation == 1) {
            funLandscape();
           } else if (rotation == 2) {
            funPotrait();
           } else {
            funLandscape();
           }
         }
      };

      // The listener is enabled only when the sensor can report orientation; otherwise the layout
      // stays as set in onCreateView.
      if ((myOrientationEventListener.canDetectOrientation() == true)) {
         myOrientationEventListener.enable();
      }
   }

   private void funLandscape() {
     Log.e("print--reps", txtTimerInside.getText().toString() + "????");
     // Toolbar and bottom container belong to the host activity, so this requires the fragment to
     // be attached.
     getActivity().findViewById(R.id.toolbar).setVisibility(View.GONE);
     getActivity().findViewById(R.id.llContainerBottom).setVisibility(View.GONE);
     rlLandBelowTool.setVisibility(View.VISIBLE);
     rlLandUpTool.setVisibility(View.VISIBLE);
     rlNextUpView.setVisibility(View.GONE);
     llTimer.setVisibility(View.GONE);
     llRV.setVisibility(View.GONE);
     llTopMenu.setVisibility(View.GONE);
     getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
     ViewGroup.LayoutParams params = rlVideo.getLayoutParams();
    // Reads a stored "width" preference; parseInt throws if it was never written, since the
    // default is an empty string.
    int totalHeight = Integer.parseInt(new SharedPreference(getActivity()).read("width", ""));
    totalHeight = totalHeight + 10;
     params.height = totalHeight;
     params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // After the session ends the finish view is relaid out instead of the video container.
    if (!isSessionComplete) {
      rlVideo.requestLayout();
     } else {
      llAfterFinishViewNew.requestLayout();
     }
    if (flowId == 1) {
      imgFwdLand.setVisibility(View.GONE);
      imgBackLand.setVisibility(View.GONE);
      rlTimeLand.setVisibility(View.GONE);
     }
    // The landscape tick is shown for flow 1 or whenever the inner timer text shows a reps count.
    if ((flowId == 1) || (txtTimerInside.getText().toString().contains("Reps"))) {
      imgTickLand.setVisibility(View.VISIBLE);
     } else {
      imgTickLand.setVisibility(View.INVISIBLE);
     }
   }

   private void funPotrait() {
     getActivity().findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
    // The bottom container and next up view come back only while the game view is hidden.
    if (llGame.getVisibility() == View.GONE) {
      Log.e("Game gone", "123");
      getActivity().findViewById(R.id.llContainerBottom).setVisibility(View.VISIBLE);
      rlNextUpView.setVisibility(View.VISIBLE);
     } else {
      Log.e("Game visible", "123");
     }

     rlLandBelowTool.setVisibility(View.GONE);
     rlLandUpTool.setVisibility(View.GONE);
     llTimer.setVisibility(View.VISIBLE);
     llRV.setVisibility(View.VISIBLE);
     llTopMenu.setVisibility(View.VISIBLE);
     getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
     ViewGroup.LayoutParams params = rlVideo.getLayoutParams();
     params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // Parses the stored width without using it, so a missing value still throws here.
    Integer.parseInt(new SharedPreference(getActivity()).read("width", ""));
     // Video height scales with the screen height at a 450:1280 ratio; e.g. a 1920 px tall screen
     // gives 675 px.
     params.height = ((heightSC * 450) / 1280);
     rlVideo.requestLayout();
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Log.e("calll viewwwww", "123456");
      View vi = inflater.inflate(R.layout.layout_video_player_new, container, false);
    // heightSC must be set before funPotrait runs at the end of this method, since it sizes the
    // video from it.
    heightSC = new Util().getHeight(getActivity());
    if (isMyServiceRunning(AudioService.class)) {
      if (((MainActivity) getActivity()).getMusicSrv() != null) {
        ((MainActivity) getActivity()).getMusicSrv().onDestroy();
       }

     }
     // Incoming arguments are read first because flowId, workoutType and fromFragment decide the
     // steps that follow.
     getDatafRomPrevious();
    if (flowId != 1) {
      modifyJsonDataOuter();
     }
     initView(vi);
     funToolBar();
     funBottomMenu();
     // Any shared ExoPlayer left from another screen is released so it does not play alongside
     // this one.
     if (Util.globalExoplayer != null) {
       Util.globalExoplayer.release();
     }


    // The weight button appears only for weight workouts not opened from the session list.
    if ((workoutType.equals("Weights")) && (!fromFragment.equals("SESSIONLIST"))) {
      imgWeight.setVisibility(View.VISIBLE);
     } else {
      imgWeight.setVisibility(View.GONE);
     }

    funCheckMusicOnOffOption();
    funPotrait();

    return vi;
   }

   private void funCheckMusicOnOffOption() {
    if (isSoundOn()) {
      // Clearing the image first forces the ImageView to refresh even if the same resource is set
      // again.
      imgSound.setImageResource(0);
      imgSound.setImageResource(R.drawable.sound);
      // With sound on, Spotify is resumed when active; otherwise local background music plays only
      // if a playlist was chosen.
      if (isSpotifyActive()) {
        if (((MainActivity) getActivity()).getSpotifyPlayer() != null) {
          ((MainActivity) getActivity()).getSpotifyPlayer().resume(((MainActivity) getActivity()).getmOperationCallback());
         }

      } else {
        if (isPLayListSelected()) {
          Log.e("playing bg muzik", "123");
           audioSetUp();
           playBackgroundMusic(true);
         } else {
           Log.e("playlist not selected", "456");
         }
       }
     } else {
      imgSound.setImageResource(0);
      imgSound.setImageResource(R.drawable.mute);
      if (isSpotifyActive()) {
        if (((MainActivity) getActivity()).getSpotifyPlayer() != null) {
          ((MainActivity) getActivity()).getSpotifyPlayer().pause(((MainActivity) getActivity()).getmOperationCallback());
         }


      } else {
         pauseBackgroundMusic();
       }
     }
   }

   private void audioSetUp() {
     audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

    // Shuffle is on only when the stored value is exactly "on"; any other value, including the
    // default, means off.
    if (new SharedPreference(getActivity()).read("shuffle", "strshuffle").equals("on")) {
      isShuffleMode = true;
     } else {
      isShuffleMode = false;
     }

     inBetweenRounds = new SharedPreference(getActivity()).read("inb", "stinb");

    // The media service is fetched only for local playback; musicChoosestate records whether that
    // path is in use.
    if (!isSpotifyActive()) {
      mService = ((MainActivity) getActivity()).getMediaServiceInstance();
      musicChoosestate = true;
     } else {
       musicChoosestate = false;
     }
   }

}
