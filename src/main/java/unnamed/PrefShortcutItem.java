/*
 * A fixed settings row: a click on any view bound to it opens PrefWnd.openMoreApps with the app
 * instance. Kinds 0 and 1 share one title string and a tinted drawable. Any other kind uses a
 * second string and an icon loaded through AppCompatResources. The row is never checked,
 * selectable or enabled. It reports weight 5, an empty identifier and null texts.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Random;

public final class PrefShortcutItem implements View.OnClickListener, SettingsItem {
    public final int kind;

    /**
     * kind affects only getTitle and loadIcon; onClick does the same for every kind.
     */
    public PrefShortcutItem(int i) {
        this.kind = i;
    }

    @Override
    public final boolean isChecked() {
        return false;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final String getSummary() {
        return null;
    }

    @Override
    public final Double getWeight() {
        // Every instance reports the same weight, so the weight never tells two of these rows
        // apart.
        return Double.valueOf(5.0d);
    }

    @Override
    public final String getFooter() {
        return null;
    }

    /**
     * The item keeps no selection or other state, so setSelected and Destroy do nothing.
     */
    @Override
    public final void setSelected(boolean z) {
    }

    @Override
    public final void Destroy() {
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final String getTitle() {
        switch(this.kind) {
            case 0:
                Random random = BaseApplication2.random;
                // Strings are read from the instance that NetworkUtils.getInstance returns, not
                // from a caller's context.
                return NetworkUtils.getInstance().getResources().getString(2131886109);
            case 1:
                Random random2 = BaseApplication2.random;
                return NetworkUtils.getInstance().getResources().getString(2131886109);
            default:
                Random random3 = BaseApplication2.random;
                return NetworkUtils.getInstance().getResources().getString(2131886285);
        }
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                Random random = BaseApplication2.random;
                // The same instance is passed as the context for opening the screen.
                PrefWnd.openMoreApps(NetworkUtils.getInstance());
                return;
            case 1:
                Random random2 = BaseApplication2.random;
                PrefWnd.openMoreApps(NetworkUtils.getInstance());
                return;
            default:
                Random random3 = BaseApplication2.random;
                PrefWnd.openMoreApps(NetworkUtils.getInstance());
                return;
        }
    }

    @Override
    public final void setClickListeners(View view, ArrayList arrayList) {
        // Each view in the list gets this item as its click listener. An empty list attaches
        // nothing, and the base view is not used.
        if (!arrayList.isEmpty()) {
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                ((View) obj).setOnClickListener(this);
            }
        }
    }

    @Override
    public final String getIdentifier() {
        // Every instance returns the same empty identifier, so identifiers cannot tell these rows
        // apart.
        return "";
    }

    @Override
    public final void prepareContent(ViewGroup viewGroup) {
    }

    @Override
    public final String getDescription(Context context) {
        return null;
    }

    @Override
    public final void clearIcon(ImageView imageView) {
        // Passing null clears the image view.
        imageView.setImageDrawable(null);
    }

    @Override
    public final void loadIcon(ImageView imageView) {
        switch(this.kind) {
            case 0:
                Random random = BaseApplication2.random;
                BaseApplication2 instance = NetworkUtils.getInstance();
                Drawable drawable = instance.getResources().getDrawable(2131230993);
                if (drawable != null) {
                    // mutate gives the drawable its own state, so the tint and bounds do not leak
                    // into other users of the same resource.
                    Drawable mutate = drawable.mutate();
                    mutate.setTint(AdsUtil.getDefaultColor(instance));
                    // SRC_IN keeps the drawable's shape and alpha and replaces its colour with the
                    // tint.
                    mutate.setTintMode(PorterDuff.Mode.SRC_IN);
                    int dpToPxRounded = PermissionUtils.dpToPxRounded(40);
                    // Bounds form a square whose side is dpToPxRounded(40).
                    mutate.setBounds(0, 0, dpToPxRounded, dpToPxRounded);
                }
                // A null drawable is still passed, which leaves the view without an image.
                imageView.setImageDrawable(drawable);
                return;
            case 1:
                Random random2 = BaseApplication2.random;
                BaseApplication2 instance2 = NetworkUtils.getInstance();
                Drawable drawable2 = instance2.getResources().getDrawable(2131230993);
                if (drawable2 != null) {
                    Drawable mutate2 = drawable2.mutate();
                    mutate2.setTint(AdsUtil.getDefaultColor(instance2));
                    mutate2.setTintMode(PorterDuff.Mode.SRC_IN);
                    int dpToPxRounded2 = PermissionUtils.dpToPxRounded(40);
                    mutate2.setBounds(0, 0, dpToPxRounded2, dpToPxRounded2);
                }
                imageView.setImageDrawable(drawable2);
                return;
            default:
                Random random3 = BaseApplication2.random;
                BaseApplication2 instance3 = NetworkUtils.getInstance();
                try {
                    imageView.setImageDrawable(AppCompatResources.getDrawable(instance3, 2131230987));
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
