// Stands in for Mojang's authlib, which no registry here serves.
package com.mojang.authlib.minecraft.client;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mojang.authlib.exceptions.MinecraftClientException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class MinecraftClient {
    private static final Gson GSON = new Gson();

    private final Proxy proxy;

    private MinecraftClient(Proxy proxy) {
        this.proxy = proxy;
    }

    public static MinecraftClient unauthenticated(Proxy proxy) {
        return new MinecraftClient(proxy);
    }

    public <T> T get(URL url, Class<T> responseClass) {
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection(proxy);
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new MinecraftClientException("Status " + status + " from " + url, null);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // Gson gives null for an empty body.
                return GSON.fromJson(reader, responseClass);
            }
        } catch (IOException | JsonParseException exception) {
            throw new MinecraftClientException(exception.getMessage(), exception);
        }
    }
}
