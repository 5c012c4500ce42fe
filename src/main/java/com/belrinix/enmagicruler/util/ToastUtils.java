/*
 * Shows toasts from the custom toast layout, reusing one static Toast so a new message replaces
 * the current one. Each call inflates a fresh view, sets its text and swaps it into the shared
 * Toast. Duration is fixed only when that Toast is first created: long for showToast, short for
 * showShortToast. Later calls of either kind keep that first duration.
 */
package com.belrinix.enmagicruler.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belrinix.enmagicruler.R;

public class ToastUtils {
    /**
     * Created with the first caller's context and kept in this static field for later calls.
     */
    private static Toast mToast;

    public static void showToast(Context context, String content) {
            // A new view is inflated on every call and replaces the one the shared Toast already
            // holds.
            View showView = View.inflate(context, R.layout.toast, null);
            TextView tv = showView.findViewById(R.id.txt_toast);
            if (mToast == null) {
                mToast = new Toast(context);
                tv.setText(content);
                mToast.setView(showView);
                mToast.setDuration(Toast.LENGTH_LONG);
            } else {
                tv.setText(content);
                mToast.setView(showView);
            }
            mToast.show();
    }

    public static void showToast(Context context, int id) {
            View showView = View.inflate(context, R.layout.toast, null);
            TextView tv = showView.findViewById(R.id.txt_toast);
            if (mToast == null) {
                mToast = new Toast(context);
                // The resource id is resolved through context; an id with no string resource makes
                // getString throw.
                tv.setText(context.getString(id));
                mToast.setView(showView);
                mToast.setDuration(Toast.LENGTH_LONG);
            } else {
                tv.setText(context.getString(id));
                mToast.setView(showView);
            }
            mToast.show();
    }

    public static void showShortToast(Context context, String content) {
        View showView = View.inflate(context, R.layout.toast, null);
        TextView tv = showView.findViewById(R.id.txt_toast);
        if (mToast == null) {
            mToast = new Toast(context);
            tv.setText(content);
            mToast.setView(showView);
            // Short duration applies only when this call creates the Toast. If showToast created
            // it first, this message still shows for the long duration.
            mToast.setDuration(Toast.LENGTH_SHORT);
        } else {
            tv.setText(content);
            mToast.setView(showView);
        }
        mToast.show();
    }

    public static void showShortToast(Context context, int id) {
        View showView = View.inflate(context, R.layout.toast, null);
        TextView tv = showView.findViewById(R.id.txt_toast);
        if (mToast == null) {
            mToast = new Toast(context);
            tv.setText(context.getString(id));
            mToast.setView(showView);
            mToast.setDuration(Toast.LENGTH_SHORT);
        } else {
            tv.setText(context.getString(id));
            mToast.setView(showView);
        }
        mToast.show();
    }
}
