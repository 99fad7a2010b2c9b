/*
 * Holds one payment record as plain strings, with a getter and a setter for each field and no
 * other logic. No setter checks or converts its input, so amounts, order numbers and flags keep
 * whatever text the caller stored. Any field that is never set reads back as null.
 */
package com.brisaria.kzb.mch.home.model.bean;

public class NFCPayInfo {
    /**
     * Kept as text rather than a number, so any parsing or rounding of the amount happens in the
     * caller, not here.
     */
    private String amount; //金额
    private String orderId; //订单号
    private String sysOrderId; //系统订单号
    private String mobileNo; //手机号
    private String merchantCode; //商户号
    private String orgId; //公司号
    /**
     * Stored as a raw string, and the class defines no allowed values for it. Any check against it
     * belongs to the code that reads it.
     */
    private String reOrPayFlag; //是否可撤销
    /**
     * Paired with fromMobileNo below. Both are set separately from merchantCode and mobileNo, and
     * nothing here keeps these pairs in step.
     */
    private String frommerchantCode;
    private String fromMobileNo;
    private String merchantName;
    private String goodsDesc;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getReOrPayFlag() {
        return reOrPayFlag;
    }

    public void setReOrPayFlag(String reOrPayFlag) {
        this.reOrPayFlag = reOrPayFlag;
    }

    public String getFrommerchantCode() {
        return frommerchantCode;
    }

    public void setFrommerchantCode(String frommerchantCode) {
        this.frommerchantCode = frommerchantCode;
    }

    public String getFromMobileNo() {
        return fromMobileNo;
    }

    public void setFromMobileNo(String fromMobileNo) {
        this.fromMobileNo = fromMobileNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }
}
