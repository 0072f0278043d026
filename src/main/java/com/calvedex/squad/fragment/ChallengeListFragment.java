/*
 * Shows the finisher challenges for one body-area tab, fetched from a server, and lets the user
 * open the ones they have unlocked or preview each one's leaderboard. Tapping a tab records a tag
 * on MainActivity and starts a chain of requests. First a level check stores the user's finisher
 * level in SharedPreference. Then the finisher list request builds one row per finisher into
 * llList. Each row can fetch its own leaderboard, show the top three inline, and cache the result
 * by finisher id so "See more" can open a dialog with the full list. The toolbar back icon and the
 * back key go to the dashboard or the category screen, depending on MainActivity's category tag.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.ChallengerModel;
import com.calvedex.squad.model.FinisherSingle;
import com.calvedex.squad.model.response.FinalLeaderBoardModel;
import com.calvedex.squad.model.response.FinishersLevelCheckModel;
import com.calvedex.squad.model.response.UpgradeFinisherLevel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every navigation, tag lookup and tag update casts getActivity() to MainActivity, so this
 * fragment only works when hosted by that activity.
 */
public class ChallengeListFragment extends Fragment{

    private ArrayList<ChallengerModel> arrModel;
    private RelativeLayout rlFullBody,rlUpperBody,rlLower,rlCore;
    private RelativeLayout rlFullBodyArrow,rlUpperBodyArrow,rlLowerArrow,rlCoreArrow;
    private TextView txtFull,txtUpper,txtCore,txtLower,txtHeaderName;
    private LinearLayout llList,llTab,llTabArrow;
    /**
     * Shared by every request in this class. Each fetch replaces it with a new instance before
     * showing it, and each callback dismisses whichever instance the field holds at that moment.
     */
    Dialog progressDialog;
    FinisherServiceImpl finisherService;
    SharedPreference sharedPreference;
    /**
     * The leaderboard that openFullLeaderBoardDialog and populateLeadeViewFull render. It is null
     * until the first individual leaderboard response arrives.
     */
    private FinalLeaderBoardModel globalLeaderModel = null;
    /**
     * Leaderboards already fetched, keyed by finisher id. A refetch for the same id replaces its
     * entry. Entries are kept when the list is rebuilt for another tab.
     */
    private HashMap<Integer,FinalLeaderBoardModel> leaderModelsById = new HashMap<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tab strip hidden below sits in the activity's layout, not in this view, so it is
        // looked up through getActivity().
        View vi = inflater.inflate(R.layout.fragment_challenge_name, container, false);
        finisherService = new FinisherServiceImpl(getActivity());
        sharedPreference = new SharedPreference(getActivity());
        HorizontalScrollView mHsv = (HorizontalScrollView) getActivity().findViewById(R.id.horTab);
        mHsv.setVisibility(View.GONE);
        funToolBar();
        initWidget(vi);
        // Simulates a tap on the Full Body tab, so the screen opens on that tab and starts the
        // first fetch. It must come after initWidget, which attaches the click listener.
        rlFullBody.performClick();
        return vi;
    }
    /**
     * Creates and shows a fresh progress dialog, then starts the level check followed by the list
     * request. Without a connection it only shows a toast and sends no request.
     */
    private void funServerApi() {
        progressDialog = new Dialog(getActivity(),R.style.DialogTheme);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.show();

        Util util = new Util();
        if(util.checkConnection(getActivity())){
            makeServerCallForFinisherLevelCheck();
        }else{
            Toast.makeText(getActivity(),"Check your internet connection",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        // The root view must be focusable in touch mode and hold focus, or it receives no key
        // events and this listener never fires.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener( new View.OnKeyListener()
                               {
                                   @Override
                                   public boolean onKey( View v, int keyCode, KeyEvent event )
                                   {
                                       // Only ACTION_UP is handled. A back press delivers both a
                                       // down and an up event, so this navigates once per press.
                                       if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                                       {
                                           // Same routing as the toolbar's right back icon: "Dash"
                                           // goes to the dashboard and any other tag goes to the
                                           // category screen. Returning true consumes the key, so
                                           // the default back handling does not also run.
                                           if(((MainActivity)getActivity()).getCategoryTag().equals("Dash")){
                                               ((MainActivity)getActivity()).loadFragment(new DashboardFragment(),"Dash",null);
                                           }else{
                                               ((MainActivity)getActivity()).loadFragment(new CategoryFragment(),"Category",null);
                                           }
                                           return true;
                                       }
                                       return false;
                                   }
                               }
        );
    }

    /**
     * UserID and UserSessionID are stored as text and parsed here. Integer.parseInt throws
     * NumberFormatException if either value is missing (read as "") or is not a number.
     */
    private void makeServerCallForFinisherLevelCheck() {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("UserID",Integer.parseInt(sharedPreference.read("UserID","")));
        hashMap.put("UserSessionID",Integer.parseInt(sharedPreference.read("UserSessionID","")));
        hashMap.put("Key", "YOUR_API_KEY");
        Call<FinishersLevelCheckModel> levelCheckCall = finisherService.getFinishersLevel(hashMap);
        levelCheckCall.enqueue(new Callback<FinishersLevelCheckModel>() {
            @Override
            public void onResponse(Call<FinishersLevelCheckModel> call, Response<FinishersLevelCheckModel> response) {
                // The list request runs whether the level check succeeds or fails, so the list
                // always loads. The stored level is read only when a row is tapped, not while the
                // rows are built, so this call's position before the write does not affect the
                // rows.
                makeServerCall();
                if(response.body() != null){
                    // A null body leaves the previously stored level unchanged.
                    sharedPreference.write("FINISHERLEVEL","",String.valueOf(response.body().getFinisherLevel()));
                }
            }

            @Override
            public void onFailure(Call<FinishersLevelCheckModel> call, Throwable t) {
                makeServerCall();
            }
        });
    }
    private void makeServerCall() {

        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("UserID",Integer.parseInt(sharedPreference.read("UserID","")));
        hashMap.put("UserSessionID",Integer.parseInt(sharedPreference.read("UserSessionID","")));
        hashMap.put("Key", "YOUR_API_KEY");


         // Maps the tab tag to a FinisherTypeId, for example Full Body → 3 and the Core tab's "ABS
         // " → 1. If the tag matches none of the four strings, the key is left out of the request.
         if(((MainActivity)getActivity()).getSelectedTag().equals("FULL BODY")){
            hashMap.put("FinisherTypeId", 3);
        }else if(((MainActivity)getActivity()).getSelectedTag().equals("BOOTY AND LEGS")){
            hashMap.put("FinisherTypeId", 2);
        }else if(((MainActivity)getActivity()).getSelectedTag().equals("ABS ")){
            hashMap.put("FinisherTypeId",1);
        }else if(((MainActivity)getActivity()).getSelectedTag().equals("UPPER BODY")){
            hashMap.put("FinisherTypeId",4);
        }
        // For "Squad WOW" and "Squad Elite", the body-area tabs and their arrows are hidden and
        // the header is relabelled. "FINISHER" leaves the tabs visible.
        if(((MainActivity)getActivity()).getSelectedLeaderboardType().equals("FINISHER")){
            hashMap.put("LeaderboardType","FINISHER");
        }else if(((MainActivity)getActivity()).getSelectedLeaderboardType().equals("Squad WOW")){
            hashMap.put("LeaderboardType","Squad WOW");
            llTab.setVisibility(View.GONE);
            llTabArrow.setVisibility(View.GONE);
            txtHeaderName.setText("WOW");
        }else if(((MainActivity)getActivity()).getSelectedLeaderboardType().equals("Squad Elite")){
            hashMap.put("LeaderboardType","Squad Elite");
            llTab.setVisibility(View.GONE);
            llTabArrow.setVisibility(View.GONE);
            txtHeaderName.setText("ELITE");
        }


        Call<List<List<FinisherSingle>>> userCall = finisherService.getFinishers(hashMap);
        userCall.enqueue(new Callback<List<List<FinisherSingle>>>() {
            @Override
            public void onResponse(Call<List<List<FinisherSingle>>> call, Response<List<List<FinisherSingle>>> response) {
                // The dialog is dismissed on both paths. A null body or a failure leaves the rows
                // from the previous load in place.
                progressDialog.dismiss();
                if(response.body() != null){

                    loadAdapter(response.body());
                }

            }

            @Override
            public void onFailure(Call<List<List<FinisherSingle>>> call, Throwable t) {
                progressDialog.dismiss();

            }
        });
    }

    /**
     * Clears llList first, so switching tabs replaces the rows instead of adding to them. The
     * outer list index is treated as a stage number, and every row built from the same inner list
     * shares that index.
     */
    private void loadAdapter(final List<List<FinisherSingle>> lstFinisher) {
        llList.removeAllViews();
        Log.e("lstFinisher",lstFinisher.size()+">>>>>>>>>>>>>>>");
        for (int i = 0; i < lstFinisher.size(); i++) {
            // Copies i into a final local so the row's click listener can use it. With the
            // response [[A, B], [C]], A and B get finalI 0 and C gets finalI 1.
            final int finalI = i;
            final List<FinisherSingle> single = lstFinisher.get(i);
            // Null inner lists are skipped, but they still use up an outer index, so the stage
            // numbering of later groups is unchanged.
            if(single != null){
                for (int j = 0; j < single.size(); j++) {
                    final FinisherSingle finisherSingle = single.get(j);
                    final View itemLayoutView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_challenge_name, null);
                    final TextView txtTitle = (TextView) itemLayoutView.findViewById(R.id.txtTitle);
                    final RelativeLayout rlRoot = (RelativeLayout) itemLayoutView.findViewById(R.id.rlRoot);
                    Button btnUpgradeAnother = (Button)itemLayoutView.findViewById(R.id.btnUpgrade);
                    final LinearLayout llOuter = (LinearLayout)itemLayoutView.findViewById(R.id.llOuter);
                    final LinearLayout llLeaderInner = (LinearLayout)itemLayoutView.findViewById(R.id.llLeaderInner);
                    LinearLayout llSeeMore = (LinearLayout)itemLayoutView.findViewById(R.id.llSeeMore);
                    final ImageView imgLeader = (ImageView)itemLayoutView.findViewById(R.id.imgLeader);
                    // Toggles the inline leaderboard. When it is collapsed, a tap fetches the data
                    // and expands it. When it is open, a tap clears the entries, hides the panel
                    // and restores the icon, so the next expand starts from an empty panel instead
                    // of repeating rows.
                    imgLeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(llOuter.getVisibility() == View.GONE){
                                makeServerCallForIndividualLeaderBoard(imgLeader,llOuter,llLeaderInner,finisherSingle.getFinisherID());
                            }else{
                                llLeaderInner.removeAllViews();
                                llOuter.setVisibility(View.GONE);
                                imgLeader.setBackgroundResource(R.drawable.leaderboard_ic);
                            }
                        }
                    });
                    // "See more" shows the leaderboard fetched for this row, and does nothing
                    // until one has been fetched.
                    llSeeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FinalLeaderBoardModel rowModel = leaderModelsById.get(finisherSingle.getFinisherID());
                            if(rowModel != null){
                                globalLeaderModel = rowModel;
                                openFullLeaderBoardDialog();
                            }
                        }
                    });
                    // The upgrade button is hidden on every row of this list.
                    btnUpgradeAnother.setVisibility(View.GONE);

                    txtTitle.setText(finisherSingle.getFinisherName());
                    rlRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // only stages up to the user's unlocked finisher level are opened
                            String finisherLevel = sharedPreference.read("FINISHERLEVEL","");
                            // The isEmpty check keeps parseInt from running on an empty value, and
                            // with no stored level no row opens. With a stored level of "2", rows
                            // with finalI 0 or 1 open and rows with finalI 2 stay locked, because
                            // 2 <= 2 - 1 is false.
                            if(!finisherLevel.isEmpty() && finalI <= Integer.parseInt(finisherLevel) - 1){
                                Bundle bun = new Bundle();
                                // Passes the tapped finisher as a Parcelable under "work",
                                // together with the page name "CHALLENGE_LIST".
                                bun.putParcelable("work",finisherSingle);
                                bun.putString("FROMPAGENAME","CHALLENGE_LIST");
                                ((MainActivity)getActivity()).loadFragment(new WorkoutFragment(),"Work",bun);
                            }
                        }
                    });

                    llList.addView(itemLayoutView);
                }
            }
        }
    }
    /**
     * When the response reports a true status, a new ChallengeListFragment is loaded, which
     * fetches the level and the list again. Both callbacks dismiss progressDialog, so an instance
     * must already be assigned.
     */
    private void makeServerCallForUpgradeFinisherLevel() {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("UserID",Integer.parseInt(sharedPreference.read("UserID","")));
        hashMap.put("UserSessionID",Integer.parseInt(sharedPreference.read("UserSessionID","")));
        hashMap.put("Key", "YOUR_API_KEY");
        hashMap.put("FinisherLevel",String.valueOf((sharedPreference.read("FINISHERLEVEL","")+1)));

        Call<UpgradeFinisherLevel> upgradeCall = finisherService.upgradeFinisherLevel(hashMap);
        upgradeCall.enqueue(new Callback<UpgradeFinisherLevel>() {
            @Override
            public void onResponse(Call<UpgradeFinisherLevel> call, Response<UpgradeFinisherLevel> response) {
                progressDialog.dismiss();
                if(response.body() != null){
                    if(response.body().isStatus()){
                        ((MainActivity)getActivity()).loadFragment(new ChallengeListFragment(),"Challenge",null);
                    }
                }

            }

            @Override
            public void onFailure(Call<UpgradeFinisherLevel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });


    }


    private void initWidget(View vi) {
        llList = (LinearLayout)vi.findViewById(R.id.llList);

        // Created here but not shown. Every visible progress dialog comes from a fetch method,
        // which replaces this instance.
        progressDialog = new Dialog(getActivity(),R.style.DialogTheme);
        progressDialog.setContentView(R.layout.dialog_progress);

        rlFullBody = (RelativeLayout)vi.findViewById(R.id.rlFullBody);
        rlFullBodyArrow = (RelativeLayout)vi.findViewById(R.id.rlFullBodyArrow);
        rlLower = (RelativeLayout)vi.findViewById(R.id.rlLower);
        rlLowerArrow = (RelativeLayout)vi.findViewById(R.id.rlLowerArrow);
        rlUpperBody = (RelativeLayout)vi.findViewById(R.id.rlUpperBody);
        rlUpperBodyArrow = (RelativeLayout)vi.findViewById(R.id.rlUpperBodyArrow);
        rlCore = (RelativeLayout)vi.findViewById(R.id.rlCore);
        rlCoreArrow = (RelativeLayout)vi.findViewById(R.id.rlCoreArrow);


        txtFull = (TextView)vi.findViewById(R.id.txtFull);
        txtUpper = (TextView)vi.findViewById(R.id.txtUpper);
        txtLower = (TextView)vi.findViewById(R.id.txtLower);
        txtCore = (TextView)vi.findViewById(R.id.txtCore);
        txtHeaderName = (TextView)vi.findViewById(R.id.txtHeaderName);

        llTab = (LinearLayout)vi.findViewById(R.id.llTab);
        llTabArrow = (LinearLayout)vi.findViewById(R.id.llTabArrow);

        // The four tab listeners follow the same pattern. The tapped tab gets the inner
        // background, white text and a visible arrow. The other three get the pink background and
        // pink text, and their arrows become INVISIBLE, so the row keeps its height.
        rlFullBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlUpperBodyArrow.setVisibility(View.INVISIBLE);
                rlLowerArrow.setVisibility(View.INVISIBLE);
                rlCoreArrow.setVisibility(View.INVISIBLE);
                rlFullBodyArrow.setVisibility(View.VISIBLE);

                rlFullBody.setBackgroundResource(R.drawable.edittext_pink_inner);
                txtFull.setTextColor(Color.WHITE);

                rlUpperBody.setBackgroundResource(R.drawable.edittext_pink_background);
                txtUpper.setTextColor(Color.parseColor("#FF00A5"));

                rlLower.setBackgroundResource(R.drawable.edittext_pink_background);
                txtLower.setTextColor(Color.parseColor("#FF00A5"));

                rlCore.setBackgroundResource(R.drawable.edittext_pink_background);
                txtCore.setTextColor(Color.parseColor("#FF00A5"));
                ((MainActivity)getActivity()).setSelectedTag("FULL BODY");
                funServerApi();
            }
        });
        rlUpperBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlUpperBodyArrow.setVisibility(View.VISIBLE);
                rlLowerArrow.setVisibility(View.INVISIBLE);
                rlCoreArrow.setVisibility(View.INVISIBLE);
                rlFullBodyArrow.setVisibility(View.INVISIBLE);

                rlUpperBody.setBackgroundResource(R.drawable.edittext_pink_inner);
                txtUpper.setTextColor(Color.WHITE);

                rlFullBody.setBackgroundResource(R.drawable.edittext_pink_background);
                txtFull.setTextColor(Color.parseColor("#FF00A5"));

                rlLower.setBackgroundResource(R.drawable.edittext_pink_background);
                txtLower.setTextColor(Color.parseColor("#FF00A5"));

                rlCore.setBackgroundResource(R.drawable.edittext_pink_background);
                txtCore.setTextColor(Color.parseColor("#FF00A5"));
                ((MainActivity)getActivity()).setSelectedTag("UPPER BODY");
                funServerApi();
            }
        });
        rlCore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlUpperBodyArrow.setVisibility(View.INVISIBLE);
                rlLowerArrow.setVisibility(View.INVISIBLE);
                rlCoreArrow.setVisibility(View.VISIBLE);
                rlFullBodyArrow.setVisibility(View.INVISIBLE);

                rlCore.setBackgroundResource(R.drawable.edittext_pink_inner);
                txtCore.setTextColor(Color.WHITE);

                rlFullBody.setBackgroundResource(R.drawable.edittext_pink_background);
                txtFull.setTextColor(Color.parseColor("#FF00A5"));

                rlLower.setBackgroundResource(R.drawable.edittext_pink_background);
                txtLower.setTextColor(Color.parseColor("#FF00A5"));

                rlUpperBody.setBackgroundResource(R.drawable.edittext_pink_background);
                txtUpper.setTextColor(Color.parseColor("#FF00A5"));
                ((MainActivity)getActivity()).setSelectedTag("ABS ");
                funServerApi();
            }
        });
        rlLower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlUpperBodyArrow.setVisibility(View.INVISIBLE);
                rlLowerArrow.setVisibility(View.VISIBLE);
                rlCoreArrow.setVisibility(View.INVISIBLE);
                rlFullBodyArrow.setVisibility(View.INVISIBLE);

                rlLower.setBackgroundResource(R.drawable.edittext_pink_inner);
                txtLower.setTextColor(Color.WHITE);

                rlFullBody.setBackgroundResource(R.drawable.edittext_pink_background);
                txtFull.setTextColor(Color.parseColor("#FF00A5"));

                rlCore.setBackgroundResource(R.drawable.edittext_pink_background);
                txtCore.setTextColor(Color.parseColor("#FF00A5"));

                rlUpperBody.setBackgroundResource(R.drawable.edittext_pink_background);
                txtUpper.setTextColor(Color.parseColor("#FF00A5"));

                ((MainActivity)getActivity()).setSelectedTag("BOOTY AND LEGS");
                funServerApi();
            }
        });

    }
    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. It returns
     * null if the asset cannot be opened or read.
     */
    public String loadJSONFromAsset(Context context, String fileName, String searmodel) {
        String json = null;
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            int fileSize = inputStream.available();
            byte[] buffer = new byte[fileSize];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            json = null;
        }
        return json;
    }
    /**
     * Configures the activity's shared toolbar for this screen. It hides the navigation icon,
     * notifications, filter, header text, left back, help and calendar, shows the right back and
     * circle back icons, and sets a white background.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);

        ImageView imgLogo = (ImageView)toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView)toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView)toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView)toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView)toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView)toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView)toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout)toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView)toolbar.findViewById(R.id.txtPageHeader);

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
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
                ((MainActivity)getActivity()).showPromotionalDialogs();
                // A stored compChk of exactly "false" opens the welcome checklist. Any other
                // value, including an empty one, opens the home screen.
                if(new SharedPreference(getActivity()).read("compChk","").equals("false")){
                    ((MainActivity)getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(),"WelcomeScrenCheckLIstFragment",null);
                }else{
                    ((MainActivity)getActivity()).loadFragment(new HomeFragment(),"home",null);
                }

            }
        });
        // Uses the same routing as the back-key handler in onResume, so both ways back lead to the
        // same screen.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(((MainActivity)getActivity()).getCategoryTag().equals("Dash")){
                    ((MainActivity)getActivity()).loadFragment(new DashboardFragment(),"Dash",null);
                }else{
                    ((MainActivity)getActivity()).loadFragment(new CategoryFragment(),"Category",null);
                }
            }
        });
    }
    /**
     * Fetches one finisher's leaderboard and, if it has entries, expands that row's inline panel.
     * The row's views are passed in so the callback can update the row that was tapped.
     */
    private void makeServerCallForIndividualLeaderBoard(final ImageView imgLeader, final LinearLayout llOuter, final LinearLayout llLeaderInner, int finisherID) {
        progressDialog = new Dialog(getActivity(),R.style.DialogTheme);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.show();
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("UserID",Integer.parseInt(sharedPreference.read("UserID","")));
        hashMap.put("UserSessionID",Integer.parseInt(sharedPreference.read("UserSessionID","")));
        hashMap.put("Key", "YOUR_API_KEY");
        hashMap.put("FinisherId",finisherID);
        // The anonymous callback below can capture only a final local, so the id is copied before
        // the call is queued.
        final int fetchedFinisherId = finisherID;

        Call<FinalLeaderBoardModel> individualCall = finisherService.getFinisherIndividualDetail(hashMap);
        individualCall.enqueue(new Callback<FinalLeaderBoardModel>() {
            @Override
            public void onResponse(Call<FinalLeaderBoardModel> call, Response<FinalLeaderBoardModel> response) {
                progressDialog.dismiss();
                if(response.body() != null){
                    final FinalLeaderBoardModel finalLeaderBoardModel = response.body();
                    // Each finisher's leaderboard is kept by its id for that row's full
                    // leaderboard dialog.
                    globalLeaderModel = finalLeaderBoardModel;
                    leaderModelsById.put(fetchedFinisherId, finalLeaderBoardModel);
                    // The model has already been cached by this point, even when it has no
                    // entries. With no entries, an alert is shown, the panel stays hidden and the
                    // icon is unchanged, yet "See more" can still open a dialog for this row with
                    // zero rows.
                    if(finalLeaderBoardModel.getUserdetail().size() > 0){
                        imgLeader.setBackgroundResource(R.drawable.leaderboard_close);
                        populateLeadeView(llOuter , finalLeaderBoardModel , llLeaderInner);
                    }else{
                        Util.showDialog(getActivity(),"Alert","No data found",false);
                    }

                }

            }

            @Override
            public void onFailure(Call<FinalLeaderBoardModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Adds at most three entries to llLeaderInner, then makes llOuter visible. With five entries,
     * rows 1, 2 and 3 are shown. With zero entries, nothing is added but the panel is still made
     * visible.
     */
    private void populateLeadeView(final LinearLayout llOuter, final FinalLeaderBoardModel finalLeaderBoardModel, LinearLayout llLeaderInner) {
        int index = 1;
        for (int i = 0; i < finalLeaderBoardModel.getUserdetail().size(); i++) {
            // the inline preview shows at most the top three entries
            if(i == 3){
                break;
            }
            final View itemLayoutView = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_leaderboard, null);
            TextView txtIndex = (TextView)itemLayoutView.findViewById(R.id.txtIndex);
            TextView txtLeader = (TextView)itemLayoutView.findViewById(R.id.txtLeader);
            TextView txtLeaderTime = (TextView)itemLayoutView.findViewById(R.id.txtLeaderTime);
            txtLeader.setText(finalLeaderBoardModel.getUserdetail().get(i).getFirstName() + " " + finalLeaderBoardModel.getUserdetail().get(i).getLastName());
            if(finalLeaderBoardModel.getUserdetail().get(i).getTimetaken() != null){
                txtLeaderTime.setText(finalLeaderBoardModel.getUserdetail().get(i).getTimetaken());
            }else{
                txtLeaderTime.setText("");
            }
            // index always equals i + 1, so the displayed rank starts at 1.
            txtIndex.setText(""+index);
            index = index+1;
            llLeaderInner.addView(itemLayoutView);
        }
        llOuter.setVisibility(View.VISIBLE);
    }
    /**
     * Reads globalLeaderModel for the title and rows, so callers set that field first. Tapping the
     * dialog's header dismisses it.
     */
    private void openFullLeaderBoardDialog(){

        final Dialog leaderDialog = new Dialog(getActivity(),R.style.DialogTheme);
        leaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        leaderDialog.setContentView(R.layout.layout_full_leaderboard);

        TextView txtHeader = (TextView) leaderDialog.findViewById(R.id.txtHeader);
        LinearLayout llLeader = (LinearLayout)leaderDialog.findViewById(R.id.llLeader);
        RelativeLayout rlHeader = (RelativeLayout)leaderDialog.findViewById(R.id.rlHeader);
        rlHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaderDialog.dismiss();
            }
        });
        txtHeader.setText(globalLeaderModel.getFinisherName());
        populateLeadeViewFull(llLeader);
        leaderDialog.show();
    }

    /**
     * Unlike the inline preview, this adds every entry in globalLeaderModel, numbered from 1. A
     * missing time is shown as an empty string.
     */
    private void populateLeadeViewFull(LinearLayout llLeader) {
        int index = 1;
        for (int i = 0; i < globalLeaderModel.getUserdetail().size(); i++) {
            final View itemLayoutView = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_leaderboard, null);
            TextView txtIndex = (TextView)itemLayoutView.findViewById(R.id.txtIndex);
            TextView txtLeader = (TextView)itemLayoutView.findViewById(R.id.txtLeader);
            TextView txtLeaderTime = (TextView)itemLayoutView.findViewById(R.id.txtLeaderTime);
            txtLeader.setText(globalLeaderModel.getUserdetail().get(i).getFirstName() + " " + globalLeaderModel.getUserdetail().get(i).getLastName());
            if(globalLeaderModel.getUserdetail().get(i).getTimetaken() != null){
                txtLeaderTime.setText(globalLeaderModel.getUserdetail().get(i).getTimetaken());
            }else{
                txtLeaderTime.setText("");
            }
            txtIndex.setText(""+index);
            llLeader.addView(itemLayoutView);
            index = index+1;

        }
    }

}
