/*
 * Fragment base with a no-op refleshData hook for subclasses to override.
 */
package com.evronix.bbs.activity.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public void refleshData(){}
}
