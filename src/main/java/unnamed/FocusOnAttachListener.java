/*
 * One-shot attach listener that moves focus and opens the soft keyboard. When attached, it
 * unregisters itself from targetView and asks focusView for focus. Only if focus is granted does
 * it show the IME through a WindowInsetsControllerCompat on the host's window. Mode 0 treats both
 * views as EditText and the host as a plain Activity, while any other mode expects a
 * MySelectDirWnd host. Detaching does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.IO.MySelectDirWnd;

public final class FocusOnAttachListener implements View.OnAttachStateChangeListener {
    public FocusOnAttachListener(View txtNoType, View appName, FragmentActivity hamWnd, int b) {
        this.mode=b;
this.targetView = txtNoType;
        this.focusView = appName;
        this.hostActivity = hamWnd;
    }
public final int mode;
    @Override
    public final void onViewAttachedToWindow(View v) {
        Object host = hostActivity;
        View view = focusView;
        View target = targetView;
        switch (mode){
            case 0: {
                EditText editText = (EditText) target;
                // Removing itself first makes the focus request run only once, even if the view is
                // attached again.
                editText.removeOnAttachStateChangeListener(this);
                EditText editText2 = (EditText) view;
                if (editText2.requestFocus()) {
                    WindowInsetsControllerCompat compat = new WindowInsetsControllerCompat(((Activity) host).getWindow(), editText2);
                    compat.show(WindowInsetsCompat.Type.ime());
                }

                return;
            }
            default: {
                target.removeOnAttachStateChangeListener(this);
                if (view.requestFocus()) {


                    WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(((MySelectDirWnd) host).getWindow(), view);
                     controller.show(WindowInsetsCompat.Type.ime());
                    return;
                }
            }


        }

    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
            int b = this.mode;
    }

    public final View targetView;
    public final View focusView;
    public final FragmentActivity hostActivity;
}
