/*
 * Shows a full-screen streak dialog, asks the server for the user's streak, and fills the dialog
 * with text for the day reached. showStreakDialog inflates the layout, wires the close, okay and
 * read-more controls, and creates a main-thread Handler. It then calls getStreakData before
 * showing the dialog. The request callback either writes a broken-streak message or passes the
 * current streak to setCustomLabels. setCustomLabels takes header and body text from two string
 * arrays at index streak - 1; for day 1 it instead messages the Handler, which switches to the
 * first-day layout.
 */
package com.calvedex.squad.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.model.response.GetStreakDataResponse;
import com.calvedex.squad.model.response.StreakData;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.ProportionalImageView;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.TextViewRaleWay;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Not a Dialog subclass: each showStreakDialog call builds a new Dialog, and the listeners created
 * in that call hold its views.
 */
public class StreakDialog {
    Dialog dialog;
    private Context context;
    /**
     * True while the body text is shown in full: it becomes true after Read More and false after
     * Hide. As a field, it keeps its value across showStreakDialog calls on the same instance.
     */
    private boolean expand = false;
    /**
     * Body texts loaded once from R.array.streak_body. Day n uses entry n - 1, so day 90 needs at
     * least 90 entries.
     */
    public String mBodyTextArray[];
    /**
     * Header texts from R.array.streak_body_header, indexed the same way as the body array: day n
     * reads entry n - 1.
     */
    public String mBodyHeaderTextArray[];
    /**
     * Built in the constructor but replaced by the shown instance in getStreakData. Both request
     * callbacks dismiss whatever this field holds when they run.
     */
    public ProgressDialog progressDialog;
    /**
     * Receives the body of each successful streak response in onResponse.
     */
    private  GetStreakDataResponse streakDataResponse;
    /**
     * Source of firstName, UserID and UserSessionID, and the place where last_streak is written
     * after a successful response.
     */
    public SharedPreference sharedPreference;

    /**
     * Loads both string arrays and the preference helper up front, so the network callback can
     * index them without going back to resources. This context is also used for the progress
     * dialog and the request, while showStreakDialog takes its own context for the Dialog and the
     * inflater.
     */
    public StreakDialog(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        mBodyTextArray = context.getResources().getStringArray(R.array.streak_body);
        mBodyHeaderTextArray = context.getResources().getStringArray(R.array.streak_body_header);
        sharedPreference = new SharedPreference(context);

    }

    /**
     * Replaced by a new main-looper Handler on every showStreakDialog call, so the day-1 message
     * is handled on the UI thread. setCustomLabels checks it for null before sending.
     */
    private Handler handler;

