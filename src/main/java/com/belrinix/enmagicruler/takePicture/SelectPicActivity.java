/*
 * Dialog-style screen that lets the user capture a photo with the camera or pick one from
 * documents, built on the TakePhoto library's TakePhotoActivity. Both paths apply the same Luban
 * compression and take options before starting. The library then reports back through takeSuccess,
 * takeFail or takeCancel. On success, the compressed file path is returned under KEY_PHOTO_PATH
 * with RESULT_OK. Tapping cancel, the outer layout, or any touch reaching onTouchEvent closes the
 * screen without setting a result.
 */
package com.belrinix.enmagicruler.takePicture;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrinix.enmagicruler.R;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

/**
 * description：选择图片对话框（拍照，相册）
 */
public class SelectPicActivity extends TakePhotoActivity {

    /**
     * Extra key that holds the compressed image path in the result Intent.
     */
    public static final String KEY_PHOTO_PATH = "photo_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_pic_layout);
        // Attaches onViewClicked to the four ids through SelectPicActivity_ViewBinding; this must
        // follow setContentView because binding searches the decor view.
        ButterKnife.bind(this);

    }

    private void takePhoto() {
        // The capture target sits under temp on external storage and is named by the current
        // millisecond plus .jpg.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp folder on first use so the output file has a directory to land in.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUrl = Uri.fromFile(file);
        // Compression and options are applied before onPickFromCapture starts, because they govern
        // how the returned image is processed.
        configCompress(getTakePhoto());
        configTakePhotoOption(getTakePhoto());
        getTakePhoto().onPickFromCapture(imageUrl);
    }

    private void configCompress(TakePhoto takePhoto) {
        // Caps output at 800 by 800 pixels and 100 * 1024 = 102400 bytes.
        LubanOptions option=new LubanOptions.Builder()
                .setMaxHeight(800)
                .setMaxWidth(800)
                .setMaxSize(100 * 1024)
                .create();
        CompressConfig config=CompressConfig.ofLuban(option);

        // Keeps only the compressed copy and does not retain the raw image alongside it.
        config.enableReserveRaw(false);
        takePhoto.onEnableCompress(config, false);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the system picker instead of the library's own gallery, and asks it to correct
        // image orientation.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void pickPhoto() {
        configCompress(getTakePhoto());
        configTakePhotoOption(getTakePhoto());
        // The same compression applies here, so takeSuccess reads a compress path for both
        // sources.
        getTakePhoto().onPickFromDocuments();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This fires for touches no child view consumes, such as taps outside the dialog content,
        // and closes the screen.
        finish();
        return super.onTouchEvent(event);
    }

    // 将压缩后的图片路径放入返回的 Intent 中
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the single image from getImage is returned.
        setResult(RESULT_OK, new Intent().putExtra(KEY_PHOTO_PATH, result.getImage().getCompressPath()));
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @OnClick({R.id.btn_take_photo, R.id.btn_pick_photo, R.id.btn_cancel, R.id.dialog_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_take_photo:
                takePhoto();
                break;
            case R.id.btn_pick_photo:
                pickPhoto();
                break;
            // Cancel and the outer dialog layout both close without setting a result.
            case R.id.btn_cancel:
            case R.id.dialog_layout:
                finish();
                break;
        }
    }
}
