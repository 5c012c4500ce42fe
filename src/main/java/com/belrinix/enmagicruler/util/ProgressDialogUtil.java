/*
 * Keeps one shared ProgressDialog in a static field so any screen can show the loading dialog and
 * later hide it.
 */
package com.belrinix.enmagicruler.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Description:加载框
 */

public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context, String msg) {
        LogUtil.Log("openProgressDialog notcancelable"
                + context.getClass().getName());
        // A new dialog is built only when none is showing, so a second call while one is visible
        // keeps the old message.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            // Back can dismiss the dialog, but touches outside it cannot.
            dialog.setCancelable(true);
            dialog.setMessage(msg);
            dialog.show();
        }
    }

    public static void hideProgressDialog() {
        LogUtil.Log("closeProgressDialog");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
