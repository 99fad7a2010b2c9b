/*
 * Callbacks reporting whether fetching the mall URL succeeded or failed.
 */
package com.brisaria.kzb.mch.main.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;

public interface IMain extends IBase {
    void getMallUrlSuccess(String url);
    void getMallUrlFail();
}
