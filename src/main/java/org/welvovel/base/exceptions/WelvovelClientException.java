package org.welvovel.base.exceptions;

/**
 * A request that the client got wrong.
 */
public class WelvovelClientException extends RuntimeException {

    public WelvovelClientException(String message) {
        super(message);
    }
}
