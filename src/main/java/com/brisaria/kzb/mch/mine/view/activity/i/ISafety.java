/*
 * Contract for a password-change screen that requests a verification code and submits it with a
 * new password, with callbacks for both steps.
 */
package com.brisaria.kzb.mch.mine.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;

public interface ISafety extends IBase {

	void getCodeSuccess();

	void getCodeFail();

	String getInputCode();

	String getNewPwd();

	void amendPwdSuccess();

	void amendPwdFail();
}
