/*
 * Data holder for an integral record: id, title, creTime, value, and the totals totalIntegral and
 * totalTask.
 */
package com.brisaria.kzb.mch.home.model.bean;

public class Integral {

    /**
     * integralId has a getter but no setter, so within this class nothing assigns it, and it
     * starts null.
     */
    private String integralId;
    private String title;
    private long creTime;
    /**
     * The value and totals are strings, so sums or comparisons need parsing; only creTime is
     * numeric.
     */
    private String integralValue;
    private String totalIntegral;
    private String totalTask;

    public String getIntegralId() {
        return integralId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreTime() {
        return creTime;
    }

    public void setCreTime(long creTime) {
        this.creTime = creTime;
    }

    public String getIntegralValue() {
        return integralValue;
    }

    public void setIntegralValue(String integralValue) {
        this.integralValue = integralValue;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public String getTotalTask() {
        return totalTask;
    }

    public void setTotalTask(String totalTask) {
        this.totalTask = totalTask;
    }
}
