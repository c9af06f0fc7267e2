/*
 * Converts between Joda LocalDate values and yyyy-MM-dd text: parseDate cuts the year, month and
 * day out at fixed positions and turns each into a number with parseDigits, and formatDate prints
 * through one shared formatter.
 */
package app.util;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {
    public static final DateUtils INSTANCE = new DateUtils();
    private static final DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");

    private DateUtils() {
    }

    public final LocalDate parseDate(String stringDate) {
        Intrinsics.checkNotNullParameter(stringDate, "stringDate");
        // The input needs at least 10 characters or substring throws; the characters at index 4
        // and 7 are never checked, so any separator is accepted.
        int year = parseDigits(stringDate.substring(0, 4));
        int month = parseDigits(stringDate.substring(5, 7));
        int day = parseDigits(stringDate.substring(8, 10));
        return new LocalDate(year, month, day);
    }

    public final String formatDate(LocalDate localDate) {
        Intrinsics.checkNotNullParameter(localDate, "localDate");
        return formatter.print(localDate);
    }

    public final int parseDigits(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        int length = s.length();
        int result = 0;
        for (int index = 0; index < length; index++) {
            // Each character's code minus 48 gives its digit, e.g. "07" gives 0, then 0*10+55-48 =
            // 7; non-digits are not rejected.
            result = ((result * 10) + s.charAt(index)) - 48;
        }
        return result;
    }
}
