package com.evlaria.ble.setting.pluto;

/**
 * One alarm as the watch stores it: time of day, the repeat days and whether it rings at all.
 */
public class AlarmSettings {
    private final int hour;
    private final int minute;
    private final int[] days;
    private final boolean repeat;
    private final boolean enabled;

    /**
     * @param days the days of the week it repeats on (Calendar.SUNDAY..SATURDAY), or null
     */
    public AlarmSettings(int hour, int minute, int[] days, boolean repeat, boolean enabled) {
        this.hour = hour;
        this.minute = minute;
        // Stored without a copy, so the caller's later changes to the array show in getDays.
        this.days = days;
        // repeat and days are stored separately, and nothing here checks one against the other.
        this.repeat = repeat;
        this.enabled = enabled;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int[] getDays() {
        return days;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
