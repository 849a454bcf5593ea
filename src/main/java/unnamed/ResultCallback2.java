/*
 * Callback that receives a ViewTreeListener task and a flag saying whether old reports are
 * cleared.
 */
package unnamed;

public interface ResultCallback2 {
  void onResult(ViewTreeListener task, boolean clearOldReports);
}
