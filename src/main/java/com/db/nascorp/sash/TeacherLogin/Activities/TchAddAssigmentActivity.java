/*
 * Fills a class spinner from the globally held class list and defaults the due date to today. On
 * save it posts the form and closes the screen once the server answers.
 */
package com.db.nascorp.sash.TeacherLogin.Activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.Utils.Globalized;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adds an assignment for a class.
 */
public class TchAddAssigmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_assignment);
        Spinner spin_class = findViewById(R.id.spin_class);
        EditText et_subject = findViewById(R.id.et_subject), et_title = findViewById(R.id.et_title);
        EditText et_description = findViewById(R.id.et_description);
        TextView tv_due_date = findViewById(R.id.tv_due_date);
        // Names are copied in list order, so a spinner position is also the index of that class in
        // the global list.
        String[] names = new String[Globalized.mGlobalListOfAllClassForEmpLogin.size()];
        for (int i = 0; i < names.length; i++) names[i] = Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName();
        spin_class.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        // The date is shown as a two-digit day, two-digit month and four-digit year. This
        // displayed text is what gets sent as the due date.
        tv_due_date.setText(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        pickDateInto(tv_due_date);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // Returns silently when the title or description is blank or when there are no
            // classes. The subject may be left empty.
            if (isEmpty(et_title) || isEmpty(et_description) || names.length == 0) return;
            int classId = Globalized.mGlobalListOfAllClassForEmpLogin.get(spin_class.getSelectedItemPosition()).getId();
            send(api().addAssignment(mUsername, mPassword, eid, classId, et_subject.getText().toString(), et_title.getText().toString(),
                    et_description.getText().toString(), tv_due_date.getText().toString()), body -> {
                toast(getString(R.string.saveSuccessfully));
                finish();
            });
        });
    }
}
