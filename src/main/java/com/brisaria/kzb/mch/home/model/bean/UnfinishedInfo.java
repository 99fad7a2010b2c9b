package com.brisaria.kzb.mch.home.model.bean;

public class UnfinishedInfo {
    private String token;
    private String no;
    private String unfinishedId;
    /**
     * There is no range check, so negative or out-of-order step values are stored as given.
     */
    private int step;
    private String mchName; //商户姓名:存入MchName
    private String legalName; //法人姓名:存入legalName
    private String legalCertificateNo; //身份证号:存入legalCertificateNo
    private String userMobile; //手机号:存入userMobile
    private String mchInJson;
    private String mchCategory;  //商户类型
    private String stepData;


    /**
     * Leaves step at 0 and every string field null, so setters must fill in the rest.
     */
    public UnfinishedInfo(){}

    /**
     * Sets only unfinishedId, step and mchInJson, and the other eight String fields stay null. For
     * example, new UnfinishedInfo("u1", 2, "{}") gives getStep() 2 and getMchName() null.
     */
    public UnfinishedInfo(String unfinishedId, int step, String mchInJson) {
        this.unfinishedId = unfinishedId;
        this.step = step;
        this.mchInJson = mchInJson;
    }

    public String getUnfinishedId() {
        return unfinishedId;
    }

    public void setUnfinishedId(String unfinishedId) {
        this.unfinishedId = unfinishedId;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getMchInJson() {
        return mchInJson;
    }

    public void setMchInJson(String mchInJson) {
        this.mchInJson = mchInJson;
    }

    public String getMchName() {
        return mchName;
    }

    public void setMchName(String mchName) {
        this.mchName = mchName;
    }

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

    public String getMchCategory() {
        return mchCategory;
    }

    public void setMchCategory(String mchCategory) {
        this.mchCategory = mchCategory;
    }

    public String getStepData() {
        return stepData;
    }

    public void setStepData(String stepData) {
        this.stepData = stepData;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
