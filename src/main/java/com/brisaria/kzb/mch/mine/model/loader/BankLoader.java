/*
 * Provides bank requests (bank list, card BIN lookup and sub-bank list) as Observables built from
 * two BankService instances obtained from EncryptRetrofitServiceManager. Each call passes a fixed
 * leading "1", goes through observe, converts the response and retries according to AutoLoginLoad.
 * The list calls use DataLoad, while getCardBin uses its own mapping.
 */
package com.brisaria.kzb.mch.mine.model.loader;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.common.http.TimeOut;
import com.brisaria.kzb.mch.mine.model.bean.Bank;
import com.brisaria.kzb.mch.mine.model.bean.CardBin;
import com.brisaria.kzb.mch.mine.model.bean.SubBank;
import com.brisaria.kzb.mch.mine.model.service.BankService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class BankLoader extends ObjectLoader {

    private BankService encryptBankService;
    private BankService bankService;

    public BankLoader() {
        encryptBankService = EncryptRetrofitServiceManager.getInstance().create(BankService.class);
        bankService = EncryptRetrofitServiceManager.getInstance().create(BankService.class);
    }

    public Observable<List<Bank>> getBankList() {
        return observe(bankService.getBankList("1"))
                .map(new DataLoad<>()).retryWhen(new AutoLoginLoad());
    }

    public Observable<CardBin> getCardBin(String cardNo) {
        return observe(encryptBankService.getCardBin("1",cardNo))
                .map(new Function<BaseResponse<CardBin>, CardBin>() {
                    @Override
                    public CardBin apply(BaseResponse<CardBin> cardBinBaseResponse) throws Exception {
                        if (cardBinBaseResponse.isSuccess() == 2) {
                            throw new TimeOut(cardBinBaseResponse.getRespDesc());
                        } else if (cardBinBaseResponse.isSuccess() == 3) {
                            throw new Fault(cardBinBaseResponse.getRespCode(), cardBinBaseResponse.getRespDesc());
                        } else {
                            if (cardBinBaseResponse.getData() == null)
                                cardBinBaseResponse.setData(new CardBin());
                            return cardBinBaseResponse.getData();
                        }
                    }
                }).retryWhen(new AutoLoginLoad());
    }

    /**
     * Same pipeline as getBankList, with bankCode and cityCode passed through unchanged.
     */
    public Observable<List<SubBank>> getSubBankList(String bankCode, String cityCode) {
        return observe(bankService.getSubBankList("1",bankCode,cityCode))
                .map(new DataLoad<>()).retryWhen(new AutoLoginLoad());
    }
}
