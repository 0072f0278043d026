/*
 * Picks one of three fixed title and text pairs by the exact LEARN_MORE_TYPE string. The back row
 * simply finishes the activity.
 */
package com.calvedex.squad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.calvedex.squad.R;

/**
 * What a plan holds, for "LEARN_MORE_TYPE" WORKOUT, NUTRITION or ULTIMATE.
 */
public class LearnMoreCommonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_more_common);
        TextView txtLearnMoreTitle = (TextView) findViewById(R.id.txtLearnMoreTitle);
        TextView txtLearnMoreText = (TextView) findViewById(R.id.txtLearnMoreText);
        // A missing intent or extra becomes the empty string, so the equals calls below cannot
        // throw and none of them matches.
        String type = getIntent() != null && getIntent().hasExtra("LEARN_MORE_TYPE") ? getIntent().getStringExtra("LEARN_MORE_TYPE") : "";
        // Matching is case-sensitive. "workout", an empty value or any other string leaves both
        // views showing the layout's own text.
        if (type.equals("WORKOUT")) {
            txtLearnMoreTitle.setText("WORKOUT QUEEN");
            txtLearnMoreText.setText(R.string.learn_more_workout);
        } else if (type.equals("NUTRITION")) {
            txtLearnMoreTitle.setText("NUTRITION BOSS");
            txtLearnMoreText.setText(R.string.learn_more_nutrition);
        } else if (type.equals("ULTIMATE")) {
            txtLearnMoreTitle.setText("ULTIMATE LIFESTYLE");
            txtLearnMoreText.setText(R.string.learn_more_ultimate);
        }
        // Back only finishes this activity and returns no result.
        findViewById(R.id.rlBack).setOnClickListener(v -> finish());
    }
}
