/*
 * Timetable screen that picks its tabs from the stored user type alone and makes no server call of
 * its own. A user whose type is exactly "student" gets Online and Weekly, and any other type gets
 * all five.
 */
package com.db.nascorp.sash.StudentLogin.Activities;

import android.os.Bundle;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.StudentLogin.Fragments.EmployeeWiseScheduleFragment;
import com.db.nascorp.sash.StudentLogin.Fragments.OnlineClassFragment;
import com.db.nascorp.sash.StudentLogin.Fragments.SectionWiseScheduleFragment;
import com.db.nascorp.sash.StudentLogin.Fragments.WeeklySchedueFragmentNew;
import com.db.nascorp.sash.StudentLogin.Fragments.WeeklyScheduleFragment;

/**
 * The timetable; each tab loads its own schedule. A student gets the first two tabs.
 */
public class TimeTableActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        if (mUserType.equals("student")) {
            showTabs(new String[]{"Online", "Weekly"}, new OnlineClassFragment(), new WeeklyScheduleFragment());
        } else {
            // Titles and fragments must keep the same length and order, since showTabs indexes
            // both by one position.
            showTabs(new String[]{"Online", "Weekly", "Section wise", "Employee wise", "Schedule"}, new OnlineClassFragment(),
                    new WeeklyScheduleFragment(), new SectionWiseScheduleFragment(), new EmployeeWiseScheduleFragment(), new WeeklySchedueFragmentNew());
        }
    }
}
