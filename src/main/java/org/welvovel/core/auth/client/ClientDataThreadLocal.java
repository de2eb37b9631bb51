package org.welvovel.core.auth.client;

/**
 * Thread Local storage for the ClientData, does not need to be directly used.
 * Should be used via {@link ClientDataFactory}.
 * 
 * <p>
 * Scope: Available in a thread for:
 * <li>Controller Interceptors</li>
 * <li>Controller Methods</li>
 * <li>Service Methods</li>
 * <li>Any method called by the Controller's or Intereceptor's thread until the
 * ClientDataThreadLocal is explicitly removed</li>
 * </p>
 */
public final class ClientDataThreadLocal {

	/**
	 * Values stay on the thread until they are removed, so a reused thread would see the previous
	 * request's data unless AuthCleaner runs.
	 */
	private static ThreadLocal<ClientDataContainer> clientDataThreadLocal = new ThreadLocal<>();
	/**
	 * The raw account name is kept separately so it can exist before any container is built.
	 */
	private static ThreadLocal<String> clientAccountThreadLocal = new ThreadLocal<>();

	public static void setClientData(ClientDataContainer clientDataContainer) {
		clientDataThreadLocal.set(clientDataContainer);
	}

	public static ClientDataContainer getClientData() {
		return clientDataThreadLocal.get();
	}

	public static void removeClientData() {
		clientDataThreadLocal.remove();
	}

	public static void setAccount(String clientAccount) {
		clientAccountThreadLocal.set(clientAccount);
	}

	public static String getAccount() {
		return clientAccountThreadLocal.get();
	}

	public static void removeAccount() {
		clientAccountThreadLocal.remove();
	}

}
