/*
 * Covers the account screens against the backend: phone login with its input checks and remembered
 * password, WeChat login through WXEntryActivity, the user centre's links and logout, and the push
 * registration id. Tests type into fields and tap through AppTest's tap, which settles after each
 * click. They then read toasts, the next started intent, the stored login state and backend
 * records.
 */
package com.belrinix.enmagicruler.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrinix.enmagicruler.AppTest;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.AccountCenterActivity;
import com.belrinix.enmagicruler.activity.ChangePassActivity;
import com.belrinix.enmagicruler.activity.LoginActivity;
import com.belrinix.enmagicruler.activity.MessageListActivity;
import com.belrinix.enmagicruler.activity.ModelListActivity;
import com.belrinix.enmagicruler.activity.MyWalletActivity;
import com.belrinix.enmagicruler.activity.Register1Activity;
import com.belrinix.enmagicruler.activity.UserInfoCentreActivity;
import com.belrinix.enmagicruler.base.BaseApplication;
import com.belrinix.enmagicruler.event.RegisterSuccessEvent;
import com.belrinix.enmagicruler.model.UserModel;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.belrinix.enmagicruler.wxapi.WXEntryActivity;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.WeChatSns;

public class AccountsJobsTest extends AppTest {

    /**
     * Sets the field's text directly, without simulated key presses.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Each call builds a new LoginActivity through create, start and resume, so any remembered
     * phone and password are read afresh.
     */
    private static ActivityController<LoginActivity> loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @Test
    public void phoneLoginChecksInputAndRemembersPassword() {
        // Set before the login so the login request can carry it; the user's backend record is
        // checked for it afterwards.
        UserInfoUtils.setRegisterationId("rid-9");
        ActivityController<LoginActivity> c = loginScreen();
        LoginActivity a = c.get();
        tap(a, R.id.btn_login); // a request sent would toast the stand-in's answer over these
        assertEquals("请输入用户账号", latestToast());
        type(a, R.id.et_name, "13900000000");
        tap(a, R.id.btn_login);
        assertEquals("请输入用户密码", latestToast());
        type(a, R.id.et_pass, "111111");
        tap(a, R.id.btn_login);
        assertEquals("This phone number is not registered", latestToast());
        type(a, R.id.et_name, "13800000001");
        tap(a, R.id.btn_login);
        assertEquals("Wrong password", latestToast());
        // After a failed login nothing is stored and the screen stays open for another try.
        assertFalse(UserInfoUtils.isLogin());
        assertFalse(a.isFinishing());

        // Ticking the box is what makes the next login screen refill both fields.
        type(a, R.id.et_pass, "123456");
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        tap(a, R.id.btn_login);
        assertEquals("Login successful", latestToast());
        assertTrue(a.isFinishing());
        assertEquals("1", UserInfoUtils.getUid());
        UserModel user = BaseApplication.getInstance().getLoginUser();
        assertEquals("100", user.getMoney());
        assertEquals("Alice", user.getName());
        assertEquals("rid-9", backend.user("1").get("registerationId").getAsString());
        c.destroy();

        // Remembered: filled in next time; a login with the box unticked forgets them.
        c = loginScreen();
        a = c.get();
        assertEquals("13800000001", text(a, R.id.et_name));
        assertEquals("123456", text(a, R.id.et_pass));
        // The refilled fields log in again. The box now starts unticked, so this login forgets
        // them, as the next screen's empty fields show.
        tap(a, R.id.btn_login);
        assertTrue(a.isFinishing());
        c.destroy();

        c = loginScreen();
        a = c.get();
        assertEquals("", text(a, R.id.et_name));
        assertEquals("", text(a, R.id.et_pass));
        tap(a, R.id.tv_forget);
        assertEquals(ChangePassActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(a, R.id.tv_register);
        assertEquals(Register1Activity.class.getName(), nextStarted().getComponent().getClassName());
        // Posting RegisterSuccessEvent closes an open login screen, as a finished registration
        // would.
        EventBus.getDefault().post(new RegisterSuccessEvent());
        assertTrue(a.isFinishing());
        c.destroy();

        c = loginScreen();
        tap(c.get(), R.id.iv_back);
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void weChatLoginCreatesThenFindsAccountRefreshingAnExpiredToken() {
        // The returned code is later put into the hand-made SendAuth answer; the nickname given
        // here is what the new account ends up named.
        String code = WeChatSns.issueCode(backend, "小明");
        ActivityController<LoginActivity> c = loginScreen();
        tap(c.get(), R.id.iv_wechat);
        // WeChat answers the SendAuth request through WXEntryActivity.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The answer is built by hand and passed straight to onResp. errCode keeps its default of
        // 0, which equals ERR_OK, so the code exchange starts.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        wx.onResp(resp);
        settle();
        assertTrue(wx.isFinishing());
        // The login screen closes only after the token exchange and the account step have both
        // completed.
        assertTrue(c.get().isFinishing());
        assertEquals("Login successful", latestToast());
        JsonObject user = backend.find("users", "openid", "openid-1");
        assertEquals("小明", user.get("name").getAsString());
        String userid = user.get("userid").getAsString();
        assertEquals(userid, UserInfoUtils.getUid());
        c.destroy();
        // The centre shows the non-ASCII nickname intact, which exercises the byte-level decoding
        // of the WeChat answer.
        ActivityController<UserInfoCentreActivity> centre = Robolectric.buildActivity(UserInfoCentreActivity.class).setup();
        settle();
        assertEquals("小明", text(centre.get(), R.id.iv_name));
        centre.destroy();

        // Second round: the user is signed out and the stored token is marked expired. A tap on
        // the WeChat icon then logs in with no new WXEntryActivity answer.
        UserInfoUtils.signOut();
        int users = backend.list("users").size();
        // expires_at 0 puts the token in the past, so this login has to refresh it.
        backend.find("wx_tokens", "openid", "openid-1").addProperty("expires_at", 0);
        c = loginScreen();
        tap(c.get(), R.id.iv_wechat);
        assertTrue(c.get().isFinishing());
        assertEquals(userid, UserInfoUtils.getUid());
        // The same userid and an unchanged user count show that the openid found the existing
        // account instead of creating another.
        assertEquals(users, backend.list("users").size());
        c.destroy();
    }

    @Test
    public void userCentreShowsUserLinksAndLogsOutAfterConfirm() {
        login("1");
        ActivityController<UserInfoCentreActivity> c = Robolectric.buildActivity(UserInfoCentreActivity.class).setup();
        UserInfoCentreActivity a = c.get();
        settle();
        assertEquals("Alice", text(a, R.id.iv_name));
        assertEquals("100", text(a, R.id.tv_dou));
        ImageView head = a.findViewById(R.id.iv_head);
        // For this seed user, the head shows the bundled default_head resource.
        assertEquals(R.mipmap.default_head, shadowOf(head.getDrawable()).getCreatedFromResId());
        BaseApplication.getInstance().getLoginUser().setMoney("90");
        // pause then resume makes the screen reread the balance from the logged-in user object, so
        // the 90 set in memory shows.
        c.pause().resume();
        assertEquals("90", text(a, R.id.tv_dou));

        int[] ids = {R.id.iv_centre, R.id.iv_head, R.id.btn_message, R.id.iv_model, R.id.iv_shop, R.id.iv_package};
        Class<?>[] screens = {AccountCenterActivity.class, AccountCenterActivity.class, MessageListActivity.class,
                ModelListActivity.class, ModelListActivity.class, MyWalletActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(a, ids[i]);
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the shop icon passes tag 2; the other links leave tag unset, which reads as 0.
            assertEquals(ids[i] == R.id.iv_shop ? 2 : 0, next.getIntExtra("tag", 0));
        }

        tap(a, R.id.btn_out);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // The negative button cancels, so the user is still logged in and the screen stays open.
        // The positive button signs out, clears the stored userinfo and closes the screen.
        assertTrue(UserInfoUtils.isLogin());
        assertFalse(a.isFinishing());
        tap(a, R.id.btn_out);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Logged out", latestToast());
        assertFalse(UserInfoUtils.isLogin());
        assertEquals(null, SPUtils.getInstance().getString("userinfo", null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void registrationIdIsKeptAndSentOnlyForALoggedInUser() {
        // Before a login, the new id is only kept locally and the backend's registerationId stays
        // empty.
        register("rid-1");
        assertEquals("rid-1", UserInfoUtils.getRegisterationId());
        assertEquals("", backend.user("1").get("registerationId").getAsString());
        login("1");
        // Once the user is logged in, a new id is also sent and stored on the user.
        register("rid-2");
        assertEquals("rid-2", backend.user("1").get("registerationId").getAsString());
    }

    /**
     * Sends the push registration broadcast with the given id. idle runs the receiver, and settle
     * waits for any request it starts.
     */
    private static void register(String id) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .addCategory("com.belrinix.enmagicruler").putExtra("cn.jpush.android.REGISTRATION_ID", id));
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }
}
