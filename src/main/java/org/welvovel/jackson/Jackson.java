package org.welvovel.jackson;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The one ObjectMapper that is shared by the platform's code.
 */
public final class Jackson {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    public static ObjectMapper getObjectMapper() {
        return OBJECT_MAPPER;
    }
}
