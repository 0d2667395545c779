// Stands in for Mojang's authlib.
package com.mojang.authlib;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

public final class HttpAuthenticationService {
    private HttpAuthenticationService() {
    }

    public static URL constantURL(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException exception) {
            throw new IllegalArgumentException(exception);
        }
    }

    public static String buildQuery(Map<String, Object> query) {
        // Keys go unencoded and null values become "null"; authlib encodes keys and writes a bare
        // key for null.
        return query.entrySet().stream()
                .map(entry -> entry.getKey() + "=" + URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }

    public static URL concatenateURL(URL url, String query) {
        return query == null ? url : constantURL(url + (url.getQuery() == null ? "?" : "&") + query);
    }
}
