package com.brisaria.kzb.mch.life.model.bean;

/**
 * A trade: order id, name, amount (yuan), date, time and pay state (S, F, I or other).
 */
public class Trade {
    private String orderId;
    private String name;
    private String tradeAmount;
    private String tradeDate;
    private String tradeTime;
    private String payState;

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
}
