/*
 * Collects a name, an ID card number and a merchant number in a modal form, checks that all three
 * are filled in, and passes them to an OnCloseListener. Validation rules are registered in
 * onCreate and evaluated on submit. Failed checks appear as PromptToast messages, and the dialog
 * closes itself after a successful submit.
 */
package com.brisaria.kzb.mch.mine.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.Input;
import com.github.yoojia.inputs.MessageDisplay;
import com.github.yoojia.inputs.StaticScheme;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.widget.PromptToast;

public class   BindMchDialog extends Dialog implements View.OnClickListener {
    /**
     * Stays null for the single-context and cancel-listener constructors. In that case submit
     * validates but never sends or dismisses.
     */
    private OnCloseListener listener;
    private AndroidNextInputs inputs;
    @BindView(R.id.bindmch_name_et)
    EditText bindmchNameEt;
    @BindView(R.id.bindmch_cardid_et)
    EditText bindmchCardidEt;
    @BindView(R.id.bindmch_mchid_et)
    EditText bindmchMchidEt;

    public BindMchDialog(Context context) {
        super(context);
    }

    public BindMchDialog(Context context, OnCloseListener listener) {
        super(context);
        this.listener = listener;
    }

    public BindMchDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    protected BindMchDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bindmch);
        // Must follow setContentView, because binding searches the window's views that it creates.
        ButterKnife.bind(this, this);
        setCanceledOnTouchOutside(false);
        inputsCheck();
    }

    private void inputsCheck() {
        inputs = new AndroidNextInputs();
        // All three fields use only the Required scheme, so any non-empty text passes. The format
        // of the card number and merchant number is not checked here.
        inputs.add(bindmchNameEt, StaticScheme.Required()
                .msg("请输入姓名"));
        inputs.add(bindmchCardidEt, StaticScheme.Required()
                .msg("请输入身份证号码"));
        inputs.add(bindmchMchidEt, StaticScheme.Required()
                .msg("请输入商户号"));
        inputs.setMessageDisplay(new MessageDisplay() {
            @Override
            public void show(Input input, String remind) {
                PromptToast.makeText(getContext(), remind, false).show();
            }
        });
    }

    @OnClick({R.id.cancel, R.id.submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.submit:
                if (inputs.test()) {
                    if (listener != null) {
                        String name = bindmchNameEt.getText().toString();
                        // Only the ID card number is passed through RxDataTool.upperLetter. The
                        // name and merchant number reach the listener exactly as typed.
                        String cardid = RxDataTool.upperLetter(bindmchCardidEt.getText().toString());
                        String mchid = bindmchMchidEt.getText().toString();
                        listener.onClick(name, cardid, mchid);
                        // Runs only after the listener returns, so an exception thrown by the
                        // listener leaves the dialog open.
                        dismiss();
                    }
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(String name, String cardid, String mchid);
    }

}
