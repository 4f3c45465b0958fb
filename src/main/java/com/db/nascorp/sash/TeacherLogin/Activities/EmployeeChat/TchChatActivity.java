/*
 * Reuses the whole student chat screen and changes only which fragments fill its tabs.
 */
package com.db.nascorp.sash.TeacherLogin.Activities.EmployeeChat;

import androidx.fragment.app.Fragment;

import com.db.nascorp.sash.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.sash.TeacherLogin.Fragments.TchInboxChatFragment;
import com.db.nascorp.sash.TeacherLogin.Fragments.TchOutboxChatFragment;

/**
 * An employee's messages: the student chat screen with the employee's tabs.
 */
public class TchChatActivity extends StudentChatActivity {

    @Override
    protected Fragment[] tabs() {
        // Builds fresh fragment instances on every call, with the inbox fragment first and the
        // outbox fragment second.
        return new Fragment[]{new TchInboxChatFragment(), new TchOutboxChatFragment()};
    }
}
