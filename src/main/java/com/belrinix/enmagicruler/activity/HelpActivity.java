/*
 * Lists help items by topic. Each tab tap goes through showTopic, which recolours the four tabs
 * and calls getList with the topic number. getList fetches that topic's items from the server with
 * OkGo. The first successful response creates the HelpListAdapter and sends item taps to
 * HelpDetailActivity with the item's id; later responses only swap the adapter's list. Failures
 * show a toast.
 */
package com.belrinix.enmagicruler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.adapter.HelpListAdapter;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.HelpListModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Help: four topic tabs, each showing that topic's help items. A tapped item opens its page in
 * HelpDetailActivity.
 */
public class HelpActivity extends AppCompatActivity {

    @BindView(R.id.tv_mcjc)
    TextView tvMcjc;
    @BindView(R.id.tv_yxjc)
    TextView tvYxjc;
    @BindView(R.id.tv_build_model)
    TextView tvBuildModel;
    @BindView(R.id.tv_shop_model)
    TextView tvShopModel;
    @BindView(R.id.recyview)
    RecyclerView recyview;

    /**
     * Created on the first successful response and reused afterwards, so the item click listener
     * is attached only once.
     */
    private HelpListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must come before showTopic below, which colours the bound tabs and relies on the
        // bound list.
        ButterKnife.bind(this);

        // A vertical list; the adapter is attached only once the first response arrives.
        recyview.setLayoutManager(new LinearLayoutManager(this));
        // Opens on the first topic.
        showTopic(tvMcjc, 1);
    }

    @OnClick({R.id.iv_back, R.id.tv_mcjc, R.id.tv_yxjc, R.id.tv_build_model, R.id.tv_shop_model})
    public void onViewClicked(View view) {
        // Each tab maps to its topic number in tab order. For example, tapping tv_build_model
        // calls showTopic(tvBuildModel, 3), which requests type=3.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_mcjc:
                showTopic(tvMcjc, 1);
                break;
            case R.id.tv_yxjc:
                showTopic(tvYxjc, 2);
                break;
            case R.id.tv_build_model:
                showTopic(tvBuildModel, 3);
                break;
            case R.id.tv_shop_model:
                showTopic(tvShopModel, 4);
                break;
        }
    }

    /**
     * Highlights the tab and loads its topic, 1 to 4 in tab order.
     */
    private void showTopic(TextView tab, int type) {
        // All four tabs turn grey first, so only the tapped one ends up in the base colour,
        // whichever tab was lit before.
        tvMcjc.setTextColor(ContextCompat.getColor(this, R.color.gray_66));
        tvYxjc.setTextColor(ContextCompat.getColor(this, R.color.gray_66));
        tvBuildModel.setTextColor(ContextCompat.getColor(this, R.color.gray_66));
        tvShopModel.setTextColor(ContextCompat.getColor(this, R.color.gray_66));
        tab.setTextColor(ContextCompat.getColor(this, R.color.base));
        getList(type);
    }

    private void getList(int type) {
        // The request is tagged with the activity so OkGo can cancel it by tag, and the topic
        // number is sent as the type query parameter.
        OkGo.<BaseModel<List<HelpListModel>>>get("https://api.example/Api/Infomation/helpList").tag(this)
                .params("type", type)
                .execute(new JsonCallback<BaseModel<List<HelpListModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<HelpListModel>>> response) {
                        // The first result builds the adapter; a tapped row's id is passed to
                        // HelpDetailActivity as the "id" extra.
                        if (adapter == null) {
                            adapter = new HelpListAdapter(HelpActivity.this, response.body().result);
                            recyview.setAdapter(adapter);
                            adapter.setmListener(new HelpListAdapter.onItemClickListener() {
                                @Override
                                public void onListFragmentInteraction(String id) {
                                    startActivity(new Intent(HelpActivity.this, HelpDetailActivity.class).putExtra("id", id));
                                }
                            });
                        } else {
                            // Replaces the whole list and redraws it, so the screen shows
                            // whichever topic's response arrived last.
                            adapter.upDateList(response.body().result);
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<List<HelpListModel>>> response) {
                        // The message comes from ExceptionUtil's reading of the request's
                        // exception; the list keeps whatever it showed before.
                        super.onError(response);
                        ToastUtils.showShortToast(HelpActivity.this, ExceptionUtil.getException(response.getException()));
                    }
                });
    }
}
