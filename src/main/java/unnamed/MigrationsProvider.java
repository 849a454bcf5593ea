package unnamed;

import java.util.Collections;

/**
 * Gives the data migrations of a preferences store for a context. Kind 11 is the app's stores,
 * which have none.
 */
public final class MigrationsProvider implements UnaryFunction {
    public final int kind;

    public MigrationsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object context) {
        return Collections.emptyList();
    }
}
