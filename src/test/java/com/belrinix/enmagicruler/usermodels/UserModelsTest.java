/*
 * Shared helpers for the user-model tests. list() returns the recyview of the first attached
 * fragment of a given class and fails the test when there is none. pull() fakes a vertical drag on
 * a view and then settles.
 */
package com.belrinix.enmagicruler.usermodels;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.belrinix.enmagicruler.AppTest;
import com.belrinix.enmagicruler.R;

abstract class UserModelsTest extends AppTest {

    static RecyclerView list(FragmentActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyview);
        }
        throw new AssertionError(page);
    }

    static void pull(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The drag starts at y 400, moves a quarter of dy, then all of it, and lifts there. For dy
        // -300 the points are 400, 325, 100, 100, an upward drag.
        float[] ys = {400, 400 + dy / 4, 400 + dy, 400 + dy};
        // The four events share one down time and come 10 ms apart, all at x 100.
        for (int i = 0; i < 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        settle();
    }
}
