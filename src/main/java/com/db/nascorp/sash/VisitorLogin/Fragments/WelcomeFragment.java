/*
 * Shows a welcome screen with a remotely loaded logo and a check-in button. Pressing the button
 * replaces this fragment with FirstVisitorFragment in the host activity's container and records
 * the change on the back stack. The views are looked up once in onCreateView, before the image
 * load and the listener use them.
 */
package com.db.nascorp.sash.VisitorLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.db.nascorp.sash.R;
import com.squareup.picasso.Picasso;

public class WelcomeFragment extends Fragment {
    private Button cv_checkIn;
    private ImageView iv_logo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view=inflater.inflate(R.layout.fragment_welcome, container, false);
        // Must run before the Picasso call and the listener setup, since both read the fields it
        // fills.
        findViewByID(view);
        Picasso.with(getActivity()).load("https://lh3.googleusercontent.com/91aT3Cx8RGq3LXyhVjPOLa4Xm_iLgo7J3PoNYGhssN44e0oQ3tRIIh_nICN45mQcQSvoqfuTIEtLGC2LEpDPhpk").into(iv_logo);
        cv_checkIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    FirstVisitorFragment nextFragment = new FirstVisitorFragment();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The fragment is tagged with its class's simple name and placed in ll_parent,
                    // which the host activity's layout must contain.
                    transaction.replace(R.id.ll_parent, nextFragment, nextFragment.getClass().getSimpleName());
                    // Saving the transaction under "First" lets Back bring the welcome screen
                    // back.
                    transaction.addToBackStack("First");
                    transaction.commit();
                } catch (Exception e) {
                    // Any exception is only printed, so the tap leaves this screen in place.
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    private void findViewByID(View view){
        cv_checkIn=view.findViewById(R.id.cv_checkIn);
        iv_logo=view.findViewById(R.id.iv_logo);
    }
    }
