/*
 * Gson target for an inbox or outbox reply: the status and the list of messages.
 */
package com.db.nascorp.sash.StudentLogin.Entity.Chat;

import java.util.List;

public class Chat {
    private int status;
    private List<ChatData> data;

    public int getStatus() {
        return status;
    }

    public List<ChatData> getData() {
        return data;
    }
}
