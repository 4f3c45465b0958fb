/*
 * One leave type's balance. The id is what applying for a leave sends, leaveType is only the
 * label, and the counts are shown as sent.
 */
package com.db.nascorp.sash.TeacherLogin.Entity.SelfLeave;

public class LeaveBalanceData {
    private int id;
    private String leaveType;
    private int allowed;
    private int taken;
    private int left;

    public int getId() {
        return id;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public int getAllowed() {
        return allowed;
    }

    public int getTaken() {
        return taken;
    }

    public int getLeft() {
        return left;
    }
}
