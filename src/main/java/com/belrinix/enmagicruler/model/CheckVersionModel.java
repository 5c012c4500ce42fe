package com.belrinix.enmagicruler.model;

import java.io.Serializable;

/**
 * Answer of Api/System/checkVersion. is_update and is_force are 1 for yes; url is where the new
 * version is downloaded.
 */
public class CheckVersionModel implements Serializable {
    private int is_update;
    private int is_force;
    private String url;

    public int getIs_update() {
        return is_update;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getUrl() {
        return url;
    }
}
