/*
 * Stand-in for the scanner library's QRCodeView (cn.bingoogolapple.qrcode.core). These machines
 * have no camera, so the view is plain; a decoded code reaches it through onDecoded, the way the
 * camera's decoder delivers one, and goes on to the Delegate only while the camera is open and
 * spotting is on.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera(int cameraFacing) {
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
    }

    public void startSpot() {
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** A code read from a camera frame; returns whether it reached the Delegate. */
    public boolean onDecoded(String result) {
        if (!cameraOpen || !spotting || delegate == null) return false;
        delegate.onScanQRCodeSuccess(result);
        return true;
    }
}
