package com.calvedex.squad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.iap.SubscriptionActivity;
import com.calvedex.squad.util.SharedPreference;

/**
 * Membership for a signed-in member whose free trial is over, or an upgrade ("UPGRADECLICK") from
 * Lite: leads on to the plan choice (SubscriptionActivity) with the member's details as "UserInfo".
 */
public class RegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        TextView txtRegisterHeading = (TextView) findViewById(R.id.txtRegisterHeading);
        // Only the exact string "TRUE" counts. A missing extra or any other value shows the
        // membership heading.
        if (getIntent() != null && "TRUE".equals(getIntent().getStringExtra("UPGRADECLICK"))) {
            txtRegisterHeading.setText("Upgrade your membership");
        } else {
            txtRegisterHeading.setText("Become a member");
        }
        findViewById(R.id.btnChoosePlan).setOnClickListener(v -> {
            startActivity(subscriptionIntent(RegisterActivity.this));
            // Finishing means Back from the plan choice does not return here.
            finish();
        });
    }

    /** The plan choice (SubscriptionActivity) with the signed-in member's details as "UserInfo", read from the prefs. */
    public static Intent subscriptionIntent(Context context) {
        // Missing prefs become empty strings, so all four keys are always present, possibly empty.
        // Unlike SignUpActivity, no "isFacebookUser" flag is put.
        SharedPreference sharedPreference = new SharedPreference(context);
        Bundle userInfo = new Bundle();
        userInfo.putString("email", sharedPreference.read("USEREMAIL", ""));
        userInfo.putString("password", sharedPreference.read("USERPASSWORD", ""));
        userInfo.putString("firstName", sharedPreference.read("firstName", ""));
        userInfo.putString("lastName", sharedPreference.read("lastName", ""));
        Intent subscriptionIntent = new Intent(context, SubscriptionActivity.class);
        subscriptionIntent.putExtra("UserInfo", userInfo);
        return subscriptionIntent;
    }
}
