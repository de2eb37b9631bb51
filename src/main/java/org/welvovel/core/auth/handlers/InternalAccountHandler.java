/*
 * Authenticates a request as an internal caller bound to an account. The internal header must
 * equal the configured value and an account name must be present. The account is then looked up
 * through the inherited helper, tagged with this handler's method.
 */
package org.welvovel.core.auth.handlers;

import org.welvovel.core.auth.client.ClientDataContainer;
import org.welvovel.core.auth.data.RequestHeaders;
import org.welvovel.core.auth.enums.AuthMethod;
import org.welvovel.core.auth.exceptions.AuthenticationException;
import org.welvovel.sdk.embedded.service.EmbeddedAccountService;

public class InternalAccountHandler extends AbstractAuthenticationHandler {

    public static final AuthMethod AUTH_METHOD = AuthMethod.INTERNAL_ACCOUNT;

    public InternalAccountHandler(String authorizationHeader, EmbeddedAccountService accountService) {
        super();
        this.setAuthorizationHeader(authorizationHeader);
        this.setAccountService(accountService);
    }

    @Override
    public ClientDataContainer authenticate(RequestHeaders headers) throws AuthenticationException {
        // Check for auth headers
        if (headers.getAuthInternal() != null && headers.getAuthInternal().equals(this.getAuthorizationHeader())
                && headers.getAuthAccountName() != null) {
            return new ClientDataContainer<>(AUTH_METHOD, headers.getXRealIP(), this.getAccount(headers.getAuthAccountName(), AUTH_METHOD));
        }
        // Null means the headers did not match; no exception is raised in that case.
        return null;
    }
}
