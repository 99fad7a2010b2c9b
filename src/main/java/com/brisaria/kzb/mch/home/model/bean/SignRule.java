package com.brisaria.kzb.mch.home.model.bean;

/**
 * signInDayNo is an int and todaySign a boolean, so an unset object reads as 0 and false, not
 * null. A default object looks like "day 0, not signed today".
 */
public class SignRule {
    private String signInRuleStr;
    private int signInDayNo;
    private boolean todaySign;

    public String getSignInRuleStr() {
        return signInRuleStr;
    }

    public void setSignInRuleStr(String signInRuleStr) {
        this.signInRuleStr = signInRuleStr;
    }

    public int getSignInDayNo() {
        return signInDayNo;
    }

    public void setSignInDayNo(int signInDayNo) {
        this.signInDayNo = signInDayNo;
    }

    public boolean isTodaySign() {
        return todaySign;
    }

    public void setTodaySign(boolean todaySign) {
        this.todaySign = todaySign;
    }
}
