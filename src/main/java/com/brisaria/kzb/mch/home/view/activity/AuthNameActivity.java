/*
 * Identity verification form. Each photo slot opens a camera or album dialog. The picked image
 * comes back in onActivityResult, is compressed into fileurl and uploaded through
 * AuthNamePresenter, and upLoadSuccess stores the returned id and path in the slot chosen by
 * cameraType, then shows the preview. Validity dates come from DatePicker dialogs, with a
 * long-term toggle. Submitting checks both ID photos, then the four required fields, and only then
 * calls presenter.authName, which reads the form through the IAuthName getters. On success the
 * activity refreshes base info and closes whichever way that call returns.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.Input;
import com.github.yoojia.inputs.MessageDisplay;
import com.github.yoojia.inputs.StaticScheme;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.dialog.CameraDialog;
import com.brisaria.kzb.mch.common.glide.ImageUtils;
import com.brisaria.kzb.mch.common.loader.BaseInfoPresenter;
import com.brisaria.kzb.mch.common.loader.i.IBaseInfo;
import com.brisaria.kzb.mch.common.utils.CameraUtil;
import com.brisaria.kzb.mch.common.utils.FileUtils;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.DatePicker;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.presenter.AuthNamePresenter;
import com.brisaria.kzb.mch.home.view.activity.i.IAuthName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 实名认证：身份证正反面（手持照可选）上传、姓名、证件号、有效期
 */
@Route(path = "/kzb/mch/authname", extras = 10001)
public class AuthNameActivity extends BaseActivity implements IAuthName, IBaseInfo {

    LinearLayout authnameRoot;
    HeadView authnameHead;
    ImageView authnameCardFrontIv;
    QMUILinearLayout authnameCardFrontQl;
    ImageView authnameCardBackIv;
    QMUILinearLayout authnameCardBackQl;
    EditText authnameNameEt;
    EditText authnameCardidEt;
    TextView authnameStartTimeTv;
    TextView authnameEndTimeTv;
    QMUILinearLayout authnameInfoQl;
    ImageView authnameCardHandIv;
    QMUILinearLayout authnameCardHandQl;
    LinearLayout basicinfoCardLong;

