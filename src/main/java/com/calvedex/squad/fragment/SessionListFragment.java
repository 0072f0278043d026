/*
 * Shows a paged list of workout sessions in a RecyclerView, with a session-type spinner, a name
 * search, an advanced filter and a favourite toggle that switches between a "Custom" and a
 * "Personal" mode. Spinner changes, the favourite toggle, an empty search and the default first
 * load all go through getFavouriteListFromApi, whose success callback runs setData. setData
 * filters the favourites and requests page 0 through getSessionListFromApi, so the favourites
 * arrive before any adapter is built with them. Paging state, the accumulated lstData and the
 * shared adapter are fields, and each trigger resets them before it sends its request. Advanced
 * queries arrive as JSON, either in the arguments or from the filter dialog via onActivityResult,
 * and are kept in queryHm so later pages reuse them.
 */
package com.calvedex.squad.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.SessionListAdapter;
import com.calvedex.squad.dialog.FilterFragmentDialogForSession;
import com.calvedex.squad.model.response.FavoriteSessionList;
import com.calvedex.squad.model.response.FavouriteSessionModel;
import com.calvedex.squad.model.response.GetSessionList;
import com.calvedex.squad.model.response.Session;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.AlertDialogWithCustomButton;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps all list and paging state in its own fields. It relies on the hosting activity being a
 * MainActivity with a toolbar and a horTab strip, because several methods cast getActivity() and
 * look those views up.
 */
public class SessionListFragment extends Fragment {
    /*Values for the 'Category' key of the session API request, describing the type of session*/
    public static int ABBBC_Custom_Session = 1;
    public static int Class_I_Attend = 2;
    public static int Sport = 3;
    /**
     * Category sent by the search and by the filter dialog while the favourite toggle is in
     * Personal mode, and by getMySessionListFromApi.
     */
    public static int Personalised_Session = 4;
    public static int FBW = 5;

    private ImageView imgFav;
    private TextView txtFav;
    /**
     * Favourite toggle button. The click handler swaps its background, icon and text colour to
     * show the active mode, and an advanced search puts it back to the unselected look.
     */
    private RelativeLayout rlFav;
    private Spinner spCat;

    private CompoundButton.OnCheckedChangeListener chkcardioListener,
            chkHitListener, chkPilatesListener, chkYogaListener,
            chkweightListener, chkAllListener;

    /**
     * Loading dialog used only by the advanced search; it is kept in a field so the Retrofit
     * callbacks can dismiss it.
     */
    Dialog globalCustomDialog;

    //declare boolean value
    private boolean boolCardio = true, boolHiit = true, boolPilates = true,
            boolYoga = true, boolWeight = true, boolAll = false;
    private boolean boolChkAction = false;

    /**
     * Every entry returned by the favourite-session API. A successful fetch replaces the whole
     * list reference rather than refilling it.
     */
    private List<FavoriteSessionList> lstFavData = new ArrayList<>();
    /**
     * Subset of lstFavData whose workout object is flagged favourite, rebuilt by filterFavData. In
     * Personal mode the adapter is only built while this list is non-empty.
     */
    private List<FavoriteSessionList> lstFilterFav = new ArrayList<>();
    EditText edtSearch;

    RecyclerView rvSessionList;
    RelativeLayout rlSessionList, rlMySessionList, rlAdvanceSearch;

    //for pagination scroll
    private int previousTotal = 0;
    /**
     * True while a page request is outstanding and the item count has not yet grown past
     * previousTotal. The scroll listener only asks for another page once this is false.
     */
    private boolean loading = true;
    /**
     * Number of rows before the end at which the next page is requested; every reset puts it back
     * to 5.
     */
    private int visibleThreshold = 5;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Zero-based page sent as PageIndex. It is set to -1 when an empty page comes back, and the
     * next request reads -1 as 0.
     */
    int pageIndex = 0;

    /**
     * Sessions shown in the list, accumulated across pages. Every reset clears it and each page
     * callback appends to it.
     */
    private List<Session> lstData = new ArrayList<>();

    SharedPreference sharedPreference;
    /**
     * Either "Custom" or "Personal", switched by the favourite toggle. It decides the search
     * category, whether scroll paging runs and which mode the adapter is built with.
     */
    private String mode = "Custom";

    /**
     * Shared by the plain search, the my-session request, the page request and the favourite
     * request. Each callback dismisses whatever dialog the field holds when the callback runs.
     */
    ProgressDialog progressDialog;
    SessionServiceImpl sessionService;
    /**
     * False until the spinner's first selection callback. That first call only sets this flag and
     * triggers no reload; later selections reload the list.
     */
    private boolean spinnerSelection = false;
    /**
     * Null means the next loadAdapter call builds a new adapter. Resets set it to null so fresh
     * results replace the old list instead of only causing a relayout.
     */
    SessionListAdapter sessionListAdapter = null;

