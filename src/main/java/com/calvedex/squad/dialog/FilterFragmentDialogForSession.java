/*
 * A full-screen session filter dialog: it builds groups of two-per-row toggle buttons from the
 * Entry arrays, lets the user pick include and exclude exercise tags from a searchable list, and
 * on Apply turns the on-screen choices into a JSON search request for the target fragment. A JSON
 * argument can restore an earlier request. In that case setDefaultViewObservable first sets each
 * Entry's openDefault flag, and getViewObservable then rebuilds every group from those flags, so
 * the flags must be set before the buttons are built. Each button's selected state lives only in
 * its view tags, and updateJson reads those tags, not the Entry flags, when it builds the request.
 */
package com.calvedex.squad.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.DialogFragment;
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
import com.calvedex.squad.fragment.SessionListFragment;
import com.calvedex.squad.fragment.TrainFragment;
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
import io.reactivex.functions.Consumer;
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

/**
 * The host context is cast to MainActivity, so the dialog must be shown from that activity, and
 * Apply needs a target fragment set by the caller.
 */
public class FilterFragmentDialogForSession extends DialogFragment {

    /**
     * Picks which list and which tag row group populateTags and its delete button update.
     */
    private static final int TYPE_INCLUDE = 0;
    private static final int TYPE_EXCLUDE = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.title)
    TextViewOswaldLight title;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.viewSeparator)
    View viewSeparator;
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
    @BindView(R.id.llInclude)
    LinearLayout llInclude;
    @BindView(R.id.tvStartTypeInclude)
    TextViewOswaldLight tvStartTypeInclude;
    @BindView(R.id.llIncludeContent)
    LinearLayout llIncludeContent;
    @BindView(R.id.llExclude)
    LinearLayout llExclude;
    @BindView(R.id.tvStartTypeExclude)
    TextViewOswaldLight tvStartTypeExclude;
    @BindView(R.id.llExcludeContent)
    LinearLayout llExcludeContent;
    @BindView(R.id.rl_apply)
    RelativeLayout rlApply;
    @BindView(R.id.tv_apply)
    TextViewOswaldLight tvApply;
    @BindView(R.id.llSessionTagList)
    LinearLayout llSessionTagList;
    @BindView(R.id.rv_session_tag_list)
    RecyclerView rvSessionTagList;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.etSearchBox)
    EditTextOswaldRegular etSearchBox;
    @BindView(R.id.imgReset)
    ImageView imgReset;
    @BindView(R.id.imgRightBack)
    ImageView imgRightBack;
    @BindView(R.id.imgHelp)
    ImageView imgHelp;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    private Unbinder unbinder;
    View view = null;
    HorizontalScrollView horTab;
    LinearLayout llHorTab;
    /**
     * Button kinds read by toggleButtons. ALL marks the select-all button of a multi-select group.
     * ANY is handled by neither branch there, so an ANY button acts like a plain button of its
     * single-choice group.
     */
    private final int TYPE_SELECTION_NORMAL = 0;
    private final int TYPE_SELECTION_ALL = 1;
    private final int TYPE_SELECTION_ANY = 2;
    /**
     * Entries are built two per row, in array order. Each trailing select-all entry therefore ends
     * up as the last button of the last row, which is where toggleButtons looks for it.
     */
    private final Entry[] TYPE_ENTRY = {
            new Entry("SessionType_Weights", "Weights", null, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionType_HIIT", "Hiit", null, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionType_Pilates", "Pilates/Core", null, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionType_Cardio", "Cardio", null, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionType_Yoga", "Yoga", null, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionType_All", "All", null, TYPE_SELECTION_ALL, false),
    };
    private final Entry[] AREA_ENTRY = {
            new Entry("Lowerbody", "Lower Body", null, TYPE_SELECTION_NORMAL, false),
            new Entry("Upperbody", "Upper Body", null, TYPE_SELECTION_NORMAL, false),
            new Entry("Core", "Core", null, TYPE_SELECTION_NORMAL, false),
            new Entry("Fullbody", "Full Body", null, TYPE_SELECTION_NORMAL, false),
            new Entry("Area_All", "All", null, TYPE_SELECTION_ALL, false),
    };
    /**
     * The secondary value of the selected non-Any entry is sent as Duration, and a restored
     * Duration is matched against these values as strings.
     */
    private final Entry[] DURATION_ENTRY = {
            new Entry("Duration", "Turbo 20 min", 20, TYPE_SELECTION_NORMAL, false),
            new Entry("Duration", "Less than 30 min", 30, TYPE_SELECTION_NORMAL, false),
            new Entry("Duration", "30-55 min", 31, TYPE_SELECTION_NORMAL, false),
            new Entry("Duration", "55 min or more", 55, TYPE_SELECTION_NORMAL, false),
            new Entry("Duration_Any", "Any", null, TYPE_SELECTION_ANY, true),
    };
    /**
     * The secondary value is sent as SessionFlowType. Only the ALL entry starts selected, and a
     * restored request without this key keeps that default.
     */
    private final Entry[] SESSIONTYPE_ENTRY = {
            new Entry("SessionFlowType", "STANDARD", 2, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionFlowType", " Follow Along", 1, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionFlowType", " Timed Session", 10, TYPE_SELECTION_NORMAL, false),
            new Entry("SessionFlowType", "ALL", 0, TYPE_SELECTION_ALL, true),
    };
    // IsFavourite, IsDoneAtLeastOnce, Category
    private final  Entry[] FAVOURITES_ENTRY = {
            new Entry("IsFavourite", "FAVOURITES", true, TYPE_SELECTION_NORMAL, false),
            new Entry("IsDoneAtLeastOnce", "COMPLETED", true, TYPE_SELECTION_NORMAL, false),
            new Entry("Category", "MySessions", 4, TYPE_SELECTION_NORMAL, false),
            new Entry("Favourites", "ALL", null, TYPE_SELECTION_ALL, false),
    };
    /**
     * Each key is sent with value true when its button is selected; the ALL entry sends nothing
     * and starts selected.
     */
    private final Entry[] EQUIPMENT_ENTRY = {
            new Entry("BodyWeight", "Body Weight", true, TYPE_SELECTION_NORMAL, false),
            new Entry("EquipmentRequired", "Equipment Required", true, TYPE_SELECTION_NORMAL, false),
            new Entry("SquadStrap", "Squad Straps", true, TYPE_SELECTION_NORMAL, false),
            new Entry("Equipments", "ALL", null, TYPE_SELECTION_ALL, true),
    };
    /**
     * Holds the click, text and rebuild subscriptions made in init and setOptions; onDestroyView
     * disposes them together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private SharedPreference mSharedPreference;
    /**
     * Row params fill the width; child params give each button zero width and half the row weight,
     * so the two buttons of a row share it equally.
     */
    private LinearLayout.LayoutParams lp, lpChild;
    private LayoutInflater mInflater;
    /**
     * The earlier request parsed from the "open_search_with_value" argument. It drives the restore
     * branch of setDefaultViewObservable and stops getViewObservable clearing the tag rows; reset
     * sets it to null.
     */
    private JSONObject mPopulateWithJson;
    /**
     * The adapter of the currently open tag picker, or null before one is opened; the search box
     * filters through it.
     */
    private SessionTagAdapter mSessionTagAdapter;
    /**
     * Picked include and exclude tags, each item held once and sorted case-insensitively by
     * populateTags.
     */
    private ArrayList<String> includeTags = new ArrayList<>();
    private ArrayList<String> excludeTags = new ArrayList<>();
    /**
     * All selectable tag names, parsed from jsonTags in init and then sorted.
     */
    private ArrayList<String> tags = new ArrayList<>();
    /**
     * A JSON array literal of tag names; init parses it into tags, one string per element.
     */
    String jsonTags = "[\"Abductor\",\"Adductor\",\"Advanced\",\"Arm Circles\",\"Back\",\"Back Extension\",\"Balance\",\"Ballistic\",\"Barbell\",\"Battle Ropes\",\"Bear Walks\",\"Bench Press\",\"Bent Over Row\",\"Biceps\",\"Bike\",\"Booty\",\"Box Jumps\",\"Boxing\",\"Burn\",\"Burpee\",\"Butt Extension\",\"Butt Raise\",\"Cables\",\"Calf Raise\",\"Can Cans\",\"Cardio\",\"Chest\",\"Chest Press\",\"Chin Ups\",\"Clams\",\"CleanandJerk\",\"Cool Down\",\"Core\",\"Cross Over\",\"Crossfit\",\"Crunch\",\"Deadlift\",\"Deltoids\",\"Dip\",\"Dumbbell\",\"Dumbbell Press\",\"Dynamic Warm Up\",\"Endurance\",\"Explosive\",\"Farmers Walk\",\"Fitball\",\"Foam Roller\",\"Functional\",\"Functional Fitness\",\"GHR\",\"Glutes\",\"Hamstrings\",\"High Knees\",\"Hold\",\"Hussles\",\"Incline Press\",\"Isometric\",\"Jogging\",\"Kettlebells\",\"Kicksit\",\"Lat Pulldown\",\"Lateral Hops\",\"Lateral Raise\",\"Leg Extension\",\"Leg Press\",\"Leg Raise\",\"Lunge\",\"Lunge: Front Foot Elevated with Dumbbell\",\"Medicine Ball\",\"Mountain Climbers\",\"OlympicLifts\",\"Pec\",\"Pec Fly\",\"Pilates\",\"pilates ring\",\"Plank\",\"Posterior Chain\",\"Posterior Delt\",\"Pulse\",\"Pulsing\",\"Push Up\",\"Quads\",\"Recovery\",\"Rehab\",\"Resistance band\",\"rest\",\"Row\",\"Rower\",\"Seated Row\",\"Shoulders\",\"Shuttles\",\"Single Arm\",\"Sit Up\",\"Skipping\",\"Slam Ball\",\"sleds\",\"Smith Machine\",\"Snatch\",\"Split Squat\",\"Squad Straps\",\"Squat\",\"Squat Jump\",\"Star Jump\",\"Step Up\",\"Stretch\",\"Superman\",\"Swing\",\"Torsonator\",\"Total Hip\",\"Treadmills\",\"Tricep\",\"Tuck Jumps\",\"Turkish Get Up\",\"Upper Body\",\"V-Sit\",\"Walk\",\"Warm Up\",\"Wide Grip\",\"Wide Leg\",\"Yoga\"]";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The style has to be set before onCreateDialog builds the dialog, so it runs ahead of
            // super.onCreate.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back arrives as a down and an up event; acting only on ACTION_UP dismisses and opens
        // TrainFragment once per press.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    getDialog().dismiss();
                    ((MainActivity) getContext()).loadFragment(new TrainFragment(), "Train", null);
                }
            }
            // Returning false leaves the key unconsumed, so the dialog's own back handling still
            // runs after the dismiss.
            return false;
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The view field is compared here, and when it is null the layout is inflated and bound.
        if (this.view == null) {
            mInflater = inflater;
            view = inflater.inflate(R.layout.fragmentdialog_session_advance_search, container, false);

            horTab = (HorizontalScrollView) view.findViewById(R.id.horTab);
            llHorTab = (LinearLayout) view.findViewById(R.id.llHorTab);
            // Binding must happen before init runs from onViewCreated, since init reads every
            // @BindView field; the unbinder is released in onDestroyView.
            unbinder = ButterKnife.bind(this, view);
        } else {
            view = this.view;
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }


    @SuppressLint({"CheckResult", "LongLogTag"})
    private void init() {
        // This replaces the global RxJava error handler for the whole process, not just this
        // dialog. The IO and interrupt cases return quietly; for every other error the error
        // dialog is shown, on the main thread and while this dialog is still shown.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
                // An undeliverable error is unwrapped to its cause, so a wrapped IO, socket or
                // interrupt failure is also ignored quietly.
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
                    if (isAdded()) Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                });
                // These types are passed to the thread's uncaught exception handler after the
                // error dialog is posted; all other types are only logged.
                if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                } else if (e instanceof IllegalStateException) {
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                } else {
                    Log.w("Undeliverable exception received, not sure what to do", e);
                }
            }
        });
        // The argument is a JSON string of a request built earlier by updateJson. If parsing fails
        // at any step, the exception is printed, and whatever was restored before that step is
        // kept.
        if (getArguments() != null && getArguments().containsKey("open_search_with_value")) {
            try {
                mPopulateWithJson = new JSONObject(getArguments().getString("open_search_with_value", ""));

                // updateJson drops all three favourites keys when all three of those buttons are
                // selected, so a request with none of them is restored with all three. For
                // example, a request holding only "Duration": 30 gains IsFavourite,
                // IsDoneAtLeastOnce and Category 4, and all three buttons come back selected.
                if (!(mPopulateWithJson.has("IsFavourite") || mPopulateWithJson.has("IsDoneAtLeastOnce") || mPopulateWithJson.has("Category"))) {
                    mPopulateWithJson.put("IsFavourite", true);
                    mPopulateWithJson.put("IsDoneAtLeastOnce", true);
                    mPopulateWithJson.put("Category", 4);
                }

                // getString returns the array's text, so an array, even an empty one, passes this
                // check; the length test below then skips empty arrays.
                if (mPopulateWithJson.has("IncludeExerciseTags") &&
                        StringUtils.isNoneEmpty(mPopulateWithJson.getString("IncludeExerciseTags"))) {
                    JSONArray jsonArray = mPopulateWithJson.getJSONArray("IncludeExerciseTags");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            includeTags.add(jsonArray.getString(i));
                        }

                        // Every item is already in includeTags, so populateTags only adds the rows
                        // here and never changes the list being iterated.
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

                        for (String item : excludeTags) {
                            populateTags(llExcludeContent, TYPE_EXCLUDE, item);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // A parse failure is printed and leaves tags with whatever elements were read before
            // it.
            JSONArray jsonArray = new JSONArray(jsonTags);
            for (int i = 0; i < jsonArray.length(); i++) {
                tags.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mSharedPreference = new SharedPreference(getActivity());

        // Natural String order is case-sensitive, so lowercase names such as "pilates ring",
        // "rest" and "sleds" sort after every capitalised name, including "Yoga".
        Collections.sort(tags);

        rvSessionTagList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSessionTagList.setItemAnimator(new DefaultItemAnimator());
        // This first adapter has no parent layout and no item listener; openTagList replaces it
        // each time the picker opens.
        SessionTagAdapter mAdapter = new SessionTagAdapter(getActivity(), tags, null);
        rvSessionTagList.setAdapter(mAdapter);

        // Shared by every row setOptions creates; the weight of 1.0 is relative to the parent
        // group layout.
        lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f);

        // A zero width with weight 0.5 in a row whose weight sum is 1.0 gives each button half the
        // row, and a lone button in the last row still takes only half.
        lpChild = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0.5f);
        // setMargins takes pixels, so the gap does not scale with screen density.
        lpChild.setMargins(6, 6, 6, 6);

        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                alertDialogCustom.ShowDialog("Warning !", "This action will reset all your filters. Do you want to continue ?", true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String title) {
                        // With the earlier request cleared, setDefaultViewObservable takes its
                        // flag-only branch and getViewObservable clears both tag rows.
                        mPopulateWithJson = null;
                        // Since mPopulateWithJson is now null, only the branch that sets Entry
                        // flags runs on the new thread and no view is touched there. onComplete is
                        // observed on the main thread, and getViewObservable, subscribed without a
                        // scheduler, builds the buttons there.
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

                        // The reset path never runs the branch that fills the name box, so the box
                        // is cleared here.
                        edtSearch.setText("");

                        // The reset branch of setDefaultViewObservable does not touch the
                        // session-type or equipment flags, so they are set here to select only the
                        // trailing ALL entry.
                        SESSIONTYPE_ENTRY[0].setOpenDefault(false);
                        SESSIONTYPE_ENTRY[1].setOpenDefault(false);
                        SESSIONTYPE_ENTRY[2].setOpenDefault(false);
                        SESSIONTYPE_ENTRY[3].setOpenDefault(true);

                        // This builds the group at once; getViewObservable rebuilds it again with
                        // the same flags when the reset pass completes.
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

        // Flags must be set before getViewObservable builds the buttons, which is why the rebuild
        // is chained in onComplete. The default pass fills edtSearch, so it runs on the main thread.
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

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        disposable.add(getViewObservable().subscribe());
                    }
                });

        disposable.add(RxView.clicks(tvStartTypeInclude).subscribe(o -> {
            openTagList(llIncludeContent, TYPE_INCLUDE);
        }));

        disposable.add(RxView.clicks(tvStartTypeExclude).subscribe(o -> {
            openTagList(llExcludeContent, TYPE_EXCLUDE);
        }));

        disposable.add(RxView.clicks(imgRightBack).subscribe(o -> {
            sendToTrain();
        }));


        disposable.add(RxView.clicks(imgHelp).subscribe(o -> {
            openVideoHelp();
        }));


        disposable.add(RxTextView.textChanges(etSearchBox).subscribe(charSequence -> {
            if (mSessionTagAdapter != null)
                mSessionTagAdapter.getFilter().filter(charSequence);
        }));

        // A click whose request cannot be built emits nothing from updateJson, so Apply keeps working.
        // The switchIfEmpty source only runs if the clicks stream completes without emitting.
        disposable.add(RxView.clicks(rlApply).compose(updateJson()).switchIfEmpty(new Observable<JSONObject>() {
            @Override
            protected void subscribeActual(Observer<? super JSONObject> observer) {
                Util.showToast(getActivity(), getString(R.string.something_went_wrong_message));
            }
        }).filter(jsonObject -> jsonObject != null).subscribe(jsonObject -> {
            if (jsonObject != null) {
                // The request travels to the target fragment as a string extra under
                // "ADVANCEJSON".
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("ADVANCEJSON", jsonObject.toString());
                intent.putExtras(bundle);
                // The result is delivered by calling the target fragment's onActivityResult
                // directly, with the request code given when the target was set.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                closeKeyBoard();
                closeSearchBox();
                // closeSearchBox has just hidden the tag picker, so handleBackPress takes its
                // dismiss branch and closes the dialog.
                handleBackPress();
            }
        }));
    }

    /**
     * Sets the Entry openDefault flags, either from the saved request or, without one, to select
     * everything in four groups, then completes with no items. It reads no button views, only the
     * arrays, and runs on whatever thread subscribes. If a step throws, the error reaches the
     * observer's empty onError, and because the rebuild runs only from onComplete, no buttons are
     * built for that pass.
     */
    private Observable setDefaultViewObservable() {

        return Observable.create(emitter -> {
            // Restore branch: each key of the saved request is matched to the group it belongs to.
            // Keys such as Key, UserId or PageSize fall through to the last branch and match no
            // entry.
            if (mPopulateWithJson != null) {
                if (mPopulateWithJson.has("SessionName")) {
                    edtSearch.setText(mPopulateWithJson.getString("SessionName"));
                    edtSearch.setSelection(edtSearch.getText().length());
                }
                Iterator<String> keys = mPopulateWithJson.keys();
                String value;
                while (keys.hasNext()) {
                    String key = keys.next();
                    // updateJson always writes Duration, so a saved request always holds this key,
                    // either as "" or as a selected entry's secondary value.
                    if (key.equalsIgnoreCase("duration")) {
                        value = String.valueOf(mPopulateWithJson.get(key));
                        // An empty value means Any was selected, so Any is flagged and the other
                        // duration flags are left as they are.
                        if (StringUtils.isEmpty(value)) {
                            DURATION_ENTRY[DURATION_ENTRY.length - 1].setOpenDefault(true);
                            continue;
                        }
                        // Values are compared as strings. For example, a saved 30 becomes "30" and
                        // flags "Less than 30 min", while Any's null secondary value becomes
                        // "null" and is cleared.
                        for (Entry entry : DURATION_ENTRY) {
                            if (String.valueOf(entry.getSecondaryValue()).equals(value))
                                entry.setOpenDefault(true);
                            else
                                entry.setOpenDefault(false);
                        }
                    } else if (key.equalsIgnoreCase("sessionflowtype")) {
                        // For example, a saved 10 flags " Timed Session" and clears the others,
                        // ALL included; without this key every flag keeps its start value, so only
                        // ALL is selected.
                        value = String.valueOf(mPopulateWithJson.get(key));
                        for (Entry entry : SESSIONTYPE_ENTRY) {

                            if (String.valueOf(entry.getSecondaryValue()).equals(value))
                                entry.setOpenDefault(true);
                            else
                                entry.setOpenDefault(false);
                        }
                    } else if (key.equalsIgnoreCase("BodyWeight") || key.equalsIgnoreCase("EquipmentRequired")
                            || key.equalsIgnoreCase("SquadStrap")) {
                        // Only the matching equipment entry is flagged, and every other entry is
                        // cleared, ALL included.
                        for (Entry entry : EQUIPMENT_ENTRY) {
                            if (key.equalsIgnoreCase(entry.getKey())) {
                                entry.setOpenDefault(true);
                            } else {
                                entry.setOpenDefault(false);
                            }
                        }
                    } else {
                        // Type and area keys are tried in that order, and the favourites entries
                        // are checked for the same key in every case.
                        boolean isFound = false;
                        for (Entry type : TYPE_ENTRY) {
                            if (type.getKey().equalsIgnoreCase(key)) {
                                // Type entries take the saved boolean, so a key saved as false, or
                                // one optBoolean cannot read as true, leaves that button
                                // unselected.
                                type.setOpenDefault(mPopulateWithJson.optBoolean(key));
                                isFound = true;
                                break;
                            }
                        }

                        // A matching area entry is only ever set to true, never cleared.
                        if (!isFound) {
                            for (Entry area : AREA_ENTRY) {
                                if (area.getKey().equalsIgnoreCase(key)) {
                                    area.setOpenDefault(true);
                                    break;
                                }
                            }
                        }

                        // Favourites keys, including the ALL entry's "Favourites", can only turn a
                        // flag on here.
                        for (Entry favourite : FAVOURITES_ENTRY) {
                            if (favourite.getKey().equalsIgnoreCase(key)) {
                                favourite.setOpenDefault(true);
                                break;
                            }
                        }
                    }
                }
            } else {

                // Each of these chains runs on the calling thread, so the flags are set before the
                // emitter completes.
                Observable.just(TYPE_ENTRY).subscribeOn(Schedulers.trampoline())
                        .concatMap(entries -> Observable.fromArray(entries))
                        .doOnNext(entry -> entry.setOpenDefault(true))
                        .subscribe();

                Observable.just(AREA_ENTRY).subscribeOn(Schedulers.trampoline())
                        .concatMap(entries -> Observable.fromArray(entries))
                        .doOnNext(entry -> entry.setOpenDefault(true))
                        .subscribe();

                Observable.just(FAVOURITES_ENTRY).subscribeOn(Schedulers.trampoline())
                        .concatMap(entries -> Observable.fromArray(entries))
                        .doOnNext(entry -> entry.setOpenDefault(true))
                        .subscribe();

                Observable.just(DURATION_ENTRY).subscribeOn(Schedulers.trampoline())
                        .concatMap(entries -> Observable.fromArray(entries))
                        .doOnNext(entry -> entry.setOpenDefault(true))
                        .subscribe();
            }
            // Completing, with no items, is the signal the subscribers use to start
            // getViewObservable.
            emitter.onComplete();
        });

    }

    /**
     * Rebuilds all six button groups from the current Entry flags on the subscribing thread, then
     * completes. Type, area and favourites are built as multi-select groups with a select-all
     * button; duration, session type and equipment are built as single-choice groups. Rebuilding
     * discards the previous buttons and their selection, so any state not stored back in the flags
     * is lost.
     */
    private Observable getViewObservable() {

        return Observable.create(emitter -> {
            Log.i("Thread===========>", Thread.currentThread().getName());
            setOptions(TYPE_ENTRY, llTypeContent, lp, lpChild, true);

            setOptions(AREA_ENTRY, llAreaContent, lp, lpChild, true);

            setOptions(DURATION_ENTRY, llDurationContent, lp, lpChild, false);

            setOptions(SESSIONTYPE_ENTRY, llSessionTypeContent, lp, lpChild, false);

            setOptions(FAVOURITES_ENTRY, llFavouriteContent, lp, lpChild, true);

            setOptions(EQUIPMENT_ENTRY, llEquipmentContent, lp, lpChild, false);

            try {
                // mMainJsonObject is tested together with mPopulateWithJson, and the tag rows are
                // cleared only when both are null, as after a reset. A restored request keeps the
                // rows populateTags added during init.
                if (mMainJsonObject == null && mPopulateWithJson == null) {
                    llIncludeContent.removeAllViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mMainJsonObject == null && mPopulateWithJson == null) {
                    llExcludeContent.removeAllViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            emitter.onComplete();
        });

    }

    /**
     * Replaces the contents of parentView with rows of two buttons, one per entry. Each button's
     * Entry and selected state are stored as view tags, and the group kind is stored as a tag on
     * parentView for toggleButtons. A click on any button runs toggleButtons, and a default entry
     * gets that click while its row is being built. Exceptions are printed and leave the group
     * partly built.
     */
    private void setOptions(Entry[] entries, LinearLayout parentView, LinearLayout.LayoutParams lp, LinearLayout.LayoutParams lpChild, boolean allButtonSelection) {
        try {
            // toggleButtons reads this flag to choose between select-all handling for multi-select
            // groups and clearing the other buttons for single-choice groups.
            parentView.setTag(R.bool.session_list_all_button_selection, allButtonSelection);
            parentView.removeAllViews();
            // Entries are laid out two per row. Row i holds entries[i] and entries[i + 1]. With an odd
            // count, such as five duration entries, the last row holds only one button.
            for (int i = 0; i < entries.length; i = i + 2) {

                if ((parentView.getChildCount() <= 0)
                        || ((parentView.findViewById(i) == null))) {
                    final Entry currentEntry = entries[i];

                    Entry nextEntry = null;

                    // Only the last row of an odd-length array is left without a second entry.
                    if ((i + 1) <= (entries.length - 1)) {
                        nextEntry = entries[i + 1];
                    }

                    LinearLayout ll = new LinearLayout(getActivity());
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    // With a weight sum of 1.0, the two half-weight buttons fill the row exactly.
                    ll.setWeightSum(1.00f);
                    ll.setTag(i); // index of the first entry in this row

                    final View currentView = mInflater.inflate(R.layout.layout_session_list_search_button, ll, false);

                    // These tags are the only store of each button's state; toggleButtons changes
                    // them and updateJson reads them.
                    currentView.setTag(R.id.session_list_button_entry, currentEntry);
                    currentView.setTag(R.bool.session_list_button_status, false);

                    TextView tvNameCurrent = currentView.findViewById(R.id.tv_name);

                    tvNameCurrent.setText(currentEntry.value);

                    // The click handler is attached before performClick below, so a default entry
                    // is selected through the same toggle path as a user tap.
                    disposable.add(RxView.clicks(currentView).map(o->currentView).subscribe(o -> {
                        toggleButtons(parentView, (ViewGroup) o, true, false);
                    }));

                    ll.addView(currentView, lpChild);

                    // The row is attached to parentView only after both of its buttons exist, so a
                    // default click affects earlier rows and never its row partner. For example,
                    // after a reset all five duration flags are set: entries 0 and 1 are both
                    // selected, entry 2 clears row 0, entry 3 clears row 0 again, and entry 4
                    // (Any) clears rows 0 and 1, leaving only Any selected.
                    if (currentEntry.isOpenDefault()) {
                        currentView.performClick();
                    }

                    if (nextEntry != null) {
                        final View nextView = mInflater.inflate(R.layout.layout_session_list_search_button, ll, false);

                        nextView.setTag(R.id.session_list_button_entry, nextEntry);
                        nextView.setTag(R.bool.session_list_button_status, false);

                        TextView tvNameNext = nextView.findViewById(R.id.tv_name);
                        tvNameNext.setText(nextEntry.value);

                        disposable.add(RxView.clicks(nextView).map(o->nextView).subscribe(o -> {
                            toggleButtons(parentView, (ViewGroup) o, true, false);
                        }));

                        ll.addView(nextView, lpChild);

                        if (nextEntry.isOpenDefault()) {
                            nextView.performClick();
                        }
                    }

                    ll.setLayoutParams(lp);
                    // A row joins parentView only here, after the default clicks of both its
                    // buttons.
                    parentView.addView(ll);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Flips one button's selected state and, when called with a parent for a tap, updates the rest
     * of the group. With a null parent it changes only this button, which is how
     * changeOtherSiblings avoids cascading. When triggeredByClick is false, the button is cleared
     * if selectOthers is false and selected if it is true.
     */
    private void toggleButtons(@Nullable LinearLayout parentView, ViewGroup viewGroup, boolean triggeredByClick, boolean selectOthers) {
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            // These tags must have been set by setOptions; every button built there has them.
            boolean status = (boolean) viewGroup.getTag(R.bool.session_list_button_status);
            boolean allButtonSelection = (parentView != null) ? (boolean) parentView.getTag(R.bool.session_list_all_button_selection) : false;
            Entry entry = (Entry) viewGroup.getTag(R.id.session_list_button_entry);
            TextView view = (TextView) viewGroup.findViewById(R.id.tv_name);
            RelativeLayout layout = (RelativeLayout) viewGroup.findViewById(R.id.rv_tick);
            ImageView imgChk = (ImageView) viewGroup.findViewById(R.id.imgChk);

            // single-choice groups keep an already selected button selected
            if ((triggeredByClick && parentView != null &&
                    (parentView == llDurationContent ||
                            parentView == llSessionTypeContent ||
                            parentView == llEquipmentContent)) && status) {
                // A single-choice group keeps its selection, so tapping the selected button does
                // nothing.
                return;
            }

            // A tap flips the state: a selected button is cleared and an unselected one is
            // selected.
            if (((status && triggeredByClick) || (!triggeredByClick)) && !selectOthers) {
                imgChk.setImageResource(R.drawable.unchecked_welcome);
                viewGroup.setTag(R.bool.session_list_button_status, false);
            } else {
                imgChk.setImageResource(R.drawable.checked_welcome);
                viewGroup.setTag(R.bool.session_list_button_status, true);
            }

            // The status read above is the state before this toggle, so a false value means the
            // button has just been selected.
            if (parentView != null) {
                if (!allButtonSelection) {
                    changeOtherSiblings(parentView, viewGroup, false);
                } else {
                    // Selecting ALL selects every other button in the group. Clearing ALL changes
                    // nothing else, so tapping ALL a second time leaves the other buttons
                    // selected.
                    if (entry.getType() == TYPE_SELECTION_ALL) {
                        if (!status) {
                            changeOtherSiblings(parentView, viewGroup, true);
                        }
                    } else if (entry.getType() == TYPE_SELECTION_NORMAL) {
                        // Tapping any plain button, whether to select or clear it, clears the
                        // select-all button. For example, with every type button selected, tapping
                        // Yoga clears Yoga and then the All button at the end of the last row.
                        ViewGroup lastChildOuter = (ViewGroup) parentView.getChildAt(parentView.getChildCount() - 1);
                        if (lastChildOuter != null) {
                            ViewGroup lastChildInner = (ViewGroup) lastChildOuter.getChildAt(lastChildOuter.getChildCount() - 1);
                            Entry icEntry = (Entry) lastChildInner.getTag(R.id.session_list_button_entry);
                            if (icEntry.getType() == TYPE_SELECTION_ALL) {
                                // parentView is still empty while the first row is being built, so
                                // getChildAt(-1) gives null and this step is skipped during those
                                // default clicks.
                                toggleButtons(null, lastChildInner, false, false);
                            }
                        }
                    }

                }
            }

        }
    }

    /**
     * Walks every button in every row except the one given and sets it through toggleButtons with
     * a null parent, which clears each one, or selects each one when selectOthers is true, with no
     * further cascade.
     */
    private void changeOtherSiblings(@NonNull LinearLayout parentView, @NonNull ViewGroup viewGroup, boolean selectOthers) {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            ViewGroup childView = (ViewGroup) parentView.getChildAt(i);
            for (int j = 0; j < childView.getChildCount(); j++) {
                ViewGroup innerChild = (ViewGroup) childView.getChildAt(j);
                if (viewGroup != innerChild) {
                    toggleButtons(null, innerChild, false, selectOthers);
                }
            }
        }
    }

    /**
     * Hides the tag picker and the keyboard without picking a tag.
     */
    @OnClick(R.id.ib_close)
    public void onIngredientListClose() {
        closeSearchBox();
        closeKeyBoard();
    }

    /**
     * Opens the tag picker for one list. A fresh adapter bound to the target parent replaces the
     * previous one, and its item callback closes the picker and adds the picked tag as a row.
     */
    private void openTagList(LinearLayout parent, int type) {
        rvSessionTagList.setAdapter(null);
        llSessionTagList.setVisibility(View.VISIBLE);
        etSearchBox.setText("");

        mSessionTagAdapter = new SessionTagAdapter(getActivity(), tags, parent);
        // type is captured, so the picked tag goes to the include or exclude list matching the
        // button that opened the picker.
        mSessionTagAdapter.setItemSelectListener((group, item) -> {
            closeKeyBoard();
            closeSearchBox();
            populateTags(parent, type, item);
        });
        rvSessionTagList.setAdapter(mSessionTagAdapter);
    }

    /**
     * Adds one removable tag row to parent and records the item in the matching list. A row is
     * added for each call, while the list keeps each item once and is re-sorted case-insensitively
     * after each addition.
     */
    private void populateTags(LinearLayout parent, int type, String item) {
        View view = mInflater.inflate(R.layout.item_session_list_multi_section, parent, false);
        TextView name = (TextView) view.findViewById(R.id.tv_name);
        ImageButton delete = (ImageButton) view.findViewById(R.id.ib_delete);
        // The delete button keeps a reference to its parent layout, so its handler removes its own
        // row from that layout.
        delete.setTag(R.id.object_reference, parent);
        delete.setOnClickListener(clickedView -> {
            ViewGroup viewGroup = (ViewGroup) clickedView.getTag(R.id.object_reference);
            viewGroup.removeView((View) clickedView.getParent());
            if (type == TYPE_INCLUDE) {
                includeTags.remove(item);
            } else if (type == TYPE_EXCLUDE) {
                excludeTags.remove(item);
            }
        });
        name.setText(item);
        // updateJson reads the request's tag arrays from this row tag, not from includeTags or
        // excludeTags.
        view.setTag(R.id.object_reference, item);
        parent.addView(view);
        if (type == TYPE_INCLUDE) {
            if (!includeTags.contains(item)) {
                includeTags.add(item);
                Collections.sort(includeTags, String.CASE_INSENSITIVE_ORDER);
            }
        } else if (type == TYPE_EXCLUDE) {
            if (!excludeTags.contains(item)) {
                excludeTags.add(item);
                Collections.sort(excludeTags, String.CASE_INSENSITIVE_ORDER);
            }
        }
    }

    private JsonObject mMainJsonObject;

    /**
     * Maps each Apply click to a new org.json request built from the current button states, the
     * search text and the tag rows, or to an empty Observable when any step throws. Each group is
     * read by walking its rows and buttons and checking the status tag stored by toggleButtons.
     * The Gson field mMainJsonObject is a different object from the local of the same name used
     * here.
     */
    private ObservableTransformer<Object, JSONObject> updateJson() {
        return upstream -> upstream.flatMap(o -> {
            JSONObject mMainJsonObject;
            try {
                mMainJsonObject = new JSONObject();

                // Integer.parseInt throws on the "" default when no user id is stored. The outer
                // catch then drops the whole request.
                mMainJsonObject.put("Key", Util.KEY_ABBBC);
                // Both stored ids must be decimal integers; a missing or non-numeric value throws
                // NumberFormatException.
                mMainJsonObject.put("UserId", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserId", "")));
                mMainJsonObject.put("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
                mMainJsonObject.put("OnlySquad", true);

                mMainJsonObject.put("OnlyAbbbcOnline", false);
                mMainJsonObject.put("PageIndex", 0);

                // Any include or exclude tag row raises the page size from 20 to 10000.
                if ((llIncludeContent.getChildCount() > 0 || llExcludeContent.getChildCount() > 0)) {
                    mMainJsonObject.put("PageSize", 10000);
                } else {
                    mMainJsonObject.put("PageSize", 20);
                }

                try {
                    // A blank search box leaves SessionName out, so restoring that request leaves
                    // the box empty.
                    if (!edtSearch.getText().toString().equals("")) {
                        mMainJsonObject.put("SessionName", edtSearch.getText().toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                /** Type */

                for (int i = 0; i < llTypeContent.getChildCount(); i++) {
                    ViewGroup childView = (ViewGroup) llTypeContent.getChildAt(i);
                    for (int j = 0; j < childView.getChildCount(); j++) {
                        View view = childView.getChildAt(j);
                        boolean status = (boolean) view.getTag(R.bool.session_list_button_status);
                        Entry entry = (Entry) view.getTag(R.id.session_list_button_entry);
                        String key = entry.getKey();
                        boolean mContainsKey = mMainJsonObject.has(key);
                        // Every selected type button adds its key as true, the All button's own
                        // key included; unselected buttons add nothing. The area loop below works
                        // the same way.
                        if (status && !mContainsKey) {
                            mMainJsonObject.put(key, true);
                        }
                    }
                }

                /** Area */

                for (int i = 0; i < llAreaContent.getChildCount(); i++) {
                    ViewGroup childView = (ViewGroup) llAreaContent.getChildAt(i);
                    for (int j = 0; j < childView.getChildCount(); j++) {
                        View view = childView.getChildAt(j);
                        boolean status = (boolean) view.getTag(R.bool.session_list_button_status);
                        Entry entry = (Entry) view.getTag(R.id.session_list_button_entry);
                        String key = entry.getKey();
                        boolean mContainsKey = mMainJsonObject.has(key);
                        if (status && !mContainsKey) {
                            mMainJsonObject.put(key, true);
                        }
                    }
                }

                /** Favourites */

                for (int i = 0; i < llFavouriteContent.getChildCount(); i++) {
                    ViewGroup childView = (ViewGroup) llFavouriteContent.getChildAt(i);
                    for (int j = 0; j < childView.getChildCount(); j++) {
                        View view = childView.getChildAt(j);
                        boolean status = (boolean) view.getTag(R.bool.session_list_button_status);
                        Entry entry = (Entry) view.getTag(R.id.session_list_button_entry);
                        String key = entry.getKey();
                        boolean mContainsKey = mMainJsonObject.has(key);
                        if (status && !mContainsKey) {
                            // Category is sent as 4 and the other favourites keys as true.
                            if (key.equalsIgnoreCase("Category")) {
                                mMainJsonObject.put(key, 4);
                            } else {
                                mMainJsonObject.put(key, true);
                            }
                        }
                    }
                }

                // All three favourites keys are removed when all three are present. For example,
                // selecting FAVOURITES, COMPLETED and MySessions sends none of them, while
                // selecting only FAVOURITES sends "IsFavourite": true.
                if (mMainJsonObject.has("IsFavourite") && mMainJsonObject.has("IsDoneAtLeastOnce") &&
                        mMainJsonObject.has("Category")) {
                    mMainJsonObject.remove("IsFavourite");
                    mMainJsonObject.remove("IsDoneAtLeastOnce");
                    mMainJsonObject.remove("Category");
                }

                /** Duration */
                mMainJsonObject.put("Duration", "");
                // Duration starts as "" and is replaced by the first selected non-Any button
                // found. For example, selecting "30-55 min" sends 31, and selecting Any keeps "".
                // The break leaves only the current row.
                for (int i = 0; i < llDurationContent.getChildCount(); i++) {
                    ViewGroup childView = (ViewGroup) llDurationContent.getChildAt(i);
                    for (int j = 0; j < childView.getChildCount(); j++) {
                        View view = childView.getChildAt(j);
                        boolean status = (boolean) view.getTag(R.bool.session_list_button_status);
                        Entry entry = (Entry) view.getTag(R.id.session_list_button_entry);
                        String key = entry.getKey();
                        if (status && !entry.getValue().equalsIgnoreCase("Any")) {
                            mMainJsonObject.put(key, entry.getSecondaryValue());
                            break;
                        }
                    }

                }

                /** Session Type */

                for (int i = 0; i < llSessionTypeContent.getChildCount(); i++) {
                    ViewGroup childView = (ViewGroup) llSessionTypeContent.getChildAt(i);
                    for (int j = 0; j < childView.getChildCount(); j++) {
                        View view = childView.getChildAt(j);
                        boolean status = (boolean) view.getTag(R.bool.session_list_button_status);
                        Entry entry = (Entry) view.getTag(R.id.session_list_button_entry);
                        String key = entry.getKey();
                        // Selecting the ALL button leaves SessionFlowType out; for example,
                        // selecting " Timed Session" sends 10.
                        if (status && !entry.getValue().equalsIgnoreCase("all")) {
                            mMainJsonObject.put(key, entry.getSecondaryValue());
                            break;
                        }
                    }
                }

                /** Equipment */

                for (int i = 0; i < llEquipmentContent.getChildCount(); i++) {
                    ViewGroup childView = (ViewGroup) llEquipmentContent.getChildAt(i);
                    for (int j = 0; j < childView.getChildCount(); j++) {
                        View view = childView.getChildAt(j);
                        boolean status = (boolean) view.getTag(R.bool.session_list_button_status);
                        Entry entry = (Entry) view.getTag(R.id.session_list_button_entry);
                        String key = entry.getKey();
                        // Selecting the ALL button sends no equipment key; for example, selecting
                        // "Body Weight" sends "BodyWeight": true.
                        if (status && !entry.getValue().equalsIgnoreCase("all")) {
                            mMainJsonObject.put(key, entry.getSecondaryValue());
                            break;
                        }
                    }
                }

                JSONArray includes = new JSONArray();
                JSONArray excludes = new JSONArray();

                // Tag arrays follow the on-screen row order and are added only when they have at
                // least one element.
                for (int i = 0; i < llIncludeContent.getChildCount(); i++) {
                    includes.put(llIncludeContent.getChildAt(i).getTag(R.id.object_reference));
                }

                for (int i = 0; i < llExcludeContent.getChildCount(); i++) {
                    excludes.put(llExcludeContent.getChildAt(i).getTag(R.id.object_reference));
                }

                if (includes.length() > 0) {
                    mMainJsonObject.putOpt("IncludeExerciseTags", includes);
                }

                if (excludes.length() > 0) {
                    mMainJsonObject.putOpt("ExcludeExerciseTags", excludes);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a parse error on missing user ids, yields nothing for this
                // click.
                mMainJsonObject = null;
            }
            // Returning empty for a failed build ends only that click's inner stream, so later
            // Apply clicks are still handled.
            return mMainJsonObject == null ? Observable.<JSONObject>empty() : Observable.just(mMainJsonObject);
        });
    }

    /**
     * Hiding the picker list is what lets handleBackPress take its dismiss branch.
     */
    private void closeSearchBox() {
        llSessionTagList.setVisibility(View.GONE);
    }

    private void closeKeyBoard() {
        try {
            hideSoftKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no view in the activity has focus; otherwise hides the keyboard using the
     * focused view's window token.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Closes the tag picker if it is showing and returns false. Otherwise it dismisses the dialog
     * if it is showing and returns true.
     */
    private boolean handleBackPress() {
        boolean allowPressBackToHome = false;
        if (llSessionTagList.getVisibility() == View.VISIBLE) {
            closeSearchBox();
        } else {

            allowPressBackToHome = true;

            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        }
        return allowPressBackToHome;
    }

    /**
     * Dismisses the dialog and shows SessionListFragment in MainActivity, without sending a
     * request to the target fragment.
     */
    private void sendToTrain() {
        getDialog().dismiss();
        ((MainActivity) getContext()).loadFragment(new SessionListFragment(), "SessionListFragment", null);
    }


    /**
     * Chooses one of two help videos depending on whether MainActivity's drawer is open at the end
     * edge, and starts ShowVideoActivity with that address in VIDEO_URL.
     */
    private void openVideoHelp() {
        if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(Gravity.END)) {
            Intent videoIntent = new Intent(getActivity(), ShowVideoActivity.class);
            videoIntent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=eb4b9b3ed9aff17c0a6b8297ad209d7c8d6ed8d6");
            getActivity().startActivity(videoIntent);
        } else {
            Intent videoIntent = new Intent(getActivity(), ShowVideoActivity.class);
            videoIntent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408419.m3u8?s=949c6e4121bb6d39a695aeb9a70c86f51fd060f6");
            getActivity().startActivity(videoIntent);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the ButterKnife view fields; disposing the composite stops the click,
        // text-change and rebuild subscriptions, which would otherwise keep references to the
        // destroyed views.
        super.onDestroyView();
        unbinder.unbind();

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * One filter option: the request key, the label shown on its button, the value sent, its
     * selection kind, and whether it starts selected when its group is built.
     */
    static class Entry {
        private String key;
        /**
         * The button label; updateJson also compares it with "Any" or "all" to skip each group's
         * catch-all option.
         */
        private String value;
        /**
         * One of TYPE_SELECTION_NORMAL, TYPE_SELECTION_ALL or TYPE_SELECTION_ANY.
         */
        private int type;
        /**
         * Read only by setOptions while it builds the group. Changing it later has no effect on
         * the screen until the group is rebuilt.
         */
        private boolean openDefault;
        private int parentId;
        private int id;
        /**
         * The value written to the request under key, an Integer, a Boolean or null; restore
         * matches it against saved values by its string form.
         */
        private Object secondaryValue;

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
     * A tag name paired with a default-selected flag, both set once in the constructor.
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
