/*
 * Drives the add-bank-card screen: each public method reads its inputs from the IAddCard view,
 * starts a request through CardLoader or BankLoader, and reports the result back to the same view.
 * The view is the only state the methods share, since the presenter keeps no values between calls.
 * getCardInfo and getCardBin run without a loading indicator, while getAddCardCode and addCard
 * show one first and dismiss it on both success and error. Every error is sorted the same way: a
 * Fault shows its own message, an HttpException or SocketTimeoutException shows a fixed
 * network-error text, and anything else goes to the method's own fail callback.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.bean.CardUser;
import com.brisaria.kzb.mch.home.model.loader.CardLoader;
import com.brisaria.kzb.mch.home.view.activity.i.IAddCard;
import com.brisaria.kzb.mch.mine.model.bean.CardBin;
import com.brisaria.kzb.mch.mine.model.loader.BankLoader;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class AddCardPresenter {
    private IAddCard iAddCard;
    private CardLoader cardLoader;
    private BankLoader bankLoader;

    /**
     * Both loaders are assigned before initLoad runs, so the loader fields are already set by the
     * time the view reacts to it.
     */
    public AddCardPresenter(IAddCard iAddCard) {
        this.iAddCard = iAddCard;
        cardLoader = new CardLoader();
        bankLoader = new BankLoader();
        iAddCard.initLoad();
    }

    /*商户绑卡信息*/
    public void getCardInfo() {
        cardLoader.getMchCardInfo()
                .subscribe(new Consumer<CardUser>() {
                    @Override
                    public void accept(CardUser cardUser) throws Exception {
                        iAddCard.getCardInfoSuccess(cardUser);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The branches are tested in order, so a Fault is reported with its own
                        // message before the network check. Only errors that match neither branch
                        // reach getCardInfoFail.
                        if (throwable instanceof Fault) {
                            iAddCard.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iAddCard.showFail("网络错误");
                        } else {
                            iAddCard.getCardInfoFail();
                        }
                    }
                });
    }

    /*查询bin*/
    public void getCardBin() {
        // The card number is read from the view when the call is made, so the lookup uses whatever
        // the view holds at that moment.
        bankLoader.getCardBin(iAddCard.getBankCardNo())
                .subscribe(new Consumer<CardBin>() {
                    @Override
                    public void accept(CardBin cardBin) throws Exception {
                        iAddCard.getCardBinSuccess(cardBin);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof Fault) {
                            iAddCard.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iAddCard.showFail("网络错误");
                        } else {
                            iAddCard.getCardBinFail();
                        }
                    }
                });
    }

    /*添加商户绑卡验证码*/
    public void getAddCardCode() {
        iAddCard.showLoad();
        cardLoader.addCardCode(iAddCard.getUserMobile())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        iAddCard.dissLoad();
                        iAddCard.getAddCardCodeSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Dismissing the loading indicator before the type checks keeps it from
                        // staying on screen, whichever branch runs.
                        iAddCard.dissLoad();
                        if (throwable instanceof Fault) {
                            iAddCard.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iAddCard.showFail("网络错误");
                        } else {
                            iAddCard.getAddCardCodeFail();
                        }
                    }
                });
    }

    /*添加商户卡*/
    public void addCard() {
        iAddCard.showLoad();
        // All three inputs are read from the view at call time. The presenter stores nothing from
        // getAddCardCode, so the code must come from the view's getNoteCode.
        cardLoader.addCard(iAddCard.getBankCardNo(), iAddCard.getUserMobile(), iAddCard.getNoteCode())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        iAddCard.dissLoad();
                        iAddCard.addCardSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iAddCard.dissLoad();
                        if (throwable instanceof Fault) {
                            iAddCard.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iAddCard.showFail("网络错误");
                        } else {
                            iAddCard.addCardFail();
                        }
                    }
                });
    }
}
