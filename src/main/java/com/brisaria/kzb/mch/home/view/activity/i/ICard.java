/*
 * Screen contract that receives a list of Card beans on success, or a bare failure call otherwise.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.home.model.bean.Card;

import java.util.List;

public interface ICard extends IBase {

    void getCardListSuccess(List<Card> cards);

    void getCardListFail();
}
