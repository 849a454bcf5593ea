package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids for views and menu items that the app adds in code.
 */
public final class ViewIdGenerator {
    public static final AtomicInteger nextId = new AtomicInteger(1);

    private ViewIdGenerator() {
    }
}
