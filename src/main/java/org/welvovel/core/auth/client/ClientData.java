package org.welvovel.core.auth.client;

import java.text.MessageFormat;

import org.welvovel.base.enums.TimeZone;
import org.welvovel.base.exceptions.WelvovelAlertDeveloperException;
import org.welvovel.sdk.embedded.dto.app.EmbeddedUser;
import org.welvovel.sdk.embedded.dto.common.EmbeddedAccount;
import org.welvovel.sdk.embedded.dto.common.EmbeddedThirdPartyApplication;

/**
 * Shorthand for {@link ClientDataFactory} methods
 */
public abstract class ClientData {

	/**
	 * Each shorthand throws when this thread has neither a container nor an account name set.
	 */
	public static final EmbeddedUser getUser() {
		return ClientDataFactory.getClientData().getUser();
	}

	public static final EmbeddedAccount getAccount() {
		return ClientDataFactory.getClientData().getAccount();
	}

	public static final EmbeddedThirdPartyApplication getThirdPartyApplication() {
		return ClientDataFactory.getClientData().getThirdPartyApplication();
	}

	/**
	 * Get the TimeZone of the currently selected client data context
	 */
	public static final TimeZone getTimeZone() {
		// This is also true when no container is set at all, so threads without auth data get UTC.
		if (!ClientDataFactory.hasClientDataAccount() && !ClientDataFactory.hasClientDataUser()) {
			// If both User and Account are NULL, it means this was an internal
			// invocation of an internal service
			return TimeZone.UTC;
		}

		// The user's time zone takes precedence over the account's.
		if (ClientDataFactory.hasClientDataUser() && ClientDataFactory.getClientData().getUser().getTimeZone() != null) {
			return ClientDataFactory.getClientData().getUser().getTimeZone();
		}

		if (ClientDataFactory.hasClientDataAccount()
				&& ClientDataFactory.getClientData().getAccount().getTimeZone() != null) {
			return ClientDataFactory.getClientData().getAccount().getTimeZone();
		}

		// This should never happen. If it does, then we've somehow miss
		// horribly
		int aId = ClientDataFactory.getClientData().getAccount().getId();
		int uId = ClientDataFactory.getClientData().getUser().getId();

		// This is reached only when a user or an account is present but neither present one has a
		// time zone.
		throw new WelvovelAlertDeveloperException(MessageFormat.format(
				"TimeZone for both the Account (ID: {0}) and User (ID: {1}) were NULL. This should never happen.", aId,
				uId));
	}

}
