package org.welvovel.base.exceptions;

/**
 * A failure while serving a request.
 */
public class WelvovelServerException extends RuntimeException {

    public WelvovelServerException(Throwable cause) {
        super(cause);
    }
}
