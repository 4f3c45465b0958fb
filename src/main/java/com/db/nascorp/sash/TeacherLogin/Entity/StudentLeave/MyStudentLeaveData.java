package com.db.nascorp.sash.TeacherLogin.Entity.StudentLeave;

import java.util.List;

/**
 * Student leaves split by status into three lists, matching the screen's pending, approved and
 * rejected tabs.
 */
public class MyStudentLeaveData {
    private List<StudentLeaveData> pending;
    private List<StudentLeaveData> approved;
    private List<StudentLeaveData> rejected;

    public List<StudentLeaveData> getPending() {
        return pending;
    }

    public List<StudentLeaveData> getApproved() {
        return approved;
    }

    public List<StudentLeaveData> getRejected() {
        return rejected;
    }
}
