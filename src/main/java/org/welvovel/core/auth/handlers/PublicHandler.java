/*
 * Accepts every request without checking any header and returns a container with method NONE and
 * the client IP from the headers, so unlike the handlers above it never returns null.
 */
package org.welvovel.core.auth.handlers;

import org.welvovel.core.auth.client.ClientDataContainer;
import org.welvovel.core.auth.data.RequestHeaders;
import org.welvovel.core.auth.enums.AuthMethod;
import org.welvovel.core.auth.exceptions.AuthenticationException;

public class PublicHandler extends AbstractAuthenticationHandler {

    public static final AuthMethod AUTH_METHOD = AuthMethod.NONE;

    @Override
    public ClientDataContainer authenticate(RequestHeaders headers) throws AuthenticationException {
        return new ClientDataContainer<>(AUTH_METHOD, headers.getXRealIP());
    }
}
