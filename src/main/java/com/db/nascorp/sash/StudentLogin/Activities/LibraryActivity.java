/*
 * Fetches the student's library records by sid and splits the single data list into two Library
 * objects held in static fields, then shows them as Issued and History tabs. A book counts as
 * returned whenever its JSON has a returnDate key, even if that key holds null.
 */
package com.db.nascorp.sash.StudentLogin.Activities;

import android.os.Bundle;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.StudentLogin.Entity.Library.Library;
import com.db.nascorp.sash.StudentLogin.Fragments.CurrentIssuedFragment;
import com.db.nascorp.sash.StudentLogin.Fragments.HistoryFragment;

/**
 * The student's books: issued now, and issued and returned before.
 */
public class LibraryActivity extends BaseActivity {
    public static Library mLibaray, mLibarayOfHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        send(api().getLibraryData(mUsername, mPassword, sid), body -> {
            mLibaray = gson.fromJson(filtered(body, book -> !book.has("returnDate")), Library.class);
            mLibarayOfHistory = gson.fromJson(filtered(body, book -> book.has("returnDate")), Library.class);
            showTabs(new String[]{"Issued", "History"}, new CurrentIssuedFragment(), new HistoryFragment());
        });
    }
}
