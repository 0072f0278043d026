/*
 * Shows the monthly and yearly subscription offers for one plan type, lets the user pick one, and
 * registers a completed store purchase with the app's server. onCreate reads SUB_TYPE and UserInfo
 * from the launching intent and fills in the fixed texts. Once billing setup succeeds, initWidgets
 * queries the plan's subscription ids, and onQueryInventoryFinished fills in the prices and the
 * shared globalLstSKU. A row tap copies the matching SkuDetails into globalSelectedSku, and Sign
 * Up hands it to the purchase flow through DemoApplication.REQUESTED_SKU. onActivityResult then
 * runs dealWithSuccessfulPurchase, which posts the registration, cancels trial alarms and calls
 * callGetResponse360 before moving to login, or files an error report on failure.
 */
package com.calvedex.squad.activity.iap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.vending.billing.util.IabHelper;
import android.vending.billing.util.IabResult;
import android.vending.billing.util.Inventory;
import android.vending.billing.util.Purchase;
import android.vending.billing.util.SkuDetails;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.LogInActivity;
import com.calvedex.squad.iaputils.IAPProperties;
import com.calvedex.squad.iaputils.Toaster;
import com.calvedex.squad.util.AlarmReceiverFreeTrial;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.video.DemoApplication;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends PurchaseActivity, which supplies the billingHelper field and the dealWithIabSetup
 * callbacks overridden below. The class passes itself as the listener of its own inventory query,
 * so the SKU details arrive in onQueryInventoryFinished.
 */
public class SubscriptionMonthYearActivity extends PurchaseActivity implements IabHelper.QueryInventoryFinishedListener {
    RelativeLayout rlBack, rlMonthly, rlYearly,rlSignUpNow;
    TextView txtSelectedSub, txtOption1, txtOption2, txtOption3, txtMonthly, txtMonthlyPrice, txtYearly,
            txtYearlyPrice, txtYearlyMonthlyPrice,txtSupscriptionMonth,txtSupscriptionYear;
    ArrayList<String> lstWorkout, lstNutrition, lstUltimate;
    /**
     * Plan key from the intent, compared against "WORKOUT", "NUTRITION" and "ULTIMATE". Any other
     * value, including this empty default, matches no branch anywhere: no header text is set, no
     * inventory is queried, and globalSelectedSku can never be filled.
     */
    String SUB_TYPE = "";
    LinearLayout llOption3;
    private Toaster toast;
    private FirebaseAnalytics mFirebaseAnalytics;
    ImageView imgSalesOff;
    SharedPreference sharedPreference;
    /**
     * Stays null until a plan row is tapped after the SKU list has loaded. callSubscription
     * refuses to start a purchase while it is null.
     */
    SkuDetails globalSelectedSku = null;
    /**
     * Assigned only in onQueryInventoryFinished, already sorted by SKU id. The row handlers search
     * it, so taps made before the query finishes change colours but select nothing.
     */
    List<SkuDetails> globalLstSKU = null;
    /**
     * Account details read under the keys email, firstName, lastName, password and isFacebookUser.
     * When the UserInfo extra is absent, a successful purchase is only toasted and nothing is sent
     * to the server.
     */
    private Bundle userInfoBundle;
    /**
     * dialog is the wait spinner shown while the registration request runs. progressDialog is
     * touched only by the web view callbacks in showModal, and only when it is non-null.
     */
    private ProgressDialog dialog,progressDialog;

    private FinisherServiceImpl finisherService;
    /**
     * Codes passed to showModal to choose which document the web view loads.
     */
    private static final int TYPE_PP = 1;
    private static final int TYPE_TOS = 2;
    TextView tv_terms;
    /*
* called on first invocation of this activity
* */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_month_year);
        tv_terms = (TextView) findViewById(R.id.tv_terms);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        txtSelectedSub = (TextView) findViewById(R.id.txtSelectedSub);
        txtOption1 = (TextView) findViewById(R.id.txtOption1);
        txtOption2 = (TextView) findViewById(R.id.txtOption2);
        txtOption3 = (TextView) findViewById(R.id.txtOption3);

        txtMonthly = (TextView) findViewById(R.id.txtMonthly);
        txtMonthlyPrice = (TextView)
                findViewById(R.id.txtMonthlyPrice);
        txtYearly = (TextView) findViewById(R.id.txtYearly);
        txtYearlyPrice = (TextView) findViewById(R.id.txtYearlyPrice);
        llOption3 = (LinearLayout) findViewById(R.id.llOption3);
        txtYearlyMonthlyPrice = (TextView) findViewById(R.id.txtYearlyMonthlyPrice);
        rlMonthly = (RelativeLayout) findViewById(R.id.rlMonthly);
        rlYearly = (RelativeLayout) findViewById(R.id.rlYearly);
        rlSignUpNow = (RelativeLayout) findViewById(R.id.rlSignUpNow);
        txtSupscriptionMonth = (TextView) findViewById(R.id.txtSupscriptionMonth);
        txtSupscriptionYear = (TextView) findViewById(R.id.txtSupscriptionYear);



        imgSalesOff = (ImageView) findViewById(R.id.imgSalesOff);
        toast = new Toaster(this);
        sharedPreference = new SharedPreference(SubscriptionMonthYearActivity.this);

        // Both extras are optional. Without SUB_TYPE the screen stays blank of plan data, and
        // without UserInfo no server registration happens after purchase.
        if (getIntent() != null && getIntent().hasExtra("SUB_TYPE")) {
            SUB_TYPE = getIntent().getStringExtra("SUB_TYPE");
        }

        if (getIntent() != null && getIntent().hasExtra("UserInfo"))
            userInfoBundle = getIntent().getBundleExtra("UserInfo");

        // Not cancelable, so the user cannot dismiss it mid-request; only the registration
        // callbacks and the exception path in dealWithSuccessfulPurchase dismiss it.
        dialog = new ProgressDialog(SubscriptionMonthYearActivity.this);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);

        // Feature lines shown under the header. Workout and Ultimate hold three lines and
        // Nutrition only two, which is why the NUTRITION branch hides llOption3 and never reads
        // index 2.
        lstWorkout = new ArrayList<>();
        lstNutrition = new ArrayList<>();
        lstUltimate = new ArrayList<>();

        lstWorkout.add("1500+ Workouts with a new workout released daily");
        lstWorkout.add("HIIT, weights, yoga, pilates, cardio");
        lstWorkout.add("Customized Training Program to get results fast");

        lstNutrition.add("Personalized Nutrition Plan designed for your goals");
        lstNutrition.add("Powerful Meal tracker and diet daily to keep you on track");

        lstUltimate.add("My ultimate solution to look and feel your best");
        lstUltimate.add("2 Step system that guarantee's results");
        lstUltimate.add("Include all workouts, meals, tracking and education plus support the whole way through");

        // Firebase durations are in milliseconds. A session must last 20000 ms (20 s) to count,
        // and it ends after 500 ms in the background.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        mFirebaseAnalytics.setMinimumSessionDuration(20000);
        mFirebaseAnalytics.setSessionTimeoutDuration(500);
