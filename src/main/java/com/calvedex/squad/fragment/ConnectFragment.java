/*
 * Runs the connect screen: it inflates the layout, restyles the activity's shared toolbar, sets
 * the opacity of some entries from subscription flags kept in SharedPreference, and wires each
 * entry to a fragment, a dialog or an external link. While it builds the view it posts an
 * analytics event and fetches the user's locale through FinisherServiceImpl. The forum links
 * returned by that call are written to preferences, and the forum click handlers read them back
 * from there. Launch arguments are handled only after the listeners are attached, because they
 * navigate by simulating clicks. A discoverability toggle posts to its own endpoint and, on
 * success, saves the new state and starts or stops a location service.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.LocationApiService;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.model.Locale;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;
import com.leanplum.Leanplum;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment shown inside MainActivity. Every navigation cast assumes the host activity is a
 * MainActivity. Most decisions are taken from preference keys read again on each tap, so a change
 * to "IsNonSubscribeUser", "SEVENDAY_TRIAL_START" or "SQUADLITE" takes effect without rebuilding
 * the view.
 */
public class ConnectFragment extends Fragment {
    /**
     * View references are bound in initView. They must be set before onCreateView calls
     * performClick on them.
     */
    RelativeLayout rlWorldForum, rlRegionForum, rlFindSquadMember, rlFindSquadArrow, rlSquadPersonalArrow, rlWatchAshyArrow, rlYoutubeChannelArrow;
    LinearLayout llLocalForum, llDiscoverable, llSquadPersonalForum, llWatchAshyLive, llRawRealitySeries;
    TextView txtDiscoverable;
    ImageView imgDiscoverable;
    /**
     * Modal "Please wait..." dialog shown only while the locale request is in flight. It is
     * created with setCancelable(false), so the user can't back out of it, and every outcome of
     * the request must dismiss it.
     */
    private ProgressDialog dialog;
    /**
     * Created lazily by getLocaleHistory on its first networked run, then reused.
     */
    private FinisherServiceImpl finisherService;
    /**
     * Filled only from a successful locale response. It stays null when the request fails or the
     * response has no UserDetail.
     */
    Locale locale;
    SharedPreference sharedPreference;
    /**
     * countTool indexes both arrAllView and arrCue, and countCue indexes arrCue. Both advance only
     * inside toolTipSetUp.
     */
    int countTool = 0, countCue = 0;
    private ImageView imgHelp;
    /**
     * Tooltip anchors, in the order they are shown. funToolBar adds the help icon as entry 0.
     */
    ArrayList<View> arrAllView = new ArrayList<>();
    /**
     * One entry, so toolTipSetUp shows at most one tooltip before it hides the tool strip.
     */
    private String[] arrCue = {"Click here for tools and tips to get the most out of the CONNECT section"};
    ScrollView scrollView;
    private LinearLayout llTool;

