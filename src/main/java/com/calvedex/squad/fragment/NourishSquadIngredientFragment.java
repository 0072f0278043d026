/*
 * Shows a list of ingredients fetched from a web service, filtered by a type code (3 all, 1 squad,
 * 2 my) and an optional search text. onCreateView binds the views and sets up the toolbar. It then
 * fetches at once, or, when the arguments carry the edit flag, goes through togglePageMode, whose
 * auto-click on the "my" row reaches onFilter and fetches from there. getIngredients sends the
 * stored user and session ids with currentSelectedType and hands the name-sorted result to
 * loadAdapter. loadAdapter picks the adapter's add/edit status from currentSelectedType and
 * isForEdit, the two fields the click handlers and the request share.
 */
package com.calvedex.squad.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.NourishMyIngredientAdapter;
import com.calvedex.squad.model.response.GetMyIngredientsModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.TextViewOswaldLight;
import com.calvedex.squad.view.TextViewOswaldRegular;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NourishSquadIngredientFragment extends Fragment {
    public static final String IS_FOR_EDIT_KEY = "isForEdit";
    /**
     * Maps each filter label to the same type codes used by currentSelectedType and the request's
     * IngredientFilter value.
     */
    private final static Map<String, Integer> mChangeMap;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.imgIngredientAdd)
    ImageView imgIngredientAdd;
    @BindView(R.id.rlEditData)
    RelativeLayout rlEditData;
    @BindView(R.id.rlIngredientFilter)
    RelativeLayout rlIngredientFilter;
    @BindView(R.id.rlSquadIngredient)
    RelativeLayout rlSquadIngredient;
    @BindView(R.id.rlMyIngredient)
    RelativeLayout rlMyIngredient;
    @BindView(R.id.rlAllIngredient)
    RelativeLayout rlAllIngredient;
    @BindView(R.id.llFilterList)
    LinearLayout llFilterList;
    @BindView(R.id.txtIngredientFilter)
    TextViewOswaldRegular txtIngredientFilter;
    @BindView(R.id.rlAddData)
    RelativeLayout rlAddData;
    @BindView(R.id.txtHeaderName)
    TextViewOswaldLight txtHeaderName;
    ProgressDialog progressDialog;
    private SessionServiceImpl sessionService;
    private SharedPreference sharedPreference;
    private EditText edtSearch;
    private RecyclerView recyclerSquadIngredients;
    private RelativeLayout rlHeaderSearch;
    /**
     * Filter code sent as IngredientFilter; starts at 3, the code paired with "ALL Ingredients",
     * and is replaced by the clicked row's tag in onFilter.
     */
    private int currentSelectedType = 3;
    private Unbinder unbinder;
    /**
     * True only while the page is in edit mode, entered through the IS_FOR_EDIT_KEY argument and
     * left by picking the "all" filter row.
     */
    private boolean isForEdit = false;
    private boolean changePageMode = false;

    static {


        // Built into a temporary map and then wrapped, so the shared static map cannot be changed
        // later.
        Map<String, Integer> aMap = new HashMap<>();
        aMap.put("ALL Ingredients", 3);
        aMap.put("SQUAD Ingredients", 1);
        aMap.put("MY Ingredients", 2);
        mChangeMap = Collections.unmodifiableMap(aMap);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root is not attached here; the fragment manager
        // attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_nourishsquadingredient, null);
        // Binding must run before togglePageMode or any filter click touches the annotated fields;
        // the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        funToolBar();
        recyclerSquadIngredients = view.findViewById(R.id.recyclerSquadIngredients);
        rlHeaderSearch = view.findViewById(R.id.rlHeaderSearch);
        edtSearch = view.findViewById(R.id.edtSearch);

        sessionService = new SessionServiceImpl(getActivity());
        sharedPreference = new SharedPreference(getActivity());

        /**
         *
         * set recycleview LinearLayoutManager
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerSquadIngredients.setLayoutManager(linearLayoutManager);


        imgSearch.setOnClickListener(v -> {
        });

        edtSearch.setOnEditorActionListener((v, actionId, event) -> {

            // Search on the "enter" key or the IME "done" action
            if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                    (actionId == EditorInfo.IME_ACTION_DONE)) {
                // Every accepted search refetches with the current filter type and the typed text.
                getIngredients(edtSearch.getText().toString());
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the search starts.
            return false;
        });
        if (getArguments() != null) {
            Bundle bundle = getArguments();

            // When edit mode is requested, togglePageMode(true) hides the edit button, shows the
            // add button and clicks rlMyIngredient. That click runs onFilter, which sets type 2
            // and fetches, so this branch needs no direct getIngredients call.
            if (bundle.containsKey(IS_FOR_EDIT_KEY) && bundle.getBoolean(IS_FOR_EDIT_KEY, false)) {
                isForEdit = bundle.getBoolean(IS_FOR_EDIT_KEY, false);
                togglePageMode(true);
            } else {

                // Without the edit flag the first load uses the default type 3 and an empty
                // search.
                getIngredients("");
            }
        } else {
            getIngredients("");
        }

        return view;
    }

    /**
     * get all Ingredient From web-service
     *
     * @param searchText For search Name....
     */
    private void getIngredients(String searchText) {
        // With no connection only a toast appears; no request is sent and the current list stays.
        if (Connection.checkConnection(getActivity())) {

            // Kept in a field so onDestroyView can dismiss it if the view goes away before the
            // reply.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> reqHash = new HashMap<>();
            // Both stored ids must parse as integers; Integer.parseInt throws
            // NumberFormatException on an empty or non-numeric value, before any request is made.
            reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("IngredientFilter", currentSelectedType);
            reqHash.put("searchIngredient", searchText);
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            Call<GetMyIngredientsModel> ingredientsModelCall = sessionService.getMyIngredients(reqHash);
            // Retrofit runs the call asynchronously and, on Android, delivers both callbacks on
            // the main thread, so the views can be touched there.
            ingredientsModelCall.enqueue(new Callback<GetMyIngredientsModel>() {
                @Override
                public void onResponse(Call<GetMyIngredientsModel> call, Response<GetMyIngredientsModel> response) {
                    // A null view means the view was already destroyed; onDestroyView has
                    // dismissed the dialog, and nothing should be drawn.
                    if (getView() == null) return;
                    progressDialog.dismiss();
                    // A missing body or an unsuccessful flag leaves the previous list on screen
                    // without any message.
                    if (response.body() != null && response.body().getSuccess()) {

                        // Sorts the list in place by upper-cased name, so "banana", "Apple" and
                        // "carrot" become Apple, Banana, carrot.
                        Collections.sort(response.body().getIngredients(), (s1, s2) -> {
                            return s1.getIngredientName().toUpperCase().compareTo(s2.getIngredientName().toUpperCase());
                        });

                        loadAdapter(response.body().getIngredients());
                    }
                }

                @Override
                public void onFailure(Call<GetMyIngredientsModel> call, Throwable t) {
                    if (getView() == null) return;
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Load recycletview Adapter
     *
     * @param lstIngredients Pass List<GetMyIngredientsModel.Ingredient>
     */
    final void loadAdapter(List<GetMyIngredientsModel.Ingredient> lstIngredients) {


        // The old adapter is detached before a new one is built from the fresh list.
        recyclerSquadIngredients.setAdapter(null);
        // ALLEDIT covers type 3 and any type outside edit mode. For example, type 2 in edit mode
        // gives MYEDIT, but type 2 outside it gives ALLEDIT.
        String addEditStatus = "ALLEDIT";
        if (currentSelectedType == 1 && isForEdit) {
            addEditStatus = "SQUADEDIT";
        } else if (currentSelectedType == 2 && isForEdit) {
            addEditStatus = "MYEDIT";
        }
        NourishMyIngredientAdapter nourishMyIngredientAdapter = new NourishMyIngredientAdapter(getActivity(), lstIngredients, addEditStatus);
        recyclerSquadIngredients.setAdapter(nourishMyIngredientAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, including the back
        // key handled below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of back is handled and consumed, so the key-down returns false.
                // Back always leads to NourishFragmentHome, the same target as the toolbar's right
                // back icon.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // handle back button's click listener
                    ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * set Tool Bar View
     */
    private void funToolBar() {

        // Reconfigures the activity's shared toolbar, so it relies on the host layout holding
        // every id looked up here.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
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
        imgFilter.setVisibility(View.VISIBLE);
        // The filter icon is reused as a plus button; its click opens the add/edit page with
        // SQUADADD, whatever filter is selected.
        imgFilter.setBackgroundResource(R.drawable.ic_plus_button);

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
            if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));


        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MainActivity) getActivity()).showPromotionalDialogs();
                // After the promotional dialogs are shown, a stored "false" compChk opens the
                // welcome checklist; any other value, including an empty one, opens home.
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity())
                            .loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);

                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }

            }
        });

        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
            }
        });

        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("ADDEDITSTATUS", "SQUADADD");
                ((MainActivity) getActivity()).loadFragment(new NourishMyIngredientAddEditFragment(), "NourishMyIngredientAddEdit", bundle);
            }
        });

    }

    @OnClick(R.id.rlIngredientFilter)
    public void onIngredientFilterClick() {
        toggleIngredientFilterVisibility();
    }

    /**
     * Edit ingredint pick button
     */
    @OnClick(R.id.rlEditData)
    public void onEditClick() {
        // Edit mode opens a new instance of this fragment with the flag set, rather than switching
        // in place, so onCreateView routes it through togglePageMode.
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FOR_EDIT_KEY, true);
        ((MainActivity) getActivity()).loadFragment(new NourishSquadIngredientFragment(), "NourishSquadIngredient", bundle);
    }

    /**
     * add Ingredint pick button
     */
    @OnClick(R.id.rlAddData)
    public void onAddClick() {
        Bundle bundle = new Bundle();
        // Type 1 gives SQUADADD, type 2 gives MYADD, and type 3 keeps plain ADD.
        String addEditStatus = "ADD";
        if (currentSelectedType == 1) {
            addEditStatus = "SQUADADD";
        } else if (currentSelectedType == 2) {
            addEditStatus = "MYADD";
        }
        bundle.putString("ADDEDITSTATUS", addEditStatus);
        ((MainActivity) getActivity()).loadFragment(new NourishMyIngredientAddEditFragment(), "NourishMyIngredientAddEdit", bundle);
    }

    /**
     * filter ingredint pick with type
     *
     * @param view pass your params is view clicked
     */
    @OnClick({R.id.rlAllIngredient, R.id.rlSquadIngredient, R.id.rlMyIngredient})
    public void onFilter(View view) {
        // Picking "all" while editing leaves edit mode. togglePageMode(false) already flips the
        // filter list, so the second flip is skipped. Passing false stops it from clicking
        // rlAllIngredient again, which would re-enter this method.
        boolean doToggleFilterView = true;
        if (view == rlAllIngredient && isForEdit) {
            isForEdit = false;
            doToggleFilterView = false;
            togglePageMode(false);
        }
        // Each child of llFilterList must be a ViewGroup whose first child is a TextView. The
        // clicked row gets a pink fill, white text and its label in txtIngredientFilter; the
        // others get the pink outline and pink text.
        for (int i = 0; i < llFilterList.getChildCount(); i++) {
            ViewGroup child = ((ViewGroup) llFilterList.getChildAt(i));
            TextView childTextView = ((TextView) ((ViewGroup) llFilterList.getChildAt(i)).getChildAt(0));
            if (child == view) {
                child.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.pink));
                childTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                txtIngredientFilter.setText(childTextView.getText());
            } else {
                child.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rectangle_pink));
                childTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.pink));
            }
        }
        // In the edit-mode start, togglePageMode and this line each flip the list once, so it ends
        // as it started.
        if (doToggleFilterView) toggleIngredientFilterVisibility();
        // The row's tag, read as text, must parse to an int; that int becomes the filter code used
        // by the request, loadAdapter and onAddClick.
        currentSelectedType = Integer.parseInt(String.valueOf(view.getTag()));
        // Changing the filter always clears the search text for this fetch.
        getIngredients("");
    }

    private void toggleIngredientFilterVisibility() {

        // Flips rather than sets the list, so callers must count flips to know the final state.
        if (llFilterList.getVisibility() == View.VISIBLE) {
            llFilterList.setVisibility(View.GONE);
        } else {
            llFilterList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * performAutoClick is true only from onCreateView; onFilter passes false to avoid a click
     * loop.
     */
    private void togglePageMode(boolean performAutoClick) {
        if (isForEdit) {
            rlEditData.setVisibility(View.GONE);
            rlAddData.setVisibility(View.VISIBLE);
            txtHeaderName.setText(getResources().getString(R.string.edit_ingredient));
            toggleIngredientFilterVisibility();
            if (performAutoClick) rlMyIngredient.performClick();
        } else {
            rlEditData.setVisibility(View.VISIBLE);
            rlAddData.setVisibility(View.GONE);
            txtHeaderName.setText(getResources().getString(R.string.ingredient_list));
            toggleIngredientFilterVisibility();
            if (performAutoClick) rlAllIngredient.performClick();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes so the dialog does not outlive the fragment's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
        // Unbinding nulls the bound fields; pending callbacks stop at their getView null check
        // before touching them.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