/*
* TextView to link Privacy policy and Terms of service
* in textview 29 to 43 for privacy policy and 48 to  64 for terms of service
* */
        SpannableString ss = new SpannableString("By continuing you accept our Privacy Policy and Terms of Service");
        // Opens the privacy policy modal. updateDrawState calls super first so the default link
        // styling (such as the underline) is kept, then replaces the link colour with a fixed
        // grey, #58595b.
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                showModal(TYPE_PP);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#58595b"));
            }
        };
        // Same as span1, but opens the terms of service modal.
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                showModal(TYPE_TOS);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#58595b"));
            }
        };
        // "Privacy Policy" is 14 characters starting at index 29, so 43 is its exclusive end.
        // "Terms of Service" is 16 characters from 48, ending at 64, the sentence's full length.
        // Rewording the sentence means recomputing both ranges; an end past the text length makes
        // setSpan throw IndexOutOfBoundsException.
        ss.setSpan(span1, 29, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(span2, 48, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_terms.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, so the
        // links would render but not respond.
        tv_terms.setMovementMethod(LinkMovementMethod.getInstance());
/*
        *
* Check Sub Type and set the TextView option and header
* */
        if (SUB_TYPE.equals("WORKOUT")) {
            txtSelectedSub.setText("WORKOUT QUEEN");
            txtOption1.setText(lstWorkout.get(0));
            txtOption2.setText(lstWorkout.get(1));
            txtOption3.setText(lstWorkout.get(2));
            imgSalesOff.setBackgroundResource(R.drawable.save_20);
        } else if (SUB_TYPE.equals("NUTRITION")) {
            txtSelectedSub.setText("NUTRITION BOSS");
            llOption3.setVisibility(View.GONE);
            txtOption1.setText(lstNutrition.get(0));
            txtOption2.setText(lstNutrition.get(1));
            imgSalesOff.setBackgroundResource(R.drawable.save_20);
        } else if (SUB_TYPE.equals("ULTIMATE")) {
            txtSelectedSub.setText("ULTIMATE LIFESTYLE");
            txtOption1.setText(lstUltimate.get(0));
            txtOption2.setText(lstUltimate.get(1));
            txtOption3.setText(lstUltimate.get(2));
            imgSalesOff.setBackgroundResource(R.drawable.save_50);
        }

/*
* OnClickLister for back button
* */
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the UPGRADE_TODAY extra the screen just closes, returning to whatever
                // opened it. Otherwise it starts SubscriptionActivity first and then finishes, so
                // this screen is replaced rather than stacked.
                if (getIntent()!=null && getIntent().hasExtra("UPGRADE_TODAY"))
                    finish();
                else {
                    Intent in = new Intent(SubscriptionMonthYearActivity.this, SubscriptionActivity.class);
                    startActivity(in);
                    finish();
                }

            }
        });

