/*
 * Shows the library books currently issued, taken from the static LibraryActivity.mLibaray, which
 * the activity must fill before this view is built. Nothing is fetched here, and the data is read
 * once when the view is created. If the holder, its data list or every entry is missing, the
 * parent layout gets the no_data drawable as its background and no list appears.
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

public class CurrentIssuedFragment extends Fragment {

    public CurrentIssuedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_current_issued, container, false);

        RecyclerView RV_currentIssuedBooks = view.findViewById(R.id.rv_currentIssuedBooks);
        FrameLayout ll_parent = view.findViewById(R.id.ll_parent);

        // Each level is checked in turn, so a null holder, a null list and a list of size 0 all
        // end at the same no_data background.
        if(LibraryActivity.mLibaray!=null)
        {
            if(LibraryActivity.mLibaray.getData()!=null)
            {
                if(LibraryActivity.mLibaray.getData().size()>0)
                {
                    RV_currentIssuedBooks.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // HistoryFragment builds this same adapter with 2 in this place and a
                    // different source list.
                    AdapterForCurrentIssuedLibrary adapterForCurrentIssuedLibrary=new AdapterForCurrentIssuedLibrary(getActivity(),LibraryActivity.mLibaray.getData(),1);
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
