/*
 * Holds daily transaction limits as strings: an overall daily limit and its remaining amount, the
 * same pair for each of two channels, and a per-channel transaction count limit. LimitLoader
 * produces it as the unwrapped result of its limit request. There is no parsing or validation, so
 * each value reaches the caller exactly as it was set.
 */
package com.brisaria.kzb.mch.life.model.bean;

public class Limit {

    /**
     * sigleDayTotalLimit: 单日交易总限额 ,
     * sigleDaySurplusTotalLimit: 单日交易剩余总限额 ,
     * icsigleDayLimit: 刷卡单日限额 ,
     * icsigleDaySurplusLimit: 刷卡剩余单日限额 ,
     * mcsigleDayLimit: 二维码单日限额 ,
     * mcsigleDaySurplusLimit: 二维码剩余单日限额
     * icsigleCountLimit: 刷卡交易次数 ,
     * mcsigleCountLimit: 二维码交易次数
     */
    private String sigleDayTotalLimit;
    /**
     * Each limit is paired with a surplus field holding the amount still available for the day;
     * nothing here keeps a surplus at or below its limit.
     */
    private String sigleDaySurplusTotalLimit;
    private String icsigleDayLimit;
    private String icsigleDaySurplusLimit;
    private String mcsigleDayLimit;
    private String mcsigleDaySurplusLimit;
    /**
     * Counts are kept as strings like the amounts, so callers must parse them before doing any
     * arithmetic.
     */
    private String icsigleCountLimit;
    private String mcsigleCountLimit;

    /**
     * The getters return the stored string unchanged, or null if the field was never set.
     */
    public String getSigleDayTotalLimit() {
        return sigleDayTotalLimit;
    }

    public void setSigleDayTotalLimit(String sigleDayTotalLimit) {
        this.sigleDayTotalLimit = sigleDayTotalLimit;
    }

    public String getSigleDaySurplusTotalLimit() {
        return sigleDaySurplusTotalLimit;
    }

    public void setSigleDaySurplusTotalLimit(String sigleDaySurplusTotalLimit) {
        this.sigleDaySurplusTotalLimit = sigleDaySurplusTotalLimit;
    }

    public String getIcsigleDayLimit() {
        return icsigleDayLimit;
    }

    public void setIcsigleDayLimit(String icsigleDayLimit) {
        this.icsigleDayLimit = icsigleDayLimit;
    }

    public String getIcsigleDaySurplusLimit() {
        return icsigleDaySurplusLimit;
    }

    public void setIcsigleDaySurplusLimit(String icsigleDaySurplusLimit) {
        this.icsigleDaySurplusLimit = icsigleDaySurplusLimit;
    }

    public String getMcsigleDayLimit() {
        return mcsigleDayLimit;
    }

    public void setMcsigleDayLimit(String mcsigleDayLimit) {
        this.mcsigleDayLimit = mcsigleDayLimit;
    }

    public String getMcsigleDaySurplusLimit() {
        return mcsigleDaySurplusLimit;
    }

    public void setMcsigleDaySurplusLimit(String mcsigleDaySurplusLimit) {
        this.mcsigleDaySurplusLimit = mcsigleDaySurplusLimit;
    }

    public String getIcsigleCountLimit() {
        return icsigleCountLimit;
    }

    public void setIcsigleCountLimit(String icsigleCountLimit) {
        this.icsigleCountLimit = icsigleCountLimit;
    }

    public String getMcsigleCountLimit() {
        return mcsigleCountLimit;
    }

    public void setMcsigleCountLimit(String mcsigleCountLimit) {
        this.mcsigleCountLimit = mcsigleCountLimit;
    }
}
