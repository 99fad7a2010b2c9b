/*
 * Builds a vertical stack of rows for the allowed payment types and forwards every button click to
 * one listener. Each row is a frame whose buttons are placed by left margin. A button's view id is
 * its pay-type id, and its label comes from a fixed id-to-name table. Sizes follow the screen: the
 * gap is half the status-bar height, and buttons share the width left after the gaps.
 */
package com.rennemex.jfpalpay_v2_ex_ui.details;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennemex.jfpalpay_v2_ui.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 *  支付类型面板
 */
public class PayTypeGrid extends LinearLayout implements View.OnClickListener {
    private Map<Integer, String> labelMap = new HashMap();
    private FrameLayout[] buttons;
    private String[] payTypes;
    private int width = 0;
    private int statusBarHeight = 0;
    private int gap = 0;
    private int buttonWidth = 0;
    private PayTypeGrid.OnPayTypeClickListener clickListener = null;
    private int columnIndex = 0;
    private int columnCount = 3;
    private int rowCount = 0;
    /**
     * Used both for the label size and, times 2.5, for the button height in dp.
     */
    private float textSize = 16.0F;

    /**
     * Gives the label a rounded rectangle filled and outlined in the same blue, with centred white
     * text, and applies the given layout.
     */
    private TextView styleButton(TextView v, FrameLayout.LayoutParams para) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, Color.parseColor("#56b0d4"));
        drawable.setColor(Color.parseColor("#56b0d4"));
        drawable.setCornerRadius(10.0F);
        drawable.setShape(GradientDrawable.RECTANGLE);
        v.setTextColor(Color.parseColor("#FFFFFFFF"));
        v.setGravity(Gravity.CENTER);
        v.setTextSize(this.textSize);
        v.setLayoutParams(para);
        ViewUtils.setBackground(v, drawable);

        return v;
    }

    public PayTypeGrid(Context context, String payTypes) {
        super(context);
        this.initLayout(context, payTypes);
    }

    private void fillLabels() {
        this.labelMap.put(0, "微信支付");
        this.labelMap.put(1, "刷卡支付");
        this.labelMap.put(2, "NFC 支付");
        this.labelMap.put(3, "支付宝支付");
        this.labelMap.put(4, "银联支付");
        this.labelMap.put(5, "二维码支付");
    }

    /**
     * payTypes is a comma-separated list of payment-type ids. With 1 to 3 ids there is one column
     * per id; otherwise there are 3 columns.
     */
    private void initLayout(Context context, String payTypes) {
        this.setOrientation(LinearLayout.VERTICAL);

        try {
            this.payTypes = payTypes.split(",");
            if(this.payTypes.length > 0 && this.payTypes.length <= 3) {
                this.columnCount = this.payTypes.length;
            }
        } catch (Exception e) {
            // The split throws only on null payTypes, and then only type 1 is shown.
            this.payTypes = new String[]{"1"};
        }

        // The context must be an Activity; index 0 is read as the screen width and index 2 as the
        // status-bar height.
        int[] metrics = ViewUtils.getScreenMetrics((Activity)context);
        this.width = metrics[0];
        this.statusBarHeight = metrics[2];
        this.gap = this.statusBarHeight * 1 / 2;
        // For a width of 1080 and a status bar of 72, the gap is 36, and three columns give (1080
        // - 4 * 36) / 3 = 312.
        this.buttonWidth = (this.width - (this.columnCount + 1) * this.gap) / this.columnCount;
        this.fillLabels();
        FrameLayout.LayoutParams viewGroupLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int length = this.payTypes.length;
        if(length > 0) {
            // Rows round up: 5 types in 3 columns give 1 full row plus 1, so 2 rows.
            if(length % this.columnCount == 0) {
                this.rowCount = length / this.columnCount;
            } else {
                this.rowCount = length / this.columnCount + 1;
            }

            // One frame per row, not per button.
            this.buttons = new FrameLayout[this.rowCount];
            double textH = this.textSize * 2.5D;
            // 16 * 2.5 = 40 dp, converted to pixels.
            int buttonHeight = ViewUtils.dip2px(context, (int)textH);
            int count = 0;

            for(int i = 0; i < this.rowCount; ++i) {
                this.buttons[i] = new FrameLayout(context);
                this.buttons[i].setLayoutParams(viewGroupLp);
                // The column position restarts for each row, while count carries on across rows.
                this.columnIndex = 0;

                // A row ends after columnCount buttons or once every id is placed, so the last row
                // may be short.
                for(int j = 0; j < this.columnCount && count < length; ++count) {
                    FrameLayout.LayoutParams buttonLp = new FrameLayout.LayoutParams(this.buttonWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // With the sizes above, the second button sits at 2 * 36 + 312 = 384 px.
                    buttonLp.leftMargin = this.gap * (this.columnIndex + 1) + this.columnIndex * this.buttonWidth;
                    buttonLp.topMargin = this.statusBarHeight / 2;
                    buttonLp.height = buttonHeight;
                    ++this.columnIndex;
                    TextView v = new TextView(context);
                    v.setGravity(Gravity.CENTER);
                    v.setText(this.labelMap.get(Integer.valueOf(Integer.parseInt(this.payTypes[count]))));
                    // The view id is the pay-type id, which the click listener uses to pick a
                    // payment page.
                    v.setId(Integer.parseInt(this.payTypes[count]));
                    v.setOnClickListener(this);
                    TextView button = this.styleButton(v, buttonLp);
                    this.buttons[i].addView(button);
                    ++j;
                }

                this.addView(this.buttons[i]);
            }

        }
    }

    public PayTypeGrid setClickListener(PayTypeGrid.OnPayTypeClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Without a listener, clicks are ignored.
        if(this.clickListener != null) {
            this.clickListener.onClick(view);
        }

    }

    interface OnPayTypeClickListener {
        void onClick(View view);
    }
}
