/*
 * Tests ModelListToUpLoadActivity, which lists the user's not-yet-uploaded models in pages inside
 * a pull-to-refresh layout. It uploads one selected model at a price typed into a dialog. open()
 * logs in and builds the screen, pullAt() lays out an item and then drags, and dialog() selects an
 * item, taps btn_upload and fills the price. The tests cover the agreement screen shown to user 1
 * but not user 2, an upload and its effect on the released list, and the price rule shown in
 * tv_number. They also cover paging and refresh, and selection of a single item.
 */
package com.belrinix.enmagicruler.usermodels;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.AgreementActivity;
import com.belrinix.enmagicruler.activity.ModelListActivity;
import com.belrinix.enmagicruler.activity.ModelListToUpLoadActivity;
import com.belrinix.enmagicruler.fragment.MyReleaseModelFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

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

    private boolean marked(int pos) {
        // An item counts as selected when its iv_select mark is visible.
        return itemAt(rv(), pos).findViewById(R.id.iv_select).getVisibility() == View.VISIBLE;
    }

    private String title(int pos) {
        return text(itemAt(rv(), pos), R.id.tv_title);
    }

    private void pullAt(int pos, float dy) {
        // Laying out the item first places the drag there, so position 29, the last of a 30-item
        // page, pulls at the end and position 0 pulls at the top; negative dy pulls up, positive
        // pulls down.
        itemAt(rv(), pos);
        pull(a.findViewById(R.id.twinklingrefreshlayout), dy);
    }

    private Dialog dialog(int pos, String price) {
        itemAt(rv(), pos).performClick();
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
        // User 2 opens the screen without being sent to AgreementActivity; user 1 is sent there.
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
        // After the upload "Green car" leaves this list, so "Red bridge" moves to the top, and the
        // released list shows it at position 3 with price 5.
        assertEquals("Red bridge", title(0));
        ModelListActivity m = Robolectric.buildActivity(ModelListActivity.class, new Intent().putExtra("tag", 2)).setup().get();
        settle();
        View v = itemAt(list(m, MyReleaseModelFragment.class), 3);
        assertEquals("Green car", text(v, R.id.tv_title));
        assertEquals("5", text(v, R.id.tv_price));
    }

    @Test
    public void pullUpAfterAFailedFirstLoadLoadsTheFirstPage() {
        Backend.Handler real = fail("Api/CreativeModelingMarket/myNotUploadedList");
        open("1");
        // A failed first load leaves the list with no adapter. After the real handler is routed
        // back, pulling up loads page one rather than a next page.
        assertNull(rv().getAdapter());
        backend.route("Api/CreativeModelingMarket/myNotUploadedList", real);
        pull(a.findViewById(R.id.twinklingrefreshlayout), -300);
        assertEquals(30, rv().getAdapter().getItemCount());
        assertEquals("Green car", title(0));
    }

    @Test
    public void priceRuleGatesTheUpload() {
        open("1");
        Dialog d = dialog(1, "");
        // tv_number follows the typed price: empty gives 0, 4 gives 2, 1 gives 0 and 2 gives 1.
        // These pairs fit half the price rounded down.
        assertEquals("0", number(d));
        price(d, "4");
        assertEquals("2", number(d));
        price(d, "1");
        assertEquals("0", number(d));
        d.findViewById(R.id.btn_confirm).performClick();
        settle();
        // A price of 1 is refused with a toast and the dialog stays open. Model 104, which is item
        // 1, stays not uploaded in the backend.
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
        // Pulling up at the end appends the next page, taking 30 items to 32 ending in "Draft 30".
        // Pulling down at the top reloads page one alone.
        assertEquals(32, rv().getAdapter().getItemCount());
        assertEquals("Draft 30", title(31));
        pullAt(0, 300);
        assertEquals(30, rv().getAdapter().getItemCount());
        assertEquals("Green car", title(0));
    }

    @Test
    public void oneSelectionTogglesAndARefreshClearsIt() {
        open("1");
        itemAt(rv(), 2).performClick();
        assertTrue(marked(2));
        itemAt(rv(), 2).performClick();
        assertFalse(marked(2));
        tap(a.findViewById(R.id.btn_upload));
        // With nothing selected, upload only toasts and opens no dialog.
        assertEquals("Please select the model to upload", latestToast());
        assertNull(latestDialog());
        itemAt(rv(), 2).performClick();
        itemAt(rv(), 4).performClick();
        // Choosing another item unmarks the previous one. Loading more pages keeps the mark, while
        // a refresh clears it.
        assertFalse(marked(2));
        assertTrue(marked(4));
        pullAt(29, -300);
        assertTrue(marked(4));
        pullAt(0, 300);
        assertFalse(marked(4));
    }
}
