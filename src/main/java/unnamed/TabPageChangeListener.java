/*
 * Passes ViewPager page events to the tab strip. It updates the strip's stored position and
 * offset, scrolls and redraws it, and then forwards each event to the strip's listener 驖 when one
 * is set.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final com.astuetz.viewpager.extensions.awo tabStrip;

    public TabPageChangeListener(com.astuetz.viewpager.extensions.awo tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int positionOffsetPixels) {
        com.astuetz.viewpager.extensions.awo strip = this.tabStrip;
        ViewGroup tabsContainer = strip.欙;
        // An offset of exactly 1.0 becomes the next page at offset 0: position 2 with offset 1.0
        // becomes position 3 with offset 0.0.
        if (offset == 1.0f) {
            position++;
            offset = 0.0f;
        }
        // Positions outside the strip's tab count are ignored, and so is their forwarding.
        if (position >= 0 && position < tabsContainer.getChildCount()) {
            int lastPosition = strip.鑈;
            // 虆 gets the new position only once the pager has settled at offset 0; while scrolling
            // between pages it gets -1.
            if (lastPosition != position || offset == 0.0f) {
                if (offset == 0.0f) {
                    strip.虆(lastPosition, position);
                } else {
                    strip.虆(lastPosition, -1);
                }
            }
            strip.鑈 = position;
            strip.鷰 = offset;
            // The scroll amount is the current tab's width times the offset, so a 200-pixel tab at
            // offset 0.25 gives 50.
            com.astuetz.viewpager.extensions.awo.髍(strip, position, (int) (tabsContainer.getChildAt(position).getWidth() * offset));
            strip.invalidate();
            ViewPager.OnPageChangeListener changeListener = strip.驖;
            if (changeListener != null) {
                changeListener.onPageScrolled(position, offset, positionOffsetPixels);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        com.astuetz.viewpager.extensions.awo strip = tabStrip;
        // State 0 is ViewPager.SCROLL_STATE_IDLE; on idle the strip realigns to the current item
        // with no offset.
        if (state == 0) {
            com.astuetz.viewpager.extensions.awo.髍(strip, strip.醼.getCurrentItem(), 0);
        }
        ViewPager.OnPageChangeListener page = strip.驖;
        if (page != null) {
            page.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        ViewPager.OnPageChangeListener page = tabStrip.驖;
        if (page != null) {
            page.onPageSelected(position);
        }
    }
}
