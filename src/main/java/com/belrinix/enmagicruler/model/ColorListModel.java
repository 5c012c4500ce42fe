package com.belrinix.enmagicruler.model;

/**
 * One colour of Api/Product/colorList. value is the colour's name, e.g. "red".
 */
public class ColorListModel {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
