/*
 * Tests a teacher's homework screens. The first tab must list only rejected homework. Its + button
 * opens the add-assignment form. A save is checked against the last record the server holds, and a
 * save with an empty title against an unchanged record count.
 */
package com.db.nascorp.sash;

import static com.db.nascorp.sash.AppDriver.idleUntilAnswered;
import static com.db.nascorp.sash.AppDriver.login;
import static com.db.nascorp.sash.AppDriver.open;
import static com.db.nascorp.sash.AppDriver.start;
import static com.db.nascorp.sash.AppDriver.tab;
import static com.db.nascorp.sash.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Reaches the form as a user would: the + button sits in tab 0's view, whose context is the
     * homework screen that records the next intent.
     */
    private Activity addAssignmentScreen() {
        View rejected = tab(open(login("neha", "neha123"), R.id.btn_homework), 0);
        rejected.findViewById(R.id.floating_action_button).performClick();
        return start(shadowOf((Activity) rejected.getContext()).getNextStartedActivity());
    }

    @Test
    public void rejectedListShowsTheTeachersRejectedHomeworkOnly() {
        String rejected = texts(tab(open(login("neha", "neha123"), R.id.btn_homework), 0));
        assertTrue(rejected, rejected.contains("Class 5 - A\nMaths\nFractions worksheet\n01-12-2026\nRejected: Too long for one day"));
        assertFalse(rejected.contains("Plant cells"));
        // These titles are homework outside the rejected-and-own filter, so they must not show.
        assertFalse(rejected.contains("Essay on rain"));
    }

    @Test
    public void addedAssignmentReachesTheServerAsTheFormHeldIt() {
        Activity add = addAssignmentScreen();
        ((Spinner) add.findViewById(R.id.spin_class)).setSelection(1);
        ((EditText) add.findViewById(R.id.et_subject)).setText("Physics");
        ((EditText) add.findViewById(R.id.et_title)).setText("Levers");
        ((EditText) add.findViewById(R.id.et_description)).setText("Draw three kinds of lever.");
        ((TextView) add.findViewById(R.id.tv_due_date)).setText("22-12-2026");
        add.findViewById(R.id.btn_save).performClick();
        idleUntilAnswered();
        assertEquals(add.getString(R.string.saveSuccessfully), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        JsonArray homework = app.server.list("homework");
        JsonObject added = homework.get(homework.size() - 1).getAsJsonObject();
        // eid 1 is the logged-in teacher. Spinner position 1 is saved as classId 2.
        assertEquals(1, added.get("eid").getAsInt());
        assertEquals(2, added.get("classId").getAsInt());
        assertEquals("Physics", added.get("subject").getAsString());
        assertEquals("Levers", added.get("title").getAsString());
        assertEquals("22-12-2026", added.get("date").getAsString());
        // A new assignment is stored as pending.
        assertEquals("pending", added.get("status").getAsString());
    }

    @Test
    public void emptyTitleSendsNothing() {
        Activity add = addAssignmentScreen();
        ((EditText) add.findViewById(R.id.et_description)).setText("Something");
        int before = app.server.list("homework").size();
        add.findViewById(R.id.btn_save).performClick();
        idleUntilAnswered();
        assertEquals("Empty", ((EditText) add.findViewById(R.id.et_title)).getError().toString());
        // The form stays open so the title can be filled in.
        assertFalse(add.isFinishing());
        assertEquals(before, app.server.list("homework").size());
    }
}
