/*
 * Shared base for the market tests. count() returns a list's item count, or -1 while no adapter is
 * set, which tells a list that never loaded from an empty one.
 */
package com.belrinix.enmagicruler.market;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.belrinix.enmagicruler.AppTest;

/** Helpers for the market screens. */
abstract class MarketTest extends AppTest {

    static int count(Activity a, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(listId)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }
}
