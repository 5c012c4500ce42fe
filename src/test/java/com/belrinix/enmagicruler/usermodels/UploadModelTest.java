package com.belrinix.enmagicruler.usermodels;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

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

    private RecyclerView rv() {
        return a.findViewById(R.id.recyview);
    }

    private ModelListToUploadAdapter adapter() {
        return (ModelListToUploadAdapter) rv().getAdapter();
    }

    private void open(String userid) {
        login(userid);
        a = Robolectric.setupActivity(ModelListToUpLoadActivity.class);
        settle();
    }

    private String title(int pos) {
        return ((TextView) item(rv(), pos).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Selects pos, opens the dialog and types the price; returns the dialog. */
    private Dialog dialog(int pos, String price) {
        item(rv(), pos).performClick();
        tap(a.findViewById(R.id.btn_upload));
        Dialog d = latestDialog();
        ((EditText) d.findViewById(R.id.et_price)).setText(price);
        return d;
    }

    private static String number(Dialog d) {
        return ((TextView) d.findViewById(R.id.tv_number)).getText().toString();
    }

    @Test
    public void uploadsTheSelectedModelAtThePrice() {
        open("2");
        assertNull(nextStarted());
        open("1");
        assertEquals(AgreementActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(30, adapter().getItemCount());
        assertEquals("Green car", title(0));

        Dialog d = dialog(0, "5");
        assertEquals("Green car", ((TextView) d.findViewById(R.id.tv_name)).getText().toString());
        d.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertFalse(d.isShowing());
        assertEquals("Upload succeeded", latestToast());
        assertEquals("Red bridge", title(0));
        assertEquals(-1, adapter().getSelectPosition());
        JsonObject m = backend.find("models", "id", "103");
        assertTrue(m.get("uploaded").getAsBoolean());
        assertEquals("5", m.get("price").getAsString());
    }

    @Test
    public void priceRuleGatesTheUpload() {
        open("1");
        Dialog d = dialog(1, "");
        assertEquals("0", number(d));
        ((EditText) d.findViewById(R.id.et_price)).setText("4");
        assertEquals("2", number(d));
        ((EditText) d.findViewById(R.id.et_price)).setText("1");
        assertEquals("0", number(d));
        d.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("Price input error", latestToast());
        assertTrue(d.isShowing());
        assertFalse(backend.find("models", "id", "104").get("uploaded").getAsBoolean());
        ((EditText) d.findViewById(R.id.et_price)).setText("2");
        assertEquals("1", number(d));
        d.findViewById(R.id.btn_cancel).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownRefreshes() {
        open("1");
        assertEquals(30, adapter().getItemCount());
        item(rv(), 29);
        pull(a.findViewById(R.id.twinklingrefreshlayout), -300);
        assertEquals(32, adapter().getItemCount());
        assertEquals("Draft 30", title(31));
        item(rv(), 0);
        pull(a.findViewById(R.id.twinklingrefreshlayout), 300);
        assertEquals(30, adapter().getItemCount());
        assertEquals("Green car", title(0));
    }

    @Test
    public void oneSelectionTogglesAndRefreshClearsIt() {
        open("1");
        tap(a.findViewById(R.id.btn_upload));
        assertEquals("Please select the model to upload", latestToast());
        item(rv(), 2).performClick();
        assertEquals(2, adapter().getSelectPosition());
        item(rv(), 2).performClick();
        assertEquals(-1, adapter().getSelectPosition());
        tap(a.findViewById(R.id.btn_upload));
        assertEquals("Please select the model to upload", latestToast());
        assertNull(latestDialog());
        item(rv(), 2).performClick();
        item(rv(), 4).performClick();
        assertEquals(4, adapter().getSelectPosition());
        assertTrue(item(rv(), 4).isSelected());
        assertFalse(item(rv(), 2).isSelected());
        item(rv(), 29);
        pull(a.findViewById(R.id.twinklingrefreshlayout), -300);
        assertEquals(4, adapter().getSelectPosition());
        item(rv(), 0);
        pull(a.findViewById(R.id.twinklingrefreshlayout), 300);
        assertEquals(-1, adapter().getSelectPosition());
    }
}
