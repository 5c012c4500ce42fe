/*
 * Tests ModelListActivity, whose ViewPager holds the built, bought and released model pages behind
 * the tabs tv_build, tv_buy and tv_send. open() logs in as user 1, builds the activity with the
 * given intent and settles; the "tag" extra picks the starting page. The tests check the item
 * counts and the Unity launch fields for built and bought models. They also check that the tab
 * highlight and the searchType handed to search follow the current page, whether it changes by a
 * tab tap or by setting the pager directly.
 */
package com.belrinix.enmagicruler.usermodels;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.ModelListActivity;
import com.belrinix.enmagicruler.fragment.MyBuildModelFragment;
import com.belrinix.enmagicruler.fragment.MyBuyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MyModelsTest extends UserModelsTest {
    private ModelListActivity a;

    private void open(Intent i) {
        login("1");
        a = Robolectric.buildActivity(ModelListActivity.class, i).setup().get();
        settle();
    }

    private int color(int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Taps the search icon and reads the searchType extra of the started intent, -1 if the extra
     * is absent.
     */
    private int searchTypeHandedOn() {
        tap(a.findViewById(R.id.iv_search));
        return nextStarted().getIntExtra("searchType", -1);
    }

    @Test
    public void listsBuiltAndBoughtModelsAndOpensThem() {
        open(new Intent());
        // Without a tag extra the built tab is the one highlighted.
        assertEquals(ContextCompat.getColor(a, R.color.white), color(R.id.tv_build));

        assertEquals(34, list(a, MyBuildModelFragment.class).getAdapter().getItemCount());
        itemAt(list(a, MyBuildModelFragment.class), 0).performClick();
        // Built models open with a save URL, is_Bought 1 and isSelf 1. The bought model below
        // opens with isSelf 0 and an empty saveUrl, and the first assertUnity argument differs too
        // (1 against 3).
        assertUnity(1, "\"saveUrl\":\"https://api.example/Api/User/editUserCode\"", "\"id\":\"101\"",
                "\"is_Bought\":\"1\"", "\"isSelf\":\"1\"", "\"magruData\":\"6;;red;;A;;2\"");

        assertEquals(1, list(a, MyBuyFragment.class).getAdapter().getItemCount());
        itemAt(list(a, MyBuyFragment.class), 0).performClick();
        assertUnity(3, "\"id\":\"201\"", "\"title\":\"Blue dog\"", "\"isSelf\":\"0\"", "\"saveUrl\":\"\"");
    }

    @Test
    public void tabHighlightFollowsThePageAndSearchGetsItsType() {
        open(new Intent().putExtra("tag", 2));
        int white = ContextCompat.getColor(a, R.color.white), gray = ContextCompat.getColor(a, R.color.gray_66);
        assertEquals(white, color(R.id.tv_send));
        assertEquals(gray, color(R.id.tv_build));
        // An inactive tab has gray text and no background; the active one has white text on the
        // base colour.
        assertNull(a.findViewById(R.id.tv_build).getBackground());
        assertEquals(2, searchTypeHandedOn());

        tap(a.findViewById(R.id.tv_buy));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(white, color(R.id.tv_buy));
        assertEquals(ContextCompat.getColor(a, R.color.base), ((ColorDrawable) a.findViewById(R.id.tv_buy).getBackground()).getColor());
        assertEquals(gray, color(R.id.tv_send));
        assertNull(a.findViewById(R.id.tv_send).getBackground());
        // searchType equals the page index: 2 for released, 1 for bought, 0 for built.
        assertEquals(1, searchTypeHandedOn());

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(0);
        // setCurrentItem(0) without a tap still moves the highlight, so the tabs track page
        // changes and not only tab taps.
        assertEquals(white, color(R.id.tv_build));
        assertEquals(gray, color(R.id.tv_buy));
        assertEquals(0, searchTypeHandedOn());
    }
}
