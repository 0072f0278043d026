/*
 * Binds one upcoming-event row in a SimpleRecyclerView: the event name is shown camel-cased, and a
 * two-line label is built from the start date string. A tap on an item whose category id is 0
 * opens the event. Any other category shows an alert saying when the event will be available.
 * Opening follows one of two paths. Named social event types open their Facebook URL in a browser,
 * and the first such tap goes through a one-time notice dialog. Every other type posts a request
 * for event details, then starts a sound player for type 2 or otherwise shows a webinar fragment.
 * The fields result and totalText are written during binding and read later by the tap handler.
 */
package com.calvedex.squad.stickyheader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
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
import com.calvedex.squad.model.ModelUpcomingToday;
import com.calvedex.squad.model.TodayPageModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.CaseConverter;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CellForUpcoming extends SimpleCell<ModelUpcomingToday, CellForUpcoming.ViewHolder> {

    /**
     * Stored from the constructor and used by funWebinar and appInstalledOrNot. Inside
     * onBindViewHolder the context parameter shadows it.
     */
    private Context context;
    /**
     * Hold the name and date label from the most recent bind, so the alert shown on tap repeats
     * what the row displays.
     */
    String result = "";
    String totalText = "";


    public CellForUpcoming(@NonNull ModelUpcomingToday item , Context context) {
        super(item);
        this.context = context;
    }

    @Override
    protected int getLayoutRes() {
        // Both the name text and the date text live in this layout.
        return R.layout.adapter_today_upcoming_web;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        return new ViewHolder(cellView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull Context context, Object payloads) {

        // Both branches bind the name and date in the same way. The category id matters only to
        // the click handler.
        if (getItem().getCategory().getId() == 0) {

            CaseConverter caseConverter = new CaseConverter();
            String txtComing = getItem().getTodoModel().getEventName().toLowerCase();

            Log.e("print event name--",txtComing+"??");

             result = caseConverter.camelCase(txtComing);

            Log.e("print event camel case--",result+"??");

            holder.txtName.setText(result);

            // The split is on single spaces, and the date string needs at least six tokens. Tokens
            // 0 and 2 must have three or more characters, otherwise the array index or the
            // substring call throws. Token 3 is not used.
            String[] dateParts = getItem().getTodoModel().getStartDateString().split(" ");

            // The month token is cut to its first 3 characters. Together with the first 3
            // characters of token 0, this builds a two-line label from tokens 0, 1, 2 on the first
            // line and 4, 5 on the second.
            String month = dateParts[2].substring(0, 3).toUpperCase();
             totalText = dateParts[0].substring(0, 3).toUpperCase() + " " + dateParts[1] +
                    " " + month + "\n" + dateParts[4] + " " + dateParts[5].toUpperCase();
            holder.txtDate.setText(totalText);

        } else {

            CaseConverter caseConverter = new CaseConverter();

            String txtComing = getItem().getTodoModel().getEventName().toLowerCase();

            Log.e("print event name--",txtComing+"??");

            result = caseConverter.camelCase(txtComing);

            Log.e("print event camel case--",result+"??");

            holder.txtName.setText(result);


            String[] dateParts = getItem().getTodoModel().getStartDateString().split(" ");
            String month = dateParts[2].substring(0, 3).toUpperCase();
            totalText = dateParts[0].substring(0, 3).toUpperCase() + " " + dateParts[1] +
                    " " + month + "\n" + dateParts[4] + " " + dateParts[5].toUpperCase();
            holder.txtDate.setText(totalText);
        }


        // getItem() is read again when the tap happens, so the path chosen follows the item's
        // category at that moment.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (getItem().getCategory().getId() == 0) {

                    funWebinar(getItem().getTodoModel());


                } else {
                    // result and totalText were filled in during the last bind of this cell.
                    Util.showDialog(context, "Alert", result + " will be available on " + totalText, false);
                }
            }

        });

    }

    /**
     * The views are looked up once per created view, and binding only sets their text and the
     * click listener.
     */
    static class ViewHolder extends SimpleViewHolder {

        private ImageView imgTick;
        private RelativeLayout rlRoot;
        private TextView txtName, txtDate;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtDate = itemView.findViewById(R.id.txtDate);
            imgTick = itemView.findViewById(R.id.imgTick);
            rlRoot = itemView.findViewById(R.id.rlRoot);
        }
    }

    private void funWebinar(final TodayPageModel.RecentEvent todoModel) {

        // Types are compared as strings, both by name and by the numeric codes "16" and "17", so
        // each form is matched.
        if (todoModel.getEventType().equals("AshyLive") || todoModel.getEventType().equals("WeeklyWellness") ||
                todoModel.getEventType().equals("16") || todoModel.getEventType().equals("FridayFoodAndNutrition") ||
                todoModel.getEventType().equals("17")) {

            // A null or empty Facebook URL makes the tap do nothing on this path.
            if (todoModel.getFbUrl() != null && !todoModel.getFbUrl().equals("")) {

                // The flag is "TRUE" only after the notice dialog has been shown once. A missing
                // value reads as "" and sends the tap to the dialog branch.
                if (new SharedPreference(context).read("SHOWCALENDERFBDIALOG", "").equals("TRUE")) {

                    try {//Facebook
                        // Both branches build the same intent, tied to the Chrome package. If no
                        // activity can handle it, startActivity throws, the exception is caught
                        // below, and it is only printed.
                        boolean isAppInstalled = appInstalledOrNot("com.facebook.katana");
                        if (isAppInstalled) {

                            Uri uri = Uri.parse(todoModel.getFbUrl());
                            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, uri);
                            facebookIntent.setPackage("com.android.chrome");
                            context.startActivity(facebookIntent);

                        } else {

                            Uri uri = Uri.parse(todoModel.getFbUrl());
                            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, uri);
                            facebookIntent.setPackage("com.android.chrome");
                            context.startActivity(facebookIntent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    // The flag is written before the user answers, so the notice appears only once
                    // even if the dialog is cancelled.
                    new SharedPreference(context).write("SHOWCALENDERFBDIALOG", "", "TRUE");
                    AlertDialogCustom alertDialogCustomBlurr = new AlertDialogCustom(context);
                    alertDialogCustomBlurr.ShowDialog("Please Note", "If you haven’t already joined your forum, please know this chat is in the World Forum, your access will be granted soon. Please request to join from Connect section.", true);
                    // onDone opens the URL without naming a package, so the system chooses the
                    // handler. onCancel leaves the flag set and opens nothing.
                    alertDialogCustomBlurr.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String mValue) {

                            try {//Facebook

                                try {
                                    boolean isAppInstalled = appInstalledOrNot("com.facebook.katana");
                                    if (isAppInstalled) {

                                        Uri uri = Uri.parse(todoModel.getFbUrl());
                                        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(facebookIntent);
                                    } else {

                                        Uri uri = Uri.parse(todoModel.getFbUrl());
                                        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(facebookIntent);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String mValue) {

                        }
                    });
                }

            }


        } else {


            // The user ID and session ID come from shared preferences, with "" when they are
            // absent, and are sent with the event's item ID and the fixed key.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("UserID", new SharedPreference(context).read("UserID", ""));
                jsonObject.put("EventID", todoModel.getEventItemID());
                jsonObject.put("Key", Util.KEY);
                jsonObject.put("UserSessionID", new SharedPreference(context).read("UserSessionID", ""));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Without a connection no request is made and only a toast is shown.
            if (Connection.checkConnection(context)) {


                // The response body reaches onSuccess as a string. onFailure is empty, so a failed
                // request gives the user no feedback.
                GenericAsynTask task = new GenericAsynTask("Please wait...", context, Util.GETEVENTDETAILSBYID, "POST", jsonObject, "", "");
                task.setOnTaskListener(new GenericAsynTask.TaskListener() {
                    @Override
                    public void onSuccess(String result) {


                        try {
                            // Each getString, getBoolean, getInt and getJSONArray throws if its
                            // key is missing. The catch at the end then only prints the error, and
                            // nothing is opened.
                            JSONObject jsonObj = new JSONObject(result);
                            String EventName = jsonObj.getString("EventName");
                            String PresenterName = jsonObj.getString("PresenterName");
                            String Content = jsonObj.getString("Content");
                            String ImageUrl = jsonObj.getString("ImageUrl");
                            boolean Likes = jsonObj.getBoolean("Likes");
                            boolean istWatchBool = false;
                            String downloadUrl = "";
                            String LikesCount = jsonObj.getInt("LikeCount") + "";
                            String EventItemID = jsonObj.getInt("EventItemID") + "";
                            String EVENTTYPE = jsonObj.getInt("EventType") + "";

                            ArrayList<String> VIDEO = new ArrayList<>();
                            ArrayList<String> TAGFORARRAY = new ArrayList<>();
                            ArrayList<String> PODCA = new ArrayList<>();

                            JSONArray EventItemVideoDetails = jsonObj.getJSONArray("EventItemVideoDetails");
                            JSONArray Tags = jsonObj.getJSONArray("Tags");

                            // With no videos, a single empty entry is added so that get(0) below
                            // still works.
                            if (EventItemVideoDetails.length() > 0) {
                                // Each video adds one entry to VIDEO and one to PODCA, while the
                                // watch-list flag and the download URL keep only the last video's
                                // values. Reading the video ID discards its value, yet a missing
                                // key still throws.
                                for (int j = 0; j < EventItemVideoDetails.length(); j++) {

                                    VIDEO.add(EventItemVideoDetails.getJSONObject(j).getString("AppURL"));
                                    istWatchBool = EventItemVideoDetails.getJSONObject(j).getBoolean("IsWatchListVideo");
                                    EventItemVideoDetails.getJSONObject(j).getInt("EventItemVideoID");
                                    downloadUrl = EventItemVideoDetails.getJSONObject(j).getString("DownloadURL");
                                    PODCA.add(EventItemVideoDetails.getJSONObject(j).getString("PodcastURL"));
                                }
                            } else {

                                // The placeholders keep PODCA.get(0) and VIDEO non-empty, so a
                                // player still receives an empty URL.
                                VIDEO.add("");
                                istWatchBool = false;
                                downloadUrl = "";
                                PODCA.add("");
                            }


                            for (int k = 0; k < Tags.length(); k++) {
                                TAGFORARRAY.add(Tags.getString(k));
                            }


                            // The type is the response's integer turned into a string. Type 2
                            // opens the sound player with the first podcast URL.
                            if (EVENTTYPE != null && (EVENTTYPE.equals("2") || EVENTTYPE.equals("Podcast"))) {
                                Intent mainIntent = new Intent(context, PlaySoundActivity.class);
                                mainIntent.putExtra("SOUNDURL", PODCA.get(0));
                                context.startActivity(mainIntent);

                            } else {

                                // All other types show the webinar player, filled with details
                                // from the response.
                                WebinarPlayFragment webinarFragment = new WebinarPlayFragment();
                                Bundle webinarBundle = new Bundle();
                                webinarBundle.putString("EVENTNAME", EventName);
                                webinarBundle.putString("PRESENTERNAME", PresenterName);
                                webinarBundle.putString("EVENTDESCRIPTION", Content);
                                webinarBundle.putString("IMAGEURL", ImageUrl);
                                webinarBundle.putStringArrayList("VIDEOURL", VIDEO);
                                webinarBundle.putStringArrayList("TAGLIST", TAGFORARRAY);
                                webinarBundle.putBoolean("LIKES", Likes);
                                webinarBundle.putString("LIKECOUNT", LikesCount);
                                webinarBundle.putString("EVENTID", EventItemID);
                                webinarBundle.putBoolean("WATCHLIST", istWatchBool);

                                // The video ID comes from the local model's first video, not from
                                // the response.
                                if (todoModel.getEventItemVideoDetails() != null && todoModel.getEventItemVideoDetails().size() > 0) {
                                    webinarBundle.putString("VIDEOID", todoModel.getEventItemVideoDetails().get(0).getEventItemVideoID() + "");
                                }

                                webinarBundle.putString("DOWNLOADURL", downloadUrl);
                                // This passes the model's own event type string, which can differ
                                // from the numeric EVENTTYPE in the response.
                                webinarBundle.putString("EVENTTYPE", todoModel.getEventType());

                                if (PODCA.size() > 0) {
                                    webinarBundle.putString("PODCASTURL", PODCA.get(0));
                                } else {

                                    webinarBundle.putString("PODCASTURL", "");
                                }

                                // The upcoming flag and start date come from the local model, and
                                // ISTODAY is always true on this path.
                                webinarBundle.putBoolean("UPCOMINGWEBINARS", todoModel.getIsUpcoming());
                                webinarBundle.putString("EVENTTIME", todoModel.getStartDate());
                                webinarBundle.putBoolean("ISTODAY", true);

                                webinarFragment.setArguments(webinarBundle);
                                // The fragment replaces the main container only when the local
                                // model has video details. Otherwise the bundle is built and
                                // nothing is shown.
                                if (todoModel.getEventItemVideoDetails() != null && todoModel.getEventItemVideoDetails().size() > 0) {
                                    ((MainActivity) context).setTargetFragment("UpcomingWebinars");
                                    // The target name is set before the transaction, and context
                                    // must be a MainActivity for these casts to succeed.
                                    FragmentTransaction transaction = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                                    transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                                    transaction.replace(R.id.container_body, webinarFragment, "Webinarplay");
                                    transaction.commit();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String result) {

                    }
                });
            } else {

                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_LONG).show();
            }

        }


    }

    /**
     * Returns true when PackageManager finds the package name given. A NameNotFoundException means
     * it is not installed and gives false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
