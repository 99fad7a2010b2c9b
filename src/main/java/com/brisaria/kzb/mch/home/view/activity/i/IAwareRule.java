/*
 * Screen contract receiving an award-rule URL string on success or a bare failure call.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;

public interface IAwareRule extends IBase {

    void getAwardRuleSuccess(String url);

    void getAwardRuleFail();
}
