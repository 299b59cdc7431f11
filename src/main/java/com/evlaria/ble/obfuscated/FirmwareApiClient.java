/*
 * Fetches firmware metadata as JSON and firmware images as raw bytes over blocking HTTP, through a
 * singleton created on first use. Both request paths open a connection, accept only HTTP 200, read
 * the whole body into memory and disconnect in a finally block. Results come back as small holder
 * objects that carry either the payload or a FirmwareAPIErrorCode, with the other left null.
 * Callers therefore check errorCode rather than catching exceptions.
 */
package com.evlaria.ble.obfuscated;

import android.net.Uri;
import android.os.Bundle;

import com.evlaria.ble.shine.firmware.FirmwareAPIErrorCode;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FirmwareApiClient {

  /**
   * Holds a download outcome: the methods here set data on success and errorCode on failure, never
   * both.
   */
  public class DownloadResult {
    public FirmwareAPIErrorCode errorCode;
    public byte[] data;

    public DownloadResult(byte[] data, FirmwareAPIErrorCode errorCode) {
      this.errorCode = errorCode;
      this.data = data;
    }
  }

  /**
   * Holds a JSON outcome: json is the top-level object on success; otherwise json is null and
   * errorCode gives the reason.
   */
  public class JsonResult {
    public FirmwareAPIErrorCode errorCode;
    public JSONObject json;

    public JsonResult(JSONObject json, FirmwareAPIErrorCode errorCode) {
      this.errorCode = errorCode;
      this.json = json;
    }
  }
  private static final String firmwareBaseUrl = "https://firmware-api.example/sdk/firmware";
  private static FirmwareApiClient instance;

  private FirmwareApiClient() {
  }

  /**
   * Synchronized so that concurrent first calls share one instance.
   */
  public static synchronized FirmwareApiClient getInstance() {
    if (instance == null) {
      instance = new FirmwareApiClient();
    }
    return instance;
  }

  public FirmwareApiClient.JsonResult getCurrentFirmware(String deviceModel) {
    // Builds base/current/deviceModel, with deviceModel inserted as given and not escaped.
    String firmwareEndPoint = String.format("%s", "current");
    final String endpoint = String.format("%s/%s/%s", firmwareBaseUrl, firmwareEndPoint, deviceModel);
    return requestJson(endpoint, null);
  }

  public FirmwareApiClient.JsonResult getFirmware(String path){
    // path is appended to the base URL after a slash, unescaped.
    final String endpoint = String.format("%s/%s", firmwareBaseUrl, path);
    return requestJson(endpoint, null);
  }

  /**
   * Malformed URLs and non-200 replies map to UNEXPECTED_RESPONSE, and I/O failures map to
   * NETWORK_ERROR. The whole body is buffered, so memory use grows with the size of the image.
   */
  public FirmwareApiClient.DownloadResult downloadFirmware(String downloadUrlString) {
    URL url;
    try {
      url = new URL(downloadUrlString);
    } catch (MalformedURLException e) {
      e.printStackTrace();
      return new FirmwareApiClient.DownloadResult(null, FirmwareAPIErrorCode.UNEXPECTED_RESPONSE);
    }

    HttpURLConnection connection;
    try {
      connection = (HttpURLConnection) url.openConnection();
    } catch (IOException e) {
      e.printStackTrace();
      return new FirmwareApiClient.DownloadResult(null, FirmwareAPIErrorCode.NETWORK_ERROR);
    }

    try {
      connection.connect();
      if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
        InputStream inputStream = connection.getInputStream();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Reads up to 16384 bytes at a time until read returns -1 at the end of the stream.
        byte[] buffer = new byte[16384];
        while (true) {
          int readCount = inputStream.read(buffer, 0, buffer.length);
          if (readCount == -1) {
            break;
          }
          baos.write(buffer, 0, readCount);
        }
        baos.flush();

        return new FirmwareApiClient.DownloadResult(baos.toByteArray(), null);
      }

      return new FirmwareApiClient.DownloadResult(null, FirmwareAPIErrorCode.UNEXPECTED_RESPONSE);
    } catch (IOException e) {
      e.printStackTrace();
      return new FirmwareApiClient.DownloadResult(null, FirmwareAPIErrorCode.NETWORK_ERROR);
    } finally {
      // Runs after the return value is built, on every path past openConnection.
      connection.disconnect();
    }
  }

  /**
   * params become query parameters; both callers pass null, so none are added here.
   */
  private FirmwareApiClient.JsonResult requestJson(String url, Bundle params) {
    // The full URL string is used as an already-encoded path, so it is kept as given, and any
    // query parameters are appended to it.
    Uri.Builder builder = new Uri.Builder().encodedPath(url);
    if (params != null) {
      for (String name : params.keySet()) {
        String value = params.getString(name);
        builder.appendQueryParameter(name, value);
      }
    }
    String uriEncoded = builder.toString();
    URL url1;
    try {
      url1 = new URL(uriEncoded);
    } catch (MalformedURLException e) {
      return new FirmwareApiClient.JsonResult(null, FirmwareAPIErrorCode.UNEXPECTED_RESPONSE);
    }

    HttpURLConnection connection;
    try {
      connection = (HttpURLConnection) url1.openConnection();
    } catch (IOException e) {
      return new FirmwareApiClient.JsonResult(null, FirmwareAPIErrorCode.NETWORK_ERROR);
    }

    try {
      connection.connect();
      if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
        InputStream inputStream = connection.getInputStream();
        String responseText = readStreamToString(inputStream);
        // Parses only the first JSON value. A top-level array or plain value yields
        // UNEXPECTED_RESPONSE, and so does malformed JSON, through the JSONException catch.
        Object json = (new JSONTokener(responseText)).nextValue();
        return json instanceof JSONObject ? new FirmwareApiClient.JsonResult((JSONObject) json, null) : new FirmwareApiClient.JsonResult(null, FirmwareAPIErrorCode.UNEXPECTED_RESPONSE);
      }

      return new FirmwareApiClient.JsonResult(null, FirmwareAPIErrorCode.UNEXPECTED_RESPONSE);
    } catch (IOException ioException) {
      ioException.printStackTrace();
      return new FirmwareApiClient.JsonResult(null, FirmwareAPIErrorCode.NETWORK_ERROR);
    } catch (JSONException jsonException) {
      jsonException.printStackTrace();
      return new FirmwareApiClient.JsonResult(null, FirmwareAPIErrorCode.UNEXPECTED_RESPONSE);
    } finally {
      connection.disconnect();
    }
  }

  /**
   * Decodes the stream with the platform default charset in reads of up to 2048 chars, then closes
   * the wrappers, which also closes is.
   */
  private static String readStreamToString(InputStream is) throws IOException {
    BufferedInputStream bis = null;
    InputStreamReader isr = null;


    try {
      bis = new BufferedInputStream(is);
      isr = new InputStreamReader(bis);

      StringBuilder sb = new StringBuilder();
      char[] charBuffer = new char[2048];
      int charsRead = 0;

      while ((charsRead = isr.read(charBuffer)) != -1) {
        sb.append(charBuffer, 0, charsRead);
      }
      return sb.toString();
    } finally {
      assert bis != null;
      bis.close();
      assert isr != null;
      isr.close();
    }
  }
}
