/*
 * Tests SelectPicActivity, which offers camera, gallery and cancel, and returns a compressed
 * photo's path under KEY_PHOTO_PATH. Each test plays the host: it reads the intent the screen
 * started for a result, writes a synthetic JPEG where that intent points, and feeds a result back
 * through answer(). Native graphics mode makes Bitmap encode and decode real pixel data, so the
 * output's dimensions and byte size can be measured.
 */
package com.belrinix.enmagicruler.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;

import com.belrinix.enmagicruler.AppTest;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.takePicture.SelectPicActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectPicTest extends AppTest {

    private static SelectPicActivity start() {
        return Robolectric.buildActivity(SelectPicActivity.class).setup().get();
    }

    /** FileProvider keeps its roots in a static cache; each test has new folders. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // sCache is a private static field of the support FileProvider and can only be reached by
        // reflection; clearing it makes the next uri lookup read the roots again.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Writes a photo as the camera or the picker would leave it: noise, which JPEG hardly shrinks. */
    private static void photo(Uri uri, int width, int height) throws IOException {
        // A fixed seed gives the same pixels on every run, so the file sizes are repeatable.
        Random random = new Random(7);
        int[] pixels = new int[width * height];
        // Full alpha OR'd with a random 24-bit RGB value gives opaque noise.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /** Sends the host's answer to the request the screen made, and returns the path it gives back. */
    private static String answer(SelectPicActivity activity, Intent request, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(request, resultCode, data);
        Intent result = shadowOf(activity).getResultIntent();
        // Null when the screen set no result intent, as after a cancel.
        return result == null ? null : result.getStringExtra(SelectPicActivity.KEY_PHOTO_PATH);
    }

    @Test
    public void aTakenPhotoComesBackCompressedAndTheRawShotIsDropped() throws IOException {
        SelectPicActivity activity = start();
        activity.findViewById(R.id.btn_take_photo).performClick();
        settle();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes through the FileProvider uri (external/...).
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Dropping the leading /external segment of the uri path finds the same file under
        // external storage, so the test can later check that it was deleted.
        File raw = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external".length()));
        raw.getParentFile().mkdirs();
        photo(output, 1600, 1200);

        String path = answer(activity, camera, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertTrue(new File(path).isFile());
        // The raw camera file is gone once the compressed copy has been returned.
        assertFalse(raw.exists());
    }

    @Test
    public void aPickedPhotoIsCompressedWithinTheLubanLimits() throws IOException {
        SelectPicActivity activity = start();
        activity.findViewById(R.id.btn_pick_photo).performClick();
        settle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // The document picker answers with a content:// uri, here one that the app's FileProvider serves.
        File picked = new File(Environment.getExternalStorageDirectory(), "Pictures/picked.jpg");
        picked.getParentFile().mkdirs();
        // Built with the app's FileProvider authority, so the picked file is handed over as a
        // content uri that the screen reads through its ContentResolver.
        Uri uri = FileProvider.getUriForFile(activity, "com.belrinix.enmagicruler.fileprovider", picked);
        photo(uri, 1200, 3000);
        // The picked photo starts above 100 KB, so the size limit checked below can only be met by
        // compressing it.
        assertTrue(picked.length() > 100 * 1024);

        File compressed = new File(answer(activity, picker, Activity.RESULT_OK, new Intent().setData(uri)));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        byte[] bytes = Files.readAllBytes(compressed.toPath());
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        // A 1200 by 3000 photo must come out within 800 on each side while keeping its 2.5 ratio,
        // for example about 320 by 800, and at most 100 KB.
        assertTrue(bounds.outHeight <= 800 && bounds.outWidth <= 800);
        assertEquals(2.5, (double) bounds.outHeight / bounds.outWidth, 0.05);
        assertTrue(bytes.length <= 100 * 1024);
        // Unlike the camera shot, the picked original is left in place.
        assertTrue(picked.exists());
    }

    @Test
    public void cancellingClosesWithNoResultOrStaysForAnotherTry() {
        // Both the cancel button and the surrounding dialog layout finish the screen with
        // RESULT_CANCELED.
        for (int id : new int[]{R.id.btn_cancel, R.id.dialog_layout}) {
            SelectPicActivity activity = start();
            activity.findViewById(id).performClick();
            settle();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        }

        SelectPicActivity touched = start();
        // A touch at -20,-20 lands outside the window, and that closes the screen as well.
        touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -20, -20, 0));
        assertTrue(touched.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(touched).getResultCode());

        // The camera cancelled: no result, and the choice stays open.
        SelectPicActivity camera = start();
        camera.findViewById(R.id.btn_take_photo).performClick();
        settle();
        // A cancelled camera gives no path and the screen stays open for another choice; the
        // result code is still the default RESULT_CANCELED.
        assertNull(answer(camera, shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null));
        assertFalse(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }
}
