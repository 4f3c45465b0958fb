/*
 * Shows a class-wise timetable for an employee login. A spinner lists the classes held in
 * Globalized.mGlobalListOfAllClassForEmpLogin, and each selection sends the stored username,
 * password and chosen class id to the server through Retrofit. Gson maps the JSON answer into a
 * SectionWiseSchedule. Its periods fill a one-row header grid, and the days of its first section
 * fill a vertical list below. When the data is empty or the status is not a success, both lists
 * are hidden and a no-data background is shown in their place.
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
import android.widget.TextView;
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
import com.db.nascorp.sash.StudentLogin.Entity.SectionWiseSchedule.SectionWiseSchedule;
import com.db.nascorp.sash.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClassWeeklly;
import com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters.AdapterForWeekllyScheduleDays;
import com.db.nascorp.sash.Utils.Globalized;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SectionWiseScheduleFragment extends Fragment {
    private String mUsername,mPassword,mUserType;
    private int sid,eid;
    /**
     * Maps each class display name to its id as a string, because selections are looked up by the
     * spinner's text rather than by position. If two classes share a name, only the last id is
     * kept.
     */
    private HashMap<String, String > mHashMapForClass = new HashMap<String, String>();
    /**
     * Spinner labels, in the same order as the global class list.
     */
    private String[] mClassArr = null;
    /**
     * Id of the most recently chosen class; it stays null until the first selection.
     */
    private Integer spinClassID = null;
    private Spinner spin_class;
    private LinearLayout ll_parent;
    private RecyclerView RV_WeeklySchedule,RV_dayWithDetails;
    private LinearLayout ll_student_schedule,ll_emp_schedule;
    private TextView tv_class_sec;
    public SectionWiseScheduleFragment() {
        // Required empty public constructor
    }
    
    /**
     * Reads the credentials from the "LoginDetails" preferences, which default to empty strings
     * and 0 when absent. The spinner is built only if the global class list has at least one
     * entry. Otherwise the spinner stays empty and no request is ever made.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_section_wise_schedule, container, false);
        // Views are bound first because both the spinner setup and the later network callback
        // write straight into these fields.
        mFindViewByID(view);
        SharedPreferences pref = getActivity().getSharedPreferences("LoginDetails",Context.MODE_PRIVATE );
        mUsername = pref.getString("Username","");
        mPassword = pref.getString("Password","");
        mUserType = pref.getString("UserType","");
        sid = pref.getInt("sid",0);
        eid = pref.getInt("eid",0);
        if (Globalized.mGlobalListOfAllClassForEmpLogin!=null && Globalized.mGlobalListOfAllClassForEmpLogin.size() > 0 ){
            try {
                mClassArr = new String[Globalized.mGlobalListOfAllClassForEmpLogin.size()];
                // One pass fills the label array and the name-to-id map together, so spinner
                // position i shows class i.
                for (int i=0; i<Globalized.mGlobalListOfAllClassForEmpLogin.size(); i++){
                    mClassArr[i] = Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName();
                    mHashMapForClass.put(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName(),String.valueOf(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getId()));
                }
                ArrayAdapter aa = new ArrayAdapter(getActivity(),android.R.layout.simple_spinner_item,mClassArr);
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_class.setAdapter(aa);
                // A Spinner reports its initial item once it is laid out, so the first class's
                // schedule loads without any tap. Each later pick starts a new request.
                spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // Looks up the selected name in the map, then parses the id string to
                            // an int. A missing or non-numeric id throws here and is caught below,
                            // so no request is sent.
                            spinClassID = Integer.parseInt(mHashMapForClass.get(spin_class.getSelectedItem().toString()));
                            mGetDataFromServer(spinClassID);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        
        return view;
    }
    /**
     * Every view this fragment touches is looked up here, so this must run before any other method
     * uses these fields.
     */
    private void mFindViewByID(View view){
        spin_class = view.findViewById(R.id.spin_class);
        ll_parent = view.findViewById(R.id.ll_parent);
        RV_WeeklySchedule = view.findViewById(R.id.RV_WeeklySchedule);
        RV_dayWithDetails  = view.findViewById(R.id.RV_dayWithDetails);
        ll_student_schedule = view.findViewById(R.id.ll_student_schedule);
        ll_emp_schedule = view.findViewById(R.id.ll_emp_schedule);
        RV_dayWithDetails = view.findViewById(R.id.RV_dayWithDetails);
        tv_class_sec = view.findViewById(R.id.tv_class_sec);
    }
    
    /**
     * Shows a progress dialog, then queues an asynchronous call if a connection exists. Every path
     * closes the dialog: both callbacks, the offline branch, and the exception branch.
     */
    private void mGetDataFromServer(Integer classId) {
        final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // With cancelable off, the back key or an outside touch cannot close the dialog while the
        // request runs.
        dialog.setCancelable(false);
        dialog.show();
        try {
            if (AndroidUtils.isInternetConnected(getActivity())){
                try {
                    ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiService.getClassWiseScheduleForAdmin(mUsername, mPassword, classId);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // The dialog is closed before the isAdded check so that it goes away
                            // even when the fragment has already left its activity.
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            // The screen may be gone by the time the answer comes.
                            if (!isAdded()) return;
                            // Retrofit gives a null body for non-2xx answers. In that case the
                            // screen is left unchanged and no message is shown.
                            if (response.body() != null ){
                                // A status of 1 counts as success; any other value shows the
                                // server's "err" text.
                                if (response.body()!= null && response.body().get("status").getAsInt() == 1) {
                                    SectionWiseSchedule schedule = new Gson().fromJson(response.body(),SectionWiseSchedule.class);
                                    
                                    // Both periods and sections must be non-empty, because section
                                    // 0 is read below without any further check.
                                    if (schedule.getData() != null && schedule.getData().getPeriods()!=null && schedule.getData().getPeriods().size()>0 && schedule.getData().getSections()!=null && schedule.getData().getSections().size()>0){
                                        RV_WeeklySchedule.setVisibility(View.VISIBLE);
                                        RV_dayWithDetails.setVisibility(View.VISIBLE);
                                        ll_parent.setBackgroundColor(getResources().getColor(R.color.white));
                                        // A header cell built from two title strings is put at
                                        // index 0, so the grid gets one more cell than the server
                                        // sent. For example, 8 periods become 9 cells.
                                        schedule.getData().getPeriods().add(0,new WeeklySchedulePeriods(getResources().getString(R.string.title1),getResources().getString(R.string.title2)));
                                        // The span count equals the list size, so all cells, 9 in
                                        // the example above, sit in a single row.
                                        GridLayoutManager layoutmanager = new GridLayoutManager(getActivity(),schedule.getData().getPeriods().size());
                                        RV_WeeklySchedule.setLayoutManager(layoutmanager);
                                        RV_WeeklySchedule.setItemAnimator(new DefaultItemAnimator());
                                        AdapterForOnlineClassWeeklly adapter = new AdapterForOnlineClassWeeklly(getActivity(),schedule.getData().getPeriods());
                                        RV_WeeklySchedule.setAdapter(adapter);
                                        RV_WeeklySchedule.setHasFixedSize(true);
                                        adapter.notifyDataSetChanged();
                                        tv_class_sec.setVisibility(View.VISIBLE);
                                        // Only the first section is shown, as its class and
                                        // section joined by " - ".
                                        tv_class_sec.setText(schedule.getData().getSections().get(0).getCls()+" - "+schedule.getData().getSections().get(0).getSec());
                                        LinearLayoutManager layoutmanager2 = new LinearLayoutManager(getActivity());
                                        RV_dayWithDetails.setLayoutManager(layoutmanager2);
                                        RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
                                        // Only the first section's days are listed. The
                                        // "Class_Section" tag is passed to the adapter as it
                                        // stands.
                                        AdapterForWeekllyScheduleDays sAdapter = new AdapterForWeekllyScheduleDays(getActivity(),schedule.getData().getSections().get(0).getDays(),"Class_Section");
                                        RV_dayWithDetails.setAdapter(sAdapter);
                                        RV_dayWithDetails.setHasFixedSize(true);
                                        sAdapter.notifyDataSetChanged();
                                    }else {
                                        // Empty data hides both lists and the class label, and
                                        // uses the no-data drawable as the parent's background.
                                        RV_WeeklySchedule.setVisibility(View.GONE);
                                        RV_dayWithDetails.setVisibility(View.GONE);
                                        tv_class_sec.setVisibility(View.GONE);
                                        ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                    }
                                   
                                } else {
                                    RV_WeeklySchedule.setVisibility(View.GONE);
                                    RV_dayWithDetails.setVisibility(View.GONE);
                                    tv_class_sec.setVisibility(View.GONE);
                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                    // The server's "err" string is shown with "!" appended after
                                    // the lists are hidden.
                                    Toast.makeText(getActivity(),response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            // Once the fragment has left its activity, getResources would throw,
                            // so UI work stops here.
                            if (!isAdded()) return;
                            Toast.makeText(getActivity(),getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                }catch (Exception e){
                    // An exception while building or queuing the call closes the dialog and only
                    // prints the trace; no message reaches the user.
                    if (dialog.isShowing())
                        dialog.dismissWithAnimation();
                    e.printStackTrace();
                }
            }else {
                // With no connection, the dialog is closed and the user gets both a toast and the
                // error dialog from AndroidUtils.
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                Toast.makeText(getActivity(),getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(getActivity());
            }
        } catch (Exception e){
            e.printStackTrace();
        }   
    }
    
}
