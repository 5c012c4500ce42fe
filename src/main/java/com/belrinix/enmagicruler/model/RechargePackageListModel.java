package com.belrinix.enmagicruler.model;

import java.io.Serializable;

/**
 * One recharge package, as Api/UserPocket/rechargePackageList returns it: its id and the amount of
 * money it adds.
 */
public class RechargePackageListModel implements Serializable {
    private String recharge_id;
    private String money;

    public String getRecharge_id() {
        return recharge_id;
    }

    public String getMoney() {
        return money;
    }
}
