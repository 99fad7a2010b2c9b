/*
 * Screen contract with three success/fail pairs: a SignRule bean for the sign rules, a data string
 * for signing, and a mall URL string.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.home.model.bean.SignRule;

public interface ISign extends IBase {

    void getSignsSuccess(SignRule signRule);

    void getSignsFail();

    void signSuccess(String data);

    void signFail();

    void getMallUrlSuccess(String url);

    void getMallUrlFail();

}
