/*
 * Renders one header-and-rows section of a sectioned RecyclerView that lists daily training
 * sessions. From a row, the user can open a training-options screen, mark the session done, or
 * toggle its favourite state on the server. The caller passes in this section's rows, the whole
 * day's session list, and two parallel lists, lstFavId and lstFavData, whose indexes line up by
 * session id. Binding reads those lists to set each row's checkbox and favourite icon, and the two
 * Retrofit callbacks update them on success so later binds show the server's answer. The Context
 * must be a MainActivity, because clicks and callbacks cast it to one.
 */
package com.calvedex.squad.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.TrainOptionFragment;
import com.calvedex.squad.model.DailySessionModel;
import com.calvedex.squad.model.response.CountDoneModel;
import com.calvedex.squad.model.response.FavoriteSessionList;
import com.calvedex.squad.model.response.ToggleModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * StatelessSection takes a header layout and an item layout, and calls the bind methods with
 * positions counted within this section.
 */
public class SquadDailyListAdapter extends StatelessSection {
    /**
     * Holds the dialog for the request in flight. Both request methods set it when a request
     * starts, and their callbacks dismiss it.
     */
    ProgressDialog progressDialog;
    private String[] arrDate = {"Friday 5th", "Satuday 6th", "Sunday 7th", "Monday 8th", "November 9th"};
    private String header = "";
    /**
     * Rows of this section only; the position given to a bind indexes this list.
     */
    private List<DailySessionModel.DailySessionModelEach> dailySessionModelEach = null;
    /**
     * Session ids with a known state. An id's index here is the index of its entry in lstFavData.
     * The caller's list is kept by reference, so entries added here reach the caller too.
     */
    ArrayList<Integer> lstFavId = new ArrayList<>();
    /**
     * Starts at the moment the adapter is built; the constructor moves it back to derive the two
     * dates below.
     */
    Calendar globalCalendar = Calendar.getInstance();
    Date oneDayBeforeDate = null, twoDayBeforeDate = null;
    List<FavoriteSessionList> lstFavData;
    /**
     * The day's full session list, not just this section's rows; a row click serializes all of it.
     */
    DailySessionModel.DailySessionModelList lstDailySession;
    /**
     * The bundle the screen was opened with; it may be null, and only its srckey key is read.
     */
    Bundle gloablBundle;
    private Context context;
    private SharedPreference sharedPreference;

    public SquadDailyListAdapter(Context context, String header, List<DailySessionModel.DailySessionModelEach> dailySessionModelEach, List<FavoriteSessionList> lstFavData, ArrayList<Integer> lstFavId, final DailySessionModel.DailySessionModelList lstDailySession, Bundle bundle) {
        super(R.layout.adapter_header_daily_list, R.layout.adapter_row_daily_list);
        this.header = header;
        this.context = context;
        this.dailySessionModelEach = dailySessionModelEach;
        this.lstFavData = lstFavData;
        sharedPreference = new SharedPreference(this.context);
        this.lstFavId = lstFavId;
        this.lstDailySession = lstDailySession;
        gloablBundle = bundle;
        // Each pass moves back one day, then zeroes the 12-hour HOUR field, minutes and seconds.
        // HOUR keeps the AM/PM half, and milliseconds are left as they were. Built at 15:30:20,
        // this gives noon of the previous day; built at 09:10, it gives that day's midnight.
        globalCalendar.add(Calendar.DATE, -1);
        globalCalendar.set(Calendar.HOUR, 0);
        globalCalendar.set(Calendar.MINUTE, 0);
        globalCalendar.set(Calendar.SECOND, 0);
        oneDayBeforeDate = globalCalendar.getTime();
        // Counts back from the calendar the first pass already moved, so this date is one day
        // earlier than the first, at the same time of day.
        globalCalendar.add(Calendar.DATE, -1);
        globalCalendar.set(Calendar.HOUR, 0);
        globalCalendar.set(Calendar.MINUTE, 0);
        globalCalendar.set(Calendar.SECOND, 0);
        twoDayBeforeDate = globalCalendar.getTime();
    }

