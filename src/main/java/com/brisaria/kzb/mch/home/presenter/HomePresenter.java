/*
 * Feeds the home screen: banners, an activity banner URL, marquee notices and award info are
 * fetched and passed to matching IHome callbacks, while setNoPrompt and agreeWarn send user
 * choices under a loading indicator. getOcrKey instead stores its result in the persisted User
 * without telling the view. Requests go through a HomeLoader except agreeWarn, which uses a
 * LoginLoader. Error handlers share one split: a Fault shows its own message, HttpException or
 * SocketTimeoutException shows a fixed network-error text, and other errors call the method's fail
 * callback.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.home.model.bean.Award;
import com.brisaria.kzb.mch.home.model.bean.Banner;
import com.brisaria.kzb.mch.home.model.loader.HomeLoader;
import com.brisaria.kzb.mch.home.view.fragment.i.IHome;
import com.brisaria.kzb.mch.login.model.loader.LoginLoader;
import com.brisaria.kzb.mch.mine.model.bean.Notice;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.HttpException;

public class HomePresenter {
    private IHome iHome;
    private HomeLoader homeLoader;
    private LoginLoader loginLoader;

    /**
     * initLoad runs once here, so the view's loading indicator is prepared before setNoPrompt or
     * agreeWarn can call showLoad.
     */
    public HomePresenter(IHome iHome) {
        this.iHome = iHome;
        homeLoader = new HomeLoader();
        loginLoader = new LoginLoader();
        iHome.initLoad();
    }

    /**
     * 轮播图
     */
    public void getBanner() {
        // The banner, sign banner, marquee and award fetches show no indicator; their results go
        // to the view as received.
        homeLoader.workBanner().subscribe(new Consumer<List<Banner>>() {
            @Override
            public void accept(List<Banner> imgs) throws Exception {
                iHome.getBannerSuccess(imgs);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iHome.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iHome.showFail("网络错误");
                } else {
                    iHome.getBannerFail();
                }
            }
        });
    }

    /**
     * 首页活动轮播图
     */
    public void getSignBanner() {
        // Unlike getBanner, this call yields a single URL string rather than a list.
        homeLoader.homeBanner().subscribe(new Consumer<String>() {
            @Override
            public void accept(String url) throws Exception {
                iHome.getSignBannerSuccess(url);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iHome.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iHome.showFail("网络错误");
                } else {
                    iHome.getSignBannerFail();
                }
            }
        });
    }

    /**
     * 文字跑马灯
     */
    public void getMarquee() {
        // The notice type is read from the view at call time and passed to the loader with the
        // request.
        homeLoader.WorkLable(iHome.getNoticeType()).subscribe(new Consumer<List<Notice>>() {
            @Override
            public void accept(List<Notice> notices) throws Exception {
                iHome.getNoticeSuccess(notices);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iHome.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iHome.showFail("网络错误");
                } else {
                    iHome.getNoticeFail();
                }
            }
        });
    }

    /**
     * 获取奖励信息
     */
    public void getAwardInfo() {
        homeLoader.getAwardInfo().subscribe(new Consumer<List<Award>>() {
            @Override
            public void accept(List<Award> data) throws Exception {
                iHome.getAwardInfoSuccess(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iHome.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iHome.showFail("网络错误");
                } else {
                    iHome.getAwardInfoFail();
                }
            }
        });
    }

    /**
     * 设置不再提示
     */
    public void setNoPrompt() {
        iHome.showLoad();
        // The ubt id and notice flag are both read from the view when the call is made; the
        // returned string is ignored and only success is signalled.
        homeLoader.setNoPrompt(iHome.getUbtId(), iHome.getIsNotice()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                // dissLoad comes first in both handlers so the indicator closes whatever the
                // outcome.
                iHome.dissLoad();
                iHome.setNoPromptSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iHome.dissLoad();
                if (throwable instanceof Fault) {
                    iHome.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iHome.showFail("网络错误");
                } else {
                    iHome.setNoPromptFail();
                }
            }
        });
    }

    /**
     * 获取OCR KEY
     */
    public void getOcrKey() {
        homeLoader.getOcrKey().subscribe(new Consumer<String>() {
            @Override
            public void accept(String ocrkey) throws Exception {
                // The saved User is loaded, and if none is stored a new one is created, so the OCR
                // key is kept even before any user record exists; it replaces any earlier key.
                User user = ObjectUtils.getObject(new User());
                if (user == null) {
                    user = new User();
                }
                user.setOcrKey(ocrkey);
                ObjectUtils.saveObject(user);
            }
        }, new Consumer<Throwable>() {
            // An error here leaves the stored key as it was and reaches no view callback.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * 同意风险告知
     */
    public void agreeWarn() {
        iHome.showLoad();
        loginLoader.agreeWarn().subscribe(new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                iHome.dissLoad();
                iHome.agreeWarnSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iHome.dissLoad();
                // agreeWarnFail runs for every error before the message step, so a Fault or
                // network error produces both the fail callback and a message, while any other
                // error produces only the fail callback.
                iHome.agreeWarnFail();
                if (throwable instanceof Fault) {
                    iHome.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iHome.showFail("网络错误");
                }
            }
        });
    }
}
