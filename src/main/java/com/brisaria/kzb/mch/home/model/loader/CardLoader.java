/*
 * Wraps the card calls of CardService as Observables that yield the unwrapped payload and retry
 * through AutoLoginLoad. Every request sends the fixed "1" first. One method sends an SMS code to
 * a telephone number, and another takes that number with a msgCode when adding a card. Nothing
 * here enforces the order of those two calls.
 */
package com.brisaria.kzb.mch.home.model.loader;

import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.home.model.bean.Card;
import com.brisaria.kzb.mch.home.model.bean.CardUser;
import com.brisaria.kzb.mch.home.model.service.CardService;

import io.reactivex.Observable;

import java.util.List;

/*
      * 无卡支付
 */
public class CardLoader extends ObjectLoader {
    private CardService cardService;

    public CardLoader() {
        // The proxy is created once per loader and reused by every method below.
        cardService = EncryptRetrofitServiceManager.getInstance().create(CardService.class);
    }

    /**
     * 获取商户绑定银行卡
     */
    public Observable<List<Card>> getCardList() {
        // The list of cards comes back as a plain List<Card>, with no paging wrapper.
        return observe(cardService.getCardList("1"))
                .map(new DataLoad<List<Card>>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 添加无卡支付卡
     */
    public Observable<String> addCard(String bankCardNo, String telephone, String msgCode) {
        // bankCardNo, telephone and msgCode are passed unchecked; a msgCode obtained through
        // addCardCode must be supplied by the caller.
        return observe(cardService.addCard("1", bankCardNo, telephone, msgCode))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 获取姓名身份证 无卡支付使用
     */

    public Observable<CardUser> getMchCardInfo() {
        // Here map and retryWhen are applied to the service Observable before observe wraps it.
        // Anything observe adds therefore lies outside the retry, unlike the other methods in this
        // loader.
        return observe(cardService.getMchCardInfo("1")
                .map(new DataLoad<CardUser>())
                .retryWhen(new AutoLoginLoad()));
    }

    /**
     * 添加卡 发送短信
     */

    public Observable<String> addCardCode(String telephone) {
        // Only telephone is sent besides the fixed "1"; the result is a String payload.
        return observe(cardService.addCardCode("1", telephone))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }
}
