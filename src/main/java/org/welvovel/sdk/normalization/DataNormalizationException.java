package org.welvovel.sdk.normalization;

/**
 * A value that does not fit its field's type; the error is in the AckResolver.
 */
public class DataNormalizationException extends RuntimeException {
}
