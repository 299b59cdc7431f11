/*
 * Uploads one file as a gzip-compressed JSON POST over HTTPS and returns the server's status and
 * body. send() repeats postOnce() until a 200 arrives or retryCount runs out. postOnce() reads the
 * file, decodes it when StringCodec can, has LogManager wrap it into a payload, streams it, and
 * reads the reply through readStream(). Failures are logged, not thrown, and leave the response
 * code at -1, or 401 for a failed authentication challenge.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.log.LogManager;
import com.evlaria.ble.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class PostTask {
    private static final String TAG;
    String accessKey;
    File file;
    String endPoint;
    /**
     * Counted down after each failed attempt; starting at 0, a first failure makes it -1 and ends
     * the loop, so one attempt is made unless it is raised before send().
     */
    int retryCount = 0;

    /**
     * Inner, non-static class, so each result belongs to the PostTask that created it; the
     * response code stays -1 when no HTTP reply was read.
     */
    public class PostTaskResult {
        private int mErrorCode = -1;
        public String mFilename;
        public String mResponseMessage;
        public int mResponseCode = -1;

        public boolean isSuccess() {
            return this.mResponseCode == 200;
        }

        public boolean isBadRequest() {
            return this.mResponseCode == 400;
        }

        @Override
        public String toString() {
            return "PostTaskResult{mFilename='" + this.mFilename + '\'' + ", mResponseMessage='" + this.mResponseMessage + '\'' + ", mResponseCode=" + this.mResponseCode + ", mErrorCode=" + this.mErrorCode + '}';
        }

        /**
         * Parses the body as JSON and caches its integer "error" field; a null or non-JSON body,
         * or a missing or non-integer field, keeps the previous value, -1 at first.
         */
        public int getErrorCode() {
            try {
                this.mErrorCode = new JSONObject(this.mResponseMessage).getInt("error");
            } catch (Exception e) {
            }
            return this.mErrorCode;
        }
    }

    static {
        TAG = LogUtils.getTag(PostTask.class);
    }

    public PostTask(String str, String str2, File file) {
        this.endPoint = str;
        this.accessKey = str2;
        this.file = file;
    }

    /**
     * The body runs at least once and a 200 returns at once; otherwise the last failed result is
     * returned.
     */
    public PostTaskResult send() {
        PostTaskResult postOnce;
        do {
            postOnce = postOnce();
            if (postOnce.isSuccess()) {
                return postOnce;
            }
            this.retryCount--;
        } while (this.retryCount > 0);
        return postOnce;
    }

    private PostTaskResult postOnce() {
        HttpsURLConnection connection = null;
        String name = this.file.getName();
        PostTaskResult result = new PostTaskResult();
        result.mFilename = name;
        try {
            // The decoded text is sent when StringCodec returns non-null, else the raw file text;
            // a null payload skips the request and returns a result holding only the filename.
            String content = FileUtils.readFileToString(this.file);
            String decoded = StringCodec.decode(content);
            String payload = LogManager.getInstance().buildUploadPayload(name, decoded != null ? decoded : content);
            if (payload != null) {
                byte[] bytes = payload.getBytes("UTF-8");
                connection = (HttpsURLConnection) new URL(this.endPoint).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Content-Encoding", "gzip");
                connection.setRequestProperty("access_key_id", this.accessKey);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                connection.setDoOutput(true);
                // A chunk length of 0 selects the default chunk size, so the compressed body's
                // length need not be known up front.
                connection.setChunkedStreamingMode(0);
                GZIPOutputStream stream = new GZIPOutputStream(connection.getOutputStream());
                stream.write(bytes);
                stream.flush();
                // Closing writes the gzip trailer and ends the request body, which must happen
                // before the response code is read.
                stream.close();
                result.mResponseCode = connection.getResponseCode();
                InputStream inputStream;
                // Non-200 replies carry their body on the error stream, which can be null, leaving
                // the message null.
                if (result.mResponseCode == 200) {
                    inputStream = connection.getInputStream();
                } else {
                    inputStream = connection.getErrorStream();
                }
                result.mResponseMessage = inputStream != null ? readStream(inputStream) : null;
            }
        } catch (MalformedURLException | UnsupportedEncodingException | SecurityException e) {
            LogUtils.log(TAG, e.toString());
        } catch (IOException e) {
            String message = e.toString();
            LogUtils.log(TAG, message);
            // A failed authentication challenge is reported as an unauthorized response
            if (message != null && message.contains("authentication challenge")) {
                result.mResponseCode = 401;
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Joins the lines with their line breaks dropped; an IOException mid-read returns the text
     * read so far.
     */
    private static String readStream(InputStream inputStream) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuilder.append(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
}
