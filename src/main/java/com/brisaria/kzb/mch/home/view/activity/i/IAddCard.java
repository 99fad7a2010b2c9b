/*
 * Screen contract extending IBase: three String getters hand over the bank card number, note code
 * and user mobile, and four success/fail pairs report card info, card bin, add-card code and
 * adding the card.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.home.model.bean.CardUser;
import com.brisaria.kzb.mch.mine.model.bean.CardBin;

public interface IAddCard extends IBase {

    String getBankCardNo();

    String getNoteCode();

    String getUserMobile();

    void getCardInfoSuccess(CardUser cardUser);

    void getCardInfoFail();

    void getCardBinSuccess(CardBin cardBin);

    void getCardBinFail();

    void getAddCardCodeSuccess();

    void getAddCardCodeFail();

    void addCardSuccess();

    void addCardFail();
}
