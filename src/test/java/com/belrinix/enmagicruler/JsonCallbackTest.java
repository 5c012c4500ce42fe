/*
 * Drives JsonCallback through one GET helper. The helper clears both result fields, sends the
 * phone and the MD5-hashed password, and settles so the callback has run before the asserts. One
 * test walks a good login, a wrong password and an unknown path.
 */
package com.belrinix.enmagicruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.UserModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.MD5;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.junit.Test;

/** JsonCallback's three paths: success, success false, HTTP failure. */
public class JsonCallbackTest extends AppTest {
    /**
     * At most one of these is set per call: the user's name on success, or the error text on
     * failure.
     */
    private String success;
    private String error;

    private void get(String url, String phone, String password) {
        // Cleared first, so a value left by the previous call cannot satisfy the next check.
        success = error = null;
        OkGo.<BaseModel<UserModel>>get(url)
                .params("phone", phone)
                .params("password", MD5.getMD5(password))
                .execute(new JsonCallback<BaseModel<UserModel>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<UserModel>> response) {
                        success = response.body().result.getName();
                    }

                    @Override
                    public void onError(Response<BaseModel<UserModel>> response) {
                        error = ExceptionUtil.getException(response.getException());
                    }
                });
        settle();
    }

    @Test
    public void answersReachTheirCallbacks() {
        get("https://api.example/Api/Login/login", "13800000001", "123456");
        assertEquals("Alice", success);
        assertNull(error);

        get("https://api.example/Api/Login/login", "13800000001", "wrong");
        assertNull(success);
        assertEquals("Wrong password", error);

        get("https://api.example/Api/Login/nothing", "13800000001", "123456");
        assertNull(success);
        assertEquals("服务端出错了,请稍后再试", error);
    }
}
