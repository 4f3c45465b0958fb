/*
 * Tests the login screen against the local school server. A right password lands on home, with the
 * credentials, user type and ids stored in the LoginDetails preferences and the shared employee
 * and class lists filled. A wrong password shows the server's message and stores nothing. An empty
 * field is flagged before any call.
 */
package com.db.nascorp.sash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.db.nascorp.sash.StudentLogin.Activities.HomeActivity;
import com.db.nascorp.sash.StudentLogin.Activities.LoginActivity;
import com.db.nascorp.sash.Utils.Globalized;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void studentReachesHomeWithStoredLogin() {
        Activity home = AppDriver.login("aarav", "aarav123");
        assertTrue(home instanceof HomeActivity);
        SharedPreferences login = home.getSharedPreferences("LoginDetails", 0);
        assertEquals("aarav", login.getString("Username", ""));
        assertEquals("aarav123", login.getString("Password", ""));
        assertEquals("student", login.getString("UserType", ""));
        // sid 1 and pid 11 come from the server's answer for aarav.
        assertEquals(1, login.getInt("sid", 0));
        assertEquals(11, login.getInt("pid", 0));
        assertEquals(4, Globalized.mGlobleListOfEmployees.size());
        assertEquals("Class 5", Globalized.mGlobalListOfAllClassForEmpLogin.get(0).getName());
        // Buttons follow the user type: a student sees the library button, and the concessions
        // button is hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_library).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_concessions).getVisibility());
    }

    @Test
    public void wrongPasswordShowsServersErrAndStoresNothing() {
        LoginActivity login = AppDriver.typeLogin("aarav", "wrong");
        assertEquals("Invalid username or password!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.getSharedPreferences("LoginDetails", 0).contains("Username"));
    }

    @Test
    public void emptyFieldSendsNothing() {
        LoginActivity login = AppDriver.typeLogin("aarav", "");
        assertEquals("Empty", ((EditText) login.findViewById(R.id.et_password)).getError().toString());
        // No dialog was shown at all, so the empty check runs before the progress dialog and the
        // network call.
        assertEquals(0, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
