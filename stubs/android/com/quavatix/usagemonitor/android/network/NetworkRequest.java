// Stand-in for the usage-monitor SDK's NetworkRequest (its HTTP layer; the project holds one
// subclass, SimpleGetRequest): no registry serves it here. execute() sends a GET with the
// parameters as query string and hands the response to processResponse().
package com.quavatix.usagemonitor.android.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class NetworkRequest {
    private final String url;
    private final Map<String, String> parameterMap;

    public NetworkRequest(String url, Map<String, String> parameterMap) {
        this.url = url;
        this.parameterMap = parameterMap;
    }

    public abstract GenericNetworkResponse processResponse(GenericNetworkResponse genericResponse);

    public GenericNetworkResponse execute() throws IOException {
        StringBuilder target = new StringBuilder(url);
        if (parameterMap != null && !parameterMap.isEmpty()) {
            char separator = url.contains("?") ? '&' : '?';
            for (Map.Entry<String, String> entry : parameterMap.entrySet()) {
                target.append(separator)
                        .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                separator = '&';
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target.toString()).openConnection();
        try {
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(body);
                }
            }
            return processResponse(new GenericNetworkResponse(code, body.toString(StandardCharsets.UTF_8.name())));
        } finally {
            connection.disconnect();
        }
    }
}
