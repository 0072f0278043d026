/*
 * Builds the home screen as a vertical column of buttons, one per section, each asking
 * MainActivity to load a fragment under a fixed tag. onCreateView inflates the layout, greets the
 * member by the stored first name, then calls addSection in order, so the order of buttons on
 * screen follows the order of the calls. withArguments prepares the one section that needs bundle
 * arguments, and the last button opens the activity's locale dialog instead of a fragment. The
 * host activity must be a MainActivity, because every click casts to it.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.sales.SalesCommonPageFragment;
import com.calvedex.squad.util.SharedPreference;

/**
 * The home hub: greets the signed-in member and leads to each section's first screen.
 */
public class HomeFragment extends Fragment {

    private LinearLayout llSections;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ((TextView) view.findViewById(R.id.txtWelcome)).setText("Welcome, " + new SharedPreference(getActivity()).read("firstName", ""));
        // Must be assigned before the first addSection call, because addSection appends every
        // button to this container.
        llSections = (LinearLayout) view.findViewById(R.id.llSections);
        // Each fragment is created once per view creation and captured by its button's listener,
        // so repeated taps hand the same instance to loadFragment.
        addSection("TODAY", new TodayFragment(), "Today");
        addSection("TRAIN", new TrainFragment(), "Train");
        addSection("NOURISH", new NourishFragmentHome(), "Nourish");
        addSection("MEAL PREP", new MealPrepHelperFragment(), "MealPrepHelper");
        addSection("SHOPPING LIST", new NourishShoppingListFragment(), "NourishShoppingList");
        addSection("INGREDIENTS", new NourishSquadIngredientFragment(), "NourishSquadIngredient");
        addSection("TRACK", new TrackFragment(), "Track");
        addSection("ACHIEVE", new AchieveHomeFragment(), "AchieveHome");
        addSection("LEARN", new LearnFragment(), "Learn");
        addSection("CONNECT", new ConnectFragment(), "Connect");
        addSection("Music library", new AlbumListFragment(), "AlbumList");
        addSection("Play queue", new PlayQueueFragment(), "PlayQueue");
        addSection("Settings", new SettingsMainFragment(), "SettingsMain");
        addSection("Personal challenges", new PersonalChallengeFragment(), "PersonalChallenge");
        addSection("Accountability buddies", new AccountabilityBuddyListFragment(), "AccountabilityBuddyList");
        addSection("Battle challenges", new BattleChallengeFragment(), "BattleChallenge");
        addSection("Unlock more features", new UnlockMoreFeaturesFragment(), "UnlockMoreFeatures");
        // The sales page gets two string arguments, SALES_TYPE set to TODAY and NEWHOME set to
        // TRUE.
        addSection("Ultimate Lifestyle", withArguments(new SalesCommonPageFragment(), "SALES_TYPE", "TODAY", "NEWHOME", "TRUE"), "SalesCommonPage");
        Button btnLocale = new Button(getActivity());
        btnLocale.setText("Home location");
        // Added after all the sections, so it sits at the bottom of the column; it loads no
        // fragment.
        btnLocale.setOnClickListener(v -> ((MainActivity) getActivity()).showLocaleDialog());
        llSections.addView(btnLocale);
        return view;
    }

    /**
     * Reads keysAndValues as alternating keys and values, so ("A", "1", "B", "2") stores A as 1
     * and B as 2. The count must be even, because with an odd count the last i + 1 index falls
     * outside the array.
     */
    private static Fragment withArguments(Fragment fragment, String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Makes one button with the given title and appends it to llSections. A tap passes the
     * captured fragment and tag to MainActivity.loadFragment with no bundle.
     */
    private void addSection(String title, final Fragment fragment, final String tag) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setOnClickListener(v -> ((MainActivity) getActivity()).loadFragment(fragment, tag, null));
        llSections.addView(button);
    }
}
