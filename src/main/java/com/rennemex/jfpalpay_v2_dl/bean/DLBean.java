/*
 * Describes one dynamically loaded device plugin. The type name, jar file and class come from the
 * device list at construction and never change. The chosen device's name and address are filled in
 * later through setDescription.
 */
package com.rennemex.jfpalpay_v2_dl.bean;

/**
 * 动态加载设备描述（来自资源包的设备列表）
 */
public class DLBean {
    /** 设备类型名称（蓝牙名称前缀，NFC 读卡插件为 "NFC"） */
    private String deviceTypeName;
    /** 插件 jar 文件名 */
    private String fileName;
    /** 插件实现类 */
    private String className;
    /**
     * Null until setDescription runs. ConnectRunnable passes this value and the address to the
     * adapter's connect call.
     */
    private String deviceName;
    private String address;

    public DLBean(String deviceTypeName, String fileName, String className) {
        this.deviceTypeName = deviceTypeName;
        this.fileName = fileName;
        this.className = className;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getClassName() {
        return className;
    }

    /**
     * 记录选中的设备名称与地址
     */
    public void setDescription(String deviceName, String address) {
        this.deviceName = deviceName;
        this.address = address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAddress() {
        return address;
    }
}
