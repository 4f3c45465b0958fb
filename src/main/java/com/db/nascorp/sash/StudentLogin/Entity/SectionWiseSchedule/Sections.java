/*
 * One class section's timetable: its class and section names plus its days, each day holding its
 * periods.
 */
package com.db.nascorp.sash.StudentLogin.Entity.SectionWiseSchedule;

import com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule.Days;
import java.util.List;

public class Sections {
    private String cls;
    private String sec;
    private List<Days> days;

    public String getCls() {
        return cls;
    }

    public String getSec() {
        return sec;
    }

    public List<Days> getDays() {
        return days;
    }
}
