package org.welvovel.base.exceptions;

/**
 * A fault in the code that a developer must look at.
 */
public class WelvovelAlertDeveloperException extends RuntimeException {

    public WelvovelAlertDeveloperException(String message) {
        super(message);
    }
}
