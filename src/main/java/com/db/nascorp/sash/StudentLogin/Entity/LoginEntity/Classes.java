/*
 * A class id and name from the login reply's classes list.
 */
package com.db.nascorp.sash.StudentLogin.Entity.LoginEntity;

public class Classes {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
