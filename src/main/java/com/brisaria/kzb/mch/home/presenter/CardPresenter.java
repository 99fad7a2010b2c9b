/*
 * Loads the credit card list for the ICard view through a CardLoader the presenter creates itself,
 * then passes the list to getCardListSuccess. Errors split three ways: a Fault shows its own
 * message, an HttpException or SocketTimeoutException shows a fixed network-error text, and
 * anything else calls getCardListFail. No loading indicator is shown or closed, and the
 * constructor does not call initLoad.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.bean.Card;
import com.brisaria.kzb.mch.home.model.loader.CardLoader;
import com.brisaria.kzb.mch.home.view.activity.i.ICard;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.HttpException;

public class CardPresenter {
    private ICard iCard;
    private CardLoader cardLoader;

    public CardPresenter(ICard iCard) {
        this.iCard = iCard;
        cardLoader = new CardLoader();
    }

    /**
     * 获取信用卡列表
     */
    public void getCardList() {
        cardLoader.getCardList().subscribe(new Consumer<List<Card>>() {
            @Override
            public void accept(List<Card> cards) throws Exception {
                iCard.getCardListSuccess(cards);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iCard.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iCard.showFail("网络错误");
                } else {
                    iCard.getCardListFail();
                }
            }
        });
    }
}
