/*
 * Collects a payment amount on a custom keyboard and keeps exactly one of five pay-type rows
 * selected; every later step reads that selection. The pay button and the keyboard's done key
 * branch the same way. With the ercode row selected, they open the code-pay screen and resume
 * through onActivityResult. Otherwise they call presenter.openPayAuth directly, and a success
 * arrives in openPayAuthSuccess, which turns the selection into a pay type code. Location
 * callbacks keep longitude, latitude and city updated in the background, so the request carries
 * the last fix received before authorization succeeds. The merchant code label is refreshed from
 * base info on every onStart.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rennemex.jfpalpay_v2_ex_ui.details.DetailsActivity;
import com.rennemex.jfpalpay_v2_ui.PayInfo;
import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.loader.BaseInfoPresenter;
import com.brisaria.kzb.mch.common.loader.i.IBaseInfo;
import com.brisaria.kzb.mch.common.utils.CashierInputFilter;
import com.brisaria.kzb.mch.common.utils.KeyboardUtil;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.utils.Utils;
import com.brisaria.kzb.mch.common.widget.CustomKeyboardView;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.model.bean.NFCPayInfo;
import com.brisaria.kzb.mch.home.presenter.NFCPayPresenter;
import com.brisaria.kzb.mch.home.view.activity.i.INFCPay;

import permissions.dispatcher.PermissionRequest;

/**
 * Payment entry screen: takes an amount and a pay type, asks the presenter for payment
 * authorization, then hands a PayInfo to the rennemex DetailsActivity. It also tracks location so the
 * pay request can carry city and coordinates.
 */
@Route(path = "/kzb/mch/nfcpay", extras = 10000)
public class NFCPayActivity extends BaseActivity implements INFCPay, IBaseInfo, TencentLocationListener {

