package com.brisaria.kzb.mch.home.model.bean;

public class Terminal {
    /**
     * As an int, 0 is both the default and a value that can be stored, so callers cannot tell an
     * unset id from an id of 0.
     */
    private int deviceId;
    /**
     * Free text. No allowed values are enforced here, and there is no link to activateTime.
     */
    private String activateStatus;
    private String deviceSn; //机身号
    private String terminalNo; //终端号
    private String mchCode; //商户号
    private String mchName; //商户名称
    /**
     * A long whose unit this class does not fix. A value of 0 means it was either never set or set
     * to 0.
     */
    private long bindTime; //绑定时间
    private String modelName; //机具型号
    private String modelNo; //机具号
    private String deviceType; //机具类型
    private long activateTime; //激活时间
    /**
     * feePayable, tradeOrderCount and sumTradeNum are all strings, so sums or numeric comparisons
     * need parsing by the caller. For example, "10" and "9" compare as text with "10" first.
     */
    private String feePayable; //手续费
    private String tradeOrderCount; //交易笔数
    private String sumTradeNum; //交易金额
    private String vendorName; //厂商名称

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getActivateStatus() {
        return activateStatus;
    }

    public void setActivateStatus(String activateStatus) {
        this.activateStatus = activateStatus;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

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

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public long getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(long activateTime) {
        this.activateTime = activateTime;
    }

    public String getFeePayable() {
        return feePayable;
    }

    public void setFeePayable(String feePayable) {
        this.feePayable = feePayable;
    }

    public String getTradeOrderCount() {
        return tradeOrderCount;
    }

    public void setTradeOrderCount(String tradeOrderCount) {
        this.tradeOrderCount = tradeOrderCount;
    }

    public String getSumTradeNum() {
        return sumTradeNum;
    }

    public void setSumTradeNum(String sumTradeNum) {
        this.sumTradeNum = sumTradeNum;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
