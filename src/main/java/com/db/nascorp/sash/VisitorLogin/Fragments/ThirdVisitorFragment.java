/*
 * Lets the visitor pick one purpose out of five labels, stores the chosen label's text in
 * VisitorsGlobleData.purpose, and moves back to SecondVisitorFragment or on to AddressFragment.
 * The labels act as a single-choice group. Each click handler sets purpose from its own label,
 * shows the check drawable on that label and clears it from the other four. Because onCreateView
 * reselects Sales, an earlier choice is overwritten whenever the view is rebuilt. Both buttons
 * replace the ll_parent container and add the change to the back stack.
 */
package com.db.nascorp.sash.VisitorLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.db.nascorp.sash.R;
import com.db.nascorp.sash.VisitorLogin.Entity.VisitorsGlobleData;

import java.util.Objects;

public class ThirdVisitorFragment extends Fragment {
    /**
     * The five purpose labels. Their displayed text, not an id, is stored as the purpose, so
     * changing a label's text in the layout changes the value that is saved.
     */
    private TextView tv_sales, tv_govt, tv_maintainance, tv_official, tv_personal;
    private Button btn_previous, btn_next;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_third_visitor, container, false);
        findViewByID(view);
        // Sales starts checked, and so does the purpose.
        tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_primary_color, 0);
        VisitorsGlobleData.purpose = tv_sales.getText().toString();

        // All five handlers follow the same pattern, so adding a sixth purpose means clearing its
        // check mark in every other handler as well.
        tv_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitorsGlobleData.purpose = null;
                VisitorsGlobleData.purpose = tv_sales.getText().toString();
                // A drawable id of 0 removes the drawable, so only the clicked label keeps the
                // check mark on its right side.
                tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_primary_color, 0);
                tv_govt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_maintainance.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_official.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_personal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        });

        tv_govt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitorsGlobleData.purpose = null;
                VisitorsGlobleData.purpose = tv_govt.getText().toString();
                tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_govt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_primary_color, 0);
                tv_maintainance.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_official.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_personal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        });

        tv_maintainance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitorsGlobleData.purpose = null;
                VisitorsGlobleData.purpose = tv_maintainance.getText().toString();
                tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_govt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_maintainance.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_primary_color, 0);
                tv_official.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_personal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        });

        tv_official.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitorsGlobleData.purpose = null;
                VisitorsGlobleData.purpose = tv_official.getText().toString();
                tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_govt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_maintainance.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_official.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_primary_color, 0);
                tv_personal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        });

        tv_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitorsGlobleData.purpose = null;
                VisitorsGlobleData.purpose = tv_personal.getText().toString();
                tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_govt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_maintainance.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_official.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_personal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_primary_color, 0);
            }
        });

        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecondVisitorFragment second = new SecondVisitorFragment();
                // requireNonNull throws if the fragment is no longer attached when the button is
                // tapped.
                FragmentTransaction fragmentTransaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.ll_parent, second, second.getClass().getSimpleName());
                fragmentTransaction.addToBackStack("Forth");
                fragmentTransaction.commit();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purpose already set, by a click or by the Sales preselection, goes forward
                // without any further check.
                AddressFragment addressFragment = new AddressFragment();
                FragmentTransaction fragmentTransaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.ll_parent, addressFragment, addressFragment.getClass().getSimpleName());
                fragmentTransaction.addToBackStack("Second");
                fragmentTransaction.commit();
            }
        });
        return view;
    }

    /**
     * Binds the views of fragment_third_visitor; it must run before the Sales preselection and the
     * listeners.
     */
    private void findViewByID(View view) {
        tv_sales = view.findViewById(R.id.tv_sales);
        tv_govt = view.findViewById(R.id.tv_govt);
        tv_maintainance = view.findViewById(R.id.tv_maintainance);
        tv_official = view.findViewById(R.id.tv_official);
        tv_personal = view.findViewById(R.id.tv_personal);
        btn_previous = view.findViewById(R.id.btn_previous);
        btn_next = view.findViewById(R.id.btn_next);
    }
}
