package com.calvedex.squad.fragment;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ImageView;

import com.android.music.IMediaPlaybackService;
import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.model.response.CountDoneModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPlayerFragment extends Fragment {
    private IMediaPlaybackService mService;
    private AudioManager audioManager;
    String inBetweenRounds = "";
    private ImageView imgVO;
    private ImageView imgBell;


    /**
     * Modifies the reps in circuit
     * Handling either Reps Each Side or Seconds Each Side condition
     *
     * @param eachCircuit circuit object
     * @param circutAdd   add circuit to arraylist list
     * @param counter     index value
     */
    public void modifyRepsEachSide(SessionOverViewModel.Circuit eachCircuit, List<SessionOverViewModel.Circuit> circutAdd, String counter) {
        // A side-based exercise is split into two circuits that share the same index: the original
        // becomes side 1 and a clone becomes side 2. Any other unit text adds nothing to
        // circutAdd.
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
            // cir1 stays null if clone throws, so this line would then fail with a
            // NullPointerException.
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


    private ArrayList<SessionOverViewModel.Exercise> lstData = null;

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
                        // A cue plays only when it is not already in the recent-sound list and the
                        // per-interval flag is still set. Clearing the flag right away stops
                        // repeat ticks with the same value from replaying the cue.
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
                        // The post-increment counts every tick that reaches 10, so only the first
                        // two announcements pass this check. Later ones are skipped, and the
                        // default branch then adds 3 seconds to its spacing.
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
                            // currentTime / 2 is integer division, so Math.round gets a value that
                            // is already whole. For currentTime 45 the midpoint is 22, not 23.
                            int _halfTime = Math.round(currentTime / 2);
                            if (countDownTime <= _halfTime) {
                                int mS = 0;
                                if (tenSecondVoiceCounter > 2) {
                                    mS = 3;
                                }
                                // Time left in speech after the 10-second voice is allowed for.
                                // For countDownTime 25 and mS 0 this gives 15 seconds, and with
                                // the extra 3 it gives 18.
                                int spLen = Math.abs(countDownTime - 10) + mS;
                                // Needs at least 3 seconds of room, which is the shortest entry of
                                // _motivationFormDuration and above the shortest play duration, so
                                // getDynamicAudioFile always finds at least one fitting clip for
                                // the play list.
                                if (countDownTime > 5 && spLen >= 3) {
                                    String _dynamicAudio = getDynamicAudioFile(spLen, _motivationPlayDuration, _motivationPlayList);
                                    // Only done for workouts with more than two stations in total,
                                    // so very short sessions always get a play-list clip.
                                    if (getTotalRoundCount() * getTotalStationCount() > 2) {
                                        // The form clip replaces the play clip only at the station
                                        // whose overall position equals the middle of the workout.
                                        // Math.ceil gets an int quotient, so for 3 stations and 3
                                        // rounds the target is 4, not 4.5 rounded up.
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

    ArrayList<String> arrLstOnTimeSoundPlayFlag = new ArrayList<String>();

    private boolean isOntimeSoundPlayPre(String soundFileName) {
        return arrLstOnTimeSoundPlayFlag.contains(soundFileName);
    }

    /**
     * Records a played countdown cue. At three entries the list is emptied, so each cue can play
     * again after all three have been heard once.
     */
    private void updateUptimeSoundFlag(String soundFileName) {
        arrLstOnTimeSoundPlayFlag.add(soundFileName);
        if (arrLstOnTimeSoundPlayFlag.size() == 3) {
            arrLstOnTimeSoundPlayFlag.clear();
        }
    }

    /**
     * Voice clips play on the notification stream at a fixed volume of 6. inbR chooses how
     * background music yields: "3" pauses it, "2" halves the saved volume (for 7 this gives 3,
     * because the division is on ints), and anything else sets it to 5. On completion the saved
     * volume is restored, music resumes if sound is on, and the player is released.
     */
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
                    // The completion listener is set after start, so a clip that ends before the
                    // listener is in place would never restore the volume or release the player.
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

    /**
     * Same playback and restore path as playAudio, but it is skipped for rep-based items, does not
     * check voice-over, and always leaves the music volume untouched until the clip ends.
     */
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

    /**
     * Voice-over is treated as on for every stored value except "0", including when the key is
     * missing and the default "strvo" is read.
     */
    private boolean isVoiceOverActive() {
        return (getActivity() != null && !new SharedPreference(getActivity()).read("vo", "strvo").equals("0"));
    }

    /**
     * Uses contains, so any stored value holding "on" counts as active. updateBottomBarIcon
     * instead needs an exact, case-insensitive "on".
     */
    private boolean isBellActive() {
        return (getActivity() != null && new SharedPreference(getActivity()).read("buzzer_bell", "bell").contains("on"));
    }


    private String[] _motivationFormList = { "control_your_reps_and_keep_that_range_dont_cheat_yourself",
            "keep_your_form_no_shortcuts",
            "lock_that_core_stop_yourself_from_peeing_bellybutton_to_spine",
            "lock_your_core_and_squeeze_your_gluts",
            "this_is_a_tough_one_keep_your_core_turned_on_and_control"};

    private int[] _motivationPlayDuration = {2, 3, 3, 7, 7, 4, 5, 3, 3, 3, 3, 3, 2, 5, 4, 4, 4, 5, 5, 2, 5, 5, 4, 4, 5, 2, 5, 4};
    private int[] _motivationFormDuration = {6, 3, 6, 4, 5};
    private int currentTime = 0;

    /**
     * Picks a random clip whose length fits the remaining time. Only entries of _mtd that are <=
     * time are packed into t, and c counts them. With no fitting entry c is 0 and nextInt throws,
     * so callers must pass a time at least as large as the shortest duration.
     */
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
        // The length is chosen first and the clip second, so every length that fits is equally
        // likely whatever the number of clips that share it.
        int i = getIndex(t, t[r], _mtd);
        return _mtp[i];
    }

    /**
     * Returns a position in _mtd whose duration equals r, picked at random among the c entries
     * with that duration. Counting in _mtd stops when the running match count equals pick. Because
     * pick can be 0, the loop can stop on the very first item before any match, and the result is
     * mI after the increment (1-based), not the matched index.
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
        // pick is in 0..c-1, while the matching loop below compares it to a count that starts at 0
        // and only grows on matches.
        int pick = random.nextInt(c);
        c = 0;
        int mI = 0;
        for (int item : _mtd) {
            if (item == r) {
                c++;
            }
            mI++;
            if (c == pick) {
                i = mI;
                break;
            }
        }
        return i;
    }

    private int getTotalRoundCount() {
        // The first entry of lstData is not counted as a round; outerIndex starts at 1 to match.
        return lstData.size() - 1;
    }

    private int outerIndex = 1;
    private int innerIndex = 0;

    private int getTotalStationCount() {
        return lstData.get(outerIndex).getCircuitExercises().size();
    }

    private int getCurrentStationIndex() {
        return innerIndex;
    }

    private int tenSecondVoiceCounter = 0;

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

    private boolean preparationAudioPlay = false;
    private boolean onTimeAudioPlay = false;
    private boolean motivationAudioPlay = false;
    private boolean offTimeAudioPlay = false;
    private boolean ontimeAudioFlag =false;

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
        // If parsing fails, getDate stays null and format throws, so input must match
        // yyyy-MM-dd'T'HH:mm:ss.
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
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek;
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // The lookup matches on the full class name of each running service.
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
            Call<CountDoneModel> getSessionListCall = sessionService.countSessionDone(hashMap);
            getSessionListCall.enqueue(new Callback<CountDoneModel>() {
                @Override
                public void onResponse(Call<CountDoneModel> call, Response<CountDoneModel> response) {
                    progressDialog.dismiss();
                    // A null body, like any failure, only dismisses the dialog and shows nothing
                    // to the user.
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

                        // The reply must hold a "Success" member, otherwise get returns null and
                        // the call throws. A false value shows no message.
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
}
