/*
 * Presents a picker for three subscription tiers and passes the chosen tier, with the sign-up
 * details from the "UserInfo" extra, on to SubscriptionMonthYearActivity. When the billing helper
 * inherited from PurchaseActivity finishes setup, the activity queries SKU details and writes each
 * tier's monthly price into its title. A purchase result that returns with request code 9393 is
 * logged to Facebook app events and Firebase Analytics and then registered with the server through
 * Retrofit. On server success the activity cancels the scheduled reminder alarms, posts the user's
 * profile and moves to LogInActivity. Helper methods schedule reminder notifications through
 * AlarmManager, one request code per notification, guarded by a stored first sign-up date.
 */
package com.calvedex.squad.activity.iap;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.LearnMoreCommonActivity;
import com.calvedex.squad.activity.LogInActivity;
import com.calvedex.squad.activity.SignUpActivity;
import com.calvedex.squad.iaputils.IAPProperties;
import com.calvedex.squad.iaputils.Toaster;
import com.calvedex.squad.util.AlarmReceiverFreeTrial;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.video.DemoApplication;
import com.calvedex.squad.view.TextViewOswaldLight;
import com.calvedex.squad.view.TextViewOswaldRegular;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for inventory results from IabHelper so it can fill in tier prices. The
 * View.OnClickListener it implements is attached only to tv_terms, and its onClick body is empty.
 */
public class SubscriptionActivity extends PurchaseActivity implements IabHelper.QueryInventoryFinishedListener, View.OnClickListener {
    @BindView(R.id.btn_get_started)
    Button btnGetStarted;
    @BindView(R.id.ll_subscriptions)
    LinearLayout llSubscriptions;
    @BindView(R.id.tv_terms)
    TextViewOswaldLight tv_terms;
    /**
     * Initialised to the activity itself, so every use of mContext is an activity context that
     * shares this activity's lifetime.
     */
    private Context mContext = this;
    private String[] tmpProduct;
    private ProgressDialog dialog;
    private ProgressDialog progressDialog;
    private Toaster toast;
    /**
     * Holds the inner layout of the subscription card that is currently highlighted, so the next
     * card tap can reset that layout's background before highlighting the new one.
     */
    private View globalPreviousView;
    private boolean initialized;
    private LayoutInflater layoutInflater;
    /**
     * Set only by callSubscription from the selected card's tag, and read by onBuyClick; while it
     * is null the buy button shows a toast and does not start a purchase.
     */
    private SkuDetails selectedSkuDetails;
    /**
     * Holds the SkuDetails tag of the card the user last tapped in populateUI; callSubscription
     * refuses to proceed while this is null.
     */
    private Object globalSelectedTag;
    /**
     * Sign-up data (email, names, password, Facebook flag) taken from the launching intent. It is
     * forwarded to later screens, and dealWithSuccessfulPurchase skips the server call when it is
     * null.
     */
    private Bundle userInfoBundle;
    private FinisherServiceImpl finisherService;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Resources res;
    private SharedPreference sharedPreference;
    /**
     * Tier chosen on this screen: "WORKOUT", "NUTRITION" or "ULTIMATE", or empty before any
     * choice; the sign-up button branches on exactly these strings.
     */
    String SUB_TYPE = "";
    @BindView(R.id.rlSignUpNow)
    RelativeLayout rlSignUpNow;

    TextView txtWorkoutQueen, txtNutritionBoss, txtUltimateLifestyle;
    /**
     * Modal types passed to showModal, where 1 loads the privacy policy and 2 loads the terms of
     * service.
     */
    private static final int TYPE_PP = 1;
    private static final int TYPE_TOS = 2;
    RelativeLayout rlWorkoutLearnMore, rlNutritionLearnMore, rlUltimateLearnMore;
    RelativeLayout rlWorkoutWhole, rlNutritionWhole, rlUltimateWhole;
    ImageView imgWorkout1, imgWorkout2, imgWorkout3, imgNutrition1, imgNutrition2, imgUltimate1, imgUltimate2, imgUltimate3;
    TextView txtWorkout1, txtWorkout2, txtWorkout3, txtNutrition1, txtNutrition2, txtUltimate1, txtUltimate2, txtUltimate3;
    RelativeLayout rlWorkoutTick, rlNutritionTick, rlUltimateTick;
    RelativeLayout rlBack;
    @BindView(R.id.txtUpGradeDownGrade)
    TextViewOswaldRegular txtUpGradeDownGrade;

