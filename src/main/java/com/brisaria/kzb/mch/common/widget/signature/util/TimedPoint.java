/*
 * A mutable point: public x and y floats, no other state.
 */
package com.brisaria.kzb.mch.common.widget.signature.util;

/**
 * 签名轨迹上的点
 */
public class TimedPoint {
    public float x;
    public float y;
}
