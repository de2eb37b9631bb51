/*
 * Builds one authentication handler for each AuthMethod that the configured initialization level
 * lists, at construction time. Each handler gets the auth header name and the embedded services it
 * looks records up in. invoke then sends a request's headers to the handler for a method that
 * AuthMethodResolver has already picked. A method without a handler yields an empty result and not
 * an error, so the level limits which methods can succeed.
 */
package org.welvovel.core.auth.core;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

import org.springframework.stereotype.Component;
import org.welvovel.core.auth.client.ClientDataContainer;
import org.welvovel.core.auth.data.AuthConfiguration;
import org.welvovel.core.auth.data.RequestHeaders;
import org.welvovel.core.auth.enums.AuthMethod;
import org.welvovel.core.auth.exceptions.AuthenticationException;
import org.welvovel.core.auth.handlers.AbstractAuthenticationHandler;
import org.welvovel.core.auth.handlers.InternalAccountHandler;
import org.welvovel.core.auth.handlers.InternalAccountUserHandler;
import org.welvovel.core.auth.handlers.InternalHandler;
import org.welvovel.core.auth.handlers.OAuthAccountUserHandler;
import org.welvovel.core.auth.handlers.PublicHandler;
import org.welvovel.core.server.config.ApiConfig;
import org.welvovel.sdk.embedded.service.EmbeddedAccountService;
import org.welvovel.sdk.embedded.service.EmbeddedThirdPartyApplicationService;
import org.welvovel.sdk.embedded.service.EmbeddedThirdPartyDeveloperService;
import org.welvovel.sdk.embedded.service.EmbeddedUserService;

/**
 * Holds a handler for each {@link AuthMethod} that the configured {@link AuthInitializationLevel} allows, and
 * authenticates through it.
 */
@Component
public class AuthMethodInvoker {

    /**
     * An EnumMap, keyed by method, that is filled only in the constructor and only read
     * afterwards.
     */
    private final Map<AuthMethod, AbstractAuthenticationHandler> handlers = new EnumMap<>(AuthMethod.class);

    public AuthMethodInvoker(ApiConfig apiConfig, EmbeddedAccountService accountService,
            EmbeddedUserService userService, EmbeddedThirdPartyDeveloperService thirdPartyDeveloperService,
            EmbeddedThirdPartyApplicationService thirdPartyApplicationService) {
        // Combines the configured header name and authorization level; the loop below only uses
        // the level's method list.
        AuthConfiguration configuration = new AuthConfiguration(apiConfig.getAuthorizationHeader(),
                apiConfig.getAuthorizationLevel());
        String authHeader = configuration.getAuthHeader();

        // Only the methods that the level lists get a handler; a method that appears twice just
        // replaces its handler with an equal one.
        for (AuthMethod authMethod : configuration.getAuthInitializationLevel().getAuthMethods()) {
            switch (authMethod) {
            case NONE -> handlers.put(authMethod, new PublicHandler());
            case INTERNAL -> handlers.put(authMethod, new InternalHandler(authHeader));
            case INTERNAL_ACCOUNT -> handlers.put(authMethod, new InternalAccountHandler(authHeader, accountService));
            case INTERNAL_ACCOUNT_USER -> handlers.put(authMethod,
                    new InternalAccountUserHandler(authHeader, accountService, userService));
            case OAUTH_ACCOUNT_USER -> handlers.put(authMethod, new OAuthAccountUserHandler(thirdPartyDeveloperService,
                    thirdPartyApplicationService, accountService, userService));
            // Any other method, OAUTH_ACCOUNT among them, gets no handler, so invoke returns empty
            // for it.
            default -> { /* No handler for this method */ }
            }
        }
    }

    /**
     * Empty when the method has no handler or the handler returns null; AuthenticationException
     * from a handler passes through to the caller.
     */
    public Optional<ClientDataContainer> invoke(AuthMethod authMethod, RequestHeaders headers)
            throws AuthenticationException {
        AbstractAuthenticationHandler handler = handlers.get(authMethod);
        return handler == null ? Optional.empty() : Optional.ofNullable(handler.authenticate(headers));
    }
}