    private AuthNamePresenter presenter;
    private CameraUtil cameraUtil;
    /**
     * Path of the compressed image waiting to be uploaded; getUrl returns it.
     */
    private String fileurl;
    private int cameraType;//1 正面 2 反面 3 手持
    /**
     * Each slot keeps two values from the upload response. The id (getOthers) is what the getters
     * hand over for verification. The path (getData) builds the preview URL and lets the dialog
     * show the existing picture.
     */
    private String frontId;
    private String frontPath;
    private String backId;
    private String backPath;
    //手持照可不传，空值不会随请求发出
    private String handId = "";
    private String handPath;
    /**
     * Set only by the pickers; endTime keeps its last picked value while the long-term toggle is
     * on.
     */
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authname);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        presenter = new AuthNamePresenter(this);
    }

    private void initView() {
        authnameHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitle("实名认证").setUI();
        // A 10 dp corner radius and an 8 dp shadow for all four cards, converted to px once.
        int px10 = QMUIDisplayHelper.dp2px(this, 10);
        int px8 = QMUIDisplayHelper.dp2px(this, 8);
        authnameCardFrontQl.setRadiusAndShadow(px10, px8, 0.45f);
        authnameCardBackQl.setRadiusAndShadow(px10, px8, 0.45f);
        authnameCardHandQl.setRadiusAndShadow(px10, px8, 0.45f);
        authnameInfoQl.setRadiusAndShadow(px10, px8, 0.45f);
        cameraUtil = new CameraUtil(this);
        // The dialog is set up once here; showCameraDialog only changes its type and url before
        // each show.
        cameraUtil.initCameraDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null Intent is handled, and any other request code returns early.
        if (data != null) {
            // Album results are compressed from the returned Uri. Camera results are compressed
            // from the "url" extra, the key CaptureActivity uses for its photo path.
            if (requestCode == CameraUtil.ALBUM) {
                //相册
                fileurl = FileUtils.compressImage(this, data.getData());
            } else if (requestCode == CameraUtil.CAMERA) {
                //相机
                fileurl = FileUtils.compressUrl(this, data.getStringExtra("url"));
            } else {
                return;
            }
            // A null result from either compressor stops the flow before any upload.
            if (fileurl == null) {
                PromptToast.makeText(this, "图片压缩错误", false).show();
                return;
            }
            // cameraType still holds the slot chosen when the dialog opened, which is how
            // upLoadSuccess routes the response.
            presenter.imgUpLoad();
        }
    }

    /**
     * 已有图片时可查看，否则只能拍照或选图
     */
    private void showCameraDialog(int type, String path) {
        cameraType = type;
        if (path != null && !"".equals(path)) {
            cameraUtil.setUrl(path);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        } else {
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        cameraUtil.showCameraDialog(authnameRoot);
    }

    public void authnameCardFrontQl() {
        showCameraDialog(1, frontPath);
    }

    public void authnameCardBackQl() {
        showCameraDialog(2, backPath);
    }

    public void authnameCardHandQl() {
        showCameraDialog(3, handPath);
    }

    /**
     * 证件是否长期有效
     */
    public void onBasicinfoCardLongClicked() {
        // Unticking restores the last picked date. If no date was picked, endTime is null and the
        // field is cleared.
        if (basicinfoCardLong.isSelected()) {
            basicinfoCardLong.setSelected(false);
            authnameEndTimeTv.setText(endTime);
        } else {
            basicinfoCardLong.setSelected(true);
            // The text "长期" also satisfies the Required check on the end field at submit.
            authnameEndTimeTv.setText("长期");
        }
    }

    public void authnameStartTimeLl() {
        // Start dates range from 1900-01-01 up to today, and end dates from today to 2100-12-31.
        // Both pickers open on today's date in yyyy-MM-dd form.
        String now = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        DatePicker picker = new DatePicker(this, new DatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                startTime = time;
                authnameStartTimeTv.setText(time);
            }
        }, "1900-01-01", now);
        picker.showSpecificTime(false);
        picker.setIsLoop(false);
        picker.setTitle("请选择开始时间");
        picker.show(now);
    }

    public void authnameEndTimeLl() {
        // The end picker does nothing while the long-term toggle is on.
        if (basicinfoCardLong.isSelected()) {
            return;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        DatePicker picker = new DatePicker(this, new DatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                endTime = time;
                authnameEndTimeTv.setText(time);
            }
        }, now, "2100-12-31");
        picker.showSpecificTime(false);
        picker.setIsLoop(false);
        picker.setTitle("请选择结束时间");
        picker.show(now);
    }

    public void authnameBtn() {
        // Photo ids are checked first, front before back; the hand-held photo is never required.
        if (RxDataTool.isNullString(frontId)) {
            PromptToast.makeText(this, "请上传身份证人像面", false).show();
            return;
        }
        if (RxDataTool.isNullString(backId)) {
            PromptToast.makeText(this, "请上传身份证国徽面", false).show();
            return;
        }
        AndroidNextInputs inputs = new AndroidNextInputs();
        inputs.add(authnameNameEt, StaticScheme.Required().msg("请输入姓名"));
        inputs.add(authnameCardidEt, StaticScheme.Required().msg("请输入身份证号"));
        // Dates are validated through the TextViews' text, since the pickers set the view text
        // together with the fields.
        inputs.add(authnameStartTimeTv, StaticScheme.Required().msg("请选择证件有效期"));
        inputs.add(authnameEndTimeTv, StaticScheme.Required().msg("请选择证件有效期"));
        inputs.setMessageDisplay(new MessageDisplay() {
            @Override
            public void show(Input input, String s) {
                PromptToast.makeText(AuthNameActivity.this, s, false).show();
            }
        });
        // Submits only when every rule passes; the message of the failing rule goes to the toast
        // display above.
        if (inputs.test()) {
            presenter.authName();
        }
    }

    @Override
    public String getLegalName() {
        // Trimmed so that leading and trailing spaces are dropped.
        return authnameNameEt.getText().toString().trim();
    }

    @Override
    public String getLegalCertificateNo() {
        return RxDataTool.upperLetter(authnameCardidEt.getText().toString().trim());
    }

    @Override
    public String getLegalCertificateBegin() {
        return startTime;
    }

    @Override
    public String getLegalCertificateEnd() {
        //长期为 00000000
        return basicinfoCardLong.isSelected() ? "00000000" : endTime;
    }

    @Override
    public String getIdentityFrontId() {
        return frontId;
    }

    @Override
    public String getIdentityReverseId() {
        return backId;
    }

    @Override
    public String getHandHeldPhotoId() {
        return handId;
    }

    @Override
    public String getFileType() {
        return "mch";
    }

    @Override
    public String getUrl() {
        return fileurl;
    }

    @Override
    public void upLoadSuccess(BaseResponse<String> response) {
        // Only the preview uses the prefixed URL; the raw response data is what gets stored as the
        // path.
        String url = "https://assets.example/static" + response.getData();
        // Any cameraType other than 1 to 3 drops the response.
        switch (cameraType) {
            case 1:
                frontId = response.getOthers();
                frontPath = response.getData();
                ImageUtils.loadImageWithError(url, R.drawable.img_card_front, authnameCardFrontIv);
                break;
            case 2:
                backId = response.getOthers();
                backPath = response.getData();
                ImageUtils.loadImageWithError(url, R.drawable.img_card_back, authnameCardBackIv);
                break;
            case 3:
                handId = response.getOthers();
                handPath = response.getData();
                ImageUtils.loadImageWithError(url, R.drawable.img_card_head, authnameCardHandIv);
                break;
            default:
                break;
        }
    }

    @Override
    public void upLoadFail() {
        PromptToast.makeText(this, "上传失败", false).show();
    }

    /**
     * 认证成功后刷新用户信息（身份拦截按它判断），再关闭
     */
    @Override
    public void AuthNameSuccess(String uri) {
        PromptToast.makeText(this, "实名认证成功", true).show();
        // This activity is itself the IBaseInfo callback, so the refresh result arrives in
        // getBaseInfoSuccess or getBaseInfoFail.
        new BaseInfoPresenter(this).getBaseInfo();
    }

    @Override
    public void AuthNameFail() {
        // The form stays open with its uploads kept, so the user can submit again.
        PromptToast.makeText(this, "实名认证失败", false).show();
    }

    @Override
    public void getBaseInfoSuccess(BaseInfo baseInfo) {
        // The refresh closes the screen on success and on failure alike.
        finish();
    }

    @Override
    public void getBaseInfoFail() {
        finish();
    }
}
