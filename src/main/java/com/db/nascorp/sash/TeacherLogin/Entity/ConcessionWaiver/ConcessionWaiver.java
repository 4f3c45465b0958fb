/*
 * Top level of the concession response as parsed by Gson: a status code and one page of data.
 */
package com.db.nascorp.sash.TeacherLogin.Entity.ConcessionWaiver;

public class ConcessionWaiver {
    private int status;
    private ConcessionWaiverData data;

    public int getStatus() {
        return status;
    }

    public ConcessionWaiverData getData() {
        return data;
    }
}
