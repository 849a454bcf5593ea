/*
 * Posts an ExecutorTask for the carousel layout manager after a layout change, but only when the
 * view's size changed.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Compares new and old width and height; a view that only moved, such as 100x50 before and
        // after, is skipped.
        if (i3 - i == i7 - i5 && i4 - i2 == i8 - i6) {
            return;
        }
        v.post(new ExecutorTask(0, layoutManager));
    }
}
