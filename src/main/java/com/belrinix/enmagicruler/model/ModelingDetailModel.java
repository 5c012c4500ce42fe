package com.belrinix.enmagicruler.model;

/**
 * One model's detail from Api/CreativeModelingMarket/ModelingDetail. category is the category's
 * name (e.g. "24Pieces"), color_value the colour's name, is_bought "1" when this user bought it.
 */
public class ModelingDetailModel {

    private String id;
    private String price;
    private String title;
    private String category_id;
    private String color_id;
    private String is_bought;
    private String category;
    private String color_value;
    private String main_code;
    private String type;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getColor_id() {
        return color_id;
    }

    public String getIs_bought() {
        return is_bought;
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
