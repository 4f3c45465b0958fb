/*
 * One request fetches the leaves of every status. The parsed result goes into the static
 * mMyStudentLeave before the three tabs are created, so each tab's fragment finds it set.
 */
package com.db.nascorp.sash.TeacherLogin.Activities;

import android.os.Bundle;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.TeacherLogin.Entity.StudentLeave.MyStudentLeave;
import com.db.nascorp.sash.TeacherLogin.Fragments.TchApprovedStudentLeaveFragment;
import com.db.nascorp.sash.TeacherLogin.Fragments.TchPendingStudentLeaveFragment;
import com.db.nascorp.sash.TeacherLogin.Fragments.TchRejectedStudentLeaveFragment;

/**
 * The leaves of the students of the user's classes, by status.
 */
public class TchStudentLeavesActivity extends BaseActivity {
    public static MyStudentLeave mMyStudentLeave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        send(api().getStudentLeaves(mUsername, mPassword, eid), body -> {
            mMyStudentLeave = gson.fromJson(body, MyStudentLeave.class);
            // Titles pair with fragments by position: pending, approved, rejected, which matches
            // the three lists of MyStudentLeaveData.
            showTabs(new String[]{"Pending", "Approved", "Rejected"}, new TchPendingStudentLeaveFragment(),
                    new TchApprovedStudentLeaveFragment(), new TchRejectedStudentLeaveFragment());
        });
    }
}
