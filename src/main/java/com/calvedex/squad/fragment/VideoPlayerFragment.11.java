package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.ExerciseListAdapter;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.DownloadFileFromURL;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.TLSSocketFactory;
import com.calvedex.squad.util.Util;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

/**
 * Plays a session's exercise videos and lets the user skip a video or a whole circuit. Finished
 * sections are dropped from the front of lstData, allSectionObj and allTagSection, so after every
 * skip outerIndex 1 is again the current circuit.
 */
public class VideoPlayerFragment extends Fragment {

    private VideoView vidExercise;
    private TextView txtNextVidName, txtProgress;
    private ScrollView scrollView;
    private RecyclerView rvSquadDaily;
    //hashmap for rankering
    private HashMap<Integer, ArrayList<Integer>> hmRank = new HashMap<Integer, ArrayList<Integer>>();
    private LinearLayout llQuit, llKeepTraining;
    private Bundle trainOptionBundle;
    private ImageView imgPreview, imgPause, imgDownload;
    private ProgressBar progressBar;
    private RelativeLayout rlVideo;
    private int orginalIndex = 1;
    private String nextVideoName = "", nextVideoCaption = "";
    private boolean isSessionComplete = false;
    private int flowId = 0;
    private String videoLInk = "";
    private int timerMin = 0, timerSec = 0;

    /**
     * Skips forward to exercise inner of the circuit at outer. Both arguments are positions as
     * shown on screen, which is why outer is shifted by 2 here. For example, outer = 5 gives
     * outerIndex = 3, so up to three leading sections are removed.
     */
    public void skipVideo(int outer, int inner) {
        int outDel = outerIndex;
        int skipcount = 0;
        // Stop the status ticker first so it cannot advance indexes while the lists are being
        // trimmed.
        mHandler.removeCallbacks(mStatusChecker);
        //for header
        outerIndexTmp = outer - 2;
        innerindexTmp = inner;
        currentVideoIndex = inner;
        outerIndex = outer - 2;
        int delCount = 0;
        for (int x = 0; x < outerIndex; x++) {
            // At least one section is always kept. When only one remains, the loop stops removing
            // but keeps counting x.
            if (allSectionObj.size() > 1) {  //for header del
                Log.e("header del", "123");
                sectionAdapter.removeSection(allTagSection.get(0));
                allTagSection.remove(0);
                // hmRank may not have this key. The exception is caught so the header still gets
                // removed.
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
            // This counts the current round's header as well. For example, removing 3 sections
            // gives delCount = 4, and a headerIndex of 7 becomes 7 - 4 + 1 = 4.
            delCount++;//added for last header
            Log.e("print del count", delCount + "?");
            // This overwrites, unlike skipCircuit, which adds to Util.currentOutDel.
            Util.currentOutDel = delCount;  //after skip complete
            if (allSectionObj.size() > 1) {
                for (int t = 0; t < allSectionObj.size(); t++) {
                    Log.e("print diff", allSectionObj.get(t).headerIndex - delCount + "===" + allSectionObj.get(t).headerIndex);
                    allSectionObj.get(t).headerIndex = allSectionObj.get(t).headerIndex - delCount + 1;
                }
            }
            outerIndex = 1; //for skiping just round title
            // Drops the inner - 1 exercises before the target from the current circuit. For
            // example, inner = 4 removes 3, and skipcount ends at 4.
            for (int p = 0; p < inner - 1; p++) {
                try {
                    // hmRank.get may return null for this circuit. The NullPointerException is
                    // caught so the exercise list is still trimmed.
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
            // The "skip" preference moves from "" to "first" to "second" and never further. Only
            // from the second skip onward is currentVideoIndex taken from the running
            // Util.currentinDel.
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
            // With fewer than 2 exercises left, the repeating task resumes directly. Otherwise the
            // next station is checked first. The next-video label is cleared whenever no further
            // video follows.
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

    /**
     * Skips to the start of the circuit at outer, which uses the same shift by 2 as skipVideo.
     * Afterwards outerIndex is 1, innerIndex is -1 and the round counter is reset.
     */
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
        // headerIndex is rebased before delCount counts the last header, so it shifts by exactly
        // the number of removed sections.
        if (allSectionObj.size() > 1) {
            for (int t = 0; t < allSectionObj.size(); t++) {
                allSectionObj.get(t).headerIndex = allSectionObj.get(t).headerIndex - delCount;
            }
        }
        delCount++;//added for last header

        // This adds to the total so that several circuit skips accumulate.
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

    /**
     * Pause menu. Quit goes to the session overview with the timer values in trainOptionBundle set
     * to 0.
     */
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
                // Only an unfinished session asks for confirmation. If the fragment is detached,
                // it quits straight away.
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
                    // Removing "out" means the overview does not treat this as a session to
                    // resume.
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
                imgPause.setImageResource(R.drawable.pause_vt);
                // Resumes playback by restarting the status checker almost immediately, after 1
                // ms.
                currentTime = 1;
                mHandler.postDelayed(mStatusChecker, 1);
                progressBarUpdate();

            }
        });
        dialog.show();

    }

    /**
     * Resumes from "out" and "in" when present. Bundle.getInt returns 0 for a missing key, so an
     * absent "out" also takes this path, and outerIndex 0 is then treated as 1.
     */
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
                // Empties every circuit before the resumed one. In the resumed circuit, it removes
                // the first currentVideoIndex exercises, stopping early if the list runs out.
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

    private Handler timerHandeler = new Handler();
    private Handler mHandler = new Handler();

    /**
     * Returns the path ".Squad/<fileName>.mp4" under the public Pictures directory, which is the
     * same path the other methods build by hand. Returns null if the directory cannot be created.
     */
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
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        String mediaFile = fileName + ".mp4";
        mediaStorageDir = storageDir.getPath() + File.separator + mediaFile;

        return mediaStorageDir;
    }

