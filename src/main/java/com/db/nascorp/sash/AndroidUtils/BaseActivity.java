/*
 * Base for the screens shown here: onCreate copies the LoginDetails preferences that LoginActivity
 * writes into public fields, and subclasses pass those credentials into ApiInterface calls through
 * send. send shows a progress dialog the user cannot cancel, checks connectivity, then enqueues
 * the call. Api delivers the reply on the main thread, so an OnData callback can touch views
 * directly. filtered, isEmpty, pickDateInto and showTabs are helpers the screens share; showTabs
 * needs a layout containing view_pager and tabs, as activity_tabs does.
 */
package com.db.nascorp.sash.AndroidUtils;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.sash.R;
import com.db.nascorp.sash.RestAPI.Api;
import com.db.nascorp.sash.RestAPI.ApiInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.function.Predicate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's activities: the stored login, server calls with the usual dialog and messages, and tabs.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Empty strings until a login has stored them, because getString falls back to "";
     * HomeActivity and TimeTableActivity call mUserType.equals and rely on that non-null default.
     */
    public String mUsername, mPassword, mUserType;
    /**
     * Both default to 0 when nothing is stored. LoginActivity also writes pid, which is not read
     * back here.
     */
    public int sid, eid;
    public final Gson gson = new Gson();

    /**
     * Reached only from send, and only for a reply whose status is 1; offline, failed and error
     * replies never call it.
     */
    public interface OnData {
        void onData(JsonObject body);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read again on every onCreate, so a screen opened after LoginActivity's apply sees the
        // new login. The key names must match the ones LoginActivity writes.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        mUserType = sharedPreferences.getString("UserType", "");
        sid = sharedPreferences.getInt("sid", 0);
        eid = sharedPreferences.getInt("eid", 0);
    }

    public ApiInterface api() {
        return Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
    }

    /**
     * Sends the call behind a progress dialog; on status 1 hands on the answer, otherwise toasts the server's err.
     */
    public void send(Call<JsonObject> call, OnData onData) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getString(R.string.pleaseWait));
        // Only the offline branch, onResponse or onFailure closes this dialog.
        dialog.setCancelable(false);
        dialog.show();
        // Checked after the dialog appears. When offline, the dialog closes, a toast and the error
        // dialog show, the call is never enqueued, and onData is not invoked.
        if (!AndroidUtils.isInternetConnected(this)) {
            dialog.dismissWithAnimation();
            toast(getString(R.string.dataConnectionNO));
            AndroidUtils.errorDialogShow(this);
            return;
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog closes before onData runs, so a callback that starts another send
                // gets a fresh dialog, as StudentChatActivity's inbox-then-outbox chain does.
                if (dialog.isShowing()) dialog.dismissWithAnimation();
                JsonObject body = response.body();
                // A null body covers unsuccessful HTTP replies as well as empty ones. Any status
                // other than 1 toasts the err text with "!" added, so an err of "Wrong password"
                // shows "Wrong password!".
                if (body == null) toast(getString(R.string.somethingwentwrong));
                else if (body.get("status").getAsInt() == 1) onData.onData(body);
                else toast(body.get("err").getAsString() + "!");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (dialog.isShowing()) dialog.dismissWithAnimation();
                toast(getString(R.string.somethingwentwrong));
            }
        });
    }

    /**
     * A copy of the answer whose data list holds only the items that are kept.
     */
    protected JsonObject filtered(JsonObject body, Predicate<JsonObject> keep) {
        // The kept items are the original element objects, not copies. Example: a data array of
        // three books, one with returnDate, filtered with "no returnDate" yields a data array of
        // two.
        JsonArray kept = new JsonArray();
        for (JsonElement item : body.getAsJsonArray("data")) {
            if (keep.test(item.getAsJsonObject())) kept.add(item);
        }
        // The copy is made before data is replaced, so the caller's body keeps its full list and
        // can be filtered again, as LibraryActivity does twice.
        JsonObject copy = body.deepCopy();
        copy.add("data", kept);
        return copy;
    }

    protected void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty field gets setError("Empty") and focus.
     */
    protected boolean isEmpty(EditText editText) {
        // Only an empty string fails, so whitespace counts as filled. Returning true lets callers
        // chain checks with || and stop at the first empty field, which then holds the focus.
        if (!editText.getText().toString().isEmpty()) return false;
        editText.setError("Empty");
        editText.requestFocus();
        return true;
    }

    /**
     * A tap on the view picks a date into it, as dd-MM-yyyy.
     */
    protected void pickDateInto(TextView textView) {
        textView.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // The picker opens on today. Its month is zero-based, hence month + 1: day 5 with
            // month index 2 writes "05-03-" followed by the year.
            new DatePickerDialog(this, (picker, year, month, day) -> textView.setText(String.format("%02d-%02d-%d", day, month + 1, year)),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
    }

    /**
     * Shows the fragments as tabs of a ViewPager under a TabLayout.
     */
    protected void showTabs(String[] titles, Fragment... fragments) {
        // titles[i] names fragments[i], so titles must be at least as long as fragments or
        // getPageTitle throws.
        ViewPager pager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed; the other
        // tabs stay merely started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
