/*
 * Data holder for certificate front and reverse images, each paired with a path string, plus the
 * legal name, certificate number, validity bounds and a hand-held photo pair. Every setter stores
 * its value without checks.
 */
package com.brisaria.kzb.mch.home.model.bean;

public class AuthName {
    /**
     * Each image field has a matching Path field, and the two are set separately, so nothing keeps
     * them in step.
     */
    private String certificateFront;
    private String certificateReverse;
    private String certificateFrontPath;
    private String certificateReversePath;

    /**
     * These four legal fields share names and types with those in BasicInfo, and the name and
     * number also appear in CardUser.
     */
    private String legalName;
    private String legalCertificateNo;
    /**
     * Validity bounds are plain strings; no date format is parsed or checked here.
     */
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

    public String getCertificateFront() {
        return certificateFront;
    }

    public void setCertificateFront(String certificateFront) {
        this.certificateFront = certificateFront;
    }

    public String getCertificateReverse() {
        return certificateReverse;
    }

    public void setCertificateReverse(String certificateReverse) {
        this.certificateReverse = certificateReverse;
    }

    public String getCertificateFrontPath() {
        return certificateFrontPath;
    }

    public void setCertificateFrontPath(String certificateFrontPath) {
        this.certificateFrontPath = certificateFrontPath;
    }

    public String getCertificateReversePath() {
        return certificateReversePath;
    }

    public void setCertificateReversePath(String certificateReversePath) {
        this.certificateReversePath = certificateReversePath;
    }
    /**
     * Declared after the other accessors, this hand-held photo pair follows the same
     * value-plus-path pattern.
     */
    private String handHeldPhoto;
    private String handHeldPhotoPath;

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
}
