/*
 * Login screen: once both fields are filled it posts mLogin. On a status-1 reply it stores the
 * credentials plus the reply's userType, sid, eid and pid under LoginDetails, and puts the
 * employee and class lists into Globalized statics. It then opens VisitorActivity for userType
 * "visitor" and HomeActivity for any other type, and finishes itself. The stored keys are the ones
 * BaseActivity.onCreate reads, so the next screen sees this login.
 */
package com.db.nascorp.sash.StudentLogin.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.db.nascorp.sash.AndroidUtils.BaseActivity;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.StudentLogin.Entity.LoginEntity.Classes;
import com.db.nascorp.sash.StudentLogin.Entity.LoginEntity.Employee;
import com.db.nascorp.sash.Utils.Globalized;
import com.db.nascorp.sash.VisitorLogin.Activities.VisitorActivity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's start: logs in, stores LoginDetails and opens the user's screen.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText et_username = findViewById(R.id.et_username);
        EditText et_password = findViewById(R.id.et_password);
        Button btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(v -> {
            if (isEmpty(et_username) || isEmpty(et_password)) return;
            String username = et_username.getText().toString(), password = et_password.getText().toString();
            send(api().mLogin(username, password), body -> {
                // sid, eid and pid are read with getAsInt, so the reply must carry all three as
                // numbers; otherwise the callback throws before anything is stored.
                JsonObject data = body.getAsJsonObject("data");
                String userType = data.get("userType").getAsString();
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the screen started below already reads the new values.
                getSharedPreferences("LoginDetails", MODE_PRIVATE).edit().putString("Username", username)
                        .putString("Password", password).putString("UserType", userType).putInt("sid", data.get("sid").getAsInt())
                        .putInt("eid", data.get("eid").getAsInt()).putInt("pid", data.get("pid").getAsInt()).apply();
                Globalized.mGlobleListOfEmployees = gson.fromJson(data.get("employees"), new TypeToken<List<Employee>>() {}.getType());
                Globalized.mGlobalListOfAllClassForEmpLogin = gson.fromJson(data.get("classes"), new TypeToken<List<Classes>>() {}.getType());
                startActivity(new Intent(this, userType.equals("visitor") ? VisitorActivity.class : HomeActivity.class));
                finish();
            });
        });
    }
}
