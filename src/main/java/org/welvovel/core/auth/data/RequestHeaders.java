/*
 * Gives named access to the authentication headers of a request, copied from a plain map. Each
 * getter returns null when its header is absent.
 */
package org.welvovel.core.auth.data;

import java.util.Map;
import java.util.TreeMap;

/**
 * The AUTH related headers of a request. Header names match in any case.
 */
public class RequestHeaders {

    /**
     * The case-insensitive order lets "auth-internal" and "Auth-Internal" find the same entry.
     */
    private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public RequestHeaders(Map<String, String> headers) {
        // When two keys differ only in case, the one put last in the source map's iteration order
        // wins.
        this.headers.putAll(headers);
    }

    public String getXRealIP() {
        return headers.get("X-Real-IP");
    }

    public String getAuthInternal() {
        return headers.get("Auth-Internal");
    }

    public String getAuthAccountName() {
        return headers.get("Auth-Account-Name");
    }

    public String getAuthAccountUser() {
        return headers.get("Auth-Account-User");
    }

    public String getOAuthDev() {
        return headers.get("OAuth-Dev");
    }

    public String getOAuthApp() {
        return headers.get("OAuth-App");
    }

    public String getOAuthAccountToken() {
        return headers.get("OAuth-Account-Token");
    }

    public String getOAuthAccountUser() {
        return headers.get("OAuth-Account-User");
    }
}
