package org.welvovel.base.enums;

import java.time.ZoneId;

/**
 * The time zones an account or user can choose, each with its {@link ZoneId}.
 */
public enum TimeZone {

    UTC("UTC"),
    EUROPE_LONDON("Europe/London"),
    EUROPE_LISBON("Europe/Lisbon"),
    EUROPE_BERLIN("Europe/Berlin"),
    AMERICA_NEW_YORK("America/New_York"),
    ASIA_TOKYO("Asia/Tokyo");

    private final ZoneId zoneId;

    TimeZone(String zoneId) {
        this.zoneId = ZoneId.of(zoneId);
    }

    public ZoneId getZoneId() {
        return zoneId;
    }
}
