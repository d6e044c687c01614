/*
 * Connects an on-screen KeyboardView, built from a keyboard layout resource, to a TextView that
 * holds the typed number. The constructor loads the layout, turns off key previews, installs
 * keyListener and keeps the system soft keyboard hidden. numberView and listener are public fields
 * that the caller must set before the first key press, because onKey reads both.
 * setKeyboardActionListener can swap in another handler later.
 */
package app.glide;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public final class NumericKeypadHelper {
    public final String tag = NumericKeypadHelper.class.getSimpleName();

    /**
     * These codes must match those in the keyboard layout resource. Keys 1 to 9 use their own
     * digit value, while digit 0 is matched by a literal 0 in onKey.
     */
    public final int key1 = 1;
    public final int key2 = 2;
    public final int key3 = 3;
    public final int key4 = 4;
    public final int key5 = 5;
    public final int key6 = 6;
    public final int key7 = 7;
    public final int key8 = 8;
    public final int key9 = 9;
    /**
     * Backspace, cancel and OK use 10, 20 and 30, outside the digit range, so they can never be
     * read as digits.
     */
    public final int keyBackspace = 10;
    public final int keyCancel = 20;
    public final int keyOk = 30;

    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * constructor installs it.
     */
    public final KeyboardActionHandler keyListener = new KeyboardActionHandler();

    // Appends digit keys to the number view, removes the last digit on backspace
    // and passes the OK and cancel key codes to the listener.
    public final class KeyboardActionHandler implements KeyboardView.OnKeyboardActionListener {
        
        @Override public void onPress(int primaryCode) { }
        
        @Override public void onRelease(int primaryCode) { }
        
        /**
         * OK and cancel pass their own codes, 30 or 20, to the listener rather than the typed
         * value, which stays in numberView. Codes that match no branch change nothing.
         */
        @Override public void onKey(int keyCode, int[] keyCodes) {
            if (keyCode == keyOk) {
                listener.onNumber(keyCode);
            } else if (keyCode == keyCancel) {
                listener.onNumber(keyCode);
            } else if (keyCode == keyBackspace) {
                CharSequence text = getNumberView().getText();
                // Empty or one-character text becomes empty; otherwise the last character is
                // dropped, so "123" becomes "12".
                getNumberView().setText(text.length() == 0 || getNumberView().getText().length() == 1
                                        ? ""
                                        : getNumberView().getText().subSequence(0, getNumberView().getText().length() - 1).toString());
            } else if (keyCode == 0) {
                getNumberView().setText(String.valueOf(getNumberView().getText()) + 
                        0);
            } else if (keyCode == key9) {
                // Each digit branch appends its constant's decimal form: for example, key7 turns
                // "12" into "127".
                getNumberView().setText(String.valueOf(getNumberView().getText()) + 
                        key9);
            } else if (keyCode == key8) {
                getNumberView().setText(String.valueOf(getNumberView().getText()) + 
                        key8);
            } else if (keyCode == key7) {
                getNumberView().setText(String.valueOf(getNumberView().getText()) + 
                        key7);
            } else if (keyCode == key6) {
                getNumberView().setText(String.valueOf(getNumberView().getText()) + 
                        key6);
            } else if (keyCode == key5) {
                getNumberView().setText(String.valueOf(getNumberView().getText()) + 
                        key5);
            } else if (keyCode == key4) {
                getNumberView().setText(String.valueOf(getNumberView().getText()) + 
                        key4);
            } else if (keyCode == key3) {
                getNumberView().setText(String.valueOf(getNumberView().getText()) + 
                        key3);
            } else if (keyCode == key2) {
                getNumberView().setText(String.valueOf(getNumberView().getText()) + 
                        key2);
            } else if (keyCode == key1) {
                getNumberView().setText(String.valueOf(getNumberView().getText()) + 
                        key1);
            }
        } 
        
        /**
         * Keys that output text instead of a code arrive here and are ignored.
         */
        @Override public void onText(CharSequence text) {
        } 
        
        @Override public void swipeDown() { }
        
        @Override public void swipeLeft() { }
        
        @Override public void swipeRight() { }
        
        @Override public void swipeUp() { }
    }

    public final TextView getNumberView() {
        return this.numberView;
    }

    /**
     * Nothing in this class assigns numberView or listener, so the caller must set both.
     */
    public TextView numberView;
    public KeyboardView keyboardView;
    public interface NumberListener {
        void onNumber(int number);
    }
    public NumberListener listener;
    public Activity host;
    /**
     * view must be a KeyboardView, or the cast throws ClassCastException; layoutResId is the
     * keyboard XML, loaded through the host activity.
     */
    public NumericKeypadHelper(Activity activity, View view, int layoutResId) {
        this.host = activity;
        keyboardView = (KeyboardView) view;
        keyboardView.setKeyboard(new Keyboard(host, layoutResId));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyListener);
        // Keeps the system input method hidden when this window takes focus.
        host.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public Activity getActivity() {
        return host;
    }

    /** A handler that takes the place of keyListener on the keyboard view. */
    public KeyboardView.OnKeyboardActionListener actionListener = keyListener;

    /**
     * Returns whichever handler was last set, starting as keyListener; that starting value works
     * only because keyListener is declared, and so initialized, before actionListener.
     */
    public KeyboardView.OnKeyboardActionListener getKeyboardActionListener() {
        return actionListener;
    }

    /**
     * Replaces keyListener on the view, so digit entry and the OK and cancel callbacks stop unless
     * the new handler provides them.
     */
    public void setKeyboardActionListener(KeyboardView.OnKeyboardActionListener listener) {
        actionListener = listener;
        keyboardView.setOnKeyboardActionListener(listener);
    }
}
