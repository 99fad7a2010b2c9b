/*
 * Shares a web page through the WeChat open SDK. The constructor creates and registers the API
 * client once. wxShareUrl builds a webpage message with a title, a description and an optional
 * thumbnail, then sends it to the chat session or the timeline.
 */
package com.brisaria.kzb.mch.common.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享网页：scene 0 发给好友，1 分享到朋友圈；结果由 WXEntryActivity 接收
 */
public class WeChatUtil {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 120;
    private final Context context;
    private final IWXAPI api;

    public WeChatUtil(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        api.registerApp(APP_ID);
    }

    public void wxShareUrl(int scene, String url, String title, String description) {
        // A thumbnail resource of 0 means the message is sent without a thumbnail.
        wxShareUrl(scene, url, title, description, 0);
    }

    public void wxShareUrl(int scene, String url, String title, String description, int thumbRes) {
        // When the app is missing, a toast is shown instead of sending the request.
        if (!api.isWXAppInstalled()) {
            PromptToast.makeText(context, "您还未安装微信", false).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumbRes != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), thumbRes);
            // decodeResource returns null for a resource it cannot decode, and the message then
            // goes without a thumbnail; otherwise the image is scaled to 120x120.
            if (bitmap != null) {
                msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is timestamped, so calls made in different milliseconds get distinct
        // transactions.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1, not only 0, goes to the chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
