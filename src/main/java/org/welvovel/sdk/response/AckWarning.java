/*
 * Holds the texts of the warning messages that AckResolver collects, filled in through
 * MessageFormat the same way as AckError.
 */
package org.welvovel.sdk.response;

import java.text.MessageFormat;

public enum AckWarning {

    /**
     * The {1} placeholder follows the text directly, so any extra detail the caller passes needs
     * its own leading separator.
     */
    TRANSIENT_PROPERTY_IGNORED("{0} is set by the server and was ignored: do not send it{1}"),
    JSON_TYPE_MISMATCH("{0}: expected {1}, got {2} {3}, which was converted");

    private final String message;

    AckWarning(String message) {
        this.message = message;
    }

    public String toString(String... arguments) {
        return MessageFormat.format(message, (Object[]) arguments);
    }
}
