package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

/**
 * One click handler for several screens; kind picks what owner and arg are. 0: a fragment and a
 * package name, opens the system settings of that package. 1: an activity and an AppEntry,
 * launches the app. 2: a PopupMenuFragment and its action icon, shows the fragment's popup menu.
 * Any other kind: a fragment and an Intent, which is started.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public ClickListener(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Context context = ((Fragment) this.owner).requireContext();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", (String) this.arg, null));
                context.startActivity(intent);
                return;
            }
            case 1:
                AppListHelper.launchApp((Context) this.owner, (AppEntry) this.arg);
                return;
            case 2: {
                PopupMenuFragment fragment = (PopupMenuFragment) this.owner;
                PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), (View) this.arg);
                popupMenu.inflate(fragment.mode);
                fragment.bindMenu(popupMenu);
                popupMenu.setOnMenuItemClickListener(item -> fragment.isItemEnabled(item.getItemId()));
                fragment.popupMenu = popupMenu;
                popupMenu.show();
                return;
            }
            default:
                ((Fragment) this.owner).startActivity((Intent) this.arg);
        }
    }
}
