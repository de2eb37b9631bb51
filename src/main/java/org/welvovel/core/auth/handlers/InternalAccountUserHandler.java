/*
 * Authenticates an internal caller acting as a specific user of an account. It needs the internal
 * header to match the configured value, plus both an account name and a user id header. The
 * account is fetched first, then the user, either as a fresh SystemUser or through the inherited
 * user lookup. Account, user and client IP all go into the result container.
 */
package org.welvovel.core.auth.handlers;

import org.welvovel.core.auth.client.ClientDataContainer;
import org.welvovel.core.auth.client.SystemUser;
import org.welvovel.core.auth.data.RequestHeaders;
import org.welvovel.core.auth.enums.AuthMethod;
import org.welvovel.core.auth.exceptions.AuthenticationException;
import org.welvovel.core.utils.UtilsInteger;
import org.welvovel.sdk.embedded.dto.app.EmbeddedUser;
import org.welvovel.sdk.embedded.dto.common.EmbeddedAccount;
import org.welvovel.sdk.embedded.service.EmbeddedAccountService;
import org.welvovel.sdk.embedded.service.EmbeddedUserService;

public class InternalAccountUserHandler extends AbstractAuthenticationHandler {

    public static final AuthMethod AUTH_METHOD = AuthMethod.INTERNAL_ACCOUNT_USER;

    public InternalAccountUserHandler(
            String authorizationHeader,
            EmbeddedAccountService accountService,
            EmbeddedUserService userService) {
        super();
        this.setAuthorizationHeader(authorizationHeader);
        this.setAccountService(accountService);
        this.setUserService(userService);
    }

    @Override
    public ClientDataContainer authenticate(RequestHeaders headers) throws AuthenticationException {
        // Check for auth headers
        if (headers.getAuthInternal() != null && headers.getAuthInternal().equals(this.getAuthorizationHeader())
                && headers.getAuthAccountName() != null && headers.getAuthAccountUser() != null) {
            // At the internal level user will always be int only.
            int userId = UtilsInteger.parseInt(headers.getAuthAccountUser());
            // The account is resolved even when the user id is the system user, so the account
            // name is looked up in every matching case.
            EmbeddedAccount account = this.getAccount(headers.getAuthAccountName(), AUTH_METHOD);
            // User ID 0 stands for the system user.
            EmbeddedUser user = userId == SystemUser.ID ? new SystemUser() : this.getUser(headers.getAuthAccountName(), userId, AUTH_METHOD);
            return new ClientDataContainer<>(AUTH_METHOD, headers.getXRealIP(), account, user);
        }
        // A missing or mismatched header yields null instead of an exception.
        return null;
    }
}
