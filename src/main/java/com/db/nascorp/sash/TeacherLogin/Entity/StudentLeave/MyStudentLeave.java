/*
 * Top level of the student leave response: a status code and the leaves grouped by status.
 */
package com.db.nascorp.sash.TeacherLogin.Entity.StudentLeave;

public class MyStudentLeave {
    private int status;
    private MyStudentLeaveData data;

    public int getStatus() {
        return status;
    }

    public MyStudentLeaveData getData() {
        return data;
    }
}
