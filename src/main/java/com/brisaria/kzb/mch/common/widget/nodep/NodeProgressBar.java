/*
 * Draws a row of equally wide slots, one per node: a filled circle, an optional label below it
 * and, between neighbours, a connecting line. Each circle and line gets the primary colour or the
 * gray one by comparing its state field with a single constant. setNodeList swaps the list and
 * redraws, and onMeasure takes the height from the radius and the text spacing.
 */
package com.brisaria.kzb.mch.common.widget.nodep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brisaria.kzb.mch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向节点进度条：每个节点一个圆点和下方文字，节点之间连线；已到达的节点和已走过的线为主题色
 */
public class NodeProgressBar extends View {
    /** 节点已到达 */
    private static final int NODE_REACHED = 2;
    /** 节点后的线已走过 */
    private static final int LINE_DONE = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private List<Node> nodes = new ArrayList<>();

    public static class Node {
        public String bottomTxt;
        /** 2 已到达，4 未到达 */
        public int nodeState;
        /** 节点后的线：0 已走过，1 未走过 */
        public int nodeAfterLineState;
    }

    public NodeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp radius; the text size uses scaled density so it follows the user's font size.
        radius = 6 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setNodeList(List<Node> nodeList) {
        nodes = nodeList;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The circle band is three radii tall, with the centre at 1.5 radii, and 1.5 line spacings
        // are left for the label. For example, radius 18 px and spacing 40 px give 54 + 60 = 114
        // px.
        int height = (int) (radius * 3 + paint.getFontSpacing() * 1.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (nodes.isEmpty()) {
            return;
        }
        // Width 300 with 3 nodes gives step 100 and centres 50, 150 and 250. Each line runs from
        // one circle's edge to the next, e.g. 56 to 144 with radius 6.
        float step = (float) getWidth() / nodes.size();
        float cy = radius * 1.5f;
        int reached = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        int ahead = ContextCompat.getColor(getContext(), R.color.gray99);
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            float cx = step * i + step / 2;
            // The last node has no following line, so its nodeAfterLineState is ignored.
            if (i < nodes.size() - 1) {
                paint.setColor(node.nodeAfterLineState == LINE_DONE ? reached : ahead);
                canvas.drawLine(cx + radius, cy, cx + step - radius, cy, paint);
            }
            // Any state other than NODE_REACHED is drawn in the gray colour.
            paint.setColor(node.nodeState == NODE_REACHED ? reached : ahead);
            canvas.drawCircle(cx, cy, radius, paint);
            if (node.bottomTxt != null) {
                canvas.drawText(node.bottomTxt, cx, cy + radius + paint.getFontSpacing(), paint);
            }
        }
    }
}
