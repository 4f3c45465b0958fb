/*
 * One student's leave request: the student, the class and section, the dates and the reason, all
 * kept as the server's strings.
 */
package com.db.nascorp.sash.TeacherLogin.Entity.StudentLeave;

public class StudentLeaveData {
    private String name;
    private String cls;
    private String sec;
    private String from;
    private String to;
    private String reason;

    public String getName() {
        return name;
    }

    public String getCls() {
        return cls;
    }

    public String getSec() {
        return sec;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getReason() {
        return reason;
    }
}
