package org.welvovel.sdk.base;

/**
 * A field that the metadata does not describe.
 */
public class MetaDataException extends RuntimeException {
}
