/*
 * Screen contract that supplies an int device id and receives that Terminal bean, or a bare
 * failure call.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.home.model.bean.Terminal;

public interface ITerminalDetail extends IBase {

    int getDeviceId();

    void getTerminalSuccess(Terminal terminal);

    void getTerminalFail();

}
