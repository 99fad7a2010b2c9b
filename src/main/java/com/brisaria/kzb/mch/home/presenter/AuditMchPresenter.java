/*
 * Backs the merchant audit list and the actions started from it. Each public method reads its
 * inputs from the IAuditMch view and calls one of three loaders: AuditMchLoader for the list, the
 * default SN and fast binding, MerchantLoader for switching merchant, and TerminalLoader for
 * adding a terminal. Each method then reports through a matching success or fail callback on the
 * view. getAuditList runs without a loading indicator, while every other method shows one first
 * and dismisses it in both its handlers. Errors are sorted in one fixed order: the Fault message
 * first, then a fixed network-error text for HttpException or SocketTimeoutException, then the
 * method's own fail callback.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.bean.Audit;
import com.brisaria.kzb.mch.home.model.loader.AuditMchLoader;
import com.brisaria.kzb.mch.home.model.loader.MerchantLoader;
import com.brisaria.kzb.mch.home.model.loader.TerminalLoader;
import com.brisaria.kzb.mch.home.view.fragment.i.IAuditMch;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/*审核*/
public class AuditMchPresenter {
    private IAuditMch iAuditMch;
    private AuditMchLoader auditMchLoader;
    private MerchantLoader merchantLoader;
    private TerminalLoader terminalLoader;

    /**
     * All three loaders are created up front because different methods use different ones.
     * initLoad is called last, after every field is set.
     */
    public AuditMchPresenter(IAuditMch iAuditMch) {
        this.iAuditMch = iAuditMch;
        auditMchLoader = new AuditMchLoader();
        merchantLoader = new MerchantLoader();
        terminalLoader = new TerminalLoader();
        iAuditMch.initLoad();
    }

    /*获取审核商户列表*/
    public void getAuditList() {
        // Paging comes from the view at call time, so the view owns the current page number and
        // page size.
        auditMchLoader.auditMchList(iAuditMch.getPageNo(), iAuditMch.getPageSize())
                .subscribe(new Consumer<ListData<Audit>>() {
                    @Override
                    public void accept(ListData<Audit> auditListData) throws Exception {
                        // The whole ListData page is handed over unchanged, and the presenter does
                        // no merging of pages.
                        iAuditMch.getAuditMchListSuccess(auditListData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof Fault) {
                            iAuditMch.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iAuditMch.showFail("网络错误");
                        } else {
                            // Only errors that are neither a Fault nor a network or timeout error
                            // reach getAuditMchFail, so the view's fail callback does not fire for
                            // those two kinds.
                            iAuditMch.getAuditMchFail();
                        }
                    }
                });
    }

    /*获取默认SN*/
    public void getDefSN() {
        iAuditMch.showLoad();
        // The loader takes no arguments, so the SN arrives only as the success value passed to
        // getDefSnSuccess.
        auditMchLoader.getDefSN()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String sn) throws Exception {
                        iAuditMch.dissLoad();
                        iAuditMch.getDefSnSuccess(sn);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iAuditMch.dissLoad();
                        if (throwable instanceof Fault) {
                            iAuditMch.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iAuditMch.showFail("网络错误");
                        } else {
                            iAuditMch.getDefSnFail();
                        }
                    }
                });
    }

    /*切换商户*/
    public void changeMch() {
        iAuditMch.showLoad();
        // changeMch and fastBindMch both read getMchNo, so the view's merchant number must already
        // point at the chosen entry before either is called.
        merchantLoader.changeMch(iAuditMch.getMchNo())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        iAuditMch.dissLoad();
                        // The string result is ignored, and only the fact of success is passed on.
                        iAuditMch.changeMchSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iAuditMch.dissLoad();
                        if (throwable instanceof Fault) {
                            iAuditMch.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iAuditMch.showFail("网络错误");
                        } else {
                            iAuditMch.changeMchFail();
                        }
                    }
                });
    }

    /*添加终端*/
    public void addTerminal() {
        iAuditMch.showLoad();
        // getDefSN does not store the SN it receives, so addTerminal uses whatever getDeviceSn
        // returns at call time.
        terminalLoader.addTerminal(iAuditMch.getDeviceSn())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        iAuditMch.dissLoad();
                        iAuditMch.addTerminalSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iAuditMch.dissLoad();
                        if (throwable instanceof Fault) {
                            iAuditMch.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iAuditMch.showFail("网络错误");
                        } else {
                            iAuditMch.addTerminalFail();
                        }
                    }
                });
    }

    /*快速绑定商户*/
    public void fastBindMch() {
        iAuditMch.showLoad();
        auditMchLoader.fastBindMch(iAuditMch.getMchNo())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        iAuditMch.dissLoad();
                        iAuditMch.bindMchSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Dismissing first means the indicator shown in fastBindMch is cleared
                        // even when bindMchFail or showFail runs.
                        iAuditMch.dissLoad();
                        if (throwable instanceof Fault) {
                            iAuditMch.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iAuditMch.showFail("网络错误");
                        } else {
                            iAuditMch.bindMchFail();
                        }
                    }
                });
    }
}
