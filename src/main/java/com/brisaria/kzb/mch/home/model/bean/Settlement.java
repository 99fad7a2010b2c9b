package com.brisaria.kzb.mch.home.model.bean;

import java.io.Serializable;

/**
 * Serializable lets a whole instance be written through Java serialization, which works because
 * every field is a String. No serialVersionUID is declared, so the runtime computes one from the
 * class shape. Adding, removing or retyping fields changes that value, and bytes written before
 * the change will no longer read back.
 */
public class Settlement implements Serializable {
    private String noLegalAuth; //非法人身份证明
    private String noLegalAuthPath;
    private String settleAuth;//结算授权书
    private String settleAuthPath;
    /**
     * Unlike the front and reverse fields below, this field has no Path companion.
     */
    private String settleIdNumber;//法人证件
    private String settleIdFront;//法人证件正面
    private String settleIdFrontPath;
    private String settleIdReverse;//法人证件反面
    private String settleIdReversePath;
    private String bankCardFront;//法人银行卡正面
    private String bankCardFrontPath;
    private String bankCardReverse;//法人银行卡反面
    private String bankCardReversePath;
    /**
     * Kept as text like every other field, so leading zeros survive. No length or checksum test is
     * applied here.
     */
    private String bankCardNo;//结算卡号
    private String bankName;//银行名称
    /**
     * Bank, province, city and branch each come as a name and code pair. Setting one does not
     * update the other, so callers must keep each pair consistent.
     */
    private String bankCode;//银行代码
    private String bankProvinceName;//银行省份
    private String bankProvinceCode;//银行省份代码
    private String bankCityName;//开户行市级
    private String bankCityCode;//开户行市级代码
    private String branchName;//支行名称
    private String branchCode;//支行代码
    /**
     * A free string, and this class defines none of its allowed values.
     */
    private String accountType;//结算账户类型
    private String accountName;//账户户名
    private String approvalRemark;//审批备注
    /**
     * Separate from settleIdNumber, and nothing here copies one into the other.
     */
    private String legalCertificateNo; //法人身份证号
    private String mchName;  //商户名称
    private String settleMobile;//结算人手机号
    /**
     * A plain string with no logic attached. Any decision about which documents apply, such as
     * noLegalAuth or settleAuth, is made outside this class.
     */
    private String mchCategory; //商户类型


    /**
     * The accessors follow a different order from the field declarations, starting with the bank
     * card paths. The order has no effect, so search by name when adding or changing a field.
     */
    public String getBankCardFrontPath() {
        return bankCardFrontPath;
    }

    public void setBankCardFrontPath(String bankCardFrontPath) {
        this.bankCardFrontPath = bankCardFrontPath;
    }

    public String getBankCardReversePath() {
        return bankCardReversePath;
    }

    public void setBankCardReversePath(String bankCardReversePath) {
        this.bankCardReversePath = bankCardReversePath;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankProvinceName() {
        return bankProvinceName;
    }

    public void setBankProvinceName(String bankProvinceName) {
        this.bankProvinceName = bankProvinceName;
    }

    public String getBankProvinceCode() {
        return bankProvinceCode;
    }

    public void setBankProvinceCode(String bankProvinceCode) {
        this.bankProvinceCode = bankProvinceCode;
    }

    public String getBankCityName() {
        return bankCityName;
    }

    public void setBankCityName(String bankCityName) {
        this.bankCityName = bankCityName;
    }

    public String getBankCityCode() {
        return bankCityCode;
    }

    public void setBankCityCode(String bankCityCode) {
        this.bankCityCode = bankCityCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public void setApprovalRemark(String approvalRemark) {
        this.approvalRemark = approvalRemark;
    }

    public String getLegalCertificateNo() {
        return legalCertificateNo;
    }

    public void setLegalCertificateNo(String legalCertificateNo) {
        this.legalCertificateNo = legalCertificateNo;
    }

    public String getSettleMobile() {
        return settleMobile;
    }

    public void setSettleMobile(String settleMobile) {
        this.settleMobile = settleMobile;
    }

    public String getBankCardFront() {
        return bankCardFront;
    }

    public void setBankCardFront(String bankCardFront) {
        this.bankCardFront = bankCardFront;
    }

    public String getBankCardReverse() {
        return bankCardReverse;
    }

    public void setBankCardReverse(String bankCardReverse) {
        this.bankCardReverse = bankCardReverse;
    }

    public String getSettleIdNumber() {
        return settleIdNumber;
    }

    public void setSettleIdNumber(String settleIdNumber) {
        this.settleIdNumber = settleIdNumber;
    }

    public String getSettleIdFront() {
        return settleIdFront;
    }

    public void setSettleIdFront(String settleIdFront) {
        this.settleIdFront = settleIdFront;
    }

    public String getSettleIdReverse() {
        return settleIdReverse;
    }

    public void setSettleIdReverse(String settleIdReverse) {
        this.settleIdReverse = settleIdReverse;
    }

    public String getNoLegalAuth() {
        return noLegalAuth;
    }

    public void setNoLegalAuth(String noLegalAuth) {
        this.noLegalAuth = noLegalAuth;
    }

    public String getSettleAuth() {
        return settleAuth;
    }

    public void setSettleAuth(String settleAuth) {
        this.settleAuth = settleAuth;
    }

    public String getSettleIdFrontPath() {
        return settleIdFrontPath;
    }

    public void setSettleIdFrontPath(String settleIdFrontPath) {
        this.settleIdFrontPath = settleIdFrontPath;
    }

    public String getSettleIdReversePath() {
        return settleIdReversePath;
    }

    public void setSettleIdReversePath(String settleIdReversePath) {
        this.settleIdReversePath = settleIdReversePath;
    }

    public String getNoLegalAuthPath() {
        return noLegalAuthPath;
    }

    public void setNoLegalAuthPath(String noLegalAuthPath) {
        this.noLegalAuthPath = noLegalAuthPath;
    }

    public String getSettleAuthPath() {
        return settleAuthPath;
    }

    public void setSettleAuthPath(String settleAuthPath) {
        this.settleAuthPath = settleAuthPath;
    }

    public String getMchCategory() {
        return mchCategory;
    }

    public void setMchCategory(String mchCategory) {
        this.mchCategory = mchCategory;
    }

    public String getMchName() {
        return mchName;
    }

    public void setMchName(String mchName) {
        this.mchName = mchName;
    }
}
