/*
 * Holds a user record with its ID, its own time zone, which may be null, and its archived and
 * suspended flags; getUser rejects archived or suspended users.
 */
package org.welvovel.sdk.embedded.dto.app;

import lombok.Data;
import org.welvovel.base.enums.TimeZone;

@Data
public class EmbeddedUser {

    private int id;
    private TimeZone timeZone;
    private boolean archived;
    private boolean suspended;
}
