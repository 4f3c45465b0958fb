/*
 * Tests the teacher's concession list. One test checks paging, where scrolling to the end of the
 * loaded rows fetches the next page. The others check selection mode: a long press starts it, taps
 * add rows, and approve, reject or close act on the rows picked. Each action is checked on the
 * screen and in the server's stored concessions; approvals are also checked after a fresh login.
 */
package com.db.nascorp.sash;

import static com.db.nascorp.sash.AppDriver.idleUntilAnswered;
import static com.db.nascorp.sash.AppDriver.login;
import static com.db.nascorp.sash.AppDriver.open;
import static com.db.nascorp.sash.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h300dp")
public class ConcessionTest {
    @Rule
    public final AppDriver app = new AppDriver();

    private static RecyclerView list(Activity concessions) {
        return concessions.findViewById(R.id.mRV_Concession);
    }

    @Test
    public void nextPageIsAppendedOnReachingTheEnd() {
        Activity concessions = open(login("neha", "neha123"), R.id.btn_concessions);
        RecyclerView list = list(concessions);
        // Pages arrive as 3, then 3 more, then 1. Scrolling to position 2 brings the count to 6,
        // and scrolling to position 5 brings it to 7.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("Aarav Mehta\nClass 5 - A\nTuition: 1500.0\nSibling in school"));
        list.scrollToPosition(2);
        idleUntilAnswered();
        assertEquals(6, list.getAdapter().getItemCount());
        list.scrollToPosition(5);
        idleUntilAnswered();
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void approvingTwoSelectedRemovesThem() {
        Activity concessions = open(login("neha", "neha123"), R.id.btn_concessions);
        RecyclerView list = list(concessions);
        // The long press on the first row starts selection mode with that row picked. The plain
        // tap on the second row then adds it, giving the count of 2.
        list.getChildAt(0).performLongClick();
        list.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, concessions.findViewById(R.id.ll_sec_action_bar).getVisibility());
        assertEquals("2", ((TextView) concessions.findViewById(R.id.tv_count)).getText().toString());
        concessions.findViewById(R.id.iv_approve_all).performClick();
        idleUntilAnswered();
        String left = texts(list);
        // The third row, Kabir Rao's Merit concession, was not picked and stays. The two approved
        // concessions leave the list and the action bar closes.
        assertTrue(left, left.contains("Merit") && !left.contains("Sibling in school") && !left.contains("Staff ward"));
        assertEquals(View.GONE, concessions.findViewById(R.id.ll_sec_action_bar).getVisibility());
        // The server's order matches the list's order here, so indexes 0 and 1 are the two rows
        // picked above.
        assertEquals("approved", app.server.list("concessions").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("approved", app.server.list("concessions").get(1).getAsJsonObject().get("status").getAsString());

        String reloaded = texts(list(open(login("neha", "neha123"), R.id.btn_concessions)));
        assertTrue(reloaded, reloaded.contains("Kabir Rao\nClass 6 - A\nTuition: 2000.0\nMerit"));
        assertFalse(reloaded.contains("Sibling in school"));
        assertFalse(reloaded.contains("Staff ward"));
    }

    @Test
    public void rejectingAndClosingClearTheSelection() {
        Activity concessions = open(login("neha", "neha123"), R.id.btn_concessions);
        RecyclerView list = list(concessions);
        list.getChildAt(1).performLongClick();
        // Closing ends selection mode, so the plain tap that follows must not open the action bar
        // again.
        concessions.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, concessions.findViewById(R.id.ll_sec_action_bar).getVisibility());
        list.getChildAt(1).performClick();
        assertEquals(View.GONE, concessions.findViewById(R.id.ll_sec_action_bar).getVisibility());

        list.getChildAt(1).performLongClick();
        concessions.findViewById(R.id.iv_reject_all).performClick();
        idleUntilAnswered();
        // Rejecting the one picked row leaves 2 of the first page's 3.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("rejected", app.server.list("concessions").get(1).getAsJsonObject().get("status").getAsString());
    }
}
