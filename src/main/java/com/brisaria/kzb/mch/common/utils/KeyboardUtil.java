/*
 * Attaches an amount keyboard, loaded from an XML layout, to one EditText. The system soft
 * keyboard is kept from opening on focus, and each key press either edits the text at the cursor
 * or reports the done key to the listener.
 */
package com.brisaria.kzb.mch.common.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.widget.EditText;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.CustomKeyboardView;

/**
 * 金额键盘：数字、小数点、删除、完成，代替系统软键盘为 editText 输入
 */
public class KeyboardUtil {
    private final EditText editText;
    private final DoneListener doneListener;

    public interface DoneListener {
        void doneKey();
    }

    public KeyboardUtil(Activity activity, CustomKeyboardView keyboardView, EditText editText, DoneListener doneListener) {
        this.editText = editText;
        this.doneListener = doneListener;
        // This keeps the system keyboard from appearing when the field gains focus.
        editText.setShowSoftInputOnFocus(false);
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.common_keyboard_amount));
        keyboardView.setPreviewEnabled(false);
        // Only onKey is acted on; the other callbacks are required by the interface and left
        // empty.
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                onKeyPressed(primaryCode);
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    private void onKeyPressed(int primaryCode) {
        Editable editable = editText.getText();
        // getSelectionStart returns -1 when the field has no cursor, so delete does nothing and
        // inserts go to position 0. Only the selection start is used, so with a range selected a
        // key inserts before the range. Any other key's code is inserted as the character with
        // that value.
        int start = editText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            doneListener.doneKey();
        } else {
            // 经过 editText 的 InputFilter，如金额格式
            editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
        }
    }
}
