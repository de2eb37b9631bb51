/*
 * Picks the authentication method for a request from which credential headers are present and what
 * the controller method accepts. OAuth headers are checked first, then the internal header, then
 * public access. Any combination that fits none of these throws UnmetHeaderRequisiteException
 * instead of returning a weaker method.
 */
package org.welvovel.core.auth.core;

import org.welvovel.core.auth.data.ControllerAnnotations;
import org.welvovel.core.auth.data.RequestHeaders;
import org.welvovel.core.auth.enums.AuthMethod;
import org.welvovel.core.auth.exceptions.UnmetHeaderRequisiteException;

/**
 * Picks the {@link AuthMethod} of a request from its headers and the controller method's annotations.
 */
public final class AuthMethodResolver {

    public static AuthMethod resolve(RequestHeaders headers, ControllerAnnotations annotations)
            throws UnmetHeaderRequisiteException {
        // All four OAuth headers must be present; with any of them missing, the request is judged
        // by the internal header instead.
        boolean oAuthCredentials = headers.getOAuthDev() != null && headers.getOAuthApp() != null
                && headers.getOAuthAccountToken() != null && headers.getOAuthAccountUser() != null;
        boolean accountName = headers.getAuthAccountName() != null;

        // When the OAuth headers are present on a method that isn't OAuth, the request throws even
        // if Auth-Internal is also present, because the other branches are else-ifs.
        if (oAuthCredentials) {
            if (annotations.isOAuth()) {
                return AuthMethod.OAUTH_ACCOUNT_USER;
            }
        } else if (headers.getAuthInternal() != null) {
            // User awareness is checked before account awareness, so a user-aware method needs
            // both the account-name header and the user header, whatever else it allows.
            if (annotations.isUserAware()) {
                if (accountName && headers.getAuthAccountUser() != null) {
                    return AuthMethod.INTERNAL_ACCOUNT_USER;
                }
            } else if (annotations.isAccountAware()) {
                if (accountName) {
                    return AuthMethod.INTERNAL_ACCOUNT;
                }
            } else {
                return AuthMethod.INTERNAL;
            }
        } else if (annotations.isPubliclyAccessible()) {
            return AuthMethod.NONE;
        }
        // Reached whenever no branch above returned, including a request without credentials to a
        // method that isn't public.
        throw new UnmetHeaderRequisiteException();
    }
}