    @Override
    public int getContentItemsTotal() {
        // The row count is this section's list size, so the list must not be null.
        return dailySessionModelEach.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new MyItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The library hands back the holder made by getItemViewHolder, so this cast holds.
        final MyItemViewHolder itemHolder = (MyItemViewHolder) holder;


        // All four branches enable the row's controls and set the same text color, so subscribers
        // and non-subscribers, in the trial, past it or without one, see the row alike. These are
        // set on every bind because holders are recycled.
        if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
            if (sharedPreference.read("SEVENDAY_TRIAL_START", "").equals("TRUE") && Util.isSevenDayOver(context)) {
                itemHolder.llRoot.setEnabled(true);
                itemHolder.chkHiit.setEnabled(true);
                itemHolder.imgFav.setEnabled(true);

                itemHolder.txtDate.setTextColor(Color.parseColor("#4e4e4e"));
                itemHolder.txtLeft.setTextColor(Color.parseColor("#4e4e4e"));
                itemHolder.txtRight.setTextColor(Color.parseColor("#4e4e4e"));
            } else if (sharedPreference.read("SEVENDAY_TRIAL_START", "").equals("TRUE") && !Util.isSevenDayOver(context)) {
                itemHolder.llRoot.setEnabled(true);
                itemHolder.chkHiit.setEnabled(true);
                itemHolder.imgFav.setEnabled(true);
                itemHolder.txtDate.setTextColor(Color.parseColor("#4e4e4e"));
                itemHolder.txtLeft.setTextColor(Color.parseColor("#4e4e4e"));
                itemHolder.txtRight.setTextColor(Color.parseColor("#4e4e4e"));

            } else {
                itemHolder.llRoot.setEnabled(true);
                itemHolder.chkHiit.setEnabled(true);
                itemHolder.imgFav.setEnabled(true);

                itemHolder.txtDate.setTextColor(Color.parseColor("#4e4e4e"));
                itemHolder.txtLeft.setTextColor(Color.parseColor("#4e4e4e"));
                itemHolder.txtRight.setTextColor(Color.parseColor("#4e4e4e"));
            }

        } else {
            itemHolder.llRoot.setEnabled(true);
            itemHolder.chkHiit.setEnabled(true);
            itemHolder.imgFav.setEnabled(true);
            itemHolder.txtDate.setTextColor(Color.parseColor("#4e4e4e"));
            itemHolder.txtLeft.setTextColor(Color.parseColor("#4e4e4e"));
            itemHolder.txtRight.setTextColor(Color.parseColor("#4e4e4e"));
        }

