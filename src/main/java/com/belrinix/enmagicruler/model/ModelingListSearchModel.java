/*
 * Holds one search hit as parsed from the server's answer. All four values stay strings, price
 * included, and they are read only through the getters.
 */
package com.belrinix.enmagicruler.model;

/**
 * One released model found by Api/CreativeModelingMarket/ModelingListSearch.
 */
public class ModelingListSearchModel {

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
