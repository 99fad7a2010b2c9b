/*
 * Receives WeChat SDK results for this app and turns them into broadcasts inside the app. onCreate
 * and onNewIntent both pass the current intent to mWxApi, which calls back onResp on this
 * activity. A login result with ERR_OK broadcasts the auth code under an action chosen by the
 * state string, and a successful share broadcasts a fixed marker. Failures show a toast, and each
 * login or share result ends the activity.
 */
package com.brisaria.kzb.mch.common.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brisaria.kzb.mch.common.widget.PromptToast;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Compared with resp.getType(); any other type matches neither branch and leaves the activity
     * open.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    private IWXAPI mWxApi;
    private String string ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent, because this activity can be
        // reused rather than recreated.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == RETURN_MSG_TYPE_LOGIN){//登录回调
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:  // 被拒绝
                    PromptToast.makeText(this,"被拒绝",false).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户点击取消并返回
                    PromptToast.makeText(this,"取消",false).show();
                    break;
                case BaseResp.ErrCode.ERR_OK:// 用户同意
                    // The response is cast to SendAuth.Resp only on ERR_OK; that response carries
                    // the code and the echoed state.
                    SendAuth.Resp response = (SendAuth.Resp) resp;
                    String code = response.code;
                    String state=response.state;
                    // The state sent with the auth request picks the broadcast; any other state
                    // sends nothing.
                    if("band".equals(state)){
                        Intent intent = new Intent("com.chayukeji.exchange.WeChatBand");
                        // setPackage limits delivery to receivers in this app, such as a
                        // registered WeChatReceiver, which reads the code extra.
                        intent.setPackage(getPackageName());
                        intent.putExtra("code", code);
                        sendBroadcast(intent);
                        finish();
                    }else if ("login".equals(state)){
                        Intent intent = new Intent("com.chayukeji.exchange.WeChatLogin");
                        intent.setPackage(getPackageName());
                        intent.putExtra("code", code);
                        sendBroadcast(intent);
                        finish();
                    }
                    break;
                // On the login path the error cases show a toast.
                default:
                    PromptToast.makeText(this,"返回",false).show();
                    break;
            }
            // Every login result, refused, cancelled or with an unknown state, closes this screen.
            finish();

        }
        if (resp.getType() == RETURN_MSG_TYPE_SHARE){//分享回调
            // Share results use the same error codes, and each case calls finish itself because
            // this branch has no trailing finish.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED: // 被拒绝
                    PromptToast.makeText(this,"被拒绝",false).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: // 取消分享
                    PromptToast.makeText(this,"取消",false).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK: // 分享成功
                    Intent intent = new Intent("com.chayukeji.exchange.WeChatShare");
                    intent.setPackage(getPackageName());
                    // A share has no auth code, so the fixed string "2" goes into the code extra
                    // for receivers.
                    intent.putExtra("code", "2");
                    sendBroadcast(intent);
                    finish();
                    break;
                default:
                    PromptToast.makeText(this,"返回",false).show();
                    finish();
                    break;
            }
        }
    }

}
