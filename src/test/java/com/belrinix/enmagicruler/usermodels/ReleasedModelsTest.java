/*
 * Tests the released-models page of ModelListActivity opened with tag 2. The first test checks
 * three behaviours: the first entry opens ModelListToUpLoadActivity, later entries fetch details
 * and launch Unity, and the share button starts an intent whose extras carry the page URL, title,
 * description and a thumbnail. The second test uses hold() to delay backend answers until after
 * the activity is destroyed. It then settles, checking that the late answers throw nothing and
 * start nothing.
 */
package com.belrinix.enmagicruler.usermodels;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.ModelListActivity;
import com.belrinix.enmagicruler.activity.ModelListToUpLoadActivity;
import com.belrinix.enmagicruler.fragment.MyReleaseModelFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ReleasedModelsTest extends UserModelsTest {

    @Test
    public void listsReleasedModelsOpensAddsAndShares() {
        login("1");
        ModelListActivity a = Robolectric.buildActivity(ModelListActivity.class, new Intent().putExtra("tag", 2)).setup().get();
        settle();
        RecyclerView rv = list(a, MyReleaseModelFragment.class);
        assertEquals(3, rv.getAdapter().getItemCount());

        itemAt(rv, 0).performClick();
        // Position 0 opens the upload screen, while positions 1 and 2 carry models 101 and 102, so
        // model entries begin at position 1.
        assertEquals(ModelListToUpLoadActivity.class.getName(), nextStarted().getComponent().getClassName());

        itemAt(rv, 2).performClick();
        // Opening a model goes through the ModelingDetail request, which the second test holds, so
        // settle() runs before the Unity launch is checked.
        settle();
        assertUnity(3, "\"id\":\"102\"", "\"title\":\"Blue tower\"", "\"isSelf\":\"1\"");

        itemAt(rv, 1).findViewById(R.id.tv_share).performClick();
        settle();
        Intent wx = nextStarted();
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        Bundle m = wx.getExtras();
        assertEquals("https://api.example/share/model?id=101", m.getString("_wxwebpageobject_webpageUrl"));
        assertEquals("Red dog", m.getString("_wxobject_title"));
        assertEquals("Have a look at the model Red dog", m.getString("_wxobject_description"));
        // Byte 1 being 'P' is consistent with a PNG header, so the thumbnail is sent as encoded
        // image bytes.
        assertEquals('P', m.getByteArray("_wxobject_thumbdata")[1]);
    }

    @Test
    public void answersThatComeAfterTheListIsLeftAreDropped() {
        login("1");
        Intent i = new Intent().putExtra("tag", 2);
        // hold() returns a latch that keeps this request from answering until it is counted down,
        // here only after the activity is destroyed.
        CountDownLatch gate = hold("Api/CreativeModelingMarket/myUploadedList");
        ActivityController<ModelListActivity> c = Robolectric.buildActivity(ModelListActivity.class, i).setup();
        c.pause().stop().destroy();
        gate.countDown();
        settle();

        c = Robolectric.buildActivity(ModelListActivity.class, i).setup();
        settle();
        gate = hold("Api/CreativeModelingMarket/ModelingDetail");
        itemAt(list(c.get(), MyReleaseModelFragment.class), 2).performClick();
        c.pause().stop().destroy();
        gate.countDown();
        settle();
        // Neither the late list answer nor the late detail answer may start an activity.
        assertNull(nextStarted());
    }
}
