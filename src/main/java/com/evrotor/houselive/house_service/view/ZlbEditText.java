/*
 * Provides an EditText that tells a listener when the back key is pressed while the soft keyboard
 * is taking input. The check runs before the input method sees the key, and the key is then passed
 * on as usual, so the keyboard still closes.
 */
package com.evrotor.houselive.house_service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ZlbEditText extends EditText {

    private KeyboardBackListener keyboardBackListener;

    public ZlbEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ZlbEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZlbEditText(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // There is no key action check, so both the down and the up event of one back press reach
        // this test. Without a listener nothing is checked.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && keyboardBackListener != null) {
            //输入法接收输入时按下返回键，通知监听者
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                keyboardBackListener.onKeyBoardBack();
            }
        }
        // It always defers to the normal handling, so the listener only observes the key and
        // cannot consume it.
        return super.dispatchKeyEventPreIme(event);
    }

    public void setKeyboardBackListener(KeyboardBackListener keyboardBackListener) {
        this.keyboardBackListener = keyboardBackListener;
    }

    public interface KeyboardBackListener {
        void onKeyBoardBack();
    }
}
