/*
 * Hosts three fragment pages in a ViewPager behind a row of three text tabs, and keeps the tab
 * highlight in step with the visible page. The starting page comes from the intent's "tag" extra.
 * Tab clicks move the pager, and the pager's selection listener then restyles the tabs through
 * changeStatus and records the page index in searchType. The search icon passes that index to
 * UserModelSeacrhActivity, so the search matches the page on screen.
 */
package com.belrinix.enmagicruler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.fragment.MyBuildModelFragment;
import com.belrinix.enmagicruler.fragment.MyBuyFragment;
import com.belrinix.enmagicruler.fragment.MyReleaseModelFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:我的模型
 */
public class ModelListActivity extends AppCompatActivity {

    @BindView(R.id.tv_build)
    TextView tvBuild;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Page order is fixed: indexes 0, 1 and 2 match tvBuild, tvBuy and tvSend in both changeStatus
     * and onViewClicked.
     */
    private List<Fragment> fragmentList;
    /**
     * Index of the page to open first, taken from the "tag" extra and 0 when the extra is absent.
     */
    private int tag;
    /**
     * Index of the selected page, 0 until the pager reports a selection, and sent to the search
     * screen as its "searchType" extra.
     */
    private int searchType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_list);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);

        tag = getIntent().getIntExtra("tag", 0);

        fragmentList = new ArrayList<>();
        fragmentList.add(new MyBuildModelFragment());
        fragmentList.add(new MyBuyFragment());
        fragmentList.add(new MyReleaseModelFragment());

        // With three pages, a limit of 3 keeps all three fragments alive while swiping, so a page
        // is not rebuilt when the user comes back to it.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                searchType = position;
                changeStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is registered first so that opening on a page other than 0, for example tag
        // 2, fires onPageSelected and highlights tvSend.
        viewpager.setCurrentItem(tag);


    }

    @OnClick({R.id.iv_back, R.id.tv_build, R.id.tv_buy, R.id.tv_send, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_build:
                // Tabs only move the pager; the highlight and searchType both follow from the
                // page-change listener.
                viewpager.setCurrentItem(0, true);
                break;
            case R.id.tv_buy:
                viewpager.setCurrentItem(1, true);
                break;
            case R.id.tv_send:
                viewpager.setCurrentItem(2, true);
                break;
            case R.id.iv_search:
                startActivity(new Intent(ModelListActivity.this, UserModelSeacrhActivity.class)
                        .putExtra("searchType", searchType));
                break;
        }
    }

    /**
     * Resets all three tabs to gray text with no background, then styles the selected one: white
     * text on a left-rounded shape for 0, on a solid base color for 1, and on a right-rounded
     * shape for 2. Any other position leaves every tab plain.
     */
    private void changeStatus(int position) {
        tvBuild.setTextColor(ContextCompat.getColor(this, R.color.gray_66));
        tvBuy.setTextColor(ContextCompat.getColor(this, R.color.gray_66));
        tvSend.setTextColor(ContextCompat.getColor(this, R.color.gray_66));
        tvBuild.setBackground(null);
        tvBuy.setBackground(null);
        tvSend.setBackground(null);

        switch (position) {
            case 0:
                tvBuild.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvBuild.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_corners_18_left));
                break;
            case 1:
                tvBuy.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvBuy.setBackgroundColor(ContextCompat.getColor(this, R.color.base));
                break;
            case 2:
                tvSend.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvSend.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_corners_18_right));
                break;
        }

    }
}
