/*
 * Checked exception with no message or cause, signalling only through its type.
 */
package org.welvovel.core.auth.exceptions;

public class UnmetHeaderRequisiteException extends Exception {

    public UnmetHeaderRequisiteException() {
        super();
    }
}
