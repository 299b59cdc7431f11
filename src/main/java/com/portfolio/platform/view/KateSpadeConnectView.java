package com.portfolio.platform.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The connected mark of the device detail screen; the screen shows it while the watch is
 * connected.
 */
public class KateSpadeConnectView extends AppCompatImageView {
    public KateSpadeConnectView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public KateSpadeConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
