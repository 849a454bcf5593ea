/*
 * Status panel fragment that inflates a layout holding two text views and shows or hides its root
 * view, keeping the shown state in isVisible. show and hideWithDelay do nothing when the flag
 * already matches the request, and both act only after onCreateView has set rootView. Between
 * onStart and onStop the fragment is registered on the shared SafeEventBus.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BaseStatusFragment extends BaseFragment {
    public boolean isVisible;
    public TextView subtitleView;
    public TextView titleView;
    public View rootView;

    /**
     * When immediate is false, the view stays up and a DispatchRunnable3 built with 1 and this
     * fragment is posted on the view to run 1000 ms later; isVisible is cleared at once, not when
     * that runnable runs.
     */
    public final void hideWithDelay(final boolean immediate) {
        if (!isVisible) {
            return;
        }
        View decoView = rootView;
        // With no view yet, nothing changes and isVisible keeps its value.
        if (decoView != null) {
            if (immediate) {
                decoView.setVisibility(View.GONE);
            } else {
                var hide = new DispatchRunnable3(1, this);
                decoView.postDelayed(hide, 1000);
            }
            isVisible = false;
        }
    }

    @Override
    public void onStart() {
        // Pairs with the unregister in onStop, so bus events reach the fragment only while it is
        // started.
        super.onStart();
        SafeEventBus.instance.register(this);
    }

    public final void show() {
        if (isVisible) {
            return;
        }
        View decoView = rootView;
        if (decoView != null) {
            int index = View.VISIBLE;
            decoView.setVisibility(index);
            isVisible = true;
        }
    }

    @Override
    public final void onStop() {
        var bus = SafeEventBus.instance;
        bus.unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {

        View infView;
        {
            int layout = R.layout.app_status;
            infView = layoutInflater.inflate(layout, viewGroup, false);
            // Stored before the lookups below, which search inside rootView.
            rootView = infView;
        }
        {
            // titleView is bound to the sub_title id and subtitleView to the detail id.
            var view0 = ViewUtils.findView(rootView, R.id.sub_title);
            titleView = (TextView) view0;
            var view = ViewUtils.findView(rootView, R.id.detail);
            subtitleView = (TextView) view;
            // The fresh layout counts as shown, so show() does nothing until a hide has run.
            isVisible = true;
        }
        return infView;
    }
}
