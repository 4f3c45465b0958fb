/*
 * Fetches the user's leaves once and parses the same body twice, into all leaves and into the
 * approved ones. It shows the two tabs only after both statics are set.
 */
package com.db.nascorp.sash.TeacherLogin.Activities;

import android.os.Bundle;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.TeacherLogin.Entity.SelfLeave.SelfLeave;
import com.db.nascorp.sash.TeacherLogin.Fragments.TchApprovalsFragment;
import com.db.nascorp.sash.TeacherLogin.Fragments.TchSelfFragment;

/**
 * The user's own leaves: all of them, and the approved ones.
 */
public class TchSelfLeaveActivity extends BaseActivity {
    public static SelfLeave mSelfLeave, mApprovedObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        send(api().getSelfLeave(mUsername, mPassword, eid), body -> {
            mSelfLeave = gson.fromJson(body, SelfLeave.class);
            // The test is exact and case-sensitive, so a status of "Approved" would not match.
            // Each entry needs a string "status" for getAsString to succeed.
            mApprovedObj = gson.fromJson(filtered(body, leave -> leave.get("status").getAsString().equals("approved")), SelfLeave.class);
            showTabs(new String[]{"Self", "Approvals"}, new TchSelfFragment(), new TchApprovalsFragment());
        });
    }
}
