/*
 * Screen contract whose nine String getters supply legal-name and certificate fields, identity and
 * hand-held photo ids, a file type and a URL; its callbacks report an upload as
 * BaseResponse<String> and AuthName as a URI string.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.BaseResponse;

public interface IAuthName extends IBase {

    String getLegalName();

    String getLegalCertificateNo();

    String getLegalCertificateBegin();

    String getLegalCertificateEnd();

    String getIdentityFrontId();

    String getIdentityReverseId();

    String getHandHeldPhotoId();

    String getFileType();

    String getUrl();

    void upLoadSuccess(BaseResponse<String> stringBaseResponse);

    void upLoadFail();

    void AuthNameSuccess(String uri);

    void AuthNameFail();

}
