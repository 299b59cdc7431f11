package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A list row holding one editable title (a code word). It reports when its text gains or loses
 * focus.
 */
public class EditListItem extends FrameLayout implements View.OnFocusChangeListener {
    private final EditText titleEditText;
    private FocusChangeListener focusChangeListener;

    /**
     * Told when the title gains or loses focus.
     */
    public interface FocusChangeListener {
        void onFocusChanged(View view, boolean isFocused);
    }

    /**
     * A screen's focus listener that can also stand where a FocusChangeListener is expected.
     */
    public interface OnFocusChangedListener extends FocusChangeListener, View.OnFocusChangeListener {
        @Override
        default void onFocusChanged(View view, boolean isFocused) {
            // Routes the row's callback to the platform one, so one object can serve both. The
            // view passed is the EditText, not the row.
            onFocusChange(view, isFocused);
        }
    }

    public EditListItem(Context context) {
        this(context, null);
    }

    public EditListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleEditText = new EditText(context);
        // The row listens to its own field and forwards each change in onFocusChange.
        titleEditText.setOnFocusChangeListener(this);
        addView(titleEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getTitleEditTextView() {
        return titleEditText;
    }

    public void setTitle(String title) {
        titleEditText.setText(title);
    }

    /**
     * A row that can't be edited shows its title greyed and takes no input.
     */
    public void setEditable(boolean editable) {
        titleEditText.setEnabled(editable);
        // Not focusable in touch mode, so a tap can't focus a row that isn't editable; true
        // restores it.
        titleEditText.setFocusableInTouchMode(editable);
    }

    public void setFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        // Focusing the row focuses its text field, e.g. when the screen moves to the next code
        // word.
        return titleEditText.requestFocus(direction, previouslyFocusedRect);
    }

    public void moveCursorToEnd() {
        // Puts the cursor after the last character, e.g. at 3 for "abc".
        titleEditText.setSelection(titleEditText.getText().length());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // With no listener set, focus changes are ignored.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChanged(view, hasFocus);
        }
    }
}
