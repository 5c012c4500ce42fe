package com.belrinix.enmagicruler.base;

import android.app.Application;

import com.belrinix.enmagicruler.model.UserModel;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;

/**
 * The application: sets up utilcode and the HTTP stack, and holds the logged-in user in memory.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private UserModel loginUser;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        OkGo.getInstance().init(this);
    }

    public UserModel getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(UserModel loginUser) {
        this.loginUser = loginUser;
    }
}
