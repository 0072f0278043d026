/*
 * Shows a list of Events as RecyclerView rows and also paints one coloured day marker per event
 * onto a CompactCalendarView, placing every marker inside the year and month the adapter was built
 * for. Row taps branch on FROMPAGE and on the event's type name. They either open the event's
 * getFbUrl() link with an ACTION_VIEW intent, or POST an event-details request and then show
 * WebinarPlayFragment or start PlaySoundActivity. A one-time notice before opening a link is gated
 * by the SharedPreference key SHOWCALENDERFBDIALOG, which every link path reads and writes.
 * Fragment navigation casts context to MainActivity, so the adapter must be built with that
 * activity as its context.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.PlaySoundActivity;
import com.calvedex.squad.fragment.WebinarPlayFragment;
import com.calvedex.squad.model.Events;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.CalendarDayEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for Event View i.e List of all Events
 */
public class EventViewAdapter extends RecyclerView.Adapter<EventViewAdapter.MyViewHolder> {

    /**
     * Day-name formatter for rows; "EEEE dd" gives the full weekday and a two-digit day of month,
     * such as "Monday 05", in the default locale.
     */
    SimpleDateFormat dateFormat;
    /**
     * Twelve-hour row time with an AM/PM marker, such as "02:30 PM".
     */
    SimpleDateFormat timeForamat;
    CompactCalendarView compactCalendarView;
    Context context;
    List<Events> lstEvents;
    SharedPreference sharedPreference;
    /**
     * Maps the EventName strings from the PRESENTERLIST preference to their EventID strings. It
     * lives as long as the adapter and is only added to on taps, never cleared.
     */
    Map<String, String> mapPresenter;
    private LayoutInflater inflater;
    /**
     * Calendar position for every marker; both values go straight into Calendar.set, which counts
     * months from 0, so month 0 is January.
     */
    int year, month;
    /**
     * Single Calendar reused for every marker; each event overwrites its year, month and day just
     * before its millis are read.
     */
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    /**
     * Formats the EVENTTIME argument as 24-hour local date and time with a literal T and no zone
     * suffix.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Selects the tap behaviour; it is compared with equals, so it must not be null.
     */
    String FROMPAGE;

    /**
     * Keeps the given list and calendar view without copying them, so later changes to the list
     * show up in bindings and taps. All three formatters here use the default locale.
     */
    public EventViewAdapter(CompactCalendarView compactCalendarView, List<Events> lstEvents, Context context, int year, int month, String FROMPAGE) {

        this.compactCalendarView = compactCalendarView;
        this.lstEvents = lstEvents;
        this.context = context;
        this.year = year;
        this.month = month;
        inflater = LayoutInflater.from(context);
        dateFormat = new SimpleDateFormat("EEEE dd");
        timeForamat = new SimpleDateFormat("hh:mm a");
        sharedPreference = new SharedPreference(context);
        mapPresenter = new HashMap<>();
        this.FROMPAGE = FROMPAGE;
    }

