/*
 * Runtime-visible annotation carrying one discriminator string, readable through reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface Discriminator {
    String discriminator();
}
