/*
 * Holds an account record with its ID, name and time zone; Lombok generates the accessors.
 */
package org.welvovel.sdk.embedded.dto.common;

import lombok.Data;
import org.welvovel.base.enums.TimeZone;

@Data
public class EmbeddedAccount {

    private int id;
    private String name;
    private TimeZone timeZone;
}
