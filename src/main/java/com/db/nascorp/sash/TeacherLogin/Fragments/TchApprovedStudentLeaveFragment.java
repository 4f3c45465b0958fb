/*
 * Shows the approved student leaves from the static TchStudentLeavesActivity.mMyStudentLeave. The
 * pending and rejected leave fragments share that object. They run the same checks and layout
 * steps and differ only in which list they test and which int they pass to
 * AdapterForStudentLeaveList. The object is read only when the view is created, so it must be
 * loaded before this fragment's view exists.
 */
package com.db.nascorp.sash.TeacherLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.sash.R;
import com.db.nascorp.sash.TeacherLogin.Activities.TchStudentLeavesActivity;
import com.db.nascorp.sash.TeacherLogin.RecyclerViewAdapters.AdapterForStudentLeaveList;

public class TchApprovedStudentLeaveFragment extends Fragment {


    private RecyclerView RV_student_leave_pending;
    private LinearLayout ll_parent;

    public TchApprovedStudentLeaveFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tch_approved_student_leave, container, false);
        findViewByIds(view);
        try {
            // The outer check guards the chain of getters. If any link is null, including the
            // approved list itself, nothing is set and the screen stays blank without the no_data
            // background.
            if (TchStudentLeavesActivity.mMyStudentLeave != null && TchStudentLeavesActivity.mMyStudentLeave.getData() != null && TchStudentLeavesActivity.mMyStudentLeave.getData().getApproved() != null) {
                if (TchStudentLeavesActivity.mMyStudentLeave.getData().getApproved().size() > 0) {


                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    RV_student_leave_pending.setLayoutManager(linearLayoutManager);
                    RV_student_leave_pending.setItemAnimator(new DefaultItemAnimator());
                    // The adapter receives the whole leave object rather than the approved list,
                    // together with 2. The pending and rejected fragments pass 1 and 3 over the
                    // same object.
                    AdapterForStudentLeaveList mMyStudentLeaveAdapter = new AdapterForStudentLeaveList(getActivity(), TchStudentLeavesActivity.mMyStudentLeave, 2);
                    RV_student_leave_pending.setAdapter(mMyStudentLeaveAdapter);
                    mMyStudentLeaveAdapter.notifyDataSetChanged();
                } else {
                    // Only an approved list that exists but has zero entries gets the placeholder.
                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                }
            }
        } catch (Exception ex) {
            // Exceptions are only printed, and the view is returned as it stands.
            ex.printStackTrace();
        }
        return view;
    }

    private void findViewByIds(View view) {
        RV_student_leave_pending = view.findViewById(R.id.RV_student_leave_pending);
        ll_parent = view.findViewById(R.id.ll_parent);
    }
}
