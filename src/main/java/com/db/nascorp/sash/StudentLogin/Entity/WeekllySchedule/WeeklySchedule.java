/*
 * Gson target for a weekly timetable reply: the status plus one data object.
 */
package com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule;

public class WeeklySchedule {
    private int status;
    private WeeklyScheduleData data;

    public int getStatus() {
        return status;
    }

    public WeeklyScheduleData getData() {
        return data;
    }
}
