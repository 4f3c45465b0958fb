/*
 * Tests the student library screen. The first tab shows books still out with a due date, and the
 * second shows returned books with a return date. Each book appears in only one of the two tabs. A
 * student with no books gets a background on the tab's parent layout and no adapter on its list.
 */
package com.db.nascorp.sash;

import static com.db.nascorp.sash.AppDriver.login;
import static com.db.nascorp.sash.AppDriver.open;
import static com.db.nascorp.sash.AppDriver.tab;
import static com.db.nascorp.sash.AppDriver.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void studentSeesCurrentAndReturnedBooksInTheirTabs() {
        Activity library = open(login("aarav", "aarav123"), R.id.btn_library);
        String current = texts(tab(library, 0));
        assertTrue(current, current.contains("Wings of Fire") && current.contains("Due: 15-12-2026"));
        assertFalse(current.contains("Malgudi Days"));
        String history = texts(tab(library, 1));
        assertTrue(history, history.contains("Malgudi Days") && history.contains("Returned: 14-11-2026"));
        assertFalse(history.contains("Wings of Fire"));
    }

    @Test
    public void studentWithoutBooksSeesNoData() {
        Activity library = open(login("diya", "diya123"), R.id.btn_library);
        View current = tab(library, 0);
        // The no-data state is a background set on the parent, and the list is left with no
        // adapter instead of an empty one.
        assertNotNull(current.findViewById(R.id.ll_parent).getBackground());
        assertNull(((androidx.recyclerview.widget.RecyclerView) current.findViewById(R.id.rv_currentIssuedBooks)).getAdapter());
    }
}
