/*
 * AdCallback base that, on attach, gives the activity a new empty LinearLayout as its content view
 * and passes it to onCreateContent to be filled.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;

public abstract class LinearContentActivity implements AdCallback {
    public abstract void onCreateContent(ComponentActivity activity, LinearLayout layout);

    @Override // unnamed.AdCallback
    public final void onAttachActivity(ComponentActivity activity) {
        LinearLayout linearLayout = new LinearLayout(activity);
        activity.setContentView(linearLayout);
        onCreateContent(activity, linearLayout);
    }
}
