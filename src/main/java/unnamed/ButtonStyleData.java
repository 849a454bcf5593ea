package unnamed;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;

/**
 * Immutable button style; the float fields hold Dp values and btnTextSize is a packed TextUnit
 * value.
 */
public final class ButtonStyleData {

  public final WidgetConfig obj;
  public final float btnSize;
  public final long btnTextSize;
  public final float btnMargin;
  public final float iconPadding;

  public ButtonStyleData(
    WidgetConfig widgetConfig,
    float btnSize,
    long btnTextSize,
    float btnMargin,
    float iconPadding) {
    this.obj = widgetConfig;
    this.btnSize = btnSize;
    this.btnTextSize = btnTextSize;
    this.btnMargin = btnMargin;
    this.iconPadding = iconPadding;
  }

  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ButtonStyleData)) return false;
    ButtonStyleData buttonStyleData = (ButtonStyleData) obj;
    // The config is compared by identity, not equals; the Dp fields go through Dp.case_ instead of
    // a raw float ==.
    return this.obj == buttonStyleData.obj
      && Dp.case_(btnSize, buttonStyleData.btnSize)
      && btnTextSize == buttonStyleData.btnTextSize
      && Dp.case_(btnMargin, buttonStyleData.btnMargin)
      && Dp.case_(iconPadding, buttonStyleData.iconPadding);
  }

  public final int hashCode() {
    // Hashes the same fields as equals with multiplier 31; obj must be non-null here, or this
    // throws.
    int result = obj.hashCode() * 31;
    result = (Float.hashCode(btnSize) + result) * 31;
    result = HashUtils.combine(result, btnTextSize, 31);
    result = (Float.hashCode(btnMargin) + result) * 31;
    return Float.hashCode(iconPadding) + result;
  }

  public final String toString() {
    return "_Data(m_obj=" + obj + ", m_dpBtnSize=" + Dp.髍(btnSize) + ", m_spBtnTextSize=" + TextUnit.case_(btnTextSize) + ", m_dpBtnMargin=" + Dp.髍(btnMargin) + ", m_dpBtnIconPadding=" + Dp.髍(iconPadding) + ")";
  }
}
