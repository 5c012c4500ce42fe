package com.belrinix.enmagicruler.model;

import java.io.Serializable;

/**
 * One bill of the user, as Api/UserPocket/billList returns it. money is signed, for example "-10".
 */
public class BillListModel implements Serializable {
    private String title;
    private String money;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
