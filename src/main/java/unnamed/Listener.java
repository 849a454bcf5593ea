package unnamed;

public interface Listener {
    /**
     * The interface has one abstract method, so a lambda can implement it.
     */
    void onChanged(gal result);
}
