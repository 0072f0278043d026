/*
 * A search screen that sends typed text to the backend's Edamam search and lists the meals it
 * returns in a RecyclerView, one page at a time. A new search can come from the icon at the right
 * of the field, the keyboard search action or a SEARCHTEXT argument. Each one resets the paging
 * fields, clears the list and drops the adapter. The Load More row repeats the request with the
 * paging state the last reply left. Each reply appends to lstData, and loadAdapter builds the
 * adapter once per search and only refreshes it afterwards. Back, from the toolbar or the device
 * key, reloads MealMatchTabAddFragment with this fragment's arguments.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.MealMatchNormalSearchEdmamAdapter;
import com.calvedex.squad.model.SearchEdamamModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MealMatchNormalSearchEdamam extends Fragment {
    /**
     * Page number sent as PageNo. It is reset to 1 for a new search and raised by one after each
     * reply that reports more data.
     */
    private int pageNoVal = 1;
    /**
     * Sent as GetMeals. It is reset to true for a new search and then copied from the reply's
     * more-meals flag.
     */
    private boolean getMealVal = true;
    /**
     * Sent as GetIngredients, following the same reset-then-copy rule as getMealVal.
     */
    private boolean getIngredientsVal = true;
    /**
     * Sent as EdamamNextPageUrl. It is empty for a first page and otherwise holds the URL from the
     * last reply.
     */
    private String getUrlVal = "";
    private SearchEdamamModel resPonseData;
    /**
     * All rows gathered for the current search; each reply's list is appended here and the adapter
     * is built over it.
     */
    private List<SearchEdamamModel.MealList> lstData = new ArrayList<>();
    private String weekDate = "";
    private int MEALTYPE = 0;
    private MealMatchNormalSearchEdmamAdapter mealMatchNormalSearchEdmamAdapter;
    private RecyclerView rvList;
    private RelativeLayout rlLoadMore;
    /**
     * Read from the arguments and only passed on to the adapter.
     */
    private String DATA, ACTUALMEALMODEL;

    /**
     * Text of the most recent request, stored when the request is sent rather than when the reply
     * arrives.
     */
    private String globalSearchText = "";

    private TextView txtNoMeal;
    private EditText edtSearch;

    public String getGlobalSearchText() {
        return globalSearchText;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initView must run before getDataFromPrevious, because a SEARCHTEXT argument uses rvList
        // and edtSearch straight away.
        View view = inflater.inflate(R.layout.layout_serach_normal_edamam, container, false);

        initView(view);

        funToolBar();

        getDataFromPrevious();

        return view;
    }

    /**
     * Each key is read only if present, so missing keys keep the field defaults: empty weekDate,
     * MEALTYPE 0, and null DATA and ACTUALMEALMODEL.
     */
    private void getDataFromPrevious() {
        if (getArguments() != null) {
            if (getArguments().containsKey("weekDate"))
                weekDate = getArguments().getString("weekDate");
            if (getArguments().containsKey("MEALTYPE"))
                MEALTYPE = getArguments().getInt("MEALTYPE");
            if (getArguments().containsKey("DATA"))
                DATA = getArguments().getString("DATA");
            if (getArguments().containsKey("ACTUALMEALMODEL"))
                ACTUALMEALMODEL = getArguments().getString("ACTUALMEALMODEL");

            // A SEARCHTEXT argument starts a search at once, with the same reset as the icon and
            // keyboard paths, and also fills the field with that text.
            if (getArguments().containsKey("SEARCHTEXT")) {
                getMealVal = true;
                getIngredientsVal = true;
                getUrlVal = "";
                pageNoVal = 1;
                lstData.clear();
                rvList.setAdapter(null);
                mealMatchNormalSearchEdmamAdapter = null;
                edtSearch.setText(getArguments().getString("SEARCHTEXT"));
                getSearchApi(getArguments().getString("SEARCHTEXT"));
            }
        }
    }

    private void initView(View view) {
        txtNoMeal = (TextView) view.findViewById(R.id.txtNoMeal);
        rlLoadMore = (RelativeLayout) view.findViewById(R.id.rlLoadMore);
        edtSearch = (EditText) view.findViewById(R.id.edtSearch);
        rvList = (RecyclerView) view.findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load More sends the field's current text with the paging state from the last reply and
        // does not reset anything.
        rlLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSearchApi(edtSearch.getText().toString());
            }
        });
        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 of getCompoundDrawables is the drawable at the right end of the field.
                final int DRAWABLE_RIGHT = 2;

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // The tap counts as the search icon when raw x reaches the field's right edge
                    // minus the icon width. For example, with right 1000 and an icon 60 wide, any
                    // x from 940 up starts the search.
                    if (motionEvent.getRawX() >= edtSearch.getRight() - edtSearch.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) {
                        Util.hideKeyboard(getActivity());
                        if (!edtSearch.getText().toString().equals("")) {
                            getMealVal = true;
                            getIngredientsVal = true;
                            getUrlVal = "";
                            pageNoVal = 1;
                            lstData.clear();
                            rvList.setAdapter(null);
                            mealMatchNormalSearchEdmamAdapter = null;
                            getSearchApi(edtSearch.getText().toString());
                        } else {

                            Util.showToast(getActivity(), "Please enter some text");
                        }
                        // The icon tap is consumed so the field does not also handle it as a
                        // normal touch.
                        return true;
                    }
                }
                // Other touches return false and reach the field as usual, so the cursor and
                // keyboard still work.
                return false;
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is handled; other editor actions return false and keep
                // their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Util.hideKeyboard(getActivity());
                    if (!edtSearch.getText().toString().equals("")) {
                        getMealVal = true;
                        getIngredientsVal = true;
                        getUrlVal = "";
                        pageNoVal = 1;
                        lstData.clear();
                        rvList.setAdapter(null);
                        mealMatchNormalSearchEdmamAdapter = null;
                        getSearchApi(edtSearch.getText().toString());
                    } else {
                        Util.showToast(getActivity(), "Please enter some text");
                    }
                    handled = true;
                }
                return handled;
            }
        });


    }

    /**
     * Sets up the activity's shared toolbar for this screen: right back and circle back shown, the
     * other items hidden, and a white background.
     */
    private void funToolBar() {
        final Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else {
            if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE"))
                imgCircleBack.setVisibility(View.VISIBLE);
            else
                imgCircleBack.setVisibility(View.VISIBLE);
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The logo leads to the welcome checklist while the "compChk" preference reads "false",
        // and to the home screen otherwise.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false"))
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                else
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
            }
        });
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });
    }

    /**
     * Passes this fragment's arguments on unchanged, so the tab screen gets the same weekDate and
     * meal values back.
     */
    private void handleBack() {
        ((MainActivity) getActivity()).loadFragment(new MealMatchTabAddFragment(), "MealMatchList", getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive the device back key. The listener
        // is set again on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up event triggers back, so one press loads the tab screen once.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handleBack();
                    return true;
                }
                return false;
            }
        });
    }

    private void getSearchApi(String textVal) {
        // With no connection, a toast is shown and no request or progress dialog is created.
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            globalSearchText = textVal;
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            // The user id and session id come from saved preferences and default to empty strings
            // when absent.
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("SearchText", textVal);
            // The four paging values go out as they stand now; the reply decides what they will be
            // for the next request.
            hashReq.put("PageNo", pageNoVal);
            hashReq.put("GetMeals", getMealVal);
            hashReq.put("GetIngredients", getIngredientsVal);
            hashReq.put("EdamamNextPageUrl", getUrlVal);
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<SearchEdamamModel> serverCall = sessionService.getEdamamSearch(hashReq);
            serverCall.enqueue(new Callback<SearchEdamamModel>() {
                @Override
                public void onResponse(Call<SearchEdamamModel> call, Response<SearchEdamamModel> response) {
                    // The progress dialog is dismissed as soon as any response arrives.
                    progressDialog.dismiss();
                    // A null body or a null meal list changes nothing on screen beyond the spinner
                    // closing.
                    if (response.body() != null) {
                        resPonseData = response.body();
                        if (resPonseData.getSuccess()) {
                            if (resPonseData.getMealList() != null) {
                                // An empty page with no earlier results shows the alert and hides
                                // the list.
                                if (resPonseData.getMealList().size() == 0 && lstData.isEmpty()) {
                                    Util.showDialog(getActivity(), "Alert", "No Result Found", false);
                                    rvList.setVisibility(View.GONE);
                                    txtNoMeal.setVisibility(View.VISIBLE);
                                } else {
                                    // This branch also handles an empty page after earlier
                                    // results. It appends nothing and only refreshes the list.
                                    rvList.setVisibility(View.VISIBLE);
                                    txtNoMeal.setVisibility(View.GONE);
                                    lstData.addAll(resPonseData.getMealList());
                                    loadAdapter();
                                    // When a next-page URL is returned, Load More stays visible
                                    // and the paging state moves forward. For example, a page-1
                                    // reply carrying a URL makes the next request send PageNo 2
                                    // with that URL and the reply's two flags.
                                    if (resPonseData.getEdamamNextPageUrl() != null && !resPonseData.getEdamamNextPageUrl().equals("")) {
                                        rlLoadMore.setVisibility(View.VISIBLE);
                                        getMealVal = resPonseData.getMoreSquadMealsAvailable();
                                        getIngredientsVal = resPonseData.getMoreSquadIngredientsAvailable();
                                        getUrlVal = resPonseData.getEdamamNextPageUrl();
                                        pageNoVal = pageNoVal + 1;
                                        Log.e("Page No--", pageNoVal + "??");
                                    } else {
                                        // With no URL and neither more-meals nor more-ingredients
                                        // set, paging ends: Load More is hidden and a toast says
                                        // so.
                                        if (!resPonseData.getMoreSquadIngredientsAvailable() && !resPonseData.getMoreSquadMealsAvailable()) {
                                            rlLoadMore.setVisibility(View.GONE);
                                            Util.showToast(getActivity(), "No More Data Found!");
                                        } else {
                                            // With no URL but backend meals or ingredients still
                                            // available, Load More stays and the page number still
                                            // advances.
                                            rlLoadMore.setVisibility(View.VISIBLE);
                                            getMealVal = resPonseData.getMoreSquadMealsAvailable();
                                            getIngredientsVal = resPonseData.getMoreSquadIngredientsAvailable();
                                            getUrlVal = resPonseData.getEdamamNextPageUrl();
                                            pageNoVal = pageNoVal + 1;
                                            Log.e("Page No--", pageNoVal + "??");
                                        }
                                    }
                                }
                            }
                        } else {
                            // A false success flag shows a generic error and leaves the list and
                            // paging state untouched.
                            Util.showToast(getActivity(), "An Error Occurred");
                        }
                    }
                }

                @Override
                public void onFailure(Call<SearchEdamamModel> call, Throwable t) {
                    // A failed call only closes the spinner; the paging state stays as it was, so
                    // Load More sends the same request again.
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    private void loadAdapter() {
        // The adapter is built and attached when the field is null; later pages only refresh and
        // scroll to the last item.
        if (mealMatchNormalSearchEdmamAdapter == null) {
            // The adapter gets this fragment, lstData and all argument values, so it is rebuilt
            // only after a search has nulled the field.
            mealMatchNormalSearchEdmamAdapter = new MealMatchNormalSearchEdmamAdapter(MealMatchNormalSearchEdamam.this, getActivity(), lstData, weekDate, MEALTYPE, DATA, ACTUALMEALMODEL, getArguments());
            rvList.setAdapter(mealMatchNormalSearchEdmamAdapter);
        } else {
            mealMatchNormalSearchEdmamAdapter.notifyDataSetChanged();
            // Scrolls to the newest row; for example, with 20 rows it scrolls to position 19.
            rvList.getLayoutManager().scrollToPosition(lstData.size() - 1);
        }
    }
}
