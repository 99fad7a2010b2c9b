package com.brisaria.kzb.mch.home.model.bean;

/**
 * A home banner: the relative path of its picture.
 */
public class Banner {
    private String imgSrc;

    public String getImgSrc() {
        return imgSrc;
    }
}
