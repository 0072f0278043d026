/*
 * Runs the subscription flow screen by screen under Robolectric and checks the stub server's
 * records. The flow goes from the register prompt or Today, to the plans screen, the
 * monthly/yearly screen and the purchase screen, then back. Robolectric only records an activity
 * start, so each next screen is built from the intent its predecessor recorded. buy stands in for
 * the system: it runs PurchaseProductActivity and passes its result to the monthly/yearly screen.
 * A purchase is arranged as paid through IabHelper with a token issued by the server, or left
 * unpaid, or paid with a token the server never issued. The tests then check the stored purchases,
 * the error reports, the toasts and which activity starts next.
 */
package com.calvedex.squad.subscription;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.vending.billing.util.IabHelper;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.LogInActivity;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.RegisterActivity;
import com.calvedex.squad.activity.iap.PurchaseProductActivity;
import com.calvedex.squad.activity.iap.SubscriptionActivity;
import com.calvedex.squad.activity.iap.SubscriptionMonthYearActivity;
import com.calvedex.squad.fragment.TodayFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.stub.SubscriptionEndpoints;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionPurchaseTest {

    /**
     * Shared by every test in the class and never cleared, so purchase counts are taken as
     * before-and-after differences or looked up by token.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Test
    public void choosePlanAndBuy_registersThePurchaseWithTheServer() {
        MainActivity main = AppTestSupport.startSignedIn();
        // Opens the register prompt; its positive button starts RegisterActivity.
        main.openDialogForRegisterUser(null, "");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // getNextStartedActivity removes the recorded intent from the queue, so each recorded
        // start is consumed exactly once here.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        register.findViewById(R.id.btnChoosePlan).performClick();

        SubscriptionActivity plans = Robolectric.buildActivity(SubscriptionActivity.class, shadowOf(register).getNextStartedActivity()).setup().get();
        // Prices arrive after the screen is built. The "$" shows they have been filled in.
        AppTestSupport.waitFor(() -> text(plans, R.id.txtUltimateLifestyle).contains("$"));
        assertEquals("WORKOUT QUEEN - $19.99/month", text(plans, R.id.txtWorkoutQueen));
        assertEquals("ULTIMATE LIFESTYLE - $29.99/month", text(plans, R.id.txtUltimateLifestyle));
        // A member who has not paid is offered to sign up.
        assertEquals("Sign up now", text(plans, R.id.txtUpGradeDownGrade));
        plans.findViewById(R.id.rlUltimateWhole).performClick();
        plans.findViewById(R.id.rlSignUpNow).performClick();

        Intent toMonthYear = shadowOf(plans).getNextStartedActivity();
        // SUB_TYPE carries the chosen tier to the next screen.
        assertEquals("ULTIMATE", toMonthYear.getStringExtra("SUB_TYPE"));
        SubscriptionMonthYearActivity monthYear = Robolectric.buildActivity(SubscriptionMonthYearActivity.class, toMonthYear).setup().get();
        AppTestSupport.waitFor(() -> !text(monthYear, R.id.txtYearlyPrice).isEmpty());
        assertEquals("$29.99 /month", text(monthYear, R.id.txtMonthlyPrice));
        assertEquals("$179.94 /year", text(monthYear, R.id.txtYearlyPrice));
        // The expected figures agree: 179.94 divided by 12 is 14.995, shown as 15.00.
        assertEquals("15.00 /month", text(monthYear, R.id.txtYearlyMonthlyPrice));
        monthYear.findViewById(R.id.rlYearly).performClick();

        // The server has to issue the token first. Otherwise verification refuses it, as the test
        // for a token from elsewhere shows.
        String token = SubscriptionEndpoints.issuePurchaseToken(server, "squad_ultimate_yearly");
        // Sets the stub billing helper so that the next purchase it handles is answered as paid
        // with this token.
        IabHelper.answerNextPurchasePaid(token);
        buy(monthYear);

        AppTestSupport.waitFor(() -> shadowOf(monthYear).peekNextStartedActivity() != null);
        Intent next = shadowOf(monthYear).getNextStartedActivity();
        // After a purchase the member is sent to LogInActivity, carrying the account details in
        // the UserInfo bundle.
        assertEquals(LogInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jane@squad.test", next.getBundleExtra("UserInfo").getString("email"));
        List<JsonObject> purchases = server.store.find("purchases", "Token", token);
        assertEquals(1, purchases.size());
        assertEquals("squad_ultimate_yearly", purchases.get(0).get("SubscriptionId").getAsString());
        assertEquals("jane@squad.test", purchases.get(0).get("Email").getAsString());
        // Exactly one mailing list entry is expected for the member's address.
        assertEquals(1, server.store.find("mailingList", "email", "jane@squad.test").size());
        // The purchase changes no paid-status pref: the member stays a non-subscriber until the server says otherwise.
        assertEquals("true", new SharedPreference(main).read("IsNonSubscribeUser", ""));
    }

    @Test
    public void trialOverSubscribe_registersThePurchaseWithTheServer() {
        MainActivity main = AppTestSupport.startSignedIn();
        // Empties the trial start preference before Today is opened.
        new SharedPreference(main).write("SEVENDAY_TRIAL_START", "", "");
        TodayFragment today = new TodayFragment();
        main.loadFragment(today, "Today", null);
        AppTestSupport.waitFor(() -> today.getView() != null);
        // With the trial start emptied, tapping rlVitamin raises a dialog. Its positive button
        // leads to the plans screen.
        today.getView().findViewById(R.id.rlVitamin).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        SubscriptionActivity plans = Robolectric.buildActivity(SubscriptionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(() -> text(plans, R.id.txtUltimateLifestyle).contains("$"));
        plans.findViewById(R.id.rlUltimateWhole).performClick();
        plans.findViewById(R.id.rlSignUpNow).performClick();
        SubscriptionMonthYearActivity monthYear = Robolectric.buildActivity(SubscriptionMonthYearActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(() -> !text(monthYear, R.id.txtYearlyPrice).isEmpty());
        monthYear.findViewById(R.id.rlMonthly).performClick();
        String token = SubscriptionEndpoints.issuePurchaseToken(server, "squad_ultimate_monthly");
        IabHelper.answerNextPurchasePaid(token);
        buy(monthYear);

        AppTestSupport.waitFor(() -> shadowOf(monthYear).peekNextStartedActivity() != null);
        assertEquals(LogInActivity.class.getName(), shadowOf(monthYear).getNextStartedActivity().getComponent().getClassName());
        assertEquals("jane@squad.test", server.store.find("purchases", "Token", token).get(0).get("Email").getAsString());

        // Signed in again she is a member: Today loads her profile, her units among it.
        server.store.first("users", "EmailAddress", "jane@squad.test").addProperty("UnitPreference", 2);
        // A fresh sign-in, so preferences come from the server's current answers and not from the
        // earlier session.
        MainActivity member = AppTestSupport.startSignedIn();
        assertEquals("false", new SharedPreference(member).read("IsNonSubscribeUser", ""));
        member.rlToday.performClick();
        // Opening Today must copy the profile's UnitPreference of 2 into the unitp preference.
        AppTestSupport.waitFor(() -> "2".equals(new SharedPreference(member).read("unitp", "")));
    }

    @Test
    public void purchaseNotPaid_failsWithoutCallingTheServer() {
        SubscriptionMonthYearActivity monthYear = openUltimateFromSalesPage();
        // Counted before the attempt. Since no paid answer is set up for IabHelper, the purchase
        // should add nothing.
        int before = server.store.list("purchases").size();
        monthYear.findViewById(R.id.rlMonthly).performClick();
        buy(monthYear);

        assertEquals("Failed to subscribe.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store.list("purchases").size());
        assertNull(shadowOf(monthYear).getNextStartedActivity());
    }

    @Test
    public void purchaseWithATokenTheServerDidNotIssue_isRefusedAndReported() {
        SubscriptionMonthYearActivity monthYear = openUltimateFromSalesPage();
        monthYear.findViewById(R.id.rlMonthly).performClick();
        // This token was never issued by the server, so verification should refuse it and report
        // the error.
        IabHelper.answerNextPurchasePaid("token-from-elsewhere");
        buy(monthYear);

        AppTestSupport.waitFor(() -> !server.store.list("purchaseErrorReports").isEmpty());
        assertEquals("The purchase could not be verified.", ShadowToast.getTextOfLatestToast());
        String body = server.store.list("purchaseErrorReports").get(0).get("Body").getAsString();
        // The error report must name the refused token.
        assertTrue(body.contains("token-from-elsewhere"));
        assertTrue(server.store.find("purchases", "Token", "token-from-elsewhere").isEmpty());
        assertNull(shadowOf(monthYear).getNextStartedActivity());
    }

    @Test
    public void signUpWithoutChoosingMonthlyOrYearly_asksForAPlan() {
        SubscriptionMonthYearActivity monthYear = openUltimateFromSalesPage();
        // Pressing Sign up with neither monthly nor yearly chosen must start no purchase screen.
        monthYear.findViewById(R.id.rlSignUpNow).performClick();

        assertEquals("Please select a plan", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(monthYear).getNextStartedActivityForResult());
    }

    /** The monthly/yearly screen as the sales page's "Upgrade today" opens it, once its prices have arrived. */
    private static SubscriptionMonthYearActivity openUltimateFromSalesPage() {
        // Builds the intent the sales page would send. UserInfo is filled from the signed-in
        // member's preferences, with the ULTIMATE tier and the upgrade flag set.
        MainActivity main = AppTestSupport.startSignedIn();
        SharedPreference prefs = new SharedPreference(main);
        Bundle userInfo = new Bundle();
        userInfo.putString("email", prefs.read("USEREMAIL", ""));
        userInfo.putString("password", prefs.read("USERPASSWORD", ""));
        userInfo.putString("firstName", prefs.read("firstName", ""));
        userInfo.putString("lastName", prefs.read("lastName", ""));
        Intent intent = new Intent(main, SubscriptionMonthYearActivity.class);
        intent.putExtra("UserInfo", userInfo);
        intent.putExtra("SUB_TYPE", "ULTIMATE");
        intent.putExtra("UPGRADE_TODAY", "TRUE");
        SubscriptionMonthYearActivity monthYear = Robolectric.buildActivity(SubscriptionMonthYearActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> !text(monthYear, R.id.txtMonthlyPrice).isEmpty());
        // Sign-in and this screen's setup leave records behind. Dropping them means the assertions
        // after this see only starts caused by the test's own taps.
        forgetStartedActivities(monthYear);
        return monthYear;
    }

    /** Taps "Sign up", runs the purchase screen it starts and hands its result back, as the system does. */
    private static void buy(SubscriptionMonthYearActivity monthYear) {
        monthYear.findViewById(R.id.rlSignUpNow).performClick();
        // The purchase screen is started for a result, so its request code is needed to return
        // that result.
        ShadowActivity.IntentForResult request = shadowOf(monthYear).getNextStartedActivityForResult();
        // Fails here if Sign up started something other than the expected purchase request.
        assertEquals(9393, request.requestCode);
        // Clears the queues, so getNextStartedActivity afterwards returns only what the result
        // handling starts.
        forgetStartedActivities(monthYear);
        Activity purchase = Robolectric.buildActivity(PurchaseProductActivity.class, request.intent).setup().get();
        // The purchase screen sets its result and finishes on its own. The result is read only
        // after that.
        AppTestSupport.waitFor(purchase::isFinishing);
        // Returns the purchase screen's code and data to the monthly/yearly screen under the
        // original request, as the system would.
        shadowOf(monthYear).receiveResult(request.intent, shadowOf(purchase).getResultCode(), shadowOf(purchase).getResultIntent());
    }

    /** The started-activity records are app-wide: drops the ones made so far. */
    private static void forgetStartedActivities(Activity activity) {
        while (shadowOf(activity).getNextStartedActivityForResult() != null) ;
        while (shadowOf(activity).getNextStartedActivity() != null) ;
    }

    /**
     * Reads the view's text as a String. It throws if the id is not a TextView on that activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
