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
import android.graphics.Color;
import com.calvedex.squad.model.SessionOverViewModel.Exercise;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leanplum.Leanplum;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import com.calvedex.squad.util.AlertDialogCustom;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.widget.MediaController;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import android.graphics.Paint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.view.KeyEvent;
import android.app.ActivityManager;
import android.os.RemoteException;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.model.response.CountDoneModel;
import com.calvedex.squad.util.Connection;
import com.google.gson.JsonObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import com.calvedex.squad.util.DownloadFileFromURL;
import com.calvedex.squad.util.TLSSocketFactory;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import javax.net.ssl.HttpsURLConnection;

/**
 * Workout player screen: plays exercise videos, drives the session and total timers, and rebuilds
 * itself with a fresh argument bundle to step backwards through exercises.
 * Workout playback screen. Fields carry the playback position (outer section, inner video index,
 * timer values) so it can be handed to the settings screen and resumed from there.
 * Drives a workout session screen by screen. outerIndex selects the current entry in lstData and
 * innerIndex the exercise inside its circuit. Two handlers drive the running timer (timerHandeler)
 * and the status check (mHandler).
 * Plays a session's exercise videos and lets the user skip a video or a whole circuit. Finished
 * sections are dropped from the front of lstData, allSectionObj and allTagSection, so after every
 * skip outerIndex 1 is again the current circuit.
 */
public class VideoPlayerFragment extends Fragment {
   private AudioManager mAudioManager;
   /**
    * Remote music playback service, taken from MainActivity in audioSetUp only when
    * isSpotifyActive is false; it stays null otherwise, and every call site in this class checks
    * for null before using it.
    */
   private IMediaPlaybackService mService = null;
   private ScrollView scrollView;
   private LinearLayout llRightBlock;
   private RelativeLayout rlLandUpTool;
   private RelativeLayout rlLandBelowTool;
   private VideoView vidExercise;
  /**
   * txtTimerInside shows either the running exercise clock from convertToMinuteSecond or a caption
   * such as "12 Reps" written by isItReps; funLandscape tests it for "Reps" to decide whether the
   * tick button shows, and the pause button copies it into txtSetCount.
   */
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
  /**
   * Holds one section per lstData entry, added in loadAdapterTimeMode; sections are removed by the
   * tags kept in allTagSection, so the tag list and the sections must stay in the same order.
   */
  private SectionedRecyclerViewAdapter sectionAdapter;
  private AudioManager audioManager;
  /**
   * Created in onCreate and disabled in onDestroy; each sensor reading switches the layout through
   * funLandscape or funPotrait.
   */
  OrientationEventListener myOrientationEventListener;
  private LinearLayout llTimer;
  private FrameLayout llProgress;
  private LinearLayout llGame, llQuit, llTime, llLeftBlock, llNextTitle;
  private RelativeLayout rlBackTop;
  private TextView txtCircuitName, txtTotalTimeLand, txtNiceWork, txtTotalTimerCount, txtExerciseName, txtDynamicNext, txtDynamicSubNext, txtNextVidName, txtCountGame, txtExerciseNameLand;
   private RelativeLayout rlSettingSound;
   private LinearLayout llKeepTraining;

   private List<String> permissionsNeeded;
   /**
    * Argument bundle read in getDatafRomPrevious; the navigation handlers write the playback
    * position (out, in), the clock (TIMERMINUTE, TIMERSECOND) and CURRENTTIME into it and hand it
    * to the next fragment, so keys written here are still there for later screens unless a handler
    * removes them.
    */
   private Bundle trainOptionBundle;
   private static int REQUEST_CODE_WEIGHT = 787;
   /**
    * Maps a position in lstData to the rank list built by modifyJsonData and passed to that
    * entry's ExerciseListAdapter. hmRank.remove(n) removes a key, while hmRank.get(k).remove(0)
    * drops the first rank of one list; both forms are used as items finish.
    */
   private HashMap<Integer, ArrayList<Integer>> hmRank = new HashMap<>();
   /**
    * Section tags returned by sectionAdapter.addSection, in lstData order. After initPlaySetUp
    * removes the first tag the list is one shorter than lstData: tag k belongs to entry k + 1.
    */
   ArrayList<String> allTagSection = new ArrayList<>();
   /**
    * Section objects in the same order as lstData, since initPlaySetUp removes only the first tag,
    * not the first object; their headerIndex is shifted down whenever head entries are dropped.
    */
   ArrayList<ExerciseListAdapter> allSectionObj = new ArrayList<>();
   /**
    * Digit shown in txtCountGame during overlays. The countdowns start it at 10, 6 or 11 and
    * onTick pre-decrements it, so the first digit shown is one below the start value: 10 shows 9
    * first.
    */
   int counterVar = 10;
   boolean isNoMusic = false;
   /**
    * Names of countdown voice clips already played. isOntimeSoundPlayPre skips a clip that is in
    * the list, and updateUptimeSoundFlag empties it once it reaches three names, so a clip can
    * play again only after two other clips have been added.
    */
   ArrayList<String> arrLstOnTimeSoundPlayFlag = new ArrayList<>();
   /**
    * Value of the "inb" preference, read in audioSetUp and passed to playAudio: "3" pauses the
    * music service while a cue plays, "2" sets music to half of MainActivity.currentVolume, and
    * any other value sets music volume to 5.
    */
   String inBetweenRounds = "";
   /**
    * When non-empty it selects the daily-session analytics event, the dated finish caption and
    * dayNo; when empty, the workout type names the finish caption and picks the image.
    */
   String SessionDate = "";
   int file_size = 0;
   /**
    * Session entries parsed from dataString and expanded by modifyJsonDataOuter. Playback indexes
    * start at 1: entry 0 stays in the list but its section is removed in initPlaySetUp, and
    * jumpToNextCircuit and the skip methods drop head entries so the current entry returns to
    * index 1.
    */
   private ArrayList<SessionOverViewModel.Exercise> lstData = null;
   private ArrayList<SessionOverViewModel.Exercise> lstDatBakp = null;
   /**
    * Raw JSON from the "data" argument. It is parsed again whenever the session or a circuit
    * restarts, because lstData and its circuit lists are trimmed in place as items finish.
    */
   private String dataString = "";
  /**
   * Superset rounds played in the current entry. At 0 the first superset pass plays at once and
   * sets it to 1; later passes go through funRoundScreenNew. It is reset to 0 whenever the entry
   * changes.
   */
  private int roundCounter = 0;
  private int mInterval = 1000;
  /**
   * Seconds left in the current timed step or rest, or the rep count shown for a reps step;
   * updateUi displays then decrements it, and mStatusChecker ends the phase when it falls below 1.
   */
  private int currentTime = 0;
  /**
   * Rest length read from the step's restComment; it is only passed to handleCountDownEvent with
   * the "OffTime" tag.
   */
  private int currentOffTime = 0;
   /**
    * Position of the playing entry in lstData; it starts at 1 and is put back to 1 after head
    * entries are dropped.
    */
   private int outerIndex = 1;
  /**
   * Position of the playing exercise inside the current circuit list. Because checkForNextStation
   * removes each finished exercise from the head, it is usually 0 while playing; -1 marks an entry
   * not yet started.
   */
  private int innerIndex = 0;
  /**
   * currentVideoIndex counts videos started in the current circuit; startRepeatingTask increments
   * it before each circuit video, so the rebuild handlers subtract 1 (stay on this video) or 2 (go
   * to the previous one) before storing it as "in".
   */
  private int outerIndexTmp = 1, innerindexTmp = 0, currentVideoIndex = 0;
   private boolean circuitMode = false;
   /**
    * circuitPlay is true while the current entry is a stand-alone exercise rather than a circuit;
    * startRepeatingTask and isItReps then read the entry's own fields instead of its circuit list.
    */
   private boolean circuitPlay = false;
   private boolean nextCircuit = false;
   /**
    * Runs totalTimerThread. Both handlers use the no-argument constructor, so they post to the
    * looper of the thread that constructs the fragment; removing callbacks by Runnable is how each
    * chain is stopped.
    */
   private Handler timerHandeler = new Handler();
  /**
   * Runs mStatusChecker, the per-step countdown.
   */
  private Handler mHandler = new Handler();
   /**
    * startTimer and prefix are the seconds and minutes of the counting-up clock, while in flows 5
    * and 6 startTimer counts total seconds against totalTime; startTimerCircuit counts seconds in
    * the current circuit and is reset whenever the entry changes.
    */
   private int startTimer = 0, startTimerForTimerMode = 0, startTimerCircuit = 0, prefix = 0;
  /**
   * True while the user has paused; the pause button branches on it.
   */
  private boolean pauseChk = false;
   private String exerciseId = "";
   /**
    * True during the exercise part of a step and false during its rest; mStatusChecker flips it
    * when currentTime runs out.
    */
   private boolean onTimeMode = true;
   private boolean repsMode = false;
  /**
   * Times the 10-second cue case has been reached; handleCountDownEvent tries that cue only for
   * the first two.
   */
  private int tenSecondVoiceCounter = 0;
   private String completeid = "";
  private int lenghtOfFile = 0;
   private int orginalIndex = 1;
   /**
    * Voice clip names for motivation cues. Each entry of _motivationPlayDuration is the length of
    * the clip at the same index, and the form lists pair up the same way; getDynamicAudioFile
    * depends on that pairing.
    */
   private String _motivationPlayList[] = {"awesome_job", "feel_the_burn", "hold", "if_everything_you_ever_wanted_was_on_the_other_side_of_this_workout", "if_you_are_feeling_tired_or_sore_ask_yourself_why_you_started", "i_know_its_tough_but_you_are_tougher", "i_know_your_legs_are_burning_right_now_but_dont_you_dare_quit", "i_refuse_to_quit", "keep_it_up_you_are_killing_it", "keep_pushing_babe", "killing_it_babe_keep_up_the_good_work", "looking_good_babe_keep_smashing_it", "love_it", "nothing_worth_having_comes_easy_keep_pushing", "remember_why_you_came_to_training_today", "stay_with_me_keep_pushing_babe", "we_are_coming_home_strong_now_its_the_downhill_run_you_have_got_this_", "we_are_over_halfway_now_babe_home_stretch_you_have_got_this", "we_dont_stop_when_we_are_tired_we_stop_when_we_are_done", "we_have_got_this", "what_was_i_thinking_putting_this_in_the_program", "you_are_doing_so_well_lets_finish_it_off", "you_are_one_amazing_lady_keep_that_shit_up", "you_are_unstoppable", "you_can_do_anything_for_just_30_seconds_stay_strong", "you_have_got_this", "your_mind_will_quit_before_your_body_gives_up", "you_seriously_are_wonderwoman_smash_it_up"};
  private String _motivationFormList[] = {"control_your_reps_and_keep_that_range_dont_cheat_yourself", "keep_your_form_no_shortcuts", "lock_that_core_stop_yourself_from_peeing_bellybutton_to_spine", "lock_your_core_and_squeeze_your_gluts", "this_is_a_tough_one_keep_your_core_turned_on_and_control"};
  private int _motivationPlayDuration[] = {2, 3, 3, 7, 7, 4, 5, 3, 3, 3, 3, 3, 2, 5, 4, 4, 4, 5, 5, 2, 5, 5, 4, 4, 5, 2, 5, 4};
  private int _motivationFormDuration[] = {6, 3, 6, 4, 5};
   /**
    * Per-step cue switches: checkForNextStation turns ontimeAudioFlag, onTimeAudioPlay and
    * motivationAudioPlay on before each step it starts, and handleCountDownEvent turns each off
    * once its cue is used.
    */
   private boolean preparationAudioPlay = false, onTimeAudioPlay = false, motivationAudioPlay = false, offTimeAudioPlay = false, buzzerflag = false, ontimeAudioFlag = false;
   private boolean isShuffleMode = false;
   /**
    * boolVo mirrors the "vo" preference after funBottomMenu and is flipped by the voice-over
    * button.
    */
   private boolean boolMotive = false, boolVo = false;
  private boolean reatainState = false;
  private boolean musicChoosestate = false;
   /**
    * Calendar day of week from SessionDate, set in funCompleteWork; values 2 to 7 choose a
    * day-specific finish and share image, anything else falls back to the workout type.
    */
   private int dayNo = 0;
   /**
    * fromFragment "SESSIONLIST" hides the weight button and "ADDUPDATECUSTOMPROGRAM" picks the
    * image by workout type; workoutType "Weights" enables the weight sheet and "yoga" makes the
    * next-up screen move on by itself.
    */
   private String title = "", duration = "", fromFragment = "", workoutType = "";
   /**
    * Filled by startRepeatingTask and isItReps for the upcoming step and shown on the rest screen
    * by playVideoOffTime.
    */
   private String nextVideoName = "", nextVideoCaption = "";
   /**
    * Set by funCompleteWork; afterwards the pause button does nothing and back, home and logo
    * leave without asking.
    */
   private boolean isSessionComplete = false;
  /**
   * Player for voice clips read from storage by playAudioFromSdCard; released before each new
   * clip.
   */
  private MediaPlayer mpObject = null;
  /**
   * True from the start of a rest until the next video starts; while set, playVideo leaves the
   * visibility of txtTimerInside unchanged.
   */
  private boolean boolnextUp = false;
  /**
   * The overlay countdown most recently started; onDestroy and funCompleteWork cancel it so its
   * onFinish does not change views or indexes afterwards.
   */
  private CountDownTimer cntr_aCounter = null;
  /**
   * Circuit or exercise id of the playing step, passed to the weight sheet and reset to 0 once the
   * sheet opens.
   */
  private Integer globalCircuitId = 0, globalExerciseId = 0;
   private String exerciseIdCustom = "";
   private String ExId = "";
   private String CalDate = "";
  /**
   * Set from the "isback" argument; initView then hides the total clock until the next tick of
   * totalTimerThread, and the flag is cleared when a rest finishes.
   */
  private boolean isback = false;
  /**
   * Step time restored from the CURRENTTIME argument; updateUi copies it into currentTime on its
   * first run and then clears it, so it applies once.
   */
  private int savecurrenttime = 0, saveCurrentPosition = 0;
   /**
    * True from playVideoOffTime until stopRepeatingTask; the pause button uses it to stop the step
    * checker and show the resume dialog during rest.
    */
   private boolean offTimeMode = false;
   private int previousHeaderIndex = -1;
  /**
   * flowId 1 plays one follow-along video through funFollowAlong, and flowId 5 or 6 run the clock
   * down and apply time limits; totalTime is the "timerepeat" argument converted to seconds.
   */
  private int flowId = 0, totalTime = 0;
   /**
    * videoLInk names the cached follow-along file under Pictures/.Squad, downloadVideoLink is
    * fetched to fill it, and publicVideoUrl is streamed while no complete copy exists.
    */
   private String videoLInk = "";
   private String publicVideoUrl = "";
   private String downloadVideoLink = "";

