/*
 * Picks one of the three leave lists in a MyStudentLeave by status and hands it to the shared
 * text-list adapter, which shows each leave as a four-line block of text.
 */
package com.db.nascorp.sash.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;

import com.db.nascorp.sash.AndroidUtils.TextListAdapter;
import com.db.nascorp.sash.TeacherLogin.Entity.StudentLeave.MyStudentLeave;
import com.db.nascorp.sash.TeacherLogin.Entity.StudentLeave.StudentLeaveData;

/**
 * The student leaves of one status: 1 pending, 2 approved, 3 rejected.
 */
public class AdapterForStudentLeaveList extends TextListAdapter<StudentLeaveData> {

    public AdapterForStudentLeaveList(Context context, MyStudentLeave studentLeave, int status) {
        // Any status other than 1 or 2 falls through to the rejected list, so a 0 or a 4 also
        // shows rejected leaves.
        super(context, status == 1 ? studentLeave.getData().getPending()
                : status == 2 ? studentLeave.getData().getApproved() : studentLeave.getData().getRejected());
    }

    @Override
    protected String textOf(StudentLeaveData leave) {
        // Example: Aarav Mehta, Class 5, section A, 07-12-2026 to 08-12-2026, Cold and cough gives
        // the four lines "Aarav Mehta", "Class 5 - A", "07-12-2026 to 08-12-2026", "Cold and
        // cough", the block LeavesTest looks for.
        return leave.getName() + "\n" + leave.getCls() + " - " + leave.getSec() + "\n" + leave.getFrom() + " to " + leave.getTo()
                + "\n" + leave.getReason();
    }
}
