// Stand-in for the in-app billing v3 helper's SkuDetails (android.vending.billing.util), which no Maven repository serves.
package android.vending.billing.util;

import java.util.Locale;

/** A product as the store lists it: id, formatted price, price, currency and billing period. */
public class SkuDetails {
    String mSku;
    String mPrice;
    double mPriceFromMacro;
    String mPriceCurrencyCode;
    String mSubscriptionPeriod;

    SkuDetails(String sku, double price, String currencyCode, String subscriptionPeriod) {
        mSku = sku;
        mPriceFromMacro = price;
        mPriceCurrencyCode = currencyCode;
        mSubscriptionPeriod = subscriptionPeriod;
        // Always a dollar sign with two decimals, whereas the real getPrice returns the store's
        // localized string.
        mPrice = String.format(Locale.US, "$%.2f", price);
    }

    public String getSku() {
        return mSku;
    }

    /** The formatted price, e.g. "$9.99". */
    public String getPrice() {
        return mPrice;
    }

    public double getmPriceFromMacro() {
        return mPriceFromMacro;
    }

    public String getmPriceCurrencyCode() {
        return mPriceCurrencyCode;
    }

    /** ISO 8601 period: "P1M", "P3M" or "P1Y". */
    public String getSubscriptionPeriod() {
        return mSubscriptionPeriod;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + mSku + " " + mPrice + " " + mSubscriptionPeriod;
    }
}
