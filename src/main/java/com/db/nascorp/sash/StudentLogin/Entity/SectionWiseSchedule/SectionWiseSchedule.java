/*
 * Gson target for a section-wise timetable reply: the status plus one data object.
 */
package com.db.nascorp.sash.StudentLogin.Entity.SectionWiseSchedule;

public class SectionWiseSchedule {
    private int status;
    private SectionWiseScheduleData data;

    public int getStatus() {
        return status;
    }

    public SectionWiseScheduleData getData() {
        return data;
    }
}
