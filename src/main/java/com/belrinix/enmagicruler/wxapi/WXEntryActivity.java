/*
 * Finishes WeChat's login round trip. onCreate or onNewIntent hands the incoming intent to the
 * WeChat API, which calls back onResp. A granted answer's code goes into the token URL, and
 * NetworkUtil fetches it and posts the body to the handler. The handler parses the openid, tokens
 * and scope, posts them on EventBus and closes the activity. Any other answer, and any request,
 * closes the activity at once.
 */
package com.belrinix.enmagicruler.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.belrinix.enmagicruler.event.WeChatRepEvent;
import com.belrinix.enmagicruler.util.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives WeChat's answer to the login screen's SendAuth request. The code it carries is
 * exchanged for the openid and tokens, which go to the login screen as a WeChatRepEvent.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private static final int GET_TOKEN = 1;

    private IWXAPI api;

    /**
     * The Handler is created with the activity on the main thread, so the event is posted from
     * there. finish runs even when the JSON lacks a key and getString throws.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GET_TOKEN) {
                try {
                    JSONObject json = new JSONObject(msg.getData().getString("result"));
                    EventBus.getDefault().post(new WeChatRepEvent(json.getString("openid"),
                            json.getString("access_token"), json.getString("refresh_token"),
                            json.getString("scope")));
                } catch (JSONException e) {
                    LogUtil.e(e.getMessage());
                }
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest answer when the running activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    /**
     * A granted SendAuth answer starts the code exchange; anything else just closes.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String path = String.format(
                    "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                    APP_ID, APP_SECRET, ((SendAuth.Resp) resp).code);
            NetworkUtil.sendWxAPI(handler, path, GET_TOKEN);
        } else {
            finish();
        }
    }
}
