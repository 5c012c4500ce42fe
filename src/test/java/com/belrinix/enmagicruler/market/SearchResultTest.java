/*
 * Tests the market search screen, which looks models up by a key plus an optional category filter
 * and an optional label filter, all passed as Intent extras. open() builds the screen from those
 * extras; search() types into et_search and fires the IME search action; text() returns a filter
 * chip's text only while the chip is visible. Results fill a four-column grid, and tapping one
 * opens the Unity player with the model's JSON, which assertUnity checks.
 */
package com.belrinix.enmagicruler.market;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SearchResultTest extends MarketTest {

    private static SearchResultActivity open(String key, String category, String categoryId, String label, String labelId) {
        Intent i = new Intent().putExtra("key", key).putExtra("category", category).putExtra("categoryId", categoryId)
                .putExtra("label", label).putExtra("labelId", labelId);
        SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class, i).setup().get();
        settle();
        return a;
    }

    private static void search(SearchResultActivity a, String text) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static String text(SearchResultActivity a, int id) {
        TextView tv = a.findViewById(id);
        // Returning null for a hidden chip lets tests tell an unset filter from one that is shown.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : null;
    }

    @Test
    public void findsFilteredModelsAndOpensOneWithItsBoughtState() {
        login("1");
        SearchResultActivity a = open("dog", "6Pieces", "1", "Animal", "1");
        assertEquals("6Pieces", text(a, R.id.tv_text_1));
        assertEquals("Animal", text(a, R.id.tv_text_2));
        assertEquals(4, ((GridLayoutManager) ((RecyclerView) a.findViewById(R.id.ry_result)).getLayoutManager()).getSpanCount());
        assertEquals(2, count(a, R.id.ry_result));
        assertEquals("Blue dog", ((TextView) itemAt(a.findViewById(R.id.ry_result), 1).findViewById(R.id.tv_title)).getText().toString());

        tap(itemAt(a.findViewById(R.id.ry_result), 1));
        // The JSON carries the model's id, the buy endpoint, its price, the user's balance of 100,
        // and an is_Bought of 1 for a model the user owns; the first result has 0.
        assertUnity(1, "\"id\":\"201\"", "\"buyUrl\":\"https://api.example/Api/CreativeModelingMarket/buyModeling\"",
                "\"price\":\"8\"", "\"money\":\"100\"", "\"is_Bought\":\"1\"", "\"isSelf\":\"0\"", "\"magruData\":\"6;;blue;;E;;2\"");
        tap(itemAt(a.findViewById(R.id.ry_result), 0));
        assertUnity(1, "\"id\":\"101\"", "\"is_Bought\":\"0\"");

        // A new key keeps the filters, so only one model matches "Red".
        search(a, "Red");
        assertEquals(1, count(a, R.id.ry_result));
    }

    @Test
    public void onlyTheFiltersThatAreSetNarrowTheSearch() {
        // Only the label is set, so it takes the first chip and the second stays hidden; an empty
        // category string counts as unset.
        SearchResultActivity a = open("e", "", "", "Building", "2");
        assertEquals("Building", text(a, R.id.tv_text_1));
        assertNull(text(a, R.id.tv_text_2));
        assertEquals(2, count(a, R.id.ry_result));

        // Null label extras are unset as well, leaving the category alone in the first chip.
        a = open("o", "12Pieces", "2", null, null);
        assertEquals("12Pieces", text(a, R.id.tv_text_1));
        assertEquals(1, count(a, R.id.ry_result));
        assertEquals("Blue tower", ((TextView) itemAt(a.findViewById(R.id.ry_result), 0).findViewById(R.id.tv_title)).getText().toString());

        // With no filters at all, the key "e" matches 4 models across categories.
        a = open("e", null, null, null, null);
        assertNull(text(a, R.id.tv_text_1));
        assertEquals(4, count(a, R.id.ry_result));
    }

    @Test
    public void aBlankKeyToastsAndKeepsTheResults() {
        login("1");
        // A key of one space is rejected before anything loads, so no adapter is set and count
        // gives -1.
        SearchResultActivity a = open(" ", null, null, null, null);
        assertEquals("Please enter the search content", latestToast());
        assertEquals(-1, count(a, R.id.ry_result));

        search(a, "castle");
        assertEquals(1, count(a, R.id.ry_result));
        // An empty search shows the toast again and keeps the earlier single result.
        search(a, "");
        assertEquals("Please enter the search content", latestToast());
        assertEquals(1, count(a, R.id.ry_result));
    }
}
