/*
 * Runs one page of the merchant authentication flow: it shows and collects identity, agreement and
 * shop photos, uploads each one, and submits the collected record through QualificationPresenter.
 * When the page becomes visible it resolves the application number and asks the presenter for
 * saved progress. getQualificationSuccess either restores a saved Qualification from its JSON step
 * data or, when there is none, prefills the identity photos through getAuthName. Tapping a tile
 * stores a slot number in cameraType and opens the camera dialog; onActivityResult compresses the
 * chosen image and starts an upload, and upLoadSuccess uses cameraType to file the returned path
 * and ID. The submit button checks the required photos in a fixed order, asks the presenter to
 * audit, and on success the hosting AuthenticationActivity advances.
 */
package com.brisaria.kzb.mch.home.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseFragment;
import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.dialog.CameraDialog;
import com.brisaria.kzb.mch.common.glide.ImageUtils;
import com.brisaria.kzb.mch.common.utils.CameraUtil;
import com.brisaria.kzb.mch.common.utils.FileUtils;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.model.bean.AgreementPhoto;
import com.brisaria.kzb.mch.home.model.bean.AuthName;
import com.brisaria.kzb.mch.home.model.bean.Qualification;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;
import com.brisaria.kzb.mch.home.presenter.QualificationPresenter;
import com.brisaria.kzb.mch.home.view.activity.AuthenticationActivity;
import com.brisaria.kzb.mch.home.view.fragment.i.IQualification;

/**
 * Implements IQualification so the presenter, built with this fragment, can call back; the success
 * callbacks write into the shared qualification, unfinishedInfo and protocol fields.
 */
public class QualificationInfoFragment extends BaseFragment implements IQualification {

    @BindView(R.id.img_card_front_iv)
    ImageView imgCardFrontIv;
    @BindView(R.id.img_card_back_iv)
    ImageView imgCardBackIv;
    @BindView(R.id.qualification_rl)
    RelativeLayout qualificationRl;
    @BindView(R.id.qualification_root)
    LinearLayout qualificationRoot;
    @BindView(R.id.img_card_front_ql)
    QMUILinearLayout imgCardFrontQl;
    @BindView(R.id.img_card_back_ql)
    QMUILinearLayout imgCardBackQl;
    @BindView(R.id.img_card_head_ql)
    QMUILinearLayout imgCardHeadQl;
    @BindView(R.id.img_license_iv)
    ImageView imgLicenseIv;
    @BindView(R.id.img_checkstand_iv)
    ImageView imgCheckstandIv;
    @BindView(R.id.img_business_iv)
    ImageView imgBusinessIv;
    @BindView(R.id.img_sign_iv)
    ImageView imgSignIv;
    @BindView(R.id.img_other_iv)
    ImageView imgOtherIv;
    @BindView(R.id.img_license_ql)
    QMUILinearLayout imgLicenseQl;
    @BindView(R.id.img_checkstand_ql)
    QMUILinearLayout imgCheckstandQl;
    @BindView(R.id.img_business_ql)
    QMUILinearLayout imgBusinessQl;
    @BindView(R.id.img_sign_ql)
    QMUILinearLayout imgSignQl;
    @BindView(R.id.img_other_ql)
    QMUILinearLayout imgOtherQl;
    @BindView(R.id.qualification_tv)
    TextView qualificationTv;
    @BindView(R.id.img_card_head)
    ImageView imgCardHead;
    @BindView(R.id.img_protocol1_iv)
    ImageView imgProtocol1Iv;
    @BindView(R.id.img_protocol1_ql)
    QMUILinearLayout imgProtocol1Ql;
    @BindView(R.id.img_protocol2_iv)
    ImageView imgProtocol2Iv;
    @BindView(R.id.img_protocol2_ql)
    QMUILinearLayout imgProtocol2Ql;
    @BindView(R.id.img_protocol3_iv)
    ImageView imgProtocol3Iv;
    @BindView(R.id.img_protocol3_ql)
    QMUILinearLayout imgProtocol3Ql;

