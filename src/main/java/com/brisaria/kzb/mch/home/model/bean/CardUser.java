/*
 * Data holder pairing a merchant number with a legal name, certificate number and user mobile, all
 * strings stored without checks.
 */
package com.brisaria.kzb.mch.home.model.bean;

public class CardUser {
    private String mchNo;

    public String getMchNo() {
        return mchNo;
    }

    public void setMchNo(String mchNo) {
        this.mchNo = mchNo;
    }

    /**
     * These three fields share names with the ones in BasicInfo and are declared after the mchNo
     * accessors.
     */
    private String legalName;
    private String legalCertificateNo;
    private String userMobile;

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getLegalCertificateNo() {
        return legalCertificateNo;
    }

    public void setLegalCertificateNo(String legalCertificateNo) {
        this.legalCertificateNo = legalCertificateNo;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
