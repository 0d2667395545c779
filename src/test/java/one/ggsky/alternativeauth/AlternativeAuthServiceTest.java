package one.ggsky.alternativeauth;

import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import one.ggsky.alternativeauth.config.AlternativeAuthConfigManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.SessionServer;

import static org.junit.jupiter.api.Assertions.*;

class AlternativeAuthServiceTest {
    private static final Path CONFIG = Path.of("config", "alternative-auth.json");
    private static final UUID STEVE = UUID.nameUUIDFromBytes("Steve".getBytes());

    private final HttpServer session = SessionServer.start(0, List.of("Steve"));
    private final String mojang = provider(session, "/sessionserver.mojang.com", null);
    private final String ely = provider(session, "/ely", null);

    /**
     * Declares Exception because the session field's initializer can throw IOException.
     */
    AlternativeAuthServiceTest() throws Exception {
    }

    @AfterEach
    void stop() throws Exception {
        session.stop(0);
        Files.deleteIfExists(CONFIG);
    }

    private static String provider(HttpServer server, String path, String propertyPath) {
        String url = "\"http://127.0.0.1:" + server.getAddress().getPort();
        // A null propertyPath concatenates as the text null, which is the JSON literal; no name
        // key is written.
        return "{\"checkUrl\":" + url + path + "\",\"propertyUrl\":" + (propertyPath == null ? null : url + propertyPath + "\"") + "}";
    }

    private static String login(String name, String... providers) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{\"providers\":[" + String.join(",", providers) + "]}");
        var result = AlternativeAuthService.hasJoinedServer(name, "server", InetAddress.getLoopbackAddress());
        return result == null ? null : result.profile().getProperties().get("request");
    }

    @Test
    void firstVerifyingProviderWinsAndOnlyAnAlternativeOneFlags() throws Exception {
        // The first verifying provider wins, and only the Mojang path gets ip= and leaves Steve
        // unflagged.
        assertFalse(login("Steve", ely, mojang).contains("ip="));
        assertTrue(AlternativeAuthService.isAlternativeAuthenticated(STEVE));
        assertTrue(login("Steve", mojang, ely).contains("ip="));
        assertFalse(AlternativeAuthService.isAlternativeAuthenticated(STEVE));
    }

    @Test
    void propertiesComeFromThePropertyUrlElseFromTheCheck() throws Exception {
        // {0} became the player name, and that URL's answer supplied the properties.
        assertEquals("/textures/Steve", login("Steve", provider(session, "/ely", "/textures/{0}")));
        // The stand-in knows no ids, so {1} gets no answer.
        assertTrue(login("Steve", provider(session, "/ely", "/textures/{1}")).startsWith("/ely?"));
    }

    @Test
    void errorStatusPassesOnNoneGivesNullUnreachableAborts() throws Exception {
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.start();
        String brokenCheck = provider(broken, "/", null);
        // Unmatched paths get a 404, so the service moves on to ely.
        assertNotNull(login("Steve", brokenCheck, ely));
        // An unknown name gets a 204 with no body, and login yields null.
        assertNull(login("Alex", ely));
        broken.stop(0);
        // A refused connection is an IOException, so the login throws even though ely could
        // answer.
        assertThrows(AuthenticationUnavailableException.class, () -> login("Steve", brokenCheck, ely));
    }

    @Test
    void bundledDefaultIsUsedWithoutAConfigFile() {
        assertEquals("Mojang", AlternativeAuthConfigManager.getConfig().getProviders().get(0).name());
    }
}
