/*
 * Declares six void callbacks; one takes a message string and one a Throwable.
 */
package com.brisaria.kzb.mch.common.base.i;

public interface IBase {
    void showFail(String content);
    void httpError(Throwable e);
    void showLoad();
    void dissLoad();
    void loginTimeOut();
    void initLoad();
}
