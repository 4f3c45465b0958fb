/*
 * Holds only the list of rejected homework.
 */
package com.db.nascorp.sash.TeacherLogin.Entity.HomeWork;

import java.util.List;

public class HomeWorkData {
    private List<HomeWorkList> rejected;

    public List<HomeWorkList> getRejected() {
        return rejected;
    }
}
