/*
 * Upload view contract on top of IBase: three String getters plus success and failure callbacks.
 */
package com.brisaria.kzb.mch.common.loader.i;

import com.brisaria.kzb.mch.common.base.i.IBase;

public interface IUpLoad extends IBase {

	String getBase64String();

	String getName();

	String getUploadType();

	void UpLoadSuccess(String map);

	void UpLoadFail();
}
