package org.welvovel.core.auth.annotations.helper;

/**
 * Helper enumerator that sets which artifacts controllers methods can
 * authenticate by
 */
public enum BY {

	/**
	 * AuthInterceptor switches on these values and throws for any constant it does not handle.
	 */
	ACCOUNT, USER;

}
