/*
 * One page of concessions. Its cursor is sent back to fetch the next page, and when hn is false
 * AdapterForConcession stops loading further pages.
 */
package com.db.nascorp.sash.TeacherLogin.Entity.ConcessionWaiver;

import java.util.List;

public class ConcessionWaiverData {
    private int cursor;
    private boolean hn;
    private List<Concessions> concessions;

    public int getCursor() {
        return cursor;
    }

    public boolean isHn() {
        return hn;
    }

    public List<Concessions> getConcessions() {
        return concessions;
    }
}
