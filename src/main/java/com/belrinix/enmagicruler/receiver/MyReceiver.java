/*
 * Handles push-service broadcasts, which are identified by cn.jpush action strings. A registration
 * broadcast stores the new registration id through UserInfoUtils. When a user is logged in, it
 * also reports that id with the user id to the server in an OkGo GET, which execute runs
 * asynchronously. A custom-message broadcast reads its extra payload only to log it. Notification
 * received and opened broadcasts, and any other action, are only logged.
 */
package com.belrinix.enmagicruler.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.util.LogUtil;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtil.Log(TAG, "JPush用户注册成功");
            // The id is stored before the login check, so it persists in preferences even when no
            // user is logged in yet.
            String registrationId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            UserInfoUtils.setRegisterationId(registrationId);
            LogUtil.Log("REGISTRATION:=====" + registrationId);
            // Without a login there is no user id to pair the id with, and getUid would return an
            // empty string, so the upload is skipped.
            if (UserInfoUtils.isLogin()) {
                sentRegisterId();
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtil.Log(TAG, "接受到推送下来的自定义消息");
            receivingWebPAyNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtil.Log(TAG, "接受到推送下来的通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtil.Log(TAG, "用户点击打开了通知");

        } else {
            LogUtil.Log(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    // 拼接所有 extra 的 key
    private String printBundle(Bundle bundle) {
        // An empty bundle yields an empty string. Each key appends a "key:name;" segment.
        String keys = "";
        for (String key : bundle.keySet()) {
            keys += "key:" + key + ";";
        }
        return keys;
    }

    private void receivingWebPAyNotification(Context context, Bundle bundle) {
        // The extra string is only passed to LogUtil, whose two-argument Log body is empty, so
        // nothing is written.
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        LogUtil.Log("===============" + extra);
    }

    /**
     * 向服务器提交registerationId
     */
    private void sentRegisterId() {
        // The stored registration id and the current user id go as query parameters, and the reply
        // is parsed as BaseModel<Object> through JsonCallback.
        OkGo.<BaseModel<Object>>get("https://api.example//Api/User/save_registeration_id")
                .params("registerationId", UserInfoUtils.getRegisterationId())
                .params("userid", UserInfoUtils.getUid())
                .execute(new JsonCallback<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {

                    }
                });
    }
}
