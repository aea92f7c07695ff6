/*
 * Nullable Integer getters and setters for the year, month, week and day parts of a period.
 */
package datetime;

public interface PeriodFields {

    Integer getYears();

    void setYears(Integer years);

    Integer getMonths();

    Integer getDays();

    void setDays(Integer days);

    void setWeeks(Integer weeks);

    void setMonths(Integer months);

    Integer getWeeks();

}
