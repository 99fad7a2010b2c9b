/*
 * Fetches a rule string through ShareLoader and passes it to the IAwareRule view, with a loading
 * indicator shown while the request runs. The constructor calls initLoad once the loader exists,
 * and getAwardRule holds no state between calls.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.loader.ShareLoader;
import com.brisaria.kzb.mch.home.view.activity.i.IAwareRule;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class AwardRulePresenter {
    private IAwareRule iAwareRule;
    private ShareLoader shareLoader;

    public AwardRulePresenter(IAwareRule iAwareRule) {
        this.iAwareRule = iAwareRule;
        shareLoader = new ShareLoader();
        iAwareRule.initLoad();
    }

    /*获取规则*/
    public void getAwardRule() {
        iAwareRule.showLoad();
        shareLoader.getAwardRule()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String string) throws Exception {
                        iAwareRule.dissLoad();
                        // The string is passed on as received, and the presenter does not parse or
                        // format it.
                        iAwareRule.getAwardRuleSuccess(string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Dismissing before the type checks clears the indicator, whichever of the
                        // three error paths runs.
                        iAwareRule.dissLoad();
                        // A Fault shows its own message, network and timeout errors show a fixed
                        // text, and anything else goes to getAwardRuleFail.
                        if (throwable instanceof Fault) {
                            iAwareRule.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iAwareRule.showFail("网络错误");
                        } else {
                            iAwareRule.getAwardRuleFail();
                        }
                    }
                });
    }
}
