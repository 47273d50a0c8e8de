/*
 * Immutable medicine entry holding its texts, schedule, start and end values, colour and repeat
 * count, each stored as given.
 */
package app.model;

import schedule.ScheduleConfig;
import schedule.ScheduleInfo;

public final class MedicineItem {

    public final String id;
    public final String title;
    public final String subtitle;
    public final String note;
    public final ScheduleInfo schedule;
    public final String startDate;
    public final String endDate;
    public final String colour;
    public final int repeatCount;

    public MedicineItem(
        String id,
        String title,
        String subtitle,
        String note,
        ScheduleConfig schedule,
        String startDate,
        String endDate,
        String colour,
        int repeatCount
    ) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        // The parameter is typed ScheduleConfig while the field is ScheduleInfo, so every
        // ScheduleConfig is a ScheduleInfo.
        this.schedule = schedule;
        this.startDate = startDate;
        this.endDate = endDate;
        this.colour = colour;
        this.repeatCount = repeatCount;
    }
}
