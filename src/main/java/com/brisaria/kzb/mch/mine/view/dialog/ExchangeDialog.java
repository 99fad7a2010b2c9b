/*
 * Shows a modal dialog for binding a phone number. The user enters a phone and a verification
 * code, requests the code through the verify button and submits both to an OnCloseListener.
 * Requesting a code first checks that the phone field is not empty and then passes the phone to
 * getCode; the caller then calls startTime to run the button timer. Submit runs the required-field
 * checks on both fields before calling the listener, and the close button dismisses the dialog.
 */
package com.brisaria.kzb.mch.mine.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.Input;
import com.github.yoojia.inputs.MessageDisplay;
import com.github.yoojia.inputs.StaticScheme;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.common.widget.TimeButton;

public class ExchangeDialog extends Dialog implements View.OnClickListener {
    private OnCloseListener listener;
    private AndroidNextInputs inputs;
    @BindView(R.id.bind_title)
    TextView bindTitle;
    @BindView(R.id.bind_phone_et)
    EditText bindPhoneEt;
    @BindView(R.id.bind_verify_et)
    EditText bindVerifyEt;
    @BindView(R.id.bind_verify_tv)
    TimeButton bindVerifyTv;
    @BindView(R.id.bind_phone_tv)
    TextView bindPhoneTv;
    /**
     * Kept apart from getContext() and used for the empty-phone toast.
     */
    private Context mContext;

    public ExchangeDialog(Context context) {
        // Only this constructor applies R.style.dialog. The listener-only constructor uses the
        // context's default dialog theme, so the two look different.
        super(context, R.style.dialog);
        mContext = context;
    }

    public ExchangeDialog(Context context, OnCloseListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    public ExchangeDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
    }

    protected ExchangeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind);
        ButterKnife.bind(this, this);
        // Outside taps are ignored; the close button dismisses the dialog.
        setCanceledOnTouchOutside(false);
        inputsCheck();
    }

    private void inputsCheck() {
        inputs = new AndroidNextInputs();
        inputs.add(bindPhoneEt, StaticScheme.Required()
                .msg("请输入手机号"));
        inputs.add(bindVerifyEt, StaticScheme.Required()
                .msg("请输入验证码"));
        inputs.setMessageDisplay(new MessageDisplay() {
            @Override
            public void show(Input input, String remind) {
                PromptToast.makeText(getContext(), remind, false).show();
            }
        });
    }


    @OnClick(R.id.btn_close)
    public void Close() {
        dismiss();
    }

    @OnClick(R.id.bind_verify_tv)
    public void bindVerifyTv() {
        // An empty field stops here with a toast, so getCode never receives an empty phone. The
        // phone's format is not otherwise checked.
        if (bindPhoneEt.getText().toString() == null || "".equals(bindPhoneEt.getText().toString())) {
            PromptToast.makeText(mContext, "请输入手机号", false).show();
            return;
        }
        if (listener != null) {
            listener.getCode(bindPhoneEt.getText().toString());
        }
    }

    @OnClick(R.id.bind_btn)
    @Override
    public void onClick(View v) {
        // Bound only to bind_btn, so no id switch is needed. Failed checks show a toast, and the
        // dialog stays open even on success, leaving dismissal to the listener side.
        if (inputs.test()) {
            if (listener != null) {
                listener.onClick(bindPhoneEt.getText().toString(), bindVerifyEt.getText().toString());
            }
        }
    }

    /**
     * Valid only after onCreate has bound bindVerifyTv.
     */
    public void startTime() {
        bindVerifyTv.startThread();
    }

    public interface OnCloseListener {
        void onClick(String phone, String code);

        void getCode(String phone);
    }
}
