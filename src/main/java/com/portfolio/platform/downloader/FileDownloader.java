/*
 * Downloads one firmware file on a background thread into a ".part" file beside its final name,
 * hashing the bytes with MD5 as they are written. The part file is renamed to the final name only
 * when the response was 200 and the hex digest matches the expected checksum, or no checksum was
 * given. A checksum mismatch or any exception deletes the part file. onPostExecute then hands the
 * boolean result to the optional listener and posts a firmware download event with the result and
 * the download kind.
 */
package com.portfolio.platform.downloader;

import android.content.Context;
import android.os.AsyncTask;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.solrerio.DeviceEvents;
import com.solrerio.FirmwareFileNames;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Downloads one firmware file into the app's files directory (named by FirmwareFileNames after
 * its version), checks its MD5 against the checksum of the firmware list, then tells the
 * listener and posts a FirmwareDownloadEvent with the result.
 */
public class FileDownloader extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = FileDownloader.class.getSimpleName();

    private final Context context;
    private final String url;
    private final String checksum;
    private final String versionNumber;
    private final DownloadEvent downloadEvent;
    private DownloadListener downloadListener;

    public FileDownloader(Context context, String url, String checksum, String versionNumber, DownloadEvent downloadEvent) {
        this.context = context;
        this.url = url;
        this.checksum = checksum;
        this.versionNumber = versionNumber;
        this.downloadEvent = downloadEvent;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        File target = new File(context.getFilesDir(), FirmwareFileNames.getName(versionNumber));
        // Writing to a separate ".part" file means a partial download never holds the target name;
        // only a finished, verified file is renamed onto it.
        File part = new File(target.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status but 200 counts as failure, and nothing is written in that case.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                MFLogger.e(TAG, "Download of " + url + " failed with " + connection.getResponseCode());
                return false;
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which stops the loop. Hashing exactly the n bytes
            // that were written makes the digest cover the file's content.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                md5.update(buffer, 0, n);
            }
            out.close();
            in.close();
            // Each byte becomes two lowercase hex digits, e.g. -1 gives "ff" and 10 gives "0a", so
            // the 16-byte digest yields 32 characters.
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            // The comparison ignores case, so an uppercase checksum still matches. A null or empty
            // checksum skips the check.
            if (checksum != null && !checksum.isEmpty() && !checksum.equalsIgnoreCase(hex.toString())) {
                MFLogger.e(TAG, "Checksum of " + url + " does not match");
                part.delete();
                return false;
            }
            // The result is whether the rename succeeded, so a failed rename reports false even
            // though the content was verified.
            return part.renameTo(target);
        } catch (Exception e) {
            MFLogger.e(TAG, "Download of " + url + " failed: " + e);
            part.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Runs on the main thread after doInBackground. The listener is optional, but the event
        // below is posted either way.
        if (downloadListener != null) {
            downloadListener.onDownloadFinished(result);
        }
        PortfolioApp.postEvent(new DeviceEvents.FirmwareDownloadEvent(result, downloadEvent));
    }

    public enum DownloadEvent {
        FIRMWARE
    }

    public interface DownloadListener {
        void onDownloadFinished(boolean result);
    }
}
