package com.brisaria.kzb.mch.common.widget.signature.util;

/**
 * 贝塞尔曲线
 *
 */
public class Bezier {

    /**
     * 开始点
     */
    public TimedPoint startPoint;

    /**
     * 控制点1
     */
    public TimedPoint control1;

    /**
     * 控制点2
     */
    public TimedPoint control2;

    /**
     * 结束点
     */
    public TimedPoint endPoint;

    public Bezier() {

    }

    /**
     * 设置由四个点构成的贝塞尔曲线
     * @param startPoint 开始点
     * @param control1 控制点1
     * @param control2 控制点2
     * @param endPoint 结束点
     */
    public Bezier set(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;
        return this;
    }

    /**
     * 计算一条贝塞尔曲线的长度
     * @return 长度
     */
    public float length() {
        // Ten chords approximate the arc length; more steps give a closer value at more cost.
        final int steps = 10;
        float length = 0f;
        double cx = 0;
        double cy = 0;
        double px = 0;
        double py = 0;
        // 将一条贝塞尔曲线分成10份，计算每两点之间的距离之和作为总长度
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            cx = point(t, startPoint.x, control1.x, control2.x, endPoint.x);
            cy = point(t, startPoint.y, control1.y, control2.y, endPoint.y);
            // The first sample has no previous point, so only steps one to ten add a chord.
            if (i != 0) {
                final double xDiff = cx - px;
                final double yDiff = cy - py;
                // 勾股定理
                length += Math.sqrt((xDiff * xDiff) + (yDiff * yDiff));
            }
            px = cx;
            py = cy;
        }
        return length;
    }

    /**
     * 计算三次贝塞尔曲线在参数t处的坐标分量
     *
     * @param t 曲线参数，取值0到1
     * @param start 开始点
     * @param c1 控制点1
     * @param c2 控制点2
     * @param end 结束点
     */
    public double point(float t, float start, float c1, float c2, float end) {
        // Cubic Bernstein form: at t 0 this is start, at t 1 it is end, and at t 0.5 it is (start
        // + 3*c1 + 3*c2 + end) / 8.
        return (((1.0 - t) * (1.0 - t) * (1.0 - t)) * start)
                + (((1.0 - t) * (1.0 - t)) * 3.0 * t * c1)
                + ((1.0 - t) * 3.0 * (t * t) * c2)
                + ((t * t * t) * end);
    }
}
