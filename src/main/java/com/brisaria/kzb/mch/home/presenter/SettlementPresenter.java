/*
 * Handles the settlement step: it loads saved step data, submits the step, fetches the bank list
 * and the card BIN for a card number, and uploads images. Three loaders back it, one each for
 * audit, bank and upload requests. Only the submit and the upload show a loading indicator, and
 * both of their consumers dismiss it first. Each failure is split the same way: the Fault's
 * message, a fixed text for HttpException or SocketTimeoutException, or otherwise a fail callback
 * specific to the request.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.common.loader.UpLoadLoader;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;
import com.brisaria.kzb.mch.home.model.loader.AuditLoader;
import com.brisaria.kzb.mch.home.view.fragment.i.ISettlement;
import com.brisaria.kzb.mch.mine.model.bean.Bank;
import com.brisaria.kzb.mch.mine.model.bean.CardBin;
import com.brisaria.kzb.mch.mine.model.loader.BankLoader;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.HttpException;

public class SettlementPresenter {
    /**
     * View that provides step, model, no, token, JSON, card number, file type and URL, and
     * receives every result.
     */
    private ISettlement iSettlement;
    private AuditLoader auditLoader;
    /**
     * Supplies the bank list and card BIN lookups.
     */
    private BankLoader bankLoader;
    private UpLoadLoader upLoadLoader;

    /**
     * Creates the three loaders, then calls initLoad on the view once, before any request can run.
     */
    public SettlementPresenter(ISettlement iSettlement){
        this.iSettlement=iSettlement;
        auditLoader=new AuditLoader();
        bankLoader=new BankLoader();
        upLoadLoader=new UpLoadLoader();
        this.iSettlement.initLoad();
    }

    public void getSettlement(){
        // Reads step, model and no from the view when called; no loading indicator is shown.
        auditLoader.getAuditInfo( iSettlement.getStep(),iSettlement.getModel(),iSettlement.getNo()).subscribe(new Consumer<UnfinishedInfo>() {
            @Override
            public void accept(UnfinishedInfo unfinishedInfo) throws Exception {
                iSettlement.getSettlementSuccess(unfinishedInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iSettlement.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iSettlement.showFail("网络错误");
                } else {
                    iSettlement.getSettlementFail();
                }
            }
        });
    }

    public void auditSettlement() {
        // The indicator is closed at the start of both consumers, before any other view callback.
        iSettlement.showLoad();
        auditLoader.audit( iSettlement.getStep() , iSettlement.getMchInJson(), iSettlement.getModel(), iSettlement.getNo(), iSettlement.getToken()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                iSettlement.dissLoad();
                // Stores the returned id as unfinishedId on the saved User before
                // auditSettlementSuccess, so code reacting to success finds it already saved.
                User user=ObjectUtils.getObject(new User());
                user.setUnfinishedId(s);
                ObjectUtils.saveObject(user);
                iSettlement.auditSettlementSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iSettlement.dissLoad();
                if (throwable instanceof Fault) {
                    iSettlement.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iSettlement.showFail("网络错误");
                } else {
                    iSettlement.auditSettlementFail();
                }
            }
        });
    }

    public void getBanks() {
        // Takes no input from the view; the List<Bank> is passed to getBankSuccess as delivered.
        bankLoader.getBankList().subscribe(new Consumer<List<Bank>>() {
            @Override
            public void accept(List<Bank> banks) throws Exception {
                iSettlement.getBankSuccess(banks);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iSettlement.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iSettlement.showFail("网络错误");
                } else {
                    iSettlement.getBankFail();
                }
            }
        });
    }

    public void getCardBin(){
        // The card number is read from the view at the moment getCardBin runs, and the CardBin
        // result goes to getCardBinSuccess.
        bankLoader.getCardBin( iSettlement.getCardNo()).subscribe(new Consumer<CardBin>() {
            @Override
            public void accept(CardBin cardBin) throws Exception {
                iSettlement.getCardBinSuccess(cardBin);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Checks are made in order (Fault, then HttpException or SocketTimeoutException,
                // else getCardBinFail), and the first match wins.
                if (throwable instanceof Fault) {
                    iSettlement.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iSettlement.showFail("网络错误");
                } else {
                    iSettlement.getCardBinFail();
                }
            }
        });
    }

    public void imgUpLoad() {
        iSettlement.showLoad();
        // The image source is getUrl, sent with the file type and the constant "IN_IMG" as the
        // second argument.
        Observable<BaseResponse<String>> baseResponseObservable = upLoadLoader.UpLoad( iSettlement.getFileType(), "IN_IMG",iSettlement.getUrl());
        // A null Observable means the upload could not start; the loading indicator shown above is
        // dismissed on that path.
        if (baseResponseObservable == null) {
            iSettlement.dissLoad();
            iSettlement.showFail("上传失败");
            return;
        }
        baseResponseObservable.subscribe(new Consumer<BaseResponse<String>>() {
            @Override
            public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                iSettlement.dissLoad();
                iSettlement.upLoadSuccess(stringBaseResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Dismissing before branching closes the indicator for every error kind, including
                // the fall-through to upLoadFail.
                iSettlement.dissLoad();
                if (throwable instanceof Fault) {
                    iSettlement.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iSettlement.showFail("网络错误");
                } else {
                    iSettlement.upLoadFail();
                }
            }
        });
    }
}
