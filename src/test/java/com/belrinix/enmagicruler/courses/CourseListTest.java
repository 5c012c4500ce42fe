/*
 * Drives the course list screen through Robolectric: category tabs, items opened in
 * UnityPlayerActivity, the tutorial overlay, locked items unlocked by payment, and paging. Every
 * screen built by open() is recorded in a static list, so closeAll() can destroy them after each
 * test; ScanCodeTest imports these helpers and closes through the same list. Most helpers call
 * settle() after acting, so the next assertion sees the screen after the work it triggered.
 * Balances and bills are checked both on the screen and in backend.
 */
package com.belrinix.enmagicruler.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrinix.enmagicruler.AppTest;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.UnityPlayerActivity;
import com.belrinix.enmagicruler.activity.LoginActivity;
import com.belrinix.enmagicruler.activity.MyWalletActivity;
import com.belrinix.enmagicruler.activity.RulerCourseActivity;
import com.belrinix.enmagicruler.activity.ScanCodeActivity;
import com.belrinix.enmagicruler.base.BaseApplication;
import com.belrinix.enmagicruler.event.UnLockEvent;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class CourseListTest extends AppTest {

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    static RulerCourseActivity open() {
        // setup() takes the activity to resumed and visible, so the first tab's load has already
        // been asked for when settle() runs.
        ActivityController<RulerCourseActivity> c = Robolectric.buildActivity(RulerCourseActivity.class).setup();
        screens.add(c);
        settle();
        return c.get();
    }

    /** Destroys the course lists opened, so none stays subscribed to the next test's events. */
    @After
    public void closeScreens() {
        closeAll();
    }

    static void closeAll() {
        // Each controller goes through pause, stop and destroy in lifecycle order before the list
        // is emptied.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        screens.clear();
    }

    static void selectTab(RulerCourseActivity a, int index) {
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(index).select();
        settle();
    }

    static RecyclerView list(RulerCourseActivity a) {
        return a.findViewById(R.id.recyview);
    }

    /** Lays the list out showing position at its end, as a scroll there would. */
    static View item(RulerCourseActivity a, int position) {
        return itemAt(list(a), position);
    }

    /** Scrolls to the last item; true when that started a request (the spinner shows). */
    static boolean scrollToEnd(RulerCourseActivity a) {
        // Laying out the last position triggers the screen's load-more. The spinner is read before
        // settle(), while the request is still outstanding, because the reply can hide it again.
        item(a, list(a).getAdapter().getItemCount() - 1);
        boolean loading = a.findViewById(R.id.progress).getVisibility() == View.VISIBLE;
        settle();
        return loading;
    }

    static void confirm(String expectedTitle) {
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(dialog.isShowing());
        // The title is found by the AlertDialog's own alertTitle id; the positive button is then
        // pressed.
        assertEquals(expectedTitle, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static String title(View item) {
        return ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
    }

    static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for the guide overlay, steps it once, then closes it with iv_finish. */
    static void finishGuide(Activity a, int ms) {
        View guide = a.findViewById(R.id.fl_guide);
        idleFor(ms);
        tap(guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        tap(a.findViewById(R.id.iv_finish));
        assertEquals(View.GONE, guide.getVisibility());
    }

    @Test
    public void courseListOpensCodesInUnityAndShowsTutorialOnce() {
        login("1");
        RulerCourseActivity a = open();
        TabLayout tab = a.findViewById(R.id.tab);
        // Four category tabs; the first, Experience, holds three items.
        assertEquals(4, tab.getTabCount());
        assertEquals("Experience", tab.getTabAt(0).getText());
        assertEquals("6Pieces", tab.getTabAt(1).getText());
        assertEquals(3, list(a).getAdapter().getItemCount());

        // An item tap starts UnityPlayerActivity with type 1 and a JSON "data" extra. Its
        // magruData joins fields with ";;", for example 6;;red;;A;;2 for the first Experience
        // item, with categoryId 1.
        tap(item(a, 0));
        Intent unity = nextStarted();
        assertEquals(UnityPlayerActivity.class.getName(), unity.getComponent().getClassName());
        assertEquals(1, unity.getIntExtra("type", 0));
        JsonObject data = JsonParser.parseString(unity.getStringExtra("data")).getAsJsonObject();
        assertEquals("6;;red;;A;;2", data.get("magruData").getAsString());
        assertEquals("1", data.get("categoryId").getAsString());

        selectTab(a, 1);
        assertEquals("Dog", title(item(a, 1)));
        tap(item(a, 1));
        data = JsonParser.parseString(nextStarted().getStringExtra("data")).getAsJsonObject();
        assertEquals("6;;blue;;B;;2", data.get("magruData").getAsString());

        // The tutorial overlay: three pages stepped by taps, then closed, and never again.
        View guide = a.findViewById(R.id.fl_guide);
        // The overlay appears only after a delay, so the looper clock is moved 1100 ms before
        // checking it.
        idleFor(1100);
        assertEquals(View.VISIBLE, guide.getVisibility());
        tap(guide);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_next2).getVisibility());
        tap(guide);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_close).getVisibility());
        tap(guide);
        assertEquals(View.GONE, guide.getVisibility());
        // A new tab and another 1100 ms show that the guide stays gone once it has been finished.
        selectTab(a, 2);
        idleFor(1100);
        assertEquals(View.GONE, guide.getVisibility());
    }

    @Test
    public void aFailedTabLoadTakesAwayTheListOfTheTabLeft() {
        login("1");
        RulerCourseActivity a = open();
        selectTab(a, 1);
        // With codeList made to fail for tab 1, moving on to tab 2 must leave no adapter at all,
        // rather than the list of the tab that was left.
        fail("Api/Product/codeList");
        selectTab(a, 2);
        assertNull(list(a).getAdapter());
    }

    @Test
    public void aCodeOpenedJustBeforeLeavingStaysClosed() {
        login("1");
        RulerCourseActivity a = open();
        // hold keeps the codeDetail reply back until the latch counts down, so the screen is
        // destroyed while the request is open; the late reply must then start nothing.
        CountDownLatch gate = hold("Api/Product/codeDetail");
        item(a, 0).performClick();
        closeAll();
        gate.countDown();
        settle();
        assertNull(nextStarted());
    }

    @Test
    public void paidUnlockChargesTheBalanceAndReloadsUnlocked() {
        login("1");
        RulerCourseActivity a = open();
        selectTab(a, 2);
        View lock = item(a, 0).findViewById(R.id.ll_lock);
        assertEquals(View.VISIBLE, lock.getVisibility());

        tap(lock.findViewById(R.id.tv_pay));
        // The Twelve pieces category costs 30, so confirming takes the balance from 100 to 70.
        confirm("Purchase model");
        assertEquals("Unlocked Twelve pieces", latestToast());
        assertEquals("70", BaseApplication.getInstance().getLoginUser().getMoney());
        // Dropping the in-memory user proves that the new balance was also written to storage.
        BaseApplication.getInstance().setLoginUser(null);
        assertEquals("70", UserInfoUtils.getUserInfo().getMoney());
        assertEquals(View.GONE, item(a, 0).findViewById(R.id.ll_lock).getVisibility());
        // The newest bill is the last one in the backend's list and records the charge as -30.
        JsonObject bill = backend.list("bills").get(backend.list("bills").size() - 1).getAsJsonObject();
        assertEquals("Unlock Twelve pieces", bill.get("title").getAsString());
        assertEquals("-30", bill.get("money").getAsString());
    }

    @Test
    public void pagingAppendsStopsAfterAnEmptyPageAndRestarts() {
        login("1");
        RulerCourseActivity a = open();
        selectTab(a, 1);
        // Pages hold ten items: page 1 gives 10, page 2 adds 5 for 15, and page 3 comes back
        // empty.
        assertEquals(10, list(a).getAdapter().getItemCount());
        assertTrue(scrollToEnd(a));
        assertEquals(15, list(a).getAdapter().getItemCount());
        assertEquals("Cat", title(item(a, 0)));
        assertEquals("Snake", title(item(a, 10)));
        assertTrue(scrollToEnd(a)); // page 3 is empty
        assertEquals(15, list(a).getAdapter().getItemCount());
        // After the empty page no request starts, so the spinner stays hidden and the count stays
        // at 15.
        assertEquals(false, scrollToEnd(a));

        // A tab change restarts at page 1, and paging works again.
        selectTab(a, 2);
        assertEquals(10, list(a).getAdapter().getItemCount());
        assertTrue(scrollToEnd(a));
        assertEquals(15, list(a).getAdapter().getItemCount());
        // So does an unlock.
        EventBus.getDefault().post(new UnLockEvent());
        settle();
        assertEquals(10, list(a).getAdapter().getItemCount());
    }

    @Test
    public void itemTapBranchesOnLoginLockAndBalance() {
        RulerCourseActivity a = open();
        selectTab(a, 3);
        finishGuide(a, 1100);
        // Logged out, the same login prompt guards three entry points: the item itself (0 stands
        // for the item here), its scan button and its pay button. Each confirm leads to
        // LoginActivity.
        for (int id : new int[] {0, R.id.tv_scan, R.id.tv_pay}) {
            tap(id == 0 ? item(a, 0) : item(a, 0).findViewById(id));
            confirm("登录提示");
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }

        login("1");
        tap(item(a, 0));
        // Once logged in, tapping the locked item asks whether to scan, and confirming starts
        // ScanCodeActivity with the category's price 200, its name and id 3.
        confirm("prompt");
        Intent scan = nextStarted();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(200, scan.getIntExtra("price", 0));
        assertEquals("Twenty-four pieces", scan.getStringExtra("category"));
        assertEquals(3, scan.getIntExtra("id", 0));

        tap(item(a, 0).findViewById(R.id.tv_pay));
        confirm("Purchase model");
        // The price of 200 is above the balance of 100, so the purchase prompt is followed by an
        // Insufficient prompt that leads to MyWalletActivity, and the backend balance stays at
        // 100.
        confirm("Insufficient");
        assertEquals(MyWalletActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("100", backend.user("1").get("money").getAsString());
    }
}
