/*
 * Carries one promotion to the screen that shows it. Being Serializable, it can be put into an
 * Intent or a Bundle as it is.
 */
package com.belrinix.enmagicruler.model;

import java.io.Serializable;

/**
 * The promotion that api/Infomation/preferentialActivity returns: title, subheading, two texts and
 * an image url.
 */
public class PreferentialModel implements Serializable {
    private String title;
    private String subheading;
    /**
     * describe and description are separate values, each read through its own getter. Neither
     * falls back to the other.
     */
    private String describe;
    private String description;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
