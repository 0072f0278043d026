/*
 * Shows a sticky-header list of upcoming events, where each list entry is either a header or an
 * event row, and the entry's runtime type picks the layout through getItemViewType and
 * onCreateViewHolder. Event rows show a title-cased name and a compact start time. Tapping a row
 * either goes to funWebinar (category id 0) or shows an availability alert. funWebinar opens an
 * external link for a fixed set of event types, after a one-time notice tracked in
 * SharedPreference. For other types it posts a details request and, on success, opens either
 * PlaySoundActivity or a WebinarPlayFragment inside MainActivity, so the context must be a
 * MainActivity on that path.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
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
import com.calvedex.squad.model.ModelUpcomingToday;
import com.calvedex.squad.model.TodayPageModel;
import com.calvedex.squad.stickyheader.ContentItemUpcomin;
import com.calvedex.squad.stickyheader.HeaderUpcoming;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.CaseConverter;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the list passed in by reference; entries must be HeaderUpcoming or ContentItemUpcomin
 * instances because each binding casts its entry according to the view type.
 */
public class HeaderAdapterUpcoming extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    List<ModelUpcomingToday> list;
    Context context;
    /**
     * Scratch space for the row being bound: only onBindViewHolder writes the formatted name and
     * date here.
     */
    private String result = "";
    private String totalText = "";

    public HeaderAdapterUpcoming(List<ModelUpcomingToday> headerItems, Context context) {
        list = headerItems;
        this.context = context;
    }

    /**
     * The TYPE_HEADER check here must match the value returned by getItemViewType. Any
     * other type value inflates an event row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
            holder = new HeaderAdapterUpcoming.VHHeader(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_today_upcoming_web, parent, false);
            holder = new HeaderAdapterUpcoming.VHItem(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder type was chosen by getItemViewType from the same list position, so it decides
        // which cast applies to list.get(position).
        if (holder instanceof HeaderAdapterUpcoming.VHHeader) {
            final HeaderUpcoming currentItem = (HeaderUpcoming) list.get(position);
            HeaderAdapterUpcoming.VHHeader VHheader = (HeaderAdapterUpcoming.VHHeader) holder;
            VHheader.headerTxt.setText(currentItem.getHeader());
        } else if (holder instanceof HeaderAdapterUpcoming.VHItem) {
            final ContentItemUpcomin currentItem = (ContentItemUpcomin) list.get(position);
            HeaderAdapterUpcoming.VHItem VHitem = (HeaderAdapterUpcoming.VHItem) holder;
            // Both branches format the row the same way; the category id matters again only in the
            // click handler.
            if (currentItem.getCategory().getId() == 0) {
                CaseConverter caseConverter = new CaseConverter();
                String txtComing = currentItem.getRecentEvent().getEventName().toLowerCase();
                result = caseConverter.camelCase(txtComing);
                VHitem.txtName.setText(result);
                // The start date string is split on single spaces and needs at least six tokens,
                // with tokens 0 and 2 at least three characters long, or the indexing throws.
                // Token 3 is dropped: "dayname 9 monthname year 6:30 pm" becomes "DAY 9 MON", a
                // line break, then "6:30 PM".
                String[] strArr1 = currentItem.getRecentEvent().getStartDateString().split(" ");
                String afterSubString = strArr1[2].substring(0, 3).toUpperCase();
                totalText = strArr1[0].substring(0,3).toUpperCase()+" "+strArr1[1]+" "+afterSubString+"\n"+
                        strArr1[4]+" "+strArr1[5].toUpperCase();
                VHitem.txtDate.setText(totalText);
            } else {
                CaseConverter caseConverter = new CaseConverter();
                String txtComing = currentItem.getRecentEvent().getEventName().toLowerCase();
                result = caseConverter.camelCase(txtComing);
                VHitem.txtName.setText(result);
                String[] strArr = currentItem.getRecentEvent().getStartDateString().split(" ");
                String afterSubString = strArr[2].substring(0, 3).toUpperCase();
                totalText = strArr[0].substring(0,3).toUpperCase()+" "+strArr[1]+" "+afterSubString+"\n"+
                        strArr[4]+" "+strArr[5].toUpperCase();
                VHitem.txtDate.setText(totalText);
            }
            // Capture this item's texts; the fields are overwritten by later bindings
            final String itemName = result;
            final String itemDate = totalText;
            // The tap rechecks currentItem's category: id 0 loads or opens the event through
            // funWebinar, and any other id only shows an alert built from the captured name and
            // date.
            VHitem.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (currentItem.getCategory().getId() == 0) {
                        funWebinar(currentItem.getRecentEvent());
                    } else {
                        Util.showDialog(context, "Alert", itemName + " will be available on " + itemDate, false);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position is a header exactly when its list entry is a HeaderUpcoming; every other
        // entry maps to TYPE_ITEM.
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return list.get(position) instanceof HeaderUpcoming;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /*Code for Webinar*/
    private void funWebinar(final TodayPageModel.RecentEvent todoModel) {
        // These five event-type values skip the details request and only open the event's link
        // URL; the method returns after this block whether or not a link exists.
        if(todoModel.getEventType().equals("AshyLive")||todoModel.getEventType().equals("WeeklyWellness")||todoModel.getEventType().equals("16")
                ||todoModel.getEventType().equals("FridayFoodAndNutrition")||todoModel.getEventType().equals("17")) {
            // A null or empty link makes a tap on these types do nothing.
            if(todoModel.getFbUrl()!=null&&!todoModel.getFbUrl().equals("")) {
                // The stored flag reads "TRUE" only after the notice below has been shown once, so
                // the first tap shows the notice and later taps open the link directly.
                if(new SharedPreference(context).read("SHOWCALENDERFBDIALOG","").equals("TRUE")) {
                    try {
                        // The link goes to ACTION_VIEW, so whichever installed app claims the URI
                        // handles it; an exception while starting it is caught and only logged.
                        boolean installedOrNot = appInstalledOrNot("com.facebook.katana");
                        if (installedOrNot) {
                            Uri uri = Uri.parse(todoModel.getFbUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        } else {
                            Uri uri = Uri.parse(todoModel.getFbUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    // The flag is written before the dialog appears, so the notice is not shown
                    // again even if this dialog is cancelled and nothing is opened.
                    new SharedPreference(context).write("SHOWCALENDERFBDIALOG","","TRUE");
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(context);
                    alertDialogCustom.ShowDialog("Please Note","If you haven’t already joined your forum, please know this chat is in the World Forum, your access will be granted soon. Please request to join from Connect section.",true);
                    // Only onDone opens the link; onCancel leaves the user on the list.
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {
                            try {
                                try {
                                    boolean installedOrNot = appInstalledOrNot("com.facebook.katana");
                                    if (installedOrNot) {
                                        Uri uri = Uri.parse(todoModel.getFbUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(intent);
                                    } else {
                                        Uri uri = Uri.parse(todoModel.getFbUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(intent);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String title) {

                        }
                    });
                }
            }
            return;
        }
        // Other event types fetch full details first: the request carries the stored user and
        // session ids, the event id and Util.KEY. A JSONException while building it is only
        // logged, and the request is sent without the remaining keys.
        JSONObject requestJson = new JSONObject();

        try {
            requestJson.put("UserID", new SharedPreference(context).read("UserID", ""));
            requestJson.put("EventID", todoModel.getEventItemID());
            requestJson.put("Key", Util.KEY);
            requestJson.put("UserSessionID", new SharedPreference(context).read("UserSessionID", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a connection no request is sent and only a toast is shown.
        if (Connection.checkConnection(context)) {

            // The task shows a progress message and POSTs the request to the event-details
            // endpoint; the result arrives through the listener set next, and onFailure does
            // nothing.
            GenericAsynTask genericAsynTask = new GenericAsynTask(
                    "Please wait...", context, Util.GETEVENTDETAILSBYID, "POST", requestJson, "", ""
            );
            genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    JSONObject jsonObject;
                    try {
                        // A missing key or wrong value type in the response throws JSONException,
                        // which is logged and leaves the screen unchanged.
                        jsonObject = new JSONObject(success);
                        String innerEventName = jsonObject.getString("EventName"),
                                innerPresenterName = jsonObject.getString("PresenterName"),
                                innerEventDesc = jsonObject.getString("Content"),
                                innerImageUrl = jsonObject.getString("ImageUrl");
                        boolean innerLikes = jsonObject.getBoolean("Likes");
                        boolean innerWatchBool=false;
                        String innerLikeCount = jsonObject.getInt("LikeCount") + "",
                                innerEventId = jsonObject.getInt("EventItemID") + "";
                        String innerEventType = jsonObject.getInt("EventType") + "";
                        String innerDownloadUrl="";
                        ArrayList<String> innerVideoUrl = new ArrayList<String>();
                        ArrayList<String> innerTags = new ArrayList<String>();
                        ArrayList<String> innerPodcastUrl = new ArrayList<String>();
                        JSONArray arrInnerVideo = jsonObject.getJSONArray("EventItemVideoDetails");
                        JSONArray arrInnerTags = jsonObject.getJSONArray("Tags");
                        // Every video's app URL and podcast URL is collected. The watch-list flag
                        // and download URL are overwritten on each pass, so the last video's
                        // values win. With no videos, one empty string goes into each list so the
                        // later get(0) calls still find an element.
                        if (arrInnerVideo.length() > 0) {
                            for (int j = 0; j < arrInnerVideo.length(); j++) {
                                innerVideoUrl.add(arrInnerVideo.getJSONObject(j).getString("AppURL"));
                                innerWatchBool=arrInnerVideo.getJSONObject(j).getBoolean("IsWatchListVideo");
                                int VideoId = arrInnerVideo.getJSONObject(j).getInt("EventItemVideoID");
                                innerDownloadUrl = arrInnerVideo.getJSONObject(j).getString("DownloadURL");
                                innerPodcastUrl.add(arrInnerVideo.getJSONObject(j).getString("PodcastURL"));
                            }
                        } else {
                            innerVideoUrl.add("");
                            innerWatchBool=false;
                            innerDownloadUrl="";
                            innerPodcastUrl.add("");
                        }
                        for (int k = 0; k < arrInnerTags.length(); k++) {
                            innerTags.add(arrInnerTags.getString(k));
                        }
                        // Event type 2 plays the first podcast URL in PlaySoundActivity; any other
                        // type goes to the webinar player fragment.
                        if(innerEventType!=null&&(innerEventType.equals("2")||innerEventType.equals("Podcast"))){
                            Intent intent = new Intent(context, PlaySoundActivity.class);
                            intent.putExtra("SOUNDURL", innerPodcastUrl.get(0));
                            context.startActivity(intent);
                        }else {
                            WebinarPlayFragment webinarPlayFragment = new WebinarPlayFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("EVENTNAME", innerEventName);
                            bundle.putString("PRESENTERNAME", innerPresenterName);
                            bundle.putString("EVENTDESCRIPTION", innerEventDesc);
                            bundle.putString("IMAGEURL", innerImageUrl);
                            bundle.putStringArrayList("VIDEOURL", innerVideoUrl);
                            bundle.putStringArrayList("TAGLIST", innerTags);
                            bundle.putBoolean("LIKES", innerLikes);
                            bundle.putString("LIKECOUNT", innerLikeCount);
                            bundle.putString("EVENTID", innerEventId);
                            bundle.putBoolean("WATCHLIST",innerWatchBool);
                            // The video id comes from the locally held event model, not from the
                            // response, and is left out when that model has no video details.
                            if (todoModel.getEventItemVideoDetails() != null&&todoModel.getEventItemVideoDetails().size()>0) {
                                bundle.putString("VIDEOID", todoModel.getEventItemVideoDetails().get(0).getEventItemVideoID()+"");
                            }
                            bundle.putString("DOWNLOADURL", innerDownloadUrl);
                            bundle.putString("EVENTTYPE", todoModel.getEventType());
                            if(innerPodcastUrl.size()>0) {
                                bundle.putString("PODCASTURL", innerPodcastUrl.get(0));
                            }else{
                                bundle.putString("PODCASTURL", "");
                            }
                            bundle.putBoolean("UPCOMINGWEBINARS", todoModel.getIsUpcoming());
                            // EVENTTIME and EVENTTYPE also come from the local model, and ISTODAY
                            // is always true from this adapter.
                            bundle.putString("EVENTTIME", todoModel.getStartDate());
                            bundle.putBoolean("ISTODAY", true);
                            webinarPlayFragment.setArguments(bundle);

                            // The fragment replaces the main container only when the local model
                            // has video details; otherwise the bundle is built but nothing is
                            // shown. setTargetFragment records the source screen before the
                            // transaction starts.
                            if (todoModel.getEventItemVideoDetails() != null&&todoModel.getEventItemVideoDetails().size()>0) {
                                ((MainActivity) context).setTargetFragment("UpcomingWebinars");
                                FragmentTransaction fragmentTransaction = ((MainActivity) context).getSupportFragmentManager()
                                        .beginTransaction();
                                fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                                fragmentTransaction.replace(R.id.container_body, webinarPlayFragment,"Webinarplay");
                                fragmentTransaction.commit();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        } else {
            Toast.makeText(context, "Check your internet connection", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * case returns false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed ;
        try
        {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed ;
    }

    /**
     * Event row holder; rlRoot is the tap target that receives the click listener during binding.
     */
    static class VHItem extends RecyclerView.ViewHolder {
        private TextView txtName,txtDate;
        private ImageView imgTick;
        private RelativeLayout rlRoot;
        VHItem(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            imgTick = (ImageView) itemView.findViewById(R.id.imgTick);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
        }
    }
    /**
     * Header row holder with the single text view that shows the section title.
     */
    static class VHHeader extends RecyclerView.ViewHolder {
        TextView headerTxt;
        public VHHeader(View itemView) {
            super(itemView);
            headerTxt = (TextView)itemView.findViewById(R.id.headerTxt);
        }
    }

}
