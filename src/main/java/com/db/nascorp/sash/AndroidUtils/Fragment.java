package com.db.nascorp.sash.AndroidUtils;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's fragments extend this: getLifecycleActivity() is the activity that hosts them.
 */
public class Fragment extends androidx.fragment.app.Fragment {
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
