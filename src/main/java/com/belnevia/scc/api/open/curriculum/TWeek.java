package com.belnevia.scc.api.open.curriculum;

/**
 * Day numbers used on the wire, from 1 for Monday to 7 for Sunday. Changing a number changes what
 * the other side decodes.
 */
public enum TWeek {
    /**
     * 周一
     */
    MONDAY(1),

    /**
     * 周二
     */
    TUESDAY(2),

    /**
     * 周三
     */
    WEDNESDAY(3),

    /**
     * 周四
     */
    THURSDAY(4),

    /**
     * 周五
     */
    FRIDAY(5),

    /**
     * 周六
     */
    SATURDAY(6),

    /**
     * 周日
     */
    SUNDAY(7);

    private final int value;

    private TWeek(final int value) {

        this.value = value;
    }

    /**
     * Find the TWeek by its value, or null if there is none.
     */
    public static TWeek findByValue(final int value) {

        switch (value) {
        case 1:
            return MONDAY;
        case 2:
            return TUESDAY;
        case 3:
            return WEDNESDAY;
        case 4:
            return THURSDAY;
        case 5:
            return FRIDAY;
        case 6:
            return SATURDAY;
        case 7:
            return SUNDAY;

        // Any other number, including 0, gives null, so callers must handle it.
        default:
            return null;
        }
    }

    /**
     * Get the integer value of this enum value.
     */
    public int getValue() {

        return value;
    }
}