/*
* OnClickLister for monthly button
* */
        rlMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Styles the monthly row as selected (dark fill, white text) and the yearly row as
                // unselected (pink drawable, pink prices). The yearly handler mirrors these
                // colours, so a style change must be made in both.
                txtYearly.setTextColor(Color.parseColor("#58595b"));
                txtSupscriptionYear.setTextColor(Color.parseColor("#58595b"));
                txtYearlyPrice.setTextColor(Color.parseColor("#FF00A5"));
                txtYearlyMonthlyPrice.setTextColor(Color.parseColor("#FF00A5"));
                rlYearly.setBackgroundResource(R.drawable.rectangle_pink);

                txtMonthly.setTextColor(Color.parseColor("#FFFFFF"));
                txtSupscriptionMonth.setTextColor(Color.parseColor("#FFFFFF"));
                txtMonthlyPrice.setTextColor(Color.parseColor
                        ("#6fcdcd"));
                rlMonthly.setBackgroundColor(Color.parseColor("#FF58595A"));

                // Index 0 of each IAPProperties id array is the product priced "/month" in
                // onQueryInventoryFinished. The loop scans the whole list and keeps the last
                // match. If nothing matches, globalSelectedSku keeps whatever it held before, so
                // an earlier yearly choice would survive.
                if (globalLstSKU != null && globalLstSKU.size() > 0) {
                    for (int i = 0; i < globalLstSKU.size(); i++) {
                        if (SUB_TYPE.equals("WORKOUT")) {
                            if (globalLstSKU.get(i).getSku().equals(IAPProperties.WORKOUT_IDS[0])) {
                                globalSelectedSku = globalLstSKU.get(i);
                            }
                        } else if (SUB_TYPE.equals("NUTRITION")) {
                            if (globalLstSKU.get(i).getSku().equals(IAPProperties.NUTRITION_IDS[0])) {
                                globalSelectedSku = globalLstSKU.get(i);
                            }
                        } else if (SUB_TYPE.equals("ULTIMATE")) {
                            if (globalLstSKU.get(i).getSku().equals(IAPProperties.ULTIMATE_IDS[0])) {
                                globalSelectedSku = globalLstSKU.get(i);
                            }
                        }
                    }
                }
            }
        });
/*
* OnClickLister for yearly button
* */
        rlYearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtYearly.setTextColor(Color.parseColor("#FFFFFF"));
                txtSupscriptionYear.setTextColor(Color.parseColor("#FFFFFF"));
                txtYearlyPrice.setTextColor(Color.parseColor("#6fcdcd"));
                txtYearlyMonthlyPrice.setTextColor(Color.parseColor("#FFFFFF"));
                rlYearly.setBackgroundColor(Color.parseColor("#FF58595A"));

                txtMonthly.setTextColor(Color.parseColor("#58595b"));
                txtSupscriptionMonth.setTextColor(Color.parseColor("#58595b"));
                txtMonthlyPrice.setTextColor(Color.parseColor
                        ("#FF00A5"));
                rlMonthly.setBackgroundResource(R.drawable.rectangle_pink);

                // Same search with index 1, the product labelled "/year". For example, after
                // tapping monthly and then yearly, the yearly SkuDetails replaces the monthly one.
                if (globalLstSKU != null && globalLstSKU.size() > 0) {
                    for (int i = 0; i < globalLstSKU.size(); i++) {
                        if (SUB_TYPE.equals("WORKOUT")) {
                            if (globalLstSKU.get(i).getSku().equals(IAPProperties.WORKOUT_IDS[1])) {
                                globalSelectedSku = globalLstSKU.get(i);
                            }
                        } else if (SUB_TYPE.equals("NUTRITION")) {
                            if (globalLstSKU.get(i).getSku().equals(IAPProperties.NUTRITION_IDS[1])) {
                                globalSelectedSku = globalLstSKU.get(i);
                            }
                        } else if (SUB_TYPE.equals("ULTIMATE")) {
                            if (globalLstSKU.get(i).getSku().equals(IAPProperties.ULTIMATE_IDS[1])) {
                                globalSelectedSku = globalLstSKU.get(i);
                            }
                        }
                    }
                }
            }
        });