    private ArrayList<Integer> arrFabIndex = new ArrayList<>();
    /**
     * Gates the scroll pager. It is false in Personal mode and after a plain name search, so those
     * results are not extended by scrolling.
     */
    private boolean isScroll = true;
    /**
     * Set by a downward scroll and cleared by any other scroll. getSessionListFromApi shows and
     * dismisses its progress dialog only while this is true, so the first page of a reload loads
     * without one.
     */
    private boolean boolLoad = false;
    /**
     * Holds the RECEIVESTRING argument, later replaced by the ADVANCEJSON string from the
     * arguments or the filter dialog. It is passed to the filter dialog and to every adapter built
     * here.
     */
    private String receiveString = null;
    TextView txtSessionHeader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Hides the activity's tab strip and clears the toolbar navigation icon when the fragment
     * leaves the foreground. onCreateView and onResume make the strip visible again.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("on pause hit", "123");
        ((HorizontalScrollView) getActivity().findViewById(R.id.horTab)).setVisibility(View.GONE);
        ((Toolbar) getActivity().findViewById(R.id.toolbar)).setNavigationIcon(null);
    }

    /**
     * When non-null, onCreateView returns this view and only sets up the toolbar again; nothing is
     * reloaded in that case.
     */
    View view = null;
    /**
     * Advanced search query parsed from ADVANCEJSON. While it is non-empty, getSessionListFromApi
     * builds later pages from it. setData sets it to null to go back to the default query.
     */
    private HashMap<String, Object> queryHm;

    /**
     * With no cached view, inflates the layout and wires the spinner, the scroll pager, the
     * favourite toggle, the search field and the advanced-search button. It then starts the first
     * load. An SRC argument equal to ADCP also changes the header text and opens the filter dialog
     * straight away.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        if (view == null) {
            rootView = inflater.inflate(R.layout.fragment_sessionlist_new, null);
            ((HorizontalScrollView) getActivity().findViewById(R.id.horTab)).setVisibility(View.VISIBLE);
            funToolBar();

            //initialize widget here
            imgFav = rootView.findViewById(R.id.imgFav);
            txtFav = rootView.findViewById(R.id.txtFav);
            rlSessionList = rootView.findViewById(R.id.rlSessionList);
            rlMySessionList = rootView.findViewById(R.id.rlMySessionList);
            rlAdvanceSearch = rootView.findViewById(R.id.rlAdvanceSearch);
            rlFav = rootView.findViewById(R.id.rlFav);

            spCat = rootView.findViewById(R.id.spCat);

            edtSearch = rootView.findViewById(R.id.edtSearch);
            rvSessionList = rootView.findViewById(R.id.rvSessionList);

            txtSessionHeader = rootView.findViewById(R.id.txtSessionHeader);

            // containsKey is checked before getString so that equals is never called on a missing
            // value.
            if (getArguments() != null && getArguments().containsKey("SRC") &&
                    getArguments().getString("SRC").equals("ADCP")) {
                txtSessionHeader.setText("SELECT A SESSION");
            }
            if (getArguments() != null && getArguments().containsKey("RECEIVESTRING")) {
                receiveString = getArguments().getString("RECEIVESTRING");
            }
            // Each position picks the session types sent in the default query: 0 turns all five
            // on, 1 only HIIT, 2 only Pilates, 3 only Yoga, 4 only Cardio and 5 only Weights.
            // Every branch also resets paging, empties lstData and reloads through the favourites
            // chain.
            spCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The first callback only arms the listener; from the second selection on,
                    // each choice reloads the list.
                    if (spinnerSelection) {
                        if (position == 0) {
                            spinnerSelection = true;
                            boolCardio = true;
                            boolPilates = true;
                            boolYoga = true;
                            boolWeight = true;
                            boolHiit = true;
                            previousTotal = 0;
                            loading = true;
                            visibleThreshold = 5;
                            sessionListAdapter = null;
                            lstData.clear();
                            // Favourites are fetched first, and their callback runs setData.
                            // setData resets pageIndex, drops any advanced query and requests page
                            // 0 with the type flags just set.
                            getFavouriteListFromApi();
                        } else if (position == 1) {
                            sessionListAdapter = null;
                            spinnerSelection = true;
                            boolHiit = true;
                            boolPilates = false;
                            boolYoga = false;
                            boolWeight = false;
                            boolCardio = false;
                            previousTotal = 0;
                            loading = true;
                            visibleThreshold = 5;
                            lstData.clear();
                            getFavouriteListFromApi();

                        } else if (position == 2) {
                            sessionListAdapter = null;
                            spinnerSelection = true;
                            boolPilates = true;
                            boolHiit = false;
                            boolYoga = false;
                            boolWeight = false;
                            boolCardio = false;
                            previousTotal = 0;
                            loading = true;
                            visibleThreshold = 5;
                            lstData.clear();
                            getFavouriteListFromApi();
                        } else if (position == 3) {
                            sessionListAdapter = null;
                            spinnerSelection = true;
                            boolYoga = true;
                            boolHiit = false;
                            boolPilates = false;
                            boolWeight = false;
                            boolCardio = false;
                            previousTotal = 0;
                            loading = true;
                            visibleThreshold = 5;
                            lstData.clear();
                            getFavouriteListFromApi();

                        } else if (position == 4) {
                            sessionListAdapter = null;
                            spinnerSelection = true;
                            boolCardio = true;
                            boolHiit = false;
                            boolPilates = false;
                            boolWeight = false;
                            boolYoga = false;
                            previousTotal = 0;
                            loading = true;
                            visibleThreshold = 5;
                            lstData.clear();

                            getFavouriteListFromApi();

                        } else if (position == 5) {
                            sessionListAdapter = null;
                            spinnerSelection = true;
                            boolWeight = true;
                            boolHiit = false;
                            boolPilates = false;
                            boolCardio = false;
                            boolYoga = false;
                            previousTotal = 0;
                            loading = true;
                            visibleThreshold = 5;
                            lstData.clear();
                            getFavouriteListFromApi();
                        }
                    } else {
                        spinnerSelection = true;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Both objects are created before the first load below. Every request method reads
            // credentials from sharedPreference and sends through sessionService.
            sharedPreference = new SharedPreference(getActivity());
            sessionService = new SessionServiceImpl(getActivity());

            // Declared final so the scroll listener can read the item count and the first visible
            // position from it.
            final LinearLayoutManager llm = new LinearLayoutManager(getActivity());

            // Endless-scroll pager. Once the item count grows past previousTotal, the pending page
            // counts as arrived. When the rows left below the viewport come within
            // visibleThreshold, the next page is requested. Example: with 20 items, 6 on screen
            // and the first visible at 10, 20 - 6 = 14 <= 10 + 5, so the next page is fetched.
            rvSessionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Log.e("scroll called", "123");
                    // Only downward scrolls can page. Any other scroll clears boolLoad, which also
                    // stops a page request from showing its progress dialog.
                    if (dy > 0) {
                        boolLoad = true;
                        if (isScroll) {
                            visibleItemCount = rvSessionList.getChildCount();
                            totalItemCount = llm.getItemCount();
                            firstVisibleItem = llm.findFirstVisibleItemPosition();

                            // A larger item count means the last requested page has been added.
                            // Recording the new total re-arms the trigger below.
                            if (loading) {
                                if (totalItemCount > previousTotal) {
                                    loading = false;
                                    previousTotal = totalItemCount;
                                }
                            }
                            // Fires once per arrival. loading is set straight back to true, so no
                            // further page is asked for until the item count grows again.
                            if (!loading && (totalItemCount - visibleItemCount)
                                    <= (firstVisibleItem + visibleThreshold)) {
                                Log.e("Yaeye!", "end called");
                                // Moves to the next zero-based page; getSessionListFromApi appends
                                // its sessions to lstData.
                                pageIndex = ++pageIndex;
                                getSessionListFromApi();
                                loading = true;
                            }
                        }
                    } else {
                        boolLoad = false;
                    }
                }
            });

            rvSessionList.setLayoutManager(llm);

            // Users without a stored email get the register dialog instead. Otherwise the handler
            // flips between Custom and Personal: it restyles the button, resets paging, empties
            // the list and adapter, and reloads favourites, whose callback fetches page 0.
            // Personal mode switches scroll paging off.
            rlFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sharedPreference.read("USEREMAIL", "").equals("")) {
                        ((MainActivity) getActivity()).openDialogForRegisterUser(null, "");
                    } else {
                        if (mode.equals("Personal")) {
                            rlFav.setBackgroundResource(R.drawable.round_corner_white);
                            imgFav.setBackgroundResource(R.drawable.ic_fav_pink);
                            txtFav.setTextColor(Color.parseColor("#FF00A5"));
                            Log.e("custom mode", "123");
                            pageIndex = 0;
                            sessionListAdapter = null;
                            lstData.clear();
                            mode = "Custom";
                            isScroll = true;
                            previousTotal = 0;
                            loading = true;
                            visibleThreshold = 5;
                            lstData.clear();
                            rvSessionList.setAdapter(null);
                            getFavouriteListFromApi();
                        } else {
                            rlFav.setBackgroundResource(R.drawable.round_corner_pink);
                            imgFav.setBackgroundResource(R.drawable.ic_favorite_white_24dp);
                            txtFav.setTextColor(Color.parseColor("#FFFFFF"));
                            Log.e("fav mode", "456");
                            pageIndex = 0;
                            sessionListAdapter = null;
                            lstData.clear();
                            mode = "Personal";
                            isScroll = false;
                            previousTotal = 0;
                            loading = true;
                            visibleThreshold = 5;
                            lstData.clear();
                            rvSessionList.setAdapter(null);
                            Log.e("print fav size", lstFilterFav.size() + "?");
                            getFavouriteListFromApi();
                        }
                    }
                }
            });

            // Reacts only to the keyboard's search action and returns true to consume it. Other
            // actions return false and keep their default handling.
            edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                        // Paging is reset before either path so the new results replace the
                        // current list.
                        pageIndex = 0;
                        sessionListAdapter = null;
                        lstData.clear();
                        previousTotal = 0;
                        loading = true;
                        visibleThreshold = 5;

                        // Non-empty text runs a one-page name search in the category that matches
                        // the mode. Empty text brings back the unfiltered list through the
                        // favourites chain.
                        if (!edtSearch.getText().toString().equals("")) {
                            if (!mode.equals("Personal")) {
                                performNormalSearch(edtSearch.getText().toString(), ABBBC_Custom_Session);
                            } else {
                                performNormalSearch(edtSearch.getText().toString(), Personalised_Session);
                            }

                        } else {
                            getFavouriteListFromApi();
                        }
                        return true;
                    }
                    return false;
                }
            });

            // With SRC equal to ADCP, opens the filter dialog with the category for the current
            // mode and any earlier query string. It is registered with this fragment as target and
            // Util.REQUESTCODE, matching the check in onActivityResult. Without that source it
            // loads SessionSearchFragment instead.
            rlAdvanceSearch.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("CommitTransaction")
                @Override
                public void onClick(View view) {
                    if (getArguments() != null && getArguments().containsKey("SRC") &&
                            getArguments().getString("SRC").equals("ADCP")) {
                        Bundle bundle = new Bundle();
                        if (!mode.equals("Personal")) {
                            bundle.putInt("Category", ABBBC_Custom_Session);
                        } else {
                            bundle.putInt("Category", Personalised_Session);
                        }
                        if (receiveString != null) {
                            bundle.putString("open_search_with_value", receiveString);
                        }
                        FilterFragmentDialogForSession filterFragmentDialogForSession = new FilterFragmentDialogForSession();
                        filterFragmentDialogForSession.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        filterFragmentDialogForSession.setTargetFragment(SessionListFragment.this, Util.REQUESTCODE);
                        filterFragmentDialogForSession.show(fragmentTransaction, "FILTER");
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new SessionSearchFragment(), "SessionSearch",null);
                    }
                }
            });


            // An advanced query passed in the arguments is run straight away, the same way as a
            // result coming back from the filter dialog; without one the list of all types loads.
            if (getArguments() != null && getArguments().containsKey("ADVANCEJSON")) {
                // A JSON parse error is only printed. The string check below then decides whether
                // the advanced search runs.
                receiveString = getArguments().getString("ADVANCEJSON");
                try {
                    queryHm = (HashMap<String, Object>) Util.jsonToMap(new JSONObject(receiveString));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (receiveString != null && !receiveString.equals("")) {
                    // Gives the favourite toggle its unselected look before the advanced search,
                    // whose results are loaded with the Custom origin.
                    rlFav.setBackgroundResource(R.drawable.round_corner_white);
                    imgFav.setBackgroundResource(R.drawable.ic_fav_pink);
                    txtFav.setTextColor(Color.parseColor("#FF00A5"));
                    getAdvanceSearchResultFromApiForSession(queryHm);
                } else {
                    Util.showToast(getActivity(), "Please try again");
                }
            } else {
                getFavouriteListFromApi();
            }
            // Opens the filter dialog immediately for the ADCP source, after the first load above
            // has been started.
            if (getArguments() != null && getArguments().containsKey("SRC") &&
                    getArguments().getString("SRC").equals("ADCP")) {
                rlAdvanceSearch.performClick();
            }
        } else {
            // Cached view: only the shared toolbar is set up again, and the list and its state are
            // left as they were.
            funToolBar();
            rootView = view;
        }
        return rootView;
    }

    /**
     * Prepares a fresh unfiltered load once the favourites have arrived. It drops any advanced
     * query, resets paging, enables scroll paging only outside Personal mode, rebuilds
     * lstFilterFav and requests page 0. It must run after lstFavData is set, because filterFavData
     * reads it.
     */
    private void setData() {
        pageIndex = 0;
        // With queryHm null, getSessionListFromApi falls back to the default query built from the
        // type flags.
        queryHm = null;
        isScroll = !mode.equals("Personal");
        lstData.clear();
        previousTotal = 0;
        loading = true;
        visibleThreshold = 5;
        lstData.clear();
        filterFavData();
        getSessionListFromApi();
    }

    /**
     * Name search in the given category, with every body area on and the current type flags.
     * Matches replace the list and scroll paging is switched off, so only one page of up to 20
     * results is shown, at whatever pageIndex the caller left.
     */
    private void performNormalSearch(String searchString, final int sessionType) {                                         //for normal search
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Lowerbody", true);
            hashMap.put("Upperbody", true);
            hashMap.put("Fullbody", true);
            hashMap.put("Core", true);
            hashMap.put("IncludeExerciseTags", null);
            hashMap.put("ExcludeExerciseTags", null);
            hashMap.put("EquipmentRequired", null);
            hashMap.put("Duration", null);
            hashMap.put("SessionType_HIIT", boolHiit);
            hashMap.put("SessionType_Cardio", boolCardio);
            hashMap.put("SessionType_Pilates", boolPilates);
            hashMap.put("SessionType_Weights", boolWeight);
            hashMap.put("SessionType_Yoga", boolYoga);
            hashMap.put("Category", sessionType);
            hashMap.put("SessionName", searchString);
            hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashMap.put("Key", Util.KEY_ABBBC);
            hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashMap.put("OnlyAbbbcOnline", false);
            hashMap.put("OnlySquad", true);
            hashMap.put("PageSize", 20);
            //pageIndex is -1 once the last page was reached, so start again from the first page
            if (pageIndex == -1) pageIndex = 0;
            hashMap.put("PageIndex", pageIndex);
            Call<GetSessionList> getSessionListCall = sessionService.getSessionAndSearch(hashMap);
            getSessionListCall.enqueue(new Callback<GetSessionList>() {
                @Override
                public void onResponse(@NonNull Call<GetSessionList> call,
                                       @NonNull Response<GetSessionList> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        String origin = "";
                        // The adapter's origin follows the category: Personalised_Session maps to
                        // Personal and any other value to Custom.
                        if (sessionType == Personalised_Session) origin = "Personal";
                        else origin = "Custom";
                        // A non-empty result replaces the list outright. The adapter is set to
                        // null again here so loadAdapter builds a new one rather than only
                        // relaying out.
                        if (response.body().getSessions().size() > 0) {
                            pageIndex = 0;
                            isScroll = false;
                            sessionListAdapter = null;
                            lstData.clear();
                            previousTotal = 0;
                            loading = true;
                            visibleThreshold = 5;
                            lstData.addAll(response.body().getSessions());
                            loadAdapter(response.body().getSessions(), lstFavData, origin);
                        } else {
                            // No matches empties the RecyclerView as well as telling the user.
                            Util.showToast(getActivity(), "No data found");
                            rvSessionList.setAdapter(null);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetSessionList> call, @NonNull Throwable t) {
                    // On failure only the progress dialog is closed and no message is shown.
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Fetches one page of sessions in the Personalised_Session category with the current type
     * flags and appends it to lstData. It then builds or relays out the adapter with the Personal
     * origin. An empty or missing page sets pageIndex to -1 and clears the RecyclerView only when
     * nothing has been loaded yet.
     */
    private void getMySessionListFromApi() {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Lowerbody", true);
            hashMap.put("Upperbody", true);
            hashMap.put("Fullbody", true);
            hashMap.put("Core", true);
            hashMap.put("IncludeExerciseTags", null);
            hashMap.put("ExcludeExerciseTags", null);
            hashMap.put("EquipmentRequired", null);
            hashMap.put("Duration", null);
            hashMap.put("SessionType_HIIT", boolHiit);
            hashMap.put("SessionType_Cardio", boolCardio);
            hashMap.put("SessionType_Pilates", boolPilates);
            hashMap.put("SessionType_Weights", boolWeight);
            hashMap.put("SessionType_Yoga", boolYoga);
            hashMap.put("Category", Personalised_Session);
            hashMap.put("SessionName", null);
            hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashMap.put("Key", Util.KEY_ABBBC);
            hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashMap.put("OnlyAbbbcOnline", false);
            hashMap.put("OnlySquad", true);
            hashMap.put("PageSize", 20);
            //pageIndex is -1 once the last page was reached, so start again from the first page
            if (pageIndex == -1) pageIndex = 0;
            hashMap.put("PageIndex", pageIndex);
            Call<GetSessionList> getSessionListCall = sessionService.getSessionAndSearch(hashMap);
            getSessionListCall.enqueue(new Callback<GetSessionList>() {
                @Override
                public void onResponse(@NonNull Call<GetSessionList> call,
                                       @NonNull Response<GetSessionList> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getSessions() != null) {
                            if (response.body().getSessions().size() > 0) {
                                lstData.addAll(response.body().getSessions());
                                loadAdapter(response.body().getSessions(), lstFavData, "Personal");
                            } else {
                                pageIndex = -1;
                                if (lstData.size() == 0) rvSessionList.setAdapter(null);
                                Util.showToast(getActivity(), "No more data found");
                            }
                        } else {
                            pageIndex = -1;
                            if (lstData.size() == 0) rvSessionList.setAdapter(null);
                            Util.showToast(getActivity(), "No more data found");
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetSessionList> call, @NonNull Throwable t) {
                    loading = true;
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Requests one page of sessions and appends it to lstData. The page comes from the stored
     * advanced query if there is one, else from the default Custom query with the current type
     * flags. In Personal mode a new adapter is built around the favourites for every page;
     * otherwise loadAdapter reuses the existing one. setData calls this for page 0 and the scroll
     * listener for later pages.
     */
    private void getSessionListFromApi() {                                         //for session list
        if (Connection.checkConnection(getActivity())) {
            // The progress dialog appears only when the last scroll was downward. Both callbacks
            // gate their dismiss on the same flag.
            if (boolLoad)
                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashMap = new HashMap<>();
            // An advanced query is copied in whole. PageSize and PageIndex are put afterwards, so
            // they override any paging values the query carried.
            if (queryHm != null && queryHm.size() > 0) {
                hashMap.putAll(queryHm);
            } else {
                hashMap.put("Lowerbody", true);
                hashMap.put("Upperbody", true);
                hashMap.put("Fullbody", true);
                hashMap.put("Core", true);
                hashMap.put("IncludeExerciseTags", null);
                hashMap.put("ExcludeExerciseTags", null);
                hashMap.put("EquipmentRequired", null);
                hashMap.put("Duration", null);
                hashMap.put("SessionType_HIIT", boolHiit);
                hashMap.put("SessionType_Cardio", boolCardio);
                hashMap.put("SessionType_Pilates", boolPilates);
                hashMap.put("SessionType_Weights", boolWeight);
                hashMap.put("SessionType_Yoga", boolYoga);
                hashMap.put("Category", ABBBC_Custom_Session);
                hashMap.put("SessionName", null);
                hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
                hashMap.put("Key", Util.KEY_ABBBC);
                hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
                hashMap.put("OnlyAbbbcOnline", false);
                hashMap.put("OnlySquad", true);
            }
            hashMap.put("PageSize", 20);
            //pageIndex is -1 once the last page was reached, so start again from the first page
            if (pageIndex == -1) pageIndex = 0;
            hashMap.put("PageIndex", pageIndex);
            Call<GetSessionList> getSessionListCall = sessionService.getSessionAndSearch(hashMap);
            getSessionListCall.enqueue(new Callback<GetSessionList>() {
                @Override
                public void onResponse(@NonNull Call<GetSessionList> call,
                                       @NonNull Response<GetSessionList> response) {
                    if (boolLoad) progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getSessions() != null) {
                            if (response.body().getSessions().size() > 0) {
                                lstData.addAll(response.body().getSessions());
                                // Personal mode builds the adapter from lstData and the filtered
                                // favourites each time. When no session is flagged favourite it
                                // shows an alert instead.
                                if (mode.equals("Personal")) {
                                    if (lstFilterFav.size() > 0) {
                                        sessionListAdapter = new SessionListAdapter(getActivity(),
                                                lstData, lstFilterFav, lstFavData, mode, getArguments(), receiveString);
                                        rvSessionList.setAdapter(sessionListAdapter);
                                    } else {
                                        Util.showDialog(getActivity(), "Alert", "No favourite item found", false);
                                    }
                                } else {
                                    loadAdapter(response.body().getSessions(), lstFavData, "Custom");
                                }
                            } else {
                                // An empty page marks the end with -1. The RecyclerView is cleared
                                // only if nothing had been loaded, so earlier pages stay visible.
                                pageIndex = -1;
                                if (lstData.size() == 0) rvSessionList.setAdapter(null);
                                Util.showToast(getActivity(), "No more data found");
                            }
                        } else {
                            pageIndex = -1;
                            if (lstData.size() == 0) rvSessionList.setAdapter(null);
                            Util.showToast(getActivity(), "No more data found");
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetSessionList> call, @NonNull Throwable t) {
                    loading = true;
                    if (boolLoad) progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Rebuilds lstFilterFav from lstFavData, keeping the entries whose workout object reports
     * favourite, in lstFavData's order. An empty lstFavData leaves it empty.
     */
    private void filterFavData() {
        lstFilterFav.clear();
        for (int q = 0; q < lstFavData.size(); q++) {
            if (lstFavData.get(q).getWorkoutObject().getFavourite()) {
                lstFilterFav.add(lstFavData.get(q));
            }
        }
        Log.e("print filter data loop", lstFilterFav.size() + "?" + lstFavData.size());
    }

    /**
     * Starting point of most reloads. It clears the favourites and the shown adapter, fetches the
     * user's favourite sessions, and on a response marked successful stores them and calls
     * setData, which loads page 0. When offline, when the request fails or when the response is
     * not marked successful, the list stays empty.
     */
    private void getFavouriteListFromApi() {
        lstFavData.clear();
        // Detaching the adapter first keeps old rows off screen while callers are resetting
        // lstData.
        rvSessionList.setAdapter(null);
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashMap.put("Key", Util.KEY_ABBBC);
            hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            Call<FavouriteSessionModel> favoriteSessionListCall = sessionService.getFavoriteSessionList(hashMap);
            favoriteSessionListCall.enqueue(new Callback<FavouriteSessionModel>() {
                @Override
                public void onResponse(@NonNull Call<FavouriteSessionModel> call,
                                       @NonNull Response<FavouriteSessionModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            // Replaces the list reference with the response's list instead of
                            // copying into the existing one.
                            lstFavData = response.body().getFavoriteSessionList();
                            setData();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FavouriteSessionModel> call, @NonNull Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Handles the filter dialog's result, matched by Util.REQUESTCODE and RESULT_OK. The
     * ADVANCEJSON extra is parsed into queryHm and, if non-empty, run as an advanced search, just
     * as when it arrives in the arguments. Other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Util.REQUESTCODE) {
                receiveString = data.getExtras().getString("ADVANCEJSON");
                try {
                    queryHm = (HashMap<String, Object>) Util.jsonToMap(new JSONObject(receiveString));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (receiveString != null && !receiveString.equals("")) {

                    rlFav.setBackgroundResource(R.drawable.round_corner_white);
                    imgFav.setBackgroundResource(R.drawable.ic_fav_pink);
                    txtFav.setTextColor(Color.parseColor("#FF00A5"));
                    getAdvanceSearchResultFromApiForSession(queryHm);
                } else {
                    Util.showToast(getActivity(), "Please try again");
                }
            }
        }
    }

    /**
     * Sends the advanced query map unchanged as the request and shows the custom loading dialog
     * meanwhile. Matches replace the list with the Custom origin and switch scroll paging on, so
     * later pages come from getSessionListFromApi using the stored queryHm field. No matches reset
     * paging and empty the RecyclerView.
     */
    private void getAdvanceSearchResultFromApiForSession(HashMap<String, Object> queryHm) {
        if (Connection.checkConnection(getActivity())) {

            showProgressDialogCustom("Remember, if you still look cute after a workout you haven't worked hard enough!",
                    "Hold tight, we're just finding your sessions.");
            // The parameter shadows the field of the same name; both callers pass the field
            // itself.
            Call<GetSessionList> getSessionListCall = sessionService.getSessionAndSearch(queryHm);
            getSessionListCall.enqueue(new Callback<GetSessionList>() {
                @Override
                public void onResponse(@NonNull Call<GetSessionList> call,
                                       @NonNull Response<GetSessionList> response) {
                    if (globalCustomDialog != null && globalCustomDialog.isShowing())
                        globalCustomDialog.dismiss();
                    String origin = "";
                    // Any exception while reading the response is printed and not rethrown.
                    try {
                        if (response.body() != null) {
                            origin = "Custom";
                            if (response.body().getSessions().size() > 0) {
                                pageIndex = 0;
                                sessionListAdapter = null;
                                lstData.clear();
                                isScroll = true;
                                previousTotal = 0;
                                loading = true;
                                visibleThreshold = 5;
                                lstData.addAll(response.body().getSessions());
                                loadAdapter(response.body().getSessions(), lstFavData, origin);
                            } else {
                                pageIndex = 0;
                                sessionListAdapter = null;
                                lstData.clear();
                                previousTotal = 0;
                                loading = true;
                                visibleThreshold = 5;
                                rvSessionList.setAdapter(null);
                                Util.showToast(getActivity(), "No data found");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetSessionList> call, @NonNull Throwable t) {
                    if (globalCustomDialog != null && globalCustomDialog.isShowing())
                        globalCustomDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Builds a new adapter over lstData, not over the page passed in, when none exists; otherwise
     * it only requests a layout pass. A null sessionList does nothing. The favourite-list
     * parameter shadows the field, and every caller passes the field itself.
     */
    private void loadAdapter(List<Session> sessionList, List<FavoriteSessionList> lstFavData, String origin) {
        if (sessionList != null) {
            Log.e("con ", "1");
            if (sessionListAdapter == null) {
                Log.e("con ", "2");
                rvSessionList.setAdapter(null);
                sessionListAdapter = new SessionListAdapter(getActivity(),
                        lstData, lstFilterFav, lstFavData, origin, getArguments(), receiveString);
                rvSessionList.setAdapter(sessionListAdapter);
            } else {
                Log.e("con ", "3");
                rvSessionList.requestLayout();
            }
        } else {
            Log.e("con ", "4");
        }
    }

    /**
     * Shows the tab strip again and gives the fragment's root view focus so its key listener
     * receives the back key. Releasing back asks whether to continue searching. YES opens the
     * advanced search as if its button were tapped, and NO loads TrainFragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HorizontalScrollView) getActivity().findViewById(R.id.horTab)).setVisibility(View.VISIBLE);

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is handled and consumed, so the dialog opens once per
                // press. Other keys return false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    AlertDialogWithCustomButton alertDialogWithCustomButton = new AlertDialogWithCustomButton(getActivity());
                    alertDialogWithCustomButton.ShowDialog("Alert!", "Do you want to continue searching ?", true, "YES", "NO");
                    alertDialogWithCustomButton.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String edtValue) {
                            rlAdvanceSearch.performClick();
                        }

                        @Override
                        public void onCancel(String edtValue) {
                            ((MainActivity) getActivity()).loadFragment(new TrainFragment(), "Train",null);
                        }
                    });
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sets up the activity's shared toolbar for this screen. It gives it a white background, turns
     * the filter icon into an add button and hides the notification, header, back, help and
     * calendar views. It also attaches click handlers to the add button, the logo and the right
     * back icon; since onCreateView calls it each time, those handlers are replaced on every call.
     */
    private void funToolBar() {
        ((MainActivity) getActivity()).funDrawer();
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

        ImageView imgLogo = toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = toolbar.findViewById(R.id.frameNotification);

        TextView txtPageHeader = toolbar.findViewById(R.id.txtPageHeader);

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);

        imgFilter.setVisibility(View.VISIBLE);
        imgFilter.setBackgroundResource(R.drawable.ic_add_circle_outline_pink);

        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        String value = new SharedPreference(getActivity()).read("IsNonSubscribeUser", "");

        // Every branch of these checks sets the circle-back icon visible, so it is shown whatever
        // the stored subscription values are.
        if (value.equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else {
            String value2 = new SharedPreference(getActivity()).read("SQUADLITE", "");

            if (value2.equals("TRUE")) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Adding a session requires a stored user email; without one the register dialog opens.
        // AddSessionFragment receives Origin set to "slist".
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreference.read("USEREMAIL", "").equals("")) {
                    ((MainActivity) getActivity()).openDialogForRegisterUser(null, "");
                } else {
                    AddSessionFragment addSessionFragment = new AddSessionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Origin", "slist");
                    addSessionFragment.setArguments(bundle);
                    ((MainActivity) getActivity()).loadFragment(addSessionFragment, "AddSession", null);
                }
            }
        });

        // The logo first shows the activity's promotional dialogs. It then opens the welcome
        // checklist while compChk is stored as "false", and the home fragment otherwise.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment",null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home",null);
                }
            }
        });

        // Set hidden above but still given a handler: it asks whether to continue searching. YES
        // opens the advanced search; NO goes to HomeFragment when the NEWHOME argument is present
        // and to TrainFragment otherwise.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialogWithCustomButton alertDialogWithCustomButton = new AlertDialogWithCustomButton(getActivity());
                alertDialogWithCustomButton.ShowDialog("Alert!", "Do you want to continue searching ?", true, "YES", "NO");
                alertDialogWithCustomButton.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String edtValue) {
                        rlAdvanceSearch.performClick();
                    }

                    @Override
                    public void onCancel(String edtValue) {
                        if (getArguments() != null && getArguments().containsKey("NEWHOME")) {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home",null);
                        } else {
                            ((MainActivity) getActivity()).loadFragment(new TrainFragment(), "Train",null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds and shows a title-less loading dialog that greets the user by the stored first name,
     * shows the two given texts and loads an animated image with Glide. Each call creates a new
     * dialog and stores it in globalCustomDialog so the advanced-search callbacks can close it.
     */
    private void showProgressDialogCustom(String message, String holdTight) {
        globalCustomDialog = new Dialog(getContext(), R.style.DialogThemeAnother);
        globalCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        globalCustomDialog.setContentView(R.layout.dialog_custom_search_session_recipe);
        TextView txtUsername = globalCustomDialog.findViewById(R.id.txtUsername);
        TextView txtMessage = globalCustomDialog.findViewById(R.id.txtMessage);
        TextView txtHoldTight = globalCustomDialog.findViewById(R.id.txtHoldTight);
        ImageView imgLoading = globalCustomDialog.findViewById(R.id.imgLoading);
        txtUsername.setText("Hi " + sharedPreference.read("firstName", "") + ",");
        txtMessage.setText(message);
        txtHoldTight.setText(holdTight);
        Glide.with(getContext()).load(R.drawable.loading_search).into(imgLoading);
        globalCustomDialog.show();
    }
}
