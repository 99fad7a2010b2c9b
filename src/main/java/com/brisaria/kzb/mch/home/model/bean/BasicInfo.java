/*
 * Data holder for a merchant's basic profile: names, category and MCC code, province and city
 * codes with matching name strings, licence and agreement dates, business address, user mobile,
 * legal details and an agreement photo pair. Every value is a string stored as given, with no
 * validation or parsing. No field is computed from another.
 */
package com.brisaria.kzb.mch.home.model.bean;

public class BasicInfo {
    /**
     * mchName and mchShortName are stored separately; neither is derived from the other.
     */
    private String mchName;
    private String mchShortName;
    /**
     * mccCode and mccName are separate fields, and setting one never updates the other.
     */
    private String mccCode;
    /**
     * The province and city codes sit beside the name fields declared further down, and callers
     * must keep each code and name pair consistent.
     */
    private String mchProvinceCode;
    private String mchCityCode;
    private String mchCategory;

    /**
     * Licence and agreement bounds are unparsed strings, so ordering and format checks fall to the
     * caller.
     */
    private String licenseNo;
    private String licenseBegin;
    private String licenseEnd;
    /**
     * agreementBegin has no matching end field in this class.
     */
    private String agreementBegin;

    /**
     * The business address is held as a single string.
     */
    private String businessAddress;

    /**
     * userMobile matches the field of the same name in CardUser.
     */
    private String userMobile;

    /**
     * These four legal fields repeat the set in AuthName, with identical names and types.
     */
    private String legalName;
    private String legalCertificateNo;
    private String legalCertificateBegin;
    private String legalCertificateEnd;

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

    public String getLegalCertificateBegin() {
        return legalCertificateBegin;
    }

    public void setLegalCertificateBegin(String legalCertificateBegin) {
        this.legalCertificateBegin = legalCertificateBegin;
    }

    public String getLegalCertificateEnd() {
        return legalCertificateEnd;
    }

    public void setLegalCertificateEnd(String legalCertificateEnd) {
        this.legalCertificateEnd = legalCertificateEnd;
    }

    public String getMchName() {
        return mchName;
    }

    public void setMchName(String mchName) {
        this.mchName = mchName;
    }

    public String getMchShortName() {
        return mchShortName;
    }

    public void setMchShortName(String mchShortName) {
        this.mchShortName = mchShortName;
    }

    public String getMccCode() {
        return mccCode;
    }

    public void setMccCode(String mccCode) {
        this.mccCode = mccCode;
    }

    public String getMchProvinceCode() {
        return mchProvinceCode;
    }

    public void setMchProvinceCode(String mchProvinceCode) {
        this.mchProvinceCode = mchProvinceCode;
    }

    public String getMchCityCode() {
        return mchCityCode;
    }

    public void setMchCityCode(String mchCityCode) {
        this.mchCityCode = mchCityCode;
    }

    public String getMchCategory() {
        return mchCategory;
    }

    public void setMchCategory(String mchCategory) {
        this.mchCategory = mchCategory;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getLicenseBegin() {
        return licenseBegin;
    }

    public void setLicenseBegin(String licenseBegin) {
        this.licenseBegin = licenseBegin;
    }

    public String getLicenseEnd() {
        return licenseEnd;
    }

    public void setLicenseEnd(String licenseEnd) {
        this.licenseEnd = licenseEnd;
    }

    public String getAgreementBegin() {
        return agreementBegin;
    }

    public void setAgreementBegin(String agreementBegin) {
        this.agreementBegin = agreementBegin;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
    /**
     * These name fields sit beside the codes above, and each one is independent state.
     */
    private String mchProvinceName;
    private String mchCityName;

    public String getMchProvinceName() {
        return mchProvinceName;
    }

    public void setMchProvinceName(String mchProvinceName) {
        this.mchProvinceName = mchProvinceName;
    }

    public String getMchCityName() {
        return mchCityName;
    }

    public void setMchCityName(String mchCityName) {
        this.mchCityName = mchCityName;
    }
    private String mccName;

    public String getMccName() {
        return mccName;
    }

    public void setMccName(String mccName) {
        this.mccName = mccName;
    }

    /**
     * The same photo and path pair as the AgreementPhoto class, with identical accessors.
     */
    private String agreementPhoto;
    private String agreementPhotoPath;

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
