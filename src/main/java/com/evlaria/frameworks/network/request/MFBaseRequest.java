package com.evlaria.frameworks.network.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.responses.MFResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One call to the server. A subclass names the HTTP method, the api method (the path, appended to
 * the configuration's base url), the JSON data, the headers and the response that reads the
 * reply. The JSON data goes as the body of a POST, PUT or PATCH, and as query parameters of a
 * GET or DELETE.
 */
public abstract class MFBaseRequest {
    private static final String TAG = MFBaseRequest.class.getSimpleName();
    private static final int TIMEOUT = 30000;

    protected Context context;

    public MFBaseRequest(Context context) {
        this.context = context;
    }

    protected abstract Object initJsonData();

    protected abstract HTTPMethod initHttpMethod();

    protected abstract MFResponse initResponse();

    protected abstract MFConfiguration initConfiguration();

    protected abstract String initApiMethod();

    /**
     * Sends the request on the calling thread and returns its response, with the HTTP code set
     * (601 when the server cannot be reached, 600 when the reply cannot be parsed). A reply in the
     * 2xx range is parsed by the response itself; any other reply only for its error code and
     * message.
     */
    public MFResponse send(int requestId) {
        // A subclass may return null; the plain MFResponse still carries the id and the HTTP code.
        MFResponse response = initResponse();
        if (response == null) {
            response = new MFResponse();
        }
        response.setRequestId(requestId);
        HttpURLConnection connection = null;
        String body;
        int code;
        try {
            // The data first: a sign-out that clears the profile meanwhile leaves no session to
            // carry its emptied fields to the server.
            Object data = initJsonData();
            MFConfiguration configuration = initConfiguration();
            HTTPMethod method = initHttpMethod();
            String url = joinUrl(configuration.getBaseUrl(), initApiMethod());
            boolean hasBody = method == HTTPMethod.POST || method == HTTPMethod.PUT || method == HTTPMethod.PATCH;
            // Only a JSONObject becomes a query; other data given to a GET or DELETE is dropped.
            // The query is joined with & when the api method already holds one.
            if (!hasBody && data instanceof JSONObject) {
                url = url + (url.contains("?") ? "&" : "?") + toQuery((JSONObject) data);
            }
            MFLogger.d(TAG, method + " " + url);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method.name());
            connection.setRequestProperty("Accept", "application/json");
            // These come after Accept, so a configuration header named Accept replaces it.
            for (Map.Entry<String, String> header : configuration.getHeader().getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (hasBody) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                // Null data still sends an empty JSON object rather than no body.
                out.write((data != null ? data.toString() : "{}").getBytes("UTF-8"));
                out.close();
            }
            code = connection.getResponseCode();
            // HttpURLConnection gives the body of a 4xx or 5xx reply only through the error
            // stream; getInputStream() throws there.
            body = read(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
        } catch (IOException e) {
            MFLogger.e(TAG, "Cannot reach the server: " + e);
            response.setHttpReturnCode(601);
            return response;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        response.setHttpReturnCode(code);
        try {
            // A blank body leaves the response unparsed but keeps the HTTP code.
            Object json = body.trim().isEmpty() ? null : new JSONTokener(body).nextValue();
            boolean success = code >= 200 && code < 300;
            // An array is parsed only on success; an error body that is an array is ignored, as is
            // any other JSON value.
            if (json instanceof JSONArray && success) {
                response.parse((JSONArray) json);
            } else if (json instanceof JSONObject) {
                if (success) {
                    response.parse((JSONObject) json);
                } else {
                    response.parseError((JSONObject) json);
                }
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "Cannot parse the reply of " + getClass().getSimpleName() + ": " + e);
            response.setHttpReturnCode(600);
        }
        return response;
    }

    private static String joinUrl(String baseUrl, String path) {
        // This puts exactly one slash at the join: "a/" + "/b", "a/" + "b", "a" + "/b" and "a" +
        // "b" all give "a/b".
        if (baseUrl.endsWith("/") && path.startsWith("/")) {
            return baseUrl + path.substring(1);
        }
        return baseUrl.endsWith("/") || path.startsWith("/") ? baseUrl + path : baseUrl + "/" + path;
    }

    private static String toQuery(JSONObject data) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (query.length() > 0) {
                query.append('&');
            }
            // Keys and values are form-encoded in UTF-8, so a space becomes "+". A nested object
            // is sent as its JSON text, and a JSON null as "null".
            query.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(data.opt(key)), "UTF-8"));
        }
        return query.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The whole body is decoded as UTF-8, whatever charset the reply names.
        return out.toString("UTF-8");
    }
}
