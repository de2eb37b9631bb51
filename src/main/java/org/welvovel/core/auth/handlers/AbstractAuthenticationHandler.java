/*
 * Serves as the base of the authentication handlers, one for each AuthMethod. It holds the header
 * name and embedded services, set through the generated setters, that the shared lookups below
 * use. Each lookup throws AuthenticationException when no record is found, so a subclass's
 * authenticate gets either a record or an exception, never a null from them.
 */
package org.welvovel.core.auth.handlers;

import lombok.Getter;
import lombok.Setter;
import org.welvovel.core.auth.client.ClientDataContainer;
import org.welvovel.core.auth.data.RequestHeaders;
import org.welvovel.core.auth.enums.AuthMethod;
import org.welvovel.core.auth.exceptions.AuthenticationException;
import org.welvovel.sdk.embedded.dto.app.EmbeddedUser;
import org.welvovel.sdk.embedded.dto.common.EmbeddedAccount;
import org.welvovel.sdk.embedded.dto.common.EmbeddedThirdPartyApplication;
import org.welvovel.sdk.embedded.service.EmbeddedAccountService;
import org.welvovel.sdk.embedded.service.EmbeddedThirdPartyApplicationService;
import org.welvovel.sdk.embedded.service.EmbeddedThirdPartyDeveloperService;
import org.welvovel.sdk.embedded.service.EmbeddedUserService;

/**
 * Authenticates a request by one {@link AuthMethod}.
 */
@Getter
@Setter
public abstract class AbstractAuthenticationHandler {

    /**
     * These fields have no constructor; each subclass sets only the ones its lookups need, and the
     * others stay null.
     */
    private String authorizationHeader;
    private EmbeddedAccountService accountService;
    private EmbeddedUserService userService;
    private EmbeddedThirdPartyDeveloperService thirdPartyDeveloperService;
    private EmbeddedThirdPartyApplicationService thirdPartyApplicationService;

    /**
     * Returns the client's data, or null when the headers don't carry this handler's credentials
     */
    public abstract ClientDataContainer authenticate(RequestHeaders headers) throws AuthenticationException;

    /**
     * The account by its name (internal methods) or by its OAuth account token (OAuth methods)
     */
    protected EmbeddedAccount getAccount(String key, AuthMethod authMethod) throws AuthenticationException {
        // The two OAuth methods find the account by its token; every other method finds it by
        // name.
        boolean oAuth = authMethod == AuthMethod.OAUTH_ACCOUNT || authMethod == AuthMethod.OAUTH_ACCOUNT_USER;
        EmbeddedAccount account = oAuth ? accountService.getByOAuthAccountToken(key) : accountService.getByName(key);
        if (account == null) {
            throw new AuthenticationException("Unknown account");
        }
        return account;
    }

    /**
     * The active user of the account that the key finds
     */
    protected EmbeddedUser getUser(String key, int userId, AuthMethod authMethod) throws AuthenticationException {
        // The account is resolved first, so an unknown key throws "Unknown account" before the
        // user is looked up. User IDs are scoped to an account.
        EmbeddedUser user = userService.get(getAccount(key, authMethod).getId(), userId);
        // A user that exists but is archived or suspended gets the same answer as a missing one.
        if (user == null || user.isArchived() || user.isSuspended()) {
            throw new AuthenticationException("Unknown or inactive user");
        }
        return user;
    }

    protected EmbeddedThirdPartyApplication getThirdPartyApplication(String developer, String application)
            throws AuthenticationException {
        // An unknown developer key skips the application lookup and ends in the same exception as
        // an unknown application.
        Integer developerId = thirdPartyDeveloperService.getId(developer);
        EmbeddedThirdPartyApplication thirdPartyApplication = developerId == null ? null
                : thirdPartyApplicationService.get(developerId, application);
        if (thirdPartyApplication == null) {
            throw new AuthenticationException("Unknown third-party application");
        }
        return thirdPartyApplication;
    }
}
