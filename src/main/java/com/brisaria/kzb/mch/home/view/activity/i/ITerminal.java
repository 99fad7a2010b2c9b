/*
 * Screen contract that supplies a device SN plus int page number and size, receives a paged
 * ListData<Terminal>, and has a separate success/fail pair for adding a terminal.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.home.model.bean.Terminal;

public interface ITerminal extends IBase {

    String getDeviceSn();

    int getPageNo();

    int getPageSize();

    void getTerminalListSuccess(ListData<Terminal> terminals);

    void getTerminalListFail();

    void addTerminalSuccess();

    void addTerminalFail();
}
