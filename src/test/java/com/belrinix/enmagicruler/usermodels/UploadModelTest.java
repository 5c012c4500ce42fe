package com.belrinix.enmagicruler.usermodels;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.AgreementActivity;
import com.belrinix.enmagicruler.activity.ModelListToUpLoadActivity;
import com.belrinix.enmagicruler.adapter.ModelListToUploadAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UploadModelTest extends UserModelsTest {
    private ModelListToUpLoadActivity a;

    private void open(String userid) {
        login(userid);
        a = Robolectric.setupActivity(ModelListToUpLoadActivity.class);
        settle();
    }

    private RecyclerView rv() {
        return a.findViewById(R.id.recyview);
    }

    private int selected() {
        return ((ModelListToUploadAdapter) rv().getAdapter()).getSelectPosition();
    }

    private String title(int pos) {
        return text(item(rv(), pos), R.id.tv_title);
    }

    private void pullAt(int pos, float dy) {
        item(rv(), pos);
        pull(a.findViewById(R.id.twinklingrefreshlayout), dy);
    }

    private Dialog dialog(int pos, String price) {
        item(rv(), pos).performClick();
        tap(a.findViewById(R.id.btn_upload));
        Dialog d = latestDialog();
        price(d, price);
        return d;
    }

    private static void price(Dialog d, String price) {
        ((EditText) d.findViewById(R.id.et_price)).setText(price);
    }

    private static String number(Dialog d) {
        return text(d.getWindow().getDecorView(), R.id.tv_number);
    }

    @Test
    public void uploadsTheSelectedModelAtThePrice() {
        open("2");
        assertNull(nextStarted());
        open("1");
        assertEquals(AgreementActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(30, rv().getAdapter().getItemCount());
        Dialog d = dialog(0, "5");
        assertEquals("Green car", text(d.getWindow().getDecorView(), R.id.tv_name));
        d.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertFalse(d.isShowing());
        assertEquals("Upload succeeded", latestToast());
        assertEquals("Red bridge", title(0));
        JsonObject m = backend.find("models", "id", "103");
        assertTrue(m.get("uploaded").getAsBoolean());
        assertEquals("5", m.get("price").getAsString());
    }

    @Test
    public void priceRuleGatesTheUpload() {
        open("1");
        Dialog d = dialog(1, "");
        assertEquals("0", number(d));
        price(d, "4");
        assertEquals("2", number(d));
        price(d, "1");
        assertEquals("0", number(d));
        d.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("Price input error", latestToast());
        assertTrue(d.isShowing());
        assertFalse(backend.find("models", "id", "104").get("uploaded").getAsBoolean());
        price(d, "2");
        assertEquals("1", number(d));
    }

    @Test
    public void pullUpAtTheEndLoadsTheNextPageAndPullDownRefreshes() {
        open("1");
        pullAt(29, -300);
        assertEquals(32, rv().getAdapter().getItemCount());
        assertEquals("Draft 30", title(31));
        pullAt(0, 300);
        assertEquals(30, rv().getAdapter().getItemCount());
        assertEquals("Green car", title(0));
    }

    @Test
    public void oneSelectionTogglesAndARefreshClearsIt() {
        open("1");
        item(rv(), 2).performClick();
        assertEquals(2, selected());
        item(rv(), 2).performClick();
        assertEquals(-1, selected());
        tap(a.findViewById(R.id.btn_upload));
        assertEquals("Please select the model to upload", latestToast());
        assertNull(latestDialog());
        item(rv(), 2).performClick();
        item(rv(), 4).performClick();
        assertEquals(4, selected());
        pullAt(29, -300);
        assertEquals(4, selected());
        pullAt(0, 300);
        assertEquals(-1, selected());
    }
}
