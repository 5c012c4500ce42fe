/*
 * Holds the values a screen fills in before opening the Unity view. The class has setters but no
 * getters, so its state is only read once the whole object is written out as JSON.
 */
package com.belrinix.enmagicruler.model;

/**
 * What UnityPlayerActivity receives as JSON in its "data" extra. magruData joins category,
 * colour value, main code and type with ";;" (e.g. "6;;red;;A;;2").
 */
public class Data3DModel {

    private String saveUrl;
    private String buyUrl;
    private String userid;
    private String id;
    private String money;
    private String price;
    private String title;
    private String categoryId;
    private String colorId;
    private String is_Bought;
    private String isSelf;
    private String isEnglish;
    private String guideKey;
    /**
     * The four parts are in a fixed order, so a reader splitting on ";;" gets them by position. A
     * part that itself contains ";;" would shift every part after it.
     */
    private String magruData;

    public void setSaveUrl(String saveUrl) {
        this.saveUrl = saveUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setIs_Bought(String is_Bought) {
        this.is_Bought = is_Bought;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public void setIsEnglish(String isEnglish) {
        this.isEnglish = isEnglish;
    }

    public void setGuideKey(String guideKey) {
        this.guideKey = guideKey;
    }

    public void setMagruData(String magruData) {
        this.magruData = magruData;
    }
}
