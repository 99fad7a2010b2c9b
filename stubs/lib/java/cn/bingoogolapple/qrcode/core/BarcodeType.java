/*
 * Stand-in for the BGAQRCode library (cn.bingoogolapple.qrcode), which no registry serves: the
 * members this app calls, written from its callers; codes are read and made with zxing core.
 */
package cn.bingoogolapple.qrcode.core;

/**
 * Which codes a scan looks for.
 */
public enum BarcodeType {
    /**
     * Fewer values than the library's enum.
     */
    ALL, ONE_DIMENSION, ONLY_QR_CODE
}
