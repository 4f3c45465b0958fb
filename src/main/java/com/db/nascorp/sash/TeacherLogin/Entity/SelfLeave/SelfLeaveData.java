/*
 * One of the user's leaves. Its status is compared with "approved" when building the approvals
 * list, and days is shown as sent, not computed from the dates.
 */
package com.db.nascorp.sash.TeacherLogin.Entity.SelfLeave;

public class SelfLeaveData {
    private String leaveType;
    private String from;
    private String to;
    private int days;
    private String reason;
    private String status;

    public String getLeaveType() {
        return leaveType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public int getDays() {
        return days;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }
}
