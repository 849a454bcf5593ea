/*
 * Maps a kind number to one view of a window and finds it in that window's decor view, for a lazy
 * field that calls invoke. The constructor decides which id table applies: a find-apps config
 * window has three kinds and a pip window has six. In both tables the last kind also catches every
 * higher number. The static helpers do plain lookups below any root view: findView may return
 * null, requireView throws instead, and findChild skips the root.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.app2sd.acs.BgAutoAccessPipWnd;
import com.lorsaza.gphone.app2sd.widget.FindApps.WidgetFindAppsConfWnd;

/**
 * Finds one view of a window for a lazy field; kind picks the view, counted per window. The static
 * helpers look views up below a root view.
 */
public final class ViewLookup implements ResultSupplier {
    /**
     * Chooses the view within the owner's table; for example, kind 1 of a find-apps window is
     * wfa_label_size.
     */
    public final int kind;
    /**
     * Only the two constructors set this, so owner is always one of those two window types.
     */
    public final Activity owner;

    public ViewLookup(WidgetFindAppsConfWnd wnd, int kind) {
        this.kind = kind;
        this.owner = wnd;
    }

    public ViewLookup(BgAutoAccessPipWnd wnd, int kind) {
        this.kind = kind;
        this.owner = wnd;
    }

    @Override
    public final Object invoke() {
        int id;
        // Any owner that is not the find-apps window takes the pip table in the else branch.
        if (owner instanceof WidgetFindAppsConfWnd) {
            switch (kind) {
                case 0:
                    id = R.id.wfa_label_enabled;
                    break;
                case 1:
                    id = R.id.wfa_label_size;
                    break;
                // Every kind from 2 up, for example 7, gives wfa_label_text.
                default:
                    id = R.id.wfa_label_text;
                    break;
            }
        } else {
            switch (kind) {
                case 0:
                    id = R.id.pip_count;
                    break;
                case 1:
                    id = R.id.pip_total;
                    break;
                case 2:
                    id = R.id.setup_msg;
                    break;
                case 3:
                    id = R.id.progress_bar;
                    break;
                case 4:
                    id = R.id.progress_hint;
                    break;
                default:
                    id = R.id.title_text;
                    break;
            }
        }
        // The search runs through the whole decor view, so the window's content must already be
        // set before invoke is called.
        return requireView(owner.getWindow().getDecorView(), id);
    }

    public static View findView(View root, int id) {
        return root.findViewById(id);
    }

    public static View requireView(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message names the id's resource, which makes a layout without this view easy to
            // find.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /** Searches the children of root only, not root itself; null when root has no children. */
    public static View findChild(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        // Children are searched in index order, and the first subtree that contains the id wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findChildView(View root, int id) {
        return findChild(root, id);
    }
}
