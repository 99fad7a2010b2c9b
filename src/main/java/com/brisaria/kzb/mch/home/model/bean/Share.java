package com.brisaria.kzb.mch.home.model.bean;

/**
 * The merchant's share link with the title and text shown with it.
 */
public class Share {
    /**
     * The page link to share; title and content go with it.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareContent;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }
}
