/*
 * Lists the concessions from the static ConcessionWaiverListActivity.mConcession using
 * AdapterForConcession. The adapter also receives the response's cursor and hn flag, the
 * RecyclerView itself, and the activity's static ll_sec_action_bar, iv_close, iv_reject_all,
 * iv_approve_all and tv_count. Those static views are passed as they stand at the moment this view
 * is created. When the concessions list is null or empty, the root layout gets the no_data
 * background instead.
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
import com.db.nascorp.sash.TeacherLogin.Activities.ConcessionWaiverListActivity;
import com.db.nascorp.sash.TeacherLogin.Entity.ConcessionWaiver.Concessions;
import com.db.nascorp.sash.TeacherLogin.RecyclerViewAdapters.AdapterForConcession;

import java.util.List;

public class TchConcessionFragment extends Fragment {

    private LinearLayout ll_parent;
    private RecyclerView mRV_Concession;
    /**
     * Copied from the response's data in onCreateView and handed to the adapter. Nothing in this
     * class changes it afterwards.
     */
    private int cursor;
    /**
     * The response's hn flag, copied in onCreateView.
     */
    private boolean mHasNext;

    public TchConcessionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tch_concession, container, false);
        findViewByIDs(view);
        // If the response or its data is null, setListOfConcession is skipped entirely, so neither
        // a list nor the no_data background appears. A null concessions list inside non-null data
        // does reach the placeholder branch.
        if (ConcessionWaiverListActivity.mConcession != null && ConcessionWaiverListActivity.mConcession.getData() != null) {
            cursor = ConcessionWaiverListActivity.mConcession.getData().getCursor();
            mHasNext = ConcessionWaiverListActivity.mConcession.getData().isHn();
            // mHasNext fills both the hasMore and isHn parameters.
            setListOfConcession(ConcessionWaiverListActivity.mConcession.getData().getConcessions(), cursor, mHasNext, mHasNext);
        }
        return view;
    }

    private void findViewByIDs(View view) {
        mRV_Concession = view.findViewById(R.id.mRV_Concession);
        ll_parent = view.findViewById(R.id.ll_parent);
    }

    private void setListOfConcession(List<Concessions> data, int cursor, boolean hasMore, boolean isHn) {
        try {
            // The list is built only when data has at least one entry. A null or empty list takes
            // the else branch.
            if (data != null && data.size() > 0) {


                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                mRV_Concession.setLayoutManager(linearLayoutManager);
                mRV_Concession.setItemAnimator(new DefaultItemAnimator());
                AdapterForConcession adaptorConcession = new AdapterForConcession(getActivity(),
                        data, mRV_Concession, cursor, hasMore, 1, ConcessionWaiverListActivity.ll_sec_action_bar, ConcessionWaiverListActivity.iv_close, ConcessionWaiverListActivity.iv_reject_all, ConcessionWaiverListActivity.iv_approve_all, ConcessionWaiverListActivity.tv_count);
                mRV_Concession.setAdapter(adaptorConcession);
                adaptorConcession.notifyDataSetChanged();
            } else {
                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
            }
        } catch (Exception ex) {
            // Exceptions are only printed, leaving the RecyclerView without an adapter and the
            // root without a placeholder.
            ex.printStackTrace();
        }
    }
}
