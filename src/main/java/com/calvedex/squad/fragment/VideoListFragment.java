/*
 * Shows a searchable list of exercise videos and lets the user refine it through a filter dialog.
 * onCreateView sets up the shared image loader, the activity toolbar and the controls, then starts
 * the first fetch: a JSON body from the fragment arguments if there are any, otherwise an empty
 * text search. getAllVideosWithNormalSearch builds the request body and hands it to
 * GenericAsynTask. On success it parses the "Exercises" array into VideoListModel items, stores
 * them in arrVideo and binds them to the RecyclerView through a new adapter. The filter dialog's
 * JSON comes back through onActivityResult and reruns the search; the toolbar and the back key
 * leave through MainActivity.loadFragment.
 */
package com.calvedex.squad.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.VideoListAdapter;
import com.calvedex.squad.dialog.FilterFragmentDilog;
import com.calvedex.squad.model.VideoListModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are shared between the view listeners and the request callback, so each search,
 * toggle and dialog result works on the same arrVideo, adapter and request body.
 */
public class VideoListFragment extends Fragment {
    RecyclerView recyclerVideo;
    VideoListAdapter videoListAdapter;
    /**
     * Replaced with a fresh empty list at the start of every search, before any response arrives;
     * the hide-images toggle and the parser both use whichever list is current.
     */
    ArrayList<VideoListModel> arrVideo;
    /**
     * Kept as a field, so a search whose body fails to parse still sends the body left by the
     * previous search.
     */
    JSONObject videoObject = null;
    /**
     * selectedTxt is only read and written through the getter and setter below; nothing in this
     * class assigns it otherwise.
     */
    EditText edtSearch;TextView selectedTxt;
    RelativeLayout rlAdvanceSearch;
    RelativeLayout rlHideImage;
    TextView txtHideShowImages;



    public TextView getSelectedTxt() {
        return selectedTxt;
    }

    public void setSelectedTxt(TextView selectedTxt) {
        this.selectedTxt = selectedTxt;
    }

