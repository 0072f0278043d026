/*
 * Runs a meal-analysis screen with two tabs. The analyse tab builds a search request from a chosen
 * time range, a show-me type and one association; the call-history tab fetches history for two
 * picked dates and can ask the server to email it. Range, show-me and association buttons keep
 * their selection in view tags, and alterButtonState makes each button row single-choice;
 * validateSelection and updateRequestJson read those tags when the search button is clicked. Saved
 * searches load into an expandable list whose rows either reopen a search, restoring the tags and
 * replaying the clicks, or delete it. A search result opens in SearchAnalysisFragment, which can
 * ask this screen to reload the saved list.
 */
package com.calvedex.squad.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.MealAnalyseServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.CallHistoryAnalyzeAdapter;
import com.calvedex.squad.dialog.NumberPickerDialog;
import com.calvedex.squad.model.HistoryListAnalyzeModel;
import com.calvedex.squad.model.mealanalyse.SavedAnalysingNutritionSearchList;
import com.calvedex.squad.model.mealanalyse.SavedAnalysingSearchList;
import com.calvedex.squad.util.DatePickerController;
import com.calvedex.squad.util.DatePickerControllerForAnalyze;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.video.DemoApplication;
import com.calvedex.squad.view.ButtonOswaldRegular;
import com.calvedex.squad.view.TextViewOswaldRegular;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;

import iammert.com.expandablelib.ExpandableLayout;
import iammert.com.expandablelib.Section;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instance fields outlive the view: the inflated view, the inflater, the chosen dates and the
 * shared progress dialog stay on the fragment object, so a screen returning from the back stack
 * works on the same objects.
 */
public class MealMatchAnalyseFragment extends Fragment {
    private static final String TAG = MealMatchAnalyseFragment.class.getSimpleName();

    /**
     * The index plus one is the ShowMeType sent in the request (Foods 1, Emotions 2). The same
     * index picks the header label in getEmotionView and the type column in attachRow.
     */
    public static final String[] MEAL_TYPES = new String[]{"Foods", "Emotions"};
    /**
     * Association buttons for show-me types 1 and 2. Entry i carries AssociationType i + 1, and
     * attachRow and getEmotionView rely on that to map a saved AssociationType back to its entry,
     * so the order must stay in step with those values. Each details object sets only the request
     * keys for its question, and updateRequestJson copies the non-null ones. Example: NO/LOW
     * CRAVING adds AssociationType 6, AfterMeal_CravingsWere true, AfterMeal_Craving 3 and
     * AfterMeal_CravingRange 1.
     */
    public static final Association[] ASSOCIATION = new Association[]
            {new Association("BAD BLOATING", new AssociationDetails().setAssociationType(1).setAfterMeal_BloatingWere(true).setAfterMeal_Bloating(3).setAfterMeal_BloatingRange(2)), new Association("NO/LOW BLOATING", new AssociationDetails().setAssociationType(2).setAfterMeal_BloatingWere(true).setAfterMeal_Bloating(3).setAfterMeal_BloatingRange(1)),
                    new Association("GOOD ENERGY", new AssociationDetails().setAssociationType(3).setAfterMeal_EnergyWas(true).setAfterMeal_Energy(3).setAfterMeal_EnergyRange(1)), new Association("LOW ENERGY", new AssociationDetails().setAssociationType(4).setAfterMeal_EnergyWas(true).setAfterMeal_Energy(3).setAfterMeal_EnergyRange(2)),
                    new Association("HIGH CRAVING", new AssociationDetails().setAssociationType(5).setAfterMeal_CravingsWere(true).setAfterMeal_Craving(3).setAfterMeal_CravingRange(2)), new Association("NO/LOW CRAVING", new AssociationDetails().setAssociationType(6).setAfterMeal_CravingsWere(true).setAfterMeal_Craving(3).setAfterMeal_CravingRange(1))
            };
    /**
     * Table used when the show-me type is neither 1 nor 2, with the same index rule as
     * ASSOCIATION. Its entries also carry MealWhereType, which reaches the request through the
     * same field copy: 1 for the between-meal craving and energy entries, 2 for the two after-meal
     * bloating entries.
     */
    public static final Association[] ASSOCIATION_EMOTIONS = new Association[]
            {new Association("HIGH CRAVING", new AssociationDetails().setAssociationType(1).setMealWhereType(1).setBetweenMeal_CravingsWere(true).setBetweenMeal_Cravings(3).setBetweenMeal_CravingRange(2)), new Association("NO/LOW CRAVING", new AssociationDetails().setAssociationType(2).setMealWhereType(1).setBetweenMeal_CravingsWere(true).setBetweenMeal_Cravings(3).setBetweenMeal_CravingRange(1)),
                    new Association("GOOD ENERGY", new AssociationDetails().setAssociationType(3).setMealWhereType(1).setBetweenMeal_EnergyWas(true).setBetweenMeal_Energy(3).setBetweenMeal_EnergyRange(1)), new Association("LOW ENERGY", new AssociationDetails().setAssociationType(4).setMealWhereType(1).setBetweenMeal_EnergyWas(true).setBetweenMeal_Energy(3).setBetweenMeal_EnergyRange(2)),
                    new Association("BAD BLOATING", new AssociationDetails().setAssociationType(5).setMealWhereType(2).setAfterMeal_BloatingWere(true).setAfterMeal_Bloating(3).setAfterMeal_BloatingRange(2)), new Association("NO/LOW BLOATING", new AssociationDetails().setAssociationType(6).setMealWhereType(2).setAfterMeal_BloatingWere(true).setAfterMeal_Bloating(3).setAfterMeal_BloatingRange(1))
            };

