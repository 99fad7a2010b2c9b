/*
 * Confirmation dialog with an optional title, content and extra label, plus submit and cancel
 * buttons that report through OnCloseListener. The constructors only store values. The layout is
 * inflated and filled in onCreate, which Dialog runs when the dialog is first shown, so text and
 * button names must be set before that. Null or empty text hides its view, and empty button names
 * keep the layout's default labels.
 */
package com.brisaria.kzb.mch.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brisaria.kzb.mch.R;

public class CommomDialog extends Dialog implements View.OnClickListener {

    private String title ;
    private String lab ;
    private String content;
    private String positiveName;
    private String negativeName;
    private Context mContext;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView titleTxt;
    private TextView contentTxt;
    private TextView labTxt;
    private OnCloseListener listener;

    public CommomDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Shows content only; title and label stay null, so their views are hidden.
     */
    public CommomDialog(Context context, int themeResId, String content, int type, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;

        this.content = content;

        this.listener = listener;
    }

    public CommomDialog(Context context, int themeResId, String title, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.title = title;
        this.listener = listener;
    }

    public CommomDialog(Context context, int themeResId, String title, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog(Context context, int themeResId, String title, String content,String lab, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.title = title;
        this.lab = lab;
        this.content = content;
        this.listener = listener;
    }

    protected CommomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

  /**
   * Returns this for chaining. It only stores the name, which initView applies, so calling it
   * after the dialog was first created has no visible effect.
   */
  public CommomDialog setPositiveButton(String name) {
        positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        negativeName = name;
        return this;
    }

    public  interface  OnCloseListener{
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Outside taps cannot close it, but the back key still cancels it, since the dialog stays
        // cancelable by default.
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        // A second show while the dialog is already visible is ignored.
        if (!isShowing()){
            super.show();
        }
    }

    private void initView(){
        titleTxt =  findViewById(R.id.title);
        contentTxt =  findViewById(R.id.content);
        labTxt =  findViewById(R.id.lab);
        submitTxt =  findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        // Same test as TextUtils.isEmpty used below: null and "" both hide the view, while
        // whitespace-only text still shows.
        if (title != null && !"".equals(title)){
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(title);
        }else {
            titleTxt.setVisibility(View.GONE);
        }

        if (content != null && !"".equals(content) ){
            contentTxt.setVisibility(View.VISIBLE);
            contentTxt.setText(content);
        }else {
            contentTxt.setVisibility(View.GONE);
        }

        if (lab != null && !"".equals(lab) ){
            labTxt.setVisibility(View.VISIBLE);
            labTxt.setText(lab);
        }else {
            labTxt.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }

        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Submit reports true but leaves the dialog open, so the listener must dismiss it.
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                // Cancel reports false and then dismisses, so the listener runs while the dialog
                // is still showing.
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
        }
    }

}
