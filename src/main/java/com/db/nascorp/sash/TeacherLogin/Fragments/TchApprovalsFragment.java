/*
 * Shows the entries of the static TchSelfLeaveActivity.mApprovedObj in a vertical list through
 * AdapterForSelfLeave. When there is nothing to show, it sets the no_data drawable as the
 * background of the root frame instead. The data is read only once, when the view is created, so
 * that activity must have loaded it first.
 */
package com.db.nascorp.sash.TeacherLogin.Fragments;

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
import com.db.nascorp.sash.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.sash.TeacherLogin.RecyclerViewAdapters.AdapterForSelfLeave;

public class TchApprovalsFragment extends Fragment {

    private RecyclerView rv_verifiedLeave;
    private FrameLayout ll_parent;

    public TchApprovalsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tch_approvals, container, false);
        rv_verifiedLeave = v.findViewById(R.id.rv_verifiedLeave);
        ll_parent = v.findViewById(R.id.ll_parent);

        try {
            // A null response, null data and an empty list all go to the else branch and show the
            // no_data background.
            if (TchSelfLeaveActivity.mApprovedObj != null && TchSelfLeaveActivity.mApprovedObj.getData() != null && TchSelfLeaveActivity.mApprovedObj.getData().size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                rv_verifiedLeave.setLayoutManager(linearLayoutManager);
                rv_verifiedLeave.setItemAnimator(new DefaultItemAnimator());
                // The last constructor argument here is 3. TchSelfFragment builds the same adapter
                // class over mSelfLeave with 1.
                AdapterForSelfLeave mself = new AdapterForSelfLeave(getActivity(), TchSelfLeaveActivity.mApprovedObj.getData(), 3);
                rv_verifiedLeave.setAdapter(mself);
                mself.notifyDataSetChanged();
            } else ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
        } catch (Exception ex) {
            // A failure here leaves neither the list nor the placeholder set, and the bare view is
            // still returned.
            ex.printStackTrace();
        }
        return v;
    }
}
