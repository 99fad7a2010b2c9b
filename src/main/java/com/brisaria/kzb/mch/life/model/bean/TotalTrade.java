package com.brisaria.kzb.mch.life.model.bean;

/**
 * The trade total of a date range, in yuan.
 */
public class TotalTrade {
    /**
     * Held as a String, so any parsing or formatting falls to the caller.
     */
    private String totalCount;

    public String getTotalCount() {
        return totalCount;
    }
}
