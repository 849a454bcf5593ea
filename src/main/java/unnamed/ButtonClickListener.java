/*
 * A single click listener that runs one of several button actions, picked by the constructor used.
 * Kind 0 archives the entry's package through PackageUninstaller and then calls close() on the
 * AdHostWnd. Kind 1 uninstalls through RootFuncWnd when the root uninstaller preference is on,
 * otherwise through PackageUninstaller, and then calls close(). Kinds 3 to 5 pass a button index
 * back to ConfirmDialogFragment3, and kind 2 opens the app info screen anchored at a view. The
 * target field holds a Context, dialog or View depending on kind, so each cast in onClick relies
 * on that constructor pairing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.app2sd.root.RootFuncWnd;
import com.lorsaza.gphone.app2sd.wnd.AdHostWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final AdHostWnd listener;
    public final AppEntry item;

    /**
     * A button of a ConfirmDialogFragment3: kind 3 neutral, 4 cancel, 5 ok.
     */
    public ButtonClickListener(ConfirmDialogFragment3 dialog, int button) {
        // Maps button 0, 1 or 2 to kind 3, 4 or 5. For example, button 2 gives kind 5, which
        // onClick turns back into index 5 - 3 = 2.
        this.kind = 3 + button;
        this.target = dialog;
        this.listener = null;
        this.item = null;
    }

    public ButtonClickListener(Context context, AppEntry appEntry, AdHostWnd adHostWnd) {
        this.kind = 0;
        this.target = context;
        this.item = appEntry;
        this.listener = adHostWnd;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.target;
                String packageName = this.item.packageName;
                // The archive call takes an Activity, so it is skipped for other contexts, while
                // the window is still closed.
                if (context instanceof Activity) {
                    PackageUninstaller.archive(10004, (Activity) context, packageName);
                }
                this.listener.close();
                return;
            }
            case 1: {
                Context context = (Context) this.target;
                if (PrefWnd.isRootUninstallerEnabled(context)) {
                    String packageName = this.item.packageName;
                    String tag = RootFuncWnd.EXTRA_FUNC;
                    // The single package is wrapped in a one-element list because
                    // RootFuncWnd.startUninstaller takes a list.
                    ArrayList<String> list = new ArrayList<>(1);
                    list.add(packageName);
                    RootFuncWnd.startUninstaller(this.listener, list);
                } else {
                    String packageName = this.item.packageName;
                    if (context instanceof Activity) {
                        PackageUninstaller.uninstall(10001, (Activity) context, packageName);
                    }
                }
                this.listener.close();
                return;
            }
            case 3:
            case 4:
            case 5:
                ((ConfirmDialogFragment3) this.target).onButton(this.kind - 3);
                return;
            // Kind 2 and any unlisted kind land here. target must then be a View, or the cast
            // throws ClassCastException.
            default: {
                View anchor = (View) this.target;
                String packageName = this.item.packageName;
                Fragment fragment = this.listener;
                AppListHelper.openAppInfoWithTip(fragment.getActivity(), fragment, packageName, 10000, true, false, false, 1, anchor);
                return;
            }
        }
    }

    public ButtonClickListener(Context context, AdHostWnd adHostWnd, AppEntry appEntry) {
        this.kind = 1;
        this.target = context;
        this.listener = adHostWnd;
        this.item = appEntry;
    }

    public ButtonClickListener(AdHostWnd adHostWnd, AppEntry appEntry, View view) {
        this.kind = 2;
        this.listener = adHostWnd;
        this.item = appEntry;
        this.target = view;
    }
}
