package com.belrinix.enmagicruler.model;

/**
 * One item of a help topic (Api/Infomation/helpList). Its id opens the item's page.
 */
public class HelpListModel {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
