package com.brisaria.kzb.mch.common.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;

/**
 * =========================================
 * 描    述：用户登录拦截器
 * =========================================
 */
@Interceptor(priority = 1, name = "login")
public class LoginInterceptor implements IInterceptor {

    /**
     * 用户登录拦截
     *
     * @param postcard 路由详细信息
     * @param callback 回调函数
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // A missing user, a null token or an empty token all count as logged out.
        User user = ObjectUtils.getObject(new User());
        if (user == null || user.getToken() == null || "".equals(user.getToken())) {
            // greenChannel skips all interceptors, so the login route cannot be intercepted again
            // in a loop. The original navigation is dropped, not resumed: interrupting it frees the
            // router's thread, which otherwise waits out the timeout for an answer.
            ARouter.getInstance().build("/kzb/mch/login").greenChannel().navigation();
            callback.onInterrupt(null);
        }else {
            // Only a non-empty token lets the route continue.
            callback.onContinue(postcard);
        }
    }

    /**
     * 拦截器的初始化，会在sdk初始化的时候调用该方法。（只执行一次）
     *
     * @param context 上下文环境
     */
    @Override
    public void init(Context context) {
    }
}
