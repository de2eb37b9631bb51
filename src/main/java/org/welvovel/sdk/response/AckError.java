/*
 * Holds the texts of the error messages that AckResolver collects. Each error fills its numbered
 * placeholders from the arguments with MessageFormat.
 */
package org.welvovel.sdk.response;

import java.text.MessageFormat;

public enum AckError {

    JSON_ERROR("JSON error: {0}"),
    JSON_TYPE_MISMATCH("{0}: expected {1}, got {2}"),
    JSON_NULL_NOT_ALLOWED_FOR_LIST("{0}: NULL is not allowed for a list, send an empty list"),
    JSON_UNRECOGNIZED_PROPERTIES("Unrecognized properties: {0}"),
    JSON_MISSING_PROPERTIES("Missing properties: {0}"),
    INVALID_VALUE("{0}: {1} is not a valid {2}"),
    INVALID_ENUM_VALUE("{0}: {1} is not one of {2}");

    private final String message;

    AckError(String message) {
        this.message = message;
    }

    public String toString(String... arguments) {
        // The cast passes the arguments as MessageFormat's varargs array, not as one element;
        // placeholders without an argument stay as literal text.
        return MessageFormat.format(message, (Object[]) arguments);
    }
}