    /**
     * Builds the dialog on the platform Light theme without a title bar and looks up every view
     * the flow changes. It wires the listeners, then starts the request. The request is queued
     * before dialog.show(), but its answer arrives later through the callback. Until then the
     * dialog shows the layout defaults plus the name and banner set here.
     */
    public void showStreakDialog(Context context) {
        Dialog dialog = new Dialog(context,android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_streak, null);
        dialog.setContentView(content);

        Button btnOkay = (Button) content.findViewById(R.id.btnOkay);
        LinearLayout llMain = (LinearLayout) content.findViewById(R.id.ll_main);
        TextView tvBodyText = (TextView) content.findViewById(R.id.tvBody);
        TextView tvDayCount = (TextView) content.findViewById(R.id.tvDayCount);
        TextView txtTodayTime = (TextView) content.findViewById(R.id.txtTodayTime);
        TextView txtDamn = (TextView) content.findViewById(R.id.txtDamn);
        Button btnMoreOrLess = (Button) content.findViewById(R.id.btnMoreOrLess);
        ProportionalImageView imgClose = (ProportionalImageView) content.findViewById(R.id.imgClose);
        ProportionalImageView imgCloseSecond = (ProportionalImageView) content.findViewById(R.id.imgCloseSecond);
        TextViewRaleWay userName = (TextViewRaleWay) content.findViewById(R.id.userName);
        NestedScrollView firstView = (NestedScrollView) content.findViewById(R.id.firstLayout);
        ImageView mainBG = (ImageView) content.findViewById(R.id.mainBg);
        Button btnMainOkay = (Button) content.findViewById(R.id.btnMainOkay);
        RelativeLayout rlMain = (RelativeLayout) content.findViewById(R.id.rlMain);
        ImageView imgLogo = (ImageView) content.findViewById(R.id.imgLogo);

        // Runs after each layout pass of the body text. Once the text wraps to more than six
        // lines, the Read More button is made visible. The listener only ever shows the button, so
        // it stays visible if the text later gets shorter. Six matches the collapsed maxLines used
        // by the Hide branch below.
        tvBodyText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (tvBodyText.getLineCount() > 6) {
                    btnMoreOrLess.setVisibility(View.VISIBLE);
                }
            }
        });

        // Both okay buttons go through imgClose's click handler, so the dismissal logic lives in
        // one place, and changing imgClose's listener changes what these buttons do.
        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgClose.performClick();
            }
        });
        // Same route as btnOkay: a click is forwarded to imgClose, which dismisses this call's
        // dialog.
        btnMainOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgClose.performClick();
            }
        });


        // Toggles the body text between full length and six lines and swaps the button label
        // between Hide and Read More. setMaxLines takes effect at once. The animator then drives
        // the maxLines property toward the same target over 100 ms.
        btnMoreOrLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While expand is false the text is collapsed, so this press opens it up; the else
                // branch collapses it again.
                if (!expand) {
                    expand = true;
                    btnMoreOrLess.setText("Hide");
                    tvBodyText.setMaxLines(Integer.MAX_VALUE);
                    ObjectAnimator animation = ObjectAnimator.ofInt(tvBodyText, "maxLines", Integer.MAX_VALUE);
                    animation.setDuration(100).start();
                } else {
                    expand = false;
                    tvBodyText.setMaxLines(6);
                    btnMoreOrLess.setText("Read More...");
                    ObjectAnimator animation = ObjectAnimator.ofInt(tvBodyText, "maxLines", 6);
                    animation.setDuration(100).start();
                }
            }
        });

        // Both close images dismiss the local dialog created in this call, not the class field of
        // the same name.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        imgCloseSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A message carrying streak day 1 switches to the first-day layout
        handler = new Handler(Looper.getMainLooper()) {
            // Receives the message that setCustomLabels sends for day 1. Because it runs when the
            // main looper dequeues the message, it acts after the visibility changes made earlier
            // in the same callback.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj must be an Integer, which it is when setCustomLabels stores the
                // autoboxed streak. Only case 1 changes anything; any other value falls to the
                // empty default.
                switch ((Integer) msg.obj) {
                    case 1:
                        // Hides both streak layouts and shows the first-day scroll view, which
                        // replaces the normal day layout for day 1.
                        llMain.setVisibility(View.GONE);
                        rlMain.setVisibility(View.GONE);
                        firstView.setVisibility(View.VISIBLE);
                        // Sets the greeting again with a trailing comma, so the first-day view
                        // shows the stored first name as this message is handled.
                        userName.setText(sharedPreference.read("firstName","") + ",");
                        break;
                    default:
                        break;

                }
            }
        };

        // Sets the greeting straight away, so the name is in place before any response arrives.
        userName.setText(sharedPreference.read("firstName","") + ",");
        // Glide loads the bottom banner drawable into mainBG without blocking this method.
        Glide.with(context).load(R.drawable.banner_dialog_bottom).into(mainBG);

        // Passes every view the callback must change, because the callback has no other way to
        // reach this call's local views.
        getStreakData(tvDayCount, tvBodyText, txtTodayTime, txtDamn, btnOkay,llMain,rlMain,firstView,imgLogo);
        // The request is already queued when the dialog appears; its result fills the views
        // afterwards.
        dialog.show();
    }

    /**
     * Sends one request, and only when Connection reports a network. With no connection it returns
     * at once and the dialog keeps the text set in showStreakDialog. On success it records
     * last_streak, then shows either the broken-streak message or the labels from setCustomLabels.
     * A non-success status or a failure only dismisses the progress dialog; a failure also logs
     * its message.
     */
    private void getStreakData(final TextView tvDayCount, final TextView tvBodyText, final TextView txtTodayTime, final TextView txtDamn, final Button btnOkay,final LinearLayout llMain,final RelativeLayout rlMain
            , final NestedScrollView firstView, final ImageView imgLogo) {
        // Read once, so the request carries the device's current local date.
        Date today = Calendar.getInstance().getTime();

        if (Connection.checkConnection(context)) {
            // Replaces the field with a shown ProgressDialog. Both callbacks dismiss it, so it
            // stays up until the request ends one way or the other.
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap();
            // UserId is sent as an Integer rather than the stored string, so Integer.parseInt
            // needs the stored value to be a decimal integer.
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID","")));
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID",""));
            // The yyyy-MM-dd pattern gives a four-digit year, two-digit month and two-digit day in
            // the device's default time zone.
            hashReq.put("CurrentDate", new SimpleDateFormat("yyyy-MM-dd").format(today));
            // Util.KEY goes into every request built here, next to the session id.
            hashReq.put("Key", Util.KEY);

            // Logs only the key names of the request map, not the values.
            Log.e("RequestSent", hashReq.keySet().toString());
            FinisherServiceImpl finisherService = new FinisherServiceImpl(context);
            // Retrofit on Android delivers enqueue callbacks on the main thread by default, and
            // the view updates below depend on that.
            Call<GetStreakDataResponse> serverCall = finisherService.getStreakData(hashReq);
            serverCall.enqueue(new Callback<GetStreakDataResponse>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void onResponse(Call<GetStreakDataResponse> call, Response<GetStreakDataResponse> response) {
                    // Dismissed first, whatever the status, so the spinner never outlives a
                    // response.
                    progressDialog.dismiss();
                    // A non-success HTTP status leaves the dialog exactly as showStreakDialog
                    // built it.
                    if (response.isSuccessful()) {
                        int streakDays = 0;
                        GetStreakDataResponse dataResponse = response.body();
                        streakDataResponse = dataResponse;
                        StreakData streakData = dataResponse.getStreakData();
                        // Stores the last streak as a string before the branch, so it is saved
                        // whether or not the streak was broken.
                        sharedPreference.write("last_streak","", String.valueOf(streakData.getLastStreak()));
                        // A broken previous streak takes priority over the current count: the
                        // dialog shows a restart message instead of a day-specific label.
                        if (streakData.getPreviousStreakBroken()) {
                            // A last streak of zero is shown as 1. For example, lastStreak 0 gives
                            // streakDays 1, and lastStreak 12 gives 12.
                            streakDays = streakData.getLastStreak() == 0 ? 1 : streakData.getLastStreak();
                            // Combines the first name, streakDays and getTopStreak into one
                            // message. With streakDays 12 and a top streak of 20, the middle reads
                            // "Your last Squad Streak was 12days and your pb is 20days".
                            String broken_streak_string =
                                    "Hey" + sharedPreference.read("firstName","") + ", \n\nYour last Squad Streak was "+String.valueOf(streakDays)+"days and your pb is "+streakData.getTopStreak()+"days \n\n" +
                                            "Are you ready to smash a new pb? What should we do first ? " +
                                            " \n\nYou got this!";
                            // Only rlMain is made visible here. llMain and firstView keep their
                            // current visibility, and no day-1 message is sent, so the first-day
                            // view never appears on this path.
                            rlMain.setVisibility(View.VISIBLE);
                            tvBodyText.setText(broken_streak_string);
                            // On this path the header always reads day 1, whatever streakDays is.
                            tvDayCount.setText("STREAK DAY 1");
                            btnOkay.setVisibility(View.VISIBLE);
                        } else {
                            // For an unbroken streak, getCurrentStreak decides which day's header
                            // and body appear.
                            setCustomLabels(streakData.getCurrentStreak(), tvDayCount, tvBodyText, txtTodayTime, txtDamn,llMain,rlMain,firstView, imgLogo);
                        }
                    }
                }

                // Retrofit calls this for network errors and for failures while building the
                // request or reading the response. The message is wrapped in String.valueOf, so a
                // null message is logged as the text null.
                @Override
                public void onFailure(Call<GetStreakDataResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    Log.e("ErrorGetStreakData", String.valueOf(t.getMessage()));
                }
            });
        }

    }

    /**
     * Sets the time line and the Damn line for every streak value. For days 2 to 90 it then fills
     * the header and body from the arrays and shows the streak layout; day 1 goes through the
     * Handler instead. A value outside 1 to 90 matches no branch, so only the two lines set first
     * change. Day n reads index n - 1 of both arrays, so day 2 reads entry 1.
     */
    private void setCustomLabels(Integer currentStreak, TextView tvDayCount, TextView tvBodyText, TextView txtTodayTime, TextView txtDamn, LinearLayout llMain,
                                 RelativeLayout rlMain, NestedScrollView firstView, ImageView imgLogo) {
        // Unboxes the Integer argument, so currentStreak must not be null.
        int streak = currentStreak;
        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a");
        Calendar calendar = Calendar.getInstance();

        // For example, streak 5 at five past three in the afternoon gives "Day 5, Today, 3:05 PM"
        // in an English locale, since h:mm a uses a 12-hour clock with a marker.
        String strTodayTime = "Day " + streak + ", Today, " + dateFormat.format(calendar.getTime());
        txtTodayTime.setText(strTodayTime);

        // A new helper shadows the field of the same name for the rest of this method; every
        // first-name read below goes through it.
        SharedPreference sharedPreference = new SharedPreference(context);
        txtDamn.setText("Damn " + sharedPreference.read("firstName",""));

        // Day 1 does not read the arrays. It sends streak as message.obj, and handleMessage's case
        // 1 then swaps in the first-day view on the main thread.
        if (streak == 1) {
            if (handler != null) {
                // Message.obtain takes a Message from the shared pool when one is free instead of
                // always allocating.
                Message message = Message.obtain();
                message.obj = streak;
                handler.sendMessage(message);
            }
        } else if (streak == 2) {
            // Every branch from day 2 to day 90 sets these same four visibilities: both streak
            // layouts shown, first-day view and logo hidden. Only the text differs between
            // branches.
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Oh yeah " + sharedPreference.read("firstName","") + ", " + "\n" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 3) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Damn " + sharedPreference.read("firstName","") + "" + "\n" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 4) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 5) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 6) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = sharedPreference.read("firstName","") + "" + "\n" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 7) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Happy 1 week anniversary " + sharedPreference.read("firstName","") + "" + "\n" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 8) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 9) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + sharedPreference.read("firstName","");
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 10) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + sharedPreference.read("firstName","");
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 11) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 12) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","");
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 13) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","");
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 14) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","");
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 15) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","");
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 16) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","");
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 17) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = sharedPreference.read("firstName","") + "" + "\n" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 18) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 19) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 20) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 21) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + "\n" + sharedPreference.read("firstName","")
                    + ", I am so excited for you. Congratulations once again on achieving the first goal for my squad babes to tick off.";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 22) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 23) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 24) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 25) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = sharedPreference.read("firstName","") + ", " + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 26) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 27) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 28) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Hey " + sharedPreference.read("firstName","") +  mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 29) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 30) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 31) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Hey " + sharedPreference.read("firstName","")  +  mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 32) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 33) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 34) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Hi " + sharedPreference.read("firstName","") +  mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 35) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 36) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 37) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Hey " + sharedPreference.read("firstName","") +  mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 38) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 39) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 40) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 41) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 42) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Hey " + sharedPreference.read("firstName","") +  mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 43) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 44) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 45) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 46) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 47) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 48) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 49) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Hey " + sharedPreference.read("firstName","") +  mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 50) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 51) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 52) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 53) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 54) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 55) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 56) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Hey " + sharedPreference.read("firstName","") +  mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 57) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 58) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 59) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 60) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 61) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 62) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 63) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Hey " + sharedPreference.read("firstName","") +  mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 64) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 65) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 66) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 67) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 68) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 69) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 70) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Hey " + sharedPreference.read("firstName","") +  mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 71) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 72) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 73) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 74) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 75) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 76) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 77) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Hey " + sharedPreference.read("firstName","") +  mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 78) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 79) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 80) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 81) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 82) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 83) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = ""  + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 84) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" +  mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 85) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 86) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 87) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 88) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 89) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "" + mBodyTextArray[streak - 1] + " " + sharedPreference.read("firstName","") + " !";
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        } else if (streak == 90) {
            llMain.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            String txt = "Hey " + sharedPreference.read("firstName","") +  mBodyTextArray[streak - 1];
            tvBodyText.setText(txt);
            tvDayCount.setText(mBodyHeaderTextArray[streak - 1]);
        }
    }
}
