package com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters;

import android.content.Context;

import com.db.nascorp.sash.AndroidUtils.TextListAdapter;
import com.db.nascorp.sash.StudentLogin.Entity.Library.LibraryData;

import java.util.List;

/**
 * A row per book; mode 1 (issued now) shows its due date, mode 2 (history) its return date.
 */
public class AdapterForCurrentIssuedLibrary extends TextListAdapter<LibraryData> {
    private final int mode;

    public AdapterForCurrentIssuedLibrary(Context context, List<LibraryData> list, int mode) {
        super(context, list);
        this.mode = mode;
    }

    @Override
    protected String textOf(LibraryData book) {
        return book.getBookName() + "\n" + book.getAuthor() + "\nIssued: " + book.getIssueDate()
                + (mode == 1 ? "\nDue: " + book.getDueDate() : "\nReturned: " + book.getReturnDate());
    }
}
