/*
 * Shows the member's custom-program setup as seven step rows and lets them reopen any step the
 * server says they have reached. On creation every row is disabled. A lookup then asks the server
 * for the current step, falling back to a second endpoint when the first answers -1.
 * `selectLayout` enables and recolours rows 1 to N, and `sendToFragment` opens the page for a
 * tapped row, carrying the fetched step in `stepNo`. Two extra rows either reset the current
 * week's plan or reset setup to step 1 and reload this screen. The shared activity toolbar is
 * reconfigured, and the activity tab strip is hidden while the screen is resumed.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosted only by `MainActivity`: the toolbar, back-key and navigation code casts `getActivity()`
 * to it and calls its `loadFragment`.
 */
public class ExerciseSettingFragmentMain extends Fragment {

    private View view;
    /**
     * Seven step rows plus the two action rows. The step rows start disabled in `initView` and
     * only become tappable once a server step number reaches them.
     */
    private RelativeLayout rlStep1, rlStep2, rlStep3, rlStep4, rlStep5, rlStep6, rlStep7, rlRedoEntireSetting,rlResetWkPlan;
    /**
     * Created in `onCreateView` after `initView`. The click listeners read it only at click time,
     * so that order is enough.
     */
    SharedPreference sharedPreference;
    FinisherServiceImpl finisherService;
    /**
     * Each request stores its dialog here, and its callback dismisses whatever this field holds
     * when the response arrives.
     */
    ProgressDialog progressDialog;
    private TextView txtStep1, txtStep2, txtStep3, txtStep4, txtStep5, txtStep6, txtStep7;
    /**
     * Step number from the first lookup, defaulting to 0. It is passed to every step page as
     * `stepNo` and chosen as the page to reopen after a weekly reset. The fallback lookup in
     * `checkUserProgramStep` does not assign it.
     */
    private int currentPosition = 0;

