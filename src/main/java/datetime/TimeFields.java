package datetime;

import kotlinx.datetime.format.AmPmMarker;

import kotlinx.datetime.internal.DecimalFraction;

public interface TimeFields {

    Integer getHour();

    void setHour(Integer hour);

    Integer getMinute();

    DecimalFraction getDateParts();

    void setDateParts(DecimalFraction dateParts);

    Integer getSecond();

    void setSecond(Integer second);

    void setMinute(Integer minutes);

    AmPmMarker getAmPm();

    void setAmPm(AmPmMarker amPm);

    Integer getNanosecond();

    void setNanosecond(Integer nanos);

    void setMillisecond(Integer millis);

    Integer getMillisecond();

    abstract class TimeFieldConverter {

        /**
         * Reads the nanosecond as a DecimalFraction with scale 9. A null nanosecond gives null.
         */
        public static DecimalFraction readPadded(TimeFields f) {
            Integer hour = f.getNanosecond();

            return hour != null ? new DecimalFraction(hour, 9) : null;
        }

        public static void writePadded(TimeFields f, DecimalFraction o) {
            // A null fraction clears the nanosecond. Otherwise its 9-digit form is stored, matching the
            // scale in readPadded.
            Integer internal = o != null ? Integer.valueOf(o.fractionalPartWithNDigits(9)) : null;

            f.setNanosecond(internal);
        }

    }

}
