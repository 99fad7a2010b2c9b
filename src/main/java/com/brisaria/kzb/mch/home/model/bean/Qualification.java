package com.brisaria.kzb.mch.home.model.bean;

public class Qualification {
    private String certificateFront;// 证件正面
    /**
     * Companion of certificateFront. The class never derives one from the other, so a caller that
     * updates one must update the other itself.
     */
    private String certificateFrontPath;
    private String certificateReverse;//证件反面
    private String certificateReversePath;
    private String handHeldPhoto; // 手持证件
    private String handHeldPhotoPath;
    private String licensePhoto; // 营业执照
    private String licensePhotoPath;
    private String agreementPhoto;// 入网协议
    private String agreementPhotoPath;
    private String cashierDesk; // 收银台
    private String cashierDeskPath;
    private String bizScenario; // 经营场景
    private String bizScenarioPath;
    private String doorPhoto; // 门头照
    private String doorPhotoPath;
    /**
     * Held as a single string, like every other field here. No method splits or joins it, so any
     * encoding of several values is for the caller to define.
     */
    private String otherPhotos; // 其他经营照片
    /**
     * Ends in Paths where every other path field ends in Path. Its getter and setter use the same
     * spelling, so any code that maps bean properties by name sees the key otherPhotosPaths.
     */
    private String otherPhotosPaths;

    /**
     * Each getter returns the stored reference as it is, which is null until the matching setter
     * has been called.
     */
    public String getCertificateFront() {
        return certificateFront;
    }

    public void setCertificateFront(String certificateFront) {
        this.certificateFront = certificateFront;
    }

    public String getCertificateFrontPath() {
        return certificateFrontPath;
    }

    public void setCertificateFrontPath(String certificateFrontPath) {
        this.certificateFrontPath = certificateFrontPath;
    }

    public String getCertificateReverse() {
        return certificateReverse;
    }

    public void setCertificateReverse(String certificateReverse) {
        this.certificateReverse = certificateReverse;
    }

    public String getCertificateReversePath() {
        return certificateReversePath;
    }

    public void setCertificateReversePath(String certificateReversePath) {
        this.certificateReversePath = certificateReversePath;
    }

    public String getHandHeldPhoto() {
        return handHeldPhoto;
    }

    public void setHandHeldPhoto(String handHeldPhoto) {
        this.handHeldPhoto = handHeldPhoto;
    }

    public String getHandHeldPhotoPath() {
        return handHeldPhotoPath;
    }

    public void setHandHeldPhotoPath(String handHeldPhotoPath) {
        this.handHeldPhotoPath = handHeldPhotoPath;
    }

    public String getLicensePhoto() {
        return licensePhoto;
    }

    public void setLicensePhoto(String licensePhoto) {
        this.licensePhoto = licensePhoto;
    }

    public String getLicensePhotoPath() {
        return licensePhotoPath;
    }

    public void setLicensePhotoPath(String licensePhotoPath) {
        this.licensePhotoPath = licensePhotoPath;
    }

    public String getCashierDesk() {
        return cashierDesk;
    }

    public void setCashierDesk(String cashierDesk) {
        this.cashierDesk = cashierDesk;
    }

    public String getCashierDeskPath() {
        return cashierDeskPath;
    }

    public void setCashierDeskPath(String cashierDeskPath) {
        this.cashierDeskPath = cashierDeskPath;
    }

    public String getBizScenario() {
        return bizScenario;
    }

    public void setBizScenario(String bizScenario) {
        this.bizScenario = bizScenario;
    }

    public String getBizScenarioPath() {
        return bizScenarioPath;
    }

    public void setBizScenarioPath(String bizScenarioPath) {
        this.bizScenarioPath = bizScenarioPath;
    }

    public String getDoorPhoto() {
        return doorPhoto;
    }

    public void setDoorPhoto(String doorPhoto) {
        this.doorPhoto = doorPhoto;
    }

    public String getDoorPhotoPath() {
        return doorPhotoPath;
    }

    public void setDoorPhotoPath(String doorPhotoPath) {
        this.doorPhotoPath = doorPhotoPath;
    }

    public String getOtherPhotos() {
        return otherPhotos;
    }

    public void setOtherPhotos(String otherPhotos) {
        this.otherPhotos = otherPhotos;
    }

    public String getOtherPhotosPaths() {
        return otherPhotosPaths;
    }

    public void setOtherPhotosPaths(String otherPhotosPaths) {
        this.otherPhotosPaths = otherPhotosPaths;
    }

    /**
     * The agreementPhoto and agreementPhotoPath accessors sit at the end of the class but behave
     * exactly like the other pairs.
     */
    public String getAgreementPhoto() {
        return agreementPhoto;
    }

    public void setAgreementPhoto(String agreementPhoto) {
        this.agreementPhoto = agreementPhoto;
    }

    public String getAgreementPhotoPath() {
        return agreementPhotoPath;
    }

    public void setAgreementPhotoPath(String agreementPhotoPath) {
        this.agreementPhotoPath = agreementPhotoPath;
    }

}
