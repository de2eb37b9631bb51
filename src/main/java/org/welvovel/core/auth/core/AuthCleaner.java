package org.welvovel.core.auth.core;

import org.welvovel.core.auth.client.ClientDataFactory;

/**
 * Used to remove all AUTH related data from {@link ThreadLocal} to avoid memory leaks.
 */
public class AuthCleaner {

	/**
	 * Remove all AUTH related data from {@link ThreadLocal} to avoid memory leaks
	 */
	public static void clean() {
		// Clears both the container and the account name, and works even when neither is set.
		ClientDataFactory.removeClientData();
		ClientDataFactory.removeAccount();		
	}
}
