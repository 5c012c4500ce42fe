/*
 * Shows the about screen: onCreate only inflates activity_about_app, and the class loads no data,
 * keeps no state and handles no clicks.
 */
package com.belrinix.enmagicruler.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belrinix.enmagicruler.R;

/**
 * Opened from the settings menu; a plain screen.
 */
public class AboutAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
    }
}
