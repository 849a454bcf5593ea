/*
 * Shows a page whose manage button opens the system internal-storage settings when the device can
 * handle that intent, and hides the button otherwise. onCreateView inflates the layout;
 * onViewCreated then finds or adds an AppDetailFragment under FRAGMENT_TAG and resolves the button
 * through btnManageDelegate.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Storage info page with a button that opens the system storage settings.
 */
public final class StorageInfoFragment2 extends BaseFragment {

    /**
     * Describes the m_btnManage property; btnManageDelegate resolves the button against this
     * single entry.
     */
    public static final SharedMarker2[] propertyDelegates = {new ReceiverlessProperty(StorageInfoFragment2.class, "m_btnManage", "getM_btnManage()Landroid/widget/Button;")};
    public static final WidgetUpdater pool = new WidgetUpdater(5);
    public static final String CLASS_NAME = StorageInfoFragment2.class.getName();
    public static final String FRAGMENT_TAG = CLASS_NAME.concat(".StorageInfoFrg");
    public final ViewLifecycleHolder btnManageDelegate = ViewBinder.bind(this, 2131297400);
    public AppDetailFragment dialogFragment;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String paddingFlag = AppDetailFragment.KEY_PADDING_FLAG;
        boolean showOnTop = false;
        boolean force = false;

        // Looks up the fragment by FRAGMENT_TAG in the parent fragment manager or adds it; its
        // date and warning display are turned off before it is kept in dialogFragment.
        AppDetailFragment frg = SharedHelpers.findOrAddFragment(
            getParentFragmentManager(),
            requireActivity(),
            FRAGMENT_TAG,
            showOnTop,
            force
        );
        frg.showDate = false;
        frg.showWarning = false;
        dialogFragment = frg;
        Button btnManage = (Button) btnManageDelegate.resolveView(this, propertyDelegates[0]);
        Context context = getContext();
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        // A null from resolveActivity means no activity handles the intent, so the button is
        // hidden (GONE) instead of leading to a failing start.
        if (PackageUtils.getPackageManager(context).resolveActivity(intent, 0) == null) {
            intent = null;
        }
        if (intent != null) {
            // Adds FLAG_ACTIVITY_NEW_TASK before the intent is handed to the click listener.
            intent.addFlags(268435456);
            btnManage.setVisibility(0);
            btnManage.setOnClickListener(new ClickListener(4, this, intent));
        } else {
            btnManage.setVisibility(8);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
            2131493268,
            container,
            false
        );
        return view;
    }
}
