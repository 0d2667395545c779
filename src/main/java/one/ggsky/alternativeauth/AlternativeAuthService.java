/*
 * Checks a joining player's session by asking each configured auth provider in turn whether that
 * name and server id have joined. It returns the first positive answer as a profile result, or
 * null when no provider verifies the player. A verified response may get its properties from a
 * provider-specific URL. A shared concurrent set records which player ids were last verified by a
 * provider other than the Mojang session server, and isAlternativeAuthenticated reads that set.
 */
package one.ggsky.alternativeauth;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.HttpAuthenticationService;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.exceptions.MinecraftClientException;
import com.mojang.authlib.minecraft.client.MinecraftClient;
import com.mojang.authlib.properties.PropertyMap;
import com.mojang.authlib.yggdrasil.ProfileActionType;
import com.mojang.authlib.yggdrasil.ProfileResult;
import com.mojang.authlib.yggdrasil.response.HasJoinedMinecraftServerResponse;
import com.mojang.authlib.yggdrasil.response.ProfileAction;

import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import one.ggsky.alternativeauth.config.AlternativeAuthConfig;
import one.ggsky.alternativeauth.config.AlternativeAuthConfigManager;
import one.ggsky.alternativeauth.config.AlternativeAuthProvider;
import one.ggsky.alternativeauth.logger.AlternativeAuthLogger;
import one.ggsky.alternativeauth.logger.AlternativeAuthLoggerManager;

public final class AlternativeAuthService {
    /**
     * An id is added when a non-Mojang provider verifies it and removed when the Mojang session
     * server verifies it.
     */
    private static final Set<UUID> ALTERNATIVE_AUTHENTICATED_PROFILES = ConcurrentHashMap.newKeySet();

    private AlternativeAuthService() {
    }

    /**
     * True only if the most recent verification of this id in this process came from a non-Mojang
     * provider.
     */
    public static boolean isAlternativeAuthenticated(UUID profileId) {
        return ALTERNATIVE_AUTHENTICATED_PROFILES.contains(profileId);
    }

    /**
     * Providers are tried in config order, and the loop stops at the first one that returns an id.
     * An AuthenticationUnavailableException from any provider ends the whole check, so later
     * providers are not tried.
     */
    public static ProfileResult hasJoinedServer(String profileName, String serverId, InetAddress address)
            throws AuthenticationUnavailableException
    {
        AlternativeAuthLogger logger = AlternativeAuthLoggerManager.getLogger();
        AlternativeAuthConfig config = AlternativeAuthConfigManager.getConfig();
        // One unauthenticated client with no proxy serves both the check and the property requests
        // of every provider.
        MinecraftClient client = MinecraftClient.unauthenticated(Proxy.NO_PROXY);

        for (AlternativeAuthProvider provider : config.getProviders()) {
            // A fresh map per provider keeps an ip added for one provider out of the next
            // provider's request.
            Map<String, Object> arguments = new HashMap<>();
            arguments.put("username", profileName);
            arguments.put("serverId", serverId);
            // The client ip goes only to the Mojang session server, and only when the address is
            // known.
            if (address != null && shouldSendIpToProvider(provider)) {
                arguments.put("ip", address.getHostAddress());
            }

            logger.debug("Trying to authenticate player via " + provider.name());
            logger.debug("Using " + provider.getCheckUrl());
            URL url = HttpAuthenticationService.concatenateURL(
                    HttpAuthenticationService.constantURL(provider.getCheckUrl()),
                    HttpAuthenticationService.buildQuery(arguments)
            );

            try {
                var response = client.get(url, HasJoinedMinecraftServerResponse.class);
                // An empty body or a missing id means this provider does not know the session, so
                // the next provider is tried.
                if (response == null || response.id() == null) {
                    logger.debug("Provider " + provider.name() + " did not verify " + profileName);
                    continue;
                }

                // The profile keeps the requested name rather than any name the provider reports.
                GameProfile result = new GameProfile(response.id(), profileName);
                // A null properties field skips the property URL entirely.
                if (response.properties() != null) {
                    result.getProperties().putAll(getProperties(client, provider, profileName, response));
                }

                // A missing action list becomes an empty set, and duplicate action types collapse
                // into one.
                Set<ProfileActionType> profileActions = response.profileActions() == null
                        ? Set.of()
                        : response.profileActions().stream()
                        .map(ProfileAction::type)
                        .collect(Collectors.toSet());
                logger.info("Authenticating player via " + provider.name());
                // Updating the set on every success lets a player re-verified by Mojang lose an
                // earlier alternative mark.
                if (isAlternativeProvider(provider)) {
                    ALTERNATIVE_AUTHENTICATED_PROFILES.add(result.getId());
                } else {
                    ALTERNATIVE_AUTHENTICATED_PROFILES.remove(result.getId());
                }
                return new ProfileResult(result, profileActions);
            } catch (MinecraftClientException exception) {
                // Only unavailability is rethrown; any other client error is logged, and the next
                // provider is tried.
                if (exception.toAuthenticationException() instanceof AuthenticationUnavailableException unavailable) {
                    throw unavailable;
                }
                logger.debug("Provider " + provider.name() + " failed to verify " + profileName + ": " + exception.getMessage());
            }
        }

        logger.warn("No authentication provider verified " + profileName + ". If this is an Ely.by account, make sure the client launcher sends the join request to Ely.by for this server.");
        return null;
    }

    /**
     * Uses the provider's property URL when one is configured and it answers with properties.
     * Otherwise it falls back to the properties of the check response.
     */
    private static PropertyMap getProperties(
            MinecraftClient client,
            AlternativeAuthProvider provider,
            String profileName,
            HasJoinedMinecraftServerResponse response
    ) {
        AlternativeAuthLogger logger = AlternativeAuthLoggerManager.getLogger();
        if (provider.getPropertyUrl() == null) {
            return response.properties();
        }

        // {0} in the property URL is the profile name, {1} the profile id
        String formattedPropertyUrl = MessageFormat.format(provider.getPropertyUrl(), profileName, response.id());
        logger.debug(MessageFormat.format("Found {0} property URL, fetching {1}", provider.name(), formattedPropertyUrl));
        try {
            // A null query leaves the formatted URL as given.
            URL propertyUrl = HttpAuthenticationService.concatenateURL(
                    HttpAuthenticationService.constantURL(formattedPropertyUrl),
                    null
            );
            var propertyResponse = client.get(propertyUrl, HasJoinedMinecraftServerResponse.class);
            if (propertyResponse != null && propertyResponse.properties() != null) {
                return propertyResponse.properties();
            }
        } catch (MinecraftClientException exception) {
            logger.debug("Property response failed, falling back to initial properties: " + exception.getMessage());
        }

        // This line is reached both after an answer with no properties and after a caught failure.
        logger.debug("Property response is null, falling back to initial properties");
        return response.properties();
    }

    /**
     * This is a plain substring match, so any check URL containing the Mojang session host counts.
     */
    private static boolean shouldSendIpToProvider(AlternativeAuthProvider provider) {
        return provider.getCheckUrl().contains("sessionserver.mojang.com");
    }

    /**
     * This is the exact complement of shouldSendIpToProvider: a provider is alternative exactly
     * when it would not receive the ip.
     */
    private static boolean isAlternativeProvider(AlternativeAuthProvider provider) {
        return !provider.getCheckUrl().contains("sessionserver.mojang.com");
    }
}
