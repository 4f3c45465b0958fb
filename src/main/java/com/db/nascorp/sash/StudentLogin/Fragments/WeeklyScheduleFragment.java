/*
 * Shows a weekly class timetable that it loads from the server, in one of two layouts chosen by
 * the stored user type. mGetDataFromServer reads the saved login values, shows a blocking progress
 * dialog and sends one asynchronous request. Students are looked up by sid and get a period header
 * grid above a per-day list. Teachers and admins are looked up by eid and get a list of timetable
 * structures. Views must be bound by mFindViewByID before the request starts, because both the
 * branch code and the callbacks change their visibility, background and adapters.
 */
package com.db.nascorp.sash.StudentLogin.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.sash.AndroidUtils.AndroidUtils;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.RestAPI.Api;
import com.db.nascorp.sash.RestAPI.ApiInterface;
import com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule.WeeklySchedule;
import com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClassWeeklly;
import com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters.AdapterForWeekllyScheduleDays;
import com.db.nascorp.sash.TeacherLogin.Entity.WeklySchedule.Structures;
import com.db.nascorp.sash.TeacherLogin.RecyclerViewAdapters.AdapterForClassScheduleStructures;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment whose view fills in only after the server answers; until then the progress dialog
 * covers it.
 */
public class WeeklyScheduleFragment extends Fragment {
    /**
     * Login values read from the "LoginDetails" preferences and sent unchanged with the request;
     * each is an empty string when nothing was saved.
     */
    private String mUsername, mPassword, mUserType;
    /**
     * sid identifies the student and is used by the student request; eid identifies the employee
     * and is used by the teacher/admin request; each is 0 when missing.
     */
    private int sid, eid;
    /**
     * ll_parent's background switches between plain white (data shown) and the no_data drawable
     * (empty or error); ll_student_schedule and ll_emp_schedule are toggled so only the branch for
     * the user type is visible.
     */
    private LinearLayout ll_parent, ll_student_schedule, ll_emp_schedule;
    /**
     * RV_WeeklySchedule holds the period header grid, RV_dayWithDetails the per-day rows for
     * students, and RV_structures the structure list for employees.
     */
    private RecyclerView RV_WeeklySchedule, RV_dayWithDetails, RV_structures;

    /**
     * Inflates the view, binds the views, then starts the load; the request is asynchronous, so
     * the view is returned before any data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly_schedule, container, false);
        mFindViewByID(view);
        mGetDataFromServer();
        return view;
    }

    /**
     * Must run before mGetDataFromServer, since the load touches these fields both at once and
     * later inside the callbacks.
     */
    private void mFindViewByID(View view) {
        ll_parent = view.findViewById(R.id.ll_parent);
        RV_WeeklySchedule = view.findViewById(R.id.RV_WeeklySchedule);
        RV_dayWithDetails = view.findViewById(R.id.RV_dayWithDetails);
        ll_student_schedule = view.findViewById(R.id.ll_student_schedule);
        ll_emp_schedule = view.findViewById(R.id.ll_emp_schedule);
        RV_dayWithDetails = view.findViewById(R.id.RV_dayWithDetails);
        RV_structures = view.findViewById(R.id.RV_structures);
    }

