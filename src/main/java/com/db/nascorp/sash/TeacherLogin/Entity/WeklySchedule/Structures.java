/*
 * One schedule structure: its name, the periods that become the header cells and set the grid's
 * column count, and the days that become the rows.
 */
package com.db.nascorp.sash.TeacherLogin.Entity.WeklySchedule;

import com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule.Days;
import com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import java.util.List;

public class Structures {
    private String name;
    private List<WeeklySchedulePeriods> periods;
    private List<Days> days;

    public String getName() {
        return name;
    }

    public List<WeeklySchedulePeriods> getPeriods() {
        return periods;
    }

    public List<Days> getDays() {
        return days;
    }
}
