/*
 * Gson-filled configuration root holding the provider list.
 */
package one.ggsky.alternativeauth.config;

import java.util.List;

public class AlternativeAuthConfig {
    /**
     * Keeps this empty list when the JSON has no providers key.
     */
    private List<AlternativeAuthProvider> providers = List.of();

    public List<AlternativeAuthProvider> getProviders() {
        return providers;
    }
}
