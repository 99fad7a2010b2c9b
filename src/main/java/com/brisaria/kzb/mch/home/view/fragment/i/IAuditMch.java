/*
 * Declares a view that supplies getDeviceSn, getMchNo and paging values. It receives a success and
 * a failure callback for each of five operations: the audit list, bind, change, default SN and add
 * terminal.
 */
package com.brisaria.kzb.mch.home.view.fragment.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.home.model.bean.Audit;

public interface IAuditMch extends IBase {

    String getDeviceSn();

    int getPageNo();

    int getPageSize();

    String getMchNo();

    void getAuditMchListSuccess(ListData<Audit> result);

    void getAuditMchFail();

    void bindMchSuccess();

    void bindMchFail();

    void changeMchSuccess();

    void changeMchFail();

    void getDefSnFail();

    void getDefSnSuccess(String result);

    void addTerminalSuccess();

    void addTerminalFail();

}
