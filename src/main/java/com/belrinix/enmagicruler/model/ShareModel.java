package com.belrinix.enmagicruler.model;

import java.io.Serializable;

/**
 * The page a share links to, as Api/AppShare/share returns it.
 */
public class ShareModel implements Serializable {
    private String shareUrl;
    private String title;
    private String content;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
