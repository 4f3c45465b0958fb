/*
 * Home screen that wires each menu button to its screen and hides the buttons not meant for the
 * stored user type. Only the exact type "student" counts as a student; any other value, an empty
 * type included, gets the employee set. Library is student-only; homework, self leave, student
 * leaves and concessions are for non-students. Chat and timetable show for everyone, and chat
 * opens the student or the teacher activity.
 */
package com.db.nascorp.sash.StudentLogin.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.sash.TeacherLogin.Activities.ConcessionWaiverListActivity;
import com.db.nascorp.sash.TeacherLogin.Activities.EmployeeChat.TchChatActivity;
import com.db.nascorp.sash.TeacherLogin.Activities.TchHomeWorkActivity;
import com.db.nascorp.sash.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.sash.TeacherLogin.Activities.TchStudentLeavesActivity;

/**
 * A button for each screen of the user's type.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        boolean student = mUserType.equals("student");
        opens(R.id.btn_library, student, LibraryActivity.class);
        opens(R.id.btn_chat, true, student ? StudentChatActivity.class : TchChatActivity.class);
        opens(R.id.btn_homework, !student, TchHomeWorkActivity.class);
        opens(R.id.btn_self_leave, !student, TchSelfLeaveActivity.class);
        opens(R.id.btn_student_leaves, !student, TchStudentLeavesActivity.class);
        opens(R.id.btn_concessions, !student, ConcessionWaiverListActivity.class);
        opens(R.id.btn_timetable, true, TimeTableActivity.class);
    }

    /**
     * Every button gets a listener, hidden ones included; GONE stops a hidden button from being
     * tapped and from taking up space.
     */
    private void opens(int buttonId, boolean shown, Class<?> screen) {
        View button = findViewById(buttonId);
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
