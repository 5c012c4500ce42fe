/*
 * Tests the screen that unlocks a course category, either by scanning a code or by paying through
 * its tips line. scan() builds ScanCodeActivity from an Intent carrying the price, category and id
 * extras that the course list sends. Codes are fed straight into ZBarView.onDecoded, and its
 * boolean tells whether the screen took the read. The course-list helpers come from
 * CourseListTest, and so does the static list of screens that the @After empties.
 */
package com.belrinix.enmagicruler.courses;

import static com.belrinix.enmagicruler.courses.CourseListTest.confirm;
import static com.belrinix.enmagicruler.courses.CourseListTest.finishGuide;
import static com.belrinix.enmagicruler.courses.CourseListTest.item;
import static com.belrinix.enmagicruler.courses.CourseListTest.open;
import static com.belrinix.enmagicruler.courses.CourseListTest.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrinix.enmagicruler.AppTest;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.MyWalletActivity;
import com.belrinix.enmagicruler.activity.RulerCourseActivity;
import com.belrinix.enmagicruler.activity.ScanCodeActivity;
import com.belrinix.enmagicruler.util.UserInfoUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

public class ScanCodeTest extends AppTest {

    static ActivityController<ScanCodeActivity> scan(Intent intent) {
        ActivityController<ScanCodeActivity> c = Robolectric.buildActivity(ScanCodeActivity.class, intent).setup();
        settle();
        return c;
    }

    @After
    public void closeScreens() {
        // Screens opened here through CourseListTest.open() sit in that class's static list, so
        // they are destroyed too.
        CourseListTest.closeAll();
    }

    static Intent twelvePieces() {
        // Twelve pieces at a price of 30 under id 2, the same values the course list sends for
        // that tab.
        return new Intent().putExtra("price", 30).putExtra("category", "Twelve pieces").putExtra("id", 2);
    }

    @Test
    public void scannedCodeUnlocksAndTheOpenListReloads() {
        login("1");
        RulerCourseActivity list = open();
        selectTab(list, 2);
        tap(item(list, 0).findViewById(R.id.tv_scan));
        Intent intent = nextStarted();
        assertEquals(ScanCodeActivity.class.getName(), intent.getComponent().getClassName());

        ScanCodeActivity a = scan(intent).get();
        String tips = ((TextView) a.findViewById(R.id.tv_tips)).getText().toString();
        assertTrue(tips, tips.contains("Twelve pieces activation fee is 30 gold"));
        assertTrue(tips.endsWith("Paid unlock >>"));
        View guide = a.findViewById(R.id.fl_guide);
        // This screen's guide waits longer than the list's, so the clock moves 1600 ms; it has two
        // pages before it closes.
        CourseListTest.idleFor(1600);
        assertEquals(View.VISIBLE, guide.getVisibility());
        tap(guide);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_close).getVisibility());
        tap(guide);
        assertEquals(View.GONE, guide.getVisibility());

        // A code for the category on offer is taken, the unlock succeeds and the screen finishes.
        // The balance stays at 100, so a scanned unlock charges nothing.
        assertTrue(((ZBarView) a.findViewById(R.id.zbar)).onDecoded("MR12-0001"));
        settle();
        assertEquals("Unlocked Twelve pieces", latestToast());
        assertTrue(a.isFinishing());
        assertEquals("100", backend.user("1").get("money").getAsString());
        assertEquals("100", UserInfoUtils.getUserInfo().getMoney());
        // The course list that is still open has reloaded, so its first item has lost its lock.
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.ll_lock).getVisibility());
    }

    @Test
    public void refusedCodeResumesScanningAndTipsTapChecksTheBalance() {
        login("2");
        ActivityController<ScanCodeActivity> c = scan(twelvePieces());
        ScanCodeActivity a = c.get();
        ZBarView zbar = a.findViewById(R.id.zbar);
        finishGuide(a, 1600);

        // While paused, the scanner refuses every read.
        c.pause();
        assertFalse(zbar.onDecoded("MR12-0001"));
        c.resume();
        // A refused code is still taken as a read, but the request shows a toast and leaves the
        // screen open so that scanning can go on.
        assertTrue(zbar.onDecoded("NOT-A-CODE"));
        assertFalse(zbar.onDecoded("NOT-A-CODE")); // no second read while the request is pending
        settle();
        assertEquals("This code unlocks nothing", latestToast());
        assertFalse(a.isFinishing());
        // A code the backend accepts after the refusal closes the screen, which shows that
        // scanning resumed.
        assertTrue(zbar.onDecoded("MR6-0001"));
        settle();
        assertTrue(a.isFinishing());

        // Bob has 5 gold, below the price of 30: the recharge prompt, no unlock.
        a = scan(twelvePieces()).get();
        CourseListTest.idleFor(1600); // the guide shows once ever
        assertEquals(View.GONE, a.findViewById(R.id.fl_guide).getVisibility());
        tap(a.findViewById(R.id.tv_tips));
        confirm("Insufficient");
        assertEquals(MyWalletActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("5", backend.user("2").get("money").getAsString());

        // Alice has enough: confirm pays for the category in the "id" extra.
        login("1");
        a = scan(twelvePieces()).get();
        // With a balance of 100, the tips line leads straight to the purchase prompt; confirming
        // charges 30, leaving 70 both in the backend and in storage.
        tap(a.findViewById(R.id.tv_tips));
        confirm("Purchase model");
        assertTrue(a.isFinishing());
        assertEquals("70", backend.user("1").get("money").getAsString());
        assertEquals("70", UserInfoUtils.getUserInfo().getMoney());
    }
}
