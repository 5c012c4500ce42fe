/*
 * Stand-in for the Unity player (the 3D host of the puzzle), which is not rebuilt: the app's
 * launcher. It shows the "type" and "data" extras it was started with and opens the screens that
 * the Unity scene opens in the app.
 */
package com.belrinix.enmagicruler;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belrinix.enmagicruler.activity.HelpActivity;
import com.belrinix.enmagicruler.activity.LoginActivity;
import com.belrinix.enmagicruler.activity.RulerCourseActivity;
import com.belrinix.enmagicruler.activity.SelfBuiltModelActivity;
import com.belrinix.enmagicruler.activity.SettingActivity;
import com.belrinix.enmagicruler.activity.ShopSearchActivity;
import com.belrinix.enmagicruler.activity.UserInfoCentreActivity;
import com.belrinix.enmagicruler.util.UserInfoUtils;

/**
 * Unlike Unity's player activity, which shows the scene in a UnityPlayer view and passes lifecycle
 * events to it, this stub shows only a list of buttons; User centre opens LoginActivity instead
 * while UserInfoUtils.isLogin() is false.
 */
public class UnityPlayerActivity extends AppCompatActivity {
    private LinearLayout actions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actions = new LinearLayout(this);
        actions.setOrientation(LinearLayout.VERTICAL);
        TextView scene = new TextView(this);
        scene.setText("Unity scene stand-in\ntype: " + getIntent().getIntExtra("type", 0)
                + "\ndata: " + getIntent().getStringExtra("data"));
        actions.addView(scene);
        add("Courses", RulerCourseActivity.class);
        add("Build a model", SelfBuiltModelActivity.class);
        add("Market", ShopSearchActivity.class);
        add("User centre", UserInfoCentreActivity.class);
        add("Settings", SettingActivity.class);
        add("Help", HelpActivity.class);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(actions);
        setContentView(scroll);
    }

    private void add(String label, final Class<?> screen) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean needsLogin = screen == UserInfoCentreActivity.class && !UserInfoUtils.isLogin();
                startActivity(new Intent(UnityPlayerActivity.this, needsLogin ? LoginActivity.class : screen));
            }
        });
        actions.addView(button);
    }
}
