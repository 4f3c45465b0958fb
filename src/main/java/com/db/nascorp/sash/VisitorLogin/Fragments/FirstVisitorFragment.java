/*
 * First step of visitor check-in. It asks for a mobile number, prefilled from the shared visitor
 * data. On Next it stores a non-empty value and replaces the content of ll_parent with the second
 * step, pushing the transaction on the back stack. Nothing is written to the shared data while the
 * field is empty.
 */
package com.db.nascorp.sash.VisitorLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.Fragment;
import com.db.nascorp.sash.R;
import com.db.nascorp.sash.VisitorLogin.Entity.VisitorsGlobleData;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Mobile number step.
 */
public class FirstVisitorFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_visitor, container, false);
        TextInputEditText et_mobile = view.findViewById(R.id.et_mobile);
        Button btn_next = view.findViewById(R.id.btn_next);
        et_mobile.setText(VisitorsGlobleData.contactNo);
        btn_next.setOnClickListener(v -> {
            // Empty text sets an error on the field and stays on this step; any non-empty text,
            // digits or not, is accepted.
            if (et_mobile.getText().toString().equalsIgnoreCase("")) {
                et_mobile.setError("Empty");
                et_mobile.requestFocus();
            } else {
                VisitorsGlobleData.contactNo = et_mobile.getText().toString();
                SecondVisitorFragment second = new SecondVisitorFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.ll_parent, second, second.getClass().getSimpleName());
                // The back-stack entry lets back return here, where the stored number is shown
                // again.
                fragmentTransaction.addToBackStack("Second");
                fragmentTransaction.commit();
            }
        });
        return view;
    }
}
