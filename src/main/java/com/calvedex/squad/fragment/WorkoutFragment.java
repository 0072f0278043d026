/*
 * Shows one finisher workout, passed in the arguments under "work", and lets the user time it,
 * record scores and attach videos. When the view is built, loadWidget fetches the user's earlier
 * scores. The response handler calls setResult, which fills the exercise rows and their video
 * links, shows the instruction tab and opens the first editable score form. Each score form is a
 * row inflated into llDynamicAddScore. On save, getAllEditText collects each row's visible
 * editors, makeScoreJson turns every row into one ScoreFinishReq, and the batch is posted; local
 * video files are then uploaded against the score ids the server returns, matched by index.
 * finisherSingle, FROMPAGENAME, the stopwatch fields and the upload counters are fields shared
 * across these callbacks, and both back paths route by FROMPAGENAME.
 */
package com.calvedex.squad.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.ProgressRequestBody;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.model.ExerciseListDetail;
import com.calvedex.squad.model.FinisherSingle;
import com.calvedex.squad.model.ScoreFinisherModel;
import com.calvedex.squad.model.ScoreModelSave;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.model.request.SaveScore;
import com.calvedex.squad.model.request.ScoreFinishReq;
import com.calvedex.squad.model.response.FinalLeaderBoardModel;
import com.calvedex.squad.model.response.SaveScoreResponse;
import com.calvedex.squad.model.response.UploadFileSave;
import com.calvedex.squad.util.DatePickerController;
import com.calvedex.squad.util.MyTimePickerDialog;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.TimePicker;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.TextViewRaleWay;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.onegravity.rteditor.utils.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkoutFragment extends Fragment {


    /**
     * Editors of the most recently added entry form: txtDate, edtCount, edtTime, edtReps and
     * edtVideoLink. It is rebuilt from scratch on every addDynamicScoreAnother call.
     */
    private ArrayList<EditText> arrEditText;
    /**
     * The workout shown by this screen, read from the "work" argument. The score fetch, the form
     * builders and setResult all dereference it, so the argument is expected to be present.
     */
    FinisherSingle finisherSingle = null;
    /**
     * Stopwatch state. timeSwapBuff holds milliseconds banked when the timer was stopped;
     * timeInMilliseconds is the time since startTime in the current run, refreshed on every tick.
     */
    long timeSwapBuff = 0L, timeInMilliseconds = 0L;
    /**
     * Value of SystemClock.uptimeMillis() when the current run started. Uptime does not jump when
     * the wall clock is changed, so elapsed time stays steady.
     */
    private long startTime = 0L;
    /**
     * Display values derived on each tick by updateTimerThread from the total elapsed
     * milliseconds.
     */
    int milliseconds = 0, mins, secs;
    /**
     * True while the stopwatch is running; the start/stop handler flips it on each press.
     */
    boolean startstopBool = false;
    /**
     * Created with the fragment on the main thread. It drives the timer ticks and posts the
     * picked-file path back from the copy thread.
     */
    private Handler customHandler = new Handler();
    /**
     * Request code for the gallery chooser. The same value is checked in onActivityResult, and
     * permission code 200 restarts the same chooser.
     */
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 1002;
    /**
     * Exercise ids, index-aligned with arrVidName and arrVidLink. An exercise row uses its id to
     * look up a session when it has no video link.
     */
    private ArrayList<Integer> arrVidId = new ArrayList<>();
    Spinner spFilter;
    LinearLayout llInsideTimer;
    private LinearLayout llVideo, llSeeMore;
    private ProgressDialog progressDialogNew;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private RelativeLayout rlLeaderBoard, rlPreviousActivity, rlStartStop, rlReset,
            rlAddScore, rlSave, rlStop;

    /**
     * The local video file chosen last, set in onActivityResult and used as the upload body by
     * saveFileToApi.
     */
    private File mFile;

    private TextView txtExerciseAns;
    private TextView txtInstructionAns;
    private TextView txtScroingAns;
    EditText latestEditText;
    private EditText edtPB;
    private TextView txtTerm;
    /**
     * Holds the path of the chosen video, either a copied local file path or text that looks like
     * a web URL. getAllEditText appends this one editor after each visible editor it finds, so
     * makeScoreJson sees it in every row's list.
     */
    private EditText edtDummyFile;
    private TextView txtUpload;

    private TextView txtScoringEdt, txtInstructionEdt, txtInstructionScoring;
    private RelativeLayout rlInstruction, rlScoring, rlInstructionArrow, rlScoringArrow;
    private LinearLayout llLatestForm;
    private TextView txtInstructionScoringFull;
    /**
     * Parallel per-exercise lists filled by setResult; index i in each list describes exercise i.
     * Missing reps, sets and rest are stored as empty strings.
     */
    ArrayList<String> arrVidName = null, arrVidLink = null, arrReps = null, arrSet = null, arrRest = null;
    private LinearLayout llExercise;
    private TextView txtExercise;
    private TextView txtSection;
    private TextView txtUp;
    /**
     * Last score list returned by the server. It stays null until the fetch succeeds with a
     * non-empty body, and the previous-activity dialog is offered only when it holds entries.
     */
    private List<ScoreFinisherModel> globalresPonse;
    ArrayAdapter<String> arrayAdapterFilter;
    String[] arrFilter = {"Approved First", "All"};
    TextView txtReset, txtStartStop, txtTimer, txtSessionComplete;
    /**
     * counter numbers the file editors seen while building save requests, anotherCounter counts
     * uploads started, and responseCounter counts uploads that succeeded. All three are fields, so
     * their counts carry on across saves.
     */
    int counter = 0, anotherCounter = 0, responseCounter = 0;
    /**
     * Request code for the camera capture intent, also started again by permission result 201.
     */
    private static int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 1334;
    private static final int RESULT_OK = 1;
    /**
     * Leaderboard position passed through from, and back to, IndividialLeaderboardFragment.
     */
    int POSITION;
    View previousView = null;
    VideoView currentView = null;
    LayoutInflater inflater;
    LinearLayout llDynamicFromServer;
    LinearLayout llDynamicAddScore;
    ImageView fullScrImg = null;
    int viewCount = 0;
    String video_url = "_oEA18Y8gM0";
    /**
     * Scores with status 1 first, then the rest appended. It is refilled by the fetch response and
     * again by funData.
     */
    List<ScoreFinisherModel> lstScoreApproved;
    List<ScoreFinisherModel> lstScoreAll;
    ArrayList<FinalLeaderBoardModel> arrForIndividualLeaderboard;
    /**
     * Preference store holding UserID, UserSessionID and the other flags read here. It is created
     * only when the fragment is attached.
     */
    SharedPreference sharedPreference = null;
    /**
     * instructionText and scroingText hold HTML shown by the instruction and scoring tabs through
     * Html.fromHtml. totExercise joins the exercise names with newlines.
     */
    String instructionText = "", scroingText = "", totExercise = "";
    Bundle bundle;
    /**
     * FROMPAGENAME names the screen that opened this one and picks the back destination.
     * workoutBeforePage is used only when FROMPAGENAME is INDIVIDUAL_IMAGE_LEADERBOARD.
     */
    String FROMPAGENAME = "", workoutBeforePage = "";

    /**
     * The share dialog delivers its result through callbackManager. loginManager is only cleared
     * in the cancel and error callbacks.
     */
    private CallbackManager callbackManager;
    private LoginManager loginManager;
    ShareDialog shareDialog;
    /**
     * True from the first start press until reset; rlStop forwards its click only while this is
     * set.
     */
    private boolean timerInit = false;
    FinisherServiceImpl finisherService;
    private Bundle globalBundle = null;
    /**
     * Stays -1 until getSessionListFromApi succeeds. Any positive value turns the start button
     * into a link to the session overview instead of a stopwatch.
     */
    private Integer sessionExerciseId = -1;

    /**
     * Set when the user taps an exercise that has no video link, so a successful session lookup
     * navigates. The automatic lookup in loadDynamicVideo leaves it false, so that lookup only
     * reveals the start button.
     */
    private boolean btnClick = false;

    /**
     * Builds the screen in this order: share callbacks, toolbar, argument parsing, widget binding
     * (which also starts the score fetch), then the button listeners. loadWidget reads
     * finisherSingle through makeServerCallForScore, so the "work" argument must be parsed before
     * it runs.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The SDK is initialised before CallbackManager and ShareDialog are created, since both
        // depend on it.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        View vi = inflater.inflate(R.layout.fragment_action_new, container, false);
        lstScoreApproved = new ArrayList<>();
        lstScoreAll = new ArrayList<>();

        // Share results come back through callbackManager. Success shows a toast; cancel and error
        // only log and clear loginManager.
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {

                        Log.e("STATUS", "" + result);
                        Toast.makeText(getActivity(), "Picture successfully shared", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel() {
                        loginManager = null;
                        Log.e("ONCANCELWITHAPP", ">>>>>>>>>>>>>");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        loginManager = null;
                        Log.e("ONERRORWITHAPP", error + ">>>>>>>>>>>>>>>");
                    }
                });

        // The toolbar back handler reads FROMPAGENAME when it is clicked, not when it is set up,
        // so assigning the field after this call still decides the destination.
        funToolBar();
        if (getActivity() != null) {
            sharedPreference = new SharedPreference(getActivity());
        }
        finisherService = new FinisherServiceImpl(getActivity());

        // Each origin brings its own extras. INDIVIDUAL_LEADERBOARD brings the leaderboard list
        // and POSITION; INDIVIDUAL_IMAGE_LEADERBOARD may bring BEFOREPAGENAME, which funToolBar
        // uses to choose between two back targets.
        if (getArguments() != null) {
            globalBundle = getArguments();
            if (getArguments().containsKey("work")) {
                finisherSingle = getArguments().getParcelable("work");
            }
            if (getArguments().containsKey("FROMPAGENAME")) {
                FROMPAGENAME = getArguments().getString("FROMPAGENAME");

                if (FROMPAGENAME.equals("INDIVIDUAL_LEADERBOARD")) {
                    arrForIndividualLeaderboard = getArguments().getParcelableArrayList("ALLLEADERBOARD");
                    POSITION = getArguments().getInt("POSITION");
                } else if (FROMPAGENAME.equals("INDIVIDUAL_IMAGE_LEADERBOARD")) {
                    if (getArguments().containsKey("BEFOREPAGENAME")) {
                        workoutBeforePage = getArguments().getString("BEFOREPAGENAME");
                    }
                } else if (FROMPAGENAME.equals("CHALLENGE_LIST")) {

                }
            }
        } else {
            Log.e("Print null", "123");
        }

        // Must come before the listener setup below, because it assigns rlLeaderBoard, rlAddScore
        // and the other fields those listeners are attached to.
        loadWidget(vi);
        // Opens the image leaderboard for this workout and passes on the origin page. The full
        // leaderboard list is forwarded only when the original arguments carried it.
        rlLeaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bun = new Bundle();
                bun.putParcelable("work", finisherSingle);
                bun.putString("FROMPAGENAME", FROMPAGENAME);
                if (getArguments().containsKey("ALLLEADERBOARD")) {
                    bun.putParcelableArrayList("ALLLEADERBOARD", arrForIndividualLeaderboard);
                }
                ((MainActivity) getActivity()).loadFragment(new IndividualLeaderBoardFromImageFragment(), "IndividualLeaderBoardFromImage", bun);
            }
        });

        // Adds another entry form. If a form is already open, it is validated first: on success
        // its editors are locked and a blank editable form is appended; on failure the message is
        // shown and no form is added. With no open form yet, a form is appended directly.
        rlAddScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llLatestForm != null) {
                    ArrayList<EditText> arrLstEditText = getAllEditText(llLatestForm, new ArrayList<>(), false);
                    String str = validationForEntryFormScore(arrLstEditText);
                    if (str.equals("")) {
                        for (int tc = 0; tc < arrLstEditText.size(); tc++) {
                            viewNonEditable(arrLstEditText.get(tc));
                        }
                        addDynamicScoreAnother(null, llDynamicAddScore, true);
                    } else {
                        Toast.makeText(getActivity(), str, Toast.LENGTH_LONG).show();
                    }
                } else {
                    addDynamicScoreAnother(null, llDynamicAddScore, true);
                }
            }
        });
        // Turns every row in llDynamicAddScore, locked or still open, into one ScoreFinishReq.
        // hmFiles gathers URL-like paths keyed by counter, but the save response handler clears
        // and rebuilds it.
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<ScoreFinishReq> arrLstScoreFinishReq = new ArrayList<>();
                HashMap<Integer, String> hmFiles = new HashMap<>();

                for (int newi = 0; newi < llDynamicAddScore.getChildCount(); newi++) {
                    ArrayList<EditText> arrLstEdit = getAllEditText(llDynamicAddScore.getChildAt(newi), new ArrayList<>(), false);

                    makeScoreJson(arrLstEdit, arrLstScoreFinishReq, hmFiles);

                }

                Log.e("arrCOUNT", arrLstScoreFinishReq.size() + ">>>>>>>>");
                // Each row always yields one request, so this holds whenever at least one form
                // exists. Integer.parseInt throws if the stored UserID is empty or not numeric.
                if (arrLstScoreFinishReq.size() > 0) {
                    SaveScore saveScore = new SaveScore();
                    saveScore.setFinisherId(finisherSingle.getFinisherID());
                    saveScore.setUserID(Integer.parseInt(sharedPreference.read("UserID", "")));
                    saveScore.setUserSessionID(sharedPreference.read("UserSessionID", ""));
                    saveScore.setKey("YOUR_API_KEY");
                    saveScore.setTaskDetail(arrLstScoreFinishReq);
                    boolean check = new Util().checkConnection(getActivity());
                    if (check) {
                        makeServerCallForSaveScore(saveScore, hmFiles);
                    } else {
                        Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // After a session lookup succeeds, this button opens SessionOverviewFragment for that
        // exercise and the stopwatch is not used. Otherwise it toggles the stopwatch.
        rlStartStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sessionExerciseId > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("exerciseId", "" + String.valueOf(sessionExerciseId));
                    bundle.putString("workout", "true");
                    bundle.putParcelable("work", finisherSingle);
                    bundle.putString("FROMPAGENAME", "CHALLENGE_LIST");
                    SessionOverviewFragment sessionOverviewFragment = new SessionOverviewFragment();
                    sessionOverviewFragment.setArguments(bundle);
                    ((MainActivity) getActivity()).loadFragment(sessionOverviewFragment, "SessionOverviewFragment", null);
                } else {
                    timerInit = true;
                    // The start branch zeroes every timer field, including timeSwapBuff, so a stop
                    // followed by a start counts again from 00:00 rather than resuming. The button
                    // is hidden and the running time shown, and the first tick is posted with no
                    // delay.
                    if (!startstopBool) {
                        startstopBool = true;
                        txtStartStop.setText("STOP");
                        startTime = 0L;
                        timeSwapBuff = 0L;
                        timeInMilliseconds = 0L;
                        secs = 0;
                        mins = 0;
                        milliseconds = 0;
                        txtTimer.setText("00:00");
                        startTime = SystemClock.uptimeMillis();
                        rlStartStop.setVisibility(View.GONE);
                        txtTimer.setVisibility(View.VISIBLE);
                        customHandler.postDelayed(updateTimerThread, 0);
                    } else {
                        startstopBool = false;
                        txtStartStop.setText("START");
                        timeSwapBuff += timeInMilliseconds;
                        customHandler.removeCallbacks(updateTimerThread);
                    }

                }
            }

        });
        // Cancels the pending tick, clears all timer fields and timerInit, and shows the start
        // button again in place of the time display.
        rlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timerInit = false;
                customHandler.removeCallbacks(updateTimerThread);
                startTime = 0L;
                timeSwapBuff = 0L;
                timeInMilliseconds = 0L;
                secs = 0;
                mins = 0;
                milliseconds = 0;
                txtTimer.setText("00:00");
                txtStartStop.setText("STOP");
                rlStartStop.setVisibility(View.VISIBLE);
                txtTimer.setVisibility(View.GONE);
            }
        });

        // performClick runs the start/stop listener even though that button is hidden. After a
        // reset timerInit is false, so pressing stop then does nothing.
        rlStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timerInit) {
                    rlStartStop.performClick();
                }
            }
        });
        // Releases a player that Util holds statically, so playback from an earlier screen stops
        // when this view is built.
        if (Util.globalExoplayer != null) {
            Util.globalExoplayer.release();
        }
        return vi;

    }


    /**
     * Builds one request from a row's editor list in two passes. The first pass reads tagged
     * editors made by dynamicPriority ("1" count, "2" time, "3" reps, with empty values becoming
     * "0", "00:00:00" and 0) and the file editor. The second pass reads the fixed layout editors
     * by id. Because it runs later, the fixed editors overwrite any tagged values for the same
     * field. Every editor is also locked.
     */
    private void makeScoreJson(ArrayList<EditText> arrLstEditText, ArrayList<ScoreFinishReq> arrLstScoreFinisherModel,
                               HashMap<Integer, String> hmFiles) {
        ScoreFinishReq scoreFinishReq = new ScoreFinishReq();
        for (int textC = 0; textC < arrLstEditText.size(); textC++) {
            try {
                // Locking happens before the value is read, so an editor is made read-only even
                // when parsing its value then fails.
                viewNonEditable(arrLstEditText.get(textC));
                if (arrLstEditText.get(textC).getTag() != null) {
                    Log.e("print val--", arrLstEditText.get(textC).getText().toString() + "?" +
                            arrLstEditText.get(textC).getTag());
                    // The tags are the strings set by dynamicPriority. Any other tag matches no
                    // branch and the editor is skipped.
                    if (arrLstEditText.get(textC).getTag().equals("1")) {
                        if (arrLstEditText.get(textC).getText().toString().equals("")) {
                            scoreFinishReq.setCount("0");
                        } else {
                            scoreFinishReq.setCount(arrLstEditText.get(textC).getText().toString());
                        }
                    } else if (arrLstEditText.get(textC).getTag().equals("2")) {
                        if (arrLstEditText.get(textC).getText().toString().equals("")) {
                            scoreFinishReq.setTaskTime("00:00:00");
                        } else {
                            scoreFinishReq.setTaskTime(arrLstEditText.get(textC).getText().toString());
                        }
                    } else if (arrLstEditText.get(textC).getTag().equals("3")) {
                        if (arrLstEditText.get(textC).getText().toString().equals("")) {
                            scoreFinishReq.setRepsCount(0);
                        } else {
                            // Integer.parseInt throws on text such as "abc". The catch below skips
                            // only this editor, so the request keeps reps from another editor or
                            // its default.
                            scoreFinishReq.setRepsCount(Integer.parseInt(arrLstEditText.get(textC).getText().toString()));
                        }
                    }
                } else if (arrLstEditText.get(textC).getId() == R.id.edtDummyFile) {
                    // Text that is not a web URL is taken to be a local file path copied by the
                    // picker, and is sent as both the file name and the mobile path.
                    if (!Patterns.WEB_URL.matcher(arrLstEditText.get(textC).getText().toString()).matches()) {
                        counter++;
                        scoreFinishReq.setVideoFileName(arrLstEditText.get(textC).getText().toString());
                        scoreFinishReq.setMobilePath(arrLstEditText.get(textC).getText().toString());
                    } else {
                        // A web-URL value is keyed by counter before it is incremented. The first
                        // such entry in a fresh fragment therefore gets key 0.
                        hmFiles.put(counter, arrLstEditText.get(textC).getText().toString());
                        counter++;
                        scoreFinishReq.setVideoLink(arrLstEditText.get(textC).getText().toString());
                        scoreFinishReq.setMobilePath(arrLstEditText.get(textC).getText().toString());
                    }
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
        // Second pass over the same editors, matching by view id. Date and video link are filled
        // only here, and an empty count, time or reps again falls back to its default.
        for (int g = 0; g < arrLstEditText.size(); g++) {
            if (!arrLstEditText.get(g).getText().equals("")) {
                if (arrLstEditText.get(g).getId() == R.id.edtCount) {
                    if (arrLstEditText.get(g).getText().toString().equals("")) {
                        scoreFinishReq.setCount("0");
                    } else {
                        scoreFinishReq.setCount(arrLstEditText.get(g).getText().toString());
                    }

                } else if (arrLstEditText.get(g).getId() == R.id.edtTime) {
                    if (arrLstEditText.get(g).getText().toString().equals("")) {
                        scoreFinishReq.setTaskTime("00:00:00");
                    } else {
                        scoreFinishReq.setTaskTime(arrLstEditText.get(g).getText().toString());
                    }
                } else if (arrLstEditText.get(g).getId() == R.id.edtReps) {
                    if (arrLstEditText.get(g).getText().toString().equals("")) {
                        scoreFinishReq.setRepsCount(0);
                    } else {
                        scoreFinishReq.setRepsCount(Integer.parseInt(arrLstEditText.get(g).getText().toString()));
                    }
                } else if (arrLstEditText.get(g).getId() == R.id.txtDate) {
                    scoreFinishReq.setTaskDate(arrLstEditText.get(g).getText().toString());
                } else if (arrLstEditText.get(g).getId() == R.id.edtVideoLink) {
                    scoreFinishReq.setVideoLink(arrLstEditText.get(g).getText().toString());

                }
            }
        }
        // Exactly one request is appended per call, even when no editor matched, so each row on
        // screen becomes one task detail in the save.
        arrLstScoreFinisherModel.add(scoreFinishReq);
    }


    private void getValueByAri() {

    }

    /**
     * Same mapping as makeScoreJson without the empty-value defaults, with the date taken in the
     * first pass and no file name set. An empty reps value makes parseInt throw, and the catch
     * leaves reps unset.
     */
    private void makeScoreJsonEdit(ArrayList<EditText> arrLstEditText, ArrayList<ScoreFinishReq> arrLstScoreFinisherModel,
                                   HashMap<Integer, String> hmFiles) {
        ScoreFinishReq scoreFinishReq = new ScoreFinishReq();
        for (int textC = 0; textC < arrLstEditText.size(); textC++) {
            try {
                viewNonEditable(arrLstEditText.get(textC));
                if (arrLstEditText.get(textC).getTag() != null) {
                    if (arrLstEditText.get(textC).getTag().equals("1")) {
                        scoreFinishReq.setCount(arrLstEditText.get(textC).getText().toString());
                    } else if (arrLstEditText.get(textC).getTag().equals("2")) {
                        scoreFinishReq.setTaskTime(arrLstEditText.get(textC).getText().toString());
                    } else if (arrLstEditText.get(textC).getTag().equals("3")) {
                        scoreFinishReq.setRepsCount(Integer.parseInt(arrLstEditText.get(textC).getText().toString()));
                    }
                } else if (arrLstEditText.get(textC).getId() == R.id.txtDate) {
                    scoreFinishReq.setTaskDate(arrLstEditText.get(textC).getText().toString());
                } else if (arrLstEditText.get(textC).getId() == R.id.edtDummyFile) {
                    if (!Patterns.WEB_URL.matcher(arrLstEditText.get(textC).getText().toString()).matches()) {
                        counter++;
                        scoreFinishReq.setMobilePath(arrLstEditText.get(textC).getText().toString());
                    } else {
                        hmFiles.put(counter, arrLstEditText.get(textC).getText().toString());
                        counter++;
                        scoreFinishReq.setVideoLink(arrLstEditText.get(textC).getText().toString());
                    }
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
        arrLstScoreFinisherModel.add(scoreFinishReq);
    }

    /**
     * Returns "" when the form passes, otherwise the message to show, and puts the same message in
     * the failing editor's hint. A visible non-empty edtCount must parse as an int.
     */
    private String validationForEntryFormScore(ArrayList<EditText> arrLstEditText) {
        String str = "";
        for (int textC = 0; textC < arrLstEditText.size(); textC++) {
            if (!arrLstEditText.get(textC).getText().toString().equals("")) {

                if (arrLstEditText.get(textC).getId() == R.id.edtCount
                        && arrLstEditText.get(textC).getVisibility() == View.VISIBLE) {

                    try {
                        int data = Integer.parseInt(arrLstEditText.get(textC).getText().toString());

                    } catch (Exception exp) {
                        exp.printStackTrace();
                        str = "Please enter integer value.";
                        arrLstEditText.get(textC).setHint("Please enter integer value.");
                        break;
                    }

                }
            } else {
                if (arrLstEditText.get(textC).getId() == R.id.edtCount
                        || arrLstEditText.get(textC).getId() == R.id.edtTime
                        || arrLstEditText.get(textC).getId() == R.id.edtReps) {
                    str = "Please enter value.";
                    arrLstEditText.get(textC).setHint("Please enter value.");
                    arrLstEditText.get(textC).setCursorVisible(true);
                    arrLstEditText.get(textC).setFocusableInTouchMode(true);
                    arrLstEditText.get(textC).setFocusable(true);
                }
                break;
            }
        }
        return str;

    }


    /**
     * The root view takes focus on each resume so that it receives key events. Back is handled on
     * key-up only, so the down event does not also navigate.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean _handled = false;
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    // Back is reported as handled for every origin. With a FROMPAGENAME outside
                    // the four listed, the key is consumed and the screen stays.
                    _handled = true;
                    if (FROMPAGENAME.equals("INDIVIDUAL_LEADERBOARD")) {
                        // The leaderboard list and position are read again from the arguments, so
                        // the leaderboard reopens where it was left.
                        arrForIndividualLeaderboard = getArguments().getParcelableArrayList("ALLLEADERBOARD");
                        POSITION = getArguments().getInt("POSITION");
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("ALLLEADERBOARD", arrForIndividualLeaderboard);
                        bundle.putInt("POSITION", POSITION);
                        ((MainActivity) getActivity()).loadFragment(new IndividialLeaderboardFragment(), "IndividualLeaderBoard", bundle);
                    } else if (FROMPAGENAME.equals("INDIVIDUAL_IMAGE_LEADERBOARD")) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("work", finisherSingle);
                        ((MainActivity) getActivity()).loadFragment(new IndividualLeaderBoardFromImageFragment(), "IndividualLeaderBoardFromImage", bundle);
                    } else if (FROMPAGENAME.equals("CHALLENGE_LIST")) {
                        ((MainActivity) getActivity()).loadFragment(new ChallengeListFragment(), "ChallengeList", null);
                    } else if (FROMPAGENAME.equals("BATTLE_LIST")) {
                        ((MainActivity) getActivity()).loadFragment(new BattleChallengeFragment(), "BattleChallenge", null);
                    }
                }
                return _handled;
            }
        });
    }

    /**
     * Configures the shared activity toolbar for this screen: white background, right back arrow
     * shown, filter, notification, help, calendar, header text and left arrow hidden.
     * imgCircleBack ends visible whichever preference branch runs.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo, imgLeftBack, imgRightBack, imgFilter, imgCircleBack, imgHelp,
                imgCalender;
        FrameLayout frameNotification;
        TextView txtPageHeader;
        imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);

        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgRightBack.setVisibility(View.VISIBLE);
        imgFilter.setBackgroundResource(R.drawable.filter);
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

        // The logo shows the promotional dialogs, then opens the welcome checklist while compChk
        // is "false" and the home screen otherwise.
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

        // Mirrors the hardware back routing. For INDIVIDUAL_IMAGE_LEADERBOARD it goes back to the
        // individual leaderboard only when BEFOREPAGENAME was INDIVIDUAL_LEADERBOARD, and to the
        // challenge list otherwise.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FROMPAGENAME.equals("INDIVIDUAL_LEADERBOARD")) {
                    arrForIndividualLeaderboard = getArguments().getParcelableArrayList("ALLLEADERBOARD");
                    POSITION = getArguments().getInt("POSITION");
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("ALLLEADERBOARD", arrForIndividualLeaderboard);
                    bundle.putInt("POSITION", POSITION);
                    ((MainActivity) getActivity()).loadFragment(new IndividialLeaderboardFragment(), "IndividualLeaderBoard", bundle);
                } else if (FROMPAGENAME.equals("INDIVIDUAL_IMAGE_LEADERBOARD")) {
                    if (workoutBeforePage.equals("INDIVIDUAL_LEADERBOARD")) {
                        arrForIndividualLeaderboard = getArguments().getParcelableArrayList("ALLLEADERBOARD");
                        POSITION = getArguments().getInt("POSITION");
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("ALLLEADERBOARD", arrForIndividualLeaderboard);
                        bundle.putInt("POSITION", POSITION);
                        ((MainActivity) getActivity()).loadFragment(new IndividialLeaderboardFragment(), "IndividualLeaderBoard", bundle);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new ChallengeListFragment(), "ChallengeList", null);
                    }
                } else if (FROMPAGENAME.equals("CHALLENGE_LIST")) {
                    ((MainActivity) getActivity()).loadFragment(new ChallengeListFragment(), "ChallengeList", null);
                } else if (FROMPAGENAME.equals("BATTLE_LIST")) {
                    ((MainActivity) getActivity()).loadFragment(new BattleChallengeFragment(), "BattleChallenge", null);
                }
            }
        });
    }

    /**
     * Binds the layout's widgets, wires the video picker, the see-more toggle, the instruction and
     * scoring tabs and the previous-activity button, then starts the score fetch when a connection
     * is available. rlInstruction and rlScoring are looked up twice; the second lookups return the
     * same views.
     */
    private void loadWidget(View vi) {

        inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        rlLeaderBoard = (RelativeLayout) vi.findViewById(R.id.rlLeaderBoard);
        rlPreviousActivity = (RelativeLayout) vi.findViewById(R.id.rlPreviousActivity);
        llVideo = (LinearLayout) vi.findViewById(R.id.llVideo);
        edtDummyFile = (EditText) vi.findViewById(R.id.edtDummyFile);
        txtUpload = (TextView) vi.findViewById(R.id.txtUpload);
        llInsideTimer = (LinearLayout) vi.findViewById(R.id.llInsideTimer);
        rlAddScore = (RelativeLayout) vi.findViewById(R.id.rlAddScore);
        rlSave = (RelativeLayout) vi.findViewById(R.id.rlSave);
        llDynamicFromServer = (LinearLayout) vi.findViewById(R.id.llDynamicFromServer);
        llDynamicAddScore = (LinearLayout) vi.findViewById(R.id.llDynamicAddScore);


        txtExerciseAns = (TextView) vi.findViewById(R.id.txtExerciseAns);
        txtInstructionAns = (TextView) vi.findViewById(R.id.txtInstructionAns);
        txtScroingAns = (TextView) vi.findViewById(R.id.txtScroingAns);

        rlInstruction = (RelativeLayout) vi.findViewById(R.id.rlInstruction);
        rlScoring = (RelativeLayout) vi.findViewById(R.id.rlScoring);
        rlInstructionArrow = (RelativeLayout) vi.findViewById(R.id.rlInstructionArrow);
        rlScoringArrow = (RelativeLayout) vi.findViewById(R.id.rlScoringArrow);

        txtInstructionEdt = (TextView) vi.findViewById(R.id.txtInstructionEdt);
        txtScoringEdt = (TextView) vi.findViewById(R.id.txtScoringEdt);
        txtInstructionScoringFull = (TextView) vi.findViewById(R.id.txtInstructionScoringFull);

        txtExercise = (TextView) vi.findViewById(R.id.txtExercise);

        txtUp = (TextView) vi.findViewById(R.id.txtUp);

        llExercise = (LinearLayout) vi.findViewById(R.id.llExercise);

        edtPB = (EditText) vi.findViewById(R.id.edtPB);
        txtTerm = (TextView) vi.findViewById(R.id.txtTerm);
        txtInstructionScoring = (TextView) vi.findViewById(R.id.txtInstructionScoring);

        rlInstruction = (RelativeLayout) vi.findViewById(R.id.rlInstruction);
        rlScoring = (RelativeLayout) vi.findViewById(R.id.rlScoring);
        llSeeMore = (LinearLayout) vi.findViewById(R.id.llSeeMore);


        // Points latestEditText at the shared file editor before the picker opens. The chosen path
        // comes back through onActivityResult into edtDummyFile.
        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                latestEditText = edtDummyFile;
                pickVideo();
            }
        });
        // Swaps the shortened text view for the full one; choosing either tab swaps them back.
        llSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtInstructionScoring.setVisibility(View.GONE);
                txtInstructionScoringFull.setVisibility(View.VISIBLE);
            }
        });

        // Highlights the instruction tab, dims the scoring tab, and fills both text views from
        // instructionText, which setResult sets before it clicks this tab.
        rlInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlInstructionArrow.setVisibility(View.VISIBLE);
                rlScoringArrow.setVisibility(View.INVISIBLE);

                rlInstruction.setBackgroundResource(R.drawable.edittext_pink_inner);
                txtInstructionEdt.setTextColor(Color.WHITE);

                rlScoring.setBackgroundResource(R.drawable.edittext_pink_background);
                txtScoringEdt.setTextColor(Color.parseColor("#FF00A5"));

                txtInstructionScoring.setText(Html.fromHtml(instructionText));
                txtInstructionScoringFull.setText(Html.fromHtml(instructionText));
                txtInstructionScoring.setVisibility(View.VISIBLE);
                txtInstructionScoringFull.setVisibility(View.GONE);
            }
        });
        // The scoring tab does the same as the instruction tab with the colours reversed, showing
        // scroingText.
        rlScoring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlScoringArrow.setVisibility(View.VISIBLE);
                rlInstructionArrow.setVisibility(View.INVISIBLE);

                txtScoringEdt.setTextColor(Color.WHITE);
                rlScoring.setBackgroundResource(R.drawable.edittext_pink_inner);

                rlInstruction.setBackgroundResource(R.drawable.edittext_pink_background);
                txtInstructionEdt.setTextColor(Color.parseColor("#FF00A5"));

                txtInstructionScoring.setText(Html.fromHtml(scroingText));
                txtInstructionScoringFull.setText(Html.fromHtml(scroingText));
                txtInstructionScoring.setVisibility(View.VISIBLE);
                txtInstructionScoringFull.setVisibility(View.GONE);
            }
        });

        // The dialog opens only when the last fetch returned at least one score; otherwise a "No
        // data found!" alert is shown.
        rlPreviousActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalresPonse != null) {
                    if (globalresPonse != null && globalresPonse.size() > 0) {
                        openPreviousActivityDialog();
                    } else {
                        Util.showDialog(getActivity(), "Alert", "No data found!", false);
                    }
                } else {
                    Util.showDialog(getActivity(), "Alert", "No data found!", false);
                }
            }
        });
        txtStartStop = (TextView) vi.findViewById(R.id.txtStartStop);
        txtReset = (TextView) vi.findViewById(R.id.txtReset);
        txtTimer = (TextView) vi.findViewById(R.id.txtTimer);
        rlStartStop = (RelativeLayout) vi.findViewById(R.id.rlStartStop);
        rlReset = (RelativeLayout) vi.findViewById(R.id.rlReset);
        rlStop = (RelativeLayout) vi.findViewById(R.id.rlStop);
        spFilter = (Spinner) vi.findViewById(R.id.spFilter);


        // Without a connection the fetch is skipped, so setResult never runs and neither the
        // exercises nor the first form appear.
        boolean check = new Util().checkConnection(getActivity());
        if (check) {
            makeServerCallForScore();
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Clearing the background also removes the editor's underline, so a locked field reads as
     * plain text.
     */
    private void viewNonEditable(View v) {
        v.setClickable(false);
        v.setFocusable(false);
        v.setFocusableInTouchMode(false);
        v.setBackground(null);
    }

    /**
     * Makes an editor usable again. Date and time fields take clicks but not touch focus, so a tap
     * opens a picker instead of the keyboard. Editors tagged "2" by dynamicPriority get the same
     * time picker as edtTime.
     */
    @SuppressLint("NewApi")
    private void viewEditable(View v) {
        v.setClickable(true);
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        if (v.getId() == R.id.txtDate) {
            v.setFocusableInTouchMode(false);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The date picker controller writes the chosen date into the tapped editor.
                    new DatePickerController(getActivity(), (EditText) view, "", false);
                }
            });
        } else if (v.getId() == R.id.edtTime) {
            v.setFocusableInTouchMode(false);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View vi) {
                    Calendar now = Calendar.getInstance();
                    if (!((EditText) vi).getText().toString().equals("")) {
                        try {
                            String[] timeArr = ((EditText) vi).getText().toString().split(":");
                            if (timeArr.length == 2) {
                                now.set(Calendar.HOUR, Integer.parseInt(timeArr[0]));
                                now.set(Calendar.MINUTE, Integer.parseInt(timeArr[1]));
                                now.set(Calendar.SECOND, Integer.parseInt(timeArr[2]));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        now.set(Calendar.HOUR, 0);
                        now.set(Calendar.MINUTE, 1);
                        now.set(Calendar.SECOND, 0);
                    }
                    // The picker starts at 0:00:00 and writes zero-padded hh:mm:ss; choosing 0 h,
                    // 5 min, 30 s gives "00:05:30".
                    MyTimePickerDialog mTimePicker = new MyTimePickerDialog(getActivity(),
                            new MyTimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds) {
                                    ((EditText) vi).setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", seconds));
                                }
                            }, 0, 0, 0, true);
                    mTimePicker.show();
                }
            });
        } else if (v.getTag() != null && v.getTag().equals("2")) {
            v.setFocusableInTouchMode(false);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View vi) {
                    Calendar now = Calendar.getInstance();
                    if (!((EditText) vi).getText().toString().equals("")) {
                        try {
                            String[] timeArr = ((EditText) vi).getText().toString().split(":");
                            if (timeArr.length == 2) {
                                now.set(Calendar.HOUR, Integer.parseInt(timeArr[0]));
                                now.set(Calendar.MINUTE, Integer.parseInt(timeArr[1]));
                                now.set(Calendar.SECOND, Integer.parseInt(timeArr[2]));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        now.set(Calendar.HOUR, 0);
                        now.set(Calendar.MINUTE, 1);
                        now.set(Calendar.SECOND, 0);
                    }
                    MyTimePickerDialog mTimePicker = new MyTimePickerDialog(getActivity(),
                            new MyTimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds) {
                                    ((EditText) vi).setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", seconds));
                                }
                            }, 0, 0, 0, true);
                    mTimePicker.show();
                }
            });

        }
    }

    /**
     * Both pickers are started on the activity, not the fragment, so this runs only if the host
     * activity passes its results on. The gallery branch copies the picked content on a worker
     * thread and posts the UI update through customHandler on the main thread. The camera branch
     * copies on the calling thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_GALLERY_VIDEO && data != null && data.getData() != null) {
            Log.e("XXXXXXXX", "11");
            Uri uri = data.getData();
            final Context appContext = getActivity().getApplicationContext();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Copies the picked content into the public Pictures folder and returns the
                    // copy's path, or null when no file name can be taken from the URI. A null
                    // path leaves the editor empty.
                    final String path = getFilePathFromURI(appContext, uri);
                    customHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            edtDummyFile.setText(path);
                            txtUpload.setText("File Selected");
                            // mFile follows the editor text, so it names the copied file, not the
                            // source URI.
                            mFile = new File(edtDummyFile.getText().toString());
                        }
                    });
                }
            }).start();
        } else if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE
                && data != null && data.getData() != null && resultCode == Activity.RESULT_OK) {
            Log.e("YYYYYYYYY", "11");
            Uri uri = data.getData();
            edtDummyFile.setText(getFilePathFromURI(getActivity(), uri));
            txtUpload.setText("File Selected");
            mFile = new File(edtDummyFile.getText().toString());
        }
    }

    /**
     * Reads the file path from the media DATA column. loadInBackground is called directly, so the
     * query runs on the calling thread.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result;
        String[] proj = {MediaStore.Video.Media.DATA};
        CursorLoader loader = new CursorLoader(getActivity(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        cursor.moveToFirst();
        result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * content URIs are resolved through the DATA column and file URIs through their path. Any
     * other scheme, an empty cursor or a failing query gives null.
     */
    public String getPath(Uri uri) {
        Log.e("1", "1");
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Log.e("2", "2");
            String[] projection = {MediaStore.Video.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Adds the measurement rows in the order given by the digits of the workout's priority number,
     * most significant digit first. 213 becomes [2,1,3]: time, then count, then reps. Digits other
     * than 1, 2 and 3 add nothing.
     */
    private void populateFieldPrioritywise(LinearLayout llPriority, ScoreFinisherModel scoreFinisherModel, boolean editable) {

        if (finisherSingle.getPriority() != null) {
            ArrayList<Integer> arrPriority = new ArrayList<>();
            int priority = finisherSingle.getPriority();
            // Peels digits from the right with % 10 and / 10, so 213 yields 3, 1, 2 before the
            // reverse; a zero or negative priority yields no rows.
            while (priority > 0) {
                int rem = priority % 10;
                arrPriority.add(rem);
                priority = priority / 10;
            }
            Collections.reverse(arrPriority);
            for (int x = 0; x < arrPriority.size(); x++) {
                if (arrPriority.get(x) == 1) {
                    // The count row needs both a number order and a unit name. This holds whether
                    // or not an existing score is shown, and the score's count is used as the
                    // value.
                    if (finisherSingle.getNumberOrder() != null && !StringUtils.isEmpty(finisherSingle.getUnitName())) {
                        if (scoreFinisherModel != null) {
                            dynamicPriority(llPriority, finisherSingle.getUnitName(), scoreFinisherModel.getCount().toString(), editable, "1");
                        } else {
                            dynamicPriority(llPriority, finisherSingle.getUnitName(), "", editable, "1");
                        }
                    }
                } else if (arrPriority.get(x) == 2) {
                    // A new form (null score) always gets time and reps rows. An existing score
                    // shows them only when the workout defines that measure and the score has a
                    // value for it.
                    if (scoreFinisherModel != null) {
                        if (finisherSingle.getTimeOrder() != null && !StringUtils.isEmpty(scoreFinisherModel.getTaskTime())) {
                            dynamicPriority(llPriority, "Time", scoreFinisherModel.getTaskTime(), editable, "2");
                        }
                    } else {
                        dynamicPriority(llPriority, "Time", "", editable, "2");
                    }

                } else if (arrPriority.get(x) == 3) {
                    if (scoreFinisherModel != null) {
                        if (finisherSingle.getRepsNumber() != null && !StringUtils.isEmpty(finisherSingle.getRepsUnitName())) {
                            dynamicPriority(llPriority, finisherSingle.getRepsUnitName(), scoreFinisherModel.getRepsCount().toString(), editable, "3");
                        }
                    } else {
                        dynamicPriority(llPriority, finisherSingle.getRepsUnitName(), "", editable, "3");
                    }
                }
            }
        }
    }

    /**
     * Inflates one score row from dynamic_fromserverscore. funData uses it read-only to list
     * earlier scores. Sections for measures the workout lacks are hidden together with their
     * editors. The read-only branch reads the score's video file name, so a null score requires
     * editable to be true.
     */
    private void addDynamicScore(final ScoreFinisherModel scoreFinisherModel, LinearLayout llDynamicLayout,
                                 boolean editable) {
        View dynamicView = inflater.inflate(R.layout.dynamic_fromserverscore, null);
        LinearLayout llContainerForm = (LinearLayout) dynamicView.findViewById(R.id.llContainerForm);
        RelativeLayout rlDate = (RelativeLayout) dynamicView.findViewById(R.id.rlDate);
        EditText txtDate = (EditText) dynamicView.findViewById(R.id.txtDate);

        EditText edtCount = (EditText) dynamicView.findViewById(R.id.edtCount);
        EditText edtTime = (EditText) dynamicView.findViewById(R.id.edtTime);
        EditText edtVideo = (EditText) dynamicView.findViewById(R.id.edtVideo);

        LinearLayout llPriority = (LinearLayout) dynamicView.findViewById(R.id.llPriority);
        LinearLayout llCount = (LinearLayout) dynamicView.findViewById(R.id.llCount);
        LinearLayout llTime = (LinearLayout) dynamicView.findViewById(R.id.llTime);
        LinearLayout llReps = (LinearLayout) dynamicView.findViewById(R.id.llReps);
        TextView txtCount = (TextView) dynamicView.findViewById(R.id.txtCount);
        TextView txtReps = (TextView) dynamicView.findViewById(R.id.txtReps);
        EditText edtReps = (EditText) dynamicView.findViewById(R.id.edtReps);
        EditText edtVideoLink = (EditText) dynamicView.findViewById(R.id.edtVideoLink);


        ImageView imgVideoPlay = (ImageView) dynamicView.findViewById(R.id.imgVideoPlay);
        ImageView ivVideo = (ImageView) dynamicView.findViewById(R.id.ivVideo);

        try {
            if (finisherSingle.getPriority() != null) {
                // Adds the tagged priority rows first. The fixed count, time and reps sections
                // below are then shown or hidden on their own.
                populateFieldPrioritywise(llPriority, scoreFinisherModel, editable);
            }
            if (finisherSingle.getRepsNumber() == null) {
                llReps.setVisibility(View.GONE);
                edtReps.setVisibility(View.GONE);
            } else {
                txtReps.setText(finisherSingle.getRepsUnitName());
                if (scoreFinisherModel != null) {
                    if (scoreFinisherModel.getRepsCount() != null) {
                        edtReps.setText(scoreFinisherModel.getRepsCount().toString());
                    }
                }
            }

            if (finisherSingle.getTimeOrder() == null) {
                llTime.setVisibility(View.GONE);
                edtTime.setVisibility(View.GONE);
            }
            if (finisherSingle.getNumberOrder() == null) {
                llCount.setVisibility(View.GONE);
                edtCount.setVisibility(View.GONE);
            } else {
                llCount.setVisibility(View.VISIBLE);
                txtCount.setText(finisherSingle.getUnitName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An editable row becomes llLatestForm, which the add-score button validates before
        // appending another.
        if (editable) {
            llLatestForm = llContainerForm;
            viewEditable(txtDate);
            viewEditable(edtCount);
            viewEditable(edtTime);
            viewEditable(edtReps);
            viewEditable(edtVideoLink);
            rlDate.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
            imgVideoPlay.setVisibility(View.GONE);
        } else {
            viewNonEditable(txtDate);
            viewNonEditable(edtCount);
            viewNonEditable(edtTime);
            viewNonEditable(edtVideo);
            viewNonEditable(edtReps);
            viewNonEditable(edtVideoLink);
            rlDate.setVisibility(View.GONE);
            ivVideo.setVisibility(View.GONE);
            // The play icon appears only for a score with an uploaded video file name.
            if (scoreFinisherModel.getVideoFileName() != null && !scoreFinisherModel.getVideoFileName().equals("")) {
                imgVideoPlay.setVisibility(View.VISIBLE);
            } else {
                imgVideoPlay.setVisibility(View.GONE);
            }
        }

        imgVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                // Builds the video URL from the server base, the /Content/Video/ folder and the
                // stored file name, then replaces the first "https" with "http" before handing it
                // to the player activity.
                String reUrl = (Util.SERVERURL + "/Content/Video/" + scoreFinisherModel.getVideoFileName()).replaceFirst("https", "http");
                intent.putExtra("VIDEO_URL", reUrl);
                startActivity(intent);
            }
        });

        if (scoreFinisherModel != null) {
            Date taskDate = null;
            try {
                // Server dates use the yyyy-MM-dd'T'HH:mm:ss format and are shown as the
                // yyyy-MM-dd part.
                taskDate = DateFormat.parse(scoreFinisherModel.getTaskDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String date = simpleDateFormat.format(taskDate);
            txtDate.setText(date);
            edtCount.setText("" + scoreFinisherModel.getCount());
            edtTime.setText(scoreFinisherModel.getTaskTime());
            edtVideo.setText(scoreFinisherModel.getVideoFileName());
            edtVideoLink.setText(scoreFinisherModel.getVideoLink());
        }

        rlDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerController(getActivity(), txtDate, "", false);
            }
        });

        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llDynamicLayout.addView(dynamicView);
    }

    /**
     * Adds one row: a label taking 30% of the width and an editor taking 70%. The editor is tagged
     * with the priority digit so makeScoreJson can tell count, time and reps apart. The numeric
     * input type is set after viewEditable.
     */
    private void dynamicPriority(LinearLayout llDynamic, String unitName, String count, boolean editable, String tag) {
        LinearLayout.LayoutParams childParam1 = new LinearLayout.LayoutParams
                (0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f);

        LinearLayout.LayoutParams childParam2 = new LinearLayout.LayoutParams
                (0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f);

        LinearLayout llDynamicRow = new LinearLayout(getActivity());
        llDynamicRow.setOrientation(LinearLayout.HORIZONTAL);
        llDynamicRow.setWeightSum(1f);


        TextViewRaleWay tvrw = new TextViewRaleWay(getActivity());
        tvrw.setText(unitName);
        tvrw.setLayoutParams(childParam1);
        tvrw.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
        tvrw.setTextColor(Color.parseColor("#FFFFFF"));


        EditText etDynamic = new EditText(getActivity());
        etDynamic.setTag(tag);
        etDynamic.setText(count);

        if (editable) {
            viewEditable(etDynamic);
        } else {
            viewNonEditable(etDynamic);
        }
        etDynamic.setLayoutParams(childParam2);
        etDynamic.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
        etDynamic.setTextColor(Color.parseColor("#FFFFFF"));
        etDynamic.setInputType(InputType.TYPE_CLASS_NUMBER);

        llDynamicRow.addView(tvrw);
        llDynamicRow.addView(etDynamic);
        llDynamic.addView(llDynamicRow);

    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the given size. The view is first laid out at
     * its own layout-param width and height, so it must have layout params.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(c);
        return b;
    }

    /**
     * Inflates a blank entry form from dynamic_addscore with today's date filled in. Sections for
     * missing measures are hidden, but here only their containers are hidden, not the editors. The
     * form is added at the end of llDynamicLayout, and when editable it becomes llLatestForm.
     */
    private void addDynamicScoreAnother(final ScoreFinisherModel scoreFinisherModel, LinearLayout llDynamicLayout,
                                        boolean editable) {
        View dynamicView = inflater.inflate(R.layout.dynamic_addscore, null);
        LinearLayout llContainerForm = (LinearLayout) dynamicView.findViewById(R.id.llContainerForm);

        EditText txtDate = (EditText) dynamicView.findViewById(R.id.txtDate);

        EditText edtCount = (EditText) dynamicView.findViewById(R.id.edtCount);
        EditText edtTime = (EditText) dynamicView.findViewById(R.id.edtTime);
        EditText edtVideo = (EditText) dynamicView.findViewById(R.id.edtVideo);

        LinearLayout llPriority = (LinearLayout) dynamicView.findViewById(R.id.llPriority);
        LinearLayout llCount = (LinearLayout) dynamicView.findViewById(R.id.llCount);
        LinearLayout llTime = (LinearLayout) dynamicView.findViewById(R.id.llTime);
        LinearLayout llReps = (LinearLayout) dynamicView.findViewById(R.id.llReps);

        TextView txtCount = (TextView) dynamicView.findViewById(R.id.txtCount);
        TextView txtReps = (TextView) dynamicView.findViewById(R.id.txtReps);
        EditText edtReps = (EditText) dynamicView.findViewById(R.id.edtReps);
        EditText edtVideoLink = (EditText) dynamicView.findViewById(R.id.edtVideoLink);

        // Rebuilt for this form only, so earlier forms' editors are no longer held here.
        arrEditText = new ArrayList<>();
        arrEditText.add(txtDate);
        arrEditText.add(edtCount);
        arrEditText.add(edtTime);
        arrEditText.add(edtReps);
        arrEditText.add(edtVideoLink);
        // The new form shares the one file editor, so a video picked now is read by whichever rows
        // are saved next.
        latestEditText = edtDummyFile;


        try {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            txtDate.setText(simpleDateFormat1.format(new Date()));
            if (finisherSingle.getPriority() != null) {
                populateFieldPrioritywise(llPriority, scoreFinisherModel, editable);
            }
            if (finisherSingle.getRepsNumber() == null) {
                llReps.setVisibility(View.GONE);
            } else {
                txtReps.setText(finisherSingle.getRepsUnitName());
                if (scoreFinisherModel != null) {
                    if (scoreFinisherModel.getRepsCount() != null) {
                        edtReps.setText(scoreFinisherModel.getRepsCount().toString());
                    }
                }
            }

            if (finisherSingle.getTimeOrder() == null) {
                llTime.setVisibility(View.GONE);
            }
            if (finisherSingle.getNumberOrder() == null) {
                llCount.setVisibility(View.GONE);
            } else {
                llCount.setVisibility(View.VISIBLE);
                txtCount.setText(finisherSingle.getUnitName());
                Log.e("count set", finisherSingle.getUnitName() + "?");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (editable) {
            llLatestForm = llContainerForm;
            viewEditable(txtDate);
            viewEditable(edtCount);
            viewEditable(edtTime);
            viewEditable(edtReps);
            viewEditable(edtVideoLink);
        } else {
            viewNonEditable(txtDate);
            viewNonEditable(edtCount);
            viewNonEditable(edtTime);
            viewNonEditable(edtReps);
            viewNonEditable(edtVideoLink);
        }
        if (scoreFinisherModel != null) {
            Date taskDate = null;
            try {
                taskDate = DateFormat.parse(scoreFinisherModel.getTaskDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String date = simpleDateFormat.format(taskDate);
            txtDate.setText(date);
            edtCount.setText("" + scoreFinisherModel.getCount());
            edtTime.setText(scoreFinisherModel.getTaskTime());
            edtVideo.setText(scoreFinisherModel.getVideoFileName());
            edtVideoLink.setText(scoreFinisherModel.getVideoLink());
        }
        llDynamicLayout.addView(dynamicView);
    }

    /**
     * Walks LinearLayouts and RelativeLayouts depth-first and collects the EditTexts whose own
     * visibility is VISIBLE; other view groups are not entered. Each visible EditText found as a
     * child is followed by edtDummyFile, so a row with date and count yields [txtDate,
     * edtDummyFile, edtCount, edtDummyFile]. With the flag set, llLatestForm is left on the last
     * llContainerForm visited.
     */
    private ArrayList<EditText> getAllEditText(View llDynamicLayout, ArrayList<EditText> arrLstEditText, boolean flagforSearchingLatestForm) {
        if ((llDynamicLayout instanceof EditText)) {
            if (((EditText) llDynamicLayout).getVisibility() == View.VISIBLE) {
                arrLstEditText.add((EditText) llDynamicLayout);
                Log.e("EDITTEXT", arrLstEditText.get(arrLstEditText.size() - 1).getText().toString());
            }
        } else if (llDynamicLayout instanceof RelativeLayout || llDynamicLayout instanceof LinearLayout) {
            // A root that is itself an EditText is added without the file editor after it; only
            // children found in the loop get it.
            if (flagforSearchingLatestForm && llDynamicLayout.getId() == R.id.llContainerForm) {
                llLatestForm = (LinearLayout) llDynamicLayout;
            }
            for (int childC = 0; childC < ((ViewGroup) llDynamicLayout).getChildCount(); childC++) {
                if ((((ViewGroup) llDynamicLayout).getChildAt(childC) instanceof RelativeLayout) ||
                        (((ViewGroup) llDynamicLayout).getChildAt(childC) instanceof LinearLayout)) {
                    if (flagforSearchingLatestForm && ((ViewGroup) llDynamicLayout).getChildAt(childC).getId() == R.id.llContainerForm) {
                        llLatestForm = (LinearLayout) ((ViewGroup) llDynamicLayout).getChildAt(childC);
                    }
                    getAllEditText(((ViewGroup) llDynamicLayout).getChildAt(childC), arrLstEditText, flagforSearchingLatestForm);
                } else {
                    if (((ViewGroup) llDynamicLayout).getChildAt(childC) instanceof EditText) {
                        if (((EditText) ((ViewGroup) llDynamicLayout).getChildAt(childC)).getVisibility() == View.VISIBLE) {
                            arrLstEditText.add((EditText) ((ViewGroup) llDynamicLayout).getChildAt(childC));
                            Log.e("EDITTEXT1", arrLstEditText.get(arrLstEditText.size() - 1).getText().toString());

                            Log.e("print size add before", arrLstEditText.size() + "??" + edtDummyFile.getText().toString());
                            arrLstEditText.add(edtDummyFile);
                            Log.e("print size add after", arrLstEditText.size() + "??" + edtDummyFile.getText().toString());

                        }
                    }
                }
            }
        }
        return arrLstEditText;
    }


    /**
     * Posts all rows in one request. When the response lists saved task details, hmFiles is
     * rebuilt as response index → that entry's mobile path, and the upload step looks up score ids
     * by that same index. A null or empty response, or a failure, only closes the progress dialog.
     */
    private void makeServerCallForSaveScore(SaveScore saveScore, final HashMap<Integer, String> hmFiles) {
        progressDialogNew = ProgressDialog.show(getActivity(), "", "Please wait...");
        Call<SaveScoreResponse> call = finisherService.saveScores(saveScore);

        call.enqueue(new Callback<SaveScoreResponse>() {
            @Override
            public void onResponse(Call<SaveScoreResponse> call, Response<SaveScoreResponse> response) {
                progressDialogNew.dismiss();
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getTaskDetail() != null) {
                            if (response.body().getTaskDetail().size() > 0) {
                                Util.showToast(getActivity(), "Data save successfully");
                                ((MainActivity) getActivity()).refershGamePoint(getActivity());
                                hmFiles.clear();
                                // Every returned entry adds a key, even one with a null path, so
                                // the map matches the response in size and order.
                                for (int i = 0; i < response.body().getTaskDetail().size(); i++) {
                                    hmFiles.put(i, response.body().getTaskDetail().get(i).getMobilePath());
                                }
                                if (hmFiles.size() > 0) {
                                    serverCallForScoreFileSave(response, hmFiles);
                                } else {
                                    showResult(response);
                                }

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveScoreResponse> call, Throwable t) {
                progressDialogNew.dismiss();
            }
        });
    }

    /**
     * For each index whose path names an existing non-empty file, reads the score id at that index
     * in the save response and uploads the file as multipart field "FileExerciseVideo". Indexes
     * with a missing file, an empty file or no id are skipped.
     */
    private void serverCallForScoreFileSave(Response<SaveScoreResponse> preResponse, HashMap<Integer, String> hmFiles) {
        Iterator<Map.Entry<Integer, String>> it = hmFiles.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = it.next();
            Log.e("HASHMAPVALUE", pair.getKey() + " = " + pair.getValue() + ">>>>>>>>");
            int scoreId = -1;

            if (pair.getValue() != null) {
                File file = new File((String) pair.getValue());
                if (file.exists() && file.length() > 0) {

                    try {
                        scoreId = preResponse.body().getTaskDetail().get(Integer.parseInt("" + pair.getKey())).getId();

                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                    if (scoreId != -1) {
                        // Retrofit delivers these callbacks on the main thread, after this loop
                        // has enqueued every upload. So when the last success arrives,
                        // responseCounter equals anotherCounter: with two files both reach 2 and
                        // the success alert shows.
                        anotherCounter++;
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        List<MultipartBody.Part> filemap = new ArrayList<>();
                        MultipartBody.Part body = MultipartBody.Part.createFormData("FileExerciseVideo", file.getName(), requestFile);
                        filemap.add(body);
                        // Each upload has its own dialog; progressDialogNew is left pointing at
                        // the last one shown.
                        final ProgressDialog uploadDialog = ProgressDialog.show(getActivity(), "", "Video uploading...");
                        progressDialogNew = uploadDialog;
                        Call<UploadFileSave> call = finisherService.saveScoreFile(filemap, scoreId);

                        call.enqueue(new Callback<UploadFileSave>() {
                            @Override
                            public void onResponse(Call<UploadFileSave> call, Response<UploadFileSave> response) {

                                uploadDialog.dismiss();
                                if (response.isSuccessful()) {
                                    System.out.println(new Gson().toJson(response.body()));
                                }
                                if (response.isSuccessful()) {
                                    responseCounter++;
                                    Log.e("response.body()", "" + String.valueOf(response.body()));
                                    if (responseCounter == anotherCounter) {
                                        Log.e("IFFFFFFFFFFF", hmFiles.size() + ">>>>>>>" + counter);
                                        Bundle bun = new Bundle();
                                        bun.putParcelable("work", finisherSingle);
                                        uploadDialog.dismiss();
                                        new Util().showDialog(getActivity(), "Alert!", "Video uploaded successfully",
                                                false);
                                    } else {
                                        Log.e("ELSEEEEEEEEEEEEE", hmFiles.size() + ">>>>>>>" + counter);
                                        uploadDialog.dismiss();
                                    }
                                } else {
                                    Log.e("response.body()11111", "" + response.errorBody());
                                    uploadDialog.dismiss();
                                }
                            }
                            @Override
                            public void onFailure(Call<UploadFileSave> call, Throwable t) {
                                t.printStackTrace();
                                uploadDialog.dismiss();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Uploads mFile with a progress dialog, sending hmFiles serialised to JSON as a second part. A
     * null mFile sends no file body. On a response the bar is set to 100% and closed 500 ms later,
     * so the full bar is briefly seen before the result alert.
     */
    private void saveFileToApi(final Response<SaveScoreResponse> preResponse, HashMap<Integer, String> hmFiles) {
        if (Util.checkConnection(getActivity())) {
            int finisherIdFk = -1;
            try {
                finisherIdFk = preResponse.body().getTaskDetail().get(0).getFinisherIdFK();
            } catch (Exception exp) {
                exp.printStackTrace();
            }

            final ProgressDialog progressDialog = Util.getDeterminantProgress(getActivity(),
                    getString(R.string.txt_upload_message));
            ProgressRequestBody fileBody = null;
            if (mFile != null) {
                fileBody = new ProgressRequestBody(mFile, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        // ProgressRequestBody reports percentages while writing the file, which
                        // drive the determinate dialog.
                        progressDialog.setProgress(percentage);
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFinish() {
                        progressDialog.setProgress(100);
                    }
                }, 1);

            }
            progressDialog.show();
            Call<ScoreModelSave> jsonObjectCall = finisherService.addScore(fileBody,
                    finisherService.createPartFromString(Util.getGsonFromObject(hmFiles)));

            jsonObjectCall.enqueue(new Callback<ScoreModelSave>() {
                @Override
                public void onResponse(Call<ScoreModelSave> call, Response<ScoreModelSave> response) {
                    progressDialog.setProgress(100);
                    Runnable progressRunnable = new Runnable() {

                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void run() {

                            progressDialog.dismiss();
                            if (response != null) {
                                if (response.body() != null) {
                                    if (response.body().getSuccessFlag()) {
                                        Util.showDialog(getActivity(), "Alert", "File Uploaded", false);
                                    } else {
                                        Util.showDialog(getActivity(), "Alert", "Error occured", false);
                                    }
                                }
                            }
                        }
                    };
                    Handler pdCanceller = new Handler();
                    pdCanceller.postDelayed(progressRunnable, 500);
                }

                @Override
                public void onFailure(Call<ScoreModelSave> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });


        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }

    }

    /**
     * Clears both score containers and drops llLatestForm, so the next add-score press appends a
     * form without validating an old one.
     */
    private void showResult(Response<SaveScoreResponse> response) {
        llLatestForm = null;
        llDynamicFromServer.removeAllViews();
        llDynamicAddScore.removeAllViews();
        for (int i = 0; i < response.body().getTaskDetail().size(); i++) {
            final ScoreFinisherModel model = response.body().getTaskDetail().get(i);
        }
    }

    /**
     * Fetches this user's scores for the workout. Any response, even one without a body, first
     * runs setResult to build the exercise section and the first form; a failure only closes the
     * dialog. lstScoreApproved is appended to and not cleared here, with status-1 scores first and
     * the rest after.
     */
    private void makeServerCallForScore() {
        progressDialogNew = ProgressDialog.show(getActivity(), "", "Please wait...");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserID", sharedPreference.read("UserID", ""));
        hashMap.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        hashMap.put("Key", "YOUR_API_KEY");
        hashMap.put("FinisherId", finisherSingle.getFinisherID());
        Call<List<ScoreFinisherModel>> userCall = finisherService.getScores(hashMap);
        userCall.enqueue(new Callback<List<ScoreFinisherModel>>() {
            @Override
            public void onResponse(Call<List<ScoreFinisherModel>> call, Response<List<ScoreFinisherModel>> response) {
                progressDialogNew.dismiss();
                if (finisherSingle != null) {
                    setResult();
                } else {
                    Log.e("Print result", "123");
                }

                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().size() > 0) {
                            globalresPonse = response.body();
                            // lstScoreAll points at the same list as globalresPonse; it is not a
                            // separate copy.
                            lstScoreAll = response.body();
                            List<ScoreFinisherModel> lstNotApproved = new ArrayList<>();
                            for (int i = 0; i < response.body().size(); i++) {
                                ScoreFinisherModel scoreFinisherModel = response.body().get(i);
                                if (scoreFinisherModel.getStatus() == 1) {
                                    lstScoreApproved.add(scoreFinisherModel);
                                } else {
                                    lstNotApproved.add(scoreFinisherModel);
                                }
                            }
                            if (lstNotApproved.size() > 0) {
                                for (int i = 0; i < lstNotApproved.size(); i++) {
                                    lstScoreApproved.add(lstNotApproved.get(i));
                                }
                            }

                            for (int i = 0; i < lstScoreApproved.size(); i++) {
                                ScoreFinisherModel model = lstScoreApproved.get(i);
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ScoreFinisherModel>> call, Throwable t) {
                progressDialogNew.dismiss();
            }
        });
    }

    /**
     * Fills the per-exercise lists from finisherSingle, then sets the title and instruction text.
     * It clicks the instruction tab to style it, and clicks add score, which opens the first
     * editable form because none exists yet. The video rows are built only when there is at least
     * one exercise.
     */
    private void setResult() {
        arrVidName = new ArrayList<>();
        arrVidLink = new ArrayList<>();
        arrReps = new ArrayList<>();
        arrSet = new ArrayList<>();
        arrRest = new ArrayList<>();
        for (int i = 0; i < finisherSingle.getExerciseListDetails().size(); i++) {
            Log.e("index", i + "?");
            ExerciseListDetail exerciseListDetail = finisherSingle.getExerciseListDetails().get(i);
            Log.e("Exercise Id", exerciseListDetail.getExerciseId() + "??" + exerciseListDetail.getId() +
                    "//" + exerciseListDetail.getExerciseVideo());
            // Names are joined with newlines, none before the first; "Squat" and "Lunge" give
            // "Squat\nLunge".
            if (i != 0) {
                totExercise += "\n";
            }
            totExercise += exerciseListDetail.getExerciseName();
            arrVidName.add(exerciseListDetail.getExerciseName());
            arrVidLink.add(exerciseListDetail.getExerciseVideo());
            arrVidId.add(exerciseListDetail.getExerciseId());
            Log.e("p m", exerciseListDetail.getReps() + "?");
            // Missing reps, rest and sets become "", which loadDynamicVideo treats as "leave out
            // of the label".
            if (exerciseListDetail.getReps() != null) {
                arrReps.add(exerciseListDetail.getReps());
            } else {
                arrReps.add("");
            }
            if (exerciseListDetail.getRest() != null) {
                arrRest.add(exerciseListDetail.getRest());
            } else {
                arrRest.add("");
            }
            if (exerciseListDetail.getSets() != null) {
                arrSet.add(exerciseListDetail.getSets());
            } else {
                arrSet.add("");
            }

        }
        String exerciseTitle = "";
        if (finisherSingle.getInstruction() != null) {
            instructionText = finisherSingle.getInstruction();
        }
        if (finisherSingle.getScoring() != null) {
            scroingText = finisherSingle.getScoring();
        }

        if (finisherSingle.getFinisherName() != null) {
            exerciseTitle = finisherSingle.getFinisherName();
        }
        try {
            txtUp.setText(android.text.Html.fromHtml(exerciseTitle));
            txtInstructionScoring.setText(Html.fromHtml(instructionText));
            rlInstruction.performClick();
            rlAddScore.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (arrVidName != null && arrVidName.size() > 0) {
            loadDynamicVideo();
        }
    }

    /**
     * Adds one row per exercise with its name and a label built from reps, sets and rest. Reps
     * "10", sets "3" and empty rest give "REPS = 10 SET = 3". Tapping a row with a video link
     * plays it over http. A row without a link asks for that exercise's session and opens it if
     * found.
     */
    private void loadDynamicVideo() {
        Log.e("Print split size", arrVidName.size() + "?");
        for (int i = 0; i < arrVidName.size(); i++) {
            final int finalI = i;
            View vi = getActivity().getLayoutInflater().inflate(R.layout.dynamic_action_layout_new, null);
            llExercise.addView(vi);
            LinearLayout rlTop = (LinearLayout) vi.findViewById(R.id.rlTop);
            TextView txtTitle = (TextView) vi.findViewById(R.id.txtTitle);
            ImageButton button = (ImageButton) vi.findViewById(R.id.imgPlay);
            ProgressBar bar = (ProgressBar) vi.findViewById(R.id.progress);
            ImageView imgFullScreen = (ImageView) vi.findViewById(R.id.imgFullScreen);
            TextView txtExerciseVal = (TextView) vi.findViewById(R.id.txtExerciseVal);
            String valTxt = "";

            if (arrReps != null && arrReps.size() > 0 && !arrReps.get(i).equals("")) {
                valTxt = valTxt + "REPS = ";
                valTxt = valTxt + arrReps.get(i);
            }
            if (arrSet != null && !arrSet.get(i).equals("")) {
                valTxt = valTxt + " SET = ";
                valTxt = valTxt + arrSet.get(i);
            }
            if (arrRest != null && !arrRest.get(i).equals("")) {
                valTxt = valTxt + " REST = ";
                valTxt = valTxt + arrRest.get(i);
            }
            txtExerciseVal.setText(valTxt);
            VideoView videoView = (VideoView) vi.findViewById(R.id.video_view);
            rlTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("print url trim", arrVidLink.get(finalI) + "?");

                    if (arrVidLink.get(finalI) == null) {
                        Log.e("null", "null");
                        btnClick = true;
                        getSessionListFromApi(arrVidId.get(finalI));
                    } else {
                        Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                        // The link is trimmed and its first "https" replaced with "http" before it
                        // is passed to the player.
                        String reUrl = arrVidLink.get(finalI).trim().replaceFirst("https", "http");
                        intent.putExtra("VIDEO_URL", reUrl);
                        startActivity(intent);
                    }

                }
            });

            // A workout with exactly one exercise and no link gets its session looked up at once.
            // btnClick is still false, so success only shows the start button, which then opens
            // the session.
            if (arrVidLink != null && arrVidLink.size() == 1 && arrVidLink.get(0) == null) {
                Log.e("null", "null");
                getSessionListFromApi(arrVidId.get(finalI));
            }

            Log.e("Print video title-->", arrVidName.get(i));
            txtTitle.setText(arrVidName.get(i).trim());
        }
    }

    /**
     * Bottom-aligned chooser with camera, gallery and cancel. Each choice closes the dialog first.
     * Without the needed permissions on Android 6+, permissions are requested only while
     * Settings.System.canWrite is false, and onRequestPermissionsResult resumes the action. Below
     * Android 6 the intent starts directly.
     */
    private void pickVideo() {
        final Dialog dlg = new Dialog(getActivity());
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dlg.setContentView(R.layout.dialog_image_browse_bottom);
        Window window = dlg.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        RelativeLayout rlGal = (RelativeLayout) dlg.findViewById(R.id.rlGal);
        RelativeLayout rlCancel = (RelativeLayout) dlg.findViewById(R.id.rlCancel);
        RelativeLayout rlCam = (RelativeLayout) dlg.findViewById(R.id.rlCam);

        rlCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();

                if (hasCameraPermission()) {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    Uri fileUri = getOutputMediaFileUri(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                    // The camera app writes into a FileProvider URI for a new file under
                    // Pictures/SQUAD. EXTRA_VIDEO_QUALITY 1 asks for high quality.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    getActivity().startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(getActivity())) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 201);
                        }
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        Uri fileUri = getOutputMediaFileUri(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        getActivity().startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);

                    }
                }
            }
        });

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        rlGal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                if (hasGalleryPermission()) {
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    getActivity().startActivityForResult(Intent.createChooser(intent, "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // When the app can write system settings, the gallery opens even though
                        // hasGalleryPermission returned false.
                        if (!Settings.System.canWrite(getActivity())) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                        } else {
                            Intent intent = new Intent();
                            intent.setType("video/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            getActivity().startActivityForResult(Intent.createChooser(intent, "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);
                        }


                    } else {
                        Intent intent = new Intent();
                        intent.setType("video/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        getActivity().startActivityForResult(Intent.createChooser(intent, "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);

                    }
                }
            }
        });
        dlg.show();
    }

    /**
     * The authority string must equal the FileProvider authority declared in the app manifest, or
     * getUriForFile throws.
     */
    private Uri getOutputMediaFileUri(int mediaTypeVideo) {
        return FileProvider.getUriForFile(getActivity(), "com.calvedex.squad.fileprovider", getOutputMediaFile(mediaTypeVideo));
    }


    /**
     * Returns a Pictures/SQUAD/VID_yyyyMMdd_HHmmss.mp4 file for the video media type, creating the
     * folder first if needed. It returns null if the folder cannot be made or another type is
     * passed. Two captures in the same second get the same name.
     */
    private static File getOutputMediaFile(int type) {
        File mediaFile = null;
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "SQUAD");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraVideo", "Failed to create directory MyCameraVideo.");
            } else {
                Date date = new Date();
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(date.getTime());

                if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
                }
            }
        } else {
            Date date = new Date();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(date.getTime());

            if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
            }
        }

        return mediaFile;
    }

    /**
     * Code 200 resumes the gallery chooser and 201 resumes camera capture. Only the first result
     * is checked, which is WRITE_EXTERNAL_STORAGE in both requests.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case (200): {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission cam", "Granted");
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    getActivity().startActivityForResult(Intent.createChooser(intent, "Select Video"),
                            REQUEST_TAKE_GALLERY_VIDEO);

                } else {
                    Log.e("Permission cam", "Denied");
                }
                break;
            }

            case (201): {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission Gal", "Granted");
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        Uri fileUri = getOutputMediaFileUri(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        getActivity().startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    Log.e("Permission Gal", "Denied");
                }
                break;

            }
        }
    }

    /**
     * Reports whether a package with this name is installed, using NameNotFoundException as the
     * "no" answer.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Tries the documents-provider lookup on KitKat and later. If that gives nothing, it falls
     * back to the media DATA column and finally to the raw URI path.
     */
    public String generatePath(Uri uri, Context context) {
        String filePath = null;
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat) {
            filePath = generateFromKitkat(uri, context);
        }
        if (filePath == null) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    filePath = cursor.getString(column_index);
                }
                cursor.close();
            }
            if (filePath == null) {
                filePath = uri.getPath();
            }
        }
        return filePath;
    }

    /**
     * Document ids have the form "type:id"; the part after the colon, for example "42" in
     * "video:42", is looked up by _ID in the external video table.
     */
    @TargetApi(19)
    private String generateFromKitkat(Uri uri, Context context) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String wholeID = DocumentsContract.getDocumentId(uri);
            String id = wholeID.split(":")[1];
            String[] column = {MediaStore.Video.Media.DATA};
            String sel = MediaStore.Video.Media._ID + "=?";
            Cursor cursor = context.getContentResolver().
                    query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return filePath;
    }

    /**
     * True only when write storage, read storage and camera are all granted; any one missing sends
     * pickVideo into its permission path.
     */
    private boolean hasCameraPermission() {
        int hasPermissionWrite = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasPermissionRead = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasPermissionCamera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);


        if (hasPermissionWrite == PackageManager.PERMISSION_GRANTED
                && hasPermissionRead == PackageManager.PERMISSION_GRANTED
                && hasPermissionCamera == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same check as hasCameraPermission without the camera permission, used before opening the
     * gallery.
     */
    private boolean hasGalleryPermission() {
        int hasPermissionWrite = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasPermissionRead = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);

        if (hasPermissionWrite == PackageManager.PERMISSION_GRANTED
                && hasPermissionRead == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Timer tick. Total elapsed time is the banked time plus the current run: 125,400 ms gives
     * secs 125, then mins 2 and secs 5, shown as "02:05". Minutes do not wrap, so an hour shows
     * "60:00". It reposts itself with no delay, so it runs on every pass of the main loop until
     * removeCallbacks is called.
     */
    private Runnable updateTimerThread = new Runnable() {
        long updatedTime = 0L;

        @Override
        public void run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime =  timeSwapBuff + timeInMilliseconds;
            secs = (int) (updatedTime / 1000);
            mins = secs / 60;
            secs = secs % 60;
            milliseconds = (int) (updatedTime % 1000);
            txtTimer.setText(String.format("%02d",mins) + ":" + String.format("%02d",secs));
            customHandler.postDelayed(this, 0);
        }

    };

    /**
     * Removes the pending tick so the timer never writes to txtTimer after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        customHandler.removeCallbacks(updateTimerThread);
    }

    /**
     * Full-screen dialog titled with the workout name that lists earlier scores read-only. The
     * header closes it. The dialog's own container is filled through funData, separate from the
     * screen's llDynamicFromServer.
     */
    private void openPreviousActivityDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_previous_activity);
        LinearLayout llDynamicFromServer = (LinearLayout) dialog.findViewById(R.id.llDynamicFromServer);
        RelativeLayout rlHeader = (RelativeLayout) dialog.findViewById(R.id.rlHeader);
        TextView txtHeader = (TextView) dialog.findViewById(R.id.txtHeader);
        txtHeader.setText(txtUp.getText().toString());
        rlHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        llDynamicFromServer.removeAllViews();
        funData(llDynamicFromServer);
        dialog.show();

    }

    /**
     * Lists approved scores (status 1) in server order, then the others. Statuses [0,1,0,1] show
     * entries 2, 4, 1, 3. lstScoreApproved is rebuilt in that same order.
     */
    private void funData(LinearLayout llDynamicFromServer) {
        if (globalresPonse != null) {
            if (globalresPonse != null && globalresPonse.size() > 0) {
                lstScoreAll = globalresPonse;
                lstScoreApproved.clear();
                List<ScoreFinisherModel> lstNotApproved = new ArrayList<>();
                for (int i = 0; i < globalresPonse.size(); i++) {
                    ScoreFinisherModel scoreFinisherModel = globalresPonse.get(i);
                    if (scoreFinisherModel.getStatus() == 1) {
                        addDynamicScore(scoreFinisherModel, llDynamicFromServer, false);
                        lstScoreApproved.add(scoreFinisherModel);
                    } else {
                        lstNotApproved.add(scoreFinisherModel);
                    }
                }
                if (lstNotApproved.size() > 0) {
                    for (int i = 0; i < lstNotApproved.size(); i++) {
                        lstScoreApproved.add(lstNotApproved.get(i));
                    }
                }

                for (int i = 0; i < lstNotApproved.size(); i++) {
                    ScoreFinisherModel scoreFinisherModel = lstNotApproved.get(i);
                    addDynamicScore(scoreFinisherModel, llDynamicFromServer, false);
                }


            }
        }
    }


    /**
     * Copies the content behind the URI into the public Pictures folder, named after the last
     * segment of the URI path, and returns the copy's absolute path. A same-named file there is
     * overwritten. It returns null when no name can be taken, or when the name would resolve
     * outside that folder.
     */
    public static String getFilePathFromURI(Context context, Uri contentUri) {
        String fileName = getFileName(contentUri);
        if (!TextUtils.isEmpty(fileName)) {
            File copyDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File copyFile = new File(copyDir, fileName);
            // A name such as ".." resolves to a path outside Pictures, so nothing is copied.
            if (!isInsideDirectory(copyDir, copyFile)) {
                return null;
            }
            copy(context, contentUri, copyFile);
            return copyFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * Canonical paths resolve ".." and links before the prefix test. The trailing separator stops
     * "/x/Pictures2/a" from counting as inside "/x/Pictures".
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Get file name from uri
     */
    public static String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        // Takes the text after the last slash, so "/a/b.mp4" gives "b.mp4". A path ending in "/"
        // gives "", which getFilePathFromURI treats the same as no name.
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    /**
     * Copy data from a source uri to dstFile.
     */
    public static void copy(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            // If the resolver gives no stream, nothing is created and the method returns quietly.
            if (inputStream == null) return;
            OutputStream outputStream = new FileOutputStream(dstFile);
            // IOUtils here is the rich-text editor library's copy helper, which pumps the whole
            // input into the output.
            IOUtils.copy(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the session overview of an exercise with the user id stored under
     * "ABBBCOnlineUserId". On success it shows only the start button among the timer controls and
     * records the id, so that button now opens the session. It navigates at once only when
     * btnClick is set.
     */
    public void getSessionListFromApi(final Integer exerciseId) {
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        HashMap<String, Object> queryHm = new HashMap<>();
        queryHm.put("userId", sharedPreference.read("ABBBCOnlineUserId", ""));
        queryHm.put("ExerciseSessionId", exerciseId);
        queryHm.put("personalisedOne", false);
        SessionServiceImpl serviceSessionMain = new SessionServiceImpl(getActivity());
        Call<SessionOverViewModel> sessionCall = serviceSessionMain.getSessionOverView(queryHm);
        sessionCall.enqueue(new Callback<SessionOverViewModel>() {
            @Override
            public void onResponse(Call<SessionOverViewModel> call, Response<SessionOverViewModel> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    // A body without an object shows an error alert. A body with an object but
                    // without the success flag is only logged, and a missing body does nothing.
                    if (response.body().getObj() != null) {
                        if (response.body().getSuccess()) {
                            rlStartStop.setVisibility(View.VISIBLE);
                            rlReset.setVisibility(View.GONE);
                            rlStop.setVisibility(View.GONE);
                            Log.e("Session Found", "123");
                            sessionExerciseId = exerciseId;
                            if (btnClick) {
                                Bundle bundle = new Bundle();
                                bundle.putString("exerciseId", "" + String.valueOf(exerciseId));
                                bundle.putString("workout", "true");
                                bundle.putParcelable("work", finisherSingle);
                                bundle.putString("FROMPAGENAME", "CHALLENGE_LIST");
                                SessionOverviewFragment sessionOverviewFragment = new SessionOverviewFragment();
                                sessionOverviewFragment.setArguments(bundle);
                                ((MainActivity) getActivity()).loadFragment(sessionOverviewFragment, "SessionOverviewFragment", null);
                            }
                        } else {
                            Log.e("Session Found", "error");
                        }

                    } else {
                        new Util().showDialog(getActivity(), "Alert", "An error occured", false);
                    }
                }

            }

            @Override
            public void onFailure(Call<SessionOverViewModel> call, Throwable t) {
                t.printStackTrace();
                Log.e("print fail-->", "12?");
                progressDialog.dismiss();
            }
        });
    }
}
