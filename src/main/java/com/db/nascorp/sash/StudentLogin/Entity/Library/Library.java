/*
 * Gson target for a library reply: the status and the list of book records.
 */
package com.db.nascorp.sash.StudentLogin.Entity.Library;

import java.util.List;

public class Library {
    private int status;
    private List<LibraryData> data;

    public int getStatus() {
        return status;
    }

    public List<LibraryData> getData() {
        return data;
    }
}
