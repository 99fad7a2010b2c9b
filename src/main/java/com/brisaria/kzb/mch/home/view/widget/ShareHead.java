/*
 * Builds a share header from a layout and fills it with data supplied by the caller. The
 * constructor inflates the layout and binds its child views through ButterKnife. setShare then
 * draws a QR code from the share URL, and setProgress fills a name, a phone and a fixed two-node
 * progress bar. The click handlers either send the stored Share through WeChatUtil or save a
 * bitmap of the QR area to the gallery. setShare must run before either share row is clicked,
 * since both handlers read the stored share.
 */
package com.brisaria.kzb.mch.home.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.utils.FileUtils;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.common.widget.nodep.NodeProgressBar;
import com.brisaria.kzb.mch.common.wxapi.WeChatUtil;
import com.brisaria.kzb.mch.home.model.bean.Share;

import java.util.ArrayList;
import java.util.List;

public class ShareHead {

    //头布局
    private View headView;

    @BindView(R.id.share_code_iv)
    ImageView shareCodeIv;
    @BindView(R.id.share_wechat_ll)
    LinearLayout shareWechatLl;
    @BindView(R.id.share_friend_ll)
    LinearLayout shareFriendLl;
    @BindView(R.id.share_save_ll)
    LinearLayout shareSaveLl;
    @BindView(R.id.share_new_name)
    TextView shareNewName;
    @BindView(R.id.share_new_phone)
    TextView shareNewPhone;
    @BindView(R.id.share_node_progress_bar)
    NodeProgressBar shareNodeProgressBar;
    @BindView(R.id.item_share_code_ll)
    LinearLayout itemShareCodeLl;

    private Context context;
    private Share share;

    /**
     * Inflation happens here, so getHeadView returns a usable view as soon as the object exists.
     */
    public ShareHead(Context context) {
        this.context = context;
        initView();
    }

    public View getHeadView() {
        return headView;
    }

    /**
     * 绑定头布局数据
     */
    private void initView() {
        // With a null parent and attachToRoot false, the view is returned detached, and the caller
        // must add it to a container.
        headView = LayoutInflater.from(context).inflate(R.layout.layout_share_head, null, false);
        // Binding must follow inflation because ids are looked up inside headView; until then
        // every annotated field is null.
        ButterKnife.bind(this, headView);
    }

    public void setBaseInfo(BaseInfo baseInfo) {

    }

    /**
     * The share is kept in a field so the later share clicks can read its URL, title and content.
     */
    public void setShare(Share share) {
        this.share = share;

        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.login_img_logo, null);
        // Encodes the share URL into a 442-pixel square QR bitmap, black on white, with the logo
        // bitmap drawn into it.
        Bitmap syncBitmap = QRCodeEncoder.syncEncodeQRCode(share.getShareUrl(), 442, Color.BLACK, Color.WHITE, logoBitmap);
        shareCodeIv.setImageBitmap(syncBitmap);
    }

    /**
     * The name text is fixed and only the phone number comes from the argument; the progress bar
     * is rebuilt on every call.
     */
    public void setProgress(String phoneNo) {
        shareNewName.setText("商户");
        shareNewPhone.setText(phoneNo);

        initNodeProgressBar(shareNodeProgressBar);
    }

    /**
     * 初始化自定义水平进度条
     */
    private void initNodeProgressBar(NodeProgressBar mNodeProgressBar) {
        // A fresh list is built on each call, holding two nodes that both get state 2; only the
        // first sets its after-line state (0), and the second keeps the Node default.
        List<NodeProgressBar.Node> nodeList = new ArrayList<>();
        NodeProgressBar.Node node1 = new NodeProgressBar.Node();
        node1.nodeState = 2;
        node1.nodeAfterLineState = 0;
        node1.bottomTxt = "注册成功";
        nodeList.add(node1);

        NodeProgressBar.Node node2 = new NodeProgressBar.Node();
        node2.nodeState = 2;
        node2.bottomTxt = "进件成功";
        nodeList.add(node2);

        mNodeProgressBar.setNodeList(nodeList);
    }

    /**
     * 分享
     */
    @OnClick(R.id.share_wechat_ll)
    public void onShareWechatLlClicked() {
        // Passes scene 0; the friend handler below differs only by passing 1, with the same URL,
        // title, content and logo.
        new WeChatUtil(context).wxShareUrl(0, share.getShareUrl(),
                share.getShareTitle(), share.getShareContent(), R.drawable.login_img_logo);
    }

    @OnClick(R.id.share_friend_ll)
    public void onShareFriendLlClicked() {
        new WeChatUtil(context).wxShareUrl(1, share.getShareUrl(),
                share.getShareTitle(), share.getShareContent(), R.drawable.login_img_logo);
    }

    /**
     * 保存图片到本地
     */
    @OnClick(R.id.share_save_ll)
    public void onShareSaveLlClicked() {
        // Snapshots the QR container as it is currently drawn, so the saved image includes
        // whatever the layout places around the code.
        Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(itemShareCodeLl);

        Uri uri;
        // On API 29 (Q) and above the image goes through saveSignImage, and below that through
        // addImageAsApplication; both report the result as a Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = FileUtils.saveSignImage(context, bitmap);
        } else {
            uri = FileUtils.addImageAsApplication(context, bitmap);
        }
        // A null Uri is the only failure signal checked, and it selects the failure toast.
        if (uri != null) {
            PromptToast.makeText(context, "图片已保存！", true).show();
        } else {
            PromptToast.makeText(context, "图片保存失败！", false).show();
        }
    }
}
