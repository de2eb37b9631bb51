/*
 * Checked exception that keeps its own message field and returns it from getMessage, giving an
 * empty string when built without arguments.
 */
package org.welvovel.core.auth.exceptions;

public class AuthenticationException extends Exception {

    private final String message;

    public AuthenticationException(String message) {
        super();
        this.message = message;
    }

    public AuthenticationException() {
        super();
        this.message = "";
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