    /**
     * The days, weeks and two date fields keep their state in tags. meal_prep_button_status holds
     * whether that choice is active, and object_reference holds its shown value. changeView,
     * setNumberFields and setDateRange write these tags; validateSelection and updateRequestJson
     * read the status.
     */
    @BindView(R.id.tv_dates_from)
    TextViewOswaldRegular tvDatesFrom;
    @BindView(R.id.tv_dates_to)
    TextViewOswaldRegular tvDatesTo;
    @BindView(R.id.tv_days)
    TextViewOswaldRegular tvDays;
    @BindView(R.id.tv_weeks)
    TextViewOswaldRegular tvWeeks;
    @BindView(R.id.ll_action_in_the_last)
    LinearLayout llActionInTheLast;
    @BindView(R.id.ll_action_show_me_all)
    LinearLayout llActionShowMeAll;
    @BindView(R.id.ll_action_emotion)
    LinearLayout llActionEmotion;
    @BindView(R.id.btn_search)
    ButtonOswaldRegular btnSearch;
    /**
     * Holds the association buttons; the show-me click handler makes it visible and the
     * call-history tab hides it.
     */
    @BindView(R.id.ll_association)
    LinearLayout llAssociation;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    /**
     * Holds the single saved-search section built by getSection.
     */
    @BindView(R.id.expandable_layout)
    ExpandableLayout expandableLayout;
    @BindView(R.id.tv_title_dates)
    TextViewOswaldRegular tvTitleDates;
    @BindView(R.id.tv_title_days)
    TextViewOswaldRegular tvTitleDays;
    @BindView(R.id.tv_title_weeks)
    TextViewOswaldRegular tvTitleWeeks;
    @BindView(R.id.tv_title_to)
    TextViewOswaldRegular tvTitleTo;
    @BindView(R.id.rl_dates)
    RelativeLayout rlDates;
    @BindView(R.id.rl_days)
    RelativeLayout rlDays;
    @BindView(R.id.rl_weeks)
    RelativeLayout rlWeeks;
    @BindView(R.id.tv_association_header)
    TextViewOswaldRegular tvAssociationHeader;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rl_date_range)
    RelativeLayout rlDateRange;

    /**
     * Call-history tab controls; the two tab headers switch between these and the analyse
     * controls.
     */
    @BindView(R.id.txtAnalyse)
    TextViewOswaldRegular txtAnalyse;
    @BindView(R.id.txtCalHistory)
    TextViewOswaldRegular txtCalHistory;
    @BindView(R.id.llInTheLast)
    LinearLayout llInTheLast;
    @BindView(R.id.llShowMeAll)
    LinearLayout llShowMeAll;
    @BindView(R.id.llCalHistoryTotal)
    LinearLayout llCalHistoryTotal;
    @BindView(R.id.rlDateLeft)
    RelativeLayout rlDateLeft;
    @BindView(R.id.txtDateLeft)
    TextViewOswaldRegular txtDateLeft;
    @BindView(R.id.rlDateRight)
    RelativeLayout rlDateRight;
    @BindView(R.id.txtDateRight)
    TextViewOswaldRegular txtDateRight;
    @BindView(R.id.btn_search_Cal_History)
    ButtonOswaldRegular btn_search_Cal_History;

    /**
     * Looked up by hand once, when the view is first inflated, rather than bound through
     * ButterKnife.
     */
    RelativeLayout rlMainSelect;
    TextView txtMainSelectedValue;

    /**
     * Formats the chosen dates for display and for the object_reference tag.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
    /**
     * Formats ConsumeFromDate and ConsumeToDate in the request.
     */
    private SimpleDateFormat mDateSearchFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Parses the consume dates of a saved search in openSavedSearch; a value that does not match
     * this pattern makes parse throw, and the range is left as it was.
     */
    private SimpleDateFormat mReceivedDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    /**
     * Created lazily by getSavedAnalyseList or deleteSavedSearch. The search click handler uses it
     * directly and relies on init having called getSavedAnalyseList first.
     */
    private MealAnalyseServiceImpl mMealAnalyseService;

    /**
     * Read from the arguments in init and checked when the toolbar back button is clicked to pick
     * the screen to return to.
     */
    private String FROMPAGE = "";

    /**
     * Holds the search, saved-list and delete requests; onDestroyView clears it, which disposes
     * those still running.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private ProgressDialog mProgressDialog;
    private SharedPreference mSharedPreference;
    /**
     * The range field that a picker result is written to. It is set before a picker opens, or
     * before openSavedSearch writes a value, and set back to null by setDateRange and by the
     * number picker closing.
     */
    private View mSelectedView;
    /**
     * The chosen date range. Both must be set for the dates option to count, and setNumberFields
     * clears both when days or weeks are picked.
     */
    private Date fromDate;
    private Date toDate;
    private View view;
    private Unbinder unbinder;
    /**
     * Kept from the first onCreateView and reused later to inflate the buttons and table rows.
     */
    private LayoutInflater inflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across back-stack returns and reused, so the lookups run only
        // the first time. Binding runs on every call, because onDestroyView unbinds the views. The
        // toolbar is reset on every call because other screens change it.
        if (view != null) {
            funToolBar();
        } else {
            this.inflater = inflater;
            view = inflater.inflate(R.layout.fragment_analyse_meal, container, false);
            funToolBar();

            rlMainSelect = view.findViewById(R.id.rlMainSelect);
            txtMainSelectedValue = view.findViewById(R.id.txtMainSelectedValue);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs on every view creation, including returns from the back stack, so listeners,
        // the progress dialog and the saved-list request are set up again on the reused view.
        init();
    }

    @SuppressLint({"CheckResult", "LongLogTag"})
    private void init() {
        // RxJava's error handler is static, so this lambda serves the whole process and is
        // replaced each time init runs. It receives errors that no subscriber can take, and it
        // hides the progress dialog before looking at the error.
        RxJavaPlugins.setErrorHandler(e -> {
            e.printStackTrace();
            hideProgressDialog();
            // RxJava wraps such errors in UndeliverableException; unwrapping lets the checks below
            // test the real cause.
            if (e instanceof UndeliverableException) {
                e = e.getCause();
            }
            // Network and interrupt errors return quietly; every other error shows the dialog (on
            // the main thread, while this screen is shown). Programming errors (null pointer,
            // illegal argument, illegal state) are passed on to the thread's uncaught handler.
            if (e instanceof IOException || e instanceof SocketException) {
                return;
            }
            if (e instanceof InterruptedException) {
                return;
            }
            // The handler may run on any thread, so the dialog is posted to the main looper, and
            // it is shown only if the fragment is still attached when the post runs.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isAdded()) Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
            });
            if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            if (e instanceof IllegalStateException) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            // Errors of any other type are only logged, after the dialog has been posted.
            Log.w("Undeliverable exception received, not sure what to do", e);
        });
        // Without this argument FROMPAGE keeps its empty default, and the toolbar back button then
        // goes to the Nourish home.
        if (getArguments() != null && getArguments().containsKey("FROMPAGE")) {
            FROMPAGE = getArguments().getString("FROMPAGE", "");
        }
        mSharedPreference = new SharedPreference(getActivity());
        // One shared, non-cancellable progress dialog serves the search, saved-list and delete
        // requests through showProgressDialog and hideProgressDialog.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        // Loads saved searches first. This also creates mMealAnalyseService, which the search
        // click handler below needs.
        getSavedAnalyseList(true);
        // Builds the show-me buttons with no saved search to replay.
        populateSelections(null);

        // The search chain has three steps. validateSelection drops clicks whose selection is
        // incomplete, updateRequestJson turns each remaining click into a request object, and the
        // subscriber picks the endpoint from ShowMeType. Requests run on the io scheduler and
        // results come back on the main thread.
        RxView.clicks(btnSearch)
                .filter(o -> validateSelection())
                .compose(updateRequestJson())
                .filter(jsonObject -> jsonObject != null)
                .doOnError(throwable -> hideProgressDialog())
                .doOnComplete(() -> hideProgressDialog())
                .subscribe(jsonObject -> {
                    showProgressDialog();
                    // ShowMeType 1 calls the meal search and 2 the emotion search. Any other value
                    // makes no call and only hides the dialog. If the key is missing, 1 is
                    // assumed.
                    final int callType;
                    if (jsonObject != null && jsonObject.has("ShowMeType")) {
                        callType = jsonObject.get("ShowMeType").getAsInt();
                    } else {
                        callType = 1;
                    }
                    Single<SavedAnalysingNutritionSearchList> single = null;
                    if (callType == 1) {
                        Log.e("URLTYPE", "MEALSEARCH");
                        single = mMealAnalyseService.getMealSearch(jsonObject)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    } else if (callType == 2) {
                        Log.e("URLTYPE", "EMOTIONSEARCH");
                        single = mMealAnalyseService.getEmotionSearch(jsonObject)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                    if (single != null) {
                        disposable.add(single.subscribeWith(new DisposableSingleObserver<SavedAnalysingNutritionSearchList>() {
                            @Override
                            public void onSuccess(final SavedAnalysingNutritionSearchList savedAnalysingNutritionSearchList) {
                                if (savedAnalysingNutritionSearchList != null) {
                                    // A result opens only when it reports success with an empty
                                    // error message. Any other reply only closes the progress
                                    // dialog and shows no message.
                                    if (savedAnalysingNutritionSearchList.getSuccess() && StringUtils.isEmpty(savedAnalysingNutritionSearchList.getErrorMessage())) {
                                        hideProgressDialog();
                                        openSearch(savedAnalysingNutritionSearchList, jsonObject);
                                    } else {
                                        hideProgressDialog();
                                    }
                                } else {
                                    hideProgressDialog();
                                }
                            }

                            @Override
                            public void onError(final Throwable e) {
                                hideProgressDialog();
                                e.printStackTrace();
                            }
                        }));
                    } else {
                        hideProgressDialog();
                    }

                });
        // The two tab headers swap which controls are visible and which header is highlighted.
        // They clear no selection, so switching back keeps the analyse choices.
        txtAnalyse.setOnClickListener(clickedView -> {
            llInTheLast.setVisibility(View.VISIBLE);
            llShowMeAll.setVisibility(View.VISIBLE);
            llAssociation.setVisibility(View.VISIBLE);
            llCalHistoryTotal.setVisibility(View.GONE);
            btnSearch.setVisibility(View.VISIBLE);
            btn_search_Cal_History.setVisibility(View.GONE);
            txtAnalyse.setTextColor(Color.parseColor("#FF00A5"));
            txtCalHistory.setTextColor(Color.parseColor("#8C8C8C"));

        });
        txtCalHistory.setOnClickListener(clickedView -> {
            llInTheLast.setVisibility(View.GONE);
            llShowMeAll.setVisibility(View.GONE);
            llAssociation.setVisibility(View.GONE);
            llCalHistoryTotal.setVisibility(View.VISIBLE);
            btnSearch.setVisibility(View.GONE);
            btn_search_Cal_History.setVisibility(View.VISIBLE);
            txtAnalyse.setTextColor(Color.parseColor("#8C8C8C"));
            txtCalHistory.setTextColor(Color.parseColor("#FF00A5"));
        });

        // The select row opens the DAYS/WEEKS/DATES chooser; each date row opens a picker that is
        // handed the text view to fill.
        rlMainSelect.setOnClickListener(view -> openDialogForSelectOptions());
        rlDateLeft.setOnClickListener(clickedView -> new DatePickerControllerForAnalyze(getActivity(), txtDateLeft, "", false));
        rlDateRight.setOnClickListener(clickedView -> new DatePickerControllerForAnalyze(getActivity(), txtDateRight, "", false));
        // The call-history search sends the two texts exactly as shown and checks only that
        // neither is empty.
        btn_search_Cal_History.setOnClickListener(clickedView -> {
            if (!txtDateLeft.getText().toString().equals("") && !txtDateRight.getText().toString().equals("")) {
                searchCalHistoryApiCall(txtDateLeft.getText().toString(), txtDateRight.getText().toString());
            } else {
                Util.showToast(getActivity(), "Please Enter Date");
            }
        });

    }

    //Dialog For Select Days Weeeks Dates
    private void openDialogForSelectOptions() {
        // Each choice closes the dialog, shows only the matching range row through
        // hideShowDayWeekView and writes its label. Tags and dates from an earlier choice are left
        // as they were, so validateSelection can still accept a range chosen under another option.
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mealmatch_optionselect);

        RelativeLayout rlDaysInner = dialog.findViewById(R.id.rlDays);
        RelativeLayout rlWeeksInner = dialog.findViewById(R.id.rlWeeks);
        RelativeLayout rlDatesInner = dialog.findViewById(R.id.rlDates);
        RelativeLayout rlCancel = dialog.findViewById(R.id.rlCancel);
        rlCancel.setOnClickListener(clickedView -> dialog.dismiss());

        rlDaysInner.setOnClickListener(clickedView -> {
            dialog.dismiss();
            hideShowDayWeekView(rlDays);
            txtMainSelectedValue.setText("DAYS");

        });
        rlWeeksInner.setOnClickListener(clickedView -> {
            dialog.dismiss();
            hideShowDayWeekView(rlWeeks);
            txtMainSelectedValue.setText("WEEKS");

        });
        rlDatesInner.setOnClickListener(clickedView -> {
            dialog.dismiss();
            hideShowDayWeekView(rlDates);
            txtMainSelectedValue.setText("DATES");

        });


        dialog.show();
    }

    /**
     * Hides all three range rows, then shows the given one, so exactly one row stays visible.
     */
    private void hideShowDayWeekView(RelativeLayout rlView) {
        rlDays.setVisibility(View.GONE);
        rlWeeks.setVisibility(View.GONE);
        rlDates.setVisibility(View.GONE);

        rlView.setVisibility(View.VISIBLE);
    }

    //CalHistory Api
    private void searchCalHistoryApiCall(String fromDate, String toDate) {
        // Without a connection only a toast is shown. Both ids are parsed from stored strings, so
        // Integer.parseInt throws NumberFormatException when read returns the empty default.
        if (Util.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("FromDate", fromDate);
            hashReq.put("ToDate", toDate);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            Call<HistoryListAnalyzeModel> historyListAnalyzeModelCall = sessionService.searchCalHistoryApiCall(hashReq);
            historyListAnalyzeModelCall.enqueue(new Callback<HistoryListAnalyzeModel>() {
                @Override
                public void onResponse(Call<HistoryListAnalyzeModel> call, Response<HistoryListAnalyzeModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().getSuccess()) {
                        if (response.body().getHistoryList() != null && response.body().getHistoryList().size() > 0) {
                            openDialogForCalHistory(fromDate, toDate, response.body().getHistoryList());
                        }
                    }
                }

                @Override
                public void onFailure(Call<HistoryListAnalyzeModel> call, Throwable t) {
                    progressDialog.dismiss();

                }
            });

        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    private void openDialogForCalHistory(String fromDate, String toDate, List<HistoryListAnalyzeModel.HistoryList> lstHistoryList) {
        // Shows the history entries in a RecyclerView. The header quotes the two dates as given,
        // with two spaces on each side of To, and Share asks the server to email the same range.
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogThemeAnother);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cal_history_analyze);

        ImageView imgCross = dialog.findViewById(R.id.imgCross);
        TextView txtHeader = dialog.findViewById(R.id.txtHeader);
        RecyclerView recyclerHistory = dialog.findViewById(R.id.recyclerHistory);
        Button btn_Share = dialog.findViewById(R.id.btn_Share);
        txtHeader.setText("Call History From " + fromDate + "  To  " + toDate);
        imgCross.setOnClickListener(clickedView -> dialog.dismiss());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerHistory.setLayoutManager(linearLayoutManager);
        CallHistoryAnalyzeAdapter callHistoryAnalyzeAdapter = new CallHistoryAnalyzeAdapter(getActivity(), lstHistoryList);
        recyclerHistory.setAdapter(callHistoryAnalyzeAdapter);
        btn_Share.setOnClickListener(clickedView -> shareCalHistoryEmailApiCall(fromDate, toDate));

        dialog.show();
    }

    /**
     * Builds the same request body as searchCalHistoryApiCall. When the reply's Success is true it
     * shows a confirmation alert; otherwise only the progress dialog closes.
     */
    private void shareCalHistoryEmailApiCall(String fromDate, String toDate) {
        if (Util.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("FromDate", fromDate);
            hashReq.put("ToDate", toDate);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            Call<JsonObject> jsonObjectCall = sessionService.shareCalHistoryEmailApiCall(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        Util.showDialog(getActivity(), "Alert!", "Search details sent to email.", true);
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
     * A range is valid when days or weeks is chosen (status tag true), or both a from and a to
     * date are picked. A search also needs one show-me button whose tag is true.
     */
    private boolean validateSelection() {
        // The days and weeks tags stay null until changeView or setNumberFields has run on them,
        // hence the null checks before the casts.
        if (!((tvDays.getTag(R.id.meal_prep_button_status) != null && (Boolean) tvDays.getTag(R.id.meal_prep_button_status))
                || (tvWeeks.getTag(R.id.meal_prep_button_status) != null && (Boolean) tvWeeks.getTag(R.id.meal_prep_button_status))
                || (fromDate != null && toDate != null))) {
            Util.showDialog(getActivity(), "Oops", "Please select meal you have consumed in the last.", false);
            return false;
        } else {
            boolean isShowMeTypeSelected = false;
            // The loop stops at the first show-me button marked on.
            for (int i = 0; i < llActionShowMeAll.getChildCount(); i++) {
                View currentView = llActionShowMeAll.getChildAt(i);
                if (currentView.getTag(R.id.meal_prep_button_status) != null
                        && (Boolean) currentView.getTag(R.id.meal_prep_button_status)) {
                    isShowMeTypeSelected = true;
                    break;
                }
            }
            if (!isShowMeTypeSelected) {
                Util.showDialog(getActivity(), "Oops", "Please select show me type.", false);
                return false;
            }
            return true;
        }
    }

    @NonNull
    private ObservableTransformer<Object, JsonObject> updateRequestJson() {
        // Runs on the main thread, where RxView emits clicks, for each click that passed
        // validateSelection. The range is checked in this order: days, then weeks, then dates, so
        // an active days tag wins over stored dates. Example: the days tag on with text 7 gives
        // ConsumeType 1 and Days 7; dates alone give ConsumeType 3 with both dates in yyyy-MM-dd.
        return upstream -> upstream.map(o -> {
            JsonObject mMainJsonObject = new JsonObject();
            mMainJsonObject.addProperty("Key", Util.KEY_ABBBC);
            // The ids are parsed to integers, so an empty stored id makes parseInt throw
            // NumberFormatException inside map.
            mMainJsonObject.addProperty("UserId", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserId", "")));
            mMainJsonObject.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
            final boolean fromDateBool = fromDate != null, toDateBool = toDate != null;
            if ((Boolean) tvDays.getTag(R.id.meal_prep_button_status)) {
                mMainJsonObject.addProperty("ConsumeType", 1);
                mMainJsonObject.addProperty("Days", Integer.parseInt(tvDays.getText().toString()));
            } else if ((Boolean) tvWeeks.getTag(R.id.meal_prep_button_status)) {
                mMainJsonObject.addProperty("ConsumeType", 2);
                mMainJsonObject.addProperty("Weeks", Integer.parseInt(tvWeeks.getText().toString()));
            } else if (fromDateBool && toDateBool) {
                mMainJsonObject.addProperty("ConsumeType", 3);
                mMainJsonObject.addProperty("ConsumeFromDate", mDateSearchFormat.format(fromDate));
                mMainJsonObject.addProperty("ConsumeToDate", mDateSearchFormat.format(toDate));
            }
            // alterButtonState keeps at most one show-me button on, so ShowMeType gets a single
            // value. validateSelection, earlier in the chain, made sure one is on, and the reads
            // of ShowMeType below rely on that.
            for (int i = 0; i < llActionShowMeAll.getChildCount(); i++) {
                View currentView = llActionShowMeAll.getChildAt(i);
                if ((Boolean) currentView.getTag(R.id.meal_prep_button_status)) {
                    mMainJsonObject.addProperty("ShowMeType", i + 1);
                }
            }
            // For Foods and Emotions (ShowMeType 1 or 2) MealWhereType is 2. Example: picking
            // Foods gives ShowMeType 1 and MealWhereType 2.
            if (mMainJsonObject.get("ShowMeType").getAsInt() == 1 || mMainJsonObject.get("ShowMeType").getAsInt() == 2) {
                mMainJsonObject.addProperty("MealWhereType", 2);
            }
            // The chosen entry's details come from ASSOCIATION for types 1 and 2, otherwise from
            // ASSOCIATION_EMOTIONS, using the same index i. Example: GOOD ENERGY is index 2, so
            // the request gains AssociationType 3, AfterMeal_EnergyWas true, AfterMeal_Energy 3
            // and AfterMeal_EnergyRange 1. If no association is on, none of these keys are added.
            for (int i = 0; i < llActionEmotion.getChildCount(); i++) {
                View currentView = llActionEmotion.getChildAt(i);
                if ((Boolean) currentView.getTag(R.id.meal_prep_button_status)) {
                    AssociationDetails associationDetails;
                    if (mMainJsonObject.get("ShowMeType").getAsInt() == 1 || mMainJsonObject.get("ShowMeType").getAsInt() == 2) {
                        associationDetails = ASSOCIATION[i].details;
                    } else {
                        associationDetails = ASSOCIATION_EMOTIONS[i].details;
                    }
                    // copy every non-null association field into the request by its field name
                    Field[] fields = AssociationDetails.class.getDeclaredFields();
                    for (Field field : fields) {
                        field.setAccessible(true);
                        Object value = field.get(associationDetails);
                        if (value != null) {
                            // Gson turns each value into a JSON primitive stored under the exact
                            // field name.
                            mMainJsonObject.add(field.getName(), new Gson().toJsonTree(value));
                        }
                    }
                    // Returns right after the first selected button's fields are copied, unless it
                    // is the last button, whose iteration ends the loop anyway. Either way the
                    // request gets the fields of one association at most.
                    if (i != llActionEmotion.getChildCount() - 1) {
                        return mMainJsonObject;
                    }
                }
            }
            return mMainJsonObject;
        });
    }

    /**
     * Requests the user's saved searches and hands a non-empty list to populateSavedSearches,
     * which hides the progress dialog. An empty list, an unsuccessful reply or an error only hides
     * it. clearContent set to true lets a later load merge into a section that is already built.
     * The ids go out as the stored strings, not parsed integers, so nothing here throws on an
     * empty id.
     */
    private void getSavedAnalyseList(final boolean clearContent) {
        if (mMealAnalyseService == null) {
            mMealAnalyseService = new MealAnalyseServiceImpl();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserId", mSharedPreference.read("ABBBCOnlineUserId", ""));
        jsonObject.addProperty("Key", Util.KEY_ABBBC);
        jsonObject.addProperty("UserSessionID", mSharedPreference.read("ABBBCOnlineUserSessionId", ""));
        showProgressDialog();
        disposable.add(mMealAnalyseService.getAnalyseSearchList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SavedAnalysingNutritionSearchList>() {
                    @Override
                    public void onSuccess(final SavedAnalysingNutritionSearchList savedAnalysingNutritionSearchList) {
                        if (savedAnalysingNutritionSearchList != null) {
                            if (savedAnalysingNutritionSearchList.getSuccess() && StringUtils.isEmpty(savedAnalysingNutritionSearchList.getErrorMessage())) {
                                if (savedAnalysingNutritionSearchList.getSavedAnalysingSearchList() != null && !savedAnalysingNutritionSearchList.getSavedAnalysingSearchList().isEmpty()) {
                                    populateSavedSearches(savedAnalysingNutritionSearchList, clearContent);
                                } else {
                                    hideProgressDialog();
                                }
                            } else {
                                hideProgressDialog();
                            }
                        } else {
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        hideProgressDialog();
                        e.printStackTrace();
                    }
                }));
    }

    @SuppressLint("CheckResult")
    private void populateSelections(SavedAnalysingSearchList model) {
        if (llActionShowMeAll.getChildCount() > 0) {
            // The row is cleared when replaying a saved search, and when the kept view comes back
            // from the back stack. On first setup it starts empty.
            llActionShowMeAll.removeAllViewsInLayout();
        }
        // One button per MEAL_TYPES entry, tagged with its index and marked off.
        for (int i = 0; i < MEAL_TYPES.length; i++) {
            View mealTypeView = inflater.inflate(R.layout.item_meal_analyse_button, llActionShowMeAll, false);
            TextView tvName = mealTypeView.findViewById(R.id.tv_name);
            tvName.setText(MEAL_TYPES[i]);
            mealTypeView.setTag(R.id.object_reference, i);
            mealTypeView.setTag(R.id.meal_prep_button_status, false);
            // A click passes only while the button is off. It then turns this button on and its
            // siblings off, builds the association buttons for it, and the subscriber replaces the
            // association row with them.
            RxView.clicks(mealTypeView)
                    .map(o -> mealTypeView)
                    .filter(isViewClickable())
                    .compose(changeButtonAppearance())
                    .compose(getEmotionView())
                    .subscribe(views -> {
                        if (llAssociation.getVisibility() == View.GONE) {
                            llAssociation.setVisibility(View.VISIBLE);
                        }
                        if (llActionEmotion.getChildCount() > 0) {
                            llActionEmotion.removeAllViewsInLayout();
                        }
                        // If a built button is tagged with a saved search, it is clicked once it
                        // is in the row, which selects it and, through its own handler, runs the
                        // search. Otherwise the screen scrolls to the bottom after layout to show
                        // the new buttons.
                        View viewToClick = null;
                        for (View childView : views) {
                            llActionEmotion.addView(childView);
                            if (childView.getTag(R.id.meal_analyse_model) != null) {
                                viewToClick = childView;
                            }
                        }
                        if (viewToClick != null) {
                            viewToClick.performClick();
                        } else {
                            nsv.post(() -> nsv.fullScroll(View.FOCUS_DOWN));
                        }
                    });
            // The button is added before any replay click because alterButtonState reads the
            // button's parent. The click subscription is already in place, so performClick reaches
            // the chain.
            llActionShowMeAll.addView(mealTypeView);
            // When replaying a saved search, its ShowMeType minus one names the button to tag and
            // click. Example: ShowMeType 2 clicks index 1, Emotions.
            if (model != null && (model.getShowMeType() - 1) == i) {
                mealTypeView.setTag(R.id.meal_analyse_model, model);
                mealTypeView.performClick();
            }
        }
    }


    @SuppressLint("CheckResult")
    @NonNull
    private ObservableTransformer<View, View[]> getEmotionView() {
        // Builds a fresh set of association buttons for the clicked show-me button. If the button
        // carries a saved search, the table and header follow its ShowMeType. Otherwise they
        // follow the button index: a one-based index of 3 selects ASSOCIATION_EMOTIONS and any
        // other selects ASSOCIATION. Example: clicking Foods, index 0, gives ASSOCIATION and the
        // header Are Associated With Foods.
        return upstream -> upstream.map(clickedView -> {
            Association[] associations;
            SavedAnalysingSearchList model = null;
            if (clickedView.getTag(R.id.meal_analyse_model) != null) {
                model = (SavedAnalysingSearchList) clickedView.getTag(R.id.meal_analyse_model);
                if (model.getShowMeType() == 1 || model.getShowMeType() == 2) {
                    associations = ASSOCIATION;
                } else {
                    associations = ASSOCIATION_EMOTIONS;
                }
                tvAssociationHeader.setText(String.format("Are Associated With %s", MEAL_TYPES[model.getShowMeType() - 1]));
            } else {
                if ((int) clickedView.getTag(R.id.object_reference) + 1 == 3) {
                    associations = ASSOCIATION_EMOTIONS;
                } else {
                    associations = ASSOCIATION;
                }
                tvAssociationHeader.setText(String.format("Are Associated With %s", MEAL_TYPES[(int) clickedView.getTag(R.id.object_reference)]));
            }

            View[] views = new View[associations.length];
            for (int i = 0; i < associations.length; i++) {
                View view = inflater.inflate(R.layout.item_meal_analyse_button, llActionEmotion, false);
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setText(associations[i].name);
                view.setTag(R.id.object_reference, i);
                view.setTag(R.id.meal_prep_button_status, false);
                // Association buttons are single-choice through the same filter and toggle. A
                // click on the button tagged with a saved search also clicks the search button,
                // which starts the request.
                RxView.clicks(view)
                        .map(o -> view)
                        .filter(isViewClickable())
                        .compose(changeButtonAppearance())
                        .subscribe(buttonView -> {
                            if (buttonView.getTag(R.id.meal_analyse_model) != null) {
                                btnSearch.performClick();
                            }
                        });
                // The saved AssociationType is one-based, so AssociationType 3 tags index 2.
                if (model != null && model.getAssociationType() == (i + 1)) {
                    view.setTag(R.id.meal_analyse_model, model);
                }
                views[i] = view;
            }
            return views;
        });
    }

    @NonNull
    private ObservableTransformer<View, View> changeButtonAppearance() {
        // Applies alterButtonState to each click that passes and forwards the same view.
        return upstream -> upstream.map(this::alterButtonState);
    }

    @NonNull
    private Predicate<View> isViewClickable() {
        // Lets a click through only when the button is off, so clicking the chosen button neither
        // turns it off nor repeats the work downstream. The status tag must already be set,
        // because unboxing a null tag throws.
        return view -> {
            boolean status = (boolean) view.getTag(R.id.meal_prep_button_status);
            return !status;
        };
    }

    /**
     * Walks every child of the clicked button's parent. The clicked one flips its tag and style,
     * and every other child is set off with the outline style. Both chains run isViewClickable
     * first, so the flip turns the clicked one on and leaves exactly one on. The view must be
     * attached, and every sibling must contain a tv_name text view.
     */
    final View alterButtonState(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        TextView textView;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View currentView = parent.getChildAt(i);
            textView = currentView.findViewById(R.id.tv_name);
            if (view == currentView) {
                boolean status = (boolean) view.getTag(R.id.meal_prep_button_status);
                if (status) {
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
                    currentView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_pink));
                    currentView.setTag(R.id.meal_prep_button_status, false);
                } else {
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    currentView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.pink));
                    currentView.setTag(R.id.meal_prep_button_status, true);
                }
            } else {
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
                currentView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_pink));
                currentView.setTag(R.id.meal_prep_button_status, false);
            }
        }
        return view;
    }


    /**
     * Only the first load that finds saved searches installs the renderer and listeners and adds
     * the section. Later reloads go through refreshExpandableLayout.
     */
    private void populateSavedSearches(final SavedAnalysingNutritionSearchList list, final boolean clearContent) {
        // The dialog is hidden first because a successful saved-list load ends here.
        hideProgressDialog();
        if (clearContent && !expandableLayout.getSections().isEmpty()) {
            refreshExpandableLayout(list);
        } else {
            if (expandableLayout.getVisibility() == View.GONE || expandableLayout.getVisibility() == View.INVISIBLE) {
                expandableLayout.setVisibility(View.VISIBLE);
            }
            // The renderer draws the header row with its arrow turned 180 degrees and the table
            // header shown while expanded. It draws each child by adding one table row for its
            // saved search.
            expandableLayout.setRenderer(new ExpandableLayout.Renderer<String, SavedAnalysingSearchList>() {
                @Override
                public void renderParent(View view, String model, boolean isExpanded, int parentPosition) {
                    view.findViewById(R.id.iv_indicator).setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down));
                    view.findViewById(R.id.iv_indicator).setRotation(isExpanded ? 180 : 0);
                    view.findViewById(R.id.table_header).setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                }

                @SuppressLint("CheckResult")
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void renderChild(View view, SavedAnalysingSearchList model, int parentPosition, int childPosition) {
                    // Row building has three steps. getRowCheckObservable looks for a row already
                    // holding an equal model, attachRow makes the row view, and onNext adds it to
                    // the table on the main thread. Completion or an error hides the progress
                    // dialog.
                    TableLayout tableLayout = view.findViewById(R.id.table_children);
                    getRowCheckObservable(tableLayout, model)
                            .compose(attachRow(tableLayout, model))
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DisposableObserver<View>() {
                                @Override
                                public void onNext(View tableView) {
                                    if (tableView != null) {
                                        tableLayout.addView(tableView);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    hideProgressDialog();
                                }

                                @Override
                                public void onComplete() {
                                    Log.i(TAG, "onComplete");
                                    hideProgressDialog();
                                }
                            });
                }
            });
            // The expand and collapse listeners repeat the renderParent styling for the new state.
            expandableLayout.setExpandListener((parentPosition, name, view) -> {
                view.findViewById(R.id.iv_indicator).setRotation(180);
                view.findViewById(R.id.table_header).setVisibility(View.VISIBLE);
            });
            expandableLayout.setCollapseListener((parentPosition, name, view) -> {
                view.findViewById(R.id.iv_indicator).setRotation(0);
                view.findViewById(R.id.table_header).setVisibility(View.GONE);
            });
            // Adds one section, titled from a string resource, holding every saved search from
            // this load.
            expandableLayout.addSection(getSection(list.getSavedAnalysingSearchList()));
        }
    }

    /**
     * Marks each section expanded and appends each received saved search that is not already among
     * its children, compared with equals. Children missing from the new list stay. models is the
     * section's own children list, so the appends change it in place before it is passed to
     * addChildren.
     */
    private void refreshExpandableLayout(final SavedAnalysingNutritionSearchList list) {
        final List<Section> sections = expandableLayout.getSections();
        for (Section section : sections) {
            section.expanded = true;
            List models = section.children;
            for (SavedAnalysingSearchList m : list.getSavedAnalysingSearchList()) {
                if (!models.contains(m)) {
                    models.add(m);
                }
            }
            expandableLayout.addChildren(section.parent, models);
        }
    }

    /**
     * Builds the section collapsed; the given items are added to the section's children list.
     */
    private Section getSection(final List<SavedAnalysingSearchList> list) {
        Section<String, SavedAnalysingSearchList> section = new Section<>();
        section.parent = getString(R.string.saved_analysing_nutrition_search);
        section.children.addAll(list);
        section.expanded = false;
        return section;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private Observable<Boolean> getRowCheckObservable(final TableLayout tableLayout, final SavedAnalysingSearchList model) {
        return Observable.create(subscriber -> {
            boolean notFound = true;
            try {
                int childCount = tableLayout.getChildCount();
                TableRow tableRow;
                SavedAnalysingSearchList currentModel;
                for (int i = 0; i < childCount; i++) {
                    tableRow = (TableRow) tableLayout.getChildAt(i);
                    currentModel = (SavedAnalysingSearchList) tableRow.getTag(R.id.object_reference);
                    if (currentModel != null) {
                        if (currentModel.equals(model)) {
                            notFound = false;
                            break;
                        }
                    }
                }
                subscriber.onNext(notFound);
                subscriber.onComplete();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        });
    }

    @SuppressLint("CheckResult")
    private ObservableTransformer<Boolean, View> attachRow(final TableLayout tableLayout, final SavedAnalysingSearchList model) {
        // Builds one table row for the model, showing the name, a type label and the association
        // label. The model is stored on the row so the delete button and the name can read it back
        // when clicked. Example: ShowMeType 1 with AssociationType 4 shows Foods and LOW ENERGY.
        return upstream -> {
            final View tableRow = inflater.inflate(R.layout.saved_analysis_table_row, tableLayout, false);
            tableRow.setTag(R.id.object_reference, model);
            final TextView tv_name = tableRow.findViewById(R.id.tv_name);
            final TextView tv_meal_type = tableRow.findViewById(R.id.tv_meal_type);
            final TextView tv_association = tableRow.findViewById(R.id.tv_association);
            final ImageButton iv_header_action = tableRow.findViewById(R.id.iv_header_action);
            tv_name.setText(model.getSearchName());
            // Type 2 shows Emotions; any other type shows Foods.
            if (model.getShowMeType() == 2) {
                tv_meal_type.setText(MEAL_TYPES[1]);
            } else {
                tv_meal_type.setText(MEAL_TYPES[0]);
            }
            // Foods (1) and Emotions (2) are searched with ASSOCIATION (see updateRequestJson), so
            // their label is read there; only another type reads ASSOCIATION_EMOTIONS.
            // AssociationType must be at least 1, because 1 maps to index 0.
            tv_association.setText(model.getShowMeType() == 3 ? ASSOCIATION_EMOTIONS[model.getAssociationType() - 1].name : ASSOCIATION[model.getAssociationType() - 1].name);
            iv_header_action.setTag(R.id.object_reference, model);
            // The delete icon removes the saved search through deleteSavedSearch; tapping the name
            // reopens it through openSavedSearch.
            RxView.clicks(iv_header_action)
                    .subscribe(aVoid -> {
                        SavedAnalysingSearchList row = (SavedAnalysingSearchList) tableRow.getTag(R.id.object_reference);
                        deleteSavedSearch(row);
                    });
            RxView.clicks(tv_name)
                    .subscribe(aVoid -> {
                        SavedAnalysingSearchList row = (SavedAnalysingSearchList) tableRow.getTag(R.id.object_reference);
                        openSavedSearch(row);
                    });
            return Observable.just(tableRow);
        };
    }

    /**
     * Restores the range controls from a saved search, then rebuilds the show-me buttons with the
     * model so they replay the clicks and run the search. ConsumeType 3 needs both dates, 1 needs
     * Days and 2 needs Weeks; otherwise the range is left as it was.
     */
    private void openSavedSearch(SavedAnalysingSearchList model) {
        if (model != null) {
            if (model.getConsumeType() == 3 && model.getConsumeFromDate() != null && model.getConsumeToDate() != null) {
                try {
                    // mSelectedView is set before each setDateRange call, because setDateRange
                    // writes to that view and then clears it. If a date fails to parse, the rest
                    // of this block is skipped and the error is only printed; the replay below
                    // still runs.
                    fromDate = mReceivedDateFormat.parse(String.valueOf(model.getConsumeFromDate()));
                    mSelectedView = tvDatesFrom;
                    setDateRange(fromDate);
                    toDate = mReceivedDateFormat.parse(String.valueOf(model.getConsumeToDate()));
                    mSelectedView = tvDatesTo;
                    setDateRange(toDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (model.getConsumeType() == 1 && model.getDays() != null) {
                // setNumberFields clears both dates and marks the field on. Example: Days 14 shows
                // 14 in tvDays with its status tag true.
                mSelectedView = tvDays;
                setNumberFields(model.getDays());
            } else if (model.getConsumeType() == 2 && model.getWeeks() != null) {
                mSelectedView = tvWeeks;
                setNumberFields(model.getWeeks());
            }
            populateSelections(model);
        }
    }

    /**
     * Opens the result only when at least one of the meal, ingredient and emotion rating lists has
     * an entry; otherwise it shows a no-result dialog. The result screen gets the reply as a
     * parcelable and the request as a JSON string. When its listener reports true, this screen
     * scrolls to the top and reloads the saved list.
     */
    final void openSearch(final SavedAnalysingNutritionSearchList model, final JsonObject jsonObject) {
        if (model != null) {
            if ((model.getMealsRating() != null && !model.getMealsRating().isEmpty())
                    || (model.getIngredientsRating() != null && !model.getIngredientsRating().isEmpty())
                    || (model.getEmotionRating() != null && !model.getEmotionRating().isEmpty())) {
                SearchAnalysisFragment fragment = new SearchAnalysisFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("analysis", model);
                bundle.putString("analysis_req", jsonObject.toString());
                fragment.setArguments(bundle);
                fragment.setListener(refreshHost -> {
                    if (refreshHost) {
                        nsv.post(() -> nsv.fullScroll(View.FOCUS_UP));
                        Util.showToast(getActivity(), "Search Successfully saved.");
                        getSavedAnalyseList(true);
                    }
                });
                final FragmentTransaction transaction = getFragmentManager().beginTransaction();
                fragment.show(transaction, fragment.getClass().getSimpleName());
            } else {
                Util.showDialog(getActivity(), "Ooops", "No search result found.", false);
            }
        }
    }

    /**
     * Sends the id of the saved search to delete. On a Success reply it removes the first equal
     * entry from each section's children and passes the list to addChildren. A reply without
     * Success shows its Error text as a toast when that text is non-empty, and a failed call shows
     * a generic toast.
     */
    private void deleteSavedSearch(SavedAnalysingSearchList row) {
        if (row != null) {
            if (mMealAnalyseService == null) {
                mMealAnalyseService = new MealAnalyseServiceImpl();
            }
            JsonObject object = new JsonObject();
            object.addProperty("UserId", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserId", "")));
            object.addProperty("Key", Util.KEY_ABBBC);
            object.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
            object.addProperty("Id", row.getId());
            showProgressDialog();
            disposable.add(mMealAnalyseService.deleteSavedSearch(object)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<JsonObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void onSuccess(final JsonObject jsonObject) {
                            hideProgressDialog();
                            if (jsonObject != null) {
                                if (jsonObject.has("Success") && jsonObject.get("Success").getAsBoolean()) {
                                    List<Section> sections = expandableLayout.getSections();
                                    List<Object> models = new ArrayList<>();
                                    for (Section section : sections) {
                                        models = section.children;
                                        for (Object model : models) {
                                            if (model instanceof SavedAnalysingSearchList && Objects.equals(row, model)) {
                                                // The loop breaks right after remove, so the
                                                // iteration stops before the changed list is read
                                                // again.
                                                models.remove(model);
                                                break;
                                            }
                                        }
                                        expandableLayout.addChildren(section.parent, models);
                                    }
                                } else if (jsonObject.has("Error") && !StringUtils.isEmpty(jsonObject.get("Error").getAsString())) {
                                    Util.showToast(getActivity(), jsonObject.get("Error").getAsString());
                                }
                            }
                        }

                        @Override
                        public void onError(final Throwable e) {
                            hideProgressDialog();
                            e.printStackTrace();
                            Util.showToast(getActivity(), getString(R.string.something_went_wrong_message));
                        }
                    }));
        }
    }

    /**
     * Show and hide both check the current state, so the many paths that call them in any order
     * cannot show the dialog twice or dismiss a closed one. Before init creates the dialog, both
     * do nothing.
     */
    private void showProgressDialog() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    final void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * ButterKnife routes clicks on the four range fields here; days allow 1 to 28 and weeks 1 to
     * 52.
     */
    @OnClick({R.id.tv_days, R.id.tv_weeks, R.id.tv_dates_from, R.id.tv_dates_to})
    void openDialog(View view) {
        if (view == tvDays) {
            openNumberPicker(view, 1, 28);
        } else if (view == tvWeeks) {
            openNumberPicker(view, 1, 52);
        } else if (view == tvDatesFrom) {
            openDatePicker(view);
        } else if (view == tvDatesTo) {
            openDatePicker(view);
        }
    }

    private void openDatePicker(final View selectedView) {
        // Remembers the field, then the date picker's listener passes the picked date to
        // setDateRange.
        mSelectedView = selectedView;
        DatePickerController controller = new DatePickerController(getActivity(), null, "", false, "dd-MMMM-yyyy");
        controller.setListener(MealMatchAnalyseFragment.this::setDateRange);
    }

    private void openNumberPicker(final View selectedView, final int min, final int max) {
        // Remembers the field and opens the number picker with the given bounds. Each value change
        // calls setNumberFields on the remembered field, and closing the picker clears it so a
        // later result cannot reach a stale field.
        mSelectedView = selectedView;
        final NumberPickerDialog dialog = new NumberPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(DemoApplication.NUMBER_PICKER_MIN, min);
        bundle.putInt(DemoApplication.NUMBER_PICKER_MAX, max);
        dialog.setArguments(bundle);
        dialog.setValueChangeListener(new NumberPickerDialog.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                setNumberFields(value);
            }

            @Override
            public void onClose() {
                if (mSelectedView != null) {
                    mSelectedView = null;
                }
            }
        });
        final FragmentTransaction transaction = getFragmentManager().beginTransaction();
        dialog.show(transaction, MealMatchAnalyseFragment.class.getSimpleName());
    }

    final void setDateRange(Date date) {
        // Writes the picked date into the remembered date field; nothing happens when no field is
        // remembered. resetView runs first: it turns days and weeks off with the text Select and
        // clears both date fields' tags but keeps their texts, because the remembered field is a
        // date field. Then the picked field's text, tag and Date are set and its status tag is
        // turned on.
        if (mSelectedView != null) {
            resetView();
            //noinspection ConstantConditions
            ((TextView) mSelectedView).setText(mDateFormat.format(date));
            mSelectedView.setTag(R.id.object_reference, mDateFormat.format(date));
            if (mSelectedView == tvDatesFrom) {
                fromDate = date;
                tvDatesFrom.setTag(R.id.meal_prep_button_status, true);
            } else if (mSelectedView == tvDatesTo) {
                toDate = date;
                tvDatesTo.setTag(R.id.meal_prep_button_status, true);
            }
            mSelectedView = null;
        }
    }

    private void setNumberFields(int value) {
        // Applies a picker value to the remembered days or weeks field. Example: value 7 with
        // tvDays remembered clears both dates, resets the other fields, styles tvDays as on, then
        // sets its text and object_reference to 7 with status true. The remembered field is not
        // cleared here; the number picker's onClose does that.
        if (mSelectedView != null) {
            fromDate = null;
            toDate = null;
            changeViewAppearance();
            //noinspection ConstantConditions
            ((TextView) mSelectedView).setText(String.valueOf(value));
            mSelectedView.setTag(R.id.object_reference, String.valueOf(value));
            mSelectedView.setTag(R.id.meal_prep_button_status, true);
        }
    }

    private void changeViewAppearance() {
        // Resets every range field, then styles the remembered field as on; its text is emptied
        // here, and the caller sets it.
        resetView();
        changeView((TextView) mSelectedView, "", true, false);
    }

    private void resetView() {
        // Days and weeks go back to Select and off. The date fields are styled off too, and their
        // texts are kept only when the remembered field is one of them, so picking days or weeks
        // empties the shown dates.
        changeView(tvDays, "Select", false, false);
        changeView(tvWeeks, "Select", false, false);
        changeView(tvDatesFrom, "", false, mSelectedView == tvDatesFrom || mSelectedView == tvDatesTo);
        changeView(tvDatesTo, "", false, mSelectedView == tvDatesFrom || mSelectedView == tvDatesTo);
    }

    private void changeView(TextView view, String defaultValue, boolean status, boolean excludeTextChange) {
        // status true gives the filled style and stores defaultValue as the field's value. status
        // false gives the outline style and clears both tags. excludeTextChange keeps the current
        // text.
        if (!excludeTextChange) {
            view.setText(defaultValue);
        }
        if (!status) {
            view.setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
            view.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_pink));
            view.setTag(R.id.object_reference, "");
            view.setTag(R.id.meal_prep_button_status, false);
        } else {
            view.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.pink));
            view.setTag(R.id.object_reference, defaultValue);
            view.setTag(R.id.meal_prep_button_status, true);
        }
    }

    @SuppressLint("CheckResult")
    private void funToolBar() {
        // Resets the shared activity toolbar for this screen: white background, right back and
        // circle icons shown, and the other controls hidden. The host activity must contain
        // R.id.toolbar.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = toolbar.findViewById(R.id.imgHelp);
        final ImageView imgCalender = toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = toolbar.findViewById(R.id.txtPageHeader);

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

        // FROMPAGE is read when the button is clicked, not when the listener is set, so the value
        // init reads from the arguments applies even though the first call here runs before init.
        // The host must be MainActivity, as the cast requires.
        RxView.clicks(imgRightBack)
                .subscribe(aVoid -> {
                    if (FROMPAGE.equals(MealMatchListFragment.class.getSimpleName())) {
                        ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), MealMatchListFragment.class.getSimpleName(), null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                    }
                });

        RxView.clicks(imgLogo)
                .subscribe(aVoid -> {
                    SharedPreference sharedPreference = new SharedPreference(getActivity());
                    // A stored compChk equal to the text false opens the welcome checklist; any
                    // other value, including the empty default, opens home.
                    if (sharedPreference.read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set again each time the view is created. The disposable is only cleared,
        // so the requests added to it when the view comes back from the back stack still run.
        unbinder.unbind();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.clear();
        }
    }

    /**
     * Pairs a button label with the request fields that choosing it adds.
     */
    static class Association {
        String name;
        AssociationDetails details;

        Association(final String name, final AssociationDetails details) {
            this.name = name;
            this.details = details;
        }
    }

    /**
     * updateRequestJson's reflection copy sends each field name as a request key and leaves out
     * null fields, so renaming or adding a field changes the request. The setters return this so
     * the static tables can chain them.
     */
    static class AssociationDetails {
        private Integer AssociationType = null;
        private Boolean AfterMeal_BloatingWere = null;
        private Integer AfterMeal_Bloating = null;
        private Integer AfterMeal_BloatingRange = null;
        private Boolean AfterMeal_EnergyWas = null;
        private Integer AfterMeal_Energy = null;
        private Integer AfterMeal_EnergyRange = null;
        private Boolean AfterMeal_CravingsWere = null;
        private Integer AfterMeal_Craving = null;
        private Integer AfterMeal_CravingRange = null;
        private Integer MealWhereType = null;
        private Boolean BetweenMeal_CravingsWere = null;
        private Integer BetweenMeal_Cravings = null;
        private Integer BetweenMeal_CravingRange = null;
        private Boolean BetweenMeal_EnergyWas = null;
        private Integer BetweenMeal_Energy = null;
        private Integer BetweenMeal_EnergyRange = null;

        AssociationDetails setAssociationType(final Integer associationType) {
            AssociationType = associationType;
            return this;
        }

        AssociationDetails setAfterMeal_BloatingWere(final Boolean afterMeal_BloatingWere) {
            AfterMeal_BloatingWere = afterMeal_BloatingWere;
            return this;
        }

        AssociationDetails setAfterMeal_Bloating(final Integer afterMeal_Bloating) {
            AfterMeal_Bloating = afterMeal_Bloating;
            return this;
        }

        AssociationDetails setAfterMeal_BloatingRange(final Integer afterMeal_BloatingRange) {
            AfterMeal_BloatingRange = afterMeal_BloatingRange;
            return this;
        }

        AssociationDetails setAfterMeal_EnergyWas(final Boolean afterMeal_EnergyWas) {
            AfterMeal_EnergyWas = afterMeal_EnergyWas;
            return this;
        }

        AssociationDetails setAfterMeal_Energy(final Integer afterMeal_Energy) {
            AfterMeal_Energy = afterMeal_Energy;
            return this;
        }

        AssociationDetails setAfterMeal_EnergyRange(final Integer afterMeal_EnergyRange) {
            AfterMeal_EnergyRange = afterMeal_EnergyRange;
            return this;
        }

        AssociationDetails setAfterMeal_CravingsWere(final Boolean afterMeal_CravingsWere) {
            AfterMeal_CravingsWere = afterMeal_CravingsWere;
            return this;
        }

        AssociationDetails setAfterMeal_Craving(final Integer afterMeal_Craving) {
            AfterMeal_Craving = afterMeal_Craving;
            return this;
        }

        AssociationDetails setAfterMeal_CravingRange(final Integer afterMeal_CravingRange) {
            AfterMeal_CravingRange = afterMeal_CravingRange;
            return this;
        }

        AssociationDetails setMealWhereType(Integer mealWhereType) {
            MealWhereType = mealWhereType;
            return this;
        }

        AssociationDetails setBetweenMeal_CravingsWere(Boolean betweenMeal_CravingsWere) {
            BetweenMeal_CravingsWere = betweenMeal_CravingsWere;
            return this;
        }

        AssociationDetails setBetweenMeal_Cravings(Integer betweenMeal_Cravings) {
            BetweenMeal_Cravings = betweenMeal_Cravings;
            return this;
        }

        AssociationDetails setBetweenMeal_CravingRange(Integer betweenMeal_CravingRange) {
            BetweenMeal_CravingRange = betweenMeal_CravingRange;
            return this;
        }

        AssociationDetails setBetweenMeal_EnergyWas(Boolean betweenMeal_EnergyWas) {
            BetweenMeal_EnergyWas = betweenMeal_EnergyWas;
            return this;
        }

        AssociationDetails setBetweenMeal_Energy(Integer betweenMeal_Energy) {
            BetweenMeal_Energy = betweenMeal_Energy;
            return this;
        }

        AssociationDetails setBetweenMeal_EnergyRange(Integer betweenMeal_EnergyRange) {
            BetweenMeal_EnergyRange = betweenMeal_EnergyRange;
            return this;
        }
    }
}
