/*
 * Checks that both fields are filled and posts the credentials as JSON through GenericAsynTask.
 * When the reply's SuccessFlag is true, it stores the account details in SharedPreference and
 * replaces itself with MainActivity. A false flag shows the server's Message, while an unparsable
 * reply or a failed request shows the shared network message. In those cases the screen stays
 * open.
 */
package com.calvedex.squad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.calvedex.squad.R;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.video.DemoApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Sign-in: e-mail and password are checked by the server (api/UserLogon); its answer gives the user's ids and
 * profile, which are written to the prefs that every screen reads, then MainActivity opens.
 */
public class LogInActivity extends AppCompatActivity {

    private EditText edtEmail, edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        findViewById(R.id.btnLogIn).setOnClickListener(v -> logIn());
    }

    private void logIn() {
        // The email is trimmed but the password is sent exactly as typed, so any leading or
        // trailing spaces stay part of it.
        final String email = edtEmail.getText().toString().trim();
        final String password = edtPassword.getText().toString();
        // The check runs after trimming, so an email of only spaces counts as empty.
        if (email.isEmpty() || password.isEmpty()) {
            Util.showToast(this, "Please enter your email and password");
            return;
        }
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("EmailAddress", email);
            loginJson.put("Password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GenericAsynTask task = new GenericAsynTask("Signing in...", this, Util.USERLOGON, "POST", loginJson, "", "");
        task.setOnTaskListener(new GenericAsynTask.TaskListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject user = new JSONObject(result);
                    // optBoolean gives false when SuccessFlag is missing or cannot be read as a
                    // boolean, so such a reply counts as a failure. A missing Message falls back
                    // to "Sign in failed".
                    if (!user.optBoolean("SuccessFlag")) {
                        Util.showToast(LogInActivity.this, user.optString("Message", "Sign in failed"));
                        return;
                    }
                    // saveUser throws JSONException if a required id or SignUpDate is missing. The
                    // catch below then shows the network message and MainActivity does not open,
                    // but any ids already written before the missing one stay stored.
                    saveUser(user, email, password);
                    startActivity(new Intent(LogInActivity.this, MainActivity.class));
                    // Finishing removes the sign-in screen from the back stack, so Back from
                    // MainActivity does not return here.
                    finish();
                } catch (JSONException e) {
                    Util.showToast(LogInActivity.this, Util.networkMsg);
                }
            }

            @Override
            public void onFailure(String result) {
                Util.showToast(LogInActivity.this, Util.networkMsg);
            }
        });
    }

    /**
     * The four ids are read with getString and must be present. The profile fields use optString
     * and become empty strings when absent.
     */
    private void saveUser(JSONObject user, String email, String password) throws JSONException {
        SharedPreference sharedPreference = new SharedPreference(this);
        sharedPreference.write("UserID", "", user.getString("UserID"));
        sharedPreference.write("UserSessionID", "", user.getString("UserSessionID"));
        sharedPreference.write("ABBBCOnlineUserId", "", user.getString("ABBBCOnlineUserId"));
        sharedPreference.write("ABBBCOnlineUserSessionId", "", user.getString("ABBBCOnlineUserSessionId"));
        sharedPreference.write("firstName", "", user.optString("FirstName"));
        // The first name is written under both firstName and FIRST_NAME, so readers of either key
        // find it.
        sharedPreference.write("FIRST_NAME", "", user.optString("FirstName"));
        sharedPreference.write("lastName", "", user.optString("LastName"));
        sharedPreference.write("USEREMAIL", "", email);
        sharedPreference.write("USERPASSWORD", "", password);
        sharedPreference.write("LIFETOKEN", "", user.optString("LifeToken"));
        // Booleans are stored as the strings "true" or "false", and optBoolean makes a missing
        // flag "false".
        sharedPreference.write("IsNonSubscribeUser", "", String.valueOf(user.optBoolean("IsNonSubscribeUser")));
        sharedPreference.write("compChk", "", String.valueOf(user.optBoolean("WelcomeComplete")));
        sharedPreference.write("ACCESS_LEVEL", "", user.optString("AccessLevel"));
        // A missing unit preference defaults to 1, metric, as Today writes it, for screens opened before Today.
        if (sharedPreference.read("unitp", "").equals("")) {
            sharedPreference.write("unitp", "", "1");
        }
        try {
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // parse(String) reads from the start and ignores any text after the seconds. A missing
            // SignUpDate throws JSONException out of saveUser past the ParseException catch.
            String signUpDate = DemoApplication.signUpDateFormat.format(serverFormat.parse(user.getString("SignUpDate")));
            // This is the only write here that passes a non-empty second argument.
            sharedPreference.write("FirstSignUpDate", "SignUpDate", signUpDate);
            // The trial flag is set only when the date parsed. A ParseException skips it along
            // with FirstSignUpDate.
            if (user.optBoolean("IsNonSubscribeUser")) {
                sharedPreference.write("SEVENDAY_TRIAL_START", "", "TRUE");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
