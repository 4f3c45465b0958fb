/*
 * Formats each homework as one text row for the shared list adapter, appending the rejection
 * reason only for a rejected list.
 */
package com.db.nascorp.sash.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;

import com.db.nascorp.sash.AndroidUtils.TextListAdapter;
import com.db.nascorp.sash.TeacherLogin.Entity.HomeWork.HomeWorkList;

import java.util.List;

/**
 * A row per homework; a "rejected" list shows the reason it was rejected.
 */
public class AdapterForPendingRejectedHomeWork extends TextListAdapter<HomeWorkList> {
    private final String type;

    public AdapterForPendingRejectedHomeWork(Context context, List<HomeWorkList> list, String type) {
        super(context, list);
        this.type = type;
    }

    @Override
    protected String textOf(HomeWorkList homeWork) {
        // type must not be null. Only the exact value "rejected" appends a last line of "Rejected:
        // " plus the reason.
        return homeWork.getCls() + " - " + homeWork.getSec() + "\n" + homeWork.getSubject() + "\n" + homeWork.getTitle() + "\n"
                + homeWork.getDate() + (type.equals("rejected") ? "\nRejected: " + homeWork.getReason() : "");
    }
}
