/*
 * An attachment's name and content strings, set once in the constructor and read back through
 * getters.
 */
package com.db.nascorp.sash.StudentLogin.Entity.Downloads;

public class Attachments {
    private String name;
    private String content;

    public Attachments(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
