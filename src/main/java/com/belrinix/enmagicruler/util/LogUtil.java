/*
 * Logging facade. The one-argument forms forward with the tag Magic to two-argument forms whose
 * bodies are empty, and e is empty too, so no call produces output.
 */
package com.belrinix.enmagicruler.util;

/**
 * Description:日志用
 */

public class LogUtil {

    private static final boolean hasLog=false;

    public static void Log(String msg) {
        Log("Magic", msg);
    }

    public static void ErrorLog(Exception msg) {
        ErrorLog("Magic", msg);
    }

    public static void ErrorLog(String TAG, Exception msg) {
    }

    public static void Log(String TAG, String msg) {
    }

    public static void e(String message) {
    }
}
