package com.db.nascorp.sash.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;

import com.db.nascorp.sash.AndroidUtils.TextListAdapter;
import com.db.nascorp.sash.TeacherLogin.Entity.SelfLeave.SelfLeaveData;

import java.util.List;

/**
 * A row per leave of the user's own: mode 1 lists all of them, mode 3 the approved ones.
 */
public class AdapterForSelfLeave extends TextListAdapter<SelfLeaveData> {
    private final int mode;

    public AdapterForSelfLeave(Context context, List<SelfLeaveData> list, int mode) {
        super(context, list);
        this.mode = mode;
    }

    @Override
    protected String textOf(SelfLeaveData leave) {
        return leave.getLeaveType() + "\n" + leave.getFrom() + " to " + leave.getTo() + " (" + leave.getDays() + " days)\n"
                + leave.getReason() + "\n" + leave.getStatus();
    }
}
