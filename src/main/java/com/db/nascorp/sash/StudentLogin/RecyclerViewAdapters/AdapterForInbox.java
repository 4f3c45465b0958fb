/*
 * Renders each chat message as one multi-line text row through the shared text list adapter,
 * headed by either the sender or the recipient depending on the list kind.
 */
package com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters;

import android.content.Context;

import com.db.nascorp.sash.AndroidUtils.TextListAdapter;
import com.db.nascorp.sash.StudentLogin.Entity.Chat.ChatData;

import java.util.List;

/**
 * A row per message; LIST_FOR 1 (inbox) names the sender, 2 (outbox) the recipient.
 */
public class AdapterForInbox extends TextListAdapter<ChatData> {
    private final int LIST_FOR;

    public AdapterForInbox(Context context, List<ChatData> list, int LIST_FOR, String fromStudentOrTeacher) {
        super(context, list);
        this.LIST_FOR = LIST_FOR;
    }

    @Override
    protected String textOf(ChatData chat) {
        // Any LIST_FOR other than 1 takes the "To:" branch. Every row reads header, subject,
        // message and date on four lines.
        return (LIST_FOR == 1 ? "From: " + chat.getFromName() : "To: " + chat.getToName()) + "\n" + chat.getSubject()
                + "\n" + chat.getMessage() + "\n" + chat.getDate();
    }
}
