/*
 * Plain serializable holder for one code record: an int id, several string fields and two long
 * values, each with a getter and setter and no logic. Primitive fields read 0 and strings read
 * null until set.
 */
package com.brisaria.kzb.mch.common.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field changes it, and instances serialized before such a change no longer
 * deserialize.
 */
public class MCC implements Serializable {

    private int mccId;
    private String mccCode;
    private String mccCls;
    private String mccBizCls;
    private String mccName;
    private String mccDesc;
    private String mccCdExt;
    /**
     * Kept as a raw long; the getter and setter pass the number through with no unit conversion.
     */
    private long creTime;
    private long updTime;
    private String clsExtName;

    public int getMccId() {
        return mccId;
    }

    public void setMccId(int mccId) {
        this.mccId = mccId;
    }

    public String getMccCode() {
        return mccCode;
    }

    public void setMccCode(String mccCode) {
        this.mccCode = mccCode;
    }

    public String getMccCls() {
        return mccCls;
    }

    public void setMccCls(String mccCls) {
        this.mccCls = mccCls;
    }

    public String getMccBizCls() {
        return mccBizCls;
    }

    public void setMccBizCls(String mccBizCls) {
        this.mccBizCls = mccBizCls;
    }

    public String getMccName() {
        return mccName;
    }

    public void setMccName(String mccName) {
        this.mccName = mccName;
    }

    public String getMccDesc() {
        return mccDesc;
    }

    public void setMccDesc(String mccDesc) {
        this.mccDesc = mccDesc;
    }

    public String getMccCdExt() {
        return mccCdExt;
    }

    public void setMccCdExt(String mccCdExt) {
        this.mccCdExt = mccCdExt;
    }

    public long getCreTime() {
        return creTime;
    }

    public void setCreTime(long creTime) {
        this.creTime = creTime;
    }

    public long getUpdTime() {
        return updTime;
    }

    public void setUpdTime(long updTime) {
        this.updTime = updTime;
    }

    public String getClsExtName() {
        return clsExtName;
    }

    public void setClsExtName(String clsExtName) {
        this.clsExtName = clsExtName;
    }
}
