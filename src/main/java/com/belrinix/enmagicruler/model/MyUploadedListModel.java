package com.belrinix.enmagicruler.model;

import java.io.Serializable;

/**
 * One model the user has released to the market, as Api/CreativeModelingMarket/myUploadedList
 * returns it.
 */
public class MyUploadedListModel implements Serializable {
    private String id;
    private String title;
    private String image;
    private String price;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }
}
