/*
 * Implements only the setup callbacks of PurchaseActivity: on success it launches a subscription
 * purchase, and each path shown here ends in finishWith. A missing SKU, a busy helper, a failed
 * setup and a failed purchase all end the screen as cancelled.
 */
package com.calvedex.squad.activity.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.vending.billing.util.IabHelper;
import android.vending.billing.util.IabResult;
import android.vending.billing.util.Purchase;

import com.calvedex.squad.video.DemoApplication;

/**
 * Buys DemoApplication.REQUESTED_SKU through the store and finishes: RESULT_OK with the Purchase
 * under "purchaseInfoBundle" / "pInfo" when it was paid, else RESULT_CANCELED.
 */
public class PurchaseProductActivity extends PurchaseActivity {

    @Override
    protected void dealWithIabSetupSuccess(IabHelper billingHelper) {
        if (DemoApplication.REQUESTED_SKU == null) {
            finishWith(null);
            return;
        }
        try {
            // The listener gets the store result later; only a successful result passes its
            // Purchase on, and any failure yields RESULT_CANCELED.
            billingHelper.launchSubscriptionPurchaseFlow(this, DemoApplication.REQUESTED_SKU.getSku(), PURCHASE_REQUEST_CODE,
                    new IabHelper.OnIabPurchaseFinishedListener() {
                        @Override
                        public void onIabPurchaseFinished(IabResult result, Purchase info) {
                            finishWith(result.isSuccess() ? info : null);
                        }
                    });
        } catch (IabHelper.IabAsyncInProgressException e) {
            // Thrown when the helper is already running another async operation; the screen then
            // ends cancelled.
            e.printStackTrace();
            finishWith(null);
        }
    }

    @Override
    protected void dealWithIabSetupFailure(IabHelper billingHelper) {
        popToast("Sorry In App Billing isn't available on your device");
        finishWith(null);
    }

    /**
     * A null purchase means cancelled. A non-null one is wrapped twice, a Bundle inside the result
     * Intent, so callers read data.getBundleExtra("purchaseInfoBundle").getParcelable("pInfo").
     */
    private void finishWith(Purchase purchase) {
        if (purchase != null) {
            Bundle purchaseInfoBundle = new Bundle();
            purchaseInfoBundle.putParcelable("pInfo", purchase);
            Intent data = new Intent();
            data.putExtra("purchaseInfoBundle", purchaseInfoBundle);
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
