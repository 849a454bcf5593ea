/*
 * A fragment whose as_action icon is hidden in mode 0 and, in any other mode, prepared and given a
 * click listener. Here isItemEnabled returns false and bindMenu does nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

public class PopupMenuFragment extends BaseFragment {
    public final int mode;
    public PopupMenu popupMenu;

    public PopupMenuFragment() {
        this(0);
    }

    /**
     * mode is fixed at construction; the no-argument constructor uses 0.
     */
    public PopupMenuFragment(int i) {
        this.mode = i;
    }

    public boolean isItemEnabled(int i) {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ImageView imageView;
        ImageView imageView2;
        switch (this.mode) {
            case 0:
                imageView2 = (ImageView) ViewUtils.findView(view, R.id.as_action);
                if (imageView2 != null) {
                    // 8 is View.GONE, so in mode 0 the icon takes no space and gets no listener.
                    imageView2.setVisibility(8);
                    return;
                }
                return;
            default:
                imageView = (ImageView) ViewUtils.findView(view, R.id.as_action);
                break;
        }
        if (imageView == null) {
            return;
        }
        ViewUtils.prepareView(imageView);
        imageView.setOnClickListener(new ClickListener(2, this, imageView));
    }

    public void bindMenu(PopupMenu popupMenu) {
    }
}
