package com.belrinix.enmagicruler.model;

import java.io.Serializable;

/**
 * One of the user's own models (built, bought or released) as Api/User/searchCodeListNew returns
 * it. category is the category name (for example "6Pieces") and color_value the colour's value.
 */
public class SearchCodeListNewModel implements Serializable {
    private String id;
    private String title;
    private String image;
    private String category_id;
    private String color_id;
    private String category;
    private String color_value;
    private String main_code;
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getColor_id() {
        return color_id;
    }

    public String getCategory() {
        return category;
    }

    public String getColor_value() {
        return color_value;
    }

    public String getMain_code() {
        return main_code;
    }

    public String getType() {
        return type;
    }
}
