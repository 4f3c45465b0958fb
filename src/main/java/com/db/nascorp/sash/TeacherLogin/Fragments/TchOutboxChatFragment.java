/*
 * Shows the outbox entries from the static TchChatActivity.mChatOutbox in a vertical list through
 * AdapterForInbox, the same adapter class the inbox fragment uses. This fragment passes LIST_FOR
 * as 2 where the inbox passes 1. Its compose button opens TchChatComposeActivity and finishes the
 * host activity. The outbox object is read only when the view is created, and a missing or empty
 * outbox leaves the list blank with no placeholder.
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

public class TchOutboxChatFragment extends Fragment {

    private RecyclerView rv_outbox;
    private FloatingActionButton floating_action_button;
    /**
     * Third argument to AdapterForInbox. It is 2 here and 1 in TchInboxChatFragment, and it is the
     * only value that differs between the two adapter calls apart from the list.
     */
    private int LIST_FOR = 2;

    public TchOutboxChatFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tch_outbox_chat, container, false);
        rv_outbox = view.findViewById(R.id.rv_outbox);
        // The three checks run left to right, so getData() is never called on a null outbox
        // object.
        if (TchChatActivity.mChatOutbox != null && TchChatActivity.mChatOutbox.getData() != null && TchChatActivity.mChatOutbox.getData().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rv_outbox.setLayoutManager(linearLayoutManager);
            // mFromStudentOrTeacher is read from the activity's static field at this moment and
            // passed on unchanged.
            AdapterForInbox adapterForInbox = new AdapterForInbox(getActivity(), TchChatActivity.mChatOutbox.getData(), LIST_FOR , TchChatActivity.mFromStudentOrTeacher);
            rv_outbox.setAdapter(adapterForInbox);
            rv_outbox.setItemAnimator(new DefaultItemAnimator());
            // Lets RecyclerView avoid a full relayout when items change, on the basis that its own
            // size stays fixed.
            rv_outbox.setHasFixedSize(true);
            adapterForInbox.notifyDataSetChanged();
        }

        // Looked up outside the list check, so composing stays available even when the outbox is
        // empty.
        floating_action_button = view.findViewById(R.id.floating_action_button);
        floating_action_button.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View view) {
                Intent mIntent = new Intent(getActivity(), TchChatComposeActivity.class);
                startActivity(mIntent);
                // The host activity is finished after starting compose, so it is no longer on the
                // back stack behind that screen.
                getActivity().finish();
            }
        });

        return view;
    }
}