    /**
     * Builds the view, then acts on launch arguments. initView must run before the argument
     * checks, because those checks call performClick and a click does nothing until initView
     * attaches its listener. funToolBar adds the help icon that toolTipSetUp uses as its anchor.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vi = inflater.inflate(R.layout.fragment_connect_new, container, false);
        initView(vi);
        funToolBar();
        // The tool flag is written before it is read, so the tool strip is always hidden here
        sharedPreference.write("connectTool", "", "true");
        if (sharedPreference.read("connectTool", "").equals("true")) {

            llTool.setVisibility(View.GONE);

        } else {

            sharedPreference.write("connectTool", "", "true");
            llTool.performClick();
        }

        // The first chain (notification, DEEPLINKTYPE, OPENWORLDFORUM) fires at most one click.
        // The "where" check after it is independent. For example, arguments holding both
        // "notification" and where="find" first run the world forum handler and then load
        // FindAFriendFragment.
        if (getArguments() != null) {
            if (getArguments().containsKey("notification")) {
                Log.e("rcvd", "notification");
                // Runs the world forum handler in full, including reward tracking and the one-time
                // notice dialog.
                rlWorldForum.performClick();
            } else if (getArguments().containsKey("DEEPLINKTYPE")) {
                if (getArguments().getString("DEEPLINKTYPE").equals("find_a_friend")) {
                    rlFindSquadMember.performClick();
                } else if (getArguments().getString("DEEPLINKTYPE").equals("find_a_friend")) {
                    rlFindSquadMember.performClick();
                }
            } else if (getArguments().containsKey("OPENWORLDFORUM")) {
                rlWorldForum.performClick();
            }
            // Reads the value with get() and compares it with equals, so only the exact strings
            // "find" and "forum" cause navigation. Any other value is ignored.
            if (getArguments().containsKey("where")) {
                if (getArguments().get("where").equals("find")) {
                    rlFindSquadMember.performClick();
                } else if (getArguments().get("where").equals("forum")) {
                    rlWorldForum.performClick();
                }
            }
        }
        return vi;
    }

    /**
     * Binds the views, applies the entry opacities, attaches every click listener, and starts the
     * analytics event and the locale request. It reads the preferences on each call, so each new
     * view reflects the current flags.
     */
    private void initView(View vi) {
        // Records that the screen was opened, once per view creation.
        Leanplum.track("Connect_Android_Opened connect");

        // The dialog is built here but shown only by getLocaleHistory when a connection exists.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        rlWorldForum = (RelativeLayout) vi.findViewById(R.id.rlWorldForum);
        rlRegionForum = (RelativeLayout) vi.findViewById(R.id.rlRegionForum);
        rlFindSquadMember = (RelativeLayout) vi.findViewById(R.id.rlFindSquadMember);
        rlFindSquadArrow = (RelativeLayout) vi.findViewById(R.id.rlFindSquadArrow);
        rlSquadPersonalArrow = (RelativeLayout) vi.findViewById(R.id.rlSquadPersonalArrow);
        rlWatchAshyArrow = (RelativeLayout) vi.findViewById(R.id.rlWatchAshyArrow);
        rlYoutubeChannelArrow = (RelativeLayout) vi.findViewById(R.id.rlYoutubeChannelArrow);
        llLocalForum = (LinearLayout) vi.findViewById(R.id.llLocalForum);
        llDiscoverable = (LinearLayout) vi.findViewById(R.id.llDiscoverable);
        llSquadPersonalForum = (LinearLayout) vi.findViewById(R.id.llSquadPersonalForum);
        llWatchAshyLive = (LinearLayout) vi.findViewById(R.id.llWatchAshyLive);
        llRawRealitySeries = (LinearLayout) vi.findViewById(R.id.llRawRealitySeries);
        txtDiscoverable = (TextView) vi.findViewById(R.id.txtDiscoverable);
        imgDiscoverable = (ImageView) vi.findViewById(R.id.imgDiscoverable);
        scrollView = (ScrollView) vi.findViewById(R.id.scrollView);
        llTool = (LinearLayout) vi.findViewById(R.id.llTool);
        // Used by nearly every listener below, so it must be assigned before any click can fire.
        sharedPreference = new SharedPreference(getActivity());

        // Only llSquadPersonalForum and llWatchAshyLive ever change opacity. They drop to 0.5 for
        // a non-subscriber with no trial started, for a non-subscriber whose seven-day trial is
        // over, and for a "SQUADLITE" user. They stay at 1 for a non-subscriber still inside the
        // trial and for everyone else. The other four views are set to 1 in every branch.
        if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
            if (sharedPreference.read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {
                if (Util.isSevenDayOver(getActivity())) {
                    rlFindSquadMember.setAlpha(1f);
                    llDiscoverable.setAlpha(1f);
                    rlFindSquadArrow.setAlpha(1f);
                    llSquadPersonalForum.setAlpha(0.5f);
                    llWatchAshyLive.setAlpha(0.5f);
                    llRawRealitySeries.setAlpha(1f);

                } else {

                    rlFindSquadMember.setAlpha(1f);
                    llDiscoverable.setAlpha(1f);
                    rlFindSquadArrow.setAlpha(1f);
                    llSquadPersonalForum.setAlpha(1f);
                    llWatchAshyLive.setAlpha(1f);
                    llRawRealitySeries.setAlpha(1f);
                }
            } else {
                rlFindSquadMember.setAlpha(1f);
                llDiscoverable.setAlpha(1f);
                rlFindSquadArrow.setAlpha(1f);
                llSquadPersonalForum.setAlpha(0.5f);
                llWatchAshyLive.setAlpha(0.5f);
                llRawRealitySeries.setAlpha(1f);


            }
        } else if (sharedPreference.read("SQUADLITE", "").equals("TRUE")) {

            rlFindSquadMember.setAlpha(1f);
            llDiscoverable.setAlpha(1f);
            rlFindSquadArrow.setAlpha(1f);
            llSquadPersonalForum.setAlpha(0.5f);
            llWatchAshyLive.setAlpha(0.5f);
            llRawRealitySeries.setAlpha(1f);

        } else {
            rlFindSquadMember.setAlpha(1f);
            llDiscoverable.setAlpha(1f);
            rlFindSquadArrow.setAlpha(1f);
            llSquadPersonalForum.setAlpha(1f);
            llWatchAshyLive.setAlpha(1f);
            llRawRealitySeries.setAlpha(1f);

        }

        // Every branch loads FindAFriendFragment and passes on this fragment's own arguments. The
        // subscription checks therefore never change where this tap leads.
        rlFindSquadMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                    if (sharedPreference.read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {
                        if (Util.isSevenDayOver(getActivity())) {
                            ((MainActivity) getActivity()).loadFragment(new FindAFriendFragment(), "frnd", getArguments());

                        } else {

                            ((MainActivity) getActivity()).loadFragment(new FindAFriendFragment(), "frnd", getArguments());

                        }
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new FindAFriendFragment(), "frnd", getArguments());


                    }
                } else if (sharedPreference.read("SQUADLITE", "").equals("TRUE")) {

                    ((MainActivity) getActivity()).loadFragment(new FindAFriendFragment(), "frnd", getArguments());

                } else {
                    ((MainActivity) getActivity()).loadFragment(new FindAFriendFragment(), "frnd", getArguments());

                }

            }
        });

        // The tool strip starts the tooltip sequence, and each tap advances it by one step.
        llTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("click--->", countTool + "?");

                // The first tap shows the tooltip for arrAllView[0]. The next tap finds no cue
                // left and hides the strip.
                toolTipSetUp();
            }
        });


        // A non-subscriber with the trial over or never started gets
        // MainActivity.showAlertGergious. A "SQUADLITE" user gets the denied-access dialog. A
        // non-subscriber inside the trial, and any other user, gets an informational alert.
        llSquadPersonalForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The flag comparisons are case-sensitive and written as stored.
                // "IsNonSubscribeUser" must be "true", while the trial and lite flags must be
                // "TRUE".
                if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                    if (sharedPreference.read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {

                        if (Util.isSevenDayOver(getActivity())) {

                            ((MainActivity) getActivity()).showAlertGergious();

                        } else {

                            new Util().showDialog(getActivity(), "Alert", "Coming on December 2018.", false);

                        }
                    } else {

                        ((MainActivity) getActivity()).showAlertGergious();

                    }
                } else if (sharedPreference.read("SQUADLITE", "").equals("TRUE")) {

                    ((MainActivity) getActivity()).showAlertDialogForDeniedAccess();

                } else {
                    new Util().showDialog(getActivity(), "Alert", "Coming on December 2018.", false);

                }
            }
        });

        // Every subscription branch does the same thing: it toggles discoverability against the
        // stored state. A stored value of exactly "true" sends false, and anything else sends
        // true, including an unset value, which read returns as its default.
        llDiscoverable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                    if (sharedPreference.read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {
                        if (Util.isSevenDayOver(getActivity())) {

                            // A fresh SharedPreference is used for this read, and it reads the
                            // same key that discoverApi writes on success.
                            if (new SharedPreference(getActivity()).read("discover", "strdiscover").equals("true")) {
                                discoverApi(imgDiscoverable, false);
                            } else {

                                discoverApi(imgDiscoverable, true);
                            }


                        } else {

                            if (new SharedPreference(getActivity()).read("discover", "strdiscover").equals("true")) {

                                discoverApi(imgDiscoverable, false);

                            } else {

                                discoverApi(imgDiscoverable, true);

                            }


                        }
                    } else {

                        if (new SharedPreference(getActivity()).read("discover", "strdiscover").equals("true")) {

                            discoverApi(imgDiscoverable, false);

                        } else {

                            discoverApi(imgDiscoverable, true);

                        }


                    }
                } else if (sharedPreference.read("SQUADLITE", "").equals("TRUE")) {

                    if (new SharedPreference(getActivity()).read("discover", "strdiscover").equals("true")) {

                        discoverApi(imgDiscoverable, false);

                    } else {

                        discoverApi(imgDiscoverable, true);

                    }


                } else {
                    if (new SharedPreference(getActivity()).read("discover", "strdiscover").equals("true")) {

                        discoverApi(imgDiscoverable, false);

                    } else {

                        discoverApi(imgDiscoverable, true);

                    }
                }

            }
        });

        // Opens the world forum link. The first tap across the world, region and local entries
        // shows a notice dialog, and the link then opens when the user confirms it. Later taps
        // open the link directly. All three entries share the "SHOWCONNECTFBDIALOG" flag, so the
        // notice appears once for the three of them together.
        rlWorldForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("click inside", "12");
                Leanplum.track("Connect_Android_Linked world forum");
                ((MainActivity) getActivity()).refershGamePoint(getActivity());
                // Requests a reward for opening the world forum. This runs on every tap, before
                // the flag check.
                new Util().addRewardsApi(getActivity(), 2, "WorldForum", "", false);

                // When the flag is set, the link opens right away and no notice is shown.
                if (sharedPreference.read("SHOWCONNECTFBDIALOG", "").equals("TRUE")) {
                    try {

                        // Uses the URL saved by getLocaleHistory when one exists. The view intent
                        // for a saved URL has no package, so any handler may open it, while the
                        // fallback link is limited to one browser package. If nothing can handle
                        // the intent, the exception is caught and only printed.
                        if (!sharedPreference.read("FbWorldForumUrl", "").equals("")) {
                            Uri uri = Uri.parse(sharedPreference.read("FbWorldForumUrl", ""));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            // Fallback used when no forum URL has been stored, for example when
                            // the locale request has not yet succeeded.
                            Uri uri = Uri.parse("https://community.example/groups/world-forum/");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setPackage("com.android.chrome");
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The flag is written before the dialog is shown, so a dismissed or cancelled
                    // notice still counts as seen.
                    sharedPreference.write("SHOWCONNECTFBDIALOG", "", "TRUE");
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Please Note", "If you haven’t already joined your forum, please know this chat is " +
                            "in the World Forum, your access will be granted soon. Please request to join from Connect section.", true);
                    // Only onDone opens the link. With onCancel empty, a cancelled notice leaves
                    // the user on this screen.
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {
                            try {

                                // Unlike the direct branch above, this path pins both the saved
                                // URL and the fallback to the browser package.
                                if (!sharedPreference.read("FbWorldForumUrl", "").equals("")) {
                                    Uri uri = Uri.parse(sharedPreference.read("FbWorldForumUrl", ""));
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.setPackage("com.android.chrome");
                                    startActivity(intent);
                                } else {
                                    Uri uri = Uri.parse("https://community.example/groups/world-forum/");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.setPackage("com.android.chrome");
                                    startActivity(intent);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String title) {
                        }
                    });
                }


            }
        });

        // Mirrors the world forum flow with the city link and without a reward call. There is no
        // fallback URL, so the link parsed is whatever "FbCityForumUrl" holds, or the empty
        // default. The entry is hidden at the end of initView, so only a programmatic click
        // reaches this handler.
        rlRegionForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Leanplum.track("Connect_Android_Linked region forum");
                ((MainActivity) getActivity()).refershGamePoint(getActivity());
                // Shares "SHOWCONNECTFBDIALOG" with the other forum entries. A tap after the world
                // notice has been seen skips the dialog.
                if (sharedPreference.read("SHOWCONNECTFBDIALOG", "").equals("TRUE")) {
                    try {

                        // The direct path opens the link in the browser package, while the onDone
                        // path below sets no package.
                        Uri uri = Uri.parse(sharedPreference.read("FbCityForumUrl", ""));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.android.chrome");
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sharedPreference.write("SHOWCONNECTFBDIALOG", "", "TRUE");
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Please Note", "If you haven’t already joined your forum, please know this chat is " +
                            "in the World Forum, your access will be granted soon. Please request to join from Connect section.", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {
                            try {

                                // Any failure, such as no activity able to handle the intent, is
                                // caught and printed, and the user sees nothing.
                                Uri uri = Uri.parse(sharedPreference.read("FbCityForumUrl", ""));
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String title) {
                        }
                    });
                }


            }
        });

        // Same flow for the suburb link, with no reward call, no fallback and no browser package
        // on either path. This entry is also hidden at the end of initView.
        llLocalForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the one-time notice flag with the world and region entries.
                if (sharedPreference.read("SHOWCONNECTFBDIALOG", "").equals("TRUE")) {
                    try {

                        Uri uri = Uri.parse(sharedPreference.read("FbSuburbForumUrl", ""));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The flag is written before the dialog is shown, so the notice is not shown
                    // again even if this tap goes no further.
                    sharedPreference.write("SHOWCONNECTFBDIALOG", "", "TRUE");
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Please Note", "If you haven’t already joined your forum, please know this chat is " +
                            "in the World Forum, your access will be granted soon. Please request to join from Connect section.", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {
                            try {

                                Uri uri = Uri.parse(sharedPreference.read("FbSuburbForumUrl", ""));
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String title) {
                        }
                    });
                }


            }
        });

        // A non-subscriber with the trial over or never started gets
        // MainActivity.showAlertGergious, and a "SQUADLITE" user gets the denied-access dialog. A
        // non-subscriber inside the trial, and any other user, goes to UpcomingWebinarsFragment.
        llWatchAshyLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The access rules here match the opacity rules set above for this view.
                if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                    if (sharedPreference.read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {
                        if (Util.isSevenDayOver(getActivity())) {
                            ((MainActivity) getActivity()).showAlertGergious();

                        } else {
                            // "FROMPAGE" tells the loaded fragment that it was opened from this
                            // entry. Unlike the find-member tap, this fragment's own arguments are
                            // not passed on.
                            Bundle bundle = new Bundle();
                            bundle.putString("FROMPAGE", "ASHYLIVE_CONNECT");
                            ((MainActivity) getActivity()).loadFragment(new UpcomingWebinarsFragment(), "UpcomingWebinars", bundle);
                        }
                    } else {
                        ((MainActivity) getActivity()).showAlertGergious();


                    }
                } else if (sharedPreference.read("SQUADLITE", "").equals("TRUE")) {

                    ((MainActivity) getActivity()).showAlertDialogForDeniedAccess();

                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("FROMPAGE", "ASHYLIVE_CONNECT");
                    ((MainActivity) getActivity()).loadFragment(new UpcomingWebinarsFragment(), "UpcomingWebinars", bundle);
                }
            }
        });
        // All five branches load PlayListFragment with the same "FROMPAGE" bundle, so this entry
        // opens for every user.
        llRawRealitySeries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch structure matches the other entries, but no branch here restricts
                // access.
                if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                    if (sharedPreference.read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {
                        if (Util.isSevenDayOver(getActivity())) {

                            Bundle bundle = new Bundle();
                            bundle.putString("FROMPAGE", "RAW_CONNECT");
                            ((MainActivity) getActivity()).loadFragment(new PlayListFragment(), "PlayList", bundle);


                        } else {

                            Bundle bundle = new Bundle();
                            bundle.putString("FROMPAGE", "RAW_CONNECT");
                            ((MainActivity) getActivity()).loadFragment(new PlayListFragment(), "PlayList", bundle);

                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("FROMPAGE", "RAW_CONNECT");
                        ((MainActivity) getActivity()).loadFragment(new PlayListFragment(), "PlayList", bundle);


                    }
                } else if (sharedPreference.read("SQUADLITE", "").equals("TRUE")) {

                    Bundle bundle = new Bundle();
                    bundle.putString("FROMPAGE", "RAW_CONNECT");
                    ((MainActivity) getActivity()).loadFragment(new PlayListFragment(), "PlayList", bundle);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("FROMPAGE", "RAW_CONNECT");
                    ((MainActivity) getActivity()).loadFragment(new PlayListFragment(), "PlayList", bundle);

                }

            }
        });

        // Both forum entries start hidden. The locale response only ever hides the local forum, so
        // nothing in this fragment shows them again.
        llLocalForum.setVisibility(View.GONE);
        rlRegionForum.setVisibility(View.GONE);

        // Posts the screen-view analytics event through the host activity, once per view creation.
        callFireBaseEvent();
        // Sends the asynchronous locale request. Its callback writes the forum URLs that the forum
        // click handlers read.
        getLocaleHistory();

        // Only an exact "false" shows the inactive state. An unset value shows as discoverable,
        // while the click handler above sends true on the next tap for any value other than
        // "true".
        if (new SharedPreference(getActivity()).read("discover", "strdiscover").equals("false")) {
            Log.e("put", "111");
            txtDiscoverable.setText("Not discoverable");
            imgDiscoverable.setBackgroundResource(R.drawable.discoverable_inactive);
        } else {
            Log.e("put", "000");
            txtDiscoverable.setText("Discoverable");
            imgDiscoverable.setBackgroundResource(R.drawable.discoverable_active);
        }

    }


    /**
     * Delegates to MainActivity.postFireBaseEvent with event name "select_content" and screen_name
     * "Connect".
     */
    private void callFireBaseEvent() {
        Bundle params = new Bundle();
        params.putString("screen_name", "Connect");
        ((MainActivity) getActivity()).postFireBaseEvent("select_content", params);
    }

    /**
     * Fetches the user's locale and stores its forum URLs and a serialized Locale in preferences.
     * Without a connection it only shows the network message: no dialog appears and the stored
     * URLs are left as they are.
     */
    private void getLocaleHistory() {
        if (Util.checkConnection(getActivity())) {
            // Created once and kept, so a later view creation reuses the same service.
            if (finisherService == null) {
                finisherService = new FinisherServiceImpl(getActivity());
            }
            // Shown before the request is built. If building it fails, the outer catch dismisses
            // the dialog again.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            try {
                JsonObject jsonObject = new JsonObject();
                // Both IDs are stored as strings and parsed here. An empty or non-numeric value
                // throws NumberFormatException, and the outer catch turns that into a dismissed
                // dialog and a generic toast.
                jsonObject.addProperty("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
                jsonObject.addProperty("Key", Util.KEY);
                jsonObject.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
                // The request body carries UserID, Key and UserSessionID. The call is queued
                // asynchronously, so the fields filled in by the response are not yet set when
                // initView returns.
                Call<JsonObject> connectInfoCall = finisherService.getConnectInfo(jsonObject);
                // Each outcome dismisses the dialog. Only onFailure and the outer catch check that
                // the fragment is still attached before they show a toast.
                connectInfoCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // A null body, for example from a non-2xx response, leads to the
                            // generic toast.
                            if (response.body() != null) {
                                // "SuccessFlag" must be present. If it is missing, get returns
                                // null, and the exception goes to the catch below, which dismisses
                                // the dialog and shows no toast.
                                if (response.body().get("SuccessFlag").getAsBoolean()) {
                                    // UserDetail must be present and not JSON null.
                                    // getAsJsonObject still throws if it holds a value that isn't
                                    // an object, and that also ends in the catch.
                                    if (response.body().has("UserDetail")
                                            && !response.body().getAsJsonObject("UserDetail").isJsonNull()) {
                                        JsonObject userDetailJson = response.body().getAsJsonObject("UserDetail");
                                        locale = new Locale();
                                        locale.setCityId(userDetailJson.get("CityId").getAsInt());
                                        locale.setCityName(userDetailJson.get("CityName").getAsString());
                                        locale.setCountryId(userDetailJson.get("CountryId").getAsInt());
                                        locale.setCountryName(userDetailJson.get("CountryName").getAsString());
                                        locale.setSubrubId(userDetailJson.get("SubrubId").getAsInt());
                                        locale.setSubrubName(userDetailJson.get("SubrubName").getAsString());
                                        // The three forum URLs are stored only when every earlier
                                        // field parsed. Any missing field stops the sequence
                                        // before these writes, and the old values stay.
                                        sharedPreference.write("FbWorldForumUrl", "", userDetailJson.get("FbWorldForumUrl").getAsString());
                                        sharedPreference.write("FbCityForumUrl", "", userDetailJson.get("FbCityForumUrl").getAsString());
                                        sharedPreference.write("FbSuburbForumUrl", "", userDetailJson.get("FbSuburbForumUrl").getAsString());

                                        // Saves the parsed Locale under the "LocaleUser" store and
                                        // the "Locale" key, for screens that read it later.
                                        SharedPreference.saveObjectToSharedPreference((getActivity()), "LocaleUser", "Locale", locale);
                                        // With an empty suburb name the local forum is hidden
                                        // again. It was already hidden at the end of initView, so
                                        // this branch never makes it visible.
                                        if (locale != null) {
                                            if (TextUtils.isEmpty(locale.getSubrubName())) {
                                                llLocalForum.setVisibility(View.GONE);
                                            }
                                        }

                                    } else {
                                        // Reached when the call succeeded but carried no usable
                                        // UserDetail.
                                        Util.showToast(getActivity(), getString(R.string.something_went_wrong_message));
                                    }
                                } else {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    // Shows the server's own "ErrorMessage". If that field is
                                    // missing, the catch below handles it without a toast.
                                    Util.showToast(getActivity(), response.body().get("ErrorMessage").getAsString());
                                }
                            } else {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                Util.showToast(getActivity(), getString(R.string.something_went_wrong_message));
                            }
                        } catch (Exception e) {
                            // Covers parse or missing-field errors in the response. It dismisses
                            // the dialog and logs the error without telling the user.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            e.printStackTrace();
                        }
                    }

                    // Network or conversion failure. The attach check keeps getString from running
                    // on a detached fragment.
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        t.printStackTrace();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (getActivity() != null && isAdded()) {
                            Util.showToast(getActivity(), getString(R.string.something_went_wrong_message));
                        }
                    }
                });
            } catch (Exception e) {
                // Reached when building or queueing the request throws, most often from parsing an
                // empty ID.
                e.printStackTrace();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (getActivity() != null && isAdded()) {
                    Util.showToast(getActivity(), getString(R.string.something_went_wrong_message));
                }
            }
        } else {
            // Without a connection, no dialog is shown, no request is sent, and the forum URLs
            // keep whatever was stored before.
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Reconfigures the activity's shared toolbar for this screen. It looks views up through
     * getActivity(), so it needs the fragment to be attached and the activity to contain these
     * ids. It also stores the help icon in imgHelp and adds it to arrAllView as the tooltip
     * anchor.
     */
    private void funToolBar() {
        // Hides the activity's horizontal tab strip while this screen is visible.
        HorizontalScrollView horTab = (HorizontalScrollView) getActivity().findViewById(R.id.horTab);
        horTab.setVisibility(View.GONE);
        // Clears the navigation icon, so the screen's own back button is the visible way back.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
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
        // imgCircleBack is made visible in every branch, so the subscription flags don't affect
        // it.
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {
                if (Util.isSevenDayOver(getActivity())) {
                    imgCircleBack.setVisibility(View.VISIBLE);

                } else {

                    imgCircleBack.setVisibility(View.VISIBLE);
                }

            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
            imgCircleBack.setVisibility(View.VISIBLE);

        } else {
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        // The help icon is hidden here, although it keeps its click listener and is still used as
        // the tooltip anchor.
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The logo first asks MainActivity to show its promotional dialogs, then navigates. A user
        // with "compChk" set to "false" who is inside an active seven-day trial goes to the
        // checklist fragment. Everyone else goes to HomeFragment.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                // A missing "compChk" reads as the empty default, which is not "false", so that
                // user goes to HomeFragment.
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {
                        if (Util.isSevenDayOver(getActivity())) {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                        } else {

                            ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                        }
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        // Back button with the same checklist rule as the logo. When "compChk" is not "false", it
        // goes by this fragment's arguments instead.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same check appears in the logo listener and in the back-key handler. A rule
                // change has to be made in all three places.
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {
                        if (Util.isSevenDayOver(getActivity())) {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                        } else {

                            ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                        }
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                } else {
                    // With arguments present: "where" goes home and passes the arguments on, an
                    // "origin" of "chk" goes to the checklist, any other origin goes home, and
                    // "NEWHOME" goes home with the arguments. Arguments holding none of these keys
                    // leave the tap with no effect.
                    if (getArguments() != null) {
                        if (getArguments().containsKey("where")) {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());
                        } else if (getArguments().containsKey("origin")) {
                            if (getArguments().getString("origin").equals("chk")) {
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                            }
                        } else if (getArguments().containsKey("NEWHOME")) {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());

                        }
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                    }
                }
            }
        });

        // Opens a help video in ShowVideoActivity. The video depends on whether the drawer
        // anchored at GravityCompat.END is open at the moment of the tap.
        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getDrawer is provided by MainActivity. Its END-side state picks one of the two
                // video URLs.
                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(GravityCompat.END)) {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=VIMEO_SIGNATURE_PLACEHOLDER");
                    getActivity().startActivity(intent);


                } else {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/220932517.m3u8?s=VIMEO_SIGNATURE_PLACEHOLDER");
                    getActivity().startActivity(intent);


                }


            }
        });
        // Becomes arrAllView[0], the anchor for the only tooltip cue.
        arrAllView.add(imgHelp);
    }

    /**
     * Attaches the back-key handler each time the fragment resumes. The view must be focusable and
     * focused so that key events reach this listener.
     */
    @Override
    public void onResume() {
        super.onResume();

        // getView() is non-null here because onCreateView always returns the inflated view.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // This handler decides back navigation in place of the default behavior whenever it
        // returns true.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Acts only on ACTION_UP. A single press therefore triggers one navigation, not
                // one for the down event and another for the up event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // Same checklist rule as the logo and toolbar back button.
                    if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                        if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {
                            if (Util.isSevenDayOver(getActivity())) {
                                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                            } else {

                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            }
                        } else {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                        }
                    } else {
                        // This handler checks only "origin". Arguments without that key, for
                        // example only "where" or "NEWHOME", lead to no navigation, unlike the
                        // toolbar back button.
                        if (getArguments() != null) {
                            if (getArguments().containsKey("origin")) {
                                if (getArguments().getString("origin").equals("chk")) {
                                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                                } else {
                                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                                }
                            }
                        } else {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                        }
                    }

                    // The back press is consumed even when no branch navigated, so the activity's
                    // own back handling never runs for ACTION_UP here.
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Reports whether a package with the given name is installed. It relies on getPackageInfo
     * throwing NameNotFoundException for an unknown name, so any other exception still propagates
     * to the caller.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            // GET_ACTIVITIES adds the activity list to the result. Only whether the call throws
            // matters here.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Each call advances the tooltip sequence by one step. For example, the first call shows
     * arrCue[0] anchored below arrAllView[0] and moves both counters to 1. The second call finds 1
     * < 1 false, so it bumps countTool to 2 and hides the tool strip.
     */
    private void toolTipSetUp() {
        // The bound is the cue count, not the anchor count, so arrAllView must hold at least as
        // many views as arrCue has cues.
        if (countTool < arrCue.length) {
            // An anchor that isn't an ImageView is skipped without advancing either counter. The
            // same view would then be picked again on the next tap.
            View eachView = arrAllView.get(countTool);

            if (eachView instanceof ImageView) {


                // The Builder gets the id before the increment (0), and the anchor call then
                // advances countTool. The tooltip closes when touched inside or outside, or after
                // 3000 ms, and appears after a 300 ms delay.
                Tooltip.make(getActivity(),
                        new Tooltip.Builder(countTool)
                                .anchor(arrAllView.get(countTool++), Tooltip.Gravity.BOTTOM)

                                .closePolicy(new Tooltip.ClosePolicy()
                                        .insidePolicy(true, false)
                                        .outsidePolicy(true, false), 3000)
                                .showDelay(300)


                                .text(arrCue[countCue++])
                                .maxWidth(500)


                                .withArrow(true)
                                .withOverlay(true)
                                .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                                .withStyleId(R.style.ToolTipLayoutCustomStyle)

                                .build()
                ).show();


            }


        } else {
            // Moves countTool past the end, so later taps also take this branch and keep the strip
            // hidden.
            countTool++;
            llTool.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the request that switches the user's discoverability to isDiscoverable and registers
     * a listener that applies the result. On success, the listener saves the new state in
     * "discover", updates the label and the icon, and starts or stops LocationApiService to match.
     * The view to update comes in as imgNavigate, while the label is always the field
     * txtDiscoverable.
     */
    private void discoverApi(ImageView imgNavigate, boolean isDiscoverable) {
        JSONObject rootJson = new JSONObject();
        try {
            // The body sends the target state as a JSON boolean. UserSessionID and UserID go as
            // the strings stored in preferences, not parsed to numbers as in getLocaleHistory.
            rootJson.put("Discoverable", isDiscoverable);
            rootJson.put("UserSessionID", new SharedPreference(getActivity()).read("UserSessionID", ""));
            rootJson.put("UserID", new SharedPreference(getActivity()).read("UserID", ""));
            rootJson.put("Key", Util.KEY);
            // The task is set up with a progress message, the Util.DISCOVERABLEAPI endpoint, the
            // POST method and the JSON body. The two trailing empty strings are passed as given.
            GenericAsynTask genTask = new GenericAsynTask("Please wait....", getActivity(), Util.DISCOVERABLEAPI, "POST", rootJson, "", "");

            // Both callbacks call getActivity(), so they assume the fragment is still attached
            // when the task finishes.
            genTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String success) {

                    try {
                        // A body that isn't valid JSON throws JSONException, which is caught below
                        // and only printed.
                        JSONObject responseObj = new JSONObject(success);
                        if (responseObj != null) {


                            // A response without a "Success" key is ignored: no state change and
                            // no toast.
                            if (responseObj.has("Success")) {
                                boolean successRes = responseObj.getBoolean("Success");
                                if (successRes) {
                                    // Clears any foreground image so that only the background
                                    // drawable set below shows the state.
                                    imgNavigate.setImageResource(0);
                                    // The preference is written only after the server confirms. A
                                    // failed request leaves the stored state, and so the next
                                    // tap's direction, unchanged.
                                    if (isDiscoverable) {

                                        new SharedPreference(getActivity()).write("discover", "strdiscover", "true");
                                        txtDiscoverable.setText("Discoverable");
                                        imgNavigate.setBackgroundResource(R.drawable.discoverable_active);
                                        // Turning discoverability on starts the location service,
                                        // and turning it off stops it. The service's running state
                                        // therefore follows the last confirmed toggle.
                                        getActivity().startService(new Intent(getActivity(), LocationApiService.class));

                                    } else {

                                        new SharedPreference(getActivity()).write("discover", "strdiscover", "false");
                                        txtDiscoverable.setText("Not discoverable");
                                        imgNavigate.setBackgroundResource(R.drawable.discoverable_inactive);
                                        getActivity().stopService(new Intent(getActivity(), LocationApiService.class));

                                    }

                                } else {
                                    // The server answered but refused the change, so the stored
                                    // state stays as it was.
                                    Util.showToast(getActivity(), "An error occurred");

                                }
                            }

                        } else {

                            Util.showToast(getActivity(), "An error occurred");
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, and the user gets no message.
                        e.printStackTrace();
                    }
                }

                // Transport failure reported by GenericAsynTask. The user sees the same generic
                // message as for a refused change.
                @Override
                public void onFailure(String error) {
                    // Nothing is written, so the label, the icon and the stored state keep their
                    // previous values.
                    Util.showToast(getActivity(), "An error occurred");

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
