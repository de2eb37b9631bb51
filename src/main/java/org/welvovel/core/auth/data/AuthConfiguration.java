/*
 * Immutable holder pairing the expected auth header value with an initialization level; both are
 * set once in the constructor and only read afterwards through the getters.
 */
package org.welvovel.core.auth.data;

import org.welvovel.core.auth.core.AuthInitializationLevel;

public class AuthConfiguration {

    private final String authHeader;
    private final AuthInitializationLevel authInitializationLevel;

    public String getAuthHeader() {
        return authHeader;
    }

    public AuthInitializationLevel getAuthInitializationLevel() {
        return authInitializationLevel;
    }

    /**
     * Neither argument is checked, so either value may be null.
     */
    public AuthConfiguration(
            final String authHeader,
            final AuthInitializationLevel authInitializationLevel) {
        this.authHeader = authHeader;
        this.authInitializationLevel = authInitializationLevel;
    }
}
