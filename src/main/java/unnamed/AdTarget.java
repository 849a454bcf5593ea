package unnamed;

/**
 * The ad shown in an AdViewHolder's contents: BasePrefHelper hides it when the banner fails.
 */
public abstract class AdTarget {
    public boolean shown;

    public abstract void hide();
}
