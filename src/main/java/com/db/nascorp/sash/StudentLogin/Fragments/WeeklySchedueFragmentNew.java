/*
 * Inflates the fragment_weekly_schedue_new layout and returns it as the fragment's view, with no
 * data loading, listeners or state; the empty public constructor lets the framework recreate the
 * fragment.
 */
package com.db.nascorp.sash.StudentLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.db.nascorp.sash.R;

public class WeeklySchedueFragmentNew extends Fragment {
    public WeeklySchedueFragmentNew() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_weekly_schedue_new, container, false);
    }
}
