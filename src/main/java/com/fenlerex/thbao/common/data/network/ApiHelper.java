/*
 * Sends each API call as a JSON POST through HttpURLConnection and wraps it in an Rx Observable.
 * post builds the body from the parameter map with Gson. request resolves the address against
 * AppConfig's host, adds token and language headers from DataManager and LanguageUtil, and reads
 * the whole reply as UTF-8 text, which post then parses into the requested type.
 */
package com.fenlerex.thbao.common.data.network;

import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.utils.LanguageUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import io.reactivex.Observable;

/**
 * HTTP to the backend: posts the parameters as JSON to the current host and parses the JSON
 * reply. The user's token goes in the "token" header.
 */
public class ApiHelper {

    private final DataManager dataManager;
    private final Gson gson = new Gson();

    public ApiHelper(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Posts to url (relative to the host, or absolute); a String type returns the raw reply.
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> post(String url, Map<String, Object> params, Class<T> type) {
        // Nothing is sent until the Observable is subscribed; an IOException or a parse error
        // reaches the subscriber's onError.
        return Observable.fromCallable(() -> {
            String body = request(url, gson.toJson(params));
            return type == String.class ? (T) body : gson.fromJson(body, type);
        });
    }

    private String request(String url, String json) throws IOException {
        // Any url starting with "http" is used as is; "api/trip/apply" becomes the current host
        // followed by that path.
        String address = url.startsWith("http") ? url : AppConfig.getHost() + url;
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("token", dataManager.getToken());
            connection.setRequestProperty("lang", LanguageUtil.isChinese() ? "zh" : "en");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 throws, so the subscriber never receives an error body.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            // The connection is released whether the call succeeds or throws.
            connection.disconnect();
        }
    }

    /**
     * The query that H5 pages get: the user's token and language.
     */
    public String getH5Params() {
        return "?token=" + dataManager.getToken() + "&lang=" + (LanguageUtil.isChinese() ? "zh" : "en");
    }
}
