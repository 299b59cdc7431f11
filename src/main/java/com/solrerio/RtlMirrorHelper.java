/*
 * Adjusts views for right-to-left layouts. isRtl decides, and the other helpers then mark
 * ImageView drawables as auto-mirrored or right-align an EditText, logging any exception at debug
 * level instead of throwing.
 */
package com.solrerio;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.evlaria.frameworks.common.log.MFLogger;

public class RtlMirrorHelper
{
    private static final String TAG = RtlMirrorHelper.class.toString();

    public static void mirrorImageChildren(ViewGroup viewgroup, Context context)
    {
        try
        {
            if (isRtl(context))
            {
                // Only direct children are visited; nested groups are not descended into. An
                // exception ends the loop for the remaining children.
                for (int i = 0; i < viewgroup.getChildCount(); i++)
                {
                    if (viewgroup.getChildAt(i) instanceof ImageView)
                    {
                        ((ImageView)viewgroup.getChildAt(i)).getDrawable().setAutoMirrored(true);
                    }
                }
            }
        }
        catch (Exception e)
        {
            MFLogger.d(TAG, e.toString());
        }
    }

    public static void mirrorImageView(View view, Context context)
    {
        try
        {
            // Views that are not ImageViews, or any view when the layout is not RTL, are left
            // unchanged.
            if (isRtl(context) && (view instanceof ImageView))
            {
                ((ImageView)view).getDrawable().setAutoMirrored(true);
            }
        }
        catch (Exception e)
        {
            MFLogger.d(TAG, e.toString());
        }
    }

    public static boolean isRtl(Context context)
    {
        boolean flag = true;
        // Layout direction exists only from API 17, so older devices are treated as left-to-right;
        // 1 is View.LAYOUT_DIRECTION_RTL.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            flag = false;
        } else
        if (context.getResources().getConfiguration().getLayoutDirection() != 1)
        {
            return false;
        }
        return flag;
    }

    public RtlMirrorHelper()
    {
    }

    public static void alignEditTextRtl(View view, Context context)
    {
        try
        {
            // Gravity 21 is RIGHT | CENTER_VERTICAL and text direction 4 is TEXT_DIRECTION_RTL;
            // views that are not EditText are left unchanged.
            if (isRtl(context) && (view instanceof EditText))
            {
                ((EditText)view).setGravity(21);
                view.setTextDirection(4);
            }
        }
        catch (Exception e)
        {
            MFLogger.d(TAG, e.toString());
        }
    }
}