    /**
     * Picks the request by user type, starts it, and leaves all later view changes to the Retrofit
     * callbacks.
     */
    private void mGetDataFromServer() {
        // The fragment is attached during onCreateView, so getActivity() gives the host activity
        // here.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginDetails",
                Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        mUserType = sharedPreferences.getString("UserType", "" );
        sid = sharedPreferences.getInt("sid",0);
        eid = sharedPreferences.getInt("eid",0);

        // Kept final so the callbacks can reach it; every exit path (response, failure, exception,
        // offline) dismisses it after checking isShowing.
        final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so the user cannot dismiss the dialog while the request is running.
        dialog.setCancelable(false);
        dialog.show();

        // The type comparisons ignore case, so "Student" and "student" take the same branch.
        if (mUserType != null){
            if (mUserType.equalsIgnoreCase("student")){
                ll_student_schedule.setVisibility(View.VISIBLE);
                ll_emp_schedule.setVisibility(View.GONE);
                // Connectivity is checked before any request is built; when offline, the else
                // branch shows a toast and an error dialog instead.
                if (AndroidUtils.isInternetConnected(getActivity())){
                    try {
                        // enqueue runs the call in the background, and Retrofit on Android
                        // delivers the callbacks on the main thread, where view changes are
                        // allowed.
                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                .getOnlineScheduleDataWeekly(mUsername, mPassword, sid)
                                .enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                        // The dialog is dismissed before the isAdded check, so it
                                        // closes even when the fragment has already been detached.
                                        if (dialog.isShowing()){
                                            dialog.dismissWithAnimation();
                                        }
                                        // The screen may be gone by the time the answer comes.
                                        if (!isAdded()) return;
                                        // A null body leaves the views as they are; only the
                                        // dialog is closed.
                                        if (response.body() != null){
                                            // A "status" of 1 marks success; any other value is
                                            // handled as a server-side error with an "err"
                                            // message.
                                            if (response.body() != null && response.body().get("status").getAsInt() == 1){
                                                // Gson maps the already-parsed JSON tree onto
                                                // WeeklySchedule, with periods and days as lists.
                                                WeeklySchedule schedule = new Gson().fromJson(response.body(),WeeklySchedule.class);
                                                // Data is shown only when there is at least one
                                                // period; a missing data object, missing periods or
                                                // an empty list all fall back to the no_data view.
                                                if (schedule.getData() != null && schedule.getData().getPeriods() != null &&
                                                        schedule.getData().getPeriods().size() > 0){
                                                    RV_WeeklySchedule.setVisibility(View.VISIBLE);
                                                    RV_dayWithDetails.setVisibility(View.VISIBLE);
                                                    // Replaces any no_data drawable left from an earlier
                                                    // state with a plain white background.
                                                    ll_parent.setBackgroundColor(getResources().getColor(R.color.white));

                                                    // header entry shown before the periods
                                                    schedule.getData().getPeriods().add(0,new
                                                            WeeklySchedulePeriods(getResources().getString(R.string.title1),
                                                            getResources().getString(R.string.title2)));

                                                    // The span count is the list size after the header
                                                    // is inserted, e.g. 7 periods plus the header give 8
                                                    // columns.
                                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),
                                                            schedule.getData().getPeriods().size());
                                                    RV_WeeklySchedule.setLayoutManager(gridLayoutManager);
                                                    RV_WeeklySchedule.setItemAnimator(new DefaultItemAnimator());
                                                    // The adapter gets the same list that now starts
                                                    // with the header entry, so position 0 is that
                                                    // header.
                                                    AdapterForOnlineClassWeeklly adapterForOnlineClassWeeklly = new
                                                            AdapterForOnlineClassWeeklly(
                                                            getActivity(), schedule.getData().getPeriods());
                                                    RV_WeeklySchedule.setAdapter(adapterForOnlineClassWeeklly);
                                                    RV_WeeklySchedule.setHasFixedSize(true);
                                                    // Asks the adapter to redraw all rows now that it is
                                                    // attached.
                                                    adapterForOnlineClassWeeklly.notifyDataSetChanged();

                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                                    RV_dayWithDetails.setLayoutManager(layoutManager);
                                                    RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
                                                    // Day rows come from getDays(), which is not checked
                                                    // for null or emptiness here, unlike the periods.
                                                    AdapterForWeekllyScheduleDays adapterForWeekllyScheduleDays =
                                                            new AdapterForWeekllyScheduleDays(getActivity(),
                                                                    schedule.getData().getDays(), "");
                                                    RV_dayWithDetails.setAdapter(adapterForWeekllyScheduleDays);
                                                    RV_dayWithDetails.setHasFixedSize(true);
                                                    adapterForWeekllyScheduleDays.notifyDataSetChanged();
                                                }else {
                                                    // Success status but no periods: both lists are
                                                    // hidden and the parent shows the no_data
                                                    // background.
                                                    RV_WeeklySchedule.setVisibility(View.GONE);
                                                    RV_dayWithDetails.setVisibility(View.GONE);
                                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                                }
                                            }else {
                                                // Non-success status: same empty state as above,
                                                // plus the server's "err" text shown with "!"
                                                // appended.
                                                RV_WeeklySchedule.setVisibility(View.GONE);
                                                RV_dayWithDetails.setVisibility(View.GONE);
                                                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                                Toast.makeText(getActivity(), response.body().get("err")
                                                        .getAsString() + "!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    // Retrofit calls this when the network fails or the response
                                    // cannot be converted; the user sees only a generic message.
                                    @Override
                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                        if (dialog.isShowing()){
                                            dialog.dismissWithAnimation();
                                        }
                                        // No toast once the fragment is detached, since
                                        // getResources() needs an attached fragment.
                                        if (!isAdded()) return;
                                        Toast.makeText(getActivity(),
                                                getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }catch (Exception e){
                        // Catches exceptions thrown while building or enqueuing the call; the
                        // dialog is closed and the trace is only logged, with no message on
                        // screen.
                        if (dialog.isShowing()){
                            dialog.dismissWithAnimation();
                        }
                        e.printStackTrace();
                    }
                }else {
                    // Offline path for students: the request is never sent.
                    if (dialog.isShowing()){
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO),
                            Toast.LENGTH_SHORT).show();
                    // Shows the shared error dialog from AndroidUtils after the toast.
                    AndroidUtils.errorDialogShow(getActivity());
                }
            }else if (mUserType.equalsIgnoreCase("teacher")||mUserType.equalsIgnoreCase
                    ("admin")){
                // Employee path: the student container is hidden and the structure list container
                // is shown.
                ll_student_schedule.setVisibility(View.GONE);
                ll_emp_schedule.setVisibility(View.VISIBLE);
                if (AndroidUtils.isInternetConnected(getActivity())){
                    try {
                        // Same flow as the student branch, but keyed by eid and with a different
                        // endpoint.
                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                .getOnlineScheduleDataWeeklyForEmp(mUsername, mPassword, eid)
                                .enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                        // As in the student branch, the dialog is closed before
                                        // the isAdded check.
                                        if (dialog.isShowing()){
                                            dialog.dismissWithAnimation();
                                        }
                                        // The screen may be gone by the time the answer comes.
                                        if (!isAdded()) return;
                                        if (response.body() != null){
                                            // Same status rule as the student branch: only 1
                                            // counts as success.
                                            if (response.body() != null && response.body().get("status").getAsInt() == 1){
                                                WeeklySchedule schedule = new Gson().fromJson(response.body(),WeeklySchedule.class);
                                                // Requires at least one structure; the periods
                                                // inside each structure are not checked here.
                                                if (schedule.getData() != null && schedule.getData().getStructures()
                                                        != null && schedule.getData().getStructures().size() > 0){
                                                    RV_structures.setVisibility(View.VISIBLE);
                                                    ll_parent.setBackgroundColor(getResources().getColor(R.color.white));

                                                    // header entry shown before each structure's periods
                                                    for (int i = 0; i < schedule.getData().getStructures().size(); i++) {
                                                        // Each structure gets its own header at index 0,
                                                        // e.g. 3 structures get 3 headers, one in front of
                                                        // each period list.
                                                        Structures structures = schedule.getData().getStructures().get(i);
                                                        structures.getPeriods().add(0,new WeeklySchedulePeriods(getResources().
                                                                getString(R.string.title1), getResources().getString(R.string.title2)));
                                                    }

                                                    // Structures are listed vertically, and each
                                                    // structure's adapter row presents its own periods.
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                                    RV_structures.setLayoutManager(layoutManager);
                                                    RV_structures.setItemAnimator(new DefaultItemAnimator());
                                                    // The adapter gets the structures after the header
                                                    // insertion, so each period list starts with the
                                                    // header.
                                                    AdapterForClassScheduleStructures adapter = new AdapterForClassScheduleStructures(getActivity(),
                                                            schedule.getData().getStructures());
                                                    RV_structures.setAdapter(adapter);
                                                    RV_structures.setHasFixedSize(true);
                                                    adapter.notifyDataSetChanged();
                                                }else {
                                                    // Success but no structures: the list is hidden and
                                                    // the parent shows the no_data background.
                                                    RV_structures.setVisibility(View.GONE);
                                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                                }
                                            }else {
                                                // Non-success status: same empty state, plus the
                                                // server's "err" text as a toast.
                                                RV_structures.setVisibility(View.GONE);
                                                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                                Toast.makeText(getActivity(), response.body().get("err")
                                                        .getAsString() + "!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                        // Network or conversion failure for the employee request;
                                        // handled the same way as for students.
                                        if (dialog.isShowing()){
                                            dialog.dismissWithAnimation();
                                        }
                                        if (!isAdded()) return;
                                        Toast.makeText(getActivity(),
                                                getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }catch (Exception e){
                        // Exceptions while creating the employee call are only logged after the
                        // dialog closes.
                        if (dialog.isShowing()){
                            dialog.dismissWithAnimation();
                        }
                        e.printStackTrace();
                    }
                }else {
                    // Offline path for teachers and admins: the request is never sent.
                    if (dialog.isShowing()){
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO),
                            Toast.LENGTH_SHORT).show();
                    // Shows the shared error dialog after the offline toast, as in the student
                    // branch.
                    AndroidUtils.errorDialogShow(getActivity());
                }
            }
        }
    }

}
