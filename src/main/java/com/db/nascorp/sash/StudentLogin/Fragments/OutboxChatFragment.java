/*
 * Shows the user's sent chat messages and offers a button to write a new one. It makes no request
 * of its own. It reads the list held in StudentChatActivity.mChatOutbox when its view is created,
 * so that list must be loaded before the fragment is shown. The compose button is hidden when the
 * saved AdminStudentDashboard value is 3. Tapping the button opens ChatComposeActivity and
 * finishes the hosting activity.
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

public class OutboxChatFragment extends Fragment {

    private RecyclerView rv_outbox;
    private FrameLayout ll_parent;
    private FloatingActionButton floating_action_button;
    /**
     * Passed unchanged as the third argument to AdapterForInbox; the fragment never changes it.
     */
    private int LIST_FOR = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outbox_chat, container, false);
        rv_outbox = view.findViewById(R.id.rv_outbox);
        ll_parent = view.findViewById(R.id.ll_parent);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        Integer adminStudentDashboard = sharedPreferences.getInt("AdminStudentDashboard", 0);
        floating_action_button = view.findViewById(R.id.floating_action_button);

        // A missing key defaults to 0, so the button stays visible unless the value stored is
        // exactly 3.
        if (adminStudentDashboard == 3) {
            floating_action_button.hide();
        }

        // A null outbox, null data or an empty list all lead to the no-data background instead of
        // a list.
        if (StudentChatActivity.mChatOutbox != null && StudentChatActivity.mChatOutbox.getData() != null && StudentChatActivity.mChatOutbox.getData().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rv_outbox.setLayoutManager(linearLayoutManager);
            // Also passes the static mFromStudentOrTeacher flag from StudentChatActivity along
            // with the outbox data.
            AdapterForInbox adapterForOutbox = new AdapterForInbox(getActivity(), StudentChatActivity.mChatOutbox.getData(), LIST_FOR, StudentChatActivity.mFromStudentOrTeacher);
            rv_outbox.setAdapter(adapterForOutbox);
            rv_outbox.setItemAnimator(new DefaultItemAnimator());
            rv_outbox.setHasFixedSize(true);
            adapterForOutbox.notifyDataSetChanged();
        } else {
            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
        }

        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent composeIntent = new Intent(getActivity() , ChatComposeActivity.class);
                startActivity(composeIntent);
                // Finishing the host activity removes it from the back stack, so leaving the
                // compose screen does not return to this chat screen.
                getActivity().finish();
            }
        });

        return view;
    }
}
