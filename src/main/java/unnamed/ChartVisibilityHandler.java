/*
 * Boolean callback bound to a StorageInfoFragment, where the id fixed at construction picks one of
 * three reactions to the value it receives. Id 0 shows or hides the fragment's progress bar, id 1
 * only refreshes the hide button, and any other id switches the chart highlight and then refreshes
 * the hide button. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import android.widget.ProgressBar;

import com.lorsaza.gphone.app2sd.SizeHistory.ChartView;

public final class ChartVisibilityHandler implements UnaryFunction {

  public final int id;
  public final StorageInfoFragment referenceDataListFragment1;

  public ChartVisibilityHandler(StorageInfoFragment referenceDataListFragment1, int i) {
    this.id = i;
    this.referenceDataListFragment1 = referenceDataListFragment1;
  }

  @Override
  public final Object invoke(Object obj) {
    int i = id;
    UnitValue unitValue = UnitValue.INSTANCE;
    StorageInfoFragment referenceDataListFragment1 = this.referenceDataListFragment1;
    // The argument must be a Boolean: a value of another type throws ClassCastException, and null
    // throws NullPointerException at the unboxing below.
    Boolean bool = (Boolean) obj;
    switch (i) {
      case 0:
        ProgressBar progressBar = (ProgressBar) referenceDataListFragment1.progressBar.resolveView(referenceDataListFragment1, StorageInfoFragment.viewProperties[9]);
        // 0 and 8 are View.VISIBLE and View.GONE, so true shows the bar and false removes it from
        // layout.
        progressBar.setVisibility(bool.booleanValue() ? 0 : 8);
        return unitValue;
      case 1:
        TypedHandler chartBucketCount = StorageInfoFragment.chartBucketCount;
        referenceDataListFragment1.updateHideButton();
        return unitValue;
      default:
        TypedHandler handler2 = StorageInfoFragment.chartBucketCount;
        StorageInfoFragment referenceDataListFragment11 = referenceDataListFragment1;
        ChartView chartView = referenceDataListFragment11.getChartView();
        boolean booleanValue = bool.booleanValue();
        // The highlight is the inverse of the value: true hides it and false shows it;
        // invalidate() then makes the chart redraw with the new flag.
        chartView.highlightVisible = !booleanValue;
        chartView.invalidate();
        referenceDataListFragment11.updateHideButton();
        return unitValue;
    }
  }
}
