/*
 * Serializable set of payment fields that the caller fills and the SDK reads. RenneMexPayBase
 * copies most of them into gateway JSON bodies, and SwipeCardActivity sets snCode and blInfo
 * during a reader session. getSwiperList derives reader names from the cached device list rather
 * than from a field. appType and densityFree start with defaults; every other field starts null.
 */
package com.rennemex.jfpalpay_v2_ui;

import com.rennemex.jfpalpay_v2_dl.bean.DLBean;
import com.rennemex.jfpalpay_v2_dl.cache.ObjectCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付信息，由接入方构造后以 "com.rennemex.jfpalpay.payInfo" 传入
 */
public class PayInfo implements Serializable {
    /**
     * Kept fixed so that instances passed between activities as intent extras deserialize against
     * this class.
     */
    private static final long serialVersionUID = 1L;
    /** 交易金额（分） */
    private String amount;
    /** 支付方式，逗号分隔: 0微信 1刷卡 2NFC 3支付宝 4银联 5二维码 */
    private String payType;
    /** 业务类型 WK_002/WK_003/WK_004/WK_014 */
    private String bizCode;
    /** 付款码 */
    private String authCode;
    /** 商户号 */
    private String merchantCode;
    /** 商户名称 */
    private String merchantName;
    /** 商户订单号 */
    private String merchantOrderId;
    /** 系统订单号 */
    private String sysOrderId;
    /** 商品描述 */
    private String goodsDesc;
    /**
     * Sent as mobileNo in every gateway body built from a PayInfo.
     */
    private String mobileNo;
    /**
     * Set by the caller but, like fromMerchantCode and reOrPayFlag, not put into the JSON body
     * that RenneMexPayBase builds.
     */
    private String fromMobileNo;
    private String fromMerchantCode;
    /**
     * Sent as orgCode in every gateway body built from a PayInfo.
     */
    private String orgCode;
    private String reOrPayFlag;
    /** 省|市|区 */
    private String city;
    /**
     * Latitude and longitude go into the body as the same strings.
     */
    private String latitude;
    private String longitude;
    /** NFC 终端序列号 */
    private String nfcSnCode;
    /** 终端序列号 */
    private String snCode;
    /** 终端号 */
    private String sysTerminalCode;
    /** 选中的蓝牙设备 名称&地址&型号&终端号 */
    private String blInfo;
    /**
     * No setter is shown for these three, so they keep whatever value deserialization supplies,
     * which is null for a newly constructed object.
     */
    private String readTimeout;
    private String requestTimeout;
    private String requestAmount;
    /** SDK 类型，默认通用版（二维码页面 NoCardActivity） */
    private String appType = RenneMexPay.GENERALDUTY_SDK;
    /** 免密标识，"1" 免密 */
    private String densityFree = "1";
    /** 终端序列号列表 "序列号&终端号" */
    private List<String> snList;

    public String getAmount() {
        return amount;
    }

    /**
     * Must be a decimal string of fen. trade() parses it with Long.parseLong and pads it to 12
     * digits, so "1500" becomes "000000001500" and a non-numeric value throws there.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * The swipe page passes this whole string back when it finishes with an error.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBizCode() {
        return bizCode;
    }

    /**
     * A value of WK_014 sets the union flag when qrPayResult queries the result.
     */
    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setFromMobileNo(String fromMobileNo) {
        this.fromMobileNo = fromMobileNo;
    }

    public void setFromMerchantCode(String fromMerchantCode) {
        this.fromMerchantCode = fromMerchantCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setReOrPayFlag(String reOrPayFlag) {
        this.reOrPayFlag = reOrPayFlag;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getNfcSnCode() {
        return nfcSnCode;
    }

    public void setNfcSnCode(String nfcSnCode) {
        this.nfcSnCode = nfcSnCode;
    }

    public String getSnCode() {
        return snCode;
    }

    /**
     * In the swipe flow this is overwritten after connecting with the KSN minus its first four
     * characters.
     */
    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getSysTerminalCode() {
        return sysTerminalCode;
    }

    public void setSysTerminalCode(String sysTerminalCode) {
        this.sysTerminalCode = sysTerminalCode;
    }

    public String getBlInfo() {
        return blInfo;
    }

    /**
     * Set from the chosen list item, in "name&address&model&terminal" form, just before connect.
     */
    public void setBlInfo(String blInfo) {
        this.blInfo = blInfo;
    }

    public String getReadTimeout() {
        return readTimeout;
    }

    public String getRequestTimeout() {
        return requestTimeout;
    }

    public String getRequestAmount() {
        return requestAmount;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * No setter is shown, so this keeps its default "1" unless deserialization supplies another
     * value.
     */
    public String getDensityFree() {
        return densityFree;
    }

    /**
     * 支持的蓝牙刷卡器名称前缀：资源包设备列表中的全部刷卡器
     */
    public String[] getSwiperList() {
        // Collects every cached device type name except those exactly equal to "NFC",
        // case-sensitive, in list order and keeping duplicates. If the cache holds no list under
        // the key, the result is an empty array.
        List<String> names = new ArrayList<>();
        List<DLBean> models = (List<DLBean>) ObjectCache.getInstance().get("FLAG:deviceObject");
        if (models != null) {
            for (DLBean model : models) {
                if (!"NFC".equals(model.getDeviceTypeName())) {
                    names.add(model.getDeviceTypeName());
                }
            }
        }
        return names.toArray(new String[0]);
    }

    public List<String> getSnList() {
        return snList;
    }

    /**
     * Entries in "serial&terminal" form, passed unchanged to BluetoothScanController.
     */
    public void setSnList(List<String> snList) {
        this.snList = snList;
    }
}
