/*
 * Tests the teacher leave screens. These are the self-leave screen's own-leaves and approvals
 * tabs, and the balance screen opened from a button in the first tab. Applying for leave goes
 * through a form that returns to the self-leave screen. The student-leave screen has three tabs
 * that split leaves by status. Neha is used where seeded leaves are read, and Ravi where a leave
 * is applied for and where student leaves are listed.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.db.nascorp.sash.TeacherLogin.Activities.TchSelfLeaveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeavesTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void selfTabListsAllLeavesAndApprovalsOnlyApproved() {
        Activity selfLeave = open(login("neha", "neha123"), R.id.btn_self_leave);
        String self = texts(tab(selfLeave, 0));
        // Each own leave shows as type, dates with a day count, reason and status on separate
        // lines. The approvals tab keeps only approved leaves, so the rejected Fever leave is
        // absent from it.
        assertTrue(self, self.contains("Casual\n02-11-2026 to 03-11-2026 (2 days)\nFamily wedding\napproved") && self.contains("Fever\nrejected"));
        String approvals = texts(tab(selfLeave, 1));
        assertTrue(approvals, approvals.contains("Family wedding") && approvals.contains("Surgery"));
        assertFalse(approvals.contains("Fever"));
    }

    @Test
    public void balancesCountTakenDaysFromApprovedLeaves() {
        View self = tab(open(login("neha", "neha123"), R.id.btn_self_leave), 0);
        self.findViewById(R.id.fab_Bal_Leave).performClick();
        String balances = texts(start(shadowOf((Activity) self.getContext()).getNextStartedActivity()).getWindow().getDecorView());
        // Taken counts days of approved leaves. The 2-day approved Casual leave gives Taken 2, and
        // Left is 12 - 2 = 10.
        assertTrue(balances, balances.contains("Casual\nAllowed: 12  Taken: 2  Left: 10") && balances.contains("Sick\nAllowed: 8  Taken: 3  Left: 5"));
    }

    /**
     * Pressing the apply button finishes the self-leave screen and records the form's intent,
     * which is then started.
     */
    private Activity applyScreen() {
        Activity selfLeave = open(login("ravi", "ravi123"), R.id.btn_self_leave);
        tab(selfLeave, 0).findViewById(R.id.fab_Apply_Leave).performClick();
        assertTrue(selfLeave.isFinishing());
        return start(shadowOf(selfLeave).getNextStartedActivity());
    }

    @Test
    public void applyingAddsAPendingLeave() {
        Activity apply = applyScreen();
        ((TextView) apply.findViewById(R.id.tv_from)).setText("21-12-2026");
        ((TextView) apply.findViewById(R.id.tv_to)).setText("23-12-2026");
        ((EditText) apply.findViewById(R.id.et_reason)).setText("Conference");
        apply.findViewById(R.id.btn_apply).performClick();
        idleUntilAnswered();
        assertEquals(apply.getString(R.string.saveSuccessfully), ShadowToast.getTextOfLatestToast());
        Activity selfLeave = start(shadowOf(apply).getNextStartedActivity());
        assertTrue(selfLeave instanceof TchSelfLeaveActivity);
        String self = texts(tab(selfLeave, 0));
        // 21 to 23 December counts both end days, giving 3 days, and the new leave shows as
        // pending.
        assertTrue(self, self.contains("Casual\n21-12-2026 to 23-12-2026 (3 days)\nConference\npending"));
    }

    @Test
    public void emptyReasonSendsNothing() {
        Activity apply = applyScreen();
        // Counting the server's leaves before the press shows that no call is made when the reason
        // is empty.
        int before = app.server.list("leaves").size();
        apply.findViewById(R.id.btn_apply).performClick();
        idleUntilAnswered();
        assertEquals("Empty", ((EditText) apply.findViewById(R.id.et_reason)).getError().toString());
        assertNull(shadowOf(apply).getNextStartedActivity());
        assertEquals(before, app.server.list("leaves").size());
    }

    @Test
    public void studentLeavesOfTheTeachersClassesFallIntoTabsByStatus() {
        Activity leaves = open(login("ravi", "ravi123"), R.id.btn_student_leaves);
        String pending = texts(tab(leaves, 0));
        // Kabir Rao must not appear among the pending leaves listed for ravi.
        assertTrue(pending, pending.contains("Aarav Mehta\nClass 5 - A\n07-12-2026 to 08-12-2026\nCold and cough"));
        assertFalse(pending.contains("Kabir Rao"));
        assertTrue(texts(tab(leaves, 1)).contains("Sister's wedding"));
        String rejected = texts(tab(leaves, 2));
        assertTrue(rejected, rejected.contains("Holiday trip") && !rejected.contains("Cold and cough"));
    }
}
