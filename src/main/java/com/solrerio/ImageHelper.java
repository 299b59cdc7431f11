package com.solrerio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evlaria.frameworks.common.log.MFLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The user's profile picture: picking one from the gallery, decoding and rounding it, keeping it
 * in the app's files, loading one from a URL and drawing the initials when there is none.
 */
public class ImageHelper {
    private static final String TAG = ImageHelper.class.getSimpleName();
    private static final String PROFILE_PICTURE_FILE = "profile_picture.png";

    public interface ImageLoadCallback {
        void onImageLoaded();
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Intent createPickImageIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // A null title leaves the chooser with the system's default title.
        return Intent.createChooser(intent, null);
    }

    /**
     * @return the picture that the pick intent answered with, or null
     */
    public static Uri getImageUri(Intent data, Activity activity) {
        // No intent, such as after a cancelled pick, gives null.
        return data == null ? null : data.getData();
    }

    /**
     * One fixed file in the app's files dir, so each new picture replaces the last.
     */
    private static File profilePictureFile() {
        return new File(com.portfolio.platform.PortfolioApp.getInstance().getFilesDir(), PROFILE_PICTURE_FILE);
    }

    /**
     * @return the path of the picture that the user picked on this phone, or "" when there is none
     */
    public static String getProfilePicturePath() {
        File file = profilePictureFile();
        return file.exists() ? file.getAbsolutePath() : "";
    }

    /**
     * Shows the picked picture round in the view and keeps it as the profile picture.
     */
    public static void loadImage(Activity activity, ImageView imageView, Uri uri, int width, int height) {
        loadImage(activity, imageView, uri, width, height, null);
    }

    /**
     * Decodes, rounds, shows, then saves over the profile picture file. When decoding fails,
     * nothing is shown or saved and the callback is not called. A failed save is only logged, and
     * the callback still runs.
     */
    public static void loadImage(Activity activity, ImageView imageView, Uri uri, int width, int height, ImageLoadCallback callback) {
        Bitmap bitmap = toRoundBitmap(decodeBitmap(activity, uri, width, height));
        if (bitmap == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        try (FileOutputStream out = new FileOutputStream(profilePictureFile())) {
            // PNG keeps the transparent corners of the circle; the quality value is ignored for
            // PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            MFLogger.e(TAG, "loadImage - cannot keep the picture: " + e);
        }
        if (callback != null) {
            callback.onImageLoaded();
        }
    }

    /**
     * Loads the picture of a URL or file path into the view, round.
     */
    public static void loadProfilePicture(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).bitmapTransform(new CircleCropTransformation(context)).into(imageView);
    }

    /**
     * Draws the initials in a circle of the background colour into the view.
     */
    public static void buildInitialsPicture(Context context, String initials, int textColorRes, int textSizeDimen,
                                            int fontPathRes, int sizeDimen, int backgroundColorRes, ImageView imageView) {
        buildInitialsPicture(context, initials, textColorRes, textSizeDimen, fontPathRes, sizeDimen, backgroundColorRes,
                imageView, backgroundColorRes, 0f, 0f);
    }

    /**
     * As above, with a ring of the border colour (the given width, drawn at the given alpha, 0..1)
     * around the circle.
     */
    public static void buildInitialsPicture(Context context, String initials, int textColorRes, int textSizeDimen,
                                            int fontPathRes, int sizeDimen, int backgroundColorRes, ImageView imageView,
                                            int borderColorRes, float borderWidth, float borderAlpha) {
        Resources resources = context.getResources();
        int size = resources.getDimensionPixelSize(sizeDimen);
        float radius = size / 2f;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (borderWidth > 0) {
            paint.setColor(ContextCompat.getColor(context, borderColorRes));
            // setColor below resets the alpha, so this faded alpha applies only to the border
            // circle.
            paint.setAlpha(Math.round(255 * borderAlpha));
            canvas.drawCircle(radius, radius, radius, paint);
        }
        paint.setColor(ContextCompat.getColor(context, backgroundColorRes));
        // Drawn over the border circle; with borderWidth 0 it fills the whole size.
        canvas.drawCircle(radius, radius, radius - borderWidth, paint);
        paint.setColor(ContextCompat.getColor(context, textColorRes));
        paint.setTextSize(resources.getDimension(textSizeDimen));
        paint.setTextAlign(Paint.Align.CENTER);
        try {
            // A font asset that cannot be loaded is logged, and the default typeface is used.
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(fontPathRes)));
        } catch (RuntimeException e) {
            MFLogger.e(TAG, "buildInitialsPicture - no font: " + e);
        }
        // Ascent is negative, so subtracting half of descent+ascent moves the baseline down and
        // centres the text on the circle.
        canvas.drawText(initials, radius, radius - (paint.descent() + paint.ascent()) / 2f, paint);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * @return the picture of the uri, scaled down by a power of two to about the size, or null
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, int width, int height) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size. That pass uses up the stream, so it is opened
            // again for the real decode.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // Null when the data cannot be decoded as an image.
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            MFLogger.e(TAG, "decodeBitmap - uri=" + uri + ", e=" + e);
            return null;
        }
    }

    /**
     * @return the drawable resource decoded at about the given size
     */
    public static Bitmap decodeScaledBitmap(Resources resources, int width, int height, int drawableRes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, drawableRes, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, drawableRes, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        // Doubles while the halved image still covers the target on both sides. For 4000x3000 to
        // 1000x750 this gives 2 (2000x1500), then 4 (1000x750); 8 would be 500 wide, so 4 is kept.
        // A width or height of 0 or less keeps 1.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * @return the centred square of the bitmap cut as a circle, or null for null
     */
    public static Bitmap toRoundBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Shifts the source so its centred square starts at the origin; 400x300 gives size 300 and
        // a shift of -50, 0.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // createBitmap rejects a zero or negative size, so both sides are at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
