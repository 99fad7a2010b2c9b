/*
 * Contract for a login screen: it supplies device serial, phone, code, account, password and
 * forget flag as strings, and receives success or failure callbacks.
 */
package com.brisaria.kzb.mch.login.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.login.model.bean.LoginResult;

public interface ILogin extends IBase {

    String getMobileSerialNum();

    String getMobile();

    String getCode();

    String getAccount();

    String getPassword();

    String isForget();

    void getLoginCodeSuccess();

    void getLoginCodeFail();

    void LoginByTelSuccess(LoginResult result);

    void LoginByTelFail();

    void LoginByAccountSuccess(LoginResult result);

    void LoginByAccountFail();
}
