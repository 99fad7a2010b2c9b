package com.brisaria.kzb.mch.home.model.bean;

/**
 * Pairs a mobile number with a progress value kept as text. No numeric range is enforced.
 */
public class ShareProgress {
    private String mobile;
    private String userProgress;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserProgress() {
        return userProgress;
    }

    public void setUserProgress(String userProgress) {
        this.userProgress = userProgress;
    }
}
