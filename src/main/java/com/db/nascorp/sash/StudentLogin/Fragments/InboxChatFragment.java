/*
 * Shows the chat inbox, taken from the static StudentChatActivity.mChatInBox, which must be filled
 * before this view is built. It binds that list to AdapterForInbox, or sets the no_data background
 * when the holder or list is missing or empty. A floating button opens the compose screen and
 * closes the host activity. The button is hidden when the stored AdminStudentDashboard value is 3.
 */
package com.db.nascorp.sash.StudentLogin.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.db.nascorp.sash.StudentLogin.Activities.Chat.ChatComposeActivity;
import com.db.nascorp.sash.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters.AdapterForInbox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class InboxChatFragment extends Fragment {

    public InboxChatFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view= inflater.inflate(R.layout.fragment_inbox_chat, container, false);

        RecyclerView RV_inbox = view.findViewById(R.id.rv_inbox);
        FrameLayout ll_parent = view.findViewById(R.id.ll_parent);

        // This is the same LoginDetails preferences file the other screens read their login values
        // from.
        SharedPreferences mSharedPreferences= getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);


        // A missing key gives 0, which leaves the compose button visible.
        Integer mAdminStudentDashboard=mSharedPreferences.getInt("AdminStudentDashboard",0);

        FloatingActionButton floating_action_button=view.findViewById(R.id.floating_action_button);
        // The Integer is unboxed here, so the comparison is by value and not by reference.
        if(mAdminStudentDashboard==3)
        {
            floating_action_button.hide();
        }

        if( StudentChatActivity.mChatInBox!=null)
        {
            if( StudentChatActivity.mChatInBox.getData()!=null)
            {
                if( StudentChatActivity.mChatInBox.getData().size()>0)
                {
                    RV_inbox.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // The adapter also receives StudentChatActivity.mFromStudentOrTeacher, read at
                    // this moment from the activity's static field.
                    AdapterForInbox adapterForInbox=new AdapterForInbox(getActivity(), StudentChatActivity.mChatInBox.getData(),1,
                            StudentChatActivity.mFromStudentOrTeacher);
                    RV_inbox.setAdapter(adapterForInbox);
                    RV_inbox.setItemAnimator(new DefaultItemAnimator());
                    RV_inbox.setHasFixedSize(true);
                    adapterForInbox.notifyDataSetChanged();
                }
                else {
                    // An empty inbox shows the no_data background, but the compose button still
                    // works.
                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                }
            }else {
                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
            }
        }
        else {
            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
        }

        // The listener is set in every branch, so composing is possible even when the inbox is
        // empty or missing.
        floating_action_button.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), ChatComposeActivity.class));
            // Finishing the host activity after starting compose means pressing back from the
            // compose screen does not return to this inbox.
            getActivity().finish();
        });


        return  view;

    }
}
