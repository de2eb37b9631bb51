package org.welvovel.sdk.embedded.dto.common;

import lombok.Data;

/**
 * A third-party developer's application that acts for an account's user through OAuth.
 */
@Data
public class EmbeddedThirdPartyApplication {

    private int id;
    private int developerId;
    private String name;
}
