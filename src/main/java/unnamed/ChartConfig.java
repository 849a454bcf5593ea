/*
 * Chart settings for a ChartView: an interval defaulting to one hour (3600000 ms) and a scale of
 * 32 dp converted to pixels.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.SizeHistory.ChartView;

public final class ChartConfig {
   public final ChartView chart;

   public long intervalMillis;

   public float scale;

   public ChartConfig(ChartView chart) {
      this.chart = chart;
      this.intervalMillis = 3600000L;
      scale = PermissionUtils.dpToPx(32.0F);
   }

}
