/*
 * Puts device images into ImageViews and downloads them to local storage. The display and load
 * methods set the view's image synchronously, then hand a weak reference to the view to a
 * CloudImageLoader or CloudAssetImageLoader. Each loader's run() is called directly on the
 * caller's thread, and the weak reference keeps the loader from holding the view alive. Downloads
 * go instead to a single-thread executor and report back through a Handler on the main looper. The
 * executor is the only state of the shared instance that changes, and only stop() replaces it.
 */
package com.solrerio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.PortfolioApp;
import com.solrerio.cloudimagelib.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Device images from the cloud. The images of a device family (its serial prefix, the asset key)
 * are kept in the app's files under "prefix-resolution-feature/type.png"; a view first shows its
 * bundled placeholder, then the kept image, which is asked from the server
 * (GET assets/{prefix}: {items:[{type, url}]}) when it is not kept yet.
 */
public class AssetDownloader {
    private static final String TAG = AssetDownloader.class.getSimpleName();
    private static final AssetDownloader instance = new AssetDownloader();

    /**
     * Bound to the main looper, so callbacks posted here run on the UI thread whatever thread runs
     * the download.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so downloads run one after another in submission order; not final because
     * stop() replaces it.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AssetDownloader getInstance() {
        return instance;
    }

    public void loadDeviceImage(ImageView imageView, String assetKey, int placeholderResId, String type) {
        loadImage(imageView, assetKey, placeholderResId, type);
    }

    public void loadImage(ImageView imageView, String assetKey, int placeholderResId, String type) {
        imageView.setImageResource(placeholderResId);
        // The asset key doubles as the serial prefix argument here, while the overload below takes
        // them separately.
        new CloudAssetImageLoader(imageView.getContext(), new WeakReference<>(imageView), assetKey, assetKey, resolution(),
                Constants.DownloadAssetType.DEVICE, type).run();
    }

    public void loadImage(ImageView imageView, String assetKey, int placeholderResId, int errorResId, String type) {
        loadImage(imageView, assetKey, placeholderResId, type);
    }

    public void loadImage(ImageView imageView, String assetKey, String serialPrefix, String type) {
        // No placeholder is set here, so the view keeps its current image until the loader
        // replaces it.
        new CloudAssetImageLoader(imageView.getContext(), new WeakReference<>(imageView), assetKey, serialPrefix, resolution(),
                Constants.DownloadAssetType.DEVICE, type).run();
    }

    public void loadImageWithAlpha(ImageView imageView, String assetKey, int placeholderResId, String type, float alpha) {
        // The alpha stays on the view after loading; callers that reuse the view must reset it
        // themselves.
        imageView.setAlpha(alpha);
        loadImage(imageView, assetKey, placeholderResId, type);
    }

    /**
     * Shows the bundled image, replaced by the kept cloud image of the asset key if there is one.
     */
    public void display(ImageView imageView, int resId, String assetKey, String type) {
        imageView.setImageResource(resId);
        new CloudImageLoader(imageView.getContext(), new WeakReference<>(imageView), assetKey, resolution(),
                Constants.DownloadAssetType.DEVICE, type).run();
    }

    /**
     * Like display, with the left part of the image cut off by cropRatio of its width.
     */
    public void display(ImageView imageView, int resId, String assetKey, String type, float cropRatio) {
        imageView.setImageResource(resId);
        new CloudImageLoader(imageView.getContext(), new WeakReference<>(imageView), assetKey, resolution(),
                Constants.DownloadAssetType.DEVICE, type, cropRatio).run();
    }

    public void startDownload(String serialNumber, String serialPrefix) {
        downloadAssets(serialNumber, serialPrefix);
    }

    public void downloadAssets(String serialNumber, String serialPrefix) {
        downloadAsset(serialNumber, serialPrefix, Constants.DownloadAssetType.DEVICE, null);
    }

    /**
     * Fetches the assets of a serial prefix into its folder; the callback (if any) gets the
     * folder on the main thread once at least one image arrived.
     */
    public void downloadAsset(final String serialNumber, final String serialPrefix, final String feature,
                              final CloudAssetImageLoader.AssetDownloadCallback callback) {
        final Context context = PortfolioApp.getInstance();
        // Computed on the caller's thread before queuing, so the folder name and the query share
        // one value even if the task runs later.
        final String resolution = resolution();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Example: prefix W1 on a 480-dpi screen gives the folder W1-xxhdpi- followed by
                // the feature string.
                final File folder = new File(context.getFilesDir(), serialPrefix + "-" + resolution + "-" + feature);
                // Counts the images written; stays 0 when the index request fails or lists
                // nothing.
                int count = 0;
                try {
                    String baseUrl = MFProfileUtils.getInstance().getBasicUrl(context);
                    // Exactly one slash joins the base and assets/: a base x becomes x/assets/,
                    // and x/ also gives x/assets/. Prefix and serial pass through
                    // ApiUrlUtils.toUrlSegment, while resolution and feature are appended as they
                    // are.
                    String url = (baseUrl.endsWith("/") ? baseUrl : baseUrl + "/") + "assets/" + ApiUrlUtils.toUrlSegment(serialPrefix)
                            + "?serialNumber=" + ApiUrlUtils.toUrlSegment(serialNumber) + "&resolution=" + resolution + "&feature=" + feature;
                    // A missing items array gives null, so the loop is skipped and count stays 0.
                    JSONArray items = new JSONObject(new String(fetch(url), "UTF-8")).optJSONArray("items");
                    for (int i = 0; items != null && i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        // A failed image fetch or a missing url or type key throws to the catch,
                        // which ends the loop but keeps the files already written; count still
                        // includes them.
                        byte[] image = fetch(item.getString("url"));
                        // Created only once an image has arrived, so a failed index leaves no
                        // empty folder.
                        folder.mkdirs();
                        // Named by type, so a later item with the same type overwrites the earlier
                        // file.
                        OutputStream out = new FileOutputStream(new File(folder, item.getString("type") + ".png"));
                        out.write(image);
                        out.close();
                        count++;
                    }
                } catch (Exception e) {
                    MFLogger.d(TAG, "No assets for serialPrefix=" + serialPrefix + ": " + e);
                }
                // The callback hears only of success: when no image was saved it is never called,
                // so callers get no failure signal.
                if (count > 0 && callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(folder.getAbsolutePath());
                        }
                    });
                }
            }
        });
    }

    /**
     * Drops the downloads not started yet and interrupts the running one.
     */
    public void stop() {
        // Queued tasks are dropped without their callbacks; the new executor lets later downloads
        // run.
        executor.shutdownNow();
        executor = Executors.newSingleThreadExecutor();
    }

    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getResponseCode() sends the request; any status other than 200 throws, which ends the
        // caller's download at that point.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP " + connection.getResponseCode());
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read() reports the end of the stream with -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static String resolution() {
        int density = PortfolioApp.getInstance().getResources().getDisplayMetrics().densityDpi;
        // Each bucket takes densities up to its limit inclusive (160, 240, 320, 480): 320 dpi
        // gives xhdpi, 420 gives xxhdpi, and anything above 480, such as 640, gives xxxhdpi.
        if (density <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (density <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (density <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (density <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }
}
