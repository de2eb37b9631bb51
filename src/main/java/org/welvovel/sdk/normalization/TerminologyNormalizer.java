package org.welvovel.sdk.normalization;

import com.fasterxml.jackson.databind.node.JsonNodeType;

/**
 * The API's own terms for the shapes of JSON.
 */
public final class TerminologyNormalizer {

    public enum Type {
        OBJECT, LIST
    }

    /**
     * Names a Jackson node type in the API's terms: an ARRAY is a LIST
     */
    public static String type(String jsonNodeType) {
        return JsonNodeType.ARRAY.toString().equals(jsonNodeType) ? Type.LIST.toString() : jsonNodeType;
    }
}
