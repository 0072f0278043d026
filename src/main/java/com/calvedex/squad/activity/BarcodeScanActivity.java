package com.calvedex.squad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.calvedex.squad.R;
import com.calvedex.squad.util.Util;

/**
 * Stand-in for the camera barcode scanner (a device): the code is typed in and handed back to the
 * caller as DATASCAN, with the MEALTYPE it was started with.
 */
public class BarcodeScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scan);
        final EditText edtBarcode = (EditText) findViewById(R.id.edtBarcode);
        findViewById(R.id.btnBarcodeDone).setOnClickListener(v -> {
            String code = edtBarcode.getText().toString().trim();
            // Blank input, after trimming, keeps the screen open and sets no result.
            if (code.equals("")) {
                Util.showToast(this, "Please enter a barcode");
                return;
            }
            Intent data = new Intent();
            // MEALTYPE is echoed back so the caller knows which meal the code belongs to. It is 1
            // when the caller passed none.
            data.putExtra("MEALTYPE", getIntent().getIntExtra("MEALTYPE", 1));
            data.putExtra("DATASCAN", code);
            // Leaving with Back instead of Done gives RESULT_CANCELED with no data.
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }
}
