/*
 * Reads and writes per-user settings in the default SPUtils preferences under fixed keys. The
 * logged-in user is held twice: as JSON under userinfo and in memory on BaseApplication.
 * getUserInfo parses the JSON and refreshes the memory copy, and isLogin checks memory before
 * falling back to that parse. The other entries are flags defaulting to true, the push
 * registration id, a guide key, saved credentials, and two search-history lists stored as JSON
 * arrays through Convert.
 */
package com.belrinix.enmagicruler.util;

import com.blankj.utilcode.util.SPUtils;
import com.belrinix.enmagicruler.base.BaseApplication;
import com.belrinix.enmagicruler.callback.Convert;
import com.belrinix.enmagicruler.model.UserModel;
import com.belrinix.enmagicruler.model.UserPassModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserInfoUtils {
    private static final String USERINFO = "userinfo";
    private static final String REGISTERATIONID = "registerationId";
    private static final String FIRSTLOAD = "firstload";
    private static final String SEARCHHISTORY = "searchhistory";
    private static final String ISOPENMESSAGE = "isopenmessage";
    private static final String MODELHISTORY = "modelhistory";
    private static final String GUIDEKEY = "guideKey";
    private static final String USERPASS = "userpass";
    private static final String MARKETGUIDE = "marketguide";
    private static final String TUTORIALGUIDE = "tutorialguide";
    private static final String SCANGUIDE = "scanguide";

    public static UserModel getUserInfo() {
        Gson gson = new Gson();
        UserModel user = null;
        // A null default means a never-saved user returns null without calling Gson.
        String ret = SPUtils.getInstance().getString(USERINFO, null);
        if (!StringUtils.isBlank(ret)) {
            Type objectType = new TypeToken<UserModel>() {
            }.getType();
            try {
                user = gson.fromJson(ret, objectType);
                // Caches the parsed user so later isLogin and getUid calls find it in memory.
                BaseApplication.getInstance().setLoginUser(user);
            } catch (Exception ex) {
                // Unparseable JSON is treated as logged out: the error goes to LogUtil, null is
                // returned, and the stored string is left in place.
                LogUtil.ErrorLog(ex);
                return null;
            }
        }
        return user;
    }

    public static void setUserInfo(UserModel user) {
        Gson gson = new Gson();
        // Gson writes a null user as the text null, which getUserInfo later parses back to null.
        String ret = gson.toJson(user);
        SPUtils.getInstance().put(USERINFO, ret);
        BaseApplication.getInstance().setLoginUser(user);
    }

    public static boolean isLogin() {
        // Memory is checked first; only when it is empty is the stored JSON parsed, which also
        // repopulates memory on success.
        UserModel user = BaseApplication.getInstance().getLoginUser();
        if (user != null) return true;
        return getUserInfo() != null;
    }

    public static void signOut() {
        BaseApplication.getInstance().setLoginUser(null);
        SPUtils.getInstance().remove(USERINFO);
    }

    public static void updateUserInfo(UserModel model) {
        // Both copies are cleared before writing, so the new model fully replaces the old one.
        signOut();
        setUserInfo(model);
    }

    public static String getUid() {
        // isLogin guarantees the in-memory user is set when it returns true; otherwise an empty
        // string, not null, is returned.
        if (isLogin()) {
            return BaseApplication.getInstance().getLoginUser().getUserid();
        }
        return "";
    }

    public static String getRegisterationId() {
        // Null until MyReceiver stores an id from the registration broadcast.
        return SPUtils.getInstance().getString(REGISTERATIONID, null);
    }

    public static void setRegisterationId(String registerationId){
        SPUtils.getInstance().put(REGISTERATIONID,registerationId);
    }

    public static boolean isFirstLoad(){
        // Defaults to true, so an install with nothing stored reports a first load until
        // setFirstload(false) is called.
        return SPUtils.getInstance().getBoolean(FIRSTLOAD,true);
    }

    public static void setFirstload(boolean isfirst){
        SPUtils.getInstance().put(FIRSTLOAD,isfirst);
    }


//---------------数据缓存-----------------
    //Searchhistory
    public static List<String> getSearchHistory() {
        // Missing or blank entries give an empty mutable list; otherwise the result is whatever
        // Convert parses from the stored JSON array.
        String ret = SPUtils.getInstance().getString(SEARCHHISTORY);
        List<String> history = new ArrayList<>();
        if (!StringUtils.isBlank(ret)) {
            Type objectType = new TypeToken<List<String>>() {
            }.getType();
            history = Convert.fromJson(ret,objectType);
        }
        return history;
    }

    public static void setSearchhistory(List<String> list){
        // Stores the whole list as one JSON string, replacing the previous one.
        SPUtils.getInstance().put(SEARCHHISTORY,Convert.toJson(list));
    }

    public static void cleanSearchHistory(){
        SPUtils.getInstance().remove(SEARCHHISTORY);
    }
    //ModelSearchhistory
    public static List<String> getModelSearchHistory() {
        // Same scheme as the general search history but under its own key, so clearing one list
        // leaves the other.
        String ret = SPUtils.getInstance().getString(MODELHISTORY);
        List<String> history = new ArrayList<>();
        if (!StringUtils.isBlank(ret)) {
            Type objectType = new TypeToken<List<String>>() {
            }.getType();
            history = Convert.fromJson(ret,objectType);
        }
        return history;
    }

    public static void setModelSearchhistory(List<String> list){
        SPUtils.getInstance().put(MODELHISTORY,Convert.toJson(list));
    }

    public static void cleanModelSearchHistory(){
        SPUtils.getInstance().remove(MODELHISTORY);
    }

    public static String getGuideKey(){
        return SPUtils.getInstance().getString(GUIDEKEY,"000");
    }
    public static void setGuidekey(String key){
        SPUtils.getInstance().put(GUIDEKEY,key);
    }

    public static void setUserPass(UserPassModel pass){
        // Stores the model as JSON under userpass; cleanUserPass removes the entry.
        SPUtils.getInstance().put(USERPASS,Convert.toJson(pass));
    }
    public static UserPassModel getUserPass(){
        // Parses the stored JSON back into a UserPassModel through Convert.
        return Convert.fromJson(SPUtils.getInstance().getString(USERPASS),UserPassModel.class);
    }

    public static void cleanUserPass(){
        SPUtils.getInstance().remove(USERPASS);
    }

    public static boolean getMessageOpen(){
        // The message switch reads as on until setMessageOpen stores false.
        return SPUtils.getInstance().getBoolean(ISOPENMESSAGE,true);
    }
    public static void setMessageOpen(boolean open){
        SPUtils.getInstance().put(ISOPENMESSAGE,open);
    }

    public static boolean getMarketGuide(){
        // Each guide flag starts true and is only set to false by its close method, so it reads
        // true until that call.
        return SPUtils.getInstance().getBoolean(MARKETGUIDE,true);
    }
    public static void closeMarketGuide(){
        SPUtils.getInstance().put(MARKETGUIDE,false);
    }

    public static boolean getTutorialGuide(){
        return SPUtils.getInstance().getBoolean(TUTORIALGUIDE,true);
    }
    public static void closeTutorialGuide(){
        SPUtils.getInstance().put(TUTORIALGUIDE,false);
    }

    public static boolean getScanGuide(){
        return SPUtils.getInstance().getBoolean(SCANGUIDE,true);
    }
    public static void closeScanGuide(){
        SPUtils.getInstance().put(SCANGUIDE,false);
    }
}
