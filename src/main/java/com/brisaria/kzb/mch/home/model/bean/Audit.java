/*
 * Merchant audit record. getItemType maps its string status fields to one of four item-type
 * constants. Every other member is a plain accessor that stores its value without checks.
 */
package com.brisaria.kzb.mch.home.model.bean;

import com.brisaria.kzb.mch.common.bean.MultiItemEntity;

public class Audit implements MultiItemEntity {

    /**
     * Item types returned by getItemType; ING is also the fallback for unrecognised audit
     * statuses.
     */
    public static final int ING = 1;
    public static final int SUCCESS = 2;
    public static final int FAIL = 3;
    public static final int UNBIND=4;
    private String mchCode;
    private String mchName;
    private String mchNo;
    private long creTime;

    /**
     * Both statuses are raw strings that getItemType compares case-sensitively.
     */
    private String auditStatus;
    private String bindStatus;

    public String getMchCode() {
        return mchCode;
    }

    public void setMchCode(String mchCode) {
        this.mchCode = mchCode;
    }

    public String getMchName() {
        return mchName;
    }

    public void setMchName(String mchName) {
        this.mchName = mchName;
    }

    public String getMchNo() {
        return mchNo;
    }

    public void setMchNo(String mchNo) {
        this.mchNo = mchNo;
    }

    public long getCreTime() {
        return creTime;
    }

    public void setCreTime(long creTime) {
        this.creTime = creTime;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
    private int bindDeviceCount;

    public int getBindDeviceCount() {
        return bindDeviceCount;
    }

    public void setBindDeviceCount(int bindDeviceCount) {
        this.bindDeviceCount = bindDeviceCount;
    }
    private String creditCardCertification;

    public String getCreditCardCertification() {
        return creditCardCertification;
    }

    public void setCreditCardCertification(String creditCardCertification) {
        this.creditCardCertification = creditCardCertification;
    }
    private String alipayStatus;

    public String getAlipayStatus() {
        return alipayStatus;
    }

    public void setAlipayStatus(String alipayStatus) {
        this.alipayStatus = alipayStatus;
    }
    private String wechatStatus;

    public String getWechatStatus() {
        return wechatStatus;
    }

    public void setWechatStatus(String wechatStatus) {
        this.wechatStatus = wechatStatus;
    }

    private String mchCategory;

    public String getMchCategory() {
        return mchCategory;
    }

    public void setMchCategory(String mchCategory) {
        this.mchCategory = mchCategory;
    }

    /**
     * Checks auditStatus first: "ING" gives ING, "F" gives FAIL, and "S" gives SUCCESS unless
     * bindStatus is "N", which gives UNBIND. equals is called on the literals, so a null status
     * falls through to the final ING. Example: auditStatus "S" with bindStatus null returns 2, and
     * auditStatus "X" returns 1.
     */
    @Override
    public int getItemType() {
        if ("ING".equals(auditStatus)) {//待审核
            return ING;
        }else if("S".equals(auditStatus)){
            // Only an exact "N" counts as unbound; null or any other bindStatus still gives
            // SUCCESS.
            if ("N".equals(bindStatus)){
                return UNBIND;//未绑卡
            }
            return SUCCESS;//审核通过
        }else if ("F".equals(auditStatus)){
           return FAIL;
        }
        return ING;
    }

}