    public ExerciseSettingFragmentMain() {
        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to
        // `container` itself.
        view = inflater.inflate(R.layout.fragment_exercise_setting, container, false);
        // The activity's tab strip is hidden while this screen is shown; onPause shows it again and
        // onResume hides it.
        HorizontalScrollView horizontalScrollView=(HorizontalScrollView)getActivity().findViewById(R.id.horTab);
        horizontalScrollView.setVisibility(View.GONE);
        // Rows are found, disabled and given listeners before any network reply can call
        // `selectLayout` on them.
        initView(view);
        funToolBar();
        // Both helpers must exist before `getSetUpInfoFromApi`, because `checkStepUpNumber` uses
        // them to build and send its request.
        finisherService = new FinisherServiceImpl(getActivity());
        sharedPreference = new SharedPreference(getActivity());

        // Started on every view creation, including when `redoApi` loads a fresh instance, so the
        // rows always reflect the server's latest step.
        getSetUpInfoFromApi();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("on pause hit", "123");
        // Undoes the hiding done in `onCreateView` and `onResume`, so other screens get the tab
        // strip back whenever this one pauses.
        HorizontalScrollView horizontalScrollView=(HorizontalScrollView)getActivity().findViewById(R.id.horTab);
        horizontalScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Without a connection only a toast is shown, and every step row stays disabled from
     * `initView`.
     */
    private void getSetUpInfoFromApi() {
        if (Util.checkConnection(getActivity())) {
            checkStepUpNumber();
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Binds the rows and labels, locks all seven steps, and wires each row to the page for its own
     * number. It also wires the two action rows, which go straight to the network calls.
     */
    private void initView(View view) {

        rlStep1 = (RelativeLayout) view.findViewById(R.id.rlStep1);
        rlStep2 = (RelativeLayout) view.findViewById(R.id.rlStep2);
        rlStep3 = (RelativeLayout) view.findViewById(R.id.rlStep3);
        rlStep4 = (RelativeLayout) view.findViewById(R.id.rlStep4);
        rlStep5 = (RelativeLayout) view.findViewById(R.id.rlStep5);
        rlStep6 = (RelativeLayout) view.findViewById(R.id.rlStep6);
        rlStep7 = (RelativeLayout) view.findViewById(R.id.rlStep7);


        txtStep1 = (TextView) view.findViewById(R.id.txtStep1);
        txtStep2 = (TextView) view.findViewById(R.id.txtStep2);
        txtStep3 = (TextView) view.findViewById(R.id.txtStep3);
        txtStep4 = (TextView) view.findViewById(R.id.txtStep4);

        txtStep5 = (TextView) view.findViewById(R.id.txtStep5);
        txtStep6 = (TextView) view.findViewById(R.id.txtStep6);
        txtStep7 = (TextView) view.findViewById(R.id.txtStep7);
        rlRedoEntireSetting = (RelativeLayout) view.findViewById(R.id.rlRedoEntireSetting);
        rlResetWkPlan = (RelativeLayout) view.findViewById(R.id.rlResetWkPlan);

        // Disabled rows ignore taps, so no step page can open until `selectLayout` enables it from
        // a server reply.
        rlStep1.setEnabled(false);
        rlStep2.setEnabled(false);
        rlStep3.setEnabled(false);
        rlStep4.setEnabled(false);
        rlStep5.setEnabled(false);
        rlStep6.setEnabled(false);
        rlStep7.setEnabled(false);


        rlStep1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToFragment(1);
            }
        });
        rlStep2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToFragment(2);
            }
        });
        rlStep3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToFragment(3);
            }
        });
        rlStep4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToFragment(4);
            }
        });
        rlStep5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToFragment(5);
            }
        });
        rlStep6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToFragment(6);
            }
        });
        rlStep7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToFragment(7);
            }
        });
        // Redo asks for confirmation first, and only the confirm path calls `redoApi`. Cancelling
        // leaves everything as it is.
        rlRedoEntireSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                alertDialogCustom.ShowDialog("Confirm Redo", "Do you want to redo your entire settings?", true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String title) {
                        // Step 1 is sent as the member's new setup step. The second argument is
                        // not read by `redoApi`.
                        redoApi(1, "");
                    }

                    @Override
                    public void onCancel(String title) {

                    }
                });


            }
        });
        rlResetWkPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike redo, the weekly reset is sent with no confirmation and no connectivity
                // check.
                resetApi();
            }
        });

    }

    /**
     * First of two step lookups. It sends the user id, service key and session id read from
     * preferences, the two ids as integers. A StepNumber of -1 hands over to
     * `checkUserProgramStep`. Any other value is stored under `CUSTOMSETTINGSSTEPNUMBER`, kept in
     * `currentPosition` and used to unlock rows. A null body or a failure only closes the dialog,
     * leaving every row disabled.
     */
    private void checkStepUpNumber() {
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

        HashMap<String, Object> reqHash = new HashMap<>();
        // Both ids are read as strings from preferences and parsed to int, so the request carries
        // numeric ids.
        reqHash.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        reqHash.put("Key", Util.KEY);
        reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));

        Call<JsonObject> jsonObjectCall = finisherService.checkStepNumberForSetup(reqHash);
        jsonObjectCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                if (response.body() != null) {

                    // -1 is the one value that triggers the fallback lookup. Every other value,
                    // including 0, is treated as a real step.
                    if (response.body().get("StepNumber").getAsInt() == -1) {


                        checkUserProgramStep();
                    } else {
                        // `JsonElement.toString()` writes the JSON form, so a numeric step such as
                        // 3 is stored as "3".
                        sharedPreference.write("CUSTOMSETTINGSSTEPNUMBER", "", response.body().get("StepNumber").toString());
                        currentPosition = response.body().get("StepNumber").getAsInt();
                        Log.e("print step no-->", currentPosition + "?");
                        // Example: a reply of 4 makes `currentPosition` 4 and enables rows 1 to 4,
                        // while rows 5 to 7 stay disabled.
                        selectLayout(response.body().get("StepNumber").getAsInt());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fallback lookup with the same request fields but a different endpoint. A StepNumber present
     * in the reply is stored and applied to the rows like the first lookup's. If the key is
     * absent, nothing changes. `currentPosition` is left untouched here, so it stays 0 on a
     * freshly created screen.
     */
    private void checkUserProgramStep() {
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

        HashMap<String, Object> reqHash = new HashMap<>();
        reqHash.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        reqHash.put("Key", Util.KEY);
        reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));

        Call<JsonObject> jsonObjectCall = finisherService.checkUserProgramStep(reqHash);
        jsonObjectCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().get("StepNumber") != null) {
                        sharedPreference.write("CUSTOMSETTINGSSTEPNUMBER", "", response.body().get("StepNumber").toString());
                        selectLayout(response.body().get("StepNumber").getAsInt());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Unlocks the rows a step number allows. 0 enables all seven rows, and a value N from 1 to 7
     * enables rows 1 to N, each with the same label colour. Rows beyond N stay disabled from
     * `initView`. Any value outside 0 to 7, such as 9, matches no branch and leaves the screen
     * unchanged. Nothing here disables a row, so the method relies on starting from the locked
     * state `initView` sets.
     */
    private void selectLayout(int stepNumber) {

        // 0 is treated as a completed setup, in which every step is open for editing.
        if (stepNumber == 0) {

            txtStep1.setTextColor(Color.parseColor("#58595b"));
            txtStep2.setTextColor(Color.parseColor("#58595b"));
            txtStep3.setTextColor(Color.parseColor("#58595b"));
            txtStep4.setTextColor(Color.parseColor("#58595b"));

            txtStep5.setTextColor(Color.parseColor("#58595b"));
            txtStep6.setTextColor(Color.parseColor("#58595b"));
            txtStep7.setTextColor(Color.parseColor("#58595b"));

            rlStep1.setEnabled(true);
            rlStep2.setEnabled(true);
            rlStep3.setEnabled(true);
            rlStep4.setEnabled(true);

            rlStep5.setEnabled(true);
            rlStep6.setEnabled(true);
            rlStep7.setEnabled(true);
        }
        // From here each branch repeats the lower steps' calls. For example, step 3 sets rows 1 to
        // 3 itself rather than relying on the branches for 1 and 2.
        if (stepNumber == 1) {

            txtStep1.setTextColor(Color.parseColor("#58595B"));

            rlStep1.setEnabled(true);

        }

        if (stepNumber == 2) {

            txtStep1.setTextColor(Color.parseColor("#58595B"));
            txtStep2.setTextColor(Color.parseColor("#58595B"));

            rlStep1.setEnabled(true);
            rlStep2.setEnabled(true);
        }

        if (stepNumber == 3) {

            txtStep1.setTextColor(Color.parseColor("#58595B"));
            txtStep2.setTextColor(Color.parseColor("#58595B"));

            rlStep1.setEnabled(true);
            rlStep2.setEnabled(true);

            txtStep3.setTextColor(Color.parseColor("#58595B"));

            rlStep3.setEnabled(true);

        }

        if (stepNumber == 4) {

            txtStep1.setTextColor(Color.parseColor("#58595B"));
            txtStep2.setTextColor(Color.parseColor("#58595B"));

            rlStep1.setEnabled(true);
            rlStep2.setEnabled(true);

            txtStep3.setTextColor(Color.parseColor("#58595B"));
            rlStep3.setEnabled(true);

            txtStep4.setTextColor(Color.parseColor("#58595B"));
            rlStep4.setEnabled(true);
        }

        if (stepNumber == 5) {

            txtStep1.setTextColor(Color.parseColor("#58595B"));
            txtStep2.setTextColor(Color.parseColor("#58595B"));

            rlStep1.setEnabled(true);
            rlStep2.setEnabled(true);

            txtStep3.setTextColor(Color.parseColor("#58595B"));
            rlStep3.setEnabled(true);

            txtStep4.setTextColor(Color.parseColor("#58595B"));
            rlStep4.setEnabled(true);

            txtStep5.setTextColor(Color.parseColor("#58595B"));
            rlStep5.setEnabled(true);
        }

        if (stepNumber == 6) {

            txtStep1.setTextColor(Color.parseColor("#58595B"));
            txtStep2.setTextColor(Color.parseColor("#58595B"));

            rlStep1.setEnabled(true);
            rlStep2.setEnabled(true);

            txtStep3.setTextColor(Color.parseColor("#58595B"));
            rlStep3.setEnabled(true);

            txtStep4.setTextColor(Color.parseColor("#58595B"));
            rlStep4.setEnabled(true);

            txtStep5.setTextColor(Color.parseColor("#58595B"));
            rlStep5.setEnabled(true);

            txtStep6.setTextColor(Color.parseColor("#58595B"));
            rlStep6.setEnabled(true);

        }

        if (stepNumber == 7) {

            txtStep1.setTextColor(Color.parseColor("#58595B"));
            txtStep2.setTextColor(Color.parseColor("#58595B"));

            rlStep1.setEnabled(true);
            rlStep2.setEnabled(true);

            txtStep3.setTextColor(Color.parseColor("#58595B"));
            rlStep3.setEnabled(true);

            txtStep4.setTextColor(Color.parseColor("#58595B"));
            rlStep4.setEnabled(true);

            txtStep5.setTextColor(Color.parseColor("#58595B"));
            rlStep5.setEnabled(true);

            txtStep6.setTextColor(Color.parseColor("#58595B"));
            rlStep6.setEnabled(true);

            txtStep7.setTextColor(Color.parseColor("#58595B"));
            rlStep7.setEnabled(true);
        }
    }

    /**
     * Opens the page for one step number, passing `currentPosition` as `stepNo` and tagging the
     * transaction with the page's name. 1 to 7 map to pages one to seven, and 0 also opens page
     * seven, which is the case when `resetApi` succeeds while `currentPosition` is still 0. Other
     * numbers open nothing, but the preference write above still happens.
     */
    private void sendToFragment(int stepNumber) {
        // The member opens a step to change it, so from now on the sessions-per-week and
        // personal-session pages show their own choices instead of passing through (skipE).
        sharedPreference.write("skipE", "", "true");

        if (stepNumber == 0) {
            CustomProgramPageSevenFragment customProgramPageSevenFragment = new CustomProgramPageSevenFragment();
            Bundle bundle = new Bundle();
            // Pages receive the server step, not the row tapped. Tapping row 2 while at step 5
            // opens page two with `stepNo` 5.
            bundle.putInt("stepNo", currentPosition);
            customProgramPageSevenFragment.setArguments(bundle);

            ((MainActivity) getActivity()).loadFragment(customProgramPageSevenFragment, "CustomProgramPageSeven", null);

        }
        else if (stepNumber == 1) {
            CustomProgramPageOneFragment customProgramPageOneFragment =new CustomProgramPageOneFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("stepNo",currentPosition);
            customProgramPageOneFragment.setArguments(bundle);
            ((MainActivity) getActivity()).loadFragment(customProgramPageOneFragment,"CustomProgramPageOne",null);

        } else if (stepNumber == 2) {
            CustomProgramPageTwoFragment customProgramPageTwoFragment =new CustomProgramPageTwoFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("stepNo",currentPosition);
            customProgramPageTwoFragment.setArguments(bundle);
            ((MainActivity) getActivity()).loadFragment(customProgramPageTwoFragment,"CustomProgramPageTwo",null);
        } else if (stepNumber == 3) {
            CustomProgramPageThreeFragment customProgramPageThreeFragment =new CustomProgramPageThreeFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("stepNo",currentPosition);
            customProgramPageThreeFragment.setArguments(bundle);
            ((MainActivity) getActivity()).loadFragment(customProgramPageThreeFragment,"CustomProgramPageThree",null);
        } else if (stepNumber == 4) {
            CustomProgramPageFourFragment customProgramPageFourFragment =new CustomProgramPageFourFragment();

            Bundle bundle=new Bundle();
            bundle.putInt("stepNo",currentPosition);
            customProgramPageFourFragment.setArguments(bundle);

            ((MainActivity) getActivity()).loadFragment(customProgramPageFourFragment,"CustomProgramPageFour",null);
        } else if (stepNumber == 5) {
            CustomProgramPageFiveFragment customProgramPageFiveFragment =new CustomProgramPageFiveFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("stepNo",currentPosition);
            customProgramPageFiveFragment.setArguments(bundle);
            ((MainActivity) getActivity()).loadFragment(customProgramPageFiveFragment,"CustomProgramPageFive",null);
        } else if (stepNumber == 6) {
            CustomProgramPageSixFragment customProgramPageSixFragment =new CustomProgramPageSixFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("stepNo",currentPosition);
            customProgramPageSixFragment.setArguments(bundle);

            ((MainActivity) getActivity()).loadFragment(customProgramPageSixFragment,"CustomProgramPageSix",null);
        } else if (stepNumber == 7) {
            CustomProgramPageSevenFragment customProgramPageSevenFragment =new CustomProgramPageSevenFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("stepNo",currentPosition);
            customProgramPageSevenFragment.setArguments(bundle);
            ((MainActivity) getActivity()).loadFragment(customProgramPageSevenFragment,"CustomProgramPageSeven",null);
        }
    }
    /**
     * Resets the current week's exercise plan through the session service. It uses a different
     * user id, session id and key from the setup lookups. The user id is sent as a string and the
     * session id parsed to int. On Success true, it reopens the page for `currentPosition`. On
     * Success false, it shows an error dialog. A null body or a failure only closes the progress
     * dialog.
     */
    public void resetApi() {
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        HashMap<String, Object> queryHm = new HashMap<String, Object>();
        queryHm.put("userId", sharedPreference.read("ABBBCOnlineUserId",""));
        queryHm.put("Key", Util.KEY_ABBBC);
        queryHm.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId","")));

        Log.e("relog",queryHm+"?");
        // A new service instance is built per call rather than kept in a field like
        // `finisherService`.
        SessionServiceImpl serviceSessionMain = new SessionServiceImpl(getActivity());
        Call<JsonObject> sessionCall = serviceSessionMain.resetExercisePlanForCurrentWeek(queryHm);
        sessionCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                if(response.body()!=null){
                    Log.e("print json",response.body().toString()+"?");
                    // The reply must contain a boolean `Success`, since `getAsBoolean` reads it
                    // directly.
                    if(response.body().get("Success").getAsBoolean()==true){
                        sendToFragment(currentPosition);
                    }else{
                        Util util = new Util();
                        util.showDialog(getActivity(), "Alert", "An error occured", false);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
                Log.e("print fail-->","12?");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sends the chosen setup step to the server after a connectivity check, here through
     * `Connection` rather than `Util`. Both ids are sent as the raw preference strings. On
     * success, it replaces this screen with a new instance whose `onCreateView` reruns the step
     * lookup, so the rows redraw from the updated step. With no connection, only a toast appears.
     */
    private void redoApi(int stepNumber, String state) {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> requestHash = new HashMap<>();
            requestHash.put("UserId", sharedPreference.read("UserID", ""));
            requestHash.put("Key", Util.KEY);
            requestHash.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            requestHash.put("StepNumber", stepNumber);

            Call<JsonObject> jsonObjectCall = finisherService.updatedUserProgramSetupStep(requestHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // Only a true `Success` reloads the screen. A false value or a null body
                        // leaves the current rows as they are.
                        if (response.body().get("Success").getAsBoolean()) {
                            ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSettingFragmentMain", null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Re-hides the tab strip each time the screen returns, because `onPause` shows it again. It
     * also takes over the hardware back key.
     */
    @Override
    public void onResume() {
        super.onResume();
        HorizontalScrollView horizontalScrollView=(HorizontalScrollView)getActivity().findViewById(R.id.horTab);
        horizontalScrollView.setVisibility(View.GONE);
        // The root view must be focusable in touch mode and hold focus, or its key listener would
        // receive no key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on `ACTION_UP` makes one back press navigate once, even though the
                // press also delivers an `ACTION_DOWN`.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // When the screen was opened with an `srco` argument, back goes to the finish
                    // page and forwards this fragment's arguments unchanged. Otherwise it goes to
                    // the Today page.
                    if ((getArguments() != null) && getArguments().containsKey("srco")) {
                        CustomProgramFinishFragment customProgramFinishFragment = new CustomProgramFinishFragment();
                        customProgramFinishFragment.setArguments(getArguments());
                        ((MainActivity)getActivity()).loadFragment(customProgramFinishFragment,"Custom",null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "Today", null);
                    }
                    // Consuming the event stops the activity's default back handling from also
                    // running.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reconfigures the activity-wide toolbar for this screen: a white background, only the circle
     * back icon shown, and the header, filter, notification, calendar, help and right-back views
     * hidden. It then attaches click handlers. The help and right-back views are hidden here, so
     * their handlers act only if other code shows them again.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);

        FrameLayout frameLayout = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameLayout.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.GONE);
        txtHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Logo tap first asks the activity to show its promotional dialogs. It then opens the
        // welcome checklist when the `compChk` preference is exactly "false", and the home page
        // for any other value, including an empty one.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                String compCheckChk = new SharedPreference(getActivity()).read("compChk", "");
                if (compCheckChk.equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same destination rule as the back key in `onResume`: the finish page when `srco`
                // is present, otherwise Today.
                if ((getArguments() != null) && getArguments().containsKey("srco")) {
                    CustomProgramFinishFragment customProgramFinishFragment = new CustomProgramFinishFragment();
                    customProgramFinishFragment.setArguments(getArguments());
                    ((MainActivity)getActivity()).loadFragment(customProgramFinishFragment,"Custom",null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "Today", null);
                }

            }
        });
        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches start the same video activity with the same extra, so the drawer's
                // state does not change the outcome.
                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(Gravity.END)) {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408148.m3u8?s=c3ad46d97bf7a8aeb178919f3c9f29f10963340b");
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408148.m3u8?s=c3ad46d97bf7a8aeb178919f3c9f29f10963340b");
                    getActivity().startActivity(intent);
                }
            }
        });


    }


}
