/*
 * Top level of the leave balance response: a status code and one entry per leave type.
 */
package com.db.nascorp.sash.TeacherLogin.Entity.SelfLeave;

import java.util.List;

public class LeaveBalance {
    private int status;
    private List<LeaveBalanceData> data;

    public int getStatus() {
        return status;
    }

    public List<LeaveBalanceData> getData() {
        return data;
    }
}
