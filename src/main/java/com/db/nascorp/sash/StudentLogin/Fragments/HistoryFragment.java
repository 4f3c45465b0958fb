/*
 * Shows the library history list, taken from the static LibraryActivity.mLibarayOfHistory, which
 * must be filled before this view is built. It works like CurrentIssuedFragment: it reads the data
 * once, binds it to the shared current-issued adapter, and falls back to the no_data background
 * when the holder or its list is missing or empty.
 */
package com.db.nascorp.sash.StudentLogin.Fragments;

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
import com.db.nascorp.sash.StudentLogin.Activities.LibraryActivity;
import com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters.AdapterForCurrentIssuedLibrary;

public class HistoryFragment extends Fragment {

    public HistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout reuses the same view ids as the current-issued layout, so the lookups below
        // match it.
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        RecyclerView RV_currentIssuedBooks = view.findViewById(R.id.rv_currentIssuedBooks);
        FrameLayout ll_parent = view.findViewById(R.id.ll_parent);

        // A null holder, a null list and an empty list each lead to the no_data background in
        // their own else branch.
        if(LibraryActivity.mLibarayOfHistory!=null)
        {
            if(LibraryActivity.mLibarayOfHistory.getData()!=null)
            {
                if(LibraryActivity.mLibarayOfHistory.getData().size()>0)
                {
                    RV_currentIssuedBooks.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // 2 is passed here, where CurrentIssuedFragment passes 1 to the same adapter.
                    AdapterForCurrentIssuedLibrary adapterForCurrentIssuedLibrary=new AdapterForCurrentIssuedLibrary(getActivity(),LibraryActivity.mLibarayOfHistory.getData(),2);
                    RV_currentIssuedBooks.setAdapter(adapterForCurrentIssuedLibrary);
                    RV_currentIssuedBooks.setItemAnimator(new DefaultItemAnimator());
                    RV_currentIssuedBooks.setHasFixedSize(true);
                    adapterForCurrentIssuedLibrary.notifyDataSetChanged();
                }
                else {
                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                }
            }else {
                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
            }
        }
        else {
            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
        }

        return view;
    }
}
