package unnamed;

/**
 * The drawer window whose options menu a ResumableJob of kind 14 fills: the pro item's submenu is
 * handed on to the window while it is resumed.
 */
public final class MenuHolder {
    public final BaseDrawerActivity drawer;

    public MenuHolder(BaseDrawerActivity drawer) {
        this.drawer = drawer;
    }
}
