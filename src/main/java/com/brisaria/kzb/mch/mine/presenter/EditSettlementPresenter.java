/*
 * Handles setting or changing the settlement account, using three loaders: BankLoader for the bank
 * list and card-bin lookup, UpLoadLoader for the image upload, and SettlementLoader to save the
 * account. The save and upload paths prepare and show the loading indicator and dismiss it in both
 * handlers, while the two bank lookups run without it. Each failure handler routes a Fault to its
 * own message, an HTTP or timeout error to a fixed network text, and anything else to the callback
 * for that step.
 */
package com.brisaria.kzb.mch.mine.presenter;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.common.loader.UpLoadLoader;
import com.brisaria.kzb.mch.home.model.loader.SettlementLoader;
import com.brisaria.kzb.mch.mine.model.bean.Bank;
import com.brisaria.kzb.mch.mine.model.bean.CardBin;
import com.brisaria.kzb.mch.mine.model.loader.BankLoader;
import com.brisaria.kzb.mch.mine.view.activity.i.IEditSettlement;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.HttpException;

/**
 * 设置／修改结算账户
 */
public class EditSettlementPresenter {
    private IEditSettlement iEditSettlement;
    private BankLoader bankLoader;
    private UpLoadLoader upLoadLoader;
    private SettlementLoader settlementLoader;

    /**
     * The constructor only builds the loaders; each method that shows the indicator calls initLoad
     * first.
     */
    public EditSettlementPresenter(IEditSettlement edit) {
        iEditSettlement = edit;
        this.bankLoader = new BankLoader();
        this.upLoadLoader = new UpLoadLoader();
        this.settlementLoader = new SettlementLoader();
    }

    //修改结算账户
    public void editSettlement() {
        // initLoad is called again before every showLoad, so the view's initLoad has to cope with
        // being called many times over one presenter's life.
        iEditSettlement.initLoad();
        iEditSettlement.showLoad();
        // The whole account form comes from the view as one map, and this class passes it to
        // SettlementLoader unchanged.
        settlementLoader.editSettlement(iEditSettlement.getMap())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        iEditSettlement.dissLoad();
                        // The String the server returns is dropped; the view only learns that
                        // saving worked.
                        iEditSettlement.editSettlementSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iEditSettlement.dissLoad();
                        if (throwable instanceof Fault) {
                            iEditSettlement.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iEditSettlement.showFail("网络错误");
                        } else {
                            iEditSettlement.editSettlementFail();
                        }
                    }
                });
    }
    //图片上传
    public void imgUpLoad() {
        iEditSettlement.initLoad();
        iEditSettlement.showLoad();
        // The middle argument is the fixed "IN_IMG", while the getFileType and getUrl values are
        // read from the view when this call is made.
        Observable<BaseResponse<String>> observable = upLoadLoader.UpLoad(
                iEditSettlement.getFileType(),
                "IN_IMG",
                iEditSettlement.getUrl()
        );
        // UpLoad can return null, so this check stops the subscribe call below from throwing, and
        // closes the loader opened just above.
        if(observable == null){
            iEditSettlement.dissLoad();
            iEditSettlement.showFail("上传失败");
            return;
        }
        observable.subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        iEditSettlement.dissLoad();
                        // Unlike the other calls here, success passes the whole BaseResponse to
                        // the view rather than an unwrapped value, because UpLoad emits the
                        // wrapper itself.
                        iEditSettlement.upLoadSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iEditSettlement.dissLoad();
                        if (throwable instanceof Fault) {
                            iEditSettlement.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iEditSettlement.showFail("网络错误");
                        } else {
                            iEditSettlement.upLoadFail();
                        }
                    }
                });
    }

    //获取银行卡bin
    public void getCardBin() {
        // The card number is read from the view when this runs, and the CardBin result goes
        // straight to getCardBinSuccess with no indicator. Because nothing here holds back
        // repeated calls, each call sends its own request.
        bankLoader.getCardBin(iEditSettlement.getCardNo())
                .subscribe(new Consumer<CardBin>() {
                    @Override
                    public void accept(CardBin cardBin) throws Exception {
                        iEditSettlement.getCardBinSuccess(cardBin);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // These handlers do not call dissLoad, because no indicator was shown for
                        // this lookup.
                        if (throwable instanceof Fault) {
                            iEditSettlement.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iEditSettlement.showFail("网络错误");
                        } else {
                            iEditSettlement.getCardBinFail();
                        }
                    }
                });
    }

    //获取银行
    public void getBanks() {
        // The bank list takes no input from the view, and an empty list still reaches
        // getBankSuccess.
        bankLoader.getBankList()
                .subscribe(new Consumer<List<Bank>>() {
                    @Override
                    public void accept(List<Bank> banks) throws Exception {
                        iEditSettlement.getBankSuccess(banks);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof Fault) {
                            iEditSettlement.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iEditSettlement.showFail("网络错误");
                        } else {
                            iEditSettlement.getBankFail();
                        }
                    }
                });
    }
}
