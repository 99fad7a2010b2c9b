/*
 * Lists, adds and reads terminals through TerminalService. Each call sends the fixed "1" first and
 * runs through observe. It is then unwrapped by DataLoad and retried through AutoLoginLoad on
 * failure. A terminal is added by deviceSN but looked up by an int deviceId.
 */
package com.brisaria.kzb.mch.home.model.loader;

import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.home.model.bean.Terminal;
import com.brisaria.kzb.mch.home.model.service.TerminalService;

import io.reactivex.Observable;

public class TerminalLoader extends ObjectLoader {
    private TerminalService terminalService;

    public TerminalLoader() {
        // The service proxy is set once per loader and used by every method.
        terminalService = EncryptRetrofitServiceManager.getInstance().create(TerminalService.class);
    }

    /**
     * 终端列表
     */
    public Observable<ListData<Terminal>> getTerminalList(int pageNo, int pageSize) {
        // pageNo and pageSize are forwarded without checks, so the caller must keep them in range.
        return observe(terminalService.getTerminalList("1", pageNo, pageSize))
                .map(new DataLoad<ListData<Terminal>>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 添加终端
     */
    public Observable<String> addTerminal(String deviceSN) {
        // deviceSN is forwarded unchecked, and the reply is only a String payload.
        return observe(terminalService.addTerminal("1", deviceSN))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());

    }


    /**
     * 终端详情
     */

    public Observable<Terminal> getTerminalDetail(int deviceId) {
        // deviceId is an int, not the serial passed to addTerminal; the detail arrives as a single
        // Terminal.
        return observe(terminalService.getTerminalDetail("1", deviceId))
                .map(new DataLoad<Terminal>())
                .retryWhen(new AutoLoginLoad());

    }

}
