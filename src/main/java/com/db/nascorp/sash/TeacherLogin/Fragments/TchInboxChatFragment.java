/*
 * Shows the inbox entries from the static TchChatActivity.mChatInBox in a vertical list with
 * AdapterForInbox. It also gives a button that opens TchChatComposeActivity and then finishes the
 * host activity. TchOutboxChatFragment does the same over mChatOutbox with LIST_FOR set to 2, and
 * both pass TchChatActivity.mFromStudentOrTeacher through unchanged. There is no placeholder and
 * no exception handling here, so a missing or empty inbox simply leaves the list blank.
 */
package com.db.nascorp.sash.TeacherLogin.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.sash.R;
import com.db.nascorp.sash.StudentLogin.RecyclerViewAdapters.AdapterForInbox;
import com.db.nascorp.sash.TeacherLogin.Activities.EmployeeChat.TchChatActivity;
import com.db.nascorp.sash.TeacherLogin.Activities.EmployeeChat.TchChatComposeActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TchInboxChatFragment extends Fragment {

    private RecyclerView rv_inbox;
    private FloatingActionButton floating_action_button;
    /**
     * Passed to AdapterForInbox as its third argument. This fragment uses 1, and the outbox
     * fragment uses 2 with the same adapter class.
     */
    private int LIST_FOR = 1;

    public TchInboxChatFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tch_inbox_chat, container, false);
        rv_inbox = view.findViewById(R.id.rv_inbox);
        // The inbox is read only here, during view creation. Any later change to mChatInBox shows
        // only after the view is recreated.
        if (TchChatActivity.mChatInBox != null && TchChatActivity.mChatInBox.getData() != null && TchChatActivity.mChatInBox.getData().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rv_inbox.setLayoutManager(linearLayoutManager);
            AdapterForInbox adapterForInbox = new AdapterForInbox(getActivity(), TchChatActivity.mChatInBox.getData(), LIST_FOR , TchChatActivity.mFromStudentOrTeacher);
            rv_inbox.setAdapter(adapterForInbox);
            rv_inbox.setItemAnimator(new DefaultItemAnimator());
            // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
            // relaying out its parent on such changes.
            rv_inbox.setHasFixedSize(true);
            adapterForInbox.notifyDataSetChanged();
        }

        // Bound after the list block, so the button works whether or not the inbox had entries.
        floating_action_button = view.findViewById(R.id.floating_action_button);

        floating_action_button.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View view) {
                Intent mIntent = new Intent(getActivity(), TchChatComposeActivity.class);
                startActivity(mIntent);
                // Finishing the host right after starting compose removes it from the back stack,
                // so leaving compose does not return to this list.
                getActivity().finish();
            }
        });

        return view;
    }
}
