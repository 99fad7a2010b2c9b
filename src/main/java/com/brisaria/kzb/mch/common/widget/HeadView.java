/*
 * Builds a title bar by inflating layout_head into this LinearLayout, with a left text and icon, a
 * second left text, a centred title, and a right text and icon. The three-argument constructor
 * reads the HeadView XML attributes into fields. It then inflates and binds the layout and calls
 * setUI once, so the bar is drawn from the attribute values. The chained setters only store new
 * values, and nothing changes on screen until setUI is called again. setRightSelect and
 * setRightVisibility are the exceptions and act on the bound views at once.
 */
package com.brisaria.kzb.mch.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaria.kzb.mch.R;

/**
 * 通用标题栏
 *
 */

public class HeadView extends LinearLayout{

    /**
     * ButterKnife fills these fields from the inflated layout inside init, so they are already set
     * when any constructor returns.
     */
    @BindView(R.id.head_left_tv)
    TextView headLeftTv;
    @BindView(R.id.head_left_iv)
    ImageView headLeftIv;
    @BindView(R.id.head_left_fl)
    FrameLayout headLeftFl;
    @BindView(R.id.head_left_another_tv)
    TextView headLeftAnotherTv;
    @BindView(R.id.head_left_another_fl)
    FrameLayout headLeftAnotherFl;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_right_tv)
    TextView headRightTv;
    @BindView(R.id.head_right_iv)
    ImageView headRightIv;
    @BindView(R.id.head_right_fl)
    FrameLayout headRightFl;
    @BindView(R.id.head_root)
    FrameLayout headRoot;
    @BindView(R.id.head_type_normal)
    RelativeLayout headTypeNormal;
    //设置默认值
    private int alpha=255;
    /**
     * Drawable resource ids for the left and right icons; 0 is the marker setUI uses to hide the
     * icon.
     */
    private int leftdraw;
    private String lefttext;
    private String leftAnotherText;
    private int rightdraw;
    private String righttext;
    private String title;
    /**
     * These hold colour resource ids rather than ARGB values; setUI resolves them through
     * getResources().getColor.
     */
    private int titleColor;
    private int rightTextColor;
    private int headBackground;
    /**
     * Root of the inflated layout_head, which init adds as this view's only child.
     */
    private View view;
    private View.OnClickListener leftOnClick;
    private View.OnClickListener leftAnotherOnClick;
    private View.OnClickListener rightOnClick;
    private View.OnClickListener chooseOnClick;
    private LayoutInflater layoutInflater;

    public HeadView(Context context) {
        this(context,null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every constructor ends here, and the inflater is created before initAttrs because init,
     * called at the end of initAttrs, needs it.
     */
    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater=LayoutInflater.from(context);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs){
        // Attributes not set in XML fall back to the defaults below: a white background, alpha
        // 255, no icons, null texts and gray3E colours.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.HeadView);
        if (array!=null){
            // 下标对应 R.styleable.HeadView 中的属性顺序
            headBackground=array.getResourceId(R.styleable.HeadView_head_background,R.color.whiteFF);
            // Alpha is passed to Drawable.setAlpha, so 0 is fully transparent and 255, the
            // default, is opaque.
            alpha=array.getInt(R.styleable.HeadView_head_alpha,255);
            leftdraw=array.getResourceId(R.styleable.HeadView_head_left_draw,0);
            lefttext=array.getString(R.styleable.HeadView_head_left_text);
            leftAnotherText =array.getString(R.styleable.HeadView_head_left_another_text);
            rightdraw=array.getResourceId(R.styleable.HeadView_head_right_draw,0);
            righttext=array.getString(R.styleable.HeadView_head_right_text);
            title=array.getString(R.styleable.HeadView_head_title);
            titleColor=array.getResourceId(R.styleable.HeadView_head_title_color, R.color.gray3E);
            rightTextColor=array.getResourceId(R.styleable.HeadView_head_right_text_color,R.color.gray3E);
            // The TypedArray is recycled only after all reads, because it must not be used once
            // recycled.
            array.recycle();
        }

        // init runs after the fields are filled so that setUI draws the attribute values.
        init();
    }

    private void init() {
        // A null root makes the inflater drop the layout's own layout_width and layout_height, so
        // the next line sets MATCH_PARENT explicitly.
        view=layoutInflater.inflate(R.layout.layout_head,null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        // Binding must come before setUI, which dereferences every bound view.
        ButterKnife.bind(this,view);
        setUI();
        this.addView(view);
    }

    /**
     * 设置选中状态
     * @param isSelect
     */
    public void setRightSelect(boolean isSelect){
        headRightIv.setSelected(isSelect);
    }

    public boolean isRightSelect(){
        return headRightIv.isSelected();
    }

    /**
     * 设置标题栏背景透明度（在setUI时生效）
     * @param alpha
     */
    public void setAlpha(int alpha){
        // This int overload is separate from View.setAlpha(float): it only stores the background
        // alpha, and the value takes effect at the next setUI call.
        this.alpha=alpha;
    }

    /**
     * 设置右边按钮可见
     * @param visibility
     */
    public void setRightVisibility(int visibility){
        headRightFl.setVisibility(visibility);
    }

    public int getRightVisibility(){
        return headRightFl.getVisibility();
    }

    /**
     * Re-applies every stored field to the bound views, so call it after any chain of setters. For
     * example, setTitle("A").setRightdraw(id), then setUI().
     */
    public void setUI(){
        headTypeNormal.setVisibility(VISIBLE);
        headTypeNormal.setBackgroundResource(headBackground);
        // getBackground() is non-null here only because the previous line set a resource; it is
        // mutated first, so the alpha does not reach other users of the same drawable.
        headTypeNormal.getBackground().mutate().setAlpha(alpha);
        // A null title clears the text.
        headTitle.setText(title);
        headTitle.setTextColor(getResources().getColor(titleColor));
        headLeftTv.setTextColor(getResources().getColor(titleColor));
        headRightTv.setTextColor(getResources().getColor(rightTextColor));
        // A null or empty string hides the left text with GONE rather than showing it empty.
        if (lefttext!=null&&!"".equals(lefttext)) {
            headLeftTv.setVisibility(VISIBLE);
            headLeftTv.setText(lefttext);
        }else {
            headLeftTv.setVisibility(View.GONE);
        }
        if (leftAnotherText !=null&&!"".equals(leftAnotherText)){
            headLeftAnotherFl.setVisibility(VISIBLE);
            headLeftAnotherTv.setTextColor(getResources().getColor(titleColor));
            headLeftAnotherTv.setText(leftAnotherText);
        }else {
            headLeftAnotherFl.setVisibility(View.GONE);
        }
        // The icon is set as the background, not the image source, so it stretches to the view's
        // bounds.
        if (leftdraw==0){
            headLeftIv.setVisibility(View.GONE);
        }else{
            headLeftIv.setVisibility(VISIBLE);
            headLeftIv.setBackgroundResource(leftdraw);
        }
        // Listeners are only attached when non-null, so setting one back to null and calling setUI
        // leaves the previous listener in place.
        if (leftOnClick!=null) headLeftFl.setOnClickListener(leftOnClick);
        if (leftAnotherOnClick!=null) headLeftAnotherFl.setOnClickListener(leftAnotherOnClick);
        if (righttext!=null&&!"".equals(righttext)) {
            headRightTv.setVisibility(VISIBLE);
            headRightTv.setText(righttext);
        }else{
            headRightTv.setVisibility(View.GONE);
        }
        if (rightdraw==0){
            headRightIv.setVisibility(View.GONE);
        }else{
            headRightIv.setVisibility(VISIBLE);
            headRightIv.setBackgroundResource(rightdraw);
        }
        if (rightOnClick!=null) headRightFl.setOnClickListener(rightOnClick);
    }

    /**
     * Each setter returns this for chaining, and none of them redraws the bar.
     */
    public HeadView setTitle(String title){
        this.title=title;
        return HeadView.this;
    }

    public HeadView setLefttext(String lefttext){
        this.lefttext=lefttext;
        return HeadView.this;
    }

    public HeadView setLeftAnothertext(String leftAnotherText){
        this.leftAnotherText=leftAnotherText;
        return HeadView.this;
    }

    public HeadView setRighttext(String righttext) {
        this.righttext = righttext;
        return HeadView.this;
    }

    public HeadView setRightdraw(int rightdraw) {
        this.rightdraw = rightdraw;
        return HeadView.this;
    }

    public void setMarginTop(int topDis){
        // The cast needs the view to be attached to a LinearLayout parent; otherwise the params
        // are null or of another class and this throws.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) this.getLayoutParams();
        // The left, right and bottom margins are reset to 0, not kept.
        layoutParams.setMargins(0,topDis,0,0);
        this.setLayoutParams(layoutParams);
    }

    public HeadView setLeftdraw(int leftdraw) {
        this.leftdraw = leftdraw;
        return HeadView.this;
    }

    public HeadView setLeftOnClick(OnClickListener leftOnClick) {
        this.leftOnClick = leftOnClick;
        return HeadView.this;
    }

    public HeadView setLeftAnotherOnClick(OnClickListener leftAnotherOnClick) {
        this.leftAnotherOnClick = leftAnotherOnClick;
        return HeadView.this;
    }

    public HeadView setRightOnClick(OnClickListener rightOnClick) {
        this.rightOnClick = rightOnClick;
        return HeadView.this;
    }

    public HeadView setChooseOnClick(OnClickListener chooseOnClick) {
        this.chooseOnClick = chooseOnClick;
        return HeadView.this;
    }
}
