/*
 * Registered with ARouter as the degrade service at its route path. onLost, which ARouter calls
 * when a route cannot be resolved, does nothing here, so a lost route gets no fallback handling.
 */
package com.brisaria.kzb.mch.common.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;

@Route(path = "/kzb/mch/degrade")
public class DegradeServiceImpl implements DegradeService {
    @Override
    public void onLost(Context context, Postcard postcard) {

    }

    @Override
    public void init(Context context) {
    }
}
