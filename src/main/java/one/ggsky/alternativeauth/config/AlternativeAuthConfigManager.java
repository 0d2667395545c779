/*
 * Loads the provider configuration with Gson afresh on each call, so file edits apply to the next
 * call. config/alternative-auth.json, relative to the working directory, is used when it exists;
 * otherwise the copy on the classpath is read as UTF-8.
 */
package one.ggsky.alternativeauth.config;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class AlternativeAuthConfigManager {
    private static final Path CONFIG_PATH = Path.of("config", "alternative-auth.json");

    private AlternativeAuthConfigManager() {
    }

    public static AlternativeAuthConfig getConfig() {
        try (Reader reader = Files.exists(CONFIG_PATH)
                ? Files.newBufferedReader(CONFIG_PATH)
                : new InputStreamReader(AlternativeAuthConfigManager.class.getResourceAsStream("/alternative-auth.json"), StandardCharsets.UTF_8)) {
            // Empty input yields null; malformed JSON throws JsonSyntaxException, which is not
            // caught here.
            return new Gson().fromJson(reader, AlternativeAuthConfig.class);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
