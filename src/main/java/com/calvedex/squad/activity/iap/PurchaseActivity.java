/*
 * Subclasses supply only the two setup callbacks, while this base owns the IabHelper: it creates
 * the helper in onCreate and disposes of it in onDestroy, so the helper lives exactly as long as
 * the activity. Navigator wraps startActivityForResult for the purchase screen.
 */
package com.calvedex.squad.activity.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.vending.billing.util.IabHelper;
import android.vending.billing.util.IabResult;
import android.widget.Toast;

/**
 * Base of the purchase screens: sets up in-app billing on creation and reports the outcome to
 * dealWithIabSetupSuccess / dealWithIabSetupFailure; navigate() leads to the purchase of
 * DemoApplication.REQUESTED_SKU, whose result comes back to onActivityResult with requestCode 9393.
 */
public abstract class PurchaseActivity extends Activity {

    /**
     * Used both by Navigator to start PurchaseProductActivity and by PurchaseProductActivity for
     * its store flow, so the caller's onActivityResult sees this value.
     */
    public static final int PURCHASE_REQUEST_CODE = 9393;

    protected IabHelper billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingHelper = new IabHelper(this);
        // Setup finishes asynchronously, and exactly one of the two abstract callbacks runs per
        // setup, chosen by result.isSuccess().
        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    dealWithIabSetupSuccess(billingHelper);
                } else {
                    dealWithIabSetupFailure(billingHelper);
                }
            }
        });
    }

    protected abstract void dealWithIabSetupSuccess(IabHelper billingHelper);

    protected abstract void dealWithIabSetupFailure(IabHelper billingHelper);

    protected Navigator navigate() {
        return new Navigator(this);
    }

    protected void popToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        if (billingHelper != null) {
            billingHelper.dispose();
        }
        super.onDestroy();
    }

    /**
     * A thin wrapper over the given activity; the purchase result arrives in that activity's
     * onActivityResult under PURCHASE_REQUEST_CODE.
     */
    public static class Navigator {
        private final Activity activity;

        Navigator(Activity activity) {
            this.activity = activity;
        }

        public void toPurchaseProductActivityForResult() {
            activity.startActivityForResult(new Intent(activity, PurchaseProductActivity.class), PURCHASE_REQUEST_CODE);
        }
    }
}
