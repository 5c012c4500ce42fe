/*
 * Stand-in for the scanner library's ZBarView (cn.bingoogolapple.qrcode.zbar): the QRCodeView
 * stand-in as placed in a layout.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
