/*
 * Shows the rejected homework items held in the static TchHomeWorkActivity.mHomeWorkObj as a
 * vertical list, and gives a button that opens TchAddAssigmentActivity. The data is read once, in
 * onCreateView, so that object must already be filled before this fragment's view is created.
 * Later changes to it reach the screen only when the view is rebuilt. When the rejected list is
 * missing or empty, the RecyclerView gets no adapter and no placeholder is shown.
 */
package com.db.nascorp.sash.TeacherLogin.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.sash.R;
import com.db.nascorp.sash.TeacherLogin.Activities.TchAddAssigmentActivity;
import com.db.nascorp.sash.TeacherLogin.Activities.TchHomeWorkActivity;
import com.db.nascorp.sash.TeacherLogin.RecyclerViewAdapters.AdapterForPendingRejectedHomeWork;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class RejectedHomeworkFragment extends Fragment {


    private FloatingActionButton floating_action_button;
    private RecyclerView RV_Pending_Rejected_Homework;

    public RejectedHomeworkFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rejected_homework, container, false);
        // Must run before the list setup and the click listener, because both use the fields it
        // assigns.
        findViewByIds(view);
        try {
            // Each link of the getter chain is null-checked in order. A null response, null data
            // or null rejected list therefore skips the setup instead of throwing.
            if (TchHomeWorkActivity.mHomeWorkObj != null && TchHomeWorkActivity.mHomeWorkObj.getData() != null && TchHomeWorkActivity.mHomeWorkObj.getData().getRejected() != null && TchHomeWorkActivity.mHomeWorkObj.getData().getRejected().size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                RV_Pending_Rejected_Homework.setLayoutManager(linearLayoutManager);
                RV_Pending_Rejected_Homework.setItemAnimator(new DefaultItemAnimator());

                // The adapter is given the shared rejected list and the literal "rejected" as its
                // third argument.
                AdapterForPendingRejectedHomeWork mAdapterForHw = new AdapterForPendingRejectedHomeWork(getActivity(), TchHomeWorkActivity.mHomeWorkObj.getData().getRejected(),"rejected");
                RV_Pending_Rejected_Homework.setAdapter(mAdapterForHw);
                mAdapterForHw.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            // Any exception during setup is only printed. The inflated view is still returned, so
            // the screen appears without a list and the button below is still wired.
            ex.printStackTrace();
        }

        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the add-assignment screen without finishing the host activity, so the
                // host stays on the back stack underneath it.
                Intent mIntent = new Intent(getActivity(), TchAddAssigmentActivity.class);
                startActivity(mIntent);

            }
        });
        return view;
    }

    private void findViewByIds(View view) {
        floating_action_button=view.findViewById(R.id.floating_action_button);
        RV_Pending_Rejected_Homework = view.findViewById(R.id.RV_Pending_Rejected_Homework);
    }
}
