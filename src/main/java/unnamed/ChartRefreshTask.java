/*
 * Deferred update for a size-history chart: kind 0 reports the chart's cursor time to its change
 * listener, and any other kind asks the chart to lay out again.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.SizeHistory.ChartView;

public final class ChartRefreshTask extends PermissionResultTask {
    public final int kind;
    public final ChartView chart;

    public ChartRefreshTask(ChartView chartView, int kind) {
        super();
        this.kind = kind;
        this.chart = chartView;
    }

    @Override
    public final void deliver() {
        switch (this.kind) {
            case 0:
                ChartView chartView = this.chart;
                // A null window token means the chart is not attached to a window, so nothing is
                // delivered; the same guard applies to the layout case.
                if (chartView.getWindowToken() == null) {
                    return;
                }
                ProgressCallback callback = chartView.changeListener;
                if (callback != null) {
                    callback.onProgress(chartView.cursorTime);
                    return;
                }
                return;
            default:
                ChartView chartView2 = this.chart;
                if (chartView2.getWindowToken() == null) {
                    return;
                }
                chartView2.requestLayout();
                return;
        }
    }
}
