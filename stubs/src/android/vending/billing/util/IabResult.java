// Stand-in for the in-app billing v3 helper's IabResult (android.vending.billing.util), which no Maven repository serves.
package android.vending.billing.util;

/** The outcome of a billing operation: a response code (0 = OK) and a message. */
public class IabResult {
    int mResponse;
    String mMessage;

    /**
     * The message is kept as given; the real class appends the response description.
     */
    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public int getResponse() {
        return mResponse;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response " + mResponse + ")";
    }
}