    /**
     * Binds the views, wires the tier cards, the "learn more" rows and the navigation buttons, and
     * then preselects the workout tier. Billing setup is not started here; the inherited
     * PurchaseActivity reports its outcome through the dealWithIabSetup callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        ButterKnife.bind(this);

        sharedPreference = new SharedPreference(mContext);
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        toast = new Toaster(this);

        // Non-cancelable progress dialog that is shared by the server purchase call and by
        // hideProgress/showProgress, so every path that shows it must also dismiss it.
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);


        txtWorkoutQueen = findViewById(R.id.txtWorkoutQueen);
        txtNutritionBoss = findViewById(R.id.txtNutritionBoss);
        txtUltimateLifestyle = findViewById(R.id.txtUltimateLifestyle);
        rlWorkoutLearnMore = findViewById(R.id.rlWorkoutLearnMore);
        rlNutritionLearnMore = findViewById(R.id.rlNutritionLearnMore);
        rlUltimateLearnMore = findViewById(R.id.rlUltimateLearnMore);
        rlWorkoutWhole = findViewById(R.id.rlWorkoutWhole);
        rlNutritionWhole = findViewById(R.id.rlNutritionWhole);
        rlUltimateWhole = findViewById(R.id.rlUltimateWhole);
        rlBack = findViewById(R.id.rlBack);

        imgWorkout1 = findViewById(R.id.imgWorkout1);
        imgWorkout2 = findViewById(R.id.imgWorkout2);
        imgWorkout3 = findViewById(R.id.imgWorkout3);
        imgNutrition1 = findViewById(R.id.imgNutrition1);
        imgNutrition2 = findViewById(R.id.imgNutrition2);
        imgUltimate1 = findViewById(R.id.imgUltimate1);
        imgUltimate2 = findViewById(R.id.imgUltimate2);
        imgUltimate3 = findViewById(R.id.imgUltimate3);
        txtWorkout1 = findViewById(R.id.txtWorkout1);
        txtWorkout2 = findViewById(R.id.txtWorkout2);
        txtWorkout3 = findViewById(R.id.txtWorkout3);
        txtNutrition1 = findViewById(R.id.txtNutrition1);
        txtNutrition2 = findViewById(R.id.txtNutrition2);
        txtUltimate1 = findViewById(R.id.txtUltimate1);
        txtUltimate2 = findViewById(R.id.txtUltimate2);
        txtUltimate3 = findViewById(R.id.txtUltimate3);
        rlWorkoutTick = findViewById(R.id.rlWorkoutTick);
        rlNutritionTick = findViewById(R.id.rlNutritionTick);
        rlUltimateTick = findViewById(R.id.rlUltimateTick);


        tv_terms.setOnClickListener(this);

        // Enables collection and sets session timing in milliseconds: a session counts after 20000
        // ms (20 s) of engagement and ends after 500 ms in the background.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        mFirebaseAnalytics.setMinimumSessionDuration(20000);
        mFirebaseAnalytics.setSessionTimeoutDuration(500);


        // The bundle is optional; without it userInfoBundle stays null, which later disables the
        // server registration after a purchase.
        if (getIntent() != null) {
            if (getIntent().hasExtra("UserInfo")) {
                userInfoBundle = getIntent().getBundleExtra("UserInfo");
            }
        }


        // Only the two phrases inside this sentence become tappable, and each opens a full-screen
        // modal through showModal instead of leaving the app.
        SpannableString ss = new SpannableString("By continuing you accept our Privacy Policy and Terms of Service");
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                showModal(TYPE_PP);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.WHITE);
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                showModal(TYPE_TOS);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.WHITE);
            }
        };
        // Span offsets are character positions in the sentence above: "Privacy Policy" runs from
        // index 29 to 43, exclusive, and "Terms of Service" from 48 to 64, which is the end of the
        // string. Changing the wording means recounting these offsets, or the spans will cover the
        // wrong text or go out of range.
        ss.setSpan(span1, 29, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(span2, 48, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_terms.setText(ss);
        // LinkMovementMethod is what sends taps to the ClickableSpans; without it the spans would
        // be drawn in white but would not respond.
        tv_terms.setMovementMethod(LinkMovementMethod.getInstance());


        // Product ids kept for the inventory query in initWidgets and for choosing card layouts in
        // populateUI. onQueryInventoryFinished reads IAPProperties.PRODUCT_IDS directly, indices 0
        // to 2, to match each SKU to a tier title.
        tmpProduct = IAPProperties.PRODUCT_IDS;


        // Requires a tier: an empty SUB_TYPE only shows a toast. Otherwise it hands the tier name
        // and the unchanged user bundle to SubscriptionMonthYearActivity and finishes, so this
        // screen is not on the back stack.
        rlSignUpNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SUB_TYPE.equals("")) {
                    Util.showToast(SubscriptionActivity.this, "Please select a Plan");
                } else if (SUB_TYPE.equals("WORKOUT")) {
                    Intent subscriptionIntent = new Intent(SubscriptionActivity.this, SubscriptionMonthYearActivity.class);
                    subscriptionIntent.putExtra("SUB_TYPE", "WORKOUT");
                    subscriptionIntent.putExtra("UserInfo", userInfoBundle);
                    startActivity(subscriptionIntent);
                    finish();
                } else if (SUB_TYPE.equals("NUTRITION")) {
                    Intent subscriptionIntent = new Intent(SubscriptionActivity.this, SubscriptionMonthYearActivity.class);
                    subscriptionIntent.putExtra("SUB_TYPE", "NUTRITION");
                    subscriptionIntent.putExtra("UserInfo", userInfoBundle);
                    startActivity(subscriptionIntent);
                    finish();
                } else if (SUB_TYPE.equals("ULTIMATE")) {
                    Intent subscriptionIntent = new Intent(SubscriptionActivity.this, SubscriptionMonthYearActivity.class);
                    subscriptionIntent.putExtra("SUB_TYPE", "ULTIMATE");
                    subscriptionIntent.putExtra("UserInfo", userInfoBundle);
                    startActivity(subscriptionIntent);
                    finish();
                }
            }
        });

        // Back returns to SignUpActivity by starting it anew and finishing this screen, instead of
        // relying on the back stack.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signupIntent = new Intent(SubscriptionActivity.this, SignUpActivity.class);
                startActivity(signupIntent);
                finish();
            }
        });

        // Stored flags choose the button label. A subscribed user ("IsNonSubscribeUser" is
        // "false") with "SQUADLITE" set to "TRUE" sees "UPGRADE NOW", any other subscribed user
        // sees "DOWNGRADE NOW", and everyone else, including users with no stored value, sees
        // "Sign up now".
        if (sharedPreference.read("IsNonSubscribeUser", "").equals("false") && sharedPreference.read("SQUADLITE", "").equals("TRUE")) {
            txtUpGradeDownGrade.setText("UPGRADE NOW");
        } else if (sharedPreference.read("IsNonSubscribeUser", "").equals("false")) {
            txtUpGradeDownGrade.setText("DOWNGRADE NOW");
        } else {
            txtUpGradeDownGrade.setText("Sign up now");
        }


        // Each tier card first calls makeTextBlack to reset all three cards, then applies the grey
        // background, white text, white bullets and tick to itself and records its tier in
        // SUB_TYPE. Only one card therefore looks selected at any time.
        rlWorkoutWhole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeTextBlack();
                rlWorkoutWhole.setBackgroundColor(Color.parseColor("#FF58595A"));
                txtWorkoutQueen.setTextColor(Color.parseColor("#FFFFFF"));
                txtWorkout1.setTextColor(Color.parseColor("#FFFFFF"));
                imgWorkout1.setBackgroundResource(R.drawable.circle_white);
                txtWorkout2.setTextColor(Color.parseColor("#FFFFFF"));
                imgWorkout2.setBackgroundResource(R.drawable.circle_white);
                txtWorkout3.setTextColor(Color.parseColor("#FFFFFF"));
                imgWorkout3.setBackgroundResource(R.drawable.circle_white);
                rlWorkoutTick.setVisibility(View.VISIBLE);
                SUB_TYPE = "WORKOUT";
            }
        });

        rlNutritionWhole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeTextBlack();
                rlNutritionWhole.setBackgroundColor(Color.parseColor("#FF58595A"));
                txtNutritionBoss.setTextColor(Color.parseColor("#FFFFFF"));
                txtNutrition1.setTextColor(Color.parseColor("#FFFFFF"));
                imgNutrition1.setBackgroundResource(R.drawable.circle_white);
                txtNutrition2.setTextColor(Color.parseColor("#FFFFFF"));
                imgNutrition2.setBackgroundResource(R.drawable.circle_white);
                SUB_TYPE = "NUTRITION";
                rlNutritionTick.setVisibility(View.VISIBLE);
            }
        });

        rlUltimateWhole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeTextBlack();
                rlUltimateWhole.setBackgroundColor(Color.parseColor("#FF58595A"));
                txtUltimateLifestyle.setTextColor(Color.parseColor("#FFFFFF"));
                txtUltimate1.setTextColor(Color.parseColor("#FFFFFF"));
                imgUltimate1.setBackgroundResource(R.drawable.circle_white);
                txtUltimate2.setTextColor(Color.parseColor("#FFFFFF"));
                imgUltimate2.setBackgroundResource(R.drawable.circle_white);
                txtUltimate3.setTextColor(Color.parseColor("#FFFFFF"));
                imgUltimate3.setBackgroundResource(R.drawable.circle_white);
                SUB_TYPE = "ULTIMATE";
                rlUltimateTick.setVisibility(View.VISIBLE);
            }
        });

        rlWorkoutLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent learnMoreIntent = new Intent(SubscriptionActivity.this, LearnMoreCommonActivity.class);
                learnMoreIntent.putExtra("LEARN_MORE_TYPE", "WORKOUT");
                startActivity(learnMoreIntent);
            }
        });

        rlNutritionLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent learnMoreIntent = new Intent(SubscriptionActivity.this, LearnMoreCommonActivity.class);
                learnMoreIntent.putExtra("LEARN_MORE_TYPE", "NUTRITION");
                startActivity(learnMoreIntent);
            }
        });

        rlUltimateLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent learnMoreIntent = new Intent(SubscriptionActivity.this, LearnMoreCommonActivity.class);
                learnMoreIntent.putExtra("LEARN_MORE_TYPE", "ULTIMATE");
                startActivity(learnMoreIntent);
            }
        });

        // Preselects the workout tier so SUB_TYPE starts as "WORKOUT". This must come after the
        // listeners are set, because performClick runs the listener attached at that moment.
        rlWorkoutWhole.performClick();

    }

    /**
     * Puts all three tier cards back in their unselected look: white background, pink title, black
     * text with black bullet drawables, and hidden ticks. The tier click handlers call it first
     * and then restyle the chosen card.
     */
    private void makeTextBlack() {
        rlWorkoutWhole.setBackgroundColor(Color.parseColor("#FFFFFF"));
        txtWorkoutQueen.setTextColor(Color.parseColor("#FF00A5"));
        txtWorkout1.setTextColor(Color.parseColor("#000000"));
        imgWorkout1.setBackgroundResource(R.drawable.circle_black);
        txtWorkout2.setTextColor(Color.parseColor("#000000"));
        imgWorkout2.setBackgroundResource(R.drawable.circle_black);
        txtWorkout3.setTextColor(Color.parseColor("#000000"));
        imgWorkout3.setBackgroundResource(R.drawable.circle_black);

        rlNutritionWhole.setBackgroundColor(Color.parseColor("#FFFFFF"));
        txtNutritionBoss.setTextColor(Color.parseColor("#FF00A5"));
        txtNutrition1.setTextColor(Color.parseColor("#000000"));
        imgNutrition1.setBackgroundResource(R.drawable.circle_black);
        txtNutrition2.setTextColor(Color.parseColor("#000000"));
        imgNutrition2.setBackgroundResource(R.drawable.circle_black);

        rlUltimateWhole.setBackgroundColor(Color.parseColor("#FFFFFF"));
        txtUltimateLifestyle.setTextColor(Color.parseColor("#FF00A5"));
        txtUltimate1.setTextColor(Color.parseColor("#000000"));
        imgUltimate1.setBackgroundResource(R.drawable.circle_black);
        txtUltimate2.setTextColor(Color.parseColor("#000000"));
        imgUltimate2.setBackgroundResource(R.drawable.circle_black);
        txtUltimate3.setTextColor(Color.parseColor("#000000"));
        imgUltimate3.setBackgroundResource(R.drawable.circle_black);

        rlWorkoutTick.setVisibility(View.GONE);
        rlNutritionTick.setVisibility(View.GONE);
        rlUltimateTick.setVisibility(View.GONE);

    }


