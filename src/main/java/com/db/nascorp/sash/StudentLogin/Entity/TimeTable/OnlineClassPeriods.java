package com.db.nascorp.sash.StudentLogin.Entity.TimeTable;

import com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule.DayPeriods;

/**
 * A period of a day's online classes: a timetable cell with its time and class link.
 */
public class OnlineClassPeriods extends DayPeriods {
    private String time;
    private String link;

    public String getTime() {
        return time;
    }

    public String getLink() {
        return link;
    }
}
