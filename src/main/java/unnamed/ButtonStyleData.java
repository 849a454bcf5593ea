package unnamed;

/**
 * Immutable button style; the float fields hold Dp values, except btnTextSize, which holds sp.
 */
public final class ButtonStyleData {

  public final WidgetConfig obj;
  public final float btnSize;
  public final float btnTextSize;
  public final float btnMargin;
  public final float iconPadding;

  public ButtonStyleData(
    WidgetConfig widgetConfig,
    float btnSize,
    float btnTextSize,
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
    // The config is compared by identity, not equals; the Dp fields go through Float.compare, as
    // Dp's equality does, instead of a raw float ==.
    return this.obj == buttonStyleData.obj
      && Float.compare(btnSize, buttonStyleData.btnSize) == 0
      && Float.compare(btnTextSize, buttonStyleData.btnTextSize) == 0
      && Float.compare(btnMargin, buttonStyleData.btnMargin) == 0
      && Float.compare(iconPadding, buttonStyleData.iconPadding) == 0;
  }

  public final int hashCode() {
    // Hashes the same fields as equals with multiplier 31; obj must be non-null here, or this
    // throws.
    int result = obj.hashCode() * 31;
    result = (Float.hashCode(btnSize) + result) * 31;
    result = (Float.hashCode(btnTextSize) + result) * 31;
    result = (Float.hashCode(btnMargin) + result) * 31;
    return Float.hashCode(iconPadding) + result;
  }

  public final String toString() {
    return "_Data(m_obj=" + obj + ", m_dpBtnSize=" + btnSize + ".dp, m_spBtnTextSize=" + btnTextSize + ".sp, m_dpBtnMargin=" + btnMargin + ".dp, m_dpBtnIconPadding=" + iconPadding + ".dp)";
  }
}
