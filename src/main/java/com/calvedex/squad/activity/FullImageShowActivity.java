/*
 * Glide loads the picture asynchronously, tied to this activity's lifecycle, and shows the loading
 * drawable until it arrives. The same drawable stays if the load fails.
 */
package com.calvedex.squad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvedex.squad.R;

/**
 * Shows the picture at the IMAGEURL extra full screen; a tap on it closes the screen.
 */
public class FullImageShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_show);
        ImageView imgFull = (ImageView) findViewById(R.id.imgFull);
        // Placeholder and error both use image_loading. A missing or failing IMAGEURL therefore
        // leaves that drawable on screen instead of an empty view.
        Glide.with(this)
                .load(getIntent().getStringExtra("IMAGEURL"))
                .placeholder(R.drawable.image_loading).error(R.drawable.image_loading)
                .into(imgFull);
        imgFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is passed back to the caller; the screen just closes.
                finish();
            }
        });
    }
}
