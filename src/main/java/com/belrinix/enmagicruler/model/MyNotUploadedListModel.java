package com.belrinix.enmagicruler.model;

import java.io.Serializable;

/**
 * One model the user has built but not yet released, as
 * Api/CreativeModelingMarket/myNotUploadedList returns it.
 */
public class MyNotUploadedListModel implements Serializable {
    private String id;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
