/*
 * Screen contract supplying a file type and file as strings, and receiving the upload result as
 * BaseResponse<String> or a failure.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.BaseResponse;

public interface IProtocol extends IBase {

    String getFileType();

    String getFile();

    void upLoadSuccess(BaseResponse<String> stringBaseResponse);

    void upLoadFail();

}
