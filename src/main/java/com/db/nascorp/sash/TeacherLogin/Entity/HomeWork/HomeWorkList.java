/*
 * One homework entry. Class and section form the first line of its row, and the reason is shown
 * only in a list whose type is "rejected".
 */
package com.db.nascorp.sash.TeacherLogin.Entity.HomeWork;

public class HomeWorkList {
    private String cls;
    private String sec;
    private String subject;
    private String title;
    private String date;
    private String reason;

    public String getCls() {
        return cls;
    }

    public String getSec() {
        return sec;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getReason() {
        return reason;
    }
}
