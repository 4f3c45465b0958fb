package com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters;

import android.content.Context;

import com.db.nascorp.sash.AndroidUtils.TextListAdapter;
import com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;

import java.util.List;

/**
 * The header grid of a week: a cell per period with its name and time, the first being the header.
 */
public class AdapterForOnlineClassWeeklly extends TextListAdapter<WeeklySchedulePeriods> {

    public AdapterForOnlineClassWeeklly(Context context, List<WeeklySchedulePeriods> list) {
        super(context, list);
    }

    @Override
    protected String textOf(WeeklySchedulePeriods period) {
        return period.getName() + "\n" + period.getTime();
    }
}
