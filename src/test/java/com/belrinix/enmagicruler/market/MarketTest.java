package com.belrinix.enmagicruler.market;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrinix.enmagicruler.AppTest;

import static org.junit.Assert.assertEquals;

/** Helpers for the market screens: list items, taps, the Unity launch. */
abstract class MarketTest extends AppTest {

    /** The item view at pos, laid out on a 480 x 800 list. */
    static View item(Activity a, int listId, int pos) {
        RecyclerView rv = a.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static int count(Activity a, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(listId)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** A tap, then the main looper settles (ButterKnife lets the next tap through only then). */
    static void tap(View v) {
        v.performClick();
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
