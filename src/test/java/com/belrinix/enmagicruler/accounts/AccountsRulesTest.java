/*
 * Checks three account helpers against the running app: the logged-in user, which is held both in
 * memory and under the "userinfo" key in SharedPreferences; the single toast that is reused for
 * every message; and the mapping from exceptions to user-facing messages. Each assertion reads
 * state back through the same helpers the app calls.
 */
package com.belrinix.enmagicruler.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Toast;

import com.belrinix.enmagicruler.AppTest;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.base.BaseApplication;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.ToastUtils;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class AccountsRulesTest extends AppTest {

    @Test
    public void userInfoKeepsMemoryAndStorageTogether() {
        login("2");
        // With the in-memory user cleared, isLogin and getLoginUser still find user 2 in the
        // stored "userinfo" entry, so a login survives losing the memory copy.
        BaseApplication.getInstance().setLoginUser(null);
        assertTrue(UserInfoUtils.isLogin());
        assertEquals("2", BaseApplication.getInstance().getLoginUser().getUserid());

        // signOut must clear both copies, and getUid then yields an empty string rather than null.
        UserInfoUtils.signOut();
        assertNull(BaseApplication.getInstance().getLoginUser());
        assertNull(SPUtils.getInstance().getString("userinfo", null));
        assertFalse(UserInfoUtils.isLogin());
        assertEquals("", UserInfoUtils.getUid());

        // A truncated JSON value counts as logged out here: getUserInfo returns null and getUid
        // stays empty, without throwing.
        SPUtils.getInstance().put("userinfo", "{\"userid\":");
        assertFalse(UserInfoUtils.isLogin());
        assertNull(UserInfoUtils.getUserInfo());
        assertEquals("", UserInfoUtils.getUid());
    }

    @Test
    public void toastsShareOneToastForTextAndResources() {
        Context context = RuntimeEnvironment.getApplication();
        ToastUtils.showShortToast(context, "first");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("first", latestToast());
        ToastUtils.showToast(context, R.string.acc_login);
        // assertSame proves that one Toast object is reused, so a new message replaces the old
        // text instead of queuing another toast; plain text and string resources share it.
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals("Log in", latestToast());
        ToastUtils.showShortToast(context, R.string.acc_register);
        assertEquals("Register", latestToast());
        ToastUtils.showToast(context, "last");
        assertEquals("last", latestToast());
    }

    @Test
    public void exceptionsMapToMessages() {
        assertEquals("网络连接失败，请连接网络", ExceptionUtil.getException(new UnknownHostException()));
        assertEquals("网络连接失败，请连接网络", ExceptionUtil.getException(new ConnectException()));
        assertEquals("网络请求超时", ExceptionUtil.getException(new SocketTimeoutException()));
        assertEquals("服务端出错了,请稍后再试", ExceptionUtil.getException(new HttpException("500")));
        assertEquals("sd卡不存在或者没有权限", ExceptionUtil.getException(new StorageException("denied")));
        // An exception outside the mapped network, HTTP and storage types comes back with its own
        // message.
        assertEquals("Wrong password", ExceptionUtil.getException(new IllegalStateException("Wrong password")));
    }
}
