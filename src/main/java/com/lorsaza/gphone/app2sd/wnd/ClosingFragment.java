package com.lorsaza.gphone.app2sd.wnd;

import android.app.Activity;

import unnamed.BaseFragment;

/**
 * A window's fragment that closes its window: a suspend block finishes the host activity shortly
 * after it is started.
 */
public class ClosingFragment extends BaseFragment {
    /** The activity that hosts this fragment, or null while detached. */
    public final Activity hostActivity() {
        return getActivity();
    }
}
