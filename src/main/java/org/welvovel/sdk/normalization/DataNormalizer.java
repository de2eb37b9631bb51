package org.welvovel.sdk.normalization;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.List;

import org.welvovel.base.enums.DataType;
import org.welvovel.base.enums.TimeZone;
import org.welvovel.base.helper.Pair;
import org.welvovel.sdk.response.AckError;
import org.welvovel.sdk.response.AckResolver;

/**
 * Turns a field's incoming text into the value of its {@link DataType}. A value that does not fit adds an error for
 * the field and throws {@link DataNormalizationException}.
 */
public final class DataNormalizer {

    /**
     * The enum value that matches, in any case
     */
    public static String normalizeStringEnum(String value, String field, AckResolver ackResolver,
            List<String> enumValues) {
        // First match in list order wins; a null value matches none and is refused.
        for (String enumValue : enumValues) {
            if (enumValue.equalsIgnoreCase(value)) {
                return enumValue;
            }
        }
        throw invalid(ackResolver, AckError.INVALID_ENUM_VALUE, field, value, String.join(", ", enumValues));
    }

    public static boolean normalizeBoolean(String value, String field, AckResolver ackResolver) {
        // Only true or false, in any case; "1", "yes" and null are refused.
        if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) {
            throw invalid(ackResolver, AckError.INVALID_VALUE, field, value, DataType.BOOLEAN.toString());
        }
        return Boolean.parseBoolean(value);
    }

    public static int normalizeInt(String value, String field, AckResolver ackResolver) {
        return (int) normalizeInteger(value, field, ackResolver, DataType.INT, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public static int normalizeIntTiny(String value, String field, AckResolver ackResolver) {
        return (int) normalizeInteger(value, field, ackResolver, DataType.INT_TINY, Byte.MIN_VALUE, Byte.MAX_VALUE);
    }

    public static short normalizeIntSmall(String value, String field, AckResolver ackResolver) {
        return (short) normalizeInteger(value, field, ackResolver, DataType.INT_SMALL, Short.MIN_VALUE, Short.MAX_VALUE);
    }

    public static long normalizeIntBig(String value, String field, AckResolver ackResolver) {
        return normalizeInteger(value, field, ackResolver, DataType.INT_BIG, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    /**
     * Rounded to the scale (value) of the distribution; more integer digits than its precision (key) leaves room
     * for are refused
     */
    public static BigDecimal normalizeDecimal(String value, String field, AckResolver ackResolver,
            Pair<Integer, Integer> decimalDistribution) {
        int precision = decimalDistribution.getKey();
        int scale = decimalDistribution.getValue();
        try {
            BigDecimal parsed = new BigDecimal(value);
            // Counted before rescaling, which writes a large exponent out in full; zero has no integer digits
            long integerDigits = parsed.signum() == 0 ? Long.MIN_VALUE : (long) parsed.precision() - parsed.scale();
            // Integer digits are precision minus scale, in long so a huge exponent can't overflow
            // int: 123.45 gives 3, 1e999999999 gives 1000000000. DECIMAL(10,2) leaves 8.
            if (integerDigits <= precision - scale) {
                // Below a tenth of the last kept digit, the value rounds to zero
                BigDecimal decimal = (integerDigits < -scale ? BigDecimal.ZERO : parsed)
                        .setScale(scale, RoundingMode.HALF_UP);
                // Rounding can carry into a new digit: 99999999.995 at (10,2) becomes 100000000.00
                // and is refused.
                if (decimal.precision() - decimal.scale() <= precision - scale) {
                    return decimal;
                }
            }
        } catch (NumberFormatException e) {
            // Refused below
        }
        throw invalid(ackResolver, AckError.INVALID_VALUE, field, value,
                DataType.DECIMAL + "(" + precision + "," + scale + ")");
    }

    /**
     * An ISO date (2024-01-31)
     */
    public static LocalDate normalizeDate(String value, String field, AckResolver ackResolver) {
        try {
            return LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            throw invalid(ackResolver, AckError.INVALID_VALUE, field, value, DataType.DATE.toString());
        }
    }

    /**
     * An ISO date and time (2024-01-31T13:45:00) in the client's time zone, given in UTC
     */
    public static LocalDateTime normalizeDateTime(String value, String field, AckResolver ackResolver,
            TimeZone timeZone) {
        try {
            // Read as wall time in the zone, then shifted: 10:00 in Lisbon in July is 09:00 UTC. A
            // time skipped by a clock change moves later by the gap.
            return LocalDateTime.parse(value).atZone(timeZone.getZoneId()).withZoneSameInstant(ZoneOffset.UTC)
                    .toLocalDateTime();
        } catch (DateTimeParseException e) {
            throw invalid(ackResolver, AckError.INVALID_VALUE, field, value, DataType.DATETIME.toString());
        }
    }

    private static long normalizeInteger(String value, String field, AckResolver ackResolver, DataType type,
            long min, long max) {
        try {
            // "36", "36.0" and "1e3" pass; a fraction such as 1.5 or a number beyond long's range
            // throws and is refused.
            long number = new BigDecimal(value).longValueExact();
            if (number >= min && number <= max) {
                return number;
            }
        } catch (NumberFormatException | ArithmeticException e) {
            // Refused below
        }
        throw invalid(ackResolver, AckError.INVALID_VALUE, field, value, type.toString());
    }

    /**
     * Returned, not thrown, so callers can write throw invalid(...); the error is recorded first.
     */
    private static DataNormalizationException invalid(AckResolver ackResolver, AckError error, String... arguments) {
        ackResolver.addError(error, arguments);
        return new DataNormalizationException();
    }
}
