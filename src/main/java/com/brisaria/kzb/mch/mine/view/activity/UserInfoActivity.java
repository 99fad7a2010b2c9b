/*
 * Lets the signed-in merchant change their avatar and phone number, and shows both from the
 * account's base info. onCreate binds the views, creates the camera helper and two presenters,
 * then asks BaseInfoPresenter for the current info, which getBaseInfoSuccess draws. An avatar
 * change starts with a tap, passes the camera-and-storage permission check, and opens the camera
 * dialog. onActivityResult then compresses the chosen image into fileurl and starts an upload, and
 * upLoadSuccess stores the returned path in headImg before requesting the avatar change. Phone
 * changes go through ExchangeDialog, whose callbacks fill phone and inputCode before calling
 * UserInfoPresenter; a successful change reloads the base info.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.dialog.CameraDialog;
import com.brisaria.kzb.mch.common.glide.ImageUtils;
import com.brisaria.kzb.mch.common.loader.BaseInfoPresenter;
import com.brisaria.kzb.mch.common.loader.i.IBaseInfo;
import com.brisaria.kzb.mch.common.utils.CameraUtil;
import com.brisaria.kzb.mch.common.utils.FileUtils;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.mine.presenter.UserInfoPresenter;
import com.brisaria.kzb.mch.mine.view.activity.i.IUserInfo;
import com.brisaria.kzb.mch.mine.view.dialog.ExchangeDialog;

import permissions.dispatcher.PermissionRequest;

@Route(path = "/kzb/mch/userinfo")
public class UserInfoActivity extends BaseActivity implements IUserInfo, IBaseInfo {


    @BindView(R.id.userinfo_head)
    HeadView userinfoHead;
    @BindView(R.id.userinfo_headimg_iv)
    ImageView userinfoHeadimgIv;
    @BindView(R.id.userinfo_phone_tv)
    TextView userinfoPhoneTv;
    @BindView(R.id.userinfo_root)
    LinearLayout userinfoRoot;

    /**
     * Holds the camera dialog built in initView. The avatar tap sets its type and URL before the
     * dialog is shown.
     */
    private CameraUtil cameraUtil;
    private UserInfoPresenter presenter;
    private BaseInfoPresenter baseInfoPresenter;
    private ExchangeDialog exchangeDialog;
    /**
     * Latest info from getBaseInfoSuccess; null until that first arrives.
     */
    private BaseInfo baseInfo;


    /**
     * inputCode, phone, headImg and fileurl are each set just before the matching presenter call,
     * and the getters below return them.
     */
    private String inputCode;
    private String phone;
    private String headImg;
    private String fileurl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        initPresenter();
        // Must run after initPresenter, which creates baseInfoPresenter.
        baseInfoPresenter.getBaseInfo();
    }


    private void initView() {
        userinfoHead
                .setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setUI();

        // initCameraDialog runs once here, before any tap can reach showCameraDialog.
        cameraUtil = new CameraUtil(this);
        cameraUtil.initCameraDialog();

    }

    private void initPresenter() {
        presenter = new UserInfoPresenter(this);
        baseInfoPresenter = new BaseInfoPresenter(this);
    }


    @OnClick(R.id.userinfo_headimg)
    public void userinfoHeadimg() {
        // Before getBaseInfoSuccess has run, or when it failed, baseInfo is null and no avatar is
        // known.
        String url = baseInfo == null ? null : baseInfo.getHeadImg();
        // A null or empty URL selects TYPE_TA. A real URL is passed to the helper together with
        // TYPE_TAC.
        if (url == null || "".equals(url)) {
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        } else {
            cameraUtil.setUrl(url);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        }
        // The dialog opens only through getPermission, once the dispatcher confirms the camera and
        // storage permissions.
        UserInfoActivityPermissionsDispatcher.getPermissionWithPermissionCheck(UserInfoActivity.this);

    }

    @OnClick(R.id.userinfo_phone)
    public void userinfoPhone() {
        // Each tap builds a new dialog and replaces the field, so the later code callbacks act on
        // the most recently opened dialog.
        exchangeDialog = new ExchangeDialog(this, R.style.dialog, new ExchangeDialog.OnCloseListener() {
            @Override
            public void onClick(String telephone, String verify) {
                phone = telephone;
                inputCode = verify;
                // phone and inputCode are stored before ModifyTel, so the getters return the
                // values just entered.
                presenter.ModifyTel();
            }

            @Override
            public void getCode(String telephone) {
                phone = telephone;
                // Only the phone is stored here; inputCode keeps whatever value it had before.
                presenter.getModifyTelCode();
            }
        });
        exchangeDialog.show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent skips the upload entirely.
        if (data != null) {
            // 1001: picked from gallery, 1000: taken with the camera
            if (requestCode == CameraUtil.ALBUM) {
                // Gallery results carry a content Uri. If compression returns null, the method
                // stops here with an error toast and no upload.
                fileurl = FileUtils.compressImage(this, data.getData());
                if (fileurl == null) {
                    PromptToast.makeText(this, "图片压缩错误", false).show();
                    return;
                }
            } else if (requestCode == CameraUtil.CAMERA) {
                // Camera results carry the captured file's path in the url extra.
                fileurl = FileUtils.compressUrl(this, data.getStringExtra("url"));
            }
            // Starts the upload; the outcome arrives at upLoadSuccess or upLoadFail.
            presenter.imgUpLoad();
        }

    }


    @Override
    public String getTelephone() {
        return phone;
    }

    @Override
    public String getHeadImg() {
        return headImg;
    }

    @Override
    public String getInputCode() {
        return inputCode;
    }

    @Override
    public String getUrl() {
        return fileurl;
    }

    @Override
    public void modifyHeadImgSuccess() {
        PromptToast.makeText(this, "修改成功", true).show();
        // Draws the new avatar from headImg, the path stored in upLoadSuccess, without fetching
        // base info again.
        ImageUtils.loadCircleImage("https://files.example/kzb-file" + headImg, R.drawable.my_ico_head, userinfoHeadimgIv);
    }

    @Override
    public void modifyHeadImgFail() {
        PromptToast.makeText(this, "修改失败", false).show();
    }

    @Override
    public void upLoadSuccess(String url) {
        // Upload and avatar change are two steps: the server path returned by the upload becomes
        // headImg, and the change request follows.
        this.headImg = url;
        presenter.modifyHeadImg();
    }

    @Override
    public void upLoadFail() {
        PromptToast.makeText(this, "图片上传失败", false).show();
    }

    @Override
    public void getCodeSuccess() {
        PromptToast.makeText(this, "验证码已发送", true).show();
        // Starts the resend countdown on the dialog opened by the latest userinfoPhone tap.
        exchangeDialog.startTime();
    }

    @Override
    public void getCodeFail() {
        PromptToast.makeText(this, "获取验证码失败", false).show();

    }

    @Override
    public void modifyTelSuccess() {
        PromptToast.makeText(this, "手机号已更换", true).show();
        exchangeDialog.dismiss();
        // Reloads base info so the phone row shows the new number.
        baseInfoPresenter.getBaseInfo();
    }

    @Override
    public void modifyTelFail() {
        PromptToast.makeText(this, "更换失败", false).show();
    }


    @Override
    public void getBaseInfoSuccess(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
        // The avatar is drawn as a circle, with my_ico_head as the fallback image.
        ImageUtils.loadCircleImage("https://files.example/kzb-file" + baseInfo.getHeadImg(), R.drawable.my_ico_head, userinfoHeadimgIv);
        userinfoPhoneTv.setText(baseInfo.getUserMobile());
    }

    @Override
    public void getBaseInfoFail() {

    }

    /**
     * The dispatcher calls this only once all three permissions are held or have just been
     * granted.
     */
    void getPermission() {
        cameraUtil.showCameraDialog(userinfoRoot);
    }


    public void showRationaleForCamera(final PermissionRequest request) {
        // Proceeds at once, so the system permission prompt appears again with no explanation
        // shown first.
        request.proceed();
    }


    /**
     * Shown when permissions are refused, either at the system prompt or through cancel on the
     * request object.
     */
    public void showDeniedForPhone() {
        PromptToast.makeText(this, "您拒绝了权限,部分功能无法正常使用", false)
                .show();
    }


    /**
     * Shown when, after a refusal, the system will no longer ask, so the user must grant the
     * permissions in the system settings.
     */
    public void showNeverAskForPhone() {
        PromptToast.makeText(this, "请先设置权限", false)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which acts only on its own request code.
        UserInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public String getFileType() {
        return "mch";
    }
}
