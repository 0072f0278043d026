/*
 * Each row shows event name, presenter and date, and the click handler picks one of two routes. A
 * podcast-type event with a non-empty first podcast URL starts PlaySoundActivity with that URL.
 * Anything else packs the model into a Bundle and asks the hosting activity to show
 * WebinarPlayFragment, so for that route the context must be a MainActivity. The list given to the
 * constructor is read directly rather than copied.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.PlaySoundActivity;
import com.calvedex.squad.fragment.WebinarPlayFragment;
import com.calvedex.squad.model.ArchivedWebinalModel;

import java.util.ArrayList;

/**
 * Lists webinars of the archive ("Webinars") or of the watch list ("Mywatclist"). A tap plays a
 * podcast or opens the webinar's page.
 */
public class ArchivedWebinarAdapter extends RecyclerView.Adapter<ArchivedWebinarAdapter.MyViewHolder> {

    Context context;
    ArrayList<ArchivedWebinalModel> arrListWebinar;
    /**
     * Either "Webinars" or "Mywatclist"; it is passed on to setTargetFragment and decides whether
     * ISVIWEDVIDEO goes into the bundle.
     */
    String type;
    /**
     * Copied unchanged into every row's bundle as WEBINARSTATUS.
     */
    String webinarStatus;

    public ArchivedWebinarAdapter(Context context, ArrayList<ArchivedWebinalModel> arrListWebinar, String type, String webinarStatus) {
        this.context = context;
        this.arrListWebinar = arrListWebinar;
        this.type = type;
        this.webinarStatus = webinarStatus;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_archived_webinar, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Captured as final so the listener set on this bind uses this row's model; the listener
        // is replaced on every bind, so a reused holder gets the new model.
        final ArchivedWebinalModel model = arrListWebinar.get(position);
        holder.txtEventName.setText(model.getEventName());
        holder.txtPresenterName.setText(model.getPresenterName());
        holder.txtEventDate.setText(model.getEventDate());
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A podcast is recognised by event type code "2" or by the type name. Both cases
                // also need a non-empty first podcast URL, so a podcast without audio falls
                // through to the webinar page.
                if ((model.getEventType().equals("2") || model.getEventTypename().equals("Podcast"))
                        && !model.getArrPodcastURL().get(0).equals("")) {
                    Intent intent = new Intent(context, PlaySoundActivity.class);
                    intent.putExtra("SOUNDURL", model.getArrPodcastURL().get(0));
                    context.startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("WEBINARSTATUS", webinarStatus);
                    bundle.putString("EVENTNAME", model.getEventName());
                    bundle.putString("PRESENTERNAME", model.getPresenterName());
                    bundle.putString("EVENTDESCRIPTION", model.getContent());
                    bundle.putString("IMAGEURL", model.getImageUrl());
                    bundle.putStringArrayList("VIDEOURL", model.getArrVideoUrl());
                    bundle.putStringArrayList("TAGLIST", model.getArrTags());
                    // Only the first watch flag and the first podcast URL are passed, while the
                    // full video and tag lists go through as they are.
                    bundle.putBoolean("WATCHLIST", model.getArrWatchBool().get(0));
                    bundle.putBoolean("LIKES", model.isLikes());
                    bundle.putString("LIKECOUNT", model.getLikeCount());
                    bundle.putString("EVENTID", model.getEventID());
                    bundle.putString("VIDEOID", model.getEventItemVideoID());
                    bundle.putString("DOWNLOADURL", model.getDownloadURL());
                    bundle.putString("PODCASTURL", model.getArrPodcastURL().get(0));
                    bundle.putString("EVENTTYPE", model.getEventType());
                    bundle.putBoolean("UPCOMINGWEBINARS", model.isUpcomingEvent());
                    bundle.putString("EVENTTIME", model.getEventDate());
                    // Only the watch-list screen adds ISVIWEDVIDEO, so on the archive screen that
                    // key is absent from the bundle.
                    if (type.equals("Mywatclist")) {
                        bundle.putBoolean("ISVIWEDVIDEO", model.isViewedVideo());
                    }
                    ((MainActivity) context).setTargetFragment(type);
                    ((MainActivity) context).loadFragment(new WebinarPlayFragment(), "Webinarplay", bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list at the time of the call.
        return arrListWebinar.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtEventName, txtPresenterName, txtEventDate;
        RelativeLayout rlMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtEventName = (TextView) itemView.findViewById(R.id.txtEventName);
            txtPresenterName = (TextView) itemView.findViewById(R.id.txtPresenterName);
            txtEventDate = (TextView) itemView.findViewById(R.id.txtEventDate);
            rlMain = (RelativeLayout) itemView.findViewById(R.id.rlMain);
        }
    }
}
