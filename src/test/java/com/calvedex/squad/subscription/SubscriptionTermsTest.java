/*
 * Signs up a new member so that the plans screen opens, then taps the two clickable spans in the
 * plans screen's terms line. Each tap should open a dialog whose WebView loads a document link.
 * The spans are reached by character offsets in that line, so the offsets must change whenever the
 * wording does.
 */
package com.calvedex.squad.subscription;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.SignUpActivity;
import com.calvedex.squad.activity.iap.SubscriptionActivity;
import com.calvedex.squad.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTermsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void privacyPolicyAndTermsOpenFromThePlanChoice() {
        // Filling all four sign-up fields lets btnSignUp start the plans screen, which is then
        // built from the recorded intent.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.edtFirstName)).setText("Ann");
        ((EditText) signUp.findViewById(R.id.edtLastName)).setText("New");
        ((EditText) signUp.findViewById(R.id.edtEmail)).setText("ann@squad.test");
        ((EditText) signUp.findViewById(R.id.edtPassword)).setText("secret1");
        signUp.findViewById(R.id.btnSignUp).performClick();
        SubscriptionActivity plans = Robolectric.buildActivity(SubscriptionActivity.class, shadowOf(signUp).getNextStartedActivity()).setup().get();
        TextView terms = (TextView) plans.findViewById(R.id.tv_terms);
        Spanned text = (Spanned) terms.getText();

        // Takes the first ClickableSpan overlapping characters 29 to 43 and calls onClick
        // directly, since Robolectric does not route touches to spans.
        text.getSpans(29, 43, ClickableSpan.class)[0].onClick(terms);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertEquals("http://docs.google.com/gview?url=https://www.fitness-app.example/home/privacypolicy",
                shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        // The close button must dismiss the dialog before the second span is tried.
        privacy.findViewById(R.id.btn_close).performClick();
        assertFalse(privacy.isShowing());

        // The span found within characters 48 to 64 opens the terms in a newly shown dialog, which
        // the latest-dialog lookup then returns.
        text.getSpans(48, 64, ClickableSpan.class)[0].onClick(terms);
        assertEquals("https://docs.google.com/gview?url=https://www.fitness-app.example/downloads/terms.pdf",
                shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
