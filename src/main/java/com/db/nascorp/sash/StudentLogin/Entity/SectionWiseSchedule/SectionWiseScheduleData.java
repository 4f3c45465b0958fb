/*
 * The period headings shared by the whole timetable, and the list of sections, each carrying its
 * own days of periods.
 */
package com.db.nascorp.sash.StudentLogin.Entity.SectionWiseSchedule;

import com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import java.util.List;

public class SectionWiseScheduleData {
    private List<WeeklySchedulePeriods> periods;
    private List<Sections> sections;

    public List<WeeklySchedulePeriods> getPeriods() {
        return periods;
    }

    public List<Sections> getSections() {
        return sections;
    }
}