    /**
     * Inflates one row, then walks the whole event list and adds a calendar marker for each event.
     * This ties the marker pass to holder creation rather than to binding.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.adapter_events, parent, false);
        Log.e("LIST SIZE IN ADAPTER", lstEvents.size() + ">>>>>>>>>");
        // Past events, where isUpcomingEvent() is false, get opaque colours; upcoming events get
        // the same palette with a CC alpha prefix.
        for (int i = 0; i < lstEvents.size(); i++) {

            if (!lstEvents.get(i).isUpcomingEvent()) {

                Calendar cal = Calendar.getInstance();
                // Only the day of month is taken from the event's date; year and month come from
                // the adapter's fields. With month 4 and an event dated day 17 of any month, the
                // marker lands on day 17 of month index 4 of the adapter's year.
                cal.setTime(lstEvents.get(i).getDate());
                int eventDay = cal.get(Calendar.DAY_OF_MONTH);
                // set(year, month, day) leaves the hour, minute and second fields unchanged, so
                // every marker millis keeps the time of day at which this adapter was created.
                currentCalender.set(year, month, eventDay);
                // The type name picks the colour, and any name not listed falls to the final else
                // with #83D9EF. Names are matched exactly and case-sensitively, and a null type
                // name throws here.
                if (lstEvents.get(i).getEventTypename().equals("Webinar")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#83D9EF")), false);
                } else if (lstEvents.get(i).getEventTypename().equals("PowerHour")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#e2f5e9")), false);
                } else if (lstEvents.get(i).getEventTypename().equals("Seminar")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#83D9EF")), false);

                } else if (lstEvents.get(i).getEventTypename().equals("Podcast")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#83D9EF")), false);
                } else if (lstEvents.get(i).getEventTypename().equals("AshyLive")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#FDDCF8")), false);
                } else if (lstEvents.get(i).getEventTypename().equals("Raw")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#9191F2")), false);
                } else if (lstEvents.get(i).getEventTypename().equals("WeeklyWellness")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#72CD94")), false);
                } else if (lstEvents.get(i).getEventTypename().equals("FridayFoodAndNutrition")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#FAA44C")), false);
                } else if (lstEvents.get(i).getEventTypename().equals("MondayMovement")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#EF8288")), false);
                } else {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#83D9EF")), false);
                }
            } else {

                Calendar cal = Calendar.getInstance();
                cal.setTime(lstEvents.get(i).getDate());
                int eventDay = cal.get(Calendar.DAY_OF_MONTH);
                currentCalender.set(year, month, eventDay);
                if (lstEvents.get(i).getEventTypename().equals("Webinar")) {

                    // Color.parseColor reads eight hex digits as alpha, red, green, blue; CC is
                    // 204 of 255, so upcoming markers are about 80 percent opaque.
                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#CC83D9EF")), false);
                } else if (lstEvents.get(i).getEventTypename().equals("PowerHour")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#CC72CD94")), false);

                } else if (lstEvents.get(i).getEventTypename().equals("Seminar")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#CC83D9EF")), false);

                } else if (lstEvents.get(i).getEventTypename().equals("Podcast")) {
                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#CC83D9EF")), false);
                } else if (lstEvents.get(i).getEventTypename().equals("AshyLive")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#CCFDDCF8")), false);
                } else if (lstEvents.get(i).getEventTypename().equals("Raw")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#CC9191F2")), false);
                } else if (lstEvents.get(i).getEventTypename().equals("WeeklyWellness")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#CC72CD94")), false);
                } else if (lstEvents.get(i).getEventTypename().equals("FridayFoodAndNutrition")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#CCFAA44C")), false);
                } else if (lstEvents.get(i).getEventTypename().equals("MondayMovement")) {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#CCEF8288")), false);
                } else {

                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.parseColor("#CC83D9EF")), false);
                }
            }
        }

        // Every addEvent above passes false; this single invalidate() afterwards asks the view to
        // redraw once with all the new markers.
        compactCalendarView.invalidate();

        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Fills a recycled row for position and attaches the tap handler. Every visual property is set
     * on every path, so nothing carries over from the row's previous item.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Row title is "title - speaker"; a null speaker shows as the word null.
        holder.txtEventName.setText(lstEvents.get(position).getEventTitle() + " - " + lstEvents.get(position).getEventSpeaker());
        holder.txtDayName.setText(dateFormat.format(lstEvents.get(position).getDate()));
        holder.txtTime.setText(timeForamat.format(lstEvents.get(position).getDate()));

        // Bullet drawable follows the same type-name table as the calendar markers, with
        // circle_blue as the fallback for unknown names.
        if (lstEvents.get(position).getEventTypename().equals("Webinar")) {
            holder.imgBullet.setBackgroundResource(R.drawable.circle_blue);
        } else if (lstEvents.get(position).getEventTypename().equals("PowerHour")) {
            holder.imgBullet.setBackgroundResource(R.drawable.circle_green);
        } else if (lstEvents.get(position).getEventTypename().equals("Seminar")) {
            holder.imgBullet.setBackgroundResource(R.drawable.circle_blue);
        } else if (lstEvents.get(position).getEventTypename().equals("Podcast")) {
            holder.imgBullet.setBackgroundResource(R.drawable.circle_blue);
        } else if (lstEvents.get(position).getEventTypename().equals("AshyLive")) {
            holder.imgBullet.setBackgroundResource(R.drawable.circle_pink);
        } else if (lstEvents.get(position).getEventTypename().equals("Raw")) {
            holder.imgBullet.setBackgroundResource(R.drawable.circle_violet);
        } else if (lstEvents.get(position).getEventTypename().equals("WeeklyWellness")) {
            holder.imgBullet.setBackgroundResource(R.drawable.circle_green);
        } else if (lstEvents.get(position).getEventTypename().equals("FridayFoodAndNutrition")) {
            holder.imgBullet.setBackgroundResource(R.drawable.circle_yellow);
        } else if (lstEvents.get(position).getEventTypename().equals("MondayMovement")) {

            holder.imgBullet.setBackgroundResource(R.drawable.circle_diff_pink);
        } else {
            holder.imgBullet.setBackgroundResource(R.drawable.circle_blue);
        }
        // Past events dim the bullet to 0.2 alpha; upcoming ones reset it to 1.0, which a recycled
        // row needs after showing a past event.
        if (!lstEvents.get(position).isUpcomingEvent()) {
            holder.imgBullet.setAlpha(Float.parseFloat("0.2"));
        } else {
            holder.imgBullet.setAlpha(Float.parseFloat("1.0"));
        }

        // The listener captures position at bind time and reads lstEvents.get(position) when
        // tapped, so the list must still hold that index then.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These two checks only log the link values and do not affect which path runs.
                if (lstEvents.get(position).getFbUrl() != null) {

                    Log.e("FBURL", lstEvents.get(position).getFbUrl() + ">>>>>");
                }
                if (lstEvents.get(position).getFbAppUrl() != null) {

                    Log.e("FBAPPURL", lstEvents.get(position).getFbAppUrl() + ">>>>>");
                }

                // From these two pages every tap opens the link, whatever the event type and even
                // when the link is empty.
                if (FROMPAGE.equals("ASHYLIVE_CONNECT") || FROMPAGE.equals("ASHYLIVE_LEARN")) {

                    // The first tap on any link path shows a notice dialog; once the flag reads
                    // TRUE, later taps go straight to the link.
                    if (sharedPreference.read("SHOWCALENDERFBDIALOG", "").equals("TRUE")) {

                        try {
                            boolean app_installed = appInstalledOrNot("com.facebook.katana");
                            if (app_installed) {

                                // Uri.parse plus ACTION_VIEW lets the system choose which
                                // installed app handles the link.
                                Uri uri = Uri.parse(lstEvents.get(position).getFbUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            } else {

                                Uri uri = Uri.parse(lstEvents.get(position).getFbUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            }

                        } catch (Exception e) {
                            // Any exception from parsing the link or starting the activity is only
                            // printed; the tap then does nothing visible.
                            e.printStackTrace();
                        }
                    } else {

                        // The flag is written before the dialog appears, so the notice is never
                        // shown again even if the user cancels it.
                        sharedPreference.write("SHOWCALENDERFBDIALOG", "", "TRUE");
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                        alertDialogCustom.ShowDialog("Please Note", "If you haven’t already joined your forum, please know this chat is in the World Forum, your access will be granted soon. Please request to join from Connect section.", true);
                        // Only onDone goes on to open the link; onCancel leaves the user on this
                        // screen.
                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {

                            @Override
                            public void onDone(String s) {

                                try {
                                    try {
                                        boolean app_installed = appInstalledOrNot("com.facebook.katana");
                                        if (app_installed) {

                                            Uri uri = Uri.parse(lstEvents.get(position).getFbUrl());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            context.startActivity(intent);
                                        } else {

                                            Uri uri = Uri.parse(lstEvents.get(position).getFbUrl());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            context.startActivity(intent);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCancel(String s) {

                            }
                        });
                    }
                } else {

                    // Live-style events open their Facebook link when one is set
                    if (lstEvents.get(position).getEventTypename().equals("AshyLive") || lstEvents.get(position).getEventTypename().equals("WeeklyWellness") || lstEvents.get(position).getEventTypename().equals("16") || lstEvents.get(position).getEventTypename().equals("FridayFoodAndNutrition") || lstEvents.get(position).getEventTypename().equals("17")) {

                        // A null or empty link on a live-style event falls through to the
                        // event-details request instead.
                        if (lstEvents.get(position).getFbUrl() != null && !lstEvents.get(position).getFbUrl().equals("")) {

                            // Same flag as the page-based path, so dismissing the notice on either
                            // path suppresses it on both.
                            if (sharedPreference.read("SHOWCALENDERFBDIALOG", "").equals("TRUE")) {

                                try {
                                    boolean app_installed = appInstalledOrNot("com.facebook.katana");
                                    if (app_installed) {

                                        Uri uri = Uri.parse(lstEvents.get(position).getFbUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(intent);
                                    } else {

                                        Uri uri = Uri.parse(lstEvents.get(position).getFbUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(intent);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {

                                // Written before showing the dialog, as in the page-based path.
                                sharedPreference.write("SHOWCALENDERFBDIALOG", "", "TRUE");
                                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                                alertDialogCustom.ShowDialog("Please Note", "If you haven’t already joined your forum, please know this chat is in the World Forum, your access will be granted soon. Please request to join from Connect section.", true);
                                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {

                                    @Override
                                    public void onDone(String s) {

                                        try {
                                            try {
                                                boolean app_installed = appInstalledOrNot("com.facebook.katana");
                                                if (app_installed) {

                                                    Uri uri = Uri.parse(lstEvents.get(position).getFbUrl());
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    context.startActivity(intent);
                                                } else {

                                                    Uri uri = Uri.parse(lstEvents.get(position).getFbUrl());
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    context.startActivity(intent);
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onCancel(String s) {

                                    }
                                });
                            }
                        } else {

                            // Rebuilds the name-to-id map from the cached PRESENTERLIST JSON,
                            // whose root must hold an "Events" array of objects with EventName and
                            // EventID.
                            if (!sharedPreference.read("PRESENTERLIST", "").equals("")) {

                                try {
                                    JSONObject jsonObject = new JSONObject(sharedPreference.read("PRESENTERLIST", ""));
                                    JSONArray arrPresenter = jsonObject.getJSONArray("Events");
                                    for (int i = 0; i < arrPresenter.length(); i++) {
                                        JSONObject innerJson = arrPresenter.getJSONObject(i);
                                        String presenterName = innerJson.getString("EventName");
                                        String presenterId = innerJson.getString("EventID");
                                        // A repeated EventName overwrites the earlier id, so the
                                        // last entry wins. If parsing fails partway, the entries
                                        // put before the failure stay in the map.
                                        mapPresenter.put(presenterName, presenterId);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            String speakerPresenterId;
                            if (!lstEvents.get(position).getEventSpeaker().equals("")) {
                                speakerPresenterId = mapPresenter.get(lstEvents.get(position).getEventSpeaker());
                            }

                            // Saves the tapped event's time as epoch milliseconds in decimal text
                            // under SELECTEDMONTH.
                            sharedPreference.write("SELECTEDMONTH", "", lstEvents.get(position).getDate().getTime() + "");

                            // The request carries UserID and UserSessionID from preferences, the
                            // event's item id and the Util key. A failed put is only printed, and
                            // whatever fields were added are still used.
                            JSONObject requestJson = new JSONObject();
                            try {
                                requestJson.put("UserID", sharedPreference.read("UserID", ""));
                                requestJson.put("EventID", lstEvents.get(position).getEventItemID());
                                requestJson.put("Key", Util.KEY);
                                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Without a connection only the toast below is shown, and no request
                            // object is built.
                            if (Connection.checkConnection(context)) {

                                // Posts requestJson to Util.GETEVENTDETAILSBYID with a "Please
                                // wait..." message; the results arrive through the listener set
                                // next.
                                GenericAsynTask genericAsynTask = new GenericAsynTask("Please wait...", context, Util.GETEVENTDETAILSBYID, "POST", requestJson, "", "");
                                genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                                    // Parses its string argument as a JSON object. EventName,
                                    // PresenterName, Content, ImageUrl, Likes, LikeCount,
                                    // EventItemID, EventType, EventItemVideoDetails and Tags must
                                    // all be present; any missing one throws JSONException and
                                    // nothing is shown.
                                    @Override
                                    public void onSuccess(String success) {

                                        try {
                                            JSONObject jsonObject = new JSONObject(success);
                                            String EventName = jsonObject.getString("EventName");
                                            String PresenterName = jsonObject.getString("PresenterName");
                                            String Content = jsonObject.getString("Content");
                                            String ImageUrl = jsonObject.getString("ImageUrl");
                                            boolean Likes = jsonObject.getBoolean("Likes");
                                            boolean Watchlist = false;
                                            String DownloadURL = "";
                                            String LikeCount = "" + jsonObject.getInt("LikeCount");
                                            String EventID = "" + jsonObject.getInt("EventItemID");
                                            String EventType = "" + jsonObject.getInt("EventType");

                                            ArrayList<String> VideoList = new ArrayList<String>();
                                            ArrayList<String> TagList = new ArrayList<String>();
                                            ArrayList<String> podcastUrl = new ArrayList<>();

                                            JSONArray arrVideoUrl = jsonObject.getJSONArray("EventItemVideoDetails");
                                            JSONArray arrTagList = jsonObject.getJSONArray("Tags");

                                            // Each video adds its AppURL and PodcastURL, so list
                                            // indexes line up with the video order in the
                                            // response.
                                            if (arrVideoUrl.length() > 0) {

                                                for (int i = 0; i < arrVideoUrl.length(); i++) {

                                                    VideoList.add(arrVideoUrl.getJSONObject(i).getString("AppURL"));
                                                    // Watchlist and DownloadURL are overwritten on each
                                                    // pass, so the last video wins. For two videos with
                                                    // IsWatchListVideo true then false, Watchlist ends
                                                    // false.
                                                    Watchlist = arrVideoUrl.getJSONObject(i).getBoolean("IsWatchListVideo");
                                                    int VideoId = arrVideoUrl.getJSONObject(i).getInt("EventItemVideoID");
                                                    DownloadURL = arrVideoUrl.getJSONObject(i).getString("DownloadURL");
                                                    podcastUrl.add(arrVideoUrl.getJSONObject(i).getString("PodcastURL"));
                                                }
                                            } else {

                                                // With no videos, each list gets one empty string,
                                                // so both lists always hold at least one entry after
                                                // this block.
                                                VideoList.add("");
                                                Watchlist = false;
                                                DownloadURL = "";
                                                podcastUrl.add("");
                                            }

                                            // Tags must be an array of strings; they are copied in
                                            // order.
                                            for (int i = 0; i < arrTagList.length(); i++) {

                                                TagList.add(arrTagList.getString(i));
                                            }

                                            WebinarPlayFragment webinarPlayFragment = new WebinarPlayFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("EVENTNAME", EventName);
                                            bundle.putString("PRESENTERNAME", PresenterName);
                                            bundle.putString("EVENTDESCRIPTION", Content);
                                            bundle.putString("IMAGEURL", ImageUrl);
                                            bundle.putStringArrayList("VIDEOURL", VideoList);
                                            bundle.putStringArrayList("TAGLIST", TagList);
                                            bundle.putBoolean("LIKES", Likes);
                                            bundle.putString("LIKECOUNT", LikeCount);
                                            bundle.putString("EVENTID", EventID);
                                            bundle.putBoolean("WATCHLIST", Watchlist);
                                            // VIDEOID and EVENTTYPE come from the tapped list
                                            // item, not from the response.
                                            bundle.putString("VIDEOID", lstEvents.get(position).getEventItemVideoID());
                                            bundle.putString("DOWNLOADURL", DownloadURL);
                                            bundle.putString("EVENTTYPE", lstEvents.get(position).getEventTypename());

                                            // Only the first video's podcast link is passed on, or
                                            // an empty string when there were no videos.
                                            if (podcastUrl.size() > 0) {

                                                bundle.putString("PODCASTURL", podcastUrl.get(0));
                                            } else {

                                                bundle.putString("PODCASTURL", "");
                                            }

                                            // Tells the fragment whether the tapped event is
                                            // upcoming, using the list item's flag.
                                            bundle.putBoolean("UPCOMINGWEBINARS", lstEvents.get(position).isUpcomingEvent());

                                            // EVENTTIME uses the field formatter, in the form
                                            // yyyy-MM-ddTHH:mm:ss with no zone.
                                            bundle.putString("EVENTTIME", format.format(lstEvents.get(position).getDate()));
                                            webinarPlayFragment.setArguments(bundle);
                                            ((MainActivity) context).setTargetFragment("UpcomingWebinars");
                                            // The cast throws ClassCastException unless context is
                                            // a MainActivity. The live-style path always shows the
                                            // fragment, without looking at the response's
                                            // EventType.
                                            FragmentTransaction fragmentTransaction = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                                            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                                            // replace removes whatever fragment is in
                                            // container_body and adds this one under the tag
                                            // "Webinarplay".
                                            fragmentTransaction.replace(R.id.container_body, webinarPlayFragment, "Webinarplay");
                                            fragmentTransaction.commit();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // A failed request leaves the screen unchanged.
                                    @Override
                                    public void onFailure(String message) {

                                    }
                                });
                            } else {

                                // Shown instead of sending the request when the connection check
                                // fails.
                                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {

                        // All other type names, unknown ones included, always fetch event details
                        // and never use the link, whatever FbUrl holds. The presenter map,
                        // SELECTEDMONTH write and request steps are the same as in the branch
                        // above.
                        if (!sharedPreference.read("PRESENTERLIST", "").equals("")) {

                            try {
                                JSONObject jsonObject = new JSONObject(sharedPreference.read("PRESENTERLIST", ""));
                                JSONArray arrPresenter = jsonObject.getJSONArray("Events");
                                for (int i = 0; i < arrPresenter.length(); i++) {
                                    JSONObject innerJson = arrPresenter.getJSONObject(i);

                                    String presenterName = innerJson.getString("EventName");
                                    String presenterId = innerJson.getString("EventID");

                                    mapPresenter.put(presenterName, presenterId);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        String speakerPresenterId;
                        if (!lstEvents.get(position).getEventSpeaker().equals("")) {
                            speakerPresenterId = mapPresenter.get(lstEvents.get(position).getEventSpeaker());
                        }

                        sharedPreference.write("SELECTEDMONTH", "", lstEvents.get(position).getDate().getTime() + "");

                        JSONObject requestJson = new JSONObject();
                        try {
                            requestJson.put("UserID", sharedPreference.read("UserID", ""));
                            requestJson.put("EventID", lstEvents.get(position).getEventItemID());
                            requestJson.put("Key", Util.KEY);
                            requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (Connection.checkConnection(context)) {

                            // Same request and response handling as the live-style path, except
                            // that the response's EventType can route to the audio player.
                            GenericAsynTask genericAsynTask = new GenericAsynTask("Please wait...", context, Util.GETEVENTDETAILSBYID, "POST", requestJson, "", "");
                            genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                                @Override
                                public void onSuccess(String success) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(success);
                                        String EventName = jsonObject.getString("EventName");
                                        String PresenterName = jsonObject.getString("PresenterName");
                                        String Content = jsonObject.getString("Content");
                                        String ImageUrl = jsonObject.getString("ImageUrl");
                                        boolean Likes = jsonObject.getBoolean("Likes");
                                        boolean Watchlist = false;
                                        String DownloadURL = "";
                                        String LikeCount = "" + jsonObject.getInt("LikeCount");
                                        String EventID = "" + jsonObject.getInt("EventItemID");
                                        String EventType = "" + jsonObject.getInt("EventType");

                                        ArrayList<String> VideoList = new ArrayList<String>();
                                        ArrayList<String> TagList = new ArrayList<String>();
                                        ArrayList<String> podcastUrl = new ArrayList<>();

                                        JSONArray arrVideoUrl = jsonObject.getJSONArray("EventItemVideoDetails");
                                        JSONArray arrTagList = jsonObject.getJSONArray("Tags");

                                        if (arrVideoUrl.length() > 0) {

                                            for (int i = 0; i < arrVideoUrl.length(); i++) {

                                                VideoList.add(arrVideoUrl.getJSONObject(i).getString("AppURL"));
                                                Watchlist = arrVideoUrl.getJSONObject(i).getBoolean("IsWatchListVideo");
                                                int VideoId = arrVideoUrl.getJSONObject(i).getInt("EventItemVideoID");
                                                DownloadURL = arrVideoUrl.getJSONObject(i).getString("DownloadURL");
                                                podcastUrl.add(arrVideoUrl.getJSONObject(i).getString("PodcastURL"));
                                            }
                                        } else {

                                            VideoList.add("");
                                            Watchlist = false;
                                            DownloadURL = "";
                                            podcastUrl.add("");
                                        }

                                        for (int i = 0; i < arrTagList.length(); i++) {

                                            TagList.add(arrTagList.getString(i));
                                        }

                                        // An EventType of 2 in the response (or the string
                                        // "Podcast") starts PlaySoundActivity; any other value
                                        // shows WebinarPlayFragment as in the live-style path.
                                        if (EventType != null && (EventType.equals("2") || EventType.equals("Podcast"))) {

                                            Intent intent = new Intent(context, PlaySoundActivity.class);
                                            // podcastUrl holds at least one entry at this point,
                                            // so get(0) does not throw; with no videos the sound
                                            // URL is an empty string.
                                            intent.putExtra("SOUNDURL", podcastUrl.get(0));
                                            context.startActivity(intent);
                                        } else {

                                            WebinarPlayFragment webinarPlayFragment = new WebinarPlayFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("EVENTNAME", EventName);
                                            bundle.putString("PRESENTERNAME", PresenterName);
                                            bundle.putString("EVENTDESCRIPTION", Content);
                                            bundle.putString("IMAGEURL", ImageUrl);
                                            bundle.putStringArrayList("VIDEOURL", VideoList);
                                            bundle.putStringArrayList("TAGLIST", TagList);
                                            bundle.putBoolean("LIKES", Likes);
                                            bundle.putString("LIKECOUNT", LikeCount);
                                            bundle.putString("EVENTID", EventID);
                                            bundle.putBoolean("WATCHLIST", Watchlist);
                                            // These arguments match the live-style path key for
                                            // key, so the fragment gets the same inputs from
                                            // either route.
                                            bundle.putString("VIDEOID", lstEvents.get(position).getEventItemVideoID());
                                            bundle.putString("DOWNLOADURL", DownloadURL);
                                            bundle.putString("EVENTTYPE", lstEvents.get(position).getEventTypename());

                                            if (podcastUrl.size() > 0) {

                                                bundle.putString("PODCASTURL", podcastUrl.get(0));
                                            } else {

                                                bundle.putString("PODCASTURL", "");
                                            }

                                            bundle.putBoolean("UPCOMINGWEBINARS", lstEvents.get(position).isUpcomingEvent());

                                            bundle.putString("EVENTTIME", format.format(lstEvents.get(position).getDate()));
                                            webinarPlayFragment.setArguments(bundle);
                                            ((MainActivity) context).setTargetFragment("UpcomingWebinars");
                                            // The same MainActivity cast, target name, animation
                                            // and container are used as in the live-style path.
                                            FragmentTransaction fragmentTransaction = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                                            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                                            fragmentTransaction.replace(R.id.container_body, webinarPlayFragment, "Webinarplay");
                                            fragmentTransaction.commit();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(String message) {

                                }
                            });
                        } else {

                            Toast.makeText(context, "Check your internet connection", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns true only if getPackageInfo finds the package named packageName;
     * NameNotFoundException means false. Other exceptions are not caught.
     */
    private boolean appInstalledOrNot(String packageName) {

        // Only whether getPackageInfo throws matters; the returned info, including the activity
        // list GET_ACTIVITIES asks for, is not read.
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {

            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;

        } catch (PackageManager.NameNotFoundException e) {

            app_installed = false;

        }
        return app_installed;
    }

    @Override
    public int getItemCount() {
        // One row per event, upcoming and past alike; this count does not depend on the calendar
        // markers.
        return lstEvents.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the layout
     * again. The casts require adapter_events to use these exact widget types for these ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtEventName;
        TextView txtDayName;
        TextView txtTime;
        ImageView imgBullet;
        RelativeLayout rlMain;

        public MyViewHolder(View itemView) {

            super(itemView);

            txtEventName = (TextView) itemView.findViewById(R.id.txtEventName);
            txtDayName = (TextView) itemView.findViewById(R.id.txtDayName);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            imgBullet = (ImageView) itemView.findViewById(R.id.imgBullet);
            rlMain = (RelativeLayout) itemView.findViewById(R.id.rlMain);
        }
    }
}
