/*
 * The date the online periods belong to and the list of those periods.
 */
package com.db.nascorp.sash.StudentLogin.Entity.TimeTable;

import java.util.List;

public class OnlineClassData {
    private String date;
    private List<OnlineClassPeriods> periods;

    public String getDate() {
        return date;
    }

    public List<OnlineClassPeriods> getPeriods() {
        return periods;
    }
}
