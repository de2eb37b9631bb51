package org.welvovel.core.auth.client;

import org.welvovel.sdk.embedded.dto.app.EmbeddedUser;

/**
 * Helper class implementation for the "System" SystemUser.
 */
public final class SystemUser extends EmbeddedUser {

	public static final int ID = 0;

	/**
	 * Always ID 0, never archived, never suspended.
	 */
	public SystemUser() {

		setId(ID);

		// This system user is always active
		setArchived(false);
		setSuspended(false);
	}

}
