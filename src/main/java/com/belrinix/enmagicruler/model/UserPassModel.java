package com.belrinix.enmagicruler.model;

/**
 * The remembered phone and password of the login screen.
 */
public class UserPassModel {
    private String phone;
    private String pass;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
