package com.brisaria.kzb.mch.mine.model.bean;

import java.io.Serializable;

/**
 * A head bank: its id (also the issuer id of a card BIN) and name.
 */
public class Bank implements Serializable {
    /**
     * No setters are declared, so values cannot be changed from outside this class once set.
     */
    private String bankId;
    private String bankName;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }
}
