/*
 * Gives controllers and services static access to per-request client data, held in two ThreadLocal
 * slots of ClientDataThreadLocal: a ClientDataContainer and a bare account string. Getters throw
 * when their slot is empty. The has- methods report presence without throwing, so callers such as
 * ClientData.getTimeZone can probe before reading.
 */
package org.welvovel.core.auth.client;

import org.welvovel.base.exceptions.WelvovelAlertDeveloperException;

/**
 * Objective
 * 
 * - Make request information available IN/OUT in the controllers/services
 * 
 * - Provide a thread local unique ClientDataContainer to each active request
 */
public final class ClientDataFactory {

	public static void setClientData(ClientDataContainer clientDataContainer) {
		ClientDataThreadLocal.setClientData(clientDataContainer);
	}

	public static ClientDataContainer getClientData() {
		ClientDataContainer clientDataContainer = ClientDataThreadLocal.getClientData();

		if (clientDataContainer == null) {
			String account = ClientDataThreadLocal.getAccount();

			// With only the account string set, a fresh container is built from it on every call
			// and is not stored back in the thread.
			if (account != null) {
				return new ClientDataContainer(account);
			}

			throw new WelvovelAlertDeveloperException(
					"Attempted to get " + ClientDataContainer.class.getSimpleName() + " from "
							+ ClientDataFactory.class.getSimpleName() + " but it was not set in ThreadLocal<> context.");
		}

		return clientDataContainer;
	}

	public static void removeClientData() {
		ClientDataThreadLocal.removeClientData();
	}

	public static void setAccount(String clientAccount) {
		ClientDataThreadLocal.setAccount(clientAccount);
	}

	public static String getAccount() {
		String clientAccount = ClientDataThreadLocal.getAccount();

		// Unlike getClientData there is no fallback here, so a missing account is treated as a
		// developer error.
		if (clientAccount == null) {
			throw new WelvovelAlertDeveloperException(
					"Attempted to access Account (String) " + " from " + ClientDataFactory.class.getSimpleName()
							+ " but it was not set in ThreadLocal<> context.");
		}

		return clientAccount;
	}

	public static void removeAccount() {
		if (ClientDataThreadLocal.getAccount() != null) {
			ClientDataThreadLocal.removeAccount();
		}
	}

	public static boolean hasClientData() {
		return ClientDataThreadLocal.getClientData() != null;
	}

	public static boolean hasClientDataAccount() {
		// Returns false instead of throwing when no container is set, and never looks at the bare
		// account string slot.
		if (ClientDataThreadLocal.getClientData() != null) {
			return ClientDataThreadLocal.getClientData().getAccount() != null;
		}

		return false;
	}

	public static boolean hasClientDataUser() {
		if (ClientDataThreadLocal.getClientData() != null) {
			return ClientDataThreadLocal.getClientData().getUser() != null;
		}

		return false;
	}

}
