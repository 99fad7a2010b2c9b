/*
 * Holds one trade as plain strings, read only through getters; there are no setters or
 * constructor. TradingDetialActivity reads the amount, name, date, time, state, detail fields and
 * failure reason to fill its screen and failure dialog.
 */
package com.brisaria.kzb.mch.life.model.bean;

/**
 * A trade: order id, name, amount (yuan), date, time and pay state (S, F, I or other).
 */
public class Trade {
    private String orderId;
    private String name;
    /**
     * Amount in yuan, kept as text; the detail screen formats it through
     * RxDataTool.getAmountValue.
     */
    private String tradeAmount;
    private String tradeDate;
    private String tradeTime;
    /**
     * "S", "F" and "I" each get their own label on the detail screen; any other value, null
     * included, shows as unpaid.
     */
    private String payState;
    /**
     * For the detail: merchant, terminal, organisation, card, issuing bank, batch, voucher,
     * reference, failure reason.
     */
    private String mchName;
    private String mchCode;
    private String terminalNo;
    private String orgNo;
    private String cardNo;
    private String bankName;
    private String batchNo;
    private String voucherNo;
    private String referenceNo;
    /**
     * Shown only in the failure dialog, and only when payState is "F".
     */
    private String failReason;

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getPayState() {
        return payState;
    }

    public String getMchName() {
        return mchName;
    }

    public String getMchCode() {
        return mchCode;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getFailReason() {
        return failReason;
    }
}
