/*
 * Holds the resume state for GroupsViewModel.wget: on resume it records the incoming value and
 * calls wget again, passing itself as the continuation.
 */
package com.lorsaza.gphone.app2sd.widget.FreezeApps;

import unnamed.ContinuationBase;

public final class FreezeAppsConfContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final WidgetFreezeAppsConfWnd.GroupsViewModel outer;

    public FreezeAppsConfContinuation(WidgetFreezeAppsConfWnd.GroupsViewModel outer, ContinuationBase completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        // The field is public, so wget, which receives this frame, can read the resumed value from
        // it.
        this.result = data;
        // Flag the call as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return WidgetFreezeAppsConfWnd.GroupsViewModel.wget(this.outer, this);
    }
}
