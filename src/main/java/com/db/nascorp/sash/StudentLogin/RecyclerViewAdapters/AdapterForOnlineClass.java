package com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.text.util.Linkify;

import androidx.annotation.NonNull;

import com.db.nascorp.sash.AndroidUtils.TextListAdapter;
import com.db.nascorp.sash.StudentLogin.Entity.TimeTable.OnlineClassPeriods;

import java.util.List;

/**
 * A row per period of the day, its class link shown as a web link. A student's period names its
 * teacher; an employee's its class and section.
 */
public class AdapterForOnlineClass extends TextListAdapter<OnlineClassPeriods> {

    public AdapterForOnlineClass(Context context, List<OnlineClassPeriods> list) {
        super(context, list);
    }

    @Override
    protected String textOf(OnlineClassPeriods period) {
        return period.getTime() + "\n" + period.getSubject() + "\n"
                + (period.getTeacher() != null ? period.getTeacher() : period.getCls() + " - " + period.getSec()) + "\n" + period.getLink();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        Linkify.addLinks(holder.tv_text, Linkify.WEB_URLS);
    }
}
