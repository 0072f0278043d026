/*
 * Shows the signed-in user's watch list from the server in a RecyclerView, and lets a toolbar
 * filter dialog switch the list between in-memory subsets without refetching. onCreateView sets up
 * the shared activity toolbar and the lists, then getUserPermission either fetches at once or asks
 * for storage permission, with onRequestPermissionsResult fetching on grant.
 * populateMyWatchListEvent turns each returned item into an ArchivedWebinalModel and adds it to
 * the full list, to either the viewed or the not-viewed list, and to the upcoming list when
 * flagged. The filter choices hand one of these lists to loadAdapter. The toolbar back arrow and
 * the hardware back key both go to WebinarFragment or LearnFragment, chosen by the FROMWEBINAR
 * argument.
 */
package com.calvedex.squad.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.ArchivedWebinarAdapter;
import com.calvedex.squad.model.ArchivedWebinalModel;
import com.calvedex.squad.model.EventTypeListModel;
import com.calvedex.squad.model.PresenterModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWatchListFragment extends Fragment{

    RecyclerView recyclerWebinar;
    SharedPreference sharedPreference;
    /**
     * Every item from the last successful fetch, in server order; this is the list shown right
     * after a fetch.
     */
    ArrayList<ArchivedWebinalModel> arrListWebinar;
    /**
     * Items whose IsUpcomingEvent is true; an item here is also in exactly one of the next two
     * lists.
     */
    ArrayList<ArchivedWebinalModel> arrFilterUpcoming;
    /**
     * Items whose first video is not marked viewed, plus items with no videos at all.
     */
    ArrayList<ArchivedWebinalModel> arrFilterLive;
    /**
     * Items whose first video has IsViewedVideo true; together with arrFilterLive this splits
     * every parsed item in two.
     */
    ArrayList<ArchivedWebinalModel> arrFilterAlreadyViewed;
    ArchivedWebinarAdapter archiveAdapter;
    ArrayList<EventTypeListModel> arrEventType;
    ArrayList<PresenterModel> arrPresenterList;
    ArrayList<String>arrFilterType;
    LayoutInflater layoutInflater;

    String selectedEventTypeId = "";
    String selectedPresenterId = "";
    String selectedDate = "";
    String selectedTags = "";
    String URL = "";
    /**
     * Set when the FROMWEBINAR argument key is present, whatever its value; it picks where both
     * back actions lead.
     */
    boolean fromWebinar = false;

    Util util;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // Inflating with a null parent means the root's layout_ attributes are not resolved against
       // the container.
       View view = inflater.inflate(R.layout.fragment_mywatchlist,null);
        // The toolbar listeners set up here read util, fromWebinar and the lists only when
        // clicked, so those fields may be assigned after this call.
        funToolBar();
       recyclerWebinar = (RecyclerView)view.findViewById(R.id.recyclerWebinar);
        sharedPreference = new SharedPreference(getActivity());
        arrListWebinar = new ArrayList<>();
        arrFilterUpcoming = new ArrayList<>();
        arrFilterLive = new ArrayList<>();
        arrFilterAlreadyViewed = new ArrayList<>();
        arrEventType = new ArrayList<>();
        arrPresenterList = new ArrayList<>();
        arrFilterType = new ArrayList<>();
        util = new Util();
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arrFilterType.add("Archive Event Type");
        arrFilterType.add("Presenter");


        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        recyclerWebinar.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerWebinar.setLayoutManager(llm);

         // Starts the first fetch, either now or later from onRequestPermissionsResult if
         // permission must be asked for.
         getUserPermission();
        if(getArguments() != null && getArguments().containsKey("FROMWEBINAR")){
            fromWebinar =  true ;
        }
        return view;
    }

    /**
     * Builds a new adapter around the given list each time rather than updating the old one;
     * detaching first makes the RecyclerView drop views bound by the previous adapter.
     */
    private void loadAdapter(ArrayList<ArchivedWebinalModel> arrListWebinar) {
        recyclerWebinar.setAdapter(null);
        ArchivedWebinarAdapter archiveAdapter = new ArchivedWebinarAdapter(getActivity(),arrListWebinar,"Mywatclist","");
        recyclerWebinar.setAdapter(archiveAdapter);
    }

    /**
     * Builds the request from stored preferences, each defaulting to an empty string when unset,
     * and posts it to Util.GETWATCHLIST through GenericAsynTask; the listener parses the response
     * and rebuilds the adapter. With no connection only a toast is shown and the lists stay as
     * they are.
     */
    private void populateMyWatchListEvent() {

        JSONObject requestJson = new JSONObject();
        // put only throws for a null key or non-finite number, so the catch here just logs.
        try {
            requestJson.put("User_id",sharedPreference.read("UserID",""));
            requestJson.put("Key",Util.KEY);
            requestJson.put("UserSessionID",sharedPreference.read("UserSessionID",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (Connection.checkConnection(getActivity())) {
            GenericAsynTask genericAsynTask = new GenericAsynTask("Please wait...", getActivity(), Util.GETWATCHLIST,
                    "POST", requestJson, "", "");
            genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    try {
                        // Clearing first makes a refetch replace the full list instead of
                        // appending to it.
                        arrListWebinar.clear();
                        JSONObject jsonObject = new JSONObject(success);
                        // A missing or mistyped field anywhere throws JSONException, which stops
                        // the loop at that item; items parsed before it stay in the lists and the
                        // adapter is not rebuilt.
                        JSONArray arrJson = jsonObject.getJSONArray("WatchList");
                        for(int i =0 ; i < arrJson.length() ; i++){

                            ArchivedWebinalModel archiveModel = new ArchivedWebinalModel();
                            JSONObject innerJson = arrJson.getJSONObject(i);
                            archiveModel.setEventName(innerJson.getString("EventName"));
                            archiveModel.setPresenterName(innerJson.getString("PresenterName"));
                            archiveModel.setContent(innerJson.getString("Content"));
                            archiveModel.setEventDate(innerJson.getString("StartDate"));
                            archiveModel.setImageUrl(innerJson.getString("ImageUrl"));
                            // Numeric fields are stored as strings, e.g. LikeCount 12 becomes
                            // "12".
                            archiveModel.setLikeCount(innerJson.getInt("LikeCount")+"");
                            archiveModel.setLikes(innerJson.getBoolean("Likes"));
                            archiveModel.setEventID(innerJson.getInt("EventItemID")+"");
                            archiveModel.setEventType(innerJson.getInt("EventType")+"");
                            archiveModel.setEventTypename(innerJson.getString("EventTypename"));
                            archiveModel.setFbUrl(innerJson.getString("FbUrl"));
                            archiveModel.setFbAppUrl(innerJson.getString("FbAppUrl"));
                            archiveModel.setEventTypeDescription(innerJson.getString("EventTypeDescription"));
                            archiveModel.setUpcomingEvent(innerJson.getBoolean("IsUpcomingEvent"));
                            boolean already = false;
                            JSONArray arrInnerVideo = innerJson.getJSONArray("EventItemVideoDetails");
                            JSONArray arrInnerTags = innerJson.getJSONArray("Tags");
                            ArrayList<String>arrVideoUrl = new ArrayList<>();
                            ArrayList<String>arrTags = new ArrayList<>();
                            ArrayList<Boolean>arrWatch = new ArrayList<>();
                            ArrayList<String>arrPodcast = new ArrayList<>();
                            // Each video appends its URL, watch flag and podcast URL in turn, so
                            // the three lists stay index-aligned; video ID and download URL are
                            // single fields overwritten per video, so the model keeps the last
                            // video's values.
                            if(arrInnerVideo.length() > 0){

                                for(int j =0 ; j < arrInnerVideo.length() ; j++){
                                    arrVideoUrl.add( arrInnerVideo.getJSONObject(j).getString("AppURL"));
                                    arrWatch.add(arrInnerVideo.getJSONObject(j).getBoolean("IsWatchListVideo"));
                                    archiveModel.setEventItemVideoID(arrInnerVideo.getJSONObject(j).getInt("EventItemVideoID") + "");
                                    archiveModel.setDownloadURL(arrInnerVideo.getJSONObject(j).getString("DownloadURL"));
                                    arrPodcast.add(arrInnerVideo.getJSONObject(j).getString("PodcastURL"));
                                }


                                // Viewed state comes only from the first video; isNull is true for
                                // both a missing key and JSON null, and either counts as not
                                // viewed.
                                if(!arrInnerVideo.getJSONObject(0).isNull("IsViewedVideo")) {
                                    already = arrInnerVideo.getJSONObject(0).getBoolean("IsViewedVideo");
                                    archiveModel.setViewedVideo(arrInnerVideo.getJSONObject(0).getBoolean("IsViewedVideo"));
                                }
                                else {
                                    already = false;
                                    archiveModel.setViewedVideo(false);
                                }

                            }
                            else{

                                // With no videos, one placeholder entry goes into each list, so
                                // index 0 exists and the lists still line up at size 1.
                                arrVideoUrl.add("");
                                arrWatch.add(false);
                                archiveModel.setEventItemVideoID("");
                                archiveModel.setDownloadURL("");
                                arrPodcast.add("");
                                already = false;
                                archiveModel.setViewedVideo(false);
                            }
                            for(int k = 0 ; k < arrInnerTags.length() ; k++){
                                arrTags.add(arrInnerTags.getString(k));
                            }

                            archiveModel.setArrVideoUrl(arrVideoUrl);
                            archiveModel.setArrTags(arrTags);
                            archiveModel.setArrWatchBool(arrWatch);
                            archiveModel.setArrPodcastURL(arrPodcast);
                            arrListWebinar.add(archiveModel);
                            // Example: an upcoming item whose first video is unviewed lands in
                            // arrFilterLive and arrFilterUpcoming; a past viewed item lands only
                            // in arrFilterAlreadyViewed.
                            if(already)
                                arrFilterAlreadyViewed.add(archiveModel);
                            else
                                arrFilterLive.add(archiveModel);

                            if(innerJson.getBoolean("IsUpcomingEvent"))
                                arrFilterUpcoming.add(archiveModel);

                        }
                        // Same rebuild as loadAdapter, always on the full list, so a fetch drops
                        // any active filter.
                        recyclerWebinar.setAdapter(null);
                        ArchivedWebinarAdapter archiveAdapter = new ArchivedWebinarAdapter(getActivity(),arrListWebinar,"Mywatclist","");
                        recyclerWebinar.setAdapter(archiveAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String error) {

                }
            });




        } else {
            // Offline path: nothing is fetched and the current adapter is left in place.
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 201 is the request code sent in getUserPermission; grantResults[0] is the storage
            // write permission, the only one asked for. Other request codes are ignored.
            case 201: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission write", "Granted");
                    populateMyWatchListEvent();
                } else {
                    Log.e("Permission write", "Denied");
                    Toast.makeText(getActivity(), "Please enable Write  permission from settings.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Below API 23 (M) runtime permissions do not exist, so the fetch runs at once. On 23 and up
     * it runs at once when both storage permissions are held; otherwise, if
     * Settings.System.canWrite is false, the permission request is made and the fetch waits for
     * its result, and if true the fetch runs without it. The inner SDK check repeats the outer
     * one, so within the outer branch it always holds.
     */
    private void getUserPermission(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasWritePermission()) {

                populateMyWatchListEvent();

            } else if(Build.VERSION.SDK_INT >= 23) {
                if (!Settings.System.canWrite(getActivity())) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
                } else {
                    populateMyWatchListEvent();
                }
            }
        } else {
            populateMyWatchListEvent();
        }
    }
    /**
     * Reconfigures the activity's shared toolbar for this screen; it relies on the activity layout
     * holding R.id.toolbar with all these children, since a missing one gives null and a
     * NullPointerException on first use.
     */
    private void funToolBar(){
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView)toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView)toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView)toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter= (ImageView)toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView)toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView)toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView)toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout)toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView)toolbar.findViewById(R.id.txtPageHeader);
        // imgRightBack is the back arrow here; it is made clickable and enabled explicitly because
        // the toolbar is shared with other screens.
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.VISIBLE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        if(new SharedPreference(getActivity()).read("IsNonSubscribeUser","").equals("true")){
            if(Util.isSevenDayOver(getActivity())){
                imgCircleBack.setVisibility(View.VISIBLE);
            }
            else
                imgCircleBack.setVisibility(View.VISIBLE);
        }
        else {
            if(new SharedPreference(getActivity()).read("SQUADLITE","").equals("TRUE")){
                imgCircleBack.setVisibility(View.VISIBLE);
            }
            else imgCircleBack.setVisibility(View.VISIBLE);
        }


        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        // The toolbar's background colour is set here on every visit, so this screen always shows
        // it white.
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Logo tap shows promotional dialogs, then opens the checklist only when compChk is
        // exactly "false"; an unset value reads as "" and goes home.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).showPromotionalDialogs();
                if(new SharedPreference(getActivity()).read("compChk","").equals("false"))
                    ((MainActivity)getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                else
                    ((MainActivity)getActivity()).loadFragment(new HomeFragment(), "home", null);
            }
        });
        // Same destination logic as the hardware back key in onResume, so both back actions lead
        // to the same screen.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fromWebinar){
                    Bundle bundle = new Bundle();
                    bundle.putString("WEBINARPLAY","TRUE");
                    ((MainActivity)getActivity()).loadFragment(new WebinarFragment()," Webinar", bundle);
                }
                else {
                    ((MainActivity) getActivity()).loadFragment(new LearnFragment(), "Learn", null);
                }
            }
        });
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                util.startPressAnimation(view,getActivity());
                // A new dialog is built on each tap, full width and anchored to the bottom of the
                // screen.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent decor view lets the layout's own background and shape show instead
                // of the default dialog frame.
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                dialog.setContentView(R.layout.dialog_filter_mywatchlist);
                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                window.setAttributes(wlp);
                RelativeLayout rlUpcoming = (RelativeLayout)dialog.findViewById(R.id.rlUpcoming);
                RelativeLayout rlRemoveAllFilters = (RelativeLayout)dialog.findViewById(R.id.rlRemoveAllFilters);
                RelativeLayout rlLiveAndStillToView = (RelativeLayout)dialog.findViewById(R.id.rlLiveAndStillToView);
                RelativeLayout rlAlreadyViewed= (RelativeLayout)dialog.findViewById(R.id.rlAlreadyViewed);
                RelativeLayout rlCancel = (RelativeLayout)dialog.findViewById(R.id.rlCancel);

                // Clears the full list and all three filter lists, then refetches; the filter
                // lists are cleared only here, before being filled again from fresh data.
                rlRemoveAllFilters.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        arrListWebinar.clear();
                        arrFilterUpcoming.clear();
                        arrFilterLive.clear();
                        arrFilterAlreadyViewed.clear();
                        populateMyWatchListEvent();
                    }
                });
                // This and the other filter choices reuse lists built by the last fetch, with no
                // network call.
                rlUpcoming.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        loadAdapter(arrFilterUpcoming);
                    }
                });
                rlCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                rlLiveAndStillToView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        loadAdapter(arrFilterLive);
                    }
                });
                rlAlreadyViewed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        loadAdapter(arrFilterAlreadyViewed);
                    }
                });

                dialog.show();
            }
        });

    }

    /**
     * The back key is caught with a key listener on the root view, which only receives key events
     * while focused, hence focusable-in-touch-mode and requestFocus on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Acting only on ACTION_UP runs the navigation once per press; returning true
                // consumes the key so the activity's own back handling does not also run.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    if(fromWebinar){

                        Bundle bundle = new Bundle();
                        bundle.putString("WEBINARPLAY","TRUE");
                        ((MainActivity)getActivity()).loadFragment(new WebinarFragment()," Webinar", bundle);
                    }
                    else {
                        ((MainActivity) getActivity()).loadFragment(new LearnFragment(), "Learn", null);
                    }
                    return true;
                }

                // Every other key or action is left for normal handling.
                return false;
            }
        } );
    }

    /**
     * True only when both read and write storage permissions are granted; either one missing makes
     * it false.
     */
    private boolean hasWritePermission() {

        int hasPermissionWrite = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasPermissionRead = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return hasPermissionWrite == PackageManager.PERMISSION_GRANTED && hasPermissionRead == PackageManager.PERMISSION_GRANTED;
    }
}
