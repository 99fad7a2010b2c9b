package com.brisaria.kzb.mch.home.model.bean;

/**
 * Pairs a device serial number with a relationGistType. Both are free text, and null until set.
 */
public class SNInfo {
    private String deviceSn;
    private String relationGistType;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getRelationGistType() {
        return relationGistType;
    }

    public void setRelationGistType(String relationGistType) {
        this.relationGistType = relationGistType;
    }

}
