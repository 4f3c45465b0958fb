/*
 * Requests the inbox, then the outbox, each through BaseActivity.send, and parses the replies into
 * the static Chat fields. Only once both have arrived does it build the two tabs, so both fields
 * are set before any tab fragment is created. If either call fails, no tabs appear. tabs() lets a
 * subclass supply other fragments for the same layout.
 */
package com.db.nascorp.sash.StudentLogin.Activities.Chat;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.StudentLogin.Entity.Chat.Chat;
import com.db.nascorp.sash.StudentLogin.Fragments.InboxChatFragment;
import com.db.nascorp.sash.StudentLogin.Fragments.OutboxChatFragment;

/**
 * The user's messages, received and sent, in two tabs.
 */
public class StudentChatActivity extends BaseActivity {
    /**
     * Static and shared with whatever reads them; every onCreate that loads successfully
     * overwrites both.
     */
    public static Chat mChatInBox, mChatOutbox;
    /**
     * Which side the user is: the UserType of the login.
     */
    public static String mFromStudentOrTeacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        mFromStudentOrTeacher = mUserType;
        send(api().getChatInbox(mUsername, mPassword), inbox -> {
            mChatInBox = gson.fromJson(inbox, Chat.class);
            // Nested so the outbox is requested only after the inbox succeeds and the first
            // progress dialog has closed.
            send(api().getChatOutbox(mUsername, mPassword), outbox -> {
                mChatOutbox = gson.fromJson(outbox, Chat.class);
                showTabs(new String[]{"Inbox", "Outbox"}, tabs());
            });
        });
    }

    protected Fragment[] tabs() {
        return new Fragment[]{new InboxChatFragment(), new OutboxChatFragment()};
    }
}
