/*
 * Shows a paged list of archived webinars fetched by POST from the server, and lets the user
 * narrow it by one criterion at a time: event type, month, presenter, tag or search text.
 * onCreateView builds the screen once and restores the highlighted filter from shared preferences.
 * It then starts the first load, either by replaying the selection stored in MainActivity or
 * through a storage-permission chain that ends in loadForStatus. The four option dialogs each
 * fetch a list, and a tapped row records FILTERTYPE and INNERFILTERPOS before calling
 * populateEvent. populateEvent appends the new tail of results to arrListWebinar, stores the
 * selection in MainActivity and installs a scroll listener that asks for ten more items at the
 * bottom.
 */
package com.calvedex.squad.fragment;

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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calvedex.squad.util.ScrollViewExt;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class WebinarFragment extends Fragment {
    RecyclerView recyclerWebinar;
    ArchivedWebinarAdapter archiveAdapter;
    /**
     * Holds every model loaded for the current query across pages. Each new query clears it and
     * resets countGlobal to 10 before calling populateEvent. Later pages are appended to this same
     * list, which the adapter was built over.
     */
    ArrayList<ArchivedWebinalModel> arrListWebinar;
    RelativeLayout rlMyFavourite, rlRemoveAllFilters, rlFilter, rlEventType, rlDate, rlPresenter, rlTags;
    LinearLayout llAllFilters;
    SharedPreference sharedPreference;
    ImageView imgFilter,imgFilterCheck, imgFilterUpDown, imgEventTypeArrow, imgDateArrow, imgPresenterArrow, imgTagsArrow;
    ArrayList<PresenterModel> arrPresenterList;
    ArrayList<EventTypeListModel> arrEventType;
    ArrayList<String> arrFilterType;
    TextView txtRemoveFilters, txtEventType, txtDate, txtPresenter, txtTags;
    EditText edtSearch;
    /**
     * URL is set by populateEvent to the endpoint its branch chose, just before the request task
     * is built from it.
     */
    String selectedEventTypeId = "", selectedPresenterId = "", selectedDate = "", selectedTags = "",  URL = "";
    /**
     * There is one handle per request kind, so onPause can cancel whatever is still pending.
     * Starting a new request of the same kind replaces the handle, so only the latest one of each
     * kind is reachable for cancelling.
     */
    private GenericAsynTask genericAsynTaskEVENT, genericAsynTaskEVENTTYPE, genericAsynTaskDATE, genericAsynTaskPRESENTER, genericAsynTaskTAG;
    Util util;
    LayoutInflater layoutInflater;
    ScrollViewExt scroll;
    /**
     * countGlobal is the total number of items asked for so far: 10 for a new query, raised by 10
     * for each page, so the third page asks for Count 30. countFromJson is the Count the last
     * response reported, and paging continues only while the two are equal. threadCount is reset
     * to 0 whenever a new adapter is set.
     */
    int countGlobal = 10, countFromJson = 0, threadCount = 0;
    /**
     * Set from the WEBINARSTATUS argument. "MINDFULLNESS" and "MEDITATION" make the first load use
     * a fixed tag and send back navigation to AppreciateFragment. For MINDFULLNESS, the tag branch
     * of populateEvent also leaves the filter icon alone. "FBW" and "TRAIN" change only the back
     * destination.
     */
    String webinarStatus = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Cached root view. When the fragment's view is created again, onCreateView returns this same
     * view and only re-applies the toolbar. Fields, listeners and the loaded list therefore
     * survive, and no new request is sent.
     */
    View view = null;

    /**
     * Callback type handed to ScrollViewExt.setScrollViewListener in populateEvent. Its parameters
     * are the view that scrolled together with its new and old scroll offsets.
     */
    public interface ScrollViewListener {
        void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_webinar_new, null);

            // The tab bar lives in the activity layout. It is shown here and in onResume and
            // hidden again in onPause.
            LinearLayout llTabView = (LinearLayout) getActivity().findViewById(R.id.llTabView);
            llTabView.setVisibility(View.VISIBLE);

            recyclerWebinar = (RecyclerView) view.findViewById(R.id.recyclerWebinar);
            sharedPreference = new SharedPreference(getActivity());
            arrListWebinar = new ArrayList<>();
            arrEventType = new ArrayList<>();
            arrPresenterList = new ArrayList<>();
            arrFilterType = new ArrayList<>();
            util=new Util();
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            scroll = (ScrollViewExt) view.findViewById(R.id.scroll);
            llAllFilters = (LinearLayout) view.findViewById(R.id.llAllFilters);
            imgFilterUpDown = (ImageView) view.findViewById(R.id.imgFilterUpDown);
            imgFilterCheck = (ImageView) view.findViewById(R.id.imgFilterCheck);
            imgEventTypeArrow = (ImageView) view.findViewById(R.id.imgEventTypeArrow);
            imgDateArrow = (ImageView) view.findViewById(R.id.imgDateArrow);
            imgPresenterArrow = (ImageView) view.findViewById(R.id.imgPresenterArrow);
            imgTagsArrow = (ImageView) view.findViewById(R.id.imgTagsArrow);
            rlEventType = (RelativeLayout) view.findViewById(R.id.rlEventType);
            rlRemoveAllFilters = (RelativeLayout) view.findViewById(R.id.rlRemoveAllFilters);
            rlDate = (RelativeLayout) view.findViewById(R.id.rlDate);
            rlPresenter = (RelativeLayout) view.findViewById(R.id.rlPresenter);
            rlTags = (RelativeLayout) view.findViewById(R.id.rlTags);
            rlFilter = (RelativeLayout) view.findViewById(R.id.rlFilter);
            rlMyFavourite = (RelativeLayout) view.findViewById(R.id.rlMyFavourite);
            txtRemoveFilters = (TextView) view.findViewById(R.id.txtRemoveFilters);
            txtEventType = (TextView) view.findViewById(R.id.txtEventType);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtPresenter = (TextView) view.findViewById(R.id.txtPresenter);
            txtTags = (TextView) view.findViewById(R.id.txtTags);
            edtSearch = (EditText) view.findViewById(R.id.edtSearch);
            arrFilterType.add("Archive Event Type");
            arrFilterType.add("Presenter");

            // With nested scrolling off, the RecyclerView does not take part in nested scrolls
            // with a scrolling parent. Paging here is driven by the ScrollViewExt's scroll events,
            // not by the RecyclerView.
            recyclerWebinar.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerWebinar.setLayoutManager(llm);
            recyclerWebinar.setNestedScrollingEnabled(false);

            // There are three start paths. A WEBINARPLAY argument replays the stored selection. A
            // WEBINARSTATUS argument records the status and starts the permission chain. No
            // arguments starts the permission chain with an empty status. Arguments holding
            // neither key send no request from here.
            if (getArguments() != null) {
                // When WEBINARPLAY holds anything but "TRUE", only the toolbar is prepared and no
                // list is loaded.
                if (getArguments().containsKey("WEBINARPLAY")) {
                    funToolBar();
                    if (getArguments().get("WEBINARPLAY").equals("TRUE")) {
                        // Re-runs the last request from the selection MainActivity kept (and the
                        // search text saved) on each successful load, so returning from playback
                        // shows the same filtered list. This relies on that state having been
                        // saved by an earlier load.
                        edtSearch.setText(sharedPreference.read("WEBINARSEARCH", ""));
                        populateEvent(((MainActivity)getActivity()).getSelectedEventTypeId(), ((MainActivity)getActivity()).getSelectedPresenterId(), ((MainActivity)getActivity()).getSelectedDate(), ((MainActivity)getActivity()).getSelectedTags(), ((MainActivity)getActivity()).getYear(), ((MainActivity)getActivity()).getCount(), edtSearch.getText().toString());
                    }
                } else if (getArguments().containsKey("WEBINARSTATUS")) {
                    // webinarStatus must be set before funToolBar, because the toolbar's back
                    // button reads it to pick its destination.
                    webinarStatus = getArguments().getString("WEBINARSTATUS");
                    funToolBar();
                    getUserPermissionForWrite();
                }
            } else {
                funToolBar();
                getUserPermissionForWrite();
            }

            // Restores the look of the inline filter panel from the FILTERTYPE preference written
            // by the filter actions. REMOVEALLFILTER resets every row, and a named filter fills
            // its row and shows imgFilterCheck. An empty or unknown value leaves the layout
            // defaults.
            if (sharedPreference.read("FILTERTYPE", "").equals("REMOVEALLFILTER")) {
                setBackGroundPink(null, null, null, false);
            } else if (sharedPreference.read("FILTERTYPE", "").equals("EVENTTYPE")) {
                setBackGroundPink(rlEventType, txtEventType, imgEventTypeArrow, true);
                imgFilterCheck.setVisibility(View.VISIBLE);
            } else if (sharedPreference.read("FILTERTYPE", "").equals("DATE")) {
                setBackGroundPink(rlDate, txtDate, imgDateArrow, true);
                imgFilterCheck.setVisibility(View.VISIBLE);
            } else if (sharedPreference.read("FILTERTYPE", "").equals("PRESENTER")) {
                setBackGroundPink(rlPresenter, txtPresenter, imgPresenterArrow, true);
                imgFilterCheck.setVisibility(View.VISIBLE);
            } else if (sharedPreference.read("FILTERTYPE", "").equals("TAGS")) {
                setBackGroundPink(rlTags, txtTags, imgTagsArrow, true);
                imgFilterCheck.setVisibility(View.VISIBLE);
            }


            // Toggles the inline filter panel; the arrow points up while the panel is open and
            // down while it is closed.
            rlFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (llAllFilters.getVisibility()==View.VISIBLE) {
                        llAllFilters.setVisibility(View.GONE);
                        imgFilterUpDown.setBackgroundResource(R.drawable.down_arrow);
                    } else {
                        llAllFilters.setVisibility(View.VISIBLE);
                        imgFilterUpDown.setBackgroundResource(R.drawable.up_arrow_train);
                    }
                }
            });

            // Searching on the keyboard's Done action clears any filter just as Remove All does.
            // It then passes the typed text as populateEvent's last argument, so the request
            // carries EventTagName. Other actions are ignored, and returning false leaves the
            // event to the framework's default handling as well.
            edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        llAllFilters.setVisibility(View.GONE);
                        imgFilterUpDown.setBackgroundResource(R.drawable.down_arrow);
                        setBackGroundPink(null, null, null, false);
                        countGlobal = 10;
                        arrListWebinar.clear();
                        // FILTERTYPE is set to REMOVEALLFILTER rather than to empty. A later
                        // onCreateView and the filter dialog then both show the "no filter" option
                        // as the chosen one.
                        sharedPreference.write("FILTERTYPE", "", "REMOVEALLFILTER");
                        imgFilterCheck.setVisibility(View.GONE);
                        sharedPreference.write("INNERFILTERPOS","","");
                        populateEvent("", "", "", "", "", countGlobal, edtSearch.getText().toString());
                    }
                    return false;
                }
            });

            // Each inline row closes the panel first, then fetches its option list. The filter
            // itself is applied only when a row in the resulting dialog is tapped.
            rlEventType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAllFilters.setVisibility(View.GONE);
                    imgFilterUpDown.setBackgroundResource(R.drawable.down_arrow);
                    populateEventType();
                }
            });
            // Clears every filter and the list, resets paging to the first ten items and reloads
            // with an empty search. The text in edtSearch is left in place.
            rlRemoveAllFilters.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAllFilters.setVisibility(View.GONE);
                    imgFilterUpDown.setBackgroundResource(R.drawable.down_arrow);
                    setBackGroundPink(null, null, null, false);
                    countGlobal = 10;
                    arrListWebinar.clear();
                    sharedPreference.write("FILTERTYPE", "", "REMOVEALLFILTER");
                    imgFilterCheck.setVisibility(View.GONE);
                    sharedPreference.write("INNERFILTERPOS", "", "");
                    populateEvent("", "", "", "", "", countGlobal, "");
                }
            });
            rlDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAllFilters.setVisibility(View.GONE);
                    imgFilterUpDown.setBackgroundResource(R.drawable.down_arrow);
                    populateDate();
                }
            });
            rlPresenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAllFilters.setVisibility(View.GONE);
                    imgFilterUpDown.setBackgroundResource(R.drawable.down_arrow);
                    populatePresenter();
                }
            });
            rlTags.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAllFilters.setVisibility(View.GONE);
                    imgFilterUpDown.setBackgroundResource(R.drawable.down_arrow);
                    populateTags();
                }
            });
            // Opening the watch list needs a stored USEREMAIL. Without one, the activity's
            // registration dialog is shown instead.
            rlMyFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sharedPreference.read("USEREMAIL", "").equals("")) {
                        ((MainActivity)getActivity()).openDialogForRegisterUser(null, "");
                    } else {
                        ((MainActivity)getActivity()).setTargetFragment("MyWatchList");
                        Bundle bundle = new Bundle();
                        bundle.putString("FROMWEBINAR", "TRUE");
                        ((MainActivity)getActivity()).loadFragment(new MyWatchListFragment(), "MyWatchList", bundle);
                    }
                }
            });
        } else {
            // A reused view still needs the shared toolbar set up again: onPause clears its
            // navigation icon, and funToolBar also re-binds imgFilter.
            funToolBar();
        }

        return view;
    }

    /**
     * Resets all four inline filter rows to the outlined pink style with right arrows. When value
     * is true, it then fills the given row pink with white text. Callers pass null views only
     * together with false, since the views are touched only in the true branch.
     */
    private void setBackGroundPink(RelativeLayout rlDynamic, TextView txtDynamic, ImageView imgDynamic, Boolean value) {
        rlEventType.setBackgroundResource(R.drawable.rectangle_pink);
        txtEventType.setTextColor(Color.parseColor("#FF00A5"));
        imgEventTypeArrow.setBackgroundResource(R.drawable.right_change_arrow);
        rlDate.setBackgroundResource(R.drawable.rectangle_pink);
        txtDate.setTextColor(Color.parseColor("#FF00A5"));
        imgDateArrow.setBackgroundResource(R.drawable.right_change_arrow);
        rlPresenter.setBackgroundResource(R.drawable.rectangle_pink);
        txtPresenter.setTextColor(Color.parseColor("#FF00A5"));
        imgPresenterArrow.setBackgroundResource(R.drawable.right_change_arrow);
        rlTags.setBackgroundResource(R.drawable.rectangle_pink);
        txtTags.setTextColor(Color.parseColor("#FF00A5"));
        imgTagsArrow.setBackgroundResource(R.drawable.right_change_arrow);
        if (value) {
            rlDynamic.setBackgroundColor(Color.parseColor("#FF00A5"));
            txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
            imgDynamic.setBackgroundResource(R.drawable.arrow_right);
        }
    }

    /**
     * Builds one request carrying at most one criterion, tested in a fixed order: event type,
     * presenter, month, tag, then search text. The first non-empty one wins and the rest are
     * ignored. Event type and presenter use MOREPRESENTERLISTDETAILS; all others use
     * ARCHIVEDWEBINARSNEW. Count is the total wanted so far, not a page size: the second page of a
     * presenter query sends PresenterId with Count 20.
     */
    private void populateEvent(final String selectedEventTypeId, final String selectedPresenterId, final String selectedDate, final String selectedTags, final String Year, final int Count, final String selectedEventTagName) {
        JSONObject requestJson = new JSONObject();
        try {
            if (!selectedEventTypeId.equals("")) {
                URL = Util.MOREPRESENTERLISTDETAILS;
                requestJson.put("UserID", sharedPreference.read("UserID", ""));
                if (!selectedEventTypeId.equals("")) {
                    requestJson.put("EventTypeID", selectedEventTypeId);
                }
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                requestJson.put("Count", Count);
                // A chosen criterion switches the toolbar filter icon to its active image. The
                // search branch leaves the icon as it is, and the unfiltered branch resets it to
                // filter_pink. This uses imgFilter, which only funToolBar assigns, so funToolBar
                // has to run before the first call here.
                imgFilter.setBackgroundResource(R.drawable.filter_active);
            } else if (!selectedPresenterId.equals("")) {
                URL = Util.MOREPRESENTERLISTDETAILS;
                requestJson.put("UserID", sharedPreference.read("UserID", ""));
                if (!selectedPresenterId.equals("")) {
                    requestJson.put("PresenterId", selectedPresenterId);
                }
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                requestJson.put("Count", Count);
                imgFilter.setBackgroundResource(R.drawable.filter_active);
            } else if (!selectedDate.equals("")) {

                URL = Util.ARCHIVEDWEBINARSNEW;
                requestJson.put("UserID", sharedPreference.read("UserID", ""));
                if (!selectedDate.equals("")) {
                    // Month and Year go together. Both come from the same dialog row, or from the
                    // selection MainActivity stored for a replay.
                    requestJson.put("Month", selectedDate);
                    requestJson.put("Year", Year);
                }
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                requestJson.put("Count", Count);
                imgFilter.setBackgroundResource(R.drawable.filter_active);
            } else if (!selectedTags.equals("")) {
                URL = Util.ARCHIVEDWEBINARSNEW;
                requestJson.put("UserID", sharedPreference.read("UserID", ""));
                if (!selectedTags.equals("")) {
                    requestJson.put("TagID", selectedTags);
                }
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                requestJson.put("Count", Count);
                // For MINDFULLNESS, the preset tag load keeps the icon as funToolBar set it.
                if(!webinarStatus.equals("MINDFULLNESS")){
                    imgFilter.setBackgroundResource(R.drawable.filter_active);
                }
            } else if (!selectedEventTagName.equals("")) {
                URL = Util.ARCHIVEDWEBINARSNEW;
                requestJson.put("UserID", sharedPreference.read("UserID", ""));
                if (!selectedEventTagName.equals("")) {
                    requestJson.put("EventTagName", selectedEventTagName);
                }
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                requestJson.put("Count", Count);
            } else {
                URL = Util.ARCHIVEDWEBINARSNEW;
                requestJson.put("UserID", sharedPreference.read("UserID", ""));
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                requestJson.put("Count", Count);
                imgFilter.setBackgroundResource(R.drawable.filter_pink);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint is read from the URL field just set by the branch above. No connection
        // check is made here, unlike in the option dialogs.
        genericAsynTaskEVENT = new GenericAsynTask("Please wait...", getActivity(), URL, "POST", requestJson, "", "");
        genericAsynTaskEVENT.setOnTaskListener(new GenericAsynTask.TaskListener() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    // The server's Count is kept for the scroll listener, which compares it with
                    // countGlobal to tell whether a full page came back.
                    countFromJson = jsonObject.getInt("Count");
                    JSONArray arrJson = jsonObject.getJSONArray("Webinars");
                    // The response is treated as holding every item from the start of the query,
                    // so items already in the list are skipped. Example: on the third page
                    // countGlobal is 30, and a reply with 30 webinars adds indices 20 to 29; a
                    // reply with only 24 adds 20 to 23. For a replay on a new fragment countGlobal
                    // starts at 10, so the loop starts at index 0 and every returned item is
                    // added.
                    for (int i = countGlobal - 10; i < arrJson.length(); i++) {
                        ArchivedWebinalModel archiveModel = new ArchivedWebinalModel();
                        JSONObject innerJson = arrJson.getJSONObject(i);
                        archiveModel.setEventName(innerJson.getString("EventName"));
                        archiveModel.setPresenterName(innerJson.getString("PresenterName"));
                        archiveModel.setContent(innerJson.getString("Content"));
                        archiveModel.setEventDate(innerJson.getString("StartDate"));
                        archiveModel.setImageUrl(innerJson.getString("ImageUrl"));
                        // Numeric fields are stored as strings by appending "".
                        archiveModel.setLikeCount(innerJson.getInt("LikeCount") + "");
                        archiveModel.setLikes(innerJson.getBoolean("Likes"));
                        archiveModel.setEventID(innerJson.getInt("EventItemID") + "");
                        archiveModel.setEventType(innerJson.getInt("EventType") + "");
                        archiveModel.setEventTypename(innerJson.getString("EventTypename"));
                        archiveModel.setFbUrl(innerJson.getString("FbUrl"));
                        archiveModel.setFbAppUrl(innerJson.getString("FbAppUrl"));
                        JSONArray arrInnerVideo = innerJson.getJSONArray("EventItemVideoDetails");
                        JSONArray arrInnerTags = innerJson.getJSONArray("Tags");
                        ArrayList<String> arrVideoUrl = new ArrayList<>();
                        ArrayList<String> arrTags = new ArrayList<>();
                        ArrayList<String> arrPodcast = new ArrayList<>();
                        ArrayList<Boolean> arrWatch = new ArrayList<>();
                        // Video URLs, watch-list flags and podcast URLs are collected into
                        // parallel lists, one entry per video. EventItemVideoID and DownloadURL
                        // are single fields, so the last video's values are the ones kept. An item
                        // with no videos gets one empty entry in each list and a downloaded size
                        // of 0, so each list still has one element.
                        if(arrInnerVideo.length()>0) {
                            for (int j = 0; j < arrInnerVideo.length(); j++) {
                                arrVideoUrl.add(arrInnerVideo.getJSONObject(j).getString("AppURL"));
                                arrWatch.add(arrInnerVideo.getJSONObject(j).getBoolean("IsWatchListVideo"));
                                archiveModel.setEventItemVideoID(arrInnerVideo.getJSONObject(j).getInt("EventItemVideoID") + "");
                                archiveModel.setDownloadURL(arrInnerVideo.getJSONObject(j).getString("DownloadURL"));
                                arrPodcast.add(arrInnerVideo.getJSONObject(j).getString("PodcastURL"));
                            }
                        }else{
                            arrVideoUrl.add("");
                            arrWatch.add(false);
                            archiveModel.setEventItemVideoID("");
                            archiveModel.setDownloadURL("");
                            arrPodcast.add("");
                            archiveModel.setDownloadedFileSize(0);
                        }
                        // Tags are copied as plain strings in the order the server sent them.
                        for (int k = 0; k < arrInnerTags.length(); k++) {
                            arrTags.add(arrInnerTags.getString(k));
                        }
                        archiveModel.setArrVideoUrl(arrVideoUrl);
                        archiveModel.setArrTags(arrTags);
                        archiveModel.setArrWatchBool(arrWatch);
                        archiveModel.setArrPodcastURL(arrPodcast);
                        arrListWebinar.add(archiveModel);
                    }
                   // The response can arrive after the fragment is detached. In that case the
                   // items above are already in the list, but the selection, the adapter and
                   // countGlobal are left untouched.
                   if(getActivity()!=null) {
                       ((MainActivity) getActivity()).setSelectedEventTypeId(selectedEventTypeId);
                       ((MainActivity) getActivity()).setSelectedPresenterId(selectedPresenterId);
                       ((MainActivity) getActivity()).setSelectedDate(selectedDate);
                       ((MainActivity) getActivity()).setSelectedTags(selectedTags);
                       ((MainActivity) getActivity()).setYear(Year);
                       ((MainActivity) getActivity()).setCount(Count);
                       sharedPreference.write("WEBINARSEARCH", "", selectedEventTagName);
                       // countGlobal is 10 only for the first page of a query, so a fresh adapter
                       // is set over arrListWebinar and threadCount is reset. For later pages the
                       // adapter already holds that same list, so only a relayout is asked for.
                       if (countGlobal == 10) {
                           threadCount = 0;
                           recyclerWebinar.setAdapter(null);
                           ArchivedWebinarAdapter archiveAdapter = new ArchivedWebinarAdapter(getActivity(), arrListWebinar, "Webinars",webinarStatus);
                           recyclerWebinar.setAdapter(archiveAdapter);
                       } else {
                           recyclerWebinar.requestLayout();
                       }
                       // A reload after playback asks for the saved Count at once, so paging
                       // goes on from there.
                       countGlobal = Count;
                   }
                    // Loads the next page of webinars once the list is scrolled to the bottom
                    scroll.setScrollViewListener(new ScrollViewListener() {
                        @Override
                        public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
                            // Measures how far the bottom of the scroll view's last child lies
                            // below the visible area; 0 means the end has been reached. Example: a
                            // child bottom of 2400, a view height of 1600 and a scrollY of 800
                            // give 2400 - 2400 = 0.
                            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                            int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                            if (diff == 0) {
                                Log.e("ENDENDEND", ">>>>>>>>>>>>>>");
                                // A next page is asked for only when the last reply held exactly
                                // as many items as were requested; a short reply, such as 17 for
                                // Count 20, marks the end. Raising countGlobal before the call
                                // also stops repeat requests while the list sits at the bottom,
                                // since countFromJson stays behind until the next reply arrives.
                                if (countFromJson==countGlobal) {
                                    countGlobal = countGlobal + 10;
                                    // The next page repeats this call's single criterion, taken
                                    // from its final parameters, in the same order populateEvent
                                    // tests them. A date query keeps its Year.
                                    if (!selectedEventTypeId.equals("")) {
                                        populateEvent(selectedEventTypeId, "", "", "", "", countGlobal, "");
                                    } else if (!selectedPresenterId.equals("")) {
                                        populateEvent("", selectedPresenterId, "", "", "", countGlobal, "");
                                    } else if (!selectedDate.equals("")) {
                                        populateEvent("", "", selectedDate, "", Year, countGlobal, "");
                                    } else if (!selectedTags.equals("")) {
                                        populateEvent("", "", "", selectedTags, "", countGlobal, "");
                                    } else if (!selectedEventTagName.equals("")) {
                                        populateEvent("", "", "", "", "", countGlobal, selectedEventTagName);
                                    }
                                    else {
                                        populateEvent("", "", "", "", "", countGlobal, "");
                                    }
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored here: nothing is shown and no state in this fragment
            // changes.
            @Override
            public void onFailure(String error) {
            }
        });
    }


    /**
     * Needs a connection; without one, only a toast is shown. Fetches the event type list, then
     * builds a bottom dialog with one row per type showing its name and total count. Tapping a row
     * applies that type as the only filter.
     */
    private void populateEventType() {
        if (Connection.checkConnection(getActivity())) {
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            genericAsynTaskEVENTTYPE = new GenericAsynTask("Please wait...", getActivity(), Util.GETEVENTTYPELIST, "POST", requestJson, "", "");
            genericAsynTaskEVENTTYPE.progressTime=2000;
            genericAsynTaskEVENTTYPE.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = new JSONObject(success);
                        JSONArray arrJson = jsonObject.getJSONArray("Events");
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // A transparent window background, full width with wrap-content height,
                        // and bottom gravity make the dialog sit at the bottom of the screen. The
                        // same setup is repeated in each option dialog and in the main filter
                        // dialog.
                        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                        dialog.setContentView(R.layout.dialog_common_filter_all);
                        Window window = dialog.getWindow();
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        wlp.gravity = Gravity.BOTTOM;
                        window.setAttributes(wlp);
                        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rlCancel);
                        LinearLayout llDynamic = (LinearLayout) dialog.findViewById(R.id.llDynamic);
                        rlCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        for (int i = 0; i < arrJson.length(); i++) {
                            // Rows are inflated without a parent and added to llDynamic in
                            // response order, so a row's index matches its position in the
                            // response array.
                            final View view = layoutInflater.inflate(R.layout.dynamic_dialog_view, null);
                            TextView txtDynamicName = (TextView) view.findViewById(R.id.txtDynamicName);
                            TextView txtDynamicNumber = (TextView) view.findViewById(R.id.txtDynamicNumber);
                            ImageView imgTick = (ImageView) view.findViewById(R.id.imgTick);
                            final JSONObject innerJson = arrJson.getJSONObject(i);
                            final String selectedEventTypeId = innerJson.getString("EventID");
                            txtDynamicName.setText(innerJson.getString("EventName"));
                            txtDynamicNumber.setText(innerJson.getString("TotalEvents"));
                            // The tick is restored by row index. Each row is marked active or
                            // inactive only when the saved FILTERTYPE is EVENTTYPE and
                            // INNERFILTERPOS is set, so a stored "2" ticks the third row. With
                            // INNERFILTERPOS empty, the tick keeps the layout's default.
                            if (sharedPreference.read("FILTERTYPE", "").equals("EVENTTYPE")) {
                                if (!sharedPreference.read("INNERFILTERPOS", "").equals("") && Integer.parseInt(sharedPreference.read("INNERFILTERPOS", "")) <= arrJson.length()) {
                                    if (i == Integer.parseInt(sharedPreference.read("INNERFILTERPOS", ""))) {
                                        imgTick.setBackgroundResource(R.drawable.active_check);
                                    } else {
                                        imgTick.setBackgroundResource(R.drawable.inactive_check);
                                    }
                                }
                            } else {
                                imgTick.setBackgroundResource(R.drawable.inactive_check);
                            }
                            // The row index, not the event type ID, is what gets stored, so the
                            // tick follows the row position in the next list fetched.
                            final String position = i + "";
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The steps run in a fixed order. The dialog closes, then
                                    // paging resets to 10 and the list is cleared before the
                                    // request, so the reply is treated as a first page and gets a
                                    // new adapter. The filter is then recorded, the inline row is
                                    // highlighted, and the list loads with only this ID.
                                    dialog.dismiss();
                                    countGlobal = 10;
                                    arrListWebinar.clear();
                                    sharedPreference.write("FILTERTYPE", "", "EVENTTYPE");
                                    setBackGroundPink(rlEventType, txtEventType, imgEventTypeArrow, true);
                                    imgFilterCheck.setVisibility(View.VISIBLE);
                                    sharedPreference.write("INNERFILTERPOS", "", position);
                                    populateEvent(selectedEventTypeId, "", "", "", "", countGlobal, "");
                                }
                            });
                            llDynamic.addView(view);
                        }
                        dialog.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The year endpoint returns a JSON array of years, each with a Months array. One row is added
     * per month across all years, labelled "Month, Year" with its count. Each row keeps its own
     * Year and MonthNumber for the request.
     */
    private void populateDate() {
        if (Connection.checkConnection(getActivity())) {
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            genericAsynTaskDATE = new GenericAsynTask("Please wait...", getActivity(), Util.GETARCHIEVEYEARS, "POST", requestJson, "", "");
            genericAsynTaskDATE.progressTime=2000;
            genericAsynTaskDATE.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    try {
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                        dialog.setContentView(R.layout.dialog_common_filter_all);
                        Window window = dialog.getWindow();
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        wlp.gravity = Gravity.BOTTOM;
                        window.setAttributes(wlp);
                        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rlCancel);
                        LinearLayout llDynamic = (LinearLayout) dialog.findViewById(R.id.llDynamic);
                        rlCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        // The reply is parsed as a top-level array here, while the other lists are
                        // read from objects. A reply of another shape throws and is caught below.
                        JSONArray jsonArray = new JSONArray(success);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray arrJson = jsonArray.getJSONObject(i).getJSONArray("Months");
                            for (int j = 0; j < arrJson.length(); j++) {
                                final View view = layoutInflater.inflate(R.layout.dynamic_dialog_view, null);
                                TextView txtDynamicName = (TextView) view.findViewById(R.id.txtDynamicName);
                                TextView txtDynamicNumber = (TextView) view.findViewById(R.id.txtDynamicNumber);
                                ImageView imgTick = (ImageView) view.findViewById(R.id.imgTick);
                                final JSONObject innerJson = arrJson.getJSONObject(j);
                                final String YEAR = innerJson.getString("Year");
                                final String MONTHNUMBER = innerJson.getString("MonthNumber");
                                txtDynamicName.setText(innerJson.getString("Month") + ", " + YEAR);
                                txtDynamicNumber.setText(innerJson.getString("Count"));
                                // The tick check uses j, the month's index within its own year's
                                // Months array, together with the same INNERFILTERPOS rules as the
                                // event type dialog.
                                if (sharedPreference.read("FILTERTYPE", "").equals("DATE")) {
                                    if (!sharedPreference.read("INNERFILTERPOS", "").equals("") && Integer.parseInt(sharedPreference.read("INNERFILTERPOS", "")) <= arrJson.length()) {
                                        if (j == Integer.parseInt(sharedPreference.read("INNERFILTERPOS", ""))) {
                                            imgTick.setBackgroundResource(R.drawable.active_check);
                                        } else {
                                            imgTick.setBackgroundResource(R.drawable.inactive_check);
                                        }
                                    }
                                } else {
                                    imgTick.setBackgroundResource(R.drawable.inactive_check);
                                }
                                final String position = j + "";
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        countGlobal = 10;
                                        arrListWebinar.clear();
                                        sharedPreference.write("FILTERTYPE", "", "DATE");
                                        setBackGroundPink(rlDate, txtDate, imgDateArrow, true);
                                        imgFilterCheck.setVisibility(View.VISIBLE);
                                        sharedPreference.write("INNERFILTERPOS", "", position);
                                        // The date branch of populateEvent sends the month number
                                        // as Month and YEAR as Year.
                                        populateEvent("", "", MONTHNUMBER, "", YEAR, countGlobal, "");
                                    }
                                });
                                llDynamic.addView(view);
                            }
                        }
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Follows the same flow as populateEventType, against the presenter list. The response uses
     * the keys Events, EventID, EventName and TotalEvents, and the EventID value is what gets sent
     * as PresenterId.
     */
    private void populatePresenter() {
        if (Connection.checkConnection(getActivity())) {
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            genericAsynTaskPRESENTER = new GenericAsynTask("Please wait...", getActivity(), Util.PRESENTERLIST, "POST", requestJson, "", "");
            genericAsynTaskPRESENTER.progressTime=2000;
            genericAsynTaskPRESENTER.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = new JSONObject(success);
                        JSONArray arrJson = jsonObject.getJSONArray("Events");

                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                        dialog.setContentView(R.layout.dialog_common_filter_all);
                        Window window = dialog.getWindow();
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        wlp.gravity = Gravity.BOTTOM;
                        window.setAttributes(wlp);
                        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rlCancel);
                        LinearLayout llDynamic = (LinearLayout) dialog.findViewById(R.id.llDynamic);
                        rlCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        for (int i = 0; i < arrJson.length(); i++) {
                            final View view = layoutInflater.inflate(R.layout.dynamic_dialog_view, null);
                            TextView txtDynamicName = (TextView) view.findViewById(R.id.txtDynamicName);
                            TextView txtDynamicNumber = (TextView) view.findViewById(R.id.txtDynamicNumber);
                            ImageView imgTick = (ImageView) view.findViewById(R.id.imgTick);
                            final JSONObject innerJson = arrJson.getJSONObject(i);
                            final String selectedPresenterId = innerJson.getString("EventID");
                            txtDynamicName.setText(innerJson.getString("EventName"));
                            txtDynamicNumber.setText(innerJson.getString("TotalEvents"));
                            if (sharedPreference.read("FILTERTYPE", "").equals("PRESENTER")) {
                                if (!sharedPreference.read("INNERFILTERPOS", "").equals("") && Integer.parseInt(sharedPreference.read("INNERFILTERPOS", "")) <= arrJson.length()) {
                                    if (i == Integer.parseInt(sharedPreference.read("INNERFILTERPOS", ""))) {
                                        imgTick.setBackgroundResource(R.drawable.active_check);
                                    } else {
                                        imgTick.setBackgroundResource(R.drawable.inactive_check);
                                    }
                                }
                            } else {
                                imgTick.setBackgroundResource(R.drawable.inactive_check);
                            }
                            final String position = i + "";
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    countGlobal = 10;
                                    arrListWebinar.clear();
                                    sharedPreference.write("FILTERTYPE", "", "PRESENTER");
                                    setBackGroundPink(rlPresenter, txtPresenter, imgPresenterArrow, true);
                                    imgFilterCheck.setVisibility(View.VISIBLE);
                                    sharedPreference.write("INNERFILTERPOS", "", position);
                                    populateEvent("", selectedPresenterId, "", "", "", countGlobal, "");
                                }
                            });
                            llDynamic.addView(view);
                        }
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Follows the same flow for tags. The response holds a Tags array; each EventTagID becomes the
     * TagID of the request, and each Description labels its row.
     */
    private void populateTags() {
        if (Connection.checkConnection(getActivity())) {
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            genericAsynTaskTAG = new GenericAsynTask("Please wait...", getActivity(), Util.GETEVENTTAGSLIST, "POST", requestJson, "", "");
            genericAsynTaskTAG.progressTime=2000;
            genericAsynTaskTAG.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = new JSONObject(success);
                        JSONArray arrJson = jsonObject.getJSONArray("Tags");
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                        dialog.setContentView(R.layout.dialog_common_filter_all);
                        Window window = dialog.getWindow();
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        wlp.gravity = Gravity.BOTTOM;
                        window.setAttributes(wlp);
                        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rlCancel);
                        LinearLayout llDynamic = (LinearLayout) dialog.findViewById(R.id.llDynamic);
                        rlCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        for (int i = 0; i < arrJson.length(); i++) {
                            final View view = layoutInflater.inflate(R.layout.dynamic_dialog_view, null);
                            TextView txtDynamicName = (TextView) view.findViewById(R.id.txtDynamicName);
                            TextView txtDynamicNumber = (TextView) view.findViewById(R.id.txtDynamicNumber);
                            ImageView imgTick = (ImageView) view.findViewById(R.id.imgTick);
                            final JSONObject innerJson = arrJson.getJSONObject(i);
                            final String selectedTagId = innerJson.getString("EventTagID");
                            txtDynamicName.setText(innerJson.getString("Description"));
                            txtDynamicNumber.setText(innerJson.getString("TotalEvents"));
                            if (sharedPreference.read("FILTERTYPE", "").equals("TAGS")) {
                                if (!sharedPreference.read("INNERFILTERPOS", "").equals("") && Integer.parseInt(sharedPreference.read("INNERFILTERPOS", "")) <= arrJson.length()) {
                                    if (i == Integer.parseInt(sharedPreference.read("INNERFILTERPOS", ""))) {
                                        imgTick.setBackgroundResource(R.drawable.active_check);
                                    } else {
                                        imgTick.setBackgroundResource(R.drawable.inactive_check);
                                    }
                                }
                            } else {
                                imgTick.setBackgroundResource(R.drawable.inactive_check);
                            }
                            final String position = i + "";
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    countGlobal = 10;
                                    arrListWebinar.clear();
                                    sharedPreference.write("FILTERTYPE", "", "TAGS");
                                    setBackGroundPink(rlTags, txtTags, imgTagsArrow, true);
                                    imgFilterCheck.setVisibility(View.VISIBLE);
                                    sharedPreference.write("INNERFILTERPOS", "", position);
                                    populateEvent("", "", "", selectedTagId, "", countGlobal, "");
                                }
                            });
                            llDynamic.addView(view);
                        }
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Permission results arrive in a fixed chain: write (210) first, then read (202), and only a
     * granted read leads to a load. A denial shows a toast and loads nothing. An empty
     * grantResults array throws on index 0, and the exception is caught and logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 202: {
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.e("Permission read", "Granted");
                        // On grant this loads the list the same way as opening the screen with
                        // permission already held.
                        loadForStatus();
                    } else {
                        Log.e("Permission read", "Denied");
                        Toast.makeText(getActivity(), "Please enable Read  permission from settings.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 210:
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.e("Permission write", "Granted");
                        // Once write is granted, read is asked for next; the list loads only from
                        // that step.
                        getUserPermissionForRead();
                    } else {
                        Log.e("Permission write", "Denied");
                        Toast.makeText(getActivity(), "Please enable Write  permission from settings.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

        }
    }

    /**
     * Starts the first load, asking for storage permission first on API 23 and later. When both
     * storage permissions are held, it loads at once. Otherwise, if Settings.System.canWrite is
     * false it requests WRITE_EXTERNAL_STORAGE with code 210 and the chain continues in
     * onRequestPermissionsResult; if it is true it loads without asking. Below API 23 it loads
     * directly, and each load branch matches loadForStatus.
     */
    private void getUserPermissionForWrite() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (hasGalleryPermission()) {
                    if(webinarStatus.equals("MINDFULLNESS")){
                        populateEvent("", "", "","59", "", countGlobal, "");
                    }else if(webinarStatus.equals("MEDITATION")){
                        populateEvent("", "", "","33", "", countGlobal, "");
                    }else {
                        populateEvent("", "", "", "", "", countGlobal, "");
                        sharedPreference.write("FILTERTYPE", "", "");
                        sharedPreference.write("INNERFILTERPOS", "", "");
                    }
                } else {
                    if (!Settings.System.canWrite(getActivity())) {
                        requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 210);
                    } else if(webinarStatus.equals("MINDFULLNESS")){
                        populateEvent("", "", "","59", "", countGlobal, "");
                    }else if(webinarStatus.equals("MEDITATION")){
                        populateEvent("", "", "","33", "", countGlobal, "");
                    } else {
                        populateEvent("", "", "", "", "", countGlobal, "");
                        sharedPreference.write("FILTERTYPE", "", "");
                        sharedPreference.write("INNERFILTERPOS", "", "");
                    }
                }
            } else {
                if(webinarStatus.equals("MINDFULLNESS")){
                    populateEvent("", "", "","59", "", countGlobal, "");
                }else if(webinarStatus.equals("MEDITATION")){
                    populateEvent("", "", "","33", "", countGlobal, "");
                }else {
                    populateEvent("", "", "", "", "", countGlobal, "");
                    sharedPreference.write("FILTERTYPE", "", "");
                    sharedPreference.write("INNERFILTERPOS", "", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step of the chain. It makes the same checks as getUserPermissionForWrite, requesting
     * READ_EXTERNAL_STORAGE with code 202 when needed and calling loadForStatus in every other
     * case.
     */
    private void getUserPermissionForRead() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (hasGalleryPermission()) {
                loadForStatus();
            } else {
                if (!Settings.System.canWrite(getActivity())) {
                    requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, 202);
                } else {
                    loadForStatus();
                }
            }
        } else {
            loadForStatus();
        }
    }

    /**
     * First load for the current status. MINDFULLNESS and MEDITATION go through the tag branch of
     * populateEvent with fixed tag IDs and leave the filter preferences as they are. Any other
     * status loads unfiltered and clears FILTERTYPE and INNERFILTERPOS to empty, so a later
     * restore highlights no row. countGlobal is passed as it stands, which is 10 on a new
     * fragment.
     */
    private void loadForStatus() {
        if (webinarStatus.equals("MINDFULLNESS")) {
            populateEvent("", "", "", "59", "", countGlobal, "");
        } else if (webinarStatus.equals("MEDITATION")) {
            populateEvent("", "", "", "33", "", countGlobal, "");
        } else {
            populateEvent("", "", "", "", "", countGlobal, "");
            sharedPreference.write("FILTERTYPE", "", "");
            sharedPreference.write("INNERFILTERPOS", "", "");
        }
    }

    /**
     * Shows the tab bar and refreshes the activity's drawer and course tab bar. It then gives
     * focus to the root view so the key listener below receives the Back key.
     */
    @Override
    public void onResume() {
        super.onResume();

        LinearLayout llTabView = (LinearLayout) getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.VISIBLE);
        ((MainActivity)getActivity()).funDrawer();
        ((MainActivity)getActivity()).funTabBarforCourse();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Back is handled, so one press navigates once, and returning
                // true stops the event from going on to the activity. The target screen depends on
                // webinarStatus, using the same mapping as the toolbar's imgRightBack.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    if(webinarStatus.equals("MINDFULLNESS")||webinarStatus.equals("MEDITATION")) {
                        ((MainActivity) getActivity()).loadFragment(new AppreciateFragment(), "Appreciate", null);
                    } else if(webinarStatus.equals("FBW")) {
                        ((MainActivity) getActivity()).loadFragment(new FbwTrackHome(), "FBWHome", null);
                    }else if(webinarStatus.equals("TRAIN")) {
                        ((MainActivity) getActivity()).loadFragment(new TrainFragment(), "Train", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new LearnFragment(), "Learn", null);
                    }

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Undoes what this screen set on the shared activity views, then calls cancel(true) on each
     * request task created so far.
     */
    @Override
    public void onPause() {
        super.onPause();
        LinearLayout llTabView = (LinearLayout) getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.GONE);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
        if (genericAsynTaskEVENT != null)
            genericAsynTaskEVENT.cancel(true);
        if (genericAsynTaskEVENTTYPE != null)
            genericAsynTaskEVENTTYPE.cancel(true);
        if (genericAsynTaskDATE != null)
            genericAsynTaskDATE.cancel(true);
        if (genericAsynTaskPRESENTER != null)
            genericAsynTaskPRESENTER.cancel(true);
        if (genericAsynTaskTAG != null)
            genericAsynTaskTAG.cancel(true);
    }

    /**
     * Sets up the shared toolbar for this screen and binds imgFilter, which populateEvent updates;
     * every start path in onCreateView calls this before the first load. Most toolbar items are
     * hidden, the logo leads home, and the filter icon opens the filter dialog.
     */
    private void funToolBar() {
        ((MainActivity)getActivity()).funDrawer();
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgRightBack.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter_pink);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if(Util.isSevenDayOver(getActivity())){
                imgCircleBack.setVisibility(View.VISIBLE);
            }else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }else if(new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")){
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        else{
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The logo first asks the activity for its promotional dialogs. It then opens the welcome
        // checklist while compChk is "false", and HomeFragment otherwise.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false"))
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                else
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
            }
        });
        // Uses the same destination mapping as the Back key handler in onResume.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (webinarStatus.equals("MINDFULLNESS") || webinarStatus.equals("MEDITATION")) {
                    ((MainActivity) getActivity()).loadFragment(new AppreciateFragment(), "Appreciate", null);
                } else if (webinarStatus.equals("FBW")) {
                    ((MainActivity) getActivity()).loadFragment(new FbwTrackHome(), "FBWHome", null);
                } else if (webinarStatus.equals("TRAIN")) {
                    ((MainActivity) getActivity()).loadFragment(new TrainFragment(), "Train", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new LearnFragment(), "Learn", null);
                }
            }
        });

        if(webinarStatus.equals("MINDFULLNESS") ||webinarStatus.equals("MEDITATION")) {
            imgFilter.setVisibility(View.GONE);
        }

        // The filter icon opens a bottom dialog that ticks the current FILTERTYPE and offers the
        // same choices as the inline panel. Each option closes the dialog before opening its list.
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                util.startPressAnimation(view,getActivity());

                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                dialog.setContentView(R.layout.dialog_filter_webinar);
                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                window.setAttributes(wlp);
                RelativeLayout rlEventType = (RelativeLayout) dialog.findViewById(R.id.rlEventType);
                RelativeLayout rlRemoveAllFilters = (RelativeLayout) dialog.findViewById(R.id.rlRemoveAllFilters);
                RelativeLayout rlDate = (RelativeLayout) dialog.findViewById(R.id.rlDate);
                RelativeLayout rlPresenter = (RelativeLayout) dialog.findViewById(R.id.rlPresenter);
                RelativeLayout rlTags = (RelativeLayout) dialog.findViewById(R.id.rlTags);
                RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rlCancel);
                ImageView imgTick1 = (ImageView) dialog.findViewById(R.id.imgTick1);
                ImageView imgTick2 = (ImageView) dialog.findViewById(R.id.imgTick2);
                ImageView imgTick3 = (ImageView) dialog.findViewById(R.id.imgTick3);
                ImageView imgTick4 = (ImageView) dialog.findViewById(R.id.imgTick4);
                ImageView imgTick5 = (ImageView) dialog.findViewById(R.id.imgTick5);

                // Only the saved filter gets an active tick; an empty FILTERTYPE leaves all five
                // ticks at the layout default.
                if (sharedPreference.read("FILTERTYPE", "").equals("REMOVEALLFILTER")) {
                    imgTick1.setBackgroundResource(R.drawable.active_check);
                } else if (sharedPreference.read("FILTERTYPE", "").equals("EVENTTYPE")) {
                    imgTick2.setBackgroundResource(R.drawable.active_check);
                } else if (sharedPreference.read("FILTERTYPE", "").equals("DATE")) {
                    imgTick3.setBackgroundResource(R.drawable.active_check);
                } else if (sharedPreference.read("FILTERTYPE", "").equals("PRESENTER")) {
                    imgTick4.setBackgroundResource(R.drawable.active_check);
                } else if (sharedPreference.read("FILTERTYPE", "").equals("TAGS")) {
                    imgTick5.setBackgroundResource(R.drawable.active_check);
                }


                rlEventType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        populateEventType();
                    }
                });
                // Resets paging, the list and both filter preferences before loading the
                // unfiltered list with an empty search.
                rlRemoveAllFilters.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        countGlobal = 10;
                        arrListWebinar.clear();
                        sharedPreference.write("FILTERTYPE", "", "REMOVEALLFILTER");
                        sharedPreference.write("INNERFILTERPOS", "", "");
                        populateEvent("", "", "", "", "", countGlobal, "");
                    }
                });
                rlCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                rlDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        populateDate();
                    }
                });
                rlPresenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        populatePresenter();
                    }
                });
                rlTags.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        populateTags();
                    }
                });
                dialog.show();
            }
        });

    }


    /**
     * Returns true only when write, read and camera permissions are all granted.
     */
    private boolean hasCameraPermission() {
        int hasPermissionWrite = ContextCompat.checkSelfPermission(getActivity(),
                WRITE_EXTERNAL_STORAGE);
        int hasPermissionRead = ContextCompat.checkSelfPermission(getActivity(),
                READ_EXTERNAL_STORAGE);
        int hasPermissionCamera = ContextCompat.checkSelfPermission(getActivity(),
                CAMERA);

        if (hasPermissionWrite == PackageManager.PERMISSION_GRANTED && hasPermissionRead == PackageManager.PERMISSION_GRANTED && hasPermissionCamera == PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

    /**
     * Returns true only when both storage permissions are granted; the permission chain uses it to
     * skip the requests.
     */
    private boolean hasGalleryPermission() {
        int hasPermissionWrite = ContextCompat.checkSelfPermission(getActivity(),
                WRITE_EXTERNAL_STORAGE);
        int hasPermissionRead = ContextCompat.checkSelfPermission(getActivity(),
                READ_EXTERNAL_STORAGE);


        if (hasPermissionWrite == PackageManager.PERMISSION_GRANTED && hasPermissionRead == PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }
}
