package com.brisaria.kzb.mch.home.model.bean;

/**
 * A home banner: the relative path of its picture, and the page its tap opens.
 */
public class Banner {
    /**
     * A relative path, not a full URL.
     */
    private String imgSrc;
    private String linkUrl;

    public String getImgSrc() {
        return imgSrc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
