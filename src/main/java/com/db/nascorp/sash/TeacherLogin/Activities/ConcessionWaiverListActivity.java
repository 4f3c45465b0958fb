/*
 * Fetches the first page of concessions and only then adds the concession fragment, so the parsed
 * response is already in the static mConcession when that fragment is created. The action bar
 * views are also kept in public static fields, where code outside this activity can reach them.
 */
package com.db.nascorp.sash.TeacherLogin.Activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.TeacherLogin.Entity.ConcessionWaiver.ConcessionWaiver;
import com.db.nascorp.sash.TeacherLogin.Fragments.TchConcessionFragment;

/**
 * Concessions awaiting approval; its action bar shows while some are selected.
 */
public class ConcessionWaiverListActivity extends BaseActivity {
    public static ConcessionWaiver mConcession;
    public static LinearLayout ll_sec_action_bar;
    public static ImageView iv_close, iv_reject_all, iv_approve_all;
    public static TextView tv_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concession);
        ll_sec_action_bar = findViewById(R.id.ll_sec_action_bar);
        iv_close = findViewById(R.id.iv_close);
        iv_reject_all = findViewById(R.id.iv_reject_all);
        iv_approve_all = findViewById(R.id.iv_approve_all);
        tv_count = findViewById(R.id.tv_count);
        // Cursor 0 asks for the first page. Later pages are requested by AdapterForConcession with
        // the cursor that each page returns.
        send(api().getConcessions(mUsername, mPassword, 0), body -> {
            mConcession = gson.fromJson(body, ConcessionWaiver.class);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new TchConcessionFragment()).commit();
        });
    }
}
