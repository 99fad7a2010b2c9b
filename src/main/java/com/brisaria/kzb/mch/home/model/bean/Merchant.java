/*
 * Data holder for a merchant's code, number, name and creation time.
 */
package com.brisaria.kzb.mch.home.model.bean;

public class Merchant {

    private String mchCode;
    private String mchNo;

    public String getMchNo() {
        return mchNo;
    }

    public void setMchNo(String mchNo) {
        this.mchNo = mchNo;
    }

    public String getMchCode() {
        return mchCode;
    }

    public void setMchCode(String mchCode) {
        this.mchCode = mchCode;
    }

    public long getCreTime() {
        return creTime;
    }

    public void setCreTime(long creTime) {
        this.creTime = creTime;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows, and creTime
     * starts at 0 until it is set.
     */
    private long creTime;
    private String mchName;

    public String getMchName() {
        return mchName;
    }

    public void setMchName(String mchName) {
        this.mchName = mchName;
    }
}
