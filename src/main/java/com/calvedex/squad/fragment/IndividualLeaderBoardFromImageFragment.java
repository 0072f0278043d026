/*
 * Shows the leaderboard of a single finisher, fetched from the server by the id in the "work"
 * argument, and lets the user filter its rows, toggle it as a favourite and go back to the workout
 * screen. onCreateView sets up the Facebook share callback, the shared activity toolbar and this
 * view's widgets, then starts the request. The response is stored as the only element of both
 * arrIndividual and arrIndividualBK, and it drives the header, the favourite icon and the adapter.
 * The toolbar filter dialog reorders that element's user rows by status and rebuilds the adapter.
 * The back key and the right toolbar button both open WorkoutFragment with the same bundle,
 * passing back the finisher, the page names and the leaderboard list this fragment received.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.IndividualLeaderBoardAdapter;
import com.calvedex.squad.model.FinisherSingle;
import com.calvedex.squad.model.response.FinalLeaderBoardModel;
import com.calvedex.squad.model.response.IndividualLeaderboardModel;
import com.calvedex.squad.model.response.ToggleFavouriteResponse;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IndividualLeaderBoardFromImageFragment extends Fragment {

    RelativeLayout rlMain;

    TextView txtChallengeName, txtStage;
    ImageView imgFavourite, imgShare, imgFinisherName;

    RecyclerView recyclerIndividual;


    SharedPreference sharedPreference;
    FinisherServiceImpl finisherService;
    Dialog progressDialog;

    ShareDialog shareDialog;


    /**
     * Both lists receive the same response object, so they hold references to one shared model
     * rather than separate copies.
     */
    ArrayList<FinalLeaderBoardModel> arrIndividual;
    ArrayList<FinalLeaderBoardModel> arrIndividualBK;

    /**
     * Index of the shown item in arrIndividual; it is set to 0 when data arrives because each
     * response adds a single element.
     */
    int position;
    LinearLayout rlChallengeName;


    /**
     * Parcel read from the "work" argument and sent back unchanged when navigating to
     * WorkoutFragment.
     */
    FinisherSingle finisherSingle = null;
    /**
     * Stays empty unless "FROMPAGENAME" was passed; it is forwarded as "BEFOREPAGENAME" on the way
     * back.
     */
    String workoutBeforePage = "";

    /**
     * List received under "ALLLEADERBOARD" and returned as is on navigation; it is null when that
     * argument is absent.
     */
    ArrayList<FinalLeaderBoardModel> arrForIndividualLeaderboard;
    private CallbackManager callbackManager;
    private LoginManager loginManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The SDK is initialised before the CallbackManager and ShareDialog are created, since
        // both depend on it.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        View view = inflater.inflate(R.layout.fragment_leaderboard_new, container, false);

        rlMain = (RelativeLayout) view.findViewById(R.id.rlMain);

        // A successful share shows a toast; a cancel or an error clears loginManager and only
        // logs, so the user sees nothing in those cases.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.e("STATUS", "" + result);

                Toast.makeText(getActivity(), "Picture successfully shared", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onCancel() {
                loginManager = null;
                Log.e("ONCANCELWITHAPP", ">>>>>>>>>>>>>");

            }

            @Override
            public void onError(FacebookException error) {
                loginManager = null;
                Log.e("ONERRORWITHAPP", error + ">>>>>>>>>>>>>>>");

            }
        });

        // funToolBar works on the activity's toolbar, not on this inflated view, so it can run
        // before the view lookups below.
        funToolBar();
        sharedPreference = new SharedPreference(getActivity());
        finisherService = new FinisherServiceImpl(getActivity());

        // One progress dialog is reused by both requests; each shows it before enqueueing and
        // dismisses it in both onResponse and onFailure.
        progressDialog = new Dialog(getActivity(), R.style.DialogTheme);
        progressDialog.setContentView(R.layout.dialog_progress);

        //Text View
        txtChallengeName = (TextView) view.findViewById(R.id.txtChallengeName);
        txtStage = (TextView) view.findViewById(R.id.txtStage);

        //Image View
        imgFavourite = (ImageView) view.findViewById(R.id.imgFavourite);
        imgShare = (ImageView) view.findViewById(R.id.imgShare);
        imgFinisherName =(ImageView) view.findViewById(R.id.imgFinisherName);




        //Recycle View
        recyclerIndividual = (RecyclerView) view.findViewById(R.id.recyclerIndividual);

        rlChallengeName = (LinearLayout) view.findViewById(R.id.rlChallengeName);

        recyclerIndividual.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerIndividual.setLayoutManager(llm);

        arrIndividual = new ArrayList<>();
        arrIndividualBK = new ArrayList<>();

        // With no arguments or no "work" key, no request runs and arrIndividual stays empty; the
        // filter handlers check for that case.
        if (getArguments() != null) {
            if (getArguments().containsKey("work")) {
                finisherSingle = (FinisherSingle) getArguments().getParcelable("work");

                ((MainActivity) getActivity()).setFinisherSingle(finisherSingle);

                // When offline, only a toast is shown and the progress dialog is never opened, so
                // the screen stays empty.
                if (Util.checkConnection(getActivity())) {
                    progressDialog.show();
                    makeServerCallForIndividualLeaderBoard(finisherSingle.getFinisherID());
                } else {
                    Toast.makeText(getActivity(), Util.networkMsg, Toast.LENGTH_LONG).show();
                }
                // These extras are read whether or not the request was started, but only inside
                // the "work" branch.
                if (getArguments().containsKey("FROMPAGENAME")) {
                    workoutBeforePage = getArguments().getString("FROMPAGENAME");
                }

                if (getArguments().containsKey("ALLLEADERBOARD")) {
                    arrForIndividualLeaderboard = getArguments().getParcelableArrayList("ALLLEADERBOARD");

                }

            }
        }

        return view;
    }

    /**
     * Builds the request body from stored session values. If "UserID" or "UserSessionID" was never
     * saved, read returns the "" default and Integer.parseInt throws NumberFormatException before
     * any call is made.
     */
    private void makeServerCallForIndividualLeaderBoard(int FinisherId) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        hashMap.put("Key", "YOUR_API_KEY");
        hashMap.put("FinisherId", FinisherId);


        Call<FinalLeaderBoardModel> individualCall = finisherService.getFinisherIndividualDetail(hashMap);
        individualCall.enqueue(new Callback<FinalLeaderBoardModel>() {
            @Override
            public void onResponse(Call<FinalLeaderBoardModel> call, Response<FinalLeaderBoardModel> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    FinalLeaderBoardModel finalLeaderBoardModel = response.body();
                    arrIndividual.add(finalLeaderBoardModel);
                    arrIndividualBK.add(finalLeaderBoardModel);
                    position = 0;

                    loadAdapter(arrIndividual, position);
                    txtChallengeName.setText(arrIndividual.get(position).getFinisherName());
                    // Only the exact type "FINISHER" gives the FINISHER label; "Squad Elite" and
                    // every other value give ELITE.
                    if (arrIndividual.get(position).getLederboardType().equals("FINISHER")) {
                        txtStage.setText("FINISHER");
                    } else if (arrIndividual.get(position).getLederboardType().equals("Squad Elite")) {
                        txtStage.setText("ELITE");
                    } else {
                        txtStage.setText("ELITE");
                    }
                    // The icon is active only when IsFavourite is exactly 0; null, 1 or any other
                    // value shows the disabled icon.
                    if (arrIndividual.get(position).getIsFavourite() != null && arrIndividual.get(position).getIsFavourite() == 0) {
                        imgFavourite.setBackgroundResource(R.drawable.favourite_active);
                    } else {
                        imgFavourite.setBackgroundResource(R.drawable.favourite_disable);
                    }

                    // The favourite listener is attached only after data arrives, so taps before
                    // that do nothing; position is read at click time.
                    imgFavourite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Util.checkConnection(getActivity())) {
                                progressDialog.show();
                                makeServerCallForFavouriteToggle(arrIndividual.get(position).getFinisherID(), imgFavourite);
                            } else {
                                Toast.makeText(getActivity(), Util.networkMsg, Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<FinalLeaderBoardModel> call, Throwable t) {
                // A network failure only hides the progress dialog, with no message and no retry.
                progressDialog.dismiss();
            }

        });
    }

    /**
     * A new adapter is built on every call. The finisher id and type always come from
     * arrIndividual at position, whichever list is passed, so both lists must have an element at
     * that index.
     */
    private void loadAdapter(List<FinalLeaderBoardModel> lstLeaderBoard, int position) {
        IndividualLeaderBoardAdapter individualLeaderBoardAdapter = new IndividualLeaderBoardAdapter(getActivity(), lstLeaderBoard, position, arrIndividual.get(position).getFinisherID(), arrIndividual.get(position).getLederboardType());
        recyclerIndividual.setAdapter(individualLeaderBoardAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events; the listener is set
        // again on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of BACK is consumed; the key-down returns false and passes on.
                // The bundle matches the one built by the right toolbar button.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Bundle bun = new Bundle();
                        bun.putParcelable("work", finisherSingle);
                        bun.putString("FROMPAGENAME", "INDIVIDUAL_IMAGE_LEADERBOARD");
                        bun.putString("BEFOREPAGENAME", workoutBeforePage);
                        bun.putParcelableArrayList("ALLLEADERBOARD", arrForIndividualLeaderboard);
                        ((MainActivity) getActivity()).loadFragment(new WorkoutFragment(), "Work", bun);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Changes the shared activity toolbar: it shows the filter, right-back and circle-back icons
     * and hides the header text, left back, help, calendar and notification frame. These settings
     * stay until another screen changes them.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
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
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Only the stored string "false" for "compChk" opens the checklist screen; any other
        // value, including the missing-key default "", opens HomeFragment.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ((MainActivity) getActivity()).showPromotionalDialogs();

                SharedPreference sharedPreference = new SharedPreference(getActivity());


                String compChk = sharedPreference.read("compChk", "");

                if (compChk.equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);

                }
            }
        });

        // Returns to WorkoutFragment with the same extras the back key sends, so both exits
        // restore the same state.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bun = new Bundle();
                bun.putParcelable("work", finisherSingle);
                bun.putString("FROMPAGENAME", "INDIVIDUAL_IMAGE_LEADERBOARD");
                bun.putString("BEFOREPAGENAME", workoutBeforePage);
                bun.putParcelableArrayList("ALLLEADERBOARD", arrForIndividualLeaderboard);
                ((MainActivity) getActivity()).loadFragment(new WorkoutFragment(), "Work", bun);
            }
        });


        // Builds a full-width dialog without a title, anchored to the bottom of the screen, that
        // offers two sort orders and a cancel row.
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                dialog.setContentView(R.layout.dialog_leaderboard_details);
                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams wlp = window.getAttributes();

                wlp.gravity = Gravity.BOTTOM;
                window.setAttributes(wlp);


                RelativeLayout rlApprove = (RelativeLayout) dialog.findViewById(R.id.rlApprove);
                RelativeLayout rlAll = (RelativeLayout) dialog.findViewById(R.id.rlAll);
                RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rlCancel);

                ImageView imgTick1 = (ImageView) dialog.findViewById(R.id.imgTick1);
                ImageView imgTick2 = (ImageView) dialog.findViewById(R.id.imgTick2);

                // Tick states come from the stored "LEADERBOARD_FILTER_POS": "1" marks the first
                // option, "2" the second. imgTick2 is changed only for "2" and otherwise keeps its
                // layout background.
                if (sharedPreference.read("LEADERBOARD_FILTER_POS", "").equals("1")) {
                    imgTick1.setBackgroundResource(R.drawable.active_check);
                } else {
                    imgTick1.setBackgroundResource(R.drawable.inactive_check);
                }

                if (sharedPreference.read("LEADERBOARD_FILTER_POS", "").equals("2")) {
                    imgTick2.setBackgroundResource(R.drawable.active_check);
                }

                // The first option stores "1" and lists users with status 1 before those with
                // status 0.
                rlApprove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharedPreference.write("LEADERBOARD_FILTER_POS", "", "1");
                        Log.e("click appr", "123?" + arrIndividual.size());
                        if (arrIndividual.isEmpty()) { dialog.dismiss(); return; }

                        // addAll runs once per element, so a one-element arrIndividual gives a
                        // one-element copy. These are the same object references, so get(position)
                        // returns the model that arrIndividual holds.
                        ArrayList<FinalLeaderBoardModel> arrIndividualBkp = new ArrayList<>();

                        for (int p = 0; p < arrIndividual.size(); p++) {
                            arrIndividualBkp.addAll(arrIndividual);
                        }

                        List<IndividualLeaderboardModel> lstUserBkp = new ArrayList<>();
                        List<IndividualLeaderboardModel> lstUser = arrIndividual.get(position).getUserdetail();

                        // Two passes keep the server order within each group: statuses [0,1,2,1]
                        // become indices 1, 3, 0. A user with any status other than 0 or 1 is left
                        // out.
                        for (int p = 0; p < lstUser.size(); p++) {
                            if (lstUser.get(p).getStatus() == 1) {
                                Log.e("match found", "1");
                                IndividualLeaderboardModel individialLeaderboard = lstUser.get(p);
                                lstUserBkp.add(individialLeaderboard);
                            }
                        }

                        for (int p = 0; p < lstUser.size(); p++) {
                            if (lstUser.get(p).getStatus() == 0) {
                                Log.e("match found", "0");
                                IndividualLeaderboardModel individialLeaderboard = lstUser.get(p);
                                lstUserBkp.add(individialLeaderboard);
                            }
                        }

                        Log.e("update", lstUserBkp.size() + "?");

                        // Because the model object is shared, the reordered list is also seen
                        // through arrIndividual and arrIndividualBK.
                        arrIndividualBkp.get(position).setUserdetail(lstUserBkp);

                        Log.e("update UP", arrIndividualBkp.get(position).getUserdetail().size() + "?");

                        loadAdapter(arrIndividualBkp, position);

                        dialog.dismiss();

                    }
                });
                // The second option stores "2" and lists users with status 0 first, then those
                // with status 1, using the same two-pass method.
                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharedPreference.write("LEADERBOARD_FILTER_POS", "", "2");

                        if (arrIndividual.isEmpty()) { dialog.dismiss(); return; }
                        Log.e("click all", "123?" + arrIndividual.size() + "?" + arrIndividual.get(position).getUserdetail().size());

                        ArrayList<FinalLeaderBoardModel> arrIndividualBkp = new ArrayList<>();

                        for (int p = 0; p < arrIndividual.size(); p++) {
                            arrIndividualBkp.addAll(arrIndividual);
                        }

                        List<IndividualLeaderboardModel> lstUserBkp = new ArrayList<>();
                        List<IndividualLeaderboardModel> lstUser = arrIndividual.get(position).getUserdetail();

                        for (int p = 0; p < lstUser.size(); p++) {
                            if (lstUser.get(p).getStatus() == 0) {
                                Log.e("match found", "0");
                                IndividualLeaderboardModel individialLeaderboard = lstUser.get(p);
                                lstUserBkp.add(individialLeaderboard);
                            }
                        }

                        for (int p = 0; p < lstUser.size(); p++) {
                            if (lstUser.get(p).getStatus() == 1) {
                                Log.e("match found", "1");
                                IndividualLeaderboardModel individialLeaderboard = lstUser.get(p);
                                lstUserBkp.add(individialLeaderboard);
                            }
                        }

                        Log.e("update", lstUserBkp.size() + "?");

                        arrIndividualBkp.get(position).setUserdetail(lstUserBkp);

                        Log.e("update UP", arrIndividualBkp.get(position).getUserdetail().size() + "?");

                        // arrIndividualBK holds the same model that was just given lstUserBkp, so
                        // the adapter shows the order built above.
                        loadAdapter(arrIndividualBK, position);
                        dialog.dismiss();

                    }
                });
                // Cancel closes the dialog without changing the stored filter position.
                rlCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
    }

    /**
     * The server decides the new favourite state. Only the icon is updated from its reply; the
     * IsFavourite value in the cached model is not changed.
     */
    private void makeServerCallForFavouriteToggle(int finisherId, final ImageView imageView) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        hashMap.put("Key", "YOUR_API_KEY");
        hashMap.put("FinisherId", finisherId);

        Call<ToggleFavouriteResponse> favCall = finisherService.favouriteCall(hashMap);
        favCall.enqueue(new Callback<ToggleFavouriteResponse>() {
            @Override
            public void onResponse(Call<ToggleFavouriteResponse> call, Response<ToggleFavouriteResponse> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    ToggleFavouriteResponse toggleFavouriteResponse = response.body();
                    // A true flag means the finisher is now a favourite and shows the active icon;
                    // false shows the disabled one.
                    if (toggleFavouriteResponse.isToggleFlag()) {
                        imageView.setBackgroundResource(R.drawable.favourite_active);
                    } else {
                        imageView.setBackgroundResource(R.drawable.favourite_disable);
                    }
                }
            }

            @Override
            public void onFailure(Call<ToggleFavouriteResponse> call, Throwable t) {

                // On failure the icon keeps its previous state.
                progressDialog.dismiss();
            }

        });
    }


    /**
     * Tells whether a package with the given name is installed: getPackageInfo throws
     * NameNotFoundException when it is not, and that exception gives false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
