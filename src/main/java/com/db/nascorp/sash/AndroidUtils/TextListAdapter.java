/*
 * Base RecyclerView adapter for lists whose rows are each a single TextView inflated from
 * item_text. Subclasses supply textOf, and onBindViewHolder writes textOf of the item at the row's
 * position into tv_text. The list is kept by reference rather than copied, so later edits to it
 * show only after the caller notifies the adapter.
 */
package com.db.nascorp.sash.AndroidUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.sash.R;

import java.util.List;

/**
 * A list whose row is one text, made by textOf from the row's item.
 */
public abstract class TextListAdapter<T> extends RecyclerView.Adapter<TextListAdapter.Holder> {
    protected final Context context;
    protected final List<T> list;

    public TextListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String textOf(T item);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tv_text.setText(textOf(list.get(position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView tv_text;

        Holder(android.view.View view) {
            super(view);
            // The TextView is looked up once per inflated row, and every later bind of that holder
            // reuses it.
            tv_text = view.findViewById(R.id.tv_text);
        }
    }
}