    /**
     * Needs a tapped card (globalSelectedTag non-null). It converts the given tag to a SkuDetails
     * by serialising it to JSON with Gson and parsing it back, stores the result both here and in
     * DemoApplication.REQUESTED_SKU, and opens the purchase screen through the inherited
     * navigator, which returns its result to onActivityResult.
     */
    private void callSubscription(Object tag) {
        if (globalSelectedTag != null) {
            Gson gson = new Gson();
            String tmp = gson.toJson(tag);
            selectedSkuDetails = gson.fromJson(tmp, SkuDetails.class);
            DemoApplication.REQUESTED_SKU = selectedSkuDetails;
            navigate().toPurchaseProductActivityForResult();
        } else {
            Util.showToast(SubscriptionActivity.this, "Please select a plan");
        }
    }

    /**
     * Prices are requested only after billing setup succeeds. The query uses the billingHelper
     * field inherited from PurchaseActivity, not the parameter.
     */
    @Override
    protected void dealWithIabSetupSuccess(IabHelper billingHelper) {
        Log.d("In-app Billing set up", "In-app Billing set up");
        initWidgets(this.billingHelper);
    }

    /**
     * When setup fails, no inventory query is made, so the tier titles keep their layout text
     * without prices.
     */
    @Override
    protected void dealWithIabSetupFailure(IabHelper billingHelper) {
        toast.popBurntToast("Sorry In App Billing isn't available on your device");
    }

