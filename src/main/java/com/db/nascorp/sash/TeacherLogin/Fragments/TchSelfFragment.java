/*
 * Shows the teacher's own leave entries from the static TchSelfLeaveActivity.mSelfLeave through
 * AdapterForSelfLeave, or the no_data background when there are none. It also gives two buttons:
 * one opens TchLeaveBalancesActivity on top of the host, and the other opens
 * TchApplySelfLeaveActivity and finishes the host. TchApprovalsFragment uses the same adapter
 * class over mApprovedObj with 3 where this one passes 1. The data is read once, during view
 * creation.
 */
package com.db.nascorp.sash.TeacherLogin.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.sash.R;
import com.db.nascorp.sash.TeacherLogin.Activities.TchApplySelfLeaveActivity;
import com.db.nascorp.sash.TeacherLogin.Activities.TchLeaveBalancesActivity;
import com.db.nascorp.sash.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.sash.TeacherLogin.RecyclerViewAdapters.AdapterForSelfLeave;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TchSelfFragment extends Fragment {


    private RecyclerView RV_Self;
    private FloatingActionButton fab_Bal_Leave, fab_Apply_Leave;
    private FrameLayout ll_parent;

    public TchSelfFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tch_self, container, false);
        // Binds all four views before the list setup and both listeners use them.
        findViewByIDs(v);
        try {
            // A null response, null data or an empty list all take the else branch and show the
            // no_data background on the root frame.
            if (TchSelfLeaveActivity.mSelfLeave != null && TchSelfLeaveActivity.mSelfLeave.getData() != null && TchSelfLeaveActivity.mSelfLeave.getData().size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                RV_Self.setLayoutManager(linearLayoutManager);
                RV_Self.setItemAnimator(new DefaultItemAnimator());
                // The last argument is 1 here and 3 in TchApprovalsFragment, with the same adapter
                // class.
                AdapterForSelfLeave mself = new AdapterForSelfLeave(getActivity(), TchSelfLeaveActivity.mSelfLeave.getData(), 1);
                RV_Self.setAdapter(mself);
                mself.notifyDataSetChanged();
            } else ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
        } catch (Exception ex) {
            // Only printed. The listeners below sit outside the try, so the buttons are still
            // wired after a failure in the list setup.
            ex.printStackTrace();
        }

        //go to Balances Leaves
        fab_Bal_Leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntentBalance=new Intent(getActivity(), TchLeaveBalancesActivity.class);
                // The host activity is not finished here, so going back from the balances screen
                // returns to this list.
                startActivity(mIntentBalance);
            }
        });

        //go to Apply Leaves
        fab_Apply_Leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntentApply=new Intent(getActivity(), TchApplySelfLeaveActivity.class);
                startActivity(mIntentApply);
                // The host is finished after the apply screen starts, so it is not on the back
                // stack behind that screen.
                getActivity().finish();
            }
        });

        return v;
    }

    private void findViewByIDs(View v) {
        // The RecyclerView, both buttons and the root frame all come from the layout inflated in
        // onCreateView.
        RV_Self = v.findViewById(R.id.RV_Self);
        fab_Bal_Leave = v.findViewById(R.id.fab_Bal_Leave);
        fab_Apply_Leave = v.findViewById(R.id.fab_Apply_Leave);
        ll_parent = v.findViewById(R.id.ll_parent);
    }
}
