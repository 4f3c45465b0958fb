package com.db.nascorp.sash.StudentLogin.Entity.TimeTable;

public class OnlineClassPeriods {
    private String time;
    private String subject;
    private String teacher;
    private String cls;
    private String sec;
    private String link;

    public String getTime() {
        return time;
    }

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

    public String getLink() {
        return link;
    }
}
