/*
 * Shows the signed-in user's saved meal plans in a vertical list inside MainActivity. On first
 * creation it inflates and caches its layout, reads the optional FROMPAGE argument and fetches the
 * list once from the session service. Later view creations reuse the cached view and only reset
 * the shared activity toolbar. The response either fills the RecyclerView through
 * SavedNutritionPlanAdapter or replaces it with a personal empty-state message. onResume and
 * onPause show and hide the activity's tab bar. Both the right-back button and the hardware back
 * key route on FROMPAGE: to NourishFragmentHome when it is NOURISHHOME, otherwise to a freshly
 * cleared CustomNutritionPlanFragmentNew.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.adapter.SavedNutritionPlanAdapter;
import com.calvedex.squad.model.response.SquadUserSavedMealPlanListModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedNutritionPlanFragment extends Fragment {

    RecyclerView recyclerSavedMealPlan;
    TextView txtNoDataFound;
    /**
     * Cached root view that outlives onDestroyView, so returning from the back stack reuses the
     * loaded list instead of inflating and fetching again.
     */
    View view = null;
    ProgressDialog progressDialog;
    /**
     * Key for the back-navigation target, read from the arguments; it stays empty when none is
     * passed, so back then leads to the custom nutrition plan.
     */
    String FROMPAGE = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the first call builds the screen and starts the fetch. The else branch just
        // re-applies toolbar state, which other screens may have changed on the activity's shared
        // toolbar.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_saved_nutrition_plan, null);

            ((LinearLayout) getActivity().findViewById(R.id.llTabView)).setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).funTabBarforNutrition();

            funToolBar();

            recyclerSavedMealPlan = view.findViewById(R.id.recyclerSavedMealPlan);
            txtNoDataFound = view.findViewById(R.id.txtNoDataFound);
            recyclerSavedMealPlan.setLayoutManager(new LinearLayoutManager(getActivity()));

            if (getArguments() != null) {
                if (getArguments().containsKey("FROMPAGE"))
                    FROMPAGE = getArguments().getString("FROMPAGE");
            }

            // Runs after the view lookups because the response callback writes to
            // recyclerSavedMealPlan and txtNoDataFound.
            getSquadUserSavedMealPlanApiCall();
        } else {
            funToolBar();
        }

        return view;
    }

    /**
     * Posts the user id, key and session id to getSquadUserSavedMealPlan asynchronously, and a
     * modal progress dialog covers the screen until either callback closes it. With no connection,
     * only a toast is shown and the views keep their layout state.
     */
    private void getSquadUserSavedMealPlanApiCall() {
        if (Util.checkConnection(getActivity())) {
            final SharedPreference sharedPreference = new SharedPreference(getActivity());
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());

            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

            HashMap<String, Object> hashReq = new HashMap<>();
            // Both ids are stored as strings and parsed here, so they must hold integers. The
            // empty default would make parseInt throw NumberFormatException before any request is
            // sent.
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

            Call<SquadUserSavedMealPlanListModel> getSavedMealPlanListModelCall = sessionService.getSquadUserSavedMealPlan(hashReq);
            getSavedMealPlanListModelCall.enqueue(new Callback<SquadUserSavedMealPlanListModel>() {
                @Override
                public void onResponse(Call<SquadUserSavedMealPlanListModel> call, Response<SquadUserSavedMealPlanListModel> response) {
                    // Dismissed first so the dialog closes on every response. A null body or an
                    // unsuccessful result then leaves the views unchanged.
                    dismissProgressDialog();
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            // A null list and an empty list are handled alike: the list is hidden
                            // and the message greets the user by the stored firstName.
                            if (response.body().getSquadUserSavedMealPlanList() != null && response.body().getSquadUserSavedMealPlanList().size() > 0) {
                                recyclerSavedMealPlan.setVisibility(View.VISIBLE);
                                txtNoDataFound.setVisibility(View.GONE);
                                loadAdapter(response.body().getSquadUserSavedMealPlanList());
                            } else {
                                recyclerSavedMealPlan.setVisibility(View.GONE);
                                txtNoDataFound.setVisibility(View.VISIBLE);
                                String strNoDataFound = "Hi " + sharedPreference.read("firstName", "") + "\n\nTo save a meal plan go to MY PLAN, edit the weekly plan to be exactly how you want and then click 'SHOP LIST' and click 'SAVE MEAL PLAN'.";
                                txtNoDataFound.setText(strNoDataFound);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SquadUserSavedMealPlanListModel> call, Throwable t) {
                    // A network or parsing failure only closes the dialog; no message is shown to
                    // the user.
                    dismissProgressDialog();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already closed, so both callbacks can
     * call it unconditionally.
     */
    private void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The dialog's window was already removed along with its activity.
            e.printStackTrace();
        }
    }

    private void loadAdapter(List<SquadUserSavedMealPlanListModel.SquadUserSavedMealPlanList> squadUserSavedMealPlanList) {
        // A new adapter is built for each result rather than updating the previous one's data.
        recyclerSavedMealPlan.setAdapter(null);
        SavedNutritionPlanAdapter savedNutritionPlanAdapter = new SavedNutritionPlanAdapter(getActivity(), squadUserSavedMealPlanList);
        recyclerSavedMealPlan.setAdapter(savedNutritionPlanAdapter);
    }

    @Override
    public void onResume() {
        // Restores the tab bar and drawer setup that onPause and other screens change on the
        // shared activity.
        super.onResume();
        ((LinearLayout) getActivity().findViewById(R.id.llTabView)).setVisibility(View.VISIBLE);
        ((MainActivity)getActivity()).funDrawer();
        ((MainActivity) getActivity()).funTabBarforNutrition();
        // The root view must be focusable in touch mode and hold focus, or it never receives
        // hardware key events through the listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP makes one press trigger once. Returning true consumes
                // the back key so the activity's default back handling does not run, while every
                // other key returns false and propagates.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (FROMPAGE.equals("NOURISHHOME")) {
                        ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "NourishFragmentHome", null);
                    } else {
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                        ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", null);
                    }
                    return true;
                }
                return false;
            }

        });
    }

    @Override
    public void onPause() {
        // Undoes the shared activity state this screen relies on, so the next screen starts
        // without the tab bar or a toolbar navigation icon.
        super.onPause();
        ((LinearLayout) getActivity().findViewById(R.id.llTabView)).setVisibility(View.GONE);
        ((Toolbar) getActivity().findViewById(R.id.toolbar)).setNavigationIcon(null);
    }

    /**
     * Resets the activity-owned toolbar for this screen: it hides the filter, notification, help,
     * calendar, header and both back arrows, shows the circle back button, turns the bar white and
     * wires click handlers. Because the toolbar is shared, this must run every time the view is
     * shown.
     */
    private void funToolBar() {
        ((MainActivity)getActivity()).funDrawer();
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        final ImageView imgLogo = toolbar.findViewById(R.id.imgLogo);
        final ImageView imgLeftBack = toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = toolbar.findViewById(R.id.imgFilter);
        final ImageView imgCircleBack = toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = toolbar.findViewById(R.id.txtPageHeader);

        // The right-back button is enabled but then hidden, so it receives no taps unless
        // something else makes it visible again.
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else {
            if (sharedPreference.read("SQUADLITE", "").equals("TRUE")) {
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
                // Any failure while showing promotional dialogs is logged and ignored, so the logo
                // still navigates.
                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A stored compChk of "false" routes to the welcome checklist; any other value,
                // including the empty default, goes to the home screen.
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false"))
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                else
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
            }
        });

        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same routing as the hardware back key handled in onResume.
                if (FROMPAGE.equals("NOURISHHOME")) {
                    ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "NourishFragmentHome", null);
                } else {
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                    ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", null);
                }
            }
        });

        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help video played depends on whether the drawer at the END edge is currently
                // open.
                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(GravityCompat.END)) {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=eb4b9b3ed9aff17c0a6b8297ad209d7c8d6ed8d6");
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408333.m3u8?s=a89ba7ac51edd8120f914340e471ef2f3419a9b3");
                    getActivity().startActivity(intent);
                }
            }
        });
    }
}
