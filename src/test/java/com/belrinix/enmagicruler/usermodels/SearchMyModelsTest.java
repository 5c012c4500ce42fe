package com.belrinix.enmagicruler.usermodels;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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

    private static void search(UserModelSeacrhActivity a, String text) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static RecyclerView results(UserModelSeacrhActivity a) {
        return a.findViewById(R.id.ry_result);
    }

    @Test
    public void searchesStoresHistoryAndOpensAResult() {
        login("1");
        UserModelSeacrhActivity a = open(0);
        assertEquals("My built models", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.sv_history).getVisibility());

        search(a, "  ");
        assertTrue(UserInfoUtils.getModelSearchHistory().isEmpty());
        assertEquals(View.GONE, a.findViewById(R.id.ll_result).getVisibility());

        search(a, "Red");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_result).getVisibility());
        assertEquals(4, ((GridLayoutManager) results(a).getLayoutManager()).getSpanCount());
        assertEquals(2, results(a).getAdapter().getItemCount());
        item(results(a), 1).performClick();
        assertUnity(1, "\"id\":\"104\"", "\"saveUrl\":\"https://api.example/Api/User/editUserCode\"",
                "\"is_Bought\":\"1\"", "\"isSelf\":\"1\"", "\"magruData\":\"12;;red;;D;;2\"");

        search(a, "Nothing such");
        assertEquals(View.GONE, a.findViewById(R.id.ll_result).getVisibility());
        search(a, "Red");
        assertEquals(Arrays.asList("Nothing such", "Red"), UserInfoUtils.getModelSearchHistory());

        UserModelSeacrhActivity again = open(0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.sv_history).getVisibility());
        RecyclerView history = again.findViewById(R.id.ry_history);
        assertEquals(2, history.getAdapter().getItemCount());
        item(history, 1).performClick();
        settle();
        assertEquals(View.GONE, again.findViewById(R.id.sv_history).getVisibility());
        assertEquals(2, results(again).getAdapter().getItemCount());

        tap(again.findViewById(R.id.ll_clean));
        assertTrue(UserInfoUtils.getModelSearchHistory().isEmpty());
        assertEquals(View.GONE, open(0).findViewById(R.id.sv_history).getVisibility());
    }

    @Test
    public void eachSearchTypeSearchesItsOwnListAndOpensItsWay() {
        login("1");
        UserModelSeacrhActivity bought = open(1);
        assertEquals("My bought models", ((TextView) bought.findViewById(R.id.tv_title)).getText().toString());
        search(bought, "dog");
        assertEquals(1, results(bought).getAdapter().getItemCount());
        item(results(bought), 0).performClick();
        assertUnity(3, "\"id\":\"201\"", "\"is_Bought\":\"1\"", "\"isSelf\":\"0\"", "\"saveUrl\":\"\"");

        UserModelSeacrhActivity released = open(2);
        assertEquals("My released models", ((TextView) released.findViewById(R.id.tv_title)).getText().toString());
        search(released, "o");
        assertEquals(2, results(released).getAdapter().getItemCount());
        item(results(released), 0).performClick();
        assertUnity(3, "\"id\":\"101\"", "\"is_Bought\":\"0\"", "\"isSelf\":\"1\"", "\"saveUrl\":\"\"");
    }
}
