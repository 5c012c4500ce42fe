package com.belrinix.enmagicruler.usermodels;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.ModelListActivity;
import com.belrinix.enmagicruler.activity.ModelListToUpLoadActivity;
import com.belrinix.enmagicruler.fragment.MyReleaseModelFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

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

        item(rv, 0).performClick();
        assertEquals(ModelListToUpLoadActivity.class.getName(), nextStarted().getComponent().getClassName());

        item(rv, 2).performClick();
        settle();
        assertUnity(3, "\"id\":\"102\"", "\"title\":\"Blue tower\"", "\"isSelf\":\"1\"");

        ShadowLog.clear();
        item(rv, 1).findViewById(R.id.tv_share).performClick();
        settle();
        assertNull(latestToast());
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) System.out.println("LOG " + l.tag + " " + l.msg);
    }
}
