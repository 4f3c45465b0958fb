/*
 * Builds each week-day row in code rather than from a layout. There is one recycled horizontal
 * LinearLayout per day, refilled on every bind with a day cell and then one equal-width cell per
 * period, whose text depends on the mode string passed in.
 */
package com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule.DayPeriods;
import com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule.Days;

import java.util.List;

/**
 * A row per day: the day, then a cell per period. A cell shows the subject ("" for a student),
 * the subject and teacher ("Class_Section"), or the class, section and subject (an employee's).
 */
public class AdapterForWeekllyScheduleDays extends RecyclerView.Adapter<AdapterForWeekllyScheduleDays.DayHolder> {
    private final Context context;
    private final List<Days> days;
    /**
     * Compared with equals on each bind, so it must not be null. Any value other than "" or
     * "Class_Section" selects the class, section and subject text.
     */
    private final String mode;

    public AdapterForWeekllyScheduleDays(Context context, List<Days> days, String mode) {
        this.context = context;
        this.days = days;
        this.mode = mode;
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DayHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        Days day = days.get(position);
        // A recycled holder still holds the cells of the day it showed before, and without
        // clearing, new cells would pile up after them.
        holder.row.removeAllViews();
        addCell(holder.row, day.getDay());
        for (DayPeriods period : day.getPeriods()) {
            // A period with no subject gets an empty cell whatever the mode, so the later cells
            // stay under their own columns.
            if (period.getSubject() == null) addCell(holder.row, "");
            else if (mode.equals("")) addCell(holder.row, period.getSubject());
            else if (mode.equals("Class_Section")) addCell(holder.row, period.getSubject() + "\n" + period.getTeacher());
            else addCell(holder.row, period.getCls() + " - " + period.getSec() + "\n" + period.getSubject());
        }
    }

    private void addCell(LinearLayout row, String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        // Width 0 with weight 1 splits the row evenly. A day with seven periods gives eight cells,
        // each taking an eighth of the row.
        row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;

        DayHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }
}
