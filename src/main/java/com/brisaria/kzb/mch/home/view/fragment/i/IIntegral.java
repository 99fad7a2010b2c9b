/*
 * Declares a paged view that supplies a type, page number and page size, and receives either the
 * integral list page or a failure.
 */
package com.brisaria.kzb.mch.home.view.fragment.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.home.model.bean.Integral;

public interface IIntegral extends IBase {

    String getType();

    int getPageNo();

    int getPageSize();

    void getIntegralListSuccess(ListData<Integral> result);

    void getIntegralListFail();

}
