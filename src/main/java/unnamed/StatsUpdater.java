/*
 * Callback that takes an Integer key and a Long value and stores the value into one of six
 * LongHolders, chosen by key 1, 2, 4, 8, 16 or 32. Any other key changes nothing, and every call
 * returns Unit.
 */
package unnamed;

public final class StatsUpdater implements SuspendInvoker {
  public final LongHolder $dailyValue;
  public final LongHolder $monthlyValue;
  public final LongHolder $quadValue;
  public final LongHolder $octValue;
  public final LongHolder $hexValue;
  public final LongHolder $thirtyTwoValue;

  public StatsUpdater(LongHolder longHolder, LongHolder longHolder2, LongHolder longHolder3, LongHolder longHolder4, LongHolder longHolder5, LongHolder longHolder6) {
    this.$dailyValue = longHolder;
    this.$monthlyValue = longHolder2;
    this.$quadValue = longHolder3;
    this.$octValue = longHolder4;
    this.$hexValue = longHolder5;
    this.$thirtyTwoValue = longHolder6;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // A key that is not an Integer, or a value that is not a Long, throws ClassCastException. A
    // null argument throws NullPointerException when it is unboxed.
    int intValue = ((Integer) obj).intValue();
    long longValue = ((Long) obj2).longValue();
    // Keys are matched exactly: invoke(8, 500L) sets $octValue to 500, but invoke(3, 500L) matches
    // no branch and changes nothing.
    if (intValue == 1) {
      this.$dailyValue.value = longValue;
    } else if (intValue == 2) {
      this.$monthlyValue.value = longValue;
    } else if (intValue == 4) {
      this.$quadValue.value = longValue;
    } else if (intValue == 8) {
      this.$octValue.value = longValue;
    } else if (intValue == 16) {
      this.$hexValue.value = longValue;
    } else if (intValue == 32) {
      this.$thirtyTwoValue.value = longValue;
    }
    return UnitValue.INSTANCE;
  }
}
