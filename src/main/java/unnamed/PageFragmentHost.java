package unnamed;

/**
 * A window that shows its app lists as pages: it accepts work only from the page on screen, and
 * can switch pages.
 */
public interface PageFragmentHost extends ItemFilter {
    void selectPage(int position);
}
