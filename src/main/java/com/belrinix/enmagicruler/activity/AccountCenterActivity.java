package com.belrinix.enmagicruler.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The account screen, opened from the user centre.
 */
public class AccountCenterActivity extends AppCompatActivity {
}
