/*
 * Callback that reports whether resource loading succeeded, with a message describing the result.
 */
package com.rennemex.jfpalpay_v2_dl.loadrestask;

/**
 * 资源包加载结果
 */
public interface LoadResListener {
    void onHasComplete(boolean success, String msg);
}