    private DisplayImageOptions options;
    /**
     * ImageLoader.getInstance returns the process-wide singleton, so this loader and its caches
     * are shared with every other screen that uses the library.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * True while images are hidden. Each tap on rlHideImage flips it and sets the button label to
     * the opposite action.
     */
    boolean boolHideShow=false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null root inflates the layout without attaching it; the framework attaches the
        // returned view to the container itself.
        View vi = inflater.inflate(R.layout.fragment_videolist, null);
        // The loader is a singleton, so only the first screen to reach this point configures it;
        // later calls skip init.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }
        // Masking screenLayout keeps only the size class. Large and extra-large screens take this
        // branch; normal and small screens take the else branch.
        if ((getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // Null placeholders mean no drawable is shown while loading, for an empty URI or on
            // failure. Power-of-two subsampling decodes a reduced bitmap, and the result is cached
            // in memory and on disk.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(null)
                    .showImageForEmptyUri(null)
                    .showImageOnFail(null)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .considerExifParams(true)
                    .build();
        }else
        {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(null)
                    .showImageForEmptyUri(null)
                    .showImageOnFail(null)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .considerExifParams(true)
                    .build();

        }
        // The toolbar belongs to the activity, so it is looked up through getActivity(), which is
        // already attached when onCreateView runs.
        funToolBar();
        recyclerVideo = (RecyclerView) vi.findViewById(R.id.recyclerVideo);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerVideo.setLayoutManager(mLayoutManager);
        edtSearch=(EditText)vi.findViewById(R.id.edtSearch);
        rlAdvanceSearch=(RelativeLayout) vi.findViewById(R.id.rlAdvanceSearch);
        rlHideImage=(RelativeLayout)vi.findViewById(R.id.rlHideImage);
        txtHideShowImages=(TextView)vi.findViewById(R.id.txtHideShowImages);


        // Only the keyboard's search action runs a query. Other actions return false so the
        // EditText keeps its default handling.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // searchBoolean true means the body is built from the typed text and posted to
                    // GETEXERCISES.
                    getAllVideosWithNormalSearch(true, edtSearch.getText().toString(),
                            Util.GETEXERCISES);
                    // The keyboard is hidden after the request is handed off, so the list area is
                    // uncovered when results arrive.
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        rlAdvanceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterFragmentDilog filterFragmentDilog=new FilterFragmentDilog();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The target fragment and Util.REQUESTCODE let the dialog address its result to
                // this fragment; onActivityResult matches that code and reads an ADVANCEJSON
                // extra.
                filterFragmentDilog.setTargetFragment(VideoListFragment.this,Util.REQUESTCODE);
                filterFragmentDilog.show(ft,"FILTER");
            }
        });

        // Arguments carry a ready-made JSON body under the equipment_broadcast key. It is passed
        // with searchBoolean false, so it is parsed as-is and posted to SearchExercises instead of
        // GETEXERCISES.
        Bundle receiveBundle = this.getArguments();
        if (receiveBundle != null)
        {

            String receiveString = receiveBundle
                    .getString(getString(R.string.equipment_broadcast));
            getAllVideosWithNormalSearch(false, receiveString, Util.SearchExercises);
        } else {

            // Without arguments the first load is a text search with an empty string.
            getAllVideosWithNormalSearch(true, "", Util.GETEXERCISES);
        }

        rlHideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loop below is safe to run before any result arrives, because onCreateView
                // has already run a search, which sets arrVideo to a list before this listener can
                // fire.
                if(boolHideShow)
                {
                    boolHideShow=false;
                    txtHideShowImages.setText("HIDE IMAGES");
                    // This walks whatever list the last search produced.
                    for(int i=0;i<arrVideo.size();i++)
                    {
                        arrVideo.get(i).setHideImage(false);
                    }
                    // The adapter is still null if no search has returned at least one exercise
                    // yet; the flags are updated on the models anyway.
                    if (videoListAdapter != null)
                        videoListAdapter.notifyDataSetChanged();

                }
                else
                {
                    boolHideShow=true;
                    txtHideShowImages.setText("SHOW IMAGES");
                    for(int i=0;i<arrVideo.size();i++)
                    {
                        arrVideo.get(i).setHideImage(true);
                    }
                    if (videoListAdapter != null)
                        videoListAdapter.notifyDataSetChanged();

                }

            }
        });

        // Releases the shared player left by another screen whenever this list is created; the
        // reference itself is not cleared here.
        if(Util.globalExoplayer!=null)
        {
            Util.globalExoplayer.release();
        }

        return vi;
    }

    /**
     * searchBoolean true builds a body of SearchText, Key and UserSessionID from searchString.
     * searchBoolean false treats searchString as a complete JSON body. API selects the endpoint.
     * Offline, the list is emptied in memory but the adapter still shows the old rows.
     */
    private void getAllVideosWithNormalSearch(boolean searchBoolean, String searchString, String API) {
        arrVideo = new ArrayList<>();
        if (searchBoolean) {
            try {
                // Both branches send the same three fields; the empty-string branch is the one the
                // initial load and an empty search box take.
                if (searchString.equals("")) {
                    videoObject = new JSONObject();
                    videoObject.put("SearchText", "");
                    videoObject.put("Key", Util.KEY_ABBBC);
                    // The session id comes from shared preferences and defaults to an empty string
                    // when it has never been saved.
                    videoObject.put("UserSessionID", new SharedPreference(getActivity()).read("ABBBCOnlineUserSessionId",""));
                } else {
                    videoObject = new JSONObject();
                    videoObject.put("SearchText", searchString);
                    videoObject.put("Key", Util.KEY_ABBBC);
                    videoObject.put("UserSessionID", new SharedPreference(getActivity()).read("ABBBCOnlineUserSessionId",""));
                }
            } catch (JSONException e) {
                // The failure is only printed; the method still goes on to the connection check
                // and the request.
                e.printStackTrace();
            }
        } else {
            try {
                // If the string is not valid JSON, videoObject keeps the previous search's body
                // (null on the very first call), and that is what gets sent.
                videoObject = new JSONObject(searchString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With no connection only a toast is shown, and no request is built.
        if(Connection.checkConnection(getActivity())) {
            // videoObject goes out as the POST body; the listener below receives the raw response
            // text.
            GenericAsynTask genericAsynTask = new GenericAsynTask("Please wait....", getActivity(), API, "POST", videoObject, "", "");
            genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject videoJson;
                        // getJSONArray, getString, getInt and getBoolean throw JSONException
                        // rather than return null when a key is missing or has the wrong type. So
                        // every field read here is required, and the null checks below never skip
                        // a branch. One bad exercise ends parsing at that point.
                        videoJson = new JSONObject(success);

                        JSONArray arrJsonVideo = videoJson.getJSONArray("Exercises");
                        // An empty "Exercises" array goes to the else branch, which clears the
                        // list and reports that nothing was found.
                        if (arrJsonVideo != null && arrJsonVideo.length() > 0) {
                            JSONObject innerVideoJson;
                            VideoListModel videoListModel;
                            for (int videoCount = 0; videoCount < arrJsonVideo
                                    .length(); videoCount++) {
                                videoListModel = new VideoListModel();
                                innerVideoJson = arrJsonVideo.getJSONObject(videoCount);
                                videoListModel.setExerciseId(innerVideoJson.getInt("ExerciseId"));
                                videoListModel.setExerciseName(innerVideoJson
                                        .getString("ExerciseName"));
                                if (innerVideoJson.getString("Tips") != null)
                                    videoListModel.setTips(innerVideoJson.getString("Tips"));
                                // Instructions, and each list after it, are stored only when
                                // non-empty. For example, ["Stand","Lift"] becomes a two-item
                                // list; [] leaves the model's own default.
                                if (innerVideoJson.getJSONArray("Instructions") != null
                                        && innerVideoJson
                                        .getJSONArray("Instructions").length() > 0) {
                                    ArrayList<String> arrInstructions = new ArrayList<>();
                                    for (int i = 0; i < innerVideoJson
                                            .getJSONArray("Instructions").length(); i++) {
                                        arrInstructions
                                                .add(innerVideoJson
                                                        .getJSONArray("Instructions")
                                                        .getString(i));
                                    }
                                    videoListModel.setInstructions(arrInstructions);
                                }

                                // Only the first small and first large photo are kept. An empty
                                // photo array makes getString(0) throw, which aborts the whole
                                // parse.
                                JSONArray arrPhoto = innerVideoJson
                                        .getJSONArray("PhotosSmallPath");
                                videoListModel.setImageUrl(arrPhoto.getString(0));
                                JSONArray arrLargePhoto = innerVideoJson
                                        .getJSONArray("Photos");
                                videoListModel.setLargeImageUrl(arrLargePhoto.getString(0));
                                videoListModel.setVideoUrl(innerVideoJson
                                        .getString("PublicUrl"));
                                if (innerVideoJson.getJSONArray("Equipments") != null
                                        && innerVideoJson
                                        .getJSONArray("Equipments").length() > 0) {
                                    ArrayList<String> arrEquipments = new ArrayList<>();
                                    for (int i = 0; i < innerVideoJson
                                            .getJSONArray("Equipments").length(); i++) {
                                        arrEquipments.add(innerVideoJson
                                                .getJSONArray("Equipments").getString(i));
                                    }
                                    videoListModel.setEquipments(arrEquipments);
                                }
                                if (innerVideoJson.getJSONArray("SubstituteEquipments") != null
                                        && innerVideoJson
                                        .getJSONArray("SubstituteEquipments").length() > 0) {
                                    ArrayList<String> arrSubstituteEquipments = new ArrayList<>();
                                    for (int i = 0; i < innerVideoJson
                                            .getJSONArray("SubstituteEquipments").length(); i++) {
                                        arrSubstituteEquipments
                                                .add(innerVideoJson
                                                        .getJSONArray("SubstituteEquipments")
                                                        .getString(i));
                                    }
                                    videoListModel.setSubstituteEquipments(arrSubstituteEquipments);
                                }
                                // Names and ids go into two parallel lists in the same order. For
                                // example,
                                // [{"SubstituteExerciseName":"Row","SubstituteExerciseId":7}]
                                // gives names ["Row"] and ids [7], both at index 0.
                                if (innerVideoJson
                                        .getJSONArray("SubstituteExercises") != null
                                        && innerVideoJson.getJSONArray(
                                        "SubstituteExercises").length() > 0) {
                                    ArrayList<String> arrSubstituteExercises = new ArrayList<>();
                                    ArrayList<Integer> arrSubstituteExercisesID = new ArrayList<>();
                                    for (int i = 0; i < innerVideoJson.getJSONArray(
                                            "SubstituteExercises").length(); i++) {
                                        arrSubstituteExercises
                                                .add(innerVideoJson
                                                        .getJSONArray(
                                                                "SubstituteExercises")
                                                        .getJSONObject(i)
                                                        .getString(
                                                                "SubstituteExerciseName"));
                                        arrSubstituteExercisesID
                                                .add(innerVideoJson
                                                        .getJSONArray(
                                                                "SubstituteExercises")
                                                        .getJSONObject(i)
                                                        .getInt("SubstituteExerciseId"));
                                    }
                                    videoListModel
                                            .setSubstituteExercises(arrSubstituteExercises);
                                    videoListModel
                                            .setSubstituteExercisesId(arrSubstituteExercisesID);
                                }
                                if (innerVideoJson.getJSONArray("AltBodyWeights") != null
                                        && innerVideoJson
                                        .getJSONArray("AltBodyWeights").length() > 0) {
                                    ArrayList<String> arrAltBodyWeights = new ArrayList<>();
                                    for (int i = 0; i < innerVideoJson
                                            .getJSONArray("AltBodyWeights").length(); i++) {
                                        arrAltBodyWeights.add(innerVideoJson
                                                .getJSONArray("AltBodyWeights").getString(i));
                                    }
                                    videoListModel.setAltBodyWeights(arrAltBodyWeights);
                                }
                                // Same parallel-list pattern as SubstituteExercises, using the
                                // BodyWeightAltExerciseName and BodyWeightAltExerciseId keys.
                                if (innerVideoJson
                                        .getJSONArray("AltBodyWeightExercises") != null
                                        && innerVideoJson.getJSONArray(
                                        "AltBodyWeightExercises").length() > 0) {
                                    ArrayList<String> arrAltBodyWeightExercises = new ArrayList<>();
                                    ArrayList<Integer> arrAltBodyWeightExercisesID = new ArrayList<>();
                                    for (int i = 0; i < innerVideoJson.getJSONArray(
                                            "AltBodyWeightExercises").length(); i++) {
                                        arrAltBodyWeightExercises
                                                .add(innerVideoJson
                                                        .getJSONArray(
                                                                "AltBodyWeightExercises")
                                                        .getJSONObject(i)
                                                        .getString(
                                                                "BodyWeightAltExerciseName"));
                                        arrAltBodyWeightExercisesID
                                                .add(innerVideoJson
                                                        .getJSONArray(
                                                                "AltBodyWeightExercises")
                                                        .getJSONObject(i)
                                                        .getInt("BodyWeightAltExerciseId"));
                                    }
                                    videoListModel
                                            .setAltBodyWeightExercises(arrAltBodyWeightExercises);
                                    videoListModel
                                            .setAltBodyWeightExercisesId(arrAltBodyWeightExercisesID);
                                }
                                if (innerVideoJson.getString("Tags") != null)
                                    videoListModel.setTags(innerVideoJson.getString("Tags"));
                                videoListModel.setLabelOnly(innerVideoJson
                                        .getBoolean("LabelOnly"));
                                // Every parsed item starts with its image shown, whatever
                                // boolHideShow currently holds.
                                videoListModel.setHideImage(false);

                                arrVideo.add(videoListModel);
                            }

                            // A new adapter is created for every successful response and given the
                            // shared imageLoader, replacing whatever the RecyclerView showed
                            // before.
                            if (arrVideo != null && arrVideo.size() > 0) {
                                videoListAdapter = new VideoListAdapter(getActivity(),
                                        arrVideo, recyclerVideo, imageLoader);
                                recyclerVideo.setAdapter(videoListAdapter);

                            }
                        } else {
                            // Detaching the adapter clears rows left from an earlier search, so an
                            // empty result does not leave stale exercises on screen.
                            recyclerVideo.setAdapter(null);
                            Toast.makeText(getActivity(), "No videos found",
                                    Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        // When parsing throws, the items parsed before the error stay in arrVideo,
                        // but no adapter is set, so the screen keeps showing the previous results.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failed request is only logged; the user sees no message, and the list
                    // keeps its previous adapter.
                    Log.e("VIDEORESPONSE", error + ">>>>");
                }

            });
        }
        else{
            Toast.makeText(getActivity(), "Check your internet connection",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only an OK result carrying Util.REQUESTCODE is handled. A null or empty ADVANCEJSON string
     * is ignored and leaves the current list in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Util.REQUESTCODE) {
                String receiveString = data.getExtras().getString("ADVANCEJSON");

                if (receiveString != null && !receiveString.equals("")) {
                    // The dialog's string is sent unchanged as the whole request body to
                    // SearchExercises, just like the arguments path in onCreateView.
                    getAllVideosWithNormalSearch(false, receiveString, Util.SearchExercises);
                }

            }
        }
    }

    /**
     * The toolbar is shared with other screens, so this method sets the visibility of every item
     * this screen cares about and replaces the logo and right-arrow click listeners each time the
     * view is created.
     */
    private void funToolBar() {
        Toolbar toolbar;
        ImageView imgLogo, imgLeftBack, imgRightBack, imgFilter, imgCircleBack, imgHelp, imgCalender;
        TextView txtPageHeader;FrameLayout frameNotification;
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);


        txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        // The filter drawable is assigned although the icon is hidden on this screen.
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exact stored value "false" opens the checklist; any other value,
                // including the empty default for a missing key, opens the home fragment.
                if (new SharedPreference(getActivity()).read("compChk", "").
                        equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }


            }
        });

        // The right arrow and the hardware back key in onResume both go to TrainFragment, so the
        // two stay consistent.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new TrainFragment(), "Train", null);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events; otherwise the back
        // key would reach the activity and skip the listener below.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP gives one navigation per press. The matching
                // ACTION_DOWN returns false and passes through.
                if (event.getAction() == KeyEvent.ACTION_UP &&
                        keyCode == KeyEvent.KEYCODE_BACK) {

                    ((MainActivity) getActivity()).loadFragment(new TrainFragment(), "Train", null);
                    // Returning true consumes the back press, so the activity's default back
                    // handling does not also run.
                    return true;
                }
                return false;
            }});

    }
}