    private String exerciseId = "";
    private int lenghtOfFile = 0;

    /**
     * Downloads one media file into the .Squad directory and reports its percentage on progressBar
     * and txtProgress.
     */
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
            // Creating an instance starts the task, so callers must not call execute() again.
            this.execute();

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // values[0] is a whole percentage from 0 to 100, produced in doInBackground.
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
                // Only the "Video" type builds a URL, which is fileUrl followed by the extension.
                if (type.equals("Video"))
                    urlToDownload += fileUrl + extension;

                Log.e("print url", urlToDownload + "?");
                // Characters in ALLOWED_URI_CHARS are kept as they are, so the URL's structure
                // survives encoding.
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
                    // The "Audio" branch reads through HTTPS using TLSSocketFactory.
                    httpsUrlConnection.setSSLSocketFactory(new TLSSocketFactory());
                    input = httpsUrlConnection.getInputStream();
                }

                // The output name comes from the videoLInk field, not from the task's own
                // arguments.
                String mediaPath = getOutputMediaFile(videoLInk);
                Log.e("m path", mediaPath + "?");

                OutputStream output = new FileOutputStream(mediaPath);

                byte data[] = new byte[5 * 1024];

                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percentage of the content length. For example, 2560 bytes read of 10240
                    // publishes "25".
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error: ", e.getMessage());

                // On any failure, the file at the videoLInk path is deleted so that a partial
                // download is not kept.
                File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + videoLInk + ".mp4"
                );
                storageDir.delete();
            }

            return null;
        }

    }

    private int roundCounter = 0;
    private int currentTime = 0;
    private int outerIndex = 1;
    private int innerIndex = 0;
    private ArrayList<SessionOverViewModel.Exercise> lstData = null;
    private int outerIndexTmp = 1, innerindexTmp = 0, currentVideoIndex = 0;

    private void funDownloadVideoFollowAlong(String fileUrl, String fileName) {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + fileName + ".mp4"
        );

        // The download starts only when no local copy exists. Without a connection, an alert is
        // shown instead.
        if (!storageDir.exists())
            if (Util.checkConnection(getActivity()))
                new DownloadClass(getActivity(), fileUrl, "Video", ".mp4");
            else
                Util.showDialog(getActivity(), "Alert", "It seems you are not connected to Internet", false);
    }

    /**
     * Returns true, after deleting the file at the videoLInk path, when the local copy is missing
     * or shorter than the server's content-length. If the length cannot be read, file_size stays
     * 0, so only a missing file counts.
     */
    private boolean funDeleteFileIfSizeLess(String path, String fileName) {
        URL url;
        URLConnection ucon = null;
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + fileName + ".mp4"
        );
        long file_size = 0;
        try {
            url = new URL(path);
            try {
                // Allows the connection below to run on the calling thread.
                StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(threadPolicy);
                ucon = url.openConnection();
                ucon.connect();
                String contentLengthStr = ucon.getHeaderField("content-length");
                file_size = Long.parseLong(contentLengthStr);
                Log.e("Original length 1", storageDir.length() + ">>>" + file_size + "??" + contentLengthStr);
            } catch (IOException e) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("raw absent file -->", storageDir.getAbsolutePath() + "?" + storageDir.length() + "----" + file_size + "??" + path);
        Log.e("Original length 2", storageDir.length() + ">>>" + file_size);
        if (!storageDir.exists() || storageDir.length() < file_size) {
            File storageDirD = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + videoLInk + ".mp4"
            );
            storageDirD.delete();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Downloads the video again with a progress dialog. The video is hidden and the preview image
     * shown until processFinish plays it, which happens only if the file exists by then.
     */
    private void funDownloadAgain(String fileName) {

        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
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

                if (storageDir.exists()) {
                    playVideo(fileName);
                }
            }
        });
        TaskCanceler canceler = new TaskCanceler(myAsycnhExecutor);
        // After 30000 ms the download is cancelled and the dialog dismissed, but only if the task
        // is still RUNNING.
        CancelTaskHandler.postDelayed(canceler, 30000);
    }


    /**
     * Logs an "unlock_achievement" event with the given workout name.
     */
    private void callFireBaseEvent(String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("workout_name", eventName);
        ((MainActivity) getActivity()).postFireBaseEvent("unlock_achievement", bundle);
    }

    private SectionedRecyclerViewAdapter sectionAdapter;

    ArrayList<String> allTagSection = new ArrayList<>();
    ArrayList<ExerciseListAdapter> allSectionObj = new ArrayList<>();

    /**
     * Sorts each circuit's rank list in ascending order, in place.
     */
    private void sortRank() {
        for (Integer rankKey : hmRank.keySet()) {
            Collections.sort(hmRank.get(rankKey));
        }
    }

    String inBetweenRounds = "";
}
