/*
 * Fetches the user's homework and keeps the parsed result in the static mHomeWorkObj. Only then
 * does it show a single "Rejected" tab, so the tab's fragment is created after the data is set.
 */
package com.db.nascorp.sash.TeacherLogin.Activities;

import android.os.Bundle;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.TeacherLogin.Entity.HomeWork.HomeWork;
import com.db.nascorp.sash.TeacherLogin.Fragments.RejectedHomeworkFragment;

/**
 * The user's homework that was rejected.
 */
public class TchHomeWorkActivity extends BaseActivity {
    public static HomeWork mHomeWorkObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        send(api().getHomeWork(mUsername, mPassword, eid), body -> {
            mHomeWorkObj = gson.fromJson(body, HomeWork.class);
            showTabs(new String[]{"Rejected"}, new RejectedHomeworkFragment());
        });
    }
}
