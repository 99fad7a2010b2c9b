/*
 * Non-cancelable dialog that plays a looping frame animation while visible. onCreate inflates the
 * layout and starts the animation, show restarts it when it is stopped, and dismiss stops it.
 */
package com.brisaria.kzb.mch.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.brisaria.kzb.mch.R;

/**
 * 自己封装的dialog
 * 加载动画专用
 */

public class LoadingDialog extends Dialog {


    private ImageView mAnimationImg;
    private AnimationDrawable mAnimationDrawable;
    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);  //dialog的样式
        this.context = context;
        // With both settings the user cannot close it by an outside tap or the back key; only
        // dismiss hides it.
        setCanceledOnTouchOutside(false);  //点击外部不可dismiss
        setCancelable(false);
    }
    /**
     * 设置dialog不显示
     */
    @Override
    public void dismiss() {
        // 当动画正在播放时停止动画播放
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
        super.dismiss();
    }
    //设置dialog可见
    @Override
    public void show() {
        // 当动画没有播放，开始播放动画
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {

            // On the first show mAnimationDrawable is still null, because onCreate runs inside
            // super.show; the start in onCreate covers that case, and later shows restart the
            // animation here.
            mAnimationDrawable.start();
        }
        super.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        mAnimationImg = (ImageView) this.findViewById(R.id.loading_img);
        // Loaded once per dialog, in onCreate, which Dialog calls only on first creation.
        mAnimationDrawable = (AnimationDrawable) ContextCompat.getDrawable(context,R.drawable.load_anim);
        // 开启循环播放
        mAnimationDrawable.setOneShot(false);
        mAnimationImg.setImageDrawable(mAnimationDrawable);
        // 播放动画
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }
}
