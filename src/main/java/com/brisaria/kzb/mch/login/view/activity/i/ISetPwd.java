/*
 * Contract for a password-setting screen: two password entries in, success or failure out.
 */
package com.brisaria.kzb.mch.login.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;

public interface ISetPwd extends IBase {

    String getPassword();

    String getRepeatPwd();

    void setPwdSuccess();

    void setPwdFail();
}
