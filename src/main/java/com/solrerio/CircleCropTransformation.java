/*
 * Glide transformation that turns a loaded image into a circle. transform ignores the requested
 * output size and passes the source to circleCrop. circleCrop cuts the centred largest square from
 * the source and paints it through a clamped BitmapShader as a filled, anti-aliased disk on a
 * square ARGB_8888 bitmap, which is taken from Glide's pool when one is available. getId returns
 * the class name, so every instance shares one cache key.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransformation extends BitmapTransformation {
    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        Bitmap result;
        if (source == null) {
            return null;
        }
        // The square side is the shorter edge, and the offsets centre it. For a 300x200 source,
        // size is 200 and the square starts at x=50, y=0.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap pooled = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (pooled == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        } else {
            result = pooled;
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // With the centre and radius both at size/2, the circle touches all four edges of the
        // square result, and only pixels inside it are drawn.
        float r = ((float) size) / 2.0f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
