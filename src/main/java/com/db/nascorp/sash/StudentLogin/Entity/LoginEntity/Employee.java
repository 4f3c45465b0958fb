/*
 * An employee from the login reply; its id is what ChatComposeActivity sends to sendChat as toEid.
 */
package com.db.nascorp.sash.StudentLogin.Entity.LoginEntity;

public class Employee {
    private int id;
    private String name;
    private int deptId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDeptId() {
        return deptId;
    }
}
