/*
 * Data holder for ubtId, two mobile numbers and a task balance, all kept as strings.
 */
package com.brisaria.kzb.mch.home.model.bean;

public class Award {

    private String ubtId;
    private String mobile;
    /**
     * workOrderMobile is stored separately from mobile and is never derived from it.
     */
    private String workOrderMobile;

    public String getUbtId() {
        return ubtId;
    }

    public void setUbtId(String ubtId) {
        this.ubtId = ubtId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWorkOrderMobile() {
        return workOrderMobile;
    }

    public void setWorkOrderMobile(String workOrderMobile) {
        this.workOrderMobile = workOrderMobile;
    }

    /**
     * taskBalance is a String, so any arithmetic requires the caller to parse it first.
     */
    private String taskBalance;

    public String getTaskBalance() {
        return taskBalance;
    }

    public void setTaskBalance(String taskBalance) {
        this.taskBalance = taskBalance;
    }
}
