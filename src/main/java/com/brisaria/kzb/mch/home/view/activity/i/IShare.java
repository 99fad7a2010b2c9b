/*
 * Screen contract that exposes page number and page size as ints for paging, and receives either a
 * Share bean or a list of ShareProgress items, each with its own failure callback.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.home.model.bean.Share;
import com.brisaria.kzb.mch.home.model.bean.ShareProgress;

import java.util.List;

public interface IShare extends IBase {

    int getPageSize();

    int getPageNo();

    void getShareSuccess(Share share);

    void getShareFail();

    void getShareProgressSuccess(List<ShareProgress> shareProgresses);

    void getShareProgressFail();
}
