/*
 * Shows a sales screen whose background image is picked by the SALES_TYPE argument and offers two
 * actions: learn more, which opens LearnMoreCommonActivity with a type derived from SALES_TYPE,
 * and upgrade, which either opens a server upgrade page in a browser or starts
 * SubscriptionMonthYearActivity, depending on the stored sign-up method. onCreateView first
 * reconfigures the host activity's toolbar through funToolBar and then wires the buttons. Both
 * steps cast the host to MainActivity, so the fragment works only inside that activity. User
 * details come from SharedPreference keys read at click time.
 */
package com.calvedex.squad.fragment.sales;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.LearnMoreCommonActivity;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.iap.SubscriptionMonthYearActivity;
import com.calvedex.squad.fragment.HomeFragment;
import com.calvedex.squad.fragment.LearnFragment;
import com.calvedex.squad.fragment.SettingsMainFragment;
import com.calvedex.squad.fragment.TodayFragment;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

public class SalesCommonPageFragment extends Fragment {

    ImageView imgCommon;
    RelativeLayout rlLearnMore, rlUpgradeToday;
    /**
     * Used only by the in-app subscription branch of the upgrade button; other reads create a
     * fresh SharedPreference for each call.
     */
    SharedPreference sharedPreference;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_sales_common, container, false);

        // Runs before the views are looked up because it touches only the activity's toolbar, not
        // this layout; it needs getActivity() to be a MainActivity, or the cast throws
        // ClassCastException.
        funToolBar();
        imgCommon = (ImageView) view.findViewById(R.id.imgCommon);
        rlLearnMore = (RelativeLayout) view.findViewById(R.id.rlLearnMore);
        rlUpgradeToday = (RelativeLayout) view.findViewById(R.id.rlUpgradeToday);
        sharedPreference = new SharedPreference(getActivity());

        // Picks the background from five known SALES_TYPE values; any other value, or no arguments
        // at all, leaves whatever image the layout declares.
        if (getArguments() != null && getArguments().containsKey("SALES_TYPE")) {
            // When the key is present its value must be non-null, because equals is called on it
            // directly and a null would throw NullPointerException.
            if (getArguments().getString("SALES_TYPE").equals("NOURISH"))
                imgCommon.setImageResource(R.drawable.sales_bg_nourish);
            else if (getArguments().getString("SALES_TYPE").equals("TRAIN"))
                imgCommon.setImageResource(R.drawable.sales_bg_train);
            else if (getArguments().getString("SALES_TYPE").equals("TODAY"))
                imgCommon.setImageResource(R.drawable.sales_bg_today);
            else if (getArguments().getString("SALES_TYPE").equals("TRACK"))
                imgCommon.setImageResource(R.drawable.sales_bg_track);
            else if (getArguments().getString("SALES_TYPE").equals("PROGRAM"))
                imgCommon.setImageResource(R.drawable.sales_bg_program);
        }

        rlLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the sales type to a learn-more type: NOURISH gives NUTRITION, TRAIN gives
                // WORKOUT, and TODAY, TRACK and PROGRAM all give ULTIMATE. Unlike the image check,
                // the literal is on the left, so a missing or null type simply matches nothing and
                // the click does nothing.
                if (getArguments() != null && "NOURISH".equals(getArguments().getString("SALES_TYPE"))) {
                    Intent intent = new Intent(getActivity(), LearnMoreCommonActivity.class);
                    intent.putExtra("LEARN_MORE_TYPE", "NUTRITION");
                    startActivity(intent);
                } else if (getArguments() != null && "TRAIN".equals(getArguments().getString("SALES_TYPE"))) {
                    Intent intent = new Intent(getActivity(), LearnMoreCommonActivity.class);
                    intent.putExtra("LEARN_MORE_TYPE", "WORKOUT");
                    startActivity(intent);
                } else if (getArguments() != null && "TODAY".equals(getArguments().getString("SALES_TYPE"))) {
                    Intent intent = new Intent(getActivity(), LearnMoreCommonActivity.class);
                    intent.putExtra("LEARN_MORE_TYPE", "ULTIMATE");
                    startActivity(intent);
                } else if (getArguments() != null && "TRACK".equals(getArguments().getString("SALES_TYPE"))) {
                    Intent intent = new Intent(getActivity(), LearnMoreCommonActivity.class);
                    intent.putExtra("LEARN_MORE_TYPE", "ULTIMATE");
                    startActivity(intent);
                } else if (getArguments() != null && "PROGRAM".equals(getArguments().getString("SALES_TYPE"))) {
                    Intent intent = new Intent(getActivity(), LearnMoreCommonActivity.class);
                    intent.putExtra("LEARN_MORE_TYPE", "ULTIMATE");
                    startActivity(intent);
                }
            }
        });

        rlUpgradeToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users whose stored sign-up method is WEB or the other listed external value are
                // sent to the server's upgrade page; everyone else, including users with no stored
                // method (empty default), gets the in-app subscription screen.
                if (new SharedPreference(getActivity()).read("SIGNUPMETHOD", "").equals("WEB") ||
                        new SharedPreference(getActivity()).read("SIGNUPMETHOD", "").equals("SHOPIFY")) {
                    // The stored UserID must be an integer string: Integer.parseInt throws
                    // NumberFormatException on anything else, including the empty default, and
                    // that exception is not caught here.
                    String URL = Util.SERVERURL + "/Home/UpgradeToUltimateLifestyle?userId=" +
                            Integer.parseInt(new SharedPreference(getActivity()).read("UserID", ""));
                    Log.e("URLLLLLLLLLLLLL", URL+">>>>>>>");
                    Uri uri = Uri.parse(URL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Restricts the view intent to one browser package; if that package is not
                    // installed, startActivity finds no handler and throws
                    // ActivityNotFoundException.
                    intent.setPackage("com.android.chrome");
                    getActivity().startActivity(intent);

                    System.exit(0);
                } else {
                    // In-app path: passes the stored credentials and names to the subscription
                    // screen and requests the ULTIMATE tier in upgrade mode.
                    Intent subscribeIntent = new Intent(getActivity(), SubscriptionMonthYearActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("email", sharedPreference.read("USEREMAIL", ""));
                    bundle.putString("password", sharedPreference.read("USERPASSWORD", ""));
                    bundle.putString("firstName", sharedPreference.read("firstName", ""));
                    bundle.putString("lastName", sharedPreference.read("lastName", ""));

                    // The user fields travel as a nested Bundle under UserInfo, so the receiver
                    // must read that bundle rather than top-level extras.
                    subscribeIntent.putExtra("UserInfo", bundle);
                    subscribeIntent.putExtra("SUB_TYPE", "ULTIMATE");
                    subscribeIntent.putExtra("UPGRADE_TODAY", "TRUE");
                    // FLAG_ACTIVITY_NEW_TASK makes the subscription screen start in a new task
                    // when there is none for it, rather than being tied to the current activity's
                    // task.
                    subscribeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(subscribeIntent);
                }
            }
        });


        return view;
    }


    /**
     * Adapts MainActivity's shared toolbar for this page: refreshes the drawer, hides every
     * optional control, paints the bar white, and installs click handlers on the logo and the
     * right-hand back icon. Each lookup assumes the toolbar layout contains every listed id; a
     * missing one would be null and the next call on it would throw.
     */
    private void funToolBar() {

        ((MainActivity) getActivity()).funDrawer();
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

        // The back icon is made clickable and enabled even though it is hidden just below, so its
        // handler is ready if another screen shows it again.
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);

        // Hides the notification badge, filter, back arrows, header text, help and calendar icons,
        // leaving the logo as the only visible control.
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);

        // Color.parseColor takes the hex string and returns opaque white.
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog call is wrapped so that any exception it throws is logged and the
                // access-level navigation below still runs.
                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Routes the logo tap to a main tab by the stored access level: SQUAD_WORLD clicks
                // Today, NOURISH clicks Nourish, TRAIN clicks Train. An empty or unrecognised
                // level does nothing beyond the dialogs.
                if (!new SharedPreference(getActivity()).read("ACCESS_LEVEL", "").equals("") &&
                        new SharedPreference(getActivity()).read("ACCESS_LEVEL", "").equals("ACCESS_LEVEL_SQUAD_WORLD")) {//User access and select mode
                    ((MainActivity) getActivity()).rlToday.performClick();
                } else if (!new SharedPreference(getActivity()).read("ACCESS_LEVEL", "").equals("") &&
                        new SharedPreference(getActivity()).read("ACCESS_LEVEL", "").equals("ACCESS_LEVEL_NOURISH")) {//User access and select mode
                    ((MainActivity) getActivity()).rlNourish.performClick();
                } else if (!new SharedPreference(getActivity()).read("ACCESS_LEVEL", "").equals("") &&
                        new SharedPreference(getActivity()).read("ACCESS_LEVEL", "").equals("ACCESS_LEVEL_TRAIN")) {//User access and select mode
                    ((MainActivity) getActivity()).rlTrain.performClick();
                }
            }
        });

        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation is chosen in priority order: a TODAY key goes to TodayFragment,
                // then a NEWHOME key goes to HomeFragment with these same arguments passed on,
                // then FROMPAGE equal to SETTINGS goes to settings, and anything else, including
                // no arguments, falls back to LearnFragment. Here TODAY is tested as a key, not as
                // a SALES_TYPE value.
                if (getArguments() != null && getArguments().containsKey("TODAY")) {
                    ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "TodayFragment", null);
                } else if (getArguments() != null && getArguments().containsKey("NEWHOME")) {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());
                } else if (getArguments() != null && getArguments().containsKey("FROMPAGE") &&
                        getArguments().getString("FROMPAGE").equals("SETTINGS")) {
                    ((MainActivity) getActivity()).loadFragment(new SettingsMainFragment(), "SettingsMain", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new LearnFragment(), "Learn", null);
                }
            }
        });

    }

}