/*
* OnClickLister for sign up now  button
* */
        rlSignUpNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current selection, which may still be null; callSubscription handles
                // that with a prompt.
                callSubscription(globalSelectedSku);
            }
        });
    }


    /*
 *
 * called when user click on subscribe button
 * */
    private void callSubscription(SkuDetails selectedSkuDetail) {
        // The chosen SKU is published through the static DemoApplication.REQUESTED_SKU so that
        // onActivityResult can read its price, currency and id once the purchase screen returns.
        // With no selection, only the "Please select a plan" toast appears.
        if (selectedSkuDetail != null) {
            DemoApplication.REQUESTED_SKU = selectedSkuDetail;
            navigate().toPurchaseProductActivityForResult();
        } else {
            Util.showToast(SubscriptionMonthYearActivity.this, "Please select a plan");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9393 is handled here. RESULT_OK counts as success only with a
        // purchaseInfoBundle holding a Purchase with a non-empty token; RESULT_OK without those
        // does nothing, not even a toast. Every other result code, including cancellation, goes to
        // dealWithFailedPurchase.
        if (9393 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (null != data && data.hasExtra("purchaseInfoBundle")) {
                    Bundle bundle = data.getBundleExtra("purchaseInfoBundle");
                    if (bundle.containsKey("pInfo")) {
                        Purchase info = bundle.getParcelable("pInfo");
                        if (null != info && !TextUtils.isEmpty(info.getToken())) {
                            // Registration is started before the analytics block. An exception
                            // there is caught and cannot stop the registration that is already
                            // enqueued.
                            dealWithSuccessfulPurchase(info);
                            try {
                                // Facebook purchase event. The amount is BigDecimal.valueOf the
                                // SKU's getmPriceFromMacro value, and the currency comes from its
                                // currency code. Currency.getInstance throws
                                // IllegalArgumentException for an unknown code; that, like a null
                                // REQUESTED_SKU, lands in the catch below.
                                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                                Bundle parameters = new Bundle();
                                parameters.putString(
                                        AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                                        info.getSku());
                                parameters.putString(
                                        AppEventsConstants.EVENT_PARAM_CONTENT_ID,
                                        info.getOrderId());
                                logger.logPurchase(BigDecimal.valueOf(DemoApplication.REQUESTED_SKU.getmPriceFromMacro()),
                                        Currency.getInstance(DemoApplication.REQUESTED_SKU.getmPriceCurrencyCode()), parameters);

                                // Firebase ECOMMERCE_PURCHASE event carrying the currency code,
                                // the displayed price string, the order id as transaction id and
                                // the SKU id as product_name. Each value is also written to the
                                // error log.
                                Bundle bundlePurchase = new Bundle();
                                bundlePurchase.putString(FirebaseAnalytics.Param.CURRENCY, DemoApplication.REQUESTED_SKU.getmPriceCurrencyCode());
                                Log.e("CURRENCY", DemoApplication.REQUESTED_SKU.getmPriceCurrencyCode() + ">>>>>");

                                bundlePurchase.putString(FirebaseAnalytics.Param.PRICE, DemoApplication.REQUESTED_SKU.getPrice());
                                Log.e("PRICE", DemoApplication.REQUESTED_SKU.getPrice() + ">>>>>");

                                bundlePurchase.putString(FirebaseAnalytics.Param.TRANSACTION_ID, info.getOrderId());
                                Log.e("TRANSACTION_ID", info.getOrderId() + ">>>>>");

                                bundlePurchase.putString("product_name", DemoApplication.REQUESTED_SKU.getSku());
                                Log.e("PRODUCT_NAME", DemoApplication.REQUESTED_SKU.getSku() + ">>>>>");

                                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundlePurchase);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                dealWithFailedPurchase();
            }
        }
    }

    /*
    *
    * called when user purchase fails on googleplay
    * */
    private void dealWithFailedPurchase() {
        // Only logs and toasts; there is no retry, and the user stays here and can pick a plan
        // again.
        Log.d("Purchase failed", "");
        popToast("Failed to subscribe.");
    }

    /*
            *
            * called when user purchase succesfully on googleplay
            * */
    private void dealWithSuccessfulPurchase(Purchase info) {
        // The success toast is shown before the server call, so it appears even when registration
        // later fails.
        popToast("Successfully subscribed.");
        // Created lazily here. inAppPurchaseErrorReportApiCall uses finisherService without a null
        // check, so it must only run after this point, as every call in this method does.
        if (null == finisherService) {
            finisherService = new FinisherServiceImpl(this);
        }
        // Without userInfoBundle, or with a null Purchase, nothing beyond the toast happens.
        if (null != info && null != userInfoBundle) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            try {
                // Registration body. The location fields are fixed placeholders (empty strings and
                // -1 ids) and Mobile is always "android". The store purchase token goes under
                // AppleReceiptData, and SubscriptionId is the purchased SKU id.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("Email", userInfoBundle.getString("email"));
                jsonObject.addProperty("FirstName", userInfoBundle.getString("firstName"));
                jsonObject.addProperty("LastName", userInfoBundle.getString("lastName"));
                jsonObject.addProperty("Mobile", "android");
                jsonObject.addProperty("Country", "");
                jsonObject.addProperty("City", "");
                jsonObject.addProperty("Suburb", "");
                jsonObject.addProperty("CountryId", -1);
                jsonObject.addProperty("CityId", -1);
                jsonObject.addProperty("SuburbId", -1);
                jsonObject.addProperty("IsFbUser", userInfoBundle.getBoolean("isFacebookUser", false));
                jsonObject.addProperty("AppleReceiptData", info.getToken());
                jsonObject.addProperty("Password", userInfoBundle.getString("password"));
                jsonObject.addProperty("baseUrl", Util.SERVERURL);
                jsonObject.addProperty("SubscriptionId", info.getSku());
                // TimezoneName is the device zone id. For GMTOffset, SimpleDateFormat formats with
                // its own default zone, not the calendar's GMT, so pattern "z" yields the device
                // zone's short name, such as "PST". Only "IST" is replaced by the explicit
                // "GMT+05:30".
                jsonObject.addProperty("TimezoneName", TimeZone.getDefault().getID());
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
                Date currentLocalTime = calendar.getTime();
                DateFormat date = new SimpleDateFormat("z", Locale.getDefault());
                String localTime = date.format(currentLocalTime);
                if (localTime.equals("IST")) {
                    jsonObject.addProperty("GMTOffset", "GMT+05:30");
                } else {
                    jsonObject.addProperty("GMTOffset", localTime);
                }
                try {
                    // Written before the request so that inAppPurchaseErrorReportApiCall can
                    // attach the stored body as SquadRegistrationDetails. A write failure is
                    // logged, and the request is still sent.
                    sharedPreference.write("SUBSCRIPTION_SUCCES_FAIL_NEW_FLOW", "", jsonObject.toString());
                    sharedPreference.write("SUBSCRIPTION_SUCCES_FAIL_EMAIL", "", userInfoBundle.getString("email"));
                    sharedPreference.write("SUBSCRIPTION_SUCCES_TOKEN", "", info.getToken());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Call<JsonObject> inAppPurchaseCall = finisherService.inAppPurchase(jsonObject);
                // enqueue runs the request off the main thread. Retrofit on Android delivers these
                // callbacks on the main thread, which is why they can dismiss the dialog and show
                // toasts directly.
                inAppPurchaseCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Retrofit gives a null body for non-2xx responses, which falls to the
                        // last else branch. A body with Success true is the only path that leads
                        // on to the login screen.
                        if (response.body() != null) {
                            if (response.body().get("Success").getAsBoolean()) {
                                // Writes an empty FirstSignUpDate value before clearing the trial
                                // reminders.
                                sharedPreference.write("FirstSignUpDate", "SignUpDate", "");
                                // An alarm is removed only if it was set with a PendingIntent for
                                // AlarmReceiverFreeTrial under the same request code. Ids that
                                // were never scheduled cost nothing, so the list may safely cover
                                // more than was set.
                                cancelFree7dayTrialNotification(101);
                                cancelFree7dayTrialNotification(201);
                                cancelFree7dayTrialNotification(301);
                                cancelFree7dayTrialNotification(401);
                                cancelFree7dayTrialNotification(501);
                                cancelFree7dayTrialNotification(801);
                                cancelFree7dayTrialNotification(1);
                                cancelFree7dayTrialNotification(11);
                                cancelFree7dayTrialNotification(2);
                                cancelFree7dayTrialNotification(22);
                                cancelFree7dayTrialNotification(222);
                                cancelFree7dayTrialNotification(3);
                                cancelFree7dayTrialNotification(33);
                                cancelFree7dayTrialNotification(333);
                                cancelFree7dayTrialNotification(4);
                                cancelFree7dayTrialNotification(5);
                                cancelFree7dayTrialNotification(55);
                                cancelFree7dayTrialNotification(555);
                                cancelFree7dayTrialNotification(6);
                                cancelFree7dayTrialNotification(66);
                                cancelFree7dayTrialNotification(666);
                                cancelFree7dayTrialNotification(7);
                                cancelFree7dayTrialNotification(77);
                                cancelFree7dayTrialNotification(777);
                                cancelFree7dayTrialNotification(7777);
                                cancelFree7dayTrialNotification(8);
                                cancelFree7dayTrialNotification(88);
                                cancelFree7dayTrialNotification(9);
                                cancelFree7dayTrialNotification(14);
                                cancelFree7dayTrialNotification(21);
                                cancelFree7dayTrialNotification(15);
                                cancelFree7dayTrialNotification(220);
                                cancelFree7dayTrialNotification(29);
                                cancelFree7dayTrialNotification(36);
                                cancelFree7dayTrialNotification(43);
                                cancelFree7dayTrialNotification(50);
                                cancelFree7dayTrialNotification(57);
                                cancelFree7dayTrialNotification(64);
                                cancelFree7dayTrialNotification(71);
                                cancelFree7dayTrialNotification(78);

                                // Each id in this second group is a first-group id, other than
                                // 101, 201, 301, 401, 501 and 801, with the digits 123 appended;
                                // for example 1 becomes 1123 and 78 becomes 78123. Both groups
                                // must match the request codes the alarms were set with.
                                cancelFree7dayTrialNotification(1123);
                                cancelFree7dayTrialNotification(11123);
                                cancelFree7dayTrialNotification(2123);
                                cancelFree7dayTrialNotification(22123);
                                cancelFree7dayTrialNotification(222123);
                                cancelFree7dayTrialNotification(3123);
                                cancelFree7dayTrialNotification(33123);
                                cancelFree7dayTrialNotification(333123);
                                cancelFree7dayTrialNotification(4123);
                                cancelFree7dayTrialNotification(5123);
                                cancelFree7dayTrialNotification(55123);
                                cancelFree7dayTrialNotification(555123);
                                cancelFree7dayTrialNotification(6123);
                                cancelFree7dayTrialNotification(66123);
                                cancelFree7dayTrialNotification(666123);
                                cancelFree7dayTrialNotification(7123);
                                cancelFree7dayTrialNotification(77123);
                                cancelFree7dayTrialNotification(777123);
                                cancelFree7dayTrialNotification(7777123);
                                cancelFree7dayTrialNotification(8123);
                                cancelFree7dayTrialNotification(88123);
                                cancelFree7dayTrialNotification(9123);
                                cancelFree7dayTrialNotification(14123);
                                cancelFree7dayTrialNotification(21123);
                                cancelFree7dayTrialNotification(15123);
                                cancelFree7dayTrialNotification(220123);
                                cancelFree7dayTrialNotification(29123);
                                cancelFree7dayTrialNotification(36123);
                                cancelFree7dayTrialNotification(43123);
                                cancelFree7dayTrialNotification(50123);
                                cancelFree7dayTrialNotification(57123);
                                cancelFree7dayTrialNotification(64123);
                                cancelFree7dayTrialNotification(71123);
                                cancelFree7dayTrialNotification(78123);

                                // Next step is the email-service signup. Navigation to login
                                // happens only in its success callback.
                                callGetResponse360(userInfoBundle.getString("firstName"), userInfoBundle.getString("email"));

                            } else {
                                // The server refused the registration. Its ErrorMessage is shown
                                // to the user and passed to the error report.
                                Util.showToast(SubscriptionMonthYearActivity.this, response.body().get("ErrorMessage").getAsString());
                                inAppPurchaseErrorReportApiCall(info, response.body().get("ErrorMessage").getAsString(), userInfoBundle.getString("email"));
                            }
                        } else {
                            // No body, so a generic message is shown. The empty errorMsg makes the
                            // report mail leave out the API Error line.
                            Util.showToast(SubscriptionMonthYearActivity.this, getString(R.string.something_went_wrong_message));
                            inAppPurchaseErrorReportApiCall(info, "", userInfoBundle.getString("email"));
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network or conversion failure. The handling matches the no-body case, so
                        // the paid purchase still gets reported.
                        t.printStackTrace();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Util.showToast(SubscriptionMonthYearActivity.this, getString(R.string.something_went_wrong_message));
                        inAppPurchaseErrorReportApiCall(info, "", userInfoBundle.getString("email"));
                    }
                });

            } catch (Exception e) {
                // Any exception while building or enqueuing the request gets the same cleanup and
                // report as a failed call.
                e.printStackTrace();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Util.showToast(SubscriptionMonthYearActivity.this, getString(R.string.something_went_wrong_message));
                inAppPurchaseErrorReportApiCall(info, "", userInfoBundle.getString("email"));
            }
        }
    }

    /*
         *
         * called when user purchase succesfully on googleplay but his/her registration failed on website server
         * */
    private void inAppPurchaseErrorReportApiCall(Purchase info, String errorMsg, String EMAIL) {
        // Builds an alert mail request (Key, UserSessionID -1, Subject, Body) for a purchase that
        // was paid but not registered. The result is only logged, and the user gets no further
        // feedback.
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Key", Util.KEY);
            jsonObject.addProperty("UserSessionID", -1);
            jsonObject.addProperty("Subject", "Urgent: InAppPurchase API call failed (ANDROID)");
            String mailBody;
            // errorMsg must be non-null, because equals is called on it. An empty string picks the
            // shorter body, which ends at the Receipt Data line.
            if (!errorMsg.equals("")) {
                mailBody = "Please note user with following details failed to be registered via InAppPurchase API on squad.\n" + "\n" + "Email:  " + EMAIL + "\n" + "\n" + "Receipt Data: " + info.getToken() + "\n" + "\n" + "API Error:: " + errorMsg;
            } else {
                mailBody = "Please note user with following details failed to be registered via InAppPurchase API on squad.\n" + "\n" + "Email:  " + EMAIL + "\n" + "\n" + "Receipt Data: " + info.getToken();
            }
            jsonObject.addProperty("Body", mailBody);
            // Reads back the request JSON that dealWithSuccessfulPurchase stored, or "" if nothing
            // was stored.
            jsonObject.addProperty("SquadRegistrationDetails", new SharedPreference(SubscriptionMonthYearActivity.this).read("SUBSCRIPTION_SUCCES_FAIL_NEW_FLOW", ""));
            Call<JsonObject> inAppPurchaseCall = finisherService.inAppPurchaseErrorReport(jsonObject);
            inAppPurchaseCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Checks has() before get(), so a reply without SuccessFlag just skips the log
                    // instead of throwing.
                    if (response.body() != null && response.body().has("SuccessFlag") && response.body().get("SuccessFlag").getAsBoolean()) {
                        Log.e("MAIL SENT SUCCESSFULLY", "SENT");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("MAIL SENT FAILURE", ">>>>>>>>>>>>>");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
    *
    *
     * API implementation
    * "Sending data to get response for email service"
    * constants accessed from Util class*/
    private void callGetResponse360(final String firstName, String email) {
        // Runs only when Connection.checkConnection reports connectivity. Otherwise the network
        // toast shows and the user stays on this screen, with the server registration already
        // done.
        if (Connection.checkConnection(SubscriptionMonthYearActivity.this)) {
            JSONObject mainJsonObject = new JSONObject();
            try {
            /*
            * write all the parameters of API request to json object as required*/
                JSONObject profileObject = new JSONObject();
                // Builds {"profiles":[{"first_name","email","last_name"}]}. If a JSONException
                // occurs, it is logged and the request is still sent with whatever had been built.
                profileObject.put("first_name", firstName);
                profileObject.put("email", email);
                profileObject.put("last_name", userInfoBundle.getString("lastName"));
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(0, profileObject);
                mainJsonObject.put("profiles", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Posts mainJsonObject to Util.GETRESPONSEAPI, tagged "POSTGETRESPONSE360". The
            // outcome comes back through the listener set below.
            GenericAsynTask genericAsynTask = new GenericAsynTask("Please wait...", SubscriptionMonthYearActivity.this, Util.GETRESPONSEAPI, "POSTGETRESPONSE360", mainJsonObject, "", "");
            genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    try {
                        // SUBSCRIPTION_BUY counts completed signups. When empty it becomes "1".
                        // When it is "1", skipE and skipN are cleared and "2" is stored. A
                        // non-numeric value throws NumberFormatException, which is caught, so the
                        // counter stays unchanged and navigation still runs.
                        if (!new SharedPreference(SubscriptionMonthYearActivity.this).read("SUBSCRIPTION_BUY", "").equals("")) {
                            int noOfUpdate = Integer.parseInt(new SharedPreference(SubscriptionMonthYearActivity.this).read("SUBSCRIPTION_BUY", ""));
                            if (noOfUpdate >= 1) {
                                new SharedPreference(SubscriptionMonthYearActivity.this).clear("skipE");
                                new SharedPreference(SubscriptionMonthYearActivity.this).clear("skipN");
                            }
                            noOfUpdate++;
                            new SharedPreference(SubscriptionMonthYearActivity.this).write("SUBSCRIPTION_BUY", "", noOfUpdate + "");
                        } else {
                            new SharedPreference(SubscriptionMonthYearActivity.this).write("SUBSCRIPTION_BUY", "", "1");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both branches do the same thing: open LogInActivity with the UserInfo bundle
                    // and FLAG_ACTIVITY_CLEAR_TASK, then close this screen.
                    if (success.equals("")) {
                        Intent loginIntent = new Intent(SubscriptionMonthYearActivity.this, LogInActivity.class);
                        loginIntent.putExtra("UserInfo", userInfoBundle);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginIntent);
                        finish();
                    } else {
                        Intent loginIntent = new Intent(SubscriptionMonthYearActivity.this, LogInActivity.class);
                        loginIntent.putExtra("UserInfo", userInfoBundle);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginIntent);
                        finish();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Only logs. There is no navigation and no toast, so the user remains on this
                    // screen.
                    Log.e("ERORRREGISTERONLY", error + ">>>>>>>>>>>.");
                }
            });
        } else {
            Util.showToast(SubscriptionMonthYearActivity.this, Util.networkMsg);
        }
    }

    @Override
    protected void dealWithIabSetupSuccess(IabHelper billingHelper) {
        Log.d("In-app Billing set up", "In-app Billing set up");

        /*
        * called on successfull connection with Google's billing servers*/
        // obtain list of products that can potentially be sold by this app
        initWidgets(this.billingHelper);
    }

    @Override
    protected void dealWithIabSetupFailure(IabHelper billingHelper) {
        // Only a toast. No prices load, globalLstSKU stays null, and Sign Up answers with "Please
        // select a plan".
        toast.popBurntToast("Sorry In App Billing isn't available on your device");
    }

    /*
    * @param billingHelper
    *
    * called to get all the subscriptions available for the app using the arraylist contains the product ids*/
    private void initWidgets(IabHelper billingHelper) {
        // Arguments are: query SKU details, no extra in-app product ids, this plan's subscription
        // ids, and this activity as listener. IabAsyncInProgressException means another async
        // operation holds the helper; it is logged, and the prices stay blank with no retry.
        try {
            if (SUB_TYPE.equals("WORKOUT")) {
                billingHelper.queryInventoryAsync(true, null,
                        Arrays.asList(IAPProperties.WORKOUT_IDS), this);
            } else if (SUB_TYPE.equals("NUTRITION")) {
                billingHelper.queryInventoryAsync(true, null,
                        Arrays.asList(IAPProperties.NUTRITION_IDS), this);
            } else if (SUB_TYPE.equals("ULTIMATE")) {
                billingHelper.queryInventoryAsync(true, null,
                        Arrays.asList(IAPProperties.ULTIMATE_IDS), this);
            }
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    /*
    * called after fetching the available subscriptions done successfully
    * and all the details regarding the availabel subscripions stored inside a collection*/
    @SuppressLint("LongLogTag")
    @Override
    public void onQueryInventoryFinished(final IabResult result, final Inventory inv) {
        // The IabResult is not examined. A null inventory leaves the screen unchanged, and an
        // empty list is only logged.
        if (null != inv) {
            List<SkuDetails> skuDetailsList = inv.getAllSkuDetails();
            if (!skuDetailsList.isEmpty()) {
                // Sorts by SKU id string, in lexicographic order. The selection handlers look SKUs
                // up by id, so this order does not decide which SKU a tap selects.
                Collections.sort(skuDetailsList, (SkuDetails lhs, SkuDetails rhs) -> lhs.getSku().compareTo(rhs.getSku()));
                globalLstSKU = skuDetailsList;
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    // Each branch maps index 0 to the monthly row and index 1 to the yearly row,
                    // using the store's formatted getPrice string.
                    Log.e("SKUDETAILS", skuDetailsList.get(i).getPrice() + ">>>>>>>");
                    if (SUB_TYPE.equals("WORKOUT")) {
                        if (skuDetailsList.get(i).getSku().equals(IAPProperties.WORKOUT_IDS[0])) {
                            txtMonthly.setText("WORKOUT QUEEN");
                            txtMonthlyPrice.setText(skuDetailsList.get(i).getPrice() + " /month");
                        } else if (skuDetailsList.get(i).getSku().equals(IAPProperties.WORKOUT_IDS[1])) {
                            txtYearly.setText("WORKOUT QUEEN");
                            txtYearlyPrice.setText(skuDetailsList.get(i).getPrice() + " /year");
                            // Per-month figure for the yearly plan: getmPriceFromMacro() divided
                            // by 12.0, formatted to two decimals in the default locale. For
                            // example, 59.99 gives 4.99916…, shown as "5.00 /month", with no
                            // currency symbol, unlike the getPrice strings.
                            double monthPrice = skuDetailsList.get(i).getmPriceFromMacro() / 12.0;
                            txtYearlyMonthlyPrice.setText(String.format("%.2f", monthPrice) + " /month");
                        }
                    } else if (SUB_TYPE.equals("NUTRITION")) {
                        if (skuDetailsList.get(i).getSku().equals(IAPProperties.NUTRITION_IDS[0])) {
                            txtMonthly.setText("NUTRITION BOSS");
                            txtMonthlyPrice.setText(skuDetailsList.get(i).getPrice() + " /month");
                        } else if (skuDetailsList.get(i).getSku().equals(IAPProperties.NUTRITION_IDS[1])) {
                            txtYearly.setText("NUTRITION BOSS");
                            txtYearlyPrice.setText(skuDetailsList.get(i).getPrice() + " /year");
                            double monthPrice = skuDetailsList.get(i).getmPriceFromMacro() / 12.0;
                            txtYearlyMonthlyPrice.setText(String.format("%.2f", monthPrice) + " /month");
                        }
                    } else if (SUB_TYPE.equals("ULTIMATE")) {
                        if (skuDetailsList.get(i).getSku().equals(IAPProperties.ULTIMATE_IDS[0])) {
                            txtMonthly.setText("ULTIMATE LIFESTYLE");
                            txtMonthlyPrice.setText(skuDetailsList.get(i).getPrice() + " /month");
                        } else if (skuDetailsList.get(i).getSku().equals(IAPProperties.ULTIMATE_IDS[1])) {
                            txtYearly.setText("ULTIMATE LIFESTYLE");
                            txtYearlyPrice.setText(skuDetailsList.get(i).getPrice() + " /year");
                            double monthPrice = skuDetailsList.get(i).getmPriceFromMacro() / 12.0;
                            txtYearlyMonthlyPrice.setText(String.format("%.2f", monthPrice) + " /month");
                        }
                    }
                }
            } else {
                Log.e("SKUDETAILS", "NULL");
            }
        }
    }
    /*
 *
 * Function to display dialog on activity
 * */
    private void showModal(int type) {
        // This local dialog hides the ProgressDialog field of the same name, so inside this method
        // "dialog" means the modal. The translucent fullscreen theme lets the layout cover the
        // whole screen.
        final Dialog dialog = new Dialog(SubscriptionMonthYearActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(R.layout.layout_term);
        WebView webView = (WebView) dialog.findViewById(R.id.webView);
        PDFView pdfView = (PDFView) dialog.findViewById(R.id.pdfView);
        ImageButton btnClose = (ImageButton) dialog.findViewById(R.id.btn_close);
        // Both viewers start hidden. Each branch below shows only the WebView, so pdfView stays
        // hidden for both types.
        webView.setVisibility(View.GONE);
        pdfView.setVisibility(View.GONE);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Terms branch setup: JavaScript and DOM storage on, wide viewport with overview mode,
        // zoom controls, and a single-column layout. Cache-else-network lets repeat openings show
        // a stored copy.
        if (type == TYPE_TOS) {
            webView.setVisibility(View.VISIBLE);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(true);
            // Hardware layer from KitKat (API 19) onward, software layer below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            webView.setWebViewClient(new WebViewClient() {
                                         @Override
                                         public void onPageStarted(WebView view, String url, Bitmap favicon) {

                                             // The spinner appears only if progressDialog has been
                                             // set and is not already showing.
                                             if (null != progressDialog && !progressDialog.isShowing()) {
                                                 Log.e("progress bar open", "123");
                                                 progressDialog.show();
                                             }

                                         }

                                         @Override
                                         public void onPageFinished(WebView view, String url) {
                                             super.onPageFinished(view, url);
                                             if (null != progressDialog && progressDialog.isShowing()) {

                                                 progressDialog.dismiss();
                                             }
                                         }


                                         @Override
                                         public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                             // Returning false keeps followed links inside this
                                             // WebView instead of handing them to another app.
                                             return false;
                                         }
                                     }
            );

            // the document is shown through the Google Docs viewer
            webView.loadUrl("https://docs.google.com/gview?url=https://www.host.example/downloads/terms.pdf");
        } else if (type == TYPE_PP) {
            // Privacy policy branch with the same settings and client as the terms branch. A
            // change to one must be copied to the other.
            webView.setVisibility(View.VISIBLE);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            webView.setWebViewClient(new WebViewClient() {

                                         @Override
                                         public void onPageStarted(WebView view, String url, Bitmap favicon) {

                                             if (null != progressDialog && !progressDialog.isShowing()) {
                                                 Log.e("progress bar open", "123");
                                                 progressDialog.show();
                                             }

                                         }

                                         @Override
                                         public void onPageFinished(WebView view, String url) {
                                             super.onPageFinished(view, url);
                                             if (null != progressDialog && progressDialog.isShowing()) {

                                                 progressDialog.dismiss();
                                             }
                                         }


                                         @Override
                                         public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                             return false;
                                         }
                                     }
            );

            // Uses the same viewer wrapping as the terms document, with the policy page given as
            // the url parameter.
            webView.loadUrl("https://docs.google.com/gview?url=https://www.host.example/home/privacypolicy");
        }
        Window window = dialog.getWindow();
        // The size is applied after setContentView and before show, so the modal opens filling the
        // screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Removes Dim behind dialog
        WindowManager.LayoutParams wlp = window.getAttributes();
        // "&= ~" clears only the dim bit and leaves the window's other flags as they were.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Rebuilds an intent for AlarmReceiverFreeTrial with the given request code. getBroadcast with
     * flags 0 returns the matching PendingIntent, creating one if needed, and AlarmManager.cancel
     * removes alarms whose intents match it, ignoring extras. The catch is per id, so one failure
     * does not stop the rest of the caller's list.
     */
    private void cancelFree7dayTrialNotification(int id) {
        try {
            Intent intent = new Intent(SubscriptionMonthYearActivity.this, AlarmReceiverFreeTrial.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(SubscriptionMonthYearActivity.this, id, intent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
