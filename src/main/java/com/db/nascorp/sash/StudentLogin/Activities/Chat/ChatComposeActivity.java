/*
 * Compose screen for a chat message. The recipient spinner lists the names in
 * Globalized.mGlobleListOfEmployees, which LoginActivity fills from the login reply, in list
 * order. On send it checks the subject, then the message, then that a recipient exists, and posts
 * sendChat through BaseActivity.send. On status 1 it toasts, opens chatScreen() and finishes.
 * Subclasses can override chatScreen to return to a different chat activity.
 */
package com.db.nascorp.sash.StudentLogin.Activities.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.Utils.Globalized;

/**
 * Writes a message to an employee; once sent, the chat screen opens again.
 */
public class ChatComposeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_compose);
        Spinner spin_recipient = findViewById(R.id.spin_recipient);
        EditText et_subject = findViewById(R.id.et_subject);
        EditText et_message = findViewById(R.id.et_message);
        String[] names = new String[Globalized.mGlobleListOfEmployees.size()];
        for (int i = 0; i < names.length; i++) names[i] = Globalized.mGlobleListOfEmployees.get(i).getName();
        spin_recipient.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            if (isEmpty(et_subject) || isEmpty(et_message) || names.length == 0) return;
            // The spinner position indexes the employee list directly, because names was built
            // from it in the same order.
            int toEid = Globalized.mGlobleListOfEmployees.get(spin_recipient.getSelectedItemPosition()).getId();
            send(api().sendChat(mUsername, mPassword, toEid, et_subject.getText().toString(), et_message.getText().toString()), body -> {
                toast(getString(R.string.saveSuccessfully));
                // Finishing after the start means Back from the chat screen does not return to the
                // filled-in form.
                startActivity(new Intent(this, chatScreen()));
                finish();
            });
        });
    }

    protected Class<?> chatScreen() {
        return StudentChatActivity.class;
    }
}
