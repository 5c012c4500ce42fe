package com.belrinix.enmagicruler.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The first step of registering, opened from the login screen.
 */
public class Register1Activity extends AppCompatActivity {
}