    /**
     * Asks for SKU details of every id in tmpProduct, with this activity as the listener. If
     * another asynchronous billing operation is still running, the exception is only printed and
     * no prices arrive.
     */
    private void initWidgets(IabHelper billingHelper) {
        try {
            billingHelper.queryInventoryAsync(true, null, Arrays.asList(tmpProduct), this);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks which product ids to offer from the number of whole days since install. At exactly 4
     * days it drops indices 0, 1 and 2; otherwise it drops the last id. For example, with ids
     * [a,b,c,d], day 4 gives [d] and any other day gives [a,b,c].
     */
    private String[] getSelectedProduct(String[] productIds) {
        return getDateDiff() == 4L ? ArrayUtils.removeAll(productIds, 0, 1, 2) : ArrayUtils.remove(productIds, productIds.length - 1);
    }

    /**
     * Returns the whole days between now and the install time reported by DemoApplication, rounded
     * down by TimeUnit.convert. For example, 4 days 23 hours gives 4. Any exception while reading
     * the install time is printed and the method returns 0.
     */
    public static long getDateDiff() {
        long diffDays = 0;
        try {
            Date d1 = new Date();
            Date d2 = DemoApplication.getInstance().getInstalledTime();

            //in milliseconds
            long diff = d1.getTime() - d2.getTime();

            diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffDays;
    }

    /**
     * Called by IabHelper when the inventory query ends. A null inventory returns at once, and the
     * progress dialog stays as it is.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onQueryInventoryFinished(final IabResult result, final Inventory inv) {
        if (inv == null) return;
        Log.d("onQueryInventoryFinished", inv.toString());

        final List<SkuDetails> skuDetailsList = inv.getAllSkuDetails();
        if (!skuDetailsList.isEmpty()) {
            // Sorts the SKU details by id in place, using String.compareTo, before the list is
            // scanned.
            Collections.sort(skuDetailsList, (lhs, rhs) -> lhs.getSku().compareTo(rhs.getSku()));
            Log.e("SKUDETAILS", "NOTEMPTY");
            // Matches each returned SKU to one of the first three configured product ids and
            // writes "<TIER> - <price>/month" into that tier's title, using the store's formatted
            // price string as is. SKUs that match none of the three are ignored, and no per-month
            // conversion is done here.
            for(int i=0; i<skuDetailsList.size(); i++){
                if(skuDetailsList.get(i).getSku().equals(IAPProperties.PRODUCT_IDS[0])){
                    txtWorkoutQueen.setText("WORKOUT QUEEN - "+skuDetailsList.get(i).getPrice()+"/month");
                }else if(skuDetailsList.get(i).getSku().equals(IAPProperties.PRODUCT_IDS[1])){
                    txtNutritionBoss.setText("NUTRITION BOSS - " +""+skuDetailsList.get(i).getPrice()+"/month");
                }else if(skuDetailsList.get(i).getSku().equals(IAPProperties.PRODUCT_IDS[2])){
                    txtUltimateLifestyle.setText("ULTIMATE LIFESTYLE - " +""+skuDetailsList.get(i).getPrice()+"/month");
                }

            }
        } else {
            // An empty result leaves the titles unchanged and only closes the shared progress
            // dialog if it is showing.
            Log.e("SKUDETAILS", "NULL");
            hideProgress();
        }
    }

    /**
     * Builds one tappable card per SKU inside llSubscriptions. Each card shows the per-month price
     * and the month count, and for multi-month periods it also shows the upfront total and a
     * discount badge. Tapping a card highlights it and stores its SkuDetails as globalSelectedTag
     * for callSubscription. An empty list only shows an error toast.
     */
    @SuppressLint("SetTextI18n")
    private void populateUI(final List<SkuDetails> skuDetailsList) {
        if (skuDetailsList.size() == 0) {
            toast.popBurntToast("Something went wrong, please try again later.");
        } else {
            // Check if we have only 1 subscription for that we need to align the TV to center
            if (skuDetailsList.size() == 1) {
                // A single card is centred in the container instead of being laid out from the
                // start.
                llSubscriptions.setGravity(Gravity.CENTER);
            }

            // Go for-each subscription to fill the screen with available subscriptions
            for (int i = 0; i < skuDetailsList.size(); i++) {
                final SkuDetails skuDetails = skuDetailsList.get(i);

                // Price currency & Value
                final String amountAll = skuDetails.getPrice();
                // Takes the first character of the store's formatted price as the currency symbol.
                // For "$29.97" that gives '$'. The numeric amount comes separately from
                // getmPriceFromMacro.
                final char currencySymbol = amountAll.charAt(0);
                double amountTotal = skuDetails.getmPriceFromMacro();

                // Price per month
                double amountMO = amountTotal;

                View view;

                // Both branches inflate the same layout, so the card for tmpProduct[1] looks the
                // same as every other card.
                if(tmpProduct.length > 1 && skuDetails.getSku().equalsIgnoreCase(tmpProduct[1])){
                    view = layoutInflater.inflate(R.layout.layout_subscription_item_normal, null);
                } else {
                    view = layoutInflater.inflate(R.layout.layout_subscription_item_normal, null);
                }
                view.setTag(skuDetails);

                final LinearLayout.LayoutParams param;
                final LinearLayout.LayoutParams separatorParam;
                final View firstSeparator = new View(this);
                final View secondSeparator = new View(this);

                // Every card gets weight 0.25 and zero height, so height is shared by weight.
                // Cards other than index 1 also get 30-pixel left and right margins, which leaves
                // the middle card wider. Separators use zero height and no weight, so they take no
                // space.
                if (i == 1) { // Central card
                    param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, .25f);
                    separatorParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                } else {
                    param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, .25f);
                    param.setMargins(30, 0, 30, 0);
                    separatorParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                }


                final TextView txtMonth = view.findViewById(R.id.txt_month);
                final TextView txtPrice = view.findViewById(R.id.txt_plan_price);
                final TextView txtPlanMonth = view.findViewById(R.id.txt_plan_month);

                final TextView txtUpfrontValue = view.findViewById(R.id.txtUpfrontValue);
                final ImageView imgDiscount = view.findViewById(R.id.imgDiscount);
                final ImageView imgSquadLite = view.findViewById(R.id.imgSquadLite);
                final RelativeLayout rlSubscription = view.findViewById(R.id.rlSubscription);
                final RelativeLayout rlInnerSubscription = view.findViewById(R.id.rlInnerSubscription);


                // This is the value shown in the months label
                int monthCount = 1;
                // Update the visual month represented by subscription id
                txtMonth.setText("month subscription");
                // Defaults to a one-month card. The period is matched case-insensitively against
                // "p3m" and "p1y", and any other period keeps the one-month text and the full
                // price.
                String subscriptionType = skuDetails.getSubscriptionPeriod();
                if(subscriptionType.equalsIgnoreCase("p3m")){
                    monthCount = 3;
                    txtMonth.setText("months subscription");
                    // For a three-month plan the per-month price is the total divided by 3. For
                    // example, 29.97 gives 9.99 per month, and the upfront label reads "( $29.97
                    // upfront)" because the double is concatenated directly. This card also gets
                    // the most-popular background.
                    amountMO = amountTotal/3;
                    txtUpfrontValue.setText("( "+currencySymbol+amountTotal+" upfront)");
                    rlSubscription.setBackgroundResource(R.drawable.most_popular);
                    imgDiscount.setBackgroundResource(R.drawable.sixteen_percent);

                } else if (subscriptionType.equalsIgnoreCase("p1y")){
                    monthCount = 12;
                    txtMonth.setText("months subscription");
                    txtUpfrontValue.setText("( "+currencySymbol+amountTotal+" upfront)");
                    // For a yearly plan the total is divided by 12. For example, 119.88 gives 9.99
                    // per month, and the upfront label shows the full 119.88.
                    amountMO = amountTotal/12;
                    imgDiscount.setBackgroundResource(R.drawable.fifty_percent);
                }

                txtPlanMonth.setText(String.valueOf(monthCount));
                // The per-month price is formatted to two decimals in the device locale after the
                // symbol. For example, '$' and 9.99 give "$9.99"; a locale that uses a decimal
                // comma would show "$9,99".
                txtPrice.setText(String.format(Locale.getDefault(), "%s%.2f", currencySymbol, amountMO));


                // Highlighting is tracked with globalPreviousView: the previous card's inner
                // layout is cleared to transparent, and this card's inner layout turns light blue.
                // Both branches highlight the new card; the first branch also clears the old one.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (globalPreviousView != null) {
                            globalPreviousView.setBackgroundColor(Color.TRANSPARENT);
                            globalPreviousView = rlInnerSubscription;
                            rlInnerSubscription.setBackgroundColor(Color.parseColor("#87d2e4"));
                        } else {
                            globalPreviousView = rlInnerSubscription;
                            rlInnerSubscription.setBackgroundColor(Color.parseColor("#87d2e4"));
                        }
                        globalSelectedTag = v.getTag();

                    }
                });

