// Stand-in for the in-app billing v3 helper's IabHelper (android.vending.billing.util), which no Maven repository serves.
// It talks to no store: setup succeeds, queries answer the listed price of each product asked for, nothing is owned,
// and every purchase answers "not paid" (user cancelled). Only a test's own call to answerNextPurchasePaid makes the
// next purchase succeed.
package android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /** The products the store lists for the app: id -> {price, period}, all in US dollars. */
    private static final Map<String, Object[]> STORE_LISTING = new LinkedHashMap<>();

    static {
        STORE_LISTING.put("squad_workout_monthly", new Object[]{19.99, "P1M"});
        STORE_LISTING.put("squad_workout_yearly", new Object[]{191.90, "P1Y"});
        STORE_LISTING.put("squad_nutrition_monthly", new Object[]{14.99, "P1M"});
        STORE_LISTING.put("squad_nutrition_yearly", new Object[]{143.90, "P1Y"});
        STORE_LISTING.put("squad_ultimate_monthly", new Object[]{29.99, "P1M"});
        STORE_LISTING.put("squad_ultimate_yearly", new Object[]{179.94, "P1Y"});
        STORE_LISTING.put("squad_lite_monthly", new Object[]{9.99, "P1M"});
    }

    private static String nextPaidToken;
    private static int orders;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean setupDone;
    private boolean disposed;
    private boolean asyncInProgress;
    private String asyncOperation = "";

    /**
     * This stub ignores the context and takes no public key, unlike the billing helper, which
     * keeps the context to bind the billing service and uses a base64 public key to check purchase
     * signatures.
     */
    public IabHelper(Context ctx) {
    }

    /**
     * Test hook, never called by the app: the next purchase flow answers paid, carrying this token (a token the
     * stand-in server issued). Without it every purchase answers "not paid".
     */
    public static synchronized void answerNextPurchasePaid(String token) {
        nextPaidToken = token;
    }

    private static synchronized String takePaidToken() {
        String token = nextPaidToken;
        nextPaidToken = null;
        return token;
    }

    /**
     * Calling this again after setup succeeds again in this stub, whereas the billing helper
     * throws IllegalStateException once it is already set up.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (disposed) return;
                setupDone = true;
                if (listener != null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                }
            }
        });
    }

    /**
     * The inventory is built on the calling thread here, unlike the billing helper, which queries
     * the store on a background thread before posting the result.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus,
                                    final List<String> moreSubsSkus, final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        final Inventory inventory = new Inventory();
        if (querySkuDetails) {
            List<String> skus = new ArrayList<>();
            if (moreItemSkus != null) skus.addAll(moreItemSkus);
            if (moreSubsSkus != null) skus.addAll(moreSubsSkus);
            for (String sku : skus) {
                Object[] listing = STORE_LISTING.get(sku);
                if (listing != null) {
                    inventory.addSkuDetails(new SkuDetails(sku, (Double) listing[0], "USD", (String) listing[1]));
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                if (!disposed && listener != null) {
                    listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
                }
            }
        });
    }

    /**
     * The activity and request code are ignored here and the listener is answered straight from
     * the main looper; the billing helper starts the store's purchase screen with them and answers
     * only when the app passes the result to handleActivityResult.
     */
    public void launchSubscriptionPurchaseFlow(Activity act, final String sku, int requestCode,
                                               final OnIabPurchaseFinishedListener listener)
            throws IabAsyncInProgressException {
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        final String token = takePaidToken();
        handler.post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                if (disposed || listener == null) return;
                if (token != null && STORE_LISTING.containsKey(sku)) {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                            new Purchase(sku, "GPA.0000-" + nextOrder(), token));
                } else {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
                }
            }
        });
    }

    private static synchronized int nextOrder() {
        return ++orders;
    }

    public void dispose() {
        setupDone = false;
        disposed = true;
    }

    private void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    private void checkSetupDone(String operation) {
        checkNotDisposed();
        if (!setupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    private void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }
}
