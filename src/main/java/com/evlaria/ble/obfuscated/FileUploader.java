/*
 * Posts a file to the configured endpoint with the configured access key once the file exists and
 * the network is up, and reports the outcome to a callback.
 */
package com.evlaria.ble.obfuscated;

import java.io.File;

public class FileUploader {

    public enum UploadResult {
        SUCCEEDED,
        NETWORK_UNAVAILABLE,
        UNEXPECTED
    }
    
    public interface UploadCallback {
        
        void onUploadComplete(File file, PostTask.PostTaskResult postTaskResult, UploadResult result);
    }
    
    /**
     * The callback is called once, synchronously; SUCCEEDED only means a post was made, so the
     * HTTP outcome is in the PostTaskResult, which is null for the other two results.
     */
    public static void uploadFile(File file, UploadCallback callback) {
        PostTask.PostTaskResult postResult = null;
        UploadResult result = null;
        if (file == null || !file.exists()) {
            result = UploadResult.UNEXPECTED;
        } else if (!FileUtils.isNetworkAvailable(ApplicationHolder.getApplicationContext())) {
            result = UploadResult.NETWORK_UNAVAILABLE;
        } else {
            postResult = new PostTask(ApplicationHolder.getConfiguration().getEndPoint(), ApplicationHolder.getConfiguration().getAccessKey(), file).send();
            result = UploadResult.SUCCEEDED;
        }
        callback.onUploadComplete(file, postResult, result);
    }
}
