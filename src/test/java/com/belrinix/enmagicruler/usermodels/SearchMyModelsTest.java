/*
 * Tests UserModelSeacrhActivity, which searches one of the user's model lists chosen by the
 * searchType extra (0 built, 1 bought, 2 released) and titles itself to match. search() types into
 * et_search, fires the keyboard search action, settles and returns the result list; shown() reads
 * a view's visibility. The tests check several things. Blank text is ignored, and results and the
 * history panel swap visibility. Keys are stored through UserInfoUtils without repeats and offered
 * by later screens. A result opens Unity with fields that depend on the search type.
 */
package com.belrinix.enmagicruler.usermodels;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.UserModelSeacrhActivity;
import com.belrinix.enmagicruler.util.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchMyModelsTest extends UserModelsTest {

    private UserModelSeacrhActivity open(int searchType) {
        UserModelSeacrhActivity a = Robolectric.buildActivity(UserModelSeacrhActivity.class,
                new Intent().putExtra("searchType", searchType)).setup().get();
        settle();
        return a;
    }

    private static RecyclerView search(UserModelSeacrhActivity a, String text) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(text);
        // The search is triggered by the keyboard action rather than a button, so the editor
        // action is sent directly.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        return a.findViewById(R.id.ry_result);
    }

    private static int shown(UserModelSeacrhActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void searchesKeepsHistoryAndOpensAResult() {
        login("1");
        UserModelSeacrhActivity a = open(0);
        assertEquals("My built models", text(a, R.id.tv_title));
        // The history panel stays hidden while no key has been saved.
        assertEquals(View.GONE, shown(a, R.id.sv_history));

        // Two spaces count as blank: nothing is saved and ll_result stays hidden.
        search(a, "  ");
        assertTrue(UserInfoUtils.getModelSearchHistory().isEmpty());
        assertEquals(View.GONE, shown(a, R.id.ll_result));

        RecyclerView rv = search(a, "Red");
        assertEquals(View.VISIBLE, shown(a, R.id.ll_result));
        // Results appear in a four-column grid, and "Red" matches two built models.
        assertEquals(4, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(2, rv.getAdapter().getItemCount());
        itemAt(rv, 1).performClick();
        assertUnity(1, "\"id\":\"104\"", "\"saveUrl\":\"https://api.example/Api/User/editUserCode\"",
                "\"is_Bought\":\"1\"", "\"isSelf\":\"1\"", "\"magruData\":\"12;;red;;D;;2\"");

        search(a, "Nothing such");
        // A search with no match hides the result panel, yet its key is still saved to history.
        assertEquals(View.GONE, shown(a, R.id.ll_result));
        search(a, "Red");
        // Three searches leave two entries, so the repeated "Red" is not stored twice.
        assertEquals(Arrays.asList("Nothing such", "Red"), UserInfoUtils.getModelSearchHistory());

        UserModelSeacrhActivity again = open(0);
        assertEquals(View.VISIBLE, shown(again, R.id.sv_history));
        // Entry 1 is "Red", and tapping it reruns that search: the history hides and the same two
        // results show.
        itemAt((RecyclerView) again.findViewById(R.id.ry_history), 1).performClick();
        settle();
        assertEquals(View.GONE, shown(again, R.id.sv_history));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.ry_result)).getAdapter().getItemCount());

        again = open(0);
        assertEquals(View.VISIBLE, shown(again, R.id.sv_history));
        // ll_clean empties the stored history and hides the panel at once.
        tap(again.findViewById(R.id.ll_clean));
        assertEquals(View.GONE, shown(again, R.id.sv_history));
        assertTrue(UserInfoUtils.getModelSearchHistory().isEmpty());
    }

    @Test
    public void eachSearchTypeSearchesItsOwnListAndOpensItsWay() {
        login("1");
        UserModelSeacrhActivity bought = open(1);
        assertEquals("My bought models", text(bought, R.id.tv_title));
        RecyclerView rv = search(bought, "dog");
        assertEquals(1, rv.getAdapter().getItemCount());
        itemAt(rv, 0).performClick();
        // Bought results open with is_Bought 1 and isSelf 0, released ones below with is_Bought 0
        // and isSelf 1. Both have an empty saveUrl, unlike built models.
        assertUnity(3, "\"id\":\"201\"", "\"is_Bought\":\"1\"", "\"isSelf\":\"0\"", "\"saveUrl\":\"\"");

        UserModelSeacrhActivity released = open(2);
        assertEquals("My released models", text(released, R.id.tv_title));
        rv = search(released, "Red");
        assertEquals(1, rv.getAdapter().getItemCount());
        itemAt(rv, 0).performClick();
        assertUnity(3, "\"id\":\"101\"", "\"is_Bought\":\"0\"", "\"isSelf\":\"1\"", "\"saveUrl\":\"\"");
    }
}
