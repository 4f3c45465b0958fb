/*
 * Drives the timetable screen under Robolectric as a student, a teacher and an admin, and checks
 * the text its four pager pages show once their requests are answered. Each test logs in through
 * the AppDriver helpers, opens the timetable from the home screen's button and reads one page by
 * index: 0 for the online classes of a picked day, 1 for the weekly grid, 2 for a class picked in
 * a spinner and 3 for a teacher picked in a spinner. Every action that sends a request is followed
 * by idleUntilAnswered before any view is read. The last two tests use the rule's server, once to
 * make requests fail and once, by holding its lock, to delay answers past a recreation.
 */
package com.db.nascorp.sash;

import static com.db.nascorp.sash.AppDriver.idleUntilAnswered;
import static com.db.nascorp.sash.AppDriver.login;
import static com.db.nascorp.sash.AppDriver.open;
import static com.db.nascorp.sash.AppDriver.tab;
import static com.db.nascorp.sash.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.sash.StudentLogin.Activities.TimeTableActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {
    /**
     * The rule's server field is what the last test locks to hold back answers, and withHttpErrors
     * wraps the steps of the error test.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /** Taps the online tab's date, picks the day (month from 0) and waits for that day's classes. */
    private static View onlineClassesOf(Activity timetable, int year, int month, int day) {
        View online = tab(timetable, 0);
        online.findViewById(R.id.tv_Date).performClick();
        // The click on the date label must have shown a DatePickerDialog; any other latest dialog
        // makes this cast throw.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0 here, so 11 is December, which is why callers passing 2026, 11, 14
        // expect the label 14-12-2026.
        picker.updateDate(year, month, day);
        // Only pressing the positive button confirms the date; updateDate alone just moves the
        // picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntilAnswered();
        return online;
    }

    @Test
    public void onlineClassesOfAPickedDay() {
        // 14 December 2026 is a Monday, the day the weekly schedules in the other tests fill.
        View student = onlineClassesOf(open(login("aarav", "aarav123"), R.id.btn_timetable), 2026, 11, 14);
        String classes = texts(student);
        // Passing the page text as the message prints it on failure; the expected string puts a
        // newline between neighbouring texts, so it also checks the order of time, subject,
        // teacher and link.
        assertTrue(classes, classes.contains("14-12-2026") && classes.contains("08:00-08:40\nMaths\nNeha Verma\nhttps://meet.school.example/5a/p1"));

        View teacher = onlineClassesOf(open(login("neha", "neha123"), R.id.btn_timetable), 2026, 11, 14);
        classes = texts(teacher);
        // For a teacher each row names the class and section instead of a teacher, and the missing
        // English shows only this teacher's periods are listed.
        assertTrue(classes, classes.contains("Maths\nClass 5 - B") && classes.contains("Physics\nClass 6 - A"));
        assertFalse(classes.contains("English"));
    }

    @Test
    public void dayWithoutClassesShowsNoData() {
        // 13 December 2026 is a Sunday, which the assertions expect to have no classes.
        View online = onlineClassesOf(open(login("aarav", "aarav123"), R.id.btn_timetable), 2026, 11, 13);
        // The label keeps two-digit day and month, as in 13-12-2026.
        assertEquals("13-12-2026", ((TextView) online.findViewById(R.id.tv_Date)).getText().toString());
        assertEquals(View.GONE, online.findViewById(R.id.rv_OnlineClass).getVisibility());
        // The empty day is recognised by the list being gone and a background set on the parent
        // layout.
        assertNotNull(online.findViewById(R.id.ll_parent).getBackground());
    }

    @Test
    public void weeklyScheduleOfStudentAndOfEmployee() {
        String student = texts(tab(open(login("aarav", "aarav123"), R.id.btn_timetable), 1));
        assertTrue(student, student.contains("Period\nDay") && student.contains("P1\n08:00-08:40") && student.contains("Mon\nMaths\nEnglish\nScience"));

        String teacher = texts(tab(open(login("neha", "neha123"), R.id.btn_timetable), 1));
        // The teacher's grid comes under a heading such as Junior, with each Monday period giving
        // its class before its subject.
        assertTrue(teacher, teacher.contains("Junior") && teacher.contains("Mon\nClass 5 - A\nMaths\nClass 5 - B\nMaths\nClass 5 - A\nScience"));
    }

    @Test
    public void sectionWiseScheduleOfThePickedClass() {
        View sections = tab(open(login("neha", "neha123"), R.id.btn_timetable), 2);
        // Before any pick the first class of the spinner is shown.
        assertEquals("Class 5 - A", ((TextView) sections.findViewById(R.id.tv_class_sec)).getText().toString());
        assertTrue(texts(sections).contains("Mon\nMaths\nNeha Verma\nEnglish\nRavi Kumar"));
        ((Spinner) sections.findViewById(R.id.spin_class)).setSelection(1);
        idleUntilAnswered();
        assertEquals("Class 6 - A", ((TextView) sections.findViewById(R.id.tv_class_sec)).getText().toString());
        assertTrue(texts(sections).contains("Mon\nHistory\nImran Khan\nPhysics\nNeha Verma"));
    }

    @Test
    public void adminSeesThePickedTeachersSchedule() {
        View employees = tab(open(login("sunita", "sunita123"), R.id.btn_timetable), 3);
        assertTrue(texts(employees).contains("Class 5 - A\nMaths"));
        ((Spinner) employees.findViewById(R.id.spin_teacher)).setSelection(2);
        idleUntilAnswered();
        String imran = texts(employees);
        assertTrue(imran, imran.contains("Senior") && imran.contains("Class 6 - A\nHistory"));
        // The missing Junior heading shows the earlier teacher's schedule was replaced, not added
        // to.
        assertFalse(imran.contains("Junior"));
    }

    @Test
    public void anHttpErrorClosesEveryTabsProgressDialog() throws Exception {
        // each step idles until no progress dialog shows, and fails if one stays
        Activity student = login("aarav", "aarav123");
        // The student's timetable is only opened, while the admin's is also turned to the fourth
        // page, the one the other tests reach as that admin.
        app.withHttpErrors(() -> open(student, R.id.btn_timetable));
        Activity admin = login("sunita", "sunita123");
        app.withHttpErrors(() -> tab(open(admin, R.id.btn_timetable), 3));
    }

    @Test
    public void turningTheTimetableWhileItLoadsShowsTheSchedules() {
        // Each pair is a username and its password: one student, then the admin.
        for (String[] user : new String[][]{{"aarav", "aarav123"}, {"sunita", "sunita123"}}) {
            Activity home = login(user[0], user[1]);
            // The click only records the start intent; Robolectric does not launch it, so the
            // activity is built from that intent below.
            home.findViewById(R.id.btn_timetable).performClick();
            ActivityController<TimeTableActivity> timetable;
            synchronized (app.server) { // the server, whose calls take its lock, answers after the turn
                // setup runs create, start and resume, so the first requests go out while the lock
                // is still held.
                timetable = Robolectric.buildActivity(TimeTableActivity.class, shadowOf(home).getNextStartedActivity()).setup();
                if (user[0].equals("sunita")) {
                    ((ViewPager) timetable.get().findViewById(R.id.view_pager)).setCurrentItem(3);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // The activity is destroyed and rebuilt like a configuration change while every
                // answer is still pending.
                timetable.recreate();
            }
            // Leaving the block frees the server, and idling waits for the rebuilt activity's
            // views to be filled.
            idleUntilAnswered();
            // A row starting with Mon appears only once a weekly schedule has reached the rebuilt
            // pager.
            assertTrue(texts(timetable.get().findViewById(R.id.view_pager)).contains("Mon\n"));
        }
    }
}
