package com.belrinix.enmagicruler.model;

/**
 * One product category of Api/Product/categoryList. The id is a String that parses as an int.
 */
public class CategoryListModel {

    private String id;
    private String name;
    private int count;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }
}
