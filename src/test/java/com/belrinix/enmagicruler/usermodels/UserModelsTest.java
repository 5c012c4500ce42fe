package com.belrinix.enmagicruler.usermodels;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.belrinix.enmagicruler.AppTest;
import com.belrinix.enmagicruler.R;

import static org.junit.Assert.assertEquals;

/** Helpers for the user's-models screens: list items, fragment pages, pulls. */
abstract class UserModelsTest extends AppTest {

    /** The item view at pos, laid out on a 480 x 800 list. */
    static View item(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** A tap, then the main looper settles (ButterKnife lets the next tap through only then). */
    static void tap(View v) {
        v.performClick();
        settle();
    }

    static RecyclerView list(FragmentActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyview);
        }
        throw new AssertionError("no page " + page);
    }

    /** A finger drag of dy pixels over v, let go at its end. */
    static void pull(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = 400;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy / 4, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
        settle();
    }

    /** Asserts the Unity launch: its type and the given fragments of its data. */
    static void assertUnity(int type, String... data) {
        Intent i = nextStarted();
        assertEquals("com.belrinix.enmagicruler.UnityPlayerActivity", i.getComponent().getClassName());
        assertEquals(type, i.getIntExtra("type", 0));
        for (String d : data) {
            if (!i.getStringExtra("data").contains(d)) throw new AssertionError(d + " not in " + i.getStringExtra("data"));
        }
    }
}
