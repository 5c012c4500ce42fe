package com.belrinix.enmagicruler.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The change-password screen, opened from the login screen.
 */
public class ChangePassActivity extends AppCompatActivity {
}
