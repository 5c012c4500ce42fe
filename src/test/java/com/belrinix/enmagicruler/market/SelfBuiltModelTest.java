/*
 * Robolectric tests for the self-built model screen. After login, settle() lets the category
 * (ry_type) and colour (ry_color) lists load. Tapping btn_build is then expected to launch Unity,
 * checked by assertUnity, with the chosen category, colour, price and a magruData string. The
 * second test makes the colour-list request fail and checks that building then starts nothing.
 */
package com.belrinix.enmagicruler.market;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.SelfBuiltModelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SelfBuiltModelTest extends MarketTest {

    @Test
    public void buildsTheSelectedTypeAndColour() {
        login("1");
        SelfBuiltModelActivity a = Robolectric.buildActivity(SelfBuiltModelActivity.class).setup().get();
        settle();
        assertEquals(3, count(a, R.id.ry_type));
        assertEquals(3, count(a, R.id.ry_color));
        // The first entry of each list starts out selected, so a build with no taps already
        // carries category and colour ids "1".
        assertTrue(itemAt(a.findViewById(R.id.ry_type), 0).isSelected());
        assertTrue(itemAt(a.findViewById(R.id.ry_color), 0).isSelected());
        tap(a.findViewById(R.id.btn_build));
        // Selection 0/0 gives categoryId 1, colorId 1 and magruData "6;;red;; ;;2". After choosing
        // type 2 and colour 1 below, the same fields become 3, 2 and "24;;blue;; ;;3", so both ids
        // and magruData follow the selection.
        assertUnity(2, "\"categoryId\":\"1\"", "\"colorId\":\"1\"", "\"money\":\"100\"", "\"isSelf\":\"1\"",
                "\"magruData\":\"6;;red;; ;;2\"");

        tap(itemAt(a.findViewById(R.id.ry_type), 2));
        tap(itemAt(a.findViewById(R.id.ry_color), 1));
        assertFalse(itemAt(a.findViewById(R.id.ry_type), 0).isSelected());
        assertTrue(itemAt(a.findViewById(R.id.ry_color), 1).isSelected());
        tap(a.findViewById(R.id.btn_build));
        assertUnity(2, "\"categoryId\":\"3\"", "\"colorId\":\"2\"", "\"magruData\":\"24;;blue;; ;;3\"");
    }

    @Test
    public void buildWaitsForBothLists() {
        login("1");
        // fail() makes the colour-list route answer with an error, so only the type list fills and
        // the build button must start no activity.
        fail("Api/Product/colorList");
        SelfBuiltModelActivity a = Robolectric.buildActivity(SelfBuiltModelActivity.class).setup().get();
        settle();
        assertEquals(3, count(a, R.id.ry_type));
        tap(a.findViewById(R.id.btn_build));
        assertNull(nextStarted());
    }
}
