/*
 * Shows one help article in a WebView: the id from the launching Intent's "id" extra is appended
 * to the help-detail endpoint and loaded, and the back icon closes the screen.
 */
package com.belrinix.enmagicruler.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrinix.enmagicruler.R;

public class HelpDetailActivity extends AppCompatActivity {

    @BindView(R.id.web)
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        ButterKnife.bind(this);
        String id = getIntent().getStringExtra("id");
        // A missing extra gives null, which String.format writes as the text "null" in the query.
        String url = String.format("%s%s", "https://api.example/Api/Infomation/helpDetail?id=", id);
        web.loadUrl(url);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
