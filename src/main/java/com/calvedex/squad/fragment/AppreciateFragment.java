/*
 * Builds the appreciate screen: it sets up the shared activity toolbar, links each tile to a
 * screen loaded through MainActivity.loadFragment, and fills four seminar rows and four meditation
 * rows from two server requests made one after the other. populateEvent with tag "59" fills
 * arrListWebinarSeminar, and its success callback then calls populateEvent with tag "33" to fill
 * arrListWebinarMeditation. After each response it also handles deep-link arguments. A row click
 * goes to sendToNextSeminar or sendToNextMeditation, which pick an external link, the audio player
 * or WebinarPlayFragment from the item's event type name. The tool button steps through tooltips
 * using arrAllView, arrCue and two counters.
 */
package com.calvedex.squad.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.PlaySoundActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.model.ArchivedWebinalModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppreciateFragment extends Fragment {
    /**
     * Navigation tiles, looked up in onCreateView, whose click listeners load other fragments
     * through MainActivity.
     */
    RelativeLayout rlMyGratitudeList, rlMyAchievementList, rlMyDiary;
    private RelativeLayout rlQuote;
    SharedPreference sharedPreference;
    /**
     * Filled only by populateEvent's success callback, in response order, so index i always
     * matches row i (One to Four). They start empty, so row clicks before a response arrives are
     * ignored by the size checks.
     */
    ArrayList<ArchivedWebinalModel> arrListWebinarSeminar, arrListWebinarMeditation;
    LinearLayout llSeminarOne, llSeminarTwo, llSeminarThree, llSeminarFour, llSeminarViewAll, llMeditationOne, llMeditationTwo, llMeditationThree, llMeditationFour, llMeditationViewAll;
    TextView txtSeminarOne, txtSeminarTwo, txtSeminarThree, txtSeminarFour, txtMeditationOne, txtMeditationTwo, txtMeditationThree, txtMeditationFour;
    /**
     * Endpoint for the request being built. populateEvent overwrites it on each call, so the tag
     * "33" request replaces the value the tag "59" request used.
     */
    private String URL;
    private LinearLayout llTool;
    private ImageView imgHelp;
    /**
     * countTool indexes arrAllView and is compared with arrCue.length to decide whether another
     * tooltip is left; countCue indexes the tooltip text in arrCue. Both start at 0 and only ever
     * increase.
     */
    int countTool = 0, countCue = 0;

    /**
     * Anchor views for the tooltips, in step order. funToolBar adds imgHelp, so index 0 is paired
     * with arrCue[0].
     */
    ArrayList<View> arrAllView = new ArrayList<>();
    /**
     * One cue text per anchor in arrAllView. Its length sets how many tooltips toolTipSetUp shows
     * before it hides the tool button.
     */
    private String[] arrCue = {"Click here for tools and tips to get the most out of the APPRECIATE section"};

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View vi = inflater.inflate(R.layout.fragment_appriciate_new, container, false);
        // Must run before the tool button can be clicked (including the performClick further
        // down), because it is what puts the anchor view into arrAllView that toolTipSetUp reads
        // at index 0.
        funToolBar();
        // The field must be set before populateEvent runs below, since the request reads UserID
        // and UserSessionID through it.
        sharedPreference = new SharedPreference(getActivity());

        // Both lists exist before the first request starts, so the callback can add to them and
        // the row click guards can call size() at any time.
        arrListWebinarSeminar = new ArrayList<>();
        arrListWebinarMeditation = new ArrayList<>();

        // Stores "true" under the appReTool key. The visibility check at the end of this method
        // reads the same key.
        new SharedPreference(getActivity()).write("appReTool", "", "true");

        rlMyGratitudeList = (RelativeLayout) vi.findViewById(R.id.rlMyGratitudeList);
        rlMyAchievementList = (RelativeLayout) vi.findViewById(R.id.rlMyAchievementList);
        rlMyDiary = (RelativeLayout) vi.findViewById(R.id.rlMyDiary);
        rlQuote = (RelativeLayout) vi.findViewById(R.id.rlQuote);
        llSeminarOne = (LinearLayout) vi.findViewById(R.id.llSeminarOne);
        llSeminarTwo = (LinearLayout) vi.findViewById(R.id.llSeminarTwo);
        llSeminarThree = (LinearLayout) vi.findViewById(R.id.llSeminarThree);
        llSeminarFour = (LinearLayout) vi.findViewById(R.id.llSeminarFour);
        llSeminarViewAll = (LinearLayout) vi.findViewById(R.id.llSeminarViewAll);
        llMeditationOne = (LinearLayout) vi.findViewById(R.id.llMeditationOne);
        llMeditationTwo = (LinearLayout) vi.findViewById(R.id.llMeditationTwo);
        llMeditationThree = (LinearLayout) vi.findViewById(R.id.llMeditationThree);
        llMeditationFour = (LinearLayout) vi.findViewById(R.id.llMeditationFour);
        llMeditationViewAll = (LinearLayout) vi.findViewById(R.id.llMeditationViewAll);

        txtSeminarOne = (TextView) vi.findViewById(R.id.txtSeminarOne);
        txtSeminarTwo = (TextView) vi.findViewById(R.id.txtSeminarTwo);
        txtSeminarThree = (TextView) vi.findViewById(R.id.txtSeminarThree);
        txtSeminarFour = (TextView) vi.findViewById(R.id.txtSeminarFour);
        txtMeditationOne = (TextView) vi.findViewById(R.id.txtMeditationOne);
        txtMeditationTwo = (TextView) vi.findViewById(R.id.txtMeditationTwo);
        txtMeditationThree = (TextView) vi.findViewById(R.id.txtMeditationThree);
        txtMeditationFour = (TextView) vi.findViewById(R.id.txtMeditationFour);

        llTool = (LinearLayout) vi.findViewById(R.id.llTool);

        // Opens the quote gallery with no arguments.
        rlQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new QuoteGalleryFragment(), "QuoteGallery", null);
            }
        });
        // Starts the chained load. The tag "59" request fills the seminar list, and its response
        // then triggers the tag "33" request for the meditation list.
        populateEvent("", "", "", "59", "", 10);

        // Opens the diary screen with no arguments.
        rlMyDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new MyDiaryFragment(), "MyDiary", null);
            }
        });
        // Opens the gratitude list and passes on the NEWHOME flag when this fragment received it.
        rlMyGratitudeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Bundle bundle = new Bundle();
                    // getArguments() is null when this fragment was loaded without a bundle, so
                    // the null test must come before containsKey.
                    if (getArguments() != null && getArguments().containsKey("NEWHOME")) {
                        bundle.putString("NEWHOME", "true");
                    }
                    ((MainActivity) getActivity()).loadFragment(new GratitudeMyListFragment(), "GratitudeMyList", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //for webinar
        llSeminarViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status MINDFULLNESS is the same value sendToNextSeminar puts in its bundle.
                // Unlike the meditation "view all", this one does not pass NEWHOME along.
                Bundle bundle = new Bundle();
                bundle.putString("WEBINARSTATUS", "MINDFULLNESS");
                ((MainActivity) getActivity()).loadFragment(new WebinarFragment(), "Webinar", bundle);
            }
        });
        //for meditation and webinar
        llMeditationViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full webinar list in MEDITATION mode and keeps the NEWHOME flag. Any
                // exception while building or loading is only printed.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("WEBINARSTATUS", "MEDITATION");
                    if (getArguments() != null && getArguments().containsKey("NEWHOME")) {
                        bundle.putString("NEWHOME", "true");
                    }
                    ((MainActivity) getActivity()).loadFragment(new WebinarFragment(), "Webinar", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Opens the achievements screen with no arguments.
        rlMyAchievementList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new MyAchievementsFragment(), "MyAchievements", null);
            }
        });
        //For webinare
        llSeminarOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows are clickable before or without a response. The size check makes a missing
                // item a no-op instead of an IndexOutOfBoundsException, so a list of two leaves
                // rows three and four inert.
                if (arrListWebinarSeminar.size() > 0 && arrListWebinarSeminar.get(0) != null)
                    sendToNextSeminar(0);
            }
        });
        llSeminarTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard for index 1: the list needs at least two items.
                if (arrListWebinarSeminar.size() > 1 && arrListWebinarSeminar.get(1) != null)
                    sendToNextSeminar(1);
            }
        });
        llSeminarThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard for index 2: the list needs at least three items.
                if (arrListWebinarSeminar.size() > 2 && arrListWebinarSeminar.get(2) != null)
                    sendToNextSeminar(2);
            }
        });
        llSeminarFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard for index 3: the list needs at least four items.
                if (arrListWebinarSeminar.size() > 3 && arrListWebinarSeminar.get(3) != null)
                    sendToNextSeminar(3);
            }
        });

        //For webinare
        llMeditationOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Meditation rows use the same guard against arrListWebinarMeditation. Here index
                // 0 needs at least one item.
                if (arrListWebinarMeditation.size() > 0 && arrListWebinarMeditation.get(0) != null)
                    sendToNextMeditation(0);
            }
        });
        llMeditationTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard for index 1: the meditation list needs at least two items.
                if (arrListWebinarMeditation.size() > 1 && arrListWebinarMeditation.get(1) != null)
                    sendToNextMeditation(1);
            }
        });
        llMeditationThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard for index 2: the meditation list needs at least three items.
                if (arrListWebinarMeditation.size() > 2 && arrListWebinarMeditation.get(2) != null)
                    sendToNextMeditation(2);
            }
        });
        llMeditationFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard for index 3: the meditation list needs at least four items.
                if (arrListWebinarMeditation.size() > 3 && arrListWebinarMeditation.get(3) != null)
                    sendToNextMeditation(3);
            }
        });

        // Each click advances the tooltip walkthrough by one step. See toolTipSetUp for how the
        // counters decide between showing a tip and hiding the button.
        llTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click--->", countTool + "?");
                toolTipSetUp();
            }
        });

        // Hides the tool button when the appReTool flag reads "true". The other branch writes the
        // flag first and then clicks the button in code, which starts the walkthrough.
        if (new SharedPreference(getActivity()).read("appReTool", "").equals("true")) {
            //hide the tool and tip master button
            llTool.setVisibility(View.GONE);
        } else {
            Log.e("auto--->", "appr");
            new SharedPreference(getActivity()).write("appReTool", "", "true");
            // performClick runs the listener above at once, on this thread, so the first tooltip
            // is requested while the view is still being created.
            llTool.performClick();
        }
        return vi;
    }

    /**
     * Routes a meditation item by its event type name. The five names in the first check open the
     * item's FbUrl through an ACTION_VIEW intent. "2" or "Podcast" opens PlaySoundActivity with
     * the first podcast URL. Any other name replaces the screen with WebinarPlayFragment, filled
     * from the item's fields.
     */
    private void sendToNextMeditation(int position) {
        if (arrListWebinarMeditation.get(position).getEventTypename().equals("AshyLive")
                || arrListWebinarMeditation.get(position).getEventTypename().equals("WeeklyWellness")
                || arrListWebinarMeditation.get(position).getEventTypename().equals("16")
                || arrListWebinarMeditation.get(position).getEventTypename().equals("FridayFoodAndNutrition")
                || arrListWebinarMeditation.get(position).getEventTypename().equals("17")) {
            // When the link is null or empty, a tap on these event types does nothing at all.
            if (arrListWebinarMeditation.get(position).getFbUrl() != null &&
                    !arrListWebinarMeditation.get(position).getFbUrl().equals("")) {
                // The note dialog appears only while SHOWLEARNFBDIALOG is not "TRUE". Once it is
                // set, later taps open the link directly.
                if (sharedPreference.read("SHOWLEARNFBDIALOG", "").equals("TRUE")) {
                    //goto facebook
                    try {
                        // Both branches open the same URL through ACTION_VIEW, so the system
                        // chooses the handler whether or not that package is installed.
                        boolean installed = appInstalledOrNot("com.facebook.katana");
                        if (installed) {
                            Uri uri = Uri.parse(arrListWebinarMeditation.get(position).getFbUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            getActivity().startActivity(intent);
                        } else {
                            //Open url web page.
                            Uri uri = Uri.parse(arrListWebinarMeditation.get(position).getFbUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            getActivity().startActivity(intent);
                        }
                    } catch (Exception e) {
                        // startActivity throws when no activity can handle the URI. That, and any
                        // other exception here, is only printed and the tap does nothing.
                        e.printStackTrace();
                    }
                } else {
                    // The flag is written before the dialog shows, so the note appears once even
                    // if the user cancels it.
                    sharedPreference.write("SHOWLEARNFBDIALOG", "", "TRUE");
                    AlertDialogCustom alertWithOkButton = new AlertDialogCustom(getActivity());
                    alertWithOkButton.ShowDialog("Please Note", "If you haven’t already joined your forum, please know this chat is in the World Forum, your access will be granted soon. Please request to join from Connect section.", true);
                    // The link opens only from onDone. onCancel is empty, so cancelling the note
                    // leaves the user on this screen.
                    alertWithOkButton.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String status) {
                            try {
                                boolean installed = appInstalledOrNot("com.facebook.katana");
                                if (installed) {
                                    Uri uri = Uri.parse(arrListWebinarMeditation.get(position).getFbUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    getActivity().startActivity(intent);
                                } else {
                                    //Open url web page.
                                    Uri uri = Uri.parse(arrListWebinarMeditation.get(position).getFbUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    getActivity().startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String status) {

                        }
                    });
                }
            }
        } else if (arrListWebinarMeditation.get(position).getEventTypename().equals("2") || arrListWebinarMeditation.get(position).getEventTypename().equals("Podcast")) {

            //podcast..
            if (arrListWebinarMeditation.get(position).getArrPodcastURL() != null && arrListWebinarMeditation.get(position).getArrPodcastURL().size() > 0 && !arrListWebinarMeditation.get(position).getArrPodcastURL().get(0).equals("")) {
                // Reached only when the first podcast URL is non-empty. Items parsed without
                // videos get a single "" entry, so they never get this far.
                Intent intent = new Intent(getActivity(), PlaySoundActivity.class);
                intent.putExtra("SOUNDURL", arrListWebinarMeditation.get(position).getArrPodcastURL().get(0));
                getActivity().startActivity(intent);
            }
        } else {
            //To display event details
            WebinarPlayFragment webinarPlayFragment = new WebinarPlayFragment();
            // Copies the selected model into the arguments of the detail fragment, using fixed
            // keys.
            Bundle bundle = new Bundle();
            bundle.putString("WEBINARSTATUS", "MEDITATION");
            bundle.putString("EVENTNAME", arrListWebinarMeditation.get(position).getEventName());
            bundle.putString("PRESENTERNAME", arrListWebinarMeditation.get(position).getPresenterName());
            bundle.putString("EVENTDESCRIPTION", arrListWebinarMeditation.get(position).getContent());
            bundle.putString("IMAGEURL", arrListWebinarMeditation.get(position).getImageUrl());
            bundle.putStringArrayList("VIDEOURL", arrListWebinarMeditation.get(position).getArrVideoUrl());
            bundle.putStringArrayList("TAGLIST", arrListWebinarMeditation.get(position).getArrTags());
            // Takes the first watch-list flag, or false for an empty list. Items parsed by
            // populateEvent always hold at least one entry, false when there are no videos.
            bundle.putBoolean("WATCHLIST", arrListWebinarMeditation.get(position).getArrWatchBool().size() > 0 ? arrListWebinarMeditation.get(position).getArrWatchBool().get(0) : false);
            bundle.putBoolean("LIKES", arrListWebinarMeditation.get(position).isLikes());
            bundle.putString("LIKECOUNT", arrListWebinarMeditation.get(position).getLikeCount());
            bundle.putString("EVENTID", arrListWebinarMeditation.get(position).getEventID());
            bundle.putString("VIDEOID", arrListWebinarMeditation.get(position).getEventItemVideoID());
            bundle.putString("DOWNLOADURL", arrListWebinarMeditation.get(position).getDownloadURL());
            // First podcast URL, or "" for an empty list, matching the placeholder that parsing
            // adds for items without videos.
            bundle.putString("PODCASTURL", arrListWebinarMeditation.get(position).getArrPodcastURL().size() > 0 ? arrListWebinarMeditation.get(position).getArrPodcastURL().get(0) : "");
            bundle.putString("EVENTTYPE", arrListWebinarMeditation.get(position).getEventType());
            bundle.putString("EVENTTYPENAME", arrListWebinarMeditation.get(position).getEventTypeDescription());
            bundle.putBoolean("UPCOMINGWEBINARS", arrListWebinarMeditation.get(position).isUpcomingEvent());
            bundle.putString("EVENTTIME", arrListWebinarMeditation.get(position).getEventDate());
            bundle.putInt("FILESIZE", arrListWebinarMeditation.get(position).getDownloadedFileSize());
            // Reads MainActivity's target fragment before the next line changes it to
            // "Appreciate". Swapping the two lines would mean ISVIWEDVIDEO is never added.
            if (((MainActivity) getActivity()).getTargetFragment().equals("Mywatclist")) {
                bundle.putBoolean("ISVIWEDVIDEO", arrListWebinarMeditation.get(position).isViewedVideo());
            }
            webinarPlayFragment.setArguments(bundle);
            ((MainActivity) getActivity()).setTargetFragment("Appreciate");
            FragmentManager fragmentManager = ((MainActivity) getActivity()).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Custom animations apply only to operations added after them, so this call has to
            // come before replace.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            // Swaps the detail fragment into container_body under the tag "Webinarplay". No
            // back-stack entry is added, so the transaction is not undone by popping it.
            fragmentTransaction.replace(R.id.container_body, webinarPlayFragment, "Webinarplay");
            fragmentTransaction.commit();
        }
    }

    /**
     * Same routing as sendToNextMeditation, but against arrListWebinarSeminar and with status
     * MINDFULLNESS in the detail bundle.
     */
    private void sendToNextSeminar(int position) {
        if (arrListWebinarSeminar.get(position).getEventTypename().equals("AshyLive")
                || arrListWebinarSeminar.get(position).getEventTypename().equals("WeeklyWellness")
                || arrListWebinarSeminar.get(position).getEventTypename().equals("16")
                || arrListWebinarSeminar.get(position).getEventTypename().equals("FridayFoodAndNutrition")
                || arrListWebinarSeminar.get(position).getEventTypename().equals("17")) {
            // When the link is null or empty, a tap on these event types does nothing at all.
            if (arrListWebinarSeminar.get(position).getFbUrl() != null &&
                    !arrListWebinarSeminar.get(position).getFbUrl().equals("")) {
                // Shares the SHOWLEARNFBDIALOG flag with the meditation routing, so after the note
                // appears once it is skipped for both lists.
                if (sharedPreference.read("SHOWLEARNFBDIALOG", "").equals("TRUE")) {
                    //goto facebook
                    try {
                        // Both branches open the same URL through ACTION_VIEW, so the system
                        // chooses the handler whether or not that package is installed.
                        boolean installed = appInstalledOrNot("com.facebook.katana");
                        if (installed) {
                            Uri uri = Uri.parse(arrListWebinarSeminar.get(position).getFbUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            getActivity().startActivity(intent);
                        } else {
                            //Open url web page.
                            Uri uri = Uri.parse(arrListWebinarSeminar.get(position).getFbUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            getActivity().startActivity(intent);
                        }
                    } catch (Exception e) {
                        // startActivity throws when no activity can handle the URI. That, and any
                        // other exception here, is only printed and the tap does nothing.
                        e.printStackTrace();
                    }
                } else {
                    // The flag is set before the dialog shows, so cancelling still counts as
                    // having seen the note.
                    sharedPreference.write("SHOWLEARNFBDIALOG", "", "TRUE");
                    AlertDialogCustom alertWithOkButton = new AlertDialogCustom(getActivity());
                    alertWithOkButton.ShowDialog("Please Note", "If you haven’t already joined your forum, please know this chat is in the World Forum, your access will be granted soon. Please request to join from Connect section.", true);
                    // The link opens only from onDone. onCancel is empty, so cancelling leaves the
                    // user on this screen.
                    alertWithOkButton.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String status) {
                            try {
                                boolean installed = appInstalledOrNot("com.facebook.katana");
                                if (installed) {
                                    Uri uri = Uri.parse(arrListWebinarSeminar.get(position).getFbUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    getActivity().startActivity(intent);
                                } else {
                                    //Open url web page.
                                    Uri uri = Uri.parse(arrListWebinarSeminar.get(position).getFbUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    getActivity().startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String status) {

                        }
                    });
                }
            }
        } else if (arrListWebinarSeminar.get(position).getEventTypename().equals("2") || arrListWebinarSeminar.get(position).getEventTypename().equals("Podcast")) {

            //podcast..
            if (arrListWebinarSeminar.get(position).getArrPodcastURL() != null && arrListWebinarSeminar.get(position).getArrPodcastURL().size() > 0 && !arrListWebinarSeminar.get(position).getArrPodcastURL().get(0).equals("")) {
                // Reached only when the first podcast URL is non-empty. Items parsed without
                // videos get a single "" entry, so they never get this far.
                Intent intent = new Intent(getActivity(), PlaySoundActivity.class);
                intent.putExtra("SOUNDURL", arrListWebinarSeminar.get(position).getArrPodcastURL().get(0));
                getActivity().startActivity(intent);
            }
        } else {
            //To display event details
            WebinarPlayFragment webinarPlayFragment = new WebinarPlayFragment();
            // Builds the same bundle keys as the meditation version, filled from the seminar item.
            Bundle bundle = new Bundle();
            bundle.putString("WEBINARSTATUS", "MINDFULLNESS");
            bundle.putString("EVENTNAME", arrListWebinarSeminar.get(position).getEventName());
            bundle.putString("PRESENTERNAME", arrListWebinarSeminar.get(position).getPresenterName());
            bundle.putString("EVENTDESCRIPTION", arrListWebinarSeminar.get(position).getContent());
            bundle.putString("IMAGEURL", arrListWebinarSeminar.get(position).getImageUrl());
            bundle.putStringArrayList("VIDEOURL", arrListWebinarSeminar.get(position).getArrVideoUrl());
            bundle.putStringArrayList("TAGLIST", arrListWebinarSeminar.get(position).getArrTags());
            // Takes the first watch-list flag, or false for an empty list.
            bundle.putBoolean("WATCHLIST", arrListWebinarSeminar.get(position).getArrWatchBool().size() > 0 ? arrListWebinarSeminar.get(position).getArrWatchBool().get(0) : false);
            bundle.putBoolean("LIKES", arrListWebinarSeminar.get(position).isLikes());
            bundle.putString("LIKECOUNT", arrListWebinarSeminar.get(position).getLikeCount());
            bundle.putString("EVENTID", arrListWebinarSeminar.get(position).getEventID());
            bundle.putString("VIDEOID", arrListWebinarSeminar.get(position).getEventItemVideoID());
            bundle.putString("DOWNLOADURL", arrListWebinarSeminar.get(position).getDownloadURL());
            // First podcast URL, or "" for an empty list.
            bundle.putString("PODCASTURL", arrListWebinarSeminar.get(position).getArrPodcastURL().size() > 0 ? arrListWebinarSeminar.get(position).getArrPodcastURL().get(0) : "");
            bundle.putString("EVENTTYPE", arrListWebinarSeminar.get(position).getEventType());
            bundle.putString("EVENTTYPENAME", arrListWebinarSeminar.get(position).getEventTypeDescription());
            bundle.putBoolean("UPCOMINGWEBINARS", arrListWebinarSeminar.get(position).isUpcomingEvent());
            bundle.putString("EVENTTIME", arrListWebinarSeminar.get(position).getEventDate());
            bundle.putInt("FILESIZE", arrListWebinarSeminar.get(position).getDownloadedFileSize());
            // Reads the target fragment before the next line overwrites it with "Appreciate".
            if (((MainActivity) getActivity()).getTargetFragment().equals("Mywatclist")) {
                bundle.putBoolean("ISVIWEDVIDEO", arrListWebinarSeminar.get(position).isViewedVideo());
            }
            webinarPlayFragment.setArguments(bundle);
            ((MainActivity) getActivity()).setTargetFragment("Appreciate");
            FragmentManager fragmentManager = ((MainActivity) getActivity()).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Custom animations apply only to operations added after them, so this call has to
            // come before replace.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            // Swaps the detail fragment into container_body under the tag "Webinarplay". No
            // back-stack entry is added, so the transaction is not undone by popping it.
            fragmentTransaction.replace(R.id.container_body, webinarPlayFragment, "Webinarplay");
            fragmentTransaction.commit();
        }
    }

    /**
     * Despite its name, the parameter is a package name. getPackageInfo throws
     * NameNotFoundException when no such package is installed, which gives false. A normal return
     * gives true.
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

    @Override
    public void onResume() {
        super.onResume();
        // The root view has to be focusable in touch mode and hold focus to receive key events.
        // Without these two calls the key listener would not see the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the release of the back key and returns true so the event is
                // consumed. The press, and every other key, returns false and passes on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Configures the toolbar owned by the activity, not this fragment's layout. The right back,
     * circle back and logo are shown or wired, while the notification frame, filter, page header,
     * left back, help and calendar views are hidden. All visibility changes made here remain after
     * this fragment is replaced.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        // This local shadows the imgHelp field, which stays unassigned. The view reaches
        // toolTipSetUp through arrAllView instead.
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

        // Checks subscription state from the IsNonSubscribeUser, SEVENDAY_TRIAL_START and
        // SQUADLITE preferences. In every branch below, imgCircleBack ends up VISIBLE.
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") &&
                    Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") &&
                    !Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else {
            //normal...
            if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }
        // Hidden here, yet still added to arrAllView below as the tooltip anchor.
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The logo first asks MainActivity for its promotional dialogs. It then loads the
        // checklist screen when compChk is "false", and the home screen otherwise, including when
        // the key is missing.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity)getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        // Passes this fragment's own arguments (possibly null) on to HomeFragment.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());
            }
        });
        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks one of two video URLs depending on whether the activity's drawer is open
                // at the END edge, then plays it in ShowVideoActivity under VIDEO_URL.
                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(GravityCompat.END)) {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=eb4b9b3ed9aff17c0a6b8297ad209d7c8d6ed8d6");
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/220933321.m3u8?s=dbe73990b8d048743040db27d4e8e29e78144aa3");
                    getActivity().startActivity(intent);
                }
            }
        });
        // arrAllView is a field, so each onCreateView call adds one more entry. The walkthrough
        // only ever reads index 0.
        arrAllView.add(imgHelp);
    }

    /**
     * While countTool is below arrCue.length it shows one tooltip. Otherwise it hides the tool
     * button. With one cue, the first call shows cue 0 on arrAllView[0] and leaves both counters
     * at 1, and the second call moves countTool to 2 and hides llTool.
     */
    private void toolTipSetUp() {
        if (countTool < arrCue.length) {
            // Reads the anchor before countTool is incremented in the builder below.
            View eachView = arrAllView.get(countTool);
            if (eachView instanceof ImageView) {
                // Java evaluates the arguments left to right: Builder gets id 0, then anchor uses
                // arrAllView.get(0) and moves countTool to 1, and text uses arrCue[0] and moves
                // countCue to 1. The tip appears after 300 ms, with touch close policies and a
                // 3000 ms timeout.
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
                                .build()).show();
            }
        } else {
            // Keeps counting past the end, so later calls also take this branch.
            countTool++;
            llTool.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request from the first non-empty filter: event type ID, then presenter ID, then
     * month, then tag. The choice sets URL and the filter field. Every branch sends UserID, Key,
     * UserSessionID and Count. For example, ("", "", "", "59", "", 10) skips the first three and
     * posts TagID "59" with Count 10 to ARCHIVEDWEBINARSNEW.
     */
    private void populateEvent(String SelectedEventTypeID, String SelectedPresenterID, String SelectedTempDate, String SelectedTemptag, String Year, int count) {

        JSONObject requestJson = new JSONObject();
        try {
            // Event type and presenter filters go to MOREPRESENTERLISTDETAILS. The date, tag and
            // no-filter cases go to ARCHIVEDWEBINARSNEW.
            if (!SelectedEventTypeID.equals("")) {
                URL = Util.MOREPRESENTERLISTDETAILS;
                requestJson.put("UserID", sharedPreference.read("UserID", ""));
                if (!SelectedEventTypeID.equals(""))
                    requestJson.put("EventTypeID", SelectedEventTypeID);
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                requestJson.put("Count", count);

            } else if (!SelectedPresenterID.equals("")) {
                URL = Util.MOREPRESENTERLISTDETAILS;
                requestJson.put("UserID", sharedPreference.read("UserID", ""));
                if (!SelectedPresenterID.equals(""))
                    requestJson.put("PresenterId", SelectedPresenterID);
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                requestJson.put("Count", count);
            } else if (!SelectedTempDate.equals("")) {
                URL = Util.ARCHIVEDWEBINARSNEW;
                requestJson.put("UserID", sharedPreference.read("UserID", ""));
                if (!SelectedTempDate.equals("")) {
                    // Year is sent only together with Month. In the other branches the Year
                    // argument is ignored.
                    requestJson.put("Month", SelectedTempDate);
                    requestJson.put("Year", Year);
                }
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                requestJson.put("Count", count);
            } else if (!SelectedTemptag.equals("")) {
                URL = Util.ARCHIVEDWEBINARSNEW;
                requestJson.put("UserID", sharedPreference.read("UserID", ""));
                if (!SelectedTemptag.equals("")) {
                    requestJson.put("TagID", SelectedTemptag);
                }
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                requestJson.put("Count", count);
            } else {
                // No filter at all: only the common fields are sent.
                URL = Util.ARCHIVEDWEBINARSNEW;
                requestJson.put("UserID", sharedPreference.read("UserID", ""));
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                requestJson.put("Count", count);
            }

        } catch (JSONException e) {
            // A JSONException here is only printed. The request below is still sent with whatever
            // fields were added before it.
            e.printStackTrace();
        }
        // A POST of requestJson to the URL chosen above, showing a "Please wait..." message.
        GenericAsynTask genericAsynTask = new GenericAsynTask("Please wait...", getActivity(), URL, "POST", requestJson, "", "");
        genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
            @Override
            public void onSuccess(String pageDetails) {
                try {
                    // Each item in the "Webinars" array becomes an ArchivedWebinalModel. A missing
                    // key or a wrong value type throws JSONException and ends the loop.
                    JSONObject jsonObject = new JSONObject(pageDetails);
                    JSONArray arrJson = jsonObject.getJSONArray("Webinars");
                    for (int i = 0; i < arrJson.length(); i++) {
                        ArchivedWebinalModel archiveModel = new ArchivedWebinalModel();
                        JSONObject innerJson = arrJson.getJSONObject(i);
                        archiveModel.setEventName(innerJson.getString("EventName"));
                        archiveModel.setPresenterName(innerJson.getString("PresenterName"));
                        archiveModel.setContent(innerJson.getString("Content"));
                        archiveModel.setEventDate(innerJson.getString("StartDate"));
                        archiveModel.setImageUrl(innerJson.getString("ImageUrl"));
                        // Integer fields (LikeCount, EventItemID, EventType) are kept as strings
                        // by concatenating them with "".
                        archiveModel.setLikeCount("" + innerJson.getInt("LikeCount"));
                        archiveModel.setLikes(innerJson.getBoolean("Likes"));
                        archiveModel.setEventID("" + innerJson.getInt("EventItemID"));
                        archiveModel.setEventType("" + innerJson.getInt("EventType"));
                        archiveModel.setEventTypename(innerJson.getString("EventTypename"));
                        archiveModel.setFbUrl(innerJson.getString("FbUrl"));
                        archiveModel.setFbAppUrl(innerJson.getString("FbAppUrl"));
                        JSONArray arrInnerVideo = innerJson.getJSONArray("EventItemVideoDetails");
                        JSONArray arrInnerTags = innerJson.getJSONArray("Tags");
                        ArrayList<String> arrVideoUrl = new ArrayList<>();
                        ArrayList<String> arrTags = new ArrayList<>();
                        ArrayList<String> arrPodcast = new ArrayList<>();
                        ArrayList<Boolean> arrWatch = new ArrayList<>();
                        // For each video, AppURL, IsWatchListVideo and PodcastURL are added at the
                        // same index. The video ID and download URL are always taken from element
                        // 0, so with three videos they come from the first video. Only the
                        // no-video branch sets the downloaded file size.
                        if (arrInnerVideo.length() > 0) {
                            for (int j = 0; j < arrInnerVideo.length(); j++) {
                                arrVideoUrl.add(arrInnerVideo.getJSONObject(j).getString("AppURL"));
                                arrWatch.add(arrInnerVideo.getJSONObject(j).getBoolean("IsWatchListVideo"));
                                archiveModel.setEventItemVideoID("" + arrInnerVideo.getJSONObject(0).getInt("EventItemVideoID"));
                                archiveModel.setDownloadURL(arrInnerVideo.getJSONObject(0).getString("DownloadURL"));
                                arrPodcast.add(arrInnerVideo.getJSONObject(j).getString("PodcastURL"));
                            }
                        } else {
                            // Without videos, each list gets one placeholder ("" or false), so
                            // later reads at index 0 find a value rather than an empty list.
                            arrVideoUrl.add("");
                            arrWatch.add(false);
                            archiveModel.setEventItemVideoID("");
                            archiveModel.setDownloadURL("");
                            arrPodcast.add("");
                            archiveModel.setDownloadedFileSize(0);
                        }
                        for (int k = 0; k < arrInnerTags.length(); k++) {
                            arrTags.add(arrInnerTags.getString(k));
                        }
                        archiveModel.setArrVideoUrl(arrVideoUrl);
                        archiveModel.setArrTags(arrTags);
                        archiveModel.setArrWatchBool(arrWatch);
                        archiveModel.setArrPodcastURL(arrPodcast);
                        // The tag picks the target list. A tag other than "59" or "33" parses the
                        // items but keeps none of them.
                        if (SelectedTemptag.equals("59")) {
                            arrListWebinarSeminar.add(archiveModel);
                        } else if (SelectedTemptag.equals("33")) {
                            arrListWebinarMeditation.add(archiveModel);
                        }
                        if (SelectedTemptag.equals("59")) {
                            // The i == n test sets each row's title as its item is added. With ten
                            // items only rows One to Four are filled. With three items, row Four
                            // keeps its layout text.
                            if (arrListWebinarSeminar.size() > 0 && i == 0) {
                                txtSeminarOne.setText(arrListWebinarSeminar.get(0).getEventName().toString());
                            }
                            if (arrListWebinarSeminar.size() > 1 && i == 1) {
                                txtSeminarTwo.setText(arrListWebinarSeminar.get(1).getEventName().toString());
                            }
                            if (arrListWebinarSeminar.size() > 2 && i == 2) {
                                txtSeminarThree.setText(arrListWebinarSeminar.get(2).getEventName().toString());
                            }
                            if (arrListWebinarSeminar.size() > 3 && i == 3) {
                                txtSeminarFour.setText(arrListWebinarSeminar.get(3).getEventName().toString());
                            }
                        } else if (SelectedTemptag.equals("33")) {
                            // Same row filling for the meditation list. With ten items only rows
                            // One to Four are filled.
                            if (arrListWebinarMeditation.size() > 0 && i == 0) {
                                txtMeditationOne.setText(arrListWebinarMeditation.get(0).getEventName().toString());
                            }
                            if (arrListWebinarMeditation.size() > 1 && i == 1) {
                                txtMeditationTwo.setText(arrListWebinarMeditation.get(1).getEventName().toString());
                            }
                            if (arrListWebinarMeditation.size() > 2 && i == 2) {
                                txtMeditationThree.setText(arrListWebinarMeditation.get(2).getEventName().toString());
                            }
                            if (arrListWebinarMeditation.size() > 3 && i == 3) {
                                txtMeditationFour.setText(arrListWebinarMeditation.get(3).getEventName().toString());
                            }
                        }
                    }
                } catch (JSONException e) {
                    // An exception stops parsing partway. Items already added stay in the list and
                    // on screen, and the code after this block still runs.
                    e.printStackTrace();
                }
                // once the seminar list is loaded, load the meditation list
                if (SelectedTemptag.equals("59")) {
                    populateEvent("", "", "", "33", "", 10);
                }
                // Runs after both responses. The keys are removed at the end of this block, so the
                // jump happens after the first response only and the second response finds nothing
                // to act on.
                if (getArguments() != null) {
                    if (getArguments().containsKey("DEEPLINKTYPE")) {
                        // DEEPLINKTYPE "meditation" opens the meditation list, and
                        // "gratitude_list" opens the gratitude list. Other values are ignored.
                        if (getArguments().getString("DEEPLINKTYPE").equals("meditation")) {
                            llMeditationViewAll.performClick();
                        } else if (getArguments().getString("DEEPLINKTYPE").equals("gratitude_list")) {
                            rlMyGratitudeList.performClick();
                        }
                    }
                    // The "where" key is checked separately, so when both keys are present, two
                    // clicks can run one after the other.
                    if (getArguments().containsKey("where")) {
                        if (getArguments().get("where").equals("gratitude")) {
                            rlMyGratitudeList.performClick();
                        } else if (getArguments().get("where").equals("meditation")) {
                            llMeditationViewAll.performClick();
                        }
                    }
                    // Removing both keys from the shared arguments bundle stops the jump from
                    // repeating on later responses.
                    getArguments().remove("DEEPLINKTYPE");
                    getArguments().remove("where");
                }
            }

            // Left empty: nothing is shown and nothing is retried, so the lists stay as they are
            // and the row guards keep those clicks inert.
            @Override
            public void onFailure(String pageDetails) {
            }
        });
    }
}
