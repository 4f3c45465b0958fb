package com.db.nascorp.sash.VisitorLogin.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.db.nascorp.sash.R;
import com.db.nascorp.sash.VisitorLogin.Fragments.WelcomeFragment;

/**
 * The visitor desk: the check-in steps replace each other in ll_parent, starting at Welcome.
 */
public class VisitorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_parent, new WelcomeFragment()).commit();
        }
    }
}
