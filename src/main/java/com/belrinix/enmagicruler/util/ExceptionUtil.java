/*
 * Maps network and storage exceptions raised around OkGo requests to user-facing Chinese messages.
 * Types are tested in order, and any other throwable falls back to its own message, which may be
 * null.
 */
package com.belrinix.enmagicruler.util;

import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ExceptionUtil {
    public static String getException(Throwable e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络连接失败，请连接网络";
        } else if (e instanceof SocketTimeoutException) {
            return "网络请求超时";
        } else if (e instanceof HttpException) {
            return "服务端出错了,请稍后再试";
        } else if (e instanceof StorageException) {
            return "sd卡不存在或者没有权限";
        }
        return e.getMessage();
    }

}
