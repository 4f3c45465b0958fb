/*
 * Keeps its own growing copy of the concession list plus a set of selected ids, and drives the
 * activity's action bar from that set. Selection changes go through toggle, which updates the bar
 * and count and redraws every row. Approving or rejecting sends the ids, then drops those rows
 * locally and clears the selection. Paging state is updated only by loadNextPage, which the scroll
 * listener calls.
 */
package com.db.nascorp.sash.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.AndroidUtils.TextListAdapter;
import com.db.nascorp.sash.TeacherLogin.Entity.ConcessionWaiver.ConcessionWaiver;
import com.db.nascorp.sash.TeacherLogin.Entity.ConcessionWaiver.Concessions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

import com.google.gson.JsonObject;

/**
 * Concessions awaiting approval, a page at a time. A long press selects a row and shows the
 * action bar; while something is selected a tap toggles a row. Approve all and reject all send
 * the selected ids. The next page loads by cursor when the list is scrolled to its end.
 */
public class AdapterForConcession extends TextListAdapter<Concessions> {
    private final BaseActivity activity;
    private int cursor;
    /**
     * hasMore mirrors the hn of the last page. loading blocks a second page request while one is
     * in flight.
     */
    private boolean hasMore, loading;
    private final LinearLayout ll_sec_action_bar;
    private final TextView tv_count;
    private final Set<Integer> selected = new HashSet<>();

    public AdapterForConcession(Context context, List<Concessions> list, RecyclerView recyclerView, int cursor, boolean hasMore, int listType,
                                LinearLayout ll_sec_action_bar, ImageView iv_close, ImageView iv_reject_all, ImageView iv_approve_all, TextView tv_count) {
        // Copying into an ArrayList lets addAll and removeIf work without changing the caller's
        // list.
        super(context, new ArrayList<>(list));
        // The context must be a BaseActivity, or this cast throws.
        this.activity = (BaseActivity) context;
        this.cursor = cursor;
        this.hasMore = hasMore;
        this.ll_sec_action_bar = ll_sec_action_bar;
        this.tv_count = tv_count;
        iv_close.setOnClickListener(v -> clearSelection());
        // ids() runs at tap time, so the current selection is what gets sent.
        iv_approve_all.setOnClickListener(v -> decide(activity.api().approveConcessions(activity.mUsername, activity.mPassword, ids())));
        iv_reject_all.setOnClickListener(v -> decide(activity.api().rejectConcessions(activity.mUsername, activity.mPassword, ids())));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down. Because
                // onScrolled fires many times, the loading flag keeps this to one request.
                if (hasMore && !loading && !recyclerView.canScrollVertically(1)) loadNextPage();
            }
        });
    }

    private void loadNextPage() {
        loading = true;
        activity.send(activity.api().getConcessions(activity.mUsername, activity.mPassword, cursor), body -> {
            ConcessionWaiver page = activity.gson.fromJson(body, ConcessionWaiver.class);
            cursor = page.getData().getCursor();
            hasMore = page.getData().isHn();
            // Taken before addAll, so with 20 rows and a page of 10, positions 20 to 29 are
            // announced as inserted.
            int start = list.size();
            list.addAll(page.getData().getConcessions());
            notifyItemRangeInserted(start, page.getData().getConcessions().size());
            loading = false;
        });
    }

    private String ids() {
        StringBuilder ids = new StringBuilder();
        // A selection of {3, 7} yields "3,7". HashSet iteration order is unspecified, so the ids
        // may come in any order.
        for (Integer id : selected) ids.append(ids.length() > 0 ? "," : "").append(id);
        return ids.toString();
    }

    private void decide(Call<JsonObject> call) {
        activity.send(call, body -> {
            // Rows are removed locally rather than refetched. clearSelection's full refresh then
            // redraws the shorter list.
            list.removeIf(concession -> selected.contains(concession.getId()));
            clearSelection();
        });
    }

    private void clearSelection() {
        selected.clear();
        ll_sec_action_bar.setVisibility(View.GONE);
        notifyDataSetChanged();
    }

    private void toggle(Concessions concession) {
        // Set.remove returns false when the id was absent, so this one line either removes the id
        // or adds it.
        if (!selected.remove(concession.getId())) selected.add(concession.getId());
        ll_sec_action_bar.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
        tv_count.setText(String.valueOf(selected.size()));
        notifyDataSetChanged();
    }

    @Override
    protected String textOf(Concessions concession) {
        return concession.getStudent() + "\n" + concession.getCls() + "\n" + concession.getFeeHead() + ": " + concession.getAmount()
                + "\n" + concession.getReason();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        Concessions concession = list.get(position);
        // Both colours are set because a recycled view keeps the colour of the row it showed
        // before.
        holder.itemView.setBackgroundColor(selected.contains(concession.getId()) ? Color.LTGRAY : Color.TRANSPARENT);
        holder.itemView.setOnLongClickListener(v -> {
            // A long press only adds, never removes. Returning true consumes the press, so the tap
            // listener does not fire as well.
            if (!selected.contains(concession.getId())) toggle(concession);
            return true;
        });
        holder.itemView.setOnClickListener(v -> {
            if (!selected.isEmpty()) toggle(concession);
        });
    }
}
