package com.belrinix.enmagicruler.model;

/**
 * Result of Api/Product/unlockCategory: the user's balance after the unlock.
 */
public class UnlockCategoryModel {

    private String money;

    public String getMoney() {
        return money;
    }
}