                // Each card is preceded by a separator, and one more is appended after the last
                // card. For three SKUs the container therefore holds separator, card, separator,
                // card, separator, card, separator.
                llSubscriptions.addView(firstSeparator, separatorParam);
                llSubscriptions.addView(view, param);
                if (i == skuDetailsList.size() - 1)
                    llSubscriptions.addView(secondSeparator, separatorParam);
            }
            hideProgress();
        }
    }

    /**
     * Uses selectedSkuDetails, which only callSubscription sets, and publishes it through
     * DemoApplication.REQUESTED_SKU before opening the purchase screen, whose result returns to
     * onActivityResult.
     */
    @OnClick(R.id.btn_get_started)
    void onBuyClick() {
        if (selectedSkuDetails == null) {
            toast.popBurntToast("You have not selected any subscription, Please select a subscription and proceed.");
        }
        else {
            DemoApplication.REQUESTED_SKU = selectedSkuDetails;
            navigate().toPurchaseProductActivityForResult();
        }
    }

    /**
     * Handles only request code 9393. Any result code other than -1 (Activity.RESULT_OK) counts as
     * a failed purchase. A successful result without a "pInfo" Purchase that has a non-empty token
     * is ignored without any message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (9393 == requestCode) {
            if (-1 == resultCode) {
                if (data != null && data.hasExtra("purchaseInfoBundle")) {
                    Bundle bundle = data.getBundleExtra("purchaseInfoBundle");
                    if (bundle.containsKey("pInfo")) {
                        Purchase info = bundle.getParcelable("pInfo");
                        if (info != null && !TextUtils.isEmpty(info.getToken())) {
                            // The purchase is passed to the server registration first. The
                            // analytics reporting below runs whatever that step does, and it does
                            // not wait for the server response.
                            dealWithSuccessfulPurchase(info);
                            // Both analytics reports read price, currency and SKU from
                            // DemoApplication.REQUESTED_SKU, which must still be set when the
                            // result arrives. If it is null, or Currency.getInstance rejects the
                            // code, the exception is caught and printed and nothing more is
                            // logged.
                            try {
                                //Set Up FB Subscription Report
                                AppEventsLogger logger = AppEventsLogger.newLogger(this);

                                Bundle parameters = new Bundle();
                                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, info.getSku());
                                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, info.getOrderId());
                                // The Facebook purchase event takes the numeric price as a
                                // BigDecimal and the ISO currency code from the requested SKU,
                                // with the purchased SKU and order id as extra parameters.
                                logger.logPurchase(BigDecimal.valueOf(DemoApplication.REQUESTED_SKU.getmPriceFromMacro()),
                                        Currency.getInstance(DemoApplication.REQUESTED_SKU.getmPriceCurrencyCode()),
                                        parameters);

                                //Firebase Analytics
                                Bundle params = new Bundle();
                                // Firebase receives the formatted price string, not the numeric
                                // amount, together with the currency code, the order id and the
                                // SKU, under the event name "ecommerce_purchase".
                                params.putString("currency", DemoApplication.REQUESTED_SKU.getmPriceCurrencyCode());
                                Log.e("CURRENCY", DemoApplication.REQUESTED_SKU.getmPriceCurrencyCode()+">>>>>");
                                params.putString("price", DemoApplication.REQUESTED_SKU.getPrice());
                                Log.e("PRICE", DemoApplication.REQUESTED_SKU.getPrice()+">>>>>");
                                params.putString("transaction_id", info.getOrderId());
                                Log.e("TRANSACTION_ID", info.getOrderId()+">>>>>");
                                params.putString("product_name", DemoApplication.REQUESTED_SKU.getSku());
                                Log.e("PRODUCT_NAME", DemoApplication.REQUESTED_SKU.getSku()+">>>>>");
                                mFirebaseAnalytics.logEvent("ecommerce_purchase", params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            } else {
                // Reached only when the result code is not RESULT_OK; a successful result with
                // missing data never gets here.
                dealWithFailedPurchase();
            }
        }

    }

    /**
     * Registers the completed purchase with the server. It always shows the success toast first,
     * then sends the stored sign-up details with the purchase token and SKU. The rest of the flow
     * runs in the Retrofit callback: the progress dialog is dismissed, and on a successful reply
     * the reminder alarms are cancelled and callGetResponse360 runs.
     */
    private void dealWithSuccessfulPurchase(Purchase info) {
        popToast("Successfully subscribed.");
        // The service is created on first use and then reused for later purchases made while this
        // activity exists.
        if (finisherService == null) {
            finisherService = new FinisherServiceImpl(mContext);
        }

        // Nothing is sent unless both the purchase and the sign-up bundle exist. Without the
        // bundle the user only sees the success toast.
        if (info != null && userInfoBundle != null) {

            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            try {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("Email", userInfoBundle.getString("email"));
                jsonObject.addProperty("FirstName", userInfoBundle.getString("firstName"));
                jsonObject.addProperty("LastName", userInfoBundle.getString("lastName"));
                // Location fields are sent as empty strings with ids of -1, and the platform
                // marker "android" goes in the Mobile field. The purchase token is sent in the
                // AppleReceiptData field.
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

                TimeZone tz = TimeZone.getDefault();
                jsonObject.addProperty("TimezoneName", tz.getID());

                // Only the "z" pattern matters here. SimpleDateFormat formats in its own default
                // time zone, not the GMT calendar, so localTime is the device zone's short name,
                // such as "AEST" or "IST".
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
                Date currentLocalTime = calendar.getTime();
                DateFormat date = new SimpleDateFormat("z", Locale.getDefault());
                String localTime = date.format(currentLocalTime);

                // A short name of "IST" is sent as the explicit offset "GMT+05:30". Any other
                // short name is sent as it is.
                if (localTime.equals("IST")) {
                    jsonObject.addProperty("GMTOffset", "GMT+05:30");
                } else {
                    jsonObject.addProperty("GMTOffset", localTime);
                }

                // The call is asynchronous, so the surrounding catch covers only errors while
                // building the request; errors in the response handling surface in the callbacks
                // below.
                Call<JsonObject> inAppPurchaseCall = finisherService.inAppPurchase(jsonObject);
                inAppPurchaseCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A null body, for example on an HTTP error status, shows the generic
                        // error message. A body whose "Success" is false shows the server's
                        // "ErrorMessage" text instead.
                        if (response.body() != null) {
                            if (response.body().get("Success").getAsBoolean()) {

                                // Resets the sign-up date entry that setNotificationForLiteUsers
                                // and setNotifications check before scheduling, so a later call to
                                // either can schedule its reminders again.
                                sharedPreference.write("FirstSignUpDate", "SignUpDate", "");
                                // Cancels each reminder alarm by request code. A PendingIntent
                                // matches on the receiver intent and the request code, not on the
                                // extras, so these calls reach alarms set by setAlarmManager with
                                // the same ids. Codes 101 to 801 are the ones
                                // setNotificationForLiteUsers uses.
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


                                // A second group of codes, each built by appending "123" to a code
                                // in the list above; these are cancelled the same way.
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

                                // Call Get Response 360 Code
                                callGetResponse360(userInfoBundle.getString("firstName"),userInfoBundle.getString("email"));
                            } else {
                                Util.showToast(mContext, response.body().get("ErrorMessage").getAsString());
                            }
                        } else {
                            Util.showToast(mContext, getString(R.string.something_went_wrong_message));
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        t.printStackTrace();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Util.showToast(mContext, getString(R.string.something_went_wrong_message));
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Util.showToast(mContext, getString(R.string.something_went_wrong_message));
            }
        }
    }

    /**
     * Wraps the user's first name, email and last name as the only entry of a "profiles" array and
     * posts it to Util.GETRESPONSEAPI with the "POSTGETRESPONSE360" tag. With no connection it
     * only shows the network message and does not navigate.
     */
    private void callGetResponse360(String firstName, String email) {
        if(Connection.checkConnection(this)){
            JSONObject mainJsonObject = new JSONObject();

            try {
                JSONObject mainObject = new JSONObject();
                mainObject.put("first_name", firstName);
                mainObject.put("email", email);
                mainObject.put("last_name", userInfoBundle.getString("lastName"));

                JSONArray jsonArray = new JSONArray();
                // Any JSONException while building the body is only printed, and the request is
                // still set up with whatever was added before the error.
                jsonArray.put(0,mainObject);

                mainJsonObject.put("profiles",jsonArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }


            GenericAsynTask genericAsynTask = new GenericAsynTask("Please wait...", this, Util.GETRESPONSEAPI, "POSTGETRESPONSE360", mainJsonObject, "", "");
            genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String success) {
                    // Both branches do the same thing: open LogInActivity with the user bundle,
                    // pass the clear-task flag and finish this screen. The response text does not
                    // change the outcome.
                    if(success.equals("")){
                        Intent loginIntent = new Intent(mContext, LogInActivity.class);
                        loginIntent.putExtra("UserInfo", userInfoBundle);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginIntent);
                        finish();
                    }
                    else{
                        Intent loginIntent = new Intent(mContext, LogInActivity.class);
                        loginIntent.putExtra("UserInfo", userInfoBundle);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginIntent);
                        finish();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failed post is only logged, and the user stays on this screen.
                    Log.e("ERORRREGISTERONLY", error + ">>>>>>>>>>>.");
                }
            });
        }
        else{
            Util.showToast(this, Util.networkMsg);
        }
    }

    /**
     * Reports the failure with a toast only. No selection or stored state is reset, so the user
     * can try again.
     */
    private void dealWithFailedPurchase() {
        Log.d("Purchase failed", "");
        popToast("Failed to subscribe.");
    }

    /**
     * Clears the SKU that this screen published in DemoApplication.REQUESTED_SKU so later screens
     * do not see it. The finish call follows the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DemoApplication.REQUESTED_SKU = null;
        finish();
    }


    @Override
    protected void onDestroy() {
        // Clears the shared requested SKU on every destruction. If the activity is destroyed while
        // the purchase screen is open, the analytics step in onActivityResult will find it null.
        DemoApplication.REQUESTED_SKU = null;
        super.onDestroy();
    }

    /**
     * Safe to call at any time; it dismisses only a dialog that is currently showing.
     */
    private void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    private void showProgress() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * tv_terms is wired to this handler, but taps on its links are handled by the ClickableSpans
     * through LinkMovementMethod.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Opens a full-screen translucent dialog with a web view for the privacy policy (type 1) or
     * the terms (type 2). Both views start hidden, and any other type shows an empty dialog with
     * only the close button.
     */
    private void showModal(int type) {
        final Dialog dialog = new Dialog(SubscriptionActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Setting dialogview
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(R.layout.layout_term);
        final WebView webView = dialog.findViewById(R.id.webView);
        final PDFView pdfView = dialog.findViewById(R.id.pdfView);
        ImageButton btnClose = dialog.findViewById(R.id.btn_close);

        webView.setVisibility(View.GONE);
        pdfView.setVisibility(View.GONE);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //Terms and Condition
        if (type == 2) {
            // Shows the web view, enables JavaScript and DOM storage, sets it to fit the page to
            // the screen with zoom allowed, and prefers cached content over the network.
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(true);
            // Hardware layers are used from KitKat (API 19) onward and software layers on older
            // devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // Page start and finish toggle progressDialog, which is a separate field from the
            // dialog used for purchases; both callbacks do nothing while it is null. Returning
            // false from shouldOverrideUrlLoading keeps navigation inside this web view.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        Log.e("progress bar open", "123");
                        progressDialog.show();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });


            // The terms document is shown through a web document viewer that loads the file by its
            // address.
            webView.loadUrl("https://docs.google.com/gview?url=https://www.fitness-app.example/downloads/terms.pdf");

        } else if (type == 1) {
            // The privacy-policy branch uses the same web view setup as the terms branch and
            // differs only in the document it loads.
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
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
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        Log.e("progress bar open", "123");
                        progressDialog.show();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });


            webView.loadUrl("http://docs.google.com/gview?url=https://www.fitness-app.example/home/privacypolicy");
        }

        // Settings parameters
        Window window = dialog.getWindow();
        // The dialog window fills the screen, and removing FLAG_DIM_BEHIND keeps the activity
        // behind it from being darkened.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.show();

    }

    /**
     * Schedules a series of reminder notifications, with request codes 101 to 801, only while the
     * stored first sign-up date is empty. It then records today's date so the series is not
     * scheduled twice. userInfoBundle must be non-null, because the first message reads the user's
     * name from it.
     */
    private void setNotificationForLiteUsers() {
        if (sharedPreference.read("FirstSignUpDate", "SignUpDate").equals("")) {
            Date signUpDate = new Date();
            String signUpDateString = DemoApplication.signUpDateFormat.format(signUpDate);
            Calendar calendar = Calendar.getInstance();
            Calendar tmpCalendar = Calendar.getInstance();
            tmpCalendar.setTime(signUpDate);
            // The first reminder fires one hour after sign-up, today, with minutes and seconds
            // kept. Calendar is lenient, so sign-up at 23:15 sets hour 24, which rolls over to
            // 00:15 the next day.
            calendar.set(Calendar.HOUR_OF_DAY, tmpCalendar.get(Calendar.HOUR_OF_DAY) + 1);
            calendar.set(Calendar.MINUTE, tmpCalendar.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, tmpCalendar.get(Calendar.SECOND));
            setAlarmManager(String.format("Hey " + "%s %s, welcome to the most amazing health and fitness community of positive, proactive women on the planet! We are so excited to have you on board!  If you haven\u2019t already, please join our worldwide forum", userInfoBundle.getString("firstName", ""), userInfoBundle.getString("lastName", "")), 101, calendar, "CONNECT WITH YOUR SQUAD");

            // 2nd day notification (same time as first day but after 1 day)
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // Each add moves the same calendar forward, so the offsets add up. The reminders land
            // on days 0, 1, 2, 3, 4 and, after the extra 3 days below, day 7, all at the first
            // reminder's time of day.
            setAlarmManager("Your LITE membership gets you new Equipment or body weight sessions to do every day. Try one now" ,201, calendar, "NEW SESSIONS DAILY");
            // 3rd day notification (same time as first day but after 2 day)
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            setAlarmManager("Link your Fitbit or garmin watch to track daily steps, cals. Stay accountable, set goals and compare results with other Squad members."                    ,301, calendar, "TRAINING TIPs 101");
            // 4th day notification (same time as first day but after 3 day)
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            setAlarmManager("Only got 20 minutes to Train?  No worries, try our 20 min Turbo sessions when you need a workout but don\u2019t have much time"                  ,401, calendar, "TURBO TIME");
            // 5th day notification (same time as first day but after 4 day)
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            setAlarmManager("Loving Squad Lite, but want Ultimate Results?  Upgrade today and get a fully customised program that will guarantee results"               ,501, calendar, "NEXT LEVEL");
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            // Reminder 801 fires on day 7. The sign-up date is written only after all alarms are
            // set, so an exception in between would leave the series to be scheduled again on the
            // next call.
            setAlarmManager("Great work on your first week with Squad LITE.  Let\u2019s see what sessions are on today" ,801, calendar, "1 WEEK DOWN");


            // Store the sign-up date so these notifications are scheduled only once
            sharedPreference.write("FirstSignUpDate", "SignUpDate", signUpDateString);
        }
    }


    /**
     * Same scheme as setNotificationForLiteUsers, with request codes 10 to 330 and a longer
     * series. The same stored sign-up date guards both methods, so whichever runs first prevents
     * the other from scheduling anything.
     */
    private void setNotifications() {
        if (sharedPreference.read("FirstSignUpDate", "SignUpDate").equals("")) {
            Date signUpDate = new Date();
            String signUpDateString = DemoApplication.signUpDateFormat.format(signUpDate);
            Calendar calendar = Calendar.getInstance();
            Calendar tmpCalendar = Calendar.getInstance();
            tmpCalendar.setTime(signUpDate);
            calendar.set(Calendar.HOUR_OF_DAY, tmpCalendar.get(Calendar.HOUR_OF_DAY) + 1);
            calendar.set(Calendar.MINUTE, tmpCalendar.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, tmpCalendar.get(Calendar.SECOND));
            setAlarmManager(String.format("Hey " + "%s %s, welcome to the most amazing health and fitness community of positive, proactive women on the planet! We are so excited to have you on board!  If you haven\u2019t already, please join our worldwide forum", userInfoBundle.getString("firstName", ""), userInfoBundle.getString("lastName", "")), 10, calendar, "CONNECT WITH YOUR SQUAD");

            // 2nd day notification (same time as first day but after 1 day)
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            setAlarmManager("Have you started your 8 week challenge yet? This program gets SERIOUS RESULTS. Start today!",20, calendar, "8 WEEK CHALLENGE");
            // 3rd day notification (same time as first day but after 2 day)
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            setAlarmManager("Link your Fitbit, Iwatch or garmin watch to track daily steps, cals. Stay accountable, set goals and compare results with other Squad members."                    ,30, calendar, "TRAINING TIPs 101");
            // 4th day notification (same time as first day but after 3 day)
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            setAlarmManager("Only want to make \u2018set meals\u2019 from your custom plan? No worries, just create a custom shopping list that only has the meals you need in it."                  ,40, calendar, "CUSTOM SHOP");
            // 5th day notification (same time as first day but after 4 day)
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            setAlarmManager("Start a short course today! Quick, fun and a game changer to achieve your goals"               ,50, calendar, "BECOME A FAT LOSS EXPERT");
            // The cumulative offsets give reminders on days 0, 1, 2, 3, 4, 7, 11, 14, 18, 21, 25,
            // 28 and 32 after the first reminder's day, alternating gaps of 3 and 4 days after day
            // 4.
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            setAlarmManager("Why not do a guided mediation? Just another cool feature in your Squad App Namaste" ,80, calendar, "FEELING STRESSED");
            calendar.add(Calendar.DAY_OF_MONTH, 4);
            setAlarmManager("Everybody FORGETS to do this step\u2026 Take your before and after pics. In 8 weeks you will be BLOWN away with the results. Upload your pics here" ,120, calendar, "TRACK YOUR PROGRESS");
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            setAlarmManager("Our FBW tracker allows you to track your walks without a fitbit and even gives you amazing podcasts to listen to at the same time" ,150, calendar, "TRACK YOUR WALKS");
            calendar.add(Calendar.DAY_OF_MONTH, 4);
            setAlarmManager("Did you know we have a calendar of all upcoming events, challenges, seminars and LIVE CHATS in the forum" ,190, calendar, "GET THE LOW DOWN");
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            setAlarmManager("Do you need to save internet or does your gym have poor reception. Download your session at home, then click OFFLINE MODE so you always get to TRAIN" ,220, calendar, "OFFLINE WORKOUTS");
            calendar.add(Calendar.DAY_OF_MONTH, 4);
            setAlarmManager("Forget my fitness pal. Our calorie counter works with your meal plan to keep you on track, allows you to visually track your progress and hydration all at the same time!" ,260, calendar, "CALORIE COUNTER");
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            setAlarmManager("Your nutrition plan truly is CUSTOMISED. Adjust your daily calorie and macro levels to be ANYTHING YOU WANT. Go to Nutrition settings, step 5 and scroll to the bottom. You can chose your daily intake and have your entire plan update around your choice!" ,290, calendar, "ADVANCED CUSTOMISATION 1");
            calendar.add(Calendar.DAY_OF_MONTH, 4);
            setAlarmManager("Override your custom exercise program. Move sessions to repeat on different days and change yoga to be weights. You have FULL control over anything you don\u2019t LOVE" ,330, calendar, "ADVANCED CUSTOMISATION 2");


            // Store the sign-up date so these notifications are scheduled only once
            sharedPreference.write("FirstSignUpDate", "SignUpDate", signUpDateString);
        }
    }


    /**
     * Schedules one broadcast to AlarmReceiverFreeTrial at the calendar's time. The notification
     * id is used both as a bundle extra and as the PendingIntent request code, which is what
     * cancelFree7dayTrialNotification later matches on.
     */
    private void setAlarmManager(String notificationMsg, int notificationId, Calendar calendar, String title) {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(mContext, AlarmReceiverFreeTrial.class);
        Bundle data = new Bundle();
        // The type tag is built from the id; for example, id 201 gives "201_POST_REGISTER".
        // Everything is nested in a single "post_register_notification" bundle extra.
        data.putString("NOTIFICATIONTYPE", String.format(Locale.getDefault(), "%d_POST_REGISTER", notificationId));
        data.putInt("NOTIFICATIONID", notificationId);
        data.putString("NOTIFICATIONHEADING", title);
        data.putString("NOTIFICATIONMSG", notificationMsg);
        intent.putExtra("post_register_notification", data);
        // With flags 0, an existing PendingIntent with the same request code is returned instead
        // of a new one, and setting an alarm on it replaces the earlier alarm for that code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notificationId, intent, 0);
        if (am != null) {
            // RTC_WAKEUP fires at wall-clock time and wakes the device. A null AlarmManager means
            // nothing is scheduled, and no error is reported.
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Cancels the pending alarm for one request code. Any exception, including a null
     * AlarmManager, is caught and printed, so one failure does not stop the calls that follow it
     * in dealWithSuccessfulPurchase.
     */
    private void cancelFree7dayTrialNotification(int requestCode) {
        try {
            // Retrieve a PendingIntent that will perform a broadcast
            Intent alarmIntent = new Intent(this, AlarmReceiverFreeTrial.class);
            // Builds a PendingIntent with the same component and request code as setAlarmManager.
            // The extras are left out because they play no part in PendingIntent matching.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, alarmIntent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
