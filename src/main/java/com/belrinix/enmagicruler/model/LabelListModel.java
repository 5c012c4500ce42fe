package com.belrinix.enmagicruler.model;

/**
 * One label of Api/Product/labelList, offered as a search filter.
 */
public class LabelListModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
