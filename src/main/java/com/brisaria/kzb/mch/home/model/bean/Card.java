package com.brisaria.kzb.mch.home.model.bean;

/**
 * A credit card bound to the merchant. creTime is epoch milliseconds held in a string.
 */
public class Card {
    private String bankName;
    private String cardholderName;
    private String cardNo;
    /**
     * Digits of epoch milliseconds; parse to long before formatting as a date.
     */
    private String creTime;

    public String getBankName() {
        return bankName;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCreTime() {
        return creTime;
    }
}
