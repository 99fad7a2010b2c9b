/*
 * Callbacks through which a limit lookup hands back its Limit result or reports that it failed.
 */
package com.brisaria.kzb.mch.life.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.life.model.bean.Limit;

/**
 * 限额
 */

public interface ILimit extends IBase {
    void getLimitSuccess(Limit result);

    void getLimitFail();
}
