package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The index letters beside the contact search list (see MyLetterListView).
 */
public class LetterFastScroller extends MyLetterListView {
    /**
     * Adds no behaviour of its own: the letters, drawing and touch reporting come from
     * MyLetterListView.
     */
    public LetterFastScroller(Context context) {
        super(context);
    }

    public LetterFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
