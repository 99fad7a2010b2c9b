/*
 * ARouter interceptor that gates navigation on the stored account's verification state, using the
 * route's extra value as the requirement code. Codes 10000, 10003 and 10004 require real-name
 * verification, 10000 and 10003 also require a merchant number, and 10003 also checks the audit
 * status. Code 10001 blocks once real-name verification has succeeded. A failed check shows a
 * dialog or toast on the UI thread and interrupts. Every path calls exactly one of onContinue or
 * onInterrupt, which ARouter needs before the navigation can finish.
 */
package com.brisaria.kzb.mch.common.interceptor;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.dialog.CommomDialog;
import com.brisaria.kzb.mch.common.utils.MyLooper;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.widget.PromptToast;

/**
 * =========================================
 * 描    述：用户身份认证拦截器
 * =========================================
 */
@Interceptor(priority = 2, name = "identify")
public class IdentifyInterceptor implements IInterceptor {

    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        // The BaseInfo snapshot is read once per navigation, before the switch. The branches below
        // inspect only its stage, merchant number and audit status.
        BaseInfo baseInfo = ObjectUtils.getObject(new BaseInfo());
        // The extra is the int declared on the target route. Any value other than the four codes
        // handled here falls to the default branch.
        int extra = postcard.getExtra();
        switch (extra) {
            //需已实名且已认证商户
            case 10000:
                // A null or empty stage means there is no real-name record. Together with stage
                // "2" below, it shows the same prompt, which leads to /kzb/mch/authname.
                if (baseInfo.getStage() == null || "".equals(baseInfo.getStage())) {
                    // Interceptors run on ARouter's worker thread, so the dialog is built on the
                    // UI thread, and onInterrupt is called in the same runnable right after
                    // show().
                    MyLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new CommomDialog(BaseActivity.getActivity(), R.style.dialog, "您还未实名认证", "是否前往认证", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // The original navigation was interrupted once the dialog
                                    // showed; "前往" starts a new one.
                                    dialog.dismiss();
                                    if (confirm) {
                                        // This navigation is not a green channel, so it passes
                                        // through the interceptor chain again, including this
                                        // interceptor.
                                        ARouter.getInstance().build("/kzb/mch/authname").navigation();
                                    }
                                }
                            }).setNegativeButton("取消").setPositiveButton("前往").show();
                            callback.onInterrupt(null);
                        }
                    });
                } else {
                    // Stage "2" is treated the same as an absent stage. Any other non-empty stage,
                    // for example "3", counts as verified and moves on to the merchant check.
                    if ("2".equals(baseInfo.getStage())) {
                        MyLooper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            new CommomDialog(BaseActivity.getActivity(), R.style.dialog, "您还未实名认证", "是否前往认证", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // Dismissing first closes the dialog for both 取消 and 前往; only
                                    // 前往 navigates.
                                    dialog.dismiss();
                                    if (confirm) {
                                        ARouter.getInstance().build("/kzb/mch/authname").navigation();
                                    }
                                }
                            }).setNegativeButton("取消").setPositiveButton("前往").show();
                            callback.onInterrupt(null);
                            }
                        });
                    } else if (baseInfo.getMchNo() == null || "".equals(baseInfo.getMchNo())) {
                        MyLooper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            new CommomDialog(BaseActivity.getActivity(), R.style.dialog, "您还未认证商户", "是否前往认证", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                    if (confirm) {
                                        ARouter.getInstance().build("/kzb/mch/authentication").withString("model", "01").navigation();
                                    }
                                }
                            }).setNegativeButton("取消").setPositiveButton("前往").show();
                            callback.onInterrupt(null);
                            }
                        });
                    } else {
                        // A 10000 route proceeds only with a stage other than null, empty or "2"
                        // together with a non-empty merchant number.
                        callback.onContinue(postcard);
                    }
                }
                break;
            //需已实名、已认证商户且结算卡信息审核完成
            case 10003:
                // 10003 repeats the 10000 real-name and merchant checks in the same order before
                // it looks at the audit status.
                if (baseInfo.getStage() == null || "".equals(baseInfo.getStage())) {
                    MyLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        new CommomDialog(BaseActivity.getActivity(), R.style.dialog, "您还未实名认证", "是否前往认证", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    ARouter.getInstance().build("/kzb/mch/authname").navigation();
                                }
                            }
                        }).setNegativeButton("取消").setPositiveButton("前往").show();
                        callback.onInterrupt(null);
                        }
                    });
                } else {
                    if ("2".equals(baseInfo.getStage())) {
                        MyLooper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new CommomDialog(BaseActivity.getActivity(), R.style.dialog, "您还未实名认证", "是否前往认证", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                        if (confirm) {
                                            ARouter.getInstance().build("/kzb/mch/authname").navigation();
                                        }
                                    }
                                }).setNegativeButton("取消").setPositiveButton("前往").show();
                                callback.onInterrupt(null);
                            }
                        });
                    } else if (baseInfo.getMchNo() == null || "".equals(baseInfo.getMchNo())) {
                        MyLooper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            new CommomDialog(BaseActivity.getActivity(), R.style.dialog, "您还未认证商户", "是否前往认证", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                    if (confirm) {
                                        ARouter.getInstance().build("/kzb/mch/authentication").withString("model", "01").navigation();
                                    }
                                }
                            }).setNegativeButton("取消").setPositiveButton("前往").show();
                            callback.onInterrupt(null);
                            }
                        });
                    } else {
                        // The audit status decides the last step. "ING" leads to the
                        // review-in-progress toast, null or empty leads to a failure toast asking
                        // the user to log in again, and any other value lets the route continue.
                        if(!"ING".equals(baseInfo.getAuditStatus())&&extra==10003){
                            // A null or empty status is read as unusable user info, so the
                            // navigation stops after the toast.
                            if(baseInfo.getAuditStatus()==null||"".equals(baseInfo.getAuditStatus())){
                                MyLooper.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    PromptToast.makeText(BaseActivity.getActivity() ,"获取用户信息失败，请重新登录！",false).show();
                                    callback.onInterrupt(null);
                                    }
                                });
                            }else{
                                callback.onContinue(postcard);
                            }
                        }else {
                            // Reached only for status "ING"; the route stays blocked while that
                            // status is stored.
                            MyLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PromptToast.makeText(BaseActivity.getActivity(),"结算卡信息审核中",false).show();
                                    callback.onInterrupt(null);
                                }
                            });

                        }
                    }
                }
                break;
            //已实名认证时提示，不再继续
            case 10001:
                // 10001 inverts the check: only stage "3" blocks, with a success toast. Null,
                // empty, "2" or any other stage lets the route proceed.
                if("3".equals(baseInfo.getStage())&&extra==10001){
                    MyLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        PromptToast.makeText(BaseActivity.getActivity(), "您已实名认证成功!", true).show();
                        callback.onInterrupt(null);
                        }
                    });

                }else{
                    callback.onContinue(postcard);
                }


                break;
            //需已实名
            case 10004:
                // 10004 requires real-name verification only; unlike 10000, a missing merchant
                // number does not block it.
                if(baseInfo.getStage() == null || "".equals(baseInfo.getStage())){
                    MyLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        new CommomDialog(BaseActivity.getActivity(), R.style.dialog, "您还未实名认证", "是否前往认证", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    ARouter.getInstance().build("/kzb/mch/authname").navigation();
                                }
                            }
                        }).setNegativeButton("取消").setPositiveButton("前往").show();
                        callback.onInterrupt(null);
                        }
                    });
                }else {
                    // Stage "2" prompts like a missing stage. For example, stage "3" with no
                    // merchant number reaches onContinue here, whereas 10000 would block it.
                    if("2".equals(baseInfo.getStage())){
                        MyLooper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new CommomDialog(BaseActivity.getActivity(), R.style.dialog, "您还未实名认证", "是否前往认证", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                        if (confirm) {
                                            ARouter.getInstance().build("/kzb/mch/authname").navigation();
                                        }
                                    }
                                }).setNegativeButton("取消").setPositiveButton("前往").show();
                                callback.onInterrupt(null);
                            }
                        });
                    }else {
                        callback.onContinue(postcard);
                    }
                }
                break;

            default:
                // Routes with any other extra value pass without checks.
                callback.onContinue(postcard);
                break;
        }

    }

    @Override
    public void init(Context context) {
    }
}
