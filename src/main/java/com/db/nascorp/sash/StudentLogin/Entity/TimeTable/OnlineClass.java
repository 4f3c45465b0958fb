/*
 * Gson target for an online timetable reply, also parsed directly by
 * getOnlineScheduleDataForTeacher.
 */
package com.db.nascorp.sash.StudentLogin.Entity.TimeTable;

public class OnlineClass {
    private int status;
    private OnlineClassData data;

    public int getStatus() {
        return status;
    }

    public OnlineClassData getData() {
        return data;
    }
}
