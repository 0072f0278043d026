/*
 * Shows the user's weekly meal-prep items in a RecyclerView, loaded from a remote service, and
 * lets the user add or delete items. onViewCreated binds the views, shows the activity's tab bar,
 * sets up the shared toolbar and a progress dialog, then requests the list. A response with items
 * fills the adapter; an empty result shows an intro dialog greeting the user by first name. A
 * delete runs through the adapter callback, a confirmation dialog and a delete request, then
 * reloads the whole list. The back key and the toolbar back button both load NourishFragmentHome,
 * and onPause hides the tab bar that onViewCreated and onResume show.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.MealPrepServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.adapter.MealPrepAdapter;
import com.calvedex.squad.model.mealprep.MealPrepHelper;
import com.calvedex.squad.model.mealprep.SquadUserWeeklyFoodPrep;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for Meal Prep helper list
 */
public class MealPrepHelperFragment extends Fragment implements MealPrepAdapter.OnFoodDeleteListener {
    /**
     * Cached root view, kept across view recreation so onCreateView inflates the layout only once
     * per fragment instance.
     */
    View view;
    @BindView(R.id.ib_add)
    ImageButton ibAdd;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    SharedPreference sharedPreference;
    /**
     * Set in onViewCreated and released in onDestroyView; each new view gets a fresh binding.
     */
    Unbinder unbinder;
    private ProgressDialog mProgressDialog;
    /**
     * Created lazily by getMealPropList and reused by deleteItem, so a delete relies on a list
     * request having run first, which onViewCreated guarantees.
     */
    private MealPrepServiceImpl mMealPrepService;
    /**
     * Latest list response; populatePropList reads it after each successful load.
     */
    private MealPrepHelper mMealPrepHelper;
    /**
     * Preference store used for session ids and the first name; assigned in onViewCreated before
     * any request is built.
     */
    private SharedPreference mSharedPreference;


    public MealPrepHelperFragment() {
        sharedPreference = new SharedPreference(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A second onCreateView call returns the existing hierarchy instead of inflating a new
        // one.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_meal_prep_helper, container, false);
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must follow view creation; it assigns ibAdd and rvList and wires the ib_add
        // click to onAddMealPrep.
        unbinder = ButterKnife.bind(this, view);
        LinearLayout llTabView = getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).funTabBarforNutrition();
        mSharedPreference = new SharedPreference(getActivity());
        mProgressDialog = new ProgressDialog(getActivity());
        // Non-cancelable, so the user cannot dismiss the spinner while a request is pending.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        funToolBar();
        // Runs last because getMealPropList shows the dialog built just above.
        getMealPropList();
    }

