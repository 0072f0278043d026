/*
 * Lets the user pick a daily meal count of three main meals plus zero to three snacks, loads the
 * saved pick and saves a new one. showOptions rebuilds the four rows from selectedSnacks, so a tap
 * and the loaded value both redraw by setting that field and calling it again. The rows are first
 * drawn unticked, and then getUserMealFrequency may tick the stored count. Next saves only once a
 * count is chosen. After a save it returns to the settings menu when FROMPAGE is "SETTINGS", or
 * otherwise goes on to the meal variety page with TYPE. Previous goes back to the dietary
 * preferences with TYPE.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.GetUserMealFrequencyAbsoluteModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The nutrition setup page between the dietary preferences and the meal variety: how many meals a day
 * (three main meals and up to three snacks). The saved choice is shown ticked.
 * Arguments: TYPE (handed on through the setup pages), FROMPAGE ("SETTINGS" when opened from the settings menu).
 */
public class NutritionChooseMealFrequencyFragment extends Fragment {

    /**
     * Main meals are fixed and only snacks vary, so totals run from 3 to 6.
     */
    private static final int MAIN_MEALS = 3;

    private LinearLayout llFrequency;
    /**
     * Kept so showOptions can inflate rows after onCreateView has returned, for example from the
     * load callback.
     */
    private LayoutInflater layoutInflater;
    private SharedPreference sharedPreference;
    private ProgressDialog progressDialog;
    /**
     * "" means no TYPE argument was given, and then no TYPE is put into the next page's bundle.
     */
    private String TYPE = "";
    private String FROMPAGE = "";
    /**
     * The snack count, 0 to 3, or -1 when nothing is chosen yet. -1 matches no row and blocks
     * Next.
     */
    private int selectedSnacks = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nutrition_meal_frequency, container, false);
        layoutInflater = inflater;
        sharedPreference = new SharedPreference(getActivity());
        llFrequency = (LinearLayout) view.findViewById(R.id.llFrequency);
        ImageView imgPrevious = (ImageView) view.findViewById(R.id.imgPrevious);
        ImageView imgNext = (ImageView) view.findViewById(R.id.imgNext);
        if (getArguments() != null) {
            TYPE = getArguments().getString("TYPE", "");
            FROMPAGE = getArguments().getString("FROMPAGE", "");
        }
        // Drawn before the saved value arrives, so the rows appear unticked until the load
        // finishes.
        showOptions();
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only a non-empty TYPE is handed on, so the next page's default applies
                // otherwise.
                if (!TYPE.equals("")) {
                    bundle.putString("TYPE", TYPE);
                }
                ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment(), "NutritionDieteryPref", bundle);
            }
        });
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Still -1 means no row was ever tapped or loaded.
                if (selectedSnacks < 0) {
                    Util.showToast(getActivity(), "Please choose how many meals you eat a day");
                } else {
                    saveUserMealFrequency();
                }
            }
        });
        // Sent after the listeners are set, and its result arrives only later, on the main thread.
        getUserMealFrequency();
        return view;
    }

    private void showOptions() {
        // Clearing first keeps four rows after each redraw instead of adding four more.
        llFrequency.removeAllViews();
        for (int snacks = 0; snacks <= 3; snacks++) {
            final int snackCount = snacks;
            TextView txtOption = (TextView) layoutInflater.inflate(R.layout.row_nutrition_option, llFrequency, false);
            // For example, snacks 2 gives "5 meals a day (3 meals, 2 snacks)".
            txtOption.setText((MAIN_MEALS + snacks) + " meals a day (" + MAIN_MEALS + " meals, " + snacks + " snacks)");
            // The selected state marks the chosen row, and exactly one row matches when
            // selectedSnacks is 0 to 3.
            txtOption.setSelected(snacks == selectedSnacks);
            txtOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only stores the count and redraws the rows; nothing is saved until
                    // Next.
                    selectedSnacks = snackCount;
                    showOptions();
                }
            });
            llFrequency.addView(txtOption);
        }
    }

    private void getUserMealFrequency() {
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        // Sends only the stored ABBBCOnlineUserId. A failed or unsuccessful response leaves the
        // current pick untouched.
        new SessionServiceImpl(getActivity()).getUserMealFrequencyAbsolute(sharedPreference.read("ABBBCOnlineUserId", ""))
                .enqueue(new Callback<GetUserMealFrequencyAbsoluteModel>() {
                    @Override
                    public void onResponse(Call<GetUserMealFrequencyAbsoluteModel> call, Response<GetUserMealFrequencyAbsoluteModel> response) {
                        // A null SnackCount leaves the rows as they are. A response that arrives
                        // after the user tapped a row overwrites that tap.
                        if (getActivity() != null && response.body() != null && response.body().getSuccess()
                                && response.body().getObj() != null && response.body().getObj().getSnackCount() != null) {
                            selectedSnacks = response.body().getObj().getSnackCount();
                            showOptions();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserMealFrequencyAbsoluteModel> call, Throwable t) {
                    }
                });
    }

    private void saveUserMealFrequency() {
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        HashMap<String, Object> hashReq = new HashMap<>();
        // The ids are stored as strings and sent as integers. TotalMeals is main meals plus
        // snacks, so one snack sends TotalMeals 4, MealCount 3 and SnackCount 1.
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        hashReq.put("TotalMeals", MAIN_MEALS + selectedSnacks);
        hashReq.put("MealCount", MAIN_MEALS);
        hashReq.put("SnackCount", selectedSnacks);
        // The dialog stays up until one of the two callbacks dismisses it.
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        new SessionServiceImpl(getActivity()).saveUserMealFrequency(hashReq).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                // Only an explicit Success of true moves on. Otherwise the page stays as it is,
                // with no message.
                if (getActivity() != null && response.body() != null && response.body().get("Success").getAsBoolean()) {
                    // Opened from the settings menu, a save returns there instead of going on
                    // through the setup pages.
                    if (FROMPAGE.equals("SETTINGS")) {
                        ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
                    } else {
                        Bundle bundle = new Bundle();
                        if (!TYPE.equals("")) {
                            bundle.putString("TYPE", TYPE);
                        }
                        ((MainActivity) getActivity()).loadFragment(new NutritionMealVarietyFragment(), "NutritionMealVariety", bundle);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failure only closes the dialog, and the pick is kept so Next can be pressed
                // again.
                progressDialog.dismiss();
            }
        });
    }
}
