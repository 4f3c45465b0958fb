/*
 * One step of visitor check-in. It shows an address field prefilled from the shared visitor data.
 * Previous goes back to the third step. Next stores a non-empty address and moves on to the fourth
 * step. Each move replaces the content of ll_parent and pushes a back-stack entry, so pressing
 * back returns to the step before.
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
 * Address step.
 */
public class AddressFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address, container, false);
        TextInputEditText et_address = view.findViewById(R.id.et_address);
        Button btn_previous = view.findViewById(R.id.btn_previous), btn_next = view.findViewById(R.id.btn_next);
        // Prefilling from the static field brings back what was typed earlier when the user
        // returns to this step.
        et_address.setText(VisitorsGlobleData.mAddress);
        btn_previous.setOnClickListener(v -> show(new ThirdVisitorFragment(), "Third"));
        btn_next.setOnClickListener(v -> {
            // Only an empty string is refused, so a field holding just spaces counts as filled and
            // is stored.
            if (et_address.getText().toString().equalsIgnoreCase("")) {
                et_address.setError("Empty");
                et_address.requestFocus();
            } else {
                VisitorsGlobleData.mAddress = et_address.getText().toString();
                show(new ForthVisitorFragment(), "Forth");
            }
        });
        return view;
    }

    /**
     * The fragment's tag is its simple class name, while the back-stack entry gets the separate
     * label passed in as name.
     */
    private void show(Fragment fragment, String name) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_parent, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(name);
        fragmentTransaction.commit();
    }
}
