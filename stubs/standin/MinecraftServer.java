// Stands in for the Minecraft server's login check.
package standin;

import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

import java.net.InetAddress;

import one.ggsky.alternativeauth.AlternativeAuthService;

public final class MinecraftServer {
    private MinecraftServer() {
    }

    public static void main(String[] args) {
        for (String name : args) {
            try {
                // Minecraft passes the client address only with prevent-proxy-connections on, else
                // null; here it is always loopback.
                var result = AlternativeAuthService.hasJoinedServer(name, "server", InetAddress.getLoopbackAddress());
                System.out.println(name + ": " + (result == null ? "failed to verify username" : result.profile().getId() + " "
                        + result.profile().getProperties() + ", alternative: "
                        + AlternativeAuthService.isAlternativeAuthenticated(result.profile().getId())));
            } catch (AuthenticationUnavailableException exception) {
                System.out.println(name + ": authentication servers are down");
            }
        }
    }
}
