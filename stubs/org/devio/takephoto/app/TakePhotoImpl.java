/*
 * Stand-in for TakePhoto's implementation (org.devio.takephoto, not served by a registry). It
 * sends the camera intent (the image written to the given file, shared through the app's
 * FileProvider) or the system document picker's, and on the answer compresses the image within
 * the Luban limits: decoded with sampling, turned upright if asked, scaled to fit
 * maxWidth x maxHeight, and written as a new JPEG whose quality (then size) is lowered until it is
 * within maxSize bytes. A cancelled request calls takeCancel.
 */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TakePhotoImpl implements TakePhoto {
    static final int PICK_FROM_CAPTURE = 1001;
    static final int PICK_FROM_DOCUMENTS = 1002;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The camera gets the file through the app's FileProvider (authority <package>.fileprovider),
     * as a file:// uri may not leave the app.
     */
    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Uri shared = ContentResolver.SCHEME_FILE.equals(outPutUri.getScheme())
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(outPutUri.getPath()))
                : outPutUri;
        send(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, shared)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), PICK_FROM_CAPTURE);
    }

    @Override
    public void onPickFromDocuments() {
        send(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"), PICK_FROM_DOCUMENTS);
    }

    /** This stand-in shows no progress dialog; compression runs at once on the result. */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    private void send(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "No app can take this request");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_CAPTURE && requestCode != PICK_FROM_DOCUMENTS) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == PICK_FROM_CAPTURE ? outPutUri : data == null ? null : data.getData();
        if (source == null) {
            listener.takeFail(null, "No image was returned");
            return;
        }
        boolean isFile = ContentResolver.SCHEME_FILE.equals(source.getScheme());
        TImage image = new TImage(isFile ? source.getPath() : source.toString());
        try {
            image.setCompressPath(compress(source).getPath());
        } catch (IOException e) {
            listener.takeFail(TResult.of(image), e.getMessage());
            return;
        }
        // Only the camera's own file is dropped; a picked document belongs to the user.
        if (requestCode == PICK_FROM_CAPTURE && isFile && !compressConfig.isEnableReserveRaw()) {
            new File(source.getPath()).delete();
        }
        listener.takeSuccess(TResult.of(image));
    }

    private File compress(Uri source) throws IOException {
        LubanOptions limits = compressConfig.getLubanOptions();
        ContentResolver resolver = activity.getContentResolver();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        int degrees = takePhotoOptions != null && takePhotoOptions.isCorrectImage() ? degrees(source) : 0;
        boolean turned = degrees % 180 != 0;
        int width = turned ? bounds.outHeight : bounds.outWidth;
        int height = turned ? bounds.outWidth : bounds.outHeight;
        float scale = Math.min(1f, Math.min(fit(limits.getMaxWidth(), width), fit(limits.getMaxHeight(), height)));
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));

        // The largest power-of-two sampling that still decodes at least the target size.
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (width / (decode.inSampleSize * 2) >= targetWidth && height / (decode.inSampleSize * 2) >= targetHeight) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

        byte[] bytes = encode(bitmap, limits.getMaxSize());
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        File out = File.createTempFile("compress_", ".jpg", dir);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(bytes);
        }
        return out;
    }

    /** A limit of 0 or less means none. */
    private static float fit(int max, int size) {
        return max > 0 ? (float) max / size : 1f;
    }

    /**
     * JPEG from quality 90 down by 10 until within maxSize; if even quality 10 is too big, the
     * image is shrunk to 4/5 and the qualities tried again.
     */
    private static byte[] encode(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            for (int quality = 90; quality >= 10; quality -= 10) {
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (maxSize <= 0 || out.size() <= maxSize) return out.toByteArray();
            }
            if (bitmap.getWidth() == 1 && bitmap.getHeight() == 1) return out.toByteArray();
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * 4 / 5),
                    Math.max(1, bitmap.getHeight() * 4 / 5), true);
        }
    }

    /** The EXIF rotation of the image; reading it from a stream needs API 24. */
    private int degrees(Uri source) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return 0;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
