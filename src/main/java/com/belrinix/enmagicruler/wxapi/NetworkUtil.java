package com.belrinix.enmagicruler.wxapi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belrinix.enmagicruler.util.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

/**
 * Calls WeChat's sns interface and hands the raw answer to a handler.
 */
public class NetworkUtil {

    /**
     * GETs the url and sends message what to the handler, the body under "result" in its data.
     * The body's bytes are read as ISO-8859-1: LoginActivity decodes the nickname from them.
     */
    public static void sendWxAPI(final Handler handler, String url, final int what) {
        OkGo.<String>get(url).execute(new AbsCallback<String>() {
            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                return new String(response.body().bytes(), "ISO-8859-1");
            }

            @Override
            public void onSuccess(Response<String> response) {
                Message msg = handler.obtainMessage(what);
                Bundle data = new Bundle();
                data.putString("result", response.body());
                msg.setData(data);
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e(String.valueOf(response.getException()));
            }
        });
    }
}
