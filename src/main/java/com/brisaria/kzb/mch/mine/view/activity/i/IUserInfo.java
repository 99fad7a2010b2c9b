/*
 * Contract for a profile screen: it returns a new phone number with a verification code, or an
 * image file to upload and the resulting URL, and receives success or failure for each step.
 */
package com.brisaria.kzb.mch.mine.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;

public interface IUserInfo extends IBase {

	String getTelephone();

	void modifyTelSuccess();

	void modifyTelFail();

	String getFileType();

	void upLoadSuccess(String url);

	void upLoadFail();

	String getUrl();

	String getHeadImg();

	void modifyHeadImgSuccess();

	void modifyHeadImgFail();

	void getCodeSuccess();

	void getCodeFail();

	String getInputCode();
}
