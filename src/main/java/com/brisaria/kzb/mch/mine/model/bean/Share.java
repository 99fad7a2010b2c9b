package com.brisaria.kzb.mch.mine.model.bean;

/**
 * The app's share link with its title and text.
 */
public class Share {
    /**
     * The link to share; title and content go with it as the shared text.
     */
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
