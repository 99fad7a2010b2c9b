/*
 * Screen contract that supplies a MchNo string and receives either a message string or a bare
 * failure call.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;

public interface IAuditFail extends IBase {

    String getMchNo();

    void getAuditFailSuccess(String msg);

    void getAuditFailFail();
}