        // A new listener is set on every bind because holders are recycled. It reads the row at
        // click time through the captured section position.
        itemHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Concatenating with an empty string turns the id, and below the title, into text.
                bundle.putString("exerciseSessionId", dailySessionModelEach.get(position).getExerciseSessionId() + "");
                bundle.putString("title", "" + dailySessionModelEach.get(position).getExerciseSessionTitle());
                bundle.putString("SessionDate", dailySessionModelEach.get(position).getDate());
                // srckey is passed on as "true" whenever the opening bundle has that key, whatever
                // its value there.
                if (gloablBundle != null) {
                    if (gloablBundle.containsKey("srckey")) {
                        bundle.putString("srckey", "true");
                    }

                }
                Gson gson = new Gson();
                // The whole day's list goes along as JSON, so the next screen gets every session,
                // not only this section's.
                String jsonString = gson.toJson(lstDailySession.getDailySessionModelsEach());
                bundle.putString("data", jsonString);
                Fragment fragment = new TrainOptionFragment();
                fragment.setArguments(bundle);
                ((MainActivity) context).loadFragment(fragment, "trainop", null);
            }
        });

        // The stored date string is shown as a weekday name plus an ordinal day, for example
        // Monday 5th.
        itemHolder.txtDate.setText(changeDateFormat(dailySessionModelEach.get(position).getDate()));
        // getBodyType must not return null, since equals is called on it; an empty body type falls
        // back to the exercise body type.
        if (!dailySessionModelEach.get(position).getBodyType().equals("")) {
            itemHolder.txtLeft.setText(dailySessionModelEach.get(position).getBodyType());
        } else {
            itemHolder.txtLeft.setText(dailySessionModelEach.get(position).getExerciseBodyType());
        }

        itemHolder.txtRight.setText(dailySessionModelEach.get(position).getExerciseSessionType());
        // A row is checked when its session id is in lstFavId. indexOf returns the first match,
        // and the lstFavData entry at that index decides the icon.
        if (lstFavId.contains(dailySessionModelEach.get(position).getExerciseSessionId())) {

            int index = lstFavId.indexOf(dailySessionModelEach.get(position).getExerciseSessionId());
            itemHolder.chkHiit.setChecked(true);
            if (itemHolder.chkHiit.isChecked()) {
                if (lstFavData.get(index).getIsFavorite()) {
                    itemHolder.imgFav.setBackgroundResource(R.drawable.favourite_active);
                } else {
                    itemHolder.imgFav.setBackgroundResource(R.drawable.favourite_disable);
                }
            }

        } else {
            // Both the icon and the box are reset here, because a recycled holder may still show
            // another row's state.
            itemHolder.imgFav.setBackgroundResource(R.drawable.favourite_disable);
            itemHolder.chkHiit.setChecked(false);
        }

        itemHolder.imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored email means no registered user, so the register dialog opens
                // instead of sending a request.
                if (sharedPreference.read("USEREMAIL", "").equals("")) {
                    ((MainActivity) context).openDialogForRegisterUser(null, "");
                } else {
                    toggleFavApi(dailySessionModelEach.get(position).getExerciseSessionId(), itemHolder.imgFav);
                }
            }
        });

        itemHolder.chkHiit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user touch. This ignores setChecked calls made
                // during bind, which reach a recycled holder's previous listener, and those made
                // in countDoneApi's callback.
                if (buttonView.isPressed()) {
                    if (sharedPreference.read("USEREMAIL", "").equals("")) {
                        ((MainActivity) context).openDialogForRegisterUser(null, "");
                    } else {
                        Log.e("stat", isChecked + "?");
                        // Only checking the box sends a request; unchecking it changes nothing on
                        // the server or in the lists.
                        if (isChecked) {
                            countDoneApi(dailySessionModelEach.get(position).getExerciseSessionId(), itemHolder.chkHiit);
                        }
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new MyHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final MyHeaderViewHolder headerHolder = (MyHeaderViewHolder) holder;
        // The header shows the text passed to the constructor unchanged.
        headerHolder.txtHeader.setText(header);
    }

    /**
     * For changing date format
     */
    private String changeDateFormat(String getDateStr) {

        Date getDate = null;

        // The input must match year-month-dayThh:mm:ss. Both formats use the device's default
        // locale, so the weekday name follows it.
        SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("EEEE-dd");

        try {
            getDate = simpleDateFormatGet.parse(getDateStr);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A Monday whose day of month is 05 formats as Monday-05, splits into Monday and 05, and
        // returns Monday 5th. The split expects a weekday name with no hyphen.
        String[] spDate = simpleDateFormatReq.format(getDate).split("-");

        String dayWk = spDate[0];
        String dayNo = spDate[1];
        String dayNoOrdinal = ordinal(Integer.parseInt(dayNo));
        return dayWk + " " + dayNoOrdinal;
    }

    /**
     * Appends an English suffix chosen by the last digit, but forces th when the last two digits
     * are 11 to 13. So 1 gives 1st, 22 gives 22nd, 12 gives 12th and 113 gives 113th. i must not
     * be negative, since i % 10 would then index below zero.
     */
    public static String ordinal(int i) {
        // Indexed by the last digit: 1 gives st, 2 gives nd, 3 gives rd, and every other digit
        // gives th.
        String[] sufixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        String s;
        switch (i % 100) {
            case 11:
            case 12:
            case 13:
                s = i + "th";
                break;
            default:
                s = i + sufixes[i % 10];

        }
        return s;
    }

    /**
     * For toggle session list to favorite
     */
    private void toggleFavApi(Integer sessionId, final ImageButton imgFav) {
        // With no connection, only a toast is shown: no dialog opens and the icon is unchanged.
        if (Connection.checkConnection(context)) {
            // The dialog is kept in the field so the callback can dismiss it.
            progressDialog = ProgressDialog.show(context, "", "Please wait...");

            // The request body holds the stored online user id and session id, the app key, and
            // the session to toggle. Missing stored ids are sent as empty strings.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashMap.put("Key", Util.KEY_ABBBC);
            hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashMap.put("SessionId", sessionId);

            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<ToggleModel> favoriteToggleCall = sessionService.favoriteSessionToggle(hashMap);

            // enqueue runs the call in the background, and on Android Retrofit delivers the
            // callbacks on the main thread, so they can touch views.
            favoriteToggleCall.enqueue(new Callback<ToggleModel>() {
                @Override
                public void onResponse(Call<ToggleModel> call, Response<ToggleModel> response) {
                    progressDialog.dismiss();
                    // A null body, as with an error status, only dismisses the dialog.
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            // The status in the response is taken as the new favourite state. The
                            // icon follows the server, not the previous local state, and so do the
                            // lists a rebind reads.
                            if (!lstFavId.contains(sessionId)) {
                                lstFavId.add(sessionId);
                                lstFavData.add(new FavoriteSessionList());
                            }
                            // After an add, the new id and its new entry both sit at the last
                            // index, so indexOf still finds the matching entry.
                            lstFavData.get(lstFavId.indexOf(sessionId)).setIsFavorite(response.body().getStatus());
                            if (response.body().getStatus()) {
                                imgFav.setBackgroundResource(R.drawable.favourite_active);
                            } else {
                                imgFav.setBackgroundResource(R.drawable.favourite_disable);
                            }

                            ((MainActivity) context).refershGamePoint(context);
                        } else {
                            Util.showToast(context, "An error occurred");
                        }
                    }

                }

                @Override
                public void onFailure(Call<ToggleModel> call, Throwable t) {
                    // A network failure only dismisses the dialog; the icon keeps its previous
                    // look.
                    progressDialog.dismiss();
                }
            });


        } else {
            // Offline, the request is never built, but the listener below is still set.
            Util.showToast(context, Util.networkMsg);
        }

        ((MainActivity) context).setOnapiResponse(new MainActivity.OnApiResponseListener() {
            // The activity gets a listener whose apiFinish does nothing; it is set whether or not
            // a request went out.
            @Override
            public void apiFinish() {

            }
        });
    }

    /**
     * For counting done session based on id
     */
    private void countDoneApi(Integer sessionId, final CheckBox chkAction) {
        // With no connection, a toast shows and the box stays as the user left it, checked.
        if (Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashMap.put("Key", Util.KEY_ABBBC);
            hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            // The body has the same fields as in toggleFavApi.
            hashMap.put("SessionId", sessionId);

            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<CountDoneModel> countDoneCall = sessionService.countSessionDone(hashMap);

            countDoneCall.enqueue(new Callback<CountDoneModel>() {
                @Override
                public void onResponse(Call<CountDoneModel> call, Response<CountDoneModel> response) {
                    // The dialog is dismissed first on every response path.
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            // The box is checked again only after the server confirms. Because it
                            // is not pressed, this does not re-trigger the listener. A session not yet
                            // in the lists a rebind reads is added to them, as not a favourite.
                            chkAction.setChecked(true);
                            if (!lstFavId.contains(sessionId)) {
                                lstFavId.add(sessionId);
                                lstFavData.add(new FavoriteSessionList());
                                lstFavData.get(lstFavData.size() - 1).setIsFavorite(false);
                            }

                            ((MainActivity) context).refershGamePoint(context);
                        } else {
                            // A refused count unchecks the box so it matches the server.
                            chkAction.setChecked(false);
                            Util.showToast(context, "An error occurred");
                        }
                    } else {
                        // A null body also unchecks the box, but shows no toast.
                        chkAction.setChecked(false);
                    }
                }

                @Override
                public void onFailure(Call<CountDoneModel> call, Throwable t) {
                    progressDialog.dismiss();
                    // A network failure unchecks the box and shows a toast.
                    chkAction.setChecked(false);
                    Util.showToast(context, "An error occurred");
                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }

        ((MainActivity) context).setOnapiResponse(new MainActivity.OnApiResponseListener() {
            // The same do-nothing listener as in toggleFavApi, set on both the connected and
            // offline paths.
            @Override
            public void apiFinish() {

            }
        });
    }

    class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtHeader;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);

            // txtHeader comes from the header layout passed to the super constructor.
            txtHeader = (TextView) itemView.findViewById(R.id.txtHeader);

        }
    }

    /**
     * Looks up the row's views once so that each bind reuses them; the ids belong to the row
     * layout passed to the super constructor.
     */
    class MyItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtDate;
        private final TextView txtLeft;
        private final TextView txtRight;
        private LinearLayout llRoot;
        private CheckBox chkHiit;
        private ImageButton imgFav;

        public MyItemViewHolder(View itemView) {
            super(itemView);

            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtLeft = (TextView) itemView.findViewById(R.id.txtLeft);
            txtRight = (TextView) itemView.findViewById(R.id.txtRight);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            chkHiit = (CheckBox) itemView.findViewById(R.id.chkHiit);
            imgFav = (ImageButton) itemView.findViewById(R.id.imgFav);
        }
    }
}
