/*
 * Plain holder for the aliSign and wxSign strings, read and written through getters and setters
 * that store whatever value is given, null included.
 */
package com.belrinix.enmagicruler.model;

public class PayDataModel {

    private String aliSign;
    private String wxSign;

    public String getAliSign() {
        return aliSign;
    }

    public void setAliSign(String aliSign) {
        this.aliSign = aliSign;
    }

    public String getWxSign() {
        return wxSign;
    }

    public void setWxSign(String wxSign) {
        this.wxSign = wxSign;
    }
}
