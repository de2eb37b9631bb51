package org.welvovel.core.auth.core;

import java.util.Arrays;
import java.util.List;

import org.welvovel.core.auth.enums.AuthMethod;

/**
 * Represents the valid authentication initialization levels across all
 * application services.
 */
public enum AuthInitializationLevel {

	/**
	 * Each OAUTH level adds its own methods to its INTERNAL counterpart's list, and OAUTH_ACCOUNT
	 * accepts no user methods.
	 */
	INTERNAL(Arrays.asList(AuthMethod.NONE, AuthMethod.INTERNAL)),

	INTERNAL_ACCOUNT(Arrays.asList(AuthMethod.NONE, AuthMethod.INTERNAL, AuthMethod.INTERNAL_ACCOUNT,
			AuthMethod.CLIENT_ORIGINATING_ACCOUNT)),

	INTERNAL_ACCOUNT_USER(Arrays.asList(AuthMethod.NONE, AuthMethod.INTERNAL, AuthMethod.INTERNAL_ACCOUNT,
			AuthMethod.INTERNAL_ACCOUNT_USER, AuthMethod.CLIENT_ORIGINATING_ACCOUNT,
			AuthMethod.CLIENT_ORIGINATING_ACCOUNT_USER)),

	OAUTH_ACCOUNT(Arrays.asList(AuthMethod.NONE, AuthMethod.INTERNAL, AuthMethod.INTERNAL_ACCOUNT,
			AuthMethod.CLIENT_ORIGINATING_ACCOUNT, AuthMethod.OAUTH_ACCOUNT)),

	OAUTH_ACCOUNT_USER(Arrays.asList(AuthMethod.NONE, AuthMethod.INTERNAL, AuthMethod.INTERNAL_ACCOUNT,
			AuthMethod.INTERNAL_ACCOUNT_USER, AuthMethod.CLIENT_ORIGINATING_ACCOUNT,
			AuthMethod.CLIENT_ORIGINATING_ACCOUNT_USER, AuthMethod.OAUTH_ACCOUNT, AuthMethod.OAUTH_ACCOUNT_USER));

	/**
	 * The {@link AuthMethod}s that are allowed by this authentication
	 * initialization level
	 */
	private final List<AuthMethod> authMethods;

	private AuthInitializationLevel(List<AuthMethod> authMethods) {

		this.authMethods = authMethods;
	}

	/**
	 * Returns the allowed {@link AuthMethod}s that are allowed for the current
	 * AUTH initialization level
	 */
	public List<AuthMethod> getAuthMethods() {

		// The list comes from Arrays.asList, so it is fixed-size and shared, and calling set() on
		// it alters the level for every caller.
		return authMethods;
	}

}
