/*
 * Lets the user pick a teacher from a spinner and shows that teacher's weekly schedule structures,
 * fetched from the server. onCreateView reads the login values from the "LoginDetails" preferences
 * and keeps the employees in Globalized.mGlobleListOfEmployees whose dept id is 2. It fills the
 * spinner with their names. When the stored user type is admin, each selection calls
 * mGetEmployeeWiseSchedule with the chosen employee's id. That method shows a blocking progress
 * dialog and sends a Retrofit request, and its callback either binds the structures to the
 * RecyclerView or hides the list and shows the no_data background.
 */
package com.db.nascorp.sash.StudentLogin.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.db.nascorp.sash.StudentLogin.Entity.LoginEntity.Employee;
import com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule.WeeklySchedule;
import com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.db.nascorp.sash.TeacherLogin.Entity.WeklySchedule.Structures;
import com.db.nascorp.sash.TeacherLogin.RecyclerViewAdapters.AdapterForClassScheduleStructures;
import com.db.nascorp.sash.Utils.Globalized;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeWiseScheduleFragment extends Fragment {

    private Spinner spin_teacher;
    /**
     * Keyed by name, so when two employees share a name the later one's id replaces the earlier
     * one; the selection listener reads ids by position instead.
     */
    private HashMap<String, String> mHashMapForTeachers=new HashMap<>();
    /**
     * Holds the spinner labels in the same order as the filtered employee list, so one spinner
     * position indexes both.
     */
    private String[] mTeacherArr = null;
    /**
     * Holds the id of the last selected teacher, or 0 until a selection is made.
     */
    private Integer spinTeacherID;
    private RecyclerView RV_structures;
    private LinearLayout ll_parent;
    private int sid,eid;
    private String mUsername,mUserType, mPassword;
    /**
     * Fragments need a public no-argument constructor so the system can recreate them; this one
     * also starts spinTeacherID at 0.
     */
    public EmployeeWiseScheduleFragment() {
        // Required empty public constructor
        spinTeacherID=0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_employee_wise_schdule, container, false);

        // Must run before the spinner setup below and before any request, because the response
        // callback draws into RV_structures and ll_parent.
        mFindViewByID(view);

        // Missing keys give "" or 0; with an empty user type the admin check on selection never
        // passes, so no request is sent.
        SharedPreferences sharedPreferences= getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername=sharedPreferences.getString("Username","");
        mPassword=sharedPreferences.getString("Password","");
        mUserType=sharedPreferences.getString("UserType","");
        sid=sharedPreferences.getInt("sid",0);
        eid=sharedPreferences.getInt("eid",0);


        // An empty global list leaves the spinner with no adapter and no listener.
        if(Globalized.mGlobleListOfEmployees.size()>0)
        {
            try {
                List<Employee> mLocalTeacherList=new ArrayList<>();
                mLocalTeacherList.clear();
                for (Employee employee:Globalized.mGlobleListOfEmployees)
                {
                    // Only employees whose dept id equals 2 reach the spinner.
                    if(employee.getDeptId()==2)
                    {
                        mLocalTeacherList.add(employee);
                    }
                }
                // If no employee matches, the spinner stays empty and nothing can be selected.
                if(mLocalTeacherList.size()>0)
                {
                    mTeacherArr = new String[ mLocalTeacherList.size()];
                    for (int i = 0; i < mLocalTeacherList.size(); i++) {
                        mTeacherArr[i] = mLocalTeacherList.get(i).getName();
                        // With employees named A and B, the array becomes [A, B], and spinner
                        // positions 0 and 1 line up with list indexes 0 and 1.
                        mHashMapForTeachers.put(mLocalTeacherList.get(i).getName(),String.valueOf(mLocalTeacherList.get(i).getId()));
                    }

                    ArrayAdapter<String> studentArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, mTeacherArr);
                    studentArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Once laid out, a spinner reports its initial selection at position 0, so an
                    // admin gets the first teacher's schedule without touching the spinner.
                    spin_teacher.setAdapter(studentArrayAdapter);

                    spin_teacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The id of the employee at that position, as two employees may share a name.
                            spinTeacherID= mLocalTeacherList.get(position).getId();
                            // The check ignores case, so Admin or ADMIN also fetch; any other user
                            // type only updates spinTeacherID.
                            if(mUserType.equalsIgnoreCase("admin")) mGetEmployeeWiseSchedule(spinTeacherID);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }catch (Exception ex)
            {
                // Any exception while building the spinner is printed, and the view is still
                // returned, without a list.
                ex.printStackTrace();
            }
        }
        return view;
    }
    private void mFindViewByID(View view)
    {
        spin_teacher = view.findViewById(R.id.spin_teacher);
        ll_parent = view.findViewById(R.id.ll_parent);
        RV_structures = view.findViewById(R.id.RV_structures);
    }
    //call Api
    private void mGetEmployeeWiseSchedule(Integer teacherID)
    {
        // The dialog cannot be cancelled, so it stays up until one of the paths below dismisses
        // it.
        SweetAlertDialog dialog=new SweetAlertDialog(getActivity(),SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        try {
            if(AndroidUtils.isInternetConnected(getActivity())) {
                try {
                    ApiInterface apiInterface= Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The stored username and password are sent with each request, along with the
                    // selected teacher id.
                    Call<JsonObject> mCall=apiInterface.getOnlineScheduleDataWeeklyForAdmin(mUsername,mPassword,teacherID);
                    // enqueue returns at once, and Retrofit on Android delivers the response or
                    // failure on the main thread, so the views can be touched directly in the
                    // callbacks.
                    mCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // The dialog is dismissed before the isAdded check, so it does not
                            // stay on screen when the fragment has already left.
                            if(dialog.isShowing()) dialog.dismissWithAnimation();
                            // The screen may be gone by the time the answer comes.
                            if(!isAdded()) return;
                            if(response.body()!=null)
                            {
                                if(response.body()!=null)
                                {
                                    // Only a status of 1 leads to drawing the schedule; any other
                                    // value hides the list and shows the server's err text.
                                    if(response.body().get("status").getAsInt()==1)
                                    {
                                        Gson gson=new Gson();
                                        // Gson maps the whole response body into a WeeklySchedule.
                                        WeeklySchedule schedule= gson.fromJson(response.body(),WeeklySchedule.class);
                                        if(schedule.getData()!=null)
                                        {
                                            if(schedule.getData().getStructures()!=null && schedule.getData().getStructures().size()>0)
                                            {
                                                // Makes the list visible again in case an earlier
                                                // empty result hid it, and replaces the no_data
                                                // background with plain white.
                                                RV_structures.setVisibility(View.VISIBLE);
                                                ll_parent.setBackgroundColor(getResources().getColor(R.color.white));
                                                // Adds a header period at index 0 of each structure,
                                                // built from the title1 and title2 strings; six
                                                // periods become seven with the header first. The
                                                // list is parsed fresh on each response, so headers
                                                // do not pile up across selections.
                                                for (int i=0;i<schedule.getData().getStructures().size();i++)
                                                {
                                                    schedule.getData().getStructures().get(i).getPeriods().add(0,
                                                            new WeeklySchedulePeriods(getResources().getString(R.string.title1),getResources().getString(R.string.title2)));
                                                }
                                                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
                                                RV_structures.setLayoutManager(linearLayoutManager);
                                                RV_structures.setItemAnimator(new DefaultItemAnimator());
                                                // A new adapter is built on each response and
                                                // replaces the previous teacher's adapter.
                                                AdapterForClassScheduleStructures adapterForClassScheduleStructures=new AdapterForClassScheduleStructures(getActivity(),schedule.getData().getStructures());
                                                RV_structures.setAdapter(adapterForClassScheduleStructures);
                                                RV_structures.setHasFixedSize(true);
                                                adapterForClassScheduleStructures.notifyDataSetChanged();

                                            }else {
                                                // Hides the list of an earlier selection.
                                                RV_structures.setVisibility(View.GONE);
                                                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                            }
                                        }else {
                                            // A missing data object is treated like an empty
                                            // structure list.
                                            RV_structures.setVisibility(View.GONE);
                                            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                        }
                                    }else {
                                        RV_structures.setVisibility(View.GONE);
                                        ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                        // An err value of Invalid, for example, is shown as
                                        // Invalid! in the toast.
                                        Toast.makeText(getActivity(),""+response.body().get("err").getAsString()+"!",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if(dialog.isShowing()) dialog.dismissWithAnimation();
                            if(!isAdded()) return;
                            // Network or parsing failures only show a generic toast and leave the
                            // current list as it was.
                            Toast.makeText(getActivity(),getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                        }
                    });
                }catch (Exception e)
                {
                    // If building or queuing the call throws, the dialog is closed and the error
                    // printed, with no toast.
                    if(dialog.isShowing()) dialog.dismissWithAnimation();
                    e.printStackTrace();
                }

            }else {
                // Without a connection no request is made, and the user sees both a toast and the
                // error dialog.
                if(dialog.isShowing()) dialog.dismissWithAnimation();
                Toast.makeText(getActivity(),getResources().getString(R.string.dataConnectionNO),Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(getActivity());
            }

        }catch (Exception e)
        {
            // Catches anything thrown while checking the connection or handling the offline path,
            // so a selection never crashes the screen.
            e.printStackTrace();
        }
    }
}
