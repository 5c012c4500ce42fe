/*
 * Signs the user in either by phone and password or through WeChat authorization, then stores the
 * returned user and closes. Password login checks both fields, sends the MD5 of the password to
 * the login endpoint and optionally remembers the typed credentials. WeChat login is a chain:
 * tokens arrive in a WeChatRepEvent on the event bus, then MyHandler drives a series of network
 * calls keyed by message code (2 checks the token, 3 refreshes it, 4 fetches the profile) that
 * ends in doLoginByWechat. Token state lives in static fields shared across instances, and the
 * activity also closes when a RegisterSuccessEvent arrives.
 */
package com.belrinix.enmagicruler.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.event.RegisterSuccessEvent;
import com.belrinix.enmagicruler.event.WeChatRepEvent;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.UserModel;
import com.belrinix.enmagicruler.model.UserPassModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.LogUtil;
import com.belrinix.enmagicruler.util.MD5;
import com.belrinix.enmagicruler.util.StringUtils;
import com.belrinix.enmagicruler.util.ToastUtils;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.belrinix.enmagicruler.wxapi.NetworkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Registered for the activity's lifetime so both the registration event and the WeChat
        // authorization result reach it; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Prefills the form from credentials saved by an earlier login with the box checked; null
        // means nothing is stored.
        UserPassModel model = UserInfoUtils.getUserPass();
        if (model != null) {
            etName.setText(model.getPhone());
            etPass.setText(model.getPass());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegister(RegisterSuccessEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the spinner and makes the window ignore touches so the form cannot be resubmitted
     * mid-request; hideProgressDialog undoes both and is called on both the success and error
     * path.
     */
    private void showProgressDialog() {
        progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams
                .FLAG_NOT_TOUCHABLE);
    }

    private void hideProgressDialog() {
        progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @OnClick({R.id.iv_wechat, R.id.iv_back, R.id.tv_forget, R.id.btn_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat:

                // The API object and handler are created on the first WeChat tap and reused
                // afterwards.
                if (api == null) {
                    // 通过WXAPIFactory工厂，获取IWXAPI的实例
                    api = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WECHAT_APP_ID", false);
                    handler = new MyHandler(LoginActivity.this);
                }

                // If an earlier authorization left both the openid and the token in the static
                // fields, the token is checked directly instead of asking the user to authorize
                // again.
                if (user_openId != null && accessToken != null) {
                    String path = String.format(
                            "https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s",
                            accessToken,
                            user_openId
                    );
                    NetworkUtil.sendWxAPI(handler, path, 2);
                } else {
                    // 发送授权
                    SendAuth.Req req = new SendAuth.Req();
                    // Only sends the request; the tokens are read later from a WeChatRepEvent in
                    // onWeChatRecive.
                    req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
                    req.state = "none";
                    api.sendReq(req);
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ChangePassActivity.class));
                break;
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, Register1Activity.class));
                break;
        }
    }

    private void doLogin() {
        // Blank checks come first; on either failure a toast names the missing field and no
        // spinner or request starts.
        if (StringUtils.isBlank(etName.getText().toString())) {
            ToastUtils.showShortToast(this, "请输入用户账号");
            return;
        }
        if (StringUtils.isBlank(etPass.getText().toString())) {
            ToastUtils.showShortToast(this, "请输入用户密码");
            return;
        }
        showProgressDialog();
        // Only an MD5 digest of the password is sent; register_type is fixed at 2 and the tag ties
        // the request to this activity.
        OkGo.<BaseModel<UserModel>>get("https://api.example/Api/Login/login")
                .params("password", MD5.getMD5(etPass.getText().toString()))
                .params("phone", etName.getText().toString())
                .params("register_type", 2)
                .params("registerationId", UserInfoUtils.getRegisterationId())
                .tag(this)
                .execute(new JsonCallback<BaseModel<UserModel>>() {


                    @Override
                    public void onSuccess(Response<BaseModel<UserModel>> response) {
                        hideProgressDialog();
                        // The checkbox decides whether the typed phone and password are stored for
                        // prefill next time or any stored pair is cleared.
                        if (checkbox.isChecked()) {
                            UserPassModel model = new UserPassModel();
                            model.setPhone(etName.getText().toString());
                            model.setPass(etPass.getText().toString());
                            UserInfoUtils.setUserPass(model);
                        } else {
                            UserInfoUtils.cleanUserPass();
                        }
                        // The server's result object becomes the stored user, and its error_msg is
                        // shown as the success message before closing.
                        UserInfoUtils.setUserInfo(response.body().result);
                        ToastUtils.showShortToast(LoginActivity.this, response.body().error_msg);
                        finish();
                    }

                    @Override
                    public void onError(Response<BaseModel<UserModel>> response) {
                        hideProgressDialog();
                        // ExceptionUtil turns the failure into a message for the toast; the screen
                        // stays open so the user can retry.
                        String msg = ExceptionUtil.getException(response.getException());
                        ToastUtils.showShortToast(LoginActivity.this, msg);
                    }
                });
    }

    /****************************
     * 微信接口
     **********************/

    // 创建WXAPI
    private IWXAPI api;
    /**
     * Created together with api on the first WeChat tap; it holds the activity only through a weak
     * reference.
     */
    private MyHandler handler;

    /**
     * Stores the tokens from the authorization result in the shared static fields, then asks the
     * auth endpoint whether the access token is valid; case 2 of MyHandler handles the reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatRecive(WeChatRepEvent event) {
        user_openId = event.getOpenId();
        accessToken = event.getAccessToken();
        refreshToken = event.getRefreshToken();
        scope = event.getScope();

        String path = String.format(
                "https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s",
                accessToken,
                user_openId
        );
        // 判断 access_token 是否有效
        NetworkUtil.sendWxAPI(handler, path, 2);
    }


    /**
     * Static, so the tokens outlive this activity instance and let a later WeChat tap skip
     * authorization.
     */
    protected static String user_openId;
    protected static String accessToken;
    protected static String refreshToken;
    protected static String scope;


    /**
     * 通过Handler实现异步获取微信用户个人资料
     */
    private class MyHandler extends Handler {
        private final WeakReference<LoginActivity> activityReference;

        public MyHandler(LoginActivity activity) {
            activityReference = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each reply carries the response text under "result", or image bytes under "imgdata";
            // msg.what selects the step.
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 5:
                    // Absent image bytes show a toast that the avatar could not be fetched.
                    byte[] data = bundle.getByteArray("imgdata"); // 头像 图片

                    if (data != null) {
                        BitmapFactory.decodeByteArray(data, 0, data.length);
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort("头像图片获取失败");
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    break;

                case 2:

                    try {
                        JSONObject jsonObject = new JSONObject(bundle.getString("result"));

                        // errcode 0 means the stored token is still valid, so the profile is
                        // fetched next (case 4); otherwise the refresh token is exchanged for new
                        // tokens (case 3).
                        if (jsonObject.getInt("errcode") == 0) {
                            // 如果 当前access_token有效，那么就请求用户的个人资料
                            String path = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                                    accessToken, user_openId);
                            NetworkUtil.sendWxAPI(handler, path, 4);

                        } else {
                            // 当前access_token无效，那么就刷新AccessToken值

                            String path = String.format(
                                    "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s",
                                    "YOUR_WECHAT_REFRESH_APP_ID",
                                    refreshToken
                            );
                            NetworkUtil.sendWxAPI(handler, path, 3);
                        }
                    } catch (JSONException e) {
                        LogUtil.e(e.getMessage());
                    }

                    break;
                case 3:
                    try {
                        JSONObject jsonObject = new JSONObject(bundle.getString("result"));

                        // The refreshed values replace all four static fields before the profile
                        // request, so later taps reuse them.
                        user_openId = jsonObject.getString("openid");
                        accessToken = jsonObject.getString("access_token");
                        refreshToken = jsonObject.getString("refresh_token");
                        scope = jsonObject.getString("scope");

                        NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                                accessToken, user_openId), 4);
                    } catch (JSONException e) {
                        LogUtil.e(e.getMessage());
                    }

                    break;


                case 4:
                    try {
                        JSONObject jsonObject = new JSONObject(bundle.getString("result"));
                        String imgUrl = jsonObject.getString("headimgurl");

                        // The nickname is re-encoded through the first charset in which it
                        // survives a round trip, then decoded as UTF-8.
                        String encoding = getcode(jsonObject.getString("nickname"));//获得源字符的编码
                        String name = new String(jsonObject.getString("nickname").getBytes(encoding), "utf-8");
                        String sex = jsonObject.getString("sex");

                        // getString throws JSONException on a missing key, so a reply without
                        // province, city, country or unionid ends the chain in the catch below.
                        jsonObject.getString("province");
                        jsonObject.getString("city");

                        jsonObject.getString("country");

                        String unionid = jsonObject.getString("unionid");

                        // The openid sent is the static one from the event or refresh, not a value
                        // read from this reply.
                        doLoginByWechat(imgUrl, user_openId, sex, unionid, name);
                    } catch (JSONException e) {
                        LogUtil.e(e.getMessage());
                    } catch (UnsupportedEncodingException e) {
                        LogUtil.e(e.getMessage());
                    }

                    break;

                default:
                    break;
            }
        }
    }


    //判断字符的编码
    private static String getcode(String str) {
        // 开始转码 最常用的编码
        String[] encodes = {"GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};
        // Tries each charset in order and returns the first whose encode-then-decode round trip
        // reproduces the string; for a nickname of plain ASCII letters the first entry, GB2312,
        // already matches. Charsets that throw are skipped.
        for (int i = 0; i < encodes.length; i++) {
            try {
                if (str.equals(new String(str.getBytes(encodes[i]), encodes[i]))) {
                    return encodes[i];
                }
            } catch (Exception ex) {
            }
        }
        return "";
    }

    private void doLoginByWechat(String headImgUrl, String openId, String sex, String unionId, String
            weChatName) {
        // Same spinner and touch lock as password login; the request sends the WeChat profile
        // fields with register_type 2.
        showProgressDialog();
        OkGo.<BaseModel<UserModel>>get("https://api.example/Api/Login/wx_login")
                .params("head_image", headImgUrl)
                .params("openid", openId)
                .params("register_type", 2)
                .params("registerationId", UserInfoUtils.getRegisterationId())
                .params("sex", sex)
                .params("unionid", unionId)
                .params("wx_name", weChatName)
                .tag(this)
                .execute(new JsonCallback<BaseModel<UserModel>>() {


                    @Override
                    public void onSuccess(Response<BaseModel<UserModel>> response) {
                        hideProgressDialog();
                        // As in doLogin, the checkbox decides whether the current contents of the
                        // phone and password fields are saved or cleared.
                        if (checkbox.isChecked()) {
                            UserPassModel model = new UserPassModel();
                            model.setPhone(etName.getText().toString());
                            model.setPass(etPass.getText().toString());
                            UserInfoUtils.setUserPass(model);
                        } else {
                            UserInfoUtils.cleanUserPass();
                        }
                        UserInfoUtils.setUserInfo(response.body().result);
                        ToastUtils.showShortToast(LoginActivity.this, response.body().error_msg);
                        finish();
                    }

                    @Override
                    public void onError(Response<BaseModel<UserModel>> response) {
                        hideProgressDialog();
                        String msg = ExceptionUtil.getException(response.getException());
                        ToastUtils.showShortToast(LoginActivity.this, msg);
                    }
                });
    }

}