    /**
     * Created in initPresenter with this activity as its INFCPay view, so getAmount, getClientIp,
     * openPayAuthSuccess and openPayAuthFail below are this screen's side of that exchange.
     */
    private NFCPayPresenter presenter;
    /**
     * Created in initPresenter, which onCreate runs before onStart first calls getBaseInfo on it.
     */
    private BaseInfoPresenter baseInfoPresenter;
    @BindView(R.id.nfcpay_head)
    HeadView nfcpayHead;
    @BindView(R.id.nfcpay_mchcode_tv)
    TextView nfcpayMchcodeTv;
    @BindView(R.id.nfcpay_amount_et)
    EditText nfcpayAmountEt;
    @BindView(R.id.nfcpay_ql1)
    QMUILinearLayout nfcpayQl1;
    @BindView(R.id.nfcpay_paytype_nfc)
    RelativeLayout nfcpayPaytypeNfc;
    @BindView(R.id.nfcpay_paytype_wechant)
    RelativeLayout nfcpayPaytypeWechant;
    @BindView(R.id.nfcpay_paytype_alipay)
    RelativeLayout nfcpayPaytypeAlipay;
    @BindView(R.id.nfcpay_paytype_unionpay)
    RelativeLayout nfcpayPaytypeUnionpay;
    @BindView(R.id.nfcpay_paytype_ercode)
    RelativeLayout nfcpayPaytypeErcode;
    @BindView(R.id.nfcpay_ql2)
    QMUILinearLayout nfcpayQl2;
    @BindView(R.id.nfcpay_btn)
    Button nfcpayBtn;
    @BindView(R.id.nfcpay_keyview)
    CustomKeyboardView nfcpayKeyview;
    /**
     * Code returned by the code-pay screen under request and result 1001. It is read only for the
     * ercode pay type, where it becomes the PayInfo auth code, and stays null until that screen
     * returns.
     */
    private String autoCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfcpay);
        ButterKnife.bind(this);
        // 沉浸式状态栏
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        //黑字
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // initView runs before initPresenter. The keyboard listener and click handlers only touch
        // presenter when they fire later, not during setup.
        initView();
        initPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen comes back to the foreground, so the merchant code is
        // requested again every time; the answer arrives in getBaseInfoSuccess.
        baseInfoPresenter.getBaseInfo();
    }

    private void initView() {
        // The ercode row (type 4) starts selected, so unless the user taps another row, paying
        // goes through the code-pay screen first.
        setType(4);
        // Both cards get a 5 dp corner radius, a 2 dp shadow elevation and a 0.15 shadow alpha.
        nfcpayQl1.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 5), QMUIDisplayHelper.dp2px(this, 2), 0.15f);
        nfcpayQl2.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 5), QMUIDisplayHelper.dp2px(this, 2), 0.15f);
        nfcpayHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setUI();
        // Amount text passes through CashierInputFilter as it is entered, before getAmount reads
        // it.
        InputFilter[] inputFilters = new InputFilter[]{new CashierInputFilter()};
        nfcpayAmountEt.setFilters(inputFilters);
        // The done key repeats the branching in onNfcpayBtnClicked, so the keyboard and the button
        // start a payment the same way.
        KeyboardUtil keyboardUtil = new KeyboardUtil(this, nfcpayKeyview, nfcpayAmountEt, new KeyboardUtil.DoneListener() {
            @Override
            public void doneKey() {
                if (nfcpayPaytypeErcode.isSelected()) {
                    ARouter.getInstance().build("/kzb/mch/codepay").navigation(NFCPayActivity.this, 1001);
                } else {
                    presenter.openPayAuth();
                }
            }
        });
        // Location permission is checked or requested here, and startLocation is called right
        // after without waiting for the answer.
        NFCPayActivityPermissionsDispatcher.getPermissionWithPermissionCheck(this);
        startLocation();
    }

    private void initPresenter() {
        presenter = new NFCPayPresenter(this);
        baseInfoPresenter = new BaseInfoPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result 1001 both come from the code-pay screen. autoCode is stored before
        // openPayAuth because openPayAuthSuccess reads it for pay type 5.
        if (requestCode == 1001 && resultCode == 1001) {
            autoCode = data.getStringExtra("autoCode");
            presenter.openPayAuth();
        } else if (resultCode == 100) {
            PromptToast.makeText(this, "用户取消", false).show();
        } else if (resultCode == RenneMexPay.RESULT_CODE_CARD_PAY || resultCode == RenneMexPay.RESULT_CODE_NO_CARD_PAY) {
            String msg = data.getStringExtra("com.rennemex.jfpalpay.msg");
            Log.e("Tag", msg);
            result(msg);
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.nfcpay_paytype_nfc, R.id.nfcpay_paytype_wechant, R.id.nfcpay_paytype_alipay, R.id.nfcpay_paytype_unionpay, R.id.nfcpay_paytype_ercode})
    public void onViewClicked(View view) {
        // Each row's id maps to the type number that setType expects, from 0 (nfc) to 4 (ercode).
        switch (view.getId()) {
            case R.id.nfcpay_paytype_nfc:
                setType(0);
                break;
            case R.id.nfcpay_paytype_wechant:
                setType(1);
                break;
            case R.id.nfcpay_paytype_alipay:
                setType(2);
                break;
            case R.id.nfcpay_paytype_unionpay:
                setType(3);
                break;
            case R.id.nfcpay_paytype_ercode:
                setType(4);
                break;
        }
    }

    private void setType(int type) {
        // All five rows are cleared first so that at most one stays selected. A type outside 0 to
        // 4 leaves none selected, and openPayAuthSuccess then uses its final else branch.
        nfcpayPaytypeNfc.setSelected(false);
        nfcpayPaytypeWechant.setSelected(false);
        nfcpayPaytypeAlipay.setSelected(false);
        nfcpayPaytypeUnionpay.setSelected(false);
        nfcpayPaytypeErcode.setSelected(false);
        switch (type) {
            case 0:
                nfcpayPaytypeNfc.setSelected(true);
                break;
            case 1:
                nfcpayPaytypeWechant.setSelected(true);
                break;
            case 2:
                nfcpayPaytypeAlipay.setSelected(true);
                break;
            case 3:
                nfcpayPaytypeUnionpay.setSelected(true);
                break;
            case 4:
                nfcpayPaytypeErcode.setSelected(true);
                break;
        }
    }

    @OnClick(R.id.nfcpay_btn)
    public void onNfcpayBtnClicked() {
        // Example: with the ercode row selected (the default), a tap opens /kzb/mch/codepay with
        // request 1001, and authorization waits for onActivityResult. Any other row calls
        // openPayAuth at once.
        if (nfcpayPaytypeErcode.isSelected()) {
            ARouter.getInstance().build("/kzb/mch/codepay").navigation(NFCPayActivity.this, 1001);
        } else {
            presenter.openPayAuth();
        }
    }

    @Override
    public String getAmount() {
        // Returns the amount field's text with surrounding whitespace removed; an empty field
        // gives an empty string.
        return nfcpayAmountEt.getText().toString().trim();
    }

    @Override
    public String getClientIp() {
        return Utils.getIpAddress();
    }

    @Override
    public void openPayAuthSuccess(NFCPayInfo nfcPayInfo) {
        // Builds the PayInfo from the authorization reply. The amount goes through
        // RxDataTool.changeY2F, while the order and merchant fields are copied across one to one.
        PayInfo payInfo = new PayInfo();
        Log.e("Tag", JSON.toJSONString(nfcPayInfo));
        //鉴权信息返回成功，根据鉴权返回的数据构造payinfo对象

        payInfo.setAmount(RxDataTool.changeY2F(nfcPayInfo.getAmount()));
        payInfo.setMobileNo(nfcPayInfo.getMobileNo());
        payInfo.setFromMobileNo(nfcPayInfo.getFromMobileNo());
        payInfo.setMerchantCode(nfcPayInfo.getMerchantCode());
        payInfo.setFromMerchantCode(nfcPayInfo.getFrommerchantCode());
        payInfo.setOrgCode(nfcPayInfo.getOrgId());
        payInfo.setReOrPayFlag(nfcPayInfo.getReOrPayFlag());
        payInfo.setSysOrderId(nfcPayInfo.getSysOrderId());
        payInfo.setMerchantOrderId(nfcPayInfo.getOrderId());
        payInfo.setMerchantName(nfcPayInfo.getMerchantName());
        //存储一下城市信息和经纬度
        payInfo.setCity(city);
        // These hold whatever the last onLocationChanged stored. Before any fix, city is null and
        // both coordinates are 0.0, so the strings sent are "0.0".
        payInfo.setLatitude(String.valueOf(latitude));
        payInfo.setLongitude(String.valueOf(longitude));
        // The selected row picks the pay type code: nfc 2, wechant 0, alipay 3, unionpay 4, ercode
        // 5. With nothing selected, the code is 0 with the wechant description.
        if (nfcpayPaytypeNfc.isSelected()) {
            payInfo.setPayType("2");
            payInfo.setNfcSnCode("F0211100000100030709");
            payInfo.setGoodsDesc("NFC商品");
        } else if (nfcpayPaytypeWechant.isSelected()) {
            payInfo.setPayType("0");
            payInfo.setGoodsDesc("微信商品");
        } else if (nfcpayPaytypeAlipay.isSelected()) {
            payInfo.setPayType("3");
            payInfo.setGoodsDesc("支付宝商品");
        } else if (nfcpayPaytypeUnionpay.isSelected()) {
            payInfo.setPayType("4");
            payInfo.setGoodsDesc("银联商品");
        } else if (nfcpayPaytypeErcode.isSelected()) {
            payInfo.setPayType("5");
            payInfo.setGoodsDesc("二维码商品");
            // autoCode is set only here, from the value stored in onActivityResult for request
            // 1001.
            payInfo.setAuthCode(autoCode);
        } else {
            payInfo.setPayType("0");
            payInfo.setGoodsDesc("微信商品");
        }

        //将PayInfo对象放入Intent，注意key值为"com.rennemex.jfpalpay.payInfo"
        Intent intent = new Intent(NFCPayActivity.this, DetailsActivity.class);
        intent.putExtra("com.rennemex.jfpalpay.payInfo", payInfo);
        // onActivityResult does not check request code 10; the SDK's outcome is recognised there
        // by result code alone.
        startActivityForResult(intent, 10);
    }

    @Override
    public void openPayAuthFail() {

    }

    private void result(String msg) {
        // msg holds a result object that contains a mate object. A mate.code of "0000" shows the
        // success toast; any other code shows mate.msg as an error toast. For example,
        // {"result":{"mate":{"code":"0001","msg":"x"}}} shows x.
        JSONObject json = JSONObject.parseObject(msg).getJSONObject("result");
        JSONObject mate = json.getJSONObject("mate");
        if ("0000".equals(mate.getString("code"))) {
            PromptToast.makeText(this, "收款成功", true).show();
        } else {
            PromptToast.makeText(this, mate.getString("msg"), false).show();
        }
    }

    @Override
    public void getBaseInfoSuccess(BaseInfo baseInfo) {
        // Fills the merchant code label each time the request made in onStart succeeds.
        nfcpayMchcodeTv.setText(baseInfo.getMchCode());
    }


    @Override
    public void getBaseInfoFail() {

    }

    /**
     * Latest fix written by onLocationChanged and read when openPayAuthSuccess builds PayInfo;
     * both are 0.0 until the first fix.
     */
    private double longitude;
    private double latitude;
    /**
     * Province, city and district joined with '|'. For example, province P, city C and district D
     * give "P|C|D".
     */
    private String city;
    /**
     * Set in startLocation and used in onDestroy to stop updates.
     */
    private TencentLocationManager mLocationManager;

    public void startLocation() {
        mLocationManager = TencentLocationManager.getInstance(this);
        TencentLocationRequest request = TencentLocationRequest.create();
        // Asks for an update every 1000 ms. Callbacks are delivered on the main looper passed
        // below, so the location fields are written on the UI thread.
        request.setInterval(1000);
        mLocationManager.requestLocationUpdates(request, this, Looper.getMainLooper());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops updates so the manager no longer holds this activity as a listener after it is
        // destroyed.
        mLocationManager.removeUpdates(this);
    }


    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // A null location leaves the previous longitude, latitude and city in place.
        if (tencentLocation != null) {
            longitude = tencentLocation.getLongitude();
            latitude = tencentLocation.getLatitude();
            city = tencentLocation.getProvince() + "|" + tencentLocation.getCity() + "|" + tencentLocation.getDistrict();
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to the dispatcher. For request code 5 it calls getPermission,
        // showDeniedForPhone or showNeverAskForPhone depending on the result.
        NFCPayActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher once both location permissions are held. Location tracking itself
     * is started from initView, not here.
     */
    void getPermission() {

    }

    /**
     * Called when the system suggests showing a rationale; it goes straight on to the permission
     * dialog without showing anything.
     */
    public void showRationaleForCamera(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * Called when location is denied but the dialog can still be shown again later.
     */
    public void showDeniedForPhone() {

    }

    /**
     * Called when location is denied and the system will no longer show the dialog.
     */
    public void showNeverAskForPhone() {

    }
}
