package com.belrinix.enmagicruler.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belrinix.enmagicruler.R;

/**
 * The upload agreement, shown over the upload screen to a user whose source is "0".
 */
public class AgreementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
    }
}
