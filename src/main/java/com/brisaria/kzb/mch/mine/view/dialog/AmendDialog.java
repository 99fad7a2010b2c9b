/*
 * Shows a modal dialog for changing the password. It displays the stored user mobile number
 * read-only, collects a verification code and a new password, and hands both to an
 * OnCloseListener. A tap on the verify button asks the listener for a code through getCode, and
 * the caller then calls startTime to run the button's timer. Submit first runs the required-field
 * checks set up in onCreate and calls the listener only when they pass.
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
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.common.widget.TimeButton;

public class AmendDialog extends Dialog implements View.OnClickListener {
    /**
     * Null when built with the single-context or cancel-listener constructors. Every callback
     * checks it, so such a dialog can only be cancelled.
     */
    private OnCloseListener listener;
    private AndroidNextInputs inputs;
    @BindView(R.id.amend_phone_et)
    TextView amendPhoneEt;
    @BindView(R.id.amend_new_et)
    EditText amendNewEt;
    @BindView(R.id.amend_verify_tv)
    TimeButton amendVerifyTv;
    @BindView(R.id.amend_verify_et)
    EditText amendVerifyEt;

    public AmendDialog(Context context) {
        super(context);
    }

    public AmendDialog(Context context, OnCloseListener listener) {
        super(context);
        this.listener = listener;
    }

    public AmendDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    protected AmendDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_amend);
        // Binds the annotated fields and click handlers against this dialog's window, which has
        // views only after setContentView above. Every later step in onCreate relies on the bound
        // fields.
        ButterKnife.bind(this, this);
        // The mobile number shown comes from the BaseInfo that ObjectUtils returns, not from any
        // input of this dialog.
        BaseInfo bean = ObjectUtils.getObject(new BaseInfo());
        amendPhoneEt.setText(bean.getUserMobile());
        // Outside taps are ignored, so the cancel button is the in-dialog way to close it.
        setCanceledOnTouchOutside(false);
        inputsCheck();
    }

    /**
     * Registers both text fields as required. A failed check shows its message as a PromptToast
     * rather than on the field.
     */
    private void inputsCheck() {
        inputs = new AndroidNextInputs();
        inputs.add(amendVerifyEt, StaticScheme.Required()
                .msg("请输入验证码"));
        inputs.add(amendNewEt, StaticScheme.Required()
                .msg("请输入新密码"));
        inputs.setMessageDisplay(new MessageDisplay() {
            @Override
            public void show(Input input, String remind) {
                PromptToast.makeText(getContext(), remind, false).show();
            }
        });
    }

    /**
     * Valid only after onCreate has bound amendVerifyTv; before that the field is null.
     */
    public void startTime() {
        amendVerifyTv.startThread();
    }

    @OnClick(R.id.amend_verify_tv)
    public void amendVerifyTv() {
        if (listener != null) {
            listener.getCode();
        }
    }

    @OnClick({R.id.cancel, R.id.submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.submit:
                // When validation fails, the toast shows the message and nothing is sent. The
                // dialog is not dismissed here even on success, so closing it is left to the code
                // behind the listener.
                if (inputs.test()) {
                    if (listener != null) {
                        String code = amendVerifyEt.getText().toString();
                        String pwd = amendNewEt.getText().toString();
                        listener.onClick(code, pwd);
                    }
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(String code, String newPassword);

        void getCode();
    }
}
