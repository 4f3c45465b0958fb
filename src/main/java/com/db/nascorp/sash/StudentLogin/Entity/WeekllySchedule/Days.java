/*
 * A named day and its periods in list order, used by both the weekly and the section-wise
 * schedules.
 */
package com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule;

import java.util.List;

public class Days {
    private String day;
    private List<DayPeriods> periods;

    public String getDay() {
        return day;
    }

    public List<DayPeriods> getPeriods() {
        return periods;
    }
}
