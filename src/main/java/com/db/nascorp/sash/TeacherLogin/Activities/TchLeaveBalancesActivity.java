/*
 * Fetches leave balances and shows them in a list through an inline text adapter. The layout
 * manager is set at once, and the adapter only when the response arrives.
 */
package com.db.nascorp.sash.TeacherLogin.Activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.AndroidUtils.TextListAdapter;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.TeacherLogin.Entity.SelfLeave.LeaveBalance;
import com.db.nascorp.sash.TeacherLogin.Entity.SelfLeave.LeaveBalanceData;

/**
 * A row per leave type with the days allowed, taken and left.
 */
public class TchLeaveBalancesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        send(api().getLeaveBalance(mUsername, mPassword, eid), body ->
                rv_list.setAdapter(new TextListAdapter<LeaveBalanceData>(this, gson.fromJson(body, LeaveBalance.class).getData()) {
                    @Override
                    protected String textOf(LeaveBalanceData balance) {
                        // Allowed, taken and left are shown as the server sends them; nothing is
                        // computed here. For example, allowed 12, taken 4 and left 8 give the
                        // second line "Allowed: 12  Taken: 4  Left: 8".
                        return balance.getLeaveType() + "\nAllowed: " + balance.getAllowed() + "  Taken: " + balance.getTaken()
                                + "  Left: " + balance.getLeft();
                    }
                }));
    }
}