    /**
     * Method to get user's meal prop list
     */
    private void getMealPropList() {
        if (mMealPrepService == null) {
            mMealPrepService = new MealPrepServiceImpl(getActivity());
        }
        showProgressDialog();
        final JsonObject jsonObject = new JsonObject();
        // The stored id strings are parsed to integers before being sent, together with
        // Util.KEY_ABBBC and the session id.
        jsonObject.addProperty("UserId", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserId", "")));
        jsonObject.addProperty("Key", Util.KEY_ABBBC);
        jsonObject.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
        Call<MealPrepHelper> mMealPrepHelperCall = mMealPrepService.getWeeklyMealPrepList(jsonObject);
        // Retrofit runs the request in the background and delivers these callbacks on the main
        // thread, so they can touch views and dialogs directly.
        mMealPrepHelperCall.enqueue(new Callback<MealPrepHelper>() {
            @Override
            public void onResponse(Call<MealPrepHelper> call, Response<MealPrepHelper> response) {
                // The dialog is dismissed before the outcome is checked, so every response path
                // clears it.
                hideProgressDialog();
                if (response != null && response.body() != null) {
                    mMealPrepHelper = response.body();
                    // Success needs both the flag and an empty error message; for example, Success
                    // true with message "x" falls to the next branch and shows "x".
                    if (mMealPrepHelper.getSuccess() && TextUtils.isEmpty(mMealPrepHelper.getErrorMessage())) {
                        populatePropList();
                    } else if (!TextUtils.isEmpty(mMealPrepHelper.getErrorMessage())) {
                        Util.showDialog(getActivity(), "Ooops", mMealPrepHelper.getErrorMessage(), false);
                    } else {
                        Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                    }
                } else {
                    Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                }
            }

            @Override
            public void onFailure(Call<MealPrepHelper> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
            }
        });
    }

    /**
     * Method to populate the list
     */
    private void populatePropList() {
        // Detaching the old adapter first makes stale rows disappear even when the new list is
        // empty.
        rvList.setAdapter(null);
        // A null or empty list is treated as first use and gets the intro text instead of an
        // adapter.
        if (mMealPrepHelper != null && mMealPrepHelper.getSquadUserWeeklyFoodPrepList() != null
                && !mMealPrepHelper.getSquadUserWeeklyFoodPrepList().isEmpty()) {
            MealPrepAdapter mMealPrepAdapter = new MealPrepAdapter(getActivity(), mMealPrepHelper.getSquadUserWeeklyFoodPrepList());
            mMealPrepAdapter.setFoodDeleteListener(this);
            // The layout manager is set on each populate, just before the adapter, so the list
            // always lays out vertically.
            rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvList.setAdapter(mMealPrepAdapter);
        } else {
            // Formatting errors are caught and printed so that a missing intro dialog cannot crash
            // the fragment.
            try {
                String message = "Hi %s\n\nThis is the Squad Food Prep Helper. It will allow you to \n" +
                        "1) Search for the exact type of meals you want to make (IE low carb, high protein)\n" +
                        "2) Add the amount of meals you want to prep for the week\n" +
                        "3) And immediately make a shopping list for you\n" +
                        "\nAll in Seconds!\n\nHappy Food Prepping";
                // The single %s becomes the stored firstName, or nothing when no name is stored.
                String msg = String.format(message, mSharedPreference.read("firstName", ""));
                Util.showDialog(getActivity(), "", msg, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Method to show progress dialog
     */
    private void showProgressDialog() {
        // The isShowing guard makes a repeat call harmless; after a delete, getMealPropList calls
        // this again while the dialog is already up, and nothing changes.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Method to hide progress dialog
     */
    private void hideProgressDialog() {
        // Dismisses only a visible dialog, so extra hide calls do no harm.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the ib_add click listener for the old view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        LinearLayout llTabView = getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).funDrawer();
        ((MainActivity) getActivity()).funTabBarforNutrition();
        // The view must be focusable and focused, or the key listener below never receives the
        // back key.
        getView().setFocusableInTouchMode(Boolean.parseBoolean("true"));
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            boolean isHandled = false;
            // Only the release of the back key is consumed; the press itself returns false and
            // passes on.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                isHandled = true;
                ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
            }
            return isHandled;
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reverses what onResume shows: the tab bar is hidden and the toolbar's navigation icon is
        // cleared.
        LinearLayout llTabView = getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.GONE);
        Toolbar mToolbar = getActivity().findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(null);
    }

    /**
     * Sets up the activity's shared toolbar for this screen: hides most icons and the title, shows
     * imgCircleBack, paints it white and attaches the help, logo and back handlers.
     */
    private void funToolBar() {
        ((MainActivity) getActivity()).funDrawer();
        Toolbar mToolbar = getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = mToolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = mToolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = mToolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = mToolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = mToolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = mToolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = mToolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = mToolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = mToolbar.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.GONE);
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
        mToolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));


        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help button picks one of two videos, depending on whether the drawer at the
                // end edge is open.
                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(Gravity.END)) {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=eb4b9b3ed9aff17c0a6b8297ad209d7c8d6ed8d6");
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408497.m3u8?s=84cd85961e4d4257830901bf2c49d41156db3597");
                    getActivity().startActivity(intent);
                }
            }
        });


        imgLogo.setOnClickListener(v -> {

            // A stored compChk of "false" leads to the checklist screen; any other value,
            // including a missing one read as "", leads home.
            if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
            } else {
                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
            }

        });
        // imgRightBack is hidden above, but its listener still goes back to the Nourish screen
        // when it is shown.
        imgRightBack.setOnClickListener(v -> handleBack());

    }


    private void handleBack() {
        ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
    }

    /**
     * Opens MealFoodPrepUpdateFragment with key_meal_prep_update_for set to 1; that fragment reads
     * the value.
     */
    @OnClick(R.id.ib_add)
    public void onAddMealPrep() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_meal_prep_update_for", 1);
        MealFoodPrepUpdateFragment mMealFoodPrepUpdateFragment = new MealFoodPrepUpdateFragment();
        ((MainActivity) getActivity()).loadFragment(mMealFoodPrepUpdateFragment, MealFoodPrepUpdateFragment.class.getSimpleName(), bundle);
    }

    @Override
    public void onFoodDelete(final SquadUserWeeklyFoodPrep item) {
        AlertDialogCustom alert = new AlertDialogCustom(getActivity());
        alert.setAlertAction(new AlertDialogCustom.AlertResponse() {
            @Override
            public void onDone(String data) {
                deleteItem(item);
            }

            @Override
            public void onCancel(String data) {
            }
        });
        alert.ShowDialog("Alert", "Are you really want to delete this item?", true);
    }

    /**
     * A null item or a lost connection shows an error dialog and sends no request.
     */
    private void deleteItem(SquadUserWeeklyFoodPrep item) {
        if (item != null) {
            if (Util.checkConnection(getActivity())) {
                showProgressDialog();
                final JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
                jsonObject.addProperty("Key", Util.KEY_ABBBC);
                // The item's id goes out under the FoodPerpId key, as the request expects.
                jsonObject.addProperty("FoodPerpId", item.getId());
                Call<JsonObject> listModelCall = mMealPrepService.deleteMealPrepItem(jsonObject);
                listModelCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // On success the dialog stays up: getMealPropList leaves it showing and
                        // its own callback dismisses it after the reload.
                        if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                            getMealPropList();
                        } else {
                            hideProgressDialog();
                            Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        t.printStackTrace();
                        hideProgressDialog();
                        Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                    }
                });
            } else {
                Util.showDialog(getActivity(), "Ooops", Util.networkMsg, false);
            }
        } else {
            Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
        }
    }
}
