/*
 * Authenticates a bare internal caller with no account or user. Matching the internal header
 * against the configured value is the only check, and the result carries just the method and the
 * client IP from the headers.
 */
package org.welvovel.core.auth.handlers;

import org.welvovel.core.auth.client.ClientDataContainer;
import org.welvovel.core.auth.data.RequestHeaders;
import org.welvovel.core.auth.enums.AuthMethod;
import org.welvovel.core.auth.exceptions.AuthenticationException;

public class InternalHandler extends AbstractAuthenticationHandler {

    public static final AuthMethod AUTH_METHOD = AuthMethod.INTERNAL;

    public InternalHandler(String authorizationHeader) {
        super();
        this.setAuthorizationHeader(authorizationHeader);
    }

    @Override
    public ClientDataContainer authenticate(RequestHeaders headers) throws AuthenticationException {
        // Check for auth headers
        if (headers.getAuthInternal() != null && headers.getAuthInternal().equals(this.getAuthorizationHeader())) {
            return new ClientDataContainer<>(AUTH_METHOD, headers.getXRealIP());
        }
        // Null on a mismatched or absent header.
        return null;
    }
}
