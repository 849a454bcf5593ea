/*
 * Runnable that carries one target and one int, and on run calls the callback chosen by kind. Kind
 * 0 reports a status, kind 1 reports a font retrieval failure, kind 2 acts on a side sheet, and
 * any other kind goes to the default branch.
 */
package unnamed;

import dramerex.l93;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class DispatchRunnable2 implements Runnable {
    // Selects which callback this runnable dispatches.
    public final int kind;
    public final Object target;
    public final int value;

    public DispatchRunnable2(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view;
        switch (this.kind) {
            case 0:
                ((StatusListenerDelegate) this.target).onStatus(this.value);
                return;
            case 1:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(this.value);
                return;
            case 2:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                int i = this.value;
                // The behavior's stored Reference may be null or already cleared; in both cases
                // nothing is called.
                Reference reference = sideSheetBehavior.欒;
                if (reference != null) {
                    view = (View) reference.get();
                } else {
                    view = null;
                }
                if (view != null) {
                    // Passes the value and the still-referenced view to the behavior, with false
                    // as the third argument.
                    sideSheetBehavior.鰷(i, view, false);
                    return;
                }
                return;
            default:
                ((l93) this.target).a(this.value);
                return;
        }
    }
}
