/*
 * Shows the result of a saved meal analysis as a full-screen dialog. The arguments carry the
 * result model under "analysis" and the request JSON under "analysis_req", and init reads both
 * once the view exists. descriptionObservable fills the header texts from the request and emits
 * its ShowMeType. listObservable turns that value into a sorted list and a RecyclerView adapter,
 * all on the main thread because nothing in that chain switches schedulers. The save button sends
 * a copy of the request plus the typed name through saveSearch on an IO thread, and a successful
 * response sets requreHostRefress and closes the dialog. Back, the close button and a successful
 * save all go through handleBackPress, which reports that flag to the OnDismissListener, while the
 * share button posts the request with the stored user email.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.MealAnalyseServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.adapter.SearchAnalyseCombineAdapter;
import com.calvedex.squad.adapter.SearchAnalyseEmotionAdapter;
import com.calvedex.squad.model.mealanalyse.EmotionRating;
import com.calvedex.squad.model.mealanalyse.MealIngredientCombinedModel;
import com.calvedex.squad.model.mealanalyse.SavedAnalysingNutritionSearchList;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.ButtonOswaldRegular;
import com.calvedex.squad.view.EditTextOswaldRegular;
import com.calvedex.squad.view.TextViewOswaldRegular;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAnalysisFragment extends DialogFragment {
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.et_search_name)
    EditTextOswaldRegular etSearchName;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.btn_save_search)
    ButtonOswaldRegular btnSaveSearch;
    @BindView(R.id.header)
    TableRow header;
    @BindView(R.id.table_header)
    TableLayout tableHeader;
    @BindView(R.id.tv_header_frequency)
    TextViewOswaldRegular tvHeaderFrequency;
    @BindView(R.id.tv_header_for)
    TextViewOswaldRegular tvHeaderFor;
    @BindView(R.id.tv_header_av_rating)
    TextViewOswaldRegular tvHeaderAvRating;
    @BindView(R.id.tv_show_me_type)
    TextViewOswaldRegular tvShowMeType;
    @BindView(R.id.tv_associated_with)
    TextViewOswaldRegular tvAssociatedWith;
    @BindView(R.id.tv_consume_span)
    TextViewOswaldRegular tvConsumeSpan;

    /**
     * These two views are looked up with findViewById in onCreateView rather than bound through
     * ButterKnife, so they are only set after that call.
     */
    NestedScrollView nestedScrollView;
    ButtonOswaldRegular btn_Share;

    Unbinder unbinder;

    /**
     * Becomes true only when a save returns Success true, and handleBackPress forwards it so the
     * host knows whether to reload.
     */
    boolean requreHostRefress = false;

    /**
     * Holds the header and list chain, the save-button chain, each save request and the
     * close-button chain, and is also handed to both adapters. onDestroyView disposes all of them
     * at once.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    private MealAnalyseServiceImpl mMealAnalyseService;
    /**
     * Result model read from the "analysis" argument, and listObservable reads its meal,
     * ingredient and emotion rating lists.
     */
    private SavedAnalysingNutritionSearchList mModel;
    /**
     * Request JSON parsed from "analysis_req". The header texts, rating sort order, adapters, save
     * copies and share request all read it, and the share call adds a property to this same
     * object.
     */
    private JsonObject jsonObject;
    private ProgressDialog mProgressDialog;
    private OnDismissListener listener;
    private Gson gson = new Gson();
    /**
     * Main-looper handler, so the progress dialog helpers can be called from the IO thread that
     * runs doOnSubscribe and doOnError.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // setStyle has to run before the dialog is built, so it comes before super.onCreate.
            // STYLE_NO_FRAME with the FullScreen theme gives a frameless full-screen window.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only the back key's ACTION_UP is consumed, and the down event returns false. Consuming
        // the up event keeps the dialog's own back handling from cancelling it without the
        // listener being told.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return handleBackPress();
                }
            }
            return false;
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Color 0 is fully transparent, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    /**
     * Notifies the listener first and then dismisses, and returning true marks the back key event
     * as handled.
     */
    final boolean handleBackPress() {
        if (listener != null) {
            listener.onDismiss(requreHostRefress);
        }
        getDialog().dismiss();
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_analysis, container, false);
        // Binding happens here, before the findViewById calls and before onViewCreated, because
        // init relies on the bound views.
        unbinder = ButterKnife.bind(this, v);
        nestedScrollView = (NestedScrollView) v.findViewById(R.id.nestedScrollView);
        btn_Share = (ButtonOswaldRegular) v.findViewById(R.id.btn_Share);
        // Nested scrolling is turned off on both the scroll view and the RecyclerView, so the list
        // does not handle nested scrolls itself and the page scrolls as one.
        nestedScrollView.setNestedScrollingEnabled(false);
        rvList.setNestedScrollingEnabled(false);


        btn_Share.setOnClickListener(v1 -> {
            emotionHistoryEmailApiCall();
        });

        return v;
    }



    /**
     * Sends the current request JSON through emotionHistoryEmail, with the stored USEREMAIL added
     * as sharewithemail. Without a connection it only shows the network toast. The local progress
     * dialog closes on any response or failure.
     */
    private void emotionHistoryEmailApiCall() {
        if (Connection.checkConnection(getActivity())) {

            ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());

            SharedPreference sharedPreference = new SharedPreference(getActivity());



            // requesJson is the same object as the field, not a copy. sharewithemail therefore
            // stays on jsonObject and is carried into later save copies and share calls, and a
            // missing preference gives an empty string.
            JsonObject requesJson = jsonObject;
            requesJson.addProperty("sharewithemail", sharedPreference.read("USEREMAIL", ""));

            Call<JsonObject> jsonObjectCall = sessionService.emotionHistoryEmail(requesJson);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    progressDialog.dismiss();
                    // Checks for "Success" with has() before reading it. The alert shows only when the
                    // body is present and Success is true. Failures only close the progress dialog.
                    if (response.body() != null && response.body().has("Success") && response.body().get("Success").getAsBoolean()) {
                        Util.showDialog(getActivity(), "Alert!", "Search details sent to email", false);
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



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // All setup waits until the view exists, because the chains built in init write to bound
        // views.
        init();
    }

    private void init() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.please_wait));

        // Without an "analysis" argument nothing is set up, so the save and close buttons do
        // nothing. Any exception during setup is only printed.
        if (getArguments() != null && getArguments().containsKey("analysis")) {
            try {
                mMealAnalyseService = new MealAnalyseServiceImpl();
                mModel = getArguments().getParcelable("analysis");
                jsonObject = new Gson().fromJson(getArguments().getString("analysis_req", ""), JsonObject.class);


                // descriptionObservable and listObservable run synchronously on this main thread
                // when subscribed, because no subscribeOn is used. observeOn only moves the final
                // Boolean delivery.
                disposable.add(descriptionObservable(jsonObject)
                        .compose(listObservable())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe());

                // Each tap reads the name on the main thread. Empty names are dropped after an
                // alert, and the rest are mapped to a saveSearch Single that onNext subscribes
                // separately.
                disposable.add(RxView
                        .clicks(btnSaveSearch)
                        .map(aVoid -> etSearchName.getText().toString())
                        .filter(s -> {
                            if (StringUtils.isEmpty(s)) {
                                Util.showDialog(getActivity(), "Ooops", "Please provide a valid Search name.", false);
                            }
                            return StringUtils.isNotEmpty(s);
                        })
                        .compose(stringObservable -> stringObservable.map(s -> {
                            // The field is copied through a JSON round trip, so SearchName is
                            // added to the copy only and each tap starts from the unchanged
                            // request.
                            JsonObject jsonObject = gson.fromJson(SearchAnalysisFragment.this.jsonObject.toString(), JsonObject.class);
                            jsonObject.addProperty("SearchName", s);
                            return jsonObject;
                        }))
                        .compose(jsonObjectObservable -> jsonObjectObservable.map(mMealAnalyseService::saveSearch))
                        .subscribeWith(new DisposableObserver<Single<JsonObject>>() {
                            @Override
                            public void onNext(Single<JsonObject> jsonObjectSingle) {
                                disposable.add(jsonObjectSingle
                                        .doOnSubscribe(disposable -> showProgressDialog())
                                        .doOnError(throwable -> hideProgressDialog())
                                        .doOnDispose(() -> hideProgressDialog())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(new DisposableSingleObserver<JsonObject>() {
                                            @Override
                                            public void onSuccess(JsonObject jsonObject) {
                                                hideProgressDialog();
                                                // Only Success true refreshes and closes. Any other
                                                // body, including one with an Error field, leaves
                                                // the dialog open once the progress dialog hides.
                                                if (jsonObject != null && jsonObject.has("Success") && jsonObject.get("Success").getAsBoolean()) {
                                                    requreHostRefress = true;
                                                    handleBackPress();
                                                } else if (jsonObject != null && jsonObject.has("Error") && StringUtils.isEmpty(jsonObject.get("Error").getAsString())) {
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                hideProgressDialog();
                                                e.printStackTrace();
                                            }
                                        }));

                            }

                            @Override
                            public void onError(Throwable e) {
                                hideProgressDialog();
                                e.printStackTrace();
                                Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));

                // The close button takes the same path as the back key and reports
                // requreHostRefress as it currently stands.
                disposable.add(RxView.clicks(ibClose).subscribe(o -> handleBackPress()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The incoming Integer is the ShowMeType value emitted by descriptionObservable.
     * Types 1 and 2 build the combined meal/ingredient list, type
     * 2 builds the emotion list, and anything else builds no list.
     */
    private ObservableTransformer<Integer, Boolean> listObservable() {
        // Runs once for the single ShowMeType emitted and always emits true. Only type 1 builds
        // the combined meal and ingredient list, only type 2 builds the emotion list, and any
        // other value sets no adapter.
        return integerObservable -> integerObservable.map(showMeType -> {
            List<Object> data = new ArrayList<>();
            if (showMeType == 1) {

                List<MealIngredientCombinedModel> lstCombine = new ArrayList<MealIngredientCombinedModel>();
                List<MealIngredientCombinedModel> lstCombineRating = new ArrayList<MealIngredientCombinedModel>();
                ArrayList<Double> arrRatingValue = new ArrayList<Double>();
                // highestValue starts at 0 and takes the largest frequency across both meal and
                // ingredient ratings, which bounds the descending pass below.
                int highestValue = 0;
                for (int i = 0; i < mModel.getMealsRating().size(); i++) {
                    if (mModel.getMealsRating().get(i).getFrequency() > highestValue) {
                        highestValue = mModel.getMealsRating().get(i).getFrequency();
                    }
                }

                for (int i = 0; i < mModel.getIngredientsRating().size(); i++) {
                    if (mModel.getIngredientsRating().get(i).getFrequency() > highestValue) {
                        highestValue = mModel.getIngredientsRating().get(i).getFrequency();
                    }
                }

                // Counts down from the highest frequency to 0, adding meals before ingredients at
                // each value, so lstCombine is ordered by frequency with the highest first.
                // Example: meal frequencies 2 and 5 plus an ingredient at 5 give meal(5),
                // ingredient(5), meal(2). Only frequencies from 0 to highestValue are visited.
                for (int i = highestValue; i >= 0; i--) {

                    for (int j = 0; j < mModel.getMealsRating().size(); j++) {
                        if (mModel.getMealsRating().get(j).getFrequency() == i) {
                            MealIngredientCombinedModel mealIngredientCombinedModel = new MealIngredientCombinedModel();
                            mealIngredientCombinedModel.setMealsRating(mModel.getMealsRating().get(j));
                            lstCombine.add(mealIngredientCombinedModel);
                            arrRatingValue.add(mModel.getMealsRating().get(j).getAverageRating());
                        }
                    }
                    for (int j = 0; j < mModel.getIngredientsRating().size(); j++) {
                        if (mModel.getIngredientsRating().get(j).getFrequency() == i) {
                            MealIngredientCombinedModel mealIngredientCombinedModel = new MealIngredientCombinedModel();
                            mealIngredientCombinedModel.setIngredientsRating(mModel.getIngredientsRating().get(j));
                            lstCombine.add(mealIngredientCombinedModel);
                            arrRatingValue.add(mModel.getIngredientsRating().get(j).getAverageRating());
                        }
                    }

                }
                // The HashSet removes duplicate average ratings but loses their order, so the sort
                // below sets the order again.
                Set<Double> set = new HashSet<>(arrRatingValue);
                arrRatingValue.clear();
                arrRatingValue.addAll(set);
                // AssociationType 2, 3 and 6 sort ratings from high to low, while 1, 4, 5 and any
                // other value sort from low to high.
                if (jsonObject.get("AssociationType").getAsInt() == 1) {
                    Collections.sort(arrRatingValue);
                } else if (jsonObject.get("AssociationType").getAsInt() == 2) {
                    Collections.sort(arrRatingValue, Collections.reverseOrder());
                } else if (jsonObject.get("AssociationType").getAsInt() == 3) {
                    Collections.sort(arrRatingValue, Collections.reverseOrder());
                } else if (jsonObject.get("AssociationType").getAsInt() == 4) {
                    Collections.sort(arrRatingValue);
                } else if (jsonObject.get("AssociationType").getAsInt() == 5) {
                    Collections.sort(arrRatingValue);
                } else if (jsonObject.get("AssociationType").getAsInt() == 6) {
                    Collections.sort(arrRatingValue, Collections.reverseOrder());
                } else {
                    Collections.sort(arrRatingValue);
                }

                // For each distinct rating in sorted order, every lstCombine entry with exactly
                // that average is copied across. The result is grouped by rating and keeps the
                // frequency order inside each group. Example: ratings 4.0, 3.5 and 4.0 with
                // AssociationType 2 give distinct ratings 4.0 and 3.5, so both 4.0 entries come
                // first in frequency order, then the 3.5 entry.
                for (int i = 0; i < arrRatingValue.size(); i++) {
                    Log.e("RATINGVALUE", arrRatingValue.get(i).toString());
                    for (int j = 0; j < lstCombine.size(); j++) {
                        // Each lstCombine entry was created with exactly one of the two ratings
                        // set, so a null meal rating means an ingredient entry.
                        if ((lstCombine.get(j).getMealsRating()) != null) {
                            // Exact double equality is used here, and it matches because the
                            // sorted values were taken from these same rating objects.
                            if (lstCombine.get(j).getMealsRating().getAverageRating().doubleValue() == arrRatingValue.get(i)) {
                                MealIngredientCombinedModel mealIngredientCombinedModel = new MealIngredientCombinedModel();
                                mealIngredientCombinedModel.setMealsRating(lstCombine.get(j).getMealsRating());
                                lstCombineRating.add(mealIngredientCombinedModel);
                            }
                        } else {
                            if (lstCombine.get(j).getIngredientsRating().getAverageRating().doubleValue() == arrRatingValue.get(i)) {
                                MealIngredientCombinedModel mealIngredientCombinedModel = new MealIngredientCombinedModel();
                                mealIngredientCombinedModel.setIngredientsRating(lstCombine.get(j).getIngredientsRating());
                                lstCombineRating.add(mealIngredientCombinedModel);
                            }
                        }
                    }
                }
                Log.e("SIZEEEEEEEEEE", arrRatingValue.size() + ">>>>>>>>" + lstCombine.size() + ">>>>>>>>" + lstCombineRating.size());
                // The adapter also gets the request JSON and the shared composite, so its own
                // subscriptions are disposed along with this fragment's.
                SearchAnalyseCombineAdapter frequentPickAdapter = new SearchAnalyseCombineAdapter(getActivity(), lstCombineRating, showMeType, jsonObject, disposable);
                rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvList.setAdapter(frequentPickAdapter);
            } else if (showMeType == 2) {
                List<EmotionRating> emotionRatingList = new ArrayList<EmotionRating>();
                int highestValue = 0;
                for (int i = 0; i < mModel.getEmotionRating().size(); i++) {
                    if (mModel.getEmotionRating().get(i).getFrequency() > highestValue) {
                        highestValue = mModel.getEmotionRating().get(i).getFrequency();
                    }
                }

                // Uses the same descending frequency pass as type 1, but over emotion ratings only
                // and without re-sorting by rating.
                for (int i = highestValue; i >= 0; i--) {
                    for (int j = 0; j < mModel.getEmotionRating().size(); j++) {
                        if (mModel.getEmotionRating().get(j).getFrequency() == i) {
                            emotionRatingList.add(mModel.getEmotionRating().get(j));
                        }
                    }
                }

                SearchAnalyseEmotionAdapter frequentPickAdapter = new SearchAnalyseEmotionAdapter(getActivity(), emotionRatingList, showMeType, jsonObject, disposable);
                rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvList.setAdapter(frequentPickAdapter);
            } else {
                data.addAll(mModel.getEmotionRating());
            }
            return true;
        });
    }

    /**
     * The Observable.create body runs on the subscribing thread, which is the main thread when
     * called from init, so it may set the text views directly. ShowMeType and AssociationType are
     * 1-based and index the MealMatchAnalyseFragment arrays at value minus one.
     */
    private Observable<Integer> descriptionObservable(JsonObject jsonObject) {
        return Observable.create(integerObservableEmitter -> {
            int showMeType = jsonObject.get("ShowMeType").getAsInt();
            int associationType = jsonObject.get("AssociationType").getAsInt();
            int consumeType = jsonObject.get("ConsumeType").getAsInt();
            String consume = "that have consumed", consumeComplete = "";
            String showMeFor = String.format("Show me %s", MealMatchAnalyseFragment.MEAL_TYPES[showMeType - 1]);
            // ShowMeType 1 or 2 takes the association name from ASSOCIATION, and any other type
            // uses ASSOCIATION_EMOTIONS.
            String associated = String.format("are associated with %s %s",
                    MealMatchAnalyseFragment.MEAL_TYPES[showMeType - 1],
                    (showMeType == 1 || showMeType == 2) ? MealMatchAnalyseFragment.ASSOCIATION[associationType - 1].name :
                            MealMatchAnalyseFragment.ASSOCIATION_EMOTIONS[associationType - 1].name);
            // ConsumeType 1 reads Days, 2 reads Weeks and 3 reads a date range, while any other
            // value leaves the consume text empty. Example: ConsumeType 1 with Days 7 gives "that
            // have consumed in the last 7 days".
            if (consumeType == 1) {
                consumeComplete = String.format(Locale.getDefault(), "%s in the last %d days", consume,
                        jsonObject.get("Days").getAsInt());
            } else if (consumeType == 2) {
                consumeComplete = String.format(Locale.getDefault(), "%s in the last %d weeks", consume,
                        jsonObject.get("Weeks").getAsInt());
            } else if (consumeType == 3) {
                String fromDateStr = jsonObject.get("ConsumeFromDate").getAsString();
                String toDateStr = jsonObject.get("ConsumeToDate").getAsString();
                // Request dates arrive as yyyy-MM-dd and are shown as dd-MMM-yyyy. A
                // ParseException from a bad date is delivered as an error, so no ShowMeType is
                // emitted and no list is built.
                SimpleDateFormat mDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                SimpleDateFormat mDateSearchFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date fromDate = mDateSearchFormat.parse(fromDateStr);
                Date toDate = mDateSearchFormat.parse(toDateStr);
                consumeComplete = String.format(Locale.getDefault(), "%s from %s to %s", consume,
                        mDateFormat.format(fromDate), mDateFormat.format(toDate));
            }

            tvShowMeType.setText(showMeFor);
            tvHeaderFor.setText(MealMatchAnalyseFragment.MEAL_TYPES[jsonObject.get("ShowMeType").getAsInt() - 1]);
            tvAssociatedWith.setText(associated);
            tvConsumeSpan.setText(consumeComplete);

            // Emits exactly one ShowMeType and then completes, which drives listObservable once.
            integerObservableEmitter.onNext(showMeType);
            integerObservableEmitter.onComplete();
        });
    }

    /**
     * Posts to the main looper, and the isShowing check turns repeated calls into no-ops.
     */
    final void showProgressDialog() {
        mHandler.post(() -> {
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        });
    }

    /**
     * Called from doOnError, doOnDispose, onSuccess and onError, possibly more than once for one
     * save. The isShowing check turns the extra calls into no-ops.
     */
    final void hideProgressDialog() {
        mHandler.post(() -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Once disposed, the composite disposes anything added to it later straight away,
        // including subscriptions the adapters add.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The listener may be null or left unset, and handleBackPress then only dismisses.
     */
    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    public interface OnDismissListener {
        /**
         * refresh is true only after a save returned Success true.
         */
        void onDismiss(boolean refresh);
    }
}
