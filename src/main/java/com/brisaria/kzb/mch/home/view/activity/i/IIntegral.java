/*
 * Screen contract with two success/fail pairs: one delivers an Integral bean, the other a mall URL
 * string.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.home.model.bean.Integral;

public interface IIntegral extends IBase {

    void getMchIntegralSuccess(Integral integral);

    void getMchIntegralFail();

    void getMallUrlSuccess(String url);

    void getMallUrlFail();

}
