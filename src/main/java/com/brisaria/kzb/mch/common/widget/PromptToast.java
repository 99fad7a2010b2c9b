/*
 * Shows a short message in a centred Toast with a custom layout, where an icon's selected state
 * marks success or failure. Callers get an instance from a makeText factory, may move it with
 * setGravity, and then call show. With a null context no Toast is built, and both show and
 * setGravity do nothing.
 */
package com.brisaria.kzb.mch.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisaria.kzb.mch.R;

/**
 * 自定义Toast
 *
 */
public class PromptToast {
    private Toast mToast;

    /**
     * The constructor is private so that instances come only from the makeText factories.
     */
    private PromptToast(Context context, CharSequence text, boolean isSuccess, int duration){
        if(null == context){
            // Returning here leaves mToast null, which show and setGravity check for.
            return;
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView tvToast= layout.findViewById(R.id.tv_toast);
        ImageView ivToast=layout.findViewById(R.id.iv_toast);
        tvToast.setText(text);
        // The selected state passes the success flag to the icon, for a state-dependent drawable
        // to pick its image.
        ivToast.setSelected(isSuccess);
        mToast = new Toast(context);
        mToast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL,0,0);
        mToast.setDuration(duration);
        mToast.setView(layout);
    }

    public static PromptToast makeText(Context context, CharSequence text,boolean isSuccess, int duration){
        return new PromptToast(context, text,isSuccess,duration);
    }

    /**
     * Successes use LENGTH_SHORT and failures LENGTH_LONG, so errors stay on screen longer.
     */
    public static PromptToast makeText(Context context, CharSequence text, boolean isSuccess){
        if (isSuccess){
            return new PromptToast(context, text,isSuccess, Toast.LENGTH_SHORT);
        }else{
            return new PromptToast(context, text,isSuccess, Toast.LENGTH_LONG);
        }
    }

    public void show(){
        if(null != mToast){
            mToast.show();
        }
    }

    /**
     * Replaces the centred position set in the constructor; it must be called before show to
     * affect that display.
     */
    public void setGravity(int gravity, int xOffset, int yOffset){
        if(null != mToast){
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }
}
