/*
 * One provider entry from the JSON: display name, check URL, and a property URL that may be null.
 */
package one.ggsky.alternativeauth.config;

public class AlternativeAuthProvider {
    private String name;
    private String checkUrl;
    private String propertyUrl;

    public String name() {
        return name;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public String getPropertyUrl() {
        return propertyUrl;
    }
}
