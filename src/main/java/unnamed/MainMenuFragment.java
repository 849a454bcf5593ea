/*
 * Shows the main menu: text buttons with tinted top icons that open the app's feature windows, an
 * options menu for icon colour and purchase, and, when ads can be shown, an ad trigger button.
 * Views are reached through ViewLifecycleHolder fields paired with viewFields entries.
 * onViewCreated reads the saved "sb_icon_color" colour, sets up each button, hides buttons whose
 * feature is unavailable and builds the ad state that onDestroyView tears down. A colour chosen in
 * the picker is saved and reapplied through onEvent, while onResume and onPrepareMenu show
 * purchase options from the AdsState flags.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.ArchiveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.FreezeAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.widget.blAutoResizeTextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class MainMenuFragment extends BaseSettings implements View.OnClickListener, EventCallback {

    /**
     * Each entry names one bound view. Index i pairs with one holder field: 0 app groups through 7
     * help, 8 ad button, 9 ad icon, 10 ad title. Every resolveView call must use the matching
     * pair.
     */
    public static final SharedMarker2[] viewFields;
    public static final WidgetUpdater DEFAULT_OPTIONS;
    public static final String TAG;

    static {
        viewFields = new SharedMarker2[]{
                new ReceiverlessProperty(
                        MainMenuFragment.class, "m_tvAppGroups", "getM_tvAppGroups()Landroid/widget/TextView;"),
                new ReceiverlessProperty(MainMenuFragment.class, "m_tvAppMgr", "getM_tvAppMgr()Landroid/widget/TextView;"),
                new ReceiverlessProperty(
                        MainMenuFragment.class, "m_tvMoveApps", "getM_tvMoveApps()Landroid/widget/TextView;"),
                new ReceiverlessProperty(
                        MainMenuFragment.class, "m_tvFreezeApps", "getM_tvFreezeApps()Landroid/widget/TextView;"),
                new ReceiverlessProperty(MainMenuFragment.class, "m_tvHideApps", "getM_tvHideApps()Landroid/widget/TextView;"),
                new ReceiverlessProperty(
                        MainMenuFragment.class, "m_tvArchiveApps", "getM_tvArchiveApps()Landroid/widget/TextView;"),
                new ReceiverlessProperty(MainMenuFragment.class, "m_tvPurchase", "getM_tvPurchase()Landroid/widget/TextView;"),
                new ReceiverlessProperty(MainMenuFragment.class, "m_tvHelp", "getM_tvHelp()Landroid/widget/TextView;"),
                new ReceiverlessProperty(
                        MainMenuFragment.class, "m_vTriggerAdBtn", "getM_vTriggerAdBtn()Landroid/view/View;"),
                new ReceiverlessProperty(
                        MainMenuFragment.class, "m_ivTriggerAdIcon", "getM_ivTriggerAdIcon()Landroid/widget/ImageView;"),
                new ReceiverlessProperty(MainMenuFragment.class,
                        "m_tvTriggerAdTitle",
                        "getM_tvTriggerAdTitle()Lcom/lorsaza/gphone/base/gab/widget/blAutoResizeTextView;")
        };
        DEFAULT_OPTIONS = new WidgetUpdater(0);
        TAG = MainMenuFragment.class.getName();
    }

    /**
     * Set in onViewCreated only when ads can be shown; onDestroyView destroys what it holds and
     * clears it.
     */
    public AppIconPopulator adState;
    /**
     * Each holder is bound to this fragment and one view id, and is read through resolveView with
     * its viewFields entry.
     */
    public final ViewLifecycleHolder tvAppGroups = ViewBinder.bindView(this, 2131297468),
            tvAppMgr = ViewBinder.bindView(this, 2131297434),
            tvMoveApps = ViewBinder.bindView(this, 2131297435),
            tvFreezeApps = ViewBinder.bindView(this, 2131297448),
            tvHideApps = ViewBinder.bindView(this, 2131297461),
            tvArchiveApps = ViewBinder.bindView(this, 2131297437),
            tvPurchase = ViewBinder.bindView(this, 2131297479),
            tvHelp = ViewBinder.bindView(this, 2131297460),
            vTriggerAdBtn = ViewBinder.bindView(this, 2131297451),
            ivTriggerAdIcon = ViewBinder.bindView(this, 2131297452),
            tvTriggerAdTitle = ViewBinder.bindView(this, 2131297453);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited menuEnabled flag in onCreate, before any view or menu is built.
        menuEnabled = true;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        // The colour item opens the picker seeded with the saved colour. This fragment is passed
        // along and receives the choice in onEvent.
        if (item.getItemId() == 2131297462) {
            Context context = this.requireContext();
            // The default -11249006 is repeated in onEvent and onViewCreated; changing only one of
            // them makes the picker and the icons disagree when no colour has been saved.
            int color = SettingsFragment.getAppPreferences(context).getInt("sb_icon_color", -11249006);

            ColorPickerDialogFragment.show(color, this, "icon_color_picker");
            return true;
        } else if (item.getItemId() == 2131297505) {
            final FragmentActivity activity = getActivity();
            // Without an activity the item is still reported as handled.
            if (activity == null) return true;
            // Uses the same purchase routing as the purchase button in onClick.
            if (AdsState.INSTANCE.enabled.get()) {
                LicWnd.startIfEnabled(activity);
            } else {
                AppListFragment.showNoticeDialog(activity);
            }

            return true;
        } else {
            // Unhandled ids return false so other menu handlers can process them.
            return false;
        }
    }

    @Override
    public final void onEvent(ColorPickerDialogFragment dialog, int color) {
        Context context = requireContext();
        SharedPreferences.Editor editor = SettingsFragment.getAppPreferences(context).edit();
        editor.putInt("sb_icon_color", color);
        ObjectUtils.apply(editor);
        // After saving, the colour is read back from preferences and applied to the same eight
        // buttons set up in onViewCreated; the ad trigger icon is not retinted.
        int iconColor = SettingsFragment.getAppPreferences(this.requireContext()).getInt("sb_icon_color", -11249006);
        tintIcon(2131297434, iconColor);
        tintIcon(2131297435, iconColor);
        tintIcon(2131297448, iconColor);
        tintIcon(2131297461, iconColor);
        tintIcon(2131297437, iconColor);
        tintIcon(2131297468, iconColor);
        tintIcon(2131297479, iconColor);
        tintIcon(2131297460, iconColor);

    }

    /**
     * Only the top compound drawable is replaced. A button with no top drawable, such as one
     * hidden by setupIconButton, is left as it is. requireView throws if the view is gone.
     */
    public final void tintIcon(int viewId, int color) {
        TextView textView = (TextView) ViewUtils.findView(this.requireView(), viewId);
        Drawable[] drawables = textView.getCompoundDrawables();
        Drawable top = drawables[1];
        if (top != null) {
            // mutate keeps the tint from spreading to other drawables that share the same loaded
            // state.
            Drawable drawable = top.mutate();
            drawable.setTint(color);
            drawable.setTintMode(PorterDuff.Mode.SRC_IN);
            int size = PermissionUtils.dpToPxRounded(48);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to 48 dp square
            // first.
            drawable.setBounds(0, 0, size, size);
            textView.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
        }
    }

    @Override
    public final void inflateMenu(Menu menu, MenuInflater inflater) {
        // Dividers between menu groups are enabled before the menu resource is inflated.
        MenuCompat.setGroupDividerEnabled(menu, true);

        inflater.inflate(2131623956, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        AdsState adsState = AdsState.INSTANCE;
        MenuItem item = menu.findItem(2131297505);
        if (item != null) {
            // The item shows only when ads are enabled and the purchase is done. That is the
            // opposite purchase state to the button in onResume: enabled and not purchased shows
            // the button and hides this item.
            item.setVisible(adsState.enabled.get() && adsState.purchased.get());
        }

    }

    public final void setupIconButton(TextView button, int iconRes, int color) {
        Drawable icon;
        try {
            Drawable source = AppCompatResources.getDrawable(this.requireContext(), iconRes);
            // A null drawable is treated the same as a load failure.
            if (source != null) {
                icon = source.mutate();
                icon.setTint(color);
                icon.setTintMode(PorterDuff.Mode.SRC_IN);
                int size = PermissionUtils.dpToPxRounded(48);
                icon.setBounds(0, 0, size, size);
            } else {
                icon = null;
            }
        } catch (Throwable ex) {
            // a drawable that cannot be loaded hides the button
            icon = null;
        }
        if (icon != null) {
            button.setCompoundDrawables(null, icon, null, null);
            button.setOnClickListener(this);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onClick(View view) {
        // Clicks that arrive while the fragment has no activity are ignored.
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {

            // The clicked view is compared against each button in turn. The ad trigger button is
            // given a ClickDispatcher instead of this listener in onViewCreated.
            if (view.equals((TextView) tvAppGroups.resolveView(this, viewFields[0]))) {
                Intent in = new Intent(activity, ShowAppsOfGroupsWnd.class);
                // 0x04000000 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of the
                // window is brought forward and the activities above it are closed.
                in.setFlags(0x04000000);
                activity.startActivity(in);
            } else if (view.equals((TextView) tvAppMgr.resolveView(this, viewFields[1]))) {
                final Intent in = new Intent(activity, ManageAllAppsWnd.class);
                in.setFlags(0x04000000);
                this.startActivity(in);
            } else if (view.equals((TextView) tvMoveApps.resolveView(this, viewFields[2]))) {
                MoveAppsWnd.start(activity);
            } else if (view.equals((TextView) tvFreezeApps.resolveView(this, viewFields[3]))) {
                final Intent in = new Intent(activity, FreezeAppsWnd.class);
                in.setFlags(0x04000000);
                this.startActivity(in);
            } else if (view.equals((TextView) tvHideApps.resolveView(this, viewFields[4]))) {
                HideAppsWnd.launch(activity);
            } else if (view.equals((TextView) tvArchiveApps.resolveView(this, viewFields[5]))) {
                ArchiveAppsWnd.start(activity);
            } else if (view.equals((TextView) tvPurchase.resolveView(this, viewFields[6]))) {
                // The activity is fetched again for the purchase branch; the routing matches
                // onMenuItemSelected.
                FragmentActivity purchaseActivity = this.getActivity();
                if (purchaseActivity != null) {
                    if (AdsState.INSTANCE.enabled.get()) {
                        LicWnd.startIfEnabled(purchaseActivity);
                    } else {
                        AppListFragment.showNoticeDialog(purchaseActivity);
                    }
                }
            } else if (view.equals((TextView) tvHelp.resolveView(this, viewFields[7]))) {
                AboutWnd.start(activity);
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so the button follows the current AdsState flags.
        // invalidateMenu makes the menu be prepared again, so onPrepareMenu reapplies the item's
        // visibility.
        AdsState adsState = AdsState.INSTANCE;
        ((TextView) tvPurchase.resolveView(this, viewFields[6])).setVisibility(adsState.enabled.get() && !adsState.purchased.get() ? View.VISIBLE : View.GONE);
        this.requireActivity().invalidateMenu();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = this.requireContext();
        // Read once, so all eight buttons start with the same colour.
        int color = SettingsFragment.getAppPreferences(context).getInt("sb_icon_color", -11249006);
        this.setupIconButton((TextView) tvAppGroups.resolveView(this, viewFields[0]), 2131230977, color);
        this.setupIconButton((TextView) tvAppMgr.resolveView(this, viewFields[1]), 2131230974, color);
        this.setupIconButton((TextView) tvMoveApps.resolveView(this, viewFields[2]), 2131230994, color);
        this.setupIconButton((TextView) tvFreezeApps.resolveView(this, viewFields[3]), 2131230986, color);
        this.setupIconButton((TextView) tvHideApps.resolveView(this, viewFields[4]), 2131230991, color);
        this.setupIconButton((TextView) tvArchiveApps.resolveView(this, viewFields[5]), 2131230975, color);
        this.setupIconButton((TextView) tvPurchase.resolveView(this, viewFields[6]), 2131230999, color);
        this.setupIconButton((TextView) tvHelp.resolveView(this, viewFields[7]), 2131230988, color);
        // Hidden first, so the ad button stays gone whenever canShowAds is false.
        Context ctx = requireContext();
        ((View) vTriggerAdBtn.resolveView(this, viewFields[8])).setVisibility(View.GONE);
        if (AdBannerHelper.canShowAds(ctx)) {
            View adBtn = (View) vTriggerAdBtn.resolveView(this, viewFields[8]);
            adBtn.setOnClickListener(new ClickDispatcher(3, this));
            adBtn.setVisibility(View.VISIBLE);
            blAutoResizeTextView title = (blAutoResizeTextView) tvTriggerAdTitle.resolveView(this, viewFields[10]);
            float density = PermissionUtils.densityScale;
            // The minimum text size is 12 scaled by density, e.g. 2.0 gives 24; at density 1.0 it
            // stays 12.
            title.setMinTextSize(density != 1.0F ? 12.0F * density : 12.0F);
            title.setText(2131886295);

            AppIconPopulator item = new AppIconPopulator();
            item.iconView = (ImageView) ivTriggerAdIcon.resolveView(this, viewFields[9]);

            item.titleView = (blAutoResizeTextView) tvTriggerAdTitle.resolveView(this, viewFields[10]);
            // The populator gets the icon and title views before the loader is made. The loader
            // then keeps the icon view only through a WeakReference, which is replaced only when
            // it is missing or points at another view.
            AdUnitManager loader = new AdUnitManager(ctx, 0, item, 2);
            item.loader = loader;
            ImageView iconView = item.iconView;
            Reference reference = loader.viewRef;
            if (reference == null || reference.get() != iconView) {
                loader.viewRef = new WeakReference<>(iconView);
            }
            // Kept so onDestroyView can release the loader and the views.
            this.adState = item;
        }

        // The move button is hidden when PrefWnd reports no removable storage, and the archive
        // button is hidden when DeviceCompatUtils.isAndroid15OrLater is false.
        if (!PrefWnd.hasRemovableStorage()) {
            ((TextView) tvMoveApps.resolveView(this, viewFields[2])).setVisibility(View.GONE);
        }

        if (!DeviceCompatUtils.isAndroid15OrLater()) {
            ((TextView) tvArchiveApps.resolveView(this, viewFields[5])).setVisibility(View.GONE);
        }

    }

    @Override
    public final void onDestroyView() {
        // Destroys the loader, then the item, and drops the view references before adState is
        // cleared and super is called.
        if (this.adState != null) {
            BaseAdLoader loader = this.adState.loader;
            if (loader != null) {
                loader.destroy();
                loader = null;
            }
            // Both branches leave loader null here, so the field is always cleared; the same holds
            // for item below.
            this.adState.loader = (AdUnitManager) loader;
            SettingsItem item = this.adState.item;
            if (item != null) {
                item.Destroy();
                item = null;
            }
            this.adState.item = item;
            this.adState.iconView = null;
            this.adState.titleView = null;
        }

        this.adState = null;
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to the container.
        return inflater.inflate(2131493267, container, false);
    }

}
