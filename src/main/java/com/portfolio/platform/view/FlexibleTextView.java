package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.skagen.connected.R;

import java.util.HashMap;
import java.util.Map;

/**
 * TextView whose font is a file in the assets, named by the fontPath attribute of the layout.
 */
public class FlexibleTextView extends AppCompatTextView {
    /**
     * Shared by every view and keyed by asset path. A font that failed to load is stored as null,
     * so it is not tried again.
     */
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public FlexibleTextView(Context context) {
        super(context);
    }

    public FlexibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(this, attrs);
    }

    public FlexibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(this, attrs);
    }

    /**
     * Sets the typeface named by the view's fontPath attribute. A missing attribute or a font that
     * the assets don't hold keeps the current typeface.
     */
    static void applyFont(TextView view, AttributeSet attrs) {
        // Skips the layout editor preview and views built without attributes.
        if (attrs == null || view.isInEditMode()) {
            return;
        }
        TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, R.styleable.FlexibleTextView);
        try {
            Typeface typeface = getTypeface(view.getContext(), typedArray.getString(R.styleable.FlexibleTextView_fontPath));
            if (typeface != null) {
                // Keeps the bold or italic style of the current typeface, or NORMAL when there is
                // none.
                view.setTypeface(typeface, view.getTypeface() != null ? view.getTypeface().getStyle() : Typeface.NORMAL);
            }
        } finally {
            // Recycled even when loading the font throws.
            typedArray.recycle();
        }
    }

    /**
     * Loads a font from the assets once and keeps it for the next views.
     */
    public static Typeface getTypeface(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The check and the put share one lock, so two threads never load the same font twice.
        synchronized (typefaces) {
            if (!typefaces.containsKey(path)) {
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), path);
                } catch (RuntimeException e) {
                    // The font is not in the assets: the view keeps the default font.
                }
                typefaces.put(path, typeface);
            }
            return typefaces.get(path);
        }
    }
}
