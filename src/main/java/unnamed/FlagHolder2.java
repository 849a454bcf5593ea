/*
 * LocaleManager2 variant, shared through ENABLED constructed with true, whose getState returns no
 * animation.
 */
package unnamed;

public final class FlagHolder2 extends LocaleManager2 {
   public static final FlagHolder2 ENABLED = new FlagHolder2(true);

   public FlagHolder2(boolean enabled) {
      super(enabled);
   }

   /** A poster plays no animation. */
   @Override
   public BaseKeyframeAnimation getState() {
      return null;
   }
}
