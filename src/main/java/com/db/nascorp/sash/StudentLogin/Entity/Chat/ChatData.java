/*
 * One chat message as Gson fills it from a reply: subject, body, date text, and the sender's and
 * recipient's names, all plain strings exposed through getters only.
 */
package com.db.nascorp.sash.StudentLogin.Entity.Chat;

public class ChatData {
    private String subject;
    private String message;
    private String date;
    private String fromName;
    private String toName;

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }
}
