/*
 * Tests the chat screens end to end. Each test logs in through the real login screen, opens chat
 * from home and reads the inbox and outbox tabs as text. Messages are written through a helper
 * that goes from the + button to the compose screen and presses send. A sent message is checked on
 * the reopened chat screen and in the recipient's inbox after a second login. The server's stored
 * message list shows that a refused message sends nothing.
 */
package com.db.nascorp.sash;

import static com.db.nascorp.sash.AppDriver.idleUntilAnswered;
import static com.db.nascorp.sash.AppDriver.login;
import static com.db.nascorp.sash.AppDriver.open;
import static com.db.nascorp.sash.AppDriver.start;
import static com.db.nascorp.sash.AppDriver.tab;
import static com.db.nascorp.sash.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.db.nascorp.sash.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.sash.TeacherLogin.Activities.EmployeeChat.TchChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Each test gets a new server, so every test starts from the same messages and one test's
     * sends never show up in another.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /** Opens compose from the chat screen's + button, writes to the employee at the position and sends. */
    private Activity compose(Activity chat, int recipient, String subject, String message) {
        // The + button sits in the inbox tab's layout, so tab 0 must be shown first. Pressing it
        // finishes the chat screen and records the compose intent, which the next lines start.
        tab(chat, 0).findViewById(R.id.floating_action_button).performClick();
        assertTrue(chat.isFinishing());
        Activity compose = start(shadowOf(chat).getNextStartedActivity());
        ((Spinner) compose.findViewById(R.id.spin_recipient)).setSelection(recipient);
        ((EditText) compose.findViewById(R.id.et_subject)).setText(subject);
        ((EditText) compose.findViewById(R.id.et_message)).setText(message);
        compose.findViewById(R.id.btn_send).performClick();
        // Waits for the send call, if one is made, so the caller can check whether compose
        // finished.
        idleUntilAnswered();
        return compose;
    }

    @Test
    public void studentReadsInboxAndOutbox() {
        Activity chat = open(login("aarav", "aarav123"), R.id.btn_chat);
        String inbox = texts(tab(chat, 0));
        assertTrue(inbox, inbox.contains("From: Neha Verma") && inbox.contains("Maths test"));
        String outbox = texts(tab(chat, 1));
        assertTrue(outbox, outbox.contains("To: Neha Verma") && outbox.contains("Absent on Monday"));
    }

    @Test
    public void sentMessageStandsInOutboxAndRecipientsInbox() {
        Activity chat = open(login("aarav", "aarav123"), R.id.btn_chat);
        // For aarav's spinner, position 1 is Ravi Kumar, as the outbox check below shows.
        Activity compose = compose(chat, 1, "Project help", "Can we meet after class?");
        assertTrue(compose.isFinishing());
        Activity reopened = start(shadowOf(compose).getNextStartedActivity());
        assertTrue(reopened instanceof StudentChatActivity);
        String outbox = texts(tab(reopened, 1));
        // The new message must come before the older seeded one, so the outbox lists newest first.
        assertTrue(outbox, outbox.contains("To: Ravi Kumar") && outbox.indexOf("Project help") < outbox.indexOf("Absent on Monday"));

        Activity teacherChat = open(login("ravi", "ravi123"), R.id.btn_chat);
        assertTrue(teacherChat instanceof TchChatActivity);
        String inbox = texts(tab(teacherChat, 0));
        assertTrue(inbox, inbox.contains("From: Aarav Mehta") && inbox.contains("Can we meet after class?"));
    }

    @Test
    public void teacherSendsAndSeesItInOutbox() {
        Activity chat = open(login("neha", "neha123"), R.id.btn_chat);
        String inbox = texts(tab(chat, 0));
        assertTrue(inbox, inbox.contains("From: Aarav Mehta") && inbox.contains("From: Ravi Kumar"));
        // For neha's spinner, position 2 is Sunita Iyer. Sending finishes compose, which starts
        // the chat screen again.
        Activity reopened = start(shadowOf(compose(chat, 2, "Timetable", "Please check Monday.")).getNextStartedActivity());
        assertTrue(reopened instanceof TchChatActivity);
        assertTrue(texts(tab(reopened, 1)).contains("To: Sunita Iyer"));
    }

    @Test
    public void emptyMessageIsNotSent() {
        Activity chat = open(login("aarav", "aarav123"), R.id.btn_chat);
        // Counting the server's messages before the attempt lets the last check prove that no send
        // call was made.
        int before = app.server.list("messages").size();
        Activity compose = compose(chat, 0, "Hello", "");
        assertEquals("Empty", ((EditText) compose.findViewById(R.id.et_message)).getError().toString());
        assertNull(shadowOf(compose).getNextStartedActivity());
        assertEquals(before, app.server.list("messages").size());
    }
}
