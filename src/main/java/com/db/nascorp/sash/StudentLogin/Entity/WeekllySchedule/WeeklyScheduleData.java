/*
 * A weekly timetable: the period headings, the days with their cells, and a list of Structures
 * from the teacher-side entity package.
 */
package com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule;

import com.db.nascorp.sash.TeacherLogin.Entity.WeklySchedule.Structures;
import java.util.List;

public class WeeklyScheduleData {
    private List<WeeklySchedulePeriods> periods;
    private List<Days> days;
    private List<Structures> structures;

    public List<WeeklySchedulePeriods> getPeriods() {
        return periods;
    }

    public List<Days> getDays() {
        return days;
    }

    public List<Structures> getStructures() {
        return structures;
    }
}
