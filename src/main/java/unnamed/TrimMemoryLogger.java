/*
 * Supplier that logs a trim-memory level for the stored application through AppLogger and returns
 * Unit.
 */
package unnamed;

public final class TrimMemoryLogger implements ResultSupplier {
  public final BaseApplication host;
  public final int level;

  public TrimMemoryLogger(BaseApplication baseApplication, int i) {
    this.host = baseApplication;
    this.level = i;
  }

  @Override
  public final Object invoke() {
    String str;
    BaseApplication app = this.host;
    int i = this.level;
    // Only levels 10 and 15 reach the log, as TRIM_MEMORY_RUNNING_LOW and
    // TRIM_MEMORY_RUNNING_CRITICAL. A level such as 20 skips the whole block.
    if (i == 10 || i == 15) {
      BaseApplication instance = BaseApplication.instance;
      if (i == 5) {
        str = "TRIM_MEMORY_RUNNING_MODERATE";
      } else if (i == 10) {
        str = "TRIM_MEMORY_RUNNING_LOW";
      } else if (i == 15) {
        str = "TRIM_MEMORY_RUNNING_CRITICAL";
      } else if (i == 20) {
        str = "TRIM_MEMORY_UI_HIDDEN";
      } else if (i == 40) {
        str = "TRIM_MEMORY_BACKGROUND";
      } else if (i == 60) {
        str = "TRIM_MEMORY_MODERATE";
      } else if (i == 80) {
        str = "TRIM_MEMORY_COMPLETE";
      } else {
        str = "TRIM_UNKNOWN(" + i + ")";
      }
      AppLogger.log(app, str);
    }
    return UnitValue.INSTANCE;
  }
}
