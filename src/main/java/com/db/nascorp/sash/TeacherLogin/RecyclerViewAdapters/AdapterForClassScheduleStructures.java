/*
 * Shows each schedule structure as an inflated block holding two nested lists: a grid of period
 * headers and a vertical list of day rows. Both are rebuilt from the structure on every bind.
 */
package com.db.nascorp.sash.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.sash.R;
import com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClassWeeklly;
import com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters.AdapterForWeekllyScheduleDays;
import com.db.nascorp.sash.TeacherLogin.Entity.WeklySchedule.Structures;

import java.util.List;

/**
 * A block per schedule structure: its name, its period header grid and its days.
 */
public class AdapterForClassScheduleStructures extends RecyclerView.Adapter<AdapterForClassScheduleStructures.StructureHolder> {
    private final Context context;
    private final List<Structures> structures;

    public AdapterForClassScheduleStructures(Context context, List<Structures> structures) {
        this.context = context;
        this.structures = structures;
    }

    @NonNull
    @Override
    public StructureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the view to the RecyclerView; the parent only supplies
        // the layout parameters.
        return new StructureHolder(LayoutInflater.from(context).inflate(R.layout.item_structure, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StructureHolder holder, int position) {
        Structures structure = structures.get(position);
        holder.tv_structure_name.setText(structure.getName());
        // One column per period puts every header cell in a single row, so 8 periods give 8
        // columns. A structure with no periods would make GridLayoutManager reject a span count of
        // 0.
        holder.RV_WeeklySchedule.setLayoutManager(new GridLayoutManager(context, structure.getPeriods().size()));
        holder.RV_WeeklySchedule.setAdapter(new AdapterForOnlineClassWeeklly(context, structure.getPeriods()));
        // Layout managers and adapters are replaced on each bind because a recycled holder may
        // still be showing another structure's lists.
        holder.RV_dayWithDetails.setLayoutManager(new LinearLayoutManager(context));
        // "Employee" matches neither "" nor "Class_Section", so each cell shows the class, section
        // and subject.
        holder.RV_dayWithDetails.setAdapter(new AdapterForWeekllyScheduleDays(context, structure.getDays(), "Employee"));
    }

    @Override
    public int getItemCount() {
        return structures.size();
    }

    static class StructureHolder extends RecyclerView.ViewHolder {
        final TextView tv_structure_name;
        final RecyclerView RV_WeeklySchedule, RV_dayWithDetails;

        StructureHolder(View view) {
            super(view);
            tv_structure_name = view.findViewById(R.id.tv_structure_name);
            RV_WeeklySchedule = view.findViewById(R.id.RV_WeeklySchedule);
            RV_dayWithDetails = view.findViewById(R.id.RV_dayWithDetails);
        }
    }
}
