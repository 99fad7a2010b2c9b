/*
 * Dialog for entering a device serial number. The text field must be non-empty before submit, and
 * the scan button defers to the listener. A valid, trimmed serial is passed to
 * OnCloseListener.onClick before the dialog closes. The views and the validator are created in
 * onCreate, which runs when the dialog is first shown.
 */
package com.brisaria.kzb.mch.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.Input;
import com.github.yoojia.inputs.MessageDisplay;
import com.github.yoojia.inputs.StaticScheme;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.PromptToast;

/**
 * 绑定机具：输入或扫描机身SN号，确认后交给监听者
 */
public class AddTerminalDialog extends Dialog implements View.OnClickListener {
    private OnCloseListener listener;
    private AndroidNextInputs inputs;
    private EditText addterminalSnEt;

    public AddTerminalDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addterminal);
        // Touching outside does not close the dialog, so it ends only through cancel or a valid
        // submit.
        setCanceledOnTouchOutside(false);
        addterminalSnEt = findViewById(R.id.addterminal_sn_et);
        findViewById(R.id.addterminal_scan).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        inputs = new AndroidNextInputs();
        inputs.add(addterminalSnEt, StaticScheme.Required().msg("请输入机身SN号"));
        // A failed required check is reported as a toast instead of as an error on the field.
        inputs.setMessageDisplay(new MessageDisplay() {
            @Override
            public void show(Input input, String remind) {
                PromptToast.makeText(getContext(), remind, false).show();
            }
        });
    }

    /**
     * 填入SN号（默认SN或扫码结果），需在 show() 之后调用
     */
    public void setsnCode(String snCode) {
        addterminalSnEt.setText(snCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addterminal_scan:
                // The dialog stays open while scanning; the scanned value comes back through
                // setsnCode.
                listener.codeScan();
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.submit:
                // When the field is empty, test fails and the toast appears, and neither the
                // listener nor dismiss runs.
                if (inputs.test()) {
                    listener.onClick(addterminalSnEt.getText().toString().trim());
                    dismiss();
                }
                break;
        }
    }

    /**
     * onClick receives the trimmed serial, and codeScan is called when the scan button is pressed.
     * Cancel calls neither.
     */
    public interface OnCloseListener {
        void onClick(String deviceSn);

        void codeScan();
    }
}
