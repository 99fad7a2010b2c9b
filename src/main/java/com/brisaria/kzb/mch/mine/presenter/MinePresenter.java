/*
 * Serves the IMine view through seven public methods spread over four loaders: notices, the
 * password change and its code, share content, balance, merchant switching and the merchant list.
 * Each method reads its inputs from the view at call time, subscribes, and reports through a
 * success or fail callback on the view. Only the password change and its code request show the
 * loading indicator, calling initLoad each time; the rest run without it. Failures follow one
 * pattern: the Fault message first, then a fixed network text for HTTP or timeout errors, then the
 * step's own fail callback.
 */
package com.brisaria.kzb.mch.mine.presenter;

import com.tencent.bugly.crashreport.CrashReport;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.bean.Merchant;
import com.brisaria.kzb.mch.home.model.loader.MerchantLoader;
import com.brisaria.kzb.mch.mine.model.bean.Notice;
import com.brisaria.kzb.mch.mine.model.bean.Share;
import com.brisaria.kzb.mch.mine.model.loader.MineLoader;
import com.brisaria.kzb.mch.mine.model.loader.NoticeLoader;
import com.brisaria.kzb.mch.mine.model.loader.SafetyLoader;
import com.brisaria.kzb.mch.mine.view.fragment.i.IMine;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.HttpException;

/**
 * 我的
 */
public class MinePresenter {
    private IMine iMine;
    private MerchantLoader merchantLoader;
    private MineLoader mineLoader;
    private SafetyLoader safetyLoader;
    private NoticeLoader noticeLoader;

    /**
     * The constructor only stores the view and builds the loaders, so creating a presenter
     * triggers no view callback.
     */
    public MinePresenter(IMine mine) {
        iMine = mine;
        this.merchantLoader = new MerchantLoader();
        this.mineLoader = new MineLoader();
        this.safetyLoader = new SafetyLoader();
        this.noticeLoader=new NoticeLoader();
    }

    //获取通知列表
    public void getNotice(){
        // Page number and size come from the view. The presenter keeps no page counter, so each
        // call fetches whatever page the view reports.
        noticeLoader.GetNoticeList(
            iMine.getPageNo(),
            iMine.getPageSize(),
            iMine.getNoticeLabel(),
            iMine.getNoticeType()
        ).subscribe(new Consumer<ListData<Notice>>() {
            @Override
            public void accept(ListData<Notice> noticeListData) throws Exception {
                // The ListData wrapper is passed on as received, so any merging of pages happens
                // outside this class.
                iMine.getNoticeSuccess(noticeListData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iMine.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iMine.showFail("网络错误");
                } else {
                    // Only this handler reports unexpected errors to the crash-report library
                    // before telling the view; Fault and network errors are not reported.
                    CrashReport.postCatchedException(throwable);
                    iMine.getNoticeFail();
                }
            }
        });
    }

    //修改密码
    public void amendPwd(){
        iMine.initLoad();
        iMine.showLoad();
        // The code and the new password are read from the view when this runs, and this class
        // keeps no state linking the call to an earlier getCode.
        safetyLoader.ModifyPwd(
                iMine.getInputCode(),
                iMine.getNewPwd()
        ).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                iMine.dissLoad();
                iMine.amendPwdSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Dismissing first means the indicator closes whichever branch follows.
                iMine.dissLoad();
                if (throwable instanceof Fault) {
                    iMine.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iMine.showFail("网络错误");
                } else {
                    iMine.amendPwdFail();
                }

            }
        });
    }

    public void getCode(){
        iMine.initLoad();
        iMine.showLoad();
        // Requests the password-change code. The returned String is dropped, and the view only
        // receives getCodeSuccess.
        safetyLoader.GetModifyPwdCode().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                iMine.dissLoad();
                iMine.getCodeSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iMine.dissLoad();
                if (throwable instanceof Fault) {
                    iMine.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iMine.showFail("网络错误");
                } else {
                    iMine.getCodeFail();
                }
            }
        });
    }

    //获取分享cont
    public void getShare(){
        // Share content is fetched with no indicator, and the Share object goes to the view
        // unchanged.
        mineLoader.getShare().subscribe(new Consumer<Share>() {
            @Override
            public void accept(Share s) throws Exception {
                iMine.getShareSuccess(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iMine.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iMine.showFail("网络错误");
                } else {
                    iMine.getShareFail();
                }
            }
        });
    }

    //获取余额
    public void getBalance() {
        merchantLoader.getBalance()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The balance arrives as a String and is passed on without parsing, so any
                        // formatting is left to the view.
                        iMine.getBalanceSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof Fault) {
                            iMine.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iMine.showFail("网络错误");
                        } else {
                            iMine.getBalanceFail();
                        }
                    }
                });
    }

    //切换商户
    public void changeMch() {
        // Switching uses the merchant number from the view. Success carries no value, so nothing
        // in this class reloads the balance or the list after a switch.
        merchantLoader.changeMch(iMine.getMchNo())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        iMine.changeMchSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof Fault) {
                            iMine.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iMine.showFail("网络错误");
                        } else {
                            iMine.changeMchFail();
                        }
                    }
                });
    }

    //获取商户列表
    public void getBindMerchantList() {
        // This uses MerchantLoader.getMerchantList, which is a different loader method from the
        // getBindMerchantList call in BindMchPresenter.
        merchantLoader.getMerchantList()
                .subscribe(new Consumer<List<Merchant>>() {
                    @Override
                    public void accept(List<Merchant> merchants) throws Exception {
                        iMine.getMerchantListSuccess(merchants);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As in every handler here, Fault is checked before the network types, so
                        // a throwable that matches the first test never reaches the others.
                        if (throwable instanceof Fault) {
                            iMine.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iMine.showFail("网络错误");
                        } else {
                            iMine.getMerchantListFail();
                        }
                    }
                });
    }

}
