package com.db.nascorp.sash.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;

import com.db.nascorp.sash.AndroidUtils.TextListAdapter;
import com.db.nascorp.sash.TeacherLogin.Entity.SelfLeave.SelfLeaveData;

import java.util.List;

/**
 * A row per leave of the user's own; the self tab passes mode 1 and the approvals tab mode 3.
 */
public class AdapterForSelfLeave extends TextListAdapter<SelfLeaveData> {

    public AdapterForSelfLeave(Context context, List<SelfLeaveData> list, int mode) {
        super(context, list);
    }

    @Override
    protected String textOf(SelfLeaveData leave) {
        return leave.getLeaveType() + "\n" + leave.getFrom() + " to " + leave.getTo() + " (" + leave.getDays() + " days)\n"
                + leave.getReason() + "\n" + leave.getStatus();
    }
}
