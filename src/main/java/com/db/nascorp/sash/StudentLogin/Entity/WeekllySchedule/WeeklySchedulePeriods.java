/*
 * One period heading, a name and a time string, which the constructor sets together when the
 * object is built directly.
 */
package com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule;

public class WeeklySchedulePeriods {
    private String name;
    private String time;

    public WeeklySchedulePeriods(String name, String time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
