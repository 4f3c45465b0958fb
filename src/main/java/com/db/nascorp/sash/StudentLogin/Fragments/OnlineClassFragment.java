/*
 * Shows the online class periods for one date and lets the user pick another date from a date
 * picker. onCreateView binds the views, loads the schedule with no date, and reloads it each time
 * a date is picked. getDataFromServer reads the saved login details and shows a blocking progress
 * dialog. It then calls a different endpoint depending on the user type. Students send sid and get
 * raw JSON, which Gson maps to OnlineClass. Teachers and admins send eid and get an OnlineClass
 * directly. Each callback then either fills the RecyclerView with a new adapter or shows a no-data
 * background.
 */
package com.db.nascorp.sash.StudentLogin.Fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.sash.AndroidUtils.AndroidUtils;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.RestAPI.Api;
import com.db.nascorp.sash.RestAPI.ApiInterface;
import com.db.nascorp.sash.StudentLogin.Entity.TimeTable.OnlineClass;
import com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClass;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineClassFragment extends Fragment {

    /**
     * Set once by mFindViewByID and reused by every later response, which replaces the list's
     * adapter each time.
     */
    private RecyclerView rv_OnlineClass;
    private LinearLayout ll_parent;
    /**
     * Shows the date the server reports for the loaded schedule and opens the date picker when
     * tapped.
     */
    private TextView tv_Date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_online_class, container, false);

        // Must run before getDataFromServer and the click listener, since both use the view fields
        // it assigns.
        mFindViewByID(view);
        // A null date asks the server for its default day; the date in the reply is then written
        // into tv_Date.
        getDataFromServer(null);

        tv_Date.setOnClickListener(clickedView -> {
            // The picker opens on the device's current day, not on the date shown in tv_Date.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), (datePicker, selectedYear, selectedMonth, selectedDay) -> {
                // The picker's month is zero-based, so selectedMonth 2 becomes 3. Day 5 then gives
                // "5-3-" followed by the year, with no zero padding.
                String selectedDate = selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear;
                tv_Date.setText(selectedDate);
                // Each pick starts a new request with its own progress dialog.
                getDataFromServer(selectedDate);
            } , year , month , day);
            datePickerDialog.show();
        });

        return view;
    }

    /**
     * selectedDate is either null or a "day-month-year" string built by the date picker. The user
     * type stored at login decides which endpoint is called and which ID goes with it.
     */
    private void getDataFromServer(String selectedDate) {

        // Missing keys fall back to an empty string or 0, so an absent UserType matches neither
        // branch below.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String Username = sharedPreferences.getString("Username", "");
        String Password = sharedPreferences.getString("Password", "");
        String UserType = sharedPreferences.getString("UserType", "");
        int sid = sharedPreferences.getInt("sid", 0);
        int pid = sharedPreferences.getInt("pid", 0);
        int eid = sharedPreferences.getInt("eid", 0);
        Integer adminStudentDashboard = sharedPreferences.getInt("AdminStudentDashboard", 0);

        // Non-cancelable, so the user cannot interact until the request ends. Each branch for a
        // student, teacher or admin dismisses it on every outcome: response, failure, exception or
        // no connection.
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (UserType != null) {
            // The student path sends the student ID sid and receives an untyped JsonObject.
            if (UserType.equalsIgnoreCase("student")) {
                // When offline, no request is made; the user gets a toast and an error dialog
                // instead.
                if (AndroidUtils.isInternetConnected(getActivity())) {
                    try {
                        // enqueue runs the call in the background, and Retrofit delivers the
                        // callbacks on Android's main thread, where the views can be updated.
                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                .getOnlineScheduleData(Username, Password, sid, selectedDate)
                                .enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                                        // The dialog is dismissed before the isAdded check, so it
                                        // closes even when the fragment has already left its
                                        // activity.
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        // The screen may be gone by the time the answer comes.
                                        if (!isAdded()) return;
                                        if (response.body() != null) {
                                            // Status 1 means success; any other status shows the
                                            // server's "err" text in a toast.
                                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                                // Gson maps the whole body onto OnlineClass to get
                                                // the typed period list.
                                                OnlineClass oc = (new Gson()).fromJson(response.body(), OnlineClass.class);
                                                // The date is read straight from the JSON before the
                                                // period check, so it is shown even when that day
                                                // has no periods.
                                                if (response.body().get("data").getAsJsonObject() != null) {
                                                    if (response.body().get("data").getAsJsonObject().get("date").getAsString() != null) {
                                                        tv_Date.setText(response.body().get("data").getAsJsonObject().get("date").getAsString());
                                                    }
                                                }
                                                // The list is shown only for a non-null, non-empty
                                                // period list; otherwise the else branch shows the
                                                // no-data background.
                                                if (oc.getData() != null && oc.getData().getPeriods() != null && oc.getData().getPeriods().size() > 0) {
                                                    tv_Date.setText(oc.getData().getDate());
                                                    tv_Date.setVisibility(View.VISIBLE);
                                                    rv_OnlineClass.setVisibility(View.VISIBLE);
                                                    ll_parent.setBackgroundColor(getResources().getColor(R.color.white));
                                                    // A fresh layout manager and adapter are built on
                                                    // every successful response, replacing whatever list
                                                    // an earlier date had loaded.
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                                    rv_OnlineClass.setLayoutManager(layoutManager);
                                                    rv_OnlineClass.setItemAnimator(new DefaultItemAnimator());
                                                    AdapterForOnlineClass afoc = new AdapterForOnlineClass(getActivity(), oc.getData().getPeriods());
                                                    rv_OnlineClass.setAdapter(afoc);
                                                    rv_OnlineClass.setHasFixedSize(true);
                                                    afoc.notifyDataSetChanged();
                                                } else {
                                                    // The date stays visible so the user can still tap
                                                    // it and pick another day.
                                                    tv_Date.setVisibility(View.VISIBLE);
                                                    rv_OnlineClass.setVisibility(View.GONE);
                                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                                }
                                            } else {
                                                // A "!" is appended to the server's error text.
                                                Toast.makeText(getActivity(), response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        if (!isAdded()) return;
                                        // Network or parsing failures give only a generic message,
                                        // and the previous list stays as it was.
                                        Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } catch (Exception e) {
                        // Catches exceptions thrown while building or enqueuing the call. The
                        // dialog is closed and the error is only logged, with no message to the
                        // user.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        e.printStackTrace();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(getActivity());
                }
            } else if (UserType.equalsIgnoreCase("teacher") || UserType.equalsIgnoreCase("admin")) {

                // Teachers and admins send the employee ID eid. Retrofit returns an OnlineClass
                // directly, so no Gson step is needed.
                if (AndroidUtils.isInternetConnected(getActivity())) {
                    try {
                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                .getOnlineScheduleDataForTeacher(Username, Password, eid, selectedDate)
                                .enqueue(new Callback<OnlineClass>() {
                                    @Override
                                    public void onResponse(Call<OnlineClass> call, Response<OnlineClass> response) {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        if (!isAdded()) return;
                                        if (response.body() != null) {
                                            // Any status other than 1 is reported as an invalid
                                            // username, not as the server's own message.
                                            if (response.body() != null && response.body().getStatus() == 1) {
                                                OnlineClass oc = response.body();
                                                // Here the date is updated only when a data object
                                                // is present.
                                                if (oc.getData() != null) {
                                                    tv_Date.setText(oc.getData().getDate());
                                                }
                                                // The list is made visible and the background turned
                                                // white before the period check; the else branch
                                                // reverses both when there are no periods.
                                                rv_OnlineClass.setVisibility(View.VISIBLE);
                                                ll_parent.setBackgroundColor(getResources().getColor(R.color.white));
                                                if (oc.getData() != null && oc.getData().getPeriods() != null && oc.getData().getPeriods().size() > 0) {
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                                    rv_OnlineClass.setLayoutManager(layoutManager);
                                                    rv_OnlineClass.setItemAnimator(new DefaultItemAnimator());
                                                    AdapterForOnlineClass afoc = new AdapterForOnlineClass(getActivity(), oc.getData().getPeriods());
                                                    rv_OnlineClass.setAdapter(afoc);
                                                    rv_OnlineClass.setHasFixedSize(true);
                                                    afoc.notifyDataSetChanged();
                                                } else {
                                                    // Unlike the student path, the visibility of tv_Date
                                                    // is not changed here.
                                                    rv_OnlineClass.setVisibility(View.GONE);
                                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                                }
                                            } else {
                                                Toast.makeText(getActivity(), getResources().getString(R.string.invailid_username), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<OnlineClass> call, Throwable t) {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        if (!isAdded()) return;
                                        Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } catch (Exception e) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        e.printStackTrace();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(getActivity());
                }
            }

        }
    }

    /**
     * Looks up the three views in the inflated layout; called once from onCreateView before
     * anything else touches the fields.
     */
    private void mFindViewByID(View view) {
        rv_OnlineClass = view.findViewById(R.id.rv_OnlineClass);
        ll_parent = view.findViewById(R.id.ll_parent);
        tv_Date = view.findViewById(R.id.tv_Date);
    }
}
