/*
 * Tests the shop search screen. open() builds the activity and settles, so the category
 * (ry_number) and label (ry_tag) lists are loaded. search() types a key, taps btn_search and
 * returns the intent that was started, or null. The tests check that the chosen filters reach
 * SearchResultActivity as extras, that each list holds at most one choice which a second tap
 * clears, that the key history kept by UserInfoUtils has no exact repeats, and that a blank key
 * only shows a toast.
 */
package com.belrinix.enmagicruler.market;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.SearchResultActivity;
import com.belrinix.enmagicruler.activity.ShopSearchActivity;
import com.belrinix.enmagicruler.util.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ShopSearchTest extends MarketTest {

    /**
     * Kept so a test can drive the lifecycle after open(), as the history test does with pause and
     * resume.
     */
    private ActivityController<ShopSearchActivity> controller;

    private ShopSearchActivity open() {
        controller = Robolectric.buildActivity(ShopSearchActivity.class).setup();
        settle();
        return controller.get();
    }

    /**
     * Returns null when the tap started nothing, which the blank-key test relies on.
     */
    private static Intent search(ShopSearchActivity a, String key) {
        ((EditText) a.findViewById(R.id.et_search)).setText(key);
        tap(a.findViewById(R.id.btn_search));
        return nextStarted();
    }

    @Test
    public void searchesWithTheChosenCategoryAndLabel() {
        ShopSearchActivity a = open();
        assertEquals(3, count(a, R.id.ry_number));
        assertEquals(3, count(a, R.id.ry_tag));
        // The label list is a grid of six per row.
        assertEquals(6, ((GridLayoutManager) ((RecyclerView) a.findViewById(R.id.ry_tag)).getLayoutManager()).getSpanCount());
        tap(itemAt(a.findViewById(R.id.ry_number), 2));
        tap(itemAt(a.findViewById(R.id.ry_tag), 1));
        assertTrue(itemAt(a.findViewById(R.id.ry_number), 2).isSelected());
        assertTrue(itemAt(a.findViewById(R.id.ry_tag), 1).isSelected());

        Intent i = search(a, "dog");
        assertEquals(SearchResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("dog", i.getStringExtra("key"));
        // Category index 2 maps to "24Pieces" with id "3" and label index 1 maps to "Building"
        // with id "2"; both the name and the id travel as extras.
        assertEquals("24Pieces", i.getStringExtra("category"));
        assertEquals("3", i.getStringExtra("categoryId"));
        assertEquals("Building", i.getStringExtra("label"));
        assertEquals("2", i.getStringExtra("labelId"));
        assertEquals(Arrays.asList("dog"), UserInfoUtils.getSearchHistory());
    }

    @Test
    public void aFilterTapReplacesTheChoiceAndATapOnItClearsIt() {
        ShopSearchActivity a = open();
        tap(itemAt(a.findViewById(R.id.ry_number), 0));
        tap(itemAt(a.findViewById(R.id.ry_number), 1));
        assertFalse(itemAt(a.findViewById(R.id.ry_number), 0).isSelected());
        assertTrue(itemAt(a.findViewById(R.id.ry_number), 1).isSelected());
        Intent i = search(a, "o");
        assertEquals("12Pieces", i.getStringExtra("category"));
        assertEquals("2", i.getStringExtra("categoryId"));
        // A label that was never chosen leaves labelId out entirely, so the extra reads null.
        assertNull(i.getStringExtra("labelId"));

        // Tapping the selected entry again clears it. Unlike the never-chosen label, the cleared
        // category is then sent as empty strings rather than left out.
        tap(itemAt(a.findViewById(R.id.ry_number), 1));
        assertFalse(itemAt(a.findViewById(R.id.ry_number), 1).isSelected());
        i = search(a, "o");
        assertEquals("", i.getStringExtra("category"));
        assertEquals("", i.getStringExtra("categoryId"));
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAndCleansAtOnce() {
        ShopSearchActivity a = open();
        search(a, "dog");
        search(a, "tower");
        search(a, "dog");
        search(a, "Dog");
        // Searching "dog" again adds no second copy, while "Dog" is kept as a separate key, so
        // matching is case sensitive. The sequence dog, tower, dog, Dog stores Dog, tower, dog.
        assertEquals(Arrays.asList("Dog", "tower", "dog"), UserInfoUtils.getSearchHistory());

        // The history list on screen is shown again on resume, so pausing and resuming displays
        // the three saved keys.
        controller.pause().resume();
        assertEquals(3, count(a, R.id.ry_history));
        // Tapping a history entry only fills the search box and starts no search.
        tap(itemAt(a.findViewById(R.id.ry_history), 1));
        assertEquals("tower", ((EditText) a.findViewById(R.id.et_search)).getText().toString());
        assertNull(nextStarted());

        tap(a.findViewById(R.id.ll_clean));
        assertEquals(0, count(a, R.id.ry_history));
        assertTrue(UserInfoUtils.getSearchHistory().isEmpty());
    }

    @Test
    public void aBlankKeyOnlyToasts() {
        ShopSearchActivity a = open();
        tap(itemAt(a.findViewById(R.id.ry_tag), 0));
        // A whitespace-only key counts as blank: no intent, a toast, and nothing saved to history,
        // even with a label chosen.
        assertNull(search(a, "   "));
        assertEquals("Please enter the search content", latestToast());
        assertTrue(UserInfoUtils.getSearchHistory().isEmpty());
    }
}
