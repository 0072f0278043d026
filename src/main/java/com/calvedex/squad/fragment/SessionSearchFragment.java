/*
 * Builds the advanced session search screen: six groups of toggle buttons, include and exclude tag
 * lists chosen from a searchable picker, and a name field. On Apply it turns them into a JSON
 * request and passes it to SessionListFragment under ADVANCEJSON. Each Entry array holds the
 * options of one group, and its openDefault flags decide which buttons come up checked. init reads
 * an optional starting request from the arguments, setDefaultViewObservable copies it (or the
 * all-selected defaults) into those flags, and only after that completes does getViewObservable
 * build the groups with setOptions. Button state lives in view tags, which toggleButtons changes
 * and updateJson reads back on Apply.
 */
package com.calvedex.squad.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.adapter.SessionTagAdapter;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.EditTextOswaldRegular;
import com.calvedex.squad.view.TextViewOswaldLight;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionSearchFragment extends Fragment {
    /**
     * Choose which list and group populateTags and its delete handler work on: the include pair or
     * the exclude pair.
     */
    private static final int TYPE_INCLUDE = 0;
    private static final int TYPE_EXCLUDE = 1;
    /**
     * Tags offered in the tag picker; init parses this JSON array into tags on every call and then
     * sorts it.
     */
    String jsonTags = "[\"Abductor\",\"Adductor\",\"Advanced\",\"Arm Circles\",\"Back\",\"Back Extension\",\"Balance\",\"Ballistic\",\"Barbell\",\"Battle Ropes\",\"Bear Walks\",\"Bench Press\",\"Bent Over Row\",\"Biceps\",\"Bike\",\"Booty\",\"Box Jumps\",\"Boxing\",\"Burn\",\"Burpee\",\"Butt Extension\",\"Butt Raise\",\"Cables\",\"Calf Raise\",\"Can Cans\",\"Cardio\",\"Chest\",\"Chest Press\",\"Chin Ups\",\"Clams\",\"CleanandJerk\",\"Cool Down\",\"Core\",\"Cross Over\",\"Crossfit\",\"Crunch\",\"Deadlift\",\"Deltoids\",\"Dip\",\"Dumbbell\",\"Dumbbell Press\",\"Dynamic Warm Up\",\"Endurance\",\"Explosive\",\"Farmers Walk\",\"Fitball\",\"Foam Roller\",\"Functional\",\"Functional Fitness\",\"GHR\",\"Glutes\",\"Hamstrings\",\"High Knees\",\"Hold\",\"Hussles\",\"Incline Press\",\"Isometric\",\"Jogging\",\"Kettlebells\",\"Kicksit\",\"Lat Pulldown\",\"Lateral Hops\",\"Lateral Raise\",\"Leg Extension\",\"Leg Press\",\"Leg Raise\",\"Lunge\",\"Lunge: Front Foot Elevated with Dumbbell\",\"Medicine Ball\",\"Mountain Climbers\",\"OlympicLifts\",\"Pec\",\"Pec Fly\",\"Pilates\",\"pilates ring\",\"Plank\",\"Posterior Chain\",\"Posterior Delt\",\"Pulse\",\"Pulsing\",\"Push Up\",\"Quads\",\"Recovery\",\"Rehab\",\"Resistance band\",\"rest\",\"Row\",\"Rower\",\"Seated Row\",\"Shoulders\",\"Shuttles\",\"Single Arm\",\"Sit Up\",\"Skipping\",\"Slam Ball\",\"sleds\",\"Smith Machine\",\"Snatch\",\"Split Squat\",\"Squad Straps\",\"Squat\",\"Squat Jump\",\"Star Jump\",\"Step Up\",\"Stretch\",\"Superman\",\"Swing\",\"Torsonator\",\"Total Hip\",\"Treadmills\",\"Tricep\",\"Tuck Jumps\",\"Turkish Get Up\",\"Upper Body\",\"V-Sit\",\"Walk\",\"Warm Up\",\"Wide Grip\",\"Wide Leg\",\"Yoga\"]";
    /**
     * Button behaviour codes kept in Entry.type. NORMAL buttons toggle; in a group built with All
     * semantics, checking an ALL button checks every button, and any NORMAL click unchecks it. ANY
     * appears only in the duration group, which is single choice, so toggleButtons never reads the
     * type there.
     */
    private final int TYPE_SELECTION_NORMAL = 0,
            TYPE_SELECTION_ALL = 1,
            TYPE_SELECTION_ANY = 2;
    /**
     * Session type options; updateJson writes each key as true or false. These arrays live as long
     * as the fragment, so openDefault flags set for one rebuild carry into the next unless
     * something sets them again.
     */
    private final Entry[] TYPE_ENTRY = {
            new Entry("SessionType_Weights", "Weights", null, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionType_HIIT", "Hiit", null, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionType_Pilates", "Pilates/Core", null, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionType_Cardio", "Cardio", null, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionType_Yoga", "Yoga", null, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionType_All", "All", null, TYPE_SELECTION_ALL, false)
    };
    /**
     * Body area options; only checked keys reach the request, each as true. With five entries, All
     * ends alone in the last row at half width.
     */
    private final Entry[] AREA_ENTRY = {
            new Entry("Lowerbody", "Lower Body", null, TYPE_SELECTION_NORMAL, false),
            new Entry("Upperbody", "Upper Body", null, TYPE_SELECTION_NORMAL, false),
            new Entry("Core", "Core", null, TYPE_SELECTION_NORMAL, false),
            new Entry("Fullbody", "Full Body", null, TYPE_SELECTION_NORMAL, false),
            new Entry("Area_All", "All", null, TYPE_SELECTION_ALL, false)
    };
    /**
     * Single-choice duration options sharing the key Duration; the secondary value is what the
     * request carries, so "30-55 min" sends 31. Any starts selected and sends an empty string.
     */
    private final Entry[] DURATION_ENTRY = {
            new Entry("Duration", "Turbo 20 min", 20, TYPE_SELECTION_NORMAL, false),
            new Entry("Duration", "Less than 30 min", 30, TYPE_SELECTION_NORMAL, false),
            new Entry("Duration", "30-55 min", 31, TYPE_SELECTION_NORMAL, false),
            new Entry("Duration", "55 min or more", 55, TYPE_SELECTION_NORMAL, false),
            new Entry("Duration_Any", "Any", null, TYPE_SELECTION_ANY, true)
    };
    /**
     * Single-choice session flow options; the checked one sends its number under SessionFlowType,
     * except ALL, which leaves the key out. ALL starts selected.
     */
    private final Entry[] SESSIONTYPE_ENTRY = {
            new Entry("SessionFlowType", "STANDARD", 2, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionFlowType", " Follow Along", 1, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionFlowType", " Timed Session", 10, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionFlowType", "ALL", 0, TYPE_SELECTION_ALL, true)
    };
    /**
     * Favourite filters with All semantics. Category sends 4 rather than true, and when the first
     * three are all checked updateJson drops them, so all three together mean no favourites
     * filter.
     */
    private final Entry[] FAVOURITES_ENTRY = {
            new Entry("IsFavourite", "FAVOURITES", true, TYPE_SELECTION_NORMAL, false),
            new Entry("IsDoneAtLeastOnce", "COMPLETED", true, TYPE_SELECTION_NORMAL, false),
            new Entry("Category", "MySessions", 4, TYPE_SELECTION_NORMAL, false),
            new Entry("Favourites", "ALL", null, TYPE_SELECTION_ALL, false)
    };
    /**
     * Single-choice equipment options; the checked one sends its key with true, and ALL, selected
     * at start, sends nothing.
     */
    private final Entry[] EQUIPMENT_ENTRY = {
            new Entry("BodyWeight", "Body Weight", true, TYPE_SELECTION_NORMAL, false),
            new Entry("EquipmentRequired", "Equipment Required", true, TYPE_SELECTION_NORMAL, false),
            new Entry("SquadStrap", "Squad Straps", true, TYPE_SELECTION_NORMAL, false),
            new Entry("Equipments", "ALL", null, TYPE_SELECTION_ALL, true)
    };
    /**
     * Checked only for null in getViewObservable, together with mPopulateWithJson, to decide
     * whether the tag groups are emptied.
     */
    private JsonObject mMainJsonObject;
    /**
     * Starting request parsed from the open_search_with_value argument; setDefaultViewObservable
     * copies it into the Entry flags. Reset sets it to null, which switches that method to the
     * all-selected defaults.
     */
    private JSONObject mPopulateWithJson;
    /**
     * Holds every subscription the view makes; onDestroyView clears it without disposing it, so it
     * stays usable for the next view.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private Unbinder unbinder;
    LinearLayout llHorTab;
    HorizontalScrollView horTab;
    /**
     * Set only in the first branch of onCreateView and used by setOptions and populateTags, so
     * both must run after onCreateView.
     */
    private LayoutInflater mInflater;
    /**
     * Adapter of the open tag picker; the search box filters it, and it is null until openTagList
     * first runs.
     */
    private SessionTagAdapter mSessionTagAdapter;
    /**
     * Built in init: lp makes each row fill the width, and lpChild gives each button weight 0.5 of
     * a row whose weight sum is 1.0, so two buttons split a row evenly and a lone one takes half.
     */
    private LinearLayout.LayoutParams lp, lpChild;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.imgRightBack)
    ImageView imgRightBack;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.imgHelp)
    ImageView imgHelp;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.imgReset)
    ImageView imgReset;
    @BindView(R.id.etSearchBox)
    EditTextOswaldRegular etSearchBox;
    @BindView(R.id.tv_apply)
    TextViewOswaldLight tvApply;
    @BindView(R.id.rv_session_tag_list)
    RecyclerView rvSessionTagList;
    @BindView(R.id.llSessionTagList)
    LinearLayout llSessionTagList;
    @BindView(R.id.llInclude)
    LinearLayout llInclude;
    @BindView(R.id.llExclude)
    LinearLayout llExclude;
    @BindView(R.id.llIncludeContent)
    LinearLayout llIncludeContent;
    @BindView(R.id.llExcludeContent)
    LinearLayout llExcludeContent;
    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextViewOswaldLight title;
    @BindView(R.id.llType)
    LinearLayout llType;
    @BindView(R.id.llTypeContent)
    LinearLayout llTypeContent;
    @BindView(R.id.llArea)
    LinearLayout llArea;
    @BindView(R.id.llAreaContent)
    LinearLayout llAreaContent;
    @BindView(R.id.llDuration)
    LinearLayout llDuration;
    @BindView(R.id.llDurationContent)
    LinearLayout llDurationContent;
    @BindView(R.id.llSessionType)
    LinearLayout llSessionType;
    @BindView(R.id.llSessionTypeContent)
    LinearLayout llSessionTypeContent;
    @BindView(R.id.llFavourites)
    LinearLayout llFavourites;
    @BindView(R.id.llFavouriteContent)
    LinearLayout llFavouriteContent;
    @BindView(R.id.llEquipment)
    LinearLayout llEquipment;
    @BindView(R.id.llEquipmentContent)
    LinearLayout llEquipmentContent;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.viewSeparator)
    View viewSeparator;
    @BindView(R.id.rl_apply)
    RelativeLayout rlApply;
    @BindView(R.id.tvStartTypeInclude)
    TextViewOswaldLight tvStartTypeInclude;
    @BindView(R.id.tvStartTypeExclude)
    TextViewOswaldLight tvStartTypeExclude;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    private SharedPreference mSharedPreference;
    /**
     * Tags chosen for each list, kept unique and sorted case-insensitively by populateTags; the
     * request itself is built from the group rows, not from these lists.
     */
    private ArrayList<String> includeTags = new ArrayList<>();
    private ArrayList<String> excludeTags = new ArrayList<>();
    /**
     * All tags for the picker, refilled from jsonTags by init.
     */
    private ArrayList<String> tags = new ArrayList<>();
    View view = null;


    /**
     * While the field view is null, inflates the layout, sets up the activity's toolbar and tab
     * bar, and binds the fields. The layout's own toolbar is hidden, so the activity toolbar set
     * up by funToolBar is the one shown.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (this.view == null) {
            mInflater = inflater;
            view = inflater.inflate(R.layout.fragmentdialog_session_advance_search, container, false);
            // funToolBar looks up the activity toolbar's views into local variables, so it does
            // not need the bound fields and can run before bind.
            funToolBar();
            ((MainActivity) getActivity()).funTabBarforTrain();
            // Binding comes before the toolbar field is used, since that field is only set once
            // bound.
            unbinder = ButterKnife.bind(this, view);
            toolbar.setVisibility(View.GONE);
        } else {
            init();
            view = this.view;
        }

        return view;
    }

    /**
     * init needs the bound fields and the inflater stored by onCreateView, so it runs here once
     * the view exists.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Hides the activity's tab row, which onResume shows, and removes the navigation icon from the
     * activity toolbar before another screen takes over.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("on pause hit", "123");
        getActivity().findViewById(R.id.llTabView).setVisibility(View.GONE);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);

    }

    /**
     * Wires the whole screen and may run more than once for the same fragment; it needs mInflater
     * and the bound views, since populateTags and the option groups are built from here.
     */
    @SuppressLint({"CheckResult", "LongLogTag"})
    private void init() {

        // This replaces the global RxJava error handler for the whole process, and every call to
        // init sets it again. The network and interrupt cases return quietly; for every other error
        // the dialog appears, on the main thread and while this screen is still shown.
        // Null, illegal-argument and illegal-state errors are passed on to the thread's uncaught
        // handler, which normally crashes the app.
        RxJavaPlugins.setErrorHandler(e -> {
            e.printStackTrace();
            // Errors that had no subscriber to receive them arrive wrapped, so the cause is
            // unwrapped before the type checks.
            if (e instanceof UndeliverableException) {
                e = e.getCause();
            }
            if ((e instanceof IOException) || (e instanceof SocketException)) {
                return;
            }
            if (e instanceof InterruptedException) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isAdded()) Util.showDialog(getActivity(), "Ooops",
                        getString(R.string.something_went_wrong_message), false);
            });
            if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                Thread.currentThread().getUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), e);
                return;
            }
            if (e instanceof IllegalStateException) {
                Thread.currentThread().getUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), e);
                return;
            }
            // Errors of any other type end here, after the dialog has been posted, with only a
            // warning in the log.
            Log.w("Undeliverable exception received, not sure what to do", e);
        });

        /*JSON OBJECT*/
        if (getArguments() != null && getArguments().containsKey("open_search_with_value")) {
            // If the argument is not valid JSON, the catch below leaves mPopulateWithJson as it
            // was, null on a first run, and the all-selected defaults apply.
            try {
                mPopulateWithJson = new JSONObject(getArguments().getString("open_search_with_value", ""));

                // no favourites filter given: select all three favourite options
                if (!mPopulateWithJson.has("IsFavourite")
                        && !mPopulateWithJson.has("IsDoneAtLeastOnce")
                        && !mPopulateWithJson.has("Category")) {
                    mPopulateWithJson.put("IsFavourite", true);
                    mPopulateWithJson.put("IsDoneAtLeastOnce", true);
                    mPopulateWithJson.put("Category", 4);
                }

                // getString returns an array as its JSON text, so an empty array "[]" passes
                // isNoneEmpty and is stopped by the length check, while an empty string value
                // skips the branch before getJSONArray could throw.
                if (mPopulateWithJson.has("IncludeExerciseTags") &&
                        StringUtils.isNoneEmpty(mPopulateWithJson.getString("IncludeExerciseTags"))) {
                    JSONArray jsonArray = mPopulateWithJson.getJSONArray("IncludeExerciseTags");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            includeTags.add(jsonArray.getString(i));
                        }
                        // Each item is already in includeTags, so populateTags adds nothing to the
                        // list and this loop can iterate it while the rows are added.
                        for (String item : includeTags) {
                            populateTags(llIncludeContent, TYPE_INCLUDE, item);
                        }
                    }
                }

                if (mPopulateWithJson.has("ExcludeExerciseTags") &&
                        StringUtils.isNoneEmpty(mPopulateWithJson.getString("ExcludeExerciseTags"))) {
                    JSONArray jsonArray = mPopulateWithJson.getJSONArray("ExcludeExerciseTags");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            excludeTags.add(jsonArray.getString(i));
                        }
                        // As with the include loop, each item is already in excludeTags, so
                        // populateTags only adds its row.
                        for (String item : excludeTags) {
                            populateTags(llExcludeContent, TYPE_EXCLUDE, item);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Cleared first because init can run again for the same fragment.
        tags.clear();
        try {
            JSONArray jsonArray = new JSONArray(jsonTags);
            for (int i = 0; i < jsonArray.length(); i++) {
                tags.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*SHARED PREFERENCES*/
        mSharedPreference = new SharedPreference(getActivity());

        // The sort is case-sensitive, so the lowercase entries such as "pilates ring", "rest" and
        // "sleds" come after every capitalised tag.
        Collections.sort(tags);

        /*INITIALIZE RECYCLER VIEW*/
        rvSessionTagList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSessionTagList.setItemAnimator(new DefaultItemAnimator());
        // This first adapter has no target group; openTagList replaces it with one bound to the
        // include or exclude group.
        SessionTagAdapter mAdapter = new SessionTagAdapter(getActivity(), tags, null);
        rvSessionTagList.setAdapter(mAdapter);

        /*LAYOUT PARAMETERS*/
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        lpChild = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        // Margins are in pixels.
        lpChild.setMargins(6, 6, 6, 6);

        /*RESET BUTTON*/
        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                alertDialogCustom.ShowDialog("Warning !", "This action will reset all your filters. Do you want to continue ?", true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String title) {
                        mPopulateWithJson = null;
                        // With mPopulateWithJson now null, setDefaultViewObservable only changes
                        // Entry flags and touches no view, so it can run on a new thread;
                        // observeOn brings onComplete back to the main thread, where
                        // getViewObservable, subscribed without a scheduler, rebuilds the groups.
                        setDefaultViewObservable()
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new Observer() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposable.add(d);
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                        disposable.add(getViewObservable().subscribe());
                                    }
                                });
                        // An empty name field keeps SessionName out of the next request.
                        edtSearch.setText("");

                        // The default branch of setDefaultViewObservable does not touch the
                        // session flow or equipment flags, so they are set back to ALL here and
                        // those two groups rebuilt at once.
                        SESSIONTYPE_ENTRY[0].setOpenDefault(false);
                        SESSIONTYPE_ENTRY[1].setOpenDefault(false);
                        SESSIONTYPE_ENTRY[2].setOpenDefault(false);
                        SESSIONTYPE_ENTRY[3].setOpenDefault(true);
                        setOptions(SESSIONTYPE_ENTRY, llSessionTypeContent, lp, lpChild, false);

                        EQUIPMENT_ENTRY[0].setOpenDefault(false);
                        EQUIPMENT_ENTRY[1].setOpenDefault(false);
                        EQUIPMENT_ENTRY[2].setOpenDefault(false);
                        EQUIPMENT_ENTRY[3].setOpenDefault(true);
                        setOptions(EQUIPMENT_ENTRY, llEquipmentContent, lp, lpChild, false);
                    }

                    @Override
                    public void onCancel(String title) {
                    }
                });
            }
        });
        // Runs on the main thread, which the populated branch needs because it writes to
        // edtSearch.
        setDefaultViewObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    // If reading the starting request throws, the error ends here and
                    // getViewObservable is not run, so the groups are not built.
                    @Override
                    public void onError(Throwable e) {
                    }

                    // getViewObservable reads the flags the step above set, so the groups are
                    // built only after it completes.
                    @Override
                    public void onComplete() {
                        disposable.add(getViewObservable().subscribe());
                    }
                });


        /*START INCLUDE/EXCLUDE LISTENERS*/
        disposable.add(RxView.clicks(tvStartTypeInclude).subscribe(o -> openTagList(llIncludeContent, TYPE_INCLUDE)));
        // Like the include label above, opens the picker bound to the exclude group with the
        // exclude type.
        disposable.add(RxView.clicks(tvStartTypeExclude).subscribe(o -> openTagList(llExcludeContent, TYPE_EXCLUDE)));
        // The right back image leaves for the session list with no advanced request.
        disposable.add(RxView.clicks(imgRightBack).subscribe(o -> sendToTrain()));
        disposable.add(RxView.clicks(imgHelp).subscribe(o -> openVideoHelp()));
        // Filters the picker's current adapter as the user types; nothing happens before a picker
        // has been opened.
        disposable.add(RxTextView.textChanges(etSearchBox).subscribe(charSequence -> {
            if (mSessionTagAdapter != null)
                mSessionTagAdapter.getFilter().filter(charSequence);
        }));

        // Clicks are turned into request JSON. A click whose request cannot be built emits nothing,
        // so Apply keeps working.
        disposable.add(RxView.clicks(rlApply)
                .compose(updateJson())
                .switchIfEmpty(new Observable<JSONObject>() {
                    @Override
                    protected void subscribeActual(Observer<? super JSONObject> observer) {
                        Util.showToast(getActivity(), getString(R.string.something_went_wrong_message));
                    }
                })
                .filter(jsonObject -> jsonObject != null)
                .subscribe(jsonObject -> {
                    if (jsonObject != null) {
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new SessionListFragment());
                        // The request goes to the list screen as a string under ADVANCEJSON, after
                        // MainActivity is asked to clear its cache for that screen.
                        Bundle bundle = new Bundle();
                        bundle.putString("ADVANCEJSON", jsonObject.toString());
                        ((MainActivity) getActivity()).loadFragment(new SessionListFragment(), "SessionList", bundle);
                    }
                }));


    }

    /**
     * Sets the openDefault flags from the starting request, or to the defaults when there is none,
     * then completes without emitting. Entries the request does not mention keep the flags they
     * already had.
     */
    private Observable setDefaultViewObservable() {
        return Observable.create(emitter -> {
            // Without a starting request, the else branch marks every type, area, favourites and
            // duration entry; setOptions turns that into all type, area and favourites buttons
            // checked and only Any checked in duration.
            if (mPopulateWithJson != null) {
                // This branch writes to edtSearch, so it must run on the main thread.
                if (mPopulateWithJson.has("SessionName")) {
                    edtSearch.setText(mPopulateWithJson.getString("SessionName"));
                    edtSearch.setSelection(edtSearch.getText().length());
                }
                for (Iterator<String> iter = mPopulateWithJson.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    boolean found = false;
                    // Duration is matched by the text of the secondary value: 30 selects "Less
                    // than 30 min" and clears the rest. A JSON null becomes "null", which matches
                    // Any because its secondary value is null. An empty value only sets Any and
                    // leaves the others as they were.
                    if (key.equalsIgnoreCase("duration")) {
                        String value = String.valueOf(mPopulateWithJson.get(key));
                        if (StringUtils.isEmpty(value)) {
                            DURATION_ENTRY[DURATION_ENTRY.length - 1].setOpenDefault(true);
                            continue;
                        }
                        for (Entry anEntry : DURATION_ENTRY) {
                            if (String.valueOf(anEntry.getSecondaryValue()).equals(value)) {
                                anEntry.setOpenDefault(true);
                            } else {
                                anEntry.setOpenDefault(false);
                            }
                        }
                    } else if (key.equalsIgnoreCase("sessionflowtype")) {

                        // Same text match for SessionFlowType: 1 selects Follow Along, 10 Timed
                        // Session and 0 ALL; any other value clears all four.
                        String value = String.valueOf(mPopulateWithJson.get(key));
                        for (Entry anEntry : SESSIONTYPE_ENTRY) {
                            if (String.valueOf(anEntry.getSecondaryValue()).equals(value)) {
                                anEntry.setOpenDefault(true);
                            } else {
                                anEntry.setOpenDefault(false);
                            }
                        }

                    } else if (key.equalsIgnoreCase("BodyWeight")
                            || key.equalsIgnoreCase("EquipmentRequired")
                            || key.equalsIgnoreCase("SquadStrap")) {

                        // Only the entry named by this key stays set; if several equipment keys
                        // are present, the one iterated last wins, since each pass clears the
                        // others. The key's value is not read.
                        for (Entry anEntry : EQUIPMENT_ENTRY) {
                            if (key.equalsIgnoreCase(anEntry.getKey())) {
                                anEntry.setOpenDefault(true);
                            } else {
                                anEntry.setOpenDefault(false);
                            }
                        }

                    } else {

                        // Type keys take the request's boolean, with optBoolean giving false for
                        // anything other than true or the text "true".
                        for (Entry anEntry : TYPE_ENTRY) {
                            if (anEntry.getKey().equalsIgnoreCase(key)) {
                                anEntry.setOpenDefault(mPopulateWithJson.optBoolean(key));
                                found = true;
                                break;
                            }
                        }


                        // An area key sets its entry whatever its value; keys that match nothing
                        // change no flag.
                        if (!found) {
                            for (Entry anEntry : AREA_ENTRY) {
                                if (anEntry.getKey().equalsIgnoreCase(key)) {
                                    anEntry.setOpenDefault(true);
                                    break;
                                }
                            }
                        }


                        // Favourites keys likewise set their entry whatever the value; init has
                        // already added all three when none was given. This loop runs for every
                        // key that reaches this branch, but type and area keys match no favourites
                        // entry.
                        for (Entry favEntry : FAVOURITES_ENTRY) {
                            if (favEntry.getKey().equalsIgnoreCase(key)) {
                                favEntry.setOpenDefault(true);
                                break;
                            }
                        }


                    }

                }
            } else {
                /*TYPE ENTRY -> DEFAULT - ALL*/
                Observable.just(TYPE_ENTRY)
                        .subscribeOn(Schedulers.trampoline())
                        .concatMap(anEntries -> Observable.fromArray(anEntries))
                        .doOnNext(entry -> entry.setOpenDefault(true))
                        .subscribe();

                /*AREA ENTRY -> DEFAULT - ALL*/
                Observable.just(AREA_ENTRY)
                        .subscribeOn(Schedulers.trampoline())
                        .concatMap(anEntries1 -> Observable.fromArray(anEntries1))
                        .doOnNext(entry -> entry.setOpenDefault(true))
                        .subscribe();

                /*FAVOURITES ENTRY -> DEFAULT - ALL*/
                Observable.just(FAVOURITES_ENTRY)
                        .subscribeOn(Schedulers.trampoline())
                        .concatMap(anEntries2 -> Observable.fromArray(anEntries2))
                        .doOnNext(entry -> entry.setOpenDefault(true))
                        .subscribe();

                /*DURATION ENTRY -> DEFAULT - ALL*/
                Observable.just(DURATION_ENTRY)
                        .subscribeOn(Schedulers.trampoline())
                        .concatMap(anEntries4 -> Observable.fromArray(anEntries4))
                        .doOnNext(entry -> entry.setOpenDefault(true))
                        .subscribe();
            }
            // Completing with no items is what init and the reset handler wait for before building
            // the groups; the default chains above run synchronously, so every flag is set by now.
            emitter.onComplete();
        });
    }

    /**
     * Rebuilds all six option groups from the current Entry flags, then empties the include and
     * exclude groups unless a request is present. It touches views, so it must run on the main
     * thread; both callers subscribe to it from an onComplete delivered there.
     */
    private Observable getViewObservable() {
        return Observable.create(emitter -> {
            // The last argument of each setOptions call below picks the group's behaviour: true
            // gives type, area and favourites All semantics, false makes duration, session flow
            // and equipment single choice.
            Log.i("Thread===========>", Thread.currentThread().getName());

            /*TYPE ENTRY*/
            setOptions(TYPE_ENTRY, llTypeContent, lp, lpChild, true);

            /*AREA ENTRY*/
            setOptions(AREA_ENTRY, llAreaContent, lp, lpChild, true);

            /*DURATION ENTRY*/
            setOptions(DURATION_ENTRY, llDurationContent, lp, lpChild, false);

            /*SESSIONTYPE ENTRY*/
            setOptions(SESSIONTYPE_ENTRY, llSessionTypeContent, lp, lpChild, false);

            /*FAVOURITES ENTRY*/
            setOptions(FAVOURITES_ENTRY, llFavouriteContent, lp, lpChild, true);

            /*EQUIPMENT ENTRY*/
            setOptions(EQUIPMENT_ENTRY, llEquipmentContent, lp, lpChild, false);

            try {
                // With both requests null, as after reset, the tag rows are removed; when a
                // starting request exists they were just added by init and are kept.
                if (mMainJsonObject == null && mPopulateWithJson == null)
                    llIncludeContent.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mMainJsonObject == null && mPopulateWithJson == null)
                    llExcludeContent.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }

            emitter.onComplete();

        });
    }

    /**
     * Rebuilds one filter group as rows of two buttons, using elements i and i+1 of entries. An odd
     * count leaves the last row with one button, at half width because lpChild has weight 0.5. The
     * parent's tag records whether the group has All-button semantics, and toggleButtons reads
     * that tag.
     */
    private void setOptions(Entry[] entries, LinearLayout parentView,
                            LinearLayout.LayoutParams lp,
                            LinearLayout.LayoutParams lpChild, boolean allButtonSelection) {
        // An exception while building stops the group part way and is only printed.
        try {
            // toggleButtons reads this tag on every click in the group, so it is set before any
            // button is created or clicked.
            parentView.setTag(R.bool.session_list_all_button_selection, allButtonSelection);
            parentView.removeAllViews();
            Entry currentEntry, nextEntry;
            LinearLayout ll;
            TextView tvNameCurrent, tvNameNext;
            // Each pass builds one row from entries i and i+1, so five entries give rows starting
            // at 0, 2 and 4, the last with one button.
            for (int i = 0; i < entries.length; i = i + 2) {
                if (parentView.getChildCount() > 0) {
                    //skip rows that already exist
                    if (parentView.findViewById(i) != null) {
                        continue;
                    }
                }
                currentEntry = entries[i];
                nextEntry = null;

                if (i + 1 <= entries.length - 1) {
                    nextEntry = entries[i + 1];
                }

                ll = new LinearLayout(getActivity());
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setWeightSum(1.0f);
                // The row is tagged with the index of its first entry.
                ll.setTag(i);
                final View currentView = mInflater.inflate(R.layout.layout_session_list_search_button, ll, false);
                // Each button carries its Entry and a checked flag in view tags; toggleButtons
                // changes the flag and updateJson reads both on Apply.
                currentView.setTag(R.id.session_list_button_entry, currentEntry);
                currentView.setTag(R.bool.session_list_button_status, false);
                tvNameCurrent = currentView.findViewById(R.id.tv_name);
                tvNameCurrent.setText(currentEntry.value);

                // The click subscription exists before performClick below, so a default click goes
                // through toggleButtons like a user's.
                disposable.add(RxView.clicks(currentView)
                        .map(o -> currentView)
                        .subscribe(clicked -> {
                            toggleButtons(parentView, (ViewGroup) clicked, true, false);
                        }));
                ll.addView(currentView, lpChild);
                // A default click runs while this row is not yet attached, so sibling changes
                // reach only earlier rows. With every duration entry marked, row one ends with
                // both buttons checked, row two's clicks clear them, and Any, alone in the last
                // row, clears rows one and two and ends as the only one checked.
                if (currentEntry.isOpenDefault()) {
                    currentView.performClick();//fire if true
                }

                if (nextEntry != null) {
                    final View nextView = mInflater.inflate(R.layout.layout_session_list_search_button, ll, false);
                    nextView.setTag(R.id.session_list_button_entry, nextEntry);
                    nextView.setTag(R.bool.session_list_button_status, false);
                    tvNameNext = nextView.findViewById(R.id.tv_name);
                    tvNameNext.setText(nextEntry.value);

                    disposable.add(RxView.clicks(nextView)
                            .map(o -> nextView)
                            .subscribe(clicked -> {
                                toggleButtons(parentView, (ViewGroup) clicked, true, false);
                            }));
                    ll.addView(nextView, lpChild);

                    if (nextEntry.isOpenDefault()) {
                        nextView.performClick();//fire if true
                    }
                }
                ll.setLayoutParams(lp);
                // Attached only after its buttons are set up, which is why the changes made by
                // default clicks during the build reach only earlier rows.
                parentView.addView(ll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles one button: a click flips its checked flag and image, and a call from code with a
     * null parent unchecks it, or checks it when selectOthers is true. Given a parent, it then
     * applies the group rule: single choice unchecks every other button, checking an ALL button
     * checks all others, and a NORMAL button unchecks the ALL button. Calls it makes for other
     * buttons pass a null parent, so they never cascade further.
     */
    private void toggleButtons(@Nullable LinearLayout parentView, ViewGroup viewGroup, boolean triggeredByClick, boolean selectOthers) {
        // A button with no children is ignored; every button reaching this point must carry the
        // status and entry tags set in setOptions, or the casts fail.
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            boolean status = (boolean) viewGroup.getTag(R.bool.session_list_button_status);
            // A null parent counts as no All semantics; otherwise the tag set by setOptions is
            // unboxed.
            final boolean allButtonSelection = parentView != null && (boolean) parentView.getTag(R.bool.session_list_all_button_selection);
            Entry entry = (Entry) viewGroup.getTag(R.id.session_list_button_entry);
            ImageView imgChk = viewGroup.findViewById(R.id.imgChk);

            //a selected button of a single-choice group stays selected when clicked again
            if (!(triggeredByClick && (parentView != null && (parentView == llDurationContent || parentView == llSessionTypeContent
                    || parentView == llEquipmentContent)) && status)) {

                // For a click the new state is the opposite of the old one; for a call from code
                // it is unchecked unless selectOthers asks for checked.
                if (((status && triggeredByClick) || !triggeredByClick) && !selectOthers) {
                    imgChk.setImageResource(R.drawable.unchecked_welcome);
                    viewGroup.setTag(R.bool.session_list_button_status, false);
                } else {
                    imgChk.setImageResource(R.drawable.checked_welcome);
                    viewGroup.setTag(R.bool.session_list_button_status, true);
                }
                if (parentView != null) {
                    if (!allButtonSelection) {
                        changeOtherSiblings(parentView, viewGroup, false);
                    } else {
                        // status is the state before this click, so only checking All checks the
                        // others; unchecking All leaves them as they are.
                        if (entry.getType() == TYPE_SELECTION_ALL) {
                            if (!status) {

                                changeOtherSiblings(parentView, viewGroup, true);
                            }
                        } else if (entry.getType() == TYPE_SELECTION_NORMAL) {
                            /*UNCHECK THE ALL BUTTON*/
                            ViewGroup child2;
                            // The ALL button is taken as the last button of the last attached row,
                            // which is where each array with All semantics keeps it; an empty
                            // parent gives null here, as during the first row's default clicks.
                            // Example: clicking an unchecked Weights checks it and also unchecks
                            // All.
                            child2 = (ViewGroup) parentView.getChildAt(parentView.getChildCount() - 1);
                            if (child2 != null) {
                                child2 = (ViewGroup) child2.getChildAt(child2.getChildCount() - 1);
                                Entry icEntry = (Entry) child2.getTag(R.id.session_list_button_entry);
                                if (icEntry.getType() == TYPE_SELECTION_ALL) {
                                    // Passing a null parent keeps this change from applying the
                                    // group rule again.
                                    toggleButtons(null, child2, false, false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks every attached row and each button in it, calling toggleButtons without a parent on
     * all but the given button: selectOthers true checks them, false unchecks them. Children of
     * parentView and of each row must be ViewGroups.
     */
    private void changeOtherSiblings(@NonNull LinearLayout parentView, @NonNull ViewGroup viewGroup, boolean selectOthers) {
        ViewGroup child, child1;
        for (int k = 0; k < parentView.getChildCount(); k++) {
            child = (ViewGroup) parentView.getChildAt(k);

            for (int l = 0; l < child.getChildCount(); l++) {
                child1 = (ViewGroup) child.getChildAt(l);
                if ((viewGroup != child1)) {
                    toggleButtons(null, child1, false, selectOthers);
                }
            }
        }
    }


    /**
     * Close button of the tag picker: hides the list, then the keyboard.
     */
    @OnClick(R.id.ib_close)
    public void onIngredientListClose() {
        closeSearchBox();
        closeKeyBoard();
    }

    /**
     * Opens the tag picker for one group; a new adapter is made on each opening so the chosen tag
     * goes to this call's parent and type.
     */
    private void openTagList(LinearLayout parent, final int type) {
        // Detaches the previous adapter before the new one is built.
        rvSessionTagList.setAdapter(null);
        llSessionTagList.setVisibility(View.VISIBLE);
        etSearchBox.setText("");
        /*SESSION TAG ADAPTER*/
        mSessionTagAdapter = new SessionTagAdapter(getActivity(), tags, parent);
        // On a pick, the keyboard and list close before the tag row is added.
        mSessionTagAdapter.setItemSelectListener((group, item) -> {
            closeKeyBoard();
            closeSearchBox();

            populateTags(parent, type, item);
        });

        rvSessionTagList.setAdapter(mSessionTagAdapter);
    }

    /**
     * Adds a removable row for item to parent and records the item in the matching list if it is
     * not there yet. Each call adds a row even for a repeated tag while the list keeps one copy,
     * and deleting any of those rows removes that copy.
     */
    private void populateTags(LinearLayout parent, final int type, String item) {
        View view = mInflater.inflate(R.layout.item_session_list_multi_section, parent, false);
        TextView name = view.findViewById(R.id.tv_name);
        ImageButton delete = view.findViewById(R.id.ib_delete);
        // The delete button keeps its group in a tag, so the handler knows which layout to remove
        // the row from.
        delete.setTag(R.id.object_reference, parent);
        delete.setOnClickListener(v -> {
            ViewGroup viewGroup = (ViewGroup) v.getTag(R.id.object_reference);
            // Removes the delete button's parent view from the group.
            viewGroup.removeView((View) v.getParent());
            if (type == TYPE_INCLUDE) {
                includeTags.remove(item);
            } else if (type == TYPE_EXCLUDE) {
                excludeTags.remove(item);
            }
        });
        name.setText(item);
        // updateJson reads this tag to build IncludeExerciseTags and ExcludeExerciseTags, in row
        // order.
        view.setTag(R.id.object_reference, item);
        parent.addView(view);

        /*ADD ITEMS*/
        if (type == TYPE_INCLUDE) {
            if (!includeTags.contains(item)) {
                includeTags.add(item);
                // Case-insensitive, so "rest" sorts right after "Resistance band" rather than
                // after every capitalised tag.
                Collections.sort(includeTags, String.CASE_INSENSITIVE_ORDER);
            }
        } else if (type == TYPE_EXCLUDE) {
            if (!excludeTags.contains(item)) {
                excludeTags.add(item);
                Collections.sort(excludeTags, String.CASE_INSENSITIVE_ORDER);
            }
        }
    }


    /**
     * Builds the search request from what the view shows right now, on each Apply click. Any
     * exception, such as a stored user id that is not a number, makes this emit nothing for that
     * click.
     */
    private ObservableTransformer<Object, JSONObject> updateJson() {
        // flatMap runs this once per click, on the main thread where clicks arrive, so it can read
        // the views directly.
        return upstream -> upstream.flatMap(o -> {
            JSONObject requestJson;
            try {
                requestJson = new JSONObject();
                requestJson.put("Key", Util.KEY_ABBBC);
                // The ids are stored as text; a missing one reads as the default "", which
                // parseInt rejects, so that click emits nothing.
                requestJson.put("UserId", Integer.parseInt(mSharedPreference
                        .read("ABBBCOnlineUserId", "")));
                requestJson.put("UserSessionID", Integer.parseInt(mSharedPreference
                        .read("ABBBCOnlineUserSessionId", "")));
                requestJson.put("OnlySquad", true);
                requestJson.put("OnlyAbbbcOnline", false);
                requestJson.put("PageIndex", 0);
                // Any include or exclude tag raises the page size from 20 to 10000.
                if (llIncludeContent.getChildCount() <= 0
                        && llExcludeContent.getChildCount() <= 0) {
                    requestJson.put("PageSize", 20);
                } else {
                    requestJson.put("PageSize", 10000);
                }
                try {
                    // Only a non-empty name is sent; a JSONException here is printed and the rest
                    // of the request is still built.
                    if (!edtSearch.getText().toString().equals("")) {
                        requestJson.put("SessionName", edtSearch.getText().toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ViewGroup childView;
                /*TYPE CONTENT APPLY*/
                View view;
                // Type keys are all written: a checked button whose key is not yet in the request
                // gets true, everything else false. Example: with only Weights and Cardio checked,
                // those two are true and the other three types and SessionType_All are false.
                for (int m = 0; m < llTypeContent.getChildCount(); m++) {
                    childView = (ViewGroup) llTypeContent.getChildAt(m);


                    /*INNER CHILD RENDERING TO SELECT VALUE*/
                    for (int n = 0; n < childView.getChildCount(); n++) {
                        view = childView.getChildAt(n);
                        boolean status = (boolean) view.getTag(R.bool.session_list_button_status);
                        Entry entry = (Entry) view.getTag(R.id.session_list_button_entry);
                        String key = entry.getKey();
                        boolean mContainsKey = requestJson.has(key);
                        if (status && !mContainsKey) {
                            requestJson.put(key, true);
                        } else {
                            requestJson.put(key, false);
                        }
                    }
                }

                /*AREA CONTENT APPLY*/
                for (int m = 0; m < llAreaContent.getChildCount(); m++) {
                    // Area keys appear only for checked buttons, each as true; unchecked ones are
                    // left out, and a checked All adds Area_All.
                    childView = (ViewGroup) llAreaContent.getChildAt(m);
                    /*INNER CHILD RENDERING TO SELECT VALUE*/
                    for (int n = 0; n < childView.getChildCount(); n++) {
                        view = childView.getChildAt(n);
                        boolean status = (boolean) view.getTag(R.bool.session_list_button_status);
                        Entry entry = (Entry) view.getTag(R.id.session_list_button_entry);
                        String key = entry.getKey();
                        boolean mContainsKey = requestJson.has(key);
                        if (status && !mContainsKey) {
                            requestJson.put(key, true);
                        }
                    }
                }

                /*FAVOURITE CONTENT APPLY*/
                for (int m = 0; m < llFavouriteContent.getChildCount(); m++) {
                    // Favourites likewise add only checked keys, with Category sent as 4 instead
                    // of true.
                    childView = (ViewGroup) llFavouriteContent.getChildAt(m);
                    /*INNER CHILD RENDERING TO SELECT VALUE*/
                    for (int n = 0; n < childView.getChildCount(); n++) {
                        view = childView.getChildAt(n);
                        boolean status = (boolean) view.getTag(R.bool.session_list_button_status);
                        Entry entry = (Entry) view.getTag(R.id.session_list_button_entry);
                        String key = entry.getKey();
                        boolean mContainsKey = requestJson.has(key);
                        if (status && !mContainsKey) {
                            if (key.equalsIgnoreCase("Category")) {
                                requestJson.put(key, 4);
                            } else {
                                requestJson.put(key, true);
                            }
                        }
                    }
                }
                // All three checked means no favourites filter, so they are removed; in the
                // default state, where every favourites button is checked, only Favourites: true
                // remains.
                if (requestJson.has("IsFavourite")
                        && requestJson.has("IsDoneAtLeastOnce")
                        && requestJson.has("Category")) {
                    requestJson.remove("IsFavourite");
                    requestJson.remove("IsDoneAtLeastOnce");
                    requestJson.remove("Category");
                }

                /*DURATION CONTENT APPLY*/
                requestJson.put("Duration", "");
                // Duration starts as "" and is replaced by the first checked button other than
                // Any; break leaves only the inner loop, but single choice allows one checked
                // button. Example: "55 min or more" sends 55, and Any keeps the empty string.
                for (int m = 0; m < llDurationContent.getChildCount(); m++) {
                    childView = (ViewGroup) llDurationContent.getChildAt(m);
                    /*INNER CHILD RENDERING TO SELECT VALUE*/
                    for (int n = 0; n < childView.getChildCount(); n++) {
                        view = childView.getChildAt(n);
                        boolean status = (boolean) view.getTag(R.bool.session_list_button_status);
                        Entry entry = (Entry) view.getTag(R.id.session_list_button_entry);
                        String key = entry.getKey();

                        if (status && !entry.getValue().equalsIgnoreCase("Any")) {
                            requestJson.put(key, entry.getSecondaryValue());
                            break;
                        }
                    }
                }

                /*SESSIONTYPE CONTENT APPLY*/
                for (int m = 0; m < llSessionTypeContent.getChildCount(); m++) {
                    // SessionFlowType gets the checked button's number, 2, 1 or 10; with ALL
                    // checked the key is left out.
                    childView = (ViewGroup) llSessionTypeContent.getChildAt(m);

                    /*INNER CHILD RENDERING TO SELECT VALUE*/
                    for (int n = 0; n < childView.getChildCount(); n++) {
                        view = childView.getChildAt(n);
                        boolean status = (boolean) view.getTag(R.bool.session_list_button_status);
                        Entry entry = (Entry) view.getTag(R.id.session_list_button_entry);
                        String key = entry.getKey();
                        if (status && !entry.getValue().equalsIgnoreCase("all")) {
                            requestJson.put(key, entry.getSecondaryValue());
                            break;
                        }
                    }
                }

                /*EQUIPMENT CONTENT APPLY*/
                for (int m = 0; m < llEquipmentContent.getChildCount(); m++) {
                    // A checked equipment button sends its key with true; ALL sends nothing.
                    childView = (ViewGroup) llEquipmentContent.getChildAt(m);

                    /*INNER CHILD RENDERING TO SELECT VALUE*/
                    for (int n = 0; n < childView.getChildCount(); n++) {
                        view = childView.getChildAt(n);
                        boolean status = (boolean) view.getTag(R.bool.session_list_button_status);
                        Entry entry = (Entry) view.getTag(R.id.session_list_button_entry);
                        String key = entry.getKey();
                        if (status && !entry.getValue().equalsIgnoreCase("all")) {
                            requestJson.put(key, entry.getSecondaryValue());
                            break;
                        }
                    }
                }

                // Tags come from the row tags in row order, and each array is added only when it
                // has at least one item.
                JSONArray includes = new JSONArray();
                JSONArray excludes = new JSONArray();
                for (int i = 0; i < llIncludeContent.getChildCount(); i++) {
                    includes.put(llIncludeContent.getChildAt(i).getTag(R.id.object_reference));
                }
                for (int i = 0; i < llExcludeContent.getChildCount(); i++) {
                    excludes.put(llExcludeContent.getChildAt(i).getTag(R.id.object_reference));
                }
                if (includes.length() > 0) {
                    requestJson.putOpt("IncludeExerciseTags", includes);
                }
                if (excludes.length() > 0) {
                    requestJson.putOpt("ExcludeExerciseTags", excludes);
                }

            } catch (Exception e) {
                // Any failure above drops this click's request after printing the error.
                e.printStackTrace();
                requestJson = null;
            }
            return requestJson == null ? Observable.<JSONObject>empty() : Observable.just(requestJson);
        });
    }


    private void closeSearchBox() {
        llSessionTagList.setVisibility(View.GONE);
    }

    /**
     * Keyboard errors are printed and ignored, so closing the picker still completes.
     */
    private void closeKeyBoard() {

        try {
            hideSoftKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard for whichever view in the activity has focus; with no focused view
     * it does nothing.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Returns false after closing the tag picker if it is open, so the back press is used up by
     * that, and true when the back press should go on.
     */
    private boolean handleBackPress() {
        boolean back = true;
        if (llSessionTagList.getVisibility() == View.VISIBLE) {
            closeSearchBox();
            back = false;
        } else {
            back = true;

        }
        return back;
    }

    /**
     * Opens the session list with no bundle, so no advanced request goes with it.
     */
    private void sendToTrain() {
        ((MainActivity) getContext()).loadFragment(new SessionListFragment()
                , "SessionListFragment", null);
    }

    /**
     * Starts the video screen with one of two help videos, chosen by whether the activity drawer
     * is open on the end side.
     */
    private void openVideoHelp() {
        if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(Gravity.END)) {
            Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
            intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=eb4b9b3ed9aff17c0a6b8297ad209d7c8d6ed8d6");
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
            intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408419.m3u8?s=949c6e4121bb6d39a695aeb9a70c86f51fd060f6");
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the composite ends this view's subscriptions but keeps it open, so the view
        // made when the screen is shown again can subscribe through it.
        unbinder.unbind();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.clear();
        }
    }

    /**
     * Shows the tab row that onPause hides and sets the drawer and tab bar for this screen. Back,
     * on key release, goes to TodayFragment; other keys, and the back key press itself, are passed
     * on.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().findViewById(R.id.llTabView).setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).funDrawer();
        ((MainActivity) getActivity()).funTabBarforTrain();

        // The root view must be focusable and focused to receive the key events the listener below
        // handles.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                    // handle back button
                {
                    ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "Today", null);
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Sets up the activity's shared toolbar for this screen: most icons hidden, a white
     * background, the circle back image shown, and the logo leading to the checklist or the home
     * screen.
     */
    private void funToolBar() {
        ((MainActivity) getActivity()).funDrawer();
        Toolbar t = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = t.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = t.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = t.findViewById(R.id.imgRightBack);
        ImageView imgFilter = t.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = t.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = t.findViewById(R.id.imgHelp);
        ImageView imgCalender = t.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = t.findViewById(R.id.frameNotification);
        TextView txtPageHeader = t.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.ic_add_circle_outline_pink);
        imgRightBack.setVisibility(View.GONE);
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

        t.setBackgroundColor(Color.parseColor("#FFFFFF"));

        imgFilter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        // Shows the activity's promotional dialogs, ignoring any failure, then goes to the welcome
        // checklist when compChk is "false" and to the home screen otherwise.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {

                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);

                } else {

                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);

                }
            }
        });

        imgRightBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
    }

    /**
     * One option button: key is the request key, value the label, secondaryValue the value sent
     * for duration, session flow and equipment and matched against the starting request for
     * duration and session flow, type the selection behaviour, and openDefault whether setOptions
     * clicks it while building.
     */
    static class Entry {
        private String key, value;
        private int type, parentId, id;
        private Object secondaryValue;
        private boolean openDefault;

        Entry(String key, String value, Object secondaryValue, int type, boolean openDefault) {
            this.key = key;
            this.value = value;
            this.secondaryValue = secondaryValue;
            this.type = type;
            this.openDefault = openDefault;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * updateJson compares this label with "Any" and "all" to skip buttons that mean no filter.
         */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isOpenDefault() {
            return openDefault;
        }

        /**
         * Read only when a group is rebuilt; changing it does not change buttons already shown.
         */
        public void setOpenDefault(boolean openDefault) {
            this.openDefault = openDefault;
        }


        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getSecondaryValue() {
            return secondaryValue;
        }

        public void setSecondaryValue(Object secondaryValue) {
            this.secondaryValue = secondaryValue;
        }

    }

    /**
     * A tag name paired with whether it starts selected.
     */
    private static class Tag {
        private String name;
        private boolean defaultSelected;

        public Tag(String name, boolean defaultSelected) {
            this.name = name;
            this.defaultSelected = defaultSelected;
        }

        public String getName() {
            return name;
        }

        public boolean isDefaultSelected() {
            return defaultSelected;
        }
    }
}
