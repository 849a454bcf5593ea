/*
 * Offers five separate instances with no state, so code can only tell them apart by identity.
 */
package unnamed;

public final class Sentinels extends AndroidUtils {
    public static final Sentinels firstInstance = new Sentinels();
    public static final Sentinels secondInstance = new Sentinels();
    public static final Sentinels thirdInstance = new Sentinels();
    public static final Sentinels fourthInstance = new Sentinels();
    public static final Sentinels fifthInstance = new Sentinels();
}
