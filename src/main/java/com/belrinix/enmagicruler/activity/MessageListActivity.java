package com.belrinix.enmagicruler.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The message list, opened from the user centre.
 */
public class MessageListActivity extends AppCompatActivity {
}
