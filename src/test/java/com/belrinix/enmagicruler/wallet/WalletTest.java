/*
 * Tests MyWalletActivity, whose ViewPager has a recharge page, a promotion page and a bills page.
 * The first test checks the package list, the promotion texts against the backend's "preferential"
 * object, saving the promotion image to DCIM through a long-press dialog, and the bill list. It
 * also checks that recharging passes the chosen package to PaymentService and updates the
 * logged-in user's money once payment succeeds. The other tests check that answers arriving after
 * the screen is destroyed are absorbed, and that recharging with no package chosen only toasts.
 */
package com.belrinix.enmagicruler.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.belrinix.enmagicruler.AppTest;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.MyWalletActivity;
import com.belrinix.enmagicruler.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import billing.PaymentService;

public class WalletTest extends AppTest {

    private static View page(MyWalletActivity a, int index) {
        // Pages are read as pager children by index: 0 recharge, 1 promotion, 2 bills.
        return ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getChildAt(index);
    }

    /** Item position of the list on the page, laid out. */
    private static View item(View page, int position) {
        return itemAt((RecyclerView) page.findViewById(R.id.recyview), position);
    }

    @Test
    public void walletShowsItsPagesAndHandsTheChosenPackageToPayment() throws Exception {
        login("1");
        // External storage is marked mounted so the saved image has a DCIM folder to go to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyWalletActivity a = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        settle();
        View pay = page(a, 0), action = page(a, 1);
        assertEquals("30", text(item(pay, 1), R.id.tv_money));
        // Each text view's id is built as "tv_" plus the backend key and looked up by name.
        for (String k : new String[]{"title", "subheading", "describe", "description"})
            assertEquals(backend.data.getAsJsonObject("preferential").get(k).getAsString(),
                    text(action, a.getResources().getIdentifier("tv_" + k, "id", a.getPackageName())));
        ImageView image = action.findViewById(R.id.iv_image);
        // Bounded at 500 rounds of 10 ms, about five seconds, settling each round so the loaded
        // image can be set.
        for (int i = 0; image.getDrawable() == null && i < 500; i++) { // Glide loads off the main thread
            Thread.sleep(10);
            settle();
        }
        image.performLongClick();
        tap(((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The saved file is named with digits and ".jpg".
        assertTrue(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).list()[0].matches("\\d+\\.jpg"));
        View bills = page(a, 2);
        assertEquals(2, ((RecyclerView) bills.findViewById(R.id.recyview)).getAdapter().getItemCount());
        assertEquals("Unlock Six pieces", text(item(bills, 0), R.id.tv_title));
        assertEquals("-10", text(item(bills, 0), R.id.tv_money));

        tap(item(pay, 2));
        // Tapping package 2 then package 1 leaves only 1 chosen, and the order carries its "30"
        // and "2".
        tap(item(pay, 1));
        assertFalse(item(pay, 2).isSelected());
        tap(pay.findViewById(R.id.btn_chongzhi));
        assertEquals(Arrays.asList("30", "2"), PaymentService.lastOrder());
        // The first recharge is answered as not paid; answerNextOrderPaid makes the next one
        // succeed, after which the user's money reads "100".
        assertEquals("The payment was not made", latestToast());
        PaymentService.answerNextOrderPaid();
        tap(pay.findViewById(R.id.btn_chongzhi));
        assertEquals("Payment successful", latestToast());
        assertEquals("100", BaseApplication.getInstance().getLoginUser().getMoney());
    }

    @Test
    public void answersThatComeAfterTheWalletIsLeftAreDropped() {
        login("1");
        CountDownLatch gate = hold("Api/UserPocket/rechargePackageList");
        ActivityController<MyWalletActivity> c = Robolectric.buildActivity(MyWalletActivity.class).setup();
        c.pause().stop().destroy();
        gate.countDown();
        // The test passes if the held answer, released after destroy, throws nothing.
        settle();
    }

    @Test
    public void rechargeWithNoPackageChosenHandsNoOrder() {
        login("1");
        MyWalletActivity a = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        View pay = page(a, 0);
        // before the packages arrive
        tap(pay.findViewById(R.id.btn_chongzhi));
        assertEquals("Please select recharge amount", latestToast());
        // packages shown, none chosen
        assertFalse(item(pay, 0).isSelected());
        tap(pay.findViewById(R.id.btn_chongzhi));
        assertEquals("Please select recharge amount", latestToast());
    }
}