   /**
    * Minutes and seconds of the count-down clock used when flowId is 5 or 6; in flow 6 timerMin is
    * reloaded from each circuit's minutes.
    */
   private int timerMin = 0, timerSec = 0;
   /**
    * Tracks the orientation last requested by the rotate button.
    */
   private boolean booRotate = false;
   private boolean isRoundScreenAppear = false;
   /**
    * Session clock tick. Each run reposts itself after 1000 ms on timerHandeler and ends by
    * calling funHaultScreen, so the clock keeps going until a path calls
    * removeCallbacks(totalTimerThread); overlays remove it and post it again when they finish.
    */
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
          // With timerMin 1 and timerSec 0 the screen shows 01:00 and timerSec becomes -1; the
          // next tick lands here and the screen shows 00:59.
          timerMin = timerMin - 1;
          Log.e("Time after", timerMin + "??");
         }
         // If the timer text view is hidden, we make is visible
        if (txtTotalTimerCount.getVisibility() == View.GONE) {
          txtTotalTimerCount.setVisibility(View.VISIBLE);
         }
         // We set the text to the timer text views.
        if (timerMin >= 0) {
          // Once timerMin is below 0 the text keeps the last value shown, and in flow 6
          // funHaultScreen reacts to the negative minute.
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
          // In this branch startTimer is the seconds part: once past 60 it restarts at 1 and
          // prefix gains a minute.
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
   /**
    * Per-second step driver. While currentTime is 1 or more it shows and decrements the value and
    * plays countdown cues; at zero it turns the exercise into a rest that shows the next video,
    * and at the end of the rest it calls stopRepeatingTask, which loads the next step.
    */
   Runnable mStatusChecker = new Runnable() {
      @Override
      public void run() {
              if (currentTime < 1) {
                   // onTimeMode tells which phase has just run out.
                   if (onTimeMode) {
                     // The on time is over: stop the exercise video
                     // and play the video of the off time.
                     stopVideo();
                     playVideoOffTime("recovertime");
                     onTimeMode = false;
                     // Lets handleCountDownEvent handle the first rest tick once.
                     offTimeAudioPlay = true;
                     // recover time
                     currentTime = 5;
                     // Rest cues receive currentOffTime, while the rest itself is counted down
                     // from currentTime.
                     handleCountDownEvent(currentOffTime, "OffTime");
                     updateUi();
                     // Keeps the checker running through the rest.
                     mHandler.postDelayed(mStatusChecker, mInterval);
                   } else {
                     // The off time is over: stop the checker and go back to on time mode.
                     onTimeMode = true;
                     // Leaves rest styling, stops this checker and the video, and moves on through
                     // checkForNextStation; the bell below sounds after the next step has been
                     // chosen.
                     stopRepeatingTask();
                    txtSetCount.setVisibility(View.GONE);
                    isback = false;
                     if (isBellActive()) {
                       // Buzzer
                       Log.e("bell call", "456");
                       playAudioWithoutVO("buzzer");
                     }
                     // Refreshes the timer text for whatever checkForNextStation has just loaded.
                     updateUi();
                  }
               } else {
                 // updateUi shows the value and decrements it, so handleCountDownEvent receives
                 // the decremented count: from 11 the screen shows 00:11 and the cue handler gets
                 // 10.
                 updateUi();
                 handleCountDownEvent(currentTime, "OnTime");
                 mHandler.postDelayed(mStatusChecker, mInterval);
               }
      }
   };
   /**
    * File name of the first superset exercise, kept so funRoundScreenNew can start its video after
    * the round overlay.
    */
   private String globalFileName = "";
   /**
    * Screen height from Util.getHeight, used by funPotrait to size the video.
    */
   private int heightSC = 0;

   /**
    * System display metrics give the full screen size in pixels, independent of this fragment's
    * layout; initView sizes the list and the video from them.
    */
   public static int getScreenWidth() {
      return Resources.getSystem().getDisplayMetrics().widthPixels;
   }

   //getting Height
   public static int getScreenHeight() {
      return Resources.getSystem().getDisplayMetrics().heightPixels;
   }

   /**
    * Creates the orientation listener before the view exists; its callbacks use views that
    * initView assigns.
    */
   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      myOrientationEventListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {
         @TargetApi(19)
         @RequiresApi(api = Build.VERSION_CODES.KITKAT)
         @Override
         public void onOrientationChanged(int orientation) {
            // Quarter turn index: 0 = 0 degrees, 1 = 90, 2 = 180, 3 = 270
            int rotation = ((orientation + 45) / 90) % 4;
           // Rounds to the nearest quarter turn: 100 degrees gives (145 / 90) % 4 = 1, landscape;
           // 350 gives 395 / 90 = 4, which % 4 makes 0, portrait. ORIENTATION_UNKNOWN (-1) gives
           // 0, so an unknown reading is treated as portrait.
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

      // The listener is only enabled when the device can report orientation.
      if ((myOrientationEventListener.canDetectOrientation() == true)) {
         myOrientationEventListener.enable();
      }
   }

   /**
    * Landscape layout: hides the activity toolbar, the bottom bar and the portrait controls, shows
    * the landscape toolbars, locks landscape and makes the video as tall as the stored "width"
    * preference plus 10 pixels.
    */
   private void funLandscape() {
     Log.e("print--reps", txtTimerInside.getText().toString() + "????");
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
    // Expects the "width" preference to hold an integer text; Integer.parseInt throws on anything
    // else, including an empty value.
    int totalHeight = Integer.parseInt(new SharedPreference(getActivity()).read("width", ""));
    totalHeight = totalHeight + 10;
     params.height = totalHeight;
     params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // After completion the finish view is laid out instead of the video block.
    if (!isSessionComplete) {
      rlVideo.requestLayout();
     } else {
      llAfterFinishViewNew.requestLayout();
     }
    // Follow-along sessions have no step navigation, so the landscape forward, back and time views
    // are hidden.
    if (flowId == 1) {
      imgFwdLand.setVisibility(View.GONE);
      imgBackLand.setVisibility(View.GONE);
      rlTimeLand.setVisibility(View.GONE);
     }
    // The tick replaces the forward button for follow-along sessions and for reps steps, which are
    // recognized by the "Reps" caption isItReps writes.
    if ((flowId == 1) || (txtTimerInside.getText().toString().contains("Reps"))) {
      imgTickLand.setVisibility(View.VISIBLE);
     } else {
      imgTickLand.setVisibility(View.INVISIBLE);
     }
   }

   /**
    * Portrait layout: restores the toolbar and portrait controls, locks portrait and sets the
    * video height to heightSC × 450 / 1280, e.g. 675 pixels when heightSC is 1920.
    */
   private void funPotrait() {
     getActivity().findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
    // While an overlay (llGame) is showing, the bottom bar and next-up view stay hidden so they do
    // not appear over it.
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
    Integer.parseInt(new SharedPreference(getActivity()).read("width", ""));
     params.height = ((heightSC * 450) / 1280);
     rlVideo.requestLayout();
   }

   /**
    * Builds the screen in a fixed order: arguments are read first, then lstData is expanded
    * (except for follow-along flow 1), then views and handlers are set up in initView, which may
    * start playback, then the toolbar and the bottom menu, whose icons funCheckMusicOnOffOption
    * uses afterwards.
    */
   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Log.e("calll viewwwww", "123456");
      View vi = inflater.inflate(R.layout.layout_video_player_new, container, false);
    heightSC = new Util().getHeight(getActivity());
    // Stops the music of the app's AudioService through MainActivity before the session's own
    // audio starts.
    if (isMyServiceRunning(AudioService.class)) {
      if (((MainActivity) getActivity()).getMusicSrv() != null) {
        ((MainActivity) getActivity()).getMusicSrv().onDestroy();
       }

     }
     getDatafRomPrevious();
    // Flow 1 plays a single video, so its entries are not expanded.
    if (flowId != 1) {
      modifyJsonDataOuter();
     }
     initView(vi);
     funToolBar();
     funBottomMenu();
     // Releases the player held in Util.globalExoplayer before this screen plays its own media.
     if (Util.globalExoplayer != null) {
       Util.globalExoplayer.release();
     }


    // Weight logging is offered only for "Weights" sessions not opened from the session list.
    if ((workoutType.equals("Weights")) && (!fromFragment.equals("SESSIONLIST"))) {
      imgWeight.setVisibility(View.VISIBLE);
     } else {
      imgWeight.setVisibility(View.GONE);
     }

    // Must follow funBottomMenu, which assigns imgSound; the portrait layout is applied last.
    funCheckMusicOnOffOption();
    funPotrait();

    return vi;
   }

   /**
    * Applies the stored "sound" preference: when on it shows the sound icon and resumes either the
    * player from getSpotifyPlayer or, with a playlist chosen, the music service after audioSetUp;
    * when off it shows the mute icon and pauses whichever source is active.
    */
   private void funCheckMusicOnOffOption() {
    if (isSoundOn()) {
      imgSound.setImageResource(0);
      imgSound.setImageResource(R.drawable.sound);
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

   /**
    * Caches the AudioManager, the shuffle flag and the "inb" preference, and takes the music
    * service from MainActivity only when isSpotifyActive is false; playAudio needs audioManager
    * from here.
    */
   private void audioSetUp() {
     audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

    if (new SharedPreference(getActivity()).read("shuffle", "strshuffle").equals("on")) {
      isShuffleMode = true;
     } else {
      isShuffleMode = false;
     }

     inBetweenRounds = new SharedPreference(getActivity()).read("inb", "stinb");

    if (!isSpotifyActive()) {
      mService = ((MainActivity) getActivity()).getMediaServiceInstance();
      musicChoosestate = true;
     } else {
       musicChoosestate = false;
     }
   }


    /**
     * Copies each argument into its field only when the key is present, so defaults survive for
     * keys a caller leaves out; it ends by parsing "data" into lstData and sending an analytics
     * event.
     */
    private void getDatafRomPrevious() {
        if (getArguments() != null) {
            trainOptionBundle = getArguments();
            if (getArguments().containsKey("data")) {
                this.dataString = getArguments().getString("data");
            }
            if (getArguments().containsKey("exerciseId")) {
                exerciseId = getArguments().getString("exerciseId");
            }
            if (getArguments().containsKey("SessionDate")) {
                SessionDate = getArguments().getString("SessionDate");
            }
            if (getArguments().containsKey("title")) {
                title = getArguments().getString("title");
            }
            if (getArguments().containsKey("duration")) {
                // "duration" arrives as an int and is kept as text.
                int durationValue = getArguments().getInt("duration");
                duration = "" + durationValue;
            }
            if (getArguments().containsKey("FROMFRAGMENT")) {
                fromFragment = getArguments().getString("FROMFRAGMENT");
            }
            if (getArguments().containsKey("workouttype")) {
                this.workoutType = getArguments().getString("workouttype");
            }
            if (getArguments().containsKey("ExId")) {
                this.ExId = getArguments().getString("ExId");
            }
            if (getArguments().containsKey("SessionDate")) {
                this.SessionDate = getArguments().getString("SessionDate");
            }
            if (getArguments().containsKey("CalDate")) {
                this.CalDate = getArguments().getString("CalDate");
            }
            if (getArguments().containsKey("exerciseIdCustom")) {
                this.exerciseIdCustom = getArguments().getString("exerciseIdCustom");
            }
            if (getArguments().containsKey("isback")) {
                this.isback = getArguments().getBoolean("isback");
            }
            // TIMERMINUTE and TIMERSECOND seed the count-up clock (prefix and startTimer) when
            // resuming.
            if (getArguments().containsKey("TIMERMINUTE")) {
                prefix = getArguments().getInt("TIMERMINUTE");
            }
            if (getArguments().containsKey("TIMERSECOND")) {
                startTimer = getArguments().getInt("TIMERSECOND");
            }
            if (getArguments().containsKey("completeid")) {
                completeid = getArguments().getString("completeid");
            }
            if (getArguments().containsKey("CURRENTTIME")) {
                currentTime = savecurrenttime;
                // The saved step time waits in savecurrenttime until updateUi applies it.
                savecurrenttime = getArguments().getInt("CURRENTTIME");
            }
            if (getArguments().containsKey("flowId")) {
                flowId = getArguments().getInt("flowId");
            }
            if (getArguments().containsKey("timerepeat")) {
                totalTime = getArguments().getInt("timerepeat");
                Log.e("get total time",""+totalTime+"?");
                // "timerepeat" is in minutes: 20 becomes 1200 seconds, the limit that
                // funHaultScreen and checkForNextStation compare startTimer with.
                totalTime = (totalTime * 60);
                Log.e("get total seconds",""+totalTime+"?");
                // Flows 5 and 6 resuming with out > 0 continue the count-down clock from the saved
                // minute and second; every other case with "out" present restarts the count-down
                // at the full "timerepeat" minutes.
                if (getArguments().containsKey("out")) {
                    if((flowId == 5 || flowId == 6) && getArguments().getInt("out")>0) {
                        timerMin = trainOptionBundle.getInt("TIMERMINUTE");
                        timerSec = trainOptionBundle.getInt("TIMERSECOND");
                    }
                    else
                        timerMin = getArguments().getInt("timerepeat");
                }
            }
            if (getArguments().containsKey("videolink")) {
                this.videoLInk = getArguments().getString("videolink");
            }
            if (getArguments().containsKey("downloadvideolink")) {
                this.downloadVideoLink = getArguments().getString("downloadvideolink");
            }
            if (getArguments().containsKey("publicvideourl")) {
                this.publicVideoUrl = getArguments().getString("publicvideourl");
            }
            // Needs "data" to hold a JSON array of exercises; with no data Gson yields null and
            // lstData.size() below throws.
            Gson gson = new Gson();
            lstData = gson.fromJson(dataString, new TypeToken<ArrayList<Exercise>>() {
            }.getType());
            Log.e("size rcvd", "" + lstData.size() + "?");
            // Chooses the analytics event: daily session when SessionDate is set, custom session
            // otherwise.
            if (!SessionDate.equals("")) {
                Leanplum.track("Train_Android_Pressed play on squad daily session");
            } else {
                Leanplum.track("Train_Android_Pressed play on custom session");
            }
        }
    }

    /**
     * Restarts the whole list when flow 5 or 6 reaches its end with total time left: stops the
     * clock, shows a "ROUND :1" overlay for 5 seconds counting down from 6, then reparses the data
     * and plays from the first entry.
     */
    private void funResetSession() {
        timerHandeler.removeCallbacks(totalTimerThread);
        txtCountGame.setText("");
        roundCounter = 0;
        counterVar = 6;
        startTimerCircuit = 0;
        txtCountGame.setTextSize(80);
        llGame.setVisibility(View.VISIBLE);
        txtCountGame.setVisibility(View.VISIBLE);
        roundCounter++;
        txtStart.setVisibility(View.GONE);
        txtNiceWork.setText("ROUND :" + roundCounter);
        txtCountGame.setTextSize(200);
        txtNiceWork.setTextSize(40);
        txtNiceWork.setTextColor(Color.parseColor("#87d2e4"));
        txtCountGame.setTextColor(Color.parseColor("#87d2e4"));
        txtStart.setTextColor(Color.parseColor("#87d2e4"));
        txtNiceWork.setVisibility(View.VISIBLE);
        llTopView.setVisibility(View.GONE);
        rlNextUpView.setVisibility(View.GONE);
        llMainView.setVisibility(View.GONE);
        // 5 seconds with 1-second ticks, each pre-decrementing counterVar from 6.
        cntr_aCounter = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                txtCountGame.setText("" + --counterVar);
            }

            // Restores the main views, then rebuilds the session from scratch.
            public void onFinish() {
                llGame.setVisibility(View.GONE);
                llTopView.setVisibility(View.VISIBLE);
                rlNextUpView.setVisibility(View.VISIBLE);
                llMainView.setVisibility(View.VISIBLE);
                txtNiceWork.setVisibility(View.INVISIBLE);
                txtCountGame.setTextSize(80);
                txtNiceWork.setTextSize(20);
                txtNiceWork.setTextColor(Color.parseColor("#FF00A5"));
                txtCountGame.setTextColor(Color.parseColor("#FF00A5"));
                txtStart.setTextColor(Color.parseColor("#FF00A5"));
                txtNiceWork.setText("Circuit Complete,Nice Work!\\n Next Circuit");
                timerHandeler.removeCallbacks(totalTimerThread);
                Log.e("from begin again 123-", "" + outerIndex);
                isSessionComplete = false;
                txtCountGame.setText("");
                counterVar = 10;
                txtStart.setVisibility(View.VISIBLE);
                // Must run before the reparse: it empties the sections and resets every index so
                // initPlaySetUp starts from entry 1.
                funResetVariableForTimer();
                Gson gson = new Gson();
                // Clears the old list in place before replacing it; its sections were detached by
                // funResetVariableForTimer.
                lstData.clear();
                lstData = gson.fromJson(dataString, new TypeToken<ArrayList<Exercise>>() {
                }.getType());
                // Expansion fills hmRank for every position, which loadAdapterTimeMode inside
                // initPlaySetUp requires.
                modifyJsonDataOuter();
                initPlaySetUp();
                isRoundScreenAppear = false;
            }

        };
        cntr_aCounter.start();
    }

    /**
     * Puts counters, indexes, the overlay digit and the section lists back to their start values
     * and detaches the adapter; the caller reloads lstData afterwards.
     */
    private void funResetVariableForTimer() {
        timerMin = 0;
        timerSec = 0;
        startTimerCircuit = 0;
        currentTime = 0;
        currentOffTime = 0;
        outerIndex = 1;
        innerIndex = 0;
        outerIndexTmp = 1;
        innerindexTmp = 0;
        currentVideoIndex = 0;
        circuitMode = false;
        circuitPlay = false;
        nextCircuit = false;
        // Removes every section and detaches the adapter so loadAdapterTimeMode can rebuild it.
        sectionAdapter.removeAllSections();
        rvSquadDaily.setAdapter(null);
        allTagSection.clear();
        allTagSection = new ArrayList<>();
        allSectionObj.clear();
        allSectionObj = new ArrayList<>();
        tenSecondVoiceCounter = 0;
        txtCountGame.setText("");
        counterVar = 10;
        dayNo = 0;
        previousHeaderIndex = -1;
    }

    /**
     * Expands the top-level entries: entry 0 is kept as it is, circuits are kept once, plain
     * exercises are repeated once per set (as a side 1 and side 2 pair for each-side units), and
     * superset members are collected and the whole group repeated once per set. The result
     * replaces lstData, and modifyJsonData then expands every circuit's inner list.
     */
    private void modifyJsonDataOuter() {
        ArrayList<Exercise> lstExerciseRepeat = new ArrayList<>();
        ArrayList<Exercise> lstExerciseAdd = new ArrayList<>();

        // Entry 0 is copied without expansion; playback starts at index 1.
        lstExerciseAdd.add(lstData.get(0));
        for (int p = 1; p < lstData.size(); p++) {
            Exercise exerciseObj = lstData.get(p);

            if (!exerciseObj.getIsCircuit()) {
                // Superset members (isSuperSet of 1 or more) at positions -1 and 0 only join
                // lstExerciseRepeat; the member at position 1 closes the group.
                if (exerciseObj.getIsSuperSet() >= 1) {

                    // For plain "Reps" or "Seconds" units the helper appends the exercise setCount
                    // times straight to lstExerciseAdd and returns true, so that exercise does not
                    // join the repeated group.
                    if (exerciseObj.getSuperSetPosition() == -1) {
                        boolean isReturn = modifyRepsEachSideSupersetRepeat(lstExerciseAdd, lstExerciseRepeat, exerciseObj, p);
                        if (!isReturn) {
                            exerciseObj.setHeaderIndex("" + p);
                            lstExerciseRepeat.add(exerciseObj);
                        }
                    } else if (exerciseObj.getSuperSetPosition() == 0) {
                        boolean isReturn = modifyRepsEachSideSupersetRepeat(lstExerciseAdd, lstExerciseRepeat, exerciseObj, p);
                        if (!isReturn) {
                            exerciseObj.setHeaderIndex("" + p);
                            lstExerciseRepeat.add(exerciseObj);
                        }
                    } else if (exerciseObj.getSuperSetPosition() == 1) {
                        // The closing member joins the group first, so the repeat below includes
                        // it.
                        boolean isReturn = modifyRepsEachSideSupersetRepeat(lstExerciseAdd, lstExerciseRepeat, exerciseObj, p);
                        if (!isReturn) {
                            exerciseObj.setHeaderIndex("" + p);
                            lstExerciseRepeat.add(exerciseObj);
                        }
                        // The group is appended once per set of the closing member: members [A
                        // side 1, A side 2, B] with B's setCount 3 give nine entries.
                        for (int f = 1; f <= exerciseObj.getSetCount(); f++) {

                            for (int v = 0; v < lstExerciseRepeat.size(); v++) {
                                lstExerciseAdd.add(lstExerciseRepeat.get(v));
                            }
                        }
                        lstExerciseRepeat.clear();
                    }

                } else {
                    // A plain exercise discards any superset members collected without a closing
                    // member.
                    lstExerciseRepeat.clear();
                    boolean isReturn = modifyRepsEachSideExerciseRepeat(lstExerciseAdd, lstExerciseRepeat, exerciseObj, p);
                    if (!isReturn ) {
                        exerciseObj.setHeaderIndex("" + p);
                        lstExerciseAdd.add(exerciseObj);
                    }
                }
            } else {
                // Circuits stay single entries; their inner lists are expanded by modifyJsonData.
                exerciseObj.setHeaderIndex("" + p);
                lstExerciseAdd.add(exerciseObj);
            }
        }
        // The headerIndex stored on each entry is its position p in the parsed list, so repeated
        // copies share the header of their source entry.
        lstData = lstExerciseAdd;
        modifyJsonData(lstData);
    }

    private void insertIndex() {
        for (int out = 0; out < lstData.size(); out++) {
            int rank = 0;
            for (int p = 0; p < lstData.get(out).getCircuitExercises().size(); p++) {
                if (lstData.get(out).getCircuitExercises().get(p).getIndex().contains("a.")) {
                    if (p == 0) {
                        rank = 0;
                        rank++;
                        lstData.get(out).getCircuitExercises().get(p).setRank(rank);
                    } else if (lstData.get(out).getCircuitExercises().get(p - 1).getIndex().contains("a.") && lstData.get(out).getCircuitExercises().get(p).getIndex().contains("a.")) {
                        lstData.get(out).getCircuitExercises().get(p).setRank(rank);
                    } else if (!lstData.get(out).getCircuitExercises().get(p - 1).getIndex().contains("a.") && lstData.get(out).getCircuitExercises().get(p).getIndex().contains("a.")) {
                        rank++;
                        lstData.get(out).getCircuitExercises().get(p).setRank(rank);
                    } else {
                        lstData.get(out).getCircuitExercises().get(p).setRank(rank);
                    }
                } else {
                    lstData.get(out).getCircuitExercises().get(p).setRank(rank);
                }
            }
        }
    }

    /**
     * Handles one superset member. Each-side units are split into a side 1 original and a side 2
     * clone that both join the group; "Reps" and "Seconds" are appended setCount times straight to
     * the output. Returns false for other units so the caller adds the member to the group itself.
     */
    private boolean modifyRepsEachSideSupersetRepeat(ArrayList<Exercise> lstExerciseAdd, ArrayList<Exercise> lstExerciseRepeat, Exercise exerciseObj, int p) {
        Exercise exerciseDummy;
        boolean isReturn;
        // Only the "Sec Each Side" spelling is split here; "Seconds Each Side" returns false and
        // joins the group unsplit.
        if (exerciseObj.getRepsUnitText().equals("Reps Each Side")) {
            exerciseObj.setRepsUnitText("Reps side 1");
            exerciseObj.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseObj);
            exerciseDummy = null;
            try {
                exerciseDummy = (Exercise) exerciseObj.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // The clone carries the headerIndex set above; if clone throws
            // CloneNotSupportedException the copy stays null and this call throws
            // NullPointerException.
            exerciseDummy.setRepsUnitText("Reps side 2");
            exerciseObj.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseDummy);
            isReturn = true;
        } else if (exerciseObj.getRepsUnitText().equals("Sec Each Side")) {
            exerciseObj.setRepsUnitText("Secs side 1");
            exerciseObj.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseObj);
            exerciseDummy = null;
            try {
                exerciseDummy = (Exercise) exerciseObj.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            exerciseDummy.setRepsUnitText("Secs side 2");
            exerciseObj.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseDummy);
            isReturn = true;
        } else if (exerciseObj.getRepsUnitText().equals("Reps") || exerciseObj.getRepsUnitText().equals("Seconds")) {
            // The same object is added once per set, so a later change to one of these entries
            // shows in all of its sets.
            exerciseObj.setHeaderIndex("" + p);
            for (int j = 1; j <= exerciseObj.getSetCount(); j++) {
                lstExerciseAdd.add(exerciseObj);
            }
            isReturn = true;
        } else {
            isReturn = false;
        }
        return isReturn;
    }

    /**
     * Handles one plain exercise and returns true when it added it. Each-side units become a side
     * 1 original and a side 2 clone appended as a pair once per set: "Reps Each Side" with
     * setCount 3 gives side 1, side 2, side 1, side 2, side 1, side 2, the same two objects
     * repeated.
     */
    private boolean modifyRepsEachSideExerciseRepeat(ArrayList<Exercise> lstExerciseAdd, ArrayList<Exercise> lstExerciseRepeat, Exercise exerciseObj, int p) {
        Exercise exerciseDummy;
        boolean isReturn;
        // Starts from an empty group so pairs from an earlier call are not repeated.
        lstExerciseRepeat.clear();
        if (exerciseObj.getRepsUnitText().equals("Reps Each Side")) {
            exerciseObj.setRepsUnitText("Reps side 1");
            exerciseObj.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseObj);
            exerciseDummy = null;
            try {
                exerciseDummy = (Exercise) exerciseObj.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            exerciseDummy.setRepsUnitText("Reps side 2");
            exerciseDummy.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseDummy);
            // Pairs are appended set by set, keeping the sides alternating.
            for (int j = 1; j <= exerciseObj.getSetCount(); j++) {
                for (int k = 0; k < lstExerciseRepeat.size(); k++) {
                    lstExerciseAdd.add(lstExerciseRepeat.get(k));
                }
            }
            lstExerciseRepeat.clear();
            isReturn = true;
        } else if (exerciseObj.getRepsUnitText().equals("Seconds Each Side")||exerciseObj.getRepsUnitText().equals("Sec Each Side")) {
            // Both the long and the short each-side spelling for seconds are accepted here.
            exerciseObj.setRepsUnitText("Secs side 1");
            exerciseObj.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseObj);
            exerciseDummy = null;
            try {
                exerciseDummy = (Exercise) exerciseObj.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            exerciseDummy.setRepsUnitText("Secs side 2");
            exerciseDummy.setHeaderIndex("" + p);
            lstExerciseRepeat.add(exerciseDummy);
            for (int j = 1; j <= exerciseObj.getSetCount(); j++) {
                for (int k = 0; k < lstExerciseRepeat.size(); k++) {
                    lstExerciseAdd.add(lstExerciseRepeat.get(k));
                }
            }
            lstExerciseRepeat.clear();
            isReturn = true;
        } else if (exerciseObj.getRepsUnitText().equals("Reps") || exerciseObj.getRepsUnitText().equals("Seconds")) {
            exerciseObj.setHeaderIndex("" + p);
            // A setCount of 0 appends nothing but still returns true, so the exercise is left out
            // of the list.
            for (int j = 1; j <= exerciseObj.getSetCount(); j++) {
                lstExerciseAdd.add(exerciseObj);
            }
            isReturn = true;
        } else {
            // Other units return false; the caller then appends the exercise once.
            isReturn = false;
        }
        return isReturn;
    }

    /**
     * Expands each exercise's circuits into one entry per set (and per side for each-side
     * units), groups supersets, and stores the resulting ranks per exercise in hmRank.
     */
    private void modifyJsonData(ArrayList<SessionOverViewModel.Exercise> lstData) {


        // Builds each entry's circuit list anew in ops: every source exercise gets a letter index,
        // each-side units become side 1 and side 2 items, supersets are repeated per set with
        // group marks, and plain exercises are repeated setCount times. arrRank gathers rank
        // values for the list adapter.
        for (int indexExe = 0; indexExe < lstData.size(); indexExe++) {
            List<SessionOverViewModel.Circuit> ops = new ArrayList<>();
            List<SessionOverViewModel.Circuit> circutAdd = new ArrayList<>();
            // Character code 97 is 'a', and alphabet + ". " concatenates as text, so the first
            // source exercise gets "a. ", the next "b. ", and all items made from one source share
            // its letter.
            char alphabet = 97;
            int indexSB = 0;
            ArrayList<Integer> arrRank = new ArrayList<>();
            if (lstData.get(indexExe).getCircuitExercises() != null) {
                for (SessionOverViewModel.Circuit eachCircuit : lstData.get(indexExe).getCircuitExercises()) {
                    // Superset members gather in circutAdd until the member at position 1 arrives.
                    if (eachCircuit.getIsSuperSet() >= 1) {
                        // Positions -1 and 0 are handled the same here; they differ only in how
                        // the next-up list draws their bracket.
                        if (eachCircuit.getSuperSetPosition() == -1) {
                            if (eachCircuit.getRepsUnitText().equals("Reps Each Side") || eachCircuit.getRepsUnitText().equals("Seconds Each Side") || eachCircuit.getRepsUnitText().equals("Sec Each Side")) {
                                modifyRepsEachSide(eachCircuit, circutAdd, alphabet + ". ");
                            } else {
                                eachCircuit.setIndex(alphabet + ". ");
                                checkMinute(eachCircuit);
                                circutAdd.add(eachCircuit);
                            }
                        } else if (eachCircuit.getSuperSetPosition() == 0) {
                            if (eachCircuit.getRepsUnitText().equals("Reps Each Side") || eachCircuit.getRepsUnitText().equals("Seconds Each Side") || eachCircuit.getRepsUnitText().equals("Sec Each Side")) {
                                modifyRepsEachSide(eachCircuit, circutAdd, alphabet + ". ");
                            } else {
                                eachCircuit.setIndex(alphabet + ". ");
                                checkMinute(eachCircuit);
                                circutAdd.add(eachCircuit);
                            }
                        } else if (eachCircuit.getSuperSetPosition() == 1) {
                            if (eachCircuit.getRepsUnitText().equals("Reps Each Side") || eachCircuit.getRepsUnitText().equals("Seconds Each Side") || eachCircuit.getRepsUnitText().equals("Sec Each Side")) {
                                modifyRepsEachSide(eachCircuit, circutAdd, alphabet + ". ");
                            } else {
                                eachCircuit.setIndex(alphabet + ". ");
                                checkMinute(eachCircuit);
                                circutAdd.add(eachCircuit);
                            }

                            // last superset entry: emit the collected group once per set
                            for (int i = 1; i <= eachCircuit.getSetCount(); i++) {
                                // indexSB numbers the passes through the group, and every item of
                                // a pass gets that number in arrRank.
                                indexSB++;
                                for (int j = 0; j < circutAdd.size(); j++) {
                                    // Group marks: the first item of the first pass becomes a
                                    // clone marked "f", the last item of the last pass a clone
                                    // marked "e", and the rest are the shared objects marked "m".
                                    // For [A, B] with setCount 2 this gives A'(f), B(m), A(m),
                                    // B'(e) and ranks 1, 1, 2, 2. A group of one item with one set
                                    // gets only "e".
                                    if (i == eachCircuit.getSetCount() && j == circutAdd.size() - 1) {

                                        SessionOverViewModel.Circuit cir1 = null;
                                        try {
                                            cir1 = (SessionOverViewModel.Circuit) circutAdd.get(j).clone();
                                        } catch (CloneNotSupportedException e) {
                                            e.printStackTrace();
                                        }
                                        cir1.setGroup("e");
                                        ops.add(cir1);
                                        arrRank.add(indexSB);

                                    } else {
                                        if (i == 1 && j == 0) {

                                            SessionOverViewModel.Circuit cir1 = null;
                                            try {
                                                cir1 = (SessionOverViewModel.Circuit) circutAdd.get(j).clone();
                                            } catch (CloneNotSupportedException e) {
                                                e.printStackTrace();
                                            }

                                            cir1.setGroup("f");
                                            ops.add(cir1);
                                            arrRank.add(indexSB);

                                        } else {
                                            // These are the same objects on every pass, so the
                                            // mark is simply set again.
                                            circutAdd.get(j).setGroup("m");
                                            ops.add(circutAdd.get(j));
                                            arrRank.add(indexSB);

                                        }

                                    }
                                }
                            }
                            // Empties the group so the next superset starts fresh.
                            circutAdd.clear();

                        }
                    } else {
                        // Non-superset each-side exercises: the original becomes side 1, a clone
                        // side 2, and the pair is repeated for the remaining sets.
                        if (eachCircuit.getRepsUnitText().equals("Reps Each Side")) {


                            ArrayList<SessionOverViewModel.Circuit> arrDup = new ArrayList<>();


                            // cir is the original object, not a copy; renaming its unit here
                            // changes the parsed data itself.
                            SessionOverViewModel.Circuit cir = eachCircuit;


                            cir.setRepsUnitText("Reps side 1");
                            cir.setIndex(alphabet + ". ");
                            ops.add(cir);
                            arrDup.add(cir);
                            if (eachCircuit.getSetCount() == 1) {
                                arrRank.add(indexSB);

                            }

                            SessionOverViewModel.Circuit cir1 = null;
                            try {
                                cir1 = (SessionOverViewModel.Circuit) eachCircuit.clone();
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }


                            cir1.setRepsUnitText("Reps side 2");
                            cir1.setIndex(alphabet + ". ");
                            ops.add(cir1);
                            if (eachCircuit.getSetCount() == 1) {
                                arrRank.add(indexSB);

                            }
                            arrDup.add(cir1);
                            // The pair was added once above, so only setCount - 1 more passes
                            // follow.
                            for (int i = 0; i < eachCircuit.getSetCount() - 1; i++) {


                                arrRank.add(i);
                                for (int j = 0; j < arrDup.size(); j++) {
                                    ops.add(arrDup.get(j));
                                }
                            }
                        } else if (!eachCircuit.getRepsUnitText().equals("Seconds Each Side") && !eachCircuit.getRepsUnitText().equals("Sec Each Side")) {
                            // Minutes are converted to seconds before the copies are added, since
                            // all copies are one object.
                            checkMinute(eachCircuit);
                            // The same object is added setCount times, with ranks 0 to setCount -
                            // 1.
                            for (int i = 0; i < eachCircuit.getSetCount(); i++) {

                                arrRank.add(i);
                                eachCircuit.setIndex(alphabet + ". ");
                                ops.add(eachCircuit);
                            }
                        } else {

                            ArrayList<SessionOverViewModel.Circuit> arrDup = new ArrayList<>();


                            SessionOverViewModel.Circuit cir = eachCircuit;


                            // Seconds each-side units follow the same pattern with "Secs side 1"
                            // and "Secs side 2", the spellings startRepeatingTask tests for its
                            // side caption.
                            cir.setRepsUnitText("Secs side 1");
                            cir.setIndex(alphabet + ". ");
                            if (eachCircuit.getSetCount() == 1) {
                                arrRank.add(indexSB);

                            }
                            ops.add(cir);
                            arrDup.add(cir);

                            SessionOverViewModel.Circuit cir1 = null;
                            try {
                                cir1 = (SessionOverViewModel.Circuit) eachCircuit.clone();
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }


                            cir1.setRepsUnitText("Secs side 2");
                            cir1.setIndex(alphabet + ". ");
                            ops.add(cir1);

                            if (eachCircuit.getSetCount() == 1) {
                                arrRank.add(indexSB);

                            }
                            arrDup.add(cir1);
                            for (int i = 0; i < eachCircuit.getSetCount() - 1; i++) {


                                arrRank.add(i);

                                for (int j = 0; j < arrDup.size(); j++) {
                                    ops.add(arrDup.get(j));
                                }
                            }
                        }
                    }
                    // Moves to the next letter once per source exercise, whichever branch handled
                    // it.
                    alphabet++;
                }
            }
            // A rank list with a single value becomes [1]: a lone plain exercise with one set
            // yields [0], stored as [1].
            if (arrRank.size() == 1) {

                arrRank.remove(0);
                arrRank.add(1);
            }

            // Stored under the entry's position; loadAdapterTimeMode later reads hmRank.get(p) for
            // every p.
            hmRank.put(indexExe, arrRank);
            // Replaces the entry's circuit list with the expanded items.
            lstData.get(indexExe).setCircuitExercises(ops);
            for (int i = 0; i < ops.size(); i++) {
            }
        }

    }

    /**
     * Converts a repGoal given in minutes to seconds, since timed steps count seconds: "Minutes"
     * (or "Min", any case) with repGoal "2" becomes "120". The unit text is left as it is, and a
     * non-numeric repGoal stays unchanged because the parse exception is caught.
     */
    private void checkMinute(SessionOverViewModel.Circuit eachCircuit) {
        if (eachCircuit.getRepsUnitText().equalsIgnoreCase("Minutes") || eachCircuit.getRepsUnitText().equalsIgnoreCase("Min")) {
            try {
                eachCircuit.setRepGoal(Integer.parseInt(eachCircuit.getRepGoal()) * 60 + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Binds the views, sizes the list and video, chooses how playback starts from the "out"
     * argument and wires every control. Needs trainOptionBundle and lstData from
     * getDatafRomPrevious.
     */
    private void initView(View view) {
        rlContinue = view.findViewById(R.id.rlContinue);
        llNextCircuitList = view.findViewById(R.id.llNextCircuitList);
        txtStart = view.findViewById(R.id.txtStart);
        rlTimeLand = view.findViewById(R.id.rlTimeLand);
        txtExerciseNameLand = view.findViewById(R.id.txtExerciseNameLand);
        imgBackLand = view.findViewById(R.id.imgBackLand);
        imgFwdLand = view.findViewById(R.id.imgFwdLand);
        imgPauseLand = view.findViewById(R.id.imgPauseLand);
        imgTickLand = view.findViewById(R.id.imgTickLand);

        txtTimeLand = view.findViewById(R.id.txtTimeLand);
        txtTotalTimeLand = view.findViewById(R.id.txtTotalTimeLand);

        llTopMenu = view.findViewById(R.id.llTopMenu);
        llTimer = view.findViewById(R.id.llTimer);
        rlLandUpTool = view.findViewById(R.id.rlLandUpTool);
        rlLandBelowTool = view.findViewById(R.id.rlLandBelowTool);
        scrollView = view.findViewById(R.id.scrollView);
        imgRotate = view.findViewById(R.id.imgRotate);
        txtProgress = view.findViewById(R.id.txtProgress);
        progressBar = view.findViewById(R.id.progressBar);
        imgDownload = view.findViewById(R.id.imgDownload);
        txtNiceWork = view.findViewById(R.id.txtNiceWork);
        llLeftBlock = view.findViewById(R.id.llLeftBlock);
        llRightBlock = view.findViewById(R.id.llRightBlock);
        txtDynamicNext = view.findViewById(R.id.txtDynamicNext);
        txtDynamicSubNext = view.findViewById(R.id.txtDynamicSubNext);
        imgFwd = view.findViewById(R.id.imgFwd);
        imgWeight = view.findViewById(R.id.imgWeight);
        imgMyMusic = (ImageView) view.findViewById(R.id.imgMyMusic);
        imgFwdReps = (ImageView) view.findViewById(R.id.imgFwdReps);
        txtCountGame = (TextView) view.findViewById(R.id.txtCountGame);
        llGame = view.findViewById(R.id.llGame);
        rlVideo = view.findViewById(R.id.rlVideo);
        imgBack = (ImageView) view.findViewById(R.id.imgBack);
        imgBackReps = (ImageView) view.findViewById(R.id.imgBackReps);
        llTime = view.findViewById(R.id.llTime);
        rlBackTop = view.findViewById(R.id.rlBackTop);
        llTopView = view.findViewById(R.id.llTopView);
        rvSquadDaily = (RecyclerView) view.findViewById(R.id.rvSquadDaily);
        txtTimerInside = view.findViewById(R.id.txtTimerInside);
        txtExerciseName = view.findViewById(R.id.txtExerciseName);
        txtFinish = view.findViewById(R.id.txtFinish);
        txtTotalTimerCount = view.findViewById(R.id.txtTotalTimerCount);
        llRoot = view.findViewById(R.id.llRoot);
        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        imgPause = (ImageView) view.findViewById(R.id.imgPause);
        imgReps = (ImageView) view.findViewById(R.id.imgReps);
        llProgress = view.findViewById(R.id.llProgress);
        txtSetCount = view.findViewById(R.id.txtSetCount);
        txtCircuitName = view.findViewById(R.id.txtCircuitName);
        llAfterFinishViewNew = view.findViewById(R.id.llAfterFinishViewNew);
        imgDynamic = (ImageView) view.findViewById(R.id.imgDynamic);
        imgShare = (ImageView) view.findViewById(R.id.imgShare);
        rlNextUpView = view.findViewById(R.id.rlNextUpView);
        llNextTitle = view.findViewById(R.id.llNextTitle);
        txtNextVidName = view.findViewById(R.id.txtNextVidName);
        llMainView = view.findViewById(R.id.llMainView);


        float screenHeightPx = getScreenHeight();
        float screenWidthPx = getScreenWidth();

        // The list takes half the screen height and the video block half the screen width: on a
        // 1080 × 1920 screen, 960 and 540 pixels; funPotrait later replaces the video height.
        rvSquadDaily.getLayoutParams().height = (int) screenHeightPx / 2;
        rlVideo.getLayoutParams().height = (int) screenWidthPx / 2;
        vidExercise = (VideoView) view.findViewById(R.id.vidExercise);

        rvSquadDaily.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        ViewCompat.setNestedScrollingEnabled(rvSquadDaily, false);

        // Keeps the enclosing scroll container from taking over drags that start on the list
        rvSquadDaily.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        // The ancestor four levels up is asked not to intercept while a drag moves
                        // over the list; returning false leaves the event to the list.
                        rv.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        rvSquadDaily.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        imgPreview = (ImageView) view.findViewById(R.id.imgPreview);
        nextUp = view.findViewById(R.id.nextUp);
        llRV = view.findViewById(R.id.llRV);
        rlWeight = view.findViewById(R.id.rlWeight);
        rvSquadDaily.setNestedScrollingEnabled(false);

        // Sections are added later by loadAdapterTimeMode.
        sectionAdapter = new SectionedRecyclerViewAdapter();

        // "out" is present when the fragment is rebuilt from a saved position: 0 or more resumes
        // straight away, a negative value plays the start countdown first.
        if (trainOptionBundle.containsKey("out")) {
            // The total clock stays hidden until the next tick of totalTimerThread makes it
            // visible again.
            if (isback) {
                txtTotalTimerCount.setVisibility(View.GONE);
            }
            if (trainOptionBundle.getInt("out") >= 0) {
                llGame.setVisibility(View.GONE);
                llMainView.setVisibility(View.VISIBLE);
                llTopView.setVisibility(View.VISIBLE);
                rlNextUpView.setVisibility(View.VISIBLE);
                if (flowId == 1) {
                    funFollowAlong();
                } else {
                    initPlaySetUp();
                }
            } else {
                // Negative "out": the 10-second start countdown runs before play.
                initGameView();
            }
        } else {
            // A session starting afresh: no station of an earlier session counts as passed.
            Util.currentOutDel = 0;
            initGameView();
        }


        // Toggles the requested orientation; the orientation listener also requests an orientation
        // on each sensor change, so a later reading can replace this request.
        imgRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("land-prt", "?jj?");
                if (!booRotate) {
                    booRotate = true;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    booRotate = false;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        // Confirms, then downloads the follow-along video from downloadVideoLink into the file
        // named by videoLInk while the progress bar and text show the percentage.
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                alertDialogCustom.ShowDialog("Alert", "Hey!This is a 'follow along' session and consists of one video that plays the entire session (instead of our normal circuits). The file will take longer to download than normal. Would you like to continue?", true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String value) {
                        imgDownload.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        txtProgress.setVisibility(View.VISIBLE);
                        txtProgress.setText("0");
                        funDownloadVideoFollowAlong(downloadVideoLink, videoLInk);
                    }

                    @Override
                    public void onCancel(String value) {

                    }
                });
            }
        });

        // Opens settings with the current position. For a circuit video, currentVideoIndex - 1 is
        // the playing video because startRepeatingTask has already counted it; "out" is
        // Util.currentOutDel here. Flows 5 and 6 save the count-down clock, other flows the
        // count-up clock.
        imgMyMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentVideoIndex--;
                outerIndexTmp++;
                Log.e("value send", Util.currentOutDel + "??" + currentVideoIndex);
                trainOptionBundle.putString("data", dataString);
                trainOptionBundle.putString("exerciseId", exerciseId);
                trainOptionBundle.putInt("out", Util.currentOutDel);
                trainOptionBundle.putInt("in", currentVideoIndex);
                if (flowId == 5 || flowId == 6) {
                    Log.e("send--time", timerMin + "???" + timerSec);
                    trainOptionBundle.putInt("TIMERMINUTE", timerMin);
                    trainOptionBundle.putInt("TIMERSECOND", timerSec);
                } else {
                    trainOptionBundle.putInt("TIMERMINUTE", prefix);
                    trainOptionBundle.putInt("TIMERSECOND", startTimer);
                }
                trainOptionBundle.putInt("CURRENTTIME", currentTime);
                trainOptionBundle.putString("src", "video");
                trainOptionBundle.putString("uri", "song");
                Fragment fragment = new SettingFragment();
                fragment.setArguments(trainOptionBundle);
                ((MainActivity) getActivity()).loadFragment(fragment, "setting", null);
            }
        });

        // Shares an image for the session: custom programs, and sessions without a day-specific
        // image, use the drawable named after the workout type, while dayNo 2 to 7 picks a day
        // image.
        imgShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (fromFragment.equals("ADDUPDATECUSTOMPROGRAM")) {
                    String cName = "";
                    int resID = 0;
                    if (workoutType.contains("cardio")) {
                        cName = "cardio";
                    } else if (workoutType.contains("hiit")) {
                        cName = "hiit";
                    } else if (workoutType.contains("pilates")) {
                        cName = "pilates";
                    } else if (workoutType.contains("weight")) {
                        cName = "weight";
                    } else if (workoutType.contains("yoga")) {
                        cName = "yoga";
                    }
                    // getIdentifier returns 0 when no drawable has that name, for instance when
                    // the type contains none of the five words.
                    resID = getActivity().getResources().getIdentifier(cName, "drawable", getActivity().getPackageName());
                    imgDynamic.setImageResource(resID);
                    shareDrawable(getActivity(), resID, cName);
                } else if (dayNo == 2) {
                    // dayNo follows Calendar.DAY_OF_WEEK, where 2 is Monday and 7 is Saturday; it
                    // is only set in funCompleteWork.
                    shareDrawable(getActivity(), R.drawable.booty_monday_type_two, "booty_monday_type_two");
                } else if (dayNo == 3) {
                    shareDrawable(getActivity(), R.drawable.upper_body_tuesday_type_two, "upper_body_tuesday_type_two");
                } else if (dayNo == 4) {
                    shareDrawable(getActivity(), R.drawable.wednesday_wow_type_two, "wednesday_wow_type_two");
                } else if (dayNo == 5) {
                    shareDrawable(getActivity(), R.drawable.thursday_mystery_type_two, "thursday_mystery_type_two");
                } else if (dayNo == 6) {
                    shareDrawable(getActivity(), R.drawable.full_body_friday_type_two, "full_body_friday_type_two");
                } else if (dayNo == 7) {
                    shareDrawable(getActivity(), R.drawable.saturday_member_type_two, "saturday_member_type_two");
                } else {
                    String cName = "";
                    int resID = 0;
                    if (workoutType.contains("cardio")) {
                        cName = "cardio";
                    } else if (workoutType.contains("hiit")) {
                        cName = "hiit";
                    } else if (workoutType.contains("pilates")) {
                        cName = "pilates";
                    } else if (workoutType.contains("weight")) {
                        cName = "weight";
                    } else if (workoutType.contains("yoga")) {
                        cName = "yoga";
                    }
                    resID = getActivity().getResources().getIdentifier(cName, "drawable", getActivity().getPackageName());
                    imgDynamic.setImageResource(resID);
                    shareDrawable(getActivity(), resID, cName);
                }

            }
        });

        // Skips the rest of the current phase: with currentTime 0 the next checker run ends it, so
        // an exercise goes to rest and a rest goes to the next step. The pending run is removed
        // first, so it is replaced rather than doubled.
        imgFwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTime = 0;
                mHandler.removeCallbacks(mStatusChecker);
                mHandler.postDelayed(mStatusChecker, 0);
                progressBarUpdate();
            }
        });

        // Goes back one video by rebuilding this fragment: currentVideoIndex - 2 is the previous
        // video, e.g. 3 while the third plays gives "in" 1, so the rebuild trims one exercise and
        // plays the second. On the first video "in" is -1 and nothing is trimmed.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentVideoIndex = currentVideoIndex - 2;
                trainOptionBundle.putString("data", dataString);
                trainOptionBundle.putString("exerciseId", exerciseId);
                // "out" is outerIndex here; funPreviousstate empties every entry before it and
                // trims "in" items from it.
                trainOptionBundle.putInt("out", outerIndex);
                trainOptionBundle.putInt("in", currentVideoIndex);
                // Marks the rebuild so initView hides the total clock until the next tick.
                trainOptionBundle.putBoolean("isback", true);
                if (flowId == 5 || flowId == 6) {
                    trainOptionBundle.putInt("TIMERMINUTE", timerMin);
                    trainOptionBundle.putInt("TIMERSECOND", timerSec);
                } else {
                    trainOptionBundle.putInt("TIMERMINUTE", prefix);
                    trainOptionBundle.putInt("TIMERSECOND", startTimer);
                }
                // The new instance reads the same bundle, reparses dataString and resumes through
                // funPreviousstate.
                Fragment fragment = new VideoPlayerFragment();
                fragment.setArguments(trainOptionBundle);
                ((MainActivity) getActivity()).loadFragment(fragment, "VideoPlayerFragment", null);
            }
        });

        // Ends a reps step at once: isItReps has already removed the pending checker run, so this
        // run, starting from currentTime 0, turns the step into its rest.
        imgFwdReps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTime = 0;
                mHandler.postDelayed(mStatusChecker, 0);
                progressBarUpdate();
            }
        });

        // Same rebuild as the back button, for reps steps.
        imgBackReps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentVideoIndex = currentVideoIndex - 2;
                trainOptionBundle.putString("data", dataString);
                trainOptionBundle.putString("exerciseId", exerciseId);
                trainOptionBundle.putInt("out", outerIndex);
                trainOptionBundle.putInt("in", currentVideoIndex);
                trainOptionBundle.putBoolean("isback", true);
                if (flowId == 5 || flowId == 6) {
                    trainOptionBundle.putInt("TIMERMINUTE", timerMin);
                    trainOptionBundle.putInt("TIMERSECOND", timerSec);
                } else {
                    trainOptionBundle.putInt("TIMERMINUTE", prefix);
                    trainOptionBundle.putInt("TIMERSECOND", startTimer);
                }
                Fragment fragment = new VideoPlayerFragment();
                fragment.setArguments(trainOptionBundle);
                ((MainActivity) getActivity()).loadFragment(fragment, "VideoPlayerFragment", null);
            }
        });

        // Opens the weight sheet for the playing exercise when a "USEREMAIL" is stored; otherwise
        // MainActivity's register dialog opens.
        rlWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new SharedPreference(getActivity()).read("USEREMAIL", "").equals("")) {
                    ((MainActivity) getActivity()).openDialogForRegisterUser(null, "");
                } else {
                    {
                        // Only "Weights" sessions open the sheet.
                        if (workoutType.equals("Weights")) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("ExId", exerciseId);
                            mBundle.putString("SessionDate", SessionDate);
                            mBundle.putString("CalDate", CalDate);
                            mBundle.putString("exerciseIdCustom", exerciseIdCustom);
                            mBundle.putString("filtervideo", "true");
                            mBundle.putInt("vcid", globalCircuitId);
                            mBundle.putInt("veid", globalExerciseId);
                            mBundle.putString("name", txtExerciseName.getText().toString());

                            FragmentManager fm = getFragmentManager();
                            WeightSheetAddEditFragment mydialog = new WeightSheetAddEditFragment();
                            mydialog.setArguments(mBundle);
                            // The target fragment and REQUEST_CODE_WEIGHT let the dialog deliver
                            // its result back to this fragment.
                            mydialog.setTargetFragment(VideoPlayerFragment.this, REQUEST_CODE_WEIGHT);
                            mydialog.show(fm, "WeightSheetAddEditFragment");

                            // Ids are cleared after opening; startRepeatingTask sets them again
                            // for the next step.
                            globalCircuitId = 0;
                            globalExerciseId = 0;
                        }
                    }
                }
            }
        });

        // Toggles the upcoming-exercise list; the scroll is posted so it runs after the list has
        // been laid out.
        llNextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rvSquadDaily.getVisibility() == View.GONE) {
                    rvSquadDaily.setVisibility(View.VISIBLE);
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    rvSquadDaily.setVisibility(View.GONE);
                }
            }
        });

        // Follow-along sessions ask whether to complete the session; other sessions end the
        // current reps step by running the checker with currentTime 0.
        imgReps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flowId == 1) {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert", "Complete Session? ", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String value) {
                            vidExercise.stopPlayback();
                            Log.e("complete call", "00");
                            funCompleteWork();
                        }

                        @Override
                        public void onCancel(String value) {

                        }
                    });
                } else {
                    currentTime = 0;
                    mHandler.postDelayed(mStatusChecker, 0);
                }
            }
        });

        // Pause and resume. Follow-along pauses only the video and the clock. Otherwise, while the
        // session runs, pausing stops the clock, the step checker (timed steps and rests only),
        // the video and the music, and offers the resume dialog during a rest; resuming restarts
        // them.
        imgPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flowId == 1) {
                    if (!pauseChk) {
                        pauseVideo();
                        imgPause.setImageResource(R.drawable.play_vt);
                        imgPauseLand.setImageResource(R.drawable.play_vid);
                        pauseChk = true;
                        timerHandeler.removeCallbacks(totalTimerThread);
                    } else {
                        resumeVideo();
                        imgPause.setImageResource(R.drawable.pause_vt);
                        imgPauseLand.setImageResource(R.drawable.pause_vid);
                        pauseChk = false;
                        Log.e("ctr", "3");
                        timerHandeler.postDelayed(totalTimerThread, 0);
                    }
                } else {
                    if (!isSessionComplete) {
                        if (!pauseChk) {
                            // Stops the session clock first so no tick lands while paused.
                            timerHandeler.removeCallbacks(totalTimerThread);
                            // isItReps is not a pure check: on a reps step it also rewrites
                            // buttons and texts and, for circuit items, currentTime, so the text
                            // read here is written back into txtSetCount afterwards.
                            String bkpText=txtTimerInside.getText().toString();
                            // Only timed exercises and the rest stop the step checker; reps
                            // exercises are not driven by the clock.
                            if (offTimeMode || !isItReps()) {
                                mHandler.removeCallbacks(mStatusChecker);
                            }else {
                                txtSetCount.setText(bkpText);
                            }

                            imgPause.setImageResource(R.drawable.play_vt);
                            imgPauseLand.setImageResource(R.drawable.play_vid);
                            pauseChk = true;
                            pauseVideo();
                            stopAllMusic();
                            // During rest the dialog offers to quit or keep training.
                            if (offTimeMode) {
                                openPlayPauseDialog();
                            }
                        } else {
                            Log.e("ctr", "4");
                            // Resume restarts the clock at once and the step checker after one
                            // second.
                            timerHandeler.postDelayed(totalTimerThread, 0);
                            String bkpText=txtTimerInside.getText().toString();
                            if (offTimeMode || !isItReps()) {
                                mHandler.postDelayed(mStatusChecker, 1000);
                            }
                            else {
                                txtSetCount.setText(bkpText);
                            }
                            imgPause.setImageResource(R.drawable.pause_vt);
                            imgPauseLand.setImageResource(R.drawable.pause_vid);
                            pauseChk = false;
                            resumeVideo();
                            playAllMusic();
                        }
                    }
                }
            }
        });

        // The next button acts as forward.
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgFwd.performClick();
            }
        });

        // The landscape buttons forward to their portrait counterparts through performClick, so
        // each action is defined once.
        imgTickLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgReps.performClick();
            }
        });
        imgFwdLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgFwd.performClick();
            }
        });
        imgPauseLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPause.performClick();
            }
        });
        imgBackLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgBack.performClick();
            }
        });

        // Flows 5 and 6 give the count-down clock its own colour.
        if (flowId == 5 || flowId == 6) {
            txtTotalTimerCount.setTextColor(Color.parseColor("#87d2e4"));
            txtTotalTimeLand.setTextColor(Color.parseColor("#87d2e4"));
        }
    }

    /**
     * Resumes whichever music source is active, stores "sound" as "yes" and shows the sound icon.
     */
    private void playAllMusic() {
        if(!isSpotifyActive()) {
            playBackgroundMusic(false);
        }else if (((MainActivity) getActivity()).getSpotifyPlayer() != null) {
            ((MainActivity) getActivity()).getSpotifyPlayer().resume(((MainActivity) getActivity()).getmOperationCallback());
        }
       new SharedPreference(getActivity()).write("sound", "", "yes");
        imgSound.setImageResource(0);
        imgSound.setImageResource(R.drawable.sound);
        boolMotive = true;
    }

    /**
     * Start countdown of 10 seconds with one tick per second; when it ends, follow-along starts
     * its video, and other sessions start at outerIndex or, when that is past the list, go to
     * checkForNextStation.
     */
    private void initGameView() {
        cntr_aCounter = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                txtCountGame.setText("" + --counterVar);
            }
            public void onFinish() {
                llGame.setVisibility(View.GONE);
                llTopView.setVisibility(View.VISIBLE);
                rlNextUpView.setVisibility(View.VISIBLE);
                llMainView.setVisibility(View.VISIBLE);
                if (flowId == 1) {
                    funFollowAlong();
                } else {
                    // A list with only entry 0 leaves outerIndex 1 past its end, and
                    // checkForNextStation then completes or restarts the session.
                    if (outerIndex < lstData.size()) {
                        initPlaySetUp();
                    } else {
                        checkForNextStation();
                    }
                }

            }
        }.start();
    }

    /**
     * Follow-along mode: one video with the standard media controls plays the whole session while
     * the clock runs; step controls are hidden and only the complete tick and the download button
     * remain.
     */
    private void funFollowAlong() {
        MediaController mediaC = new MediaController(getActivity());
        mediaC.setAnchorView(vidExercise);
        vidExercise.setMediaController(mediaC);
        Log.e("ctr", "5");
        // The clock runs for the whole video.
        timerHandeler.postDelayed(totalTimerThread, 0);
        imgDownload.setVisibility(View.VISIBLE);
        llRightBlock.setVisibility(View.INVISIBLE);
        llLeftBlock.setVisibility(View.INVISIBLE);
        llNextTitle.setVisibility(View.INVISIBLE);
        imgNext.setVisibility(View.GONE);

        imgReps.setVisibility(View.VISIBLE);

        txtTimerInside.setText("FOLLOW ALONG SESSION");
        ///workout title
        txtTimeLand.setText("FOLLOW ALONG SESSION");
        txtExerciseNameLand.setText(title);
        ///time
        txtTimeLand.setText("");
        txtExerciseName.setText(title);

        // With a cache name, plays the stored copy when it is complete; otherwise streams
        // publicVideoUrl.
        if(!videoLInk.equals("")) {

            // Cached copies live in Pictures/.Squad under the videoLInk name with an .mp4
            // extension.
            final File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + videoLInk+".mp4");
            // The size request runs on a worker thread; playback continues on the UI thread. The
            // download button waits for the answer, which may delete an incomplete file.
            imgDownload.setVisibility(View.GONE);
            new Thread(new Runnable() {
            @Override
            public void run() {
            URL url = null;
            long file_size = 0;
            // read the remote size to check whether the cached copy is complete
            try {
                url = new URL(downloadVideoLink);
                try {
                    // This runs on a worker thread. The connection is blocking, so playback waits
                    // until the header arrives or the request fails.

                    URLConnection ucon = url.openConnection();
                    ucon.connect();
                    String contentLengthStr = ucon.getHeaderField("content-length");
                    // A missing content-length header makes parseLong throw; the outer catch
                    // handles it and the size stays 0.
                    file_size = Long.parseLong(contentLengthStr);
                    Log.e("Original length 1", file.length() + ">>>" + file_size + "??" + contentLengthStr);

                } catch (IOException e) {
                    // size stays 0 when the connection fails
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into a final local so the posted Runnable can read it.
            final long remoteSize = file_size;
            vidExercise.post(new Runnable() {
            @Override
            public void run() {
            // The request may finish after the user has left; nothing is touched once the fragment
            // is no longer added.
            if (!isAdded()) {
                return;
            }
            long file_size = remoteSize;

            Log.e("raw absent file -->",file.getAbsolutePath() + "?" + file.length()+"----"+file_size+"??"+downloadVideoLink);
            Log.e("Original length 2",file.length() + ">>>" + file_size);
            // A copy at least as long as the remote size counts as complete; with a size of 0 any
            // existing copy plays.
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
                // Deletes the incomplete copy so it is not played later, offers the download and
                // streams instead.
                fileD.delete();
                imgDownload.setVisibility(View.VISIBLE);
               final ProgressDialog pd = new ProgressDialog(getActivity());
                pd.setMessage("Buffering video please wait...");
                pd.show();

                // The progress dialog stays until the stream is prepared.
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
            });
            }
            }).start();

        }else{
            // Without a cache name the video is always streamed.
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

    /**
     * Starts play for a non-follow-along session: builds the sections, hides entry 0's section,
     * marks a stand-alone entry, then either resumes a saved position or starts fresh with the
     * starting cue, the clock and the first step.
     */
    private void initPlaySetUp() {
        loadAdapterTimeMode();
        try {
            // Drops the rank list under key 0; entry 0 is not shown.
            hmRank.remove(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes entry 0's section; from here allTagSection[k] belongs to entry k + 1.
        sectionAdapter.removeSection(allTagSection.get(0));
        allTagSection.remove(0);
        sectionAdapter.notifyDataSetChanged();
        // A stand-alone entry at outerIndex is played from its own fields.
        if (lstData.get(outerIndex).getIsCircuit() == false) {
            circuitPlay = true;
        }
        if(trainOptionBundle.containsKey("out")){
            if(trainOptionBundle.getInt("out") >=0){
                funPreviousstate();

            }else{
                // Negative "out" (after the start countdown) starts fresh; flow 6 loads the first
                // circuit's minutes into the count-down clock.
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
            // Without "out", flows 5 and 6 take TIMERMINUTE from the bundle, keeping the current
            // timerMin when the key is missing.
            if(flowId == 5 || flowId == 6){
                timerMin = trainOptionBundle.getInt("TIMERMINUTE", timerMin);
            }

            timerHandeler.postDelayed(totalTimerThread, 0);
            startRepeatingTask();
        }
    }

    /**
     * Writes the drawable as a PNG into the app's external cache and offers it through a share
     * chooser using the app's FileProvider authority; any failure shows an "error" toast instead.
     */
    public void shareDrawable(Context context, final int resource, String fileName) {

        try {

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource);

            //Save bitmap to external cache directory as png and get uri
            File file = new File(context.getExternalCacheDir(), fileName + ".png");
            // The file is named after the drawable, so sharing the same image again overwrites it.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();


            // The world-readable flag and the URI grant flags below let the receiving app open the
            // file.
            file.setReadable(true, false);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.calvedex.squad.fileprovider", file));
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getActivity().startActivity(Intent.createChooser(shareIntent, "Share Image"));

        } catch (Exception e) {
            Toast.makeText(context, "error", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Cancels the overlay countdown, removes both handler loops, pauses the music and disables the
     * orientation listener, then restores portrait and the activity's normal bottom menus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(cntr_aCounter != null){
            cntr_aCounter.cancel();
        }
        mHandler.removeCallbacks(mStatusChecker);
        timerHandeler.removeCallbacks(totalTimerThread);
        stopAllMusic();
        myOrientationEventListener.disable();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().findViewById(R.id.llContainerBottom).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.llBottomMenu).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.llVideoBottomMenu).setVisibility(View.GONE);
    }

    /**
     * Sets up the shared activity toolbar for this screen: no notification or filter icons, a
     * right back button and a clickable logo.
     */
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
        imgFilter.setBackgroundResource(R.drawable.filter);

        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        toolbar.setNavigationIcon(null);
        // The logo goes home, or to the checklist when "compChk" is "false"; while a session runs
        // it asks first.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(!isSessionComplete) {

                    if(isAdded()) {
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                        alertDialogCustom.ShowDialog("Stop Session ?", "Are you sure you want to stop your session?Don't take the easy road,you got this", true);
                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                            @Override
                            public void onDone(String title) {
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
                            Bundle bun = new Bundle();
                            bun.putString("exerciseId", exerciseId);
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
            if (workoutType.toLowerCase().contains("yoga")) {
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
        boolVo = isVoiceOverActive();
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

                        @Override
                        public void onCancel(String title) {
                        }
                    });


                } else {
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
        if (new SharedPreference(getActivity()).read("playposStr", "playpos").equals("")) {
            return false;
        } else {
            return true;
        }

    }

    private void loadAdapterTimeMode() {
        for (int p = 0; p < lstData.size(); p++) {
            Log.e("print header index-->", (p + 1) + "?" + hmRank.get(p).size());


            ExerciseListAdapter mySection = new ExerciseListAdapter(getActivity(), lstData.get(p).getName(), lstData.get(p).getCircuitExercises(), p + 1, lstData, hmRank.get(p), this);
            allTagSection.add(sectionAdapter.addSection(mySection));
            allSectionObj.add(mySection);

        }
        rvSquadDaily.setAdapter(sectionAdapter);
    }

    private void playVideo(String fileName) {
        if (!boolnextUp) {
            txtTimerInside.setVisibility(View.VISIBLE);
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), ".Squad" + File.separator +fileName+".mp4");
        Uri uriOBj = FileProvider.getUriForFile(getActivity(),
                "com.calvedex.squad.fileprovider",file);
        if (file.exists()) {

            rlVideo.setVisibility(View.VISIBLE);
            vidExercise.setVisibility(View.VISIBLE);
            imgPreview.setVisibility(View.GONE);
            vidExercise.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    vidExercise.start();
                    mediaPlayer.setLooping(true);
                }
            });
            vidExercise.setVideoURI(uriOBj);

        } else {
            funDownloadAgain(fileName);
        }
    }

    private void playAudioFromSdCard(String fileName) {
        try {
            if (mpObject != null) {
                mpObject.release();
                mpObject = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fileName.equals("buzzer")) {
            playAudio("buzzer", "");
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), ".Squad" + File.separator +fileName+".mp3");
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
            } else {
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
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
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
        imgBack.setVisibility(View.INVISIBLE);
        imgBackReps.setVisibility(View.GONE);
        imgFwdReps.setVisibility(View.GONE);
        llRV.setVisibility(View.INVISIBLE);
        imgReps.setVisibility(View.GONE);
        imgNext.setVisibility(View.GONE);
        llNextTitle.setVisibility(View.INVISIBLE);
        imgReps.setVisibility(View.INVISIBLE);

        boolnextUp = true;
        playVideo(nextVideoName);
        if (isVoiceOverActive()) {
            playAudioFromSdCard(nextVideoName);
        }
    }

    private void startRepeatingTask() {
        if (outerIndex < lstData.size()) {
            if (innerIndex < lstData.get(outerIndex).getCircuitExercises().size()) {
                String fileName = "";
                if (circuitPlay) {
                    txtExerciseName.setText(lstData.get(outerIndex).getName());
                    txtExerciseNameLand.setText(lstData.get(outerIndex).getName());
                    globalCircuitId = lstData.get(outerIndex).getId();
                    fileName = lstData.get(outerIndex).getName();

                    if (!lstData.get(outerIndex).getExerciseRepGoal().equals(""))
                        currentTime = Integer.parseInt(lstData.get(outerIndex).getExerciseRepGoal());

                    if (!lstData.get(outerIndex).getRestComment().equals(""))
                        currentOffTime = Integer.parseInt(lstData.get(outerIndex).getRestComment());


                    if (lstData.get(outerIndex).getRepsUnitText().endsWith("Side 1")) {
                        txtSetCount.setText("Side 1");
                    } else if (lstData.get(outerIndex).getRepsUnitText().endsWith("Side 2")) {
                        txtSetCount.setText("Side 2");
                    } else {
                        txtSetCount.setText("");
                    }
                } else {
                    txtExerciseName.setText(lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getExerciseName());
                    txtExerciseNameLand.setText(lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getExerciseName());
                    globalExerciseId = lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getExerciseId();
                    fileName = lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getExerciseName();


                    if (innerIndex + 1 < lstData.get(outerIndex).getCircuitExercises().size()) {
                        nextVideoName = lstData.get(outerIndex).getCircuitExercises().get(innerIndex + 1).getExerciseName();
                    } else {
                        if (outerIndex < lstData.size() - 1) {
                            nextVideoName = lstData.get(outerIndex + 1).getName();
                        }
                        Util.currentinDel = 0;
                    }
                    txtNextVidName.setText(nextVideoName);

                    if (!lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepGoal().equals(""))
                        currentTime = Integer.parseInt(lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepGoal());
                    if (!lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRestComment().equals(""))
                        currentOffTime = Integer.parseInt(lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRestComment());

                    if (lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText().equals("Secs side 1")) {

                        txtSetCount.setText("side 1");

                    } else if (lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText().equals("Secs side 2")) {
                        txtSetCount.setText("side 2");
                    } else {
                        txtSetCount.setText("");
                    }

                }
                if (!isItReps()) {
                    Log.e("reps miss", "123");
                    imgReps.setVisibility(View.GONE);
                    imgNext.setVisibility(View.VISIBLE);
                    llTime.setVisibility(View.VISIBLE);
                    imgFwd.setVisibility(View.VISIBLE);
                    imgBack.setVisibility(View.VISIBLE);
                    imgBackReps.setVisibility(View.GONE);
                    imgFwdReps.setVisibility(View.GONE);
                    llRV.setVisibility(View.VISIBLE);
                    llNextTitle.setVisibility(View.VISIBLE);
                    rvSquadDaily.smoothScrollToPosition(0);
                    nextVideoCaption = "";
                    mHandler.postDelayed(mStatusChecker, 1000);
                    progressBarUpdate();
                } else {
                    Log.e("reps found", "123");
                }
                if (circuitPlay) {
                    currentVideoIndex = 0;

                    if (lstData.get(outerIndex).getIsCircuit()) {
                        stopRepeatingTask();
                    } else {
                        stopVideo();
                        boolnextUp = false;
                        playVideo(fileName);
                    }

                } else {
                    Log.e("add call", "123"+lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getIndex());
                    // The first exercise of a superset starts a new round
                    if (lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getIndex().contains("a") &&
                            lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getIsSuperSet() >= 1) {
                        Log.e("new round call", "123");
                        globalFileName = fileName;
                        if(roundCounter != 0){
                            Log.e("flow 7--",flowId+"??");
                            funRoundScreenNew();
                        }else{
                            Log.e("flow 9--",flowId+"??");
                            roundCounter++;
                            currentVideoIndex++;
                            innerindexTmp++;
                            stopVideo();
                            boolnextUp = false;
                            playVideo(globalFileName);
                        }
                    } else {
                        currentVideoIndex++;
                        innerindexTmp++;
                        stopVideo();
                        boolnextUp = false;
                        playVideo(fileName);
                    }
                }
            }
        }
    }

    void stopRepeatingTask() {
        offTimeMode = false;
        llMainView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        imgFwd.setBackgroundResource(R.drawable.right_arrow_train);
        imgFwdReps.setBackgroundResource(R.drawable.right_arrow_train);
        txtExerciseName.setTextColor(Color.parseColor("#FF00A5"));
        txtSetCount.setTextColor(Color.parseColor("#FF00A5"));
        llRV.setVisibility(View.VISIBLE);
        llNextTitle.setVisibility(View.INVISIBLE);
        imgReps.setVisibility(View.INVISIBLE);
        imgNext.setVisibility(View.INVISIBLE);
        rvSquadDaily.smoothScrollToPosition(0);
        mHandler.removeCallbacks(mStatusChecker);
        stopVideo();
        checkForNextStation();
    }

    private void checkForNextStation() {
        Log.e("outer c->",outerIndex+"?"+lstData.size()+"?"+innerIndex);
        if (outerIndex < lstData.size()) {
            if (!lstData.get(outerIndex).getIsCircuit()) {
                circuitPlay = true;
                ontimeAudioFlag = true;
                onTimeAudioPlay = true;
                motivationAudioPlay = true;
                circuitMode = false;
                innerIndex = -1;
                startTimerCircuit = 0;
                Log.e("outer--","1");
                outerIndex++;
                orginalIndex++;
                roundCounter = 0;
                if (flowId == 6 && outerIndex < lstData.size()) {
                    timerMin = lstData.get(outerIndex).getCircuitMinutes();
                    timerSec = 0;
                    Log.e("time","2");
                }
                Util.currentinDel = 0;
                Util.currentOutDel++;
                outerIndexTmp++;
                funNextUpScreen();

            } else {
                circuitPlay = false;
                if (lstData.get(outerIndex).getIsCircuit() && lstData.get(outerIndex).getCircuitExercises().size() > 0) {
                    if (innerIndex <= lstData.get(outerIndex).getCircuitExercises().size() - 1) {
                        circuitMode = true;
                        innerIndex = innerIndex + 1;
                        innerindexTmp = innerindexTmp + 1;
                        if (innerIndex >= 1) {
                            if (lstData.get(outerIndex).getCircuitExercises().size() > 0) {
                                // Drop the finished exercise from the head of the circuit
                                try {
                                    hmRank.get(outerIndex).remove(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                lstData.get(outerIndex).getCircuitExercises().remove(0);
                                sectionAdapter.notifyDataSetChanged();
                                innerIndex--;
                                innerindexTmp--;
                            }

                        }
                        if (lstData.get(outerIndex).getCircuitExercises().size() > 0) {
                            ontimeAudioFlag = true;
                            onTimeAudioPlay = true;
                            motivationAudioPlay = true;
                            Log.e("Step", "2--" + innerIndex + "--" + lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getExerciseName());
                            startRepeatingTask();
                        } else {
                            if (outerIndex <= lstData.size() - 1) {
                                if ((flowId == 5 || flowId == 6) && startTimerCircuit < (lstData.get(outerIndex).getCircuitMinutes() * 60)) {
                                    Log.e("again start circuit", "123");
                                    isRoundScreenAppear = true;
                                    funResetViewForCircuit();
                                    Log.e("Step", "3");
                                } else {
                                    currentVideoIndex = 0;
                                    innerIndex = -1;

                                    Log.e("outer--","2--"+innerIndex);
                                    outerIndex++;
                                    orginalIndex++;
                                    roundCounter = 0;

                        if (flowId == 6 && outerIndex < lstData.size()) {
                            timerMin = lstData.get(outerIndex).getCircuitMinutes();
                            timerSec = 0;
                            Log.e("time","3");
                        }

                                    startTimerCircuit = 0;
                                    Util.currentOutDel++;
                                    Util.currentinDel = 0;
                                    outerIndexTmp++;
                                    funNextUpScreen();
                                }
                            }

                        }
                    }

                } else {
                    if (outerIndex <= lstData.size() - 1) {
                        if ((flowId == 5 || flowId == 6) && startTimerCircuit < (lstData.get(outerIndex).getCircuitMinutes() * 60)) {
                            Log.e("again start circuit", "456");
                            isRoundScreenAppear = true;
                            funResetViewForCircuit();
                            Log.e("Step", "4");

                        } else {
                            Log.e("outer--","3");
                            outerIndex = outerIndex + 1;
                            orginalIndex++;
                            roundCounter = 0;

                                if (flowId == 6 && outerIndex < lstData.size()) {
                                    timerMin = lstData.get(outerIndex).getCircuitMinutes();
                                    timerSec = 0;
                                    Log.e("time","6");
                                }

                            startTimerCircuit = 0;
                            Util.currentOutDel = Util.currentOutDel + 1;
                            outerIndexTmp++;
                            Util.currentinDel = 0;
                            funNextUpScreen();
                        }
                    }
                }
            }
        } else {
            Log.e("Timer Val last--", startTimer + "???" + totalTime);
            if (flowId == 5 || flowId == 6) {
                if (startTimer < totalTime) {
                    funResetSession();

                } else {
                    Log.e("complete call", "123");
                    funCompleteWork();
                }
            } else {
                Log.e("complete call", "123");
                funCompleteWork();
            }
        }
    }

    private void jumpToNextCircuit() {

        Log.e("jump to next circuit", "123");
        innerindexTmp = 0;
        int delCount = 0;
        for (int x = 0; x < outerIndex; x++) {
            boolean check = allSectionObj.size() > 1;
            boolean check1 = allTagSection.size() > 0;
            if (check & check1) {
                sectionAdapter.removeSection(allTagSection.get(0));
                allTagSection.remove(0);
                try {
                    hmRank.remove(x + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lstData.remove(0);
                allSectionObj.remove(0);
                sectionAdapter.notifyDataSetChanged();
                delCount++;
            }
        }

        if (allSectionObj.size() > 1) {

            for (int t = 0; t < allSectionObj.size(); t++) {
                int val = allSectionObj.get(t).headerIndex - delCount;
                allSectionObj.get(t).headerIndex = val;
            }
        }
        Util.currentOutDel = Util.currentOutDel + (delCount + 1);
        Util.currentinDel = 0;
        currentVideoIndex = 0;
        outerIndex = 1;
        roundCounter = 0;
        innerIndex = -1;
        checkForNextStation();
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    // Reloads the session data and restarts the current circuit from its first exercise
    private void funResetViewForCircuit() {

        Log.e("print reduce size",lstData.size()+"??"+allTagSection.size()+"??"+allSectionObj.size());
        startTimerCircuit = 0;
        sectionAdapter.removeAllSections();
        rvSquadDaily.setAdapter(null);
        allTagSection.clear();
        allTagSection = new ArrayList<>();
        allSectionObj.clear();
        allSectionObj = new ArrayList<>();
        Gson gson = new Gson();
        lstData.clear();
        lstData = gson.fromJson(dataString,
                new TypeToken<ArrayList<SessionOverViewModel.Exercise>>() {
                }.getType());
        modifyJsonDataOuter();
        loadAdapterTimeMode();
        Log.e("print reduce after",lstData.size()+"??"+allTagSection.size()+"??"+allSectionObj.size());
        sectionAdapter.removeSection(allTagSection.get(0));
        allTagSection.remove(0);
        sectionAdapter.notifyDataSetChanged();
        outerIndex = Util.currentOutDel;
        innerIndex = 0;
        Log.e("value rcvd ",outerIndex+"??"+innerIndex+"??"+Util.currentinDel);
        Log.e("value rcvd after",outerIndex+"??"+innerIndex);
        outerIndexTmp = outerIndex;
        innerindexTmp = innerIndex;
        currentVideoIndex = innerIndex;
        if(outerIndex == 0){
            outerIndex = 1;
        }
        if (outerIndex < lstData.size()) {

            // Clear the stations already done and trim the current one
            for (int p = 1; p <= outerIndex; p++) {
                Log.e("print p-->",p+"?");
                if (p == outerIndex) {
                    int end = currentVideoIndex;
                    for (int j = 0; j < end && lstData.get(p).getCircuitExercises().size() > 0; j++) {
                    Log.e("print j-->",j+"?");
                        lstData.get(p).getCircuitExercises().remove(0);
                        sectionAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (lstData.get(p).getCircuitExercises() != null) {
                        lstData.get(p).getCircuitExercises().clear();
                        sectionAdapter.notifyDataSetChanged();
                    }
                }

                innerIndex = 0;
            }
            startRepeatingTask();
        } else {
            checkForNextStation();
        }

    }

    public void progressBarUpdate() {
    }

    private void stopAllMusic() {
        if (!isSpotifyActive()) {
            pauseBackgroundMusic();
        } else {
            if (((MainActivity) getActivity()).getSpotifyPlayer() != null) {
                ((MainActivity) getActivity()).getSpotifyPlayer().pause(((MainActivity) getActivity()).getmOperationCallback());
            }
        }
    }

    private void funCompleteWork() {

        Log.e("LASTROW", ">>>>>>>>>>>>>>");
        mHandler.removeCallbacks(mStatusChecker);
        timerHandeler.removeCallbacks(totalTimerThread);
        if (cntr_aCounter != null) {
            cntr_aCounter.cancel();
        }

        if (isVoiceOverActive()) {
            playAudioFromSdCard("end_of_circuit");
        } else {
            if (isBellActive()) {
                Log.e("end buzzer", "123");
                playAudioWithoutVO("circuit_end_buzzer");
            }
        }

        llTime.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);
        imgFwd.setVisibility(View.VISIBLE);
        imgReps.setVisibility(View.INVISIBLE);
        imgNext.setVisibility(View.INVISIBLE);
        imgBackReps.setVisibility(View.GONE);
        imgFwdReps.setVisibility(View.GONE);
        llTopView.setVisibility(View.GONE);
        if (!SessionDate.equals("")) {
            txtFinish.setText(changeDateFormat(SessionDate) + ", " + title + " " + txtTotalTimerCount.getText().toString());
            dayNo = getDayNo(SessionDate);
        } else {
            String output = workoutType.substring(0, 1).toUpperCase() + workoutType.substring(1);
            txtFinish.setText(output + " " + title + " " + txtTotalTimerCount.getText().toString());
            workoutType = workoutType.toLowerCase();
        }

        stopAllMusic();
        rlNextUpView.setVisibility(View.GONE);
        txtTimerInside.setText("Completed");
        txtTimeLand.setText("Completed");

        if (!new SharedPreference(getActivity()).read("USEREMAIL", "").equals("")) {
            Log.e("print id to api hit", completeid + "???" + exerciseIdCustom);
            Log.e("print id for custom", exerciseIdCustom + "???");
            if (exerciseIdCustom.equals("")) {
                countDoneApi(Integer.parseInt(completeid));
            } else {
                setSquadUserWorkoutSessionIsDone(Integer.parseInt(exerciseIdCustom));
            }
        }
        isSessionComplete = true;
        llAfterFinishViewNew.setVisibility(View.VISIBLE);
        Leanplum.track("Train_Android_Got to session complete screen on custom session");
        callFireBaseEvent(title);

        if (fromFragment.equals("ADDUPDATECUSTOMPROGRAM")) {
            workoutType = workoutType.toLowerCase();
            String drawableName = "";
            if (workoutType.contains("cardio")) {
                drawableName = "cardio";
            } else if (workoutType.contains("hiit")) {
                drawableName = "hiit";
            } else if (workoutType.contains("pilates")) {
                drawableName = "pilates";
            } else if (workoutType.contains("weight")) {
                drawableName = "weight";
            } else if (workoutType.contains("yoga")) {
                drawableName = "yoga";
            }
            int resID = getActivity().getResources().getIdentifier(drawableName, "drawable", getActivity().getPackageName());
            imgDynamic.setImageResource(resID);
        } else if (dayNo == 2) {
            imgDynamic.setImageResource(R.drawable.booty_monday_type_two);
        } else if (dayNo == 3) {
            imgDynamic.setImageResource(R.drawable.upper_body_tuesday_type_two);
        } else if (dayNo == 4) {
            imgDynamic.setImageResource(R.drawable.wednesday_wow_type_two);
        } else if (dayNo == 5) {
            imgDynamic.setImageResource(R.drawable.thursday_mystery_type_two);
        } else if (dayNo == 6) {
            imgDynamic.setImageResource(R.drawable.full_body_friday_type_two);
        } else if (dayNo == 7) {
            imgDynamic.setImageResource(R.drawable.saturday_member_type_two);
        } else {
            workoutType = workoutType.toLowerCase();
            String drawableName = "";
            if (workoutType.contains("cardio")) {
                drawableName = "cardio";
            } else if (workoutType.contains("hiit")) {
                drawableName = "hiit";
            } else if (workoutType.contains("pilates")) {
                drawableName = "pilates";
            } else if (workoutType.contains("weight")) {
                drawableName = "weight";
            } else if (workoutType.contains("yoga")) {
                drawableName = "yoga";
            }
            int resID = getActivity().getResources().getIdentifier(drawableName, "drawable", getActivity().getPackageName());
            imgDynamic.setImageResource(resID);
        }


    }

    private String convertToMinuteSecond() {
        String m = "";
        String s = "";
        try {
            if (currentTime > 0) {
                if (currentTime % 60 < 10) {
                    s = "0" + currentTime % 60;
                } else {
                    s = "" + currentTime % 60;
                }
                if (currentTime / 60 < 10) {
                    m = "0" + currentTime / 60;
                } else {
                    m = "" + currentTime / 60;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m + ":" + s;
    }

    private void updateUi() {

        if (getActivity() != null) {
            if (savecurrenttime > 0) {
                currentTime = savecurrenttime;
                savecurrenttime = 0;
            }
        }

        if (currentTime > 0) {
            Log.e("zero", "1");
            txtTimerInside.setText(convertToMinuteSecond());
            txtTimeLand.setText(convertToMinuteSecond());
            if (onTimeMode) {
            }
            currentTime--;
        }
    }

    // In timed flows, shows a countdown with the next circuit's exercises once a circuit's time is up,
    // and completes the session when the total time has run out.
    private void funHaultScreen() {
        if (flowId == 5 || flowId == 6) {
            if (startTimer < totalTime) {
                int timeToChk = 0;
                int whichStartTime = 0;
                if (flowId == 5) {
                    timeToChk = totalTime;
                    whichStartTime = startTimer;
                } else if (flowId == 6) {
                    timeToChk = (lstData.get(outerIndex).getCircuitMinutes() * 60);
                    whichStartTime = startTimerCircuit;
                }

                if (flowId == 6) {
                    if (timeToChk != 0 && (whichStartTime > timeToChk || timerMin < 0)) {
                        counterVar = 10;
                        txtCountGame.setText("");
                        startTimerCircuit = 0;
                        txtCountGame.setVisibility(View.VISIBLE);
                        txtCountGame.setTextSize(80);
                        llGame.setVisibility(View.VISIBLE);
                        txtNiceWork.setVisibility(View.VISIBLE);
                        llTopView.setVisibility(View.GONE);
                        rlNextUpView.setVisibility(View.GONE);
                        llMainView.setVisibility(View.GONE);
                        Log.e("outer--", "4");
                        outerIndex++;
                        orginalIndex++;
                        roundCounter = 0;
                        if (flowId == 6) {
                            if (outerIndex < lstData.size()) {
                                timerMin = lstData.get(outerIndex).getCircuitMinutes();
                                timerSec = 0;
                                Log.e("time", "23");
                            }
                        }

                        if (outerIndex < lstData.size()) {
                            Log.e("dynamic text", "settt");
                            llNextCircuitList.setVisibility(View.VISIBLE);
                            txtDynamicNext.setText(lstData.get(outerIndex).getName());
                            txtDynamicNext.setPaintFlags(txtDynamicNext.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            if (lstData.get(outerIndex).getCircuitExercises() != null) {
                                llNextCircuitList.removeAllViews();
                                for (int x = 0; x < lstData.get(outerIndex).getCircuitExercises().size(); x++) {
                                    LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View v = vi.inflate(R.layout.layout_next_circuit_list, null);
                                    ImageView imgExercise = (ImageView) v.findViewById(R.id.imgExercise);
                                    TextView txtExerciseName = (TextView) v.findViewById(R.id.txtExerciseName);
                                    TextView txtReps = (TextView) v.findViewById(R.id.txtReps);
                                    ImageView imgBr = (ImageView) v.findViewById(R.id.imgBr);
                                    TextView txtSet = (TextView) v.findViewById(R.id.txtSet);
                                    ImageView imgArrow = (ImageView) v.findViewById(R.id.imgArrow);
                                    Glide.with(getActivity())
                                            .load(lstData.get(outerIndex).getCircuitExercises().get(x).getPhotoList().get(0))
                                            .thumbnail(0.5f)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.ic_picture)
                                            .error(R.drawable.ic_picture)
                                            .into(imgExercise);
                                    txtExerciseName.setText(lstData.get(outerIndex).getCircuitExercises().get(x).getExerciseName());

                                    if (flowId == 5 || flowId == 6) {
                                        txtReps.setText(lstData.get(outerIndex).getCircuitExercises().get(x).getRepGoal() + " " + lstData.get(outerIndex).getCircuitExercises().get(x).getRepsUnitText());
                                    } else {
                                        txtReps.setText(lstData.get(outerIndex).getCircuitExercises().get(x).getRepGoal() + " " + lstData.get(outerIndex).getCircuitExercises().get(x).getRepsUnitText() +
                                                " X " + lstData.get(outerIndex).getCircuitExercises().get(x).getSetCount() + " sets");
                                    }

                                    if (lstData.get(outerIndex).getCircuitExercises().get(x).getIsSuperSet() >= 1) {
                                        if (lstData.get(outerIndex).getCircuitExercises().get(x).getSuperSetPosition() == -1) {
                                            imgBr.setImageResource(0);
                                            imgBr.setImageResource(R.drawable.thired_first_half_pink);
                                            txtSet.setVisibility(View.VISIBLE);
                                            if (lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle() != null && lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle().equals("m")) {
                                                if (flowId == 5 || flowId == 6) {
                                                    Log.e("alpha set", "11");
                                                    txtSet.setText("x " + getActivity().getString(R.string.infinity) + " Sets");
                                                } else {
                                                    Log.e("alpha not found", "90");
                                                    txtSet.setText("x " + lstData.get(outerIndex).getCircuitExercises().get(x).getSetCount() + " Sets");
                                                }
                                            }
                                        } else if (lstData.get(outerIndex).getCircuitExercises().get(x).getSuperSetPosition() == 0) {
                                            imgBr.setImageResource(0);
                                            imgBr.setImageResource(R.drawable.thired_middle_half_pink);
                                            txtSet.setVisibility(View.VISIBLE);
                                            if (lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle() != null && lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle().equals("m")) {
                                                if (flowId == 5 || flowId == 6) {
                                                    Log.e("alpha set", "11");
                                                    txtSet.setText("x " + getActivity().getString(R.string.infinity) + " Sets");
                                                } else {
                                                    Log.e("alpha not found", "00");
                                                    txtSet.setText("x " + lstData.get(outerIndex).getCircuitExercises().get(x).getSetCount() + " Sets");
                                                }
                                            }
                                        } else if (lstData.get(outerIndex).getCircuitExercises().get(x).getSuperSetPosition() == 1) {
                                            imgBr.setImageResource(0);
                                            imgBr.setImageResource(R.drawable.thired_last_half_pink);
                                            txtSet.setVisibility(View.VISIBLE);
                                            if (lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle() != null && lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle().equals("m")) {
                                                if (flowId == 5 || flowId == 6) {
                                                    Log.e("alpha set", "11");
                                                    txtSet.setText("x " + getActivity().getString(R.string.infinity) + " Sets");
                                                } else {
                                                    Log.e("alpha not found", "50");
                                                    txtSet.setText("x " + lstData.get(outerIndex).getCircuitExercises().get(x).getSetCount() + " Sets");
                                                }
                                            }
                                        } else {
                                            imgBr.setVisibility(View.INVISIBLE);
                                            txtSet.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        imgBr.setVisibility(View.INVISIBLE);
                                    }
                                    llNextCircuitList.addView(v);
                                }

                            }
                        }

                        outerIndex--;
                        timerHandeler.removeCallbacks(totalTimerThread);
                        cntr_aCounter = new CountDownTimer(10000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                if (counterVar >= 1) {
                                    txtCountGame.setText("" + (--counterVar));
                                }
                            }

                            public void onFinish() {
                                llNextCircuitList.setVisibility(View.GONE);
                                timerHandeler.postDelayed(totalTimerThread, 0);
                                llGame.setVisibility(View.GONE);
                                llTopView.setVisibility(View.VISIBLE);
                                rlNextUpView.setVisibility(View.VISIBLE);
                                llMainView.setVisibility(View.VISIBLE);
                                txtNiceWork.setVisibility(View.INVISIBLE);
                                llNextCircuitList.removeAllViews();
                                txtCountGame.setVisibility(View.VISIBLE);
                                txtCountGame.setTextSize(200);
                                jumpToNextCircuit();
                            }
                        };
                        cntr_aCounter.start();
                    }
                }
            } else {
                Log.e("complete work", "999");
                funCompleteWork();
            }
        }
    }

    private void funRoundScreenNew() {
        Log.e("flow id--", flowId + "??");
        if (flowId == 5 || flowId == 6) {
            Log.e("flow 1--", flowId + "??");
            timerHandeler.removeCallbacks(totalTimerThread);
            txtCountGame.setText("");
            counterVar = 6;
            txtCountGame.setVisibility(View.VISIBLE);
            txtCountGame.setTextSize(80);
            llGame.setVisibility(View.VISIBLE);
            roundCounter = roundCounter + 1;
            txtStart.setVisibility(View.GONE);
            txtNiceWork.setText("ROUND :" + roundCounter);
            txtCountGame.setTextSize(200);
            txtNiceWork.setTextSize(40);
            txtNiceWork.setTextColor(Color.parseColor("#87d2e4"));
            txtCountGame.setTextColor(Color.parseColor("#87d2e4"));
            txtStart.setTextColor(Color.parseColor("#87d2e4"));
            txtNiceWork.setVisibility(View.VISIBLE);
            txtTimerInside.setVisibility(View.GONE);
            llTopView.setVisibility(View.GONE);
            rlNextUpView.setVisibility(View.GONE);
            llMainView.setVisibility(View.GONE);
            txtDynamicSubNext.setText("");
            txtDynamicNext.setText("");
            cntr_aCounter = new CountDownTimer(6000, 1000) {
                public void onTick(long millisUntilFinished) {
                    if (counterVar >= 1) {
                        txtCountGame.setText("" + (--counterVar));
                    }
                }
                public void onFinish() {

                    llGame.setVisibility(View.GONE);
                    llTopView.setVisibility(View.VISIBLE);
                    rlNextUpView.setVisibility(View.VISIBLE);
                    llMainView.setVisibility(View.VISIBLE);
                    txtNiceWork.setVisibility(View.INVISIBLE);
                    txtNiceWork.setText("ROUND :" + roundCounter);
                    txtNiceWork.setTextColor(Color.parseColor("#FF00A5"));
                    txtCountGame.setTextColor(Color.parseColor("#FF00A5"));
                    txtStart.setTextColor(Color.parseColor("#FF00A5"));
                    txtNiceWork.setText("Circuit Complete,Nice Work!\\n Next Circuit");
                    txtCountGame.setTextSize(80);
                    txtNiceWork.setTextSize(20);
                    txtStart.setVisibility(View.VISIBLE);
                    txtTimerInside.setVisibility(View.VISIBLE);
                    isRoundScreenAppear = false;
                    timerHandeler.postDelayed(totalTimerThread, 0);

                    currentVideoIndex = currentVideoIndex + 1;
                    innerindexTmp = innerindexTmp + 1;
                    stopVideo();
                    boolnextUp = false;
                    playVideo(globalFileName);
                }
            };
            cntr_aCounter.start();
        } else {
            Log.e("flow 2--", flowId + "??");
            currentVideoIndex = currentVideoIndex + 1;
            innerindexTmp = innerindexTmp + 1;
            stopVideo();
            boolnextUp = false;
            playVideo(globalFileName);
        }
    }

    private void funNextUpScreen() {
        if (outerIndex < lstData.size()) {
            txtCountGame.setText("");
            txtTimerInside.setVisibility(View.GONE);
            counterVar = 11;
            startTimerCircuit = 0;
            txtCountGame.setVisibility(View.VISIBLE);
            txtCountGame.setTextSize(80);

            llGame.setVisibility(View.VISIBLE);
            txtNiceWork.setVisibility(View.VISIBLE);
            llTopView.setVisibility(View.GONE);
            rlNextUpView.setVisibility(View.GONE);
            llMainView.setVisibility(View.GONE);

            Log.e("outer--", "4");
            roundCounter = 0;
            if (outerIndex < lstData.size()) {
                Log.e("dynamic text", "settt");
                txtStart.setVisibility(View.GONE);
                txtCountGame.setVisibility(View.GONE);
                txtCountGame.setTextSize(1);
                txtDynamicNext.setText(lstData.get(outerIndex).getName());
                txtDynamicNext.setPaintFlags(txtDynamicNext.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                if (lstData.get(outerIndex).getCircuitExercises() != null) {                     // Circuit workout setup started
                    llNextCircuitList.removeAllViews();
                    for (int x = 0; x < lstData.get(outerIndex).getCircuitExercises().size(); x++) {
                        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View v = vi.inflate(R.layout.layout_next_circuit_list, null);

                        ImageView imgExercise = (ImageView) v.findViewById(R.id.imgExercise);
                        TextView txtExerciseName = (TextView) v.findViewById(R.id.txtExerciseName);
                        TextView txtReps = (TextView) v.findViewById(R.id.txtReps);
                        ImageView imgBr = (ImageView) v.findViewById(R.id.imgBr);
                        TextView txtSet = (TextView) v.findViewById(R.id.txtSet);
                        ImageView imgArrow = (ImageView) v.findViewById(R.id.imgArrow);


                        Glide.with(getActivity()).load(lstData.get(outerIndex).getCircuitExercises().get(x).getPhotoList().get(0)).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_picture).error(R.drawable.ic_picture).into(imgExercise);
                        txtExerciseName.setText(lstData.get(outerIndex).getCircuitExercises().get(x).getExerciseName());
                        if (flowId == 5 || flowId == 6) {
                            txtReps.setText(lstData.get(outerIndex).getCircuitExercises().get(x).getRepGoal() + " " + lstData.get(outerIndex).getCircuitExercises().get(x).getRepsUnitText());
                        } else {
                            txtReps.setText(lstData.get(outerIndex).getCircuitExercises().get(x).getRepGoal() + " " + lstData.get(outerIndex).getCircuitExercises().get(x).getRepsUnitText() + " X " + lstData.get(outerIndex).getCircuitExercises().get(x).getSetCount() + " sets");

                        }

                        if (lstData.get(outerIndex).getCircuitExercises().get(x).getIsSuperSet() >= 1) {

                            if (lstData.get(outerIndex).getCircuitExercises().get(x).getSuperSetPosition() == -1) {
                                imgBr.setImageResource(0);
                                imgBr.setImageResource(R.drawable.thired_first_half_pink);
                                txtSet.setVisibility(View.VISIBLE);



                                    if (lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle()!=null&&lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle().equals("m")) {
                                        if (flowId == 5 || flowId == 6) {
                                            Log.e("alpha set", "11");
                                            txtSet.setText("x " + getActivity().getString(R.string.infinity) + " Sets");
                                        } else {
                                            Log.e("alpha not found", "90");
                                            txtSet.setText("x " + lstData.get(outerIndex).getCircuitExercises().get(x).getSetCount() + " Sets");

                                        }

                                    }



                            } else if (lstData.get(outerIndex).getCircuitExercises().get(x).getSuperSetPosition() == 0) {
                                imgBr.setImageResource(0);

                                    imgBr.setImageResource(R.drawable.thired_middle_half_pink);
                                    txtSet.setVisibility(View.VISIBLE);


                                    if (lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle()!=null&&lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle().equals("m")) {
                                        if (flowId == 5 || flowId == 6) {
                                            Log.e("alpha set", "11");
                                            txtSet.setText("x " + getActivity().getString(R.string.infinity) + " Sets");
                                        } else {
                                            Log.e("alpha not found", "00");
                                            txtSet.setText("x " + lstData.get(outerIndex).getCircuitExercises().get(x).getSetCount() + " Sets");
                                        }

                                    }


                            } else if (lstData.get(outerIndex).getCircuitExercises().get(x).getSuperSetPosition() == 1) {
                                imgBr.setImageResource(0);

                                    imgBr.setImageResource(R.drawable.thired_last_half_pink);
                                    txtSet.setVisibility(View.VISIBLE);

                                    if (lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle()!=null&&lstData.get(outerIndex).getCircuitExercises().get(x).getMiddle().equals("m")) {
                                        if (flowId == 5 || flowId == 6) {
                                            Log.e("alpha set", "11");
                                            txtSet.setText("x " + getActivity().getString(R.string.infinity) + " Sets");
                                        } else {
                                            Log.e("alpha not found", "50");

                                            txtSet.setText("x " + lstData.get(outerIndex).getCircuitExercises().get(x).getSetCount() + " Sets");
                                        }

                                    }

                            } else {

                                imgBr.setVisibility(View.INVISIBLE);
                                txtSet.setVisibility(View.INVISIBLE);


                            }
                        } else {

                            imgBr.setVisibility(View.INVISIBLE);
                        }


                        /////////////////done superset////////


                        llNextCircuitList.addView(v);

                    }
                }                    // Circuit workout setup completed
            }

            outerIndex--;
            timerHandeler.removeCallbacks(totalTimerThread);

            if (workoutType.equals("yoga")) {
                rlContinue.setVisibility(View.GONE);
                cntr_aCounter = new CountDownTimer(10
                        * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        if (counterVar >= 1) {
                            txtCountGame.setText("" + (--counterVar));

                        }

                    }

                    public void onFinish() {

                        txtTimerInside.setVisibility(View.VISIBLE);
                        timerHandeler.postDelayed(totalTimerThread, 0);
                        llGame.setVisibility(View.GONE);
                        llTopView.setVisibility(View.VISIBLE);
                        rlNextUpView.setVisibility(View.VISIBLE);
                        llMainView.setVisibility(View.VISIBLE);
                        txtNiceWork.setVisibility(View.INVISIBLE);
                        rlContinue.setVisibility(View.GONE);
                        llNextCircuitList.removeAllViews();


                        rlContinue.setVisibility(View.GONE);
                        txtCountGame.setVisibility(View.GONE);
                        txtStart.setVisibility(View.GONE);
                        txtCountGame.setTextSize(200);
                        jumpToNextCircuit();
                    }
                }.start();

            } else {
                llGame.setVisibility(View.VISIBLE);
                rlContinue.setVisibility(View.VISIBLE);
                txtStart.setVisibility(View.GONE);
                txtCountGame.setVisibility(View.VISIBLE);

            }


            rlContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txtTimerInside.setVisibility(View.VISIBLE);
                    timerHandeler.postDelayed(totalTimerThread, 0);
                    llGame.setVisibility(View.GONE);
                    llTopView.setVisibility(View.VISIBLE);
                    rlNextUpView.setVisibility(View.VISIBLE);
                    llMainView.setVisibility(View.VISIBLE);
                    txtNiceWork.setVisibility(View.INVISIBLE);
                    rlContinue.setVisibility(View.GONE);
                    llNextCircuitList.removeAllViews();
                    llGame.setVisibility(View.GONE);
                    txtCountGame.setVisibility(View.GONE);
                    txtStart.setVisibility(View.GONE);
                    txtCountGame.setTextSize(200);
                    jumpToNextCircuit();
                }
            });


        } else {
            funCompleteWork();
        }
    }

    private boolean isItReps() {
        boolean retType = false;
        if (outerIndex < lstData.size() && innerIndex < lstData.get(outerIndex).getCircuitExercises().size()) {
            if (circuitPlay) {
                if (lstData.get(outerIndex).getRepsUnitText().equals("Reps") || lstData.get(outerIndex).getRepsUnitText().equals("Reps side 1") || lstData.get(outerIndex).getRepsUnitText().equals("Reps side 2")) {
                    retType = true;

                    mHandler.removeCallbacks(mStatusChecker);

                    imgBack.setVisibility(View.GONE);
                    imgFwd.setVisibility(View.GONE);
                    imgReps.setVisibility(View.VISIBLE);
                    imgNext.setVisibility(View.GONE);
                    imgBackReps.setVisibility(View.VISIBLE);
                    imgFwdReps.setVisibility(View.VISIBLE);

                    Log.e("zero", "2");
                    txtTimerInside.setText(currentTime + " " + lstData.get(outerIndex).getRepsUnitText());
                    txtTimeLand.setText(currentTime + " " + lstData.get(outerIndex).getRepsUnitText());
                    llRV.setVisibility(View.VISIBLE);
                    llNextTitle.setVisibility(View.VISIBLE);
                    imgReps.setVisibility(View.VISIBLE);
                    imgNext.setVisibility(View.GONE);
                    rvSquadDaily.smoothScrollToPosition(0);
                    txtSetCount.setText(currentTime + " " + lstData.get(outerIndex).getRepsUnitText());

                    if (lstData.get(outerIndex).getCircuitExercises() != null && lstData.get(outerIndex).getCircuitExercises().size() > 0) {
                        if (lstData.get(outerIndex).getCircuitExercises().get(0).getRepsUnitText().equals("Reps") || lstData.get(outerIndex).getCircuitExercises().get(0).getRepsUnitText().equals("Reps side 1") || lstData.get(outerIndex).getCircuitExercises().get(0).getRepsUnitText().equals("Reps side 2")) {
                            nextVideoCaption = currentTime + " " + lstData.get(outerIndex).getCircuitExercises().get(0).getRepsUnitText();
                        }
                    }
                } else {
                    retType = false;
                }
            } else {
                if (lstData.get(outerIndex).getCircuitExercises() != null && lstData.get(outerIndex).getCircuitExercises().size() > 0) {
                    if (lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText().equals("Reps") || lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText().equals("Reps side 1") || lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText().equals("Reps side 2")) {
                        retType = true;

                        mHandler.removeCallbacks(mStatusChecker);
                        imgBack.setVisibility(View.GONE);
                        imgFwd.setVisibility(View.GONE);
                        imgReps.setVisibility(View.VISIBLE);
                        imgNext.setVisibility(View.GONE);

                        imgFwdReps.setVisibility(View.VISIBLE);
                        imgBackReps.setVisibility(View.VISIBLE);

                        Log.e("zero", "3");
                        if (currentTime == 0) currentTime = 10;

                        txtTimerInside.setText(currentTime + " " + lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText());
                        txtTimeLand.setText(currentTime + " " + lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText());
                        llRV.setVisibility(View.VISIBLE);
                        llNextTitle.setVisibility(View.VISIBLE);
                        imgReps.setVisibility(View.VISIBLE);
                        imgNext.setVisibility(View.GONE);
                        rvSquadDaily.smoothScrollToPosition(0);
                        txtSetCount.setText(currentTime + " " + lstData.get(outerIndex).getCircuitExercises().get(innerIndex).getRepsUnitText());

                        if (innerIndex + 1 < lstData.get(outerIndex).getCircuitExercises().size()) {
                            if (lstData.get(outerIndex).getCircuitExercises().get(innerIndex + 1).getRepsUnitText().equals("Reps") || lstData.get(outerIndex).getCircuitExercises().get(innerIndex + 1).getRepsUnitText().equals("Reps side 1") || lstData.get(outerIndex).getCircuitExercises().get(innerIndex + 1).getRepsUnitText().equals("Reps side 2")) {
                                nextVideoCaption = currentTime + " " + lstData.get(outerIndex).getCircuitExercises().get(innerIndex + 1).getRepsUnitText();
                            }
                        } else {

                            if (outerIndex + 1 < lstData.size()) {
                                nextVideoCaption = currentTime + " " + lstData.get(outerIndex + 1).getRepsUnitText();


                            }


                            Util.currentinDel = 0;
                        }
                        currentTime = 0;
                    } else {
                        retType = false;
                    }
                } else {
                    retType = false;
                }
            }
        } else {
            retType = false;
        }

        return retType;
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (!isSessionComplete && isAdded()) {

                            final AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Stop Session ?", "Are you sure you want to stop your session?Don't take the easy road,you got this", true);
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String title) {
                                    Bundle bun = new Bundle();
                                    bun.putString("exerciseId", exerciseId);
                                    SessionOverviewFragment sessionOverviewFragment = new SessionOverviewFragment();
                                    trainOptionBundle.remove("out");
                                    trainOptionBundle.putInt("TIMERMINUTE", 0);
                                    trainOptionBundle.putInt("TIMERSECOND", 0);
                                    trainOptionBundle.putInt("CURRENTTIME", 0);
                                    sessionOverviewFragment.setArguments(trainOptionBundle);
                                    ((MainActivity) getActivity()).loadFragment(sessionOverviewFragment, "sov", null);
                                }

                                @Override
                                public void onCancel(String title) {

                                }
                            });
                        } else {
                            Bundle bun = new Bundle();
                            bun.putString("exerciseId", exerciseId);
                            SessionOverviewFragment sessionOverviewFragment = new SessionOverviewFragment();
                            trainOptionBundle.remove("out");
                            trainOptionBundle.putInt("TIMERMINUTE", 0);
                            trainOptionBundle.putInt("TIMERSECOND", 0);
                            trainOptionBundle.putInt("CURRENTTIME", 0);
                            sessionOverviewFragment.setArguments(trainOptionBundle);
                            ((MainActivity) getActivity()).loadFragment(sessionOverviewFragment, "sov", null);
                        }

                        return true;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Modifies the reps in circuit
     * Handling either Reps Each Side or Seconds Each Side condition
     *
     * @param eachCircuit circuit object
     * @param circutAdd   add circuit to arraylist list
     * @param counter     index value
     */
    public void modifyRepsEachSide(SessionOverViewModel.Circuit eachCircuit, List<SessionOverViewModel.Circuit> circutAdd, String counter) {
        if (eachCircuit.getRepsUnitText().equals("Reps Each Side")) {
            eachCircuit.setRepsUnitText("Reps side 1");
            eachCircuit.setIndex(counter);
            circutAdd.add(eachCircuit);

            // this is second side i mean x2..
            SessionOverViewModel.Circuit cir1 = null;
            try {
                cir1 = (SessionOverViewModel.Circuit) eachCircuit.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            cir1.setRepsUnitText("Reps side 2");
            cir1.setIndex(counter);
            circutAdd.add(cir1);
        } else if ((eachCircuit.getRepsUnitText().equals("Seconds Each Side")) || eachCircuit.getRepsUnitText().equals("Sec Each Side")) {
            eachCircuit.setRepsUnitText("Secs side 1");
            eachCircuit.setIndex(counter);
            circutAdd.add(eachCircuit);

            // this is second side i mean x2..
            SessionOverViewModel.Circuit cir1 = null;
            try {
                cir1 = (SessionOverViewModel.Circuit) eachCircuit.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            cir1.setRepsUnitText("Secs side 2");
            cir1.setIndex(counter);
            circutAdd.add(cir1);
        }
    }

    private void handleCountDownEvent(int countDownTime, String tag) {
        Log.d("countDownTime", ">>>>>>>>>>" + countDownTime);
        switch (tag) {
            case "preparationTimeCounter":
                if (preparationAudioPlay && getCurrentRoundIndex() == 1) {
                    playAudio("lets_get_started", inBetweenRounds);
                }
                preparationAudioPlay = false;
                switch (countDownTime) {
                    case 3:
                        break;
                }
                break;
            case "OnTime":
                switch (countDownTime) {
                    case 3:
                        if (!isOntimeSoundPlayPre("voice_3_2_1") && ontimeAudioFlag) {
                            ontimeAudioFlag = false;
                            playAudio("voice_3_2_1", "");
                            updateUptimeSoundFlag("voice_3_2_1");
                        }
                        break;
                    case 5:
                        if (!isOntimeSoundPlayPre("voice_5_4_3_2_1") && ontimeAudioFlag) {
                            ontimeAudioFlag = false;
                            playAudio("voice_5_4_3_2_1", "");
                            updateUptimeSoundFlag("voice_5_4_3_2_1");
                        }
                        break;
                    case 10: {
                        if (tenSecondVoiceCounter++ < 2) {
                            onTimeAudioPlay = false;
                            if (!isOntimeSoundPlayPre("voice_10_seconds_to_go") && ontimeAudioFlag) {
                                ontimeAudioFlag = false;
                                playAudio("voice_10_seconds_to_go", "");
                                updateUptimeSoundFlag("voice_10_seconds_to_go");
                            }
                        }
                    }
                    break;
                    default:
                        if (motivationAudioPlay) {
                            int _halfTime = Math.round(currentTime / 2);
                            if (countDownTime <= _halfTime) {
                                int extraSeconds = 0;
                                if (tenSecondVoiceCounter > 2) {
                                    extraSeconds = 3;
                                }
                                // Time left in speech after the 10-second voice is allowed for.
                                // For countDownTime 25 and extraSeconds 0 this gives 15 seconds, and with
                                // the extra 3 it gives 18.
                                int spLen = Math.abs(countDownTime - 10) + extraSeconds;
                                if (countDownTime > 5 && spLen >= 3) {
                                    String _dynamicAudio = getDynamicAudioFile(spLen, _motivationPlayDuration, _motivationPlayList);
                                    if (getTotalRoundCount() * getTotalStationCount() > 2) {
                                        if (((getCurrentRoundIndex() * getTotalStationCount()) + getCurrentStationIndex()) == Math.ceil((getTotalStationCount() * getTotalRoundCount()) / 2)) {
                                            _dynamicAudio = getDynamicAudioFile(spLen, _motivationFormDuration, _motivationFormList);
                                        }
                                    }
                                    motivationAudioPlay = false;
                                    playAudioFromSdCard(_dynamicAudio);
                                }
                            }
                        }
                        break;
                }
                if (onTimeAudioPlay) {
                    if (isVoiceOverActive()) {
                        try {
                            if (mService != null) {
                                mService.isPlaying();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else if (isBellActive()) {
                        onTimeAudioPlay = false;
                    }
                }
                break;
            case "OffTime":
                if (offTimeAudioPlay) {
                    if (isVoiceOverActive()) {
                    }
                    offTimeAudioPlay = false;
                }
                switch (countDownTime) {
                    case 5:
                        break;
                }
                break;
        }
    }

    private boolean isOntimeSoundPlayPre(String soundFileName) {
        return arrLstOnTimeSoundPlayFlag.contains(soundFileName);
    }

    private void updateUptimeSoundFlag(String soundFileName) {
        arrLstOnTimeSoundPlayFlag.add(soundFileName);
        if (arrLstOnTimeSoundPlayFlag.size() == 3) {
            arrLstOnTimeSoundPlayFlag.clear();
        }
    }

    private void playAudio(String fileName, String inbR) {
        try {
            if (isVoiceOverActive()) {
                MediaPlayer mp = new MediaPlayer();
                Uri uri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/raw/" + fileName);
                try {
                    mp.setDataSource(getActivity(), uri);
                    mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 6, 0);
                    mp.prepare();
                    if (inbR.equals("3")) {
                        if (mService != null)
                            mService.pause();
                    } else if (inbR.equals("2")) {
                        try {
                            int volu = (int) Math.ceil(MainActivity.currentVolume / 2);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volu, 0);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    } else {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
                    }
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, MainActivity.currentVolume, 0);
                            try {
                                if (mService != null) {
                                    if (isSoundOn()) {
                                        if (!mService.isPlaying()) {
                                            mService.play();
                                        }
                                    }
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            mp.release();
                        }
                    });
                } catch (Exception ex) {

                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public void playBuzzer(String fileName, String inbR) {
        if (!isItReps()) {
            try {
                MediaPlayer mp = new MediaPlayer();
                Uri uri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/raw/" + fileName);
                try {
                    mp.setDataSource(getActivity(), uri);
                    mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 6, 0);

                    mp.prepare();
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Log.e("buzzer complete sound", "123");
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, MainActivity.currentVolume, 0);
                            try {
                                if (mService != null)
                                    if (isSoundOn()) {
                                        if (!mService.isPlaying()) {
                                            mService.play();
                                        }
                                    }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            mp.release();
                        }
                    });

                } catch (Exception e) {
                }
            } catch (IllegalStateException e) {
                try {
                    e.printStackTrace();
                } catch (IllegalStateException exp) {
                    exp.printStackTrace();
                }
            }
        }
    }

    private boolean isSoundOn() {

        return getActivity() != null && new SharedPreference(getActivity()).read("sound", "").equals("yes");
    }

    private boolean isSpotifyActive() {
        return (getActivity() != null && new SharedPreference(getActivity()).read("spotifyM", "").equals("true"));
    }

    private boolean isVoiceOverActive() {
        return (getActivity() != null && !new SharedPreference(getActivity()).read("vo", "strvo").equals("0"));
    }

    private boolean isBellActive() {
        return (getActivity() != null && new SharedPreference(getActivity()).read("buzzer_bell", "bell").contains("on"));
    }

    private String getDynamicAudioFile(int time, int[] _mtd, String[] _mtp) {
        int[] t = new int[_mtd.length];
        int c = 0;
        for (Integer value : _mtd) {
            if (value <= time) {
                t[c] = value;
                c++;
            }
        }
        Random random = new Random();
        int r = random.nextInt(c);
        int i = getIndex(t, t[r], _mtd);
        return _mtp[i];
    }

    /**
     * Returns a position in _mtd whose duration equals r, picked at random among the c entries
     * with that duration. The result is the 0-based index of the match preceded by exactly pick
     * earlier matches.
     */
    private int getIndex(int[] t, int r, int[] _mtd) {
        int i = 0;
        int c = 0;
        for (int item : t) {
            if (item == r) {
                c++;
            }
        }
        Random random = new Random();
        // pick is in 0..c-1 and is compared with the number of matches seen before the current
        // one.
        int pick = random.nextInt(c);
        c = 0;
        int mI = 0;
        for (int item : _mtd) {
            if (item == r) {
                if (c == pick) {
                    i = mI;
                    break;
                }
                c++;
            }
            mI++;
        }
        return i;
    }

    private int getTotalRoundCount() {
        return lstData.size() - 1;
    }

    private int getTotalStationCount() {
        return lstData.get(outerIndex).getCircuitExercises().size();
    }

    private int getCurrentStationIndex() {
        return innerIndex;
    }

    private void playAudioWithoutVO(String fileName) {
        if (!isItReps()) {
            try {
                int resID = getResources().getIdentifier(fileName, "raw", getActivity().getPackageName());
                MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), resID);
                mediaPlayer.start();

                // Set left-right balance
                mediaPlayer.setVolume(0, 1);
            } catch (IllegalStateException ex) {
                Log.e("exep", "123");
                ex.printStackTrace();
            }
        }
    }

    private int getCurrentRoundIndex() {
        return outerIndex;
    }

    private void updateBottomBarIcon() {
        if (new SharedPreference(getActivity()).read("buzzer_bell", "bell").equalsIgnoreCase("on"))
            imgBell.setImageResource(R.drawable.bell);
        else
            imgBell.setImageResource(R.drawable.no_bell);

        if (new SharedPreference(getActivity()).read("vo", "strvo").equalsIgnoreCase("1"))
            imgVO.setImageResource(R.drawable.sound);
        else
            imgVO.setImageResource(R.drawable.mute);
    }

    private void playBackgroundMusic(boolean needToShuffle) {
        if (isPLayListSelected()) {
            try {
                if (mService != null) {
                    Log.e("yes muzik--", "ok");
                    mService.play();
                }
                else
                    Log.e("yes muzik--", "null");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void pauseBackgroundMusic() {
        if (mService != null)
            try {
                if (mService.isPlaying()) {
                    mService.pause();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    private String changeDateFormat(String getDateStr) {
        Date getDate = null;
        SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd/MM/yyyy");
        try {
            getDate = simpleDateFormatGet.parse(getDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return simpleDateFormatReq.format(getDate);
    }

    private int getDayNo(String getDateStr) {
        Date getDate = null;
        SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("EEEE-dd");
        try {
            getDate = simpleDateFormatGet.parse(getDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(getDate);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek;
    }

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
     * Webservice call for count session is done
     *
     * @param sessionId session id
     */
    private void countDoneApi(Integer sessionId) {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashMap.put("Key", Util.KEY_ABBBC);
            hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashMap.put("SessionId", sessionId);

            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<CountDoneModel> countDoneCall = sessionService.countSessionDone(hashMap);
            countDoneCall.enqueue(new Callback<CountDoneModel>() {
                @Override
                public void onResponse(Call<CountDoneModel> call, Response<CountDoneModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            ((MainActivity) getActivity()).refershGamePoint(getActivity());
                            Util.showToast(getActivity(), "Successfully updated");
                        } else {
                            Util.showToast(getActivity(), "An error occurred");
                        }
                    }
                }

                @Override
                public void onFailure(Call<CountDoneModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Webservice call for store session_id and is_done
     */
    private void setSquadUserWorkoutSessionIsDone(int id) {
        if (Util.checkConnection(getActivity())) {
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashMap.put("Key", Util.KEY_ABBBC);
            hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashMap.put("Id", id);
            Call<JsonObject> jsonObjectCall = sessionService.setSquadUserWorkoutSessionIsDone(hashMap);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {

                        if (response.body().get("Success").getAsBoolean()) {
                            ((MainActivity) getActivity()).refershGamePoint(getActivity());
                            Util.showToast(getActivity(), "Successfully updated");
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    public void skipVideo(int outer, int inner) {
        int skipcount = 0;
        mHandler.removeCallbacks(mStatusChecker);
        //for header
        outerIndexTmp = outer - 2;
        innerindexTmp = inner;
        currentVideoIndex = inner;
        outerIndex = outer - 2;
        int delCount = 0;
        for (int x = 0; x < outerIndex; x++) {
            if (allSectionObj.size() > 1) {  //for header del
                Log.e("header del", "123");
                sectionAdapter.removeSection(allTagSection.get(0));
                allTagSection.remove(0);
                try {
                    hmRank.remove(x + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lstData.remove(0);
                allSectionObj.remove(0);
                sectionAdapter.notifyDataSetChanged();
                delCount++;
            }
        }
        {
            delCount++;//added for last header
            Log.e("print del count", delCount + "?");
            Util.currentOutDel = delCount;  //after skip complete
            if (allSectionObj.size() > 1) {
                for (int t = 0; t < allSectionObj.size(); t++) {
                    Log.e("print diff", allSectionObj.get(t).headerIndex - delCount + "===" + allSectionObj.get(t).headerIndex);
                    allSectionObj.get(t).headerIndex = allSectionObj.get(t).headerIndex - delCount + 1;
                }
            }
            outerIndex = 1; //for skiping just round title
            for (int p = 0; p < inner - 1; p++) {
                try {
                    hmRank.get(outerIndex).remove(0);
                } catch (Exception e) {e.printStackTrace();}
                lstData.get(outerIndex).getCircuitExercises().remove(0);
                sectionAdapter.notifyDataSetChanged();
                skipcount++;
            }
            Log.e("before skip", Util.currentinDel + "?");
            skipcount++;
            Util.currentinDel += skipcount; //for same circuit forward skip
            //added for restore foward skip and backword skip in case of both done in one request
            Log.e("after skip", Util.currentinDel + "?");
            if (new SharedPreference(getActivity()).read("skip", "").equals("")) {
                new SharedPreference(getActivity()).write("skip", "", "first");
            } else if (new SharedPreference(getActivity()).read("skip", "").equals("first")) {
                new SharedPreference(getActivity()).write("skip", "", "second");
            }
            innerIndex = 0; //for playing next after skip
            //added for restore foward skip and backword skip in case of both done in one request
            if (new SharedPreference(getActivity()).read("skip", "").equals("second"))
                currentVideoIndex = Util.currentinDel;
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            });
            rvSquadDaily.setVisibility(View.GONE);
            //after skip whole circuit is reduce by 1 but time is already added so this condition for first rounds skip added
            if (flowId == 6) {
                if (delCount > 1) {
                    timerMin = lstData.get(outerIndex).getCircuitMinutes();
                    timerSec = 0;
                    roundCounter = 0;
                    outerIndex = 1;
                    orginalIndex++;
                }
            }
            if (lstData.get(outerIndex).getCircuitExercises().size() < 2) {
                Util.currentinDel = 0;
                Log.e("con skip", "123");
                //for last video and audio
                if (lstData.get(outerIndex).getCircuitExercises().size() <= 1) {
                    Log.e("con skip", "456");
                    nextVideoName = "";
                    nextVideoCaption = "";
                    txtNextVidName.setText("");
                }
                startRepeatingTask();
            } else {
                Log.e("szzz", lstData.get(outerIndex).getCircuitExercises().size() + "");
                //for lsst 2 video and audio
                Log.e("con skip", "777");
                if (lstData.get(outerIndex).getCircuitExercises().size() <= 2) {
                    Log.e("con skip", "456");
                    nextVideoName = "";
                    nextVideoCaption = "";
                    txtNextVidName.setText("");
                }
                checkForNextStation();
            }
        }
    }

    public void skipCircuit(int outer) {
        mHandler.removeCallbacks(mStatusChecker);
        //for header
        outerIndex = outer - 2;
        outerIndexTmp = outer - 2;
        innerindexTmp = 0;
        int delCount = 0;
        for (int x = 0; x < outerIndex; x++) {
            if (allSectionObj.size() > 1) {  //for header del
                sectionAdapter.removeSection(allTagSection.get(0));
                allTagSection.remove(0);
                try {
                    hmRank.remove(x + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lstData.remove(0);
                allSectionObj.remove(0);
                sectionAdapter.notifyDataSetChanged();
                delCount++;
            }
        }
        if (allSectionObj.size() > 1) {
            for (int t = 0; t < allSectionObj.size(); t++) {
                allSectionObj.get(t).headerIndex = allSectionObj.get(t).headerIndex - delCount;
            }
        }
        delCount++;//added for last header

        Util.currentOutDel += delCount;

        Util.currentinDel = 0;
        currentVideoIndex = 0;
        outerIndex = 1;
        roundCounter = 0;
        innerIndex = -1;
        if (flowId == 6) {
            timerMin = lstData.get(outerIndex).getCircuitMinutes();
            timerSec = 0;
        }
        checkForNextStation();
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });

    }

    private void openPlayPauseDialog() {

        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_playpause);
        llQuit = (LinearLayout) dialog.findViewById(R.id.llQuit);
        llKeepTraining = (LinearLayout) dialog.findViewById(R.id.llKeepTraining);
        llQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (!isSessionComplete && isAdded()) {
                    AlertDialogCustom dialogCustom = new AlertDialogCustom(getActivity());
                    dialogCustom.ShowDialog("Stop Session ?", "Are you sure you want to stop your session?Don't take the easy road,you got this", true);
                    dialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String action) {
                            Bundle bun = new Bundle();
                            bun.putString("exerciseId", exerciseId);
                            trainOptionBundle.putInt("TIMERMINUTE", 0);
                            trainOptionBundle.putInt("TIMERSECOND", 0);
                            trainOptionBundle.putInt("CURRENTTIME", 0);
                            SessionOverviewFragment fragment = new SessionOverviewFragment();
                            fragment.setArguments(trainOptionBundle);
                            ((MainActivity) getActivity()).loadFragment(fragment, "sov", null);
                        }

                        @Override
                        public void onCancel(String action) {

                        }
                    });
                } else {
                    Bundle bun = new Bundle();
                    bun.putString("exerciseId", exerciseId);
                    SessionOverviewFragment fragment = new SessionOverviewFragment();
                    trainOptionBundle.remove("out");
                    trainOptionBundle.putInt("TIMERMINUTE", 0);
                    trainOptionBundle.putInt("TIMERSECOND", 0);
                    trainOptionBundle.putInt("CURRENTTIME", 0);
                    fragment.setArguments(trainOptionBundle);
                    ((MainActivity) getActivity()).loadFragment(fragment, "sov", null);
                }
            }
        });
        llKeepTraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Resumes through the pause button, which restarts the checker, total timer, video
                // and music and clears the pause flag.
                imgPause.performClick();
                progressBarUpdate();

            }
        });
        dialog.show();

    }

    private void funPreviousstate() {

        if (trainOptionBundle.getInt("out") >= 0) {

            Log.e("ctr", "8");

            timerHandeler.postDelayed(totalTimerThread, 0);


            outerIndex = trainOptionBundle.getInt("out");
            innerIndex = trainOptionBundle.getInt("in");
            Log.e("value rcvd ", outerIndex + "??" + innerIndex + "??" + Util.currentinDel);
            Log.e("value rcvd after", outerIndex + "??" + innerIndex);
            outerIndexTmp = outerIndex;
            innerindexTmp = innerIndex;
            currentVideoIndex = innerIndex;

            if (outerIndex == 0)
                outerIndex = 1;
            if (outerIndex < lstData.size()) {
                for (int p = 1; p <= outerIndex; p++) {
                    Log.e("print p-->", p + "?");
                    if (p == outerIndex) {
                        int end = currentVideoIndex;
                        for (int j = 0; j < end; j++) {
                            if (lstData.get(p).getCircuitExercises().size() > 0) {
                                Log.e("print j-->", j + "?");
                                lstData.get(p).getCircuitExercises().remove(0);
                                sectionAdapter.notifyDataSetChanged();
                            } else {
                                break;
                            }
                        }
                    } else {
                        if (lstData.get(p).getCircuitExercises() != null) {
                            lstData.get(p).getCircuitExercises().clear();
                            sectionAdapter.notifyDataSetChanged();
                        }
                    }
                    innerIndex = 0;
                }
                startRepeatingTask();
            } else
                checkForNextStation();

        } else {
            playAudio("lets_get_started", inBetweenRounds);
            Log.e("ctr", "9");
            timerHandeler.postDelayed(totalTimerThread, 0);
            startRepeatingTask();
        }
    }

    private String getOutputMediaFile(String fileName) {
        String mediaStorageDir = "";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), ".Squad");

        // Create the storage directory if it does not exist
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String mediaFile = fileName + ".mp4";
        mediaStorageDir = storageDir.getPath() + File.separator + mediaFile;

        return mediaStorageDir;
    }

    class DownloadClass extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        private Context context;
        private String fileUrl = "";
        String type = "", extension = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("starting", "00");
        }

        public DownloadClass(Context context, String fileUrl, String typ, String extension) {

            this.context = context;
            this.fileUrl = fileUrl;
            this.type = typ;
            this.extension = extension;
            progressDialog = new ProgressDialog(context);
            this.execute();

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            progressBar.setProgress(Integer.parseInt(values[0]));
            txtProgress.setText(values[0]);

        }

        @Override
        protected void onPostExecute(String positionid) {
            super.onPostExecute(positionid);
            imgDownload.setVisibility(View.GONE);

            Log.e("completed", "22");
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {

                final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
                String urlToDownload = "";
                if (type.equals("Video"))
                    urlToDownload += fileUrl + extension;

                Log.e("print url", urlToDownload + "?");
                String urlEncoded = Uri.encode(urlToDownload, ALLOWED_URI_CHARS);
                URL url = new URL(urlEncoded);
                int count;

                InputStream input = null;
                if (type.equals("Video") || type.equals("AudioMotive")) {
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // the content length drives the 0-100% progress bar
                    input = new BufferedInputStream(url.openStream());
                    lenghtOfFile = conection.getContentLength();
                    conection.setConnectTimeout(50000);
                    conection.setReadTimeout(50000);
                } else if (type.equals("Audio")) {
                    HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) url.openConnection();
                    URLConnection conec = url.openConnection();
                    httpsUrlConnection.setSSLSocketFactory(new TLSSocketFactory());
                    input = httpsUrlConnection.getInputStream();
                }

                String mediaPath = getOutputMediaFile(videoLInk);
                Log.e("m path", mediaPath + "?");

                OutputStream output = new FileOutputStream(mediaPath);

                byte data[] = new byte[5 * 1024];

                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error: ", String.valueOf(e.getMessage()));

                File videoFile = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + videoLInk + ".mp4"
                );
                videoFile.delete();
            }

            return null;
        }

    }

    private void funDownloadVideoFollowAlong(String fileUrl, String fileName) {
        File videoFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + fileName + ".mp4"
        );

        if (!videoFile.exists())
            if (Util.checkConnection(getActivity()))
                new DownloadClass(getActivity(), fileUrl, "Video", ".mp4");
            else
                Util.showDialog(getActivity(), "Alert", "It seems you are not connected to Internet", false);
    }

    private boolean funDeleteFileIfSizeLess(String path, String fileName) {
        URL url;
        URLConnection ucon = null;
        File videoFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + fileName + ".mp4"
        );
        long file_size = 0;
        try {
            url = new URL(path);
            try {
                StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(threadPolicy);
                ucon = url.openConnection();
                ucon.connect();
                String contentLengthStr = ucon.getHeaderField("content-length");
                file_size = Long.parseLong(contentLengthStr);
                Log.e("Original length 1", videoFile.length() + ">>>" + file_size + "??" + contentLengthStr);
            } catch (IOException e) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("raw absent file -->", videoFile.getAbsolutePath() + "?" + videoFile.length() + "----" + file_size + "??" + path);
        Log.e("Original length 2", videoFile.length() + ">>>" + file_size);
        if (!videoFile.exists() || videoFile.length() < file_size) {
            File videoLinkFile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + videoLInk + ".mp4"
            );
            videoLinkFile.delete();
            return true;
        } else {
            return false;
        }
    }

    private void funDownloadAgain(String fileName) {

        File videoFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + fileName + ".mp4"
        );
        rlVideo.setVisibility(View.GONE);
        vidExercise.setVisibility(View.GONE);
        imgPreview.setVisibility(View.VISIBLE);
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait..");
        progressDialog.show();
        Handler CancelTaskHandler = new Handler();
        // cancels the download if it is still running when the timeout fires
        class TaskCanceler implements Runnable {
            private AsyncTask task;

            public TaskCanceler(AsyncTask task) {
                this.task = task;
                Log.e("download call", "123");
            }

            @Override
            public void run() {
                if (task.getStatus() == AsyncTask.Status.RUNNING) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    task.cancel(true);
                    Log.e("task canceled", "123");
                }
            }
        }
        AsyncTask myAsycnhExecutor = new DownloadFileFromURL(getActivity(), fileName, "Video", false, ".mp4", new DownloadFileFromURL.AsynResponse() {
            @Override
            public void processFinish(Boolean success) {
                Log.e("download", "done" + fileName);
                if (progressDialog != null)
                    progressDialog.dismiss();

                if (videoFile.exists()) {
                    playVideo(fileName);
                }
            }
        });
        TaskCanceler canceler = new TaskCanceler(myAsycnhExecutor);
        CancelTaskHandler.postDelayed(canceler, 30000);
    }

    private void callFireBaseEvent(String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("workout_name", eventName);
        ((MainActivity) getActivity()).postFireBaseEvent("unlock_achievement", bundle);
    }

    private void sortRank() {
        for (Integer rankKey : hmRank.keySet()) {
            Collections.sort(hmRank.get(rankKey));
        }
    }
}
