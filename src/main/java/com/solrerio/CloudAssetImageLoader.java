/*
 * Loads a device asset image the same way as its parent. When neither the WebP nor the PNG file is
 * on disk, it asks AssetDownloader for the asset and, once the callback reports success, runs the
 * same lookup again on the returned directory. The downloadRequested flag is shared by the first
 * attempt and that retry, so the retry never starts a second download, even if the new directory
 * still lacks the file.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.common.log.MFLogger;

import java.io.File;
import java.lang.ref.WeakReference;

public class CloudAssetImageLoader extends CloudImageLoader {

    /**
     * Set before the first download starts and never cleared, so each loader instance requests its
     * asset at most once.
     */
    private boolean downloadRequested = false;
    private String serialNumber;

    private final static String TAG = "CloudImage_" + CloudAssetImageLoader.class.getSimpleName();

    public CloudAssetImageLoader(Context context, WeakReference<ImageView> imageViewRef, String serialNumber, String serialPrefix, String resolution, String feature, String type) {
        super(context, imageViewRef, serialPrefix, resolution, feature, type);
        this.serialNumber = serialNumber;
    }

    @Override
    protected void loadImage(String basePath) {

        File imgFile;
        boolean isLoaded = false;
        imgFile = new File(basePath + "/" + type + ".webp");
        // A file that exists counts as loaded even if decoding fails and nothing is shown, so no
        // download is started for it.
        if (imgFile.exists()){
            isLoaded = true;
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
            imgFile = new File(basePath + "/" + type + ".png");
            if (imgFile.exists()) {
                isLoaded = true;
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
            }
        }

        if (!isLoaded && !downloadRequested) {
            MFLogger.d(TAG, "Asset with serialPrefix = [" + serialPrefix + "] does not exist. Start checking it with server.");
            // Ask the server only once; reload from the returned path when the asset arrives.
            downloadRequested = true;

            // The callback reuses this same instance, so the reload keeps its type, cropRatio and
            // view reference and only changes the directory: a returned path D is probed as
            // D/type.webp, then D/type.png.
            AssetDownloadCallback callback = new AssetDownloadCallback() {
                @Override
                public void onSuccess(final String filePath) {
                    loadImage(filePath);
                }
            };
            AssetDownloader.getInstance().downloadAsset(serialNumber, serialPrefix, Constants.DownloadAssetType.DEVICE, callback);
        }
    }

    public interface AssetDownloadCallback {
        void onSuccess(String filePath);
    }
}
