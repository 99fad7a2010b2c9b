package com.brisaria.kzb.mch.mine.model.bean;

/**
 * The card BIN lookup: card type ("01" debit, "03" credit) and the issuing bank's id.
 */
public class CardBin {
    /**
     * A string code compared as text, such as "01" or "03".
     */
    private String cardType;
    /**
     * Issuer id of the card; it matches Bank.getBankId() of the head bank.
     */
    private String isSusers;

    public String getCardType() {
        return cardType;
    }

    public String getIsSusers() {
        return isSusers;
    }
}