    /**
     * Created in onCreateView; setUserVisibleHint calls it, so the view must have been created
     * before the page is shown.
     */
    private QualificationPresenter presenter;
    Unbinder unbinder;
    private CameraUtil cameraUtil;
    /**
     * Local path of the most recently compressed image, returned by getUrl for the upload started
     * in onActivityResult.
     */
    private String fileurl;
    /**
     * Application number from the "no" argument or, when that is blank, the unfinished id of the
     * stored User.
     */
    private String no;
    private String model;
    /**
     * Starts as an empty object so getToken and the category checks have something to read before
     * getQualificationSuccess replaces it.
     */
    private UnfinishedInfo unfinishedInfo = new UnfinishedInfo();
    /**
     * Record being edited; each photo slot has an ID field, which the submit checks read, and a
     * matching *Path field used for previews and stripped by toJson.
     */
    private Qualification qualification = new Qualification();
    /**
     * Slot of the pending upload, set by each tile click and read by upLoadSuccess: 1 front, 2
     * reverse, 3 hand-held, 4 license, 5 cashier desk, 6 business scenario, 7 door, 8 other, 9 to
     * 11 agreement photos one to three.
     */
    private int cameraType;
    /**
     * Agreement photo IDs are kept outside qualification until the submit button joins them into
     * agreementPhoto.
     */
    private String protocol1;
    private String protocol2;
    private String protocol3;
    /**
     * Agreement photo paths used for previews and handed to the camera dialog; nothing here writes
     * them back into qualification.
     */
    private String protocol1URL;
    private String protocol2URL;
    private String protocol3URL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle; a missing "model" or "no" key
        // yields null.
        model = getArguments().getString("model");
        no = getArguments().getString("no");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_qualification, null, false);
        // Binding must come before initView, which uses the bound layouts; the binding is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        presenter = new QualificationPresenter(this);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs every time the page becomes visible, so saved progress is reloaded on each return
        // to this step.
        if(isVisibleToUser){
            // After this block no is either non-empty or null: a blank argument is replaced by the
            // stored unfinished id, and an empty id becomes null.
            if(no == null || "".equals(no)){
                no = ObjectUtils.getObject(new User()).getUnfinishedId();
                if("".equals(no)){
                    no = null;
                }
            }
            presenter.getQualification();
        }
    }

    private void initView(){
        initCameraUtil();
        // Converts 10dp and 8dp to pixels for the screen density, e.g. 10dp becomes 30px at
        // density 3.0; all eleven tiles share this radius, elevation and a 0.45 shadow alpha.
        int radius = QMUIDisplayHelper.dp2px(getContext(), 10);
        int shadowElevation = QMUIDisplayHelper.dp2px(getContext(), 8);
        imgCardFrontQl.setRadiusAndShadow(radius, shadowElevation, 0.45f);
        imgCardBackQl.setRadiusAndShadow(radius, shadowElevation, 0.45f);
        imgCardHeadQl.setRadiusAndShadow(radius, shadowElevation, 0.45f);
        imgProtocol1Ql.setRadiusAndShadow(radius, shadowElevation, 0.45f);
        imgProtocol2Ql.setRadiusAndShadow(radius, shadowElevation, 0.45f);
        imgProtocol3Ql.setRadiusAndShadow(radius, shadowElevation, 0.45f);
        imgLicenseQl.setRadiusAndShadow(radius, shadowElevation, 0.45f);
        imgCheckstandQl.setRadiusAndShadow(radius, shadowElevation, 0.45f);
        imgBusinessQl.setRadiusAndShadow(radius, shadowElevation, 0.45f);
        imgSignQl.setRadiusAndShadow(radius, shadowElevation, 0.45f);
        imgOtherQl.setRadiusAndShadow(radius, shadowElevation, 0.45f);
    }

    private void initCameraUtil() {
        // One dialog is built per view and reused by every tile; each click only resets its URL
        // and type before showing it.
        cameraUtil = new CameraUtil(getActivity(), QualificationInfoFragment.this);
        cameraUtil.initCameraDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means nothing was returned, so no upload starts.
        if (data != null) {
            if (requestCode == CameraUtil.ALBUM) {
                //相册
                Uri uri = data.getData();
                // The gallery URI is compressed into a local file; a null result ends here with a
                // toast and no upload.
                fileurl = FileUtils.compressImage(getContext(), uri);
                if (fileurl == null) {
                    PromptToast.makeText(getContext(), "图片压缩错误", false).show();
                    return;
                }
            } else if (requestCode == CameraUtil.CAMERA) {
                //相机
                String url = data.getStringExtra("url");
                // The camera flow returns the captured file path in the "url" extra, which is
                // compressed the same way before the upload.
                fileurl = FileUtils.compressUrl(getContext(), url);
            }
            //提交服务器
            presenter.imgUpLoad();
        }
    }

    void showCameraDialog(){
        // Anchored to the page root; the caller must set the dialog's type and URL before calling
        // this.
        cameraUtil.showCameraDialog(qualificationRoot);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the bound fields must not be used after this.
        unbinder.unbind();
    }

    @Override
    public String getMchInJson() {
        // A copy is stripped, so the live qualification keeps its preview paths.
        return toJson(new Gson().fromJson(new Gson().toJson(qualification), Qualification.class));
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getNo() {
        return no;
    }

    @Override
    public void getAuthNameFail() {

    }

    @Override
    public String getToken() {
        // Reads the placeholder UnfinishedInfo until getQualificationSuccess stores the loaded
        // one.
        return unfinishedInfo.getToken();
    }

    @Override
    public String getUrl() {
        return fileurl;
    }

    @Override
    public void getAuthNameSuccess(AuthName authName) {
        // Only requested when no step data was saved: copies each identity photo's ID and path
        // from the AuthName result into qualification and previews the path under the static asset
        // prefix, passing the bundled drawable as the error image.
        ImageUtils.loadImageWithError("https://assets.example/static"+authName.getCertificateFrontPath(),R.drawable.img_card_front, imgCardFrontIv);
        qualification.setCertificateFront(authName.getCertificateFront());
        qualification.setCertificateFrontPath(authName.getCertificateFrontPath());
        ImageUtils.loadImageWithError("https://assets.example/static"+authName.getCertificateReversePath(),R.drawable.img_card_back, imgCardBackIv);
        qualification.setCertificateReverse(authName.getCertificateReverse());
        qualification.setCertificateReversePath(authName.getCertificateReversePath());
        ImageUtils.loadImageWithError("https://assets.example/static"+authName.getHandHeldPhotoPath(),R.drawable.img_card_head, imgCardHead);
        qualification.setHandHeldPhoto(authName.getHandHeldPhoto());
        qualification.setHandHeldPhotoPath(authName.getHandHeldPhotoPath());
    }

    @Override
    public void getQualificationFail() {

    }

    @Override
    public void getQualificationSuccess(UnfinishedInfo unfinishedInfo) {
        // Stored first, so getToken and the category checks below see the loaded record.
        this.unfinishedInfo = unfinishedInfo;
        String stepData = unfinishedInfo.getStepData();
        // Non-empty step data is parsed as a saved Qualification and restores the whole page;
        // otherwise the else branch starts a new record.
        if (stepData != null && !"".equals(stepData)) {
            Gson gson = new GsonBuilder().create();
            // The TypeToken yields the plain Qualification type, so this parses exactly as
            // fromJson(stepData, Qualification.class) would.
            qualification = gson.fromJson(unfinishedInfo.getStepData(), new TypeToken<Qualification>() {
            }.getType());

            ImageUtils.loadImageWithError("https://assets.example/static"+qualification.getCertificateFrontPath(),R.drawable.img_card_front, imgCardFrontIv);
            ImageUtils.loadImageWithError("https://assets.example/static"+qualification.getCertificateReversePath(),R.drawable.img_card_back, imgCardBackIv);
            ImageUtils.loadImageWithError("https://assets.example/static"+qualification.getHandHeldPhotoPath(),R.drawable.img_card_head, imgCardHead);
            // For any category other than "AB" the agreement photos come from getAgreement and
            // qualificationRl is hidden; the submit check likewise asks for license, cashier desk
            // and business photos only when the category is "AB".
            if(!"AB".equals(unfinishedInfo.getMchCategory())){
                presenter.getAgreement();
                qualificationRl.setVisibility(View.GONE);
            }else{
                qualificationRl.setVisibility(View.VISIBLE);
            }

            // Expects at least three comma-separated entries in tile order; e.g.
            // "a.jpg,b.jpg,c.jpg" sets protocol1URL to protocol3URL to a.jpg, b.jpg and c.jpg, and
            // extra entries are ignored. For non-"AB" categories getAgreeSuccess writes the same
            // fields, so whichever runs last decides them.
            String[] paths = qualification.getAgreementPhotoPath().split(",");
            protocol1URL = paths[0];
            ImageUtils.loadImageWithError("https://assets.example/static"+paths[0],R.drawable.img_protocol, imgProtocol1Iv);
            protocol2URL = paths[1];
            ImageUtils.loadImageWithError("https://assets.example/static"+paths[1],R.drawable.img_protocol2, imgProtocol2Iv);
            protocol3URL = paths[2];
            ImageUtils.loadImageWithError("https://assets.example/static"+paths[2],R.drawable.img_protocol3, imgProtocol3Iv);
            // IDs are split the same way and must line up with the paths above, index by index.
            String[] protocols = qualification.getAgreementPhoto().split(",");
            protocol1 = protocols[0];
            protocol2 = protocols[1];
            protocol3 = protocols[2];

            ImageUtils.loadImageWithError("https://assets.example/static"+qualification.getLicensePhotoPath(),R.drawable.img_license, imgLicenseIv);
            ImageUtils.loadImageWithError("https://assets.example/static"+qualification.getCashierDeskPath(),R.drawable.img_checkstand, imgCheckstandIv);
            ImageUtils.loadImageWithError("https://assets.example/static"+qualification.getBizScenarioPath(),R.drawable.img_business, imgBusinessIv);
            ImageUtils.loadImageWithError("https://assets.example/static"+qualification.getDoorPhotoPath(),R.drawable.img_sign, imgSignIv);
            // Only the first of the comma-separated other photos is previewed, e.g. "x.jpg,y.jpg"
            // shows x.jpg; an empty value keeps the layout's default image.
            if(qualification.getOtherPhotosPaths() != null && !"".equals(qualification.getOtherPhotosPaths())){
                ImageUtils.loadImageWithError("https://assets.example/static"+qualification.getOtherPhotosPaths().split(",")[0], R.drawable.img_other, imgOtherIv);
            }
        } else {
            // Without saved data the identity photos are prefilled through getAuthName, and the
            // category picks the agreement source as in the branch above.
            presenter.getAuthName();
            if(!"AB".equals(unfinishedInfo.getMchCategory())){
                presenter.getAgreement();
                qualificationRl.setVisibility(View.GONE);
            }else{
                qualificationRl.setVisibility(View.VISIBLE);
            }
            // Drops any record left by an earlier load; getAuthNameSuccess fills whichever
            // qualification is current when it runs.
            this.qualification = new Qualification();
        }
    }

    @Override
    public void auditQualificationFail() {

    }

    @Override
    public void auditQualificationSuccess() {
        // Assumes the host is AuthenticationActivity; next() moves the flow past this step.
        AuthenticationActivity activity = (AuthenticationActivity) getActivity();
        activity.next();
    }

    @Override
    public int getStep() {
        // Step number this page reports through IQualification.
        return 3;
    }

    @Override
    public String getFileType() {
        // File type string this page reports through IQualification, the same for every photo
        // slot.
        return "mch";
    }

    @Override
    public void upLoadFail() {

    }

    @Override
    public void upLoadSuccess(BaseResponse<String> response) {
        // Dispatches on the cameraType left by the most recent tile click. getData() is the stored
        // path used for the preview and the *Path field; getOthers() is the ID kept in the field
        // the submit checks read.
        switch (cameraType){
            case 1:
                ImageUtils.loadImageWithError("https://assets.example/static"+response.getData(),R.drawable.img_card_front, imgCardFrontIv);
                qualification.setCertificateFront(response.getOthers());
                qualification.setCertificateFrontPath(response.getData());
                break;
            case 2:
                ImageUtils.loadImageWithError("https://assets.example/static"+response.getData(),R.drawable.img_card_back, imgCardBackIv);
                qualification.setCertificateReverse(response.getOthers());
                qualification.setCertificateReversePath(response.getData());
                break;
            case 3:
                ImageUtils.loadImageWithError("https://assets.example/static"+response.getData(),R.drawable.img_card_head, imgCardHead);
                qualification.setHandHeldPhoto(response.getOthers());
                qualification.setHandHeldPhotoPath(response.getData());
                break;
            // E.g. cameraType 4 previews the returned path in imgLicenseIv, stores the ID in
            // licensePhoto and the path in licensePhotoPath.
            case 4:
                ImageUtils.loadImageWithError("https://assets.example/static"+response.getData(),R.drawable.img_license, imgLicenseIv);
                qualification.setLicensePhoto(response.getOthers());
                qualification.setLicensePhotoPath(response.getData());
                break;
            case 5:
                ImageUtils.loadImageWithError("https://assets.example/static"+response.getData(),R.drawable.img_checkstand, imgCheckstandIv);
                qualification.setCashierDesk(response.getOthers());
                qualification.setCashierDeskPath(response.getData());
                break;
            case 6:
                ImageUtils.loadImageWithError("https://assets.example/static"+response.getData(),R.drawable.img_business, imgBusinessIv);
                qualification.setBizScenario(response.getOthers());
                qualification.setBizScenarioPath(response.getData());
                break;
            case 7:
                ImageUtils.loadImageWithError("https://assets.example/static"+response.getData(),R.drawable.img_sign, imgSignIv);
                qualification.setDoorPhoto(response.getOthers());
                qualification.setDoorPhotoPath(response.getData());
                break;
            // Replaces the whole other-photos value with this single upload.
            case 8:
                ImageUtils.loadImageWithError("https://assets.example/static"+response.getData(),R.drawable.img_other, imgOtherIv);
                qualification.setOtherPhotos(response.getOthers());
                qualification.setOtherPhotosPaths(response.getData());

                break;
            // Agreement slots update only the protocol fields; they reach qualification when the
            // submit button joins the IDs.
            case 9:
                ImageUtils.loadImageWithError("https://assets.example/static"+response.getData(),R.drawable.img_protocol, imgProtocol1Iv);
                protocol1 = response.getOthers();
                protocol1URL = response.getData();
                break;
            case 10:
                ImageUtils.loadImageWithError("https://assets.example/static"+response.getData(),R.drawable.img_protocol2, imgProtocol2Iv);
                protocol2 = response.getOthers();
                protocol2URL = response.getData();
                break;
            case 11:
                ImageUtils.loadImageWithError("https://assets.example/static"+response.getData(),R.drawable.img_protocol3, imgProtocol3Iv);
                protocol3 = response.getOthers();
                protocol3URL = response.getData();
                break;
            // cameraType 0, before any tile was tapped, lands here and the response is ignored.
            default:
                break;
        }
    }

    @Override
    public void getAgreeFail() {

    }

    @Override
    public void getAgreeSuccess(AgreementPhoto response) {
        // Server-provided agreement photos use the same three-entry split as in
        // getQualificationSuccess and overwrite both the protocol paths and IDs.
        String[] paths = response.getAgreementPhotoPath().split(",");
        ImageUtils.loadImageWithError("https://assets.example/static"+paths[0],R.drawable.img_protocol, imgProtocol1Iv);
        protocol1URL = paths[0];
        ImageUtils.loadImageWithError("https://assets.example/static"+paths[1],R.drawable.img_protocol2, imgProtocol2Iv);
        protocol2URL = paths[1];
        ImageUtils.loadImageWithError("https://assets.example/static"+paths[2],R.drawable.img_protocol3, imgProtocol3Iv);
        protocol3URL = paths[2];
        String[] protocols = response.getAgreementPhoto().split(",");
        protocol1 = protocols[0];
        protocol2 = protocols[1];
        protocol3 = protocols[2];
    }

    @OnClick(R.id.img_card_front_ql)
    public void onImgCardFrontQlClicked() {
        // With a stored photo the dialog gets its path and opens in TYPE_TAC; with none it opens
        // in TYPE_TA. Every photo tile below follows this pattern with its own slot number.
        cameraType = 1;
        String certificateFrontPath = qualification.getCertificateFrontPath();
        if(certificateFrontPath != null && !"".equals(certificateFrontPath)){
            cameraUtil.setUrl(certificateFrontPath);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        }else{
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        showCameraDialog();
    }

    @OnClick(R.id.img_card_back_ql)
    public void onImgCardBackQlClicked() {
        cameraType = 2;
        String certificateReversePath = qualification.getCertificateReversePath();
        if(certificateReversePath != null && !"".equals(certificateReversePath)){
            cameraUtil.setUrl(certificateReversePath);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        }else{
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        showCameraDialog();
    }

    @OnClick(R.id.img_card_head_ql)
    public void onImgCardHeadQlClicked() {
        cameraType = 3;
        String handHeldPhotoPath = qualification.getHandHeldPhotoPath();
        if(handHeldPhotoPath != null && !"".equals(handHeldPhotoPath)){
            cameraUtil.setUrl(handHeldPhotoPath);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        }else{
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        showCameraDialog();
    }

    @OnClick(R.id.img_protocol1_ql)
    public void imgProtocol1Ql() {
        cameraType = 9;
        // For "AB" the agreement tile behaves like the photo tiles; for other categories it opens
        // in TYPE_C with the path from getAgreeSuccess or the restored step data.
        if("AB".equals(unfinishedInfo.getMchCategory())){
            if(protocol1URL != null && !"".equals(protocol1URL)){
                cameraUtil.setUrl(protocol1URL);
                cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
            }else{
                cameraUtil.setType(CameraDialog.Type.TYPE_TA);
            }
        }else{
            cameraUtil.setUrl(protocol1URL);
            cameraUtil.setType(CameraDialog.Type.TYPE_C);
        }
        showCameraDialog();
    }

    @OnClick(R.id.img_protocol2_ql)
    public void imgProtocol2Ql() {
        cameraType = 10;
        if("AB".equals(unfinishedInfo.getMchCategory())){
            if(protocol2URL != null && !"".equals(protocol2URL)){
                cameraUtil.setUrl(protocol2URL);
                cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
            }else{
                cameraUtil.setType(CameraDialog.Type.TYPE_TA);
            }
        }else{
            cameraUtil.setUrl(protocol2URL);
            cameraUtil.setType(CameraDialog.Type.TYPE_C);
        }
        showCameraDialog();
    }

    @OnClick(R.id.img_protocol3_ql)
    public void imgProtocol3Ql() {
        cameraType = 11;
        if("AB".equals(unfinishedInfo.getMchCategory())){
            if(protocol3URL != null && !"".equals(protocol3URL)){
                cameraUtil.setUrl(protocol3URL);
                cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
            }else{
                cameraUtil.setType(CameraDialog.Type.TYPE_TA);
            }
        }else{
            cameraUtil.setUrl(protocol3URL);
            cameraUtil.setType(CameraDialog.Type.TYPE_C);
        }
        showCameraDialog();
    }

    @OnClick(R.id.img_license_ql)
    public void onImgLicenseQlClicked() {
        cameraType = 4;
        String licensePhotoPath = qualification.getLicensePhotoPath();
        if(licensePhotoPath != null && !"".equals(licensePhotoPath)){
            cameraUtil.setUrl(licensePhotoPath);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        }else{
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        showCameraDialog();
    }

    @OnClick(R.id.img_checkstand_ql)
    public void onImgCheckstandQlClicked() {
        cameraType = 5;
        String cashierDeskPath = qualification.getCashierDeskPath();
        if(cashierDeskPath != null && !"".equals(cashierDeskPath)){
            cameraUtil.setUrl(cashierDeskPath);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        }else{
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        showCameraDialog();
    }

    @OnClick(R.id.img_business_ql)
    public void onImgBusinessQlClicked() {
        cameraType = 6;
        String bizScenarioPath = qualification.getBizScenarioPath();
        if(bizScenarioPath != null && !"".equals(bizScenarioPath)){
            cameraUtil.setUrl(bizScenarioPath);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        }else{
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        showCameraDialog();
    }

    @OnClick(R.id.img_sign_ql)
    public void onImgSignQlClicked() {
        cameraType = 7;
        String doorPhotoPath = qualification.getDoorPhotoPath();
        if(doorPhotoPath != null && !"".equals(doorPhotoPath)){
            cameraUtil.setUrl(doorPhotoPath);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        }else{
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        showCameraDialog();
    }

    @OnClick(R.id.img_other_ql)
    public void onImgOtherQlClicked() {
        cameraType = 8;
        // Uses RxDataTool.isNullString for the emptiness test and hands the dialog the first of
        // the comma-separated paths, as the restore code previews.
        if(qualification != null && !RxDataTool.isNullString(qualification.getOtherPhotosPaths())){
            cameraUtil.setUrl(qualification.getOtherPhotosPaths().split(",")[0]);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        }else{
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        showCameraDialog();
    }

    @OnClick(R.id.qualification_btn)
    public void onQualificationBtnClicked() {
        // Checks run in a fixed order and stop at the first missing photo with its own toast:
        // front, reverse, hand-held, the three agreement IDs, door, then for "AB" license, cashier
        // desk and business scenario. Each check reads the ID field, not the path.
        if(qualification.getCertificateFront() == null || "".equals(qualification.getCertificateFront())){
            PromptToast.makeText(getContext(), "请上传身份证正面照", false).show();
            return;
        }
        if(qualification.getCertificateReverse() == null || "".equals(qualification.getCertificateReverse())){
            PromptToast.makeText(getContext(), "请上传身份证反面照", false).show();
            return;
        }

        if(qualification.getHandHeldPhoto() == null || "".equals(qualification.getHandHeldPhoto())){
            PromptToast.makeText(getContext(), "请上传手持身份证照", false).show();
            return;
        }

        if(protocol1 == null || "".equals(protocol1) ||
                protocol2 == null || "".equals(protocol2) ||
                protocol3 == null || "".equals(protocol3)){
            PromptToast.makeText(getContext(), "请上传协议照", false).show();
            return;
        }


        // Written before the door check, so the joined value, e.g. "p1,p2,p3", is already on
        // qualification even when submission stops at a later check.
        qualification.setAgreementPhoto(protocol1+","+protocol2+","+protocol3);

        if(qualification.getDoorPhoto() == null || "".equals(qualification.getDoorPhoto())){
            PromptToast.makeText(getContext(), "请上传门头照", false).show();
            return;
        }
        // Only the "AB" category requires these three photos; other categories go straight to the
        // audit.
        if("AB".equals(unfinishedInfo.getMchCategory())){
            if(qualification.getLicensePhoto() == null || "".equals(qualification.getLicensePhoto())){
                PromptToast.makeText(getContext(), "请上传营业执照", false).show();
                return;
            }
            if(qualification.getCashierDesk() == null || "".equals(qualification.getCashierDesk())){
                PromptToast.makeText(getContext(), "请上传收银台照", false).show();
                return;
            }
            if(qualification.getBizScenario() == null || "".equals(qualification.getBizScenario())){
                PromptToast.makeText(getContext(), "请上传经营场景照", false).show();
                return;
            }
        }

        // The audit request is issued first, and the record is then saved locally whatever the
        // request's outcome; a save failure is only printed.
        presenter.auditQualification();
        try {
            ObjectUtils.saveObject(qualification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears every *Path field on the object passed in, a copy of the live qualification, whose
     * preview paths stay. The ID fields (certificateFront, doorPhoto and so on) are kept and
     * serialized with fastjson.
     */
    private String toJson(Qualification src){
        src.setCertificateFrontPath(null);
        src.setCertificateReversePath(null);
        src.setHandHeldPhotoPath(null);
        src.setLicensePhotoPath(null);
        src.setCashierDeskPath(null);
        src.setBizScenarioPath(null);
        src.setDoorPhotoPath(null);
        src.setOtherPhotosPaths(null);
        // fastjson leaves out null fields by default, so the cleared *Path fields are missing from
        // the output rather than written as null.
        return JSON.toJSONString(src);
    }
}
