package com.db.nascorp.sash.TeacherLogin.Activities.EmployeeChat;

import com.db.nascorp.sash.StudentLogin.Activities.Chat.ChatComposeActivity;

/**
 * An employee's compose screen; once sent, the employee's chat screen opens again.
 */
public class TchChatComposeActivity extends ChatComposeActivity {

    @Override
    protected Class<?> chatScreen() {
        return TchChatActivity.class;
    }
}
