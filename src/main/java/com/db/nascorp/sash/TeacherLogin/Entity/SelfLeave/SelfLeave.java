/*
 * Top level of the self leave response: a status code and the user's leaves.
 */
package com.db.nascorp.sash.TeacherLogin.Entity.SelfLeave;

import java.util.List;

public class SelfLeave {
    private int status;
    private List<SelfLeaveData> data;

    public int getStatus() {
        return status;
    }

    public List<SelfLeaveData> getData() {
        return data;
    }
}
