package com.belrinix.enmagicruler.model;

import java.io.Serializable;

/**
 * The logged-in user as the server sends it. The balance is a String of a whole number.
 */
public class UserModel implements Serializable {
    private String userid;
    private String name;
    private String phone;
    private String head_image;
    private String money;
    private String source;

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSource() {
        return source;
    }
}
