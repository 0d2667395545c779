// Stands in for Mojang's authlib.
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

public record MinecraftClient(Proxy proxy) {
    public static MinecraftClient unauthenticated(Proxy proxy) {
        return new MinecraftClient(proxy);
    }

    public <T> T get(URL url, Class<T> responseClass) {
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection(proxy);
            if (connection.getResponseCode() >= 400) {
                throw new MinecraftClientException("Status " + connection.getResponseCode(), null);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // This stub uses plain Gson; authlib's client registers its own adapters,
                // including one for undashed UUIDs.
                return new Gson().fromJson(reader, responseClass);
            }
        } catch (IOException | JsonParseException exception) {
            throw new MinecraftClientException(exception.getMessage(), exception);
        }
    }
}
