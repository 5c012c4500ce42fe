/*
 * Checks the help screen: each topic lists its items, a topic switch reloads the list, a tapped
 * item opens its detail page in a WebView, and the back button finishes the screen. shown() lays
 * the RecyclerView out at a fixed 480 by 800 so that its children exist, then reads each child's
 * title.
 */
package com.belrinix.enmagicruler.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrinix.enmagicruler.AppTest;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.HelpActivity;
import com.belrinix.enmagicruler.activity.HelpDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HelpTest extends AppTest {

    private static List<String> shown(RecyclerView list) {
        // Without a measure and layout pass, the RecyclerView has no child views to read in a
        // test.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void eachTopicListsItsItemsAndATappedItemOpensItsPage() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.recyview);
        assertEquals(Arrays.asList("Twisting the ruler", "Reading a code"), shown(list));

        // tv_shop_model switches the topic, and the same RecyclerView is refilled in place.
        activity.findViewById(R.id.tv_shop_model).performClick();
        settle();
        assertEquals(Arrays.asList("Buying a model", "Searching the market"), shown(list));

        list.getChildAt(1).performClick();
        Intent started = nextStarted();
        assertEquals(HelpDetailActivity.class.getName(), started.getComponent().getClassName());
        HelpDetailActivity detail = Robolectric.buildActivity(HelpDetailActivity.class, started).setup().get();
        WebView web = detail.findViewById(R.id.web);
        // The detail page's URL carries the tapped item's id as a query parameter; the second item
        // of this topic has id 8.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/Api/Infomation/helpDetail?id=8"));

        activity.findViewById(R.id.iv_back).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }
}
