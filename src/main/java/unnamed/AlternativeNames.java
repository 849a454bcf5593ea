package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Further names under which an element is read; kept at runtime so the descriptor's annotation
 * list holds it.
 */
@Retention(value=RetentionPolicy.RUNTIME)
public @interface AlternativeNames {
    String[] names();
}
