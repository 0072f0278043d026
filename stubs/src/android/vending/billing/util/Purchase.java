// Stand-in for the in-app billing v3 helper's Purchase (android.vending.billing.util), which no Maven repository serves.
package android.vending.billing.util;

import android.os.Parcel;
import android.os.Parcelable;

/** A completed purchase: product id, order id and the purchase token. */
public class Purchase implements Parcelable {
    String mSku;
    String mOrderId;
    String mToken;

    /**
     * This is built from three strings; the real class parses the purchase JSON and signature.
     */
    Purchase(String sku, String orderId, String token) {
        mSku = sku;
        mOrderId = orderId;
        mToken = token;
    }

    public String getSku() {
        return mSku;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getToken() {
        return mToken;
    }

    public static final Creator<Purchase> CREATOR = new Creator<Purchase>() {
        @Override
        public Purchase createFromParcel(Parcel in) {
            return new Purchase(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Purchase[] newArray(int size) {
            return new Purchase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSku);
        dest.writeString(mOrderId);
        dest.writeString(mToken);
    }
}
