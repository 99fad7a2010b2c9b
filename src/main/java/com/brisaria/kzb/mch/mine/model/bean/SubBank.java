/*
 * Serializable record that pairs a branch's display name with its payment number. Both fields have
 * setters, so the object can be filled in one field at a time.
 */
package com.brisaria.kzb.mch.mine.model.bean;

import java.io.Serializable;

/**
 * A bank branch: its name and its payment system number.
 */
public class SubBank implements Serializable {
    private String bankName;
    private String payBankNo;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getPayBankNo() {
        return payBankNo;
    }

    public void setPayBankNo(String payBankNo) {
        this.payBankNo = payBankNo;
    }
}
