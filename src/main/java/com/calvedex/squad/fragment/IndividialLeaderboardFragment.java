/*
 * Shows the leaderboard of one challenge, taken from a list passed in the arguments, with its
 * name, stage, favourite star and a member list. onCreateView registers the Facebook share
 * callback, sets up the activity toolbar through funToolBar, and reads the "ALLLEADERBOARD" list
 * and the "POSITION" index, which every later handler uses to pick the current entry. Taps on the
 * star and on the challenge name first check the connection and show the progress dialog, then
 * send Retrofit calls whose callbacks dismiss it. The details call opens WorkoutFragment with the
 * same list and position. The toolbar filter dialog reorders the current entry's members by status
 * and rebuilds the adapter, and both the back key and the toolbar back button return to
 * AllLeaderBoardFragment.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

public class IndividialLeaderboardFragment extends Fragment {
    RecyclerView recyclerIndividual;
    TextView txtChallengeName,txtStage;
    ImageView imgFavourite;
    LinearLayout rlChallengeName;
    /**
     * Leaderboard entries from the arguments; every handler reads the current entry as
     * arrIndividual.get(position), so position must stay within its size.
     */
    ArrayList<FinalLeaderBoardModel> arrIndividual;
    /**
     * Read from the same argument key as arrIndividual; the All filter hands this list to the
     * adapter.
     */
    ArrayList<FinalLeaderBoardModel> arrIndividualBK;
    /**
     * Index of the entry on show, taken from the POSITION argument.
     */
    int position;
    /**
     * Set by the details callback to the first item of the first inner list in the response.
     */
    FinisherSingle finisherSingle = null;
    FinisherServiceImpl finisherService;
    /**
     * One progress dialog shared by both server calls: shown before a call is enqueued and
     * dismissed in its callback.
     */
    Dialog progressDialog;
    SharedPreference sharedPreference;
    RelativeLayout rlMain;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Receives the share dialog's results; it must exist before registerCallback is called in
     * onCreateView.
     */
    private CallbackManager callbackManager;
    private LoginManager loginManager;
    ShareDialog shareDialog;

    /**
     * The order matters here: the SDK is initialised before the callback manager and share dialog
     * are made, and sharedPreference and finisherService are set before any click listener can
     * fire a server call.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // With a null parent, the layout_* attributes on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_leaderboard_new, null);
        rlMain = view.findViewById(R.id.rlMain);
        // A successful share shows a toast, while cancel and error only clear loginManager and
        // log.
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        Log.e("STATUS", result + "");
                        Toast.makeText(getActivity(), "Picture successfully shared", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel() {
                        loginManager = null;
                        Log.e("ONCANCELWITHAPP", ">>>>>>>>>>>>>");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        loginManager = null;
                        Log.e("ONERRORWITHAPP", e + ">>>>>>>>>>>>>>>");
                    }
                });
        // Works on the toolbar of the hosting activity, so this fragment must be attached to an
        // activity whose layout has R.id.toolbar.
        funToolBar();
        sharedPreference = new SharedPreference(getActivity());
        finisherService = new FinisherServiceImpl(getActivity());
        progressDialog = new Dialog(getActivity(), R.style.DialogTheme);
        progressDialog.setContentView(R.layout.dialog_progress);

        txtChallengeName = view.findViewById(R.id.txtChallengeName);
        txtStage = view.findViewById(R.id.txtStage);
        imgFavourite = view.findViewById(R.id.imgFavourite);
        recyclerIndividual = view.findViewById(R.id.recyclerIndividual);
        rlChallengeName = view.findViewById(R.id.rlChallengeName);

        recyclerIndividual.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerIndividual.setLayoutManager(llm);
        // All display setup depends on the arguments; without them the list, header texts and star
        // stay as the layout leaves them.
        if(getArguments() != null) {
            arrIndividual = getArguments().getParcelableArrayList("ALLLEADERBOARD");
            arrIndividualBK = getArguments().getParcelableArrayList("ALLLEADERBOARD");
            position = getArguments().getInt("POSITION");

            // loadAdapter reads arrIndividual itself for the finisher id and leaderboard type, so
            // arrIndividual must be assigned before this call.
            loadAdapter(arrIndividual, position);

            txtChallengeName.setText(arrIndividual.get(position).getFinisherName());
            // For example, a level of 3 and a type name of Core give the text "Stage 3-Core".
            txtStage.setText("Stage " + arrIndividual.get(position).getLavel() + "-" + arrIndividual.get(position).getFinisherTypeName());


            // Only an explicit 0 shows the disabled star; null or any other value shows the active
            // one.
            if (arrIndividual.get(position).getIsFavourite() != null && arrIndividual.get(position).getIsFavourite() == 0) {
                imgFavourite.setBackgroundResource(R.drawable.favourite_disable);
            } else {
                imgFavourite.setBackgroundResource(R.drawable.favourite_active);
            }

            if (arrIndividual.get(position).getLederboardType().equals("FINISHER")) {
            } else if (arrIndividual.get(position).getLederboardType().equals("Squad Elite")) {
            }
        }
        // Sends the current entry's finisher id and passes the ImageView so that the callback can
        // redraw the star from the server's answer.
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

        // Tapping the challenge name fetches its details, and the callback then opens the workout
        // screen.
        rlChallengeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.checkConnection(getActivity())) {
                    progressDialog.show();
                    makeServerCallForChallengeDetails(arrIndividual.get(position).getFinisherID());
                } else {
                    Toast.makeText(getActivity(), Util.networkMsg, Toast.LENGTH_LONG).show();
                }

            }
        });

        return view;
    }

    /**
     * Filled in by the details callback from the loaded finisher.
     */
    String instructionText = "";
    String scroingText = "";
    String exerciseTitle = "";

    /**
     * UserID and UserSessionID are stored as strings and parsed to int, so both must hold decimal
     * numbers or parseInt throws before any request is sent.
     */
    private void makeServerCallForChallengeDetails(int FinisherId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        hashMap.put("Key", "YOUR_API_KEY");
        hashMap.put("FinisherId", FinisherId);
        // The response is a list of lists, and only its first element of the first inner list is
        // used.
        Call<List<List<FinisherSingle>>> userCall = finisherService.getFinisherDetail(hashMap);
        userCall.enqueue(new Callback<List<List<FinisherSingle>>>() {
            @Override
            public void onResponse(Call<List<List<FinisherSingle>>> call, Response<List<List<FinisherSingle>>> response) {
                // The member may have gone back (the back key closes the dialog first) or turned the
                // phone before the details arrived; the screen then has no activity to open them in.
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();
                // Retrofit gives a null body for an unsuccessful HTTP status, which leaves the
                // screen as it is with the dialog closed; a non-null body must have a first inner
                // list with at least one item.
                if (response.body() != null) {
                    List<List<FinisherSingle>> lstFinisher = response.body();
                    Log.e("SIZESIZESIZE", lstFinisher.size() + ">>>>>>>>>>");
                    List<FinisherSingle> lstFinisherSingle = lstFinisher.get(0);
                    finisherSingle = lstFinisherSingle.get(0);
                    // Carries the finisher, the position both as the string "pos" and the int
                    // "POSITION", the source page name and the full list to WorkoutFragment.
                    Bundle bun = new Bundle();
                    bun.putParcelable("work", finisherSingle);
                    instructionText = finisherSingle.getInstruction();
                    scroingText = finisherSingle.getScoring();
                    exerciseTitle = finisherSingle.getFinisherName();
                    bun.putString("pos", String.valueOf(position));
                    bun.putString("FROMPAGENAME", "INDIVIDUAL_LEADERBOARD");
                    bun.putParcelableArrayList("ALLLEADERBOARD", arrIndividual);
                    bun.putInt("POSITION", position);
                    ((MainActivity) getActivity()).loadFragment(new WorkoutFragment(), "Work", bun);
                }
            }

            @Override
            public void onFailure(Call<List<List<FinisherSingle>>> call, Throwable t) {
                // A network failure only closes the dialog, and no message is shown.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds a new adapter on each call. The rows come from the list argument, while the finisher
     * id and leaderboard type always come from arrIndividual at the given position.
     */
    private void loadAdapter(List<FinalLeaderBoardModel> lstLeaderBoard, int position) {
        IndividualLeaderBoardAdapter individualLeaderBoardAdapter = new IndividualLeaderBoardAdapter(getActivity(), lstLeaderBoard, position, arrIndividual.get(position).getFinisherID(), arrIndividual.get(position).getLederboardType());
        recyclerIndividual.setAdapter(individualLeaderBoardAdapter);
    }

    /**
     * Sends the same user and session fields as the details call. The server decides the new
     * state, and the star is redrawn from its toggleFlag with the ic_star drawables rather than
     * the favourite_* ones set at load.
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
                    // A true flag shows the yellow star and false shows the plain one; a null body
                    // leaves the star unchanged.
                    if (toggleFavouriteResponse.isToggleFlag()) {
                        imageView.setBackgroundResource(R.drawable.ic_star_yellow);
                    } else {
                        imageView.setBackgroundResource(R.drawable.ic_star);
                    }
                }
            }

            @Override
            public void onFailure(Call<ToggleFavouriteResponse> call, Throwable t) {
                progressDialog.dismiss();

            }
        });
    }

    /**
     * The listener is set again on each resume. The root view must be focusable in touch mode and
     * hold focus, or the back key never reaches it.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both the down and the up event arrive for one press, so checking ACTION_UP
                // navigates only once; returning true stops the default back handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((MainActivity) getActivity()).loadFragment(new AllLeaderBoardFragment(), "Leaderboard", null);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sets the toolbar for this screen: it hides the notification frame, page header, left back,
     * help and calendar, and shows the filter and right back buttons. The toolbar belongs to the
     * activity, so these settings stay until another screen changes them.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = toolbar.findViewById(R.id.txtPageHeader);

        // The right back button is re-enabled here in case an earlier screen disabled it.
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);

        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.VISIBLE);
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
            if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }

        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);

        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The logo first shows the promotional dialogs, then opens the checklist screen when
        // compChk is stored as "false" and the home screen otherwise.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });

        // Goes to the same screen as the back key handler in onResume.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new AllLeaderBoardFragment(), "Leaderboard", null);
            }
        });

        imgFilter.setVisibility(View.VISIBLE);

        // Opens a full-width dialog anchored to the bottom of the screen that offers the two
        // member orderings and a cancel option.
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                dialog.setContentView(R.layout.dialog_leaderboard_details);


                Window window = dialog.getWindow();

                // FILL_PARENT is the older name of MATCH_PARENT and has the same value.
                window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams wlp = window.getAttributes();

                wlp.gravity = Gravity.BOTTOM;
                window.setAttributes(wlp);

                RelativeLayout rlApprove = dialog.findViewById(R.id.rlApprove);
                RelativeLayout rlAll = dialog.findViewById(R.id.rlAll);
                RelativeLayout rlCancel = dialog.findViewById(R.id.rlCancel);

                ImageView imgTick1 = dialog.findViewById(R.id.imgTick1);
                ImageView imgTick2 = dialog.findViewById(R.id.imgTick2);

                // The stored choice marks tick 1 for "1" and tick 2 for "2"; any other stored
                // value leaves neither tick set active here.
                if (sharedPreference.read("LEADERBOARD_FILTER_POS", "").equals("1")) {
                    imgTick1.setBackgroundResource(R.drawable.active_check);
                } else {
                    imgTick1.setBackgroundResource(R.drawable.inactive_check);
                }

                if (sharedPreference.read("LEADERBOARD_FILTER_POS", "").equals("2")) {
                    imgTick2.setBackgroundResource(R.drawable.active_check);

                }

                // Approved users (status 1) first, then the rest
                rlApprove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The choice is written to SharedPreference, so it persists and is ticked
                        // the next time the dialog opens.
                        sharedPreference.write("LEADERBOARD_FILTER_POS", "", "1");
                        Log.e("click appr", "123?" + arrIndividual.size());

                        ArrayList<FinalLeaderBoardModel> arrIndividualBkp = new ArrayList<>();
                        for (int p = 0; p < arrIndividual.size(); p++) {
                            arrIndividualBkp.addAll(arrIndividual);
                        }

                        List<IndividualLeaderboardModel> lstUserBkp = new ArrayList<>();


                        List<IndividualLeaderboardModel> lstUser = arrIndividual.get(position).getUserdetail();

                        // Two passes keep the original order within each group, and members whose
                        // status is neither 0 nor 1 are left out. For example, the statuses
                        // 0,1,0,1 become 1,1,0,0.
                        for (int p = 0; p < lstUser.size(); p++) {
                            if (lstUser.get(p).getStatus() == 1) {
                                Log.e("match found", 1 + "");
                                IndividualLeaderboardModel individialLeaderboard = lstUser.get(p);
                                lstUserBkp.add(individialLeaderboard);
                            }
                        }

                        for (int p = 0; p < lstUser.size(); p++) {
                            if (lstUser.get(p).getStatus() == 0) {
                                Log.e("match found", 0 + "");
                                IndividualLeaderboardModel individialLeaderboard = lstUser.get(p);
                                lstUserBkp.add(individialLeaderboard);
                            }
                        }
                        Log.e("update", lstUserBkp.size() + "?");

                        // The copy holds the same model references, so this entry is the very
                        // object at arrIndividual.get(position), and its member list is replaced
                        // there as well.
                        arrIndividualBkp.get(position).setUserdetail(lstUserBkp);

                        Log.e("update UP", arrIndividualBkp.get(position).getUserdetail().size() + "?");

                        // Rebuilds the adapter, which shows the reordered members of the current
                        // entry.
                        loadAdapter(arrIndividualBkp, position);
                        dialog.dismiss();
                    }
                });

                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Writes "2", so the dialog shows tick 2 when it next opens.
                        sharedPreference.write("LEADERBOARD_FILTER_POS", "", "2");
                        Log.e("click all", "123?" + arrIndividual.size() + "?" + arrIndividual.get(position).getUserdetail().size());
                        ArrayList<FinalLeaderBoardModel> arrIndividualBkp = new ArrayList<>();
                        for (int p = 0; p < arrIndividual.size(); p++) {
                            arrIndividualBkp.addAll(arrIndividual);
                        }

                        List<IndividualLeaderboardModel> lstUserBkp = new ArrayList<>();


                        List<IndividualLeaderboardModel> lstUser = arrIndividual.get(position).getUserdetail();
                        // The order is the reverse of the approve option: status 0 members come
                        // first, then status 1. For example, the statuses 1,0,1 become 0,1,1.
                        for (int p = 0; p < lstUser.size(); p++) {
                            if (lstUser.get(p).getStatus() == 0) {
                                Log.e("match found", 0 + "");
                                IndividualLeaderboardModel individialLeaderboard = lstUser.get(p);
                                lstUserBkp.add(individialLeaderboard);
                            }
                        }

                        for (int p = 0; p < lstUser.size(); p++) {
                            if (lstUser.get(p).getStatus() == 1) {
                                Log.e("match found", 1 + "");
                                IndividualLeaderboardModel individialLeaderboard = lstUser.get(p);
                                lstUserBkp.add(individialLeaderboard);
                            }
                        }
                        Log.e("update", lstUserBkp.size() + "?");

                        // As in the approve option, this replaces the member list of the shared
                        // entry object.
                        arrIndividualBkp.get(position).setUserdetail(lstUserBkp);

                        Log.e("update UP", arrIndividualBkp.get(position).getUserdetail().size() + "?");


                        loadAdapter(arrIndividualBK, position);
                        dialog.dismiss();
                    }
                });

                // Closes the dialog without changing the stored choice or the list.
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
     * Returns true when the PackageManager finds a package with this name and false when it throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap, which takes 4 bytes per pixel; a size of 1080 by
     * 1920, for example, needs 8,294,400 bytes.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The view is laid out from its LayoutParams width and height, so it must have layout
        // params with pixel sizes; MATCH_PARENT and WRAP_CONTENT are the negative constants -1 and
        // -2.
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(c);
        return b;
    }


}
