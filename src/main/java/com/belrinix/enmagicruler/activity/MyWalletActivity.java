/*
 * Hosts the wallet's three pages in a ViewPager and keeps the three tab labels in step with it. A
 * tab tap moves the pager, the pager's page change calls changeStatus, and changeStatus lights the
 * matching tab. The recharge page reaches onBuyPressed, which passes the amount and package id to
 * PaymentService and toasts its boolean answer.
 */
package com.belrinix.enmagicruler.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import billing.PaymentService;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.fragment.WalletActionFragment;
import com.belrinix.enmagicruler.fragment.WalletBillListFragment;
import com.belrinix.enmagicruler.fragment.WalletPayFragment;
import com.belrinix.enmagicruler.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:我的钱包. Three pages: 0 recharge, 1 promotion, 2 bills. The recharge page hands the chosen
 * package to onBuyPressed, which gives the order to the payment service. Nothing is credited here.
 */
public class MyWalletActivity extends AppCompatActivity {

    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Built once in onCreate in tab order; the pager adapter hands out these same instances by
     * index.
     */
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);

        fragmentList = new ArrayList<>();
        fragmentList.add(new WalletPayFragment());
        fragmentList.add(new WalletActionFragment());
        fragmentList.add(new WalletBillListFragment());

        // A limit of 2 keeps both neighbours of the current page alive, so all three pages stay
        // created while switching.
        viewpager.setOffscreenPageLimit(2);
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
        // Swipes and tab taps both end up here, so tab highlighting has a single path.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeStatus(position);
            }
        });
        // The listener does not fire for the initial page, so the tab for page 0 is lit by hand.
        changeStatus(0);
    }

    @OnClick({R.id.iv_back, R.id.tv_recharge, R.id.tv_action, R.id.tv_bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recharge:
                // Scrolls smoothly; the page-change listener then updates the tab highlight.
                viewpager.setCurrentItem(0, true);
                break;
            case R.id.tv_action:
                viewpager.setCurrentItem(1, true);
                break;
            case R.id.tv_bill:
                viewpager.setCurrentItem(2, true);
                break;
        }
    }

    /**
     * Hands the order to the payment service and tells the user its answer.
     */
    public void onBuyPressed(String money, String recharge_id) {
        // money and recharge_id are passed on unchanged; the toast text depends only on the paid
        // flag from the callback.
        new PaymentService().pay(money, recharge_id, new PaymentService.Callback() {
            @Override
            public void onResult(boolean paid) {
                ToastUtils.showShortToast(MyWalletActivity.this, paid ? "Payment successful" : "The payment was not made");
            }
        });
    }

    private void changeStatus(int position) {
        // The array order matches the page order, so index i is page i. For example, position 1
        // makes tvAction selected and white, and leaves the other two unselected and grey.
        TextView[] tabs = {tvRecharge, tvAction, tvBill};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.white : R.color.gray_66));
        }
    }
}
