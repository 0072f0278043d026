/*
 * Shows a month calendar above a list of events fetched from the server, and lets the user move
 * between months and jump to an event's day. onCreateView reads the optional "FROMPAGE" argument,
 * sets up the shared toolbar and calls one of two fetch methods: the plain one keeps every event,
 * and the other keeps only events whose type name is "AshyLive". Both fetch methods group parsed
 * events into bookings, keyed by year and then by 1-based month, and then show the device's
 * current month. Month scrolls rebuild the list from bookings, and day taps scroll to the first
 * event of that day. The back key and toolbar buttons pick the next screen from the "compChk"
 * preference, the arguments and FROMPAGE, and onPause cancels any fetch still running.
 */
package com.calvedex.squad.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.EventViewAdapter;
import com.calvedex.squad.model.Events;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingWebinarsFragment extends Fragment {

    CompactCalendarView compactCalendarView;
    RecyclerView bookingsListView;
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    /**
     * Gives the full month name for the centre label, while dateFormat below gives the short name
     * used for the neighbouring month labels.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM", Locale.getDefault());
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM", Locale.getDefault());

    private Map<Date, List<CalendarContract.Events>> innerbookings = new HashMap<>();
    /**
     * Events grouped as year, then month number 1 to 12, then events in response order; for
     * example, an event whose Calendar.MONTH is 0 is stored under month key 1. Both fetch methods
     * fill it and onMonthScroll reads it.
     */
    private Map<Integer, Map<Integer, List<Events>>> bookings = new HashMap<>();
    EventViewAdapter eventViewAdapter;
    SharedPreference sharedPreference;
    Date eveDate;
    /**
     * List shown for the month current when the view was built; after a fetch it is the same list
     * object stored in bookings, not a copy.
     */
    List<Events> lstBookingData = new ArrayList<>();
    /**
     * Copy of the list for the month last scrolled to. While it has items, day taps search it;
     * when it is empty, they search lstBookingData.
     */
    List<Events> lstBookingDataAnother = new ArrayList<>();
    /**
     * Scratch list reused for each parsed event; it holds the month list the event is being added
     * to.
     */
    List<Events> lstMonthData;
    /**
     * Scratch month map reused for each parsed event; it holds the year's map from bookings, or a
     * new map for a year not seen yet.
     */
    Map<Integer, List<Events>> yearDataMap;
    private GenericAsynTask genericAsynTaskUPCOMING, genericAsynTaskASHYLIVE;
    private boolean shouldShow = false;
    /**
     * Holds the raw StartDate string of the event being parsed, before format turns it into
     * eveDate.
     */
    String eventDate = "";
    /**
     * Parses the server's StartDate values; the pattern has no time zone, so the parsed time is
     * taken in the device's default zone.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Cuts a date down to its day so that events and tapped days can be compared as strings
     * without their time of day.
     */
    SimpleDateFormat formatAA = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Device's current year and 0-based month, set in onCreateView; they choose which month a
     * finished fetch shows first.
     */
    int year, month;
    LinearLayoutManager llm;
    NestedScrollView nestedScrollView;
    /**
     * Stays empty when no "FROMPAGE" argument is given, which leads to the unfiltered fetch and to
     * Home on back.
     */
    String FROMPAGE = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root attributes are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_upcomingwebinars, null);
        // Runs on every view creation, so each return to this screen makes this call again.
        new Util().addRewardsApi(getActivity(), 43, "SquadCalendar", "", true);
        if (getArguments() != null && getArguments().containsKey("FROMPAGE")) {
            FROMPAGE = getArguments().getString("FROMPAGE");
        }
        // Uses the activity's toolbar, so it needs the fragment to be attached to a MainActivity.
        funToolBar();
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        bookingsListView = (RecyclerView) view.findViewById(R.id.bookings_listview);
        RelativeLayout prev_button = (RelativeLayout) view.findViewById(R.id.prev_button);
        RelativeLayout next_button = (RelativeLayout) view.findViewById(R.id.next_button);
        TextView txtMonthName = (TextView) view.findViewById(R.id.txtMonthName);
        TextView txtPreviousMonth = (TextView) view.findViewById(R.id.txtPreviousMonth);
        TextView txtNextMonth = (TextView) view.findViewById(R.id.txtNextMonth);
        sharedPreference = new SharedPreference(getActivity());
        compactCalendarView = (CompactCalendarView) view.findViewById(R.id.compactcalendar_view);
        RelativeLayout rlPrevious = (RelativeLayout) view.findViewById(R.id.rlPrevious);
        RelativeLayout rlNext = (RelativeLayout) view.findViewById(R.id.rlNext);

        // Taken from the device clock, not from the calendar view; the fetch callbacks look up
        // month + 1 because Calendar.MONTH counts from 0.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);

        llm = new LinearLayoutManager(getActivity());
        // The list has only one vertical layout manager, and onDayClick uses it to find child
        // views by index.
        bookingsListView.setLayoutManager(llm);
        compactCalendarView.invalidate();
        // Stops the outer NestedScrollView from taking over touch gestures that start on the
        // calendar, so swipes reach the calendar. Returning false lets the calendar still handle
        // the touch itself.
        compactCalendarView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                nestedScrollView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // With nested scrolling off, the list scrolls together with the outer NestedScrollView,
        // which is why onDayClick scrolls that view and not the list.
        bookingsListView.setNestedScrollingEnabled(false);


        // Both AshyLive source pages use the filtered fetch, and every other value, including the
        // empty default, uses the unfiltered one.
        if (FROMPAGE.equals("ASHYLIVE_CONNECT")) {
            getUpcomingEventsForAshyLive();
        } else if (FROMPAGE.equals("ASHYLIVE_LEARN")) {
            getUpcomingEventsForAshyLive();
        } else {
            getUpcomingEvents();
        }

        // Labels come from the calendar's first day of its current month. Calendar.add wraps
        // across years, so when the calendar shows December the next label reads the following
        // January and the previous label reads November.
        txtMonthName.setText(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        Calendar instance = UpcomingWebinarsFragment.DateToCalendar(compactCalendarView.getFirstDayOfCurrentMonth());
        instance.add(Calendar.MONTH, 1);
        String date = dateFormat.format(instance.getTime()); // add +1 to the month value
        txtNextMonth.setText(date);

        Calendar instanceA = UpcomingWebinarsFragment.DateToCalendar(compactCalendarView.getFirstDayOfCurrentMonth());
        instanceA.add(Calendar.MONTH, -1);
        String datePrevious = dateFormat.format(instanceA.getTime());
        txtPreviousMonth.setText(datePrevious);

        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                int eventPosition = 0;
                String dateClick = formatAA.format(dateClicked);
                Events events;
                String eventDate;

                // A non-empty lstBookingDataAnother means the user has scrolled to a month that
                // has events, so that list is the one shown; otherwise the list from the first
                // load is searched.
                if (lstBookingDataAnother.size() > 0) {
                    for (int i = 0; i < lstBookingDataAnother.size(); i++) {
                        events = lstBookingDataAnother.get(i);
                        eventDate = formatAA.format(events.getDate());
                        if (eventDate.equals(dateClick)) {
                            eventPosition = i;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < lstBookingData.size(); i++) {
                        events = lstBookingData.get(i);
                        eventDate = formatAA.format(events.getDate());
                        if (eventDate.equals(dateClick)) {
                            eventPosition = i;
                            Log.e("EVENTPOS>>>>>>>>>>>", eventPosition + ">>>>>>>>>>");
                            break;
                        }
                    }
                }

                Log.e("EVENTPOS", eventPosition + ">>>>>>>>>>");

                try {
                    // Uses the layout manager's child index as the event index and scrolls to that
                    // row's bottom edge. When no child exists at that index, the resulting
                    // exception is caught and printed, so the tap has no effect.
                    nestedScrollView.smoothScrollTo(0, llm.getChildAt(eventPosition).getBottom());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                Log.e("ONMONTHSCROLL", ">>>");
                txtMonthName.setText(dateFormatForMonth.format(firstDayOfNewMonth));
                Calendar instanceB = UpcomingWebinarsFragment.DateToCalendar(compactCalendarView.getFirstDayOfCurrentMonth());
                instanceB.add(Calendar.MONTH, 1);
                String date = dateFormat.format(instanceB.getTime()); // add +1 to the month value
                txtNextMonth.setText(date);

                Calendar instanceA = UpcomingWebinarsFragment.DateToCalendar(compactCalendarView.getFirstDayOfCurrentMonth());
                instanceA.add(Calendar.MONTH, -1);
                String datePrevious = dateFormat.format(instanceA.getTime());
                txtPreviousMonth.setText(datePrevious);


                // mon is 0-based, while the keys in bookings are 1-based, so the lookups below use
                // mon + 1 and the adapter receives the 0-based mon.
                Calendar c = Calendar.getInstance();
                c.setTime(firstDayOfNewMonth);
                int year = c.get(Calendar.YEAR);
                int mon = c.get(Calendar.MONTH);
                Log.e("YEAR", c.get(Calendar.YEAR) + ">>>>>>>>>>>>" + firstDayOfNewMonth);
                Log.e("MONTH", mon + ">>>>>>>>>>>");
                // Cleared first so that the list never mixes events from the month left behind
                // with the new month's events.
                lstBookingDataAnother.clear();

                if (bookings.get(year) != null && bookings.get(year).get(mon + 1) != null) {
                    // Copies the stored events, so clearing this list later leaves bookings
                    // untouched.
                    lstBookingDataAnother.addAll(bookings.get(year).get(mon + 1));
                    Log.e("GETYEAR", bookings.get(year) + ">>>>");
                    Log.e("GETMONTH", bookings.get(year).get(mon + 1) + ">>>>");
                    Log.e("LIST SIZE", lstBookingDataAnother.size() + ">>>>>>>>");
                    currentCalender.getTime();
                    if (lstBookingDataAnother != null && lstBookingDataAnother.size() > 0) {
                        eventViewAdapter = new EventViewAdapter(compactCalendarView, lstBookingDataAnother, getActivity(), year, mon, FROMPAGE);
                        bookingsListView.setAdapter(eventViewAdapter);
                    }
                } else {
                    // Months without events get a fresh adapter over the empty list, so the
                    // previous month's rows disappear.
                    lstBookingDataAnother.clear();
                    eventViewAdapter = new EventViewAdapter(compactCalendarView, lstBookingDataAnother, getActivity(), year, mon, FROMPAGE);
                    bookingsListView.setAdapter(eventViewAdapter);
                }

            }
        });

        // Moves the calendar back one month and recomputes the next and previous labels from the
        // calendar's new first day.
        rlPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compactCalendarView.showPreviousMonth();
                Calendar instance = UpcomingWebinarsFragment.DateToCalendar(compactCalendarView.getFirstDayOfCurrentMonth());
                instance.add(Calendar.MONTH, 1);
                String date = dateFormat.format(instance.getTime()); // add +1 to the month value
                txtNextMonth.setText(date);

                Calendar instanceA = UpcomingWebinarsFragment.DateToCalendar(compactCalendarView.getFirstDayOfCurrentMonth());
                instanceA.add(Calendar.MONTH, -1);
                String datePrevious = dateFormat.format(instanceA.getTime());
                txtPreviousMonth.setText(datePrevious);
            }
        });

        // Same as the previous-month handler but moves forward; both labels are recomputed with
        // the same plus-one and minus-one month arithmetic.
        rlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compactCalendarView.showNextMonth();
                Calendar instance = UpcomingWebinarsFragment.DateToCalendar(compactCalendarView.getFirstDayOfCurrentMonth());
                instance.add(Calendar.MONTH, 1);
                String date = dateFormat.format(instance.getTime()); // add +1 to the month value
                txtNextMonth.setText(date);

                Calendar instanceA = UpcomingWebinarsFragment.DateToCalendar(compactCalendarView.getFirstDayOfCurrentMonth());
                instanceA.add(Calendar.MONTH, -1);
                String datePrevious = dateFormat.format(instanceA.getTime());
                txtPreviousMonth.setText(datePrevious);
            }
        });

        return view;
    }

    /**
     * Posts the session details to the events endpoint and files every returned event into
     * bookings, then shows the current month. When there is no connection, it only shows a toast
     * and leaves bookings unchanged.
     */
    private void getUpcomingEvents() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Key", Util.KEY);
            // Missing preference values are sent as empty strings.
            jsonObject.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            jsonObject.put("UserID", sharedPreference.read("UserID", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Connection.checkConnection(getActivity())) {
            // The task object is kept in a field so that onPause can cancel it.
            genericAsynTaskUPCOMING = new GenericAsynTask("Please wait...", getActivity(),
                    Util.UPCOMINGWEBINARSNEW,
                    "POST", jsonObject, "", "");
            genericAsynTaskUPCOMING.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String result) {
                    // Expects a JSON array whose elements each hold an "Events" array. A missing
                    // field or wrong type throws JSONException into the outer catch, which stops
                    // parsing at that event and skips the adapter step, so events filed before it
                    // stay in bookings but are not shown.
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jobj = jsonArray.getJSONObject(i);
                            JSONArray jArrayEvents = jobj.getJSONArray("Events");
                            for (int j = 0; j < jArrayEvents.length(); j++) {
                                JSONObject json = jArrayEvents.getJSONObject(j);
                                // Read for every event, even though only its first element is
                                // used, so an event without this array ends the parse.
                                JSONArray arrJsonVideoId = json.getJSONArray("EventItemVideoDetails");
                                eventDate = (json.getString("StartDate"));
                                try {
                                    // An unparseable StartDate throws ParseException, which the
                                    // inner catch handles, so only that event is skipped.
                                    eveDate = format.parse(eventDate);
                                    Calendar eveCal = DateToCalendar(eveDate);
                                    Log.e("EVEDATE", eveDate.toString() + ">>>>>>");
                                    Log.e("EVEYEAR", eveDate.getYear() + ">>>>>>>>");
                                    // First event of a new year: creates the year map and the
                                    // month list. A later event in the same year takes one of the
                                    // two branches below.
                                    if (!bookings.containsKey(eveCal.get(Calendar.YEAR))) {
                                        yearDataMap = new HashMap<>();
                                        lstMonthData = new ArrayList<>();
                                        Events events = new Events();
                                        events.setDate(eveDate);
                                        events.setEventTitle(json.getString("Name"));
                                        events.setEventSpeaker(json.getString("PresenterName"));
                                        events.setEventTypename(json.getString("EventTypename"));
                                        events.setEventItemID(json.getString("EventItemID"));
                                        events.setUpcomingEvent(json.getBoolean("IsUpcomingEvent"));
                                        // The Facebook links are optional fields; when they are
                                        // absent, the setters are not called.
                                        if (json.has("FbUrl")) {
                                            events.setFbUrl(json.getString("FbUrl"));
                                        }
                                        if (json.has("FbAppUrl")) {
                                            events.setFbAppUrl(json.getString("FbAppUrl"));
                                        }
                                        // Only the first video entry's ID is kept; an empty array
                                        // stores an empty string instead.
                                        if (arrJsonVideoId.length() > 0) {
                                            events.setEventItemVideoID(arrJsonVideoId.getJSONObject(0).getString("EventItemVideoID"));
                                        } else {
                                            events.setEventItemVideoID("");
                                        }
                                        lstMonthData.add(events);
                                    } else {
                                        // The year exists, so its month map is reused; a month
                                        // seen for the first time gets a new list.
                                        yearDataMap = bookings.get(eveCal.get(Calendar.YEAR));
                                        if (!yearDataMap.containsKey(eveCal.get(Calendar.MONTH) + 1)) {
                                            lstMonthData = new ArrayList<>();
                                            Events events = new Events();
                                            events.setDate(eveDate);
                                            events.setEventTitle(json.getString("Name"));
                                            events.setEventSpeaker(json.getString("PresenterName"));
                                            events.setEventTypename(json.getString("EventTypename"));
                                            events.setEventItemID(json.getString("EventItemID"));
                                            events.setUpcomingEvent(json.getBoolean("IsUpcomingEvent"));
                                            if (json.has("FbUrl")) {
                                                events.setFbUrl(json.getString("FbUrl"));
                                            }
                                            if (json.has("FbAppUrl")) {
                                                events.setFbAppUrl(json.getString("FbAppUrl"));
                                            }
                                            if (arrJsonVideoId.length() > 0) {
                                                events.setEventItemVideoID(arrJsonVideoId.getJSONObject(0).getString("EventItemVideoID"));
                                            } else {
                                                events.setEventItemVideoID("");
                                            }
                                            lstMonthData.add(events);
                                        } else {
                                            // Both year and month exist, so the event is appended
                                            // to the stored list in place.
                                            lstMonthData = yearDataMap.get(eveCal.get(Calendar.MONTH) + 1);
                                            Events events = new Events();
                                            events.setDate(eveDate);
                                            events.setEventTitle(json.getString("Name"));
                                            events.setEventSpeaker(json.getString("PresenterName"));
                                            events.setEventTypename(json.getString("EventTypename"));
                                            events.setEventItemID(json.getString("EventItemID"));
                                            events.setUpcomingEvent(json.getBoolean("IsUpcomingEvent"));
                                            if (json.has("FbUrl")) {
                                                events.setFbUrl(json.getString("FbUrl"));
                                            }
                                            if (json.has("FbAppUrl")) {
                                                events.setFbAppUrl(json.getString("FbAppUrl"));
                                            }
                                            if (arrJsonVideoId.length() > 0) {
                                                events.setEventItemVideoID(arrJsonVideoId.getJSONObject(0).getString("EventItemVideoID"));
                                            } else {
                                                events.setEventItemVideoID("");
                                            }
                                            lstMonthData.add(events);
                                        }
                                    }
                                    // Writes the month list and year map back. In the append
                                    // branch these are the same objects already stored, so only
                                    // the two new-entry branches change the maps.
                                    yearDataMap.put(eveCal.get(Calendar.MONTH) + 1, lstMonthData);
                                    bookings.put(eveCal.get(Calendar.YEAR), yearDataMap);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }


                            }
                        }

                        // Shows the device's current month. If that month has no events, no
                        // adapter is set and the list stays empty until the user scrolls.
                        if (bookings.get(year) != null && bookings.get(year).get(month + 1) != null) {
                            lstBookingData = bookings.get(year).get(month + 1);
                            if (lstBookingData != null && lstBookingData.size() > 0) {
                                eventViewAdapter = new EventViewAdapter(compactCalendarView, lstBookingData, getActivity(), year, month, FROMPAGE);
                                bookingsListView.setAdapter(eventViewAdapter);
                                // The adapter is new and already attached, so this notify call
                                // does not change what is shown.
                                eventViewAdapter.notifyDataSetChanged();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String result) {
                }
            });
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the same request to the same endpoint as getUpcomingEvents, but files only events
     * whose type name is exactly "AshyLive"; all other events are read and then dropped.
     */
    private void getUpcomingEventsForAshyLive() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Key", Util.KEY);
            jsonObject.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            jsonObject.put("UserID", sharedPreference.read("UserID", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Connection.checkConnection(getActivity())) {
            genericAsynTaskASHYLIVE = new GenericAsynTask("Please wait...", getActivity(),
                    Util.UPCOMINGWEBINARSNEW,
                    "POST", jsonObject, "", "");
            genericAsynTaskASHYLIVE.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jobj = jsonArray.getJSONObject(i);
                            JSONArray jArrayEvents = jobj.getJSONArray("Events");
                            for (int j = 0; j < jArrayEvents.length(); j++) {
                                JSONObject json = jArrayEvents.getJSONObject(j);
                                JSONArray arrJsonVideoId = json.getJSONArray("EventItemVideoDetails");
                                eventDate = (json.getString("StartDate"));
                                // Read before the try block, so a missing "EventTypename" throws
                                // into the outer catch and ends the whole parse, not just this
                                // event.
                                boolean isAshyLive = json.getString("EventTypename").equals("AshyLive");
                                try {
                                    // Non-matching events skip all filing, so they never reach
                                    // bookings and never show in the list or in day-tap lookups.
                                    if (isAshyLive) {
                                        eveDate = format.parse(eventDate);
                                        Calendar eveCal = DateToCalendar(eveDate);
                                        Log.e("EVEDATE", eveDate.toString() + ">>>>>>");
                                        Log.e("EVEYEAR", eveDate.getYear() + ">>>>>>>>");
                                        // Same three-way filing as the unfiltered fetch: new year,
                                        // new month in a known year, or append to a known month.
                                        if (!bookings.containsKey(eveCal.get(Calendar.YEAR))) {
                                            yearDataMap = new HashMap<>();
                                            lstMonthData = new ArrayList<>();
                                            Events events = new Events();
                                            events.setDate(eveDate);
                                            events.setEventTitle(json.getString("Name"));
                                            events.setEventSpeaker(json.getString("PresenterName"));
                                            events.setEventTypename(json.getString("EventTypename"));
                                            events.setEventItemID(json.getString("EventItemID"));
                                            events.setUpcomingEvent(json.getBoolean("IsUpcomingEvent"));
                                            if (json.has("FbUrl")) {
                                                events.setFbUrl(json.getString("FbUrl"));
                                            }
                                            if (json.has("FbAppUrl")) {
                                                events.setFbAppUrl(json.getString("FbAppUrl"));
                                            }
                                            if (arrJsonVideoId.length() > 0) {
                                                events.setEventItemVideoID(arrJsonVideoId.getJSONObject(0).getString("EventItemVideoID"));
                                            } else {
                                                events.setEventItemVideoID("");
                                            }
                                            lstMonthData.add(events);
                                        } else {
                                            yearDataMap = bookings.get(eveCal.get(Calendar.YEAR));
                                            if (!yearDataMap.containsKey(eveCal.get(Calendar.MONTH) + 1)) {
                                                lstMonthData = new ArrayList<>();
                                                Events events = new Events();
                                                events.setDate(eveDate);
                                                events.setEventTitle(json.getString("Name"));
                                                events.setEventSpeaker(json.getString("PresenterName"));
                                                events.setEventTypename(json.getString("EventTypename"));
                                                events.setEventItemID(json.getString("EventItemID"));
                                                events.setUpcomingEvent(json.getBoolean("IsUpcomingEvent"));
                                                if (json.has("FbUrl")) {
                                                    events.setFbUrl(json.getString("FbUrl"));
                                                }
                                                if (json.has("FbAppUrl")) {
                                                    events.setFbAppUrl(json.getString("FbAppUrl"));
                                                }
                                                if (arrJsonVideoId.length() > 0) {
                                                    events.setEventItemVideoID(arrJsonVideoId.getJSONObject(0).getString("EventItemVideoID"));
                                                } else {
                                                    events.setEventItemVideoID("");
                                                }
                                                lstMonthData.add(events);
                                            } else {
                                                lstMonthData = yearDataMap.get(eveCal.get(Calendar.MONTH) + 1);
                                                Events events = new Events();
                                                events.setDate(eveDate);
                                                events.setEventTitle(json.getString("Name"));
                                                events.setEventSpeaker(json.getString("PresenterName"));
                                                events.setEventTypename(json.getString("EventTypename"));
                                                events.setEventItemID(json.getString("EventItemID"));
                                                events.setUpcomingEvent(json.getBoolean("IsUpcomingEvent"));
                                                if (json.has("FbUrl")) {
                                                    events.setFbUrl(json.getString("FbUrl"));
                                                }
                                                if (json.has("FbAppUrl")) {
                                                    events.setFbAppUrl(json.getString("FbAppUrl"));
                                                }
                                                if (arrJsonVideoId.length() > 0) {
                                                    events.setEventItemVideoID(arrJsonVideoId.getJSONObject(0).getString("EventItemVideoID"));
                                                } else {
                                                    events.setEventItemVideoID("");
                                                }
                                                lstMonthData.add(events);
                                            }
                                        }
                                        // Written back only for matching events, because it sits
                                        // inside the isAshyLive block.
                                        yearDataMap.put(eveCal.get(Calendar.MONTH) + 1, lstMonthData);
                                        bookings.put(eveCal.get(Calendar.YEAR), yearDataMap);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }


                            }
                        }

                        // Picks the current month from bookings in the same way as the unfiltered
                        // fetch, with month + 1 as the key.
                        if (bookings.get(year) != null && bookings.get(year).get(month + 1) != null) {
                            lstBookingData = bookings.get(year).get(month + 1);
                            if (lstBookingData != null && lstBookingData.size() > 0) {
                                eventViewAdapter = new EventViewAdapter(compactCalendarView, lstBookingData, getActivity(), year, month, FROMPAGE);
                                bookingsListView.setAdapter(eventViewAdapter);
                                eventViewAdapter.notifyDataSetChanged();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String result) {
                }
            });
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wraps a Date in a Calendar with the default zone and locale. It is static so the anonymous
     * listeners and the fetch callbacks can call it through the class name.
     */
    public static Calendar DateToCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view has to be focusable and focused to receive key events, and this is set
        // again on each resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the UP event of the back key and returns true, so the press is
                // consumed here. DOWN events and other keys return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // An unfinished checklist ("compChk" equal to "false") takes priority;
                    // otherwise FROMPAGE decides, with both Learn sources returning to Learn and
                    // any other value going to Home.
                    if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else if (FROMPAGE.equals("LEARN")) {
                        ((MainActivity) getActivity()).loadFragment(new LearnFragment(), "Learn", null);
                    } else if (FROMPAGE.equals("ASHYLIVE_CONNECT")) {
                        ((MainActivity) getActivity()).loadFragment(new ConnectFragment(), "Connect", null);
                    } else if (FROMPAGE.equals("ASHYLIVE_LEARN")) {
                        ((MainActivity) getActivity()).loadFragment(new LearnFragment(), "Learn", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                    }
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void onPause() {
        // Cancels any fetch still running. The fetch starts only in onCreateView, so resuming
        // without a new view does not restart a fetch cancelled here.
        super.onPause();
        if (genericAsynTaskUPCOMING != null)
            genericAsynTaskUPCOMING.cancel(true);
        if (genericAsynTaskASHYLIVE != null)
            genericAsynTaskASHYLIVE.cancel(true);
    }

    /**
     * Reconfigures the activity's shared toolbar for this screen: it hides notifications, filter,
     * header, left back, help and calendar icons, shows the right back icon and sets a white
     * background.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        android.widget.ImageView imgCircleBack = (android.widget.ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);

        // Re-enables the right back icon in case another screen left it disabled.
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // The logo opens the promotional dialogs first and then goes to the checklist or to Home,
        // depending on "compChk".
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });


        // Checks in this order: an unfinished checklist, a "NEWHOME" argument, a "TODAY" argument,
        // then FROMPAGE, and Home as the fallback. Unlike the back key in onResume, this button
        // also honours the "NEWHOME" and "TODAY" arguments.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else if (getArguments() != null && getArguments().containsKey("NEWHOME")) {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                } else if (getArguments() != null && getArguments().containsKey("TODAY")) {
                    ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "TodayFragment", null);
                } else if (FROMPAGE.equals("LEARN")) {
                    ((MainActivity) getActivity()).loadFragment(new LearnFragment(), "Learn", null);
                } else if (FROMPAGE.equals("ASHYLIVE_CONNECT")) {
                    ((MainActivity) getActivity()).loadFragment(new ConnectFragment(), "Connect", null);
                } else if (FROMPAGE.equals("ASHYLIVE_LEARN")) {
                    ((MainActivity) getActivity()).loadFragment(new LearnFragment(), "Learn", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                }

            }
        });
    }

}
