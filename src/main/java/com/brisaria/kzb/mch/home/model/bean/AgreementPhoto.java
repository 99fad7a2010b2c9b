/*
 * Data holder for two strings, agreementPhoto and agreementPhotoPath, whose setters store values
 * as given without checks; BasicInfo carries the same pair.
 */
package com.brisaria.kzb.mch.home.model.bean;

public class AgreementPhoto {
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
