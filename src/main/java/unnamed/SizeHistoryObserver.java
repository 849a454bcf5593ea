package unnamed;

import android.widget.ProgressBar;

import com.lorsaza.gphone.app2sd.SizeHistory.ChartView;

/**
 * Observer body of SizeHistoryFragment's three busy flags. kind 0 shows or hides the progress
 * bar, 1 refreshes the pro-only mask, any other value switches the chart highlight.
 */
public final class SizeHistoryObserver implements UnaryFunction {
    public final int kind;
    public final SizeHistoryFragment fragment;

    public SizeHistoryObserver(SizeHistoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value is a Boolean; a null one throws on unboxing.
        boolean value = ((Boolean) obj).booleanValue();
        SizeHistoryFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                ProgressBar progressBar = (ProgressBar) fragment.vProgress.resolveView(fragment, SizeHistoryFragment.VIEW_PROPERTIES[7]);
                progressBar.setVisibility(value ? 0 : 8);
                return UnitValue.INSTANCE;
            case 1:
                fragment.updateHideProOnlyMask();
                return UnitValue.INSTANCE;
            default:
                // The highlight shows only while nothing is being cleared.
                ChartView chartView = fragment.getChartView();
                chartView.highlightVisible = !value;
                chartView.invalidate();
                fragment.updateHideProOnlyMask();
                return UnitValue.INSTANCE;
        }
    }
}
