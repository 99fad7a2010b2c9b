/*
 * Drives the merchant basic-information screen: each public method starts one request through a
 * loader built in the constructor, reads any parameters from the IBasicInfo view at call time, and
 * reports back through a matching success or failure callback on that view. Every error handler
 * sorts failures the same way: a Fault shows its own message, an HttpException or
 * SocketTimeoutException shows a fixed network-error text, and any other throwable goes to that
 * method's own fail callback. The presenter keeps no request state between calls.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.addresschoose.CityLoader;
import com.brisaria.kzb.mch.common.bean.City;
import com.brisaria.kzb.mch.common.bean.MCC;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.home.model.bean.AuthName;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;
import com.brisaria.kzb.mch.home.model.loader.AuditLoader;
import com.brisaria.kzb.mch.home.model.loader.MccLoader;
import com.brisaria.kzb.mch.home.view.fragment.i.IBasicInfo;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.HttpException;

public class BasicInfoPresenter {
    /**
     * The view is both the source of every request parameter and the target of every result, and
     * is held for the presenter's whole life.
     */
    private IBasicInfo iBasicInfo;
    private CityLoader cityLoader;
    private AuditLoader auditLoader;
    private MccLoader mccLoader;

    /**
     * Each instance builds its own three loaders; unlike most presenters here, this constructor
     * does not call initLoad on the view, which auditBasicInfo does instead.
     */
    public BasicInfoPresenter(IBasicInfo iBasicInfo) {
        this.iBasicInfo = iBasicInfo;
        cityLoader = new CityLoader();
        auditLoader = new AuditLoader();
        mccLoader = new MccLoader();
    }

    /**
     * 获取身份信息
     */
    public void getAuthName() {
        auditLoader.getAuthName().subscribe(new Consumer<AuthName>() {
            @Override
            public void accept(AuthName authName) throws Exception {
                iBasicInfo.getAuthNameSuccess(authName);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Fault is tested first so its own message is shown; only otherwise do the two
                // transport errors get the generic text, and everything else falls to
                // getAuthNameFail.
                if (throwable instanceof Fault) {
                    iBasicInfo.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iBasicInfo.showFail("网络错误");
                } else {
                    iBasicInfo.getAuthNameFail();
                }
            }
        });
    }

    /**
     * 获取商户基本信息
     */
    public void getBasicInfo() {
        // Step, model and number are read from the view when this runs, so the view must have them
        // set before the call; auditBasicInfo sends the same three values.
        auditLoader.getAuditInfo(iBasicInfo.getStep(), iBasicInfo.getModel(), iBasicInfo.getNo())
                .subscribe(new Consumer<UnfinishedInfo>() {
                    @Override
                    public void accept(UnfinishedInfo unfinishedInfo) throws Exception {
                        iBasicInfo.getBasicInfoSuccess(unfinishedInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof Fault) {
                            iBasicInfo.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iBasicInfo.showFail("网络错误");
                        } else {
                            iBasicInfo.getBasicInfoFail();
                        }
                    }
                });
    }

    /**
     * 商户审核基本信息
     */
    public void auditBasicInfo() {
        // initLoad runs on every audit, just before showLoad, so the view prepares its loading
        // indicator here rather than at construction.
        iBasicInfo.initLoad();
        iBasicInfo.showLoad();
        // The submission adds the merchant JSON and the token to the step, model and number that
        // getBasicInfo also sends.
        auditLoader.audit(iBasicInfo.getStep(), iBasicInfo.getMchJson(), iBasicInfo.getModel(), iBasicInfo.getNo(), iBasicInfo.getToken())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The indicator is closed first in both handlers so no outcome leaves it
                        // showing.
                        iBasicInfo.dissLoad();
                        // The string returned by the audit becomes the unfinished id of the
                        // persisted User: the saved copy is loaded, updated and written back
                        // before the view hears of success, so anything the view reads afterwards
                        // sees the new id.
                        User user = ObjectUtils.getObject(new User());
                        user.setUnfinishedId(s);
                        ObjectUtils.saveObject(user);
                        iBasicInfo.auditBasicInfoSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iBasicInfo.dissLoad();
                        if (throwable instanceof Fault) {
                            iBasicInfo.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iBasicInfo.showFail("网络错误");
                        } else {
                            iBasicInfo.auditBasicInfoFail();
                        }
                    }
                });
    }

    /**
     * 获取城市列表
     */
    public void getCityList() {
        // Loads the city list through the loader's no-hide variant and passes it to the view
        // unchanged.
        cityLoader.getCityListNoHide().subscribe(new Consumer<List<City>>() {
            @Override
            public void accept(List<City> data) throws Exception {
                iBasicInfo.getCitySuccess(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iBasicInfo.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iBasicInfo.showFail("网络错误");
                } else {
                    iBasicInfo.getCityFail();
                }
            }
        });
    }

    /**
     * Fetches the list from the loader's GetReMcc call and hands it straight to getReMccSuccess;
     * failures take the same three-way split as the other requests.
     */
    public void getReMcc() {
        mccLoader.GetReMcc().subscribe(new Consumer<List<MCC>>() {
            @Override
            public void accept(List<MCC> data) throws Exception {
                iBasicInfo.getReMccSuccess(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iBasicInfo.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iBasicInfo.showFail("网络错误");
                } else {
                    iBasicInfo.getReMccFail();
                }
            }
        });
    }
}
