/*
 * Builds a bottom navigation tab from XML attributes. The constructor reads the icon resource,
 * label and icon size, then inflates a layout holding an image and a text view and adds it as a
 * child. Selecting the tab passes the selected state to the icon and the label rather than to this
 * layout.
 */
package com.brisaria.kzb.mch.main.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaria.kzb.mch.R;

public class BottomTab extends LinearLayout {

    private Context context;
    private int tabdrawId;
    private String tabString;
    private float iconWidth;
    private float iconHeight;
    ImageView bottomtabIv;
    TextView bottomtabTv;

    public BottomTab(Context context) {
        this(context, null);
    }

    public BottomTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so attributes are read and the child layout is built once per
     * instance.
     */
    public BottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(attrs);
    }

    private void initUI(){
       // Inflated with no parent and then given MATCH_PARENT params explicitly, because inflating
       // without a parent drops the layout root's own params.
       View view = LayoutInflater.from(context).inflate(R.layout.layout_bottomtab, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bottomtabIv = (ImageView) view.findViewById(R.id.bottomtab_iv);
        bottomtabTv = (TextView) view.findViewById(R.id.bottomtab_tv);

        // Icon size comes from tab_icon_width and tab_icon_height, truncated to whole pixels; for
        // example, 20.7 px becomes 20.
        bottomtabIv.setLayoutParams(new LinearLayout.LayoutParams((int)iconWidth, (int)iconHeight));
        // A missing tab_src gives id 0, and with id 0 no background is set; the drawable is
        // applied as background, not as image source.
        bottomtabIv.setBackgroundResource(tabdrawId);
        bottomtabTv.setText(tabString);
        addView(view);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray=getContext().obtainStyledAttributes(attrs, R.styleable.BottomTab);
        if (typedArray!=null)
        {
              tabdrawId = typedArray.getResourceId(R.styleable.BottomTab_tab_src, 0);
              tabString = typedArray.getString(R.styleable.BottomTab_tab_text);
              // Width and height fall back to the dp_20 dimension when the attribute is absent.
              iconWidth = typedArray.getDimension(R.styleable.BottomTab_tab_icon_width, getResources().getDimension(R.dimen.dp_20));
              iconHeight = typedArray.getDimension(R.styleable.BottomTab_tab_icon_height, getResources().getDimension(R.dimen.dp_20));
            typedArray.recycle();
        }
        // Runs after the attributes are read, so the icon size, drawable and text are ready when
        // the views are built.
        initUI();
    }

    /**
     * Does not call super, so this layout's own selected state never changes; only the icon and
     * the label change.
     */
    @Override
    public void setSelected(boolean selected){
        bottomtabTv.setSelected(selected);
        bottomtabIv.setSelected(selected);
    }
}
