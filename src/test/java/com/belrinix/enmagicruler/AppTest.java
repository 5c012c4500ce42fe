package com.belrinix.enmagicruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belrinix.enmagicruler.callback.Convert;
import com.belrinix.enmagicruler.model.UserModel;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import backend.Backend;
import okhttp3.Dispatcher;

/** Runs each test against a fresh backend stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    /** Each test starts with nothing stored (utilcode keeps its stored values in memory too). */
    @Before
    public void startBackend() {
        SPUtils.getInstance().clear();
        backend = new Backend().start(0);
        System.setProperty(OkGo.BACKEND_URL, backend.url());
    }

    /** Runs what is due, so that ButterKnife's tap lock, shared by all tests, is released. */
    @After
    public void stopBackend() {
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Runs the main looper until no request is in flight and nothing is due on it. */
    protected static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            main.idle();
            if (dispatcher.runningCallsCount() == 0 && main.isIdle()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("requests still in flight");
    }

    /** Path answers with a failure until the returned handler is put back with backend.route. */
    protected Backend.Handler fail(String path) {
        return backend.route(path, q -> Backend.fail("Network down"));
    }

    /** Path answers only once the returned latch counts down. */
    protected CountDownLatch hold(String path) {
        CountDownLatch gate = new CountDownLatch(1);
        Backend.Handler real = backend.route(path, null);
        backend.route(path, q -> {
            gate.await();
            return real.handle(q);
        });
        return gate;
    }

    /** Stores the seed user as logged in, as a login would. */
    protected UserModel login(String userid) {
        UserModel user = Convert.fromJson(backend.user(userid).toString(), UserModel.class);
        UserInfoUtils.setUserInfo(user);
        return user;
    }

    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        if (view != null) {
            TextView text = view.findViewById(R.id.txt_toast);
            if (text == null) text = view.findViewById(android.R.id.message);
            if (text != null) return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The item view at pos, scrolled to on a list laid out at 480 x 800. */
    protected static View itemAt(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps each in turn; the main looper settles after each (ButterKnife lets the next tap through only then). */
    protected static void tap(View... views) {
        for (View v : views) {
            v.performClick();
            settle();
        }
    }

    /** The next screen is Unity with this type and data holding these parts. */
    protected static void assertUnity(int type, String... data) {
        Intent i = nextStarted();
        assertEquals("com.belrinix.enmagicruler.UnityPlayerActivity", i.getComponent().getClassName());
        assertEquals(type, i.getIntExtra("type", 0));
        for (String d : data) assertTrue(i.getStringExtra("data"), i.getStringExtra("data").contains(d));
    }
}
