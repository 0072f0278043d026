/*
 * Collects four fields and refuses to continue while any is blank. Otherwise it hands the values
 * to the plan screen and closes itself, so going back from the plan screen skips this form.
 */
package com.calvedex.squad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.iap.SubscriptionActivity;
import com.calvedex.squad.util.Util;

/**
 * Sign-up: the new member's name, e-mail and password go on (Bundle "UserInfo") to the plan choice,
 * SubscriptionActivity, whose purchase registers the account with the server.
 */
public class SignUpActivity extends AppCompatActivity {

    // Install-attribution ids, read by Tag Manager (util.Collect_Af_DeviceId / Collect_Af_DeviceKey).
    public static String APPSFLYER_ID = "";
    /**
     * Static, so each value is shared by the whole process; both start empty.
     */
    public static String APPSFLYER_DEV_KEY = "";

    private EditText edtFirstName, edtLastName, edtEmail, edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        edtFirstName = (EditText) findViewById(R.id.edtFirstName);
        edtLastName = (EditText) findViewById(R.id.edtLastName);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        findViewById(R.id.btnSignUp).setOnClickListener(v -> signUp());
    }

    private void signUp() {
        String firstName = edtFirstName.getText().toString().trim();
        String lastName = edtLastName.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces stay part of it, and a
        // password made only of spaces still passes the empty check.
        String password = edtPassword.getText().toString();
        if (firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || password.isEmpty()) {
            Util.showToast(this, "Fields can not be empty.");
            return;
        }
        Bundle userInfo = new Bundle();
        userInfo.putString("email", email);
        userInfo.putString("password", password);
        userInfo.putString("firstName", firstName);
        userInfo.putString("lastName", lastName);
        // Marks the account as a plain e-mail sign-up; the other four keys match those
        // RegisterActivity.subscriptionIntent writes, which has no isFacebookUser entry.
        userInfo.putBoolean("isFacebookUser", false);
        Intent subscriptionIntent = new Intent(this, SubscriptionActivity.class);
        subscriptionIntent.putExtra("UserInfo", userInfo);
        startActivity(subscriptionIntent);
        finish();
    }
}
