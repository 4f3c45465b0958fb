/*
 * Top level of the homework response: a status code and the homework data.
 */
package com.db.nascorp.sash.TeacherLogin.Entity.HomeWork;

public class HomeWork {
    private int status;
    private HomeWorkData data;

    public int getStatus() {
        return status;
    }

    public HomeWorkData getData() {
        return data;
    }
}
