/*
 * Loads the user's leave types into a spinner and lets both dates default to today, then posts the
 * chosen type, dates and reason. On success it reopens the self leave screen and finishes itself,
 * so back does not return to this form.
 */
package com.db.nascorp.sash.TeacherLogin.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.TeacherLogin.Entity.SelfLeave.LeaveBalance;
import com.db.nascorp.sash.TeacherLogin.Entity.SelfLeave.LeaveBalanceData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Applies for a leave of the user's own; once saved, the self leave screen opens again.
 */
public class TchApplySelfLeaveActivity extends BaseActivity {
    /**
     * Null until the balance response arrives. Its order matches the spinner's entries.
     */
    private List<LeaveBalanceData> mLeaveTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave);
        Spinner spin_leave_type = findViewById(R.id.spin_leave_type);
        TextView tv_from = findViewById(R.id.tv_from), tv_to = findViewById(R.id.tv_to);
        EditText et_reason = findViewById(R.id.et_reason);
        // Today's date fills both fields, so a one-day leave for today needs no picking.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        tv_from.setText(today);
        tv_to.setText(today);
        pickDateInto(tv_from);
        pickDateInto(tv_to);
        send(api().getLeaveBalance(mUsername, mPassword, eid), body -> {
            mLeaveTypes = gson.fromJson(body, LeaveBalance.class).getData();
            String[] names = new String[mLeaveTypes.size()];
            for (int i = 0; i < names.length; i++) names[i] = mLeaveTypes.get(i).getLeaveType();
            spin_leave_type.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        });
        findViewById(R.id.btn_apply).setOnClickListener(v -> {
            // Guards against a tap that comes before the leave types load, or when there are none,
            // as well as against an empty reason. Nothing is sent in those cases.
            if (isEmpty(et_reason) || mLeaveTypes == null || mLeaveTypes.isEmpty()) return;
            // The spinner position indexes mLeaveTypes directly, and the type's id is sent, not
            // its label.
            send(api().applySelfLeave(mUsername, mPassword, eid, mLeaveTypes.get(spin_leave_type.getSelectedItemPosition()).getId(),
                    tv_from.getText().toString(), tv_to.getText().toString(), et_reason.getText().toString()), body -> {
                toast(getString(R.string.saveSuccessfully));
                startActivity(new Intent(this, TchSelfLeaveActivity.class));
                finish();
            });
        });
    }
}
