package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.app2sd.wnd.ArchiveAppsWnd;

/**
 * Only 髍 acts, passing its index to ArchiveAppsWnd.syncPageSelection. case_ and 虆 do nothing.
 */
public final class ArchivePageChangeListener implements ViewPager.OnPageChangeListener {
    public final ArchiveAppsWnd this$0;

    public ArchivePageChangeListener(ArchiveAppsWnd archiveAppsWnd) {
        this.this$0 = archiveAppsWnd;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void case_(float f, int i, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void 虆(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void 髍(int i) {
        ArchiveAppsWnd.syncPageSelection(this.this$0, i);
    }
}
