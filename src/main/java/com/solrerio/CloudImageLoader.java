/*
 * Shows a locally stored image in a weakly held ImageView. run builds a directory from the app's
 * files directory and the prefix, resolution and feature, and loadImage looks there for a file
 * named after type, WebP first and PNG second. A decoded bitmap goes to the view whole, or through
 * applyCrop when a crop ratio was given, with roundToDecimals turning the ratio into a whole pixel
 * count. If the view has been collected, the image is decoded but not shown.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.evlaria.frameworks.common.log.MFLogger;

import java.io.File;
import java.lang.ref.WeakReference;

public class CloudImageLoader {

    protected Context context;
    protected WeakReference<ImageView> imageViewRef;
    protected String serialPrefix;
    protected String feature;
    protected String resolution;
    protected String type;
    /**
     * -1 means no crop; any other value is the share of the width cut from the left edge and must
     * lie in [0, 1), otherwise createBitmap rejects the bounds.
     */
    protected float cropRatio = -1;

    private final static String TAG = "CloudImage_" + CloudImageLoader.class.getSimpleName();

    public CloudImageLoader(Context context) {
        this.context = context;
    }

    public CloudImageLoader(Context context, WeakReference<ImageView> imageViewRef, String serialPrefix, String resolution, String feature, String type) {
        this(context);
        this.imageViewRef = imageViewRef;
        this.serialPrefix = serialPrefix;
        this.feature = feature;
        this.resolution = resolution;
        this.type = type;
    }

    public CloudImageLoader(Context context, WeakReference<ImageView> imageViewRef, String serialPrefix, String resolution, String feature, String type, float cropRatio) {
        this(context, imageViewRef, serialPrefix, resolution, feature, type);
        this.cropRatio = cropRatio;
    }

    public void run() {
        // For example, prefix AB, resolution hdpi and feature main give <filesDir>/AB-hdpi-main.
        String imagePath = context.getFilesDir().getAbsolutePath() + "/" + serialPrefix + "-" + resolution + "-" + feature;
        loadImage(imagePath);
    }

    protected void loadImage(String basePath) {
        File imgFile;
        imgFile = new File(basePath + "/" + type + ".webp");
        if (imgFile.exists()){
            Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            if (bmp != null) {
                if (cropRatio == -1) {
                    if (imageViewRef != null && imageViewRef.get() != null){
                        MFLogger.d(TAG, "Update ImageView for serialPrefix = [" + serialPrefix + "] with new image - webp");
                        imageViewRef.get().setImageBitmap(bmp);
                    }
                } else {
                    applyCrop(bmp);
                }
            }
        } else {
            // The PNG is tried only when no WebP file exists; a WebP that exists but fails to
            // decode leaves the view unchanged.
            imgFile = new File(basePath + "/" + type + ".png");
            if (imgFile.exists()){
                Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                if (bmp != null) {
                    if (cropRatio == -1) {
                        if (imageViewRef != null && imageViewRef.get() != null){
                            MFLogger.d(TAG, "Update ImageView for serialPrefix = [" + serialPrefix + "] with new image - png");
                            imageViewRef.get().setImageBitmap(bmp);
                        }
                    } else {
                        applyCrop(bmp);
                    }
                }
            } else {
                MFLogger.d(TAG, "Update ImageView failed, " + type + " with serialPrefix = [" + serialPrefix + "] does not exist!");
            }
        }
    }

    protected void applyCrop(Bitmap bmp) {
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();

        // Width 200 and ratio 0.25 give cropWidth 50 and expectWidth 150, so the part from x 50 to
        // 200 is shown at full height.
        int cropWidth = (int)roundToDecimals(bmpWidth * cropRatio, 0);
        int expectWidth = bmpWidth - cropWidth;

        if (imageViewRef != null && imageViewRef.get() != null){
            imageViewRef.get().setImageBitmap(Bitmap.createBitmap(bmp, cropWidth, 0, expectWidth, bmpHeight));
        }
    }

    protected float roundToDecimals(float valueToRound, int numOfDecimalPlaces)
    {
        // Math.round works on the scaled double and rounds halves up, so 12.5 with zero places
        // becomes 13, and 1.25 with one place gives 13 / 10 = 1.3.
        double multiplicationFactor = Math.pow(10, numOfDecimalPlaces);
        double interestedInZeroDPs = valueToRound * multiplicationFactor;
        return (float)Math.round(interestedInZeroDPs) / (float)multiplicationFactor;
    }
}
