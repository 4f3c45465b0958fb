/*
 * One timetable cell holding subject, teacher, class and section as strings; OnlineClassPeriods
 * extends it with a time and a link.
 */
package com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule;

public class DayPeriods {
    private String subject;
    private String teacher;
    private String cls;
    private String sec;

    public String getSubject() {
        return subject;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getCls() {
        return cls;
    }

    public String getSec() {
        return sec;
    }
}
