/*
 * Tests SettingActivity. Three rows open About, Contact Us and System Settings, and fl_version
 * runs a version check against the backend's "versions" list, whose entry 0 is the latest.
 * checkVersion() taps the row, expects a ProgressDialog while waiting, and settles so the answer
 * arrives and hides it. The tests edit the latest entry before opening, covering four cases: an
 * optional update dialog that opens the download URL or is dismissed, a forced one with no Later
 * button that back cannot close, a version that counts as current, and an empty list.
 */
package com.belrinix.enmagicruler.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.belrinix.enmagicruler.AppTest;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.AboutAppActivity;
import com.belrinix.enmagicruler.activity.ContactUsActivity;
import com.belrinix.enmagicruler.activity.SettingActivity;
import com.belrinix.enmagicruler.activity.SystemSettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingTest extends AppTest {

    /** Taps fl_version, checks the loading dialog shows, and lets the check answer. */
    private static void checkVersion(SettingActivity a) {
        a.findViewById(R.id.fl_version).performClick();
        assertTrue(progress().isShowing());
        settle();
        assertFalse(progress().isShowing());
    }

    /**
     * Keeps the last ProgressDialog among all dialogs shown, or null, so a repeated check looks at
     * its own new dialog.
     */
    private static ProgressDialog progress() {
        ProgressDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog) found = (ProgressDialog) d;
        return found;
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Entry 0 of the backend's versions list, which tests edit in place before opening the screen.
     */
    private JsonObject latest() {
        return backend.list("versions").get(0).getAsJsonObject();
    }

    @Test
    public void settingsOpenTheirScreensAndOfferANewerVersion() {
        SettingActivity a = open();
        tap(a, R.id.fl_about);
        assertEquals(AboutAppActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(a, R.id.customer);
        assertEquals(ContactUsActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(a, R.id.fl_setting);
        assertEquals(SystemSettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        checkVersion(a);
        AlertDialog update = (AlertDialog) latestDialog();
        assertTrue(update.isShowing());
        assertEquals("Later", update.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The positive button opens the latest entry's url with ACTION_VIEW.
        assertEquals(latest().get("url").getAsString(), view.getDataString());

        checkVersion(a);
        update = (AlertDialog) latestDialog();
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(update.isShowing());
    }

    @Test
    public void forcedUpdateOffersOnlyUpdateNowAndCannotBeCancelled() {
        latest().addProperty("is_force", 1);
        SettingActivity a = open();
        checkVersion(a);
        AlertDialog update = (AlertDialog) latestDialog();
        // With is_force 1 the negative button is hidden, and back leaves the dialog showing.
        assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals("Update now", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        update.onBackPressed();
        settle();
        assertTrue(update.isShowing());
    }

    @Test
    public void sameVersionIsTheLatestAndAFailureShowsItsMessage() {
        // With the latest entry at "2.0.0" the check only toasts and shows no update dialog, even
        // though is_force is set.
        latest().addProperty("version", "2.0.0");
        latest().addProperty("is_force", 1);
        SettingActivity a = open();
        checkVersion(a);
        assertEquals("It's the latest version", latestToast());
        assertFalse(latestDialog() instanceof AlertDialog);

        // With no entries left the check toasts its message and opens nothing.
        backend.list("versions").remove(0);
        checkVersion(a);
        assertEquals("No version information", latestToast());
        assertNull(nextStarted());
    }
}
